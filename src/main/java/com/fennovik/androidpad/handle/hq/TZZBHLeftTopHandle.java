/*
 * Sets the top bar title from the "txt_tzzbh_leftTop" string resource and hides the edit and back
 * buttons with INVISIBLE, so they keep their layout space.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

public class TZZBHLeftTopHandle extends BaseFrameLeftTopHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		TextView tv_title = (TextView) CA.getView("tv_title");
		tv_title.setText(Res.getString("txt_tzzbh_leftTop"));
		
		Button btn = (Button) CA.getView("btn_edit");
		btn.setVisibility(View.INVISIBLE);
		
		Button btn2 = (Button) CA.getView("btn_back");
		btn2.setVisibility(View.INVISIBLE);
	}

}

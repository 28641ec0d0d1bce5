/*
 * Sets up the left-top frame bar for the embedded website screen. It takes the title from the
 * txt_companyWeb_leftTop string resource and hides the edit and back buttons with INVISIBLE, so
 * they still take up their layout space.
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

public class WebLeftTopHandle extends BaseFrameLeftTopHandle{

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		super.onBind(context, bundle, vi);
		((TextView)CA.getView("tv_title")).setText(Res.getString("txt_companyWeb_leftTop"));
		((Button)CA.getView("btn_edit")).setVisibility(View.INVISIBLE);
		((Button)CA.getView("btn_back")).setVisibility(View.INVISIBLE);
		
	}

}

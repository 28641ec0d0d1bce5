/*
 * Binds the parent left-top bar, then blanks the title and hides the edit and back buttons. The
 * views are looked up by string name. INVISIBLE keeps their space, so the rest of the bar does not
 * move.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class GGWebLeftTopHandle extends BaseFrameLeftTopHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		TextView tvTitle = (TextView) CA.getView("tv_title");
		tvTitle.setText("");
		Button btnEdit = (Button) CA.getView("btn_edit");
		btnEdit.setVisibility(View.INVISIBLE);
		Button btnBack = (Button) CA.getView("btn_back");
		btnBack.setVisibility(View.INVISIBLE);
	}

}

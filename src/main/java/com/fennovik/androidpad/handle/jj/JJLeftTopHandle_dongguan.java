/*
 * Sets up the left title bar of the off-exchange fund module: after the base bind it sets the
 * title text "场外基金" and hides the edit and finish buttons.
 */
package com.fennovik.androidpad.handle.jj;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 场外基金交易模块左边标题栏
 */
public class JJLeftTopHandle_dongguan  extends BaseFrameLeftTopHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
	
		super.onBind(context, bundle, viewInfo);

		TextView tvTitle = (TextView) CA.getView("tv_title");
		tvTitle.setText("场外基金");

		Button button = (Button) CA.getView("btn_edit");
		// INVISIBLE hides the buttons but keeps their space in the layout.
		button.setVisibility(View.INVISIBLE);
		button = (Button) CA.getView("btn_finish");
		button.setVisibility(View.INVISIBLE);
		
	}

}

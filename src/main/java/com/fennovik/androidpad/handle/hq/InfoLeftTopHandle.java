/*
 * After the base bind, sets the top-left bar's title to the information-centre caption and hides
 * its edit and back buttons.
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

public class InfoLeftTopHandle extends BaseFrameLeftTopHandle {
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		((TextView) CA.getView("tv_title")).setText("资讯中心");

		Button btn = (Button) CA.getView("btn_edit");
		// INVISIBLE keeps the buttons' layout space, so the title doesn't shift.
		btn.setVisibility(View.INVISIBLE);

		Button btn2 = (Button) CA.getView("btn_back");
		btn2.setVisibility(View.INVISIBLE);

	}
}

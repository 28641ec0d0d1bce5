/*
 * Sets the left top bar title from MAIN_FLAG: 26 gives the lending title, 27 the borrowing title,
 * anything else an empty title; the edit and finish buttons are then hidden.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class ZRTLeftTopHandle extends BaseFrameLeftTopHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Bundle.getInt returns 0 when the key is absent, which leads to the empty title.
		int flag = bundle.getInt("MAIN_FLAG");
		if (flag == 26) {
			((TextView) CA.getView("tv_title")).setText("转融通出借");
		} else if (flag == 27) {
			((TextView) CA.getView("tv_title")).setText("转融通借入");
		}else {
			((TextView) CA.getView("tv_title")).setText("");
		}
		
		Button btn =  ((Button) CA.getView("btn_edit"));
		btn.setVisibility(View.INVISIBLE);
		Button btn2 =  ((Button) CA.getView("btn_finish"));
		btn2.setVisibility(View.INVISIBLE);
	}
}

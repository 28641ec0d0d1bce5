/*
 * Configures the top-left header bar for the system settings screen: after the base handle binds
 * the frame, it sets the title text and hides the edit and finish buttons, so this header offers
 * no edit actions.
 */
package com.fennovik.androidpad.handle.systemset;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class SystemSetLeftTopHandle extends BaseFrameLeftTopHandle{

	@Override
	public void onBind(IContext contxt,Bundle savedInstanceState,ViewInfo frame) {
		super.onBind(contxt, savedInstanceState, frame);
		TextView tv_title = (TextView) CA.getView("tv_title");
		tv_title.setText("系统设置");
		Button btn_edit = (Button) CA.getView("btn_edit");
		btn_edit.setVisibility(View.INVISIBLE);
		Button btn_finish = (Button) CA.getView("btn_finish");
		btn_finish.setVisibility(View.INVISIBLE);
	}
}

/*
 * Binds the shared left top bar by looking up the edit, back and title views. When MAIN_FLAG is 1,
 * it shows the history title and removes the edit button with GONE, so the button takes no layout
 * space. Every other flag leaves the views as the layout defines them.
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

public class TopLeftHandle extends BaseFrameLeftTopHandle {
	private Button btn_zx_edit = null;
	private Button btn_zx_finish = null;
	private TextView tv_title = null;
	private int mainMenuFlag = 0;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		btn_zx_edit = (Button) CA.getView("btn_edit");
		btn_zx_finish = (Button) CA.getView("btn_back");
		tv_title = (TextView) CA.getView("tv_title");
		// A missing MAIN_FLAG reads as 0 and takes the default branch, changing nothing.
		mainMenuFlag = bundle.getInt("MAIN_FLAG");

		switch (mainMenuFlag) {
		case 1:
			tv_title.setText(Res.getString("txt_module_history"));
			btn_zx_edit.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}

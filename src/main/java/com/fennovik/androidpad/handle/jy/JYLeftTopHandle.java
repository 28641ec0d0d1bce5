/*
 * Binds the trading frame's top-left bar and sets its title to 在线交易. It also hides the edit and
 * finish buttons that the base handle's layout provides.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class JYLeftTopHandle extends BaseFrameLeftTopHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		// The base binding runs first, so the views found through CA.getView below are available
		// to change.
		super.onBind(context, bundle, viewInfo);
		
		// 设置标题
		TextView tv_title = (TextView) CA.getView("tv_title");
		tv_title.setText("在线交易");
		
		// 设为隐藏
		Button btn_edit = (Button)CA.getView("btn_edit");
		// INVISIBLE keeps the button's space in the layout while hiding it.
		btn_edit.setVisibility(View.INVISIBLE);
		
		Button btn_finish = (Button)CA.getView("btn_finish");
		btn_finish.setVisibility(View.INVISIBLE);
	}
	
}

/*
 * Sets up the shared left-top frame bar for the foreign exchange screen. After the base binding it
 * writes a fixed title into tv_title and hides the edit and back buttons with INVISIBLE, so they
 * keep their layout space.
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

/**
 * 外汇的顶部
 *
 */
public class WaiHuiTopHandle extends BaseFrameLeftTopHandle{

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		// Base binding runs first, so the title and button changes below are applied after
		// whatever it sets.
		super.onBind(context, bundle, vi);
		((TextView)CA.getView("tv_title")).setText("\u5916\u6c47");
		((Button)CA.getView("btn_edit")).setVisibility(View.INVISIBLE);
		((Button)CA.getView("btn_back")).setVisibility(View.INVISIBLE);
		
	}
	
	
}

/*
 * Sets up the top bar for the market index view: after the base class binds, it titles the bar
 * "市场指数" and hides the edit and back buttons.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 描述 : 市场指数View顶部的操作控制 
 */
public class ZhiShuTopHandle extends BaseFrameLeftTopHandle{
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);	
		//初始化顶部布局
	    TextView tv_title = (TextView)CA.getView("tv_title");
	    tv_title.setText("市场指数");
	    Button btn_edit = (Button)CA.getView("btn_edit");
	    // Hidden with INVISIBLE rather than GONE, so the buttons still take their space in the top
	    // bar layout.
	    btn_edit.setVisibility(TextView.INVISIBLE);
	    Button btn_back = (Button)CA.getView("btn_back");
	    btn_back.setVisibility(TextView.INVISIBLE);
	}
}

/*
 * Reuses the watchlist title bar for the multi-stock list. After the parent binds, it hides the
 * edit, back, finish and dgtl4 buttons, shows the list button and sets the title.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;

import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 多股同列定制标题
 */
public class DGTLTopHandle extends ZixuanTopHandle {
	
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		// Any exception is printed and swallowed, so a failure leaves the bar partly set up.
		try {
			super.onBind(context, bundle, viewInfo);
			
			if (btn_zx_edit != null) {
				btn_zx_edit.setVisibility(View.GONE);
			}
			if (btn_zx_back != null) {
				btn_zx_back.setVisibility(View.GONE);
			}
			if (btn_zx_finish != null) {
				btn_zx_finish.setVisibility(View.GONE);
			}
			if (btn_list != null) {
				btn_list.setVisibility(View.VISIBLE);
			}
			if (btn_dgtl4 != null) {
				btn_dgtl4.setVisibility(View.GONE);
			}
			tv_title.setText("多股同列");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

}

/*
 * Binds the parent top-right bar and then hides its zoom button. The null check lets layouts
 * without that button bind without error.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;

import com.fennovik.androidpad.handle.baseframe.BaseFrameTopRightViewHandle;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 多股同列定制右侧图标顶栏
 */
public class DGTLTopRightViewHandle extends BaseFrameTopRightViewHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		if (iv_btn_hq_zoom != null) {
			iv_btn_hq_zoom.setVisibility(View.GONE);
		}
	}

}

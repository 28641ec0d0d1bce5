/*
 * Shows the first customer-service hotline entry from a string-array resource when the view is
 * bound.
 */
package com.fennovik.androidpad.handle.systemset;

import android.os.Bundle;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 客服热线界面处理类
 */
public class SetKeFuReXianViewHandle extends ADefaultViewHandle {
	protected TextView kfrx_1_tv;

	@Override
	public void onBind(IContext ctx, Bundle data, ViewInfo vi) {
		super.onBind(ctx, data, vi);
		init();
	}

	public void init() {
		kfrx_1_tv = (TextView) CA.getView(R.id.kfrx_1_tv);

		String[] m_customer_service_tel_Names = Res
				.getStringArray("m_customer_service_tel_Names");
		// Only index 0 is shown, and any further entries are ignored. An empty array would throw
		// ArrayIndexOutOfBoundsException here.
		kfrx_1_tv.setText(m_customer_service_tel_Names[0]);
	}

}

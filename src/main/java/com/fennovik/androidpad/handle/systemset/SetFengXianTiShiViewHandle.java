/*
 * Shows the risk-notice text in a scrollable text view on each bind; onBind calls init after the
 * base binding.
 */
package com.fennovik.androidpad.handle.systemset;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 风险提示界面处理类
 */
public class SetFengXianTiShiViewHandle extends ADefaultViewHandle {

	private TextView fengxiantishi_tv;// 风险提示

	@Override
	public void onBind(IContext ctx, Bundle data, ViewInfo vi) {
		super.onBind(ctx, data, vi);
		init();
	}

	public void init() {
		fengxiantishi_tv = (TextView) CA.getView(R.id.fengxiantishi_tv);
		// 用于在TextView中实现滚动
		fengxiantishi_tv.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		fengxiantishi_tv.setText(Res.getString("txt_fengxian"));
		// Resets the scroll offset to the top so the text starts at its first line after each
		// bind.
		fengxiantishi_tv.scrollTo(0, 0);
	}

}

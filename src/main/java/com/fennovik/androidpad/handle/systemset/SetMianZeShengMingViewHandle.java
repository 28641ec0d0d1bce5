/*
 * Shows the disclaimer text in a scrollable text view on each bind, in the same order as the
 * risk-notice screen: movement method first, then the text, then a scroll reset to the top.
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
 * 免责声明界面处理类
 */
public class SetMianZeShengMingViewHandle extends ADefaultViewHandle {

	private TextView mianzeshengming_tv;

	@Override
	public void onBind(IContext ctx, Bundle data, ViewInfo vi) {
		super.onBind(ctx, data, vi);
		init();
	}

	public void init() {
		mianzeshengming_tv = (TextView) CA
				.getView(R.id.mianzeshengming_tv);
		// 用于在TextView中实现滚动
		mianzeshengming_tv.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		mianzeshengming_tv.setText(Res.getString("txt_mianze"));
		// Returns to the top in case the view kept an earlier scroll offset.
		mianzeshengming_tv.scrollTo(0, 0);
	}

}

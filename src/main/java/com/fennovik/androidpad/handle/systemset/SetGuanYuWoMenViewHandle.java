/*
 * Fills the about-us text view from the "txt_aboutWe" string resource each time the view is bound,
 * calling init after the base onBind.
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
 * 关于我们界面处理类
 */
public class SetGuanYuWoMenViewHandle extends ADefaultViewHandle {

	private TextView guanyuwomen_tv;// 关于我们

	@Override
	public void onBind(IContext ctx, Bundle data, ViewInfo vi) {
		super.onBind(ctx, data, vi);
		init();
	}

	public void init() {
		guanyuwomen_tv = (TextView) CA.getView(R.id.guanyuwomen_tv);
		// The text is read from resources again on every bind rather than kept in a field.
		guanyuwomen_tv.setText(Res.getString("txt_aboutWe"));
	}

}

/*
 * Builds the version line of the version-info screen on each bind: onBind runs the base binding,
 * then init finds the text view and fills it from string resources.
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
 * 版本信息界面处理类
 */
public class SetBanBenXinXiViewHandle extends ADefaultViewHandle {

	private TextView banbenxinxi_tv;// 版本

	@Override
	public void onBind(IContext ctx, Bundle data, ViewInfo vi) {
		super.onBind(ctx, data, vi);
		init();
	}

	public void init() {
		banbenxinxi_tv = (TextView) CA.getView(R.id.banbenxinxi_tv);

		StringBuffer versionMsg = new StringBuffer();
		// 显示版本信息
		versionMsg.append(Res.getString("txt_versionInfo"))
				.append(Res.getString("about_txt_version"));
		// The result is the info label followed by the version, then the date and the app type,
		// each after a dot, as in label + version + "." + date + "." + type.
		versionMsg.append("." + Res.getString("version_date"));// 版本时间
		versionMsg.append("." + Res.getString("config_apptype"));// 应用类型

		banbenxinxi_tv.setText(versionMsg);
	}

}

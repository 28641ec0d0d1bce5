/*
 * Application entry point that puts the teardown and startup handlers into their proxies and runs
 * startup with this application. It then starts the periodic stock-code sync, which
 * BaseFrameRootViewHandle cancels on destroy or exit.
 */
package com.fennovik.androidpad.dongguan;

import android.app.Application;

import com.fennovik.androidpad.FormworkDestroy;
import com.fennovik.androidpad.FormworkInit;
import com.fennovik.androidpad.utils.MyStockCodeTongBuUtil;
import com.fennovik.commons.android.base.destroy.FormworkDestroyProxy;
import com.fennovik.commons.android.base.init.FormworkInitProxy;
import com.fennovik.commons.log.Logger;

/**
 * 应用程序初始化类
 */
public class InitApplication extends Application {
	private Logger log = Logger.getLogger();

	@Override
	public void onCreate() {
		FormworkDestroyProxy.getInstance().setFormworkDestroy(new FormworkDestroy());
		log.i("InitApplicationTag", "onCreate");
		FormworkInitProxy.getInstance().setFormworkInit(new FormworkInit());
		// The init handler must already be set on the proxy, because this call reads it back.
		FormworkInitProxy.getInstance().getFormworkInit().initAtApplicationStart(this);

		super.onCreate();
		MyStockCodeTongBuUtil.getInstance().periodUpdateLoadStockCode();
	}
}

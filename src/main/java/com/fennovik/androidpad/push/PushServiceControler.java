/*
 * Starts or stops NotificationService, and checks by class name whether the service is already
 * running.
 */
package com.fennovik.androidpad.push;

import android.content.Context;
import android.content.Intent;

import com.fennovik.androidpad.utils.ServiceUtil;

public class PushServiceControler {
	public static void start(Context context){
		Intent intent = new Intent(context, NotificationService.class);
		// A service that is already running is stopped before being started again, so its
		// onDestroy runs first.
		if (ServiceUtil.getInstance().isServiceRunning(context,
						"com.fennovik.androidpad.push.NotificationService")) {
			context.stopService(intent);// 停止服务
			context.startService(intent);// 启动服务
		} else {
			context.startService(intent);// 启动服务
		}
	}
	public static void stop(Context context){
		Intent intent = new Intent(context, NotificationService.class);
		if (ServiceUtil.getInstance().isServiceRunning(context,
						"com.fennovik.androidpad.push.NotificationService")) {
			context.stopService(intent);// 停止服务
		}
	}
}

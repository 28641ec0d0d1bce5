/*
 * Receives boot completion and the three push actions that LongConnection broadcasts. Boot starts
 * NotificationService. Each push action stores the message in the database, records its type in
 * preferences and shows a notification. When the app is on top, it also refreshes the message box
 * and unread counters through a static Handler.
 */
package com.fennovik.androidpad.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.handle.baseframe.BaseFrameTopRightViewHandle;
import com.fennovik.androidpad.handle.baseframe.MessageBoxViewHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.ServiceUtil;
import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.ViewInfo;

public class PushBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Created when the class loads, so it posts to the Looper of whichever thread loads the class.
	 */
	private static Handler handler = new Handler();//静态变量
	public static final String AUTO_START = "android.intent.action.BOOT_COMPLETED";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		boolean isTopActivity = isTopActivity(context);
		String packageName = context.getPackageName();
	    // getAction() is the left side of equals, so an intent without an action throws
	    // NullPointerException.
	    if(intent.getAction().equals(AUTO_START)){
	    	Intent myIntent = new Intent(context, NotificationService.class);
			context.startService(myIntent);
	    }else if(intent.getAction().equals(packageName + ".action.gpyj")){
	    	// PUSH_CONTENT is the extra set by LongConnection.getData.
	    	String msg = bundle.getString("PUSH_CONTENT");
	    	addPushMsg(isTopActivity, "1", msg);
	    	setPushType(context, 1);
	    	NotificationUtil.showDefaultNotification(context, isTopActivity,
					msg, 1);
	    	//标记预警需要刷新
	    	YJManageUtil.getInstance().setIsRefreshAlerts(true);
	    }else if(intent.getAction().equals(packageName + ".action.zx")){
	    	String msg = bundle.getString("PUSH_CONTENT");
	    	addPushMsg(isTopActivity, "2", msg);
	    	setPushType(context, 2);
	    	NotificationUtil.showDefaultNotification(context, isTopActivity,
					msg, 2);
	    }else if(intent.getAction().equals(packageName + ".action.gg")){
	    	String msg = bundle.getString("PUSH_CONTENT");
	    	addPushMsg(isTopActivity, "3", msg);
	    	setPushType(context, 3);
	    	NotificationUtil.showDefaultNotification(context, isTopActivity,
					msg, 3);
	    }
	}
	
	/**
	 * Stores the latest type, 1, 2 or 3, as an int under PRES_SYS_NOTIFICATION_MSG_TYPE and
	 * overwrites the previous value.
	 */
	public void setPushType(Context context, int t) {
		setPreference(context, "mf_system_data", "PRES_SYS_NOTIFICATION_MSG_TYPE", t);
	}
	
	public void addPushMsg(boolean isTopActivity, String type, String data){
		//加入数据库
		String title = "";
		// Only type 2 uses the message text as its title too; other types are stored with an empty
		// title.
		if(TextUtils.equals("2", type)){
			title = data;
		}
		KDSDao.getInstance().addPushMsg(data, title, type, CommonUtil.getTime(), 0);
		//发送刷新消息通知
		if(isTopActivity){
			// Each of the three frames is looked up by name under the top activity's root view and
			// is skipped when it is missing or has no handle.
			handler.post(new Runnable() {
				@Override
				public void run() {
					ViewInfo topView = CA.getActivity().getViewProxy().getRootNodeViewInfo();
					
					ViewInfo pmbInfo = AViewInfoMgr.getViewInfoByFrameName(topView,
							"message_box_content_all");
					if (pmbInfo != null) {
						MessageBoxViewHandle handle = (MessageBoxViewHandle) pmbInfo.getHandle();
						if (handle != null) {
							handle.updateMsg();
						}
					}
					
					ViewInfo pmbttInfo = AViewInfoMgr.getViewInfoByFrameName(topView,
							"base_frame_top_right");
					if (pmbttInfo != null) {
						BaseFrameTopRightViewHandle pmbttHandle = (BaseFrameTopRightViewHandle) 
								pmbttInfo.getHandle();
						if (pmbttHandle != null) {
							pmbttHandle.updateMsgBoxUnReadNum();
						}
					}
					
					ViewInfo pmbmInfo = AViewInfoMgr.getViewInfoByFrameName(topView,
							"base_frame_menu");
					if (pmbmInfo != null) {
						BaseFrameMenuHandle pmbmHandle = (BaseFrameMenuHandle) 
								pmbmInfo.getHandle();
						if (pmbmHandle != null) {
							pmbmHandle.updateMsgBoxUnReadNum();
						}
					}
				}
			});
			
		}
	}
	
	//判断应用程序是否处于顶层Activity
	protected static boolean isTopActivity(Context activity) {
		String packageName = activity.getPackageName();
		return ServiceUtil.getInstance().isTopActivity(activity, packageName);
	}
	
	//保存持久化数据
	@SuppressWarnings("static-access")
	public static void setPreference(Context activity, String preName, String key,
			Object value) {
		// A value that is not a Boolean, Integer, String or Long stores nothing, but commit still
		// runs.
		SharedPreferences sp = activity.getSharedPreferences(preName,
				activity.MODE_PRIVATE);// 创建特定的偏好设置文件
		SharedPreferences.Editor editor = sp.edit();// 取得编辑器

		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		}
		editor.commit();// 提交保存内容
	}
}

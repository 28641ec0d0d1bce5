/*
 * Posts status bar notifications for pushed messages and cancels them later. Each notification
 * takes the next id from a static counter, so closeNotification can cancel every id issued since
 * the class loaded. Tapping a notification opens the package's StartActivity with the message type
 * as an extra.
 */
package com.fennovik.androidpad.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.CA;

public class NotificationUtil {
    /**
     * The counter only grows, and closeNotification cancels ids from 1 up to one less than its
     * current value.
     */
    private static int notificationId = 1;//Notification编号 回收时用
    private static int icon = 0;
   
    public static void showDefaultNotification(Context context, boolean isTopActivity,
    		String title, Integer type){
        if (isTopActivity) {
        	icon = 0;
        } else {
        	icon = R.drawable.app_icon;
        }
        //1.定义一个Notification
        final Notification notification = new Notification.Builder(CA.getApplication())
        		.setSmallIcon(icon).setWhen(System.currentTimeMillis())
        //2.设置标题及内容 以及点击事件
        		.setContentTitle("").setContentText(title)
        		.setContentIntent(makeIntent(context, type)).build();

        //3.声音和震动
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        
        //4.点击后自动清除
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) 
        		(CA.getApplication().getSystemService(
        				Context.NOTIFICATION_SERVICE));
        //5.执行Notification,在栏上显示它自己
        notificationManager.notify(notificationId++, notification);
    }
    public static PendingIntent makeIntent(Context context, Integer type) {
        // The activity class is looked up by name from the context's package, so if no
        // StartActivity class exists the method returns a null PendingIntent.
        String className = context.getPackageName()+".StartActivity";
        PendingIntent contentIntent = null;
        Intent intentfordefalt;
		try {
			intentfordefalt = new Intent(context,
					Class.forName(className));
			intentfordefalt.setAction("ACTION_TO_ROOT");
			intentfordefalt.putExtra("MSG_TYPE", type);
			// Request code 0 with FLAG_UPDATE_CURRENT makes all notifications share one
			// PendingIntent, so the latest MSG_TYPE extra replaces earlier ones.
			contentIntent = PendingIntent.getActivity(context,
					0, intentfordefalt, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
        return contentIntent;
    }
    
    
    /**
     * 关闭未清理的消息通知的处理
     */
    public static void closeNotification(){
    	// new Handler() binds to the calling thread's Looper, so the caller's thread must have
    	// one.
    	Handler handler = new Handler();
    	handler.post(new Runnable() {
			@Override
			public void run() {
				NotificationManager nm = (NotificationManager)CA.getApplication(
						).getSystemService(Context.NOTIFICATION_SERVICE);	
				for (int id = 1; id < notificationId; id++) {
					nm.cancel(id);
				}
			}
		});
    }
}

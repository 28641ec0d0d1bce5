/*
 * Answers two questions about the running system through ActivityManager: whether a service with a
 * given class name is running, and whether the foreground task's top activity belongs to a given
 * package. The single eagerly created instance holds no state.
 */
package com.fennovik.androidpad.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ServiceUtil {

	private final static ServiceUtil instance = new ServiceUtil();
	
	private ServiceUtil() {
	}
	
	public final static ServiceUtil getInstance() {
		return instance;
	}
	
	/**
	 * 用来判断服务是否运行.
	 * @param context
	 * @param className 判断的服务名字
	 * @return true 在运行 false 不在运行
	 */
	public boolean isServiceRunning(Context context, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for up to 10000 running services and compares each one's full class name exactly.
		List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(10000);
        Iterator<ActivityManager.RunningServiceInfo> l = servicesList.iterator();
        while (l.hasNext()) {
            ActivityManager.RunningServiceInfo si = l.next();
            if (className.equals(si.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
		return isRunning;
	}
	
	/**
	 * 判断Activity是否为顶级的.
	 * @param context
	 * @param cmdName 判断的顶层Activity所在的包名
	 * @return true 顶级的 false 不是顶级的
	 */
	public boolean isTopActivity(Context context, String cmdName) { 
        String cmpNameTemp = null; 
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
        // Only the most recent task is requested; its top activity's package name, not its class,
        // is compared with cmdName, and no task at all gives false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1); 
        if (null != runningTaskInfos && runningTaskInfos.size() > 0) { 
            cmpNameTemp = (runningTaskInfos.get(0).topActivity.getPackageName());
        } 
        if (null == cmpNameTemp) { return false; }
        return cmpNameTemp.equals(cmdName); 
} 

	
}

/*
 * Android service that, when the isShowPush dimension equals 1, reads the push server URL and the
 * last kdsId from preferences. It splits the URL into host and port and starts one background task
 * that runs LongConnection. Destroying the service ends the whole process.
 */
package com.fennovik.androidpad.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.lang.StringUtils;

public class NotificationService extends Service{
	
	private static Handler handler = new Handler();
	private int notificationId = 0;
	private GetMsgTask getMsgTask;
	
	@Override
	public void onCreate(){  	
		super.onCreate();
		 
	}
	
	@Override
	public void onStart(Intent intent, int startId){
		super.onStart(intent, startId);
		
	}
	
	@Override
	public void onDestroy(){  //尽量不使用 强行关闭程序
		// System.exit kills the process, which also stops LongConnection's socket and timer
		// threads.
		System.gc();
		System.exit(0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
	
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {//onStart过时
		if (Res.getDimen("isShowPush") == 1) {
			String url = (String) Sys.getPreference("mf_system_data",
					"PRES_SERVER_PUSH_MID", Sys.PREF_TYPE_STRING);
			String kdsId = (String) Sys.getPreference("mf_system_data",
					"PRES_SYS_LAST_KDSID", Sys.PREF_TYPE_STRING);
			SysUserInfo.kdsId = kdsId;
			String packageName = getPackageName();
			
			int index = 0;
			String ip = "";
			int port = 0;
			if (!StringUtils.isEmpty(kdsId)) {
				// ip is the text from two characters after the first '/' up to the last ':', and
				// port is the digits after that colon. The URL is parsed only when kdsId is
				// non-empty.
				index = url.lastIndexOf(":");
				ip = url.substring(url.indexOf("/") + 2, index);
				port = Integer.parseInt(url.substring(index + 1));
				// At most one task is created per service instance, so repeated start commands
				// don't open extra connections.
				if (getMsgTask == null) {
					getMsgTask = new GetMsgTask(packageName, kdsId, SysConfig.cpid, "0", ip,
							port, this);
					// THREAD_POOL_EXECUTOR is used because LongConnection.run does not return in
					// normal use and would hold up AsyncTask's default serial executor.
					getMsgTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//启动后台任务
				}
		    }
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * The constructor stores the connection settings in LongConnection's statics before
	 * doInBackground calls run, which keeps the order run needs.
	 */
	private class GetMsgTask extends AsyncTask<Void, Void, Void> {
		
		public GetMsgTask(String packageName, String kdsId, String cpid, 
				String type, String ip, int port, Context context){
			LongConnection.setData(packageName, kdsId, cpid, type, ip, port, context);
		}

		@Override  
        protected void onPreExecute() {  
			super.onPreExecute();  	
            
        }  
  
        @Override  
        protected Void doInBackground(Void... params) {  
        	LongConnection.run();  
        	return null;
        }  
  
        @Override  
        protected void onPostExecute(Void result) {  

        }  
	}
}

/*
 * Reacts to connectivity-change broadcasts by checking the active network. When connected, it
 * starts the push service through PushServiceControler; otherwise it only reports that the network
 * is unavailable. Messages appear as long toasts, and only while this app's activity is on top.
 */
package com.fennovik.androidpad.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fennovik.androidpad.utils.ServiceUtil;

/**
 * 网络变化的广播
 * 
 * 
 */
public class ConnectionChangeReceiver extends BroadcastReceiver
{
	private static final String netACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals(netACTION))
		{
			// These fields are refreshed on every broadcast and hold only the latest values.
			connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connectivityManager.getActiveNetworkInfo();
			// A null active network means there is no connection at all.
			if (info != null && info.isConnected())
			{
				showMessage("网络切换", context);
				PushServiceControler.start(context);
			}
			else
			{
				//网络不可用后处理
				showMessage("您的当前网络不可用", context);
			}
		}
	}
	
	private void showMessage(String message, Context context)
	{
		// Checks against this app's own package name, so no toast appears while another app is in
		// front.
		boolean isTopAct = ServiceUtil.getInstance().isTopActivity(context, context.getPackageName());
		if (isTopAct == true)
		{
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}
	
	private ConnectivityManager connectivityManager;
	private NetworkInfo info;
}

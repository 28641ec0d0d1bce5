/*
 * Tracks network connectivity by registering a broadcast receiver between startListening and
 * stopListening. Each received broadcast replaces the cached NetworkInfo and then sends a message
 * to the handler. The handler should therefore call getNetworkInfo to read the new state.
 */
package com.fennovik.commons.android.base.net.apn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * 监听网络连接变化：startListening 后每收到一次 CONNECTIVITY_ACTION 广播，记下其中的 NetworkInfo，
 * 再向 setServiceHandler 设置的 Handler 发送约定的消息。
 */
public class NetworkConnectivityListener {
	private Context mContext;
	private Handler mHandler;
	private int mWhat;
	/**
	 * Volatile because the receiver writes it on the main thread while other threads may read it
	 * through getNetworkInfo.
	 */
	private volatile NetworkInfo mNetworkInfo;
	/**
	 * Changed only inside the synchronized start and stop methods, so the receiver is never
	 * registered twice or unregistered while not registered.
	 */
	private boolean mListening;
	private final ConnectivityBroadcastReceiver mReceiver = new ConnectivityBroadcastReceiver();

	public NetworkConnectivityListener(Context context) {
		mContext = context;
	}

	/**
	 * 网络状态变化时向 handler 发送 what 消息；传 null 则不通知。
	 */
	public void setServiceHandler(Handler handler, int what) {
		mHandler = handler;
		mWhat = what;
	}

	public synchronized void startListening() {
		if (!mListening) {
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			mContext.registerReceiver(mReceiver, filter);
			mListening = true;
		}
	}

	public synchronized void stopListening() {
		if (mListening) {
			mContext.unregisterReceiver(mReceiver);
			// Cleared so a state from before stopping is not reported afterwards.
			mNetworkInfo = null;
			mListening = false;
		}
	}

	/**
	 * 最近一次广播带来的 NetworkInfo；还没有收到广播时为 null。
	 */
	public NetworkInfo getNetworkInfo() {
		return mNetworkInfo;
	}

	private class ConnectivityBroadcastReceiver extends BroadcastReceiver {
		@SuppressWarnings("deprecation")
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive after stopListening are ignored.
			if (!mListening || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
				return;
			// EXTRA_NETWORK_INFO is deprecated in the Android SDK, hence the suppression on this
			// method.
			mNetworkInfo = (NetworkInfo) intent
					.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			// A local copy keeps the null check and the send on the same handler even if
			// setServiceHandler runs meanwhile.
			Handler handler = mHandler;
			if (handler != null)
				handler.sendMessage(handler.obtainMessage(mWhat));
		}
	}
}

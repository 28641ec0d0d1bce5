/*
 * Handles Google C2DM broadcasts. Registration results are routed to registration, unregistration
 * or error handling, and incoming pushes are parsed, stored and shown as a notification. A new
 * registration ID is sent to the server on a background thread together with values saved earlier
 * in the c2dm_preference preferences. Errors clear the stored ID and, when the service is
 * unavailable, schedule a retry broadcast after the backoff kept by C2DMRegistration.
 */
package com.fennovik.androidpad.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import com.fennovik.androidpad.utils.YJManageUtil;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;
import com.fennovik.commons.netformwork.coder.KCodeEngine;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class C2DMReceiver extends BroadcastReceiver {
	
	/**
	 * Overwritten from the saved preferences each time a registration ID arrives.
	 */
	private String accountName;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		// Only the REGISTRATION and RECEIVE actions are handled; any other action is ignored.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {

			handleRegistration(context, intent);

		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) { // 收到推送信息

			handleMessage(context, intent);

		}
	}

	private void handleRegistration(final Context context, Intent intent) {
		final String registrationId = intent.getStringExtra("registration_id");
		String error = intent.getStringExtra("error");
		String unregistrated = intent.getStringExtra("unregistered");

		// An unregistered extra takes priority over an error, and a registration ID is assumed
		// only when neither is present.
		if (unregistrated != null) {
			onUnregistrated(context);// 取消注册
		} else if (error != null) {
			onError(context, error);
		} else {
			onRegistrated(context, registrationId);
		}
	}

	private void onRegistrated(Context context, final String registrationId) {
		// cpid, type and telphone must already be saved under c2dm_preference; missing keys are
		// sent as empty strings.
		SharedPreferences prefs = context.getSharedPreferences("c2dm_preference", 0);
		accountName = prefs.getString("accountName", "");
		final String cpid = prefs.getString("cpid", "");
		final String type = prefs.getString("type", "");
		final String telphone = prefs.getString("telphone", "");
		// The upload runs on its own thread because receivers run on the main thread, where
		// Android forbids network I/O.
		new Thread(){
			@Override
			public void run() {
				try {
					ServerInfo serverInfo = ServerInfoMgr.getInstance().getDefaultServerInfo(1024);
					URL xmlUrl = new URL(serverInfo.getUrl());
					HttpURLConnection conn = (HttpURLConnection) xmlUrl.openConnection();
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setConnectTimeout(10000);
					conn.setRequestMethod("POST");
					conn.connect();
					BufferedOutputStream bos = new BufferedOutputStream(conn.getOutputStream());
					RequestCoder reqCoder = new RequestCoder();
					// The field order is part of the request format: cpid, type, telphone, the
					// short 6, then the registration ID.
					reqCoder.addString(cpid, false);
					reqCoder.addString(type, false);
					reqCoder.addString(telphone, false);
					reqCoder.addShort((short) 6);
					reqCoder.addString(registrationId, false);
					byte[] requestData = reqCoder.getData();
					KCodeEngine codeEngine = KCodeEngine.create();
					byte kind = new Byte((byte) 0);// 压缩类型
					byte encrypt = new Byte((byte) 0);// 加密类型
					byte[] account = new byte[8];// 用户标识
					// KCodeEngine wraps the body together with its current session ID, and the
					// request is complete once the output stream is flushed and closed.
					byte[] sendData = codeEngine.encode(2013, 31, codeEngine.getSessionID(), 0, kind, encrypt, account, requestData);
					bos.write(sendData);
					bos.flush();
					bos.close();
					InputStream is = conn.getInputStream();
					byte[] temp = new byte[1024];
					ByteArrayOutputStream bis = new ByteArrayOutputStream();
					DataOutputStream output = new DataOutputStream(bis);
					int readLen = 0;
					// The whole response is buffered until end of stream before decoding, because
					// the decoder takes a complete byte array.
					while ((readLen = is.read(temp)) != -1) {
						output.write(temp, 0, readLen);
					}
					byte[] datas = bis.toByteArray();
					// decode returns rows: the first supplies a flag byte and the second the body
					// read by ResponseDecoder.
					byte[][] receiveData = codeEngine.decode(datas);
					byte flag = receiveData[0][0];
					byte[] bodyData = receiveData[1];
					ResponseDecoder decoder = new ResponseDecoder(bodyData);
					
					Short serrorCode = decoder.getShort();
					
					is.close();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void onUnregistrated(Context context) {
		
		// Unregistration only drops the stored ID through C2DMRegistration.
		C2DMRegistration.clearRegistrationId(context);
		
	}

	/**
	 * 接收到错误信息
	 */
	private void onError(Context context, String errorId) {
		
		// Any error clears the stored ID, whatever its kind.
		C2DMRegistration.clearRegistrationId(context);

		// Only SERVICE_NOT_AVAILABLE schedules a retry; other errors end here.
		if ("SERVICE_NOT_AVAILABLE".equals(errorId)) {// 服务不可用，稍后重试

			long backoffTimeMs = C2DMRegistration.getBackoff(context);

			Intent retryIntent = new Intent("com.google.android.c2dm.intent.RETRY");
			// Request code 0 and no flags mean repeated errors resolve to the same retry
			// PendingIntent.
			PendingIntent retryPIntent = PendingIntent.getBroadcast(context, 0, retryIntent, 0);

			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// ELAPSED_REALTIME counts from boot and does not wake the device, so the retry can
			// fire later than the backoff if the device sleeps.
			am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + backoffTimeMs, retryPIntent);

			backoffTimeMs *= 1;
			C2DMRegistration.setBackoff(context, backoffTimeMs);

		}
	}

	private void handleMessage(Context context, Intent intent) {
		onMessage(context, intent);
	}

	private void onMessage(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// msg is expected as a bracketed tag, then whitespace, then the payload; only the
			// first two whitespace-separated tokens are used, so the payload ends at its first
			// space.
			String msg = (String) extras.get("msg");

			String datatype = msg.split("\\s")[0];
			String data = msg.split("\\s")[1];

			String tip = "新的推送信息。";
			// Unknown tags keep the generic tip and type 1, the same type as the alert tag; the
			// news and notice tags map to 2 and 3.
			int type = 1;
			if (datatype.equals("[预警]")) {
				tip = "新的预警信息。";
				type = 1;
				/// 收到最新预警时，设置状态。
				YJManageUtil.getInstance().setIsRefreshAlerts(true);
			} else if (datatype.equals("[资讯]")) {
				tip = "新的资讯信息。";
				type = 2;
			} else if (datatype.equals("[公告]")) {
				tip = "新的公告信息。";
				type = 3;
			}
			
			// The message is stored and the views are refreshed before the notification is shown.
			InitPush.addPushMsg(String.valueOf(type), data);
			
			NotificationUtil.showDefaultNotification(context, false, tip, type);// 展示消息通知
		}
	}

}

/*
 * Brings up a mobile network feature (an APN type such as internet, mms or wap) with
 * ConnectivityManager.startUsingNetworkFeature, then binds sockets to its interface through a
 * reflective call to Socket.setInterface. connect by id reads the type from the carriers table.
 * connect by type reads the interface at once if the feature is already active, or else waits for
 * ServiceHandler. ServiceHandler gets data-state events from NetworkConnectivityListener, stores
 * the interface name in mNetInterface and releases a permit on the semaphore that waitNotification
 * blocks on. disconnect stops the listener and drops the handler, after which connect returns
 * false.
 */
package com.fennovik.commons.android.base.net.apn;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fennovik.commons.log.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * oms 1.5版本连接apn工具类
 * 
 */
@SuppressWarnings("unused")
public class APNConnectionO15 implements IConnectionAP {
	private static Logger log = Logger.getLogger();
	private static final String TAG = APNConnectionO15.class.getSimpleName();
	public ConnectivityManager mConnMgr;
	private Context mContext;
	public String mNetInterface;
	private Semaphore semaphore = new Semaphore(0);
	/**
	 * Non-null from construction until disconnect; connect checks it before starting any feature.
	 */
	private ServiceHandler mServiceHandler;

	public APNConnectionO15(Context context) {
		mContext = context;

		mConnMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The handler runs on the constructing thread's looper, and its events release the permits
		// that connect waits for.
		mServiceHandler = new ServiceHandler(Looper.myLooper(), mContext);
	}

	public void close() {
		mContext = null;
	}

	public boolean isOpen() {
		//开启内部网络后，有可能是wap,net,wifi，只要打开就算可用
		ConnectivityManager mConnMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true if any network the manager lists is connected, mobile or wifi, not only the
		// feature this object started.
		NetworkInfo[] info = mConnMgr.getAllNetworkInfo();
		boolean isConnected = false;
		for (NetworkInfo nInfo : info) {
			if (nInfo.isConnected()) {
				isConnected = true;
				break;
			}
		}
		return isConnected;
	}

	public boolean open(int id) {
		return connect(id, 5000);
	}

	/** Return codes of ConnectivityManager.startUsingNetworkFeature. */
	public static final int FEATURE_ALREADY_ACTIVE = 0;

	public static final int FEATURE_ALREADY_INACTIVE = 0;

	public static final int FEATURE_REQUEST_STARTED = 1;

	public static final int FEATURE_REQUEST_FAILED = 2;

	public static final int FEATURE_TYPE_NOT_AVAILABLE = 3;

	/**
	 * Feature names passed to startUsingNetworkFeature; internet is recorded with an empty
	 * interface name, which later binds no specific interface.
	 */
	public static final String FEATURE_ENABLE_INTERNET = "internet";
	public static final String FEATURE_ENABLE_MMS = "mms";
	public static final String FEATURE_ENABLE_WAP = "wap";
	/**
	 * Reason strings in the form NetworkInfo.getReason returns them; handleMessage compares two of
	 * them.
	 */
	public static final String REASON_GPRS_ATTACHED = "gprsAttached";
	public static final String REASON_GPRS_DETACHED = "gprsDetached";
	public static final String REASON_VOICE_CALL_STARTED = "2GVoiceCallStarted";
	public static final String REASON_VOICE_CALL_ENDED = "2GVoiceCallEnded";
	public static final String REASON_RADIO_TURNED_OFF = "radioTurnedOff";
	public static final String REASON_APN_CHANGED = "apnChanged";
	public static final String REASON_RESTORE_DEFAULT_APN = "restoreDefaultApn";
	public static final String REASON_ROAMING_ON = "roamingOn";
	public static final String REASON_ROAMING_OFF = "roamingOff";
	public static final String REASON_DEACTIVED_BY_NETWORK = "deactivedByNetwork";
	public static final String REASON_DATA_DISABLED = "dataDisabled";
	public static final String REASON_DATA_ENABLED = "dataEnabled";
	public static final String REASON_PDP_RESET = "pdpReset";
	public static final String REASON_SIM_LOADED = "simLoaded";

	public boolean connect(String apType, long millisec) {
		if (apType == null || mServiceHandler == null) {
			return false;
		}

		boolean ret = false;
		// The result is matched against the return-code constants above. Any other code leaves
		// mNetInterface unchanged, and it is never reset here, so a value left by an earlier
		// connect or event still counts as success.
		int result = mConnMgr.startUsingNetworkFeature(
				ConnectivityManager.TYPE_MOBILE, apType);
		switch (result) {
		case FEATURE_ALREADY_ACTIVE:
			// Internet is marked by an empty name. Other types take the interface of the first
			// connected NetworkInfo whose reflective getApType equals the requested type.
			if (TextUtils.equals(FEATURE_ENABLE_INTERNET, apType)) {
				mNetInterface = "";
			} else {
				NetworkInfo[] netInfos = mConnMgr.getAllNetworkInfo();
				for (NetworkInfo netInfo : netInfos) {
					String aptype = getApType(netInfo);
					if (TextUtils.equals(apType, aptype)
							&& netInfo.isConnected()) {
						mNetInterface = getInterfaceName(netInfo);
						break;
					}
				}
			}
			break;
		case FEATURE_REQUEST_STARTED:
			// The request is pending; ServiceHandler sets mNetInterface when the connected event
			// arrives and then releases the permit that ends this wait.
			waitNotification(millisec);
			break;
		default:
			break;
		}

		if (mNetInterface != null) {
			Method setInterface = MFDynTool.getMethod(
					"java.net.Socket",
					"setInterface",
					new Class[] { String.class });
			// An empty name becomes null, so internet binds no specific interface; setInterface is
			// static, so the receiver is null.
			String ifName = mNetInterface.length() > 0 ? mNetInterface : null;
			MFDynTool.invoke(setInterface, null, ifName);
		} else {
			log.e(TAG, "connect failed, no interface name return");
		}

		if (mNetInterface != null)
			ret = true;
		return ret;
	}

	private static final String OMS_METHOD_GETAPTYPE = "getApType";
	private static final String OMS_METHOD_GETINTERFACENAME = "getInterfaceName";
	
	/**
	 * Looks up getApType on the runtime class of the NetworkInfo and calls it reflectively.
	 */
	String getApType(NetworkInfo netInfo) {
		Method getApType = MFDynTool.getMethod(
				netInfo.getClass(), OMS_METHOD_GETAPTYPE, new Class[] {});
		String aptype = (String) MFDynTool.invoke(getApType, netInfo);
		return aptype;
	}

	String getInterfaceName(NetworkInfo netInfo) {
		Method getInterfaceName = MFDynTool.getMethod(
				netInfo.getClass(), OMS_METHOD_GETINTERFACENAME, new Class[] {});
		String interfaceName = (String) MFDynTool.invoke(getInterfaceName, netInfo);
		return interfaceName;
	}

	public boolean connect(int apId, long millisec) {
		boolean ret = false;
		// -1 stands for no APN. The id is quoted inside the selection, so 7 gives _id="7".
		if (apId == -1)
			return ret;
		Cursor c = mContext.getContentResolver().query(
				APNInfo.Carriers.CONTENT_URI, new String[] { "type", },
				String.format("%s=\"%s\"", "_id", apId), null, null);
		if (c == null)
			return ret;
		String apType = null;
		// Only the type column of the first row is used; with no row, apType stays null and
		// connect(String,long) returns false.
		if (c.moveToNext())
			apType = c.getString(0);
		c.close();

		log.i("----------#####-----------", String.format("%s", apType));
		ret = connect(apType, millisec);
		return ret;
	}

	public void disconnect() {
		// After this the handler is null, so later connect calls return false at once, and this
		// method must not run twice.
		mServiceHandler.disconnect();
		mServiceHandler = null;
	}

	/**
	 * Same slicing as in the 1.0 class: 5000 ms gives up to 99 waits of 50 ms, and it returns on
	 * the first permit.
	 */
	private void waitNotification(long millisec) {
		int count = 1;
		long try_delay;
		if (millisec <= 0)
			try_delay = 300;
		else if (millisec <= 100)
			try_delay = 1;
		else
			try_delay = millisec / 100;
		while (count < 100 && !waitState(try_delay)) {
			if (millisec > 0)
				count++;
		}
	}

	/**
	 * Public, so outside code can wait on the same semaphore; a non-positive timeout blocks until
	 * notifyState.
	 */
	public boolean waitState(long millisec) {
		try {
			boolean tryAcquire;
			if (millisec > 0)
				tryAcquire = semaphore
						.tryAcquire(millisec, TimeUnit.MILLISECONDS);
			else {
				semaphore.acquire();
				tryAcquire = true;
			}
			return tryAcquire;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void notifyState() {
		semaphore.release();
	}

	public class ServiceHandler extends Handler {
		/**
		 * Registered with this handler and EVENT_DATA_STATE_CHANGED, and supplies the NetworkInfo
		 * read in handleMessage.
		 */
		private NetworkConnectivityListener mConnectivityListener;
		private static final int EVENT_DATA_STATE_CHANGED = 1;

		public ServiceHandler(Looper looper, Context context) {
			super(looper);

			mConnectivityListener = new NetworkConnectivityListener(context);
			mConnectivityListener.setServiceHandler(this,
					EVENT_DATA_STATE_CHANGED);
			mConnectivityListener.startListening();
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVENT_DATA_STATE_CHANGED:
				if (mConnectivityListener == null) {
					return;
				}

				NetworkInfo info = mConnectivityListener.getNetworkInfo();
				if (info != null) {
					String apType = getApType(info);
					NetworkInfo.State state = info.getState();
					// Only a CONNECTED state writes mNetInterface, with the same rule as connect:
					// internet is empty, other types get their interface name.
					if (state == NetworkInfo.State.CONNECTED) {
						if (TextUtils.equals(FEATURE_ENABLE_INTERNET, apType)) {
							mNetInterface = "";
						} else {
							mNetInterface = getInterfaceName(info);
						}
					} else if (state == NetworkInfo.State.DISCONNECTED) {
						NetworkInfo.DetailedState detailState = info
								.getDetailedState();
						String reason = info.getReason();
						if ((detailState == NetworkInfo.DetailedState.FAILED)
								|| TextUtils.equals(reason,
										REASON_DEACTIVED_BY_NETWORK)) {
						} else if (TextUtils.equals(reason, REASON_ROAMING_ON)) {
						}
					}
				}
				break;
			}
			// Every message ends by releasing a permit, so a waiting connect wakes and reads
			// mNetInterface. The one exception is a data-state event that comes after the listener
			// is gone, which returns earlier.
			notifyState();
		}

		public void disconnect() {
			mConnectivityListener.stopListening();
		}
	}

}

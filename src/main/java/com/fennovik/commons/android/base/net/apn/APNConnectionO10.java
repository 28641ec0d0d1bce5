/*
 * Opens and closes a data connection by calling android.net.DataConnection through reflection,
 * with the APN settings read from Settings$Data_connection. The constructor gets the
 * DataConnection instance once. connect by id or by APN name then looks up the APN, username and
 * password, and the private connect opens the link and polls connectionOpened. The semaphore
 * starts with no permits and is released by disconnect and release, so a pending wait in
 * waitNotification wakes early. connect needs mContext, so it must not be called after close.
 */
package com.fennovik.commons.android.base.net.apn;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * OMS 1.0 APN connection, driven through reflection on android.net.DataConnection.
 */
@SuppressWarnings("unused")
public class APNConnectionO10 implements IConnectionAP {
	private static final String TAG = APNConnectionO10.class.getSimpleName();
	private Object mDataConnection;
	private Context mContext;
	/**
	 * Starts with zero permits, so waitState blocks until disconnect or release adds one; permits
	 * released while nobody waits build up and let a later wait return at once.
	 */
	private Semaphore semaphore = new Semaphore(0);

	public APNConnectionO10(Context context) {
		mContext = context;
		Method getInstance = MFDynTool.getMethod(
				"android.net.DataConnection",
				"getInstance", new Class[] {});
		// A null receiver makes this a static call; the returned object is the target of every
		// later reflective call in this class.
		mDataConnection = MFDynTool.invoke(getInstance, null);
	}

	public void close() {
		disconnect();
		mContext = null;
	}

	public boolean isOpen() {
		return isConnectionOpened();
	}

	public boolean open(int id) {
		// Each wait round gets a fixed 5000 ms budget.
		return connect(id,5000);
	}

	public boolean connect(String apn, long millisec) {
		boolean ret = false;
		Method getConnectionByApnName = MFDynTool.getMethod(
				"android.provider.Settings$Data_connection",
				"getConnectionByApnName", new Class[] { ContentResolver.class, String.class });
		Cursor c = (Cursor) MFDynTool.invoke(getConnectionByApnName, null,
				mContext.getContentResolver(),apn);
		String username = null, password = null;
		// If no row matches the name, the credentials stay null and the APN name alone is passed
		// on.
		if(c != null && c.moveToNext()){
			username = c.getString(c.getColumnIndex("username"));
			password = c.getString(c.getColumnIndex("password"));
		}
		ret = connect(apn, username, password, millisec,false);
		return ret;
	}

	public boolean connect(int apId, long millisec) {
		boolean ret = false;
		Method getConnectionByID = MFDynTool.getMethod(
				"android.provider.Settings$Data_connection",
				"getConnectionByID", new Class[] { ContentResolver.class, int.class });
		Cursor c = (Cursor) MFDynTool.invoke(getConnectionByID, null,
				mContext.getContentResolver(),apId);
		String apn = null,username = null, password = null;
		// If no row matches the id, apn stays null and the private connect returns false without
		// opening anything.
		if(c != null && c.moveToNext()){
			apn = c.getString(c.getColumnIndex("APN"));
			username = c.getString(c.getColumnIndex("username"));
			password = c.getString(c.getColumnIndex("password"));
		}
		ret = connect(apn, username, password, millisec,false);
		return ret;
	}

	private boolean connect(String apn, String username, String password, long millisec,boolean beRetry){
		if(apn != null){
			// An open link is reused only when it is already on the requested APN; otherwise it is
			// closed first, so openConnection starts with no connection.
			if (isConnectionOpened()) {
				//connection has been opened
				Method getApn = MFDynTool.getMethod(mDataConnection,"getApn");
				String currentApn = (String) MFDynTool.invoke(getApn, mDataConnection);
				if (currentApn != null && currentApn.equals(apn))
					return true;
				disconnect();
			}
			Method openConnection = MFDynTool.getMethod(mDataConnection,
					"openConnection", new Class[] { Context.class, String.class, String.class, String.class });
			Boolean NetworkUp = (Boolean) MFDynTool.invoke(openConnection, mDataConnection,
					mContext, apn, username, password);
			// Polls at most twice, each round waiting up to about millisec for a permit. The
			// return value is what openConnection reported, not whether the link came up.
			int trytimes = 0;
			while (NetworkUp && trytimes < 2 && !isConnectionOpened()) {
				waitNotification(millisec);
				if (isConnectionOpened())
					break;
				trytimes ++;
			}
			return NetworkUp;
		}
		return false;
	}
	
	private void waitNotification(long millisec) {
		int count = 1;
		// Splits the budget into slices of about a hundredth: 5000 ms gives 50 ms per tryAcquire
		// and at most 99 tries, and budgets up to 100 ms use 1 ms slices. A non-positive budget
		// uses 300 ms slices and never counts, so it waits until a permit arrives.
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
	
	public void release() {
		if (isConnectionOpened()) {
			Method closeConnection = MFDynTool.getMethod(mDataConnection, "closeConnection");
			MFDynTool.invoke(closeConnection, mDataConnection);
		}
		// Releases a permit even when nothing was open, so any waiter wakes up.
		notifyState();		
	}
	
	public void disconnect() {
		if (isConnectionOpened()) {
			Method closeConnection = MFDynTool.getMethod(mDataConnection, "closeConnection");
			MFDynTool.invoke(closeConnection, mDataConnection);
			Log.d(TAG, "connection will be closed");
		}
		notifyState();
	}

	public boolean isConnectionOpened() {
		Method connectionOpened = MFDynTool.getMethod(mDataConnection, "connectionOpened");
		Boolean isOpened = (Boolean) MFDynTool.invoke(connectionOpened, mDataConnection);
		return isOpened;
	}

	private boolean waitState(long millisec){
		try {
			boolean tryAcquire;
			// A positive timeout waits at most that long, and zero or less blocks until a permit
			// arrives; an interruption is reported as no permit.
			if (millisec > 0)
				tryAcquire =  semaphore.tryAcquire(millisec,TimeUnit.MILLISECONDS);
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

	private void notifyState(){
		semaphore.release();
	}

}

/*
 * STAND-IN, not the real class. com.umeng.analytics.MobclickAgent belongs to the Umeng
 * analytics SDK, which is not served on the package registries this build uses. This stand-in
 * has the members the app calls; it records each call in memory and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

	private static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private static boolean debugMode = false;

	private MobclickAgent() {
	}

	/** turns on error reporting for the app */
	public static void onError(Context context) {
		// Here onError only records the call, while the Umeng SDK's onError installs a handler
		// that catches uncaught exceptions and reports them.
		record("onError");
	}

	/** fetches the online parameters */
	public static void updateOnlineConfig(Context context) {
		record("updateOnlineConfig");
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
		record("setDebugMode:" + debug);
	}

	/** start of a page session */
	public static void onResume(Context context) {
		record("onResume");
	}

	/** end of a page session */
	public static void onPause(Context context) {
		record("onPause");
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	/** the calls recorded so far, oldest first */
	public static List<String> getCalls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	private static void record(String call) {
		calls.add(call);
	}
}

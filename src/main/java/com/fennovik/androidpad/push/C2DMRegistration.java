/*
 * Keeps the registration id and retry backoff in one private preference file through static
 * methods, each of which writes with commit.
 */
package com.fennovik.androidpad.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * C2DM 注册信息（注册号、重试间隔），保存在 c2dm_preference 中。
 */
public class C2DMRegistration {

	private static final String PREFERENCE = "c2dm_preference";
	private static final String KEY_REGISTRATION_ID = "registrationId";
	private static final String KEY_BACKOFF = "backoff";
	/** 默认重试间隔 30 秒 */
	private static final long DEFAULT_BACKOFF = 30000;

	private C2DMRegistration() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
	}

	/** 清除保存的注册号 */
	public static void clearRegistrationId(Context context) {
		// commit writes synchronously before returning.
		prefs(context).edit().remove(KEY_REGISTRATION_ID).commit();
	}

	/** 服务不可用时的重试间隔（毫秒） */
	public static long getBackoff(Context context) {
		// Returns the default until setBackoff has stored a value.
		return prefs(context).getLong(KEY_BACKOFF, DEFAULT_BACKOFF);
	}

	public static void setBackoff(Context context, long backoff) {
		prefs(context).edit().putLong(KEY_BACKOFF, backoff).commit();
	}
}

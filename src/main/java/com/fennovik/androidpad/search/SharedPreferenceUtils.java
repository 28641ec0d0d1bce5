/*
 * Reads and writes single values in a named private preference file of the application, choosing
 * the call by the runtime type of the default or of the value.
 */
package com.fennovik.androidpad.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennovik.commons.android.base.CA;

/**
 * 按值的类型读写 SharedPreferences（Boolean、Integer、Long、Float、String）。
 */
public class SharedPreferenceUtils {

	private SharedPreferenceUtils() {
	}

	private static SharedPreferences get(String preName) {
		return CA.getApplication().getSharedPreferences(preName, Context.MODE_PRIVATE);
	}

	/** 读取 key，类型由 defaultValue 决定，没有时返回 defaultValue */
	public static Object getPreference(String preName, String key, Object defaultValue) {
		SharedPreferences sp = get(preName);
		// The checks run in order, and any other default type reaches the String cast, so a Double
		// default throws ClassCastException while a null default reads as a String.
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		}
		return sp.getString(key, (String) defaultValue);
	}

	/** 写入 key，按 value 的类型保存 */
	public static void setPreference(String preName, String key, Object value) {
		SharedPreferences.Editor editor = get(preName).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Other types are stored as their toString text, e.g. a Double 2.5 as "2.5", and come
			// back only as a String.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes before returning, so a read straight after it sees the new value.
		editor.commit();
	}
}

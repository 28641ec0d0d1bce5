/*
 * Reads the id and name of every access point from the telephony carriers provider once, during
 * construction, into two arrays that share one index. The getters check bounds on those arrays, so
 * callers can loop from 0 to getApSize() whether or not loading worked.
 */
package com.fennovik.commons.android.base.net.apn;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 移动接入点(APN)列表：构造时从 telephony carriers 表读出各接入点的 id 与名称。
 */
public class APNInfo {
	/**
	 * Kept only for the load done from the constructor.
	 */
	protected Context mContext = null;
	/**
	 * Same length and order as mApTitle; entry i of both belongs to one access point.
	 */
	protected int[] mApId = null;
	protected String[] mApTitle = null;

	public APNInfo(Context context) {
		mContext = context;

		loadApInfo();
	}

	public int getApSize() {
		return mApId == null ? 0 : mApId.length;
	}

	/**
	 * 第 i 个接入点的 _id；没有该项时返回 -1。
	 */
	public int getApId(int i) {
		return mApId == null || i < 0 || i >= mApId.length ? -1 : mApId[i];
	}

	/**
	 * 第 i 个接入点的名称；没有该项时返回 null。
	 */
	public String getApTitle(int i) {
		return mApTitle == null || i < 0 || i >= mApTitle.length ? null : mApTitle[i];
	}

	/**
	 * Runs once, from the constructor. If the query returns no cursor (no permission or no
	 * provider), both arrays stay null and the list is empty.
	 */
	protected void loadApInfo() {
		Cursor c = null;
		try {
			// The projection fixes column 0 as _id and column 1 as name, which the loop reads by
			// index.
			c = mContext.getContentResolver().query(Carriers.CONTENT_URI,
					new String[] { Carriers._ID, Carriers.NAME }, null, null,
					Carriers.DEFAULT_SORT_ORDER);
		} catch (Exception e) {
			// 无权限读取 APN 表
			c = null;
		}

		if (c != null) {
			mApId = new int[c.getCount()];
			mApTitle = new String[mApId.length];

			int i = 0;
			try {
				// The i check stops at the array size taken from getCount, even if the cursor
				// yields more rows.
				while (c.moveToNext() && i < mApId.length) {
					mApId[i] = c.getInt(0);
					mApTitle[i] = c.getString(1);

					i++;
				}
			} finally {
				// The cursor is closed even if a read throws; the arrays then keep the rows read
				// so far.
				c.close();
			}
		}
	}

	/**
	 * Column names and content URIs of the telephony provider's APN tables.
	 */
	public static final class Carriers {
		public static final String _ID = "_id";

		public static final String NAME = "name";

		public static final String TYPE = "type";

		/** 全部接入点 */
		public static final Uri CONTENT_URI = Uri
				.parse("content://telephony/carriers");

		/** 首选接入点 */
		public static final Uri PREFERAPN_URI = Uri
				.parse("content://telephony/carriers/preferapn");

		/** OMS 1.0 的数据连接设置(name/value 行) */
		public static final Uri PREFERAPN_OMS10_URI = Uri
				.parse("content://settings/data_connection");

		public static final String DEFAULT_SORT_ORDER = "_id ASC";
	}
}

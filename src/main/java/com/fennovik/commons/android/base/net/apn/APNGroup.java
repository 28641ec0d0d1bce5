/*
 * Reads the access point groups from the telephony provider once, in the constructor, and keeps
 * their names and types in two parallel arrays where index i of each belongs to the same row. If
 * the query returns no cursor, both arrays stay null, the size is 0 and every getter returns null.
 */
package com.fennovik.commons.android.base.net.apn;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 移动接入点信息查询
 * */
public class APNGroup {
	protected Context mContext = null;
	protected String[] mGroupTitle = null;
	protected String[] mGroupType = null;

	public APNGroup(Context context) {
		mContext = context;

		loadApGroupInfo();
	}

	public int getApGroupSize() {
		return mGroupTitle == null ? 0 : mGroupTitle.length;
	}

	public String getApGroupTitle(int i) {
		// Only an index at or past the length yields null; the array getters hand out the field
		// arrays themselves, so callers share them.
		return mGroupTitle == null || i >= mGroupTitle.length ? null
				: mGroupTitle[i];
	}

	public String[] getApGroupTitle() {
		return mGroupTitle;
	}

	public String getApGroupType(int i) {
		return mGroupType == null || i >= mGroupType.length ? null
				: mGroupType[i];
	}

	public String[] getApGroupType() {
		return mGroupType;
	}

	protected void loadApGroupInfo() {
		Cursor c = mContext.getContentResolver().query(ApGroups.CONTENT_URI,
				new String[] { ApGroups.NAME, ApGroups.TYPE }, null, null,
				ApGroups.DEFAULT_SORT_ORDER);

		if (c != null) {
			// Both arrays are sized from getCount before any row is read, and columns 0 and 1
			// follow the projection order, name then type; the finally block closes the cursor
			// even if a read throws.
			mGroupTitle = new String[c.getCount()];
			mGroupType = new String[mGroupTitle.length];

			int i = 0;
			try {
				while (c.moveToNext()) {
					mGroupTitle[i] = c.getString(0);
					mGroupType[i] = c.getString(1);

					i++;
				}
			} finally {
				c.close();
			}
		}
	}

	protected static final class ApGroups {
		public static final String NAME = "name";

		public static final String TYPE = "type";

		public static final String VISIBLE = "visible";

		public static final Uri CONTENT_URI = Uri
				.parse("content://telephony/apgroups");

		public static final String DEFAULT_SORT_ORDER = "_id ASC";
	}
}

/*
 * Wraps the KDSDBUtils database calls for two kinds of local records, pushed messages and per-user
 * stock groups. Queries turn cursors into JSON, and writes become plain booleans or row ids. Every
 * query follows the same path: build an argument array, get a Cursor from KDSDBUtils, copy each
 * row's columns into a JSONObject, then close the cursor. Message lookups by type are scoped by
 * SysUserInfo.kdsId, while every stock-group call is scoped by the owner string from getUser().
 * Write methods catch any exception, print it, and return false or -1 instead of throwing.
 */
package com.fennovik.androidpad.utils.dbutil;

import android.database.Cursor;
import android.text.TextUtils;

import com.fennovik.androidpad.SysUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KDSDao {
	/**
	 * Single shared instance, created on the first getInstance call; the class holds no other
	 * state, so each method reads SysUserInfo afresh.
	 */
	private static KDSDao instance = null;

	/**
	 * Synchronized so that two threads calling at once cannot both see null and create separate
	 * instances.
	 */
	public static synchronized KDSDao getInstance() {
		if (instance == null) {
			instance = new KDSDao();
		}
		return instance;
	}

	/**
	 * 获取无标题推送未读信息总数
	 */
	public int queryAllUnReadNum() {
		int unReadNum = 0;
		Cursor cur = KDSDBUtils.getInstance().queryAllUnReadNum();
		// Sums un_read_num over every returned row, so rows holding 3 and 2 give 5, and an empty
		// cursor gives 0.
		while (cur.moveToNext()) {
			int tempNum = cur.getInt(cur.getColumnIndex("un_read_num"));
			unReadNum += tempNum;
		}
		cur.close();
		return unReadNum;
	}

	/**
	 * 获取无标题所有推送未读信息记录
	 */
	public JSONArray queryAllUnReadMsg() {
		JSONArray msgArray = new JSONArray();
		Cursor cur = KDSDBUtils.getInstance().queryAllUnReadMsg();
		// Each row becomes one JSONObject whose keys equal the column names, so callers read
		// msg_id, msg_time and the rest under the same names.
		while (cur.moveToNext()) {
			JSONObject object = new JSONObject();
			long msgId = cur.getLong(cur.getColumnIndex("msg_id"));
			String msgContent = cur.getString(cur.getColumnIndex("msg_content"));
			String msgTitle = cur.getString(cur.getColumnIndex("msg_title"));
			String msgType = cur.getString(cur.getColumnIndex("msg_type"));
			long msgTime = cur.getLong(cur.getColumnIndex("msg_time"));
			int msgReadFlag = cur.getInt(cur.getColumnIndex("msg_read_flag"));
			// If a put fails, the exception is printed and the object is still appended with
			// whatever keys were set before it.
			try {
				object.put("msg_id", msgId);
				object.put("msg_content", msgContent);
				object.put("msg_title", msgTitle);
				object.put("msg_type", msgType);
				object.put("msg_time", msgTime);
				object.put("msg_read_flag", msgReadFlag);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			msgArray.put(object);
		}
		cur.close();
		return msgArray;
	}

	/**
	 * 根据msgType查询未读消息数
	 */
	public int queryUnReadNumByType(String type) {
		int unReadNum = 0;
		// Returns 0 without touching the database when either the type or kdsId is null, so a null
		// kdsId reads as zero unread messages.
		if (type == null || SysUserInfo.kdsId == null) {
			return unReadNum;
		}
		// Arguments are passed positionally: message type first, then kdsId.
		String[] args = { type, SysUserInfo.kdsId };
		Cursor cur = KDSDBUtils.getInstance().queryUnReadNumByType(args);
		while (cur.moveToNext()) {
			int tempNum = cur.getInt(cur.getColumnIndex("un_read_num"));
			unReadNum += tempNum;
		}
		cur.close();
		return unReadNum;
	}

	/**
	 * 根据type查询所有该类型推送信息
	 */
	public JSONArray queryMsgByType(String type) {
		JSONArray msgArray = new JSONArray();
		// Returns an empty array, not null, when type or kdsId is null, so callers can iterate the
		// result without a null check.
		if (type == null || SysUserInfo.kdsId == null) {
			return msgArray;
		}
		String[] args = { type, SysUserInfo.kdsId };
		Cursor cur = KDSDBUtils.getInstance().queryMsgByType(args);
		// Same row-to-JSON mapping as queryAllUnReadMsg, with keys equal to the column names.
		while (cur.moveToNext()) {
			JSONObject object = new JSONObject();
			long msgId = cur.getLong(cur.getColumnIndex("msg_id"));
			String msgContent = cur.getString(cur.getColumnIndex("msg_content"));
			String msgTitle = cur.getString(cur.getColumnIndex("msg_title"));
			String msgType = cur.getString(cur.getColumnIndex("msg_type"));
			long msgTime = cur.getLong(cur.getColumnIndex("msg_time"));
			int msgReadFlag = cur.getInt(cur.getColumnIndex("msg_read_flag"));
			try {
				object.put("msg_id", msgId);
				object.put("msg_content", msgContent);
				object.put("msg_title", msgTitle);
				object.put("msg_type", msgType);
				object.put("msg_time", msgTime);
				object.put("msg_read_flag", msgReadFlag);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			msgArray.put(object);
		}
		cur.close();
		return msgArray;
	}

	/**
	 * 更新某条信息阅读状态
	 */
	public boolean updateMsgReadFlag(long msgId, int msgFlag) {
		boolean flag = false;
		// Any exception from the update is printed and reported as false, so false covers both an
		// unsuccessful update and an error.
		try {
			flag = KDSDBUtils.getInstance().updateMsgReadFlag(msgId, msgFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 更新一类消息阅读状态
	 */
	public boolean updateMsgReadFlagByType(String msgType, int msgFlag) {
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().updateMsgReadFlagByType(msgType, msgFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 添加推送消息
	 */
	public long addPushMsg(String pushMsgContent, String pushMsgTitle, String msgType, long msgTime, int actionFlag) {
		// -1 is returned when the insert throws; otherwise the id is whatever
		// KDSDBUtils.addPushMsg returns.
		long tempId = -1;
		try {
			tempId = KDSDBUtils.getInstance().addPushMsg(pushMsgContent, pushMsgTitle, msgType, msgTime, actionFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempId;
	}

	/**
	 * 根据msgId删除
	 */
	public boolean deleteMsgById(long msgId) {
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().deleteMsgById(msgId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 一系列msgId删除
	 */
	public void deleteMsgById(long[] msgIdArray) {
		// One try surrounds the whole loop, so an exception on one id stops the loop there, after
		// the earlier ids have already been handed to deletion, and no result is reported; a null
		// array also ends in the catch.
		try {
			for (int i = 0; i < msgIdArray.length; i++) {
				KDSDBUtils.getInstance().deleteMsgById(msgIdArray[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据type移除消息
	 * */
	public boolean deleteMsgByType(String type) {
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().deleteMsgByType(type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 删除全部推送消息
	 */
	public boolean deleteAllMsg() {
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().deleteAllMsg();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**自选股相关操作*/
	/**
	 * 查询所有自选股分组信息
	 */
	public JSONArray queryAllStockGroup() {
		JSONArray stockArray = new JSONArray();
		try {
			// Groups are filtered by the getUser() owner, so with no user identifier only groups
			// stored under "-1" are returned.
			String[] args = { getUser() };
			Cursor cur = KDSDBUtils.getInstance().queryAllStockGroup(args);
			// Column names map to shorter JSON keys (t_id to tid, stock_codes to codes,
			// stock_markets to markets, stock_version to version); belong_user is not copied here,
			// unlike in queryStockGroupByGroupCode.
			while (cur.moveToNext()) {
				JSONObject object = new JSONObject();
				long tid = cur.getLong(cur.getColumnIndex("t_id"));
				String stockCodes = cur.getString(cur.getColumnIndex("stock_codes"));
				String stockMarkets = cur.getString(cur.getColumnIndex("stock_markets"));
				String stockVersion = cur.getString(cur.getColumnIndex("stock_version"));
				String preVersion = cur.getString(cur.getColumnIndex("pre_version"));
				String groupCode = cur.getString(cur.getColumnIndex("group_code"));
				String groupName = cur.getString(cur.getColumnIndex("group_name"));
				object.put("tid", tid);
				object.put("codes", stockCodes);
				object.put("markets", stockMarkets);
				object.put("version", stockVersion);
				object.put("pre_version", preVersion);
				object.put("group_code", groupCode);
				object.put("group_name", groupName);
				stockArray.put(object);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stockArray;
	}

	/**
	 * 根据分组号查询自选股信息
	 */
	public JSONObject queryStockGroupByGroupCode(String groupCode) {
		JSONObject object = new JSONObject();
		try {
			String[] args = { groupCode, getUser() };
			Cursor cur = KDSDBUtils.getInstance().queryStockGroupByGroupCode(args);
			// Only the first matching row is read; if none matches, the returned object is empty,
			// so callers should check for a key such as tid.
			if (cur.moveToFirst()) {
				long tid = cur.getLong(cur.getColumnIndex("t_id"));
				String stockCodes = cur.getString(cur.getColumnIndex("stock_codes"));
				String stockMarkets = cur.getString(cur.getColumnIndex("stock_markets"));
				String stockVersion = cur.getString(cur.getColumnIndex("stock_version"));
				String preVersion = cur.getString(cur.getColumnIndex("pre_version"));
				String groupCode1 = cur.getString(cur.getColumnIndex("group_code"));
				String groupName = cur.getString(cur.getColumnIndex("group_name"));
				String belongUser = cur.getString(cur.getColumnIndex("belong_user"));
				object.put("tid", tid);
				object.put("codes", stockCodes);
				object.put("markets", stockMarkets);
				object.put("version", stockVersion);
				object.put("pre_version", preVersion);
				object.put("group_code", groupCode1);
				object.put("group_name", groupName);
				object.put("belong_user", belongUser);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 添加自选股
	 */
	public long addMyStockCodeGroup(String stockCodes, String stockMarket, String stockVersion, String groupCode, String groupName) {
		long tempId = -1;
		try {
			// The owner from getUser() is passed last, so a new group is stored under "-1" when no
			// user identifier is set.
			tempId = KDSDBUtils.getInstance().addMyStockCodeGroup(stockCodes, stockMarket, stockVersion, groupCode, groupName, getUser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempId;
	}

	/**
	 * 更新自选股
	 */
	public boolean updateMyStockCode(String groupCode, String stockCodes, String stockMarket, String stockVersion) {
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().updateMyStockCode(groupCode, getUser(), stockCodes, stockMarket, stockVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 更新preVersion
	 */
	public boolean updatePreVersion(String groupCode) {
		// Reads the group's current version to pass on as its pre_version; if no group matches,
		// optString yields an empty string and that is what gets passed.
		JSONObject object = queryStockGroupByGroupCode(groupCode);
		String version = object.optString("version");
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().updatePreVersion(groupCode, getUser(), version);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 根据分组code删除自选股
	 */
	public boolean deleteStockGroup(String groupCode) {
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().deleteStockGroup(groupCode, getUser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 删除当前用户所有分组和分组内股票
	 */
	public boolean deleteAllStockGroup() {
		boolean flag = false;
		try {
			flag = KDSDBUtils.getInstance().deleteAllStockGroup(getUser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Falls back to "-1" when the identifier is null or empty, so every stock-group query and
	 * write receives a non-empty owner, and records made without a user share that one value.
	 */
	public String getUser(){
		String user = SysUserInfo.getUserIdentifier();
		if(TextUtils.isEmpty(user)){
			user="-1";
		}
		return user;
	}
}

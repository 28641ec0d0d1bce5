/*
 * Owns the app's SQLite database "kds_db", created through the nested helper with two tables: push
 * messages and stock-code groups. getInstance() lazily creates one shared object and opens the
 * database once; every query and update then uses that open handle. Message rows are filtered by
 * the current account in SysUserInfo.kdsId, while stock groups are filtered by the user passed in.
 * Query methods return raw Cursors that the caller reads and closes, and write methods return
 * whether at least one row changed or the new row id.
 */
package com.fennovik.androidpad.utils.dbutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.commons.android.base.CA;

import java.util.Locale;

public class KDSDBUtils {

	/**
	 * 关联消息的唯一编号
	 */
	public static final String MSG_ID = "msg_id";
	/**
	 * 关联消息的内容
	 */
	public static final String MSG_CONTENT  = "msg_content";
	/**
	 * 关联消息的标题
	 */
	public static final String MSG_TITLE  = "msg_title";
	/**
	 * 关联消息的类型
	 */
	public static final String MSG_TYPE  = "msg_type";
	/**
	 * 关联消息的时间
	 */
	public static final String MSG_TIME  = "msg_time";
	/**
	 * 关联消息的阅读状态
	 */
	public static final String MSG_READ_FLAG  = "msg_read_flag";
	/**
	 * 关联登录的账号
	 */
	public static final String KDS_ID = "kds_id";

	/**
	 * 记录自选股信息的唯一编码
	 */
	public static final String T_ID = "t_id";
	/**
	 * 记录自选股代码信息
	 */
	public static final String STOCK_CODES  = "stock_codes";
	/**
	 * 记录自选股市场信息
	 */
	public static final String STOCK_MARKETS  = "stock_markets";
	/**
	 * 记录自选股代码版本信息
	 */
	public static final String STOCK_VERSION = "stock_version";
	/**
	 * 记录自选股代码前一次版本信息
	 */
	public static final String PRE_VERSION = "pre_version";
	/**
	 * 记录自选股GROUP编码
	 */
	public static final String GROUP_CODE = "group_code";
	/**
	 * 记录自选股GROUP名称
	 */
	public static final String GROUP_NAME = "group_name";
	/**
	 * 记录自选股数据所属账号
	 */
	public static final String BELONG_USER = "belong_user";
	/**
	 * 预留字段1
	 */
	public static final String YULIU_1  = "yuliu_1";
	/**
	 * 预留字段2
	 */
	public static final String YULIU_2  = "yuliu_2";
	/**
	 * 推送消息
	 */
	private static final String PUSH_MSG_TABLE = "pushmsg";
	/**
	 * 自选股表
	 */
	private static final String MY_STOCK_CODE_TABLE = "mystockcode";
	
	/**创建推送消息表*/
    private static final String CREATE_PUSH_MSG_TABLE_STR = "CREATE TABLE "
    		+ PUSH_MSG_TABLE + " (msg_id INTEGER PRIMARY KEY,msg_content TEXT,msg_title TEXT,msg_type TEXT,"
    		+ "msg_time INTEGER,kds_id TEXT,msg_read_flag INTEGER)";
    /**创建自选股表*/
    private static final String CREATE_MY_STOCK_CODE_TABLE_STR = "CREATE TABLE "
    		+ MY_STOCK_CODE_TABLE + " (t_id INTEGER PRIMARY KEY,stock_codes TEXT,stock_markets TEXT,stock_version TEXT,pre_version TEXT,group_code TEXT,group_name TEXT,yuliu_1 TEXT,yuliu_2 TEXT,belong_user TEXT)";
   

	private SQLiteOpenHelper mSqlOpenHelper;
	/**
	 * Stays null if open() fails, because that exception is only printed; the other methods then
	 * have no database to use.
	 */
	private SQLiteDatabase mSQLiteDatabase = null;
	private static KDSDBUtils instance = null;
	
	private static String DATABASE_NAME = "kds_db";
	
	
	/**
	 * Synchronized so that two threads cannot both create and open an instance; later calls return
	 * the same object without reopening.
	 */
	public static synchronized KDSDBUtils getInstance() {
		if (null == instance) {
			instance = new KDSDBUtils();
			instance.open();
		}
		return instance;
	}
	
	public void open() {
		try {
			// The helper is built on the application context from CA, and getWritableDatabase()
			// runs onCreate the first time the file is made.
			mSqlOpenHelper = new KDSSQLHelper(CA.getApplication());
			mSQLiteDatabase = mSqlOpenHelper.getWritableDatabase();
			// The Chinese locale sets the database's localized collation.
			mSQLiteDatabase.setLocale(Locale.CHINESE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void close() {
		// Closes the shared database, but the cached instance stays, so getInstance() will not
		// reopen it; open() must be called again first.
		mSqlOpenHelper.close();
	}
	
	public Cursor queryAllUnReadNum() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT count(*) as un_read_num FROM ");
		sb.append(PUSH_MSG_TABLE + " a ");
		sb.append(" WHERE ");
		// Counts unread rows (flag 0) of the current account into a single row with column
		// un_read_num.
		sb.append(" a." + MSG_READ_FLAG + " = 0 and a." + KDS_ID + "=?");
		String sql = sb.toString();
		// String.valueOf keeps the bind argument non-null, because Android rejects a null bind argument.
		// This is why the update and delete methods check it first.
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{ String.valueOf(SysUserInfo.kdsId) });
		// A null account becomes the text "null", so nothing matches unless rows hold that text;
		// the caller must close the returned cursor.
		return c;
	}
	
	public Cursor queryAllUnReadMsg() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(PUSH_MSG_TABLE + " a ");
		sb.append(" WHERE ");
		// Returns all columns of the account's unread messages, newest id first.
		sb.append(" a." + MSG_READ_FLAG + " = 0 and a." + KDS_ID + "=?" +" order by " + MSG_ID  + " desc");
		String sql = sb.toString();
		Cursor c = mSQLiteDatabase.rawQuery(sql, new String[]{ String.valueOf(SysUserInfo.kdsId) });
		return c;
	}
	
	public Cursor queryUnReadNumByType(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT count(*) as un_read_num FROM ");
		sb.append(PUSH_MSG_TABLE + " a ");
		sb.append(" WHERE ");
		// args must hold the message type first and the account id second, matching the two
		// placeholders in order.
		sb.append(" a." + MSG_READ_FLAG + " = 0 and a." + MSG_TYPE + "=? and a." + KDS_ID + "=?");
		String sql = sb.toString();
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;
	}	
	
	public Cursor queryMsgByType(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(PUSH_MSG_TABLE + " a ");
		sb.append(" WHERE ");
		// Same argument order as queryUnReadNumByType, but read and unread messages alike are
		// returned, newest id first.
		sb.append(" a." + MSG_TYPE + "=? and a." + KDS_ID + "=?"+" order by " + MSG_ID  + " desc");
		String sql = sb.toString();
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;
	}
	
	public boolean updateMsgReadFlag(long msgId, int msgFlag) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(MSG_READ_FLAG, msgFlag);
		// 账号为空时不会有匹配的记录
		if (SysUserInfo.kdsId == null) {
			return false;
		}
		// msgId is a long written into the clause as a number, while the account is bound; true
		// means at least one row changed.
		return mSQLiteDatabase.update(PUSH_MSG_TABLE, initialValues, MSG_ID + "=" + msgId + " and "+ KDS_ID + "=?", new String[]{ SysUserInfo.kdsId }) > 0;
	}
	
	public boolean updateMsgReadFlagByType(String msgType, int msgFlag) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(MSG_READ_FLAG, msgFlag);
		if (msgType == null || SysUserInfo.kdsId == null) {
			return false;
		}
		// Sets the flag on every message of this type for the account, for example marking a whole
		// category read.
		return mSQLiteDatabase.update(PUSH_MSG_TABLE, initialValues, MSG_TYPE + "=? and "+ KDS_ID + "=?", new String[]{ msgType, SysUserInfo.kdsId }) > 0;
	}
	
	public long addPushMsg(String msgContent, String msgTitle, String msgType, long msgTime, int msgReadFlag) {
		// The account comes from the last stored login preference, not from SysUserInfo.kdsId,
		// which the read and delete methods use.
		String kdsId = (String) Sys.getPreference("mf_system_data", "PRES_SYS_LAST_KDSID", Sys.PREF_TYPE_STRING);
		ContentValues initialValues = new ContentValues();
		initialValues.put(MSG_CONTENT, msgContent);
		initialValues.put(MSG_TITLE, msgTitle);
		initialValues.put(MSG_TYPE, msgType);
		initialValues.put(MSG_TIME, msgTime);
		initialValues.put(MSG_READ_FLAG, msgReadFlag);
		initialValues.put(KDS_ID, kdsId);
		// msg_id is not supplied, so SQLite assigns the INTEGER PRIMARY KEY; insert returns that
		// id, or -1 on failure.
		long tempId = mSQLiteDatabase.insert(PUSH_MSG_TABLE, null, initialValues);
		return tempId;
	}
	
	public boolean deleteMsgById(long msgId) {
		if (SysUserInfo.kdsId == null) {
			return false;
		}
		return mSQLiteDatabase.delete(PUSH_MSG_TABLE, MSG_ID + "=" + msgId + " and "+ KDS_ID + "=?", new String[]{ SysUserInfo.kdsId }) > 0;
	}
	
	public boolean deleteMsgByType(String msgType) {
		if (msgType == null || SysUserInfo.kdsId == null) {
			return false;
		}
		return mSQLiteDatabase.delete(PUSH_MSG_TABLE, MSG_TYPE + "=? and "+ KDS_ID + "=?", new String[]{ msgType, SysUserInfo.kdsId }) > 0;
	}
	
	public boolean deleteAllMsg() {
		boolean result = false;
		try {
			// A null or empty account deletes nothing and returns false, as do zero deleted rows
			// and any exception.
			if (!TextUtils.isEmpty(SysUserInfo.kdsId)) {
				if (mSQLiteDatabase.delete(PUSH_MSG_TABLE, KDS_ID + "=?", new String[]{ SysUserInfo.kdsId }) > 0) {
					result = true;
				}
				else {
					result = false;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public Cursor queryAllStockGroup(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(MY_STOCK_CODE_TABLE + " a ");
		sb.append(" WHERE ");
		// args holds just the owning user.
		sb.append(" a." + BELONG_USER + "=?");
		String sql = sb.toString();
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;
		
	}
	
	public Cursor queryStockGroupByGroupCode(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(MY_STOCK_CODE_TABLE + " a ");
		sb.append(" WHERE ");
		// args holds the group code first and the user second.
		sb.append(" a." + GROUP_CODE + "=? and a." + BELONG_USER + "=?");
		String sql = sb.toString();
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;
		
	}
	
	public long addMyStockCodeGroup(String codes, String markets, String version, String groupCode, String groupName, String user) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(STOCK_CODES, codes);
		initialValues.put(STOCK_MARKETS, markets);
		initialValues.put(STOCK_VERSION, version);
		// pre_version starts at a fixed initial value and is changed only by updatePreVersion.
		initialValues.put(PRE_VERSION, "00000000000000");
		initialValues.put(GROUP_CODE, groupCode);
		initialValues.put(GROUP_NAME, groupName);
		initialValues.put(BELONG_USER, user);
		initialValues.put(YULIU_1, "");
		initialValues.put(YULIU_2, "");
		// Nothing here prevents a second row with the same group and user; updates and deletes
		// keyed on both would then touch all of them.
		long tempId = mSQLiteDatabase.insert(MY_STOCK_CODE_TABLE, null, initialValues);
		return tempId;

	}
	/**
	 * Writes codes, markets and version but leaves pre_version alone; a null user is bound as the
	 * text "null" through String.valueOf.
	 */
	public boolean updateMyStockCode(String groupCode,String user,String codes, String markets,String version) { 
		ContentValues initialValues = new ContentValues();
		initialValues.put(STOCK_CODES, codes);
		initialValues.put(STOCK_MARKETS, markets);
		initialValues.put(STOCK_VERSION, version);
		if (groupCode == null) {
			return false;
		}
		return mSQLiteDatabase.update(MY_STOCK_CODE_TABLE, initialValues, GROUP_CODE + "=? and "+ BELONG_USER + "=?", new String[]{ groupCode, String.valueOf(user) }) > 0;
	}
	
	public boolean updatePreVersion(String groupCode, String user, String version) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(PRE_VERSION, version);
		if (groupCode == null) {
			return false;
		}
		return mSQLiteDatabase.update(MY_STOCK_CODE_TABLE, initialValues, GROUP_CODE + "=? and "+ BELONG_USER + "=?", new String[]{ groupCode, String.valueOf(user) }) > 0;
	}
	
	public boolean deleteStockGroup(String groupCode, String user) {
		if (groupCode == null) {
			return false;
		}
		return mSQLiteDatabase.delete(MY_STOCK_CODE_TABLE, GROUP_CODE + "=? and "+ BELONG_USER + "=?", new String[]{ groupCode, String.valueOf(user) }) > 0;
	}
	
	/**
	 * Removes every group owned by the user in one statement.
	 */
	public boolean deleteAllStockGroup(String user) {
		return mSQLiteDatabase.delete(MY_STOCK_CODE_TABLE, BELONG_USER + "=?", new String[]{ String.valueOf(user) }) > 0;
	}
	
	/**
	 * Exposes the shared handle for statements this class does not wrap; closing it affects every
	 * other method.
	 */
	public SQLiteDatabase getSQLiteDataBase(){
		return mSQLiteDatabase;
	}
	
	/**
	 * Creates both tables when the database file is new; DB_VERSION 1 is the schema version the
	 * framework compares against the stored one.
	 */
	public static final class KDSSQLHelper extends SQLiteOpenHelper {

        /**版本号*/
        private static final int DB_VERSION = 1;

        public KDSSQLHelper(Context context) {
            super(context, DATABASE_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //创建表
        	db.execSQL(CREATE_PUSH_MSG_TABLE_STR);
        	db.execSQL(CREATE_MY_STOCK_CODE_TABLE_STR);
        }

        /**
         * 升级-->更新版本时调用
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //升级数据库，简单的删除旧表，创建新表
            db.execSQL("DROP TABLE IF EXISTS " + PUSH_MSG_TABLE );
            // Raising DB_VERSION runs this, dropping both tables before recreating them, so every
            // stored message and watchlist is lost.
            db.execSQL("DROP TABLE IF EXISTS " + MY_STOCK_CODE_TABLE );
            onCreate(db);
        }

    }
	
}

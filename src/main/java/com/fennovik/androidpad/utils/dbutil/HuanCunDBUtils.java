/*
 * Caches quote and resource data in a local SQLite database through one lazily created shared
 * object. getInstance builds that object once and opens a writable connection via the nested
 * helper, which creates five independent tables on first use and drops and recreates them all when
 * the schema version rises. Query methods build SELECT text with ? placeholders, bind the caller's
 * String array, and hand back a raw Cursor that the caller reads and closes. Insert methods return
 * the new row id or -1. updateKXData returns a changed-row count, and the other update and delete
 * methods return a boolean that is true only when at least one row changed. Every method uses the
 * single mSQLiteDatabase handle, so open must have succeeded before any of them runs.
 */
package com.fennovik.androidpad.utils.dbutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fennovik.commons.android.base.CA;

import java.util.Locale;

public class HuanCunDBUtils {
	/**
	 * Set only by getInstance and never cleared, so close leaves it in place and later calls still
	 * return the same object.
	 */
	private static HuanCunDBUtils instance = null;

	/**
	 * Owns the connection; open replaces it with a new helper and close closes it.
	 */
	private SQLiteOpenHelper mSqlOpenHelper;
	/**
	 * Shared by every query, insert, update and delete below; it stays null if open throws before
	 * getWritableDatabase returns.
	 */
	private SQLiteDatabase mSQLiteDatabase = null;
	/**
	 * Not final, so a change made before the first getInstance call picks the file name, because
	 * KDSSQLHelper reads it only in its constructor.
	 */
	public static String DATABASE_NAME = "fskx_db";
	/**
	 * FS_ constants name the fenshi columns, KX_ the kxian ones, and INFO_, F10_ and XXDL_ the
	 * other three tables. Several share the same text, such as FS_resp_nZdf_s and KX_resp_nZdf_s,
	 * which works because each belongs to a different table.
	 */
	public static final String FS_ID = "fs_id";
	public static final String FS_CODE = "fs_code";
	public static final String FS_resp_dwDate = "resp_dwDate";
	public static final String FS_resp_nTime_s = "resp_nTime_s"; // 时间
	public static final String FS_resp_nZjcj_s = "resp_nZjcj_s";
	public static final String FS_resp_nZdf_s = "resp_nZdf_s"; // 涨跌幅
	public static final String FS_resp_nCjss_s = "resp_nCjss_s"; // 总手
	public static final String FS_resp_nCjje_s = "resp_nCjje_s"; // 金额
	public static final String FS_resp_nCjjj_s = "resp_nCjjj_s"; // 成交价
	public static final String FS_resp_sXxgg_s = "resp_sXxgg_s"; // 提示
	public static final String FS_resp_nCcl_s = "resp_nCcl_s"; // 持仓量
	public static final String FS_resp_nLb_s = "resp_nLb_s"; // 量比
	public static final String FS_resp_zNum = "resp_zNum"; // 总數
	public static final String FS_resp_dNum = "resp_dNum"; // 多空
	public static final String KX_ID = "kx_id";
	public static final String KX_CODE = "kx_code";
	public static final String KX_TYPE = "kx_type";
	public static final String KX_resp_dwTime_s = "resp_dwTime_s"; // 时间
	public static final String KX_resp_nYClose_s = "resp_nYClose_s"; // 昨收
	public static final String KX_resp_nOpen_s = "resp_nOpen_s"; // 今开
	public static final String KX_resp_nZgcj_s = "resp_nZgcj_s"; // 最高
	public static final String KX_resp_nZdcj_s = "resp_nZdcj_s"; // 最低
	public static final String KX_resp_nClose_s = "resp_nClose_s"; // 收盘
	/**
	 * Declared TEXT in CREATE_KXIAN_TABLE_STR while addKXData passes an int; with TEXT affinity
	 * SQLite stores that int as text, so a cursor reading this column gets a string.
	 */
	public static final String KX_resp_nZdf_s = "resp_nZdf_s"; // 涨跌幅
	public static final String KX_resp_nCjje_s = "resp_nCjje_s"; // 金额
	public static final String KX_resp_nCjss_s = "resp_nCjss_s"; // 总手
	public static final String KX_resp_nCcl_s = "resp_nCcl_s"; // 持仓
	public static final String KX_resp_nHsl_s = "resp_nHsl_s"; // 换手
	public static final String KX_resp_nSyl_s = "resp_nSyl_s";
	public static final String KX_resp_nMA1_s = "resp_nMA1_s"; // MA1
	public static final String KX_resp_nMA2_s = "resp_nMA2_s"; // MA2
	public static final String KX_resp_nMA3_s = "resp_nMA3_s"; // MA3
	public static final String KX_resp_nTech1_s = "resp_nTech1_s"; // Tech
																	// 指标1~3
	public static final String KX_resp_nTech2_s = "resp_nTech2_s";
	public static final String KX_resp_nTech3_s = "resp_nTech3_s";
	public static final String KX_resp_wsXxgg_s = "resp_wsXxgg_s"; // 信息公告
	public static final String KX_resp_nHsj_s = "resp_nHsj_s";
	public static final String KX_resp_bFlag_s = "resp_bFlag_s";
	public static final String KX_resp_nZd_s = "resp_nZd_s";
	public static final String INFO_ID = "info_id";
	public static final String INFO_resp_sResourceKey_s = "resp_sResourceKey_s";
	public static final String INFO_resp_sResourceTitle_s = "resp_sResourceTitle_s";
	public static final String INFO_resp_sResourceKey_s_belong = "resp_sResourceKey_s_belong";
	public static final String INFO_resp_bResourceType_s = "resp_bResourceType_s";
	public static final String F10_ID = "f10_id";
	public static final String F10_CODE = "f10_code";
	public static final String F10_resp_sResourceKey_s = "resp_sResourceKey_s";
	public static final String F10_resp_sResourceTitle_s = "resp_sResourceTitle_s";
	public static final String F10_resp_bResourceType_s = "resp_bResourceType_s";
	public static final String F10_resp_dwTotalCount = "resp_dwTotalCount";
	public static final String F10_resp_sPartialContent = "resp_sPartialContent";
	public static final String XXDL_ID = "xxdl_id";
	public static final String XXDL_CODE = "xxdl_code";
	public static final String XXDL_TIME = "xxdl_time";
	public static final String XXDL_INDEX = "xxdl_index";
	public static final String XXDL_TITLE = "xxdl_title";

	/**
	 * Concatenated into every statement below. onCreate runs only once per file, so renaming a
	 * table here without raising the helper's version leaves existing databases with the old name.
	 */
	private static final String FENSHI_TABLE = "fenshi";
	private static final String KXIAN_TABLE = "kxian";
	private static final String INFO_TABLE = "info";
	private static final String F10_TABLE = "f10";
	private static final String XXDL_TABLE = "xxdl";
	/**
	 * Each id column is INTEGER PRIMARY KEY, which SQLite makes an alias of rowid. An insert
	 * without an id therefore gets one above the current maximum, and the order-by-id clauses
	 * below return rows in insertion order.
	 */
	private static final String CREATE_FENSHI_TABLE_STR = "CREATE TABLE " + FENSHI_TABLE + " (" + FS_ID + " INTEGER PRIMARY KEY,"
			+ FS_CODE + " TEXT," + FS_resp_dwDate + " INTEGER," + FS_resp_nTime_s + " INTEGER," + FS_resp_nZjcj_s + " INTEGER,"
			+ FS_resp_nZdf_s + " INTEGER," + FS_resp_nCjss_s + " INTEGER," + FS_resp_nCjje_s + " INTEGER," + FS_resp_nCjjj_s
			+ " INTEGER," + FS_resp_sXxgg_s + " TEXT," + FS_resp_nCcl_s + " INTEGER," + FS_resp_nLb_s + " INTEGER,"
			+ FS_resp_zNum + " INTEGER," + FS_resp_dNum + " INTEGER" + ")";
	/**
	 * The schema has no unique constraint. Code, type and time identify a bar only in the query
	 * and update clauses below, so repeated inserts of the same bar are all kept.
	 */
	private static final String CREATE_KXIAN_TABLE_STR = "CREATE TABLE " + KXIAN_TABLE + " (" + KX_ID + " INTEGER PRIMARY KEY,"
			+ KX_CODE + " TEXT," + KX_TYPE + " INTEGER," + KX_resp_dwTime_s + " INTEGER," + KX_resp_nYClose_s + " INTEGER,"
			+ KX_resp_nOpen_s + " INTEGER," + KX_resp_nZgcj_s + " INTEGER," + KX_resp_nZdcj_s + " INTEGER," + KX_resp_nClose_s
			+ " INTEGER," + KX_resp_nZdf_s + " TEXT," + KX_resp_nCjje_s + " INTEGER," + KX_resp_nCjss_s + " INTEGER,"
			+ KX_resp_nCcl_s + " INTEGER," + KX_resp_nHsl_s + " INTEGER," + KX_resp_nSyl_s + " INTEGER," + KX_resp_nMA1_s
			+ " INTEGER," + KX_resp_nMA2_s + " INTEGER," + KX_resp_nMA3_s + " INTEGER," + KX_resp_nTech1_s + " INTEGER,"
			+ KX_resp_nTech2_s + " INTEGER," + KX_resp_nTech3_s + " INTEGER," + KX_resp_wsXxgg_s + " TEXT," + KX_resp_nHsj_s
			+ " INTEGER," + KX_resp_bFlag_s + " INTEGER," + KX_resp_nZd_s + " INTEGER" + ")";
	/**
	 * resp_sResourceKey_s_belong holds the key of the containing directory. NULL marks a top-level
	 * entry, which is how queryInfoListData and deleteInfoDataByKey read it.
	 */
	private static final String CREATE_INFO_TABLE_STR = "CREATE TABLE " + INFO_TABLE + " (" + INFO_ID + " INTEGER PRIMARY KEY,"
			+ INFO_resp_sResourceKey_s + " TEXT," + INFO_resp_sResourceTitle_s + " TEXT" + ","
			+ INFO_resp_sResourceKey_s_belong + " TEXT," + INFO_resp_bResourceType_s + " INTEGER" + ")";
	/**
	 * dwTotalCount and sPartialContent stay NULL after addF10Data until updateF10Content fills
	 * them.
	 */
	private static final String CREATE_F10_TABLE_STR = "CREATE TABLE " + F10_TABLE + " (" + F10_ID + " INTEGER PRIMARY KEY,"
			+ F10_CODE + " TEXT," + F10_resp_sResourceKey_s + " TEXT," + F10_resp_sResourceTitle_s + " TEXT,"
			+ F10_resp_bResourceType_s + " INTEGER," + F10_resp_dwTotalCount + " INTEGER," + F10_resp_sPartialContent + " TEXT"
			+ ")";
	/**
	 * Every column besides the id is TEXT, so time and index compare as strings; the query below
	 * orders by id instead.
	 */
	private static final String CREATE_XXDL_TABLE_STR = "CREATE TABLE " + XXDL_TABLE + " (" + XXDL_ID + " INTEGER PRIMARY KEY,"
			+ XXDL_CODE + " TEXT," + XXDL_TIME + " TEXT," + XXDL_INDEX + " TEXT," + XXDL_TITLE + " TEXT" + ")";

	/**
	 * Synchronized so two threads cannot both see null and build two objects. open runs only on
	 * this first call. If it throws, the error is only printed, the half-built object is still
	 * cached, and no later call retries open.
	 */
	public synchronized static HuanCunDBUtils getInstance() {
		if (instance == null) {
			instance = new HuanCunDBUtils();
			instance.open();
		}
		return instance;
	}

	public void open() {
		try {
			// Building the helper does not touch the file. getWritableDatabase then creates or
			// opens it, running onCreate or onUpgrade as needed, and may throw, which the catch
			// swallows.
			mSqlOpenHelper = new KDSSQLHelper(CA.getApplication());
			mSQLiteDatabase = mSqlOpenHelper.getWritableDatabase();
			// Sets the locale SQLite uses for LOCALIZED collation on this connection.
			mSQLiteDatabase.setLocale(Locale.CHINESE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the helper and its database but leaves mSQLiteDatabase and instance set, so
	 * getInstance keeps returning this object. open has to run again before any other method is
	 * used.
	 */
	public void close() {
		mSqlOpenHelper.close();
	}

	/**
	 * Schema version 1 is passed below; raising it makes Android call onUpgrade on existing files.
	 */
	public static final class KDSSQLHelper extends SQLiteOpenHelper {

		public KDSSQLHelper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// Runs only when the database file is first created. The five tables do not reference
			// each other, so the order here does not matter.
			db.execSQL(CREATE_FENSHI_TABLE_STR);
			db.execSQL(CREATE_KXIAN_TABLE_STR);
			db.execSQL(CREATE_INFO_TABLE_STR);
			db.execSQL(CREATE_F10_TABLE_STR);
			db.execSQL(CREATE_XXDL_TABLE_STR);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version increase discards every cached row in all five tables; nothing is
			// migrated, and onCreate rebuilds the empty schema.
			db.execSQL("DROP TABLE IF EXISTS " + FENSHI_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + KXIAN_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + INFO_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + F10_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + XXDL_TABLE);
			onCreate(db);
		}

	}

	/**
	 * 查询FSData表中符合条件的数据
	 * 
	 * @param args
	 *            代码和日期
	 */
	public Cursor queryFSData(String[] args) {
		// args must hold the code and then the date, bound to the two ? in that order. The date
		// column has INTEGER affinity, so SQLite turns a bound string such as "7" into the number
		// 7 before comparing.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(FENSHI_TABLE + " a ");
		sb.append(" WHERE ");
		sb.append(" a." + FS_CODE + "=? and a." + FS_resp_dwDate + "=?");
		sb.append(" order by a." + FS_ID + " asc");
		String sql = sb.toString();

		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 判断指定日期指定时间是否有数据
	 * 
	 * @param args
	 *            代码、日期和时间
	 */

	public Cursor isHasFSDataAtTime(String[] args) {
		// Returns a one-row Cursor whose data_num column holds the match count, 0 when nothing
		// matches; the caller moves to the first row to read it. args are the code, date and time,
		// in that order.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT count(*) as data_num FROM ");
		sb.append(FENSHI_TABLE + " a ");
		sb.append(" WHERE ");
		sb.append(" a." + FS_CODE + "=? and a." + FS_resp_dwDate + "=? and a." + FS_resp_nTime_s + "=?");
		String sql = sb.toString();

		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 查询指定代码、指定日期里最大的FS_ID
	 * 
	 * @param args
	 *            代码和日期
	 */
	public Cursor queryMaxIdFSDataAtDate(String[] args) {
		// max over no rows still yields one row, with NULL in max_fs_id, so a caller should test
		// isNull before reading a number. Example: rows with ids 4, 9 and 12 for that code and
		// date give 12.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT max(" + FS_ID + ") as max_fs_id FROM ");
		sb.append(FENSHI_TABLE + " a ");
		sb.append(" WHERE ");
		sb.append(" a." + FS_CODE + "=? and a." + FS_resp_dwDate + "=?");
		String sql = sb.toString();

		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 添加FSData数据
	 */
	public long addFSData(String fs_code, int resp_dwDate, int resp_nTime_s, int resp_nZjcj_s, int resp_nZdf_s, int resp_nCjss_s,
			int resp_nCjje_s, int resp_nCjjj_s, String resp_sXxgg_s, int resp_nCcl_s, int resp_nLb_s, int resp_zNum, int resp_dNum) {

		// Nothing checks for an existing row with the same code, date and time; isHasFSDataAtTime
		// can report that beforehand. The result is the new fs_id, or -1 when insert reports an
		// error.
		ContentValues initialValues = new ContentValues();
		initialValues.put(HuanCunDBUtils.FS_CODE, fs_code);
		initialValues.put(HuanCunDBUtils.FS_resp_dwDate, resp_dwDate);
		initialValues.put(HuanCunDBUtils.FS_resp_nTime_s, resp_nTime_s);
		initialValues.put(HuanCunDBUtils.FS_resp_nZjcj_s, resp_nZjcj_s);
		initialValues.put(HuanCunDBUtils.FS_resp_nZdf_s, resp_nZdf_s);
		initialValues.put(HuanCunDBUtils.FS_resp_nCjss_s, resp_nCjss_s);
		initialValues.put(HuanCunDBUtils.FS_resp_nCjje_s, resp_nCjje_s);
		initialValues.put(HuanCunDBUtils.FS_resp_nCjjj_s, resp_nCjjj_s);
		initialValues.put(HuanCunDBUtils.FS_resp_sXxgg_s, resp_sXxgg_s);
		initialValues.put(HuanCunDBUtils.FS_resp_nCcl_s, resp_nCcl_s);
		initialValues.put(HuanCunDBUtils.FS_resp_nLb_s, resp_nLb_s);
		initialValues.put(HuanCunDBUtils.FS_resp_zNum, resp_zNum);
		initialValues.put(HuanCunDBUtils.FS_resp_dNum, resp_dNum);
		long tempId = mSQLiteDatabase.insert(FENSHI_TABLE, null, initialValues);
		return tempId;
	}

	/**
	 * 删除某一代码某一日期之前的数据
	 */
	public boolean deleteFSDataByDate(String fs_code, int resp_dwDate) {
		boolean result = false;
		try {
			// Only the code is bound; the date is written into the clause as an int literal. The
			// test is strictly less than, so rows of the given date survive: with dates 3, 4 and 5
			// stored and resp_dwDate 5, the rows of 3 and 4 go.
			int del = mSQLiteDatabase.delete(FENSHI_TABLE, FS_CODE + "=?" + " and " + FS_resp_dwDate + "<" + resp_dwDate,
					new String[] { String.valueOf(fs_code) });

			// false covers both nothing to delete and an exception that was only printed, and
			// callers cannot tell the two apart.
			if (del > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除码表全部分时的数据
	 */
	public boolean deleteFSDataByCode(String fs_code) {
		boolean result = false;
		try {
			// String.valueOf on a null String returns the text "null", so a null code never
			// matches rows whose code is NULL.
			if (mSQLiteDatabase.delete(FENSHI_TABLE, FS_CODE + "=?", new String[] { String.valueOf(fs_code) }) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除指定FS_ID的数据
	 */
	public boolean deleteFSDataByID(int fs_id) {
		boolean result = false;
		try {
			// The id is concatenated into the clause as an int, so no selection args are needed;
			// an id that is not present gives false.
			if (mSQLiteDatabase.delete(FENSHI_TABLE, FS_ID + "=" + fs_id, null) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 清除某个日期前的所有FS数据
	 */
	public boolean deleteFSDataAllByDate(int resp_dwDate) {
		boolean result = false;
		try {
			// Applies the strictly-less-than date cut to every code at once, where
			// deleteFSDataByDate limits it to one code.
			if (mSQLiteDatabase.delete(FENSHI_TABLE, FS_resp_dwDate + "<" + resp_dwDate, null) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除所有FS缓存
	 */
	public boolean deleteFSDataAll() {
		boolean result = false;
		try {
			// A null where clause removes every fenshi row and leaves the other four tables
			// untouched.
			if (mSQLiteDatabase.delete(FENSHI_TABLE, null, null) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 查询KXData符合条件的所有数据
	 * 
	 * @param args
	 *            代码和类型
	 */
	public Cursor queryKXData(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(KXIAN_TABLE + " a ");
		sb.append(" WHERE ");
		// args are the code and the type, in that order; the type column has INTEGER affinity, so
		// a bound "1" matches a stored 1.
		sb.append(" a." + KX_CODE + "=? and a." + KX_TYPE + "=?");
		sb.append(" order by a." + KX_ID + " asc");

		String sql = sb.toString();

		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 查询KXData符合条件的数据
	 * 
	 * @param args
	 *            代码、类型和条数
	 */
	public Cursor queryKXDataByCount(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(KXIAN_TABLE + " a ");
		sb.append(" WHERE ");
		sb.append(" a." + KX_CODE + "=? and a." + KX_TYPE + "=?");
		// The third arg fills LIMIT and must be whole-number text; SQLite treats a negative limit
		// as no limit. Rows are sorted by id ascending, so the limit keeps the oldest inserts:
		// with ids 1 to 5 stored and "3" passed, ids 1, 2 and 3 come back.
		sb.append(" order by a." + KX_ID + " asc limit ?");

		String sql = sb.toString();

		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 查询传入的类型是否有数据
	 * 
	 * @param args
	 *            代码和类型
	 */
	public Cursor isHasKXDataByType(String[] args) {
		// Same one-row data_num count as isHasFSDataAtTime, here over every time of the code and
		// type.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT count(*) as data_num FROM ");
		sb.append(KXIAN_TABLE + " a ");
		sb.append(" WHERE ");
		sb.append(" a." + KX_CODE + "=? and a." + KX_TYPE + "=?");
		String sql = sb.toString();

		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 查询传入的类型和时间是否有数据
	 * 
	 * @param args
	 *            代码、类型和时间
	 */
	public Cursor isHasKXDataByTypeAndTime(String[] args) {
		// args are the code, type and time; a data_num above 0 means updateKXData will find a row
		// to change.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT count(*) as data_num FROM ");
		sb.append(KXIAN_TABLE + " a ");
		sb.append(" WHERE ");
		sb.append(" a." + KX_CODE + "=? and a." + KX_TYPE + "=? and a." + KX_resp_dwTime_s + "=?");
		String sql = sb.toString();

		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 添加KXData数据
	 */
	public long addKXData(String kx_code, int kx_type, int resp_dwTime_s, int resp_nYClose_s, int resp_nOpen_s, int resp_nZgcj_s,
			int resp_nZdcj_s, int resp_nClose_s, int resp_nZdf_s, int resp_nCjje_s, int resp_nCjss_s, int resp_nCcl_s, int resp_nHsl_s,
			int resp_nSyl_s, int resp_nMA1_s, int resp_nMA2_s, int resp_nMA3_s, int resp_nTech1_s, int resp_nTech2_s, int resp_nTech3_s,
			String resp_wsXxgg_s, int resp_nHsj_s, int resp_bFlag_s, int resp_nZd_s) {
		// Appends a bar and returns its kx_id or -1. It does not look for an existing row with the
		// same code, type and time, which isHasKXDataByTypeAndTime can report first.
		ContentValues initialValues = new ContentValues();
		initialValues.put(HuanCunDBUtils.KX_CODE, kx_code);
		initialValues.put(HuanCunDBUtils.KX_TYPE, kx_type);
		initialValues.put(HuanCunDBUtils.KX_resp_dwTime_s, resp_dwTime_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nYClose_s, resp_nYClose_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nOpen_s, resp_nOpen_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZgcj_s, resp_nZgcj_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZdcj_s, resp_nZdcj_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nClose_s, resp_nClose_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZdf_s, resp_nZdf_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nCjje_s, resp_nCjje_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nCjss_s, resp_nCjss_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nCcl_s, resp_nCcl_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nHsl_s, resp_nHsl_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nSyl_s, resp_nSyl_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nMA1_s, resp_nMA1_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nMA2_s, resp_nMA2_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nMA3_s, resp_nMA3_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nTech1_s, resp_nTech1_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nTech2_s, resp_nTech2_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nTech3_s, resp_nTech3_s);
		initialValues.put(HuanCunDBUtils.KX_resp_wsXxgg_s, resp_wsXxgg_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nHsj_s, resp_nHsj_s);
		initialValues.put(HuanCunDBUtils.KX_resp_bFlag_s, resp_bFlag_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZd_s, resp_nZd_s);
		long tempId = mSQLiteDatabase.insert(KXIAN_TABLE, null, initialValues);
		return tempId;
	}

	/**
	 * 更新相同code，kx_type, resp_dwTime_s的数据
	 */
	public long updateKXData(String kx_code, int kx_type, int resp_dwTime_s, int resp_nYClose_s, int resp_nOpen_s, int resp_nZgcj_s,
			int resp_nZdcj_s, int resp_nClose_s, int resp_nZdf_s, int resp_nCjje_s, int resp_nCjss_s, int resp_nCcl_s, int resp_nHsl_s,
			int resp_nSyl_s, int resp_nMA1_s, int resp_nMA2_s, int resp_nMA3_s, int resp_nTech1_s, int resp_nTech2_s, int resp_nTech3_s,
			String resp_wsXxgg_s, int resp_nHsj_s, int resp_bFlag_s, int resp_nZd_s) {

		// Code, type and time stay out of the values because they form the match below and are
		// never changed. Every other column is overwritten, and a null resp_wsXxgg_s becomes NULL.
		ContentValues initialValues = new ContentValues();

		initialValues.put(HuanCunDBUtils.KX_resp_nYClose_s, resp_nYClose_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nOpen_s, resp_nOpen_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZgcj_s, resp_nZgcj_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZdcj_s, resp_nZdcj_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nClose_s, resp_nClose_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZdf_s, resp_nZdf_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nCjje_s, resp_nCjje_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nCjss_s, resp_nCjss_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nCcl_s, resp_nCcl_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nHsl_s, resp_nHsl_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nSyl_s, resp_nSyl_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nMA1_s, resp_nMA1_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nMA2_s, resp_nMA2_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nMA3_s, resp_nMA3_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nTech1_s, resp_nTech1_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nTech2_s, resp_nTech2_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nTech3_s, resp_nTech3_s);
		initialValues.put(HuanCunDBUtils.KX_resp_wsXxgg_s, resp_wsXxgg_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nHsj_s, resp_nHsj_s);
		initialValues.put(HuanCunDBUtils.KX_resp_bFlag_s, resp_bFlag_s);
		initialValues.put(HuanCunDBUtils.KX_resp_nZd_s, resp_nZd_s);
		// Type and time enter the clause as int literals and only the code is bound. The result is
		// the number of changed rows, not an id: 0 when no bar matches, in which case nothing is
		// inserted, and more than 1 when duplicates exist.
		long tempId = mSQLiteDatabase
				.update(KXIAN_TABLE, initialValues, KX_CODE + "=?" + " and " + KX_TYPE + "=" + kx_type + " and "
						+ KX_resp_dwTime_s + "=" + resp_dwTime_s, new String[] { String.valueOf(kx_code) });

		return tempId;
	}

	/**
	 * 删除某一码、某一类中指定ID之前的数据
	 */
	public boolean deleteKXDataByID(String kx_code, int kx_type, int id) {
		boolean result = false;
		try {
			// Removes rows of that code and type whose kx_id is below id, keeping id itself and
			// everything newer. Example: with ids 3 to 10 stored and id 8, rows 3 to 7 go. Because
			// ids grow with each insert, this drops the oldest bars.
			if (mSQLiteDatabase.delete(KXIAN_TABLE, KX_CODE + "=?" + " and " + KX_TYPE + "=" + kx_type + " and "
					+ KX_ID + "<" + id, new String[] { String.valueOf(kx_code) }) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除某一码表的数据
	 */
	public boolean deleteKXDataByCode(String kx_code) {
		boolean result = false;
		try {
			// Covers every type of the code in one call.
			if (mSQLiteDatabase.delete(KXIAN_TABLE, KX_CODE + "=?", new String[] { String.valueOf(kx_code) }) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除全部KX缓存
	 */
	public boolean deleteKXDataAll() {
		boolean result = false;
		try {

			if (mSQLiteDatabase.delete(KXIAN_TABLE, null, null) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 查询InfoData符合条件的所有数据
	 * 
	 * @param args
	 *            如果为null，那就直接查resp_sResourceKey_s_belong为空的项
	 */
	public Cursor queryInfoListData(String[] args) {
		StringBuffer sb = new StringBuffer();
		// A null args array selects top-level entries with IS NULL, because = ? never matches NULL
		// in SQL. Otherwise args holds one containing key, bound to the single ?.
		if (args == null) {
			sb.append("SELECT * FROM ");
			sb.append(INFO_TABLE + " a ");
			sb.append(" WHERE ");
			sb.append(" a." + INFO_resp_sResourceKey_s_belong + " is null" + " order by a." + INFO_ID + " asc");
		} else {
			sb.append("SELECT * FROM ");
			sb.append(INFO_TABLE + " a ");
			sb.append(" WHERE ");
			sb.append(" a." + INFO_resp_sResourceKey_s_belong + " = ?" + " order by a." + INFO_ID + " asc");

		}

		String sql = sb.toString();
		// The IS NULL branch has no placeholder, so the null args array binds nothing.
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;

	}

	/**
	 * 删除InfoData中某一个目录下的所有数据，key为空时删除顶层目录的数据
	 */
	public boolean deleteInfoDataByKey(String key) {
		// Starts true and turns false when no row was deleted or an exception was printed, so an
		// empty directory also reports false.
		boolean result = true;
		try {
			// TextUtils.isEmpty treats null and "" alike, so an empty key deletes rows whose
			// belong is NULL, not rows that store an empty string there.
			if (TextUtils.isEmpty(key)) {
				if (mSQLiteDatabase.delete(INFO_TABLE, INFO_resp_sResourceKey_s_belong + " is null", null) <= 0) {
					result = false;

				}
			} else {
				if (mSQLiteDatabase.delete(INFO_TABLE, INFO_resp_sResourceKey_s_belong + "=?", new String[] { key }) <= 0) {
					result = false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 添加数据进InfoData数据表
	 */

	public long addInfoData(String sResourceKey_s, String sResourceTitle_s, int bResourceType_s, String sResourceKey_s_belong) {
		// Passing null as sResourceKey_s_belong stores NULL, which the IS NULL branches of
		// queryInfoListData and deleteInfoDataByKey match; an empty string is stored as text and
		// is not matched there. Returns the new info_id or -1.
		ContentValues initialValues = new ContentValues();
		initialValues.put(HuanCunDBUtils.INFO_resp_sResourceKey_s, sResourceKey_s);
		initialValues.put(HuanCunDBUtils.INFO_resp_sResourceTitle_s, sResourceTitle_s);
		initialValues.put(HuanCunDBUtils.INFO_resp_bResourceType_s, bResourceType_s);
		initialValues.put(HuanCunDBUtils.INFO_resp_sResourceKey_s_belong, sResourceKey_s_belong);
		long tempId = mSQLiteDatabase.insert(INFO_TABLE, null, initialValues);
		return tempId;
	}

	/**
	 * 删除InfoData数据表全部数据
	 */
	public boolean deleteInfoDataAll() {
		boolean result = false;

		try {
			if (mSQLiteDatabase.delete(INFO_TABLE, null, null) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询F10data表所需数据
	 * 
	 * @param args
	 *            代码
	 */
	public Cursor queryF10Data(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(F10_TABLE + " a ");
		sb.append(" WHERE ");
		// args holds just the code; entries come back in the order addF10Data inserted them.
		sb.append(" a." + F10_CODE + " = ?" + " order by a." + F10_ID + " asc");
		String sql = sb.toString();
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;
	}

	/**
	 * 添加F10目录
	 */
	public long addF10Data(String code, String sResourceKey_s, String sResourceTitle_s, int bResourceType_s) {
		// Inserts a directory entry with count and content still NULL. Nothing stops two rows with
		// the same code and key, and updateF10Content would then update both.
		ContentValues initialValues = new ContentValues();
		initialValues.put(HuanCunDBUtils.F10_resp_sResourceKey_s, sResourceKey_s);
		initialValues.put(HuanCunDBUtils.F10_resp_sResourceTitle_s, sResourceTitle_s);
		initialValues.put(HuanCunDBUtils.F10_resp_bResourceType_s, bResourceType_s);
		initialValues.put(HuanCunDBUtils.F10_CODE, code);
		long tempId = mSQLiteDatabase.insert(F10_TABLE, null, initialValues);
		return tempId;
	}

	/**
	 * 更新F10DATA中某一代码某一目录项的内容
	 */
	public boolean updateF10Content(String code, String key, int count, String content) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(HuanCunDBUtils.F10_resp_dwTotalCount, count);
		initialValues.put(HuanCunDBUtils.F10_resp_sPartialContent, content);

		// Matches code and key, both bound through String.valueOf, so a null becomes the text
		// "null". Every matching row is updated, and true means at least one was. Unlike the
		// delete methods there is no try/catch, so an SQLite exception reaches the caller.
		if (mSQLiteDatabase.update(F10_TABLE, initialValues, F10_CODE + "=?" + " and " + F10_resp_sResourceKey_s + "=?",
				new String[] { String.valueOf(code), String.valueOf(key) }) > 0) {
			return true;
		}

		return false;
	}

	/**
	 * 根据code删除F10目录
	 */
	public boolean deleteF10DataByCode(String code) {
		boolean result = false;
		try {
			// Also drops any content and counts stored by updateF10Content for that code.
			if (mSQLiteDatabase.delete(F10_TABLE, F10_CODE + "=?", new String[] { String.valueOf(code) }) > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除F10表所有数据
	 */
	public boolean deleteF10DataAll() {
		boolean result = false;
		try {
			if (mSQLiteDatabase.delete(F10_TABLE, null, null) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询信息地雷表符合条件的所有数据
	 * 
	 * @param args
	 *            代码
	 */
	public Cursor queryXXDLData(String[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ");
		sb.append(XXDL_TABLE + " a ");
		sb.append(" WHERE ");
		// args holds one code. Rows return in insertion order, not by the text time column.
		sb.append(" a." + XXDL_CODE + " = ?" + " order by a." + XXDL_ID + " asc");
		String sql = sb.toString();
		Cursor c = mSQLiteDatabase.rawQuery(sql, args);
		return c;
	}

	/**
	 * add地雷数据进信息地雷表
	 */
	public long addXXDLData(String code, String time, String index, String title) {
		// All four values are stored as text; returns the new xxdl_id or -1.
		ContentValues initialValues = new ContentValues();
		initialValues.put(HuanCunDBUtils.XXDL_CODE, code);
		initialValues.put(HuanCunDBUtils.XXDL_TIME, time);
		initialValues.put(HuanCunDBUtils.XXDL_INDEX, index);
		initialValues.put(HuanCunDBUtils.XXDL_TITLE, title);
		long tempId = mSQLiteDatabase.insert(XXDL_TABLE, null, initialValues);
		return tempId;
	}

	/**
	 * 删除某一码表的地雷数据
	 */
	public boolean deleteXXDLDataByCode(String code) {
		boolean result = false;
		try {
			if (mSQLiteDatabase.delete(XXDL_TABLE, XXDL_CODE + "=?", new String[] { String.valueOf(code) }) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除所有地雷数据
	 */
	public boolean deleteXXDLDataAll() {
		boolean result = false;
		try {
			if (mSQLiteDatabase.delete(XXDL_TABLE, null, null) > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Hands out the shared handle itself, so statements run on it see the same tables, and closing
	 * it affects every method above. It is null when open failed before getWritableDatabase
	 * returned.
	 */
	public SQLiteDatabase getSQLiteDataBase() {
		return mSQLiteDatabase;
	}

}

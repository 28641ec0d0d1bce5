/*
 * Creates the "KeyBoardElfHK" SQLite database, holding one keyboardelfHK table and a py index, and
 * keeps the SQL text that KeyboardElfDBUtil and KeyboardDBUtil run against that table. The table
 * and index are built in onCreate the first time the file is opened; the version is 1 and
 * onUpgrade does nothing.
 */
package com.fennovik.androidpad.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class KeyboardElfHKSQLiteHelper extends SQLiteOpenHelper {
	private static final String HK_DATABASE_NAME = "KeyBoardElfHK";

	private static final int HK_DATABASE_VERSION = 1;

	public static final String HK_DATA_SELECT = "SELECT stockCode,stockName,py,codeType from keyboardelfHK "
			+ "where (py like ? or stockcode like ?) and marketId=?";

	/**
	 * Both parameters receive the same prefix pattern, one tested against pinyin and one against
	 * code.
	 */
	public static final String HK_DATA_SELECT_ALL = "SELECT stockCode,stockName,py,codeType,marketId from keyboardelfHK "
			+ "where py like ? or stockcode like ?";

	public static final String HK_DATA_INSERT = "INSERT OR REPLACE "
			+ "INTO keyboardelfHK(stockCode,stockName,py,marketId,codeType) "
			+ "values(?,?,?,?,?)";

	public static final String HK_DATA_DELETE = "DELETE FROM keyboardelfHK where stockCode=?";

	/**
	 * The UNIQUE stockCode makes HK_DATA_INSERT replace the existing row for a code instead of
	 * duplicating it.
	 */
	private static final String HK_TABLE_CREATE = "CREATE TABLE if not exists keyboardelfHK"
			+ "(stockCode VARCHAR UNIQUE,stockName VARCHAR,py VARCHAR,marketId INTEGER,codeType INTEGER)";

	/**
	 * The index on py supports the pinyin prefix lookups done by the SELECT statements above.
	 */
	private static final String HK_INDEX_CREATE = "CREATE INDEX index_keyboardelfHK_py "
			+ "ON keyboardelfHK(py)";

	public KeyboardElfHKSQLiteHelper(Context context) {
		super(context, HK_DATABASE_NAME, null, HK_DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(HK_TABLE_CREATE);
		db.execSQL(HK_INDEX_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

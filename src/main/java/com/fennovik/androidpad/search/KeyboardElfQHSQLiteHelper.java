/*
 * Creates the "KeyBoardElfQH" SQLite database with one keyboardelfQH table and a py index, and
 * keeps the statements that KeyboardElfDBUtil (type 2) and KeyboardDBUtil use for it. onCreate
 * builds the table and index when the file is first opened; with version 1 and an empty onUpgrade,
 * the schema is never altered afterwards.
 */
package com.fennovik.androidpad.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class KeyboardElfQHSQLiteHelper extends SQLiteOpenHelper {
	private static final String QH_DATABASE_NAME = "KeyBoardElfQH";

	private static final int QH_DATABASE_VERSION = 1;

	/**
	 * The third parameter is the market ID, bound as a string by KeyboardElfDBUtil.search(String,
	 * int).
	 */
	public static final String QH_DATA_SELECT = "SELECT stockCode,stockName,py,codeType from keyboardelfQH "
			+ "where (py like ? or stockcode like ?) and marketId=?";

	public static final String QH_DATA_SELECT_ALL = "SELECT stockCode,stockName,py,codeType,marketId from keyboardelfQH "
			+ "where py like ? or stockcode like ?";

	public static final String QH_DATA_INSERT = "INSERT OR REPLACE "
			+ "INTO keyboardelfQH(stockCode,stockName,py,marketId,codeType) "
			+ "values(?,?,?,?,?)";

	public static final String QH_DATA_DELETE = "DELETE FROM keyboardelfQH where stockCode=?";

	/**
	 * A UNIQUE stockCode lets QH_DATA_INSERT overwrite a code already stored rather than add a
	 * second row.
	 */
	private static final String QH_TABLE_CREATE = "CREATE TABLE if not exists keyboardelfQH"
			+ "(stockCode VARCHAR UNIQUE,stockName VARCHAR,py VARCHAR,marketId INTEGER,codeType INTEGER)";

	/**
	 * This index on py backs the LIKE prefix searches on pinyin.
	 */
	private static final String QH_INDEX_CREATE = "CREATE INDEX index_keyboardelfQH_py "
			+ "ON keyboardelfQH(py)";

	public KeyboardElfQHSQLiteHelper(Context context) {
		super(context, QH_DATABASE_NAME, null, QH_DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(QH_TABLE_CREATE);
		db.execSQL(QH_INDEX_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * Creates the keyboardelf table and its py index when the database file is first made; later opens
 * use the existing schema.
 */
package com.fennovik.androidpad.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the default KeyBoardElf database and its keyboardelf table (A shares and the other
 * markets), used by type 0 and by the default search.
 */
class KeyboardElfSQLiteHelper extends SQLiteOpenHelper {
	/**
	 * Name of the database file in the app's private storage.
	 */
	private static final String DATABASE_NAME = "KeyBoardElf";

	private static final int DATABASE_VERSION = 1;

	/**
	 * stockCode is UNIQUE, which makes the INSERT OR REPLACE of KeyboardElfDBUtil replace a row
	 * with the same code rather than add a second one.
	 */
	private static final String TABLE_CREATE = "CREATE TABLE if not exists keyboardelf"
			+ "(stockCode VARCHAR UNIQUE,stockName VARCHAR,py VARCHAR,marketId INTEGER,codeType INTEGER)";

	/**
	 * Runs only from onCreate, once per new database file.
	 */
	private static final String INDEX_CREATE = "CREATE INDEX index_keyboardelf_py "
			+ "ON keyboardelf(py)";

	public KeyboardElfSQLiteHelper(Context context) {
		// Passing null uses the default cursor factory.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has to exist before its index can be created.
		db.execSQL(TABLE_CREATE);
		db.execSQL(INDEX_CREATE);
	}

	/**
	 * Empty, so raising the version leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

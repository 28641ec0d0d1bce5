/*
 * Wraps one of three SQLite databases, chosen by a type code, with insert-or-replace,
 * delete-by-code and prefix-search operations. Type 1 selects the HK helper and its SQL, type 2
 * the QH helper, and any other value the base keyboardelf database. Every method switches on the
 * same type, so the helper and the statements always target the same table. add and del use a
 * database passed in from getWdb and leave the transaction and closing to the caller, while both
 * search methods open, read and close the database themselves.
 */
package com.fennovik.androidpad.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennovik.commons.log.Logger;

/**
 * 操作数据库类
 * 
 *
 */
public class KeyboardElfDBUtil {
	private SQLiteOpenHelper sqliteOpenHelper;
	/**
	 * The type is fixed at construction and decides both the helper and every SQL statement.
	 */
	private int type = 0;

	public KeyboardElfDBUtil(Context context, int type) {
		this.type = type;
		// The base helper is created first and replaced only for types 1 and 2, so any other type
		// falls back to it.
		sqliteOpenHelper = new KeyboardElfSQLiteHelper(context);
		switch (this.type) {
		case 1:
			sqliteOpenHelper = new KeyboardElfHKSQLiteHelper(context);
			break;
		case 2:
			sqliteOpenHelper = new KeyboardElfQHSQLiteHelper(context);
			break;
		default:
			break;
		}
	}

	/***
	 * 获得可写数据库
	 */
	public SQLiteDatabase getWdb() {
		// Callers write through this handle. SQLiteOpenHelper.getReadableDatabase normally returns
		// the same database object as getWritableDatabase.
		SQLiteDatabase wDb = sqliteOpenHelper.getReadableDatabase();
		return wDb;
	}

	/**
	 * 添加数据
	 * @param wDb
	 * @param stockCode 代码
	 * @param stockName 名称
	 * @param py 拼音
	 * @param marektId 市场ID
	 * @param codeType 类型
	 */
	public void add(SQLiteDatabase wDb, String[] stockCode, String[] stockName,
			String[] py, short[] marektId, short[] codeType) {
		// The values list marketId before codeType, while the SELECT statements list codeType
		// before marketId.
		String INSERT = "INSERT OR REPLACE INTO keyboardelf(stockCode,stockName,py,marketId,codeType) values(?,?,?,?,?)";
		switch (type) {
		case 1:
			INSERT = KeyboardElfHKSQLiteHelper.HK_DATA_INSERT;
			break;
		case 2:
			INSERT = KeyboardElfQHSQLiteHelper.QH_DATA_INSERT;
			break;
		default:
			break;
		}
		// The five arrays are parallel and indexed up to py's length. A null py adds nothing.
		if (py != null) {
			for (int i = 0; i < py.length; i++) {
				// Pinyin is stored upper-case, for example "pfyh" as "PFYH", so the upper-cased
				// pattern in search(String, int) matches it. With a UNIQUE stockCode, INSERT OR
				// REPLACE overwrites a code that is already present instead of adding a second
				// row.
				wDb.execSQL(INSERT, new Object[] { stockCode[i], stockName[i],
						py[i].toUpperCase(), marektId[i], codeType[i] });
			}
		}
	}

	/**
	 * 根据代码删除数据
	 * @param wDb
	 * @param stockCode 代码
	 */
	public void del(SQLiteDatabase wDb, String[] stockCode) {
		// A null array deletes nothing; each code removes rows by exact stockCode match.
		if (stockCode != null) {
			String DELETE = "DELETE FROM keyboardelf where stockCode=?";
			switch (this.type) {
			case 1:
				// 港股
				DELETE = KeyboardElfHKSQLiteHelper.HK_DATA_DELETE;
				break;
			case 2:
				// 期货
				DELETE = KeyboardElfQHSQLiteHelper.QH_DATA_DELETE;
				break;
			default:
				break;
			}
			if (stockCode != null) {
				for (int i = 0; i < stockCode.length; i++) {
					wDb.execSQL(DELETE, new Object[] { stockCode[i] });
				}
			}
		}
	}

	 /**
	 * 根据类型搜索数据
	 * 
	 * @param py
	 *            搜索字符串
	 * @param wMarketId
	 *            市场类型 
	 * @return result 结果集合
	 */
	public String[][] search(String py, int wMarketId) {
		SQLiteDatabase wDb = null;
		String[][] results = null;
		try {
			wDb = sqliteOpenHelper.getReadableDatabase();
			// Upper-casing matches the upper-case pinyin written by add: "pf" becomes "PF%".
			py = String.format("%s%%", py.toUpperCase());
			wDb.beginTransaction(); 
			Cursor cursor;
			String SELECT = "SELECT stockCode,stockName,py,codeType from keyboardelf where (py like ? or stockcode like ?) and marketId=?";
			switch (type) {
			case 1:
				SELECT = KeyboardElfHKSQLiteHelper.HK_DATA_SELECT;
				break;
			case 2:
				SELECT = KeyboardElfQHSQLiteHelper.QH_DATA_SELECT;
				break;
			default:
				break;
			}
			// The market ID is bound as the third parameter, so rows from other markets are left
			// out.
			cursor = wDb.rawQuery(SELECT, new String[] { py, py,
					String.valueOf(wMarketId) });

			// Four columns per row: code, name, pinyin, codeType.
			results = new String[cursor.getCount()][4];
			int i = 0;
			while (cursor.moveToNext()) {
				results[i][0] = cursor.getString(0);
				results[i][1] = cursor.getString(1);
				results[i][2] = cursor.getString(2);
				results[i][3] = cursor.getString(3);
				i++;
			}
			cursor.close();
		} catch (Exception e) {
			// On failure the error is logged and null is returned.
			Logger.getLogger().e("KeyboardElfDBUtil",
					String.format("%s", "search(marketId)--exception!"));
		} finally {
			wDb.endTransaction();
			wDb.close();
		}
		return results;
	}

	/**
	 * 全部搜索（键盘精灵）
	 * 
	 * @param py
	 *            搜索字符串
	 * @return 
	 */
	public String[][] search(String py) {
		SQLiteDatabase wDb = null;
		try {
			wDb = sqliteOpenHelper.getReadableDatabase();
			py = String.format("%s%%", py);
			wDb.beginTransaction(); 
			Cursor cursor;
			String SELECT_ALL = "SELECT stockCode,stockName,py,codeType,marketId from keyboardelf where py like ? or stockcode like ?";
			switch (this.type) {
			case 1:
				SELECT_ALL = KeyboardElfHKSQLiteHelper.HK_DATA_SELECT_ALL;
				break;
			case 2:
				SELECT_ALL = KeyboardElfQHSQLiteHelper.QH_DATA_SELECT_ALL;
				break;
			default:
				break;
			}
			cursor = wDb.rawQuery(SELECT_ALL, new String[] { py, py });
			// Five columns, with marketId last, matching the layout that KeyboardDBUtil.search
			// returns.
			String[][] results = new String[cursor.getCount()][5];
			int i = 0;
			while (cursor.moveToNext()) {
				results[i][0] = cursor.getString(0);
				results[i][1] = cursor.getString(1);
				results[i][2] = cursor.getString(2);
				results[i][3] = cursor.getString(3);
				results[i][4] = cursor.getString(4);
				i++;
			}
			cursor.close();
			return results;
		} finally {
			wDb.endTransaction();
			wDb.close();
		}
	}
}

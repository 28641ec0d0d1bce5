/*
 * Runs one prefix search across up to three local SQLite databases and merges the matches into one
 * five-column array. The base keyboardelf database is always searched; the HK and QH databases are
 * added only when the "isShowHK" or "isShowQH" resource value equals 1. Rows keep the order base,
 * then HK, then QH. Each call opens the databases, reads every cursor, then closes cursors and
 * databases in finally, so no connection stays open between calls.
 */
package com.fennovik.androidpad.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennovik.commons.android.base.Res;

/**
 * 代码精灵手动搜索,封装数据库数据操作
 */
public class KeyboardDBUtil {
	/**
	 * Each helper owns its own database file; constructing them opens nothing, and the files are
	 * opened on each search.
	 */
	private SQLiteOpenHelper sqliteOpenHelperNormal;
	private SQLiteOpenHelper sqliteOpenHelperHK;
	private SQLiteOpenHelper sqliteOpenHelperQH;

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public KeyboardDBUtil(Context context) {
		sqliteOpenHelperNormal = new KeyboardElfSQLiteHelper(context);
		sqliteOpenHelperHK = new KeyboardElfHKSQLiteHelper(context);
		sqliteOpenHelperQH = new KeyboardElfQHSQLiteHelper(context);
	}

	/**
	 * 代码精灵搜索
	 * @param py 搜索字符串
	 */
	public String[][] search(String py) {
		SQLiteDatabase dbNormal = null;
		SQLiteDatabase dbHK = null; // 港股数据表
		SQLiteDatabase dbQH = null; // 期货数据表

		Cursor cursorNormal = null;
		Cursor cursorHK = null;
		Cursor cursorQH = null;
		String[][] results = null;
		try {
			// Appending % turns LIKE into a prefix match: "60" becomes "60%", and the same pattern
			// is bound for both pinyin and code.
			py = String.format("%s%%", py);
			dbNormal = sqliteOpenHelperNormal.getReadableDatabase();
			dbNormal.beginTransaction(); 
			cursorNormal = dbNormal.rawQuery("SELECT stockCode,stockName,py,codeType,marketId from keyboardelf where py like ? or stockcode like ?", new String[] {
					py, py });
			// Counts are read before any row is copied so the result array can be sized once for
			// every source.
			int count = cursorNormal.getCount();
			// H股
			if(Res.getDimen("isShowHK")==1) {
				dbHK = sqliteOpenHelperHK.getReadableDatabase();
				dbHK.beginTransaction(); 
				cursorHK = dbHK.rawQuery(KeyboardElfHKSQLiteHelper.HK_DATA_SELECT_ALL, new String[] { py,py });
				count += cursorHK.getCount();
			}
			// 期货	
			if(Res.getDimen("isShowQH")==1) {
				dbQH = sqliteOpenHelperQH.getReadableDatabase();
				dbQH.beginTransaction(); 
				cursorQH = dbQH.rawQuery(KeyboardElfQHSQLiteHelper.QH_DATA_SELECT_ALL, new String[] { py,py });
				count += cursorQH.getCount();
			}
			// Columns follow the SELECT order: code, name, pinyin, codeType, marketId. For
			// example, 3 base rows, 2 HK rows and no QH query give a 5 by 5 array.
			results = new String[count][5];
			int i = 0;
			// A股
			while (cursorNormal.moveToNext()) {
				results[i][0] = cursorNormal.getString(0);
				results[i][1] = cursorNormal.getString(1);
				results[i][2] = cursorNormal.getString(2);
				results[i][3] = cursorNormal.getString(3);
				results[i][4] = cursorNormal.getString(4);
				i++;
			}
			// H股
			if (cursorHK != null) {
				// The offset comes from the base cursor count: with 3 base rows, HK rows fill
				// indexes 3 and 4.
				i = cursorNormal.getCount();  // 从A股结束位置开始
				while (cursorHK.moveToNext()) {
					results[i][0] = cursorHK.getString(0);
					results[i][1] = cursorHK.getString(1);
					results[i][2] = cursorHK.getString(2);
					results[i][3] = cursorHK.getString(3);
					results[i][4] = cursorHK.getString(4);
					i++;
				}
			}
			// 期货					
			if (cursorQH != null) {
				// With 3 base and 2 HK rows, QH rows start at index 5; without the HK query they
				// start at 3.
				if(cursorHK != null)
					i = cursorNormal.getCount() + cursorHK.getCount();  // 从H股结束位置开始
				else
					i = cursorNormal.getCount();
				while (cursorQH.moveToNext()) {
					results[i][0] = cursorQH.getString(0);
					results[i][1] = cursorQH.getString(1);
					results[i][2] = cursorQH.getString(2);
					results[i][3] = cursorQH.getString(3);
					results[i][4] = cursorQH.getString(4);
					i++;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleanup has its own try, so a failure while closing is printed and the results are
			// still returned. Each cursor is closed before its database's transaction ends and the
			// database closes.
			try{
			if (cursorNormal != null) {
				cursorNormal.close();
			}
			dbNormal.endTransaction();
			dbNormal.close();
			if(dbHK != null) {
			   if (cursorHK != null) {
				cursorHK.close();
			   }
			   dbHK.endTransaction();
			   dbHK.close();
            }
			if(dbQH != null) {
					if (cursorQH != null) {
					cursorQH.close();
					}
					dbQH.endTransaction();
					dbQH.close();
            }
			 
			}catch(Exception e){
					e.printStackTrace();
			}
		}
		return results;
	}
}

/*
 * Caches market data in local database tables through the HuanCunDBUtils singleton, keyed by a
 * code string: minute rows (FS), K-line rows (KX), info list rows, F10 rows and XXDL rows. Each
 * query method reads a Cursor and turns it into a JSONObject that holds a row count plus one
 * parallel array per column, so index i in every array belongs to the same row. The FS and K-line
 * add paths first run a count query for the same key, so a row that already exists is not inserted
 * again. Most wrappers catch exceptions, print the stack trace and return -1, false or an empty
 * JSONObject instead of throwing.
 */
package com.fennovik.androidpad.utils.dbutil;

import android.database.Cursor;
import android.text.TextUtils;

import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;
import com.fennovik.commons.netformwork.ANetMsg;

import org.json.JSONObject;

/**
 * 缓存数据库操作类
 * 
 */
public class HuanCunDao {

	/**
	 * 单例
	 */
	private static HuanCunDao instance = null;

	/**
	 * Lazily creates the one shared instance on first call. The method is synchronized so two
	 * threads calling it at once cannot each build an instance. The class keeps no other state, so
	 * every call goes straight through to HuanCunDBUtils.getInstance().
	 */
	public synchronized static HuanCunDao getInstance() {
		if (instance == null) {
			instance = new HuanCunDao();
		}
		return instance;
	}

	/**
	 * 查询分时缓存数据
	 * 
	 * @param fs_code
	 * @param resp_dwDate
	 * @return
	 */
	public JSONObject queryFSData(String fs_code, int resp_dwDate) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			
			// Selection arguments are strings, in the order code then date, so the int date is
			// converted with String.valueOf.
			String[] selectionArgs = new String[] { fs_code,String.valueOf(resp_dwDate) };
			Cursor cursor = HuanCunDBUtils.getInstance().queryFSData(selectionArgs);
			
			// The row count is read before iterating so every array can be sized once, and the
			// same number is returned under resp_wFSDataCount.
			int resp_wFSDataCount = cursor.getCount();
			jsonObject.put("resp_wFSDataCount", resp_wFSDataCount);

			int[] fs_id = new int[resp_wFSDataCount];
			int[] resp_nTime_s = new int[resp_wFSDataCount];
			int[] resp_nZjcj_s = new int[resp_wFSDataCount];
			int[] resp_nZdf_s = new int[resp_wFSDataCount];
			int[] resp_nCjss_s = new int[resp_wFSDataCount];
			int[] resp_nCjje_s = new int[resp_wFSDataCount];
			int[] resp_nCjjj_s = new int[resp_wFSDataCount];
			String[] resp_sXxgg_s = new String[resp_wFSDataCount];
			int[] resp_nCcl_s = new int[resp_wFSDataCount];
			int[] resp_nLb_s = new int[resp_wFSDataCount];
			int[] resp_zNum = new int[resp_wFSDataCount];
			int[] resp_dNum = new int[resp_wFSDataCount];

			// i is the write position shared by all twelve arrays; it advances once per cursor row
			// so each array keeps the cursor's row order.
			int i = 0;
			while (cursor.moveToNext()) {
				// Columns are looked up by name on every row; if a name is not in the result,
				// getColumnIndex gives -1, the getter throws, and the catch below returns an empty
				// object.
				int fs_id_tmp = cursor.getInt(cursor.getColumnIndex("fs_id"));
				int resp_nTime_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nTime_s"));
				int resp_nZjcj_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nZjcj_s"));
				int resp_nZdf_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nZdf_s"));
				int resp_nCjss_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nCjss_s"));
				int resp_nCjje_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nCjje_s"));
				int resp_nCjjj_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nCjjj_s"));
				String resp_sXxgg_s_tmp = cursor.getString(cursor.getColumnIndex("resp_sXxgg_s"));
				int resp_nCcl_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nCcl_s"));
				int resp_nLb_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nLb_s"));
				int resp_zNum_tmp = cursor.getInt(cursor.getColumnIndex("resp_zNum"));
				int resp_dNum_tmp = cursor.getInt(cursor.getColumnIndex("resp_dNum"));

				// Guards the array index against the cursor yielding more rows than getCount
				// reported; with a count of 3, only rows 0, 1 and 2 are stored.
				if (i < resp_wFSDataCount) {
					fs_id[i] = fs_id_tmp;
					resp_nTime_s[i] = resp_nTime_s_tmp;
					resp_nZjcj_s[i] = resp_nZjcj_s_tmp;
					resp_nZdf_s[i] = resp_nZdf_s_tmp;
					resp_nCjss_s[i] = resp_nCjss_s_tmp;
					resp_nCjje_s[i] = resp_nCjje_s_tmp;
					resp_nCjjj_s[i] = resp_nCjjj_s_tmp;
					resp_sXxgg_s[i] = resp_sXxgg_s_tmp;
					resp_nCcl_s[i] = resp_nCcl_s_tmp;
					resp_nLb_s[i] = resp_nLb_s_tmp;
					resp_zNum[i] = resp_zNum_tmp;
					resp_dNum[i] = resp_dNum_tmp;
				}
				i++;
			}

			// Each array is stored under the same name as its column, so callers read the values
			// back with those keys and match entries by index.
			jsonObject.put("fs_id", fs_id);
			jsonObject.put("resp_nTime_s", resp_nTime_s);
			jsonObject.put("resp_nZjcj_s", resp_nZjcj_s);
			jsonObject.put("resp_nZdf_s", resp_nZdf_s);
			jsonObject.put("resp_nCjss_s", resp_nCjss_s);
			jsonObject.put("resp_nCjje_s", resp_nCjje_s);
			jsonObject.put("resp_nCjjj_s", resp_nCjjj_s);
			jsonObject.put("resp_sXxgg_s", resp_sXxgg_s);
			jsonObject.put("resp_nCcl_s", resp_nCcl_s);
			jsonObject.put("resp_nLb_s", resp_nLb_s);
			jsonObject.put("resp_zNum", resp_zNum);
			jsonObject.put("resp_dNum", resp_dNum);

			// The cursor is closed only after all rows have been copied into the arrays.
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A partly filled object is replaced by an empty one, so on failure callers find no
			// resp_wFSDataCount key and optInt reads it as 0.
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}

	/**
	 * 查询股票的某一天最大的分钟ID
	 * 
	 * @param fs_code
	 * @param resp_dwDate
	 * @return
	 */
	public int queryMaxIdFSDataAtDate(String fs_code, int resp_dwDate) {
		// Stays 0 when the query returns no rows; otherwise the loop leaves the value from the
		// last row read.
		int max_fs_id = 0;
		String[] selectionArgs = new String[] { fs_code,
				String.valueOf(resp_dwDate) };
		Cursor cursor = HuanCunDBUtils.getInstance().queryMaxIdFSDataAtDate(
				selectionArgs);
		while (cursor.moveToNext()) {
			max_fs_id = cursor.getInt(cursor.getColumnIndex("max_fs_id"));
		}
		cursor.close();
		return max_fs_id;
	}

	/**
	 * 判断缓存中是否有分时数据，true有false无
	 * 
	 * @param fs_code
	 * @param resp_dwDate
	 * @return
	 */
	public boolean isHasFSData(String fs_code, int resp_dwDate) {

		boolean isHas = false;
		try {
			// Runs the full minute query and uses only its count, so the cost is that of reading
			// every row for the code and date.
			JSONObject fsData = queryFSData(fs_code, resp_dwDate);
			int count = fsData.optInt("resp_wFSDataCount");
			// A count of 0, including the 0 that optInt gives for the empty object returned on
			// error, means no cached data.
			if (count <= 0) {
				isHas = false;
			} else {
				isHas = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHas;
	}

	/**
	 * 判断缓存中是否有当前分钟的数据,返回条数
	 * 
	 * @param code
	 * @param resp_dwDate
	 * @param resp_nTime_s
	 * @return
	 */
	public int isHasFSDataAtTime(String code, int resp_dwDate, int resp_nTime_s) {
		// Stays 0 when the cursor is empty; the loop keeps data_num from the last row, which is
		// expected to be a single count row.
		int itemcount = 0;
		// Three string arguments in the order code, date, time.
		String[] selectionArgs = new String[] { code,
				String.valueOf(resp_dwDate), String.valueOf(resp_nTime_s) };
		Cursor cursor = HuanCunDBUtils.getInstance().isHasFSDataAtTime(
				selectionArgs);
		while (cursor.moveToNext()) {
			itemcount = cursor.getInt(cursor.getColumnIndex("data_num"));
		}
		cursor.close();
		return itemcount;
	}

	/**
	 * 添加分时数据，只保存偶数分钟且缓存中尚无的数据
	 * 
	 * @param fs_code
	 * @param resp_dwDate
	 * @param resp_nTime_s
	 * @param resp_nZjcj_s
	 * @param resp_nZdf_s
	 * @param resp_nCjss_s
	 * @param resp_nCjje_s
	 * @param resp_nCjjj_s
	 * @param resp_sXxgg_s
	 * @param resp_nCcl_s
	 * @param resp_nLb_s
	 * @param resp_zNum
	 * @param resp_dNum
	 * @return
	 */
	public long addFSData(String fs_code, int resp_dwDate, int resp_nTime_s,
			int resp_nZjcj_s, int resp_nZdf_s, int resp_nCjss_s,
			int resp_nCjje_s, int resp_nCjjj_s, String resp_sXxgg_s,
			int resp_nCcl_s, int resp_nLb_s, int resp_zNum, int resp_dNum) {
		// -1 is returned when the time is odd, when a row for the same code, date and time already
		// exists, or when an exception is caught.
		long tempId = -1;
		try {
			// Only even time values are cached; for example 931 has its low bit set and is
			// skipped, while 932 is passed on to the existence check.
			if (isEven(resp_nTime_s)) {
				// The count query prevents a second row for the same code, date and time, so
				// calling this twice with the same values inserts once.
				int count = isHasFSDataAtTime(fs_code, resp_dwDate, resp_nTime_s);
				if(count<=0){
					tempId = HuanCunDBUtils.getInstance().addFSData(
							fs_code, resp_dwDate, resp_nTime_s, resp_nZjcj_s, resp_nZdf_s,
							resp_nCjss_s, resp_nCjje_s, resp_nCjjj_s, resp_sXxgg_s,
							resp_nCcl_s, resp_nLb_s, resp_zNum, resp_dNum);		
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempId;
	}

	/**
	 * 判断是否为偶数
	 * 
	 * @param i
	 * @return true：偶数，false：奇数
	 */
	public static boolean isEven(int i) {

		// Tests the lowest bit, which in two's complement also works for negatives: -3 & 1 is 1,
		// so odd, and -4 & 1 is 0, so even.
		return (i & 1) == 0;
	}

	/**
	 * 根据日期删除分时数据
	 * 
	 * @param fs_code
	 * @param resp_dwDate
	 * @return
	 */
	public boolean deleteFSDataByDate(String fs_code, int resp_dwDate) {
		boolean isDeleted = false;
		try {
			// false is returned both when the helper reports false and when it throws, so callers
			// cannot tell a failed delete from an error.
			isDeleted = HuanCunDBUtils.getInstance().deleteFSDataByDate(
					fs_code, resp_dwDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 根据标签删除分时数据
	 * 
	 * @param fs_code
	 * @return
	 */
	public boolean deleteFSDataByCode(String fs_code) {
		boolean isDeleted = false;
		try {
			// Removes the rows for this code in every date, as opposed to deleteFSDataByDate,
			// which also needs the date.
			isDeleted = HuanCunDBUtils.getInstance()
					.deleteFSDataByCode(fs_code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 根据ID删除分时数据
	 * 
	 * @param fs_id
	 * @return
	 */
	public boolean deleteFSDataByID(int fs_id) {
		boolean isDeleted = false;
		try {
			isDeleted = HuanCunDBUtils.getInstance().deleteFSDataByID(fs_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 根据日期删除所有股票的分时数据
	 * 
	 * @param resp_dwDate
	 * @return
	 */
	public boolean deleteFSDataAllByDate(int resp_dwDate) {
		boolean isDeleted = false;
		try {
			// Takes only a date, so it removes that date's rows for every code.
			isDeleted = HuanCunDBUtils.getInstance().deleteFSDataAllByDate(
					resp_dwDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 删除分时表的所有数据
	 * 
	 * @return
	 */
	public boolean deleteFSDataAll() {
		boolean isDeleted = false;
		try {
			// Clears the whole minute table; deleteAllCache calls the helper's version of this
			// directly.
			isDeleted = HuanCunDBUtils.getInstance().deleteFSDataAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 查询K线数据
	 * 
	 * @param kx_code
	 * @param kx_type
	 * @param kxItemCount
	 * @return
	 */
	public JSONObject queryKXData(String kx_code, int kx_type,int kxItemCount) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			
			// The item count is passed as the third string selection argument, after the code and
			// type.
			String[] selectionArgs = new String[] { kx_code,String.valueOf(kx_type),String.valueOf(kxItemCount) };
			Cursor cursor = HuanCunDBUtils.getInstance().queryKXDataByCount(selectionArgs);
			
			// Row count taken before reading, sizing all twenty-three arrays and returned under
			// resp_wKXDataCount.
			int resp_wKXDataCount = cursor.getCount();
			jsonObject.put("resp_wKXDataCount", resp_wKXDataCount);
			
			int[] kx_id = new int[resp_wKXDataCount];
			int[] resp_dwTime_s = new int[resp_wKXDataCount];
			int[] resp_nYClose_s = new int[resp_wKXDataCount];
			int[] resp_nOpen_s = new int[resp_wKXDataCount];
			int[] resp_nZgcj_s = new int[resp_wKXDataCount];
			int[] resp_nZdcj_s = new int[resp_wKXDataCount];
			int[] resp_nClose_s = new int[resp_wKXDataCount];
			int[] resp_nZdf_s = new int[resp_wKXDataCount];
			int[] resp_nCjje_s = new int[resp_wKXDataCount];
			int[] resp_nCjss_s = new int[resp_wKXDataCount];
			int[] resp_nCcl_s = new int[resp_wKXDataCount];
			int[] resp_nHsl_s = new int[resp_wKXDataCount];
			int[] resp_nSyl_s = new int[resp_wKXDataCount];
			int[] resp_nMA1_s = new int[resp_wKXDataCount];
			int[] resp_nMA2_s = new int[resp_wKXDataCount];
			int[] resp_nMA3_s = new int[resp_wKXDataCount];
			int[] resp_nTech1_s = new int[resp_wKXDataCount];
			int[] resp_nTech2_s = new int[resp_wKXDataCount];
			int[] resp_nTech3_s = new int[resp_wKXDataCount];
			String[] resp_wsXxgg_s = new String[resp_wKXDataCount];
			int[] resp_nHsj_s = new int[resp_wKXDataCount];
			byte[] resp_bFlag_s = new byte[resp_wKXDataCount];
			int[] resp_nZd_s = new int[resp_wKXDataCount];
			
			int i = 0;
			while (cursor.moveToNext()) {				
				int kx_id_tmp = cursor.getInt(cursor.getColumnIndex("kx_id"));
				int resp_dwTime_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_dwTime_s"));
				int resp_nYClose_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nYClose_s"));
				int resp_nOpen_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nOpen_s"));
				int resp_nZgcj_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nZgcj_s"));
				int resp_nZdcj_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nZdcj_s"));
				int resp_nClose_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nClose_s"));
				int resp_nZdf_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nZdf_s"));
				int resp_nCjje_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nCjje_s"));
				int resp_nCjss_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nCjss_s"));
				int resp_nCcl_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nCcl_s"));
				int resp_nHsl_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nHsl_s"));
				int resp_nSyl_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nSyl_s"));
				int resp_nMA1_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nMA1_s"));
				int resp_nMA2_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nMA2_s"));
				int resp_nMA3_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nMA3_s"));
				int resp_nTech1_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nTech1_s"));
				int resp_nTech2_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nTech2_s"));
				int resp_nTech3_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nTech3_s"));
				String resp_wsXxgg_s_tmp = cursor.getString(cursor.getColumnIndex("resp_wsXxgg_s"));
				int resp_nHsj_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nHsj_s"));
				// The flag column is read as an int and narrowed to a byte at storage time.
				int resp_bFlag_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_bFlag_s"));
				int resp_nZd_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_nZd_s"));

				// Same bound as in the minute query: indexes past the reported count are read but
				// not stored.
				if (i < resp_wKXDataCount) {
					kx_id[i] = kx_id_tmp;
					resp_dwTime_s[i] = resp_dwTime_s_tmp;
					resp_nYClose_s[i] = resp_nYClose_s_tmp;
					resp_nOpen_s[i] = resp_nOpen_s_tmp;
					resp_nZgcj_s[i] = resp_nZgcj_s_tmp;
					resp_nZdcj_s[i] = resp_nZdcj_s_tmp;
					resp_nClose_s[i] = resp_nClose_s_tmp;
					resp_nZdf_s[i] = resp_nZdf_s_tmp;
					resp_nCjje_s[i] = resp_nCjje_s_tmp;
					resp_nCjss_s[i] = resp_nCjss_s_tmp;
					resp_nCcl_s[i] = resp_nCcl_s_tmp;
					resp_nHsl_s[i] = resp_nHsl_s_tmp;
					resp_nSyl_s[i] = resp_nSyl_s_tmp;
					resp_nMA1_s[i] = resp_nMA1_s_tmp;
					resp_nMA2_s[i] = resp_nMA2_s_tmp;
					resp_nMA3_s[i] = resp_nMA3_s_tmp;
					resp_nTech1_s[i] = resp_nTech1_s_tmp;
					resp_nTech2_s[i] = resp_nTech2_s_tmp;
					resp_nTech3_s[i] = resp_nTech3_s_tmp;
					resp_wsXxgg_s[i] = resp_wsXxgg_s_tmp;
					resp_nHsj_s[i] = resp_nHsj_s_tmp;
					// The cast keeps only the low eight bits, so a stored value of 200 comes back
					// as -56; values from -128 to 127 are unchanged.
					resp_bFlag_s[i] = (byte) resp_bFlag_s_tmp;
					resp_nZd_s[i] = resp_nZd_s_tmp;
				}
				i++;
			}

			
			// Keys match the column names, except that the result is reached through
			// resp_wKXDataCount for the count.
			jsonObject.put("kx_id", kx_id);
			jsonObject.put("resp_dwTime_s", resp_dwTime_s);
			jsonObject.put("resp_nYClose_s", resp_nYClose_s);
			jsonObject.put("resp_nOpen_s", resp_nOpen_s);
			jsonObject.put("resp_nZgcj_s", resp_nZgcj_s);
			jsonObject.put("resp_nZdcj_s", resp_nZdcj_s);
			jsonObject.put("resp_nClose_s", resp_nClose_s);
			jsonObject.put("resp_nZdf_s", resp_nZdf_s);
			jsonObject.put("resp_nCjje_s", resp_nCjje_s);
			jsonObject.put("resp_nCjss_s", resp_nCjss_s);
			jsonObject.put("resp_nCcl_s", resp_nCcl_s);
			jsonObject.put("resp_nHsl_s", resp_nHsl_s);
			jsonObject.put("resp_nSyl_s", resp_nSyl_s);
			jsonObject.put("resp_nMA1_s", resp_nMA1_s);
			jsonObject.put("resp_nMA2_s", resp_nMA2_s);
			jsonObject.put("resp_nMA3_s", resp_nMA3_s);
			jsonObject.put("resp_nTech1_s", resp_nTech1_s);
			jsonObject.put("resp_nTech2_s", resp_nTech2_s);
			jsonObject.put("resp_nTech3_s", resp_nTech3_s);
			jsonObject.put("resp_wsXxgg_s", resp_wsXxgg_s);
			jsonObject.put("resp_nHsj_s", resp_nHsj_s);
			jsonObject.put("resp_bFlag_s", resp_bFlag_s);
			jsonObject.put("resp_nZd_s", resp_nZd_s);
			
			// Closed after the arrays are filled; on error the catch returns an empty object, so
			// optInt on the count key yields 0.
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}

	/**
	 * 判断缓存中是否有该类型的K线数据
	 * 
	 * @param code
	 * @param kx_type
	 * @return true有false无
	 */
	public boolean isHasKXData(String code,int kx_type) {
		// Stays false on an exception, so an error reads the same as having no cached rows of this
		// type.
		boolean isHasKXData=false;
		int itemcount = 0;
		try{
			String[] selectionArgs = new String[] { code,String.valueOf(kx_type) };
			Cursor cursor = HuanCunDBUtils.getInstance().isHasKXDataByType(selectionArgs);
			while (cursor.moveToNext()) {
				// Keeps data_num from the last row; a value of 0, or no row at all, makes the
				// result false.
				itemcount = cursor.getInt(cursor.getColumnIndex("data_num"));
			}
			cursor.close();
			isHasKXData = itemcount >0 ? true : false;
		}catch(Exception e){
			e.printStackTrace();
		}
		return isHasKXData;
	}

	/**
	 * 判断缓存中是否有该类型、该时间的K线数据,返回条数
	 * 
	 * @param code
	 * @param kx_type
	 * @param resp_dwTime_s
	 * @return
	 */
	public int isHasKXDataByTypeAndTime(String code, int kx_type,int resp_dwTime_s) {
		int itemcount = 0;
		// Three string arguments in the order code, type, time.
		String[] selectionArgs = new String[] { code,String.valueOf(kx_type),String.valueOf(resp_dwTime_s) };
		Cursor cursor = HuanCunDBUtils.getInstance().isHasKXDataByTypeAndTime(selectionArgs);
		while (cursor.moveToNext()) {
			itemcount = cursor.getInt(cursor.getColumnIndex("data_num"));
		}
		cursor.close();
		return itemcount;
	}

	/**
	 * 保存K线数据，已有的按时间更新，没有的添加
	 * @param kx_code
	 * @param kx_type
	 * @param msg
	 */
	public void addKXData(String kx_code, int kx_type,ANetMsg msg) 
	{
		// Inserts new K-line rows and updates ones already cached, inside a single database
		// transaction so that the whole message is written together.
		HuanCunDBUtils dbutil = HuanCunDBUtils.getInstance();
		try 
		{
			// All writes below share this transaction; nothing is committed until
			// setTransactionSuccessful and endTransaction run.
			dbutil.getSQLiteDataBase().beginTransaction();
			// Only an HQKXZHMsg leads to writes here; for any other message the transaction is
			// committed with no changes.
			if(msg instanceof HQKXZHMsg){
				HQKXZHMsg m = (HQKXZHMsg) msg;
				if(m.resp_wKXDataCount>0)
				{
					// resp_wKXDataCount is the loop bound, so each response array in the message
					// must hold at least that many entries.
					for(int i=0;i<m.resp_wKXDataCount;i++)
					{
						// A row with the same code, type and time decides between insert and
						// update; for example, a time that is already cached is overwritten with
						// the new values instead of being added again.
						if(isHasKXDataByTypeAndTime(kx_code, kx_type, m.resp_dwTime_s[i])<=0)
						{
							// Calls the helper directly rather than this class's addKXData, so no
							// second existence check is run for the row.
							dbutil.addKXData(kx_code, kx_type, m.resp_dwTime_s[i], m.resp_nYClose_s[i], m.resp_nOpen_s[i], m.resp_nZgcj_s[i], m.resp_nZdcj_s[i], m.resp_nClose_s[i],
									m.resp_nZdf_s[i],m.resp_nCjje_s[i],m.resp_nCjss_s[i],m.resp_nCcl_s[i],m.resp_nHsl_s[i],m.resp_nSyl_s[i],m.resp_nMA1_s[i],m.resp_nMA2_s[i],
									m.resp_nMA3_s[i],m.resp_nTech1_s[i],m.resp_nTech2_s[i],m.resp_nTech3_s[i],m.resp_wsXxgg_s[i],m.resp_nHsj_s[i],m.resp_bFlag_s[i],m.resp_nZd_s[i]);
						}else{
							dbutil.updateKXData(kx_code, kx_type, m.resp_dwTime_s[i], m.resp_nYClose_s[i], m.resp_nOpen_s[i], m.resp_nZgcj_s[i], m.resp_nZdcj_s[i], m.resp_nClose_s[i],
									m.resp_nZdf_s[i],m.resp_nCjje_s[i],m.resp_nCjss_s[i],m.resp_nCcl_s[i],m.resp_nHsl_s[i],m.resp_nSyl_s[i],m.resp_nMA1_s[i],m.resp_nMA2_s[i],
									m.resp_nMA3_s[i],m.resp_nTech1_s[i],m.resp_nTech2_s[i],m.resp_nTech3_s[i],m.resp_wsXxgg_s[i],m.resp_nHsj_s[i],m.resp_bFlag_s[i],m.resp_nZd_s[i]);
						}
					}
				}
			 }else if(msg instanceof HQQHKXZHMsg){
				 HQQHKXZHMsg m = (HQQHKXZHMsg) msg;
				 
			 }
			// Marks the transaction successful, so the following endTransaction commits every
			// insert and update from the loop.
			dbutil.getSQLiteDataBase().setTransactionSuccessful();
			dbutil.getSQLiteDataBase().endTransaction();
		} catch (Exception e) 
		{
			// Ending without setTransactionSuccessful rolls back all rows written so far for this
			// message, as SQLiteDatabase transactions do.
			dbutil.getSQLiteDataBase().endTransaction();
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加K线数据
	 * 
	 * @param kx_code
	 * @param kx_type
	 * @param resp_dwTime_s
	 * @param resp_nYClose_s
	 * @param resp_nOpen_s
	 * @param resp_nZgcj_s
	 * @param resp_nZdcj_s
	 * @param resp_nClose_s
	 * @param resp_nZdf_s
	 * @param resp_nCjje_s
	 * @param resp_nCjss_s
	 * @param resp_nCcl_s
	 * @param resp_nHsl_s
	 * @param resp_nSyl_s
	 * @param resp_nMA1_s
	 * @param resp_nMA2_s
	 * @param resp_nMA3_s
	 * @param resp_nTech1_s
	 * @param resp_nTech2_s
	 * @param resp_nTech3_s
	 * @param resp_wsXxgg_s
	 * @param resp_nHsj_s
	 * @param resp_bFlag_s
	 * @param resp_nZd_s
	 * @return
	 */
	public long addKXData(String kx_code, int kx_type, int resp_dwTime_s,
			int resp_nYClose_s, int resp_nOpen_s, int resp_nZgcj_s,
			int resp_nZdcj_s, int resp_nClose_s, int resp_nZdf_s,
			int resp_nCjje_s, int resp_nCjss_s, int resp_nCcl_s,
			int resp_nHsl_s, int resp_nSyl_s, int resp_nMA1_s, int resp_nMA2_s,
			int resp_nMA3_s, int resp_nTech1_s, int resp_nTech2_s,
			int resp_nTech3_s, String resp_wsXxgg_s, int resp_nHsj_s,
			int resp_bFlag_s, int resp_nZd_s) {
		// -1 is returned when a row with the same code, type and time already exists, or when an
		// exception is caught.
		long tempId = -1;
		try{
			// Unlike the message-based addKXData, an existing row is left unchanged here rather
			// than updated.
			if (isHasKXDataByTypeAndTime(kx_code, kx_type, resp_dwTime_s)<=0) {
				tempId = HuanCunDBUtils.getInstance().addKXData(kx_code, kx_type,
						resp_dwTime_s, resp_nYClose_s, resp_nOpen_s, resp_nZgcj_s,
						resp_nZdcj_s, resp_nClose_s, resp_nZdf_s, resp_nCjje_s,
						resp_nCjss_s, resp_nCcl_s, resp_nHsl_s, resp_nSyl_s,
						resp_nMA1_s, resp_nMA2_s, resp_nMA3_s, resp_nTech1_s,
						resp_nTech2_s, resp_nTech3_s, resp_wsXxgg_s, resp_nHsj_s,
						resp_bFlag_s, resp_nZd_s);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return tempId;
	}

	/**
	 * 根据标签删除K线数据
	 * 
	 * @param kx_code
	 * @return
	 */
	public boolean deleteKXDataByCode(String kx_code) {
		boolean isDeleted = false;
		try {
			isDeleted = HuanCunDBUtils.getInstance().deleteKXDataByCode(kx_code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 根据ID删除K线数据
	 * 
	 * @param kx_code
	 * @param kx_type
	 * @param kx_id
	 * @return
	 */
	public boolean deleteKXDataByID(String kx_code, int kx_type, int kx_id) {
		boolean isDeleted = false;
		try {
			// Needs code, type and id together to pick the row.
			isDeleted = HuanCunDBUtils.getInstance().deleteKXDataByID(kx_code, kx_type,
					kx_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 删除K线表的所有数据
	 * 
	 * @return
	 */
	public boolean deleteKXDataAll() {
		boolean isDeleted = false;
		try {
			// Clears the whole K-line table for every code and type.
			isDeleted = HuanCunDBUtils.getInstance().deleteKXDataAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 查询提示消息数据
	 * 
	 * @param resource_key_s
	 *            当取值为空时，查询所有
	 * @return
	 */
	public JSONObject queryInfoListData(String resource_key_s) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			
			// TextUtils.isEmpty is true for both null and "", so either value sends null selection
			// arguments, which the comment above describes as querying all rows.
			String[] selectionArgs = null;
			if(TextUtils.isEmpty(resource_key_s)){
				selectionArgs = null;
			}
			else{
				selectionArgs =  new String[] { resource_key_s};
			}
			Cursor cursor = HuanCunDBUtils.getInstance().queryInfoListData(
					selectionArgs);
			
			int count = cursor.getCount();
			// The row count is returned under resp_dwTotalCount.
			jsonObject.put("resp_dwTotalCount", count);

			String[] resp_sResourceKey_s = new String[count];
			String[] resp_sResourceTitle_s = new String[count];
			byte[] resp_bResourceType_s = new byte[count];
			String[] resp_sResourceKey_s_belong = new String[count];
			
			int i = 0;
			while (cursor.moveToNext()) {
				
				String resp_sResourceKey_s_tmp = cursor.getString(cursor.getColumnIndex("resp_sResourceKey_s"));
				String resp_sResourceTitle_s_tmp = cursor.getString(cursor.getColumnIndex("resp_sResourceTitle_s"));
				// The type is read as an int and narrowed to a byte below, keeping only its low
				// eight bits.
				int resp_bResourceType_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_bResourceType_s"));
				String resp_sResourceKey_s_belong_tmp = cursor.getString(cursor.getColumnIndex("resp_sResourceKey_s_belong"));
			
				// Same bound as the other queries: only the first count rows are stored.
				if (i < count) {
					resp_sResourceKey_s[i] = resp_sResourceKey_s_tmp;
					resp_sResourceTitle_s[i] = resp_sResourceTitle_s_tmp;
					resp_bResourceType_s[i] = (byte) resp_bResourceType_s_tmp;
					resp_sResourceKey_s_belong[i] = resp_sResourceKey_s_belong_tmp;					
				}

				i++;
			}

			
			// Keys match the column names, so callers use the same strings to read each array.
			jsonObject.put("resp_sResourceKey_s", resp_sResourceKey_s);
			jsonObject.put("resp_sResourceTitle_s", resp_sResourceTitle_s);
			jsonObject.put("resp_bResourceType_s", resp_bResourceType_s);
			jsonObject.put("resp_sResourceKey_s_belong", resp_sResourceKey_s_belong);
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}
	

	
	/**
	 * 根据资讯类型删除提示消息数据
	 * 
	 * @param resp_sResourceKey_s
	 * @return
	 */
	public boolean deleteInfoDataByKey(String resp_sResourceKey_s)
	{
		boolean isDeleted = false;
		try {
			// false on exception as well as when the helper reports nothing was deleted.
			isDeleted = HuanCunDBUtils.getInstance().deleteInfoDataByKey(resp_sResourceKey_s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	
	/**
	 * 添加提示消息数据
	 * @param resp_sResourceKey_s
	 * @param resp_sResourceTitle_s
	 * @param resp_bResourceType_s
	 * @param resp_sResourceKey_s_belong
	 * @return
	 */
	public long addInfoData(String resp_sResourceKey_s,String resp_sResourceTitle_s,int resp_bResourceType_s,String resp_sResourceKey_s_belong) 
	{
		// No existence check is made, unlike the minute and K-line adds; whether duplicates are
		// allowed is left to the helper.
		long tempId = -1;
		try{
			tempId = HuanCunDBUtils.getInstance().addInfoData(resp_sResourceKey_s,resp_sResourceTitle_s,resp_bResourceType_s,resp_sResourceKey_s_belong);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return tempId;
	}

	
	/**
	 * 删除所有提示消息数据
	 * @return
	 */
	public boolean deleteInfoDataAll()
	{
		boolean isDeleted = false;
		try {
			// Clears every info row regardless of key.
			isDeleted = HuanCunDBUtils.getInstance().deleteInfoDataAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}
	
	/**
	 * 查询F10数据
	 * @param code
	 * @return
	 */
	public JSONObject queryF10Data(String code)
	{
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			
			String[] selectionArgs =  new String[] { code};			
			// Takes one selection argument, the code.
			Cursor cursor = HuanCunDBUtils.getInstance().queryF10Data(selectionArgs);
			
			int count = cursor.getCount();
			// Top-level resp_dwTotalCount holds the number of rows returned.
			jsonObject.put("resp_dwTotalCount", count);

			String[] resp_sResourceKey_s = new String[count];
			String[] resp_sResourceTitle_s = new String[count];
			byte[] resp_bResourceType_s = new byte[count];
			int[] resp_content_count = new int[count];
			String[] resp_sPartialContent=new String[count];
			
			int i = 0;
			while (cursor.moveToNext()) {
				
				String resp_sResourceKey_s_tmp = cursor.getString(cursor.getColumnIndex("resp_sResourceKey_s"));
				String resp_sResourceTitle_s_tmp = cursor.getString(cursor.getColumnIndex("resp_sResourceTitle_s"));
				int resp_bResourceType_s_tmp = cursor.getInt(cursor.getColumnIndex("resp_bResourceType_s"));
				// The per-row column named resp_dwTotalCount is copied into resp_content_count, so
				// the same name means the row count at the top level and a per-row value inside
				// the array.
				int resp_content_count_tmp= cursor.getInt(cursor.getColumnIndex("resp_dwTotalCount"));
				String resp__sPartialContent_tmp= cursor.getString(cursor.getColumnIndex("resp_sPartialContent"));
			
				if (i < count) {
					resp_sResourceKey_s[i] = resp_sResourceKey_s_tmp;
					resp_sResourceTitle_s[i] = resp_sResourceTitle_s_tmp;
					// Narrowed to a byte, keeping only the low eight bits of the stored int.
					resp_bResourceType_s[i] = (byte) resp_bResourceType_s_tmp;
					resp_content_count[i]= resp_content_count_tmp;
					resp_sPartialContent[i]=resp__sPartialContent_tmp;
				}

				i++;
			}

			// Five arrays are returned; their length equals the row count stored above.
			jsonObject.put("resp_sResourceKey_s", resp_sResourceKey_s);
			jsonObject.put("resp_sResourceTitle_s", resp_sResourceTitle_s);
			jsonObject.put("resp_bResourceType_s", resp_bResourceType_s);
			jsonObject.put("resp_content_count", resp_content_count);
			jsonObject.put("resp_sPartialContent", resp_sPartialContent);
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}
	
	
	/**
	 * 添加F10数据 
	 * @param code
	 * @param resp_sResourceKey_s
	 * @param resp_sResourceTitle_s
	 * @param resp_bResourceType_s
	 * @return
	 */
	public long addF10Data(String code,String resp_sResourceKey_s,String resp_sResourceTitle_s,int resp_bResourceType_s) 
	{
		long tempId = -1;
		try{
			// Inserts the key, title and type only; the content count and partial content are set
			// afterwards through updateF10Content.
			tempId = HuanCunDBUtils.getInstance().addF10Data(code, resp_sResourceKey_s,resp_sResourceTitle_s,resp_bResourceType_s);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return tempId;
	}
	
	/**
	 * f10内容更新
	 * @param code
	 * @param resp_sResourceKey_s
	 * @param resp_content_count
	 * @param resp_sPartialContent
	 * @return
	 */
	public boolean updateF10Content(String code,String resp_sResourceKey_s,int resp_content_count,String resp_sPartialContent)
	{
		boolean isUpdated= false;
		try{
			// Sets the content fields on the row found by code and key; false is returned on
			// exception.
			isUpdated =HuanCunDBUtils.getInstance().updateF10Content(code, resp_sResourceKey_s, resp_content_count, resp_sPartialContent);
		}catch (Exception e){
			e.printStackTrace();
		}
		return isUpdated;
	}

	
	/**
	 * 删除标签下的F10数据
	 * @param code
	 * @return
	 */
	public boolean deleteF10DataByCode(String code)
	{
		boolean isDeleted = false;
		try {
			// Clears every F10 row stored for this code.
			isDeleted = HuanCunDBUtils.getInstance().deleteF10DataByCode(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	
	/**
	 * 删除所有F10数据
	 * @return
	 */
	public boolean deleteF10DataAll()
	{
		boolean isDeleted = false;
		try {
			// Clears the whole F10 table for every code.
			isDeleted = HuanCunDBUtils.getInstance().deleteF10DataAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	
	/**
	 * 查询消息栏数据
	 * @param code
	 * @return
	 */
	public JSONObject queryXXDLData(String code)
	{
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			
			String[] selectionArgs =  new String[] { code};			
			// Takes one selection argument, the code.
			Cursor cursor = HuanCunDBUtils.getInstance().queryXXDLData(selectionArgs);
			
			int count = cursor.getCount();
			// The row count is returned under resp_wNum.
			jsonObject.put("resp_wNum", count);
			String[] resp_sTime = new String[count];
			String[] resp_sIndex=new String[count];
			String[] resp_sTitle = new String[count];
			
			int i = 0;
			while (cursor.moveToNext()) {
				
				// Column names differ from the result keys: xxdl_time, xxdl_index and xxdl_title
				// are returned as resp_sTime, resp_sIndex and resp_sTitle.
				String resp_sTime_tmp = cursor.getString(cursor.getColumnIndex("xxdl_time"));
				String resp_sIndex_tmp = cursor.getString(cursor.getColumnIndex("xxdl_index"));
				String resp_sTitle_tmp = cursor.getString(cursor.getColumnIndex("xxdl_title"));
			
				// Only the first count rows are stored, as in the other queries.
				if (i < count) {
					resp_sTime[i] = resp_sTime_tmp;
					resp_sIndex[i] = resp_sIndex_tmp;
					resp_sTitle[i] = resp_sTitle_tmp;
				}

				i++;
			}

			// All three arrays share one index per row, in cursor order.
			jsonObject.put("resp_sTime", resp_sTime);
			jsonObject.put("resp_sIndex", resp_sIndex);
			jsonObject.put("resp_sTitle", resp_sTitle);
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = new JSONObject();
		}
		return jsonObject;
	}
	
	/**
	 * 添加消息栏数据 
	 * @param code
	 * @param time
	 * @param index
	 * @param title
	 * @return
	 */
	public long addXXDLData(String code,String time, String index, String title) 
	{
		long tempId = -1;
		try{
			// Stores the strings as given; no existence check is made before insert.
			tempId = HuanCunDBUtils.getInstance().addXXDLData(code, time, index, title);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return tempId;
	}
	
	/**
	 * 删除标签下的消息栏数据
	 * @param code
	 * @return
	 */
	public boolean deleteXXDLDataByCode(String code)
	{
		boolean isDeleted = false;
		try {
			// Clears every XXDL row stored for this code.
			isDeleted = HuanCunDBUtils.getInstance().deleteXXDLDataByCode(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	
	/**
	 * 删除所有消息栏数据
	 * @return
	 */
	public boolean deleteXXDLDataAll()
	{
		boolean isDeleted = false;
		try {
			// Clears the whole XXDL table for every code.
			isDeleted = HuanCunDBUtils.getInstance().deleteXXDLDataAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}
	
	/**
	 * 清除所有缓存
	 */
	public void deleteAllCache(){
		// Clears the F10, info, XXDL, minute and K-line tables in that order under one try block
		// without a transaction, so if one call throws, the calls after it are not run and the
		// tables already cleared stay empty; the helper's return values are not checked.
		try{
			HuanCunDBUtils.getInstance().deleteF10DataAll();
			HuanCunDBUtils.getInstance().deleteInfoDataAll();
			HuanCunDBUtils.getInstance().deleteXXDLDataAll();
			HuanCunDBUtils.getInstance().deleteFSDataAll();
			HuanCunDBUtils.getInstance().deleteKXDataAll();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

/*
 * Keeps the user's watchlist as one comma-separated string of stock codes in memory, loaded from
 * the DAO's group "1" record and written back by save(). getInstance() and getMyCodes() reload
 * that string from the database on every call, so an addCode or delCode made without saving is
 * lost at the next such call. The editing methods change the string and most then call save(),
 * which stamps a fresh version and inserts or updates the record. save() clears isEdit while some
 * edits set it, and a counter wrapping at 10 tracks edits.
 */
package com.fennovik.androidpad.utils;

import android.text.TextUtils;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

import java.util.Calendar;
import java.util.Date;

public class MyStockCodesUtil {
	private static MyStockCodesUtil instance = new MyStockCodesUtil();
	private Logger log = Logger.getLogger();
	private String mycodes = "";
	private boolean hasUsingUpdate;
	private boolean isEdit;
	private int editCount = 0;
	private boolean isDownloaded = false;
	
	public static MyStockCodesUtil getInstance(){

		// Reloads mycodes from the database before handing out the shared instance, discarding
		// unsaved in-memory changes.
		instance.initMyCodes();
		return instance;
	}

	/**
	 * 获取我的自选数据
	 */
	private void initMyCodes()
	{
			initStockCodes();
	}

	/**
	 * 从数据库读取自选股代码
	 */
	public void initStockCodes(){
		KDSDao dao = KDSDao.getInstance();
		// Group code "1" is the watchlist record that save() also writes.
		this.mycodes = dao.queryStockGroupByGroupCode("1").optString("codes");
	}
	
	public String getMyCodes(){
		initMyCodes();
		return mycodes;
	}
	public boolean isUsingUpdate(){
		return hasUsingUpdate;
	}
	public void update(){
		hasUsingUpdate = false;
	}
	
	public boolean addCodeWithShowMsg(String code) {
		boolean isAdd = addCode(code, true);
		if (isAdd) {
			Sys.showMessage("添加成功！");
		}
		else {
			Sys.showMessage("已存在你的自选股票中！");
		}
		return isAdd;
	}
	
	public boolean isExistCode(String code) {
		// Tests by a text search in the joined string; a null or empty code returns false before
		// any search.
		return !StringUtils.isEmpty(code) && mycodes.indexOf(code) >= 0;
		
	}
	/**
	 * 把一个股票代码添加到我的自选
	 * @param code
	 * @param isSave
	 */
	public boolean addCode(String code, boolean isSave){
		boolean result = true;
		// The check is a text search in the joined string; when the code is found nothing changes
		// and false is returned.
		boolean isExsit = mycodes.indexOf(code) >= 0 ? true : false;
		if(!isExsit){
			if(!StringUtils.isEmpty(mycodes)){
				// Example: "600000" plus code 000001 becomes "600000,000001"; an empty list takes
				// the code alone, so no leading comma appears.
				mycodes +=","+code;
			}else{
				mycodes=code;
			}
			if (isSave) {
				save();
			}
			isEdit = true;
			// The counter moves by two here, once directly and once inside editCount(), which
			// wraps it to 0 on reaching 10.
			editCount++;
			editCount();
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * 设置我的自选股票
	 * @param codes
	 */
	public void setCodes(String[] codes){
		// Joins the array with commas; an empty array gives an empty string and a one-element
		// array gives no comma.
		String str_codes = "";
		for(int i=0;i<codes.length;i++){
			if(i>0){
				str_codes +=","+codes[i];
			}else{
				str_codes = codes[i];
			}
		}
		mycodes = str_codes;
		save();
		log.e("MyStockCodesUtil", String.format("mycodes=%s",mycodes));
		// isEdit is set after save(), so it stays true even though the list is stored.
		isEdit = true;
	}
	
	public boolean isEditState() {
		return isEdit;
	}
	
	public void initAllCode() {
		mycodes = "999999,399001";
		save();
	}
	
	public void delAllCode() {
		mycodes = "";
		save();
		Sys.showMessage("删除成功！");
	}
	
	/**
	 * 删除一个股票代码从我的自选
	 * @param code
	 * @param isSave
	 */
	public boolean delCode(String code, boolean isSave, boolean showmsg){
		boolean result = true;
		if (code == null || "".equals(code)) {
			result = false;
		} else {
			// Removal drops every list entry equal to the code, together with its separator.
			// Deleting 000001 from "600000,000001" leaves "600000".
			int index = mycodes.indexOf(code);
			if (index > -1) { // 把一个股票代码删除
				String[] parts = split(mycodes, ",");
				StringBuilder kept = new StringBuilder();
				for (String part : parts) {
					if (!part.equals(code)) {
						if (kept.length() > 0) {
							kept.append(",");
						}
						kept.append(part);
					}
				}
				mycodes = kept.toString();
				if (isSave) {
					save();
				} else {
					// Without saving, isEdit marks that the in-memory list differs from the stored
					// one.
					isEdit = true;
				}
				editCount();
				if (showmsg) {
					Sys.showMessage("删除成功！");
				}
			} else {
				result = false;
			}
		}
		return result;
	}
	
	public int moveCodeList(int s, boolean isUp, int itemCount) {
		// Moving the first entry up or the last entry down leaves the list as is and returns the
		// same position; itemCount is expected to match the number of stored codes.
		if((isUp == true && s == 0) || (isUp == false && s == itemCount-1)) {
			return s;
		}
		
		String sp = ",";
		String[] codes = split(mycodes, sp);
		int toIndex;
		if (isUp) {
			toIndex = s - 1;
		} else {
			toIndex = s + 1;
		}
		
		if (toIndex >= itemCount) {
			toIndex = itemCount -1;
		}
		if (toIndex < 0){
			toIndex = 0;
		}
		
		// Swaps with the neighbour: for "a,b,c" with s=2 and isUp, toIndex is 1 and the list
		// becomes "a,c,b"; the new position is returned so the caller can follow the moved row.
		String tmp = codes[s];
		codes[s] = codes[toIndex];
		codes[toIndex] = tmp;
		
		// Rebuilds the string from the swapped array; s must index an existing entry.
		mycodes = codes[0];
		for (int i = 1; i < codes.length; i++) {
			mycodes = mycodes + sp + codes[i];
		}
		editCount();
		save();
		return toIndex;
	}
	
	public void mergeCode(String stockCodes) {
		// Example: local "600000" merged with "600000,000001" becomes "600000,000001"; entries are
		// compared whole, against the list as it was before merging.
		String[] list = split(stockCodes, ",");
		String[] locallist = split(mycodes, ",");
		
		for(int i=0;i<list.length;i++) {
			boolean has = false;
			for(int j=0;j<locallist.length;j++) {
				if(list[i].equals(locallist[j])) {
					has = true;
					break;
				}
			}

			if (!has) {
				if (mycodes == null || mycodes.length() == 0) {
					mycodes = list[i];
				} else {
					mycodes += "," + list[i];
				}
			}
		}
		
		save();
	}
	
	public void setMyCodes(String codes) {
		mycodes = codes;
		save();
	}

	/**
	 * 保存到数据库
	 */
	public void save() {
		// The version is the local time shifted by TimerInterval.time_chazhi, formatted from year
		// down to second.
		long localTime = Calendar.getInstance().getTime().getTime();
		long dealTime = localTime + TimerInterval.time_chazhi;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dealTime);
		Date d = calendar.getTime();
		String version = DateUtils.format_YYYYMMDDHHMMSS(d);
		KDSDao dao = KDSDao.getInstance();
		// An empty stored version means no record exists yet, so one is added; otherwise the
		// existing record is updated.
		if (TextUtils.isEmpty(dao.queryStockGroupByGroupCode("1").optString("version"))) {
			dao.addMyStockCodeGroup(mycodes, "", version, "1", "我的自选");
		} else {
			dao.updateMyStockCode("1", mycodes, "", version);
		}
		isEdit = false;
	}
	
	private void editCount() {
		editCount++;
		// Keeps the counter in 0..9: at 9 it rises to 10 and resets to 0.
		if (editCount >= 10) {
			editCount = 0;
		}
	}
	
	public boolean isDownloaded() {
		return isDownloaded;
	}
	// 是否达到最大值
	private int maxCount = 100;
	public boolean isMaxCount(){
		// Without a comma the list has at most one entry, so only lists with at least maxCount
		// (100) entries report true.
		boolean hasComa = mycodes.indexOf(",") != -1;
		boolean sean = false;
		if (hasComa){
			// The split uses the current list first; getInstance() then also reloads mycodes from
			// the database.
			if(mycodes.split(",").length >= getInstance().maxCount){
				sean = true;
			}
			
		}

		return sean;
	}
	
	private String[] split(String text, String expression) {
		// TextUtils.split returns an empty array for an empty string, unlike String.split, so an
		// empty list has no entries.
		return TextUtils.split(text, expression);
	}
	
}

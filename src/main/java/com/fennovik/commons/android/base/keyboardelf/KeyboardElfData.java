/*
 * Holds keyboard entries keyed by code together with the last update date; the TreeMap keeps
 * iteration in code order, which fixes the order save writes.
 */
package com.fennovik.commons.android.base.keyboardelf;

import java.util.Map;
import java.util.TreeMap;

public class KeyboardElfData {
	
	public Map<String, KeyboardCodeData> keyboardcodelist = new TreeMap<String, KeyboardCodeData>();
	/** 数据更新日期 */
	public int mUpdateDate=0;
	
	public KeyboardCodeData get(String strCode){
		KeyboardCodeData tmp=keyboardcodelist.get(strCode);
		return tmp;
	}
	

}

/*
 * Holds alert data shared across screens through one eagerly created instance: a map of lists of
 * string arrays and a refresh flag.
 */
package com.fennovik.androidpad.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理预警模块的数据
 */
public class YJManageUtil {
	private static YJManageUtil instance = new YJManageUtil();
	/**
	 * 盈警定制的map集合
	 */
	private Map<String, List<String[]>> yjdzMap = new HashMap<String, List<String[]>>();
	// 存储盈警定制的股票代码
	private Map<String, Integer> yjdzStockCodes = new HashMap<String, Integer>();
	// 判断预警刷新数值
	private static boolean isRefreshAlerts = false;
	
	public static YJManageUtil getInstance() {
		return instance;
	}
	
	public void setYJDZMap(Map<String, List<String[]>> map) {
		// The map is stored by reference, so later changes by the caller show through
		// getYJDZMap().
		this.yjdzMap = map;
	}
	
	public Map<String, List<String[]>> getYJDZMap() {
		return this.yjdzMap;
	}
	
	public void setIsRefreshAlerts(boolean isRefresh){
		isRefreshAlerts = isRefresh;
	}

	public boolean getIsRefreshAlerts(){
		return isRefreshAlerts;
	}

}

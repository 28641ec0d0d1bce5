/*
 * Static fields shared across screens: stock-detail base data, the stock list message, the current
 * stock name, and cached detail data with its count.
 */
package com.fennovik.androidpad.data;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;

public class PageDataMgr {
	public static KFloat kfZrsp;// 启动股票详细界面的 基准数据，用于页面控件初始化前需要数据，但页面有请求获取数据
	public static XXHQLBMsg hqlbMsg;//股票列表数据
	public static String stockName;//当前查看明细的股票名称
	
	/**
	 * 缓存的明细数据（包括委托买卖档和逐笔成交分价数据（折线图））
	 */
	public static int mxCount;
	public static int mingxidata[][];
	}

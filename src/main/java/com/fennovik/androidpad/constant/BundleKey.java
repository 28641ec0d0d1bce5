/*
 * Holds the string keys under which values are put into and read from the Bundle passed between
 * screens. Several stored strings differ from the constant names (COOR_X is "POSITION_X",
 * YJSZ_FINISH is "YJ_FINISH", MAIN_MENU_FLAG is "MAIN_FLAG"), so both sides must use the constant
 * rather than a literal.
 */
package com.fennovik.androidpad.constant;

/**
 *  功能说明： 主要封装跳转的时候kvarray的常数值
 */
public interface BundleKey {
	//详情页面代码
	String STOCK_CODE    = "STOCK_CODE";//股票代码
	String STOCK_MARKET  = "STOCK_MARKET";//市场标识
	String STOCK_TYPE    = "STOCK_TYPE";//品种类型
	String CMD_VERSION   = "cmd_verion";//cmd&version
	String ZX_EDIT_FLAG  = "ZX_EDIT_FLAG";//自选是否进入编辑模式的标志位
	String TRADE_MENU_ID = "TRADE_MENU_ID";//交易菜单栏ID
	String CUR_STOCK_CODE = "CUR_STOCK_CODE";//当前股票代码
	String CUR_STOCK_NAME = "CUR_STOCK_NAME";//当前股票名称
	
	String MAIN_TITLE = "MAIN_TITLE";//主标题
	String MODULE_TITLE = "MODULE_TITLE";//右侧主标题
	
	String HQ_PAGE_INDEX = "HQ_PAGE_INDEX";   // 行情模块
	String IACT_ICON_ID = "IACT_ICON_ID"; //跳转到IACT模板页面
	String IACT_NAME_ID = "IACT_NAME_ID";
	String HQ_ABC_LINKAGE="HQ_ABC_LINKAGE";//行情ABC的联动
	
	
	String STOCK_NAME = "STOCK_NAME";
	String STOCK_PRICE = "STOCK_PRICE";
	
	String STOCK_SORT = "STOCK_SORT";

	
	
	//K线周期
	String KLINE_CYCLE_TYPE = "KLINE_CYCLE_TYPE";
	String KLINE_CYCLE_NAME = "KLINE_CYCLE_NAME";
	
	//当前位置
	String COOR_X    = "POSITION_X"; 
	String COOR_Y    = "POSITION_Y"; 
			
	//推送下发的文字内容
	String PUSH_CONTENT = "PUSH_CONTENT";
	
	String TRADE_LIST_FLAG = "TRADE_LIST_FLAG";
	
	String SITE_SET_TYPE="SITE_SET_TYPE";//交易网络站点设置类型
	
	
	
	String TRADE_ZQHG_ZYLX = "TRADE_ZQHG_ZYLX";
	String TRADE_STOCK_CODE = "TRADE_STOCK_CODE";
	String TRADE_STOCK_NAME = "TRADE_STOCK_NAME";
	String TRADE_STOCK_PRICE = "TRADE_STOCK_PRICE";
	String TRADE_BUY_SALE = "TRADE_BUY_SALE";
	String YJSZ_FINISH = "YJ_FINISH";			
	String BK_CODE = "BK_CODE";
	
	String ZX_REFRESH_ALERTS = "ZX_REFRESH_ALERTS";
	
	//左右切换标识
	String MAIN_MENU_FLAG = "MAIN_FLAG";
}

/*
 * Defines string identifiers for fund trading menu items in two sets. The upper-case JJYYWT_
 * constants each hold their own name as value and cover subscription, purchase, redemption, cancel
 * and queries. The lower-case jj_ values cover order and trade queries, orders, regular
 * investment, short-term products, conversion, dividend settings, shares, account opening and
 * exit.
 */
package com.fennovik.androidpad.constant;

/**
 *  功能说明： 基金菜单常量
 */
public class JJMenuConst {
	
	public static final String JJYYWT_RENGOU        = "JJYYWT_RENGOU";//"认购";
	public static final String JJYYWT_SHENGOU       = "JJYYWT_SHENGOU";//"申购";
	public static final String JJYYWT_SHUHUI        = "JJYYWT_SHUHUI";//"赎回";
	public static final String JJYYWT_CHEDAN        = "JJYYWT_CHEDAN";//"撤单";
	public static final String JJYYWT_WEITUOCHAXUN  = "JJYYWT_WEITUOCHAXUN";//"委托查询";
	public static final String JJYYWT_JJXINXICHAXUN = "JJYYWT_JJXINXICHAXUN";//"基金信息查询";
	 

	public final static String JJ_WEITUOCHAXUN 	     = "jj_weituochaxun";//委托查询
	public final static String JJ_CHENGJIAOCHAXUN 	 = "jj_chengjiaochaxun";//成交查询
	public final static String JJ_LISHIWEITUOCHAXUN  = "jj_lishiweituochaxun";//历史委托查询
	public final static String JJ_LISHICHENGJIAOCHAXUN  = "jj_lishichengjiaochaxun";//历史成交查询
	public final static String JJ_RENGOU 			 = "jj_rengou";//认购
	public final static String JJ_SHENGOU 			 = "jj_shengou";//申购
	public final static String JJ_SHUHUI 			 = "jj_shuhui";//赎回
	public final static String JJ_CHEDAN 			 = "jj_chedan";//撤单
	public final static String JJ_DINGTOU 			 = "jj_dingtou";//定投外部
	public final static String JJ_DINGSHIDINGTOU 	 = "jj_dingshidingtou";//定投内部
	public final static String JJ_DUANQILICAI 		 = "jj_duanqilicai";//短期理财
	public final static String JJ_ZHUANHUAN 		 = "jj_zhuanhuan";//转换
	public final static String JJ_FENHONG 			 = "jj_fenhong";//分红方式设置
	public final static String JJ_FENE 				 = "jj_fene";//查询份额
	public final static String JJ_KAIHU 			 = "jj_kaihu";//开户
	/**
	 * Unlike the rest of this set, the value "jj_tcjj" is not a lower-case copy of the constant
	 * name.
	 */
	public final static String JJ_EXITJY 			 = "jj_tcjj";//退出交易
	public final static String JJ_JIJINDAIMA          = "jj_jijindaima";//基金定投 基金代码 var.
	public final static String JJ_DINGTOU_NEW          = "jj_dingtou_new";//基金定投与基金定投查询 var.
	public final static String JJ_DINGSHU          = "jj_dingshu";//基金定投查询 var.

}

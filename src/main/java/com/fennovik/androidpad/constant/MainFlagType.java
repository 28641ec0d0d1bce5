/*
 * Defines int codes that pick screens and sub-pages: first a block of main-screen codes, then
 * separate groups for ETF, domestic funds, ordinary and margin queries, LOF, new-share queries,
 * repurchase and quote transfer. Because this is an interface, every field is implicitly public
 * static final. Codes are unique only inside the main-screen block. The smaller groups restart
 * near 0 and reuse one another's numbers, so a value only has meaning together with the group it
 * came from.
 */
package com.fennovik.androidpad.constant;

/**
 * <p>Title: 主界面Type用</p>
 *
 */
public interface MainFlagType {
	/** 分析界面 */
	public static final int MAIN_FLAG_ZIXUAN = 0;// 自选
	public static final int MAIN_FLAG_HISTORY = 1;// 历史
	public static final int MAIN_FLAG_ZHISHU = 2;// 指数
	public static final int MAIN_FLAG_BANKUAI = 3;// 板块--二级指标列表
	/**
	 * The value 13 is listed beside MAIN_FLAG_BANKUAI (3), although numerically it comes after 12.
	 * The main block uses every number from 0 to 28 exactly once, so the next free main-screen
	 * code is 29.
	 */
	public static final int MAIN_FLAG_BANKUAI_PARENT = 13;// 板块//一级指标+二级指标树
	public static final int MAIN_FLAG_PAIMING = 4;// 排名--二级指标列表
	public static final int MAIN_FLAG_GANGGU = 5;
	public static final int MAIN_FLAG_ZIXUN = 6;// 资讯
	public static final int MAIN_FLAG_IM = 7;
	public static final int MAIN_FLAG_DGTL = 23;
	public static final int MAIN_FLAG_TZZBH = 24;
	public static final int MAIN_FLAG_WEB = 8;
	public static final int MAIN_FLAG_GGWEB = 25;
	public static final int MAIN_FLAG_ZRTJR = 27;// 转融通借入
	public static final int MAIN_FLAG_ZRTCJ = 26;// 转融通出借
	public static final int MAIN_FLAG_JJYYWT = 28;
	/** 交易界面 */
	public static final int MAIN_FLAG_JIAOYI = 9;// 交易
	/** 菜单 */
	public static final int MAIN_FLAG_JIJIN = 10;// 基金
	public static final int MAIN_FLAG_QIHUO = 11;// 期货
	public static final int MAIN_FLAG_RONGZI = 12;// 两融
	public static final int MAIN_FLAG_SYSTEM_SET=14;//系统设置
	public static final int MAIN_FLAG_VIDEO=15;
	public static final int MAIN_FLAG_YJSZ=16;
	public static final int MAIN_FLAG_QUANQIUZHISHU=17;
	public static final int MAIN_FLAG_WAIHUI=18;
	public static final int MAIN_FLAG_BJZR=19;//报价转让
	public static final int MAIN_FLAG_LCCP=20;
	public static final int MAIN_FLAG_CLJJ=21;//存量基金
	public static final int MAIN_FLAG_ZONGHEPAIMING=22;//综合排名

	/**
	 *  ETF**/
	public static final int MAIN_FLAG_ETF_SG=0;//ETF单笔申购
	public static final int MAIN_FLAG_ETF_SH=1;//ETF单笔赎回

	public static final int MAIN_FLAG_FUND_NET_QUERY = 0;//境内基金-净值估值查询
	public static final int MAIN_FLAG_FUND_WEITUO_QUERY = 1;//境内基金-当日委托查询
	public static final int MAIN_FLAG_FUND_HIS_WEITUO_QUERY = 2;//境内基金-历史委托查询
	public static final int MAIN_FLAG_FUND_CHENGJIAO_QUERY = 3;//境内基金-当日成交查询
	public static final int MAIN_FLAG_FUND_HIS_CHENGJIAO_QUERY = 4;//境内基金-历史成交查询
	public static final int MAIN_FLAG_FUND_ACCOUNT_QUERY = 5;//境内基金-代销基金账户查询
	public static final int MAIN_FLAG_FUND_CODE_QUERY = 6;
	public static final int MAIN_FLAG_FUND_DINGTOU_QUERY = 7;//境内基金-定投协议查询
	public static final int MAIN_FLAG_FUND_DINGSHU_QUERY = 8;//境内基金-定赎协议查询
	public static final int MAIN_FLAG_FUND_DQLC_QUERY = 9;

	/**
	 * These fund trade-page codes reuse 0 and 2 to 4 from the fund query list just above; for
	 * example, MAIN_FLAG_FUND_RG_QUERY and MAIN_FLAG_FUND_HIS_WEITUO_QUERY are both 2.
	 */
	public static final int MAIN_FLAG_FUND_RG_QUERY = 2;//境内基金-单笔认购
	public static final int MAIN_FLAG_FUND_SG_QUERY = 3;//境内基金-单笔申购
	public static final int MAIN_FLAG_FUND_SH_QUERY = 4;//境内基金-单笔赎回
	public static final int MAIN_FLAG_FUND_ASSETS_QUERY = 0;//境内基金-资产查询

	public static final int MAIN_FLAG_CHICANG_QUERY = 0;//持仓查询
	public static final int MAIN_FLAG_WEITUO_QUERY = 1;//委托查询
	/**
	 * MAIN_FLAG_BUY has the same value (1) as MAIN_FLAG_WEITUO_QUERY,
	 * MAIN_FLAG_WEITUO_CHEDAN_CHAXUN and MAIN_FLAG_CHENGJIAO_QUERY. MAIN_FLAG_SALE has the same
	 * value (2) as the two history codes.
	 */
	public static final int MAIN_FLAG_BUY = 1;
	public static final int MAIN_FLAG_SALE = 2;
	public static final int MAIN_FLAG_WEITUO_CHEDAN_CHAXUN = 1;//委托撤单查询
	public static final int MAIN_FLAG_WEITUO_HIS_QUERY = 2;//历史委托
	public static final int MAIN_FLAG_CHENGJIAO_QUERY = 1;//当日成交
	public static final int MAIN_FLAG_ChENGJIAO_HIS_QUERY = 2;//历史成交

	/**
	 * The margin block repeats the ordinary block's numbers, except that it has no cancel-order
	 * code, and it adds MAIN_FLAG_RZRQ_WEITUO_CHAXUN = 3.
	 */
	public static final int MAIN_FLAG_RZRQ_CHICANG_QUERY = 0;//融资融券-持仓查询
	public static final int MAIN_FLAG_RZRQ_WEITUO_QUERY = 1;//融资融券-委托查询
	public static final int MAIN_FLAG_RZRQ_BUY = 1;//融资融券-融资买入
	public static final int MAIN_FLAG_RZRQ_SALE = 2;//融资融券-融券卖出
	public static final int MAIN_FLAG_RZRQ_WEITUO_HIS_QUERY = 2;//融资融券-历史委托
	public static final int MAIN_FLAG_RZRQ_CHENGJIAO_QUERY = 1;//融资融券-当日成交
	public static final int MAIN_FLAG_RZRQ_ChENGJIAO_HIS_QUERY = 2;//融资融券-历史成交
	public static final int MAIN_FLAG_RZRQ_WEITUO_CHAXUN = 3;

	/**
	 * There are two LOF sets: merge, subscribe and redeem as 0, 1, 2, and initial subscription and
	 * split as 0, 1. As a result, MAIN_FLAG_LOF_JJHB and MAIN_FLAG_LOF_JJRG are both 0.
	 */
	public static final int MAIN_FLAG_LOF_JJHB = 0;//基金合并
	public static final int MAIN_FLAG_LOF_JJSG = 1;//基金申购
	public static final int MAIN_FLAG_LOF_JJSH = 2;//基金赎回
	public static final int MAIN_FLAG_LOF_JJRG = 0;//基金认购
	public static final int MAIN_FLAG_LOF_JJFC = 1;//基金分拆


	public static final int MAIN_FLAG_PEIHAO_QUERY = 1;//新股配号查询
	public static final int MAIN_FLAG_ZHONGQIAN_QUERY = 2;//新股中签查询


	/**
	 * The repurchase codes use 2 to 4, and each group gives these numbers its own meaning; for
	 * example, 3 is MAIN_FLAG_BJHG_BZXZ, MAIN_FLAG_BJHG_WEITUO_QUERY and
	 * MAIN_FLAG_BJHG_CHENGJIAO_QUERY.
	 */
	public static final int MAIN_FLAG_BJHG_BZXZ = 3	;
	public static final int MAIN_FLAG_BJHG_WDQCX =2;//未到期查询
	public static final int MAIN_FLAG_BJHG_TQGH =4;//提前购回


	public static final int MAIN_FLAG_BJHG_WEITUO_CHEDAN_CHAXUN = 2;//委托撤单
	public static final int MAIN_FLAG_BJHG_WEITUO_QUERY = 3;//委托查询
	public static final int MAIN_FLAG_BJHG_WEITUO_HIS_QUERY = 4;//历史委托

	public static final int MAIN_FLAG_BJHG_CHENGJIAO_QUERY = 3;//当日成交
	public static final int MAIN_FLAG_BJHG_CHENGJIAO_HIS_QUERY = 4;//历史成交


	/**
	 * The quote-transfer order pages below use 3 to 8, so the query codes 3, 5 and 6 have the same
	 * values as MAIN_FLAG_BJZR_YXMR, MAIN_FLAG_BJZR_CJMR and MAIN_FLAG_BJZR_CJMC.
	 */
	public static final int MAIN_FLAG_BJZR_WEITUO_CHEDAN_QUERY = 3;//报价转让委托撤单
	public static final int MAIN_FLAG_BJZR_WEITUO_QUERY = 5;//报价转让委托查询
	public static final int MAIN_FLAG_BJZR_WEITUO_HIS_QUERY = 6;//报价转让历史委托

	public static final int MAIN_FLAG_BJZR_CHENGJIAO_QUERY = 5;//报价转让当日成交
	public static final int MAIN_FLAG_BJZR_CHENGJIAO_HIS_QUERY = 6;//报价转让历史成交

	public static final int MAIN_FLAG_BJZR_YXMR= 3;//意向买入
	public static final int MAIN_FLAG_BJZR_YXMC= 4;//意向卖出
	public static final int MAIN_FLAG_BJZR_CJMR= 5;//成交买入
	public static final int MAIN_FLAG_BJZR_CJMC= 6;//成交卖出
	public static final int MAIN_FLAG_BJZR_DJMR= 7;//定价买入
	public static final int MAIN_FLAG_BJZR_DJMC= 8;//定价卖出

}

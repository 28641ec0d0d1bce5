/*
 * Holds the string keys that name trading menu functions, one constant per entry, grouped by the
 * prefix in each value: "jy_" for ordinary trading, "zqhg_" and "bjhg_" for repurchase items, and
 * then "bjzr_", "lof_", "ydgh_", "xjb_", "etf_" and the upper-case "DXCP_" family. Nothing here is
 * computed or changed at run time; the class only gives each menu key one shared spelling. Nothing
 * in the class forces the values to be distinct.
 */
package com.fennovik.androidpad.constant;

/**
 * <p>
 * Title: 交易功能提示用
 * </p>
 * 
 * 
 */
public class JYMenuConst {
	public static final String JY_QZXQ = "jy_qzxq";// 权证行权
	public static final String JY_BZQHZCX = "zqhg_bzqhzcx";// 标准券回转查询
	public static final String JY_ZYRK = "zqhg_zyrk";// 质押入库
	public static final String JY_ZYCK = "zqhg_zyck";// 质押出库
	public static final String JY_WDQHGCX = "zqhg_wdqhgcx";// 未到期回购查询
	/**
	 * The "bjhg_" values reuse the "jy_" suffixes for daily and history orders and fills (drwt,
	 * drcj, lswt, lscj), so only the prefix tells BJHG_DANGRIWEITTUO apart from JY_DANGRIWEITUO.
	 */
	public static final String BJHG_DANGRIWEITTUO = "bjhg_drwt";//当日委托
	public static final String BJHG_DANGRICHENGJIAO = "bjhg_drcj";//当日成交
	public static final String BJHG_LISHIWEITTUO = "bjhg_lswt";//历史委托
	public static final String BJHG_LISHICHENGJIAO = "bjhg_lscj";//历史成交
	public static final String BJHG_XINXICHAXUN = "bjhg_xxcx";//信息查询
	public static final String BJHG_WEIDAOQICHAXUN = "bjhg_wdqcx";//未到期查询
	public static final String BJHG_MAIRU = "bjhg_mr";//买入
	public static final String BJHG_CHEDAN = "bjhg_cd";//撤单
	public static final String BJHG_TIQIANGOUHUI = "bjhg_tqgh";//提前购回
	public static final String BJHG_DUIYINGZHIYAWU = "bjhg_dyzywcx";//对应质押物查询
	public static final String BJHG_XUZUO = "bjhg_xzbg";//续做变更
	/**报价转让*/
	public static final String BJZR_YXMR="bjzr_yxmr";//买入意向委托
	/**
	 * Quote-transfer keys come in buy/sell pairs (yxmr/yxmc, cjmr/cjmc, djmr/djmc), where the
	 * value ends in "mr" for the buy side and "mc" for the sell side, matching the comments.
	 */
	public static final String BJZR_YXMC="bjzr_yxmc";//卖出意向委托
	public static final String BJZR_CJMR="bjzr_cjmr";//买入成交委托
	public static final String BJZR_CJMC="bjzr_cjmc";//卖出成交委托
	public static final String BJZR_DJMR="bjzr_djmr";//买入定价委托
	public static final String BJZR_DJMC="bjzr_djmc";//卖出定价委托
	public static final String BJZR_DRWTCX="bjzr_drwtcx";//当日委托查询
	public static final String BJZR_LSWTCX="bjzr_lswtcx";//历史委托查询
	public static final String BJZR_DRCJCX="bjzr_drcjcx";//当日成交查询
	public static final String BJZR_LSCJCX="bjzr_lscjcx";//历史成交查询
	public static final String BJZR_YXD="bjzr_yxd";//意向单
	/**LOF*/
	public static final String LOF_JJRG="lof_jjrg";//基金认购
	/**
	 * Each LOF value is its constant name in lower case; for example, LOF_JJRG is "lof_jjrg".
	 */
	public static final String LOF_JJSG="lof_jjsg";//基金申购
	public static final String LOF_JJSH="lof_jjsh";//基金赎回
	public static final String LOF_JJHB="lof_jjhb";//基金合并
	public static final String LOF_JJFC="lof_jjfc";//基金分拆

	public static final String JY_WEITUOMAIRU = "jy_wtmr";// 委托买入
	public static final String JY_WEITUOMAICHU = "jy_wtmc";// 委托卖出
	public static final String JY_WEITUOCHEDAN = "jy_wtcd";// 委托撤单
	public static final String JY_CHICANGCHAXUN = "jy_cccx";// 持仓查询
	public static final String JY_DANGRIWEITUO = "jy_drwt";// 当日委托
	public static final String JY_LISHIWEITUO = "jy_lswt";// 历史委托
	public static final String JY_DANGRICHENGJIAO = "jy_drcj";// 当日成交
	public static final String JY_LISHICHENGJIAO = "jy_lscj";// 历史成交
	public static final String JY_DZHTQS = "jy_dzhtqs";// 电子合同签署
	public static final String JY_DZHTCX = "jy_dzhtcx";// 电子合同查询
	public static final String JY_ZIJINYUE = "jy_zjye";// 资金余额
	public static final String JY_ZIJINLIUSHUI = "jy_zjls";// 资金流水
	public static final String JY_ZIJINGUIJI = "jy_zjgj";// 资金轨迹
	public static final String JY_ZIJINDIAOBO = "jy_zjdb";// 资金调拨
	public static final String JY_ZHUANZHANGCHAXUN = "jy_zzcx";// 转账查询
	public static final String JY_FXJSS = "jy_fxjss";

	public static final String JY_ZHUANGUHUISHOU = "jy_zghs";

	public static final String JY_DIAOBOLIUSHUI = "jy_dbls";// 调拨流水

	public static final String JY_EXITJY = "jy_tcjy";
	public static final String JY_JIAOYICHAOSHI = "jy_jycs";

	public static final String JY_CHANGEACCOUNT = "jy_ghzh";
	public static final String JY_CHANGEPASSWORD = "jy_xgmm";

	// 新股申购
	public static final String JY_XINGUPEIHAO = "jy_xgph"; // 新股配号查询
	public static final String JY_XINGUZHONGQIAN = "jy_xgzq"; // 新股中签查询
	public static final String JY_YAOYUESHOUGOU = "jy_yysg"; // 要约收购
	/**
	 * This constant has the same text as JY_QZXQ above, so both names give "jy_qzxq" and either
	 * can stand for the other.
	 */
	public static final String JY_QUANZHENGXINGQUAN = "jy_qzxq"; // 权证行权

	public static final String JY_ZHENGQUANTOYINHANG = "jy_zqzyh"; // 证券转银行
	public static final String JY_YINHANGTOZHEGNQUAN = "jy_yhzzq"; // 银行转证券
	public static final String JY_YINHANGYUE = "jy_yhye"; // 银行余额

	/**
	 * Both values end in a "1" that is not in the constant names, so they are not equal to
	 * "jy_sjmljb" or "jy_sjmlbd".
	 */
	public static final String JY_SJMLJB = "jy_sjmljb1";
	public static final String JY_SJMLBD = "jy_sjmlbd1";

	/** 牌照相关类型 */
	public static final String YDGH_PZXXCX= "ydgh_pzxxcx";//牌照信息查询
	public static final String YDGH_CWJSHYCX= "ydgh_cwjshycx";
	public static final String YDGH_YQHYCX= "ydgh_yqhycx";
	/**
	 * The value drops the "xx" that appears in the constant name ("ydgh_bdzqcx"), so it cannot be
	 * rebuilt from the name; its suffix is the same as RZRQ_BIAODIZHENGQUANCHAXUN's.
	 */
	public static final String YDGH_BDZQXXCX= "ydgh_bdzqcx";//标的证券查询
	public static final String YDGH_GHHYCX= "ydgh_ghhycx";
	public static final String YDGH_DGHHYCX= "ydgh_dghhycx";

	/**
	 * Unlike the other groups, DXCP values are upper case and equal to their constant names; for
	 * example, DXCP_RG is "DXCP_RG".
	 */
	public static final String DXCP_RG="DXCP_RG";//单笔认购
	public static final String DXCP_SG="DXCP_SG";//单笔申购
	public static final String DXCP_SH="DXCP_SH";//单笔赎回
	public static final String DXCP_CJCX="DXCP_CJCX";//成交查询
	public static final String DXCP_FE="DXCP_FE";
	public static final String DXCP_WTCX="DXCP_WTCX";//委托查询
	public static final String DXCP_CD="DXCP_CD";//撤单
	public static final String DXCP_CX="DXCP_CX";

	public static final String XJB_YQSYCX="xjb_yqsycx";
	public static final String XJB_XYQSCX="xjb_xyqscx";
	public static final String XJB_XYCXSZ="xjb_xycxsz";
	public static final String XJB_YYTKSZ="xjb_yytksz";//预约提款设置

	/**
	 *  ETF
	 */
	public static final String ETF_SG = "etf_sg";  //单笔申购
	/**
	 * As with LOF, each ETF value is its constant name in lower case.
	 */
	public static final String ETF_SH = "etf_sh";  //单笔赎回
	public static final String ETF_WXXJRG = "etf_wxxjrg";  //网下现金认购
	public static final String ETF_WXGPRG = "etf_wxgprg";   //网下股票认购
	public static final String ETF_CXCD = "etf_cxcd";     //撤销撤单

}

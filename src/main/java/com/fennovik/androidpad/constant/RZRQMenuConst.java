/*
 * Holds the string keys for margin-trading menu entries, each value prefixed "rzrq_". Many
 * suffixes repeat ones in the ordinary trading keys (drwt, lswt, drcj, lscj, wtcd, zjls, cccx,
 * zzcx, yhye, zqzyh, yhzzq, xgmm, tcjy). For those entries, the prefix alone tells a margin key
 * apart from its ordinary counterpart.
 */
package com.fennovik.androidpad.constant;

public class RZRQMenuConst {
	/** 融资融券 */
	public static final String RZRQ_MAIQUANHUANKUAN = "rzrq_mqhk";// 卖券还款
	public static final String RZRQ_MAIQUANHUANQUAN = "rzrq_mqhq";// 买券还券
	public static final String RZRQ_ZHIJIEHUANKUAN = "rzrq_zjhk";// 直接还款
	public static final String RZRQ_ZHIJIEHUANQUAN = "rzrq_zjhq";// 直接还券
	public static final String RZRQ_ZIJINLIUSHUI = "rzrq_zjls";// 资金流水
	public static final String RZRQ_CHICANGCHAXUN = "rzrq_cccx";// 持仓查询
	public static final String RZRQ_ZICHANFUZHAICHAXUN = "rzrq_zcfzcx";// 资产负债查询
	public static final String RZRQ_HEYUECHAXUN = "rzrq_hycx";// 合约查询
	public static final String RZRQ_ZHUANZHUANGCHAXUAN = "rzrq_zzcx";// 转账查询
	public static final String RZRQ_RONGQUANQUANYUANCHAXUAN = "rzrq_rqqycx";// 融券券源查询
	public static final String RZRQ_BIAODIZHENGQUANCHAXUN = "rzrq_bdzqcx";// 标的证券查询

	/** 下面两项都属于担保品查询 */
	public static final String RZRQ_DANBAOPINZHENGQUANCHAXUN = "rzrq_dbpzqcx";// 担保品证券查询
	public static final String RZRQ_DANBAOPINHUAZHUAN = "rzrq_dbphz";// 担保品划转

	public static final String RZRQ_DANBAOPINMAIRU = "rzrq_dbpmr";// 担保品买入
	/**
	 * The value "rzrq_dbmmc" does not use the "dbp" stem of RZRQ_DANBAOPINMAIRU, so this buy/sell
	 * pair does not share a common stem in its values.
	 */
	public static final String RZRQ_DANBAOPINMAICHU = "rzrq_dbmmc";// 担保品卖出
	public static final String RZRQ_RONGZIMAIRU = "rzrq_rzmr";// 融资买入
	public static final String RZRQ_RONGQUANMAICHU = "rzrq_rqmc";// 融券卖出

	public static final String RZRQ_DANGRIWEITUO = "rzrq_drwt";// 当日委托
	public static final String RZRQ_LISHIWEITUO = "rzrq_lswt";// 历史委托
	public static final String RZRQ_DANGRICHENGJIAO = "rzrq_drcj";// 当日成交
	public static final String RZRQ_LISHICHENGJIAO = "rzrq_lscj";// 历史成交
	public static final String RZRQ_WEITUOCHEDAN = "rzrq_wtcd";// 委托撤单

	public static final String RZRQ_YINHANGYUE = "rzrq_yhye";// 银行余额
	public static final String RZRQ_ZHENGQUANTOYINHANG = "rzrq_zqzyh";// 证券转银行
	public static final String RZRQ_YINHANGTOZHENGQUAN = "rzrq_yhzzq";// 银行转证券

	public static final String RZRQ_XGMM = "rzrq_xgmm";// 修改密码
	public static final String RZRQ_EXITJY = "rzrq_tcjy";// 退出交易

	public static final String RZRQ_ZDYHYSXCH = "rzrq_zdyhysxch";

	public static final String RZRQ_TOUPIAO = "rzrq_tp";// 投票
	public static final String RZRQ_TOUPIAOJIEGUOCHAXUN = "rzrq_tpjgcx";// 投票结果查询

}

/*
 * Holds string keys as public static final fields of one class, with no methods and no state
 * beyond these constants. Each value is a literal spelled exactly like its own field name, so no
 * two values are equal and a key found in a log or a stored string can be matched to its field by
 * its text alone. Fields are grouped by a shared part after KEY_VIEW_FLAG_, with blank lines and
 * doc comments marking the groups. Because they are compile-time constants, the values are copied
 * into every class that reads them when that class is compiled, so changing one needs those
 * classes rebuilt too.
 */
package com.fennovik.androidpad;

/**
 * 
 * @category 视图信息的全局KEY
 *
 */

public class ViewInfoKeys {
	/**根*/
	public static final String KEY_VIEW_FLAG_ROOT = "KEY_VIEW_FLAG_ROOT";
	/**
	 * Like the root key above, this value equals its field name. A new key should keep that rule:
	 * two fields with the same text could not be told apart by any code that compares the strings
	 * by value.
	 */
	public static final String KEY_VIEW_FLAG_FIRST = "KEY_VIEW_FLAG_FIRST";
	public static final String KEY_VIEW_FLAG_TOP = "KEY_VIEW_FLAG_TOP";
	public static final String KEY_VIEW_FLAG_MENU = "KEY_VIEW_FLAG_MENU";
	public static final String KEY_VIEW_FLAG_MENU_VIDEO = "KEY_VIEW_FLAG_MENU_VIDEO";
	public static final String KEY_VIEW_FLAG_VIDEO = "KEY_VIEW_FLAG_VIDEO";
	public static final String KEY_VIEW_FLAG_BASEFRAME = "KEY_VIEW_FLAG_BASEFRAME";
        public static final String KEY_VIEW_FLAG_CONTENT = "KEY_VIEW_FLAG_CONTENT";
	public static final String KEY_VIEW_FLAG_WEBVIEW = "KEY_VIEW_FLAG_WEBVIEW";
	public static final String KEY_VIEW_FLAG_GGWEBVIEW = "KEY_VIEW_FLAG_GGWEBVIEW";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_EMPTY = "KEY_VIEW_FLAG_RIGHT_FRAME_EMPTY";
	
		/**信息*/
	public static final String KEY_VIEW_FLAG_INFO = "KEY_VIEW_FLAG_INFO";/**资讯*/
	/**
	 * The doc comment at the end of the line above stands directly before this declaration, so
	 * Javadoc attaches it to this field and not to the one it follows on the page. The same holds
	 * for every doc comment in this class that ends a line.
	 */
	public static final String KEY_VIEW_FLAG_ZIXUN = "KEY_VIEW_FLAG_ZIXUN";/**直播*/
	public static final String KEY_VIEW_FLAG_LIVE = "KEY_VIEW_FLAG_LIVE";/**IM*/
	public static final String KEY_VIEW_FLAG_IM = "KEY_VIEW_FLAG_IM";
	public static final String KEY_VIEW_FLAG_XXDL_DIALOG = "KEY_VIEW_FLAG_XXDL_DIALOG";
	/**
	 * Two declarations share this line, and each is its own field. The doc comment ending the line
	 * belongs to the HQ key on the next line, not to either of these.
	 */
	public static final String KEY_VIEW_FLAG_GG_LIST = "KEY_VIEW_FLAG_GG_LIST";	public static final String KEY_VIEW_FLAG_GANGGU = "KEY_VIEW_FLAG_GANGGU";	/**行情*/
	public static final String KEY_VIEW_FLAG_HQ = "KEY_VIEW_FLAG_HQ";
	
	/**
	 * Nothing in this class links these keys to HQ; the link is only in the names. A prefix test
	 * on the HQ value matches the longer keys too: "KEY_VIEW_FLAG_HQ" is a prefix of both
	 * "KEY_VIEW_FLAG_HQ_FENSHI" and "KEY_VIEW_FLAG_HQ_LIST".
	 */
	public static final String KEY_VIEW_FLAG_HQ_FENSHI = "KEY_VIEW_FLAG_HQ_FENSHI";
	public static final String KEY_VIEW_FLAG_HQ_LIST = "KEY_VIEW_FLAG_HQ_LIST";
	/**指数*/
	public static final String KEY_VIEW_FLAG_ZHISHU = "KEY_VIEW_FLAG_ZHISHU";
	public static final String KEY_VIEW_FLAG_PAIMING = "KEY_VIEW_FLAG_PAIMING";
	public static final String KEY_VIEW_FLAG_KLINE_CYCLE = "KEY_VIEW_FLAG_KLINE_CYCLE";
	/**
	 * ZIXUAN_TOP is declared before the doc comment that heads the ZIXUAN keys but shares their
	 * prefix. Declaration order has no effect on any value, so moving fields between blocks
	 * changes only how the class reads.
	 */
	public static final String KEY_VIEW_FLAG_ZIXUAN_TOP = "KEY_VIEW_FLAG_ZIXUAN_TOP";
	/**行情 --> 自选股*/
	public static final String KEY_VIEW_FLAG_ZIXUAN = "KEY_VIEW_FLAG_ZIXUAN";
	/**
	 * The doc comment above ZIXUAN documents that one field only. These three keys carry no
	 * Javadoc of their own.
	 */
	public static final String KEY_VIEW_FLAG_ZIXUAN_LIST = "KEY_VIEW_FLAG_ZIXUAN_LIST";
	public static final String KEY_VIEW_FLAG_ZIXUAN_ALL = "KEY_VIEW_FLAG_ZIXUAN_ALL";
	public static final String KEY_VIEW_FLAG_ZIXUAN_EDIT = "KEY_VIEW_FLAG_ZIXUAN_EDIT";
	/**行情 --> 板块*/
	public static final String KEY_VIEW_FLAG_BANKUAI = "KEY_VIEW_FLAG_BANKUAI";
	/**
	 * A test with startsWith("KEY_VIEW_FLAG_BANKUAI") is true for all three BANKUAI keys, the
	 * parent one included.
	 */
	public static final String KEY_VIEW_FLAG_BANKUAI_LIST = "KEY_VIEW_FLAG_BANKUAI_LIST";
	public static final String KEY_VIEW_FLAG_BANKUAI_PARENT = "KEY_VIEW_FLAG_BANKUAI_PARENT";
	/**交易*/
	public static final String KEY_VIEW_FLAG_TRADE = "KEY_VIEW_FLAG_TRADE";
	/**
	 * Declared under the doc comment on TRADE but without the TRADE prefix. The doc comment
	 * documents only the TRADE field, so this key is tied to that block by its position alone.
	 */
	public static final String KEY_VIEW_FLAG_TZZBH = "KEY_VIEW_FLAG_TZZBH";
	
	/**
	 * Several keys in different blocks end in _DIALOG: XXDL, TRADE_LOGIN, TRADE_BJHG_XXCX,
	 * FUND_FXCPST, SITE_SET and RZRQ_LOGIN. Apart from the shared KEY_VIEW_FLAG_ start, that
	 * suffix is the only part of the text their values have in common.
	 */
	public static final String KEY_VIEW_FLAG_TRADE_LOGIN_DIALOG = "KEY_VIEW_FLAG_TRADE_LOGIN_DIALOG";
	public static final String KEY_VIEW_FLAG_TRADE_BJHG_XXCX_DIALOG = "KEY_VIEW_FLAG_TRADE_BJHG_XXCX_DIALOG";
	/**
	 * The DXCP_ keys run through the CD key below. Each is a separate value even where its suffix
	 * also appears in other blocks, as WTCX, CJCX and CX do.
	 */
	public static final String KEY_VIEW_FLAG_DXCP_SH = "KEY_VIEW_FLAG_DXCP_SH";
	public static final String KEY_VIEW_FLAG_DXCP_SG = "KEY_VIEW_FLAG_DXCP_SG";
	
	public static final String KEY_VIEW_FLAG_DXCP_RG = "KEY_VIEW_FLAG_DXCP_RG";
	public static final String KEY_VIEW_FLAG_DXCP_WTCX = "KEY_VIEW_FLAG_DXCP_WTCX";
	public static final String KEY_VIEW_FLAG_DXCP_CX = "KEY_VIEW_FLAG_DXCP_CX";
	public static final String KEY_VIEW_FLAG_DXCP_FE = "KEY_VIEW_FLAG_DXCP_FE";
	public static final String KEY_VIEW_FLAG_DXCP_CJCX = "KEY_VIEW_FLAG_DXCP_CJCX";
	
	public static final String KEY_VIEW_FLAG_DXCP_CD = "KEY_VIEW_FLAG_DXCP_CD";
	/**
	 * The JY_ run of keys starts here and ends at the QZXQ key. Each value begins with
	 * "KEY_VIEW_FLAG_JY_".
	 */
	public static final String KEY_VIEW_FLAG_JY_CCCX = "KEY_VIEW_FLAG_JY_CCCX";
	public static final String KEY_VIEW_FLAG_JY_ZZCX = "KEY_VIEW_FLAG_JY_ZZCX";
	public static final String KEY_VIEW_FLAG_JY_BUYSALE = "KEY_VIEW_FLAG_JY_BUYSALE";
	public static final String KEY_VIEW_FLAG_JY_LSWT = "KEY_VIEW_FLAG_JY_LSWT";
	public static final String KEY_VIEW_FLAG_JY_LSCJ = "KEY_VIEW_FLAG_JY_LSCJ";
	public static final String KEY_VIEW_FLAG_JY_JYCS = "KEY_VIEW_FLAG_JY_JYCS";
	public static final String KEY_VIEW_FLAG_JY_XGPH = "KEY_VIEW_FLAG_JY_XGPH";
	public static final String KEY_VIEW_FLAG_JY_SJMLJB = "KEY_VIEW_FLAG_JY_SJMLJB";
	public static final String KEY_VIEW_FLAG_JY_SJMLBD = "KEY_VIEW_FLAG_JY_SJMLBD";
	public static final String KEY_VIEW_FLAG_JY_ZQZYH = "KEY_VIEW_FLAG_JY_ZQZYH";
	public static final String KEY_VIEW_FLAG_JY_DZHTCX = "KEY_VIEW_FLAG_JY_DZHTCX";
	public static final String KEY_VIEW_FLAG_JY_DZHTQS = "KEY_VIEW_FLAG_JY_DZHTQS";
	public static final String KEY_VIEW_FLAG_JY_ZJGJ = "KEY_VIEW_FLAG_JY_ZJGJ";
	public static final String KEY_VIEW_FLAG_JY_ZGHS = "KEY_VIEW_FLAG_JY_ZGHS";
	public static final String KEY_VIEW_FLAG_JY_DBLS = "KEY_VIEW_FLAG_JY_DBLS";
	public static final String KEY_VIEW_FLAG_JY_XGZQ = "KEY_VIEW_FLAG_JY_XGZQ";
	public static final String KEY_VIEW_FLAG_JY_DRCJ = "KEY_VIEW_FLAG_JY_DRCJ";
	public static final String KEY_VIEW_FLAG_JY_DRWT = "KEY_VIEW_FLAG_JY_DRWT";
	public static final String KEY_VIEW_FLAG_JY_ZJLS = "KEY_VIEW_FLAG_JY_ZJLS";
	/**
	 * The suffixes YHZZQ, YHYE, ZQZYH, XGMM and WTCD in this run also appear under the RZRQ_
	 * prefix. Only the prefix tells those pairs apart, so code that picks a key by suffix alone
	 * would be ambiguous.
	 */
	public static final String KEY_VIEW_FLAG_JY_YHZZQ = "KEY_VIEW_FLAG_JY_YHZZQ";
	public static final String KEY_VIEW_FLAG_JY_YYSG = "KEY_VIEW_FLAG_JY_YYSG";
	public static final String KEY_VIEW_FLAG_JY_YHYE = "KEY_VIEW_FLAG_JY_YHYE";
	public static final String KEY_VIEW_FLAG_JY_WTCD = "KEY_VIEW_FLAG_JY_WTCD";
	public static final String KEY_VIEW_FLAG_JY_XGMM = "KEY_VIEW_FLAG_JY_XGMM";	
	public static final String KEY_VIEW_FLAG_JY_ZJDB = "KEY_VIEW_FLAG_JY_ZJDB";
	public static final String KEY_VIEW_FLAG_JY_ZJYE = "KEY_VIEW_FLAG_JY_ZJYE";
	public static final String KEY_VIEW_FLAG_JY_QZXQ = "KEY_VIEW_FLAG_JY_QZXQ";
	
	/**
	 * The ZRTJR value is a prefix of every key that follows through the YDRQJRSQ key. A startsWith
	 * test on it matches the parent and all of its sub-keys.
	 */
	public static final String KEY_VIEW_FLAG_ZRTJR = "KEY_VIEW_FLAG_ZRTJR";
	public static final String KEY_VIEW_FLAG_ZRTJR_DRCJCX = "KEY_VIEW_FLAG_ZRTJR_DRCJCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_DRWTCX = "KEY_VIEW_FLAG_ZRTJR_DRWTCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_LSWTCX = "KEY_VIEW_FLAG_ZRTJR_LSWTCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_LSCJCX = "KEY_VIEW_FLAG_ZRTJR_LSCJCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_HYCX = "KEY_VIEW_FLAG_ZRTJR_HYCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_WTCD = "KEY_VIEW_FLAG_ZRTJR_WTCD";
	/**
	 * Differs from the WTCD key above only by its trailing digit. The two values are distinct
	 * strings, so they select different keys even though the names read alike.
	 */
	public static final String KEY_VIEW_FLAG_ZRTJR_WTCD2 = "KEY_VIEW_FLAG_ZRTJR_WTCD2";
	public static final String KEY_VIEW_FLAG_ZRTJR_ZYTCZJCX = "KEY_VIEW_FLAG_ZRTJR_ZYTCZJCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_ZCFZCX = "KEY_VIEW_FLAG_ZRTJR_ZCFZCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDZQSQ = "KEY_VIEW_FLAG_ZRTJR_YDZQSQ";
	public static final String KEY_VIEW_FLAG_ZRTJR_ZYTCCCCX = "KEY_VIEW_FLAG_ZRTJR_ZYTCCCCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDDRWTCX = "KEY_VIEW_FLAG_ZRTJR_YDDRWTCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDZJHQ = "KEY_VIEW_FLAG_ZRTJR_YDZJHQ";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDZJHK = "KEY_VIEW_FLAG_ZRTJR_YDZJHK";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDHYCX = "KEY_VIEW_FLAG_ZRTJR_YDHYCX";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDTQGH = "KEY_VIEW_FLAG_ZRTJR_YDTQGH";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDRZJRSQ = "KEY_VIEW_FLAG_ZRTJR_YDRZJRSQ";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDRZMR = "KEY_VIEW_FLAG_ZRTJR_YDRZMR";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDRQMC = "KEY_VIEW_FLAG_ZRTJR_YDRQMC";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDMQHQ = "KEY_VIEW_FLAG_ZRTJR_YDMQHQ";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDMQHK = "KEY_VIEW_FLAG_ZRTJR_YDMQHK";
	public static final String KEY_VIEW_FLAG_ZRTJR_YDRQJRSQ = "KEY_VIEW_FLAG_ZRTJR_YDRQJRSQ";
	
	/**
	 * ZRTCJ and ZRTJR differ in only two letters, and both are real fields. Writing one in place
	 * of the other still compiles, so a mix-up shows only at run time.
	 */
	public static final String KEY_VIEW_FLAG_ZRTCJ = "KEY_VIEW_FLAG_ZRTCJ";
	public static final String KEY_VIEW_FLAG_ZRTCJ_CJSQCD = "KEY_VIEW_FLAG_ZRTCJ_CJSQCD";
	public static final String KEY_VIEW_FLAG_ZRTCJ_CJWTCX = "KEY_VIEW_FLAG_ZRTCJ_CJWTCX";
	public static final String KEY_VIEW_FLAG_ZRTCJ_LSCJWTCX = "KEY_VIEW_FLAG_ZRTCJ_LSCJWTCX";
	public static final String KEY_VIEW_FLAG_ZRTCJ_LSCJHYCX = "KEY_VIEW_FLAG_ZRTCJ_LSCJHYCX";
	public static final String KEY_VIEW_FLAG_ZRTCJ_CJHYCX = "KEY_VIEW_FLAG_ZRTCJ_CJHYCX";
	/**
	 * The _NEW suffix makes a separate key. CJHYCX and CJHYCX_NEW both exist with different
	 * values, and this class leaves the choice between them to the code that reads them.
	 */
	public static final String KEY_VIEW_FLAG_ZRTCJ_CJHYCX_NEW = "KEY_VIEW_FLAG_ZRTCJ_CJHYCX_NEW";
	public static final String KEY_VIEW_FLAG_ZRTCJ_CJQXFLCX = "KEY_VIEW_FLAG_ZRTCJ_CJQXFLCX";
	public static final String KEY_VIEW_FLAG_ZRTCJ_TQSH = "KEY_VIEW_FLAG_ZRTCJ_TQSH";
	public static final String KEY_VIEW_FLAG_ZRTCJ_ZQFYDCJ = "KEY_VIEW_FLAG_ZRTCJ_ZQFYDCJ";
	public static final String KEY_VIEW_FLAG_ZRTCJ_ZQCJTYZQ = "KEY_VIEW_FLAG_ZRTCJ_ZQCJTYZQ";
	
	/**
	 * The RIGHT_FRAME_ part is shared with the RIGHT_FRAME_EMPTY key near the top and with several
	 * blocks below. A prefix test on "KEY_VIEW_FLAG_RIGHT_FRAME_" therefore spans keys declared
	 * far apart.
	 */
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_BDZQXXCX = "KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_BDZQXXCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_CWJSHYCX = "KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_CWJSHYCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_DGHHYCX = "KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_DGHHYCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_GHHYCX = "KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_GHHYCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_PZXXCX = "KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_PZXXCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_YQHYCX = "KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_YQHYCX";
	
	/**基金*/
	public static final String KEY_VIEW_FLAG_JIJIN	 = "KEY_VIEW_FLAG_JIJIN";
	public static final String KEY_VIEW_FLAG_JJ_JJCD = "KEY_VIEW_FLAG_JJ_JJCD";
	public static final String KEY_VIEW_FLAG_JJ_JJFE = "KEY_VIEW_FLAG_JJ_JJFE";
	public static final String KEY_VIEW_FLAG_JJ_JJKH = "KEY_VIEW_FLAG_JJ_JJKH";
	public static final String KEY_VIEW_FLAG_JJ_JJZH = "KEY_VIEW_FLAG_JJ_JJZH";
	/**
	 * Four declarations share this line, and each is an independent field with its own value.
	 */
	public static final String KEY_VIEW_FLAG_JJ_JJDM = "KEY_VIEW_FLAG_JJ_JJDM";	public static final String KEY_VIEW_FLAG_JJ_JJRG = "KEY_VIEW_FLAG_JJ_JJRG";	public static final String KEY_VIEW_FLAG_JJ_CJCX = "KEY_VIEW_FLAG_JJ_CJCX";	public static final String KEY_VIEW_FLAG_JJ_JJSG = "KEY_VIEW_FLAG_JJ_JJSG";
	/**
	 * Two independent declarations share this line.
	 */
	public static final String KEY_VIEW_FLAG_JJ_JJSH = "KEY_VIEW_FLAG_JJ_JJSH";	public static final String KEY_VIEW_FLAG_JJ_WTCX = "KEY_VIEW_FLAG_JJ_WTCX";
	public static final String KEY_VIEW_FLAG_JJ_DQLC = "KEY_VIEW_FLAG_JJ_DQLC";
	public static final String KEY_VIEW_FLAG_JJ_FHSZ = "KEY_VIEW_FLAG_JJ_FHSZ";
	/**
	 * JJYYWT_JJXXCX is declared before the JJYYWT key itself. That order has no effect on any
	 * value.
	 */
	public static final String KEY_VIEW_FLAG_JJYYWT_JJXXCX = "KEY_VIEW_FLAG_JJYYWT_JJXXCX";
	public static final String KEY_VIEW_FLAG_JJYYWT = "KEY_VIEW_FLAG_JJYYWT";
	public static final String KEY_VIEW_FLAG_JJYYWT_WTCX = "KEY_VIEW_FLAG_JJYYWT_WTCX";
	public static final String KEY_VIEW_FLAG_JJYYWT_CD = "KEY_VIEW_FLAG_JJYYWT_CD";
	public static final String KEY_VIEW_FLAG_JJYYWT_SG = "KEY_VIEW_FLAG_JJYYWT_SG";
	public static final String KEY_VIEW_FLAG_JJYYWT_SH = "KEY_VIEW_FLAG_JJYYWT_SH";
	public static final String KEY_VIEW_FLAG_JJYYWT_RG = "KEY_VIEW_FLAG_JJYYWT_RG";
	public static final String KEY_VIEW_FLAG_DGTL = "KEY_VIEW_FLAG_DGTL";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_SHENQING = "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_SHENQING";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_CHAXUN= "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_CHAXUN";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING = "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN= "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN";
	/**
	 * These _NEW keys exist alongside the DINGTOU pair above, and all four values differ. A prefix
	 * test on the DINGTOU_SHENQING text would match both the old and the _NEW key.
	 */
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING_NEW = "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING_NEW";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN_NEW= "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN_NEW";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_FUND_MYFUND = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_FUND_MYFUND";
	public static final String KEY_VIEW_FLAG_HISTORY = "KEY_VIEW_FLAG_HISTORY";
	/**设置*/
	public static final String KEY_VIEW_FLAG_SETTING = "KEY_VIEW_FLAG_SETTING";
	/**
	 * Declared under the settings doc comment, which attaches only to SETTING on the line above.
	 * This key has no Javadoc and does not start with SET.
	 */
	public static final String KEY_VIEW_FLAG_FUND_FXCPST_DIALOG = "KEY_VIEW_FLAG_FUND_FXCPST_DIALOG";
	
	/**清除缓存*/
	public static final String KEY_VIEW_FLAG_SET_QCHC = "KEY_VIEW_FLAG_SET_QCHC";
	/**软件升级*/
	public static final String KEY_VIEW_FLAG_SET_RJSJ = "KEY_VIEW_FLAG_SET_RJSJ";
	/**风险提示*/
	public static final String KEY_VIEW_FLAG_SET_FXTS = "KEY_VIEW_FLAG_SET_FXTS";
	/**免责说明*/
	public static final String KEY_VIEW_FLAG_SET_MZSM = "KEY_VIEW_FLAG_SET_MZSM";
	/**关于我们*/
	public static final String KEY_VIEW_FLAG_SET_GYWM = "KEY_VIEW_FLAG_SET_GYWM";
	/**软件版本信息*/
	public static final String KEY_VIEW_FLAG_SET_BBXX = "KEY_VIEW_FLAG_SET_BBXX";
	/**
	 * The SET_ keys from here on carry no Javadoc, unlike the six SET_ keys above them. They still
	 * follow the rule that each value equals its name.
	 */
	public static final String KEY_VIEW_FLAG_SET_CSSZ = "KEY_VIEW_FLAG_SET_CSSZ";
	public static final String KEY_VIEW_FLAG_SET_HFMR = "KEY_VIEW_FLAG_SET_HFMR";
	public static final String KEY_VIEW_FLAG_SET_KFRX = "KEY_VIEW_FLAG_SET_KFRX";
	public static final String KEY_VIEW_FLAG_SET_SYSM = "KEY_VIEW_FLAG_SET_SYSM";
	public static final String KEY_VIEW_FLAG_SET_SYSZ = "KEY_VIEW_FLAG_SET_SYSZ";
	public static final String KEY_VIEW_FLAG_SET_ZDSZ = "KEY_VIEW_FLAG_SET_ZDSZ";
	/**
	 * Starts with SITE_ rather than SET_, so a prefix test for "KEY_VIEW_FLAG_SET_" does not match
	 * it.
	 */
	public static final String KEY_VIEW_FLAG_SITE_SET_DIALOG = "KEY_VIEW_FLAG_SITE_SET_DIALOG";
	
	/****************两融交易、登陆模块*******************/
	/**两融交易*/
	public static final String KEY_VIEW_FLAG_RZRQ = "KEY_VIEW_FLAG_RZRQ";	/**登录*/
	/**
	 * The doc comment that ends the RZRQ line documents this dialog key, not RZRQ. RZRQ itself is
	 * documented by the comment on the line above it.
	 */
	public static final String KEY_VIEW_FLAG_RZRQ_LOGIN_DIALOG = "KEY_VIEW_FLAG_RZRQ_LOGIN_DIALOG";
	/**
	 * The RZRQ value is a prefix of every key from the login dialog down to BDZQCX, so a
	 * startsWith test on it covers the whole block, the dialog key included.
	 */
	public static final String KEY_VIEW_FLAG_RZRQ_TP = "KEY_VIEW_FLAG_RZRQ_TP";
	public static final String KEY_VIEW_FLAG_RZRQ_RZMR = "KEY_VIEW_FLAG_RZRQ_RZMR";
	public static final String KEY_VIEW_FLAG_RZRQ_MQHQ = "KEY_VIEW_FLAG_RZRQ_MQHQ";
	public static final String KEY_VIEW_FLAG_RZRQ_YHZZQ = "KEY_VIEW_FLAG_RZRQ_YHZZQ";
	public static final String KEY_VIEW_FLAG_RZRQ_ZQZYH = "KEY_VIEW_FLAG_RZRQ_ZQZYH";
	public static final String KEY_VIEW_FLAG_RZRQ_YHYE = "KEY_VIEW_FLAG_RZRQ_YHYE";
	public static final String KEY_VIEW_FLAG_RZRQ_HYCX = "KEY_VIEW_FLAG_RZRQ_HYCX";
	public static final String KEY_VIEW_FLAG_RZRQ_XGMM = "KEY_VIEW_FLAG_RZRQ_XGMM";
	public static final String KEY_VIEW_FLAG_RZRQ_ZDYHYSXCH = "KEY_VIEW_FLAG_RZRQ_ZDYHYSXCH";
	public static final String KEY_VIEW_FLAG_RZRQ_ZCFZCX = "KEY_VIEW_FLAG_RZRQ_ZCFZCX";
	public static final String KEY_VIEW_FLAG_RZRQ_ZJHK = "KEY_VIEW_FLAG_RZRQ_ZJHK";
	public static final String KEY_VIEW_FLAG_RZRQ_MQHK = "KEY_VIEW_FLAG_RZRQ_MQHK";
	public static final String KEY_VIEW_FLAG_RZRQ_ZJHQ = "KEY_VIEW_FLAG_RZRQ_ZJHQ";
	public static final String KEY_VIEW_FLAG_RZRQ_RQQYCX = "KEY_VIEW_FLAG_RZRQ_RQQYCX";
	public static final String KEY_VIEW_FLAG_RZRQ_RQMC = "KEY_VIEW_FLAG_RZRQ_RQMC";
	public static final String KEY_VIEW_FLAG_RZRQ_ZZCX = "KEY_VIEW_FLAG_RZRQ_ZZCX";
	public static final String KEY_VIEW_FLAG_RZRQ_CCCX = "KEY_VIEW_FLAG_RZRQ_CCCX";
	public static final String KEY_VIEW_FLAG_RZRQ_WTCD = "KEY_VIEW_FLAG_RZRQ_WTCD";
	public static final String KEY_VIEW_FLAG_RZRQ_DRWT = "KEY_VIEW_FLAG_RZRQ_DRWT";
	public static final String KEY_VIEW_FLAG_RZRQ_LSWT = "KEY_VIEW_FLAG_RZRQ_LSWT";
	public static final String KEY_VIEW_FLAG_RZRQ_DRCJ = "KEY_VIEW_FLAG_RZRQ_DRCJ";
	public static final String KEY_VIEW_FLAG_RZRQ_LSCJ = "KEY_VIEW_FLAG_RZRQ_LSCJ";
	public static final String KEY_VIEW_FLAG_RZRQ_ZJLS = "KEY_VIEW_FLAG_RZRQ_ZJLS";
	public static final String KEY_VIEW_FLAG_RZRQ_TPCX = "KEY_VIEW_FLAG_RZRQ_TPCX";	/**担保品*/
	/**
	 * The doc comment that ends the TPCX line documents this field only. The other DBP keys below
	 * it carry no Javadoc.
	 */
	public static final String KEY_VIEW_FLAG_RZRQ_DBPMC = "KEY_VIEW_FLAG_RZRQ_DBPMC";
	public static final String KEY_VIEW_FLAG_RZRQ_DBPMR = "KEY_VIEW_FLAG_RZRQ_DBPMR";
	public static final String KEY_VIEW_FLAG_RZRQ_DBPZQCX = "KEY_VIEW_FLAG_RZRQ_DBPZQCX";
	public static final String KEY_VIEW_FLAG_RZRQ_DBPHZ = "KEY_VIEW_FLAG_RZRQ_DBPHZ";
	public static final String KEY_VIEW_FLAG_RZRQ_BDZQCX = "KEY_VIEW_FLAG_RZRQ_BDZQCX";
	
	/************************************************************/
	public static final String KEY_VIEW_FLAG_BJZR = "KEY_VIEW_FLAG_BJZR";
	
	/**
	 * Six suffixes here (CJMC, CJMR, DJMC, DJMR, YXMC and YXMR) appear again under
	 * RIGHT_FRAME_ALL_TRADE_BJZR_. The ALL_TRADE_ part keeps the two sets of values apart, and YXD
	 * appears only in this shorter set.
	 */
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMC = "KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMC";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMR = "KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMR";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMC = "KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMC";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMR = "KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMR";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXD = "KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXD";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMC = "KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMC";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMR = "KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMR";
	
	/**
	 * The ALL_TRADE_BJZR set adds three _QUERY keys that have no match in the shorter
	 * RIGHT_FRAME_BJZR_ set.
	 */
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_CHENGJIAO_QUERY = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_CHENGJIAO_QUERY";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_CJMC = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_CJMC";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_CJMR = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_CJMR";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_DJMC = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_DJMC";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_DJMR = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_DJMR";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_WEITUO_QUERY = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_WEITUO_QUERY";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_YIXIANGDAN_QUERY = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_YIXIANGDAN_QUERY";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_YXMC = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_YXMC";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_YXMR = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_BJZR_YXMR";
	
	/**
	 * The TRADE_BJHG_XXCX_DIALOG key in the trade block contains the same BJHG_XXCX letters as a
	 * key here, but its prefix and suffix differ, so the two values never match.
	 */
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_DYZYWCX = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_DYZYWCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_MR = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_MR";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_TQGH = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_TQGH";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_WDQCX = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_WDQCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_XXCX = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_XXCX";
	
	/**
	 * These keys share the RIGHT_FRAME_ALL_TRADE_ prefix with the BJZR keys above, so a test on
	 * "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_" matches the ETF, LOF and XJB keys as well as those.
	 */
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_CXCD = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_CXCD";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_SGSH = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_SGSH";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXGPRG = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXGPRG";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXXJRG = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXXJRG";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XJLCPXX = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XJLCPXX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XYQSCX = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XYQSCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YQSYCX = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YQSYCX";
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YYQKSZ = "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YYQKSZ";
	
	/**
	 * The ZQHG_ keys have no parent key named just ZQHG. Unlike HQ or RZRQ, no single value here
	 * is a prefix of the rest.
	 */
	public static final String KEY_VIEW_FLAG_ZQHG_BZQHZCX = "KEY_VIEW_FLAG_ZQHG_BZQHZCX";
	public static final String KEY_VIEW_FLAG_ZQHG_WDQHGCX = "KEY_VIEW_FLAG_ZQHG_WDQHGCX";
	public static final String KEY_VIEW_FLAG_ZQHG_ZYCK = "KEY_VIEW_FLAG_ZQHG_ZYCK";
	public static final String KEY_VIEW_FLAG_ZQHG_ZYRK = "KEY_VIEW_FLAG_ZQHG_ZYRK";
	
	public static final String KEY_VIEW_FLAG_LCCP = "KEY_VIEW_FLAG_LCCP";
	public static final String KEY_VIEW_FLAG_QUANQIUZHISHU = "KEY_VIEW_FLAG_QUANQIUZHISHU";
	
	public static final String KEY_VIEW_FLAG_CLJJ = "KEY_VIEW_FLAG_CLJJ";
	public static final String KEY_VIEW_FLAG_ZONGHEPAIMING = "KEY_VIEW_FLAG_ZONGHEPAIMING";
	public static final String KEY_VIEW_FLAG_MINGXI = "KEY_VIEW_FLAG_MINGXI";

	/**
	 * Although its name contains JY_, this value starts with "KEY_VIEW_FLAG_RIGHT_FRAME_JY_". A
	 * prefix test for "KEY_VIEW_FLAG_JY_", which matches the JY_ keys in the trade block, does not
	 * match it.
	 */
	public static final String KEY_VIEW_FLAG_RIGHT_FRAME_JY_FXJSS = "KEY_VIEW_FLAG_RIGHT_FRAME_JY_FXJSS";
	
	/**
	 * Two declarations share this line. QH_LIST comes before QIHUO, and each is its own field.
	 */
	public static final String KEY_VIEW_FLAG_QH_LIST = "KEY_VIEW_FLAG_QH_LIST";public static final String KEY_VIEW_FLAG_QIHUO = "KEY_VIEW_FLAG_QIHUO";
	/**
	 * The last key follows the same rule as the rest. Any key added below should keep its value
	 * equal to its name so that every value stays distinct.
	 */
	public static final String KEY_VIEW_FLAG_WAIHUI = "KEY_VIEW_FLAG_WAIHUI";
}

/*
 * Builds the app's screen layouts as trees of ViewInfo nodes and stores each finished tree under a
 * string key with the inherited putViewInfo. initViewInfos calls the init methods one after
 * another. Each init method asks builder methods for new ViewInfo nodes, joins them with addChild
 * and registers the result, and initRootView returns the entry stored for the first view. Most
 * builders make a new ViewInfo on each call but keep its handle in a field that is created on
 * first use, so one handle object serves every tree that reuses that builder; a few builders make
 * a new handle on each call instead. Right-hand screens are mostly registered as a bare right
 * container holding one screen, while full pages put a top bar and a content area inside the
 * shared content frame.
 */
package com.fennovik.androidpad;

import android.text.TextUtils;
import com.fennovik.androidpad.dialog.JJFXCPSTDialogHandle;
import com.fennovik.androidpad.dialog.SiteSetDialogHandle;
import com.fennovik.androidpad.handle.AppFirstViewHandle;
import com.fennovik.androidpad.handle.BaseFrameContentHandle;
import com.fennovik.androidpad.handle.BaseFrameContentIACTHandle;
import com.fennovik.androidpad.handle.BaseFrameRootViewHandle;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.handle.baseframe.BaseFrameTopRightViewHandle;
import com.fennovik.androidpad.handle.baseframe.MessageBoxViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPCXViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPCheDanViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPChengJiaoCXViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPFenEViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPRenGouViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPShenGouViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPShuHuiViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPWeiTuoCXViewHandle;
import com.fennovik.androidpad.handle.hq.BanKuaiSubTopHandle;
import com.fennovik.androidpad.handle.hq.BanKuaiTopHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQRightHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentInfoHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentInfoZZHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentRightMenuHandle;
import com.fennovik.androidpad.handle.hq.DGTLTopHandle;
import com.fennovik.androidpad.handle.hq.DGTLTopRightViewHandle;
import com.fennovik.androidpad.handle.hq.GGWebLeftTopHandle;
import com.fennovik.androidpad.handle.hq.GGWebViewHandle;
import com.fennovik.androidpad.handle.hq.GangGuTopHandle;
import com.fennovik.androidpad.handle.hq.HQBanKuaiHandle;
import com.fennovik.androidpad.handle.hq.HQBanKuaiSubHandle;
import com.fennovik.androidpad.handle.hq.HQDgtl4Handle;
import com.fennovik.androidpad.handle.hq.HQDgtlHandle;
import com.fennovik.androidpad.handle.hq.HQGangGuHandle;
import com.fennovik.androidpad.handle.hq.HQPaimingHandle;
import com.fennovik.androidpad.handle.hq.HQQihuoHandle;
import com.fennovik.androidpad.handle.hq.HQQuanQiuZhiShuHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentF10Handle;
import com.fennovik.androidpad.handle.hq.HQRightContentKXianHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentMingXiHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentPanKouHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentTopHandle;
import com.fennovik.androidpad.handle.hq.HQWaiHuiHandle;
import com.fennovik.androidpad.handle.hq.HQZhiShuHandle;
import com.fennovik.androidpad.handle.hq.HQZixuanHandle;
import com.fennovik.androidpad.handle.hq.HQZongHePaiMingHandle;
import com.fennovik.androidpad.handle.hq.HQZuixinliulanHandle;
import com.fennovik.androidpad.handle.hq.InfoLeftTopHandle;
import com.fennovik.androidpad.handle.hq.PaimingTopHandle;
import com.fennovik.androidpad.handle.hq.PaoMaDengLeftHandle;
import com.fennovik.androidpad.handle.hq.PaoMaDengRightHandle;
import com.fennovik.androidpad.handle.hq.QiHuoTopHandle;
import com.fennovik.androidpad.handle.hq.QuanQiuZhiShuTopHandle;
import com.fennovik.androidpad.handle.hq.TZZBHLeftTopHandle;
import com.fennovik.androidpad.handle.hq.TZZBHViewHandle;
import com.fennovik.androidpad.handle.hq.TopLeftHandle;
import com.fennovik.androidpad.handle.hq.UserRegLoginHandle;
import com.fennovik.androidpad.handle.hq.WaiHuiTopHandle;
import com.fennovik.androidpad.handle.hq.WebLeftTopHandle;
import com.fennovik.androidpad.handle.hq.WebViewHandle;
import com.fennovik.androidpad.handle.hq.YuJingSetHandle;
import com.fennovik.androidpad.handle.hq.ZhiShuTopHandle;
import com.fennovik.androidpad.handle.hq.ZixuanEditHandle;
import com.fennovik.androidpad.handle.hq.ZixuanTopHandle;
import com.fennovik.androidpad.handle.hq.ZongHePaimingTopHandle;
import com.fennovik.androidpad.handle.jj.JJChaXunViewHandle;
import com.fennovik.androidpad.handle.jj.JJCheDanViewHandle;
import com.fennovik.androidpad.handle.jj.JJDSSQViewHandle;
import com.fennovik.androidpad.handle.jj.JJDSViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTNewViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTSQNewViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTSQViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTViewHandle;
import com.fennovik.androidpad.handle.jj.JJDuanQiLiCaiViewHandle;
import com.fennovik.androidpad.handle.jj.JJFenEViewHandle;
import com.fennovik.androidpad.handle.jj.JJFenHongViewHandle;
import com.fennovik.androidpad.handle.jj.JJKaiHuViewHandle;
import com.fennovik.androidpad.handle.jj.JJLeftListViewHandle;
import com.fennovik.androidpad.handle.jj.JJLeftTopHandle;
import com.fennovik.androidpad.handle.jj.JJRenGouViewHandle;
import com.fennovik.androidpad.handle.jj.JJShenGouViewHandle;
import com.fennovik.androidpad.handle.jj.JJShuHuiViewHandle;
import com.fennovik.androidpad.handle.jj.JJZhuanHuanViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTCheDanViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTLeftListViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTLeftTopHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTRenGouViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTShenGouViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTShuHuiViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTWeiTuoCXViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTXXCXViewHandle;
import com.fennovik.androidpad.handle.jy.BJZRBuySaleHandle;
import com.fennovik.androidpad.handle.jy.BJZRYiXiangDanHandle;
import com.fennovik.androidpad.handle.jy.BjhgDYZYWCXViewHandle;
import com.fennovik.androidpad.handle.jy.BjhgMrHandle;
import com.fennovik.androidpad.handle.jy.BjhgTqghViewHandle;
import com.fennovik.androidpad.handle.jy.BjhgWDQXXCXViewHandle;
import com.fennovik.androidpad.handle.jy.BjhgXXCXViewHandle;
import com.fennovik.androidpad.handle.jy.ETFCxCdViewHandle;
import com.fennovik.androidpad.handle.jy.ETFSgShViewHandle;
import com.fennovik.androidpad.handle.jy.ETFWxgprjViewHandle;
import com.fennovik.androidpad.handle.jy.ETFWxxjrgViewHandle;
import com.fennovik.androidpad.handle.jy.JYBuySaleHandle;
import com.fennovik.androidpad.handle.jy.JYBuySaleWuDangHandle;
import com.fennovik.androidpad.handle.jy.JYChaoShiSetHandle;
import com.fennovik.androidpad.handle.jy.JYCheDanHandle;
import com.fennovik.androidpad.handle.jy.JYChengJiaoHandle;
import com.fennovik.androidpad.handle.jy.JYChiCangViewHandle;
import com.fennovik.androidpad.handle.jy.JYDianZiHeTongCXHandle;
import com.fennovik.androidpad.handle.jy.JYDianZiHeTongQSHandle;
import com.fennovik.androidpad.handle.jy.JYFXJSSHandle;
import com.fennovik.androidpad.handle.jy.JYLOFJJHbFcHandle;
import com.fennovik.androidpad.handle.jy.JYLOFJJRgSgShViewHandle;
import com.fennovik.androidpad.handle.jy.JYLeftListViewHandle;
import com.fennovik.androidpad.handle.jy.JYLeftTopHandle;
import com.fennovik.androidpad.handle.jy.JYPeiHaoZhongQianHandle;
import com.fennovik.androidpad.handle.jy.JYQZXQHandle;
import com.fennovik.androidpad.handle.jy.JYUpdatePasswordHandle;
import com.fennovik.androidpad.handle.jy.JYWeiTuoHandle;
import com.fennovik.androidpad.handle.jy.JYYYSGViewHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZBankToZhengQuanHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZBankYuEHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZDBLSHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZJDBHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZJGJHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZJYEHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZhengQuanToBankHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZhuanZhangQueryHandle;
import com.fennovik.androidpad.handle.jy.JYZGHSViewHandle;
import com.fennovik.androidpad.handle.jy.JYZiJinLiuShuiHandle;
import com.fennovik.androidpad.handle.jy.SJMLBangDingHandle;
import com.fennovik.androidpad.handle.jy.SJMLJieBangHandle;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogHandle;
import com.fennovik.androidpad.handle.jy.XJBXYQsCxHandle;
import com.fennovik.androidpad.handle.jy.XJBXjlcpxxSetHandle;
import com.fennovik.androidpad.handle.jy.XJBYqsyQueryHandle;
import com.fennovik.androidpad.handle.jy.XJBYyqkSetHandle;
import com.fennovik.androidpad.handle.jy.YDGHBDZQXXCXHandle;
import com.fennovik.androidpad.handle.jy.YDGHHYCXHandle;
import com.fennovik.androidpad.handle.jy.YDGHPZXXCXHandle;
import com.fennovik.androidpad.handle.jy.ZqhgBZQHZCXViewHandle;
import com.fennovik.androidpad.handle.jy.ZqhgWDQHGCXViewHandle;
import com.fennovik.androidpad.handle.jy.ZqhgZYRCKViewHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQBuySaleHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQBuySaleQuanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQCheDanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQChengJiaoChaXunHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQChiCangViewHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQDBPHuaZhuanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQHeYueChaXunHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQLeftListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQLeftTopHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQLoginDialogHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQQYBDDBPChaXunHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQTouPiaoHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQTouPiaoJieGuoHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQUpdatePasswordHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQWeiTuoChaXunHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQYZZZHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQZDYHYSXCHHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQZZChaXunHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQZhiJieHuanKuanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQZhiJieHuanQuanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQZiChanFuZhaiChaXunHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQZiJinLiuShuiHandle;
import com.fennovik.androidpad.handle.systemset.SetBanBenXinXiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetCanShuSheZhiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetFengXianTiShiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetGuanYuWoMenViewHandle;
import com.fennovik.androidpad.handle.systemset.SetHuiFuMoRenViewHandle;
import com.fennovik.androidpad.handle.systemset.SetKeFuReXianViewHandle;
import com.fennovik.androidpad.handle.systemset.SetMianZeShengMingViewHandle;
import com.fennovik.androidpad.handle.systemset.SetQingChuHuanCunViewHandle;
import com.fennovik.androidpad.handle.systemset.SetRuanJianShengJiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetShiYongShuoMingViewHandle;
import com.fennovik.androidpad.handle.systemset.SetTestSpeedViewHandle;
import com.fennovik.androidpad.handle.systemset.SystemSetLeftListViewHandle;
import com.fennovik.androidpad.handle.systemset.SystemSetLeftTopHandle;
import com.fennovik.androidpad.handle.video.LiveContentHandle;
import com.fennovik.androidpad.handle.video.VideoContentHandle;
import com.fennovik.androidpad.handle.video.VideoLeftHandle;
import com.fennovik.androidpad.handle.video.VideoLeftTopHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJHeYueHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJHeYueNewHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJLeftListViewHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJQXFLCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJSQCDHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJTQSHHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJWeiTuoHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJZQCJTYZQHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJZQFYDCJHandle;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTLeftTopHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRLeftListViewHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDDRWTCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDHYCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDJRWTCDHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDMQMQHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDRQJRSQHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDRZJRSQHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDRZMRMCHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDTQGHHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDZJHKHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDZJHQHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDZQSQHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZCFZCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQCJCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQHYCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQWTCDHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQWTCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZYTCCCCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZYTCZJCXHandle;
import com.fennovik.androidpad.view.DgtlFenShiView;
import com.fennovik.androidpad.view.DgtlKXianView;
import com.fennovik.androidpad.view.FenShiView;
import com.fennovik.androidpad.view.JYFenShiView;
import com.fennovik.androidpad.view.KXianView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * Holds one field per cached handle. Each field stays null until its builder first runs and is
 * then reused, so whatever state a handle keeps is shared by every registered tree that holds a
 * node from that builder.
 */
public class ViewInfoMgr extends AViewInfoMgr {

	// ==================资讯start===============
    //资讯页面
	IViewHandle infoLeftTopHandle = null;
    //web页面
	IViewHandle webLeftTopHandle = null;
    //公告页面
	IViewHandle ggwebLeftTopHandle = null;
    //投资指标化界面
	IViewHandle tzzbhLeftTopHandle = null;

	// ====================交易登录==========================
	protected IViewHandle tradeLoginDialogHandle = null;
	// ====================融资融券登录==========================
	protected IViewHandle rzrqLoginDialogHandle = null;

	// ====================交易start==========================
	IViewHandle jjLeftTopHandle = null;
	/**
	 * Set by getViewContentJiJinLeft on its first call; only initViewJiJin uses that builder, so
	 * this list handle belongs to the KEY_VIEW_FLAG_JIJIN page alone.
	 */
	IViewHandle jjListHandle = null;

	/**
	 * Shared by the right pane of the KEY_VIEW_FLAG_JIJIN page and by the KEY_VIEW_FLAG_JJ_JJFE
	 * entry, because both go through getJJFenEView.
	 */
	IViewHandle jjfeneHandle = null;
	IViewHandle jjrengouHandle = null;
	IViewHandle jjshengouHandle = null;
	IViewHandle jjshuhuiHandle = null;
	IViewHandle jjchedanHandle = null;
	IViewHandle jjzhuanhuanHandle = null;
	IViewHandle jjkaihuHandle = null;
	IViewHandle jjfenhongHandle = null;
	/**
	 * One JJChaXunViewHandle serves three keys (JJ_WTCX, JJ_CJCX and JJ_JJDM), since all three
	 * init methods call getJJChaXunView.
	 */
	IViewHandle jjchaxunHandle = null;
	IViewHandle jjdqlcHandle = null;

	IViewHandle rzrqLeftTopHandle = null;
	IViewHandle rzrqListHandle = null;

	/**
	 * Shared by the KEY_VIEW_FLAG_RZRQ page, whose right pane opens on holdings, and by
	 * KEY_VIEW_FLAG_RZRQ_CCCX.
	 */
	IViewHandle rzrqChiCangHandle = null;
	/**
	 * One RZRQBuySaleHandle is behind four keys: RZRQ_DBPMR, RZRQ_DBPMC, RZRQ_RZMR and RZRQ_RQMC.
	 */
	IViewHandle rzrqBuySaleHandle = null;
	/**
	 * Shared by RZRQ_MQHQ and RZRQ_MQHK, which both wrap getRZRQBuySaleQuanView.
	 */
	IViewHandle rzrqBuySaleQuanHandle = null;
	IViewHandle rzrqzhijiehuankuanHandle = null;
	IViewHandle rzrqzhijiehuanquanHandle = null;
	IViewHandle rzrqchedanHandle = null;
	IViewHandle rzrqdbphzHandle = null;
	/**
	 * Shared by three keys, RZRQ_YHZZQ, RZRQ_ZQZYH and RZRQ_YHYE, all built from getRZRQYZZZView.
	 */
	IViewHandle rzrqyzzzHandle = null;
	IViewHandle rzrqzzcxHandle = null;
	/**
	 * Shared by RZRQ_DRWT and RZRQ_LSWT.
	 */
	IViewHandle rzrqwtcxHandle = null;
	/**
	 * Shared by RZRQ_DRCJ and RZRQ_LSCJ.
	 */
	IViewHandle rzrqcjcxHandle = null;
	IViewHandle rzrqzcfzcxHandle = null;

	IViewHandle rzrqhycxHandle = null;
	/**
	 * Holds an RZRQQYBDDBPChaXunHandle that serves RZRQ_RQQYCX, RZRQ_BDZQCX and RZRQ_DBPZQCX.
	 */
	IViewHandle rzrqcxHandle = null;
	IViewHandle rzrqzjlsHandle = null;
	IViewHandle rzrqtpHandle = null;
	IViewHandle rzrqtpcxHandle = null;
	IViewHandle rzrqzdyhysxchHandle = null;
	IViewHandle updaterzrqpasswordHandle = null;
	/**
	 * One YDGHHYCXHandle is behind four YDGH keys: DGHHYCX, GHHYCX, YQHYCX and CWJSHYCX.
	 */
	IViewHandle ydghhycxHandle = null;
	/**
	 * Shared by the six BJZR right-frame keys and by the KEY_VIEW_FLAG_BJZR page, which all call
	 * getBJZRBUYSALEView.
	 */
	IViewHandle bjzrbuysaleHandle = null;
	IViewHandle bjzryxdHandle = null;
	IViewHandle ydghbdzqcxHandle = null;
	IViewHandle ydghpzxxcxHandle = null;

	/**
	 * Protected so a subclass can reach it. Cached by getViewBaseFrame, so the
	 * KEY_VIEW_FLAG_BASEFRAME and KEY_VIEW_FLAG_ZIXUAN_ALL roots share this handle.
	 */
	protected IViewHandle baseFrameRootViewHandle = null;
	/**
	 * Cached by getRightMenuHqView, so the right menus of all the HQ pages (Zixuan, history,
	 * ranking, index, foreign exchange, sector, HK and futures) share one
	 * BaseFrameContentRightMenuHandle.
	 */
	IViewHandle hqRightMenuHandle = null;
	/**
	 * Replaced on every call to getViewContentInfo rather than reused; it ends up holding
	 * whichever info handle was built last.
	 */
	IViewHandle infoHandle = null;
	IViewHandle zongheHandle = null;
	IViewHandle webHandle = null;
	IViewHandle ggwebHandle = null;
	IViewHandle tzzbhHandle = null;
	IViewHandle zhishuLeftHandle = null;
	IViewHandle quanqiuzhishuLeftHandle = null;
	IViewHandle waihuiLeftHandle = null;
	IViewHandle bankuaiParentLeftHandle = null;
	IViewHandle bankuaiSubLeftHandle = null;
	/**
	 * Holds the ZhiShuTopHandle of the index page's top bar; the index page's left list uses
	 * zhishuLeftHandle instead.
	 */
	IViewHandle zhishuHandle = null;
	IViewHandle quanqiuzhishuHandle = null;
	IViewHandle waihuiHandle = null;
	IViewHandle bankuaiHandle = null;
	IViewHandle bankuaiSubHandle = null;
	/**
	 * Used only by getViewMarqueeLeft, which only initViewZixuanAll calls, so this handle appears
	 * in the ZIXUAN_ALL tree alone.
	 */
	IViewHandle marqueeLeftHandle = null;
	IViewHandle marqueeRightHandle = null;
	/**
	 * The FenShiView shared by every HQ right pane. getViewJYFenShi declares a local with the same
	 * name, so that local never changes this field.
	 */
	IViewHandle fenShiView = null;
	/**
	 * The KXianView shared by every HQ right pane, cached in getKXianViewInfo.
	 */
	IViewHandle kxianView = null;
	/**
	 * Shared by the top bars of the trade, BJZR, LCCP and CLJJ pages, which all call
	 * getJiaoYiLeftTop.
	 */
	IViewHandle jyLeftTopHandle = null;
	/**
	 * Shared by the left lists of the trade, BJZR, LCCP and CLJJ pages.
	 */
	IViewHandle jyListHandle = null;

	/**
	 * Shared by the trade page's starting right screen and by KEY_VIEW_FLAG_JY_CCCX.
	 */
	IViewHandle chicangHandle = null;
	IViewHandle buysaleHandle = null;
	IViewHandle chedanHandle = null;
	/**
	 * Protected and shared by JY_DRWT and JY_LSWT, which build the same tree.
	 */
	protected IViewHandle weituoHandle = null;
	/**
	 * Protected and shared by JY_DRCJ and JY_LSCJ.
	 */
	protected IViewHandle chengjiaoHandle = null;
	IViewHandle zijinliushuiHandle = null;
	/**
	 * Shared by JY_XGPH and JY_XGZQ.
	 */
	IViewHandle peihaozhongqianHandle = null;
	IViewHandle banktozhengquanHandle = null;
	IViewHandle zhengquantobankHandle = null;
	IViewHandle zhuanzhangqueryHandle = null;
	IViewHandle bankyuequeryHandle = null;
	IViewHandle updatepasswordHandle = null;
	IViewHandle jychaoshisetHandle = null;
	IViewHandle qzxqHandle = null;
	/**
	 * Shared by the ETF WXXJRG right frame and the KEY_VIEW_FLAG_CLJJ page.
	 */
	IViewHandle etfwxxjrgHandle = null;
	IViewHandle etfwxgprgHandle = null;
	/**
	 * A separate instance of ETFSgShViewHandle from etfshHandle, although both nodes use the same
	 * second string.
	 */
	IViewHandle etfsgHandle = null;
	IViewHandle etfshHandle = null;
	IViewHandle etfcxcdHandle = null;
	/**
	 * Used by both LOF HB and FC init methods, which register under one key.
	 */
	IViewHandle lofhbfcHandle = null;
	/**
	 * Used by the LOF RG, SG and SH init methods, which all register under one key.
	 */
	IViewHandle lofrgsgshHandle = null;
	IViewHandle xjbxyqscxHandle = null;
	IViewHandle xjbxycxszHandle = null;
	IViewHandle xjbyyqkszHandle = null;
	IViewHandle xjbyqsycxHandle = null;
	IViewHandle jyzghsHandle = null;
	IViewHandle jyyysgHandle = null;
	// 债券回购
	IViewHandle zqhgzyrckHandle = null;
	IViewHandle zqhgbzqhzcxHandle = null;
	IViewHandle zqhgwdqhgcxHandle = null;
	/**
	 * Cached by getMessageBoxView, which only getViewBaseFrameContent calls, so every content
	 * frame's message box shares this handle.
	 */
	IViewHandle messageboxHandle = null;

	/**
	 * Shared by the warning-set child of every content frame.
	 */
	IViewHandle yujingsetHandle = null;

	/**
	 * Shared by the register/login child of every content frame.
	 */
	IViewHandle userRegLoginHandle = null;
	// ====================交易end==========================

	// ====================其他start=======================

	// 系统设置大分类
	IViewHandle systemSetLeftTopHandle = null;
	IViewHandle systemSetListHandle = null;
	/**
	 * Shared by the settings page's starting right screen and KEY_VIEW_FLAG_SET_KFRX.
	 */
	IViewHandle kefurexianHandle = null;
	IViewHandle fengxiantishiHandle = null;
	IViewHandle guanyuwomenHandle = null;
	IViewHandle shiyongshuomingHandle = null;
	IViewHandle mianzeshengmingHandle = null;
	IViewHandle canshushezhiHandle = null;
	IViewHandle ruanjianshengjiHandle = null;
	IViewHandle huifumorenHandle = null;
	IViewHandle banbenxinxiHandle = null;
	// 测速
	IViewHandle testspeedHandle = null;

	// 视频直播大分类
	IViewHandle videoLeftTopHandle = null;
	IViewHandle videoLeftHandle = null;
	IViewHandle videoContentHandle = null;
	/**
	 * Shared by the video page's starting right screen and KEY_VIEW_FLAG_LIVE.
	 */
	IViewHandle liveContentHandle = null;
	// ==================其他end===============
	IViewHandle bjhgMrHandle = null;
	IViewHandle bjhgXXCXViewHandle = null;
	IViewHandle bjhgWDQCXViewHandle = null;
	IViewHandle bjhgDYZYWCXViewHandle = null;
	IViewHandle bjhgTqghViewHandle = null;

	// ====================基金定投start=======================
	//=========================jj begin=============================//
	IViewHandle jjDTHandle = null;
	IViewHandle jjDTSQHandle=null;
	IViewHandle jjDTNewHandle=null;
	IViewHandle jjDTSQNewHandle=null;
	IViewHandle jjDSHandle=null;
	IViewHandle jjDSSQHandle=null;
	// ====================基金定投end=======================
	IViewHandle jjFXCPSTDialogHandle = null;
	
	/**
	 * Written anew on each getJYYZZZZJGJView call, so it holds the handle of the most recently
	 * built ZJGJ view.
	 */
	IViewHandle jyYZZZZJGJHandle = null;
	/**
	 * Also written anew on each getJYYZZZZJDBView call.
	 */
	IViewHandle jyYZZZZJDBHandle = null;
	/**
	 * Unlike its three neighbours, kept once created by getJYYZZZZJYEView.
	 */
	IViewHandle jyYZZZZJYEHandle = null;
	/**
	 * Written anew on each getJYYZZZDBLSView call.
	 */
	IViewHandle jyYZZZDBLSHandle = null;
	//=========================jy end ============================//
	//=========================hq begin===========================//
	// =======================dgtl begin==========================//
	IViewHandle dgtlHandle = null;
	// 清除缓存
	IViewHandle qingchuhuancunHandle = null;
	// 电子合同签署
	// =====================系统设置 end===========================//
	//=====================jy  电子合同签署 ========================//
	IViewHandle jyDZHTQSHandle = null;
	// 电子合同查询
	//=====================jy end===================================//
	//=====================jy  电子合同查询 ========================//
	IViewHandle jyDZHTCXHandle = null;
	//=====================jy end===================================//
	//=====================jy sjml 绑定begin ========================//
	IViewHandle sjmlbdHandle = null;
	//=====================jy sjml 绑定 end===================================//
	//=====================jy sjml 解绑begin========================//
	IViewHandle sjmljbHandle = null;
	//风险警示书签署
	//=====================jy 手机密令解绑 end===================================//
	//=====================jy 风险警示书begin========================//
	IViewHandle jyFXJSSHandle = null;
	/**
	 * Shared by the top bars of the ZRTCJ and ZRTJR pages.
	 */
	IViewHandle zrtLeftTopHandle = null;
	IViewHandle zrtcjListHandle = null;
	IViewHandle zrtjrListHandle = null;
	
	IViewHandle zrtcj_zqfydcjHandle = null;
	IViewHandle zrtcj_zqcjtyzqHandle = null;
    /**=====================撤单==================*/
	IViewHandle zrtcj_cjsqcdHandle = null;
    /**----委托查询-----*/
	IViewHandle zrtcj_cjwtcxHandle = null;
	/**
	 * Shared by ZRTCJ_CJHYCX and ZRTCJ_LSCJHYCX.
	 */
	IViewHandle zrtcj_cjhycxHandle = null;
	IViewHandle zrtcj_cjhycxnewHandle = null;
	IViewHandle zrtcj_tqshHandle = null;
	IViewHandle zrtcj_cjqxflcxHandle = null;
	
	IViewHandle zrtjr_ydrzjrsqHandle = null;
	IViewHandle zrtjr_ydrqjrsqHandle = null;
	IViewHandle zrtjr_ydzqsqHandle = null;
	IViewHandle zrtjr_ydtqghHandle = null;
	IViewHandle zrtjr_ydjrwtcdHandle = null;
	IViewHandle zrtjr_yddrwtcxHandle = null;
	IViewHandle zrtjr_ydhycxHandle = null;
	/**
	 * Holds a ZRTJRYDRZMRMCHandle shared by ZRTJR_YDRZMR and ZRTJR_YDRQMC.
	 */
	IViewHandle zrtjr_ydrzmrHandle = null;
	/**
	 * Holds a ZRTJRYDMQMQHandle shared by ZRTJR_YDMQHQ and ZRTJR_YDMQHK.
	 */
	IViewHandle zrtjr_ydmqhqHandle = null;
	IViewHandle zrtjr_ydzjhkHandle = null;
	IViewHandle zrtjr_ydzjhqHandle = null;
	//-----------ZRT JR----------------
	IViewHandle zrtjr_zxrzrqwtcdHandle = null;
	/**
	 * The current-day and history query fields (DRWTCX/LSWTCX, DRCJCX/LSCJCX) each get their own
	 * instance, even where the class is the same.
	 */
	IViewHandle zrtjr_zxrzrqdrwtcxHandle = null;
	IViewHandle zrtjr_zxrzrqdrcjcxHandle = null;
	IViewHandle zrtjr_zxrzrqlswtcxHandle = null;
	IViewHandle zrtjr_zxrzrqlscjcxHandle = null;
	IViewHandle zrtjr_zcfzcxHandle = null;
	IViewHandle zrtjr_zxrzrqhycxHandle = null;
	IViewHandle zrtjr_zytczjcxHandle = null;
	IViewHandle zrtjr_zytccccxHandle = null;
	
	// 基金预约
	IViewHandle jjyywtLeftTopHandle = null;
	IViewHandle jjyywtListHandle = null;
	
	/**
	 * Shared by the KEY_VIEW_FLAG_JJYYWT page's starting right screen and KEY_VIEW_FLAG_JJYYWT_RG.
	 */
	IViewHandle jjyywtrengouHandle = null;
	IViewHandle jjyywtshengouHandle = null;
	IViewHandle jjyywtshuhuiHandle = null;
	IViewHandle jjyywtchedanHandle = null;
	IViewHandle jjyywtxxcxHandle = null;
	IViewHandle jjyywtwtcxHandle = null;

	// 定向产品业务
	IViewHandle dxcprengouHandle = null;
	IViewHandle dxcpshengouHandle = null;
	IViewHandle dxcpshuhuiHandle = null;
	IViewHandle dxcpchedanHandle = null;
	IViewHandle dxcpfeneHandle = null;
	IViewHandle dxcpcxHandle = null;
	IViewHandle dxcpwtcxHandle = null;
	IViewHandle dxcpcjcxHandle = null;
	
	/**
	 * Returns the firstView node that initFirstView stores under KEY_VIEW_FLAG_FIRST, so the root
	 * is the node carrying an AppFirstViewHandle; initViewInfos builds that entry first.
	 */
	@Override
	protected ViewInfo initRootView() {
		return getViewInfo("KEY_VIEW_FLAG_FIRST", true);
	}

	public ViewInfo init(String key_view_flag) {
		return null;
	}

	/**
	 * Runs each screen builder once, in the order below. Each call makes new ViewInfo nodes, so
	 * most steps do not depend on one another. The order only decides which init method creates
	 * each cached handle first. Where two or three init methods register the same key (ETF SG/SH,
	 * LOF HB/FC, LOF RG/SG/SH), the one listed later here runs last.
	 */
	@Override
	protected void initViewInfos() {
		//引导界面
		initFirstView();
		// Creates baseFrameRootViewHandle, which initViewZixuanAll, called next, then reuses.
		initViewBaseFrame();
		//自选
		initViewZixuanAll();
		initViewHistory();
		//排名
		initViewPaiming();
		//指数
		initViewZhiShu();
		//全球指数
		initViewQuanQiuZhiShu();
		//外汇
		initViewWaiHui();
		//板块
		initViewBanKuai();
		//板块详情
		initViewBanKuaiDetail();
		//板块列表
		initViewBanKuaiList();
		// Stores the bare content frame, which already holds the message box, banner, warning-set
		// and login children added by getViewBaseFrameContent.
		initViewBaseFrameContent();
		//行情首页
		initViewBaseFrameContentHQ();
		initViewZixuanTop();
		//自选首页
		initViewZixuan();
		initViewQihuo();
		initViewGanggu();
		initViewZixuanEditList();
		initViewZixuanList();
		//行情右侧
		initViewHQRight();
		//行情列表
		initViewHQList();
		// These two store standalone left lists whose handles are new per call, separate from
		// those inside the futures and HK pages.
		initViewQiHuoList();
		initViewGangGuList();
		//交易登录界面
		initDialogTradeLogin();
		//资讯
		initViewZiXun();
		//web网页
		initViewWebView();
		initViewGGWebView();
		//综合排名
		initViewZongHePaiMing();
		//投资者保护
		initViewTZZBH();
		
		// Stores a banner node of its own under KEY_VIEW_FLAG_IM, apart from the banners that sit
		// inside each content frame.
		initViewBaseFrameContentIACT();
		//交易
		//一级
		initViewJiaoYi();
		//二级页面持仓查询
		initViewJYChiCangChaXun();
		//买入卖出
		initViewJYBuySale();
		//撤单
		initViewJYCheDan();
		//当日委托
		initViewJYDangRiWeiTuo();
		//历史委托
		initViewJYLiShiWeiTuo();
		//当日成交
		initViewJYDangRiChengJiao();
		//历史成交
		initViewJYLiShiChengJiao();
		//资金流水
		initViewJYZiJinLiuShui();
		//新股配号
		initViewJYXinGuPeiHao();
		//新股中签查询
		initViewJYXinGuZhongQian();
		//银行转证券
		initViewJYBankToZhengQuan();
		//证券转银行
		initViewJYZhengQuanToBank();
		//转账查询
		initViewJYZhuanZhangQuery();
		//银行余额查询
		initViewJYBankYuEQuery();
		
		// The ZJGJ, ZJDB and DBLS builders replace their handle field on each call, so these keys
		// get handles unlike the cached ones used elsewhere.
		initJYYZZZDBLSView();
		initJYYZZZZJDBView();
		initJYYZZZZJGJView();
		//资金余额
		initJYYZZZZJYEView();
		//电子合同
		initJYDZHTQSView();
		initJYDZHTCXView();
	    //风险警示书
		initJYFXJSSView();
		initSJMLBDView();
		initSJMLJBView();
		//修改密码
		initViewJYUpdatePassword();
		//交易超时时间
		initViewJYChaoShiSet();
		//权证行权
		initViewJYQuanZhengXingQuan();
		//ETF网下现金认购
		initViewETFWXXJRG();
		//ETF网下股票认购
		initViewETFWXGPRG();
		//ETF申购
		initViewETFSG();
		//ETF赎回
		initViewETFSH();
		initViewETFCXCD();
		//LOF合并分拆
		initViewLOFJJHB();
		// Registers under the same key as initViewLOFJJHB just above.
		initViewLOFJJFC();
		//LOF认购申购赎回
		initViewLOFJJRG();
		// These two register under the same key as initViewLOFJJRG.
		initViewLOFJJSG();
		initViewLOFJJSH();
		//现金宝协议签署查询
		initViewXJBXYQSCX();
		//现金宝协议查询设置
		initViewXJBXYCXSZ();
		//现金宝预约取款设置
		initViewXJBYYQKSZ();
		//现金宝预期收益查询
		initViewXJBYQSYCX();
		//基金界面
		initViewJiJin();
		//基金分额查询
		initViewJJFenE();
		//基金认购
		initViewJJRenGou();
		//基金申购
		initViewJJShenGou();
		//基金赎回
		initViewJJShuHui();
		//基金撤单
		initViewJJCheDan();
		//基金转换
		initViewJJZhuanHuan();
		//基金开户
		initViewJJKaiHu();
		//基金分红设定
		initViewJJFenHong();
		//基金委托查询
		initViewJJWeiTuoChaXun();
		//基金成交查询
		initViewJJChengJiaoChaXun();
		//基金代码
		initViewJJDaiMa();
		//基金短期理财
		initViewJJDuanQiLiCai();
		// Private, so unlike the other init methods a subclass cannot override it.
		initDialogJJFXCPSTView();
		//融资融券登录
		initDialogRZRQLogin();
		//融资融券
		initViewRZRQ();
		//融资融券持仓查询
		initViewRZRQChiCangChaXun();
		//担保品买入
		initViewRZRQDBPBuy();
		//担保品卖出
		initViewRZRQDBPSale();
		//融资买入
		initViewRZRQRZBuy();
		//融券卖出
		initViewRZRQRQSale();
		//买券还券
		initViewRZRQBuyQHQ();
		//卖券还款
		initViewRZRQSaleQHK();
		//直接还款
		initViewRZRQZhiJieHuanKuan();
		//直接还券
		initViewRZRQZhiJieHuanQuan();
		//撤单
		initViewRZRQCheDan();
		//担保品划转
		initViewRZRQDBPHuaZhuan();
		//银行转证券
		initViewRZRQYHZZZ();
		//证券转银行
		initViewRZRQZQZYH();
		//银行余额查询
		initViewRZRQYHYE();
		//转账查询
		initViewRZRQZZCX();
		//当日委托
		initViewRZRQDRWT();
		//历史委托
		initViewRZRQLSWT();
		//当日成交
		initViewRZRQDRCJ();
		//历史成交
		initViewRZRQLSCJ();
		//资产负债查询
		initViewRZRQZCFZCX();
		//合约查询
		initViewRZRQHYCX();
		//融券期约查询
		initViewRZRQRQQYCX();
		//标的证券查询
		initViewRZRQBDZQCX();
		//担保品查询
		initViewRZRQDBPCX();
		//资金流水
		initViewRZRQZJLS();
		initViewRZRQTP();
		initViewRZRQTPCX();
		initViewRZRQZDYHESXCH();
		//修改密码
		initViewRZRQUpdatePassword();
		//系统设置界面
		initViewSystemSet();
		
		initViewKeFuReXian();
		
		initViewFengXianTiShi();
		
		initViewGuanYuWoMen();
		
		initViewShiYongShuoMing();
		
		initViewMianZeShengMing();
		
		initViewCanShuSheZhi();
		
		initViewRuanJianShengJi();
		
		initViewHuiFuMoRen();
		
		initViewBanBenXinXi();
		
		initViewTestSpeed();
		//视频直播界面
		initViewMenuVideo();
		
		initViewVideo();
		
		initViewLive();
		//设置服务器地址
		initDialogSiteSet();
		// Builds the BJHG right frames; the buy view's cached handle is also used later by the
		// LCCP page.
		initViewBjhgMr();
		
		initViewBjhgXXCX();
		
		initViewBjhgWDQCX();
		
		initViewBjhgDYDYWCX();
		
		initViewBjhgTqgh();
		
		// Four of the six YDGH keys below (DGHHYCX, GHHYCX, YQHYCX, CWJSHYCX) wrap getYDGHHYCXView
		// and so share ydghhycxHandle; ZQXXCX and PZXXCX have their own builders.
		initViewYDGHDGHHYCX();
		initViewYDGHZQXXCX();//证券信息查询
		initViewYDGHPZXXCX();
		initViewYDGHHYCX();//合约查询
		initViewYDGHYQHYCX();//已清合约查询
		initViewYDGHCWJSHYCX();
		
		//基金定投
		initJJDTView();
		initJJDTSQView();
		initJJDTNewView();
		initJJDTSQNewView();
		initJJDSView();
		initJJDSSQView();
		// The six BJZR buy/sell keys share one handle; YXD uses its own intention-list view.
		initViewBJZRYXMR();
		initViewBJZRYXMC();
		initViewBJZRDJMR();
		initViewBJZRDJMC();
		initViewBJZRCJMR();
		initViewBJZRCJMC();
		initViewBJZRYXD();
		// These three pages reuse the trade page's frame and top bar but open on different right
		// screens.
		initViewLCCP();
		initViewBJZR();
		initViewCLJJ();
		//交易空页面
		initJYEmptyView();

		// DGTL page: its content holds a four-pane grid of minute and K-line views.
		initViewDGTL();
		//清除缓存页面
		initViewQingChuHuanCun();
		
		// ZRTCJ page first, then its right-frame keys, which all wrap screens in the ZRT right
		// pane.
		initViewZRTCJ();
		initViewZRTCJ_ZQFYDCJ();
		initViewZRTCJ_ZQCJTYZQ();
		initViewZRTCJ_CJSQCD();
		initViewZRTCJ_CJWTCX();
		initViewZRTCJ_CJHYCX();
		initViewZRTCJ_LSCJWTCX();
		initViewZRTCJ_LSCJHYCX();
		initViewZRTCJ_CJQXFLCX();
		initViewZRTCJ_CJHYCX_NEW();
		initViewZRTCJ_TQSH();
		
		// ZRTJR page first, then its keys; several pairs below share one handle.
		initViewZRTJR();
		initViewZRTJR_YDRZJRSQ();
		initViewZRTJR_YDRQJRSQ();
		initViewZRTJR_YDZQSQ();
		initViewZRTJR_YDTQGH();
		initViewZRTJR_YDJRWTCD();
		initViewZRTJR_YDDRWTCX();
		initViewZRTJR_YDHYCX();
		initViewZRTJR_YDRZMR();
		initViewZRTJR_YDRQMC();
		initViewZRTJR_YDMQHQ();
		initViewZRTJR_YDMQHK();
		initViewZRTJR_YDZJHK();
		initViewZRTJR_YDZJHQ();
		initViewZRTJR_ZXRZRQWTCD();
		initViewZRTJR_ZXRZRQDRWTCX();
		initViewZRTJR_ZXRZRQDRCJCX();
		initViewZRTJR_ZXRZRQLSWTCX();
		initViewZRTJR_ZXRZRQLSCJCX();
		initViewZRTJR_ZCFZCX();
		initViewZRTJR_ZXRZRQHYCX();
		initViewZRTJR_ZYTCZJCX();
		initViewZRTJR_ZYTCCCCX();
		
		
		// Both of these screens carry five-level and minute-chart children like the buy-sell view.
		initViewJYZhuanGuHuiShou();
		initViewgetJYYaoYueShouGou();
		
		//债券回购
		initViewZQHGZYRK();
		initViewZQHGZYCK();
		initViewZQHGBZQHZCX();
		initViewZQHGWDQHGCX();
		
		// 基金预约委托
		initViewJJYYWT();
		initViewJJYYWTRenGou();
		initViewJJYYWTShenGou();
		initViewJJYYWTShuHui();
		initViewJJYYWTCheDan();
		initViewJJYYWTJJXXChaXun();
		initViewJJYYWTWeiTuoChaXun();
		
		// 定向产品 认购
		initViewDXCPRenGou();
		// 申购 
		initViewDXCPShenGou();
		// 赎回
		initViewDXCPShuHui();
		// 撤单
		initViewDXCPCheDan();
		// 份额查询
		initViewDXCPFenE();
		// 查询
		initViewDXCPCX();
		// 委托查询
		initViewDXCPWeiTuoCX();
		// 成交查询
		initViewDXCPChengJiaoCX();
	}

	/**
	 * Registers a tree rooted at getViewBaseFrame, as initViewBaseFrame does, but filled in
	 * completely. The root holds content, menu and marquee; the content frame holds the top bar
	 * and the HQ area; the HQ area holds the Zixuan list, the HQ right pane and the right menu.
	 */
	protected void initViewZixuanAll() {
		ViewInfo rootViewInfo = getViewBaseFrame();
		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo marqueeViewInfo = getViewBaseFrameMarquee();
		ViewInfo menuViewInfo = getViewBaseFrameMenu();
		// Children go in as content, menu, marquee; initViewBaseFrame adds menu before content and
		// has no marquee.
		rootViewInfo.addChild(contentViewInfo);
		rootViewInfo.addChild(menuViewInfo);
		rootViewInfo.addChild(marqueeViewInfo);

		// Top bar: a Zixuan top-left with a new ZixuanTopHandle from getViewTopZixuan, plus a
		// top-right with its own new BaseFrameTopRightViewHandle.
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getViewTopZixuan();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		// getViewMarqueeLeft and getViewMarqueeRight are called only here, so their cached handles
		// serve this tree alone.
		marqueeViewInfo.addChild(getViewMarqueeLeft());
		marqueeViewInfo.addChild(getViewMarqueeRight());

		ViewInfo zxViewInfo = getViewContentHQ();
		// The top bar is added before the HQ area here and in initViewDGTL; most other page
		// builders add the content area first and the top bar second.
		contentViewInfo.addChild(topViewInfo);
		contentViewInfo.addChild(zxViewInfo);
		// The Zixuan list gets a new HQZixuanHandle, the right pane new handles except its two
		// cached chart views, and the right menu the shared hqRightMenuHandle.
		zxViewInfo.addChild(getViewContentZixuanLeft());
		zxViewInfo.addChild(getViewContentHQRight());
		zxViewInfo.addChild(getRightMenuHqView());
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_ALL", rootViewInfo);
	}

	/**
	 * Registers only a Zixuan top-left bar. getViewTopZixuan makes its own ZixuanTopHandle per
	 * call, so this entry shares no handle with the Zixuan pages.
	 */
	protected void initViewZixuanTop() {
		ViewInfo topLeftViewInfo = getViewTopZixuan();
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_TOP", topLeftViewInfo);
	}

	/**
	 * The same Zixuan page as in ZIXUAN_ALL but without base frame, menu or marquee. The stored
	 * node is the content frame, holding the HQ area first and then the top bar.
	 */
	protected void initViewZixuan() {
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getViewTopZixuan();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo zixuanViewInfo = getViewContentHQ();
		contentViewInfo.addChild(zixuanViewInfo);
		contentViewInfo.addChild(topViewInfo);
		zixuanViewInfo.addChild(getViewContentZixuanLeft());
		zixuanViewInfo.addChild(getViewContentHQRight());
		zixuanViewInfo.addChild(getRightMenuHqView());
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN", contentViewInfo);
	}

	/**
	 * Registers a standalone Zixuan list whose HQZixuanHandle is separate from those inside the
	 * Zixuan pages.
	 */
	protected void initViewZixuanList() {
		ViewInfo zxListViewInfo = getViewContentZixuanLeft();
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_LIST", zxListViewInfo);
	}
	/**
	 * ZixuanEditHandle is new per call. The node shares the third string base_frame_content_left
	 * with the list builders but uses the second string listview_zx_edit.
	 */
	protected void initViewZixuanEditList() {
		ViewInfo zxEditViewInfo = getViewZixuanEditList();
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_EDIT", zxEditViewInfo);
	}

	/**
	 * Same HQ layout as the Zixuan page, but the top bar uses the generic TopLeftHandle and the
	 * list uses the HQZuixinliulanHandle from getViewContentHistoryLeft.
	 */
	protected void initViewHistory() {
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getViewTopLeft();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo historyViewInfo = getViewContentHQ();
		contentViewInfo.addChild(historyViewInfo);
		contentViewInfo.addChild(topViewInfo);
		historyViewInfo.addChild(getViewContentHistoryLeft());
		historyViewInfo.addChild(getViewContentHQRight());
		historyViewInfo.addChild(getRightMenuHqView());
		putViewInfo("KEY_VIEW_FLAG_HISTORY", contentViewInfo);
	}

    
/**
 * Builds the view trees for the application's screens and registers them by key.
 */
    /** 排名列表view */
    protected void initViewPaiming(){
        // Ranking page: Paiming top bar, then an HQ area with the HQPaimingHandle left list, the
        // full HQ right pane and the shared right menu, stored under KEY_VIEW_FLAG_PAIMING.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopPaiming();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo pmViewInfo = getViewContentHQ();
        contentViewInfo.addChild(pmViewInfo);
        contentViewInfo.addChild(topViewInfo);
        
        pmViewInfo.addChild(getViewContentHQLeft());
        pmViewInfo.addChild(getViewContentHQRight());
        pmViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_PAIMING", contentViewInfo );
    }
    /** 行情左侧列表 */
    protected void initViewHQList(){
        ViewInfo pmViewInfo = getViewContentHQ();
        pmViewInfo.addChild( getViewContentHQLeft() );
        pmViewInfo.addChild( getViewContentHQRight() );
        pmViewInfo.addChild( getRightMenuHqView() ); 
        // Registers a left list from a separate getViewContentHQLeft call, which brings its own
        // new HQPaimingHandle.
        putViewInfo( "KEY_VIEW_FLAG_HQ_LIST", getViewContentHQLeft() ); } 
    /** 指数_排名 */
    protected void initViewZhiShu(){
        // Index page. The top bar uses the cached zhishuHandle (a ZhiShuTopHandle) and the list
        // the cached zhishuLeftHandle, so repeat builds share both.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopZhiShu();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo zhishuViewInfo = getViewContentHQ();
        contentViewInfo.addChild(zhishuViewInfo);
        contentViewInfo.addChild(topViewInfo);
        
        zhishuViewInfo.addChild(getViewContentZhiShuLeft());
        zhishuViewInfo.addChild(getViewContentHQRight());
        zhishuViewInfo.addChild(getRightMenuHqView());  
        putViewInfo( "KEY_VIEW_FLAG_ZHISHU", contentViewInfo); }
    /** 全球指数_排名 */
    protected void initViewQuanQiuZhiShu(){
        // The HQ area holds only the global-index list and the right menu; unlike initViewZhiShu,
        // no getViewContentHQRight pane is added.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopQuanQiuZhiShu();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo zhishuViewInfo = getViewContentHQ();
        contentViewInfo.addChild(zhishuViewInfo);
        contentViewInfo.addChild(topViewInfo);
        
        zhishuViewInfo.addChild(getViewContentQuanQiuZhiShuLeft());
        zhishuViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_QUANQIUZHISHU", contentViewInfo );
    } 
    /** 外汇_排名 */
    protected void initViewWaiHui(){ 
        // Like the global-index page, the HQ area gets a list and the right menu but no HQ right
        // pane. The top bar reuses the first string baseframe_top_zhishu but has WaiHuiTopHandle.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopWaiHui();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
		
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo zhishuViewInfo = getViewContentHQ();
        contentViewInfo.addChild(zhishuViewInfo);
        contentViewInfo.addChild(topViewInfo);
		
        zhishuViewInfo.addChild( getViewContentWaiHuiLeft() );
        zhishuViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_WAIHUI", contentViewInfo );
    }
    /*****************************************
                    板块   行情  begin
     ******************************************/
    /** 板块_排名 */
    protected void initViewBanKuai(){
        // Parent sector page with no HQ right pane. It is stored under
        // KEY_VIEW_FLAG_BANKUAI_PARENT, while the sub-list page below takes KEY_VIEW_FLAG_BANKUAI.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopBanKuai();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo bkViewInfo = getViewContentHQ();
        contentViewInfo.addChild(bkViewInfo);
        contentViewInfo.addChild(topViewInfo);
		
        bkViewInfo.addChild(getViewContentBanKuaiParentLeft());
        bkViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_BANKUAI_PARENT", contentViewInfo );
    }   
    /** 板块 行情列表  */	
    protected void initViewBanKuaiDetail()
    {
        // Sub-list page: BanKuaiSubTopHandle bar and HQBanKuaiSubHandle list, plus the HQ right
        // pane that the parent page lacks.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopBanKuaiSub();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
		
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo bkViewInfo = getViewContentHQ();
        contentViewInfo.addChild(bkViewInfo);
        contentViewInfo.addChild(topViewInfo);
        
        bkViewInfo.addChild(getViewContentBanKuaiSubLeft());
        bkViewInfo.addChild(getViewContentHQRight());
		bkViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_BANKUAI", contentViewInfo );
    }	
    /*****************************************
                    板块    行情    end
     ******************************************/
    /*** 板块行情列表 */
    protected void initViewBanKuaiList(){
        // Registers a bare parent list. bankuaiParentLeftHandle is cached, so this entry and the
        // BANKUAI_PARENT page share one HQBanKuaiHandle.
        putViewInfo("KEY_VIEW_FLAG_BANKUAI_LIST", getViewContentBanKuaiParentLeft() ); }
    
    /** 行情右侧分时界面 */
    public void initViewHQRight(){
        // Public. Registers a standalone HQ right pane that shares the cached FenShiView and
        // KXianView with every HQ page, while its other handles are new.
        ViewInfo hqRight = getViewContentHQRight();
        putViewInfo( "KEY_VIEW_FLAG_HQ_FENSHI", hqRight ); }
    
    /*****************************************
                    港股  begin
    ******************************************/
    /** 港股排名 */	
    protected void initViewGanggu(){
        // HK page: GangGuTopHandle bar, HQGangGuHandle list (new per call), HQ right pane and
        // shared right menu.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopGangGu();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
		
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo pmViewInfo = getViewContentHQ();
        contentViewInfo.addChild(pmViewInfo);
        contentViewInfo.addChild(topViewInfo);
		
        pmViewInfo.addChild(getViewContentGGLeft());
        pmViewInfo.addChild(getViewContentHQRight());
        pmViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_GANGGU", contentViewInfo ); }
	
    /*** 港股行情列表*/
    protected void initViewGangGuList(){
        // Stores a list node with its own HQGangGuHandle, not shared with the KEY_VIEW_FLAG_GANGGU
        // page.
        putViewInfo( "KEY_VIEW_FLAG_GG_LIST", getViewContentGGLeft()  ); }
    
    /*****************************************
                   港股  end
    ******************************************/
    /*****************************************
                   期货  begin
   ******************************************/
    /** 期货排名 */	
    protected void initViewQihuo(){
        // Futures page built the same way as the HK page, with QiHuoTopHandle and an HQQihuoHandle
        // list that is new per call.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopQiHuo();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
		
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo pmViewInfo = getViewContentHQ();
        contentViewInfo.addChild(pmViewInfo);
        contentViewInfo.addChild(topViewInfo);
		
        pmViewInfo.addChild(getViewContentQHLeft());
        pmViewInfo.addChild(getViewContentHQRight());
        pmViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_QIHUO", contentViewInfo ); }
    
    /*** 期货行情列表*/
    protected void initViewQiHuoList(){
        // A separate list node with its own HQQihuoHandle.
        putViewInfo( "KEY_VIEW_FLAG_QH_LIST", getViewContentQHLeft()  ); }
    
    /*****************************************
                   期货  end
	******************************************/
    /******************************************
                     资讯
    ******************************************/  	 
    //初始化资讯界面
    protected void initViewZiXun(){
        // The content area comes from getViewContentInfo, whose layout and handle depend on the
        // info_type resource at build time; this page has no HQ children.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getInfoLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
		
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo infoViewInfo = getViewContentInfo();
        contentViewInfo.addChild(infoViewInfo);
        contentViewInfo.addChild(topViewInfo);
	 			
        putViewInfo( "KEY_VIEW_FLAG_ZIXUN",contentViewInfo ); }  
    //初化无交互web界面
    protected void initViewWebView(){
        // The top bar has the same three strings as the info bar but a WebLeftTopHandle. The
        // content is the baseframe_content_web node with the cached webHandle.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getWebLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
	    ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo infoViewInfo = getViewContentWeb();
        contentViewInfo.addChild(infoViewInfo);
        contentViewInfo.addChild(topViewInfo);
        putViewInfo( "KEY_VIEW_FLAG_WEBVIEW",contentViewInfo );
    }
    //初始化公告web界面
    protected void initViewGGWebView(){
        // The content uses the first string baseframe_content_ggweb with the same second string as
        // the plain web page, under GGWebViewHandle.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getGGWebLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
	    ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo infoViewInfo = getViewGGContentWeb();
        contentViewInfo.addChild(infoViewInfo);
        contentViewInfo.addChild(topViewInfo);
        putViewInfo( "KEY_VIEW_FLAG_GGWEBVIEW",contentViewInfo );
    }    
    //初始化投资指标化界面
    protected void initViewTZZBH(){
        // Built like the web page; the content shares its second string baseframe_content_web and
        // carries the cached TZZBHViewHandle.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = gettzzbhLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
	    ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo infoViewInfo = getViewContentTZZBH();
        contentViewInfo.addChild(infoViewInfo);
        contentViewInfo.addChild(topViewInfo);
        putViewInfo( "KEY_VIEW_FLAG_TZZBH",contentViewInfo );
    }
    //初始化综合排名
    protected void initViewZongHePaiMing(){
        // ZongHePaimingTopHandle is new per call and shares the second string
        // baseframe_top_paiming with the ranking bar; the content uses the cached zongheHandle.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopZongHe();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
	    ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo infoViewInfo = getViewZongHePaiMing();
        contentViewInfo.addChild(infoViewInfo);
        contentViewInfo.addChild(topViewInfo);
        putViewInfo( "KEY_VIEW_FLAG_ZONGHEPAIMING",contentViewInfo );
    }
	 //初始化启动界面
	@Override
    public void initFirstView() {
        // Third string empty, as for the base frame and the dialog root. hdl starts as a null
        // local, so each call makes a new AppFirstViewHandle.
        ViewInfo useViewInfo = ViewInfo.newViewInfoXML( "firstView", "appfirst", "" );
		IViewHandle hdl = null;
		if (hdl == null) { hdl = new AppFirstViewHandle(); }
		useViewInfo.setHandle( hdl );
		putViewInfo( "KEY_VIEW_FLAG_FIRST", useViewInfo );
	}
    /** 框架根容器 */
    public void initViewBaseFrame() {
        // This method runs before initViewZixuanAll in initViewInfos, so it is the one that first
        // creates baseFrameRootViewHandle.
        ViewInfo baseFrameViewInfo      = getViewBaseFrame();
        ViewInfo baseFrameMenuViewInfo  = getViewBaseFrameMenu();
        ViewInfo baseFrameTopViewInfo    = getViewBaseFrameTop();
        ViewInfo baseFrameContentViewInfo= getViewBaseFrameContent();
        
        // Menu goes before content; no top bar or marquee is attached to this root.
        baseFrameViewInfo.addChild(baseFrameMenuViewInfo);
        baseFrameViewInfo.addChild(baseFrameContentViewInfo);
        putViewInfo( "KEY_VIEW_FLAG_BASEFRAME", baseFrameViewInfo );
    }
    
    /** 内容容器 */
    public void initViewBaseFrameContent() {
        // The frame already carries the four standard children from getViewBaseFrameContent, and
        // nothing more is added here.
        ViewInfo baseFrameContentViewInfo   =   getViewBaseFrameContent();
        putViewInfo( "KEY_VIEW_FLAG_CONTENT", baseFrameContentViewInfo );
    }    
    
    /** IM用的内容容器 */
    public void initViewBaseFrameContentIACT() {
        // This banner is a separate node with its own new BaseFrameContentIACTHandle, distinct
        // from the banners inside the content frames.
        ViewInfo baseFrameContentViewInfo   =   getViewBaseFrameContentIACT();
        putViewInfo( "KEY_VIEW_FLAG_IM", baseFrameContentViewInfo );
    }
    
    /** 行情内容容器 */
    public void initViewBaseFrameContentHQ() {
        // Builds a content frame holding a new HQ area but registers only the HQ area, which has
        // no list, right pane or menu children.
        ViewInfo baseFrameContentViewInfo   =   getViewBaseFrameContent();
        ViewInfo baseFrameContentHQViewInfo =   getViewContentHQ();
        baseFrameContentViewInfo.addChild(baseFrameContentHQViewInfo);
        putViewInfo( "KEY_VIEW_FLAG_HQ", baseFrameContentHQViewInfo );
    }
    /**
     * The top-right part uses DGTLTopRightViewHandle instead of BaseFrameTopRightViewHandle, and
     * the top bar is added before the DGTL content.
     */
    protected void initViewDGTL() {
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo =  getViewTopDGTL();
        ViewInfo topRightViewInfo = getViewTopRightDGTL();

        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);			
        ViewInfo dgtlViewInfo = getViewContentDGTL();
        contentViewInfo.addChild(topViewInfo);
        contentViewInfo.addChild(dgtlViewInfo);
		
        putViewInfo("KEY_VIEW_FLAG_DGTL", contentViewInfo); }
  
    //资讯左上角菜单栏
    protected ViewInfo getInfoLeftTop() {
        // Same three strings as getWebLeftTop; the two bars differ only in their cached handle.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_info", "baseframe_top_left", "base_frame_top_left" );
        if (infoLeftTopHandle == null) { infoLeftTopHandle = new InfoLeftTopHandle(); }
        viewInfo.setHandle(infoLeftTopHandle);
        return viewInfo; }
    //web界面左上角菜单栏
    protected ViewInfo getWebLeftTop() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_info", "baseframe_top_left", "base_frame_top_left" );
        if (webLeftTopHandle == null) { webLeftTopHandle = new WebLeftTopHandle(); }
        viewInfo.setHandle(webLeftTopHandle);
        return viewInfo; }
    //公告左上角菜单栏
    protected ViewInfo getGGWebLeftTop() {
        // First string baseframe_top_gginfo, otherwise the same strings as the info bar, with the
        // cached GGWebLeftTopHandle.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_gginfo", "baseframe_top_left", "base_frame_top_left" );
        if (ggwebLeftTopHandle == null) { ggwebLeftTopHandle = new GGWebLeftTopHandle(); }
        viewInfo.setHandle(ggwebLeftTopHandle);
        return viewInfo; }
    //投资者指标化左上角菜单栏
    protected ViewInfo gettzzbhLeftTop() {
        // First string baseframe_top_tzzbh with the cached TZZBHLeftTopHandle.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_tzzbh", "baseframe_top_left", "base_frame_top_left" );
        if (tzzbhLeftTopHandle == null) { tzzbhLeftTopHandle = new TZZBHLeftTopHandle(); }
        viewInfo.setHandle(tzzbhLeftTopHandle);
        return viewInfo; }
    
    /*****************************************
    
           交易对话框TradeLoginDialog
    
     *****************************************/  
    protected void initDialogTradeLogin() {
    	// A new dialog root holding only the trade login form is stored. The form's handle is the
    	// cached, protected tradeLoginDialogHandle.
    	ViewInfo dialogRootViewInfo = getDialogRootView();
    	dialogRootViewInfo.addChild(getDialogTradeLoginView());
    	putViewInfo("KEY_VIEW_FLAG_TRADE_LOGIN_DIALOG", dialogRootViewInfo);
    }
	
    /**
     * The third string dialog_frame_content is shared by all four dialog contents here: trade
     * login, RZRQ login, site set and JJ FXCPST.
     */
    protected ViewInfo getDialogTradeLoginView() {
    	ViewInfo viewInfo = ViewInfo.newViewInfoXML(
    		"TradeLoginView",
    		"dialog_trade_login",
    		"dialog_frame_content");
		
    	if (tradeLoginDialogHandle == null) { tradeLoginDialogHandle = new TradeLoginDialogHandle(); }
    	viewInfo.setHandle(tradeLoginDialogHandle);
    	return viewInfo;
    }
	
    /*****************************************
    
           融资融券加载对话框
    
     *****************************************/  
    protected void initDialogRZRQLogin() {
    	// Same shape as the trade login dialog: a new root with one child.
    	ViewInfo dialogRootViewInfo = getDialogRootView();
    	dialogRootViewInfo.addChild(getDialogRZRQLoginView());
    	putViewInfo("KEY_VIEW_FLAG_RZRQ_LOGIN_DIALOG", dialogRootViewInfo);
    }
	
    /**
     * Cached rzrqLoginDialogHandle is protected, like tradeLoginDialogHandle.
     */
    protected ViewInfo getDialogRZRQLoginView() {
    	ViewInfo viewInfo = ViewInfo.newViewInfoXML(
    		"RZRQLoginView",
    		"dialog_rzrq_login",
    		"dialog_frame_content");
		
    	if (rzrqLoginDialogHandle == null) { rzrqLoginDialogHandle = new RZRQLoginDialogHandle(); }
    	viewInfo.setHandle(rzrqLoginDialogHandle);
    	return viewInfo;
    }
    
    /*****************************************
    
           交易界面模块化
    
     *****************************************/	
    //初始化交易界面
    protected void initViewJiaoYi() {
    	// Trade page: JY top bar, then a JY area holding the cached JY list and a right pane that
    	// opens on holdings; the holdings handle is the one behind KEY_VIEW_FLAG_JY_CCCX.
    	ViewInfo topViewInfo = getViewBaseFrameTop();
    	ViewInfo topLeftViewInfo = getJiaoYiLeftTop();
    	ViewInfo topRightViewInfo = getViewTopRight();
    	topViewInfo.addChild(topLeftViewInfo);
    	topViewInfo.addChild(topRightViewInfo);
		
    	ViewInfo contentViewInfo = getViewBaseFrameContent();
    	ViewInfo jiaoyiViewInfo = getViewContentJY();
    	contentViewInfo.addChild(jiaoyiViewInfo);
    	contentViewInfo.addChild(topViewInfo);
		
    	//初始化交易界面右侧
        ViewInfo contentRight = getViewContentJYRight();
        contentRight.addChild(getChiCangView());
		
    	// Left list first, then the right pane already holding its holdings child.
    	jiaoyiViewInfo.addChild(getViewContentJiaoYiLeft());
    	jiaoyiViewInfo.addChild(contentRight);
    	
    	putViewInfo( "KEY_VIEW_FLAG_TRADE",contentViewInfo );
    }	
    //持仓查询
    protected void initViewJYChiCangChaXun() {
        // Each right-frame key gets its own new container, while the screen inside keeps the
        // cached chicangHandle.
        ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild(getChiCangView());
    	putViewInfo( "KEY_VIEW_FLAG_JY_CCCX", contentRight ); }
   //买入卖出
    protected void initViewJYBuySale(){ 
    	// The buy-sell screen brings its own new five-level and minute-chart children; see
    	// getBuySaleView.
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild(getBuySaleView());
    	putViewInfo( "KEY_VIEW_FLAG_JY_BUYSALE", contentRight );	 }
   //委托撤单
    protected void initViewJYCheDan(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild(getCheDanView());
    	putViewInfo( "KEY_VIEW_FLAG_JY_WTCD", contentRight );	 }
   //当日委托
    protected void initViewJYDangRiWeiTuo(){ 
    	// JY_DRWT and JY_LSWT build identical trees around the one weituoHandle and differ only in
    	// key.
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getWeiTuoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_DRWT", contentRight );	 }
   //历史委托
    protected void initViewJYLiShiWeiTuo(){ 
    	// Same tree as JY_DRWT, stored under JY_LSWT.
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getWeiTuoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_LSWT", contentRight );	 }
   //当日成交
    protected void initViewJYDangRiChengJiao(){ 
    	// JY_DRCJ and JY_LSCJ build identical trees around chengjiaoHandle.
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getChengJiaoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_DRCJ", contentRight );	 }
   //历史成交
    protected void initViewJYLiShiChengJiao(){ 
    	// Same tree as JY_DRCJ, stored under JY_LSCJ.
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getChengJiaoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_LSCJ", contentRight );	 }
   //资金流水
    protected void initViewJYZiJinLiuShui(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getZiJinLiuShuiView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_ZJLS", contentRight );	 }
   //新股配号
    protected void initViewJYXinGuPeiHao(){ 
    	// JY_XGPH and JY_XGZQ build identical trees around peihaozhongqianHandle.
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getPeiHaoZhongQianView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_XGPH", contentRight );	 }
   //新股中签
    protected void initViewJYXinGuZhongQian(){ 
    	// Same tree as JY_XGPH, stored under JY_XGZQ.
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getPeiHaoZhongQianView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_XGZQ", contentRight );	 }
   //银行转证券
    protected void initViewJYBankToZhengQuan(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getBankToZhengQuanView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_YHZZQ", contentRight );	 }
   //证券转银行
    protected void initViewJYZhengQuanToBank(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getZhengQuanToBankView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_ZQZYH", contentRight );	 }    
   //转账查询
    protected void initViewJYZhuanZhangQuery(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getZhuanZhangQueryView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_ZZCX", contentRight );	 }
	
	/**
	 * Bank balance screen in a new JY right pane, with the cached bankyuequeryHandle.
	 */
	protected void initViewJYBankYuEQuery() {		
		ViewInfo jy_yhyeinfo = getViewContentJYRight();				
		ViewInfo bankyueview = getBankYuEQueryView();
		
		jy_yhyeinfo.addChild(bankyueview);

		putViewInfo("KEY_VIEW_FLAG_JY_YHYE", jy_yhyeinfo);
	}
	/**
	 * JY password form; the RZRQ password screen reuses its second string jy_update_password with
	 * a different handle.
	 */
	protected void initViewJYUpdatePassword() {		
		ViewInfo jy_xgmm_info = getViewContentJYRight();				
		ViewInfo updatepasswordView = getUpdatePasswordView();
		
		jy_xgmm_info.addChild(updatepasswordView);

		putViewInfo("KEY_VIEW_FLAG_JY_XGMM", jy_xgmm_info);
	}
	protected void initViewJYChaoShiSet() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo chaoshisetView = getChaoShiSetView();
		
		jy_jycs_info.addChild(chaoshisetView);
		putViewInfo("KEY_VIEW_FLAG_JY_JYCS", jy_jycs_info);
	}
	/**
	 * The local names jy_jycs_info and chaoshisetView are reused here for the QZXQ screen.
	 */
	protected void initViewJYQuanZhengXingQuan() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo chaoshisetView = getQZXQView();
		jy_jycs_info.addChild(chaoshisetView);
		putViewInfo("KEY_VIEW_FLAG_JY_QZXQ", jy_jycs_info);
	}
	/**
	 * ZGHS carries five-level and minute-chart children; see getJYZGHSView.
	 */
	protected void initViewJYZhuanGuHuiShou() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo chaoshisetView = getJYZGHSView();
		jy_jycs_info.addChild(chaoshisetView);
		putViewInfo("KEY_VIEW_FLAG_JY_ZGHS", jy_jycs_info);
	}
	/**
	 * YYSG also carries five-level and minute-chart children.
	 */
	protected void initViewgetJYYaoYueShouGou() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo chaoshisetView = getJYYYSGView();
		jy_jycs_info.addChild(chaoshisetView);
		putViewInfo("KEY_VIEW_FLAG_JY_YYSG", jy_jycs_info);
	}
	
	/**
	 * Its cached handle is also used by the KEY_VIEW_FLAG_CLJJ page.
	 */
	protected void initViewETFWXXJRG() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getETFWXXJRGView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXXJRG", jy_jycs_info);
	}
	protected void initViewETFWXGPRG() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getETFWXGPRGView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXGPRG", jy_jycs_info);
	}
	/**
	 * Registers under the same key as initViewETFSH, which runs right after in initViewInfos. The
	 * two trees differ in first string (jy_etf_sg or jy_etf_sh) and in handle instance.
	 */
	protected void initViewETFSG() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getETFSGView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_SGSH", jy_jycs_info);
	}
	/**
	 * Same key as initViewETFSG; this tree holds the jy_etf_sh node and etfshHandle.
	 */
	protected void initViewETFSH() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getETFSHView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_SGSH", jy_jycs_info);
	}
	protected void initViewETFCXCD() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getETFCXCDView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_CXCD", jy_jycs_info);
	}
	/**
	 * initViewLOFJJFC builds an identical tree under the same key, both holding a jy_lof_hbfc node
	 * with the shared lofhbfcHandle.
	 */
	protected void initViewLOFJJHB() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getLOFJJHBFCView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC", jy_jycs_info);
	}
	/**
	 * Identical to initViewLOFJJHB, key included.
	 */
	protected void initViewLOFJJFC() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getLOFJJHBFCView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC", jy_jycs_info);
	}
	
	/**
	 * RG, SG and SH build identical trees under one key around lofrgsgshHandle.
	 */
	protected void initViewLOFJJRG() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getLOFJJRGSGSHView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH", jy_jycs_info);
	}
	protected void initViewLOFJJSG() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getLOFJJRGSGSHView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH", jy_jycs_info);
	}
	protected void initViewLOFJJSH() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getLOFJJRGSGSHView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH", jy_jycs_info);
	}
	
	protected void initViewXJBXYQSCX() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getXJBXYQSCXView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XYQSCX", jy_jycs_info);
	}
	/**
	 * The key ends in XJB_XJLCPXX; the node is jy_xjb_xjlcpxxsz with XJBXjlcpxxSetHandle.
	 */
	protected void initViewXJBXYCXSZ() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getXJBXYCXSZView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XJLCPXX", jy_jycs_info);
	}
	protected void initViewXJBYYQKSZ() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getXJBYYQKSZView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YYQKSZ", jy_jycs_info);
	}
	protected void initViewXJBYQSYCX() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getXJBYQSYCXView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YQSYCX", jy_jycs_info);
	}
	
	
	
	
	/**
	 * 基金窗口
	 */
	protected void initViewJiJin(){
		// JJ page: JJ top bar and a JJ area (second string baseframe_content_jy, as for JY)
		// holding the JJ list and a JJ right pane that opens on the share view, whose handle is
		// shared with KEY_VIEW_FLAG_JJ_JJFE.
		ViewInfo jj_top = getViewBaseFrameTop();
		ViewInfo jj_top_left = getJiJinLeftTop();
		ViewInfo jj_top_right = getViewTopRight();
		jj_top.addChild(jj_top_left);
		jj_top.addChild(jj_top_right);
		
		ViewInfo jj_content_all = getViewBaseFrameContent();
				
		ViewInfo jj_content = getViewContentJJ();
		
		jj_content_all.addChild(jj_content);
		
		jj_content_all.addChild(jj_top);			
		
		ViewInfo jj_content_right = getViewContentJJRight();
		
		ViewInfo jj_fene_info = getJJFenEView();
		jj_content_right.addChild(jj_fene_info);
		
		ViewInfo jj_content_left = getViewContentJiJinLeft();
		
		jj_content.addChild(jj_content_left);
		
		jj_content.addChild(jj_content_right);	
		
		putViewInfo("KEY_VIEW_FLAG_JIJIN", jj_content_all);		
	}
	/**
	 * Built like the trade page with the same cached JY top bar and list, but the right pane opens
	 * on the BJZR buy-sell screen.
	 */
	protected void initViewBJZR() {
		ViewInfo jy_top = getViewBaseFrameTop();
		ViewInfo jy_top_left = getJiaoYiLeftTop();
		ViewInfo jy_top_right = getViewTopRight();
		jy_top.addChild(jy_top_left);
		jy_top.addChild(jy_top_right);
		
		ViewInfo jy_content_all = getViewBaseFrameContent();
				
		ViewInfo jy_content = getViewContentJY();
		
		jy_content_all.addChild(jy_content);
		
		jy_content_all.addChild(jy_top);
		
		ViewInfo jy_content_right = getViewContentJYRight();
		
		ViewInfo jy_bjzr_info = getBJZRBUYSALEView();
		jy_content_right.addChild(jy_bjzr_info);
		
		ViewInfo jy_content_left = getViewContentJiaoYiLeft();
		
		jy_content.addChild(jy_content_left);
		
		jy_content.addChild(jy_content_right);	
		
		putViewInfo("KEY_VIEW_FLAG_BJZR", jy_content_all);			
	}
	
	/**
	 * Same frame as the trade page, opening on the BJHG buy view, whose bjhgMrHandle is shared
	 * with KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_MR.
	 */
	protected void initViewLCCP() {
		ViewInfo jy_top = getViewBaseFrameTop();
		ViewInfo jy_top_left = getJiaoYiLeftTop();
		ViewInfo jy_top_right = getViewTopRight();
		jy_top.addChild(jy_top_left);
		jy_top.addChild(jy_top_right);
		
		ViewInfo jy_content_all = getViewBaseFrameContent();
		ViewInfo jy_content = getViewContentJY();
		jy_content_all.addChild(jy_content);
		jy_content_all.addChild(jy_top);
		
		ViewInfo jy_content_right = getViewContentJYRight();		
		ViewInfo jy_bjzr_info = getBjhgMrView();
		
		jy_content_right.addChild(jy_bjzr_info);
		
		ViewInfo jy_content_left = getViewContentJiaoYiLeft();
		
		jy_content.addChild(jy_content_left);
		jy_content.addChild(jy_content_right);	
		
		putViewInfo("KEY_VIEW_FLAG_LCCP", jy_content_all);		
	}
	
	/**
	 * Same frame as the trade page, opening on the ETF WXXJRG screen and sharing its handle with
	 * that right-frame key.
	 */
	protected void initViewCLJJ() {
		ViewInfo jy_top = getViewBaseFrameTop();
		ViewInfo jy_top_left = getJiaoYiLeftTop();
		ViewInfo jy_top_right = getViewTopRight();
		jy_top.addChild(jy_top_left);
		jy_top.addChild(jy_top_right);
		
		ViewInfo jy_content_all = getViewBaseFrameContent();		
		ViewInfo jy_content = getViewContentJY();		
		jy_content_all.addChild(jy_content);		
		jy_content_all.addChild(jy_top);
		
		ViewInfo jy_content_right = getViewContentJYRight();
		
		ViewInfo jy_bjzr_info = getETFWXXJRGView();
		
		jy_content_right.addChild(jy_bjzr_info);
		
		ViewInfo jy_content_left = getViewContentJiaoYiLeft();
		
		jy_content.addChild(jy_content_left);
		
		jy_content.addChild(jy_content_right);	
		
		putViewInfo("KEY_VIEW_FLAG_CLJJ", jy_content_all);		
	}
	/**
	 * The first string baseframe_top_jijini is reused by getJJYYWTLeftTop, which caches a
	 * different handle.
	 */
	protected ViewInfo getJiJinLeftTop() {
		ViewInfo jj_top_left = ViewInfo.newViewInfoXML("baseframe_top_jijini",
				"baseframe_top_left","base_frame_top_left" );
		if(jjLeftTopHandle == null){
			jjLeftTopHandle = new JJLeftTopHandle();
		}
		jj_top_left.setHandle(jjLeftTopHandle);
		return jj_top_left;
	}
	
	/**
	 * First string listview_jj, second listview_jy as in the JY list; getViewContentJJYYWTLeft
	 * uses the same two strings with a JJYYWT handle.
	 */
	protected ViewInfo getViewContentJiJinLeft(){
		ViewInfo jj_list_view = ViewInfo.newViewInfoXML("listview_jj",
				"listview_jy","base_frame_content_left" );
		if(jjListHandle == null){
			jjListHandle = new JJLeftListViewHandle();
		}
		jj_list_view.setHandle(jjListHandle);
		return jj_list_view;
	}
	
	
	/**
	 * No handle. It reuses the JY area's second string, and initViewJJYYWT builds on it too.
	 */
	protected ViewInfo getViewContentJJ(){
		ViewInfo jj_content = ViewInfo.newViewInfoXML("baseframe_content_jj",
				"baseframe_content_jy","base_frame_content_all");
		return jj_content;
	}
	
	/**
	 * No handle. Only initViewJiJin and initViewJJYYWT use this pane; the per-key JJ screens below
	 * go into getViewContentJYRight instead.
	 */
	protected ViewInfo getViewContentJJRight(){
		ViewInfo jj_content_right = ViewInfo.newViewInfoXML("baseframe_content_jj_right",
				"baseframe_content_jy_right","base_frame_content_right");
		return jj_content_right;
	}
	/**
	 * Its third string baseframe_content_jy_right equals the first string of
	 * getViewContentJYRight, the pane these screens are placed in, as in the other JJ screen
	 * builders.
	 */
	protected ViewInfo getJJFenEView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_fene","jj_fene",
				"baseframe_content_jy_right");
		if(jjfeneHandle == null){
			jjfeneHandle = new JJFenEViewHandle();
		}
		info.setHandle(jjfeneHandle);
		return info;
	}
	protected ViewInfo getJJRenGouView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_rengou","jj_rengou",
				"baseframe_content_jy_right");
		if(jjrengouHandle == null){
			jjrengouHandle = new JJRenGouViewHandle();
		}
		info.setHandle(jjrengouHandle);
		return info;
	}
	protected ViewInfo getJJShenGouView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_shengou","jj_shengou",
				"baseframe_content_jy_right");
		if(jjshengouHandle == null){
			jjshengouHandle = new JJShenGouViewHandle();
		}
		info.setHandle(jjshengouHandle);
		return info;
	}
	protected ViewInfo getJJShuHuiView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_shuhui","jj_shuhui",
				"baseframe_content_jy_right");
		if(jjshuhuiHandle == null){
			jjshuhuiHandle = new JJShuHuiViewHandle();
		}
		info.setHandle(jjshuhuiHandle);
		return info;
	}
	protected ViewInfo getJJCheDanView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_chedan","jj_chedan",
				"baseframe_content_jy_right");
		if(jjchedanHandle == null){
			jjchedanHandle = new JJCheDanViewHandle();
		}
		info.setHandle(jjchedanHandle);
		return info;
	}
	protected ViewInfo getJJZhuanHuanView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_zhuanhuan","jj_zhuanhuan",
				"baseframe_content_jy_right");
		if(jjzhuanhuanHandle == null){
			jjzhuanhuanHandle = new JJZhuanHuanViewHandle();
		}
		info.setHandle(jjzhuanhuanHandle);
		return info;
	}
	protected ViewInfo getJJKaiHuView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_kaihu","jj_kaihu",
				"baseframe_content_jy_right");
		if(jjkaihuHandle == null){
			jjkaihuHandle = new JJKaiHuViewHandle();
		}
		info.setHandle(jjkaihuHandle);
		return info;
	}
	protected ViewInfo getJJFenHongView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_fenhong","jj_fenhong",
				"baseframe_content_jy_right");
		if(jjfenhongHandle == null){
			jjfenhongHandle = new JJFenHongViewHandle();
		}
		info.setHandle(jjfenhongHandle);
		return info;
	}
	/**
	 * First string jj_chaxun, second jj_cx. One jjchaxunHandle serves JJ_WTCX, JJ_CJCX and
	 * JJ_JJDM.
	 */
	protected ViewInfo getJJChaXunView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_chaxun","jj_cx",
				"baseframe_content_jy_right");
		if(jjchaxunHandle == null){
			jjchaxunHandle = new JJChaXunViewHandle();
		}
		info.setHandle(jjchaxunHandle);
		return info;
	}
	/**
	 * Cached jjdqlcHandle, used only by KEY_VIEW_FLAG_JJ_DQLC.
	 */
	protected ViewInfo getJJDuanQiLiCaiView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jj_duanqilicai","jj_duanqilicai",
				"baseframe_content_jy_right");
		if(jjdqlcHandle == null){
			jjdqlcHandle = new JJDuanQiLiCaiViewHandle();
		}
		info.setHandle(jjdqlcHandle);
		return info;
	}
	
	/**
	 * Placed in a JY right pane, not the JJ right pane used by initViewJiJin, but the handle is
	 * the same jjfeneHandle.
	 */
	protected void initViewJJFenE() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJFenEView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJFE", jj_jycs_info);
	}
	protected void initViewJJRenGou() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJRenGouView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJRG", jj_jycs_info);
	}
	protected void initViewJJShenGou() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJShenGouView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJSG", jj_jycs_info);
	}
	
	protected void initViewJJShuHui() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJShuHuiView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJSH", jj_jycs_info);
	}
	
	protected void initViewJJCheDan() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJCheDanView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJCD", jj_jycs_info);
	}
	
	protected void initViewJJZhuanHuan() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJZhuanHuanView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJZH", jj_jycs_info);
	}
	
	protected void initViewJJKaiHu() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJKaiHuView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJKH", jj_jycs_info);
	}
	
	/**
	 * Key JJ_FHSZ for the dividend screen.
	 */
	protected void initViewJJFenHong() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJFenHongView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_FHSZ", jj_jycs_info);
	}
	
	
	/**
	 * These three JJ keys build identical trees around jjchaxunHandle and differ only in key.
	 */
	protected void initViewJJWeiTuoChaXun() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJChaXunView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_WTCX", jj_jycs_info);
	}
	protected void initViewJJChengJiaoChaXun() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJChaXunView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_CJCX", jj_jycs_info);
	}
	
	protected void initViewJJDaiMa() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJChaXunView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_JJDM", jj_jycs_info);
	}
	
	protected void initViewJJDuanQiLiCai() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJDuanQiLiCaiView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_DQLC", jj_jycs_info);
	}
	
	
	
	
	
	/**
	 * RZRQ page: its own top bar, area and list, with a right pane that opens on holdings;
	 * rzrqChiCangHandle is shared with KEY_VIEW_FLAG_RZRQ_CCCX.
	 */
	protected void initViewRZRQ() {
		ViewInfo rzrq_top = getViewBaseFrameTop();
		ViewInfo rzrq_top_left = getRZRQLeftTop();
		ViewInfo rzrq_top_right = getViewTopRight();
		rzrq_top.addChild(rzrq_top_left);
		rzrq_top.addChild(rzrq_top_right);
		
		ViewInfo jj_content_all = getViewBaseFrameContent();
				
		ViewInfo jj_content = getViewContentRZRQ();
		
		jj_content_all.addChild(jj_content);
		
		jj_content_all.addChild(rzrq_top);			
		
		ViewInfo jj_content_right = getViewContentRZRQRight();
		
		ViewInfo rzrq_rchicang = getRZRQChiCangView();
		jj_content_right.addChild(rzrq_rchicang);
		
		ViewInfo jj_content_left = getViewContentRZRQLeft();
		
		jj_content.addChild(jj_content_left);
		
		jj_content.addChild(jj_content_right);	
		
		putViewInfo("KEY_VIEW_FLAG_RZRQ", jj_content_all);		
	}
	/**
	 * Shares second and third strings with the other top-left bars; the first string and the
	 * cached RZRQLeftTopHandle set it apart.
	 */
	protected ViewInfo getRZRQLeftTop() {
		ViewInfo jj_top_left = ViewInfo.newViewInfoXML("baseframe_top_rzrq",
				"baseframe_top_left","base_frame_top_left" );
		if(rzrqLeftTopHandle == null){
			rzrqLeftTopHandle = new RZRQLeftTopHandle();
		}
		jj_top_left.setHandle(rzrqLeftTopHandle);
		return jj_top_left;
	}
	
	/**
	 * Second string listview_jy, as in the JY, JJ and ZRT lists, with the cached
	 * RZRQLeftListViewHandle.
	 */
	protected ViewInfo getViewContentRZRQLeft(){
		ViewInfo rzrq_list_view = ViewInfo.newViewInfoXML("listview_rzrq",
				"listview_jy","base_frame_content_left" );
		if(rzrqListHandle == null){
			rzrqListHandle = new RZRQLeftListViewHandle();
		}
		rzrq_list_view.setHandle(rzrqListHandle);
		return rzrq_list_view;
	}
	
	
	/**
	 * No handle; reuses the JY area's second string.
	 */
	protected ViewInfo getViewContentRZRQ(){
		ViewInfo rzrq_content = ViewInfo.newViewInfoXML("baseframe_content_rzrq",
				"baseframe_content_jy","base_frame_content_all");
		return rzrq_content;
	}
	
	/**
	 * No handle. Only the RZRQ page uses this pane; the RZRQ keys below use getViewContentJYRight.
	 */
	protected ViewInfo getViewContentRZRQRight(){
		ViewInfo rzrq_content_right = ViewInfo.newViewInfoXML("baseframe_content_rzrq_right",
				"baseframe_content_jy_right","base_frame_content_right");
		return rzrq_content_right;
	}
	protected ViewInfo getRZRQChiCangView() {
		ViewInfo info = ViewInfo.newViewInfoXML("rzrq_chicang","rzrq_chicang",
				"baseframe_content_jy_right");
		if(rzrqChiCangHandle == null){
			rzrqChiCangHandle = new RZRQChiCangViewHandle();
		}
		info.setHandle(rzrqChiCangHandle);
		return info;
	}

/*
 * Handle fields and view builders for margin trading (RZRQ) and related screens,
 * plus the methods that attach those views to the right-hand content area.
 */
    protected ViewInfo getRZRQBuySaleView() {
        // Each call wraps the cached rzrqBuySaleHandle around a new five-level child and a new
        // minute-chart child, each with its own new handle. Four RZRQ keys use it.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_buy_sale", "rzrq_buy_sale", "baseframe_content_jy_right");
        if (rzrqBuySaleHandle == null) {
            rzrqBuySaleHandle = new RZRQBuySaleHandle();
        }
        viewInfo.setHandle(rzrqBuySaleHandle);
        viewInfo.addChild(getViewJYWuDang());
        viewInfo.addChild(getViewJYFenShi());
        return viewInfo;
    }

    /**
     * Same shape as getRZRQBuySaleView with its own cached handle; used by RZRQ_MQHQ and
     * RZRQ_MQHK.
     */
    protected ViewInfo getRZRQBuySaleQuanView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_buy_sale_quan", "rzrq_buy_sale_quan", "baseframe_content_jy_right");
        if (rzrqBuySaleQuanHandle == null) {
            rzrqBuySaleQuanHandle = new RZRQBuySaleQuanHandle();
        }
        viewInfo.setHandle(rzrqBuySaleQuanHandle);
        viewInfo.addChild(getViewJYWuDang());
        viewInfo.addChild(getViewJYFenShi());
        return viewInfo;
    }

    /**
     * The first string rzrq_zjhk differs from the second string rzrq_zhijiehuankuan.
     */
    protected ViewInfo getRZRQZhiJieHuanKuanView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_zjhk", "rzrq_zhijiehuankuan", "baseframe_content_jy_right");
        if (rzrqzhijiehuankuanHandle == null) {
            rzrqzhijiehuankuanHandle = new RZRQZhiJieHuanKuanHandle();
        }
        viewInfo.setHandle(rzrqzhijiehuankuanHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQZhiJieHuanQuanView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_zjhq", "rzrq_zhijiehuanquan", "baseframe_content_jy_right");
        if (rzrqzhijiehuanquanHandle == null) {
            rzrqzhijiehuanquanHandle = new RZRQZhiJieHuanQuanHandle();
        }
        viewInfo.setHandle(rzrqzhijiehuanquanHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQCheDanView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_chedan", "rzrq_chedan", "baseframe_content_jy_right");
        if (rzrqchedanHandle == null) {
            rzrqchedanHandle = new RZRQCheDanHandle();
        }
        viewInfo.setHandle(rzrqchedanHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQDBPHuaZhuanView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_dbphz", "rzrq_dbphuazhuan", "baseframe_content_jy_right");
        if (rzrqdbphzHandle == null) {
            rzrqdbphzHandle = new RZRQDBPHuaZhuanHandle();
        }
        viewInfo.setHandle(rzrqdbphzHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQYZZZView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_yzzz", "rzrq_yzzz", "baseframe_content_jy_right");
        if (rzrqyzzzHandle == null) {
            rzrqyzzzHandle = new RZRQYZZZHandle();
        }
        viewInfo.setHandle(rzrqyzzzHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQZZCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_zzcx", "rzrq_zzchaxun", "baseframe_content_jy_right");
        if (rzrqzzcxHandle == null) {
            rzrqzzcxHandle = new RZRQZZChaXunHandle();
        }
        viewInfo.setHandle(rzrqzzcxHandle);
        return viewInfo;
    }

    /**
     * Second string rzrq_weituo, which getRZRQCJCXView also uses.
     */
    protected ViewInfo getRZRQWTCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_wtcx", "rzrq_weituo", "baseframe_content_jy_right");
        if (rzrqwtcxHandle == null) {
            rzrqwtcxHandle = new RZRQWeiTuoChaXunHandle();
        }
        viewInfo.setHandle(rzrqwtcxHandle);
        return viewInfo;
    }

    /**
     * Shares the second string rzrq_weituo with the order query; only the first string and the
     * handle class differ.
     */
    protected ViewInfo getRZRQCJCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_cjcx", "rzrq_weituo", "baseframe_content_jy_right");
        if (rzrqcjcxHandle == null) {
            rzrqcjcxHandle = new RZRQChengJiaoChaXunHandle();
        }
        viewInfo.setHandle(rzrqcjcxHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQZCFZCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_zcfzcx", "rzrq_zcfzchaxun", "baseframe_content_jy_right");
        if (rzrqzcfzcxHandle == null) {
            rzrqzcfzcxHandle = new RZRQZiChanFuZhaiChaXunHandle();
        }
        viewInfo.setHandle(rzrqzcfzcxHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQHYCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_hycx", "rzrq_heyuechaxun", "baseframe_content_jy_right");
        if (rzrqhycxHandle == null) {
            rzrqhycxHandle = new RZRQHeYueChaXunHandle();
        }
        viewInfo.setHandle(rzrqhycxHandle);
        return viewInfo;
    }

    /**
     * One RZRQQYBDDBPChaXunHandle serves three RZRQ query keys.
     */
    protected ViewInfo getRZRQCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_cx", "rzrq_chaxun", "baseframe_content_jy_right");
        if (rzrqcxHandle == null) {
            rzrqcxHandle = new RZRQQYBDDBPChaXunHandle();
        }
        viewInfo.setHandle(rzrqcxHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQZJLSView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_zjls", "rzrq_zijinliushui", "baseframe_content_jy_right");
        if (rzrqzjlsHandle == null) {
            rzrqzjlsHandle = new RZRQZiJinLiuShuiHandle();
        }
        viewInfo.setHandle(rzrqzjlsHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQTPView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_tp", "rzrq_toupiao", "baseframe_content_jy_right");
        if (rzrqtpHandle == null) {
            rzrqtpHandle = new RZRQTouPiaoHandle();
        }
        viewInfo.setHandle(rzrqtpHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQTPCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_tpcx", "rzrq_toupiaoresult", "baseframe_content_jy_right");
        if (rzrqtpcxHandle == null) {
            rzrqtpcxHandle = new RZRQTouPiaoJieGuoHandle();
        }
        viewInfo.setHandle(rzrqtpcxHandle);
        return viewInfo;
    }

    protected ViewInfo getRZRQZDYHYSXCHView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_zdyhysxch", "rzrq_zdyhysxch", "baseframe_content_jy_right");
        if (rzrqzdyhysxchHandle == null) {
            rzrqzdyhysxchHandle = new RZRQZDYHYSXCHHandle();
        }
        viewInfo.setHandle(rzrqzdyhysxchHandle);
        return viewInfo;
    }

    /**
     * Uses the JY password form's second string jy_update_password but an
     * RZRQUpdatePasswordHandle.
     */
    protected ViewInfo getRZRQUpdatePasswordView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_update_password", "jy_update_password", "baseframe_content_jy_right");
        if (updaterzrqpasswordHandle == null) {
            updaterzrqpasswordHandle = new RZRQUpdatePasswordHandle();
        }
        viewInfo.setHandle(updaterzrqpasswordHandle);
        return viewInfo;
    }

    /**
     * First string ydgh_dghhycx, second ydgh_hycx; four YDGH init methods share it.
     */
    protected ViewInfo getYDGHHYCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("ydgh_dghhycx", "ydgh_hycx", "baseframe_content_jy_right");
        if (ydghhycxHandle == null) {
            ydghhycxHandle = new YDGHHYCXHandle();
        }
        viewInfo.setHandle(ydghhycxHandle);
        return viewInfo;
    }

    /**
     * Like the RZRQ buy-sell view, adds new five-level and minute-chart children under the cached
     * handle.
     */
    protected ViewInfo getBJZRBUYSALEView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("bjzr_buy_sale", "bjzr_buy_sale", "baseframe_content_jy_right");
        if (bjzrbuysaleHandle == null) {
            bjzrbuysaleHandle = new BJZRBuySaleHandle();
        }
        viewInfo.setHandle(bjzrbuysaleHandle);
        viewInfo.addChild(getViewJYWuDang());
        viewInfo.addChild(getViewJYFenShi());
        return viewInfo;
    }

    protected ViewInfo getBJZRYiXiangDanView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("bjzr_yixiangdan", "bjzr_yixiangdan", "baseframe_content_jy_right");
        if (bjzryxdHandle == null) {
            bjzryxdHandle = new BJZRYiXiangDanHandle();
        }
        viewInfo.setHandle(bjzryxdHandle);
        return viewInfo;
    }

    protected ViewInfo getYDGHBDZQCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("ydgh_bdzqcx", "ydgh_bdzqcx", "baseframe_content_jy_right");
        if (ydghbdzqcxHandle == null) {
            ydghbdzqcxHandle = new YDGHBDZQXXCXHandle();
        }
        viewInfo.setHandle(ydghbdzqcxHandle);
        return viewInfo;
    }

    protected ViewInfo getYDGHPZXXCXView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("ydgh_pzxxcx", "ydgh_pzxxcx", "baseframe_content_jy_right");
        if (ydghpzxxcxHandle == null) {
            ydghpzxxcxHandle = new YDGHPZXXCXHandle();
        }
        viewInfo.setHandle(ydghpzxxcxHandle);
        return viewInfo;
    }

    /**
     * From here, each RZRQ key stores a new JY right pane holding one RZRQ screen.
     */
    protected void initViewRZRQChiCangChaXun() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQChiCangView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_CCCX", viewInfo);
    }

    /**
     * DBPMR, DBPMC, RZMR and RQMC build identical trees around rzrqBuySaleHandle.
     */
    protected void initViewRZRQDBPBuy() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQBuySaleView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_DBPMR", viewInfo);
    }

    protected void initViewRZRQDBPSale() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQBuySaleView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_DBPMC", viewInfo);
    }

    protected void initViewRZRQRZBuy() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQBuySaleView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_RZMR", viewInfo);
    }

    protected void initViewRZRQRQSale() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQBuySaleView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_RQMC", viewInfo);
    }

    /**
     * MQHQ and MQHK build identical trees around rzrqBuySaleQuanHandle.
     */
    protected void initViewRZRQBuyQHQ() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQBuySaleQuanView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_MQHQ", viewInfo);
    }

    protected void initViewRZRQSaleQHK() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQBuySaleQuanView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_MQHK", viewInfo);
    }

    protected void initViewRZRQZhiJieHuanKuan() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQZhiJieHuanKuanView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZJHK", viewInfo);
    }

    protected void initViewRZRQZhiJieHuanQuan() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQZhiJieHuanQuanView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZJHQ", viewInfo);
    }

    protected void initViewRZRQCheDan() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQCheDanView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_WTCD", viewInfo);
    }

    protected void initViewRZRQDBPHuaZhuan() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQDBPHuaZhuanView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_DBPHZ", viewInfo);
    }

    /**
     * YHZZQ, ZQZYH and YHYE all wrap getRZRQYZZZView and differ only in key.
     */
    protected void initViewRZRQYHZZZ() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQYZZZView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_YHZZQ", viewInfo);
    }

    protected void initViewRZRQZQZYH() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQYZZZView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZQZYH", viewInfo);
    }

    protected void initViewRZRQYHYE() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQYZZZView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_YHYE", viewInfo);
    }

    protected void initViewRZRQZZCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQZZCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZZCX", viewInfo);
    }

    /**
     * DRWT and LSWT build identical trees.
     */
    protected void initViewRZRQDRWT() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQWTCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_DRWT", viewInfo);
    }

    protected void initViewRZRQLSWT() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQWTCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_LSWT", viewInfo);
    }

    /**
     * DRCJ and LSCJ build identical trees.
     */
    protected void initViewRZRQDRCJ() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQCJCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_DRCJ", viewInfo);
    }

    protected void initViewRZRQLSCJ() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQCJCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_LSCJ", viewInfo);
    }

    protected void initViewRZRQZCFZCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQZCFZCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZCFZCX", viewInfo);
    }

    protected void initViewRZRQHYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQHYCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_HYCX", viewInfo);
    }

    /**
     * RQQYCX, BDZQCX and DBPZQCX wrap the same query view.
     */
    protected void initViewRZRQRQQYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_RQQYCX", viewInfo);
    }

    protected void initViewRZRQBDZQCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_BDZQCX", viewInfo);
    }

    /**
     * The key ends in DBPZQCX while the method is named DBPCX.
     */
    protected void initViewRZRQDBPCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_DBPZQCX", viewInfo);
    }

    protected void initViewRZRQZJLS() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQZJLSView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZJLS", viewInfo);
    }

    protected void initViewRZRQTP() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQTPView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_TP", viewInfo);
    }

    protected void initViewRZRQTPCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQTPCXView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_TPCX", viewInfo);
    }

    /**
     * Method name ZDYHESXCH, key and view ZDYHYSXCH.
     */
    protected void initViewRZRQZDYHESXCH() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQZDYHYSXCHView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZDYHYSXCH", viewInfo);
    }

    protected void initViewRZRQUpdatePassword() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQUpdatePasswordView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_XGMM", viewInfo);
    }

    /**
     * Key DGHHYCX over the shared YDGH contract view.
     */
    protected void initViewYDGHDGHHYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getYDGHHYCXView());
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_DGHHYCX", viewInfo);
    }

    /**
     * Key BDZQXXCX over the YDGH bond info view.
     */
    protected void initViewYDGHZQXXCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getYDGHBDZQCXView());
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_BDZQXXCX", viewInfo);
    }

    protected void initViewYDGHPZXXCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getYDGHPZXXCXView());
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_PZXXCX", viewInfo);
    }

    /**
     * Key GHHYCX, same tree as DGHHYCX.
     */
    protected void initViewYDGHHYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getYDGHHYCXView());
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_GHHYCX", viewInfo);
    }

    /**
     * Key YQHYCX, same tree again.
     */
    protected void initViewYDGHYQHYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getYDGHHYCXView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_YQHYCX", viewInfo);
    }

    /**
     * Key CWJSHYCX, same tree again.
     */
    protected void initViewYDGHCWJSHYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getYDGHHYCXView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_CWJSHYCX", viewInfo);
    }

    /**
     * 报价转让-意向买入
     */
    protected void initViewBJZRYXMR() {
        // The six BJZR buy/sell keys each store an identical tree around bjzrbuysaleHandle.
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRBUYSALEView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMR", viewInfo);
    }

    /**
     * 报价转让-意向卖出
     */
    protected void initViewBJZRYXMC() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRBUYSALEView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMC", viewInfo);
    }


    /**
     * 报价转让-定价买入
     */
    protected void initViewBJZRDJMR() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRBUYSALEView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMR", viewInfo);
    }

    /**
     * 报价转让-定价卖出
     */
    protected void initViewBJZRDJMC() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRBUYSALEView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMC", viewInfo);
    }


    /**
     * Same tree as the other BJZR buy/sell keys, under BJZR_CJMR.
     */
    protected void initViewBJZRCJMR() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRBUYSALEView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMR", viewInfo);
    }

    /**
     * Under BJZR_CJMC.
     */
    protected void initViewBJZRCJMC() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRBUYSALEView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMC", viewInfo);
    }


    /**
     * 报价转让-意向单
     */
    protected void initViewBJZRYXD() {
        // Uses the intention-list view with its own cached handle.
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRYiXiangDanView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXD", viewInfo);
    }


    /**
     * 质押式回购-质押入库
     */
    protected void initViewZQHGZYRK() {
        // ZYRK and ZYCK build identical trees around zqhgzyrckHandle, with five-level and
        // minute-chart children.
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getZQHGZYRCKView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_ZQHG_ZYRK", viewInfo);
    }

    /**
     * 质押式回购-质押出库
     */
    protected void initViewZQHGZYCK() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getZQHGZYRCKView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_ZQHG_ZYCK", viewInfo);
    }

    /**
     * Cached ZqhgBZQHZCXViewHandle in a JY right pane.
     */
    protected void initViewZQHGBZQHZCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getZQHGBZQHZCXView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_ZQHG_BZQHZCX", viewInfo);
    }

    /**
     * 质押式回购-未到期回购查询
     */
    protected void initViewZQHGWDQHGCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getZQHGWDQHGCXView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_ZQHG_WDQHGCX", viewInfo);
    }

    /**
     * 系统设置
     */
    protected void initViewSystemSet() {
        // Settings page: system-set top bar, then a content area with the settings list and a
        // right pane that opens on the hotline screen, whose handle is shared with
        // KEY_VIEW_FLAG_SET_KFRX.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getSystemSetLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);

        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo systemSetViewInfo = getViewContentSystemSet();
        contentViewInfo.addChild(systemSetViewInfo);

        contentViewInfo.addChild(topViewInfo);
        ViewInfo contentSystemRightViewInfo = getViewContentSystemSetRight();
        ViewInfo systemRightTopViewInfo = getKeFuReXianView();
        contentSystemRightViewInfo.addChild(systemRightTopViewInfo);

        ViewInfo contentSystemLeftViewInfo = getViewContentSystemSetLeft();

        // Left list first, then the right pane.
        systemSetViewInfo.addChild(contentSystemLeftViewInfo);
        systemSetViewInfo.addChild(contentSystemRightViewInfo);
        putViewInfo("KEY_VIEW_FLAG_SETTING", contentViewInfo);

    }

    /**
     * This buy view's handle is shared with the LCCP page.
     */
    protected void initViewBjhgMr() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo bjhgMeiRiView = getBjhgMrView();
        viewInfo.addChild(bjhgMeiRiView);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_MR", viewInfo);
    }

    /**
     * 报价回购 查询
     */
    protected void initViewBjhgXXCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo bjhgXXCX = getBjhgXXCXView();
        viewInfo.addChild(bjhgXXCX);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_XXCX", viewInfo);
    }

    /**
     * 报价回购 查询
     */
    protected void initViewBjhgWDQCX() {
        // Second string bjhg_wdqxxcx with its own cached handle.
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo bjhgXXCX = getBjhgWDQCXView();
        viewInfo.addChild(bjhgXXCX);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_WDQCX", viewInfo);
    }

    /**
     * 报价回购 提前购回
     */
    protected void initViewBjhgTqgh() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo bjhgTqgh = getBjhgTqghView();
        viewInfo.addChild(bjhgTqgh);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_TQGH", viewInfo);
    }

    /**
     * 报价回购 质押物查询
     */
    protected void initViewBjhgDYDYWCX() {
        // Method name DYDYWCX, key and builder DYZYWCX.
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo bjhgXXCX = getBjhgDYZYWCXView();
        viewInfo.addChild(bjhgXXCX);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_DYZYWCX", viewInfo);
    }

    /**
     * 基本框架(baseframe)
     */
    protected ViewInfo getViewBaseFrame() {
        // Third string empty, as for the first view. The cached root handle is shared by BASEFRAME
        // and ZIXUAN_ALL.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe", "baseframe2", "");

        // 处理器
        if (baseFrameRootViewHandle == null) {
            baseFrameRootViewHandle = new BaseFrameRootViewHandle();
        }
        viewInfo.setHandle(baseFrameRootViewHandle);

        return viewInfo;
    }

    /**
     * 菜单(menu）
     */
    protected ViewInfo getViewBaseFrameMenu() {
        // <menu-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_menu_all", "baseframe_menu_all", "base_frame_menu");
        // 处理器
        IViewHandle handle = new BaseFrameMenuHandle();
        // A new BaseFrameMenuHandle on each call, so the two base-frame roots get separate menu
        // handles.
        viewInfo.setHandle(handle);

        return viewInfo;
    }

    /**
     * 头部（top）
     */
    protected ViewInfo getViewBaseFrameTop() {
        // <top-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_all", "baseframe_top_all", "base_frame_top");
        // No handle; callers add a top-left and a top-right child.
        return viewInfo;
    }

    /**
     * I-ACT (横幅广告)
     */
    protected ViewInfo getViewBaseFrameContentIACT() {
        // <iact-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_iact_all", "baseframe_content_iact_all", "fl_iact_content_all");
        // 处理器
        IViewHandle handle = new BaseFrameContentIACTHandle();
        // A new handle per call, so each content frame's banner and the IM entry have their own.
        viewInfo.setHandle(handle);
        // 不被 back 刷新
        ViewGuide.setReloadFlag(viewInfo, false);

        return viewInfo;
    }

    /**
     * 头部的滚动（marquee）
     */
    protected ViewInfo getViewBaseFrameMarquee() {
        // <marquee-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_marquee", "baseframe_marquee_all", "base_frame_marquee");

        // No handle; only initViewZixuanAll adds children to it.
        return viewInfo;
    }

    /**
     * 内容（content）
     */
    protected ViewInfo getViewBaseFrameContent() {
        // <content-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_all", "baseframe_content_all", "base_frame_content");
        // 处理器
        IViewHandle handle = new BaseFrameContentHandle();
        // A new BaseFrameContentHandle per call, so each page has its own content handle, while
        // its message box, warning-set and login children share cached handles across all pages.
        viewInfo.setHandle(handle);
        // 不被 back 刷新
        viewInfo.setNeedReloadView(false);

        // 子view
        // messageview的子View
        ViewInfo viewMessageBox = getMessageBoxView();
        // These four children go in before anything the caller adds, so in each page tree the
        // caller's area and top bar come after them.
        viewInfo.addChild(viewMessageBox);

        // 可以在所有界面显示的横幅图
        viewInfo.addChild(getViewBaseFrameContentIACT());

        // 预警设置
        ViewInfo yujingSet = getYuJingSetView();
        viewInfo.addChild(yujingSet);

        // 注册登陆界面
        ViewInfo reg = getUserRegLoginView();
        viewInfo.addChild(reg);
        return viewInfo;
    }

    /**
     * 自选
     */
    protected ViewInfo getViewContentZixuanLeft() {
        // handle is a null local, so each call makes a new HQZixuanHandle and no two Zixuan lists
        // share one.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "HqZixuanList", "listview_hq", "base_frame_content_left");
        IViewHandle handle = null;
        if (null == handle) {
            handle = new HQZixuanHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * 最新浏览
     */
    protected ViewInfo getViewContentHistoryLeft() {
        // Same per-call pattern, with a new HQZuixinliulanHandle.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "HqHistoryList", "listview_hq", "base_frame_content_left");
        IViewHandle handle = null;
        if (null == handle) {
            handle = new HQZuixinliulanHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * 行情 (content hq)
     */
    protected ViewInfo getViewContentHQ() {
        // <content-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq", "baseframe_content_hq", "base_frame_content_all");
        // A new BaseFrameContentHQHandle per call; the HQ area's children are supplied by the
        // caller.
        IViewHandle handle = new BaseFrameContentHQHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * 行情右侧菜单
     */
    public ViewInfo getRightMenuHqView() {
        // Public and cached; see hqRightMenuHandle.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_right_menu_hq",
                "baseframe_right_menu_hq",
                "base_frame_content_right_menu");
        if (hqRightMenuHandle == null) {
            hqRightMenuHandle = new BaseFrameContentRightMenuHandle();
        }
        viewInfo.setHandle(hqRightMenuHandle);
        return viewInfo;
    }

    /**
     * 交易（content jy）
     */
    protected ViewInfo getViewContentJY() {
        // No handle; the JY, BJZR, LCCP and CLJJ pages add the list and right pane.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_jy", "baseframe_content_jy", "base_frame_content_all");
        return viewInfo;
    }

    /**
     * 系统设置
     */
    protected ViewInfo getViewContentSystemSet() {
        // No handle; initViewSystemSet adds the list and right pane.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_system_set", "baseframe_content_system_set", "base_frame_content_all");
        return viewInfo;
    }

    /**
     * 资讯
     */
    protected ViewInfo getViewContentInfo() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_info", "baseframe_content_info", "base_frame_content_all");
        // Reads the info_type resource on each call. TextUtils.equals returns false for a null
        // value, so only the exact string ZZ selects the baseframe_content_info_zazhi layout with
        // BaseFrameContentInfoZZHandle; anything else gives the default layout and handle.
        if (TextUtils.equals(Res.getString("info_type"), "ZZ")) {
            viewInfo = ViewInfo.newViewInfoXML(
                    "baseframe_content_info", "baseframe_content_info_zazhi", "base_frame_content_all");
            infoHandle = new BaseFrameContentInfoZZHandle();
        } else {
            viewInfo = ViewInfo.newViewInfoXML(
                    "baseframe_content_info", "baseframe_content_info", "base_frame_content_all");
            infoHandle = new BaseFrameContentInfoHandle();
        }
        // Sets whichever handle the branch created; infoHandle is replaced on each call rather
        // than reused.
        viewInfo.setHandle(infoHandle);
        return viewInfo;
    }

    /**
     * 综合排名
     */
    protected ViewInfo getViewZongHePaiMing() {

        // <content-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_zhpm", "baseframe_content_zhpm",
                "base_frame_content_all");
        // 处理器
        if (zongheHandle == null) {
            zongheHandle = new HQZongHePaiMingHandle();
        }
        viewInfo.setHandle(zongheHandle);
        return viewInfo;
    }

    /**
     * 网页
     */
    protected ViewInfo getViewContentWeb() {
        // <content-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_web", "baseframe_content_web",
                "base_frame_content_all");
        // 处理器
        if (webHandle == null) {
            webHandle = new WebViewHandle();
        }
        viewInfo.setHandle(webHandle);

        return viewInfo;
    }

    /**
     * Shares the second string baseframe_content_web with getViewContentWeb and caches
     * GGWebViewHandle.
     */
    protected ViewInfo getViewGGContentWeb() {
        // <content-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_ggweb",
                "baseframe_content_web", "base_frame_content_all");
        // 处理器
        if (ggwebHandle == null) {
            ggwebHandle = new GGWebViewHandle();
        }
        viewInfo.setHandle(ggwebHandle);

        return viewInfo;
    }

    /**
     * Also shares baseframe_content_web, with TZZBHViewHandle.
     */
    protected ViewInfo getViewContentTZZBH() {
        // <content-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_tzzbh",
                "baseframe_content_web", "base_frame_content_all");
        // 处理器
        if (tzzbhHandle == null) {
            tzzbhHandle = new TZZBHViewHandle();
        }
        viewInfo.setHandle(tzzbhHandle);

        return viewInfo;
    }

    //--------special page------------

    /**
     * 左侧：行情-排名
     */
    protected ViewInfo getViewContentHQLeft() {
        // A null local again, so each call makes a new HQPaimingHandle.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "HQHandle", "listview_hq", "base_frame_content_left");
        IViewHandle handle = null;
        if (null == handle) {
            handle = new HQPaimingHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * Cached, unlike the ranking list; repeat builds share one HQZhiShuHandle.
     */
    protected ViewInfo getViewContentZhiShuLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "ZhiShuHandle", "listview_hq", "base_frame_content_left");
        if (zhishuLeftHandle == null) {
            zhishuLeftHandle = new HQZhiShuHandle();
        }
        viewInfo.setHandle(zhishuLeftHandle);
        return viewInfo;
    }

    protected ViewInfo getViewContentQuanQiuZhiShuLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "QuanQiuZhiShuHandle", "listview_hq", "base_frame_content_left");
        if (quanqiuzhishuLeftHandle == null) {
            quanqiuzhishuLeftHandle = new HQQuanQiuZhiShuHandle();
        }
        viewInfo.setHandle(quanqiuzhishuLeftHandle);
        return viewInfo;
    }

    protected ViewInfo getViewContentWaiHuiLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "WaiHuiHandle", "listview_hq", "base_frame_content_left");
        if (waihuiLeftHandle == null) {
            waihuiLeftHandle = new HQWaiHuiHandle();
        }
        viewInfo.setHandle(waihuiLeftHandle);
        return viewInfo;
    }

    protected ViewInfo getViewContentBanKuaiParentLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "BanKuaiParentHandle", "listview_hq", "base_frame_content_left");
        if (bankuaiParentLeftHandle == null) {
            bankuaiParentLeftHandle = new HQBanKuaiHandle();
        }
        viewInfo.setHandle(bankuaiParentLeftHandle);
        return viewInfo;
    }

    protected ViewInfo getViewContentBanKuaiSubLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "BanKuaiSubHandle", "listview_hq", "base_frame_content_left");
        if (bankuaiSubLeftHandle == null) {
            bankuaiSubLeftHandle = new HQBanKuaiSubHandle();
        }
        viewInfo.setHandle(bankuaiSubLeftHandle);
        return viewInfo;
    }

    /**
     * New HQQihuoHandle per call.
     */
    protected ViewInfo getViewContentQHLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "QHListHandle", "listview_hq", "base_frame_content_left");
        IViewHandle handle = null;
        if (null == handle) {
            handle = new HQQihuoHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * New HQGangGuHandle per call.
     */
    protected ViewInfo getViewContentGGLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "GGListHandle", "listview_hq", "base_frame_content_left");
        IViewHandle handle = null;
        if (null == handle) {
            handle = new HQGangGuHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    //----------------------------------------------------------------------------

    /**
     * 自选编辑
     */
    protected ViewInfo getViewZixuanEditList() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "ZixuanEditList", "listview_zx_edit", "base_frame_content_left");
        IViewHandle handle = null;
        if (null == handle) {
            handle = new ZixuanEditHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * 右侧：行情（文件名：baseframe_content_hq_right.xml）
     */
    protected ViewInfo getViewContentHQRight() {
        // Children in order: top row, minute-chart block, K-line block, detail, F10. The pane's
        // handle and each block's handle are new per call, but the FenShiView and KXianView inside
        // the chart blocks are cached, so every HQ right pane shares those two.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_hq_right", "baseframe_content_hq_right", "base_frame_content_right");
        // 处理器
        IViewHandle handle = new BaseFrameContentHQRightHandle();
        viewInfo.setHandle(handle);

        // 子view
        // 一行数据
        viewInfo.addChild(getViewContentHQRightTop());

        // 分时线
        viewInfo.addChild(getViewContentHQFenShiInfo());

        // K线
        viewInfo.addChild(getViewContentHQKXianInfo());

        // 明细
        viewInfo.addChild(getViewContentHQMingXiInfo());

        // F10主页的子View
        viewInfo.addChild(getViewContentHQF10Info());

        return viewInfo;
    }

    /**
     * 弹出框的根view
     */
    protected ViewInfo getDialogRootView() {
        // No handle and an empty third string; each dialog init makes its own root.
        ViewInfo dialogRootViewInfo = ViewInfo.newViewInfoXML(
                "dialogRootViewInfo", "dialog_template", "");
        return dialogRootViewInfo;
    }

    /**
     * 交易card
     */
    protected ViewInfo getViewContentTrade() {
        // <content-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_all", "baseframe_content_trade", "base_frame_content_all");
        return viewInfo;
    }

    /**
     * 自选
     */
    protected ViewInfo getViewTopZixuan() {
        // <top-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_top_zixuan", "baseframe_top_left", "base_frame_top_left", true);
        // 处理器
        IViewHandle handle = new ZixuanTopHandle();
        // A new ZixuanTopHandle per call. The fourth argument true is also passed by the other
        // top-left builders from here through getViewTopBanKuaiSub, unlike getInfoLeftTop or
        // getJiaoYiLeftTop.
        viewInfo.setHandle(handle);

        return viewInfo;
    }

    /**
     * Same strings as the Zixuan top bar, but a new DGTLTopHandle per call.
     */
    protected ViewInfo getViewTopDGTL() {
        // <top-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_top_zixuan", "baseframe_top_left", "base_frame_top_left", true);
        // 处理器
        IViewHandle handle = new DGTLTopHandle();
        viewInfo.setHandle(handle);

        return viewInfo;
    }

    /**
     * 头部（top）
     */
    protected ViewInfo getViewTopRight() {
        // <top-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_top_right", "baseframe_top_right", "base_frame_top_right");
        // 处理器
        IViewHandle handle = new BaseFrameTopRightViewHandle();
        // A new BaseFrameTopRightViewHandle per call, so each page's top-right part has its own.
        viewInfo.setHandle(handle);

        return viewInfo;
    }

    /**
     * Same strings as getViewTopRight, used only by the DGTL page.
     */
    protected ViewInfo getViewTopRightDGTL() {
        // <top-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_top_right", "baseframe_top_right", "base_frame_top_right");
        // 处理器
        IViewHandle handle = new DGTLTopRightViewHandle();
        viewInfo.setHandle(handle);

        return viewInfo;
    }

    
// Cached handle fields and the factory methods that build the ViewInfo objects for the top bars,
// quote pages, marquees and trading screens.
    protected ViewInfo getViewTopLeft() {
        // A new TopLeftHandle per call; only the history page uses it.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_left", "baseframe_top_left", "base_frame_top_left", true);
        IViewHandle handle = new TopLeftHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    protected ViewInfo getViewTopPaiming() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_paiming", "baseframe_top_paiming", "base_frame_top_left", true);
        IViewHandle handle = new PaimingTopHandle(); 
        viewInfo.setHandle(handle);
        return viewInfo;
    }
  
    protected ViewInfo getViewTopQiHuo() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_qihuo", "baseframe_top_qihuo", "base_frame_top_left", true);
        IViewHandle handle = new QiHuoTopHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }
    
    
   
    protected ViewInfo getViewTopGangGu() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_ganggu", "baseframe_top_ganggu", "base_frame_top_left", true);
        IViewHandle handle = new GangGuTopHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }
    
  
    /**
     * First string baseframe_top_zonghe with the ranking bar's second string
     * baseframe_top_paiming.
     */
    protected ViewInfo getViewTopZongHe() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zonghe", "baseframe_top_paiming", "base_frame_top_left", true);
        IViewHandle handle = new ZongHePaimingTopHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * ZhiShu, QuanQiuZhiShu and WaiHui bars share the first string baseframe_top_zhishu; each
     * caches its own handle.
     */
    protected ViewInfo getViewTopZhiShu() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zhishu", "baseframe_top_left", "base_frame_top_left", true);
        if(zhishuHandle == null){
        	zhishuHandle = new ZhiShuTopHandle();
        }
        viewInfo.setHandle(zhishuHandle);
        return viewInfo;
    }

    protected ViewInfo getViewTopQuanQiuZhiShu() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zhishu", "baseframe_top_left", "base_frame_top_left", true);
        if(quanqiuzhishuHandle == null){
        	quanqiuzhishuHandle = new QuanQiuZhiShuTopHandle();
        }
        viewInfo.setHandle(quanqiuzhishuHandle);
        return viewInfo;
    }

    protected ViewInfo getViewTopWaiHui() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zhishu", "baseframe_top_left", "base_frame_top_left", true);
        if(waihuiHandle == null){
        	waihuiHandle = new WaiHuiTopHandle();
        }
        viewInfo.setHandle(waihuiHandle);
        return viewInfo;
    }

    /**
     * Cached, unlike the ranking, futures and HK bars.
     */
    protected ViewInfo getViewTopBanKuai() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_bankuai", "baseframe_top_bankuai", "base_frame_top_left", true);
        if(bankuaiHandle == null ){
        	bankuaiHandle = new BanKuaiTopHandle();
        }
        viewInfo.setHandle(bankuaiHandle);
        return viewInfo;
    }

    protected ViewInfo getViewTopBanKuaiSub() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_bankuai_sub", "baseframe_top_bankuai_sub", "base_frame_top_left", true);
        if(bankuaiSubHandle == null ){
        	bankuaiSubHandle = new BanKuaiSubTopHandle();
        }
        viewInfo.setHandle(bankuaiSubHandle);
        return viewInfo;
    }

    protected ViewInfo getViewMarqueeLeft(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_marquee_left", "baseframe_marquee_left", "base_frame_marquee_left");

        if(marqueeLeftHandle == null){
        	marqueeLeftHandle = new PaoMaDengLeftHandle();
        }
        viewInfo.setHandle(marqueeLeftHandle);
        return viewInfo;
    }

    protected ViewInfo getViewMarqueeRight() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_marquee_right", "baseframe_marquee_right", "base_frame_marquee_right");
        
        if(marqueeRightHandle == null){
        	marqueeRightHandle = new PaoMaDengRightHandle();
        }
        viewInfo.setHandle(marqueeRightHandle);
        return viewInfo;
    }
    

    
    /**
     * Looks up KEY_VIEW_FLAG_MENU and builds only when getViewInfo gives null, then stores the new
     * node, so later calls get the stored one back. initViewInfos does not call this.
     */
    public ViewInfo getMenuView(){
		ViewInfo menuView = this.getViewInfo("KEY_VIEW_FLAG_MENU", true);
		if (menuView == null) {
			menuView = ViewInfo.newViewInfoXML("menu", "baseframe2", "base_frame_menu");
			IViewHandle menuViewHandle = null;
			if (0 == 0) {
				menuViewHandle = new AppFirstViewHandle();// 让Handle去处理你的自定义菜单布局
			}
			menuView.setHandle(menuViewHandle);
			// Storing it here is what stops the next call from building a second menu.
			this.putViewInfo("KEY_VIEW_FLAG_MENU", menuView);
		}
		return menuView;
	}
    
    
    
    
//    右侧界面定义位置
 
 
    public ViewInfo getViewContentHQRightTop() {
        // Public; a new HQRightContentTopHandle on each call.
        @SuppressWarnings("unused")
		ViewInfo viewInfo = null;

       
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_top", "baseframe_content_hq_right_top", "base_frame_content_right_top");
        IViewHandle handle = new HQRightContentTopHandle();
        viewInfo.setHandle(handle);
      
        return viewInfo;
    }
    
 
    
    /**
     * No handle of its own. Its children are the node holding the cached FenShiView and a pan-kou
     * node with a new handle.
     */
    public ViewInfo getViewContentHQFenShiInfo() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_fenshi", "baseframe_content_hq_right_fenshi", "baseframe_content_hq_right_fenshi_layout");
        viewInfo.addChild(getFenShiViewInfo());
        viewInfo.addChild(getViewContentHQRightPanKou());
        
        return viewInfo;
    }
    
    /**
     * Has a new HQRightContentKXianHandle, and its child holds the cached KXianView.
     */
    public ViewInfo getViewContentHQKXianInfo() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_kxian", "baseframe_content_hq_right_kxian", "baseframe_content_hq_right_kxian_layout");
        viewInfo.addChild(getKXianViewInfo());
        IViewHandle handle = new HQRightContentKXianHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }
    
    /**
     * Static because it touches no instance field; a new handle per call.
     */
    public static ViewInfo getViewContentHQMingXiInfo() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_mingxi", "baseframe_content_hq_right_mingxi", "baseframe_content_hq_right_mingxi_layout");
        IViewHandle handle = new HQRightContentMingXiHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }
    
    /**
     * Static for the same reason; a new HQRightContentF10Handle per call.
     */
    public static ViewInfo getViewContentHQF10Info() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_f10", "baseframe_content_hq_right_f10", "baseframe_content_hq_right_f10_layout");
        IViewHandle handle = new HQRightContentF10Handle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }
    
    /**
     * Uses newViewInfoView with two strings instead of newViewInfoXML. The handle is the
     * FenShiView itself, cached in fenShiView.
     */
    protected ViewInfo getFenShiViewInfo(){
		ViewInfo info = ViewInfo.newViewInfoView("FenShiView", "baseframe_content_hq_fenshi");
		if(fenShiView == null){
			fenShiView = new FenShiView();
		}
		info.setHandle(fenShiView);
		return info;    	
    }
    
    /**
     * Public; a new pan-kou handle per call.
     */
    public ViewInfo getViewContentHQRightPanKou() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_pankou", "baseframe_content_hq_pankou", "baseframe_content_hq_pankou");
        IViewHandle handle = new HQRightContentPanKouHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    
    /**
     * Same pattern as getFenShiViewInfo, with the cached KXianView.
     */
    protected ViewInfo getKXianViewInfo(){
		ViewInfo info = ViewInfo.newViewInfoView("KxianView", "baseframe_content_hq_kxian");
		if(kxianView == null){
			kxianView = new KXianView();
		}
		info.setHandle(kxianView);
		return info;    	
    }
    
    /**
     * No handle and a new container per call, so each right-frame key gets its own container even
     * when the screen inside shares a handle.
     */
    protected ViewInfo getViewContentJYRight(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_jy_right", "baseframe_content_jy_right", "base_frame_content_right");  
		return viewInfo;    	
    }
    
    /**
     * Cached; see jyLeftTopHandle.
     */
    protected ViewInfo getJiaoYiLeftTop(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_jiaoyi", "baseframe_top_left", "base_frame_top_left");
        if(jyLeftTopHandle == null ){
        	jyLeftTopHandle = new JYLeftTopHandle();
        }
        viewInfo.setHandle(jyLeftTopHandle);
        return viewInfo;
    }    
    
    /**
     * Cached; the trade, BJZR, LCCP and CLJJ pages share this list handle.
     */
    protected ViewInfo getViewContentJiaoYiLeft(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_jy", "listview_jy", "base_frame_content_left");
        if(jyListHandle == null ){
        	jyListHandle = new JYLeftListViewHandle();
        }
        viewInfo.setHandle(jyListHandle);
        return viewInfo;
    }
    
    protected ViewInfo getChiCangView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_chicang", "jy_chicang", "baseframe_content_jy_right");
		if(chicangHandle == null ){
			chicangHandle = new JYChiCangViewHandle();
		}
		info.setHandle(chicangHandle);
		return info;
    }
    /**
     * First string jy_buysale, second jy_buy_sale; the five-level child is added before the minute
     * chart.
     */
    protected ViewInfo getBuySaleView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_buysale", "jy_buy_sale", "baseframe_content_jy_right");
		if(buysaleHandle == null ){
			buysaleHandle = new JYBuySaleHandle();
		}
		info.setHandle(buysaleHandle);
		info.addChild(getViewJYWuDang());
		info.addChild(getViewJYFenShi());
		return info;
    }
    
    /**
     * Public; a new handle per call, so each buy-sell style screen gets its own five-level node
     * and handle.
     */
    public ViewInfo getViewJYWuDang(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jy_wudang", "jy_normal_wudang_layout", "jy_wudang_layout");
		IViewHandle handle = new JYBuySaleWuDangHandle();
		viewInfo.setHandle(handle);
		return viewInfo;
    }
    
    /**
     * Public; a new JYFenShiView on each call.
     */
    public ViewInfo getViewJYFenShi() {
    	    ViewInfo info = ViewInfo.newViewInfoView("jy_fenshi", "jy_fenshi_layout");

    	    // This local fenShiView shadows the field of the same name, so the cached HQ
    	    // FenShiView stays as it is.
    	    IViewHandle fenShiView = new JYFenShiView();
    	    
    	    info.setHandle(fenShiView);
    	
    	    return info;
    	
        }
    
    
    
    /**
     * First and second string jy_weituochedan with the cached JYCheDanHandle.
     */
    protected ViewInfo getCheDanView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_weituochedan", "jy_weituochedan", "baseframe_content_jy_right");
		if(chedanHandle == null ){
			chedanHandle = new JYCheDanHandle();
		}
		info.setHandle(chedanHandle);
		return info;
    }
    protected ViewInfo getWeiTuoView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_weituo", "jy_weituo", "baseframe_content_jy_right");
		if(weituoHandle == null ){
			weituoHandle = new JYWeiTuoHandle();
		}
		info.setHandle(weituoHandle);
		return info;
    }
    
    protected ViewInfo getChengJiaoView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_chengjiao", "jy_chengjiao", "baseframe_content_jy_right");
		if(chengjiaoHandle == null ){
			chengjiaoHandle = new JYChengJiaoHandle();
		}
		info.setHandle(chengjiaoHandle);
		return info;
    }
    
    protected ViewInfo getZiJinLiuShuiView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zijinliushui", "jy_zijinliushui", "baseframe_content_jy_right");
		if(zijinliushuiHandle == null ){
			zijinliushuiHandle = new JYZiJinLiuShuiHandle();
		}
		info.setHandle(zijinliushuiHandle);
		return info;
    }
 
    protected ViewInfo getPeiHaoZhongQianView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xingupeihao_zhongqian", "jy_xingupeihao_zhongqian", "baseframe_content_jy_right");
		if(peihaozhongqianHandle == null ){
			peihaozhongqianHandle = new JYPeiHaoZhongQianHandle();
		}
		info.setHandle(peihaozhongqianHandle);
		return info;
    }
    
    protected ViewInfo getBankToZhengQuanView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_yzzz_bank_to_zhengquan", "jy_yzzz_bank_to_zhengquan", "baseframe_content_jy_right");
		if(banktozhengquanHandle == null ){
			banktozhengquanHandle = new JYYZZZBankToZhengQuanHandle();
		}
		info.setHandle(banktozhengquanHandle);
		return info;
    }
 
    protected ViewInfo getZhengQuanToBankView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_yzzz_zhengquan_to_bank", "jy_yzzz_zhengquan_to_bank", "baseframe_content_jy_right");
		if(zhengquantobankHandle == null ){
			zhengquantobankHandle = new JYYZZZZhengQuanToBankHandle();
		}
		info.setHandle(zhengquantobankHandle);
		return info;
    }
    protected ViewInfo getZhuanZhangQueryView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_yzzz_zhuanzhangquery", "jy_yzzz_zhuanzhangquery", "baseframe_content_jy_right");
		if(zhuanzhangqueryHandle == null ){
			zhuanzhangqueryHandle = new JYYZZZZhuanZhangQueryHandle();
		}
		info.setHandle(zhuanzhangqueryHandle);
		return info;
    }
    protected ViewInfo getBankYuEQueryView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_yzzz_bankyue", "jy_yzzz_bankyue", "baseframe_content_jy_right");
		if(bankyuequeryHandle == null ){
			bankyuequeryHandle = new JYYZZZBankYuEHandle();
		}
		info.setHandle(bankyuequeryHandle);
		return info;
    }
    
    protected ViewInfo getUpdatePasswordView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_update_password", "jy_update_password", "baseframe_content_jy_right");
		if(updatepasswordHandle == null ){
			updatepasswordHandle = new JYUpdatePasswordHandle();
		}
		info.setHandle(updatepasswordHandle);
		return info;
    }

    protected ViewInfo getChaoShiSetView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_chaoshi_set", "jy_chaoshi_set", "baseframe_content_jy_right");
		if(jychaoshisetHandle == null ){
			jychaoshisetHandle = new JYChaoShiSetHandle();
		}
		info.setHandle(jychaoshisetHandle);
		return info;
    }
    

    protected ViewInfo getQZXQView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_qzxq", "jy_qzxq", "baseframe_content_jy_right");
		if(qzxqHandle == null ){
			qzxqHandle = new JYQZXQHandle();
		}
		info.setHandle(qzxqHandle);
		return info;
    }
    

    protected ViewInfo getETFWXXJRGView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_etf_wxxjrg", "jy_etf_wxxjrg", "baseframe_content_jy_right");
		if(etfwxxjrgHandle == null ){
			etfwxxjrgHandle = new ETFWxxjrgViewHandle();
		}
		info.setHandle(etfwxxjrgHandle);
		return info;
    }

    protected ViewInfo getETFWXGPRGView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_etf_wxgprg", "jy_etf_wxgprg", "baseframe_content_jy_right");
		if(etfwxgprgHandle == null ){
			etfwxgprgHandle = new ETFWxgprjViewHandle();
		}
		info.setHandle(etfwxgprgHandle);
		return info;
    }  
    /**
     * jy_etf_sg and getETFSHView's jy_etf_sh share the second string jy_etf_sgsh and the class
     * ETFSgShViewHandle but keep separate instances.
     */
    protected ViewInfo getETFSGView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_etf_sg", "jy_etf_sgsh", "baseframe_content_jy_right");
		if(etfsgHandle == null ){
			etfsgHandle = new ETFSgShViewHandle();
		}
		info.setHandle(etfsgHandle);
		return info;
    }  
    /**
     * Separate ETFSgShViewHandle instance in etfshHandle.
     */
    protected ViewInfo getETFSHView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_etf_sh", "jy_etf_sgsh", "baseframe_content_jy_right");
		if(etfshHandle == null ){
			etfshHandle = new ETFSgShViewHandle();
		}
		info.setHandle(etfshHandle);
		return info;
    }  
    protected ViewInfo getETFCXCDView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_etf_cxcd", "jy_etf_cxcd", "baseframe_content_jy_right");
		if(etfcxcdHandle == null ){
			etfcxcdHandle = new ETFCxCdViewHandle();
		}
		info.setHandle(etfcxcdHandle);
		return info;
    }  
    
    

	protected ViewInfo getLOFJJHBFCView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_lof_hbfc", "jy_lof_hbfc", "baseframe_content_jy_right");
		 if(lofhbfcHandle == null){
			 lofhbfcHandle = new JYLOFJJHbFcHandle();
		 }
		 info.setHandle(lofhbfcHandle);
		return info;
	}
	protected ViewInfo getLOFJJRGSGSHView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_lof_rgsgsh", "jy_lof_rgsgsh", "baseframe_content_jy_right");
		 if(lofrgsgshHandle == null){
			 lofrgsgshHandle = new JYLOFJJRgSgShViewHandle();
		 }
		 info.setHandle(lofrgsgshHandle);
		return info;
	}
	protected ViewInfo getXJBXYQSCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_xyqscx", "jy_xjb_xyqscx", "baseframe_content_jy_right");
		 if(xjbxyqscxHandle == null){
			 xjbxyqscxHandle = new XJBXYQsCxHandle();
		 }
		 info.setHandle(xjbxyqscxHandle);
		return info;
	}
	protected ViewInfo getXJBXYCXSZView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_xjlcpxxsz", "jy_xjb_xjlcpxxsz", "baseframe_content_jy_right");
		 if(xjbxycxszHandle == null){
			 xjbxycxszHandle = new XJBXjlcpxxSetHandle();
		 }
		 info.setHandle(xjbxycxszHandle);
		return info;
	}
	protected ViewInfo getXJBYYQKSZView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_yyqksz", "jy_xjb_yyqksz", "baseframe_content_jy_right");
		 if(xjbyyqkszHandle == null){
			 xjbyyqkszHandle = new XJBYyqkSetHandle();
		 }
		 info.setHandle(xjbyyqkszHandle);
		return info;
	}
	protected ViewInfo getXJBYQSYCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_yqsycx", "jy_xjb_yqsycx", "baseframe_content_jy_right");
		 if(xjbyqsycxHandle == null){
			 xjbyqsycxHandle = new XJBYqsyQueryHandle();
		 }
		 info.setHandle(xjbyqsycxHandle);
		return info;
	}
	/**
	 * Sets the cached handle, then adds a new five-level and a new minute-chart child, like the
	 * buy-sell view.
	 */
	protected ViewInfo getJYZGHSView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zghs", "jy_zghs", "baseframe_content_jy_right");
		if(jyzghsHandle == null){
			jyzghsHandle = new JYZGHSViewHandle();
		 }
		 info.setHandle(jyzghsHandle);

		 info.addChild(this.getViewJYWuDang());
		 info.addChild(this.getViewJYFenShi());
		 return info;
	}
	/**
	 * Same shape as getJYZGHSView with its own cached handle.
	 */
	protected ViewInfo getJYYYSGView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_yysg", "jy_yysg", "baseframe_content_jy_right");
		if(jyyysgHandle == null){
			jyyysgHandle = new JYYYSGViewHandle();
		 }
		 info.setHandle(jyyysgHandle);

		 info.addChild(this.getViewJYWuDang());
		 info.addChild(this.getViewJYFenShi());
		 return info;
	}
	/**
	 * Same shape again; its handle serves both ZQHG_ZYRK and ZQHG_ZYCK.
	 */
	protected ViewInfo getZQHGZYRCKView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zqhg_zyrck", "jy_zqhg_zyrck", "baseframe_content_jy_right");
		if(zqhgzyrckHandle == null ){
			zqhgzyrckHandle = new ZqhgZYRCKViewHandle();
		}
		 info.setHandle(zqhgzyrckHandle);
		 
		 info.addChild(this.getViewJYWuDang());
		 info.addChild(this.getViewJYFenShi());
		 return info;
	}
	protected ViewInfo getZQHGBZQHZCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zqhg_bzqhzcx", "jy_zqhg_bzqhzcx", "baseframe_content_jy_right");
		 if(zqhgbzqhzcxHandle == null){
			 zqhgbzqhzcxHandle = new ZqhgBZQHZCXViewHandle();
		 }
		 info.setHandle(zqhgbzqhzcxHandle);
		return info;
	}
	protected ViewInfo getZQHGWDQHGCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zqhg_wdqhgcx", "jy_zqhg_wdqhgcx", "baseframe_content_jy_right");
		 if(zqhgwdqhgcxHandle == null){
			 zqhgwdqhgcxHandle = new ZqhgWDQHGCXViewHandle();
		 }
		 info.setHandle(zqhgwdqhgcxHandle);
		return info;
	}
	/**
	 * All three strings are the same; cached, so every content frame's message box shares one
	 * MessageBoxViewHandle.
	 */
	protected ViewInfo getMessageBoxView(){
		ViewInfo info = ViewInfo.newViewInfoXML("message_box_content_all", "message_box_content_all", "message_box_content_all");
		if(messageboxHandle == null){
			messageboxHandle = new MessageBoxViewHandle();
		}
		info.setHandle(messageboxHandle);
		return info;
	}
	/**
	 * All three strings are the same; called only from getViewBaseFrameContent.
	 */
	protected ViewInfo getYuJingSetView(){
		ViewInfo info = ViewInfo.newViewInfoXML("yujing_set_content_all", "yujing_set_content_all", "yujing_set_content_all");
		if(yujingsetHandle == null){
			yujingsetHandle = new YuJingSetHandle();
		}
		info.setHandle(yujingsetHandle);
		return info;
	}
	/**
	 * All three strings are the same; called only from getViewBaseFrameContent.
	 */
	protected ViewInfo getUserRegLoginView(){
		ViewInfo info = ViewInfo.newViewInfoXML("userreg_login_content_all", "userreg_login_content_all", "userreg_login_content_all");
		if(userRegLoginHandle == null){
			userRegLoginHandle = new UserRegLoginHandle();
		}
		info.setHandle(userRegLoginHandle);
		return info;
	}
	
	//----------------------------------------------------------------------------------------
	//---------------------------------SystemSet--start---------------------------------
	//----------------------------------------------------------------------------------------
	protected ViewInfo getViewContentSystemSetRight(){
		// No handle. The settings page and each SET_ key wrap their screen in a new one of these.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_system_set_right", "baseframe_content_system_set_right", "base_frame_content_right" );
		return viewInfo;
	}
	/**
	 * The video page's top bar reuses these strings with VideoLeftTopHandle.
	 */
	protected ViewInfo getSystemSetLeftTop(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_system_set", "baseframe_top_left","base_frame_top_left");
		if(systemSetLeftTopHandle == null){
			systemSetLeftTopHandle = new SystemSetLeftTopHandle();
		}
		viewInfo.setHandle(systemSetLeftTopHandle);
		return viewInfo;
	}
	protected ViewInfo getViewContentSystemSetLeft(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_system_set", "listview_system_set", "base_frame_content_left");
		if(systemSetListHandle == null){
			systemSetListHandle = new SystemSetLeftListViewHandle();
		}
		viewInfo.setHandle(systemSetListHandle);
		return viewInfo;
	}
	/**
	 * The third string baseframe_content_system_set_right equals the first string of the settings
	 * right pane that holds it, as in the other settings screens.
	 */
	protected ViewInfo getKeFuReXianView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_kefurexian",
				"system_set_kefurexian", "baseframe_content_system_set_right");
		if(kefurexianHandle == null){
			kefurexianHandle = new SetKeFuReXianViewHandle();
		}
		info.setHandle(kefurexianHandle);
		return info;
	}
	
	/**
	 * Each SET_ key stores a new settings right pane holding one screen with its cached handle.
	 */
	protected void initViewKeFuReXian(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getKeFuReXianView());
		putViewInfo("KEY_VIEW_FLAG_SET_KFRX", contentRight);
	}
	
	protected void initViewFengXianTiShi(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getFengXianTiShiView());
		putViewInfo("KEY_VIEW_FLAG_SET_FXTS", contentRight);
	}
	protected ViewInfo getFengXianTiShiView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_fengxiantishi",
				"system_set_fengxiantishi", "baseframe_content_system_set_right");
		if(fengxiantishiHandle == null){
			fengxiantishiHandle = new SetFengXianTiShiViewHandle();
		}
		info.setHandle(fengxiantishiHandle);
		return info;
	}
	
	protected void initViewGuanYuWoMen(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getGuanyuwomenView());
		putViewInfo("KEY_VIEW_FLAG_SET_GYWM", contentRight);
	}
	protected ViewInfo getGuanyuwomenView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_guanyuwomen",
				"system_set_guanyuwomen", "baseframe_content_system_set_right");
		if(guanyuwomenHandle == null){
			guanyuwomenHandle = new SetGuanYuWoMenViewHandle();
		}
		info.setHandle(guanyuwomenHandle);
		return info;
	}
	
	protected void initViewShiYongShuoMing(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getShiYongShuoMingView());
		putViewInfo("KEY_VIEW_FLAG_SET_SYSM", contentRight);
	}
	protected ViewInfo getShiYongShuoMingView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_shiyongshuoming",
				"system_set_shiyongshuoming", "baseframe_content_system_set_right");
		if(shiyongshuomingHandle == null){
			shiyongshuomingHandle = new SetShiYongShuoMingViewHandle();
		}
		info.setHandle(shiyongshuomingHandle);
		return info;
	}

	
	protected void initViewMianZeShengMing(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getMianzeshengmingView());
		putViewInfo("KEY_VIEW_FLAG_SET_MZSM", contentRight);
	}
	protected ViewInfo getMianzeshengmingView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_mianzeshengming",
				"system_set_mianzeshengming", "baseframe_content_system_set_right");
		if(mianzeshengmingHandle == null){
			mianzeshengmingHandle = new SetMianZeShengMingViewHandle();
		}
		info.setHandle(mianzeshengmingHandle);
		return info;
	}
	
	protected void initViewCanShuSheZhi(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getCanShuSheZhiView());
		putViewInfo("KEY_VIEW_FLAG_SET_CSSZ", contentRight);
	}
	protected ViewInfo getCanShuSheZhiView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_canshushezhi",
				"system_set_canshushezhi", "baseframe_content_system_set_right");
		if(canshushezhiHandle == null){
			canshushezhiHandle = new SetCanShuSheZhiViewHandle();
		}
		info.setHandle(canshushezhiHandle);
		return info;
	}
	
	protected void initViewRuanJianShengJi(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getRuanJianShengJiView());
		putViewInfo("KEY_VIEW_FLAG_SET_RJSJ", contentRight);
	}
	protected ViewInfo getRuanJianShengJiView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_ruanjianshengji",
				"system_set_ruanjianshengji", "baseframe_content_system_set_right");
		if(ruanjianshengjiHandle == null){
			ruanjianshengjiHandle = new SetRuanJianShengJiViewHandle();
		}
		info.setHandle(ruanjianshengjiHandle);
		return info;
	}
	
	protected void initViewHuiFuMoRen(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getHuiFuMoRenView());
		putViewInfo("KEY_VIEW_FLAG_SET_HFMR", contentRight);
	}
	protected ViewInfo getHuiFuMoRenView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_huifumoren",
				"system_set_huifumoren", "baseframe_content_system_set_right");
		if(huifumorenHandle == null){
			huifumorenHandle = new SetHuiFuMoRenViewHandle();
		}
		info.setHandle(huifumorenHandle);
		return info;
	}
	
	protected void initViewBanBenXinXi(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getBanBenXinXiView());
		putViewInfo("KEY_VIEW_FLAG_SET_BBXX", contentRight);
	}
	protected ViewInfo getBanBenXinXiView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_banbenxinxi",
				"system_set_banbenxinxi", "baseframe_content_system_set_right");
		if(banbenxinxiHandle == null){
			banbenxinxiHandle = new SetBanBenXinXiViewHandle();
		}
		info.setHandle(banbenxinxiHandle);
		return info;
	}
	
	/**
	 * The key ends in ZDSZ; the screen is system_set_test_speed.
	 */
	protected void initViewTestSpeed(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getTestSpeedView());
		putViewInfo("KEY_VIEW_FLAG_SET_ZDSZ", contentRight);
	}
	protected ViewInfo getTestSpeedView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"system_set_test_speed",
				"system_set_test_speed", "baseframe_content_system_set_right");
		if(testspeedHandle == null){
			testspeedHandle = new SetTestSpeedViewHandle();
		}
		info.setHandle(testspeedHandle);
		return info;
	}
	//----------------------------------------------------------------------------------------
	//---------------------------------video--start---------------------------------
	//----------------------------------------------------------------------------------------
	
	protected void initViewMenuVideo(){
		// The top bar comes from getVideoLeftTop, which reuses the settings bar's strings.
		ViewInfo topViewInfo = this.getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getVideoLeftTop();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);
		ViewInfo contentViewInfo = this.getViewBaseFrameContent();
		ViewInfo videoViewInfo = this.getViewContentVideo();
		contentViewInfo.addChild(videoViewInfo);
		contentViewInfo.addChild(topViewInfo);
		// The right pane opens on the live content, whose cached handle is also behind
		// KEY_VIEW_FLAG_LIVE.
		ViewInfo contentRight = getViewContentVideoRight();
		contentRight.addChild(getLiveContentView());
		videoViewInfo.addChild(getViewContentVideoLeft());
		videoViewInfo.addChild(contentRight);
		putViewInfo("KEY_VIEW_FLAG_MENU_VIDEO", contentViewInfo);
	}
	
	protected void initViewLive(){
		// The content alone: VideoLeftHandle puts it in place of the one in the right pane's
		// frame (baseframe_content_video_right), where it finds the content's handle again.
		putViewInfo("KEY_VIEW_FLAG_LIVE", getLiveContentView());
	}
	/**
	 * Stores the video content alone. Its third string is baseframe_content_video_right, as for
	 * the live node, and videoContentHandle is cached.
	 */
	protected void initViewVideo(){
		putViewInfo("KEY_VIEW_FLAG_VIDEO", getVideoContentView());
	}
	/**
	 * Same strings as getSystemSetLeftTop, but a cached VideoLeftTopHandle.
	 */
	protected ViewInfo getVideoLeftTop(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_system_set", "baseframe_top_left","base_frame_top_left");
		if(videoLeftTopHandle == null){
			videoLeftTopHandle = new VideoLeftTopHandle();
		}
		viewInfo.setHandle(videoLeftTopHandle);
		return viewInfo;
	}
	
	/**
	 * No handle; initViewMenuVideo adds the video list and right pane.
	 */
	protected ViewInfo getViewContentVideo(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_video", "baseframe_content_video", "base_frame_content_all" );
		return viewInfo;
	}
	
	/**
	 * No handle. Its first string matches the third string of the video and live content nodes.
	 */
	protected ViewInfo getViewContentVideoRight(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_video_right", "baseframe_content_video_right", "base_frame_content_right" );
		return viewInfo;
	}
	protected ViewInfo getViewContentVideoLeft(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("video_left", "video_left", "base_frame_content_left");
		if(videoLeftHandle == null){
			videoLeftHandle = new VideoLeftHandle();
		}
		viewInfo.setHandle(videoLeftHandle);
		return viewInfo;
	}
	protected ViewInfo getVideoContentView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"video_content",
				"video_content", "baseframe_content_video_right");
		if(videoContentHandle == null){
			videoContentHandle = new VideoContentHandle();
		}
		info.setHandle(videoContentHandle);
		return info;
	}
	protected ViewInfo getLiveContentView(){
		ViewInfo info = ViewInfo.newViewInfoXML(
				"live_content",
				"live_content", "baseframe_content_video_right");
		if(liveContentHandle == null){
			liveContentHandle = new LiveContentHandle();
		}
		info.setHandle(liveContentHandle);
		return info;
	}
	
	//----------------------------------------------------------------------------------------
	//---------------------------------site set -start- ---------------------------------
	//----------------------------------------------------------------------------------------
	protected void initDialogSiteSet(){
		// A new dialog root holding only the site-set form.
		ViewInfo dialogRootViewInfo = this.getDialogRootView();
		dialogRootViewInfo.addChild(getDialogSiteSetView());
		this.putViewInfo("KEY_VIEW_FLAG_SITE_SET_DIALOG", dialogRootViewInfo);
	}
	
	protected ViewInfo getDialogSiteSetView(){
		ViewInfo info = ViewInfo.newViewInfoXML("SiteSetDialogHandle", "dialog_site_set", "dialog_frame_content");
		
		// A new SiteSetDialogHandle per call rather than one cached in a field.
		IViewHandle siteSetDialogHandle = new SiteSetDialogHandle();
		info.setHandle(siteSetDialogHandle);
		
		
		return info;
	}
	
	
	/**
	 * The detail child, which has no handle, is added before the cached bjhgMrHandle is set.
	 */
	protected ViewInfo getBjhgMrView(){
		ViewInfo info = ViewInfo.newViewInfoXML("BjhgMrView", "bjhg_mr", "baseframe_content_jy_right");
		
		info.addChild(this.getBjhgMrDetailView());
		
		if(bjhgMrHandle == null){
			bjhgMrHandle = new BjhgMrHandle();
		}

		info.setHandle(bjhgMrHandle);
		return info;
	}
	

// Handle fields and the methods that build view infos for the JY, JJ, HQ, DGTL,
// system-set and ZRTCJ screens, and attach them to their parent views.
	//===================bjhg begin========================//

	protected ViewInfo getBjhgMrDetailView() {
		// Third string bjhg_mr_1_1 rather than a pane id; no handle is set.
		ViewInfo BjhgMrDetailView = ViewInfo.newViewInfoXML("JYBjhgMrDetailView", "bjhg_mr_detail", "bjhg_mr_1_1");
		return BjhgMrDetailView;
	}

	protected ViewInfo getBjhgXXCXView() {
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgXXCXView", "bjhg_xxcx",
				"baseframe_content_jy_right");
		if (bjhgXXCXViewHandle == null) {
			bjhgXXCXViewHandle = new BjhgXXCXViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgXXCXViewHandle);
		return bjhgXXCXView;
	}

	protected ViewInfo getBjhgWDQCXView() {
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgWDQCXView", "bjhg_wdqxxcx",
				"baseframe_content_jy_right");
		if (bjhgWDQCXViewHandle == null) {
			bjhgWDQCXViewHandle = new BjhgWDQXXCXViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgWDQCXViewHandle);
		return bjhgXXCXView;
	}

	/**
	 * Shares the second string bjhg_xxcx with getBjhgXXCXView but uses BjhgDYZYWCXViewHandle.
	 */
	protected ViewInfo getBjhgDYZYWCXView() {
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgDYZYWCXView", "bjhg_xxcx",
				"baseframe_content_jy_right");
		if (bjhgDYZYWCXViewHandle == null) {
			bjhgDYZYWCXViewHandle = new BjhgDYZYWCXViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgDYZYWCXViewHandle);
		return bjhgXXCXView;
	}

	protected ViewInfo getBjhgTqghView() {
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgTqghView", "bjhg_tqgh",
				"baseframe_content_jy_right");
		if (bjhgTqghViewHandle == null) {
			bjhgTqghViewHandle = new BjhgTqghViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgTqghViewHandle);
		return bjhgXXCXView;
	}
	/**
	 * Fund-plan screens go into a new JY right pane like the other right-frame keys.
	 */
	protected void initJJDTView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDTView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTViewHandle", "jj_dt",
				"baseframe_content_jy_right");
		if (jjDTHandle == null) {
			jjDTHandle = new JJDTViewHandle();
		}
		dtView.setHandle(jjDTHandle);

		return dtView;
	}
	protected void initJJDTSQView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTSQView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDTSQView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTSQViewHandle", "jj_dt_sq",
				"baseframe_content_jy_right");
		if (jjDTSQHandle == null) {
			jjDTSQHandle = new JJDTSQViewHandle();
		}
		dtView.setHandle(jjDTSQHandle);

		return dtView;
	}
	protected void initJJDTNewView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTNewView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN_NEW", rightContentAllViewInfo);
	}

	/**
	 * First string JJDTViewHandle, as in getJJDTView; the second string jj_dt_new and the
	 * JJDTNewViewHandle differ.
	 */
	protected ViewInfo getJJDTNewView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTViewHandle", "jj_dt_new",
				"baseframe_content_jy_right");
		if (jjDTNewHandle == null) {
			jjDTNewHandle = new JJDTNewViewHandle();
		}
		dtView.setHandle(jjDTNewHandle);

		return dtView;
	}
	protected void initJJDTSQNewView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTSQNewView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING_NEW", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDTSQNewView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTSQNewViewHandle", "jj_dt_sq_new",
				"baseframe_content_jy_right");
		if (jjDTSQNewHandle == null) {
			jjDTSQNewHandle = new JJDTSQNewViewHandle();
		}
		dtView.setHandle(jjDTSQNewHandle);

		return dtView;
	}
	protected void initJJDSView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDSView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_CHAXUN", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDSView() {
		ViewInfo dsView = ViewInfo.newViewInfoXML("JJDSViewHandle", "jj_ds",
				"baseframe_content_jy_right");
		if (jjDSHandle == null) {
			jjDSHandle = new JJDSViewHandle();
		}
		dsView.setHandle(jjDSHandle);

		return dsView;
	}
	protected void initJJDSSQView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDSSQView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_SHENQING", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDSSQView() {
		ViewInfo dsView = ViewInfo.newViewInfoXML("JJDSSQViewHandle", "jj_ds_sq",
				"baseframe_content_jy_right");
		if (jjDSSQHandle == null) {
			jjDSSQHandle = new JJDSSQViewHandle();
		}
		dsView.setHandle(jjDSSQHandle);

		return dsView;
	}
	/**
	 * Private; a new dialog root holding only the FXCPST form.
	 */
	private void initDialogJJFXCPSTView() {
		ViewInfo dialogRootView = getDialogRootView();
		dialogRootView.addChild(getDialogJJFXCPSTView());
		putViewInfo("KEY_VIEW_FLAG_FUND_FXCPST_DIALOG", dialogRootView);
	}
	
	/**
	 * Private; cached JJFXCPSTDialogHandle, with the shared dialog third string.
	 */
	private ViewInfo getDialogJJFXCPSTView() {
		ViewInfo fxcpstDialogContent = ViewInfo.newViewInfoXML("JJFXCPSTDialogHandle", "dialog_jj_fxcpst", "dialog_frame_content");
		if (jjFXCPSTDialogHandle == null) {
			jjFXCPSTDialogHandle = new JJFXCPSTDialogHandle();
		}
		fxcpstDialogContent.setHandle(jjFXCPSTDialogHandle);

		return fxcpstDialogContent;
	}

	
	//=========================jj end=============================//

	//=========================jy begin===========================//
	private static final String TAG_jyYZZZZJGJHandle = "JYYZZZZJGJHandle";
	/**
	 * The first string comes from the constant above this method.
	 */
	protected ViewInfo getJYYZZZZJGJView() {
		ViewInfo jyYZZZZJGJView = ViewInfo.newViewInfoXML(TAG_jyYZZZZJGJHandle, "jy_yzzz_zjgj", "baseframe_content_jy_right");
		// A new handle on each call that overwrites the field instead of reusing it.
		jyYZZZZJGJHandle = new JYYZZZZJGJHandle();
		jyYZZZZJGJView.setHandle(jyYZZZZJGJHandle);
		return jyYZZZZJGJView;
	}

	private static final String TAG_jyYZZZZJDBHandle = "jyYZZZZJDBHandle";
	protected ViewInfo getJYYZZZZJDBView() {
		ViewInfo jyYZZZZJGJView = ViewInfo.newViewInfoXML(TAG_jyYZZZZJDBHandle, "jy_yzzz_zjdb", "baseframe_content_jy_right");
		// Same per-call replacement as the ZJGJ builder.
		jyYZZZZJDBHandle = new JYYZZZZJDBHandle();
		jyYZZZZJGJView.setHandle(jyYZZZZJDBHandle);
		return jyYZZZZJGJView;
	}

	private static final String TAG_jyYZZZZJYEHandle = "jyYZZZZJYEHandle";
	protected ViewInfo getJYYZZZZJYEView() {
		ViewInfo jyYZZZZJYEView = ViewInfo.newViewInfoXML(TAG_jyYZZZZJYEHandle, "jy_yzzz_zjye", "baseframe_content_jy_right");
		// The null check keeps the first JYYZZZZJYEHandle for later calls.
		if (jyYZZZZJYEHandle == null) {
			jyYZZZZJYEHandle = new JYYZZZZJYEHandle();
		}
		jyYZZZZJYEView.setHandle(jyYZZZZJYEHandle);
		return jyYZZZZJYEView;
	}

	private static final String TAG_jyYZZZDBLSHandle = "JYYZZZDBLSHandle";
	protected ViewInfo getJYYZZZDBLSView() {
		ViewInfo jyYZZZDBLSView = ViewInfo.newViewInfoXML(TAG_jyYZZZDBLSHandle, "jy_yzzz_dbls", "baseframe_content_jy_right");
		// A new handle on each call, overwriting the field.
		jyYZZZDBLSHandle = new JYYZZZDBLSHandle();
		jyYZZZDBLSView.setHandle(jyYZZZDBLSHandle);
		return jyYZZZDBLSView;
	}

	protected void initJYYZZZZJGJView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZZJGJView());
		putViewInfo("KEY_VIEW_FLAG_JY_ZJGJ", rightContentAllViewInfo);
	}

	protected void initJYYZZZZJYEView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZZJYEView());
		putViewInfo("KEY_VIEW_FLAG_JY_ZJYE", rightContentAllViewInfo);
	}

	protected void initJYYZZZZJDBView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZZJDBView());
		putViewInfo("KEY_VIEW_FLAG_JY_ZJDB", rightContentAllViewInfo);
	}

	protected void initJYYZZZDBLSView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZDBLSView());
		putViewInfo("KEY_VIEW_FLAG_JY_DBLS", rightContentAllViewInfo);
	}

	private static final String TAG_jyEmptyViewHandle = "JYEmptyHandle";
	/**
	 * No handle. Used by JY empty key KEY_VIEW_FLAG_RIGHT_FRAME_EMPTY and as the starting right
	 * screen of both ZRT pages.
	 */
	protected ViewInfo getJYEmptyView() {
		ViewInfo jyEmptyView = ViewInfo.newViewInfoXML(TAG_jyEmptyViewHandle, "jy_empty", "baseframe_content_jy_right");
		return jyEmptyView;
	}
	protected void initJYEmptyView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYEmptyView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_EMPTY", rightContentAllViewInfo);
	}

	/**
	 * Cached HQDgtlHandle, with one child: the four-pane grid from getDgtl4View.
	 */
	protected ViewInfo getViewContentDGTL() {
		ViewInfo viewContentDGTL = ViewInfo.newViewInfoXML("hq_dgtl", "hq_dgtl", "base_frame_content_all");
		if (dgtlHandle == null) {
			dgtlHandle = new HQDgtlHandle();
		}
		viewContentDGTL.setHandle(dgtlHandle);
		viewContentDGTL.addChild(getDgtl4View());
		return viewContentDGTL;
	}
	
	
	//===============dgtl1实例化begin==========================//
	
	public ViewInfo getViewDgtlFenShi_1_1() {
		// Public; newViewInfoView with the same string twice and a new DgtlFenShiView, so no two
		// grid panes share a handle.
		ViewInfo viewDgtlFenShi_1_1 = ViewInfo.newViewInfoView("hq_row1_1", "hq_row1_1");
		IViewHandle viewDgtlFenShi_1_1_Handle = new DgtlFenShiView();
		viewDgtlFenShi_1_1.setHandle(viewDgtlFenShi_1_1_Handle);
		return viewDgtlFenShi_1_1;
	}

	public ViewInfo getViewDgtlFenShi_1_2() {
		ViewInfo viewDgtlFenShi_1_2 = ViewInfo.newViewInfoView("hq_row1_2", "hq_row1_2");
		IViewHandle viewDgtlFenShi_1_2_Handle = new DgtlFenShiView();
		viewDgtlFenShi_1_2.setHandle(viewDgtlFenShi_1_2_Handle);
		return viewDgtlFenShi_1_2;
	}
	
	public ViewInfo getViewDgtlFenShi_2_2() {
		ViewInfo viewDgtlFenShi_2_2 = ViewInfo.newViewInfoView("hq_row2_2", "hq_row2_2");
		IViewHandle viewDgtlFenShi_2_2_Handle = new DgtlFenShiView();
		viewDgtlFenShi_2_2.setHandle(viewDgtlFenShi_2_2_Handle);
		return viewDgtlFenShi_2_2;
	}
	
	public ViewInfo getViewDgtlFenShi_2_1() {
		ViewInfo viewDgtlFenShi_2_1 = ViewInfo.newViewInfoView("hq_row2_1", "hq_row2_1");
		IViewHandle viewDgtlFenShi_2_1_Handle = new DgtlFenShiView();
		viewDgtlFenShi_2_1.setHandle(viewDgtlFenShi_2_1_Handle);
		return viewDgtlFenShi_2_1;
	}
	
	
	/**
	 * Public; a new DgtlKXianView per call, like the minute-chart panes.
	 */
	public ViewInfo getViewDgtlKXian_1_1() {
		ViewInfo viewDgtlKXian_1_1 = ViewInfo.newViewInfoView("hq_row1_1_kxian", "hq_row1_1_kxian");
		IViewHandle viewDgtlKXian_1_1_Handle = new DgtlKXianView();
		viewDgtlKXian_1_1.setHandle(viewDgtlKXian_1_1_Handle);
		return viewDgtlKXian_1_1;
	}

	public ViewInfo getViewDgtlKXian_1_2() {
		ViewInfo viewDgtlKXian_1_2 = ViewInfo.newViewInfoView("hq_row1_2_kxian", "hq_row1_2_kxian");
		IViewHandle viewDgtlKXian_1_2_Handle = new DgtlKXianView();
		viewDgtlKXian_1_2.setHandle(viewDgtlKXian_1_2_Handle);
		return viewDgtlKXian_1_2;
	}
	
	public ViewInfo getViewDgtlKXian_2_2() {
		ViewInfo viewDgtlKXian_2_2 = ViewInfo.newViewInfoView("hq_row2_2_kxian", "hq_row2_2_kxian");
		IViewHandle viewDgtlKXian_2_2_Handle = new DgtlKXianView();
		viewDgtlKXian_2_2.setHandle(viewDgtlKXian_2_2_Handle);
		return viewDgtlKXian_2_2;
	}
	
	public ViewInfo getViewDgtlKXian_2_1() {
		ViewInfo viewDgtlKXian_2_1 = ViewInfo.newViewInfoView("hq_row2_1_kxian", "hq_row2_1_kxian");
		IViewHandle viewDgtlKXian_2_1_Handle = new DgtlKXianView();
		viewDgtlKXian_2_1.setHandle(viewDgtlKXian_2_1_Handle);
		return viewDgtlKXian_2_1;
	}
	
	//===============dgtl1实例化end==========================//
	
	
	//===============dgtl4实例化begin==========================//

	protected ViewInfo getDgtl4View() {
		// A new HQDgtl4Handle per call, with the third string hq_dgtl4_layout.
		ViewInfo dgtl4ContetView = ViewInfo.newViewInfoXML("hq_dgtl4", "hq_dgtl_4", "hq_dgtl4_layout");
		IViewHandle dgtl4Handle = new HQDgtl4Handle();
		dgtl4ContetView.setHandle(dgtl4Handle);

		// Minute-chart panes go in row order 1_1, 1_2, 2_1, 2_2, then the K-line panes in the same
		// order, eight children in all.
		dgtl4ContetView.addChild(getViewDgtlFenShi_1_1());
		dgtl4ContetView.addChild(getViewDgtlFenShi_1_2());
		dgtl4ContetView.addChild(getViewDgtlFenShi_2_1());
		dgtl4ContetView.addChild(getViewDgtlFenShi_2_2());
		
		dgtl4ContetView.addChild(getViewDgtlKXian_1_1());
		dgtl4ContetView.addChild(getViewDgtlKXian_1_2());
		dgtl4ContetView.addChild(getViewDgtlKXian_2_1());
		dgtl4ContetView.addChild(getViewDgtlKXian_2_2());
		return dgtl4ContetView;
	}
	
	//===============dgtl4实例化end==========================//
	
	//=====================dgtl end==========================//
	
	// =====================系统设置 begin===========================//

	private static final String KEY_SETTING_QCHCVIEW = "KEY_VIEW_FLAG_SET_QCHC";

	/**
	 * The key comes from the constant KEY_SETTING_QCHCVIEW rather than a literal.
	 */
	protected void initViewQingChuHuanCun() {
		ViewInfo contentRight = getViewContentSystemSetRight();
		contentRight.addChild(getQingChuHuanCunView());
		putViewInfo(KEY_SETTING_QCHCVIEW, contentRight);
	}

	protected ViewInfo getQingChuHuanCunView() {
		ViewInfo view = ViewInfo.newViewInfoXML("system_set_qingchuhuancun", "system_set_qingchuhuancun", "baseframe_content_system_set_right");
		if (qingchuhuancunHandle == null) {
			qingchuhuancunHandle = new SetQingChuHuanCunViewHandle();
		}
		view.setHandle(qingchuhuancunHandle);
		return view;
	}
	/**
	 * Cached JYDianZiHeTongQSHandle with the JY right-pane third string.
	 */
	protected ViewInfo getJYDZHTQSView() {
		ViewInfo jyDZHTQSView = ViewInfo.newViewInfoXML("jy_dzhtqs", "jy_dzhtqs", "baseframe_content_jy_right");
		if (jyDZHTQSHandle == null) {
			jyDZHTQSHandle = new JYDianZiHeTongQSHandle();
		}
		jyDZHTQSView.setHandle(jyDZHTQSHandle);
		return jyDZHTQSView;
	}
	protected ViewInfo getJYDZHTCXView() {
		ViewInfo jyDZHTCXView = ViewInfo.newViewInfoXML("jy_dzhtcx", "jy_dzhtcx", "baseframe_content_jy_right");
		if (jyDZHTCXHandle == null) {
			jyDZHTCXHandle = new JYDianZiHeTongCXHandle();
		}
		jyDZHTCXView.setHandle(jyDZHTCXHandle);
		return jyDZHTCXView;
	}
	protected ViewInfo getSJMLBDView() {
		ViewInfo sjmlbdView = ViewInfo.newViewInfoXML("sjml_bangding", "sjml_bangding", "baseframe_content_jy_right");
		if (sjmlbdHandle == null) {
			sjmlbdHandle = new SJMLBangDingHandle();
		}
		sjmlbdView.setHandle(sjmlbdHandle);
		return sjmlbdView;
	}
	protected ViewInfo getSJMLJBView() {
		ViewInfo sjmljbView = ViewInfo.newViewInfoXML("sjml_jiebang", "sjml_jiebang", "baseframe_content_jy_right");
		if (sjmljbHandle == null) {
			sjmljbHandle = new SJMLJieBangHandle();
		}
		sjmljbView.setHandle(sjmljbHandle);
		return sjmljbView;
	}
	//=====================jy sjml 解绑end===================================//
	
	//=====================jy 电子合同签署begin========================//
	
	protected void initJYDZHTQSView() {
		// Each of these JY keys stores a new JY right pane holding one screen.
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYDZHTQSView());
		putViewInfo("KEY_VIEW_FLAG_JY_DZHTQS", rightContentAllViewInfo);
	}
	
	//=====================jy 电子合同签署end===================================//
	
	//=====================jy 电子合同查询begin========================//
	
	protected void initJYDZHTCXView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYDZHTCXView());
		putViewInfo("KEY_VIEW_FLAG_JY_DZHTCX", rightContentAllViewInfo);
	}
	
	//=====================jy 电子合同查询end===================================//
	
	//=====================jy 手机密令绑定begin========================//
	
	protected void initSJMLBDView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getSJMLBDView());
		putViewInfo("KEY_VIEW_FLAG_JY_SJMLBD", rightContentAllViewInfo);
	}
	
	//=====================jy 手机密令绑定end===================================//
	
	//=====================jy 手机密令解绑 begin========================//
	
	protected void initSJMLJBView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getSJMLJBView());
		putViewInfo("KEY_VIEW_FLAG_JY_SJMLJB", rightContentAllViewInfo);
	}
	protected ViewInfo getJYFXJSSView() {
		ViewInfo jyFXJSSView = ViewInfo.newViewInfoXML("jy_fxjss", "jy_fxjss", "baseframe_content_jy_right");
		if (jyFXJSSHandle == null) {
			jyFXJSSHandle = new JYFXJSSHandle();
		}
		jyFXJSSView.setHandle(jyFXJSSHandle);
		return jyFXJSSView;
	}
	
	/**
	 * The key carries the RIGHT_FRAME prefix, unlike the other JY_ keys around it.
	 */
	protected void initJYFXJSSView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYFXJSSView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JY_FXJSS", rightContentAllViewInfo);
	}
	//=====================jy 风险警示书end===================================//
	
	//=====================jy end ============================//
	
	// =====================zrtcj begin===========================//
	protected void initViewZRTCJ() {
		/*********************** 顶部 按钮 *************************************************************************/
		ViewInfo topViewInfo = getViewBaseFrameTop();
		// The ZRT top bar is cached and shared with the ZRTJR page.
		ViewInfo topLeftViewInfo = getZRTLeftTop();
		ViewInfo topRightViewInfo = getViewTopRight();

		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		/*********************** 下面按钮 *************************************************************************/
		ViewInfo contentViewInfo = getViewBaseFrameContent();
		// The ZRT area has no handle; it gets the ZRTCJ list and a ZRT right pane.
		ViewInfo jijinViewInfo = getViewContentZRT();
		contentViewInfo.addChild(jijinViewInfo);

		contentViewInfo.addChild(topViewInfo);

		ViewInfo contentRight = getViewContentZRTRight();
		
		// The right pane opens on the empty view, which has no handle.
		contentRight.addChild(getJYEmptyView());

		jijinViewInfo.addChild(getViewContentZRTCJLeft());
		jijinViewInfo.addChild(contentRight);

		putViewInfo("KEY_VIEW_FLAG_ZRTCJ", contentViewInfo);
	}

	// =====================zrtcj end ============================//
    
    protected void initViewZRTJR(){
        // Same as initViewZRTCJ except that the left list is the ZRTJR one.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getZRTLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo jijinViewInfo = getViewContentZRT();
        contentViewInfo.addChild(jijinViewInfo);
        contentViewInfo.addChild(topViewInfo);
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getJYEmptyView());
        jijinViewInfo.addChild(getViewContentZRTJRLeft());
        jijinViewInfo.addChild(contentRight);
        putViewInfo("KEY_VIEW_FLAG_ZRTJR", contentViewInfo);
        
    }
    /**
     * Cached ZRTLeftTopHandle; see zrtLeftTopHandle.
     */
    protected ViewInfo getZRTLeftTop(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zrt", "baseframe_top_left", "base_frame_top_left");
        if(zrtLeftTopHandle == null){
            zrtLeftTopHandle = new ZRTLeftTopHandle();
        }
        viewInfo.setHandle(zrtLeftTopHandle);
        return viewInfo;
    }
    /**
     * Second string listview_jy with the cached ZRTCJLeftListViewHandle.
     */
    protected ViewInfo getViewContentZRTCJLeft(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_zrtcj", "listview_jy", "base_frame_content_left");
        if(zrtcjListHandle == null){
            zrtcjListHandle = new ZRTCJLeftListViewHandle();
        }
        viewInfo.setHandle(zrtcjListHandle);
        return viewInfo;
    }
    protected ViewInfo getViewContentZRTJRLeft(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_zrtjr", "listview_jy", "base_frame_content_left");
        if(zrtjrListHandle == null){
            zrtjrListHandle = new ZRTJRLeftListViewHandle();
        }
        viewInfo.setHandle(zrtjrListHandle);
        return viewInfo;
    }
    /**
     * No handle; reuses the JY area's second string.
     */
    protected ViewInfo getViewContentZRT(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_zrt", "baseframe_content_jy", "base_frame_content_all");
        return viewInfo;        
    }
    /**
     * First string baseframe_content_zrt_right, other strings as in getViewContentJYRight. Each
     * ZRT key wraps its screen in a new one.
     */
    protected ViewInfo getViewContentZRTRight(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_zrt_right", "baseframe_content_jy_right", "base_frame_content_right");
        return viewInfo;        
    }
    protected ViewInfo getZRTCJ_ZQFYDCJView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_zqfydcj", "zrtcj_zqfydcj", "baseframe_content_jy_right");
        
        if(zrtcj_zqfydcjHandle == null){
            zrtcj_zqfydcjHandle = new ZRTCJZQFYDCJHandle();
        }
        info.setHandle(zrtcj_zqfydcjHandle);
        
        return info;
    }
 
    protected void initViewZRTCJ_ZQFYDCJ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_ZQFYDCJView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_ZQFYDCJ", contentRight);
    }          
    protected ViewInfo getZRTCJ_ZQCJTYZQView(){
    	ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_zqcjtyzq", "zrtcj_zqcjtyzq", "baseframe_content_jy_right");
       
        if(zrtcj_zqcjtyzqHandle == null){
            zrtcj_zqcjtyzqHandle = new ZRTCJZQCJTYZQHandle();
        }
        info.setHandle(zrtcj_zqcjtyzqHandle);
        return info;
    }
    protected void initViewZRTCJ_ZQCJTYZQ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_ZQCJTYZQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_ZQCJTYZQ", contentRight);
    }
    protected ViewInfo getZRTCJ_CJSQCDView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_cjsqcd", "zrtcj_cjsqcd", "baseframe_content_jy_right");
        if(zrtcj_cjsqcdHandle == null){
            zrtcj_cjsqcdHandle = new ZRTCJSQCDHandle();
        }
        info.setHandle(zrtcj_cjsqcdHandle);
        return info;
    }
    protected void initViewZRTCJ_CJSQCD(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_CJSQCDView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_CJSQCD", contentRight);
    }
    protected ViewInfo getZRTCJ_CJWTCXView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_cjweituo", "zrtcj_cjweituo", "baseframe_content_jy_right");        
        if(zrtcj_cjwtcxHandle == null){
            zrtcj_cjwtcxHandle = new ZRTCJWeiTuoHandle();
        }
        info.setHandle(zrtcj_cjwtcxHandle);
        return info;
    }
    protected void initViewZRTCJ_CJWTCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_CJWTCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_CJWTCX", contentRight);
    }
    
    /**
     * Same tree as ZRTCJ_CJWTCX, stored under ZRTCJ_LSCJWTCX.
     */
    protected void initViewZRTCJ_LSCJWTCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_CJWTCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_LSCJWTCX", contentRight);
    }
    protected ViewInfo getZRTCJ_CJHYCXView(){
    	 ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_cjheyue", "zrtcj_cjheyue", "baseframe_content_jy_right");
    	 if(zrtcj_cjhycxHandle == null){
             zrtcj_cjhycxHandle = new ZRTCJHeYueHandle();
         }
         info.setHandle(zrtcj_cjhycxHandle);
         return info;
    }
    /**
     * First and second string zrtcj_cjheyue_new with its own handle, separate from the plain
     * contract view.
     */
    protected ViewInfo getZRTCJ_CJHYCXView_NEW(){
    	 ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_cjheyue_new", "zrtcj_cjheyue_new", "baseframe_content_jy_right");
    	 if(zrtcj_cjhycxnewHandle == null){
    		 zrtcj_cjhycxnewHandle = new ZRTCJHeYueNewHandle();
         }
         info.setHandle(zrtcj_cjhycxnewHandle);
         return info;
    }
    
    protected void initViewZRTCJ_CJHYCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_CJHYCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_CJHYCX", contentRight);
    }
    protected void initViewZRTCJ_CJHYCX_NEW(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_CJHYCXView_NEW());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_CJHYCX_NEW", contentRight);
    }
    protected ViewInfo getZRTCJ_TQSHView(){
    	ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_tqsh", "zrtcj_tqsh", "baseframe_content_jy_right");
       
        if(zrtcj_tqshHandle == null){
            zrtcj_tqshHandle = new ZRTCJTQSHHandle();
        }
        info.setHandle(zrtcj_tqshHandle);
        return info;
    }
    protected void initViewZRTCJ_TQSH(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_TQSHView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_TQSH", contentRight);
    }
    
     
     
    /**
     * Same tree as ZRTCJ_CJHYCX, stored under ZRTCJ_LSCJHYCX.
     */
    protected void initViewZRTCJ_LSCJHYCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_CJHYCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_LSCJHYCX", contentRight);
    }
    
    protected ViewInfo getZRTCJ_CJQXFLCXView(){
    	ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_qxflcx", "zrtcj_qxflcx", "baseframe_content_jy_right");
       
        if(zrtcj_cjqxflcxHandle == null){
            zrtcj_cjqxflcxHandle = new ZRTCJQXFLCXHandle();
        }
        info.setHandle(zrtcj_cjqxflcxHandle);
        return info;
    }
    protected void initViewZRTCJ_CJQXFLCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_CJQXFLCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_CJQXFLCX", contentRight);
    }
    
    protected void initViewZRTJR_YDRZJRSQ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDRZJRSQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDRZJRSQ",contentRight);        
    }
    protected ViewInfo getZRTJR_YDRZJRSQView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydrzjrsq", "zrtjr_ydrzjrsq", "baseframe_content_jy_right");
        if(zrtjr_ydrzjrsqHandle == null){
            zrtjr_ydrzjrsqHandle = new ZRTJRYDRZJRSQHandle();
        }
        info.setHandle(zrtjr_ydrzjrsqHandle);
        return info;
    }   
    

    protected void initViewZRTJR_YDRQJRSQ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDRQJRSQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDRQJRSQ",contentRight);        
    }   
    protected ViewInfo getZRTJR_YDRQJRSQView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydrqjrsq", "zrtjr_ydrqjrsq", "baseframe_content_jy_right");
        if(zrtjr_ydrqjrsqHandle == null){
            zrtjr_ydrqjrsqHandle = new ZRTJRYDRQJRSQHandle();
        }
        info.setHandle(zrtjr_ydrqjrsqHandle);
        return info;
    }
    
    protected void initViewZRTJR_YDZQSQ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDZQSQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDZQSQ",contentRight);        
    }   
    protected ViewInfo getZRTJR_YDZQSQView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydzqsq", "zrtjr_ydzqsq", "baseframe_content_jy_right");
        if(zrtjr_ydzqsqHandle == null){
            zrtjr_ydzqsqHandle = new ZRTJRYDZQSQHandle();
        }
        info.setHandle(zrtjr_ydzqsqHandle);
        return info;
    }
    
    protected void initViewZRTJR_YDTQGH(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDTQGHView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDTQGH",contentRight);        
    }  
    protected ViewInfo getZRTJR_YDTQGHView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydtqgh", "zrtjr_ydtqgh", "baseframe_content_jy_right");
        if(zrtjr_ydtqghHandle == null){
            zrtjr_ydtqghHandle = new ZRTJRYDTQGHHandle();
        }
        info.setHandle(zrtjr_ydtqghHandle);
        return info;
    }
    
    /**
     * Key ZRTJR_WTCD; the ZXRZRQ cancel screen below uses ZRTJR_WTCD2.
     */
    protected void initViewZRTJR_YDJRWTCD(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDJRWTCDView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_WTCD",contentRight);        
    }     
    protected ViewInfo getZRTJR_YDJRWTCDView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydjrwtcd", "zrtjr_ydjrwtcd", "baseframe_content_jy_right");
        if(zrtjr_ydjrwtcdHandle == null){
            zrtjr_ydjrwtcdHandle = new ZRTJRYDJRWTCDHandle();
        }
        info.setHandle(zrtjr_ydjrwtcdHandle);
        return info;
    }

	protected void initViewZRTJR_YDDRWTCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_YDDRWTCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDDRWTCX", contentRight);
	}

	protected ViewInfo getZRTJR_YDDRWTCXView() {
		ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_yddrwtcx", "zrtjr_yddrwtcx", "baseframe_content_jy_right");
		if (zrtjr_yddrwtcxHandle == null) {
			zrtjr_yddrwtcxHandle = new ZRTJRYDDRWTCXHandle();
		}
		info.setHandle(zrtjr_yddrwtcxHandle);
		return info;
	}
    
    protected void initViewZRTJR_YDHYCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDHYCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDHYCX",contentRight);        
    }  
    protected ViewInfo getZRTJR_YDHYCXView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydhycx", "zrtjr_ydhycx", "baseframe_content_jy_right");
        if(zrtjr_ydhycxHandle == null){
            zrtjr_ydhycxHandle = new ZRTJRYDHYCXHandle();
        }
        info.setHandle(zrtjr_ydhycxHandle);
        return info;
    }
    
    protected void initViewZRTJR_YDRZMR(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDRZMRView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDRZMR",contentRight);        
    }
    /**
     * Adds new five-level and minute-chart children under the cached handle; shared by YDRZMR and
     * YDRQMC.
     */
    protected ViewInfo getZRTJR_YDRZMRView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydrzmr", "zrtjr_ydrzmr", "baseframe_content_jy_right");
        if(zrtjr_ydrzmrHandle == null){
            zrtjr_ydrzmrHandle = new ZRTJRYDRZMRMCHandle();
        }
        info.setHandle(zrtjr_ydrzmrHandle);
        info.addChild(getViewJYWuDang());    
        info.addChild(getViewJYFenShi());
        return info;
    }
    
    /**
     * Same tree as YDRZMR, stored under YDRQMC.
     */
    protected void initViewZRTJR_YDRQMC(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDRZMRView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDRQMC",contentRight);        
    }
    protected void initViewZRTJR_YDMQHQ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDMQHQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDMQHQ",contentRight);        
    }     
    /**
     * Same shape as the YDRZMR view; shared by YDMQHQ and YDMQHK.
     */
    protected ViewInfo getZRTJR_YDMQHQView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydmqhq", "zrtjr_ydmqhq", "baseframe_content_jy_right");
        if(zrtjr_ydmqhqHandle == null){
        	zrtjr_ydmqhqHandle = new ZRTJRYDMQMQHandle();
        }
        info.setHandle(zrtjr_ydmqhqHandle);
        info.addChild(getViewJYWuDang());    
        info.addChild(getViewJYFenShi());
        return info;
    }
    
    /**
     * Same tree as YDMQHQ, stored under YDMQHK.
     */
    protected void initViewZRTJR_YDMQHK(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDMQHQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDMQHK",contentRight);        
    }
    
    protected void initViewZRTJR_YDZJHK() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_YDZJHKView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDZJHK", contentRight);
	}

	protected ViewInfo getZRTJR_YDZJHKView() {
		ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydzjhk", "zrtjr_ydzjhk", "baseframe_content_jy_right");
		if (zrtjr_ydzjhkHandle == null) {
			zrtjr_ydzjhkHandle = new ZRTJRYDZJHKHandle();
		}
		info.setHandle(zrtjr_ydzjhkHandle);
		return info;
	}

	protected void initViewZRTJR_YDZJHQ() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_YDZJHQView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDZJHQ", contentRight);
	}

	protected ViewInfo getZRTJR_YDZJHQView() {
		ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydzjhq", "zrtjr_ydzjhq", "baseframe_content_jy_right");
		if (zrtjr_ydzjhqHandle == null) {
			zrtjr_ydzjhqHandle = new ZRTJRYDZJHQHandle();
		}
		info.setHandle(zrtjr_ydzjhqHandle);
		return info;
	}
    

// Builds and registers the view infos for the ZRT JR, JJYYWT and DXCP screens,
// each with its lazily created handle.
	protected void initViewZRTJR_ZXRZRQWTCD() {
		// Key ZRTJR_WTCD2, distinct from the YDJRWTCD key ZRTJR_WTCD.
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQWTCDView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_WTCD2", contentRight);
	}
	protected ViewInfo getZRTJR_ZXRZRQWTCDView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqwtcd",
				"zrtjr_zxrzrqwtcd", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqwtcdHandle==null){
			zrtjr_zxrzrqwtcdHandle = new ZRTJRZXRZRQWTCDHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqwtcdHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZXRZRQDRWTCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQDRWTCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_DRWTCX", contentRight);
	}
	/**
	 * The same three strings as getZRTJR_ZXRZRQLSWTCXView, but a handle in its own field.
	 */
	protected ViewInfo getZRTJR_ZXRZRQDRWTCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqwtcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqdrwtcxHandle==null){
			zrtjr_zxrzrqdrwtcxHandle = new ZRTJRZXRZRQWTCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqdrwtcxHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZXRZRQDRCJCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQDRCJCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_DRCJCX", contentRight);
	}
	/**
	 * First string zrtjr_zxrzrqcjcx with the order query's second string zrtjr_zxrzrqwtcx.
	 */
	protected ViewInfo getZRTJR_ZXRZRQDRCJCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqcjcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqdrcjcxHandle==null){
			zrtjr_zxrzrqdrcjcxHandle = new ZRTJRZXRZRQCJCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqdrcjcxHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZXRZRQLSWTCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQLSWTCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_LSWTCX", contentRight);
	}
	/**
	 * Same strings and class as the current-day query, separate instance.
	 */
	protected ViewInfo getZRTJR_ZXRZRQLSWTCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqwtcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqlswtcxHandle==null){
			zrtjr_zxrzrqlswtcxHandle = new ZRTJRZXRZRQWTCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqlswtcxHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZXRZRQLSCJCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQLSCJCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_LSCJCX", contentRight);
	}
	/**
	 * Same strings and class as the current-day trade query, separate instance.
	 */
	protected ViewInfo getZRTJR_ZXRZRQLSCJCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqcjcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqlscjcxHandle==null){
			zrtjr_zxrzrqlscjcxHandle = new ZRTJRZXRZRQCJCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqlscjcxHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZCFZCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZCFZCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_ZCFZCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZCFZCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zcfzcx",
				"zrtjr_zcfzcx", "baseframe_content_jy_right");
		if(zrtjr_zcfzcxHandle==null){
			zrtjr_zcfzcxHandle = new ZRTJRZCFZCXHandle();
		}
		viewInfo.setHandle(zrtjr_zcfzcxHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZXRZRQHYCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQHYCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_HYCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZXRZRQHYCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqhycx",
				"zrtjr_zxrzrqhycx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqhycxHandle==null){
			zrtjr_zxrzrqhycxHandle = new ZRTJRZXRZRQHYCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqhycxHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZYTCZJCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZYTCZJCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_ZYTCZJCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZYTCZJCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zytczjcx",
				"zrtjr_zytczjcx", "baseframe_content_jy_right");
		if(zrtjr_zytczjcxHandle==null){
			zrtjr_zytczjcxHandle = new ZRTJRZYTCZJCXHandle();
		}
		viewInfo.setHandle(zrtjr_zytczjcxHandle);
		return viewInfo;
	}
	protected void initViewZRTJR_ZYTCCCCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZYTCCCCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_ZYTCCCCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZYTCCCCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zytccccx",
				"zrtjr_zytccccx", "baseframe_content_jy_right");
		if(zrtjr_zytccccxHandle==null){
			zrtjr_zytccccxHandle = new ZRTJRZYTCCCCXHandle();
		}
		viewInfo.setHandle(zrtjr_zytccccxHandle);
		return viewInfo;
	}
	
	//---------JJYYWT--------------

	protected ViewInfo getJJYYWTLeftTop() {
		// Uses the JJ top bar's strings with a cached JJYYWTLeftTopHandle.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_jijini",
				"baseframe_top_left", "base_frame_top_left");
		if(jjyywtLeftTopHandle==null){
			jjyywtLeftTopHandle = new JJYYWTLeftTopHandle();
		}
		viewInfo.setHandle(jjyywtLeftTopHandle);
		return viewInfo;
	}
	
	/**
	 * Uses the JJ list's strings with a cached JJYYWTLeftListViewHandle.
	 */
	protected ViewInfo getViewContentJJYYWTLeft() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_jj", "listview_jy",
				"base_frame_content_left");
		if(jjyywtListHandle==null){
			jjyywtListHandle = new JJYYWTLeftListViewHandle();
		}
		viewInfo.setHandle(jjyywtListHandle);
		return viewInfo;
	}
	/**
	 * Built on the JJ area and JJ right pane, opening on the JJYYWT subscription view whose handle
	 * is shared with KEY_VIEW_FLAG_JJYYWT_RG.
	 */
	protected void initViewJJYYWT() {
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getJJYYWTLeftTop();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);
		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo jijinViewInfo = getViewContentJJ();
		
		contentViewInfo.addChild(jijinViewInfo);
		
		contentViewInfo.addChild(topViewInfo);

		ViewInfo jijinViewInfoRight = getViewContentJJRight();
		jijinViewInfoRight.addChild(getJJYYWTRenGouView());
		
		jijinViewInfo.addChild(getViewContentJJYYWTLeft());
		jijinViewInfo.addChild(jijinViewInfoRight);
		putViewInfo("KEY_VIEW_FLAG_JJYYWT", contentViewInfo);
	}
	
	protected ViewInfo getJJYYWTRenGouView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jjyywt_rengou", "jjyywt_rengou",
				"baseframe_content_jy_right");
		if(jjyywtrengouHandle==null){
			jjyywtrengouHandle = new JJYYWTRenGouViewHandle();
		}
		viewInfo.setHandle(jjyywtrengouHandle);
		return viewInfo;
	}
	/**
	 * The JJYYWT keys below use a new JY right pane, not the JJ right pane of the page.
	 */
	protected void initViewJJYYWTRenGou() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getJJYYWTRenGouView());
		putViewInfo("KEY_VIEW_FLAG_JJYYWT_RG", contentRight);
	}
	
	protected ViewInfo getJJYYWTShenGouView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jjyywt_shengou",
				"jjyywt_shengou", "baseframe_content_jy_right");
		if(jjyywtshengouHandle==null){
			jjyywtshengouHandle = new JJYYWTShenGouViewHandle();
		}
		viewInfo.setHandle(jjyywtshengouHandle);
		return viewInfo;
	}
	protected void initViewJJYYWTShenGou() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getJJYYWTShenGouView());
		putViewInfo("KEY_VIEW_FLAG_JJYYWT_SG", contentRight);
	}
	
	protected ViewInfo getJJYYWTShuHuiView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jjyywt_shuhui", "jjyywt_shuhui",
				"baseframe_content_jy_right");
		if(jjyywtshuhuiHandle==null){
			jjyywtshuhuiHandle = new JJYYWTShuHuiViewHandle();
		}
		viewInfo.setHandle(jjyywtshuhuiHandle);
		return viewInfo;
	}
	protected void initViewJJYYWTShuHui() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getJJYYWTShuHuiView());
		putViewInfo("KEY_VIEW_FLAG_JJYYWT_SH", contentRight);
	}
	
	protected ViewInfo getJJYYWTCheDanView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jjyywt_chedan", "jjyywt_chedan",
				"baseframe_content_jy_right");
		if(jjyywtchedanHandle==null){
			jjyywtchedanHandle = new JJYYWTCheDanViewHandle();
		}
		viewInfo.setHandle(jjyywtchedanHandle);
		return viewInfo;
	}
	protected void initViewJJYYWTCheDan() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getJJYYWTCheDanView());
		putViewInfo("KEY_VIEW_FLAG_JJYYWT_CD", contentRight);
	}
	
	protected ViewInfo getJJYYWTXXCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jjyywt_xxcx", "jjyywt_xxcx",
				"baseframe_content_jy_right");
		if(jjyywtxxcxHandle==null){
			jjyywtxxcxHandle = new JJYYWTXXCXViewHandle();
		}
		viewInfo.setHandle(jjyywtxxcxHandle);
		return viewInfo;
	}
	protected void initViewJJYYWTJJXXChaXun() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getJJYYWTXXCXView());
		putViewInfo("KEY_VIEW_FLAG_JJYYWT_JJXXCX", contentRight);
	}
	
	protected ViewInfo getJJYYWTWTCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jjyywt_weituocx",
				"jjyywt_weituocx", "baseframe_content_jy_right");
		if(jjyywtwtcxHandle==null){
			jjyywtwtcxHandle = new JJYYWTWeiTuoCXViewHandle();
		}
		viewInfo.setHandle(jjyywtwtcxHandle);
		return viewInfo;
	}
	protected void initViewJJYYWTWeiTuoChaXun() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getJJYYWTWTCXView());
		putViewInfo("KEY_VIEW_FLAG_JJYYWT_WTCX", contentRight);
	}
	
	//---------DXCP--------------
	protected void initViewDXCPRenGou() {
		// Each DXCP key stores a new JY right pane holding one DXCP screen with its cached handle;
		// no DXCP page of its own is built.
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPRenGouView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_RG", contentRight);
	}
	
	/**
	 * Third string baseframe_content_jy_right, matching the JY right pane, as in the other DXCP
	 * builders.
	 */
	protected ViewInfo getDXCPRenGouView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_rengou", "dxcp_rengou",
				"baseframe_content_jy_right");
		if(dxcprengouHandle==null){
			dxcprengouHandle = new DXCPRenGouViewHandle();
		}
		viewInfo.setHandle(dxcprengouHandle);
		return viewInfo;
	}
	protected void initViewDXCPShenGou() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPShenGouView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_SG", contentRight);
	}
	protected ViewInfo getDXCPShenGouView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_shengou", "dxcp_shengou",
				"baseframe_content_jy_right");
		if(dxcpshengouHandle==null){
			dxcpshengouHandle = new DXCPShenGouViewHandle();
		}
		viewInfo.setHandle(dxcpshengouHandle);
		return viewInfo;
	}
	protected void initViewDXCPShuHui() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPShuHuiView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_SH", contentRight);
	}

	protected ViewInfo getDXCPShuHuiView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_shuhui", "dxcp_shuhui",
				"baseframe_content_jy_right");
		if(dxcpshuhuiHandle==null){
			dxcpshuhuiHandle = new DXCPShuHuiViewHandle();
		}
		viewInfo.setHandle(dxcpshuhuiHandle);
		return viewInfo;
	}
	protected void initViewDXCPCheDan() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPCheDanView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_CD", contentRight);
	}

	protected ViewInfo getDXCPCheDanView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_chedan", "dxcp_chedan",
				"baseframe_content_jy_right");
		if(dxcpchedanHandle==null){
			dxcpchedanHandle = new DXCPCheDanViewHandle();
		}
		viewInfo.setHandle(dxcpchedanHandle);
		return viewInfo;
	}
	protected void initViewDXCPFenE() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPFenEView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_FE", contentRight);
	}
	protected ViewInfo getDXCPFenEView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_fene", "dxcp_fene",
				"baseframe_content_jy_right");
		if(dxcpfeneHandle==null){
			dxcpfeneHandle = new DXCPFenEViewHandle();
		}
		viewInfo.setHandle(dxcpfeneHandle);
		return viewInfo;
	}
	protected void initViewDXCPCX() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPCXView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_CX", contentRight);
	}
	
	protected ViewInfo getDXCPCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_cx", "dxcp_cx",
				"baseframe_content_jy_right");
		if(dxcpcxHandle==null){
			dxcpcxHandle = new DXCPCXViewHandle();
		}
		viewInfo.setHandle(dxcpcxHandle);
		return viewInfo;
	}
	protected void initViewDXCPWeiTuoCX() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPWTCXView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_WTCX", contentRight);
	}
	/**
	 * Cached DXCPWeiTuoCXViewHandle.
	 */
	protected ViewInfo getDXCPWTCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_weituocx", "dxcp_weituocx",
				"baseframe_content_jy_right");
		if(dxcpwtcxHandle==null){
			dxcpwtcxHandle = new DXCPWeiTuoCXViewHandle();
		}
		viewInfo.setHandle(dxcpwtcxHandle);
		return viewInfo;
	}
	protected void initViewDXCPChengJiaoCX() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPCJCXView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_CJCX", contentRight);
	}
	/**
	 * Cached DXCPChengJiaoCXViewHandle.
	 */
	protected ViewInfo getDXCPCJCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_chengjiaocx", "dxcp_chengjiaocx",
				"baseframe_content_jy_right");
		if(dxcpcjcxHandle==null){
			dxcpcjcxHandle = new DXCPChengJiaoCXViewHandle();
		}
		viewInfo.setHandle(dxcpcjcxHandle);
		return viewInfo;
	}

}

package com.fennovik.androidpad;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * Registry of screen layouts. Each layout is a ViewInfo tree stored under a "KEY_VIEW_FLAG_..."
 * string by initViewInfos, and initRootView picks the first screen from the same registry.
 */
public class ViewInfoMgr extends AViewInfoMgr {

	// ==================资讯start===============
	IViewHandle infoLeftTopHandle = null;
	IViewHandle webLeftTopHandle = null;
	IViewHandle ggwebLeftTopHandle = null;
	IViewHandle tzzbhLeftTopHandle = null;

	// ====================交易登录==========================
	protected IViewHandle tradeLoginDialogHandle = null;
	// ====================融资融券登录==========================
	protected IViewHandle rzrqLoginDialogHandle = null;

	// ====================交易start==========================
	IViewHandle jjLeftTopHandle = null;
	IViewHandle jjListHandle = null;

	IViewHandle jjfeneHandle = null;
	IViewHandle jjrengouHandle = null;
	IViewHandle jjshengouHandle = null;
	IViewHandle jjshuhuiHandle = null;
	IViewHandle jjchedanHandle = null;
	IViewHandle jjzhuanhuanHandle = null;
	IViewHandle jjkaihuHandle = null;
	IViewHandle jjfenhongHandle = null;
	IViewHandle jjchaxunHandle = null;
	IViewHandle jjdqlcHandle = null;

	IViewHandle rzrqLeftTopHandle = null;
	IViewHandle rzrqListHandle = null;

	IViewHandle rzrqChiCangHandle = null;
	IViewHandle rzrqBuySaleHandle = null;
	IViewHandle rzrqBuySaleQuanHandle = null;
	IViewHandle rzrqzhijiehuankuanHandle = null;
	IViewHandle rzrqzhijiehuanquanHandle = null;
	IViewHandle rzrqchedanHandle = null;
	IViewHandle rzrqdbphzHandle = null;
	IViewHandle rzrqyzzzHandle = null;
	IViewHandle rzrqzzcxHandle = null;
	IViewHandle rzrqwtcxHandle = null;
	IViewHandle rzrqcjcxHandle = null;
	IViewHandle rzrqzcfzcxHandle = null;

	IViewHandle rzrqhycxHandle = null;
	IViewHandle rzrqcxHandle = null;
	IViewHandle rzrqzjlsHandle = null;
	IViewHandle rzrqtpHandle = null;
	IViewHandle rzrqtpcxHandle = null;
	IViewHandle rzrqzdyhysxchHandle = null;
	IViewHandle updaterzrqpasswordHandle = null;
	IViewHandle ydghhycxHandle = null;
	IViewHandle bjzrbuysaleHandle = null;
	IViewHandle bjzryxdHandle = null;
	IViewHandle ydghbdzqcxHandle = null;
	IViewHandle ydghpzxxcxHandle = null;

	/**
	 * Protected so subclasses can reach the base frame root handle; most other handles are
	 * package-private.
	 */
	protected IViewHandle baseFrameRootViewHandle = null;
	IViewHandle hqRightMenuHandle = null;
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
	IViewHandle zhishuHandle = null;
	IViewHandle quanqiuzhishuHandle = null;
	IViewHandle waihuiHandle = null;
	IViewHandle bankuaiHandle = null;
	IViewHandle bankuaiSubHandle = null;
	IViewHandle marqueeLeftHandle = null;
	IViewHandle marqueeRightHandle = null;
	IViewHandle fenShiView = null;
	IViewHandle kxianView = null;
	IViewHandle jyLeftTopHandle = null;
	IViewHandle jyListHandle = null;

	IViewHandle chicangHandle = null;
	IViewHandle buysaleHandle = null;
	IViewHandle chedanHandle = null;
	/**
	 * Protected together with chengjiaoHandle; the neighbouring trade handles are package-private.
	 */
	protected IViewHandle weituoHandle = null;
	protected IViewHandle chengjiaoHandle = null;
	IViewHandle zijinliushuiHandle = null;
	IViewHandle peihaozhongqianHandle = null;
	IViewHandle banktozhengquanHandle = null;
	IViewHandle zhengquantobankHandle = null;
	IViewHandle zhuanzhangqueryHandle = null;
	IViewHandle bankyuequeryHandle = null;
	IViewHandle updatepasswordHandle = null;
	IViewHandle jychaoshisetHandle = null;
	IViewHandle qzxqHandle = null;
	IViewHandle etfwxxjrgHandle = null;
	IViewHandle etfwxgprgHandle = null;
	IViewHandle etfsgHandle = null;
	IViewHandle etfshHandle = null;
	IViewHandle etfcxcdHandle = null;
	IViewHandle lofhbfcHandle = null;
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
	IViewHandle messageboxHandle = null;

	IViewHandle yujingsetHandle = null;

	IViewHandle userRegLoginHandle = null;
	// ====================交易end==========================

	// ====================其他start=======================

	// 系统设置大分类
	IViewHandle systemSetLeftTopHandle = null;
	IViewHandle systemSetListHandle = null;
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
	IViewHandle liveContentHandle = null;
	// ==================其他end===============
	IViewHandle bjhgMrHandle = null;
	IViewHandle bjhgXXCXViewHandle = null;
	IViewHandle bjhgWDQCXViewHandle = null;
	IViewHandle bjhgDYZYWCXViewHandle = null;
	IViewHandle bjhgTqghViewHandle = null;

	// ====================基金定投start=======================
	IViewHandle jjDTHandle = null;
	IViewHandle jjDTSQHandle=null;
	IViewHandle jjDTNewHandle=null;
	IViewHandle jjDTSQNewHandle=null;
	IViewHandle jjDSHandle=null;
	IViewHandle jjDSSQHandle=null;
	// ====================基金定投end=======================
	IViewHandle jjFXCPSTDialogHandle = null;
	
	IViewHandle jyYZZZZJGJHandle = null;
	IViewHandle jyYZZZZJDBHandle = null;
	IViewHandle jyYZZZZJYEHandle = null;
	IViewHandle jyYZZZDBLSHandle = null;
	IViewHandle dgtlHandle = null;
	// 清除缓存
	IViewHandle qingchuhuancunHandle = null;
	// 电子合同签署
	IViewHandle jyDZHTQSHandle = null;
	// 电子合同查询
	IViewHandle jyDZHTCXHandle = null;
	IViewHandle sjmlbdHandle = null;
	IViewHandle sjmljbHandle = null;
	//风险警示书签署
	IViewHandle jyFXJSSHandle = null;
	IViewHandle zrtLeftTopHandle = null;
	IViewHandle zrtcjListHandle = null;
	IViewHandle zrtjrListHandle = null;
	
	IViewHandle zrtcj_zqfydcjHandle = null;
	IViewHandle zrtcj_zqcjtyzqHandle = null;
	IViewHandle zrtcj_cjsqcdHandle = null;
	IViewHandle zrtcj_cjwtcxHandle = null;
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
	IViewHandle zrtjr_ydrzmrHandle = null;
	IViewHandle zrtjr_ydmqhqHandle = null;
	IViewHandle zrtjr_ydzjhkHandle = null;
	IViewHandle zrtjr_ydzjhqHandle = null;
	IViewHandle zrtjr_zxrzrqwtcdHandle = null;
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
	
	@Override
	protected ViewInfo initRootView() {
		// The root screen is found by its key string, so the spelling here must match the key used
		// where that screen is registered.
		return getViewInfo("KEY_VIEW_FLAG_FIRST", true);
	}

	public ViewInfo init(String key_view_flag) {
		return null;
	}

	/**
	 * Registers every screen, grouped by area: quotes, news, trading, funds, margin trading,
	 * settings, video, then the later product screens. Add a new screen's call inside its group so
	 * related registrations stay together.
	 */
	@Override
	protected void initViewInfos() {
		//引导界面
		initFirstView();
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
		initViewBaseFrameContent();
		//行情首页
		initViewBaseFrameContentHQ();
		// Registers the watchlist top bar on its own; initViewZixuan builds its own top bar from
		// the getters.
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
		initViewLOFJJFC();
		//LOF认购申购赎回
		initViewLOFJJRG();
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
		initViewBjhgMr();
		
		initViewBjhgXXCX();
		
		initViewBjhgWDQCX();
		
		initViewBjhgDYDYWCX();
		
		initViewBjhgTqgh();
		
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
		initViewBJZRYXMR();
		initViewBJZRYXMC();
		initViewBJZRDJMR();
		initViewBJZRDJMC();
		initViewBJZRCJMR();
		initViewBJZRCJMC();
		initViewBJZRYXD();
		initViewLCCP();
		initViewBJZR();
		initViewCLJJ();
		//交易空页面
		initJYEmptyView();

		initViewDGTL();
		//清除缓存页面
		initViewQingChuHuanCun();
		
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
	 * Builds the complete watchlist screen: frame, content, menu and marquee. It is registered at
	 * the frame root, unlike KEY_VIEW_FLAG_ZIXUAN, which holds only the content subtree.
	 */
	protected void initViewZixuanAll() {
		ViewInfo rootViewInfo = getViewBaseFrame();
		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo marqueeViewInfo = getViewBaseFrameMarquee();
		ViewInfo menuViewInfo = getViewBaseFrameMenu();
		// Frame children are added in the order content, menu, marquee.
		rootViewInfo.addChild(contentViewInfo);
		rootViewInfo.addChild(menuViewInfo);
		rootViewInfo.addChild(marqueeViewInfo);

		// The top bar pairs the watchlist title on the left with the shared right-hand top view.
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getViewTopZixuan();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		// The scrolling strip is split into a left and a right part.
		marqueeViewInfo.addChild(getViewMarqueeLeft());
		marqueeViewInfo.addChild(getViewMarqueeRight());

		// The quotes content view is the container here, as in initViewZixuan and initViewHistory.
		// Only the left pane differs between them.
		ViewInfo zxViewInfo = getViewContentHQ();
		// The top bar is added before the quotes container here, while initViewZixuan and
		// initViewHistory add the container first.
		contentViewInfo.addChild(topViewInfo);
		contentViewInfo.addChild(zxViewInfo);
		zxViewInfo.addChild(getViewContentZixuanLeft());
		// The right-hand quote pane and the quotes right menu follow the left list. The same
		// three-child order is used in initViewZixuan and initViewHistory.
		zxViewInfo.addChild(getViewContentHQRight());
		zxViewInfo.addChild(getRightMenuHqView());
		// Stores the frame root, so this key yields the whole screen including menu and marquee.
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_ALL", rootViewInfo);
	}

	/**
	 * Registers only the watchlist title bar, with no parent attached here.
	 */
	protected void initViewZixuanTop() {
		ViewInfo topLeftViewInfo = getViewTopZixuan();
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_TOP", topLeftViewInfo);
	}

	/**
	 * Watchlist content without the outer frame, menu or marquee. It is meant to be placed inside
	 * an existing frame.
	 */
	protected void initViewZixuan() {
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getViewTopZixuan();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo zixuanViewInfo = getViewContentHQ();
		// The quotes container goes in before the top bar, the reverse of initViewZixuanAll. Keep
		// this order unless both trees are meant to change.
		contentViewInfo.addChild(zixuanViewInfo);
		contentViewInfo.addChild(topViewInfo);
		zixuanViewInfo.addChild(getViewContentZixuanLeft());
		zixuanViewInfo.addChild(getViewContentHQRight());
		zixuanViewInfo.addChild(getRightMenuHqView());
		// Stores the content view, not a frame root.
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN", contentViewInfo);
	}

	/**
	 * Only the left watchlist pane, for code that needs the list without the surrounding layout.
	 */
	protected void initViewZixuanList() {
		ViewInfo zxListViewInfo = getViewContentZixuanLeft();
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_LIST", zxListViewInfo);
	}
	/**
	 * The watchlist edit list is registered on its own, outside any frame.
	 */
	protected void initViewZixuanEditList() {
		ViewInfo zxEditViewInfo = getViewZixuanEditList();
		putViewInfo("KEY_VIEW_FLAG_ZIXUAN_EDIT", zxEditViewInfo);
	}

	/**
	 * Same layout as initViewZixuan, but the top-left bar comes from getViewTopLeft and the left
	 * pane shows history instead of the watchlist.
	 */
	protected void initViewHistory() {
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getViewTopLeft();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo historyViewInfo = getViewContentHQ();
		// Container first, then the top bar, matching initViewZixuan.
		contentViewInfo.addChild(historyViewInfo);
		contentViewInfo.addChild(topViewInfo);
		historyViewInfo.addChild(getViewContentHistoryLeft());
		historyViewInfo.addChild(getViewContentHQRight());
		historyViewInfo.addChild(getRightMenuHqView());
		// Stores the content subtree, so callers get no frame, menu or marquee with it.
		putViewInfo("KEY_VIEW_FLAG_HISTORY", contentViewInfo);
	}

}

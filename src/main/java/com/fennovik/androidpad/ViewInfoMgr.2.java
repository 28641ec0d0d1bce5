package com.fennovik.androidpad;

import com.fennovik.androidpad.handle.AppFirstViewHandle;
import com.fennovik.androidpad.handle.hq.GGWebLeftTopHandle;
import com.fennovik.androidpad.handle.hq.InfoLeftTopHandle;
import com.fennovik.androidpad.handle.hq.TZZBHLeftTopHandle;
import com.fennovik.androidpad.handle.hq.WebLeftTopHandle;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQLoginDialogHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * Builds the view trees for the application's screens and registers them by key.
 */
public class ViewInfoMgr extends AViewInfoMgr {
    
    //资讯页面
    IViewHandle infoLeftTopHandle=null;
    //web页面
    IViewHandle webLeftTopHandle=null;
    //公告页面
    IViewHandle ggwebLeftTopHandle=null;
    //投资指标化界面
    IViewHandle tzzbhLeftTopHandle=null;
    
    protected IViewHandle tradeLoginDialogHandle=null;
    protected IViewHandle rzrqLoginDialogHandle=null;
    
    /** 排名列表view */
    protected void initViewPaiming(){
        // Ranking screens share one shape: a top bar of a left and right part, and a content
        // container holding the market area and then that top bar.
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopPaiming();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo pmViewInfo = getViewContentHQ();
        contentViewInfo.addChild(pmViewInfo);
        // The area is added first and the top bar second; every screen here except initViewDGTL
        // keeps this order.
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
        // The key maps to a left list view from a separate getter call, not to pmViewInfo, so the
        // three children added above are not reached through this key.
        putViewInfo( "KEY_VIEW_FLAG_HQ_LIST", getViewContentHQLeft() ); } 
    /** 指数_排名 */
    protected void initViewZhiShu(){
        // Same shape as initViewPaiming, with the index top-left part and index left list.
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
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getViewTopQuanQiuZhiShu();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo zhishuViewInfo = getViewContentHQ();
        contentViewInfo.addChild(zhishuViewInfo);
        contentViewInfo.addChild(topViewInfo);
        
        // Here the area gets only the left list and the right menu, with no getViewContentHQRight
        // panel; the foreign exchange and sector parent screens do the same.
        zhishuViewInfo.addChild(getViewContentQuanQiuZhiShuLeft());
        zhishuViewInfo.addChild(getRightMenuHqView());
        putViewInfo( "KEY_VIEW_FLAG_QUANQIUZHISHU", contentViewInfo );
    } 
    /** 外汇_排名 */
    protected void initViewWaiHui(){ 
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
        // The sector parent area has no right detail panel, only the list and the right menu.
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
        // The sector detail screen adds the right panel that the sector parent screen leaves out.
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
        // Registers the bare sector list with no top bar or container around it.
        putViewInfo("KEY_VIEW_FLAG_BANKUAI_LIST", getViewContentBanKuaiParentLeft() ); }
    
    /** 行情右侧分时界面 */
    public void initViewHQRight(){
        ViewInfo hqRight = getViewContentHQRight();
        // Registers the right panel alone, without the area or frame around it.
        putViewInfo( "KEY_VIEW_FLAG_HQ_FENSHI", hqRight ); }
    
    /*****************************************
                    港股  begin
    ******************************************/
    /** 港股排名 */	
    protected void initViewGanggu(){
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
        // Registers the bare Hong Kong list with no top bar or container around it.
        putViewInfo( "KEY_VIEW_FLAG_GG_LIST", getViewContentGGLeft()  ); }
    
    /*****************************************
                   港股  end
    ******************************************/
    /*****************************************
                   期货  begin
   ******************************************/
    /** 期货排名 */	
    protected void initViewQihuo(){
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
        // Registers the bare futures list with no top bar or container around it.
        putViewInfo( "KEY_VIEW_FLAG_QH_LIST", getViewContentQHLeft()  ); }
    
    /*****************************************
                   期货  end
	******************************************/
    /******************************************
                     资讯
    ******************************************/  	 
    //初始化资讯界面
    protected void initViewZiXun(){
        // Information screen: its content holds the information area instead of the market area,
        // with no right menu.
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
        // Same shape as the information screen, with the web top-left handle and web content.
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
        // Announcement top-left uses its own XML name and handle.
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
        // Registered on its own, outside the base frame and content container.
        ViewInfo useViewInfo = ViewInfo.newViewInfoXML( "firstView", "appfirst", "" );
		IViewHandle hdl = null;
		if (hdl == null) { hdl = new AppFirstViewHandle(); }
		useViewInfo.setHandle( hdl );
		putViewInfo( "KEY_VIEW_FLAG_FIRST", useViewInfo );
	}
    /** 框架根容器 */
    public void initViewBaseFrame() {
        // The top bar is fetched but not attached here; each screen init puts its own top bar
        // inside the content container.
        ViewInfo baseFrameViewInfo      = getViewBaseFrame();
        ViewInfo baseFrameMenuViewInfo  = getViewBaseFrameMenu();
        ViewInfo baseFrameTopViewInfo    = getViewBaseFrameTop();
        ViewInfo baseFrameContentViewInfo= getViewBaseFrameContent();
        
        baseFrameViewInfo.addChild(baseFrameMenuViewInfo);
        baseFrameViewInfo.addChild(baseFrameContentViewInfo);
        putViewInfo( "KEY_VIEW_FLAG_BASEFRAME", baseFrameViewInfo );
    }
    
    /** 内容容器 */
    public void initViewBaseFrameContent() {
        ViewInfo baseFrameContentViewInfo   =   getViewBaseFrameContent();
        putViewInfo( "KEY_VIEW_FLAG_CONTENT", baseFrameContentViewInfo );
    }    
    
    /** IM用的内容容器 */
    public void initViewBaseFrameContentIACT() {
        // Uses the IACT content container instead of the shared content container.
        ViewInfo baseFrameContentViewInfo   =   getViewBaseFrameContentIACT();
        putViewInfo( "KEY_VIEW_FLAG_IM", baseFrameContentViewInfo );
    }
    
    /** 行情内容容器 */
    public void initViewBaseFrameContentHQ() {
        ViewInfo baseFrameContentViewInfo   =   getViewBaseFrameContent();
        ViewInfo baseFrameContentHQViewInfo =   getViewContentHQ();
        baseFrameContentViewInfo.addChild(baseFrameContentHQViewInfo);
        // The key maps to the market area, not to the content container it was just attached to.
        putViewInfo( "KEY_VIEW_FLAG_HQ", baseFrameContentHQViewInfo );
    }
    /**
     * Unlike the other screens, the top bar goes into the content container before the area, and
     * the right part comes from getViewTopRightDGTL instead of the shared getViewTopRight.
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
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_info", "baseframe_top_left", "base_frame_top_left" );
        // The handle is created on the first call and reused afterwards, so every top-left view
        // this getter builds shares one InfoLeftTopHandle instance.
        if (infoLeftTopHandle == null) { infoLeftTopHandle = new InfoLeftTopHandle(); }
        viewInfo.setHandle(infoLeftTopHandle);
        return viewInfo; }
    //web界面左上角菜单栏
    protected ViewInfo getWebLeftTop() {
        // Same three XML arguments as getInfoLeftTop; only the attached handle differs.
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_info", "baseframe_top_left", "base_frame_top_left" );
        if (webLeftTopHandle == null) { webLeftTopHandle = new WebLeftTopHandle(); }
        viewInfo.setHandle(webLeftTopHandle);
        return viewInfo; }
    //公告左上角菜单栏
    protected ViewInfo getGGWebLeftTop() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_gginfo", "baseframe_top_left", "base_frame_top_left" );
        if (ggwebLeftTopHandle == null) { ggwebLeftTopHandle = new GGWebLeftTopHandle(); }
        viewInfo.setHandle(ggwebLeftTopHandle);
        return viewInfo; }
    //投资者指标化左上角菜单栏
    protected ViewInfo gettzzbhLeftTop() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML( "baseframe_top_tzzbh", "baseframe_top_left", "base_frame_top_left" );
        if (tzzbhLeftTopHandle == null) { tzzbhLeftTopHandle = new TZZBHLeftTopHandle(); }
        viewInfo.setHandle(tzzbhLeftTopHandle);
        return viewInfo; }
    
    /*****************************************
    
           交易对话框TradeLoginDialog
    
     *****************************************/  
    protected void initDialogTradeLogin() {
    	// The dialog root holds the login view as its child; the key maps to the root, not to the
    	// login view.
    	ViewInfo dialogRootViewInfo = getDialogRootView();
    	dialogRootViewInfo.addChild(getDialogTradeLoginView());
    	putViewInfo("KEY_VIEW_FLAG_TRADE_LOGIN_DIALOG", dialogRootViewInfo);
    }
	
    protected ViewInfo getDialogTradeLoginView() {
    	ViewInfo viewInfo = ViewInfo.newViewInfoXML(
    		"TradeLoginView",
    		"dialog_trade_login",
    		"dialog_frame_content");
		
    	// Created once and shared by every trade login view built afterwards, so state kept in the
    	// handle carries over between dialogs.
    	if (tradeLoginDialogHandle == null) { tradeLoginDialogHandle = new TradeLoginDialogHandle(); }
    	viewInfo.setHandle(tradeLoginDialogHandle);
    	return viewInfo;
    }
	
    /*****************************************
    
           融资融券加载对话框
    
     *****************************************/  
    protected void initDialogRZRQLogin() {
    	// Same shape as the trade login dialog, with the margin login view.
    	ViewInfo dialogRootViewInfo = getDialogRootView();
    	dialogRootViewInfo.addChild(getDialogRZRQLoginView());
    	putViewInfo("KEY_VIEW_FLAG_RZRQ_LOGIN_DIALOG", dialogRootViewInfo);
    }
	
    protected ViewInfo getDialogRZRQLoginView() {
    	ViewInfo viewInfo = ViewInfo.newViewInfoXML(
    		"RZRQLoginView",
    		"dialog_rzrq_login",
    		"dialog_frame_content");
		
    	// Created once and shared by every margin login view built afterwards, like the trade
    	// login handle.
    	if (rzrqLoginDialogHandle == null) { rzrqLoginDialogHandle = new RZRQLoginDialogHandle(); }
    	viewInfo.setHandle(rzrqLoginDialogHandle);
    	return viewInfo;
    }
    
    /*****************************************
    
           交易界面模块化
    
     *****************************************/	
    //初始化交易界面
    protected void initViewJiaoYi() {
    	// The trade top-left comes from getJiaoYiLeftTop, while the right part is the shared
    	// getViewTopRight.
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
		
    	// Left menu first, then the right side.
    	jiaoyiViewInfo.addChild(getViewContentJiaoYiLeft());
    	jiaoyiViewInfo.addChild(contentRight);
    	
    	putViewInfo( "KEY_VIEW_FLAG_TRADE",contentViewInfo );
    }	
    //持仓查询
    protected void initViewJYChiCangChaXun() {
        // Each trade sub-screen registers only the right-side container with its one child, not
        // the full frame with top bar and left menu.
        ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild(getChiCangView());
    	putViewInfo( "KEY_VIEW_FLAG_JY_CCCX", contentRight ); }
   //买入卖出
    protected void initViewJYBuySale(){ 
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
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getWeiTuoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_DRWT", contentRight );	 }
   //历史委托
    protected void initViewJYLiShiWeiTuo(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	// Uses the same view getter as the same-day order screen; only the registered key tells
    	// the two apart.
    	contentRight.addChild( getWeiTuoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_LSWT", contentRight );	 }
   //当日成交
    protected void initViewJYDangRiChengJiao(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getChengJiaoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_DRCJ", contentRight );	 }
   //历史成交
    protected void initViewJYLiShiChengJiao(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	// Uses the same view getter as the same-day deal screen; only the registered key tells the
    	// two apart.
    	contentRight.addChild( getChengJiaoView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_LSCJ", contentRight );	 }
   //资金流水
    protected void initViewJYZiJinLiuShui(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getZiJinLiuShuiView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_ZJLS", contentRight );	 }
   //新股配号
    protected void initViewJYXinGuPeiHao(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	contentRight.addChild( getPeiHaoZhongQianView() );
    	putViewInfo( "KEY_VIEW_FLAG_JY_XGPH", contentRight );	 }
   //新股中签
    protected void initViewJYXinGuZhongQian(){ 
    	ViewInfo contentRight = getViewContentJYRight();
    	// Uses the same view getter as the new-share number screen; only the registered key tells
    	// the two apart.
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
}

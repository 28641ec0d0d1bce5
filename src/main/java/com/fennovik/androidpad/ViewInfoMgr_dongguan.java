/*
 * Supplies the ViewInfo descriptors for one variant of the pad app by overriding ViewInfoMgr
 * factory methods. Each builds a ViewInfo with ViewInfo.newViewInfoXML from three string arguments
 * and attaches a _dongguan handle. Most handles live in inherited fields, created on first request
 * and then reused, so every ViewInfo returned by the same getter shares one handle instance and
 * any state it keeps. initFirstView differs in that it registers its ViewInfo under
 * KEY_VIEW_FLAG_FIRST through putViewInfo instead of returning it.
 */
package com.fennovik.androidpad;

import com.fennovik.androidpad.handle.AppFirstViewHandle_dongguan;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle_dongguan;
import com.fennovik.androidpad.handle.hq.UserRegLoginHandle_dongguan;
import com.fennovik.androidpad.handle.jj.JJDTSQNewViewHandle_dongguan;
import com.fennovik.androidpad.handle.jj.JJLeftTopHandle_dongguan;
import com.fennovik.androidpad.handle.jy.BjhgTqghViewHandle_dongguan;
import com.fennovik.androidpad.handle.jy.ETFSgShViewHandle_dongguan;
import com.fennovik.androidpad.handle.jy.JYCheDanHandle_dongguan;
import com.fennovik.androidpad.handle.jy.JYLeftListViewHandle_dongguan;
import com.fennovik.androidpad.handle.jy.JYLeftTopHandle_dongguan;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogHandle_dongguan;
import com.fennovik.androidpad.handle.rzrq.RZRQDBPHuaZhuanHandle_dongguan;
import com.fennovik.androidpad.handle.rzrq.RZRQLeftListViewHandle_dongguan;
import com.fennovik.androidpad.handle.rzrq.RZRQLoginDialogHandle_dongguan;
import com.fennovik.androidpad.handle.rzrq.RZRQQYBDDBPChaXunHandle_dongguan;
import com.fennovik.androidpad.handle.zrt.zrtcj.ZRTCJLeftListViewHandle_dongguan;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDMQMQHandle_dongguan;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDRZMRMCHandle_dongguan;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDZJHKHandle_dongguan;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRYDZJHQHandle_dongguan;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

public class ViewInfoMgr_dongguan extends ViewInfoMgr {
	
	//公用初始化界面
	@Override
	public void initFirstView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("firstView","appfirst", "");
		// The local handle starts null, so the check always passes and each initFirstView call
		// creates a fresh AppFirstViewHandle_dongguan.
		IViewHandle handle = null;
		if(handle==null){
			handle = new AppFirstViewHandle_dongguan();
		}
		viewInfo.setHandle(handle);
		putViewInfo("KEY_VIEW_FLAG_FIRST", viewInfo);
	}
	//菜单界面
	@Override
	protected ViewInfo getViewBaseFrameMenu(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_menu_all",
				"baseframe_menu_all",
				"base_frame_menu");
		// No cached field here: every call builds a new BaseFrameMenuHandle_dongguan, so menu
		// handles are not shared between returned ViewInfos.
		IViewHandle handle = new BaseFrameMenuHandle_dongguan();
		viewInfo.setHandle(handle);
		return viewInfo;
	}
	// 登录注册界面
	@Override
	protected ViewInfo getUserRegLoginView() {
		ViewInfo viewInfo = ViewInfo
				.newViewInfoXML("userreg_login_content_all",
						"userreg_login_content_all",
						"userreg_login_content_all");
		// Lazy creation in the inherited userRegLoginHandle field; once set, later calls and any
		// other code reading that field get the same handle.
		if (userRegLoginHandle == null) {
			userRegLoginHandle = new UserRegLoginHandle_dongguan();
		}
		viewInfo.setHandle(userRegLoginHandle);
		return viewInfo;
	}
	//撤单横竖屏
	@Override
	protected ViewInfo getCheDanView(){
		// Right-side trading pages pass baseframe_content_jy_right as the third argument, as do
		// the Bjhg, RZRQ, ETF, JJ and ZRTJR pages below.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jy_weituochedan",
				"jy_weituochedan",
				"baseframe_content_jy_right");
		if (chedanHandle == null) {
			chedanHandle = new JYCheDanHandle_dongguan();
		}
		viewInfo.setHandle(chedanHandle);
		return viewInfo;
	}
	@Override
	protected ViewInfo getBjhgTqghView(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("BjhgTqghView",
				"bjhg_tqgh",
				"baseframe_content_jy_right");
		if (bjhgTqghViewHandle == null) {
			bjhgTqghViewHandle = new BjhgTqghViewHandle_dongguan();
		}
		viewInfo.setHandle(bjhgTqghViewHandle);
		return viewInfo;
	}
	
	
	@Override
	protected ViewInfo getRZRQDBPHuaZhuanView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_dbphz",
				"rzrq_dbphuazhuan",
				"baseframe_content_jy_right");
		if (rzrqdbphzHandle == null) {
			rzrqdbphzHandle = new RZRQDBPHuaZhuanHandle_dongguan();
		}
		viewInfo.setHandle(rzrqdbphzHandle);
		return viewInfo;
	}
	
	// 交易中心左边listview模块
	@Override
	protected ViewInfo getViewContentRZRQLeft() {
		// The RZRQ and trading lists share the second argument listview_jy and differ only in the
		// first argument and in their separate handle fields.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML(
				"listview_rzrq", 
				"listview_jy",
				"base_frame_content_left");
		if(rzrqListHandle==null){
			rzrqListHandle = new RZRQLeftListViewHandle_dongguan();
		}
		viewInfo.setHandle(rzrqListHandle);
		return viewInfo;
	}
	// 交易中心左边listview模块
	@Override
	protected ViewInfo getViewContentJiaoYiLeft() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML(
				"listview_jy", 
				"listview_jy",
				"base_frame_content_left");
		if(jyListHandle==null){
			jyListHandle = new JYLeftListViewHandle_dongguan();
		}
		viewInfo.setHandle(jyListHandle);
		return viewInfo;
	}
	
	@Override
	protected ViewInfo getETFSGView(){
		// getETFSGView and getETFSHView pass the same second argument jy_etf_sgsh and use the same
		// class, ETFSgShViewHandle_dongguan. etfsgHandle and etfshHandle still keep separate
		// instances, so state held by one is not seen by the other.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jy_etf_sg",
				"jy_etf_sgsh",
				"baseframe_content_jy_right");
		if (etfsgHandle == null) {
			etfsgHandle = new ETFSgShViewHandle_dongguan();
		}
		viewInfo.setHandle(etfsgHandle);
		return viewInfo;
	}
	@Override
	protected ViewInfo getETFSHView(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jy_etf_sh",
				"jy_etf_sgsh",
				"baseframe_content_jy_right");
		if (etfshHandle == null) {
			etfshHandle = new ETFSgShViewHandle_dongguan();
		}
		viewInfo.setHandle(etfshHandle);
		return viewInfo;
	}
	@Override
	protected ViewInfo getJJDTSQNewView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("JJDTSQNewViewHandle",
				"jj_dt_sq_new",
				"baseframe_content_jy_right");
		if (jjDTSQNewHandle == null) {
			jjDTSQNewHandle = new JJDTSQNewViewHandle_dongguan();
		}
		viewInfo.setHandle(jjDTSQNewHandle);
		return viewInfo;
	}
	@Override
	protected ViewInfo getRZRQCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_cx",
				"rzrq_chaxun",
				"baseframe_content_jy_right");
		if (rzrqcxHandle == null) {
			rzrqcxHandle = new RZRQQYBDDBPChaXunHandle_dongguan();
		}
		viewInfo.setHandle(rzrqcxHandle);
		return viewInfo;
	}
	/**登录界面*/
	@Override
	protected ViewInfo getDialogTradeLoginView() {
		// Dialogs use dialog_frame_content as the third argument; the trade and RZRQ login dialogs
		// each cache their own handle.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML(
				"TradeLoginView",  
				"dialog_trade_login",
				"dialog_frame_content");
		if(tradeLoginDialogHandle==null){
			tradeLoginDialogHandle = new TradeLoginDialogHandle_dongguan();
		}
		viewInfo.setHandle(tradeLoginDialogHandle);
		return viewInfo;
	}
	
	@Override
	protected ViewInfo getDialogRZRQLoginView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML(
				"RZRQLoginView",  
				"dialog_rzrq_login",
				"dialog_frame_content");
		if(rzrqLoginDialogHandle==null){
			rzrqLoginDialogHandle = new RZRQLoginDialogHandle_dongguan();
		}
		viewInfo.setHandle(rzrqLoginDialogHandle);
		return viewInfo;
	}
	@Override
	protected ViewInfo getZRTJR_YDRZMRView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_ydrzmr",
				"zrtjr_ydrzmr",
				"baseframe_content_jy_right");
		if (zrtjr_ydrzmrHandle == null) {
			zrtjr_ydrzmrHandle = new ZRTJRYDRZMRMCHandle_dongguan();
		}
		viewInfo.setHandle(zrtjr_ydrzmrHandle);
		// Children are added in order: the getViewJYWuDang descriptor first, then the
		// getViewJYFenShi one, both from inherited getters called on every request.
		ViewInfo tempViewInfo = getViewJYWuDang();
		viewInfo.addChild(tempViewInfo);
		tempViewInfo = getViewJYFenShi();
		viewInfo.addChild(tempViewInfo);
		return viewInfo;
	}
	@Override
	protected ViewInfo getZRTJR_YDMQHQView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_ydmqhq",
				"zrtjr_ydmqhq",
				"baseframe_content_jy_right");
		if (zrtjr_ydmqhqHandle == null) {
			zrtjr_ydmqhqHandle = new ZRTJRYDMQMQHandle_dongguan();
		}
		viewInfo.setHandle(zrtjr_ydmqhqHandle);
		
		// Same two children in the same order as getZRTJR_YDRZMRView.
		ViewInfo tempViewInfo = getViewJYWuDang();
		viewInfo.addChild(tempViewInfo);
		tempViewInfo = getViewJYFenShi();
		viewInfo.addChild(tempViewInfo);
		return viewInfo;
	}
	
	@Override
	protected ViewInfo getZRTJR_YDZJHKView() {
		// Unlike the two ZRTJR pages above, this one and getZRTJR_YDZJHQView attach no child
		// views.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_ydzjhk",
				"zrtjr_ydzjhk",
				"baseframe_content_jy_right");
		if (zrtjr_ydzjhkHandle == null) {
			zrtjr_ydzjhkHandle = new ZRTJRYDZJHKHandle_dongguan();
		}
		viewInfo.setHandle(zrtjr_ydzjhkHandle);
		return viewInfo;
	}
	
	@Override
	protected ViewInfo getZRTJR_YDZJHQView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_ydzjhq",
				"zrtjr_ydzjhq",
				"baseframe_content_jy_right");
		if (zrtjr_ydzjhqHandle == null) {
			zrtjr_ydzjhqHandle = new ZRTJRYDZJHQHandle_dongguan();
		}
		viewInfo.setHandle(zrtjr_ydzjhqHandle);
		return viewInfo;
	}
	/**左侧列表模块*/
	@Override
	protected ViewInfo getViewContentZRTCJLeft() {
		// A third left list besides RZRQ and trading, again with second argument listview_jy and
		// its own zrtcjListHandle.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML(
				"listview_zrtcj", 
				"listview_jy",
				"base_frame_content_left");
		if(zrtcjListHandle==null){
			zrtcjListHandle = new ZRTCJLeftListViewHandle_dongguan();
		}
		viewInfo.setHandle(zrtcjListHandle);
		return viewInfo;
	}
	@Override
	protected ViewInfo getJiaoYiLeftTop() {
		// The trading and JJ top bars share the second argument baseframe_top_left and the third
		// base_frame_top_left, differing only by first argument and handle.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_jiaoyi",
				"baseframe_top_left", 
				"base_frame_top_left");
		if(jyLeftTopHandle==null){
			jyLeftTopHandle = new JYLeftTopHandle_dongguan();
		}
		viewInfo.setHandle(jyLeftTopHandle);
		return viewInfo;
	}
	@Override
	protected ViewInfo getJiJinLeftTop() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_jijini",
				"baseframe_top_left", 
				"base_frame_top_left");
		if(jjLeftTopHandle==null){
			jjLeftTopHandle = new JJLeftTopHandle_dongguan();
		}
		viewInfo.setHandle(jjLeftTopHandle);
		return viewInfo;
	}
}

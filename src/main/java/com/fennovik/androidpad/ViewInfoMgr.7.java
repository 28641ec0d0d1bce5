package com.fennovik.androidpad;

import com.fennovik.androidpad.dialog.SiteSetDialogHandle;
import com.fennovik.androidpad.handle.baseframe.MessageBoxViewHandle;
import com.fennovik.androidpad.handle.hq.UserRegLoginHandle;
import com.fennovik.androidpad.handle.hq.YuJingSetHandle;
import com.fennovik.androidpad.handle.jy.BjhgMrHandle;
import com.fennovik.androidpad.handle.jy.JYLOFJJHbFcHandle;
import com.fennovik.androidpad.handle.jy.JYLOFJJRgSgShViewHandle;
import com.fennovik.androidpad.handle.jy.JYYYSGViewHandle;
import com.fennovik.androidpad.handle.jy.JYZGHSViewHandle;
import com.fennovik.androidpad.handle.jy.XJBXYQsCxHandle;
import com.fennovik.androidpad.handle.jy.XJBXjlcpxxSetHandle;
import com.fennovik.androidpad.handle.jy.XJBYqsyQueryHandle;
import com.fennovik.androidpad.handle.jy.XJBYyqkSetHandle;
import com.fennovik.androidpad.handle.jy.ZqhgBZQHZCXViewHandle;
import com.fennovik.androidpad.handle.jy.ZqhgWDQHGCXViewHandle;
import com.fennovik.androidpad.handle.jy.ZqhgZYRCKViewHandle;
import com.fennovik.androidpad.handle.systemset.SetBanBenXinXiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetCanShuSheZhiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetFengXianTiShiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetGuanYuWoMenViewHandle;
import com.fennovik.androidpad.handle.systemset.SetHuiFuMoRenViewHandle;
import com.fennovik.androidpad.handle.systemset.SetKeFuReXianViewHandle;
import com.fennovik.androidpad.handle.systemset.SetMianZeShengMingViewHandle;
import com.fennovik.androidpad.handle.systemset.SetRuanJianShengJiViewHandle;
import com.fennovik.androidpad.handle.systemset.SetShiYongShuoMingViewHandle;
import com.fennovik.androidpad.handle.systemset.SetTestSpeedViewHandle;
import com.fennovik.androidpad.handle.systemset.SystemSetLeftListViewHandle;
import com.fennovik.androidpad.handle.systemset.SystemSetLeftTopHandle;
import com.fennovik.androidpad.handle.video.LiveContentHandle;
import com.fennovik.androidpad.handle.video.VideoContentHandle;
import com.fennovik.androidpad.handle.video.VideoLeftHandle;
import com.fennovik.androidpad.handle.video.VideoLeftTopHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * Builds the ViewInfo trees for this app's screens and registers some of them under string keys
 * through putViewInfo. Each get...View call returns a new ViewInfo. The IViewHandle is created
 * once per field and then reused, so every tree built for the same screen shares one handle object
 * and any state it holds.
 */
public class ViewInfoMgr extends AViewInfoMgr{
	
	/**
	 * Stays null until the first getLOFJJHBFCView call. The same instance is then attached to
	 * every ViewInfo this method returns.
	 */
	IViewHandle  lofhbfcHandle = null;
	protected ViewInfo getLOFJJHBFCView(){
		// The third argument is the id of the container this view is placed in, here the trading
		// right pane. Most methods here pass the same string as both the first and second
		// argument.
		ViewInfo info = ViewInfo.newViewInfoXML("jy_lof_hbfc", "jy_lof_hbfc", "baseframe_content_jy_right");
		 if(lofhbfcHandle == null){
			 lofhbfcHandle = new JYLOFJJHbFcHandle();
		 }
		 // The handle is attached after the null check, so a repeat call reuses the existing
		 // handle and does not create a second one.
		 info.setHandle(lofhbfcHandle);
		return info;
	}
	
	IViewHandle lofrgsgshHandle = null;
	protected ViewInfo getLOFJJRGSGSHView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_lof_rgsgsh", "jy_lof_rgsgsh", "baseframe_content_jy_right");
		 if(lofrgsgshHandle == null){
			 lofrgsgshHandle = new JYLOFJJRgSgShViewHandle();
		 }
		 info.setHandle(lofrgsgshHandle);
		return info;
	}
	
	IViewHandle xjbxyqscxHandle = null;
	protected ViewInfo getXJBXYQSCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_xyqscx", "jy_xjb_xyqscx", "baseframe_content_jy_right");
		 if(xjbxyqscxHandle == null){
			 xjbxyqscxHandle = new XJBXYQsCxHandle();
		 }
		 info.setHandle(xjbxyqscxHandle);
		return info;
	}
	
	IViewHandle xjbxycxszHandle = null;
	protected ViewInfo getXJBXYCXSZView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_xjlcpxxsz", "jy_xjb_xjlcpxxsz", "baseframe_content_jy_right");
		 if(xjbxycxszHandle == null){
			 xjbxycxszHandle = new XJBXjlcpxxSetHandle();
		 }
		 info.setHandle(xjbxycxszHandle);
		return info;
	}
	
	IViewHandle xjbyyqkszHandle = null;
	protected ViewInfo getXJBYYQKSZView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_yyqksz", "jy_xjb_yyqksz", "baseframe_content_jy_right");
		 if(xjbyyqkszHandle == null){
			 xjbyyqkszHandle = new XJBYyqkSetHandle();
		 }
		 info.setHandle(xjbyyqkszHandle);
		return info;
	}
	
	IViewHandle  xjbyqsycxHandle = null;
	protected ViewInfo getXJBYQSYCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_xjb_yqsycx", "jy_xjb_yqsycx", "baseframe_content_jy_right");
		 if(xjbyqsycxHandle == null){
			 xjbyqsycxHandle = new XJBYqsyQueryHandle();
		 }
		 info.setHandle(xjbyqsycxHandle);
		return info;
	}
	
	IViewHandle  jyzghsHandle = null;
	/**
	 * Unlike the plain query screens, this one gets two child views from inherited getters, and
	 * they are added in a fixed order.
	 */
	protected ViewInfo getJYZGHSView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zghs", "jy_zghs", "baseframe_content_jy_right");
		if(jyzghsHandle == null){
			jyzghsHandle = new JYZGHSViewHandle();
		 }
		 info.setHandle(jyzghsHandle);

		 // The children are added after the handle is set. The order of addChild calls here is the
		 // order they are attached, so keep them in this order.
		 info.addChild(this.getViewJYWuDang());
		 info.addChild(this.getViewJYFenShi());
		 return info;
	}

	IViewHandle  jyyysgHandle = null;
	protected ViewInfo getJYYYSGView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_yysg", "jy_yysg", "baseframe_content_jy_right");
		if(jyyysgHandle == null){
			jyyysgHandle = new JYYYSGViewHandle();
		 }
		 info.setHandle(jyyysgHandle);

		 // Same two children in the same order as getJYZGHSView, so these screens build identical
		 // subtrees under different handles.
		 info.addChild(this.getViewJYWuDang());
		 info.addChild(this.getViewJYFenShi());
		 return info;
	}
	
	IViewHandle   zqhgzyrckHandle = null;
	protected ViewInfo getZQHGZYRCKView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zqhg_zyrck", "jy_zqhg_zyrck", "baseframe_content_jy_right");
		if(zqhgzyrckHandle == null ){
			zqhgzyrckHandle = new ZqhgZYRCKViewHandle();
		}
		 info.setHandle(zqhgzyrckHandle);
		 
		 // Same child pair and order as the other order-entry screens above.
		 info.addChild(this.getViewJYWuDang());
		 info.addChild(this.getViewJYFenShi());
		 return info;
	}
	
	IViewHandle zqhgbzqhzcxHandle = null;
	protected ViewInfo getZQHGBZQHZCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zqhg_bzqhzcx", "jy_zqhg_bzqhzcx", "baseframe_content_jy_right");
		 if(zqhgbzqhzcxHandle == null){
			 zqhgbzqhzcxHandle = new ZqhgBZQHZCXViewHandle();
		 }
		 info.setHandle(zqhgbzqhzcxHandle);
		return info;
	}
	
	IViewHandle  zqhgwdqhgcxHandle = null;
	protected ViewInfo getZQHGWDQHGCXView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_zqhg_wdqhgcx", "jy_zqhg_wdqhgcx", "baseframe_content_jy_right");
		 if(zqhgwdqhgcxHandle == null){
			 zqhgwdqhgcxHandle = new ZqhgWDQHGCXViewHandle();
		 }
		 info.setHandle(zqhgwdqhgcxHandle);
		return info;
	}
	
	IViewHandle messageboxHandle = null;
	protected ViewInfo getMessageBoxView(){
		// All three arguments are the same id. The view fills a container with its own name rather
		// than the trading right pane.
		ViewInfo info = ViewInfo.newViewInfoXML("message_box_content_all", "message_box_content_all", "message_box_content_all");
		if(messageboxHandle == null){
			messageboxHandle = new MessageBoxViewHandle();
		}
		info.setHandle(messageboxHandle);
		return info;
	}
	
	IViewHandle yujingsetHandle = null;
	protected ViewInfo getYuJingSetView(){
		ViewInfo info = ViewInfo.newViewInfoXML("yujing_set_content_all", "yujing_set_content_all", "yujing_set_content_all");
		if(yujingsetHandle == null){
			yujingsetHandle = new YuJingSetHandle();
		}
		info.setHandle(yujingsetHandle);
		return info;
	}
	
	IViewHandle userRegLoginHandle = null;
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
		// Has no handle and is never cached. Each initViewXxx call below gets a new container with
		// the id "baseframe_content_system_set_right", which the system-set child views name as
		// their container.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_system_set_right", "baseframe_content_system_set_right", "base_frame_content_right" );
		return viewInfo;
	}
	
	IViewHandle  systemSetLeftTopHandle = null;
	protected ViewInfo getSystemSetLeftTop(){
		// The first and second arguments differ here. getVideoLeftTop passes the same three
		// strings but attaches a different handle.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_system_set", "baseframe_top_left","base_frame_top_left");
		if(systemSetLeftTopHandle == null){
			systemSetLeftTopHandle = new SystemSetLeftTopHandle();
		}
		viewInfo.setHandle(systemSetLeftTopHandle);
		return viewInfo;
	}
	
	IViewHandle  systemSetListHandle = null;
	protected ViewInfo getViewContentSystemSetLeft(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_system_set", "listview_system_set", "base_frame_content_left");
		if(systemSetListHandle == null){
			systemSetListHandle = new SystemSetLeftListViewHandle();
		}
		viewInfo.setHandle(systemSetListHandle);
		return viewInfo;
	}

	
	IViewHandle  kefurexianHandle = null;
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
	 * The container and the child are both built new on every call, and putViewInfo receives the
	 * new tree. Only the handle inside the child is shared between calls.
	 */
	protected void initViewKeFuReXian(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getKeFuReXianView());
		// Callers must use exactly this key string to find this tree. The other system-set init
		// methods follow the same pattern with their own keys.
		putViewInfo("KEY_VIEW_FLAG_SET_KFRX", contentRight);
	}
	
	protected void initViewFengXianTiShi(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getFengXianTiShiView());
		putViewInfo("KEY_VIEW_FLAG_SET_FXTS", contentRight);
	}
	
	IViewHandle  fengxiantishiHandle = null;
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
	IViewHandle  guanyuwomenHandle = null;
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
	IViewHandle  shiyongshuomingHandle = null;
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
	
	IViewHandle  mianzeshengmingHandle = null;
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
	
	IViewHandle  canshushezhiHandle = null;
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
	
	
	IViewHandle  ruanjianshengjiHandle = null;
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
	
	IViewHandle  huifumorenHandle = null;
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
	
	IViewHandle  banbenxinxiHandle = null;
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
	
	protected void initViewTestSpeed(){
		ViewInfo contentRight = this.getViewContentSystemSetRight();
		contentRight.addChild(getTestSpeedView());
		// The test-speed screen is registered under "KEY_VIEW_FLAG_SET_ZDSZ". Lookups for this
		// screen must use that key.
		putViewInfo("KEY_VIEW_FLAG_SET_ZDSZ", contentRight);
	}
	
	IViewHandle  testspeedHandle = null;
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
		// Builds the whole video menu tree. The top bar gets a left part and a right part. The
		// content frame gets the video area and then the top bar. The video area gets a left list
		// and a right pane that already holds the live view.
		ViewInfo topViewInfo = this.getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getVideoLeftTop();
		ViewInfo topRightViewInfo = getViewTopRight();
		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);
		ViewInfo contentViewInfo = this.getViewBaseFrameContent();
		ViewInfo videoViewInfo = this.getViewContentVideo();
		contentViewInfo.addChild(videoViewInfo);
		// The top bar is added to the content frame after the video area, not before it.
		contentViewInfo.addChild(topViewInfo);
		ViewInfo contentRight = getViewContentVideoRight();
		// Live content is the child placed in the right pane when the video menu is first built.
		// The separate video content view is registered only by initViewVideo.
		contentRight.addChild(getLiveContentView());
		videoViewInfo.addChild(getViewContentVideoLeft());
		videoViewInfo.addChild(contentRight);
		putViewInfo("KEY_VIEW_FLAG_MENU_VIDEO", contentViewInfo);
	}
	
	protected void initViewLive(){
		// Builds a new right pane each call, so a tree registered here shares no ViewInfo with the
		// one from initViewMenuVideo. Only the cached LiveContentHandle is shared.
		ViewInfo contentRight = this.getViewContentVideoRight();
		contentRight.addChild(getLiveContentView());
		putViewInfo("KEY_VIEW_FLAG_LIVE", contentRight);
	}
	protected void initViewVideo(){
		ViewInfo contentRight = this.getViewContentVideoRight();
		contentRight.addChild(getVideoContentView());
		putViewInfo("KEY_VIEW_FLAG_VIDEO", contentRight);
	}
	
	IViewHandle videoLeftTopHandle = null;
	protected ViewInfo getVideoLeftTop(){
		// Reuses the system-set top XML ids but attaches VideoLeftTopHandle. The two top bars
		// differ only in their handle.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_system_set", "baseframe_top_left","base_frame_top_left");
		if(videoLeftTopHandle == null){
			videoLeftTopHandle = new VideoLeftTopHandle();
		}
		viewInfo.setHandle(videoLeftTopHandle);
		return viewInfo;
	}
	
	protected ViewInfo getViewContentVideo(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_video", "baseframe_content_video", "base_frame_content_all" );
		return viewInfo;
	}
	
	protected ViewInfo getViewContentVideoRight(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_video_right", "baseframe_content_video_right", "base_frame_content_right" );
		return viewInfo;
	}
	
	IViewHandle videoLeftHandle = null;
	protected ViewInfo getViewContentVideoLeft(){
		// The container id matches the one passed for the system-set left list, so both lists fill
		// the same left content slot.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("video_left", "video_left", "base_frame_content_left");
		if(videoLeftHandle == null){
			videoLeftHandle = new VideoLeftHandle();
		}
		viewInfo.setHandle(videoLeftHandle);
		return viewInfo;
	}
	
	IViewHandle videoContentHandle = null;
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
	IViewHandle liveContentHandle = null;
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
		// The dialog root comes from the inherited getter. The site-set view is added as its only
		// child here before the tree is registered under the dialog key.
		ViewInfo dialogRootViewInfo = this.getDialogRootView();
		dialogRootViewInfo.addChild(getDialogSiteSetView());
		this.putViewInfo("KEY_VIEW_FLAG_SITE_SET_DIALOG", dialogRootViewInfo);
	}
	
	protected ViewInfo getDialogSiteSetView(){
		// The first argument here is a handle class name and is different from the layout name
		// passed second.
		ViewInfo info = ViewInfo.newViewInfoXML("SiteSetDialogHandle", "dialog_site_set", "dialog_frame_content");
		
		// This handle is local and not cached in a field, so every call creates a new
		// SiteSetDialogHandle. State does not carry over between builds of this dialog.
		IViewHandle siteSetDialogHandle = new SiteSetDialogHandle();
		info.setHandle(siteSetDialogHandle);
		
		
		return info;
	}
	
	
	/**
	 * The first and second arguments differ here, as in getDialogSiteSetView.
	 */
	protected ViewInfo getBjhgMrView(){
		ViewInfo info = ViewInfo.newViewInfoXML("BjhgMrView", "bjhg_mr", "baseframe_content_jy_right");
		
		// The detail child is added before the handle is set, the reverse of the order used in the
		// other builders.
		info.addChild(this.getBjhgMrDetailView());
		
		// The field bjhgMrHandle is declared below this method. Java allows that for instance
		// fields, and it still starts as null.
		if(bjhgMrHandle == null){
			bjhgMrHandle = new BjhgMrHandle();
		}

		info.setHandle(bjhgMrHandle);
		return info;
	}
	
	/**
	 * Set lazily on the first getBjhgMrView call and then shared by every tree that call builds.
	 */
	IViewHandle bjhgMrHandle = null;
	
}

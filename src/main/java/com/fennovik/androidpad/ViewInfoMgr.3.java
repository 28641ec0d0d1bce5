package com.fennovik.androidpad;
import com.fennovik.androidpad.handle.jj.JJChaXunViewHandle;
import com.fennovik.androidpad.handle.jj.JJCheDanViewHandle;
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
import com.fennovik.androidpad.handle.rzrq.RZRQChiCangViewHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQLeftListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQLeftTopHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * Builds the view trees for the fund, margin-trading and trading screens and registers each one
 * under a string key with putViewInfo. Views are always made fresh by the getters here, but each
 * handle is created once and then shared.
 */
public class ViewInfoMgr extends AViewInfoMgr {
	
	/**
	 * Each of these single-screen initializers wraps one view in the trading right pane and
	 * registers the pane, not the inner view, under its key.
	 */
	protected void initViewJYBankYuEQuery() {		
		ViewInfo jy_yhyeinfo = getViewContentJYRight();				
		ViewInfo bankyueview = getBankYuEQueryView();
		
		jy_yhyeinfo.addChild(bankyueview);

		putViewInfo("KEY_VIEW_FLAG_JY_YHYE", jy_yhyeinfo);
	}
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
	protected void initViewJYQuanZhengXingQuan() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo chaoshisetView = getQZXQView();
		jy_jycs_info.addChild(chaoshisetView);
		putViewInfo("KEY_VIEW_FLAG_JY_QZXQ", jy_jycs_info);
	}
	protected void initViewJYZhuanGuHuiShou() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo chaoshisetView = getJYZGHSView();
		jy_jycs_info.addChild(chaoshisetView);
		putViewInfo("KEY_VIEW_FLAG_JY_ZGHS", jy_jycs_info);
	}
	protected void initViewgetJYYaoYueShouGou() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo chaoshisetView = getJYYYSGView();
		jy_jycs_info.addChild(chaoshisetView);
		putViewInfo("KEY_VIEW_FLAG_JY_YYSG", jy_jycs_info);
	}
	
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
	protected void initViewETFSG() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getETFSGView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_SGSH", jy_jycs_info);
	}
	/**
	 * This registers under the same key as initViewETFSG, so the ETF SG and SH views are stored
	 * under one flag.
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
	 * Both LOF JJHB and JJFC use getLOFJJHBFCView and the same key. They differ only in method
	 * name.
	 */
	protected void initViewLOFJJHB() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getLOFJJHBFCView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC", jy_jycs_info);
	}
	protected void initViewLOFJJFC() {		
		ViewInfo jy_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getLOFJJHBFCView();
		jy_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC", jy_jycs_info);
	}
	
	/**
	 * The LOF RG, SG and SH initializers all use getLOFJJRGSGSHView and one shared key.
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
		// The top bar gets the fund-specific left part and the shared top-right part, in that
		// order.
		ViewInfo jj_top = getViewBaseFrameTop();
		ViewInfo jj_top_left = getJiJinLeftTop();
		ViewInfo jj_top_right = getViewTopRight();
		jj_top.addChild(jj_top_left);
		jj_top.addChild(jj_top_right);
		
		ViewInfo jj_content_all = getViewBaseFrameContent();
				
		ViewInfo jj_content = getViewContentJJ();
		
		// The content frame is added to the outer frame before the top bar. Keep this order
		// consistent with initViewBJZR, initViewLCCP, initViewCLJJ and initViewRZRQ, which all add
		// content first.
		jj_content_all.addChild(jj_content);
		
		jj_content_all.addChild(jj_top);			
		
		// The right pane comes from getViewContentJJRight, not the trading right pane, and starts
		// with the JJFenE view as its only child.
		ViewInfo jj_content_right = getViewContentJJRight();
		
		ViewInfo jj_fene_info = getJJFenEView();
		jj_content_right.addChild(jj_fene_info);
		
		ViewInfo jj_content_left = getViewContentJiJinLeft();
		
		// The left list is added before the right pane. All the composite screens in this class
		// follow this order.
		jj_content.addChild(jj_content_left);
		
		jj_content.addChild(jj_content_right);	
		
		// Only the outermost frame is registered. The top bar, content and panes are reachable
		// through it as children.
		putViewInfo("KEY_VIEW_FLAG_JIJIN", jj_content_all);		
	}
	/**
	 * This has the same frame layout as initViewJiJin, but uses the trading left-top bar, the
	 * trading left list and the BJZR view as the default right content.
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
	 * This has the same frame layout as initViewBJZR. Only the default right child (getBjhgMrView)
	 * and the key differ.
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
	 * This has the same frame layout as initViewBJZR, with getETFWXXJRGView as the default right
	 * child. That is the same view used by initViewETFWXXJRG.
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
	 * Both stay null until the matching getter first runs. After that, every ViewInfo from
	 * getJiJinLeftTop or getViewContentJiJinLeft shares one handle object and whatever state it
	 * keeps.
	 */
	IViewHandle jjLeftTopHandle = null;
	IViewHandle jjListHandle = null;
	protected ViewInfo getJiJinLeftTop() {
		ViewInfo jj_top_left = ViewInfo.newViewInfoXML("baseframe_top_jijini",
				"baseframe_top_left","base_frame_top_left" );
		// The handle is created once per manager instance and reused on every later call. The
		// ViewInfo itself is new each time, so two views built by this getter point at the same
		// handle.
		if(jjLeftTopHandle == null){
			jjLeftTopHandle = new JJLeftTopHandle();
		}
		jj_top_left.setHandle(jjLeftTopHandle);
		return jj_top_left;
	}
	
	protected ViewInfo getViewContentJiJinLeft(){
		// The second argument is the trading list name "listview_jy". This view differs from the
		// trading list only by its first argument and its handle.
		ViewInfo jj_list_view = ViewInfo.newViewInfoXML("listview_jj",
				"listview_jy","base_frame_content_left" );
		if(jjListHandle == null){
			jjListHandle = new JJLeftListViewHandle();
		}
		jj_list_view.setHandle(jjListHandle);
		return jj_list_view;
	}
	
	
	/**
	 * This reuses the trading content name "baseframe_content_jy" and adds no handle.
	 */
	protected ViewInfo getViewContentJJ(){
		ViewInfo jj_content = ViewInfo.newViewInfoXML("baseframe_content_jj",
				"baseframe_content_jy","base_frame_content_all");
		return jj_content;
	}
	
	/**
	 * This reuses the trading right-pane name "baseframe_content_jy_right" and adds no handle.
	 */
	protected ViewInfo getViewContentJJRight(){
		ViewInfo jj_content_right = ViewInfo.newViewInfoXML("baseframe_content_jj_right",
				"baseframe_content_jy_right","base_frame_content_right");
		return jj_content_right;
	}
	IViewHandle jjfeneHandle = null;
	/**
	 * The third argument names the trading right pane even though initViewJiJin places this view
	 * in the fund right pane.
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
	
	IViewHandle jjrengouHandle = null;
	protected ViewInfo getJJRenGouView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_rengou","jj_rengou",
				"baseframe_content_jy_right");
		if(jjrengouHandle == null){
			jjrengouHandle = new JJRenGouViewHandle();
		}
		info.setHandle(jjrengouHandle);
		return info;
	}
	IViewHandle jjshengouHandle = null;
	protected ViewInfo getJJShenGouView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_shengou","jj_shengou",
				"baseframe_content_jy_right");
		if(jjshengouHandle == null){
			jjshengouHandle = new JJShenGouViewHandle();
		}
		info.setHandle(jjshengouHandle);
		return info;
	}
	IViewHandle jjshuhuiHandle = null;
	protected ViewInfo getJJShuHuiView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_shuhui","jj_shuhui",
				"baseframe_content_jy_right");
		if(jjshuhuiHandle == null){
			jjshuhuiHandle = new JJShuHuiViewHandle();
		}
		info.setHandle(jjshuhuiHandle);
		return info;
	}
	IViewHandle jjchedanHandle = null;
	protected ViewInfo getJJCheDanView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_chedan","jj_chedan",
				"baseframe_content_jy_right");
		if(jjchedanHandle == null){
			jjchedanHandle = new JJCheDanViewHandle();
		}
		info.setHandle(jjchedanHandle);
		return info;
	}
	
	IViewHandle jjzhuanhuanHandle = null;
	protected ViewInfo getJJZhuanHuanView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_zhuanhuan","jj_zhuanhuan",
				"baseframe_content_jy_right");
		if(jjzhuanhuanHandle == null){
			jjzhuanhuanHandle = new JJZhuanHuanViewHandle();
		}
		info.setHandle(jjzhuanhuanHandle);
		return info;
	}
	
	IViewHandle jjkaihuHandle = null;
	protected ViewInfo getJJKaiHuView() {
		ViewInfo info = ViewInfo.newViewInfoXML("jj_kaihu","jj_kaihu",
				"baseframe_content_jy_right");
		if(jjkaihuHandle == null){
			jjkaihuHandle = new JJKaiHuViewHandle();
		}
		info.setHandle(jjkaihuHandle);
		return info;
	}
	IViewHandle jjfenhongHandle = null;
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
	 * The handle is created on first use and shared by every view this getter returns, including
	 * the three query screens registered below.
	 */
	IViewHandle jjchaxunHandle = null;
	protected ViewInfo getJJChaXunView() {
		// The first and second arguments differ here ("jj_chaxun" and "jj_cx"). In every other
		// leaf getter in this class the two are the same.
		ViewInfo info = ViewInfo.newViewInfoXML("jj_chaxun","jj_cx",
				"baseframe_content_jy_right");
		if(jjchaxunHandle == null){
			jjchaxunHandle = new JJChaXunViewHandle();
		}
		info.setHandle(jjchaxunHandle);
		return info;
	}
	IViewHandle jjdqlcHandle = null;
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
	 * The fund sub-screens from here down all wrap their view in getViewContentJYRight, the same
	 * container the trading screens use.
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
	
	protected void initViewJJFenHong() {
		ViewInfo jj_jycs_info = getViewContentJYRight();				
		ViewInfo r_inject = getJJFenHongView();
		jj_jycs_info.addChild(r_inject);
		putViewInfo("KEY_VIEW_FLAG_JJ_FHSZ", jj_jycs_info);
	}
	
	
	/**
	 * The WTCX, CJCX and JJDM screens all take their view from getJJChaXunView. They share the
	 * single jjchaxunHandle but are stored under different keys.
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
	 * This follows the same layout and add order as initViewJiJin, using the RZRQ top bar, list
	 * and position view. The local names keep the jj_ prefix, but every part is RZRQ.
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
	 * These are lazily set like the fund handles, one instance each per manager.
	 */
	IViewHandle rzrqLeftTopHandle = null;
	IViewHandle rzrqListHandle = null;
	protected ViewInfo getRZRQLeftTop() {
		// The first argument is the only part that differs from getJiJinLeftTop. The second and
		// third arguments and the lazy-handle pattern are the same.
		ViewInfo jj_top_left = ViewInfo.newViewInfoXML("baseframe_top_rzrq",
				"baseframe_top_left","base_frame_top_left" );
		if(rzrqLeftTopHandle == null){
			rzrqLeftTopHandle = new RZRQLeftTopHandle();
		}
		jj_top_left.setHandle(rzrqLeftTopHandle);
		return jj_top_left;
	}
	
	protected ViewInfo getViewContentRZRQLeft(){
		// This reuses the trading list name "listview_jy" with an RZRQ-specific first argument and
		// handle.
		ViewInfo rzrq_list_view = ViewInfo.newViewInfoXML("listview_rzrq",
				"listview_jy","base_frame_content_left" );
		if(rzrqListHandle == null){
			rzrqListHandle = new RZRQLeftListViewHandle();
		}
		rzrq_list_view.setHandle(rzrqListHandle);
		return rzrq_list_view;
	}
	
	
	/**
	 * As with getViewContentJJ, this changes only the first argument from the trading content and
	 * sets no handle.
	 */
	protected ViewInfo getViewContentRZRQ(){
		ViewInfo rzrq_content = ViewInfo.newViewInfoXML("baseframe_content_rzrq",
				"baseframe_content_jy","base_frame_content_all");
		return rzrq_content;
	}
	
	/**
	 * This is a fresh right pane on every call and has no handle of its own. Its only child in
	 * initViewRZRQ is the position view.
	 */
	protected ViewInfo getViewContentRZRQRight(){
		ViewInfo rzrq_content_right = ViewInfo.newViewInfoXML("baseframe_content_rzrq_right",
				"baseframe_content_jy_right","base_frame_content_right");
		return rzrq_content_right;
	}
	IViewHandle rzrqChiCangHandle = null;
	/**
	 * The handle is created on first call and shared by every position view this manager builds.
	 */
	protected ViewInfo getRZRQChiCangView() {
		ViewInfo info = ViewInfo.newViewInfoXML("rzrq_chicang","rzrq_chicang",
				"baseframe_content_jy_right");
		if(rzrqChiCangHandle == null){
			rzrqChiCangHandle = new RZRQChiCangViewHandle();
		}
		info.setHandle(rzrqChiCangHandle);
		return info;
	}
}

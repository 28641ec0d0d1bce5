package com.fennovik.androidpad;

import com.fennovik.androidpad.handle.dxcp.DXCPCXViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPCheDanViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPChengJiaoCXViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPFenEViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPRenGouViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPShenGouViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPShuHuiViewHandle;
import com.fennovik.androidpad.handle.dxcp.DXCPWeiTuoCXViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTCheDanViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTLeftListViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTLeftTopHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTRenGouViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTShenGouViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTShuHuiViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTWeiTuoCXViewHandle;
import com.fennovik.androidpad.handle.jjyywt.JJYYWTXXCXViewHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZCFZCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQCJCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQHYCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQWTCDHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZXRZRQWTCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZYTCCCCXHandle;
import com.fennovik.androidpad.handle.zrt.zrtjr.ZRTJRZYTCZJCXHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

// Builds and registers the view infos for the ZRT JR, JJYYWT and DXCP screens,
// each with its lazily created handle.
public class ViewInfoMgr extends AViewInfoMgr {
	//-----------ZRT JR----------------
	IViewHandle zrtjr_zxrzrqwtcdHandle = null;
	/**
	 * The key carries a "2" suffix. Whatever looks this view up must use exactly this string.
	 */
	protected void initViewZRTJR_ZXRZRQWTCD() {
		// The ZRT JR entries use the ZRT right container, even though every ZRT view passes
		// "baseframe_content_jy_right" as its third argument.
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQWTCDView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_WTCD2", contentRight);
	}
	protected ViewInfo getZRTJR_ZXRZRQWTCDView() {
		// A new ViewInfo is built on every call. Only the handle is cached in a field.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqwtcd",
				"zrtjr_zxrzrqwtcd", "baseframe_content_jy_right");
		// The handle is created on the first call and then reused. Every later call returns a new
		// ViewInfo bound to the same handle, so state kept in the handle carries over between
		// builds of this view. All the getters below follow this pattern.
		if(zrtjr_zxrzrqwtcdHandle==null){
			zrtjr_zxrzrqwtcdHandle = new ZRTJRZXRZRQWTCDHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqwtcdHandle);
		return viewInfo;
	}

	IViewHandle zrtjr_zxrzrqdrwtcxHandle = null;
	protected void initViewZRTJR_ZXRZRQDRWTCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQDRWTCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_DRWTCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZXRZRQDRWTCXView() {
		// The DRWTCX and LSWTCX screens use the same XML names and the same handle class. Each has
		// its own field, so each gets its own handle instance and they share no handle state.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqwtcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqdrwtcxHandle==null){
			zrtjr_zxrzrqdrwtcxHandle = new ZRTJRZXRZRQWTCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqdrwtcxHandle);
		return viewInfo;
	}
	IViewHandle zrtjr_zxrzrqdrcjcxHandle = null;
	protected void initViewZRTJR_ZXRZRQDRCJCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQDRCJCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_DRCJCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZXRZRQDRCJCXView() {
		// The first name is specific to CJCX, but the second argument "zrtjr_zxrzrqwtcx" is the
		// same one the WTCX views pass. Changing it here changes both CJCX screens.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqcjcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqdrcjcxHandle==null){
			zrtjr_zxrzrqdrcjcxHandle = new ZRTJRZXRZRQCJCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqdrcjcxHandle);
		return viewInfo;
	}
	IViewHandle zrtjr_zxrzrqlswtcxHandle = null;
	protected void initViewZRTJR_ZXRZRQLSWTCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQLSWTCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_LSWTCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZXRZRQLSWTCXView() {
		// This matches getZRTJR_ZXRZRQDRWTCXView argument for argument. Only the registration key
		// and the handle field tell the two apart.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqwtcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqlswtcxHandle==null){
			zrtjr_zxrzrqlswtcxHandle = new ZRTJRZXRZRQWTCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqlswtcxHandle);
		return viewInfo;
	}
	IViewHandle zrtjr_zxrzrqlscjcxHandle = null;
	protected void initViewZRTJR_ZXRZRQLSCJCX() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_ZXRZRQLSCJCXView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_LSCJCX", contentRight);
	}
	protected ViewInfo getZRTJR_ZXRZRQLSCJCXView() {
		// Like the DRCJCX view, this passes "zrtjr_zxrzrqwtcx" as its second argument and has a
		// separate handle field. The two screens therefore never share a handle instance.
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("zrtjr_zxrzrqcjcx",
				"zrtjr_zxrzrqwtcx", "baseframe_content_jy_right");
		if(zrtjr_zxrzrqlscjcxHandle==null){
			zrtjr_zxrzrqlscjcxHandle = new ZRTJRZXRZRQCJCXHandle();
		}
		viewInfo.setHandle(zrtjr_zxrzrqlscjcxHandle);
		return viewInfo;
	}
	IViewHandle zrtjr_zcfzcxHandle = null;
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
	
	IViewHandle zrtjr_zxrzrqhycxHandle = null;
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
	
	IViewHandle zrtjr_zytczjcxHandle = null;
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
	IViewHandle zrtjr_zytccccxHandle = null;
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
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_jijini",
				"baseframe_top_left", "base_frame_top_left");
		if(jjyywtLeftTopHandle==null){
			jjyywtLeftTopHandle = new JJYYWTLeftTopHandle();
		}
		viewInfo.setHandle(jjyywtLeftTopHandle);
		return viewInfo;
	}
	/**
	 * Instance fields may be declared below the getter that uses them. This explicit null
	 * initializer runs after the superclass constructor finishes, so a handle assigned while that
	 * constructor is still running would be cleared again here.
	 */
	IViewHandle jjyywtLeftTopHandle = null;
	
	protected ViewInfo getViewContentJJYYWTLeft() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_jj", "listview_jy",
				"base_frame_content_left");
		if(jjyywtListHandle==null){
			jjyywtListHandle = new JJYYWTLeftListViewHandle();
		}
		viewInfo.setHandle(jjyywtListHandle);
		return viewInfo;
	}
	IViewHandle jjyywtListHandle = null;
	/**
	 * Unlike the other init methods, this one builds a whole frame. The top bar has a left and a
	 * right part. The JJ content holds the left list and a right pane that starts with the RenGou
	 * view. Only the outer content container is registered.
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
		// This goes through getJJYYWTRenGouView, so the full frame and the KEY_VIEW_FLAG_JJYYWT_RG
		// entry share the one jjyywtrengouHandle instance.
		jijinViewInfoRight.addChild(getJJYYWTRenGouView());
		
		// The left list is added before the right pane, the same order used for the top bar's left
		// and right parts.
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
	IViewHandle jjyywtrengouHandle=null;
	protected void initViewJJYYWTRenGou() {
		// The standalone JJYYWT entries wrap their view in the JY right container, while the full
		// frame in initViewJJYYWT uses the JJ right container.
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
	IViewHandle jjyywtshengouHandle = null;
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
	IViewHandle jjyywtshuhuiHandle=null;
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
	IViewHandle jjyywtchedanHandle=null;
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
	IViewHandle jjyywtxxcxHandle=null;
	/**
	 * The method name says JJXXChaXun, the key says JJXXCX, and the view comes from
	 * getJJYYWTXXCXView. Keep all three in step when renaming.
	 */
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
	IViewHandle jjyywtwtcxHandle = null;
	protected void initViewJJYYWTWeiTuoChaXun() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getJJYYWTWTCXView());
		putViewInfo("KEY_VIEW_FLAG_JJYYWT_WTCX", contentRight);
	}
	
	//---------DXCP--------------
	protected void initViewDXCPRenGou() {
		// DXCP entries use the same JY right container as the standalone JJYYWT entries, and each
		// has its own cached handle.
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPRenGouView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_RG", contentRight);
	}
	
	protected ViewInfo getDXCPRenGouView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_rengou", "dxcp_rengou",
				"baseframe_content_jy_right");
		if(dxcprengouHandle==null){
			dxcprengouHandle = new DXCPRenGouViewHandle();
		}
		viewInfo.setHandle(dxcprengouHandle);
		return viewInfo;
	}
	IViewHandle dxcprengouHandle = null;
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
	IViewHandle dxcpshengouHandle = null;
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
	IViewHandle dxcpshuhuiHandle = null;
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
	IViewHandle dxcpchedanHandle = null;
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

	IViewHandle dxcpfeneHandle = null;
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
	IViewHandle dxcpcxHandle = null;
	protected void initViewDXCPWeiTuoCX() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPWTCXView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_WTCX", contentRight);
	}
	protected ViewInfo getDXCPWTCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_weituocx", "dxcp_weituocx",
				"baseframe_content_jy_right");
		if(dxcpwtcxHandle==null){
			dxcpwtcxHandle = new DXCPWeiTuoCXViewHandle();
		}
		viewInfo.setHandle(dxcpwtcxHandle);
		return viewInfo;
	}
	IViewHandle dxcpwtcxHandle = null;
	protected void initViewDXCPChengJiaoCX() {
		ViewInfo contentRight = getViewContentJYRight();
		contentRight.addChild(getDXCPCJCXView());
		putViewInfo("KEY_VIEW_FLAG_DXCP_CJCX", contentRight);
	}
	protected ViewInfo getDXCPCJCXView() {
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("dxcp_chengjiaocx", "dxcp_chengjiaocx",
				"baseframe_content_jy_right");
		if(dxcpcjcxHandle==null){
			dxcpcjcxHandle = new DXCPChengJiaoCXViewHandle();
		}
		viewInfo.setHandle(dxcpcjcxHandle);
		return viewInfo;
	}
	IViewHandle dxcpcjcxHandle = null;

}

package com.fennovik.androidpad;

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
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * Builds the ZRT view trees and registers each under a string key with putViewInfo. Every getter
 * returns a new ViewInfo, but the handle in it is created once per field and then reused. So every
 * ViewInfo from one getter shares the same handle object and whatever state that handle keeps.
 */
public class ViewInfoMgr extends AViewInfoMgr {
    
    /**
     * Assembles the full ZRTJR frame: a top bar with a left and a right part, plus a body that
     * holds the ZRTJR list and a right pane. The whole frame is registered as one entry, so later
     * changes to these children show up under that key.
     */
    protected void initViewZRTJR(){
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getZRTLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);
        
        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo jijinViewInfo = getViewContentZRT();
        contentViewInfo.addChild(jijinViewInfo);
        // The body is added before the top bar. Keep this order unless the base class is known not
        // to depend on child order.
        contentViewInfo.addChild(topViewInfo);
        ViewInfo contentRight = getViewContentZRTRight();
        // Here the right pane holds only the empty view. The function panes are registered
        // separately, each with a right pane of its own.
        contentRight.addChild(getJYEmptyView());
        jijinViewInfo.addChild(getViewContentZRTJRLeft());
        jijinViewInfo.addChild(contentRight);
        putViewInfo("KEY_VIEW_FLAG_ZRTJR", contentViewInfo);
        
    }
    IViewHandle zrtLeftTopHandle = null;
    /**
     * The first call creates the ZRTLeftTopHandle, and later calls reuse it. Each frame built by
     * initViewZRTJR gets a new top-left ViewInfo but the same handle.
     */
    protected ViewInfo getZRTLeftTop(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zrt", "baseframe_top_left", "base_frame_top_left");
        if(zrtLeftTopHandle == null){
            zrtLeftTopHandle = new ZRTLeftTopHandle();
        }
        viewInfo.setHandle(zrtLeftTopHandle);
        return viewInfo;
    }
    IViewHandle zrtcjListHandle = null;
    /**
     * This follows the same lazy pattern as the ZRTJR list. Its handle field is separate from
     * zrtjrListHandle, so the two lists never share a handle.
     */
    protected ViewInfo getViewContentZRTCJLeft(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_zrtcj", "listview_jy", "base_frame_content_left");
        if(zrtcjListHandle == null){
            zrtcjListHandle = new ZRTCJLeftListViewHandle();
        }
        viewInfo.setHandle(zrtcjListHandle);
        return viewInfo;
    }
    IViewHandle zrtjrListHandle = null;
    /**
     * This is the ZRTJR left list, added to the body in initViewZRTJR. Its handle is created once
     * and shared by every frame built there.
     */
    protected ViewInfo getViewContentZRTJRLeft(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_zrtjr", "listview_jy", "base_frame_content_left");
        if(zrtjrListHandle == null){
            zrtjrListHandle = new ZRTJRLeftListViewHandle();
        }
        viewInfo.setHandle(zrtjrListHandle);
        return viewInfo;
    }
    /**
     * This has no handle and is built fresh on each call, like the right pane.
     */
    protected ViewInfo getViewContentZRT(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_zrt", "baseframe_content_jy", "base_frame_content_all");
        return viewInfo;        
    }
    /**
     * This has no handle and builds a new ViewInfo on every call. Each initView method therefore
     * gets its own right pane, and registering one key never changes the tree stored under
     * another.
     */
    protected ViewInfo getViewContentZRTRight(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_zrt_right", "baseframe_content_jy_right", "base_frame_content_right");
        return viewInfo;        
    }
    
    IViewHandle zrtcj_zqfydcjHandle = null;
    protected ViewInfo getZRTCJ_ZQFYDCJView(){
        // All function views use "baseframe_content_jy_right" as the third argument. Their first
        // two arguments are the same function name.
        ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_zqfydcj", "zrtcj_zqfydcj", "baseframe_content_jy_right");
        
        if(zrtcj_zqfydcjHandle == null){
            zrtcj_zqfydcjHandle = new ZRTCJZQFYDCJHandle();
        }
        info.setHandle(zrtcj_zqfydcjHandle);
        
        return info;
    }
 
    /**
     * Each ZRTCJ initView method follows one pattern: a fresh right pane, one function view as its
     * child, and a put under that function's key. Putting the same key twice is up to putViewInfo
     * in the base class.
     */
    protected void initViewZRTCJ_ZQFYDCJ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTCJ_ZQFYDCJView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_ZQFYDCJ", contentRight);
    }          
    IViewHandle zrtcj_zqcjtyzqHandle = null;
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
    
    /**=====================撤单==================*/
    IViewHandle zrtcj_cjsqcdHandle = null;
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
    
    /**----委托查询-----*/
    IViewHandle zrtcj_cjwtcxHandle = null;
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
    
    protected void initViewZRTCJ_LSCJWTCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        // This uses the same getter as initViewZRTCJ_CJWTCX, so both keys get the same layout and
        // the same ZRTCJWeiTuoHandle instance. Only the registered key tells the two apart.
        contentRight.addChild(getZRTCJ_CJWTCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_LSCJWTCX", contentRight);
    }
    
    IViewHandle zrtcj_cjhycxHandle = null;
    protected ViewInfo getZRTCJ_CJHYCXView(){
    	 ViewInfo info = ViewInfo.newViewInfoXML("zrtcj_cjheyue", "zrtcj_cjheyue", "baseframe_content_jy_right");
    	 if(zrtcj_cjhycxHandle == null){
             zrtcj_cjhycxHandle = new ZRTCJHeYueHandle();
         }
         info.setHandle(zrtcj_cjhycxHandle);
         return info;
    }
    IViewHandle zrtcj_cjhycxnewHandle = null;
    /**
     * This is the second contract-query pane. It has its own layout names and a separate
     * ZRTCJHeYueNewHandle, so it shares no handle with getZRTCJ_CJHYCXView.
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
    
     
    IViewHandle zrtcj_tqshHandle = null;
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
    
     
     
    protected void initViewZRTCJ_LSCJHYCX(){
        ViewInfo contentRight = getViewContentZRTRight();
        // This reuses the CJHYCX getter, so this key and "KEY_VIEW_FLAG_ZRTCJ_CJHYCX" share one
        // ZRTCJHeYueHandle instance.
        contentRight.addChild(getZRTCJ_CJHYCXView());
        putViewInfo("KEY_VIEW_FLAG_ZRTCJ_LSCJHYCX", contentRight);
    }
    
    IViewHandle zrtcj_cjqxflcxHandle = null;
    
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
    
    /**
     * Each ZRTJR initView method follows the ZRTCJ pattern: a fresh right pane, one function view,
     * and one key.
     */
    protected void initViewZRTJR_YDRZJRSQ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDRZJRSQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDRZJRSQ",contentRight);        
    }
    
    IViewHandle zrtjr_ydrzjrsqHandle = null;   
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
    IViewHandle zrtjr_ydrqjrsqHandle = null;   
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
    IViewHandle zrtjr_ydzqsqHandle = null;   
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
    IViewHandle zrtjr_ydtqghHandle = null;   
    protected ViewInfo getZRTJR_YDTQGHView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydtqgh", "zrtjr_ydtqgh", "baseframe_content_jy_right");
        if(zrtjr_ydtqghHandle == null){
            zrtjr_ydtqghHandle = new ZRTJRYDTQGHHandle();
        }
        info.setHandle(zrtjr_ydtqghHandle);
        return info;
    }
    
    protected void initViewZRTJR_YDJRWTCD(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDJRWTCDView());
        // This registers under "KEY_VIEW_FLAG_ZRTJR_WTCD", not a key built from the method name.
        // Lookups for this pane must use exactly this string.
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_WTCD",contentRight);        
    }     
    IViewHandle zrtjr_ydjrwtcdHandle = null;   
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

	IViewHandle zrtjr_yddrwtcxHandle = null;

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
    IViewHandle zrtjr_ydhycxHandle = null;   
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
    
    IViewHandle zrtjr_ydrzmrHandle = null;  
    protected ViewInfo getZRTJR_YDRZMRView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydrzmr", "zrtjr_ydrzmr", "baseframe_content_jy_right");
        if(zrtjr_ydrzmrHandle == null){
            // The handle field is named for YDRZMR, but it holds a ZRTJRYDRZMRMCHandle. That
            // handle serves every pane built from this getter.
            zrtjr_ydrzmrHandle = new ZRTJRYDRZMRMCHandle();
        }
        info.setHandle(zrtjr_ydrzmrHandle);
        // Unlike the other ZRTJR panes, this one gets two base-class children besides its handle.
        // Every key built from this getter carries them, including YDRQMC.
        info.addChild(getViewJYWuDang());    
        info.addChild(getViewJYFenShi());
        return info;
    }
    
    protected void initViewZRTJR_YDRQMC(){
        ViewInfo contentRight = getViewContentZRTRight();
        // This reuses the YDRZMR getter, so this key also gets ZRTJRYDRZMRMCHandle and the two
        // extra children that getter attaches.
        contentRight.addChild(getZRTJR_YDRZMRView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDRQMC",contentRight);        
    }
    protected void initViewZRTJR_YDMQHQ(){
        ViewInfo contentRight = getViewContentZRTRight();
        contentRight.addChild(getZRTJR_YDMQHQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDMQHQ",contentRight);        
    }     
    IViewHandle zrtjr_ydmqhqHandle = null;  
    protected ViewInfo getZRTJR_YDMQHQView(){
        ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydmqhq", "zrtjr_ydmqhq", "baseframe_content_jy_right");
        if(zrtjr_ydmqhqHandle == null){
        	// The field is named for MQHQ, but the handle type is ZRTJRYDMQMQHandle. All panes
        	// from this getter share it.
        	zrtjr_ydmqhqHandle = new ZRTJRYDMQMQHandle();
        }
        info.setHandle(zrtjr_ydmqhqHandle);
        // This adds the same two base-class children as the YDRZMR pane. Any key built from this
        // getter, including YDMQHK, carries them.
        info.addChild(getViewJYWuDang());    
        info.addChild(getViewJYFenShi());
        return info;
    }
    
    protected void initViewZRTJR_YDMQHK(){
        ViewInfo contentRight = getViewContentZRTRight();
        // This reuses the YDMQHQ getter, so this key shares ZRTJRYDMQMQHandle with
        // "KEY_VIEW_FLAG_ZRTJR_YDMQHQ".
        contentRight.addChild(getZRTJR_YDMQHQView());
        putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDMQHK",contentRight);        
    }
    
    protected void initViewZRTJR_YDZJHK() {
		ViewInfo contentRight = getViewContentZRTRight();
		contentRight.addChild(getZRTJR_YDZJHKView());
		putViewInfo("KEY_VIEW_FLAG_ZRTJR_YDZJHK", contentRight);
	}

	IViewHandle zrtjr_ydzjhkHandle = null;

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

	IViewHandle zrtjr_ydzjhqHandle = null;

	protected ViewInfo getZRTJR_YDZJHQView() {
		ViewInfo info = ViewInfo.newViewInfoXML("zrtjr_ydzjhq", "zrtjr_ydzjhq", "baseframe_content_jy_right");
		if (zrtjr_ydzjhqHandle == null) {
			zrtjr_ydzjhqHandle = new ZRTJRYDZJHQHandle();
		}
		info.setHandle(zrtjr_ydzjhqHandle);
		return info;
	}
    
}

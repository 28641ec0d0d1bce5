package com.fennovik.androidpad;

import com.fennovik.androidpad.handle.AppFirstViewHandle;
import com.fennovik.androidpad.handle.hq.BanKuaiSubTopHandle;
import com.fennovik.androidpad.handle.hq.BanKuaiTopHandle;
import com.fennovik.androidpad.handle.hq.GangGuTopHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentF10Handle;
import com.fennovik.androidpad.handle.hq.HQRightContentKXianHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentMingXiHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentPanKouHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentTopHandle;
import com.fennovik.androidpad.handle.hq.PaimingTopHandle;
import com.fennovik.androidpad.handle.hq.PaoMaDengLeftHandle;
import com.fennovik.androidpad.handle.hq.PaoMaDengRightHandle;
import com.fennovik.androidpad.handle.hq.QiHuoTopHandle;
import com.fennovik.androidpad.handle.hq.QuanQiuZhiShuTopHandle;
import com.fennovik.androidpad.handle.hq.TopLeftHandle;
import com.fennovik.androidpad.handle.hq.WaiHuiTopHandle;
import com.fennovik.androidpad.handle.hq.ZhiShuTopHandle;
import com.fennovik.androidpad.handle.hq.ZongHePaimingTopHandle;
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
import com.fennovik.androidpad.handle.jy.JYLeftListViewHandle;
import com.fennovik.androidpad.handle.jy.JYLeftTopHandle;
import com.fennovik.androidpad.handle.jy.JYPeiHaoZhongQianHandle;
import com.fennovik.androidpad.handle.jy.JYQZXQHandle;
import com.fennovik.androidpad.handle.jy.JYUpdatePasswordHandle;
import com.fennovik.androidpad.handle.jy.JYWeiTuoHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZBankToZhengQuanHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZBankYuEHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZhengQuanToBankHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZhuanZhangQueryHandle;
import com.fennovik.androidpad.handle.jy.JYZiJinLiuShuiHandle;
import com.fennovik.androidpad.view.FenShiView;
import com.fennovik.androidpad.view.JYFenShiView;
import com.fennovik.androidpad.view.KXianView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

// Cached handle fields and the factory methods that build the ViewInfo objects for the top bars,
// quote pages, marquees and trading screens.
public class ViewInfoMgr extends AViewInfoMgr {
	
	/**
	 * These handles stay null until their factory runs once. They are then kept for the lifetime
	 * of this manager, so any state in them outlives each ViewInfo built around them.
	 */
	IViewHandle zhishuHandle = null;
    IViewHandle quanqiuzhishuHandle = null;
    IViewHandle waihuiHandle = null;
    IViewHandle bankuaiHandle = null;
    IViewHandle bankuaiSubHandle = null;
    
    /**
     * The TopLeft, Paiming, QiHuo, GangGu and ZongHe bars build a new handle on every call, so no
     * handle state carries over between calls.
     */
    protected ViewInfo getViewTopLeft() {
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
     * This bar has its own id but reuses the "baseframe_top_paiming" layout of getViewTopPaiming
     * with a different handle.
     */
    protected ViewInfo getViewTopZongHe() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zonghe", "baseframe_top_paiming", "base_frame_top_left", true);
        IViewHandle handle = new ZongHePaimingTopHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * The index, global index and forex top bars all use id "baseframe_top_zhishu" and layout
     * "baseframe_top_left", and only the handle tells them apart. Changing the id or layout here
     * without changing the other two makes them differ.
     */
    protected ViewInfo getViewTopZhiShu() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_zhishu", "baseframe_top_left", "base_frame_top_left", true);
        // Each call returns a new ViewInfo but, after the first, the same ZhiShuTopHandle.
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

    /**
     * Marquee handles are cached the same way as the top-bar handles above.
     */
    IViewHandle marqueeLeftHandle = null;
    IViewHandle marqueeRightHandle = null;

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
     * Only the menu is stored through putViewInfo under "KEY_VIEW_FLAG_MENU". Later calls return
     * that stored ViewInfo with its original handle. Every other factory here returns a new
     * ViewInfo per call.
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
			this.putViewInfo("KEY_VIEW_FLAG_MENU", menuView);
		}
		return menuView;
	}
    
    
    
    
//    右侧界面定义位置
 
 
    public ViewInfo getViewContentHQRightTop() {
        @SuppressWarnings("unused")
		ViewInfo viewInfo = null;

       
        // Built with a new HQRightContentTopHandle each call; nothing here is cached.
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_top", "baseframe_content_hq_right_top", "base_frame_content_right_top");
        IViewHandle handle = new HQRightContentTopHandle();
        viewInfo.setHandle(handle);
      
        return viewInfo;
    }
    
 
    
    /**
     * This container has no handle of its own. The chart child is added first, then PanKou. The
     * chart view is shared through getFenShiViewInfo, while the PanKou handle is new on each call.
     */
    public ViewInfo getViewContentHQFenShiInfo() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_fenshi", "baseframe_content_hq_right_fenshi", "baseframe_content_hq_right_fenshi_layout");
        viewInfo.addChild(getFenShiViewInfo());
        viewInfo.addChild(getViewContentHQRightPanKou());
        
        return viewInfo;
    }
    
    /**
     * The K-line child is the shared KXianView, but this container's own handle is created anew on
     * each call.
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
     * Because this method is static, it cannot reach the cached instance fields. Each call creates
     * a fresh handle.
     */
    public static ViewInfo getViewContentHQMingXiInfo() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_mingxi", "baseframe_content_hq_right_mingxi", "baseframe_content_hq_right_mingxi_layout");
        IViewHandle handle = new HQRightContentMingXiHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }
    
    /**
     * Static like getViewContentHQMingXiInfo, so a fresh handle is made on every call.
     */
    public static ViewInfo getViewContentHQF10Info() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_right_f10", "baseframe_content_hq_right_f10", "baseframe_content_hq_right_f10_layout");
        IViewHandle handle = new HQRightContentF10Handle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }
    
    IViewHandle fenShiView = null;
    IViewHandle kxianView = null;
    
    /**
     * The FenShiView itself is the handle. The same instance is attached to every ViewInfo this
     * method returns, and getViewContentHQFenShiInfo reaches it through here, so all quote pages
     * built from this manager share one chart.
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
     * This method is public and returns a new PanKou handle per call, so every quote page gets its
     * own instance.
     */
    public ViewInfo getViewContentHQRightPanKou() {
        ViewInfo viewInfo = null;
        viewInfo = ViewInfo.newViewInfoXML("baseframe_content_hq_pankou", "baseframe_content_hq_pankou", "baseframe_content_hq_pankou");
        IViewHandle handle = new HQRightContentPanKouHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    
    /**
     * As with getFenShiViewInfo, one KXianView instance is attached to every ViewInfo returned
     * here.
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
     * No handle is set, so this ViewInfo serves only as a container.
     */
    protected ViewInfo getViewContentJYRight(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_content_jy_right", "baseframe_content_jy_right", "base_frame_content_right");  
		return viewInfo;    	
    }
    
    protected ViewInfo getJiaoYiLeftTop(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_jiaoyi", "baseframe_top_left", "base_frame_top_left");
        if(jyLeftTopHandle == null ){
        	jyLeftTopHandle = new JYLeftTopHandle();
        }
        viewInfo.setHandle(jyLeftTopHandle);
        return viewInfo;
    }    
    
    protected ViewInfo getViewContentJiaoYiLeft(){
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("listview_jy", "listview_jy", "base_frame_content_left");
        if(jyListHandle == null ){
        	jyListHandle = new JYLeftListViewHandle();
        }
        viewInfo.setHandle(jyListHandle);
        return viewInfo;
    }
    
    /**
     * Trading handles, each created lazily by its getter. Because every getter checks for null
     * first, a subclass that assigns weituoHandle or chengjiaoHandle before the first call keeps
     * its own instance.
     */
    IViewHandle jyLeftTopHandle = null;
    IViewHandle jyListHandle = null;
    IViewHandle chicangHandle = null;
    IViewHandle buysaleHandle = null;
    IViewHandle chedanHandle = null;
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
    
    protected ViewInfo getChiCangView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_chicang", "jy_chicang", "baseframe_content_jy_right");
		if(chicangHandle == null ){
			chicangHandle = new JYChiCangViewHandle();
		}
		info.setHandle(chicangHandle);
		return info;
    }
    /**
     * Only the buy/sale handle is cached. Both children are rebuilt on each call: the WuDang child
     * gets a new handle and the chart a new JYFenShiView. The WuDang child is added first, then
     * the chart.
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
     * A new JYBuySaleWuDangHandle is made on each call, including each time getBuySaleView runs.
     */
    public ViewInfo getViewJYWuDang(){
		ViewInfo viewInfo = ViewInfo.newViewInfoXML("jy_wudang", "jy_normal_wudang_layout", "jy_wudang_layout");
		IViewHandle handle = new JYBuySaleWuDangHandle();
		viewInfo.setHandle(handle);
		return viewInfo;
    }
    
    public ViewInfo getViewJYFenShi() {
    	    ViewInfo info = ViewInfo.newViewInfoView("jy_fenshi", "jy_fenshi_layout");

    	    // This local shadows the fenShiView field. A new JYFenShiView is built on every call,
    	    // so unlike getFenShiViewInfo the trading chart is never shared between ViewInfos.
    	    IViewHandle fenShiView = new JYFenShiView();
    	    
    	    info.setHandle(fenShiView);
    	
    	    return info;
    	
        }
    
    
    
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
     * The SG and SH screens share layout "jy_etf_sgsh" and the handle class. Each keeps its own
     * field, so the two screens hold separate ETFSgShViewHandle instances and their state does not
     * mix.
     */
    protected ViewInfo getETFSGView(){
		ViewInfo info = ViewInfo.newViewInfoXML("jy_etf_sg", "jy_etf_sgsh", "baseframe_content_jy_right");
		if(etfsgHandle == null ){
			etfsgHandle = new ETFSgShViewHandle();
		}
		info.setHandle(etfsgHandle);
		return info;
    }  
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
    
    
}

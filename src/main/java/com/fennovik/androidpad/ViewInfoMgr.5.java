package com.fennovik.androidpad;

import android.text.TextUtils;
import com.fennovik.androidpad.handle.BaseFrameContentHandle;
import com.fennovik.androidpad.handle.BaseFrameContentIACTHandle;
import com.fennovik.androidpad.handle.BaseFrameRootViewHandle;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.handle.baseframe.BaseFrameTopRightViewHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQRightHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentInfoHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentInfoZZHandle;
import com.fennovik.androidpad.handle.hq.BaseFrameContentRightMenuHandle;
import com.fennovik.androidpad.handle.hq.DGTLTopHandle;
import com.fennovik.androidpad.handle.hq.DGTLTopRightViewHandle;
import com.fennovik.androidpad.handle.hq.GGWebViewHandle;
import com.fennovik.androidpad.handle.hq.HQBanKuaiHandle;
import com.fennovik.androidpad.handle.hq.HQBanKuaiSubHandle;
import com.fennovik.androidpad.handle.hq.HQGangGuHandle;
import com.fennovik.androidpad.handle.hq.HQPaimingHandle;
import com.fennovik.androidpad.handle.hq.HQQihuoHandle;
import com.fennovik.androidpad.handle.hq.HQQuanQiuZhiShuHandle;
import com.fennovik.androidpad.handle.hq.HQWaiHuiHandle;
import com.fennovik.androidpad.handle.hq.HQZhiShuHandle;
import com.fennovik.androidpad.handle.hq.HQZixuanHandle;
import com.fennovik.androidpad.handle.hq.HQZongHePaiMingHandle;
import com.fennovik.androidpad.handle.hq.HQZuixinliulanHandle;
import com.fennovik.androidpad.handle.hq.TZZBHViewHandle;
import com.fennovik.androidpad.handle.hq.WebViewHandle;
import com.fennovik.androidpad.handle.hq.ZixuanEditHandle;
import com.fennovik.androidpad.handle.hq.ZixuanTopHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * Builds the ViewInfo trees for the pad frame. The init methods assemble a tree and register it
 * under a string key with putViewInfo; the get methods return one node, sometimes with children
 * already attached.
 */
public class ViewInfoMgr extends AViewInfoMgr {


    /**
     * Handles kept in fields are created lazily by their getter and then shared by every ViewInfo
     * that getter returns, so any state they hold survives rebuilds. Getters that use a local
     * variable instead make a new handle on every call.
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

    protected void initViewYDGHYQHYCX() {
        // YQHYCX and CWJSHYCX build identical trees with getYDGHHYCXView and differ only in the
        // key they register.
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getYDGHHYCXView();
        // Each call builds new ViewInfo objects, so each registered key owns its own tree rather
        // than sharing one.
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_YQHYCX", viewInfo);
    }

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
        ViewInfo viewInfo = getViewContentJYRight();
        // The six BJZR buy and sell init methods build their trees the same way with
        // getBJZRBUYSALEView. They differ only in the key passed to putViewInfo.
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


    protected void initViewBJZRCJMR() {
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo subViewInfo = getBJZRBUYSALEView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMR", viewInfo);
    }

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
        ViewInfo viewInfo = getViewContentJYRight();
        // Unlike the buy and sell entries, the intent list uses getBJZRYiXiangDanView.
        ViewInfo subViewInfo = getBJZRYiXiangDanView();
        viewInfo.addChild(subViewInfo);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXD", viewInfo);
    }


    /**
     * 质押式回购-质押入库
     */
    protected void initViewZQHGZYRK() {
        ViewInfo viewInfo = getViewContentJYRight();
        // ZYRK and ZYCK both use getZQHGZYRCKView; only the registered key differs.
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

    protected void initViewZQHGBZQHZCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        // BZQHZCX and WDQHGCX register under "KEY_VIEW_FLAG_ZQHG_" keys, without the RIGHT_FRAME
        // part, though they also sit in the trade right frame.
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
        ViewInfo topViewInfo = getViewBaseFrameTop();
        ViewInfo topLeftViewInfo = getSystemSetLeftTop();
        ViewInfo topRightViewInfo = getViewTopRight();
        topViewInfo.addChild(topLeftViewInfo);
        topViewInfo.addChild(topRightViewInfo);

        ViewInfo contentViewInfo = getViewBaseFrameContent();
        ViewInfo systemSetViewInfo = getViewContentSystemSet();
        contentViewInfo.addChild(systemSetViewInfo);

        // The top bar is attached to the content view after the settings body. contentViewInfo,
        // not topViewInfo, is the root registered under "KEY_VIEW_FLAG_SETTING".
        contentViewInfo.addChild(topViewInfo);
        ViewInfo contentSystemRightViewInfo = getViewContentSystemSetRight();
        ViewInfo systemRightTopViewInfo = getKeFuReXianView();
        contentSystemRightViewInfo.addChild(systemRightTopViewInfo);

        ViewInfo contentSystemLeftViewInfo = getViewContentSystemSetLeft();

        // The left pane is added before the right pane. Only the right pane gets a child here, the
        // view from getKeFuReXianView.
        systemSetViewInfo.addChild(contentSystemLeftViewInfo);
        systemSetViewInfo.addChild(contentSystemRightViewInfo);
        putViewInfo("KEY_VIEW_FLAG_SETTING", contentViewInfo);

    }

    protected void initViewBjhgMr() {
        // Each BJHG init method wraps one sub view in a new trade right frame and registers it
        // under a "KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_" key.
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
        ViewInfo viewInfo = getViewContentJYRight();
        ViewInfo bjhgXXCX = getBjhgDYZYWCXView();
        viewInfo.addChild(bjhgXXCX);
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_DYZYWCX", viewInfo);
    }

    /**
     * 基本框架(baseframe)
     */
    protected ViewInfo getViewBaseFrame() {
        // The only handle this root node gets is the cached one set below.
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
        viewInfo.setHandle(handle);

        return viewInfo;
    }

    /**
     * 头部（top）
     */
    protected ViewInfo getViewBaseFrameTop() {
        // <top-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("baseframe_top_all", "baseframe_top_all", "base_frame_top");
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
        viewInfo.setHandle(handle);
        // 不被 back 刷新
        viewInfo.setNeedReloadView(false);

        // 子view
        // messageview的子View
        ViewInfo viewMessageBox = getMessageBoxView();
        // Children are added in this order: message box, banner, getYuJingSetView, then
        // getUserRegLoginView.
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
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "HqZixuanList", "listview_hq", "base_frame_content_left");
        // handle starts as null, so this branch always runs and each call gets a fresh
        // HQZixuanHandle. Nothing carries over between calls, unlike the field-backed getters.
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
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "HqHistoryList", "listview_hq", "base_frame_content_left");
        // Always true, as in getViewContentZixuanLeft: each call gets a new HQZuixinliulanHandle.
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
        // A new BaseFrameContentHQHandle is made on each call; nothing is cached.
        IViewHandle handle = new BaseFrameContentHQHandle();
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    /**
     * 行情右侧菜单
     */
    public ViewInfo getRightMenuHqView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_right_menu_hq",
                "baseframe_right_menu_hq",
                "base_frame_content_right_menu");
        // Cached on first use. Every right-menu view from this public getter shares one
        // BaseFrameContentRightMenuHandle.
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
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_jy", "baseframe_content_jy", "base_frame_content_all");
        // No handle is set; the node only names the id, layout and container.
        return viewInfo;
    }

    /**
     * 系统设置
     */
    protected ViewInfo getViewContentSystemSet() {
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
        // TextUtils.equals returns false when the "info_type" string is null, so a missing value
        // falls into the else branch and gets the default info layout. Both branches keep the view
        // id "baseframe_content_info"; only the layout and the handle change.
        if (TextUtils.equals(Res.getString("info_type"), "ZZ")) {
            viewInfo = ViewInfo.newViewInfoXML(
                    "baseframe_content_info", "baseframe_content_info_zazhi", "base_frame_content_all");
            // infoHandle is replaced on every call, so the field only refers to the handle of the
            // most recently built info view.
            infoHandle = new BaseFrameContentInfoZZHandle();
        } else {
            viewInfo = ViewInfo.newViewInfoXML(
                    "baseframe_content_info", "baseframe_content_info", "base_frame_content_all");
            infoHandle = new BaseFrameContentInfoHandle();
        }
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
            // Cached, so all views from getViewZongHePaiMing share one HQZongHePaiMingHandle.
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
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "HQHandle", "listview_hq", "base_frame_content_left");
        // Always true: each call gets a new HQPaimingHandle.
        IViewHandle handle = null;
        if (null == handle) {
            handle = new HQPaimingHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    protected ViewInfo getViewContentZhiShuLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "ZhiShuHandle", "listview_hq", "base_frame_content_left");
        // The index, global index, forex and both BanKuai left lists each cache their own handle
        // in a field. All of them use the listview_hq layout in base_frame_content_left.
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

    protected ViewInfo getViewContentQHLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "QHListHandle", "listview_hq", "base_frame_content_left");
        // Always true: each call gets a new HQQihuoHandle.
        IViewHandle handle = null;
        if (null == handle) {
            handle = new HQQihuoHandle();
        }
        viewInfo.setHandle(handle);
        return viewInfo;
    }

    protected ViewInfo getViewContentGGLeft() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "GGListHandle", "listview_hq", "base_frame_content_left");
        // Always true: each call gets a new HQGangGuHandle.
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
        // Always true: each call gets a new ZixuanEditHandle.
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
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_content_hq_right", "baseframe_content_hq_right", "base_frame_content_right");
        // 处理器
        IViewHandle handle = new BaseFrameContentHQRightHandle();
        // A new handle and a new set of child views are built on every call.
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
        ViewInfo dialogRootViewInfo = ViewInfo.newViewInfoXML(
                "dialogRootViewInfo", "dialog_template", "");
        // No handle and no children; callers attach their own.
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
        viewInfo.setHandle(handle);

        return viewInfo;
    }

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
        viewInfo.setHandle(handle);

        return viewInfo;
    }

    protected ViewInfo getViewTopRightDGTL() {
        // <top-all>
        ViewInfo viewInfo = ViewInfo.newViewInfoXML(
                "baseframe_top_right", "baseframe_top_right", "base_frame_top_right");
        // 处理器
        IViewHandle handle = new DGTLTopRightViewHandle();
        viewInfo.setHandle(handle);

        return viewInfo;
    }

}

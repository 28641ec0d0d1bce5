package com.fennovik.androidpad;

import com.fennovik.androidpad.handle.jy.BJZRBuySaleHandle;
import com.fennovik.androidpad.handle.jy.BJZRYiXiangDanHandle;
import com.fennovik.androidpad.handle.jy.YDGHBDZQXXCXHandle;
import com.fennovik.androidpad.handle.jy.YDGHHYCXHandle;
import com.fennovik.androidpad.handle.jy.YDGHPZXXCXHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQBuySaleHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQBuySaleQuanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQCheDanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQChengJiaoChaXunHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQDBPHuaZhuanHandle;
import com.fennovik.androidpad.handle.rzrq.RZRQHeYueChaXunHandle;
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
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

/*
 * Handle fields and view builders for margin trading (RZRQ) and related screens,
 * plus the methods that attach those views to the right-hand content area.
 */
public class ViewInfoMgr extends AViewInfoMgr {
    /**
     * Builds a new ViewInfo on each call but reuses one handle. The four flags DBPMR, DBPMC, RZMR
     * and RQMC all come through here, so they share rzrqBuySaleHandle, and any state the handle
     * keeps is shared across all four.
     */
    protected ViewInfo getRZRQBuySaleView() {
        ViewInfo viewInfo = ViewInfo.newViewInfoXML("rzrq_buy_sale", "rzrq_buy_sale", "baseframe_content_jy_right");
        if (rzrqBuySaleHandle == null) {
            rzrqBuySaleHandle = new RZRQBuySaleHandle();
        }
        // The handle is set before the children are added. Each call adds its own two child
        // ViewInfos, so this view has exactly two children, in this order.
        viewInfo.setHandle(rzrqBuySaleHandle);
        viewInfo.addChild(getViewJYWuDang());
        viewInfo.addChild(getViewJYFenShi());
        return viewInfo;
    }

    /**
     * Shared by the MQHQ and MQHK flags through one rzrqBuySaleQuanHandle. Like
     * getRZRQBuySaleView, it adds the WuDang child and then the FenShi child.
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
     * The first argument ("rzrq_zjhk") and the second ("rzrq_zhijiehuankuan") differ here.
     * Builders that pass the same string twice are not a pattern to rely on.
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

    /**
     * One RZRQYZZZHandle instance serves the three flags YHZZQ, ZQZYH and YHYE.
     */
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
     * Backs both DRWT and LSWT, so both flags share rzrqwtcxHandle.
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
     * The second argument is "rzrq_weituo", the same as in getRZRQWTCXView. Only the first
     * argument and the handle class differ between the two. Changing that value in one builder
     * does not change it in the other.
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
     * One RZRQQYBDDBPChaXunHandle instance serves the three flags RQQYCX, BDZQCX and DBPZQCX, so
     * whatever tells those queries apart cannot be a separate handle.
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
     * The second argument is "jy_update_password", not an "rzrq_" name, while the handle is the
     * margin-specific RZRQUpdatePasswordHandle.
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
     * This view and its single YDGHHYCXHandle are registered under two keys, YDGH_DGHHYCX and
     * YDGH_GHHYCX.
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
     * Same shape as the margin buy/sale view: one lazily created handle plus the WuDang and FenShi
     * children, added in that order.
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
     * Every initView method below follows the same three steps: take the right-hand content
     * container, add one screen as its child, then register the result under a flag key. A screen
     * is only reachable by its key once putViewInfo has run.
     */
    protected void initViewRZRQChiCangChaXun() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQChiCangView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_CCCX", viewInfo);
    }

    /**
     * The buy, sell, financing-buy and short-sell flags (DBPMR, DBPMC, RZMR, RQMC) each get a
     * separate container tree, but all of them share the same buy/sale handle.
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
     * MQHQ and MQHK both use the buy/sale-quan screen. The two keys differ only in their last
     * letter.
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

    /**
     * The key is WTCD, not a name derived from CheDan.
     */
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
     * The key is YHZZQ even though the method says YHZZZ. Bank-to-securities, securities-to-bank
     * and bank balance (the next two methods) all register the same YZZZ screen.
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
     * Order queries for the current day (DRWT) and for history (LSWT) share one view builder and
     * one handle.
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
     * Trade queries for the current day (DRCJ) and for history (LSCJ) share one view builder and
     * one handle.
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
     * RQQYCX, BDZQCX and DBPZQCX all show the getRZRQCXView screen.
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
     * The key spells ZDYHYSXCH, matching the builder, not this method's name (ZDYHESXCH). The key
     * string, not the method name, is what is registered.
     */
    protected void initViewRZRQZDYHESXCH() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQZDYHYSXCHView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_ZDYHYSXCH", viewInfo);
    }

    /**
     * Registered under XGMM, not under a key that contains "UpdatePassword".
     */
    protected void initViewRZRQUpdatePassword() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getRZRQUpdatePasswordView());
        putViewInfo("KEY_VIEW_FLAG_RZRQ_XGMM", viewInfo);
    }

    /**
     * YDGH keys carry the RIGHT_FRAME_ prefix, unlike the RZRQ keys above. Anything looking these
     * screens up must use the full string.
     */
    protected void initViewYDGHDGHHYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getYDGHHYCXView());
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_DGHHYCX", viewInfo);
    }

    /**
     * The method says ZQXX, while the key and the builder use BDZQ.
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
     * Registers the same YDGH contract screen as initViewYDGHDGHHYCX, under a second key.
     */
    protected void initViewYDGHHYCX() {
        ViewInfo viewInfo = getViewContentJYRight();
        viewInfo.addChild(getYDGHHYCXView());
        putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_GHHYCX", viewInfo);
    }

    /**
     * Each handle below starts null and is created on first use by its view builder. After that
     * the same instance is attached to every ViewInfo that builder returns, so a handle outlives
     * any single view and may be bound to several screens.
     */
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

    /**
     * Used by both YDGH contract-query keys through getYDGHHYCXView.
     */
    IViewHandle ydghhycxHandle = null;

    /**
     * Only the BJZR builders in this class assign these two fields.
     */
    IViewHandle bjzrbuysaleHandle = null;
    IViewHandle bjzryxdHandle = null;

    IViewHandle ydghbdzqcxHandle = null;
    IViewHandle ydghpzxxcxHandle = null;
}

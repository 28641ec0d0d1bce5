/*
 * Downloads and stores stock code lists for three markets. Each req method passes the update date
 * of its StockDatas store, a market id and a message flag to HQServices.hq_newcodelist on the
 * background queue. The reply reaches NetReceiveListener, which hands it to doParseCodeList to run
 * on a fresh low-priority HandlerThread. There, parseAllStockData picks the store by the reply's
 * market type, fills it and saves it.
 */
package com.fennovik.androidpad.search;

import android.os.Handler;
import android.os.HandlerThread;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.commons.android.base.keyboardelf.KeyboardElfUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQNewCodeListMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.services.HQServices;

/**
 * 自动添加股票名称代码及相关信息<br/>
 */
public class SearchProcess {

    private Logger log = Logger.getLogger();

    private static SearchProcess mSearchProcess = new SearchProcess();

    public static SearchProcess getInstance() {
        return mSearchProcess;
    }

    /**
     * Each request gets a new listener, and every success is assumed to carry an HQNewCodeListMsg.
     */
    private class NetReceiveListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            doParseCodeList((HQNewCodeListMsg) msg);
        }
    }

    public void reqAData() {
        int nDate = StockDatas.ked_a_save.mUpdateDate;
        reqAllStockData(nDate, (short) 3,
                "hq_a_codelist", new NetReceiveListener());
    }

    public void reqHkData() {
        int nDate = StockDatas.ked_hk_save.mUpdateDate;
        reqAllStockData(nDate, (short) 32,
                "hq_hk_codelist", new NetReceiveListener());
    }

    public void reqQHData() {
        int nDate = StockDatas.ked_qh_save.mUpdateDate;
        reqAllStockData(nDate, (short) 31,
                "hq_qh_codelist", new NetReceiveListener());
    }

    /**
     * 向服务器请求A股、港股或期货代码等信息
     */
    private void reqAllStockData(int nDate, short wMarketID, String msgFlag,
            ANetReceiveListener listener) {
        log.i("SearchProcess", String.format(
                "nDate:%d, wMarketID:%d, msgFlag:%s", nDate, wMarketID, msgFlag));
        HQServices.hq_newcodelist(nDate, wMarketID, listener,
                EMsgQueueType.background, EMsgLevel.normal, msgFlag, 0, null,
                null);
    }

    /**
     * Declared static, so it holds only the message and no reference to a SearchProcess.
     */
    private static class ParseCodeListRun implements Runnable {

        HQNewCodeListMsg msg;

        ParseCodeListRun(HQNewCodeListMsg msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            SearchProcess.parseAllStockData(msg);
        }

    }

    private static void doParseCodeList(HQNewCodeListMsg msg) {
        // 19: lowest thread priority
        final HandlerThread thread = new HandlerThread("ParseCodeListRun", 19);
        thread.start();
        Handler readHandler = new Handler(thread.getLooper());
        readHandler.postDelayed(new ParseCodeListRun(msg), 0);
        // The looper runs its posts in order, so the quit runs only after parsing finishes and
        // then ends the thread.
        readHandler.post(new Runnable() {
            @Override
            public void run() {
                thread.quit();
            }
        });
    }

    /**
     * 解析A股、港股或期货代码信息<br/>
     */
    public static void parseAllStockData(HQNewCodeListMsg msg) {
        if (msg != null) {
            // A null msg, or a reply whose market type is none of the three checked, is ignored.
            if (ProtocolUtils.getMarketType(msg.req_wMarketID) == ProtocolUtils.MARKET_TYPE_A) {
                KeyboardElfUtils.parseNetMsg(msg, StockDatas.ked_a_save);
                StockDatas.saveKeyboardElfDataA();
            } else if (ProtocolUtils.getMarketType(msg.req_wMarketID) == ProtocolUtils.MARKET_TYPE_HK) {
                KeyboardElfUtils.parseNetMsg(msg, StockDatas.ked_hk_save);
                StockDatas.saveKeyboardElfDataHK();
            } else if (ProtocolUtils.getMarketType(msg.req_wMarketID) == ProtocolUtils.MARKET_TYPE_QH) {
                KeyboardElfUtils.parseNetMsg(msg, StockDatas.ked_qh_save);
                StockDatas.saveKeyboardElfDataQH();
            }
        }
    }
}

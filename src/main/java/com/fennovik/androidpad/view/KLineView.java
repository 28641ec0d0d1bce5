/*
 * Draws a candlestick chart for one security in three stacked panels: price with three
 * moving-average paths, volume with three average paths, and a switchable indicator panel. Side
 * panels are drawn through BaseViewDrawer. onBind reads the security from the bundle and registers
 * a refresh timer. request sends a candle query whose replies land in NetListener, which copies
 * the response arrays into the nXxx_s fields and calls initKLine. initKLine derives the visible
 * window, the value ranges and every Path from those arrays, and drawRect_2_1 lays out the panel
 * rectangles, builds the left-axis labels and paints. Touch, fling, pinch and key events change
 * the scroll offset, bar width, indicator or cursor, then rebuild through initKLine.
 */
package com.fennovik.androidpad.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.PageDataMgr;
import com.fennovik.androidpad.data.ShenShangZSUtils;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.androidpad.view.drawer.BaseViewDrawer;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.XXUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBResourceKey;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.XXServices;

import java.util.Date;

public class KLineView extends BaseMinuteKLineView {
    private Logger log = Logger.getLogger();
    private long action_down_time;
    /**
     * Cycle-selector button. Its bounds start empty and are set on each chart paint in drawKChart.
     * onTouchEvent hit-tests those bounds, so no touch can open the cycle dialog before the first
     * chart has been drawn.
     */
    private Drawable mKLineCycle_drawable;
    private final int COLOR_FRAME_LINE = ViewConfig.COLOR_FRAME_LINE;
    private final int COLOR_TIME_TITLE = COLOR_FRAME_LINE;
    private long clickTime;
    private GestureDetector mGestureDetector;
    /**
     * Last half-diagonal derived from MotionEvent.getSize in onTouchEvent. Zero means there is no
     * previous sample, and ACTION_DOWN resets it to zero, so the first sample of a gesture can
     * never trigger a zoom.
     */
    private float mRadius;
    private float rx, ry;
    private MySurfaceView mMySurfaceView;
    private float firstX, firstY;
    private boolean isClickTechRect;
    private boolean isFlying;
    private boolean isMoving;
    private boolean hasFocus;
    /**
     * Y position of the horizontal cursor line. initKXData recomputes it on every drawRect_2_1
     * through DrawUtils.getCursorY, from nMA1_s at the cursor index.
     */
    private float cursorY;
    private Rect timeRect;
    private XXHQLBMsg xxhqlbMsg;
    /**
     * Holds one marker per xxdl_times entry, at the same index. An entry stays null when its time
     * matches no candle, or when its marker would extend past amRect.right + 5.
     */
    private DrawItem[] xxdl_flags;
    private final int COLOR_PURPLE = 0xFFFF00FF;
    private final int COLOR_LINE_CURSOR = Colors.COLOR_WHITE;

    /**
     * Flat array with five ints per bar: colour, x1, y1, x2, y2. buildMACDLines fills it only when
     * m_zbType is 2, and drawKChart draws it only in that case.
     */
    private int[] MACDLines;
    private Rect avTitleRect;
    private Rect avRect;
    private Rect amTitleRect;
    private Rect amRect;
    private Rect techTitleRect;
    private Rect techRect;
    private byte bSuspended;
    private DrawItem[] diAVRectLeft;
    private DrawItem[] diAMRectLeft;
    private DrawItem[] diTechRectLeft;
    private CornerPathEffect pathEffect;
    private String resourceKey_lsxxdl;
    /**
     * Number of candle columns that fit across avRect, computed as (width - 2) / (bar width +
     * gap). initKLine sets it, and it bounds the path windows, the indicator range and the time
     * labels.
     */
    private int maxCount;
    /**
     * Vertical offset that initDrawBox applies through canvas.translate before it paints the info
     * box.
     */
    private int itemHeight = 22;
    private int fontSize = 12;
    private final int RECT_KX_PADDING_RIGHT = 5;
    private Rect mxRect = null;
    /**
     * Resource name of the cycle button image. It switches to the selected image while the cycle
     * dialog is open and returns to normal when the dialog is dismissed.
     */
    private String kline_cycle_bg = "kline_cycle_normal";
    private String mTypeName = "日K线";
    /**
     * Cycle code sent with every candle request. It also selects the time format: 513, 769, 1025,
     * 1027, 1030 and 1036 use fromatNTime8, and all other codes use fromatNTimeMMddHHmm.
     */
    private short m_kxType = 513;
    /**
     * Colours for maPaths[0..2]. drawKChart reads them with the same index as the path.
     */
    private final int[] maColors = {-1, -245, -7859713};
    private String mMA5 = "---";
    private String mMA10 = "---";
    private String mMA30 = "---";
    private String AMTitle = "";
    private String TechTitle = "";
    private String techTitleBegin = "";
    /**
     * Indexed by m_zbType. Entry 0 is the prefix of the volume title, and entries 1 to 7 name the
     * indicators that CalculateTechValue computes for the matching STT_* value.
     */
    private final String[] m_zbNames = {"VOLUME：", "KDJ(9,3,3)", "MACD(12,26,9)", "OBV(30)",
            "DMA(10,50,10)", "VR(26,6)", "CR(26,10,20,40,62)", "WR(10,6)"};
    private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();
    /**
     * Refresh timer. onBind registers it with NetTimerMgr, and TimerListener decides on each tick
     * whether to request data or pause.
     */
    private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_KLINE",
            TimerInterval.HQ_TIME_INTERVAL, false);
    /**
     * Running EMA and DIF/DEA state for MACD, shared between CalculateTechValue and CalculateMacd.
     */
    private KFloat fEMA12 = new KFloat(), fEMA26 = new KFloat();
    private KFloat fDIF = new KFloat(), fDEA = new KFloat();
    /**
     * MACD state stored as ints [EMA12, EMA26, DIF, DEA]. Every CalculateMacd step reads it and
     * overwrites it, so MACD must be computed in ascending index order.
     */
    private int[] element = new int[4];
    /**
     * K, D and J accumulators. CalculateKDJ resets them at the start of each run and then carries
     * them from candle to candle.
     */
    private KFloat fK = new KFloat(), fD = new KFloat(), fJ = new KFloat();
    /**
     * Accumulator reused by every CalculateTechMA call.
     */
    private KFloat MA = new KFloat();

    /**
     * Builds the candle paint used by drawRect_2_1. boxRect is created here because onTouchEvent
     * hit-tests it before any info box has been laid out.
     */
    public KLineView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(false);
        paint.setStrokeWidth(0.5f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(18.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        boxRect = new Rect();
    }

    /**
     * Stroke width of each panel's outer frame. BORDER_INNER is the width of its dotted inner grid
     * lines.
     */
    private final float BORDER_OUT = 1.4f;

    private final float BORDER_INNER = 0.8f;

    @Override
    public void onBind(IContext activity, Bundle bundle, ViewInfo vi) {
        super.onBind(context, bundle, vi);
        isOnBind = true;

        stockCode = bundle.getString("STOCK_CODE");
        stockName = bundle.getString("STOCK_NAME");
        // Keeps only the text between the first and second dot. For example, "A.B" becomes "B" and
        // "A.B.C" also becomes "B".
        if (stockName != null && stockName.indexOf(".") != -1) {
            stockName = stockName.split("\\.")[1];
        }
        wMarketID = (short) bundle.getInt("STOCK_MARKET");// 市场ID
        wType = (short) bundle.getInt("STOCK_TYPE");
        MAIN_FLAG = bundle.getInt("MAIN_FLAG");
        TimerInterval.marketId = wMarketID;
        // When MAIN_FLAG is 5, the market is forced to 32. A market that is already 32 is left
        // unchanged.
        if (wMarketID == 32 || (MAIN_FLAG == 5)) {

            if (wMarketID != 32) {
                wMarketID = 32;
            }
        }

        // With no code in the bundle, it falls back to the first comma-separated entry of
        // MyStockCodesUtil's list. If that list is empty, it uses "999999".
        if (stockCode == null) {
            if (!StringUtils.isEmpty(stockUtils.getMyCodes())) {
                if (stockUtils.getMyCodes().indexOf(",") != -1) {
                    stockCode = stockUtils.getMyCodes().split(",")[0];
                } else {
                    stockCode = stockUtils.getMyCodes();
                }

            } else {
                stockCode = "999999";
            }
            // wMarketID is read from the bundle again here. The bundle's STOCK_MARKET is then set
            // to 3, and wMarketID keeps the value just read.
            wMarketID = (short) bundle.getInt("STOCK_MARKET");// 市场ID
            bundle.putInt("STOCK_MARKET", 3);
        }

        log.i("KLineViewTag", String.format(
                        "onBind:stockCode:%s, stockName:%s, wMarketID:%d, MAIN_FLAG:%d, kxType:0x%x",
                        stockCode, stockName, wMarketID, MAIN_FLAG, m_kxType));
        initGestureDetector();

        // Used only as a pinch detector. onTouchEvent passes every event to it first, and it
        // consumes any event that has two or more pointers.
        mMySurfaceView = new MySurfaceView(getContext());

        mKLineCycle_drawable = Res.getDrawable(kline_cycle_bg);
        // Zero bounds mean no touch matches the cycle button until drawKChart positions it.
        mKLineCycle_drawable.setBounds(0, 0, 0, 0);

        TradeAccounts.hideHomeRightMenu(bundle, wType);

        // At bind time avRect is still null, so this call returns before sending anything. The
        // first real request comes from action(0) during the first drawRect_2_1.
        request(stockCode, false, null);

        // The timer listener must be set before the timer is added to the manager, so the first
        // tick already has a listener.
        timer.setListener(new TimerListener());
        NetTimerMgr.getInstance().addTimer(timer);

        // Key for the information-list request, built with today's date. It is fixed at bind time,
        // so a view that stays open past midnight keeps the earlier date.
        resourceKey_lsxxdl = XXHQLBResourceKey.hqlb_lsdl(stockCode, "0",
                DateUtils.format_YYYYMMDD(new Date()), "0", "0");

    }

    /**
     * Action 1 only rebuilds the chart from data already held, and does nothing before the first
     * reply sets nTime_s. Any other value also re-requests. drawRect_2_1 calls action(0) once
     * after binding.
     */
    public void action(int action) {
        if (action == 1) {
            if (nTime_s != null) {
                initKLine();
            }
        } else {
            request(stockCode, false, null);
            initKLine();
        }
    }

    /**
     * A single listener instance receives every reply for this view, so NetListener dispatches on
     * the message class.
     */
    private NetListener listener = new NetListener();

    /**
     * On each tick during trading time, requests fresh data on the background queue. Outside
     * trading time the timer is paused instead.
     */
    private class TimerListener implements INetTimerListener {

        @Override
        public void onTime() {
            if (TimerInterval.duringTradeTime()) {
                timer.start();
                request(stockCode, false, timer);
            } else {
                timer.pause();
            }
        }
    }

    /**
     * Asks for avRect.width() - 2 candles, which is exactly the column count at the narrowest zoom
     * level (1 px bar, no gap). For example, width 602 requests 600 candles. The widest level, at
     * 15 px per column, then shows only the newest 40. The count is cast to short, so a width
     * above 32769 would wrap.
     */
    private void request(String code, boolean autorefresh, NetTimer timer) {
        if (avRect == null) {
            return;
        }

        int reqCount = 0;
        reqCount = avRect.width() - 2;
        // autorefresh requests a single candle instead of a full screen.
        if (autorefresh) {
            reqCount = 1;
        }

        // A request driven by the timer goes to the background queue. A user-driven request, with
        // no timer, goes to the foreground queue.
        EMsgQueueType queueType = EMsgQueueType.foreground;

        if (timer == null) {
            queueType = EMsgQueueType.foreground;
        } else {
            queueType = EMsgQueueType.background;
        }

        log.i("KLineView",
                String.format(
                        "request:::code=%s, reqCount=%s, kxType=%s,wMarketID=%s, MAIN_FLAG=%s",
                        code, reqCount, m_kxType, wMarketID, MAIN_FLAG));

        // MAIN_FLAG 11 uses hq_qhkxzh, whose reply arrives as HQQHKXZHMsg. Every other value uses
        // hq_kxzh, which replies with HQKXZHMsg.
        if (MAIN_FLAG != 11) {
            HQServices
                    .hq_kxzh(code, 0, m_kxType,
                            (short) reqCount, (short) 0, wMarketID, listener,
                            queueType, EMsgLevel.normal, "hq_kxzh",
                            0, this, timer);
        } else {
            HQServices.hq_qhkxzh(code, 0, m_kxType,
                    (short) reqCount, (short) 0, wMarketID, listener,
                    queueType, EMsgLevel.normal, "hq_kxzh",
                    0, this, timer);
        }

        // The information-list query is sent only when getMarketType returns MARKET_TYPE_A and the
        // isShowKX_XXDL dimension is 1. Its reply fills xxdl_times.
        if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_A) {
            if (Res.getDimen("isShowKX_XXDL") == 1) {
                XXServices.xx_hqlb(resourceKey_lsxxdl, 0, 10000,
                        SysConfig.cpid, -1L, listener, queueType,
                        EMsgLevel.normal, "hqlb_kling_lsdl",
                        1, this, timer);
            }
        }

    }

    /**
     * Only vertical flings zoom. They need more than 500 px/s of Y speed and more than 100 px of Y
     * travel. For example, y from 600 to 450 gives offY 150, so zoom(false) widens the bars. An
     * opposite fling of the same size narrows them.
     */
    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        boolean flagV = Math.abs(velocityY) > 500;
                        boolean flagH = Math.abs(velocityX) > 500;
                        // Either event may be null, for instance when the detector never saw the
                        // down event of the fling.
                        if (e1 == null || e2 == null) {
                            return false;
                        }
                        float x1 = e1.getX();
                        float x2 = e2.getX();
                        float y1 = e1.getY();
                        float y2 = e2.getY();
                        float offX = x1 - x2;
                        float offY = y1 - y2;
                        if (flagV) {
                            if (Math.abs(offY) > 100) {
                                if (offY > 0) {
                                    zoom(false);
                                } else if (offY < 0) {
                                    zoom(true);
                                }
                                return true;
                            }
                        }
                        return false;
                    }

                });
    }

    /**
     * 改变K线宽度
     *
     * @param isIn true 时K线变窄, false 时K线变宽
     */
    private void zoom(boolean isIn) {

        // m_chartType indexes nLineWidth_s, lineGap and lineType, and a higher index means thinner
        // bars. Hiding the cursor makes prepareBoxData move m_nCursorIndex back to the newest
        // candle, which keeps it inside the new window.
        if (isIn) {
            m_needPaintCursor = false;
            m_chartType++;
        } else {
            m_needPaintCursor = false;
            m_chartType--;
        }
        // Steps past either end are clamped to 0..5 (the table length minus one). At a limit, zoom
        // only rebuilds the chart.
        if (m_chartType < 0) {
            m_chartType = 0;
        }
        if (m_chartType >= nLineWidth_s.length) {
            m_chartType = nLineWidth_s.length - 1;
        }

        initKLine();
    }

    /**
     * Central rebuild, run after every data, zoom, scroll or indicator change. When data is
     * present it needs avRect, amRect and techRect from a previous drawRect_2_1. Without data it
     * only resets the MA texts through prepareBoxData.
     */
    private void initKLine() {
        int itemWidth = ArrayUtils.getValue(nLineWidth_s, m_chartType, 1)
                + ArrayUtils.getValue(lineGap, m_chartType, 1);
        log.d("KLineView", String.format("chartType=%d,zbType = %d",
                m_chartType, m_zbType));
        // The window holds the newest candles that fit, moved back by startOffetIndex. Example:
        // 300 candles, avRect 602 wide, level 1 (9 + 2 = 11 px) gives 54 columns and beyondLength
        // 246. With startOffetIndex 10, startIndex becomes 236.
        startIndex = 0;
        if (nTime_s != null) {
            dataLength = nTime_s.length;
            screenCount = (avRect.width() - 2) / itemWidth;
            beyondLength = dataLength - (avRect.width() - 2) / itemWidth;
            startIndex = beyondLength;
            // With fewer candles than columns, beyondLength goes negative. It is clamped here, and
            // startIndex is clamped to 0 below, so the chart starts at the left edge.
            if (beyondLength < 0) {
                beyondLength = 0;
            }
            // Clamping to 0..beyondLength stops a drag from scrolling past the oldest candle or
            // beyond the newest one.
            if (startOffetIndex < 0) {
                startOffetIndex = 0;
            } else if (startOffetIndex > beyondLength) {
                startOffetIndex = beyondLength;
            }
            startIndex -= startOffetIndex;
            if (startIndex < 0) {
                startIndex = 0;
            }

            // The extremes cover startIndex to the end of the arrays. After scrolling back, this
            // includes the newer candles to the right of the window.
            mMaxPrice = getMax(startIndex, nZgcj_s);
            mMinPrice = getMin(startIndex, nZdcj_s);
            mMaxVol = getMax(startIndex, nCjss_s);
            // The paths use a range padded by 1% each way. For example, max 1000 becomes 1010 and
            // min 900 becomes 891. drawKChart scales the candles to the unpadded mMaxPrice and
            // mMinPrice.
            KFloat f_maxPrice = new KFloat(mMaxPrice.nValue * 101 / 100,
                    mMaxPrice.nDigit, mMaxPrice.nUnit);
            KFloat f_minPrice = new KFloat(mMinPrice.nValue * 99 / 100,
                    mMinPrice.nDigit, mMinPrice.nUnit);

            // maxCount is the column count for this rebuild. drawTechTimeInterval reads it later
            // for the visible time span.
            maxCount = (avRect.width() - 2) / itemWidth;

            // 均线
            if (maPaths == null) {
                maPaths = new Path[3];
            }
            maPaths[0] = buildAVL(nMA1_s, f_maxPrice, f_minPrice, startIndex, maxCount, avRect);
            maPaths[1] = buildAVL(nMA2_s, f_maxPrice, f_minPrice, startIndex, maxCount, avRect);
            maPaths[2] = buildAVL(nMA3_s, f_maxPrice, f_minPrice, startIndex, maxCount, avRect);

            // Every slot is cleared on each rebuild. An indicator with fewer lines than the
            // previous one therefore leaves no stale path, and drawKChart skips the null entries.
            if (techPaths == null) {
                techPaths = new Path[3];
            }
            int i;
            for (i = 0; i < techPaths.length; i++) {
                techPaths[i] = null;
            }
            if (lbRectTechPaths == null) {
                lbRectTechPaths = new Path[5];
            }
            for (i = 0; i < lbRectTechPaths.length; i++) {
                lbRectTechPaths[i] = null;
            }

            // 成交量均线
            CalculateVolTechValue(0, dataLength - 1);
            techPaths[0] = buildAVL(nKTech1_s, m_maxVolTech, m_minVolTech, startIndex, maxCount, amRect);
            techPaths[1] = buildAVL(nKTech2_s, m_maxVolTech, m_minVolTech, startIndex, maxCount, amRect);
            techPaths[2] = buildAVL(nKTech3_s, m_maxVolTech, m_minVolTech, startIndex, maxCount, amRect);

            // 指标线
            CalculateTechValue(0, dataLength - 1, startIndex, startIndex + maxCount);
            // nendIndex is startIndex + maxCount, so the indicator range covers the window plus
            // one column.
            lbRectTechPaths[0] = buildAVL(nKTech1_s, m_maxTech, m_minTech, startIndex, maxCount, techRect);
            lbRectTechPaths[1] = buildAVL(nKTech2_s, m_maxTech, m_minTech, startIndex, maxCount, techRect);
            // MACD draws its third series as bars. Otherwise the third line is drawn when
            // techLineStyle is at least 3. Only CR sets 5, which adds the nKTech4_s and nKTech5_s
            // lines.
            if (m_zbType == 2) {
                MACDLines = buildMACDLines(nKTech3_s, m_maxTech, m_minTech, startIndex, maxCount, techRect);
            } else if (techLineStyle >= 3) {
                lbRectTechPaths[2] = buildAVL(nKTech3_s, m_maxTech, m_minTech, startIndex, maxCount, techRect);
            }
            if (techLineStyle >= 5) {
                lbRectTechPaths[3] = buildAVL(nKTech4_s, m_maxTech, m_minTech, startIndex, maxCount, techRect);
                lbRectTechPaths[4] = buildAVL(nKTech5_s, m_maxTech, m_minTech, startIndex, maxCount, techRect);
            }

            // Max and min price texts, positioned at the top-left and bottom-left of avRect.
            drawFlags[0].value = mMaxPrice.toString();
            drawFlags[1].value = mMinPrice.toString();
            drawFlags[0].color = 0xff333333;
            drawFlags[1].color = 0xff333333;
            Paint p = Paints.getPaint(fontSize);
            int textsize = (int) p.getTextSize();
            drawFlags[0].initText(2, avRect.top, p);
            drawFlags[1].initText(2, avRect.bottom - textsize - 2, p);

            // Sets a default title only when it is empty. The assignment below replaces it on
            // every rebuild with data.
            if (StringUtils.isEmpty(AMTitle)) {
                AMTitle = m_zbNames[0];
            }
            if (isMovePrice) {
                int[] dataPrice = nClose_s;
                int[] dataPriceEx = nClose_s;
                int datalen = nTime_s.length;
                int cursor = datalen - 1;
                int fix = datalen - cursor;
                KFloat startKFloatX = new KFloat();
                startKFloatX.init(getItemValue(m_nCursorIndex, dataPrice, dataPriceEx, fix));
                movePriceKXLeft = startKFloatX.toString();
            }
            // Indicator name used as the prefix of the title. Only DMA appends the values at the
            // cursor.
            techTitleBegin = m_zbNames[m_zbType];
            if (StringUtils.isEmpty(TechTitle)) {
                TechTitle = m_zbNames[m_zbType];
            }
            // Volume title for the cursor candle. m_nCursorIndex must index into nCjss_s, which
            // holds after a reply because it is set to the reply's last index.
            KFloat startTectKFloat = new KFloat();
            AMTitle = m_zbNames[0]
                    + startTectKFloat.init(nCjss_s[m_nCursorIndex]).toString();
            // The DMA values are read from nKTech1_s and nKTech2_s, which now hold DIF and AMA
            // because CalculateTechValue has just run.
            switch (m_zbType) {
                case 4:
                    TechTitle = techTitleBegin + " DIF："
                            + startTectKFloat.init(nKTech1_s[m_nCursorIndex]).toString()
                            + " AMA："
                            + startTectKFloat.init(nKTech2_s[m_nCursorIndex]).toString();
                    break;
                default:
                    TechTitle = techTitleBegin;
                    break;
            }
        }
        // Runs even without data, so the MA titles fall back to "---".
        prepareBoxData();
    }

    /**
     * Reads from data when index is inside it. Past the end of data, it reads dataEx at fix +
     * (index - data.length). Example: data length 10, fix 1, index 12 reads dataEx[3].
     */
    private int getItemValue(int index, int[] data, int[] dataEx, int fix) {
        int srcCount = data.length;
        int item;
        if (index >= srcCount) {
            item = dataEx[fix + index - srcCount];
        } else {
            item = data[index];
        }
        return item;
    }

    /**
     * Fills the MA5/MA10/MA30 title texts from nMA1_s, nMA2_s and nMA3_s at the cursor index, and
     * endKFloat from YClose_s.
     */
    private void prepareBoxData() {
        if (nTime_s != null) {
            // While the cursor is hidden, the box follows the newest candle, and isLeftBox is set.
            if (!m_needPaintCursor) {
                isLeftBox = true;
                m_nCursorIndex = nTime_s.length - 1;
            }
            endKFloat.init(ArrayUtils.getValue(YClose_s, m_nCursorIndex, 1));
            startKFloat.init(ArrayUtils.getValue(nMA1_s, m_nCursorIndex, 1));
            mMA5 = startKFloat.toString();
            startKFloat.init(ArrayUtils.getValue(nMA2_s, m_nCursorIndex, 1));
            mMA10 = startKFloat.toString();
            startKFloat.init(ArrayUtils.getValue(nMA3_s, m_nCursorIndex, 1));
            mMA30 = startKFloat.toString();
        } else {
            mMA5 = "---";
            mMA10 = "---";
            mMA30 = "---";
        }
    }

    /**
     * Handling order matters. The pinch handler and the fling detector see the event first, and
     * processing stops as soon as either consumes it. The rest handles the cursor, taps on panels
     * and drags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMySurfaceView != null && mMySurfaceView.onTouchEvent(event)) {
            return true;
        }
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            return true;
        }

        // 双指缩放
        float size = event.getSize();
        // getSize is read as a packed value: the bits above 12 scale the screen width and the low
        // 12 bits (4095 mask) scale the height. Half the resulting diagonal is r. A size of 1 or
        // less never zooms here.
        int szi = (int) size;
        int dxi = szi >> 12;
        int dyit = 4095;
        int dyi = szi & dyit;
        DisplayMetrics metrics = CA.getActivity().getApplication().getResources()
                .getDisplayMetrics();
        float x = event.getX();
        float y = event.getY();
        // isLeftBox is true when x is greater than half of avRect's width.
        isLeftBox = x > avRect.width() / 2;
        rx = x;
        ry = y;
        float dx = (float) (metrics.widthPixels * dxi) / dyit;
        float dy = (float) (metrics.heightPixels * dyi) / dyit;
        float rr = dx * dx + dy * dy;
        float r = (float) Math.sqrt(rr) / 2.0f;
        // After an earlier sample exists, a change of more than 3 px in r zooms. A shrinking
        // radius narrows the bars and a growing one widens them.
        int rc = (int) (r - mRadius);
        if (mRadius > 0 && size > 1 && Math.abs(rc) > 3) {
            zoom(r < mRadius);
            mRadius = r;
            invalidate();
            return true;
        }
        mRadius = r;

        // Uses the same column pitch as drawing, so a touch selects the candle under the finger.
        int itemWidth = ArrayUtils.getValue(nLineWidth_s, m_chartType, 1)
                + ArrayUtils.getValue(lineGap, m_chartType, 1);
        int maxcount = (avRect.width() - 2) / itemWidth;
        // Example: avRect.left 0, width 602, 54 columns, startIndex 236, x 300. This gives
        // 299*54/602 + 236 ≈ 262.8, stored as 262.
        float index = (x - avRect.left - 1) * maxcount / avRect.width() + startIndex;
        // Clamped to 0..dataLength-1, so touches right of the last candle select the newest one.
        if (index >= dataLength) {
            index = dataLength - 1;
        }
        if (index < 0) {
            index = 0;
        }
        m_nCursorIndex = (int) index;

        // ACTION_DOWN records the drag origin, the cursor index and the scroll offset at the
        // start. ACTION_MOVE measures from these values.
        if (event.getAction() == 0) {
            mRadius = 0;
            firstX = x;
            firstY = y;
            firstCursorIndex = (int) index;
            offsetAliasIndex = startOffetIndex;
            isMoving = false;
            isClickTechRect = false;
            // A down inside techRect shows the cursor and arms the indicator switch for the
            // matching release. A down on the info box hides the cursor.
            if (techRect.contains((int) x, (int) y)) {
                isClickTechRect = true;
                m_needPaintCursor = true;
            } else if (boxRect.contains((int) x, (int) y)) {
                m_needPaintCursor = false;
            }

            // 信息地雷
            if (xxdl_flags != null && info_landmine != null
                    && info_landmine.getBounds().contains((int) x, (int) y)
                    && xxdl_times != null && xxdl_times.length > 0) {
                // Reached only when the tap hits the marker image that drawRect_2_1 placed under
                // the cursor. It looks for the xxdl_times entry equal to the cursor candle's time,
                // nTime_title.
                for (int i = 0; i < xxdl_times.length; i++) {
                    String time = xxdl_times[i];
                    // For cycle 513, only the first 8 characters are compared. Integer.parseInt
                    // needs each entry to be numeric.
                    if (m_kxType == 513) {
                        if (time.length() > 8) {
                            time = time.substring(0, 8);
                        }
                    }
                    log.e("---------", String.format("time = %s, nTime_title = %d",
                            time, nTime_title));
                    // A match stores the time and stops the loop. Each earlier non-matching entry
                    // removes any stale key left by a previous tap.
                    if (bundle != null && Integer.parseInt(time) == nTime_title) {
                        bundle.putString("xxdl_select_time", time);
                        break;
                    }
                    if (bundle != null && bundle.containsKey("xxdl_select_time")) {
                        bundle.remove("xxdl_select_time");
                    }
                }
                // The dialog opens only when this tap stored a non-empty time. xxdl_tag 2 goes
                // into the bundle with it.
                if (bundle != null && bundle.containsKey("xxdl_select_time")
                        && !StringUtils.isEmpty(bundle.getString("xxdl_select_time"))) {
                    bundle.putInt("xxdl_tag", 2);
                    showXXDLDialog();
                }
            }
        }

        // The box values are refreshed for every event while the cursor is shown, so they follow
        // the finger.
        if (m_needPaintCursor) {
            prepareBoxData();
        }

        switch (event.getAction()) {
            // Everything on down runs inside one try. A failure in any hit test or dialog skips
            // the rest of those checks, but the timestamp and redraw still happen.
            case 0:
                try {
                    // The drawer hit-tests its own areas using rectB5 and rectS5, which
                    // drawRect_2_2 copies out after each paint.
                    BaseViewDrawer.addCancelZX(bundle, x, y, stockCode, wMarketID);
                    BaseViewDrawer.lightningPlaceOrder(bundle, x, y, kfBjg_s, kfSjg_s,
                            rectB5, rectS5, stockCode, stockName, wMarketID, wType, "");
                    // Switches between the caiwu and pankou panels only when wType's 0x10 bit is
                    // clear and MAIN_FLAG is not 11. The HQKXMsg branch treats that same bit as an
                    // index. On release, the pressed backgrounds bgns[3] and bgns[1] become
                    // bgns[2] and bgns[0].
                    if ((wType & 0x10) != 16 && MAIN_FLAG != 11) {
                        log.i("------ACTION_DOWN-------", "" + MAIN_FLAG);
                        if (!BaseViewDrawer.isCaiWu) {
                            if (BaseViewDrawer.caiwu.contains((int) x, (int) y)) {
                                BaseViewDrawer.isCaiWu = true;
                                BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[3];
                                invalidate();
                            }
                        } else if (BaseViewDrawer.pankou.contains((int) x, (int) y)) {
                            BaseViewDrawer.isCaiWu = false;
                            BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[1];
                            invalidate();
                        }
                    }
                    // mxRect is copied from BaseViewDrawer by drawRect_2_2. The detail dialog
                    // opens only outside the caiwu panel, and only when
                    // DoubleClick.onDoubleClick(1000) also agrees.
                    if (mxRect.contains((int) x, (int) y) && !BaseViewDrawer.isCaiWu
                            && DoubleClick.onDoubleClick(1000)) {
                        bundle.putString("STOCK_CODE", stockCode);
                        bundle.putString("STOCK_NAME", stockName);
                        bundle.putInt("STOCK_MARKET", wMarketID);
                        bundle.putInt("STOCK_TYPE", wType);
                        bundle.putString("STOCK_PRICE", "");
                        BaseDialog dialog = new DialogNoBg(CA.getActivity(),
                                "KEY_VIEW_FLAG_MINGXI", true, bundle);
                        dialog.setDialogSize(690, 500);
                        dialog.show();
                    }
                    // The button shows its selected image while the cycle dialog is open, and the
                    // dismiss listener restores it. The dialog is placed relative to
                    // base_frame_right_top.
                    if (mKLineCycle_drawable.getBounds().contains((int) x, (int) y)) {
                        kline_cycle_bg = "kline_cycle_selected";
                        FrameLayout BASE_FRAME_RIGHT_TOP = (FrameLayout) CA
                                .getView("base_frame_right_top");
                        BaseDialog dialog = new DialogNoBg(CA.getActivity(),
                                "KEY_VIEW_FLAG_KLINE_CYCLE", true, bundle);
                        dialog.setDialogSize(240, 320);
                        // Example: a 400 × 100 frame gives x 300 and y 240 when the right view is
                        // full. Otherwise x is 200 + 100 + 50 = 350, with the same y.
                        if (ViewZoomMgr.getInstance().isFullViewRight()) {
                            dialog.show(BASE_FRAME_RIGHT_TOP.getWidth() / 2 + 100,
                                    BASE_FRAME_RIGHT_TOP.getHeight() * 2
                                            + BASE_FRAME_RIGHT_TOP.getHeight() / 2 - 10);
                            log.e("KLINE-CYCLE FULL", ""
                                    + (BASE_FRAME_RIGHT_TOP.getWidth() / 2 + 100));
                        } else {
                            dialog.show(BASE_FRAME_RIGHT_TOP.getWidth() / 2
                                            + BASE_FRAME_RIGHT_TOP.getWidth() / 2 / 2 + 50,
                                    BASE_FRAME_RIGHT_TOP.getHeight() * 2
                                            + BASE_FRAME_RIGHT_TOP.getHeight() / 2 - 10);
                            log.e("KLINE-CYCLE", ""
                                    + (BASE_FRAME_RIGHT_TOP.getWidth() / 2
                                    + BASE_FRAME_RIGHT_TOP.getWidth() / 2 / 2 + 50));
                        }
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                kline_cycle_bg = "kline_cycle_normal";
                            }
                        });
                    } else {
                        kline_cycle_bg = "kline_cycle_normal";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                action_down_time = System.currentTimeMillis();
                invalidate();
                break;
            // On release, the pressed panel backgrounds go back to their normal images before any
            // other handling.
            case 1:
                try {
                    if ((wType & 0x10) != 16 && MAIN_FLAG != 11) {
                        if (BaseViewDrawer.isCaiWu) {
                            BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[2];
                            invalidate();
                        } else {
                            BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[0];
                            invalidate();
                        }
                    }
                    // Counts only when both the down and this release fall inside techRect. The
                    // break leaves the switch, so the later release handling is skipped.
                    if (isClickTechRect && techRect.contains((int) x, (int) y)) {
                        // 切换指标
                        m_zbType = (short) ((m_zbType + 1) % 6);
                        if (m_zbType == 0) {
                            m_zbType = 1;
                        }
                        initKLine();
                        invalidate();
                        break;
                    }
                    // A release without a drag toggles the cursor when outside the info box. When
                    // the cursor turns on, it jumps to the released candle. A tap on the box
                    // leaves it unchanged.
                    if (!isMoving) {
                        if (!boxRect.contains((int) x, (int) y)) {
                            m_needPaintCursor = !m_needPaintCursor;
                            if (m_needPaintCursor) {
                                m_nCursorIndex = (int) index;
                            }
                        }
                        invalidate();
                        break;
                    }
                    // Only releases after a drag get here. Two of these within 300 ms hide the
                    // cursor.
                    long currTime = System.currentTimeMillis();
                    if (currTime - clickTime < 300) {
                        m_needPaintCursor = false;
                    }
                    clickTime = currTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                invalidate();
                break;
            // Any move of more than 10 px from the down point on either axis counts as a drag.
            // This makes the release skip the tap handling.
            case 2:
                if (Math.abs(x - firstX) > 10 || Math.abs(y - firstY) > 10) {
                    isMoving = true;
                }
                // With the cursor shown, a drag moves the cursor. A change of candle also counts
                // as movement, even within 10 px.
                if (m_needPaintCursor) {
                    if (firstCursorIndex != (int) index) {
                        isMoving = true;
                    }
                    if (isMoving) {
                        m_nCursorIndex = (int) index;
                        prepareBoxData();
                    }
                } else {
                    // Without the cursor, a drag scrolls. Dragging right by 33 px at 11 px per
                    // column adds 3 to the offset, which moves the window to older candles.
                    // initKLine applies the clamping.
                    float offsetX = x - firstX;
                    startOffetIndex = (int) (offsetAliasIndex + offsetX / itemWidth);
                    if (startOffetIndex != offsetAliasIndex) {
                        isMoving = true;
                        initKLine();
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        // The flags are reset after the switch, so the release handling above still sees whether
        // this gesture moved.
        if (event.getAction() == 1) {
            isMoving = false;
            isFlying = false;
        }
        return true;
    }

    /**
     * Timers are paused while the dialog is open. The dismiss listener restarts them and clears
     * the two bundle keys that onTouchEvent set. The information message is handed over through
     * PageDataMgr.hqlbMsg.
     */
    private void showXXDLDialog() {
        int[] leftTops = Sys.getFrameLayoutWidthOrHeight("base_frame_left_top");
        BaseDialog dialog = new DialogNoBg(CA.getActivity(),
                "KEY_VIEW_FLAG_XXDL_DIALOG", true, bundle);
        dialog.setDialogSize(520, 250);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                bundle.remove("xxdl_select_time");
                bundle.remove("xxdl_tag");
                CA.getActivity().getViewProxy().toRestartTimers();
            }
        });
        PageDataMgr.hqlbMsg = xxhqlbMsg;
        CA.getActivity().getViewProxy().toPauseTimers();
        if (CA.isLandscape()) {
        }
        // Default x is the left frame's leftTops[0] plus avRect.left + 20. When rect_2_2 exists,
        // the dialog is placed against the right edge instead. Example: screen 1280 and rect_2_2
        // 300 wide give 1280 - 300 - 520 - 56 = 404.
        int x = leftTops[0] + avRect.left + 20;
        if (rect_2_2 != null) {
            x = CA.getScreenWidth() - (rect_2_2.right - rect_2_2.left) - 520 - 56;
        }
        // Puts the 250 px dialog flush with the bottom of the screen.
        dialog.show(x, CA.getScreenHeight() - 250);
    }

    /**
     * Zooms on the release of any key: DPAD_DOWN narrows the bars and every other key widens them.
     * Only DPAD_UP and DPAD_DOWN are consumed here. Other keys still reach the superclass after
     * the zoom.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isDown = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean isUp = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                zoom(isDown);
                invalidate();
                break;
            default:
                break;
        }
        if (!isDown && !isUp) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * Records focus for this view before the superclass handles the change.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        hasFocus = gainFocus;
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * The header row comes from BaseViewDrawer, with the current quote fields and the watch-list
     * status of stockCode.
     */
    @Override
    protected void drawRect_1_1(Canvas canvas, Rect rect) {
        BaseViewDrawer.drawRect_1_1(canvas, rect, bSuspended, stockCode,
                stockName, kfZjcj, kfZd, kfZdf, kfZrsp, kfCjss,
                BaseViewDrawer.getMyCodeStatus(stockCode), wMarketID);
    }

    /**
     * Markets 17, 18, 20, 24 and 31 use the QHSTOCK layout, the same list that drawRect_2_2 uses.
     */
    @Override
    protected void drawRect_1_2(Canvas canvas, Rect rect) {
        if (wMarketID == 17 || wMarketID == 18
                || wMarketID == 20
                || wMarketID == 24
                || wMarketID == 31) {
            BaseViewDrawer.drawRect_1_2_QHSTOCK(canvas, rect);
        } else {
            BaseViewDrawer.drawRect_1_2(canvas, rect);
        }
    }

    /**
     * Runs every frame. Layout is built first, then titles, frames and labels, then the candles,
     * with the cursor overlay on top.
     */
    @Override
    protected void drawRect_2_1(Canvas canvas, Rect rect) {
        // A first layout at full width gives initKXData the rects it needs to measure labels.
        // initKXData then lays out again with the label margin and rebuilds through initKLine.
        initKXFrameRect(rect, 0, 0);
        // initKXFrameRect shrinks the Rect passed in, so the caller's rect is modified by this
        // frame.
        initKXData(rect, kfZrsp);

        drawMAItemRect(canvas, avTitleRect, mMA5, mMA10, mMA30);
        darwAvRect(canvas, avRect);

        drawAmTitleRect(canvas, amTitleRect, AMTitle);
        drawAmRect(canvas, amRect);

        drawTechTitleRect(canvas, techTitleRect, TechTitle);
        drawTechRect(canvas, techRect);
        drawTechTimeInterval(canvas);

        // Only the first frame after onBind gets here, because avRect exists only now and request
        // needs it.
        if (isOnBind == true) {
            action(0);

            isOnBind = false;
        }
        // save and restore keep any canvas changes made by drawKChart out of the cursor drawing.
        canvas.save();
        if (nTime_s != null) {
            paint.setStrokeWidth(0.5f);
            paint.setAlpha(255);

            KFloat kMaxPrice = mMaxPrice;

            KFloat kMinPrice = mMinPrice;

            drawKChart(canvas, paint, startIndex, kMaxPrice, kMinPrice);
        }
        canvas.restore();

        // 十字光标
        info_landmine = null;

        // The marker image is cleared every frame, so the tap test in onTouchEvent can only hit it
        // while it is drawn under the cursor.
        if (m_needPaintCursor) {
            paint.setPathEffect(null);
            paint.setColor(COLOR_LINE_CURSOR);
            paint.setStrokeWidth(1.0f);

            int lineX = getLineX(m_nCursorIndex);
            // When the cursor candle has scrolled out of the window, the return skips the rest of
            // the overlay, including the marker and the floater.
            if (lineX < avRect.left || lineX > avRect.right) {
                return;
            }

            log.e("----------lineX, cursorY=", lineX + "," + cursorY);

            // Draws the horizontal line at cursorY across avRect, and the vertical line through
            // all three panels.
            canvas.drawLine(avRect.left + 1, cursorY, avRect.right, cursorY,
                    paint);
            canvas.drawLine(lineX, avRect.top, lineX, avRect.bottom, paint);
            canvas.drawLine(lineX, amRect.top, lineX, amRect.bottom, paint);
            canvas.drawLine(lineX, techRect.top, lineX, techRect.bottom, paint);

            // Shows the marker image when the cursor line falls inside a flag's rect, 1 px inset
            // on each side. Only the first matching flag counts.
            if (xxdl_flags != null) {
                for (DrawItem di : xxdl_flags) {

                    if (di != null
                            && lineX >= (di.rect.left + 1)
                            && lineX <= (di.rect.right - 1)) {
                        info_landmine = Res.getDrawable("info_landmine");
                        Rect mRects = new Rect();
                        mRects.left = di.rect.left - 40;
                        mRects.top = rect.top + ViewConfig.HEIGHT_ITEM / 2 + ViewConfig.HEIGHT_ITEM
                                + 20;
                        mRects.right = di.rect.right - 12;
                        mRects.bottom = rect.top + ViewConfig.HEIGHT_ITEM / 2 + ViewConfig.HEIGHT_ITEM
                                + 59;
                        info_landmine.setBounds(mRects);
                        info_landmine.draw(canvas);
                        break;
                    }
                }
            }

            // The time label below techRect is 82 px wide and centred on lineX.
            int index = m_nCursorIndex;
            if (nTime_s != null && nTime_s.length > index) {
                nTime_title = ArrayUtils.getValue(nTime_s, index, 0);
                int timeWidth = 82;
                try {
                    float left = lineX - timeWidth / 2;
                    float top = techRect.bottom + 1;
                    float right = lineX + timeWidth / 2;
                    float bottom = techRect.bottom + 22;

                    int xTXT = lineX - timeWidth / 2;
                    int yTXT = techRect.bottom + 1;
                    // Near an edge the box is pinned to it. With techRect spanning 0..600 and
                    // lineX 560, the distance 40 is within 82, so the box spans 518..600. When
                    // both edges are close, the left check runs last and wins.
                    if (techRect.right - lineX <= timeWidth) {
                        left = techRect.right - timeWidth;
                        right = techRect.right;
                        xTXT = techRect.right - timeWidth;
                    }
                    if (lineX - techRect.left <= timeWidth) {
                        left = techRect.left;
                        right = techRect.left + timeWidth;
                        xTXT = techRect.left + 1;
                    }

                    // The same six cycle codes select the date format in drawAvFloaterRect and
                    // drawTechTimeInterval too. A new cycle code must be added in all three
                    // places.
                    String time = "";
                    if (m_kxType == 513
                            || m_kxType == 769
                            || m_kxType == 1025
                            || m_kxType == 1027
                            || m_kxType == 1030
                            || m_kxType == 1036) {
                        time = DrawUtils.fromatNTime8(nTime_title);
                    } else {
                        time = DrawUtils.fromatNTimeMMddHHmm(nTime_title);
                    }

                    Paint mP_MoveTime = Paints.getPaint(Res.getDimen(
                            "fskx_2_1_time_fontsize"));
                    mP_MoveTime.setColor(Res
                            .getColor("fskx_move_time_bgcolor"));
                    canvas.drawRect(left, top, right, bottom, mP_MoveTime);

                    DrawItem mDI_MoveTime = new DrawItem();
                    mDI_MoveTime.value = time;
                    mDI_MoveTime.color = Colors.COLOR_WHITE;
                    mDI_MoveTime.setBgPaint(mP_MoveTime);
                    mDI_MoveTime.initText(xTXT, yTXT, mP_MoveTime);

                    mDI_MoveTime.draw(canvas);

                    if (isMovePrice) {
                        if (movePriceWidth == 0) {
                            movePriceWidth = 45;
                        }
                        Paint mMovePriceRect = new Paint();
                        mMovePriceRect.setColor(Res
                                .getColor("fskx_move_time_bgcolor"));
                        canvas.drawRect(avRect.left - movePriceWidth, cursorY
                                - 10, avRect.left, cursorY + 10, mMovePriceRect);
                        DrawItem mMovePriceDrawItem = new DrawItem();
                        mMovePriceDrawItem.value = movePriceKXLeft;
                        mMovePriceDrawItem.color = Colors.COLOR_WHITE;
                        mMovePriceDrawItem.setBgPaint(mMovePriceRect);
                        mMovePriceDrawItem.initText(avRect.left - movePriceWidth,
                                Integer.parseInt((cursorY + "").split("\\.")[0]) - 8,
                                mMovePriceRect);
                        mMovePriceDrawItem.draw(canvas);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Values for the floater. getValue is given 0 as the third argument for every
                // array.
                KFloat nOpen_title = new KFloat(ArrayUtils.getValue(nOpen_s,
                        index, 0));
                KFloat nZgcj_title = new KFloat(ArrayUtils.getValue(nZgcj_s,
                        index, 0));
                KFloat nZdcj_title = new KFloat(ArrayUtils.getValue(nZdcj_s,
                        index, 0));
                KFloat nClose_title = new KFloat(ArrayUtils.getValue(nClose_s,
                        index, 0));
                KFloat nCjss_title = new KFloat(
                        ArrayUtils.getValue(nCjss_s, index, 0));
                KFloat nCjje_title = new KFloat(
                        ArrayUtils.getValue(nCjje_s, index, 0));
                KFloat nZd_title = new KFloat(ArrayUtils.getValue(nZd_s, index,
                        0));
                KFloat kfZf_title = new KFloat(ArrayUtils.getValue(nZdf_s,
                        index, 0));
                KFloat YClose_title = new KFloat(ArrayUtils.getValue(YClose_s,
                        index, 0));

                // The order of these eight values must line up with the m_KXNames and m_KXIndexs
                // resource arrays that drawAvFloaterRect reads.
                drawAvFloaterRect(canvas, avRect, new Object[]{nTime_title,
                                nOpen_title, nZgcj_title, nZdcj_title, nClose_title,
                        nCjss_title, nCjje_title, nZd_title}, kfZf_title,
                        YClose_title);
            }

        }

    }

    /**
     * 绘制光标所在K线的浮动信息框
     */
    private void drawAvFloaterRect(Canvas canvas, Rect parentRect,
                                   Object[] mObjectDatas, KFloat kfZf_title, KFloat kfZrsp) {
        // Builds a two-column grid for BaseViewDrawer.drawFloater: the name in white and the value
        // coloured by its m_KXIndexs code. Its last parameter receives YClose_title. m_KXNames
        // must be no longer than m_KXIndexs or the eight values.
        final String[] m_KXNames = Res.getStringArray("m_KXNames");
        final int[] m_KXIndexs = Res.getIntArray("m_KXIndexs");

        String[][] values = new String[m_KXIndexs.length][2];
        int[][] colors = new int[m_KXIndexs.length][2];
        for (int i = 0; i < m_KXNames.length; i++) {
            for (int j = 0; j < 2; j++) {
                if (j % 2 == 0) {
                    values[i][j] = m_KXNames[i];
                    colors[i][j] = Colors.COLOR_WHITE;

                } else {
                    values[i][j] = mObjectDatas[i].toString();
                    // Code 0 is the time, formatted per cycle, and code 7 stays white. Code 8 is
                    // yellow. Code 17 appends kfZf_title as a percent and is coloured against
                    // zero.
                    switch (m_KXIndexs[i]) {
                        case 0:
                        case 7:
                            colors[i][j] = Colors.COLOR_WHITE;
                            if (m_KXIndexs[i] == 0) {
                                if (m_kxType == 513
                                        || m_kxType == 769
                                        || m_kxType == 1025
                                        || m_kxType == 1027
                                        || m_kxType == 1030
                                        || m_kxType == 1036) {
                                    values[i][j] = DrawUtils
                                            .fromatNTime8((Integer) mObjectDatas[i]);

                                } else {
                                    values[i][j] = DrawUtils
                                            .fromatNTimeMMddHHmm((Integer) mObjectDatas[i]);
                                }
                            }
                            break;
                        case 8:
                            colors[i][j] = Colors.COLOR_YELLOW;
                            break;
                        case 17:
                            values[i][j] = String.format("%s(%s)",
                                    mObjectDatas[i].toString(),
                                    kfZf_title.toString("%"));
                            colors[i][j] = Colors.COLORS_ZD[KFloatUtils
                                    .compare((KFloat) mObjectDatas[i], new KFloat(
                                            0, 0, 0)) + 1];
                            break;
                        // Other codes are coloured by comparing with the previous close. The
                        // compare result -1, 0 or 1, plus one, gives index 0, 1 or 2 in COLORS_ZD.
                        default:
                            colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare(
                                    (KFloat) mObjectDatas[i], kfZrsp) + 1];
                            break;
                    }
                }
            }
        }

        // The side returned is passed back in on the next frame, so the floater keeps its side
        // across redraws.
        isFloaterAtLeft = BaseViewDrawer.drawFloater(canvas, parentRect,
                isFloaterAtLeft, ViewConfig.FLOATER_WIDTH, getLineX(m_nCursorIndex),
                values, colors);
    }

    /**
     * Chooses the side panel. Indexes get the index panel with up and down counts. Market 32 uses
     * the HKSTOCK drawer, markets 17, 18, 20, 24 and 31 use QHSTOCK, and all others use STOCK. For
     * market 32 and STOCK, isCaiWu switches to the CaiWu panel.
     */
    @Override
    protected void drawRect_2_2(Canvas canvas, Rect rect) {
        if (!isZS) {
            if (wMarketID == 32) {
                if (!BaseViewDrawer.isCaiWu) {
                    BaseViewDrawer.drawRect_2_2_HKSTOCK(canvas, rect, false,
                            BaseViewDrawer.backgroundName, kfBjg_s, kfBsl_s,
                            kfSjg_s, kfSsl_s, kfJrkp, kfZgcj, kfZdcj, kfZrsp,
                            kfCjss, kfLb, kfWp, kfNp, mxData, wMarketID, wType);

                } else
                // 财务
                {
                    BaseViewDrawer.darwRect_2_2_STOCK_CaiWu(canvas, rect,
                            BaseViewDrawer.backgroundName, bkName, kfBkZf, nSY,
                            nSYKC, nJZC, nJZCSYL, nZBGJJ, nWFPLY, nXJLL, nJLY,
                            nGDQY);
                }
            } else if (wMarketID == 17
                    || wMarketID == 18
                    || wMarketID == 20
                    || wMarketID == 24
                    || wMarketID == 31) {
                BaseViewDrawer.drawRect_2_2_QHSTOCK(canvas, rect, false,
                        BaseViewDrawer.backgroundName, kfBjg_s, kfBsl_s,
                        kfSjg_s, kfSsl_s, kfJrkp, kfZgcj, kfZdcj, kfZrsp,
                        kfCjss, kfLb, kfWp, kfNp, kfZhsj, kfCjjj, kfCcl, kfCc,
                        mxData, wMarketID, wType);
            } else {
                if (!BaseViewDrawer.isCaiWu) {
                    BaseViewDrawer.darwRect_2_2_STOCK(canvas, rect, false,
                            BaseViewDrawer.backgroundName, bkName, kfBkZf,
                            kfBjg_s, kfBsl_s, kfSjg_s, kfSsl_s, kfJrkp, kfZgcj,
                            kfZdcj, kfZrsp, kfCjss, kfLb, kfWp, kfNp, mxData,
                            wMarketID, wType);
                } else
                // 财务
                {
                    BaseViewDrawer.darwRect_2_2_STOCK_CaiWu(canvas, rect,
                            BaseViewDrawer.backgroundName, bkName, kfBkZf, nSY,
                            nSYKC, nJZC, nJZCSYL, nZBGJJ, nWFPLY, nXJLL, nJLY,
                            nGDQY);
                }
            }
            // The buy and sell rects from the last paint are kept for lightningPlaceOrder's hit
            // test in onTouchEvent.
            rectB5 = BaseViewDrawer.rectB5;
            rectS5 = BaseViewDrawer.rectS5;
        } else {
            // Indexes always show bgns[4].
            BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[4];
            BaseViewDrawer.drawRect_2_2_ZS(canvas, rect,
                    BaseViewDrawer.backgroundName, kfJrkp, kfZrsp, kfZd, kfZdf,
                    kfZf, kfCjss, kfCjje, kfZgcj, kfZdcj, new KFloat(wZjs, 0, 0),
                    new KFloat(wDjs, 0, 0), mxData, wMarketID, wType);
        }

        // Copied after every layout, so the detail double-tap test uses the rect that was just
        // drawn.
        mxRect = BaseViewDrawer.mxRect;
    }

    /**
     * Prints the times of the first and last visible candle under techRect. The end label is
     * right-aligned by measuring its rect after initText.
     */
    private void drawTechTimeInterval(Canvas canvas) {
        if (nTime_s != null) {
            int newStartIndex = nTime_s.length - maxCount;
            int newMaxCount = nTime_s.length - 1;
            // Normally the span is startIndex to startIndex + maxCount - 1, for example 236 to 289
            // for 54 columns. The length-based fallback applies only when startIndex and maxCount
            // are both 0.
            if (startIndex != 0 || maxCount != 0) {
                newStartIndex = startIndex;
                newMaxCount = startIndex + maxCount - 1;

            }

            int startTimeTitle = ArrayUtils.getValue(nTime_s, newStartIndex, 0);
            int endTimeTitle = ArrayUtils.getValue(nTime_s, newMaxCount, 0);
            String startTime = "";
            String endTime = "";
            if (m_kxType == 513
                    || m_kxType == 769
                    || m_kxType == 1025
                    || m_kxType == 1027
                    || m_kxType == 1030
                    || m_kxType == 1036) {
                startTime = DrawUtils.fromatNTime8(startTimeTitle);
                endTime = DrawUtils.fromatNTime8(endTimeTitle);
            } else {
                startTime = DrawUtils.fromatNTimeMMddHHmm(startTimeTitle);
                endTime = DrawUtils.fromatNTimeMMddHHmm(endTimeTitle);
            }
            Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
            p.setAntiAlias(true);
            DrawItem mMoveTimeDrawItem = new DrawItem();
            mMoveTimeDrawItem.color = COLOR_FRAME_LINE;
            mMoveTimeDrawItem.value = startTime;
            mMoveTimeDrawItem.initText(techRect.left, techRect.bottom + 1, p);
            mMoveTimeDrawItem.draw(canvas);
            mMoveTimeDrawItem.value = endTime;
            mMoveTimeDrawItem.initText(
                    techRect.right - mMoveTimeDrawItem.rect.width(),
                    techRect.bottom + 1, p);
            mMoveTimeDrawItem.draw(canvas);
        }
    }

    /**
     * An external refresh sends the full-screen request on the foreground queue.
     */
    @Override
    public void onRefresh() {
        request(stockCode, false, null);
    }

    /**
     * Places fixed times at the left, centre and right of timeRect. With height 22 and text size
     * 12, the baseline is 5 px above the bottom.
     */
    private void drawTimeRect(Canvas canvas, Rect rect) {
        String[] times = new String[]{
                "09:30",
                "13:00",
                "15:00",
        };
        Paint p = getPaint();
        p.setColor(COLOR_TIME_TITLE);
        int tSize = (int) p.getTextSize();

        int timeY = timeRect.bottom - (timeRect.height() - tSize) / 2;
        p.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(times[0], timeRect.left, timeY, p);
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(times[1], timeRect.left + timeRect.width() / 2, timeY,
                p);
        p.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(times[2], timeRect.right, timeY, p);
    }

    /**
     * Outer frame plus three dotted inner lines. diTechRectLeft exists only after initKXData has
     * run with data, which is what isHaveKLineData guards.
     */
    private void drawTechRect(Canvas canvas, Rect rect) {
        Paint p = getPaint();

        p.setStrokeWidth(BORDER_OUT);
        p.setColor(COLOR_FRAME_LINE);
        canvas.drawRect(rect, p);

        p.setStrokeWidth(BORDER_INNER);
        drawRectInnerLine(canvas, p, rect, 3, true);
        if (isHaveKLineData) {
            for (int i = 0; i < diTechRectLeft.length; i++) {
                diTechRectLeft[i].draw(canvas);
            }
        }
    }

    private void drawTechTitleRect(Canvas canvas, Rect rect, String LBTitleX) {
        String[] values = new String[]{""};
        int[] colors = new int[]{COLOR_TITLE};

        values[0] = LBTitleX;

        drawTitleRect(canvas, rect, values, colors);

    }

    /**
     * Same as the indicator frame, but with two inner lines, which split the volume panel into
     * thirds.
     */
    private void drawAmRect(Canvas canvas, Rect rect) {

        Paint p = getPaint();

        p.setStrokeWidth(BORDER_OUT);
        p.setColor(COLOR_FRAME_LINE);
        canvas.drawRect(rect, p);

        p.setStrokeWidth(BORDER_INNER);
        drawRectInnerLine(canvas, p, rect, 2, true);

        if (isHaveKLineData) {

            for (int i = 0; i < diAMRectLeft.length; i++) {
                diAMRectLeft[i].draw(canvas);
            }
        }

    }

    private void drawAmTitleRect(Canvas canvas, Rect rect, String AMTitleX) {
        String[] values = new String[]{""};
        int[] colors = new int[]{COLOR_TITLE};

        values[0] = AMTitleX;

        drawTitleRect(canvas, rect, values, colors);
    }

    /**
     * Nine inner lines give ten bands. These match the eleven price labels that initKXData places
     * at height/10 steps.
     */
    private void darwAvRect(Canvas canvas, Rect rect) {
        Paint p = getPaint();

        p.setStrokeWidth(BORDER_OUT);
        p.setColor(COLOR_FRAME_LINE);
        canvas.drawRect(rect, p);

        p.setStrokeWidth(BORDER_INNER);
        drawRectInnerLine(canvas, p, rect, 9, true);

        p.setStrokeWidth(0.0f);

        // Information markers are drawn only when candle data exists. Entries that are null did
        // not match any candle.
        if (isHaveKLineData) {
            for (int i = 0; i < diAVRectLeft.length; i++) {
                diAVRectLeft[i].draw(canvas);

            }
            if (xxdl_flags != null) {
                for (DrawItem di : xxdl_flags) {
                    if (di != null) {
                        di.draw(canvas);
                    }
                }
            }

        }

    }

    /**
     * Pairs each label with its value: MA5 in the title colour, MA10 in yellow and MA30 in
     * COLOR_PURPLE.
     */
    private void drawMAItemRect(Canvas canvas, Rect rect, String ma5,
                                String ma10, String ma30) {

        String[] values = new String[]{"MA5:", "", " MA10:", "", " MA30:",
                ""};
        int[] colors = new int[]{COLOR_TITLE, COLOR_TITLE, Colors.COLOR_YELLOW,
                Colors.COLOR_YELLOW, COLOR_PURPLE, COLOR_PURPLE};

        values[1] = ma5;
        values[3] = ma10;
        values[5] = ma30;

        drawMA_AVTitleRect(canvas, rect, values, colors);
    }

    /**
     * Items are laid out left to right, each starting 4 px after the previous item's rect. All are
     * at rect.top + 3.
     */
    private void drawMA_AVTitleRect(Canvas canvas, Rect rect, String[] values,
                                    int[] colors) {

        DrawItem[] dis = new DrawItem[values.length];
        Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));

        int tSize = (int) p.getTextSize();
        int y = rect.top + (rect.height() / 2 - tSize / 2);

        for (int index = 0; index < dis.length; index++) {
            dis[index] = new DrawItem();
            dis[index].value = values[index];
            dis[index].color = colors[index];
            if (index == 0) {
                dis[index].initText(rect.left + 1, rect.top + 3, p);
            } else {
                dis[index].initText(dis[index - 1].rect.right + 4,
                        rect.top + 3, p);
            }

            dis[index].draw(canvas);
        }

    }

    /**
     * Like drawTitleRect, but with 1 px gaps, and the first item sits 1 px lower than the rest.
     */
    private void drawMATitleRect(Canvas canvas, Rect rect, String[] values,
                                 int[] colors) {
        DrawItem[] dis = new DrawItem[values.length];
        Paint p = getPaint();
        int tSize = (int) p.getTextSize();
        int y = rect.top + (rect.height() / 2 - tSize / 2);

        for (int index = 0; index < dis.length; index++) {
            dis[index] = new DrawItem();
            dis[index].value = ArrayUtils.getValue(values, index, "");
            dis[index].color = ArrayUtils.getValue(colors, index, 0);
            if (index == 0) {
                dis[index].initText(rect.left + 1, rect.top + 1, p);
            } else {
                dis[index].initText(dis[index - 1].rect.right + 1, rect.top, p);
            }

            dis[index].draw(canvas);
        }
    }

    private void drawAvLine(Canvas canvas, Rect rect, int[][] data,// 均线
                            int[][] dataEx, KFloat nZgcj, KFloat nZdcj, KFloat nZrsp) {

        int[] data1 = data[1];
        int[] data0 = data[0];

        KFloat startKFloat = new KFloat();
        KFloatUtils.sub(startKFloat, nZgcj, nZrsp);
        KFloat endKFloat = new KFloat();
        KFloatUtils.sub(endKFloat, nZdcj, nZrsp);

        KFloat maxPrice = KFloatUtils.max(KFloatUtils.abs(startKFloat),
                KFloatUtils.abs(startKFloat));
        KFloat minPrice;
        if (maxPrice.nValue == 0) {
            minPrice = new KFloat(nZrsp.nValue * 100 / 1000, maxPrice.nDigit,
                    maxPrice.nUnit);
        } else {
            minPrice = new KFloat(maxPrice.nValue * 101 / 100,
                    maxPrice.nDigit, maxPrice.nUnit);
        }
    }

    /**
     * Price, average and change share one colour, taken from comparing xj with kfZrsp. The labels
     * use COLOR_TITLE.
     */
    private void drawAvTitleRect(Canvas canvas, Rect rect, int time,
                                 KFloat xj, KFloat jj, KFloat zdf, KFloat kfZrsp) {
        String[] values = new String[]{"时间:", "", "现价:", "", "均价:", "",
                "涨幅:", ""};

        int[] colors = new int[8];
        colors[0] = COLOR_TITLE;
        colors[1] = COLOR_TITLE;
        colors[2] = COLOR_TITLE;
        colors[4] = COLOR_TITLE;
        colors[6] = COLOR_TITLE;

        values[1] = DrawUtils.formatNTime(time);
        int color = Colors.COLORS_ZD[KFloatUtils.compare(xj, kfZrsp) + 1];
        values[3] = xj.toString();
        colors[3] = color;
        values[5] = jj.toString();
        colors[5] = color;
        values[7] = zdf.toString("%");
        colors[7] = color;

        drawTitleRect(canvas, rect, values, colors);

    }

    /**
     * Lays the strings out left to right with 1 px gaps, centred vertically. Example: a rect 24
     * tall with text size 12 puts y 6 px below the top. Missing colours or values fall back
     * through getValue.
     */
    private void drawTitleRect(Canvas canvas, Rect rect, String[] values,
                               int[] colors) {
        DrawItem[] dis = new DrawItem[values.length];
        Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
        int tSize = (int) p.getTextSize();
        int y = rect.top + rect.height() / 2 - tSize / 2;

        for (int index = 0; index < dis.length; index++) {
            dis[index] = new DrawItem();
            dis[index].value = ArrayUtils.getValue(values, index, "");
            dis[index].color = ArrayUtils.getValue(colors, index, 0);
            if (index == 0) {
                dis[index].initText(rect.left + 1, y, p);
            } else {
                dis[index].initText(dis[index - 1].rect.right + 1, y, p);
            }

            dis[index].draw(canvas);
        }

    }

    /**
     * line_count lines split the rect into line_count + 1 equal bands. Example: height 100 with 3
     * lines gives lines at 25, 50 and 75. Integer division leaves any remainder in the last band.
     */
    private void drawRectInnerLine(Canvas canvas, Paint p, Rect rect,
                                   int line_count, boolean isHorizontal) {
        int x_y;
        int space;
        if (isHorizontal) {
            x_y = rect.top;
            space = rect.height() / (line_count + 1);
        } else {
            x_y = rect.left;
            space = rect.width() / (line_count + 1);
        }

        float[] dKLine;

        for (int index = 1; index <= line_count; index++) {
            x_y += space;
            if (isHorizontal) {
                dKLine = DrawUtils.getDottedLine(rect.left, x_y, rect, true);
            } else {
                dKLine = DrawUtils.getDottedLine(x_y, rect.top, rect, true);
            }
            // Each dotted line is drawn between save and restore.
            canvas.save();
            canvas.drawLines(dKLine, p);
            canvas.restore();
        }

    }

    /**
     * A new Paint per call, so callers can change its colour and stroke without affecting other
     * drawing.
     */
    private Paint getPaint() {
        Paint p = new Paint();

        p.setAntiAlias(true);
        p.setStrokeWidth(0.0f);
        p.setStyle(Paint.Style.STROKE);

        p.setTextSize(fontSize);
        return p;
    }

    /**
     * Fills the indicator arrays for every candle from nStart to nEnd. setTech tracks m_maxTech
     * and m_minTech only over the window nstartIndex..nendIndex. techLineStyle tells initKLine how
     * many lines to build.
     */
    private void CalculateTechValue(int nStart, int nEnd, int nstartIndex,
                                    int nendIndex) {
        if ((m_maxTech != null) && (m_minTech != null)) {
            m_maxTech.init(0);
            m_minTech.init(0);
        } else {
            m_maxTech = new KFloat();
            m_minTech = new KFloat();
        }

        int k;
        // Reset before the branch, so an indicator that does not set it keeps three lines.
        techLineStyle = 3;
        // The MACD loop always starts at index 0, whatever nStart is.
        if (m_zbType == 2) {
            for (int i = 0; i <= nEnd; i++) {
                // For index 0 the back-off loop does not run, because k starts at 0. The seed is
                // EMA12 = EMA26 = close[0], and DIF = DEA = 0.
                if (i == 0) {
                    KFloat factor1 = new KFloat(1, 0, 0);
                    KFloat factor2 = new KFloat(1, 0, 0);
                    KFloat factor3 = new KFloat(1, 3, 0);

                    k = i;
                    while (k > 0) {
                        KFloatUtils.mul(factor1, 11);
                        KFloatUtils.div(factor1, 13);
                        KFloatUtils.mul(factor2, 25);
                        KFloatUtils.div(factor2, 27);
                        if ((KFloatUtils.compare(factor1, factor3) == -1)
                                && (KFloatUtils.compare(factor2, factor3) == -1)) {
                            break;
                        }
                        k--;
                    }
                    fEMA12.init(nClose_s[i]);
                    fEMA26.init(nClose_s[k]);
                    KFloatUtils.sub(fDIF, fEMA12, fEMA26);
                    fDEA.init(fDIF.nValue, fDIF.nDigit, fDIF.nUnit);

                    element[0] = fEMA12.float2int();
                    element[1] = fEMA26.float2int();
                    element[2] = fDIF.float2int();
                    element[3] = fDEA.float2int();
                    CalculateMacd(fEMA12.float2int(), fEMA26.float2int(),
                            fDIF.float2int(), fDEA.float2int(), k);

                    // Replays the steps from k to i. With k = i = 0 this is one call, which
                    // changes nothing, because CalculateMacd waits for 26 candles.
                    while (k <= i) {
                        CalculateMacd(element[0], element[1], element[2],
                                element[3], k);
                        k++;
                    }
                    // The range starts from the seeded DIF and DEA. setTech resets it anyway at
                    // the first visible index.
                    m_maxTech.init(element[2]);
                    m_minTech.init(element[3]);
                } else {
                    // element changes only once index + 1 reaches 26. Indexes 0..24 keep DIF, DEA
                    // and BAR at zero, and setTech skips zeros when finding the range.
                    CalculateMacd(element[0], element[1], element[2],
                            element[3], i);
                }
                // BAR = (DIF - DEA) * 2
                startKFloat.init(element[2]);
                KFloatUtils.mul(startKFloat, 2);
                endKFloat.init(element[3]);
                KFloatUtils.mul(endKFloat, 2);

                // BAR goes into nKTech3_s, which buildMACDLines turns into bars.
                setTech(
                        element[2], // DIFF
                        element[3], // DEA
                        startKFloat.singleSub(startKFloat, endKFloat)
                                .float2int(), // BAR
                        i, nstartIndex, nendIndex);
            }
        } else if (m_zbType == 1) {
            // K, D and J take the three indicator series.
            techLineStyle = 3;
            CalculateKDJ(nStart, nEnd, nstartIndex, nendIndex);
        } else if (m_zbType == 7) {
            // Two lines: WR over 10 and over 6 candles, matching "WR(10,6)".
            techLineStyle = 2;
            for (int i = nStart; i <= nEnd; i++) {
                int WR1 = CalculateWR(i, 10);
                int WR2 = CalculateWR(i, 6);
                setTech(WR1, WR2, 0, i, nstartIndex, nendIndex);
            }
        } else if (m_zbType == 5) {
            techLineStyle = 2;
            for (int i = nStart; i <= nEnd; i++) {
                int VR = CalculateVR(26, i);
                // Stores VR first, because CalculateTechMA reads nKTech1_s[i] and needs this
                // candle's VR already in place.
                setTech(VR, 0, 0, i, nstartIndex, nendIndex);

                if (i >= 6) {
                    // From index 6 the second line is the 6-candle mean of VR. Before that it
                    // stays 0.
                    int MAVR = CalculateTechMA(nKTech1_s, i, 6);
                    setTech(VR, MAVR, 0, i, nstartIndex, nendIndex);
                }
            }
        } else if (m_zbType == 3) {
            // Same pattern as VR: OBV first, then its 30-candle mean from index 30.
            techLineStyle = 2;
            for (int i = nStart; i <= nEnd; i++) {
                int OBV = CalculateOBV(i);
                setTech(OBV, 0, 0, i, nstartIndex, nendIndex);
                if (i >= 30) {

                    int MAOBV = CalculateTechMA(nKTech1_s, i, 30);
                    setTech(OBV, MAOBV, 0, i, nstartIndex, nendIndex);
                }
            }
        } else if (m_zbType == 6) {
            // Five lines: CR plus four means of CR. MA1..MA4 keep 0 until i reaches 14, 28, 56 and
            // 86, and then update each candle.
            techLineStyle = 5;
            int day26 = 26, day10 = 10, day20 = 20, day40 = 40;
            int day62 = 62;
            int MA1 = 0, MA2 = 0, MA3 = 0;
            int MA4 = 0;
            for (int i = nStart; i <= nEnd; i++) {
                int CR = CalculateCR(i, day26);
                setTech(CR, 0, 0, i, nstartIndex, nendIndex);
                if (i >= 14)
                    MA1 = CalculateTechMA(nKTech1_s, i, day10);

                if (i >= 28)
                    MA2 = CalculateTechMA(nKTech1_s, i, day20);

                if (i >= 56)
                    MA3 = CalculateTechMA(nKTech1_s, i, day40);

                if (i >= 86)
                    MA4 = CalculateTechMA(nKTech1_s, i, day62);

                setTech(CR, MA1, MA2, i, nstartIndex,
                        nendIndex);

                // The five-argument overload stores MA3 and MA4 in nKTech4_s and nKTech5_s,
                // creating those arrays on first use.
                setTech(MA3, MA4, i,
                        nstartIndex, nendIndex);
            }
        } else if (m_zbType == 4) { // DMA
            // DIF is the 10-candle mean of the close minus the 50-candle mean. AMA is the
            // 10-candle mean of DIF from index 60.
            techLineStyle = 2;
            int day10 = 10, day50 = 50;
            int[] kClose = nClose_s;
            for (int i = 0; i <= nEnd; i++) {
                // Candles before the 50th get zero for all three values, and setTech ignores zeros
                // for the range.
                if (!((day10 <= (i + 1)) && (day50 <= (i + 1)))) {
                    setTech(0, 0, 0, i, nstartIndex, nendIndex);
                    continue;
                }

                int ma1 = CalculateTechMA(kClose, i, day10);
                int ma2 = CalculateTechMA(kClose, i, day50);
                startKFloat.init(ma1);
                endKFloat.init(ma2);
                // DIF=MA(N1)-MA(N2)
                KFloatUtils.sub(startKFloat, endKFloat);
                int DIF = startKFloat.float2int();
                setTech(DIF, 0, 0, i, nstartIndex, nendIndex);

                if (i >= 60) {

                    int AMA = CalculateTechMA(nKTech1_s, i, day10);
                    setTech(DIF, AMA, 0, i, nstartIndex, nendIndex);
                }
            }
        }

        // Pads the range by 1% using integer maths. Example: max 200 becomes 202. A negative
        // minimum moves towards zero, for example -50 becomes -49.
        m_maxTech.init((m_maxTech.nValue * 101 / 100), m_maxTech.nDigit,
                m_maxTech.nUnit);
        m_minTech.init((m_minTech.nValue * 99 / 100), m_minTech.nDigit,
                m_minTech.nUnit);
    }

    /**
     * Volume means over 5, 10 and 30 candles for every candle, written to nKTech1_s..nKTech3_s.
     * The minimum starts at Integer.MAX_VALUE, so the first non-zero mean replaces it.
     */
    private void CalculateVolTechValue(int nStart, int nEnd) {
        if ((m_maxVolTech != null) && (m_minVolTech != null)) {
            m_maxVolTech.init(0);
            m_minVolTech.init(Integer.MAX_VALUE, 0, 2);
        } else {
            m_maxVolTech = new KFloat();
            m_minVolTech = new KFloat(Integer.MAX_VALUE, 0, 2);
        }

        int vol5, vol10, vol30;
        for (int i = nStart; i <= nEnd; i++) {
            vol5 = CalculateVolume(i, 5);
            vol10 = CalculateVolume(i, 10);
            vol30 = CalculateVolume(i, 30);

            setVolTech(vol5, vol10, vol30, i);
        }

        // The top of the range comes from mMaxVol, not from the maxima tracked in the loop, and is
        // scaled by 101/100 twice. Example: 10000 becomes 10100, then 10201.
        m_maxVolTech.init((mMaxVol.nValue * 101 / 100), mMaxVol.nDigit,
                mMaxVol.nUnit);
        m_maxVolTech.init((m_maxVolTech.nValue * 101 / 100),
                m_maxVolTech.nDigit, m_maxVolTech.nUnit);
        m_minVolTech.init((m_minVolTech.nValue * 99 / 100),
                m_minVolTech.nDigit, m_minVolTech.nUnit);
    }

    /**
     * Stores all three values. Only indexes within nstartIndex..nendIndex (inclusive) update the
     * range.
     */
    private void setTech(int fValue1, int fValue2, int fValue3, int index,
                         int nstartIndex, int nendIndex) {
        nKTech1_s[index] = fValue1;
        nKTech2_s[index] = fValue2;
        nKTech3_s[index] = fValue3;

        if ((index < nstartIndex) || (index > nendIndex)) {
            return;
        }

        // At the first visible index the range resets to fValue1. This relies on indexes arriving
        // in ascending order.
        if (index == nstartIndex) {
            m_minTech.init(fValue1);
            m_maxTech.init(fValue1);
        }

        startKFloat.init(fValue1);
        // Zero values are skipped, so warm-up zeros do not pull the range to zero.
        if ((fValue1 != 0)
                && (KFloatUtils.compare(m_minTech, startKFloat) > 0)) {
            m_minTech.init(fValue1);
        }

        startKFloat.init(fValue2);
        if ((fValue2 != 0)
                && (KFloatUtils.compare(m_minTech, startKFloat) > 0)) {
            m_minTech.init(fValue2);
        }

        startKFloat.init(fValue3);
        if ((fValue3 != 0)
                && (KFloatUtils.compare(m_minTech, startKFloat) > 0)) {
            m_minTech.init(fValue3);
        }

        startKFloat.init(fValue1);
        if ((fValue1 != 0)
                && (KFloatUtils.compare(m_maxTech, startKFloat) < 0)) {
            m_maxTech.init(fValue1);
        }
        startKFloat.init(fValue2);
        if ((fValue2 != 0)
                && (KFloatUtils.compare(m_maxTech, startKFloat) < 0)) {
            m_maxTech.init(fValue2);
        }
        startKFloat.init(fValue3);
        if ((fValue3 != 0)
                && (KFloatUtils.compare(m_maxTech, startKFloat) < 0)) {
            m_maxTech.init(fValue3);
        }
    }

    /**
     * Unlike setTech, there is no window: every index updates the volume range, and zeros are
     * skipped the same way.
     */
    private void setVolTech(int fValue1, int fValue2, int fValue3, int index) {
        nKTech1_s[index] = fValue1;
        nKTech2_s[index] = fValue2;
        nKTech3_s[index] = fValue3;

        startKFloat.init(fValue1);
        if ((fValue1 != 0)
                && (KFloatUtils.compare(m_minVolTech, startKFloat) > 0)) {
            m_minVolTech.init(fValue1);
        }

        startKFloat.init(fValue2);
        if ((fValue2 != 0)
                && (KFloatUtils.compare(m_minVolTech, startKFloat) > 0)) {
            m_minVolTech.init(fValue2);
        }

        startKFloat.init(fValue3);
        if ((fValue3 != 0)
                && (KFloatUtils.compare(m_minVolTech, startKFloat) > 0)) {
            m_minVolTech.init(fValue3);
        }

        startKFloat.init(fValue1);
        if ((fValue1 != 0)
                && (KFloatUtils.compare(m_maxVolTech, startKFloat) < 0)) {
            m_maxVolTech.init(fValue1);
        }
        startKFloat.init(fValue2);
        if ((fValue2 != 0)
                && (KFloatUtils.compare(m_maxVolTech, startKFloat) < 0)) {
            m_maxVolTech.init(fValue2);
        }
        startKFloat.init(fValue3);
        if ((fValue3 != 0)
                && (KFloatUtils.compare(m_maxVolTech, startKFloat) < 0)) {
            m_maxVolTech.init(fValue3);
        }
    }

    /**
     * Allocates series 4 and 5 on first use, and again whenever nKTech1_s has a different length.
     * Unlike the three-value setTech, zeros do count toward the range here.
     */
    private void setTech(int t4, int t5, int index, int nstartIndex,
                         int nendIndex) {
        // A new reply brings new nKTech1_s arrays, and the length check then reallocates the extra
        // series to match.
        if (nKTech4_s == null || nKTech4_s.length != nKTech1_s.length) {
            nKTech4_s = new int[nKTech1_s.length];
            nKTech5_s = new int[nKTech1_s.length];
        }

        nKTech4_s[index] = t4;
        nKTech5_s[index] = t5;

        if ((index < nstartIndex) || (index > nendIndex)) {
            return;
        }

        if (index == nstartIndex) {
            m_minTech.init(t4);
            m_maxTech.init(t4);
        }
        if (m_minTech.float2int() > nKTech4_s[index]) {
            m_minTech.init(t4);
        }
        if (m_minTech.float2int() > nKTech5_s[index]) {
            m_minTech.init(t5);
        }
        if (m_maxTech.float2int() < nKTech4_s[index]) {
            m_maxTech.init(t4);
        }
        if (m_maxTech.float2int() < nKTech5_s[index]) {
            m_maxTech.init(t5);
        }
    }

    /**
     * Mean of nCjss_s over up to `day` candles ending at index. Near the start it divides by how
     * many exist: index 2 with day 5 sums 3 values and divides by 3. A negative index returns 0.
     */
    private int CalculateVolume(int index, int day) {
        int i = 0;
        startKFloat.init(0);
        int count = 0;
        for (int k = index; k >= 0; k--) {
            KFloatUtils.add(startKFloat, endKFloat.init(nCjss_s[k]));
            count++;
            // The window is full, so divide by day.
            if (count == day) {
                KFloatUtils.div(startKFloat, day);
                i = startKFloat.float2int();
                break;
            } else if (k == 0) {
                KFloatUtils.div(startKFloat, count);
                i = startKFloat.float2int();
                break;
            }
        }

        return i;
    }

    /**
     * Maps data[start .. start + maxColumnCount - 1] onto rect. The minimum is at the bottom edge
     * and the maximum at the top. maxColumnCount must be positive.
     */
    private Path buildAVL(int[] data, KFloat maxValueOfTop,
                          KFloat minValueOfBottom, int start, int maxColumnCount, Rect rect) {
        if (rect.equals(amRect)) {
            if (data.equals(nKTech1_s)) {

            }
        }
        KFloat temKFloat = new KFloat();
        KFloat floator = new KFloat();

        int drawcount = data.length;
        KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
        int maxZf = temKFloat.nValue;

        // X spacing is kept in thousandths of a pixel so the rounding error does not add up.
        // Example: width 540 and 54 columns give 10000, so column 3 is at x 30.
        int perX = rect.width() * 1000 / maxColumnCount;

        Path p = new Path();
        boolean hasStart = false;
        int i;
        int newx;
        int newy;

        // A zero range returns null rather than a path.
        if (maxZf == 0) {
            p = null;
        } else {
            // Caps the loop at the window, so candles right of the window are left out.
            if (drawcount > start + maxColumnCount) {
                drawcount = start + maxColumnCount;
            }
            for (i = start; i < drawcount; i++) {
                newx = rect.left + ((i - start) * perX) / 1000;
                floator.init(data[i]);
                KFloatUtils.sub(temKFloat, floator, minValueOfBottom);
                int zf = temKFloat.nValue;
                // Example: range 900..1000 in a 100 px rect. The value 950 gives zf 50, which
                // lands 50 px above the bottom.
                newy = rect.bottom - (rect.height() * zf) / maxZf;
                // Once started, only values within min..max are joined. Values outside are
                // skipped, so the line runs straight across them.
                if (hasStart && zf >= 0 && maxZf >= zf) {
                    if (newx <= rect.right) {
                        p.lineTo(newx, newy);
                    }
                } else if (!hasStart) {
                    // Until a value lies above the minimum and at or below the maximum, each point
                    // only moves the pen. This leaves out leading zeros and out-of-range values.
                    hasStart = (floator.nValue > minValueOfBottom.nValue) ? true
                            : false;
                    hasStart = (hasStart == true)
                            && (floator.nValue <= maxValueOfTop.nValue);

                    if (newx <= rect.right) {
                        p.moveTo(newx, newy);
                    }
                }
            }
        }

        return p;
    }

    /**
     * One vertical bar per candle from start to the end of data. Each bar runs from the zero line
     * to the value and is stored as five ints. A zero range gives an empty array.
     */
    private int[] buildMACDLines(int[] data, KFloat maxValueOfTop,
                                 KFloat minValueOfBottom, int start, int maxColumnCount, Rect rect) {
        KFloat floator = new KFloat();
        int drawcount = data.length;

        KFloat temKFloat = new KFloat();
        KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
        int i;
        int newx;
        int newy;
        int[] lines;

        int maxZf = temKFloat.nValue;

        if (maxZf == 0) {
            lines = new int[0];
        } else {
            int perX = rect.width() * 1000 / maxColumnCount;
            int bottomH = rect.bottom;
            startKFloat.init(0);
            KFloatUtils.sub(startKFloat, minValueOfBottom);
            // bottomY is where zero falls in the range. Example: range -20..80 in a 100 px rect
            // with bottom 500 gives 500 - 20 = 480.
            int bottomY = bottomH
                    - ((startKFloat.nValue * rect.height()) / maxZf);

            // 每根柱: 颜色, x1, y1, x2, y2
            lines = new int[(drawcount - start) * 5];
            // Bars past rect.right are left unset, so their five ints stay 0.
            for (i = start; i < drawcount; i++) {
                newx = rect.left + ((i - start) * perX) / 1000;
                floator.init(data[i]);
                KFloatUtils.sub(floator, minValueOfBottom);
                int zf = floator.nValue;

                newy = rect.bottom - (rect.height() * zf) / maxZf;
                // Values below the range are pinned 1 px above the bottom.
                if (newy > bottomH) {
                    newy = bottomH - 1;
                }
                // Positive values get colour 0xffff0000, and zero or negative values get
                // 0xff00ffff.
                if (newx <= rect.right) {
                    lines[5 * (i - start)] = data[i] > 0 ? 0xffff0000
                            : 0xff00ffff;
                    lines[5 * (i - start) + 1] = newx;
                    lines[5 * (i - start) + 2] = bottomY;

                    lines[5 * (i - start) + 3] = newx;
                    lines[5 * (i - start) + 4] = newy;
                }
            }
        }

        return lines;
    }

    /**
     * Draws one line per five-int group, using the colour from the first int.
     */
    private void drawMACD(Canvas canvas, Paint paint) {
        if (MACDLines != null) {
            int x1, y1, x2, y2;
            int linescount = MACDLines.length / 5;

            for (int i = 0; i < linescount; i++) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(MACDLines[i * 5]);
                x1 = MACDLines[i * 5 + 1];
                y1 = MACDLines[i * 5 + 2];

                x2 = MACDLines[i * 5 + 3];
                y2 = MACDLines[i * 5 + 4];

                canvas.drawLine(x1, y1, x2, y2, paint);
            }
        }
    }

    /**
     * Scans data from pos to the end. data[pos] is read first, so pos must be a valid index; an
     * empty array or pos equal to the length throws.
     */
    public static KFloat getMax(int pos, int[] data) {
        KFloat tmp = new KFloat(data[pos]);
        KFloat tf = new KFloat();

        for (int i = pos; i < data.length; i++) {
            tf.init(data[i]);
            // A compare result of -1 means tmp is smaller, so the current value becomes the new
            // maximum.
            if (KFloatUtils.compare(tmp, tf) == -1) {
                tmp.init(data[i]);
            }
        }
        return tmp;
    }

    /**
     * Mirror of getMax: a compare result of 1 means tmp is larger, so the current value becomes
     * the new minimum.
     */
    public static KFloat getMin(int pos, int[] data) {
        KFloat tmp = new KFloat(data[pos]);
        KFloat tf = new KFloat();

        for (int i = pos; i < data.length; i++) {
            tf.init(data[i]);

            if (KFloatUtils.compare(tmp, tf) == 1) {
                tmp.init(data[i]);
            }
        }
        return tmp;
    }

    /**
     * One EMA step for MACD. The result is written into the shared element array, which is also
     * returned, so the next call continues from it.
     */
    private int[] CalculateMacd(int iEMA12, int iEMA26, int iDIF, int iDEA,
                                int index) {

        int i = 12, j = 26, k = 9;

        // Returns null and leaves element untouched for missing data or an index past the closes.
        if ((nClose_s == null) || (index >= nClose_s.length)) {
            return null;
        }

        // Nothing changes until index + 1 reaches 26, the largest of the three periods.
        if ((i <= index + 1) && (j <= index + 1) && (k <= index + 1)) {
            fEMA12.init(iEMA12);
            fEMA26.init(iEMA26);
            fDIF.init(iDIF);
            fDEA.init(iDEA);

            // EMA12 = previous * 11/13 + close * 2/13. Example: previous 130 and close 143 give
            // 110 + 22 = 132.
            KFloatUtils.mul(fEMA12, (i - 1));
            KFloatUtils.div(fEMA12, (i + 1));

            startKFloat.init(nClose_s[index]);
            KFloatUtils.mul(startKFloat, 2);
            KFloatUtils.div(startKFloat, (i + 1));

            KFloatUtils.add(fEMA12, startKFloat);

            // EMA26 = previous * 25/27 + close * 2/27.
            KFloatUtils.mul(fEMA26, (j - 1));
            KFloatUtils.div(fEMA26, (j + 1));

            startKFloat.init(nClose_s[index]);
            KFloatUtils.mul(startKFloat, 2);
            KFloatUtils.div(startKFloat, j + 1);

            KFloatUtils.add(fEMA26, startKFloat);

            // DIF uses the EMAs just updated, and DEA below uses this new DIF.
            KFloatUtils.sub(fDIF, fEMA12, fEMA26);

            // DEA = previous * 8/10 + DIF * 2/10.
            KFloatUtils.mul(fDEA, k - 1);
            KFloatUtils.div(fDEA, k + 1);

            startKFloat.init((fDIF.nValue * 2), fDIF.nDigit, fDIF.nUnit);
            KFloatUtils.div(startKFloat, (k + 1));

            KFloatUtils.add(fDEA, startKFloat);

            element[0] = fEMA12.float2int();
            element[1] = fEMA26.float2int();
            element[2] = fDIF.float2int();
            element[3] = fDEA.float2int();
            return element;
        }

        return null;
    }

    /**
     * K, D and J are carried from candle to candle. K = K*2/3 + RSV/3, D = D*2/3 + K/3, J = 3K -
     * 2D. Indexes must be processed in ascending order.
     */
    private int[] CalculateKDJ(int nStart, int nEnd, int nstartIndex,
                               int nendIndex) {
        int Pn = 3;
        int k;
        int i;
        // The accumulators are reset on each run, so the result depends only on the candles from
        // nStart onwards.
        fK.init(5000, 2, 0);
        fD.init(5000, 2, 0);
        fJ.init(5000, 2, 0);

        for (k = nStart; k <= nEnd; k++) {
            // For the first candle, the back-off loop steps i back while factor1 and factor2
            // shrink by 2/4 per step. The replay below then runs from i to k. With nStart 0 it
            // processes index 0 alone.
            if (k == nStart) {
                KFloat factor1 = new KFloat(1, 0, 0);
                KFloat factor2 = new KFloat(1, 0, 0);
                KFloat factor3 = new KFloat(1, 3, 0);
                for (i = k; i > 0; i--) {
                    KFloatUtils.mul(factor1, (Pn - 1));
                    KFloatUtils.div(factor1, (Pn + 1));
                    KFloatUtils.mul(factor2, (Pn - 1));
                    KFloatUtils.div(factor2, (Pn + 1));

                    if ((KFloatUtils.compare(factor1, factor3) == -1)
                            && (KFloatUtils.compare(factor2, factor3) == -1)) {
                        break;
                    }
                }

                for (; i <= k; i++) {
                    int RSV = CalculateRSV(i);
                    // RSV is -10000 until 9 candles exist. In that case K, D and J keep their
                    // previous values, and those are stored again.
                    if (RSV > -10000) {
                        KFloatUtils.mul(fK, 2);
                        KFloatUtils.div(fK, (Pn));
                        startKFloat.init(RSV);
                        KFloatUtils.div(startKFloat, (Pn));
                        KFloatUtils.add(fK, startKFloat);

                        KFloatUtils.mul(fD, 2);
                        KFloatUtils.div(fD, (Pn));

                        startKFloat.init(fK.nValue, fK.nDigit, fK.nUnit);
                        KFloatUtils.div(startKFloat, (Pn));
                        KFloatUtils.add(fD, startKFloat);

                        // J = 3K - 2D, built by scaling K's and D's raw values while keeping their
                        // digit and unit.
                        fJ.init(fK.nValue * 3, fK.nDigit, fK.nUnit);
                        startKFloat.init((fD.nValue * 2), fD.nDigit, fD.nUnit);
                        KFloatUtils.sub(fJ, startKFloat);

                    }
                }
                setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k,
                        nstartIndex, nendIndex);
            } else {
                // Later candles need a single smoothing step each, using that candle's RSV.
                int RSV = CalculateRSV(k);
                if (RSV > -10000) {
                    KFloatUtils.mul(fK, 2);
                    KFloatUtils.div(fK, (Pn));
                    startKFloat.init(RSV);
                    KFloatUtils.div(startKFloat, (Pn));
                    KFloatUtils.add(fK, startKFloat);

                    KFloatUtils.mul(fD, 2);
                    KFloatUtils.div(fD, (Pn));
                    startKFloat.init(fK.nValue, fK.nDigit, fK.nUnit);
                    KFloatUtils.div(startKFloat, (Pn));
                    KFloatUtils.add(fD, startKFloat);

                    fJ.init(fK.nValue * 3, fK.nDigit, fK.nUnit);
                    startKFloat.init(((fD.nValue * 2)), fD.nDigit, fD.nUnit);
                    KFloatUtils.sub(fJ, startKFloat);
                }
                setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k,
                        nstartIndex, nendIndex);
            }
        }
        return null;
    }

    /**
     * RSV over exactly 9 candles ending at nIndex, with 100 as the scale. Example: close 105,
     * lowest 100 and highest 110 give 5 * 100 / 10 = 50. The local dH and dL hide the KFloat
     * fields of the same names.
     */
    private int CalculateRSV(int nIndex) {
        int dH = 0, dL = 0;
        // Stays -10000 when fewer than 9 candles exist, which CalculateKDJ treats as "no update".
        int dRSV = -10000;
        startKFloat.init(100, 0, 0);
        startKFloat.float2int();
        int N = 9;
        int nCount = 0;

        KFloat temKFloat = new KFloat();

        for (int k = nIndex; k >= 0; k--) {
            if (nIndex == k) {
                dH = nZgcj_s[k];
                dL = nZdcj_s[k];
            }

            if (dH < nZgcj_s[k]) {
                dH = nZgcj_s[k];
            }
            if (dL > nZdcj_s[k]) {
                dL = nZdcj_s[k];
            }
            nCount++;
            if (nCount == N) {
                // A window where the raw high minus low is below 1 gives 100, so there is no
                // division by zero.
                if ((dH - dL) < 1) {
                    startKFloat.init(100, 0, 0);
                    dRSV = startKFloat.float2int();
                    break;
                }

                // dRSV:=(C-LLV(L,N))/(HHV(H,N)-LLV(L,N))*100;
                startKFloat.init(nClose_s[nIndex]);
                endKFloat.init(dL);
                KFloatUtils.sub(startKFloat, endKFloat);// c-l
                KFloatUtils.mul(startKFloat, 100);

                endKFloat.init(dH);
                temKFloat.init(dL);
                KFloatUtils.sub(endKFloat, temKFloat);// h-l

                KFloatUtils.div(startKFloat, endKFloat);
                dRSV = startKFloat.float2int();
                break;
            }
        }
        return dRSV;
    }

    /**
     * Scratch values for CalculateWR, reinitialised on every call.
     */
    private KFloat dH = new KFloat(), dL = new KFloat(), dR = new KFloat(), min = new KFloat();

    /**
     * WR over nDays candles: (highest - close) * 100 / (highest - lowest). A spread below min
     * gives 100.
     */
    private int CalculateWR(int index, int nDays) {
        int days = nDays;
        int dRSV = 0;

        int[] kZdcj = nZdcj_s;
        int[] kZgcj = nZgcj_s;
        int[] kClose = nClose_s;

        if (dH == null) {
            dH = new KFloat();
            dL = new KFloat();
            dR = new KFloat();
            min = new KFloat(1, 4, 0);
        }
        KFloat temKFloat = new KFloat();
        dH.init(0);
        dL.init(0);
        dR.init(0);

        int nCount = 0;
        for (int k = index; k >= 0; k--) {
            if (index == k) {
                dH.init(kZgcj[k]);
                dL.init(kZdcj[k]);
            }

            temKFloat.init(kZgcj[k]);
            if (KFloatUtils.compare(temKFloat, dH) > 0) {
                dH.init(kZgcj[k]);// hh
            }

            temKFloat.init(kZdcj[k]);
            if (KFloatUtils.compare(temKFloat, dL) < 0) {
                dL.init(kZdcj[k]);// ll
            }

            nCount++;
            if (nCount == days) {

                startKFloat.init(dH.nValue, dH.nDigit, dH.nUnit);
                endKFloat.init(dL.nValue, dL.nDigit, dL.nUnit);
                KFloatUtils.sub(startKFloat, endKFloat);

                if (KFloatUtils.compare(startKFloat, min) < 0) {
                    dR.init(100);
                } else {
                    // dR = (dH - C) * 100 / (dH - dL)
                    dR.init(dH.nValue, dH.nDigit, dH.nUnit);
                    temKFloat.init(kClose[k]);
                    KFloatUtils.sub(dR, temKFloat);
                    KFloatUtils.mul(dR, 100);
                    KFloatUtils.div(dR, startKFloat);

                }

                dRSV = dR.float2int();
                break;
            } else {
                // When fewer than nDays candles exist, candle 1 is counted again and again until
                // the count reaches nDays. Candle 0 is never visited. Index 0 never completes the
                // count and returns 0.
                if ((days > index + 1) && (k == 1)) {
                    k = k + 1;
                } else {
                    continue;
                }
            }
        }

        return dRSV;
    }

    /**
     * VR keeps its last value between calls. UVS, DVS and PVS hold the running sums.
     */
    private KFloat VR = new KFloat(), UVS = new KFloat(), DVS = new KFloat(), PVS = new KFloat();

    /**
     * Sums volume into UVS when the close rose against the previous close, DVS when it fell, and
     * PVS when it stayed the same.
     */
    private int CalculateVR(int days, int index) {
        if (VR == null) {
            VR = new KFloat();
            UVS = new KFloat();
            DVS = new KFloat();
            PVS = new KFloat();

        }
        int[] kClose = nClose_s;
        int[] kCjss = nCjss_s;

        KFloat temKFloat = new KFloat();

        // For the first `days` candles the sums grow one candle per call, starting at index 0, so
        // calls must come in ascending order from 0.
        if (index < days) {
            startKFloat.init(ArrayUtils.getValue(kCjss, index, 0));
            if (index == 0) {
                UVS.init(0);
                DVS.init(0);
                PVS.init(0);
                KFloatUtils.add(PVS, startKFloat);
            } else if ((ArrayUtils.getValue(kClose, index, 0)) > (ArrayUtils
                    .getValue(kClose, index - 1, 0))) {
                KFloatUtils.add(UVS, startKFloat);
            } else if ((ArrayUtils.getValue(kClose, index, 0)) < (ArrayUtils
                    .getValue(kClose, index - 1, 0))) {
                KFloatUtils.add(DVS, startKFloat);
            } else {
                KFloatUtils.add(PVS, startKFloat);
            }
        } else {
            // From index `days` on, the sums are rebuilt over the last `days` candles. kClose[k -
            // 1] then stays at or above index 0.
            UVS.init(0);
            DVS.init(0);
            PVS.init(0);

            for (int k = index; k >= index - days + 1; k--) {
                startKFloat.init(kCjss[k]);
                if (kClose[k] > kClose[k - 1]) {
                    KFloatUtils.add(UVS, startKFloat);
                } else if (kClose[k] < kClose[k - 1]) {
                    KFloatUtils.add(DVS, startKFloat);
                } else {
                    KFloatUtils.add(PVS, startKFloat);
                }
            }

        }

        endKFloat.init(1, 4, 0);
        // VR is recomputed only when the last volume added, still in startKFloat, exceeds
        // endKFloat. Otherwise the previous VR is returned. Example: UVS 300, DVS 100, PVS 100
        // give 350 * 100 / 150 = 233.
        if (KFloatUtils.compare(startKFloat, endKFloat) > 0) {
            VR.init(UVS.nValue, UVS.nDigit, UVS.nUnit);
            startKFloat.init(PVS.nValue, PVS.nDigit, PVS.nUnit);
            KFloatUtils.div(startKFloat, (2)); // PVS / 2
            KFloatUtils.add(VR, startKFloat); // UVS + (PVS / 2)
            KFloatUtils.mul(VR, (100)); // (UVS + (PVS / 2)) * 100
            temKFloat.init(DVS.nValue, DVS.nDigit, DVS.nUnit);
            KFloatUtils.add(temKFloat, startKFloat); // DVS + (PVS / 2)
            KFloatUtils.div(VR, temKFloat); // ((UVS + (PVS / 2)) * 100) / (DVS + (PVS / 2))
        }

        return VR.float2int();
    }

    /**
     * Mean of tData over up to `day` entries ending at index. With fewer entries it divides by how
     * many were summed: index 3 with day 10 averages 4 values. Null data gives 0.
     */
    private int CalculateTechMA(int[] tData, int index, int day) {
        int i = 0;
        KFloat temKFloat = new KFloat();
        if (tData != null) {
            if (MA == null) {
                MA = new KFloat();
            }
            int count = 0;
            MA.init(0);
            for (int k = index; k >= 0; k--) {
                KFloatUtils.add(MA, temKFloat.init(tData[k]));
                count++;
                // Stops when the window is full or candle 0 is reached. The divisor matches the
                // number of entries summed.
                if (count == day || k == 0) {
                    KFloatUtils.div(MA, k == 0 ? count : day);
                    break;
                }
            }
            return MA.float2int();
        }
        return i;
    }

    private KFloat OBV = new KFloat();

    /**
     * Running OBV: candle 0 starts at its own volume, and each later candle adds its volume on a
     * higher close or subtracts it on a lower one. Example: volumes 100, 50, 80 with closes 10,
     * 11, 10 give 100, 150, 70.
     */
    private int CalculateOBV(int index) {

        int[] kClose = nClose_s;
        int[] kCjss = nCjss_s;

        KFloat temKFloat = new KFloat();
        if (OBV == null) {
            OBV = new KFloat();
        }
        // At the first visible index, OBV is rebuilt from candle 0. Otherwise it continues from
        // the previous call, which must be for index - 1.
        if (startIndex == index) {
            for (int k = 0; k <= index; k++) {
                if (k == 0) {
                    OBV.init(ArrayUtils.getValue(kCjss, k, 0));
                } else if ((ArrayUtils.getValue(kClose, k, 0)) > (ArrayUtils
                        .getValue(kClose, k - 1, 0))) {

                    temKFloat.init(ArrayUtils.getValue(kCjss, k, 0));
                    KFloatUtils.add(OBV, temKFloat);
                } else if ((ArrayUtils.getValue(kClose, k, 0)) < (ArrayUtils
                        .getValue(kClose, k - 1, 0))) {

                    temKFloat.init(ArrayUtils.getValue(kCjss, k, 0));
                    KFloatUtils.sub(OBV, temKFloat);
                }
            }
        } else {
            if (index == 0) {
                OBV.init(ArrayUtils.getValue(kCjss, index, 0));
            } else if ((ArrayUtils.getValue(kClose, index, 0)) > (ArrayUtils
                    .getValue(kClose, index - 1, 0))) {

                temKFloat.init(ArrayUtils.getValue(kCjss, index, 0));
                KFloatUtils.add(OBV, temKFloat);
            } else if ((ArrayUtils.getValue(kClose, index, 0)) < (ArrayUtils
                    .getValue(kClose, index - 1, 0))) {

                temKFloat.init(ArrayUtils.getValue(kCjss, index, 0));
                KFloatUtils.sub(OBV, temKFloat);
            }
        }
        return OBV.float2int();
    }

    /**
     * Scratch values and the last CR for CalculateCR. CR keeps its value between calls.
     */
    private KFloat P1 = new KFloat(), P2 = new KFloat(), YM = new KFloat(), CR = new KFloat();

    /**
     * Sums over up to `day` candle pairs back from index, then returns CR = P1 * 100 / P2.
     */
    private int CalculateCR(int index, int day) {
        if (P1 == null) {
            P1 = new KFloat();
            P2 = new KFloat();
            YM = new KFloat();
            CR = new KFloat();
        }
        int[] kZdcj = nZdcj_s;
        int[] kZgcj = nZgcj_s;
        int[] kClose = nClose_s;
        int[] nCjss_s = this.nCjss_s;

        KFloat temKFloat = new KFloat();

        int nCount = 0;
        int nowIndex = 0, lastIndex = 0;
        P1.init(0);
        P2.init(0);
        for (int k = index; k >= 0; k--) {
            if (k > 0) {
                nowIndex = k;
                lastIndex = k - 1;
            }

            // YM = (2 * C + H + L) / 4
            YM.init(kClose[lastIndex]);
            // Example: previous candle with kClose 10, kZgcj 12 and kZdcj 8 gives YM = (20 + 12 +
            // 8) / 4 = 10.
            KFloatUtils.mul(YM, 2);
            temKFloat.init(kZgcj[lastIndex]);
            KFloatUtils.add(YM, temKFloat);
            temKFloat.init(kZdcj[lastIndex]);
            KFloatUtils.add(YM, temKFloat);
            KFloatUtils.div(YM, 4);

            // P1 += Math.max(0, H - YM);
            temKFloat.init(kZgcj[nowIndex]);
            // With a current kZgcj of 13 and kZdcj of 9, P1 gains 3 and P2 gains 1. Negative
            // differences count as 0.
            KFloatUtils.sub(temKFloat, YM);
            temKFloat.nValue = Math.max(0, temKFloat.nValue);
            KFloatUtils.add(P1, temKFloat);
            // P2 += Math.max(0, YM - L);
            temKFloat.init(kZdcj[nowIndex]);
            KFloatUtils.sub(YM, temKFloat);
            YM.nValue = Math.max(0, YM.nValue);
            KFloatUtils.add(P2, YM);

            nCount++;
            if (nCount >= day) {
                break;
            }
        }
        // When P2 is 0, the CR from the previous call is returned unchanged.
        if (P2.nValue > 0) {
            CR.init(P1.float2int());
            KFloatUtils.mul(CR, 100);// P1 * 100;
            KFloatUtils.div(CR, P2);// (P1 * 100) / P2;
        }

        return CR.float2int();
    }

    /**
     * Rewrites each element in place through KFloatUtils.keepSame with end. Null data is left
     * alone.
     */
    private void uniteData(int[] data, KFloat end) {
        if (data != null) {
            KFloat s = new KFloat();
            for (int i = 0; i < data.length; i++) {
                s.init(data[i]);
                KFloatUtils.keepSame(s, end);
                data[i] = s.float2int();
            }
        }
    }

    /**
     * Draws the candles and volume bars from startIndex to the last candle. It then draws the MA,
     * volume-average and indicator paths, and finally the cycle button.
     */
    private void drawKChart(Canvas c, Paint p, int startIndex, KFloat kMaxPrice, // mMaxPrice
                            KFloat kMinPrice) {
        // Indexed by compare(close, open) + 1: 0xff84ffff when the close is below the open, white
        // when equal, and 0xffff0000 when above.
        int[] indexColor = {
                0xff84ffff,
                0xffffffff,
                0xffff0000
        };

        newX = 0;
        int newY_o = 0;
        int newY_c = 0;
        int newY_d = 0;
        int newY_g = 0;
        int nBottom_kx = 0;
        int nBottom_tech = 0;
        int nWidth = avRect.width();
        int nHeight_kx = avRect.height();
        int nItemWidth = ArrayUtils.getValue(nLineWidth_s, m_chartType, 1);
        int nItemHalfWidth = nItemWidth / 2;
        int i;
        int oldX = 0;
        int oldY = 0;
        nBottom_kx = avRect.bottom;
        nBottom_tech = amRect.bottom;
        int nPrice = kMaxPrice.nValue - kMinPrice.nValue;

        // A flat range skips everything below, including the paths and the cycle button. This also
        // avoids dividing by nPrice.
        if (nPrice == 0) {

        } else {
            int itemWidth = nLineWidth_s[m_chartType] + lineGap[m_chartType];
            int maxcount = (avRect.width() - 2) / itemWidth;

            // 画k线
            for (i = startIndex; i < nTime_s.length; i++) {
                // Columns use width/maxcount, about 11.15 px for 602 / 54, rather than the pitch
                // from the table.
                newX = avRect.left + 1 + ((i - startIndex) * nWidth)
                        / maxcount;
                // Example: bottom 400, height 300, range 900..1000. A value of 950 maps to 400 -
                // 50 * 300 / 100 = 250.
                newY_d = nBottom_kx
                        - ((startKFloat.init(nZdcj_s[i]).nValue - kMinPrice
                        .nValue) * nHeight_kx) / nPrice;
                newY_g = nBottom_kx
                        - ((startKFloat.init(nZgcj_s[i]).nValue - kMinPrice
                        .nValue) * nHeight_kx) / nPrice;
                newY_o = nBottom_kx
                        - ((startKFloat.init(nOpen_s[i]).nValue - kMinPrice.nValue) * nHeight_kx)
                        / nPrice;
                newY_c = nBottom_kx
                        - ((startKFloat.init(nClose_s[i]).nValue - kMinPrice.nValue) * nHeight_kx)
                        / nPrice;

                int color = indexColor[KFloatUtils.compare(
                        startKFloat.init(nClose_s[i]),
                        endKFloat.init(nOpen_s[i])) + 1];

                p.setColor(color);
                p.setStrokeWidth(1.0f);

                // lineType picks the style: 0 and 1 draw full candles, 2 draws a close tick plus a
                // high-low line, and 3 joins the closes into a line.
                switch (lineType[m_chartType]) {
                    case 0:
                    case 1:
                        // Candles whose left edge is past amRect.right are skipped.
                        if (newX <= amRect.right) {
                            // Close below open gives a filled body, with wicks only where the
                            // extreme extends beyond the body.
                            if (KFloatUtils.compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i])) < 0) {
                                p.setStyle(Paint.Style.FILL);
                                c.drawRect(newX, newY_o, newX + nItemWidth, newY_c, p);

                                if (KFloatUtils.compare(startKFloat.init(nZdcj_s[i]),
                                        endKFloat.init(nClose_s[i])) < 0) {
                                    c.drawLine(newX + nItemHalfWidth,
                                            newY_d, newX + nItemHalfWidth,
                                            newY_c, p);
                                }
                                if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]),
                                        endKFloat.init(nOpen_s[i])) > 0) {
                                    c.drawLine(newX + nItemHalfWidth,
                                            newY_g, newX + nItemHalfWidth,
                                            newY_o, p);
                                }
                            } else if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
                                    endKFloat.init(nOpen_s[i])) > 0) {
                                // Close above open gives a hollow body outline.
                                p.setStyle(Paint.Style.STROKE);
                                c.drawRect(newX, newY_c, newX + nItemWidth, newY_o, p);

                                if (KFloatUtils.compare(startKFloat.init(nZdcj_s[i]),
                                        endKFloat.init(nOpen_s[i])) < 0) {
                                    c.drawLine(newX + nItemHalfWidth,
                                            newY_d, newX + nItemHalfWidth,
                                            newY_o, p);
                                }
                                if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]),
                                        endKFloat.init(nClose_s[i])) > 0) {
                                    c.drawLine(newX + nItemHalfWidth,
                                            newY_g, newX + nItemHalfWidth,
                                            newY_c, p);
                                }
                            } else {
                                // Close equal to open gives a flat line at the open, plus a wick
                                // when there is a range.
                                c.drawLine(newX, newY_o, newX + nItemWidth, newY_o, p);

                                if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]),
                                        endKFloat.init(nZdcj_s[i])) > 0) {
                                    c.drawLine(newX + nItemHalfWidth,
                                            newY_g, newX + nItemHalfWidth,
                                            newY_d, p);
                                }
                            }
                        }
                        break;

                    case 2:
                        if (newX <= amRect.right) {
                            // The close tick runs from the middle of the column to its right edge.
                            c.drawLine(newX + nItemHalfWidth, newY_c, newX
                                    + nItemWidth, newY_c, p);

                            if (KFloatUtils.compare(
                                    startKFloat.init(nZgcj_s[i]),
                                    endKFloat.init(nZdcj_s[i])) > 0) {
                                c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                        + nItemHalfWidth, newY_d, p);
                            }
                        }
                        break;

                    default:
                        // Line style: from the second candle, each close is joined to the previous
                        // one.
                        if (i > startIndex && newX <= amRect.right) {
                            c.drawLine(oldX, oldY, newX, newY_c, p);

                        }
                        oldX = newX;
                        oldY = newY_c;
                        break;
                }

                // For a flat candle, the white colour is swapped to 0xffff0000 before its volume
                // bar is drawn.
                if (color == 0xffffffff) {
                    p.setColor(0xffff0000);
                }

                // 成交量柱
                if ((mMaxVol.nValue != 0) && (m_zbType_CJL == 0)) {
                    // Bar height is volume * amRect.height() / mMaxVol. Example: 5000 of 10000 in
                    // a 100 px panel gives a 50 px bar.
                    int newY_l = nBottom_tech + 1
                            - (startKFloat.init(nCjss_s[i]).nValue * amRect.height())
                            / mMaxVol.nValue;

                    // Wide bars follow the body style, filled when the close is below the open.
                    // One-pixel bars are drawn as lines.
                    if (nItemWidth > 1) {
                        if (newX <= amRect.right) {
                            if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
                                    endKFloat.init(nOpen_s[i])) < 0) {
                                p.setStyle(Paint.Style.FILL);
                                c.drawRect(newX, newY_l, newX + nItemWidth, nBottom_tech, p);
                            } else {
                                p.setStyle(Paint.Style.STROKE);
                                c.drawRect(newX, newY_l, newX + nItemWidth, nBottom_tech, p);
                            }
                        }
                    } else {
                        c.drawLine(newX, newY_l, newX + nItemWidth, nBottom_tech, p);
                    }
                }

            }

            // 画均线
            paint.setStyle(Paint.Style.STROKE);
            // The average paths are drawn half transparent (alpha 0x7f) and anti-aliased. These
            // settings stay on the shared paint after this method.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(1.1f);
            paint.setAlpha(0x7f);
            paint.setPathEffect(pathEffect);
            for (i = 0; i < maPaths.length; i++) {
                paint.setColor(maColors[i]);
                c.drawPath(maPaths[i], paint);
            }

            // MACD bars are drawn before the lines, so the DIF and DEA paths lie on top.
            if (m_zbType == 2) {
                drawMACD(c, paint);
            }

            // Volume-average and indicator paths share techColors by index.
            for (i = 0; i < techPaths.length; i++) {
                if (techPaths[i] != null) {
                    paint.setColor(techColors[i]);
                    c.drawPath(techPaths[i], paint);
                }
            }

            for (i = 0; i < lbRectTechPaths.length; i++) {
                if (lbRectTechPaths[i] != null) {
                    paint.setColor(techColors[i]);
                    c.drawPath(lbRectTechPaths[i], paint);
                }
            }

            // K线周期按钮
            mKLineCycle_drawable = Res.getDrawable(kline_cycle_bg);
            // The image is fetched again on every draw so a change of kline_cycle_bg shows
            // immediately. These bounds (88 × 21 at the top right of avTitleRect) are the tap area
            // that onTouchEvent tests.
            mKLineCycle_drawable.setBounds(avTitleRect.right - 90,
                    avTitleRect.top + 1, avTitleRect.right - 2,
                    avTitleRect.top + 22);
            mKLineCycle_drawable.draw(c);

            // Writes the cycle name over the button in white.
            DrawItem mKLineCycle_drawItem = new DrawItem();
            mKLineCycle_drawItem.value = mTypeName;
            mKLineCycle_drawItem.color = Colors.COLOR_WHITE;
            mKLineCycle_drawItem.align = Paint.Align.CENTER;
            p.setTextSize(fontSize);
            p.setStyle(Paint.Style.FILL);
            mKLineCycle_drawItem.initText(avTitleRect.right - 82,
                    avTitleRect.top + 3, p);

            mKLineCycle_drawItem.draw(c);

        }
    }

    /**
     * Returns the x of the middle of the candle at the given index, using the same spacing as
     * drawKChart. Indexes before startIndex fall left of avRect.
     */
    private int getLineX(int m_nCursorIndex) {
        int nWidth = avRect.width();
        int itemWidth = ArrayUtils.getValue(nLineWidth_s, m_chartType, 1)
                + ArrayUtils.getValue(lineGap, m_chartType, 1);
        int nItemWidth = ArrayUtils.getValue(nLineWidth_s, m_chartType, 1);
        int nItemHalfWidth = nItemWidth / 2;
        int maxcount = (nWidth - 2) / itemWidth;
        // Example: left 0, width 602, 54 columns, startIndex 236, index 262 and bar width 9 give 1
        // + 26*602/54 + 4 = 1 + 289 + 4 = 294.
        int lineX = avRect.left + 1 + ((m_nCursorIndex - startIndex) * nWidth) / maxcount;
        return lineX + nItemHalfWidth;
    }

    /**
     * Splits parent into seven stacked rows: price title, price, volume title, volume, indicator
     * title, indicator and time.
     */
    private void initKXFrameRect(Rect parent, int leftPaddingWidth,
                                 int rightPaddingWidth) {
        // Changes the caller's Rect in place.
        parent.left += leftPaddingWidth;
        parent.right -= rightPaddingWidth;

        // The price title row is HEIGHT_ITEM + HEIGHT_ITEM_SPACING tall.
        avTitleRect = new Rect(parent);
        avTitleRect.bottom = parent.top + ViewConfig.HEIGHT_ITEM + ViewConfig.HEIGHT_ITEM_SPACING;

        avRect = new Rect(parent);
        avRect.top = avTitleRect.bottom;

        // Panel height is the space left after four HEIGHT_ITEM rows, divided by 5, less 2.
        // Example: height 600 and HEIGHT_ITEM 24 give (600 - 96) / 5 - 2 = 98. The price panel
        // gets three shares (294), and the volume and indicator panels one each.
        int height_tmp = (parent.bottom - parent.top - ViewConfig.HEIGHT_ITEM * 4) / 5;

        height_tmp -= 2;

        avRect.bottom = avTitleRect.bottom + height_tmp * 3;

        amTitleRect = new Rect(parent);
        amTitleRect.top = avRect.bottom;
        amTitleRect.bottom = avRect.bottom + ViewConfig.HEIGHT_ITEM;

        amRect = new Rect(parent);
        amRect.top = amTitleRect.bottom;
        amRect.bottom = amTitleRect.bottom + height_tmp;

        techTitleRect = new Rect(parent);
        techTitleRect.top = amRect.bottom;
        techTitleRect.bottom = amRect.bottom + ViewConfig.HEIGHT_ITEM;

        techRect = new Rect(parent);
        techRect.top = techTitleRect.bottom;
        techRect.bottom = techTitleRect.bottom + height_tmp;

        // Time row directly under the indicator panel. Its bottom is not clipped to parent.
        timeRect = new Rect(parent);
        timeRect.top = techRect.bottom;
        timeRect.bottom = techRect.bottom + ViewConfig.HEIGHT_ITEM;

    }

    /**
     * Without data, reserves the right padding on both sides and returns. With data it computes
     * the window, builds the left-axis labels, lays out again with the label margin, rebuilds
     * through initKLine and matches the information markers.
     */
    private void initKXData(Rect kxRect, KFloat nRZZS_s) {

        if (!isHaveKLineData) {
            initKXFrameRect(kxRect, RECT_KX_PADDING_RIGHT,
                    RECT_KX_PADDING_RIGHT);

            return;
        }

        // Computes the same window as initKLine, except that the gap's third argument to getValue
        // is 0.
        int itemWidth = ArrayUtils.getValue(nLineWidth_s, m_chartType, 1)
                + ArrayUtils.getValue(lineGap, m_chartType, 0);
        dataLength = nTime_s.length;
        screenCount = (avRect.width() - 2) / itemWidth;

        beyondLength = dataLength - (avRect.width() - 2) / itemWidth;
        startIndex = beyondLength;

        if (beyondLength < 0) {
            beyondLength = 0;
        }
        if (startOffetIndex < 0) {
            startOffetIndex = 0;
        } else if (startOffetIndex > beyondLength) {
            startOffetIndex = beyondLength;
        }
        startIndex -= startOffetIndex;
        if (startIndex < 0) {
            startIndex = 0;
        }

        mMaxPrice = getMax(startIndex, nZgcj_s);// 获取最大价格线值
        mMinPrice = getMin(startIndex, nZdcj_s);// 最小价格
        mMaxVol = getMax(startIndex, nCjss_s);
        KFloat f_maxPrice = new KFloat(mMaxPrice.nValue * 101 / 100,
                mMaxPrice.nDigit, mMaxPrice.nUnit);
        KFloat f_minPrice = new KFloat(mMinPrice.nValue * 99 / 100,
                mMinPrice.nDigit, mMinPrice.nUnit);

        int i = (avRect.width() - 2) / itemWidth;

        // When the window has no volume, the axis range is derived from nRZZS_s (the caller passes
        // kfZrsp) times KFloat(110, 2, 0) and KFloat(90, 2, 0).
        if (mMaxVol.nValue == 0) {
            startKFloat.init(nRZZS_s.nValue, nRZZS_s.nDigit, nRZZS_s.nUnit);
            KFloat maxp = new KFloat(110, 2, 0);
            KFloatUtils.mul(startKFloat, maxp);
            f_maxPrice = new KFloat(startKFloat);

            startKFloat.init(nRZZS_s.nValue, nRZZS_s.nDigit, nRZZS_s.nUnit);
            KFloat minp = new KFloat(90, 2, 0);
            KFloatUtils.mul(startKFloat, minp);
            f_minPrice = new KFloat(startKFloat);
        }

        // 左侧坐标值
        Paint p = Paints.getPaint(11);
        // Needs four intermediate values on each side to fill the eleven labels: top, four above
        // the reference, the reference, four below, and the bottom.
        KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice, nRZZS_s,
                4);
        KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(nRZZS_s, f_minPrice,
                4);

        fsLeft = new String[11];
        fsLeft[0] = f_maxPrice.toString();
        for (i = 0; i < kfFSLeft1.length; i++) {
            fsLeft[i + 1] = kfFSLeft1[i].toString();
        }
        fsLeft[5] = nRZZS_s.toString();
        for (i = 0; i < kfFSLeft2.length; i++) {
            fsLeft[i + 6] = kfFSLeft2[i].toString();
        }
        fsLeft[10] = f_minPrice.toString();

        // Three volume labels: the maximum, then the values from initIntervalData(mMaxVol, 0, 2),
        // which must be two.
        KFloat[] kfAMLeft = DrawUtils
                .initIntervalData(mMaxVol, new KFloat(0), 2);

        String[] amLeft = new String[3];
        amLeft[0] = mMaxVol.toString();
        for (i = 0; i < kfAMLeft.length; i++) {
            amLeft[i + 1] = kfAMLeft[i].toString();
        }

        // The indicator panel is labelled only with the current m_maxTech and m_minTech.
        String[] lbLeft = new String[2];
        lbLeft[0] = m_maxTech.toString();
        lbLeft[1] = m_minTech.toString();

        String[] sLeft = new String[fsLeft.length + amLeft.length
                + lbLeft.length];

        System.arraycopy(fsLeft, 0, sLeft, 0, fsLeft.length);
        System.arraycopy(amLeft, 0, sLeft, fsLeft.length, amLeft.length);
        System.arraycopy(lbLeft, 0, sLeft, fsLeft.length + amLeft.length,
                lbLeft.length);

        // The widest label of all three panels, plus 2 px, becomes the left margin shared by every
        // panel.
        int left_interval = DrawUtils.getMaxWidth(p, sLeft) + 2;

        // Red above the reference, white at it and green below, matching the order of fsLeft.
        int[] colors = {
                Colors.COLOR_RED, Colors.COLOR_RED, Colors.COLOR_RED,
                Colors.COLOR_RED, Colors.COLOR_RED, Colors.COLOR_WHITE,
                Colors.COLOR_GREEN, Colors.COLOR_GREEN, Colors.COLOR_GREEN,
                Colors.COLOR_GREEN, Colors.COLOR_GREEN,};

        // Eleven rows, ten bands, matching the nine inner lines drawn in darwAvRect.
        diAVRectLeft = initLeftDrawItem(fsLeft, colors,
                11, left_interval, avRect, p, false);

        int[] colors1 = {
                Colors.COLOR_YELLOW,
                Colors.COLOR_YELLOW, Colors.COLOR_YELLOW};

        diAMRectLeft = initLeftDrawItem(amLeft, colors1,
                4, left_interval, amRect, p, false);

        int[] colors2 = {
                Colors.COLOR_RED,
                Colors.COLOR_RED, Colors.COLOR_WHITE, Colors.COLOR_GREEN,
                Colors.COLOR_GREEN};

        diTechRectLeft = initLeftDrawItem(lbLeft, colors2,
                2, left_interval, techRect, p, false);

        // Second layout with the measured left margin. initKLine below uses these final rects.
        initKXFrameRect(kxRect, left_interval, RECT_KX_PADDING_RIGHT);

        log.i("KLineView",
                String.format("initFXData,m_nCursorIndex:%d:nTime_s.length:%d",
                        m_nCursorIndex, nTime_s.length));

        // Rebuilds the paths against the final rects. The rebuild inside action or NetListener
        // used the rects from the previous frame.
        initKLine();

        // Computed from the unpadded f_maxPrice and f_minPrice of this method, or the values
        // derived from nRZZS_s when there is no volume.
        cursorY = DrawUtils.getCursorY(m_nCursorIndex, avRect, f_maxPrice,
                f_minPrice, nMA1_s);
        // Rebuilt from xxdl_times on every frame. A marker for an entry appears only after a reply
        // has filled xxdl_times.
        if ((xxdl_times != null) && (xxdl_times.length > 0)) {

            xxdl_flags = new DrawItem[xxdl_times.length];
            Paint xxdl_p = Paints.getPaint(11);

            for (i = 0; i < xxdl_flags.length; i++) {
                String time = xxdl_times[i];
                for (int index = 0; index < nTime_s.length; index++) {
                    // For cycle 513, only the first 8 characters of the information time are
                    // matched.
                    if (m_kxType == 513) {

                        if (time.length() > 8) {
                            time = time.substring(0, 8);
                        }

                    }
                    // Appending "T" to both sides makes this a plain comparison of the time string
                    // with the decimal text of nTime_s[index].
                    if ((time + "T")
                            .equalsIgnoreCase((nTime_s[index] + "T"))) {
                        xxdl_flags[i] = new DrawItem();
                        xxdl_flags[i].value = "*";
                        xxdl_flags[i].color = ViewConfig.COLOR_XXDL;

                        xxdl_flags[i].hPadding = 3;
                        xxdl_flags[i].vPadding = 3;
                        // The "*" marker is placed at the candle's middle, just below the top of
                        // avRect.
                        int xxdl_x = getLineX(index);

                        xxdl_flags[i].initText(xxdl_x, avRect.top
                                + ViewConfig.HEIGHT_ITEM / 2, xxdl_p);
                        // Markers whose rect extends more than 5 px past amRect.right are dropped,
                        // and their slot becomes null.
                        if (xxdl_flags[i].rect.right > amRect.right + 5) {
                            xxdl_flags[i] = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Right-aligned labels spaced rect.height() / (rows - 1) apart. Example: height 300 and 11
     * rows give 30 px, so label 3 is centred at 90 below the top.
     */
    private DrawItem[] initLeftDrawItem(String[] values, int[] colors,
                                        int rows, int minWidth, Rect rect, Paint p, boolean isCenterWhenOne) {
        DrawItem[] dis = new DrawItem[values.length];
        int rowHeight;
        // One row or fewer uses the full height as the spacing, which avoids dividing by zero.
        if (rows <= 1) {
            rowHeight = rect.height();
        } else {
            rowHeight = rect.height() / (rows - 1);
        }

        int textSize = (int) p.getTextSize();

        int isWhereRect = 0;
        // leftAvgPriceTop is filled for the price panel only while it is null, so later calls keep
        // the y values from the first build.
        if (rect.equals(avRect) && leftAvgPriceTop == null) {
            isWhereRect = 1;
            leftAvgPriceTop = new int[values.length];
        } else if (rect.equals(amRect)) {
            isWhereRect = 2;

        } else if (rect.equals(techRect)) {
            isWhereRect = 3;
        }

        for (int index = 0; index < values.length; index++) {
            dis[index] = new DrawItem();
            dis[index].value = values[index];
            dis[index].color = colors[index];
            dis[index].align = Paint.Align.RIGHT;

            if (values.length == 1 && isCenterWhenOne) {
                dis[index].initText(rect.left, rect.top + rect.height() / 2
                        - textSize / 2, p);
            } else {

                if (index == 0) {
                    dis[index].initText(rect.left, rect.top - 1, p);
                    if (isWhereRect == 1) {
                        leftAvgPriceTop[index] = rect.top + 1;
                    }
                } else if (values.length == rows && index == values.length - 1) {
                    // The last label sits on the bottom edge only when there is one label per row.
                    // Otherwise it is centred on its grid line.
                    dis[index].initText(rect.left, rect.bottom - textSize, p);
                    if (isWhereRect == 1) {
                        leftAvgPriceTop[index] = rect.bottom - 1;
                    }
                } else {// middle
                    dis[index].initText(rect.left, rect.top + rowHeight * index
                            - textSize / 2, p);
                    if (isWhereRect == 1) {
                        leftAvgPriceTop[index] = rect.top + rowHeight * index;
                    }
                }
            }


            // Every label gets the same minimum width, so all labels share the right edge set by
            // the left margin.
            dis[index].setMinWidth(minWidth);

        }

        // Also updates movePriceWidth, the width of the moving price tag.
        movePriceWidth = minWidth;

        return dis;
    }

    // move date浮框
    private void initDrawBox(Canvas canvas) {
        // Draws the cursor info box only while the cursor is shown and boxData exists.
        if ((boxData == null) || !m_needPaintCursor) {
            return;
        }
        // Box size comes from boxWidth and boxHeight. The canvas is shifted by (3, itemHeight)
        // before drawing, so boxRect is in shifted coordinates.
        boxRect.right = boxRect.left + boxWidth;
        boxRect.bottom = boxRect.top + boxHeight;

        canvas.save();
        int nWidth = avRect.width();
        int nItemWidth = ArrayUtils.getValue(nLineWidth_s, m_chartType, 0);
        int nItemHalfWidth = nItemWidth / 2;

        int itemWidth = nLineWidth_s[m_chartType] + lineGap[m_chartType];
        int maxcount = (avRect.width() - 2) / itemWidth;

        float cursorX = avRect.left + nItemHalfWidth + 1
                + ((m_nCursorIndex - startIndex) * nWidth) / maxcount;

        // The translation applies to the fill, the border and every boxData item, and restore
        // undoes it.
        canvas.translate(3, itemHeight);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Colors.COLOR_WHITE);
        paint.setAlpha(210);
        paint.setPathEffect(null);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff444444);
        paint.setAlpha(210);
        // Semi-transparent dark fill first, then an opaque red 0.5 px border on top.
        canvas.drawRect(boxRect, paint);

        paint.setAntiAlias(true);
        paint.setColor(Colors.COLOR_WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Colors.COLOR_RED);

        paint.setAlpha(0xff);
        paint.setStrokeWidth(0.5f);
        canvas.drawRect(boxRect, paint);

        for (int i = 0; i < boxData.length; i++) {
            boxData[i].draw(canvas);
        }

        canvas.restore();
    }

    /**
     * Colour for title labels and the MA5 pair.
     */
    private final int COLOR_TITLE = Colors.COLOR_WHITE;

    /**
     * Set by onBind and cleared after the first drawRect_2_1, so only that frame calls action(0).
     */
    private boolean isOnBind = false;

    /**
     * These values are the m_zbType codes handled in CalculateTechValue and the indexes into
     * m_zbNames.
     */
    private final int STT_VOLUME = 0;// 量
    private final int STT_KDJ = 1;// KDJ
    private final int STT_MACD = 2;// MACD
    private final int STT_OBV = 3; // OBV
    private final int STT_DMA = 4;// DMA
    private final int STT_VR = 5;// VR
    private final int STT_CR = 6;// CR
    private final int STT_WR = 7; // WR
    private final int mode3K2D = 1;
    /**
     * The calculations use literal periods equal to these values: 12, 26 and 9 for MACD, and 9
     * candles for RSV.
     */
    private final int m_nEMA12Days = 12;
    private final int m_nEMA26Days = 26;
    private final int m_nDIFDays = 9;
    private final int m_nRSVDays = 9;
    private final int m_nKDays = 3;
    private final int m_nDDays = 3;
    private final int m_nJ = 1;
    /**
     * x of the last candle drawn by drawKChart.
     */
    private int newX = 0;
    /**
     * One entry per zoom level, indexed by m_chartType: bar width here, then the gap and the
     * drawing style. Width plus gap is the column pitch; level 1 gives 9 + 2 = 11 px.
     */
    private final int[] nLineWidth_s = {
            13, 9, 5, 3, 2, 1};
    /**
     * Gap after each bar. The last two levels use no gap, so a column is exactly the bar width.
     */
    private final int[] lineGap = {
            2, 2, 1, 1, 0, 0};
    /**
     * Style per level: 0 and 1 draw candles, 2 draws close ticks, and 3 draws a close line. Levels
     * 0 to 3 all draw candles.
     */
    private final int[] lineType = {
            0, 0, 0, 1, 2,
            3};

    /**
     * Labels for the maximum and minimum price, filled by initKLine.
     */
    private DrawItem drawFlags[] = {
            new DrawItem(), new DrawItem()};

    /**
     * Price-axis texts from the last initKXData, eleven entries.
     */
    String fsLeft[] = null;
    /**
     * y positions of the price labels, recorded once by initLeftDrawItem.
     */
    int leftAvgPriceTop[] = null;

    private boolean isMovePrice = false;

    /**
     * Starts at level 1, 9 px bars with a 2 px gap.
     */
    private int m_chartType = 1;
    /**
     * Scratch values shared by almost every calculation and drawing method. Any method using them
     * must finish before another one reuses them.
     */
    private KFloat startKFloat = new KFloat(), endKFloat = new KFloat();

    /**
     * Indicator and volume-average ranges. They are reinitialised in place each rebuild, not
     * replaced.
     */
    private KFloat m_maxTech = new KFloat(), m_minTech = new KFloat(),
            m_maxVolTech = new KFloat(), m_minVolTech = new KFloat();

    /**
     * Number of indicator lines to build: 2, 3 or 5.
     */
    private int techLineStyle = 3;

    /**
     * The chart opens with MACD.
     */
    private short m_zbType = STT_MACD;
    /**
     * Volume bars are drawn only while this is 0.
     */
    private short m_zbType_CJL = 0;
    /**
     * Colours for the tech paths, shared by the volume-average and indicator panels by index.
     */
    private final int[] techColors = {
            0xffffffff,
            0xffffff00,
            0xffc800ff,
            0xff00ff00,
            0xffaaaaaa,};

    /**
     * Information times from the last XXHQLBMsg, matched against nTime_s to place markers.
     */
    private String[] xxdl_times = null;
    private Drawable info_landmine = null;// 信息地雷---图片

    /**
     * Items painted inside the cursor info box by initDrawBox.
     */
    private DrawItem boxData[];

    private Rect boxRect;
    private String bkName;
    private int boxHeight;
    private int boxWidth;
    private int movePriceWidth;// 动态栏价格宽度
    /**
     * Candle count and window figures from the last rebuild. beyondLength is how many candles do
     * not fit on screen.
     */
    private int dataLength;
    private int screenCount;
    private int beyondLength;
    /**
     * Candle under the finger at ACTION_DOWN. Moving to another candle counts as a drag.
     */
    private int firstCursorIndex;// 手指按下-游标index
    /**
     * Absolute index into the candle arrays, not an offset within the window.
     */
    private int m_nCursorIndex;
    /**
     * First candle drawn. getLineX, buildAVL and the time labels measure from it.
     */
    private int startIndex;// 数据开始下标(含)
    /**
     * How many candles the window is scrolled back from the newest. Clamped to 0..beyondLength in
     * initKLine and initKXData.
     */
    private int startOffetIndex;
    /**
     * Offset at ACTION_DOWN. A drag adds to it instead of accumulating per event.
     */
    private int offsetAliasIndex;// 按下时h-offset
    /**
     * Time of the cursor candle from the last frame. The marker tap compares information times
     * with it.
     */
    private int nTime_title;
    private int MAIN_FLAG;

    /**
     * Flags for which side the box and floater sit on. isFloaterAtLeft is fed back by drawFloater.
     */
    private boolean isLeftBox;
    private boolean isFloaterAtLeft;
    private boolean isZS = false;
    /**
     * True once a reply has non-null times. Guards the left labels and the initKXData path.
     */
    private boolean isHaveKLineData = false;

    /**
     * Whether the crosshair and floater are shown. While false, the cursor follows the newest
     * candle.
     */
    private boolean m_needPaintCursor;
    private KFloat mMaxPrice = new KFloat(), mMinPrice = new KFloat();
    private KFloat mMaxVol = new KFloat();

    /**
     * Price average paths, rebuilt by initKLine against the 1% padded range.
     */
    private Path[] maPaths;
    private Path[] lbRectTechPaths;// 指标线
    private Path[] techPaths;// 成交量均线
    private short wType = 0;
    /**
     * Trade detail as rows of ints: time, a flag, price and volume, plus a fifth row for
     * HQQHKXZHMsg.
     */
    private int[][] mxData;// 明细

    /**
     * Parallel arrays indexed by candle, replaced as a whole by each reply. They must all have the
     * same length.
     */
    private int[] nClose_s, YClose_s, nOpen_s, nZdf_s, nTime_s;
    private int[] nZgcj_s, nZdcj_s, nCjss_s, nCjje_s, nZd_s;
    private int[] nMA1_s, nMA2_s, nMA3_s;
    /**
     * Indicator series. The first three arrive from the reply and are then overwritten by the
     * local volume and indicator calculations.
     */
    private int[] nKTech1_s, nKTech2_s, nKTech3_s, nKTech4_s, nKTech5_s;
    /**
     * Five empty entries until a reply with a depth count above 0 replaces the four depth arrays.
     */
    private KFloat[] kfBjg_s = {
            new KFloat(), new KFloat(), new KFloat(), new KFloat(),
            new KFloat()};
    private KFloat[] kfBsl_s = {
            new KFloat(), new KFloat(), new KFloat(), new KFloat(),
            new KFloat()};

    private KFloat[] kfSjg_s = {
            new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
    private KFloat[] kfSsl_s = {
            new KFloat(), new KFloat(), new KFloat(), new KFloat(),
            new KFloat()};

    /**
     * Buy and sell rects from the last side-panel paint, used by the order hit test.
     */
    private Rect rectB5[];
    private Rect rectS5[];
    private Paint paint;

    private String stockCode = "";
    private String stockName = "";
    private short wMarketID = 0;
    private KFloat kfZrsp = new KFloat(), kfJrkp = new KFloat();
    private KFloat kfZgcj = new KFloat(), kfZdcj = new KFloat();
    private KFloat kfZd = new KFloat(), kfZdf = new KFloat();
    private KFloat kfZf = new KFloat();
    private KFloat kfCjss = new KFloat(), kfCjje = new KFloat();
    private KFloat kfLb = new KFloat(), kfWp = new KFloat(), kfNp = new KFloat();
    private KFloat kfZjcj = new KFloat();

    private KFloat kfZhsj = new KFloat(), kfCcl = new KFloat(), kfCc = new KFloat();
    private KFloat kfCjjj = new KFloat();
    private short wZjs = 0;// 涨家数
    private short wDjs = 0;// 跌家数
    private KFloat kfBkZf = new KFloat();// 板块涨幅

    /**
     * Text of the moving price tag drawn beside the horizontal cursor line.
     */
    private String movePriceKXLeft;

    /**
     * Pinch detector. The last distance between the first two pointers is kept in the
     * KLINE_MIN_PATH preference, and every qualifying event compares the new distance with it.
     */
    class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
        /**
         * onTouchEvent applies the same cap of 10 pointers as a literal.
         */
        private final int MAX_TOUCHPOINTS = 10;

        public MySurfaceView(Context context) {
            super(context);
            SurfaceHolder holder = getHolder();
            holder.addCallback(this);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        // 双指缩放K线
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the first two pointers are measured. The count is capped at 10 before the loop.
            int pointerCount = event.getPointerCount();
            if (pointerCount > 10) {
                pointerCount = 10;
            }
            // A single pointer is not consumed, so KLineView handles taps, drags and flings.
            if (pointerCount <= 1) {
                return false;
            }
            int minPath = (Integer) Sys.getPreference("mf_user_data", "KLINE_MIN_PATH", Sys.PREF_TYPE_INT);
            // Down, move and pointer-down actions (raw codes 0, 2, 5 and 261) measure the distance
            // and zoom.
            if (event.getAction() == 0 || event.getAction() == 2
                    || event.getAction() == 5 || event.getAction() == 5
                    || event.getAction() == 261) {
                int x1 = 0;
                int x2 = 0;
                int y1 = 0;
                int y2 = 0;
                for (int i = 0; i < pointerCount; i++) {
                    event.getPointerId(i);
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    if (i == 0) {
                        x1 = x;
                        y1 = y;
                    } else {
                        x2 = x;
                        y2 = y;
                    }
                    if (i == 1) {
                        break;
                    }
                }
                // Truncates the distance to whole pixels through its decimal text, so 223.6
                // becomes 223.
                int cl = Integer.parseInt((Math.abs(CalcLength(x1, x2, y1, y2)) + "")
                        .split("\\.")[0]);
                // A stored 0 means no earlier distance. The first measurement is only stored,
                // without zooming.
                if (minPath == 0) {
                    minPath = cl;
                    Sys.setPreference("mf_user_data", "KLINE_MIN_PATH", minPath);
                } else {
                    // A larger distance widens the bars, and an equal or smaller one narrows them.
                    // Every move event zooms one step.
                    if (cl > minPath) {
                        zoom(false);
                    } else {
                        zoom(true);
                    }
                    // Stores the new distance, so the next event compares with this one.
                    Sys.setPreference("mf_user_data", "KLINE_MIN_PATH", cl);
                }
            } else if (event.getAction() == 1 || event.getAction() == 6
                    || event.getAction() == 6 || event.getAction() == 262
                    || event.getAction() == 518) {
                // Any release, raw codes 1, 6, 262 or 518, clears the stored distance for the next
                // pinch.
                Sys.setPreference("mf_user_data", "KLINE_MIN_PATH", 0);
            }
            // Every multi-pointer event is consumed, even one that does not zoom.
            return true;
        }

        /**
         * Straight-line distance between two points, computed in int arithmetic before the square
         * root.
         */
        public double CalcLength(int x1, int x2, int y1, int y2) {
            return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        }

        public double jianju1(int x1, int x2, int y1, int y2) {
            return Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0));
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    /**
     * Handles every reply to this view. HQKXZHMsg and HQQHKXZHMsg replace the whole state and
     * rebuild. HQKXMsg replaces only the candle arrays, HQFBMsg only the trade detail, and
     * XXHQLBMsg only the information times.
     */
    private class NetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            // The HQQHKXZHMsg check further down is a separate if after this else-if chain.
            if (msg instanceof HQKXZHMsg) {
                HQKXZHMsg hqkxMsg = (HQKXZHMsg) msg;
                KLineView.this.log.i("KLineView",
                        String.format("NetListener:HQKXZHMsg,name:%s,ver:%d,wType:%d",
                                hqkxMsg.resp_pszName, msg.getCmdVersion(), hqkxMsg.resp_wType));
                try {
                    // Clears the marker image so the previous security's marker cannot be tapped.
                    KLineView.this.info_landmine = null;
                    // Picks the side-panel background: indexes get bgns[4], and the others bgns[2]
                    // or bgns[0] depending on isCaiWu.
                    KLineView.this.isZS = ProtocolUtils.isStockIndex(hqkxMsg.resp_wType);
                    if (KLineView.this.isZS) {
                        BaseViewDrawer.isCaiWu = false;
                        BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[4];
                    } else if (BaseViewDrawer.isCaiWu) {
                        if (!BaseViewDrawer.backgroundName.equalsIgnoreCase(BaseViewDrawer.bgns[2])) {
                            BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[2];
                        }
                    } else if (!BaseViewDrawer.backgroundName.equalsIgnoreCase(BaseViewDrawer.bgns[0])) {
                        BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[0];
                    }
                    // The market from the reply replaces the requested one. MAIN_FLAG 5 then
                    // forces 32 again.
                    KLineView.this.wMarketID = hqkxMsg.resp_wMarketID;
                    TimerInterval.marketId = KLineView.this.wMarketID;
                    // The condition is true only when MAIN_FLAG is 5 and the market is not 32.
                    if ((KLineView.this.wMarketID == 32 || KLineView.this.MAIN_FLAG == 5)
                            && KLineView.this.wMarketID != 32) {
                        KLineView.this.wMarketID = 32;
                    }
                    KLineView.this.stockName = hqkxMsg.resp_pszName;
                    KLineView.this.stockCode = hqkxMsg.resp_pszCode;
                    KLineView.this.wType = hqkxMsg.resp_wType;
                    KLineView.this.mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
                    KLineView.this.mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
                    KLineView.this.mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
                    // The bundle now carries the code, name, type and market from the reply, so
                    // later dialogs and requests use the security actually returned.
                    KLineView.this.bundle.putString("STOCK_CODE", KLineView.this.stockCode);
                    KLineView.this.bundle.putString("STOCK_NAME", KLineView.this.stockName);
                    KLineView.this.bundle.putInt("STOCK_TYPE", KLineView.this.wType);
                    KLineView.this.bundle.putInt("STOCK_MARKET", KLineView.this.wMarketID);
                    // Refreshes the menu for the new type and records the code in the browsing
                    // history.
                    TradeAccounts.hideHomeRightMenu(KLineView.this.bundle, KLineView.this.wType);
                    LishiliulanStockCodesUtil.getInstance()
                            .addCodeLishiliulan(KLineView.this.stockCode, KLineView.this.bundle);
                    KLineView.this.kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
                    KLineView.this.kfJrkp = new KFloat(hqkxMsg.resp_nJrkp);
                    KLineView.this.kfZgcj = new KFloat(hqkxMsg.resp_nZgcj);
                    KLineView.this.kfZdcj = new KFloat(hqkxMsg.resp_nZdcj);
                    KLineView.this.kfZd = new KFloat(hqkxMsg.resp_nZd);
                    KLineView.this.kfZdf = new KFloat(hqkxMsg.resp_nZdf);
                    KLineView.this.kfZf = new KFloat(hqkxMsg.resp_nZf);
                    KLineView.this.kfCjss = new KFloat(hqkxMsg.resp_nCjss);
                    KLineView.this.kfCjje = new KFloat(hqkxMsg.resp_nCjje);
                    KLineView.this.wZjs = hqkxMsg.resp_wZjs;
                    KLineView.this.wDjs = hqkxMsg.resp_wDjs;
                    KLineView.this.bkName = hqkxMsg.resp_wsBKName;
                    KLineView.this.kfBkZf = new KFloat(hqkxMsg.resp_nBKZF);
                    KLineView.this.kfLb = new KFloat(hqkxMsg.resp_nLb);
                    KLineView.this.kfWp = new KFloat(hqkxMsg.resp_nBuyp);
                    KLineView.this.kfNp = new KFloat(hqkxMsg.resp_nSelp);
                    KLineView.this.bSuspended = hqkxMsg.resp_bSuspended;
                    // At most two index quotes are copied into ShenShangZSUtils.
                    short zsCount = hqkxMsg.resp_wZSDataCount;
                    if (zsCount > 2) {
                        zsCount = 2;
                    }
                    int i;
                    for (i = 0; i < zsCount; i++) {
                        ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
                        ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
                        ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
                    }
                    // Trade detail rows are filled in response order: time, resp_bFBCjlb_s, price
                    // and volume.
                    short mxCount = hqkxMsg.resp_wFBDataCount;
                    KLineView.this.mxData = new int[4][mxCount];
                    for (i = 0; i < mxCount; i++) {
                        KLineView.this.mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i];
                        KLineView.this.mxData[1][i] = hqkxMsg.resp_bFBCjlb_s[i];
                        KLineView.this.mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i];
                        KLineView.this.mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i];
                    }
                    int mmCount = hqkxMsg.resp_wMMFADataCount;
                    // Depth is replaced only when the count is above 0. Buy entries keep response
                    // order and sell entries are reversed; with 5 levels, kfSjg_s[0] takes
                    // resp_nSjg_s[4].
                    if (mmCount > 0) {
                        KLineView.this.kfBjg_s = new KFloat[mmCount];
                        KLineView.this.kfBsl_s = new KFloat[mmCount];
                        KLineView.this.kfSjg_s = new KFloat[mmCount];
                        KLineView.this.kfSsl_s = new KFloat[mmCount];
                        for (i = 0; i < mmCount; i++) {
                            KLineView.this.kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
                            KLineView.this.kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);
                            KLineView.this.kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[mmCount - 1 - i]);
                            KLineView.this.kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[mmCount - 1 - i]);
                        }
                    }
                    // The fields reference the message's arrays directly. Writes by the indicator
                    // calculations therefore change the message's resp_nTech arrays too.
                    KLineView.this.nTime_s = hqkxMsg.resp_dwTime_s;
                    KLineView.this.YClose_s = hqkxMsg.resp_nYClose_s;
                    KLineView.this.nOpen_s = hqkxMsg.resp_nOpen_s;
                    KLineView.this.nZgcj_s = hqkxMsg.resp_nZgcj_s;
                    KLineView.this.nZdcj_s = hqkxMsg.resp_nZdcj_s;
                    KLineView.this.nClose_s = hqkxMsg.resp_nClose_s;
                    KLineView.this.nZdf_s = hqkxMsg.resp_nZdf_s;
                    KLineView.this.nCjje_s = hqkxMsg.resp_nCjje_s;
                    KLineView.this.nCjss_s = hqkxMsg.resp_nCjss_s;
                    KLineView.this.nZd_s = hqkxMsg.resp_nZd_s;
                    KLineView.this.nMA1_s = hqkxMsg.resp_nMA1_s;
                    KLineView.this.nMA2_s = hqkxMsg.resp_nMA2_s;
                    KLineView.this.nMA3_s = hqkxMsg.resp_nMA3_s;
                    KLineView.this.nKTech1_s = hqkxMsg.resp_nTech1_s;
                    KLineView.this.nKTech2_s = hqkxMsg.resp_nTech2_s;
                    KLineView.this.nKTech3_s = hqkxMsg.resp_nTech3_s;
                    KLineView.this.wZjs = hqkxMsg.resp_wZjs;
                    KLineView.this.wDjs = hqkxMsg.resp_wDjs;
                    KLineView.this.nSY = new KFloat(hqkxMsg.resp_nSY);
                    KLineView.this.nSYKC = new KFloat(hqkxMsg.resp_nSYKC);
                    KLineView.this.nJZC = new KFloat(hqkxMsg.resp_nJZC);
                    KLineView.this.nJZCSYL = new KFloat(hqkxMsg.resp_nJZCSYL);
                    KLineView.this.nZBGJJ = new KFloat(hqkxMsg.resp_nZBGJJ);
                    KLineView.this.nWFPLY = new KFloat(hqkxMsg.resp_nWFPLY);
                    KLineView.this.nXJLL = new KFloat(hqkxMsg.resp_nXJLL);
                    KLineView.this.nJLY = new KFloat(hqkxMsg.resp_nJLY);
                    KLineView.this.nGDQY = new KFloat(hqkxMsg.resp_nGDQY);
                    // Takes the latest price from the last close. The next block replaces it with
                    // the close at the reply's count minus one.
                    if (KLineView.this.nClose_s != null) {
                        KLineView.this.kfZjcj = new KFloat(
                                KLineView.this.nClose_s[KLineView.this.nClose_s.length - 1]);
                    }
                    // The cursor starts on the last candle the reply counts. prepareBoxData keeps
                    // it there while the cursor is hidden.
                    int kxDataWCount = hqkxMsg.resp_wKXDataCount;
                    KLineView.this.isHaveKLineData = KLineView.this.nTime_s != null;
                    if (KLineView.this.isHaveKLineData) {
                        int index = kxDataWCount - 1;
                        KLineView.this.m_nCursorIndex = index;
                        KLineView.this.kfZjcj = new KFloat(
                                ArrayUtils.getValue(KLineView.this.nClose_s, index, 0));
                    }
                    // Shares the previous close, trade detail and name with other views through
                    // PageDataMgr.
                    PageDataMgr.kfZrsp = KLineView.this.kfZrsp;
                    PageDataMgr.mxCount = mxCount;
                    PageDataMgr.mingxidata = KLineView.this.mxData;
                    PageDataMgr.stockName = KLineView.this.stockName;
                    // All fields above are set before the rebuild. An exception part-way through
                    // leaves the fields assigned so far updated, and skips the rebuild.
                    KLineView.this.initKLine();
                    KLineView.this.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg instanceof HQKXMsg) {
                HQKXMsg hqkxMsg = (HQKXMsg) msg;
                KLineView.this.log.i("KLineView",
                        String.format("NetListener,HQKXMsg,Name:%s,ver:%d",
                                hqkxMsg.resp_pszName, msg.getCmdVersion()));
                try {
                    // Treated as an index when bit 0x10 or bit 0x40 of resp_wType is set.
                    KLineView.this.isZS = (hqkxMsg.resp_wType & 0x10) == 16;
                    boolean wasZS = KLineView.this.isZS;
                    KLineView.this.isZS = (hqkxMsg.resp_wType & 0x40) == 64 | wasZS;
                    KLineView.this.stockName = hqkxMsg.resp_pszName;
                    KLineView.this.mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
                    KLineView.this.mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
                    KLineView.this.mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
                    // Only the candle arrays and ranges are replaced here. Quotes, depth and the
                    // cursor index keep their values.
                    KLineView.this.nTime_s = hqkxMsg.resp_nTime;
                    KLineView.this.YClose_s = hqkxMsg.resp_nYClose;
                    KLineView.this.nOpen_s = hqkxMsg.resp_nOpen;
                    KLineView.this.nZgcj_s = hqkxMsg.resp_nZgcj;
                    KLineView.this.nZdcj_s = hqkxMsg.resp_nZdcj;
                    KLineView.this.nClose_s = hqkxMsg.resp_nClose;
                    KLineView.this.nZdf_s = hqkxMsg.resp_nZdf;
                    KLineView.this.nCjje_s = hqkxMsg.resp_nCjje;
                    KLineView.this.nCjss_s = hqkxMsg.resp_nCjss;
                    KLineView.this.nZd_s = hqkxMsg.resp_nZd;
                    KLineView.this.nMA1_s = hqkxMsg.resp_nMA1;
                    KLineView.this.nMA2_s = hqkxMsg.resp_nMA2;
                    KLineView.this.nMA3_s = hqkxMsg.resp_nMA3;
                    KLineView.this.nKTech1_s = hqkxMsg.resp_nTech1;
                    KLineView.this.nKTech2_s = hqkxMsg.resp_nTech2;
                    KLineView.this.nKTech3_s = hqkxMsg.resp_nTech3;
                    int resp_wCount = hqkxMsg.resp_wCount;
                    KLineView.this.isHaveKLineData = KLineView.this.nTime_s != null;
                    KLineView.this.initKLine();
                    KLineView.this.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg instanceof HQFBMsg) {
                HQFBMsg hqfbMsg = (HQFBMsg) msg;
                KLineView.this.log.i("KLineView",
                        String.format("NetListener,HQFBMsg,Name:%s,ver:%d",
                                hqfbMsg.resp_pszName, msg.getCmdVersion()));
                // Trade detail is reversed so that row index 0 holds the response's last entry.
                // Rows 0 to 3 mirror the layout of the HQKXZHMsg branch.
                short mxCount = hqfbMsg.resp_wCount;
                KLineView.this.kfZrsp = new KFloat(hqfbMsg.resp_nZrsp);
                KLineView.this.stockName = hqfbMsg.resp_pszName;
                KLineView.this.mxData = new int[4][mxCount];
                for (int index = 0; index < mxCount; index++) {
                    KLineView.this.mxData[0][index] = hqfbMsg.resp_nTime_s[mxCount - index - 1];
                    KLineView.this.mxData[1][index] = hqfbMsg.resp_bCjlb_s[mxCount - index - 1];
                    KLineView.this.mxData[2][index] = hqfbMsg.resp_nZjcj_s[mxCount - index - 1];
                    KLineView.this.mxData[3][index] = hqfbMsg.resp_nCjss_s[mxCount - index - 1];
                }
                // Only the trade detail and name are published. The candles are not rebuilt, so
                // invalidate only repaints.
                PageDataMgr.kfZrsp = KLineView.this.kfZrsp;
                PageDataMgr.mxCount = mxCount;
                PageDataMgr.mingxidata = KLineView.this.mxData;
                PageDataMgr.stockName = KLineView.this.stockName;
                KLineView.this.invalidate();
            } else if (msg instanceof XXHQLBMsg) {
                KLineView.this.xxhqlbMsg = (XXHQLBMsg) msg;
                // No redraw is requested here. The markers appear when the next draw's initKXData
                // matches these times against the candles.
                KLineView.this.xxdl_times = XXUtils.getTimestamp2(KLineView.this.xxhqlbMsg);
                KLineView.this.log.i("KLineView",
                        String.format("NetListener,XXHQLBMsg,timesCount:%d,dwTotalCount:%d",
                                KLineView.this.xxdl_times.length,
                                KLineView.this.xxhqlbMsg.resp_dwTotalCount));
                for (int index = 0; index < KLineView.this.xxdl_times.length; index++) {
                    KLineView.this.log.i("KLineView",
                            String.format("NetListener,XXHQLBMsg,xxdl_times[%d]:%s", index,
                                    KLineView.this.xxdl_times[index]));
                }
            }
            // This reply always selects bgns[4] and turns off the caiwu panel before copying the
            // state.
            if (msg instanceof HQQHKXZHMsg) {
                HQQHKXZHMsg hqkxMsg = (HQQHKXZHMsg) msg;
                KLineView.this.log.i("QH-KLineView",
                        String.format("NetListener:HQKXZHMsg,name:%s,ver:%d,wType:%d",
                                hqkxMsg.resp_pszName, msg.getCmdVersion(), hqkxMsg.resp_wType));
                try {
                    KLineView.this.info_landmine = null;
                    BaseViewDrawer.isCaiWu = false;
                    BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[4];
                    KLineView.this.wMarketID = hqkxMsg.resp_wMarketID;
                    TimerInterval.marketId = KLineView.this.wMarketID;
                    if ((KLineView.this.wMarketID == 32 || KLineView.this.MAIN_FLAG == 5)
                            && KLineView.this.wMarketID != 32) {
                        KLineView.this.wMarketID = 32;
                    }
                    KLineView.this.stockName = hqkxMsg.resp_pszName;
                    KLineView.this.stockCode = hqkxMsg.resp_pszCode;
                    KLineView.this.wType = hqkxMsg.resp_wType;
                    KLineView.this.mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
                    KLineView.this.mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
                    KLineView.this.mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
                    KLineView.this.bundle.putString("STOCK_CODE", KLineView.this.stockCode);
                    KLineView.this.bundle.putString("STOCK_NAME", KLineView.this.stockName);
                    KLineView.this.bundle.putInt("STOCK_TYPE", KLineView.this.wType);
                    KLineView.this.bundle.putInt("STOCK_MARKET", KLineView.this.wMarketID);
                    TradeAccounts.hideHomeRightMenu(KLineView.this.bundle, KLineView.this.wType);
                    KLineView.this.kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
                    KLineView.this.kfJrkp = new KFloat(hqkxMsg.resp_nJrkp);
                    KLineView.this.kfZgcj = new KFloat(hqkxMsg.resp_nZgcj);
                    KLineView.this.kfZdcj = new KFloat(hqkxMsg.resp_nZdcj);
                    KLineView.this.kfZd = new KFloat(hqkxMsg.resp_nZd);
                    KLineView.this.kfZdf = new KFloat(hqkxMsg.resp_nZdf);
                    KLineView.this.kfZf = new KFloat(hqkxMsg.resp_nZf);
                    KLineView.this.kfCjss = new KFloat(hqkxMsg.resp_nCjss);
                    KLineView.this.kfCjje = new KFloat(hqkxMsg.resp_nCjje);
                    KLineView.this.kfLb = new KFloat(hqkxMsg.resp_nLb);
                    KLineView.this.kfWp = new KFloat(hqkxMsg.resp_nBuyp);
                    KLineView.this.kfNp = new KFloat(hqkxMsg.resp_nSelp);
                    KLineView.this.kfZhsj = new KFloat(hqkxMsg.resp_nZhsj);
                    KLineView.this.kfCjjj = new KFloat(hqkxMsg.resp_nCjjj);
                    KLineView.this.kfCcl = new KFloat(hqkxMsg.resp_nCcl);
                    KLineView.this.kfCc = new KFloat(hqkxMsg.resp_nCc);
                    KLineView.this.bSuspended = hqkxMsg.resp_bSuspended;
                    // Only one index quote is kept from this reply.
                    short zsCount = hqkxMsg.resp_wZSDataCount;
                    if (zsCount > 1) {
                        zsCount = 1;
                    }
                    int i;
                    for (i = 0; i < zsCount; i++) {
                        ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
                        ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
                        ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
                    }
                    short mxCount = hqkxMsg.resp_wFBDataCount;
                    // Five detail rows: the fourth is volume, and the fifth comes from resp_nCc_s.
                    KLineView.this.mxData = new int[5][mxCount];
                    for (i = 0; i < mxCount; i++) {
                        KLineView.this.mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i];
                        KLineView.this.mxData[1][i] = hqkxMsg.resp_bCjxz_s[i];
                        KLineView.this.mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i];
                        KLineView.this.mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i];
                        KLineView.this.mxData[4][i] = hqkxMsg.resp_nCc_s[i];
                    }
                    int mmCount = hqkxMsg.resp_wMMFADataCount;
                    if (mmCount > 0) {
                        KLineView.this.kfBjg_s = new KFloat[mmCount];
                        KLineView.this.kfBsl_s = new KFloat[mmCount];
                        KLineView.this.kfSjg_s = new KFloat[mmCount];
                        KLineView.this.kfSsl_s = new KFloat[mmCount];
                        for (i = 0; i < mmCount; i++) {
                            KLineView.this.kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
                            KLineView.this.kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);
                            KLineView.this.kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[mmCount - 1 - i]);
                            KLineView.this.kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[mmCount - 1 - i]);
                        }
                    }
                    KLineView.this.nTime_s = hqkxMsg.resp_dwTime_s;
                    KLineView.this.YClose_s = hqkxMsg.resp_nYClose_s;
                    KLineView.this.nOpen_s = hqkxMsg.resp_nOpen_s;
                    KLineView.this.nZgcj_s = hqkxMsg.resp_nZgcj_s;
                    KLineView.this.nZdcj_s = hqkxMsg.resp_nZdcj_s;
                    KLineView.this.nClose_s = hqkxMsg.resp_nClose_s;
                    KLineView.this.nZdf_s = hqkxMsg.resp_nZdf_s;
                    KLineView.this.nCjje_s = hqkxMsg.resp_nCjje_s;
                    KLineView.this.nCjss_s = hqkxMsg.resp_nCjss_s;
                    KLineView.this.nZd_s = hqkxMsg.resp_nZd_s;
                    KLineView.this.nMA1_s = hqkxMsg.resp_nMA1_s;
                    KLineView.this.nMA2_s = hqkxMsg.resp_nMA2_s;
                    KLineView.this.nMA3_s = hqkxMsg.resp_nMA3_s;
                    KLineView.this.nKTech1_s = hqkxMsg.resp_nTech1_s;
                    KLineView.this.nKTech2_s = hqkxMsg.resp_nTech2_s;
                    KLineView.this.nKTech3_s = hqkxMsg.resp_nTech3_s;
                    // As in the HQKXZHMsg branch, the latest price comes from the last close and
                    // is then replaced by the close at the reply's count minus one.
                    if (KLineView.this.nClose_s != null) {
                        KLineView.this.kfZjcj = new KFloat(
                                KLineView.this.nClose_s[KLineView.this.nClose_s.length - 1]);
                    }
                    int kxDataWCount = hqkxMsg.resp_wKXDataCount;
                    KLineView.this.isHaveKLineData = KLineView.this.nTime_s != null;
                    if (KLineView.this.isHaveKLineData) {
                        int index = kxDataWCount - 1;
                        KLineView.this.m_nCursorIndex = index;
                        KLineView.this.kfZjcj = new KFloat(
                                ArrayUtils.getValue(KLineView.this.nClose_s, index, 0));
                    }
                    PageDataMgr.kfZrsp = KLineView.this.kfZrsp;
                    PageDataMgr.mxCount = mxCount;
                    PageDataMgr.mingxidata = KLineView.this.mxData;
                    PageDataMgr.stockName = KLineView.this.stockName;
                    KLineView.this.initKLine();
                    KLineView.this.invalidate();
                    // Returns after a successful rebuild. A failure is printed by the catch below.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

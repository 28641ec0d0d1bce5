/*
 * Draws a candlestick price pane with moving-average lines and a volume pane below it for one
 * security, plus a cursor crosshair, a time badge and a data floater. It also computes MACD, KDJ,
 * WR, VR, OBV, CR and DMA series locally from the per-bar arrays. reBind reads the security from
 * the bundle, sends a request and registers a refresh timer. NetListener.onSuccess copies the
 * reply, or the database cache built from it, into parallel per-bar arrays and calls initKLine. On
 * every paint drawRect_2_1 lays out the panes through initKXFrameRect and initKXData, then
 * initKLine recomputes the visible window, scales and paths that drawKChart paints; so pinch,
 * fling and the history runnables only change klineBarWidth or startOffetIndex and then repaint.
 * Many methods share the scratch KFloats startKFloat and endKFloat and carry indicator state
 * between calls, so the order of calls matters.
 */
package com.fennovik.androidpad.view;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.hq.HQDgtl4Handle;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.XXServices;

import org.json.JSONObject;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.data.PageDataMgr;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.StringUtils;
import android.text.TextUtils;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import android.graphics.Color;
import com.fennovik.androidpad.view.drawer.BaseViewDrawer;
import android.graphics.RectF;
import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.data.ShenShangZSUtils;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.commons.mobileprotocol.XXUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;

/**
 * K线(分时k线)
 */
public class DgtlKXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {

	// 指标类型
	public static final int STT_CR = 7;
	/**
	 * Indicator codes. Each value is the index of its title in m_zbNames and the m_zbType branch
	 * taken in CalculateTechValue and in the title switches.
	 */
	public static final int STT_DMA = 3;
	public static final int STT_KDJ = 1;
	public static final int STT_MACD = 2;
	public static final int STT_OBV = 6;
	public static final int STT_VOLUME = 0;
	public static final int STT_VR = 5;
	public static final int STT_WR = 4;

	/**
	 * Last combined K-line reply, kept so getData can return it.
	 */
	private HQKXZHMsg hqkxMsg = null;

	/**
	 * Security code used for requests and cache keys; each combined reply replaces it, and
	 * resetData sets it to "-".
	 */
	private String stockCode = "";

	private String stockName = "";
	/**
	 * Decides in request whether the futures, Hong Kong or default service and command version is
	 * used; overwritten by every combined reply.
	 */
	private short wMarketID = 0;// 市场标识
	private short wType = 0; // 股票类型

	/**
	 * Set by onBind and cleared by the next drawRect_2_1.
	 */
	private boolean isOnBind = false;

	/**
	 * Set only from an HQKXMsg reply, when its type has bit 0x10 or 0x40 set.
	 */
	private boolean isZS = false;
	/* K线数据类数据 */
	private boolean isHaveKLineData = false;

	private int MAIN_FLAG;
	/**
	 * Written by replies, then recomputed by initKLine and initKXData as the highest nZgcj_s and
	 * the lowest nZdcj_s from startIndex to the last bar.
	 */
	private KFloat mMaxPrice = new KFloat(); // 最大价格
	private KFloat mMinPrice = new KFloat(); // 最小价格
	/**
	 * Divisor for volume bar heights in drawKChart; when its value is zero the volume bars are
	 * skipped.
	 */
	private KFloat mMaxVol = new KFloat(); // 最大量
	private KFloat kfZrsp = new KFloat(); // 昨日收盘价
	private KFloat kfZd = new KFloat(); // 涨跌
	private KFloat kfZdf = new KFloat(); // 涨跌幅
	private KFloat kfCjss = new KFloat(); // 成交数率
	private KFloat kfZjcj = new KFloat(); // 最新成交价
	private KFloat kfCjjj = new KFloat(); // 成交均价
	
	/**
	 * Parallel per-bar arrays, all indexed like nTime_s and assumed to be as long as it; most come
	 * straight from a reply or the cache. initKLine overwrites nKTech1_s to nKTech3_s twice, first
	 * with volume averages and then with the chosen indicator. The _temp arrays keep the volume
	 * averages, the _macd arrays hold the second MACD pass, and MACDLines holds five ints per bar
	 * (color, x1, y1, x2, y2) for drawMACD.
	 */
	private int[] nTime_s, 
			 nOpen_s, 
			 nClose_s, 
			 nZgcj_s, 
			 nZdcj_s,
			 nZd_s, 
			 nZdf_s, 
			 nCjje_s, 
			 nCjss_s,
			 
			 nMA1_s,
			 nMA2_s,
			 nMA3_s,
			 
			 nKTech1_s, 
			 nKTech2_s, 
			 
			 nKTech3_s,
			 nKTech4_s,
			 nKTech5_s,
			 
			 nKTech1_s_temp,
			 nKTech2_s_temp,
			 nKTech3_s_temp,		
			 
			 nKTech1_s_macd,
			 nKTech2_s_macd,
			 nKTech3_s_macd,		
			 
			 YClose_s,
			 
			 MACDLines;
	
	
	/**
	 * Time of the bar under the cursor, written while the cursor is drawn.
	 */
	private int nTime_title;

	private Rect[] rectB5, rectS5;
	/**
	 * avTitleRect, avRect, amTitleRect and amRect are recreated by initKXFrameRect on every
	 * drawRect_2_1, and almost all layout and drawing code reads them.
	 */
	private Rect timeRect, mxRect, techRect, amRect, techTitleRect, amTitleRect, avRect, avTitleRect, boxRect;
	/**手指位置的数值*/
	private String movePriceKXLeft;
	/**
	 * Set by initLeftDrawItem to the label width; drawRect_2_1 uses 45 while it is still zero.
	 */
	private int movePriceWidth;

	/**
	 * Loaded in the constructor and placed by drawHistoryIcon in the top right corner of avRect.
	 */
	Drawable historyBg1;
	Drawable historyBg2;

	/**
	 * Text items painted inside the popup box by initDrawBox, and only while the cursor is shown.
	 */
	private DrawItem[] boxData;

	private int boxWidth, boxHeight;
	/**
	 * Rows are time, type, price and volume, plus a fifth row for futures replies, with one column
	 * per trade. The array is also published through PageDataMgr.mingxidata.
	 */
	private int[][] mxData; // 成交价 明细数据

	private float rx, ry;
	private boolean hasFocus;
	private boolean isMoving;
	private boolean isFlying;
	private boolean isClickTechRect;
	private boolean isLeftBox;// 盘口矩形是否在左边

	private long clickTime;
	private long action_down_time;
	
	/**
	 * Replaced on every two-finger move, so each zoom step compares with the previous move event,
	 * not with the start of the pinch.
	 */
	private float beforeLenght; //两触点距离
	private float afterLenght;
	private float mRadius;
	/**
	 * Number of bars that do not fit on one screen: 200 bars and 54 slots give 146, and fewer bars
	 * than slots give 0.
	 */
	private int beyondLength;//超过屏幕的最大长度
	private int screenCount;//屏可显示的数据行数
	private int firstCursorIndex;

	private final int COLOR_FRAME_LINE = ViewConfig.COLOR_FRAME_LINE;

	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_PURPLE = 0xffff00ff;
	private final int COLOR_TITLE = Colors.COLOR_WHITE; // 标题颜色
	private final int COLOR_LINE_CURSOR = Colors.COLOR_CURSOR_COLOR;

	private final float BORDER_OUT = 1.4f;
	private final float BORDER_INNER = 0.8f;

	/**
	 * Vertical shift applied before initDrawBox paints the popup box.
	 */
	private int itemHeight = 22;

	/**
	 * Text size used by getPaint and by the max/min price labels.
	 */
	private int fontSize = 12;
	/**
	 * Dash pattern of 2 px drawn and 1 px skipped, applied by drawRectInnerLine to the grid lines.
	 * It is static, so every instance shares it.
	 */
	public static DashPathEffect mDashPath = new DashPathEffect(new float[]{2, 1}, 0);

	private final int RECT_KX_PADDING_RIGHT = 5;
	/**
	 * Draw filter that clears paint flag bits 6; swapped in as mDF while a finger is down.
	 */
	private final DrawFilter mFastDF;
	/**
	 * Filter applied to the canvas in onDraw: mFastDF between ACTION_DOWN and ACTION_UP, null
	 * otherwise.
	 */
	private DrawFilter mDF;
	/**
	 * Put back on the shared paint at the end of drawKChart, after the MA paths were drawn with a
	 * CornerPathEffect.
	 */
	private CornerPathEffect pathEffect;

    // 技术线path集合
    private Path[] maPaths;
	/**
	 * Two paths over amRect, built from the volume averages held in nKTech1_s and nKTech2_s. A
	 * slot may be null and is then skipped by drawKChart.
	 */
	private Path[] techPaths;
	/**
	 * Five slots cleared by initKLine on each pass; drawKChart draws whichever are non-null, using
	 * the techColors entry of the same index.
	 */
	private Path[] lbRectTechPaths;//量比指标路径

	private float firstX;

	private float firstY;

	/**
	 * Height of the horizontal cursor line, computed in initKXData from nMA1_s at the cursor and
	 * the price range.
	 */
	private float cursorY;// 十字光标的Y轴坐标

	/**
	 * Side of the data floater, passed to BaseViewDrawer.drawFloater and taken back from it, so
	 * the choice carries over between frames.
	 */
	private boolean isFloaterAtLeft = false;

	/**
	 * Colors of maPaths, matched by index.
	 */
	private final int[] maColors = new int[]{-1, -245, -65281};
	/**
	 * MA labels refreshed by prepareBoxData from nMA1_s, nMA2_s and nMA3_s at the cursor bar, or
	 * "---" when there is no data.
	 */
	private String mMA5 = "---";
	private String mMA10 = "---";
	private String mMA30 = "---";

	/**
	 * Volume title; initKLine rebuilds it from m_zbNames[0] and the volume at the cursor bar.
	 */
	private String AMTitle = "";
	private String TechTitle = "";
	private String techTitleBegin = "";

	/**
	 * Indicator titles indexed by m_zbType; entry 0 titles the volume pane.
	 */
	private final String[] m_zbNames = new String[]{"VOLUME\uff1a", "KDJ(9,3,3)", "MACD(12,26,9)", "DMA(10,50,10)",
			"WR(10,6)", "VR(26,6)", "OBV(30)", "CR(26,10,20,40,62)"};

	private final int mode3K2D = 1;
	private final int m_nEMA12Days = 12;
	private final int m_nEMA26Days = 26;
	private final int m_nDIFDays = 9;
	private final int m_nRSVDays = 9;
	private final int m_nKDays = 3;
	private final int m_nDDays = 3;
	private final int m_nJ = 1;
	private byte bSuspended;// 停牌状态

	/**
	 * While this is false, prepareBoxData parks the cursor on the newest bar; the history
	 * runnables and stopTimers clear it.
	 */
	private boolean m_needPaintCursor = false;//是否需要做十字光标的处理

    /**
     * Period code sent with every request and used as a cache key. The codes listed in
     * drawRect_2_1 and drawTechTimeInterval choose the time format.
     */
    private short m_kxType = 513;


	private GestureDetector mGestureDetector;//手势识别

	/**
	 * Replaced in reBind, which first removes the old timer from NetTimerMgr.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_KLINE", TimerInterval.HQ_TIME_INTERVAL, false);
	/**
	 * Index of the cursor bar into every per-bar array. Zoom gestures and stopTimers set it to 0,
	 * and replies clamp it to the last bar.
	 */
	private int m_nCursorIndex; // 游标选择位置序号

	// 记录滑动前的指针
	private int preCursorIndex = m_nCursorIndex;

	/**
	 * Labels for mMaxPrice and mMinPrice, placed by initKLine at the top left and near the bottom
	 * left of avRect.
	 */
	private DrawItem[] drawFlags = new DrawItem[]{new DrawItem(), new DrawItem()};
    /**
     * X of the last bar drawn by drawKChart.
     */
    private int newX ;
	/**
	 * Candle width in pixels. Pinch and fling keep it at 3 or more, and a widening step is undone
	 * when it passes width / 15.
	 */
	private int klineBarWidth = 9;
	private DrawItem[] diAVRectLeft, diAMRectLeft,diTechRectLeft;

	/**
	 * Both arrays are indexed by m_chartType. With the default 1 the gap is 2 px and lineType 0
	 * draws filled or hollow candles, so a 9 px candle takes an 11 px slot.
	 */
	private final int[] lineGap = new int[]{2, 2, 1, 1, 0, 0};
	private final int[] lineType = new int[]{0, 0, 0, 1, 2, 3};

	/**
	 * Five price labels for avRect, top to bottom: max, upper midpoint, middle, lower midpoint,
	 * min.
	 */
	String[] fsLeft = null;
	/**
	 * Label tops for avRect; filled only by the first initLeftDrawItem call on avRect made while
	 * this is still null.
	 */
	int[] leftAvgPriceTop = null;

	/**
	 * When true, initKLine formats the close at the cursor into movePriceKXLeft, and drawRect_2_1
	 * draws it beside avRect at cursorY.
	 */
	private boolean isMovePrice = false;
	private int m_chartType = 1;
	/**
	 * Scratch values shared by prepareBoxData, the indicator calculations and drawKChart. Each
	 * user reinitialises them, so no value may be expected to survive a call into another method.
	 */
	private KFloat startKFloat = new KFloat();
	private KFloat endKFloat = new KFloat();
	/**
	 * Range of the chosen indicator over the visible bars, padded by 1% in CalculateTechValue and
	 * shown as the indicator labels.
	 */
	private KFloat m_maxTech = new KFloat();
	private KFloat m_minTech = new KFloat();
	/**
	 * Scale of the volume-average paths, computed by CalculateVolTechValue.
	 */
	private KFloat m_maxVolTech = new KFloat();
	private KFloat m_minVolTech = new KFloat();
	/**
	 * Number of lines of the chosen indicator: 3 for MACD and KDJ, 2 for WR, VR, OBV and DMA, 5
	 * for CR.
	 */
	private int techLineStyle = 3;
	/**
	 * Chosen indicator, default 2 (MACD); setZhiBiaoType changes it and rebuilds.
	 */
	private short m_zbType = 2;
	/**
	 * drawKChart draws volume bars only while this is 0.
	 */
	private short m_zbType_CJL = 0;
	/**
	 * Colors of techPaths and lbRectTechPaths, matched by slot index.
	 */
	private final int[] techColors = new int[]{-1, -256, -3669761, -16711936, -5592406};
	//以下三个变量控制绘制的范围;
	private int startIndex;//绘制的开始下标；
	/**
	 * Offset applied by the last history step; each runnable steps 3 bars from this value.
	 */
	private int offsetAliasIndex;

	/**
	 * With 200 bars, 54 slots and an offset of 30, the window starts at bar 116 instead of 146.
	 */
	private int startOffetIndex;//绘制的开始偏移，向左为正
	private int maxCount;// 一屏最多能显示多少个点

	//====================数据======================
	/** 所有数据条数 */
	private int dataLength;

	/**
	 * Widest left-axis label seen since onBind. initKXData only ever raises it and uses it as the
	 * left margin of the panes.
	 */
	int left_interval = 0;

	/**
	 * Last marker-list reply, handed to PageDataMgr before showXXDLDialog opens.
	 */
	private XXHQLBMsg xxhqlbMsg;
	private String resourceKey_lsxxdl;
	/**
	 * One "*" marker per entry of xxdl_times whose time equals a bar time. An entry stays null
	 * when nothing matches or when the marker would pass the right edge.
	 */
	private DrawItem[] xxdl_flags = null;
	private String[] xxdl_times = null;

	private Drawable info_landmine = null;// 火柴，爆炸图标

	// 买卖五档
	private KFloat[] kfBjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	/**
	 * The order-book arrays are replaced with arrays of the reply's length whenever the reply
	 * carries entries; sell entries are stored in reverse order.
	 */
	private KFloat[] kfBsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};

	/**
	 * Supplies the first saved code when the bundle has none.
	 */
	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();
	/**
	 * Single listener for every request this view sends; setData also routes messages through it.
	 */
	private NetListener listener = new NetListener();
	private boolean isScrollFocusLine = false;
	/**
	 * Runs the history runnables and the deferred cache write on the thread that created the view.
	 */
	Handler handler = new Handler();

	/**
	 * Resource switch: 1 makes request consult the cache and makes onSuccess read bars back from
	 * it.
	 */
	private int fskx_is_huancun = Res.getDimen("fskx_is_huancun");//分时k线是否需要实现缓存  缓存到数据库中

	// 指标计算用的中间值
	private KFloat m_maxTech_macd = new KFloat();
	/**
	 * Range of the second MACD pass, kept by setTech2 apart from m_maxTech and m_minTech.
	 */
	private KFloat m_minTech_macd = new KFloat();
	/**
	 * Running MACD state. The plain fields belong to the pass that writes element; the _temp
	 * fields belong to the pass done by CalculateMacd2.
	 */
	private KFloat fEMA12 = new KFloat();
	private KFloat fEMA26 = new KFloat();
	private KFloat fDIF = new KFloat();
	private KFloat fDEA = new KFloat();
	private KFloat fEMA12_temp = new KFloat();
	private KFloat fEMA26_temp = new KFloat();
	private KFloat fDIF_temp = new KFloat();
	private KFloat fDEA_temp = new KFloat();
	/**
	 * EMA12, EMA26, DIF and DEA of the previous bar for the first MACD pass. CalculateMacd
	 * overwrites this array in place and returns it.
	 */
	private int[] element = new int[4];
	/**
	 * K, D and J carried from bar to bar by CalculateKDJ.
	 */
	private KFloat fK = new KFloat();
	private KFloat fD = new KFloat();
	private KFloat fJ = new KFloat();
	/**
	 * High, low and result used by CalculateWR, created on its first call.
	 */
	private KFloat dH = new KFloat();
	private KFloat dL = new KFloat();
	private KFloat dR = new KFloat();
	private KFloat min = new KFloat();
	/**
	 * VR result and the up, down and flat volume sums, kept between CalculateVR calls.
	 */
	private KFloat VR = new KFloat();
	private KFloat UVS = new KFloat();
	private KFloat DVS = new KFloat();
	private KFloat PVS = new KFloat();
	/**
	 * Result holder of CalculateTechMA; its digit and unit also feed the DMA branch.
	 */
	private KFloat MA = new KFloat();
	/**
	 * Running OBV total carried between CalculateOBV calls.
	 */
	private KFloat OBV = new KFloat();
	/**
	 * Sums and reference price of CalculateCR. CR keeps its last value when the lower sum is not
	 * positive.
	 */
	private KFloat P1 = new KFloat();
	private KFloat P2 = new KFloat();
	private KFloat YM = new KFloat();
	private KFloat CR = new KFloat();

	private Runnable leftHistoryRunnable;
	private Runnable rightHistoryRunnable;

	/**
	 * Shared paint for candles, paths, cursor and popup box; each user resets or sets the
	 * attributes it needs.
	 */
	private Paint paint;

	/**
	 * Told the value 1 by onSingleTapUp; onViewChangeListener gets LEFT or RIGHT from fast
	 * horizontal flings.
	 */
	private HQDgtl4Handle.OnViewClickListener onViewClickListener;

	private HQDgtl4Handle.OnViewChangeListener onViewChangeListener;

	/**
	 * Builds the two history runnables, the shared paint, the gesture detector and the history
	 * icons; bar data arrives later through reBind and the listener.
	 */
	public DgtlKXianView() {
		// 向左翻动3根K线，不超过已有数据的范围
		leftHistoryRunnable = new Runnable() {
			@Override
			public void run() {
				// Each step hides the cursor and moves the window 3 bars toward older data;
				// nTime_s must be non-null. Offset 18, maxCount 100 and 120 bars give 21, which is
				// clamped to 20 so the window still holds 100 bars.
				m_needPaintCursor = false;
				startOffetIndex = offsetAliasIndex + 3;
				if (startOffetIndex + maxCount > nTime_s.length) {
					startOffetIndex = nTime_s.length - maxCount;
				}
				// At the oldest edge the clamp leaves the offset unchanged, so nothing is rebuilt,
				// but the step is still rescheduled.
				if (startOffetIndex != offsetAliasIndex) {
					initKLine();
					invalidate();
				}
				offsetAliasIndex = startOffetIndex;
				// Reposts itself after 10 ms, so scrolling repeats until cancelDealHistory runs,
				// as it does on ACTION_UP.
				dealHistory(0);
			}
		};
		// 向右翻动3根K线
		rightHistoryRunnable = new Runnable() {
			@Override
			public void run() {
				m_needPaintCursor = false;
				// There is no clamp here: at the newest edge the offset becomes -3, initKLine
				// resets it to 0, and that 0 is what offsetAliasIndex receives.
				startOffetIndex = offsetAliasIndex - 3;
				// The new offset differs from offsetAliasIndex by 3, so this test always passes
				// and every step rebuilds.
				if (startOffetIndex != offsetAliasIndex) {
					initKLine();
					invalidate();
				}
				offsetAliasIndex = startOffetIndex;
				dealHistory(1);
			}
		};
		// The shared paint starts as a 0.5 px stroke with centred 18 px text; drawing methods
		// later reset or change it.
		paint = new Paint(1);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(0.5f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(18.0f);
		paint.setTextAlign(Paint.Align.CENTER);
		boxRect = new Rect();
		mFastDF = new PaintFlagsDrawFilter(6, 0);
		// Receives the touch events that onTouchEvent does not consume itself, and calls onDown,
		// onFling and onSingleTapUp.
		mGestureDetector = new GestureDetector(this);
		historyBg1 = Res.getDrawable("history_left");
		historyBg2 = Res.getDrawable("history_right");
	}

    @Override
    protected void onDraw(Canvas canvas) {
    	 // Remembers the cursor bar from before this frame is drawn.
    	 preCursorIndex = m_nCursorIndex;
        // mDF is mFastDF while a finger is down and null after it lifts.
        canvas.setDrawFilter(mDF);
        super.onDraw(canvas);
    }

	@Override
    public void onBind(IContext activity, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);

        isOnBind = true;

        // reBind reads the same keys again, together with market, type and period.
        stockCode = bundle.getString("STOCK_CODE");
        stockName = bundle.getString("STOCK_NAME");

        // Keeps the second dot-separated part of the name: "X.Name" becomes "Name".
        if (stockName != null && stockName.indexOf(".") != -1) {
            stockName = stockName.split("\\.")[1];
        }

    	// A new binding starts the label margin from zero, so initKXData measures it again.
    	left_interval = 0;
    }

	public void action(int type) {
		// Type 1 rebuilds only when bars exist. Any other type calls initKLine directly, which
		// still resets the MA labels through prepareBoxData when nTime_s is null.
		switch (type) {
		case 1:
			if (nTime_s != null) {
				initKLine();
			}
			break;
		default:
			initKLine();
		}
	}

	/**
	 * 请求K线数据
	 */
	private void request(String stockCode, boolean isReal, NetTimer netTimer) {
		// Sends one K-line request for the current period and, for MARKET_TYPE_A with the resource
		// switch on, also the marker list. Nothing is sent before the first layout creates avRect,
		// and errors are only printed.
		try {
			if (avRect != null) {
			    // Asks for as many bars as avRect has inner pixels, e.g. 600 for a 602 px pane,
			    // which is far more than one screen of 11 px slots.
			    int cCount = avRect.width() - 2;

                // A real-time request asks only for the newest bar.
                if (isReal)
                    cCount = 1;

                EMsgQueueType priority_low = EMsgQueueType.foreground;

				// Timer refreshes go to the background queue; one-off requests, which are sent
				// without a timer, go to the foreground queue.
				if (netTimer == null) {
					priority_low = EMsgQueueType.foreground;
				} else {
					priority_low = EMsgQueueType.background;
				}

				EMsgLevel level_low = EMsgLevel.normal;

				// Command version from resources; the cache path needs version 4 or later.
				int hq_kxzh_cmdkey = Res.getDimen("HQ_KXZH_CmdVersion");//行情k线(综合)

				int dwDate = 0;
				int dwTime = 0;

				// With the cache switched on and a cached series present, the request asks for 144
				// bars and passes the newest cached bar as its starting point, instead of asking
				// for a full screen.
				if(fskx_is_huancun == 1 && hq_kxzh_cmdkey>=4){
					boolean hasKXData = HuanCunDao.getInstance().isHasKXData(this.stockCode, m_kxType);

					if(hasKXData){
						int reqFQCounts = 144;
						cCount = reqFQCounts;

						JSONObject queryKXData = HuanCunDao.getInstance().queryKXData(this.stockCode, m_kxType, reqFQCounts);
						// The cached times are stored as an int[] under this key and must not be
						// empty here.
						int[] resp_dwTime_s = (int[])queryKXData.opt("resp_dwTime_s");

						// For minute periods the server date is combined with the last cached
						// time; for other periods the cached value is sent as the date and the
						// time is 0.
						if(this.kxTypeIsMinute(m_kxType)){
							dwDate = TimerInterval.server_date;
							dwTime = resp_dwTime_s[resp_dwTime_s.length - 1];
						}else{
							dwDate = resp_dwTime_s[resp_dwTime_s.length - 1];
							dwTime = 0;
						}
					}

					// Futures markets use hq_qhkxzh with a zero date, even when a cache exists.
					if(ProtocolUtils.getMarketType(this.wMarketID) != ProtocolUtils.MARKET_TYPE_QH){
						// Hong Kong markets switch to their own command version before the
						// request.
						if (ProtocolUtils.getMarketType(this.wMarketID) == ProtocolUtils.MARKET_TYPE_HK) {
							//港股k线(综合)
							hq_kxzh_cmdkey = Res.getDimen("GG_KXZH_CmdVersion");
						}
						HQServices.hq_kxzh_huancun(stockCode,
								dwDate, m_kxType, (short)cCount, dwTime,
								(short) 0, this.wMarketID,
								listener,
								priority_low,
								level_low,
								"hq_kxzh",
								hq_kxzh_cmdkey,
								this, netTimer);

					}else {
						//期货
						HQServices.hq_qhkxzh(stockCode, 0,	m_kxType, (short)cCount, (short) 0,
								this.wMarketID,
								listener,
								priority_low,
								level_low,
								"hq_kxzh",
								hq_kxzh_cmdkey,
								this, netTimer);
					}

				}else if(ProtocolUtils.getMarketType(this.wMarketID) != ProtocolUtils.MARKET_TYPE_QH){
					// Without the cache, non-futures markets request the full series; Hong Kong
					// again uses its own command version.
					if (ProtocolUtils.getMarketType(this.wMarketID) == ProtocolUtils.MARKET_TYPE_HK) {
						//港股k线(综合)
						hq_kxzh_cmdkey = Res.getDimen("GG_KXZH_CmdVersion");
					}
					HQServices.hq_kxzh(stockCode,
							0, m_kxType, (short)cCount, (short) 0,
							this.wMarketID,
							listener,
							priority_low,
							level_low,
							"hq_kxzh",
							hq_kxzh_cmdkey,
							this, netTimer);

				}else {
					//期货
					HQServices.hq_qhkxzh(stockCode, 0,	m_kxType, (short)cCount, (short) 0,
							this.wMarketID,
							listener,
							priority_low,
							level_low,
							"hq_kxzh",
							hq_kxzh_cmdkey,
							this, netTimer);
				}

				// The marker-list request shares the priority, level and timer of the K-line
				// request; its reply fills xxdl_times.
				if(ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_A && Res.getDimen("isShowKX_XXDL") == 1){
		            XXServices.xx_hqlb(resourceKey_lsxxdl, 0,10000, SysConfig.cpid, -1L, listener,
		            		priority_low,
							level_low,
		            		"hqlb_kling_lsdl", 1, this,
		            		netTimer);
		        }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void zoom(boolean isIn) {
    }
	
	/**
	 * 对K线的MA和时分进行生成path的计算
	 */
	private void initKLine(){
		// Slot width is bar width plus gap, e.g. 9 + 2 = 11. A 602 px pane then holds 600 / 11 =
		// 54 bars, and 200 bars put the window flush with the newest bar at bar 146.
		try {
			int twitch = klineBarWidth
					+ ArrayUtils.getValue(lineGap, m_chartType, 1);
			if (nTime_s != null) {
				dataLength = nTime_s.length;
				screenCount = (avRect.width() - 2)/twitch;
				int cnt = dataLength - (avRect.width() - 2)/twitch;
				beyondLength = cnt;
				startIndex = cnt;
				if (cnt < 0) {
					beyondLength = 0;
				}

				// The offset is clamped to 0..beyondLength, so the window never leaves the data.
				if (startOffetIndex < 0) {
					startOffetIndex = 0;
				} else if(startOffetIndex > beyondLength){
					startOffetIndex = beyondLength;
				}
				/**K线显示数的偏移数*/
				startIndex -= startOffetIndex;
				// With fewer bars than slots the window starts at bar 0.
				if(startIndex < 0){
					startIndex = 0;
				}
				// The scales scan from startIndex to the last bar, so with a scroll offset the
				// bars to the right of the window count as well.
				mMaxPrice = getMax(startIndex,nZgcj_s);
				mMinPrice = getMin(startIndex,nZdcj_s);
				mMaxVol = getMax(startIndex,nCjss_s);
				final KFloat f_maxPrice = mMaxPrice;
				final KFloat f_minPrice = mMinPrice;
				// Same value as screenCount; buildAVL and CalculateTechValue use it as the window
				// length.
				maxCount = (avRect.width() - 2)/twitch;

				// Labels run max, midpoint of max and middle, middle, midpoint of middle and min,
				// then min. The middle is written after the first loop so that it ends up in slot
				// 2.
				final KFloat middle = CommonUtil
						.getMiddleValue(f_maxPrice, f_minPrice);

				final KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice, middle, 1);
				final KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle, f_minPrice, 1);
				fsLeft = new String[5];
				fsLeft[0] = f_maxPrice.toString();

				for (int i = 0; i < kfFSLeft1.length; i++) {
					fsLeft[1 + i] = kfFSLeft1[i].toString();
				}
				fsLeft[2] = middle.toString();
				for (int i = 0; i < kfFSLeft2.length; i++) {
					fsLeft[3 + i] = kfFSLeft2[i].toString();
				}
				fsLeft[4] = f_minPrice.toString();
				
				
				// Each array is allocated once, but its paths are rebuilt on every call.
				if (maPaths == null) {
					maPaths = new Path[3];
				}
				maPaths[0] = buildAVL(nMA1_s, f_maxPrice, f_minPrice, startIndex, maxCount,avRect);
				maPaths[1] = buildAVL(nMA2_s, f_maxPrice, f_minPrice, startIndex, maxCount,avRect);
				maPaths[2] = buildAVL(nMA3_s, f_maxPrice, f_minPrice, startIndex, maxCount,avRect);
				
				if (techPaths == null) {
					techPaths = new Path[2];
				}
				// Both path arrays are cleared first, so a path left over from an earlier
				// indicator is not drawn again.
				for (int i = 0; i < techPaths.length; i++) {
					techPaths[i] = null;
				}
				if (lbRectTechPaths == null) {
					//量比指标路径
					lbRectTechPaths = new Path[5];
				}
				for (int i = 0; i < lbRectTechPaths.length; i++) {
					lbRectTechPaths[i] = null;
				}

				
				// Order matters. CalculateVolTechValue writes volume averages into nKTech1_s and
				// nKTech2_s, the tech paths are built from them, and only then does
				// CalculateTechValue overwrite the same arrays with the chosen indicator that the
				// titles below read.
				CalculateVolTechValue(0,dataLength - 1);
				techPaths[0] = buildAVL(nKTech1_s, m_maxVolTech, m_minVolTech, startIndex, maxCount, amRect);
				techPaths[1] = buildAVL(nKTech2_s, m_maxVolTech, m_minVolTech, startIndex, maxCount, amRect);
			
				
				// The indicator is computed for every bar, but its range covers only the bars from
				// startIndex to startIndex + maxCount.
				CalculateTechValue(0, dataLength - 1,startIndex,startIndex + maxCount);

				// The max and min labels sit at the top left of avRect and just above its bottom.
				drawFlags[0].value = mMaxPrice.toString();
				drawFlags[1].value = mMinPrice.toString();
				drawFlags[0].color = 0xff333333;
				drawFlags[1].color = 0xff333333;

				Paint p = Paints.getPaint(fontSize);
				int textsize = (int) p.getTextSize();
				drawFlags[0].initText(2, avRect.top, p);
				drawFlags[1].initText(2, avRect.bottom - textsize - 2, p);

				
				if(StringUtils.isEmpty(AMTitle)){
					AMTitle = m_zbNames[0];
				}
				// The offset handed to getItemValue is 1 here, so it reads nClose_s at the cursor
				// and would only fall back to the second array past the end.
				if(isMovePrice){
					final int[] dataPrice = nClose_s;
					final int[] dataPriceEx = nClose_s;
	
					int datalen = nTime_s.length;
					int cursor = datalen - 1;
					int fix = datalen - cursor;
					KFloat startKFloat = new KFloat();
					int iTem = getItemValue(m_nCursorIndex, dataPrice, dataPriceEx, fix);
					
					startKFloat.init(iTem);
					movePriceKXLeft = startKFloat.toString();
				}	
				// Titles show the chosen indicator's values at the cursor bar, so m_nCursorIndex
				// must lie inside the arrays.
				techTitleBegin = m_zbNames[m_zbType];
				if(StringUtils.isEmpty(TechTitle)){
					TechTitle = m_zbNames[m_zbType];
				}
				KFloat startTectKFloat = new KFloat();
				// The volume at the cursor is appended to the volume title on every call.
				AMTitle = m_zbNames[0] + startTectKFloat.init(nCjss_s[m_nCursorIndex]).toString();
				switch (m_zbType) {
				case 1:
					TechTitle = techTitleBegin
					+ " K:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 2:
					TechTitle = techTitleBegin
					+ " DIF:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 3:
					TechTitle = techTitleBegin
					+ " DIF:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 4:
					TechTitle = techTitleBegin
					+ " WR1:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 5:
					// VR is shown with the unit of the MAVR value at the same bar, so both numbers
					// read in one unit.
					KFloat temp5 = new KFloat()
					.init(nKTech2_s[m_nCursorIndex]);
					int unit5 = temp5.nUnit;
					temp5 = temp5.init(nKTech1_s[m_nCursorIndex]);
					temp5.nUnit = unit5;
					TechTitle = techTitleBegin
					+ " VR:"
					+ temp5.toString();
					break;
				case 6:
					TechTitle = techTitleBegin
					+ " OBV:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				case 7:
					TechTitle = techTitleBegin
					+ " CR:"
					+ startTectKFloat.init(
							nKTech1_s[m_nCursorIndex])
							.toString();
					break;
				default:
					TechTitle = techTitleBegin;
					break;
				}
				
				
			}
			// Runs even without bars and then resets the MA labels to "---".
			prepareBoxData();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns data[index] when index lies inside data, otherwise reads dataEx shifted by fix: 50
	 * values, index 52 and fix 1 give dataEx[3].
	 */
	private int getItemValue(int index,int[] data,int[] dataEx,int fix){
		int srcCount = data.length;
		int iTem;
		if(index >= srcCount){
			iTem = dataEx[fix + index - srcCount];
		}else{
			iTem = data[index];
		}
		return iTem;
	}

	private void prepareBoxData() {
		// Without a visible cursor, the cursor is parked on the newest bar so the MA labels show
		// the latest values.
		if(nTime_s != null){
			if(!m_needPaintCursor){
				isLeftBox = true;
				m_nCursorIndex = nTime_s.length - 1;
			}
			endKFloat.init(ArrayUtils.getValue(YClose_s, m_nCursorIndex, 1));

			// Each MA label is the KFloat text of that series' value at the cursor bar.
			startKFloat.init(ArrayUtils.getValue(nMA1_s, m_nCursorIndex, 1));
			mMA5 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(nMA2_s, m_nCursorIndex, 1));
			mMA10 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(nMA3_s, m_nCursorIndex, 1));
			mMA30 = startKFloat.toString();
		}else{
			mMA5 = "---";
			mMA10 = "---";
			mMA30 = "---";
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isHandled;
		float fx = 0f;
		float fy = 0f;
		// Pinch distance is measured only while exactly two pointers are down.
		if (event.getPointerCount() == 2) {
			fx = event.getX(1) - event.getX(0);
			fy = event.getY(1) - event.getY(0);
		}
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// The fast filter is used from the first touch until the finger lifts.
			mDF = mFastDF;
			if (event.getPointerCount() == 2) {
				beforeLenght = (float) Math.sqrt((fx * fx + fy * fy));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			mDF = null;
			// Lifting the finger also stops any pending history step.
			cancelDealHistory();
			break;
		case MotionEvent.ACTION_MOVE:
			// 当屏幕上有两个点被按住
			if (event.getPointerCount() == 2) {
				// 计算两个触点间的距离
				afterLenght = (float) Math.sqrt(fx * fx + fy * fy);
				// 如果前后两次距离的差大于0，则为放大手势；否则为缩小手势
				float gapLenght = afterLenght - beforeLenght;
				// Pinching out widens bars by at most 2 px per move. With a width of 900 the cap
				// is 60: bars of 58 grow to 60, and bars of 60 would reach 62 and drop back to 60.
				if (gapLenght > 0) {
					// The cursor index is set to 0 on every zoom step.
					m_nCursorIndex = 0;
					if (gapLenght > 2) {
						gapLenght = 2;
					}
					klineBarWidth = (int) (klineBarWidth + gapLenght);
					if (klineBarWidth > width / 15) {
						klineBarWidth = (int) (klineBarWidth - gapLenght);
					}
				} else {
					// Pinching in narrows bars by at most 2 px per move, never below 3 px.
					m_nCursorIndex = 0;
					if (Math.abs(gapLenght) > 2) {
						gapLenght = 2;
					}
					klineBarWidth = (int) (klineBarWidth - Math.abs(gapLenght));

					if (klineBarWidth <= 3) {
						klineBarWidth = 3;
					}
				}
				beforeLenght = afterLenght;
				// A repaint is enough, because drawRect_2_1 rebuilds the window and paths through
				// initKXData.
				invalidate();
				return true;
			}
			break;
		default:
			break;
		}
		// All other events go to the gesture detector, whose result becomes the return value.
		isHandled = mGestureDetector.onTouchEvent(event);
		return isHandled;
	}

	private void showXXDLDialog(){
		// Opens the marker dialog. Timers pause while it is open; dismissing it removes two bundle
		// keys and restarts them.
		int[] leftTops = Sys
				.getFrameLayoutWidthOrHeight("base_frame_left_top");	
		final BaseDialog dialog = new DialogNoBg(
				CA.getActivity(),
				"KEY_VIEW_FLAG_XXDL_DIALOG",
				true, bundle);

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
		// The default left edge is the frame offset plus avRect.left plus 20. When rect_2_2 exists
		// the dialog is placed beside it instead: a 1280 px screen and a 300 px rect give 1280 -
		// 300 - 520 - 56 = 404.
		int left = leftTops[0] + avRect.left + 20;
		int windowWidth = 520;
		int windowHeight = 250;
		if(rect_2_2 != null){
			int rw = rect_2_2.right - rect_2_2.left;
			left = CA.getScreenWidth()
					- rw - windowWidth
					- 56;
		}
		
		// The dialog sits at the bottom of the screen.
		int top = CA.getScreenHeight() - windowHeight;
		dialog.show(left, top);		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// DPAD up and down are always consumed here; on release they go through zoom and a
		// repaint. Other keys fall through to the base class.
		boolean down = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
		boolean up = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			break;

		case KeyEvent.ACTION_UP:
			zoom(down);
			this.invalidate();
			break;
		}
		if (down || up) {
			return true;
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// Remembers whether the view holds focus.
		hasFocus = focused;
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
	private void drawTimeRect(Canvas canvas, Rect rect) {
		// Draws three fixed clock labels, left, centred and right in timeRect, centred vertically:
		// a 20 px band with 12 px text puts the baseline 4 px above the bottom.
		String[] times = new String[] { "09:30", "13:00", "15:00" };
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

	private void drawTechRect(Canvas canvas, Rect rect) {
		// Draws the frame, three dashed grid lines and, when bars exist, the indicator labels.
		Paint p = getPaint();

		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0);
		canvas.drawRect(rect, p);
		this.drawRectInnerLine(canvas, p, rect, 3, true);
		if (isHaveKLineData) {
			for (int i = 0; i < diTechRectLeft.length; i++) {
				diTechRectLeft[i].draw(canvas);
			}
		}

	}
	
	private void drawTechTitleRect(Canvas canvas, Rect rect, String LBTitleX) {
		// The first item is the title passed in; the following items add the chosen indicator's
		// other values at the cursor bar, each in its own color. Any failure is printed and no
		// title is drawn.
		String[] values = new String[] { "" };
		int[] colors = new int[] { COLOR_TITLE };
		values[0] = LBTitleX;
		try {
			switch (m_zbType) {
			case 1:// KDJ
				values = new String[] { LBTitleX,
						" D:" + new KFloat().init(nKTech2_s[m_nCursorIndex])
								.toString() + " ",
						"  J:" + new KFloat().init(nKTech3_s[m_nCursorIndex])
								.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW,
						0xffff00ff };

				break;
			case 2:// MACD
				values = new String[] {
						LBTitleX,
						" DEA:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() + " ",
						" MACD:"
								+ new KFloat().init(nKTech3_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW,
						0xffff00ff };

				break;
			case 3:// AMA
				values = new String[] {
						LBTitleX,
						" AMA:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 4:// WR
				values = new String[] {
						LBTitleX,
						" WR2:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 5:// MAVR
				values = new String[] {
						LBTitleX,
						" MAVR:"
								+ new KFloat().init(nKTech2_s[m_nCursorIndex])
										.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 6:// MAOBV
				// MAOBV is shown in the unit of the OBV value at the same bar.
				KFloat temp6 = new KFloat().init(nKTech1_s[m_nCursorIndex]);
				int unit6 = temp6.nUnit;
				temp6 = temp6.init(nKTech2_s[m_nCursorIndex]);
				temp6.nUnit = unit6;
				values = new String[] { LBTitleX, " MAOBV:" + temp6.toString() };
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, };
				break;
			case 7:// CR
				values = new String[] {
						LBTitleX,
						" MA1:" 
						+ new KFloat().init(nKTech2_s[m_nCursorIndex]).toString() + " ", 
						" MA2:" + new KFloat().init(nKTech3_s[m_nCursorIndex]).toString() + " ", 
						" MA3:" + new KFloat().init(nKTech4_s[m_nCursorIndex]).toString() + " "};
				colors = new int[] { COLOR_TITLE, Colors.COLOR_YELLOW, 0xffff00ff, Colors.COLOR_GREEN};
				break;
			}
			drawTitleRect(canvas, rect, values, colors);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void drawAmRect(Canvas canvas, Rect rect) {
		// Draws the frame and two dashed lines of the volume pane, plus the volume labels when
		// bars exist.
		Paint p = getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		
		p.setStrokeWidth(0);
		canvas.drawRect(rect, p);
		drawRectInnerLine(canvas, p, rect, 2, true);

		if (isHaveKLineData) {
			for (int i = 0; i < diAMRectLeft.length; i++) {
				diAMRectLeft[i].draw(canvas);
			}
		}
	}

	/**
	 * 画ma和av公共标题区 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param AMTitleX
	 */
	private void drawAmTitleRect(Canvas canvas, Rect rect, String AMTitleX) {

		// MA5 and MA10 come from the _temp arrays, which keep the volume averages after nKTech1_s
		// was overwritten. Both take the unit of the volume at the cursor.
		KFloat t = new KFloat().init(nCjss_s[m_nCursorIndex]);
		KFloat ma5 = new KFloat().init(nKTech1_s_temp[m_nCursorIndex]);
		ma5.nUnit = t.nUnit;
		KFloat ma10 = new KFloat().init(nKTech2_s_temp[m_nCursorIndex]);
		ma10.nUnit = t.nUnit;
		// 绘制标题
		String[] values = new String[] { "", " MA5:" + ma5.toString(),
				"  MA10:" + ma10.toString(), };
		int[] colors = new int[] { Colors.COLOR_YELLOW, COLOR_TITLE,
				Colors.COLOR_YELLOW };
		values[0] = AMTitleX;

		drawTitleRect(canvas, rect, values, colors);
		// 绘制标题
		DrawItem temp = new DrawItem();
		// A "VOL" tag is drawn just left of rect, its right edge 2 px before rect.left.
		Paint p = Paints
				.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize") - 1);
		int tSize = (int) p.getTextSize();
		int y = rect.top + rect.height() / 2 - tSize / 2;
		temp.value = "VOL";
		temp.color = Colors.COLOR_WHITE;
		temp.initText((int) (rect.left - p.measureText((String) temp.value) - 2),
				y, p);

		temp.draw(canvas);

	}

	/**
	 * GUI 绘制均价矩形
	 * 
	 * @param canvas
	 * @param rect
	 */
	private void darwAvRect(Canvas canvas, Rect rect) {
		// Draws the frame, three dashed grid lines, the five price labels from fsLeft (an empty
		// entry keeps the item's previous text) and any marker flags.
		Paint p = getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);// 设置非填充
		p.setStrokeWidth(0);
		canvas.drawRect(rect, p);

		// 绘制矩形内水平平均线
		drawRectInnerLine(canvas, p, rect, 3, true);
		p.setStrokeWidth(0);

		if (isHaveKLineData) { // 有数据要画
			// 绘制矩形内左线
			for (int i = 0; i < diAVRectLeft.length; i++) {
				if (!TextUtils.isEmpty(fsLeft[i]))
					diAVRectLeft[i].value = fsLeft[i];
				diAVRectLeft[i].draw(canvas);
			}
			if (xxdl_flags != null) {
				for (DrawItem di : xxdl_flags) {
					if (di != null)
						di.draw(canvas);
				}
			}

		}

	}

	/**
	 * 画ma标题 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param ma5
	 * @param ma10
	 * @param ma30
	 */
	private void drawMAItemRect(Canvas canvas, Rect rect, String ma5,
			String ma10, String ma30) {

		// 绘制标题
		String[] values = new String[] {
		"MA5:", "", " MA10:", "", " MA30:", "", };
		// Six items alternate label and value, and each pair shares a color.
		int[] colors = new int[] { COLOR_TITLE, COLOR_TITLE, Colors.COLOR_YELLOW,
				Colors.COLOR_YELLOW, 0xFFFF00FF, 0xFFFF00FF, };
		values[1] = ma5;
		values[3] = ma10;
		values[5] = ma30;
		drawMA_AVTitleRect(canvas, rect, values, colors);

	}

	/**
	 * GUI 画分时图av线上面的标题：名称、现价、涨跌、涨幅、成交量
	 * 
	 */
	private void drawAvTitleRect(Canvas canvas, Rect rect, int time,
			KFloat xj, KFloat jj, KFloat zd, KFloat zdf, KFloat kfZrsp,
			KFloat cjss) {

		// Sets left of the passed rect to 0, so the caller's rect changes too. Items sit at
		// fractions of width / 7: a 700 px rect puts price at 190, change at 290, percent at 430
		// and volume at 570.
		rect.left = 0;
		String values[] = { stockName + "-" + stockCode };
		int colors[] = { COLOR_TITLE };
		int space = rect.width() / 7;
		int rectBottom = rect.bottom;

		Paint p = Paints
				.getPaint(Res.getDimen("dgtl_fskx_2_1_av_title_fontsize"));
		p.setColor(COLOR_TITLE);
		int itemSpace = Res.getDimen("fskx_top_item_spacing");
		int nameLen = (int) p
				.measureText(String.valueOf(stockName + "-" + stockCode));// 名称长度
		int index = rect.left;
		// 绘制名称
		canvas.drawText(String.valueOf(stockName + "-" + stockCode.toString()),
				index, rect.bottom - itemSpace, p);

		// KFloatUtils.compare gives -1, 0 or 1, so adding 1 indexes the three COLORS_ZD entries; a
		// "---" price uses the middle entry.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(xj, kfZrsp) + 1];

		if (TextUtils.equals(xj.toString(), "---")) {
			color = Colors.COLORS_ZD[1];
		}
		// 绘制现价
		p.setColor(color);
		canvas.drawText(xj.toString(), (int) (space * 1.9) + index, rectBottom
				- itemSpace, p);

		String temp = "涨跌: ";
		int w = (int) p.measureText(temp);

		// 绘制涨跌文字
		p.setColor(COLOR_TITLE);
		canvas.drawText(temp, (int) (space * 2.9) + index, rectBottom
				- itemSpace, p);
		// 绘制涨跌
		p.setColor(color);
		// A zero change, percent or volume prints a fixed text instead of the formatted value.
		canvas.drawText(kfZd.nValue == 0 ? "0.00" : kfZd.toString(),
				(int) (space * 2.9) + index + w, rectBottom - itemSpace, p);
		// 绘制涨跌幅文字
		temp = "涨幅: ";
		w = (int) p.measureText(temp);
		p.setColor(COLOR_TITLE);
		canvas.drawText(temp, (int) (space * 4.3) + index, rectBottom
				- itemSpace, p);
		// 绘制涨跌幅

		p.setColor(color);
		canvas.drawText(kfZdf.nValue == 0 ? "0.00%" : kfZdf.toString("%"),
				(int) (space * 4.3) + index + w, rectBottom - itemSpace, p);

		// 绘制成交数

		temp = "成交量: ";
		w = (int) p.measureText(temp);
		p.setColor(COLOR_TITLE);
		canvas.drawText(temp, (int) (space * 5.7) + index, rectBottom
				- itemSpace, p);

		color = Colors.COLOR_YELLOW;
		p.setColor(color);
		canvas.drawText(kfCjss.nValue == 0 ? "--" : kfCjss.toString(),
				(int) (space * 5.7) + index + w, rectBottom - itemSpace, p);

	}

	/**
	 * 画ma标题 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param values
	 * @param colors
	 */
	private void drawMA_AVTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		// Items run left to right, each starting 4 px after the previous item's right edge, on one
		// row itemSpace below rect.top.
		int itemSpace = Res.getDimen("fskx_top_item_spacing");
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) p.getTextSize();
		int i = rect.top + rect.height() / 2 - tSize / 2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			if (index == 0) {// 第一行排列
				dis[index].initText(rect.left + 1, rect.top + itemSpace, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 4, rect.top
						+ itemSpace, p);
			}
			dis[index].draw(canvas);
		}
	}

	/**
	 * GUI 画分时图历史走势按钮
	 * 
	 * @param canvas
	 * @param rect
	 */
	private void drawHistoryIcon(Canvas canvas, Rect rect) {

		// The right icon ends 30 px from avRect.right and the left icon ends 20 px before the
		// right icon, both 5 px below the top. A right edge of 800 and 24 px icons give 746..770
		// and 702..726.
		int leftBgWidth = historyBg1.getIntrinsicWidth();
		int leftBgHeight = historyBg1.getIntrinsicHeight();
		int rightBgWidth = historyBg2.getIntrinsicWidth();
		int rightBgHeight = historyBg2.getIntrinsicHeight();
		int padding1 = 30;
		int padding2 = 20;
		final int padding3 = 5;

		historyBg1.setBounds(avRect.right - padding1 - rightBgWidth - padding2
				- leftBgWidth, avRect.top + padding3, avRect.right - padding1
				- rightBgWidth - padding2, avRect.top + padding3 + leftBgHeight);
		historyBg1.draw(canvas);

		historyBg2.setBounds(avRect.right - padding1 - rightBgWidth,
				avRect.top + padding3, avRect.right - padding1, avRect.top
						+ padding3 + rightBgHeight);
		historyBg2.draw(canvas);
	}

	/**
	 * 画ma标题 * GUI
	 * 
	 * @param canvas
	 * @param rect
	 * @param values
	 * @param colors
	 */
	private void drawMATitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {

		DrawItem[] dis = new DrawItem[values.length];
		Paint p = getPaint();
		int tSize = (int) p.getTextSize();
		int i = rect.top + rect.height() / 2 - tSize / 2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = ArrayUtils.getValue(values, index, "");
			dis[index].color = ArrayUtils.getValue(colors, index, 0);
			if (index == 0) {// 第一行排列
				dis[index].initText(rect.left + 1, rect.top + 1, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 1, rect.top, p);
			}
			dis[index].draw(canvas);
		}
	}

	/**
	 * GUI 绘制矩形内平均线
	 * 
	 * @param canvas
	 * @param rect
	 * @param fsData
	 * @param fsData3
	 * @param nZgcj
	 * @param nZdcj
	 * @param nZrsp
	 */
	private void drawAvLine(Canvas canvas, Rect rect, int[][] fsData,
			int[][] fsData3, KFloat nZgcj, KFloat nZdcj, KFloat nZrsp) {
		int[] fsData_1D = fsData[1];
		int[] fsData_3D = fsData[0];
		KFloat t_kf;
		KFloat startKFloat = new KFloat();
		KFloatUtils.sub(startKFloat, nZgcj, nZrsp);
		KFloat endKFloat = new KFloat();
		KFloatUtils.sub(endKFloat, nZdcj, nZrsp);
		t_kf = KFloatUtils.max(KFloatUtils.abs(startKFloat), KFloatUtils.abs(startKFloat));
		if (t_kf.nValue == 0) {
			t_kf = new KFloat(nZrsp.nValue * 100 / 1000,
					t_kf.nDigit, t_kf.nUnit);
		} else {
			t_kf = new KFloat(t_kf.nValue * 101 / 100, t_kf.nDigit, t_kf.nUnit);
		}
	}

	/**
	 * GUI 画分时图av线上面的标题：时间、现价、均价、涨幅
	 * 
	 */
	private void drawAvTitleRect(Canvas canvas, Rect rect, int time,
			KFloat xj, KFloat jj, KFloat zdf, KFloat kfZrsp) {
		// Four label/value pairs for time, price, average and percent; the values take the color
		// of price against kfZrsp.
		String values[] = { "时间:", "",//
				"现价:", "",//
				"均价:", "",//
				"涨幅:", "" };

		int colors[] = { Colors.COLOR_WHITE,// 时间
				Colors.COLOR_WHITE,//
				Colors.COLOR_WHITE, // 现价
				0,//
				Colors.COLOR_WHITE, // 均价
				0, //
				Colors.COLOR_WHITE, // 幅度
				0 };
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
	 * GUI 画分时的标题
	 * 
	 * @param canvas
	 * @param rect
	 * @param values
	 * @param colors
	 */
	private void drawTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {

		// Every item is centred vertically in rect: top 100, height 30 and 14 px text give y 108.
		// Items are chained 1 px apart.
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) p.getTextSize();
		int y = rect.top + rect.height() / 2 - tSize / 2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = ArrayUtils.getValue(values, index, "");
			dis[index].color = ArrayUtils.getValue(colors, index, 0);

			if (index == 0) {// 第一行排列
				dis[index].initText(rect.left + 1, y, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 1, y, p);
			}
			dis[index].draw(canvas);
		}
	}

	/**
	 * GUI 绘制矩形内虚线（水平或垂直）
	 * 
	 * @param canvas
	 * @param p
	 * @param rect
	 * @param line_count
	 * @param isHorizontal
	 */
	private void drawRectInnerLine(Canvas canvas, Paint p, Rect rect,
			int line_count, boolean isHorizontal) {
		// The dash effect stays on the paint after this call. Lines are evenly spaced: height 120
		// with 3 lines gives a spacing of 30 and lines at top + 30, 60 and 90.
		p.setPathEffect(mDashPath);
		int x_y, space;
		if (isHorizontal) {
			x_y = rect.top;
			space = rect.height() / (line_count + 1);
		} else {
			x_y = rect.left;
			space = rect.width() / (line_count + 1);

		}
		for (int index = 1; index <= line_count; index++) {
			x_y += space;
			if (isHorizontal) {
				canvas.drawLine(rect.left, x_y, rect.right, x_y, p);
			} else {
				canvas.drawLine(x_y, rect.top, x_y, rect.bottom, p);
			}
		}
	}

	/**
	 * GUI
	 * 
	 * @return
	 */
	private Paint getPaint() {
		// A new paint on every call, so callers may reset or restyle it without affecting anyone
		// else.
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(0f);
		p.setStyle(Paint.Style.STROKE);
		p.setTextSize(fontSize);
		return p;
	}

	/**
	 * 计算技术指标
	 * 
	 * @param nStart
	 *            起始索引
	 * @param nEnd
	 *            结束索引
	 * @param nstartIndex
	 * @param nendIndex
	 */
	private void CalculateTechValue(int nStart, int nEnd, int nstartIndex,
			int nendIndex) {
		// The range restarts at 0 and is seeded again by setTech at the first visible bar.
		if (m_maxTech == null || m_minTech == null) {
			m_maxTech = new KFloat();
			m_minTech = new KFloat();
		} else {
			m_maxTech.init(0);
			m_minTech.init(0);
		}

		techLineStyle = 3; // 技术线数或柱体数
		// MACD runs two recursions side by side. CalculateMacd writes element and, through
		// setTech, nKTech1_s..3; CalculateMacd2 writes the _temp fields and, through setTech2, the
		// _macd arrays with their own range.
		if (m_zbType == 2) // MACD指标
		{
			nKTech1_s_macd = new int[nKTech1_s.length];
			nKTech2_s_macd = new int[nKTech2_s.length];
			nKTech3_s_macd = new int[nKTech3_s.length];
			// This loop starts at bar 0 whatever nStart is.
			for (int i = 0; i <= nEnd; i++) {
				if (i == 0) {
					KFloat factor1 = new KFloat(1, 0, 0);
					KFloat factor2 = new KFloat(1, 0, 0);
					KFloat kfOne = new KFloat(1, 3, 0);
					for (int k = i; k > 0; k--) {
						KFloatUtils.mul(factor1, 11);
						KFloatUtils.div(factor1, 13);

						KFloatUtils.mul(factor2, 25);
						KFloatUtils.div(factor2, 27);
						if (KFloatUtils.compare(factor1, kfOne) == -1
								&& KFloatUtils.compare(factor2, kfOne) == -1)
							break;
					}
					// At bar 0 both EMAs equal the close, so DIF and DEA start at 0.
					fEMA12.init(nClose_s[i]);
					fEMA26.init(nClose_s[i]);
					KFloatUtils.sub(fDIF, fEMA12, fEMA26);
					fDEA.init(fDIF.nValue, fDIF.nDigit, fDIF.nUnit);

					element[0] = fEMA12.float2int();
					element[1] = fEMA26.float2int();
					element[2] = fDIF.float2int();
					element[3] = fDEA.float2int();

					m_maxTech.init(element[2]);
					m_minTech.init(element[3]);

					// The second recursion starts from copies of the same seed.
					fEMA12_temp = new KFloat(fEMA12);
					fEMA26_temp = new KFloat(fEMA26);
					fDIF_temp = new KFloat(fDIF);
					fDEA_temp = new KFloat(fDEA);
				} else {
					// element still holds the previous bar's values here, because CalculateMacd
					// overwrites it in place.
					CalculateMacd(element[0], element[1],
							element[2], element[3], i);
					CalculateMacd2(fEMA12_temp.float2int(),
							fEMA26_temp.float2int(), fDIF_temp.float2int(),
							fDEA_temp.float2int(), i, nEnd);
				}

				/*
				 * MACD指标为（DIF-DEA）*2
				 */
				startKFloat.init(element[2]);
				KFloatUtils.mul(startKFloat, 2);
				endKFloat.init(element[3]);
				KFloatUtils.mul(endKFloat, 2);

				setTech(element[2], element[3],
						startKFloat.singleSub(startKFloat, endKFloat)
								.float2int(), i, nstartIndex, nendIndex);

				startKFloat.init(fDIF_temp.float2int());
				KFloatUtils.mul(startKFloat, 2);
				endKFloat.init(fDEA_temp.float2int());
				KFloatUtils.mul(endKFloat, 2);
				setTech2(fDIF_temp.float2int(), fDEA_temp.float2int(),
						startKFloat.singleSub(startKFloat, endKFloat)
								.float2int(), i, nstartIndex, nendIndex);
			}

		} else if (m_zbType == 1) // KDJ指标
		{
			techLineStyle = 3; // 技术线数或柱体数
			// KDJ stores K, D and J in the three series.
			CalculateKDJ(nStart, nEnd, nstartIndex, nendIndex);
		} else if (m_zbType == 4) // W%R指标
		{
			techLineStyle = 2; // 技术线数或柱体数
			for (int i = nStart; i <= nEnd; i++) {
				// WR over 10 and 6 bars. The third value is 0, and setTech leaves zeros out of the
				// range.
				int WR1 = CalculateWR(i, 10); // 10日
				int WR2 = CalculateWR(i, 6); // 6日
				setTech(WR1, WR2, 0, i, nstartIndex, nendIndex);
			}

		} else if (m_zbType == 5) // VR指标
		{
			techLineStyle = 2; // 技术线数或柱体数
			for (int i = nStart; i <= nEnd; i++) {
				// VR is first stored alone; from bar index 6 a second setTech overwrites it with
				// VR plus the 6-bar average of the VR values stored so far. CalculateVR relies on
				// these calls coming in bar order from 0.
				int volumeRatio = CalculateVR(26, i); // 26日VR
				setTech(volumeRatio, 0, 0, i, nstartIndex, nendIndex);
				if (i >= 6) {
					int MAVR = CalculateTechMA(nKTech1_s, i, 6); // VR的均线
					setTech(volumeRatio, MAVR, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 6) // OBV指标
		{
			techLineStyle = 2; // 技术线数或柱体数
			for (int i = nStart; i <= nEnd; i++) {
				// OBV is stored alone until bar index 30, then together with its 30-bar average.
				int onBalanceVolume = CalculateOBV(i);
				setTech(onBalanceVolume, 0, 0, i, nstartIndex, nendIndex);
				if (i >= 30) {
					int MAOBV = CalculateTechMA(nKTech1_s, i, 30); // OBV的均线
					setTech(onBalanceVolume, MAOBV, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 7) // CR指标
		{
			// Each average is 0 until enough bars exist (bar index 14, 28, 56 and 86). CR and the
			// first two averages go to nKTech1_s..3, the last two to nKTech4_s and nKTech5_s.
			techLineStyle = 5; // 技术线数或柱体数
			int day26 = 26; // CR指标的日期
			int day10 = 10;
			int day20 = 20;
			int day40 = 40;
			int day62 = 62;
			int MA1 = 0;
			int MA2 = 0;
			int MA3 = 0;
			int MA4 = 0;
			for (int i = nStart; i <= nEnd; i++) {
				int crRatio = CalculateCR(i, day26);
				setTech(crRatio, 0, 0, i, nstartIndex, nendIndex);
				if (i >= 14)
					MA1 = CalculateTechMA(nKTech1_s, i, day10);
				if (i >= 28)
					MA2 = CalculateTechMA(nKTech1_s, i, day20);
				if (i >= 56)
					MA3 = CalculateTechMA(nKTech1_s, i, day40);
				if (i >= 86) {
					MA4 = CalculateTechMA(nKTech1_s, i, day62);
				}
				setTech(crRatio, MA1, MA2, i, nstartIndex, nendIndex);
				setTech(MA3, MA4, i, nstartIndex, nendIndex);
			}
		} else if (m_zbType == 3) // 乖离率方法
		{
			techLineStyle = 2; // 技术线数或柱体数
			int day10 = 10;
			int day50 = 50;
			int[] kClose = nClose_s;
			for (int i = 0; i <= nEnd; i++) {
				int ma1, ma2;
				// The first 49 bars are skipped, and setTech is not called for them.
				if (!(day10 <= (i + 1) && day50 <= (i + 1))) {
					continue;
				}
				ma1 = CalculateTechMA(kClose, i, day10);
				ma2 = CalculateTechMA(kClose, i, day50);

				// Both averages are read with MA's digit and unit, which CalculateTechMA left from
				// its last call. DIF is the 10-bar average minus the 50-bar average.
				startKFloat.init(ma1, MA.nDigit, MA.nUnit);
				endKFloat.init(ma2, MA.nDigit, MA.nUnit);
				KFloatUtils.sub(startKFloat, endKFloat);
				int DIF = startKFloat.float2int();

				setTech(DIF, 0, 0, i, nstartIndex, nendIndex);

				// The 10-bar average of DIF is added from the 60th bar on.
				if ((i + 1) >= (day10 + 50)) {
					int AMA = CalculateTechMA(nKTech1_s, i, day10); // DMA的均线
					setTech(DIF, AMA, 0, i, nstartIndex, nendIndex);
				}
			}
		}
		// Pads the range: a max of 2000 becomes 2020 and a min of 1000 becomes 990. A negative
		// minimum moves toward zero instead.
		m_maxTech.init(m_maxTech.nValue * 101 / 100, m_maxTech.nDigit,
				m_maxTech.nUnit);
		m_minTech.init(m_minTech.nValue * 99 / 100, m_minTech.nDigit,
				m_minTech.nUnit);
	}
    

	
	/**
	 * Computes 5-, 10- and 30-bar volume averages for every bar into both the _temp arrays and
	 * nKTech1_s..3, and sets the scale used by the volume-average paths.
	 */
	private void CalculateVolTechValue(int nStart, int nEnd)
	{

		if(m_maxVolTech != null && m_minVolTech!= null){
			
			m_maxVolTech.init(0);
			m_minVolTech.init(0);
		}else{
			m_maxVolTech = new KFloat();
			m_minVolTech  = new KFloat();
		}

		// New arrays take the length of the nKTech arrays, which must already exist.
		nKTech1_s_temp = new int[nKTech1_s.length];
		nKTech2_s_temp = new int[nKTech2_s.length];
		nKTech3_s_temp = new int[nKTech3_s.length];
		
		int maVol5, maVol10, maVol30;
		for(int t=nStart; t<=nEnd; t++){

			maVol5 = CalculateVolume(t, 5);
			maVol10 = CalculateVolume(t, 10);
			maVol30 = CalculateVolume(t, 30);
			
			setVolTech(maVol5, maVol10, maVol30, t);

		}
		
		// The top comes from mMaxVol, not from the averages, padded twice by 1%: 10000 becomes
		// 10100 and then 10201.
		m_maxVolTech.init(mMaxVol.nValue * 101 / 100, mMaxVol.nDigit, mMaxVol.nUnit);
		m_maxVolTech.init(m_maxVolTech.nValue*101 / 100,m_maxVolTech.nDigit, m_maxVolTech.nUnit);
		// The minimum starts at 0 and only lower values replace it, so with non-negative volumes
		// the bottom stays at 0.
		m_minVolTech.init(m_minVolTech.nValue*99 / 100,m_minVolTech.nDigit ,m_minVolTech.nUnit);
	}

	/**
	 * Stores the three values at any index, but only bars from nstartIndex to nendIndex update the
	 * range, which is reseeded from fValue1 at nstartIndex. Zero values are left out: (5, 0, -3)
	 * gives min -3 and max 5.
	 */
	private void setTech(int fValue1, int fValue2, int fValue3, int index, int nstartIndex, int nendIndex){
        nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		
        if (index<nstartIndex || index > nendIndex){
            return;
        }
		
		if(index == nstartIndex){
			m_minTech.init(fValue1);
			m_maxTech.init(fValue1);
		}
		
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_minTech, startKFloat)>0))
		{
			m_minTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_minTech, startKFloat)>0))
		{
			m_minTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_minTech, startKFloat)>0))
		{
			m_minTech.init(fValue3);
		}
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_maxTech, startKFloat)<0))
		{
			m_maxTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_maxTech, startKFloat)<0))
		{
			m_maxTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_maxTech, startKFloat)<0))
		{
			m_maxTech.init(fValue3);
		}
    
	}
	
	/**
	 * Same rules as setTech, but writes the _macd arrays and their own range.
	 */
	private void setTech2(int fValue1, int fValue2, int fValue3, int index, int nstartIndex, int nendIndex){

        nKTech1_s_macd[index] = fValue1;
		nKTech2_s_macd[index] = fValue2;
		nKTech3_s_macd[index] = fValue3;
		
        if (index<nstartIndex || index > nendIndex){
            return;
        }
		
		if(index == nstartIndex){
			m_minTech_macd.init(fValue1);
			m_maxTech_macd.init(fValue1);
		}
		
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_minTech_macd, startKFloat)>0))
		{
			m_minTech_macd.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_minTech_macd, startKFloat)>0))
		{
			m_minTech_macd.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_minTech_macd, startKFloat)>0))
		{
			m_minTech_macd.init(fValue3);
		}
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_maxTech_macd, startKFloat)<0))
		{
			m_maxTech_macd.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_maxTech_macd, startKFloat)<0))
		{
			m_maxTech_macd.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_maxTech_macd, startKFloat)<0))
		{
			m_maxTech_macd.init(fValue3);
		}
    
	}
	
	/**
	 * Like setTech without a window: every bar counts toward the volume range, and the values also
	 * go into nKTech1_s..3.
	 */
	private void setVolTech(int fValue1, int fValue2, int fValue3, int index){
        
		nKTech1_s_temp[index] = fValue1;
		nKTech2_s_temp[index] = fValue2;
		nKTech3_s_temp[index] = fValue3;
		
		nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_minVolTech, startKFloat)>0))
		{
			m_minVolTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_minVolTech, startKFloat)>0))
		{
			m_minVolTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_minVolTech, startKFloat)>0))
		{
			m_minVolTech.init(fValue3);
		}
		
		startKFloat.init(fValue1);
		if((fValue1!=0)&&(KFloatUtils.compare(m_maxVolTech, startKFloat)<0))
		{
			m_maxVolTech.init(fValue1);
		}
		startKFloat.init(fValue2);
		if((fValue2!=0)&&(KFloatUtils.compare(m_maxVolTech, startKFloat)<0))
		{
			m_maxVolTech.init(fValue2);
		}
		startKFloat.init(fValue3);
		if((fValue3!=0)&&(KFloatUtils.compare(m_maxVolTech, startKFloat)<0))
		{
			m_maxVolTech.init(fValue3);
		}

	}

	private void setTech(int t4, int t5, int index, int nstartIndex, int nendIndex) {
		// The two extra series are allocated on first use, and again whenever nKTech1_s has a
		// different length, so nKTech1_s must be set first.
		if(nKTech4_s ==null || nKTech4_s.length != nKTech1_s.length){
			nKTech4_s = new int[nKTech1_s.length];
			nKTech5_s = new int[nKTech1_s.length];
			
		}
		
		// Unlike the three-value setTech, zero values here do count toward the range.
		nKTech4_s[index] = t4;
		nKTech5_s[index] = t5;
		
        if (index<nstartIndex || index > nendIndex){
            return;
        }
		
		if(index == nstartIndex){
			m_minTech.init(t4);
			m_maxTech.init(t4);
		}
		if(m_minTech.float2int() > nKTech4_s[index])m_minTech.init(t4);
		if(m_minTech.float2int() > nKTech5_s[index])m_minTech.init(t5);
		if(m_maxTech.float2int() < nKTech4_s[index])m_maxTech.init(t4);
		if(m_maxTech.float2int() < nKTech5_s[index])m_maxTech.init(t5);
	}



	// Average volume over the last `day` bars ending at index (fewer if not enough bars).
	private int CalculateVolume(int index, int day)
	{
		// Sums volumes backward from index. Index 2 with day 5 adds bars 2, 1 and 0, then divides
		// by 3 because bar 0 ends the loop. A bar that throws is printed and still counted.
		int nVolAvg = 0;
		int len = 0;
		startKFloat.init(0);
		int k;
		for(k=index ; k>=0 ; k--)
		{
			try {
				KFloatUtils.add(startKFloat, endKFloat.init(nCjss_s[k]));
			} catch (Exception e) {
				e.printStackTrace();
			}
			len ++;
			if(len==day)
			{
				KFloatUtils.div(startKFloat, day);
				nVolAvg = startKFloat.float2int();
				break;
			}

			if(k==0)
			{
				KFloatUtils.div(startKFloat, len);
				nVolAvg = startKFloat.float2int();
				break;
			}
		}
		return nVolAvg;
	}

	/**
	 * Maps data[start] up to start + maxColumnCount into rect, min at the bottom and max at the
	 * top, and returns null when max equals min. The x pitch is scaled by 1000: 600 px and 54
	 * columns give 11111, so column 3 is 33 px in. The +1 on the half width lines the points up
	 * with drawKChart's candle centres, up to rounding.
	 */
	private Path buildAVL(int[] data, KFloat maxValueOfTop, KFloat minValueOfBottom, int start, int maxColumnCount, Rect rect) {
		KFloat temKFloat=new KFloat();
		KFloat floator = new KFloat();
		if(rect.equals(amRect)){
			
			data.equals(nKTech1_s);
		}
		
        int drawcount = data.length;

        KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		
		int perX = rect.width() * 1000 / maxColumnCount;
		Path p = new Path();
		boolean hasStart = false;
		if (maxZf == 0) {
			p = null;
		} else {

			if (drawcount > start + maxColumnCount) {
				drawcount = start + maxColumnCount;
			}

			int newx, newy, zf;

			int nItemWidth = klineBarWidth;
			int nItemHalfWidth = nItemWidth / 2 + 1;
			for (int i = start; i < drawcount; i++) {
				newx = rect.left + nItemHalfWidth + (i - start) * perX / 1000;

				floator.init(data[i]);
			    KFloatUtils.sub(temKFloat, floator, minValueOfBottom);
				zf = temKFloat.nValue;

				// A 200 px pane, range 100 and a value 25 above min give bottom - 50.
				newy = rect.bottom- (rect.height() * zf / maxZf);

				// After the start, points outside min..max are skipped. Before it, every point
				// restarts the path with moveTo until one lies above min and not above max.
				if (hasStart && zf >= 0 && maxZf >= zf) {
					// Points that would go past the right edge minus half a bar are dropped.
					if (newx <= rect.right - nItemHalfWidth) {
						p.lineTo(newx, newy);
					}

				} else if (!hasStart) {
					if (floator.nValue > minValueOfBottom.nValue) {
						hasStart = true;
					} else {
						hasStart = false;
					}
					hasStart &= floator.nValue <= maxValueOfTop.nValue;
					if (newx <= rect.right - nItemHalfWidth) {
						p.moveTo(newx, newy);
					}
				}
			}
		}
		return p;
	}
	/**
	 * Builds five ints per bar: color (Color.RED for positive values), x, the y of zero, x again,
	 * and the y of the value. Min -50, max 50, height 100 and bottom 300 put zero at y 250.
	 * Returns an empty array when max equals min.
	 */
	private int[] buildMACDLines(int[] data, KFloat maxValueOfTop, KFloat minValueOfBottom, int start, int maxColumnCount, Rect rect) {


		KFloat floator = new KFloat();
        int drawcount = data.length;
        KFloat temKFloat = new KFloat();
        
        KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		int[] lines ;
		if (maxZf == 0) {
			lines = new int[0];
		} else {

			int perX = rect.width() * 1000 / maxColumnCount;

			int bottomH = rect.bottom;
			startKFloat.init(0);
			
			
			KFloatUtils.sub(startKFloat, minValueOfBottom);
			
			int bottomY = bottomH - startKFloat.nValue * rect.height() / maxZf;
			lines = new int[(drawcount - start) * 5];

			int newx, newy, zf;

			for (int i = start; i < drawcount; i++) {
				newx = rect.left + 3 + (i - start) * perX / 1000;

				floator.init(data[i]);
				KFloatUtils.sub(floator, minValueOfBottom);
				zf = floator.nValue;

				newy = rect.bottom - rect.height() * zf / maxZf;

				// Values below the pane are clamped to 1 px above its bottom.
				if(newy>bottomH)
				{
					newy = bottomH-1;
				}
				
				// Records for bars past rect.right stay all zero.
				if (newx <= rect.right) {
					lines[(i - start) * 5] = (data[i] > 0? Color.RED:0xff03efef);
					lines[(i - start) * 5 + 1] = newx;
					lines[(i - start) * 5 + 2] = bottomY;
					lines[(i - start) * 5 + 3] = newx;
					lines[(i - start) * 5 + 4] = newy;
				}
			}
		}

		return lines;
	}

	/**
	 * Draws each five-int record of MACDLines as a line in its color, and nothing when the array
	 * is null.
	 */
	private void drawMACD(Canvas canvas, Paint paint) {
		if(MACDLines==null)
		{
			return ;
		}
		int linescount = MACDLines.length/5;
		for(int i =0;i<linescount;i++)
		{
			paint.reset();
			paint.setStyle (Paint.Style.STROKE);
			paint.setStrokeWidth(0);
			paint.setColor(MACDLines[i*5]);
			int x1 = MACDLines[i*5+1];
			int y1 = MACDLines[i*5+2];
			int x2 = MACDLines[i*5+3];
			int y2 = MACDLines[i*5+4];
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}
	
	/**
	 * Returns the largest value from pos to the end of data as a new KFloat; pos must be a valid
	 * index.
	 */
	public static KFloat getMax (int pos, int[] data)
	{
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf = new KFloat();
		for (int i = pos; i < data.length; i++) {
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf) == -1) {
				tmp.init(data[i]);
			}
		}
		return tmp;
	}
	/**
	 * Same scan as getMax, keeping the smallest value.
	 */
	public static KFloat getMin (int pos, int[] data)
	{
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf = new KFloat();
		for (int i = pos; i < data.length; i++) {
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf) == 1) {
				tmp.init(data[i]);
			}
		}
		return tmp;
	}
    /**
     * One MACD step: EMA12 = prev * 11/13 + close * 2/13, EMA26 = prev * 25/27 + close * 2/27, DIF
     * = EMA12 - EMA26, DEA = prev * 8/10 + DIF * 2/10. An EMA12 of 10.00 and a close of 11.30 give
     * 8.4615 + 1.7385 = 10.20. Returns null past the end of the closes, otherwise element.
     */
    private int[] CalculateMacd(int iEMA12, int iEMA26, int iDIF, int iDEA, int index) {
        if (nClose_s == null || index>= nClose_s.length){
            return null;
        }
        fEMA12.init(iEMA12);
        fEMA26.init(iEMA26);
        fDIF.init(iDIF);
        fDEA.init(iDEA);
        
        KFloatUtils.mul(fEMA12, 11);
        KFloatUtils.div(fEMA12, 13);
        startKFloat.init(nClose_s[index]);
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 13);
        KFloatUtils.add(fEMA12, startKFloat);

        KFloatUtils.mul(fEMA26, 25);
        KFloatUtils.div(fEMA26, 27);
        startKFloat.init(nClose_s[index]);
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 27);
        KFloatUtils.add(fEMA26, startKFloat);

        KFloatUtils.sub(fDIF, fEMA12, fEMA26);
        
        KFloatUtils.mul(fDEA, 8);
        KFloatUtils.div(fDEA, 10);
        startKFloat.init(fDIF.nValue * 2, fDIF.nDigit, fDIF.nUnit);
        KFloatUtils.div(startKFloat, 10);
        KFloatUtils.add(fDEA, startKFloat);

        element[0] = fEMA12.float2int();
        element[1] = fEMA26.float2int();
        element[2] = fDIF.float2int();
        element[3] = fDEA.float2int();

        return element;
    }
    
    /**
     * Same step on the _temp fields. When nEnd is at least maxCount, the close takes the EMA's
     * digit and unit before the multiply. element is returned as it was.
     */
    private int[] CalculateMacd2(int iEMA12, int iEMA26, int iDIF, int iDEA, int index, int nEnd) {
        if (nClose_s == null || index>= nClose_s.length){
            return null;
        }
        fEMA12_temp.init(iEMA12);
        fEMA26_temp.init(iEMA26);
        fDIF_temp.init(iDIF);
        fDEA_temp.init(iDEA);
        
        KFloatUtils.mul(fEMA12_temp, 11);
        KFloatUtils.div(fEMA12_temp, 13);
        if(nEnd<maxCount){
        startKFloat.init(nClose_s[index]);
        }else{
        startKFloat.init(nClose_s[index],fEMA12_temp.nDigit,fEMA12_temp.nUnit);
        }
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 13);
        KFloatUtils.add(fEMA12_temp, startKFloat);

        KFloatUtils.mul(fEMA26_temp, 25);
        KFloatUtils.div(fEMA26_temp, 27);
        if(nEnd<maxCount){
        startKFloat.init(nClose_s[index]);
        }else{
        startKFloat.init(nClose_s[index],fEMA26_temp.nDigit,fEMA26_temp.nUnit);
        }
        KFloatUtils.mul(startKFloat, 2);
        KFloatUtils.div(startKFloat, 27);
        KFloatUtils.add(fEMA26_temp, startKFloat);

        KFloatUtils.sub(fDIF_temp, fEMA12_temp, fEMA26_temp);
        
        KFloatUtils.mul(fDEA_temp, 8);
        KFloatUtils.div(fDEA_temp, 10);
        startKFloat.init(fDIF_temp.nValue * 2, fDIF_temp.nDigit, fDIF_temp.nUnit);
        KFloatUtils.div(startKFloat, 10);
        KFloatUtils.add(fDEA_temp, startKFloat);


        return element;
    }


	/**
	 * K = K * 2/3 + RSV / 3, D = D * 2/3 + K / 3, J = 3K - 2D, all three seeded with init(5000, 2,
	 * 0). K 60, RSV 90 and D 50 give K 70, D 56.67 and J 96.67. A bar with fewer than 9 bars
	 * behind it yields the -10000 sentinel and leaves K, D and J unchanged.
	 */
	private int[] CalculateKDJ(int nStart, int nEnd, int nstartIndex, int nendIndex) {
		int RSV;
		
	    fK.init(5000,2,0);
	    fD.init(5000,2,0);
	    fJ.init(5000,2,0);
		
		for(int k=nStart ; k<=nEnd  ; k++){

			if(k==nStart)
			{
				// Walk back far enough that the initial K/D weights have decayed below the threshold.
				KFloat factor1 = new KFloat(1,0,0);
				KFloat factor2 = new KFloat(1,0,0);
				KFloat factor3 = new KFloat(1,3,0);
				int i;
				// At the first bar, the loop halves two factors for each step back until both drop
				// below factor3 or bar 0 is reached, then replays K and D from that bar up to the
				// first one.
				for(i=k ; i>0 ; i--)
				{
					KFloatUtils.mul(factor1, 2);
				    KFloatUtils.div(factor1, 4);
				    KFloatUtils.mul(factor2, 2);
				    KFloatUtils.div(factor2, 4);
				    
					
					
					if((KFloatUtils.compare(factor1, factor3) == -1) &&(KFloatUtils.compare(factor2, factor3) == -1))
					{
						break;
					}
				}

				for(;i<=k ; i++){
					RSV = CalculateRSV(i);

					if(RSV>-10000)
					{

						KFloatUtils.mul(fK,2);
					    KFloatUtils.div(fK, 3);
					    startKFloat.init(RSV);
					    KFloatUtils.div(startKFloat, 3);
					    KFloatUtils.add(fK, startKFloat);
					    
					    KFloatUtils.mul(fD, 2);
					    KFloatUtils.div(fD, 3);
					    startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
					    KFloatUtils.div(startKFloat, 3);
					    KFloatUtils.add(fD, startKFloat);
						
					    fJ.init(fK.nValue * 3, fK.nDigit, fK.nUnit);
					    startKFloat.init(fD.nValue * 2, fD.nDigit, fD.nUnit);
					    KFloatUtils.sub(fJ, startKFloat);
					}
				}

				// Only the first bar's end state is stored here; later bars continue from it.
				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);
                
			}else{

				RSV = CalculateRSV(k);

				if(RSV>-10000)
				{

					KFloatUtils.mul(fK,2);
				    KFloatUtils.div(fK, 3);
				    startKFloat.init(RSV);
				    KFloatUtils.div(startKFloat, 3);
				    KFloatUtils.add(fK, startKFloat);
				    
				    KFloatUtils.mul(fD, 2);
				    KFloatUtils.div(fD, 3);
				    startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
				    KFloatUtils.div(startKFloat, 3);
				    KFloatUtils.add(fD, startKFloat);
					
				    fJ.init(fK.nValue * 3, fK.nDigit, fK.nUnit);
				    startKFloat.init(fD.nValue * 2, fD.nDigit, fD.nUnit);
				    KFloatUtils.sub(fJ, startKFloat);
				}
				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);

			}
		}
        return null;
	}

    /**
     * Over the 9 bars ending at nIndex: high 12, low 10 and close 11.5 give 75. A range under one
     * raw unit gives 100; fewer than 9 bars give -10000.
     */
    private int CalculateRSV(int nIndex){//(CLOSE-L(N))/(H(N)-L(N))*100
        int dH=0;
        int dL=0;
        startKFloat.init(100,0,0);
        startKFloat.float2int();
        KFloat temKFloat=new KFloat();
        int nCount=0;
        int dRSV=-10000;//不足9个周期时的返回值
        for(int k=nIndex;k>=0;k--){//达到计数要求后注意跳出
            if (nIndex==k){
                dH=nZgcj_s[k];
                dL=nZdcj_s[k];
            }
            if (dH<nZgcj_s[k]){
                dH=nZgcj_s[k];
            }
            if (dL>nZdcj_s[k]){
                dL=nZdcj_s[k];
            }
            nCount++;
            if (nCount==9){
                if (dH-dL<1){
                    startKFloat.init(100,0,0);
                    dRSV=startKFloat.float2int();
                }else {
                    startKFloat.init(nClose_s[nIndex]);
                    endKFloat.init(dL);
                    KFloatUtils.sub(startKFloat, endKFloat);
                    KFloatUtils.mul(startKFloat, 100);
              
                    endKFloat.init(dH);
                    temKFloat.init(dL);
                    KFloatUtils.sub(endKFloat,temKFloat);
                    KFloatUtils.div(startKFloat, endKFloat);
                    dRSV=startKFloat.float2int();
                }
                break;
            }
        }
        return dRSV;
        }

    /**
     * WR = (high - close) * 100 / (high - low) over nDays bars: high 12, low 10 and close 11.5
     * give 25. A range below min (init(1, 4, 0)) gives 100, and a loop that ends before counting
     * nDays bars returns 0.
     */
    private int CalculateWR(int index, int nDays) {
        int[] kZdcj = nZdcj_s;
        int[] kZgcj = nZgcj_s;
        int[] kClose = nClose_s;

        if(dH==null){
            dH=new KFloat();
            dL=new KFloat();
            dR=new KFloat();
            min=new KFloat(1,4,0);
        }
        KFloat temKFloat=new KFloat();
        dH.init(0);//注意对其复位
        dL.init(0);
        dR.init(0);
        int nCount=0;
        for(int k=index;k>=0;k--){
            if (index ==k) {
                dH.init(kZgcj[k]);
                dL.init(kZdcj[k]);
            }
            if (KFloatUtils.compare(temKFloat.init(kZgcj[k]), dH)>0){
                dH.init(kZgcj[k]);
            }
            if (KFloatUtils.compare(temKFloat.init(kZdcj[k]), dL)<0){
                dL.init(kZdcj[k]);
            }
            nCount++;
            if (nCount==nDays){
                startKFloat.init(dH.nValue, dH.nDigit, dH.nUnit);
                endKFloat.init(dL.nValue,dL.nDigit,dL.nUnit);
                KFloatUtils.sub(startKFloat, endKFloat);//(H(N)-L(N)
                if (KFloatUtils.compare(startKFloat, min)<0){
                    dR.init(100);
                }else {
                    dR.init(dH.nValue, dH.nDigit, dH.nUnit);
                    KFloatUtils.sub(dR, temKFloat.init(kClose[index]));
                    KFloatUtils.mul(dR, 100);
                    KFloatUtils.div(dR, startKFloat);
                }
                return dR.float2int();
            }
            if (nDays > index+1 && k==1)
            k++;
        }
        return 0;
    }

    /**
     * Up 600, down 300 and flat 100 give (600 + 50) * 100 / (300 + 50) = 185.7.
     */
    private int CalculateVR(int days,int index){
//            VR=(N日内阳线成交量和+1/2平盘成交量和)/(N日内阴线成交量和+1/2平盘成交量和)*100
        if(VR==null){
            VR=new KFloat();
            UVS=new KFloat();
            DVS=new KFloat();
            PVS=new KFloat();
        }
        int [] kClose=nClose_s;
        int []kCjss=nCjss_s;
        KFloat temKFloat=new KFloat();
        // This branch clears UVS, DVS and PVS at bar 0 and otherwise adds bar index to them
        // without resetting. Calls must therefore come with index 0, 1, 2… in order, and the first
        // window builds up across calls. Bar 0 counts as flat because it has no previous close.
        if (index<days) {
            startKFloat.init(ArrayUtils.getValue(kCjss, index, 0));
            if (index == 0) {
                UVS.init(0);
                DVS.init(0);
                PVS.init(0);
                KFloatUtils.add(PVS, startKFloat);
            } else if (ArrayUtils.getValue(kClose, index, 0) > ArrayUtils.getValue(kClose, index - 1, 0)) {
                KFloatUtils.add(UVS, startKFloat);
            } else if(ArrayUtils.getValue(kClose, index, 0) < ArrayUtils.getValue(kClose, index - 1, 0)) {
                KFloatUtils.add(DVS, startKFloat);
            }else  {
                KFloatUtils.add(PVS, startKFloat);
            }
        } else {
            // From bar index days on, the window of days bars is summed from scratch; index must
            // be at least days so that k - 1 stays valid.
            UVS.init(0);
            DVS.init(0);
            PVS.init(0);
            for (int k=index;k>=index-days+1;k--){
                startKFloat.init(kCjss[k]);
                if (kClose[k]>kClose[k-1]){
                    KFloatUtils.add(UVS, startKFloat);
                }else if (kClose[k]<kClose[k-1]){
                    KFloatUtils.add(DVS, startKFloat);
                }else {
                    KFloatUtils.add(PVS, startKFloat);
                }
            }
        }
        // The guard tests startKFloat, which now holds the last volume read. When that is not
        // above init(1, 4, 0), VR keeps its value from the previous call.
        endKFloat.init(1,4,0);
        if (KFloatUtils.compare(startKFloat, endKFloat)>0) {//防止除0异常
            VR.init(UVS.nValue,UVS.nDigit,UVS.nUnit);
            startKFloat.init(PVS.nValue,PVS.nDigit,PVS.nUnit);
            KFloatUtils.div(startKFloat, 2);
            KFloatUtils.add(VR, startKFloat);
            KFloatUtils.mul(VR, 100);
            temKFloat.init(DVS.nValue,DVS.nDigit,DVS.nUnit);
            KFloatUtils.add(temKFloat, startKFloat);
            KFloatUtils.div(VR, temKFloat);
        }
        return VR.float2int();
    }
    /**
     * Average of the last day values ending at index, or of all values up to index when fewer
     * exist: 10, 20, 30 with index 2 and day 5 give 20. Returns 0 for null data.
     */
    private int CalculateTechMA(int[] tData,int index,int day){
        if(tData!=null){
            if(MA==null){
                MA=new KFloat();
            }
            int count=0;
            KFloat temKFloat=new KFloat();
            MA.init(0);
            for (int k=index;k>=0;k--){
                KFloatUtils.add(MA, temKFloat.init(tData[k]));
              count++;
              if (count==day||k==0) {
                  KFloatUtils.div(MA,k==0?count:day);
                break;
            }
        }
            return MA.float2int();
        }
        return 0;
    }
/*-----------------------------------------------------------------------------
OBV：收盘价上涨时累加成交量，下跌时减去成交量
-----------------------------------------------------------------------------*/
private int CalculateOBV(int index) {
    // Adds the bar's volume when the close rises and subtracts it when the close falls; bar 0
    // seeds the total with its volume. Closes 10, 11, 10.5 with volumes 100, 50, 30 give 100, 150,
    // 120. At startIndex the total is rebuilt from bar 0; elsewhere it continues from the previous
    // call, so calls must come in bar order.
    int [] kClose=nClose_s;
    int []kCjss=nCjss_s;
    KFloat temKFloat=new KFloat();
    if(OBV==null){
        OBV = new KFloat();
    }
  
    if (startIndex == index){
        for(int k=0;k<=index;k++){
            if (k==0) {
                OBV.init(ArrayUtils
                        .getValue(kCjss, k, 0));
            }else if (ArrayUtils.getValue(kClose, k, 0) > ArrayUtils
                    .getValue(kClose, k-1, 0)) {
                KFloatUtils.add(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, k, 0)));
            }else if ( ArrayUtils
                  .getValue(kClose, k, 0)<ArrayUtils
                    .getValue(kClose, k-1, 0)){
                KFloatUtils.sub(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, k, 0)));
            }
        }
    } 
    else {
        if(index==0){
            OBV.init(ArrayUtils.getValue(kCjss, index, 0));
        }else if (ArrayUtils.getValue(kClose, index, 0) > ArrayUtils
                .getValue(kClose, index-1, 0)) {
            KFloatUtils.add(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, index, 0)));
        }else if ( ArrayUtils
              .getValue(kClose, index, 0)<ArrayUtils
                .getValue(kClose, index-1, 0)){
            KFloatUtils.sub(OBV, temKFloat.init(ArrayUtils.getValue(kCjss, index, 0)));
        }
    }
    return OBV.float2int();
}

/*-----------------------------------------------------------------------------
CR=∑(H-M(1))/∑(M-L(1))*100 

其中, 
M=(C1+H1+L1)/3或M=(C1*2+H1+L1)/4或M=(H1+C1+L1+O1)/4 
-----------------------------------------------------------------------------*/
    private int CalculateCR(int index, int day) {
        if(P1==null){
            P1 = new KFloat();
            P2 = new KFloat();
            YM = new KFloat();
            CR=new KFloat();
        }
        int [] kZdcj=nZdcj_s;
        int[] kZgcj=nZgcj_s;
        int [] kClose=nClose_s;
        int[] kCjss=nCjss_s;
        KFloat temKFloat=new KFloat();
    
        int count = 0;
        int nowIndex=0,lastIndex=0;
    
        P1.init(0);
        P2.init(0);
        for (int k = index; k >= 0; k--) {
            if (k > 0){
                nowIndex=k;
                lastIndex=k-1;
            }
    //                M=(C1*2+H1+L1)/4
            YM.init(kClose[lastIndex]);
            KFloatUtils.mul(YM, 2);
            KFloatUtils.add(YM, temKFloat.init(kZgcj[lastIndex]));
            KFloatUtils.add(YM, temKFloat.init(kZdcj[lastIndex]));
            KFloatUtils.div(YM, 4);
    
            KFloatUtils.sub(temKFloat.init(kZgcj[nowIndex]),YM);
            // Negative parts are cut to zero before summing.
            temKFloat.nValue=Math.max(0,temKFloat.nValue);
            KFloatUtils.add(P1, temKFloat);
    
            KFloatUtils.sub(YM, temKFloat.init(kZdcj[nowIndex]));
            YM.nValue=Math.max(0,YM.nValue);
            KFloatUtils.add(P2, YM);
    
            count++;
            if (count >= day) {
                break;
            }
        }
    
        // When the lower sum is not positive, CR keeps the value from the previous call.
        if (P2.nValue>0){
            CR.init(P1.float2int());
            KFloatUtils.mul(CR, 100);
            KFloatUtils.div(CR, P2);
        }
        return CR.float2int();
    }

    /**
     * 使数据与 end 的 KFloat 单位相同
     */
    private void uniteData(int[] data, KFloat end){
        if(data!=null){
            KFloat s = new KFloat();
            for (int i = 0; i < data.length; i++) {
                s.init(data[i]);
                KFloatUtils.keepSame(s, end);
                data[i] = s.float2int();
            }
        }
    }

    /**
     * Paints candles (or bars, or a close line), volume bars, MA paths, MACD lines and indicator
     * paths for the bars from startIndex to the end of the data.
     */
    private void drawKChart(Canvas c, Paint p,
                            int startIndex,
                            KFloat kMaxPrice, KFloat kMinPrice) {

        // Indexed by compare + 1: falling candle 0, flat 1, rising 2. A bar whose open equals its
        // close takes the color of its open against the previous close; the first bar takes index
        // 2.
        final int[] indexColor={0xff03efef,0xffffffff,0xffff0000};

        int oldX = 0, oldY = 0;
        newX = 0;
        int nWidth = avRect.width();
        int nHeight_kx = avRect.height();
        int nItemWidth = klineBarWidth;
        int nItemHalfWidth = nItemWidth/2;
        int nBottom_kx = avRect.bottom;
        int newY_o = 0, newY_c = 0, newY_d = 0, newY_g = 0, newY_l = 0;
        // A zero price range draws nothing, paths included.
        int nPrice = kMaxPrice.nValue - kMinPrice.nValue;
        if (nPrice == 0)
            return;

        int itemWidth = klineBarWidth+lineGap[m_chartType];
        int maxcount = (avRect.width()-2) / itemWidth;
        int color;
        for (int i = startIndex; i < nTime_s.length; i++) {
            // The slot pitch is avRect width / maxcount, e.g. 602 / 54, the same formula as
            // getLineX.
            newX = avRect.left+1 + (i - startIndex) * nWidth / maxcount;
            //k线图
            newY_d = nBottom_kx-( startKFloat.init(nZdcj_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;

            newY_g = nBottom_kx-( startKFloat.init(nZgcj_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;
            newY_o = nBottom_kx-( startKFloat.init(nOpen_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;
            newY_c = nBottom_kx-( startKFloat.init(nClose_s[i]).nValue
                    - kMinPrice.nValue) * nHeight_kx / nPrice;
            //根据涨跌选择颜色
            color=indexColor[KFloatUtils
                    .compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))+1];
            if (KFloatUtils
                    .compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))==0) {
                if (i==0){
                    color=indexColor[2];
                }else {
                    color=indexColor[KFloatUtils
                    .compare(startKFloat.init(nOpen_s[i]), endKFloat.init(nClose_s[i-1]))+1];
                }
            }
            p.setColor(color);
            p.setStrokeWidth(1);
            // Types 0 and 1 draw a filled body for falling bars and a hollow body for rising ones,
            // with wicks only beyond the body. Type 2 draws a close tick and a high-low line; any
            // other type joins the closes into a line.
            switch (lineType[m_chartType]) {
            case 0:
            case 1:
                // Bars starting past amRect.right are not drawn; both panes share the same left
                // and right edges.
                if (newX <= amRect.right) {
                    if (KFloatUtils
                            .compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))<0) {//跌
                        p.setStyle(Paint.Style.FILL);
                        c.drawRect(newX, newY_o,
                                newX + nItemWidth,
                                newY_c, p);
                        if (KFloatUtils.compare(startKFloat.init(nZdcj_s[i]), endKFloat.init(nClose_s[i]))<0) {
                            c.drawLine(newX + nItemHalfWidth, newY_d, newX
                                    + nItemHalfWidth, newY_c, p);
                        }

                        if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nOpen_s[i]))>0) {
                            c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                    + nItemHalfWidth, newY_o, p);
                        }
                    } else if (KFloatUtils.compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))>0) {//涨
                      
                        p.setStyle(Paint.Style.STROKE);//只画边框
                        c.drawRect(newX, newY_c, newX
                                + nItemWidth, newY_o,
                                p);
                        if (KFloatUtils.compare(startKFloat.init(nZdcj_s[i]), endKFloat.init(nOpen_s[i]))<0) {
                            c.drawLine(newX + nItemHalfWidth, newY_d, newX
                                    + nItemHalfWidth, newY_o, p);
                        }
                         
                        if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nClose_s[i]))>0) {
                       
                            c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                    + nItemHalfWidth, newY_c, p);
                        }
                    }else{//平
                        c.drawLine(newX, newY_o, newX
                                + nItemWidth, newY_o, p);
                        if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nZdcj_s[i]))>0) {
                            c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                    + nItemHalfWidth, newY_d, p);
                        }
                    }
                }
                break;

            case 2:
                if (newX <= amRect.right) {
                    c.drawLine(newX + nItemHalfWidth, newY_c, newX
                            + nItemWidth,newY_c, p);
                    if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]), endKFloat.init(nZdcj_s[i])) > 0) {
                        c.drawLine(newX + nItemHalfWidth, newY_g, newX
                                + nItemHalfWidth, newY_d, p);
                    }
                }
                break;
            default:
                if (i > startIndex && newX<=amRect.right) {
                    c.drawLine(oldX, oldY, newX, newY_c, p);
                }
                oldX = newX;
                oldY = newY_c;
                break;
            }
            // A candle in the flat color gets a volume bar in the rising color.
            if (color ==indexColor[1]){
                p.setColor(indexColor[2]);
            }

//vol
            if(mMaxVol.nValue==0){
                continue;
            }

            if (m_zbType_CJL == 0) {
                int nBottom_tech = amRect.bottom;
                // Bottom 500, height 100, max volume 1000 and volume 250 give a bar top at 476.
                newY_l = nBottom_tech
                        - (startKFloat.init(nCjss_s[i]).nValue)
                        * amRect.height()
                        / mMaxVol.nValue + 1;

                if (nItemWidth > 1) {
                    if (newX <= amRect.right) {
                        if (KFloatUtils.compare(startKFloat.init(nClose_s[i]), endKFloat.init(nOpen_s[i]))<0) {
                            p.setStyle(Paint.Style.FILL);
                            c.drawRect(newX, newY_l, newX
                                    + nItemWidth, nBottom_tech,p);
                        } else {
                            p.setStyle(Paint.Style.STROKE);
                            c.drawRect(newX, newY_l, newX
                                    + nItemWidth, nBottom_tech,p);
                        }
                    }
                } else {
                    c.drawLine(newX, newY_l,
                            newX + nItemWidth, nBottom_tech,p);
                }
            }
        }
      
    //画均线
    paint.setStyle(Paint.Style.STROKE);//只画边框
    // MA paths are drawn half transparent, anti-aliased and with rounded corners. The shared paint
    // keeps these settings afterwards, except the path effect restored at the end.
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(1.1f);
    paint.setAlpha(127);
    paint.setPathEffect(new CornerPathEffect(5));
    paint.setAntiAlias(true);
    for(int i=0;i<maPaths.length;i++){
        paint.setColor(maColors[i]);
        c.drawPath(maPaths[i], paint);
    }

    // MACD lines are drawn only for indicator 2.
    if(m_zbType==2){//macd
        drawMACD(c, paint);
    }
    //画出各指标的折线
    for(int i=0;i<techPaths.length;i++){
        if(techPaths[i]==null){
            continue;
        }
        paint.setColor(techColors[i]);
        paint.setAntiAlias(true);
        c.drawPath(techPaths[i], paint);
    }

    //画柱类指标的柱子
    for(int i=0;i<lbRectTechPaths.length;i++){
        if(lbRectTechPaths[i]==null){
            continue;
        }
        paint.setColor(techColors[i]);
        paint.setAntiAlias(true);
        c.drawPath(lbRectTechPaths[i], paint);
    }

    paint.setPathEffect(pathEffect);
    }


    /**
     * 根据游标所指下标，获得当前lineX坐标
     * */
    private int getLineX(int m_nCursorIndex){
        // Centre x of a bar, with the same pitch as drawKChart: left 50, width 602, 54 slots, 10
        // bars in and 9 px bars give 51 + 111 + 4 = 166.
        int nWidth = avRect.width();
        int itemWidth = klineBarWidth+ArrayUtils.getValue(lineGap, m_chartType, 1);
        int nItemWidth = klineBarWidth;
        int nItemHalfWidth = nItemWidth/2;
        int maxcount = (nWidth-2) / itemWidth;
        int lineX=avRect.left+1 + (m_nCursorIndex - startIndex) * nWidth / maxcount;
            lineX+=nItemHalfWidth;
        return lineX;
    }

    /**
     * Shrinks rect in place by the left and right margins, then stacks the title band, the price
     * pane (4 sixths of the height minus 8 px, e.g. 392 of 600) and the volume pane down to 2 px
     * above the bottom. amTitleRect overlaps the top of amRect.
     */
    private void initKXFrameRect(Rect rect, int xLeft, int xRight){

        rect.left+=xLeft;
        rect.right-=xRight;

        avTitleRect=new Rect(rect);
        avTitleRect.bottom=rect.top+ViewConfig.HEIGHT_ITEM+Res.getDimen("fskx_top_item_spacing");//预留给左上角标题

        avRect=new Rect(rect);
        avRect.top=avTitleRect.bottom;
        int height_tmp=(rect.bottom-rect.top)/6;
        height_tmp=height_tmp-2;
        avRect.bottom=avTitleRect.bottom+height_tmp*4;

        amTitleRect=new Rect(rect);
        amTitleRect.top=avRect.bottom;
        amTitleRect.bottom=avRect.bottom+ViewConfig.HEIGHT_ITEM;

        amRect=new Rect(rect);
        amRect.top=avRect.bottom;
        amRect.bottom=rect.bottom-2;
    }
	
	/**
	 * 初始化所需画的线/矩形
	 * @param kxRect
	 * @param nZrspX
	 */
	private void initKXData(Rect kxRect, KFloat nZrspX){
		// Recomputes the same window as initKLine, builds the price, volume and indicator labels,
		// widens left_interval to fit the widest one, lays out the panes with that margin, and
		// then calls initKLine on the new layout. Without bars the panes get 5 px margins.
		if(isHaveKLineData){
			int itemWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 0);
			dataLength = nTime_s.length;
			screenCount = (avRect.width() - 2) / itemWidth;
			beyondLength = dataLength - (avRect.width()-2)/itemWidth;
			startIndex = beyondLength;
			if (beyondLength < 0) {
				beyondLength = 0;
			}
			if (startOffetIndex < 0) {// 左边界
				startOffetIndex = 0;
			} else if (startOffetIndex + maxCount > nTime_s.length) {// 右边界
				if (startOffetIndex > beyondLength) {
					startOffetIndex = beyondLength;
				}
			}
			startIndex = startIndex - startOffetIndex;
			if (startIndex < 0) {
				startIndex = 0;
			}
			
			mMaxPrice = getMax(startIndex, nZgcj_s);
			mMinPrice = getMin(startIndex, nZdcj_s);
			mMaxVol = getMax(startIndex, nCjss_s);
				KFloat f_maxPrice = mMaxPrice;
				KFloat f_minPrice = mMinPrice;
				// 一屏可显示的K线数
				int avgWidth = (avRect.width() - 2) / itemWidth;
				
				// With a zero maximum volume, the label range becomes nZrspX times KFloat(110,2,0)
				// and times KFloat(90,2,0). This changes only the labels and cursorY, because
				// initKLine scales the chart from the bars.
				if (mMaxVol.nValue == 0) {//没有成交，以涨跌停价为参考
					startKFloat.init(nZrspX.nValue,nZrspX.nDigit,nZrspX.nUnit);
					KFloat maxp = new KFloat(110,2,0);
					KFloatUtils.mul(startKFloat, maxp);
					f_maxPrice = new KFloat(startKFloat);
					startKFloat.init(nZrspX.nValue,nZrspX.nDigit,nZrspX.nUnit);
					KFloat minp = new KFloat(90,2,0);
					KFloatUtils.mul(startKFloat, minp);
					f_minPrice = new KFloat(startKFloat);
				}
				
				Paint p = Paints.getPaint(11);
				KFloat middle = CommonUtil.getMiddleValue(f_maxPrice, f_minPrice);
				KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice,middle,1);
				KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle,f_minPrice,1);
				fsLeft = new String[5];
				fsLeft[0] = f_maxPrice.toString();
				for (int index = 0; index < kfFSLeft1.length; index++) {
					fsLeft[index + 1] = kfFSLeft1[index].toString();
				}
				fsLeft[2] = middle.toString();
				for (int index = 0; index < kfFSLeft2.length; index++) {
					fsLeft[index + 3] = kfFSLeft2[index].toString();
				}
				fsLeft[4] = f_minPrice.toString();
				
					// Three volume labels: the maximum, then the values initIntervalData returns
					// between it and 0.
					KFloat[] kfAMLeft = DrawUtils.initIntervalData(mMaxVol,new KFloat(0),2);
					String[] amLeft = new String[3];
					amLeft[0] = mMaxVol.toString();
					for (int index = 0; index < kfAMLeft.length; index++) {
						amLeft[index + 1] = kfAMLeft[index].toString();
					}
					
				//指标
				String[] lbLeft = new String[2];
				// The indicator labels use the range from the previous initKLine.
				lbLeft[0] = m_maxTech.toString();
				lbLeft[1] = m_minTech.toString();
				String[] sLeft = new String[fsLeft.length + amLeft.length + lbLeft.length];
				System.arraycopy(fsLeft, 0, sLeft, 0, fsLeft.length);
				System.arraycopy(amLeft, 0, sLeft, fsLeft.length, amLeft.length);
				System.arraycopy(lbLeft, 0, sLeft, fsLeft.length+amLeft.length, lbLeft.length);
				
				// The margin only grows, so labels do not shift left while the same binding is
				// shown.
				int left_dis = DrawUtils.getMaxWidth(p, sLeft);
				if (left_interval < left_dis){
					left_interval = left_dis;
				}
					
				int[] colors_fs_left = {
						Colors.COLOR_RED,Colors.COLOR_RED,Colors.COLOR_WHITE,
						Colors.COLOR_GREEN,Colors.COLOR_GREEN
				};
				diAVRectLeft = initLeftDrawItem(fsLeft, colors_fs_left, 5, left_interval, avRect, p,false);
				int[] colors_am = {
						Colors.COLOR_YELLOW,Colors.COLOR_YELLOW,Colors.COLOR_YELLOW
				};
				diAMRectLeft = initLeftDrawItem(amLeft, colors_am,4, left_interval, amRect,p ,false);
				int[] colorsAv = {
						Colors.COLOR_RED,Colors.COLOR_RED,Colors.COLOR_WHITE,
						Colors.COLOR_GREEN,Colors.COLOR_GREEN
				};
					// The right margin is colorsAv.length, that is 5 px.
					initKXFrameRect(kxRect, left_interval, colorsAv.length);
				initKLine();
				cursorY = DrawUtils.getCursorY(m_nCursorIndex, avRect, f_maxPrice, f_minPrice, nMA1_s);
				
				
				// Each marker time is compared as text with every bar time, cut to 8 characters
				// for period 513, and drawn as "*" at the matching bar's centre; a match on bar
				// 150 is placed at getLineX(150).
				if(xxdl_times != null && xxdl_times.length>0){
					xxdl_flags = new DrawItem[xxdl_times.length];
					Paint xxdl_p = Paints.getPaint(11);
					for (int index = 0; index < xxdl_flags.length; index++) {
						String time = xxdl_times[index];
						for(int index_=0;index_<nTime_s.length;index_++){
							//时间过长时只取前8位
							switch(m_kxType){
							case 513:
								if(time.length() > 8){
									time = time.substring(0, 8);
								}
							}
							
							if((time+"T").equalsIgnoreCase(nTime_s[index_]+"T")){
								xxdl_flags[index] = new DrawItem();
								
								xxdl_flags[index].value = "*";
								xxdl_flags[index].color = ViewConfig.COLOR_XXDL;
								xxdl_flags[index].hPadding = 3;
								xxdl_flags[index].vPadding = 3;
								int xxdl_x = getLineX(index_);
								xxdl_flags[index].initText(xxdl_x, avRect.top+ViewConfig.HEIGHT_ITEM/2, xxdl_p);
								if(xxdl_flags[index].rect.right > amRect.right + 5){
									xxdl_flags[index] = null;
								}
							}
						}
					}
				}
		}else{
			initKXFrameRect(kxRect,5,5);
		}
	}
	
	/**
	 * 
	* @MethodsName：initLeftDrawItem
	* @MethodsDescription：初始化左边刻度值
	* @param values 值
	* @param colors 颜色
	* @param frames 块数（3：3块；4：4块），用来控制最后一个数据是否紧贴frame底部画
	* @param minWidth Text的最小宽度
	* @param rect 边框frame
	* @param p 绘画工具类
	* @param isCenterWhenOne 值只有一个时是否为矩形居中显示
	* @return
	*/
	private DrawItem[] initLeftDrawItem(String[] values,int[] colors,
			int frames,int minWidth,Rect rect,Paint p,boolean isCenterWhenOne){
		// Labels are right-aligned and padded to minWidth. The first sits at the top, the last at
		// the bottom when values.length equals frames, and the others every height / (frames - 1):
		// 300 px and 5 frames give 75 px steps, less half the text size.
		DrawItem[] dis = new DrawItem[values.length];
		int v_f = 0;
		if(frames <= 1){
			v_f = rect.height();
		}else{
			v_f = rect.height()/(frames-1);
		}
		
		int textSize = (int)p.getTextSize();
		
		int isWhereRect = 0;
		if(rect.equals(avRect) && leftAvgPriceTop==null){//avgPrice 左价格
			isWhereRect = 1;//均价
			leftAvgPriceTop = new int[values.length];
		}else if(rect.equals(amRect)){//成交量
			isWhereRect = 2;//成交量
		}else if(rect.equals(techRect)){//技术指标 包括tc avg ma ma1
			isWhereRect = 3;//技术指标
		}
		
		for (int index = 0; index < values.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			dis[index].align = Paint.Align.RIGHT;
			if(values.length == 1 && isCenterWhenOne){
				dis[index].initText(rect.left,rect.top+rect.height()/2-textSize/2,p);
			}else if(index == 0){//第一个(最上面的一个)
				dis[index].initText(rect.left,rect.top-1, p);
				if(isWhereRect == 1){
					leftAvgPriceTop[index] = rect.top+1;
				}
			}else if(values.length == frames && index == values.length-1){//最后一个(最下面的一个)
				dis[index].initText(rect.left,rect.bottom-textSize, p);
				if(isWhereRect == 1){
					leftAvgPriceTop[index] = rect.bottom-1;
				}
			}else{
				dis[index].initText(rect.left,rect.top+v_f*index-textSize/2, p);
				if(isWhereRect == 1){
					leftAvgPriceTop[index] = rect.top+v_f*index;
				}
			}
			dis[index].setMinWidth(minWidth);
		}
		// The label width is also used for the price tag drawn beside the cursor.
		movePriceWidth = minWidth;
		return dis;
	}
	
	/**
	 * 初始化长按和点击时弹出的框框
	 */
	private void initDrawBox(Canvas canvas ) {
		// Draws nothing unless popup items exist and the cursor is shown. The box is drawn after a
		// shift of 3 px right and itemHeight down, and the shift is undone afterwards.
		if(null == boxData || !m_needPaintCursor){
			return;
		}else{
			boxRect.right = boxRect.left + boxWidth;
			boxRect.bottom = boxRect.top + boxHeight;
		}

		canvas.save();//点击画矩形框用

		final int nWidth = avRect.width();
		final int nItemWidth = (klineBarWidth);
		final int nItemHalfWidth = nItemWidth / 2;
		final int itemWidth = klineBarWidth + lineGap[m_chartType];
		final int maxcount = (avRect.width() - 2) / itemWidth;

		float cursorX = avRect.left+1+nItemHalfWidth + ((m_nCursorIndex - startIndex) * nWidth/maxcount);
		
			canvas.translate(3.0f, itemHeight);
			
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Colors.COLOR_WHITE);
			paint.setAlpha(210);
			paint.setPathEffect(null);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.DKGRAY);
			paint.setAlpha(210);
			// A partly transparent dark fill, then an opaque red 0.5 px frame.
			canvas.drawRect(boxRect, paint);
			
			paint.setAntiAlias(true);
			paint.setColor(Colors.COLOR_WHITE);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Colors.COLOR_RED);
			paint.setAlpha(255);
			paint.setStrokeWidth(0.5f);
			canvas.drawRect(boxRect, paint);
			
			
			for (int i = 0; i < boxData.length; i++) {
				boxData[i].draw(canvas);
			}
			canvas.restore();
	}

	/** 浮动框内容 */
	private void drawAvFloaterRect(Canvas canvas,Rect parentRect,Object mObjectDatas[],KFloat kfZf_title,KFloat kfZrsp){
		// Builds one name/value row per resource name, reading mObjectDatas at the same index, so
		// it must hold an entry for each name. Index code 0 is a time formatted by period; 7 and 8
		// are yellow; 17 appends kfZf_title as a percent and is colored against zero; any other
		// code is colored against kfZrsp.
		String[] m_KXNames = Res.getStringArray("m_KXNames");
		int[] m_KXIndexs = Res.getIntArray("m_KXIndexs");
		String[][] values = new String[m_KXIndexs.length][2];
		int[][] colors = new int[m_KXIndexs.length][2];
		for (int i = 0; i < m_KXNames.length; i++) {
			for(int j=0;j<2;j++){
				if(j%2==0){// 名称
					values[i][j] = m_KXNames[i];
					colors[i][j] = Colors.COLOR_WHITE;
				}else{// 数值
					values[i][j] = mObjectDatas[i].toString();
					switch (m_KXIndexs[i]) {
					case 0:
					case 7:
						colors[i][j] = Colors.COLOR_YELLOW;
						if(m_KXIndexs[i] == 0){
							switch(m_kxType){
							case 513:
							case 769:
							case 1025:
							case 1027:
							case 1030:
							case 1036:
								values[i][j] = DrawUtils.fromatNTime8((Integer)mObjectDatas[i]);
								break;
							default:
								values[i][j] = DrawUtils.fromatNTimeMMddHHmm((Integer)mObjectDatas[i]);
							}
						}
						break;
					case 8:
						colors[i][j] = Colors.COLOR_YELLOW;
						break;
					case 17:
						values[i][j] = String.format("%s(%s)", mObjectDatas[i].toString(),kfZf_title.toString("%"));
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i], new KFloat(0, 0, 0))+1];
						break;
					default:
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i], kfZrsp)+1];
					}
				}
			}
		}
		// The floater follows the cursor x, and its side is kept for the next frame.
		isFloaterAtLeft = BaseViewDrawer.drawFloater(canvas, parentRect, isFloaterAtLeft, ViewConfig.FLOATER_WIDTH, getLineX(m_nCursorIndex), values, colors);
	}

	@Override
	protected void drawRect_1_1(Canvas canvas,
			Rect kxRect) {}
	
	@Override
	protected void drawRect_1_2(Canvas canvas,
			Rect kxRect) {}
	/**
	 * Refresh timer callback. During trading time it restarts the timer and requests on the
	 * background queue; outside it, it pauses the timer.
	 */
	private class TimerListener implements INetTimerListener {

		@Override
		public void onTime() {
			if(TimerInterval.duringTradeTime()){
				timer.start();
				request(stockCode, false, timer);
			}else{
				timer.pause();
			}
		}
	}

	/**
	 * Paints the whole view on every frame: layout from the view size, then labels, panes and
	 * candles, then the cursor, marker icon, time badge and floater when the cursor is shown.
	 * Layout errors are printed and drawing carries on.
	 */
	@Override
	protected void drawRect_2_1(Canvas canvas, Rect rect_2_1){
		try{
			// The incoming rect is ignored; the panes always span the whole view.
			rect_2_1 = new Rect(0,0,width,height);
			
			initKXFrameRect(rect_2_1, 0, 0);
			initKXData(rect_2_1, kfZrsp);
			
			drawAvTitleRect(canvas, avTitleRect, nTime_title, kfZjcj, kfCjjj, kfZd,kfZdf, kfZrsp,kfCjss);
			
			// 绘制 avRect 可用范围都在这里Rect
			darwAvRect(canvas,avRect);
			// 绘制 amRect 可用范围都在这里Rect
			drawAmRect(canvas,amRect);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if (isOnBind) {
			isOnBind = false;
		}
		
		//绘制 K线
		if (nTime_s != null) {
			paint.setStrokeWidth(0.5F);
			paint.setAlpha(255);
			KFloat kMaxPrice = mMaxPrice;
			KFloat kMinPrice = mMinPrice;
			drawKChart(canvas, paint, startIndex, kMaxPrice, kMinPrice);
		}
		
		// Cleared on every frame and set again only while the cursor is over a marker.
		info_landmine = null;
		if (m_needPaintCursor) {
			
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(COLOR_LINE_CURSOR);
			paint.setPathEffect(null);
			paint.setStrokeWidth(1);
			
			int lineX = getLineX(m_nCursorIndex);
			// A cursor outside the price pane ends the frame with no time badge or floater.
			if(lineX < avRect.left || lineX > avRect.right){
				return;
			}
			canvas.drawLine(avRect.left+1, cursorY, avRect.right, cursorY, paint);
			canvas.drawLine(lineX, avRect.top, lineX, avRect.bottom, paint);
			// 竖线的
			canvas.drawLine(lineX, amRect.top, lineX, amRect.bottom, paint);
			// 技术指标的竖线
			canvas.drawLine(lineX, techRect.top, lineX, techRect.bottom, paint);
			
			if (xxdl_flags != null) {
				for (int i = 0; i < xxdl_flags.length; i++) {
					DrawItem di = xxdl_flags[i];
					if (di != null) {
						// A marker counts as hit when the cursor lies at least 1 px inside its
						// edges.
						if (lineX >= di.rect.left + 1 && lineX <= di.rect.right - 1) {
							info_landmine = Res.getDrawable("info_landmine");
							Rect mRects = new Rect();
							mRects.left = di.rect.left - 40;
							mRects.top = rect_2_1.top + ViewConfig.HEIGHT_ITEM / 2 + ViewConfig.HEIGHT_ITEM + 20;
							mRects.right = di.rect.right - 12;
							mRects.bottom = rect_2_1.top + ViewConfig.HEIGHT_ITEM / 2 + ViewConfig.HEIGHT_ITEM + 59;
							info_landmine.setBounds(mRects);
							info_landmine.draw(canvas);
							break;
						}
					}
				}
			}
			int index = m_nCursorIndex;
			// A cursor beyond the data ends the frame.
			if (nTime_s == null || nTime_s.length <= index) {
				return;
			}
			/** x轴坐标  */
			nTime_title = ArrayUtils.getValue(nTime_s, index, 0);
			// The badge is 82 px wide and centred on the cursor, but is pinned to the left or
			// right edge of techRect when the cursor is within 82 px of it: right edge 800 and
			// cursor 760 give 718..800.
			int timeWidth = 82;
			int i = lineX - 41;
			try {
				
				float left = (float) i;
				float top = techRect.bottom + 1;
				float right = lineX + 41;
				float bottom = techRect.bottom + 22;
				int xTXT = lineX - 41;
				int yTXT = techRect.bottom + 1;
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
				String time;
				// The six listed period codes format the time with fromatNTime8; other codes use
				// fromatNTimeMMddHHmm.
				if (m_kxType != 513 && m_kxType != 769 && m_kxType != 1025
						&& m_kxType != 1027 && m_kxType != 1030
						&& m_kxType != 1036) {
					time = DrawUtils.fromatNTimeMMddHHmm(Integer.valueOf(nTime_title));
				} else {
					time = DrawUtils.fromatNTime8(Integer.valueOf(nTime_title));
				}
				Paint mP_MoveTime = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
				mP_MoveTime.reset();
				mP_MoveTime.setColor(Colors.COLOR_WHITE);
				mP_MoveTime.setStyle(Paint.Style.FILL);
				mP_MoveTime.setStrokeWidth(0);
				mP_MoveTime.setAntiAlias(true);
				
				RectF rect = new RectF();
				// The round rect grows 9 px on one side, and the text shifts 3 px the same way.
				if (right + 9 > techRect.right) {
					rect = new RectF((float) (left - 9), 2 + top, (float) (right), bottom - 2);
					xTXT -= 3;
				} else if (left - 9 <= techRect.left) {
					rect = new RectF((float) (left + 0), 2 + top, 9 + right, bottom - 2);
					xTXT += 3;
				} else {
					rect = new RectF((float) (left + 0), 2 + top, 9 + right, bottom - 2);
					xTXT += 3;
				}

				canvas.drawRoundRect(rect, 6, 6, mP_MoveTime);
				mP_MoveTime = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
				mP_MoveTime.setColor(Colors.COLOR_BLACK);
				canvas.drawText(time, xTXT, yTXT + mP_MoveTime.getTextSize(), mP_MoveTime);

				if (isMovePrice) {
					if (movePriceWidth == 0) {
						movePriceWidth = 45;
					}

					Paint mMovePriceRect = new Paint();
					mMovePriceRect.setColor(Res.getColor("fskx_move_time_bgcolor"));
					canvas.drawRect(avRect.left - movePriceWidth, cursorY - 10, avRect.left, cursorY + 10,mMovePriceRect);

					DrawItem mMovePriceDrawItem = new DrawItem();
					mMovePriceDrawItem.value = movePriceKXLeft;
					mMovePriceDrawItem.color = Colors.COLOR_WHITE;
					mMovePriceDrawItem.setBgPaint(mMovePriceRect);
					// The label's top is cursorY with its fraction dropped, minus 8.
					mMovePriceDrawItem.initText(avRect.left - movePriceWidth, Integer.parseInt((cursorY + "").split("\\.")[0]) - 8,mMovePriceRect);
					mMovePriceDrawItem.draw(canvas);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			KFloat nOpen_title = new KFloat(ArrayUtils.getValue(nOpen_s, index, 0));// 开
			KFloat nZgcj_title = new KFloat(ArrayUtils.getValue(nZgcj_s, index, 0));// 高
			KFloat nZdcj_title = new KFloat(ArrayUtils.getValue(nZdcj_s, index, 0));// 低
			KFloat nClose_title = new KFloat(ArrayUtils.getValue(nClose_s, index, 0));// 收
			KFloat nCjss_title = new KFloat(ArrayUtils.getValue(nCjss_s, index, 0));// 成交量
			KFloat nCjje_title = new KFloat(ArrayUtils.getValue(nCjje_s, index, 0));// 成交额
			KFloat nZd_title = new KFloat(ArrayUtils.getValue(nZd_s, index, 0));
			KFloat kfZf_title = new KFloat(ArrayUtils.getValue(nZdf_s, index, 0));
			KFloat YClose_title = new KFloat(ArrayUtils.getValue(YClose_s, index, 0));
			
			// This order fixes the floater rows: time, open, high, low, close, volume, amount and
			// change. The previous close at the cursor bar colors the values.
			Object[] mObjectDatas = {nTime_title,nOpen_title,nZgcj_title,nZdcj_title,nClose_title,nCjss_title,nCjje_title,nZd_title};
			drawAvFloaterRect(canvas, avRect,mObjectDatas,kfZf_title,YClose_title);
		}
	}
	
	@Override
	protected void drawRect_2_2(Canvas canvas, Rect rect_2_2) {
	}

	/**
	 * 在技术指标区下方绘制当前显示范围的起止时间
	 */
	private void drawTechTimeInterval(Canvas canvas) {
		// Draws the first and last times of the visible window under techRect: startIndex 146 and
		// maxCount 54 give bars 146 and 199. The end is clamped to the last bar.
		if (nTime_s == null) {
			return;
		}
		int newStartIndex = nTime_s.length - maxCount;
		int newMaxCount = nTime_s.length - 1;
		if (startIndex != 0 || maxCount != 0) {
			newStartIndex = startIndex;
			newMaxCount = startIndex + maxCount - 1;
		}
		if (newMaxCount >= nTime_s.length) {
			newMaxCount = nTime_s.length - 1;
		}
		int startTimeTitle = ArrayUtils.getValue(nTime_s, newStartIndex, 0);
		int endTimeTitle = ArrayUtils.getValue(nTime_s, newMaxCount, 0);
		String startTime;
		String endTime;
		if (m_kxType != 513 && m_kxType != 769 && m_kxType != 1025
				&& m_kxType != 1027 && m_kxType != 1030
				&& m_kxType != 1036) {
			startTime = DrawUtils.fromatNTimeMMddHHmm(Integer.valueOf(startTimeTitle));
			endTime = DrawUtils.fromatNTimeMMddHHmm(Integer.valueOf(endTimeTitle));
		} else {
			startTime = DrawUtils.fromatNTime8(Integer.valueOf(startTimeTitle));
			endTime = DrawUtils.fromatNTime8(Integer.valueOf(endTimeTitle));
		}
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
		p.setAntiAlias(true);
		DrawItem mMoveTimeDrawItem = new DrawItem();
		mMoveTimeDrawItem.color = COLOR_TIME_TITLE;
		mMoveTimeDrawItem.value = startTime;
		mMoveTimeDrawItem.initText(techRect.left, techRect.bottom + 1, p);
		mMoveTimeDrawItem.draw(canvas);
		mMoveTimeDrawItem.value = endTime;
		mMoveTimeDrawItem.initText(techRect.right - mMoveTimeDrawItem.rect.width(), techRect.bottom + 1, p);
		mMoveTimeDrawItem.draw(canvas);
	}

	@Override
	protected void drawFrameLine(Canvas canvas, Rect rect_1_1, Rect rect_1_2, Rect rect_2_1){
		
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true keeps the rest of the gesture flowing to the detector.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		// A vertical fling faster than 500 px/s, and faster than its horizontal speed, zooms:
		// positive velocityY narrows bars and negative widens them. Otherwise a horizontal speed
		// above 1000 reports LEFT or RIGHT to the listener, and false is returned.
		if (Math.abs(velocityY) > Math.abs(velocityX)
				&& Math.abs(velocityY) > 500) {
			if (velocityY > 0) {
				dealKey(DEAL_KEY_RODER_CCW);
			} else {
				dealKey(DEAL_KEY_RODER_CW);
			}
			return true;
		}
		if (Math.abs(velocityX) > 1000 && onViewChangeListener != null) {
			if (velocityX < 0) {
				onViewChangeListener.onViewChange(Const.FangXiangType.LEFT);
			} else {
				onViewChangeListener.onViewChange(Const.FangXiangType.RIGHT);
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap reports 1 to the click listener.
		if (onViewClickListener != null) {
			onViewClickListener.onViewClick(this, 1);
		}
		return true;
	}

	private void dealKey(int gameAction) {
		// Each step changes the width by 4 px, never below 3, and the step is undone above width /
		// 15: a width of 600 caps at 40, so bars of 38 stay at 38.
		if (gameAction == DEAL_KEY_RODER_CW) {// 放大K线
			m_nCursorIndex = 0;
			klineBarWidth += 4;
			if (klineBarWidth > width / 15) {
				klineBarWidth -= 4;
			}
		} else if (gameAction == DEAL_KEY_RODER_CCW) {// 缩小K线
			m_nCursorIndex = 0;
			klineBarWidth -= 4;
			if (klineBarWidth <= 3) {
				klineBarWidth = 3;
			}
		}
		invalidate();
	}
	/**
	 * Private codes passed from onFling to dealKey.
	 */
	private static final int DEAL_KEY_RODER_CW = 19;
	private static final int DEAL_KEY_RODER_CCW = 20;
	
	/**
	 * 取消已排队的历史移动任务，并按方向重新延时执行
	 * 
	 * @param flag 0 向左，1 向右
	 */
	private void dealHistory(int flag) {
		// Cancelling first keeps at most one step pending.
		cancelDealHistory();
		if (flag == 0) {
			handler.postDelayed(leftHistoryRunnable, 10);
		} else if (flag == 1) {
			handler.postDelayed(rightHistoryRunnable, 10);
		}
	}
	
	private void cancelDealHistory(){
		handler.removeCallbacks(leftHistoryRunnable);
		handler.removeCallbacks(rightHistoryRunnable);
	}

	public void setOnViewChangeListener(HQDgtl4Handle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	public void setOnViewClickListener(HQDgtl4Handle.OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}

	public void setZhouQiType(short kxType) {
		// Only stores the period; the next request uses it.
		m_kxType = kxType;
	}

	public void setZhiBiaoType(int zbType) {
		// Recomputes the series and paths for the new indicator at once.
		m_zbType = (short) zbType;
		initKLine();
		invalidate();
	}

	public short getZhouQiType() {
		return m_kxType;
	}

	public short getZhiBiaoType() {
		return m_zbType;
	}
	
	/**
	 * 停止定时器
	 */
	@Override
	public void stopTimers() {
		// Also resets the cursor and the 9 px default bar width, so a restart begins at the
		// default zoom.
		super.stopTimers();
		m_nCursorIndex = 0;
		preCursorIndex = 0;
		m_needPaintCursor = false;

		klineBarWidth = 9;
	}
	
	/**
	 * 初始化数据
	 */
	public void reBind() {
		// Reads security, market, type and period from the bundle, sends a foreground request, and
		// replaces the refresh timer.
		try {
			stockCode = bundle.getString("STOCK_CODE");
			stockName = bundle.getString("STOCK_NAME");
			if(stockName!=null&&stockName.indexOf(".")!=-1){
				stockName = stockName.split("\\.")[1];
			}
			wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			MAIN_FLAG = bundle.getInt("MAIN_FLAG");

			// Shared market id read through TimerInterval.
			TimerInterval.marketId = wMarketID;
			
			// A period of 0 keeps the current one.
			if (bundle.getInt("KLINE_CYCLE_TYPE") != 0) {
				m_kxType = (short) (bundle.getInt("KLINE_CYCLE_TYPE"));
			}
			// Without a code, the first saved code is used, or a fixed default when none is saved.
			// wMarketID is read before 3 is written into the bundle, so this request still uses
			// the old value.
			if (stockCode == null) {
				if(!StringUtils.isEmpty(stockUtils.getMyCodes())){
					if (stockUtils.getMyCodes().indexOf(",") != -1) {
						stockCode = stockUtils.getMyCodes().split(",")[0];
					} else {
						stockCode = stockUtils.getMyCodes();
					}
				}else{
					stockCode = "999999";
				}
				wMarketID = (short) bundle.getInt("STOCK_MARKET");
				bundle.putInt("STOCK_MARKET",3);
			}
			request(stockCode, false, null);
			
			// The old timer is removed first, so only one refresh timer runs for this view.
			NetTimerMgr.getInstance().removeTimer(timer);
			timer = NetTimer.createTimer(this, "TIMER_FLAG_KLINE", TimerInterval.HQ_TIME_INTERVAL, false);
			timer.setListener(new DgtlKXianView.TimerListener());
			NetTimerMgr.getInstance().addTimer(timer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 现在用来计算K线的时候用，用来判断周期是否为分钟图
	 * @param type
	 * @return
	 */
	public boolean kxTypeIsMinute(int type) {
		// Only these five codes count as minute periods; request uses this to decide how the
		// cached time is sent.
		if (type == 256
				|| type == 257
				|| type == 259
				|| type == 262
				|| type == 268){
			return true;
		}
		return false;
	}
	
	
	public void setData(HQKXZHMsg msg){
		try {
			// Routes a message obtained elsewhere through the same listener as network replies.
			if (listener != null) {
				listener.onReceive(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public HQKXZHMsg getData() {
		return hqkxMsg;
	}
	
	/**
	 * 切换股票时重置状态;
	 */
	public void resetData(){
		// Clears code, flags, scales and every per-bar array, so nothing of the previous security
		// is drawn.
		stockCode = "-";
		stockName = "-";
		isZS = false;
		isHaveKLineData = false;
		isFloaterAtLeft = false;
		mMaxPrice = new KFloat();
		mMinPrice = new KFloat();
		mMaxVol = new KFloat();

		kfZrsp = new KFloat();
		kfZd = new KFloat();
		kfZdf = new KFloat();
		kfCjss = new KFloat();
		kfZjcj = new KFloat();
		kfCjjj = new KFloat();

		nTime_title = 0;

		nTime_s = null;
		YClose_s = null;
		nOpen_s = null;
		nZgcj_s = null;
		nZdcj_s = null;
		nClose_s = null;
		nZdf_s = null;
		nCjje_s = null;
		nCjss_s = null;
		nZd_s = null;
		nMA1_s = null;
		nMA2_s = null;
		nMA3_s = null;
		
		nKTech1_s = null;
		nKTech2_s = null;
		nKTech3_s = null;
		nKTech4_s = null;
		nKTech5_s = null;

		mxData = null;

		invalidate();
	}

	/**
	 * Handles every reply. Combined, plain and futures K-line replies replace the bars and rebuild
	 * the chart; trade-detail replies replace mxData; marker lists refresh xxdl_times.
	 */
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQKXZHMsg) {
				hqkxMsg = (HQKXZHMsg) msg;
				try {

					info_landmine = null; // 清空信息地雷
					wMarketID = hqkxMsg.resp_wMarketID;
					TimerInterval.marketId = wMarketID;
					stockName = hqkxMsg.resp_pszName;
					stockCode = hqkxMsg.resp_pszCode;
					wType = hqkxMsg.resp_wType;
					mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
					mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
					mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
					// The reply's identity is written back into the bundle, so later reBind calls
					// request the same security.
					bundle.putString("STOCK_CODE", stockCode);
					bundle.putString("STOCK_NAME", stockName);
					bundle.putInt("STOCK_TYPE", wType);
					bundle.putInt("STOCK_MARKET", wMarketID);
					TradeAccounts.hideHomeRightMenu(bundle, wType);
					LishiliulanStockCodesUtil.getInstance().addCodeLishiliulan(
							stockCode, bundle);
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp); // 昨日收盘价
					kfZd = new KFloat(hqkxMsg.resp_nZd); // 涨跌
					kfZdf = new KFloat(hqkxMsg.resp_nZdf); // 涨跌幅
					kfCjss = new KFloat(hqkxMsg.resp_nCjss); // 成交数率
					bSuspended = hqkxMsg.resp_bSuspended;
					short ZSDataCount = hqkxMsg.resp_wZSDataCount; // 指数个数

					// At most two index entries are copied.
					if (ZSDataCount > 2) {
						ZSDataCount = 2;
					}
					for (int i = 0; i < ZSDataCount; i++) {
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}
					short mxCount = hqkxMsg.resp_wFBDataCount;
					mxData = new int[4][mxCount]; // 成交价明细数据

					for (int i = 0; i < mxCount; i++) {

						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i]; // 明细数据时间
						mxData[1][i] = hqkxMsg.resp_bFBCjlb_s[i]; // 成交类别
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i]; // 明细数据成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i]; // 成交数率
					}
					int mmcount = hqkxMsg.resp_wMMFADataCount; // 委买委卖序列
					// 卖盘价格和数量反序存放
					if (mmcount > 0) {
						// With 5 entries, kfSjg_s[0] takes resp_nSjg_s[4].
						kfBjg_s = new KFloat[mmcount];
						kfBsl_s = new KFloat[mmcount];
						kfSjg_s = new KFloat[mmcount];
						kfSsl_s = new KFloat[mmcount];
						for (int i = 0; i < mmcount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);
							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[mmcount
									- 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[mmcount
									- 1 - i]);
						}
					}
					boolean is_first_req = false;
					int wKXDataCount = hqkxMsg.resp_wKXDataCount; // K线数据个数

					// With the cache on, an empty cache takes the reply as it is and stores it
					// later. Otherwise the reply is added when it still matches the current code
					// and period, and up to 144 bars are read back from the cache.
					if (fskx_is_huancun == 1) {
						// 查询缓存
						HuanCunDao dao = HuanCunDao.getInstance();
						JSONObject oo = dao.queryKXData(stockCode, m_kxType,
								144);
						int count = oo.optInt("resp_wKXDataCount");
						if (count == 0) {
							// 缓存为空，直接使用返回数据，稍后写入缓存
							is_first_req = true;
							nTime_s = hqkxMsg.resp_dwTime_s;
							YClose_s = hqkxMsg.resp_nYClose_s;
							nOpen_s = hqkxMsg.resp_nOpen_s;
							nZgcj_s = hqkxMsg.resp_nZgcj_s;
							nZdcj_s = hqkxMsg.resp_nZdcj_s;
							nClose_s = hqkxMsg.resp_nClose_s;
							nZdf_s = hqkxMsg.resp_nZdf_s;
							nCjje_s = hqkxMsg.resp_nCjje_s;
							nCjss_s = hqkxMsg.resp_nCjss_s;
							nZd_s = hqkxMsg.resp_nZd_s;
							nMA1_s = hqkxMsg.resp_nMA1_s;
							nMA2_s = hqkxMsg.resp_nMA2_s;
							nMA3_s = hqkxMsg.resp_nMA3_s;
							nKTech1_s = hqkxMsg.resp_nTech1_s;
							nKTech2_s = hqkxMsg.resp_nTech2_s;
							nKTech3_s = hqkxMsg.resp_nTech3_s;
						} else {
							// 只缓存与当前请求对应的数据
							if (TextUtils.equals(hqkxMsg.req_pszCode, stockCode)
									&& hqkxMsg.req_wKXType == m_kxType) {
								// A late reply for another code or period is not stored.
								dao.addKXData(stockCode, m_kxType, msg);
							}
							JSONObject o = dao.queryKXData(stockCode, m_kxType, 144);
							// 缓存结束
							wKXDataCount = o.optInt("resp_wKXDataCount");
							nTime_s = (int[]) o.opt("resp_dwTime_s");
							YClose_s = (int[]) o.opt("resp_nYClose_s");
							nOpen_s = (int[]) o.opt("resp_nOpen_s");
							nZgcj_s = (int[]) o.opt("resp_nZgcj_s");
							nZdcj_s = (int[]) o.opt("resp_nZdcj_s");
							nClose_s = (int[]) o.opt("resp_nClose_s");
							nZdf_s = (int[]) o.opt("resp_nZdf_s");
							nCjje_s = (int[]) o.opt("resp_nCjje_s");
							nCjss_s = (int[]) o.opt("resp_nCjss_s");
							nZd_s = (int[]) o.opt("resp_nZd_s");
							nMA1_s = (int[]) o.opt("resp_nMA1_s");
							nMA2_s = (int[]) o.opt("resp_nMA2_s");
							nMA3_s = (int[]) o.opt("resp_nMA3_s");
							nKTech1_s = (int[]) o.opt("resp_nTech1_s");
							nKTech2_s = (int[]) o.opt("resp_nTech2_s");
							nKTech3_s = (int[]) o.opt("resp_nTech3_s");

							// Empty arrays from the cache become null, so isHaveKLineData is false
							// when the cache holds no bars.
							nTime_s = nTime_s.length == 0 ? null : nTime_s;
							YClose_s = YClose_s.length == 0 ? null : YClose_s;
							nOpen_s = nOpen_s.length == 0 ? null : nOpen_s;
							nZgcj_s = nZgcj_s.length == 0 ? null : nZgcj_s;
							nZdcj_s = nZdcj_s.length == 0 ? null : nZdcj_s;
							nClose_s = nClose_s.length == 0 ? null : nClose_s;
							nZdf_s = nZdf_s.length == 0 ? null : nZdf_s;
							nCjje_s = nCjje_s.length == 0 ? null : nCjje_s;
							nCjss_s = nCjss_s.length == 0 ? null : nCjss_s;
							nZd_s = nZd_s.length == 0 ? null : nZd_s;
							nMA1_s = nMA1_s.length == 0 ? null : nMA1_s;
							nMA2_s = nMA2_s.length == 0 ? null : nMA2_s;
							nMA3_s = nMA3_s.length == 0 ? null : nMA3_s;
							nKTech1_s = nKTech1_s.length == 0 ? null : nKTech1_s;
							nKTech2_s = nKTech2_s.length == 0 ? null : nKTech2_s;
							nKTech3_s = nKTech3_s.length == 0 ? null : nKTech3_s;
						}

					} else {
						nTime_s = hqkxMsg.resp_dwTime_s;
						YClose_s = hqkxMsg.resp_nYClose_s;

						nOpen_s = hqkxMsg.resp_nOpen_s;
						nZgcj_s = hqkxMsg.resp_nZgcj_s;
						nZdcj_s = hqkxMsg.resp_nZdcj_s;
						nClose_s = hqkxMsg.resp_nClose_s;
						nZdf_s = hqkxMsg.resp_nZdf_s;
						nCjje_s = hqkxMsg.resp_nCjje_s;
						nCjss_s = hqkxMsg.resp_nCjss_s;
						nZd_s = hqkxMsg.resp_nZd_s;
						nMA1_s = hqkxMsg.resp_nMA1_s;
						nMA2_s = hqkxMsg.resp_nMA2_s;
						nMA3_s = hqkxMsg.resp_nMA3_s;
						// 技术指标/////////////////////////////////////////////////////////

						nKTech1_s = hqkxMsg.resp_nTech1_s;
						nKTech2_s = hqkxMsg.resp_nTech2_s;
						nKTech3_s = hqkxMsg.resp_nTech3_s;

					}
					nSY = new KFloat(hqkxMsg.resp_nSY); // 收益
					nSYKC = new KFloat(hqkxMsg.resp_nSYKC); // 收益扣除
					nJZC = new KFloat(hqkxMsg.resp_nJZC); // 净资产
					nJZCSYL = new KFloat(hqkxMsg.resp_nJZCSYL); // 净资产收益率
					nZBGJJ = new KFloat(hqkxMsg.resp_nZBGJJ); // 资本公积金
					nWFPLY = new KFloat(hqkxMsg.resp_nWFPLY); // 未分配利润
					nXJLL = new KFloat(hqkxMsg.resp_nXJLL); // 现金流量
					nJLY = new KFloat(hqkxMsg.resp_nJLY); // 净利润
					nGDQY = new KFloat(hqkxMsg.resp_nGDQY); // 股东权益
					kfCjjj = new KFloat(hqkxMsg.resp_nJJ); // 成交均价

					if (nClose_s != null) {
						// The latest price starts as the last close.
						kfZjcj = new KFloat(nClose_s[nClose_s.length - 1]);
					}
					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {

						int index = wKXDataCount - 1;
						// A cursor past the data moves to the last bar.
						if (m_nCursorIndex >= wKXDataCount) {
							m_nCursorIndex = index;
						}
						kfZjcj = new KFloat(ArrayUtils.getValue(nClose_s,
								index, 0));
					}
					// Scalars and trade detail are shared through PageDataMgr.
					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = mxCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();
					if (is_first_req) {
						// 首次请求的数据异步写入缓存
						final ANetMsg m = msg;
						// The cache is written later on the handler thread, and only if code and
						// period still match at that time.
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (TextUtils.equals(((HQKXZHMsg) m).req_pszCode, stockCode)
										&& ((HQKXZHMsg) m).req_wKXType == m_kxType) {
									HuanCunDao dao = HuanCunDao.getInstance();
									dao.addKXData(stockCode, m_kxType, m);
								}
							}
						});
					}

				} catch (Exception e) {

					// 全局捕获
					e.printStackTrace();
				}

			} else if (msg instanceof HQKXMsg) {
				HQKXMsg hqkxMsg = (HQKXMsg) msg;
				try {
					// isZS is true when the type has bit 0x10 or bit 0x40 set, e.g. 0x50.
					isZS = (hqkxMsg.resp_wType & 0x10) == 16;
					isZS = (hqkxMsg.resp_wType & 0x40) == 64 | isZS;
					stockName = hqkxMsg.resp_pszName;
					mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
					mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
					mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);

					nTime_s = hqkxMsg.resp_nTime;
					YClose_s = hqkxMsg.resp_nYClose;
					nOpen_s = hqkxMsg.resp_nOpen;
					nZgcj_s = hqkxMsg.resp_nZgcj;
					nZdcj_s = hqkxMsg.resp_nZdcj;
					nClose_s = hqkxMsg.resp_nClose;
					nZdf_s = hqkxMsg.resp_nZdf;
					nCjje_s = hqkxMsg.resp_nCjje;
					nCjss_s = hqkxMsg.resp_nCjss;
					nZd_s = hqkxMsg.resp_nZd;
					nMA1_s = hqkxMsg.resp_nMA1;
					nMA2_s = hqkxMsg.resp_nMA2;
					nMA3_s = hqkxMsg.resp_nMA3;
					// 技术指标/////////////////////////////////////////////////////////
					nKTech1_s = hqkxMsg.resp_nTech1;
					nKTech2_s = hqkxMsg.resp_nTech2;
					nKTech3_s = hqkxMsg.resp_nTech3;
					int wKXDataCount = hqkxMsg.resp_wCount; // K线数据个数
					isHaveKLineData = nTime_s != null;
					initKLine();
					invalidate();
				} catch (Exception e) {

					// 全局捕获
					e.printStackTrace();
				}

			} else if (msg instanceof HQFBMsg) {// 成交明细
				// Entries are stored in reverse: with 3 entries, mxData[..][0] takes index 2.
				HQFBMsg req = (HQFBMsg) msg;
				short mxCount = req.resp_wCount;
				kfZrsp = new KFloat(req.resp_nZrsp);
				stockName = req.resp_pszName;
				mxData = new int[4][mxCount];
				for (int i = 0; i < mxCount; i++) {
					mxData[0][i] = req.resp_nTime_s[mxCount - i - 1];
					mxData[1][i] = req.resp_bCjlb_s[mxCount - i - 1];
					mxData[2][i] = req.resp_nZjcj_s[mxCount - i - 1];
					mxData[3][i] = req.resp_nCjss_s[mxCount - i - 1];
				}
				PageDataMgr.kfZrsp = kfZrsp;
				PageDataMgr.mxCount = mxCount;
				PageDataMgr.mingxidata = mxData;
				PageDataMgr.stockName = stockName;
				invalidate();

			} else if (msg instanceof XXHQLBMsg) {
				xxhqlbMsg = (XXHQLBMsg) msg;
				// These times are matched against bar times by the next initKXData.
				xxdl_times = XXUtils.getTimestamp2(xxhqlbMsg);
			}

			// Checked apart from the chain above. Futures replies also set the BaseViewDrawer
			// statics, keep at most one index entry and store a fifth detail row.
			if (msg instanceof HQQHKXZHMsg) {
				HQQHKXZHMsg hqkxMsg = (HQQHKXZHMsg) msg;
				try {

					info_landmine = null; // 清空信息地雷

					BaseViewDrawer.isCaiWu = false;
					BaseViewDrawer.backgroundName = BaseViewDrawer.bgns[4];
					wMarketID = hqkxMsg.resp_wMarketID;
					TimerInterval.marketId = wMarketID;
					stockName = hqkxMsg.resp_pszName;
					stockCode = hqkxMsg.resp_pszCode;
					wType = hqkxMsg.resp_wType;
					mMaxPrice = new KFloat(hqkxMsg.resp_nMaxPrice);
					mMinPrice = new KFloat(hqkxMsg.resp_nMinPrice);
					mMaxVol = new KFloat(hqkxMsg.resp_nMaxVol);
					bundle.putString("STOCK_CODE", stockCode);
					bundle.putString("STOCK_NAME", stockName);
					bundle.putInt("STOCK_TYPE", wType);
					bundle.putInt("STOCK_MARKET", wMarketID);
					TradeAccounts.hideHomeRightMenu(bundle, wType);

					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp); // 昨日收盘价
					kfZd = new KFloat(hqkxMsg.resp_nZd); // 涨跌
					kfZdf = new KFloat(hqkxMsg.resp_nZdf); // 涨跌幅
					kfCjss = new KFloat(hqkxMsg.resp_nCjss); // 成交数率
					bSuspended = hqkxMsg.resp_bSuspended;
					short ZSDataCount = hqkxMsg.resp_wZSDataCount; // 指数个数

					if (ZSDataCount > 1) {
						ZSDataCount = 1;
					}
					for (int i = 0; i < ZSDataCount; i++) {
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}

					short mxCount = hqkxMsg.resp_wFBDataCount;
					mxData = new int[5][mxCount]; // 成交价明细数据

					for (int i = 0; i < mxCount; i++) {
						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i]; // 明细数据时间
						mxData[1][i] = hqkxMsg.resp_bCjxz_s[i]; // 成交性质
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i]; // 明细数据成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i]; // 成交数率
						mxData[4][i] = hqkxMsg.resp_nCc_s[i]; // 持仓
					}
					int mmcount = hqkxMsg.resp_wMMFADataCount; // 委买委卖序列
					// 卖盘价格和数量反序存放
					if (mmcount > 0) {
						kfBjg_s = new KFloat[mmcount];
						kfBsl_s = new KFloat[mmcount];
						kfSjg_s = new KFloat[mmcount];
						kfSsl_s = new KFloat[mmcount];
						for (int i = 0; i < mmcount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);
							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[mmcount
									- 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[mmcount
									- 1 - i]);
						}
					}

					nTime_s = hqkxMsg.resp_dwTime_s;
					YClose_s = hqkxMsg.resp_nYClose_s;
					nOpen_s = hqkxMsg.resp_nOpen_s;
					nZgcj_s = hqkxMsg.resp_nZgcj_s;
					nZdcj_s = hqkxMsg.resp_nZdcj_s;
					nClose_s = hqkxMsg.resp_nClose_s;
					nZdf_s = hqkxMsg.resp_nZdf_s;
					nCjje_s = hqkxMsg.resp_nCjje_s;
					nCjss_s = hqkxMsg.resp_nCjss_s;
					nZd_s = hqkxMsg.resp_nZd_s;
					nMA1_s = hqkxMsg.resp_nMA1_s;
					nMA2_s = hqkxMsg.resp_nMA2_s;
					nMA3_s = hqkxMsg.resp_nMA3_s;
					// 技术指标/////////////////////////////////////////////////////////
					nKTech1_s = hqkxMsg.resp_nTech1_s;
					nKTech2_s = hqkxMsg.resp_nTech2_s;
					nKTech3_s = hqkxMsg.resp_nTech3_s;

					if (nClose_s != null) {
						kfZjcj = new KFloat(nClose_s[nClose_s.length - 1]);
					}
					int wKXDataCount = hqkxMsg.resp_wKXDataCount; // K线数据个数

					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {
						int index = wKXDataCount - 1;

						if (m_nCursorIndex >= wKXDataCount) {
							m_nCursorIndex = index;
						}
						// A cursor at 0, as left by zoom gestures, moves to the newest bar.
						if (m_nCursorIndex == 0) {
							m_nCursorIndex = index;

						}
						kfZjcj = new KFloat(ArrayUtils.getValue(nClose_s,
								index, 0));
					}

					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = mxCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();

				} catch (Exception e) {

					// 全局捕获
					e.printStackTrace();
				}

			}
		}

	}

}

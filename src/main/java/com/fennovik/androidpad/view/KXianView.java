/*
 * Draws a scrollable stock candlestick chart in three stacked panels: price with three moving
 * averages, volume with its averages, and one switchable indicator (KDJ, MACD, DMA, WR, VR, OBV or
 * CR), with a time strip under them. onBind or reBind reads the stock and cycle from the bundle,
 * sends the request through HQServices and registers a refresh timer. NetListener copies the reply
 * arrays, or the merged cache rows from HuanCunDao, into the n*_s fields and then calls initKLine.
 * initKLine works out the visible window (startIndex, maxCount), the axis labels and every Path.
 * drawRect_2_1 lays out the rects each frame and draws frames, titles, candles, overlays, the
 * crosshair and the floater. Touch input goes through onTouchEvent, where two fingers change
 * klineBarWidth, and through the GestureDetector callbacks, which move the cursor, cycle the
 * indicator, or post the history runnables that shift the window three bars at a time.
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
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQRightHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentKXianHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.xx.XXHQLBMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.XXServices;

import org.json.JSONObject;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.data.PageDataMgr;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import android.text.TextUtils;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import android.graphics.Color;
import android.graphics.RectF;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.view.drawer.BaseViewDrawer;
import android.util.DisplayMetrics;
import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.data.ShenShangZSUtils;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.commons.mobileprotocol.XXUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;

/**
 * K线视图
 */
public class KXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {

    /**
     * Indicator codes. Each value is also an index into m_zbNames and is a value m_zbType takes,
     * with 0 meaning the volume title.
     */
    public static final int STT_CR = 7;
	public static final int STT_DMA = 3;
	public static final int STT_KDJ = 1;
	public static final int STT_MACD = 2;
	public static final int STT_OBV = 6;
	public static final int STT_VOLUME = 0;
	public static final int STT_VR = 5;
	public static final int STT_WR = 4;
	/**
	 * Dash pattern of 2 px drawn and 1 px skipped. It is static, so every instance shares it, and
	 * drawRectInnerLine sets it on the paint for the dotted grid lines.
	 */
	public static DashPathEffect mDashPath = new DashPathEffect(new float[]{2.0f, 1.0f}, 0.0f);

	/**
	 * Flat array with five ints per histogram bar: color, x1, y1, x2, y2. buildMACDLines fills it
	 * and drawMACD reads it in steps of five.
	 */
	private int[] MACDLines;
	private int MAIN_FLAG;
	/**
	 * Previous-close value for each bar, aligned with nTime_s. prepareBoxData reads it, and it is
	 * the reference that colors the floater values.
	 */
	private int[] YClose_s;
	private long action_down_time;
	private float afterLenght;

	// 画图框的x,y,width，高
	private Rect amRect;// 成交量框
	/**
	 * Price panel. initKXFrameRect gives it three of the five equal height shares, and most x and
	 * y mapping in this class is done against its width and height.
	 */
	private Rect avRect;// K线绘图区域
	/** 停牌标识 */
	private byte bSuspended;
	private float beforeLenght;

	/**
	 * Bars that do not fit on one screen: dataLength minus the bars that fit, clamped to 0.
	 * initKLine uses it as the upper bound for startOffetIndex, so the window can never scroll
	 * past the oldest bar.
	 */
	private int beyondLength;// 超画图框右边界数量
	private  DrawItem[] boxData;// 显示框数据层
	private int boxHeight;// 数字框的高
	private int boxWidth;// 数字框的宽
	private long clickTime;
	private float cursorY;// 手指移动的y坐标
	private int dataLength;// K线数据长度
	private DrawItem[] diAMRectLeft;// 成交量坐标系刻度
	private DrawItem[] diAVRectLeft;// k线图坐标系刻度

	private DrawItem[] diTechRectLeft;// 技术指标坐标系刻度
	private int firstCursorIndex;
	private float firstX;
	private float firstY;
	private boolean hasFocus;
	private boolean isClickTechRect;
	/** 浮动框左右循环变量 **/
	private boolean isFloaterAtLeft;
	private boolean isFlying;

	private boolean isLeftBox;// 分时弹框的位置
	private boolean isMoving;
	private Path[] lbRectTechPaths;// 技术指标折线图路径
	private DrawFilter mDF;
	private float mRadius;// 第二点缩放的半径
	/**
	 * Bar index of the crosshair, into nTime_s and all arrays parallel to it. The title strings in
	 * initKLine and drawTechTitleRect index those arrays with it, so it must stay below their
	 * length. NetListener clamps it to the new bar count for that reason.
	 */
	private int m_nCursorIndex;// 游标所对应的时间数组下标
	private boolean m_needPaintCursor;// 是否需要画十字光标
	private Path[] maPaths;// 均线数据路径

	/**
	 * Bars that fit across avRect: (width - 2) / (klineBarWidth + gap). Example: width 602, bar 9
	 * and gap 2 give 600 / 11 = 54.
	 */
	private int maxCount;// 画布上最大的K线数量
	private String movePriceKXLeft;
	private int movePriceWidth; //移动的价格左边框 
	
	/*************************************************************** 明细 局部变量**********************************************************************/
	/** 明细数据 */
	private int[][] mxData;
	private int[] nCjje_s;
	private int[] nCjss_s;// 交易量数据线
	private int[] nClose_s;// 现价

	
	// 保存计算的指标值
	private int[] nKTech1_s;
	private int[] nKTech1_s_macd;
	private int[] nKTech1_s_temp;
	private int[] nKTech2_s;
	private int[] nKTech2_s_macd;
	private int[] nKTech2_s_temp;
	private int[] nKTech3_s;
	private int[] nKTech3_s_macd;
	private int[] nKTech3_s_temp;
	private int[] nKTech4_s;
	private int[] nKTech5_s;
	private int[] nMA1_s;// 第一条均线数据
	private int[] nMA2_s;
	private int[] nMA3_s;
	private int[] nOpen_s;// 开盘价
	private int[] nTime_s;// 交易时间.
	private int nTime_title;// 提示框显示的时间
	private int[] nZd_s;
	private int[] nZdcj_s;// 最低价
	private int[] nZdf_s;
	private int[] nZgcj_s;// 最高价
	/**
	 * Copy of startOffetIndex taken in onDown. Each run of a history runnable steps from this
	 * value by three bars and then stores the result back into it.
	 */
	private int offsetAliasIndex;
	private BaseFrameContentHQRightHandle.OnDataReceiveListener onDataReceiveListener;
	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;
	private HQRightContentKXianHandle.OnZhiBiaoChangeListener onZhiBiaoChangeListener;
	private CornerPathEffect pathEffect;
	private Rect[] rectB5;
	private Rect[] rectS5;
	private String resourceKey_lsxxdl;

	private float rx;// 缩放的x值
	private float ry;// 缩放的y值
	private int screenCount;// 屏幕显示的K线数量
	/**
	 * First bar drawn at the left edge of the panels. It is recomputed from beyondLength and
	 * startOffetIndex on every layout.
	 */
	private int startIndex;// K线开始的下标，从左边进行排序，由左向右
	/******** 拖动时k线左移一根的逻辑变量 ****************/
	private int startOffetIndex;// 初始移动的k线的下标
	private Path[] techPaths;// 指标数据路径
	private Rect techRect;// 技术指标区域
	private XXHQLBMsg xxhqlbMsg;
	/********************************************** 基本数据 **********************************************/
	/** 代码 */
	private String stockCode = "";
	/** 名称 */
	private String stockName = "";
	/** 市场 */
	private short wMarketID = 0;
	/** 类型 */
	private short wType = 0;
	/**
	 * Set on bind so that the first drawRect_2_1 afterward calls action(0). At that point avRect
	 * exists, so the request is no longer dropped.
	 */
	private boolean isOnBind = false;
	
	/** 是不是指数*/
	private boolean  isZS = false;
	// 是否有k线数据，如果没有，均线、成交量什么的，就不用显示。
	private boolean isHaveKLineData = false;
	/** 最大价, 最小价 **/
	private KFloat mMaxPrice = new KFloat();
	/** K线最小值 */
	private KFloat mMinPrice = new KFloat();
	/** 成交量最大值 */
	private KFloat mMaxVol = new KFloat();
	
	/** 昨收盘 */
	private KFloat kfZrsp = new KFloat();
	private final int COLOR_FRAME_LINE = ViewConfig.COLOR_FRAME_LINE;
	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;// 选中的时间标题颜色
	private final int COLOR_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_PURPLE = -65281;
	private final int COLOR_LINE_CURSOR = Colors.COLOR_CURSOR_COLOR;
	private final float BORDER_OUT = 1.4f;
	private final float BORDER_INNER = 0.8f;
	private int itemHeight = 22;
	private int fontSize = 12;
	private final int RECT_KX_PADDING_RIGHT = 5;
	private Rect mxRect = null;
	/**
	 * Cycle code sent with each request. onBind and reBind replace it with KLINE_CYCLE_TYPE when
	 * that bundle value is nonzero, and it also selects the date formatting used for times.
	 */
	private short m_kxType = 513;
	/**
	 * One color for each moving average path, in the same order as maPaths.
	 */
	private final int[] maColors = new int[]{-1, -245, -65281};
	private String mMA5 = "---";
	private String mMA10 = "---";
	private String mMA30 = "---";
	private String AMTitle = "";
	private String TechTitle = "";
	private String techTitleBegin = "";
	/**
	 * Title prefixes indexed by m_zbType. Index 0 is the volume title.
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
	private int newX = 0;
	/**
	 * Width in px of a candle body. Pinching and dealKey keep it between 3 and width/15, and
	 * stopTimers resets it to 9. Every x mapping adds the gap from lineGap to it.
	 */
	private int klineBarWidth = 9;
	/**
	 * Indexed by m_chartType: lineGap is the spacing added after each bar, and lineType picks the
	 * drawing style. Styles 0 and 1 are candles, 2 is the open-high-low-close bar style, and any
	 * other value is a close-price polyline. With the default m_chartType of 1, the gap is 2 and
	 * candles are drawn.
	 */
	private final int[] lineGap = new int[]{2, 2, 1, 1, 0, 0};
	private final int[] lineType = new int[]{0, 0, 0, 1, 2, 3};
	/**
	 * Max and min price labels. initKLine refills them each time it recomputes.
	 */
	private DrawItem[] drawFlags = new DrawItem[]{new DrawItem(), new DrawItem()};
	/**
	 * Cursor index captured at the start of each onDraw. onSingleTapUp compares a new tap with it,
	 * so a tap within two bars of the shown cursor hides the cursor instead of moving it.
	 */
	private int preCursorIndex = m_nCursorIndex;
	/**
	 * Five price-axis labels, from top to bottom: max, upper midpoint, middle, lower midpoint,
	 * min.
	 */
	String[] fsLeft = null;
	/**
	 * Y positions of the price labels. initLeftDrawItem fills it only while it is still null, so
	 * it keeps the positions from the first layout.
	 */
	int[] leftAvgPriceTop = null;
	/**
	 * When true, initKLine formats the close price at the cursor into movePriceKXLeft, and the
	 * crosshair draws it in a box left of the price panel.
	 */
	private boolean isMovePrice = false;
	private int m_chartType = 1;
	/**
	 * Scratch values shared by the calculation, setTech and drawing methods. Any value held in
	 * them is overwritten by the next helper call that uses them.
	 */
	private KFloat startKFloat = new KFloat();
	private KFloat endKFloat = new KFloat();
	/**
	 * Value range of the indicator panel. setTech widens it over the visible bars, and
	 * CalculateTechValue then pads it by 1 percent.
	 */
	private KFloat m_maxTech = new KFloat();
	private KFloat m_minTech = new KFloat();
	private KFloat m_maxVolTech = new KFloat();
	private KFloat m_minVolTech = new KFloat();
	/**
	 * Number of indicator lines to build. From 3, a third path is added; from 5, the fourth and
	 * fifth paths from nKTech4_s and nKTech5_s are added as well.
	 */
	private int techLineStyle = 3;
	/**
	 * Current indicator code, starting at 2 (the MACD title). Tapping the indicator panel cycles
	 * it through 1 to 7.
	 */
	private short m_zbType = 2;
	/**
	 * Volume bars are drawn in drawKChart only while this is 0.
	 */
	private short m_zbType_CJL = 0;
	/**
	 * Line colors indexed by path slot, shared by the volume averages and the indicator paths.
	 */
	private final int[] techColors = new int[]{-1, -256, -3669761, -16711936, -5592406};
	/**
	 * One "*" marker for each news time that matches a bar. initKXData builds them and darwAvRect
	 * draws them.
	 */
	private DrawItem[] xxdl_flags = null;
	/**
	 * Five-slot defaults for the buy and sell price and volume arrays. A reply with a nonzero
	 * resp_wMMFADataCount replaces them with arrays of that length, and the sell arrays are stored
	 * in reverse order.
	 */
	private KFloat[] kfBjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfBsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private boolean isScrollFocusLine = false;
	/**
	 * Runs the history runnables on the thread that built the view. cancelDealHistory removes both
	 * runnables from it.
	 */
	Handler handler = new Handler();
	private KFloat m_maxTech_macd = new KFloat();
	private KFloat m_minTech_macd = new KFloat();
	/**
	 * Running EMA12, EMA26, DIF and DEA state for CalculateMacd. The _temp copies hold the
	 * separate state that CalculateMacd2 advances for the drawn MACD lines.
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
	 * EMA12, EMA26, DIF and DEA of the last computed bar, as ints. CalculateTechValue passes them
	 * back into CalculateMacd as the previous-bar values.
	 */
	private int[] element = new int[4];
	private KFloat fK = new KFloat();
	private KFloat fD = new KFloat();
	private KFloat fJ = new KFloat();
	private KFloat dH = new KFloat();
	private KFloat dL = new KFloat();
	private KFloat dR = new KFloat();
	private KFloat min = new KFloat();
	/**
	 * VR state: volume summed on up bars (UVS), down bars (DVS) and flat bars (PVS), plus the last
	 * VR result.
	 */
	private KFloat VR = new KFloat();
	private KFloat UVS = new KFloat();
	private KFloat DVS = new KFloat();
	private KFloat PVS = new KFloat();
	private KFloat MA = new KFloat();
	private KFloat OBV = new KFloat();
	private KFloat P1 = new KFloat();
	private KFloat P2 = new KFloat();
	private KFloat YM = new KFloat();
	private KFloat CR = new KFloat();
	/**
	 * Widest left-axis label width seen since bind. It only grows, so the chart does not shift
	 * sideways when the labels get narrower.
	 */
	int left_interval = 0;

	// 向左翻动时偏移3根K线并处理历史数据
	private Runnable leftHistoryRunnable = new Runnable() {
		// Shifts the window three bars toward older data, reschedules itself through
		// dealHistory(0), and keeps running until ACTION_UP cancels it. Example: 200 bars,
		// maxCount 54 and an offset of 145 give 148 + 54 = 202 > 200, so the offset is clamped to
		// 146.
		@Override
		public void run() {
			m_needPaintCursor = false;
			if (nTime_s == null) {
				return;
			}
			startOffetIndex = offsetAliasIndex + 3;
			if (startOffetIndex + maxCount > nTime_s.length) {
				startOffetIndex = nTime_s.length - maxCount;
			}
			// Layout and redraw happen only when the offset actually changed. At the clamp the
			// loop keeps posting but repaints nothing.
			if (startOffetIndex != offsetAliasIndex) {
				initKLine();
				invalidate();
			}
			offsetAliasIndex = startOffetIndex;
			dealHistory(0);
		}
	};

	// 向右翻动时偏移3根K线并处理历史数据
	private Runnable rightHistoryRunnable = new Runnable() {
		// Shifts three bars toward newer data and repeats like the left runnable. There is no
		// clamp here; initKLine resets a negative startOffetIndex to 0 when there is data.
		@Override
		public void run() {
			m_needPaintCursor = false;
			startOffetIndex = offsetAliasIndex - 3;
			if (startOffetIndex != offsetAliasIndex) {
				initKLine();
				invalidate();
			}
			offsetAliasIndex = startOffetIndex;
			dealHistory(1);
		}
	};

	private Paint paint;// 画笔
	private Rect boxRect;// 分时弹框区域
	private final DrawFilter mFastDF;
	private GestureDetector mGestureDetector;
	
	Drawable  historyBg1;
	Drawable  historyBg2;

	/**
	 * Stores the cursor shown by this frame for the tap toggle in onSingleTapUp. It then applies
	 * mDF, which is the fast filter while a finger is down and null otherwise.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		preCursorIndex = m_nCursorIndex;
		canvas.setDrawFilter(mDF);
		super.onDraw(canvas);
	}

	public KXianView() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(0.5f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(18f);
		paint.setTextAlign(Paint.Align.CENTER);

		boxRect = new Rect();

		// Draw filter that clears the bitmap filtering and dithering flags. onTouchEvent installs
		// it on ACTION_DOWN and removes it on ACTION_UP.
		mFastDF = new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG, 0);

		/* 实例化手势动作监听类 */
		mGestureDetector = new GestureDetector(this);
		
		// The two history icons are drawn at the top right of avRect. Their bounds, set in
		// drawHistoryIcon, are what onDown and onSingleTapUp hit-test.
		historyBg1 = Res.getDrawable("history_left");
		historyBg2 = Res.getDrawable("history_right");
	}

	@Override
	public void onBind(IContext activity, Bundle args, ViewInfo viewInfo) {
		// Reads the stock code, name, market, type and cycle from the bundle, sends the first
		// request and replaces the refresh timer. When the view has not been laid out yet, request
		// returns at once; the isOnBind flag makes the first draw request again.
		super.onBind(context, args, viewInfo);
		isOnBind = true;
		stockCode = args.getString("STOCK_CODE");
		stockName = args.getString("STOCK_NAME");
		// Keeps only the text after the first dot. For example, a name "A.B" becomes "B".
		if(stockName != null && stockName.indexOf(".") != -1){
			stockName = stockName.split("\\.")[1];
		}
		wMarketID = CommonUtil.toShort(args.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(args.get("STOCK_TYPE"));
		MAIN_FLAG = args.getInt("MAIN_FLAG");
		TimerInterval.marketId = wMarketID;
		if(args.getInt("KLINE_CYCLE_TYPE") != 0){
			m_kxType = (short)args.getInt("KLINE_CYCLE_TYPE");
		}
		// With no code in the bundle, it uses the first entry of the comma-separated user code
		// list. If that list is empty, it uses the fixed default code. It also overwrites the
		// bundle's market entry.
		if(stockCode == null){
			if(!StringUtils.isEmpty(stockUtils.getMyCodes())){
				if(stockUtils.getMyCodes().indexOf(",") != -1){
					stockCode = stockUtils.getMyCodes().split(",")[0];
				}else{
					stockCode = stockUtils.getMyCodes();
				}
			}else{
				stockCode = "999999";
			}
			
			wMarketID = (short)args.getInt("STOCK_MARKET");
			args.putInt("STOCK_MARKET", 3);
		}

		request(stockCode, false, null);
		// Removes the old timer before creating the new one, so repeated binds leave only one
		// kline timer registered with NetTimerMgr.
		NetTimerMgr.getInstance().removeTimer(timer);
		timer = NetTimer.createTimer(this, "TIMER_FLAG_KLINE", TimerInterval.HQ_TIME_INTERVAL, false);
		timer.setListener(new TimerListener());	
		NetTimerMgr.getInstance().addTimer(timer);
		left_interval = 0;
	}

	public void action(int action) {
		// A value of 1 only rebuilds the layout from the data already loaded. Any other value also
		// sends a new request first.
		if (action == 1) {
			if(nTime_s != null){
				initKLine();
			}
		} else {
			request(stockCode, false, null);
			initKLine();
		}
	}

	private void zoom(boolean in){		
	}
	
	private void request(String code, boolean autorefresh, NetTimer timer){
		try{
			// avRect is created by the first layout in drawRect_2_1. Until then no request is
			// sent, because the bar count comes from its width.
			if(avRect == null){
				return;
			}
			int count = 0;
			
			// One bar on auto-refresh. Otherwise it asks for one bar per pixel of the panel, which
			// is enough to fill the screen even at the narrowest bar width.
			if(autorefresh){ //自动刷新
				count = 1;
			}else{
				count = avRect.width() - 2;
			}
			
			// Calls without a timer are user-driven and go to the foreground queue; timer
			// refreshes go to the background queue.
			EMsgQueueType qt;  
			if (timer == null) {
				qt = EMsgQueueType.foreground;
			} else {
				qt = EMsgQueueType.background;
			}

			
			int cmd = Res.getDimen("HQ_KXZH_CmdVersion");
			int time=0;
			int date=0;
				
			//判断是否使用K线缓存这个功能，并且命令版本号大于或等于4
			if(fskx_is_huancun == 1 && cmd >= 4){
				//有缓存即返回有效日线或分钟直线的最后一天或最后一分钟
				boolean isHasKXData = HuanCunDao.getInstance().isHasKXData(stockCode, m_kxType);
				// When cached rows exist, it asks for at most 144 bars starting from the last
				// cached point. For minute cycles this is the server date plus the last cached
				// time; for other cycles it is the last cached date with time 0.
				if(isHasKXData){
					count = 144;
					JSONObject jo=HuanCunDao.getInstance().queryKXData(stockCode, m_kxType, 144);
					int[] dwTime_s = (int[]) jo.opt("resp_dwTime_s");
					if(kxTypeIsMinute(m_kxType)){//分钟K线缓存机制
						date=TimerInterval.server_date;
						time=dwTime_s[dwTime_s.length-1];
					}else{
						date=dwTime_s[dwTime_s.length-1];
						time=0;
					}
				}
				
				// Futures markets always use the hq_qhkxzh request, with or without caching. Hong
				// Kong markets swap in their own command version before the request is sent.
				if(ProtocolUtils.getMarketType(wMarketID)==ProtocolUtils.MARKET_TYPE_QH){//QHKXZH
					HQServices.hq_qhkxzh(code, 0, m_kxType, (short) count, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}else{
					if(ProtocolUtils.getMarketType(wMarketID)==ProtocolUtils.MARKET_TYPE_HK){
						cmd = Res.getDimen("GG_KXZH_CmdVersion");
					}
					HQServices.hq_kxzh_huancun(code, date, m_kxType, (short) count, time, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}
			}else{
				if(ProtocolUtils.getMarketType(wMarketID)==ProtocolUtils.MARKET_TYPE_QH){//QHKXZH
					HQServices.hq_qhkxzh(code, 0, m_kxType, (short) count, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}else{
					if(ProtocolUtils.getMarketType(wMarketID)==ProtocolUtils.MARKET_TYPE_HK){
						cmd = Res.getDimen("GG_KXZH_CmdVersion");
					}
					HQServices.hq_kxzh(code, 0, m_kxType, (short) count, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}
			}
			//是指数才发送，并且配置文件显示K线
			if (ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_A &&
					Res.getDimen("isShowKX_XXDL") == 1) {
                // News markers are requested only for A-share markets and only when the
                // isShowKX_XXDL resource is 1. The reply arrives in NetListener as XXHQLBMsg.
                XXServices.xx_hqlb(resourceKey_lsxxdl, 0, 10000, SysConfig.cpid, -1L, listener, qt, EMsgLevel.normal, "hqlb_kling_lsdl", 1, this, timer);
            } 
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	//资讯利多利空时间
	private String[] xxdl_times = null; 

	// 资讯利多利空
	private Drawable info_landmine = null;

	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();

	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_KLINE", TimerInterval.HQ_TIME_INTERVAL, false);
	private NetListener listener = new NetListener();
	
	/** 定时器事件监听 */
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
	 * Resource switch for the K-line cache. With 1, request and NetListener go through HuanCunDao.
	 */
	private int fskx_is_huancun = Res.getDimen("fskx_is_huancun");
	private Rect techTitleRect;// 技术指标标题框

	// 画图框标题
	private Rect amTitleRect;// 成交量框标题
	private Rect avTitleRect;// k线框标题
	private Rect timeRect;// 时间框

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes DPAD up and down: on key release it passes the down state to zoom and redraws.
		// All other keys go to the superclass.
		boolean isDownOrUp_K = false;
		boolean isDown = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
		boolean isUp = false;
		isUp = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
		switch (event.getAction()) {
		case KeyEvent.ACTION_UP:
			zoom(isDown);
			invalidate();
			break;
		}
		isDownOrUp_K = isDown || isUp;
		return isDownOrUp_K ? true : super.dispatchKeyEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		hasFocus = gainFocus;
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	private void drawTimeRect(Canvas canvas, Rect rect) {
		// Draws three fixed session time labels in timeRect, aligned left, centre and right, with
		// the baseline centred vertically from the paint's text size.
		String[] times = new String[] { "09:30", "13:00", "15:00" };
		Paint p = this.getPaint();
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
		// Draws the frame with three dotted lines, which splits the panel into four bands. The
		// scale labels are drawn only when bar data exists, because diTechRectLeft is built only
		// then.
		Paint p = this.getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE); 
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0f);
		canvas.drawRect(rect, p);
		drawRectInnerLine(canvas, p, rect, 3, true);
		if (!isHaveKLineData) {
			return;
		}
		
		for (int i = 0; i < diTechRectLeft.length; i++) {
			diTechRectLeft[i].draw(canvas);
		}
	}

	private void drawTechTitleRect(Canvas canvas, Rect rect, String lbTitle) {
		// Builds the title segments after lbTitle for the current indicator, reading the values at
		// the cursor. lbTitle already carries the first line's value from initKLine. Any
		// exception, such as a cursor beyond the arrays, is printed and the title is skipped.
		String[] values = { "" };
		int[] colors = { COLOR_TITLE };
		values[0] = lbTitle;
		try {
			switch (m_zbType) {
			case 1:
				values = new String[3];
				values[0] = lbTitle;
				values[1] = " D:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString() + " ";
				values[2] = "  J:"
						+ new KFloat().init(nKTech3_s[this.m_nCursorIndex])
								.toString();
				colors = new int[3];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				colors[2] = 0xFFFF00FF;
				break;
			case 2:
				values = new String[3];
				values[0] = lbTitle;
				values[1] = " DEA:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString() + " ";
				values[2] = " MACD:"
						+ new KFloat().init(nKTech3_s[this.m_nCursorIndex])
								.toString();
				colors = new int[3];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				colors[2] = 0xFFFF00FF;
				break;
			case 3:
				values = new String[2];
				values[0] = lbTitle;
				values[1] = " AMA:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 4:
				values = new String[2];
				values[0] = lbTitle;
				values[1] = " WR2:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 5:
				values = new String[2];
				values[0] = lbTitle;
				values[1] = " MAVR:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 6:
				values = new String[2];
				values[0] = lbTitle;
				// MAOBV is formatted with the unit of OBV at the same bar, so both numbers print
				// in the same unit.
				KFloat temp = new KFloat().init(nKTech1_s[this.m_nCursorIndex]);
				int unit = temp.nUnit;
				temp = temp.init(nKTech2_s[this.m_nCursorIndex]);
				temp.nUnit = unit;
				values[1] = " MAOBV:" + temp.toString();
				colors = new int[2];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				break;
			case 7:
				values = new String[4];
				values[0] = lbTitle;
				values[1] = " MA1:"
						+ new KFloat().init(nKTech2_s[this.m_nCursorIndex])
								.toString() + " ";
				values[2] = " MA2:"
						+ new KFloat().init(nKTech3_s[this.m_nCursorIndex])
								.toString() + " ";
				values[3] = " MA3:"
						+ new KFloat().init(nKTech4_s[this.m_nCursorIndex])
								.toString() + " ";
				colors = new int[4];
				colors[0] = COLOR_TITLE;
				colors[1] = Colors.COLOR_YELLOW;
				colors[2] = 0xFFFF00FF;
				colors[3] = Colors.COLOR_GREEN;
				break;
			default:
				break;
			}
			this.drawTitleRect(canvas, rect, values, colors);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawAmRect(Canvas canvas, Rect rect) {
		// Draws the frame with two dotted lines, which splits the volume panel into thirds. Scale
		// labels appear only when data exists.
		Paint p = this.getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0f);
		canvas.drawRect(rect, p);
		drawRectInnerLine(canvas, p, rect, 2, true);
		if (!isHaveKLineData) {
			return;
		}
		for (int i = 0; i < diAMRectLeft.length; i++) {
			diAMRectLeft[i].draw(canvas);
		}
	}

	private void drawAmTitleRect(Canvas canvas, Rect rect, String amTitle) {
		{
			// The volume averages come from the *_temp arrays, because CalculateTechValue later
			// overwrites nKTech*_s with indicator values. Their units are forced to match the bar
			// volume.
			KFloat t = new KFloat().init(this.nCjss_s[this.m_nCursorIndex]);
			KFloat ma5 = new KFloat()
					.init(this.nKTech1_s_temp[this.m_nCursorIndex]);
			ma5.nUnit = t.nUnit;
			KFloat ma10 = new KFloat()
					.init(this.nKTech2_s_temp[this.m_nCursorIndex]);
			ma10.nUnit = t.nUnit;
			String[] values = new String[3];
			values[0] = "";
			values[1] = " MA5:" + ma5.toString();
			values[2] = "  MA10:" + ma10.toString();
			int[] colors = new int[3];
			colors[0] = Colors.COLOR_YELLOW;
			colors[1] = COLOR_TITLE;
			colors[2] = Colors.COLOR_YELLOW;
			values[0] = amTitle;
			this.drawTitleRect(canvas, rect, values, colors);
		}
		{
			DrawItem temp = new DrawItem();
			// Draws "VOL" to the left of the rect, in the axis margin, with its right edge 2 px
			// before rect.left.
			Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize") - 1);
			int tSize = (int) p.getTextSize();
			int y = rect.top + rect.height() / 2 - tSize / 2;//将VOL字符上下居中对齐
			temp.value = "VOL";
			temp.color = Colors.COLOR_WHITE;
			temp.initText((int) (rect.left - p.measureText((String) temp.value) - 2), y, p);
			temp.draw(canvas);
		}
	}

	private void initKLine() {
		try {
			// Width per bar, including the gap; lineGap falls back to 1 for an out-of-range chart
			// type. This is the first step of the full recompute: window, price range, labels,
			// every path and the title strings. Exceptions are printed and the remaining steps are
			// skipped.
			int itemWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 1);
			if (nTime_s != null) {
				dataLength = nTime_s.length;
				// Window arithmetic. Example: 200 bars and 54 fit give beyondLength 146; an offset
				// of 10 gives startIndex 136, so bars 136 to 189 are shown.
				screenCount = (avRect.width() - 2) / (itemWidth);
				beyondLength = dataLength - (avRect.width() - 2)
						/ (itemWidth);
				startIndex = beyondLength;
				if (beyondLength < 0) {
					beyondLength = 0;
				}
				// Clamps the offset to between 0 and beyondLength before it is applied. Without
				// this, a history runnable could move the window past either end of the data.
				if (startOffetIndex < 0) {
					startOffetIndex = 0;
				} else if (startOffetIndex > beyondLength) {
					startOffetIndex = beyondLength;
				}
				startIndex -= startOffetIndex;
				if (startIndex < 0) {
					startIndex = 0;
				}

				// The price and volume extremes are scanned from startIndex through the last bar
				// of the arrays.
				mMaxPrice = getMax(startIndex, this.nZgcj_s);
				mMinPrice = getMin(startIndex, this.nZdcj_s);
				mMaxVol = getMax(startIndex, this.nCjss_s);
				KFloat f_maxPrice = mMaxPrice;
				KFloat f_minPrice = mMinPrice;

				maxCount = (avRect.width() - 2) / (itemWidth);
				// Splits the range into four equal steps for the five axis labels. Slots 2 and 4
				// are set explicitly after the loops.
				KFloat middle = CommonUtil.getMiddleValue(f_maxPrice,
						f_minPrice);
				KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice,
						middle, 1);
				KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle,
						f_minPrice, 1);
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

				// The three moving average lines are scaled to the price range in avRect.
				if (maPaths == null)
					maPaths = new Path[3];;
				maPaths[0] = buildAVL(nMA1_s, f_maxPrice,
						f_minPrice, startIndex, maxCount, avRect);
				maPaths[1] = buildAVL(nMA2_s, f_maxPrice,
						f_minPrice, startIndex, maxCount, avRect);
				maPaths[2] = buildAVL(nMA3_s, f_maxPrice,
						f_minPrice, startIndex, maxCount, avRect);
				
				// Clears paths left over from an indicator with more lines, so that its extra
				// lines are not drawn after a switch.
				if (techPaths == null) {
					techPaths = new Path[2];;
				}
				for (int i = 0; i < techPaths.length; i++) {
					techPaths[i] = null;
				}

				if (lbRectTechPaths == null)
					lbRectTechPaths = new Path[5];
				for (int i = 0; i < lbRectTechPaths.length; i++) {
					lbRectTechPaths[i] = null;
				}
				
				// Order matters here. CalculateVolTechValue writes the volume averages into
				// nKTech*_s, the volume paths are built from them at once, and only then does
				// CalculateTechValue overwrite those arrays with indicator values.
				CalculateVolTechValue(0, dataLength - 1);
				techPaths[0] = buildAVL2(nKTech1_s, m_maxVolTech,
						m_minVolTech, startIndex, maxCount, amRect);
				techPaths[1] = buildAVL2(nKTech2_s, m_maxVolTech,
						m_minVolTech, startIndex, maxCount, amRect);

				// Values are computed for every bar, but the panel range is taken only from bars
				// startIndex through startIndex + maxCount.
				CalculateTechValue(0, dataLength - 1, startIndex, startIndex
						+ maxCount);
				
				lbRectTechPaths[0] = buildAVL(nKTech1_s, m_maxTech,
						m_minTech, startIndex, maxCount, techRect);
				lbRectTechPaths[1] = buildAVL(nKTech2_s, m_maxTech,
						m_minTech, startIndex, maxCount, techRect);
				// MACD 指标
				if (m_zbType == 2) {
					// MACD draws from the separate _macd arrays and their own range, and adds the
					// histogram from nKTech3_s_macd.
					lbRectTechPaths[0] = buildAVL2(nKTech1_s_macd,
							m_maxTech_macd, m_minTech_macd, startIndex,
							maxCount, techRect);
					lbRectTechPaths[1] = buildAVL2(nKTech2_s_macd,
							m_maxTech_macd, m_minTech_macd, startIndex,
							maxCount, techRect);
					MACDLines = buildMACDLines(nKTech3_s_macd,
							m_maxTech_macd, m_minTech_macd, startIndex,
							maxCount, techRect);
				} else {
					if (techLineStyle >= 3) {
						lbRectTechPaths[2] = buildAVL(nKTech3_s,
								m_maxTech, m_minTech, startIndex, maxCount,
								techRect);
					}
				}

				if (techLineStyle >= 5) {
					lbRectTechPaths[3] = buildAVL(nKTech4_s,
							m_maxTech, m_minTech, startIndex, maxCount,
							techRect);
					lbRectTechPaths[4] = buildAVL(nKTech5_s,
							m_maxTech, m_minTech, startIndex, maxCount,
							techRect);
				}

				// Drawn in dark grey 2 px from the left, with the max at the top of avRect and the
				// min one text height above its bottom.
				drawFlags[0].value = mMaxPrice.toString();
				drawFlags[1].value = mMinPrice.toString();
				drawFlags[0].color = 0xFF333333;
				drawFlags[1].color = 0xFF333333;
				Paint p = Paints.getPaint(fontSize);
				int textsize = (int) p.getTextSize();
				drawFlags[0].initText(2, avRect.top, p);
				drawFlags[1].initText(2, avRect.bottom - textsize - 2, p);
				if (StringUtils.isEmpty(AMTitle)) {
					AMTitle = m_zbNames[0];
				}
				if (isMovePrice) {
					int[] dataPrice = this.nClose_s;
					int[] dataPriceEx = this.nClose_s;
					int datalen = nTime_s.length;
					// cursor and fix here give fix 1. Because data and dataEx are the same close
					// array, getItemValue returns the close at the crosshair whenever the index is
					// in range.
					int cursor = datalen - 1;
					int fix = datalen - cursor;
					KFloat startKFloat = new KFloat();
					startKFloat.init(this.getItemValue(
							this.m_nCursorIndex, dataPrice, dataPriceEx, fix));
					movePriceKXLeft = startKFloat.toString();
				}
				techTitleBegin = m_zbNames[m_zbType];
				if (StringUtils.isEmpty(TechTitle))
					TechTitle = m_zbNames[m_zbType];
				KFloat startTectKFloat = new KFloat();
				// The volume title carries the volume at the cursor. The indicator title then adds
				// the first line's value at the cursor, under a label chosen for each indicator.
				AMTitle = m_zbNames[0]
						+ startTectKFloat
								.init(nCjss_s[this.m_nCursorIndex])
								.toString();
				switch (m_zbType) {
				case 1:
					TechTitle = techTitleBegin
							+ " K:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 2:
					TechTitle = techTitleBegin
							+ " DIF:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 3:
					TechTitle = techTitleBegin
							+ " DIF:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 4:
					TechTitle = techTitleBegin
							+ " WR1:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 5:
					// VR is printed with the unit that MAVR has at the same bar.
					KFloat temp = new KFloat().init(nKTech2_s[this.m_nCursorIndex]);
					int unit = temp.nUnit;
					temp = temp.init(nKTech1_s[this.m_nCursorIndex]);
					temp.nUnit = unit;
					TechTitle = techTitleBegin
							+ " VR:"
							+ temp.toString();
					break;
				case 6:
					TechTitle = techTitleBegin
							+ " OBV:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				case 7:
					TechTitle = techTitleBegin
							+ " CR:"
							+ startTectKFloat
									.init(nKTech1_s[this.m_nCursorIndex])
									.toString();
					break;
				default:
					TechTitle = techTitleBegin;
					break;
				}
			}
			// Runs even without data, so the MA strings fall back to "---".
			prepareBoxData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private int getItemValue(int index, int[] data, int[] dataEx, int fix){
		// Reads data[index] when the index is in range, and otherwise continues into dataEx.
		// Example: data length 100, index 100 and fix 1 read dataEx[1].
		int iTem;
		int srcCount = data.length;

		if (index >= srcCount) {
			iTem = dataEx[fix + index - srcCount];
		} else {
			iTem = data[index];
		}
		return iTem;
	}
	
	private void prepareBoxData() {
		// With no cursor shown, the box data refers to the newest bar and the box goes on the
		// left. The MA strings are read at the cursor, with 1 as the fallback given to
		// ArrayUtils.getValue.
		if (nTime_s != null){
			if (m_needPaintCursor == false) {
				this.isLeftBox = true;
				this.m_nCursorIndex = nTime_s.length - 1;
			}
			endKFloat.init(ArrayUtils.getValue(this.YClose_s, this.m_nCursorIndex, 1));
			startKFloat.init(ArrayUtils.getValue(this.nMA1_s, this.m_nCursorIndex, 1));
			mMA5 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(this.nMA2_s, this.m_nCursorIndex, 1));
			mMA10 = startKFloat.toString();
			startKFloat.init(ArrayUtils.getValue(this.nMA3_s, this.m_nCursorIndex, 1));
			mMA30 = startKFloat.toString();
		} else {
			mMA5 = "---";
			mMA10 = "---";
			mMA30 = "---";
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The two-finger distance drives zooming, and every other event goes to mGestureDetector.
		// Pinch moves return early, so the gesture detector never reads them as scrolls.
		boolean toRet = true;
		float moveX = 0;
		float moveY = 0;
		if (event.getPointerCount() == 2) {
			moveX = event.getX(1) - event.getX(0);// 获取两个点X坐标距离
			moveY = event.getY(1) - event.getY(0);// 获取两个点Y坐标距离
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDF = mFastDF;
			if (event.getPointerCount() == 2) { // 设置多点触摸模式
				beforeLenght = (float) Math.sqrt((moveX * moveX)
						+ (moveY * moveY));// 获取两点的距离
				return toRet;
			}
			break;
		// Releasing the finger removes the fast filter and stops a continuous history scroll
		// started in onDown.
		case MotionEvent.ACTION_UP:
			mDF = null;
			cancelDealHistory();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 2) {
				afterLenght = (float) Math.sqrt((moveX * moveX)
						+ (moveY * moveY));// 获取两点的距离
				float gapLenght = afterLenght - beforeLenght;// 变化的长度
				// The change is capped at 2 px per event, and the cursor resets to bar 0.
				// klineBarWidth is an int, so the compound assignment truncates: 9 + 1.6 becomes
				// 10, and 9 - 0.5 becomes 8.
				if (gapLenght > 0) {
					this.m_nCursorIndex = 0;
					if (gapLenght > 2.0f) {
						gapLenght = 2.0f;
					}
					klineBarWidth += gapLenght;
					// The bar width may not grow past a fifteenth of the view width; a step that
					// would exceed it is undone.
					if (klineBarWidth > (super.width / 15)) {
						klineBarWidth -= gapLenght;
					}

				} else {
					this.m_nCursorIndex = 0;
					if (Math.abs(gapLenght) > 2.0f) {
						gapLenght = 2.0f;
					}
					klineBarWidth -= Math.abs(gapLenght);
					// The minimum bar width is 3 px.
					if (klineBarWidth <= 3.0f) {
						klineBarWidth = 3;
					}
				}
				beforeLenght = afterLenght;
				invalidate();
				return toRet;
			}
			break;
		default:
			break;
		}
		toRet = mGestureDetector.onTouchEvent(event);
		return toRet;
	}

	private void showXXDLDialog() {
		// Shows the news dialog, 520 by 250, with its top at screen height minus 250. The x
		// position follows the chart's left edge, or is set against the right-hand panel when
		// rect_2_2 exists.
		int[] leftTops = Sys.getFrameLayoutWidthOrHeight("base_frame_left_top");
		BaseDialog dialog = new DialogNoBg(CA.getActivity(), "KEY_VIEW_FLAG_XXDL_DIALOG", true, bundle);
		dialog.setDialogSize(520, 250);
		// Timer refresh is paused while the dialog is open. On dismiss, the selection keys are
		// removed from the bundle and the timers restart.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				KXianView.this.bundle.remove("xxdl_select_time");
				KXianView.this.bundle.remove("xxdl_tag");
				CA.getActivity().getViewProxy().toRestartTimers();
			}
		});
		PageDataMgr.hqlbMsg = xxhqlbMsg;
		// 对话框显示期间暂停定时刷新，关闭后恢复
		CA.getActivity().getViewProxy().toPauseTimers();
		if (CA.isLandscape()) {
		}
		int x = leftTops[0] + avRect.left + 20;
		if (rect_2_2 != null) {
			x = CA.getScreenWidth() - (rect_2_2.right - rect_2_2.left) - 520 - 56;
		}
		dialog.show(x, CA.getScreenHeight() - 250);
	}
	private void darwAvRect(Canvas canvas, Rect rect) {
		// Draws the frame and two dotted lines. With data, it copies each non-empty fsLeft label
		// into its prepared item before drawing it, then draws any news markers that stayed inside
		// the panel.
		Paint p = getPaint();
		p.reset();
		p.setColor(ViewConfig.COLOR_FRAME_LINE);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(0);
		canvas.drawRect(rect, p);
		
		drawRectInnerLine(canvas, p, rect, 3, true);
		
		p.setStrokeWidth(0);

		if (isHaveKLineData) {
			for (int i = 0; i < diAVRectLeft.length; i++) {
				if (!TextUtils.isEmpty(fsLeft[i])) {
					diAVRectLeft[i].value = fsLeft[i];
				}
				// 有数据，显示
				diAVRectLeft[i].draw(canvas);
			}
			if (xxdl_flags != null) {
				for (DrawItem di : xxdl_flags){
					if(di != null){
						di.draw(canvas);
					}
				}
			}
		}
	}
	
	private void drawMAItemRect(Canvas canvas, Rect rect, String ma5,String ma10,String ma30){
		// Alternates label and value segments, giving each pair its own color.
		String[] values= {"MA5:",""," MA10:",""," MA30:",""};
		int[] colors = {COLOR_TITLE,COLOR_TITLE,Colors.COLOR_YELLOW,Colors.COLOR_YELLOW,0xFFff00ff ,0xFFff00ff};
		 values[1] = ma5;
		 values[3] = ma10;
		 values[5] = ma30;
		 drawMA_AVTitleRect(canvas, rect, values, colors);
	}
	
	/** 绘制均价和买量的框的标题 */
	private void drawMA_AVTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		// Lays the segments out left to right, each starting 4 px after the right edge of the one
		// before, at a fixed offset of fskx_top_item_spacing below the top.
		int itemSpace = Res.getDimen("fskx_top_item_spacing");
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) (p.getTextSize());
		int i = rect.top + rect.height()/2 - tSize/2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = values[index];
			dis[index].color = colors[index];
			if (index == 0) {
				dis[index].initText(rect.left + 1,
						 rect.top + itemSpace, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 4,
						rect.top + itemSpace, p);
			}
			dis[index].draw(canvas);
		}
	}
	
	
	private void drawHistoryIcon(Canvas canvas,Rect rect){
		// Places the right icon 30 px inside avRect's right edge and the left icon 20 px before
		// it, both 5 px below the top. Example: right edge 800 and 40 px icons give 730 to 770 and
		// 670 to 710. Until this runs, the bounds are empty, so taps miss both icons.
		int leftBgWidth = historyBg1.getIntrinsicWidth();
		int leftBgHeight = historyBg1.getIntrinsicHeight();
		int rightBgWidth = historyBg2.getIntrinsicWidth();
		int rightBgHeight = historyBg2.getIntrinsicHeight(); 
		int padding1=30,padding2=20,padding3=5;
		historyBg1.setBounds(avRect.right - padding1 - rightBgWidth - padding2 - leftBgWidth,avRect.top +padding3 ,
				avRect.right - padding1 - rightBgWidth - padding2,avRect.top + padding3 + leftBgHeight);
		historyBg1.draw(canvas);
		historyBg2.setBounds(avRect.right - padding1 - rightBgWidth,avRect.top +padding3 ,
				avRect.right - padding1,avRect.top + padding3 + rightBgHeight);
		historyBg2.draw(canvas);
		
	}
	
	
	/** 绘制均价和买量的框的标题 */
	private void drawMATitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		// Draws the segments chained left to right with 1 px gaps, using a fresh paint from
		// getPaint. Missing values and colors fall back to "" and 0.
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = getPaint();
		int tSize = (int) (p.getTextSize());
		int i = rect.top + rect.height()/2 - tSize/2;
		for (int index = 0; index < dis.length; index++) {
			dis[index] = new DrawItem();
			dis[index].value = ArrayUtils.getValue(values, index, "");
			dis[index].color = ArrayUtils.getValue(colors, index, 0);
			if (index == 0) {
				dis[index].initText(rect.left + 1, rect.top +1, p);
			} else {
				dis[index].initText(dis[index - 1].rect.right + 1, rect.top, p);
			}
			dis[index].draw(canvas);
		}
	}
	
	private void drawAvLine(Canvas canvas, Rect rect , int[][] data, int[][] dataEx, KFloat nZgcj,KFloat nZdcj,KFloat nZrsp) {
		int[] is = data[1];
		int[] is1 = data[0];
		KFloat nZgcjT = new KFloat();
		KFloatUtils.sub(nZgcjT, nZgcj, nZrsp);
		KFloat nZdcjT = new KFloat();
		KFloatUtils.sub(nZdcjT, nZdcj, nZrsp);
		KFloat max = KFloatUtils.max(KFloatUtils.abs(nZgcjT),KFloatUtils.abs(nZgcjT));
		if (max.nValue == 0) {
			max = new KFloat(nZrsp.nValue * 100 / 1000 ,max.nDigit,max.nUnit);
		} else {
			max = new KFloat(max.nValue * 101 /100 ,max.nDigit,max.nUnit);
		}
	}

	private void drawAvTitleRect(Canvas canvas, Rect rect, int time,
			KFloat xj, KFloat jj, KFloat zdf,KFloat kfZrsp) {
		// Builds time, price, average price and change segments. The three values share one color:
		// COLORS_ZD indexed by compare(xj, kfZrsp) + 1, so a price above the previous close
		// selects entry 2.
		String[] values = { "时间:", "", "现价:", "", "均价:", "", "涨幅:", "" };
		int[] colors = new int[8];
		colors[0] = COLOR_TITLE; 
		colors[1] =COLOR_TITLE; 
		colors[2] =COLOR_TITLE; 
		colors[4] =COLOR_TITLE; 
		colors[6] =COLOR_TITLE; 
		values[1] = DrawUtils.formatNTime(time);
		int color = Colors.COLORS_ZD[KFloatUtils.compare(xj,kfZrsp) + 1];
		values[3] = xj.toString();
		colors[3] = color;
		values[5] = jj.toString();
		colors[5] = color;
		values[7] = zdf.toString("%");
		colors[7] = color;
		drawTitleRect(canvas, rect, values, colors);
	}


	private void drawTitleRect(Canvas canvas, Rect rect, String[] values,
			int[] colors) {
		// Centres the text vertically at top + height/2 - textSize/2 and chains the segments 1 px
		// apart. Example: height 22 and text size 12 put the text at top + 5.
		DrawItem[] dis = new DrawItem[values.length];
		Paint p = Paints
				.getPaint(Res.getDimen("fskx_2_1_av_title_fontsize"));
		int tSize = (int) (p.getTextSize());
		int y = rect.top + rect.height()/2 - tSize/2;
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

	/****
	 * 
	 * @param canvas
	 * @param p
	 * @param rect
	 * @param line_count
	 *            画布矩形里面虚线的数量
	 * @param isHorizontal
	 *            是否是水平的.
	 */
	private void drawRectInnerLine(Canvas canvas, Paint p, Rect rect,
			int line_count, boolean isHorizontal) {
		// Spaces line_count dashed lines evenly at size/(line_count + 1). Example: height 100 and
		// 3 lines give y = top + 25, 50 and 75. The dash effect stays set on p afterward.
		p.setPathEffect(mDashPath);
		int x_y, space;
		if (isHorizontal) {
			x_y = rect.top;
			space = (rect.height() / (line_count + 1));
		} else {
			x_y = rect.left;
			space = (rect.width() / (line_count + 1));
		}
		for (int index = 1; index <= line_count; index++) {
			x_y += space;
			if (isHorizontal)
				canvas.drawLine(rect.left, x_y, rect.right, x_y, p);
			else
				canvas.drawLine(x_y, rect.top, x_y, rect.bottom, p);
		}
	}


	private Paint getPaint() {
		// Returns a new Paint on each call, so callers can reset it and change it freely.
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(0);
		p.setStyle(Paint.Style.STROKE);
		p.setTextSize(fontSize);
		return p;
	}


	/* 分时计算技术指标，获取最大值和最小值 */
	private void CalculateTechValue(int nStart, int nEnd, int nstartIndex,
			int nendIndex) {
		// Computes the indicator selected by m_zbType for bars nStart to nEnd. Each bar is stored
		// through setTech, or setTech2 for MACD, and only bars inside nstartIndex to nendIndex
		// move m_maxTech and m_minTech.
		if(m_maxTech == null || m_minTech == null){
			m_maxTech = new KFloat();
			m_minTech = new KFloat();		
		}else{
			m_maxTech.init(0);
			m_minTech.init(0);
		}
		techLineStyle = 3;
		// MACD seeds bar 0 with EMA12 = EMA26 = close, so DIF and DEA start at 0. Each later bar
		// advances both the element state and the _temp state by one step.
		if (m_zbType == 2)// MACD
		{
			nKTech1_s_macd = new int[nKTech1_s.length];
			nKTech2_s_macd = new int[nKTech2_s.length];
			nKTech3_s_macd = new int[nKTech3_s.length];
			for (int i = 0; i <= nEnd; i++) {
				if (i == 0) {
					KFloat fEMA12_const_ac = new KFloat(1, 0, 0);
					KFloat fEMA26_const_ac = new KFloat(1, 0, 0);
					KFloat fDEA_const_ac = new KFloat(1, 3, 0);

					for (int k = i; k > 0; k--) {
						KFloatUtils.mul(fEMA12_const_ac, 11);
						KFloatUtils.div(fEMA12_const_ac, 13);
						KFloatUtils.mul(fEMA26_const_ac, 25);
						KFloatUtils.div(fEMA26_const_ac, 27);
						if (KFloatUtils.compare(fEMA12_const_ac, fDEA_const_ac) == -1
								&& KFloatUtils.compare(fEMA26_const_ac, fDEA_const_ac) == -1) {
							break;
						}

					}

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
					
					fEMA12_temp = new KFloat(fEMA12);
					fEMA26_temp = new KFloat(fEMA26);
					fDIF_temp = new KFloat(fDIF);
					fDEA_temp = new KFloat(fDEA);

				} else {
					// 计算MACD
					CalculateMacd(element[0], element[1], element[2],
								element[3], i);
					/*----------------开始第二个MACD线指标计算--------------*/
					CalculateMacd2(fEMA12_temp.float2int(),
								fEMA26_temp.float2int(), fDIF_temp.float2int(),
								fDEA_temp.float2int(), i, nEnd);
					
				}
				// The third line is the histogram, 2 × DIF - 2 × DEA. Example: DIF 0.30 and DEA
				// 0.20 give 0.20.
				startKFloat.init(element[2]);
				KFloatUtils.mul(startKFloat,2);
				endKFloat.init(element[3]);
				KFloatUtils.mul(endKFloat,2);
				setTech(element[2], element[3], startKFloat.singleSub(startKFloat, endKFloat)
						.float2int(), i, nstartIndex, nendIndex);
				
				// These values from the _temp state go into the _macd arrays, which are the ones
				// initKLine draws for MACD.
				startKFloat.init(fDIF_temp.float2int());
				KFloatUtils.mul(startKFloat,2);
				endKFloat.init(fDEA_temp.float2int());
				KFloatUtils.mul(endKFloat,2);
				setTech2(
						fDIF_temp.float2int(),
						fDEA_temp.float2int(),
						startKFloat.singleSub(startKFloat,endKFloat).float2int(), i, nstartIndex,
						nendIndex);
			}
		} else if (m_zbType == 1)// KDJ
		{
			techLineStyle = 3;
			CalculateKDJ(nStart, nEnd, nstartIndex, nendIndex);
		} else if (m_zbType == 4)// W&R
		{
			techLineStyle = 2;
			// WR over 10 bars and over 6 bars, each bar computed independently; the third line
			// stays 0.
			for (int i = nStart; i <= nEnd; i++) {
				int WR1 = CalculateWR(i, 10);
				int WR2 = CalculateWR(i, 6);

				// 加入到全局的nKTech1_s...中
				setTech(WR1, WR2, 0, i, nstartIndex, nendIndex);
			}
		} else if (m_zbType == 5)// VR
		{
			techLineStyle = 2;
			for (int i = nStart; i <= nEnd; i++) {
				// The bar is stored before the average is taken, so CalculateTechMA sees the
				// current VR in nKTech1_s. From bar 6 on, the 6-bar MAVR is stored with it.
				int VR = CalculateVR(26, i);
				// 加入到全局的nKTech1_s...中
				setTech(VR, 0, 0, i, nstartIndex, nendIndex);
				if (i >= 6) {
					int MAVR = CalculateTechMA(nKTech1_s, i, 6);
					setTech(VR, MAVR, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 6)// OBV
		{
			techLineStyle = 2;
			for (int i = nStart; i <= nEnd; i++) {
				int OBV = CalculateOBV(i);

				setTech(OBV, 0, 0, i, nstartIndex, nendIndex);

				// Same two-step store as VR. From bar 30 on, the second line is the 30-bar average
				// of OBV.
				if (i >= 30) {
					int MAOBV = CalculateTechMA(nKTech1_s, i, 30);
					setTech(OBV, MAOBV, 0, i, nstartIndex, nendIndex);
				}
			}
		} else if (m_zbType == 7)// CR
		{
			// CR gets five lines. Each average joins only once its bar threshold is reached, and
			// until then it stays 0, which setTech leaves out of the range. The third and fourth
			// averages go into nKTech4_s and nKTech5_s through the five-argument setTech.
			techLineStyle = 5;
			int day26 = 26;
			int day10 = 10;
			int day20 = 20;
			int day40 = 40;
			int day62 = 62;
			int MA1 = 0;
			int MA2 = 0;
			int MA3 = 0;
			int MA4 = 0;
			for (int i = nStart; i <= nEnd; i++) {
				int CR = CalculateCR(i, day26);
				setTech(CR, 0, 0, i, nstartIndex, nendIndex);
				if (i >= 14) {
					MA1 = CalculateTechMA(nKTech1_s, i, day10);
				}
				if (i >= 28) {
					MA2 = CalculateTechMA(nKTech1_s, i, day20);
				}
				if (i >= 56) {
					MA3 = CalculateTechMA(nKTech1_s, i, day40);
				}
				if (i >= 86) {
					MA4 = CalculateTechMA(nKTech1_s, i, day62);
				}
				setTech(CR, MA1, MA2, i, nstartIndex, nendIndex);
				setTech(MA3, MA4, i, nstartIndex, nendIndex);
			}

		} else if (m_zbType == 3)// DIF = MA10 - MA50，AMA 为 DIF 的10日均线
		{
			techLineStyle = 2;
			int day10 = 10;
			int day50 = 50;
			int[] kClose = nClose_s;// 收盘价
			for (int i = 0; i <= nEnd; i++) {
				// Bars before the 50th are skipped, because the 50-bar average needs a full
				// history.
				if (day10 > (i + 1) || day50 > (i + 1))
					continue;
				int ma1 = CalculateTechMA(kClose, i, day10);
				int ma2 = CalculateTechMA(kClose, i, day50);
				// Both averages are given the digit and unit that MA kept from the 50-bar
				// CalculateTechMA call just before.
				startKFloat.init(ma1, MA.nDigit, MA.nUnit);
				endKFloat.init(ma2, MA.nDigit, MA.nUnit);
				KFloatUtils.sub(startKFloat, endKFloat);
				int DIF = startKFloat.float2int();

				setTech(DIF, 0, 0, i, nstartIndex, nendIndex);
				// AMA, the 10-bar average of DIF, starts once 60 bars exist, which leaves 10 DIF
				// values after the 50-bar warm-up.
				if ((i + 1) >= 60) {
					int AMA = CalculateTechMA(nKTech1_s, i, day10);
					setTech(DIF, AMA, 0, i, nstartIndex, nendIndex);
				}
			}
		}
		// Pads the range with integer math: a max of 1000 becomes 1010, a min of 500 becomes 495,
		// and a negative min such as -200 becomes -198.
		m_maxTech.init(m_maxTech.nValue*101/100, m_maxTech.nDigit, m_maxTech.nUnit);
		m_minTech.init(m_minTech.nValue*99/100, m_minTech.nDigit, m_minTech.nUnit);
	}

	// 添加对于股票量的指标 计算方法
	private void CalculateVolTechValue(int nStart, int nEnd) {
		// Computes the 5, 10 and 30-bar volume averages for every bar and writes them to both the
		// _temp and the main tech arrays.
		if(m_maxVolTech == null || m_minVolTech == null){
			m_maxVolTech = new KFloat();
			m_minVolTech = new KFloat();
		}else{
			m_maxVolTech.init(0);
			m_minVolTech.init(0);
		}
		nKTech1_s_temp = new int[nKTech1_s.length];
		nKTech2_s_temp = new int[nKTech2_s.length];
		nKTech3_s_temp = new int[nKTech3_s.length];
		for (int i = nStart; i <= nEnd; i++) {
			int vol5 = CalculateVolume(i, 5);
			int vol10 = CalculateVolume(i, 10);
			int vol30 = CalculateVolume(i, 30);
			setVolTech(vol5, vol10, vol30, i);
		}
	
		// The top of the volume scale is taken from mMaxVol padded twice, so 1000 becomes 1010 and
		// then 1020. This replaces the max found in setVolTech. The min starts at 0 and only drops
		// for negative values, so it stays 0 for normal volumes.
		m_maxVolTech.init(mMaxVol.nValue*101/100, mMaxVol.nDigit, mMaxVol.nUnit);
		m_maxVolTech.init(m_maxVolTech.nValue*101/100, m_maxVolTech.nDigit, m_maxVolTech.nUnit);
		m_minVolTech.init(m_minVolTech.nValue*99/100, m_minVolTech.nDigit, m_minVolTech.nUnit);
	}

	/* 保存每个时间点得出的线值 */
	private void setTech(int fValue1, int fValue2, int fValue3, int index,
			int nstartIndex, int nendIndex) {
		// Stores three line values for one bar. When the bar is in the visible range, it also
		// widens m_minTech and m_maxTech. The range is reset to fValue1 at the first visible bar,
		// and zero values are ignored, so lines that have not started yet do not pull the range to
		// 0. Example: (5, 3, 0) at the start bar gives min 3 and max 5.
		nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		if (index < nstartIndex || index > nendIndex)
			return;
		if (index == nstartIndex) {
			 m_minTech.init(fValue1);
			 m_maxTech.init(fValue1);
		}

		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_minTech, startKFloat) > 0){
			m_minTech.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_minTech, startKFloat) > 0){
			m_minTech.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		 if(fValue3 != 0 && KFloatUtils.compare(m_minTech, startKFloat) > 0){
			 m_minTech.init(fValue3);
		 }
		  
		 startKFloat.init(fValue1);
		 if(fValue1 != 0 && KFloatUtils.compare(m_maxTech, startKFloat) < 0){
			 m_maxTech.init(fValue1);
		 }
		
		 startKFloat.init(fValue2);
		 if(fValue2 != 0 && KFloatUtils.compare(m_maxTech, startKFloat) < 0){
			 m_maxTech.init(fValue2);
		 }
		 
		 startKFloat.init(fValue3);
		 if(fValue3 != 0 && KFloatUtils.compare(m_maxTech, startKFloat) < 0){
			 m_maxTech.init(fValue3);
		 }
	}

	private void setTech2(int fValue1, int fValue2, int fValue3, int index,
			int nstartIndex, int nendIndex) {
		// Same as setTech, but for the _macd arrays and their own range, so the drawn MACD lines
		// scale apart from the values shown in the title.
		nKTech1_s_macd[index] = fValue1;
		nKTech2_s_macd[index] = fValue2;
		nKTech3_s_macd[index] = fValue3;
		if (index < nstartIndex || index > nendIndex)
			return;

		if (index == nstartIndex) {
			 m_minTech_macd.init(fValue1);
			 m_maxTech_macd.init(fValue1);
		}
		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_minTech_macd, startKFloat) > 0){
			m_minTech_macd.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_minTech_macd, startKFloat) > 0){
			m_minTech_macd.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_minTech_macd, startKFloat) > 0){
			m_minTech_macd.init(fValue3);
		}
		  
		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_maxTech_macd, startKFloat) < 0){
			m_maxTech_macd.init(fValue1);
		}
		 
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_maxTech_macd, startKFloat) < 0){
			m_maxTech_macd.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_maxTech_macd, startKFloat) < 0){
			m_maxTech_macd.init(fValue3);
		}
		
	}

	private void setVolTech(int fValue1, int fValue2, int fValue3, int index) {
		// Stores the volume averages for every bar without a window check, ignoring zeros when it
		// tracks the volume range.
		nKTech1_s_temp[index] = fValue1;
		nKTech2_s_temp[index] = fValue2;
		nKTech3_s_temp[index] = fValue3;
		nKTech1_s[index] = fValue1;
		nKTech2_s[index] = fValue2;
		nKTech3_s[index] = fValue3;
		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_minVolTech, startKFloat) > 0){
			m_minVolTech.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_minVolTech, startKFloat) > 0){
			m_minVolTech.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_minVolTech, startKFloat) > 0){
			m_minVolTech.init(fValue3);
		}

		startKFloat.init(fValue1);
		if(fValue1 != 0 && KFloatUtils.compare(m_maxVolTech, startKFloat) < 0){
			m_maxVolTech.init(fValue1);
		}
		
		startKFloat.init(fValue2);
		if(fValue2 != 0 && KFloatUtils.compare(m_maxVolTech, startKFloat) < 0){
			m_maxVolTech.init(fValue2);
		}
		
		startKFloat.init(fValue3);
		if(fValue3 != 0 && KFloatUtils.compare(m_maxVolTech, startKFloat) < 0){
			m_maxVolTech.init(fValue3);
		}
		
	}

	private void setTech(int t4, int t5, int index, int nstartIndex, int nendIndex){
		// Stores the fourth and fifth CR lines, creating their arrays when they are missing or the
		// bar count has changed. In the visible window it compares raw ints with the range, and
		// zeros are not skipped here.
		if(nKTech4_s == null || nKTech4_s.length != nKTech1_s.length){
			nKTech4_s = new int[nKTech1_s.length];
			nKTech5_s = new int[nKTech1_s.length];
		}
		nKTech4_s[index] = t4;
		nKTech5_s[index] = t5;
		if(index >= nstartIndex && index <= nendIndex){
			if(index == nstartIndex){
				m_minTech.init(t4);
				m_maxTech.init(t4);
			}
			if(m_minTech.float2int() > nKTech4_s[index]){
				m_minTech.init(t4);
			}
			if(m_minTech.float2int() > nKTech5_s[index]){
				m_minTech.init(t5);
			}
			if(m_maxTech.float2int() < nKTech4_s[index]){
				m_maxTech.init(t4);
			}
			if(m_maxTech.float2int() < nKTech5_s[index]){
				m_maxTech.init(t5);
			}
		}
	}

	private void drawMACD(Canvas canvas,Paint paint){
		// Draws one straight line per five-int entry in MACDLines, in that entry's color.
		if(MACDLines!=null){
			int linescount = MACDLines.length/5;
			for(int i=0;i<linescount;i++){
				paint.reset();
				paint.setStyle(Paint.Style.STROKE);  
				paint.setStrokeWidth(0);
				paint.setColor(this.MACDLines[i*5]);
				int x1 = this.MACDLines[i*5+1];
				int y1 = this.MACDLines[i*5+2];
				int x2 = this.MACDLines[i*5+3];
				int y2 = this.MACDLines[i*5+4];
				canvas.drawLine(x1, y1, x2, y2, paint);
			}
		}
	}
	
	
	public static KFloat getMax(int pos , int[] data){	
		// Largest value from pos through the end of data, compared as KFloat. pos must be a valid
		// index, because data[pos] is read first.
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf  = new KFloat();
		for(int i=pos; i<data.length;i++){
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf)==-1){
				tmp.init(data[i]); 
			}
		}
		return tmp;
	}
	public static KFloat getMin(int pos , int[] data){	
		// Smallest value from pos through the end of data, with the same precondition on pos as
		// getMax.
		KFloat tmp = new KFloat(data[pos]);
		KFloat tf  = new KFloat();
		for(int i=pos; i<data.length;i++){
			tf.init(data[i]);
			if(KFloatUtils.compare(tmp, tf)==1){
				tmp.init(data[i]); 
			}
		}
		return tmp;
	}
	

	
	private int CalculateVolume(int pos , int _days){
		// Average volume of the _days bars ending at pos. With a shorter history it averages what
		// exists: pos 2 and 5 days give the sum of bars 0 to 2 divided by 3.
		int cjss_avg = 0;
		int day_count = 0 ;
		startKFloat.init(0);
		for (int j=pos; j>=0; j--) {
			try {
				KFloatUtils.add(startKFloat, endKFloat.init(nCjss_s[j]));
			} catch (Exception e) {
				e.printStackTrace();
			}
			day_count++;
			if ( day_count == _days ) {
				KFloatUtils.div(startKFloat, _days);
				cjss_avg = startKFloat.float2int();
				break;
			} else if ( j==0 ) {
				KFloatUtils.div(startKFloat, day_count);
				cjss_avg = startKFloat.float2int();
				break;
			}
		}
		return cjss_avg;
	}
	
	private Path buildAVL(
			int[] data,
			KFloat maxValueOfTop,
			KFloat minValueOfBottom,
			int start,
			int maxColumnCount,
			Rect rect){
		// Maps values to a polyline: y = bottom - height × (v - min) / (max - min). x steps use
		// perX, which is the bar pitch scaled by 1000 so the fraction is kept. Example: width 600
		// and 54 columns give perX 11111, so bar 3 is 33 px from the first.
		if(rect.equals(amRect))
			if(data.equals(nKTech1_s)){
		}
		KFloat temKFloat = new KFloat();
		KFloat floator = new KFloat();
		int drawcount = data.length ;
		KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);		
		int maxZf = temKFloat.nValue;
		int perX = (rect.width()*1000)/maxColumnCount;
		Path p = new Path();
		boolean hasStart = false;		      
		// A flat range would divide by zero, so null is returned instead of a path.
		if(maxZf == 0 ){
			p = null;
		}else{
			if ( drawcount > start+maxColumnCount){
				drawcount = start+maxColumnCount;
			}
			int nItemWidth = klineBarWidth;
			int nItemHalfWidth = nItemWidth/2+1;
			for(int i=start; i<drawcount; i++){
				int newx = rect.left +nItemHalfWidth+ (i-start)*perX/1000;
				floator.init(data[i]);
				KFloatUtils.sub(temKFloat, floator, minValueOfBottom);
				int zf = temKFloat.nValue;
				int newy = rect.bottom - (rect.height())*zf/maxZf;
			 	// Until a value lies above min and not above max, each point only moves the pen,
			 	// so the line starts at the first value inside the range. After that, out-of-range
			 	// values are skipped and the line joins across them.
			 	if(!hasStart||zf<0||maxZf<zf){
				 	if(!hasStart){
						if(floator.nValue > minValueOfBottom.nValue)
						{
						   hasStart = true;
						}
						else
						{
							hasStart = false;
						}
					 	hasStart &= (floator.nValue <= maxValueOfTop.nValue);
					 	if (newx >rect.right - nItemHalfWidth ){

					 	}else{
					 		p.moveTo(newx,newy);
					 	}
				 	}
			 	}else{
			 		if (newx >rect.right - nItemHalfWidth || i==start){
			 		}else if(i==drawcount-1){
			 			// The last drawn bar is pinned 2 px inside the right edge, so the line
			 			// reaches the panel border.
			 			p.lineTo(rect.right-2,newy);
			 		}else{
			 			p.lineTo(newx,newy);
			 		}
			 	}
			}
		}
		return p;
	}
	private Path buildAVL2(int[] data,KFloat maxValueOfTop, KFloat minValueOfBottom, int start,int maxColumnCount, Rect rect){
		// Same mapping as buildAVL, but without the pinned last point. It also drops any point
		// whose x passes right minus half a bar.
		if(rect.equals(amRect))
			if(data.equals(nKTech1_s)){
		}
		KFloat temKFloat = new KFloat();
		KFloat floator = new KFloat();
		int drawcount = data.length ;
		KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		
		int perX = (rect.width()*1000)/maxColumnCount;
		Path p = new Path();
		boolean hasStart = false;
		if(maxZf == 0 ){
			p = null;
		}else{
			if ( drawcount > start+maxColumnCount){
				drawcount = start+maxColumnCount;
			}
			int nItemWidth = klineBarWidth;
			int nItemHalfWidth = nItemWidth/2+1;
			for(int i=start; i<drawcount; i++){
				int newx = rect.left +nItemHalfWidth+ (i-start)*perX/1000;
				floator.init(data[i]);
				KFloatUtils.sub(temKFloat, floator, minValueOfBottom);
				int zf = temKFloat.nValue;
				int newy = rect.bottom - (rect.height())*zf/maxZf;
			 	if(!hasStart||zf<0||maxZf<zf){
				 	if(!hasStart){
				 		if(floator.nValue > minValueOfBottom.nValue)
						{
						   hasStart = true;
						}
						else
						{
							hasStart = false;
						}
					 	hasStart &= (floator.nValue <= maxValueOfTop.nValue);
					 	
					 	if(newx <= rect.right - nItemHalfWidth){
					 		p.moveTo(newx,newy);
					 	}
				 	}
			 	}else{
			 		if(newx <= rect.right - nItemHalfWidth){
			 			p.lineTo(newx, newy);
			 		}
			 	}
			}
		}
		return p;
	}

	private int[] buildMACDLines(
			int[] data,
			KFloat maxValueOfTop,
			KFloat minValueOfBottom,
			int start,
			int maxColumnCount, 
			Rect rect){
		// Builds one vertical histogram line per bar, from the zero line to the value. Positive
		// values are red and the rest use the second color.
		KFloat floator = new KFloat();
		int drawcount = data.length ;
		KFloat temKFloat = new KFloat();
		KFloatUtils.sub(temKFloat, maxValueOfTop, minValueOfBottom);
		int maxZf = temKFloat.nValue;
		if(maxZf == 0 ){
			return new int[0];
		}
		int perX = (rect.width()*1000)/maxColumnCount;
		int bottomH = rect.bottom;
		startKFloat.init(0);
		KFloatUtils.sub(startKFloat, minValueOfBottom);
		// Y of the value 0. Example: range -50 to 150 over a height of 100 puts it at bottom - 25,
		// and a value of 100 maps to bottom - 75.
		int bottomY = bottomH - (startKFloat.nValue)*rect.height()/maxZf ;
		// each line: color, x1, y1, x2, y2
		int[] lines = new int[(drawcount-start)*5];		      
		for(int i=start; i<drawcount; i++){
			int newx = rect.left+3 + (i-start)*perX/1000;
			floator.init(data[i]);
			KFloatUtils.sub(floator, minValueOfBottom);
			int zf = floator.nValue;
			int newy = rect.bottom - (rect.height())*zf/maxZf;
			// Values below the range are clamped to one pixel above the bottom.
			if(newy > bottomH){
				newy = bottomH-1;
			}
			if ( newx <= rect.right ){
				lines[(i-start)*5] = (data[i] > 0)?Color.RED:0xFF03EFEF;
				lines[(i-start)*5+1] = newx;
				lines[(i-start)*5+2] = bottomY;
				lines[(i-start)*5+3] = newx;
				lines[(i-start)*5+4] = newy;
			}
		}
		return lines;
	}
	private int[] CalculateMacd(int iEMA12,int iEMA26,int iDIF,int iDEA,int index)
	{
		// One EMA step: EMA12 = prev × 11/13 + close × 2/13, EMA26 = prev × 25/27 + close × 2/27,
		// DIF = EMA12 - EMA26, DEA = prev × 8/10 + DIF × 2/10. Example: prev EMA12 10.00 and close
		// 10.13 give 8.4615 + 1.5585 = 10.02.
		int[] element=null;
		if(nClose_s != null && index<nClose_s.length)
		{
			fEMA12.init(iEMA12);
			fEMA26.init(iEMA26);
			fDIF.init(iDIF);
			fDEA.init(iDEA);
			KFloatUtils.mul(fEMA12, 11);
			KFloatUtils.div(fEMA12, 13);
			startKFloat.init(nClose_s[index]);
			KFloatUtils.mul(startKFloat, 2);
			KFloatUtils.div(startKFloat, 13);
			KFloatUtils.add(fEMA12,startKFloat);
			KFloatUtils.mul(fEMA26, 25);
			KFloatUtils.div(fEMA26, 27);
			startKFloat.init(nClose_s[index]);
			KFloatUtils.mul(startKFloat, 2);
			KFloatUtils.div(startKFloat, 27);
			KFloatUtils.add(fEMA26,startKFloat);
			KFloatUtils.sub(fDIF, fEMA12, fEMA26);
			KFloatUtils.mul(fDEA, 8);
			KFloatUtils.div(fDEA, 10);
			startKFloat.init(fDIF.nValue*2, fDIF.nDigit, fDIF.nUnit);
			KFloatUtils.div(startKFloat, 10);
			KFloatUtils.add(fDEA,startKFloat);
			// The result goes into the shared element array, which the caller passes back in as
			// the previous values for the next bar. With no close at the index, it returns null
			// and element is left unchanged.
			this.element[0] = fEMA12.float2int();
			this.element[1] = fEMA26.float2int();
			this.element[2] = fDIF.float2int();
			this.element[3] = fDEA.float2int();
			element = this.element;
		}
		return element;
		
		
	}

	private int[] CalculateMacd2(int iEMA12,int iEMA26,int iDIF,int iDEA,int index,int nEnd)
	{
		// Same recursion as CalculateMacd, but on the _temp fields, where the result stays. When
		// nEnd is at least maxCount, the close is given the EMA's digit and unit before it is
		// blended in.
		int[] element=null;
			if(nClose_s != null && index<nClose_s.length)
			{
				fEMA12_temp.init(iEMA12);
				fEMA26_temp.init(iEMA26);
				fDIF_temp.init(iDIF);
				fDEA_temp.init(iDEA);
				KFloatUtils.mul(fEMA12_temp, 11);
				KFloatUtils.div(fEMA12_temp, 13);
				if(nEnd < maxCount)
				{
					startKFloat.init(nClose_s[index]);
				}
				else
				{
					startKFloat.init(nClose_s[index],fEMA12_temp.nDigit,fEMA12_temp.nUnit);
				}
				KFloatUtils.mul(startKFloat, 2);
				KFloatUtils.div(startKFloat, 13);
				KFloatUtils.add(fEMA12_temp,startKFloat);
				KFloatUtils.mul(fEMA26_temp, 25);
				KFloatUtils.div(fEMA26_temp, 27);
				if(nEnd < maxCount)
				{
					startKFloat.init(nClose_s[index]);
				}
				else
				{
					startKFloat.init(nClose_s[index],fEMA26_temp.nDigit,fEMA26_temp.nUnit);
				}
				KFloatUtils.mul(startKFloat, 2);
				KFloatUtils.div(startKFloat, 27);
				KFloatUtils.add(fEMA26_temp,startKFloat);
				KFloatUtils.sub(fDIF_temp, fEMA12_temp, fEMA26_temp);
				KFloatUtils.mul(fDEA_temp, 8);
				KFloatUtils.div(fDEA_temp, 10);
				startKFloat.init(fDIF_temp.nValue*2, fDIF_temp.nDigit, fDIF_temp.nUnit);
				KFloatUtils.div(startKFloat, 10);
				KFloatUtils.add(fDEA_temp,startKFloat);
				element = this.element;
			}
			else
			{
				return element;
			}
			return element;
	}
	private int[] CalculateKDJ(int nStart, int nEnd, int nstartIndex, int nendIndex)
	{
		// K, D and J start from a fixed seed and then advance as K = K × 2/3 + RSV/3, D = D × 2/3
		// + K/3, J = 3K - 2D. Example: K 50, D 50 and RSV 80 give K 60, D 53.33 and J 73.33. It
		// always returns null.
		fK.init(5000,2,0);
		fD.init(5000,2,0);
		fJ.init(5000,2,0);
		int RSV;
		int k;
		for(k = nStart; k <= nEnd; k++)
		{
			if(k == nStart)
			{
				KFloat factor1 = new KFloat(1,0,0);
				KFloat factor2 = new KFloat(1,0,0);
				KFloat factor3 = new KFloat(1,3,0);
				int i = k;
				// go back far enough that the older bars' weight becomes negligible
				while(i > 0)	
				{
					KFloatUtils.mul(factor1, 2);
					KFloatUtils.div(factor1, 4);
					KFloatUtils.mul(factor2, 2);
					KFloatUtils.div(factor2, 4);
					if(KFloatUtils.compare(factor1,factor3) == -1 && KFloatUtils.compare(factor2, factor3) == -1)
					{
						break;
					}
					else
						i--;
				}
			
				
				
				while (i <= k) 
				{
					RSV = CalculateRSV(i);
					// The -10000 marker from CalculateRSV means fewer than 9 bars, and such a bar
					// leaves K, D and J unchanged.
					if(RSV > -10000)
					{
						KFloatUtils.mul(fK, 2);
						KFloatUtils.div(fK, 3);
						startKFloat.init(RSV);
						KFloatUtils.div(startKFloat, 3);
						KFloatUtils.add(fK, startKFloat);
						KFloatUtils.mul(fD, 2);
						KFloatUtils.div(fD, 3);
						startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
						KFloatUtils.div(startKFloat, 3);
						KFloatUtils.add(fD, startKFloat);
						fJ.init(fK.nValue*3,fK.nDigit,fK.nUnit);
						startKFloat.init(fD.nValue*2,fD.nDigit,fD.nUnit);
						KFloatUtils.sub(fJ, startKFloat);
						
					}
					i++;
				}			
				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);
			}
			else
			{
				RSV = CalculateRSV(k);
				if(RSV > -10000)
				{
					KFloatUtils.mul(fK, 2);
					KFloatUtils.div(fK, 3);
					startKFloat.init(RSV);
					KFloatUtils.div(startKFloat, 3);
					KFloatUtils.add(fK, startKFloat);
					KFloatUtils.mul(fD, 2);
					KFloatUtils.div(fD, 3);
					startKFloat.init(fK.nValue,fK.nDigit,fK.nUnit);
					KFloatUtils.div(startKFloat, 3);
					KFloatUtils.add(fD, startKFloat);
					fJ.init(fK.nValue*3,fK.nDigit,fK.nUnit);
					startKFloat.init(fD.nValue*2,fD.nDigit,fD.nUnit);
					KFloatUtils.sub(fJ, startKFloat);
				}
				setTech(fK.float2int(), fD.float2int(), fJ.float2int(), k, nstartIndex, nendIndex);
			}
		}
		return null;
	}
	
	private int CalculateRSV(int nIndex)
	{
		// RSV over the 9 bars ending at nIndex: (close - low9) × 100 / (high9 - low9). It gives
		// 100 when the raw high and low ints differ by less than 1, and -10000 when fewer than 9
		// bars exist.
		int dRSV;
			
		int nCount = 0;
		int highValue = 0,lowValue = 0;
		
		startKFloat.init(100,0,0);
		startKFloat.float2int();
		KFloat temKFloat = new KFloat();
		for(int k = nIndex; k >= 0; k--)
		{
			
			if(nIndex == k)    
			{
				highValue = nZgcj_s[k];
				lowValue = nZdcj_s[k];
			}
			if(highValue < nZgcj_s[k]) 
				highValue = nZgcj_s[k];
			if(lowValue > nZdcj_s[k]) 
				lowValue = nZdcj_s[k];
			nCount++;
			if (nCount == 9)
			{
				if( (highValue - lowValue) < 1) 
				{
					startKFloat.init(100,0,0);
					dRSV = startKFloat.float2int();
				}
				else
				{
					startKFloat.init(nClose_s[nIndex]);
					endKFloat.init(lowValue);
					KFloatUtils.sub(startKFloat, endKFloat);
					KFloatUtils.mul(startKFloat,100);
					endKFloat.init(highValue);
					temKFloat.init(lowValue);
					KFloatUtils.sub(endKFloat, temKFloat);
					KFloatUtils.div(startKFloat, endKFloat);
					dRSV = startKFloat.float2int();
				}
				return dRSV;
			}
		}
		// fewer than 9 bars available
		dRSV = -10000;
		return dRSV;
		
	}
	
	private int CalculateWR(int index, int nDays){

		// Williams %R over nDays: (highest high - close) × 100 / (highest high - lowest low). It
		// gives 100 when that spread is below min, and 0 for bar 0.
		int[] kZdcj = nZdcj_s;
		int[] kZgcj = nZgcj_s;
		int[] kClose = nClose_s;
		if(dH == null)
		{
			dH = new KFloat();
			dL = new KFloat();
			dR = new KFloat();
			min = new KFloat(1,4,0);
		}
		KFloat temKFloat = new KFloat();
		dH.init(0);
		dL.init(0);
		dR.init(0);
		int nCount = 0;
		for (int k = index ; k >= 0 ; k--){
			if(index == k){
				dH.init(kZgcj[k]);
				dL.init(kZdcj[k]);
			}
			temKFloat.init(kZgcj[k]);
			if(KFloatUtils.compare(temKFloat, dH) > 0)
				dH.init(kZgcj[k]);	
			temKFloat.init(kZdcj[k]);
			if(KFloatUtils.compare(temKFloat , dL) < 0)
				dL.init(kZdcj[k]);
			nCount +=1;
			if((nCount) == nDays){
				startKFloat.init(dH.nValue,dH.nDigit,dH.nUnit);
				endKFloat.init(dL.nValue,dL.nDigit,dL.nUnit);
				KFloatUtils.sub(startKFloat, endKFloat);
				if(KFloatUtils.compare(startKFloat, min) < 0){
					dR.init(100);
				}else{
					dR.init(dH.nValue,dH.nDigit,dH.nUnit);
					temKFloat.init(kClose[index]);
					KFloatUtils.sub(dR, temKFloat);
					KFloatUtils.mul(dR, 100);
					KFloatUtils.div(dR,startKFloat);
				}
				return dR.float2int();
			}else if(nDays > index + 1 && k == 1){
				k++;
			}
			
		}
		return 0;
	
	}
	
	private int CalculateVR(int days,int nIndex)
	{
			// VR = (UVS + PVS/2) × 100 / (DVS + PVS/2). Example: UVS 600, DVS 300 and PVS 200 give
			// 175.
			if(VR == null)
			{
				VR = new KFloat();
				UVS = new KFloat();
				DVS = new KFloat();
				PVS = new KFloat();
			}
			int[] kClose = nClose_s;
			int[] kCjss = nCjss_s;
			KFloat temKFloat = new KFloat();
			// With at least `days` earlier bars, the three sums are rebuilt from the last `days`
			// bars, comparing each close with the one before.
			if(nIndex >= days)
			{
				UVS.init(0);
				DVS.init(0);
				PVS.init(0);
				for (int k = nIndex; k >= nIndex - days + 1;k--)
				{
					startKFloat.init(kCjss[k]);
					if(kClose[k] > kClose[k-1])
					{
						KFloatUtils.add(UVS, startKFloat);
					}
					else if(kClose[k] < kClose[k-1])
					{
						KFloatUtils.add(DVS, startKFloat);
					}
					else
					{
						KFloatUtils.add(PVS, startKFloat);
					}
					
				}
			}
			else
			{
				// On a short history only bar nIndex is added, and UVS, DVS and PVS are reset only
				// at bar 0, so they accumulate across calls in index order.
				startKFloat.init(ArrayUtils.getValue(kCjss, nIndex, 0));
				if(nIndex == 0)
				{
					UVS.init(0);
					DVS.init(0);
					PVS.init(0);
					KFloatUtils.add(PVS, startKFloat);
				}
				else if(ArrayUtils.getValue(kClose, nIndex , 0) > ArrayUtils.getValue(kClose, nIndex - 1, 0))
				{
					KFloatUtils.add(UVS, startKFloat);
				}
				else if(ArrayUtils.getValue(kClose,nIndex ,0) < ArrayUtils.getValue(kClose, nIndex-1, 0))
				{
					KFloatUtils.add(DVS, startKFloat);
				}
				else
				{
					KFloatUtils.add(PVS, startKFloat);
				}
			}
			
			endKFloat.init(1,4,0);
			// The test uses startKFloat, which now holds the volume of the last bar added. When
			// that volume is not above the threshold, the previous VR is returned unchanged.
			if(KFloatUtils.compare(startKFloat, endKFloat) > 0)
			{
				VR.init(UVS.nValue,UVS.nDigit,UVS.nUnit);
				startKFloat.init(PVS.nValue,PVS.nDigit,PVS.nUnit);
				KFloatUtils.div(startKFloat,2);
				KFloatUtils.add(VR, startKFloat);
				KFloatUtils.mul(VR, 100);
				temKFloat.init(DVS.nValue, DVS.nDigit, DVS.nUnit);
				KFloatUtils.add(temKFloat,startKFloat);
				KFloatUtils.div(VR,temKFloat);	
			}
			return VR.float2int();
		
	}
	
	private int CalculateTechMA(int[] tData, int index, int nDays){
		// Average of the last nDays values ending at index, or of all values when fewer exist; 0
		// when tData is null. The result's format stays in MA, and the DMA branch reuses it.
		if(tData != null){
			if (MA == null){
				MA = new KFloat();
			}
			KFloat temKfloat = new KFloat();
			int day_count = 0 ;
			MA.init(0);
			for (int j=index; j >=0; j--) {
				KFloatUtils.add(MA,temKfloat.init(tData[j]));
				day_count++;
				if ( day_count == nDays ) {
					KFloatUtils.div(MA, nDays);
					break;
				} else if ( j == 0 ) {
					KFloatUtils.div(MA, day_count);
					break;
				}
			}
			return MA.float2int();
		}
		return 0;
	}

	/**
	 * 计算能量潮(OBV)指标.
	 */
	private int CalculateOBV(int index) {
		// OBV starts at bar 0's volume, adds the volume on up closes, subtracts it on down closes
		// and is unchanged on flat ones. At startIndex it rebuilds from bar 0; elsewhere it steps
		// the running value, so calls must go in index order, as CalculateTechValue makes them.
		int[] KClose = nClose_s;// 收盘
		int[] KCjss = nCjss_s;
		KFloat temKFloat = new KFloat();
		if (OBV == null) {
			OBV = new KFloat();
		}
		if (startIndex == index) {
			for (int k = 0; k <= index; k++) {
				if (k == 0) {
					OBV.init(ArrayUtils.getValue(KCjss, k, 0));
				} else {
					if (ArrayUtils.getValue(KClose, k, 0) > ArrayUtils.getValue(KClose,
						k - 1, 0)) {
						temKFloat.init(ArrayUtils.getValue(KCjss, k, 0));
						KFloatUtils.add(OBV, temKFloat);
					} else if (ArrayUtils.getValue(KClose, k, 0) < ArrayUtils.getValue(
						KClose, k - 1, 0)) {
						temKFloat.init(ArrayUtils.getValue(KCjss, k, 0));
						KFloatUtils.sub(OBV, temKFloat);
					}
				}
			}
		} else {
			if (index == 0) {
				OBV.init(ArrayUtils.getValue(KCjss, index, 0));
			} else {
				if (ArrayUtils.getValue(KClose, index, 0) > ArrayUtils.getValue(KClose,
					index - 1, 0)) {
					temKFloat.init(ArrayUtils.getValue(KCjss, index, 0));
					KFloatUtils.add(OBV, temKFloat);
				} else if (ArrayUtils.getValue(KClose, index, 0) < ArrayUtils.getValue(
					KClose, index - 1, 0)) {
					temKFloat.init(ArrayUtils.getValue(KCjss, index, 0));
					KFloatUtils.sub(OBV, temKFloat);
				}
			}
		}
		return OBV.float2int();
	}

	/**
	 * 根据NCycle周期算人气意愿指标.
	 *
	 * @param k
	 *            当前索引
	 * @param nCycle
	 *            所求周期
	 * @return 返回CR指标值
	 */
	private int CalculateCR(int k, int nCycle) {
		// CR over up to nCycle bars: P1 sums max(0, high - YM), P2 sums max(0, YM - low), and CR =
		// P1 × 100 / P2. When P2 is 0, CR keeps its previous value.
		if (P1 == null) {
			P1 = new KFloat();
			P2 = new KFloat();
			YM = new KFloat();
			CR = new KFloat();
		}
		int[] KZdcj = nZdcj_s;// 最低
		int[] KZgcj = nZgcj_s;// 最高
		int[] KClose = nClose_s;// 收盘

		int[] nCjss_s = this.nCjss_s;
		KFloat temKFloat = new KFloat();
		int count = 0;
		int nowIndex = 0;
		int lastIndex = 0;

		P1.init(0);
		P2.init(0);
		for (int day = k; day >= 0; day--) {

			// At day 0, nowIndex and lastIndex keep the values from day 1, so bar 1 against bar 0
			// is counted a second time.
			if (day > 0) {
				nowIndex = day;
				lastIndex = day - 1;
			}
			// 前一日中间价 = (2 * 收盘 + 最高 + 最低) / 4
			YM.init(KClose[lastIndex]);
			// Example: previous close 10, high 11 and low 9 give YM = (20 + 11 + 9) / 4 = 10. A
			// day with high 10.5 and low 9.8 then adds 0.5 to P1 and 0.2 to P2.
			KFloatUtils.mul(YM, 2);
			temKFloat.init(KZgcj[lastIndex]);
			KFloatUtils.add(YM, temKFloat);
			temKFloat.init(KZdcj[lastIndex]);
			KFloatUtils.add(YM, temKFloat);
			KFloatUtils.div(YM, 4);
			temKFloat.init(KZgcj[nowIndex]);
			KFloatUtils.sub(temKFloat, YM);
			temKFloat.nValue = Math.max(0, temKFloat.nValue);
			KFloatUtils.add(P1, temKFloat);

			temKFloat.init(KZdcj[nowIndex]);
			KFloatUtils.sub(YM, temKFloat);
			YM.nValue = Math.max(0, YM.nValue);
			KFloatUtils.add(P2, YM);
			count++;
			if (count >= nCycle) {// 已达到周期数
				break;
			}

		}

		if (P2.nValue > 0) {
			CR.init(P1.float2int());
			KFloatUtils.mul(CR, 100);
			KFloatUtils.div(CR, P2);
		}
		return CR.float2int();
	}

	private void uniteData(int[] data, KFloat end) {
		// Rewrites each element in the same digit and unit format as end, using
		// KFloatUtils.keepSame.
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
	 * 绘制K线.
	 *
	 * @param c
	 *            画布
	 * @param p
	 *            画笔
	 * @param index
	 *            开始绘制的K线下标
	 * @param f_maxKx
	 *            K线最大值
	 * @param f_minKx
	 *            K线最小值
	 */
	private void drawKChart(Canvas c, Paint p, int index, KFloat f_maxKx, KFloat f_minKx) {
		// Draws bars from index onward, with x = left + 1 + (i - index) × width / maxcount and
		// prices mapped linearly over the avRect height. The color index is compare(close, open) +
		// 1, so a down bar uses entry 0, a flat bar entry 1 and an up bar entry 2.
		int[] indexColor = new int[] { 0xFF03EFEF,//
			0xFFFFFFFF,//
			0xFFFF0000, };// 1：红色；0：白色；-1绿色

		int oldX = 0;
		int oldY = 0;
		newX = 0;

		int nWidth = avRect.width();// 获取画图框宽度
		int nBottom = avRect.height();// 获取画图框高度

		int nBottom_tem = 0;
		nBottom_tem = nBottom;

		int nItemWidth = klineBarWidth;// K线实体的宽度
		int nItemHalfWidth = nItemWidth / 2;
		int nBottom_kx = avRect.bottom;
		int newY_c = 0;// 画线所开始的y坐标
		int newY_l = 0;
		int newY_d = 0;// 最低
		int newY_g = 0;// 最高
		int newY_o = 0;// 开盘
		int nPrice = f_maxKx.nValue - f_minKx.nValue;

		int color = indexColor[1];

		if (nPrice != 0) {
			int itemWidth = klineBarWidth
				+ lineGap[m_chartType];// 宽度：K线实体宽度加左侧留白
			int maxcount = (avRect.width() - 2) / itemWidth;// 计算画图框可以放下的K线数量

			int i = 0;

			for (i = index; i < nTime_s.length; i++) {// 从index下标开始绘制(K线宽度 +between）
				newX = avRect.left + 1 + ((i - index) * nWidth / maxcount);// 绘制点起始是x坐标$

				// 收盘大于开盘报红,小于则绿,持平报白

				newY_d = (nBottom_kx - ((startKFloat.init(nZdcj_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 最低
				newY_g = (nBottom_kx - ((startKFloat.init(nZgcj_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 最高
				newY_o = (nBottom_kx - ((startKFloat.init(nOpen_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 开盘
				newY_c = (nBottom_kx - ((startKFloat.init(nClose_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 收盘

				// A bar with close equal to open takes its color from its open against the
				// previous close; bar 0 counts as up.
				color = indexColor[KFloatUtils.compare(startKFloat.init(nClose_s[i]),
					endKFloat.init(nOpen_s[i])) + 1];
				if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
					endKFloat.init(nOpen_s[i])) == 0) {
					// 收盘=开盘
					if (i == 0) {
						color = indexColor[2];// 涨
					} else {
						color = indexColor[KFloatUtils.compare(startKFloat.init(nOpen_s[i]),
							endKFloat.init(nClose_s[i - 1])) + 1];// 平盘：开盘-昨收
					}
				}

				p.setColor(color);
				p.setStrokeWidth(1);
				switch (lineType[m_chartType]) {
				case 0:
				case 1:
				{// 蜡烛线
					// Down bars get a filled body and up bars a hollow one. Wicks are drawn only
					// where the high or low extends past the body, and a flat bar is a horizontal
					// line with a full wick.
					if (newX <= amRect.right) {// 越界则不画
						/** 收盘价小于开盘价 **/
						if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
							endKFloat.init(nOpen_s[i])) < 0) {

							p.setStyle(Paint.Style.FILL);
							c.drawRect(newX, newY_o, newX + nItemWidth,
								newY_c, p);

							if (KFloatUtils.compare(
								startKFloat.init(nZdcj_s[i]),
								endKFloat.init(nClose_s[i])) < 0) {
								c.drawLine(newX + nItemHalfWidth, newY_d,
									newX + nItemHalfWidth, newY_c, p);
							}
							if (KFloatUtils.compare(
								startKFloat.init(nZgcj_s[i]),
								endKFloat.init(nOpen_s[i])) > 0) {
								c.drawLine(newX + nItemHalfWidth, newY_g,
									newX + nItemHalfWidth, newY_o, p);
							}
						}
						/** 收盘价大于开盘价 **/
						else if (KFloatUtils.compare(
							startKFloat.init(nClose_s[i]),
							endKFloat.init(nOpen_s[i])) > 0) {
							p.setStyle(Paint.Style.STROKE);
							c.drawRect(newX, newY_c, newX + nItemWidth,
								newY_o, p);
							if (KFloatUtils.compare(
								startKFloat.init(nZdcj_s[i]),
								endKFloat.init(nOpen_s[i])) < 0) {
								c.drawLine(newX + nItemHalfWidth, newY_d,
									newX + nItemHalfWidth, newY_o, p);
							}
							if (KFloatUtils.compare(
								startKFloat.init(nZgcj_s[i]),
								endKFloat.init(nClose_s[i])) > 0) {
								c.drawLine(newX + nItemHalfWidth, newY_g,
									newX + nItemHalfWidth, newY_c, p);
							}

						} else {
							c.drawLine(newX, newY_o, newX + nItemWidth,
								newY_o, p);
							if (KFloatUtils.compare(
								startKFloat.init(nZgcj_s[i]),
								endKFloat.init(nZdcj_s[i])) > 0) {
								c.drawLine(newX + nItemHalfWidth, newY_g,
									newX + nItemHalfWidth, newY_d, p);
							}
						}
					}
					break;
				}

				case 2:// 美式
					// 越界则不画
					if (newX <= amRect.right) {
						c.drawLine(newX + nItemHalfWidth, newY_c, newX + nItemWidth, newY_c, p);
						if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]),
							endKFloat.init(nZdcj_s[i])) > 0) {
							c.drawLine(newX + nItemHalfWidth, newY_g,
								newX + nItemHalfWidth, newY_d, p);
						}
					}
					break;
				default:// 收盘价折线
					if (i > index) {
						if ((newX <= amRect.right))
							c.drawLine(oldX, oldY, newX, newY_c, p);
					}
					oldX = newX;
					oldY = newY_c;
					break;
				}
				// Volume bars of flat candles use the up color.
				if (color == indexColor[1])// 平盘时成交量柱改用红色
					p.setColor(indexColor[2]);

				// Bar height = volume × amRect.height / mMaxVol, offset 1 px down. Down bars are
				// filled and others hollow, and a width of 1 draws a line.
				if (mMaxVol.nValue != 0 && m_zbType_CJL == 0) {
					int nBottom_tech = amRect.bottom;
					newY_l = (nBottom_tech - (startKFloat.init(nCjss_s[i]).nValue * amRect.height() / mMaxVol.nValue))+1;
					if (nItemWidth > 1) {// 大于1
						if (newX <= amRect.right) {
							if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
								endKFloat.init(nOpen_s[i])) < 0) {
								p.setStyle(Paint.Style.FILL);
								c.drawRect(newX, newY_l, newX + nItemWidth, (float) nBottom_tech, p);
							} else {
								p.setStyle(Paint.Style.STROKE);
								c.drawRect(newX, newY_l, newX + nItemWidth, (float) nBottom_tech, p);
							}
						}
					} else {// 等于1
						c.drawLine(newX, newY_l, newX + nItemWidth,
							(float) nBottom_tech, p);
					}
				}
			}
			// The overlays share one paint: half alpha, corner rounding of 5 and anti-aliasing.
			// They are drawn in order: price averages, MACD histogram, volume averages, then
			// indicator lines.
			paint.setStyle(Paint.Style.STROKE);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setStrokeWidth(1.1f);// 内部线粗
			paint.setAlpha(127);// 透明
			paint.setPathEffect(new CornerPathEffect(5)/** 指标圆角 **/
			);
			paint.setAntiAlias(true);
			for (i = 0; i < maPaths.length; i++) {// PATH
				paint.setColor(maColors[i]);
				c.drawPath(maPaths[i], paint);// 绘制均线
			}

			if (m_zbType == 2) {
				drawMACD(c, paint);
			}
			for (i = 0; i < techPaths.length; i++) {// 指标数据路径
				if (techPaths[i] != null) {
					paint.setColor(techColors[i]);
					paint.setAntiAlias(true);
					c.drawPath(techPaths[i], paint);
				}
			}
			for (i = 0; i < lbRectTechPaths.length; i++) {// 技术指标折线图路径
				if (lbRectTechPaths[i] != null) {
					paint.setColor(techColors[i]);
					paint.setAntiAlias(true);
					c.drawPath(lbRectTechPaths[i], paint);
				}
			}

			paint.setPathEffect(pathEffect);
		}
	}

	/**
	 * 根据传入索引获取X坐标.
	 *
	 * @param index
	 *            X坐标所对应的时间数组下标
	 */

	private int getLineX(int index) {
		// Centre x of a bar in the visible window. Example: left 60, width 602, 54 bars and 10
		// bars after startIndex give 61 + 111 + 4 = 176.
		int nWidth = avRect.width();// 获取画图框宽度
		int itemWidth = klineBarWidth
			+ ArrayUtils.getValue(lineGap, m_chartType, 1);// 宽度：K线实体宽度加左侧留白
		int nItemWidth = klineBarWidth;// K线实体的宽度
		int nItemHalfWidth = nItemWidth / 2;
		int maxcount = (nWidth - 2) / itemWidth;// 计算画图框可以放下的K线数量
		int lineX = 0;// 画线所开始的x坐标
		lineX = avRect.left + 1
			+ ((index - startIndex) * nWidth / maxcount);// 绘制点起始是x坐标$
		return lineX + nItemHalfWidth;
	}

	/**
	 * 初始化K线各图框及其标题框.
	 *
	 * @param leftPadding
	 * 			K线左侧间距
	 */
	private void initKXFrameRect(Rect mainRect, int leftPadding, int rightPadding) {

		// Mutates mainRect's left and right, then stacks the panels. Example: height 600 and
		// HEIGHT_ITEM 22 give a share of (600 - 88) / 5 - 2 = 100, so the price panel is 300 tall
		// and the volume and indicator panels 100 each, each panel with a title row above it and
		// the time row at the bottom.
		mainRect.left += leftPadding;
		mainRect.right -= rightPadding;

		avTitleRect = new Rect(mainRect);
		avTitleRect.bottom = mainRect.top + ViewConfig.HEIGHT_ITEM
			+ Res.getDimen("fskx_top_item_spacing");
		avRect = new Rect(mainRect);
		avRect.top = avTitleRect.bottom;

		int height_tmp = (mainRect.bottom - mainRect.top - ViewConfig.HEIGHT_ITEM * 4)
			/ 5;// 画布减掉标题栏4个高度，剩余空间均分为5份
		height_tmp -= 2;
		avRect.bottom = avTitleRect.bottom + (height_tmp) * 3;

		amTitleRect = new Rect(mainRect);
		amTitleRect.top = avRect.bottom;
		amTitleRect.bottom = avRect.bottom + ViewConfig.HEIGHT_ITEM;

		amRect = new Rect(mainRect);
		amRect.top = amTitleRect.bottom;
		amRect.bottom = amTitleRect.bottom + height_tmp;

		techTitleRect = new Rect(mainRect);
		techTitleRect.top = amRect.bottom;
		techTitleRect.bottom = amRect.bottom + ViewConfig.HEIGHT_ITEM;

		techRect = new Rect(mainRect);
		techRect.top = techTitleRect.bottom;
		techRect.bottom = techTitleRect.bottom + height_tmp;

		timeRect = new Rect(mainRect);
		timeRect.top = techRect.bottom;
		timeRect.bottom = techRect.bottom + ViewConfig.HEIGHT_ITEM;
	}

	private void initKXData(Rect mainRect, KFloat nZrspX) {
		// Same window arithmetic as initKLine, but with gap fallback 0. It builds every left-axis
		// label, measures the widest one into left_interval, lays the rects out again with that
		// margin, and then calls initKLine against the final rects.
		if (isHaveKLineData) {
			int itemWidth = klineBarWidth
				+ ArrayUtils.getValue(lineGap, m_chartType, 0);// 宽度：K线实体宽度加左侧留白
			dataLength = nTime_s.length;
			screenCount = (avRect.width() - 2) / itemWidth;

			beyondLength = dataLength - (avRect.width() - 2) / itemWidth;// 超出

			startIndex = beyondLength;
			if (beyondLength < 0) {
				// 数据不够，也需要画留白
				beyondLength = 0;
			}
			// 拖动到最左
			if (startOffetIndex < 0) {
				// 当前拖动位置，为起始位置
				startOffetIndex = 0;
			} else if ((startOffetIndex + maxCount) > nTime_s.length
				&& startOffetIndex > beyondLength) {
				// 赋值起始位置
				startOffetIndex = beyondLength;
			}

			startIndex = startIndex - startOffetIndex;
			if (startIndex < 0) {
				startIndex = 0;
			}

			mMaxPrice = getMax(startIndex, nZgcj_s);// 求最大
			mMinPrice = getMin(startIndex, nZdcj_s);// 求最小
			mMaxVol = getMax(startIndex, nCjss_s);// 求最大

			KFloat f_maxPrice = mMaxPrice;
			KFloat f_minPrice = mMinPrice;

			int i = (avRect.width() - 2) / itemWidth;
			// With zero volume, the price labels span 10 percent either side of the previous
			// close.
			if (mMaxVol.nValue == 0) {// 防除0
				// 成交量是0时，价格范围取昨收的上下10%
				startKFloat.init(nZrspX.nValue, nZrspX.nDigit, nZrspX.nUnit);
				KFloat maxp = new KFloat(110, 2, 0);
				KFloatUtils.mul(startKFloat, maxp);
				f_maxPrice = new KFloat(startKFloat);

				startKFloat.init(nZrspX.nValue, nZrspX.nDigit, nZrspX.nUnit);
				KFloat minp = new KFloat(90, 2, 0);
				KFloatUtils.mul(startKFloat, minp);
				f_minPrice = new KFloat(startKFloat);
			}
			Paint p = Paints.getPaint(11);
			KFloat middle = CommonUtil.getMiddleValue(f_maxPrice, f_minPrice);

			KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice, middle, 1);
			KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle, f_minPrice, 1);
			fsLeft = new String[5];// K线图左边坐标轴

			fsLeft[0] = f_maxPrice.toString();

			for (int index = 0; index < kfFSLeft1.length; index++) {
				fsLeft[index + 1] = kfFSLeft1[index].toString();
			}
			fsLeft[2] = middle.toString();
			for (int index = 0; index < kfFSLeft2.length; index++) {
				fsLeft[index + 3] = kfFSLeft2[index].toString();
			}
			fsLeft[4] = f_minPrice.toString();

			KFloat[] kfAMLeft = DrawUtils.initIntervalData(mMaxVol, new KFloat(0), 2);
			String[] amLeft = new String[3];
			amLeft[0] = mMaxVol.toString();
			for (int index = 0; index < kfAMLeft.length; index++) {
				amLeft[index + 1] = kfAMLeft[index].toString();
			}
			// The indicator labels use the range left by the previous calculation, because
			// initKLine runs only further down.
			String[] lbLeft = new String[] { m_maxTech.toString(), m_minTech.toString() };

			// 取左侧刻度文字的最大宽度
			String[] sLeft = new String[fsLeft.length + amLeft.length + lbLeft.length];
			System.arraycopy(fsLeft, 0, sLeft, 0, fsLeft.length);
			System.arraycopy(amLeft, 0, sLeft, fsLeft.length, amLeft.length);
			System.arraycopy(lbLeft, 0, sLeft, fsLeft.length + amLeft.length, lbLeft.length);
			int left_dis = DrawUtils.getMaxWidth(p, sLeft);
			if (left_interval < left_dis) {
				left_interval = left_dis;
			}
			int[] colors = new int[] { Colors.COLOR_RED, Colors.COLOR_RED,
				Colors.COLOR_WHITE, Colors.COLOR_GREEN, Colors.COLOR_GREEN, };

			// The labels are positioned from the rects laid out with no padding. The re-layout
			// below moves the panels right by left_interval, which leaves that margin for the
			// labels.
			diAVRectLeft = initLeftDrawItem(fsLeft, colors, 5,
				left_interval, avRect, p, false);

			int[] colors1 = new int[] { Colors.COLOR_YELLOW, Colors.COLOR_YELLOW,
				Colors.COLOR_YELLOW, };
			diAMRectLeft = initLeftDrawItem(amLeft, colors1, 4,
				left_interval, amRect, p, false);
			int colors2[] = new int[]{
				Colors.COLOR_RED,
				Colors.COLOR_RED,
				Colors.COLOR_WHITE,
				Colors.COLOR_GREEN,
				Colors.COLOR_GREEN
			};
			diTechRectLeft = initLeftDrawItem(lbLeft, colors2, 2, left_interval,
				techRect, p, false);

			initKXFrameRect(mainRect, left_interval, 5);

			initKLine();

			cursorY = DrawUtils.getCursorY(m_nCursorIndex, avRect, f_maxPrice, f_minPrice,
				nMA1_s);
			if ((xxdl_times != null) && (xxdl_times.length > 0)) {// 信息地雷
				xxdl_flags = new DrawItem[xxdl_times.length];
				Paint xxdl_p = Paints.getPaint(11);
				for (int index = 0; index < xxdl_flags.length; index++) {
					String time = xxdl_times[index];
					for (int index_ = 0; index_ < nTime_s.length; index_++) {
						// For cycle 513, the news time is cut to 8 characters. Appending "T" to
						// both sides makes the check a case-insensitive string match against the
						// bar time.
						switch (m_kxType) {
						case 513:
							// 只取时间的前8位比较
							if (time.length() > 8) {
								time = time.substring(0, 8);
							}
							break;
						default:
							break;
						}

						if ((time + "T").equalsIgnoreCase(nTime_s[index_] + "T")) {
							xxdl_flags[index] = new DrawItem();
							xxdl_flags[index].value = "*";
							xxdl_flags[index].color = ViewConfig.COLOR_XXDL;
							xxdl_flags[index].hPadding = 3;
							xxdl_flags[index].vPadding = 3;
							int xxdl_x = getLineX(index_);
							xxdl_flags[index].initText(xxdl_x, avRect.top
								+ ViewConfig.HEIGHT_ITEM / 2, xxdl_p);

							// A marker whose right edge passes 5 px beyond the panel is dropped.
							if (xxdl_flags[index].rect.right > amRect.right + 5) {
								// 超出边界，则不画
								xxdl_flags[index] = null;
							}
						}
					}
				}
			}
		} else {
			// Without data, the frame gets a fixed 5 px margin on both sides.
			initKXFrameRect(mainRect, 5, 5);
		}
	}
	/** 对齐方式 */
	private DrawItem[] initLeftDrawItem(String[] values, int[] colors, int rows, int minWidth, Rect rect,
			Paint p, boolean isCenterWhenOne) {
		// Places right-aligned labels down the left of rect. Rows are height/(rows - 1) apart: the
		// first label sits at the top, and the last sits at the bottom only when the value count
		// equals rows. Example: a height of 100 with three volume labels and rows 4 puts the last
		// one near 66, not at the bottom.
		DrawItem[] dis = new DrawItem[values.length];// 显示框数据层
		int rowHeight;// 行高
		if (rows <= 1) {
			rowHeight = rect.height();
		} else {
			rowHeight = rect.height() / (rows - 1);
		}
		int textSize = (int) p.getTextSize();
		int isWhereRect = 0;// 0是最外层循环的判断
		// Records the price label heights once, only while leftAvgPriceTop is still null.
		if(rect.equals(avRect) && leftAvgPriceTop == null){
			isWhereRect = 1;
			leftAvgPriceTop = new int[values.length];
		}else if (rect.equals(amRect)) {
			isWhereRect = 2;
		}else if(rect.equals(techRect)){
			isWhereRect = 3;
		}
		for (int index = 0; index < values.length; index++) {
			dis[index] = new DrawItem();// DrawItem显示矩形对象
			dis[index].value = values[index];// 值
			dis[index].color = colors[index];// 颜色
			dis[index].align = Paint.Align.RIGHT;// 方式

			if (values.length == 1 && isCenterWhenOne) {// 只有一项时该项显示在中间
				dis[index].initText(rect.left, rect.top + rect.height() / 2 - textSize / 2,
						p);
			} else if (index == 0) {// 第一项显示在顶部
				dis[index].initText(rect.left, rect.top -1, p);
				if (isWhereRect == 1) {
					leftAvgPriceTop[index] = rect.top  +1 ;
				}
			} else if (values.length == rows && index == values.length - 1) {// 最后一项显示在底部
				dis[index].initText(rect.left, rect.bottom - textSize, p);
				if (isWhereRect == 1) {
					leftAvgPriceTop[index] = rect.bottom -1;
				}
			} else {// 居中对齐
				dis[index].initText(rect.left, rect.top + rowHeight * index - textSize / 2, p);
				if (isWhereRect == 1) {
					leftAvgPriceTop[index] = rect.top  +  rowHeight * index;
				}
			}
			dis[index].setMinWidth(minWidth);// 设置最小宽
		}
		movePriceWidth = minWidth;
		return dis;
	}

	/** 十字光标数据显示框 **/
	private void initDrawBox(Canvas canvas) {
		// Draws the data box only when boxData is set and the crosshair is shown. The box is
		// offset by (3, itemHeight), filled dark grey at alpha 210 and outlined in red.
		if (boxData == null || !m_needPaintCursor) {
			return;
		}
		boxRect.right = boxRect.left + boxWidth;
		boxRect.bottom = boxRect.top + boxHeight;

		canvas.save();
		
		final int nWidth = avRect.width();// k线区矩形的宽
		int nItemWidth = klineBarWidth;// k线宽
		int nItemHalfWidth = nItemWidth / 2;// k线宽的一半
		final int itemWidth = klineBarWidth + lineGap[m_chartType];// m_chartType的k线的间隔
		int maxcount = (avRect.width() - 2) / itemWidth;// 一屏幕的k线数

		float cursorX = avRect.left + nItemHalfWidth + 1 + (m_nCursorIndex - startIndex) * nWidth / maxcount;// 十字光标的x坐标 
		
		canvas.translate(3, itemHeight);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Colors.COLOR_WHITE);
		paint.setAlpha(210);
		paint.setPathEffect(null);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		paint.setAlpha(210);
		canvas.drawRect(boxRect, paint);

		paint.setAntiAlias(true);// 抗锯齿
		paint.setColor(Colors.COLOR_WHITE);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Colors.COLOR_RED); // 刷子的颜色
		paint.setAlpha(255);
		paint.setStrokeWidth(0.5f);
		canvas.drawRect(boxRect, paint);

		for (int i = 0; i < boxData.length; i++) {
			boxData[i].draw(canvas);
		}
		canvas.restore();
	}
	
	
	/*********** 画浮动框（高开低收 时间......） ***************/
	private void drawAvFloaterRect(Canvas canvas, Rect parentRect, Object[] mObjectDatas,KFloat kfZf_title,KFloat kfZrsp) {

		// Pairs each resource name with a value taken from mObjectDatas at the same position, so
		// neither resource array may list more entries than mObjectDatas holds. Entries 0, 7 and 8
		// are yellow. Entry 17 adds the percentage, and the rest are colored by comparing them
		// with the previous close.
		String[] m_KXNames = Res.getStringArray("m_KXNames");
		int[] m_KXIndexs = Res.getIntArray("m_KXIndexs");
		String[][] values = new String[m_KXIndexs.length][2];
		int[][] colors = new int[m_KXIndexs.length][2];
		for (int i = 0; i < m_KXNames.length; i++) {
			for (int j = 0; j < 2; j++) { //j = 2 只显示名称和值
				if (j % 2 == 0) {
					values[i][j] = m_KXNames[i];
					colors[i][j] = Colors.COLOR_WHITE;
				} else {
					values[i][j] = mObjectDatas[i].toString();// 设置值
					switch (m_KXIndexs[i]) {
					case 0: // 时间
					case 7: // 量
						colors[i][j] = Colors.COLOR_YELLOW;
						// The listed cycle codes print the time with fromatNTime8; all others use
						// month, day, hour and minute.
						if(m_KXIndexs[i] == 0 ){  //是否是k线类型
							if (m_kxType == 0x201 || m_kxType == 0x301 || m_kxType == 0x401 
									|| m_kxType ==0x403|| m_kxType == 0x406||m_kxType ==0x40C) {
								values[i][j] = DrawUtils.fromatNTime8((Integer) mObjectDatas[i]);
							} else {
								values[i][j] = DrawUtils.fromatNTimeMMddHHmm((Integer) mObjectDatas[i]);
							}
						}
						break;
					case 8: // 成交金额
						colors[i][j] = Colors.COLOR_YELLOW;
						break;
					case 17: // 涨跌:涨幅
						values[i][j] = String.format("%s(%s)", mObjectDatas[i].toString(),kfZf_title.toString("%"));
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i],new KFloat(0,0,0)) + 1];
						break;
					default: // 除去日期时间量成交金额的其它颜色根据KFloat的类的方法决定
						colors[i][j] = Colors.COLORS_ZD[KFloatUtils.compare((KFloat)mObjectDatas[i],kfZrsp) + 1];
						break;
					}
				}
			}
		}
		// The side returned here is stored, so the floater alternates sides based on where it last
		// was.
		isFloaterAtLeft = BaseViewDrawer.drawFloater(canvas, parentRect, isFloaterAtLeft,ViewConfig.FLOATER_WIDTH,
				getLineX(m_nCursorIndex),values, colors);
	}

	@Override
	public void onRefresh() {
		request(stockCode, false, null);
	}

	@Override
	protected void drawRect_1_1(Canvas canvas, Rect rect) {
	}

	@Override
	protected void drawRect_1_2(Canvas canvas, Rect rect) {
	}

	@Override
	protected void drawRect_2_1(Canvas canvas, Rect rect) {
		try {
			// Rebuilt from the view size every frame, so initKXData's re-layout always starts from
			// unpadded rects.
			rect = new Rect(0, 0, width, height);
			initKXFrameRect(rect, 0, 0);// rect是父矩形
			initKXData(rect, kfZrsp);
			
			drawMAItemRect(canvas, avTitleRect, mMA5, mMA10, mMA30);
			darwAvRect(canvas, avRect);
			drawHistoryIcon(canvas, avRect); //历史记录图标
			
			drawAmTitleRect(canvas, amTitleRect, AMTitle);
			drawAmRect(canvas, amRect);
			
			drawTechTitleRect(canvas, techTitleRect, TechTitle);
			drawTechRect(canvas, techRect);
			drawTechTimeInterval(canvas);//显示时间间隔
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 绑定后执行action(0),先画指标再画k线
		if (isOnBind) {
			// The first draw after bind sends the request again, now that avRect exists.
			action(0);
			isOnBind = false;
		}

		if (nTime_s != null) { // 判断数据是否获取 // 画涨高低开线(涨高低开的线),画矩形(画k线)
			paint.setStrokeWidth(0.5f);
			paint.setAlpha(255);
			KFloat kMaxPrice = mMaxPrice;
			KFloat kMinPrice = mMinPrice;
			drawKChart(canvas, paint, startIndex, kMaxPrice, kMinPrice);
		}
		
		// Cleared every frame and set only when the crosshair is over a marker, so onSingleTapUp
		// hit-tests only the icon drawn in the last frame.
		info_landmine = null;

		/*********** 画十字 *****************************************************/
		if (m_needPaintCursor) {
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(COLOR_LINE_CURSOR);
			paint.setPathEffect(null);
			paint.setStrokeWidth(1.0f);

			int lineX = getLineX(m_nCursorIndex);
			
			// With the cursor bar outside the panel, the time box and floater are skipped as well.
			if (lineX < avRect.left || lineX > avRect.right) {
				return;// 不在矩形范围内不画十字线
			}
			
			canvas.drawLine(avRect.left + 1, cursorY, avRect.right, cursorY, paint);// 划线
			canvas.drawLine(lineX, avRect.top, lineX, avRect.bottom, paint);
			canvas.drawLine(lineX, amRect.top, lineX, amRect.bottom, paint);
			canvas.drawLine(lineX, techRect.top, lineX, techRect.bottom, paint);
			if(xxdl_flags != null){//如果移动到 选股宝图标出现 info_landmine;
				for(DrawItem di :xxdl_flags){
					if (di != null && lineX >= di.rect.left + 1 && lineX <= di.rect.right -1) {
						info_landmine = Res.getDrawable("info_landmine");
						Rect mRects = new Rect();
						mRects.left = di.rect.left - 40; //横坐标
						mRects.top = rect.top + ViewConfig.HEIGHT_ITEM/2+ViewConfig.HEIGHT_ITEM + 20; //纵坐标
						mRects.right = di.rect.right - 12;
						mRects.bottom = rect.top + ViewConfig.HEIGHT_ITEM/2 + ViewConfig.HEIGHT_ITEM + 59;
				        info_landmine.setBounds(mRects); 
				        info_landmine.draw(canvas); 
						break;
					}
				}
			}
			int index = m_nCursorIndex;
			
			if (nTime_s != null) {

				if (nTime_s.length > index) {
					/****************** 画下方的时间提示框 **************/
					nTime_title = ArrayUtils.getValue(nTime_s, index, 0);
					// An 82 px time label centred on the crosshair, moved inward where it would
					// cross either edge of techRect. The rounded box extends 9 px toward the side
					// that has room.
					int timeWidth = 82;	
					int boxLeft = lineX - timeWidth/2;
					try {
						float left = boxLeft;
						float top = techRect.bottom + 1;
						float right = lineX + timeWidth/2;
						float bottom = techRect.bottom + 22;
						int xTXT = lineX - timeWidth/2;
						int yTXT = techRect.bottom +1;
						if(techRect.right - lineX <= timeWidth ){
							left = techRect.right - timeWidth;
							right = techRect.right ;
							xTXT = techRect.right - timeWidth;
						}
						if(lineX - techRect.left <= timeWidth ){
							left = techRect.left ;
							right =  techRect.left + timeWidth;
							xTXT = techRect.left + 1;;
						}
						String time;
							if (m_kxType == 0x201 || m_kxType == 0x301 || m_kxType == 0x401 
									|| m_kxType ==0x403|| m_kxType == 0x406||m_kxType ==0x40C) {
								time = DrawUtils.fromatNTime8(nTime_title);
							}else{
							 time = DrawUtils.fromatNTimeMMddHHmm(nTime_title);
							}	 
						Paint mP_MoveTime = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
						mP_MoveTime.reset();
						mP_MoveTime.setColor(Colors.COLOR_WHITE);
						mP_MoveTime.setStyle(Paint.Style.FILL);  
						mP_MoveTime.setStrokeWidth(0);  
						mP_MoveTime.setAntiAlias(true);  
						/*-----画圆角矩形---------*/
						RectF timeRect = new RectF(); 
						if(right + 9 > techRect.right ){//超过右边缘
							timeRect = new RectF(left - 9,top + 2,right,bottom - 2);
							xTXT -= 3;
						}else {
							 if(left - 9 <= techRect.left){//超过左边缘
								 timeRect = new RectF(left,top + 2,right + 9,bottom - 2); 
								 xTXT += 3;
							 }else{//在矩形里 
								 timeRect = new RectF(left,top + 2,right + 9,bottom - 2);
								 xTXT += 3;
							 }
						} 
						canvas.drawRoundRect(timeRect,6,6,mP_MoveTime);
						
						mP_MoveTime = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize")); 
						mP_MoveTime.setColor(Colors.COLOR_BLACK);
						canvas.drawText(time,xTXT,yTXT + mP_MoveTime.getTextSize(),mP_MoveTime);
						
						if(isMovePrice){
							if(movePriceWidth == 0){ 
								movePriceWidth = 45;
							}
							/********移动线的价格框 *********/ 
							Paint mMovePriceRect = new Paint();
							mMovePriceRect.setColor(Res.getColor("fskx_move_time_bgcolor")); 
							canvas.drawRect(avRect.left -movePriceWidth, cursorY - 10, avRect.left , cursorY + 10,  mMovePriceRect);
							DrawItem mMovePriceDrawItem = new DrawItem();
							mMovePriceDrawItem.value = movePriceKXLeft;
							mMovePriceDrawItem.color = Colors.COLOR_WHITE;
							mMovePriceDrawItem.setBgPaint(mMovePriceRect);
							// Uses the integer part of cursorY, from its string form: 123.7
							// becomes 123, and the text is placed 8 px above it.
							mMovePriceDrawItem.initText(avRect.left - movePriceWidth,Integer.parseInt((cursorY+"").split("\\.")[0])- 8, mMovePriceRect);
							mMovePriceDrawItem.draw(canvas); 
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reads every value at the cursor with a 0 fallback, so a short array cannot
					// throw here.
					KFloat nOpen_title = new KFloat(ArrayUtils.getValue(nOpen_s, index, 0));
					KFloat nZgcj_title = new KFloat(ArrayUtils.getValue(nZgcj_s, index, 0));
					KFloat nZdcj_title = new KFloat(ArrayUtils.getValue(nZdcj_s, index, 0));
					KFloat nClose_title = new KFloat(ArrayUtils.getValue(nClose_s, index, 0));
					KFloat nCjss_title = new KFloat(ArrayUtils.getValue(nCjss_s, index, 0));
					KFloat nCjje_title = new KFloat(ArrayUtils.getValue(nCjje_s, index, 0));
					KFloat nZd_title = new KFloat(ArrayUtils.getValue(nZd_s, index, 0));
					KFloat kfZf_title = new KFloat(ArrayUtils.getValue(nZdf_s, index, 0));
					KFloat YClose_title = new KFloat(ArrayUtils.getValue(YClose_s,index,0));

					/********** 画浮动框 *******************************/
						drawAvFloaterRect(canvas,avRect, new Object[] { 
								nTime_title,nOpen_title,nZgcj_title,nZdcj_title, 
								nClose_title, nCjss_title, nCjje_title, nZd_title},kfZf_title,YClose_title);
					}
				}
			}
		}

	private void drawTechTimeInterval(Canvas canvas) {
		// Prints the times of the first and last visible bars under techRect, the last one
		// right-aligned by measuring it first. Example: startIndex 136 and maxCount 54 show bars
		// 136 and 189, clamped to the last bar.
		if (nTime_s == null) {return;}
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
		
		String startTime, endTime;
		if (m_kxType == 0x201 || m_kxType == 0x301 || m_kxType == 0x401 
				|| m_kxType ==0x403|| m_kxType == 0x406||m_kxType ==0x40C) {
			startTime = DrawUtils.fromatNTime8(startTimeTitle);
			endTime = DrawUtils.fromatNTime8(endTimeTitle);
		}else{
			startTime = DrawUtils.fromatNTimeMMddHHmm(startTimeTitle);
			endTime = DrawUtils.fromatNTimeMMddHHmm(endTimeTitle);
		}
		Paint p = Paints.getPaint(Res.getDimen("fskx_2_1_time_fontsize"));
		p.setAntiAlias(true);
		DrawItem mMoveTimeDrawItem = new DrawItem();
		mMoveTimeDrawItem.color = COLOR_TIME_TITLE;
		
		mMoveTimeDrawItem.value = startTime;
		mMoveTimeDrawItem.initText(techRect.left, techRect.bottom + 1 , p);
		mMoveTimeDrawItem.draw(canvas);
		
		mMoveTimeDrawItem.value = endTime;
		mMoveTimeDrawItem.initText(techRect.right - mMoveTimeDrawItem.rect.width(), techRect.bottom + 1 , p);
		mMoveTimeDrawItem.draw(canvas);
	}
	
	@Override
	protected void drawRect_2_2(Canvas canvas, Rect rect) {
	}
	
	@Override
	protected void drawFrameLine(Canvas e_canvas, Rect rect_1_1, Rect rect_1_2, Rect rect_2_1) {
	}

	
	@Override
	public boolean onDown(MotionEvent e) {
		// Captures the press and the current offset. A press on a history icon starts a continuous
		// scroll, older for 0 and newer for 1, that runs until ACTION_UP. A press in the indicator
		// panel shows the crosshair.
		float x = e.getX();
		float y = e.getY();
		mRadius = 0f;
		firstX = x;
		firstY = y;
		offsetAliasIndex = startOffetIndex;
		isClickTechRect = false;
		if (historyBg1.getBounds().contains((int) x, (int) y)) {// 是否点击到了历史图标上
			m_needPaintCursor = false;
			dealHistory(0);
		}
		if (historyBg2.getBounds().contains((int) x, (int) y)) {// 是否点击到了历史图标上
			m_needPaintCursor = false;
			dealHistory(1);
		}
		if (techRect.contains((int) x, (int) y)) {
			isClickTechRect = true;
			m_needPaintCursor = true;
		}else if(boxRect.contains((int)x, (int)y)) {
			m_needPaintCursor = false;
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fast vertical fling, faster than 500 and faster than the horizontal speed, changes the
		// bar width through dealKey: down narrows the bars, up widens them. A horizontal speed
		// above 1000 asks the listener to switch views, LEFT for a leftward fling.
		if ((Math.abs(velocityY) > Math.abs(velocityX))&&(Math.abs(velocityY) > 500) ) {
			if (velocityY > 0.0f) {
				dealKey(KeyEvent.KEYCODE_DPAD_DOWN);
			} else {
				dealKey(KeyEvent.KEYCODE_DPAD_UP);
			}
			return true;
		}else if(Math.abs(velocityX) > 1000){
			if(onViewChangeListener != null){
				if(velocityX < 0){
					onViewChangeListener.onViewChange(Const.ViewType.KXIAN, Const.FangXiangType.LEFT);
				}else{
					onViewChangeListener.onViewChange(Const.ViewType.KXIAN, Const.FangXiangType.RIGHT);
				}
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
		// Moves the crosshair to the bar under the finger while it is shown. Example: left 60,
		// width 602, 54 bars, startIndex 136 and x 361 give 300 × 54 / 602 = 26.9 + 136, which
		// becomes bar 162.
		float x = e2.getX();
		final int itemWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 1);

		if(distanceX < 1 && distanceX > -1 ){// 水平移动不足1像素时不处理
			return true;
		}
		int maxcount = (avRect.width() - 2) / itemWidth;// 一屏幕可以显示的k线的个数 avRect.width() 中间矩形的宽   itemWidth k线加间隔的宽   像素点/k线宽 = k线条数
		float index = (x - avRect.left - 1) * maxcount / avRect.width() + startIndex;// 计算当前的下标，减1是矩形框的左边竖线占去1像素点，x - avRect.left - 1为现在的左边像素与矩形左边的距离 
		
		if (index >= dataLength) {
			index = dataLength - 1;
		}
		if (index < 0) {
			index = 0;
		}
		if (m_needPaintCursor) {// 是否显示十字光标
			m_nCursorIndex = (int) index;
			prepareBoxData();// 生成数据显示框的内容			
		}
		invalidate();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap in the indicator panel cycles m_zbType through 1 to 7, wrapping past 0, and
		// notifies onZhiBiaoChangeListener, which must already be set. Elsewhere the tap places or
		// toggles the crosshair and may open the news dialog.
		float size = e.getSize();
		int rawSize = (int) size;
		// The event size is split into its upper bits and its low 12 bits. They scale the screen
		// width and height over 4095 to estimate a touch radius in px.
		int trueSize = rawSize >> 12;
		int pressure = rawSize & 0xFFF;
		DisplayMetrics dm = CA.getActivity().getApplication().getResources().getDisplayMetrics();

		final float x = e.getX();
		final float y = e.getY();
		if (techRect.contains((int) x, (int) y)) {
			m_zbType = (short) ((m_zbType + 1) % 8);
			if (m_zbType == 0) {
				m_zbType = 1;
			}
			initKLine();
			invalidate();
			onZhiBiaoChangeListener.onZhiBiaoChange(m_zbType);
		} else {
			isLeftBox = x > avRect.width() / 2;
			rx = x;
			ry = y;
			// 等效半径，单位px
			float deviceR = (float) Math.sqrt((dm.widthPixels * trueSize / 4095f) * (dm.widthPixels * trueSize / 4095f)
					+ (dm.heightPixels * pressure / 4095f) * (dm.heightPixels * pressure / 4095f)) / 2;

			int zoom = (int) (deviceR - mRadius);
			// Once a previous radius is known, a large size together with a radius change above 3
			// px is taken as a zoom and ends the tap.
			if (0 < mRadius && size > 1 && Math.abs(zoom) > 3) {
				zoom(deviceR < mRadius);
				mRadius = deviceR;
				invalidate();
				return true;
			}
			mRadius = deviceR;
			int barWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 1); // 每个数据分配的宽度

			int maxcount = (avRect.width() - 2) / barWidth;

			float index = startIndex + (x - avRect.left - 1) * maxcount / avRect.width();
			if (index >= dataLength) {
				index = (float) (dataLength - 1);
			}
			if (index < 0) {
				index = 0;
			}
			if (historyBg1.getBounds().contains((int) x, (int) y) || historyBg2.getBounds().contains((int) x, (int) y)) {
				m_needPaintCursor = false;
			} else {
				m_needPaintCursor = true;
			}
			m_nCursorIndex = (int) index;
			// A tap within two bars of the cursor drawn last frame hides the cursor. Example: with
			// the cursor at 100, a tap at 101 hides it and a tap at 110 moves it.
			if (m_nCursorIndex >= preCursorIndex - 2 && m_nCursorIndex <= preCursorIndex + 2) {
				m_nCursorIndex = 0;
				isScrollFocusLine = false;
				m_needPaintCursor = false;
			} else {
				isScrollFocusLine = true;
			}
			firstCursorIndex = (int) index;
			// A tap on the marker icon looks for the news time equal to the cursor bar's time,
			// stores it in the bundle and opens the dialog. The time text must parse as an
			// integer.
			if (xxdl_flags != null && info_landmine != null && info_landmine.getBounds().contains((int) x, (int) y)) {
				if (xxdl_times != null && xxdl_times.length > 0) {
					for (int i = 0; i < xxdl_times.length; i++) {
						String time = xxdl_times[i];
						switch (m_kxType) {
						case 513:
							if (time.length() > 8) {
								time = time.substring(0, 8);
							}
							break;
						}
						if (bundle != null && (Integer.parseInt(time) == nTime_title)) {
							bundle.putString("xxdl_select_time", time);
							break;
						} else {
							if (bundle != null && bundle.containsKey("xxdl_select_time")) {
								bundle.remove("xxdl_select_time");
							}
						}
					}
					if (bundle != null && bundle.containsKey("xxdl_select_time") && !StringUtils.isEmpty(bundle.getString("xxdl_select_time"))) {
						bundle.putInt("xxdl_tag", 2);
						showXXDLDialog();
					}
				}
			}
			if (m_needPaintCursor) {
				prepareBoxData();
			}
			if (!boxRect.contains((int) x, (int) y) && m_needPaintCursor) {
				m_nCursorIndex = (int) index;
			}
			invalidate();
		}
		return true;
	}
	
	private void dealKey(int keyCode) {
		// 19 and 20 are the DPAD up and down key codes. Up widens the bars by 4 px, undoing the
		// step past width/15; down narrows them to at least 3. Example: a width of 900 caps them
		// at 60, so 58 stays 58.
		if (keyCode == 19) {
			m_nCursorIndex = 0;
			klineBarWidth += 4;
			if (klineBarWidth > width / 15) {
				klineBarWidth -= 4;
			}
		} else if (keyCode == 20) {
			m_nCursorIndex = 0;
			klineBarWidth -= 4;
			if (klineBarWidth <= 3) {
				klineBarWidth = 3;
			}
		}

		invalidate();
	}
	/**
	 * K线左右滑动（0:左, 1:右）
	 */
	private void dealHistory(int touchFlag) {
		// Cancels first so that only one runnable is ever pending, then starts the chosen one
		// after 10 ms.
		cancelDealHistory();
		if (touchFlag == 0) {
			handler.postDelayed(leftHistoryRunnable, 10L);
		} else if (touchFlag == 1) {
			handler.postDelayed(rightHistoryRunnable, 10L);
		}
	}

	private void cancelDealHistory() {
		handler.removeCallbacks(leftHistoryRunnable);
		handler.removeCallbacks(rightHistoryRunnable);
	}

	/**
	 * k线视图变化监听
	 * 
	 * @param onViewChangeListener
	 */
	public void setOnViewChangeListener(BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	/**
	 * 数据推送更新监听
	 * 
	 * @param onDataReceiveListener
	 */
	public void setDataReceiveListener(BaseFrameContentHQRightHandle.OnDataReceiveListener onDataReceiveListener) {
		this.onDataReceiveListener = onDataReceiveListener;
	}

	public void setZhiBiaoChangeListener(HQRightContentKXianHandle.OnZhiBiaoChangeListener onZhiBiaoChangeListener) {
		this.onZhiBiaoChangeListener = onZhiBiaoChangeListener;
	}

	public void setZhouQiType(short kxType) {
		// Only stores the cycle; it takes effect on the next request, such as action(0) or
		// onRefresh.
		this.m_kxType = kxType;
	}

	public void setZhiBiaoType(int zbType) {
		// Recomputes and redraws at once for the new indicator.
		this.m_zbType = (short) zbType;
		initKLine();
		invalidate();
	}

	/**
	 * 获取当前K线周期类型
	 * 
	 */
	public short getZhouQiType() {
		return this.m_kxType;
	}

	/**
	 * 获取当前指标类型
	 * 
	 */
	public short getZhiBiaoType() {
		return this.m_zbType;
	}

	@Override
	public void stopTimers() {
		// Hides the crosshair and restores the default bar width along with stopping the timers.
		super.stopTimers();
		m_nCursorIndex = 0;
		preCursorIndex = 0;
		m_needPaintCursor = false;
		klineBarWidth = 9;
	}

	public void reBind() {
		try {
			// Repeats the onBind setup from the stored bundle: identity, cycle, the fallback code,
			// the request and the timer replacement. Any exception is printed.
			stockCode = bundle.getString("STOCK_CODE");
			stockName = bundle.getString("STOCK_NAME");
			if (stockName != null && stockName.indexOf(".") != -1) {
				stockName = stockName.split("\\.")[1];
			}
			wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			MAIN_FLAG = bundle.getInt("MAIN_FLAG");
			TimerInterval.marketId = wMarketID;

			if (bundle.getInt("KLINE_CYCLE_TYPE") != 0) {
				m_kxType = (short) bundle.getInt("KLINE_CYCLE_TYPE");
			}
			
			if (stockCode == null) {
				if(!StringUtils.isEmpty(stockUtils.getMyCodes())){
					if (stockUtils.getMyCodes().indexOf(",") != -1) {//如果多个，取第一个
						stockCode = stockUtils.getMyCodes().split(",")[0];
					} else {
						stockCode = stockUtils.getMyCodes();
					}
				}else{
					stockCode = "999999";//没有自选股，取默认代码
				}
				wMarketID = (short) bundle.getInt("STOCK_MARKET");
				bundle.putInt("STOCK_MARKET", 3);
			}
			
			/**
			 * 请求数据
			 */
			request(stockCode, false, null);//获取K线数据

			NetTimerMgr.getInstance().removeTimer(timer);
			timer=NetTimer.createTimer(this,"TIMER_FLAG_KLINE",TimerInterval.HQ_TIME_INTERVAL,false);
			timer.setListener(new TimerListener());
			NetTimerMgr.getInstance().addTimer(timer);	
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean kxTypeIsMinute(int kxType) {
		boolean result = false;
		// Cycle codes that request treats as minute bars, choosing the server date plus the last
		// cached time.
		if (kxType == 256 || kxType == 257 || kxType == 259 || kxType == 262 || kxType == 268) {
			result = true;
		}
		return result;

	}

	/** 网络接收器 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// Full chart reply: it updates identity and the bundle, up to two index summaries, the
			// tick rows (time, type, price, volume) and the buy and sell arrays, with sells
			// reversed, then stores the bar arrays and recomputes.
			if (msg instanceof HQKXZHMsg) {
				HQKXZHMsg hqkxMsg = (HQKXZHMsg) msg;
				try {
					info_landmine = null;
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
					TradeAccounts.hideHomeRightMenu(bundle,wType);
					LishiliulanStockCodesUtil.getInstance().addCodeLishiliulan(stockCode, bundle);
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
					bSuspended = hqkxMsg.resp_bSuspended;

					short wZSDataCount = (short) hqkxMsg.resp_wZSDataCount;
					if (wZSDataCount > 2)
						wZSDataCount = 2;
					for (int i = 0; i < wZSDataCount; i++) {// 指数的涨幅，名称等
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}
					// 初始化 明细的大小
					mxData = new int[4][(int) hqkxMsg.resp_wFBDataCount];
					for (short i = 0; i < hqkxMsg.resp_wFBDataCount; i++) {
						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i];// 分笔时间
						mxData[1][i] = hqkxMsg.resp_bFBCjlb_s[i];// 成交类别
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i];// 最近成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i];// 成交手数
					}
					// 主力追踪
					if (hqkxMsg.resp_wMMFADataCount > 0) {

						kfBjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfBsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];

						for (short i = 0; i < hqkxMsg.resp_wMMFADataCount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);

							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
						}
					}
					boolean isFirstReq=false;
					int kxDataWCount = hqkxMsg.resp_wKXDataCount;
					// With caching on and nothing cached, the reply is used as is and is written
					// to the cache after this draw. Otherwise a matching reply is added to the
					// cache and the merged rows, up to 144, are read back.
					if(fskx_is_huancun == 1){
						HuanCunDao huanCunDao = HuanCunDao.getInstance();
						JSONObject obj = huanCunDao.queryKXData(stockCode, m_kxType,144);
						int resp_wKXDataCount = obj.optInt("resp_wKXDataCount");
						if(resp_wKXDataCount == 0){
							isFirstReq = true;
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
						}else{
							if(TextUtils.equals(hqkxMsg.req_pszCode, stockCode)&&hqkxMsg.req_wKXType == m_kxType){
								huanCunDao.addKXData(stockCode, m_kxType, msg);
							}
							JSONObject queryKXData = huanCunDao.queryKXData(stockCode, m_kxType, 144);
							kxDataWCount = queryKXData.optInt("resp_wKXDataCount");
							nTime_s = (int[]) queryKXData.opt("resp_dwTime_s");
							YClose_s = (int[]) queryKXData.opt("resp_nYClose_s");
							nOpen_s = (int[]) queryKXData.opt("resp_nOpen_s");
							nZgcj_s = (int[]) queryKXData.opt("resp_nZgcj_s");
							nZdcj_s = (int[]) queryKXData.opt("resp_nZdcj_s");
							nClose_s = (int[]) queryKXData.opt("resp_nClose_s");
							nZdf_s = (int[]) queryKXData.opt("resp_nZdf_s");
							nCjje_s = (int[]) queryKXData.opt("resp_nCjje_s");
							nCjss_s = (int[]) queryKXData.opt("resp_nCjss_s");
							nZd_s = (int[]) queryKXData.opt("resp_nZd_s");
							nMA1_s = (int[]) queryKXData.opt("resp_nMA1_s");
							nMA2_s = (int[]) queryKXData.opt("resp_nMA2_s");
							nMA3_s = (int[]) queryKXData.opt("resp_nMA3_s");
							nKTech1_s = (int[]) queryKXData.opt("resp_nTech1_s");
							nKTech2_s = (int[]) queryKXData.opt("resp_nTech2_s");
							nKTech3_s = (int[]) queryKXData.opt("resp_nTech3_s");
							// Empty arrays from the cache become null, so isHaveKLineData turns
							// false when the cache has no rows.
							nTime_s = nTime_s.length>0?nTime_s:null;
							YClose_s = YClose_s.length>0?YClose_s:null;
							nOpen_s = nOpen_s.length>0?nOpen_s:null;
							nZgcj_s = nZgcj_s.length>0?nZgcj_s:null;
							nZdcj_s = nZdcj_s.length>0?nZdcj_s:null;
							nClose_s = nClose_s.length>0?nClose_s:null;
							nZdf_s = nZdf_s.length>0?nZdf_s:null;
							nCjje_s = nCjje_s.length>0?nCjje_s:null;
							nCjss_s = nCjss_s.length>0?nCjss_s:null;
							nZd_s = nZd_s.length>0?nZd_s:null;
							nMA1_s = nMA1_s.length>0?nMA1_s:null;
							nMA2_s = nMA2_s.length>0?nMA2_s:null;
							nMA3_s = nMA3_s.length>0?nMA3_s:null;
							nKTech1_s = nKTech1_s.length>0?nKTech1_s:null;
							nKTech2_s = nKTech2_s.length>0?nKTech2_s:null;
							nKTech3_s = nKTech3_s.length>0?nKTech3_s:null;
						}
					}else{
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
					}
					nSY = new KFloat(hqkxMsg.resp_nSY);
					nSYKC = new KFloat(hqkxMsg.resp_nSYKC);
					nJZC = new KFloat(hqkxMsg.resp_nJZC);
					nJZCSYL = new KFloat(hqkxMsg.resp_nJZCSYL);
					nZBGJJ = new KFloat(hqkxMsg.resp_nZBGJJ);
					nWFPLY = new KFloat(hqkxMsg.resp_nWFPLY);
					nXJLL = new KFloat(hqkxMsg.resp_nXJLL);
					nJLY = new KFloat(hqkxMsg.resp_nJLY);
					nGDQY = new KFloat(hqkxMsg.resp_nGDQY);
					
					// Keeps the cursor inside the new bar count, because the title strings index
					// the arrays with it.
					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {
						final int I = kxDataWCount - 1;
						if (m_nCursorIndex >= kxDataWCount) {
							m_nCursorIndex = I;
						}
					}
					
					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = hqkxMsg.resp_wFBDataCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();
					if(isFirstReq){
						final ANetMsg firstMsg = msg;
						handler.post(new Runnable() {
							@Override
							public void run() {
								if(TextUtils.equals(((HQKXZHMsg)firstMsg).req_pszCode, stockCode)&&((HQKXZHMsg)firstMsg).req_wKXType == m_kxType){
									HuanCunDao huanCunDao = HuanCunDao.getInstance();
									huanCunDao.addKXData(stockCode, m_kxType, firstMsg);
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg instanceof HQKXMsg) {
				HQKXMsg hqkxMsg = (HQKXMsg)msg;
				try {
					// Marked as an index when bit 0x10 or 0x40 of resp_wType is set.
					isZS = (hqkxMsg.resp_wType & 0x10) == 0x10;// 是否是指数
					isZS |= (hqkxMsg.resp_wType & 0x40) == 0x40;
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
					nKTech1_s = hqkxMsg.resp_nTech1;
					nKTech2_s = hqkxMsg.resp_nTech2;
					nKTech3_s = hqkxMsg.resp_nTech3;
					
					int kxDataWCount = hqkxMsg.resp_wCount;
					isHaveKLineData = nTime_s != null;
					initKLine();
					invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if(msg instanceof HQFBMsg){
				HQFBMsg hqfbMsg = (HQFBMsg)msg;
				kfZrsp = new KFloat(hqfbMsg.resp_nZrsp);
				stockName = hqfbMsg.resp_pszName;
				// 初始化 明细的大小
				mxData = new int[4][(int) hqfbMsg.resp_wCount];
				// Tick rows are stored newest first by reading the reply back to front: row 0
				// holds the reply's last tick.
				for (short i = 0; i < hqfbMsg.resp_wCount; i++) {
					mxData[0][i] = hqfbMsg.resp_nTime_s[hqfbMsg.resp_wCount - i - 1];// 分笔时间
					mxData[1][i] = hqfbMsg.resp_bCjlb_s[hqfbMsg.resp_wCount - i - 1];// 成交类别
					mxData[2][i] = hqfbMsg.resp_nZjcj_s[hqfbMsg.resp_wCount - i - 1];// 最近成交价
					mxData[3][i] = hqfbMsg.resp_nCjss_s[hqfbMsg.resp_wCount - i - 1];// 成交手数
				}
				PageDataMgr.kfZrsp = kfZrsp;
				PageDataMgr.mxCount = hqfbMsg.resp_wCount;
				PageDataMgr.mingxidata = mxData;
				PageDataMgr.stockName = stockName;
				invalidate();
			}else if (msg instanceof XXHQLBMsg) {
				// Only the news times are stored here; their markers appear on the next
				// initKXData.
				xxhqlbMsg=(XXHQLBMsg)msg;
				xxdl_times = XXUtils.getTimestamp2(xxhqlbMsg);
			}
			
			// Futures reply, handled the same way without the cache. It keeps at most one index
			// summary and adds a fifth tick row for the position.
			if(msg instanceof HQQHKXZHMsg){
				HQQHKXZHMsg hqkxMsg = (HQQHKXZHMsg) msg;
				try {
					info_landmine = null;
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
					TradeAccounts.hideHomeRightMenu(bundle,wType);
					kfZrsp = new KFloat(hqkxMsg.resp_nZrsp);
					bSuspended = hqkxMsg.resp_bSuspended;
					
					short wZSDataCount = (short) hqkxMsg.resp_wZSDataCount;
					if (wZSDataCount > 1)
						wZSDataCount = 1;
					for (int i = 0; i < wZSDataCount; i++) {// 指数的涨幅，名称等
						ShenShangZSUtils.getInstance().nZdf_s[i] = hqkxMsg.resp_nZSZdf_s[i];
						ShenShangZSUtils.getInstance().nZjcj_s[i] = hqkxMsg.resp_nZSXj_s[i];
						ShenShangZSUtils.getInstance().name_s[i] = hqkxMsg.resp_wsZSPszName_s[i];
					}
					// 初始化 明细的大小
					mxData = new int[5][(int) hqkxMsg.resp_wFBDataCount];
					for (short i = 0; i < hqkxMsg.resp_wFBDataCount; i++) {
						mxData[0][i] = hqkxMsg.resp_dwFBTime_s[i];// 分笔时间
						mxData[1][i] = hqkxMsg.resp_bCjxz_s[i];// 成交性质
						mxData[2][i] = hqkxMsg.resp_nFBZjcj_s[i];// 最近成交价
						mxData[3][i] = hqkxMsg.resp_nFBCjss_s[i];// 成交手数
						mxData[4][i] = hqkxMsg.resp_nCc_s[i];// 成交持仓
					}
					// 主力追踪
					if (hqkxMsg.resp_wMMFADataCount > 0) {

						kfBjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfBsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSjg_s = new KFloat[hqkxMsg.resp_wMMFADataCount];
						kfSsl_s = new KFloat[hqkxMsg.resp_wMMFADataCount];

						for (short i = 0; i < hqkxMsg.resp_wMMFADataCount; i++) {
							kfBjg_s[i] = new KFloat(hqkxMsg.resp_nBjg_s[i]);
							kfBsl_s[i] = new KFloat(hqkxMsg.resp_nBsl_s[i]);

							kfSjg_s[i] = new KFloat(hqkxMsg.resp_nSjg_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
							kfSsl_s[i] = new KFloat(hqkxMsg.resp_nSsl_s[hqkxMsg.resp_wMMFADataCount - 1 - i]);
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
					nKTech1_s = hqkxMsg.resp_nTech1_s;
					nKTech2_s = hqkxMsg.resp_nTech2_s;
					nKTech3_s = hqkxMsg.resp_nTech3_s;
					int kxDataWCount = hqkxMsg.resp_wKXDataCount;
					isHaveKLineData = nTime_s != null;
					if (isHaveKLineData) {
						final int I = kxDataWCount - 1;
						if (m_nCursorIndex >= kxDataWCount) {
							m_nCursorIndex = I;
						}
					}
					PageDataMgr.kfZrsp = kfZrsp;
					PageDataMgr.mxCount = hqkxMsg.resp_wFBDataCount;
					PageDataMgr.mingxidata = mxData;
					PageDataMgr.stockName = stockName;
					initKLine();
					invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Every reply is forwarded, including the message types that no branch above handles.
			if (onDataReceiveListener != null) {
				onDataReceiveListener.onDataReceive(msg, Const.ViewType.KXIAN);
			}
		}
	}
}

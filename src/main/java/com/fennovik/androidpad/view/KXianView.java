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

/**
 * K线视图
 */
public class KXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {

    /**
     * These values index m_zbNames in the same order, so VOLUME is 0 and CR is 7. Keep both lists
     * aligned.
     */
    public static final int STT_CR = 7;
	public static final int STT_DMA = 3;
	public static final int STT_KDJ = 1;
	public static final int STT_MACD = 2;
	public static final int STT_OBV = 6;
	public static final int STT_VOLUME = 0;
	public static final int STT_VR = 5;
	public static final int STT_WR = 4;
	public static DashPathEffect mDashPath = new DashPathEffect(new float[]{2.0f, 1.0f}, 0.0f);

	private int[] MACDLines;
	private int MAIN_FLAG;
	private int[] YClose_s;
	private long action_down_time;
	private float afterLenght;
	private Rect amRect;
	private Rect avRect;
	private byte bSuspended;
	private float beforeLenght;
	private int beyondLength;
	private DrawItem[] boxData;
	private int boxHeight;
	private int boxWidth;
	private long clickTime;
	private float cursorY;
	private int dataLength;
	private DrawItem[] diAMRectLeft;
	private DrawItem[] diAVRectLeft;
	private DrawItem[] diTechRectLeft;
	private int firstCursorIndex;
	private float firstX;
	private float firstY;
	private boolean hasFocus;
	private boolean isClickTechRect;
	private boolean isFloaterAtLeft;
	private boolean isFlying;
	private boolean isLeftBox;
	private boolean isMoving;
	private Path[] lbRectTechPaths;
	private DrawFilter mDF;
	private float mRadius;
	private int m_nCursorIndex;
	private boolean m_needPaintCursor;
	private Path[] maPaths;
	private int maxCount;
	private String movePriceKXLeft;
	private int movePriceWidth;
	private int[][] mxData;
	private int[] nCjje_s;
	private int[] nCjss_s;
	private int[] nClose_s;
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
	private int[] nMA1_s;
	private int[] nMA2_s;
	private int[] nMA3_s;
	private int[] nOpen_s;
	private int[] nTime_s;
	private int nTime_title;
	private int[] nZd_s;
	private int[] nZdcj_s;
	private int[] nZdf_s;
	private int[] nZgcj_s;
	private int offsetAliasIndex;
	private BaseFrameContentHQRightHandle.OnDataReceiveListener onDataReceiveListener;
	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;
	private HQRightContentKXianHandle.OnZhiBiaoChangeListener onZhiBiaoChangeListener;
	private CornerPathEffect pathEffect;
	private Rect[] rectB5;
	private Rect[] rectS5;
	private String resourceKey_lsxxdl;
	private float rx;
	private float ry;
	private int screenCount;
	private int startIndex;
	private int startOffetIndex;
	private Path[] techPaths;
	private Rect techRect;
	private XXHQLBMsg xxhqlbMsg;
	private String stockCode = "";
	private String stockName = "";
	private short wMarketID = 0;
	private short wType = 0;
	private boolean isOnBind = false;
	private boolean isZS = false;
	private boolean isHaveKLineData = false;
	private KFloat mMaxPrice = new KFloat();
	private KFloat mMinPrice = new KFloat();
	private KFloat mMaxVol = new KFloat();
	private KFloat kfZrsp = new KFloat();
	private final int COLOR_FRAME_LINE = ViewConfig.COLOR_FRAME_LINE;
	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_PURPLE = -65281;
	private final int COLOR_LINE_CURSOR = Colors.COLOR_CURSOR_COLOR;
	private final float BORDER_OUT = 1.4f;
	private final float BORDER_INNER = 0.8f;
	private int itemHeight = 22;
	private int fontSize = 12;
	private final int RECT_KX_PADDING_RIGHT = 5;
	private Rect mxRect = null;
	private short m_kxType = 513;
	/**
	 * One color for each of the three MA lines, in the order MA5, MA10, MA30.
	 */
	private final int[] maColors = new int[]{-1, -245, -65281};
	private String mMA5 = "---";
	private String mMA10 = "---";
	private String mMA30 = "---";
	private String AMTitle = "";
	private String TechTitle = "";
	private String techTitleBegin = "";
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
	private int klineBarWidth = 9;
	private final int[] lineGap = new int[]{2, 2, 1, 1, 0, 0};
	private final int[] lineType = new int[]{0, 0, 0, 1, 2, 3};
	private DrawItem[] drawFlags = new DrawItem[]{new DrawItem(), new DrawItem()};
	private int preCursorIndex = m_nCursorIndex;
	String[] fsLeft = null;
	int[] leftAvgPriceTop = null;
	private boolean isMovePrice = false;
	private int m_chartType = 1;
	private KFloat startKFloat = new KFloat();
	private KFloat endKFloat = new KFloat();
	private KFloat m_maxTech = new KFloat();
	private KFloat m_minTech = new KFloat();
	private KFloat m_maxVolTech = new KFloat();
	private KFloat m_minVolTech = new KFloat();
	private int techLineStyle = 3;
	private short m_zbType = 2;
	private short m_zbType_CJL = 0;
	private final int[] techColors = new int[]{-1, -256, -3669761, -16711936, -5592406};
	private DrawItem[] xxdl_flags = null;
	private KFloat[] kfBjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfBsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private boolean isScrollFocusLine = false;
	Handler handler = new Handler();
	private KFloat m_maxTech_macd = new KFloat();
	private KFloat m_minTech_macd = new KFloat();
	private KFloat fEMA12 = new KFloat();
	private KFloat fEMA26 = new KFloat();
	private KFloat fDIF = new KFloat();
	private KFloat fDEA = new KFloat();
	private KFloat fEMA12_temp = new KFloat();
	private KFloat fEMA26_temp = new KFloat();
	private KFloat fDIF_temp = new KFloat();
	private KFloat fDEA_temp = new KFloat();
	private int[] element = new int[4];
	private KFloat fK = new KFloat();
	private KFloat fD = new KFloat();
	private KFloat fJ = new KFloat();
	private KFloat dH = new KFloat();
	private KFloat dL = new KFloat();
	private KFloat dR = new KFloat();
	private KFloat min = new KFloat();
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
	int left_interval = 0;

	// 向左翻动时偏移3根K线并处理历史数据
	private Runnable leftHistoryRunnable = new Runnable() {
		@Override
		public void run() {
			m_needPaintCursor = false;
			startOffetIndex = offsetAliasIndex + 3;
			// Shifting left moves the window 3 bars into older data, clamped so the window's last
			// bar stays inside nTime_s. With 200 bars, maxCount 60 and offset 139, the new offset
			// is 142, which is clamped to 140.
			if (startOffetIndex + maxCount > nTime_s.length) {
				startOffetIndex = nTime_s.length - maxCount;
			}
			// Rebuild and redraw only when the clamp actually moved the window. The offset is
			// still stored and dealHistory(0) is called either way.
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
		@Override
		public void run() {
			m_needPaintCursor = false;
			// Shifting right moves the window 3 bars back toward the newest data, then calls
			// dealHistory(1).
			startOffetIndex = offsetAliasIndex - 3;
			if (startOffetIndex != offsetAliasIndex) {
				initKLine();
				invalidate();
			}
			offsetAliasIndex = startOffetIndex;
			dealHistory(1);
		}
	};

	private Paint paint;
	private Rect boxRect;
	private final DrawFilter mFastDF;
	private GestureDetector mGestureDetector;
	Drawable historyBg1;
	Drawable historyBg2;

	@Override
	protected void onDraw(Canvas canvas) {
		// Record the cursor position as it was when this frame was drawn.
		preCursorIndex = m_nCursorIndex;
		// The filter must be set before super.onDraw, so the whole frame draws with it.
		canvas.setDrawFilter(mDF);
		super.onDraw(canvas);
	}

	public KXianView() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The flag set in the constructor is cleared right away, so lines draw without
		// antialiasing.
		paint.setAntiAlias(false);
		paint.setStrokeWidth(0.5f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(18f);
		paint.setTextAlign(Paint.Align.CENTER);

		boxRect = new Rect();

		// This filter clears bitmap filtering and dithering and sets no flags.
		mFastDF = new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG, 0);

		/* 实例化手势动作监听类 */
		mGestureDetector = new GestureDetector(this);
		
		historyBg1 = Res.getDrawable("history_left");
		historyBg2 = Res.getDrawable("history_right");
	}

	@Override
	public void onBind(IContext activity, Bundle args, ViewInfo viewInfo) {
		super.onBind(context, args, viewInfo);
		isOnBind = true;
		stockCode = args.getString("STOCK_CODE");
		stockName = args.getString("STOCK_NAME");
		// Keeps only the text after the first dot, so "SH.XYZ" becomes "XYZ".
		if(stockName != null && stockName.indexOf(".") != -1){
			stockName = stockName.split("\\.")[1];
		}
		wMarketID = CommonUtil.toShort(args.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(args.get("STOCK_TYPE"));
		MAIN_FLAG = args.getInt("MAIN_FLAG");
		TimerInterval.marketId = wMarketID;
		// Bundle.getInt returns 0 for a missing key, so the default cycle 513 stays unless one is
		// passed.
		if(args.getInt("KLINE_CYCLE_TYPE") != 0){
			m_kxType = (short)args.getInt("KLINE_CYCLE_TYPE");
		}
		// Without a code, fall back to the first of the saved comma-separated codes, or "999999"
		// when none are saved.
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
			
			// This market ID is read before STOCK_MARKET is overwritten with 3 in args.
			wMarketID = (short)args.getInt("STOCK_MARKET");
			args.putInt("STOCK_MARKET", 3);
		}

		request(stockCode, false, null);
		// The timer created at field init, or by an earlier bind, is removed first, so only one
		// K-line timer stays registered.
		NetTimerMgr.getInstance().removeTimer(timer);
		timer = NetTimer.createTimer(this, "TIMER_FLAG_KLINE", TimerInterval.HQ_TIME_INTERVAL, false);
		timer.setListener(new TimerListener());	
		NetTimerMgr.getInstance().addTimer(timer);
		left_interval = 0;
	}

	public void action(int action) {
		if (action == 1) {
			// Action 1 only rebuilds the chart, and only once data has arrived. Any other action
			// also sends a new request.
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
			// Until avRect exists the bar count cannot be derived, so no request is sent.
			if(avRect == null){
				return;
			}
			int count = 0;
			
			if(autorefresh){ //自动刷新
				count = 1;
			}else{
				// A full request asks for one bar per pixel of the chart width, less 2. A
				// 302-pixel chart asks for 300 bars.
				count = avRect.width() - 2;
			}
			
			EMsgQueueType qt;  
			// Requests without a timer come from the user and use the foreground queue. Timer
			// ticks use the background queue.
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
				// With cached bars, only 144 bars are asked for, starting after the last cached
				// one. An empty cached time array throws, and the catch below drops the whole
				// request.
				if(isHasKXData){
					count = 144;
					JSONObject jo=HuanCunDao.getInstance().queryKXData(stockCode, m_kxType, 144);
					int[] dwTime_s = (int[]) jo.opt("resp_dwTime_s");
					// Minute K-lines key the cache by today's server date plus the last cached
					// time. Day or longer cycles use the last cached date, with time 0.
					if(kxTypeIsMinute(m_kxType)){//分钟K线缓存机制
						date=TimerInterval.server_date;
						time=dwTime_s[dwTime_s.length-1];
					}else{
						date=dwTime_s[dwTime_s.length-1];
						time=0;
					}
				}
				
				// Market type 2 goes through hq_qhkxzh, which takes no cache date or time, so the
				// cached count of 144 is sent without a start point.
				if(ProtocolUtils.getMarketType(wMarketID)==2){//QHKXZH
					HQServices.hq_qhkxzh(code, 0, m_kxType, (short) count, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}else{
					// Market type 1 swaps in its own command version before sending.
					if(ProtocolUtils.getMarketType(wMarketID)==1){
						cmd = Res.getDimen("GG_KXZH_CmdVersion");
					}
					HQServices.hq_kxzh_huancun(code, date, m_kxType, (short) count, time, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}
			}else{
				if(ProtocolUtils.getMarketType(wMarketID)==2){//QHKXZH
					HQServices.hq_qhkxzh(code, 0, m_kxType, (short) count, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}else{
					if(ProtocolUtils.getMarketType(wMarketID)==1){
						cmd = Res.getDimen("GG_KXZH_CmdVersion");
					}
					HQServices.hq_kxzh(code, 0, m_kxType, (short) count, (short) 0, wMarketID, listener, qt, EMsgLevel.normal, "hq_kxzh", cmd, this, timer);
				}
			}
			//是指数才发送，并且配置文件显示K线
			if (ProtocolUtils.getMarketType(wMarketID) == 0 &&
					Res.getDimen("isShowKX_XXDL") == 1) {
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

	private class TimerListener implements INetTimerListener {
		@Override
		public void onTime() {
			// Outside trading time the timer pauses rather than stopping. The next tick inside
			// trading time restarts it and sends a background request.
			if (TimerInterval.duringTradeTime()) {
				timer.start();
				request(stockCode, false, timer);
			} else {
				timer.pause();
			}
		}	
	}

	/**
	 * This is read during field init, before the constructor body and before onBind uses it in
	 * request.
	 */
	private int fskx_is_huancun = Res.getDimen("fskx_is_huancun");

	private Rect techTitleRect;

	private Rect amTitleRect;

	private Rect avTitleRect;

	private Rect timeRect;
}

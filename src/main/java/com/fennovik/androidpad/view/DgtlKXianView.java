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

/**
 * K线(分时k线)
 */
public class DgtlKXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {

	// 指标类型
	public static final int STT_CR = 7;
	public static final int STT_DMA = 3;
	public static final int STT_KDJ = 1;
	public static final int STT_MACD = 2;
	public static final int STT_OBV = 6;
	public static final int STT_VOLUME = 0;
	public static final int STT_VR = 5;
	public static final int STT_WR = 4;

	private HQKXZHMsg hqkxMsg = null;

	private String stockCode = "";

	private String stockName = "";

	private short wMarketID = 0;

	private short wType = 0;

	private boolean isOnBind = false;

	private boolean isZS = false;

	private boolean isHaveKLineData = false;

	private int MAIN_FLAG;
	
	private KFloat mMaxPrice = new KFloat();
	private KFloat mMinPrice = new KFloat();
	private KFloat mMaxVol = new KFloat();

	private KFloat kfZrsp = new KFloat();
	private KFloat kfZd = new KFloat();
	private KFloat kfZdf = new KFloat(); 
	private KFloat kfCjss = new KFloat();
	private KFloat kfZjcj = new KFloat();
	private KFloat kfCjjj = new KFloat();
	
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
	
	
	private int nTime_title;

	private Rect[] rectB5, rectS5;
	private Rect timeRect, mxRect, techRect, amRect, techTitleRect, amTitleRect, avRect, avTitleRect, boxRect;
	private String  movePriceKXLeft;
	private int movePriceWidth;

	Drawable historyBg1;
	Drawable historyBg2;

	private DrawItem[] boxData;

	private int boxWidth, boxHeight;
	private int[][] mxData;

	private float rx, ry;
	private boolean hasFocus;
	private boolean isMoving;
	private boolean isFlying;
	private boolean isClickTechRect;
	private boolean isLeftBox;// 盘口矩形是否在左边

	private long clickTime;
	private long action_down_time;

	private float beforeLenght;
	private float afterLenght;
	private float mRadius;
	private int beyondLength;
	private int screenCount;
	private int firstCursorIndex;

	private final int COLOR_FRAME_LINE = ViewConfig.COLOR_FRAME_LINE;

	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_PURPLE = 0xffff00ff;
	private final int COLOR_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_LINE_CURSOR = Colors.COLOR_CURSOR_COLOR;

	private final float BORDER_OUT = 1.4f;
	private final float BORDER_INNER = 0.8f;

	private int itemHeight = 22;

	private int fontSize = 12;
	public static DashPathEffect mDashPath = new DashPathEffect(new float[]{2, 1}, 0);

	private final int RECT_KX_PADDING_RIGHT = 5;
	private final DrawFilter mFastDF;
	private DrawFilter mDF;
	private CornerPathEffect pathEffect;

	private Path[] maPaths;
	private Path[] techPaths;
	private Path[] lbRectTechPaths;

	private float firstX;

	private float firstY;
	private float cursorY;

	private boolean isFloaterAtLeft = false;

	/**
	 * -65281 is 0xFFFF00FF, the same value as COLOR_PURPLE.
	 */
	private final int[] maColors = new int[]{-1, -245, -65281};
	private String mMA5 = "---";
	private String mMA10 = "---";
	private String mMA30 = "---";

	private String AMTitle = "";
	private String TechTitle = "";
	private String techTitleBegin = "";

	/**
	 * Indexed by the STT_ constants in the same order, so STT_MACD 2 gives "MACD(12,26,9)". The
	 * order of both must change together.
	 */
	private final String[] m_zbNames = new String[]{"VOLUME\uff1a", "KDJ(9,3,3)", "MACD(12,26,9)", "DMA(10,50,10)",
			"WR(10,6)", "VR(26,6)", "OBV(30)", "CR(26,10,20,40,62)"};

	private final int mode3K2D = 1;
	/**
	 * These periods must match the parameters printed in m_zbNames for MACD(12,26,9) and
	 * KDJ(9,3,3).
	 */
	private final int m_nEMA12Days = 12;
	private final int m_nEMA26Days = 26;
	private final int m_nDIFDays = 9;
	private final int m_nRSVDays = 9;
	private final int m_nKDays = 3;
	private final int m_nDDays = 3;
	private final int m_nJ = 1;

    private byte bSuspended;

    private boolean m_needPaintCursor;

    private short m_kxType = 513;

    private GestureDetector mGestureDetector;

	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_KLINE", TimerInterval.HQ_TIME_INTERVAL, false);

	// 中心控制指针
	private int m_nCursorIndex;

	// 记录滑动前的指针
	private int preCursorIndex = m_nCursorIndex;

	private DrawItem[] drawFlags = new DrawItem[]{new DrawItem(), new DrawItem()};

	private int newX;
	private int klineBarWidth = 9;
	private DrawItem[] diAVRectLeft, diAMRectLeft,diTechRectLeft;

	private final int[] lineGap = new int[]{2, 2, 1, 1, 0, 0};
	private final int[] lineType = new int[]{0, 0, 0, 1, 2, 3};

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

	private int startIndex;//数据开始显示的位置
	private int offsetAliasIndex;
	private int startOffetIndex;
	private int maxCount;
	private int dataLength;

	int left_interval = 0;

	private XXHQLBMsg xxhqlbMsg;
	private String resourceKey_lsxxdl;
	private DrawItem[] xxdl_flags = null;
	private String[] xxdl_times = null;
	private Drawable info_landmine = null;

	// 买卖五档
	private KFloat[] kfBjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfBsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSjg_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};
	private KFloat[] kfSsl_s = new KFloat[]{new KFloat(), new KFloat(), new KFloat(), new KFloat(), new KFloat()};

	private MyStockCodesUtil stockUtils = MyStockCodesUtil.getInstance();
	private NetListener listener = new NetListener();
	private boolean isScrollFocusLine = false;
	Handler handler = new Handler();

	/**
	 * Read once when the view is created, so a later change to the setting does not affect this
	 * instance.
	 */
	private int fskx_is_huancun = Res.getDimen("fskx_is_huancun");//分时k线是否需要实现缓存  缓存到数据库中

	// 指标计算用的中间值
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

	private Runnable leftHistoryRunnable;
	private Runnable rightHistoryRunnable;

	private Paint paint;

	private HQDgtl4Handle.OnViewClickListener onViewClickListener;

	private HQDgtl4Handle.OnViewChangeListener onViewChangeListener;

	public DgtlKXianView() {
		// 向左翻动3根K线，不超过已有数据的范围
		leftHistoryRunnable = new Runnable() {
			@Override
			public void run() {
				m_needPaintCursor = false;
				// Moves the window 3 bars back but keeps maxCount bars inside the data. Example:
				// length 100, maxCount 60, offset 39 gives 42, which is clamped to 40.
				startOffetIndex = offsetAliasIndex + 3;
				if (startOffetIndex + maxCount > nTime_s.length) {
					startOffetIndex = nTime_s.length - maxCount;
				}
				// Rebuilds and redraws only when the clamp left a real change, so at the oldest
				// bar the view is not rebuilt.
				if (startOffetIndex != offsetAliasIndex) {
					initKLine();
					invalidate();
				}
				// The offset is stored after the check above, because the check compares against
				// the old value.
				offsetAliasIndex = startOffetIndex;
				// The argument 0 here and 1 in the right-hand runnable tell dealHistory which
				// direction was taken.
				dealHistory(0);
			}
		};
		// 向右翻动3根K线
		rightHistoryRunnable = new Runnable() {
			@Override
			public void run() {
				m_needPaintCursor = false;
				// There is no lower clamp on this side. The offset always moves by 3, so the
				// rebuild below always runs.
				startOffetIndex = offsetAliasIndex - 3;
				if (startOffetIndex != offsetAliasIndex) {
					initKLine();
					invalidate();
				}
				offsetAliasIndex = startOffetIndex;
				dealHistory(1);
			}
		};
		// Flag 1 is ANTI_ALIAS_FLAG, which the next line turns off again, so strokes are drawn
		// without antialiasing.
		paint = new Paint(1);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(0.5f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(18.0f);
		paint.setTextAlign(Paint.Align.CENTER);
		boxRect = new Rect();
		// Clears FILTER_BITMAP_FLAG (2) and DITHER_FLAG (4) from every paint it is applied to.
		mFastDF = new PaintFlagsDrawFilter(6, 0);
		mGestureDetector = new GestureDetector(this);
		historyBg1 = Res.getDrawable("history_left");
		historyBg2 = Res.getDrawable("history_right");
	}

    @Override
    protected void onDraw(Canvas canvas) {
    	 // Saves the cursor at each draw, so preCursorIndex holds the position from before the
    	 // next move.
    	 preCursorIndex = m_nCursorIndex;
        canvas.setDrawFilter(mDF);
        super.onDraw(canvas);
    }

	@Override
    public void onBind(IContext activity, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);

        isOnBind = true;

        stockCode = bundle.getString("STOCK_CODE");
        stockName = bundle.getString("STOCK_NAME");

        // split takes a regex, so the dot is escaped. "X.Name" keeps "Name", and anything after a
        // second dot is dropped.
        if (stockName != null && stockName.indexOf(".") != -1) {
            stockName = stockName.split("\\.")[1];
        }

    	left_interval = 0;
    }

	/**
	 * Type 1 rebuilds only when K-line data has already arrived. Any other type rebuilds
	 * unconditionally.
	 */
	public void action(int type) {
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
		try {
			if (avRect != null) {
			    // One bar is requested per pixel of avRect, less 2. Example: width 402 requests
			    // 400 bars. A real-time refresh asks for only the newest bar.
			    int cCount = avRect.width() - 2;

                if (isReal)
                    cCount = 1;

                EMsgQueueType priority_low = EMsgQueueType.foreground;

				// A call without a timer is a user request and goes to the foreground queue. Timer
				// refreshes go to the background queue.
				if (netTimer == null) {
					priority_low = EMsgQueueType.foreground;
				} else {
					priority_low = EMsgQueueType.background;
				}

				EMsgLevel level_low = EMsgLevel.normal;

				int hq_kxzh_cmdkey = Res.getDimen("HQ_KXZH_CmdVersion");//行情k线(综合)

				int dwDate = 0;
				int dwTime = 0;

				// The database cache is used only when the config flag is 1 and the command
				// version is at least 4. Otherwise dwDate and dwTime stay 0.
				if(fskx_is_huancun == 1 && hq_kxzh_cmdkey>=4){
					boolean hasKXData = HuanCunDao.getInstance().isHasKXData(this.stockCode, m_kxType);

					// With cached bars, only 144 bars after the last cached one are requested.
					// This overrides the count set above, even the 1 of a real-time request. The
					// cache query is assumed to return at least one time when hasKXData is true,
					// since the last element is read without a check.
					if(hasKXData){
						int reqFQCounts = 144;
						cCount = reqFQCounts;

						JSONObject queryKXData = HuanCunDao.getInstance().queryKXData(this.stockCode, m_kxType, reqFQCounts);
						int[] resp_dwTime_s = (int[])queryKXData.opt("resp_dwTime_s");

						// Minute K-lines send the server date plus the last cached time. Other
						// types send the last cached value as the date, with time 0.
						if(this.kxTypeIsMinute(m_kxType)){
							dwDate = TimerInterval.server_date;
							dwTime = resp_dwTime_s[resp_dwTime_s.length - 1];
						}else{
							dwDate = resp_dwTime_s[resp_dwTime_s.length - 1];
							dwTime = 0;
						}
					}

					// Market type 2 always takes the futures request, which sends date 0 even when
					// cached data exists.
					if(ProtocolUtils.getMarketType(this.wMarketID) != 2){
						if (ProtocolUtils.getMarketType(this.wMarketID) == 1) {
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

				}else if(ProtocolUtils.getMarketType(this.wMarketID) != 2){
					if (ProtocolUtils.getMarketType(this.wMarketID) == 1) {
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

				// News markers are requested only for market type 0, and only when the config
				// enables them.
				if(ProtocolUtils.getMarketType(wMarketID) == 0 && Res.getDimen("isShowKX_XXDL") == 1){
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

}

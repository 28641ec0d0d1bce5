package com.fennovik.androidpad.view;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.hq.HQDgtl4Handle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;

public class DgtlKXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {
	
	private String stockCode = "", stockName = "";
	private short wMarketID = 0;
	private short wType = 0;
	private boolean isOnBind = false, isZS = false, isHaveKLineData = false;
	private int MAIN_FLAG;
	private HQKXZHMsg hqkxMsg;

	private KFloat mMaxPrice = new KFloat(), mMinPrice = new KFloat(),
			mMaxVol = new KFloat();

	private KFloat kfZrsp = new KFloat(), kfZd = new KFloat(),
			kfZdf = new KFloat(), kfCjss = new KFloat(), kfZjcj = new KFloat(),
			kfCjjj = new KFloat();

	private int nTime_title;

	private int[] nTime_s;
	private int[] YClose_s, nOpen_s, nZgcj_s, nZdcj_s, nClose_s, nZdf_s,
			nCjje_s, nCjss_s, nZd_s, nMA1_s, nMA2_s, nMA3_s;
	private int[] nKTech1_s, nKTech2_s, nKTech3_s, nKTech4_s, nKTech5_s;
	private int[][] mxData;

	private int startIndex;// 开始显示的时间 显示分时图的开始位置
	private int maxCount;// 一屏最多能显示多少个点

	private int m_nCursorIndex;// 点击点的位置
	private int preCursorIndex;

	private boolean m_needPaintCursor = false;//是否需要做十字光标的处理
	
	private final int COLOR_TIME_TITLE = Colors.COLOR_WHITE;
	private final int COLOR_LINE_CURSOR;

	private Rect amRect, avRect, avTitleRect;

	private Drawable info_landmine = null;// 火柴，爆炸图标
	private DrawItem[] xxdl_flags;
	private HQDgtl4Handle.OnViewClickListener onViewClickListener;
	private HQDgtl4Handle.OnViewChangeListener onViewChangeListener;
	private Rect techRect;

	private float cursorY;// 十字光标的Y轴坐标
	
	private short m_kxType;// 用户选择的周期类型
	private short m_zbType;// 用户选择的指标类型
	/** 移动K线的位置 **/
	private boolean isMovePrice;
	private String movePriceKXLeft;
	private int movePriceWidth;
	private boolean isFloaterAtLeft;

	private NetListener listener;
	
	private MyStockCodesUtil stockUtils;
	
	private NetTimer timer;
	private Paint paint;
	private class TimerListener implements INetTimerListener {

		@Override
		public void onTime() {
			// Outside trade time the timer is paused rather than stopped; during it, each tick
			// restarts the timer and asks for fresh data.
			if(TimerInterval.duringTradeTime()){
				timer.start();
				request(stockCode, false, timer);
			}else{
				timer.pause();
			}
		}
	}

	@Override
	protected void drawRect_2_1(Canvas canvas, Rect rect_2_1){
		try{
			// The passed-in rect is ignored: layout always starts from the full view size, so
			// width and height must be set before drawing.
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
		
		// Cleared on every draw, so the icon only shows while the cursor line falls on a flag.
		info_landmine = null;
		if (m_needPaintCursor) {
			
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(COLOR_LINE_CURSOR);
			paint.setPathEffect(null);
			paint.setStrokeWidth(1);
			
			int lineX = getLineX(m_nCursorIndex);
			// A cursor outside the price area returns here, which also skips the time label and
			// the floater.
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
						// A one-pixel inset on each side of the flag; only the first matching flag
						// is drawn.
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
			// An index past the data stops drawing after the crosshair, so no label or floater is
			// shown.
			if (nTime_s == null || nTime_s.length <= index) {
				return;
			}
			/** x轴坐标  */
			nTime_title = ArrayUtils.getValue(nTime_s, index, 0);
			// The label is 82 px wide and centred on the cursor, e.g. lineX 300 gives 259 to 341.
			int timeWidth = 82;
			int i = lineX - 41;
			try {
				
				float left = (float) i;
				float top = techRect.bottom + 1;
				float right = lineX + 41;
				float bottom = techRect.bottom + 22;
				int xTXT = lineX - 41;
				int yTXT = techRect.bottom + 1;
				// Clamp to the right edge, then to the left; if the area is too narrow for both,
				// the left clamp wins.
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
				// These six cycle types use fromatNTime8, and all others use MM-dd HH:mm. Keep
				// this list the same as the one in drawTechTimeInterval.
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
				// The box grows by 9 px toward the side that has room, and the text moves 3 px
				// with it.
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
					// Falls back to 45 px when no width has been set.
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
					// cursorY is cut to an int by taking the text before the '.', e.g. 123.7 gives
					// 123, then 115. A parse failure is caught below.
					mMovePriceDrawItem.initText(avRect.left - movePriceWidth, Integer.parseInt((cursorY + "").split("\\.")[0]) - 8,mMovePriceRect);
					mMovePriceDrawItem.draw(canvas);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The values at the cursor index, with 0 as the fallback passed to getValue.
			KFloat nOpen_title = new KFloat(ArrayUtils.getValue(nOpen_s, index, 0));// 开
			KFloat nZgcj_title = new KFloat(ArrayUtils.getValue(nZgcj_s, index, 0));// 高
			KFloat nZdcj_title = new KFloat(ArrayUtils.getValue(nZdcj_s, index, 0));// 低
			KFloat nClose_title = new KFloat(ArrayUtils.getValue(nClose_s, index, 0));// 收
			KFloat nCjss_title = new KFloat(ArrayUtils.getValue(nCjss_s, index, 0));// 成交量
			KFloat nCjje_title = new KFloat(ArrayUtils.getValue(nCjje_s, index, 0));// 成交额
			KFloat nZd_title = new KFloat(ArrayUtils.getValue(nZd_s, index, 0));
			KFloat kfZf_title = new KFloat(ArrayUtils.getValue(nZdf_s, index, 0));
			KFloat YClose_title = new KFloat(ArrayUtils.getValue(YClose_s, index, 0));
			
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
		if (nTime_s == null) {
			return;
		}
		// With no window set, this shows the last maxCount points. Otherwise it shows startIndex
		// to startIndex+maxCount-1, clamped to the last index, e.g. 10 and 50 with 40 points gives
		// 10 to 39.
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
		// The width used here is still that of the start time, since initText has not yet run for
		// the end text. This right-aligns correctly only because both strings come from the same
		// formatter.
		mMoveTimeDrawItem.initText(techRect.right - mMoveTimeDrawItem.rect.width(), techRect.bottom + 1, p);
		mMoveTimeDrawItem.draw(canvas);
	}

	@Override
	protected void drawFrameLine(Canvas canvas, Rect rect_1_1, Rect rect_1_2, Rect rect_2_1){
		
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		// A mostly vertical fling faster than 500 px/s zooms: down shrinks the bars and up widens
		// them.
		if (Math.abs(velocityY) > Math.abs(velocityX)
				&& Math.abs(velocityY) > 500) {
			if (velocityY > 0) {
				dealKey(DEAL_KEY_RODER_CCW);
			} else {
				dealKey(DEAL_KEY_RODER_CW);
			}
			return true;
		}
		// A horizontal fling faster than 1000 px/s switches the view, but still returns false.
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
		if (onViewClickListener != null) {
			onViewClickListener.onViewClick(this, 1);
		}
		return true;
	}

	/**
	 * Zooming moves the cursor back to index 0. Bars change by 4 px, from a floor of 3 up to
	 * width/15, e.g. 60 at a width of 900.
	 */
	private void dealKey(int gameAction) {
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
	 * These are only compared inside dealKey and onFling.
	 */
	private static final int DEAL_KEY_RODER_CW = 19;
	private static final int DEAL_KEY_RODER_CCW = 20;
	/** 周期缩放 */
	private int klineBarWidth;
	
	/**
	 * 取消已排队的历史移动任务，并按方向重新延时执行
	 * 
	 * @param flag 0 向左，1 向右
	 */
	private void dealHistory(int flag) {
		// Pending moves are removed first so only one move is ever queued.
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

	Handler handler;
	private Runnable leftHistoryRunnable;

	private Runnable rightHistoryRunnable;

	public void setOnViewChangeListener(HQDgtl4Handle.OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}

	public void setOnViewClickListener(HQDgtl4Handle.OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}

	public void setZhouQiType(short kxType) {
		m_kxType = kxType;
	}

	public void setZhiBiaoType(int zbType) {
		// Changing the indicator rebuilds the lines at once, while setZhouQiType only stores the
		// value.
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
		super.stopTimers();
		m_nCursorIndex = 0;
		preCursorIndex = 0;
		m_needPaintCursor = false;

		// The bar width goes back to 9 px and the crosshair is cleared for the next bind.
		klineBarWidth = 9;
	}
	
	/**
	 * 初始化数据
	 */
	public void reBind() {
		try {
			stockCode = bundle.getString("STOCK_CODE");
			stockName = bundle.getString("STOCK_NAME");
			// Only the text after the first '.' is kept, e.g. "A.B" gives "B"; a name ending in
			// '.' throws and is caught below.
			if(stockName!=null&&stockName.indexOf(".")!=-1){
				stockName = stockName.split("\\.")[1];
			}
			wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			MAIN_FLAG = bundle.getInt("MAIN_FLAG");

			// The market is set globally before the timer, because TimerInterval reads it for
			// trade hours.
			TimerInterval.marketId = wMarketID;
			
			// A cycle of 0 keeps the current type.
			if (bundle.getInt("KLINE_CYCLE_TYPE") != 0) {
				m_kxType = (short) (bundle.getInt("KLINE_CYCLE_TYPE"));
			}
			// With no code given, this uses the first saved code, or "999999" if there is none.
			// The bundle's market is read before it is overwritten with 3.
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
			
			// The old timer is removed first so that rebinding never leaves two timers polling.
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
		// Only these five cycle codes count as minute cycles.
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
			// Pushed data goes through the same listener as network replies; it is dropped when
			// there is no listener.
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
		// "-" placeholders and null arrays make the next draw skip the K chart until new data
		// arrives.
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
	
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The first call only fetches the text without showing it. Messages saying the code
			// does not exist are never shown, but the text is returned either way.
			String errorMsg = super.onError(msg, false);
			// 代码不存在的错误不提示
			if (TextUtils.isEmpty(errorMsg)
					|| (!errorMsg.contains("证券代码不存在")
					&& !errorMsg.contains("股票代码不存在"))) {
				super.onError(msg, bShowSysMessage);
			}

			return errorMsg;
		}
	}
	
}

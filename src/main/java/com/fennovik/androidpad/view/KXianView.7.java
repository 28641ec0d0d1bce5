package com.fennovik.androidpad.view;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.hq.BaseFrameContentHQRightHandle;
import com.fennovik.androidpad.handle.hq.HQRightContentKXianHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;

/**
 * K线自定义控件
 * 
 */
public class KXianView extends BaseMinuteKLineView implements GestureDetector.OnGestureListener {
	private String stockCode = ""; // 股票代码
	private String stockName = ""; // 股票名称
	private short wMarketID = 0; // 市场ID
	private short wType = 0; // 类型
	private int MAIN_FLAG;

	private int startIndex; // 初始位置
	private int dataLength; // 数组总个数
	private int klineBarWidth; // K线柱宽度
	private int firstCursorIndex;
	private int preCursorIndex; // 十字瞄准的值
	private boolean m_needPaintCursor; // 十字瞄准
	private boolean isScrollFocusLine;
	private int m_nCursorIndex; // 十字瞄准坐标值
	private BaseFrameContentHQRightHandle.OnViewChangeListener onViewChangeListener;
	private BaseFrameContentHQRightHandle.OnDataReceiveListener onDataReceiveListener;
	private HQRightContentKXianHandle.OnZhiBiaoChangeListener onZhiBiaoChangeListener;
	private short m_kxType; // K线周期类型
	private int m_chartType; // 画图类型
	private short m_zbType; // 指标类型

	Handler handler;
	private Runnable leftHistoryRunnable;
	private Runnable rightHistoryRunnable;
	private Rect avRect;// K线绘图区域
	private Rect techRect;// 技术指标区域
	private Rect boxRect;// 分时弹框区域

	private boolean isLeftBox;// 分时弹框的位置

	private float rx;// 缩放的x值
	private float ry;// 缩放的y值
	private float mRadius;// 第二点缩放的半径

	private final int[] lineGap;
	private String[] xxdl_times;
	private Drawable info_landmine;
	Drawable historyBg1, historyBg2;
	private DrawItem[] xxdl_flags;
	private int nTime_title;// 提示框显示的时间
	private MyStockCodesUtil stockUtils;
	
	private NetTimer timer;	
	private class TimerListener implements INetTimerListener{

		@Override
		public void onTime() {
			// Outside trading time the timer pauses and no request is sent.
			if(TimerInterval.duringTradeTime()){
				timer.start();
			}else{
				timer.pause();
				return;
			}
			request(stockCode, false, timer);
		}	
	}

	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		float size = e.getSize();
		int rawSize = (int) size;
		// The integer part of the touch size is split into two packed fields: the bits above the
		// low 12, and the low 12 bits. For example, 8195 gives trueSize 2 and pressure 3.
		int trueSize = rawSize >> 12;
		int pressure = rawSize & 0xFFF;
		DisplayMetrics dm = CA.getActivity().getApplication().getResources().getDisplayMetrics();

		final float x = e.getX();
		final float y = e.getY();
		if (techRect.contains((int) x, (int) y)) {
			// Cycles the indicator through 1..7 and skips 0, so 7 wraps to 1.
			m_zbType = (short) ((m_zbType + 1) % 8);
			if (m_zbType == 0) {
				m_zbType = 1;
			}
			initKLine();
			invalidate();
			onZhiBiaoChangeListener.onZhiBiaoChange(m_zbType);
		} else {
			// True when the tap is in the right half of the chart.
			isLeftBox = x > avRect.width() / 2;
			rx = x;
			ry = y;
			// 等效半径，单位px
			float deviceR = (float) Math.sqrt((dm.widthPixels * trueSize / 4095f) * (dm.widthPixels * trueSize / 4095f)
					+ (dm.heightPixels * pressure / 4095f) * (dm.heightPixels * pressure / 4095f)) / 2;

			int zoom = (int) (deviceR - mRadius);
			// A tap counts as a zoom only when there is an earlier radius, the size is above 1,
			// and the radius changed by more than 3 px. It then returns early, so the cursor is
			// left where it was.
			if (0 < mRadius && size > 1 && Math.abs(zoom) > 3) {
				// A smaller radius than last time passes true.
				zoom(deviceR < mRadius);
				mRadius = deviceR;
				invalidate();
				return true;
			}
			mRadius = deviceR;
			int barWidth = klineBarWidth + ArrayUtils.getValue(lineGap, m_chartType, 1); // 每个数据分配的宽度

			// Number of bars that fit in the chart. For example, width 402 with bar width 10 gives
			// 40.
			int maxcount = (avRect.width() - 2) / barWidth;

			// Maps the tap x across the visible bars, offset from startIndex.
			float index = startIndex + (x - avRect.left - 1) * maxcount / avRect.width();
			// Clamps to 0..dataLength-1. With no data this gives -1, which the next check turns
			// into 0.
			if (index >= dataLength) {
				index = (float) (dataLength - 1);
			}
			if (index < 0) {
				index = 0;
			}
			// Taps on either history background do not show the cursor.
			if (historyBg1.getBounds().contains((int) x, (int) y) || historyBg2.getBounds().contains((int) x, (int) y)) {
				m_needPaintCursor = false;
			} else {
				m_needPaintCursor = true;
			}
			m_nCursorIndex = (int) index;
			// A tap within 2 bars of the previous cursor hides the cursor instead of moving it.
			if (m_nCursorIndex >= preCursorIndex - 2 && m_nCursorIndex <= preCursorIndex + 2) {
				m_nCursorIndex = 0;
				isScrollFocusLine = false;
				m_needPaintCursor = false;
			} else {
				isScrollFocusLine = true;
			}
			firstCursorIndex = (int) index;
			if (xxdl_flags != null && info_landmine != null && info_landmine.getBounds().contains((int) x, (int) y)) {
				if (xxdl_times != null && xxdl_times.length > 0) {
					for (int i = 0; i < xxdl_times.length; i++) {
						String time = xxdl_times[i];
						switch (m_kxType) {
						case 513:
							// For period 513 only the first 8 characters are compared.
							if (time.length() > 8) {
								time = time.substring(0, 8);
							}
							break;
						}
						// The loop stops at the first time equal to nTime_title. Any other entry
						// removes a stale selection, so the key survives only on a match.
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
			// The cursor moves only for taps outside the popup box.
			if (!boxRect.contains((int) x, (int) y) && m_needPaintCursor) {
				m_nCursorIndex = (int) index;
			}
			invalidate();
		}
		return true;
	}
	
	private void dealKey(int keyCode) {
		if (keyCode == 19) {
			m_nCursorIndex = 0;
			klineBarWidth += 4;
			// Grows the bar by 4 px, capped at width/15. Shrinking stops at 3 px.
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
		// Clears any pending scroll first, so only one direction is ever queued.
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
		this.m_kxType = kxType;
	}

	public void setZhiBiaoType(int zbType) {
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
		super.stopTimers();
		m_nCursorIndex = 0;
		preCursorIndex = 0;
		m_needPaintCursor = false;
		// Restores the default bar width.
		klineBarWidth = 9;
	}

	public void reBind() {
		try {
			stockCode = bundle.getString("STOCK_CODE");
			stockName = bundle.getString("STOCK_NAME");
			// Keeps only the text between the first and second dot.
			if (stockName != null && stockName.indexOf(".") != -1) {
				stockName = stockName.split("\\.")[1];
			}
			wMarketID = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
			wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
			MAIN_FLAG = bundle.getInt("MAIN_FLAG");
			TimerInterval.marketId = wMarketID;

			// A cycle type of 0 keeps the current period.
			if (bundle.getInt("KLINE_CYCLE_TYPE") != 0) {
				m_kxType = (short) bundle.getInt("KLINE_CYCLE_TYPE");
			}
			
			// With no code, falls back to the first saved code, or to the default.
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
				// Overwrites the market after it has been read.
				bundle.putInt("STOCK_MARKET", 3);
			}
			
			/**
			 * 请求数据
			 */
			request(stockCode, false, null);//获取K线数据

			// Drops the old timer before adding the new one, so repeated rebinds leave one timer.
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
		if (kxType == 256 || kxType == 257 || kxType == 259 || kxType == 262 || kxType == 268) {
			result = true;
		}
		return result;

	}

	/**
	 * 网络消息监听器
	 *
	 */

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = super.onError(msg, false);
			// Unknown-code errors are not shown. The first call, with false, only fetches the
			// text.
			if (!TextUtils.isEmpty(errorMsg) && (errorMsg.contains("证券代码不存在") || errorMsg.contains("股票代码不存在"))) {
			} else {
				super.onError(msg, bShowSysMessage);
			}
			return errorMsg;
		}

	}
	
}

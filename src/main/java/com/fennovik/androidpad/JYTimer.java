/*
 * A singleton that watches the trade session with a net timer created with interval 10000. On each
 * tick, if a trade account is logged in and TimerInterval.tradeMonitor() returns true, it logs the
 * account out, posts a UI reset to the main-thread looper and stops itself. initJYTimer must run
 * before the timer fires, because both inner classes read the Bundle stored there. It also resets
 * the intervals of named market timers and computes list item widths.
 */
package com.fennovik.androidpad;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.handler.OriginalThreadHandlerMgr;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;

/**
 * 为了保证安全性，设置交易定时器
 * 
 */
public class JYTimer {

	/**
	 * Set by initJYTimer, read by the tick listener and edited by the UI reset task.
	 */
	private Bundle bundle;
	public static final String TIMER_FLAG_HQZXLIST = "TIMER_FLAG_HQZX"; // 行情自选列表定时器

	public static final String TIMER_FLAG_HQLIST = "TIMER_FLAG_HQ"; // 行情多股列表定时器

	public static final String TIMER_FLAG_KLINE = "TIMER_FLAG_KLINE"; // 多股Kline定时器

	public static final String TIMER_FLAG_MINUTE = "TIMER_FLAG_MINUTE"; // 多股分时定时器

	public static final String TIMER_FLAG_F10 = "TIMER_FLAG_F10"; // F10信息列表定时器

	public static final String TIMER_FLAG_MINGXI = "TIMER_FLAG_MINGXI"; // 明细定时器
	public static final String TIMER_FLAG_PAOMADENG = "TIMER_FLAG_PAOMADENG"; // 跑马灯

	private String timer_flag = "JYTimer";

	private static JYTimer instance = new JYTimer();

	/**
	 * restartHQTimers looks up exactly these flags, so a market timer missing from this list keeps
	 * its old interval.
	 */
	private static final String[] TIMER_FLAGS = { TIMER_FLAG_HQZXLIST, TIMER_FLAG_HQLIST, TIMER_FLAG_KLINE, TIMER_FLAG_MINUTE, TIMER_FLAG_F10, TIMER_FLAG_MINGXI, TIMER_FLAG_PAOMADENG };

	private NetTimer timer;

	private JYTimer() {

	}

	public static JYTimer getInstance() {
		return instance;
	}

	/**
	 * 初始化定时器事件
	 */
	public void initJYTimer(Bundle bundle) {
		this.bundle = bundle;
		// A second call registers another timer, and the field then references only the newest
		// one, so stop() removes only that one.
		timer = NetTimer.createTimer(null, timer_flag, 10000, false);
		timer.setListener(new JYTimerNetListener());
		NetTimerMgr.getInstance().addTimer(timer);
	}

	/**
	 * 终止该定时器
	 */
	public void stop() {
		// Calling stop before initJYTimer does nothing.
		if (null != timer) {
			timer.pause();
			NetTimerMgr.getInstance().removeTimer(timer);
		}
	}

	/**
	 * 重新设置行情定时器的间隔
	 */
	public void restartHQTimers() {

		// Flags with no registered timer are skipped.
		for (String timer_flag : TIMER_FLAGS) {
			NetTimer timer = NetTimerMgr.getInstance().getTimer(timer_flag);
			if (timer != null) {
				timer.setTimeInterval(TimerInterval.HQ_TIME_INTERVAL);
			}
		}

	}
	
	/**
	 * Measures both side frames unconstrained and splits the remaining screen width evenly. For
	 * example, screen 1280, left 200, right 80 and 5 titles gives (1280-200-80)/5 = 200. Integer
	 * division drops the remainder, and titlesLength must not be 0.
	 */
	public int  setJYListItemWidth(int titlesLength){
		FrameLayout FRAME_RIGHT_SUBMENU = (FrameLayout) CA.getActivityView("base_frame_content_right_menu");
		int frsW = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED); 
		int frsH = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED); 
		FRAME_RIGHT_SUBMENU.measure(frsW, frsH); 
		int frsWidth = FRAME_RIGHT_SUBMENU.getMeasuredWidth(); 
		
		FrameLayout BASE_FRAME_LEFT_ALL = (FrameLayout) CA.getActivityView("base_frame_left_top");
		int flaW = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED); 
		int flaH = View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED); 
		BASE_FRAME_LEFT_ALL.measure(flaW, flaH); 
		int flaWidth = BASE_FRAME_LEFT_ALL.getMeasuredWidth(); 
		
		int mItemWidth = (CA.getScreenWidth()-flaWidth-frsWidth)/titlesLength;
		return mItemWidth;
		
	}

	private class JYTimerNetListener implements INetTimerListener {

		@Override
		public void onTime() {
			if (TradeAccounts.isLogined && TimerInterval.tradeMonitor()) {
				// 时间结束，显示界面，都应当作登录超时来处理
				// 将用户信息清除, 停止定时器
				TradeAccounts.loginOut();
				TradeAccounts.mTradeLoginTag = 0;
				int flag = bundle.getInt("MAIN_FLAG");
				// MAIN_FLAG values 9, 10, 19, 20, 21 and 26 become 1, which makes the UI task call
				// Sys.outTrade. Every other value, including 0 when the key is missing, becomes 2,
				// which skips that call.
				if (flag != 9
						&& flag != 10
						&& flag != 20
						&& flag != 21
						&& flag != 19
						&& flag != 26) {
					flag = 2;
				} else {
					flag = 1;
				}
				// The UI reset is posted to the looper of the handler set in FormworkInit rather
				// than run here.
				new Handler(OriginalThreadHandlerMgr.getInstance()
						.getHandler().getLooper()).post(new JYTimerUpdateUI(
						flag));
				// Stopping after the post prevents later ticks from logging out again.
				stop();
			}
		}
	}

	private class JYTimerUpdateUI implements Runnable {

		private int flag = 0;

		JYTimerUpdateUI(int flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			// Clears the trade stock entries from the shared bundle and closes every dialog before
			// the optional trade exit.
			Sys.hideInputMethod();
			bundle.remove("TRADE_STOCK_CODE");
			bundle.remove("TRADE_STOCK_NAME");
			bundle.remove("TRADE_STOCK_PRICE");
			CA.closeAllShowingCustomDialog();
			CA.closeAllShowingSystemDialog();
			// 交易窗口显示消息
			if (flag == 1) {
				Sys.outTrade(bundle);
			}
			TradeAccounts.setTradeLoginStatus();
		}

	}
}

/*
 * Runs a 10-second network timer that watches for the RZRQ session to run out, and holds two UI
 * helpers. initRZRQTimer stores the bundle and registers the timer. On each tick the listener
 * checks RzrqAccounts.isLogined and TimerInterval.rzrqMonitor. On timeout it logs out, posts
 * RZRQTimerUpdateUI to the original-thread handler's looper and stops the timer. restartHQTimers
 * resets the intervals of the market timers, and setRZRQListItemWidth splits the free screen width
 * among list columns.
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

public class RZRQTimer {

	public static final String TIMER_FLAG_HQZXLIST = "TIMER_FLAG_HQZX";
	public static final String TIMER_FLAG_HQLIST = "TIMER_FLAG_HQ";
	public static final String TIMER_FLAG_KLINE = "TIMER_FLAG_KLINE";
	public static final String TIMER_FLAG_MINUTE = "TIMER_FLAG_MINUTE";
	public static final String TIMER_FLAG_F10 = "TIMER_FLAG_F10";
	private static RZRQTimer instance=new RZRQTimer();
	
	private NetTimer timer ;
	private String timer_flag="RZRQTimer";
	/**
	 * Flags of the market timers that restartHQTimers resets; this class's own "RZRQTimer" flag is
	 * not among them.
	 */
	private static final String[] TIMER_FLAGS = new String[] { TIMER_FLAG_HQZXLIST,TIMER_FLAG_HQLIST, TIMER_FLAG_KLINE,TIMER_FLAG_MINUTE, TIMER_FLAG_F10};
	
	private Bundle bundle;
	
	private RZRQTimer(){
	}
	
	public static RZRQTimer getInstance(){
		return instance;
	}
	/**
	 * 初始化定时器
	 * **/
	public void initRZRQTimer(Bundle bundle){
		this.bundle = bundle;
		// Every call creates and registers a new timer and overwrites the field, so stop() only
		// removes the latest one.
		timer = NetTimer.createTimer(null, timer_flag, 10 * 1000,// 定时器时间间隔
				false);
		timer.setListener(new RZRQTimerNetListener());
		NetTimerMgr.getInstance().addTimer(timer);// 将定时器加入队列
	}
	
	/**
	 * Does nothing if initRZRQTimer has never run; otherwise it pauses the timer and removes it
	 * from the manager.
	 */
	public void stop(){
		if(timer != null){
			timer.pause();
			NetTimerMgr.getInstance().removeTimer(timer);
		}		
	}
	
	/**
	 * 恢复行情定时器
	 */
	public void restartHQTimers() {
		NetTimer timer;
		// Flags with no registered timer are skipped.
		for (String timer_flag : TIMER_FLAGS) {
			timer = NetTimerMgr.getInstance().getTimer(timer_flag);
			if (timer != null)
				timer.setTimeInterval(TimerInterval.HQ_TIME_INTERVAL);
		}
	}
	
	/**
	 * 融资融券切换左侧listview宽度
	 */
	public int setRZRQListItemWidth(int titlesLength){
		// Both frames are measured with UNSPECIFIED specs, so the widths are what their content
		// asks for, not what the screen gives them.
		FrameLayout FRAME_RIGHT_SUBMENU = (FrameLayout) CA.getActivityView("base_frame_content_right_menu");
		//获取该控件的宽度 并将获取到的宽度减去既有控件的宽度
		int frsW = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);    
		int frsH = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED); 
		FRAME_RIGHT_SUBMENU.measure(frsW,frsH);
		int frsWidth = FRAME_RIGHT_SUBMENU.getMeasuredWidth();
		
		FrameLayout BASE_FRAME_LEFT_ALL = (FrameLayout) CA.getActivityView("base_frame_left_top");
		//获取该控件的宽度 并将获取到的宽度减去既有控件的宽度
		int flaW = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);    
		int flaH = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED); 
		FRAME_RIGHT_SUBMENU.measure(flaW,flaH);
		int flaWidth = BASE_FRAME_LEFT_ALL.getMeasuredWidth();
		
		// Example: screen width 1280, left frame 300, right menu 200 and 4 titles give (1280 - 300
		// - 200) / 4 = 195. A titlesLength of 0 throws ArithmeticException.
		int mItemWidth = (CA.getScreenWidth() - flaWidth - frsWidth)/titlesLength;
		return mItemWidth;
	}
	
	private class RZRQTimerNetListener implements INetTimerListener {

		@Override
		public void onTime() {
			// Nothing happens while RZRQ is logged out, so the timer keeps ticking without effect.
			if(RzrqAccounts.isLogined){
				boolean isRzrqOverTime=TimerInterval.rzrqMonitor();
				if(isRzrqOverTime){
					RzrqAccounts.loginOut();
					// MAIN_FLAG 12 or 27 gives 1, which makes the UI runnable also call
					// Sys.outTrade. Any other value, including 0 when the key is missing, gives 2.
					int mFlag=2;
					int flag = bundle.getInt("MAIN_FLAG");
					if(flag == 12 || flag == 27){
						mFlag =1;
					}
					// The UI cleanup is posted to the looper of the OriginalThreadHandlerMgr
					// handler rather than done inside the timer callback.
					Handler handler = new Handler(OriginalThreadHandlerMgr.getInstance().getHandler().getLooper());
					handler.post(new RZRQTimerUpdateUI(mFlag));	
					
					// Removes the timer once the logout is handled, so a timeout leads to one
					// logout only.
					RZRQTimer.this.stop();	
				}
			}
		}
	}
	
	private class RZRQTimerUpdateUI implements Runnable {
		
		private int flag = 0;
		RZRQTimerUpdateUI(int flag){
			this.flag = flag;
		}
		@Override
		public void run() {	
			// Removes the trade stock code, name and price from the shared bundle and closes open
			// dialogs before the login status is refreshed.
			Sys.hideInputMethod();
			bundle.remove("TRADE_STOCK_CODE");
			bundle.remove("TRADE_STOCK_NAME");
			bundle.remove("TRADE_STOCK_PRICE");
			CA.closeAllShowingCustomDialog();
			CA.closeAllShowingSystemDialog();
			if(flag==1){
				Sys.outTrade(bundle);
			}
			TradeAccounts.setTradeLoginStatus();
		}
	}
}

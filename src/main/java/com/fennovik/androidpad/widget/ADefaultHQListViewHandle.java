/*
 * Gives list view handles a default lifecycle. onBind keeps the context and bundle for subclasses.
 * The other lifecycle hooks do nothing, except onDestroy, which stops timers. Timer control always
 * goes through the shared NetTimerMgr singleton and passes this handle, so pause, restart and stop
 * act on the timers tied to it.
 */
package com.fennovik.androidpad.widget;

import android.os.Bundle;
import android.view.KeyEvent;

import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;

/**
 * 提供行情列表View的基本功能实现， 如onBind、onResume、onPause的默认实现，onDestroy的默认实现，timer计时器控制
 */
public abstract class ADefaultHQListViewHandle implements IViewHandle {
	protected IContext context;	
	protected Bundle bundle; // 初始化此View时用到的参数
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		this.context = context;
		this.bundle = bundle;
	}
	
	@Override
	public void onResume() {

	}
	
	@Override
	public void onPause() {
		
	}
	
	@Override
	public void onStop() {
	
	}
	@Override
	public void onDestroy() {
		stopTimers();
	}
	
	@Override
	public void onRefresh() {
		
	}
	/**
	 * 默认不处理按键事件，返回false
	 */
	@Override
	public boolean onDispatchKeyEvent(KeyEvent event) {
		// Returning false leaves the key event to other handlers.
		return false;
	}
	
	/************ 定时器操作 **************/
	@Override
	public void stopTimers() {
		NetTimerMgr.getInstance().stopTimers(this);
	}

	@Override
	public void pauseTimers() {
		NetTimerMgr.getInstance().pauseTimers(this);
	}

	@Override
	public void restartTimes() {
		NetTimerMgr.getInstance().restartTimers(this);
	}
	/** 重置 **/
	public abstract void reSet();
}

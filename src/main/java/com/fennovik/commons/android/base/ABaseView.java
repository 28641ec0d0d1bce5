/*
 * Android View base that implements IViewHandle with empty lifecycle hooks. onBind keeps the
 * context and bundle. Timer control goes to NetTimerMgr, keyed by this view, and onDestroy stops
 * those timers. The key and context-menu hooks return false, so such events stay unhandled.
 */
package com.fennovik.commons.android.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.fennovik.commons.netformwork.timer.NetTimerMgr;

public abstract class ABaseView extends View implements IViewHandle {
	protected IContext context;
	protected Bundle bundle;

	/**
	 * The View is built on whatever CA.getActivity() returns when the subclass is constructed.
	 */
	public ABaseView() {
		super(CA.getActivity());
	}

	@Override
	public void onBind(IContext context,
			Bundle bundle,
			ViewInfo viewInfo) {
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
		this.stopTimers();
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void stopTimers() {
		NetTimerMgr.getInstance().stopTimers(this);
	};

	@Override
	public void pauseTimers() {
		NetTimerMgr.getInstance().pauseTimers(this);
	};

	@Override
	public void restartTimes() {
		NetTimerMgr.getInstance().restartTimers(this);
	};

	@Override
	public boolean onDispatchKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return false;
	}
}

/*
 * IViewHandle base that is not itself a View and gives the same defaults as ABaseView. onBind
 * keeps the context and bundle, the other hooks do nothing, and onDestroy stops this handle's
 * timers through NetTimerMgr.
 */
package com.fennovik.commons.android.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.fennovik.commons.netformwork.timer.NetTimerMgr;

/**
 * @function: 默认的viewHandle实现。
 * 
 */

public abstract class ADefaultViewHandle implements IViewHandle {
	protected IContext context;
	protected Bundle bundle;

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
		// Subclasses that override onDestroy should call super, or stopTimers is not invoked for
		// this handle.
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

/*
 * Holds one shared Handler in an eagerly created singleton; the network receivers in this package
 * post replies onto its Looper, so setHandler must run before the first reply arrives.
 */
package com.fennovik.commons.android.base.handler;

import android.os.Handler;

/**
 * 
 * 主线程的Handler
 */
public class OriginalThreadHandlerMgr {
	
	private static final OriginalThreadHandlerMgr instance = new OriginalThreadHandlerMgr();
	
	public static final OriginalThreadHandlerMgr getInstance() {
		return instance;
	}
	
	private OriginalThreadHandlerMgr() {
	}

	private Handler handler;
	
	public final void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public final Handler getHandler() {
		return this.handler;
	}
	
}

/*
 * Process-wide holder for one ContextWrapper. The single eager instance comes from getInstance,
 * and it returns whatever was last passed to setServiceContextWrapper, or null before any call.
 */
package com.fennovik.commons.android.base;

import android.content.ContextWrapper;

/**
 * 用于存放ContextWrapper实例<br>
 *
 */
public class ServiceContextWrapperProxy {
	private static final ServiceContextWrapperProxy instance = new ServiceContextWrapperProxy();

	private ContextWrapper contextWraper;

	private ServiceContextWrapperProxy() {
	}

	public static final ServiceContextWrapperProxy getInstance() {
		return instance;
	}

	public void setServiceContextWrapper(ContextWrapper contextWrapper) {
		this.contextWraper = contextWrapper;
	}

	public ContextWrapper getServiceContextWrapper() {
		return contextWraper;
	}
}

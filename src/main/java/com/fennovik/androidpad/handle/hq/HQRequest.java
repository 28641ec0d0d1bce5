/*
 * Provides one eagerly created, shared HQRequest instance through getInstance; it holds no state.
 */
package com.fennovik.androidpad.handle.hq;

public class HQRequest {
	// 单例模式
	private static HQRequest instance = new HQRequest();

	private HQRequest() {
	}

	public static HQRequest getInstance() {
		return instance;
	}


}

/*
 * Abstract source of the content area's bounds, which getRect returns as a Rect.
 */
package com.fennovik.commons.android.base;

import android.graphics.Rect;

public abstract class AContentFrameSize {
	/**
	 * 获取内容区域(ContentView)的大小
	 * @return
	 */
	public abstract Rect getRect();
}

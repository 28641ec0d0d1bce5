/*
 * Eager singleton that holds a settable AContentFrameSize and forwards getRect to it, so
 * setContentFrameSize must run before getRect.
 */
package com.fennovik.commons.android.base;

import android.graphics.Rect;

public class ContentFrameSizeProxy {

	private static final ContentFrameSizeProxy instance = new ContentFrameSizeProxy();

	private ContentFrameSizeProxy() {
	}

	public static final ContentFrameSizeProxy getInstance() {
		return instance;
	}

	private AContentFrameSize size;

	public void setContentFrameSize(AContentFrameSize size) {
		this.size = size;
	}

	public Rect getRect() {
		return size.getRect();
	}
}

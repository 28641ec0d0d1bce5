/*
 * Adds a jump that puts a screen in view immediately: any running animation is stopped, the index
 * is clamped as in snapToScreen, and no change is recorded for the listeners.
 */
package com.fennovik.androidpad.view.widgets.info;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 资讯详情的分页滚动容器: a {@link ScrollLayout} whose current screen can also be set at once,
 * without animation or listener call, e.g. after a page was inserted before the one shown.
 */
public class ScrollLayoutDetail extends ScrollLayout {

	public ScrollLayoutDetail(Context context) {
		super(context);
	}

	public ScrollLayoutDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 直接跳到指定屏 */
	public void snapToScreen2(int whichScreen) {
		mScroller.forceFinished(true);
		mCurScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scrollTo(mCurScreen * getWidth(), 0);
	}
}

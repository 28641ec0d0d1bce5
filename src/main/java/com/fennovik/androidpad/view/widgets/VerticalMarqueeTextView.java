/*
 * Scrolls its text upward in a loop, one pixel every STEP_DELAY milliseconds, for as long as the
 * view is attached to a window. Attaching places the text just below the view's bottom and posts
 * the step runnable. Each step reposts itself until detaching clears running and removes it. Every
 * time the text has left the top, the listener gets the index stored by setText(String, int).
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 垂直跑马灯: the text scrolls up from below the view one pixel per step; when it has left the top
 * the {@link OnShowFinishListener} gets the index given with the text and scrolling starts over.
 */
public class VerticalMarqueeTextView extends TextView {

	/** 一条内容滚动完毕的回调, index 为 setText(String, int) 传入的序号 */
	public interface OnShowFinishListener {
		public void onShowFinish(int index);
	}

	/** Milliseconds between two steps. */
	private static final long STEP_DELAY = 65;

	private int index;
	private OnShowFinishListener onShowFinish;
	private boolean running;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			// Text height is lines times line height; e.g. 3 lines of 20 px give 60, so in a 100
			// px view one pass runs from scroll -100 to 60, which is 160 steps of 65 ms.
			int textHeight = getLineCount() * getLineHeight();
			if (getScrollY() >= textHeight) {
				if (onShowFinish != null) {
					onShowFinish.onShowFinish(index);
				}
				// Back to just below the bottom edge, so the next pass starts out of sight again.
				scrollTo(0, -getHeight());
			} else {
				scrollBy(0, 1);
			}
			postDelayed(this, STEP_DELAY);
		}
	};

	public VerticalMarqueeTextView(Context context) {
		super(context);
	}

	public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setText(String text, int index) {
		setText(text);
		this.index = index;
	}

	public void setOnShowFinshiListener(OnShowFinishListener lis) {
		this.onShowFinish = lis;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		scrollTo(0, -getHeight());
		postDelayed(step, STEP_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		removeCallbacks(step);
		super.onDetachedFromWindow();
	}
}

/*
 * Draws a vertical picker over a WheelAdapter, with the wheel position kept as currentItem plus a
 * pixel offset. Drags call doScroll directly from onScroll. Flings reach doScroll through
 * flingStep, which reposts itself while the Scroller runs. doScroll clamps to the first and last
 * item, re-picks the item nearest the middle band and tells change listeners. A release with no
 * fling running, or the end of a fling, leads to justify, which zeroes the offset. The scrolling
 * flag makes scroll listeners see one started/finished pair per gesture, no matter how many scroll
 * steps happen.
 */
package com.fennovik.androidpad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.fennovik.androidpad.view.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows visibleItems rows of the adapter with the current item in the middle band.
 * Dragging or flinging turns the wheel; on release it settles on the item nearest the middle.
 */
public class WheelView extends View {

	/**
	 * Size in sp; setTextSize turns it into pixels, which also sets the item height.
	 */
	private static final int DEFAULT_TEXT_SIZE = 18;

	private WheelAdapter adapter;
	private int currentItem;
	/**
	 * Sets the measured height in rows; onDraw also draws one row beyond visibleItems / 2 on each
	 * side.
	 */
	private int visibleItems = 5;
	private float textSizePx;
	/** Pixels the items are drawn below their rest position, within half an item. */
	private float offset;
	private boolean scrolling;
	/**
	 * Last Y the Scroller reported, so each frame scrolls only by the change since the previous
	 * frame; onFling resets it to 0 because every fling starts at 0.
	 */
	private int lastFlingY;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/**
	 * One animation frame of a fling, run on the UI thread through post and cancelled by onDown
	 * and justify with removeCallbacks.
	 */
	private final Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				doScroll(y - lastFlingY);
				lastFlingY = y;
				// Reposting keeps the frames going until the Scroller finishes, about once per
				// frame.
				if (!scroller.isFinished()) {
					post(this);
					return;
				}
			}
			// Reached when the fling ends naturally or when doScroll force-finished it at an end,
			// so the wheel always snaps after a fling.
			justify();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		paint.setTextAlign(Paint.Align.CENTER);
		setTextSize(DEFAULT_TEXT_SIZE);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling so the finger takes over from the current
				// position.
				scroller.forceFinished(true);
				removeCallbacks(flingStep);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the previous position minus the current one, so it is negated to
				// move the items with the finger.
				doScroll(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastFlingY = 0;
				// The fling starts at 0 with bounds near the full int range, so only doScroll's
				// clamp at the first or last item stops it early.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				post(flingStep);
				return true;
			}
		});
	}

	/** 字号(sp) */
	public void setTextSize(int size) {
		// Example: 18 sp at scaledDensity 2 gives 36 px text and, through getItemHeight, 72 px
		// rows.
		textSizePx = size * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(textSizePx);
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		offset = 0;
		// A current item past the new end moves to the last index, or to 0 for an empty adapter;
		// no change listener runs here.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter != null) {
			// With an empty adapter the inner min gives -1 and the outer max turns it into 0.
			index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		}
		// The offset is cleared first so the chosen item sits exactly on the band;
		// changeCurrentItem fires listeners only if the index really changes.
		offset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	/** 停止滚动并对齐到中间的一项 */
	public void justify() {
		scroller.forceFinished(true);
		removeCallbacks(flingStep);
		offset = 0;
		invalidate();
		// A plain tap also comes through here on release, but without a prior startScrolling no
		// finished event is sent.
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingFinished(this);
			}
		}
	}

	private int getItemHeight() {
		// Two text heights per row, at least 1 px so doScroll never divides by zero.
		return Math.max(1, (int) (textSizePx * 2));
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingStarted(this);
			}
		}
	}

	/** Moves the items down by delta pixels (up when negative), stopping at the first and last item. */
	private void doScroll(float delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		// Pixel position of the middle band when the last item is centred.
		float max = (adapter.getItemsCount() - 1) * itemHeight;
		// Position of the middle band in pixels from the first item.
		float pos = currentItem * itemHeight - offset - delta;
		if (pos < 0 || pos > max) {
			pos = Math.max(0, Math.min(max, pos));
			// Hitting either end also stops a fling, and flingStep then snaps.
			scroller.forceFinished(true);
		}
		// Continuing the example, round(170 / 40) = 4 and offset = 160 - 170 = -10, so item 4 is
		// drawn 10 px above the band; rounding keeps |offset| at most half an item.
		int item = Math.round(pos / itemHeight);
		offset = item * itemHeight - pos;
		changeCurrentItem(item);
		invalidate();
	}

	private void changeCurrentItem(int index) {
		// Unchanged index means no listener calls, so small drags inside one item stay silent.
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener l : changingListeners) {
			l.onChanged(this, old, index);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			// Touches are still consumed without an adapter, so they do not pass to views behind
			// the wheel.
			return true;
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// On release the wheel snaps at once unless a fling is running; the fling snaps itself
		// when done.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
		// Width allows one text size per character of the adapter's longest item.
		int width = (int) (maxLength * textSizePx) + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;

		// 中间选中带
		paint.setColor(0x40FFFFFF);
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);

		if (adapter == null) {
			return;
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Shifts the baseline so the glyphs are centred on y instead of sitting on it.
		float baselineShift = -(fm.ascent + fm.descent) / 2;
		// One extra row each side so rows partly scrolled into view at the edges are drawn.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			String text = adapter.getItem(i);
			if (text == null) {
				continue;
			}
			// Rows are placed relative to the current item and all move by the same offset during
			// a scroll.
			float y = centerY + (i - currentItem) * itemHeight + offset;
			paint.setColor(i == currentItem ? Color.WHITE : Color.GRAY);
			canvas.drawText(text, getWidth() / 2f, y + baselineShift, paint);
		}
	}
}

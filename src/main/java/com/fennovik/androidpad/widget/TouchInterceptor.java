/*
 * Lets rows of a list be reordered or removed by dragging. A down event on a row's icon view is
 * intercepted by startDrag, which snapshots the row into a bitmap. onTouchEvent then moves that
 * picture with the finger and scrolls the list near its edges. On release it frees the bitmap and
 * reports either a removal or the drop position found by getDropPosition. While no bitmap exists,
 * every event goes to the normal ListView handling.
 */
package com.fennovik.androidpad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fennovik.androidpad.R;

/**
 * 可拖动排序的列表: pressing a row on its grabber (the child view with id "icon") lifts a picture
 * of the row that follows the finger; on release the {@link DropListener} gets the row's old and
 * new position. With a {@link RemoveListener} set, a row dragged sideways by more than half the
 * list width is removed instead.
 */
public class TouchInterceptor extends ListView {

	/** 拖动结束: 从from移到to */
	public interface DropListener {
		public void drop(int from, int to);
	}

	/** 横向拖出: 删除which */
	public interface RemoveListener {
		public void remove(int which);
	}

	private DropListener mDropListener;
	private RemoveListener mRemoveListener;

	private Bitmap mDragBitmap;
	private int mDragSrcPos = INVALID_POSITION;
	private float mDownX;
	private float mDragX;
	private float mDragY;
	/** Distance from the touch point to the top of the lifted row. */
	private float mDragOffsetY;
	private final Paint mDragPaint = new Paint();

	public TouchInterceptor(Context context) {
		super(context);
		// The lifted picture is drawn partly transparent, alpha 180 of 255.
		mDragPaint.setAlpha(180);
	}

	public TouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDragPaint.setAlpha(180);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	public void setRemoveListener(RemoveListener l) {
		mRemoveListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A drag can only begin on the down event, and only when some listener would receive its
		// result.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
				&& (mDropListener != null || mRemoveListener != null) && startDrag(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragBitmap == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			mDragX = ev.getX();
			mDragY = ev.getY();
			// Near the top or bottom edge the list scrolls so rows out of sight can be reached.
			int edge = getHeight() / 6;
			// With a 600 px list the bands are the top and bottom 100 px, and each move inside
			// them scrolls 75 px over 50 ms.
			if (mDragY < edge) {
				smoothScrollBy(-getHeight() / 8, 50);
			} else if (mDragY > getHeight() - edge) {
				smoothScrollBy(getHeight() / 8, 50);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Read before stopDrag, which resets the source position.
			int from = mDragSrcPos;
			stopDrag();
			// A sideways travel over half the width wins over a drop when a remove listener is
			// set.
			if (mRemoveListener != null && Math.abs(ev.getX() - mDownX) > getWidth() / 2) {
				mRemoveListener.remove(from);
			} else if (mDropListener != null) {
				int to = getDropPosition((int) ev.getY());
				// Dropping a row back on its own position reports nothing.
				if (to != from) {
					mDropListener.drop(from, to);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDragBitmap != null) {
			// The picture shifts by the horizontal finger travel from the down point and keeps the
			// touch point at the same height within the row.
			canvas.drawBitmap(mDragBitmap, mDragX - mDownX, mDragY - mDragOffsetY, mDragPaint);
		}
	}

	/** Lifts the row under the touch if the touch is on its grabber; false otherwise. */
	private boolean startDrag(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int pos = pointToPosition(x, y);
		if (pos == INVALID_POSITION) {
			return false;
		}
		// pointToPosition gives an adapter position; the child index is that minus the first
		// visible position.
		View item = getChildAt(pos - getFirstVisiblePosition());
		View grabber = item.findViewById(R.id.icon);
		if (grabber == null || grabber.getVisibility() != View.VISIBLE || grabber.getWidth() == 0) {
			return false;
		}
		Rect r = new Rect();
		grabber.getHitRect(r);
		// The hit rect is relative to the grabber's parent; move it into the row's coordinates.
		for (View p = (View) grabber.getParent(); p != item && p != null; p = (View) p.getParent()) {
			r.offset(p.getLeft(), p.getTop());
		}
		if (!r.contains(x - item.getLeft(), y - item.getTop())) {
			return false;
		}
		mDragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
		item.draw(new Canvas(mDragBitmap));
		mDragSrcPos = pos;
		mDownX = mDragX = x;
		mDragY = y;
		mDragOffsetY = y - item.getTop();
		invalidate();
		return true;
	}

	private void stopDrag() {
		if (mDragBitmap != null) {
			mDragBitmap.recycle();
			mDragBitmap = null;
		}
		mDragSrcPos = INVALID_POSITION;
		invalidate();
	}

	/** The row under y, or the first or last row when y lies above or below all rows. */
	private int getDropPosition(int y) {
		// Looked up at mid width, so how far the finger has strayed sideways doesn't change the
		// target row.
		int pos = pointToPosition(getWidth() / 2, y);
		if (pos != INVALID_POSITION) {
			return pos;
		}
		if (getChildCount() > 0 && y < getChildAt(0).getTop()) {
			return getFirstVisiblePosition();
		}
		// A y in a gap between rows, such as a divider, selects the row below the gap; below every
		// row the adapter's last position is used.
		for (int i = 1; i < getChildCount(); i++) {
			if (y < getChildAt(i).getTop()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return getCount() - 1;
	}
}

/*
 * Lays its children out side by side, each measured to exactly this view's size, and moves between
 * them by scrolling itself horizontally. A mostly horizontal drag is intercepted and the content
 * follows the finger. On release, a fast fling or the nearest position picks the target screen,
 * and snapToScreen animates there with the Scroller. computeScroll drives the animation and
 * reports the change to both listeners only once it has ended.
 */
package com.fennovik.androidpad.view.widgets.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.fennovik.androidpad.constant.Const;

/**
 * 横向分页滚动容器: every child is one screen as large as this view, laid side by side. A
 * horizontal swipe moves to the neighbouring screen; when a move to another screen has finished
 * the listeners get the new index (and, for {@link OnScreenChangeListener}, the direction: LEFT
 * towards lower indexes, RIGHT towards higher ones).
 */
public class ScrollLayout extends ViewGroup {

	/** 屏幕切换回调 */
	public interface OnScreenChangeListener {
		public void onScreenChange(int currentIndex, Const.FangXiangType direction);
	}

	/** 屏幕切换回调, 用于加载数据 */
	public interface OnScreenChangeListenerDataLoad {
		public void onScreenChange(int currentIndex);
	}

	/**
	 * Fling speed in pixels per second (velocity is computed per 1000 ms) above which a release
	 * moves one screen even if less than half of it was dragged.
	 */
	private static final int SNAP_VELOCITY = 600;

	protected final Scroller mScroller;
	protected int mCurScreen;
	private final int mTouchSlop;
	private VelocityTracker mVelocityTracker;
	private float mLastX;
	private float mDownX;
	private float mDownY;
	private boolean mDragging;

	private OnScreenChangeListener mScreenChangeListener;
	private OnScreenChangeListenerDataLoad mDataLoadListener;
	/** Direction of a finished screen change still to be reported, null when there is none. */
	private Const.FangXiangType mPendingDirection;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getCurScreen() {
		return mCurScreen;
	}

	public void setOnScreenChangeListener(OnScreenChangeListener l) {
		mScreenChangeListener = l;
	}

	public void setOnScreenChangeListenerDataLoad(OnScreenChangeListenerDataLoad l) {
		mDataLoadListener = l;
	}

	/** 外部调用: 滚动到指定屏 */
	public void outSnapToScreen(int whichScreen) {
		snapToScreen(whichScreen);
	}

	/** 清空所有屏, 回到第一屏 */
	public void resetView() {
		mScroller.forceFinished(true);
		mPendingDirection = null;
		removeAllViews();
		mCurScreen = 0;
		scrollTo(0, 0);
	}

	protected void snapToScreen(int whichScreen) {
		// Clamped to the existing screens, so 5 with three children becomes 2 and -1 becomes 0; a
		// direction is recorded only when the screen really changes, so snapping back to the
		// current one reports nothing.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		if (whichScreen != mCurScreen) {
			mPendingDirection = whichScreen < mCurScreen ? Const.FangXiangType.LEFT : Const.FangXiangType.RIGHT;
			mCurScreen = whichScreen;
		}
		int delta = whichScreen * getWidth() - getScrollX();
		// Duration equals the distance in pixels with a 200 ms floor: from scroll 0 to screen 1 of
		// an 800 px wide view takes 800 ms, and a 50 px snap back takes 200 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.max(200, Math.abs(delta)));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(i * width, 0, (i + 1) * width, b - t);
			}
		}
		// Re-aligned only when no animation runs, so a layout pass during a snap doesn't cut it
		// short; otherwise the scroll is set to the current screen, e.g. after a size change.
		if (mScroller.isFinished()) {
			scrollTo(mCurScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else if (mPendingDirection != null) {
			Const.FangXiangType direction = mPendingDirection;
			mPendingDirection = null;
			if (mScreenChangeListener != null) {
				mScreenChangeListener.onScreenChange(mCurScreen, direction);
			}
			if (mDataLoadListener != null) {
				mDataLoadListener.onScreenChange(mCurScreen);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			// A touch landing while a snap is still animating is taken over at once, so the moving
			// page can be caught.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			// Claimed only after moving past the touch slop and more horizontally than vertically,
			// so vertical scrolling in children keeps working.
			if (!mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mDragging = true;
				mLastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mLastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
			// Content follows the finger, clamped between the first screen and the last: with 3
			// children of 800 px the scroll stays in 0..1600.
			int newX = (int) Math.max(0, Math.min(maxX, getScrollX() + mLastX - x));
			scrollTo(newX, 0);
			mLastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			// A positive velocity means the finger moved right, which brings the screen with the
			// lower index into view.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else {
				int width = Math.max(1, getWidth());
				// Rounds to the nearest screen: scroll 1250 in an 800 px view gives (1250 + 400) /
				// 800 = 2; the width floor of 1 avoids dividing by zero before layout.
				snapToScreen((getScrollX() + width / 2) / width);
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}
}

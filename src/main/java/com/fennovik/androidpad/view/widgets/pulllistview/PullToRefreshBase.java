/*
 * Stacks a header loading view, the subclass's refreshable view and a footer loading view, with
 * negative top and bottom padding of one loading height so only the refreshable view shows. A
 * vertical pull is intercepted only when the subclass reports its content at that edge, and it
 * scrolls the container by half the finger's travel. Releasing at least one loading height out
 * keeps that loading view shown, marks the refresh and calls the listener; a shorter pull springs
 * back. While a refresh is marked, touches go to the content until onRefreshComplete scrolls back.
 */
package com.fennovik.androidpad.view.widgets.pulllistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.fennovik.androidpad.R;

/**
 * 下拉/上拉刷新容器: a header loading view, the refreshable view and a footer loading view stacked
 * vertically. Negative padding keeps header and footer just outside the visible area; pulling
 * scrolls the container to show them. Releasing past the loading view's height starts the refresh
 * and calls the listener; {@link #onRefreshComplete()} scrolls back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 刷新模式 */
	public static enum Mode {
		PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH;

		boolean canPullDown() {
			return this != PULL_UP_TO_REFRESH;
		}

		boolean canPullUp() {
			return this != PULL_DOWN_TO_REFRESH;
		}
	}

	/** 下拉和上拉各自的回调 */
	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Direction codes shared by mPulling and mRefreshing.
	 */
	private static final int NONE = 0;
	private static final int DOWN = 1;
	private static final int UP = 2;
	/** Finger travel per pixel of scroll. */
	private static final float FRICTION = 2.0f;

	private T mRefreshableView;
	private View mHeader;
	private View mFooter;
	private TextView mHeaderText;
	private TextView mFooterText;
	private ProgressBar mHeaderProgress;
	private ProgressBar mFooterProgress;
	private final int mLoadingHeight;
	private final int mTouchSlop;
	private final Scroller mScroller;

	private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
	private OnRefreshListener2<T> mListener;
	/** Direction being pulled by the finger, NONE when no pull is under way. */
	private int mPulling = NONE;
	/** Direction of the refresh in progress, NONE when idle. */
	private int mRefreshing = NONE;
	private float mInitY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
		// 60 dp in pixels, e.g. 120 px at density 2; it is both the header and footer height and
		// the pull distance that triggers a refresh.
		mLoadingHeight = (int) (60 * getResources().getDisplayMetrics().density);

		LayoutInflater inflater = LayoutInflater.from(context);
		mHeader = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		mHeaderText = (TextView) mHeader.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgress = (ProgressBar) mHeader.findViewById(R.id.pull_to_refresh_progress);
		mFooter = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		mFooterText = (TextView) mFooter.findViewById(R.id.pull_to_refresh_text);
		mFooterProgress = (ProgressBar) mFooter.findViewById(R.id.pull_to_refresh_progress);

		mRefreshableView = createRefreshableView(context, attrs);
		// The view may have copied visibility from the attrs; it follows this container instead.
		mRefreshableView.setVisibility(View.VISIBLE);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			// ptrMode 2 means pull up and 3 means both; 1 (the default) and any other value mean
			// pull down.
			switch (a.getInt(R.styleable.PullToRefresh_ptrMode, 1)) {
			case 2:
				mMode = Mode.PULL_UP_TO_REFRESH;
				break;
			case 3:
				mMode = Mode.BOTH;
				break;
			default:
				mMode = Mode.PULL_DOWN_TO_REFRESH;
			}
			if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
				mHeader.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
				mFooter.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
			}
			if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
				setLoadingTextColor(a.getColor(R.styleable.PullToRefresh_ptrHeaderTextColor, 0));
			}
			if (a.hasValue(R.styleable.PullToRefresh_ptrAdapterViewBackground)) {
				mRefreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_ptrAdapterViewBackground));
			}
			a.recycle();
		}

		addView(mHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
		// With padding equal to the loading height, the weighted list gets exactly this view's
		// height: in a 1000 px view with 120 px loading views the inner space is 1240 px, the
		// header lies at -120..0, the list at 0..1000 and the footer at 1000..1120.
		setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
		resetLabels();
	}

	/** 创建被刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容已在顶部, 可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 内容已在底部, 可以上拉 */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	public void setLoadingTextColor(int color) {
		mHeaderText.setTextColor(color);
		mFooterText.setTextColor(color);
	}

	/**
	 * Shows the header in its refreshing state without calling the listener; the caller sends
	 * its own request and ends with {@link #onRefreshComplete()}.
	 */
	public void setRefreshing() {
		startRefreshing(DOWN, false);
	}

	/** 刷新结束, 收起加载视图 */
	public void onRefreshComplete() {
		mRefreshing = NONE;
		resetLabels();
		smoothScrollTo(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// During a refresh nothing is intercepted, so the content can still be scrolled and a
		// second pull can't start.
		if (mRefreshing != NONE) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitY = ev.getY();
			mPulling = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mInitY;
			// The direction is decided once, after the slop is passed, and only if the mode allows
			// it and the content is at that edge.
			if (mPulling == NONE && Math.abs(dy) > mTouchSlop) {
				if (dy > 0 && mMode.canPullDown() && isReadyForPullDown()) {
					mPulling = DOWN;
				} else if (dy < 0 && mMode.canPullUp() && isReadyForPullUp()) {
					mPulling = UP;
				}
				if (mPulling != NONE) {
					// Measuring from here rather than from the down point makes the pull start at
					// zero instead of jumping by the slop.
					mInitY = ev.getY();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPulling = NONE;
			break;
		}
		return mPulling != NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Events arrive here without an intercepted pull only when no child took the down event;
		// they are then refused.
		if (mPulling == NONE) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float d = (ev.getY() - mInitY) / FRICTION;
			// Half the finger travel, clamped to the pull's side: 300 px down in a DOWN pull
			// scrolls to -150, while moving back above the start stays at 0 instead of showing the
			// footer.
			int scroll = mPulling == DOWN ? -(int) Math.max(0, d) : -(int) Math.min(0, d);
			scrollTo(0, scroll);
			boolean release = Math.abs(scroll) >= mLoadingHeight;
			if (mPulling == DOWN) {
				mHeaderText.setText(release ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label);
			} else {
				mFooterText.setText(release ? R.string.pull_to_refresh_from_bottom_release_label
						: R.string.pull_to_refresh_from_bottom_pull_label);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The decision uses the scroll actually reached, the same threshold that switched the
			// label to its release text.
			if (Math.abs(getScrollY()) >= mLoadingHeight) {
				startRefreshing(mPulling, true);
			} else {
				smoothScrollTo(0);
			}
			mPulling = NONE;
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		}
	}

	private void startRefreshing(int direction, boolean callListener) {
		mRefreshing = direction;
		if (direction == DOWN) {
			mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
			mHeaderProgress.setVisibility(View.VISIBLE);
			// Scrolls to hold the whole header in view while the refresh runs; the footer case
			// below does the same from the other side.
			smoothScrollTo(-mLoadingHeight);
		} else {
			mFooterText.setText(R.string.pull_to_refresh_from_bottom_refreshing_label);
			mFooterProgress.setVisibility(View.VISIBLE);
			smoothScrollTo(mLoadingHeight);
		}
		if (callListener && mListener != null) {
			if (direction == DOWN) {
				mListener.onPullDownToRefresh(this);
			} else {
				mListener.onPullUpToRefresh(this);
			}
		}
	}

	private void resetLabels() {
		mHeaderText.setText(R.string.pull_to_refresh_pull_label);
		mFooterText.setText(R.string.pull_to_refresh_from_bottom_pull_label);
		mHeaderProgress.setVisibility(View.GONE);
		mFooterProgress.setVisibility(View.GONE);
	}

	private void smoothScrollTo(int y) {
		mScroller.forceFinished(true);
		// Any running animation is dropped first so the new one starts from the current scroll;
		// each takes 250 ms.
		mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 250);
		invalidate();
	}
}

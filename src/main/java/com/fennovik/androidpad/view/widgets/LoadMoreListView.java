/*
 * Wraps a ListView that watches its own scrolling to drive two callbacks: a refresh hint telling
 * whether the view is still within the first 20 rows, and a load-more request fired when the user
 * drags to the last row. It registers itself as the platform scroll listener and forwards every
 * event to any listener set through setOnScrollListener. A footer, hidden until a load completes,
 * shows the range of rows loaded. Callers must report each finished load through onLoadComplete or
 * one of the complete methods, because the loading flag blocks further load-more requests until
 * then.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	@SuppressWarnings("unused")
	private static final String TAG = "LoadMoreListView";

	/**
	 * mRefreshState holds one of these values: LOADING_MORE while a load-more request is
	 * outstanding, otherwise TAP_TO_REFRESH.
	 */
	private static final int TAP_TO_REFRESH = 1;
	protected static final int REFRESHING = 2;
	protected static final int LOADING_MORE = 3;

	public enum LoadType {
		REFRESH, LOAD_MORE
	};

	/**
	 * 头部View
	 */
	@SuppressWarnings("unused")
	private View header;
	/**
	 * 尾部View
	 */
	private View footer;
	/**
	 * 写 next_page_number 的TextView
	 */
	private TextView numIndexText;

	// 用于添加foot和head的填充器
	private LayoutInflater mInflater;
	// listener
	private OnLoadMoreListener mOnLoadMoreListener;
	private OnRefreshDataListener mOnRefreshDataListener;
	// scrollListener
	private AbsListView.OnScrollListener mOnScrollListener;
	// 滑动状态
	private int mCurrentScrollState;

	// 刷新状态
	protected int mRefreshState;
	// 加载更多的标识
	private boolean mIsLoadingMore = false;
	// ListView 的 head 的 TextView
	@SuppressWarnings("unused")
	private TextView headText;
	@SuppressWarnings("unused")
	private LinearLayout loadProgress;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		mRefreshState = TAP_TO_REFRESH;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		addFooter();

		// Calls super so the view itself receives scroll events; the overridden
		// setOnScrollListener only stores an outside listener to forward them to.
		super.setOnScrollListener(this);

	}

	private void addHeader() {
	}

	/**
	 * 添加尾部
	 */
	private void addFooter() {
		if (footer == null) {
			// Inflated with this list as parent for its layout params but not attached, then added
			// once as a footer view and kept hidden until a load completes.
			footer = (LinearLayout) mInflater.inflate(R.layout.listview_foot, this, false);
			footer.setVisibility(View.GONE);
			numIndexText = (TextView) footer.findViewById(R.id.numIndexText);
		}
		addFooterView(footer);
	}

	/*
	 * 重写setAdapter(ListAdapter adapter)
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	/*
	 * 重写setOnScrollListener
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		mOnScrollListener = l;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
		mOnRefreshDataListener = onRefreshDataListener;
	}

	/*
	 * 重写onScroll
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// 每页20条，仍在第一页内时需要刷新
		int temp = (firstVisibleItem + visibleItemCount) / 20;
		if (temp == 0) {
			onRefreshData(true);
		} else
			onRefreshData(false);
		if (mOnLoadMoreListener != null) {
			// When every item fits on screen there is nothing more to load, so the footer is
			// hidden instead.
			if (visibleItemCount == totalItemCount) {// 当可见的item数==数据源item数
				hideFooter();
				mRefreshState = TAP_TO_REFRESH;
			} else {
				boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
				// Requiring a non-idle scroll state means only a user scroll to the bottom
				// triggers loading. The flag keeps repeated callbacks at the bottom from firing
				// again until a complete method clears it.
				if (!mIsLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
					mIsLoadingMore = true;
					mRefreshState = LOADING_MORE;
					onLoadMore();
				}
			}
		}
	}

	/*
	 * 重写onScrollStateChanged
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mCurrentScrollState = scrollState;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void showRefresh() {
		prepareForRefresh();
	}

	/**
	 * 刷新前重置状态
	 */
	public void prepareForRefresh() {
		mRefreshState = TAP_TO_REFRESH;
		numIndexText.setText("");
		mIsLoadingMore=false;
		hideFooter();
	}

	public void hideFooter() {
		footer.setVisibility(View.GONE);
	}

	public void showFoot() {
		footer.setVisibility(View.VISIBLE);
	}

	/**
	 * Notifies the refresh listener, if any, instead of calling
	 * {@link OnRefreshDataListener#onRefreshData(boolean)} directly.
	 * 
	 */
	public void onRefreshData(boolean isNeedRefresh) {
		if (mOnRefreshDataListener != null) {
			mOnRefreshDataListener.onRefreshData(isNeedRefresh);
		}
	}

	public void onLoadMore() {
		if (mOnLoadMoreListener != null) {
			mOnLoadMoreListener.onLoadMore();
		}
	}

	/**
	 * 加载完成
	 * 
	 * @param loadType
	 *            刷新或加载更多
	 * @param isNeedShowFooter
	 *            是否显示尾部
	 * @param leftSize
	 *            显示的左边数据
	 * @param rightSize
	 *            显示的右边数据
	 * @param mxDataSize
	 *            总数据条数
	 */
	public void onLoadComplete(LoadType loadType, boolean isNeedShowFooter,
			                   int leftSize, int rightSize, int mxDataSize) {
		try {
			if (loadType == LoadType.REFRESH) {
				onRefreshDataComplete(isNeedShowFooter);
			} else if (loadType == LoadType.LOAD_MORE) {
				onLoadMoreComplete(isNeedShowFooter);
			}
			// The footer text is updated only when the footer is shown; any exception from the
			// complete methods or the text update is printed and swallowed.
			if (isNeedShowFooter) {
				setNumIndex(leftSize, rightSize, mxDataSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Notify the loading more operation has finished
	 */
	public void onLoadMoreComplete(boolean isNeedShowFooter) {
		mRefreshState = TAP_TO_REFRESH;
		mIsLoadingMore = false;
		if (isNeedShowFooter) {
			showFoot();
		} else {
			hideFooter();
		}
	}

	/**
	 * Notify the refreshing data operation has finished
	 */
	public void onRefreshDataComplete(boolean isNeedShowFooter) {
		mIsLoadingMore = false;
		mRefreshState = TAP_TO_REFRESH;
		if (isNeedShowFooter) {
			showFoot();
		} else {
			hideFooter();
		}
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	public interface OnRefreshDataListener {
		public void onRefreshData(boolean isNeedRefresh);
	}

	/**
	 * 
	 * @param leftSize
	 *            显示的左边数据
	 * @param rightSize
	 *            显示的右边数据
	 * @param mxDataSize
	 *            数据源的总数据条数
	 */
	public void setNumIndex(int leftSize, int rightSize, int mxDataSize) {
		// The shown range begins after the rows already counted and spans two pages of 20, with
		// each end clamped to the total: 20 and 20 of 50 give a start of 40 and an end of 60, then
		// 50, so the text reads (40-50/50条).
		int leftBegin = leftSize + rightSize;
		int leftEnd = leftBegin + 20;
		if (leftBegin > mxDataSize) {
			leftBegin = mxDataSize;
		}
		if (leftEnd > mxDataSize) {
			leftEnd =mxDataSize;
		}
		int rightBegin = leftEnd;
		int rightEnd = rightBegin + 20;
		if(rightEnd>mxDataSize){
			rightEnd = mxDataSize;
		}
		String str = "(" + leftBegin + "-" + rightEnd + "/" + mxDataSize + "条)";
		if (numIndexText != null)
			numIndexText.setText(str);
	}
}

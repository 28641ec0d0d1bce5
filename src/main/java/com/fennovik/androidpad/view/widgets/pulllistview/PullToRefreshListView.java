/*
 * Supplies PullToRefreshBase with a ListView built from the layout's own attributes and tells it
 * when the list sits at its top or bottom edge, which is when a pull may begin.
 */
package com.fennovik.androidpad.view.widgets.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新列表: a {@link ListView} inside {@link PullToRefreshBase}. The list takes the list
 * attributes of the layout (divider, selector ...) and the id android.R.id.list; its first row is
 * the header's.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		lv.setId(android.R.id.list);
		// the pull header's row: the lists' click handlers take position - 1 as the record index
		lv.addHeaderView(new View(context), null, false);
		return lv;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView lv = getRefreshableView();
		ListAdapter adapter = lv.getAdapter();
		// A list without an adapter, rows or laid-out children counts as being at both edges, so
		// either pull works on it.
		if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) {
			return true;
		}
		View first = lv.getChildAt(0);
		// At the top only when position 0 is shown and its top edge hasn't moved above the list's
		// top padding.
		return lv.getFirstVisiblePosition() == 0 && first.getTop() >= lv.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView lv = getRefreshableView();
		ListAdapter adapter = lv.getAdapter();
		if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) {
			return true;
		}
		View last = lv.getChildAt(lv.getChildCount() - 1);
		// Likewise at the bottom when the adapter's last position is visible and ends inside the
		// bottom padding.
		return lv.getLastVisiblePosition() == adapter.getCount() - 1
				&& last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
	}
}

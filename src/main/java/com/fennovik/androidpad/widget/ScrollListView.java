/*
 * Builds a header row, a top loading hint, a list and a bottom loading hint from a
 * ScrollListViewAdapter. One horizontal offset, moveX, is shared by the moving part of the header
 * and of every row. A mostly horizontal drag is intercepted; moveBy clamps the offset to the width
 * of the header's moving content, and applyMove scrolls the header and the rows on screen. Rows
 * made or recycled later get the offset in getView through the adapter's owner, and nothing moves
 * until setAdapter has been called.
 */
package com.fennovik.androidpad.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.R;

/**
 * 可横向滚动的行情列表: a header row over a ListView. Each row (and the header) has a fixed part
 * on the left and a moving part on the right; a horizontal drag anywhere on the view moves all
 * moving parts together, so columns wider than the screen can be reached. The rows and header
 * come from a {@link ScrollListViewAdapter}.
 */
public class ScrollListView extends LinearLayout {

	/** 行的视图缓存; moveView is the row's moving part. */
	public static class ViewHolder {
		View moveView;
	}

	/**
	 * 列表适配器: builds the header and the rows from a fixed part and a moving part each.
	 * New rows are filled by createListItemFixView / createListItemMoveView, recycled rows by
	 * setListViewData.
	 */
	public static abstract class ScrollListViewAdapter<VH extends ViewHolder> extends BaseAdapter {
		/**
		 * Set by setAdapter; until then getView neither applies the offset nor records the
		 * selected row.
		 */
		private ScrollListView owner;
		protected Activity activity;
		/** Row drawn as selected, -1 for none. */
		private int selectedPosition = -1;

		public void setActivity(Activity activity) {
			this.activity = activity;
		}

		/** 选中行: the row at position gets the pressed background and becomes the list's tag. */
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		protected abstract View createListItemFixView(int position, VH vh);

		protected abstract View createListItemMoveView(int position, VH vh);

		protected abstract ListView createListView();

		protected abstract View createHeaderFixView();

		protected abstract View createHeaderMoveView();

		protected abstract VH getViewHolder(int position);

		protected abstract void setListViewData(int position, VH vh);

		protected abstract ViewGroup createHeaderLayout();

		protected abstract ViewGroup createListItemLayout();

		/** Sets the list's and the moving header's listeners. */
		protected abstract void resetViewLis(ListView lv, View header);

		/** Called after a row was created or refilled, for extra per-row state. */
		protected void bindRow(int position, View row) {
		}

		@Override
		@SuppressWarnings("unchecked")
		public View getView(int position, View convertView, ViewGroup parent) {
			VH vh;
			if (convertView == null) {
				vh = getViewHolder(position);
				ViewGroup row = createListItemLayout();
				row.addView(createListItemFixView(position, vh));
				vh.moveView = createListItemMoveView(position, vh);
				// The moving part gets weight 1, so it takes whatever width the fixed part leaves
				// in the row.
				row.addView(vh.moveView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
				row.setTag(vh);
				convertView = row;
			} else {
				vh = (VH) convertView.getTag();
				// Only recycled rows are refilled here; new rows get their data from the create
				// methods.
				setListViewData(position, vh);
			}
			if (owner != null) {
				// A row created or reused while the columns are moved starts at the same offset as
				// the header.
				vh.moveView.scrollTo(owner.moveX, 0);
			}
			if (position == selectedPosition) {
				convertView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				if (owner != null && owner.lv != null) {
					// The selected row's view is kept as the list's tag for other code to reach.
					owner.lv.setTag(convertView);
				}
			} else {
				// Cleared for every other position, since a recycled view may still carry the
				// pressed background of the row it showed before.
				convertView.setBackgroundDrawable(null);
			}
			bindRow(position, convertView);
			return convertView;
		}
	}

	/** 列表 */
	public ListView lv;
	private ScrollListViewAdapter<?> adapter;
	private View headerMove;
	private final TextView loadingHead;
	private final TextView loadingFoot;
	/** Horizontal offset of every moving part. */
	private int moveX;
	private final int moveSlop;
	private float downX;
	private float downY;
	private float lastX;
	private boolean moving;

	public ScrollListView(Context context) {
		this(context, null);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int slop = ViewConfiguration.get(context).getScaledTouchSlop();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollListView);
			// The distance in pixels a finger must move sideways before the drag is taken; the
			// system touch slop unless the layout sets moveSlop.
			slop = a.getDimensionPixelSize(R.styleable.ScrollListView_moveSlop, slop);
			a.recycle();
		}
		moveSlop = slop;
		loadingHead = createLoadingView(context);
		loadingFoot = createLoadingView(context);
	}

	private static TextView createLoadingView(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(0xFFE0E0E0);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(0, pad, 0, pad);
		tv.setVisibility(View.GONE);
		return tv;
	}

	/** 设置适配器, 重建表头和列表 */
	public void setAdapter(ScrollListViewAdapter<?> adapter) {
		// Rebuilds everything, so a second call swaps the whole content and puts the offset back
		// to 0; children are added in the order header, top hint, list, bottom hint.
		removeAllViews();
		this.adapter = adapter;
		adapter.owner = this;
		moveX = 0;

		ViewGroup header = adapter.createHeaderLayout();
		header.addView(adapter.createHeaderFixView());
		headerMove = adapter.createHeaderMoveView();
		header.addView(headerMove, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(loadingHead, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		lv = adapter.createListView();
		addView(lv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(loadingFoot, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		adapter.resetViewLis(lv, headerMove);
		lv.setAdapter(adapter);
	}

	/** 滚到第一行 */
	public void setFirstSelection() {
		if (lv != null) {
			lv.setSelection(0);
		}
	}

	/** 滚到最后一行 */
	public void setLastSelection() {
		if (lv != null && adapter != null && adapter.getCount() > 0) {
			lv.setSelection(adapter.getCount() - 1);
		}
	}

	/** 回到初始状态: 横向滚动归零 */
	public void reSet() {
		moveX = 0;
		applyMove();
	}

	/** 显示加载上一页的提示 */
	public void showLoadingHead(int beginIndex, int pageCount, int totalCount) {
		loadingHead.setText(getContext().getString(R.string.pre_loading, beginIndex + 1,
				lastRow(beginIndex, pageCount, totalCount)));
		loadingHead.setVisibility(View.VISIBLE);
	}

	/** 显示加载下一页的提示 */
	public void showLoadingFoot(int beginIndex, int pageCount, int totalCount) {
		loadingFoot.setText(getContext().getString(R.string.next_loading, beginIndex + 1,
				lastRow(beginIndex, pageCount, totalCount)));
		loadingFoot.setVisibility(View.VISIBLE);
	}

	/** 加载完成, 隐藏提示 */
	public void refreshComplete() {
		loadingHead.setVisibility(View.GONE);
		loadingFoot.setVisibility(View.GONE);
	}

	/** 1-based number of the page's last row; an unknown total (0 or less) does not cap it. */
	private static int lastRow(int beginIndex, int pageCount, int totalCount) {
		// E.g. beginIndex 20, pageCount 20 and totalCount 35 give 35, so the hint reads rows 21 to
		// 35; with totalCount 0 it would give 40.
		int last = beginIndex + pageCount;
		return totalCount > 0 ? Math.min(last, totalCount) : last;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			moving = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// Taken only when the finger has moved past the slop and more sideways than up or
			// down, leaving vertical scrolling to the list.
			if (!moving && dx > moveSlop && dx > Math.abs(ev.getY() - downY)) {
				moving = true;
				lastX = ev.getX();
			}
			break;
		}
		return moving;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the down event; it is consumed so the move events follow.
			downX = lastX = ev.getX();
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Without interception the drag starts on sideways distance alone, not compared with
			// the vertical one.
			if (!moving && Math.abs(ev.getX() - downX) > moveSlop) {
				moving = true;
			}
			if (moving) {
				// Moving the finger left gives a positive step, which shows columns further right.
				moveBy((int) (lastX - ev.getX()));
				lastX = ev.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			moving = false;
			return true;
		}
		return true;
	}

	private void moveBy(int dx) {
		if (headerMove == null) {
			return;
		}
		int contentWidth = 0;
		if (headerMove instanceof ViewGroup && ((ViewGroup) headerMove).getChildCount() > 0) {
			ViewGroup g = (ViewGroup) headerMove;
			// The scroll range comes from the header's moving part only: its last child's right
			// edge plus right padding is the content width, e.g. 1500 in a 600 px wide part allows
			// offsets 0..900. Any other kind of header gives 0 and no movement.
			contentWidth = g.getChildAt(g.getChildCount() - 1).getRight() + g.getPaddingRight();
		}
		int max = Math.max(0, contentWidth - headerMove.getWidth());
		moveX = Math.max(0, Math.min(max, moveX + dx));
		applyMove();
	}

	private void applyMove() {
		if (headerMove != null) {
			headerMove.scrollTo(moveX, 0);
		}
		if (lv != null) {
			// Only rows currently on screen are scrolled; the others get the offset when getView
			// binds them.
			for (int i = 0; i < lv.getChildCount(); i++) {
				Object tag = lv.getChildAt(i).getTag();
				// Children without a ViewHolder tag are left alone.
				if (tag instanceof ViewHolder) {
					((ViewHolder) tag).moveView.scrollTo(moveX, 0);
				}
			}
		}
	}
}

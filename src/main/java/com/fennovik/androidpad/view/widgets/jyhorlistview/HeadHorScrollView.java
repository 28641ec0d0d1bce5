/*
 * Scrolls the header's movable columns and reports its scroll position to others. setTitle fills
 * the existing TextView children of head_right_layout and records the visible ones, which
 * setColumnWidth then sizes, so titles must be set before widths. Each scroll change is passed to
 * the listeners held by a ScrollViewObserver, so other views can follow along. On API levels below
 * 9, touch drags are turned into scrolls by hand.
 */
package com.fennovik.androidpad.view.widgets.jyhorlistview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;

import java.util.ArrayList;
import java.util.List;

public class HeadHorScrollView extends HorizontalScrollView {
	ScrollViewObserver mScrollViewObserver;

	private LinearLayout head_right_layout;
	private TextView header_tv1;

	private String[] titles = new String[] {};
	private List<TextView> itemTvs = new ArrayList<TextView>();

	public HeadHorScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScrollViewObserver = new ScrollViewObserver();
		initView();
	}

	public HeadHorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScrollViewObserver = new ScrollViewObserver();
		initView();
	}

	public HeadHorScrollView(Context context) {
		super(context);
		mScrollViewObserver = new ScrollViewObserver();
		initView();
	}

	private void initView() {
		head_right_layout = (LinearLayout) findViewById(R.id.head_right_layout);
		header_tv1 =  (TextView) findViewById(R.id.header_tv1);
	}

	
	public void setTitle(String[] title) {
		try {
			if(head_right_layout == null) {
				initView();
			}
			this.titles = title;
			// Nothing changes when title is null or has only one entry, since entry 0 belongs to
			// the fixed column outside this view.
			if(title != null && title.length > 1) {
				itemTvs.clear();
				int childItemSize = head_right_layout.getChildCount();
				// Children are reused, not created. With 4 titles and 6 children, children 0 to 2
				// show titles 1 to 3 and children 3 to 5 are hidden.
				int showItemSize = title.length - 1;
				for(int i = 0; i < showItemSize; i++) {
					TextView temp = (TextView) head_right_layout.getChildAt(i);
					temp.setVisibility(View.VISIBLE);
					itemTvs.add(temp);
					temp.setText(title[i+1]);
					if(i == showItemSize - 1){
						temp.setPadding(temp.getPaddingLeft(), temp.getPaddingTop(), temp.getPaddingRight() + 5, temp.getPaddingBottom());
					}
				}
				for(int i = showItemSize; i < childItemSize; i++) {
					head_right_layout.getChildAt(i).setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void setColumnWidth(List<Integer> widthList, int defaultItemWidth) {
		if (widthList != null && widthList.size() > 0) {
			// Entry i+1 sizes header i because entry 0 was used for the fixed first column. The
			// list therefore needs one more entry than there are visible headers.
			for(int i = 0; i < itemTvs.size(); i++) {
				ViewGroup.LayoutParams temp = itemTvs.get(i).getLayoutParams();
				temp.width =  widthList.get(i+1);
				itemTvs.get(i).setLayoutParams(temp);
			}
		}else {
			for(int i = 0; i < itemTvs.size(); i++) {
				ViewGroup.LayoutParams temp = itemTvs.get(i).getLayoutParams();
				temp.width =  defaultItemWidth;
				itemTvs.get(i).setLayoutParams(temp);
			}
		}
		
	}

	private int oldx;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = true;
		// Dragging is done by hand here. Each move scrolls by the distance from the previous
		// event's x: x going from 100 to 80 scrolls 20 pixels to the right. oldx is updated on
		// every event, so a down event sets the starting point. Every event is reported as
		// handled.
		if (Integer.parseInt(Build.VERSION.SDK) < 9) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				smoothScrollBy(oldx - (int) ev.getX(), 0);
				break;
			default:
				break;
			}
			this.oldx = (int) ev.getX();
		} else {
			result =  super.onTouchEvent(ev);
		}
		return result;
	
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Listeners hear of the change before the superclass handles it.
		if (mScrollViewObserver != null) {
			mScrollViewObserver.NotifyOnScrollChanged(l, t, oldl, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void AddOnScrollChangedListener(
			OnScrollChangedListener onScrollChangedListener) {
		mScrollViewObserver.AddOnScrollChangedListener(onScrollChangedListener);
	}

	public void RemoveOnScrollChangedListener(
			OnScrollChangedListener onScrollChangedListener) {
		mScrollViewObserver
				.RemoveOnScrollChangedListener(onScrollChangedListener);
	}

	/*
	 * 
	 * 滑动监听，主要作用和activity联系的桥梁.当然activity也可以不用实现这个接口来达到，直接重写HorizontalScrollView
	 * 的 onScrollChanged方法，然后传出参数就OK。不过这样就不好处理多ScrollView联动的问题。
	 */
	public static class ScrollViewObserver {
		/**
		 * The same listener can be added more than once, and remove drops only the first match.
		 * Listeners are notified in the order they were added, and null entries are skipped.
		 */
		List<OnScrollChangedListener> mList = new ArrayList<OnScrollChangedListener>();

		public void AddOnScrollChangedListener(
				OnScrollChangedListener onScrollChangedListener) {
			mList.add(onScrollChangedListener);
		}

		public void RemoveOnScrollChangedListener(
				OnScrollChangedListener onScrollChangedListener) {
			mList.remove(onScrollChangedListener);
		}

		public void NotifyOnScrollChanged(int l, int t, int oldl, int oldt) {
			if(null == mList || 0 == mList.size())
				return ;
			
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i) != null) {
					mList.get(i).onScrollChanged(l, t, oldl, oldt);
				}
			}
		}
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}

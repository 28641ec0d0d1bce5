/*
 * Shows a row of dot indicators, one for each child page of a ScrollLayout, and keeps them in step
 * with it. setScrollLayout must be called first: it stores the layout, builds the dots for the
 * current screen and registers a listener so that every screen change rebuilds them. Tapping a dot
 * asks the layout to snap to that page.
 */
package com.fennovik.androidpad.view.widgets.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.Const;

/**
 * 负责咨询界面的页面控制
 */
public class PageControlView extends LinearLayout {
	private int count;
	private Context context;
	private ScrollLayout scrollLayout;

	/**
	 * 设定ScrollLayout
	 * 
	 * @param scrollViewGroup
	 */
	public void setScrollLayout(final ScrollLayout scrollViewGroup) {
		count = scrollViewGroup.getChildCount();
		this.scrollLayout = scrollViewGroup;
		generatePageControl(scrollViewGroup.getCurScreen());
		scrollLayout.setOnScreenChangeListener(screenChangeListener);
	}

	public PageControlView(Context context) {
		super(context);
		init(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

	}

	private void generatePageControl(int curPoint) {
		try {
			// The row is rebuilt from scratch each time: old dots are removed and the child count
			// is read again, so pages added or removed since the last call show up. With no pages
			// the row stays empty.
			removeAllViews();
			count = scrollLayout.getChildCount();
			if (count > 0) {
				int allNum = count;
				for (int i = 0; i < allNum; i++) {
					ImageView imageView = new ImageView(context);
					// The tag holds the page index that the click handler passes back to the
					// layout.
					imageView.setTag(i);
					imageView.setPadding(5, 5, 5, 5);
					imageView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							scrollLayout.outSnapToScreen((Integer) view.getTag());
						}
					});
					if (i == curPoint) {
						imageView.setImageResource(R.drawable.home_page_indicator_selected);
					} else {
						imageView.setImageResource(R.drawable.home_page_indicator_unselected);
					}
					addView(imageView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ScrollLayout.OnScreenChangeListener screenChangeListener = new ScrollLayout.OnScreenChangeListener() {
		@Override
		public void onScreenChange(int currentIndex, Const.FangXiangType direction) {
			generatePageControl(currentIndex);
		}
	};
}

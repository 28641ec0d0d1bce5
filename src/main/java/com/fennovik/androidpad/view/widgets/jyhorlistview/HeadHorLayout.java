/*
 * Builds the header row of a table whose first column is fixed and whose other columns scroll
 * inside a HeadHorScrollView. The first title and the first column width go to the fixed cell. The
 * whole arrays are forwarded to the scroll view, which reads them from index 1.
 */
package com.fennovik.androidpad.view.widgets.jyhorlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.utils.DisplayUtil;
import com.fennovik.commons.android.base.Res;

import java.util.List;

public class HeadHorLayout extends LinearLayout {

	private HeadHorScrollView head_hor_sv;

	private TextView header_tv1;

	private String[] titles = new String[] {};
	private int itemWidth;
	
	public HeadHorLayout(Context context) {
		super(context);
		itemWidth = Res.getDimen("jy_list_item_width2");
		initView();
	}

	public HeadHorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemWidth = Res.getDimen("jy_list_item_width2");
		initView();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	public int getItemWidth() {
		return DisplayUtil.dip2px(getContext(), itemWidth);
	}
	
	private void initView() {
		
		// The views looked up here can still be null when this runs from a constructor, so
		// setTitle repeats the lookup.
		header_tv1 =  (TextView) findViewById(R.id.header_tv1);
		head_hor_sv = (HeadHorScrollView) findViewById(R.id.head_hor_sv);
	}

	public  HeadHorScrollView getHeadSv() {
		return head_hor_sv;
	}

	public void setTitle(String[] title) {
		try {
			if(header_tv1 == null) {
				initView();
			}
			this.titles = title;
			if (title != null) {
				header_tv1.setText(title[0]);
				head_hor_sv.setTitle(title);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void setColumnWidth(List<Integer> widthList) {
		// Entry 0 sizes the fixed cell. A null or empty list falls back to getItemWidth for that
		// cell and for every scrolling column.
		if (widthList != null && widthList.size() > 0) {
			ViewGroup.LayoutParams lp = header_tv1.getLayoutParams();
			lp.width = widthList.get(0);
			header_tv1.setLayoutParams(lp);
		}else {
			ViewGroup.LayoutParams lp = header_tv1.getLayoutParams();
			lp.width = getItemWidth();
			header_tv1.setLayoutParams(lp);
		}
		
		head_hor_sv.setColumnWidth(widthList, getItemWidth());
	}
}

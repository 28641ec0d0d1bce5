/*
 * Left-hand list of news categories: each title becomes a centered white TextView, and the row
 * whose index equals selectedPos gets the pressed drawable while all others get a transparent
 * background.
 */
package com.fennovik.androidpad.handle.hq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.androidpad.R;

/**
 * 资讯分类列表（左侧）：每行一个分类标题，选中的分类用按下的背景标出
 */
public class InfoLeftAdapter extends BaseAdapter {
	private Context context;
	/** 分类标题 */
	private String[] titles;
	/** 选中的分类，点击分类时由界面设置 */
	public int selectedPos = -1;

	public InfoLeftAdapter(Context context, String[] titles) {
		this.context = context;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// A null titles array gives an empty list instead of an exception.
		return titles == null ? 0 : titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		// Style is applied only when a row is first built; recycled rows keep it and get only new
		// text and a new background.
		if (tv == null) {
			tv = new TextView(context);
			// The height 48 is in pixels.
			tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 48));
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(16);
		}
		tv.setText(titles[position]);
		if (position == selectedPos) {
			tv.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
		} else {
			tv.setBackgroundColor(Color.TRANSPARENT);
		}
		return tv;
	}
}

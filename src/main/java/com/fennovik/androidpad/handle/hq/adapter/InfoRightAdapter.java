/*
 * Right-hand list of news titles, one single-line TextView per title, 52 px tall and padded 12 px
 * at left and right.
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

/**
 * 资讯条目列表（右侧）：每行一条资讯标题，分页加载时由界面用 {@link #setData(String[])} 换成累积的标题
 */
public class InfoRightAdapter extends BaseAdapter {
	private Context context;
	/** 资讯标题 */
	private String[] titles;

	public InfoRightAdapter(Context context, String[] titles) {
		this.context = context;
		this.titles = titles;
	}

	/**
	 * Only swaps the array reference: the list shows the new titles after the caller calls
	 * notifyDataSetChanged, and a null array shows no rows.
	 */
	public void setData(String[] titles) {
		this.titles = titles;
	}

	@Override
	public int getCount() {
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
		// New rows are styled once, and reused rows only get new text, since every row looks
		// alike.
		if (tv == null) {
			tv = new TextView(context);
			tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 52));
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(12, 0, 12, 0);
			tv.setSingleLine(true);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(16);
		}
		tv.setText(titles[position]);
		return tv;
	}
}

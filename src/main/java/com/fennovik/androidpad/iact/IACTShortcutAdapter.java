/*
 * Adapter for the phrase popup: each list entry becomes a white, padded TextView row that wraps to
 * the height of its text.
 */
package com.fennovik.androidpad.iact;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 常用语弹出列表的 Adapter：每行一条常用语。
 */
public class IACTShortcutAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> list;

	public IACTShortcutAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are styled; a reused row keeps its padding and colour and gets only new
		// text.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			// The 8 dp are converted by the screen density and truncated, e.g. 8 × 1.5 = 12 pixels
			// of padding on every side.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
					context.getResources().getDisplayMetrics());
			tv.setPadding(pad, pad, pad, pad);
			// The unit is given explicitly, so 16 is in sp.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setTextColor(0xFFFFFFFF);
			tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
		tv.setText(list.get(position));
		return tv;
	}
}

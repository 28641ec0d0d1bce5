/*
 * Lists the response's entries as rows with the title on the left and the time on the right,
 * reading both straight from the message held since construction.
 */
package com.fennovik.androidpad.handle.hq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.commons.mobileprotocol.xx.XXDILEIMsg;

/**
 * 信息地雷列表：每行左边标题，右边时间，行号即应答中的序号
 */
public class XXDLAdapter extends BaseAdapter {
	private Context context;
	private XXDILEIMsg msg;

	public XXDLAdapter(Context context, XXDILEIMsg msg) {
		this.context = context;
		this.msg = msg;
	}

	@Override
	public int getCount() {
		// The row count is resp_wNum, not an array length, so resp_sTitle and resp_sTime are read
		// at indexes 0 to resp_wNum - 1.
		return msg.resp_wNum;
	}

	@Override
	public Object getItem(int position) {
		return msg.resp_sTitle[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The row and its two TextViews are built once; the holder stored in the row's tag lets a
		// reused row skip both construction and lookup.
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 48));
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(10, 0, 10, 0);
			holder = new ViewHolder();
			holder.titleTv = new TextView(context);
			holder.titleTv.setSingleLine(true);
			holder.titleTv.setTextColor(Color.WHITE);
			holder.titleTv.setTextSize(15);
			// Width 0 with weight 1 gives the title all the space the time leaves, so a long title
			// is cut to one line and the time stays at the right edge.
			row.addView(holder.titleTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			holder.timeTv = new TextView(context);
			holder.timeTv.setTextColor(Color.LTGRAY);
			holder.timeTv.setTextSize(13);
			row.addView(holder.timeTv);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleTv.setText(msg.resp_sTitle[position]);
		holder.timeTv.setText(msg.resp_sTime[position]);
		return convertView;
	}

	private static class ViewHolder {
		TextView titleTv, timeTv;
	}
}

/*
 * Lists message records from a JSONArray, showing each one's msg_content, its msg_time as a
 * relative date, and a read or unread icon. getView reuses row views through a ViewHolder kept as
 * the view's tag and highlights the row whose msg_id equals selectedIndex.
 */
package com.fennovik.androidpad.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.utils.CommonUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的咨询adapter
 */
public class MyZiXunAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	JSONArray data;
	/**
	 * Compared with each row's msg_id, not its position; -1 leaves every row unselected unless
	 * some msg_id is -1.
	 */
	private int selectedIndex = -1;

	public MyZiXunAdapter(Activity activity) {
		mInflater = LayoutInflater.from(activity);
	}

	public MyZiXunAdapter(Activity activity, JSONArray data) {
		mInflater = LayoutInflater.from(activity);
		this.data = data;
	}

	public MyZiXunAdapter(Activity activity, JSONArray data, int selectedIndex) {
		mInflater = LayoutInflater.from(activity);
		this.data = data;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return data.length();
	}

	@Override
	public Object getItem(int position) {
		return data.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_myzixun, null);
			holder = new ViewHolder();
			holder.myzixun_content = (TextView) convertView.findViewById(R.id.myzixun_content);
			holder.myzixun_time = (TextView) convertView.findViewById(R.id.myzixun_time);
			holder.myzixun_read_flag = (ImageView) convertView.findViewById(R.id.myzixun_read_flag);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The inflated root must be a RelativeLayout; its first child takes the background.
		final RelativeLayout layout = (RelativeLayout) convertView;
		View temp = layout.getChildAt(0);
		JSONObject d = data.optJSONObject(position);
		// The selected row's child is stored as the list's tag so callers can reach that view;
		// other rows get the normal selector again, since a recycled view may still carry the
		// selected background.
		if (selectedIndex == d.optInt("msg_id")) {
			parent.setTag(temp);// 作为selectedItemview往外抛的view holder
			temp.setBackgroundResource(R.drawable.msg_box_content_sel);
		} else {
			temp.setBackgroundResource(R.drawable.msg_box_content_selector);
		}
		setData(position, holder);
		return convertView;
	}

	private void setData(int position, ViewHolder holder) {
		JSONObject temp = data.optJSONObject(position);

		holder.myzixun_content.setText(temp.optString("msg_content"));
		// msg_time is read as milliseconds since the epoch; a missing value becomes 0.
		Date d = new Date(temp.optLong("msg_time"));
		holder.myzixun_time.setText(CommonUtil.getRelativeDate(d));
		// Any flag other than 1, including a missing one that reads as 0, shows the unread icon.
		if (temp.optInt("msg_read_flag") == 1) {// 已读
			holder.myzixun_read_flag.setImageResource(R.drawable.read_flag);
		} else {
			holder.myzixun_read_flag.setImageResource(R.drawable.un_read_flag);
		}
	}

	public static class ViewHolder {
		TextView myzixun_content;
		TextView myzixun_time;
		ImageView myzixun_read_flag;
	}
}

/*
 * Binds a JSONArray of message objects to list rows, and a position doubles as the item id.
 * getView inflates list_item_msg only for a new row and keeps its three child views in a
 * ViewHolder tag. It then fills each row from the object's fields.
 */
package com.fennovik.androidpad.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.utils.CommonUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公告消息adapter: one row per message with its content, relative time and read flag.
 */
public class MsgAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private JSONArray data;

	public MsgAdapter(Activity activity, JSONArray data) {
		mInflater = LayoutInflater.from(activity);
		this.data = data;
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
		ViewHolder holder;
		// A recycled row already carries its ViewHolder, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_msg, null);
			holder = new ViewHolder();
			holder.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
			holder.msg_time = (TextView) convertView.findViewById(R.id.msg_time);
			holder.msg_read_flag = (ImageView) convertView.findViewById(R.id.msg_read_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JSONObject temp = data.optJSONObject(position);
		holder.msg_content.setText(temp.optString("msg_content"));
		// msg_time is milliseconds since the epoch.
		holder.msg_time.setText(CommonUtil.getRelativeDate(new Date(temp.optLong("msg_time"))));
		// Any other value shows the unread icon, including a missing field, for which optInt gives
		// 0.
		if (temp.optInt("msg_read_flag") == 1) {// 已读
			holder.msg_read_flag.setImageResource(R.drawable.read_flag);
		} else {
			holder.msg_read_flag.setImageResource(R.drawable.un_read_flag);
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView msg_content;
		TextView msg_time;
		ImageView msg_read_flag;
	}
}

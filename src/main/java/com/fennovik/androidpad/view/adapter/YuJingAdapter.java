/*
 * Lists alert messages from a JSONArray; each row shows msg_content, a relative time from
 * msg_time, a read or unread icon, and an operation area with three links. getView builds a
 * ViewHolder once per inflated row and keeps it as the view's tag. toggleLayout later reads that
 * tag to show or hide the operation area. Binding a row always collapses that area and gives all
 * three links the one shared MyOnClickListener.
 */
package com.fennovik.androidpad.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.utils.CommonUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预警
 */
public class YuJingAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	JSONArray data;
	/**
	 * One listener instance serves every link in every row; onClick tells the links apart by view
	 * id.
	 */
	private MyOnClickListener clickLis = new MyOnClickListener();

	public YuJingAdapter(Activity activity) {
		mInflater = LayoutInflater.from(activity);
	}

	public YuJingAdapter(Activity activity, JSONArray data) {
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_yujing, null);
			holder = new ViewHolder();
			holder.yujing_content = (TextView) convertView.findViewById(R.id.yujing_content);
			holder.yujing_time = (TextView) convertView.findViewById(R.id.yujing_time);
			holder.yujing_read_flag = (ImageView) convertView.findViewById(R.id.yujing_read_flag);
			holder.yujing_oper_layout = (LinearLayout) convertView.findViewById(R.id.yujing_oper_layout);
			holder.to_fenshi = (TextView) convertView.findViewById(R.id.to_fenshi);
			// setXiaHuaXian is applied once, when the row is inflated, not on each rebind.
			CommonUtil.setXiaHuaXian(holder.to_fenshi);
			holder.to_mairu = (TextView) convertView.findViewById(R.id.to_mairu);
			CommonUtil.setXiaHuaXian(holder.to_mairu);
			holder.to_maichu = (TextView) convertView.findViewById(R.id.to_maichu);
			CommonUtil.setXiaHuaXian(holder.to_maichu);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(position, holder);
		return convertView;
	}

	private void setData(int position, ViewHolder holder) {
		JSONObject temp = data.optJSONObject(position);
		holder.yujing_content.setText(temp.optString("msg_content"));
		// msg_time is read as epoch milliseconds; a missing value becomes 0.
		Date d = new Date(temp.optLong("msg_time"));
		holder.yujing_time.setText(CommonUtil.getRelativeDate(d));
		// Any flag other than 1, including a missing one, shows the unread icon.
		if (temp.optInt("msg_read_flag") == 1) {// 已读
			holder.yujing_read_flag.setImageResource(R.drawable.read_flag);
		} else {
			holder.yujing_read_flag.setImageResource(R.drawable.un_read_flag);
		}
		// Collapsing here means a row view reused for another message never shows an area expanded
		// for the previous one.
		holder.yujing_oper_layout.setVisibility(View.GONE);
		clickLis.data = temp;
		holder.to_fenshi.setOnClickListener(clickLis);
		holder.to_mairu.setOnClickListener(clickLis);
		holder.to_maichu.setOnClickListener(clickLis);
	}

	/**
	 * v must be a row view from getView, since its tag is read as the ViewHolder; the change lasts
	 * only until that row is bound again.
	 */
	public void toggleLayout(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder.yujing_oper_layout.getVisibility() == View.GONE) {
			holder.yujing_oper_layout.setVisibility(View.VISIBLE);
		} else {
			holder.yujing_oper_layout.setVisibility(View.GONE);
		}
	}

	class MyOnClickListener implements View.OnClickListener {
		public JSONObject data;

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.to_fenshi:
				break;
			case R.id.to_mairu:

				break;
			case R.id.to_maichu:

				break;
			}
		}

	}

	public static class ViewHolder {
		TextView yujing_content;
		TextView yujing_time;
		ImageView yujing_read_flag;
		LinearLayout yujing_oper_layout;
		TextView to_fenshi;
		TextView to_mairu;
		TextView to_maichu;
	}
}

/*
 * Fills a list view with one row per JSONArray object, binding its icon, title, time, name and two
 * more text fields into a reused row layout. Rows are inflated once and keep their child views in
 * a ViewHolder stored as the row's tag, so recycled rows skip findViewById. The row at
 * selectedIndex gets a highlight color and is also stored as the parent's tag. Tapping a row's
 * play icon finds the handle of frame base_frame_content_left and, when that frame and handle
 * exist, calls VideoLeftHandle.play with the row view and the position held in the icon's tag.
 */
package com.fennovik.androidpad.handle.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.ViewInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdapter extends BaseAdapter{

	private LayoutInflater mInflater ;
	JSONArray data;
	/**
	 * -1 matches no position, so no row is highlighted until an index is set.
	 */
	private int selectedIndex = -1;
	/**
	 * This constructor leaves data null; setData must be called before the list asks for getCount.
	 */
	public VideoAdapter(Activity activity) {
		mInflater = LayoutInflater.from(activity);
	}
	
	public VideoAdapter(Activity activity,JSONArray data) {
		mInflater = LayoutInflater.from(activity);
		this.data = data;
	}
	
	public VideoAdapter(Activity activity,JSONArray data,int selectedIndex) {
		mInflater = LayoutInflater.from(activity);
		this.data = data;
		this.selectedIndex = selectedIndex;
	}
	
	public JSONArray getData() {
		return data;
	}

	public void setData(JSONArray data) {
		this.data = data;
	}
	
	public void setData(JSONArray data,int selectedIndex) {
		this.data = data;
		this.selectedIndex = selectedIndex;
	}

	public int getCount() {
		return data.length();
	}

	/**
	 * opt returns null for an out-of-range position instead of throwing.
	 */
	public Object getItem(int position) {
		return data.opt(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.video_item, null);
			holder = new ViewHolder();
			
			holder.head_icon = (ImageView) convertView.findViewById(R.id.head_icon);
			holder.video_title = (TextView) convertView.findViewById(R.id.video_title);
			holder.video_time = (TextView) convertView.findViewById(R.id.video_time);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.shouyilv_tv = (TextView) convertView.findViewById(R.id.shouyilv_tv);
			holder.zongzichan_tv = (TextView) convertView.findViewById(R.id.zongzichan_tv);
			holder.play_iv = (ImageView) convertView.findViewById(R.id.play_iv);
			final View temp = convertView;
			final int pos = position;
			// The listener is attached only when the row is inflated, so it reads the position
			// from the icon's tag at click time; rebinding resets that tag, which keeps recycled
			// rows correct.
			holder.play_iv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ViewInfo videoLeftInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_content_left");
					if(videoLeftInfo != null){
						VideoLeftHandle videoleftHandle = (VideoLeftHandle) videoLeftInfo.getHandle();
						if(null != videoleftHandle)
							videoleftHandle.play(temp, (Integer) view.getTag());
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder =  (ViewHolder) convertView.getTag();
		}
		// Other code can find the highlighted row through the parent's tag; the other rows get the
		// selector, so a recycled highlighted row loses its color.
		if(selectedIndex == position){
			parent.setTag(convertView);
			convertView.setBackgroundResource(R.color.blue3_color);
		}else{
			convertView.setBackgroundResource(R.drawable.video_item_selector);
		}
		
		holder.play_iv.setTag(position);
		setData(position, holder);
		return convertView;
	}
	
	private void setData(int position,ViewHolder holder){
		JSONObject temp = data.optJSONObject(position);
		// icon holds a drawable resource id; optInt returns 0 when the key is missing.
		holder.head_icon.setImageResource(temp.optInt("icon"));
		holder.video_title.setText(temp.optString("title"));
		holder.video_time.setText(temp.optString("time"));
		holder.name.setText(temp.optString("name"));
		holder.shouyilv_tv.setText(temp.optString("shouyilv"));
		holder.zongzichan_tv.setText(temp.optString("zongzichan"));
	}
	
	public static class ViewHolder {
		ImageView head_icon;
		TextView video_title;
		TextView video_time;
		TextView name;
		TextView shouyilv_tv;
		TextView zongzichan_tv;
		ImageView play_iv;
	}
}

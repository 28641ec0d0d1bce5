/*
 * Turns a JSONArray of chat message objects into list rows. Each row reads the user_name, im_time,
 * im_icon and im_content keys from its object. If user_name starts with "我", the row uses the
 * outgoing layout and the user name colour. Other rows use the incoming layout, with the system
 * colour or the service colour picked by the color field. The array and the color field come from
 * a constructor or from setArray.
 */
package com.fennovik.androidpad.iact;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.Res;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息内容Adapter
 * 
 */
public class IMContentItemAdapter extends BaseAdapter {

	// 用户
	private static final int USER_COLOR = 0;
	// 客服
	private static final int SERVICE_COLOR = 1;
	// 系统提示消息
	private static final int SYSTEM_COLOR = 2;

	/**
	 * Only setArray sets this; until then it is 0 (USER_COLOR), which setData treats like the
	 * service colour.
	 */
	private int color;
	private LayoutInflater mInflater;
	private JSONArray array;
	private Activity activity;

	@SuppressWarnings("unused")
	private ListView listView;

	public static class ViewHolder {
		ImageView imIconIV; // 头像
		TextView userNameTV; // 用户名或客服名
		TextView imTimeTV; // 消息时间
		TextView imtContentTV; // 消息内容
	}

	public IMContentItemAdapter(Activity activity) {
		this.mInflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public IMContentItemAdapter(Activity activity, JSONArray array) {
		this.mInflater = LayoutInflater.from(activity);
		this.array = array;
		this.activity = activity;
	}

	public IMContentItemAdapter(Activity activity, JSONArray array,
			ListView listView) {
		this.mInflater = LayoutInflater.from(activity);
		this.array = array;
		this.listView = listView;
		this.activity = activity;
	}
	/**
	 * Needs a non-null array. The one-argument constructor leaves it null, so setArray must run
	 * before the list asks for a count.
	 */
	public int getCount() {
		return array.length();
	}

	public Object getItem(int position) {
		return array.optJSONObject(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call and ignores convertView, because each position may need the
	 * other layout. The holder is built fresh and stored as the view tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;

		if (isSelf(position)) {
			view = mInflater.inflate(R.layout.iact_content_text_item_to, null);
		} else {
			view = mInflater.inflate(R.layout.iact_content_text_item, null);
		}
		ViewHolder holder = new ViewHolder();

		holder.imIconIV = (ImageView) view.findViewById(R.id.chatting_icon_iv);
		holder.userNameTV = (TextView) view.findViewById(R.id.user_name);
		holder.imTimeTV = (TextView) view.findViewById(R.id.im_time);
		holder.imtContentTV = (TextView) view.findViewById(R.id.im_content);
		view.setTag(holder);
		setData(position, holder);

		return view;
	}

	/**
	 * Any JSONException, such as an index past the end or a missing user_name, counts as not self,
	 * so the row gets the incoming layout.
	 */
	private boolean isSelf(int position) {
		try {
			JSONObject obj = array.getJSONObject(position);
			String userName = obj.getString("user_name");
			if (userName.substring(0, 1).equals("我")) {
				return true;
			} else {
				return false;
			}
		} catch (JSONException e) {
			return false;
		}
	}
	/**
	 * Fields are set in order. If a key is missing, the exception stops at that point, so earlier
	 * views keep the new values and later ones keep the layout defaults.
	 */
	private void setData(int position, ViewHolder holder) {
		try {
			JSONObject obj = array.getJSONObject(position);
			holder.userNameTV.setText(obj.getString("user_name"));
			holder.imTimeTV.setText(obj.getString("im_time"));
			// im_icon is used directly as a drawable resource ID for the avatar background.
			holder.imIconIV.setBackgroundResource(obj.getInt("im_icon"));
			holder.imtContentTV.setText(obj.getString("im_content"));

			String userName = obj.getString("user_name");

			if (userName.substring(0, 1).equals("我")) {
				holder.userNameTV.setTextColor( Res.getColor("im_name_user"));
			} else {
				// Only SYSTEM_COLOR selects the system colour. For example, color 2 with user_name
				// "客服A" gives im_name_system, while color 0 or 1 gives im_name_service.
				if (color == SYSTEM_COLOR) {
					holder.userNameTV.setTextColor(Res.getColor("im_name_system"));
				} else {
					holder.userNameTV.setTextColor(Res.getColor("im_name_service"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only stores the new data and colour mode. It does not notify observers, so the list redraws
	 * only when something else triggers it.
	 */
	public void setArray(JSONArray array, int color) {
		this.array = array;
		this.color = color;
	}
	

}

/*
 * Shows one group of a ranking response as a list of rows, each with a name, a current price and a
 * ranking value. The response holds parallel per-group arrays indexed as [index][position], and
 * index picks the group. getCount reads that group's row count, while setData reads the same
 * group's name, price, previous close and ranking data entries. The price is coloured against the
 * previous close, and getColor picks the ranking value's colour from sortType, which is fixed at
 * construction. setData(msg, index) swaps the response and group but leaves notifying the list to
 * the caller.
 */
package com.fennovik.androidpad.handle.hq.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.mobileprotocol.hq.HQZHPMMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * 综合排名适配器
 */
public class ZHPMAdapter extends BaseAdapter{
	/** 布局填充器 */
	private LayoutInflater mInflater;
	/** 综合排名接收协议*/
	HQZHPMMsg msg;
	/** 组索引*/
	int index = 0;
	/** 请求排名类型*/
	byte sortType;
	
	public ZHPMAdapter(Activity context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * 带初始化的构造器 
	 * @param context
	 * @param msg 综合排名接收协议
	 * @param index 组索引
	 */
	public ZHPMAdapter(Activity context, HQZHPMMsg msg, int index, byte sortType) {
		this.mInflater = LayoutInflater.from(context);
		this.msg = msg;
		this.index = index;
		this.sortType = sortType;
	}

	/**
	 * 设置数据 
	 * @param msg 综合排名接收协议
	 * @param index 组索引
	 */
	public void setData(HQZHPMMsg msg, int index) {
		this.msg = msg;
		this.index = index;
	}
	
	@Override
	public int getCount() {
		// The count comes from the response's per-group count, not from the array lengths, so the
		// two must agree for setData to find every row.
		return msg.resp_wCodeCountPerGroup[index];
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.zhpm_list_item, null);
			holder = new ViewHolder();
			holder.codeNameTv = (TextView)convertView.findViewById(R.id.codename_tv);
			holder.xianjiaTv = (TextView)convertView.findViewById(R.id.xianjia_tv);
			holder.shujuTv = (TextView)convertView.findViewById(R.id.shuju_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//给有数据的行赋值
		setData(position, holder);
		
		return convertView;
	}
	
	/**
	 * Any exception, such as a position past a shorter array, is printed and swallowed; the holder
	 * then keeps whatever text a recycled view last showed.
	 */
	private void setData(int position, ViewHolder holder) {
		try {
			String codeName = msg.resp_pszName_s[index][position];
			KFloat kfZjcj = new KFloat(msg.resp_nZjcj_s[index][position]);
			KFloat kfZrsp = new KFloat(msg.resp_nZrsp_s[index][position]);
			KFloat kpmdata = new KFloat(msg.resp_nPmdata_s[index][position]);
			// The compare result plus one indexes COLORS_ZD, so results of -1, 0 and 1 select
			// entries 0, 1 and 2.
			int color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
			holder.codeNameTv.setText(codeName);
			holder.xianjiaTv.setText(kfZjcj.toString());		
			holder.xianjiaTv.setTextColor(color);
			holder.shujuTv.setText(kpmdata.toString());
			// The ranking value's colour depends on the adapter's sortType as well as on this
			// row's values.
			holder.shujuTv.setTextColor(getColor(kfZjcj, kfZrsp, kpmdata));
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取数据的颜色
	 * @param kfZjcj 最近成交价
	 * @param kfZrsp 昨日收盘价
	 * @param kpmdata 排名数据
	 * @return 数据颜色
	 */
	private int getColor(KFloat kfZjcj, KFloat kfZrsp, KFloat kpmdata) {
		// 默认白色
		int color = Res.getColor("white_color");
		try {
			// 根据排名类型设置数据颜色
			switch(sortType) {
			// Types 8 and 16 colour the value like the price, by comparing the current price with
			// the previous close.
			case 8:
			case 16:
				{
					color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
				}
				break;
			// Types 12 and 14 colour by the sign of the value itself: a negative value gives
			// compare -1 and so entry 0 of COLORS_ZD.
			case 12:
				{
					color = Colors.COLORS_ZD[KFloatUtils.compare(kpmdata, new KFloat(0)) + 1];
				}
				break;
			case 13:
				{
					// Type 13 compares the value against KFloat(1, 0, 0) instead of against zero.
					KFloat kf_1 = new KFloat(1, 0, 0);
					color = Colors.COLORS_ZD[KFloatUtils.compare(kpmdata, kf_1) + 1];
				}
				break;
			case 14:
				{
					color = Colors.COLORS_ZD[KFloatUtils.compare(kpmdata, new KFloat(0)) + 1];
				}
				break;
			// Any other type keeps the white default, and so does a comparison that throws.
			default:
				break;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return color;
	}
	
	public static class ViewHolder{
		/**代码名称Tv 现价Tv 数据Tv*/
		TextView codeNameTv, xianjiaTv, shujuTv;
	}
}

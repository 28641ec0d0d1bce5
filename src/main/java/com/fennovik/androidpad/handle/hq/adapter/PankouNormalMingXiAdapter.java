/*
 * Binds rows of tick detail data to list items, where each row is an int array whose slots 0 to 3
 * hold a time, a type character, a price and a volume. getView recycles item views through a
 * ViewHolder stored as the view tag and hands that holder to setData, which formats and colours
 * the four cells. The price is coloured against kfZrsp, and the volume colour also depends on the
 * public is_sh_sz flag.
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
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class PankouNormalMingXiAdapter extends BaseAdapter{
	private LayoutInflater mInflater;

	/**
	 * Set only by the three-argument constructor; getCount, getItem and setData all read this
	 * array directly, so the list length and row contents come straight from it.
	 */
	int[][] mingxiData;
	KFloat kfZrsp;
	
	public PankouNormalMingXiAdapter(Activity context) {
		this.mInflater = LayoutInflater.from(context);
	}
	public PankouNormalMingXiAdapter(Activity context, int[][] mingxiData, KFloat kfZrsp) {
		this.mInflater = LayoutInflater.from(context);
		this.mingxiData = mingxiData;
		this.kfZrsp = kfZrsp;
	}

	@Override
	public int getCount() {
		return mingxiData.length;
	}
	
	@Override
	public Object getItem(int position) {
		return mingxiData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated and its four TextViews are cached in a ViewHolder kept as the
		// tag; a recycled view reuses that tag, so setData must overwrite every cell on each bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pankou_normal_mingxi_list_item, null);
			
			holder = new ViewHolder();
			holder.shijianTv = (TextView)convertView.findViewById(R.id.shijian_tv);
			holder.jiageTv = (TextView)convertView.findViewById(R.id.jiage_tv);
			holder.shuliangTv = (TextView)convertView.findViewById(R.id.shuliang_tv);
			holder.leibieTv = (TextView)convertView.findViewById(R.id.leibie_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		setData(position, holder);
		
		return convertView;
	}
	
	private void setData(int position, ViewHolder holder) {
		int[] temp = mingxiData[position];
		String time = DrawUtils.formatNTime(temp[0]);

		// The int in slot 1 is cast to a char, so a stored value of 66 yields "B", which later
		// selects the red colour for the type cell.
		String sCjlb = String.valueOf((char)(temp[1]));
		KFloat kfZjcj = new KFloat(temp[2]);
		KFloat kfCjss = new KFloat(temp[3]);
		
		holder.shijianTv.setText(time);					
		holder.jiageTv.setText(kfZjcj.toString());
		// The compare result plus one indexes COLORS_ZD, so results of -1, 0 and 1 select entries
		// 0, 1 and 2.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		holder.jiageTv.setTextColor(color);

		color = Colors.COLOR_YELLOW;
		//深沪市成交量大于500手时用特殊颜色
		if(is_sh_sz) {
			// A volume string that is not a number gets the special colour; otherwise only the
			// digits before the first dot are parsed, so "600.5" gives 600 and passes, while "500"
			// does not.
			if(!NumberUtils.isNumber(kfCjss.toString())
					|| (NumberUtils.isNumber(kfCjss.toString()) && Integer.valueOf(kfCjss.toString().split("\\" + ".")[0]) > 500)) {
				color = Res.getColor("fskx_mingxi_height_500_color");				
			}
		}
		holder.shuliangTv.setText(kfCjss.toString());
		holder.shuliangTv.setTextColor(color);

		// Any type character other than "B" falls to green.
		if(sCjlb.equals("B")) {
			color = Colors.COLOR_RED;
		} else{
			color = Colors.COLOR_GREEN;
		}
		holder.leibieTv.setText(sCjlb);
		holder.leibieTv.setTextColor(color);					
	}	
	
	public static class ViewHolder{
		// 时间Tv 价格Tv 数量Tv 类别Tv
		TextView shijianTv, jiageTv, shuliangTv, leibieTv;
	}
	
	/** 是否沪深市                             */
	public boolean is_sh_sz = true;
}

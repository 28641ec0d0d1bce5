/*
 * Binds index tick detail rows to list items with three cells: a time, a price and a volume, read
 * from slots 0, 2 and 3 of each int array row. getView inflates pankou_zs_mingxi_list_item for
 * each new view and keeps its cells in a ViewHolder tag. setData then fills them, colouring the
 * price against kfZrsp and the volume in yellow.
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
import com.fennovik.androidpad.view.widgets.FontFitTextView;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * 指数分时明细适配器
 */
public class PankouZSMingXiAdapter extends BaseAdapter{
	private LayoutInflater mInflater;

	int[][] mingxiData;
	KFloat kfZrsp;
	
	public PankouZSMingXiAdapter(Activity context) {
		this.mInflater = LayoutInflater.from(context);
	}
	public PankouZSMingXiAdapter(Activity context, int[][] mingxiData, KFloat kfZrsp) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pankou_zs_mingxi_list_item, null);
			
			holder = new ViewHolder();
			holder.shijianTv = (TextView)convertView.findViewById(R.id.shijian_tv);
			// The cast requires jiage_tv in this layout to be a FontFitTextView; any other view
			// type throws ClassCastException here.
			holder.jiageTv = (FontFitTextView)convertView.findViewById(R.id.jiage_tv);
			holder.shuliangTv = (TextView)convertView.findViewById(R.id.shuliang_tv);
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

		// Slot 1 is converted to a char but never shown, since this layout has no type cell.
		String sCjlb = String.valueOf((char)(temp[1]));
		KFloat kfZjcj = new KFloat(temp[2]);
		KFloat kfCjss = new KFloat(temp[3]);
		
		holder.shijianTv.setText(time);			
		// The size bounds are applied on every bind, before setText, because the holder may belong
		// to a recycled view.
		holder.jiageTv.setUserTextSize(Res.getDimen("buy_sell_5_min"), 
				Res.getDimen("buy_sell_5_max"));
		holder.jiageTv.setText(kfZjcj.toString());
		// The compare result plus one indexes COLORS_ZD, so -1, 0 and 1 select entries 0, 1 and 2.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		holder.jiageTv.setTextColor(color);

		color = Colors.COLOR_YELLOW;
		holder.shuliangTv.setText(kfCjss.toString());
		holder.shuliangTv.setTextColor(color);
	}	
	
	public static class ViewHolder{
		/** 时间Tv 价格Tv 数量Tv*/
		TextView shijianTv, shuliangTv;
		FontFitTextView jiageTv;
	}
}

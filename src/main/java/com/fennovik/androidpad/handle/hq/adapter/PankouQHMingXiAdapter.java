/*
 * Binds futures tick detail rows to list items, reusing the normal detail layout with its four
 * cells. Each row is an int array: slot 0 is a time, slot 1 a numeric trade-type code, slots 2 and
 * 3 a price and a volume, and an optional slot 5 holds a character that decides only the type
 * cell's colour. setData maps the code to a short label, colours the price against kfZrsp and
 * draws the volume in yellow.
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
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

/**
 * 期货分时明细适配器
 */
public class PankouQHMingXiAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	int[][] mingxiData;
	KFloat kfZrsp;

	public PankouQHMingXiAdapter(Activity context) {
		this.mInflater = LayoutInflater.from(context);
	}
	public PankouQHMingXiAdapter(Activity context, int[][] mingxiData, KFloat kfZrsp) {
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
		
		// This character form is replaced in every branch of the switch below, so only the numeric
		// value of slot 1 decides what reaches the screen.
		String sCjlb = String.valueOf((char)(temp[1]));
		KFloat kfZjcj = new KFloat(temp[2]);
		KFloat kfCjss = new KFloat(temp[3]);
		String cjlb = "";
		// Only six-element rows carry slot 5; for any other length cjlb stays empty and the type
		// cell falls to green.
		if(temp.length == 6) {
			cjlb = String.valueOf((char)(temp[5]));
		}
		// Codes 0 to 7 map to fixed labels; any other code, including a negative one, shows "--".
		switch(temp[1]) {
		
		case 0: 
			sCjlb = "多开";
			break;
			
		case 1:
			sCjlb = "空开";
			break;
			
		case 2:
			sCjlb = "双开"; 
			break;
			
		case 3: 
			sCjlb = "多平";
			break;
			
		case 4: 
			sCjlb = "空平";
			break;
			
		case 5: 
			sCjlb = "双平"; 
			break;
			
		case 6: 
			sCjlb = "多换";
			break;
			
		case 7: 
			sCjlb = "空换"; 
			break;
			
		default:
			sCjlb = "--";
			break;
		}

		holder.shijianTv.setText(time);					
		holder.jiageTv.setText(kfZjcj.toString());
		// The compare result plus one indexes COLORS_ZD, so results of -1, 0 and 1 pick entries 0,
		// 1 and 2.
		int color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		holder.jiageTv.setTextColor(color);
		
		color = Colors.COLOR_YELLOW;
		holder.shuliangTv.setText(kfCjss.toString());
		holder.shuliangTv.setTextColor(color);

		// The colour comes from slot 5, not from the code in slot 1, so a row labelled "多平" can be
		// drawn red or green.
		if(cjlb.equals("B")) {
			color = Colors.COLOR_RED;
		} else{
			color = Colors.COLOR_GREEN;
		}
		holder.leibieTv.setText(sCjlb);
		holder.leibieTv.setTextColor(color);					
	}	
	
	public static class ViewHolder{
		/** 时间Tv 价格Tv 数量Tv 类别Tv*/
		TextView shijianTv, jiageTv, shuliangTv, leibieTv;
	}
}

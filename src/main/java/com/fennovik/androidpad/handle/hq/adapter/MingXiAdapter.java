/*
 * Feeds a two-column list of trade detail records. Row n shows record n of the left list and, if
 * present, record n of the right list, and the row count comes from the left list alone. Each
 * record is an int array whose slots are read differently by three fillers. The filler and
 * matching row layout are picked from the market id and type given to the constructor: futures
 * layouts add position change and trade nature, index layouts show only time, price and volume,
 * and other markets add a side letter. Prices are coloured by comparing them with the reference
 * price passed to setMingXiData.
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
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

import java.util.ArrayList;
import java.util.List;

public class MingXiAdapter extends BaseAdapter
{
	/**
	 * Caches each row's text views. Fields for a column the chosen layout lacks stay null, which
	 * setEmpty checks before use.
	 */
	public static class ViewHolder
	{
		TextView shijianTv1;
		TextView jiageTv1;
		TextView xianliangTv1;
		TextView leibieTv1;// 类别
		
		TextView shijianTv2;
		TextView jiageTv2;
		TextView xianliangTv2;
		TextView leibieTv2;
		
		TextView cangchaTv1;// 仓差
		TextView xingzhiTv1;// 性质
		
		TextView cangchaTv2;
		TextView xingzhiTv2;
	}
	
	private LayoutInflater mInflater;
	
	/**
	 * Matched by index: entry n of both lists fills row n. The right list may be shorter.
	 */
	List<int[]> mingxiLeftData = new ArrayList<int[]>();
	List<int[]> mingxiRightData = new ArrayList<int[]>();
	short wMarketID = 0;
	short wType = 0;
	int i = 0;
	KFloat kfZrsp;
	/**
	 * When true, the normal filler skips the large-volume highlight.
	 */
	boolean isZS;
	
	public MingXiAdapter(Activity context)
	{
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * The market id and type fixed here pick one layout for every row, so recycled views always
	 * fit the holder they carry.
	 */
	public MingXiAdapter(Activity context, boolean isZS, short wType, short wMarketID)
	{
		mInflater = LayoutInflater.from(context);
		this.isZS = isZS;
		this.wType = wType;
		this.wMarketID = wMarketID;
	}
	
	public void setMingXiData(List<int[]> leftData, List<int[]> rightData)
	{
		mingxiLeftData = leftData;
		mingxiRightData = rightData;
	}
	
	/**
	 * Besides the two lists, stores the reference price that every price cell is compared with.
	 */
	public void setMingXiData(List<int[]> leftData, List<int[]> rightData, KFloat kfZrsp)
	{
		mingxiLeftData = leftData;
		mingxiRightData = rightData;
		this.kfZrsp = kfZrsp;
	}
	
	@Override
	public int getCount()
	{
		// Driven by the left list only. For 10 left and 7 right records there are 10 rows, and
		// rows 7 to 9 blank their second column.
		return mingxiLeftData.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return mingxiLeftData.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new row inflates the layout for this adapter's market and type and stores its holder
		// as the tag. A recycled row just reads that tag back.
		if( convertView == null )
		{
			holder = new ViewHolder();
			if( ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH )// 期货市场类别=2
			{
				convertView = mInflater.inflate(R.layout.mingxi_qihuo_list_item, null);
				holder.shijianTv1 = (TextView) convertView.findViewById(R.id.shijian1);
				holder.jiageTv1 = (TextView) convertView.findViewById(R.id.jiage1);
				holder.xianliangTv1 = (TextView) convertView.findViewById(R.id.xianliang1);
				holder.cangchaTv1 = (TextView) convertView.findViewById(R.id.cangcha1);
				holder.xingzhiTv1 = (TextView) convertView.findViewById(R.id.xingzhi1);
				holder.shijianTv2 = (TextView) convertView.findViewById(R.id.shijian2);
				holder.jiageTv2 = (TextView) convertView.findViewById(R.id.jiage2);
				holder.xianliangTv2 = (TextView) convertView.findViewById(R.id.xianliang2);
				holder.cangchaTv2 = (TextView) convertView.findViewById(R.id.cangcha2);
				holder.xingzhiTv2 = (TextView) convertView.findViewById(R.id.xingzhi2);
			}
			else if( ProtocolUtils.isStockIndex(wType) || (wType&0x0102)==0x0102)// 指数
			{
				convertView = mInflater.inflate(R.layout.mingxi_zhishu_list_item, null);
				holder.shijianTv1 = (TextView) convertView.findViewById(R.id.shijian1);
				holder.jiageTv1 = (TextView) convertView.findViewById(R.id.jiage1);
				holder.xianliangTv1 = (TextView) convertView.findViewById(R.id.xianliang1);
				holder.shijianTv2 = (TextView) convertView.findViewById(R.id.shijian2);
				holder.jiageTv2 = (TextView) convertView.findViewById(R.id.jiage2);
				holder.xianliangTv2 = (TextView) convertView.findViewById(R.id.xianliang2);
			}
			else
			{
				convertView = mInflater.inflate(R.layout.mingxi_normal_list_item, null);
				holder.shijianTv1 = (TextView) convertView.findViewById(R.id.shijian1);
				holder.jiageTv1 = (TextView) convertView.findViewById(R.id.jiage1);
				holder.xianliangTv1 = (TextView) convertView.findViewById(R.id.xianliang1);
				holder.leibieTv1 = (TextView) convertView.findViewById(R.id.leibie1);
				holder.shijianTv2 = (TextView) convertView.findViewById(R.id.shijian2);
				holder.jiageTv2 = (TextView) convertView.findViewById(R.id.jiage2);
				holder.xianliangTv2 = (TextView) convertView.findViewById(R.id.xianliang2);
				holder.leibieTv2 = (TextView) convertView.findViewById(R.id.leibie2);
			}
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A record that fails to parse is logged, and the row is returned with whatever cells were
		// set before the failure.
		try
		{
			setData(position, holder);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	private void setData(int position, ViewHolder holder)
	{
		int[] tempLeft = mingxiLeftData.get(position);
		int[] tempRight = null;
		int temp = mingxiRightData.size();
		// Beyond the end of the right list tempRight stays null, which routes to setEmpty below.
		if( position < temp )
		{
			tempRight = mingxiRightData.get(position);
		}

		if( ProtocolUtils.getMarketType(wMarketID) == ProtocolUtils.MARKET_TYPE_QH )// 期货市场
		{
			if( tempLeft != null )
			{
				setQiHuoData(tempLeft, holder, true);
			}
			if( tempRight != null )
			{
				setQiHuoData(tempRight, holder, false);
			}
			else
			{
				setEmpty(holder);
			}
		}
		else if( ProtocolUtils.isStockIndex(wType) || (wType&0x0102)==0x0102)
		{
			if( tempLeft != null )
			{
				setZhiShuData(tempLeft, holder, true);
			}
			if( tempRight != null )
			{
				setZhiShuData(tempRight, holder, false);
			}
			else
			{
				setEmpty(holder);
			}
		}
		else
		{
			if( tempLeft != null )
			{
				setNormalData(tempLeft, holder, true);
			}
			if( tempRight != null )
			{
				setNormalData(tempRight, holder, false);
			}
			else
			{
				setEmpty(holder);
			}
		}
	}
	
	/**
	 * Record slots are time, price, volume and a side character code.
	 */
	private void setNormalData(int[] temp, ViewHolder holder, boolean isSetLeft)
	{
		int color;
		String time = DrawUtils.formatNTime(temp[0]);
		KFloat kfZjcj = new KFloat(temp[1]);
		KFloat kfCjss = new KFloat(temp[2]);
		String sCjlb = String.valueOf((char) temp[3]);
		
		TextView shijian;
		TextView jiage;
		TextView xianliang;
		TextView leibie;
		if( isSetLeft )
		{
			shijian = holder.shijianTv1;
			jiage = holder.jiageTv1;
			xianliang = holder.xianliangTv1;
			leibie = holder.leibieTv1;
		}
		else
		{
			shijian = holder.shijianTv2;
			jiage = holder.jiageTv2;
			xianliang = holder.xianliangTv2;
			leibie = holder.leibieTv2;
		}
		
		shijian.setText(time);
		jiage.setText(kfZjcj.toString());
		
		// The comparison result is shifted by one to index the colour table, so results of -1, 0
		// and 1 pick slots 0, 1 and 2.
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		jiage.setTextColor(color);
		
		color = Colors.COLOR_YELLOW;
		// The highlight applies only to non-index adapters outside the HK market type. Elsewhere
		// volume stays yellow.
		if( !isZS && ProtocolUtils.getMarketType(wMarketID) != ProtocolUtils.MARKET_TYPE_HK )
		{
			// a volume that is not a plain number is treated as large
			if( !NumberUtils.isNumber(kfCjss.toString()) )
			{
				color = Res.getColor("fskx_mingxi_height_500_color");
			}
			else if( NumberUtils.isNumber(kfCjss.toString()) )
			{
				int volume = 0;
				// Only the integer part is compared. For example, "1234.5" splits to "1234", and
				// 1234 > 500 selects the highlight colour, while "480" stays yellow.
				if( kfCjss.toString().indexOf(".") == -1 )
				{
					volume = Integer.valueOf(kfCjss.toString());
				}
				else
				{
					String[] str = kfCjss.toString().split("\\.");
					volume = Integer.valueOf(str[0]);
				}
				
				if( volume > 500 )
				{
					color = Res.getColor("fskx_mingxi_height_500_color");
				}
			}
		}
		
		xianliang.setText(kfCjss.toString());
		xianliang.setTextColor(color);
		
		// "B" is shown in red and any other letter in green.
		if( sCjlb.equals("B") )
		{
			color = Colors.COLOR_RED;
		}
		else
		{
			color = Colors.COLOR_GREEN;
		}
		leibie.setText(sCjlb);
		leibie.setTextColor(color);
	}
	
	/**
	 * Uses slots 0 to 2 only, with yellow volume and no highlight rule.
	 */
	private void setZhiShuData(int[] temp, ViewHolder holder, boolean isSetLeft)
	{
		int color;
		String time = DrawUtils.formatNTime(temp[0]);
		KFloat kfZjcj = new KFloat(temp[1]);
		KFloat kfCjss = new KFloat(temp[2]);
		
		TextView shijian;
		TextView jiage;
		TextView xianliang;
		if( isSetLeft )
		{
			shijian = holder.shijianTv1;
			jiage = holder.jiageTv1;
			xianliang = holder.xianliangTv1;
		}
		else
		{
			shijian = holder.shijianTv2;
			jiage = holder.jiageTv2;
			xianliang = holder.xianliangTv2;
		}
		
		shijian.setText(time);
		jiage.setText(kfZjcj.toString());
		
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		jiage.setTextColor(color);
		
		color = Colors.COLOR_YELLOW;
		
		xianliang.setText(kfCjss.toString());
		xianliang.setTextColor(color);
	}
	
	/**
	 * Record slots are time, price, volume, position change, a trade nature code and a side
	 * character code.
	 */
	private void setQiHuoData(int[] temp, ViewHolder holder, boolean isSetLeft)
	{
		int color;
		String time = DrawUtils.formatNTime(temp[0]);
		KFloat kfZjcj = new KFloat(temp[1]);
		KFloat kfCjss = new KFloat(temp[2]);
		KFloat kfCc = new KFloat(temp[3]);
		String sCjlb = String.valueOf((char) temp[5]);
		
		TextView shijian;
		TextView jiage;
		TextView xianliang;
		TextView cangcha;
		TextView xingzhi;
		if( isSetLeft )
		{
			shijian = holder.shijianTv1;
			jiage = holder.jiageTv1;
			xianliang = holder.xianliangTv1;
			cangcha = holder.cangchaTv1;
			xingzhi = holder.xingzhiTv1;
		}
		else
		{
			shijian = holder.shijianTv2;
			jiage = holder.jiageTv2;
			xianliang = holder.xianliangTv2;
			cangcha = holder.cangchaTv2;
			xingzhi = holder.xingzhiTv2;
		}
		
		String kCjxz;
		// Codes 0 to 7 map to the eight nature labels, and any other value shows "--".
		switch( temp[4] )
		{
			case 0: {
				kCjxz = "多开";
				break;
			}
			case 1: {
				kCjxz = "空开";
				break;
			}
			case 2: {
				kCjxz = "双开";
				break;
			}
			case 3: {
				kCjxz = "多平";
				break;
			}
			case 4: {
				kCjxz = "空平";
				break;
			}
			case 5: {
				kCjxz = "双平";
				break;
			}
			case 6: {
				kCjxz = "多换";
				break;
			}
			case 7: {
				kCjxz = "空换";
				break;
			}
			default: {
				kCjxz = "--";
			}
		}
		
		shijian.setText(time);
		jiage.setText(kfZjcj.toString());
		
		color = Colors.COLORS_ZD[KFloatUtils.compare(kfZjcj, kfZrsp) + 1];
		
		jiage.setTextColor(color);
		
		color = Colors.COLOR_YELLOW;
		xianliang.setText(kfCjss.toString());
		xianliang.setTextColor(color);
		
		if( kfCc.toString().indexOf("-") != -1 )
		{
			color = Colors.COLOR_WHITE;
		}
		else
		{
			color = Colors.COLOR_YELLOW;
		}
		// A "---" position change is displayed as "0".
		cangcha.setText(kfCc.toString().equals("---") ? "0" : kfCc.toString());
		
		// The side colour set here is applied to both the nature label and the position change
		// cell.
		if( sCjlb.equals("B") )
		{
			color = Colors.COLOR_RED;
		}
		else
		{
			color = Colors.COLOR_GREEN;
		}
		
		xingzhi.setText(kCjxz);
		xingzhi.setTextColor(color);
		cangcha.setTextColor(color);
	}
	
	/**
	 * Clears only the second-column cells, so a row whose right record is missing does not keep
	 * text left over from a recycled view.
	 */
	private void setEmpty(ViewHolder holder)
	{
		if( holder.shijianTv2 != null )
			holder.shijianTv2.setText("");
		if( holder.jiageTv2 != null )
			holder.jiageTv2.setText("");
		if( holder.xianliangTv2 != null )
			holder.xianliangTv2.setText("");
		if( holder.leibieTv2 != null )
			holder.leibieTv2.setText("");
		if( holder.cangchaTv2 != null )
			holder.cangchaTv2.setText("");
		if( holder.xingzhiTv2 != null )
			holder.xingzhiTv2.setText("");
	}
}

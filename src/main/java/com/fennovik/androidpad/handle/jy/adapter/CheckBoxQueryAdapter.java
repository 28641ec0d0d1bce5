/*
 * Adds a checkbox to each row of the base table, with the checked rows kept as positions in the
 * static chooseIndex list. That list is shared by every instance and is emptied whenever data is
 * replaced or cleared. getView inflates the checkbox layout, and setItemData sets each box from
 * isChoose. ViewHolder.toggleCheckStatus flips a box and adds or removes its position in the list.
 */
package com.fennovik.androidpad.handle.jy.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.jyhorlistview.ItemHorScrollView;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxQueryAdapter extends BaseQueryAdapter {
	
	/**
	 * Holds row positions, not row contents, so entries refer to whatever data is current. It is
	 * static, so every instance of this adapter shares it.
	 */
	public static List<Integer> chooseIndex = new ArrayList<Integer>();
	
	public CheckBoxQueryAdapter(Activity context) {
		super(context);
	}

	public CheckBoxQueryAdapter(Activity context,HeadHorLayout hor_layout) {
		super(context,hor_layout);
	}
	
	public CheckBoxQueryAdapter(Activity context,String[][] rowItemTXT, int[][] rowItemTXTColor) {
		super(context,rowItemTXT, rowItemTXTColor);
	}
	
	@Override
	public void setData(String[][] rowItemTXT,int[][] rowItemTXTColor){
		super.setData(rowItemTXT, rowItemTXTColor);
		// Cleared after the new data is set, since the old positions no longer match the new rows.
		chooseIndex.clear();
	}
	
	@Override
	public void clearData(){
		super.clearData();
		chooseIndex.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.jy_list_item_checkbox_layout, null);
			
			
			holder = new ViewHolder();
			holder.jy_item_right_checkbox = (CheckBox)convertView.findViewById(R.id.jy_item_right_checkbox); 
			holder.jy_item_tv1 = (TextView) convertView.findViewById(R.id.jy_item_tv1);
			holder.jy_item_hor_sv = (ItemHorScrollView) convertView.findViewById(R.id.jy_item_hor_sv);
			holder.jy_item_right_layout = (LinearLayout)convertView.findViewById(R.id.jy_item_right_layout);
			if(rowItemTXT!=null){
				int columnCount = rowItemTXT[0].length;
				if(columnCount>1){
					int childCount = holder.jy_item_right_layout.getChildCount();
					int showItemCount = columnCount-1;
					holder.itemTvs.clear();
					for (int i = 0; i < showItemCount; i++) {
						TextView temp = ((TextView)holder.jy_item_right_layout.getChildAt(i));
						temp.setVisibility(View.VISIBLE);
						holder.itemTvs.add(temp);
						if (i == showItemCount-1) {
							temp.setPadding(temp.getPaddingLeft(), 
									temp.getPaddingTop(), 
									temp.getPaddingRight()+extraWidth, 
									temp.getPaddingBottom());
						}
					}
					for (int i = showItemCount; i < childCount; i++) {
						holder.jy_item_right_layout.getChildAt(i)
							.setVisibility(View.GONE);
					}
				}
			}
			convertView.setTag(holder);
			head_hor_layout.getHeadSv().AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.jy_item_hor_sv));
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (selectedPos == position) {
			parent.setTag(convertView);
			convertView.setBackgroundResource(R.drawable.jy_list_item_bg_pressed);
		} else {
			convertView.setBackgroundDrawable(bitmap);
		}
		setItemWidth(holder);
		setItemData(position, holder);

		return convertView;
	}
	
	/**
	 * ViewHolder here names this class's nested holder, so this method overloads the base one
	 * rather than overriding it. The same applies to setItemData below.
	 */
	public void setItemWidth(ViewHolder holder) {
		try {
			// The left column's width is set with setWidth instead of layout params. An empty
			// width list throws here, and the exception is caught.
			holder.jy_item_tv1.setWidth(itemTvs_max_width.get(0));
			for (int i = 0; i < holder.itemTvs.size(); i++) {
				ViewGroup.LayoutParams lp = ((TextView) holder.itemTvs.get(i)).getLayoutParams();
				lp.width = itemWidth+itemPaddingLeft+itemPaddingRight;
				if (itemTvs_max_width.get(i+1)!=null) {
					lp.width = itemTvs_max_width.get(i+1);
				}
				((TextView) holder.itemTvs.get(i)).setLayoutParams(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setItemData(int position, ViewHolder holder) {
		try {
			String[] rowTXT = rowItemTXT[position];
			int[] rowTXTColor = rowItemTXTColor[position];
			
			holder.jy_item_tv1.setText(rowTXT[0]);
			holder.jy_item_tv1.setTextColor(rowTXTColor[0]);
			for (int i = 0; i < holder.itemTvs.size(); i++) {
				((TextView) holder.itemTvs.get(i)).setText(rowTXT[i + 1]);
				((TextView) holder.itemTvs.get(i)).setTextColor(rowTXTColor[i + 1]);
			}
			// The checkbox is set both ways, because a reused row view may still show another
			// position's state.
			if (isChoose(position)) {
				((CheckBox)holder.jy_item_right_checkbox).setChecked(true);
			}else{
				((CheckBox)holder.jy_item_right_checkbox).setChecked(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isChoose(int position) {
		boolean flag = false;
		for (Integer temp : chooseIndex) {
			// Each Integer is unboxed before being compared with position.
			if (temp==position) {
				flag = true;
				break;
			}								
		}
		return flag;
	}
	
	/**
	 * Adds a checkbox to the base holder's fields. The checkbox state and chooseIndex are kept in
	 * step through toggleCheckStatus.
	 */
	public static class ViewHolder{
		public CheckBox jy_item_right_checkbox;
		
		TextView jy_item_tv1;
		ItemHorScrollView jy_item_hor_sv;
		LinearLayout jy_item_right_layout;
		
		private List<TextView> itemTvs = new ArrayList<TextView>();
		
		public boolean getCheckStatus() {
			return this.jy_item_right_checkbox.isChecked();
		}
		
		public void toggleCheckStatus(int position){
			Log.e("", "点击的索引为:" + position);
			if (jy_item_right_checkbox.isChecked()) {
				jy_item_right_checkbox.setChecked(false);
				// Boxing the position makes remove match by value rather than by index. Passing
				// the int would remove the entry at that index instead.
				chooseIndex.remove(new Integer(position));
			} else {
				jy_item_right_checkbox.setChecked(true);
				// Appended only when the box was unchecked, so a position that the box shows as
				// checked is not added twice.
				chooseIndex.add(new Integer(position));
			}
		}
	}
	
}

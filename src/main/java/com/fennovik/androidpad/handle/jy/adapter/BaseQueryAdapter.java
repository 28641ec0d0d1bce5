/*
 * Backs a table whose rows scroll sideways under a shared header. Each row is a String[] with a
 * parallel int[] of text colors. Column 0 goes to a fixed left TextView and the other columns go
 * to children of jy_item_right_layout. Column widths are measured with a Paint from the titles and
 * cell text, starting at a minimum width, then pushed to the HeadHorLayout so header and rows line
 * up. Every newly inflated row registers a listener on the header's scroll view, so scrolling the
 * header scrolls that row too. Call setTitle before setData so title widths count.
 */
package com.fennovik.androidpad.handle.jy.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.utils.DisplayUtil;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorScrollView;
import com.fennovik.androidpad.view.widgets.jyhorlistview.ItemHorScrollView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;

import java.util.ArrayList;
import java.util.List;

public class BaseQueryAdapter extends BaseAdapter {
	/**
	 * Empty drawable used as the background of rows that are not selected.
	 */
	public BitmapDrawable bitmap = new BitmapDrawable();
	
	/**
	 * Position drawn with the pressed background; -1 matches no row.
	 */
	public int selectedPos = -1;
	
	/**
	 * Replaced in intItemWidth by a dip2px-converted value; the same holds for the two paddings
	 * below.
	 */
	public int itemWidth = Res.getDimen("jy_list_item_width2");
	
	public int itemPaddingLeft = Res.getDimen("jy_list_item_padding_left2");
	
	public int itemPaddingRight = Res.getDimen("jy_list_item_padding_right2");
	
	public int itemTextSize = Res.getDimen("jy_list_item_textsize2");
	
	private Paint testPaint;
	
	/**
	 * Pixel width per column, with index 0 being the left column. It is shared by the header and
	 * every row.
	 */
	public List<Integer> itemTvs_max_width =  new ArrayList<Integer>();;
	
	/** 多余的像素值，因为有时设置的宽度时还是和title的长度不一致会显示不全 */
	public static final int extraWidth = 5;
	
	public LayoutInflater mInflater;
	
	/**
	 * Parallel arrays indexed [row][column]. The column count is taken from row 0.
	 */
	public String[][] rowItemTXT;
	public int[][] rowItemTXTColor;
	
	public String[] titles;
	
	/**
	 * Set only by the two-argument constructor. setTitle and setData call it, and without it those
	 * calls throw; jisuanTitleWidth catches this, but the throw inside setData is not caught.
	 */
	public HeadHorLayout head_hor_layout;
	
	public BaseQueryAdapter(Activity context) {
		this.mInflater = LayoutInflater.from(context);
		intItemWidth(context);
		initPaint();
	}
	
	public BaseQueryAdapter(Activity context,HeadHorLayout hor_layout) {
		this.mInflater = LayoutInflater.from(context);
		intItemWidth(context);
		initPaint();
		this.head_hor_layout = hor_layout;
	}
	
	public BaseQueryAdapter(Activity context,String[][] rowItemTXT, int[][] rowItemTXTColor) {
		this.mInflater = LayoutInflater.from(context);
		intItemWidth(context);
		initPaint();
		this.rowItemTXT = rowItemTXT;
		this.rowItemTXTColor = rowItemTXTColor;
	}
	
	//用于计算标题、数据宽度的画笔
	private void initPaint(){
		testPaint = new Paint();
		testPaint.setTextSize(itemTextSize);
		testPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	private void intItemWidth(Activity context){
		// The resource dimension is passed through dip2px before use, as are the two paddings.
		itemWidth=DisplayUtil.dip2px(context, Res.getDimen("jy_list_item_width2"));
		itemPaddingLeft = DisplayUtil.dip2px(context, Res.getDimen("jy_list_item_padding_left2"));
		itemPaddingRight= DisplayUtil.dip2px(context, Res.getDimen("jy_list_item_padding_right2"));
	}
	
	public void setTitle(String[] title) {
		this.titles = title;
		jisuanTitleWidth();
	}
	public void setData(String[][] rowItemTXT,int[][] rowItemTXTColor){
		this.rowItemTXT = rowItemTXT;
		this.rowItemTXTColor = rowItemTXTColor;
		jisuanColumnMaxWidth();
		head_hor_layout.setColumnWidth(itemTvs_max_width);
	}
	
	public void clearData() {
		this.rowItemTXT = null;
		this.rowItemTXTColor = null;
	}
	
	/**
	 * Each column starts at itemWidth plus both paddings and only grows. For example, with a base
	 * of 90 and a title measuring 100, dip2px(110) is compared with 90; if it is larger, the
	 * column becomes dip2px(115) because extraWidth is added.
	 */
	public void jisuanTitleWidth() {
		try {
			//1.初始化hor_layout中的宽度
			itemTvs_max_width.clear();
			if(titles!=null){
				int showItemCount = titles.length;
				for (int i = 0; i < showItemCount; i++) {//初始化显示宽度
					itemTvs_max_width.add(itemWidth+itemPaddingLeft+itemPaddingRight);
				}
				
				for (int i = 0; i < titles.length; i++) {
					float temp = testPaint.measureText(titles[i]);
					int width=DisplayUtil.dip2px(CA.getActivity(),temp+itemPaddingLeft+itemPaddingRight);
					if (width > itemTvs_max_width.get(i)) {
						itemTvs_max_width.set(i, 
								DisplayUtil.dip2px(CA.getActivity(), 
										temp+itemPaddingLeft+itemPaddingRight+extraWidth));
					}
				}
				head_hor_layout.setColumnWidth(itemTvs_max_width);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the widths from the title widths, then widens each column to its longest cell
	 * across all rows. Empty or null cells are skipped. When rowItemTXT is null, the list keeps
	 * its earlier values.
	 */
	public void jisuanColumnMaxWidth() {
		try {
			//1.初始化hor_layout中的宽度
			if(rowItemTXT!=null){
				itemTvs_max_width.clear();
				// Every row is assumed to have as many columns as row 0.
				int showItemCount = rowItemTXT[0].length;
				for (int i = 0; i < showItemCount; i++) {//初始化显示宽度
					itemTvs_max_width.add(itemWidth+itemPaddingLeft+itemPaddingRight);
				}
				if(titles!=null){
					for (int i = 0; i < titles.length; i++) {
						float temp = testPaint.measureText(titles[i]);
						int width=DisplayUtil.dip2px(CA.getActivity(),temp+itemPaddingLeft+itemPaddingRight);
						if (width > itemTvs_max_width.get(i)) {
							itemTvs_max_width.set(i, 
									DisplayUtil.dip2px(CA.getActivity(), 
											temp+itemPaddingLeft+itemPaddingRight+extraWidth));
						}
					}
				}
			}
			//2.获取所有数据中每一列的最大值
			if(rowItemTXT!=null){
				int rowcount=rowItemTXT.length;
				for (int i = 0; i < rowcount; i++) {
					int columnCount = rowItemTXT[0].length;
					for (int j = 0; j < columnCount; j++) {
						String al = rowItemTXT[i][j];
						
						if(!TextUtils.isEmpty(al)){
							float temp = testPaint.measureText(al);
							int width=DisplayUtil.dip2px(CA.getActivity(),temp+itemPaddingLeft+itemPaddingRight);
							// The comparison leaves out extraWidth, but the stored width includes
							// it, as in the title pass.
							if (width > itemTvs_max_width.get(j)) {
								itemTvs_max_width.set(j, 
										DisplayUtil.dip2px(CA.getActivity(), 
												temp+itemPaddingLeft+itemPaddingRight+extraWidth));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		// Reports no rows until data is set and after clearData.
		return rowItemTXT == null ? 0 : rowItemTXT.length;
	}

	@Override
	public Object getItem(int position) {
		return rowItemTXT[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.jy_list_item_layout, null);
			
			holder = new ViewHolder();
			holder.jy_item_tv1 = (TextView) convertView.findViewById(R.id.jy_item_tv1);
			holder.jy_item_hor_sv = (ItemHorScrollView) convertView.findViewById(R.id.jy_item_hor_sv);
			holder.jy_item_right_layout = (LinearLayout)convertView.findViewById(R.id.jy_item_right_layout);
			if(rowItemTXT!=null){
				int columnCount = rowItemTXT[0].length;
				if(columnCount>1){
					int childCount = holder.jy_item_right_layout.getChildCount();
					// One TextView per column after the first; children past that count are hidden
					// below.
					int showItemCount = rowItemTXT[0].length-1;
					holder.itemTvs.clear();
					for (int i = 0; i < showItemCount; i++) {
						TextView temp =((TextView)holder.jy_item_right_layout.getChildAt(i));
						temp.setVisibility(View.VISIBLE);
						holder.itemTvs.add(temp);
						// The last visible cell gets extraWidth more right padding.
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
			// Each inflated row adds one listener, so the header's scroll position is mirrored
			// into that row.
			head_hor_layout.getHeadSv().AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.jy_item_hor_sv));
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (selectedPos == position) {
			// The selected row's view is stored as the parent's tag.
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
	 * Uses the computed width per column and falls back to the base width. An index past the
	 * list's end throws and is caught, which leaves the remaining cells unchanged.
	 */
	public void setItemWidth(ViewHolder holder) {
		try {
			ViewGroup.LayoutParams temp = holder.jy_item_tv1.getLayoutParams();
			temp.width = itemWidth+itemPaddingLeft+itemPaddingRight;
			if (itemTvs_max_width.get(0)!=null) {
				temp.width=itemTvs_max_width.get(0);
			}
			holder.jy_item_tv1.setLayoutParams(temp);
			for (int i = 0; i < holder.itemTvs.size(); i++) {
				ViewGroup.LayoutParams lp = holder.itemTvs.get(i).getLayoutParams();
				lp.width = itemWidth+itemPaddingLeft+itemPaddingRight;
				if (itemTvs_max_width.get(i+1)!=null) {
					lp.width = itemTvs_max_width.get(i+1);
				}
				holder.itemTvs.get(i).setLayoutParams(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Column 0 fills the left TextView and column i+1 fills itemTvs[i], with colors taken from the
	 * same indexes.
	 */
	public void setItemData(int position, ViewHolder holder) {
		try {
			String[] rowTXT = rowItemTXT[position];
			int[] rowTXTColor = rowItemTXTColor[position];
			holder.jy_item_tv1.setText(rowTXT[0]);
			holder.jy_item_tv1.setTextColor(rowTXTColor[0]);
			for (int i = 0; i < holder.itemTvs.size(); i++) {
				holder.itemTvs.get(i).setText(rowTXT[i + 1]);
				holder.itemTvs.get(i).setTextColor(rowTXTColor[i + 1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static class ViewHolder{
		TextView jy_item_tv1;
		ItemHorScrollView jy_item_hor_sv;
		LinearLayout jy_item_right_layout;
		List<TextView> itemTvs = new ArrayList<TextView>();
	}

	/**
	 * Moves a row's scroll view to the header's scroll offset.
	 */
	class OnScrollChangedListenerImp implements HeadHorScrollView.OnScrollChangedListener { 
        ItemHorScrollView item_hor_sv;
        
        public OnScrollChangedListenerImp(ItemHorScrollView item_hor_sv){
        	this.item_hor_sv = item_hor_sv;
        }
 
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) { 
        	item_hor_sv.smoothScrollTo(l, t); 
        } 
        
    } 
}

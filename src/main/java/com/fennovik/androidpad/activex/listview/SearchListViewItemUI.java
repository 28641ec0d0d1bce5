/*
 * Shows search results in a ListView. Callers pass a text grid and a matching color grid, which
 * become one SearchListViewBean per row, served by an inner ArrayAdapter. Each row shows columns 0
 * and 1, while columns 4 and 5 decide whether a per-row image button appears and which drawable it
 * shows. A click reads the row index back from the view tag, flips column 5 between "0" and "1",
 * adds or deletes the column-0 code through MyStockCodesUtil, writes the state back into the
 * caller's grid, redraws, and may rebind the left content frame. setListViewAdapter must run, and
 * bundle must be set, before any click.
 */
package com.fennovik.androidpad.activex.listview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.constant.BundleKey;
import com.fennovik.androidpad.constant.FrameName;
import com.fennovik.androidpad.utils.MyStockCodesUtil;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;

import java.util.ArrayList;

public class SearchListViewItemUI {

	/**
	 * Eager shared instance: every getInstance caller sees the same grids, beans, adapter and
	 * ListView, so one search list is backed at a time.
	 */
	private static SearchListViewItemUI instance = new SearchListViewItemUI();
	/**
	 * Read on every button click for MAIN_MENU_FLAG and handed to reBindView, so it must be
	 * assigned before the list becomes clickable.
	 */
	public Bundle bundle;
	public String rowItemTXT[][];
	public int rowItemTXTColor[][];
	public ListAdapter adapter = null;
	public ListView mListView;
	
	private int operationType;
	
	private int mItemPosition = 0;
	private int mColumnCount = 0;
	private Logger log = Logger.getLogger();
	
	private ArrayList<SearchListViewBean> mRowBeans = null;
	
	
	public void setOperationType(int type) {
		this.operationType = type;
	}

	public int getmItemPosition() {
		return mItemPosition;
	}

	public void setmItemPosition(int mItemPosition) {
		this.mItemPosition = mItemPosition;
	}

	public ListAdapter getAdapterX() {
		return adapter;
	}

	public void setAdapterX(ListAdapter adapter) {
		this.adapter = adapter;
	}

	public static SearchListViewItemUI getInstance() {
		return instance;
	}
	
	public void setListViewAdapter(ListView lv,
			String rowItemTXT[][], int rowItemTXTColor[][]) {
		try {
			// A null grid means clear. The adapter is dropped from the previously stored ListView
			// only if it shows rows. lv is ignored, and the stored grids and beans stay as they
			// were.
			if (rowItemTXT == null) {
				if (mListView != null
						 && mListView.getChildCount() > 0) {
					mListView.setAdapter(null);
					mListView.destroyDrawingCache();
					mListView.refreshDrawableState();
				}
				
			} else {
				mListView = lv;
				
				this.rowItemTXT = rowItemTXT;
				this.rowItemTXTColor = rowItemTXTColor;
				
				mColumnCount = rowItemTXT.length;
				
				// Each call builds fresh beans and a new adapter that holds mRowBeans itself, so
				// bean changes made on click appear after notifyDataSetChanged.
				mRowBeans = constructionDataBeans(rowItemTXT, rowItemTXTColor);
				
				setAdapterX(new ListAdapter(CA.getActivity(), Res.getLayoutID("listview_item_search"), mRowBeans));
				mListView.setAdapter(getAdapterX());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 按行将文字与颜色转换为列表数据
	private ArrayList<SearchListViewBean> constructionDataBeans(String[][] rowItemTXT, int[][] rowItemTXTColor) {

		// Copies at most the first six cells of each row, with their colors; each color row needs
		// at least as many entries as its text row. Example: a four-cell row fills columns 0 to 3
		// and leaves 4 and 5 untouched.
		ArrayList<SearchListViewBean> mList = new ArrayList<SearchListViewBean>();

		for (int i = 0; i < rowItemTXT.length; i++) {
			SearchListViewBean mListBean = new SearchListViewBean();
			mListBean.length = rowItemTXT[i].length;

			if (mListBean.length >= 1) {
				mListBean.columnValue0 = rowItemTXT[i][0];
				mListBean.columnColor0 = rowItemTXTColor[i][0];
			}
			if (mListBean.length >= 2) {
				mListBean.columnValue1 = rowItemTXT[i][1];
				mListBean.columnColor1 = rowItemTXTColor[i][1];
			}

			if (mListBean.length >= 3) {
				mListBean.columnValue2 = rowItemTXT[i][2];
				mListBean.columnColor2 = rowItemTXTColor[i][2];
			}

			if (mListBean.length >= 4) {
				mListBean.columnValue3 = rowItemTXT[i][3];
				mListBean.columnColor3 = rowItemTXTColor[i][3];
			}

			if (mListBean.length >= 5) {
				mListBean.columnValue4 = rowItemTXT[i][4];
				mListBean.columnColor4 = rowItemTXTColor[i][4];
			}

			if (mListBean.length >= 6) {
				mListBean.columnValue5 = rowItemTXT[i][5];
				mListBean.columnColor5 = rowItemTXTColor[i][5];
			}

			mList.add(mListBean);
		}
		return mList;
	}
	
	public SearchListViewBean getCurrentStockInfo() {
		SearchListViewBean mSearchListViewBean = null;
		// Returns the bean at mItemPosition, or null when there are no beans or the index falls
		// outside the list.
		if (mRowBeans != null) {
			for (int i = 0; i < mRowBeans.size(); i++) {
				if (i == getmItemPosition()) {
					mSearchListViewBean = mRowBeans.get(i);
				}
			}
		}
		return mSearchListViewBean;
	}
	
	@SuppressWarnings("unused")
	private class ListAdapter extends ArrayAdapter<SearchListViewBean> {
		private ArrayList<SearchListViewBean> mRowProxy = null;
		private Context context = null;
				
		public ListAdapter(Context context, int textViewResourceId,
				ArrayList<SearchListViewBean> objects) {
			super(context, textViewResourceId, objects);
			mRowProxy = objects;
			this.context = context;
		}

		public ArrayList<SearchListViewBean> getList() {
			return mRowProxy;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;

			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) CA.getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = mInflater.inflate(
						Res.getLayoutID("listview_item_search"),
						null);

			} else {
				view = convertView;
			}

			SearchListViewBean mListBean = mRowProxy.get(position);

			// A null bean or a bean with no cells is returned unbound; an exception while binding
			// is printed and the view is still returned.
			if (mListBean != null && mListBean.length >= 1) {
				try {
					TextView txt_search_codeListItem_0 = ((TextView) view
							.findViewById(Res.getID("txt_search_codeListItem_0")));
					txt_search_codeListItem_0.setText(mListBean.columnValue0);
					txt_search_codeListItem_0
							.setTextColor(mListBean.columnColor0);

					TextView txt_search_codeListItem_1 = ((TextView) view
							.findViewById(Res.getID("txt_search_codeListItem_1")));
					txt_search_codeListItem_1.setText(mListBean.columnValue1);
					txt_search_codeListItem_1
							.setTextColor(mListBean.columnColor1);
					
					ImageView iv_search_opera = ((ImageView) view
							.findViewById(Res.getID("iv_search_opera_tag")));
					log.w("SearchListViewItemUI", String.format(
							"getView--position=%s,tag=%s,market=%s," +
							"iv_search_opera==null?%s,iv_search_opera.ID=%s",
							position,mListBean.columnValue5,mListBean.columnValue4,
							iv_search_opera==null,iv_search_opera.getId()));			
					// The button shows only when column 4, parsed as a short, is not 32 and column
					// 5 is not "-1"; then "0" picks the add image and any other value the cancel
					// image.
					if(	Short.valueOf(mListBean.columnValue4) != 32
							&& !mListBean.columnValue5.equals("-1"))					
					{						
						// The tag holds the row position offset by 100000, which onClick
						// subtracts: row 3 gets tag 100003 and decodes back to 3.
						iv_search_opera.setTag(position + 100000);
						iv_search_opera.setBackgroundDrawable(
								Res.getDrawable(mListBean.columnValue5.equals("0") ? "stock_find_add_zx_bg" : "stock_find_cancel_zx_bg"));
						iv_search_opera.setOnClickListener(mClickListener);
						iv_search_opera.setVisibility(View.VISIBLE);
						txt_search_codeListItem_1.setLayoutParams(new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT));						
					}
					else
					{
						// 不支持自选操作时隐藏按钮
						mListBean.columnValue5 = "-1";

						// Setting "-1" in the bean makes later redraws of this row take this
						// branch too, whatever column 4 holds.
						iv_search_opera.setBackgroundDrawable(Res.getDrawable("bgnull"));					
						iv_search_opera.setVisibility(View.GONE);
						txt_search_codeListItem_1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return view;
		}

	}

	private MyStockCodesUtil myStockCodes = MyStockCodesUtil.getInstance();
	


	private View.OnClickListener mClickListener = new View.OnClickListener() {
	 
		@Override
		public void onClick(View v) {
			setmItemPosition(((Integer) v.getTag()) - 100000);
		
			// State "0" adds the code and becomes "1"; otherwise the code is deleted and the state
			// reset to "0", but only when column 4 is not 32, its market type is not
			// MARKET_TYPE_QH, and the state is not "-1".
			SearchListViewBean mSearchListViewBean = getCurrentStockInfo();
			if(mSearchListViewBean.columnValue5.equals("0"))
			{
				mSearchListViewBean.columnValue5 = "1";
				
				myStockCodes.addCode(mSearchListViewBean.columnValue0, true);
			}
			else if(	(Short.valueOf(mSearchListViewBean.columnValue4) != 32) 
					&&
					 (ProtocolUtils.getMarketType(Integer.valueOf(mSearchListViewBean.columnValue4)) != ProtocolUtils.MARKET_TYPE_QH)
					&& !mSearchListViewBean.columnValue5.equals("-1"))

			{
				mSearchListViewBean.columnValue5 = "0";
				
				myStockCodes.delCode(mSearchListViewBean.columnValue0, true, false);
			}			
			// Writes the new state into cell 5 of the clicked row of the caller's grid, so
			// rebuilding from that grid keeps it.
			for (int i = 0; i < rowItemTXT.length; i++) {				
				if (i == getmItemPosition()) {
					rowItemTXT[i][5] = mSearchListViewBean.columnValue5;		
				}
			}
			adapter.notifyDataSetChanged();
			
			// A flag of 0 rebinds the left content frame with the same bundle, and a missing key
			// also reads as 0; other values stop after the list redraw.
			int main_flag = bundle.getInt(BundleKey.MAIN_MENU_FLAG);
			if (main_flag == 0) {
				ViewGuide.reBindView(FrameName.BASE_FRAME_LEFT_CONTENT, bundle);
			}			
		}
	};
}

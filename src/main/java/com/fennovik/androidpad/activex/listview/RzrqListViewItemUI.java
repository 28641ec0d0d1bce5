/*
 * Binds a ListView to one centered text row per input row through a shared static instance.
 * setListViewAdapter keeps the list and the text and color arrays, builds an RzrqListViewBean from
 * column 0 of each non-empty row, and sets a new ListAdapter over those beans; getView formats
 * each bound row and highlights one chosen by defaultSelectRowIndex. Unlike the JY version it does
 * not set a text size.
 */
package com.fennovik.androidpad.activex.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.androidpad.ListViewRowClickBackgroundUtils;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.log.Logger;

import java.util.ArrayList;

public class RzrqListViewItemUI {
	/**
	 * One-based index of the row to highlight; values of 0 or below count as 1. After a highlight
	 * getView resets it to 0, which makes row 0 the target from then on.
	 */
	public int defaultSelectRowIndex = 0;
	private static RzrqListViewItemUI instance = new RzrqListViewItemUI();
	public static RzrqListViewItemUI getInstance() {
		return instance;
	}

	public ListView mListView;
	public String[][] rowItemTXT;
	public int[][] rowItemTXTColor;

	private int mItemPosition = 0;
	private int mColumnCount = 0;
	public void setListViewAdapter( final ListView mListView, String[][] rowTXT, int[][] rowColor ) {
		try {
			this.mListView = mListView;
			this.rowItemTXT = rowTXT;
			this.rowItemTXTColor = rowColor;

			if(rowItemTXT != null)
			{
				// Counts every row given, including empty rows that constructionDataBeans drops.
				mColumnCount = rowItemTXT.length;
				// For rowTXT {{"X","Y"},{}} only one bean is built, from "X" and rowColor[0][0].
				// If rowColor is shorter than rowTXT, the index error is caught below: the list
				// keeps its old adapter, though the three fields above already point at the new
				// arrays.
				mRowBeans = constructionDataBeans(rowItemTXT, rowItemTXTColor);
				setAdapterX(new ListAdapter(CA.getActivity(), Res.getLayoutID("listview_item_news"), mRowBeans));
				// The adapter field was just assigned by setAdapterX, so this is the adapter built
				// on the previous line.
				mListView.setAdapter(adapter);
				mListView.invalidate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Logger log = Logger.getLogger();
	private ArrayList<RzrqListViewBean> mRowBeans = null;
	public ListAdapter adapter = null;
	private ArrayList<RzrqListViewBean> constructionDataBeans( String[][] rowItemTXT, int[][] rowItemTXTColor) {
		ArrayList<RzrqListViewBean> mList = new ArrayList<RzrqListViewBean>();
		for (int i = 0; i < rowItemTXT.length; i++) {
			RzrqListViewBean mListBean = new RzrqListViewBean();
			mListBean.length = rowItemTXT[i].length;
			if (mListBean.length >= 1) {
				mListBean.mTitle = rowItemTXT[i][0];
				mListBean.txtColor = rowItemTXTColor[i][0];
				mList.add(mListBean);
			}
		}
		return mList;
	}

	private class ListAdapter extends ArrayAdapter<RzrqListViewBean> {

		private ArrayList<RzrqListViewBean> mRowProxy = null;
		private Context context = null;

		public ListAdapter(Context context, int textViewResourceId,ArrayList<RzrqListViewBean> objects) {
			super(context, textViewResourceId, objects);
			mRowProxy = objects;
			this.context = context;
		}

		public ArrayList<RzrqListViewBean> getList() {
			return mRowProxy;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if( view == null ) {
				LayoutInflater mInflater = (LayoutInflater) CA.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = mInflater.inflate(Res.getLayoutID("listview_item_news"), null);
			}
			
			// 下钻 选中样式
			if( defaultSelectRowIndex <= 0 ) {
				defaultSelectRowIndex = 1;
			}
			// Example: defaultSelectRowIndex 2 highlights the view bound at position 1, then drops
			// the index to 0.
			if( position == defaultSelectRowIndex -1 ) {
				defaultSelectRowIndex = 0;
				ListViewRowClickBackgroundUtils.setListViewRowClickBackground(mListView, view, position, 0L);
			} else if( view == mListView.getTag() ) {
				// A recycled highlighted row shown at another position loses the highlight.
				view.setBackgroundDrawable(null);
			}
			
			RzrqListViewBean mListBean = mRowProxy.get(position);
			if (mListBean != null) {
				// Every bean here has length of at least 1, since shorter rows never become beans;
				// the check repeats that rule.
				if (mListBean.length >= 1) {
					TextView txt_newsListItem_0 = (TextView) view.findViewById(Res.getID("txt_newsListItem_0"));
					txt_newsListItem_0.setText(mListBean.mTitle);
					txt_newsListItem_0.setTextColor( mListBean.txtColor );

					txt_newsListItem_0.setLayoutParams( new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
					txt_newsListItem_0.setPadding(20, 4, 20, 4);
					txt_newsListItem_0.setGravity(Gravity.CENTER);
				}
			}
			return view;
		}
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

}

/*
 * Fills a ListView with one centered text row per input row, shared through a single static
 * instance. setListViewAdapter stores the list and the text and color arrays, turns each row with
 * at least one column into a JYListViewBean holding column 0's text and color, and installs a new
 * ListAdapter over those beans. The adapter's getView highlights one row chosen by
 * defaultSelectRowIndex and formats the title of each row it binds.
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

public class JYListViewItemUI {
	/**
	 * One-based row to highlight; zero or less means the first row. getView sets it back to 0 once
	 * it highlights a row, so after that the first row is highlighted whenever it is bound.
	 */
	public int defaultSelectRowIndex = 0;
	private static JYListViewItemUI instance = new JYListViewItemUI();
	public static JYListViewItemUI getInstance() {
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
				// Holds the number of rows passed in, including rows later dropped for having no
				// columns.
				mColumnCount = rowItemTXT.length;
				// Rows of length 0 are skipped, so adapter positions can differ from indices in
				// rowTXT: for {{"A"},{},{"B"}} position 1 shows B. An exception such as rowColor
				// having fewer rows than rowTXT is caught below and leaves the old adapter on the
				// list, while the fields above already hold the new arrays.
				mRowBeans = constructionDataBeans(rowItemTXT, rowItemTXTColor);
				setAdapterX(new ListAdapter(CA.getActivity(), Res.getLayoutID("listview_item_news"), mRowBeans));
				mListView.setAdapter(getAdapterX());
				mListView.invalidate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Logger log = Logger.getLogger();
	private ArrayList<JYListViewBean> mRowBeans = null;
	public ListAdapter adapter = null;
	private ArrayList<JYListViewBean> constructionDataBeans( String[][] rowItemTXT, int[][] rowItemTXTColor) {
		ArrayList<JYListViewBean> mList = new ArrayList<JYListViewBean>();
		for (int i = 0; i < rowItemTXT.length; i++) {
			JYListViewBean mListBean = new JYListViewBean();
			mListBean.length = rowItemTXT[i].length;
			if (mListBean.length >= 1) {
				mListBean.mTitle = rowItemTXT[i][0];
				mListBean.txtColor = rowItemTXTColor[i][0];
				mList.add(mListBean);
			}
		}
		return mList;
	}

	private class ListAdapter extends ArrayAdapter<JYListViewBean> {

		private ArrayList<JYListViewBean> mRowProxy = null;
		private Context context = null;

		public ListAdapter(Context context, int textViewResourceId, ArrayList<JYListViewBean> objects) {
			super(context, textViewResourceId, objects);
			mRowProxy = objects;
			this.context = context;
		}

		public ArrayList<JYListViewBean> getList() {
			return mRowProxy;
		}

		@Override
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
			// Example: with defaultSelectRowIndex 3, the view bound at position 2 is highlighted
			// and the index drops to 0.
			if( position == defaultSelectRowIndex -1 ) {
				defaultSelectRowIndex = 0;
				ListViewRowClickBackgroundUtils.setListViewRowClickBackground(mListView, view, position, 0L);
			} else if( view == mListView.getTag() ) {
				// A recycled highlighted row shown at another position loses the highlight.
				view.setBackgroundDrawable(null);
			}
			
			// position indexes the same bean list the ArrayAdapter was built with.
			JYListViewBean mListBean = mRowProxy.get(position);

			if (mListBean != null) {
				if (mListBean.length >= 1) {
					TextView txt_newsListItem_0 = (TextView) view.findViewById(Res.getID("txt_newsListItem_0"));
					txt_newsListItem_0.setText(mListBean.mTitle);
					txt_newsListItem_0.setTextColor( mListBean.txtColor );

					// Text size is fixed at 20 here; the Rzrq variant does not set it.
					txt_newsListItem_0.setTextSize(20);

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

/*
 * Base for trade query screens that show rows under a horizontally scrollable header inside a
 * pull-to-refresh list. A subclass assigns jy_list_header and mPullRefreshListView and then calls
 * dealView, which wires refresh callbacks, touch and click listeners, and the adapter. Replies
 * reach the adapter through setListData, which appends to rows already held until clearData resets
 * them. Every touch or tap refreshes the idle timer chosen by tradeType.
 */
package com.fennovik.androidpad.handle.jy;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.adapter.BaseQueryAdapter;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorScrollView;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class BaseJYListViewHandle extends ADefaultViewHandle {
	/**
	 * Static, so shared by every screen; updateJYTime refreshes a timer only for TRADE or RZRQ,
	 * and any other value refreshes none.
	 */
	public static String tradeType = "TRADE"; // tradeType=="TRADE"交易页面，tradeType=="RZRQ”融资融券页面

	public HeadHorLayout jy_list_header;
	private View emptyView;// 暂无数据
	public PullToRefreshListView mPullRefreshListView;// 下拉刷新列表
	public ListView jy_lv;
	public BaseQueryAdapter adapter;
	/**
	 * Empty drawable used to reset the background of the previously highlighted row.
	 */
	private BitmapDrawable bitmap = new BitmapDrawable();
	/**
	 * Accumulated rows; null means nothing is loaded, and setListData then takes the next arrays
	 * as they are.
	 */
	public String[][] rowItemTXT;// 列表数据
	public int[][] rowItemTXTColor;// 颜色

	public int wFrom = 0;
	public short wCount = 20;
	public String sPoststr = "";
	public String sQryflag = "1";

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view_info) {
		super.onBind(context, bundle, view_info);
		// System touch slop in pixels, used as the minimum horizontal travel before a drag scrolls
		// the header.
		mTouchSlop = ViewConfiguration.get(CA.getActivity()).getScaledTouchSlop();
		clearData();
		initEmptyView();

	}

	private void initEmptyView() {
		emptyView = LayoutInflater.from(CA.getActivity()).inflate(
				R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Stays hidden until setEmptyView attaches it as the list's empty view.
		emptyView.setVisibility(View.GONE);
	}

	public void initListViews() {

	}
	/**
	 * Requires jy_list_header and mPullRefreshListView to be assigned already; sets BOTH refresh
	 * modes, which subclasses may narrow afterwards.
	 */
	public void dealView(){
		jy_list_header.setFocusable(true);
		jy_list_header.setClickable(true);
		mPullRefreshListView.setLoadingTextColor(Colors.COLOR_WHITE);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				try {
					reqPullDownData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				try {
					reqPullUpData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		jy_lv = mPullRefreshListView.getRefreshableView();
		// The same listener is set on the header and the list, so a horizontal drag on either one
		// scrolls the header's scroll view.
		jy_list_header.setOnTouchListener(headerTouchLis);// 给表头设置监听
		jy_lv.setOnTouchListener(headerTouchLis);// 给listview设置监听
		jy_lv.setOnItemClickListener(itemClickLis);// 条目监听
		// The adapter comes from the overridable hook and must exist before it is attached here.
		setListAdapter();
		jy_lv.setAdapter(adapter);
	}
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}


	public void reqPullDownData() {
		clearData();
	}

	public void reqPullUpData() {

	}

	public void setTitle(String[] titles) {
		jy_list_header.setTitle(titles);
		// Before dealView has run the adapter is null, and only the header receives the titles.
		if (adapter != null) {
			adapter.setTitle(titles);
		}
	}

	/* HeadHorLayout的滑动监听 */
	public int mTouchSlop;
	private float mLastMotionX;
	private float mLastMotionY;

	/**
	 * DOWN records the start point and always forwards. MOVE forwards only when horizontal travel
	 * beats vertical travel and exceeds the slop. With a slop of 8, a move of dx 20, dy 5 is
	 * forwarded and consumed, while dx 6 is not. In every other case it returns false, so the list
	 * still scrolls vertically and receives taps.
	 */
	private View.OnTouchListener headerTouchLis = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				updateJYTime(tradeType);
				HeadHorScrollView headSv = jy_list_header.getHeadSv();
				float x = event.getX();
				float y = event.getY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mLastMotionX = x;
					mLastMotionY = y;
					headSv.onTouchEvent(event);
					break;
				case MotionEvent.ACTION_MOVE:
					int xDiff = (int) Math.abs(x - mLastMotionX);
					int yDiff = (int) Math.abs(y - mLastMotionY);
					if (xDiff > yDiff && xDiff > mTouchSlop) {
						headSv.onTouchEvent(event);
						// Returning true here stops the list from also handling the drag, so it
						// does not move vertically.
						return true;// 消费事件，listView静止游动
					}
					break;
				case MotionEvent.ACTION_UP:
					xDiff = (int) Math.abs(x - mLastMotionX);
					yDiff = (int) Math.abs(y - mLastMotionY);
					// UP is forwarded only for a horizontal gesture, so taps and vertical flings
					// never reach the header's scroll view.
					if (xDiff > yDiff && xDiff > mTouchSlop) {
						headSv.onTouchEvent(event);
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	};
	/* HeadHorLayout的滑动监听结束 */

	/* item点击事件 */
	public AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			updateJYTime(tradeType);
			setSelectedItemBg(parent, view, position, id);
			itemClick(parent, view, position, id);
		}
	};

	public void setSelectedItemBg(AdapterView<?> parent, View view,
			int position, long id) {
		// The list's tag holds the row view highlighted last; its background is reset before the
		// new row is marked.
		if (jy_lv.getTag() != null) {
			((View) jy_lv.getTag()).setBackgroundDrawable(bitmap);
		}
		view.setBackgroundResource(R.drawable.jy_list_item_bg_pressed);
		jy_lv.setTag(view);
		// Positions are offset by one from data rows, so position 1 selects row 0.
		adapter.selectedPos = position - 1;
	}

	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/* item点击事件结束 */

	/* 有数据显示到界面上 */
	public synchronized void setListData(String[][] txt, int[][] txtColor) {
		if(rowItemTXT == null || rowItemTXTColor == null){
			rowItemTXT = txt;
			rowItemTXTColor = txtColor;
		}else{
			if( txt != null && txtColor != null){
				int rowCount = rowItemTXT.length;
				int rowCount2 = txt.length;
				String[][] tempTXT = new String[rowCount+rowCount2][];
				int[][] tempTXTColor = new int[rowCount+rowCount2][];
				int row = 0;
				for(row = 0; row < rowCount; row++){
					tempTXT[row] = rowItemTXT[row];
					tempTXTColor[row] = rowItemTXTColor[row];
				}
				for(row = rowCount; row < rowCount+rowCount2; row++){
					tempTXT[row] = txt[row-rowCount];
					tempTXTColor[row] = txtColor[row-rowCount];
				}
				rowItemTXT = tempTXT;
				rowItemTXTColor = tempTXTColor;
			}

		}

		adapter.setData(rowItemTXT,rowItemTXTColor);
		adapter.notifyDataSetChanged();
	}

	/* 有数据显示到界面上 结束 */

	public void clearData() {
		// Without this, the next setListData would append to the old rows instead of replacing
		// them.
		rowItemTXT = null;
		rowItemTXTColor = null;
	}

	public void setEmptyData() {
		adapter.setData(null,null);
		adapter.notifyDataSetChanged();
	}


	/*** 刷新动作 */
	public void setEmptyView() {
		setEmptyData();
		// 显示无数据视图
		jy_lv.setEmptyView(emptyView);
	}

	public void showRefreshing() {
		// 移除掉emptyview
		jy_lv.setEmptyView(null);
		mPullRefreshListView.setRefreshing();
	}

	public void refreshingComplete() {
		mPullRefreshListView.onRefreshComplete();
	}

	/********************** 刷新动作 **************************/

	/**
	 * 当交易页面的 【任意控件】，被触动的时候，都会 调用一次此方法，刷新最后操作时间
	 */
	public void updateJYTime(String tradeType) {
	    // Resets the idle timer that matches the screen type; the comparison is exact and
	    // case-sensitive.
	    if ( TextUtils.equals("TRADE", tradeType) ) {
	        TimerInterval.updateLastTradeTime();
	    }
	    else if ( TextUtils.equals("RZRQ", tradeType) ) {
	        TimerInterval.updateLastRzrqTime();
	    }
	}

}

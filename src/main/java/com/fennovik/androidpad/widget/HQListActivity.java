/*
 * Drives a paged, sortable quote list. onBind reads the screen flag, market, type and sort field
 * from the bundle, builds the adapter from that flag's titles and marks the sorted header. Header
 * clicks flip or move the sort arrow and call req. onScroll records whether the first or last row
 * is visible, and onTouch records the swipe direction. When scrolling stops, these allow paging
 * forward at the bottom or back by pageCount at the top. req here only marks a refresh in
 * progress; data is fed back through setDatas, which clears that mark and refills the adapter.
 */
package com.fennovik.androidpad.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.adapter.HQStockSLVAdapter;
import com.fennovik.androidpad.view.adapter.SysInfo;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.log.Logger;

/**
 * 基类行情列表界面 
 * 包含处理列表需要的属性 如何请求数据,刷新数据,翻页,切换类型等
 *
 */
public class HQListActivity extends ADefaultHQListViewHandle implements
		 AdapterView.OnItemClickListener	, AbsListView.OnScrollListener,
		View.OnClickListener, View.OnTouchListener,
		View.OnCreateContextMenuListener {

	protected ImageView sub_zoom = null;
	protected ScrollListView slv_hq;
	protected HQStockSLVAdapter hqSLVAdapter;
	protected Handler handler = new Handler();

	protected int wMarketId; // 市场ID
	protected int wType; // 类别

	protected Bundle mBundle;

	/** 请求数据执行刷新,是否正在刷新标志,默认不刷新 */
	protected boolean isRefreshing = false;

	/** 排序字段 */
	protected byte pxField;
	
	/** 界面标志 */
	protected int MAIN_FLAG;

	/** 板块代码 */
	protected String pSZBKCode = "";
	/** 命令版本号 */
	protected int cmdVersion;

	protected int showDataLen; // 显示的数据长度
	protected int dataLen; // 数据长度
	/**
	 * Starts with zero rows, so the adapter built in onBind shows an empty list until setDatas
	 * supplies data.
	 */
	protected String[][] hqData = new String[0][dataLen]; // 数据
	protected int[][] colors = new int[0][showDataLen]; // 颜色值
	protected BitmapDrawable bitmap = new BitmapDrawable();
	
	/** 返回数据后是否向后跳第一条，统一做 */
	protected boolean forceScrollFirst = false;
	
	/** 总数统一处理**/
	protected int totalCount = 0;

	/**
	 * Offset before the latest paging request; changeTitleText resets it to 0 along with
	 * beginIndex.
	 */
	protected int lastBeginIndex = 0; // 上一次请求的开始位置;
	/** 请求的翻页量 默认为20行 **/
	public static final int pageCount = 20;
	/** 请求起始位置默认为0 **/
	protected int beginIndex = 0;
	/** 当前排序状态 **/
	protected int mTitleCurrentClickIndexStatus;
	
	/** 列表标题索引**/
	protected int currentHeaderClickIndex; // 当前头点击索引
	/**
	 * Column whose arrow is drawn; onClick and reSet clear it when another column becomes the sort
	 * column.
	 */
	protected int oldHeaderClickIndex; // 上一次点击
	
	/** 上次首个可见项位置 **/
	protected int oldFirstItemPos = 0;
	/** 是否到头 **/
	protected boolean isFirstItem = true;
	/** 判断是否是下滑 **/
	protected  float firstY;
	/**
	 * Set by onTouch: true after an upward swipe, which allows paging forward; false allows paging
	 * back.
	 */
	protected boolean isNext = true;
	

	/** 判断是否是最后一页 **/
	protected boolean isLastItem = false;

	protected Activity activity;

	public HQListActivity() {
		// Taken from CA at construction; onBind hands it to the adapter.
		activity = CA.getActivity();
	}

	protected Logger log = Logger.getLogger();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		super.onBind(context, bundle, vi);
		mBundle = bundle;
		MAIN_FLAG = bundle.getInt("MAIN_FLAG");
		// 获取相关上下文
		wMarketId = CommonUtil.toShort(bundle.get("STOCK_MARKET"));
		wType = CommonUtil.toShort(bundle.get("STOCK_TYPE"));
		// An absent or non-positive sort value falls back to field 8; e.g. a missing key gives 0,
		// and 200 casts to byte -56, so both become 8.
		byte sort = (byte) bundle.getInt("STOCK_SORT");
		if (sort <= 0) {
			sort = 8;
		}
		pxField = sort;

		pSZBKCode = bundle.getString("BK_CODE");

		cmdVersion = bundle.getInt("cmd_verion");

		beginIndex = 0;
		// -1 means no direction, so the header drawn at the end of onBind gets the plain
		// background.
		mTitleCurrentClickIndexStatus = -1;

		slv_hq = (ScrollListView) CA.getView(Res.getID("slv_hq"));
		sub_zoom = (ImageView) CA
				.getView(Res.getID("sub_zoom_left_small"));
		if (sub_zoom != null) {
			// Flags 0–5 and 11 show the zoom button and set up right zoom; any other flag hides
			// it.
			if (MAIN_FLAG == 4									
					|| MAIN_FLAG == 0
					|| MAIN_FLAG == 1
					|| MAIN_FLAG == 2
					|| MAIN_FLAG == 3
					|| MAIN_FLAG == 5
					|| MAIN_FLAG == 11) {
				sub_zoom.setVisibility(View.VISIBLE);
				ViewZoomMgr.getInstance().initZoom_right(); 				
			} else {
				sub_zoom.setVisibility(View.GONE);
			}
			// Left zoom is reset for every flag, whether or not the button is shown.
			ViewZoomMgr.getInstance().setLeftView(false);
			ViewZoomMgr.getInstance().initZoom_left();
			sub_zoom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewZoomMgr.getInstance().setLeftView();
				}
			});

		}

		if (slv_hq != null) {
			String[] titles = HQViewControl.getDataTitles(MAIN_FLAG);
			// One column more than the titles; e.g. 10 titles give rows of 11 entries.
			dataLen = showDataLen = titles.length + 1;
			
			byte[] mPXFields = HQViewControl.getPXTitleFields(MAIN_FLAG);
			hqSLVAdapter = new HQStockSLVAdapter(activity, titles,
					mPXFields, hqData, colors, showDataLen, this, 
					this, this, this, this);

			slv_hq.setAdapter(hqSLVAdapter);
			// Both indices start at the current sort column, or -1 if none matches, so a click
			// elsewhere later clears this header.
			oldHeaderClickIndex = currentHeaderClickIndex = getPXColumn(mPXFields, pxField);
			changeTitleText(null, getPXColumn(mPXFields, pxField), mTitleCurrentClickIndexStatus);
		}

		// Clears isRefreshing, ends any loading indicator and scrolls to the top if
		// forceScrollFirst is set.
		refreshComplete();
	}
	
	/**
	 * 返回当前排序字段所在的列
	 * 
	 * @param pxFields
	 * @param pxField
	 * @return
	 */
	protected int getPXColumn(byte[] pxFields, int pxField) {
		// Compares each entry with the pxField member and returns the first matching index, or -1
		// for a null array or no match.
		if (pxFields != null) {
			for (int i = 0; i < pxFields.length; i++) {
				if (pxFields[i] == this.pxField)
					return i;
			}
		} else {
			return -1;
		}
		return -1;
	}
		
	/** 头切换事件需要有排序图片进行切换; */
	@Override
	public void onClick(View view) {
		// Header cells are LinearLayouts whose view id is their column index, which then indexes
		// the sort-field array.
		LinearLayout ll = (LinearLayout) view;

		if (ll != null) {
			currentHeaderClickIndex = ll.getId();
			log.d("HQListActivity", String.format("onClick:::id:%s", currentHeaderClickIndex));
			byte pxFields[] = HQViewControl.getPXTitleFields(MAIN_FLAG);
			byte tmpPxField = pxFields[currentHeaderClickIndex];
			// A zero entry marks a column that cannot be sorted, so the click is ignored.
			if (tmpPxField != 0) { // 点击标题,不处于ABC排序
				Sys.setPreference("mf_user_data", "HQ_ABC_LINKAGE", false);// 取消ABC联动关系
				pxField = tmpPxField;
				// Clicking the same column toggles the status: 0 becomes 1 and anything else
				// becomes 0, so the -1 left by onBind turns into 0. A different column starts at 1
				// and the old one is cleared with -1.
				if (currentHeaderClickIndex == oldHeaderClickIndex) {
					if (mTitleCurrentClickIndexStatus == 0x00) {
						mTitleCurrentClickIndexStatus = 0x01;
					} else {
						mTitleCurrentClickIndexStatus = 0x00;
					}
					changeTitleText(ll, currentHeaderClickIndex, mTitleCurrentClickIndexStatus);
				} else {
					mTitleCurrentClickIndexStatus = 0x01;
					changeTitleText(ll, currentHeaderClickIndex, mTitleCurrentClickIndexStatus);
					pxField = pxFields[currentHeaderClickIndex];
					LinearLayout tmpLl = (LinearLayout) CA
							.getView(oldHeaderClickIndex);
					changeTitleText(tmpLl, oldHeaderClickIndex, -1);
				}
				// forceScrollFirst is read later by scrollFistRow when data arrives.
				if (pxField != 0) {
					req();
					forceScrollFirst = true;
				}
				oldHeaderClickIndex = currentHeaderClickIndex;
			}
		}
	}

	/** 排序标题设置 */
	protected void changeTitleText(LinearLayout v, int titleIndex, int pxStatus) {
		// Any exception is printed and swallowed, so a header lookup failure never stops the
		// caller.
		try {
			
			if (hqSLVAdapter.getTitles() != null) {
				if (v == null)
					v = (LinearLayout) CA.getView(titleIndex);
				if (v != null) {
					ImageView img = (ImageView) v
							.findViewById(Res.getID("img_list_head_order"));
					LinearLayout rl = (LinearLayout) v
							.findViewById(Res.getID("rl_slv_head_normal"));
					// Drawing any header resets paging to the start and asks for a scroll to the
					// first row, even when only clearing the old column.
					lastBeginIndex = beginIndex = 0;
					forceScrollFirst = true;
					// Status 0 and 1 draw the highlighted background with the z or n arrow; any
					// other value, like -1, restores the plain header and hides the arrow.
					if (pxStatus == 0x00) {// z
						rl.setBackgroundResource(R.drawable.list_head_order_bg);
						img.setVisibility(View.VISIBLE);
						img.setBackgroundResource(R.drawable.list_head_order_z);
					} else if (pxStatus == 0x01) {// n
						rl.setBackgroundResource(R.drawable.list_head_order_bg);
						img.setVisibility(View.VISIBLE);
						img.setBackgroundResource(R.drawable.list_head_order_n);
					} else {// o
						rl.setBackgroundResource(R.drawable.hq_list_header_bg);
						img.setVisibility(View.GONE);
					}					
					 v.invalidate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击切换股票page 点击itemAction
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Item clicks only reset the left zoom view here.
		ViewZoomMgr.getInstance().setLeftView(false);
		ViewZoomMgr.getInstance().initZoom_left();
	}	

	@Override
	public void onCreateContextMenu(ContextMenu arg0, View arg1,
			ContextMenu.ContextMenuInfo arg2) 
	{
	}
	
	@Override
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The last row is visible when the visible window reaches the item count; e.g. first 10,
		// 10 visible, 20 items.
		if (totalItemCount == firstVisibleItem + visibleItemCount) {
			isLastItem = true;
		} else {
			isLastItem = false;
		}
		
		// The top only counts when the loaded page starts past offset 0, since there is nothing
		// earlier to fetch.
		if (firstVisibleItem == 0 && beginIndex != 0) {
			isFirstItem = true;
		} else {
			isFirstItem = false;
		}
		
	
		oldFirstItemPos = firstVisibleItem;
	}

	/**
	 * 滚动实现分页，当滚动到底部时将重新发请求
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging decisions run only after scrolling stops.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			Sys.setPreference("mf_user_data", "HQ_ABC_LINKAGE", false);
			if (isLastItem && isNext) {
				// Forward paging needs an unknown total (0 or less) or rows left; e.g. begin 20,
				// 20 rows shown and total 50 give 40 < 50, so the next request starts at 40.
				if (totalCount <= 0 || (beginIndex + hqSLVAdapter.getCount() < totalCount)) {
					if (!isRefreshing) {
						isRefreshing = true;
						lastBeginIndex = beginIndex;
						beginIndex = beginIndex + hqSLVAdapter.getCount();
						req();
						forceScrollFirst = true;
						showLoadingFoot();
						scrollLastRow();
					} else {
						// While a request is pending, a repeat trigger only shows a wait message,
						// and only past the first page.
						if(beginIndex != 0){
							Sys.showMessage("正在加载，请稍后...");
						}
					}
				}
			} else
					if (isFirstItem && !isNext) {
				if (!isRefreshing) {
					isRefreshing = true;
					lastBeginIndex = beginIndex;
					// Steps back one page, clamped at 0; e.g. begin 10 becomes 0.
					beginIndex -= pageCount;
					if (beginIndex < 0){
						beginIndex = 0;
					}
					req();
					forceScrollFirst = true;
					showLoadingHead();
				} else {
					Sys.showMessage("正在加载，请稍后...");
				}
			} 
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			firstY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Screen y grows downward, so a smaller y at lift means an upward swipe toward later
			// rows.
			if (event.getY() < firstY) {
				isNext = true;
			} else
				isNext = false;
			break;
		}

		// Returning false lets the list keep handling the touch for scrolling.
		return false;
	}

	/** 发起请求，标记为正在刷新 **/
	protected void req() {
		// Only marks the refresh; callers then set forceScrollFirst and show a loading indicator.
		isRefreshing = true;
	}

	
	protected boolean isFirstItemVisible() {
		return isFirstItem;
	}

	
	protected boolean isLastItemVisible() {
		return isLastItem;
	}
	
	protected void ResetListIdx(){
		// totalCount and isRefreshing are left unchanged.
		beginIndex = 0;
		isFirstItem = true;
		oldFirstItemPos = 0;
	
		isLastItem = false;
	}

	protected void setTotoalCount(int totoalCount) {
		this.totalCount = totoalCount;
	}
	
	/** 需要时将列表滚动到第一行 **/
	protected void scrollFistRow() {
		if (forceScrollFirst) {
			slv_hq.setFirstSelection();
		}

		// The flag is consumed on every call, so later calls do not jump to the top again.
		forceScrollFirst = false;
	}

	/** 将列表滚动到最后一行 **/
	protected void scrollLastRow() {
		slv_hq.setLastSelection();
	}

	/** 将服务器返回的数据更新到列表中 **/
	protected void setDatas(String[][] hqData, int[][] colors, int beginRows) {
		// Runs before the adapter update, clearing isRefreshing so the next page can be requested.
		refreshComplete();
		hqSLVAdapter.setDatas(hqData, colors, beginRows);
		hqSLVAdapter.notifyDataSetChanged();
		scrollFistRow();
	}

	/** 初始状态 **/
	@Override
	public void reSet() {
		slv_hq.reSet();
		scrollFistRow();
		beginIndex = 0;
		forceScrollFirst = true;
		// Flags 0 and 1 reset to no sort (field 0, status -1); other flags reset to field 8 with
		// status 1.
		if (MAIN_FLAG != 0 && MAIN_FLAG != 1) {
			pxField = 8;
			mTitleCurrentClickIndexStatus = 0x01;
		} else {
			pxField = 0;
			mTitleCurrentClickIndexStatus = -1;
		}
		byte pxFields[] = HQViewControl.getPXTitleFields(MAIN_FLAG);
		currentHeaderClickIndex = getPXColumn(pxFields, pxField);
		// The old column's arrow is cleared only when the sort column changes; the new one is then
		// drawn.
		if (currentHeaderClickIndex != oldHeaderClickIndex) {
			changeTitleText(null, oldHeaderClickIndex, -1);
			oldHeaderClickIndex = currentHeaderClickIndex;
		}
		changeTitleText(null, currentHeaderClickIndex, mTitleCurrentClickIndexStatus);
	}
	
	@Override
	public void onResume() {
		// Any open popup is closed whenever the list resumes or pauses.
		SysInfo.closePopupWindow();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		SysInfo.closePopupWindow();
		super.onPause();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem menuItem) {
		return false;
	}

	public void notifyStockChange() {
		// Rebinds the right menu view with the bundle this list was bound with.
		ViewGuide.reBindView("base_frame_content_right_menu", mBundle);
	}
	
	public void showLoadingHead() {
		// The list draws the indicator from the current offset, page size and total.
		slv_hq.showLoadingHead(beginIndex, pageCount, totalCount);
	}
	
	public void showLoadingFoot() {
		slv_hq.showLoadingFoot(beginIndex, pageCount, totalCount);
	}
	
	public void refreshComplete() {
		isRefreshing = false;
		slv_hq.refreshComplete();
		scrollFistRow();
	}

}

/*
 * Shows a paged list of records returned by reqBiaoDiQuery with type code "4", with rows built by
 * RzrqResponse. onBind reads cmdVersion from resources, sets up the list and calls req, which
 * resets the offset wFrom and clears old rows. A pull-down repeats req, while a pull-up asks for
 * the next page, starting at the current row count, only when the loaded rows fill whole pages.
 * ListNetListener turns replies into rows or the empty view, and turns errors into a dialog.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/** @描述：备兑证券信息查询 */

public class YDGHBDZQXXCXHandle extends BaseJYListViewHandle {

	/**
	 * The length of titles sets the column count passed to respBiaoQueryCanvas, and ids maps those
	 * columns.
	 */
	private String[] titles = Res.getStringArray("ydghBDZQCXTitles");
	private final int[] ids = Res.getIntArray("ydghBDZQCXIds");
	
	private JJRequest request = JJRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	private INetMsgOwner owner = this;
	
	private int cmdVersion = 0;
	private ListNetListener listener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// The version number comes from a dimen resource rather than a constant.
		cmdVersion = Res.getDimen("YDGHBD_cmdVersion");
		initListViews();
		req();
	}
	
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.ydgh_bdzqcx_list);
		super.dealView();
		setTitle(titles);
	}

	/** 发起查询请求*/
	private void req() {	
		// Returning to offset 0 starts again from the first page.
		wFrom = 0;
		response.clearListDatas();
		showRefreshing();
		requestBiao();
	}
	
	/** 查询备兑证券信息*/
	private void requestBiao() {
		// wCount is the page size and wFrom the starting row.
		request.reqBiaoDiQuery(listener, owner, cmdVersion, "4", null, wCount, (short)wFrom);
	}
	
	//重新封装下拉事件
	public void reqPullDownData() {				
		super.reqPullDownData();
		req();
	}

	//重新封装上拉事件
	public void reqPullUpData() {
		super.reqPullUpData();
		try {
			int count = adapter.getCount();
			// With wCount 20: 15 rows gives 15/20 = 0, so the list stops; 45 rows leaves 45%20 =
			// 5, a short last page, so it also stops; 40 rows requests the next page from row 40.
			// An empty list also stops here.
			if(count / wCount == 0) {
				refreshingComplete();
			} else {
				if(count % wCount > 0) {
					refreshingComplete();
				} else {
					wFrom = adapter.getCount();
					requestBiao();			
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private class ListNetListener extends BaseNetReceiveListener{
		
		@Override
		public void onSuccess(ANetMsg msg) {
			refreshingComplete();
			if(msg instanceof JYBDZQCXMsg){
				JYBDZQCXMsg mJYBDZQCXMsg = (JYBDZQCXMsg)msg;
				if(response.respBiaoQueryCanvas(mJYBDZQCXMsg, titles.length, ids)){
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passing false to the base handler returns its message, and a fixed text is used when
			// that message is empty.
			String errorMsg = super.onError(msg, false);
			if(StringUtils.isEmpty(errorMsg)){
				errorMsg = "没有找到条件内的数据！";
			}
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}

/*
 * Shows a paged network query as rows in a pull-to-refresh list under a header of titles. onBind
 * keeps the bundle, builds the views and calls req, which resets the cursor, the held reply and
 * the response rows before asking for the first page. ListNetListener turns a reply into rows
 * through JYResponse, or shows the empty view, and reports errors in a dialog. Pulling down
 * restarts through req. Pulling up asks for the next page from the last cursor of the held reply.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.handle.jy.adapter.BaseQueryAdapter;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJQXFLCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 *	功能：出借期限费率查询业务Handle类
 */
public class ZRTCJQXFLCXHandle extends BaseJYListViewHandle {
	Bundle bundle;
	/**
	 * Column titles; their count is passed as the column count when the reply is parsed, together
	 * with the ids below.
	 */
	protected final String[] titles = Res.getStringArray("zrt_cjqxflcx");
	protected final int[] ids = Res.getIntArray("zrt_cjqxflcx_ids");
	protected INetMsgOwner owner = this;
	/**
	 * The latest reply, whose resp_poststr cursors reqPullUpData reads; req resets it to null.
	 */
	protected ZRTCJQXFLCXMsg dqlcMsg = null;	
	protected ListNetListener mNetListener = new ListNetListener();
	
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response =  JYResponse.getInstance();
	protected int cmdVersion = 0;
	/**
	 * Paging cursor sent with each request; the empty string asks for the first page.
	 */
	protected String sPoststr = "";
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		this.bundle = bundle;
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_dqlc_list);	
		super.dealView();
		setTitle(titles);
	}	
	
	@Override
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);

	}			
	protected void req(){
		sPoststr = "";
		dqlcMsg = null;		
		response.clearListDatas();
		showRefreshing();	
		reqFL(sPoststr);
	}	
	
	
	protected void reqFL(String poststr) {
		// wCount, the inherited page size, sets how many rows are asked for; poststr marks where
		// the page starts.
		request.reqZRTCJQXFLQuery(
				mNetListener,
				owner,
				cmdVersion,
				wCount,
				poststr);
	}
	
	
	@Override
	public  void setEmptyView() {
		setEmptyData();
		View emptyView = LayoutInflater.from(CA.getActivity())
				.inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}	
	
	protected class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Stopped before parsing, so the refresh indicator ends even if parsing throws.
				refreshingComplete();
				 if (msg instanceof ZRTCJQXFLCXMsg) {
					 dqlcMsg = (ZRTCJQXFLCXMsg) msg;
					 Log.e("", "*********" + (int) dqlcMsg.resp_wCount);
					 // respZRTCJQXFLCX fills rowItemTXT and rowItemTXTColor. On true the list is
					 // cleared and refilled from them; on false the empty view is shown.
					 if (response.respZRTCJQXFLCX(dqlcMsg, titles.length,ids)) {
						    clearData();
					 		setListData(response.rowItemTXT,response.rowItemTXTColor);
					 	 	 
					 } else {
					 	 setEmptyView();
					 }

				 } 
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = msg.getServerMsg();
			// Only errors from this query clear the rows, show the empty view and get a default
			// text when the server sends none. Every error still reaches the dialog.
			if (msg instanceof ZRTCJQXFLCXMsg) {
				response.clearListDatas();
				setEmptyView();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "出借期限费率查询失败！";
				}
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			return errorMsg;
		}

	}
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
		
	}
	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		try {
			// With wCount 20: 0 rows gives tmp 0 and stops. 35 rows leave 15 over, a partial last
			// page, so it stops. 40 rows are full pages, so the last resp_poststr entry becomes
			// the cursor for the next page.
			int count = adapter.getCount();
			int tmp = count / wCount;
			if (tmp == 0) {//无数据
				refreshingComplete();
			} else if (count % wCount > 0) {// 最后一页不足一页，没有更多数据
				refreshingComplete();
			} else {
				// Without a held reply or any cursor, no request is sent.
				if (dqlcMsg != null && dqlcMsg.resp_poststr.length > 0) {
					 sPoststr = dqlcMsg.resp_poststr[dqlcMsg.resp_poststr.length - 1];
					reqFL(sPoststr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Shows a pull-to-refresh list filled by one query request, sent once when the view is bound and
 * again on each pull-down. Each request first clears the data held by the JYResponse instance,
 * then sends the query with this handle as the message owner and ListNetListener as the callback.
 * On success, the response turns the message into row texts and colors sized by the title array,
 * or the empty view is shown. On error, a dialog shows the base message or a fixed fallback.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JYYZZZZhuanZhangQueryHandle extends BaseJYListViewHandle{

	/**
	 * The number of titles is passed to the response parser as the column count, together with the
	 * ids array.
	 */
	private String[] titles = Res.getStringArray("jyYZZZZhuanZhangQuery");
	private int[] ids = Res.getIntArray("jyYZZZZhuanZhangQueryIds");
	/**
	 * Sent unchanged with every request.
	 */
	private int cmdVersion = 0;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this; //网络消息拥有者
	private ListNetListener mListNetListener = new ListNetListener();
	
	/*** 绑定视图执行 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// The list views are wired before the first request goes out, so the list exists to show
		// its refreshing state.
		initListViews();
		req();
	}
	
	@Override
	public void initListViews(){
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_zzchaxun_list);
    	// Both base-class fields are assigned before dealView and setTitle run.
    	super.dealView();
    	setTitle(titles);
    	// Only pull-down refresh is enabled, so reqPullDownData and onBind are the only two paths
    	// that reload.
    	mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	private void req(){
		// Stale rows from the last query are dropped from the response before a new request is
		// sent.
		response.clearListDatas();
    	showRefreshing();
		request.reqYZZZQuery(mListNetListener, owner, cmdVersion);
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	private class ListNetListener extends BaseNetReceiveListener{

		@Override
		public void onSuccess(ANetMsg msg) {
			// The refreshing state ends before the type check, so it stops even when a message of
			// another type arrives.
			refreshingComplete();
			if (msg instanceof JYYZZZCXMsg) {
				JYYZZZCXMsg mJYYZZZCXMsg = (JYYZZZCXMsg) msg;
				// A false result means nothing usable came back, and the empty view is shown in
				// place of rows.
				if(response.respYZZZQuery(mJYYZZZCXMsg, titles.length, ids)){
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passes false whatever the caller gave, because this method shows its own dialog
			// below.
			String errorMsg = super.onError(msg, false);
			// Used when the base returns null or an empty string.
			if(StringUtils.isEmpty(errorMsg)){
				errorMsg = "转账流水查询失败！";
			}
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}

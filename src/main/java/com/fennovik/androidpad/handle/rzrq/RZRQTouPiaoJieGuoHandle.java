/*
 * Shows the vote-result list, a single query with no mode flag. The header titles and column ids
 * are read from resources when the object is built. onBind sets up the views and requests the
 * first page, pull-down reloads from offset 0, and pull-up requests the next page after a full
 * page. ListNetListener parses JYTPJGCXMsg replies into rows or shows the empty view, and shows a
 * dialog on error.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.os.Bundle;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 投票结果界面
 */
public class RZRQTouPiaoJieGuoHandle extends BaseRZRQListViewHandle{
	
	/**
	 * Read at construction; title.length is later passed as the column count when parsing.
	 */
	private String[] title = Res.getStringArray("rzrqTpResultQueryTitles");
	private int[] ids = Res.getIntArray("rzrqTpResultQueryIndexs");
	private INetMsgOwner owner = this;
	/**
	 * Row offset of the next page: 0 on reload, the adapter's row count on pull-up. It is passed
	 * as an int, not cast to short.
	 */
	private int wFrom = 0;
	private RzrqResponse response = RzrqResponse.getInstance();
	
	private ListNetListener mListNetListener = new ListNetListener();
	
	@Override
	public void onBind(IContext context, Bundle data, ViewInfo viewInfo) {
		super.onBind(context, data, viewInfo);
		initListViews();
		req();
	}
	
	/**
	 * 初始化默认值
	 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.rzrq_toupiaoresult_list);
		super.dealView();
		setTitle(title);
	}
	
	/**
	 * 请求网络,用于初始化和刷新
	 */
	private void req(){
		// The refresh indicator is shown before the data is cleared and the request is sent.
		showRefreshing();
		wFrom = 0;
		clearListDatas();
		reqTouPiaoResult();
	}
	
	/**
	 * 清空数据
	 */
	private void clearListDatas(){
		response.clearListDatas();
		clearData();
	}
	
	/**
	 * 请求投票结果
	 */
	private void reqTouPiaoResult(){
		RzrqRequest.getInstance().reqRzrqTpResultQuery(mListNetListener, owner, null, wCount, wFrom);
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
			// Same paging rule as the query list: with wCount 20, counts of 0 to 19 or 41 stop,
			// and 40 requests from offset 40.
			int leng = adapter.getCount();
			if((leng/wCount)==0){
				refreshingComplete();
				return;
			}
			if((leng%wCount)>0){
				refreshingComplete();
				return;
			}else{
				wFrom = adapter.getCount();
				reqTouPiaoResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 网络回调协议
	 */
	private class ListNetListener extends BaseNetReceiveListener{
		@Override
		public void onSuccess(ANetMsg msg) {
			// Any exception while parsing is caught and printed, after the refresh indicator is
			// already stopped.
			try {
				refreshingComplete();
				if(msg instanceof JYTPJGCXMsg){
					JYTPJGCXMsg mJYTPJGCXMsg = (JYTPJGCXMsg) msg;
					// A false result, meaning no rows, shows the empty view.
					if(response.respTPResultQueryCanvas(mJYTPJGCXMsg, title.length, ids)){
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}else{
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
			String errorMsg = super.onError(msg, false);
			if(StringUtils.isEmpty(errorMsg)){
				errorMsg = "查询相关数据失败！";
			}
			// The parsed rows held in the response are dropped on error before the dialog is
			// shown.
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定",errorMsg);
			return errorMsg;
		}
	}
}

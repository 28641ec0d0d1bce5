/*
 * Shows a pull-to-refresh list of the records returned by the jy_dzhzjdblscx query for the current
 * fund account. The constructor loads the column titles and ids. onBind wires up the header and
 * the list and sends the first query, and each pull-down sends it again. NetListListener parses
 * replies through the shared JYResponse instance and fills the rows or shows the empty view.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJDBLSCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

public class JYYZZZDBLSHandle extends BaseJYListViewHandle {
	protected String[] titles;
	protected int[] ids;
	protected INetMsgOwner owner;
	protected NetListListener mListNetListener;
	
	protected JYResponse response = JYResponse.getInstance();

 	public JYYZZZDBLSHandle(){
		titles = Res.getStringArray("jyFundsFlittingListQuery");
		// ids and titles.length are passed together when parsing, so they give the column layout
		// of each row.
		ids = Res.getIntArray("jyFundsFlittingListQueryIds");
		// This handle is passed as the owner of its own requests.
		owner = this;
		mListNetListener = new NetListListener();
	}

 	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		// Both views must be assigned before dealView, which works on them.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();
		
		this.setTitle(titles);
		// Only pull-down refresh is enabled, so there is no pull-up paging.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);//设置刷新模式
	}
	
	protected void req(){
		// Clears the shared parsed rows before the new request, so old rows are not mixed into the
		// reply.
		response.clearListDatas();
		this.showRefreshing();
		// The reply arrives in mListNetListener as a JYDZHZJDBLSCXMsg.
		JYServices.jy_dzhzjdblscx(TradeAccounts.zjzh, TradeAccounts.zjzh, TradeAccounts.deptID, null, null, mListNetListener, EMsgLevel.normal, "jy_dzhzjdblscx", 0, false, owner, null);		
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	
	//------------------------------列表数据，状态返回------------------------------
	protected class NetListListener extends BaseNetReceiveListener{ 
		@Override
		public void onSuccess(ANetMsg respMsg) {
			// The refresh indicator is stopped on success and on error alike.
			refreshingComplete();
			if (respMsg instanceof JYDZHZJDBLSCXMsg) {
				JYDZHZJDBLSCXMsg mJYDZHZJDBLSCXMsg = (JYDZHZJDBLSCXMsg)respMsg;
				// A false result means no usable rows, so the empty view is shown instead of a
				// list.
				if(response.respJYDZHZJDBLSCXCanvas(mJYDZHZJDBLSCXMsg, titles.length, ids)){
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Passing false suppresses the base message; the dialog below shows the error.
			String errMsg = super.onError(msg, false);
			refreshingComplete();
			Dialogs.showConfirmDialog("错误提示",
					"确   定", errMsg);
			return errMsg;
		}
	}
}

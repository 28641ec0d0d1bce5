/*
 * Fund query screen: onBind sets up the pull-to-refresh list with its column titles, and req then
 * sends the account-funds query with mListNetListener as the receiver. A successful reply is laid
 * out into rows, or the empty view is shown when no rows come back. An error ends the refresh,
 * clears the stored list data and shows the message in a dialog. Pulling the list down calls req
 * again.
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
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 资金查询
 */
public class JYYZZZZJYEHandle extends BaseJYListViewHandle {
	/**
	 * The length of titles and the ids array tell respJYDZHZJCXCanvas how to build each row.
	 */
	private String[] titles = Res.getStringArray("jyFundsQueryTitles");
	private int[] ids = Res.getIntArray("jyFundsQueryIds");
	private INetMsgOwner owner = this;

	private JYResponse response = JYResponse.getInstance();
	private JYRequest request = JYRequest.getInstance();

	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);

		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();

		setTitle(titles);
		//初始化下拉的模式
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void req() {
		// Stored rows are cleared before each request, so a failed refresh does not keep rows from
		// an earlier reply.
		response.clearListDatas();

		showRefreshing();
		request.reqDZHZJCX(mListNetListener, owner, 2);
	}

	private class NetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// The refresh indicator is stopped for any successful message, before its type is
			// checked.
			refreshingComplete();
			if (msg instanceof JYDZHZJCXMsg) {
				JYDZHZJCXMsg m = (JYDZHZJCXMsg) msg;
				if (response.respJYDZHZJCXCanvas(m, titles.length, ids)) {
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base handler is called with false and its message is shown in this handle's own
			// dialog.
			String errorMsg = super.onError(msg, false);
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	private NetListListener mListNetListener = new NetListListener();

	@Override
	public void reqPullDownData(){
		super.reqPullDownData();
		req();
	}

}

/*
 * Shows a single query's result rows in a pull-down-refresh list. onBind runs the base setup,
 * finds the header and list views, then calls req. req clears the JYResponse buffers and sends the
 * query. The listener converts a reply into row arrays and hands them to the base class, or shows
 * the empty view when the conversion reports nothing handled.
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
import com.fennovik.commons.mobileprotocol.jy.JYBJZRYXDCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class BJZRYiXiangDanHandle extends BaseJYListViewHandle{
	private String[] titles = Res.getStringArray("bjzrYXDCXTitles");
	private int[] ids = Res.getIntArray("bjzrYXDCXIds");
	private JYBJZRYXDCXMsg mJYBJZRYXDCXMsg = null;
	/**
	 * Command version sent with every query.
	 */
	private int mCmdVersion = 1;
	/**
	 * Both helpers are shared singletons, so clearing the response buffers here also affects any
	 * other screen that uses them.
	 */
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view_info) {
		// The base onBind must run first: it computes the touch slop and builds the empty view
		// that setEmptyView later shows.
		super.onBind(context, bundle, view_info);
		initListViews();
		req();
	};

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.bjzr_yxd_list);
		super.dealView();
		setTitle(titles);
		// Overrides the BOTH mode set in dealView so only pull-down refresh is possible.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void req() {
		// Stale rows are cleared before sending so the reply's conversion starts from empty
		// buffers.
		response.clearListDatas();
		showRefreshing();
		request.reqBJZRYXDCX(mListNetListener, owner, mCmdVersion);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}


	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			refreshingComplete();
			if (msg instanceof JYBJZRYXDCXMsg) {
				mJYBJZRYXDCXMsg = (JYBJZRYXDCXMsg) msg;
				// Passes 20 along with the column count and ids; a false result means the reply
				// produced no rows.
				boolean isHandled = response.respYiXiangDanQueryCanvas(mJYBJZRYXDCXMsg, 20, titles.length, ids);
				if (!isHandled) {
					setEmptyView();
				} else {
					// Clearing first makes setListData replace the rows rather than append them.
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			// The fallback text is used only for this query's message type; otherwise the base
			// text is shown as is.
			if (StringUtils.isEmpty(errorMsg) && msg instanceof JYBJZRYXDCXMsg) {
				errorMsg = "意向单查询失败！";
			}
			// Only the response buffers are cleared; the list keeps whatever the adapter last
			// received.
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);

			return errorMsg;
		}
	}
}

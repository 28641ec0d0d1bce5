/*
 * Sends one query built from the account values held in TradeAccounts, both on bind and on each
 * pull-down, and shows the reply in a pull-to-refresh table with a fixed header. ListNetListener
 * parses a JYBZQHZCXMsg through JYResponse into rows, or shows the empty view when parsing fails.
 * Errors show a dialog, and for this message type they also clear the lists.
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
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYBZQHZCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

/**
 * 债券回购 - 标准券查询
 */
public class ZqhgBZQHZCXViewHandle extends BaseJYListViewHandle {

	private final String[] titles = Res.getStringArray("zqhgBZQHZCXTitles");
	private final int[] ids = Res.getIntArray("zqhgBZQHZCXIds");
	/**
	 * Holds the last reply of this type. onError sets it back to null.
	 */
	private JYBZQHZCXMsg mJYBZQHZCXMsg = null;
	private int mCmdVersion = 1;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.zqhg_bzqhzcx);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void req() {
		response.clearListDatas();
		showRefreshing();
		// The TradeAccounts fields are read at each call, so a pull-down uses the current account
		// values. The remaining filters are empty strings and zero.
		JYServices.jy_bzqhzcx(TradeAccounts.khbslx,
				TradeAccounts.zjzh, TradeAccounts.jymm, TradeAccounts.deptID, "", "", "",
				"", (short)0, "", mListNetListener, EMsgLevel.normal,
				"jy_bzqhzcx", 0, owner, null);
	}

	// ----------------------------------------------------------------------------
	// 刷新数据
	// ----------------------------------------------------------------------------

	@Override
	public void reqPullDownData() {
		// 下拉数据
		super.reqPullDownData();
		req();
	}


	/**
	 * 标准券查询响应
	 * */
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			// The base onSuccess runs first. Exceptions thrown while parsing or filling the list
			// are caught and printed, and refreshingComplete is reached only for a JYBZQHZCXMsg
			// that gets past those calls.
			super.onSuccess(msg);
			try {
				if (msg instanceof JYBZQHZCXMsg) {
					mJYBZQHZCXMsg = (JYBZQHZCXMsg) msg;
					if (response.respBZQHZCX(mJYBZQHZCXMsg,
							titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
					} else {
						// 提取数据失败(表头)
						setEmptyView();
					}
					refreshingComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Only a JYBZQHZCXMsg clears the response lists and the stored reply, and only it gets
			// the default text when the error is empty. Other messages show the base handler's
			// text as it is.
			String errorMsg = super.onError(msg, false);
			if (msg instanceof JYBZQHZCXMsg) {
				response.clearListDatas();
				mJYBZQHZCXMsg = null;
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "没有找到满足条件的数据！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	};

}

/*
 * Shows query results in a list that can be refreshed by pulling down. On bind, and again on each
 * pull, the shared response rows are cleared, the refresh indicator is shown and the query is
 * sent. The listener then fills the rows or shows the empty view, and a failure shows an error
 * dialog.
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
import com.fennovik.commons.mobileprotocol.jj.JJYQSYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class XJBYqsyQueryHandle extends BaseJYListViewHandle {
	// 现金宝-逾期收益查询

	private JYRequest request = JYRequest.getInstance();
	/**
	 * Both request and response are shared singletons, so req clears the previous rows before each
	 * query.
	 */
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;

	private String[] titles = Res.getStringArray("xjbYQSYCXTitles");
	private int[] ids = Res.getIntArray("xjbYQSYCXIds");
	private int CmdVersion = 0;
	private JJYQSYCXMsg mJJYQSYCXMsg = null;
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		this.initListViews();

		this.req();

	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.xjb_yqsycx_list);
		super.dealView();
		setTitle(titles);

		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	/**
	 * 发送网络请求
	 */
	private void req() {
		// The indicator shown here is closed by refreshingComplete in both listener callbacks.
		showRefreshing();
		response.clearListDatas();
		request.reqYQSYQuery(mListNetListener, owner, CmdVersion);// 现金宝逾期收益查询
	}

	@Override
	/** 重写刷新接口 */
	public void reqPullDownData() {
		super.reqPullDownData();
		this.req();
	}

	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// 取消正在刷新
				refreshingComplete();
				// The cast assumes this listener receives only the query reply. Any exception here
				// or while parsing is caught below, which leaves the list unchanged.
				mJJYQSYCXMsg = (JJYQSYCXMsg) msg;// 返回数据
				// 处理数据 获取 title

				if (response.respYqsyQuery(mJJYQSYCXMsg, titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// 取消正在刷新
			refreshingComplete();
			// The base listener supplies the error text, a fallback message replaces an empty one,
			// and the rows are cleared before the empty view is shown.
			String errorMsg = super.onError(msg, false);

			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "查询相关数据失败！";
			}
			response.clearListDatas();
			setEmptyView();
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);

			return errorMsg;
		}
	};

}

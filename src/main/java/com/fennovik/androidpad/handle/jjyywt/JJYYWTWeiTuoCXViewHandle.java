/*
 * Lists fund reservation orders in a pull-to-refresh table. onBind and each pull-down call req,
 * which clears the shared JJRespone rows and the held reply before requesting the list. The
 * listener parses the reply into rows through JJRespone, or shows the empty view when there is no
 * data or the request fails. Rows are drawn through the BaseQueryAdapter created in
 * setListAdapter.
 */
package com.fennovik.androidpad.handle.jjyywt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.adapter.BaseQueryAdapter;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JJYYWTWeiTuoCXViewHandle extends BaseJYListViewHandle {

	/**
	 * Holds the bundle received in onBind.
	 */
	Bundle bundle;
	/* 委托查询 */
	int cmdversion_wtcx = 2;
	protected final String[] titles = Res.getStringArray("fund_jjyywtcx");
	protected final int[] ids = Res.getIntArray("fund_jjyywtcx_id");
	protected INetMsgOwner owner = this;
	JJWTCXMsg mJJHQCXMsg = null;
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		// onBind stores the bundle in its own field and does not call the base onBind.
		this.bundle = bundle;
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		this.jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		this.mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_dqlc_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		this.adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}

	protected void req() {
		mJJHQCXMsg = null;
		JJRespone.getInstance().clearListDatas();
		showRefreshing();
		// Replies go to jjHQListNetListener, and the version constant is sent with the request.
		JJRequest.getInstance().reqJJWTCX_2(jjHQListNetListener, "jj_wtcx", cmdversion_wtcx, false, owner, null, null, null, "0", "1");
	}

	@Override
	public void setEmptyView() {
		// The base empty-data reset runs first; then a freshly inflated empty layout that fills
		// its parent becomes the list's empty view.
		setEmptyData();
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	private class JJHQNetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof JJWTCXMsg) {
					mJJHQCXMsg = (JJWTCXMsg) msg;
					// resqJJWTCX is given the column count from titles together with the ids
					// mapping; a false result means there are no rows to show.
					if (JJRespone.getInstance().resqJJWTCX(mJJHQCXMsg, titles.length, ids)) {
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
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
			// The refresh indicator stops before the message is built; the list is then emptied
			// and the held reply dropped, so no stale rows remain.
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "基金预约委托查询失败！";
			}
			setEmptyView();
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}
}

/*
 * Shows the entrust query list for agency-sold products: onBind keeps the bundle, sets up the
 * header and pull-down list, then requests the entrusts with both filter strings empty. The reply
 * reaches jjHQListNetListener, which turns it into rows through the shared JJRespone buffers or
 * shows an empty view. A pull-down repeats the same request.
 */
package com.fennovik.androidpad.handle.dxcp;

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
import com.fennovik.commons.mobileprotocol.jy.DXCPWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 代销产品 -> 委托查询
 */
public class DXCPWeiTuoCXViewHandle extends BaseJYListViewHandle {

	Bundle bundle;
	int cmdversion_dxcpwtcx = 0;
	/**
	 * titles.length tells respDXCPWTCX how many columns to build for each row.
	 */
	protected final String[] titles = Res.getStringArray("dxcp_wtcx");
	protected final int[] ids = Res.getIntArray("dxcp_wtcx_id");
	protected INetMsgOwner owner = this;
	/**
	 * Last reply, or null while a request is pending or after an error.
	 */
	DXCPWTCXMsg mJJHQCXMsg = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		// 绑定数据，供网络返回使用
		this.bundle = bundle;
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.jj_dqlc_list);
		super.dealView();

		setTitle(titles);

		// 设置刷新模式下拉
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		// Builds the adapter on jy_list_header, which initListViews assigns.
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}

	protected void req() {
		/* 代销产品委托查询调用 */
		mJJHQCXMsg = null;
		// Clears the shared row buffers so that the coming reply starts from empty.
		JJRespone.getInstance().clearListDatas();
		showRefreshing();
		// Sends the query with both filter strings empty; jjHQListNetListener handles the reply.
		JJRequest.getInstance().reqDXCPWTCX(jjHQListNetListener,
				cmdversion_dxcpwtcx, false, owner, null, "", "");

	}

	private class JJHQNetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof DXCPWTCXMsg) {
					mJJHQCXMsg = (DXCPWTCXMsg) msg;
					// respDXCPWTCX fills the shared row buffers and returns false when there is
					// nothing to show.
					if (JJRespone.getInstance().respDXCPWTCX(mJJHQCXMsg,
							titles.length, ids)) {
						/* 有数据 */
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT,
								JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// false stops the base class from showing a message, so only the dialog below appears,
			// with a fixed text when the server gave none.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "代销产品委托查询失败！";
			}
			setEmptyView();
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	@Override
	public void setEmptyView() {
		// Clears the rows, then attaches a newly inflated empty view that fills the list area.
		setEmptyData();
		LayoutInflater inflater = LayoutInflater.from(CA.getActivity());
		View emptyView = inflater
				.inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// Pull-down repeats the full query.
		req();
	}

	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

}

/*
 * Runs a trade list screen that refreshes on pull-down. Binding resets both query filters, sets up
 * the header and list, and sends one query; each pull-down sends it again. The request goes out
 * with the listener field, whose success callback has the response object turn the reply into row
 * text and colors, then fills or empties the list. Its error callback stops the refresh and shows
 * a dialog.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYWDQBJHGCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class BjhgWDQXXCXViewHandle extends BaseJYListViewHandle {
	/**
	 * Loaded at construction and again in onBind; titles.length sets the column count given to the
	 * response parser, together with ids.
	 */
	private String[] titles = Res.getStringArray("bjhgWDQCXTitles");
	private int[] ids = Res.getIntArray("bjhgWDQCXIds");
	private int count = 0;

	private int cmdVersion = 0;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;

	private ListNetListener mListNetListener = new ListNetListener();
	private JYWDQBJHGCXMsg mJYWDQBJHGCXMsg = null;

	/**
	 * Both filters become empty strings on each bind and go into the request as its last argument
	 * and as dateType; nothing here changes them after that.
	 */
	private String queryType = null;
	private String dateType = null;

	@Override
	public void onBind(IContext owner, Bundle bundle, ViewInfo preViewInfo) {
		super.onBind(owner, bundle, preViewInfo);
		this.titles = Res.getStringArray("bjhgWDQCXTitles");
		this.ids = Res.getIntArray("bjhgWDQCXIds");
		this.queryType = "";
		this.dateType = "";
		// The views are set up before req(), since req() starts the refresh indicator on them.
		this.initListViews();
		this.req();
	}

	/**
	 * 初始化查询界面
	 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();
		setTitle(this.titles);
		// Only pull-down refresh is enabled, so reqPullDownData is the one reload path after the
		// first request.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/*****************************************************************************/
	/*************************** 数据请求 ****************************************/
	/*****************************************************************************/
	/**
	 * <p>
	 * Description:数据请求
	 * </p>
	 */
	private void req() {
		showRefreshing();
		// Old parsed rows and the held reply are dropped before the new request is sent, so only
		// the next matching reply fills the list.
		this.response.clearListDatas();
		this.mJYWDQBJHGCXMsg = null;
		this.request.reqWDQBJHGCX(this.mListNetListener, this.owner, null,
				this.cmdVersion, null, null, null, this.dateType, null, null,
				this.queryType);
	}

	/** 单个点击触发事件 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		// Each row tap records the latest trade activity time through TimerInterval before
		// anything else can happen.
		TimerInterval.updateLastTradeTime();
	}

	/** 下拉刷新 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		this.req();
	}

	/**
	 * 交易网络请求服务监听
	 */
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof JYWDQBJHGCXMsg) {
					mJYWDQBJHGCXMsg = (JYWDQBJHGCXMsg) msg;
					count = mJYWDQBJHGCXMsg.resp_wCount;
					// respWDQBJHGCX parses the reply into response.rowItemTXT and rowItemTXTColor
					// with titles.length columns; when it returns false the empty view is shown
					// instead of rows.
					if (response.respWDQBJHGCX(mJYWDQBJHGCXMsg,
							titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);

					} else {
						setEmptyView();
					}
					// Runs after either branch, so a matching reply ends the pull indicator;
					// replies of other types are ignored.
					refreshingComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The refresh ends first. The text comes from super.onError with false rather than
			// bShowSysMessage, and a fixed no-data message is used when it is empty. The held
			// reply is cleared before the dialog opens.
			refreshingComplete();
			String errorInfo = super.onError(msg, false);// 获取错误信息
			if (StringUtils.isEmpty(errorInfo)) {
				errorInfo = "没有找到条件内的数据！";
			}
			mJYWDQBJHGCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确  定", errorInfo);
			return errorInfo;
		}
	}

}

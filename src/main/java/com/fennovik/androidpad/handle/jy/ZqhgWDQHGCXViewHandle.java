/*
 * Drives a list screen that queries records for the current trade account and shows them as rows.
 * onBind looks up the header and pull-to-refresh list, applies the column titles from a resource
 * array, and sends the first request through JYServices.jy_wdqhgcx. The reply reaches
 * ListNetListener, which has the JYResponse object convert it into parallel row text and color
 * arrays for setListData, or shows the empty view. The same JYResponse object is cleared before
 * every request and on error. Pulling down repeats the same request.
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
import com.fennovik.commons.mobileprotocol.jy.JYWDQHGCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

public class ZqhgWDQHGCXViewHandle extends BaseJYListViewHandle {

	/**
	 * Column titles; their count is passed to respWDQHGCX as the number of columns to build.
	 */
	private final String[] titles = Res.getStringArray("zqhgWDQHGCXTitles");
	
	/**
	 * Passed to respWDQHGCX along with the title count, one entry per column.
	 */
	private final int[] ids = Res.getIntArray("zqhgWDQHGCXIds");
	
	private JYWDQHGCXMsg mJYWDQHGCXMsg = null;
	
	private int mCmdVersion = 1;
	
	private JYRequest request = JYRequest.getInstance();
	
	private JYResponse response = JYResponse.getInstance();
	
	/**
	 * Passed as the INetMsgOwner argument of each request.
	 */
	private INetMsgOwner owner = this;
	
	private ListNetListener mListNetListener = new ListNetListener();
	
	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo info) {
		super.onBind(context, savedInstanceState, info);
		// Views are wired up before the first request is sent.
		initListViews();
		req();
	}
	
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zqhg_wdqhqcx);
		super.dealView();
		setTitle(titles);
		// Only pull-down is enabled, so reqPullDownData is the one refresh path besides the
		// initial load.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	private void req() {
		// Old rows are dropped before sending, so the next reply starts from an empty list.
		response.clearListDatas();
		showRefreshing();
		// Sends the current account's type, fund account, password and department. Every other
		// field is empty or zero. mListNetListener receives the reply, which is tagged
		// "jy_wdqhgcx".
		JYServices.jy_wdqhgcx(
				TradeAccounts.khbslx,
				TradeAccounts.zjzh,
				TradeAccounts.jymm,
				TradeAccounts.deptID,
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				(short)0,
				"",
				mListNetListener, EMsgLevel.normal, "jy_wdqhgcx", 0, 
				owner, null);
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	private class ListNetListener extends BaseNetReceiveListener  {
		
		@Override
		public void onSuccess(ANetMsg msg) {
			super.onSuccess(msg);
			
			try {
				// Replies of other types are ignored here, and the refreshing state is left as it
				// is for them.
				if (msg instanceof JYWDQHGCXMsg) {
					// 获取返回的数据
					mJYWDQHGCXMsg = (JYWDQHGCXMsg) msg;
					
					// 对返回的数据进行处理
					boolean isRespSuccess = response.respWDQHGCX(mJYWDQHGCXMsg, titles.length, ids);
					// When true, the response's rowItemTXT and rowItemTXTColor hold the rows. They
					// are indexed [row][column] in the same order as the titles.
					if (isRespSuccess) {
						clearData();
						setListData(response.rowItemTXT, 
								response.rowItemTXTColor);
						// (3).更新视图
					} else {
						setEmptyView();
					}
					//刷新完毕
					refreshingComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		@Override
		public String onError(ANetMsg msg, boolean isShowSysMessage) {
			//刷新完毕
			refreshingComplete();
			
			// The base is always asked not to show the system message, whatever isShowSysMessage
			// says, because the dialog below shows it instead.
			String msgInfo = super.onError(msg, false);
			if (msg instanceof JYWDQHGCXMsg) {
				response.clearListDatas();
				mJYWDQHGCXMsg = null;
				// Supplies a fallback text when the base returned no message for this query.
				if (StringUtils.isEmpty(msgInfo)) {
					msgInfo = "没有找到满足条件的数据！";
				}
			}
			// Shown for every error, including replies of other message types.
			Dialogs.showConfirmDialog("错误提示", "确  定", msgInfo);
			
			return msgInfo;
		}
		
	}

}

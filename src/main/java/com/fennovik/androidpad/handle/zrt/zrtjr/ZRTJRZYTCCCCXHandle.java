/*
 * Shows one list of ZRTZYTCCCCX rows, only while a margin account is logged in, and refreshes only
 * by pull-down. req() clears old data and sends one request through the shared RzrqRequest;
 * ListNetListener has the shared RzrqResponse build rows and either replaces the list or shows the
 * empty view. On a failed reply of this type the list is cleared and an error dialog appears.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.os.Bundle;
import android.os.Handler;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCCCCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTJRZYTCCCCXHandle extends  BaseJYListViewHandle {
	/**
	 * Loaded when the instance is created; the titles' length sets the number of columns the
	 * parser fills, paired with ids.
	 */
	protected final String[] 		titles = Res.getStringArray("zrt_zytcccx");
	protected final int[] 		ids = Res.getIntArray("zrt_zytccccx_ids");
	
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();

	protected INetMsgOwner owner = this;
	
	protected Handler handler = new Handler();
	
	//反馈
	protected ZRTZYTCCCCXMsg mJYGFCXMsg;
	protected ListNetListener mListNetListener = new ListNetListener();
	
	/**
	 * Command version 0 is sent with every request of this screen.
	 */
	protected int cx_cmdVersion = 0;

	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle 					= bundle ;
		initListViews();
		req();
	}

	
	@Override
	public void initListViews() {
		jy_list_header= (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		
		super.dealView();
		
		setTitle(titles);
		// Only pull-down is enabled, so the whole list always comes from a single request.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}


	protected void req() {
		// When no margin account is logged in, nothing is sent and the refresh indicator is not
		// shown.
		if(RzrqAccounts.isLogined)
		{
			mJYGFCXMsg = null;
			response.clearListDatas();
			showRefreshing();
			request.reqZYTCCCCX(mListNetListener, owner, 
					cx_cmdVersion, "", "", 
					(short) 0,
					"");
		}
	}
	
	
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	protected class ListNetListener extends BaseNetReceiveListener {
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if(msg instanceof ZRTZYTCCCCXMsg){
					mJYGFCXMsg = (ZRTZYTCCCCXMsg) msg;
				
					// A false result means the reply gave no rows, and the empty view replaces any
					// old list.
					if(response.respZRTJRZYTCCCCX(mJYGFCXMsg, titles.length, ids))
					{
						// Old rows are cleared right before the new ones are set, so a refresh
						// replaces the list instead of appending to it.
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
					}
					else{
						setEmptyView();
				    }
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			
			// Only failures of this query clear the list; other message types just show the dialog
			// with the base listener's text.
			if (msg instanceof ZRTZYTCCCCXMsg){
				response.clearListDatas();
				setEmptyView();
				
				if (StringUtils.isEmpty(errorMsg)) 
					errorMsg = "没有找到满足条件的数据！";
			}
			
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
	}
}

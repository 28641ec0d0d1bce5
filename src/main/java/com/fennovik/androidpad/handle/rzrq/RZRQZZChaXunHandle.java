/*
 * Shows a pull-to-refresh list built from a transfer-record query. Binding sets up the header and
 * list, then sends the query, and pulling down sends it again. Each request first empties both the
 * list data held in the shared RzrqResponse singleton and the rows on screen. The nested listener
 * then fills the rows from the parsed reply, or shows an empty view or an error dialog.
 */
package com.fennovik.androidpad.handle.rzrq;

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
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class RZRQZZChaXunHandle extends BaseRZRQListViewHandle { 

	/**
	 * Its length is the column count passed to response parsing along with ids, and it also
	 * supplies the header titles.
	 */
	private String[] titles = Res.getStringArray( "rzrqTransferQueryTitles" );
	private final int[] ids = Res.getIntArray( "rzrqTransferQueryIndexs" );	
	private int cmdVersion = 0; 
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	private INetMsgOwner owner = this;
	private ListNetListener listener = new ListNetListener();
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind( context, bundle, viewInfo );

		initListViews();
		req();
	} 

	@Override
	public void initListViews() {
		// Assigns the base class's header and list fields before dealView, setTitle and setMode
		// run, so those calls act on this screen's views.
		jy_list_header = (HeadHorLayout) CA.getView( R.id.jy_list_header );
		mPullRefreshListView = (PullToRefreshListView) CA.getView( R.id.rzrq_zzchaxun_list );
		super.dealView();
		setTitle( titles );
		// Only pull-down is enabled, so every refresh reloads the whole query rather than paging.
		mPullRefreshListView.setMode( PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH );
	}
	
	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess( ANetMsg msg ) {
			// Stops the refresh indicator before the type check, so it stops for every reply type.
			refreshingComplete();
			if ( msg instanceof JYYZZZCXMsg ) {

				JYYZZZCXMsg mJYYZZZCXMsg = (JYYZZZCXMsg) msg;
				// A false result from parsing means there are no rows, so the empty view is shown.
				// Otherwise old rows are replaced with the response's text and colour arrays.
				if ( ! response.respTransferSelected( mJYYZZZCXMsg, titles.length, ids ) ) {
					setEmptyView();
				} else { 
					clearData();
					setListData( response.rowItemTXT, response.rowItemTXTColor ); 
				}
			} 
		}

		@Override
		public String onError( ANetMsg msg, boolean bShowSysMessage ) {
			refreshingComplete(); 
			// Passes false whatever bShowSysMessage is, and falls back to fixed text when the base
			// returns nothing.
			String message = super.onError( msg, false );
			if ( StringUtils.isEmpty( message ) )
				message = "转账流水查询失败！";
			// Drops the response's list data so that stale rows are not reused. Rows already on
			// screen stay.
			response.clearListDatas();
			Dialogs.showConfirmDialog( "错误提示", "确  定", message );
			return message;
		}
	}

	private void req() { 
		clearListDatas(); 
		showRefreshing();
		// Sent through the shared RzrqRequest singleton; the reply arrives at listener.
		request.reqTransferSelected( listener, owner, 0, null, "0" );
	}

	private void clearListDatas() {
		response.clearListDatas();
		clearData();
	}

	@Override
	public void reqPullDownData() {
		// Base pull-down handling runs first, then the same request as on bind.
		super.reqPullDownData();  
		req();
	}
	 
}

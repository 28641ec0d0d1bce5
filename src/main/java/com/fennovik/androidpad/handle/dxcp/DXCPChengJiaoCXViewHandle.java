/*
 * Shows the consignment product trade query as a pull-to-refresh list. onBind stores the bundle,
 * takes the header and list from the current layout, then sends the query through JJRequest. The
 * inner listener parses the reply with the shared JJRespone singleton. It then either fills rows
 * from that singleton's rowItemTXT and rowItemTXTColor arrays or shows the empty view. Each
 * request first clears the previous reply and the singleton's list data, and a pull-down gesture
 * sends the same request again.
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
import com.fennovik.commons.mobileprotocol.jy.DXCPCJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 代销产品成交查询列表
 */
public class DXCPChengJiaoCXViewHandle extends BaseJYListViewHandle{

	int cmdversion_dxcpcjcx = 0;
	/**
	 * Column headers; the length of this array is also passed to the parser as the column count,
	 * together with the field ids below.
	 */
	protected final String[] titles = Res.getStringArray("dxcp_cjcx");
	protected final int[] ids = Res.getIntArray("dxcp_cjcx_id");
	Bundle bundle;

	/** 网络请求发送对象 */
	protected INetMsgOwner owner = this;
	/**
	 * Last parsed reply; reset to null whenever a new request starts or a request fails.
	 */
	DXCPCJCXMsg mJJHQCXMsg = null;

	@Override
	public void onBind(final IContext context, Bundle bundle,
			final ViewInfo viewInfo) {
		this.bundle = bundle;
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		// Both inherited fields are taken from the current layout before the base-class dealView
		// setup and setTitle run.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_dqlc_list);

		super.dealView();

		setTitle(titles);

		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}
	/** 网络返回监听对象 */
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

	/**
	 * 构建代销产品成交查询请求包
	 */
	protected void req(){
		// Drops the previous reply and the singleton's rows so nothing from an earlier query is
		// shown with the new one.
		mJJHQCXMsg = null;
		JJRespone.getInstance().clearListDatas();
		showRefreshing();
		JJRequest.getInstance().reqDXCPCJCX(jjHQListNetListener, cmdversion_dxcpcjcx,false,owner,null,"");
	}

	/** 网络返回监听类 */
	private class JJHQNetListListener extends BaseNetReceiveListener{

		public void onSuccess(ANetMsg msg) {
			try{
				// Stops the refresh indicator first, so it ends even when the parsing below
				// throws.
				refreshingComplete();
				// Replies of any other type are ignored and leave the list as it was.
				if(msg instanceof DXCPCJCXMsg){
					mJJHQCXMsg = (DXCPCJCXMsg)msg;

					// The parser gets the column count and the field ids; when it returns false
					// the empty view replaces the rows.
					if (JJRespone.getInstance().respDXCPCJCX(mJJHQCXMsg,titles.length,ids)){
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT,JJRespone.getInstance().rowItemTXTColor);
					}else{
						setEmptyView();
					}

				}
			}catch(Exception e){
				// Any exception is only printed, and the list keeps whatever it showed before.
				e.printStackTrace();
			}
		}

		public String onError(ANetMsg msg,boolean bShowSysMessage) {
			refreshingComplete();
			// Passes false rather than bShowSysMessage, so the dialog below is the only error
			// report; an empty message falls back to the fixed text.
			String message = super.onError(msg,false);
			if(StringUtils.isEmpty(message)){
				message = "代销产品成交查询失败！";
			}
			setEmptyView();
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定",message);
			return message;
		}
	}

	@Override
	public void setEmptyView() {
		setEmptyData();
		// Inflated without a parent, so the fill-parent layout parameters are set by hand before
		// it becomes the list's empty view.
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void reqPullDownData() {
		// Base-class handling runs first, then the whole query is sent again from scratch.
		super.reqPullDownData();
		req();
	}
}

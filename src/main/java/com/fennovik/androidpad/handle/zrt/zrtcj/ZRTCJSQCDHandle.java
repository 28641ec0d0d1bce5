/*
 * Queries a list of cancellable orders, shows them as a checkbox list, and sends one cancel
 * request for all checked rows. onBind wires the two buttons, builds the list and fires the first
 * query. ListNetListener takes both the query reply and the cancel reply. It shares mJJWTCXMsg,
 * count and isChooseAll with the click listener, which reads the stored reply by checked row
 * index. A successful cancel reply re-runs the query, and the list is rebuilt from the new reply.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.handle.jy.adapter.CheckBoxQueryAdapter;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

public class ZRTCJSQCDHandle extends BaseJYListViewHandle{
	
	private Button btn_fund_withdrawals_one = null;
	private Button btn_fund_withdrawals_all = null;

	/**
	 * Column titles and their ids; titles.length is the column count passed when the query reply
	 * is parsed into rows.
	 */
	private final String[] titles = Res.getStringArray("zrt_cjsqcdcx");
	private final int[] ids = Res.getIntArray("zrt_cjsqcdcx_ids");

	private INetMsgOwner owner = this;
	/**
	 * Row count of the last query reply; req() resets it to 0, so until a reply arrives both
	 * buttons report that there is no data.
	 */
	private int count = 0;

	/**
	 * Last query reply; null between a request and its reply, and the cancel button reads its
	 * arrays by checked index.
	 */
	private ZRTCJDRWTCXMsg mJJWTCXMsg = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		btn_fund_withdrawals_one = (Button) CA.getView("btn_fund_withdrawals_one");
		btn_fund_withdrawals_all = (Button) CA.getView("btn_fund_withdrawals_all");
		
		btn_fund_withdrawals_one.setOnClickListener(mOnClickListener);
		btn_fund_withdrawals_all.setOnClickListener(mOnClickListener);

		// The list views must be set up before req(), which clears list data and shows the
		// refreshing state.
		initListViews();

		req();
	}

	// 配置list显示的view
	@Override 
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_chedan_list);
		super.dealView();		
		setTitle(titles);
		// Only pull-down is enabled; it lands in reqPullDownData, which re-runs the query.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
	}

	private void req() {
		mJJWTCXMsg = null;
	    count = 0;
		response.clearListDatas();
		showRefreshing();
		// Command version cjdrwtcx_cmdversion; the reply reaches mNetListener.onSuccess or
		// onError.
		request.reqZRTCJDRWTQuery(mNetListener, owner, cjdrwtcx_cmdversion, "", "", "1", (short) 0, "");
	}

	@Override
	public void setEmptyView() {
		setEmptyData();
		final LayoutInflater myInflat = LayoutInflater.from(CA.getActivity());
		final View emptyView = myInflat.inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				TimerInterval.updateLastTradeTime();
				
				CheckBoxQueryAdapter checkBoxQueryAdapter = (CheckBoxQueryAdapter)adapter;
				// chooseIndex is static on the adapter class, so the checked row indices are
				// shared through the class rather than the adapter instance.
				List<Integer> chooseIndexList = CheckBoxQueryAdapter.chooseIndex;
				
				// Cleared on every click so a previous click's selection and dialog text are not
				// reused.
				text = "";
				lsh = null;
				jysdms = null;

				if (v.equals(btn_fund_withdrawals_all)) {
					// Flips on every press, even with no rows, and the button label is then set
					// from the new value.
					isChooseAll = !isChooseAll;
					if(count > 0){
						if (isChooseAll) {
							//全部选中
							chooseIndexList.clear();
							// For count 3 this checks indices 0, 1 and 2.
							for (int i = 0; i < count; i++) {
								chooseIndexList.add(i);
							}
						}else{
							//取消全部选中
							chooseIndexList.clear();
						}
						adapter.notifyDataSetChanged();
					}else{
						Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
					}
					if(isChooseAll){
						btn_fund_withdrawals_all.setText("全部取消");
					}else{
						btn_fund_withdrawals_all.setText("全部选中");
					}
				}else if (v.equals(btn_fund_withdrawals_one)) {
					int selectCount = chooseIndexList.size();//当前勾选的个数
					// Builds parallel arrays from the checked indices; for checked [2, 0], lsh is
					// {resp_sSBXH[2], resp_sSBXH[0]} and jysdms holds the matching resp_sJYSDM
					// entries.
					lsh = new String[selectCount];
					jysdms = new String[selectCount];
					for(int i=0;i<selectCount;i++){
						int temp = chooseIndexList.get(i);
						lsh[i] = mJJWTCXMsg.resp_sSBXH[temp];
						jysdms[i] = mJJWTCXMsg.resp_sJYSDM[temp];
					}
					
					if (selectCount == 0) {
						String errorMsg = "您还没选择要撤单的记录!";
						if(count <= 0){
							errorMsg = "没有满足条件的数据!";
						}
						Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
						return;
					}
					text = "共有" + selectCount + "笔委托需要撤单，请确认！";
					// A single selection shows that row's details and sends that row's resp_sJYSDM
					// and resp_sGDDM with the request.
					if (selectCount == 1) {
						int i = chooseIndexList.get(0);
						text += "\n证券代码：" + mJJWTCXMsg.resp_sZQDM[i];
						text += "\n证券名称：" + mJJWTCXMsg.resp_wsZQMC[i];
						text += "\n融券数量：" + mJJWTCXMsg.resp_sRQSL[i];
						text += "\n合约期限：" + mJJWTCXMsg.resp_sHYQX[i];
						Dialogs.showConfirmDialogYesNo("撤单确认", text, "取消", null, "确定", new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
								// lsh and jysdms are fields, so their values are read when the
								// user confirms, not when the dialog opens.
								request.req_JYWTCDNEW_2(mNetListener, owner, cd_cmdversion, mJJWTCXMsg.resp_sJYSDM[i], mJJWTCXMsg.resp_sGDDM[i], "0", lsh, jysdms,"CJ");
			                    dialog.dismiss();
							}
						});
						return;
					}
					if(mJJWTCXMsg!=null){
						StringBuffer info = new StringBuffer();
						info.append(text + "\n");
						Dialogs.showConfirmDialogYesNo("撤单确认", info.toString(), "取消", null, "确定", new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
								// With several rows, row 0's resp_sJYSDM and resp_sGDDM go in the
								// request, while each row's own values travel in lsh and jysdms.
								request.req_JYWTCDNEW_2(mNetListener, owner, cd_cmdversion, mJJWTCXMsg.resp_sJYSDM[0], mJJWTCXMsg.resp_sGDDM[0], "0", lsh, jysdms,"CJ");
			                    dialog.dismiss();
							}
						});
					}
				}
			}catch (Exception e) {
				// Any failure in the click handling is only printed, and no dialog is shown.
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Command versions passed to the query request and the cancel request.
	 */
	protected int cjdrwtcx_cmdversion = 0;
	protected int cd_cmdversion = 2;
	private boolean isChooseAll = false;
	
	@Override
	public void itemClick(AdapterView<?> adapterView, View view, int position, long id) {
		super.itemClick(adapterView, view, position, id);
		try{
			CheckBoxQueryAdapter.ViewHolder viewHolder = (CheckBoxQueryAdapter.ViewHolder)view.getTag();
			// The row index given to the adapter is the list position minus one.
			viewHolder.toggleCheckStatus(position - 1);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// 下拉 刷新 当前 重新查询
		req();
	}

	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try{
				refreshingComplete();
				if (msg instanceof ZRTCJDRWTCXMsg) {								 
					mJJWTCXMsg = (ZRTCJDRWTCXMsg) msg;
					// resp_wCount sets the upper bound of the indices that select-all adds.
					count = mJJWTCXMsg.resp_wCount;
					
					Log.e("","******count:"+mJJWTCXMsg.resp_wCount);
					// Fills response.rowItemTXT and rowItemTXTColor with titles.length columns;
					// false shows the empty view.
					if (response.respZRTCJDRWTCX(mJJWTCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
					// Each new result clears the select-all state and resets its label.
					isChooseAll = false;
					btn_fund_withdrawals_all.setText("全部选中");
				}else if(msg instanceof JYWTCDNEWMsg){
					JYWTCDNEWMsg mJJCXYWMsg = (JYWTCDNEWMsg) msg;
					String msgtemp = mJJCXYWMsg.resp_sXX;
					// An empty server message is replaced with a default success text.
					if(StringUtils.isEmpty(mJJCXYWMsg.resp_sXX)){
						msgtemp = "撤单提交成功！";
					}
					Dialogs.showConfirmDialog("温馨提示", "确  定", msgtemp);
					
					// Re-queries after a cancel, which also resets count and mJJWTCXMsg until the
					// new reply arrives.
					req();

					isChooseAll = false;
					btn_fund_withdrawals_all.setText("全部选中");
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = msg.getServerMsg();
			// A failed query clears the list and shows the empty view; each failure type gets its
			// own default text when the server message is empty.
			if (msg instanceof ZRTCJDRWTCXMsg) {
				response.clearListDatas();
				setEmptyView();
				if(StringUtils.isEmpty(errorMsg)){
					errorMsg = "撤单查询失败！";
				}
				
			}else if(msg instanceof JYWTCDNEWMsg){
				if(StringUtils.isEmpty(errorMsg)){
					errorMsg = "撤单失败！";
				}
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			return errorMsg;
		}

	}

	/**
	 * Per-click state built by the click listener and read by the confirm callbacks.
	 */
	private String text = "";
	private String[] lsh = null;
	protected String[] jysdms = null;

	/**
	 * Created at construction, so it exists before onBind passes it to the first request.
	 */
	private ListNetListener mNetListener = new ListNetListener();

}

/*
 * Shows a checkbox list of ETF subscription orders and cancels the rows the user picks. onBind
 * wires both buttons, builds the list and calls req(), whose reply reaches
 * ListNetListener.onSuccess. A query reply fills the list and is kept in mJJETFCXMsg. A cancel
 * reply shows the server's message, and confirming it runs the query again through
 * ConfirmListener. Selected rows live in the adapter's static chooseIndex list, which the button
 * handler reads into parallel arrays before popupDialog asks for confirmation and sends the cancel
 * request.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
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
import com.fennovik.commons.mobileprotocol.jj.JJETFCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJETFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

/**
 * ETF查询||ETF撤单
 */
public class ETFCxCdViewHandle extends BaseJYListViewHandle {

	/**
	 * titles.length is passed to respETFQuery as the column count, alongside ids.
	 */
	private String[] titles = Res.getStringArray("etfCDCXTitles");
	private int[] ids = Res.getIntArray("etfCDCXIds");
	/**
	 * Row count from the last query reply (resp_num). It is reset to 0 by every req() and sets the
	 * select-all range and the choice of empty-selection message.
	 */
	private int count = 0;

	/**
	 * Last query reply; the button handler does nothing while it is null, and onError sets it back
	 * to null.
	 */
	private JJETFCXMsg mJJETFCXMsg = null;
	private JJETFCDMsg mJJETFCDMsg = null;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;
	private ListNetListener mNetListener = new ListNetListener();

	/**
	 * Select-all toggle state, reset on bind and whenever the confirm dialog is dismissed.
	 */
	protected boolean isChooseAll = false;

	private Button btn_jy_etf_all_cancel;
	private Button btn_jy_etf_cancel;

	private String[] array_sqrq;
	private String[] array_sqxh;
	private String[] array_jjdm;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		btn_jy_etf_cancel = (Button) CA.getView("btn_jy_etf_cancel");
		btn_jy_etf_all_cancel = (Button) CA.getView("btn_jy_etf_all_cancel");
		btn_jy_etf_cancel.setOnClickListener(mOnClickListener);
		btn_jy_etf_all_cancel.setOnClickListener(mOnClickListener);
		isChooseAll = false;
		// The list views must exist before req() runs, because the reply fills the adapter they
		// set up.
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.etf_chedan_list);
		super.dealView();
		this.setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);// 设置下拉刷新模式
	}

	@Override
	public void setListAdapter() {
		adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
	}

	/**
	 * ETF认购委托查询
	 */
	private void req() {
		// Clears the row count and old rows before asking again, so a late click cannot use the
		// previous result's count.
		count = 0;
		response.clearListDatas();
		showRefreshing();
		request.reqETFRGCX(mNetListener, owner, 1, "");
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try{
			CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
			// The click position is shifted down by one, so a click at position 3 toggles row 2.
			holder.toggleCheckStatus(position-1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void reqPullDownData(){
		super.reqPullDownData();
		this.req();
	}
	/**
	 * 网络响应处理
	 */
	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try{
				refreshingComplete();
				if(msg instanceof JJETFCXMsg){
					mJJETFCXMsg = (JJETFCXMsg)msg;
					count = mJJETFCXMsg.resp_num;
					// respETFQuery reports whether there are rows; if not, the empty view is shown
					// and the select-all button keeps its state.
					if (response.respETFQuery(mJJETFCXMsg, titles.length, ids)){
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
						btn_jy_etf_all_cancel.setEnabled(true);
					}else{
						setEmptyView();
					}
				}else if(msg instanceof JJETFCDMsg){
					mJJETFCDMsg = (JJETFCDMsg)msg;
					String message=mJJETFCDMsg.resp_cwxx_s;
					Dialogs.showConfirmDialog("温馨提示",message,"确  认", confirmListener, null);
				}

			}catch(Exception e){
				e.printStackTrace();
			}

		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String msgError = super.onError(msg, false);
			// Fallback text is used only when the base listener returns none; a failed query also
			// empties the list.
			if (StringUtils.isEmpty(msgError)) {
				msgError = "没有找到条件内的数据！";
				if(msg instanceof JYWTCDNEWMsg){
					msgError = "委托撤单失败！";
				}else if(msg instanceof JJETFCXMsg){
					response.clearListDatas();
					setEmptyView();
				}
			}
			// Any error drops the query result and disables select-all, so both buttons stay inert
			// until a query succeeds.
			mJJETFCXMsg = null;
			btn_jy_etf_all_cancel.setEnabled(false);
			Dialogs.showConfirmDialog("错误提示", msgError, "确  定", confirmListener, null);
			return msgError;
		}
	}
	private ConfirmListener confirmListener = new ConfirmListener();
	private class ConfirmListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Re-queries and puts the toggle and its label back to the unselected state.
			req();
			isChooseAll = false;
			btn_jy_etf_all_cancel.setText("全部选中");
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			try{
				if (mJJETFCXMsg != null) {
					CheckBoxQueryAdapter madapter = (CheckBoxQueryAdapter) adapter;
					List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
					TimerInterval.updateLastTradeTime();
					if (v.equals(btn_jy_etf_all_cancel)) {
						isChooseAll = !isChooseAll;

						// With no rows the toggle still flips and the label changes, but only an
						// error dialog is shown.
						if(count > 0){
							if (isChooseAll) {
								chooseIndex.clear();
								// Selects every row index from 0 to count-1; count 3 gives [0, 1,
								// 2].
								for (int i = 0; i < count; i++) {
									chooseIndex.add(i);
								}
							}  else {
								chooseIndex.clear();
							}

							adapter.notifyDataSetChanged();
						}else{
							Dialogs.showConfirmDialog("错误提示", "确  定","没有满足条件的数据!");
						}
						if (isChooseAll){
							btn_jy_etf_all_cancel.setText("全部取消");
						}else{
							btn_jy_etf_all_cancel.setText("全部选中");
						}

					} else if (v.equals(btn_jy_etf_cancel)) {
						// Builds three arrays in the order rows were chosen; chooseIndex [2, 0]
						// puts row 2's values at slot 0 and row 0's at slot 1.
						int selectCount = chooseIndex.size();
						array_sqrq = new String[selectCount];
						array_sqxh = new String[selectCount];
						array_jjdm = new String[selectCount];
						for (int i = 0; i < selectCount; i++) {
							int temp = chooseIndex.get(i);
							array_sqrq[i] = mJJETFCXMsg.resp_wtrq_s[temp];
							array_sqxh[i] = mJJETFCXMsg.resp_wtbh_s[temp];
							array_jjdm[i] = mJJETFCXMsg.resp_etfrgdm_s[temp];
						}
						popupDialog(selectCount, array_sqrq, array_sqxh, array_jjdm);
					}
				} 
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};

	private void popupDialog(final int selectCount, final String[] array_sqrq,
			final String[] array_sqxh, final String[] array_jjdm) {
		// With nothing chosen, the message tells apart an empty list (count <= 0) from rows that
		// exist but were not ticked.
		if (selectCount == 0) {
			String msg = "您还没选择要撤单的记录!";
			if(count <= 0){
				msg = "没有满足条件的数据!";
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", msg);
		} else if (mJJETFCXMsg != null) {
			Dialogs.showConfirmDialogYesNo("撤单确认", new StringBuffer().append("共有" + selectCount + "笔委托需要撤单，请确认！\n")
					.toString(), "取消", null, "确定", 
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Sends the cancel only after the user confirms; the reply comes back to
					// onSuccess as a JJETFCDMsg.
					request.reqETFRGCD(mNetListener, owner, 0, (short) selectCount, array_sqrq, array_sqxh, array_jjdm);
					dialog.dismiss();
				}
			});
		}
	}
}

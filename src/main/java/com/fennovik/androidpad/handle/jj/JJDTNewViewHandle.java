/*
 * Shows a list of fund scheduled-investment plans that the user can refresh and cancel. Binding
 * clears a bundle flag, wires the buttons, sets up the pull-to-refresh list and sends a query. The
 * query reply fills the list through the shared response helper and is kept in mJJDTCXMsg. The
 * revoke button maps the adapter's chosen row indexes onto that stored reply, asks for
 * confirmation and sends a cancel request. The cancel reply's server text is shown, and confirming
 * it queries again, so revoking depends on a query reply having arrived.
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.adapter.CheckBoxQueryAdapter;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJDTCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

public class JJDTNewViewHandle extends BaseJYListViewHandle {
	
	private Button btn_fund_scheduledVote_application = null;
	private Button btn_fund_scheduledVote_revoke = null;
	private Button btn_fund_scheduledVote_all = null;

	/**
	 * Request and response helpers come from getInstance, and the response's row text and colours
	 * feed setListData.
	 */
	protected JJRequest request = JJRequest.getInstance();
	protected JJRespone response = JJRespone.getInstance();
	/**
	 * The title count is passed as the column count, together with ids, when the query reply is
	 * converted into rows.
	 */
	private String[] titles = Res.getStringArray("fund_allowScheduledVoteQuery");
	private int[] ids = Res.getIntArray("fund_allowScheduledVoteQueryIDs");
	private Logger log = Logger.getLogger();
	private INetMsgOwner owner = this;
	private int cmdVersion = 0;
	/**
	 * Holds the latest query reply. It is null before the first reply, during a refresh and after
	 * a query error, and in those cases revoke shows a no-data dialog.
	 */
	private JJDTCXMsg mJJDTCXMsg = null;
	/**
	 * Holds the reply's resp_wNum, so the empty-selection dialog can tell "nothing chosen" apart
	 * from "no records".
	 */
	private int count = 0;
	int index = 0;
	int selectCount = 0;
	/**
	 * These four arrays are parallel: index i in each holds a field of the i-th selected row. The
	 * confirm callback reads them later.
	 */
	String[] wtrq_s = null;
	String[] wtbh_s = null;
	String[] lsh_s = null;
	String[] jjdm_s = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		showJJDTView();
	}
	
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/**
	 * Clears the count, the list and the stored reply before sending, so rows from an old reply
	 * cannot be revoked while the refresh is pending.
	 */
	private void req() {
		count = 0;
		clearListDatas();
		mJJDTCXMsg = null;
		btn_fund_scheduledVote_revoke
				.setOnClickListener(mOnClickListener);
		showRefreshing();
		request.reqJJDTCX(new ListNetListener(), "jj_dtcx", cmdVersion, false, owner, null, null);
	}
	
	private void clearListDatas() {
		response.clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData();
	}
	
	@Override
	public void setListAdapter() {
		adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
	}
	
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		
		try {
			// A view whose tag is not a ViewHolder throws here; the exception is printed and the
			// click is otherwise ignored.
			final CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
			// The clicked position is shifted down by one before toggling, so list position 1 maps
			// to row 0.
			holder.toggleCheckStatus(position - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	private void showJJDTView() {
		// The flag is removed from the same bundle that is later handed on when switching to the
		// application view.
		bundle.remove("jj_dingtou_flag");
		
		btn_fund_scheduledVote_application = (Button) CA.getView("btn_fund_scheduledVote_application");
		btn_fund_scheduledVote_revoke = (Button) CA.getView("btn_fund_scheduledVote_revoke");
		btn_fund_scheduledVote_all = (Button) CA.getView("btn_fund_scheduledVote_all");
		Button btn_fund_scheduledVote_update = (Button) CA.getView("btn_fund_scheduledVote_update");
		btn_fund_scheduledVote_application.setOnClickListener(mOnClickListener); //设置定投按钮事件处理
		// Only the application and revoke buttons get listeners; the other two are hidden.
		btn_fund_scheduledVote_all.setVisibility(View.GONE);
		btn_fund_scheduledVote_update.setVisibility(View.GONE); //设置不可见
		this.initListViews();
		req();
	}

	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.equals(CA.getView("btn_fund_scheduledVote_application"))) {
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING_NEW", bundle);
			}
			else if (v.equals(CA.getView("btn_fund_scheduledVote_revoke"))) {
				if (mJJDTCXMsg != null) {
					
					CheckBoxQueryAdapter adapter = (CheckBoxQueryAdapter)JJDTNewViewHandle.this.adapter;
					// Reads the selection from a static field of the adapter class. Each entry is
					// a row index into the reply's arrays, so [0, 2] copies the fields of rows 0
					// and 2.
					List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
					selectCount = chooseIndex.size();
					wtrq_s = new String[selectCount];
					wtbh_s = new String[selectCount];
					lsh_s = new String[selectCount];
					jjdm_s = new String[selectCount];
					
					for (int i = 0; i < selectCount; i++) {
						int temp = chooseIndex.get(i);
						wtrq_s[i] = mJJDTCXMsg.resp_wtrq_s[temp];
						wtbh_s[i] = mJJDTCXMsg.resp_wtbh_s[temp];
						lsh_s[i] = mJJDTCXMsg.resp_lsh_s[temp];
						jjdm_s[i] = mJJDTCXMsg.resp_jjdm_s[temp];
					}
					
					// With nothing selected, the message becomes "no matching data" when the last
					// reply counted zero or fewer records.
					if (selectCount == 0) {
						String msg = "您还没选择要撤销的定投!";
						if(count <= 0)
							msg= "没有满足条件的相关数据!";
						Dialogs.showConfirmDialog("提示", "确  定", msg);
					}
					else {
						String info = "共有" + selectCount + "笔委托需要撤单，请确认！";
						// For exactly one row, the count summary is replaced with that row's
						// details.
						if (selectCount == 1) {
							index = chooseIndex.get(0);
							
							info = "\n操作类别：定时定额撤销";
							info += "\n合同编号：" + mJJDTCXMsg.resp_wtbh_s[index];
							info += "\n基金代码：" + mJJDTCXMsg.resp_jjdm_s[index];
							info += "\n基金名称：" + mJJDTCXMsg.resp_jjmc_s[index];
							info += "\n基金账号：" + mJJDTCXMsg.resp_jjzh_s[index];
							info += "\n扣款周期：" + mJJDTCXMsg.resp_kkzq_s[index];
							info += "\n周期发送日：" + mJJDTCXMsg.resp_kkrq_s[index];
							info += "\n每期投资金额：" + mJJDTCXMsg.resp_jyje_s[index];
							info += "\n期满条件：" + mJJDTCXMsg.resp_qmzlsm_s[index];

							// qmzl selects the extra lines: "0" adds start and end dates, "1" adds
							// a count and "2" adds an amount, both read from resp_qmcs_s. Any
							// other value adds nothing.
							String qmzl = mJJDTCXMsg.resp_qmzl_s[index];
							if ("0".equals(qmzl)) {
								info += "\n开始日期：" + mJJDTCXMsg.resp_ksrq_s[index];
								info += "\n结束日期：" + mJJDTCXMsg.resp_zzrq_s[index];
							} else if ("1".equals(qmzl)) {
								info += "\n期满次数：" + mJJDTCXMsg.resp_qmcs_s[index];
							} else if ("2".equals(qmzl)) {
								info += "\n期满金额：" + mJJDTCXMsg.resp_qmcs_s[index];
							}
							Dialogs.showConfirmDialogYesNo("提示", info, "取消", null, "确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// A count of 1 matches the one-element arrays built above.
									request.reqJJDTCD(new ListNetListener(), "jj_dtcd", cmdVersion, false, owner, null, (short)1, wtrq_s, wtbh_s, lsh_s, jjdm_s);
									dialog.dismiss();
								}
							});
						}
						else {
							Dialogs.showConfirmDialogYesNo("提示", info, "取消", null, "确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (selectCount > 0)
										request.reqJJDTCD(new ListNetListener(), "jj_dtcd", cmdVersion, false, owner, null, (short)wtrq_s.length, wtrq_s, wtbh_s, lsh_s, jjdm_s);
									dialog.dismiss();
								}
							});
						}
					}
				}
				else {
					Dialogs.showConfirmDialog("提示", "确  定", "没有定投数据!");
				}
			}
		}
	};
	
	private class ListNetListener extends BaseNetReceiveListener {
		/**
		 * One confirm listener is shared by every cancel reply this listener receives.
		 */
		private ConfirmListener confirmListener = new ConfirmListener();
		
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJDTCXMsg) {
				mJJDTCXMsg = (JJDTCXMsg) msg;
				
				refreshingComplete();
				count = mJJDTCXMsg.resp_wNum;
				// When the reply cannot be turned into rows, the empty view is shown instead.
				if (response.respJJDTCX(mJJDTCXMsg, titles.length, ids))
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				else
					setEmptyView();
			}
			else if (msg instanceof JJDTCDMsg) {
				JJDTCDMsg mJJDTCDMsg = (JJDTCDMsg) msg;
				StringBuffer sb = new StringBuffer();
				sb.append("\n").append(mJJDTCDMsg.resp_cwxx);
				Dialogs.showConfirmDialogYes("提示", sb.toString(), "确 定", confirmListener);
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The server's text is preferred; a fixed message is used only when it is empty.
			String message = ((ANetMsg)msg).getServerMsg();
			
			refreshingComplete();
			if (msg instanceof JJDTCXMsg) {
				// After a failed query, the stored reply is dropped so a later revoke reports no
				// data instead of using stale rows.
				response.clearListDatas();
				mJJDTCXMsg = null;
				if (StringUtils.isEmpty(message))
					message = "基金定投查询失败！";
			}
			else if (msg instanceof JJDTCDMsg) {
				if (StringUtils.isEmpty(message))
					message = "基金定投撤单失败！";
			}
			Dialogs.showConfirmDialog("提示", "确  定", message);

			return message;
		}
		
		private class ConfirmListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Querying again after the cancel result is acknowledged reloads the list from the
				// server.
				req();
				dialog.dismiss();
			}
		}
	}
}

/*
 * Shows a list of cancellable fund orders with a checkbox on each row, and sends cancel requests
 * for the rows the user picks. onBind wires both buttons, builds the list and calls req, which
 * clears the previous result and sends the order query. ListNetListener receives both the query
 * reply and the cancel reply, and tells them apart by message type. The query reply is kept in
 * mJJWTCXMsg and count; the button listener reads it by the row indices held in the shared
 * CheckBoxQueryAdapter.chooseIndex list. A successful cancel calls req again, so the list is
 * reloaded after each cancel.
 */
package com.fennovik.androidpad.handle.jjyywt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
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
import com.fennovik.commons.mobileprotocol.jj.JJCXYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

public class JJYYWTCheDanViewHandle extends//
		BaseJYListViewHandle {
	private Button btn_fund_withdrawals_one = null;
	private Button btn_fund_withdrawals_all = null;
	
	/**
	 * Column titles and their ids. titles.length is passed along with ids when the query reply is
	 * turned into list rows.
	 */
	private final String[] titles = Res.getStringArray("fund_allowWithdrawalsQuery");
	private final int[] ids = Res.getIntArray("fund_allowWithdrawalsQueryIDs");
	private INetMsgOwner owner = this;
	/**
	 * Row count reported by the last query reply, and 0 from req until the reply arrives.
	 * Select-all fills chooseIndex with 0 to count-1.
	 */
	private int count = 0;
	/**
	 * Last query reply. Cancel requests take the fund code, serial and date arrays from it by row
	 * index, so a selection is resolved against whichever reply arrived last.
	 */
	private JJWTCXMsg mJJWTCXMsg = null;
	private ListNetListener mNetListener = new ListNetListener();

	/**
	 * Flipped by the select-all button. After each query or cancel reply it goes back to false,
	 * and the button label goes back to match.
	 */
	private boolean isChooseAll = false;
	int cmdversion_jjyywtcdcx = 2;// 基金预约委托撤单查询版本
	int cmdversion_jjyywtcd = 1;// 基金预约委托撤单版本
	
	@Override
	public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
		btn_fund_withdrawals_one = (Button) CA.getView("btn_fund_withdrawals_one");
		btn_fund_withdrawals_all = (Button) CA.getView("btn_fund_withdrawals_all");
		
		btn_fund_withdrawals_one.setOnClickListener(mOnClickListener);
		btn_fund_withdrawals_all.setOnClickListener(mOnClickListener);
		
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_chedan_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		// The button listener casts the base adapter field back to this type and reads the
		// selection from its static chooseIndex list.
		adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
	}

	/**
	 * Clears the stored reply and count before sending, so select-all finds no rows until the new
	 * reply arrives.
	 */
	private void req() {
		mJJWTCXMsg = null;
		count = 0;
		JJRespone.getInstance().clearListDatas();
		showRefreshing();
		// The reply, success or error, comes back to mNetListener.
		JJRequest.getInstance().reqJJWTCX_2(mNetListener, "jj_wtcx", cmdversion_jjyywtcdcx, false, owner, null, null,
				null, "1", "1");
	}
	
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				// resqJJWTCX builds the row text and colours and returns true when there are rows
				// to show. Those rows then replace the old ones; otherwise the empty view is
				// shown.
				if (msg instanceof JJWTCXMsg) {// 撤单列表
					 mJJWTCXMsg = (JJWTCXMsg) msg;
					 count  = mJJWTCXMsg.resp_wCount;
					if (JJRespone.getInstance().resqJJWTCX(mJJWTCXMsg, titles.length, ids)) {
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
					isChooseAll = false;
					btn_fund_withdrawals_all.setText("全部选中");
				} else if (msg instanceof JJCXYWMsg) {// 撤单数据
					JJCXYWMsg mJJCXYWMsg = (JJCXYWMsg) msg;
					String message = mJJCXYWMsg.resp_sXX;
					if (StringUtils.isEmpty(mJJCXYWMsg.resp_sXX)) {
						message = "基金撤单提交成功！";
					}
					Dialogs.showConfirmDialog("温馨提示", "确  定", message);
					req();
					isChooseAll = false;
					btn_fund_withdrawals_all.setText("全部选中");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = msg.getServerMsg();
			if (msg instanceof JJWTCXMsg) {
				JJRespone.getInstance().clearListDatas();
				setEmptyView();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "基金撤单查询失败！";
				}
			}else if (msg instanceof JJCXYWMsg) {
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "基金撤单失败！";
				}
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);

			return errorMsg;
		}

	}
	
	@Override
	public void setEmptyView() {
		setEmptyData();
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}
	
	
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
			// Passes position minus one to the row's holder, which toggles the checked state for
			// that index.
			holder.toggleCheckStatus(position - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Rebuilt on each button click. lsh, codes and wtrqs hold the serial, fund code and date of
	 * each chosen row, in chooseIndex order. The multi-row confirm callback sends them.
	 */
	private String text = "";
	private String[] lsh = null;
	private String[] codes = null;
	private String[] wtrqs = null;
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				TimerInterval.updateLastTradeTime();
				CheckBoxQueryAdapter adapter = (CheckBoxQueryAdapter) JJYYWTCheDanViewHandle.this.adapter;
				List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
				text = "";
				lsh = null;
				codes = null;
				wtrqs = null;
				// The flag flips even when count is 0, and the label follows the flag either way.
				// With count 3 and the flag turning true, chooseIndex becomes [0, 1, 2].
				if (v.equals(btn_fund_withdrawals_all)) {
					isChooseAll = !isChooseAll;
					if (count > 0) {
						if (isChooseAll) {
							chooseIndex.clear();
							for (int i = 0; i < count; i++) {
								chooseIndex.add(i);
							}
						} else {
							chooseIndex.clear();
						}
						adapter.notifyDataSetChanged();
					} else {
						Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
					}
					if (isChooseAll) {
						btn_fund_withdrawals_all.setText("全部取消");
					} else {
						btn_fund_withdrawals_all.setText("全部选中");
					}
				} else if (v.equals(btn_fund_withdrawals_one)) {
					// Copies the fields of each chosen row. For example, chooseIndex [2, 0] gives
					// lsh = {resp_lsh_s[2], resp_lsh_s[0]}.
					int selectCount = chooseIndex.size();
					lsh = new String[selectCount];
					codes = new String[selectCount];
					wtrqs = new String[selectCount];

					for (int i = 0; i < selectCount; i++) {
						int temp = chooseIndex.get(i);
						lsh[i] = mJJWTCXMsg.resp_lsh_s[temp];
						codes[i] = mJJWTCXMsg.resp_jjdm_s[temp];
						wtrqs[i] = mJJWTCXMsg.resp_wtrq_s[temp];
					}

					// With nothing chosen, the message tells apart an empty list (count <= 0) from
					// rows that were simply not ticked.
					if (selectCount == 0) {
						String msg = "您还没选择要撤单的记录!";
						if( count <= 0){
							msg = "没有满足条件的数据!";
						}
						Dialogs.showConfirmDialog("错误提示", "确  定", msg);
						return;// 选择后个数为0
					}
					text = "共有" + selectCount +"笔委托需要撤单，请确认！";
					// A single row's confirm text adds its code, name and serial. On confirm, its
					// callback sends one-element arrays with count 1 under "jj_cxyw_one".
					if (selectCount == 1) {
						final int index = chooseIndex.get(0);
						text += "\n基金代码：" + mJJWTCXMsg.resp_jjdm_s[index];
						text += "\n基金名称：" + mJJWTCXMsg.resp_jjmc_s[index];
						text+="\n合同编号：" + mJJWTCXMsg.resp_lsh_s[index];
						Dialogs.showConfirmDialogYesNo("撤单确认", text, "取消", null, "确定",
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										JJRequest.getInstance().reqJJCXYW_1(mNetListener, "jj_cxyw_one",
												cmdversion_jjyywtcd, false, owner, null, (short) 1,
												new String[] { mJJWTCXMsg.resp_jjdm_s[index] },
												new String[] { mJJWTCXMsg.resp_lsh_s[index] },
												new String[] { mJJWTCXMsg.resp_wtrq_s[index] }, "1");
										dialog.dismiss();
									}
								});
					} else {
						// On confirm, sends the arrays gathered above, with lsh.length as the
						// count, under "jj_cxyw_all".
						if (mJJWTCXMsg != null) {// 如果选择大于1条 处理条数超过2-N
							Dialogs.showConfirmDialogYesNo("撤单确认", (new StringBuffer().append(text + "\n")).toString(), "取消", null, "确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											JJRequest.getInstance().reqJJCXYW_1(mNetListener, "jj_cxyw_all",
													cmdversion_jjyywtcd, false, owner, null, (short) lsh.length,
													codes, lsh, wtrqs, "1");
											dialog.dismiss();
										}
									});
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

}

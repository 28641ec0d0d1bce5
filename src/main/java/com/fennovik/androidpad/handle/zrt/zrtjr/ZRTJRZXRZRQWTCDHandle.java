/*
 * Shows a list of today's orders with a checkbox on each row, and sends a cancel request for the
 * rows the user ticks. onBind wires the two buttons, builds the list and sends the first query.
 * ListNetListener receives both the query reply and the cancel reply. The query reply stores
 * mJYDRWTCXMsg and count, which the click handler reads later to build the cancel arrays. The
 * checked row indexes live in the adapter's chooseIndex list, which the select-all button, row
 * taps and the cancel-failure path all change.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.adapter.CheckBoxQueryAdapter;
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
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.util.List;

public class ZRTJRZXRZRQWTCDHandle extends BaseJYListViewHandle {

	protected Button btn_rzrq_withdrawals_one = null;// 单笔撤单
	protected Button btn_rzrq_withdrawals_all = null;// 全选/取消全选
	protected String[] titles = Res.getStringArray("zrt_zxrzrqwtcdcx"); // 设置表头文本
	protected int[] ids = Res.getIntArray("zrt_zxrzrqwtcdcx_ids"); // 设置控件ID

	/**
	 * Passed to the query as its message owner, together with mNetListener, which receives the
	 * reply.
	 */
	protected INetMsgOwner owner = this;

	protected int cd_cmdVersion = 2;// 操作委托协议版本
	protected int cx_cmdVersion = 4;// 委托查询协议版本

	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	/**
	 * Reset to 0 by req and set from resp_wCount on a query reply; select-all ticks indexes 0 to
	 * count-1.
	 */
	protected int count = 0;// 委托数量
	/**
	 * Latest query reply, or null while a query is pending. Its parallel resp_ arrays are indexed
	 * by the row positions stored in chooseIndex.
	 */
	protected JYDRWTCXMsg mJYDRWTCXMsg = null;

	protected ListNetListener mNetListener = new ListNetListener();
	/**
	 * Flipped on every select-all press, and reset to false after each successful query and after
	 * the cancel-result dialog is confirmed.
	 */
	protected boolean isChooseAll = false;// 是否全选按钮
	protected ConfirmListener confirmListener = new ConfirmListener();
	/**
	 * Also sent as the record count of the cancel request.
	 */
	protected int selectCount = 0;// 被选中的委托数量
	protected String text = "";
	/**
	 * Per-record contract numbers and exchange codes, parallel to chooseIndex. They are rebuilt on
	 * each cancel press and sent together when several records are cancelled.
	 */
	protected String[] lsh = null;
	protected String[] jysdm = null;
	protected String[] wtrq = null;

	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				TimerInterval.updateLastTradeTime();
				CheckBoxQueryAdapter adapter1 = (CheckBoxQueryAdapter) adapter;
				final List<Integer> chooseIndex = adapter1.chooseIndex;// 已选中的委托索引
				// Every click starts from empty arrays, so values from an earlier cancel never
				// carry over.
				text = "";
				lsh = null;
				jysdm = null;
				wtrq = null;

				if (v.equals(btn_rzrq_withdrawals_all)) {
					// The flag and the button label flip even when count is 0, although the error
					// dialog is shown and nothing is ticked.
					isChooseAll = !isChooseAll;
					if (count > 0) {
						if (isChooseAll) {
							// For example, count 3 turns chooseIndex into [0, 1, 2]; deselecting
							// simply empties it.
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
						btn_rzrq_withdrawals_all.setText("全部取消");
					} else {
						btn_rzrq_withdrawals_all.setText("全部选中");
					}
				} else if (v.equals(btn_rzrq_withdrawals_one)) {
					// For example, chooseIndex [4, 1] gives lsh = [HTXH[4], HTXH[1]], in tick
					// order rather than row order.
					selectCount = chooseIndex.size();
					lsh = new String[selectCount];
					jysdm = new String[selectCount];
					wtrq = new String[selectCount];
					for (int i = 0; i < selectCount; i++) {
						int temp = chooseIndex.get(i);
						lsh[i] = mJYDRWTCXMsg.resp_sHTXH_s[temp];
						jysdm[i] = mJYDRWTCXMsg.resp_sJYSDM_s[temp];
						wtrq[i] = mJYDRWTCXMsg.resp_sWTRQ_s[temp];
					}
					if (selectCount == 0) {
						String msg = "您还没选择要撤单的记录!";
						// Tells "no data" apart from "nothing ticked", so an empty list doesn't
						// ask the user to pick a row.
						if (count <= 0) {
							msg = "没有满足条件的数据!";
						}
						Dialogs.showConfirmDialog("错误提示", "确  定", msg);
					} else {

						text = "共有" + selectCount + "笔委托需要撤单，请确认！";
						// A single record gets a detailed confirmation, and its cancel uses that
						// row's own exchange and holder codes plus one-element arrays.
						if (selectCount == 1) {
							final int index = chooseIndex.get(0);
							text += "\n证券名称：" + mJYDRWTCXMsg.resp_sZQMC_s[index];
							text += "\n" + Res.getString("txt_stock_code");
							text += "：" + mJYDRWTCXMsg.resp_sZQDM_s[index];
							text += "\n委托价格：" + mJYDRWTCXMsg.resp_sWTJG_s[index] + " 元";
							text += "\n委托数量：" + mJYDRWTCXMsg.resp_sWTSL_s[index] + " 股";
							text += "\n委托编号：" + mJYDRWTCXMsg.resp_sHTXH_s[index];
							// The index is captured as final so the dialog callback cancels the
							// row that was shown, even if the selection changes later.
							Dialogs.showConfirmDialogYesNo("委托确认", text, "取消", null, "确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									req_RzrqWTCDNEW(mJYDRWTCXMsg.resp_sJYSDM_s[index], mJYDRWTCXMsg.resp_sGDDM_s[index],
											"0", new String[] { mJYDRWTCXMsg.resp_sHTXH_s[index] },
											new String[] { mJYDRWTCXMsg.resp_sJYSDM_s[index] });
									dialog.dismiss();
								}
							});
						} else {// 多笔撤单
							// For several records the exchange and holder codes come from the
							// first RzrqAccounts entry, while lsh and jysdm carry each record.
							if (mJYDRWTCXMsg != null) {
								Dialogs.showConfirmDialogYesNo("撤单确认", new StringBuffer().append(text + "\n").toString(),
										"取消", null, "确定", new DialogInterface.OnClickListener() {// 撤销所有选中的委托
											@Override
											public void onClick(DialogInterface dialog, int which) {
												req_RzrqWTCDNEW(RzrqAccounts.sJYSDM[0], RzrqAccounts.sGDDM[0], "0",
														lsh, jysdm);
												dialog.dismiss();
											}
										});
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
		// Looks the buttons up by these string ids; both share one listener that tells them apart
		// by identity.
		btn_rzrq_withdrawals_one = (Button) CA.getView("btn_fund_withdrawals_one");// 单笔撤单
		btn_rzrq_withdrawals_all = (Button) CA.getView("btn_fund_withdrawals_all");// 全选/取消全选
		btn_rzrq_withdrawals_one.setOnClickListener(mOnClickListener);
		btn_rzrq_withdrawals_all.setOnClickListener(mOnClickListener);
		initListViews();
		// The list must exist before req, because req clears list data and shows the refresh
		// animation.
		req(); // 初始化时加载数据
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		super.dealView();
		setTitle(titles);// 设置表头文本
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);// 下拉刷新
	}

	@Override
	public void setListAdapter() {
		// The adapter holds chooseIndex, which the click handler and the error path cast back to
		// read.
		adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
	}

	protected void req() {// 刷新时加载数据
		// Clears the old reply and count first, so a cancel press during the query finds no stale
		// rows.
		mJYDRWTCXMsg = null;
		count = 0;
		clearListDatas();
		showRefreshing();// 显示 加载动画
		request.reqWeiTuoQuery_zrt(mNetListener, owner, cx_cmdVersion, "1", null, (short) 1000, (short) 0, null, null,
				"5");
	}

	/** 清除数据 */
	protected void clearListDatas() {
		response.clearListDatas();
		clearData();
	}

	@Override
	public void setEmptyView() {
		setEmptyData();
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Shown by the list view only while it has no rows.
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			// 改变CheckBox的状态
			CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
			// The tapped position is shifted down by one before it is used as the adapter index to
			// toggle.
			holder.toggleCheckStatus(position - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// Pull-down refresh sends the same full query as the first load.
		req();// 刷新时加载数据
	}

	protected class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Stops the refresh animation for either reply type, then branches on the message
				// class.
				refreshingComplete();// 刷新完成
				if (msg instanceof JYDRWTCXMsg) {
					mJYDRWTCXMsg = (JYDRWTCXMsg) msg;
					count = mJYDRWTCXMsg.resp_wCount;
					// Returns false when there are no rows to show, which swaps in the empty view
					// instead of table data.
					if (response.respWeiTuoQuery(mJYDRWTCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);// 设置委托当日委托数据
					} else {
						setEmptyView();
					}
					// Only the flag and the label are reset after a query; ticked indexes stay in
					// chooseIndex.
					isChooseAll = false;
					btn_rzrq_withdrawals_all.setText("全部选中");

				} else if (msg instanceof JYWTCDNEWMsg) {
					JYWTCDNEWMsg jyWTCDNEWMsg = (JYWTCDNEWMsg) msg;
					String message = jyWTCDNEWMsg.resp_sXX;
					// Falls back to a fixed success text when the server sends no message.
					if (StringUtils.isEmpty(message)) {
						message = "委托撤单提交成功！";
					}
					// Confirming this dialog runs ConfirmListener, which queries again so
					// cancelled orders drop out of the list.
					Dialogs.showConfirmDialog("温馨提示", message, "确认", confirmListener, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The server text wins; a per-type default is used only when that text is empty.
			String errorMsg = msg.getServerMsg();
			if (msg instanceof JYDRWTCXMsg) {
				response.clearListDatas();
				setEmptyView();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "委托撤单查询失败！";
				}
			} else if (msg instanceof JYWTCDNEWMsg) {
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "委托撤单失败！";
				}
				// After a failed cancel, all ticks are cleared and the rows redrawn, so the user
				// must choose again.
				CheckBoxQueryAdapter adapter1 = (CheckBoxQueryAdapter) adapter;
				final List chooseIndex = adapter1.chooseIndex;
				chooseIndex.clear();
				adapter.notifyDataSetChanged();
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			// The shown message is also returned to the caller.
			return errorMsg;
		}
	}

	protected void req_RzrqWTCDNEW(String sJYSDM, String sGDDM, String CDBS, String[] pData, String[] jysdms) {
		// Adds the trading password, trade mark, department and customer id from RzrqAccounts. The
		// reply goes to mNetListener, which reaches onSuccess or onError as JYWTCDNEWMsg.
		JYServices.jy_wtcdnew_2("0", sJYSDM, sGDDM, RzrqAccounts.jymm, RzrqAccounts.tradeMark,
				RzrqAccounts.deptID, RzrqAccounts.customerId, CDBS, (short) selectCount, pData, jysdms, "5", mNetListener,
				EMsgLevel.normal, "req_RzrqWTCDNEW", cd_cmdVersion, null, null);
	}

	protected class ConfirmListener implements DialogInterface.OnClickListener {// 提示信息
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the dialog, reloads the list, and resets select-all so the button label
			// matches an empty selection.
			dialog.dismiss();
			req();
			isChooseAll = false;
			btn_rzrq_withdrawals_all.setText("全部选中");
		}
	}
}// END OF CLASS ZRTJRZXRZRQWTCDHandle

/*
 * Shows today's orders in a pull-to-refresh checkbox list and lets the user cancel the checked
 * ones. onBind wires the two buttons, builds the list and calls req, which clears state and sends
 * the query. ListNetListener stores the query reply in mJJWTCXMsg and count and fills the list, or
 * shows the empty view. The click handler maps the positions held in the static
 * CheckBoxQueryAdapter.chooseIndex to fields of that stored reply, and after a Yes confirmation
 * sends one cancel request. A cancel reply shows a message and calls req again, so a query reply
 * must be stored before any cancel can be built.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTJRDRWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.util.List;

/**
 * 钰达金融当日委托撤单
 */
public class ZRTJRYDJRWTCDHandle extends BaseJYListViewHandle {

	private Button btn_fund_withdrawals_one = null;// 单笔撤单
	private Button btn_fund_withdrawals_all = null;// 全部撤单

	/**
	 * titles.length is the column count passed with ids to respZRTJRYDJRWTCX when the reply rows
	 * are built.
	 */
	private final String[] titles = Res.getStringArray("zrt_ydjrwtcdcx");
	private final int[] ids = Res.getIntArray("zrt_ydjrwtcdcx_ids");

	private INetMsgOwner owner = this;
	/**
	 * Row count from the last query reply; req resets it to 0, and select-all and the no-data
	 * messages depend on it.
	 */
	private int count = 0;
	/**
	 * Last query reply; its resp_ arrays, indexed by list row, supply every field of a cancel
	 * request, and it is null between req and the reply.
	 */
	private ZRTJRDRWTCXMsg mJJWTCXMsg = null;
	private ListNetListener mNetListener = new ListNetListener();
	/**
	 * Flipped on each select-all click and set back to false after every query or cancel reply, so
	 * the button text matches the checkboxes.
	 */
	private boolean isChooseAll = false;// 全选标志

	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	protected int cjdrwtcx_cmdversion = 0;
	protected int cd_cmdversion = 3;
	/**
	 * Number of checked rows at the last single-cancel click; req_RzrqWTCDNEW sends it as both
	 * count arguments.
	 */
	private int selectCount = 0;
	private String text = "";
	private String[] lsh = null;
	/**
	 * 交易市场代码集合
	 */
	protected String[] jysdms = null;

	/**
	 * 委托日期集合
	 */
	protected String[] wtrqs = null;

	/**
	 * 约定类型集合
	 */
	protected String[] cdlxs = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		btn_fund_withdrawals_one = (Button) CA.getView("btn_fund_withdrawals_one");// 单笔撤单
		btn_fund_withdrawals_all = (Button) CA.getView("btn_fund_withdrawals_all");// 全部撤单

		btn_fund_withdrawals_one.setOnClickListener(mOnClickListener);
		btn_fund_withdrawals_all.setOnClickListener(mOnClickListener);

		// The list is built before the first request so the reply has a view to fill.
		initListViews();
		// 显示刷新中并请求数据
		req();

	}

	/**
	 * 处理点击事件
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// 更新最后交易时间
				TimerInterval.updateLastTradeTime();

				CheckBoxQueryAdapter adapter = (CheckBoxQueryAdapter) ZRTJRYDJRWTCDHandle.this.adapter;
				// 当前选中的复选框位置
				final List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
				// Per-click cancel data is cleared first, so a select-all click leaves none of it
				// behind.
				text = "";
				lsh = null;
				jysdms = null;
				wtrqs = null;
				cdlxs = null;
				if (v.equals(btn_fund_withdrawals_all)) {// 全部选中
					// The flag flips even when count is 0, and the button text below follows the
					// flipped value.
					isChooseAll = !isChooseAll;
					if (count > 0) {// 有数据才能全选

						if (isChooseAll) {
							chooseIndex.clear();
							// With count 3, chooseIndex becomes 0, 1, 2 and the redraw checks
							// every row.
							for (int i = 0; i < count; i++) {
								chooseIndex.add(i);
							}
						} else {
							chooseIndex.clear();
						}

						ZRTJRYDJRWTCDHandle.this.adapter.notifyDataSetChanged();
					} else {
						Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
					}

					if (isChooseAll) {// 设置按钮的文字
						btn_fund_withdrawals_all.setText("全部取消");
					} else {
						btn_fund_withdrawals_all.setText("全部选中");
					}

				} else if (v.equals(btn_fund_withdrawals_one)) {// 单笔撤单
					// With chooseIndex [0, 2], selectCount is 2 and lsh holds resp_sWTBH[0] then
					// resp_sWTBH[2]; the four arrays stay parallel in that order.
					selectCount = chooseIndex.size();
					lsh = new String[selectCount];
					jysdms = new String[selectCount];
					wtrqs = new String[selectCount];
					cdlxs = new String[selectCount];
					int temp = 0;
					for (int i = 0; i < selectCount; i++) {
						temp = chooseIndex.get(i);
						lsh[i] = mJJWTCXMsg.resp_sWTBH[temp];
						jysdms[i] = mJJWTCXMsg.resp_sJYSDM[temp];
						wtrqs[i] = mJJWTCXMsg.resp_sYDKSRQ[temp];
						cdlxs[i] = mJJWTCXMsg.resp_sYDLX[temp];
					}
					if (selectCount == 0) {
						String msg = "您还没选择要撤单的记录!";

						// Tells an empty list apart from a list with no row checked.
						if (count <= 0) {
							msg = "没有满足条件的数据!";
						}
						Dialogs.showConfirmDialog("错误提示", "确  定", msg);
					} else {
						text = "共有" + selectCount + "笔委托需要撤单，请确认！";
						// For one row the dialog adds details by its type: "JZ" adds amount in
						// yuan, term and rate, "JQ" adds security code, name, share quantity, term
						// and rate, and any other type shows only the count line.
						if (selectCount == 1) {
							final int index = chooseIndex.get(0);
							String lx = mJJWTCXMsg.resp_sYDLX[index];
							if (TextUtils.equals("JZ", lx)) {
								text += "\n合约类型：" + mJJWTCXMsg.resp_wsYDLXSM[index];
								text += "\n合约金额：" + mJJWTCXMsg.resp_sHYJE[index] + " 元";
								text += "\n合约期限：" + mJJWTCXMsg.resp_sHYQX[index] + " 天";
								text += "\n合约利率：" + mJJWTCXMsg.resp_sHYLL[index];
							} else if (TextUtils.equals("JQ", lx)) {
								text += "\n合约类型：" + mJJWTCXMsg.resp_wsYDLXSM[index];
								text += "\n证券代码：" + mJJWTCXMsg.resp_sZQDM[index];
								text += "\n证券名称：" + mJJWTCXMsg.resp_wsZQMC[index];
								text += "\n合约数量：" + mJJWTCXMsg.resp_sHYSL[index] + " 股";
								text += "\n合约期限：" + mJJWTCXMsg.resp_sHYQX[index] + " 天";
								text += "\n合约利率：" + mJJWTCXMsg.resp_sHYLL[index];
							}

							// The cancel is sent only from the Yes listener, with flag "0" and
							// one-element arrays taken from the chosen row.
							Dialogs.showConfirmDialogYesNo("撤单确认", text,"取消", null, "确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											req_RzrqWTCDNEW(
													mJJWTCXMsg.resp_sJYSDM[index],
													mJJWTCXMsg.resp_sGDDM[index],
													"0",
													new String[] { mJJWTCXMsg.resp_sWTBH[index] },
													new String[] { mJJWTCXMsg.resp_sJYSDM[index] },
													mJJWTCXMsg.resp_sYDLX[index],
													new String[] { mJJWTCXMsg.resp_sYDKSRQ[index] });
											dialog.dismiss();
										}
									});
						} else {
							// For several rows the exchange and holder codes come from the first
							// RzrqAccounts entry, and the type of the first checked row, cdlxs[0],
							// is sent for all of them.
							if (mJJWTCXMsg != null) {
								Dialogs.showConfirmDialogYesNo("撤单确认", new StringBuffer()
										.append(text + "\n").toString(),"取消", null, "确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												req_RzrqWTCDNEW(
														RzrqAccounts.sJYSDM[0],
														RzrqAccounts.sGDDM[0],
														"0", lsh, jysdms, cdlxs[0],
														wtrqs);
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
	public void initListViews() {
		/** 标题头部显示画面 */
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		/** 当日委托查询列表 **/
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list); // 得到listview
		super.dealView();
		this.setTitle(titles); // 设置标题
		/** 设置下拉刷新模式 **/
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		// The adapter's static chooseIndex holds the checked row positions read by the click
		// handlers and cleared on a failed cancel.
		adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
	}

	/**
	 * 发送委托查询请求
	 */
	private void req() {
		// Clearing the reply and count first means a click during loading sees count 0 and gets
		// the no-data message.
		mJJWTCXMsg = null;
		count = 0;
		response.clearListDatas();
		showRefreshing();

		request.reqJRDRWTCX(mNetListener, owner, cjdrwtcx_cmdversion, "", "", "1",
				(short) 0, "");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setEmptyView() {
		// Data is cleared before the empty view is attached, so the empty view is what shows.
		setEmptyData();
		// 初始化空数据视图
		View emptyView = LayoutInflater.from(CA.getActivity())
				.inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		// 设置空数据视图
		jy_lv.setEmptyView(emptyView);
	}

	/**
	 * 设置点击Action事件
	 **/
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view
					.getTag();

			// 使复选框打勾或取消
			holder.toggleCheckStatus(position - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// A pull-down runs the same query as onBind.
		req();
	}

	/**
	 * 金融当日委托撤单
	 * 
	 * @param sJYSDM
	 *            ：交易所代码
	 * @param sGDDM
	 *            ：股东代码
	 * @param CDBS
	 *            ：撤单标识
	 * @param lsh
	 *            ：在委托界面返回的委托编号
	 * @param jysdms
	 *            : 交易所市场代码
	 * @param cdlx
	 *            : 约定类型
	 * @param wtrqs
	 *            : 委托日期
	 */
	private void req_RzrqWTCDNEW(String sJYSDM, String sGDDM, String CDBS, String[] lsh,
			String[] jysdms, String cdlx, String[] wtrqs) {
		String FREE1 = "0";
		// The cancel count is the selectCount of the last single-cancel click, not the array
		// lengths.
		short cb = (short) selectCount;
		// Password, trade mark, department and customer id come from RzrqAccounts, and the reply
		// arrives at mNetListener as a JYWTCDNEWMsg.
		JYServices.jy_wtcdnew_zrt(FREE1, sJYSDM, sGDDM, RzrqAccounts.jymm,
				RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId,
				CDBS, cb, lsh, jysdms, cdlx, (short) selectCount, wtrqs,
				mNetListener, EMsgLevel.normal, "req_RzrqWTCDNEW", cd_cmdversion, null,
				null);
	}

	/** 处理服务器返回包 **/
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// The refresh indicator stops for every reply type.
				refreshingComplete();

				if (msg instanceof ZRTJRDRWTCXMsg) {
					mJJWTCXMsg = (ZRTJRDRWTCXMsg) msg;
					count = mJJWTCXMsg.resp_wCount;
					Log.e("", "******count:" + count);
					// A true result means rows were built; the list is then replaced with
					// response.rowItemTXT and its colours.
					if (response.respZRTJRYDDRWTCX(mJJWTCXMsg, titles.length, ids)) {
						clearData(); // 清掉所有数据
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
					isChooseAll = false;
					btn_fund_withdrawals_all.setText("全部选中");
				} else if (msg instanceof JYWTCDNEWMsg) {
					JYWTCDNEWMsg mJJCXYWMsg = (JYWTCDNEWMsg) msg;
					String message = mJJCXYWMsg.resp_sXX;
					// An empty server message falls back to a default success text.
					if (StringUtils.isEmpty(mJJCXYWMsg.resp_sXX)) {
						message = "撤单提交成功！";
					}
					Dialogs.showConfirmDialog("温馨提示", "确  定", message);
					// The list is queried again after a cancel so it shows the orders still open.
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
			// When the server gives no message, a default chosen by the failed request type is
			// shown.
			String errorMsg = msg.getServerMsg();
			if (msg instanceof ZRTJRDRWTCXMsg) {
				response.clearListDatas();
				setEmptyView();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "撤单查询失败！";
				}
			} else if (msg instanceof JYWTCDNEWMsg) {
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "撤单失败！";
				}
				CheckBoxQueryAdapter adapter = (CheckBoxQueryAdapter) ZRTJRYDJRWTCDHandle.this.adapter;
				// 当前选中的复选框位置
				final List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
				// After a failed cancel all checks are cleared and redrawn, so the user selects
				// again.
				chooseIndex.clear();
				ZRTJRYDJRWTCDHandle.this.adapter.notifyDataSetChanged();
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			// The message shown is also returned to the caller.
			return errorMsg;
		}
	}
}

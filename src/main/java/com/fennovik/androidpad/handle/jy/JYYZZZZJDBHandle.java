/*
 * Drives a screen that lists linked funds accounts and moves money between them. onBind looks up
 * the widgets, sets up the pull-to-refresh list and sends the account query. NetListListener
 * receives both that query's reply and the transfer reply. The query reply fills the list, the
 * currency spinner and two account lists, outList and inList, whose String[] entries back the out
 * and in spinners by position. Tapping OK checks the form, asks for confirmation and sends the
 * transfer request; a successful transfer clears the inputs and queries the accounts again.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJTZJZZMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.ArrayList;
import java.util.List;

public class JYYZZZZJDBHandle extends BaseJYListViewHandle {
	/**
	 * Passed as the owner argument of each request sent below.
	 */
	private INetMsgOwner owner = this;

	/**
	 * Currency labels for the currency spinner, rebuilt on every account reply.
	 */
	private ArrayList<String> moneys = new ArrayList<String>();
	/**
	 * Column titles and ids for the list; titles.length also gives the column count passed to
	 * respJYDZHZJCXCanvas.
	 */
	private String[] titles = Res.getStringArray("jyFundsFlittingQuery");
	private int[] ids = Res.getIntArray("jyFundsFlittingQueryIds");
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	/**
	 * Last account-query reply; the out-spinner listener reads its resp_sPWDConfig by the row
	 * index stored in each entry.
	 */
	private JYDZHZJCXMsg mJYDZHZJCXMsg = null;

	private Spinner spinner_funds_flitting_out_account;
	private Spinner spinner_funds_flitting_in_account;
	private Spinner spinner_funds_flitting_money_type;
	private EditText edit_funds_flitting_toGo_amount;
	private EditText edit_funds_flitting_goOut_amount;
	private LinearLayout lLayout_funds_flitting_password;
	private EditText edit_funds_flitting_password;
	private Button btn_funds_flitting_ok;
	private ArrayAdapter<String> outAdapter;
	private ArrayAdapter<String> inAdapter;
	/**
	 * Labels shown in the spinners, index-aligned with outList and inList; they stay null until a
	 * reply with accounts arrives, which the OK handler checks.
	 */
	String[] outArr;
	String[] inArr;
	/**
	 * Filled in onSuccess: outList ends with main accounts first and then sub accounts, inList
	 * with sub accounts first and then main accounts.
	 */
	private List<String[]> outList = new ArrayList<String[]>();
	private List<String[]> inList = new ArrayList<String[]>();

	private String kzFund;// 可转金额
	private String transferOutAccount;// 转出账户
	private String transferInAccount;// 转入账户
	private String transferMoney;// 转出金额

	@Override
	public void onBind(IContext context, Bundle args, ViewInfo viewInfo) {
		super.onBind(context, args, viewInfo);
		// Views are looked up before req() so the reply handler finds its widgets already set.
		getViews();
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.jy_zjdb_list);
		super.dealView();
		super.setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void req() {
		// Clears old rows in the shared JYResponse before a new query so stale rows are not shown;
		// the reply comes back to mListNetListener.
		response.clearListDatas();
		showRefreshing();
		request.reqDZHZJCX(this.mListNetListener, this.owner, 2);
	}

	@Override
	public void reqPullDownData() {
		// A pull-down refresh reissues the same account query.
		super.reqPullDownData();
		req();
	}

	private class NetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Stops the refresh indicator for either reply type.
				refreshingComplete();
				if (msg instanceof JYDZHZJCXMsg) {
					mJYDZHZJCXMsg = (JYDZHZJCXMsg) msg;
					// Fills rowItemTXT and rowItemTXTColor in the shared response; a false result
					// shows the empty view instead.
					if (response.respJYDZHZJCXCanvas(mJYDZHZJCXMsg,
							titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
					// The three lists are rebuilt from scratch on every query reply, so repeated
					// refreshes do not duplicate entries.
					moneys.clear();
					outList.clear();
					inList.clear();
					List<String[]> tmpList = new ArrayList<String[]>();
					for (int i = 0; i < mJYDZHZJCXMsg.resp_wCount; i++) {
						// Only rows whose currency code is "0" become selectable accounts; other
						// rows appear only in the list.
						if (!StringUtils.isEmpty(mJYDZHZJCXMsg.resp_sHBDM_s[i])
								&& "0".equals(mJYDZHZJCXMsg.resp_sHBDM_s[i])) {
							if (!moneys.contains("人民币(RMB)")) {
								moneys.add("人民币(RMB)");
							}
							// Each entry holds the account, its ZZBZ flag, its available amount,
							// the label shown in the spinner and its row index in the reply.
							// Spinner positions index straight into outList/inList, so this order
							// must match the label arrays.
							String[] tmp = new String[5];
							tmp[4] = String.valueOf(i);
							tmp[0] = mJYDZHZJCXMsg.resp_sZJZH_s[i];
							tmp[1] = mJYDZHZJCXMsg.resp_sZZBZ_s[i];
							tmp[2] = mJYDZHZJCXMsg.resp_sZJKYS_s[i];
							// Flag "1" marks a main account: it goes into outList and also into
							// tmpList so it can be appended to the in list later.
							if ("1".equals(mJYDZHZJCXMsg.resp_sZZBZ_s[i])) {
								tmp[3] = mJYDZHZJCXMsg.resp_sZJZH_s[i] + "(主)";
								outList.add(tmp);
								tmpList.add(tmp);
							} else {
								tmp[3] = mJYDZHZJCXMsg.resp_sZJZH_s[i]
										+ Res.getString("txt_yzzz_zzbz_fu");
								inList.add(tmp);
							}
						}
						// On the last row the RMB label is added even if no row had code "0"; when
						// resp_wCount is 0 the loop body never runs and moneys stays empty, so the
						// currency spinner is left unset.
						if (i == mJYDZHZJCXMsg.resp_wCount - 1) {
							if (moneys.size() == 0) {
								moneys.add("人民币(RMB)");
							}
						}
					}
					// Main accounts come first in the out list and last in the in list. Example:
					// rows A main, B sub, C sub give outList [A, B, C] and inList [B, C, A].
					// addAll(inList) must run before inList receives tmpList, or the main accounts
					// would appear twice in outList.
					outList.addAll(inList);
					inList.addAll(tmpList);
					setMoneySpinnerAdapter();
					setAccountSpinnerAdapter();
					// Shows the first out account's available amount, matching the spinner's
					// initial position; the field stays disabled so it is display only.
					if (outList.size() > 0) {
						edit_funds_flitting_toGo_amount
								.setText(outList.get(0)[2]);
					} else {
						edit_funds_flitting_toGo_amount.setText("0.00");
					}
					edit_funds_flitting_toGo_amount.setEnabled(false);
				} else if (msg instanceof JYZJTZJZZMsg) {
					JYZJTZJZZMsg mJYZJTZJZZMsg = (JYZJTZJZZMsg) msg;
					StringBuffer sb = new StringBuffer();
					sb.append(mJYZJTZJZZMsg.resp_sXX.trim());
					Dialogs.showConfirmDialogYes("确认", sb.toString(), "确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									edit_funds_flitting_toGo_amount
											.setText("0.00");
									edit_funds_flitting_goOut_amount
											.setText("");
									edit_funds_flitting_password.setText("");
									req();
									dialog.dismiss();
								}
							});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The base onError is called with false. Its text is then shown as a dialog for a
			// failed transfer, or as a message for a failed query, which also clears the list
			// data.
			String errorMsg = super.onError(msg, false);
			refreshingComplete();
			if (msg instanceof JYZJTZJZZMsg) {
				Dialogs.showConfirmDialog("错误提示", "确定",
						errorMsg);
			} else {
				response.clearListDatas();
				Sys.showMessage(errorMsg);
			}
			return errorMsg;
		}

	}

	private NetListListener mListNetListener = new NetListListener();

	private void getViews() {
		spinner_funds_flitting_out_account = (Spinner) CA
				.getView("spinner_funds_flitting_out_account");
		spinner_funds_flitting_in_account = (Spinner) CA
				.getView("spinner_funds_flitting_in_account");
		spinner_funds_flitting_money_type = (Spinner) CA
				.getView("spinner_funds_flitting_money_type");
		edit_funds_flitting_toGo_amount = (EditText) CA
				.getView("edit_funds_flitting_toGo_amount");
		edit_funds_flitting_goOut_amount = (EditText) CA
				.getView("edit_funds_flitting_goOut_amount");
		lLayout_funds_flitting_password = (LinearLayout) CA
				.getView("lLayout_funds_flitting_password");
		edit_funds_flitting_password = (EditText) CA
				.getView("edit_funds_flitting_password");
		btn_funds_flitting_ok = (Button) CA
				.getView("btn_funds_flitting_ok");
		Sys.setEditTextDecDigit(edit_funds_flitting_toGo_amount, 3);
		Sys.setEditTextDecDigit(edit_funds_flitting_goOut_amount, 3);
		// The OK button is the only view wired to mClick.
		btn_funds_flitting_ok.setOnClickListener(mClick);
	}

	/**
	 * 设置账户的下拉框数据
	 */
	private void setAccountSpinnerAdapter() {
		// Nothing to do before a query reply arrives or when the reply lists no accounts.
		if (mJYDZHZJCXMsg == null || mJYDZHZJCXMsg.resp_sZJZH_s.length <= 0) {
			return;
		}
		int outSize = outList.size();
		outArr = new String[outSize];
		for (int i = 0; i < outSize; i++) {
			outArr[i] = outList.get(i)[3];
		}
		outAdapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, outArr);
		outAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_funds_flitting_out_account.setAdapter(outAdapter);
		spinner_funds_flitting_out_account
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Every selection refreshes the last-trade time in TimerInterval.
						TimerInterval.updateLastTradeTime();
						if (outList.size() > 0) {
							try {
								// The field is enabled only around setText and then disabled
								// again, so it stays read-only.
								edit_funds_flitting_toGo_amount
										.setEnabled(true);
								edit_funds_flitting_toGo_amount
										.setText(outList.get(position)[2]);
								edit_funds_flitting_toGo_amount
										.setEnabled(false);
								// tmp[4] maps the spinner position back to the reply row, since
								// outList is reordered. A config of "1" or "3" shows the password
								// row, which the OK handler then requires.
								String fundsCollectingPassword = mJYDZHZJCXMsg.resp_sPWDConfig[Integer
										.parseInt(outList.get(position)[4])];
								if (!StringUtils
										.isEmpty(fundsCollectingPassword)
										&& ("1"
												.equals(fundsCollectingPassword) || "3"
												.equals(fundsCollectingPassword))) {
									lLayout_funds_flitting_password
											.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		// 转入账户
		int inSize = inList.size();
		// Same steps for the in spinner, whose listener only updates the last-trade time.
		inArr = new String[inSize];
		for (int i = 0; i < inSize; i++) {
			inArr[i] = inList.get(i)[3];
		}
		inAdapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, inArr);
		inAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_funds_flitting_in_account.setAdapter(inAdapter);
		spinner_funds_flitting_in_account
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						TimerInterval.updateLastTradeTime();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/**
	 * 设置货币下拉框数据
	 */
	private void setMoneySpinnerAdapter() {
		// Returns without setting an adapter when moneys is empty, which happens when the reply
		// had no rows.
		if (moneys == null || moneys.size() <= 0) {
			return;
		}
		String[] arr = new String[moneys.size()];
		for (int i = 0; i < moneys.size(); i++) {
			arr[i] = moneys.get(i);
		}
		// Reuses the outAdapter field; setAccountSpinnerAdapter runs after this in onSuccess and
		// reassigns it to the out-account adapter.
		outAdapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, arr);
		outAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_funds_flitting_money_type.setAdapter(outAdapter);
		spinner_funds_flitting_money_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						TimerInterval.updateLastTradeTime();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	private View.OnClickListener mClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Ignores the tap when DoubleClick.onDoubleClick(500) reports it as a repeat.
			if (DoubleClick.onDoubleClick(500)) {
				return;
			}
			if (v.equals(btn_funds_flitting_ok)) {
				// The password is demanded only when the out-account listener has made its row
				// visible.
				if (lLayout_funds_flitting_password.getVisibility() == View.VISIBLE) {
					String password = edit_funds_flitting_password.getText()
							.toString().trim();
					if (StringUtils.isEmpty(password)) {
						edit_funds_flitting_password.setFocusable(true);
						Dialogs.showConfirmDialog("温馨提示",
								"确定", "请输入转出密码！");
						return;
					}
				}
				// Stops silently when the spinners have no data yet or nothing is selected.
				if (outArr == null || inArr == null
						|| spinner_funds_flitting_out_account.getSelectedItemPosition() < 0
						|| spinner_funds_flitting_in_account.getSelectedItemPosition() < 0) {
					return;
				}
				// These are the display labels, used only in the confirmation text; the request
				// takes the raw accounts from outList and inList.
				transferOutAccount = outArr[spinner_funds_flitting_out_account
						.getSelectedItemPosition()];
				transferInAccount = inArr[spinner_funds_flitting_in_account
						.getSelectedItemPosition()];
				kzFund = edit_funds_flitting_toGo_amount.getText().toString()
						.trim();
				// A blank or zero available amount blocks the transfer; "0.00" parses to 0f and is
				// caught here.
				if (StringUtils.isEmpty(kzFund)
						|| Float.valueOf(kzFund).floatValue() == 0.00f) {
					Dialogs.showConfirmDialog("温馨提示",
							"确定", "暂无任何可转金额，不能进行资金划转！");
					return;
				}
				transferMoney = edit_funds_flitting_goOut_amount.getText()
						.toString().trim();
				// The same zero test applies to the entered amount, so "0" or "0.000" is treated
				// as not entered.
				if (StringUtils.isEmpty(transferMoney)
						|| Float.valueOf(transferMoney).floatValue() == 0.00f) {
					edit_funds_flitting_goOut_amount.setFocusable(true);
					Dialogs.showConfirmDialog("温馨提示",
							"确定", "请输入转出金额！");
					return;
				}
				Dialogs.showConfirmDialogYesNo("资金划转确认", "转出账户："
						+ transferOutAccount + "\n转入账户：" + transferInAccount
						+ "\n可转金额：" + kzFund + " 元\n转出金额：" + transferMoney
						+ " 元\n\n您确认要资金调拨吗？", "取消", null, "确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								try {
									// Positions are read again when the user confirms, so they
									// match the spinners at that moment.
									int index = spinner_funds_flitting_out_account
											.getSelectedItemPosition();
									String sZCZJZH = outList.get(index)[0];// 转出账户
									String sZCZFBZ = outList.get(index)[1];
									String sZCZJMM = edit_funds_flitting_password
											.getText().toString().trim();
									index = spinner_funds_flitting_in_account
											.getSelectedItemPosition();
									String sZRZJZH = inList.get(index)[0];// 转入账户
									String sZRZFBZ = inList.get(index)[1];
									// Rejects the same account on both sides. It also rejects any
									// pair whose ZZBZ flags are equal, so only a main-to-sub or
									// sub-to-main pair is sent.
									if (sZCZJZH.equals(sZRZJZH)) {
										Dialogs.showConfirmDialog(
												"温馨提示",
												"确定",
												"转出账户和转入账户不能是同一账户！");
									} else if (sZCZFBZ.equals(sZRZFBZ)) {
										Dialogs.showConfirmDialog(
												"温馨提示",
												"确定",
												"\t辅账户之间不能划转！");
									} else {
										// Currency is always sent as "0", the only code that made
										// an account selectable; the reply is handled in the
										// transfer branch of onSuccess.
										String sHBDM = "0";// 币种
										String sZZJE = edit_funds_flitting_goOut_amount
												.getText().toString().trim();// 转账金额
										request.reqZJTZZZ(mListNetListener,
												owner, 1, sZCZJZH, sZCZJMM,
												sZRZJZH, sHBDM, sZZJE);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
			}
		}
	};

}

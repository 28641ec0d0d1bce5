/*
 * Runs the fund subscription screen. On bind it wires the input views, builds the quotation list
 * and loads fund company names, either from the cache in JJCompanyInfo or by a request. Typing a
 * six-character fund code sends a lookup whose reply fills the fund name, net value and available
 * funds. Submitting checks those fields, shows a confirmation dialog and then sends the
 * subscription. NetListener handles the code lookup, the subscription and company info.
 * JJHQNetListListener handles the quotation list and company info. Tapping a list row copies its
 * fund code into the code field, which starts the same lookup.
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 基金申购
 */
public class JJShenGouViewHandle extends BaseJYListViewHandle {

	/**
	 * Adapter for the fund company spinner. setSpinnerAdapterData replaces it each time the
	 * company names are loaded.
	 */
	private ArrayAdapter<String> adapter;
	/** 基金代码 */
	private EditText edit_fund_purchase_fundCode = null;
	/** 基金名称 */
	private EditText edit_fund_purchase_fundName = null;
	/** 基金净值 */
	private EditText edit_fund_purchase_netvalue = null;
	/** 可用资金 */
	private EditText edit_fund_purchase_avmoney = null;
	/** 申购金额 */
	private EditText edit_fund_purchase_buyBmoney = null;
	/** 申购金额添加和删除的按钮 */
	private ImageView iv_fund_purchase_add = null;
	private ImageView iv_fund_purchase_del = null;
	private LinearLayout linearlayout_fund_purchase_place_chargemode = null;
	private Spinner spinner_fund_purchase_chargeMode = null;
	private Button btn_fund_purchase_submit = null;
	/** 基金公司 */
	private Spinner spinner_fund_purchase_fundCompany = null;

	/**
	 * Status sent with each subscription. The click handler resets it to "0" before confirming. A
	 * reply overwrites it with resp_Status, so a retry from the error dialog resends with that
	 * returned status.
	 */
	private String opCode = "0";
	String spinnerAdapterData[] = null;
	/**
	 * Fallback spinner content used when company info fails. Its only entry is the exact text the
	 * spinner listener checks to request quotes for all companies.
	 */
	private String[] objects = new String[] { "所有基金公司" };

	/**
	 * Passed as the version argument to every reqJJHQCX call in this handler.
	 */
	private int mJJCmdVersion = 0x04;
	private NetListener mNetListener = new NetListener();
	/**
	 * Header titles for the list. Their count and the parallel ids array are passed to
	 * respJJHQCXCanvas to build the row cells.
	 */
	private String[] titles = Res.getStringArray("fund_allowPurchaseQuery");
	private int[] ids = Res.getIntArray("fund_allowPurchaseQueryIDs");

	/**
	 * Owner handed to every request made from this handler and its listeners.
	 */
	private INetMsgOwner owner = this;
	private String jjCode = "";

	/**
	 * Latest quotation reply, read by itemClick to map a tapped row to a fund code. It is nulled
	 * before each new request and on error, so a tap never reads codes from an outdated list.
	 */
	private JJHQCXMsg mJJHQCXMsg = null;
	/**
	 * Reset to 0 before each quotation request and passed through to reqJJHQCX unchanged.
	 */
	private int wFrom = 0;
	private String sZtdm = "0";

	/**
	 * getViews must run before the code is set, because the TextWatcher is attached there. Setting
	 * a six-character code afterwards therefore triggers the fund lookup at once.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		jjCode = bundle.getString("jjCode");
		getViews();
		if (!StringUtils.isEmpty(jjCode)) {
			edit_fund_purchase_fundCode.setText(jjCode);
		}
		// Clears any amount left from a previous visit to the screen.
		edit_fund_purchase_buyBmoney.setText("");
		initListViews();
		req();
	};

	/**
	 * Looks up each widget by its name through CA, then attaches the shared click listener, the
	 * code watcher and the company spinner listener.
	 */
	private void getViews() {
		edit_fund_purchase_fundCode = (EditText) CA.getView("edit_fund_purchase_fundCode");
		edit_fund_purchase_fundName = (EditText) CA.getView("edit_fund_purchase_fundName");
		edit_fund_purchase_netvalue = (EditText) CA.getView("edit_fund_purchase_netvalue");
		edit_fund_purchase_avmoney = (EditText) CA.getView("edit_fund_purchase_avmoney");
		edit_fund_purchase_buyBmoney = (EditText) CA.getView("edit_fund_purchase_buyBmoney");
		iv_fund_purchase_add = (ImageView) CA.getView("iv_fund_purchase_add");
		iv_fund_purchase_del = (ImageView) CA.getView("iv_fund_purchase_del");
		linearlayout_fund_purchase_place_chargemode = (LinearLayout) CA
				.getView("linearlayout_fund_purchase_place_chargemode");
		spinner_fund_purchase_chargeMode = (Spinner) CA.getView("spinner_fund_purchase_chargeMode");
		btn_fund_purchase_submit = (Button) CA.getView("btn_fund_purchase_submit");
		spinner_fund_purchase_fundCompany = (Spinner) CA.getView("spinner_fund_purchase_fundCompany");

		iv_fund_purchase_add.setOnClickListener(mOnClickListener);
		iv_fund_purchase_del.setOnClickListener(mOnClickListener);
		btn_fund_purchase_submit.setOnClickListener(mOnClickListener);
		// Passes 2 as the decimal-digit setting for the amount field.
		Sys.setEditTextDecDigit(edit_fund_purchase_buyBmoney, 2);
		edit_fund_purchase_fundCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// A lookup is sent only when the trimmed code is exactly six characters. Other
				// lengths leave the previous name and net value in place.
				String code = edit_fund_purchase_fundCode.getText().toString().trim();
				if (code != null && code.length() == 6) {
					if (CommonUtil.isConSpeCharacters(code)) {
						Sys.showMessage("请输入正确的数字或字母!");
					} else {
						// The reply arrives in NetListener's JJMMXXCXMsg branch.
						JJRequest.getInstance().reqJJMMXXCX(mNetListener, 0x01, false, owner, null, code, "0", "130", "",
								"", "", "", "");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

		});

		setSpinnerAdapterListener();
	}

	/**
	 * Clears the current list rows, then installs a fresh adapter over the given names and selects
	 * position 0.
	 */
	private void setSpinnerAdapterData(String results[]) {
		this.clearData();
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, results);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_purchase_fundCompany.setAdapter(adapter);
		spinner_fund_purchase_fundCompany.setSelection(0);
	}

	/**
	 * The header and list fields must be assigned before super.dealView uses them.
	 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_shengou_list);
		super.dealView();
		setTitle(titles);
		// Only pull-down refresh is enabled. It reloads the current company's quotes through
		// reqPullDownData.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		
	}
	
	/**
	 * Refreshes with the jjgs field, which is null when the all-companies entry is selected.
	 */
	@Override
	public void reqPullDownData()
	{
		super.reqPullDownData();
		reqJJHQ(jjgs);
	}

	/**
	 * Resets the stored reply and offset. When company info still has to be fetched, its reply
	 * goes to jjHQListNetListener. Otherwise the cached names fill the spinner directly.
	 */
	private void req() {
		this.mJJHQCXMsg = null;
		this.wFrom = 0;

		if (JJCompanyInfo.getInstance().isSendRequest()) {
			JJCompanyInfo.getInstance().requestGSXX(jjHQListNetListener);
		} else {
			spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
			setSpinnerAdapterData(spinnerAdapterData);
			setDefaultJJCompany();
		}

	}

	/**
	 * Clears the shared list data and the previous reply before showing the refresh indicator.
	 * This way a failed request leaves no stale rows to tap.
	 */
	private void reqJJHQ(String jjgs) {
		JJRespone.getInstance().clearListDatas();
		this.mJJHQCXMsg = null;
		showRefreshing();
		JJRequest.getInstance().reqJJHQCX(jjHQListNetListener, mJJCmdVersion, false, owner, null, null, 0, 0, jjgs,
				sZtdm, null, null);

	}

	/**
	 * An empty amount is sent as "0". The date is today's device date in yyyyMMdd form.
	 */
	private void onSubmit() {
		String avmoney = "0";

		avmoney = StringUtils.isEmpty(edit_fund_purchase_buyBmoney.getText().toString().trim()) ? "0"
				: edit_fund_purchase_buyBmoney.getText().toString().trim();
		String tradeType = "JJSG";

		String yyrq = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		yyrq = sdf.format(new Date());

		String chargemode = "";

		// The charge-mode spinner is filled from fundChargeMode[1], so the selected position i
		// picks the matching code fundChargeMode[0][i].
		if (Sys.validateFundChargeMode()) {
			int i = spinner_fund_purchase_chargeMode.getSelectedItemPosition();
			chargemode = TradeAccounts.fundChargeMode[0][i];
		}

		String fundCode = edit_fund_purchase_fundCode.getText().toString().trim();
		JJRequest.getInstance().reqJJSGYW(mNetListener, "sg_jj_sgyw", 0x01, false, owner, null, fundCode, "0", "0",
				avmoney, tradeType, yyrq, TradeAccounts.tradeMark, opCode, chargemode);

	}

	/**
	 * Identifies the clicked view by comparing it with the widgets fetched again from CA by name.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(CA.getView("btn_fund_purchase_submit"))) {

				// Checks run in order: code present, name filled by a lookup, available funds
				// positive, then amount. For example, available "500.00" with amount "600" fails
				// the last check and shows the over-limit message.
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				String fundCode = edit_fund_purchase_fundCode.getText().toString().trim();
				if (StringUtils.isEmpty(fundCode)) {
					Sys.showMessage("基金代码不能为空！");
				} else if (StringUtils.isEmpty(edit_fund_purchase_fundName.getText().toString().trim())) {
					Sys.showMessage("基金代码信息不存在！");
				} else {

					String avmoney = edit_fund_purchase_avmoney.getText().toString().trim();
					if (StringUtils.isEmpty(avmoney) || Double.valueOf(avmoney) <= 0) {
						Sys.showMessage("没有可用资金！");
					} else {

						String buyBmoney = edit_fund_purchase_buyBmoney.getText().toString().trim();

						if (StringUtils.isEmpty(buyBmoney)) {
							Sys.showMessage("申购金额不能为空！");
						} else if (Double.valueOf(buyBmoney) <= 0) {
							Sys.showMessage("申购金额必须大于0份！");
						} else if (Double.valueOf(buyBmoney) > Double.valueOf(avmoney)) {
							Sys.showMessage("申购金额不能大于可用资金！");
						} else {
							// Starts each new confirmation with status "0", not the status left by
							// an earlier failed reply.
							opCode = "0";
							StringBuffer sb = new StringBuffer();
							sb.append("\n基金名称：").append(edit_fund_purchase_fundName.getText().toString().trim())
									.append("\n基金代码：").append(fundCode).append("\n基金净值：")
									.append(edit_fund_purchase_netvalue.getText().toString().trim()).append("\n可用资金：")
									.append(avmoney + "(元)").append("\n申购金额：").append(buyBmoney + "(元)");

							// The charge mode is listed only when charge modes are enabled,
							// matching what onSubmit sends.
							if (Sys.validateFundChargeMode())
								sb.append("\n收费方式：").append(spinner_fund_purchase_chargeMode.getSelectedItem().toString());

							Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											onSubmit();
											dialog.dismiss();
										}
									});
						}
					}
				}
			} else if (v.equals(CA.getView("iv_fund_purchase_add"))) {
				// An empty amount is treated as "0.00" before Sys.getAddPrice steps it. The minus
				// button below does the same with Sys.getDelPrice.
				String price = edit_fund_purchase_buyBmoney.getText().toString().trim();
				if (StringUtils.isEmpty(price)) {
					price = "0.00";
				}
				price = Sys.getAddPrice(price);
				edit_fund_purchase_buyBmoney.setText(price);

			} else if (v.equals(CA.getView("iv_fund_purchase_del"))) {
				String price = edit_fund_purchase_buyBmoney.getText().toString().trim();
				if (StringUtils.isEmpty(price)) {
					price = "0.00";
				}
				price = Sys.getDelPrice(price);
				edit_fund_purchase_buyBmoney.setText(price);
			}
		}
	};

	/**
	 * Handles replies to the code lookup, the subscription and company info requested by this
	 * handler.
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {

			if (msg instanceof JJMMXXCXMsg) {
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				edit_fund_purchase_fundName.setText(mJJMMXXCXMsg.resp_jjmc);
				edit_fund_purchase_netvalue.setText(mJJMMXXCXMsg.resp_jjjz);
				edit_fund_purchase_avmoney.setText(mJJMMXXCXMsg.resp_sZJKYS);
				// The charge-mode row is hidden first and shown again only when charge modes are
				// enabled. Its adapter is rebuilt on every lookup.
				linearlayout_fund_purchase_place_chargemode.setVisibility(View.GONE);
				JJRespone.getInstance().respJJMMXXCX(mJJMMXXCXMsg);
				if (Sys.validateFundChargeMode()) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
							android.R.layout.simple_spinner_item, TradeAccounts.fundChargeMode[1]);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_fund_purchase_chargeMode.setAdapter(adapter);
					linearlayout_fund_purchase_place_chargemode.setVisibility(View.VISIBLE);
				}

			} else if (msg instanceof JJSGYWMsg) {
				JJSGYWMsg mJJSGYWMsg = (JJSGYWMsg) msg;
				opCode = mJJSGYWMsg.resp_Status;
				String message = mJJSGYWMsg.resp_sXX;
				// Any status other than "0" shows the message in a dialog whose confirm button
				// calls onSubmit again with the returned status as opCode.
				if (!opCode.equalsIgnoreCase("0")) {
					if (StringUtils.isEmpty(message))
						message = "错误.";
					Dialogs.showConfirmDialogYesNo("友情提示", message, "取消", null, "确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									onSubmit();
									dialog.dismiss();
								}
							});
				} else {
					if (StringUtils.isEmpty(message))
						message = "已成功提交.";
					Dialogs.showConfirmDialog("温馨提示", "确  定", message);
					// On success all fields are cleared, including the code and the bundle's
					// STOCK_CODE, before forwarding to the entrust query.
					setDataEmpty(true);
					JJRequest.getInstance().forwardToJJCXWTCX(bundle);
				}
			} else if (msg instanceof JJGSXXMsg) {
				// If the company info cannot be used, the spinner falls back to the single
				// all-companies entry.
				if (JJCompanyInfo.getInstance().responseGSXX((JJGSXXMsg) msg)) {
					spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
				} else {
					spinnerAdapterData = objects;
				}
				setSpinnerAdapterData(spinnerAdapterData);
				setDefaultJJCompany();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {

			// Always passes false to the base class, whatever the caller gave. This method then
			// shows at most one dialog itself.
			String message = super.onError(msg, false);
			if (msg instanceof JJMMXXCXMsg) {
				if (StringUtils.isEmpty(message))
					message = "基金买卖信息查询失败！";
				// A failed lookup clears the name, net value, funds and amount but keeps the typed
				// code.
				setDataEmpty(false);
			} else if (msg instanceof JJSGYWMsg) {
				if (StringUtils.isEmpty(message))
					message = "基金申购失败！";
			} else if (msg instanceof JJGSXXMsg) {
				// Company info errors use the fallback entry only while a request is still
				// pending, and return without a dialog.
				if (JJCompanyInfo.getInstance().isSendRequest()) {
					spinnerAdapterData = objects;
					setSpinnerAdapterData(spinnerAdapterData);
				}
				return message;
			}
			if (!StringUtils.isEmpty(message))
				Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}
	}

	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();
	/** 基金公司. */
	String jjgs = "";

	/**
	 * Receives quotation replies and, when req fetches company info, the company reply as well.
	 * The refresh indicator is stopped first in every case.
	 */
	private class JJHQNetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof JJHQCXMsg) {
					mJJHQCXMsg = (JJHQCXMsg) msg;
					// respJJHQCXCanvas fills JJRespone's row arrays. A false result shows the
					// empty view instead of rows.
					if (JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg, titles.length, ids)) {
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setListData(null, null);
						setEmptyView();
					}
				} else if (msg instanceof JJGSXXMsg) {

					if (JJCompanyInfo.getInstance().responseGSXX((JJGSXXMsg) msg)) {
						spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
					} else {
						spinnerAdapterData = objects;
					}
					setSpinnerAdapterData(spinnerAdapterData);
					setDefaultJJCompany();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "基金行情查询失败！";
			}
			// On error the stored reply and the shared rows are cleared, and the emptied rows are
			// pushed to the list.
			mJJHQCXMsg = null;
			JJRespone.getInstance().clearListDatas();
			setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	/**
	 * 设置Spinner监听事件
	 */
	private void setSpinnerAdapterListener() {
		// The position indexes spinnerAdapterData and newFundCompanyCodes in parallel. With the
		// fallback array, position 0 matches the all-companies text.
		spinner_fund_purchase_fundCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mJJHQCXMsg = null;
				JJRespone.getInstance().clearListDatas();
				if (spinnerAdapterData != null && spinnerAdapterData[position].equalsIgnoreCase("所有基金公司")) {
					wFrom = 0;

					clearData();
					// A null company makes later pull-down refreshes also request all companies.
					jjgs = null;
					JJRequest.getInstance().reqJJHQCX(jjHQListNetListener, mJJCmdVersion, true, owner, null, null,
							wFrom, 0, null, sZtdm, null, null);
				} else if (spinnerAdapterData != null) {
					wFrom = 0;

					clearData();
					// The jjgs field is set only by the spinner selection. A pull-down refresh
					// reuses it, so it stays empty until the user picks an entry here.
					jjgs = JJCompanyInfo.getInstance().newFundCompanyCodes[position];
					JJRequest.getInstance().reqJJHQCX(jjHQListNetListener, mJJCmdVersion, true, owner, null, null,
							wFrom, 0, JJCompanyInfo.getInstance().newFundCompanyCodes[position], sZtdm, null, null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void setFundCodeValue(String mText) {
		edit_fund_purchase_fundCode.setText(mText);
	}

	/**
	 * Passing true also clears the code and removes STOCK_CODE from the bundle. The other fields
	 * and the charge mode are reset in either case.
	 */
	private void setDataEmpty(boolean isClearCode) {
		if (isClearCode) {
			edit_fund_purchase_fundCode.setText("");
			bundle.remove("STOCK_CODE");
		}
		edit_fund_purchase_fundName.setText("");
		edit_fund_purchase_netvalue.setText("");
		edit_fund_purchase_avmoney.setText("");
		edit_fund_purchase_buyBmoney.setText("");
		if (Sys.validateFundChargeMode()) {
			spinner_fund_purchase_chargeMode.setSelection(0);
		}
	}

	/**
	 * 进入界面后根据返回的基金公司信息显示智能显示可申购的基金
	 */
	private void setDefaultJJCompany() {
		// 默认设置为第一个可购买基金公司
		if (JJCompanyInfo.getInstance().newFundCompanyCodes != null
				&& JJCompanyInfo.getInstance().newFundCompanyCodes.length > 1) {
			spinner_fund_purchase_fundCompany.setSelection(1);
			String jjgs = null;
			if (JJCompanyInfo.getInstance().newFundCompanyCodes != null
					&& JJCompanyInfo.getInstance().newFundCompanyCodes.length > 0)
				jjgs = JJCompanyInfo.getInstance().newFundCompanyCodes[1];
			reqJJHQ(jjgs);
		}

	}

	/**
	 * Row positions are one ahead of the reply's code array, so position 1 reads resp_jjdm_s[0].
	 * Fields are cleared first, then the code is set, which triggers the lookup through the
	 * TextWatcher. An out-of-range position is caught and printed.
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			setDataEmpty(true);
			// 内部设置所选代码
			String mText = "";
			if (mJJHQCXMsg != null) {
				mText = mJJHQCXMsg.resp_jjdm_s[position - 1];
				setFundCodeValue(mText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears jjCode in the bundle so the next bind does not prefill the previous fund code.
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
		bundle.putString("jjCode", "");
	}

}

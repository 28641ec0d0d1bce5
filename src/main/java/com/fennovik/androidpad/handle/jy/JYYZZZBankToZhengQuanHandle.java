/*
 * Runs the screen that moves money from a bank account into the securities fund account. onBind
 * reads the multi-account flag, looks up the views and copies the per-bank arrays from the
 * TradeBankInfo singleton, then fills the spinners and sets which password rows are shown. The
 * confirm button checks the required inputs, shows a summary dialog, and on acceptance sends
 * JYServices.jy_YZZJHB with mNetListener as the callback. NetListener reports the result and
 * clears the inputs. needZJMM, needYHMM, bankCode and bankName are all indexed by the bank spinner
 * position, so they must stay parallel.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYYZZJHBMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.JYServices;

/**
 * <p>
 * Title: 银证转账(银行到证券)
 * </p>
 * <p>
 * Description: 银证转账(银行到证券)业务
 * </p>
 */
public class JYYZZZBankToZhengQuanHandle extends ADefaultViewHandle {
	private Button btn_bank_to_zhengquan_ok;
	private Spinner spinner_bank_to_zhengquan_bank;
	private Spinner spinner_currency_type;
	private EditText edit_bank_to_zhengquan_bankpsw;
	private EditText edit_bank_to_zhengquan_zijinpsw;
	private EditText edit_bank_to_zhengquan_price;
	private LinearLayout linearLayout_bank_to_zhengquan_bankpsw;
	private LinearLayout linearLayout_bank_to_zhengquan_zijinpsw;
	private LinearLayout linearLayout_bank_to_zhengquan_price;

	/**
	 * These arrays hold references taken from the TradeBankInfo singleton in onBind, not copies.
	 * Entries are looked up by the bank spinner position, except that moneyTypeID in
	 * single-account mode is looked up by the currency spinner position.
	 */
	private String[] needZJMM = null;
	private String[] needYHMM = null;
	private String[] moneyTypeID = null;
	private String[] bankCode = null;
	private String[] bankName = null;

	/** 多银证资金账号名称数组 */
	private String[] dyzjzh = null;
	/**
	 * Holds View.VISIBLE or View.GONE. initView sets these, and the click handler reads them to
	 * decide which password fields must be non-empty.
	 */
	private int bankBalanceZJFlag = View.GONE;
	private int bankBalanceYHFlag = View.GONE;
	private NetListener mNetListener = new NetListener();
	private TradeBankInfo mBankInfo=TradeBankInfo.getInstance();
	/**
	 * 1 selects multi-account mode and 0 selects single-account mode. req_JY_YZZJHB sends a
	 * request only for these two values.
	 */
	private int multiAccounts = 0;
	private TextView tv_bank_to_zhengquan_bank;

	private Spinner spinner_bank_to_zhengquan_zrzh;
	private LinearLayout llayout_bank_to_zhengquan_zrzh, llayout_currency_type;
	/**
	 * This one field is reused for all three spinner adapters, so after onBind it refers to the
	 * currency adapter.
	 */
	private ArrayAdapter<String> adapter;
	private String transferOutAccount;
	private String transferInAccount;
	private String transferMoney;
	public static int count;

	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);
		// Read before initUI, because initUI looks up the extra multi-account views only when this
		// is 1.
		multiAccounts = Res.getDimen("jy_multiAccounts");

		this.initUI();
		
		// Views must exist before these arrays feed the adapters, which is why initUI runs first.
		needZJMM = this.mBankInfo.needZJMM_in;
		needYHMM = this.mBankInfo.needYHMM_in;
		moneyTypeID = this.mBankInfo.hbdm;
		bankCode = this.mBankInfo.yhdm;
		bankName = this.mBankInfo.yhmc;
		dyzjzh=TradeBankInfo.multi_dyzjzhmc;
		
		setSpinnerAdapter();
		setMoneySpinnerAdapter();
		// Runs after the adapters are set so that the bank spinner has a valid selection to read.
		initView();
	}

	/** 确认按钮的监听 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_bank_to_zhengquan_ok)) {// 执行银行到证券确认按钮。
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();

				// A password is required only while its row is visible, so a hidden field is never
				// checked.
				if (bankBalanceYHFlag == View.VISIBLE) {// 用户需要输入银行密码
					String bankPsw = edit_bank_to_zhengquan_bankpsw.getText()
							.toString().trim();
					if (StringUtils.isEmpty(bankPsw)) {// 判断银行密码框是否为空。
						edit_bank_to_zhengquan_bankpsw.setFocusable(true);
						Dialogs
								.showConfirmDialog("错误提示", "确定", "请您输入银行密码！");
						return;
					}
				}
				if (bankBalanceZJFlag == View.VISIBLE) {// 用户需要输入资金密码
					String zjPsw = edit_bank_to_zhengquan_zijinpsw.getText()
							.toString().trim();
					if (StringUtils.isEmpty(zjPsw)) {// 判断资金密码框是否为空。
						edit_bank_to_zhengquan_zijinpsw.setFocusable(true);
						Dialogs
								.showConfirmDialog("错误提示", "确定", "请您输入资金密码！");
						return;
					}
				}

				// The bank name is shown as the outgoing account. In multi-account mode the label
				// reads as an account label instead.
				transferOutAccount = bankName[spinner_bank_to_zhengquan_bank
						.getSelectedItemPosition()];// 转出账户
				// The incoming account is the selected multi-account name, or the single fund
				// account otherwise.
				transferInAccount = multiAccounts == 1 ? dyzjzh[spinner_bank_to_zhengquan_zrzh
						.getSelectedItemPosition()] : TradeAccounts.zjzh;// 转入账户
				transferMoney = edit_bank_to_zhengquan_price.getText()
						.toString().trim();// 转账金额
				// Only emptiness is checked here. The text watcher on the amount field limits
				// decimal places to three.
				if (StringUtils.isEmpty(transferMoney)) {// 判断转账金额
					Dialogs.showConfirmDialog("错误提示", "确定", "请您输入转账金额！");
				} else {
					// For example, an amount of 100 shows "100 元" in the amount line and again in
					// the closing question.
					Dialogs.showConfirmDialogYesNo("转账确认", "转出账户："
							+ transferOutAccount + "\n转入账户："
							+ transferInAccount + "\n转账金额：" + transferMoney
							+ " 元\n\n您确认要转入资金" + transferMoney + "元吗？", "取消",
							null, "确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									try {
										// The inputs are cleared right after sending, before any
										// reply arrives. NetListener clears them again when the
										// reply is handled. If the call throws, the clear and
										// dismiss steps are skipped and the trace is printed.
										req_JY_YZZJHB();// 执行银证转帐
										clearEditText();
										dialog.dismiss();

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
				}
			}
		}
	};

	/** 银证转帐 */
	public void req_JY_YZZJHB() {
		// The bank position chooses the bank code, the currency in multi-account mode, and the
		// outgoing multi account.
		int bankIndex = spinner_bank_to_zhengquan_bank
				.getSelectedItemPosition();
		// The currency comes from the currency spinner, whose items are built from moneyTypeID. In
		// multi-account mode that spinner is hidden, and the selected bank's currency is used.
		String transfer_moneyType = moneyTypeID[multiAccounts == 1 ? bankIndex
				: spinner_currency_type.getSelectedItemPosition()] + "";
		String bankCodeValue = bankCode[bankIndex];
		// Both passwords are read even when their rows are hidden, so either may be an empty
		// string.
		String bankPSW = edit_bank_to_zhengquan_bankpsw.getText().toString()
				.trim();
		String transferPSW = edit_bank_to_zhengquan_zijinpsw.getText()
				.toString().trim();
		String transferSum = edit_bank_to_zhengquan_price.getText().toString()
				.trim();

		// Single-account mode sends direction "1", passes null for all multi-account fields, and
		// uses 0 as the final int argument.
		if (multiAccounts == 0) {

			JYServices.jy_YZZJHB(TradeAccounts.zjzh, transfer_moneyType,
					transferPSW, bankCodeValue, bankPSW, "1", transferSum,
					TradeAccounts.tradeMark, TradeAccounts.deptID, null, null,
					null, null, null, null, null, this.mNetListener,
					EMsgLevel.normal, "jy_YZZJHB", 0, this, null);
		} else if (multiAccounts == 1) {

			String sHBFX = "1";
			String hbzjzh = "";
			String zzjzh = "";

			// The incoming spinner position chooses the incoming account and its flag.
			int index = spinner_bank_to_zhengquan_zrzh.getSelectedItemPosition();
			

			hbzjzh = TradeBankInfo.multi_dyzjzh[index];
			String hbzjzhzcbs = TradeBankInfo.multi_dyzjzhzcbs[index];

			// This local variable shadows the dyzjzh field. It is the outgoing account, taken by
			// bank position, so multi_dyzjzh must line up with the bank list.
			String dyzjzh = TradeBankInfo.multi_dyzjzh[bankIndex];
			String dyzjzhzcbs = TradeBankInfo.multi_dyzjzhzcbs[bankIndex];

			// Keeps the last account whose flag is "1", with no break. For example, flags
			// ["0","1","1"] give index 2. If no flag matches, zzjzh stays "".
			for (int i = 0; i < TradeBankInfo.multi_dyzjzhzcbs.length; i++) {
				if ("1".equals(TradeBankInfo.multi_dyzjzhzcbs[i])) {
					zzjzh = TradeBankInfo.multi_dyzjzh[i];
				}
			}
			

			// Beyond the single-account call, this adds the trade mark, trading password,
			// outgoing, incoming and flagged accounts, and uses 2 as the final int argument.
			JYServices.jy_YZZJHB(TradeAccounts.zjzh, transfer_moneyType,
					transferPSW, bankCodeValue, bankPSW, sHBFX, transferSum,
					TradeAccounts.tradeMark, TradeAccounts.deptID,
					TradeAccounts.tradeMark, TradeAccounts.jymm, dyzjzh,
					dyzjzhzcbs, hbzjzh, hbzjzhzcbs, zzjzh, mNetListener,
					EMsgLevel.normal, "jy_YZZJHB", 2, this, null);

		}
	}

	/***
	 * 银证转帐请求的网络监听，处理应答和错误提示。
	 * 
	 */
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {

			// Replies of any other message type are ignored.
			if (msg instanceof JYYZZJHBMsg) {
				JYYZZJHBMsg jyYZZJHBMsg = (JYYZZJHBMsg) msg;
				String CQKLSH = jyYZZJHBMsg.resp_sCQKLSH;
				String ZJBCKYS = jyYZZJHBMsg.resp_sZJBCKYS;
				String message = "您的申请已提交";
				// For example, a contract number "123" yields "您的申请已提交,合同号是123". An empty or null
				// number ends the message with "！" instead.
				if (CQKLSH != null && CQKLSH.length() > 0) {
					message += ",合同号是" + CQKLSH;
				} else {
					message += "！";
				}

				Dialogs.showConfirmDialogYes("温馨提示", message,
						"确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								clearEditText();
								dialog.dismiss();
							}
						});
			}

		}

		@Override
		public String onError(ANetMsg msg, boolean bShowErrorWin) {
			// Passing false gets the error text from the base class without its own window, and
			// this dialog shows it instead. Only the confirm button clears the inputs, because
			// cancel has no listener.
			String msgText = super.onError(msg, false);
			Dialogs.showConfirmDialogYesNo("温馨提示", msgText, "取消", null,
					"确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							clearEditText();
							dialog.dismiss();
						}
					});
			return msgText;
		}
	};

	/***
	 * 银行选项 监听，选择银行控制对资金或银行密码的输入框。
	 * 
	 */
	private void setSpinnerAdapter() {
		// Each bank name fills one dropdown row, so a row position maps directly to the parallel
		// bank arrays.
		adapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, bankName);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_bank_to_zhengquan_bank.setAdapter(adapter);

		spinner_bank_to_zhengquan_bank
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Changing the bank recomputes which password rows are needed.
						initView();
						TimerInterval.updateLastTradeTime();
						// The incoming spinner jumps to the same position as the chosen bank. The
						// user can still change it afterwards.
						if (multiAccounts == 1) {
							spinner_bank_to_zhengquan_zrzh
									.setSelection(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// dyzjzh must be non-null in this mode, since it backs the incoming spinner.
		if (multiAccounts == 1) {

			adapter = new ArrayAdapter<String>(CA.getActivity(),
					android.R.layout.simple_spinner_item, dyzjzh);
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_bank_to_zhengquan_zrzh.setAdapter(adapter);
			spinner_bank_to_zhengquan_zrzh
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							TimerInterval.updateLastTradeTime();
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}
	}

	/***
	 * 根据币种选择初始化数据
	 */
	private void setMoneySpinnerAdapter() {
		// arr stays parallel to moneyTypeID, so a currency spinner position maps back to its code
		// in req_JY_YZZJHB.
		String[] arr = new String[moneyTypeID.length];
		for (int i = 0; i < moneyTypeID.length; i++) {
			arr[i] = getMoneyName(moneyTypeID[i]);
		}

		adapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, arr);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_currency_type.setAdapter(adapter);
		spinner_currency_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						TimerInterval.updateLastTradeTime();
						// Row visibility depends only on the bank, so this reapplies the same
						// state.
						initView();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/***
	 * 根据银行的是否需要银行密码和资金密码来控制该edittext的是否显示。
	 * 
	 */
	private void initView() {
		int bankIndex = spinner_bank_to_zhengquan_bank
				.getSelectedItemPosition();
		// getSelectedItemPosition returns -1 when there is no selection. The flags then keep their
		// previous values.
		if (bankIndex != -1) {
			bankBalanceZJFlag = "1".equals(needZJMM[bankIndex]) ? View.VISIBLE
					: View.GONE;// 1为需要资金密码
			bankBalanceYHFlag = "1".equals(needYHMM[bankIndex]) ? View.VISIBLE
					: View.GONE;// 1为需要银行密码

			if (bankBalanceYHFlag == (View.VISIBLE)) {
				linearLayout_bank_to_zhengquan_bankpsw
						.setVisibility(View.VISIBLE);
			} else {
				linearLayout_bank_to_zhengquan_bankpsw
						.setVisibility(View.GONE);
			}

			if (bankBalanceZJFlag == (View.VISIBLE)) {
				linearLayout_bank_to_zhengquan_zijinpsw
						.setVisibility(View.VISIBLE);
			} else {
				linearLayout_bank_to_zhengquan_zijinpsw.setVisibility(View.GONE);
			}
		}
	}

	/***
	 * 清空EditText的值
	 * 
	 */
	private void clearEditText() {
		// Clears the passwords as well as the amount.
		edit_bank_to_zhengquan_bankpsw.setText("");
		edit_bank_to_zhengquan_zijinpsw.setText("");
		edit_bank_to_zhengquan_price.setText("");
	}

	/****
	 * 初始化页面控件
	 */
	private void initUI() {
		spinner_bank_to_zhengquan_bank = (Spinner) CA
				.getView("spinner_bank_to_zhengquan_bank");// 银行列表
		spinner_currency_type = (Spinner) CA
				.getView("spinner_currency_type");// 请选择币种
		linearLayout_bank_to_zhengquan_bankpsw = (LinearLayout) CA
				.getView("linearLayout_bank_to_zhengquan_bankpsw");
		edit_bank_to_zhengquan_bankpsw = (EditText) CA
				.getView("edit_bank_to_zhengquan_bankpsw");// 银行密码
		linearLayout_bank_to_zhengquan_zijinpsw = (LinearLayout) CA
				.getView("linearLayout_bank_to_zhengquan_zijinpsw");
		edit_bank_to_zhengquan_zijinpsw = (EditText) CA
				.getView("edit_bank_to_zhengquan_zijinpsw");// 资金密码
		linearLayout_bank_to_zhengquan_price = (LinearLayout) CA
				.getView("linearLayout_bank_to_zhengquan_price");
		edit_bank_to_zhengquan_price = (EditText) CA
				.getView("edit_bank_to_zhengquan_price");// 转账金额
		btn_bank_to_zhengquan_ok = (Button) CA
				.getView("btn_bank_to_zhengquan_ok");// 确定

		btn_bank_to_zhengquan_ok.setOnClickListener(mOnClickListener);
		// Cuts the decimal part to three digits. For example, "12.3456" becomes "12.345". setText
		// fires this watcher again, and that second pass sees three digits and takes the filter
		// branch, so it stops.
		edit_bank_to_zhengquan_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastTradeTime();
				String etWTPriceText = edit_bank_to_zhengquan_price.getText()
						.toString().trim();
				if (etWTPriceText.indexOf(".") != -1) {
					String[] priceSplit = etWTPriceText.split("\\.");
					// Input such as "12." splits into just ["12"], so it falls to the else branch.
					if (priceSplit.length > 1) {
						if (priceSplit[1].length() > 3) { // 进行小数点位数判断
							edit_bank_to_zhengquan_price.setText(priceSplit[0]
									+ "." + priceSplit[1].substring(0, 3));
						} else {
							edit_bank_to_zhengquan_price
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											100) });
						}
					} else {
						edit_bank_to_zhengquan_price
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										100) });
					}
				} else {
					edit_bank_to_zhengquan_price
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									100) });
				}
			}
		});

		// These views are only looked up in multi-account mode and stay null otherwise. Every use
		// of them is guarded by multiAccounts == 1.
		if (multiAccounts == 1) {// 多账户情况下的处理

			tv_bank_to_zhengquan_bank = (TextView) CA
					.getView("tv_bank_to_zhengquan_bank");// 转出账户标签
			spinner_bank_to_zhengquan_zrzh = (Spinner) CA
					.getView("spinner_bank_to_zhengquan_zrzh");// 转入账户选择
			llayout_bank_to_zhengquan_zrzh = (LinearLayout) CA
					.getView("llayout_bank_to_zhengquan_zrzh");// 转入账户选择布局
			llayout_currency_type = (LinearLayout) CA
					.getView("llayout_currency_type");// 币种选择布局

			// The bank row is relabelled as the outgoing account, the incoming row is shown, and
			// the currency row is hidden.
			tv_bank_to_zhengquan_bank.setText("转出账户：");

			llayout_bank_to_zhengquan_zrzh.setVisibility(View.VISIBLE);
			llayout_currency_type.setVisibility(View.GONE);

		}

	}

	/** 初始化币种 (中文) */
	private String getMoneyName(String moneyCode) {
		// An empty or null code, and any code other than "1" or "2", maps to 人民币. "1" maps to 港币
		// and "2" maps to 美元.
		if (StringUtils.isEmpty(moneyCode)) {
			return "人民币";
		} else {
			if (moneyCode.equals("0")) {
				return "人民币";
			} else if (moneyCode.equals("1")) {
				return "港币";
			} else if (moneyCode.equals("2")) {
				return "美元";
			} else {
				return "人民币";
			}
		}
	}
}

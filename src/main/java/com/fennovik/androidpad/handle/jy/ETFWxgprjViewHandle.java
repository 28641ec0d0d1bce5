/*
 * Drives a fund-trading screen for subscribing to an ETF with constituent stocks, in a
 * single-market ("G") or cross-market ("GK") mode picked from a spinner. Typing a six-character
 * ETF code requests the fund's details, and a six-character constituent code requests that stock's
 * available shares. Both replies come back to NetListener, which fills the read-only fields and
 * moves the shareholder spinners to the account whose exchange matches. Submitting validates the
 * form, shows a yes/no summary and sends the subscription once. The result dialog's confirm button
 * wipes the form.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJETFSQMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

/*****************************************************************************************
 * 
 * 基金交易 ETF网下股票认购
 * 
 * 
 *****************************************************************************************/

public class ETFWxgprjViewHandle extends ADefaultViewHandle {

	private Spinner snr_etf_market;
	private EditText et_etf_code;
	private EditText et_etf_name;
	private EditText et_rg_amount;
	private EditText et_available_fund;
	private EditText et_etf_cfgdm;
	private EditText et_etf_cfgky;
	private Spinner snr_trade_glgd;
	private Button btn_submit;
	private Spinner snr_trade_gddm;

	/**
	 * Holds the market spinner's position, so 0 means single-market and 1 means cross-market; the
	 * FLAG constants below must match the order of str_etf_market.
	 */
	private int flag_snr = FLAG_SINGLE_MARKET;
	private int flag_request = 0;

	private JJMMXXCXMsg mJJMMXXCXMsg;
	private JYKMGSCXMsg mJYKMGSCXMsg;
	private JJETFSQMsg mJJETFSQMsg;

	private String str_etf_name;
	private String str_etf_code;
	private String str_etf_cfgdm;
	private String str_trade_jysdm;
	private String str_trade_gddm;
	private String str_trade_gljysdm;
	private String str_trade_glgddm;
	private String str_rg_amount;
	private String str_cfgjysdm;
	/**
	 * The operation type sent with every request: "G" or "GK", set only by the market spinner's
	 * listener.
	 */
	private String str_czlx;

	private Logger log = Logger.getLogger();

	private static final int FLAG_SINGLE_MARKET = 0;
	private static final int FLAG_MULTI_MARKET = 1;

	private static final int FLAG_ETF_CODE = 0;
	private static final int FLAG_CHENGFEN_CODE = 1;

	/**
	 * Cleared in confirmTrade and set in tradeSubmit, so one confirmation can send at most one
	 * order.
	 */
	private boolean submitTraded;
	private static final String STR_CZLX_GP = "G";
	private static final String STR_CZLX_KSCGP = "GK";
	// member variable
	private JJRequest jjrequest = JJRequest.getInstance();
	private JYRequest jyrequest = JYRequest.getInstance();
	private NetListener mNetListener = new NetListener();
	private INetMsgOwner owner = this;
	private ConfirmListener confirmListener = new ConfirmListener();
	/**
	 * The spinner position is compared directly with FLAG_SINGLE_MARKET and FLAG_MULTI_MARKET, so
	 * these entries must stay in that order.
	 */
	private static final String[] str_etf_market = { "单市场ETF网下股票认购", "跨市场ETF网下股票认购" };

	@Override
	public void onBind(IContext iContext, Bundle bundle, ViewInfo viewInfo) {

		super.onBind(iContext, bundle, viewInfo);
		this.bundle = bundle;

		// init view elements
		snr_etf_market = (Spinner) CA.getView("snr_jy_etf_market");
		snr_trade_gddm = (Spinner) CA.getView("snr_jy_etf_gddm");
		snr_trade_glgd = (Spinner) CA.getView("snr_jy_etf_glgd");

		ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(
				CA.getActivity(), android.R.layout.simple_spinner_item,
				str_etf_market);
		arr_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_etf_market.setAdapter(arr_adapter);

		snr_etf_market
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> av, View v,
							int index, long arg3) {
						// The related-account spinner is used only for cross-market orders, so it
						// is enabled just in that mode.
						flag_snr = index;
						switch (index) {
						case FLAG_SINGLE_MARKET:
							snr_trade_glgd.setEnabled(false);
							str_czlx = STR_CZLX_GP;
							break;
						case FLAG_MULTI_MARKET:
							snr_trade_glgd.setEnabled(true);
							str_czlx = STR_CZLX_KSCGP;
							break;
						}

						// Changing the market wipes every input, because the lookups already made
						// used the old operation type.
						clearHandleView(FLAG_ETF_CODE, "");
					}

					public void onNothingSelected(AdapterView<?> arg0) {}
				});

		et_etf_code = (EditText) CA.getView("et_jy_etf_code");
		et_etf_name = (EditText) CA.getView("et_jy_etf_name");
		et_available_fund = (EditText) CA.getView("et_jy_etf_kyzj");
		et_etf_cfgdm = (EditText) CA.getView("et_jy_etf_cfgdm");
		et_etf_cfgky = (EditText) CA.getView("et_jy_etf_cfgky");
		et_rg_amount = (EditText) CA.getView("et_jy_etf_rgsl");

		et_etf_code.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			// Reads the exchange code and shareholder code at the same position, since both arrays
			// are indexed alike by the gddm spinner.
			public void afterTextChanged(Editable s) {
				// get input message
				str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
						.getSelectedItemPosition()];
				str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
						.getSelectedItemPosition()];
				str_etf_code = et_etf_code.getText().toString().trim();
				// Only a full six-character code triggers the lookup; for example, "51030" takes
				// the else branch and clears the ETF fields.
				if (str_etf_code != null && str_etf_code.length() == 6) {
					jjrequest.reqJJMMXXCX(mNetListener, 3,
							false, owner, null, str_etf_code,
							"0", "607",
							str_trade_jysdm, str_trade_gddm, str_czlx, "",
							"");
				} else {
					// FLAG_ETF_CODE is 0 and is used here as a spinner position, so the active
					// shareholder spinner goes back to its first entry.
					clearETFData(FLAG_ETF_CODE, "");
				}
			}
		});

		et_etf_cfgdm.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			public void afterTextChanged(Editable s) {
				str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
						.getSelectedItemPosition()];
				str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
						.getSelectedItemPosition()];
				str_etf_cfgdm = et_etf_cfgdm.getText().toString().trim();
				if (str_etf_cfgdm != null
						&& str_etf_cfgdm.length() == 6) {
					// Asks for the available share count of the constituent stock; the reply
					// reaches NetListener as a JYKMGSCXMsg.
					JYServices.jy_kmgscx("S", str_trade_jysdm, str_trade_gddm,
							TradeAccounts.zjzh, TradeAccounts.jymm, str_etf_cfgdm,
							"", TradeAccounts.deptID, TradeAccounts.customerId,
							mNetListener, EMsgLevel.normal, "jj_kmgscx",
							FLAG_CHENGFEN_CODE, owner, null);
				} else {
					// In cross-market mode this also resets the main shareholder spinner to
					// position 0, and it blanks the available-shares field.
					clearCFGData(FLAG_ETF_CODE, "");
				}
			}
		});

		btn_submit = (Button) CA.getView("btn_jy_wxgprg_submit");
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 更新交易时间
				TimerInterval.updateLastTradeTime();
				// 隐藏输入法
				Sys.hideInputMethod();

				// Only shows the summary dialog; the order is sent later, from its confirm button.
				confirmTrade();
			}
		});
		initView();
	}

	/**
	 * Builds labels such as exchange short name plus shareholder code; if TradeAccounts.sGDDM is
	 * null, neither spinner gets an adapter.
	 */
	private void initView() {
		if (TradeAccounts.sGDDM != null) {
			String[] gddm_titles_buf = new String[TradeAccounts.sGDDM.length];
			for (int i = 0; i < gddm_titles_buf.length; i++) {
				if (TradeAccounts.sJYSJC != null && TradeAccounts.sJYSJC.length > i) {
					gddm_titles_buf[i] = TradeAccounts.sJYSJC[i] + " "
							+ TradeAccounts.sGDDM[i];
				} else {
					// Used when an exchange name is missing for that index, so the label still
					// shows the shareholder code.
					gddm_titles_buf[i] = "[NULL]" + TradeAccounts.sGDDM[i];
				}
			}
			ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles_buf);
			arr_adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(arr_adapter);
			// Both spinners share one adapter, so a position in either one indexes the same
			// entries of sJYSDM and sGDDM.
			snr_trade_glgd.setAdapter(arr_adapter);
		}
	}

	private void confirmTrade() {
		final String _dialogTitle = "委托确认";
		// Resetting here lets each new confirmation submit once, while a second call to
		// tradeSubmit without a new confirmation is refused.
		submitTraded = false;// 取消上次的提交状态，重新允许提交
		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_trade_gljysdm = TradeAccounts.sJYSDM[snr_trade_glgd
				.getSelectedItemPosition()];
		str_trade_glgddm = TradeAccounts.sGDDM[snr_trade_glgd
				.getSelectedItemPosition()];

		str_rg_amount = et_rg_amount.getText().toString();
		str_etf_name = et_etf_name.getText().toString();

		// 填写信息是否完整
		if (StringUtils.isEmpty(str_etf_name)) {
			// The ETF name is filled only by a successful fund lookup, so an empty name means no
			// valid ETF code has been resolved.
			Dialogs.showConfirmDialog("温馨提示", "确定", "请输入ETF代码！");
		} else if (!NumberUtils.isNumber(str_rg_amount)) {
			Dialogs.showConfirmDialog("温馨提示",
					"确定", "请输入认购数量！");
		} else if (StringUtils.isEmpty(str_rg_amount)
				|| !NumberUtils.isNumber(str_rg_amount)) {
			Dialogs.showConfirmDialog("温馨提示",
					"确定", "请输入数量！");
		} else {
			// The summary uses the code fields saved by the text watchers and the account values
			// read just above.
			Dialogs.showConfirmDialogYesNo(_dialogTitle,
					"操作类别：ETF股票认购" + "\n股票代码：" + str_etf_cfgdm
							+ "\nETF 代码：" + str_etf_code + "\nETF 名称："
							+ str_etf_name + "\n股东代码：" + str_trade_gddm
							+ "\n认购数量：" + str_rg_amount + " 份", "取消", null,
					"确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
	}

	/**
	 * Sends at most once per confirmation, then clears the amount field so the same quantity is
	 * not left in place.
	 */
	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();// 更新交易时间

		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示",
					"确认", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;

			// For "G" the exchange sent is the ETF's own; for "GK" it is the related account's,
			// and the two related fields are passed as null unless the mode is "GK".
			jyrequest.reqETFXDRG(mNetListener, owner, 0,
					str_czlx.equals(STR_CZLX_GP) ? str_trade_jysdm
							: str_trade_gljysdm, str_trade_gddm, str_czlx,
					str_etf_code, str_rg_amount, str_trade_jysdm, str_etf_cfgdm,
					str_czlx.equals(STR_CZLX_KSCGP) ? str_trade_gljysdm : null, 
					str_czlx.equals(STR_CZLX_KSCGP) ? str_trade_glgddm : null, 
					TradeAccounts.tradeMark);
			et_rg_amount.setText("");
		}
	}

	/**
	 * Attached to the result dialog shown in onSuccess, so dismissing that dialog resets the whole
	 * form for the next order.
	 */
	private class ConfirmListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			clearHandleView(FLAG_ETF_CODE, "");
		}
	}

	/**********************************************************************************
	 * 
	 * 通讯部分
	 **********************************************************************************/
	private class NetListener extends BaseNetReceiveListener {

		/**
		 * Dispatches on the reply's type; select stops each search loop at the first matching
		 * exchange code.
		 */
		@Override
		public void onSuccess(ANetMsg netMsg) {
			boolean select = false;

			if (netMsg instanceof JJMMXXCXMsg) {
				mJJMMXXCXMsg = (JJMMXXCXMsg) netMsg;
				et_etf_name.setText(mJJMMXXCXMsg.resp_jjmc);
				et_available_fund.setText(mJJMMXXCXMsg.resp_sZJKYS);

				// 按返回的交易所代码选中对应的股东代码
				String str_jysdm_etf = mJJMMXXCXMsg.resp_jysdm_s;
				String str_gljysdm = mJJMMXXCXMsg.resp_gljysdm_s;

				for (int i = 0; i < TradeAccounts.sJYSDM.length && !select; i++) {
					// In single-market mode the main account follows the ETF's exchange. In
					// cross-market mode the related account follows the related exchange instead.
					if(FLAG_SINGLE_MARKET == flag_snr) {
						if (str_jysdm_etf != null
								&& str_jysdm_etf.equals(TradeAccounts.sJYSDM[i])) {
							snr_trade_gddm.setSelection(i);
							select = true;
						}					
					} else if(FLAG_MULTI_MARKET == flag_snr) {
						if (str_gljysdm != null
								&& str_gljysdm.equals(TradeAccounts.sJYSDM[i])) {
							snr_trade_glgd.setSelection(i);
							select = true;
						}
					}
				}
			} else if (netMsg instanceof JJETFSQMsg) {
				mJJETFSQMsg = (JJETFSQMsg) netMsg;
				String msg = mJJETFSQMsg.resp_cwxx_s;
				Dialogs.showConfirmDialog("温馨提示", msg,
						"确认", confirmListener, null);
			} else if (netMsg instanceof JYKMGSCXMsg) {
				mJYKMGSCXMsg = (JYKMGSCXMsg) netMsg;
				et_etf_cfgky.setText(mJYKMGSCXMsg.resp_sGFKYS);
				// The market id is cast to int and turned into decimal text so it can be compared
				// with the string codes in TradeAccounts.sJYSDM.
				str_cfgjysdm = (int) mJYKMGSCXMsg.resp_wMarketID + "";
				// Only in cross-market mode does the constituent's exchange choose the main
				// account, because the ETF side then uses the related account.
				if (FLAG_MULTI_MARKET == flag_snr) {
					for (int i = 0; i < TradeAccounts.sJYSDM.length && !select; i++) {
						if (str_cfgjysdm != null
								&& str_cfgjysdm.equals(TradeAccounts.sJYSDM[i])) {
							snr_trade_gddm.setSelection(i);
							select = true;
						}
					}
				}
			}
		}

		/**
		 * A timeout on a JJETFSQMsg with no server text gets its own dialog and returns early,
		 * which skips the generic error dialog below.
		 */
		@Override
		public String onError(ANetMsg netMsg, boolean bShowSysMessage) {
			String msg = netMsg.getServerMsg();
			String err = "error";
			if (StringUtils.isEmpty(msg)) {
				EMsgStatus status = netMsg.getMsgStatus();
				switch (status) {
				case sentTimeout:
				case netErrorTimeout:
					if (netMsg instanceof JJETFSQMsg) {
						showConfirmDialog("数据请求发送超时！", true);
						return msg;
					}
					break;
				default:
					break;
				}
			}
			if (netMsg instanceof JJETFSQMsg) {
				log.e("onError", String.format("JJETFSQMsg::::[%s]", err));
			}
			// Passes false so the base listener does not show its own message, since the dialog on
			// the next line displays it.
			msg = super.onError(netMsg, false);
			Dialogs.showConfirmDialog("错误提示", "确定", msg);

			return msg;
		}
	}

	/**********************************************************************************
	 * 
	 * 清除View中的显示内容
	 **********************************************************************************/
	private void clearETFData(int index, String text) {
		// The index given here becomes a spinner position; every caller here passes 0.
		if (flag_snr == FLAG_SINGLE_MARKET) {
			snr_trade_gddm.setSelection(index);
		} else if (flag_snr == FLAG_MULTI_MARKET) {
			snr_trade_glgd.setSelection(index);
		}
		et_etf_name.setText(text);
		et_available_fund.setText(text);
	}

	private void clearCFGData(int index, String text) {
		// The main shareholder spinner is reset only in cross-market mode, where the constituent
		// lookup is what sets it.
		if (flag_snr == FLAG_MULTI_MARKET) {
			snr_trade_gddm.setSelection(index);
		}
		et_etf_cfgky.setText(text);
	}

	/**
	 * Setting the code fields to empty fires their text watchers, whose length check is then
	 * false, so the fields are cleared and no request is sent.
	 */
	private void clearHandleView(int index, String text) {
		et_etf_code.setText(text);
		et_etf_cfgdm.setText(text);
		et_rg_amount.setText(text);
		clearETFData(index, text);
		clearCFGData(index, text);
	}

	/**
	 * Shows a dialog with no title and no button listener; the requestServer argument is not read.
	 */
	private void showConfirmDialog(String msg, boolean requestServer) {
		Dialogs.showConfirmDialog(null, msg,
				"确认", null, null);
	}
}

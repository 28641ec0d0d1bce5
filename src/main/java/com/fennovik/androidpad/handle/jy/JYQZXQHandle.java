/*
 * Screen for exercising a warrant (权证行权). The spinner lists the shareholder accounts from
 * TradeAccounts. Typing a 6-character code sends a jy_kmgscx query, and its reply fills the name,
 * available funds, available quantity and price, and re-selects the matching account. Tapping
 * submit validates the input and asks for confirmation. On yes, tradeSubmit sends a jy_wtqr order
 * once. Both replies and their errors come back through the single NetListener, which shows
 * results in dialogs.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

/**
 * 权证行权
 * 
 */
public class JYQZXQHandle extends ADefaultViewHandle {

	private Spinner snr_trade_gddm;
	private EditText et_qzxq_code, et_qzxq_name,
			// 行权价格
			et_qzxq_xqjg,
			// 可用资金
			et_qzxq_kyzj,
			// 可用数量
			et_qzxq_kysl,
			// 行权数量
			et_qzxq_xqsl;
	private Button btn_submit;
	/**
	 * Holds the latest jy_kmgscx reply. It is replaced by each new reply.
	 */
	private JYKMGSCXMsg mJJMMXXCXMsg;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;

		snr_trade_gddm = (Spinner) CA.getView("snr_jy_qzxq_gddm");
		et_qzxq_code = (EditText) CA.getView("et_jy_qzxq_code");
		et_qzxq_name = (EditText) CA.getView("et_jy_qzxq_name");
		et_qzxq_xqjg = (EditText) CA.getView("et_jy_qzxq_xqjg");
		et_qzxq_kyzj = (EditText) CA.getView("et_jy_qzxq_kyzj");
		et_qzxq_kysl = (EditText) CA.getView("et_jy_qzxq_kysl");
		et_qzxq_xqsl = (EditText) CA.getView("et_jy_qzxq_xqsl");

		et_qzxq_code.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				// TradeAccounts.sJYSDM and sGDDM are read with the same spinner position, so they
				// must stay index-aligned with the spinner's labels.
				str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
						.getSelectedItemPosition()];
				str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
						.getSelectedItemPosition()];
				str_qzxq_code = et_qzxq_code.getText().toString().trim();
				// Any length other than 6 clears the fields and skips the query. Typing the 5th
				// character clears, and typing the 6th sends the query.
				if (null == str_qzxq_code || 6 != str_qzxq_code.length()) {
					clearData();
					return;
				}
				// The reply arrives in NetListener.onSuccess as a JYKMGSCXMsg. The same "7" is
				// passed to jy_wtqr when the order is submitted.
				JYServices.jy_kmgscx("7", str_trade_jysdm,
						str_trade_gddm, // 股东代码
						TradeAccounts.zjzh, // 资金账户
						TradeAccounts.jymm, // 交易密码
						str_qzxq_code, // 证券代码
						"",
						TradeAccounts.deptID, // 营业部代码
						TradeAccounts.customerId, // 客户号
						mNetListener, EMsgLevel.normal, "jy_kmgscx",
						2, owner, null);
			}
		});

		btn_submit = (Button) CA.getView("btn_jy_qzxq_submit");
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();

				confirmTrade();
			}
		});

		initView();
	}

	private void initView() {
		// With no shareholder codes, the spinner gets no adapter at all.
		if (null == TradeAccounts.sGDDM) {
			return;
		}
		String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
		for (int index = 0; index < gddm_titles.length; index++) {
			if (null != TradeAccounts.sJYSJC
					&& TradeAccounts.sJYSJC.length > index) {
				gddm_titles[index] = new StringBuilder(
						String.valueOf(TradeAccounts.sJYSJC[index])).append(" ")
						.append(TradeAccounts.sGDDM[index]).toString();// 交易所名称-股东代码列表
			} else {
				// This branch is used when sJYSJC is missing or shorter than sGDDM. With three
				// codes and two exchange names, the third label is "[NULL]" followed by its code.
				gddm_titles[index] = "[NULL]" + TradeAccounts.sGDDM[index];
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CA.getActivity(),
				android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_gddm.setAdapter(adapter);
	}

	private String str_trade_jysdm, str_trade_gddm,
			// 行权代码
			str_qzxq_code;

	private void confirmTrade() {
		// The guard is reset at each confirmation. It therefore only blocks a repeat of
		// tradeSubmit until the next confirmTrade.
		submitTraded = false; // 重置

		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];
		String str_qzxq_xqsl = et_qzxq_xqsl.getText().toString();
		String str_qzxq_name = et_qzxq_name.getText().toString();

		// str_qzxq_code is the value last set in afterTextChanged, not a fresh read of the field.
		if (StringUtils.isEmpty(str_qzxq_code)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入行权代码！");
		} else if (StringUtils.isEmpty(str_qzxq_xqsl)
				&& !NumberUtils.isDigits(str_qzxq_xqsl)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入行权数量！");
		} else {
			// The order is sent only from the dialog's "确定" button. "取消" passes a null listener.
			Dialogs.showConfirmDialogYesNo("委托确认",
					"\n股东代码：" + str_trade_gddm + "\n行权代码：" + str_qzxq_code +
							"\n证券名称：" + str_qzxq_name +
							"\n股东代码：" + str_trade_gddm +
							"\n行权价格：" + et_qzxq_xqjg.getText().toString() +
							"\n行权数量：" + str_qzxq_xqsl + " 份",
					"取消", null, "确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
	}

	private boolean submitTraded = false;

	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();

		// The flag is set before the request is sent, so a second call before the next
		// confirmTrade only shows the "already submitted" notice.
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;

			JYServices.jy_wtqr(str_trade_jysdm, str_trade_gddm,
					TradeAccounts.jymm, // 交易密码
					"7",
					str_qzxq_code, // 证券代码
					et_qzxq_xqsl.getText().toString(), // 行权数量
					et_qzxq_xqjg.getText().toString(), "",
					TradeAccounts.tradeMark, TradeAccounts.deptID,
					TradeAccounts.customerId, "",
					"",
					"",
					mNetListener, EMsgLevel.normal, "jy_wtqr",
					0, this, null);

			// The quantity field is cleared as soon as the request is sent, without waiting for
			// the reply.
			et_qzxq_xqsl.setText(""); // 清空输入框
		}
	}

	private void clearData() {
		et_qzxq_name.setText("");
		et_qzxq_xqjg.setText("");
		et_qzxq_kyzj.setText("");
		et_qzxq_kysl.setText("");
		et_qzxq_xqsl.setText("");
		// Resetting the spinner to position 0 also changes which account afterTextChanged and
		// confirmTrade read.
		snr_trade_gddm.setSelection(0);
	}

	private NetListener mNetListener = new NetListener();
	private INetMsgOwner owner = this;

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {

			if (msg instanceof JYKMGSCXMsg) {
				boolean isSelected = false;
				mJJMMXXCXMsg = (JYKMGSCXMsg) msg;
				et_qzxq_name.setText(mJJMMXXCXMsg.resp_pszName);
				et_qzxq_kyzj.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_qzxq_kysl.setText(mJJMMXXCXMsg.resp_sGFKYS);
				String str_jysdm = String.valueOf(mJJMMXXCXMsg.resp_wMarketID);
				// Stops at the first account whose exchange code equals the reply's market id. If
				// none matches, the current selection stays.
				for (int i = 0; i < TradeAccounts.sJYSDM.length && !isSelected; i++) {
					if (null == str_jysdm) {
						break;
					} else if (str_jysdm.equals(TradeAccounts.sJYSDM[i])) { // 交易所代码匹配
						snr_trade_gddm.setSelection(i);
						isSelected = true;
					}
				}
				// If the value reads "---" (no value), resp_nBjg1 is tried next, then resp_nZrsp.
				// If all three read "---", the field is left empty for the user to type a price.
				String jg = new KFloat(mJJMMXXCXMsg.resp_nSjg1)
						.toString();
				if (jg.equals("---")) {
					jg = new KFloat(mJJMMXXCXMsg.resp_nBjg1)
							.toString();
					if (jg.equals("---")) {
						jg = new KFloat(mJJMMXXCXMsg.resp_nZrsp)
								.toString();

					}
				}
				if (jg.equals("---")) {
					jg = ""; // 价格为空,操作员自助输入
				}
				et_qzxq_xqjg.setText(jg);
			} else if (msg instanceof JYWTQRMsg) {
				JYWTQRMsg mJYWTQRMsg = (JYWTQRMsg) msg;
				// Shows the order reply text resp_sXX in a confirm dialog.
				showConfirmDialog(mJYWTQRMsg.resp_sXX,true);
			}
		}

		private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
			Dialogs.showConfirmDialog(null, msg, "确认", null, null);
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(errorMsg)) {
				// The timeout notice applies only to order messages with no server text. Every
				// other error falls through to super.onError and the generic error dialog.
				switch (msg.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout:
					if (msg instanceof JYWTQRMsg) {
						showConfirmDialog("数据请求发送超时！", true);
						return errorMsg;
					}
					break;
				default:
					break;
				}
			}

			// Server text takes this path too, when it is present. Its dialog uses whatever
			// message super.onError returns.
			errorMsg = super.onError(msg, false);
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}
	}

}

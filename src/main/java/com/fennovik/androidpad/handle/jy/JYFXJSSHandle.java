/*
 * Lets the user pick a shareholder account and an agreement type, shows whether that agreement is
 * signed, and signs or cancels it. On bind, the account spinner is filled from the TradeAccounts
 * arrays and the agreement-type list is requested; that reply fills the business spinner and
 * triggers a signing-status query, whose reply sets the status text and button label. Pressing the
 * button opens a confirm dialog whose accept choice sends a sign ("A") or cancel ("D") request,
 * and that reply shows the server message and queries status again. Every request passes
 * mNetListener, which switches on the reply's class and stores the latest replies in fields the
 * other methods read.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYLBCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYQYQKCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JJServices;
import com.fennovik.commons.services.JYServices;

public class JYFXJSSHandle extends ADefaultViewHandle {
	private NetListener mNetListener = new NetListener();
	/**
	 * Passed as the owner argument of the status and sign requests; the type-list request passes
	 * null there instead.
	 */
	private INetMsgOwner owner = this;

	private Spinner snr_trade_gddm;
	private Spinner snr_yewu;
	private TextView tv_ywzt;
	private Button btn_qscx;

	/**
	 * Latest agreement-type reply, null until it arrives; its resp_sXYLX_s codes and
	 * resp_wsXYLXSM_s titles are read at the business spinner's position, so both arrays must have
	 * matching order.
	 */
	private JYXYLBCXMsg xylbcxMsg;
	/**
	 * Latest signing-status reply; tradeSubmit returns early while it is null, and its resp_sQYZT
	 * chooses the dialog.
	 */
	private JYXYQYQKCXMsg xyqyqkcxMsg;
	/**
	 * Exchange and shareholder codes of the selected account, refreshed before each query; reqXYQS
	 * sends whatever the last refresh stored instead of reading the spinner again.
	 */
	private String str_trade_jysdm;
	private String str_trade_gddm;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		try {
			// Any exception from a lookup or cast here is printed and the rest of the setup,
			// including the first request, is skipped.
			snr_trade_gddm = (Spinner) CA.getView("spinner_gddm");
			snr_yewu = (Spinner) CA.getView("spinner_yewu");
			tv_ywzt = (TextView) CA.getView("tv_ywzt");
			btn_qscx = (Button) CA.getView("btn_qscx");
			btn_qscx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TimerInterval.updateLastTradeTime();
					Sys.hideInputMethod();
					tradeSubmit();
				}
			});
			// initView must run before reqXyInfo, because reqXyInfo indexes the account arrays
			// with the account spinner's selected position.
			initView();// 初始化界面
			reqXyInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		if (TradeAccounts.sGDDM == null)
			return;
		// Builds one title per shareholder code, e.g. sJYSJC[0]="SH" and sGDDM[0]="A1" give "SH
		// A1"; when sJYSJC is missing or shorter, the entry becomes "[NULL]A1" with no space.
		String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
		for (int index = 0; index < gddm_titles.length; index++) {
			if (TradeAccounts.sJYSJC != null
					&& TradeAccounts.sJYSJC.length > index) {
				gddm_titles[index] = TradeAccounts.sJYSJC[index] + " "
						+ TradeAccounts.sGDDM[index];
			} else {
				gddm_titles[index] = "[NULL]" + TradeAccounts.sGDDM[index];
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CA.getActivity(),
				android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_gddm.setAdapter(adapter);
		// Re-queries status on a new account only after the type list has arrived; before that the
		// selection change sends nothing.
		snr_trade_gddm
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						TimerInterval.updateLastTradeTime();
						if (xylbcxMsg != null && xylbcxMsg.resp_sXYLX_s != null) {
							reqXYQYQKCX();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// Same rule as the account spinner: a new agreement type re-queries status only once the
		// type list is stored.
		snr_yewu
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						TimerInterval.updateLastTradeTime();
						if (xylbcxMsg != null && xylbcxMsg.resp_sXYLX_s != null) {
							reqXYQYQKCX();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * 发起信息请求（信用类别查询）
	 */
	public void reqXyInfo() {
		// sJYSDM and sGDDM are read at the same spinner position, so the two arrays must line up
		// with the titles built in initView.
		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];

		if (TextUtils.isEmpty(str_trade_gddm)
				|| TextUtils.isEmpty(str_trade_jysdm)) {
			return; /* 参数效验 */
		}

		// The reply is handled by the JYXYLBCXMsg branch of NetListener.onSuccess, which fills the
		// business spinner.
		JYServices
				.jy_xylbcx(str_trade_jysdm, str_trade_gddm,
						TradeAccounts.deptID, TradeAccounts.jymm, mNetListener,
						EMsgLevel.normal, "jy_dzhyhcx", false, 1, null, null);
	}

	/**
	 * 发起信用签约情况查询
	 */
	protected void reqXYQYQKCX() {
		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];

		if (TextUtils.isEmpty(str_trade_gddm)
				|| TextUtils.isEmpty(str_trade_jysdm)) {
			return; /* 参数效验 */
		}

		// Returns when no type list has arrived or no agreement type is selected, so the index
		// below is never -1.
		if (xylbcxMsg == null || xylbcxMsg.resp_sXYLX_s == null
				|| snr_yewu.getSelectedItemPosition() == -1)
			return;
		String xylx = xylbcxMsg.resp_sXYLX_s[snr_yewu.getSelectedItemPosition()];

		if (TextUtils.isEmpty(xylx)) {
			return; /* 参数效验 */
		}

		// Both short arguments of the query are sent as 0.
		short start = 0;
		JYServices.jy_xyqyqkcx(str_trade_jysdm, str_trade_gddm,
				TradeAccounts.deptID, TradeAccounts.jymm, xylx, start, start,
				mNetListener, EMsgLevel.normal, "jj_xyqscx", false, 1, owner,
				null);
	}

	/**
	 * 发起信用签约
	 * 
	 * @param czlx
	 *            操作类型：A，签约；D，解约
	 */
	protected void reqXYQS(String czlx) {
		// No checks here; the only callers are the accept buttons of dialogs that tradeSubmit
		// opens after checking the type list and selection.
		String xylx = xylbcxMsg.resp_sXYLX_s[snr_yewu.getSelectedItemPosition()];

		JJServices.jj_xyqscx(str_trade_jysdm, str_trade_gddm,
				TradeAccounts.deptID, TradeAccounts.jymm, "", czlx, xylx,
				TradeAccounts.tradeMark, mNetListener, EMsgLevel.normal,
				"jj_xyqscx", 2, false, owner, null);
	}

	/**
	 * 交易提交
	 */
	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();

		// -1 is the Spinner's no-selection value, which would otherwise index the arrays at -1.
		if (snr_trade_gddm.getSelectedItemPosition() == -1) {
			return; /* 参数验证 */
		}

		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];

		if (TextUtils.isEmpty(str_trade_gddm)
				|| TextUtils.isEmpty(str_trade_jysdm)
				|| xylbcxMsg == null
				|| xylbcxMsg.resp_sXYLX_s == null
				|| snr_yewu.getSelectedItemPosition() == -1
				|| xyqyqkcxMsg == null) {
			return; /* 参数验证 */
		}

		// The dialog title is the agreement description at the same position as the selected code.
		String title = xylbcxMsg.resp_wsXYLXSM_s[snr_yewu
				.getSelectedItemPosition()];

		// Status "0" offers signing with "A"; status "1" offers cancelling with "D"; any other
		// status opens no dialog.
		if (TextUtils.equals("0", xyqyqkcxMsg.resp_sQYZT)) {
			Dialogs.showConfirmDialogYesNo(title, xyqyqkcxMsg.resp_wsXX,
					"不接受", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, "接受", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							reqXYQS("A");
							dialog.dismiss();
						}
					});
		} else if (TextUtils.equals("1", xyqyqkcxMsg.resp_sQYZT)) {
			// The server's message is shown with a cancel question appended.
			String tip = xyqyqkcxMsg.resp_wsXX + "  " + "是否要撤销此协议？";
			Dialogs.showConfirmDialogYesNo(title, tip,
					"返回", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, "确定撤销", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							reqXYQS("D");
							dialog.dismiss();
						}
					});
		}
	}

	protected void showFXTS() {
	}

	/**
	 * 清除数据
	 */
	private void clearData() {
		// Resets the account to the first entry and blanks the status text.
		snr_trade_gddm.setSelection(0);
		tv_ywzt.setText("");
	}

	/**
	 * 清除输入信息
	 */
	private void clearHandleView() {
		clearData();
	}

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Replies are told apart by class: type list, signing status, then the sign/cancel
				// result.
				if (msg instanceof JYXYLBCXMsg) {
					xylbcxMsg = (JYXYLBCXMsg) msg;
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							CA.getActivity(),
							android.R.layout.simple_spinner_item,
							xylbcxMsg.resp_wsXYLXSM_s);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					snr_yewu.setAdapter(adapter);
					// After selecting the first type, its status is queried right away, so the
					// label matches the shown selection.
					snr_yewu.setSelection(0);
					reqXYQYQKCX();
				} else if (msg instanceof JYXYQYQKCXMsg) {
					xyqyqkcxMsg = (JYXYQYQKCXMsg) msg;
					// "0" shows tip2 with a "签署" button and "1" shows tip1 with a "撤销" button; any
					// other value leaves the previous text and label.
					if ("0".equals(xyqyqkcxMsg.resp_sQYZT)) {
						tv_ywzt.setText(Res.getString("fxjss_tip2"));
						btn_qscx.setText("签署");
					} else if ("1".equals(xyqyqkcxMsg.resp_sQYZT)) {
						tv_ywzt.setText(Res.getString("fxjss_tip1"));
						btn_qscx.setText("撤销");
					}
				} else if (msg instanceof JJXJBXYQSCXMsg) {
					JJXJBXYQSCXMsg xyqsMsg = (JJXJBXYQSCXMsg) msg;
					Dialogs.showConfirmDialog("提示", "确定", xyqsMsg.resp_xx_s);
					// Queries status again, so the label and button reflect the state after
					// signing or cancelling.
					reqXYQYQKCX();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Every failed request shows the server's message in an error dialog, and that message
			// is also returned.
			String errorMsg = msg.getServerMsg();
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}
	};

	private ConfirmListener confirmListener = new ConfirmListener();

	/**
	 * Dismisses the dialog, then clears the account selection and status text through
	 * clearHandleView.
	 */
	private class ConfirmListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			clearHandleView();
		}
	}
}

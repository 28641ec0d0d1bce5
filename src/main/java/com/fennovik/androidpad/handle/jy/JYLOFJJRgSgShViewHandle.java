/*
 * Runs the screen for subscribing to, purchasing or redeeming a LOF fund, with the operation
 * picked by the bundle's "lof_rgsgsh_flag" value (0, 1 or 2). That value indexes every parallel
 * array below: the labels, units, hints and the operation code sent to the server. Typing a
 * six-character fund code queries fund details through JJRequest, and NetListener fills the name,
 * available-fund and limit fields and moves the account spinner to the matching exchange.
 * Submitting validates the input, shows a confirmation dialog and then sends the order through
 * JYRequest. The str_* fields are filled by the text watcher and confirmTrade before tradeSubmit
 * reads them.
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
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJLOFYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 交易-LOF基金认购申购赎回
 */
public class JYLOFJJRgSgShViewHandle extends ADefaultViewHandle{

	private Logger log = Logger.getLogger();

	private Spinner snr_trade_gddm;

	private EditText et_lof_code;
	private EditText et_lof_name;
	private EditText et_lof_available_fund;
	private EditText et_lof_upperlimit;
	private EditText et_lof_amount;

	private TextView tv_lof_upperlimit;
	private TextView tv_lof_amount;

	private TextView tv_lof_upperlimit_unit;
	private TextView tv_lof_amount_unit;
	
	private Button btn_submit;

	/**
	 * Index into all the array_lof_* arrays; FLAG_LOF_RG, FLAG_LOF_SG and FLAG_LOF_SH name its
	 * three valid values.
	 */
	private int flag;

	private static final int FLAG_LOF_RG = 0;
	private static final int FLAG_LOF_SG = 1;
	private static final int FLAG_LOF_SH = 2;
	//操作类型
	private static final String[] array_lof_czlx = new String[]{
		"R","S","H"
	};
	//操作类别
	private static final String[] array_lof_czlb = new String[]{
		"基金认购","基金申购","基金赎回"
	};
	//业务名称_额度label
	private static final String[] array_lof_upperlimit = new String[]{
		"认购上限：","申购上限：","赎回上限："
	};
	//业务名称_数额label
	private static final String[] array_lof_amount = new String[]{
		Res.getString("txt_lof_rgmoney"),"申购金额：","赎回份额："
	};
	//数额单位label
	private static final String[] array_lof_unit = new String[]{
		Res.getString("txt_lof_rgmoney_unit"),"元","份"
	};
	//请输入...提示语
	private static final String[] array_lof_amount_hint = new String[]{
		Res.getString("txt_lof_rgmoney_hint"),"请输入申购金额","请输入赎回份额"
	};

	/**
	 * Taken from the spinner's selected position in both the text watcher and confirmTrade, so
	 * each request carries the account that is selected at that moment.
	 */
	private String str_trade_jysdm,str_trade_gddm;// 交易所代码 股东代码
	private String str_lof_code, str_lof_name, str_lof_amount;

	/**
	 * Reset by every confirmTrade and set by tradeSubmit, so it blocks a second send only within
	 * one confirmation round.
	 */
	private boolean submitTraded;
	
	private JJMMXXCXMsg mJJMMXXCXMsg;
	private JJLOFYWMsg mJJLOFYWMsg;

	private JJRequest jjrequest = JJRequest.getInstance();
	private JYRequest jyrequest = JYRequest.getInstance();

	private NetListener mNetListener = new NetListener();

	// 创建一个NetMsgOwner，用于区分是哪个类发送的请求
	private INetMsgOwner owner = this;
	/**
	 * Attached only to the result dialog of the LOF order, so dismissing that dialog clears the
	 * form.
	 */
	private ConfirmListener confirmListener = new ConfirmListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		// Bundle.getInt returns 0 when the key is absent, which gives the subscription texts; a
		// value outside 0..2 fails at the first array lookup below.
		flag = this.bundle.getInt("lof_rgsgsh_flag");
		snr_trade_gddm = (Spinner) CA.getView("snr_jy_lof_gddm");
		et_lof_code = (EditText) CA.getView("et_jy_lof_code");
		et_lof_name = (EditText) CA.getView("et_jy_lof_name");
		et_lof_available_fund = (EditText) CA.getView("et_jy_lof_available_fund");
		et_lof_upperlimit = (EditText) CA.getView("et_jy_lof_upperlimit");
		et_lof_amount = (EditText) CA.getView("et_jy_lof_amount");
		tv_lof_upperlimit = (TextView) CA.getView("tv_jy_lof_upperlimit");
		tv_lof_amount = (TextView) CA.getView("tv_jy_lof_amount");
		tv_lof_upperlimit_unit = (TextView) CA.getView("tv_upperlimit_unit");
		tv_lof_amount_unit = (TextView) CA.getView("tv_amount_unit");
		tv_lof_upperlimit.setText(array_lof_upperlimit[flag]);
		tv_lof_amount.setText(array_lof_amount[flag]);
		tv_lof_upperlimit_unit.setText(array_lof_unit[flag]);
		tv_lof_amount_unit.setText(array_lof_unit[flag]);
		et_lof_amount.setHint(array_lof_amount_hint[flag]);
		// Fund info is fetched as the user types, not on submit, so the name and limits are shown
		// before confirmation.
		et_lof_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
				str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
				
				str_lof_code = et_lof_code.getText().toString().trim();
				//基金代码满6位时查询基金信息，否则清空数据
				if(str_lof_code != null && str_lof_code.length() == 6){
					jjrequest.reqJJMMXXCX(mNetListener, 3, false, owner, null,str_lof_code, "0", "606",str_trade_jysdm, str_trade_gddm, array_lof_czlx[flag], "", "");
				}else{
					// Besides the info fields, clearData also resets the account spinner to its
					// first entry.
					clearData();
				}				
			}
		});
		btn_submit = (Button) CA.getView("btn_jy_lof_submit");
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新超过允许时间没有委托标识
				TimerInterval.updateLastTradeTime();
				
				//输入条件检查
				Sys.hideInputMethod();
				// The keyboard is hidden before confirmTrade so the confirmation dialog is not
				// covered.
				confirmTrade();
			}
		});

		initView();
	}

	/**
	 * Spinner entry i is built from sJYSJC[i] and sGDDM[i], so position i lines up with sJYSDM[i]
	 * and sGDDM[i] in later lookups.
	 */
	private void initView() {
		// 股东列表
		if (null != TradeAccounts.sGDDM) {
			String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
			for (int i = 0; i < gddm_titles.length; i++) {
				if (null != TradeAccounts.sJYSJC
						&& TradeAccounts.sJYSJC.length > i) {
					gddm_titles[i] = TradeAccounts.sJYSJC[i] + " "
							+ TradeAccounts.sGDDM[i];
				} else {
					// When sJYSJC is null or shorter than sGDDM, the remaining entries show
					// "[NULL]" directly before the account code, with no space.
					gddm_titles[i] = "[NULL]" + TradeAccounts.sGDDM[i];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);
		}
	}
	
	/**
	 * 确认交易
	 */
	private void confirmTrade() {
		// A fresh confirmation round allows one new submission.
		submitTraded = false;
		
		// 初始化交易信息
		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];
		str_lof_amount = et_lof_amount.getText().toString();
		str_lof_name = et_lof_name.getText().toString();

		// str_lof_code is not re-read here; it holds the trimmed value that the text watcher
		// captured last.
		if (StringUtils.isEmpty(str_lof_code)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入基金代码！");
		} else if (StringUtils.isEmpty(str_lof_amount)
				&& !NumberUtils.isDigits(str_lof_amount)) {
			String title = "错误提示";
			String msg = "请输入";
			String queren = "确定";
			// The missing-input message depends on the operation, e.g. flag 2 asks for 赎回份额.
			if (flag == FLAG_LOF_RG) {
				msg += "认购份额！";
			} else if (flag == FLAG_LOF_SG) {
				msg += "申购数量！";
			} else if (flag == FLAG_LOF_SH) {
				msg += "赎回份额！";
			}
			Dialogs.showConfirmDialog(title, queren, msg);
		} else {
			String title = "委托确认";
			String str_lof_czlb = array_lof_czlb[flag];
			String str_lof_jjdm = str_lof_code;
			String str_lof_jjmc = str_lof_name;
			String str_trade_gddm = this.str_trade_gddm;
			// The label starts with a newline so the amount sits on its own line; for flag 2 and
			// amount "100" the line reads "赎回份额：100 份".
			String str_lof_lb = "\n" + array_lof_amount[flag];
			String str_lof_sl = str_lof_amount + " " + array_lof_unit[flag];
			
			String content = "操作类别：" + str_lof_czlb
					+ "\n基金代码：" + str_lof_jjdm + "\n基金名称：" + str_lof_jjmc
					+ "\n股东代码：" + str_trade_gddm + str_lof_lb
					+  str_lof_sl;
			String qxStr = "取消";
			Dialogs.showConfirmDialogYesNo(
					title, 
					content, 
					qxStr, 
					null, 
					"确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Dismissed before tradeSubmit, so the result dialog from the request
							// does not stack on top of it.
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
	}

	private void tradeSubmit() {
		// 刷新超过允许时间没有委托标识
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			// 显示弹框
			Dialogs.showConfirmDialog("温馨提示", "确认",
					"此委托己提交，不可重复提交");
		} else {
			// Set before the request is sent, so a second tap within the same round shows the
			// warning instead of sending again.
			submitTraded = true;
			// 数据请求
			jyrequest.reqLOFYW(mNetListener, owner, 0, str_trade_jysdm,
					str_trade_gddm, array_lof_czlx[flag], str_lof_code,
					str_lof_amount);
			
			//清空委托数量
			et_lof_amount.setText("");
		}
	}

	/**
	 * Leaves the code and amount fields untouched, so that typing in the code field does not wipe
	 * what the user entered.
	 */
	private void clearData() {
		snr_trade_gddm.setSelection(0);
		et_lof_name.setText("");
		et_lof_upperlimit.setText("");
		et_lof_available_fund.setText("");
	}

	/**
	 * Emptying the code field fires the text watcher, which calls clearData once; the explicit
	 * call then runs it again.
	 */
	private void clearHandleView(){
		et_lof_code.setText("");
		et_lof_amount.setText("");
		clearData();
	}
	
	/**
	 * Shows only the content and a 确认 button, with no listener attached.
	 */
	private void showConfirmDialog(String content, boolean gotoWeituoChaxun) {
		Dialogs.showConfirmDialog(null, content, "确认", null, null);
	}
	
	private class ConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			//成功后清数据
			clearHandleView();
		} 
	}
	
	/**
	 * Handles both the fund-info query and the LOF order response, telling them apart by message
	 * type.
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			boolean isSelected = false;
			if (msg instanceof JJMMXXCXMsg) {
				mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_lof_name.setText(mJJMMXXCXMsg.resp_jjmc);
				et_lof_available_fund.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_lof_upperlimit.setText(mJJMMXXCXMsg.resp_sGFKYS);
								
				String str_jysdm = mJJMMXXCXMsg.resp_jysdm_s;
				// Stops at the first account whose exchange code equals the response's; if none
				// matches, the current selection is kept.
				for(int i = 0; i < TradeAccounts.sJYSDM.length && !isSelected; i++) {
					if(str_jysdm != null && str_jysdm.equals(TradeAccounts.sJYSDM[i])) {
						snr_trade_gddm.setSelection(i);
						isSelected = true;
					}
				}

			} else if (msg instanceof JJLOFYWMsg) {
				// Every order response that reaches onSuccess shows the server's text with
				// confirmListener, so the form is cleared whatever the text says.
				mJJLOFYWMsg = (JJLOFYWMsg) msg;
				String message = mJJLOFYWMsg.resp_cwxx_s;
				Dialogs.showConfirmDialog("温馨提示", message, "确认", confirmListener,null);
			} 
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// A server-supplied message takes precedence; the timeout branch applies only when it
			// is empty.
			String errorMsg = msg.getServerMsg();
			if(StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout:
					if (msg instanceof JJLOFYWMsg) {
						showConfirmDialog("数据请求发送超时！", true);
						// A timed-out order returns here after its own dialog and skips the
						// generic error dialog; a timed-out fund query falls through to it.
						return errorMsg;
					}
					break;
				default:
					break;
				}
			}
			if(msg instanceof JJLOFYWMsg){
				JYLOFJJRgSgShViewHandle.this.log.e("onError", String.format("JJLOFYWMsg::::[%s]", "error"));
			}
			// The base listener builds the error text with its own system message turned off, and
			// that text is shown here.
			errorMsg = super.onError(msg, false); 
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}

	}

}

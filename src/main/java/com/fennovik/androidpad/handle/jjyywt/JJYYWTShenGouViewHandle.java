/*
 * Drives a fund subscription order screen (trade type "YSG") that can be sent on the next trading
 * day or on a chosen date. On bind it puts any fund code from the bundle into the code field and
 * loads a fund quote list. Whenever the code field reaches six characters, a buy/sell info query
 * runs, and its reply fills the name, net value, available funds and minimum amount. Submit checks
 * the inputs, asks for confirmation, then sends the subscription with opCode. A nonzero returned
 * status shows the server text and lets the user resubmit carrying that status.
 */
package com.fennovik.androidpad.handle.jjyywt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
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
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JJYYWTShenGouViewHandle extends BaseJYListViewHandle {
	private EditText et_jjdm = null;
	private EditText et_jjmc = null;
	private EditText et_jjjz = null;
	private EditText et_kymoney = null;
	private EditText et_jine = null;
	private EditText et_minmoney = null;
	private Spinner sp_zdrq = null;
	private EditText et_date = null;
	private View layout_date = null;
	private Button btn_submit = null;
	/**
	 * Handles replies for both the buy/sell info query and the subscription request; the quote
	 * list has its own listener below.
	 */
	private NetListener mNetListener = new NetListener();

	/**
	 * The length of titles is the column count passed with ids when the quote reply is parsed into
	 * rows.
	 */
	private String[] titles = Res.getStringArray("fund_kyyjjxxcx");
	private int[] ids = Res.getIntArray("fund_kyyjjxxcx_id");

	private INetMsgOwner owner = this;

	// 申购返回的状态码
	private String opCode = "0";

	// 单个基金时的基金代码
	private String jjCode = "";

	/**
	 * Holds the last quote reply, which itemClick reads fund codes from; it is set to null when a
	 * reload starts and after a quote error.
	 */
	JJHQCXMsg mJJHQCXMsg = null;

	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

	/**
	 * Command versions passed with the info query, the quote query and the subscription request.
	 */
	int cmdversion_jjmmxx = 4;
	int cmdversion_jjhqxx = 6;
	int cmdversion_jjsg = 1;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// 取基金代码
		jjCode = bundle.getString("jjCode");
		getViews();
		if (!StringUtils.isEmpty(jjCode)) {
			et_jjdm.setText(jjCode);
		}
		et_jine.setText("");
		initListViews();
		req();
	}

	private void getViews() {
		et_jjdm = (EditText) CA.getView("et_jjdm");
		et_jjmc = (EditText) CA.getView("et_jjmc");
		et_jjjz = (EditText) CA.getView("et_jjjz");
		et_kymoney = (EditText) CA.getView("et_kymoney");
		et_minmoney = (EditText) CA.getView("et_minmoney");
		et_jine = (EditText) CA.getView("et_jine");
		sp_zdrq = (Spinner) CA.getView("sp_zdrq");
		et_date = (EditText) CA.getView("et_date");
		// Opens the date dialog instead of the keyboard; returning true consumes the touch.
		et_date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", et_date, 1);
				return true;
			}
		});
		layout_date = CA.getView("layout_date");
		btn_submit = (Button) CA.getView("btn_submit");
		btn_submit.setOnClickListener(mOnClickListener);
		Sys.setEditTextDecDigit(et_jine, 2);
		et_jjdm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a code of exactly six characters is queried; a code containing special
				// characters gets a warning instead of a request.
				String code = et_jjdm.getText().toString().trim();
				if (code != null && code.length() == 6) {
					if (CommonUtil.isConSpeCharacters(code)) {
						Sys.showMessage("请输入正确的数字或字母!");
					} else {
						JJRequest.getInstance().reqJJMMXXCX(mNetListener, cmdversion_jjmmxx, false, owner, null, code,
								"0", "130", "", "", "", "", "");
					}
				}
			}
		});
		Sys.initTodayDate(et_date, true);
		// Position 0 hides the date row and position 1 shows it; onSubmit and the validation check
		// position 1 to decide whether et_date is used.
		String[] zdrq = { "下一交易日", "指定发送日期" };
		ArrayAdapter<String> cjqxadapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, zdrq);
		cjqxadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_zdrq.setAdapter(cjqxadapter);
		sp_zdrq.setSelection(0);
		sp_zdrq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				TimerInterval.updateLastTradeTime();
				if (arg2 == 0) {
					layout_date.setVisibility(View.GONE);
				} else {
					layout_date.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void initListViews() {
		// Header and list must be bound before dealView runs; the list only allows pull-down
		// refresh.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.dxcp_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void reqPullDownData() {
		// A pull-down reloads the whole quote list.
		super.reqPullDownData();
		req();
	}

	private void req() {
		reqJJHQ();
	}

	private void reqJJHQ() {
		// Shared response data and the held reply are dropped before the request, so a row tap
		// during loading cannot read stale codes.
		JJRespone.getInstance().clearListDatas();
		mJJHQCXMsg = null;
		showRefreshing();
		JJRequest.getInstance().reqJJHQCX_6(jjHQListNetListener, cmdversion_jjhqxx, false, owner, null, null, 0, 0,
				null, "0", null, null, "2");
	}

	/**
	 * An empty amount is sent as "0".
	 */
	private void onSubmit() {
		String s = StringUtils.isEmpty(et_jine.getText().toString().trim()) ? "0" : et_jine.getText().toString().trim();
		// 申购类型
		String tradeType = "YSG";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// The send date is today's date as yyyyMMdd unless "指定发送日期" is selected, in which case
		// et_date is parsed and reformatted.
		String yyrq = sdf.format(new Date());
		// 默认收费方式为空
		String chargemode = "";
		if (sp_zdrq.getSelectedItemPosition() == 1) {
			yyrq = sdf.format(DateUtils.parse_YYYY_MM_DD(et_date.getText().toString()));
		}
		// 申购
		String fundCode = et_jjdm.getText().toString().trim();
		// opCode is "0" on a first submission and the server's returned status on a resubmission.
		JJRequest.getInstance().reqJJSGYW(mNetListener, "rg_jj_sgyw",
				cmdversion_jjsg, false, owner, null, fundCode, "0", "0", s, tradeType, yyrq,
				TradeAccounts.tradeMark, opCode, chargemode);
	}

	private void setFundCodeValue(String mText) {
		et_jjdm.setText(mText);
	}

	/**
	 * With isClearCode true, the code field and the cached "STOCK_CODE" are also cleared;
	 * resetting the spinner to 0 hides the date row through its listener.
	 */
	private void setDataEmpty(boolean isClearCode) {
		if (isClearCode) {
			et_jjdm.setText("");
			bundle.remove("STOCK_CODE");// 清除缓存的基金代码
		}
		et_jjmc.setText("");
		et_jjjz.setText("");
		et_kymoney.setText("");
		et_jine.setText("");
		et_minmoney.setText("");
		sp_zdrq.setSelection(0);
	}

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJMMXXCXMsg) {
				// 基金买卖信息查询返回
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_jjmc.setText(mJJMMXXCXMsg.resp_jjmc);
				et_jjjz.setText(mJJMMXXCXMsg.resp_jjjz);
				et_kymoney.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_minmoney.setText(mJJMMXXCXMsg.resp_zxrgje);
			} else if (msg instanceof JJSGYWMsg) {
				// 基金申购返回
				JJSGYWMsg mJJSGYWMsg = (JJSGYWMsg) msg;
				// The status is kept so that a resubmission from the dialog below sends it back.
				opCode = mJJSGYWMsg.resp_Status;
				// 状态非0时提示后可带状态码重新提交
				if (!opCode.equalsIgnoreCase("0")) {
					Dialogs.showConfirmDialogYesNo("温馨提示", mJJSGYWMsg.resp_sXX, "取消", null, "确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									onSubmit();
									dialog.dismiss();
								}
							});
				} else {
					// On status "0" the message is shown, the whole form is cleared and the screen
					// forwards to the order query view.
					Dialogs.showConfirmDialog("温馨提示", "确  定", mJJSGYWMsg.resp_sXX);
					setDataEmpty(true);
					JJRequest.getInstance().forwardToJJYYWTCX(bundle);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// After an info query failure the fields are cleared but the typed code is kept; both
			// failure kinds fall back to a fixed message when the server sends none.
			String message = msg.getServerMsg();
			if (msg instanceof JJMMXXCXMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金买卖信息查询失败！";
				}
				setDataEmpty(false);
			} else if (msg instanceof JJSGYWMsg) {
				// 基金申购失败
				if (StringUtils.isEmpty(message)) {
					message = "基金申购失败！";
				}
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}

	}

	private class JJHQNetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Refreshing is ended first, so the indicator stops even if parsing throws.
				refreshingComplete();
				// 基金行情查询返回
				if (msg instanceof JJHQCXMsg) {
					mJJHQCXMsg = (JJHQCXMsg) msg;
					// When parsing yields rows, the list is replaced with the shared row texts and
					// colours; otherwise the empty view is shown.
					if (JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg, titles.length, ids)) {
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base listener's message is taken with false for bShowSysMessage, and the error
			// is then shown in this listener's own dialog.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "基金行情查询失败！";
			}
			setEmptyView();
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			setDataEmpty(true);
			String mText = mJJHQCXMsg.resp_jjdm_s[position - 1];
			setFundCodeValue(mText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Views are told apart by comparing them with CA.getView results. Only btn_submit is
			// given this listener in this class.
			if (v.equals(CA.getView("btn_submit"))) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// 基金代码
				String fundCode = et_jjdm.getText().toString().trim();
				if (StringUtils.isEmpty(fundCode)) {
					Sys.showMessage("基金代码不能为空！");
				} else if (StringUtils.isEmpty(et_jjmc.getText().toString().trim())) {
					Sys.showMessage("基金代码信息不存在！");
				} else {
					// 可用金额
					final String avmoney = et_kymoney.getText().toString().trim();
					// Checks run in order and stop at the first failure. For example, with
					// available funds 100 and amount 150, the "cannot exceed available funds"
					// message is shown.
					if (StringUtils.isEmpty(avmoney) || Double.valueOf(avmoney) <= 0) {
						Sys.showMessage("没有可用资金！");
					} else {
						// 申购金额
						String buyAmoney = et_jine.getText().toString().trim();
						if (StringUtils.isEmpty(buyAmoney)) {
							Sys.showMessage("申购金额不能为空！");
						} else if (Double.valueOf(buyAmoney) <= 0) {
							Sys.showMessage("申购金额必须大于0！");
						} else if (Double.valueOf(buyAmoney) > Double.valueOf(avmoney)) {
							Sys.showMessage("申购金额不能大于可用资金！");
						} else if (sp_zdrq.getSelectedItemPosition() == 1
								&& Sys.getTimeIntervalDay(DateUtils.format_YYYY_MM_DD(Calendar.getInstance().getTime()),
										et_date.getText().toString().trim(), "-") > 0) {
							Dialogs.showConfirmDialog("提示", "确  定", "指定日期应大于当前日期！");
						} else {
							// Resetting opCode makes a fresh confirmation start without the status
							// from an earlier reply.
							opCode = "0";
							StringBuffer sb = new StringBuffer();
							sb.append("\n基金名称：").append(et_jjmc.getText().toString().trim()).append("\n基金代码：")
									.append(fundCode).append("\n基金净值：")
									.append(et_jjjz.getText().toString().trim()).append("\n可用金额："
											+ new StringBuilder(String.valueOf(avmoney)).append("(元)").toString())
									.append("\n申购金额：").append(new StringBuilder(String.valueOf(buyAmoney)).append("(元)").toString());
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
			} else if (v.equals(CA.getView("iv_fund_subscribe_add"))) {
				// An empty amount counts as "0.00" before Sys.getAddPrice steps it.
				String price = et_jine.getText().toString().trim();
				if (StringUtils.isEmpty(price))
					price = "0.00";
				price = Sys.getAddPrice(price);
				et_jine.setText(price);
			} else if (v.equals(CA.getView("iv_fund_subscribe_del"))) {
				// An empty amount counts as "0.00" before Sys.getDelPrice steps it.
				String price = et_jine.getText().toString().trim();
				if (StringUtils.isEmpty(price))
					price = "0.00";
				price = Sys.getDelPrice(price);
				et_jine.setText(price);
			}
		}
	};

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Blanking the bundle's code means the next onBind leaves the code field empty.
		bundle.putString("jjCode", "");
	}
}

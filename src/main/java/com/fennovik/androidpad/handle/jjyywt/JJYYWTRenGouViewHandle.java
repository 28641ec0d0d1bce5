/*
 * Drives a fund subscription screen: a pull-to-refresh list of subscribable funds, a form filled
 * from a per-fund buy/sell query, and a submit path that sends the subscription request. Picking a
 * list row or typing a six-character code fills the code field, whose watcher starts the buy/sell
 * query that fills name, net value, available funds and minimum amount. Submitting validates the
 * form, confirms, and then sends the request. A nonzero reply status re-prompts and resends with
 * that status as opCode, while status "0" clears the form and forwards to the query screen.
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

/**
 * 基金交易-认购
 */
public class JJYYWTRenGouViewHandle extends BaseJYListViewHandle {
	// 上方的基金控件的控件
	/**基金代码*/
	private EditText et_jjdm = null;
	/**基金名称*/
	private EditText et_jjmc = null;
	/**基金净值*/
	private EditText et_jjjz = null;
	/**可用资金*/
	private EditText et_kymoney = null;
	/**认购金额*/
	private EditText et_jine = null;
	/**最小认购金额*/
	private EditText et_minmoney = null;
	/**指定认购日期*/
	private Spinner sp_zdrq = null;
	/**输入认购日期*/
	private EditText et_date = null;
	/**
	 * Holds the date input row; it is shown only while the spinner is on its second entry.
	 */
	private View layout_date = null;
	/**提交委托*/
	private Button btn_submit = null;
	/**网络请求返回结果接收*/
	private NetListener mNetListener = new NetListener();
	/**列表标题字符串*/
	private String[] titles = Res.getStringArray("fund_kyyjjxxcx");
	/**列表标题IDS*/
	private int[] ids = Res.getIntArray("fund_kyyjjxxcx_id");
	/**
	 * Passed as the owner of every request this handle sends.
	 */
	private INetMsgOwner owner = this;

	/**标记是否要重复发送交易请求*/
	private String opCode = "0";

	/**基金代码，传递过来*/
	private String jjCode = "";

	/**
	 * Latest fund list reply, read by itemClick to map a row to a fund code; null while a refresh
	 * is pending or after an error.
	 */
	JJHQCXMsg mJJHQCXMsg = null;

	/** 版本号 */
	int cmdversion_jjmmxx = 4;
	/** 版本号 */
	int cmdversion_jjhqxx = 6;
	/** 版本号 */
	int cmdversion_jjrg = 1;

	/**
	 * getViews must run before the code is set, because the text watcher it registers is what
	 * starts the buy/sell query for a passed-in six-character code.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// 初始化成员变量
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
		// Consuming the touch and hiding the keyboard keeps the field from being typed into; the
		// date comes only from the dialog.
		et_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", et_date, 1);
				return true;
			}
		});
		layout_date = CA.getView("layout_date");
		btn_submit = (Button) CA.getView("btn_submit");
		btn_submit.setOnClickListener(mOnClickListener);

		// 金额输入，只能输入两位小数点的浮点数
		Sys.setEditTextDecDigit(et_jine, 2);

		et_jjdm.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Only a trimmed length of exactly 6 triggers a query, so partial codes and codes
				// with surrounding spaces beyond 6 characters send nothing.
				String code = et_jjdm.getText().toString().trim();
				if (code != null && code.length() == 6) {
					if (CommonUtil.isConSpeCharacters(code)) {
						Sys.showMessage("请输入正确的数字或字母!");
					} else {
						JJRequest.getInstance().reqJJMMXXCX(mNetListener, cmdversion_jjmmxx, false, owner, null,
								code, "0", "130", "", "", "", "", "");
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
		Sys.initTodayDate(et_date, true);
		String[] zdrq = { "下一交易日", "指定发送日期" };
		ArrayAdapter<String> cjqxadapter =
		new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, zdrq);
		cjqxadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_zdrq.setAdapter(cjqxadapter);
		sp_zdrq.setSelection(0);
		// Position 0 means next trading day and hides the date row; position 1 shows it so a date
		// can be chosen.
		sp_zdrq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// 刷新停留时间。
				TimerInterval.updateLastTradeTime();

				if (position == 0) {
					layout_date.setVisibility(View.GONE);
				} else {
					layout_date.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.dxcp_list);
		super.dealView();
		super.setTitle(titles);
		// Only pull-down is enabled, and reqPullDownData reloads the whole fund list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	private void req() {
		reqJJHQ();
	}

	/**
	 * 基金行情
	 */
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

	private void reqJJHQ() {
		// Shared response rows and the cached reply are cleared first, so a row click during the
		// refresh falls into itemClick's catch instead of reading stale codes.
		JJRespone.getInstance().clearListDatas();
		mJJHQCXMsg = null;
		super.showRefreshing();
		
		JJRequest.getInstance().reqJJHQCX_6(jjHQListNetListener, cmdversion_jjhqxx, false, owner, null,
				null, 0, 0, null, "1", null, null, "1");
	}
	/**
	 * 基金行情
	 */
	private class JJHQNetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();

				if (msg instanceof JJHQCXMsg) {
					mJJHQCXMsg = (JJHQCXMsg) msg;
					// The response helper builds rowItemTXT and rowItemTXTColor for titles.length
					// columns using ids; a false result leaves the list showing its empty view.
					if (JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg, titles.length, ids)) {
						JJYYWTRenGouViewHandle.this.clearData();
						JJYYWTRenGouViewHandle.this.setListData(JJRespone.getInstance().rowItemTXT,
								JJRespone.getInstance().rowItemTXTColor);
					} else {
						JJYYWTRenGouViewHandle.this.setEmptyView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();

			// false is passed so the base listener does not show its own message; this listener
			// shows one dialog with the server text or its fallback.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "基金行情查询失败！";
			}

			JJYYWTRenGouViewHandle.this.setEmptyView();
			mJJHQCXMsg = null;

			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	private void onSubmit() {

		String s = et_jine.getText().toString().trim();
		// An empty amount is sent as "0"; the click handler already rejects this case, so it
		// matters only on the resend path.
		if (StringUtils.isEmpty(s))
			s = "0";
	
		String tradeType = "YYRG";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String yyrq = sdf.format(new Date());
		String chargemode = "";
		// On the second spinner entry the date typed as yyyy-MM-dd is reformatted to yyyyMMdd;
		// otherwise today's date in that form is sent.
		if (sp_zdrq.getSelectedItemPosition() == 1) {
			yyrq = sdf.format(DateUtils.parse_YYYY_MM_DD(et_date.getText().toString()));
		}
		String fundCode = et_jjdm.getText().toString().trim();
	
		JJRequest.getInstance().reqJJSGYW(mNetListener, "rg_jj_sgyw", cmdversion_jjrg, false, owner, null,
				fundCode, "0", "0", s, tradeType, yyrq, TradeAccounts.tradeMark, opCode, chargemode);
	}

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {

			// A buy/sell query reply fills the read-only fields that the submit checks depend on,
			// including the available funds.
			if (msg instanceof JJMMXXCXMsg) {
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_jjmc.setText(mJJMMXXCXMsg.resp_jjmc);
				et_jjjz.setText(mJJMMXXCXMsg.resp_jjjz);
				et_kymoney.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_minmoney.setText(mJJMMXXCXMsg.resp_zxrgje);
			} else if (msg instanceof JJSGYWMsg) {
				JJSGYWMsg mJJSGYWMsg = (JJSGYWMsg) msg;

				boolean isContinue = true;
				
				opCode = mJJSGYWMsg.resp_Status;
				// Any status other than "0" (case-insensitive) means the server wants
				// confirmation, so its message is shown and "确定" resends with the new opCode.
				isContinue = !opCode.equalsIgnoreCase("0");
			
				if (isContinue) {
					Dialogs.showConfirmDialogYesNo("温馨提示", mJJSGYWMsg.resp_sXX, "取消", null, "确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									JJYYWTRenGouViewHandle.this.onSubmit();
									dialog.dismiss();
								}
							});
				} else {
					Dialogs.showConfirmDialog("温馨提示", "确  定", mJJSGYWMsg.resp_sXX);
					// On success the code is cleared too, and the caller's bundle is passed on to
					// the query screen.
					setDataEmpty(true);
					JJRequest.getInstance().forwardToJJYYWTCX(bundle);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String message = msg.getServerMsg();
			if (msg instanceof JJMMXXCXMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金买卖信息查询失败！";
				}
				// A failed fund lookup clears the dependent fields but keeps the typed code, so
				// name stays empty and submit is refused.
				setDataEmpty(false);
			} else if (msg instanceof JJSGYWMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金认购失败！";
				}
			}

			Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(CA.getView("btn_submit"))) {
				// 刷新停留时间。
				TimerInterval.updateLastTradeTime();
				// 将输入法隐藏。
				Sys.hideInputMethod();

				String fundCode = et_jjdm.getText().toString().trim();
				// Checks run in order: code, resolved name, available funds above 0, amount
				// present, above 0 and not over available funds, then the chosen date.
				if (StringUtils.isEmpty(fundCode)) {
					Sys.showMessage("基金代码不能为空！");
					return;
				} else if (StringUtils.isEmpty(et_jjmc.getText().toString().trim())) {
					Sys.showMessage("基金代码信息不存在！");
					return;
				}

				// 验证可用资金
				String avmoney = et_kymoney.getText().toString().trim();
				// With available funds "1000.00" and amount "1200", the last amount check fails
				// and nothing is sent.
				if (StringUtils.isEmpty(avmoney) || Double.valueOf(avmoney) <= 0) {
					Sys.showMessage("没有可用资金！");
					return;
				}

				String buyAmoney = et_jine.getText().toString().trim();
				if (StringUtils.isEmpty(buyAmoney)) {
					Sys.showMessage("认购金额不能为空！");
					return;
				} else if (Double.valueOf(buyAmoney) <= 0) {
					Sys.showMessage("认购金额必须大于0！");
					return;
				} else if (Double.valueOf(buyAmoney) > Double.valueOf(avmoney)) {
					Sys.showMessage("认购金额不能大于可用资金！");
					return;
				}

				// Only the chosen-date mode is checked; the day count from today to the entered
				// date must not be positive.
				if (sp_zdrq.getSelectedItemPosition() == 1 && Sys.getTimeIntervalDay(
						DateUtils.format_YYYY_MM_DD(Calendar.getInstance().getTime()), et_date.getText().toString().trim(), "-") > 0) {
					Dialogs.showConfirmDialog("提示", "确  定", "指定日期应大于当前日期！");
					return;
				}
				
				// 弹出确认框
				opCode = "0";
				StringBuffer sb = new StringBuffer();
				sb.append("\n基金名称：").append(et_jjmc.getText().toString().trim());
				sb.append("\n基金代码：").append(fundCode);
				sb.append("\n基金净值：").append(et_jjjz.getText().toString().trim());
				sb.append("\n可用金额：").append(avmoney + "(元)");
				sb.append("\n认购金额：").append(buyAmoney + "(元)");
				Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onSubmit();
								dialog.dismiss();
							}
						});
			}
			// 增加、减少金额按钮的响应
			else if (v.equals(CA.getView("iv_fund_subscribe_add"))) {
				String price = et_jine.getText().toString().trim();
			    // An empty amount starts from "0.00" before the Sys helper steps it up or down.
			    if (StringUtils.isEmpty(price)) {
			    	price = "0.00";
			    }
			    price = Sys.getAddPrice(price);
			    et_jine.setText(price);
			}
			else if (v.equals(CA.getView("iv_fund_subscribe_del"))) {
				String price = et_jine.getText().toString().trim();
			    if (StringUtils.isEmpty(price)) {
			    	price = "0.00";
			    }
			    price = Sys.getDelPrice(price);
			    et_jine.setText(price);
			}
		}
	};

	private void setFundCodeValue(String mText) {
		et_jjdm.setText(mText);
	}

	/**
	 * Resetting the spinner to 0 also hides the date row through its selection listener;
	 * isClearCode additionally drops the code and the bundle's STOCK_CODE.
	 */
	private void setDataEmpty(boolean isClearCode) {
		if (isClearCode) {
			et_jjdm.setText("");
			bundle.remove("STOCK_CODE");
		}
		et_jjmc.setText("");
		et_jjjz.setText("");
		et_kymoney.setText("");
		et_jine.setText("");
		et_minmoney.setText("");
		sp_zdrq.setSelection(0);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			setDataEmpty(true);
			// Row positions are one ahead of the reply arrays, so position 1 reads index 0;
			// setting the code then fires the watcher's buy/sell query.
			String mText = mJJHQCXMsg.resp_jjdm_s[position - 1];

			setFundCodeValue(mText);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Blanking jjCode keeps a later onBind with the same bundle from refilling the code field.
		bundle.putString("jjCode","");
	}
}

/*
 * Shows the cash products that have agreements in a pull-down list and submits a change to one
 * product's agreement state, retained amount and dates. On bind, the form widgets and the list are
 * set up and a product query is sent. When the query succeeds, its rows fill the list and a
 * configuration request follows; the configuration reply supplies the labels for the state
 * spinner. Tapping a row copies that product into the form. Submit checks the input, asks for a
 * yes/no confirmation and sends the application. The reply text then appears in a dialog whose
 * button rebinds the left content frame. str_treatyflag, set by the spinner, is read by both the
 * check and the request.
 */
package com.fennovik.androidpad.handle.jy;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPPZXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPSQMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class XJBXjlcpxxSetHandle extends BaseJYListViewHandle {
	// 现金宝-现金类产品信息设置
	private EditText edit_productCode = null;// 产品代码
	private EditText edit_productName = null;// 产品名称
	private EditText edit_blAmount = null;// 保留金额
	private Spinner spinner_xyState = null;// 协议状态
	private EditText edit_blDate = null;// 保留期限
	private EditText edit_ztDate = null;// 暂停期限
	private Button btn_apply_submit = null;// 提交按钮

	/**
	 * Passed as the message owner on every request this handler sends.
	 */
	private INetMsgOwner owner = this;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private NetListener mNetListener = new NetListener();

	/**
	 * titles.length is the column count passed, with ids, to the shared response parser.
	 */
	private String[] titles = Res.getStringArray("xjbXJLCPCXTitles");
	private int[] ids = Res.getIntArray("xjbXJLCPCXIds");
	/**
	 * Sent unchanged as the command version on each request.
	 */
	private int CmdVersion = 0;
	private JJXJLCPPZXXMsg mJJXJLCPPZXXMsg = null;
	private JJXJLCPCXMsg mJJXJLCPCXMsg = null;
	private JJXJLCPSQMsg mJJXJLCPSQMsg = null;

	/**
	 * Dates are shown in the dashed form; the compact form is used to read them back and to
	 * produce today's value for the pause-date check.
	 */
	private DateFormat formatter_separator = new SimpleDateFormat("yyyy-MM-dd");
	private DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
	/**
	 * calendar is shared by both date pickers. date is set once, when the handler is built, so a
	 * picker opened on an empty field starts at that day rather than at the current moment.
	 */
	final Calendar calendar = Calendar.getInstance();
	Date date = new Date();

	private String str_productName;// 产品名称
	private String str_edit_blAmount;// 保留金额
	/**
	 * Holds FLAG_TREATY_NORMAL or FLAG_TREATY_PAUSE once the spinner has chosen a matching label,
	 * and stays null before that.
	 */
	private String str_treatyflag;// 协议标志

	private String str_blDate;// 保留期限
	private String str_ztDate;// 暂停期限
	private String[] treatyModes = null;// 需要下载才有的协议
	private String str_productCode;
	private String str_treatyState;
	/**
	 * Reset on each submit-button press and set when the application is sent, so a second send
	 * needs a new press first.
	 */
	private boolean submitTraded;
	private final String FLAG_TREATY_NORMAL = "0";// 正常状态
	private final String FLAG_TREATY_PAUSE = "1";// 暂停状态
	/** 确认提示框监听器 */
	private ConfirmListener confirmListener = new ConfirmListener();
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		getView();
		this.initListViews();
		
		// Runs last because the reply listener writes into the list views prepared just above.
		this.req();

	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.xjb_xycxsz_list);
		super.dealView();
		setTitle(titles);

		// Only the pull-down gesture is enabled, and it reaches reqPullDownData, which repeats the
		// query.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	/**
	 * 发送网络请求
	 */
	private void req() {
		// The response object is a shared singleton, so its old rows are cleared before a new
		// query fills it.
		response.clearListDatas();
		showRefreshing();
		// 现金宝现金协议产品查询
		request.reqXJLCPCX(mListNetListener, owner, CmdVersion, "");
	}

	private void getView() {
		edit_productCode = (EditText) CA.getView("et_xjb_productcode");
		edit_productName = (EditText) CA.getView("et_xjb_productname");
		edit_blAmount = (EditText) CA.getView("et_xjb_bled");
		spinner_xyState = (Spinner) CA.getView("spinner_xjb_xyzt");
		edit_blDate = (EditText) CA.getView("et_xjb_bldate");
		edit_ztDate = (EditText) CA.getView("et_xjb_ztdate");
		// An input type of 0 stops the soft keyboard from opening, so these fields are set only
		// through the date pickers.
		edit_blDate.setInputType(0);
		edit_ztDate.setInputType(0);
		btn_apply_submit = (Button) CA.getView("btn_xjb_submit");
		
		edit_blAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// 小数点后最多保留两位
				String temp = s.toString();
				int posDot = temp.indexOf(".");
				// Only a dot after at least one digit is checked. For "12.345" the dot is at index
				// 2 and three digits follow it, so the character at index 5 is removed, leaving
				// "12.34".
				if(posDot > 0)
				if(temp.length() - posDot - 1 > 2)
				{
					s.delete(posDot + 3, posDot + 4);
				}
			}
			});
		
		edit_blDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sys.hideInputMethod();// 关闭软键盘
				// Both pickers default to the captured day unless the field already holds a date
				// that parses.
				calendar.setTime(date);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;// 转为1起始
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				String str_data = edit_blDate.getText().toString().trim();
				// DateFormat.parse only needs a match at the start of the text. The yyyyMMdd
				// reading is tried only when the yyyy-MM-dd check fails.
				if (isValidDate(formatter_separator, str_data)) {// 按yyyy-MM-dd格式的日期返回
					// The field is split on dashes and read as year, month and day; the month here
					// runs from 1 to 12.
					year = Integer.valueOf(str_data.split("-")[0]);
					month = Integer.valueOf(str_data.split("-")[1]);
					day = Integer.valueOf(str_data.split("-")[2]);
				} else if (isValidDate(formatter, str_data)) {// 按yyyyMMdd格式的日期返回
					// Reads the compact form by position, so the text must be at least eight
					// characters long.
					year = Integer.valueOf(str_data.substring(0, 4));
					month = Integer.valueOf(str_data.substring(4, 6));
					day = Integer.valueOf(str_data.substring(6, 8));
				}
				DatePickerDialog mDialog = new DatePickerDialog(CA.getActivity(),
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								// The picker's month is 0-based, and so is the GregorianCalendar
								// month, so the value is passed through unchanged.
								Calendar cd = new GregorianCalendar(year, monthOfYear, dayOfMonth, 0, 0, 0);
								Date date = cd.getTime();
								edit_blDate.setText(formatter_separator.format(date));
							}
						}, year, month - 1, day);

				mDialog.show();
			}

		});

		// Same steps as the retention-date picker, but the pause-date field is read and written.
		edit_ztDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sys.hideInputMethod();// 关闭软键盘
				calendar.setTime(date);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;// 转为1起始
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				String str_data = edit_ztDate.getText().toString().trim();
				if (isValidDate(formatter_separator, str_data)) {// 按yyyy-MM-dd格式的日期返回
					year = Integer.valueOf(str_data.split("-")[0]);
					month = Integer.valueOf(str_data.split("-")[1]);
					day = Integer.valueOf(str_data.split("-")[2]);
				} else if (isValidDate(formatter, str_data)) {// 按yyyyMMdd格式的日期返回
					year = Integer.valueOf(str_data.substring(0, 4));
					month = Integer.valueOf(str_data.substring(4, 6));
					day = Integer.valueOf(str_data.substring(6, 8));
				}
				DatePickerDialog mDialog = new DatePickerDialog(CA.getActivity(),
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								Calendar cd = new GregorianCalendar(year, monthOfYear, dayOfMonth, 0, 0, 0);
								Date date = cd.getTime();
								edit_ztDate.setText(formatter_separator.format(date));
							}
						}, year, month - 1, day);

				mDialog.show();
			}

		});

		btn_apply_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimerInterval.updateLastTradeTime();// 更新交易时间
				Sys.hideInputMethod();// 关闭软键盘
				confirmTrade();
			}

		});

	}

	private void confirmTrade() {
		// Each press starts a new submission, so the guard in tradeSubmit applies only within one
		// confirmation.
		submitTraded = false;
		str_productCode = edit_productCode.getText().toString();
		str_productName = edit_productName.getText().toString();
		str_edit_blAmount = edit_blAmount.getText().toString();
		// Removes every non-digit, so a yyyy-MM-dd date becomes yyyyMMdd, both for the request and
		// for the integer comparison.
		str_blDate = edit_blDate.getText().toString().replaceAll("[^\\d]*", "");
		str_ztDate = edit_ztDate.getText().toString().replaceAll("[^\\d]*", "");

		// The pause date is compared with today as yyyyMMdd integers, which sort in calendar order.
		// The check runs only when str_treatyflag equals FLAG_TREATY_PAUSE.
		if (StringUtils.isEmpty(str_productCode)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请选择产品！");
		} else if ((FLAG_TREATY_PAUSE).equals(str_treatyflag)
				&& (Integer.valueOf(str_ztDate) <= Integer.valueOf(formatter.format(new Date())))) {
			// Reached when the pause date is today or earlier, so the pause date must fall at
			// least one day after today.
			Dialogs.showConfirmDialog("错误提示", "确定", "暂停期限不可设置小于当日");
		} else {
			// The dialog shows the spinner label rather than the flag. The request is sent only
			// from the 确定 button.
			Dialogs.showConfirmDialogYesNo("委托确认",
					"操作类型：" + "协议状态设置" + 
							"\n产品代码：" 	+ str_productCode + 
							"\n产品名称：" 	+ str_productName
							+ "\n协议状态：" + str_treatyState, "取消", null, "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
	}

	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();// 更新交易时间
		// Blocks a second send if the confirmation's positive action runs again without a new
		// press of the submit button.
		if (submitTraded) {// 第一次提交后不再允许提交
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;
			request.reqXJLCPSQ(mNetListener, owner, CmdVersion, str_productCode, str_edit_blAmount, str_treatyflag,
					str_blDate, str_ztDate);// 现金类产品申请(现金宝申请协议设置)

		}
	}

	/**
	 * 判断日期字符是否合法
	 * 
	 * @param formatter
	 * @param s
	 * @return
	 */
	public static boolean isValidDate(DateFormat formatter, String s) {
		boolean z = false;
		try {
			// Any exception from parse means the text is invalid. SimpleDateFormat is lenient by
			// default, so out-of-range month or day numbers still count as valid.
			formatter.parse(s);
			z = true;
		} catch (Exception e) {
		}
		return z;
	}

	/** 设置协议状态 */
	public void initSpinnertreatyMode() {
		// Uses the labels from the configuration reply, so this runs only after NetListener has
		// stored treatyModes.
		ArrayAdapter<String> adapter_treatyMode = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, treatyModes);
		adapter_treatyMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_xyState.setAdapter(adapter_treatyMode);
		spinner_xyState.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only the labels 正常 and 暂停 change the flag and the pause-date field; any other
				// label leaves both as they were.
				str_treatyState = spinner_xyState.getSelectedItem().toString();
				if ("正常".equals(str_treatyState)) {
					edit_ztDate.setEnabled(false);// 设置暂停期限不可选
					str_treatyflag = FLAG_TREATY_NORMAL;
				} else if ("暂停".equals(str_treatyState)) {
					edit_ztDate.setEnabled(true);// 设置暂停期限可选
					str_treatyflag = FLAG_TREATY_PAUSE;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spinner_xyState.invalidate();
	}

	private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		// A true value makes the dialog's button rebind the view to the query menu.
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}

	@Override
	/** 重写刷新接口 */
	public void reqPullDownData() {
		// The base class handles the refresh state first, then the product query is sent again.
		super.reqPullDownData();
		this.req();
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (mJJXJLCPCXMsg != null) {
				// The list position is shifted down by one before indexing the reply arrays, so
				// list position 1 reads array index 0.
				edit_productCode.setText(mJJXJLCPCXMsg.resp_cpdm_s[position - 1]);
				edit_productName.setText(mJJXJLCPCXMsg.resp_cpmc_s[position - 1]);
				edit_blAmount.setText(mJJXJLCPCXMsg.resp_bled_s[position - 1]);
				// The stored state flag is used directly as the spinner index: "0" selects the
				// first label and "1" the second. The selection listener then sets str_treatyflag.
				spinner_xyState.setSelection(Integer.valueOf(mJJXJLCPCXMsg.resp_ztsmbz_s[position - 1]));
				String str_blDate = mJJXJLCPCXMsg.resp_blqx_s[position - 1];
				String str_ztDate = mJJXJLCPCXMsg.resp_ztqx_s[position - 1];
				edit_blDate.setText(formatDate(str_blDate));
				// A pause limit of "0" is shown as today instead of being formatted as a date.
				if ("0".equals(str_ztDate)) {
					edit_ztDate.setText(formatter_separator.format(new Date()));
				} else {
					edit_ztDate.setText(formatDate(str_ztDate));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String formatDate(String data) {
		// Takes the first eight characters as yyyyMMdd and pads month and day to two digits, so
		// the month digits "03" become 3 and then "03" again; the year is not padded.
		String strDate = Integer.valueOf(data.substring(0, 4)) + "-"
				+ (String.format(Integer.valueOf(data.substring(4, 6)) < 10 ? "0%s" : "%s",
						Integer.valueOf(data.substring(4, 6)))) + "-"
				+ (String.format(Integer.valueOf(data.substring(6, 8)) < 10 ? "0%s" : "%s",
						Integer.valueOf(data.substring(6, 8))));
		return strDate;
	}

	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			// 取消正在刷新
			refreshingComplete();

			if (msg instanceof JJXJLCPCXMsg) {
				mJJXJLCPCXMsg = (JJXJLCPCXMsg) msg;
				// Every successful product query also requests the state labels again, which
				// rebuilds the spinner.
				request.reqXJLCPPZXX(mNetListener, owner, CmdVersion);// 现金类产品配置查询(现金宝产品协议设置)
				// The parser fills response.rowItemTXT and rowItemTXTColor; a false result shows
				// the empty view instead of rows.
				if (response.respXjlcpQuery(mJJXJLCPCXMsg, titles.length, ids)) {
					clearData();// 显示数据先清全部
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// 取消正在刷新
			refreshingComplete();
			// Takes the error text from the base listener and shows it in this handler's own
			// dialog, replacing an empty text with a fallback message.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "查询相关数据失败！";
			}
			// Clears the shared rows so that a later display does not show data from the previous
			// query.
			response.clearListDatas();
			setEmptyView();
			
			Dialogs.showConfirmDialog("温馨提示", "确   定", errorMsg);
			return errorMsg;
		}
	};

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJXJLCPPZXXMsg) {
				// 现金宝产品协议设置
				mJJXJLCPPZXXMsg = (JJXJLCPPZXXMsg) msg;
				// These labels become the spinner entries, so their order decides which state a
				// stored flag selects.
				treatyModes = mJJXJLCPPZXXMsg.resp_xysm_s;// 协议状态
				initSpinnertreatyMode();
			} else if (msg instanceof JJXJLCPSQMsg) {
				// 现金宝申请协议设置结果
				mJJXJLCPSQMsg = (JJXJLCPSQMsg) msg;
				// Shows the server's reply text; pressing the button moves to the query menu.
				showConfirmDialog(mJJXJLCPSQMsg.resp_xx_s, true);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String ret = msg.getServerMsg();
			if (msg instanceof JJXJLCPPZXXMsg) {

			} else if (msg instanceof JJXJLCPSQMsg) {

			}

			// The server text and message-type checks above do not change the outcome; the base
			// listener's text is what the dialog shows.
			String errorMsg = super.onError(msg, false);

			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);

			return errorMsg;
		}
	}

	private class ConfirmListener implements DialogInterface.OnClickListener {
		/**
		 * Set before each dialog is shown, because this one listener instance is shared by every
		 * confirmation dialog.
		 */
		private boolean isGotoWeituoChaxun = false;

		public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
			this.isGotoWeituoChaxun = isGotoWeituoChaxun;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if (isGotoWeituoChaxun) {
				/** 下一个拦目的ID */
				bundle.putString("TRADE_MENU_ID", "xjb_xycxsz");
				ViewGuide.reBindView("base_frame_content_left", bundle);
			}
		}
	}
}

/*
 * Runs a fund redemption-by-reservation screen: a pull-to-refresh list of redeemable holdings sits
 * beside an entry form, and the list is loaded on bind and on every pull-down. Tapping a row or
 * typing a six-character code fills the code field, and the code watcher then queries that fund's
 * name, net value and share figures into the form. The submit button validates the form, asks for
 * confirmation and sends the redemption request. A success reply clears the form and hands the
 * bundle to forwardToJJYYWTCX. The list listener reads row text from the shared JJRespone
 * singleton, so each list request first clears it.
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
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSHYWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 基金----预约赎回
 * 
 */
public class JJYYWTShuHuiViewHandle extends BaseJYListViewHandle {
	// 基金代码
	private EditText et_jjdm = null;
	// 基金名称
	private EditText et_jjmc = null;
	// 基金净值
	private EditText et_jjjz = null;
	// 可用基金数量
	private EditText et_kymoney = null;
	// 可委基金数量
	private EditText et_ksfe = null;
	// 赎回份额
	private EditText et_shfe = null;
	// 最低赎回份额
	private EditText et_minshfe = null;
	// 赎回方式
	private Spinner sp_jefs = null;
	// 指定发送日期
	private Spinner sp_zdfsrq = null;
	// 交易日期
	private EditText et_date = null;
	private View layout_date = null;
	private Button btn_submit = null;
	/**
	 * One listener handles both the fund-information reply and the redemption reply, telling them
	 * apart by message type.
	 */
	private NetListener mNetListener = new NetListener();
	// 可赎基金列表查询
	private String[] titles = Res.getStringArray("fund_allowRedemptionQuery");
	/**
	 * The list parser receives titles.length as the column count together with these ids, both
	 * loaded from resources.
	 */
	private int[] ids = Res.getIntArray("fund_allowRedemptionQueryIDs");
	/**
	 * Passed as the message owner on every request made here.
	 */
	private INetMsgOwner owner = this;
	private String jjCode = "";
	/**
	 * Version numbers sent with each request: the fund-information query here, then the
	 * redeemable-list query and the reservation submit below.
	 */
	int cmdversion_jjmmxx = 4;
	/* 可赎列表查询 */
	int cmdversion_jjfecx = 3;
	/* 预约申请 */
	int cmdversion_jjsh = 0;
	/**
	 * The checks run in order and stop at the first failure with a message; the confirmation
	 * dialog appears only when all of them pass.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(CA.getView("btn_submit"))) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				String fundCode = et_jjdm.getText().toString().trim();
				if (StringUtils.isEmpty(fundCode)) {
					Sys.showMessage("基金代码不能为空！");
					return;
				}
				// The name field is written only by a successful information query and is cleared
				// otherwise, so an empty name means the code has no details loaded.
				if (StringUtils.isEmpty(et_jjmc.getText().toString().trim())) {
					Sys.showMessage("基金代码信息不存在！");
					return;
				}

				String avmoney = et_kymoney.getText().toString().trim();
				// Shares are compared as doubles: with 100 available, an entry of 150 is refused
				// by the third check below, while 100 passes.
				if (StringUtils.isEmpty(avmoney) || Double.valueOf(avmoney) <= 0) {
					Sys.showMessage("没有可赎份额！");
					return;
				}

				String buyAmoney = et_shfe.getText().toString().trim();
				if (StringUtils.isEmpty(buyAmoney)) {
					Sys.showMessage("赎回份额不能为空！");
					return;
				}

				if (Double.valueOf(buyAmoney) <= 0) {
					Sys.showMessage("赎回份额必须大于0份！");
					return;
				}

				if (Double.valueOf(buyAmoney) > Double.valueOf(avmoney)) {
					Sys.showMessage("赎回份额不能大于可赎回份额！");
					return;
				}

				// The date is checked only when the second spinner entry is chosen; a positive
				// interval returned from today to the entered date stops the submission.
				if (sp_zdfsrq.getSelectedItemPosition() == 1) { // 指定发送日期
					String currentDate = DateUtils.format_YYYY_MM_DD(Calendar.getInstance().getTime());
					String date = et_date.getText().toString().trim();
					long int_day = Sys.getTimeIntervalDay(currentDate, date, "-");
					if (int_day > 0) {
						Dialogs.showConfirmDialog("提示", "确  定", "指定日期应大于当前日期！");
						return;
					}
				}

				StringBuffer sb = new StringBuffer();
				sb.append("\n基金名称：").append(et_jjmc.getText().toString().trim());
				sb.append("\n基金代码：").append(fundCode);
				sb.append("\n可赎份额：").append(avmoney + "(份)");
				sb.append("\n赎回份额：").append(buyAmoney + "(份)");

				// The summary lists name, code, available and requested shares; only the "确定"
				// button runs onSubmit, and cancelling sends nothing.
				Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								onSubmit();
								dialog.dismiss();
							}
						});
			}
		}
	};
	private JJFECXMsg mJJFECXMsg = null;
	private JJFENetListListener jjFEListNetListener = new JJFENetListListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// A code passed in the bundle prefills the field, which fires the code watcher and its
		// information query when the code has six characters.
		jjCode = bundle.getString("jjCode");
		getViews();
		if (!StringUtils.isEmpty(jjCode)) {
			et_jjdm.setText(jjCode);
		}
		et_shfe.setText("");
		initListViews();
		// The list request is made only after the views are bound, because its listener writes
		// into them.
		req();
	}

	private void getViews() {
		et_jjdm = (EditText) CA.getView("et_jjdm");
		et_jjmc = (EditText) CA.getView("et_jjmc");
		et_jjjz = (EditText) CA.getView("et_jjjz");
		et_kymoney = (EditText) CA.getView("et_kymoney");
		et_ksfe = (EditText) CA.getView("et_ksfe");
		et_minshfe = (EditText) CA.getView("et_minshfe");
		et_shfe = (EditText) CA.getView("et_shfe");
		sp_jefs = (Spinner) CA.getView("sp_jefs");
		sp_zdfsrq = (Spinner) CA.getView("sp_zdfsrq");
		et_date = (EditText) CA.getView("et_date");
		et_date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", et_date, 1);
				// Returning true consumes the touch, so the date changes only through the dialog
				// and never by typing.
				return true;
			}
		});
		layout_date = (View) CA.getView("layout_date");
		btn_submit = (Button) CA.getView("btn_submit");
		btn_submit.setOnClickListener(mOnClickListener);
		Sys.setEditTextDecDigit(et_shfe, 2);
		et_jjdm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String code = et_jjdm.getText().toString().trim();
				// Queries run only at exactly six characters, so partial input and the empty text
				// written when the form is cleared send nothing.
				if (code != null && code.length() == 6) {
					if (CommonUtil.isConSpeCharacters(code)) {
						Sys.showMessage("请输入正确的数字或字母!");
					} else {
						// Replies go to mNetListener, which fills the name, net value, available,
						// minimum and redeemable share fields.
						JJRequest.getInstance().reqJJMMXXCX(mNetListener, 1, false, owner, null, code, "0", "140", "", "", "", "", "");
					}
				}
			}
		});
		Sys.initTodayDate(et_date, true);
		// 赎回方式
		String[] jefs = { "赎回取消", "赎回顺延" };
		ArrayAdapter<String> jefsadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, jefs);
		jefsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_jefs.setAdapter(jefsadapter);
		sp_jefs.setSelection(0);
		// 指定发送日期
		String[] zdrq = { "下一交易日", "指定发送日期" };
		ArrayAdapter<String> cjqxadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, zdrq);
		cjqxadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_zdfsrq.setAdapter(cjqxadapter);
		sp_zdfsrq.setSelection(0);
		// The date row is shown only for position 1, the same position that the submit check and
		// onSubmit test before using the date.
		sp_zdfsrq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastTradeTime();
				if (position == 0) { // 下一交易日
					layout_date.setVisibility(View.GONE);
				} else { // 指定发送日期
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
		this.jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		this.mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.dxcp_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	private void req() {
		reqJJFE();
	}

	private void reqJJFE() {

		// Clearing the shared rows and the held reply first means a row tap during loading finds
		// no reply rather than stale codes.
		JJRespone.getInstance().clearListDatas();
		mJJFECXMsg = null;

		showRefreshing();
		JJRequest.getInstance().reqJJFECX_3(jjFEListNetListener, cmdversion_jjfecx, false, owner, null, null, "0", null, "1");

	}

	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJMMXXCXMsg) {
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_jjmc.setText(mJJMMXXCXMsg.resp_jjmc);
				et_jjjz.setText(mJJMMXXCXMsg.resp_jjjz);
				et_kymoney.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_minshfe.setText(mJJMMXXCXMsg.resp_zxshfe);
				et_ksfe.setText(mJJMMXXCXMsg.resp_sGFKYS);
			} else if (msg instanceof JJSHYWMsg) {
				JJSHYWMsg mJJSHYWMsg = (JJSHYWMsg) msg;
				Dialogs.showConfirmDialog("温馨提示", "确  定", mJJSHYWMsg.resp_sXX);
				// After a successful submit the code and all fields are cleared and both spinners
				// reset to their first entry.
				setDataEmpty(true);
				JJRequest.getInstance().forwardToJJYYWTCX(bundle);

			}

		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String message = msg.getServerMsg();

			if (msg instanceof JJMMXXCXMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金买卖信息查询失败！";
				}
				// After a failed information query the details are cleared but the typed code is
				// kept so it can be corrected.
				setDataEmpty(false);
			} else if (msg instanceof JJSHYWMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金赎回失败！";
				}
			}

			Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}
	}

	private class JJFENetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof JJFECXMsg) {
					mJJFECXMsg = (JJFECXMsg) msg;
					// respJJFECX fills the singleton's row text and colours; a false result shows
					// the empty view instead of rows.
					if (JJRespone.getInstance().respJJFECX(mJJFECXMsg, titles.length, ids)) {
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
			// The base error text is fetched with the system-message flag false, then this
			// listener shows its own dialog, falling back to a fixed text when that text is empty.
			String errorMsg = super.onError(msg, false);
			refreshingComplete();
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "查询相关数据失败！";
			}
			JJRespone.getInstance().clearListDatas();
			setEmptyView();
			mJJFECXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	private void onSubmit() {
		String fundCode = "";
		String wtsl = "";
		String tradeType = "";
		String redeemType = "";
		String delayDate = "";
		String yyrq = "";
		String chargemode = "";

		// An empty entry becomes "0", though the submit checks already refuse an empty entry
		// before this runs.
		if (StringUtils.isEmpty(et_shfe.getText().toString().trim())) {
			wtsl = "0";
		} else {
			wtsl = et_shfe.getText().toString().trim();
		}

		tradeType = "YYSH";
		// The reservation date defaults to today as yyyyMMdd; for a chosen date, the yyyy-MM-dd
		// text of the date field is parsed and reformatted to the same pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		yyrq = sdf.format(new Date());
		// Spinner position 0 (赎回取消) maps to redeemType "1", and any other position (赎回顺延) maps to
		// "0".
		if (sp_jefs.getSelectedItemPosition() == 0) { // 赎回取消
			redeemType = "1";
		} else { // 赎回顺延
			redeemType = "0";
		}

		if (sp_zdfsrq.getSelectedItemPosition() == 1) { // 指定发送日期
			yyrq = sdf.format(DateUtils.parse_YYYY_MM_DD(et_date.getText().toString()));
		}

		// delayDate is always "1" and chargemode is always empty on this request.
		delayDate = "1";
		fundCode = et_jjdm.getText().toString().trim();
		JJRequest.getInstance().reqJJSHYW(mNetListener, "sh_jj_shyw", cmdversion_jjsh, false, owner, null, fundCode, "0", wtsl, null,
				tradeType, redeemType, delayDate, yyrq, TradeAccounts.tradeMark, chargemode);
	}

	/**
	 * 
	 * 基金代码赋值
	 * 
	 * @param mText
	 */
	private void setFundCodeValue(String mText) {
		et_jjdm.setText(mText);
	}

	private void setDataEmpty(boolean isClearCode) {
		if (isClearCode) {
			et_jjdm.setText("");
			bundle.remove("STOCK_CODE");
		}
		// 基金名称
		et_jjmc.setText("");
		// 基金净值
		et_jjjz.setText("");
		// 可用基金数量
		et_kymoney.setText("");
		// 可委基金数量
		et_ksfe.setText("");
		et_shfe.setText("");
		// 最低赎回份额
		et_minshfe.setText("");
		// 赎回方式
		sp_jefs.setSelection(0);
		// 指定发送日期
		sp_zdfsrq.setSelection(0);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			// The form is cleared before the tapped row's code is written, and writing that code
			// fires the watcher's information query.
			setDataEmpty(true);
			// -1是因为添加了一个标题
			String mText = mJJFECXMsg.resp_jjdm_s[position - 1];
			setFundCodeValue(mText);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Resetting jjCode keeps a later bind from prefilling the code that was passed in earlier.
		bundle.putString("jjCode", "");
	}
}

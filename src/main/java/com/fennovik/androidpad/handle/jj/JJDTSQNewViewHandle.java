/*
 * Drives a screen for placing a periodic fund investment order: a fund list filtered by fund
 * company sits beside an application form. On bind it looks up the views, fills default dates,
 * then either requests the fund company list or reuses cached names, and queries funds for the
 * first real company. Entering or picking a six-character fund code requests that fund's details,
 * whose reply fills the charge mode, cycle, purpose and expiration spinners from parallel label
 * and id arrays. Submitting validates the form, shows a confirmation, then sends the order once.
 * Every request shown passes mNetListener, which dispatches each reply by message type.
 */
package com.fennovik.androidpad.handle.jj;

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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJDTXDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.Calendar;

/**
 * Keeps the form views, the last fund list reply and the option arrays from the fund details reply
 * as shared state between the UI callbacks and NetListener.
 */
public class JJDTSQNewViewHandle extends BaseJYListViewHandle {
	/**
	 * Company spinner adapter, rebuilt by every setSpinnerAdapterData call.
	 */
	protected ArrayAdapter<String>			adapter;

	protected EditText						edit_fund_scheduledVoteApp_fundCode				= null;
	protected EditText						edit_fund_scheduledVoteApp_fundName				= null;
	protected EditText						edit_fund_scheduledVoteApp_netvalue				= null;
	protected Spinner						spinner_fund_scheduledVoteApp_chargeMode		= null;
	protected Spinner						spinner_fund_scheduledVoteApp_chargeCycle		= null;
	protected Spinner						spinner_fund_scheduledVoteApp_chargeDay			= null;
	protected TextView						txt_fund_scheduledVoteApp_chargeDay_unit		= null;
	protected EditText						edit_fund_scheduledVoteApp_everSVAmount			= null;
	protected TextView edit_fund_scheduledVoteApp_xykkr 							= null;
	protected EditText						edit_fund_scheduledVoteApp_appDate				= null;
	protected Spinner						spinner_fund_scheduledVoteApp_expirationConditions	= null;
	protected Spinner						spinner_fund_scheduledVoteApp_tzyt				= null;
	protected EditText						edit_fund_scheduledVoteApp_beginDate			= null;
	protected EditText						edit_fund_scheduledVoteApp_endDate				= null;
	protected EditText						edit_fund_scheduledVoteApp_qmcs					= null;
	protected EditText						edit_fund_scheduledVoteApp_qmje					= null;
	protected Button						btn_fund_scheduledVoteApp_cancel				= null;
	protected Button						btn_fund_scheduledVoteApp_application_submit	= null;
	protected LinearLayout					ll_beginDate									= null;
	protected LinearLayout					ll_endDate										= null;
	protected LinearLayout					ll_qmcs											= null;
	protected LinearLayout					ll_qmje											= null;
	protected LinearLayout					ll_empty										= null;
	protected Spinner						spinner_fund_scheduledVote_fundCompany;

	/**
	 * Company names shown in the spinner; the spinner listener takes the company code at the same
	 * index of newFundCompanyCodes.
	 */
	String[]								spinnerAdapterData								= null;
	/**
	 * Single-entry fallback list used when the company info request fails.
	 */
	protected String[]						objects											= { "所有基金公司" };

	protected INetMsgOwner					owner											= this;
	protected NetListener					mNetListener									= new NetListener();
	protected String						fundCode;
	protected JJRequest						request											= JJRequest.getInstance();

	protected JJRespone						response										= JJRespone.getInstance();

	/**
	 * Column titles and ids for the fund list; titles.length is passed as the column count when
	 * rows are built.
	 */
	protected String[]						titles											= Res.getStringArray("fund_allowScheduledVoteAppQuery");
	protected int[]							ids												= Res.getIntArray("fund_allowScheduledVoteAppQueryIDs");

	/**
	 * Each label array below pairs by index with an id array: the confirmation dialog shows
	 * labels, onSubmit sends the ids. All stay null until a fund details reply arrives.
	 */
	protected String[]						chargeModes										= null;
	protected String[]						chargeModeIds									= null;
	protected String[]						chargeCycles									= null;
	protected String[]						chargeCycleIds									= null;
	protected String[]						expirationConditions							= null;
	protected String[]						tzmstypes										= null;
	protected String[]						tzms											= null;

	protected String[]						qmtjsms											= null;
	protected String[]						qmtjtypes										= null;

	protected String						zqlx											= "";
	protected String						zqsl											= "";
	protected String						xydm											= "";
	protected String						jjmc											= "";
	/**
	 * kkzq, kkr, dtje, qmtjPosition and qmtjtype are filled by confirmTrade; onSubmit reuses dtje
	 * and qmtjtype as they were when the dialog was shown.
	 */
	protected String						kkzq											= "";
	protected String						kkr												= "";
	protected String						dtje											= "";
	protected int							qmtjPosition									= 0;
	protected String						qmtjtype										= "";
	protected String						beginDate										= "";
	protected String						endDate											= "";

	/**
	 * Set once an order is sent so that a second tap on the same confirmation does not send again;
	 * confirmTrade clears it for the next order.
	 */
	protected boolean						submitTraded									= false;

	/**
	 * Position plus one equals the day number, e.g. position 4 gives "5".
	 */
	protected String[]						chargeDays										= { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28" };
	protected String[]						chargeWeekDays									= { "周一", "周二", "周三", "周四", "周五" };

	/**
	 * Last fund list reply, read by itemClick; cleared before each new list request so a click
	 * before the reply arrives does nothing.
	 */
	protected JJHQCXMsg						mJJHQCXMsg										= null;													// 缓存
	protected String						jjgs											= "";
	protected int							mJJCmdVersion									= 4;

	protected String						sZtdm											= "0";

	protected ConfirmListener				confirmListener									= new ConfirmListener();										//提示listener

	/**
	 * Sets up the screen and starts the first data requests.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		// The base class binds first, then old list rows are cleared before the new query.
		super.onBind(context, bundle, viewInfo);
		JJRespone.getInstance().clearListDatas();

		fundCode = null;
		// Must run before the calls below, which use the view fields it fills.
		getAllActivexView();
		// Until a cycle is known the charge day spinner offers days 1 to 28.
		initSpinnerKkr("0");
		init10YearDate(edit_fund_scheduledVoteApp_beginDate, edit_fund_scheduledVoteApp_endDate, true);

		// Returning true consumes the touch so the soft keyboard does not open; the same range
		// dialog is used for both date fields.
		edit_fund_scheduledVoteApp_beginDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_fund_scheduledVoteApp_beginDate, edit_fund_scheduledVoteApp_endDate, 1);
				return true;
			}
		});
		edit_fund_scheduledVoteApp_endDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_fund_scheduledVoteApp_beginDate, edit_fund_scheduledVoteApp_endDate, 1);
				return true;
			}
		});

		// Loads fund details whenever the code field reaches six characters, whether typed or set
		// by a list click.
		edit_fund_scheduledVoteApp_fundCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				fundCode = edit_fund_scheduledVoteApp_fundCode.getText().toString().trim();
				// The code is trimmed first, so surrounding spaces do not count toward the six
				// characters.
				if (fundCode.length() == 6) {
					JJRequest.getInstance().reqJJMMXXCX(mNetListener, 3, false, owner, null, fundCode, "0", "600", "", "", "", "", TradeAccounts.sGDDM[0]);
				}
			}
		});
		// The list must be bound before req, whose replies fill it.
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_list);
		super.dealView();
		setTitle(titles);
	}

	/**
	 * A pull-down reloads the list for the currently chosen company code.
	 */
	@Override
	public void reqPullDownData() {

		super.reqPullDownData();
		reqJJHQ(jjgs);
	}

	/**
	 * Resets the cached reply and the paging start; when the company list has to be fetched, its
	 * reply in NetListener fills the spinner and starts the fund query instead of
	 * setDefaultJJCompany.
	 */
	private void req() {
		mJJHQCXMsg = null; // 清空缓存
		wFrom = 0;
		if (JJCompanyInfo.getInstance().isSendRequest()) { // 是否需要请求基金公司列表
			JJCompanyInfo.getInstance().requestGSXX(mNetListener);
		} else {
			spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
			setSpinnerAdapterData(spinnerAdapterData);
			setDefaultJJCompany();
		}

	}

	/**
	 * Copies the code of the tapped fund into the code field, which in turn triggers the details
	 * request.
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {

		super.itemClick(parent, view, position, id);
		try {
			if (mJJHQCXMsg != null) {
				// List positions run one ahead of the array, so position 1 reads resp_jjdm_s[0];
				// any exception here is printed and the click ignored.
				String mText = mJJHQCXMsg.resp_jjdm_s[position - 1];
				setFundCode(mText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears rows and cache, shows the refresh indicator and queries funds for one company code;
	 * NetListener ends the refresh on success or error.
	 */
	private void reqJJHQ(String jjgs) {
		JJRespone.getInstance().clearListDatas();
		mJJHQCXMsg = null;
		showRefreshing();
		JJRequest.getInstance().reqJJHQCX(mNetListener, mJJCmdVersion, false, owner, null, null, 0, 0, jjgs, sZtdm, null, null);
	}

	/**
	 * 设置默认基金公司（第一个）并发起请求
	 */
	private void setDefaultJJCompany() {

		// Index 0 holds the all-companies entry, so a real company exists only when there are at
		// least two codes; index 1 is selected and queried.
		if (JJCompanyInfo.getInstance().newFundCompanyCodes != null && JJCompanyInfo.getInstance().newFundCompanyCodes.length > 1) {
			spinner_fund_scheduledVote_fundCompany.setSelection(1);
			String jjgs = null;
			if (JJCompanyInfo.getInstance().newFundCompanyCodes != null && JJCompanyInfo.getInstance().newFundCompanyCodes.length > 0) {
				jjgs = JJCompanyInfo.getInstance().newFundCompanyCodes[1];// 第一个是所有基金公司
			}
			reqJJHQ(jjgs);
		}
	}

	/** 基金公司 下拉列填充 */
	protected void setSpinnerAdapterData(String[] datas) {
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, datas);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVote_fundCompany.setAdapter(adapter);
		if (JJCompanyInfo.getInstance().newFundCompanyCodes.length > 2) {
			spinner_fund_scheduledVote_fundCompany.setSelection(1);// 第一个是所有基金公司
		}
	}

	/** 基金公司spinner监听 */
	private void setSpinnerAdapterListener() {
		spinner_fund_scheduledVote_fundCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// 清除缓存
				mJJHQCXMsg = null;
				JJRespone.getInstance().clearListDatas();
				if (spinnerAdapterData != null && spinnerAdapterData[position].equalsIgnoreCase("所有基金公司")) {
					wFrom = 0;
					clearData();
					jjgs = null;
					JJRequest.getInstance().reqJJHQCX(mNetListener, mJJCmdVersion, true, owner, null, null, wFrom, 0, null, sZtdm, null, null);
				} else if (spinnerAdapterData != null) {
					wFrom = 0;
					clearData();
					jjgs = JJCompanyInfo.getInstance().newFundCompanyCodes[position];
					JJRequest.getInstance().reqJJHQCX(mNetListener, mJJCmdVersion, true, owner, null, null, wFrom, 0, JJCompanyInfo.getInstance().newFundCompanyCodes[position], sZtdm, null, null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Fills the charge mode spinner from chargeModes; its listener does nothing, and NetListener
	 * disables the spinner right after filling it.
	 */
	protected void initSpinnerChargeMode() {

		ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeMode = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, chargeModes);
		adapter_fund_scheduledVoteApp_chargeMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_chargeMode.setAdapter(adapter_fund_scheduledVoteApp_chargeMode);
		spinner_fund_scheduledVoteApp_chargeMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner_fund_scheduledVoteApp_chargeMode.invalidate();

	}

	/**
	 * Fills the cycle spinner; choosing a cycle whose id is "1" hides the day unit label and
	 * switches the day spinner to weekday names, any other id shows the label and days 1 to 28.
	 */
	protected void initSpinnerChargeCycle() {

		ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeCycle = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, chargeCycles);
		adapter_fund_scheduledVoteApp_chargeCycle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_chargeCycle.setAdapter(adapter_fund_scheduledVoteApp_chargeCycle);
		spinner_fund_scheduledVoteApp_chargeCycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if ("1".equals(chargeCycleIds[position])) {
					txt_fund_scheduledVoteApp_chargeDay_unit.setVisibility(View.GONE);
				} else {
					txt_fund_scheduledVoteApp_chargeDay_unit.setVisibility(View.VISIBLE);
				}

				// Rebuilds the day spinner on every cycle choice, so its options always match the
				// chosen cycle.
				initSpinnerKkr(chargeCycleIds[position]);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner_fund_scheduledVoteApp_chargeCycle.invalidate();

	}

	/**
	 * Fills the purpose spinner; onSubmit sends tzmstypes at the chosen position.
	 */
	protected void initSpinnerTzms() {

		ArrayAdapter<String> adapter_fund_scheduledVoteApp_tzyt = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, tzms);
		adapter_fund_scheduledVoteApp_tzyt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_tzyt.setAdapter(adapter_fund_scheduledVoteApp_tzyt);
		spinner_fund_scheduledVoteApp_tzyt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner_fund_scheduledVoteApp_tzyt.invalidate();

	}


	/**
	 * Fills the expiration spinner and shows only the inputs its type needs.
	 */
	protected void initSpinnerQmtj() {

		ArrayAdapter<String> adapter_fund_scheduledVoteApp_qmtj = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, qmtjsms);
		adapter_fund_scheduledVoteApp_qmtj.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_expirationConditions.setAdapter(adapter_fund_scheduledVoteApp_qmtj);
		spinner_fund_scheduledVoteApp_expirationConditions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Type "0" shows the date range, "1" the count field, "2" the amount field
				// (cleared each time it is chosen); ll_empty is shown with the single field. Any
				// other type leaves the rows as they were.
				if ("0".equals(qmtjtypes[position])) {
					ll_beginDate.setVisibility(View.VISIBLE);
					ll_endDate.setVisibility(View.VISIBLE);
					ll_qmcs.setVisibility(View.GONE);
					ll_qmje.setVisibility(View.GONE);
					ll_empty.setVisibility(View.GONE);
				} else if ("1".equals(qmtjtypes[position])) {
					ll_beginDate.setVisibility(View.GONE);
					ll_endDate.setVisibility(View.GONE);
					ll_qmcs.setVisibility(View.VISIBLE);
					ll_qmje.setVisibility(View.GONE);
					ll_empty.setVisibility(View.VISIBLE);
				} else if ("2".equals(qmtjtypes[position])) {
					ll_beginDate.setVisibility(View.GONE);
					ll_endDate.setVisibility(View.GONE);
					ll_qmcs.setVisibility(View.GONE);
					ll_qmje.setVisibility(View.VISIBLE);
					edit_fund_scheduledVoteApp_qmje.setText("");
					ll_empty.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner_fund_scheduledVoteApp_expirationConditions.invalidate();

	}

	/**
	 * Type "1" uses weekday names; any other type uses days 1 to 28.
	 */
	private void initSpinnerKkr(String type) {
		ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeDay = null;
		if ("0".equals(type)) {
			adapter_fund_scheduledVoteApp_chargeDay = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, chargeDays);
		} else if ("1".equals(type)) {
			adapter_fund_scheduledVoteApp_chargeDay = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, chargeWeekDays);
		} else {
			adapter_fund_scheduledVoteApp_chargeDay = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, chargeDays);
		}

		adapter_fund_scheduledVoteApp_chargeDay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_chargeDay.setAdapter(adapter_fund_scheduledVoteApp_chargeDay);
		spinner_fund_scheduledVoteApp_chargeDay.invalidate();
	}

	/**
	 * Swaps the right frame to the order query view, passing this handle's bundle along.
	 */
	private void gotoDTCX() {
		ViewGuide.replaceViewToOther(//
				"base_frame_content_right",//
				"KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN_NEW", bundle);
	}

	private void setFundCode(String mText) {
		/** 设置基金代码 */
		edit_fund_scheduledVoteApp_fundCode.setText(mText);
	}

	/**
	 * Looks every form view up by its string name and wires the buttons, the company spinner
	 * listener and today's date into the application date field.
	 */
	private void getAllActivexView() {
		edit_fund_scheduledVoteApp_fundCode = (EditText) CA.getView("edit_fund_scheduledVoteApp_fundCode");
		edit_fund_scheduledVoteApp_fundName = (EditText) CA.getView("edit_fund_scheduledVoteApp_fundName");
		edit_fund_scheduledVoteApp_netvalue = (EditText) CA.getView("edit_fund_scheduledVoteApp_netvalue");
		spinner_fund_scheduledVoteApp_chargeMode = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeMode");
		spinner_fund_scheduledVoteApp_chargeCycle = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeCycle");
		spinner_fund_scheduledVoteApp_chargeDay = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeDay");
		txt_fund_scheduledVoteApp_chargeDay_unit = (TextView) CA.getView("txt_fund_scheduledVoteApp_chargeDay_unit");
		edit_fund_scheduledVoteApp_everSVAmount = (EditText) CA.getView("edit_fund_scheduledVoteApp_everSVAmount");
		edit_fund_scheduledVoteApp_appDate = (EditText) CA.getView("edit_fund_scheduledVoteApp_appDate");
		spinner_fund_scheduledVoteApp_expirationConditions = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_expirationConditions");
		spinner_fund_scheduledVoteApp_tzyt = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_tzyt");
		edit_fund_scheduledVoteApp_beginDate = (EditText) CA.getView("edit_fund_scheduledVoteApp_beginDate");
		edit_fund_scheduledVoteApp_endDate = (EditText) CA.getView("edit_fund_scheduledVoteApp_endDate");
		edit_fund_scheduledVoteApp_qmcs = (EditText) CA.getView("edit_fund_scheduledVoteApp_qmcs");
		edit_fund_scheduledVoteApp_qmje = (EditText) CA.getView("edit_fund_scheduledVoteApp_qmje");
		ll_beginDate = (LinearLayout) CA.getView("ll_beginDate");
		ll_endDate = (LinearLayout) CA.getView("ll_endDate");
		ll_qmcs = (LinearLayout) CA.getView("ll_qmcs");
		ll_qmje = (LinearLayout) CA.getView("ll_qmje");
		ll_empty = (LinearLayout) CA.getView("ll_empty");

		btn_fund_scheduledVoteApp_cancel = (Button) CA.getView("btn_fund_scheduledVoteApp_cancel");

		btn_fund_scheduledVoteApp_application_submit = (Button) CA.getView("btn_fund_scheduledVoteApp_application_submit");

		spinner_fund_scheduledVote_fundCompany = (Spinner) CA.getView("spinner_fund_scheduledVote_fundCompany");

		// Both buttons share one listener that tells them apart by view.
		btn_fund_scheduledVoteApp_cancel.setOnClickListener(mOnClickListener);
		btn_fund_scheduledVoteApp_application_submit.setOnClickListener(mOnClickListener);

		setSpinnerAdapterListener(); // 设置基金公司下拉列监听
		initDay(edit_fund_scheduledVoteApp_appDate, true);
	}

	/**
	 * Validates the form and, if it passes, shows a confirmation whose OK button calls onSubmit.
	 */
	private void confirmTrade() {
		// Cleared here so every new confirmation allows exactly one submission.
		submitTraded = false;
		fundCode = edit_fund_scheduledVoteApp_fundCode.getText().toString();
		jjmc = edit_fund_scheduledVoteApp_fundName.getText().toString();
		// The code is not trimmed here, so a code with trailing spaces fails the six-character
		// check.
		if (StringUtils.isEmpty(fundCode) || fundCode.length() != 6) {
			Sys.showMessage("请输入正确的基金代码！");
			return;
		}
		// chargeCycleIds is null until fund details arrive, so submitting before that stops here.
		if (chargeCycleIds == null || spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition() < 0) {
			Sys.showMessage("请选择扣款周期！");
			return;
		}
		if (chargeCycles != null) {
			kkzq = chargeCycles[spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition()];
		}


		// Display text for the charge day: the weekday name for cycle id "1", otherwise the day
		// number with a suffix, e.g. position 14 gives "15号".
		kkr = String.valueOf((spinner_fund_scheduledVoteApp_chargeDay.getSelectedItemPosition() + 1));
		if ("1".equals(chargeCycleIds[spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition()])) {
			kkr = chargeWeekDays[spinner_fund_scheduledVoteApp_chargeDay.getSelectedItemPosition()];
		} else {
			kkr = kkr + "号";
		}

		dtje = edit_fund_scheduledVoteApp_everSVAmount.getText().toString();
		qmtjPosition = spinner_fund_scheduledVoteApp_expirationConditions.getSelectedItemPosition();
		if (qmtjtypes != null) {
			qmtjtype = qmtjtypes[qmtjPosition];
		}
		String beginDate = edit_fund_scheduledVoteApp_beginDate.getText().toString(); // 开始日期
		String endDate = edit_fund_scheduledVoteApp_endDate.getText().toString(); // 结束日期

		if (StringUtils.isEmpty(kkzq)) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "请选择扣款周期！");
		} else if (StringUtils.isEmpty(dtje) || Double.parseDouble(dtje) == 0) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "请输入每期定投金额！");

		} else if (qmtjPosition == 1 && StringUtils.isEmpty(edit_fund_scheduledVoteApp_qmcs.getText().toString())) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "请输入期满次数！");

		} else if (qmtjPosition == 2 && StringUtils.isEmpty(edit_fund_scheduledVoteApp_qmje.getText().toString())) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "请输入期满金额！");

		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("基金代码：" + fundCode);
			sb.append("\n基金名称：" + jjmc);
			sb.append("\n扣款周期：" + kkzq);
			sb.append("\n扣 款 日：" + kkr);
			sb.append("\n每期定投金额：" + dtje + " (元)");
			sb.append("\n期满条件：" + qmtjsms[qmtjPosition]);
			if ("0".equals(qmtjtype)) {
				sb.append("\n开始日期：" + beginDate);
				sb.append("\n结束日期：" + endDate);
			} else if ("1".equals(qmtjtype)) {
				sb.append("\n期满次数：" + edit_fund_scheduledVoteApp_qmcs.getText().toString());
			} else if ("2".equals(qmtjtype)) {
				sb.append("\n期满金额：" + edit_fund_scheduledVoteApp_qmje.getText().toString());
			}
			sb.append("\n");
			sb.append("投资者连续三次扣款违约，本协议将自动取消！");
			sb.append("\n");
			// The cancel button has no listener and only closes the dialog; the OK button
			// dismisses it and sends the order.
			Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					onSubmit("0");
				}
			});
		}
	}

	/**
	 * Sends the order built from the selected ids, unless this confirmation was already submitted.
	 */
	private void onSubmit(String opercode) {
		// Records trade activity before the guard, so even a rejected repeat tap counts.
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("提示", "确认", "此委托己提交，不可重复提交");
		} else {
			// Set before sending, so a second tap is blocked even before the reply arrives.
			submitTraded = true;
			String jjdm = edit_fund_scheduledVoteApp_fundCode.getText().toString(); // 基金代码
			String sffs = chargeModeIds[spinner_fund_scheduledVoteApp_chargeMode.getSelectedItemPosition()]; // 付款方式对应的值
			String kkzq = chargeCycleIds[spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition()];
			// The day sent is the spinner position plus one for both cycles, e.g. the third
			// weekday sends "3"; it overwrites the display text set by confirmTrade.
			kkr = String.valueOf(spinner_fund_scheduledVoteApp_chargeDay.getSelectedItemPosition() + 1);
			String tzms = tzmstypes[spinner_fund_scheduledVoteApp_tzyt.getSelectedItemPosition()]; // 投资目的
			String qmcs = "";
			// One field carries the count or the amount depending on the expiration type, and
			// stays empty for a date range.
			if ("0".equals(qmtjtype)) {
				qmcs = "";
			} else if ("1".equals(qmtjtype)) {
				qmcs = edit_fund_scheduledVoteApp_qmcs.getText().toString();
			} else if ("2".equals(qmtjtype)) {
				qmcs = edit_fund_scheduledVoteApp_qmje.getText().toString();
			}

			String beginDate = edit_fund_scheduledVoteApp_beginDate.getText().toString(); // 开始日期
			String endDate = edit_fund_scheduledVoteApp_endDate.getText().toString(); // 结束日期
			// 去掉日期中的非数字字符，如 yyyy-MM-dd 转 yyyyMMdd
			if (beginDate != null && !("".equals(beginDate))) {
				beginDate = beginDate.replaceAll("[^\\d]*", "");
			}
			if (endDate != null && !("".equals(endDate))) {
				endDate = endDate.replaceAll("[^\\d]*", "");
			}
			// dtje comes from confirmTrade and is not reread from the field.
			JJRequest.getInstance().reqJJDTXD(mNetListener, "jj_dtxd", 0, false, owner, null, jjdm, dtje, qmtjtype, qmcs, beginDate, endDate, kkzq, kkr, tzms, sffs);

			// Clears the amount field once the request is sent.
			edit_fund_scheduledVoteApp_everSVAmount.setText("");
		}
	}

	/**
	 * Both buttons record trade activity and hide the keyboard; cancel goes to the same query view
	 * as gotoDTCX.
	 */
	private View.OnClickListener	mOnClickListener	= new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																TimerInterval.updateLastTradeTime();
																Sys.hideInputMethod();

																if (v.equals(CA.getView("btn_fund_scheduledVoteApp_application_submit"))) {
																	confirmTrade();
																} else if (v.equals(CA.getView("btn_fund_scheduledVoteApp_cancel"))) {
																	ViewGuide.replaceViewToOther(//
																			"base_frame_content_right",//
																			"KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN_NEW", bundle);
																}
															}
														};

	/**
	 * 设置默认日期: 开始为当天，结束为10年后日期
	 */
	public void init10YearDate(EditText begin, EditText end, boolean isStyle) {
		String format = "/";
		if (isStyle) {
			format = "-";
		}

		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day = rightNow.get(Calendar.DATE);
		// Pads to two digits, e.g. month 3 becomes "03".
		String month_begin = String.format(month < 10 ? "0%s" : "%s", month);
		String day_begin = String.format(day < 10 ? "0%s" : "%s", day);

		if (begin != null) {
			begin.setText(String.format("%s" + format + "%s" + format + "%s", year, month_begin, day_begin));
		}

		year += 10;
		if (end != null) {
			end.setText(String.format("%s" + format + "%s" + format + "%s", year, month_begin, day_begin));
		}

	}

	/**
	 * 设置默认日期: 当天
	 */
	public void initDay(EditText begin, boolean isStyle) {
		String format = "/";
		if (isStyle) {
			format = "-";
		}

		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day = rightNow.get(Calendar.DATE);
		String month_begin = String.format(month < 10 ? "0%s" : "%s", month);
		String day_begin = String.format(day < 10 ? "0%s" : "%s", day);

		if (begin != null) {
			begin.setText(String.format("%s" + format + "%s" + format + "%s", year, month_begin, day_begin));
		}
	}

	/**
	 * 提示confirmListener
	 */
	private class ConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			gotoDTCX();
		}
	}

	/**
	 * 内部类 NetListener
	 */
	public class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// Stores the reply and ends the refresh; respJJHQCXCanvas returns whether it built any
			// rows, otherwise the empty view is shown.
			if (msg instanceof JJHQCXMsg) { // 基金代码列表查询
				mJJHQCXMsg = (JJHQCXMsg) msg;
				refreshingComplete();
				if (JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg, titles.length, ids)) {
					clearData();
					setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
				} else {
					setListData(null, null);
					setEmptyView();
				}
			} else if (msg instanceof JJMMXXCXMsg) { // 基金信息查询，填充各下拉列
				// Each label and id array is assigned before its spinner is built, because the
				// spinner listeners read the ids.
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				String[] zqsm = mJJMMXXCXMsg.resp_zqsm_s;
				String[] zqtype = mJJMMXXCXMsg.resp_Zqtype_s;

				String[] sfmssm = mJJMMXXCXMsg.resp_sfmssm_s;
				String[] sfms = mJJMMXXCXMsg.resp_sfms_s;

				chargeModes = sfmssm;
				chargeModeIds = sfms;
				initSpinnerChargeMode();

				chargeCycles = zqsm;
				chargeCycleIds = zqtype;
				initSpinnerChargeCycle();

				tzmstypes = mJJMMXXCXMsg.resp_tzmstype_s;
				tzms = mJJMMXXCXMsg.resp_tzmssm_s;
				initSpinnerTzms();

				qmtjsms = mJJMMXXCXMsg.resp_qmtjsm_s;
				qmtjtypes = mJJMMXXCXMsg.resp_qmtjtype_s;
				initSpinnerQmtj();
				edit_fund_scheduledVoteApp_fundName.setText(mJJMMXXCXMsg.resp_jjmc);
				edit_fund_scheduledVoteApp_netvalue.setText(mJJMMXXCXMsg.resp_jjjz);
				// The charge mode cannot be changed, so the first mode from the reply is the one
				// sent.
				spinner_fund_scheduledVoteApp_chargeMode.setEnabled(false);
			} else if (msg instanceof JJDTXDMsg) {
				// Shows the order reply text; confirming it goes to the query view.
				Dialogs.showConfirmDialogYes("提示", ((JJDTXDMsg) msg).resp_cwxx, "确 定", confirmListener);
			} else if (msg instanceof JJGSXXMsg) {
				JJCompanyInfo instance = JJCompanyInfo.getInstance();
				// On failure the spinner gets the single all-companies entry instead of the cached
				// names.
				boolean success = instance.responseGSXX(((JJGSXXMsg) msg));
				if (success) {
					spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
				} else {
					spinnerAdapterData = objects;
				}
				setSpinnerAdapterData(spinnerAdapterData);
				// With more than two codes the first real company is queried, otherwise funds are
				// queried with no company code.
				if (JJCompanyInfo.getInstance().newFundCompanyCodes.length > 2) {
					JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false, owner, null, null, 0, 1000, JJCompanyInfo.getInstance().newFundCompanyCodes[1], "0", null, null);
				} else {
					JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false, owner, null, null, 0, 1000, null, "0", null, null);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = msg.getServerMsg();
			if (msg instanceof JJHQCXMsg) {
				refreshingComplete();
				JJRespone.getInstance().clearListDatas();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "基金代码列表查询失败！";
				}
			} else if (msg instanceof JJDTXDMsg) {
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "基金定投信息查询失败！";
				}
			} else if (msg instanceof JJGSXXMsg) // 请求基金公司信息失败
			{
				// Company info failure is handled quietly: if the list is still needed, the
				// fallback entry is shown and funds are queried with no company code, and null is
				// returned without a dialog.
				if (JJCompanyInfo.getInstance().isSendRequest()) {
					spinnerAdapterData = objects;
					setSpinnerAdapterData(spinnerAdapterData);
					JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false, owner, null, null, 0, 1000, null, "0", null, null);
				}
				return null;
			}
			Dialogs.showConfirmDialog("提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

}

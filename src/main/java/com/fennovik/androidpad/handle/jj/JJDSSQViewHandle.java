/*
 * Drives a form for placing a scheduled fund order, with a list of fund holdings below it. Typing
 * a six-digit fund code, or tapping a holdings row that writes its code into the field, sends a
 * fund-detail query. Its response fills the name, the net value and three spinners, and its paired
 * text and id arrays are kept in fields that the later submit reads by spinner position. The
 * submit button checks the inputs, shows a redemption confirmation, then sends the order request.
 * A server reply shown in a dialog leads to the query view. onBind must look up the views before
 * it attaches listeners or fills dates.
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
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
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJDSXDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.Calendar;

/**
 * 基金-定时申请ViewHandle
 */
public class JJDSSQViewHandle extends BaseJYListViewHandle
{
	private EditText edit_fund_scheduledVoteApp_fundCode = null; 
	private EditText edit_fund_scheduledVoteApp_fundName = null; 
	private EditText edit_fund_scheduledVoteApp_netvalue = null; 
	private Spinner spinner_fund_scheduledVoteApp_chargeMode = null; 
	private Spinner spinner_fund_scheduledVoteApp_chargeCycle = null; 
	private Spinner spinner_fund_scheduledVoteApp_chargeDay = null; 
	private TextView text_fund_scheduledVoteApp_chargeDay_unit = null; 
	private EditText edit_fund_scheduledVoteApp_everSHAmount = null; 
	private EditText edit_fund_scheduledVoteApp_appDate = null;
	private Spinner spinner_fund_scheduledVoteApp_hugeMark = null;
	private EditText edit_fund_scheduledVoteApp_beginDate = null;
	private EditText edit_fund_scheduledVoteApp_endDate = null;
	private Button btn_fund_scheduledVoteApp_cancel = null; //取消
	private Button btn_fund_scheduledVoteApp_application_submit = null; //确定 		
	private Logger log = Logger.getLogger();
	private INetMsgOwner owner = this ;
	private NetListener mNetListener = new NetListener();
	/**
	 * Both arrays are replaced in onBind by the assets-query arrays, and those are what set the
	 * list columns and get passed to the holdings parser.
	 */
	private String[] titles = Res.getStringArray("fund_allowScheduledVoteAppQuery");
	private int[] ids = Res.getIntArray("fund_allowScheduledVoteAppQueryIDs");
	private String[] chargeModes = null;
	private String[] chargeModeIds = null;
	private String[] chargeCycles = null;
	private String[] chargeCycleIds = null;
	public JJDSSQViewHandle() {
		super();
	}
	private String[] hugeMarknum = null;
	private String[] hugeMarksm = null;
	private String fundCode;
	private String jjmc = "";
	private String kkzq = "";
	private String shr = "";
	private String shfe = "";
	/**
	 * Selected position in the large-amount spinner, saved by confirmTrade to pick the display
	 * text shown in the confirmation.
	 */
	private int jebzPosition = 0;
	/**
	 * confirmTrade resets this to false before each confirmation, and onSubmit sets it to true
	 * when it sends, so a second onSubmit call from the same confirmation is refused.
	 */
	private boolean submitTraded = false;
	/**
	 * These are positions in the cycle spinner, not cycle ids: position 0 shows the day-unit label
	 * and position 1 hides it.
	 */
	private final int FLAG_CHARGECYCLES_MONTH = 0;
	private final int FLAG_CHARGECYCLES_WEEK = 1;
	/**
	 * Day choices used when the cycle id is "0"; the submitted day is the selected position plus
	 * one, so position 27 sends "28", matching the shown text.
	 */
	private String[] chargeDays = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
			"21", "22", "23", "24", "25", "26", "27","28" };
	/**
	 * Day choices used when the cycle id is "1", so the values sent range from "1" to "5".
	 */
	private String[] chargeWeekDays = {"1","2","3","4","5"};
	/**
	 * Shared singletons; onSuccess reads the parsed row text and colours from response after
	 * respJJFECX has filled them.
	 */
	protected JJRequest request = JJRequest.getInstance();
	protected JJRespone response = JJRespone.getInstance();
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(context, bundle, viewInfo);
		// Drops rows left in the shared response by an earlier screen, so old data is not shown
		// before the new query returns.
		JJRespone.getInstance().clearListDatas();
		// Command version read from resources and passed by reqJJFEQuery on every holdings query.
		fecxCmdVersion = Res.getDimen("JJFECX_cmdVersion");
		titles = Res.getStringArray("fund_assetsQuery");
		ids = Res.getIntArray("fund_assetsQueryIDs");
		fundCode = null;
		// Must come first, because the listeners and date setup below use the view fields that
		// this call assigns.
		getAllActivexView(); 
		// Start date is today and end date is the same day ten years on, both written with dashes
		// because isStyle is true.
		init10YearDate(edit_fund_scheduledVoteApp_beginDate,edit_fund_scheduledVoteApp_endDate,true);
		 // Returning true consumes the touch, so the field never takes typed input; the user picks
		 // both dates from one dialog instead.
		 edit_fund_scheduledVoteApp_beginDate.setOnTouchListener(new View.OnTouchListener()
		 {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择",edit_fund_scheduledVoteApp_beginDate,edit_fund_scheduledVoteApp_endDate,1);
				return true;
			}
		 });
		 edit_fund_scheduledVoteApp_endDate.setOnTouchListener(new View.OnTouchListener()
		 {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择",edit_fund_scheduledVoteApp_beginDate,edit_fund_scheduledVoteApp_endDate,1);
				return true;
			}
		 });
		edit_fund_scheduledVoteApp_fundCode.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Runs after every edit, including setText from itemClick, so tapping a holdings
				// row also starts the detail query.
				fundCode = edit_fund_scheduledVoteApp_fundCode.getText().toString().trim();
				// Only an exact length of six sends the query; shorter or longer codes are ignored
				// and the spinners keep their last contents.
				if(fundCode != null && fundCode.length() == 6)
				{
					JJRequest.getInstance().reqJJMMXXCX(mNetListener, 3, false, owner, null, fundCode,"0", "603", "", "", "", "", "");
				}
			}
		});

		// The list must be set up before req, because the response handler writes rows into it.
		initListViews();
		req();
	}
	
	@Override
	public void initListViews() 
	{
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.jj_list);
		super.dealView();
		
		setTitle(titles);
		// Only pull-down is enabled; each pull-down reruns the holdings query through
		// reqPullDownData.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	@Override
	public void reqPullDownData()
	{
		super.reqPullDownData();
		req();
	}
	private void req()
	{
		// Clearing the last result means a row tap during the request indexes a null message;
		// itemClick catches that exception.
		mJJFECXMsg = null;
		reqJJFEQuery(mListNetListener, "0");
	}
	/**
	 * 基金代码查询中选择一项数据作为申请基金代码
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id){
		super.itemClick(parent, view, position, id);
		try{
			// The list position is shifted down by one before indexing, so row position 1 fills
			// the first fund code of the result.
			edit_fund_scheduledVoteApp_fundCode.setText(mJJFECXMsg.resp_jjdm_s[position-1]);
		}catch(Exception e){
			e.printStackTrace();
		}
	} 
	
	/** 基金净值、份额数据请求 */
	private void reqJJFEQuery(BaseNetReceiveListener listener, String hbdm)
	{
		// Goes through the listener given, which for the list is mListNetListener; the response
		// ends in NetListener.onSuccess.
		JJRequest.getInstance().reqJJFECX(listener, fecxCmdVersion, false, owner, null, null,hbdm,null);
	}
	private void initSpinnerChargeMode()
	{
		ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeMode = new ArrayAdapter<String>(CA.getActivity(),android.R.layout.simple_spinner_item, chargeModes);
		adapter_fund_scheduledVoteApp_chargeMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_chargeMode.setAdapter(adapter_fund_scheduledVoteApp_chargeMode);
		spinner_fund_scheduledVoteApp_chargeMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}}); 
		// The chargeMode spinner has no selection action; onSubmit later reads the id at its
		// selected position from chargeModeIds.
		spinner_fund_scheduledVoteApp_chargeMode.invalidate();
	}
	
	private void initSpinnerChargeCycle(){

		ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeCycle = new ArrayAdapter<String>(CA.getActivity(),android.R.layout.simple_spinner_item, chargeCycles);
		adapter_fund_scheduledVoteApp_chargeCycle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_chargeCycle.setAdapter(adapter_fund_scheduledVoteApp_chargeCycle);
		spinner_fund_scheduledVoteApp_chargeCycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the label changes by position; the day list itself is rebuilt from the
				// cycle id below.
				switch (position) {
				case FLAG_CHARGECYCLES_MONTH:
					text_fund_scheduledVoteApp_chargeDay_unit.setVisibility(View.VISIBLE);
					break;
					
				case FLAG_CHARGECYCLES_WEEK:
					text_fund_scheduledVoteApp_chargeDay_unit.setVisibility(View.GONE);
					break;

				default:
					break;
				}
				// The text array and id array share positions, so the id at the chosen position
				// decides whether the day spinner holds days 1 to 28 or 1 to 5.
				initSpinnerKkr(chargeCycleIds[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}});
		spinner_fund_scheduledVoteApp_chargeCycle.invalidate();
	}
	private void initSpinnerHugeMark(){
		ArrayAdapter<String> adapter_fund_scheduledVoteApp_hugeMarksm = new ArrayAdapter<String>(CA.getActivity(),android.R.layout.simple_spinner_item, hugeMarksm);
		adapter_fund_scheduledVoteApp_hugeMarksm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_hugeMark.setAdapter(adapter_fund_scheduledVoteApp_hugeMarksm);
		spinner_fund_scheduledVoteApp_hugeMark.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}});
		spinner_fund_scheduledVoteApp_hugeMark.invalidate();
	}
	/**
	 * Setting a new adapter resets the day selection to the first entry, so changing the cycle
	 * always brings the day back to "1".
	 */
	private void initSpinnerKkr(String type)
	{
		ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeDay = null;
		if("0".equals(type))
		{
			adapter_fund_scheduledVoteApp_chargeDay = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, chargeDays);
		}else if("1".equals(type))
		{
			adapter_fund_scheduledVoteApp_chargeDay = new ArrayAdapter<String>(CA.getActivity(),android.R.layout.simple_spinner_item, chargeWeekDays);
		}
		adapter_fund_scheduledVoteApp_chargeDay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_scheduledVoteApp_chargeDay.setAdapter(adapter_fund_scheduledVoteApp_chargeDay);
		spinner_fund_scheduledVoteApp_chargeDay.invalidate();
	}
	/**
	 * Opens the scheduled-order query view in the right frame, the same target as the cancel
	 * button.
	 */
	private void gotoDSCX()
	{
		ViewGuide.replaceViewToOther("base_frame_content_right",
				"KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_CHAXUN", bundle);
	}
	private int fecxCmdVersion = 0;
	private JJFECXMsg mJJFECXMsg = null;
	private JJMMXXCXMsg mJJMMXXCXMsg = null;
	private JJDSXDMsg mJJDSXDMsg = null;
	/**
	 * A second listener of the same class; either instance handles every message type, since
	 * dispatch is by the message class.
	 */
	private NetListener mListNetListener  = new NetListener();
	private class NetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{
			if(msg instanceof JJFECXMsg)
			{
				mJJFECXMsg = (JJFECXMsg)msg;
				// Stops the pull-to-refresh indicator before parsing, so it also ends when the
				// result has no rows.
				refreshingComplete();
				// respJJFECX reports whether rows were built; when true, old rows are cleared and
				// replaced, and when false the empty view is shown.
				if(JJRespone.getInstance().
						respJJFECX(mJJFECXMsg,titles.length,ids))
				{
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}
				else
				{
					setEmptyView();
				}
			}else if(msg instanceof JJDSXDMsg)
			{
				mJJDSXDMsg = (JJDSXDMsg)msg;
				// Whatever the server message says, pressing the button runs confirmListener and
				// moves to the query view.
				Dialogs.showConfirmDialogYes("提示",mJJDSXDMsg.resp_cwxx, "确 定", confirmListener);
			}
			else if(msg instanceof JJMMXXCXMsg)
			{
				mJJMMXXCXMsg = (JJMMXXCXMsg)msg;
				// Each text array fills a spinner while its matching id array is kept for
				// onSubmit, which reads the ids at the same selected positions.
				chargeModes = mJJMMXXCXMsg.resp_sfmssm_s;
				chargeModeIds = mJJMMXXCXMsg.resp_sfms_s;
				initSpinnerChargeMode();

				chargeCycles = mJJMMXXCXMsg.resp_zqsm_s;
				chargeCycleIds = mJJMMXXCXMsg.resp_Zqtype_s;
				initSpinnerChargeCycle();
				
				hugeMarknum = mJJMMXXCXMsg.resp_jebztype_s;
				hugeMarksm = mJJMMXXCXMsg.resp_jebzsm_s;
				initSpinnerHugeMark();
				
				
				edit_fund_scheduledVoteApp_fundName.setText(mJJMMXXCXMsg.resp_jjmc);
				edit_fund_scheduledVoteApp_netvalue.setText(mJJMMXXCXMsg.resp_jjjz);
				// Disabled after filling, so the charge mode stays on its first entry, and that
				// entry's id is what gets sent.
				spinner_fund_scheduledVoteApp_chargeMode.setEnabled(false);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) 
		{
				// Passing false stops the base class from showing its own message; this method
				// shows one dialog itself.
				String errorMsg = super.onError(msg, false);
				if(msg instanceof JJFECXMsg && StringUtils.isEmpty(errorMsg))
				{
					// Fallback text only for a failed holdings query with no server message; other
					// types keep the base class text.
					errorMsg="查询基金份额数据失败！";
				}
				// Clears the shared list data on any failure, so a later list refresh does not
				// reuse old rows.
				JJRespone.getInstance().clearListDatas();
				Dialogs.showConfirmDialog("提示", "确  定", errorMsg);
			return errorMsg;
		}
		
	}
	
	/**
	 * Used for the reply dialog of the order request: it closes the dialog and then opens the
	 * query view.
	 */
	private class ConfirmListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			gotoDSCX();
		}
	}
	private ConfirmListener confirmListener = new ConfirmListener();
	
	private void getAllActivexView() { 
		edit_fund_scheduledVoteApp_fundCode = (EditText) CA.getView("edit_fund_scheduledVoteApp_fundCode");
		edit_fund_scheduledVoteApp_fundName = (EditText) CA.getView("edit_fund_scheduledVoteApp_fundName");
		edit_fund_scheduledVoteApp_netvalue = (EditText) CA.getView("edit_fund_scheduledVoteApp_netvalue");
		spinner_fund_scheduledVoteApp_chargeMode = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeMode");
		spinner_fund_scheduledVoteApp_chargeCycle = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeCycle");
		spinner_fund_scheduledVoteApp_chargeDay = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeDay");
		text_fund_scheduledVoteApp_chargeDay_unit = (TextView) CA.getView("txt_fund_scheduledVoteApp_chargeDay_unit");
		edit_fund_scheduledVoteApp_everSHAmount = (EditText) CA.getView("edit_fund_scheduledVoteApp_everSVAmount");
		edit_fund_scheduledVoteApp_appDate = (EditText) CA.getView("edit_fund_scheduledVoteApp_appDate");
		spinner_fund_scheduledVoteApp_hugeMark = (Spinner)CA.getView("edit_fund_scheduledVoteApp_jebz");
		edit_fund_scheduledVoteApp_beginDate = (EditText) CA.getView("edit_fund_scheduledVoteApp_beginDate");
		edit_fund_scheduledVoteApp_endDate = (EditText) CA.getView("edit_fund_scheduledVoteApp_endDate");
		btn_fund_scheduledVoteApp_cancel = (Button) CA.getView("btn_fund_scheduledVoteApp_cancel");
		btn_fund_scheduledVoteApp_application_submit = (Button) CA.getView("btn_fund_scheduledVoteApp_application_submit");

		// One listener serves both buttons and tells them apart by comparing the clicked view.
		btn_fund_scheduledVoteApp_cancel.setOnClickListener(mOnClickListener);
		btn_fund_scheduledVoteApp_application_submit.setOnClickListener(mOnClickListener);

		// Single-date variant of the date dialog, with no end field, for the application date.
		edit_fund_scheduledVoteApp_appDate.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择",edit_fund_scheduledVoteApp_appDate,null,1);
				return true;
			}
		 });

		// Starts with the monthly day list before any cycle data has arrived; an applied cycle
		// response replaces it.
		initSpinnerKkr("0");
		// Application date defaults to today in dash form.
		initDay(edit_fund_scheduledVoteApp_appDate,true);
	}
	private void confirmTrade(){
		submitTraded = false;
		fundCode = edit_fund_scheduledVoteApp_fundCode.getText().toString();
		jjmc = edit_fund_scheduledVoteApp_fundName.getText().toString();
		// The code here is not trimmed, unlike in the text watcher, so surrounding spaces make the
		// length check fail.
		if(!StringUtils.isEmpty(fundCode) && fundCode.length() == 6){
			if (chargeCycles != null)
			{
				// The cycle display text is used for the confirmation; if no detail response has
				// arrived, kkzq keeps its previous value, which starts empty and gives the prompt
				// below.
				kkzq = chargeCycles[spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition()];
			}
			// Same rule as onSubmit: position plus one, so the fifth entry shows as day "5".
			shr = String.valueOf(spinner_fund_scheduledVoteApp_chargeDay.getSelectedItemPosition() + 1);
			shfe = edit_fund_scheduledVoteApp_everSHAmount.getText().toString();
			jebzPosition = spinner_fund_scheduledVoteApp_hugeMark.getSelectedItemPosition();
			if(StringUtils.isEmpty(kkzq)){
				Sys.showMessage("请选择扣款周期！");
			}
			else if(StringUtils.isEmpty(shfe)){
				Sys.showMessage("请输入每期赎回份额！");
			}
			else
			{
				Dialogs.showConfirmDialogYesNo("赎回确认",
						"基金代码：" + fundCode + "\n" +
						"基金名称：" + jjmc + "\n" +
						"赎回周期：" + kkzq + "\n" +
						"赎 回 日：" + shr + "\n" +
						"每期赎回份额：" + shfe + " (份)\n"+
						"巨额标志：" + hugeMarksm[jebzPosition] + "\n",
						"取消", null,"确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// The confirmation's OK button is the only path in this class that reaches
						// onSubmit.
						onSubmit("0");
						}
					});
				}
		}
		else{
			Sys.showMessage("请输入正确的基金代码！");
		}
	}
	
	private void onSubmit(String opercode){
		TimerInterval.updateLastTradeTime();
		if (submitTraded)
		{
			Dialogs.showConfirmDialog("提示","确认", "此赎回己提交，不可重复提交");
		}else{
			submitTraded = true;
			String jjdm = edit_fund_scheduledVoteApp_fundCode.getText().toString();
			// Ids are read from arrays filled by the detail response at the spinners' positions,
			// not from the text shown.
			String sffs = chargeModeIds[spinner_fund_scheduledVoteApp_chargeMode.getSelectedItemPosition()];
			String shzq = chargeCycleIds[spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition()];
			String shr = String.valueOf(spinner_fund_scheduledVoteApp_chargeDay.getSelectedItemPosition() + 1);
			String mqshsl = edit_fund_scheduledVoteApp_everSHAmount.getText().toString();
			String jebz = hugeMarknum[spinner_fund_scheduledVoteApp_hugeMark.getSelectedItemPosition()];
			String beginDate = edit_fund_scheduledVoteApp_beginDate.getText().toString();
			String endDate = edit_fund_scheduledVoteApp_endDate.getText().toString();
			if(beginDate!=null && !"".equals(beginDate))
			{
				// Strips every non-digit, so a YYYY-MM-DD value becomes YYYYMMDD before it is
				// sent.
				beginDate = beginDate.replaceAll("[^\\d]*", "");
			}
			if(endDate!=null && !"".equals(endDate))
			{
				endDate = endDate.replaceAll("[^\\d]*", "");
			}
			Log.e("", "************");
			JJRequest.getInstance().reqJJDSXD(mNetListener, "jj_dsxd", 0,false, owner,null ,jjdm, sffs, shzq, shr, mqshsl,jebz, beginDate, endDate);
			// Clears the amount after sending, so a new order needs a fresh amount and fails the
			// empty check otherwise.
			edit_fund_scheduledVoteApp_everSHAmount.setText("");
		}
	}
	private View.OnClickListener mOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Each button tap updates the last trade time and hides the keyboard before the
			// buttons are told apart.
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			if(v.equals(CA.getView("btn_fund_scheduledVoteApp_application_submit"))){
				confirmTrade();
			}else if(v.equals(CA.getView("btn_fund_scheduledVoteApp_cancel"))){
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_CHAXUN", bundle);
			}
		}
	}; 
	/**
	 * 日期选择10年渲染日期
	 * @param begin 开始日期
	 * @param end 结束日期
	 */
	public void init10YearDate(android.widget.EditText begin,android.widget.EditText end,boolean isStyle)
	{
		String format="/";
		// isStyle true gives dashes and false gives slashes between year, month and day.
		if(isStyle)
			format="-";
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day=rightNow.get(Calendar.DAY_OF_MONTH);
		// Pads single digits: month 3 becomes "03", while 12 stays "12"; the day is padded the
		// same way.
		String month_begin=String.format(month < 10 ? "0%s" : "%s", month);
		String days = String.format(day < 10 ? "0%s" : "%s", day);
		if (begin != null)
		{
			begin.setText(String.format("%s"+format+"%s"+format+"%s", year ,month_begin,days));
		}
		// Only the year moves, so a start of Y-03-07 gives an end of (Y+10)-03-07.
		year=year+10;
		if (end != null)
		{
			end.setText(String.format("%s"+format+"%s"+format+"%s", year ,month_begin,days));
		}
	}
	/**
	 * 以当天日期渲染日期
	 * @param begin 日期
	 */
	public void initDay(android.widget.EditText begin,boolean isStyle)
	{
		// Same formatting as init10YearDate but writes only today's date into one field, skipping
		// a null field.
		String format="/";
		if(isStyle)
			format="-";
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day=rightNow.get(Calendar.DAY_OF_MONTH);
		String month_begin=String.format(month < 10 ? "0%s" : "%s", month);
		String days = String.format(day < 10 ? "0%s" : "%s", day);
		if (begin != null)
		{
			begin.setText(String.format("%s"+format+"%s"+format+"%s", year ,month_begin,days));
		}
	}
 }

/*
 * Lets the user schedule and delete withdrawals for cash-class products. onBind sends a
 * product-code query that NetListener answers, binds the widgets and list, and then queries
 * existing scheduled withdrawals, which ListNetListener answers. The product response fills the
 * spinner and sets the date to tomorrow. The submit button validates the form, asks for
 * confirmation and sends a set request with "A". Tapping a list row stores cpdm, qkrq and qkje so
 * that the cancel button can send the same request with "D". The shared submitTraded flag blocks a
 * second send, and a successful set response shows the server message, whose confirm button
 * rebinds the view.
 */
package com.fennovik.androidpad.handle.jy;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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
import com.fennovik.commons.mobileprotocol.jj.JJYYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKSZMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class XJBYyqkSetHandle extends BaseJYListViewHandle{
	
	private Spinner spinner_productCode = null;
	private EditText edit_productName = null;
	private EditText edit_Amount = null;
	private EditText edit_Date = null;
	private Button btn_submit = null;
	private Button btn_cancel = null;
	
	/**
	 * Filled only by the spinner's selection listener, so it stays null until a product is
	 * selected, and confirmTrade treats that as a missing code.
	 */
	private String str_productCode;
	private String str_productName;
	private String str_edit_Amount;
	private String str_Date;
	/**
	 * Cleared at the start of each submit or cancel flow and set to true just before the request
	 * goes out, so a repeated confirm in the same flow is refused.
	 */
	private boolean submitTraded;
	private INetMsgOwner owner = this;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private NetListener mNetListener = new NetListener();
	
	/**
	 * The length of titles gives the column count passed to the response parser, and ids maps
	 * those columns.
	 */
	private String[] titles = Res.getStringArray("xjbYYQKCXTitles");
	private int[] ids = Res.getIntArray("xjbYYQKCXIds");
	private int CmdVersion = 0;
	
	/**
	 * The last product-code response; its arrays resp_cpdm_s and resp_cpmc_s are read by spinner
	 * position.
	 */
	private JJXJLCPCXMsg mJJXJLCPCXMsg = null;
	private JJYYQKCXMsg mJJYYQKCXMsg = null;
	private JJYYQKSZMsg mJJYYQKSZMsg = null;
	/**
	 * Produces dash-separated year, month and day, which the date click handler splits on "-" to
	 * read back.
	 */
	private DateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
	
	/**
	 * Shared by the date picker and by the tomorrow computation, and both reset it from date
	 * first.
	 */
	final Calendar calendar = Calendar.getInstance();
	/**
	 * Set once when the handle is created, so "today" and "tomorrow" are measured from that
	 * moment.
	 */
	private Date date = new Date();
	
	/**
	 * The list row last clicked, set only in itemClick; all three must be non-null before a delete
	 * is offered.
	 */
	String cpdm = null;
	String qkrq = null;
	String qkje = null;
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		//现金类产品代码查询
		request.reqXJLCPCX(mNetListener, owner, CmdVersion, "");
		// Binds the widgets that the button listeners and the product-code response handler write
		// to.
		getView();
		initListViews();
		req();
	}
		
	@Override
	public void initListViews(){
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.xjb_yyqksz_list);
		super.dealView();
		setTitle(titles);
		// A pull-down calls reqPullDownData, which re-runs req to reload the whole list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	private void req(){
		// Old rows are cleared first so the new query result is not merged with them.
		response.clearListDatas();
		showRefreshing();
		request.reqYYQKCX(mListNetListener, owner, CmdVersion, "");
	}
 
	/**
	 * 获取相对应的控件
	 */
	private void getView(){
		
		spinner_productCode = (Spinner)CA.getView("spinner_xjb_productcode");
		edit_productName = (EditText)CA.getView("et_xjb_productname");
		edit_Amount = (EditText)CA.getView("et_xjb_qkamount");
		edit_Date = (EditText)CA.getView("et_xjb_yuyuedate"); 
		// With no input type, the soft keyboard stays closed and the date changes only through the
		// picker.
		edit_Date.setInputType(InputType.TYPE_NULL); 
		
		btn_submit = (Button)CA.getView("btn_xjb_submit");
		btn_cancel = (Button)CA.getView("btn_xjb_cancel");
		
		// Despite its name, this button deletes the selected scheduled withdrawal.
		btn_cancel.setOnClickListener(mOnClickListener);
		
		edit_Amount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
								
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
			}
			@Override
			public void afterTextChanged(Editable s) {
				// 金额最多保留两位小数
				String temp = s.toString();
				int posDot = temp.indexOf(".");
				// For "12.345", posDot is 2 and 6-2-1=3 > 2, so the character at index 5 is
				// removed, giving "12.34". A leading dot (posDot 0) is not trimmed.
				if(posDot > 0 && temp.length() - posDot - 1 > 2){
					s.delete(posDot + 3,posDot + 4);
				}
			}
		});
				
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				confirmTrade();
			}
		});
		
		edit_Date.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				calendar.setTime(date);
				String str_data = edit_Date.getText().toString().trim();
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH)+1;
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				
				// The text holds a 1-based month, but DatePickerDialog takes a 0-based one, hence
				// month-1 below; for example, month 3 in the text opens the picker at index 2.
				if(!TextUtils.isEmpty(str_data)){	
					year = Integer.valueOf(str_data.split("-")[0]);
					month = Integer.valueOf(str_data.split("-")[1]);
					day = Integer.valueOf(str_data.split("-")[2]);
				}
				DatePickerDialog dialog
						= new DatePickerDialog(CA.getActivity(), new DatePickerDialog.OnDateSetListener() {
													@Override
													public void onDateSet(
															DatePicker view,
															int year,
															int monthOfYear,
															int dayOfMonth) {
														// monthOfYear is already 0-based, as
														// GregorianCalendar expects, so it is passed
														// unchanged.
														java.util.Calendar cd
																= new GregorianCalendar(year, monthOfYear, dayOfMonth, 0, 0, 0);
														Date date = cd.getTime();
														edit_Date.setText(formatter.format(date));
													}
												},
												year,
												month-1,
												day);
				dialog.show();
			}
		});
	}
	
	/** 委托确认*/
	private void confirmTrade(){

		submitTraded = false;
 		str_productName = edit_productName.getText().toString();
		str_edit_Amount = edit_Amount.getText().toString();
		// Strips every non-digit, so the date is sent as digits only, while the confirmation
		// dialog shows the dashed text.
		str_Date = edit_Date.getText().toString().replaceAll("[^\\d]*", "");

		// Only the product code and the amount are checked; an empty date passes through.
		if(StringUtils.isEmpty(str_productCode)){
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入产品代码！");
		}else if(StringUtils.isEmpty(str_edit_Amount)){
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入取消金额！");
		}else {
			Dialogs.showConfirmDialogYesNo("委托确认", 
					"\n产品代码：" + str_productCode +
					"\n产品名称：" + str_productName +
					"\n预约日期：" + edit_Date.getText().toString() +
					"\n取款金额：" + str_edit_Amount,
					"取消", null, "确定", new DialogInterface.OnClickListener() {//确定
										
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
			});
		}
	}
	
	/** 删除选中的预约取款记录。*/
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			submitTraded = false;
			if (cpdm != null 
					&& qkrq != null 
					&& qkje != null){
			Dialogs.showConfirmDialogYesNo("温馨提示", 
										"您确定要删除该预约取款记录", 
										"取消", 
										null, 
										"确定", 
										new DialogInterface.OnClickListener() {//确定
											
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											TimerInterval.updateLastTradeTime();
											if(submitTraded){
												Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
											}else{
												submitTraded = true;
												// "D" marks a delete. The reply goes to
												// mListNetListener, whose JJYYQKSZMsg branch shows
												// the server message.
												request.reqYYQKSZ(mListNetListener, owner, CmdVersion, cpdm, qkrq, qkje, "D");
											}
										}
								});
			}else{
				String msg = "您还没选择要撤单的记录!";
				Dialogs.showConfirmDialog("错误提示", "确  定", msg);
			}
		}
	};
	
	/** 发送委托请求。*/
	private void tradeSubmit(){
		TimerInterval.updateLastTradeTime();
		// The flag stays true after sending, so a second confirm in the same flow only shows the
		// refusal dialog.
		if(submitTraded){
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
		}else{
			submitTraded = true;
			// "A" marks an add. The reply arrives at NetListener with the form values captured in
			// confirmTrade.
			request.reqYYQKSZ(mNetListener, owner, CmdVersion,
							str_productCode,
							str_Date,
							str_edit_Amount,
							"A");
		}
	}
	// 确认后重新加载页面。
	private class ConfirmListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Rebinding the content area with this menu id reloads the screen, which re-runs both
			// queries.
			bundle.putString("TRADE_MENU_ID", "xjb_yytksz");
			ViewGuide.reBindView("base_frame_content_left", bundle);
		}
	}

	private ConfirmListener confirmListener = new ConfirmListener();
	
	private void initProductcodeView(){
		
		// Spinner position i matches index i of resp_cpmc_s, which is why the selection listener
		// reads the name by the same position.
		ArrayAdapter<String> CPDMAdapter=new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, mJJXJLCPCXMsg.resp_cpdm_s);
		CPDMAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_productCode.setAdapter(CPDMAdapter);
		spinner_productCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
				str_productCode = spinner_productCode.getItemAtPosition(position).toString();
				edit_productName.setText(mJJXJLCPCXMsg.resp_cpmc_s[position]);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	//重新封装下拉事件
	public void reqPullDownData() {				
		super.reqPullDownData();
		req();
	}
		
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {	
			if (mJJYYQKCXMsg != null) {				
					// The row position runs one ahead of the response arrays, so the first data
					// row, at position 1, reads index 0. An out-of-range index is caught and
					// logged, and the previous selection stays.
					cpdm = mJJYYQKCXMsg.resp_cpdm_s[position - 1];
					qkrq = mJJYYQKCXMsg.resp_yyqkr_s[position - 1];
					qkje = mJJYYQKCXMsg.resp_yyqkje_s[position - 1];

			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	private class ListNetListener extends BaseNetReceiveListener{
		@Override
		public void onSuccess(ANetMsg msg) {
			refreshingComplete();
			// Receives both the withdrawal query and the delete reply sent from the cancel button.
			if (msg instanceof JJYYQKCXMsg) {
				mJJYYQKCXMsg = (JJYYQKCXMsg) msg;
				
				// respYyqkQuery fills rowItemTXT and rowItemTXTColor; when it returns false, the
				// empty view is shown.
				if (response.respYyqkQuery(mJJYYQKCXMsg, titles.length, ids)) {								
					clearData();
					setListData(response.rowItemTXT,response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			}else if(msg instanceof JJYYQKSZMsg){
				mJJYYQKSZMsg = (JJYYQKSZMsg)msg;
				Dialogs.showConfirmDialog("温馨提示", mJJYYQKSZMsg.resp_xx_s, "确认", confirmListener, null);
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {								
				errorMsg = "查询相关数据失败！";
			}
			response.clearListDatas();
			setEmptyView();

			Dialogs.showConfirmDialog("错误提示","确   定",errorMsg);
			
			return errorMsg;
		}
	}
	
	private ListNetListener mListNetListener = new ListNetListener();
	
	private class NetListener extends BaseNetReceiveListener{
	
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJYYQKSZMsg) {
				mJJYYQKSZMsg = (JJYYQKSZMsg) msg;
				Dialogs.showConfirmDialog("温馨提示", mJJYYQKSZMsg.resp_xx_s, "确认", confirmListener, null);
			}else if (msg instanceof JJXJLCPCXMsg) {
				mJJXJLCPCXMsg = (JJXJLCPCXMsg)msg;
				// A count of zero or less sends the same product query again, and this repeats
				// until a reply carries products or an error arrives.
				short count = mJJXJLCPCXMsg.resp_wCPXXCount;
				if(count <= 0){
					request.reqXJLCPCX(mNetListener, owner, CmdVersion, "");
				}else{
					//向查询条件赋值
					initProductcodeView();
					if (count > 0) {
						// Each pass overwrites the field, so it ends holding the last product's
						// name.
						for (int i = 0; i < count; i++) {
							edit_productName.setText(mJJXJLCPCXMsg.resp_cpmc_s[i]);
						}
						// 获取明天的日期
						calendar.setTime(date);
						// Adds 24*60*60*1000 = 86,400,000 ms to the creation time to get tomorrow.
						calendar.setTime(new Date(calendar.getTime().getTime()+24*60*60*1000));
						edit_Date.setText(formatter.format(calendar.getTime()));;
					} 	
				}
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// For other message types, the server text is returned without showing a dialog.
			String errorMsg = msg.getServerMsg();
			if(msg instanceof JJYYQKSZMsg){
				Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			}else if (msg instanceof JJXJLCPCXMsg) {
				Dialogs.showConfirmDialog("温馨提示", "确定", errorMsg);
			}
			return errorMsg;
		}
	}
}

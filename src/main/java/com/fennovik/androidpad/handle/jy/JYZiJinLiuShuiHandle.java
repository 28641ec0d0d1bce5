/*
 * Lists records for a date range that the user picks in two date fields, with a pull-to-refresh
 * list below them. onBind fills both fields with a default range, makes each field open a date
 * dialog on touch, wires the OK button, sets up the list, and sends the first query. The OK button
 * checks the range against a resource limit and the field order before querying again, and a
 * pull-down re-queries with the current fields. Each query clears the response, the base row
 * arrays and the shown rows, then sends both dates with command version 1. ListNetListener
 * replaces the rows on success, or shows the empty view or an error dialog.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYZJLSCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JYZiJinLiuShuiHandle extends BaseJYListViewHandle {
	private LinearLayout lLayout_jy_zjls_date;
	private EditText edit_jy_zjls_begin_date;
	private EditText edit_jy_zjls_end_date;
	private Button btn_jy_zjls_date_ok;
	private String[] titles = Res.getStringArray("jyZiJinLiuShuiQuery");
	private int[] ids = Res.getIntArray("jyZiJinLiuShuiQueryIds");
	/**
	 * Sent unchanged with every request.
	 */
	private int cmdVersion = 1;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this; //网络消息拥有者
	private ListNetListener mListNetListener = new ListNetListener();
	/*** 绑定视图执行 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		lLayout_jy_zjls_date    = (LinearLayout) CA.getView("lLayout_jy_zjls_date");
        edit_jy_zjls_begin_date = (EditText) CA.getView("edit_jy_zjls_begin_date");
        edit_jy_zjls_end_date   = (EditText) CA.getView("edit_jy_zjls_end_date");
        // The fields must hold a range before the req call at the end of onBind reads them.
        Sys.initWeekDate(edit_jy_zjls_begin_date, edit_jy_zjls_end_date, true);
        // Returning true consumes the touch, so the field never gets keyboard editing and the date
        // dialog is the only way to set it.
        edit_jy_zjls_begin_date.setOnTouchListener(new View.OnTouchListener() {	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				// Both fields are handed to the dialog, so either touch can edit the begin or end
				// date.
				Dialogs.showDateDialog("日期选择", edit_jy_zjls_begin_date, edit_jy_zjls_end_date, 1);
				return true;
			}
		});
        edit_jy_zjls_end_date.setOnTouchListener(new View.OnTouchListener() {	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_jy_zjls_begin_date, edit_jy_zjls_end_date, 1);
				return true;
			}
		});
        btn_jy_zjls_date_ok     = (Button) CA.getView("btn_jy_zjls_date_ok");
        btn_jy_zjls_date_ok.setOnClickListener(mOnClickListener);
        initListViews();
        req();
	}
	
	@Override
	public void initListViews(){
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_zjls_list);
    	super.dealView();
    	setTitle(titles);
    	mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	private void req(){
		clearListDatas();
    	showRefreshing();
		// Both dates are read from the fields at call time and formatted with style 0.
		request.reqZiJinLiuShuiQuery(mListNetListener, owner, cmdVersion, getBeginDate(0), getEndDate(0));
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the OK button is handled, and other views are ignored.
			if(v.equals(btn_jy_zjls_date_ok)){
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// Clearing happens before the checks, so a rejected range leaves the list empty.
				clearListDatas();
	            //先校验查询日期间隔
				long day=Sys.getTimeIntervalDay(edit_jy_zjls_begin_date.getText().toString().trim(), edit_jy_zjls_end_date.getText().toString().trim(), "-");
				
				// The checks below treat day as begin minus end. Example: with begin 40 days
				// before end, day is -40, and with max_days 30, -40 < -30, so the range is
				// rejected.
				int  max_days = Res.getDimen("jyZJPHZQDays");
				// A max_days of 0 turns off the length check.
				if(max_days != 0 && day < -max_days){
					Dialogs.showConfirmDialog("提示", "确   定", "查询日期间隔超出" + max_days + "天！");
					return;
				}
				
				// A positive day means begin is after end. A day of 0, the same date, is allowed.
				if(day > 0){
					Dialogs.showConfirmDialog("提示", "确  定", "查询日期选择错误：开始日期应小于结束日期！");
					return;
				}
				req();
			}
		}
	};
	 
	/**
	 * Reads the trimmed begin field and passes isStyle on to Sys.getInputDate.
	 */
	private String getBeginDate(int isStyle){
		String time=Sys.getInputDate(edit_jy_zjls_begin_date.getText().toString().trim(), isStyle);
		return time;
	}
	
	private String getEndDate(int isStyle){
		String time=Sys.getInputDate(edit_jy_zjls_end_date.getText().toString().trim(), isStyle);
		return time;
	}
	
	/**清空列表数据*/
	private void clearListDatas(){
		// Clears all three copies of the data: the response, the base row arrays, and the rows on
		// screen.
		response.clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData();
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	private class ListNetListener extends BaseNetReceiveListener{

		@Override
		public void onSuccess(ANetMsg msg) {
			refreshingComplete();
			if (msg instanceof JYZJLSCXMsg) {
				JYZJLSCXMsg mJYZJLSCXMsg = (JYZJLSCXMsg) msg;
				if(response.respZJLSQuery(mJYZJLSCXMsg, titles.length, ids)){
					// Existing rows are dropped before the new texts and colors are set.
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passes false whatever the caller gave, because this method shows its own dialog
			// below.
			String errorMsg = super.onError(msg, false);
			// Used when the base returns null or an empty string.
			if(StringUtils.isEmpty(errorMsg)){
				errorMsg = "资金流水查询失败！";
			}
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}

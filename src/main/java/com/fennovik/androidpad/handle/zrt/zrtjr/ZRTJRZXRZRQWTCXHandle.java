/*
 * Loads and lists margin-trading orders in one of two modes chosen by the "zrtzxrqrq_wtcx_flag"
 * bundle value: 0 queries today's orders, 1 queries orders between two dates the user picks.
 * onBind sets up the date row, column titles and ids for the mode, then req() sends the first page
 * through the shared RzrqRequest singleton. Replies come back to ListNetListener, which has the
 * shared RzrqResponse singleton build rows for the list. Pull-down restarts from the first page.
 * Pull-up asks for the next page using the last position string of the previous reply as a cursor.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 融资融券当日委托查询 and 融资融券历史委托查询
 */
public class ZRTJRZXRZRQWTCXHandle extends  BaseJYListViewHandle {

	/**
	 * Read once in onBind and checked by every later branch; a value other than 0 or 1 leaves
	 * titles null and sends no request.
	 */
	protected int zrtzxrqrq_wtcx_flag = 0 ;//0:当日委托查询，1:历史委托查询
	
	protected LinearLayout 	lLayout_rzrq_chengjiao_date;
	protected EditText edit_rzrq_chengjiao_begin_date,
						edit_rzrq_chengjiao_end_date;
	protected Button btn_rzrq_chengjiao_date_ok;
	
	protected String[] titles = null;
	protected int[] ids = null;
	
	/**
	 * Both are shared singletons, so response.clearListDatas() here also clears row data that
	 * other screens built through the same object.
	 */
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;
	
	protected int mTCmdVersion = 4;
	protected int mHCmdVersion = 5;
	
	/**
	 * Paging state. req() resets these to offset 0, empty position string and flag "1" before each
	 * first-page request; pull-up replaces sPoststr with the reply's cursor.
	 */
	protected int wFrom = 0;
	protected String sPoststr = "";
	protected String sQryflag = "1";
	
	/**
	 * Latest reply of each kind, stored by ListNetListener and read by reqPullUpData to find the
	 * cursor for the next page.
	 */
	protected JYDRWTCXMsg mJYDRWTCXMsg = null;
	protected JYLSWTCXMsg mJYLSWTCXMsg = null;
	
	protected int pagination = 1;
	protected ListNetListener mListNetListener = new ListNetListener();
			
	@Override
	public void onBind(IContext context, Bundle bundle,	ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle ;
		zrtzxrqrq_wtcx_flag = bundle.getInt("zrtzxrqrq_wtcx_flag");
		
		lLayout_rzrq_chengjiao_date = (LinearLayout) CA.getView("lLayout_rzrq_chengjiao_date");
		edit_rzrq_chengjiao_begin_date = (EditText) CA.getView("edit_rzrq_chengjiao_begin_date");
		edit_rzrq_chengjiao_end_date = (EditText) CA.getView("edit_rzrq_chengjiao_end_date");
		btn_rzrq_chengjiao_date_ok = (Button) CA.getView("btn_rzrq_chengjiao_date_ok");
		
		// Today's query takes no dates, so the date row is hidden; history mode shows it and fills
		// both fields with a default range.
		if(zrtzxrqrq_wtcx_flag == 0){
			lLayout_rzrq_chengjiao_date.setVisibility(View.GONE);
		}else{
			lLayout_rzrq_chengjiao_date.setVisibility(View.VISIBLE);
			
			Sys.initWeekDate(edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date, true);
			
			// Returning true consumes the touch, so the field never gains focus for typing and
			// dates can only be set through the dialog.
			edit_rzrq_chengjiao_begin_date.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择", edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date, 1);
					return true;
				}
			});
			
			edit_rzrq_chengjiao_end_date.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择", edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date, 1);
					return true;
				}
			});
		}
		
		// The title array fixes the column count that is later passed to the response parser
		// together with the matching ids array.
		if(zrtzxrqrq_wtcx_flag == 0){
			titles = Res.getStringArray("zrt_zxrzrqwtcx");
			ids = Res.getIntArray("zrt_zxrzrqwtcx_ids");
		}else if(zrtzxrqrq_wtcx_flag == 1){
			titles = Res.getStringArray("zrt_zxrzrqlswtcx");
			ids = Res.getIntArray("zrt_zxrzrqlswtcx_ids");
		}
		
		initListViews();
		// initListViews must run first because it binds the list that req() fills.
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		
		super.dealView();
		setTitle(titles);
	}
	
	protected void req(){
		clearListDatas();
		
		wFrom = 0;
		sPoststr = "";
		sQryflag = "1";
		
		if(zrtzxrqrq_wtcx_flag == 0){
			reqTWeiTuo(sPoststr, sQryflag);
		}else if(zrtzxrqrq_wtcx_flag == 1){
			// In history mode the OK button listener is set again on each req(); setting the same
			// listener again has no extra effect.
			btn_rzrq_chengjiao_date_ok.setOnClickListener(mOnClickListener);
			
			reqHWeiTuo(sPoststr, sQryflag);
		}
	}
	
	/**
	 * 请求当日委托数据
	 */
	protected void reqTWeiTuo(String sPoststr, String sQryflag){
		showRefreshing();
		response.clearListDatas();
		
		request.reqWeiTuoQuery_zrt(mListNetListener, 
				owner, 
				mTCmdVersion,
				"0",
				"",
				(short)wCount, 
				(short)wFrom, 
				sPoststr, 
				sQryflag,
				"5");
	}

	/**
	 * 请求历史委托数据
	 */
	protected void reqHWeiTuo(String sPoststr, String sQryflag){
		showRefreshing();
		response.clearListDatas();
		
		// Dates are read from the fields at send time, so a pull-up page uses whatever range the
		// fields show then.
		String beginDate = Sys.getInputDate(edit_rzrq_chengjiao_begin_date.getText().toString().trim(), 0);
		String endDate = Sys.getInputDate(edit_rzrq_chengjiao_end_date.getText().toString().trim(), 0);
		
		request.reqWeiTuoHisQuery_zrt(mListNetListener, 
				owner, 
				mHCmdVersion,
				beginDate,
				endDate,
				(short)wCount, 
				(short)wFrom, 
				null, 
				sPoststr, 
				sQryflag,
				"5");
	}
	
	protected void clearListDatas(){
		response.clearListDatas();
		clearData();
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		
		try{			
			int count = adapter.getCount();
			Logger.getLogger().e("RZRQ", "count:"+count + ", wCount:"+wCount);
			
			// A full page means more may follow. With wCount 20: count 15 gives 15/20 = 0, so it
			// stops; count 45 gives 45%20 = 5, so it stops; count 40 passes both checks and
			// requests the next page.
			if(count/wCount == 0){
				refreshingComplete();
				return ;
			}else if(count%wCount > 0){
				refreshingComplete();
				return;
			}
			
			sQryflag = "1";
			
			if(zrtzxrqrq_wtcx_flag == 0){
				Logger.getLogger().e("RZRQ", "get count:"+mJYDRWTCXMsg.resp_wCount);
				if(mJYDRWTCXMsg != null && mJYDRWTCXMsg.resp_sPoststr != null && mJYDRWTCXMsg.resp_sPoststr.length > 0){	
					// The last element of the previous reply's position array is passed as the
					// starting point for the next page.
					sPoststr = mJYDRWTCXMsg.resp_sPoststr[mJYDRWTCXMsg.resp_sPoststr.length -1];
					if(!TextUtils.isEmpty(sPoststr)){
						reqTWeiTuo(sPoststr, sQryflag);
					}
				}else{
					refreshingComplete();
					return;
				}
			}else if(zrtzxrqrq_wtcx_flag == 1){
				if(mJYLSWTCXMsg != null && mJYLSWTCXMsg.resp_sPoststr != null && mJYLSWTCXMsg.resp_sPoststr.length > 0){	
					sPoststr = mJYLSWTCXMsg.resp_sPoststr[mJYLSWTCXMsg.resp_sPoststr.length -1];
					if(!TextUtils.isEmpty(sPoststr)){
						reqHWeiTuo(sPoststr, sQryflag);
					}else{
						refreshingComplete();
						return;
					}
				}else{
					refreshingComplete();
					return;
				}
			}
	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Validates the chosen date range, then reloads history from the first page.
	 */
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(btn_rzrq_chengjiao_date_ok)){
				TimerInterval.updateLastTradeTime();	
				Sys.hideInputMethod();
				
				// Clears old rows first, so a range rejected below leaves an empty list instead of
				// stale data.
				clearListDatas();
				setEmptyData();
				
				// A maxDays of 0 disables the span check.
				int maxDays = Res.getDimen("zrtHistoryDays");
				long day = Sys.getTimeIntervalDay(
						edit_rzrq_chengjiao_begin_date.getText().toString().trim(), 
						edit_rzrq_chengjiao_end_date.getText().toString().trim(), 
						"-");
				// The code treats day > 0 as begin after end and day below -maxDays as too wide a
				// span; with maxDays 90 and day -100, -100 < -90 shows the span error.
				if(maxDays != 0 && day < -maxDays){
					Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出"+maxDays+"天！");
					return ;
				}else if(day > 0){
					String msg = "查询日期选择错误：开始日期应小于结束日期！";
					Dialogs.showConfirmDialog("错误提示", "确   定", msg);
					return ;
				}else{
					sPoststr = "";
					sQryflag = "1";
					reqHWeiTuo(sPoststr, sQryflag);
				}
			}
		}
	};
	
	protected class ListNetListener extends BaseNetReceiveListener {
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				
				if(msg instanceof JYDRWTCXMsg){
					mJYDRWTCXMsg = (JYDRWTCXMsg) msg;

					// sQryflag and titles.length are passed with the reply; a true result means
					// response.rowItemTXT and rowItemTXTColor hold rows to append.
					if(response.respDRWeiTuo5QueryCanvas(mJYDRWTCXMsg, sQryflag, wCount, titles.length, ids))
					{
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}else{
						// The empty view appears only when nothing is listed, so a later page with
						// no rows keeps the rows already loaded.
						int count = adapter.getCount();
						if(count == 0){
							setEmptyView();
						}
					}
				}else if (msg instanceof JYLSWTCXMsg) {
					mJYLSWTCXMsg = (JYLSWTCXMsg)msg;
					
					if(response.respWeiTuoHis5QueryCanvas(mJYLSWTCXMsg, sQryflag, wCount, titles.length, ids)){
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}else{
						int count = adapter.getCount();
						if(count == 0){
							setEmptyView();
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passing false asks the base listener for the text only; a dialog is shown below with
			// a per-query fallback text when none comes back.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)){
				if(msg instanceof JYDRWTCXMsg)
					errorMsg = "当日委托查询失败！";
				else if(msg instanceof JYLSWTCXMsg)
					errorMsg = "历史委托查询失败！";
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}

/*
 * Shows a paged list of lending contracts, either current ones (flag 1) or history within a date
 * range (flag 2). onBind reads the flag, wires the date controls only in history mode, and picks
 * the column titles and ids before building the list and sending the first query. Replies arrive
 * in ListNetListener, which keeps the last message of each kind. Pull-up paging reads the last
 * position string from that message to request the next page. Pull-down and the date OK button
 * restart from the first page.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSYLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTCJHeYueHandle extends BaseJYListViewHandle {
	/**
	 * Read from the bundle; only 1 and 2 select titles and send a request.
	 */
	protected int trade_flag = 0;
	
	protected ViewGroup fLayout_jy_weituo = null;
	
	protected LinearLayout lLayout_jy_weituo_date_select1;
	protected EditText edit_jy_weituo_begin_date;
	protected EditText edit_jy_weituo_end_date;
	protected Button btn_jy_weituo_date_ok;
	
	protected Logger log = Logger.getLogger();
	
	protected String[] titles = null;
	protected int[] ids = null;
	
	/**
	 * Command versions passed with the current and history queries; both stay 0 here.
	 */
	protected int mTCmdVersion =0;
	protected int mHCmdVersion =0;

	protected int wFrom =0;
	/**
	 * Paging position string: empty for the first page, otherwise the last resp_poststr of the
	 * previous reply.
	 */
	protected String sPoststr = "";
	
	/**
	 * Last reply of each query type, kept so reqPullUpData can find the next page's position
	 * string.
	 */
	protected ZRTCJWLJHYCXMsg mJYDRWTCXMsg = null;
	protected ZRTCJLSYLJHYCXMsg mJYLSWTCXMsg = null;
	
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();
	
	protected INetMsgOwner owner = this;
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		trade_flag = bundle.getInt("zrtcj_heyue_flag");		
		fLayout_jy_weituo = (ViewGroup)CA.getView("fLayout_jy_weituo");
		
		lLayout_jy_weituo_date_select1 = (LinearLayout)CA.getView("lLayout_jy_weituo_date_select1");
		// The date controls, including btn_jy_weituo_date_ok, are looked up only in history mode;
		// req's flag-2 branch depends on that button having been set here.
		if(trade_flag == 2){
			lLayout_jy_weituo_date_select1.setVisibility(View.VISIBLE);
			LinearLayout lwrj = (LinearLayout)CA.getView("lLayout_jy_weituo_jiange");
			lwrj.setVisibility(View.VISIBLE);
			edit_jy_weituo_begin_date = (EditText)CA.getView("edit_jy_weituo_begin_date");
			edit_jy_weituo_end_date = (EditText)CA.getView("edit_jy_weituo_end_date");
			Sys.initWeekDate(edit_jy_weituo_begin_date, edit_jy_weituo_end_date, true);
			
			btn_jy_weituo_date_ok = (Button)CA.getView("btn_jy_weituo_date_ok");

			// Touching a date field opens the date dialog instead of the keyboard; returning true
			// consumes the touch.
			edit_jy_weituo_begin_date.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择", edit_jy_weituo_begin_date,edit_jy_weituo_end_date, 1);
					return true;
				}
			});
			
			edit_jy_weituo_end_date.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择", edit_jy_weituo_begin_date,edit_jy_weituo_end_date, 1);
					return true;
				}
			});
		}

		switch(trade_flag){
			case 1:
				titles    = Res.getStringArray("zrt_cjhycx");
				ids    = Res.getIntArray("zrt_cjhycx_ids");
				break;
			case 2:
				titles    = Res.getStringArray("zrt_lscjhycx");
				ids    = Res.getIntArray("zrt_lscjhycx_ids");
				break;
		}
		
		// Titles must be chosen before initListViews, and the list must exist before req shows the
		// refresh state.
		initListViews();
		req();
	}

	
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);//获取装标题的View
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.jy_weituo_list);//获取下拉列表View
		
		// The base class sets up the list views before the column titles are applied.
		super.dealView();
		
		setTitle(titles);
	}
	
	public View.OnClickListener mOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(v.equals(btn_jy_weituo_date_ok)){
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				clearListDatas();
				// A maxDays of 0 turns off the range limit.
				int maxDays = Res.getDimen("zrtHistoryDays");
				long day = Sys.getTimeIntervalDay(
						edit_jy_weituo_begin_date.getText().toString().trim(), 
						edit_jy_weituo_end_date.getText().toString().trim(), "-");
				// With maxDays 90, a day value of -100 shows the range dialog, 5 shows the order
				// dialog, and -30 sends the query.
				if(maxDays != 0 && (day < -maxDays)){
					Dialogs.showConfirmDialog("提示", "确   定","查询日期间隔超出"+maxDays+"天！");
				}else if(day > 0){
					 Dialogs.showConfirmDialog("提示", "确  定","查询日期：开始日期应小于结束日期！");
				}else{
					// A new date range always starts from the first page.
					sPoststr = "";
					sQryflag = "1";
					reqHWeiTuo(sPoststr, sQryflag);
				}
			}
		}
	};
	
	/**
	 * Resets the paging state and sends the first-page query for the current mode. The click
	 * listener is attached here for flag 2, so it is registered again on every refresh.
	 */
	protected void req(){
		showRefreshing();
		clearListDatas();
		wFrom = 0;
		sPoststr = "";
		switch(trade_flag){
			case 1:
				reqTWeiTuo(sPoststr, sQryflag);
				break;
			case 2:
				btn_jy_weituo_date_ok.setOnClickListener(mOnClickListener);
				reqHWeiTuo(sPoststr, sQryflag);
				break;
		}
	}
	
	/**
	 * func: 清空数据列表
	 */
	protected void clearListDatas(){
		// Clears the shared response rows as well as the local copies, so stale rows cannot
		// reappear.
		response.clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData();
	}
	
	/**
	 * Sends wCount as the page size and sPoststr as the start position; both code arguments are
	 * empty.
	 */
	protected void reqTWeiTuo(String sPoststr, String sQryflag){
		request.reqZRTWLJHYQuery(
				mListNetListener, 
				owner, 
				mTCmdVersion, 
				"",
				"", 
				wCount, 
				sPoststr);
	}
	
	protected void reqHWeiTuo(String sPoststr, String sQryflag){
		// Both dates are converted by Sys.getInputDate before being sent.
		String beginDate = Sys.getInputDate(edit_jy_weituo_begin_date.getText().toString().trim(), 0);
		String endDate   = Sys.getInputDate(edit_jy_weituo_end_date.getText().toString().trim(), 0);
		
		request.reqZRTLSCJHYQuery(
				mListNetListener, 
				owner, 
				mHCmdVersion, 
				"",
				"", 
				beginDate, 
				endDate, 
				wCount, 
				sPoststr);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		try {
			// With wCount 20: count 15 gives 15/20 = 0 and stops; count 45 leaves a remainder of 5
			// and stops; count 40 requests the next page.
			int count = adapter.getCount(); //获取本地列表行数
			if (count/wCount == 0 ) { //如果本地列表行数为wCount行的整数倍，则可继续请求翻页
				refreshingComplete();
			} else if(count%wCount > 0){
				refreshingComplete();
			} else {
				sQryflag = "1";
				switch(trade_flag){
					case 1:
						// A next-page request is sent only if the last reply carried position
						// strings; its last entry marks where the next page starts.
						if (mJYDRWTCXMsg != null && mJYDRWTCXMsg.resp_poststr.length > 0) {
							sPoststr = mJYDRWTCXMsg.resp_poststr[mJYDRWTCXMsg.resp_poststr.length - 1]; //获取服务器翻页查询定位串
							reqTWeiTuo(sPoststr, sQryflag);
						}
						break;
					case 2:
						if (mJYLSWTCXMsg != null && mJYLSWTCXMsg.resp_poststr.length > 0) {
							sPoststr = mJYLSWTCXMsg.resp_poststr[mJYLSWTCXMsg.resp_poststr.length - 1]; //获取服务器翻页查询定位串
							reqHWeiTuo(sPoststr, sQryflag);
						}
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected ListNetListener mListNetListener = new ListNetListener();
	/**
	 * Matches each reply to its query by message type and stores it. The shared JYResponse turns
	 * it into rows using the titles count and ids, and the empty view is shown when conversion
	 * returns false. refreshingComplete runs after either reply type.
	 */
	protected class ListNetListener extends BaseNetReceiveListener{

		@Override
		public void onSuccess(ANetMsg msg) {
			if(msg instanceof ZRTCJWLJHYCXMsg){
				mJYDRWTCXMsg = (ZRTCJWLJHYCXMsg)msg;
				if(response.respZRTCJWLJHYCX(
						mJYDRWTCXMsg, titles.length, ids)){
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}else if(msg instanceof ZRTCJLSYLJHYCXMsg){
				mJYLSWTCXMsg = (ZRTCJLSYLJHYCXMsg)msg;
				if(response.respZRTLSCJHYCX(
						mJYLSWTCXMsg, titles.length, ids)){
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
			}
			refreshingComplete();
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			
			refreshingComplete();
			// Passing false asks the base class not to show the system message, so this method can
			// show its own dialog. A per-query fallback text is used when no error text comes
			// back.
			String errorMsg = super.onError(msg, false);
			if(StringUtils.isEmpty(errorMsg)){
				
				if(msg instanceof ZRTCJWLJHYCXMsg){
					errorMsg = "出借合约查询失败！";
				}else if(msg instanceof ZRTCJLSYLJHYCXMsg){
					errorMsg = "历史出借合约查询失败！";
				}
			}
			Dialogs.showConfirmDialog("错误提示","确  定",errorMsg);
			return errorMsg;
		}
	};
}

/*
 * Runs a paged server query and shows its rows in a pull-to-refresh list, in one of two modes set
 * by the "zrtcj_weituo_flag" value in the bind state: 1 queries the current day, 2 queries a
 * begin/end date range picked through date dialogs. onBind wires the views, picks the column
 * titles and ids for the mode, then fires the first request through req. Requests go through the
 * shared JYRequest with ListNetListener as the callback, and on success the shared JYResponse
 * turns the reply into row text and colours for setListData. Pull-down restarts from an empty
 * continuation string, while pull-up sends the last poststr of the previous reply to fetch the
 * next page.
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
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTCJWeiTuoHandle extends BaseJYListViewHandle{
	/**
	 * Mode read in onBind: 1 selects the current-day query, 2 the date-range query; it drives
	 * every switch below.
	 */
	protected int trade_flag = 0;
	/** 定义总layout */
	protected ViewGroup fLayout_jy_weituo = null;
	protected LinearLayout lLayout_jy_weituo_date_select1;
	protected EditText
	edit_jy_weituo_begin_date,
	edit_jy_weituo_end_date;
	/** 定义button */
	protected Button btn_jy_weituo_date_ok;
	protected Logger log = Logger.getLogger();
	/** 标题信息 */
	protected String[] titles = null;
	/**
	 * Column ids paired with titles; both are handed to JYResponse so it knows which fields to
	 * place in which column.
	 */
	protected int[] ids = null;

	protected int mTCmdVersion = 0, mHCmdVersion = 0;
	protected int wFrom = 0;
	/**
	 * Continuation key for paging; empty asks for the first page, otherwise it holds the last
	 * resp_poststr of the previous reply.
	 */
	protected String sPoststr = "";
	/**
	 * Last reply of each kind, kept so reqPullUpData can read its resp_poststr.
	 */
	protected ZRTCJDRWTCXMsg mJYDRWTCXMsg = null;
	protected ZRTCJLSWTCXMsg mJYLSWTCXMsg = null;
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();
	/**
	 * Owner passed with every request so replies are tied to this handle.
	 */
	protected INetMsgOwner owner = this;
	@Override
	public void onBind(IContext context, Bundle state, ViewInfo viewInfo) {
		super.onBind(context, state, viewInfo);
		trade_flag = state.getInt("zrtcj_weituo_flag");
		fLayout_jy_weituo = (ViewGroup) CA.getView("fLayout_jy_weituo");

		lLayout_jy_weituo_date_select1 = (LinearLayout) CA.getView("lLayout_jy_weituo_date_select1");

		// Only mode 2 shows the date row and needs the date fields and OK button; in mode 1 these
		// fields stay null.
		if(trade_flag == 2){
			lLayout_jy_weituo_date_select1.setVisibility(View.VISIBLE);
			LinearLayout lwrj = (LinearLayout) CA.getView("lLayout_jy_weituo_jiange");
			lwrj.setVisibility(View.VISIBLE);

			edit_jy_weituo_begin_date = (EditText) CA.getView("edit_jy_weituo_begin_date");
			edit_jy_weituo_end_date = (EditText) CA.getView("edit_jy_weituo_end_date");
			Sys.initWeekDate(edit_jy_weituo_begin_date, edit_jy_weituo_end_date, true);
			btn_jy_weituo_date_ok = (Button) CA.getView("btn_jy_weituo_date_ok");
			// Returning true consumes the touch, so the date dialog is the only way to edit the
			// field.
			edit_jy_weituo_begin_date.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择",edit_jy_weituo_begin_date, edit_jy_weituo_end_date,1);
					return true;
				}
			});
			edit_jy_weituo_end_date.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择",edit_jy_weituo_begin_date, edit_jy_weituo_end_date,1);
					return true;
				}
			});
		}

		// Titles and ids come from resource arrays per mode; titles.length later tells the parser
		// how many columns to build.
		switch(trade_flag){
		case 1:
			titles = Res.getStringArray("zrt_cjwtcx");
			ids = Res.getIntArray("zrt_cjwtcx_ids");
			break;
		case 2:
			titles = Res.getStringArray("zrt_lscjwtcx");
			ids = Res.getIntArray("zrt_lscjwtcx_ids");
			break;
		}

		initListViews();
		req();
	}

	@Override
	public void initListViews(){
		// Fills the inherited header and list fields before dealView runs, then sets the header
		// titles chosen in onBind.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_weituo_list);
		super.dealView();
		setTitle(titles);
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if (v.equals(btn_jy_weituo_date_ok)) {
				// Old rows are cleared before validation, so a rejected date range leaves the list
				// empty.
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod() ;	
				clearListDatas();
				int maxday = Res.getDimen("zrtHistoryDays");
				long days = Sys.getTimeIntervalDay(edit_jy_weituo_begin_date
						.getText().toString().trim(), edit_jy_weituo_end_date
						.getText().toString().trim(), "-");
				// The code treats a negative interval as begin before end; with maxday 30, a
				// 45-day range gives -45 < -30 and is refused, and maxday 0 turns the length limit
				// off.
				if (maxday != 0 && days < -maxday) {
					Dialogs.showConfirmDialog("提示", "确   定", "查询日期间隔超出" + maxday
							+ "天！");
				} else if (days > 0) {
					Dialogs.showConfirmDialog("提示", "确  定",
							"查询日期：开始日期应小于结束日期！");
				} else {
					// A new date search starts from the first page.
					sPoststr = "";
					sQryflag = "1";
					reqHWeiTuo(sPoststr, sQryflag);
				}
			}
		}
	};
	protected ListNetListener mListNetListener = new ListNetListener();

	protected void req() {
		showRefreshing() ;
		clearListDatas();
		wFrom = 0;
		sPoststr = "";
		switch(trade_flag){
		case 1:
			reqTWeiTuo(sPoststr,sQryflag);
			break;
		case 2:
			// The OK listener is attached here, so it exists only in mode 2.
			btn_jy_weituo_date_ok.setOnClickListener(mOnClickListener);
			reqHWeiTuo(sPoststr,sQryflag);
			break;
		}
	}

	protected void clearListDatas() {
		response.clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData() ;
	}


	// 当日委托
	protected void reqTWeiTuo(final String sPoststr ,final String sQryflag) {
		request.reqZRTCJDRWTQuery(mListNetListener,
				owner, mTCmdVersion, "", "", "0", wCount, sPoststr
				);
	}

	// 历史委托
	protected void reqHWeiTuo(final String sPoststr ,final String sQryflag) {
		final String sdate1 = Sys.getInputDate(edit_jy_weituo_begin_date
				.getText().toString().trim(), 0);
		final String sdate2 = Sys.getInputDate(edit_jy_weituo_end_date
				.getText().toString().trim(), 0);

		request.reqZRTLSCJDRWTQuery(mListNetListener, owner,
				mHCmdVersion, "", "", sdate1, sdate2, wCount, sPoststr
				);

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
			int count = adapter.getCount();
			// Asks for another page only when the current count is a non-zero whole multiple of
			// the page size: with a page size of 20, 12 rows (12/20 = 0) or 35 rows (35 % 20 = 15)
			// mean the last page has arrived, while 40 rows request more.
			if (count / wCount == 0) {
				refreshingComplete();
			} else if (count % wCount > 0) {
				refreshingComplete();
			} else {
				sQryflag = "1";
				switch (trade_flag) {
				case 1:
					if(mJYDRWTCXMsg != null && mJYDRWTCXMsg.resp_poststr.length > 0){
						// The last poststr of the previous reply is the key for the following
						// page; without a stored reply no request is made.
						sPoststr = mJYDRWTCXMsg.resp_poststr[mJYDRWTCXMsg.resp_poststr.length - 1];
						reqTWeiTuo(sPoststr,sQryflag);
					}
					break;
				case 2:
					if(mJYLSWTCXMsg != null && mJYLSWTCXMsg.resp_poststr.length > 0){
						sPoststr = mJYLSWTCXMsg.resp_poststr[mJYLSWTCXMsg.resp_poststr.length - 1];
						reqHWeiTuo(sPoststr,sQryflag);
					}
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 接收委托查询结果的监听器 */
	protected class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg rspMsg) {
			// The reply type tells the two modes apart; any other type only ends the refresh.
			if (rspMsg instanceof ZRTCJDRWTCXMsg) {
				mJYDRWTCXMsg = (ZRTCJDRWTCXMsg) rspMsg;
				// The parser returns false when it built no rows, which shows the empty view
				// instead.
				if (response.respZRTCJDRWTCX(mJYDRWTCXMsg, titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor) ;
				}else{
					setEmptyView() ;
				}
			} else if (rspMsg instanceof ZRTCJLSWTCXMsg) {
				mJYLSWTCXMsg = (ZRTCJLSWTCXMsg) rspMsg;
				if (response
						.respZRTLSCJDRWTCX(mJYLSWTCXMsg, titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor) ;
				}else{
					setEmptyView() ;
				}
			}
			refreshingComplete();
		}

		@Override
		public String onError(ANetMsg netMsg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passing false keeps the base class from showing its own message; its text is reused,
			// with a per-query fallback when empty, in a single dialog.
			String info = super.onError(netMsg, false);
			if (StringUtils.isEmpty(info)) {
				if (netMsg instanceof ZRTCJDRWTCXMsg)
					info = "出借委托查询失败！";
				else if (netMsg instanceof ZRTCJLSWTCXMsg)
					info = "历史出借委托查询失败！";
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", info);
			return info;
		}
	}
}

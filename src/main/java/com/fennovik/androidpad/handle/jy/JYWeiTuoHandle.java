/*
 * Shows trade order queries (today's or historical, ordinary or product type) in a pull-to-refresh
 * list. onBind reads the mode from the bundle, shows date pickers for the history modes, picks
 * column titles, ids and command version for the mode, builds the list and calls req. req clears
 * the rows, resets paging and sends the today or history request. Pull-up asks for the next page
 * using the last position string of the previous reply. ListNetListener stores each reply for that
 * paging, turns it into rows through the shared JYResponse and ends the refresh indicator on
 * success and on error.
 */
package com.fennovik.androidpad.handle.jy;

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
 * <per>
 * 功能编号：JYWeiTuoHandle 功能名称：交易委托处理类
 */
public class JYWeiTuoHandle extends BaseJYListViewHandle {
	/**
	 * Set once in onBind from the bundle; every later switch branches on it. Values outside 1 to 6
	 * leave titles null and send no request.
	 */
	protected int trade_flag = 0;// 1、5:当日委托 2、6:历史委托 3:当日产品型委托 4:历史产品型委托
	protected ViewGroup fLayout_jy_weituo = null;
	protected EditText edit_jy_weituo_begin_date;
	protected EditText edit_jy_weituo_end_date;
	protected LinearLayout lLayout_jy_weituo_date_select1;
	protected Button btn_jy_weituo_date_ok;
	
	protected Logger log = Logger.getLogger();
	
	protected String[] titles = null;
	protected int[] ids = null;
	
	/**
	 * Command versions sent with today and history queries; onBind overrides them per mode, e.g.
	 * mode 3 uses 4 and mode 4 uses 5.
	 */
	protected int mTCmdVersion = 3;
	protected int mHCmdVersion = 4;
	
	/**
	 * Paging state: wFrom is always reset to 0, so paging advances only through sPoststr. An empty
	 * sPoststr asks for the first page.
	 */
	protected int wFrom = 0;
	protected String sPoststr = "";
	protected String sQryflag = "1";
	protected String sProType = ""; // 1:产品型  空:非产品型
	protected String sQueryType = "";// 委托查询类别
	
	protected JYDRWTCXMsg mJYDRWTCXMsg = null;
	protected JYLSWTCXMsg mJYLSWTCXMsg = null;

	/**
	 * Shared request and response objects; rows produced by the response object are read back from
	 * it in ListNetListener.
	 */
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();
	/**
	 * Passed with every request.
	 */
	protected INetMsgOwner owner = this;
	
	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.equals(btn_jy_weituo_date_ok)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				clearListDatas();
				// The check below treats 0 as no limit on the span.
				int maxDays = Res.getDimen("jyHistoryDays");
				long day = Sys.getTimeIntervalDay(edit_jy_weituo_begin_date
						.getText().toString().trim(), edit_jy_weituo_end_date
						.getText().toString().trim(), "-");

				// Judging by these two checks, day is negative when the begin date is earlier.
				// With maxDays 90 and begin 100 days before end, day is -100 < -90, so the range
				// is refused.
				if(maxDays != 0 && day < (-maxDays)){
					Dialogs.showConfirmDialog("提示", "确   定", "查询日期间隔超出"+maxDays+"天！");
				} else if(day > 0){
					Dialogs.showConfirmDialog("提示", "确  定", "查询日期：开始日期应小于结束日期！");
				} else {
					// A new date range always starts again from the first page.
					sPoststr = "";
					sQryflag = "1";
					reqHWeiTuo(sPoststr, sQryflag);
				}
			}
		}
	};
	protected ListNetListener mListNetListener = new ListNetListener();
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		trade_flag = bundle.getInt("weituo_flag");
		fLayout_jy_weituo = (ViewGroup) CA
				.getView("fLayout_jy_weituo");

		lLayout_jy_weituo_date_select1 = (LinearLayout) CA
				.getView("lLayout_jy_weituo_date_select1");
		// Only the history modes have date fields. reqHWeiTuo and the date button exist only in
		// these modes, so they must not run in modes 1, 3 and 5.
		if (trade_flag == 2 || trade_flag == 4 || trade_flag == 6) {
			lLayout_jy_weituo_date_select1.setVisibility(View.VISIBLE);
			LinearLayout lwrj = (LinearLayout) CA
					.getView("lLayout_jy_weituo_jiange");
			lwrj.setVisibility(View.VISIBLE);

			edit_jy_weituo_begin_date = (EditText) CA
					.getView("edit_jy_weituo_begin_date");
			edit_jy_weituo_end_date = (EditText) CA
					.getView("edit_jy_weituo_end_date");
			// Fills the two fields with a starting range before the first history request reads
			// them.
			Sys.initWeekDate(edit_jy_weituo_begin_date,
					edit_jy_weituo_end_date, true);

			btn_jy_weituo_date_ok = (Button) CA
					.getView("btn_jy_weituo_date_ok");

			edit_jy_weituo_begin_date
					.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							Sys.hideInputMethod();
							Dialogs.showDateDialog("日期选择",
									edit_jy_weituo_begin_date,
									edit_jy_weituo_end_date, 1);
							// Returning true consumes the touch, so the field never takes focus
							// and typing goes only through the date dialog.
							return true;
						}
					});
			edit_jy_weituo_end_date
					.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							Sys.hideInputMethod();
							Dialogs.showDateDialog("日期选择",
									edit_jy_weituo_begin_date,
									edit_jy_weituo_end_date, 1);
							return true;
						}
					});
		}

		switch (trade_flag) {
		case 1: {
			titles = Res.getStringArray("jyWeiTuoQuery");
			ids = Res.getIntArray("jyWeiTuoQueryIds");
			sProType = "";// 非产品型
			mTCmdVersion = 3;
			sQueryType = "";
			break;
		}
		case 2: {
			titles = Res.getStringArray("jyWeiTuoHisQuery");
			ids = Res.getIntArray("jyWeiTuoHisQueryIds");
			mHCmdVersion = 4;
			sProType = "";// 非产品型
			sQueryType = "";
			break;
		}

		case 3: {
			titles = Res.getStringArray("bjhgWTCXTitles");
			ids = Res.getIntArray("bjhgWTCXIds");
			mTCmdVersion = 4;
			sProType = "1";// 产品型;
			sQueryType = "";
			break;
		}
		case 4: {
			titles = Res.getStringArray("bjhgLSWTCXTitles");
			ids = Res.getIntArray("bjhgLSWTCXIds");
			mHCmdVersion = 5;
			sProType = "1";// 产品型;
			sQueryType = "";
			break;
		}
		// Modes 5 and 6 match modes 1 and 2 except that they send query type "2".
		case 5: {
			titles = Res.getStringArray("jyWeiTuoQuery");
			ids = Res.getIntArray("jyWeiTuoQueryIds");
			mTCmdVersion = 3;
			sProType = "";// 非产品型
			sQueryType = "2";
			break;
		}
		case 6: {
			titles = Res.getStringArray("jyWeiTuoHisQuery");
			ids = Res.getIntArray("jyWeiTuoHisQueryIds");
			mHCmdVersion = 4;
			sProType = "";// 非产品型
			sQueryType = "2";
		}
		default:
			break;
		}
		// Titles must be set before initListViews, because it passes them to setTitle and the
		// reply parsing later uses titles.length.
		initListViews();
		req();
	}
	
	@Override
	public void initListViews(){
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_weituo_list);
		super.dealView();
		setTitle(titles);
	}
	
	/**
	 * 首次请求数据
	 */
	protected void req() {
		// req is used both for the first load and for pull-down, so it always clears the rows and
		// restarts paging.
		showRefreshing();
		
		clearListDatas();
		
		wFrom = 0;
		sPoststr = "";
		sQryflag = "1";
		switch (trade_flag) {
		case 1:
		case 3:
		case 5:

			reqTWeiTuo(sPoststr, sQryflag);
			break;
		case 2:
		case 4:
		case 6:
			// The listener is attached here rather than in onBind, so the date button works only
			// after the first history request.
			btn_jy_weituo_date_ok.setOnClickListener(mOnClickListener);
			reqHWeiTuo(sPoststr, sQryflag);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears both the shared response rows and this handler's own copies, then shows an empty
	 * list.
	 */
	protected void clearListDatas(){		
		response.clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData();
	}
	
	/**
	 * 请求当日委托数据
	 * 
	 * @param sPoststr
	 * @param sQryflag
	 */
	protected void reqTWeiTuo(String sPoststr, String sQryflag) {
		// The "0" and wCount with wFrom set how many rows to return and from where; sProType "1"
		// selects product-type orders.
		request.reqWeiTuoQuery(mListNetListener, owner, mTCmdVersion, "0",sQueryType, wCount,
				(short) wFrom, sPoststr, sQryflag, sProType);
	}
	/**
	 * reqHWeiTuo 请求历史委托数据
	 */
	protected void reqHWeiTuo(String sPoststr, String sQryflag) {
		// Reads the date fields each time, so a pull-down in a history mode reuses the range
		// currently shown.
		String beginDate = Sys.getInputDate(edit_jy_weituo_begin_date.getText()
				.toString().trim(), 0);
		String endDate = Sys.getInputDate(edit_jy_weituo_end_date.getText()
				.toString().trim(), 0);

		request.reqWeiTuoHisQuery(mListNetListener, owner, mHCmdVersion,
				beginDate, endDate, wCount, (short) wFrom, sQueryType, sPoststr,
				sQryflag, sProType);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	/**
	 * 上拉加载更多数据
	 */
	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		
		try{
			// A short page means the server has nothing more. With wCount 20: 15 rows gives 15/20
			// = 0, and 45 rows gives 45%20 = 5, so both just stop refreshing. 40 rows asks for the
			// next page.
			int count = adapter.getCount();
			if(count/wCount == 0){
				refreshingComplete();
			}else if(count % wCount > 0){
				refreshingComplete();
			}else{
				sQryflag = "1";
				switch (trade_flag) {
				case 1:
				case 3:
				case 5:
					// The last entry of resp_sPoststr from the previous reply is the key for the
					// next page. If there is no reply yet, nothing is sent.
					if(mJYDRWTCXMsg != null && mJYDRWTCXMsg.resp_sPoststr.length > 0){
						sPoststr = mJYDRWTCXMsg.resp_sPoststr[mJYDRWTCXMsg.resp_sPoststr.length-1];
						reqTWeiTuo(sPoststr, sQryflag);
					}
					break;
	
				case 2:
				case 4:
				case 6:
					if(mJYLSWTCXMsg != null && mJYLSWTCXMsg.resp_sPoststr.length > 0){
						sPoststr = mJYLSWTCXMsg.resp_sPoststr[mJYLSWTCXMsg.resp_sPoststr.length-1];
						reqHWeiTuo(sPoststr, sQryflag);
					}
					break;
	
				default:
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*监听*/
	protected class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// The message type, not trade_flag, decides how the reply is parsed; the message is
			// kept for the next pull-up.
			if (msg instanceof JYDRWTCXMsg) {// 当日委托、当日产品型委托
				mJYDRWTCXMsg = (JYDRWTCXMsg) msg;
				// sQryflag, wCount and the column count tell the parser how to build rowItemTXT
				// and rowItemTXTColor. A false result shows the empty view.
				if (response.respWeiTuo5Query(mJYDRWTCXMsg, sQryflag, wCount, titles.length, ids)) {
					setListData(response.rowItemTXT,response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			} else if (msg instanceof JYLSWTCXMsg) {// 历史委托、历史产品型委托
				mJYLSWTCXMsg = (JYLSWTCXMsg) msg;
				if (response.respWeiTuoHis5QueryCanvas(mJYLSWTCXMsg, sQryflag,
						wCount, titles.length, ids)) {
					setListData(response.rowItemTXT,response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			}
			
			// Runs for both reply types, so the pull indicator always stops.
			refreshingComplete();
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			
			// Passing false keeps the base class from showing its own message, so only the dialog
			// below is shown.
			String errorMsg = super.onError(msg, false);
			
			// If the base class gives no text, a default message is picked by query type.
			if (StringUtils.isEmpty(errorMsg)) {
				if (msg instanceof JYDRWTCXMsg) {
					errorMsg = "当日委托查询失败！";
				} else if (msg instanceof JYLSWTCXMsg) {
					errorMsg = "历史委托查询失败！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}

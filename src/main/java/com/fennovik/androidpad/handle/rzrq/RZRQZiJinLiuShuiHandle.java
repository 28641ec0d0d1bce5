/*
 * Queries the margin account's fund flow records between two dates and shows them in a
 * pull-to-refresh list. On binding it fills the date fields with a default week range and makes
 * both fields open a date dialog instead of the keyboard. It also wires the confirm button and
 * sends the first query. The button checks the date range before calling req(), while a pull-down
 * calls req() directly. req() clears the shared RzrqResponse rows and the list, shows the refresh
 * indicator and sends the query. The inner listener then turns the reply into rows, using the
 * title count and the column index array.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

/**
 *	融资融券资金流水状况查询
 *
 */
public class RZRQZiJinLiuShuiHandle extends BaseRZRQListViewHandle {
	
	private EditText edit_rzrq_zjls_begin_date1;
	private EditText edit_rzrq_zjls_end_date1;
	private Button btn_rzrq_zjls_date_ok1;
	
	private String[] titles = Res.getStringArray("rzrqZJLSQueryTitles");
	/**
	 * These column indexes go to the response parser along with the count taken from titles, and
	 * pick which reply fields fill each column.
	 */
	private int[] ids = Res.getIntArray("rzrqZJLSQueryIndexs");
	private int cmdVersion = 1;
			
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	private INetMsgOwner owner = this;

	private ListNetListener listener = new ListNetListener();
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v.equals(btn_rzrq_zjls_date_ok1)){
				//更新最后一次交易操作时间
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// 查询间隔超出指定天数判定
				int maxDays = Res.getDimen("rzrqHistoryDays");
				// The checks below accept only results from -maxDays to 0. For example, with
				// maxDays 30, a result of -31 shows the too-long message, a positive result shows
				// the date order message, and 0 (the same day) goes through to the query.
				long day = Sys.getTimeIntervalDay(edit_rzrq_zjls_begin_date1.getText().toString().trim(), edit_rzrq_zjls_end_date1.getText().toString().trim(),"-");
				// A maxDays of 0 turns the span limit off, leaving only the order check.
				if (0 != maxDays && day < -maxDays) {
					Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出" + maxDays + "天！");
				}
				else if (day > 0) {
					Dialogs.showConfirmDialog("错误提示", "确  定", "查询日期选择错误：开始日期应小于结束日期！");
				} else {
					req();
				}
			}
		}
	};
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		edit_rzrq_zjls_begin_date1 = (EditText)CA.getView("edit_rzrq_zjls_begin_date1");
		edit_rzrq_zjls_end_date1 = (EditText)CA.getView("edit_rzrq_zjls_end_date1");
		
		Sys.initWeekDate(edit_rzrq_zjls_begin_date1,edit_rzrq_zjls_end_date1, true);
		
		edit_rzrq_zjls_begin_date1.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_rzrq_zjls_begin_date1
						, edit_rzrq_zjls_end_date1, 1);
				// Returning true consumes the touch, so the field does not do its default text
				// handling. The date dialog receives both fields.
				return true;
			}});
		
		edit_rzrq_zjls_end_date1.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_rzrq_zjls_begin_date1
						, edit_rzrq_zjls_end_date1, 1);
				return true;
			}});
		
		btn_rzrq_zjls_date_ok1 = (Button)CA.getView("btn_rzrq_zjls_date_ok1");
		btn_rzrq_zjls_date_ok1.setOnClickListener(mOnClickListener);
		
		initListViews();
		// This must come after initListViews, because req() clears and refreshes the list built
		// there.
		req();
		
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.rzrq_zjls_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	private void req(){
		// Clearing before the request keeps rows from the previous range from showing while the
		// new query is pending.
		clearListDatas();
		showRefreshing();
		reqZiJinLiuShuiQuery();
	}
	
	private void clearListDatas() {
		response.clearListDatas();
		clearData();
		setEmptyData();
	}
	private void reqZiJinLiuShuiQuery(){
		// The trimmed field text is passed through Sys.getInputDate to get the form that the
		// request sends.
		String beginDate = Sys.getInputDate(edit_rzrq_zjls_begin_date1.getText().toString().trim(),0);
		String endDate = Sys.getInputDate(edit_rzrq_zjls_end_date1.getText().toString().trim(),0);
		// The version argument here is the literal 1.
		request.reqZJLSQuery(listener, owner, 1, beginDate, endDate, null);
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			refreshingComplete();
			if (msg instanceof JYZJLSCXMsg) {
				JYZJLSCXMsg mJYZJLSCXMsg = (JYZJLSCXMsg) msg;

				// False from the parser means there are no rows, so the empty view is shown.
				if (!response.respZJLSQuery(mJYZJLSCXMsg, titles.length, ids)) {
					setEmptyView();
				} else {
					clearData();
					setListData(response.rowItemTXT, response
							.rowItemTXTColor);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "资金流水查询失败！";
			}
			// After an error, the shared response object holds no rows left over from an earlier
			// reply.
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
	
}

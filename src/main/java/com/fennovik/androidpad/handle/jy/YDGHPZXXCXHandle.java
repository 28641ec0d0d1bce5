/*
 * Sends one date-range query on bind and shows the reply in a pull-to-refresh table with a fixed
 * header set. onBind hides lLayout_ydgh_pzxxcx_date, presets the date fields, and wires the date
 * dialogs and the confirm button before it builds the list and queries. The confirm button
 * validates the date span first, while a pull-down does not. ListNetListener parses replies
 * through JJRespone with the same titles and ids used for the header.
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
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHPZXXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 预定购回凭证信息查询
 */
public class YDGHPZXXCXHandle extends BaseJYListViewHandle {

	private LinearLayout lLayout_ydgh_pzxxcx_date;

	private EditText edit_ydgh_pzxxcx_begin_date;
	private EditText edit_ydgh_pzxxcx_end_date;
	private Button btn_ydgh_pzxxcx_date_ok;

	/**
	 * These arrays are fixed for this handle. titles.length and ids are passed to the parser so
	 * the columns match the header.
	 */
	private String[] titles = Res.getStringArray("ydghPZXXCXTitles");
	private int[] ids = Res.getIntArray("ydghPZXXCXIds");
	private JJRequest request = JJRequest.getInstance();
	private JJRespone response = JJRespone.getInstance();
	private INetMsgOwner owner = this;
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		lLayout_ydgh_pzxxcx_date = (LinearLayout) CA
				.getView("lLayout_ydgh_pzxxcx_date");
		edit_ydgh_pzxxcx_begin_date = (EditText) CA
				.getView("edit_ydgh_pzxxcx_begin_date");
		edit_ydgh_pzxxcx_end_date = (EditText) CA
				.getView("edit_ydgh_pzxxcx_end_date");

		// GONE both hides the layout and frees its space. req() still reads the edit fields, so
		// the preset dates are queried either way.
		lLayout_ydgh_pzxxcx_date.setVisibility(View.GONE);
		
		// Fills both fields before req() at the end of onBind reads them.
		Sys.initNextWeekDate(edit_ydgh_pzxxcx_begin_date,
				edit_ydgh_pzxxcx_end_date, true);

		edit_ydgh_pzxxcx_begin_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_ydgh_pzxxcx_begin_date,
						edit_ydgh_pzxxcx_end_date, 1);
				// Returning true consumes the touch, so the EditText's own handling is skipped and
				// the dates change only through the dialog.
				return true;
			}
		});

		edit_ydgh_pzxxcx_end_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_ydgh_pzxxcx_begin_date,
						edit_ydgh_pzxxcx_end_date, 1);
				return true;
			}
		});

		btn_ydgh_pzxxcx_date_ok = (Button) CA
				.getView("btn_ydgh_pzxxcx_date_ok");

		btn_ydgh_pzxxcx_date_ok.setOnClickListener(mOnClickListener);

		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.ydgh_pzxxcx_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btn_ydgh_pzxxcx_date_ok)) {
				// 重新将计时器时间初始为0
				TimerInterval.updateLastTradeTime();
				// 隐藏软键盘
				Sys.hideInputMethod();

				// A positive day is treated as the start date falling after the end date. With
				// maxDays 30, a day of -45 is rejected with the 30-day message and a day of -10
				// reaches req(). With maxDays 0, only the one-year and order checks remain.
				int maxDays = Res.getDimen("ydghHistoryDays");
				long day = Sys.getTimeIntervalDay(edit_ydgh_pzxxcx_begin_date
						.getText().toString().trim(),
						edit_ydgh_pzxxcx_end_date.getText().toString()
								.trim(), "-");
				// 判断开始日期与结束日期间隔是否合理

				if (maxDays != 0 && day < -maxDays) {
					Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出"
							+ maxDays + "天！");
				} else if (day < -365) {
					Dialogs.showConfirmDialog("错误提示", "确  定", "查询日期间隔超出一年！");
				} else if (day > 0) {
					Dialogs.showConfirmDialog("错误提示", "确  定",
							"查询日期选择错误：开始日期应小于结束日期！");
				} else {
					req();
				}
			}
		}
	};

	/**
	 * Clears the response lists and shows the indicator before sending. The third argument is a
	 * fixed 0, and no type string is passed.
	 */
	private void req() {
		response.clearListDatas();
		showRefreshing();
		request.reqYDGHPZXXCX(
				mListNetListener,
				owner,
				0,
				getBeginDate(0), getEndDate(0));

	}

	/** 根据查询类型获取查询接口参数开始日期格式 */
	private String getBeginDate(int isStyle) {
		// Reads the trimmed text at call time, so dates picked after bind are used. req always
		// passes style 0.
		String beginDate = Sys.getInputDate(
				edit_ydgh_pzxxcx_begin_date.getText().toString().trim(),
				isStyle);
		return beginDate;
	}

	/** 根据查询类型获取查询接口参数结束日期格式 */
	private String getEndDate(int isStyle) {
		String endDate = Sys.getInputDate(edit_ydgh_pzxxcx_end_date.getText()
				.toString().trim(), isStyle);
		return endDate;
	}

	// ----------------------------------------------------------------------------
	// 刷新数据
	// ----------------------------------------------------------------------------

	@Override
	public void reqPullDownData() {
		// Queries with the current dates and skips the confirm button's span checks.
		super.reqPullDownData();
		req();
	}

	/**
	 * 凭证信息查询-查询响应回报的处理
	 * */
	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// The indicator stops for every reply. Only a JJYDGHPZXXCXMsg updates the table, and a
			// false parse result shows the empty view.
			refreshingComplete();

			if (msg instanceof JJYDGHPZXXCXMsg) {
				JJYDGHPZXXCXMsg mJJYDGHHYCXMsg = (JJYDGHPZXXCXMsg) msg;
				if (!response.respJJYDGHPZXXCX(mJJYDGHHYCXMsg, titles.length,
						ids)) { // 提取数据失败(表头)
					setEmptyView();
				} else { // 提取数据成功 (表格数据)
					// Old rows are removed before the new rowItemTXT and rowItemTXTColor are set,
					// so only this reply is shown.
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base is called with false regardless of bShowSysMessage. One dialog then shows
			// the error, or a default message when the text is empty, and the response lists are
			// cleared either way.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg))
				errorMsg = "没有找到条件内的数据！";
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	};
}

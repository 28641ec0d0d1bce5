/*
 * Shows one of four query variants in a pull-to-refresh table, chosen by the integer "ydghcx_flag"
 * from the bind bundle. onBind presets the date fields, picks the header and column-id arrays for
 * that flag, builds the list and sends the first query. The confirm button checks the date span
 * before it queries again, while a pull-down queries without that check. ListNetListener fills the
 * table from JJRespone using the titles and ids chosen at bind time.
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
import com.fennovik.commons.mobileprotocol.jj.JJYDGHHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 预定购回查询
 */
public class YDGHHYCXHandle extends BaseJYListViewHandle {

	/** 查询类型：0、1、2、5 各对应一组表头与字段配置 */
	protected int ydghcx_flag = 0;
	private LinearLayout lLayout_ydgh_hycx_date;

	private EditText edit_ydgh_hycx_begin_date;
	private EditText edit_ydgh_hycx_end_date;
	private Button btn_ydgh_hycx_date_ok;

	/**
	 * Default header and column-id set. onBind replaces both only for flags 1, 2 and 5, so any
	 * other flag keeps these.
	 */
	private String[] titles = Res.getStringArray("ydghDGHHYCXTitles");
	private int[] ids = Res.getIntArray("ydghDGHHYCXIds");
	private int cmdVersion = 1;
	private JJRequest request = JJRequest.getInstance();
	private JJRespone response = JJRespone.getInstance();
	private INetMsgOwner owner = this;
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		// Bundle.getInt returns 0 when the key is absent, so a missing flag selects variant 0.
		ydghcx_flag = bundle.getInt("ydghcx_flag");
		
		lLayout_ydgh_hycx_date = (LinearLayout) CA
				.getView("lLayout_ydgh_hycx_date");
		edit_ydgh_hycx_begin_date = (EditText) CA
				.getView("edit_ydgh_hycx_begin_date");
		edit_ydgh_hycx_end_date = (EditText) CA
				.getView("edit_ydgh_hycx_end_date");

		// This must run before req() at the end of onBind, because req reads both fields.
		Sys.initNextWeekDate(edit_ydgh_hycx_begin_date,
				edit_ydgh_hycx_end_date, true);

		edit_ydgh_hycx_begin_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_ydgh_hycx_begin_date,
						edit_ydgh_hycx_end_date, 1);
				// Returning true consumes the touch, so the EditText's own touch handling is
				// skipped and the dates change only through the dialog, which receives both
				// fields.
				return true;
			}
		});

		edit_ydgh_hycx_end_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_ydgh_hycx_begin_date,
						edit_ydgh_hycx_end_date, 1);
				return true;
			}
		});

		btn_ydgh_hycx_date_ok = (Button) CA
				.getView("btn_ydgh_hycx_date_ok");

		btn_ydgh_hycx_date_ok.setOnClickListener(mOnClickListener);
		
		// The arrays are chosen before initListViews, which draws the header from titles. The
		// reply handler then parses with the same titles.length and ids.
		if (ydghcx_flag == 0) {
			titles = Res.getStringArray("ydghDGHHYCXTitles");
			ids = Res.getIntArray("ydghDGHHYCXIds");
		} else if (ydghcx_flag == 2) {
			titles = Res.getStringArray("ydghGHHYCXTitles");
			ids = Res.getIntArray("ydghGHHYCXIds");
		} else if (ydghcx_flag == 1) {
			titles = Res.getStringArray("ydghYQHYCXTitles");
			ids = Res.getIntArray("ydghYQHYCXIds");
		} else if (ydghcx_flag == 5) {
			titles = Res.getStringArray("ydghCWJSHYCXTitles");
			ids = Res.getIntArray("ydghCWJSHYCXIds");
		}
		
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.ydgh_hycx_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btn_ydgh_hycx_date_ok)) {
				// 重新将计时器时间初始为0
				TimerInterval.updateLastTradeTime();
				// 隐藏软键盘
				Sys.hideInputMethod();

				// A positive day is reported as a wrong order, so a valid range gives zero or
				// less. With maxDays 30, a day of -31 shows the span message and a day of -20 goes
				// on to req(). A maxDays of 0 skips the first check. With maxDays 400, a day of
				// -380 passes the first check but fails the one-year check.
				int maxDays = Res.getDimen("ydghHistoryDays");
				long day = Sys.getTimeIntervalDay(edit_ydgh_hycx_begin_date
						.getText().toString().trim(), edit_ydgh_hycx_end_date
						.getText().toString().trim(), "-");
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
	 * Empties the response row lists and shows the refresh indicator before sending. The flag goes
	 * out as its decimal string, so 5 is sent as "5".
	 */
	private void req() {
		response.clearListDatas();
		showRefreshing();

		request.reqYDGHHYCX(mListNetListener, owner, cmdVersion,
				getBeginDate(0), getEndDate(0),
				String.valueOf(ydghcx_flag));
	}

	/** 根据查询类型获取查询接口参数开始日期格式 */
	private String getBeginDate(int isStyle) {
		String beginDate = Sys.getInputDate(edit_ydgh_hycx_begin_date.getText()
				.toString().trim(), isStyle);
		return beginDate;
	}
	/* 根据查询类型获取查询接口参数结束日期格式 */
	private String getEndDate(int isStyle) {
		String endDate = Sys.getInputDate(edit_ydgh_hycx_end_date.getText()
				.toString().trim(), isStyle);
		return endDate;
	}
	
	// ----------------------------------------------------------------------------
	// 刷新数据
	// ----------------------------------------------------------------------------

	@Override
	public void reqPullDownData() {
		// Queries with the current dates and skips the span checks that the confirm button
		// applies.
		super.reqPullDownData();
		req();
	}

	/**
	 * 查询响应回报的处理
	 * */
	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// The indicator stops for any reply, but only a JJYDGHHYCXMsg changes the table.
			refreshingComplete();

			if (msg instanceof JJYDGHHYCXMsg) {
				JJYDGHHYCXMsg mJJYDGHHYCXMsg = (JJYDGHHYCXMsg) msg;
				if (!response.respJJYDGHHYCX(mJJYDGHHYCXMsg, titles.length, ids)) { // 提取数据失败(表头)
					setEmptyView();
				} else { // 提取数据成功 (表格数据)
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base handler is called with false whatever bShowSysMessage is, and one dialog is
			// shown here. An empty error text becomes a default message.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg))
				errorMsg = "没有找到条件内的数据！";
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	};
}

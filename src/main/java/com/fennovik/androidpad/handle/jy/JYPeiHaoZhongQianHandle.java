/*
 * Runs a query whose reply is shown as rows in a pull-to-refresh list, over a begin/end date range
 * the user picks. The bundle's "peihao_zhongqian_flag" chooses the mode: 1 (配号查询) or 2 (中签查询). The
 * mode fixes the column titles, the column ids and the sZQBZ value "0" or "1". onBind finds the
 * views, fills the date fields, sets up the list and sends the first request. Pulling down or
 * tapping the OK button, once its range check passes, calls req() again. ListNetListener turns
 * each reply into list rows or the empty view.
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
import com.fennovik.commons.mobileprotocol.jy.JYXGPHCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JYPeiHaoZhongQianHandle extends BaseJYListViewHandle {

	private EditText edit_jy_xgph_begin_date, edit_jy_xgph_end_date;
	private Button btn_xgph_date_ok;
	private LinearLayout lLayout_jy_xgph_date;

	/**
	 * Mode taken from the bundle in onBind: 1 is the 配号 query and 2 is the 中签 query.
	 */
	private int trade_flag = 1;
	private String[] titles = null;
	private int[] ids = null;

	/**
	 * cmdVersion and sZQBZ go with every request. onBind sets sZQBZ to "0" in mode 1 and "1" in
	 * mode 2.
	 */
	private int cmdVersion = 0;
	private String sZQBZ = "0";
	/**
	 * Shared request and response singletons. The response holds the parsed rows, so req() empties
	 * it before each new request.
	 */
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		// Bundle.getInt gives 0 when the key is missing. Neither branch then runs, and the fields
		// keep their initial values.
		trade_flag = bundle.getInt("peihao_zhongqian_flag");
		if (1 == trade_flag) { // 配号查询
			titles = Res.getStringArray("jyPeiHaoQuery");
			ids = Res.getIntArray("jyPeiHaoQueryIds");
			cmdVersion = Res.getDimen("JYPHZQ_cmdVersion");
			sZQBZ = "0";
		}
		if (2 == trade_flag) { // 中签查询
			titles = Res.getStringArray("jyZhongQianQuery");
			ids = Res.getIntArray("jyZhongQianQueryIds");
			cmdVersion = Res.getDimen("JYPHZQ_cmdVersion");
			sZQBZ = "1";
		}
		this.lLayout_jy_xgph_date = ((LinearLayout) CA
				.getView("lLayout_jy_xgph_date"));
		this.edit_jy_xgph_begin_date = ((EditText) CA
				.getView("edit_jy_xgph_begin_date"));
		this.edit_jy_xgph_end_date = ((EditText) CA
				.getView("edit_jy_xgph_end_date"));
		this.btn_xgph_date_ok = ((Button) CA
				.getView("btn_xgph_date_ok"));
		this.btn_xgph_date_ok.setOnClickListener(mOnClickListener);
		// Both date fields must be filled here, before req() at the end of onBind reads them
		// through getBeginDate and getEndDate.
		Sys.initWeekDate(edit_jy_xgph_begin_date, edit_jy_xgph_end_date, true);

		// Returning true consumes the touch, so the field opens the date dialog instead of the
		// keyboard. Both fields are passed to the dialog.
		this.edit_jy_xgph_begin_date
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						Sys.hideInputMethod();
						Dialogs.showDateDialog("日期选择",
								edit_jy_xgph_begin_date, edit_jy_xgph_end_date,
								1);
						return true;
					}
				});
		this.edit_jy_xgph_end_date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_jy_xgph_begin_date,
						edit_jy_xgph_end_date, 1);
				return true;
			}
		});

		// The list must exist before req(), because req() calls showRefreshing and the reply fills
		// the list.
		this.initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.jy_peihaozhongqian_list);

		super.dealView();

		// Uses the titles chosen in onBind, so onBind must run before this method.
		this.setTitle(titles);
		this.mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/**
	 * Shows the refresh spinner, drops old rows, then sends the query with both dates read from
	 * the fields at this moment.
	 */
	private void req() {
		showRefreshing();
		response.clearListDatas();
		request.reqJYXGPHQuery(mListNetListener, owner, cmdVersion,
				getBeginDate(0), getEndDate(0), sZQBZ);
	}

	private void clearListDatas() {
		response.clearListDatas();
		this.setEmptyData();
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	private String getBeginDate(int isStyle) {
		String beginDate = Sys.getInputDate(edit_jy_xgph_begin_date.getText()
				.toString().trim(), isStyle);
		return beginDate;
	}

	private String getEndDate(int isStyle) {
		String endDate = Sys.getInputDate(edit_jy_xgph_end_date.getText()
				.toString().trim(), isStyle);
		return endDate;
	}

	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JYXGPHCXMsg) {
				JYXGPHCXMsg mJYXGPHCXMsg = (JYXGPHCXMsg) msg;
				// respXGPHQuery parses the reply into response.rowItemTXT and rowItemTXTColor,
				// using titles.length columns mapped by ids. When it returns false, the list shows
				// the empty view instead.
				if (response.respXGPHQuery(mJYXGPHCXMsg, titles.length, ids,
						trade_flag)) {
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();

				}
			}
			// Runs for every success reply, whatever its type, so the refresh spinner always
			// stops.
			refreshingComplete();
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// super.onError is called with false, and the message it returns is shown here in a
			// confirm dialog. An empty message is replaced by a "no data in range" text.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "没有找到条件内的数据！";
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_xgph_date_ok)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// The checks below treat day as positive when the begin date is after the end
				// date. For example, a begin date 10 days before the end date fails none of the
				// three checks and leads to a new query.
				long day = Sys.getTimeIntervalDay(edit_jy_xgph_begin_date
						.getText().toString().trim(), edit_jy_xgph_end_date
						.getText().toString().trim(), "-");
				int maxDays = Res.getDimen("jyZJPHZQDays");
				// A configured limit of 0 turns this check off, leaving only the one-year cap.
				// With a limit of 90, a 100-day range gives day = -100 < -90, and the warning is
				// shown.
				if (maxDays != 0 && day < -maxDays) {
					Dialogs.showConfirmDialog("温馨提示", "确   定", "查询日期间隔超出"
							+ maxDays + "天！");
				} else if (day < -365) {
					Dialogs.showConfirmDialog("错误提示", "确  定", "查询日期间隔超出一年！");
				} else if (day > 0) {
					Dialogs.showConfirmDialog("错误提示", "确  定",
							"查询日期选择错误：开始日期应小于结束日期！");
				} else {
					clearData();
					req();
				}
			}

		}
	};
}

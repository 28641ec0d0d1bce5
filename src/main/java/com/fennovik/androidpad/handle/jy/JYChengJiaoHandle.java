/*
 * Shows a paged list of trade results, either for the current day or for a date range the user
 * picks, depending on the integer "chengjiao_flag" read from the saved-state bundle. onBind reads
 * that flag and shows the date fields for flags 2, 4 and 6. It then picks the column titles, ids,
 * command version and type strings, builds the list and calls req(). req resets paging and sends
 * either the same-day request (flags 1, 3, 5) or the date-range request (flags 2, 4, 6).
 * ListNetListener fills the list from each reply and keeps the message, so reqPullUpData can
 * continue from its last resp_sPoststr cursor.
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
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JYChengJiaoHandle extends BaseJYListViewHandle {
	/**
	 * Flags 1, 3 and 5 take the same-day path and 2, 4 and 6 the date-range path; any other value
	 * matches no case, so no request is sent.
	 */
	protected int trade_flag = 0;
	protected ViewGroup fLayout_jy_chengjiao = null;
	protected LinearLayout lLayout_jy_chengjiao_date_select1;
	protected EditText edit_jy_chengjiao_begin_date;
	protected EditText edit_jy_chengjiao_end_date;
	protected Button btn_jy_chengjiao_date_ok;
	protected Logger log = Logger.getLogger();
	protected String[] titles = null;
	protected int[] ids = null;
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();
	protected INetMsgOwner owner = this;
	/**
	 * Only the same-day request reads mTCmdVersion and only the date-range request reads
	 * mHCmdVersion; the switch in onBind may override either.
	 */
	protected int mTCmdVersion = 4;
	protected int mHCmdVersion = 3;
	/**
	 * wFrom is reset to 0 and never advanced here; paging instead relies on the sPoststr cursor
	 * taken from the previous reply, with wCount as the page size.
	 */
	protected int wFrom = 0;
	protected short wCount = 100;
	protected String sPoststr = "";
	protected String sQryflag = "1"; // 翻页标志
	protected String sProType = "";// 产品类型
	protected String sQueryType = "";// 查询类型
	/**
	 * The latest reply of each kind is kept so the next page can start from its cursor.
	 */
	protected JYDRCJCXMsg mJYDRCJCXMsg = null;
	protected JYLSCJCXMsg mJYLSCJCXMsg = null;

	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);
		// Bundle.getInt returns 0 when the key is absent, and 0 matches no case below.
		trade_flag = savedInstanceState.getInt("chengjiao_flag");
		fLayout_jy_chengjiao = (ViewGroup) CA
				.getView("fLayout_jy_chengjiao");
		lLayout_jy_chengjiao_date_select1 = (LinearLayout) CA
				.getView("lLayout_jy_chengjiao_date_select1");
		// The date widgets are bound only for these flags; reqHChengJiao and the OK-button
		// listener dereference them, so only these flags may reach the date-range path.
		if (trade_flag == 2 || trade_flag == 6 || trade_flag == 4) {
			/* 显示时间设置布局 */
			lLayout_jy_chengjiao_date_select1.setVisibility(View.VISIBLE);
			LinearLayout lcrj = (LinearLayout) CA
					.getView("lLayout_jy_chengjiao_jiange");
			lcrj.setVisibility(View.VISIBLE);
			edit_jy_chengjiao_begin_date = (EditText) CA
					.getView("edit_jy_chengjiao_begin_date");
			edit_jy_chengjiao_end_date = (EditText) CA
					.getView("edit_jy_chengjiao_end_date");
			// Fills both date fields before the first date-range request reads them.
			com.fennovik.androidpad.Sys.initWeekDate(
					edit_jy_chengjiao_begin_date, edit_jy_chengjiao_end_date,
					true);
			btn_jy_chengjiao_date_ok = (Button) CA
					.getView("btn_jy_chengjiao_date_ok");
			edit_jy_chengjiao_begin_date
					.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							Sys.hideInputMethod();
							Dialogs.showDateDialog(
									"日期选择",
									edit_jy_chengjiao_begin_date,
									edit_jy_chengjiao_end_date,
									1);
							// Returning true consumes the touch, so the field's own touch handling
							// does not run and the date dialog takes its place.
							return true;
						}
					});
			edit_jy_chengjiao_end_date
					.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							Sys.hideInputMethod();
							Dialogs.showDateDialog(
									"日期选择",
									edit_jy_chengjiao_begin_date,
									edit_jy_chengjiao_end_date,
									1);
							return true;
						}
					});
		}

		// 根据参数类别初始化标题、控件ID、命令版本
		switch (trade_flag) {
		case 1:// 当日成交
			titles = Res.getStringArray("jyChengJiaoQuery");
			ids = Res.getIntArray("jyChengJiaoQueryIds");
			mTCmdVersion = 4;
			sProType = "";
			sQueryType = "";
			break;
		case 2:// 历史成交
			titles = Res.getStringArray("jyChengJiaoHisQuery");
			ids = Res.getIntArray("jyChengJiaoHisQueryIds");
			mHCmdVersion = 3;
			sProType = "";
			sQueryType = "";
			break;
		case 3:
			titles = Res.getStringArray("bjhgCJCXTitles");
			ids = Res.getIntArray("bjhgCJCXIds");
			mTCmdVersion = 5;
			sProType = "1";
			sQueryType = "";
			break;
		case 4:
			titles = Res.getStringArray("bjhgLSCJCXTitles");
			ids = Res.getIntArray("bjhgLSCJCXIds");
			mHCmdVersion = 4;
			sProType = "1";
			sQueryType = "";
			break;
		case 5:
			titles = Res.getStringArray("bjzrChengJiaoQuery");
			ids = Res.getIntArray("bjzrChengJiaoQueryIds");
			mTCmdVersion = 4;
			sProType = "";
			sQueryType = "2";
			break;
		case 6:
			titles = Res.getStringArray("jyChengJiaoHisQuery");
			ids = Res.getIntArray("jyChengJiaoHisQueryIds");
			mHCmdVersion = 3;
			sProType = "";
			sQueryType = "2";
			break;
		default:
			break;
		}
		// initListViews must run before req, because req touches the list through showRefreshing
		// and setEmptyData.
		initListViews();
		req();
	}

	@Override
	/**
	 * 初始化view/定制每个item
	 */
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.jy_list);
		// dealView runs only after both the header and the list view are assigned.
		super.dealView();

		/* 定制标题区域 */
		setTitle(titles);

	}

	private void req() {
		showRefreshing();
		clearListDatas();
		// Every call to req restarts at the first page with an empty cursor.
		wFrom = 0;
		sPoststr = "";
		sQryflag = "1";
		switch (trade_flag) {
		case 1:
		case 3:
		case 5:
			reqTChengJiao(sPoststr, sQryflag);
			break;
		case 2:
		case 4:
		case 6:
			// setOnClickListener replaces the previous listener, so calling req again does not
			// stack handlers on the OK button.
			btn_jy_chengjiao_date_ok
					.setOnClickListener(mOnClickListener);
			reqHChengJiao(sPoststr, sQryflag);
			break;
		default:
			break;
		}
	}

	private void clearListDatas() {
		response.clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData();
	}

	private void reqTChengJiao(String sPoststr, String sQryflag) {
		request.reqChengJiaoQuery(mListNetListener, owner, mTCmdVersion,
				wCount, (short) wFrom, sQueryType, sPoststr, sQryflag, sProType);
	}

	private void reqHChengJiao(String sPoststr, String sQryflag) {
		// Each field's trimmed text is converted by Sys.getInputDate before it is sent.
		String beginDate = Sys.getInputDate(edit_jy_chengjiao_begin_date
				.getText().toString().trim(), 0);
		String endDate = Sys.getInputDate(edit_jy_chengjiao_end_date.getText()
				.toString().trim(), 0);
		request.reqChengJiaoHisQuery(mListNetListener, owner, mHCmdVersion,
				beginDate, endDate, wCount, (short) wFrom, sQueryType, sPoststr,
				sQryflag, sProType);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// 下拉刷新
		req();
	}

	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		// 上拉加载下一页
		try {
			int count = adapter.getCount();
			// A short first page (fewer than 100 rows) means there is no more data to fetch.
			if (count / wCount == 0) {
				refreshingComplete();
			} else {
				// Example: 250 rows gives 250 / 100 = 2 and 250 % 100 = 50, so the last page was
				// partial and loading stops; 200 rows gives remainder 0, so the next page is
				// requested.
				if (count % wCount > 0) {
					refreshingComplete();
				} else {
					sQryflag = "1";
					switch (trade_flag) {
					case 1:
					case 3:
					case 5:
						if (mJYDRCJCXMsg != null
								&& mJYDRCJCXMsg.resp_sPoststr.length > 0) {
							// The cursor for the next page is the last entry of the previous
							// reply's resp_sPoststr array.
							sPoststr = mJYDRCJCXMsg.resp_sPoststr[mJYDRCJCXMsg.resp_sPoststr.length - 1];
							reqTChengJiao(sPoststr, sQryflag);
						}
						break;
					case 2:
					case 4:
					case 6:
						if (mJYLSCJCXMsg != null
								&& mJYLSCJCXMsg.resp_sPoststr.length > 0) {
							sPoststr = mJYLSCJCXMsg.resp_sPoststr[mJYLSCJCXMsg.resp_sPoststr.length - 1];
							reqHChengJiao(sPoststr, sQryflag);
						}
						break;
					default:
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 当日、历史成交结果回调 */
	private ListNetListener mListNetListener = new ListNetListener();

	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JYDRCJCXMsg) {
				mJYDRCJCXMsg = (JYDRCJCXMsg) msg;
				// sQryflag and the column count tell the response parser how to build rows; a
				// false result shows the empty view instead of rows.
				if (response.respChengJiao5Query(mJYDRCJCXMsg, sQryflag, wCount,
						titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			} else if (msg instanceof JYLSCJCXMsg) {
				mJYLSCJCXMsg = (JYLSCJCXMsg) msg;
				if (response.respChengJiaoHis5Query(mJYLSCJCXMsg, sQryflag,
						wCount, titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			}
			// The refresh indicator is cleared after either reply type.
			refreshingComplete();
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base handler is given false rather than bShowSysMessage, and this method always
			// shows its own dialog.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				// When the base handler gives no text, the fallback message is chosen by the type
				// of the failed request.
				if (msg instanceof JYDRCJCXMsg) {
					errorMsg = "当日成交查询失败！";
				} else if (msg instanceof JYLSCJCXMsg) {
					errorMsg = "历史成交查询失败！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_jy_chengjiao_date_ok)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				clearListDatas();
				// A maxDays of 0 turns off the range limit.
				int maxDays = Res.getDimen("jyHistoryDays");
				long day = Sys.getTimeIntervalDay(edit_jy_chengjiao_begin_date
						.getText().toString().trim(),
						edit_jy_chengjiao_end_date
								.getText().toString().trim(), "-");
				// These checks treat day as negative when the begin date precedes the end date;
				// with maxDays 90, a 100-day span gives -100 < -90 and is rejected.
				if (maxDays != 0 && day < -maxDays) {
					Dialogs.showConfirmDialog("提示", "确   定", "查询日期间隔超出"
							+ maxDays + "天！");
				} else if (day > 0) {
					Dialogs.showConfirmDialog("提示", "确  定",
							"查询日期：开始日期应小于结束日期！");
				} else {
					// The list was already cleared above, so the cursor and flag are reset here to
					// fetch the first page of the new range.
					JYChengJiaoHandle.this.sPoststr = "";
					JYChengJiaoHandle.this.sQryflag = "1";
					reqHChengJiao(sPoststr, sQryflag);
				}
			}
		}
	};
}

/*
 * Lists lending contracts in one of two modes, picked by a spinner: position 0 for contracts that
 * have not ended and position 1 for ended ones, which also shows a date range row. Each spinner
 * change swaps the active column titles and ids, rebuilds the list header and calls req(), which
 * resets paging and sends the request for the selected mode. ListNetListener keeps the latest
 * response of each kind, turns it into rows through the shared JYResponse, and fills the list or
 * shows the empty view. Pull-up paging reuses that stored response, sending its last resp_poststr
 * entry as the cursor for the next page.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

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
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSYLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTCJHeYueNewHandle extends BaseJYListViewHandle {
	private Spinner spinner_zrtcj_heyue_type;
	protected EditText edit_zrtcj_heyue_begin_date, edit_zrtcj_heyue_end_date;
	private Button btn_zrtcj_heyue_date_ok;
	private LinearLayout lLayout_zrtcj_date;
	private ArrayAdapter<String> ArrayAdapter;

	/**
	 * The "1" pair configures spinner position 0 and the "2" pair configures position 1.
	 */
	private final String titles1[] = Res.getStringArray("zrt_cjhycx");
	private final int ids1[] = Res.getIntArray("zrt_cjhycx_ids");
	private final String titles2[] = Res.getStringArray("zrt_lscjhycx");
	private final int ids2[] = Res.getIntArray("zrt_lscjhycx_ids");
	/**
	 * Point at whichever pair is active; titles.length is passed to the response parser as the
	 * column count, so titles and ids must be swapped together.
	 */
	protected String titles[] = null;
	protected int ids[] = null;

	/**
	 * Passed as the command version in every request; this class never changes them.
	 */
	protected int mTCmdVersion = 0;
	protected int mHCmdVersion = 0;

	protected int wFrom = 0;
	/**
	 * Paging cursor sent with each request; empty asks for the first page.
	 */
	protected String sPoststr = "";

	/**
	 * Last successful response of each kind, kept so pull-up paging can read its cursor; onError
	 * sets it back to null.
	 */
	protected ZRTCJWLJHYCXMsg mJYDRWTCXMsg = null;
	protected ZRTCJLSYLJHYCXMsg mJYLSWTCXMsg = null;
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();
	protected INetMsgOwner owner = this;

	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_zrtcj_heyue_date_ok)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();

				// The date range is only checked in the ended-contract mode, because only that
				// request sends dates.
				if (spinner_zrtcj_heyue_type.getSelectedItemPosition() != 0) { // 增加日期限制
					int maxDays = Res.getDimen("zrtHistoryDays");
					// The checks treat a negative day as begin before end: with maxDays 30, -40 is
					// rejected as too long, and any positive value is rejected because begin is
					// after end.
					long day = Sys.getTimeIntervalDay(edit_zrtcj_heyue_begin_date.getText().toString().trim(), edit_zrtcj_heyue_end_date.getText().toString().trim(), "-");
					// A maxDays of 0 turns off the span limit but still keeps the order check.
					if (0 != maxDays) {
						if (day < -maxDays) {
							Dialogs.showConfirmDialog("提示", "确   定", "查询日期间隔超出" + maxDays + "天！");
							return;
						}
					}
					if (day > 0) {
						Dialogs.showConfirmDialog("提示", "确  定", "查询日期：开始日期应小于结束日期！");
						return;
					}
				}

				sPoststr = "";
				sQryflag = "1";
				clearData();
				req();
			}
		}
	};
	protected ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle settings, ViewInfo viewInfo) {
		super.onBind(context, settings, viewInfo);
		// Starts in the position 0 layout, which matches the spinner's first entry.
		titles = titles1;
		ids = ids1;

		spinner_zrtcj_heyue_type = (Spinner) CA.getView(Res.getID("spinner_zrtcj_heyue_type"));

		edit_zrtcj_heyue_begin_date = (EditText) CA.getView("edit_zrtcj_heyue_begin_date");
		edit_zrtcj_heyue_end_date = (EditText) CA.getView("edit_zrtcj_heyue_end_date");
		lLayout_zrtcj_date = (LinearLayout) CA.getView("lLayout_zrtcj_date");
		Sys.initWeekDate(edit_zrtcj_heyue_begin_date, edit_zrtcj_heyue_end_date, true);
		// The date fields open a date dialog instead of the keyboard; returning true consumes the
		// touch so the keyboard stays hidden.
		edit_zrtcj_heyue_begin_date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_zrtcj_heyue_begin_date, edit_zrtcj_heyue_end_date, 1);
				return true;
			}
		});
		edit_zrtcj_heyue_end_date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_zrtcj_heyue_begin_date, edit_zrtcj_heyue_end_date, 1);
				return true;
			}
		});
		btn_zrtcj_heyue_date_ok = (Button) CA.getView("btn_zrtcj_heyue_date_ok");
		btn_zrtcj_heyue_date_ok.setOnClickListener(mOnClickListener);

		ArrayAdapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, new String[]{"未终止合约", "已终止合约"});
		ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_zrtcj_heyue_type.setAdapter(ArrayAdapter);
		spinner_zrtcj_heyue_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				TimerInterval.updateLastTradeTime();
				// Swap the column config before initListViews so the header and the parser use the
				// same column set, then drop old rows and request fresh data.
				if (position == 1) {
					titles = titles2;
					ids = ids2;
					lLayout_zrtcj_date.setVisibility(View.VISIBLE);
				} else {
					titles = titles1;
					ids = ids1;
					lLayout_zrtcj_date.setVisibility(View.GONE);
				}
				initListViews();
				clearData();
				req();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		initListViews();

	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_weituo_list);
		super.dealView();
		setTitle(titles);
	}

	/**
	 * Every call starts again from the first page; an index other than 0 or 1 sends no request.
	 */
	protected void req() {
		showRefreshing();
		clearListDatas();
		wFrom = 0;
		sPoststr = "";
		int index = spinner_zrtcj_heyue_type.getSelectedItemPosition();
		switch (index) {
			case 0:
				reqTWeiTuo(sPoststr, sQryflag); // 未终止合约
				break;
			case 1:
				reqHWeiTuo(sPoststr, sQryflag); // 已终止合约
				break;
		}
	}

	protected void clearListDatas() {
		response.clearListDatas();
		clearData();
	} // clearListDatas

	protected void reqTWeiTuo(String sPoststr, String sQryflag) {
		// No dates are sent for this query; wCount is the page size.
		request.reqZRTWLJHYQuery(mListNetListener, owner, mTCmdVersion, "", "", wCount, sPoststr);
	}

	protected void reqHWeiTuo(String sPoststr, String sQryflag) {
		// Both field texts are converted by Sys.getInputDate before being sent as the history
		// query's date range.
		String beginDate = Sys.getInputDate(edit_zrtcj_heyue_begin_date.getText().toString().trim(), 0);
		String endDate = Sys.getInputDate(edit_zrtcj_heyue_end_date.getText().toString().trim(), 0);
		request.reqZRTLSCJHYQuery(mListNetListener, owner, mHCmdVersion, "", "", beginDate, endDate, wCount, sPoststr);
	}


	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		this.req();
	}

	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		try {
			int count = adapter.getCount();
			// With wCount 20: 15 rows gives 15/20 = 0, so there is no full page and no request; 45
			// rows leaves remainder 5, meaning the last page was partial; 40 rows asks for the
			// next page.
			if (count / wCount == 0) { // 没有数据时,暂不请求
				this.refreshingComplete();
			} else if (count % wCount > 0) { // 下面没有新数据,暂不请求
				this.refreshingComplete();
			} else {
				sQryflag = "1";
				int index = spinner_zrtcj_heyue_type.getSelectedItemPosition();
				switch (index) {
					case 0:
						if (mJYDRWTCXMsg != null) {
							if (mJYDRWTCXMsg.resp_poststr.length > 0) {
								// The cursor for the next page is the last entry of the previous
								// response's resp_poststr; with no stored response or an empty
								// array, no request is sent.
								sPoststr = mJYDRWTCXMsg.resp_poststr[mJYDRWTCXMsg.resp_poststr.length - 1];
								reqTWeiTuo(sPoststr, sQryflag); // 未终止合约
							}
						}
						break;
					case 1:
						if (mJYLSWTCXMsg != null) {
							if (mJYLSWTCXMsg.resp_poststr.length > 0) {
								sPoststr = mJYLSWTCXMsg.resp_poststr[mJYLSWTCXMsg.resp_poststr.length - 1];
								reqHWeiTuo(sPoststr, sQryflag); // 已终止合约
							}
						}
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof ZRTCJWLJHYCXMsg) {
				mJYDRWTCXMsg = (ZRTCJWLJHYCXMsg) msg;
				// A false result from the parser shows the empty view instead of rows.
				if (response.respZRTCJWLJHYCX(mJYDRWTCXMsg, titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			} else if (msg instanceof ZRTCJLSYLJHYCXMsg) {
				mJYLSWTCXMsg = (ZRTCJLSYLJHYCXMsg) msg;
				if (response.respZRTLSCJHYCX(mJYLSWTCXMsg, titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
			}

			// Ends the refresh indicator for every message, including types neither branch
			// handles.
			refreshingComplete();
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Passing false to the base handler stops its own message; if it returns empty text, a
			// fallback message matching the query type is used.
			refreshingComplete();

			String sErrorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(sErrorMsg)) {
				if (msg instanceof ZRTCJWLJHYCXMsg) {
					mJYDRWTCXMsg = null;
					sErrorMsg = "出借合约查询失败！";
				} else if (msg instanceof ZRTCJLSYLJHYCXMsg) {
					mJYLSWTCXMsg = null;
					sErrorMsg = "历史出借合约查询失败！";
				}
			}
			// Clears the shared parsed rows before showing the error dialog, so stale data from
			// the failed query is not reused.
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", sErrorMsg);

			return sErrorMsg;
		}
	} // ListNetListener
}

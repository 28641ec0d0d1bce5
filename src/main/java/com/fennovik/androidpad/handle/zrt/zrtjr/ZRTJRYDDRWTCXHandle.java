/*
 * Shows a pull-to-refresh list of the day's agreed lending orders. onBind looks up the views,
 * picks column titles and ids by trade_flag, builds the list and then runs the first query. req
 * resets paging state and list data, then sends the day query in mode 1, or wires the date button
 * and calls reqHWeiTuo in mode 2. Replies reach ListNetListener, which hands a ZRTJRDRWTCXMsg to
 * the shared RzrqResponse to build rows or else shows the empty view. Errors end the refresh and
 * pop a dialog, and pulling down calls req again.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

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
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTJRDRWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 转融通--约定当日委托查询
 */
public class ZRTJRYDDRWTCXHandle extends BaseJYListViewHandle
{

	/**
	 * Mode switch read by onBind and req: 1 is the day query, 2 adds the date-range panel and the
	 * history columns; a subclass must set it before onBind runs.
	 */
	protected int          trade_flag             = 1;
	protected ViewGroup    fLayout_jy_weituo      = null;
	protected Logger       log                    = Logger.getLogger();
	protected String []    titles                 = null;
	protected int []       ids                    = null;
	protected int          mTCmdVersion           = 0;
	protected int          mHCmdVersion           = 0;

	protected int wFrom = 0;
	protected String sPoststr = "";
	protected LinearLayout lLayout_jy_weituo_date_select1;
	protected EditText edit_jy_weituo_begin_date, edit_jy_weituo_end_date;
	protected Button btn_jy_weituo_date_ok;

	/**
	 * Holds the last day-query reply handed to ListNetListener.onSuccess.
	 */
	protected ZRTJRDRWTCXMsg mJYDRWTCXMsg = null;
	protected ZRTCJLSWTCXMsg mJYLSWTCXMsg = null;

	/**
	 * Shared instances from getInstance, so the response rows are cleared on each req and hold
	 * only the latest query's data.
	 */
	private RzrqRequest        request               = RzrqRequest.getInstance();
	private RzrqResponse       response              = RzrqResponse.getInstance();

	@Override
	public void onBind (IContext context, Bundle param, ViewInfo viewInfo)
	{
		super.onBind(context, param, viewInfo);

		fLayout_jy_weituo = (ViewGroup) CA.getView("fLayout_jy_weituo");
		lLayout_jy_weituo_date_select1 = (LinearLayout) CA.getView("lLayout_jy_weituo_date_select1");
		// The date views are looked up only in mode 2 and stay null otherwise, so the date button
		// listener and reqHWeiTuo rely on this mode.
		if (trade_flag == 2)
		{
			lLayout_jy_weituo_date_select1.setVisibility(View.VISIBLE);
			
			LinearLayout lwrj = (LinearLayout) CA.getView("lLayout_jy_weituo_jiange");
			lwrj.setVisibility(View.VISIBLE);

			edit_jy_weituo_begin_date = (EditText) CA.getView("edit_jy_weituo_begin_date");
			edit_jy_weituo_end_date = (EditText) CA.getView("edit_jy_weituo_end_date");
			
			Sys.initWeekDate(edit_jy_weituo_begin_date, edit_jy_weituo_end_date, true);

			btn_jy_weituo_date_ok = (Button) CA.getView("btn_jy_weituo_date_ok");

			//--日期选择控件--//
			edit_jy_weituo_begin_date.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch (View v, MotionEvent event)
				{
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择", edit_jy_weituo_begin_date, edit_jy_weituo_end_date, 1);
					// Returning true consumes the touch so the field's own handling does not run;
					// the date dialog fills both fields instead.
					return true;
				}
			});
			edit_jy_weituo_end_date.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch (View v, MotionEvent event)
				{
					Sys.hideInputMethod();

					Dialogs.showDateDialog("日期选择", edit_jy_weituo_begin_date, edit_jy_weituo_end_date, 1);

					return true;
				}
			});
		}

		// titles and ids must be set before initListViews, which passes titles to setTitle; the
		// listener later uses titles.length as the column count, and the default case leaves both
		// null.
		switch (trade_flag)
		{
			case 1:
				titles = Res.getStringArray("zrt_ydjrdrwtcx");
				ids = Res.getIntArray("zrt_ydjrdrwtcx_ids");
				break;
			case 2:
				titles = Res.getStringArray("zrt_lscjwtcx");
				ids = Res.getIntArray("zrt_lscjwtcx_ids");
				break;
			default:
				break;
		}

		initListViews();
		req();
	}

	/**
	 * 设置委托查询的title
	 */
	@Override
	public void initListViews ()
	{
		// 初始化ListView
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	protected void req ()
	{	
		// Each call starts from the first page: the refresh indicator is shown, old rows are
		// dropped, and the paging cursor wFrom and sPoststr are reset.
		showRefreshing();
		clearListDatas();
		wFrom = 0;
		sPoststr = "";

		switch (trade_flag)
		{
			case 1:
				reqTWeiTuo(sPoststr, sQryflag);
				break;
			case 2:
				// The click listener is attached again on every req in mode 2; this only replaces
				// the previous one.
				btn_jy_weituo_date_ok.setOnClickListener(mOnClickListener);
				reqHWeiTuo(sPoststr, sQryflag);
				break;
			default:
				break;
		}

	}

	/**
	 * Clears both the shared response rows and this handle's row arrays before showing the empty
	 * state.
	 */
	protected void clearListDatas ()
	{
		response.clearListDatas();
		rowItemTXT = null;
		rowItemTXTColor = null;
		setEmptyData();
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick (View v)
		{
			if (v.equals(btn_jy_weituo_date_ok))
			{
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				clearListDatas();
				int maxDays = Res.getDimen("zrtHistoryDays");
				long m_date = 0;
				// The checks below treat the result as negative when the begin date is earlier,
				// e.g. begin 10 days before end gives -10.
				m_date = Sys.getTimeIntervalDay(edit_jy_weituo_begin_date.getText().toString().trim(), edit_jy_weituo_end_date.getText().toString().trim(), "-");
				// A maxDays of 0 turns off the span limit; otherwise, with maxDays 7, the -10
				// above is below -7 and the warning is shown instead of a query.
				if (maxDays != 0 && m_date < -maxDays)
				{
					Dialogs.showConfirmDialog("提示", "确   定", "查询日期间隔超出" + maxDays + "天！");
				}
				else if (m_date > 0)
				{
					Dialogs.showConfirmDialog("提示", "确  定", "查询日期：开始日期应小于结束日期！");

				}
				else
				{
					sPoststr = "";
					// Resetting the query flag to "1" and clearing sPoststr restarts the history
					// query from its first page.
					sQryflag = "1";
					reqHWeiTuo(sPoststr, sQryflag);
				}
			}
		}
	};

	protected INetMsgOwner owner = this;

	protected ListNetListener mListNetListener = new ListNetListener();

	protected class ListNetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess (ANetMsg msg)
		{
			try
			{
				if (msg instanceof ZRTJRDRWTCXMsg)
				{
					mJYDRWTCXMsg = (ZRTJRDRWTCXMsg)msg;
					// Builds rows from the reply using titles.length columns mapped through ids; a
					// false result means no usable rows, so the empty view is shown.
					if (response.respZRTJRYDDRWTCX(mJYDRWTCXMsg, titles.length, ids))
					{
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}
					else
					{
						setEmptyView();
					}
				}
				// Runs after any successful message type, but an exception thrown above skips it
				// and leaves the refresh indicator running.
				refreshingComplete();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public String onError (ANetMsg msg, boolean bShowSysMessage)
		{
			refreshingComplete();
			// Passes false so the base listener does not show its own message; the fallback text
			// is picked by message type and stays empty for other types.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg))
			{
				if (msg instanceof ZRTJRDRWTCXMsg)
				{
					errorMsg = "约定当日委托查询失败！";
				}
				else if (msg instanceof ZRTCJLSWTCXMsg)
				{
					errorMsg = "历史出借委托查询失败！";
				}
			}

			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	};

	protected void reqTWeiTuo (String sPoststr, String sQryflag)
	{
		// Sends the day query with mTCmdVersion; the reply goes to mListNetListener, and owner
		// ties the request to this handle.
		request.reqJRDRWTCX(mListNetListener, owner, mTCmdVersion, "", "", "0", (short)0,"");
	}

	protected void reqHWeiTuo (String sPoststr, String sQryflag)
	{
		Sys.getInputDate(edit_jy_weituo_begin_date.getText().toString().trim(), 0);

		Sys.getInputDate(edit_jy_weituo_end_date.getText().toString().trim(), 0);

	}

	@Override
	public void reqPullDownData ()
	{
		// After the base pull-down handling, req reloads the list from the first page.
		super.reqPullDownData();
		req();
	}
}

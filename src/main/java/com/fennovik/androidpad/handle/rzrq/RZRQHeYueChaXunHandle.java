/*
 * Shows a paged, pull-to-refresh list of margin-trading contracts, filtered by open or closed
 * status and by direction, and from an open contract lets the user jump to a repayment or
 * share-return screen. onBind resets the filters and wires the views. Changing the type spinner
 * swaps the column titles and ids, rebuilds the list header and starts a fresh query from offset
 * 0. reqHeYue sends the current filters through the RzrqRequest object, and ListNetListener hands
 * the reply to the RzrqResponse object, which builds rows sized by titles.length. Clicking a row
 * writes its code and name into the shared bundle, which the popup menu's actions copy before
 * rebinding the left content frame.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class RZRQHeYueChaXunHandle extends BaseRZRQListViewHandle {
	/**
	 * Ids of the four popup actions; onItemClick compares against them to pick the rzrq_menu_id
	 * sent to the trading screen.
	 */
	private static final int ID_MQHK = 1;
	private static final int ID_ZJHK = 2;
	private static final int ID_MQHQ = 3;
	private static final int ID_ZJHQ = 4;

	/**
	 * Set 1 is for open contracts and set 2 for closed ones; the spinner swaps titles and ids
	 * together, and both go to respHeYueQueryCanvas when a reply is parsed.
	 */
	private final String[] titles1 = Res.getStringArray("rzrqHeYueQuery");
	private final int[] ids1 = Res.getIntArray("rzrqHeYueQueryIds");
	private final String[] titles2 = Res.getStringArray("rzrqHeYueQuery2");
	private final int[] ids2 = Res.getIntArray("rzrqHeYueQueryIds2");
	private String[] titles = titles1;
	private int[] ids = ids1;

	/**
	 * Placeholder value only; onBind replaces it from the RZRQHYCX_cmdVersion resource before any
	 * request is sent.
	 */
	private int cmdVersion = 3;

	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	private INetMsgOwner owner = this;

	/**
	 * Reset to 0 for every new query; pull-up paging sets it to the number of rows already shown.
	 */
	private int wFrom = 0;// 起始位置
	/**
	 * Holds the type spinner position as text, so position 0 or 1 maps straight to "0" or "1".
	 */
	private String hylb = "0";// 0：未平仓合约 1：已平仓合约
	private String hyfx = "";// “”：所有合约 0：融资买入合约 1：融券卖出合约
	protected EditText edit_rzrq_heyue_begin_date;
	protected EditText edit_rzrq_heyue_end_date;
	private LinearLayout lLayout_rzrq_date;

	private JYHYCXMsg mJYHYCXMsg = null;
	private ListNetListener mListNetListener = new ListNetListener();
	/**
	 * Replaced by initPopupActionMenu on each row click, so the menu items always match the
	 * clicked contract.
	 */
	private QuickAction mQuickAction = new QuickAction(CA.getActivity());

	/******************** init() ********************/
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		// Reset so that a rebind starts at the first page of open contracts in all directions,
		// matching the spinners' first entries.
		wFrom = 0;// 起始位置
		hylb = "0";// 0：未平仓合约 1：已平仓合约
		hyfx = "";// “”：所有合约 0：融资买入合约 1：融券卖出合约
		titles = titles1;
		ids = ids1;

		cmdVersion = Res.getDimen("RZRQHYCX_cmdVersion");

		// No query is sent here; queries come only from the type spinner's selection, pull-down
		// refresh or the date button.
		getViews();
		initListViews();
	}

	private Spinner spinner_rzrq_heyue_type;
	private Spinner spinner_rzrq_heyue_fangxiang;
	private ArrayAdapter<String> arrayadapter;
	private Button btn_rzrq_heyue_date_ok;

	private void getViews() {
		spinner_rzrq_heyue_type = (Spinner) CA.getView(Res.getID("spinner_rzrq_heyue_type"));
		spinner_rzrq_heyue_fangxiang = (Spinner) CA.getView(Res.getID("spinner_rzrq_heyue_fangxiang"));

		edit_rzrq_heyue_begin_date = (EditText) CA.getView("edit_rzrq_heyue_begin_date");
		edit_rzrq_heyue_end_date = (EditText) CA.getView("edit_rzrq_heyue_end_date");
		lLayout_rzrq_date = (LinearLayout) CA.getView("lLayout_rzrq_date");
		// Fills both date fields with a default range before any query reads them.
		Sys.initWeekDate(edit_rzrq_heyue_begin_date, edit_rzrq_heyue_end_date, true);
		// Returning true consumes the touch so the field opens the date dialog instead of starting
		// text entry.
		edit_rzrq_heyue_begin_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_rzrq_heyue_begin_date, edit_rzrq_heyue_end_date, 1);
				return true;
			}
		});
		edit_rzrq_heyue_end_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择", edit_rzrq_heyue_begin_date, edit_rzrq_heyue_end_date, 1);
				return true;
			}
		});

		btn_rzrq_heyue_date_ok = (Button) CA.getView("btn_rzrq_heyue_date_ok");
		btn_rzrq_heyue_date_ok.setOnClickListener(mOnClickListener);

		// Entry order must match hylb: position 0 means open contracts and position 1 means closed
		// ones.
		arrayadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, new String[] { "未平仓合约", "已平仓合约" });
		arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner_rzrq_heyue_type.setAdapter(arrayadapter);
		spinner_rzrq_heyue_type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastRzrqTime();
				hylb = position + "";
				// Only closed contracts use the date range, so the date row is shown for them and
				// hidden for open ones.
				if (position == 1) {
					titles = titles2;
					ids = ids2;

					lLayout_rzrq_date.setVisibility(View.VISIBLE);
				} else {
					titles = titles1;
					ids = ids1;

					lLayout_rzrq_date.setVisibility(View.GONE);
				}
				// Header rebuilt first so the new column titles are in place before old rows are
				// cleared and the new query returns.
				initListViews();
				clearData();
				req();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		arrayadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, new String[] { "所有", "融资买入", "融券卖出" });
		arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_heyue_fangxiang.setAdapter(arrayadapter);
		spinner_rzrq_heyue_fangxiang.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastRzrqTime();
				// Maps position 1 to "0" and position 2 to "1", anything else to "" for all; it
				// sends no request, so the change applies on the next query.
				if (position == 1)
					hyfx = "0";
				else if (position == 2)
					hyfx = "1";
				else
					hyfx = "";
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void initListViews() {
		// Looks up the views on every call, because the type spinner calls this again after
		// switching column sets.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_heyue_list);

		super.dealView();
		super.setTitle(titles);
	}

	/********************************* 网络请求 **************************************/
	private void req() {
		// A full restart: first page, no cached message, and both response and view data cleared
		// before sending.
		wFrom = 0;// 起始位置
		mJYHYCXMsg = null;
		clearListDatas();
		reqHeYue();
	}

	private void clearListDatas() {
		response.clearListDatas();
		clearData();
	}

	private void reqHeYue() {
		showRefreshing();
		String begin_date = Sys.getInputDate(edit_rzrq_heyue_begin_date.getText().toString().trim(), 0);
		String end_date = Sys.getInputDate(edit_rzrq_heyue_end_date.getText().toString().trim(), 0);
		// Open-contract queries always send empty dates, whatever the hidden date fields hold.
		if (spinner_rzrq_heyue_type.getSelectedItemPosition() == 0) {
			begin_date = "";
			end_date = "";
		}

		// wCount is the page size from the base class; wFrom selects the page.
		request.reqHeYueQuery(mListNetListener, owner, cmdVersion, hyfx, hylb, begin_date, end_date, wFrom, wCount);
	}

	/********************************* 网络请求回调 **************************************/
	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				// Replies of any other type are ignored; a false result from respHeYueQueryCanvas
				// means no rows, so the empty view is shown.
				if (msg instanceof JYHYCXMsg) {
					mJYHYCXMsg = (JYHYCXMsg) msg;
					if (response.respHeYueQueryCanvas(mJYHYCXMsg, titles.length, ids))
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					else
						setEmptyView();
				}
			} catch (Exception e) {
				// A parsing error leaves the list as it was and shows nothing to the user.
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passes false so the base class shows no message of its own; this method shows one
			// dialog, using a fallback text when no error text comes back.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "查询相关数据失败！";
			}
			mJYHYCXMsg = null;
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

	/*************************** 上下滑动刷新 ****************************/
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		try {
			// With wCount 20: 15 rows gives 15/20 = 0, a short first page, so stop; 45 rows gives
			// 45%20 = 5, a short last page, so stop; 40 rows asks for the next page at wFrom 40.
			// Zero rows also stops.
			int count = adapter.getCount();// 到达总数标记
			if ((count / wCount) == 0)// 到达总数标记
			{
				refreshingComplete();
			} else if ((count % wCount) > 0)// 到达总数标记
			{
				refreshingComplete();
			} else {
				// 刷新内容
				wFrom = adapter.getCount();

				reqHeYue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, final int position, final long id) {
		super.itemClick(parent, view, position, id);
		try {

			String code = "";
			String name = "";
			String fxsm = "";

			// The click position is one ahead of the adapter index; row columns 1, 2 and 5 are
			// read as code, name and direction text.
			String[] temp = (String[]) adapter.getItem(position - 1);
			if (temp != null && temp.length > 0) {
				code = temp[1];
				name = temp[2];
				fxsm = temp[5];
			}
			// Written for every clicked row, though only open contracts go on to show a menu.
			bundle.putString("STOCK_CODE", code);
			bundle.putString("STOCK_NAME", name);
			bundle.putString("STOCK_PRICE", "");

			// Closed contracts open no menu.
			if (hylb.equals("0")) // 未平仓合约时，返回并跳转到融资融券交易界面里面去
			{
				if (StringUtils.isEmpty(hyfx))// SPN_RQRQ_HEYUE_FX
				// 设置为所有
				{
					// With direction "all", the row's own text decides: text containing 融资 gets
					// the repayment menu, text containing 融券 gets the share-return menu, and any
					// other text shows nothing.
					if (!TextUtils.isEmpty(fxsm)) {
						if (TextUtils.equals("融资", fxsm) || TextUtils.equals("融资买入", fxsm) || fxsm.contains("融资")) {
							initPopupActionMenu(0);
							mQuickAction.show(view);
						} else if (TextUtils.equals("融券", fxsm) || TextUtils.equals("融券卖出", fxsm) || fxsm.contains("融券")) {
							initPopupActionMenu(1);
							mQuickAction.show(view);
						}
					}
				} else // 按照融资或者融券的合约点点进来的
						// SPN_RQRQ_HEYUE_FX
						// 合约类别，"0"：融资买入
						// "1"：融券卖出
				{
					// A filtered direction decides the menu directly, without reading the row
					// text.
					if (hyfx.equals("0")) {
						initPopupActionMenu(0);
						mQuickAction.show(view);
					} else if (hyfx.equals("1")) {
						initPopupActionMenu(1);
						mQuickAction.show(view);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// type=0 显示 卖券还款，直接还款
	// type=1 显示 买券还券，直接还券
	private void initPopupActionMenu(int type) {
		// A fresh QuickAction is built each time so items from an earlier click do not pile up.
		mQuickAction = new QuickAction(CA.getActivity());
		// 添加action items, 顺序将从上到下依次显示
		ActionItem mqhkItem = new ActionItem(ID_MQHK, "卖券还款", null);
		ActionItem zjhkItem = new ActionItem(ID_ZJHK, "直接还款", null);

		ActionItem mqhqItem = new ActionItem(ID_MQHQ, "买券还券", null);
		ActionItem zjhqItem = new ActionItem(ID_ZJHQ, "直接还券", null);

		// Type 0 gives the two repayment actions; any other value gives the two share-return
		// actions.
		if (type == 0) {
			mQuickAction.addActionItem(mqhkItem);
			mQuickAction.addActionItem(zjhkItem);
		} else {
			mQuickAction.addActionItem(mqhqItem);
			mQuickAction.addActionItem(zjhqItem);
		}

		// 设置动作事件
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				// Each action stores its menu id, copies the clicked row's code and name into the
				// TRADE_ keys with a blank price, then rebinds the left content frame with the
				// bundle.
				if (actionId == ID_MQHK) {
					bundle.putString("rzrq_menu_id", "rzrq_mqhk");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_ZJHK) {
					bundle.putString("rzrq_menu_id", "rzrq_zjhk");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_MQHQ) {
					bundle.putString("rzrq_menu_id", "rzrq_mqhq");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_ZJHQ) {
					bundle.putString("rzrq_menu_id", "rzrq_zjhq");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				}
			}
		});

		// Dismissing the menu has no side effects.
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btn_rzrq_heyue_date_ok)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// A maxDays of 0 turns off the span limit. Going by the checks below, day is
				// negative when the begin date comes first: with maxDays 90, a day of -100 is
				// rejected, -30 queries, and any positive value means the dates are reversed.
				int maxDays = Res.getDimen("rzrqHYDays");
				long day = Sys.getTimeIntervalDay(edit_rzrq_heyue_begin_date.getText().toString().trim(), edit_rzrq_heyue_end_date.getText().toString().trim(), "-");
				if (maxDays != 0 && (day < -maxDays)) {
					Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出" + maxDays + "天！");
				} else if (day > 0) {
					Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期选择错误：开始日期应小于结束日期！");
				} else {
					// Resets paging and view rows, then queries with the current filters, without
					// clearing the response data as req does.
					clearData();
					wFrom = 0;// 起始位置
					RZRQHeYueChaXunHandle.this.reqHeYue();
				}
			}
		}
	};
}

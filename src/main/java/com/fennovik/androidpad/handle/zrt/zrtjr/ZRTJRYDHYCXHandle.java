/*
 * Drives a screen that lists margin contracts and filters them by status, direction and, for
 * terminated contracts, a date range. onBind resets the filters and then runs getViews and
 * initListViews, which wire the spinners, date fields and list header. A query goes out through
 * req or reqHeYue to the shared RzrqRequest, and ListNetListener receives the reply and fills the
 * list through the shared RzrqResponse. The fields titles, ids, hylb, hyfx and mJYHYCXMsg hold
 * state across these steps and must stay in step with the spinner selections. initPopupActionMenu
 * builds a menu that rebinds the left frame to a repayment screen for the chosen action.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.os.Bundle;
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
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTJRYDHYCXHandle extends BaseJYListViewHandle {
	protected LinearLayout lLayout_rzrq_date;
	protected Button btn_rzrq_heyue_date_ok;
	protected ArrayAdapter<String> arrayadapter;
	protected Spinner spinner_rzrq_heyue_type;
	protected Spinner spinner_rzrq_heyue_fangxiang;
	protected EditText edit_rzrq_heyue_begin_date;
	protected EditText edit_rzrq_heyue_end_date;
	
	/**
	 * Action ids for the popup menu; onItemClick tells the four branches apart by these values.
	 */
	protected final static int ID_MQHK=1;//买券还款
	protected final static int ID_ZJHK=2;//直接还款
	protected final static int ID_MQHQ=3;//买券还券	
	protected final static int ID_ZJHQ=4;//直接还券

	/**
	 * Each header array is paired with the id array below it, and the two are always swapped
	 * together so the column count sent to the response matches the id list.
	 */
	protected final String[] titles1 =Res.getStringArray("zrt_ydjrwzzhycx");//表头-未终止合约
	protected final int[] ids1= Res.getIntArray("zrt_ydjrwzzhycx_ids"); //表头控件id
	protected final String[] titles2 =Res.getStringArray("zrt_ydjryzzhycx");//表头-已终止合约
	protected final int[] ids2= Res.getIntArray("zrt_ydjryzzhycx_ids"); //表头控件id
	
	/**
	 * Current header and ids, replaced when the type spinner changes and reset to the unterminated
	 * pair in onBind.
	 */
	protected String[] titles =titles1;//用于显示的表头
	protected int[] ids= ids1;//用于显示的表头控件id，可实时变化，在变更类型时变更
	/**
	 * Passed unchanged to every request and never assigned in this class.
	 */
	protected int cmdVersion = 0;
	
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;

	/**
	 * Built from the type spinner position, so position 1 gives "1".
	 */
	protected String hylb = "0"; //合约状态 0未终止合约 1已终止合约
	/**
	 * reqHeYue derives this again from the direction spinner, so a request always matches what is
	 * currently selected.
	 */
	protected String hyfx = ""; //合约方向：0融资合约 1融券合约, 空不限

	protected class ListNetListener extends BaseNetReceiveListener{
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Runs first so the refresh indicator stops whether or not the message is usable.
				refreshingComplete();
				if (msg instanceof ZRTYDJRHYCXMsg) {
					mJYHYCXMsg = (ZRTYDJRHYCXMsg)msg;
					// The response builds rowItemTXT and rowItemTXTColor from the message, using
					// the current column count and ids; when it returns false the list shows its
					// empty view instead.
					boolean flag = response.respZRTJRYDJRHYCX(mJYHYCXMsg,titles.length,ids);
					if (flag) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}
					else setEmptyView();
				}
			} 
			catch (Exception e) {e.printStackTrace();}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passes false for bShowSysMessage and shows its own dialog, falling back to a default
			// text when the base class returns an empty message.
			String errorMsg = super.onError(msg, false);
			if(StringUtils.isEmpty(errorMsg)) {
				errorMsg = "查询相关数据失败！";
			}
			// Drops the cached message and the parsed rows so no stale rows can be shown after a
			// failure.
			mJYHYCXMsg = null;
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
	protected ZRTYDJRHYCXMsg mJYHYCXMsg = null;
	protected ListNetListener mListNetListener = new ListNetListener();
	
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.equals(btn_rzrq_heyue_date_ok)) {
				//记录该更新交易时间
				TimerInterval.updateLastTradeTime(); 
				//判断日期选择正确性
				Sys.hideInputMethod();
				// Dates are checked only for terminated contracts, because reqHeYue sends empty
				// dates for position 0.
				if (spinner_rzrq_heyue_type.getSelectedItemPosition() != 0) {
					//检查查询天数是否符合规定
					int maxDays = Res.getDimen("zrtHYCXDays"); //可以设置的最大日期间隔
					// A negative result means the begin date comes before the end date. With
					// maxDays 90 and a 100-day span, day is -100, which is below -90, so the query
					// is rejected.
					long day = Sys.getTimeIntervalDay(edit_rzrq_heyue_begin_date.getText().toString().trim(),
								edit_rzrq_heyue_end_date.getText().toString().trim(),"-");
					// A maxDays value of 0 turns the length limit off.
					if(maxDays!=0&&day<(-maxDays)){
						Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出" + maxDays + "天！");
						return;
					}
					
					if (day > 0) {
						Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期选择错误：开始日期应小于结束日期！");
						return;
					}
				}
				// Unlike req, this keeps wFrom and the cached message and only clears the visible
				// rows before it queries.
				clearData();
				reqHeYue();
			}
		}
	};
	
	@Override
	public void onBind(IContext context, Bundle bundle, final ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Resets the filters so every bind starts with unterminated contracts in any direction.
		hylb = "0";
		hyfx = "";
		titles = titles1;
		ids = ids1;
		getViews();
		initListViews();
	}

	protected void getViews() {
		spinner_rzrq_heyue_type = (Spinner)CA.getView(Res.getID("spinner_rzrq_heyue_type"));
		spinner_rzrq_heyue_fangxiang = (Spinner)CA.getView(Res.getID("spinner_rzrq_heyue_fangxiang"));
		edit_rzrq_heyue_begin_date = (EditText)CA.getView("edit_rzrq_heyue_begin_date");
		edit_rzrq_heyue_end_date = (EditText)CA.getView("edit_rzrq_heyue_end_date");
		lLayout_rzrq_date =  (LinearLayout)CA.getView("lLayout_rzrq_date");
		Sys.initMonthDate(edit_rzrq_heyue_begin_date, edit_rzrq_heyue_end_date, true);
		// Returning true consumes the touch, so the field opens the date dialog instead of taking
		// keyboard input. Both fields open the same dialog for the pair.
		edit_rzrq_heyue_begin_date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//隐藏软键盘
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择",edit_rzrq_heyue_begin_date,edit_rzrq_heyue_end_date,1);
				return true;
			}
		});
		edit_rzrq_heyue_end_date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//隐藏软键盘
				Sys.hideInputMethod();
				Dialogs.showDateDialog("日期选择",edit_rzrq_heyue_begin_date,edit_rzrq_heyue_end_date,1);
				return true;
			}
		});
		btn_rzrq_heyue_date_ok = (Button)CA.getView("btn_rzrq_heyue_date_ok");
		btn_rzrq_heyue_date_ok.setOnClickListener(mOnClickListener);

		//Spinner--合约类型
		arrayadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, new String[]{"未终止合约","已终止合约"});
		arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_heyue_type.setAdapter(arrayadapter);
		spinner_rzrq_heyue_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				//记录更新融资融券查询时间
				TimerInterval.updateLastRzrqTime();
				// Swaps the header and ids and shows the date row only for terminated contracts.
				hylb = position + ""; 
				if (position == 1) {
					titles = titles2;
					ids = ids2;
					lLayout_rzrq_date.setVisibility(View.VISIBLE);
				} 
				else {
					titles = titles1;
					ids = ids1;
					lLayout_rzrq_date.setVisibility(View.GONE);
				}
				// Direction goes back to "all" whenever the status changes.
				spinner_rzrq_heyue_fangxiang.setSelection(0);
				// The header is rebuilt with the new titles before the request, so the arriving
				// rows fit the columns.
				initListViews(); 
				clearData();
				req();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		//Spinner--方向
		arrayadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, new String[]{"所有", "融资", "融券"});
		arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_heyue_fangxiang.setAdapter(arrayadapter);
		spinner_rzrq_heyue_fangxiang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				//记录更新融资融券查询时间
				TimerInterval.updateLastRzrqTime();
				// Position 1 maps to "0" (financing), position 2 to "1" (securities lending), and
				// anything else to empty, meaning no limit.
				if (position == 1) hyfx = "0";
				else if (position == 2) hyfx = "1";
				else hyfx = "";
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}

	@Override
	public void initListViews() {
		// Looks up the header and the list, lets the base class set them up, and then applies the
		// current titles.
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.zrtjr_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);//下拉刷新
	}

	/**
	 * Full reload: resets the paging offset to 0, forgets the last message and clears both the
	 * response lists and the shown rows.
	 */
	protected void req(){
		wFrom = 0;
		mJYHYCXMsg = null;
		clearListDatas();
		reqHeYue();
	}

	protected void clearListDatas(){
		response.clearListDatas();
		clearData();
	}
	
	protected void reqHeYue(){
		showRefreshing();
		String startDate = Sys.getInputDate(edit_rzrq_heyue_begin_date.getText().toString().trim(), 0);
		String endDate = Sys.getInputDate(edit_rzrq_heyue_end_date.getText().toString().trim(), 0);
		// Unterminated contracts are queried without a date range.
		if (spinner_rzrq_heyue_type.getSelectedItemPosition() == 0) { //未终止合约
			startDate = "";
			endDate = "";
		}
		int pos = spinner_rzrq_heyue_fangxiang.getSelectedItemPosition();
		if (pos == 1) hyfx = "0";
		else if (pos == 2) hyfx = "1";
		else hyfx = "";

		// The trailing arguments are always an empty string, a zero short and an empty string
		// here.
		request.reqYDJRHYCX(mListNetListener, owner, cmdVersion, hylb, hyfx, startDate, endDate, "", (short) 0, "");
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	protected QuickAction mQuickAction = new QuickAction(CA.getActivity());
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
	}
	
	/**
	 * Creates a new QuickAction on each call, replacing the field. An mmtype of 0 adds the two
	 * money-repayment items and any other value adds the two securities-return items.
	 */
	protected void initPopupActionMenu(int mmtype) {
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem item1 = new ActionItem(ID_MQHK, "卖券还款", null);
		ActionItem item2 = new ActionItem(ID_ZJHK, "直接还款", null);
		ActionItem item3 = new ActionItem(ID_MQHQ, "买券还券", null);
		ActionItem item4 = new ActionItem(ID_ZJHQ, "直接还券", null);
		if (mmtype == 0) {
			mQuickAction.addActionItem(item1);
			mQuickAction.addActionItem(item2);
		}
		else {
			mQuickAction.addActionItem(item3);
			mQuickAction.addActionItem(item4);
		}
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				// Each branch writes its menu id into the inherited bundle, copies STOCK_CODE and
				// STOCK_NAME into the TRADE keys, clears the price and rebinds the left frame with
				// that same bundle.
				if (actionId == ID_MQHK) { //卖券还款
					bundle.putString("rzrq_menu_id", "rzrq_mqhk");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));//下单时的证券代码
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));//下单时的证券名称
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} 
				else if (actionId == ID_ZJHK) {
					bundle.putString("rzrq_menu_id", "rzrq_zjhk");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
					ViewGuide.reBindView("base_frame_content_left", bundle);
				}
				else if (actionId == ID_MQHQ) { //买券还券
					bundle.putString("rzrq_menu_id", "rzrq_mqhq"); //显示买券还券界面 
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				}
				else if (actionId == ID_ZJHQ) {
					bundle.putString("rzrq_menu_id", "rzrq_zjhq");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				}
			}
		});
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {}
		});
	}
}

/*
 * Runs a query screen for margin financing and securities lending contracts (合约), with two list
 * modes: the contract list and a repayment-detail (偿还明细) list for one chosen contract. Spinner
 * choices set the category and direction that reqHeYue sends through the shared RzrqRequest. A
 * single ListNetListener takes both reply types, turns them into rows through the shared
 * RzrqResponse using whichever titles and ids are current, and fills the list. Tapping a contract
 * row stores that row's keys and opens a popup whose detail action swaps the column set and
 * requests details. The back button restores the saved columns and redraws from the cached
 * contract reply when one exists.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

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
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTHYCHMXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**融资融券合约查询*/
public class ZRTJRZXRZRQHYCXHandle extends BaseJYListViewHandle {

	protected LinearLayout layout_hy;  //合约查询布局
	protected LinearLayout layout_chmx;//偿还明细查询布局

	protected Button btn_hy_back; //合约，返回按钮
	protected Spinner spinner_rzrq_heyue_type;  //融资融券合约查询 合约类型：未终止合约、已终止合约的选择框
	protected Spinner spinner_rzrq_heyue_fangxiang; //合约方向：所有、融资、融券
	protected EditText edit_rzrq_heyue_begin_date;  //融资融券合约查询 查询交易日期-开始日期
	protected EditText edit_rzrq_heyue_end_date;    //融资融券合约查询 查询交易日期-结束日期
	protected Button   btn_rzrq_heyue_date_ok;      //融资融券合约查询 查询交易日期 确定按钮

	/**
	 * One field is reused for both spinners, so after getViews it holds the direction adapter, not
	 * the type adapter.
	 */
	protected ArrayAdapter<String> arrayadapter;

	//基本变量，以下列表项为访问平台响应的参数
	protected final String[] titles1 = Res.getStringArray("zrt_zxrzrqwzzhycx");  //未终止合约-列表标题
	protected final int [] ids1 = Res.getIntArray("zrt_zxrzrqwzzhycx_ids");       //未终止合约-列表标题id，此数组不能修改顺序

	protected final String[] titles2 = Res.getStringArray("zrt_zxrzrqyzzhycx");  //已终止合约-列表标题
	protected final int [] ids2 = Res.getIntArray("zrt_zxrzrqyzzhycx_ids");      //已终止合约，列表标题id，此数组不能修改顺序!

	/**
	 * The live column set, read by initListViews for the header and by onSuccess for parsing; it
	 * is switched among titles1/ids1, titles2/ids2 and titles_chmx/ids_chmx, and each titles array
	 * must stay paired with its ids array.
	 */
	protected String[] titles = titles1;
	protected int[]    ids =ids1;	

	protected LinearLayout lLayout_rzrq_date;			//合约查询，合约类别：已终止合约日期选择布局（起始日期、结束日期）
	/**
	 * Starts as titles1/ids1; it is overwritten just before switching to detail columns so the
	 * back button can restore whichever contract columns were showing.
	 */
	protected String[] titles_bak = titles;
	protected int[]    ids_bak =ids;


	//合约查询-偿还明细列表设置
	protected final String[] titles_chmx = Res.getStringArray("zrt_hychmxcx");   //合约、偿还明细查询列表标题
	protected final int[]  ids_chmx = Res.getIntArray("zrt_hychmxcx_ids");      //合约、偿还明细查询列表标题id，此数组不能修改顺序!

	/**
	 * Passed as the version argument of reqHeYueQuery_7, while chmx_cmdVersion goes to
	 * reqHYCHMXCX.
	 */
	protected int hy_cmdVersion = 7;   //合约查询命令版本号
	protected int chmx_cmdVersion = 0; //偿还明细命令版本号

	/**
	 * Both are singletons shared with other screens; response.rowItemTXT and rowItemTXTColor hold
	 * the parsed rows of whichever reply was handled last.
	 */
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;

	protected String hylb = "0"; //合约类别
	protected String hyfx = "";  //合约方向

	/**
	 * Caches the last contract reply: itemClick reads the clicked row's fields from it, and the
	 * back button redraws from it; it is set to null by req() and onError so a stale reply is
	 * never reused.
	 */
	protected JYHYCXMsg mJYHYCXMsg = null;                 //交易合约查询
	protected ListNetListener mListNetListener = new ListNetListener();
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) 
	{
		super.onBind(context, bundle, viewInfo);
		//在重新进去的时候，要重新赋值
		hylb = "0";
		hyfx = "";
		//onBindView时titles、ids成员变量设为合约查询相应的
		titles = titles1;
		ids = ids1;
		// Android normally reports a spinner's initial selection once it is laid out, so the type
		// listener set here usually triggers the first contract query.
		getViews();
		initListViews();
	}

	protected void getViews() {
		layout_hy = (LinearLayout) CA.getView("layout_hy");
		layout_chmx = (LinearLayout) CA.getView("layout_chmx");

		btn_hy_back = (Button) CA.getView("btn_hy_back");
		btn_hy_back.setOnClickListener(mOnClickListener);

		spinner_rzrq_heyue_type = (Spinner)CA.getView(Res.getID("spinner_rzrq_heyue_type"));
		spinner_rzrq_heyue_fangxiang = (Spinner)CA.getView(Res.getID("spinner_rzrq_heyue_fangxiang"));
		edit_rzrq_heyue_begin_date = (EditText)CA.getView("edit_rzrq_heyue_begin_date");
		edit_rzrq_heyue_end_date   = (EditText)CA.getView("edit_rzrq_heyue_end_date");

		lLayout_rzrq_date = (LinearLayout)CA.getView("lLayout_rzrq_date");

		/*设置初始默认日期*/
		Sys.initMonthDate(edit_rzrq_heyue_begin_date, edit_rzrq_heyue_end_date, true);
		// Returning true consumes the touch, so the field never gets the soft keyboard; both date
		// fields open the same dialog and pass both fields.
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

		arrayadapter=new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, new String[]{"未终止合约","已终止合约"});	//赋适配器
		arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉菜单的样式。
		spinner_rzrq_heyue_type.setAdapter(arrayadapter);
		spinner_rzrq_heyue_type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				//更新最后操作时间
				TimerInterval.updateLastRzrqTime();
				// Spinner position becomes the category string, e.g. position 1 gives "1"
				// (terminated contracts), which is then sent as-is.
				hylb = position+"";  //合约类别 0--未终止合约   1--已终止合约
				if(position==1){
					//已终止合约需要查询日期，此时设成员变量titles、ids为 合约查询-已终止合约相关（titles2、ids2）
					titles = titles2;
					ids = ids2;
					lLayout_rzrq_date.setVisibility(View.VISIBLE);
				} else {
					/*未终止合约不需要查询相应日期*/
					//此时设成员变量titles、ids为 合约查询-未终止合约相关（titles1、ids1）
					titles = titles1;
					ids = ids1;
					lLayout_rzrq_date.setVisibility(View.GONE);
				}
				// Resets direction to "所有"; the change only matters for the next request, because
				// reqHeYue re-reads the spinner anyway.
				spinner_rzrq_heyue_fangxiang.setSelection(0);
				// The header must be rebuilt with the new titles before clearing and querying,
				// otherwise rows would be parsed against a different column count than the header
				// shows.
				initListViews();
				clearData();
				req();           // 请求合约查询接口
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		arrayadapter=new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, new String[]{"所有","融资","融券"});	//赋适配器
		arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉菜单的样式。
		spinner_rzrq_heyue_fangxiang.setAdapter(arrayadapter);
		spinner_rzrq_heyue_fangxiang.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastRzrqTime();
				// Maps position 1 to "0", position 2 to "1", and anything else to "" (no filter);
				// reqHeYue repeats the same mapping.
				if(position == 1){
					hyfx = "0";   //0--融资交易
				}else if(position == 2){
					hyfx = "1";   //1--融券交易
				}else{
					hyfx = "";//所有 -- 不传值
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**初始化列表视图*/
	@Override
	public void initListViews() 
	{
		// Views are looked up again on every call, because this runs each time the column set
		// changes.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		//提取公共列表比较相关的设置
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/**清空交易数据，重新去请求数据*/
	protected void req() {
		// Resets the start position and drops the cached reply so the next reply fully replaces
		// the list.
		wFrom = 0;//初始请求0
		mJYHYCXMsg = null;
		clearListDatas();
		reqHeYue();
	}

	/**偿还明细查询*/
	protected void reqCHMX() {
		wFrom = 0;
		clearListDatas();
		reqChanghuanmingxi();
	}

	protected void clearListDatas()
	{
		// Clears both the shared parsed rows in RzrqResponse and the rows shown in the list.
		response.clearListDatas();
		clearData();
	}
	/***合约查询 请求合约查询接口*/
	protected void reqHeYue() 
	{
		/*合约查询请求接口需要上送：合约类别 0--未终止合约   1--已终止合约
		 *         合约方向   0融资，1融券
		 *开始日期、结束日期，仅类别为已终止合约时上送
		 */
		showRefreshing();
		// Dates are read for both categories but blanked for category 0, e.g. with "未终止合约"
		// selected both dates go out as "".
		String beginDate = Sys.getInputDate(edit_rzrq_heyue_begin_date.getText().toString().trim(),0);
		String endDate   = Sys.getInputDate(edit_rzrq_heyue_end_date.getText().toString().trim(),0);
		//未终止合约不用传日期
		if(spinner_rzrq_heyue_type.getSelectedItemPosition() == 0){
			beginDate = "";
			endDate   = "";
		}

		// The direction is recomputed from the spinner here, so the request always matches what is
		// shown, even if hyfx was set elsewhere.
		int position = spinner_rzrq_heyue_fangxiang.getSelectedItemPosition();
		if(position == 1){
			hyfx = "0";   //0--融资交易
		}else if(position == 2){
			hyfx = "1";   //1--融券交易
		}else{
			hyfx = "";//所有 -- 不传值
		}

		// The version, direction, category and dates come from this screen; the trailing constants
		// are always sent unchanged.
		request.reqHeYueQuery_7(mListNetListener, owner, hy_cmdVersion, hyfx, hylb, beginDate, endDate, 0, 0, "5", "");
	}

	protected void reqChanghuanmingxi()
	{
		showRefreshing();
		bundle.getString("STOCK_CODE");
		// mHybh comes from the last contract row tapped in itemClick and is "" until a row has
		// been tapped.
		request.reqHYCHMXCX(mListNetListener, owner, chmx_cmdVersion, "", "", "", "", "", mHybh, (short)0, "");
	}

	// 重写刷新
	@Override
	public void reqPullDownData() 
	{
		super.reqPullDownData();
		// Pull-down refresh re-runs whichever query belongs to the visible layout.
		if(layout_hy.getVisibility()==View.VISIBLE) {
			req();
		}else {
			reqCHMX();
		}
	}

	protected class ListNetListener extends BaseNetReceiveListener  
	{
		@Override
		public void onSuccess(ANetMsg msg) 
		{
			try
			{
				// Refreshing is ended before parsing, so the indicator stops even if parsing
				// throws; any exception is only printed and the list keeps its prior content.
				refreshingComplete();
				if( msg instanceof JYHYCXMsg)
				{
					mJYHYCXMsg = (JYHYCXMsg)msg;
					// Parsing uses the current titles.length and ids, so the column set must
					// already match this reply type; a false result shows the empty view.
					if( response.respHeYueQueryCanvas(mJYHYCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}
					else 
					  setEmptyView();
				}
				else if( msg instanceof ZRTHYCHMXCXMsg)
				{
					ZRTHYCHMXCXMsg _msg = (ZRTHYCHMXCXMsg)msg;
					if( response.respZRTJRHYCHMXCX(_msg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) 
		{
			refreshingComplete();
			// The base handler is asked not to show its own message; if it returns nothing, a
			// fixed fallback text is shown in a confirm dialog instead.
			String m = super.onError(msg,false);
			if( StringUtils.isEmpty(m)) m = "查询相关数据失败！";

			if( msg instanceof JYHYCXMsg ){
				// Dropping the cached contract reply makes the back button issue a fresh query
				// instead of redrawing old data.
				mJYHYCXMsg = null;
			}
			response.clearListDatas();
			Dialogs.showConfirmDialog("错误提示", "确  定", m);
			return m;
		}	
	}

	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			if( v.equals(btn_rzrq_heyue_date_ok))
			{
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				//未终止合约不需要校验日期
				if(spinner_rzrq_heyue_type.getSelectedItemPosition() != 0){
					// The code treats a negative day count as the begin date being earlier than
					// the end date: with maxDays 30, a begin date 40 days earlier gives -40 and is
					// rejected, while 20 days earlier gives -20 and passes. A maxDays of 0
					// disables the limit.
					int maxDays = Res.getDimen("zrtHYCXDays");//获取界面限制的值
					long day = Sys.getTimeIntervalDay(edit_rzrq_heyue_begin_date.getText().toString().trim(), edit_rzrq_heyue_end_date.getText().toString().trim(), "-");
					if( maxDays!=0 && day<(-maxDays)) {
						Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出"+maxDays+"天！");
						return;
					}
					// A positive count means the begin date is after the end date, which is
					// rejected before any request is sent.
					if(day> 0) {
						Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期选择错误：开始日期应小于结束日期！");
						return;
					}
				}
				clearData();
				reqHeYue();     //请求合约查询数据
			} 
			else if(v.equals(btn_hy_back) ) //合约查询列表点击后的返回按钮
			{
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();  //隐藏键盘
				layout_hy.setVisibility(View.VISIBLE);
				layout_chmx.setVisibility(View.GONE);
				// Restores the contract columns saved when the detail view opened, so the header
				// matches the cached reply.
				titles = titles_bak;  //返回按钮--设置为合约查询列表标题（合约查询的未终止合约或者已终止合约）
				ids = ids_bak;
				initListViews();
				clearData();
				// With a cached reply, the list is redrawn locally without a network call;
				// otherwise a new query is sent.
				if(mJYHYCXMsg!=null)
				{
					if( response.respHeYueQueryCanvas(mJYHYCXMsg, titles.length, ids)) {
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}
					else setEmptyView();
				}
				else{
					req(); //重新请求合约查询
				}
			}
		}
	};

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		super.itemClick(parent, view, position, id);
		try {
			if(layout_hy.getVisibility()==View.VISIBLE){
				// Rows are read at position-1, so list position 0 is not a data row; a null cache
				// or out-of-range index throws and is swallowed by the catch below.
				String stockCode = mJYHYCXMsg.resp_sZQDM_s[position-1];//指定位置的证券代码
				String stockName = mJYHYCXMsg.resp_wsZQMC_s[position-1];
				String rzrqfx = mJYHYCXMsg.resp_wsRZRQFXSM_s[position-1];

				// Stores this row's direction, exchange code and mHybh; mHybh is what
				// reqChanghuanmingxi later sends.
				mFangxiang = mJYHYCXMsg.resp_sRZRQFX_s[position-1];
				mJysdm = mJYHYCXMsg.resp_sJYSDM_s[position-1];
				mHybh = mJYHYCXMsg.resp_sHYBH_s[position-1];
				bundle.putString("STOCK_CODE", stockCode);
				bundle.putString("STOCK_NAME", stockName);
				bundle.putString("STOCK_PRICE", "");//clear
				// When no direction filter is set, the popup type comes from the row's direction
				// text containing "融资" or "融券"; text matching neither shows no popup. When a
				// filter is set, hyfx decides the type.
				if(StringUtils.isEmpty(hyfx)){
					if (!TextUtils.isEmpty(rzrqfx)) {
						if (TextUtils.equals("融资", rzrqfx) || TextUtils.equals("融资买入", rzrqfx) || rzrqfx.contains("融资")) {
							//融资
							initPopupActionMenu(0);
						    mQuickAction.show(view);
						} else if (TextUtils.equals("融券", rzrqfx) || TextUtils.equals("融券卖出", rzrqfx) || rzrqfx.contains("融券")) {
							//融券
							initPopupActionMenu(1);
						    mQuickAction.show(view);
						}
					}
			    } else {
			        if (hyfx.equals("0")) {//融资
			        	initPopupActionMenu(0);
					    mQuickAction.show(view);
			        } else if (hyfx.equals("1")) {//融券
			        	initPopupActionMenu(1);
					    mQuickAction.show(view);
			        }
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaced by a new instance on every initPopupActionMenu call, so each tap builds a fresh
	 * menu and listener.
	 */
	protected QuickAction mQuickAction = new QuickAction(CA.getActivity());
	protected static final int ID_MQHK = 1;
	protected static final int ID_ZJHK = 2;
	protected static final int ID_MQHQ = 3;
	protected static final int ID_ZJHQ = 4;
	protected static final int ID_CHMX = 5;//偿还明细
	/**
	 * 初始化弹出菜单
	 */
	protected void initPopupActionMenu(int type) {
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem chmxItem		= new ActionItem(ID_CHMX, "偿还明细", null);
		ActionItem mqhkItem 	= new ActionItem(ID_MQHK, "卖券还款", null);
		ActionItem zjhkItem 	= new ActionItem(ID_ZJHK, "直接还款", null);
		ActionItem mrhqItem 	= new ActionItem(ID_MQHQ, "买券还券", null);
		ActionItem zjhqItem 	= new ActionItem(ID_ZJHQ, "直接还券", null);
		//只添加偿还明细菜单项
		mQuickAction.addActionItem(chmxItem);
		// The trade actions copy the selected stock into the TRADE_ keys and rebind the left frame
		// with a menu id; the detail action switches this screen instead.
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == ID_MQHK) {// 卖券还款
					bundle.putString("zrtjr_menu_id", "zrtjr_ydmqhk");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_ZJHK) {// 直接还款，现金还款
					bundle.putString("zrtjr_menu_id", "zrtjr_ydzjhk");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_MQHQ) {// 买券还券
					bundle.putString("zrtjr_menu_id", "zrtjr_ydmqhq");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_ZJHQ) {// 直接还券
					bundle.putString("zrtjr_menu_id", "zrtjr_ydzjhq");
					bundle.putString("TRADE_STOCK_CODE", bundle.getString("STOCK_CODE"));
					bundle.putString("TRADE_STOCK_NAME", bundle.getString("STOCK_NAME"));
					bundle.putString("TRADE_STOCK_PRICE", "");
					ViewGuide.reBindView("base_frame_content_left", bundle);
				} else if (actionId == ID_CHMX) {
					// The current columns are saved before being replaced, so back can return to
					// whichever contract category was showing.
					layout_hy.setVisibility(View.GONE);
					layout_chmx.setVisibility(View.VISIBLE);
					titles_bak = titles;     //合约查询列表标题
					ids_bak = ids;
					titles = titles_chmx;  //切换到偿还明细列表标题
					ids = ids_chmx;  //切换到偿还明细列表
					initListViews();
					clearData();
					reqCHMX();
				}
			}
		});
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {}
		});
	}
	/**
	 * Defaults until a contract row is tapped; itemClick overwrites all three from the clicked
	 * row.
	 */
	String mFangxiang = "0";
	String mJysdm = "";
	String mHybh = "";
}

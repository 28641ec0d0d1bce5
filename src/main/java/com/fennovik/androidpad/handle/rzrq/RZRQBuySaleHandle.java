/*
 * Runs an order-entry screen for the account held in RzrqAccounts. onBind reads rzrq_buysale_flag
 * from the bundle to pick the order category mmlb and the columns and request version of a lower
 * list, then wires the form. A six-character stock code, typed or picked from the list, triggers
 * jy_kmgscx or jy_sjkmgscx plus an hq_fs request. NetListener writes each reply into the form and
 * into the five-level and intraday pages, which the user swaps with animations. confirmTrade
 * copies the form into submit fields and opens a confirmation dialog whose OK calls tradeSubmit to
 * send jy_wtqr or jy_sjwtqr. The flags isUserInputPrice and isSettingQuotePrice decide when a
 * reply may overwrite the price box, and wtTypesIndex, set by setBjfsType, must be valid before
 * any order-type id lookup.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.JYBuySaleHandle;
import com.fennovik.androidpad.handle.jy.JYBuySaleWuDangHandle;
import com.fennovik.androidpad.view.JYFenShiView;
import com.fennovik.androidpad.view.drawer.TradeViewDrawer;
import com.fennovik.androidpad.view.widgets.ViewFlow;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.ViewProxy;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDBPZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYRQZHCTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.JJServices;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseRZRQListViewHandle, whose inherited list fields (adapter, wFrom, wCount,
 * mPullRefreshListView, bundle, context) and refresh helpers this class uses for the lower list.
 */
public class RZRQBuySaleHandle extends BaseRZRQListViewHandle{
	/** 股东代码 */
	
	protected Spinner snr_trade_gddm;
	
	protected EditText et_trade_stockcode;
	
	protected TextView tv_trade_stockname;
	
	/**
	 * Order-type spinner. Position 0 is sent as a priced order through jy_wtqr. Any other position
	 * goes through jy_sjwtqr with the id at that position of wtTypes_ids[wtTypesIndex]. An empty
	 * id keeps the price box enabled.
	 */
	protected Spinner snr_trade_bjfs;
	
	protected TextView tv_trade_jg;
	
	protected EditText et_trade_jg;

	protected TextView tv_trade_kyje;
	
	protected TextView tv_trade_kmsl_label;

	protected TextView tv_trade_kmsl;
	
	protected TextView tv_trade_sz;
	
	protected TextView tv_trade_sl;
	
	protected EditText et_trade_sl;
	
	protected TextView tv_trade_dw;
	
	protected TextView tv_trade_kmdw;
	
	protected Button btn_trade_submit;
	
	protected ImageView iv_trade_jg_add;
	
	protected ImageView iv_trade_jg_del;
	
	protected ImageView iv_trade_sl_add;
	
	protected ImageView iv_trade_sl_del;
	
	/**
	 * Three order-type name lists, chosen by setBjfsType. When rzrq_wt_type is 1, rows 0 and 1
	 * come from wt_shenzhen and wt_shanghai and row 2 from wt_default; otherwise all three rows
	 * are wt_default.
	 */
	protected String[][] wtTypes;
	
	/**
	 * Order-type ids parallel to wtTypes, read as wtTypes_ids[wtTypesIndex][position]. An empty id
	 * marks a type entered with a price.
	 */
	protected String[][] wtTypes_ids;
	
	/**
	 * Market id from the last quantity reply, sent with each hq_fs request. It stays 0 until the
	 * first reply arrives.
	 */
	protected short wMarketID = 0;

	/**
	 * Row of wtTypes now shown in snr_trade_bjfs. -1 means setBjfsType has not run, and every
	 * wtTypes_ids lookup needs this set first.
	 */
	protected int wtTypesIndex = -1;
	
	/**
	 * Set by any key in the price box or by a user-set setJG. While it is true, a quote reply
	 * fills the price box only if the box is empty. Cleared by initStartDataView.
	 */
	protected boolean isUserInputPrice = false;
	/**
	 * True while setJG writes a quote price, so the price box watcher does not start a query.
	 */
	protected boolean isSettingQuotePrice = false;
	
	protected int [] nZjcj_s; 
	protected int [] nCjjj_s; 
	protected int [] nCjss_s;
	
	protected KFloat kfMaxVol;
	protected KFloat kfZgcj;
	protected KFloat kfZdcj;
	protected KFloat kfZrsp;  //昨日收盘

	protected AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();
	
	protected NetListener listener = new NetListener();

	/**
	 * Passed with every quantity query and registered with NetTimerMgr in onBind. Created with an
	 * interval of 10 * 1000.
	 */
	protected NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10 * 1000, true);
	
	/**
	 * Counts six-character code entries. When it is non-zero, shortening the code resets the form
	 * once through reBind and sets the count back to 0.
	 */
	protected int isInput = 0;
	
	protected String stockCode;
	
	protected String stockName;
	
	protected int wt_type = 0;
	
	/**
	 * Version passed to the list queries: 4 for flags 0 and 1, 0 for flags 2 and 3.
	 */
	protected int cmdVersion = 0;
	
	/**
	 * Category sent with every query and order. "SD" and "SR" switch the labels and the price
	 * choice in replies to the sell side.
	 */
	protected String mmlb;
	
	/**
	 * Last price from a quantity reply. The price step buttons start from it when the price box is
	 * empty.
	 */
	protected String mDefaultPrice = "";
	
	protected JYCCCXMsg mJYCCCXMsg = null;//持仓查询
	protected JYRQZHCTCXMsg  mJYTCCXMsg;
	protected JYDBPZQCXMsg  mJYDBPZQCXMsg;//担保证券查询
	protected JYBDZQCXMsg   mJYBDZQCXMsg;//标的券查询
	protected JYGFCXMsg   mJYGFCXMsg;//股份查询
	
	/**
	 * Request and response helpers obtained through getInstance. response holds the rows the list
	 * shows.
	 */
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this; 
	
	protected int rzrq_buysale_flag = 0;//买卖类别: 0:BD 1:SD 2:BR(买券还券) 3:SR(卖券还款)
	protected String titles[];
	protected int ids[];

	
	
	/**
	 * Reset to -1 by reqKMGS and set again from each quantity reply. confirmTrade appends jjtsSm
	 * only when this is 1.
	 */
	protected short sfJjts = -1; //是否有资金提示
	protected String jjtsSm = null; //提示说明
	protected String xynr = null; //风险揭示内容
	
	/**
	 * Bind order matters. The flag picks mmlb, the list titles and cmdVersion before any request
	 * is made. Views are looked up and listeners added before initView writes the code, so that
	 * write already reaches the code watcher. The list is set up and loaded last. A missing flag
	 * reads as 0, which is the "BD" branch.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo data) {
		super.onBind(context, bundle, data);
		this.bundle = bundle;
		rzrq_buysale_flag = bundle.getInt("rzrq_buysale_flag");
		if(rzrq_buysale_flag==0){
			mmlb = "BD";
			titles = Res.getStringArray("rzrqChiCangQuery");
			ids = Res.getIntArray("rzrqChiCangQueryIds");
			cmdVersion = 4;
		}else if(rzrq_buysale_flag ==1){//卖出
			mmlb = "SD";
			titles = Res.getStringArray("rzrqChiCangQuery");
			ids = Res.getIntArray("rzrqChiCangQueryIds");
			cmdVersion = 4;
		}else if(rzrq_buysale_flag == 2){//买券还券
			mmlb = "BR";
			titles = Res.getStringArray("rzrqBiaoDiQuery");
			ids = Res.getIntArray("rzrqBiaoDiQueryIds");
			cmdVersion = 0;
		}else if(rzrq_buysale_flag == 3){//卖券还款
			mmlb = "SR";
			titles = Res.getStringArray("rzrqRongQuanQuery");
			ids = Res.getIntArray("rzrqRongQuanQueryIds");
			cmdVersion = 0;
		}
		
		// Does nothing here; a subclass can override it to clear its own state.
		emptyData();
		wtTypesIndex = -1;
		wt_type = Res.getDimen("rzrq_wt_type");
		if(wt_type == 1){
			wtTypes = new String[][]{ Res.getStringArray("wt_shenzhen"), Res.getStringArray("wt_shanghai"),Res.getStringArray("wt_default")};
			wtTypes_ids = new String[][]{Res.getStringArray("wt_shenzhen_ids"), Res.getStringArray("wt_shanghai_ids"),Res.getStringArray("wt_default_ids")};
		}else{
			wtTypes = new String[][]{Res.getStringArray("wt_default"), Res.getStringArray("wt_default"),Res.getStringArray("wt_default")};
			wtTypes_ids = new String[][]{Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids"),Res.getStringArray("wt_default_ids")};
		}
		
		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		
		// A handed-in code counts as one entry, so shortening it later resets the form.
		if(StringUtils.isEmpty(stockCode)){
			stockCode = "";
			isInput = 0;
		} else {
			isInput++;
		}
		
		stockName = this.bundle.getString("TRADE_STOCK_NAME");
		if(StringUtils.isEmpty(stockName)){
			stockName = "";
		}
		
		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		
		et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
		et_trade_stockcode.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count){}
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			// When the code reaches six characters, the form is cleared and the quantity query is
			// sent after 50 ms, with the account chosen by exchange. The intraday request follows
			// at 300 ms. Any other length resets the form once, if a code was loaded. Example:
			// "600000" posts both tasks; deleting one digit gives "60000" and, with isInput at 1,
			// calls reBind.
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastTradeTime();
				String sEditCode = et_trade_stockcode.getText().toString().trim();
				if (s.toString().length() == 6){
					stockCode = s.toString();
					handler.postDelayed(new Runnable(){public void run() { initStartDataView(); onQuery5Data(true); }},50);
					handler.postDelayed(new Runnable(){public void run() { reqFsOrKLine(null); }}, 300);
					isInput++;
				}else{
					if(isInput != 0){
						isInput = 0;
						reBind("");
					}
				}
			}
		});

		
		tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
		
		snr_trade_bjfs = (Spinner) CA.getView("snr_trade_bjfs");
		
		tv_trade_jg = (TextView) CA.getView("tv_trade_jg");
		
		et_trade_jg = (EditText) CA.getView("et_trade_jg");
		//不能为四位小数
		et_trade_jg.setOnKeyListener(new View.OnKeyListener() { 
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Any key event in the price box marks the price as user-entered, so later quote
				// replies stop replacing it.
				isUserInputPrice = true;
				return false;
			}
			
		});
		Sys.setEditTextDecDigit(et_trade_jg, 3);
		et_trade_jg.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				// Debounce: each change cancels the pending query and posts it again 1.5 s later.
				// So typing "10.5" then quickly "10.52" sends one query with the final price.
				// Writes of quote prices are skipped through isSettingQuotePrice.
				if(s.toString().length() >= 1 && !isSettingQuotePrice){
					handler.removeCallbacks(setEnableAmountRun);
					handler.postDelayed(setEnableAmountRun,1500);
				}
			}
		});
				
		tv_trade_kyje = (TextView) CA.getView("tv_trade_kyje");
		
		tv_trade_kmsl_label = (TextView) CA.getView("tv_trade_kmsl_label");
		
		tv_trade_kmsl = (TextView) CA.getView("tv_trade_kmsl");
		
		tv_trade_sz = (TextView) CA.getView("tv_trade_sz");
		
		tv_trade_sl = (TextView) CA.getView("tv_trade_sl");
		
		et_trade_sl = (EditText) CA.getView("et_trade_sl");
		
		tv_trade_dw = (TextView) CA.getView("tv_trade_dw");	
		tv_trade_kmdw = (TextView) CA.getView("tv_trade_kmdw");

		btn_trade_submit = (Button) CA.getView("btn_trade_submit");
		
		iv_trade_jg_add = (ImageView) CA.getView("iv_trade_jg_add");
		
		iv_trade_jg_del = (ImageView) CA.getView("iv_trade_jg_del");
		
		iv_trade_sl_add = (ImageView) CA.getView("iv_trade_sl_add");
		
		iv_trade_sl_del = (ImageView) CA.getView("iv_trade_sl_del");

		iv_trade_jg_add.setOnClickListener(mOnClickListener);
		iv_trade_jg_del.setOnClickListener(mOnClickListener);
		iv_trade_sl_add.setOnClickListener(mOnClickListener);
		iv_trade_sl_del.setOnClickListener(mOnClickListener);
		
		// Sets up the two quote pages and their handles, which NetListener feeds with replies.
		addView();
		
		btn_trade_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();// 隐藏键盘
				confirmTrade();
			}
		});
		
		// Registers the shared timer that reqKMGS passes with each quantity query.
		NetTimerMgr.getInstance().addTimer(timer);
		initView();
		
		// A price handed in with the code counts as user-set, so it is kept over the quote price
		// from the first reply. Posted with the code watcher's 50 ms delay, so it runs after that
		// form reset.
		if(!StringUtils.isEmpty(stockCode)){
			final String tradeStockPrice = this.bundle.getString("TRADE_STOCK_PRICE");
			handler.postDelayed(new Runnable(){public void run() { setJG(tradeStockPrice, true); }}, 50);
		}else{
			this.bundle.putString("TRADE_STOCK_PRICE", "");
		}
		
		// A six-character code also gets an immediate intraday request, besides the one the code
		// watcher posts.
		if(!StringUtils.isEmpty(stockCode) && stockCode.length()==6){
			reqFsOrKLine(null);
		}
		
		
		initListViews();
		req();
	}
	
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_buysale_list);
		super.dealView();
		setTitle(titles);
	}
	
	/**
	 * Starts the list from its first row. wFrom goes to 0, and the cached replies and list rows
	 * are cleared before one query chosen by the flag is sent. Nothing is sent unless
	 * RzrqAccounts.isLogined is true.
	 */
	protected void req(){
		wFrom = 0;
		if(RzrqAccounts.isLogined){
			mJYGFCXMsg = null;
			mJYBDZQCXMsg =null;
			mJYDBPZQCXMsg=null; 
			mJYCCCXMsg=null; 
			response.clearListDatas();
			showRefreshing();
			if(rzrq_buysale_flag==0){//持仓查询
				reqChiCangQuery();
			}else if(rzrq_buysale_flag==1){	//持仓查询
				reqChiCangQuery();
			}else if(rzrq_buysale_flag==2){//买券还券标的券
				requestBiao();
			}else if(rzrq_buysale_flag==3){//卖券还款标的券
				reqRongQuanQuanYuan();
			}
		}
		
	}
	
	/**
	 * Same query as requestBiao except for the "2" argument.
	 */
	protected void reqRongQuanQuanYuan(){
		request.reqBiaoDiQuery(cxListener, owner, cmdVersion, "2", null, wCount, (short)wFrom);
	}

	protected void requestBiao(){
		request.reqBiaoDiQuery(cxListener, owner, cmdVersion, null, null, wCount, (short)wFrom);
	}
	//担保品
	protected void reqDanBaoPing(){
		request.reqDanBaoPingQuery(cxListener, owner, cmdVersion, null, wCount, (short)wFrom);
	}
	
	//持仓查询
	protected void  reqChiCangQuery(){
		// Unlike the other list queries, this one takes no row count or start offset.
		request.reqChiCangQuery(cxListener, owner, null, cmdVersion, null);
	}
	
	protected void emptyData(){
	}
	
	protected void  reBind(String inputCode){
		// After 200 ms, clears the form and moves both spinners back to their first item.
		handler.postDelayed(new Runnable(){
			public void run() {
				initStartDataView();
				if(snr_trade_gddm.getAdapter().getCount()!=0){
					snr_trade_gddm.setSelection(0);
				}
				
				if(snr_trade_gddm.getAdapter().getCount()!=0){
					snr_trade_bjfs.setSelection(0);
				}
			}
		}, 200);
	}
	
	/**
	 * Steps the price up by 0.01 and keeps the number of decimals of the current text. Example:
	 * "10.5" gives 10.51, shown as "10.51"; "1.234" gives "1.244".
	 */
	protected String getAddPrice(String sMax, String sNowPrice) {
		float addPrice = NumberUtils.toFloat(sNowPrice) + 0.01F;
		return format(addPrice, sNowPrice);
	}

	/**
	 * Steps the price down by 0.01 and never below 0. Example: "0.005" gives -0.005, which is
	 * clamped to 0 and formatted as "0.000".
	 */
	protected String getDelPrice(String sMin, String sNowPrice) {
		float delPrice = NumberUtils.toFloat(sNowPrice) - 0.01F;
		if (delPrice <= 0) {
			delPrice = 0;
		}
		return format(delPrice, sNowPrice);
	}
	/**
	 * 价格格式化 两位小数 还是三位小数
	 */
	protected String format(Float f, String sNowPrice){
		// Uses three decimals only when the current text has more than two digits after its dot;
		// "10", "10.5" and "10.55" all give two. Example: 10.506 with "10.555" gives "10.506".
		String s_format="";
		boolean isThree = false;
		if(sNowPrice.indexOf(".")>-1&&sNowPrice.substring(sNowPrice.indexOf(".")+1).length()>2){
			isThree = true;
		}
		DecimalFormat format;
		if(isThree){
			format = new DecimalFormat("#0.000");
		}else{
			format = new DecimalFormat("#0.00");
		}
		s_format=format.format(f);
		return s_format;
	}
	
	/**
	 * Quantity steps go in lots of 100. Example: "300" becomes "400".
	 */
	protected void addSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());
		et.setText(String.valueOf(number + 100));
	}
	
	/**
	 * Clamps at zero. Example: "50" becomes "0" rather than "-50".
	 */
	protected void delSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());
		number = number - 100;
		if(number <= 0){
			number = 0;
		}
		et.setText(String.valueOf(number));
	}
	
	/**
	 * Snapshot of the form taken by confirmTrade, so the order sent after the dialog matches what
	 * the dialog listed, even if the form changes while the dialog is open.
	 */
	protected String submitTradeJYSDM;
	protected String submitTradeGDDM;
	protected String submitTradeStockCode;
	protected String submitTradeSl;
	protected String submitTradePrice;
	protected int submitTradeBjfsIndex;
	protected boolean submitTraded;
	
	/**
	 * Checks, in order: a six-character code, a price when type position 0 is chosen, and a
	 * digits-only quantity. It shows one error dialog for the first failure. Otherwise it builds
	 * the confirmation text and opens the dialog only when none is showing, so repeated taps do
	 * not stack dialogs.
	 */
	protected void confirmTrade(){
		// Cleared for each confirmation and set by tradeSubmit, so one confirmation sends at most
		// one order.
		submitTraded = false;
		
		submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];  //交易所代码
		submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()]; //股东代码
		submitTradeStockCode = et_trade_stockcode.getText().toString(); //股票代码
		String submitTradeStockName = tv_trade_stockname.getText().toString(); //股票名称
		submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition(); //委托方式选中索引
		String submitTradeBjfsTitle = snr_trade_bjfs.getSelectedItem().toString();//委托方式选中文本
		submitTradePrice = et_trade_jg.getText().toString(); //委托价格
		submitTradeSl = et_trade_sl.getText().toString(); //委托数量
		
		if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的" + Res.getString("txt_stock_code") + "！");
		} else if (StringUtils.isEmpty(submitTradePrice) && submitTradeBjfsIndex == 0) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入价格！");
		}else if(StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)){
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
		}else{
			StringBuilder sb = new StringBuilder();
			sb.append("委托方式："); sb.append(submitTradeBjfsTitle);
			sb.append("\n股东代码："); sb.append(submitTradeGDDM);
			sb.append("\n证券名称："); sb.append(submitTradeStockName);
			sb.append("\n证券代码："); sb.append(submitTradeStockCode);
			if(submitTradeBjfsIndex == 0){
				sb.append("\n委托价格："); sb.append(submitTradePrice);
			}else{
				sb.append("\n委托价格：市价委托");
			}
			sb.append("\n委托数量："); sb.append(submitTradeSl);
			sb.append("\n您确认委托此单吗？");
			//仅在 rzrq_buysale_flag 为 0 或 3 时附加资金提示
			if((rzrq_buysale_flag == 0||rzrq_buysale_flag == 3) && (sfJjts==1)){
				// jjtsSm is the notice text from the latest quantity reply.
				sb.append("\n\n");
				sb.append(jjtsSm);		
			}
			if(dialog == null || ! dialog.isShowing()){
				dialog =Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
			}
		}
	}
	Dialog dialog =null;
	
	/**
	 * Sends the snapshot from confirmTrade. Position 0 goes through jy_wtqr with the price; any
	 * other position goes through jy_sjwtqr with the order-type id and no price.
	 */
	protected void tradeSubmit(){
		TimerInterval.updateLastRzrqTime(); 
		if(!submitTraded ){
			submitTraded = true;
			if(submitTradeBjfsIndex == 0){
				JYServices.jy_wtqr(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, mmlb, submitTradeStockCode, submitTradeSl,
						submitTradePrice, "", RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId, "", "", "",
						listener, EMsgLevel.normal, "jy_wtqr", 0, this, null);
			}else{
				JYServices.jy_sjwtqr(submitTradeJYSDM,submitTradeGDDM,RzrqAccounts.jymm,mmlb,submitTradeStockCode,
						submitTradeSl, "",wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex],"", 
						RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId,
						listener, EMsgLevel.normal, "jy_sjwtqr", 0, this, null);
			}
			// Clears the quantity so the next order starts empty.
			et_trade_sl.setText("");
		}
	}

	/**
	 * With a market type chosen, the box is cleared and disabled. Otherwise a user-set price
	 * always writes and sets isUserInputPrice. A quote price writes into an empty box, even "---",
	 * and replaces a non-empty box only when the user has not set a price and the quote is not
	 * "---".
	 */
	protected void setJG(String jg, boolean isUserSet){
		if(snr_trade_bjfs.getSelectedItemPosition() != 0 && !StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])){
			et_trade_jg.setText("");
			et_trade_jg.setHint("市价委托");
			et_trade_jg.setEnabled(false);
		}else{
			boolean toSet = false;
			if(isUserSet == true){
				toSet = true;
				isUserInputPrice = true;
			}else{
				if(isUserInputPrice){
					toSet = false;
				} else {
					toSet = true;
				}
			}
			String nowJG = et_trade_jg.getText().toString();
			// Raised only around a quote write, so the price watcher skips it. A user-set write
			// leaves it false, so the watcher re-queries quantities for the new price. Example:
			// the + button writes "10.51" and a query follows 1.5 s later.
			isSettingQuotePrice = !isUserSet;
			if(StringUtils.isEmpty(nowJG)){
				et_trade_jg.setText(jg);
			} else if(!"---".equals(jg) && toSet){
				et_trade_jg.setText(jg);
			}
			isSettingQuotePrice = false;
		}
	}

	/**
	 * Fills the form from a quantity reply. The price goes through setJG so a user-entered price
	 * is kept, and an empty unit leaves the previous unit labels.
	 */
	protected void setViewValue(String stockName, String jg, String kyje, String kmsl, String sz, String dw){
		tv_trade_stockname.setText(stockName);
		setJG(jg,false);
		tv_trade_kyje.setText(kyje);
 		tv_trade_kmsl.setText(kmsl);
 		tv_trade_sz.setText(sz);
		if(!StringUtils.isEmpty(dw)){
			tv_trade_dw.setText(dw);			
		 	tv_trade_kmdw.setText(dw);
		}
	}
	
	/**
	 * Resets the form for a new code. Clearing isUserInputPrice lets the next quote fill the price
	 * box.
	 */
	protected void initStartDataView(){
		tv_trade_stockname.setText("");
		et_trade_jg.setText("");
		tv_trade_kyje.setText("0.00");
		tv_trade_kmsl.setText("0");
		tv_trade_sz.setText("0.00");
		et_trade_sl.setText("");
 		tv_trade_dw.setText("股");
 		isUserInputPrice = false;
	}
	
	/**
	 * Everything here depends on RzrqAccounts.sGDDM being loaded. Without it the account spinner
	 * gets no adapter and setBjfsType is not called, so wtTypesIndex stays -1.
	 */
	protected void initView(){
		
		snr_trade_bjfs.setOnItemSelectedListener(onSelectedLinstener);
		
		if(RzrqAccounts.sGDDM != null) {
			// Each title joins the exchange short name and the account code at the same index. A
			// missing short name gives a "[NULL]" prefix instead.
			String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];
			for (int i = 0; i < gddm_titles.length; i++) {
				if(RzrqAccounts.sJYSJC != null && RzrqAccounts.sJYSJC.length > i){
					gddm_titles[i] = RzrqAccounts.sJYSJC[i] + " " + RzrqAccounts.sGDDM[i];
				} else {
					gddm_titles[i] = "[NULL]" + RzrqAccounts.sGDDM[i];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);
			
			// Lifting a finger on the account spinner sets isUserChangeGDDMReRequest; onQuery5Data
			// clears it when it queries.
			snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_UP){
						isUserChangeGDDMReRequest = true;
					}
					return false;
				}
			});
			
			//改下拉框
			  snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						// Re-queries with chgGddm false, so the account just chosen is not
						// replaced by the exchange match.
						TimerInterval.updateLastTradeTime();
						onQuery5Data(false);
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
			  });
			
			initStartDataView();
			
			// Labels and button text follow the buy or sell side of mmlb.
			if("BR".equals(mmlb) || "BD".equals(mmlb)){
				tv_trade_jg.setText("买入价格:");
				tv_trade_kmsl_label.setText("可买数量: "); 
				tv_trade_sl.setText("买入数量: ");
				btn_trade_submit.setText("买入下单");
			}else if("SR".equals(mmlb) ||  "SD".equals(mmlb)){
				tv_trade_jg.setText("卖出价格:");
				tv_trade_kmsl_label.setText("可卖数量: "); 
				tv_trade_sl.setText("卖出数量: ");
				btn_trade_submit.setText("卖出下单");
			}
			
			// Writing a six-character code here fires the code watcher, which resets the form and
			// queries.
			et_trade_stockcode.setText(stockCode);
			tv_trade_stockname.setText(stockName);
			// Shows the first order-type row; replies later switch rows through setMarketID.
			setBjfsType(0);
			
		}
	}
	
	protected void setBjfsType(int i){
		// Rebuilds the adapter only when the row changes, so repeated replies for the same market
		// keep the chosen order type.
		if(wtTypesIndex != i){
			wtTypesIndex = i;
			ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, wtTypes[i]);
			bsAdapter.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);
			snr_trade_bjfs.setAdapter(bsAdapter);
		}
	}
	
	/**
	 * Reacts only to the order-type spinner. An empty id at the chosen position enables the price
	 * box; any other id clears and disables it. Quantities are then re-queried, because the query
	 * type depends on the position.
	 */
	protected class TradeSaleBuyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			if(parent.equals(snr_trade_bjfs)){
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();// 隐藏键盘
				if("".equals(wtTypes_ids[wtTypesIndex][position])){
					et_trade_jg.setHint("请输入价格");
					et_trade_jg.setEnabled(true);
				}else{
					et_trade_jg.setText("");
					et_trade_jg.setHint("市价委托");
					et_trade_jg.setEnabled(false);
				}
				onQuery5Data(false);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) { }
	}

	
	/**
	 * Selects each account row whose exchange code parses to marketid, so with several matches the
	 * last one stays selected. Then it picks the order-type row: ids below 4 use marketid % 2, all
	 * others use row 2. Example: 0 and 2 give row 0, 1 and 3 give row 1, and 5 gives row 2.
	 */
	protected void setMarketID(int marketid){
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if(NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])){
				if(NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid){
					if(selectindex != i){
							snr_trade_gddm.setSelection(i);
					}
				}
			}
		}
		setBjfsType(marketid < 4 ? (marketid % 2) : 2);
	}

	/**
	 * Requests intraday data for stockCode and wMarketID. A call with no timer, as from the code
	 * watcher or onBind, uses the foreground queue; a timer call uses the background queue.
	 */
	protected void reqFsOrKLine(NetTimer timers) {
		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType queueType = EMsgQueueType.foreground;
		if (timers == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}
		
		HQServices.hq_fs(stockCode, 0, 2, 0, wMarketID,
				listener, queueType, level, "hq_fs_trade", 5, this, timers);
	}


	protected boolean isUserChangeGDDMReRequest = false;
	
	/**
	 * Queries quantities only for a six-digit code, and only once the account lists are loaded.
	 * With chgGddm true, it first selects the first account whose exchange code equals
	 * TradeAccounts.getExchangerCode(code). The current price box text is sent as the order price.
	 */
	protected void onQuery5Data(boolean chgGddm) {
		String code = et_trade_stockcode.getText().toString().trim();
		if (!StringUtils.isEmpty(code)) {
			if (code.length() == 6 && NumberUtils.isDigits(code) && RzrqAccounts.sJYSDM != null) {
				isUserChangeGDDMReRequest = false;
				
				if(chgGddm){
					String exCode = TradeAccounts.getExchangerCode(code);
					for (int i = 0; exCode !=null && i < RzrqAccounts.sJYSDM.length; i++){
						if(exCode.equals(RzrqAccounts.sJYSDM[i])){
							snr_trade_gddm.setSelection(i);
							break;
						}
					}
				}
				
				reqKMGS(code, et_trade_jg.getText().toString());
			}
		}
	}
	
	/**
	 * Clears the notice fields first, so a notice for the previous code cannot reach the
	 * confirmation before the reply. Position 0, or -1 when nothing is selected, sends the priced
	 * query; any other position sends the market query with its order-type id. Both queries carry
	 * the shared timer.
	 */
	protected void reqKMGS(String stockCode, String wtjg) {
		sfJjts = -1;
		jjtsSm = null; 
		xynr = null;
		int index = snr_trade_gddm.getSelectedItemPosition();
		int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String sJYSDM = RzrqAccounts.sJYSDM[index];
		String sGDDM = RzrqAccounts.sGDDM[index];
		if(bjfsIndex == 0 || bjfsIndex == -1){
			JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, RzrqAccounts.xyzjzh,
						RzrqAccounts.jymm, stockCode, wtjg, RzrqAccounts.deptID, RzrqAccounts.xykhh, 
						listener, EMsgLevel.normal, "jy_kmgscx", 4, this, timer);
		}else{
			JYServices.jy_sjkmgscx(sJYSDM, sGDDM, RzrqAccounts.xyzjzh, stockCode, 
						wtTypes_ids[wtTypesIndex][bjfsIndex], RzrqAccounts.deptID, 
						RzrqAccounts.customerId, RzrqAccounts.jymm, mmlb, 
						listener, EMsgLevel.normal, "jy_sjkmgscx", 4, this, timer);
		}
	}
	
	/**
	 * A single shared instance, so the price watcher can cancel a pending run with removeCallbacks
	 * before posting it again.
	 */
	protected Runnable setEnableAmountRun = new Runnable() {
		@Override
		public void run() {
			onQuery5Data(true);
		}
	};
	/**
	 * Price steps work only for a price-entered type and a non-empty code. An empty box starts
	 * from mDefaultPrice, so "8.20" becomes "8.21" on +, and the result is set as user-set.
	 * Quantity steps treat an empty box as "0", so + gives "100" and - gives "0".
	 */
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TimerInterval.updateLastRzrqTime();
			Sys.hideInputMethod();// 隐藏键盘
			if (v.getId() == Res.getID("iv_trade_jg_add")) {
				if (snr_trade_bjfs.getSelectedItemPosition() == 0
						|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
					if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
						String nowPrice = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(nowPrice)) {
							nowPrice = mDefaultPrice;
						}
						nowPrice = getAddPrice(TradeViewDrawer.mMaxPrice.toString(), nowPrice);
						setJG(nowPrice, true);
					}
				}
			} else if (v.getId() == Res.getID("iv_trade_jg_del")) {
				if (snr_trade_bjfs.getSelectedItemPosition() == 0
						|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
					if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
						String nowPrice = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(nowPrice)) {
							nowPrice = mDefaultPrice;
						}
						nowPrice = getDelPrice(TradeViewDrawer.mMinPrice.toString(), nowPrice);
						setJG(nowPrice, true);
					}
				}
			} else if (v.getId() == Res.getID("iv_trade_sl_add")) {
				if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
					if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
						et_trade_sl.setText("0");
					}
					addSL(et_trade_sl);
				}
			} else if (v.getId() == Res.getID("iv_trade_sl_del")) {
				if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
					if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
						et_trade_sl.setText("0");
					}
					delSL(et_trade_sl);
				}
			}
		}
	};
	
	/**
	 * Routes replies by message type to the intraday page, the form, the order-result dialog or
	 * the signing-result dialog.
	 */
	protected class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof HQFSMsg) {
				HQFSMsg hqFsMsg = (HQFSMsg) msg;
				if (fenshiHandle != null) {
					fenshiHandle.setData(hqFsMsg);
				}
			}else if (msg instanceof JYKMGSCXMsg) {
				JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
				stockName = jykmgscxMsg.resp_pszName;
				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);
				String kyje 		= jykmgscxMsg.resp_sZJKYS;
				String kmsl 		= jykmgscxMsg.resp_sKMSL;
				// Buy side takes resp_nSjg1, then resp_nBjg1, then resp_nZrsp, skipping each whose
				// text is "---". Sell side starts from resp_nBjg1 and takes kmsl from resp_sGFKYS.
				// A price still "---" becomes empty.
				String jg 			= new KFloat(jykmgscxMsg.resp_nSjg1).toString();
				
				if (jg.equals("---")){
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
					}
				}
				if(mmlb.equals("SR") || mmlb.equals("SD")){
					kmsl   = jykmgscxMsg.resp_sGFKYS;
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
					if (jg.equals("---")){
						jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
						}
					}
				}
				if (jg.equals("---")) {
					jg = "";
				}
 				String sz 			= "0.0";
 				
 				// The market id is applied before setViewValue, so setJG checks the order-type row
 				// of the reply's market.
 				wMarketID = jykmgscxMsg.resp_wMarketID;
				setMarketID(wMarketID);
				
				// Saved as the starting point for the price step buttons.
				mDefaultPrice = jg;
				
				setViewValue(stockName, jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW);
				
				kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
				
				if (wudangHandle != null) {
					wudangHandle.setData(jykmgscxMsg);
				}
				
				/** 风险提示和资金提示 */
				sfJjts = jykmgscxMsg.resp_wSFJJTS;
				jjtsSm = jykmgscxMsg.resp_wsFXTSSM;
				xynr 	= jykmgscxMsg.resp_wsXYNR;
				
				// A non-empty disclosure text opens the disclosure dialog on every such reply.
				if(!StringUtils.isEmpty(xynr)){
					showFXTS();
				}
			}else if(msg instanceof JYSJKMGSCXMsg){
				JYSJKMGSCXMsg jysjkmgscxMsg = (JYSJKMGSCXMsg) msg;
				stockName = jysjkmgscxMsg.resp_pszName;
				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);
				String kyje 		= jysjkmgscxMsg.resp_sZJKYS;
				String kmsl 		= jysjkmgscxMsg.resp_sKMSL;
				// Market-order reply. The buy side keeps resp_nSjg1 with no fallback; the sell
				// side uses resp_nBjg1, then resp_nZrsp. A "---" price is not cleared here, so
				// setJG writes it only into an empty box.
				String jg 			= new KFloat(jysjkmgscxMsg.resp_nSjg1).toString();

				if(mmlb.equals("SR") || mmlb.equals("SD")){
					kmsl   = jysjkmgscxMsg.resp_sGFKYS;
					jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
					if (jg.equals("---")){
						jg = new KFloat(jysjkmgscxMsg.resp_nZrsp).toString();
					}
				}
				
 				String sz 			= "1.0";
 				
 				wMarketID = jysjkmgscxMsg.resp_wMarketID;
				setMarketID(wMarketID);
				
				mDefaultPrice = jg;
				
				setViewValue(stockName, jg, kyje, kmsl, sz, jysjkmgscxMsg.resp_sWTDW);
				
				kfZrsp = new KFloat(jysjkmgscxMsg.resp_nZrsp);
				
				if (wudangHandle != null) {
					wudangHandle.setData2(jysjkmgscxMsg);
				}
				
				/** 风险提示和资金提示 */
				sfJjts = jysjkmgscxMsg.resp_wSFJJTS;
				jjtsSm = jysjkmgscxMsg.resp_wsFXTSSM;
				xynr 	= jysjkmgscxMsg.resp_wsXYNR;
				
				if(!StringUtils.isEmpty(xynr)){
					showFXTS();
				}
			}
			else if (msg instanceof JYWTQRMsg) {//委托返回信息
				// Order results show the server text. Pressing OK on that dialog goes to the order
				// list page through gotoWeituoChaxun.
				final JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
				showConfirmDialog(jywtqrMsg.resp_sXX, true);
			}else if (msg instanceof JYSJWTQRMsg) {//市价委托返回信息
				final JYSJWTQRMsg jysjwtqrMsg = (JYSJWTQRMsg) msg;
				showConfirmDialog(jysjwtqrMsg.resp_sXX, true);
			}else if (msg instanceof JJXJBXYQSCXMsg) {
				final JJXJBXYQSCXMsg mJJXJBXYQSCXMsg = (JJXJBXYQSCXMsg) msg;
				Dialogs.showConfirmDialog("提示", "确定", mJJXJBXYQSCXMsg.resp_xx_s);
			}
		}
		
		/**
		 * A timeout with no server text on an order message shows the timeout notice, with the
		 * same jump as a result, and skips the generic dialog. Every other error shows the text
		 * from the base listener.
		 */
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
					case sentTimeout:
					case netErrorTimeout: {
						if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
							showConfirmDialog("数据请求发送超时！", true);
							return errorMsg;
						}
					}
						break;

					default: {}
				}
			}
			errorMsg = super.onError(msg, false);
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}
	}
	
	/**
	 * One listener serves all result dialogs; showConfirmDialog sets its flag before each show.
	 */
	protected ConfirmListener confirmListener = new ConfirmListener();
	/** 显示风险提示 */
	protected void showFXTS() {
		// Rejecting clears the code and the form. Accepting sends the signing request, whose reply
		// NetListener shows.
		Dialogs.showConfirmDialogYesNo("风险揭示书", xynr, "不接受", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clearForm();
				dialog.dismiss();
			}
		} , "接受", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reqXYQS();
				dialog.dismiss();
			}
		});
	}
	
	protected void clearForm() {
		et_trade_stockcode.setText("");
		initStartDataView();
	}
	
	/** 风险提示协议签署 */
	protected void reqXYQS() {
		// Uses TradeAccounts fields, not RzrqAccounts, for the signing request.
		JJServices.jj_xyqscx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID, TradeAccounts.jymm, "", 
				"A", "1", 
				TradeAccounts.tradeMark, listener, EMsgLevel.normal, "jj_xyqscx", 1, false, owner, null);
	}
	
    /**
	 * 弹出提示框 确定回调接口
	 */
	protected class ConfirmListener implements DialogInterface.OnClickListener {
		protected boolean isGotoWeituoChaxun = false;
		
		public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
			this.isGotoWeituoChaxun = isGotoWeituoChaxun;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if(isGotoWeituoChaxun){
				gotoWeituoChaxun();
			}
		}
	}
	
	protected Handler mhandler = new Handler();
	/**
	 * Puts the menu id into the shared bundle and rebinds the left frame with it.
	 */
	protected Runnable toChaXun = new Runnable() {
		@Override
		public void run() {
			bundle.putString("rzrq_menu_id", "rzrq_drwt");
			ViewGuide.reBindView("base_frame_content_left",
					bundle);
		}
	};
	
	/** 跳转到融资融券当日委托 */
	protected void gotoWeituoChaxun() {
		// Removing before posting means several quick OKs lead to one navigation, 1 s after the
		// last.
		mhandler.removeCallbacks(toChaXun);
		mhandler.postDelayed(toChaXun, 1000);
	}
	
	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认",	confirmListener, null);
	}
	

	//*******五档/分时页面左右切换：*******
	/*****************************************************/
	protected CXListNetListener cxListener = new CXListNetListener();
	/**
	 * Index 0 holds the five-level page and index 1 the intraday page, matching JY_PAGE_INDEX.
	 */
	protected List<View> viewList = null;
	protected int nextViewIndex = 0;
	Animation pushRightOutAnim = null;
	Animation pushLeftInAnim = null;
	Animation pushLeftOutAnim = null;
	Animation pushRightInAnim = null;
	protected Handler handler = new Handler();
	protected ViewFlow viewFlow;
	//处理动画与接口请求的关系
	public interface OnViewChangeListener {
		public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType);
	}
	//摆动动画实理对象
	protected JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {
		@Override
		public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType) {
			// Either direction shows the page other than the current one; the direction only picks
			// the animation pair. Example: moving right from WUDANG shows fenshiView at index 1.
			View currentView = null, nextView = null;
			if (fxType == Const.FangXiangType.RIGHT) {//向右
				if (currentViewType == Const.JY_ViewType.WUDANG) {
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewType == Const.JY_ViewType.FENSHI) {
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				} else {
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			} else {
				if (currentViewType == Const.JY_ViewType.WUDANG) {
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewType == Const.JY_ViewType.FENSHI) {
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				} else {
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			}
			// Stored so setPageShow reopens this page on the next bind.
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);
			if (fxType == Const.FangXiangType.RIGHT) {
				// A start time of -1 is Animation.START_ON_FIRST_FRAME, so the reused animations
				// restart on their next frame.
				pushRightOutAnim.setStartTime(-1L);
				pushLeftInAnim.setStartTime(-1L);
				currentView.setAnimation(pushRightOutAnim);
				nextView.setAnimation(pushLeftInAnim);
			} else {
				pushLeftOutAnim.setStartTime(-1L);
				pushRightInAnim.setStartTime(-1L);
				currentView.setAnimation(pushLeftOutAnim);
				nextView.setAnimation(pushRightInAnim);
			}
			for (int i = 0; i < viewList.size(); i++) {
				if (i != nextViewIndex) {
					viewList.get(i).setVisibility(View.GONE);
				}
			}
			nextView.setVisibility(View.VISIBLE);
			viewFlow.setCurPoint(nextViewIndex);
			viewDataDeal(currentView, nextView);
		}
	};
	protected ViewInfo wudangInfo;  //五档Info
	protected ViewInfo fenshiInfo; //分时Info
	protected View wudangView; //五档View
	protected View fenshiView; //分时View
	protected JYBuySaleWuDangHandle wudangHandle; //五档解析数据对象
	protected JYFenShiView fenshiHandle; //分时解析数据对象
	
	//添加view
	protected void addView() {
		// viewList and viewFlow must exist before setPageShow reads them. Each page's ViewInfo is
		// found by frame name and kept as the view's tag, which setPageShow and viewDataDeal use
		// to stop timers or rebind. Each animation runs for 600 ms.
		viewList = new ArrayList<View>();
		viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);
		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");
		viewList.add(wudangView);
		viewList.add(fenshiView);
		setPageShow();
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_wudang_layout");
		wudangHandle = (JYBuySaleWuDangHandle)wudangInfo.getHandle();
		if (wudangHandle != null) {
			wudangHandle.setOnViewChangeListener(onViewChangeListener);
			wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
		}
		wudangView.setTag(wudangInfo);
		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_fenshi_layout");
		fenshiHandle = (JYFenShiView)fenshiInfo.getHandle();
		if (fenshiHandle != null) {
			fenshiHandle.setOnViewChangeListener(onViewChangeListener);
		}
		fenshiView.setTag(fenshiInfo);
		pushRightOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		pushRightOutAnim.setDuration(600);
		pushLeftInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		pushLeftInAnim.setDuration(600);
		pushLeftOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
		pushLeftOutAnim.setDuration(600);
		pushRightInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
		pushRightInAnim.setDuration(600);
	}
	protected void setPageShow() {
		// A missing JY_PAGE_INDEX reads as 0, the five-level page.
		int pageIndex = bundle.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);
		for (int i = 0; i < viewList.size(); i++) {
			if (i == pageIndex) {
				viewList.get(i).setVisibility(View.VISIBLE);
			} else {
				viewList.get(i).setVisibility(View.GONE);
				if(viewList.get(i).getTag() != null){//当页面进入后台时定时器暂停。
					ViewProxy.toStopTimers((ViewInfo)viewList.get(i).getTag());
				}
			}
		}
	}
	//处理五档分时数据
	public void viewDataDeal(View currentView, View nextView) {
		//个页的请求数据定时器暂停
		if(currentView.getTag() != null){
			// Stops the timers of the page being left, then rebinds the incoming page's handle
			// with this handle's context and bundle.
			ViewProxy.toStopTimers((ViewInfo)currentView.getTag());
		}
		//个页的请求数据定时器启动
		if(nextView.getTag() != null){
			IViewHandle handle = ((ViewInfo)nextView.getTag()).getHandle();
			if(handle != null)
				handle.onBind(context, bundle, (ViewInfo)nextView.getTag());
		}
	}
	/**
	 * A clicked level price counts as user-set, so quote replies keep it, and the price watcher
	 * re-queries quantities with it.
	 */
	protected JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {
		@Override
		public void onWuDangClick(KFloat price) {
			setJG(price.toString(), true);
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();// 隐藏键盘
		}
		
	};
	
	public interface OnWuDangClickListener {
		public void onWuDangClick(KFloat price);
	}
	
	/*****************************************************/
	
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is shifted down by one before the adapter is read, and column 0 of
		// the row is taken as the code for all four flags. The order type goes back to its first
		// item. Writing the code fires the code watcher when it has six characters. Any exception
		// is printed and the form is left as it was.
		super.itemClick(parent, view, position, id);
		try {
			String code="";
			if(rzrq_buysale_flag == 0){
				String temp[] = (String[]) adapter.getItem(position-1);
				if(temp!= null && temp.length > 0){
					code = temp[0];
				}
			}else if(rzrq_buysale_flag == 1){
				String temp[] = (String[]) adapter.getItem(position-1);
				if(temp!= null && temp.length > 0){
					code = temp[0];
				}
			}else if(rzrq_buysale_flag == 2){
				String temp[] = (String[]) adapter.getItem(position-1);
				if(temp!= null && temp.length > 0){
					code = temp[0];
				}
			}else if(rzrq_buysale_flag == 3){
				String temp[] = (String[]) adapter.getItem(position-1);
				if(temp!= null && temp.length > 0){
					code = temp[0];
				}
			}
			snr_trade_bjfs.setSelection(0);
			et_trade_stockcode.setText(StringUtils.isEmpty(code)?"":code);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Each reply ends the refresh indicator, is cached, and is turned by response into rows sized
	 * by titles.length and ordered by ids. A false result shows the empty view. Exceptions are
	 * printed.
	 */
	protected class CXListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try{
				refreshingComplete();
				if(msg instanceof JYBDZQCXMsg ){//标的证券查询
					mJYBDZQCXMsg = (JYBDZQCXMsg)msg;
					if(response.respBiaoQueryCanvas(mJYBDZQCXMsg,titles.length,ids)){
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}else{
						setEmptyView();
					}
				}else if(msg instanceof JYRQZHCTCXMsg){
					mJYTCCXMsg = (JYRQZHCTCXMsg)msg;
					if(response.respQuanYuanQueryCanvas(mJYTCCXMsg,titles.length,ids)){
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}else{
						setEmptyView();
					}
				}else if(msg instanceof JYDBPZQCXMsg){//担保品查询
					mJYDBPZQCXMsg = (JYDBPZQCXMsg)msg;
					if(response.respDanBaoPingQueryCanvas(mJYDBPZQCXMsg,titles.length,ids)){
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}else{
						setEmptyView();
					}
				}else if(msg instanceof JYGFCXMsg){//股份查询
					mJYGFCXMsg = (JYGFCXMsg)msg;
					if(response.respGFCXQuery(mJYGFCXMsg,titles.length,ids)){
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}else{
						setEmptyView();
					}
				}else if(msg instanceof JYCCCXMsg){//持仓查询
					mJYCCCXMsg = (JYCCCXMsg)msg;
					if(response.respChiCangQuery(mJYCCCXMsg,titles.length,ids)){
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}else{
						setEmptyView();
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
		}
		/**
		 * For a JYCCCXMsg error, the rows and cache are cleared and an empty text becomes a
		 * no-data notice. Every error then shows a dialog.
		 */
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (msg instanceof JYCCCXMsg) {
				response.clearListDatas();
				mJYCCCXMsg = null;
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "没有找到条件内的数据！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
		
	}
	
	/**
	 * A pull-down reloads from the first row through req.
	 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	/**
	 * A next page is requested only when the row count is a non-zero multiple of wCount. Example
	 * with wCount 20: 15 rows stop, since 15/20 is 0; 45 rows stop, since 45%20 is 5; 40 rows
	 * request from wFrom 40.
	 */
	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		int count = adapter.getCount();
		if(count/wCount ==0 )
		{
			refreshingComplete();
		}
		else if(count%wCount>0)
		{
			refreshingComplete();
		}
		else{
			wFrom = adapter.getCount();
			Log.e("","wfrom的值*****:"+wFrom);
			if(rzrq_buysale_flag==0){//持仓查询
				reqChiCangQuery();
			}else if(rzrq_buysale_flag==1){//持仓查询
				reqChiCangQuery();
			}else if(rzrq_buysale_flag==2){//买券还券标的券查询
				requestBiao();
			}else if(rzrq_buysale_flag==3){//卖券还款标的券查询
				reqRongQuanQuanYuan();
			}
		}
		
	}
	/**
	 * Clears the handed-in code, name and price so a later bind starts empty, and resets the
	 * intraday page.
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
		if(fenshiHandle !=null){
			fenshiHandle.resetData();
		}
	}
}

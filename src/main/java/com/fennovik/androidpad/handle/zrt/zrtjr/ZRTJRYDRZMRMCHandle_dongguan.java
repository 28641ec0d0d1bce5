/*
 * Runs an order form with a list below it. The user enters a six-character code and picks an
 * account in snr_trade_gddm and an order type in snr_trade_bjfs. The handle then queries the quote
 * and available quantity, fills the form, and sends the order after a confirmation dialog.
 * zrt_buysale_flag from the bundle chooses mmlb and which list query fills the pull-to-refresh
 * list; tapping a list row loads its code into the form. Text watchers and spinner listeners lead
 * to onQuery5Data, whose reply in NetListener fills the form through setMarketID and
 * setViewValue/setJG, while the flags isUserInputPrice, isSettingQuotePrice and the isUserChange
 * pair keep programmatic updates from overwriting typed prices or starting extra queries. The
 * jy_wudang_layout and jy_fenshi_layout panels are swapped with slide animations and rebound
 * through the ViewInfo stored in their tags.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.dongguan.R;
import com.fennovik.androidpad.handle.jy.JYBuySaleHandle;
import com.fennovik.androidpad.handle.jy.JYBuySaleWuDangHandle;
import com.fennovik.androidpad.handle.rzrq.BaseRZRQListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.JYFenShiView;
import com.fennovik.androidpad.view.drawer.TradeViewDrawer;
import com.fennovik.androidpad.view.widgets.ViewFlow;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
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
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYRQZHCTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.JJServices;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZRTJRYDRZMRMCHandle_dongguan extends BaseRZRQListViewHandle {
	/**
	 * "BR" when zrt_buysale_flag is 0 and "SR" when it is 1, and null for any other flag. It is
	 * sent with every quote and order request, picks the buy or sell labels in initView, and picks
	 * the price fallback order in NetListener.
	 */
	protected String mmlb;
	/**
	 * Read from the bundle in onBind; 0 and 1 choose the list query and mmlb, and confirmTrade
	 * also tests for 3.
	 */
	protected int zrt_buysale_flag;
	/**
	 * Market id from the last quote reply; reqFsOrKLine sends it with the chart request, so it is
	 * 0 until a reply arrives.
	 */
	protected short wMarketID = 0;
	protected EditText et_zrtjr_ydbh;
	/**
	 * Row of wtTypes and wtTypes_ids in use. It is -1 until setBjfsType runs, so the first
	 * setBjfsType(0) always builds the adapter; every lookup in wtTypes_ids[wtTypesIndex] needs it
	 * set.
	 */
	protected int wtTypesIndex = -1;
	protected int[] ids;// titles的id数组
	protected Spinner snr_trade_bjfs, snr_trade_gddm;
	protected EditText et_trade_stockcode, et_trade_jg, et_trade_sl;
	protected TextView tv_trade_stockname, tv_trade_jg,
			tv_trade_kyje, tv_trade_kmsl_label, tv_trade_kmsl, tv_trade_sz,
			tv_trade_sl, tv_trade_dw, tv_trade_kmdw;
	protected LinearLayout zrt_kyje_layout;
	protected Button btn_trade_submit;
	protected String stockCode;	//	 证券代码
	protected String stockName; //证券名称
	protected String mDefaultPrice;
	protected ImageView iv_trade_jg_add, iv_trade_jg_del, iv_trade_sl_add,
			iv_trade_sl_del;
	/**
	 * Cleared only by initStartDataView, which lets the next quote reply fill the price again.
	 */
	protected boolean isUserInputPrice = false;//用于标识是否有键盘输入价格
	/**
	 * True while setJG writes a quote price, so the price box watcher does not start a query.
	 */
	protected boolean isSettingQuotePrice = false;
	protected AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();

	protected NetListener listener = new NetListener();
	/**
	 * Ten-second NetTimer, registered with NetTimerMgr on every bind; reqFsOrKLine puts requests
	 * made with a timer on the background queue.
	 */
	protected NetTimer timer = NetTimer.createTimer(this,
			"TradeSaleBuyHandle", 10 * 1000, true);

	protected KFloat kfZgcj,//最高价
	kfZdcj,//最低价
	kfZrsp,//昨日收盘
	kfMaxVol;//最大可卖数量
	protected int[] nCjss_s, nCjjj_s, nZjcj_s;


	/**
	 * Counts six-character code entries since the last reset; the code watcher tests it so the
	 * form is cleared once, not on every keystroke, when the code stops being six characters.
	 */
	protected int isInput = 0; //是否输入了证券代码
	protected String[] titles;

	/**
	 * Resource value "rzrq_wt_type"; 1 loads three different order-type rows, and any other value
	 * loads the "wt_default" row three times.
	 */
	protected int wt_type = 0;
	/**
	 * Order-type position captured by confirmTrade; 0 sends a priced order, and any other position
	 * sends the id at that position of wtTypes_ids.
	 */
	protected int submitTradeBjfsIndex;
	protected JYCCCXMsg mJYCCCXMsg = null;
	protected JYGFCXMsg mJYGFCXMsg;//股份查询
	protected JYBDZQCXMsg mJYBDZQCXMsg;//标的证券查询
	protected JYRQZHCTCXMsg mJYTCCXMsg;//融券账号查询
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;
	protected boolean isUserChangeGDDMReRequest = false; //是否是用户选择股东代码后进行的重新网络请求数据
	protected boolean isUserChangeBJFSReRequest = false; //是否是用户改变委托类型后触发的重新网络查询

	/**
	 * Rows of order-type labels, one of which setBjfsType puts in the spinner; wtTypes_ids holds
	 * the matching ids at the same row and position, where an empty id marks a type that takes a
	 * typed price.
	 */
	protected String[][] wtTypes;

	protected String[][] wtTypes_ids;

	protected List<View> viewList = null;

	protected ViewFlow viewFlow = null;

	protected int nextViewIndex = 0;

	/**
	 * Main-thread handler for the delayed query, chart and reset runnables; setEnableAmountRun is
	 * removed and reposted on it to debounce price edits.
	 */
	protected Handler handler = new Handler();


	@Override
	public void onBind(IContext context, Bundle viewBundle, ViewInfo viewInfo) {
		// Order of work: choose mmlb and columns, load order types, read the incoming code, wire
		// views and listeners, build the side panels, register the timer, run initView, then set
		// the price and send the chart and list requests. initView comes after the code watcher is
		// attached because it writes the code box and fires that watcher.
		super.onBind(context, viewBundle, viewInfo);
		bundle = viewBundle;
		et_zrtjr_ydbh = (EditText)CA.getView("et_zrtjr_ydbh");
		zrt_buysale_flag = viewBundle.getInt("zrt_buysale_flag");

		if (zrt_buysale_flag == 0) {//标的证券
			mmlb = "BR";
			cmdVersion = 0;
			titles = Res.getStringArray("rzrqBiaoDiQuery");
			ids = Res.getIntArray("rzrqBiaoDiQueryIds");

		} else if (zrt_buysale_flag == 1) {//融券券源
			mmlb = "SR";
			cmdVersion = 0;
			titles = Res.getStringArray("rzrqRongQuanQuery");
			ids = Res.getIntArray("rzrqRongQuanQueryIds");
		}

		emptyData();
		// Reset so the setBjfsType(0) in initView builds the order-type adapter again on a rebind.
		wtTypesIndex=-1;
		wt_type = Res.getDimen("rzrq_wt_type");
		if (wt_type == 1) {//按照市场类型来处理
			wtTypes = new String[][] {
					Res.getStringArray("wt_shenzhen"),
					Res.getStringArray("wt_shanghai"),
					Res.getStringArray("wt_default") };

			wtTypes_ids = new String[][] {
					Res.getStringArray("wt_shenzhen_ids"),
					Res.getStringArray("wt_shanghai_ids"),
					Res.getStringArray("wt_default_ids") };

		} else {//按照公用的处理
			wtTypes = new String[][] {
					Res.getStringArray("wt_default"),
					Res.getStringArray("wt_default"),
					Res.getStringArray("wt_default") };

			wtTypes_ids = new String[][] {
					Res.getStringArray("wt_default_ids"),
					Res.getStringArray("wt_default_ids"),
					Res.getStringArray("wt_default_ids") };
		}
		// A code passed in the bundle counts as one entry in isInput; a missing code becomes "" so
		// later length checks never meet null.
		stockCode = bundle.getString("TRADE_STOCK_CODE");
		if (StringUtils.isEmpty(stockCode)) {
			stockCode = "";
			isInput = 0;
		} else {
			isInput++;
		}
		stockName = bundle.getString("TRADE_STOCK_NAME");
		if (StringUtils.isEmpty(stockName)) {
			stockName = "";
		}

		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
		et_trade_stockcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastRzrqTime();
				String un_stockcode = et_trade_stockcode.getText()
						.toString().trim();
				// Only an exact six-character code starts work. After 50 ms the quote query is
				// sent and the form is cleared right after sending, so the price typed before is
				// still sent. After 300 ms the chart request follows. Example: "60051" does
				// nothing; the sixth digit schedules both.
				if (s.toString().length() == 6) {
					stockCode = s.toString();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								onQuery5Data(true);
								initStartDataView();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 50);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							reqFsOrKLine(null);
						}
					}, 300);

					isInput++;
				} else {
					// Leaving six characters clears the form once; isInput is set to 0 so further
					// keystrokes skip the reset.
					if(isInput != 0){
						isInput = 0;
						initStartDataView();
					}
				}
			}
		});

		tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");

		snr_trade_bjfs = (Spinner) CA.getView("snr_trade_bjfs");
		tv_trade_jg = (TextView) CA.getView("tv_trade_jg");
		et_trade_jg = (EditText) CA.getView("et_trade_jg");

		et_trade_jg.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
				// Any key event in the price box marks the price as typed, so setJG stops
				// replacing it with quote prices; returning false leaves the key to the box.
				isUserInputPrice = true;
				return false;// 不使用该事件
			}
		});
		Sys.setEditTextDecDigit(et_trade_jg, 3);
		et_trade_jg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each nonempty edit cancels the pending setEnableAmountRun and reposts it, so
				// onQuery5Data runs 1.5 s after the last change. Quote writes from setJG are
				// skipped through isSettingQuotePrice, which keeps a reply from causing another
				// query.
				if (s.toString().length() >= 1 && !isSettingQuotePrice) {
					//如果是通过字符变化设价格,那么需要重新进行一次5档查询
					handler.removeCallbacks(setEnableAmountRun);
					handler.postDelayed(setEnableAmountRun, 1500);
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
		zrt_kyje_layout = (LinearLayout) CA.getView("zrt_kyje_layout");
		btn_trade_submit = (Button) CA.getView("btn_trade_submit");

		iv_trade_jg_add = (ImageView) CA.getView("iv_trade_jg_add");
		iv_trade_jg_del = (ImageView) CA.getView("iv_trade_jg_del");
		iv_trade_sl_add = (ImageView) CA.getView("iv_trade_sl_add");
		iv_trade_sl_del = (ImageView) CA.getView("iv_trade_sl_del");

		iv_trade_jg_add.setOnClickListener(mOnClickListener);
		iv_trade_jg_del.setOnClickListener(mOnClickListener);
		iv_trade_sl_add.setOnClickListener(mOnClickListener);
		iv_trade_sl_del.setOnClickListener(mOnClickListener);

		// Panels are built before the form is filled, because quote and chart replies hand data to
		// wudangHandle and fenshiHandle.
		addView();

		btn_trade_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					TimerInterval.updateLastRzrqTime();
					Sys.hideInputMethod();
					// Only opens the confirmation; the order is sent from the dialog's confirm
					// button.
					confirmTrade();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		NetTimerMgr.getInstance().addTimer(timer);
		initView();
		// With an incoming code, the bundle price is written as a user price, so later quote
		// replies leave it in place; without a code the price key is emptied.
		if(!StringUtils.isEmpty(stockCode)){
			setJG(viewBundle.getString("TRADE_STOCK_PRICE"), true);
		}
		else{
			viewBundle.putString("TRADE_STOCK_PRICE", "");
		}
		//直接请求分时数据
		if(!StringUtils.isEmpty(stockCode) && stockCode.length() == 6){
			reqFsOrKLine(null);
		}
		initListViews();
		req();


	}

	@Override
	public void initListViews(){
		// The header and list fields are set before super.dealView() runs; pull-down is the only
		// refresh mode, and reqPullDownData reloads the whole list.
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.zrtjr_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	protected void req(){
		this.wFrom = 0;//下拉刷新，而非上划查询即可。
		// Nothing is sent unless logged in. Otherwise cached reply messages and parsed rows are
		// dropped, the refresh indicator shows, and the query for the current flag goes out with
		// cxListener.
		if(RzrqAccounts.isLogined){
			//清空原来的数据
			mJYGFCXMsg = null;
			mJYCCCXMsg = null;
			mJYBDZQCXMsg = null;
			mJYTCCXMsg = null;
			this.response.clearListDatas();
			showRefreshing();
			if(zrt_buysale_flag == 0){//标的证券
				requestBiao();
			}
			else if(zrt_buysale_flag == 1){//融券券源
				reqRongQuanQuanYuan();
			}}
	}

	protected void reqRongQuanQuanYuan() {
		// Both list queries call reqBiaoDiQuery with cxListener and differ only in the type
		// argument, "2" here and "1" in requestBiao.
		request.reqBiaoDiQuery(cxListener, owner, this.cmdVersion, "2", null, (short) -1, (short) 0);
	}

	protected void requestBiao() {
		request.reqBiaoDiQuery(cxListener, owner, this.cmdVersion, "1", null, (short) -1, (short) 0);
	}


	/**
	 * Empty here; onBind calls it after mmlb and the columns are set.
	 */
	protected void emptyData() {
	}

	protected void reBind(String inputCode) {
		// 延时重置所有输入数据
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isUserChangeGDDMReRequest = false;
				isUserChangeBJFSReRequest = false;
				initStartDataView();
				et_trade_stockcode.setText("");
				et_zrtjr_ydbh.setText("");
				tv_trade_kyje.setText("0.00");
				if(snr_trade_gddm.getAdapter().getCount() != 0){
					snr_trade_gddm.setSelection(0);
				}
				if(snr_trade_gddm.getAdapter().getCount() != 0){
					snr_trade_bjfs.setSelection(0);
				}

			}
		}, 200);

	}

	//若点界面上的加减，以0.01为增量
	protected String getAddPrice(String sMax, String sNowPrice) {
		// Adds 0.01 and formats through format, which keeps three decimals only when the input
		// already had more than two. Example: "10.50" gives 10.51, shown as "10.51"; "1.234" gives
		// "1.244".
		String sPrice = sNowPrice;
		Float fNowPrice, fNewPrice;

		fNowPrice = NumberUtils.toFloat(sPrice);
		fNewPrice = fNowPrice + (float) 0.01;
		sPrice = format(fNewPrice,sNowPrice);
		return sPrice;
	}

	/**
	 * Subtracts 0.01 and floors at zero: "5.00" gives "4.99", and "0.01" gives 0.0, shown as
	 * "0.00".
	 */
	protected String getDelPrice(String sMin, String sNowPrice) {
		String sPrice = sNowPrice;
		Float fNowPrice, fNewPrice;
		fNowPrice = NumberUtils.toFloat(sPrice);
		fNewPrice = fNowPrice - (float) 0.01;
		if (fNewPrice <= (float) 0.00)
			fNewPrice = 0.0f;
		sPrice = format(fNewPrice,sNowPrice);
		return sPrice;
	}

	/**
	 * 根据修改的值，格式化以正确的方式显示
	 */
	protected String format(Float f, String sNowPrice){
		// Uses "#0.000" when sNowPrice has more than two digits after its dot and "#0.00"
		// otherwise. Example: "2.500" plus 0.01 gives "2.510", while "2.5" gives "2.51". sNowPrice
		// must not be null.
		String s_format="#0.00";
		boolean isThree = false;
		//若有输入三位小数
		if(sNowPrice.indexOf(".")>-1 && sNowPrice.substring(sNowPrice.indexOf(".")+1).length()>2)
			isThree = true;
		DecimalFormat format;
		if (isThree) {
			format = new DecimalFormat("#0.000");
		} else {
			format = new DecimalFormat(s_format);
		}
		String s_format1 = format.format(f);
		return s_format1;
	}

	/**
	 * Adds 100 to the parsed quantity: "300" becomes "400". The click handler writes "0" into an
	 * empty box first.
	 */
	protected void addSL(EditText et) { //每次委托数量加100
		String str_temp = et.getText().toString().trim();
		int nSL = NumberUtils.toInt(str_temp);
		nSL = nSL + 100;
		et.setText(String.valueOf(nSL));
	}

	/**
	 * Subtracts 100 and floors at 0: "150" becomes "50", and "80" becomes "0".
	 */
	protected void delSL(EditText et) { //每次委托数量减100
		String str_temp = et.getText().toString().trim();
		int nSL = NumberUtils.toInt(str_temp);
		nSL = nSL - 100;
		if (nSL <= 0)
			nSL = 0;
		et.setText(String.valueOf(nSL));
	}

	/**
	 * Snapshot taken by confirmTrade and read by tradeSubmit when the dialog is confirmed, so
	 * edits made while the dialog is open are not sent.
	 */
	protected String submitTradeYDBH;
	protected String submitTradeJYSDM;
	protected String submitTradeGDDM;
	protected String submitTradeStockCode;
	protected String submitTradePrice;

	protected String submitTradeSl;

	/**
	 * Cleared by confirmTrade and set by tradeSubmit, so each confirmation sends at most one
	 * order.
	 */
	protected boolean submitTraded;

	protected void confirmTrade() {
		submitTraded = false;
		submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
		// The spinner position indexes the parallel RzrqAccounts arrays for both the exchange code
		// and the account.
		submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		String submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String submitTradeBjfsName = snr_trade_bjfs.getSelectedItem()
				.toString();
		submitTradePrice = et_trade_jg.getText().toString();
		submitTradeSl = et_trade_sl.getText().toString();

		String strMsg = "";
		StringBuilder builder = new StringBuilder();
		// Checks stop at the first failure: the code must be exactly six characters, a price is
		// needed only for type position 0, and the quantity must be nonempty digits. Example: a
		// market order with an empty price passes, while quantity "100a" fails.
		if (StringUtils.isEmpty(submitTradeStockCode)
				|| submitTradeStockCode.length() != 6) {
			strMsg = "请输入正确的"+Res.getString("txt_stock_code")+"！";
			Dialogs.showConfirmDialog("错误提示", "确定", strMsg);
			return;
		}
		if (StringUtils.isEmpty(submitTradePrice)
				&& submitTradeBjfsIndex == 0) {
			strMsg = "请输入价格！";
			Dialogs.showConfirmDialog("错误提示", "确定", strMsg);
			return;
		}
		if (StringUtils.isEmpty(submitTradeSl)|| !NumberUtils.isDigits(submitTradeSl)) {
			strMsg = "请输入数量！";
			Dialogs.showConfirmDialog("错误提示", "确定", strMsg);
			return;
		}


		builder.append("股东代码：").append(submitTradeGDDM).append("\n");
		builder.append("约定编号：").append(submitTradeYDBH).append("\n");
		builder.append("证券名称：").append(submitTradeStockName).append("\n");
		builder.append("证券代码：").append(submitTradeStockCode).append("\n");
		// Any type position other than 0 is shown as a market order, matching tradeSubmit, which
		// sends no price for it.
		if (submitTradeBjfsIndex == 0) {
			builder.append("委托价格：").append(submitTradePrice).append(" 元").append("\n");
		} else {
			builder.append("委托价格：").append("市价委托").append("\n");
		}
		builder.append("委托数量：").append(submitTradeSl).append(" 股").append("\n");

		builder.append("您确认委托此单吗？");
		String message = builder.toString();
		DialogInterface.OnClickListener positiveBtnListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				tradeSubmit();
			}
		};
		// Risk text is appended when sfJjts from the last quote reply is 1 and the flag is 0 or 3;
		// reqKMGS resets sfJjts to -1, so the value always belongs to the latest query.
		if ((this.zrt_buysale_flag == 0 || this.zrt_buysale_flag == 3)
				&& sfJjts == 1) {
			//sfJjts 为 1 时附加风险提示说明
			builder.append("\n\n");
			builder.append(jjtsSm);
			message = builder.toString();
		}
		// A new dialog opens only if none is showing, so repeated taps do not stack confirmations.
		if (dialog == null || !dialog.isShowing()) {
			dialog = Dialogs.showConfirmDialogYesNo("委托确认", message,
					"取消", null,
					"确定", positiveBtnListener);
		}

	}

	protected void tradeSubmit() {
		TimerInterval.updateLastRzrqTime();
		if (!submitTraded) {
			submitTraded = true;
			// Position 0 sends a priced order through jy_wtqr_zrt; other positions send
			// jy_sjwtqr_2 with the type id from wtTypes_ids and no price. NetListener handles
			// JYWTQRMsg and JYSJWTQRMsg replies.
			if (submitTradeBjfsIndex == 0) {
				JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM,
						RzrqAccounts.jymm, mmlb, submitTradeStockCode,
						submitTradeSl, submitTradePrice, "", RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId, "", "", "", "",
						"5",
						submitTradeYDBH, listener,
						EMsgLevel.normal, "jy_wtqr", 5, this, null);
			} else {
				JYServices.jy_sjwtqr_2(submitTradeJYSDM,
						submitTradeGDDM, RzrqAccounts.jymm, mmlb,
						submitTradeStockCode, submitTradeSl, "",
						wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex],
						"", RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId, "",
						"5",
						submitTradeYDBH, listener,
						EMsgLevel.normal, "jy_sjwtqr", 2, this, null);
			}
			// Only the quantity is cleared; code, price and account stay for the next order.
			et_trade_sl.setText("");
		}
	}
	protected void setJG(String jg, boolean isUserSet) {
		// A type at a position other than 0 with a nonempty id is a market order, so the price is
		// cleared and locked. Otherwise a user price marks the box as typed and is written unless
		// it is "---". A quote price is written only when the box is empty or nothing was typed.
		// Example: typed "10.50" and reply "10.60" gives toSet false, so "10.50" stays.
		if (snr_trade_bjfs.getSelectedItemPosition() != 0 && !StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
			et_trade_jg.setText("");
			et_trade_jg.setHint("市价委托");
			et_trade_jg.setEnabled(false);
		}

		else {
			boolean toSet = false;
			if (isUserSet) {
				toSet = true;
				isUserInputPrice = true;
			} else if (isUserInputPrice) {
				toSet = false;
			} else {
				toSet = true;
			}
			String nowJG = et_trade_jg.getText().toString();
			// Raised only around a quote write so the price watcher, which runs inside setText,
			// skips it; a user write leaves it false and so schedules a requery 1.5 s later.
			isSettingQuotePrice = !isUserSet;
			if (StringUtils.isEmpty(nowJG)) {
				et_trade_jg.setText(jg);
			}
		    else if(!"---".equals(jg)&& toSet){
				et_trade_jg.setText(jg);
			}
			isSettingQuotePrice = false;
		}

	}
	/**
	 * The price goes through setJG as a quote price; the unit labels change only when the reply
	 * carries a unit.
	 */
	protected void setViewValue(String stockName,
			String jg, String kyje, String kmsl, String sz, String dw) {
		tv_trade_stockname.setText(stockName);
		setJG(jg, false);
		tv_trade_kmsl.setText(kmsl);
		tv_trade_sz.setText(sz);
		if (!StringUtils.isEmpty(dw)) {
			tv_trade_dw.setText(dw);
			tv_trade_kmdw.setText(dw);
		}
	}

	/**
	 * Resets the form fields and releases the price from typed status. The code box is left alone,
	 * so the code watcher can call this without firing itself.
	 */
	protected void initStartDataView() {
		tv_trade_stockname.setText("");
		et_trade_jg.setText("");
		tv_trade_kmsl.setText("0");
		tv_trade_sz.setText("0.00");
		et_trade_sl.setText("");
		tv_trade_dw.setText("股");
		isUserInputPrice = false;

	}


	protected void initView() {
		// 处理委托方式下拉列表
		snr_trade_bjfs.setOnItemSelectedListener(onSelectedLinstener);

		// ACTION_UP marks the next selection as user-made, so a requery follows a touch but not
		// setSelection; returning false lets the spinner open as usual.
		snr_trade_bjfs.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				if(motionEvent.getAction() == MotionEvent.ACTION_UP)
					isUserChangeBJFSReRequest = true;
				return false;
			}
		});

		// 处理股东代码下拉列表
		if (RzrqAccounts.sGDDM != null) {
			String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];

			// Each label joins the exchange name from sJYSJC with the account; when sJYSJC is
			// missing or shorter, the "[NULL]" prefix is used.
			for (int index = 0; index < gddm_titles.length; ++index) {
				if(RzrqAccounts.sJYSJC != null
						&& RzrqAccounts.sJYSJC.length>index){
					gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " "
							+ RzrqAccounts.sGDDM[index];
				}
				else{
					gddm_titles[index] = "[NULL]" + RzrqAccounts.sGDDM[index];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.
					simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);

			snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent motionEvent) {
					if(motionEvent.getAction() == MotionEvent.ACTION_UP)
						isUserChangeGDDMReRequest = true;
					return false;
				}
			});

			snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					TimerInterval.updateLastRzrqTime();
					//若是用户变更了股东代码才重新请求数据
					if(isUserChangeGDDMReRequest){
						onQuery5Data(false);
					}

				}

				@Override
				public void onNothingSelected(
						AdapterView<?> arg0) {

				}

			});
			initStartDataView();

			// Buy directions "BR" and "BD" and sell directions "SR" and "SD" set the labels; sell
			// also hides zrt_kyje_layout.
			if ("BR".equals(mmlb) || "BD".equals(mmlb)) {//买入  买入约定
				tv_trade_jg.setText("买入价格:");
				tv_trade_kmsl_label.setText("可买数量: ");
				tv_trade_sl.setText("买入数量: ");
				btn_trade_submit.setText("买入下单");
			} else if ("SR".equals(mmlb) || "SD".equals(mmlb)) {
				zrt_kyje_layout.setVisibility(View.GONE);
				tv_trade_jg.setText("卖出价格:");
				tv_trade_kmsl_label.setText("可卖数量: ");
				tv_trade_sl.setText("卖出数量: ");
				btn_trade_submit.setText("卖出下单");
			}

			// Writing the code fires the code watcher, which schedules the quote and chart
			// requests for a six-character code.
			et_trade_stockcode.setText(stockCode);
			tv_trade_stockname.setText(stockName);
			// Starts on row 0; a quote reply may switch rows through setMarketID.
			setBjfsType(0);

		}
	}

	protected void setBjfsType(int i) {
		// The adapter is rebuilt only when the row changes, so a reply from the same market keeps
		// the user's order-type selection.
		if(this.wtTypesIndex != i){
			wtTypesIndex = i;
			ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, this.wtTypes[i]);
			bsAdapter.setDropDownViewResource(android.R.layout.
					simple_spinner_dropdown_item);
			snr_trade_bjfs.setAdapter(bsAdapter);
		}
	}

	/**
	 * Selects each account whose numeric exchange code equals marketid and differs from the
	 * selection at entry, so with several matches the last one stays selected; non-numeric codes
	 * are skipped.
	 */
	protected void setMarketID(int marketid) {
		int selectindex = snr_trade_gddm.getSelectedItemPosition();

		for(int i=0;i<RzrqAccounts.sJYSDM.length;i++){

			if(NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])){
				if((NumberUtils.toInt(RzrqAccounts.sJYSDM[i]))==
						marketid	&& selectindex!=i){
					snr_trade_gddm.setSelection(i);
				}
			}
		}
		// Row is marketid%2 below 4 and 2 otherwise: 0 gives 0, 1 gives 1, 2 gives 0, 3 gives 1, 5
		// gives 2.
		setBjfsType(marketid<4?marketid%2:2);
	}

	protected void reqFsOrKLine(NetTimer timers){
		// 请求分时数据，定时器发起时走后台队列
		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType queueType;
		// Without a timer the request uses the foreground queue; with one it uses the background
		// queue and the timer is passed to hq_fs. NetListener hands the HQFSMsg reply to
		// fenshiHandle.
		if(timers==null){
			queueType= EMsgQueueType.foreground;
		}else{
			queueType=EMsgQueueType.background;
		}
		HQServices.hq_fs(stockCode, 0, 2, 0, wMarketID,
				listener, queueType, level,
				"hq_fs_trade", 5, this, timers);
	}

	protected void onQuery5Data(boolean chgGddm) {
		// Returns early unless the code box holds six digits and the account arrays are loaded;
		// "6005" and "60a519" send nothing.
		String code = et_trade_stockcode.getText().toString().trim();
		if (StringUtils.isEmpty(code) || code.length() != 6
				|| !NumberUtils.isDigits(code) 
				|| RzrqAccounts.sJYSDM == null) {
			return;
		}
		// Both flags are cleared before any setSelection below, so the selections made here never
		// count as user changes and cannot start a second query.
		isUserChangeGDDMReRequest = false;
		isUserChangeBJFSReRequest = false;

		// With chgGddm true, the first account whose exchange code equals
		// TradeAccounts.getExchangerCode(code) is selected and its number picks the order-type
		// row; a null exchange code skips the loop.
		if(chgGddm) {
			String exCode = TradeAccounts.getExchangerCode(code);

			// 根据股票代码确定市场代码
			int marketId = 0;
			for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; ++i) {

				if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
					snr_trade_gddm.setSelection(i);
					marketId = NumberUtils
							.toInt(RzrqAccounts.sJYSDM[i]);
					setBjfsType(marketId < 4 ? marketId % 2 : 2);
					break;
				}

			}
		}

		// The query uses whatever account and order type are selected after the steps above.
		reqKMGS(code, et_trade_jg.getText().toString());
	}

	/**
	 * Version argument for jy_kmmgs_zrt; cmdVersion goes with the list queries and is set to 0
	 * again in onBind.
	 */
	protected int gfcx_cmdVersion = 3;
	protected int cmdVersion = 0;

	protected void reqKMGS(String stockCode, String wtjg) {
		// Risk fields from the previous code are dropped before the request, so confirmTrade and
		// showFXTS only see values from the new reply.
		sfJjts = -1;
		jjtsSm = null;
		xynr = null;

		int index = snr_trade_gddm.getSelectedItemPosition();
		int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String sJYSDM = RzrqAccounts.sJYSDM[index];
		String sGDDM = RzrqAccounts.sGDDM[index];
		String ydbh ="";
		// Type position 0, or -1 when nothing is selected, sends an empty type id with "0"; any
		// other position sends its id from wtTypes_ids with "1".
		if (bjfsIndex == 0 || bjfsIndex == -1) {

			JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh,
					stockCode, "",
					RzrqAccounts.deptID, RzrqAccounts.customerId,RzrqAccounts.jymm,
					mmlb,"0","","","","5",ydbh, listener,
					EMsgLevel.normal, "jy_kmmgs", gfcx_cmdVersion, this, null);
		} else {

			//传递这些数就是为了得到最新的可卖股数
			JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh,
					stockCode, wtTypes_ids[wtTypesIndex][bjfsIndex],
					RzrqAccounts.deptID,RzrqAccounts.customerId,RzrqAccounts.jymm,
					mmlb,"1","","","","5",ydbh, listener,
					EMsgLevel.normal, "jy_kmmgs", gfcx_cmdVersion, this, null);
		}

	}

	/**
	 * Filled from quote replies: sfJjts 1 adds jjtsSm to the order confirmation, and a nonempty
	 * xynr opens showFXTS.
	 */
	protected short sfJjts = -1;
	protected String jjtsSm = null;
	protected String xynr = null;

	protected void showFXTS() {
		// Reject empties the code and form; accept sends reqXYQS, whose JJXJBXYQSCXMsg reply
		// NetListener shows as a message.
		Dialogs.showConfirmDialogYesNo(
				"风险揭示书",
				xynr,
				"不接受",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						clearForm();
						dialog.dismiss();
					}
				},
				"接受",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						reqXYQS();
						dialog.dismiss();
					}
				});

	}

	protected void clearForm() {
		// Emptying the code also fires the code watcher; initStartDataView resets the rest.
		et_trade_stockcode.setText("");
		initStartDataView();
	}
	protected void reqXYQS() {
		// Uses the TradeAccounts fields rather than RzrqAccounts, and the reply comes back to
		// listener.
		JJServices.jj_xyqscx(TradeAccounts.khbslx,
				TradeAccounts.zjzh, TradeAccounts.deptID,
				TradeAccounts.jymm,
				"",
				"A", "1", TradeAccounts.tradeMark, listener,
				EMsgLevel.normal, "jj_xyqscx", 1, false, owner, null);
	}

	protected class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			// The single try prints any exception, so a reply with missing fields stops its branch
			// without reaching the caller.
			try {
				if (msg instanceof HQFSMsg) {
					HQFSMsg hqFsMsg = (HQFSMsg) msg;
					if (fenshiHandle != null)
						fenshiHandle.setData(hqFsMsg);
				}
				else if (msg instanceof JYKMMGSMsg) {
					JYKMMGSMsg jykmgscxMsg = (JYKMMGSMsg) msg;
					// Only the first element of each array is read; code and name are also stored
					// in the bundle.
					stockName = jykmgscxMsg.resp_pszName_s[0];
					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);
					String kyje = jykmgscxMsg.resp_sZJKYS_s[0];
					String kmsl = jykmgscxMsg.resp_sKMSL_s[0];
					// Buy price falls back from resp_nSjg1_s to resp_nBjg1_s to resp_nZrsp_s while
					// the converted text is "---".
					String jg = new KFloat(jykmgscxMsg.resp_nSjg1_s[0]).toString();

					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nBjg1_s[0]).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]).toString();
						}
					}
					// For "SR" and "SD" the quantity comes from resp_sGFKYS_s and the price order
					// becomes resp_nBjg1_s, resp_nSjg1_s, resp_nZrsp_s. Example: resp_nBjg1_s
					// giving "---" and resp_nSjg1_s giving "10.20" yields "10.20".
					if (mmlb.equals("SR") || mmlb.equals("SD")) {
						kmsl = jykmgscxMsg.resp_sGFKYS_s[0];
						jg = new KFloat(jykmgscxMsg.resp_nBjg1_s[0]).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nSjg1_s[0]).toString();
							if (jg.equals("---")) {
								jg = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]).toString();
							}
						}
					}
					// A price still "---" after every fallback becomes "", so an empty price box
					// stays empty.
					if (jg.equals("---")) {
						jg = "";
					}
					String sz = "0.0";

					//查询市场代码的时候需要用到。
					wMarketID = jykmgscxMsg.resp_wMarketID_s[0];
					// Selects the matching account and order-type row before the form is filled.
					setMarketID(wMarketID);
					// The price buttons start from mDefaultPrice when the box is empty.
					mDefaultPrice = jg;
					setViewValue(stockName, jg, kyje, kmsl, sz,
							jykmgscxMsg.resp_sWTDW_s[0]);
					ZRTJRYDRZMRMCHandle_dongguan.this.kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]);//昨收

					if(wudangHandle!=null){
						wudangHandle.setData3(jykmgscxMsg,0);
					}
					// Risk fields are stored after the form is filled; a nonempty agreement text
					// opens showFXTS.
					sfJjts = jykmgscxMsg.resp_wSFJJTS_s[0];
					jjtsSm = jykmgscxMsg.resp_wsFXTSSM_s[0];

					xynr = jykmgscxMsg.resp_wsXYNR_s[0];
					if(!StringUtils.isEmpty(xynr)){
						showFXTS();
					}

				}else if (msg instanceof JYKMGSCXMsg) {
					// Same steps as the branch above for the single-value reply type, passed on
					// with wudangHandle.setData.
					JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
					stockName = jykmgscxMsg.resp_pszName;
					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);
					String kyje = jykmgscxMsg.resp_sZJKYS;
					String kmsl = jykmgscxMsg.resp_sKMSL;
					String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();

					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
						}
					}
					if (mmlb.equals("SR") || mmlb.equals("SD")) {
						kmsl = jykmgscxMsg.resp_sGFKYS;
						jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
							if (jg.equals("---")) {
								jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
							}
						}
					}
					if (jg.equals("---")) {
						jg = "";
					}
					String sz = "0.0";

					//查询市场代码的时候需要用到。
					wMarketID = jykmgscxMsg.resp_wMarketID;
					setMarketID(wMarketID);
					mDefaultPrice = jg;
					setViewValue(stockName, jg, kyje, kmsl, sz,
							jykmgscxMsg.resp_sWTDW);
					ZRTJRYDRZMRMCHandle_dongguan.this.kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);//昨收

					if(wudangHandle!=null){
						wudangHandle.setData(jykmgscxMsg);
					}
					sfJjts = jykmgscxMsg.resp_wSFJJTS;
					jjtsSm = jykmgscxMsg.resp_wsFXTSSM;
					xynr = jykmgscxMsg.resp_wsXYNR;
					if(!StringUtils.isEmpty(xynr)){
						showFXTS();
					}
				}
				else if (msg instanceof JYSJKMGSCXMsg) {
					JYSJKMGSCXMsg jysjkmgscxMsg = (JYSJKMGSCXMsg) msg;
					stockName = jysjkmgscxMsg.resp_pszName;
					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);
					String kyje = jysjkmgscxMsg.resp_sZJKYS;
					String kmsl = jysjkmgscxMsg.resp_sKMSL;
					// Takes the buy price from resp_nSjg1 without the "---" fallback and reports
					// "1.0" as the value text.
					String jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString();

					if (mmlb.equals("S")) {
						kmsl = jysjkmgscxMsg.resp_sGFKYS;
						jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jysjkmgscxMsg.resp_nZrsp).toString();
						}
					}
					String sz = "1.0";

					//查询市场代码的时候需要用到。
					wMarketID = jysjkmgscxMsg.resp_wMarketID;
					setMarketID(wMarketID);
					mDefaultPrice = jg;
					setViewValue(stockName, jg, kyje, kmsl, sz,
							jysjkmgscxMsg.resp_sWTDW);
					ZRTJRYDRZMRMCHandle_dongguan.this.kfZrsp = new KFloat(jysjkmgscxMsg.resp_nZrsp);//昨收

					if(wudangHandle!=null){
						wudangHandle.setData2(jysjkmgscxMsg);
					}
					sfJjts = jysjkmgscxMsg.resp_wSFJJTS;
					jjtsSm = jysjkmgscxMsg.resp_wsFXTSSM;
					xynr = jysjkmgscxMsg.resp_wsXYNR;
					if(!StringUtils.isEmpty(xynr)){
						showFXTS();
					}
				}
				else if (msg instanceof JYWTQRMsg) {
					// A successful order shows the server text; confirming that dialog moves to
					// the order query page through gotoWeituoChaxun.
					JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
					showConfirmDialog(jywtqrMsg.resp_sXX, true);
				} else if (msg instanceof JYSJWTQRMsg) {
					JYSJWTQRMsg jysjwtqrMsg = (JYSJWTQRMsg) msg;
					showConfirmDialog(jysjwtqrMsg.resp_sXX, true);
				} else if (msg instanceof JJXJBXYQSCXMsg) {
					JJXJBXYQSCXMsg xyqsMsg = (JJXJBXYQSCXMsg) msg;
					Dialogs.showConfirmDialog("提示", "确定",
							xyqsMsg.resp_xx_s);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			{
				// A timeout with no server text on an order request shows a timeout message and
				// returns before the reset, leaving the entries for another try.
				String errorMsg = msg.getServerMsg();
				if (StringUtils.isEmpty(errorMsg)) {
					EMsgStatus msgStatus = msg.getMsgStatus();
					switch (msgStatus) {
					case netErrorTimeout:
					case sentTimeout:
						if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
							showConfirmDialog("数据请求发送超时！", true);
							return errorMsg;
						}
						break;
					default:
						break;
					}
				}
				// 委托确认失败后重置界面
				if (msg instanceof JYWTQRMsg) {
					reBind("");
				} else if (msg instanceof JYSJWTQRMsg) {
					reBind("");
				}else if (msg instanceof HQFSMsg) {
					//分时不弹出异常框
					return errorMsg;
				}
				// super.onError(msg, false) supplies the text shown in the dialog.
				errorMsg = super.onError(msg, false);
				Dialogs.showConfirmDialog("错误提示", "确定",
						errorMsg);
				return errorMsg;
			}
		}// end onError

	}

	protected class CXListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {

			try {
				// The refresh indicator stops before parsing, so it ends even if parsing throws.
				refreshingComplete();

				//标的证券查询
				if (msg instanceof JYBDZQCXMsg) {
					mJYBDZQCXMsg = (JYBDZQCXMsg) msg;
					// The response helper fills rowItemTXT and rowItemTXTColor using the column
					// count and ids from onBind; on false the empty view is shown instead.
					boolean is_zqcx_success = response.respBiaoQueryCanvas(mJYBDZQCXMsg,titles.length, ids);
					if(is_zqcx_success){
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}
					else{
						setEmptyView();
					}
				}
				//融券查询
				else if (msg instanceof JYRQZHCTCXMsg) {
					mJYTCCXMsg = (JYRQZHCTCXMsg) msg;
					boolean is_ryqs_success = response.respQuanYuanQueryCanvas(mJYTCCXMsg,titles.length, ids);
					if(is_ryqs_success){
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}
					else{
						setEmptyView();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// 下拉刷新listview停止刷新
			refreshingComplete();
			// 错误提示
			String errorMsg = super.onError(msg, false);
			// For the list query types the cached rows and messages are dropped and the empty view
			// shown; an empty error text is replaced by a no-data message.
			if (msg instanceof JYBDZQCXMsg
					|| msg instanceof JYRQZHCTCXMsg
					) {
				response.clearListDatas();
				mJYBDZQCXMsg = null;
				mJYTCCXMsg = null;
				setEmptyView();
				if(StringUtils.isEmpty(errorMsg)){
					errorMsg="没有找到条件内的数据！";
				}
			}

			Dialogs.showConfirmDialog("错误提示", "确  定",
					errorMsg);
			return errorMsg;
		}

	}

	/**
	 * One shared listener whose flag, set by showConfirmDialog before each dialog, decides whether
	 * closing it moves to the order query page.
	 */
	protected class ConfirmListener implements DialogInterface.OnClickListener {
		protected boolean isGotoWeituoChaxun = false;

		public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
			this.isGotoWeituoChaxun = isGotoWeituoChaxun;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if (isGotoWeituoChaxun) {
				gotoWeituoChaxun();
			}
		}

	}

	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认",
				confirmListener, null);
	}

	protected void gotoWeituoChaxun() {
		// Any pending move is removed before posting, so repeated confirmations move once, 1 s
		// after the last.
		mhandler.removeCallbacks(toChaXun);
		mhandler.postDelayed(toChaXun, 1000);
	}

	protected Handler mhandler = new Handler();
	protected ConfirmListener confirmListener = new ConfirmListener();

	protected Runnable toChaXun = new Runnable() {
		@Override
		public void run() {
			//当在委托买入/卖出成功后,需要显示委托查询
			bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
			// Puts the order query menu id into the bundle and rebinds the left frame content with
			// it.
			ViewGuide.reBindView("base_frame_content_left", bundle);
		}
	};
	protected CXListNetListener cxListener = new CXListNetListener();
	/**
	 * Debounced target of the price watcher; chgGddm true also reselects the account from the
	 * code.
	 */
	protected Runnable setEnableAmountRun = new Runnable() {

		@Override
		public void run() {
			onQuery5Data(true);
		}
	};

	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				// Price buttons act only for type position 0 or a type with an empty id, and only
				// when a code is entered; an empty box starts from mDefaultPrice. The result is
				// written as a user price, which marks it typed and schedules a requery.
				if (v.getId() == Res.getID("iv_trade_jg_add")) {
					// 买入、卖出价格 加按钮
					if ((snr_trade_bjfs.getSelectedItemPosition() == 0 || 
							StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()]))
							&& !StringUtils.isEmpty(et_trade_stockcode
									.getText().toString().trim())) {
						String price = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(price)) {
							price = mDefaultPrice;
						}
						price = getAddPrice(TradeViewDrawer.mMaxPrice.toString(), price);
						setJG(price, true);
					}
				} else if (v.getId() == Res.getID("iv_trade_jg_del")) {
					// 买入、卖出价格 减按钮
					if ((snr_trade_bjfs.getSelectedItemPosition() == 0 || 
							StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()]))
							&& !StringUtils.isEmpty(et_trade_stockcode
									.getText().toString().trim())) {
						String price = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(price)) {
							price = mDefaultPrice;
						}
						price = getDelPrice(TradeViewDrawer.mMinPrice.toString(), price);
						setJG(price, true);
					}
				} else if (v.getId() == Res.getID("iv_trade_sl_add")) {
					// 买入、卖出数量 加按钮
					if (!StringUtils.isEmpty(et_trade_stockcode.getText()
							.toString().trim())) {
						// Quantity buttons need a code; an empty box becomes "0" first, so one
						// press gives "100".
						String sl = et_trade_sl.getText().toString().trim();
						if (StringUtils.isEmpty(sl)) {
							et_trade_sl.setText("0");
						}
						addSL(et_trade_sl);
					}
				} else if (v.getId() == Res.getID("iv_trade_sl_del")) {
					// 买入、卖出数量 减按钮
					if (!StringUtils.isEmpty(et_trade_stockcode.getText()
							.toString().trim())) {
						String sl = et_trade_sl.getText().toString().trim();
						if (StringUtils.isEmpty(sl)) {
							et_trade_sl.setText("0");
						}
						delSL(et_trade_sl);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Confirmation dialog from confirmTrade, kept so a second one does not open while it shows.
	 */
	Dialog dialog = null;
	/**
	 * 委托方式选择监听
	 */
	protected class TradeSaleBuyOnItemSelectedListener implements
	AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View v,
				int position, long id) {
			if(parent.equals(snr_trade_bjfs)){
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				// An empty id marks a priced type, so the box is enabled; any other id locks it
				// empty with the market-order hint.
				if ("".equals(wtTypes_ids[wtTypesIndex][position])) {
					et_trade_jg.setHint("请输入价格");
					et_trade_jg.setEnabled(true);
				} else {
					et_trade_jg.setText("");
					et_trade_jg.setHint("市价委托");
					et_trade_jg.setEnabled(false);
				}
				// Only a touch-made change requeries; wudangHandle data is reset on every
				// selection.
				if(isUserChangeBJFSReRequest){
					onQuery5Data(false);
				}
				wudangHandle.resetData();
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	@Override
	public void itemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		super.itemClick(arg0, arg1, position, arg3);
		try {
			if(zrt_buysale_flag == 0){
				// List position 1 maps to row 0 of resp_sZQDM_s. Writing the code fires the code
				// watcher, which queries a six-character code; any exception is printed.
				String stockCode = this.mJYBDZQCXMsg.resp_sZQDM_s[position-1];
				et_trade_stockcode.setText(StringUtils.isEmpty(stockCode)?"":stockCode);
			}
			else if(zrt_buysale_flag == 1){
				String stockCode = this.mJYBDZQCXMsg.resp_sZQDM_s[position-1];
				et_trade_stockcode.setText(StringUtils.isEmpty(stockCode)?"":stockCode);
			}
			et_zrtjr_ydbh.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 选定股东代码
	 */
	private void setGDDM(int marketid, String gddm) {
		if(!isUserChangeGDDMReRequest){
			int selectindex = snr_trade_gddm.getSelectedItemPosition();

			for(int i=0;i<RzrqAccounts.sGDDM.length;i++){

				if((RzrqAccounts.sGDDM[i]).equals(gddm) && selectindex!=i){
					snr_trade_gddm.setSelection(i);
					break;
				}
			}
		}
		isUserChangeGDDMReRequest = false;
		setBjfsType(marketid<4?marketid%2:2);
	}
	@Override
	public void reqPullDownData() {
		// A pull-down reloads the whole list through req after the base class step.
		super.reqPullDownData();
		req();
	}
	@Override
	public void stopTimers() {
		super.stopTimers();

		// Clears the incoming code, name and price keys so the next bind starts empty, and resets
		// the chart data.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE","");
		if(fenshiHandle!=null)
			fenshiHandle.resetData();
	}

	//买入卖出界面
	protected View wudangView,fenshiView;

	public interface OnWuDangClickListener{
		public void onWuDangClick(KFloat price);
	}

	// 界面切换
	protected JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {
		@Override
		public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType) {
			View currentView, nextView;

			// Both directions pair the views the same way: WUDANG moves to fenshi at index 1,
			// FENSHI back to wudang at index 0, and any other type is treated as WUDANG. Direction
			// only picks the animations.
			if (fxType == Const.FangXiangType.RIGHT) {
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

			// Saved so setPageShow shows the same page on the next bind.
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);
			if (fxType == Const.FangXiangType.RIGHT) {
				// -1 is Animation.START_ON_FIRST_FRAME, so each reused animation restarts on the
				// view's next frame.
				pushRightOutAnim.setStartTime(-1);
				pushLeftInAnim.setStartTime(-1);
				currentView.setAnimation(pushRightOutAnim);
				nextView.setAnimation(pushLeftInAnim);
			} else {
				pushLeftOutAnim.setStartTime(-1);
				pushRightInAnim.setStartTime(-1);
				currentView.setAnimation(pushLeftOutAnim);
				nextView.setAnimation(pushRightInAnim);
			}

			// Every page but the next is hidden before it is shown; viewDataDeal then stops the
			// old panel's timers and binds the new one.
			for(int i=0;i<viewList.size();i++){
				if(i != nextViewIndex){
					viewList.get(i).setVisibility(View.GONE);
				}
			}

			nextView.setVisibility(View.VISIBLE);
			viewFlow.setCurPoint(nextViewIndex);
			viewDataDeal(currentView, nextView);
		}
	};

	public interface OnViewChangeListener{
		public  void onViewChange(Const.JY_ViewType currentViewType,  Const.FangXiangType fxType);
	}

	protected void setPageShow(){
		// Bundle.getInt gives 0 when the key is absent, so the wudang page shows first; hidden
		// pages with a ViewInfo tag have their timers stopped.
		int pageIndex =  bundle.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);
		for(int i=0;i<viewList.size();i++){
			if(i == pageIndex){
				viewList.get(i).setVisibility(View.VISIBLE);
			}else{
				viewList.get(i).setVisibility(View.GONE);
				if(viewList.get(i).getTag()!=null){
					ViewProxy.toStopTimers((ViewInfo)viewList.get(i).getTag());
				}
			}
		}
	}

	//根据切换的界面，得到不同的界面值
	public void viewDataDeal(View currentView, View nextView){
		// The arriving panel's handle is bound again with this handle's context and the shared
		// bundle.
		if(currentView.getTag()!=null){
			ViewProxy.toStopTimers((ViewInfo)currentView.getTag());
		}

		if(nextView.getTag()!=null){
			// 绑定切换后的界面
			IViewHandle handle = ((ViewInfo)nextView.getTag()).getHandle();
			if(handle!=null){
				handle.onBind(context, bundle, (ViewInfo)nextView.getTag());
			}
		}
	}

	/**
	 * Found in addView and possibly null; the chart branch of NetListener checks for that.
	 */
	protected JYFenShiView fenshiHandle;
	protected JYBuySaleWuDangHandle wudangHandle;


	protected ViewInfo fenshiInfo , wudangInfo;
	protected JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {
		@Override
		public void onWuDangClick(KFloat price) {
			// A panel price click is written as a user price, which also schedules a requery
			// through the price watcher.
			ZRTJRYDRZMRMCHandle_dongguan.this.setJG(price.toString(), true);
			TimerInterval.updateLastRzrqTime();
			Sys.hideInputMethod();
		}
	};
	Animation pushRightOutAnim = null;
	Animation pushLeftInAnim = null;
	Animation pushLeftOutAnim = null;
	Animation pushRightInAnim = null;
	protected void addView(){
		viewList = new ArrayList<View>();
		// The indicator has two pages, wudang at index 0 and fenshi at 1, in the same order as
		// viewList.
		viewFlow = (ViewFlow)CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);

		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");

		viewList.add(wudangView);
		viewList.add(fenshiView);
		setPageShow();
		// Each panel's ViewInfo is looked up by frame name under the activity's root; its handle
		// gets the view-change listener, the wudang handle also the price click listener, and the
		// ViewInfo becomes the view's tag for viewDataDeal and setPageShow.
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo,"jy_wudang_layout");
		wudangHandle  = (JYBuySaleWuDangHandle)(wudangInfo.getHandle());
		if(wudangHandle!=null){
			wudangHandle.setOnViewChangeListener(onViewChangeListener);
			wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
		}
		wudangView.setTag(wudangInfo);

		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo,"jy_fenshi_layout");
		fenshiHandle = (JYFenShiView)(fenshiInfo.getHandle());
		if(fenshiHandle!=null){
			fenshiHandle.setOnViewChangeListener(onViewChangeListener);

		}
		fenshiView.setTag(fenshiInfo);


		// 界面切换动画
		pushRightOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		pushRightOutAnim.setDuration(600);
		pushLeftInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		pushLeftInAnim.setDuration(600);

		pushLeftOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
		pushLeftOutAnim.setDuration(600);

		pushRightInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
		pushRightInAnim.setDuration(600);
	}
}

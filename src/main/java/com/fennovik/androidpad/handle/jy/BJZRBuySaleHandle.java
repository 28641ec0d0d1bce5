/*
 * Runs a trade-entry screen whose six variants come from the bundle's "bjzr_buysale_flag": even
 * values get buy labels, odd ones sell labels, and 4 and 5 also ask for a counterparty seat and
 * agreement number. onBind reads configuration and bundle values, finds the widgets, wires their
 * listeners, builds the account and quote-method spinners, and queries the list of earlier
 * entries. A six-character stock code sends a buyable/sellable quantity query, and NetListener's
 * reply fills the price, balance, quantity and five-level pane, and moves the account and
 * quote-method choice to the stock's market. Orders go through confirmTrade (checks, price
 * padding, confirmation dialog) and then tradeSubmit, which sends a limit or market order. A
 * two-page pager swaps the five-level pane and the chart pane, stopping timers on the hidden page
 * and rebinding the shown one.
 */
package com.fennovik.androidpad.handle.jy;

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
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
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
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJZRYXDCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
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
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BJZRBuySaleHandle extends BaseJYListViewHandle {

	// 标记买入还是卖出
	public int bjzr_buysale_flag = 0; // 0、2、4-买入，1、3、5-卖出
	// 控件
	private Spinner snr_trade_gddm;
	private EditText et_trade_stockcode;
	private TextView tv_trade_stockname;
	private LinearLayout llayout_bjfs;
	private Spinner snr_trade_bjfs;// 报价方式
	private TextView tv_trade_jg;// 委托价格
	private EditText et_trade_jg;
	private Spinner snr_trade_stockname;
	private TextView tv_trade_kyje;// 可用余额
	private TextView tv_trade_kmsl_label;// 可买/可卖数量标签
	private TextView tv_trade_kmsl;// 可买/可卖数量
	private TextView tv_trade_sz;// 市值
	private TextView tv_trade_sl;// 买入/卖出数量标签
	private EditText et_trade_sl;
	private ImageView iv_trade_jg_add;
	private ImageView iv_trade_jg_del;
	private ImageView iv_trade_sl_add;
	private ImageView iv_trade_sl_del;
	private TextView tv_trade_dw;// 委托单位
	private TextView tv_trade_kmdw;// 可卖单位
	private LinearLayout llayout_dfxw;
	private TextView tv_trade_dfxw;// 对方席位
	private EditText et_trade_dfxw;
	private LinearLayout llayout_ydbh;
	private TextView tv_trade_ydbh;// 约定编号
	private EditText et_trade_ydbh;
	private Button btn_trade_submit;// "买入下单"/"卖出下单"
	/**
	 * Rises on each six-character code, whether from the bundle or typed. The first edit that
	 * leaves fewer than six characters sets it back to 0 and calls reBind, so later short edits do
	 * not reset the form again.
	 */
	private int isInput = 0; // 1:已输入证券代码，0：未输入证券代码
	// 行情、网络相关
	private String[][] wtTypes;// 默认的报价方式选项
	/**
	 * Parallel to wtTypes. An empty id means a limit price the user types. A non-empty id marks a
	 * market-order type and is sent as the order category to jy_sjwtqr or jy_sjkmgscx.
	 */
	private String[][] wtTypes_ids; // 默认的报价方式参数
	private KFloat[] kfBjg_s = null;// 买5价格
	private KFloat[] kfBsl_s = null;// 买5数量
	private KFloat[] kfSjg_s = null;// 卖5价格
	private KFloat[] kfSsl_s = null;// 卖5数量
	private KFloat kfDTJ = new KFloat(); // 跌停价
	private KFloat kfZTJ = new KFloat(); // 涨停价
	// 提交变量
	private String submitTradeJYSDM;
	private String submitTradeGDDM;
	private String submitTradeStockCode;
	private String submitTradePrice;
	private String submitTradeSl;
	private String submitTradeDfxw; // 对方席位
	private String submitTradeYdbh; // 约定编号
	/**
	 * confirmTrade clears it and tradeSubmit sets it, so each confirmation lets through at most
	 * one submission.
	 */
	private boolean submitTraded = false;// 是否已提交交易
	/**
	 * Position 0 sends a limit order with a price (jy_wtqr). Any other position sends a market
	 * order (jy_sjwtqr).
	 */
	private int submitTradeBjfsIndex = 0;// 报价方式的index
	private boolean hasFsData = false;// FS是否取到数据，判断用
	private boolean haskLineData = false;// KLine是否取到数据，判断用
	private KFloat kfKLineMaxPrice = new KFloat(); // k线图的最大价格
	private KFloat kfKLineMinPrice = new KFloat(); // k线图的最小价格
	private KFloat kfKLineMaxVol = new KFloat(); // k线图的最大成交额
	private int[] kLineCjss_s; // k线图的成交量 
	private int[][] kLineDatas;
	private KFloat kfZgcj = null; // 分时数据的最高价
	private KFloat kfZdcj = null; // 分时数据的最小价
	private KFloat kfMaxVol = null; // 分时数据的最大量
	private KFloat kfZrsp = null; // 昨日收盘价格
	// zjcj成交明细
	private KFloat kfZjcj = new KFloat();
	private int[] nZjcj_s;
	private int[] nCjjj_s; // 成交价格
	private int[] nCjss_s; // 成交数量
	private String sZTJ = "---"; // 涨停价
	private String sDTJ = "---"; // 跌停价
	// 控件
	private ViewFlow viewFlow;
	private List<View> viewList = null;
	private int nextViewIndex = 0;
	Animation animRightOut = null;
	Animation animLeftIn = null;
	Animation animLeftOut = null;
	Animation animRightIn = null;
	private String stockCode;
	private String stockName;
	// 属性
	private String[] titles; // 默认的标题
	private int[] ids; // 默认的相关参数
	// 网络相关
	private AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();
	private NetListener listener = new NetListener();
	private Handler handler = new Handler();
	/**
	 * Registered with NetTimerMgr in onBind and passed to reqKMGS as the timer each quantity query
	 * depends on.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10000, true);;
	// 配置相关
	private int wt_type = 0; // 委托方式的配置类型 0:默认， 1：区分深圳、上海
	private Logger log = Logger.getLogger();// 日志类
	/**
	 * Starts true. It gates the quantity re-query after the price field loses focus, a five-level
	 * price is tapped, or a list row is clicked.
	 */
	private boolean isSale = true; // 是否卖出交易
	/**
	 * Taken from each quantity reply and passed to hq_fs. The chart request in onBind runs before
	 * any reply, so it uses the initial 0.
	 */
	private short wMarketID = 0; //市场，0深圳，1上海
	/**
	 * Set by a key press in the price field, a five-level tap, a row click, or setJG(..., true).
	 * initStartDataView clears it. While it is true, setJG(..., false) from a reply will not
	 * overwrite a non-empty price.
	 */
	private boolean isUserInputPrice = false;// 用户是否输入了价格
	/**
	 * Price from the last quantity reply. The +/- price buttons start from it when the price field
	 * is empty.
	 */
	private String mDefaultPrice = "";
	/**
	 * Read and cleared only in reqKMGS. While it is true, the quantity query carries the selected
	 * account.
	 */
	private boolean isChicangSrc = false; //区分下单来源: 自选股、持仓（true）
	// 交易相关
	private String mmlb;// 买卖类别，由当前页面判断
	private JYResponse response = JYResponse.getInstance();
	private JYRequest request = JYRequest.getInstance();
	private INetMsgOwner owner = this;
	int mCmdVersion = 1;// 协议版本号
	// 可卖相关参数
	private JYKMGSCXMsg mJYKMGSCXMsg = null;
	private JYKMMGSMsg jykmmgsMsg = null;
	private JYBJZRYXDCXMsg mJYBJZRYXDCXMsg = null;
	/**
	 * Set on touch-up of the account spinner, so its selection callback re-queries only after a
	 * user pick. setMarketID and setGDDM clear it, so their own setSelection calls do not trigger
	 * another query.
	 */
	private boolean isUserChangeGDDMReRequest = false; // 是否由用户点选股东代码而导致的重新请求
	/**
	 * Counts selection callbacks of snr_trade_stockname. From the second one on, the spinner is
	 * replaced by the plain name text.
	 */
	private int countSelected=0;
	
	private JYFenShiView fenshiHandle;
	private ViewInfo fenshiInfo;
	private View fenshiView;
	
	private View wudangView;
	private ViewInfo wudangInfo;
	private JYBuySaleWuDangHandle wudangHandle;

	/**
	 * Steps run in a fixed order: config rows, bundle code and name, widgets and listeners, pager,
	 * timer, initView, then fields from the bundle. initView must run before initListViews because
	 * it loads the list titles and ids. The bundle's code, name and mode keys are then emptied so
	 * a later bind does not reuse them.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		// 标记买入卖出状态
		bjzr_buysale_flag = bundle.getInt("bjzr_buysale_flag");

		emptyData();

		// -1 matches no row, so setBjfsType(0) in initView always builds the quote-method adapter
		// on a fresh bind.
		wtTypesIndex = -1;
		// 判断配置写入状态
		wt_type = Res.getDimen("wt_type");
		if (wt_type == 1) {
			wtTypes = new String[][] { Res.getStringArray("wt_shenzhen"),
					Res.getStringArray("wt_shanghai"),
					Res.getStringArray("wt_default") };
			wtTypes_ids = new String[][] {
					Res.getStringArray("wt_shenzhen_ids"),
					Res.getStringArray("wt_shanghai_ids"),
					Res.getStringArray("wt_default_ids") };
		} else {
			wtTypes = new String[][] { Res.getStringArray("wt_default"),
					Res.getStringArray("wt_default"),
					Res.getStringArray("wt_default") };
			wtTypes_ids = new String[][] { Res.getStringArray("wt_default_ids"),
					Res.getStringArray("wt_default_ids"),
					Res.getStringArray("wt_default_ids") };
		}
		// 传递证券参数
		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		// A code passed in through the bundle counts as input already made. A later shortening of
		// the code therefore resets the form.
		if (StringUtils.isEmpty(stockCode)) {
			stockCode = "";
			isInput = 0;
		} else {
			isInput++;
		}
		// 传递证券名称
		stockName = this.bundle.getString("TRADE_STOCK_NAME");
		if (StringUtils.isEmpty(stockName)) {
			stockName = "";
		}
		log.e("BjzrSaleBuyHandle",  String.format("onBind():::stockCode=[%s], stockName=[%s]", stockCode, stockName));
		
		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
		// Only the exact length 6 counts as a code. Example: typing "12345" then "6" stores
		// "123456" and sends the quantity query with chgZQDM true. The query reads the price field
		// before initStartDataView empties the fields, and the reply later fills them again.
		et_trade_stockcode.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						TimerInterval.updateLastTradeTime();
						String stockCode = et_trade_stockcode.getText()
								.toString().trim();
						if (s.toString().length() == 6) {
							BJZRBuySaleHandle.this.stockCode = s.toString();
							
							onQuery5Data(true);
							
							initStartDataView();
							
							isInput++;
						} else {
							// Any other length resets the form only on the first edit after a full
							// code (isInput non-zero).
							if (isInput != 0) {
								isInput = 0;
								// 恢复买入卖出的初始值
								reBind("");
							}
						}
					}
				});
		tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
		llayout_bjfs = (LinearLayout) CA.getView("LLayout_BJFS");
		snr_trade_bjfs = (Spinner) CA.getView("snr_trade_bjfs");
		tv_trade_jg = (TextView) CA.getView("tv_trade_jg");
		et_trade_jg = (EditText) CA.getView("et_trade_jg");
		// Returning false lets the key still reach the field. The handler only records that the
		// price is now user-entered.
		et_trade_jg.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				isUserInputPrice = true;
				return false;
			}
		});
		
		// Sellable quantity depends on the price, so leaving the price field re-queries for sell
		// orders.
		et_trade_jg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus == false && isSale){
					onQuery5Data(false);
				}
			}
		});
		
		Sys.setEditTextDecDigit(et_trade_jg, 3);
		snr_trade_stockname = (Spinner) CA.getView("snr_trade_stockname");
		// The first callback is ignored. From the second on, the spinner is hidden and the
		// read-only name view shown.
		snr_trade_stockname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						countSelected++;
						log.e("TradeSaleBuyHandle", "onItemSelected:"
								+ countSelected);
						if (countSelected > 1) {
							snr_trade_stockname.setVisibility(View.GONE);
							tv_trade_stockname.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		tv_trade_kyje = (TextView) CA.getView("tv_trade_kyje");
		tv_trade_kmsl_label = (TextView) CA.getView("tv_trade_kmsl_label");
		tv_trade_kmsl = (TextView) CA.getView("tv_trade_kmsl");
		tv_trade_sz = (TextView) CA.getView("tv_trade_sz");
		tv_trade_sl = (TextView) CA.getView("tv_trade_sl");
		et_trade_sl = (EditText) CA.getView("et_trade_sl");
		tv_trade_dw = (TextView) CA.getView("tv_trade_dw");
		//可卖单位
		tv_trade_kmdw = (TextView) CA.getView("tv_trade_kmdw");
		// 对方席位
		llayout_dfxw = (LinearLayout) CA.getView("LLayout_DFXW");
		tv_trade_dfxw = (TextView) CA.getView("tv_trade_dfxw");
		et_trade_dfxw = (EditText) CA.getView("et_trade_dfxw");
		llayout_ydbh = (LinearLayout) CA.getView("LLayout_YDBH");
		tv_trade_ydbh = (TextView) CA.getView("tv_trade_ydbh");
		et_trade_ydbh = (EditText) CA.getView("et_trade_ydbh");
		btn_trade_submit = (Button) CA.getView("btn_trade_submit");
		iv_trade_jg_add = (ImageView) CA.getView("iv_trade_jg_add");
		iv_trade_jg_del = (ImageView) CA.getView("iv_trade_jg_del");
		iv_trade_sl_add = (ImageView) CA.getView("iv_trade_sl_add");
		iv_trade_sl_del = (ImageView) CA.getView("iv_trade_sl_del");
		// All four +/- buttons share one listener, which tells them apart by view identity.
		iv_trade_jg_add.setOnClickListener(mOnClickListener);
		iv_trade_jg_del.setOnClickListener(mOnClickListener);
		iv_trade_sl_add.setOnClickListener(mOnClickListener);
		iv_trade_sl_del.setOnClickListener(mOnClickListener);
		// init view page
		addView();
		
		/*********  下单按钮  ***********/
		btn_trade_submit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TimerInterval.updateLastTradeTime();
						Sys.hideInputMethod();
						confirmTrade();
					}
				});

		NetTimerMgr.getInstance().addTimer(timer);
		initView();
		
		// With no code there is nothing to prefill, so the price key is blanked. Otherwise price,
		// seat, agreement and quantity carried in the bundle are copied into the form.
		if (StringUtils.isEmpty(stockCode)) {
			this.bundle.putString("TRADE_STOCK_PRICE", "");
		}else{
			setJG(this.bundle.getString("TRADE_STOCK_PRICE"), true);		
			et_trade_dfxw.setText(this.bundle.getString("YXDDFXW"));
			et_trade_ydbh.setText(this.bundle.getString("YXDYDBH"));
			et_trade_sl.setText(bundle.getString("YXDSBSL"));
		}
		
		// Cleared only after initView and the prefill have read them. Clearing earlier would lose
		// the values passed in.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("MODE_ID", "");
		
		// The chart is requested once here in the foreground queue. A code typed later does not
		// call reqFsOrKLine in this handler.
		if (!StringUtils.isEmpty(stockCode) && stockCode.length() == 6) {
			reqFsOrKLine(null);
		}

		/*********  列表  ***********/
		initListViews();
		req();

	}

	/**
	 * jy_list_header and mPullRefreshListView must be assigned before super.dealView(). setTitle
	 * relies on titles loaded by initView.
	 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.bjzr_yxd_list);
		super.dealView();
		
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	// 查询
	private void req() {
		// Shows the refresh indicator first. CXListNetListener hides it again on both success and
		// error.
		showRefreshing();
		request.reqBJZRYXDCX(cxListener, owner, mCmdVersion);
	}

	/**
	 * 初始化基本数据
	 */
	private void emptyData() {

		// Resets the chart flags and the five-level arrays before any new data arrives.
		hasFsData = false;
		haskLineData = false;

		kfBjg_s = null;
		kfBsl_s = null;
		kfSjg_s = null;
		kfSsl_s = null;
	}

	/**
	 * Runs after a 200 ms delay on the main handler. It clears the form and selects the first
	 * account and the first quote method when the account adapter has entries.
	 */
	private void reBind(String inputCode) {

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initStartDataView();
				if (snr_trade_gddm.getAdapter().getCount() != 0) {
					snr_trade_gddm.setSelection(0);
				}
				if (snr_trade_gddm.getAdapter().getCount() != 0) {
					snr_trade_bjfs.setSelection(0);
				}
			}
		}, 200);

	}

	/**
	 * The price buttons act only in limit mode (position 0 or an empty id) and only with a code
	 * entered. Example: the field is empty and mDefaultPrice is "9.9", so + writes "9.91". The
	 * quantity buttons first write "0" into an empty field so addSL/delSL parse a number.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			if (v.equals(iv_trade_jg_add)) {
				// 价格加
				if ((snr_trade_bjfs.getSelectedItemPosition() == 0 || StringUtils
						.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
								.getSelectedItemPosition()]))
						&& !StringUtils.isEmpty(et_trade_stockcode.getText()
								.toString().trim())) {

					String price = et_trade_jg.getText().toString().trim();
					if (StringUtils.isEmpty(price)) {
						price = mDefaultPrice;
					}
					price = getAddPrice(
							TradeViewDrawer.mMaxPrice.toString(), price);
					setJG(price, true);
				}
			} else if (v.equals(iv_trade_jg_del)) {
				// 价格减
				if ((snr_trade_bjfs.getSelectedItemPosition() == 0 || StringUtils
						.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
								.getSelectedItemPosition()]))
						&& !StringUtils.isEmpty(et_trade_stockcode.getText()
								.toString().trim())) {

					String price = et_trade_jg.getText().toString().trim();
					if (StringUtils.isEmpty(price)) {
						price = mDefaultPrice;
					}
					price = getDelPrice(
							TradeViewDrawer.mMinPrice.toString(), price);
					setJG(price, true);
				}
			} else if (v.equals(iv_trade_sl_add)) {
				// 数量加
				if (!StringUtils.isEmpty(et_trade_stockcode.getText()
						.toString().trim())) {
					if (StringUtils.isEmpty(et_trade_sl.getText().toString()
							.trim())) {
						et_trade_sl.setText("0");
					}
					addSL(et_trade_sl);
				}
			} else if (v.equals(iv_trade_sl_del)) {
				// 数量减
				if (!StringUtils.isEmpty(et_trade_stockcode.getText()
						.toString().trim())) {
					if (StringUtils.isEmpty(et_trade_sl.getText().toString()
							.trim())) {
						et_trade_sl.setText("0");
					}
					delSL(et_trade_sl);
				}
			}
		}
	};

	// 价格加0.01，保持当前价格的小数位数
	private String getAddPrice(String sMax, String sNowPrice) {
		// Adds 0.01 as a float, then format keeps two or three decimals to match the input.
		// Example: "9.9" gives 9.91, shown as "9.91".
		float f = NumberUtils.toFloat(sNowPrice) + 0.01f;

		return format(f, sNowPrice);
	}

	// 价格减0.01，最小为0，保持当前价格的小数位数
	private String getDelPrice(String sMin, String sNowPrice) {
		// Subtracts 0.01 and clamps at zero. Example: "0.005" gives -0.005, then 0, shown as
		// "0.000" because the input had three decimals.
		float f = NumberUtils.toFloat(sNowPrice) - 0.01f;
		if (f <= 0) {
			f = 0f;
		}

		return format(f, sNowPrice);
	}

	/**
	 * Uses three decimals only when the current text has more than two digits after the point.
	 * Examples: "10" and "10.5" use "#0.00", "10.125" uses "#0.000".
	 */
	private String format(Float f, String sNowPrice) {
		String s_format;
		boolean isThree = false;
		DecimalFormat format;
		if (sNowPrice.indexOf(".") > -1) {
			if (sNowPrice.substring(sNowPrice.indexOf(".") + 1).length() > 2) {
				isThree = true;
			}
		}
		if (isThree) {
			format = new DecimalFormat("#0.000");
		} else {
			format = new DecimalFormat("#0.00");
		}
		s_format = format.format(f);
		return s_format;
	}

	/**
	 * A value of zero or less gets +30000, any positive value gets +100. Examples: 0 gives 30000,
	 * 30000 gives 30100, -50 gives 29950.
	 */
	private void addSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());
		if (number <= 0) {
			number += 30000;
		} else {
			number += 100;
		}
		et.setText(String.valueOf(number));
	}

	/**
	 * Subtracts 100 and floors at 0. Example: 150 gives 50, and 50 gives 0.
	 */
	private void delSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());
		number = number - 100;
		if (number <= 0) {
			number = 0;
		}
		et.setText(String.valueOf(number));
	}

	// 下单确认操作（检查一些数据是否合格）
	private void confirmTrade() {
		
		// Clearing the guard here lets one submission follow each confirmation dialog.
		submitTraded = false;

		// sJYSDM and sGDDM are indexed by the account spinner position, so the spinner's order
		// must match these arrays, as built in initView.
		submitTradeJYSDM = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		submitTradeGDDM = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		String submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String submitTradeBjfsText = snr_trade_bjfs.getSelectedItem().toString();
		submitTradePrice = et_trade_jg.getText().toString();
		submitTradeSl = et_trade_sl.getText().toString();
		submitTradeDfxw = "";
		submitTradeYdbh = "";
		// Only flags 4 and 5 read the seat and agreement fields. For the others both stay empty
		// strings.
		switch (bjzr_buysale_flag) {
		case 4:
		case 5:
			submitTradeDfxw = et_trade_dfxw.getText().toString();
			submitTradeYdbh = et_trade_ydbh.getText().toString();
			break;
		}

		// 检查
		if (StringUtils.isEmpty(submitTradeStockCode)
				|| submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定",
					"请输入正确的" + Res.getString("txt_stock_code") + "！");
			return;
		} else if (StringUtils.isEmpty(submitTradePrice)
				&& submitTradeBjfsIndex == 0) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入价格！");
			return;
		} else if (StringUtils.isEmpty(submitTradeSl)
				|| !NumberUtils.isDigits(submitTradeSl)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
			return;
		}

		if (4 == bjzr_buysale_flag ||  5 == bjzr_buysale_flag) { 
			if (StringUtils.isEmpty(submitTradeDfxw)) {
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入对方席位！");
				return;
			}
			else if (StringUtils.isEmpty(submitTradeYdbh)) {
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入约定编号！");
				return;
			}
		}

		// Pads the price to three decimals. Examples: "12" gives "12.000", "12.5" gives "12.500",
		// "12.34" gives "12.340". "12." and ".5" are rejected. An empty market-order price becomes
		// ".000", which the market call never sends.
		if (submitTradePrice.indexOf(".") == -1) {
			submitTradePrice = submitTradePrice + ".000";
		} else {
			if (submitTradePrice.substring((submitTradePrice.length() - 1),
					submitTradePrice.length()).equalsIgnoreCase(".")
					|| submitTradePrice.substring(0, 1).equalsIgnoreCase(".")) {
				Dialogs.showConfirmDialog("错误提示", "确定", "委托价格输入格式错误！");
				return;
			}
			String mSPrice = submitTradePrice.substring(submitTradePrice
					.indexOf(".") + 1, submitTradePrice.length());
			if (!StringUtils.isEmpty(mSPrice)) {
				int len = mSPrice.length();
				if (len == 1) {
					submitTradePrice = submitTradePrice + "00";
				} else if (len == 2) {
					submitTradePrice = submitTradePrice + "0";
				}
			} else {
				submitTradePrice = submitTradePrice + "000";
			}
		}

		StringBuilder sb = new StringBuilder();
		sb.append("\n股东代码：").append(submitTradeGDDM).append("\n")
			.append("证券名称：").append(submitTradeStockName).append("\n")
			.append(Res.getString("txt_stock_code")).append("：")
			.append(submitTradeStockCode);

		if (submitTradeBjfsIndex == 0) {
			sb.append("\n委托价格：").append(submitTradePrice).append(" 元");
		} else {
			sb.append("\n委托价格：市价委托");
		}

		// Buy codes get the buy wording; any other mmlb is shown as a sale.
		if (mmlb.equals("HB") || mmlb.equals("1B") || mmlb.equals("OB")) {
			sb.append("\n买入股数：");
		} else {
			sb.append("\n卖出股数：");
		}

		sb.append(submitTradeSl)
			.append(" 股");
		
		if (4 == bjzr_buysale_flag ||  5 == bjzr_buysale_flag) {
			sb.append("\n对方席位：").append(submitTradeDfxw)
				.append("\n约定编号：").append(submitTradeYdbh);
		}
		
		sb.append("\n您确认委托此单吗？");
		
		// Cancel has no listener. Confirm dismisses the dialog before tradeSubmit, which sends the
		// values captured above rather than the current field values.
		Dialogs.showConfirmDialogYesNo(
				"委托确认", 
				sb.toString(),
				"取消", null,
				"确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tradeSubmit();
					}
				});
	}

	// 提交交易
	private void tradeSubmit() {
		// 交易下单
		TimerInterval.updateLastTradeTime();

		// A second confirm tap on the same dialog finds the guard set and only shows a notice.
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
			return;
		}

		submitTraded = true;
		// Both calls pass listener, so NetListener receives the result message or handles the
		// timeout.
		if (submitTradeBjfsIndex == 0) {
			JYServices.jy_wtqr(submitTradeJYSDM, // 交易市场代码
					submitTradeGDDM, // 股东代码
					TradeAccounts.jymm, // 交易密码
					mmlb, // 买卖类别
					submitTradeStockCode, // 要交易的证券代码
					submitTradeSl, // 要交易的证券数量
					submitTradePrice, // 要交易的证券价格
					"", // 预算编号
					TradeAccounts.tradeMark, // 交易商标识
					TradeAccounts.deptID, // 营业部ID
					TradeAccounts.customerId, // 客户数据ID
					submitTradeDfxw, // 对方席位
					submitTradeYdbh, // 约定编号
					"", // 委托方式
					listener, // 应答监听者
					EMsgLevel.normal, // 协议优先级
					"jy_wtqr", // 标签
					1, // 超时次数
					this, // 持有者
					null); // 依赖对象
			
		} else {
			// 市价委托
			JYServices.jy_sjwtqr(submitTradeJYSDM, // 交易所代码
					submitTradeGDDM, // 股东代码
					TradeAccounts.jymm, // 交易密码
					mmlb, // 买卖类别
					submitTradeStockCode, // 证券代码
					submitTradeSl, // 委托股数
					"", // 市价类型
					wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex], // 委托类别
					"", // 预算编号
					TradeAccounts.tradeMark, // 交易商标识
					TradeAccounts.deptID, // 营业部ID
					TradeAccounts.customerId, // 客户数据ID
					listener, // 应答对象
					EMsgLevel.normal, // 优先级
					"jy_sjwtqr", // 标识符号
					0, // 超时次数
					this, // 持有者
					null); // 依赖网络消息
		}
		// The quantity is cleared as soon as the order is sent, before any reply.
		et_trade_sl.setText("");
	}

	/**
	 * @description ：根据报价方式与用户是否已输入价格，判断是否设置委托价格<br>
	 * @pram ：@param jg
	 */
	private void setJG(String jg, boolean isUserSet) {
		// In limit mode an empty field is always filled. A non-empty field is overwritten only
		// when jg is not "---" and either the caller sets it or the user has not entered a price.
		// Example: a reply with "10.50" while the user typed "10.40" keeps "10.40". In market mode
		// the field is cleared and disabled.
		if (snr_trade_bjfs.getSelectedItemPosition() == 0
				|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
						.getSelectedItemPosition()])) {
			String nowJG = et_trade_jg.getText().toString();
			boolean toSet = false;

			if (isUserSet) {
				toSet = true;
				isUserInputPrice = true;
			} else {
				if (isUserInputPrice) {
					toSet = false;
				} else {
					toSet = true;
				}
			}
			if (StringUtils.isEmpty(nowJG)) {
				et_trade_jg.setText(jg);
			} else {
				if (!"---".equals(jg) && toSet) {
					et_trade_jg.setText(jg);
				}
			}
		} else {
			et_trade_jg.setText("");
			et_trade_jg.setHint("市价委托");
			et_trade_jg.setEnabled(false);
		}
	}

	/**
	 * @description ：设置控件内容<br>
	 * @pram ：@param stockName
	 * @pram ：@param jg
	 * @pram ：@param kyje
	 * @pram ：@param kmsl
	 * @pram ：@param sz
	 * @pram ：@param dw
	 */
	private void setViewValue(String stockName, String jg, String kyje,
			String kmsl, String sz, String dw) {
		// The price goes through setJG with isUserSet false, so a user-entered price survives the
		// reply. An empty unit leaves the previous unit labels.
		tv_trade_stockname.setText(stockName);
		setJG(jg, false);
		
		tv_trade_kyje.setText(kyje);
		tv_trade_kmsl.setText(kmsl);
		tv_trade_sz.setText(sz);
		if (!StringUtils.isEmpty(dw)) {
			tv_trade_dw.setText(dw);
			tv_trade_kmdw.setText(dw);
		}
	}

	// 通讯之前，清空一些控件上的值，包括：股票名、价格、可用余额、可买数量、市值
	private void initStartDataView() {
		// Clearing isUserInputPrice lets the next quantity reply fill the price. Any exception is
		// only printed, so a partial reset is possible.
		try {
			tv_trade_stockname.setText("");
			et_trade_jg.setText("");
			tv_trade_kyje.setText("0.00");
			tv_trade_kmsl.setText("0");
			tv_trade_sz.setText("0.00");
			et_trade_sl.setText("");
			tv_trade_dw.setText("股");
			isUserInputPrice = false;
			et_trade_dfxw.setText("");
			et_trade_ydbh.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no shareholder accounts are loaded. Otherwise it builds the account
	 * titles; a missing exchange abbreviation shows as "[NULL]" before the account. It also sets
	 * mmlb and labels and loads the list's titles and ids. Writing the code text runs the
	 * TextWatcher, so a six-character code queries quantities here.
	 */
	private void initView() {
		// 初始化股东代码
		
		if (TradeAccounts.sGDDM != null) {
			
			String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
			for (int index = 0; index < gddm_titles.length; index++) {
				if (TradeAccounts.sJYSJC == null
						|| TradeAccounts.sJYSJC.length <= index) {
					gddm_titles[index] = "[NULL]" + TradeAccounts.sGDDM[index];
				} else {
					gddm_titles[index] = TradeAccounts.sJYSJC[index] + " "
							+ TradeAccounts.sGDDM[index];
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);
			// Returning false keeps the spinner's normal touch handling. The flag only marks the
			// next selection as a user choice.
			snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_UP) {
						isUserChangeGDDMReRequest = true;
					}
					return false;
				}
			});

			snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					TimerInterval.updateLastTradeTime();
					if (isUserChangeGDDMReRequest) {
						onQuery5Data(false);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			initStartDataView();

			// 设置买卖类别
			// 0:HB 1:HS
			// 2:OB 3:OS
			// 4:1B 5:1S
			switch (bjzr_buysale_flag) {
			case 0:
				mmlb = "HB";
				break;
			case 1:
				mmlb = "HS";
				break;
			case 2:
				mmlb = "OB";
				break;
			case 3:
				mmlb = "OS";
				break;
			case 4:
				mmlb = "1B";
				break;
			case 5:
				mmlb = "1S";
				break;
			}

			// 0、2、4:买入
			// 1、3、5:卖出
			switch (bjzr_buysale_flag) {
			case 0:
			case 2:
			case 4:
				tv_trade_jg.setText("买入价格:");
				tv_trade_kmsl_label.setText("可买数量:");
				tv_trade_sl.setText("买入数量:");
				btn_trade_submit.setText("买入下单");
				break;
			case 1:
			case 3:
			case 5:
				tv_trade_jg.setText("卖出价格:");
				tv_trade_kmsl_label.setText("可卖数量:");
				tv_trade_sl.setText("卖出数量:");
				btn_trade_submit.setText("卖出下单");
				break;
			}

			// 4、5需要填写对方席位和约定编号
			switch (bjzr_buysale_flag) {
			case 0:
			case 1:
			case 2:
			case 3:
				llayout_dfxw.setVisibility(View.GONE);
				llayout_ydbh.setVisibility(View.GONE);
				break;
			case 4:
			case 5:
				llayout_dfxw.setVisibility(View.VISIBLE);
				llayout_ydbh.setVisibility(View.VISIBLE);
				break;
			}

			// The quote-method row is always hidden on this screen, so its selection stays at
			// whatever setBjfsType and reBind leave.
			llayout_bjfs.setVisibility(View.GONE);

			titles = Res.getStringArray("bjzrYXDCXTitles");
			ids = Res.getIntArray("bjzrYXDCXIds");
			
			et_trade_stockcode.setText(stockCode);
			tv_trade_stockname.setText(stockName);
			
			setBjfsType(0);
		}
	}

	/**
	 * Row of wtTypes and wtTypes_ids currently in snr_trade_bjfs. It is -1 until setBjfsType first
	 * runs, and every id lookup indexes with it.
	 */
	private int wtTypesIndex = -1;

	/**
	 * The adapter is rebuilt only when the row changes, so repeated calls for the same market keep
	 * the current adapter.
	 */
	private void setBjfsType(int i) {
		if (wtTypesIndex != i) {
			wtTypesIndex = i;
			ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, wtTypes[i]);
			bsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_bjfs.setAdapter(bsAdapter);
		}

	}

	/**
	 * Keeps the selected account if its exchange code already equals marketid. Otherwise it
	 * selects the first other account with that numeric code. Non-numeric codes are skipped. The
	 * flag is cleared first, so the selection callback does not re-query.
	 */
	private void setMarketID(int marketid) {// 0深圳，1上海

		isUserChangeGDDMReRequest = false;

		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		// The current account is kept when it is already on that market.
		boolean keep = selectindex >= 0 && selectindex < TradeAccounts.sJYSDM.length
				&& NumberUtils.isDigits(TradeAccounts.sJYSDM[selectindex])
				&& NumberUtils.toInt(TradeAccounts.sJYSDM[selectindex]) == marketid;

		// 选择到相同的市场
		for (int i = 0; !keep && i < TradeAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(TradeAccounts.sJYSDM[i])
					&& NumberUtils.toInt(TradeAccounts.sJYSDM[i]) == marketid
					&& selectindex != i) {
				snr_trade_gddm.setSelection(i);
				break;
			}
		}

		// 按市场选择报价方式类型
		setBjfsType(marketid < 4 ? marketid % 2 : 2);
	}

	/**
	 * A user-picked account is left alone. Otherwise the first account equal to gddm is selected.
	 * The row choice follows the same rule as setMarketID.
	 */
	private void setGDDM(int marketid, String gddm) {
		// 是否由用户修改股东代码引发的该函数调用
		if (!isUserChangeGDDMReRequest) {
			int selectindex = snr_trade_gddm.getSelectedItemPosition();
			// 找到相同的股东代码
			for (int i = 0; i < TradeAccounts.sGDDM.length; i++) {
				if (TradeAccounts.sGDDM[i].equals(gddm) && selectindex != i) {
					snr_trade_gddm.setSelection(i);
					break;
				}
			}
		}
		// 重置
		isUserChangeGDDMReRequest = false;
		// 按市场选择报价方式类型
		setBjfsType(marketid < 4 ? marketid % 2 : 2);
	}

	/**
	 * 分时数据请求，定时器触发时放入后台队列
	 */
	private void reqFsOrKLine(NetTimer timers) {
		// A null timer (the call from onBind) sends the chart request in the foreground. A
		// timer-driven call sends it in the background queue.
		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType foreground = EMsgQueueType.foreground;
		EMsgQueueType queueType;
		if (timers == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}
		HQServices.hq_fs(stockCode, 0, 2, 0, wMarketID, listener, queueType,
				level, "hq_fs_trade", 5, this, timers);
	}

	private class NetListener extends BaseNetReceiveListener {

		/**
		 * 重载消息处理
		 */
		@Override
		public void onSuccess(ANetMsg msg) {
			// 分时走势图
			if (msg instanceof HQFSMsg) {
				// Chart data goes straight to the chart pane's handle when that pane exists.
				HQFSMsg hqFsMsg = (HQFSMsg) msg;
				if (fenshiHandle != null) {
					fenshiHandle.setData(hqFsMsg);
				}
			} else if (msg instanceof JYKMGSCXMsg) {
				// The reply to a limit-mode quantity query. The name and code are also stored in
				// the bundle under CUR_ keys.
				JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
				// get the stock code and name
				stockName = jykmgscxMsg.resp_pszName;
				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);

				String kyje = jykmgscxMsg.resp_sZJKYS; // 资金可用数
				String kmsl = jykmgscxMsg.resp_sKMSL; // 可买数量
				// Buy codes try the sell-one price, then buy-one, then previous close. "---" is
				// treated as no value.
				String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString(); // 价格
				if (jg.equals("---")) {
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
					}
				}

				// Sell codes use the sellable quantity and try buy-one first, then sell-one, then
				// previous close.
				if (mmlb.equals("HS") || mmlb.equals("1S") || mmlb.equals("OS")) {
					kmsl = jykmgscxMsg.resp_sGFKYS; // 卖出(可卖数)
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString(); // 买一
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
						}
					}
				}
				// When all three are missing the price is left empty, so setJG empties an empty
				// field and leaves a filled field alone.
				if (jg.equals("---")) {
					jg = "";
				}
				String sz = "0.0";
				// 1.setViewValue
				wMarketID = jykmgscxMsg.resp_wMarketID;
				// 设置MarketID
				setMarketID(wMarketID);
				mDefaultPrice = jg;
				setViewValue(stockName, jg, kyje, kmsl, sz,jykmgscxMsg.resp_sWTDW);
				kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
				// 2.设置5档数据

				if (wudangHandle != null) {
					wudangHandle.setData(jykmgscxMsg);
				}

			} else if (msg instanceof JYSJKMGSCXMsg) {
				// 返回可买数和价格后，设置市价委托
				JYSJKMGSCXMsg jysjkmgscxMsg = (JYSJKMGSCXMsg) msg;
				// get the stock code and name
				stockName = jysjkmgscxMsg.resp_pszName;
				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);

				String kyje = jysjkmgscxMsg.resp_sZJKYS; // 资金可用数
				String kmsl = jysjkmgscxMsg.resp_sKMSL; // 可买数量
				String jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString(); // 价格

				// The market-order variant has a shorter fallback: buy codes keep sell-one even if
				// it is "---", and sell codes fall back from buy-one straight to previous close.
				if (mmlb.equals("HS") || mmlb.equals("1S") || mmlb.equals("OS")) {
					kmsl = jysjkmgscxMsg.resp_sGFKYS; // 卖出(可卖数)
					jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString(); // 买一
					if (jg.equals("---")) {
						jg = new KFloat(jysjkmgscxMsg.resp_nZrsp).toString();
					}
				}

				String sz = "1.0";
				// 1.setViewValue
				wMarketID = jysjkmgscxMsg.resp_wMarketID;
				// 设置MarketID
				setMarketID(wMarketID);
				mDefaultPrice = jg;
				setViewValue(stockName, jg, kyje, kmsl, sz,
						jysjkmgscxMsg.resp_sWTDW);
				kfZrsp = new KFloat(jysjkmgscxMsg.resp_nZrsp);
				// 2.设置5档数据
				if (wudangHandle != null) {
					wudangHandle.setData2(jysjkmgscxMsg);
				}
			} 
			else if(msg instanceof JYWTQRMsg){
				// Clearing the code runs the TextWatcher, which resets the form when a code had
				// been entered. The server's message is then shown with no navigation.
				JYWTQRMsg wtqr = (JYWTQRMsg) msg;
				et_trade_stockcode.setText("");
				showConfirmDialog(wtqr.resp_sXX, false);
			}
			else if(msg instanceof JYSJWTQRMsg){
				JYSJWTQRMsg wtqr = (JYSJWTQRMsg) msg;
				et_trade_stockcode.setText("");
				showConfirmDialog(wtqr.resp_sXX, false);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// A server message wins. Without one, a timeout on either order type sends the user to
			// order query, because the order's fate is unknown, and returns the empty message.
			String errorMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout:
					// 下单超时，提示并跳转到委托查询
					if(msg instanceof JYWTQRMsg  || msg instanceof JYSJWTQRMsg){
						showConfirmDialog("数据请求发送超时！", true);
						return errorMsg;
					}
					break;
				}
			}

			// Every other error goes through the base handler without its system dialog and is
			// shown here.
			errorMsg = super.onError(msg, false);
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}
	}

	/**
	 * A pull-down repeats the earlier-entry query after the base class's handling.
	 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	/**
	 * Receives the earlier-entry list that req asks for.
	 */
	private class CXListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// The indicator is stopped before parsing, so a parsing exception cannot leave it
				// spinning.
				refreshingComplete();

				if (msg instanceof JYBJZRYXDCXMsg) {
					mJYBJZRYXDCXMsg = (JYBJZRYXDCXMsg) msg;
					// Parses the list with 20, the title count and the ids loaded in initView. If
					// nothing can be built, the empty view is shown.
					if (response.respYiXiangDanQueryCanvas(mJYBJZRYXDCXMsg, 20,
							titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);

					} else {
						setEmptyView();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The saved list is cleared only for a JYCCCXMsg error. Any error is still shown in a
			// dialog.
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if(msg instanceof JYCCCXMsg) {
				response.clearListDatas();
				mJYBJZRYXDCXMsg = null;
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "没有找到条件内的数据！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

	/**
	 * One shared listener. showConfirmDialog sets its navigation flag before each dialog, so only
	 * the latest dialog's choice applies.
	 */
	private ConfirmListener confirmListener = new ConfirmListener();
	private CXListNetListener cxListener = new CXListNetListener();

	/**
	 * 查询可买可卖股数
	 * 
	 * @param code
	 * @param wtjg
	 */
	private void reqKMGS(String code, String wtjg, boolean chgZQDM) {
		// Sends no exchange or account (empty strings) when the code just changed or no name is
		// shown yet. Example: a newly typed code sends empty account fields. A price change after
		// the name is known sends the selected account.
		int gddmIndex = snr_trade_gddm.getSelectedItemPosition();
		int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String sJYSDM = "";
		String sGDDM = "";
		String stockName = tv_trade_stockname.getText().toString();
		//用于区分所下单是持仓或自选选中情况，此时需要对应的交易市场、股东代码
		if((!chgZQDM && !"".equals(stockName))||isChicangSrc){
			if(isChicangSrc){
				isChicangSrc = false;
			}
			sJYSDM = TradeAccounts.sJYSDM[gddmIndex];
			sGDDM = TradeAccounts.sGDDM[gddmIndex];
		}
		// Position 0, or -1 when nothing is selected, asks with the typed price (jy_kmgscx). Any
		// other position asks with the market-order type id (jy_sjkmgscx).
		if (bjfsIndex == 0 || bjfsIndex == -1) {
			JYServices.jy_kmgscx(mmlb, // 买卖类别
					sJYSDM, // 交易所代码
					sGDDM, // 股东代码
					TradeAccounts.zjzh, // 资金帐号
					TradeAccounts.jymm, // 交易密码
					code, // 证券代码
					wtjg, // 委托价格（买则买入价；卖则卖出价）
					TradeAccounts.deptID, // 营业部ID
					TradeAccounts.customerId, // 客户数据ID
					listener, // 应答对象
					EMsgLevel.normal, // 优先级
					"jy_kmgscx", // 标识符号
					2, // 超时次数
					this, // 持有者
					timer); // 依赖的定时器
		} else {
			JYServices.jy_sjkmgscx(sJYSDM, // 交易所代码
					sGDDM, // 股东代码
					TradeAccounts.zjzh, // 资金账号
					code, // 证券代码
					wtTypes_ids[wtTypesIndex][bjfsIndex], // 报价方式
					TradeAccounts.deptID, // 营业部ID
					TradeAccounts.customerId, // 客户数据ID
					TradeAccounts.jymm, // 交易密码
					null,
					listener, // 应答对象
					EMsgLevel.normal, // 优先级
					"jy_sjkmgscx", // 标识符号
					2, // 超时次数
					this, // 持有者
					timer); // 依赖的定时器
		}
		// Cached replies are dropped once a new query is out.
		mJYKMGSCXMsg = null;
		jykmmgsMsg = null;
	}

	// 提示框确认后，按需跳转到委托查询
	private class ConfirmListener implements DialogInterface.OnClickListener {

		/**
		 * Set just before each dialog. It decides whether closing the dialog opens the order-query
		 * page.
		 */
		private boolean isGotoWeituoChaxun = false;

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
	
	/**
	 * 显示“确认”提示框
	 * 
	 * @param msg
	 * @param gotoWeituoChaxun
	 *            是否导航到委托查询页面
	 */
	private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		// The dialog has a title of null and a single confirm button bound to the shared listener.
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}

	/**
	 * Opens order query by writing its menu id into the shared bundle and rebinding the left
	 * content frame.
	 */
	public void gotoWeituoChaxun() {
		// 1.跳转到委托查询
		bundle.putString("jy_menu_id", "bjzr_drwtcx");
		// 2.更新view内容
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	/********************* view pager  ******************************/

	private void addView() {
		// Page 0 is the five-level pane and page 1 the chart. Each view's tag holds its ViewInfo
		// so timers can be stopped and the handle rebound when pages change.
		viewList = new ArrayList<View>();

		viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);
		
		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");
		
		viewList.add(wudangView);
		viewList.add(fenshiView);

		setPageShow();
		
		// The handles are found by frame name under the activity's root ViewInfo. Listeners are
		// attached only when a handle exists, but the tag is set either way.
		ViewInfo viewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		wudangInfo = AViewInfoMgr.getViewInfoByFrameName(viewInfo,
				"jy_wudang_layout");
		wudangHandle = (JYBuySaleWuDangHandle) wudangInfo.getHandle();
		if (wudangHandle != null) {
			wudangHandle.setOnViewChangeListener(onViewChangeListener);
			wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
		}
		
		wudangView.setTag(wudangInfo);

		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(viewInfo,
				"jy_fenshi_layout");
		fenshiHandle = (JYFenShiView) fenshiInfo.getHandle();
		if (fenshiHandle != null) {
			fenshiHandle.setOnViewChangeListener(onViewChangeListener);
		}
		fenshiView.setTag(fenshiInfo);

		animRightOut = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_right_out);
		animRightOut.setDuration(600); // 设置动画的过渡时间
		animLeftIn = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_left_in);
		animLeftIn.setDuration(600); // 设置动画的过渡时间
		animLeftOut = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_left_out);
		animLeftOut.setDuration(600); // 设置动画的过渡时间
		animRightIn = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_right_in);
		animRightIn.setDuration(600); // 设置动画的过渡时间
	}

	private void setPageShow() {
		// Bundle.getInt returns 0 when the key is absent, so the five-level page shows by default.
		// Every hidden page also has its timers stopped.
		int pageIndex = bundle.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);
		for (int i = 0; i < viewList.size(); i++) {
			if (i == pageIndex) {
				viewList.get(i).setVisibility(View.VISIBLE);
			} else {
				viewList.get(i).setVisibility(View.GONE);

				if (viewList.get(i).getTag() != null) {
					// 隐藏页面需要停止定时器
					ViewInfo info = (ViewInfo) viewList.get(i).getTag();
					ViewProxy.toStopTimers(info);
				}
			}
		}
	}

	// 页面数据内容转换
	public void viewDataDeal(View currentView, View nextView) {
		// The page leaving view stops its timers, and the page arriving is bound again with the
		// shared bundle.
		if (currentView.getTag() != null) {
			// 停止当前页面的定时器
			ViewInfo info = (ViewInfo) currentView.getTag();
			ViewProxy.toStopTimers(info);
		}
		if (nextView.getTag() != null) {
			ViewInfo info = (ViewInfo) nextView.getTag();
			IViewHandle vh = info.getHandle();
			if (vh != null) {
				// 绑定下一个页面
				vh.onBind(context, bundle, (ViewInfo) nextView.getTag());
			}
		}
	}

	/**
	 * Both swipe directions map the pages the same way. The direction only picks which slide
	 * animations run.
	 */
	private JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {

		@Override
		public void onViewChange(Const.JY_ViewType currentViewType,
				Const.FangXiangType fxType) {
			View currentView;
			View nextView;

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

			// Saving the index lets setPageShow reopen the same page on the next bind.
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);

			if (fxType == Const.FangXiangType.RIGHT) {
				// -1 is Animation.START_ON_FIRST_FRAME, so each animation starts when the view
				// next draws.
				animRightOut.setStartTime(-1L); // 当前View开始动画
				animLeftIn.setStartTime(-1L); // 下一个View开始动画
				currentView.setAnimation(animRightOut);
				nextView.setAnimation(animLeftIn);
			} else { // 向左，当前往左滑出，后一个往左滑进
				animLeftOut.setStartTime(-1L); // 当前View开始动画
				animRightIn.setStartTime(-1L); // 下一个View开始动画
				currentView.setAnimation(animLeftOut);
				nextView.setAnimation(animRightIn);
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

	/**
	 * A tapped five-level price always replaces the price field, because it is marked user-entered
	 * before setJG.
	 */
	private JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {

		@Override
		public void onWuDangClick(KFloat price) {
			isUserInputPrice = true;
			setJG(price.toString(), true);
			if (isSale) { // 若是卖出，需要查询可卖
				onQuery5Data(false);
			}
			
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
		}
	};

	/*********************请求五档数据，包括可买和可卖************************/
	
	private void onQuery5Data(boolean chgZQDM) {
		// Queries only a six-digit code once shareholder accounts are loaded, and sends the
		// current price field.
		String code = et_trade_stockcode.getText().toString();
		if (!StringUtils.isEmpty(code) && code.length() == 6
				&& NumberUtils.isDigits(code)) {
			if (TradeAccounts.sJYSDM != null) {
				String wtjg = et_trade_jg.getText().toString();
				reqKMGS(code, wtjg, chgZQDM);
			}
		}
	}

	/*****************************************listview*********************************************/

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is the header, so list position 3 maps to entry 2. Setting the code text runs the
		// watcher, which clears price, seat and agreement for a six-character code, so those are
		// written afterwards. Bad indexes, a null message or an unparsable exchange code are
		// caught and only printed.
		super.itemClick(parent, view, position, id);
		// 第0行为标题，数据下标从1开始
		int selectIndex = position - 1;

		try {
			String code = mJYBJZRYXDCXMsg.resp_sYXZQDM_s[selectIndex];

			switch (bjzr_buysale_flag) {
			case 0:
			case 2:
				// 设置股东代码
				setGDDM(Integer
						.parseInt(mJYBJZRYXDCXMsg.resp_sYXJYSDM_s[selectIndex]),
						mJYBJZRYXDCXMsg.resp_sYXGDDM_s[selectIndex]);

				et_trade_stockcode.setText(code != null ? code : "");

				isUserInputPrice = true;
				setJG(mJYBJZRYXDCXMsg.resp_sYXSBJG_s[selectIndex], true);
				if (isSale) {// 若是卖出，需要查询可卖
					onQuery5Data(false);
				}
				break;


			case 1:
			case 3:
				// 设置股东代码
				setGDDM(Integer
						.parseInt(mJYBJZRYXDCXMsg.resp_sYXJYSDM_s[selectIndex]),
						mJYBJZRYXDCXMsg.resp_sYXGDDM_s[selectIndex]);

				et_trade_stockcode.setText(code != null ? code : "");

				isUserInputPrice = true;	
				setJG(mJYBJZRYXDCXMsg.resp_sYXSBJG_s[selectIndex], true);
				if (isSale) {// 若是卖出，需要查询可卖
					onQuery5Data(false);
				}
				break;
			case 4:
				// Flag 4 takes only rows whose category is a sell code, and flag 5 only buy codes.
				// Other rows change nothing.
				if ("HS".equals(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[selectIndex])
						|| "1S".equals(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[selectIndex])
						|| "OS".equals(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[selectIndex])) {
					// 设置股东代码
					setGDDM(Integer
							.parseInt(mJYBJZRYXDCXMsg.resp_sYXJYSDM_s[selectIndex]),
							mJYBJZRYXDCXMsg.resp_sYXGDDM_s[selectIndex]);

					et_trade_stockcode.setText(code != null ? code : "");

					if (bjzr_buysale_flag == 4) {
						et_trade_dfxw.setText(mJYBJZRYXDCXMsg.resp_sYXXWDM_s[selectIndex]);
						et_trade_ydbh.setText(mJYBJZRYXDCXMsg.resp_sYXZDYDH_s[selectIndex]);
						isUserInputPrice = true;
						setJG(mJYBJZRYXDCXMsg.resp_sYXSBJG_s[selectIndex], true);
						if (isSale) {// 若是卖出，需要查询可卖
							onQuery5Data(false);
						}
					}
				}
				break;
			case 5:
				if ("HB".equals(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[selectIndex])
						|| "1B".equals(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[selectIndex])
						|| "OB".equals(mJYBJZRYXDCXMsg.resp_sYXMMLB_s[selectIndex])) {
					// 设置股东代码
					setGDDM(Integer
							.parseInt(mJYBJZRYXDCXMsg.resp_sYXJYSDM_s[selectIndex]),
							mJYBJZRYXDCXMsg.resp_sYXGDDM_s[selectIndex]);

					et_trade_stockcode.setText(code != null ? code : "");

					if (bjzr_buysale_flag == 5) {
						et_trade_dfxw.setText(mJYBJZRYXDCXMsg.resp_sYXXWDM_s[selectIndex]);
						et_trade_ydbh.setText(mJYBJZRYXDCXMsg.resp_sYXZDYDH_s[selectIndex]);
						isUserInputPrice = true;
						setJG(mJYBJZRYXDCXMsg.resp_sYXSBJG_s[selectIndex], true);
						if (isSale) {// 若是卖出，需要查询可卖
							onQuery5Data(false);
						}
					}
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void stopTimers() {
		// Clears the bundle keys used to pass in code, name and price, so a later bind starts
		// empty, and resets the chart.
		super.stopTimers();
		
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
		if(fenshiHandle != null)
			fenshiHandle.resetData();
	}

	/**
	 * Called by a pane when the user swipes, with the pane's type and the swipe direction.
	 */
	public interface OnViewChangeListener {
		void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType);
	}

	public interface OnWuDangClickListener {
		void onWuDangClick(KFloat price);
	}

	/**
	 * Reacts only to snr_trade_bjfs. An empty id enables the price for limit entry; any other id
	 * clears and disables it for a market order.
	 */
	private class TradeSaleBuyOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedView,
				int position, long id) {
			if (parentView.equals(snr_trade_bjfs)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();

				// 1.如果是限价，输入价格
				// 2.如果是市价，则将输入价格框灰掉(不可编辑)
				if ("".equals(wtTypes_ids[wtTypesIndex][position])) {
					et_trade_jg.setHint("请输入价格");
					et_trade_jg.setEnabled(true);
				} else {
					et_trade_jg.setText("");
					et_trade_jg.setHint("市价委托");
					et_trade_jg.setEnabled(false);
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

}

/*
 * Runs a buy-or-sell order entry screen. It looks up an entered six-digit security, fills price,
 * available cash and tradable quantity from the server reply, and submits limit or market orders
 * after a confirmation dialog. Code typing, price focus loss, order-type changes and account
 * spinner changes all funnel into onQuery5Data. The reply handlers in NetListener then call
 * setMarketID or setGDDM to sync the account spinner and order-type list, and setViewValue to fill
 * the form. Flags such as isUserInputPrice, isUserChangeGDDMReRequest and isChicangSrc decide
 * whether a reply may overwrite the user's price or account choice. A holdings list refills the
 * code field on tap, and a two-page pane switches between the wudang page and the fenshi page.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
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

/**
 * 买入卖出，委托
 **/
public class JYBuySaleHandle extends BaseJYListViewHandle {

	/**
	 * Market ID from the latest lookup reply. The intraday request also passes it, so the chart
	 * follows the looked-up market.
	 */
	private short wMarketID = 0;// 所属市场ID
	/**
	 * Row of wtTypes currently loaded into the order-type spinner, also used to index wtTypes_ids.
	 * It starts at -1 so the first setBjfsType call always builds an adapter.
	 */
	private int wtTypesIndex = -1;
	/**
	 * Set by a key event in the price field or by setJG with isUserSet. setJG reads it so that the
	 * next server-driven price skips overwriting the user's entry, then clears it.
	 */
	private boolean isUserInputPrice = false;
	private AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();
	private NetListener listener = new NetListener();
	/**
	 * Timer passed along with the lookup requests in reqKMGS and registered with NetTimerMgr in
	 * onBind.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle",
			10000, true);

	private Spinner snr_trade_gddm, snr_trade_stockname,
			snr_trade_bjfs;
	private TextView tv_trade_jg, tv_trade_kyje, tv_trade_kmsl,
			tv_trade_kmsl_label, tv_trade_sz,
			tv_trade_stockname, tv_trade_sl,
			tv_trade_dw, tv_trade_kmdw;
	private EditText et_trade_sl,et_trade_stockcode, et_trade_jg;
	private Button btn_trade_submit;
	private ImageView iv_trade_jg_add, iv_trade_jg_del, iv_trade_sl_add,
			iv_trade_sl_del;

	/**
	 * The two pages of the switchable pane. Each view's tag holds its ViewInfo, so its timers can
	 * be stopped and its handle rebound when the page changes.
	 */
	private View wudangView = null;
	private View fenshiView = null;
	private ViewInfo wudangInfo = null;
	private ViewInfo fenshiInfo = null;
	private JYBuySaleWuDangHandle wudangHandle = null;
	private JYFenShiView fenshiHandle = null;

	private String stockCode;
	private String stockName;
	/**
	 * Counts six-character code entries. A nonzero value means the form holds data for a code, so
	 * shortening the code afterwards triggers one reBind clear and resets it to 0.
	 */
	private int isInput = 0;
	/**
	 * Order side sent to the server: "B" when the bundle flag TRADE_BUY_SALE is true, otherwise
	 * "S". It is set only in initView when accounts exist.
	 */
	private String mmlb;
	private int wt_type = 0;
	/**
	 * True selects the buy side (see initView) and defaults to true until the bundle is read.
	 */
	private boolean isSale = true;

	/**
	 * Holdings column titles and matching column ids, handed together to respChiCangQuery with
	 * titles.length as the column count.
	 */
	private final String[] titles = Res.getStringArray("jyChiCangQuery");
	private final int[] ids = Res.getIntArray("jyChiCangQueryIds");
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private JYCCCXMsg mJYCCCXMsg;
	private INetMsgOwner owner = this;
	/**
	 * Set on a finger lift over the account spinner, so the following selection triggers a new
	 * lookup. setMarketID and setGDDM clear it, so selections made by code do not requery.
	 */
	private boolean isUserChangeGDDMReRequest = false;
	/**
	 * Set by a holdings row tap and consumed by the next multi-market reqKMGS, which then sends
	 * the selected account instead of blank ones.
	 */
	private boolean isChicangSrc = false; // 股东字代码、市场id是否来自于持仓的反查
	private ViewFlow viewFlow; // 控件
	private FrameLayout trade_buy_sale_2;
	private List<View> viewList = null;
	/**
	 * Index of the page being shown. It is written to the bundle key JY_PAGE_INDEX so setPageShow
	 * restores it on the next bind.
	 */
	private int nextViewIndex = 0;
	Animation pushRightOut = null;
	Animation pushLeftIn = null;
	Animation pushLeftOut = null;
	Animation pushRightIn = null;
	/**
	 * Delays the form clear, lookup and chart requests after code entry; runnables with equal
	 * delays run in the order they were posted.
	 */
	private Handler handler = new Handler();

	private ListNetListener mListNetListener = new ListNetListener();

	/**
	 * -1 until a lookup reply arrives, and reqKMGS resets it before each lookup. A value of 1
	 * makes confirmTrade append jjtsSm to a buy confirmation.
	 */
	private short sfJjts = -1; // 是否有风险
	private String jjtsSm = null; // 风险说明
	private String xynr = null; // 协议内容
	private KFloat kfZrsp;
	private KFloat kfMaxVol;
	private KFloat kfZdcj;
	private KFloat kfZgcj;
	private int[] nCjjj_s;
	private int[] nCjss_s;
	private int[] nZjcj_s;
	private String mDefaultPrice;

	/**
	 * Read from the dimension jy_duoshichang in onBind. It chooses between the
	 * jy_kmgscx/jy_sjkmgscx lookups and the jy_kmmgs lookup in reqKMGS.
	 */
	private int duoshichang = 0; // 0=单市场（默认），1=多市场
	/**
	 * Last multi-market reply; itemSelected indexes into it. reqKMGS sets it to null while a new
	 * multi-market lookup is outstanding.
	 */
	private JYKMMGSMsg jykmmgsMsg = null;
	
	/**
	 * Reset to 0 whenever a new multi-market list is loaded. The first selection after that keeps
	 * the spinner on screen; from the second on, the spinner is swapped for the plain name label.
	 */
	private int countSelected = 0; // 证券名称Spinner选择次数

	private Runnable setEnableAmountRun = new Runnable() {
		@Override
		public void run() {
			onQuery5Data(true);
		}
	};

	/**
	 * Order-type titles in three rows: setBjfsType picks row marketid%2 for market IDs below 4,
	 * otherwise row 2. wtTypes_ids holds the matching ids, where an empty id marks limit pricing.
	 */
	private String[][] wtTypes;
	private String[][] wtTypes_ids;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		// 清空数据
		emptyData();
		duoshichang = Res.getDimen("jy_duoshichang");// 0=单市场，1=多市场
		wtTypesIndex = -1;
		wt_type = Res.getDimen("wt_type");

		// With wt_type 1 the rows differ: row 0 is wt_shenzhen, row 1 wt_shanghai, row 2
		// wt_default. Otherwise all three rows are wt_default, so the market ID does not change
		// the offered order types.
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
			wtTypes_ids = new String[][] {
					Res.getStringArray("wt_default_ids"),
					Res.getStringArray("wt_default_ids"),
					Res.getStringArray("wt_default_ids") };
		}

		// 获取控件
		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		// An empty incoming code leaves isInput at 0, so later typing of a short code does not
		// clear the form. A passed code counts as one entry.
		if (StringUtils.isEmpty(stockCode)) {
			stockCode = "";
			isInput = 0;
		} else {
			isInput++;
		}
		stockName = this.bundle.getString("TRADE_STOCK_NAME");
		if (StringUtils.isEmpty(stockName)) {
			stockName = "";
		}
		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText) CA
				.getView("et_trade_stockcode");
		et_trade_stockcode
				.addTextChangedListener(new TextWatcher() {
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
						et_trade_stockcode.getText().toString().trim();
						// Only a full six-character code triggers work. After 50 ms the form is
						// cleared and a lookup sent with chgGddm true; after 300 ms the intraday
						// chart is requested. Any other length clears the form through reBind, but
						// only when a code had been entered. Example: deleting from "123456" to
						// "12345" gives length 5 with isInput nonzero, so isInput becomes 0 and
						// the form clears after 200 ms.
						if (s.toString().length() == 6) {
							stockCode = s.toString();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									initStartDataView();
									onQuery5Data(true);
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
							if (isInput != 0) {
								isInput = 0;
								reBind("");
							}
						}
					}
				});

		tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
		snr_trade_stockname = (Spinner) CA.getView("snr_trade_stockname");
		snr_trade_stockname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {			
				countSelected++;
				// After a multi-market list is loaded, the first selection keeps the spinner
				// visible; later selections hide it and show the name label. Every selection loads
				// that entry through itemSelected.
				if(countSelected > 1){
					snr_trade_stockname.setVisibility(View.GONE);
					tv_trade_stockname.setVisibility(View.VISIBLE);
				}
				
				itemSelected(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}			
		});
		snr_trade_bjfs = (Spinner) CA.getView("snr_trade_bjfs");
		tv_trade_jg = (TextView) CA.getView("tv_trade_jg");
		et_trade_jg = (EditText) CA.getView("et_trade_jg");
		et_trade_jg.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Any key event on the price field counts as user input, so the next server reply
				// will not overwrite the price. Returning false leaves the key to normal
				// processing.
				isUserInputPrice = true;
				return false;
			}
		});
		Sys.setEditTextDecDigit(et_trade_jg, 3);
		et_trade_jg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On leaving the price field on the buy side after typing, the lookup is rerun so
				// it carries the typed price as wtjg.
				if (!hasFocus) {
					if (isSale) {
						if (isUserInputPrice) {
							onQuery5Data(false);
						}
					}
				}

			}
		});

		tv_trade_kyje = (TextView) CA.getView("tv_trade_kyje");
		tv_trade_kmsl_label = (TextView) CA
				.getView("tv_trade_kmsl_label");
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

		// click事件
		iv_trade_jg_add.setOnClickListener(mOnClickListener);
		iv_trade_jg_del.setOnClickListener(mOnClickListener);
		iv_trade_sl_add.setOnClickListener(mOnClickListener);
		iv_trade_sl_del.setOnClickListener(mOnClickListener);

		trade_buy_sale_2 = (FrameLayout) CA
				.getView("trade_buy_sale_2");

		// Builds the two-page pane and connects its handles to this screen's page-switch and
		// price-tap listeners.
		addView();

		btn_trade_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks trading activity and hides the keyboard before validating and confirming.
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				confirmTrade();
			}
		});

		NetTimerMgr.getInstance().addTimer(timer);
		// 显示控件
		initView();
		if (!StringUtils.isEmpty(stockCode)) {
			final String passedPrice = this.bundle.getString("TRADE_STOCK_PRICE");
			// Posted after the text watcher's 50 ms reset so that reset does not clear it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// setJG with isUserSet true also marks the price as user input, so the lookup
					// reply that follows leaves this price in place. initView already set the code
					// text, so the watcher's 50 ms clear was posted earlier and runs first.
					setJG(passedPrice, true);
				}
			}, 50);
		} else {
			// With no code, the price key is blanked so a later bind does not pick up an old
			// price.
			this.bundle.putString("TRADE_STOCK_PRICE", "");
		}
		// Requests the chart directly for a passed six-character code; the watcher may also
		// schedule one when initView sets the code.
		if (!StringUtils.isEmpty(stockCode) && stockCode.length() == 6) {
			reqFsOrKLine(null);
		}
		//增加持仓查询业务
		initListViews();
		req();
	}


	/**
	 * 增加持仓查询业务
	 */
	@Override
	public void initListViews() {
		// Wires the holdings header and pull-to-refresh list, allowing only pull-down refresh,
		// which calls reqPullDownData.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	private void req() {
		// Resets wFrom, then, only when logged in, drops the previous holdings and requests them
		// again. The reply goes to ListNetListener.
		wFrom = 0;
		if (TradeAccounts.isLogined) {
			mJYCCCXMsg = null;
			response.clearListDatas();
			showRefreshing();
			request.reqChiCangQuery(mListNetListener, owner, null, 3, null);
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (null != mJYCCCXMsg) {
				isChicangSrc = true;
				// List positions are one ahead of the reply arrays, so tapping position 1 reads
				// entry 0. The holding's market and account select the account spinner through
				// setGDDM. Setting the code fires the watcher's lookup, and isChicangSrc makes a
				// multi-market lookup keep that account. Exceptions, such as an unparsable market
				// code, are only logged.
				setGDDM(Integer.parseInt(mJYCCCXMsg.resp_iJYSDM[position - 1]),
						mJYCCCXMsg.resp_iGDDM[position - 1]);

				String code = mJYCCCXMsg.resp_iZQDM[position - 1];
				et_trade_stockcode.setText(code == null ? "" : code);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	private void emptyData() {
	}

	private void reBind(final String inputCode) {
		// Clears the form after 200 ms and moves the account and order-type spinners back to their
		// first entries.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initStartDataView();
				
				if (snr_trade_gddm.getAdapter().getCount() != 0) {
					snr_trade_gddm.setSelection(0);
				}
				// 买入/卖出方式，始终为第一项，不变。因为第一项为限价方式，始终要保留.
				if (snr_trade_gddm.getAdapter().getCount() != 0) {
					snr_trade_bjfs.setSelection(0);
				}

			}
		}, 200);
	}

	private String getAddPrice(String sMax, String sNowPrice) {
		// Adds 0.01 to the current price and formats it through format; for example "9.99" becomes
		// "10.00".
		float nNowPrice = NumberUtils.toFloat(sNowPrice) + 0.01f;
		return format(nNowPrice, sNowPrice);
	}

	private String getDelPrice(String sMin, String sNowPrice) {
		// Subtracts 0.01 and floors at 0; for example "0.005" gives -0.005, floored to 0, and
		// formatted "0.000" because the input had three decimals.
		float nNowPrice = NumberUtils.toFloat(sNowPrice) - 0.01f;
		if (nNowPrice <= 0) {
			nNowPrice = 0;
		}
		return format(nNowPrice, sNowPrice);
	}

	private String format(Float f, String sNowPrice) {
		// 原价格小数位超过两位时保留三位小数
		boolean isThree = false;
		// Keeps three decimals when the original string has more than two digits after its point,
		// otherwise two. For example "3.456" plus 0.01 gives "3.466", and "3.4" plus 0.01 gives
		// "3.41".
		if (sNowPrice.indexOf(".") > -1) {
		 if((sNowPrice.substring(sNowPrice.indexOf(".") + 1)).length() > 2){
			 isThree = true;
		 }
		}
		DecimalFormat format;
		if(isThree){
			format = new DecimalFormat("#0.000");
		} else {
			format = new DecimalFormat("#0.00");
		}
		String s_format = format.format(f);
		return s_format;
	}

	private void addSL(EditText et) {
		// 获取当前的数量，并赋给textEdit
		int number = NumberUtils.toInt(et.getText().toString().trim());
		// Steps the quantity up by 100, so 250 becomes 350.
		number = number + 100;
		et.setText(String.valueOf(number));
	}

	private void delSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());
		number = number - 100;
		// Floors at 0, so 50 minus 100 gives 0.
		if (number <= 0) {
			number = 0;
		}
		et.setText(String.valueOf(number));
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			if (v.equals(iv_trade_jg_add)) { // + 价格
				// 仅限价方式下可调整价格
				if (snr_trade_bjfs.getSelectedItemPosition() == 0
						|| StringUtils
								.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
										.getSelectedItemPosition()])) {
					if (!StringUtils.isEmpty(et_trade_stockcode
							.getText().toString().trim())) {
						String price = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(price)) {
							price = mDefaultPrice == null ? "" : mDefaultPrice;
						}
						price = getAddPrice(TradeViewDrawer.mMaxPrice.toString(), price);
						setJG(price, true);
					}
				}

			} else if (v.equals(iv_trade_jg_del)) { // - 价格
				if (snr_trade_bjfs.getSelectedItemPosition() == 0
						|| StringUtils
								.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
										.getSelectedItemPosition()])) {
					if (!StringUtils.isEmpty(et_trade_stockcode
							.getText().toString().trim())) {
						String price = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(price)) {
							price = mDefaultPrice == null ? "" : mDefaultPrice;
						}
						price = getDelPrice(TradeViewDrawer.mMinPrice.toString(),
								price);
						setJG(price, true);
					}
				}

			} else if (v.equals(iv_trade_sl_add)) { // + 数量
				if (!StringUtils.isEmpty(et_trade_stockcode
						.getText().toString().trim())) {
					// An empty quantity field is treated as 0 first, so the first plus gives 100.
					if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
						et_trade_sl.setText("0");
					}
					addSL(et_trade_sl);
				}

			} else if (v.equals(iv_trade_sl_del)) { // - 数量
				if (!StringUtils.isEmpty(et_trade_stockcode
						.getText().toString().trim())) {
					if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
						et_trade_sl.setText("0");
					}
					delSL(et_trade_sl);
				}

			}
		}
	};

	/**
	 * Snapshot of the form taken by confirmTrade. tradeSubmit sends these values, so edits made
	 * while the dialog is open are not sent. submitTraded blocks a second send of the same
	 * snapshot, and each confirmTrade resets it.
	 */
	private String submitTradeJYSDM;
	private String submitTradeGDDM;
	private String submitTradeStockCode;
	private int submitTradeBjfsIndex;
	private String submitTradePrice;
	private String submitTradeSl;
	private boolean submitTraded;

	/*
	 * 确定的listener
	 */
	private class ConfirmListener implements DialogInterface.OnClickListener {
		/**
		 * When true, confirming the dialog rebinds the left frame to the order-query menu.
		 */
		private boolean isGotoWeituoChaxun = false;
		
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
	
	private ConfirmListener confirmListener = new ConfirmListener();

	private void confirmTrade() {
		submitTraded = false;
		// Reads the account arrays at the spinner position, which matches because initView builds
		// the adapter from sGDDM in the same index order.
		submitTradeJYSDM = TradeAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		submitTradeGDDM = TradeAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		String submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String submitTradeBjfsTitle = snr_trade_bjfs.getSelectedItem()
				.toString();

		submitTradePrice = et_trade_jg.getText().toString();
		submitTradeSl = et_trade_sl.getText().toString();

		// 检查页面数据输入情况
		if (StringUtils.isEmpty(submitTradeStockCode)
				|| submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的"
					+ Res.getString("txt_stock_code") + "！");
		} else if (StringUtils.isEmpty(submitTradePrice)
				&& submitTradeBjfsIndex == 0) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入价格！");
		} else if (StringUtils.isEmpty(submitTradeSl)
				|| !NumberUtils.isDigits(submitTradeSl)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("委托方式：").append(submitTradeBjfsTitle);
			sb.append("\n股东代码：").append(submitTradeGDDM);
			sb.append("\n证券名称：").append(submitTradeStockName);

			sb.append("\n").append(Res.getString("txt_stock_code")).append("：")
					.append(submitTradeStockCode);
			if (submitTradeBjfsIndex == 0) {
				if (isSale) {
					sb.append("\n买入价格：");
				} else {
					sb.append("\n卖出价格：");
				}
				sb.append(submitTradePrice);
			} else {
				if (isSale) {
					sb.append("\n买入价格：市价委托");
				} else {
					sb.append("\n卖出价格：市价委托");
				}
			}
			if (mmlb.equals("B")) {
				sb.append("\n委托数量：");
			} else {
				sb.append("\n委托数量：");
			}
			sb.append(submitTradeSl);
			sb.append("\n您确认委托此单吗？");
			// The risk explanation is appended only on the buy side, and only when the last lookup
			// set sfJjts to 1.
			if (isSale == true && sfJjts == 1) {
				sb.append("\n\n");
				sb.append(jjtsSm);
			}

			// Only the 确定 button goes on to tradeSubmit; 取消 just closes the dialog.
			Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null,
					"确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
	}

	/**
	 * 交易提交
	 */
	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		// A second call for the same snapshot shows a warning instead of sending again.
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;
			// 限价方式使用 jy_wtqr
			if (submitTradeBjfsIndex == 0) {
				JYServices.jy_wtqr(submitTradeJYSDM, submitTradeGDDM,
						TradeAccounts.jymm, mmlb, submitTradeStockCode,
						submitTradeSl, submitTradePrice, "",
						TradeAccounts.tradeMark, TradeAccounts.deptID,
						TradeAccounts.customerId, "", "", "", listener,
						EMsgLevel.normal, "jy_wtqr", 0, this, null);
			} else {
				// 市价委托使用 jy_sjwtqr
				JYServices.jy_sjwtqr(submitTradeJYSDM, submitTradeGDDM,
						TradeAccounts.jymm, mmlb, submitTradeStockCode,
						submitTradeSl, "", wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex],
						"", TradeAccounts.tradeMark, TradeAccounts.deptID,
						TradeAccounts.customerId, listener, EMsgLevel.normal,
						"jy_sjwtqr", 0, this, null);
			}

			// 清空输入框
			et_trade_sl.setText("");
		}
	}

	// 设置默认买入/卖出价格
	private void setJG(String jg, boolean isUserSet) {

		// Under a market order type the price field is cleared, hinted and disabled whatever jg
		// holds.
		if (!(snr_trade_bjfs.getSelectedItemPosition() == 0 || StringUtils
				.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
						.getSelectedItemPosition()]))) { // 当委托方式不为限价时,清空数据
			et_trade_jg.setText("");
			// 设置editText的委托方式为提示性文字
			et_trade_jg.setHint("市价委托");
			et_trade_jg.setEnabled(false);
			return;
		}

		boolean toSet;
		// User-set prices are written and marked as user input. A server price that arrives after
		// a user edit is skipped once and the flag cleared; otherwise it is written. Example: the
		// user types 10.50 and a reply brings 10.48, so the reply is skipped and the next reply
		// may overwrite.
		if (isUserSet) {
			// 如果用户设置，则一定设置
			toSet = true;
			isUserInputPrice = true;
		} else {
			if (isUserInputPrice) {
				// 不是用户设置，但是应用了用户的更新，则不设置
				toSet = false;
				isUserInputPrice = false;
			} else {
				// 不是用户设置，而且用户也没有更新，则设置
				toSet = true;
			}
		}

		// An empty field is filled with jg. A non-empty field changes only when toSet holds, jg is
		// not the "---" placeholder, and the text differs.
		String nowJG = et_trade_jg.getText().toString();
		if (StringUtils.isEmpty(nowJG)) {
			et_trade_jg.setText(jg);
		} else {
			if (!"---".equals(jg) && toSet) {
				if (!TextUtils.equals(jg, nowJG)) {
					et_trade_jg.setText(jg);
				}
			}
		}
	}

	// 设置显示值
	private void setViewValue(String stockName, String jg, String kyje,
			String kmsl, String sz, String dw) {
		tv_trade_stockname.setText(stockName);
		setJG(jg, false);

		tv_trade_kyje.setText(kyje);// 可用余额
		tv_trade_kmsl.setText(kmsl);// 可卖/买数量
		tv_trade_sz.setText(sz);// 市值

		// The unit labels change only for a non-empty dw; otherwise the previous unit stays.
		if (!StringUtils.isEmpty(dw)) {
			tv_trade_dw.setText(dw);
			tv_trade_kmdw.setText(dw);
		}
	}

	// 清空显示信息
	private void initStartDataView() {

		// Resets labels to zero placeholders and the unit to 股. It also clears isUserInputPrice so
		// the next reply fills the price.
		tv_trade_stockname.setText("");
		et_trade_jg.setText("");
		tv_trade_kyje.setText("0.00");
		tv_trade_kmsl.setText("0");
		tv_trade_sz.setText("0.00");
		et_trade_sl.setText("");
		tv_trade_dw.setText("股");
		isUserInputPrice = false;
	}

	private void initView() {
		snr_trade_bjfs.setOnItemSelectedListener(onSelectedLinstener);

		// All setup below, including side labels and mmlb, runs only when accounts are loaded.
		if (TradeAccounts.sGDDM != null) {
			// 在股东代码下拉列表选项上添加交易所名称
			String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
			for (int index = 0; index < gddm_titles.length; index++) {
				// Each account title is prefixed with the exchange short name at the same index,
				// or with "[NULL]" when no name exists there.
				if (TradeAccounts.sJYSJC != null
						&& TradeAccounts.sJYSJC.length > index) {
					gddm_titles[index] = TradeAccounts.sJYSJC[index] + " "+ TradeAccounts.sGDDM[index];
				}else {
					gddm_titles[index] ="[NULL]"+ TradeAccounts.sGDDM[index];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);
			// 记录用户是否手动切换股东代码
			snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					// Only finger-up counts. Returning false keeps the spinner's own touch
					// handling working.
					if (arg1.getAction() == MotionEvent.ACTION_UP) {
						isUserChangeGDDMReRequest = true;
					}
					return false;
				}
			});
			snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									TimerInterval.updateLastTradeTime();
									// Selections made by code leave the flag false and so do not
									// requery.
									if (isUserChangeGDDMReRequest) {
										onQuery5Data(false);
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							});

			initStartDataView();

			isSale = bundle.getBoolean("TRADE_BUY_SALE");// 是否为买入
			if (isSale) {
				mmlb = "B";
				tv_trade_jg.setText("买入价格:");
				tv_trade_kmsl_label.setText("可买数量: ");
				tv_trade_sl.setText("买入数量: ");
				btn_trade_submit.setText("买入下单");
			} else {
				mmlb = "S";
				tv_trade_jg.setText("卖出价格:");
				tv_trade_kmsl_label.setText("可卖数量: ");
				tv_trade_sl.setText("卖出数量: ");
				btn_trade_submit.setText("卖出下单");
			}

			// Setting the code text fires the watcher, which schedules lookup and chart for a
			// six-character code.
			et_trade_stockcode.setText(stockCode);
			tv_trade_stockname.setText(stockName);

			// 初始化显示委托类型项
			setBjfsType(0);
		}

	}

	private void setBjfsType(int i) {
		// Replaces the adapter only when the row changes, so repeated replies for the same market
		// keep the chosen order type.
		if (wtTypesIndex != i) {
			wtTypesIndex = i;
			ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, wtTypes[i]);// 设置新的委托类型
			bsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_bjfs.setAdapter(bsAdapter);
		}
	}

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msgs) {
			if (msgs instanceof HQFSMsg) {
				HQFSMsg hqFsMsg = (HQFSMsg) msgs;
				if (fenshiHandle != null) {
					// Intraday chart replies go straight to the fenshi page.
					fenshiHandle.setData(hqFsMsg);
				}
			} else if (msgs instanceof JYKMGSCXMsg) {
				JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msgs;

				stockName = jykmgscxMsg.resp_pszName;
				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);

				String kyje = jykmgscxMsg.resp_sZJKYS;
				String kmsl = jykmgscxMsg.resp_sKMSL;
				// Default price chain for the buy side: sell-one price, then buy-one, then
				// previous close.
				String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
				if (jg.equals("---")) {
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString(); // 卖一无效则用买一
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString(); // 都无效则用昨收
					}
				}

				// The sell side uses available shares (resp_sGFKYS) and the chain buy-one, then
				// sell-one, then previous close.
				if (mmlb.equals("S")) {
					kmsl = jykmgscxMsg.resp_sGFKYS;
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
						}
					}
				}
				// The "---" placeholder is turned into an empty string so it is not written into
				// the price field.
				if (jg.equals("---")) {
					jg = "";
				}
				String sz = "0.0";
				// The account spinner and order-type row are synced to the reply's market before
				// the form is filled.
				wMarketID = jykmgscxMsg.resp_wMarketID;
				setMarketID(wMarketID);
				mDefaultPrice = jg;
				setViewValue(stockName, jg, kyje, kmsl, sz,
						jykmgscxMsg.resp_sWTDW);
				kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
				if (wudangHandle != null) {
					wudangHandle.setData(jykmgscxMsg);
				}

				// 处理是否有风险
				sfJjts = jykmgscxMsg.resp_wSFJJTS;
				jjtsSm = jykmgscxMsg.resp_wsFXTSSM;
				xynr = jykmgscxMsg.resp_wsXYNR;
				if (!StringUtils.isEmpty(xynr)) {
					showFXTS();
				}

			} else if (msgs instanceof JYSJKMGSCXMsg) {
				JYSJKMGSCXMsg jysjkmgscxMsg = (JYSJKMGSCXMsg) msgs;

				stockName = jysjkmgscxMsg.resp_pszName;
				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);

				String kyje = jysjkmgscxMsg.resp_sZJKYS;
				String kmsl = jysjkmgscxMsg.resp_sKMSL;
				// Market-order lookup reply. The buy side takes the sell-one price without
				// fallback; the sell side uses buy-one, then previous close.
				String jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString();

				if (mmlb.equals("S")) {
					kmsl = jysjkmgscxMsg.resp_sGFKYS;
					jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
					if (jg.equals("---")) {
						jg = new KFloat(jysjkmgscxMsg.resp_nZrsp).toString();
					}
				}
				String sz = "1.0";
				wMarketID = jysjkmgscxMsg.resp_wMarketID;
				setMarketID(wMarketID);
				mDefaultPrice = jg;
				setViewValue(stockName, jg, kyje, kmsl, sz,
						jysjkmgscxMsg.resp_sWTDW);
				kfZrsp = new KFloat(jysjkmgscxMsg.resp_nZrsp);
				if (wudangHandle != null) {
					wudangHandle.setData2(jysjkmgscxMsg);
				}

				// 处理是否有风险
				sfJjts = jysjkmgscxMsg.resp_wSFJJTS;
				jjtsSm = jysjkmgscxMsg.resp_wsFXTSSM;
				xynr = jysjkmgscxMsg.resp_wsXYNR;
				if (!StringUtils.isEmpty(xynr)) {
					showFXTS();
				}

			} else if (msgs instanceof JYKMMGSMsg) {
				jykmmgsMsg = (JYKMMGSMsg) msgs;
				// A count of 1 loads the only entry directly. A count above 1 lists the names for
				// the user to choose from. Zero or less clears the name label.
				short count = jykmmgsMsg.resp_wCount;
				if (count == 1) {
					tv_trade_stockname.setVisibility(View.VISIBLE);
					snr_trade_stockname.setVisibility(View.GONE);
					itemSelected(0);
				} else if (count > 1) {
					tv_trade_stockname.setVisibility(View.GONE);
					snr_trade_stockname.setVisibility(View.VISIBLE);
					countSelected = 0;

					String names[] = new String[count];
					for (int i = 0; i < count; i++) {
						String JYSJC = "";
						// Each entry's market ID is matched against sJYSDM parsed as short. No
						// match leaves the short name empty, and the last match wins.
						for (int j = 0; j < TradeAccounts.sJYSDM.length; j++) {
							if (Short.parseShort(TradeAccounts.sJYSDM[j]) == jykmmgsMsg.resp_wMarketID_s[i]) {
								JYSJC = TradeAccounts.sJYSJC[j];
							}
						}
						names[i] = jykmmgsMsg.resp_pszName_s[i] + "（" + JYSJC + "）";
					}

					// The prompt quotes the first entry's code.
					String tips = "您输入的证券代码“"
							+ jykmmgsMsg.resp_pszCode_s[0]
							+ "”在多个市场存在，请选择您要操作的证券";

					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							CA.getActivity(),
							android.R.layout.simple_spinner_item, names);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					snr_trade_stockname.setAdapter(adapter);

					String title = "选择证券名称";
					Dialogs.showStockMarketDialog(title,tips,names,snr_trade_stockname,tv_trade_stockname);
				} else {
					tv_trade_stockname.setVisibility(View.VISIBLE);
					snr_trade_stockname.setVisibility(View.GONE);
					tv_trade_stockname.setText("");
				}
			} else if (msgs instanceof JYWTQRMsg) {
				JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msgs;
				// Order replies show the server message; confirming it goes to the order query.
				showConfirmDialog(jywtqrMsg.resp_sXX,true);
				
			} else if (msgs instanceof JYSJWTQRMsg) {
				JYSJWTQRMsg jysjwtqrMsg = (JYSJWTQRMsg) msgs;
				showConfirmDialog(jysjwtqrMsg.resp_sXX,true);
				
			} else if (msgs instanceof JJXJBXYQSCXMsg) {
				JJXJBXYQSCXMsg xyqsMsg = (JJXJBXYQSCXMsg) msgs;
				Dialogs.showConfirmDialog("提示", "确定",
						xyqsMsg.resp_xx_s);
			}
		}
		
		@Override
		public String onError(ANetMsg msgs, boolean bShowSysMessage) {
			String sMsg = msgs.getServerMsg();
			// An empty server message with a send or network timeout on an order shows a timeout
			// dialog that also leads to the order query. Other messages fall through the switch to
			// the handling below.
			if (StringUtils.isEmpty(sMsg)) {
				switch (msgs.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout:
					if (msgs instanceof JYWTQRMsg || msgs instanceof JYSJWTQRMsg) {
						showConfirmDialog("数据请求发送超时！",true);
						return sMsg;
					}
				}
			}
			// Lookup errors and remaining errors show the base listener's text, while intraday
			// chart errors stay silent.
			if (msgs instanceof JYKMGSCXMsg || msgs instanceof JYSJKMGSCXMsg
					|| msgs instanceof JYKMMGSMsg) {
				sMsg = super.onError(msgs, false);
				Dialogs.showConfirmDialog("错误提示", "确定", sMsg);
				return sMsg;
			}
			if (msgs instanceof HQFSMsg) {
				// 分时数据出错不提示
				return sMsg;
			}
			sMsg = super.onError(msgs, false);
			Dialogs.showConfirmDialog("错误提示", "确定", sMsg);
			return sMsg;
		}
	}

	private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		// The shared listener's flag is overwritten on each call, so the most recent call decides
		// the behaviour on confirm.
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}

	private void gotoWeituoChaxun() {
		// Writes the order-query menu id into the shared bundle and rebinds the left content frame
		// with it.
		bundle.putString("TRADE_MENU_ID", "jy_drwt");
		ViewGuide.reBindView("base_frame_content_left",bundle);
	}

	/**
	 * 增加View
	 */
	private void addView() {
		this.viewList = new ArrayList<View>();
		viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);
		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");

		// List order fixes the page indexes: 0 is wudang and 1 is fenshi, which setPageShow and
		// onViewChange rely on.
		viewList.add(wudangView);
		viewList.add(fenshiView);

		setPageShow();

		ViewInfo root = CA.getActivity().getViewProxy()
				.getRootNodeViewInfo();
		wudangInfo = AViewInfoMgr.getViewInfoByFrameName(root,
				"jy_wudang_layout");
		wudangHandle = (JYBuySaleWuDangHandle) wudangInfo.getHandle();

		// Listeners are attached only when the page handle exists. The tags let page switches stop
		// timers and rebind.
		if (wudangHandle != null) {
			wudangHandle.setOnViewChangeListener(onViewChangeListener);
			wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
		}
		wudangView.setTag(wudangInfo);

		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(root,
				"jy_fenshi_layout");
		fenshiHandle = (JYFenShiView) fenshiInfo.getHandle();
		if (fenshiHandle != null) {
			fenshiHandle.setOnViewChangeListener(onViewChangeListener);
		}
		fenshiView.setTag(fenshiInfo);

		// Four 600 ms slide animations; onViewChange picks a pair by swipe direction.
		pushRightOut = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		pushRightOut.setDuration(600);

		pushLeftIn = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		pushLeftIn.setDuration(600);

		pushLeftOut = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_left_out);
		pushLeftOut.setDuration(600);

		pushRightIn = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_right_in);
		pushRightIn.setDuration(600);

	}

	/**
	 * 设置Page的默认显示
	 */
	private void setPageShow() {
		// A missing JY_PAGE_INDEX reads as 0, showing the wudang page. Hidden pages have their
		// timers stopped.
		int pageIndex = bundle
				.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);
		for (int i = 0; i < viewList.size(); i++) {
			if (i == pageIndex) {
				viewList.get(i).setVisibility(View.VISIBLE);
			} else {
				viewList.get(i).setVisibility(View.GONE);
				if (viewList.get(i).getTag() != null) {
					ViewProxy.toStopTimers((ViewInfo) viewList.get(i).getTag());
				}
			}
		}
	}

	private OnViewChangeListener onViewChangeListener = new OnViewChangeListener() {
		@Override
		public void onViewChange(Const.JY_ViewType currentViewType,
				Const.FangXiangType fxType) {
			View currentView;
			View nextView;
			// Either direction toggles between the two pages; the direction only chooses the
			// animation pair, and unknown types go to the fenshi page.
			if (fxType == Const.FangXiangType.RIGHT) { // 右切换
				if (currentViewType == Const.JY_ViewType.WUDANG) {
					// 五档->分时
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewType == Const.JY_ViewType.FENSHI) {
					// 分时-->五档
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				} else {
					// 默认
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			} else { // 左切换
				if (currentViewType == Const.JY_ViewType.WUDANG) {
					// 五档->分时
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewType == Const.JY_ViewType.FENSHI) {
					// 分时-->五档
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				} else {
					// 默认
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			}
			// Saved so setPageShow shows the same page after a rebind.
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);
			if (fxType == Const.FangXiangType.RIGHT) {
				// A start time of -1 (Animation.START_ON_FIRST_FRAME) restarts the reused
				// animations when next drawn.
				pushRightOut.setStartTime(-1);
				pushLeftIn.setStartTime(-1);
				currentView.setAnimation(pushRightOut);
				nextView.setAnimation(pushLeftIn);

			} else {
				pushLeftOut.setStartTime(-1);
				pushRightIn.setStartTime(-1);
				currentView.setAnimation(pushLeftOut);
				nextView.setAnimation(pushRightIn);
			}
			/* 全部隐藏 */
			for (int i = 0; i < viewList.size(); i++) {
				if (i == nextViewIndex) {
					continue;
				} else {
					viewList.get(i).setVisibility(View.GONE);
				}
			}
			nextView.setVisibility(View.VISIBLE);
			viewFlow.setCurPoint(nextViewIndex);
			viewDataDeal(currentView, nextView);
		}
	};

	public void viewDataDeal(View currentView, View nextView) {
		// Stops the outgoing page's timers and rebinds the incoming page's handle. It shares this
		// screen's bundle, which carries CUR_STOCK_CODE and CUR_STOCK_NAME from the last lookup.
		if (currentView.getTag() != null) {
			ViewProxy.toStopTimers((ViewInfo) currentView.getTag());
		}
		if (nextView.getTag() != null) {
			IViewHandle currentHandle = ((ViewInfo) nextView.getTag())
					.getHandle();
			if (currentHandle != null) {
				currentHandle.onBind(context, bundle,
						(ViewInfo) nextView.getTag());
			}
		}
	}

	/**
	 * Implemented here and handed to both page handles, so a swipe on either page switches pages.
	 */
	public interface OnViewChangeListener {
		public void onViewChange(Const.JY_ViewType currentViewType,
				Const.FangXiangType fxType);
	}

	/**
	 * Page handles report a tapped price level; setJG treats it as user set.
	 */
	public interface OnWuDangClickListener {
		public void onWuDangClick(KFloat price);
	}

	private OnWuDangClickListener onWuDangClickListener = new OnWuDangClickListener() {
		@Override
		public void onWuDangClick(KFloat price) {
			setJG(price.toString(), true);
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
		}
	};

	private class TradeSaleBuyOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Only the order-type spinner is handled. An empty type id enables price entry, any
			// other id clears and disables it, and the lookup then reruns for the new type.
			if (parent.equals(snr_trade_bjfs)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				if ("".equals(wtTypes_ids[wtTypesIndex][position])) { // 限价方式
					// 设置editText的委托方式为提示性文字
					et_trade_jg.setHint("请输入价格");
					et_trade_jg.setEnabled(true);

				} else {
					et_trade_jg.setText("");
					// 设置editText的委托方式为提示性文字
					et_trade_jg.setHint("市价委托");
					et_trade_jg.setEnabled(false);
				}
				onQuery5Data(false);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	@Override
	public void stopTimers() {
		// Blanks the incoming stock keys so the next bind starts empty, and resets the chart.
		super.stopTimers();
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");

		if (fenshiHandle != null) {
			fenshiHandle.resetData();
		}

	}

	// 请求分时数据
	private void reqFsOrKLine(NetTimer timers) {
		EMsgLevel msgLevel = EMsgLevel.normal;
		EMsgQueueType queueType = EMsgQueueType.foreground;
		// A call without a timer goes on the foreground queue, and one with a timer on the
		// background queue. It uses the stockCode field and wMarketID from the last reply.
		if (timers == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}

		HQServices.hq_fs(stockCode, 0,
				2,
				0,
				wMarketID, // 市场ID
				listener, queueType, msgLevel, "hq_fs_trade", 5, this, timers);
	}

	// 请求支持五档的证券数据
	private void onQuery5Data(boolean chgGddm) {
		// Reads the text field rather than the stockCode field, and does nothing unless the code
		// is six digits and accounts are loaded.
		String stockCode = et_trade_stockcode.getText().toString().trim();
		if (StringUtils.isEmpty(stockCode) || stockCode.length() != 6
				|| !NumberUtils.isDigits(stockCode)) {
		} else {
			if (TradeAccounts.sJYSDM == null) {
			} else {
				String wtjg = et_trade_jg.getText().toString();
				reqKMGS(stockCode, wtjg, chgGddm);
			}
		}
	}

	private void reqKMGS(String stockCode, String wtjg, boolean chgZQDM) {
		int gddmIndex = snr_trade_gddm.getSelectedItemPosition();
		int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String sJYSDM = "";
		String sGDDM = "";
		// Risk state is cleared before each lookup so an earlier warning is not shown for the new
		// security.
		sfJjts = -1;
		jjtsSm = null;
		xynr = null;

		if (duoshichang == 0) {
			// 单市场：股东代码取下拉列表选中的项
			sJYSDM = TradeAccounts.sJYSDM[gddmIndex];
			sGDDM = TradeAccounts.sGDDM[gddmIndex];
			// Position -1 means nothing selected and is treated like limit pricing.
			if (bjfsIndex == 0 || bjfsIndex == -1) {
				JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, TradeAccounts.zjzh,
						TradeAccounts.jymm, stockCode, wtjg,
						TradeAccounts.deptID, TradeAccounts.customerId,
						listener, EMsgLevel.normal, "jy_kmgscx", 4, this, timer);
			} else {
				JYServices.jy_sjkmgscx(sJYSDM, sGDDM, TradeAccounts.zjzh,
						stockCode, wtTypes_ids[wtTypesIndex][bjfsIndex],
						TradeAccounts.deptID, TradeAccounts.customerId,
						TradeAccounts.jymm, null, listener, EMsgLevel.normal,
						"jy_sjkmgscx", 4, this, timer);
			}
		} else if (duoshichang == 1) {
			// 多市场：未变更证券代码且已有证券名称时，或持仓反查时，
			// 取股东代码下拉列表选中的项；否则股东代码为空

			String stockName = tv_trade_stockname.getText().toString();
			// In multi-market mode the account is sent blank when the code changed or no name is
			// shown yet. A holdings tap keeps the selected account and consumes isChicangSrc.
			if ((chgZQDM || "".equals(stockName)) && !isChicangSrc) {
			} else {
				if (isChicangSrc) {
					isChicangSrc = false;
				}
				sJYSDM = TradeAccounts.sJYSDM[gddmIndex];
				sGDDM = TradeAccounts.sGDDM[gddmIndex];
			}

			// jy_kmmgs takes "0" with a blank type id for limit pricing, and "1" with the type id
			// otherwise.
			if (bjfsIndex == 0 || bjfsIndex == -1) {
				JYServices.jy_kmmgs(sJYSDM, sGDDM, TradeAccounts.zjzh,
						stockCode, "", TradeAccounts.deptID,
						TradeAccounts.customerId, TradeAccounts.jymm, mmlb, "0",
						wtjg, listener, EMsgLevel.normal, "jy_kmmgs", 2, this, timer);
			} else {
				JYServices.jy_kmmgs(sJYSDM, sGDDM, TradeAccounts.zjzh,
						stockCode,
						wtTypes_ids[wtTypesIndex][bjfsIndex],
						TradeAccounts.deptID,
						TradeAccounts.customerId, TradeAccounts.jymm, mmlb, "1",
						wtjg, listener, EMsgLevel.normal, "jy_kmmgs", 2, this, timer);
			}
			// Cleared until the new multi-market reply arrives.
			jykmmgsMsg = null;
		}
	}

	private void showFXTS() {
		// Rejecting clears the code and form. Accepting sends the signing request, whose reply
		// shows in the JJXJBXYQSCXMsg branch.
		Dialogs.showConfirmDialogYesNo("风险揭示书", xynr, "不接受", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clearForm();
				dialog.dismiss();
			}
		}, "接受", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reqXYQS();
				dialog.dismiss();
			}
		});
	}

	private void clearForm() {
		et_trade_stockcode.setText("");
		initStartDataView();
	}

	// 请求协议签署
	private void reqXYQS() {
		request.reqXYQSCX(listener, owner, 1, "", "A", "1");
	}

	private void itemSelected(int index) {
		// Fills the form from one multi-market entry. Example on the buy side: sell-one "---",
		// buy-one "---", previous close 12.30, so the price becomes 12.30. It uses setGDDM to
		// select the entry's account.
		stockName = jykmmgsMsg.resp_pszName_s[index];
		stockCode = jykmmgsMsg.resp_pszCode_s[index];
		String kyje = jykmmgsMsg.resp_sZJKYS_s[index];
		String kmsl = jykmmgsMsg.resp_sKMSL_s[index];
		String jg = new KFloat(jykmmgsMsg.resp_nSjg1_s[index]).toString();
		if (jg.equals("---")) {
			jg = new KFloat(jykmmgsMsg.resp_nBjg1_s[index]).toString(); // 卖一无效则用买一
		}
		if (mmlb.equals("S")) {
			kmsl = jykmmgsMsg.resp_sGFKYS_s[index];
			jg = new KFloat(jykmmgsMsg.resp_nBjg1_s[index]).toString();
			if (jg.equals("---")) {
				jg = new KFloat(jykmmgsMsg.resp_nSjg1_s[index]).toString();
			}
		}
		if (jg.equals("---")) {
			jg = new KFloat(jykmmgsMsg.resp_nZrsp_s[index]).toString(); // 都无效则用昨收
		}
		if (jg.equals("---")) {
			jg = "";
		}
		String sz = "0.0";

		wMarketID = jykmmgsMsg.resp_wMarketID_s[index];
		setGDDM(wMarketID, jykmmgsMsg.resp_sGDDM_s[index]);

		mDefaultPrice = jg;
		setViewValue(stockName, jg, kyje, kmsl, sz, jykmmgsMsg.resp_sWTDW_s[index]);

		kfZrsp = new KFloat(jykmmgsMsg.resp_nZrsp_s[index]);
		if (wudangHandle != null) {
			wudangHandle.setData3(jykmmgsMsg, index);
		}

		// 处理是否有风险
		sfJjts = jykmmgsMsg.resp_wSFJJTS_s[index];
		jjtsSm = jykmmgsMsg.resp_wsFXTSSM_s[index];
		xynr = jykmmgsMsg.resp_wsXYNR_s[index];
		if (!StringUtils.isEmpty(xynr)) {
			showFXTS();
		}
	}

	private void setMarketID(int marketid) {
		// 行情返回的市场ID与股东代码Spinner选中项不一致时，选中与行情一致的股东代码
		isUserChangeGDDMReRequest = false;
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		for (int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(TradeAccounts.sJYSDM[i]) && NumberUtils.toInt(TradeAccounts.sJYSDM[i]) == marketid
					&& selectindex != i) {
				snr_trade_gddm.setSelection(i);
				break;
			}
		}
		// 设置委托类型
		setBjfsType(marketid < 4 ? (marketid % 2) : 2);
	}

	private void setGDDM(int marketid, String gddm) {
		// 返回的股东代码与股东代码Spinner选中项不一致时，选中返回的股东代码
		if (!isUserChangeGDDMReRequest) {
			int selectindex = snr_trade_gddm.getSelectedItemPosition();
			for (int i = 0; i < TradeAccounts.sGDDM.length; i++) {
				if (TradeAccounts.sGDDM[i].equals(gddm) && selectindex != i) {
					snr_trade_gddm.setSelection(i);
					break;
				}
			}
		}
		// 设置委托类型
		isUserChangeGDDMReRequest = false;
		setBjfsType(marketid < 4 ? (marketid % 2) : 2);
	}
	
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msgs) {
			try {
				if (msgs instanceof JYCCCXMsg) {
					mJYCCCXMsg = (JYCCCXMsg) msgs;
					// A true result replaces the rows with the response text and colours; false
					// shows the empty view. Other message types only end the refresh.
					if (response.respChiCangQuery(mJYCCCXMsg, titles.length,
							ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				}
				refreshingComplete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msgs, boolean bShowSysMessage) {
			// Ends the refresh and reports the error. For a holdings query it also drops stored
			// holdings and supplies a default text when the base listener returns none.
			refreshingComplete();
			String errorMsg = super.onError(msgs, false);
			if (msgs instanceof JYCCCXMsg) {
				response.clearListDatas();
				mJYCCCXMsg = null;
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "没有找到满足条件的数据！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
	

}

/*
 * Runs a two-mode order screen: a bundle flag picks the "BQ" or "SQ" order code, the matching
 * contract columns, labels and repayment-mode spinner, and the contract list is loaded into the
 * pull-to-refresh table through reqHeYueQuery_7. Typing a six-character code, or tapping a table
 * row, leads to onQuery5Data and reqKMGS, whose replies in NetListener fill the name, price,
 * amounts and unit and pick the account row and quote-type list through setMarketID. Orders go in
 * two steps: confirmTrade checks the form, freezes it into the submitTrade fields and asks for
 * confirmation, then tradeSubmit sends a limit or market order. wtTypesIndex is shared by nearly
 * every method as the row into wtTypes and wtTypes_ids, so setBjfsType must have run before any
 * lookup there. A quote page and an intraday page share one panel and are swapped by onViewChange,
 * with the shown page kept in the bundle.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.app.Dialog;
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
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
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
 * Builds on the list-view base: initListViews wires the header and table it manages, and contract
 * query replies reach the table through CXListNetListener.
 */
public class ZRTJRYDMQMQHandle_dongguan extends BaseRZRQListViewHandle{

	protected LinearLayout layout_hkfs;//(约定购回) 回购方式布局
	protected LinearLayout layout_hqfs;//(质押式回购) 回购方式布局
	protected LinearLayout layout_ydbh;//约定编号布局
	protected Spinner snr_hkfs;//回购方式
	protected Spinner snr_hqfs;//回购方式
	protected EditText et_zrtjr_ydbh;//约定编号
	
	/* Trade Buy/Sale 下单界面*/
	protected String mmlb;
	/**
	 * Read from the bundle in onBind; 0 selects "BQ" with the rqfz columns, 1 selects "SQ" with
	 * the chiCang columns, and any other value leaves mmlb, titles and ids null.
	 */
	protected int zrt_buysalequan_flag;//融资/融券标志 0:融券 1:融资
	/**
	 * Column titles for the contract table; titles.length is the column count handed to
	 * respHeYueQueryCanvas together with ids.
	 */
	protected String[] titles;
	protected int[] ids;
	
	/**
	 * Market id from the latest quantity reply, sent with each intraday request; it stays 0 until
	 * the first reply arrives.
	 */
	protected short 	wMarketID = 0;

	protected TextView tv_ydbh_name;//约定编号
	
	protected LinearLayout zrt_kyje_layout;//可用金融布局
	protected LinearLayout zrt_yhsl_layout;//应还金额布局
	protected TextView zrt_yhsl_tv; //应还金额提示文字
	protected TextView zrt_yhsldw_tv; //应还金额单位
	
	/**
	 * Row of wtTypes and wtTypes_ids in use: 0, 1 or 2 once set; -1 means no quote-type list has
	 * been built, so the first setBjfsType call is never skipped.
	 */
	protected int wtTypesIndex = -1;
	/**
	 * Quote-type labels per row; wtTypes_ids holds the codes in the same positions, and an empty
	 * code means the entry takes a typed limit price.
	 */
	protected String[][] wtTypes;
	protected String[][] wtTypes_ids;
	protected Spinner snr_trade_gddm;	// 股东代码: 深交所的股东代码和上交所的股东代码不一样。同一个证券商营业部，两个市场有不同的股东代码
	protected EditText et_trade_stockcode;
	protected TextView tv_trade_stockname;
	protected Spinner snr_trade_bjfs;	// 报价方式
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
	/**
	 * Previous-close value taken from the latest quantity reply.
	 */
	protected KFloat kfZrsp;
	protected KFloat kfZgcj;
	protected KFloat kfZdcj;
	protected KFloat kfMaxVol;
	protected ImageView iv_trade_jg_add;
	protected ImageView iv_trade_jg_del;
	protected ImageView iv_trade_sl_add;
	protected ImageView iv_trade_sl_del;
	protected TextView tv_trade_yhsl; //应还数量/金额

	protected ViewFlow viewFlow;
	protected View wudangView;
	protected View fenshiView;
	protected JYBuySaleWuDangHandle wudangHandle;
	protected JYFenShiView fenshiHandle;
	protected ViewInfo wudangInfo;
	protected ViewInfo fenshiInfo;
	protected String stockCode;// 选择的证券代码。外界传进来
	protected String stockName;

	/**
	 * Price from the latest quantity reply; the price step buttons start from it when the price
	 * box is empty.
	 */
	protected String mDefaultPrice;// 使用默认价格（智能填充）

	/**
	 * Once true, quote replies no longer overwrite a non-empty price box; set by any key event in
	 * the box and by setJG with isUserSet true, cleared by initStartDataView.
	 */
	protected boolean isUserInputPrice = false;
	/** True while setJG writes a quote price, so the price box watcher does not start a query. */
	protected boolean isSettingQuotePrice = false;
	
	protected AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();
	protected NetListener listener = new NetListener();
	/**
	 * Ten-second repeating timer owned by this handle, registered with NetTimerMgr in onBind.
	 */
	protected NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10 * 1000, true);

	/**
	 * Counts six-character codes entered since the last reset; while non-zero, an edit to any
	 * other length clears the order fields once and sets it back to 0.
	 */
	protected int isInput = 0;

	/**
	 * Assigned once in the constructor; both title pairs are read from the same resource names, so
	 * either flag gives the same column layout.
	 */
	protected final String[] chiCangTitles, rqfzTitles;
	protected final int[] chiCangIds, rqfzIds;
	protected int cmdVersion = 0;
	/**
	 * Shared instances: request sends the contract query and response keeps the parsed rows used
	 * by setListData.
	 */
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	/**
	 * This handle, passed as the message owner of contract queries.
	 */
	protected INetMsgOwner owner = this;
	
	protected int [] nCjjj_s;//成交价
	protected int [] nCjss_s;//成交数双
	protected int [] nZjcj_s;//均价(总价成交额)

	/**
	 * Main-thread handler used to delay the queries started by typing.
	 */
	protected Handler handler = new Handler();
	
	/**
	 * Fills the final column arrays before onBind runs, since onBind picks titles and ids from
	 * them.
	 */
	public ZRTJRYDMQMQHandle_dongguan() {
		//融资持仓
		chiCangTitles = Res.getStringArray("zrt_zxrzrqwzzhycx");
		chiCangIds = Res.getIntArray("zrt_zxrzrqwzzhycx_ids");
		
		//融券负债
		rqfzTitles = Res.getStringArray("zrt_zxrzrqwzzhycx");
		rqfzIds = Res.getIntArray("zrt_zxrzrqwzzhycx_ids");
	
	}

	protected int wt_type = 0;

	/**
	 * 价格、数量的增减按钮
	 * */
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		// Each branch acts only when a stock code is present; the price buttons also require a
		// limit quote type (position 0 or an empty type code). Example: box "10.5", plus tapped:
		// 10.5 + 0.01 = 10.51, and format keeps two decimals, giving "10.51".
		public void onClick(View v) {
			try {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				if (v.getId() == Res.getID("iv_trade_jg_add")) {
					// 限价委托且已输入证券代码时才调整价格
					if ((snr_trade_bjfs.getSelectedItemPosition() == 0
							|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()]))
							&& !StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
						String price = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(price)) {
							price = mDefaultPrice;
						}
						price = getAddPrice(TradeViewDrawer.mMaxPrice.toString(), price);
						// isUserSet true marks the stepped price as the user's choice, so later
						// quote replies leave it alone.
						setJG(price, true);
					}
				} else if (v.getId() == Res.getID("iv_trade_jg_del")) {
					if ((snr_trade_bjfs.getSelectedItemPosition() == 0
							|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()]))
							&& !StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
						String price = et_trade_jg.getText().toString().trim();
						if (StringUtils.isEmpty(price)) {
							price = mDefaultPrice;
						}
						price = getDelPrice(TradeViewDrawer.mMinPrice.toString(), price);
						setJG(price, true);
					}
				} else if (v.getId() == Res.getID("iv_trade_sl_add")) {
					if (!StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
						if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
							// An empty box becomes "0" first so addSL has a number to step: 0 +
							// 100 gives "100".
							et_trade_sl.setText("0");
						}
						addSL(et_trade_sl);
					}
				} else if (v.getId() == Res.getID("iv_trade_sl_del")
						&& !StringUtils.isEmpty(et_trade_stockcode.getText().toString().trim())) {
					if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
						et_trade_sl.setText("0");
					}
					delSL(et_trade_sl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		// The base binding runs first so its fields, such as context and bundle handling, are
		// ready for the lookups below.
		super.onBind(context, bundle, viewInfo);
		
		this.bundle = bundle;
		layout_hkfs  = (LinearLayout) CA.getView("layout_hkfs");
		layout_hqfs  = (LinearLayout) CA.getView("layout_hqfs");
		layout_ydbh  = (LinearLayout) CA.getView("layout_ydbh");
		snr_hkfs = (Spinner)CA.getView("snr_hkfs");
		snr_hqfs = (Spinner)CA.getView("snr_hqfs");
		et_zrtjr_ydbh = (EditText)CA.getView("et_zrtjr_ydbh");
		
		//0标示融券 1表示融资
		zrt_buysalequan_flag = bundle.getInt("zrt_buysalequan_flag");
		// The order code follows the flag; the labels, buttons and list request chosen later all
		// test mmlb rather than the flag.
		if(zrt_buysalequan_flag == 0) {
			mmlb = "BQ";
			titles = rqfzTitles;
			ids = rqfzIds;
		} else if(zrt_buysalequan_flag == 1) {
			mmlb = "SQ";
			titles = chiCangTitles;
			ids = chiCangIds;
		}
		
		// Hook with an empty body, run after the mode is known and before the quote-type lists are
		// built.
		emptyData();
		
		// Reset on every bind so the setBjfsType(0) call in initView always rebuilds the
		// quote-type adapter.
		wtTypesIndex = -1;

		// A resource value of 1 gives one list per market, rows Shenzhen 0, Shanghai 1 and default
		// 2; any other value puts the default list in all three rows so the row index has no
		// effect.
		wt_type = Res.getDimen("rzrq_wt_type");
		if(wt_type == 1) {//支持深圳以及上海委托方式
			wtTypes = new String[][]{Res.getStringArray("wt_shenzhen"), Res.getStringArray("wt_shanghai"), Res.getStringArray("wt_default")};
			wtTypes_ids = new String[][]{Res.getStringArray("wt_shenzhen_ids"), Res.getStringArray("wt_shanghai_ids"), Res.getStringArray("wt_default_ids")};
		}else {
			wtTypes = new String[][]{Res.getStringArray("wt_default"), Res.getStringArray("wt_default"), Res.getStringArray("wt_default")};
			wtTypes_ids = new String[][]{Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids")};
		}
		
		//获取证券代码 和 证券名称
		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		if (StringUtils.isEmpty(stockCode)) {
			stockCode = "";
			isInput = 0;
		}else {
			isInput ++;
		}
		stockName = this.bundle.getString("TRADE_STOCK_NAME");
		if (StringUtils.isEmpty(stockName)) {
			stockName = "";
		}
		
		this.snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		//证券代码
		et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
		et_trade_stockcode.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastRzrqTime();
				et_trade_stockcode.getText().toString().trim();
				// Only an exact six-character text starts queries. The quantity query is posted 50
				// ms later and the intraday request 300 ms later, both after this watcher returns.
				if (s.toString().length() == 6) {
					stockCode = s.toString();
					handler.postDelayed(new Runnable() {
						public void run() {
							try {
								// 选择了约定方式时必须先有约定编号
								if ((snr_hkfs.getVisibility() == View.VISIBLE && snr_hkfs.getSelectedItemPosition() == 1) || 
										(snr_hqfs.getVisibility() == View.VISIBLE && snr_hqfs.getSelectedItemPosition() == 1)) {
									if (TextUtils.isEmpty(et_zrtjr_ydbh.getText().toString())) {
										Dialogs.showConfirmDialog("错误提示", "确定", "请选择约定合约！");
									}else {
										onQuery5Data(true);
										initStartDataView();
									}
								}else {
									onQuery5Data(true);
									initStartDataView();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 50);
				
					// 请求分时数据
					handler.postDelayed(new Runnable() {
						public void run() {
							reqFsOrKLine(null);
						}
					}, 300);
					isInput ++;
				} else {
					// Any other length clears the order fields once after a full code, so a partly
					// edited code never keeps the old quote.
					if (isInput != 0) {
						isInput = 0;
						initStartDataView();
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}
		});
		
		tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
		//报价方式 5档即时/限价
		this.snr_trade_bjfs = (Spinner) CA.getView("snr_trade_bjfs");
		tv_trade_jg = (TextView) CA.getView("tv_trade_jg");
		et_trade_jg = (EditText) CA.getView("et_trade_jg");
		// Every key event, including navigation keys, marks the price as typed by the user;
		// returning false lets the box handle the key normally.
		et_trade_jg.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				isUserInputPrice = true;
				return false;
			}
		});
		Sys.setEditTextDecDigit(et_trade_jg, 3);
		et_trade_jg.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

				// Debounce: each user edit cancels the pending query and schedules a new one, so
				// it runs 1.5 s after the last keystroke. Writes made by setJG for a quote set
				// isSettingQuotePrice, so a reply does not start the next query, and an emptied
				// box starts none.
				if (s.toString().length() >= 1 && !isSettingQuotePrice) {
					handler.removeCallbacks(setEnableAmountRun);
					handler.postDelayed(setEnableAmountRun, 1500);
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}
		});
		// 可用金额
		tv_trade_kyje = (TextView) CA.getView("tv_trade_kyje");
		
		//可卖数量
		tv_trade_kmsl_label = (TextView) CA.getView("tv_trade_kmsl_label");
		tv_trade_kmsl = (TextView) CA.getView("tv_trade_kmsl");
		
		//市值
		tv_trade_sz = (TextView) CA.getView("tv_trade_sz");
		
		//卖出数量
		tv_trade_sl = (TextView) CA.getView("tv_trade_sl");
		et_trade_sl = (EditText) CA.getView("et_trade_sl");// getView
		tv_trade_dw = (TextView) CA.getView("tv_trade_dw");// getView
		tv_trade_kmdw = (TextView) CA.getView("tv_trade_kmdw");// getView

		btn_trade_submit = (Button) CA.getView("btn_trade_submit");

		// 增加、减少的button
		iv_trade_jg_add = (ImageView) CA.getView("iv_trade_jg_add");
		iv_trade_jg_del = (ImageView) CA.getView("iv_trade_jg_del");
		iv_trade_sl_add = (ImageView) CA.getView("iv_trade_sl_add");
		iv_trade_sl_del = (ImageView) CA.getView("iv_trade_sl_del");

		iv_trade_jg_add.setOnClickListener(mOnClickListener);
		iv_trade_jg_del.setOnClickListener(mOnClickListener);
		iv_trade_sl_add.setOnClickListener(mOnClickListener);
		iv_trade_sl_del.setOnClickListener(mOnClickListener);
		
		zrt_kyje_layout = (LinearLayout)CA.getView("zrt_kyje_layout");
		zrt_yhsl_layout = (LinearLayout)CA.getView("zrt_yhsl_layout");
		zrt_yhsl_tv = (TextView)CA.getView("zrt_yhsl_tv");
		zrt_yhsldw_tv = (TextView)CA.getView("zrt_yhsldw_tv");
		tv_ydbh_name = (TextView)CA.getView("tv_ydbh_name");
		
		//应还数量/金额
		tv_trade_yhsl = (TextView)CA.getView("tv_trade_yhsl");
		
		// Runs before initView; it reads the shown page index from the bundle and finds the quote
		// and intraday handles.
		addView();
		//委托确认
		btn_trade_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					TimerInterval.updateLastRzrqTime();
					Sys.hideInputMethod();
					confirmTrade();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// Registers the timer with the manager; stopTimers in the base class is the matching
		// teardown.
		NetTimerMgr.getInstance().addTimer(timer);
		initView();
		// A code from the bundle brings its price as a user price, so the first reply keeps it;
		// with no code the bundle price is cleared so a later bind does not reuse it.
		if (!StringUtils.isEmpty(stockCode)) {
			setJG(this.bundle.getString("TRADE_STOCK_PRICE"), true);
		} else {
			this.bundle.putString("TRADE_STOCK_PRICE", "");
		}
		if (!StringUtils.isEmpty(stockCode) && stockCode.length() == 6) {
			// 获取分时线数据
			reqFsOrKLine(null);
		}
		
		// Comes after titles is chosen, because initListViews passes titles to setTitle.
		initListViews();
		
		//接口请求数据
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		super.dealView();
		setTitle(titles);

		// Only pull-down is enabled; it leads to reqPullDownData and then req.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	//委托表格刷新数据
	protected void req() {

		// Restarts the base class's wFrom at 0 for every refresh.
		wFrom = 0;
		if (RzrqAccounts.isLogined) {
			// Drops the previous reply and rows, so a row tap before the new reply finds no data
			// and itemClick's catch absorbs it.
			mJYHYCXMsg = null;
			response.clearListDatas();
			showRefreshing();

			if (RzrqAccounts.isLogined) {
				// "BQ" calls requestRQ, which sends "1"; "SQ" calls requestRZ, which sends "0".
				// Neither request goes out when not logged in.
				if ("BQ".equals(mmlb)) {// 质押式交易
					requestRQ();
				} else if ("SQ".equals(mmlb)) {// 约定购回交易
					requestRZ();
				}
			}

		}
	}

	/**
	 * 合约查询 0:买入 1:卖出
	 */
	protected void requestRZ() {
		// hy_cmdVersion is declared further down but is set by field initialisers at construction,
		// so it is already 7 here.
		request.reqHeYueQuery_7(cxListener, owner, hy_cmdVersion, "0", "0", "", "", 0, 0, "5", "");
	}

	/**
	 * 合约查询 0:买入 1:卖出
	 */
	protected void requestRQ() {
		request.reqHeYueQuery_7(cxListener, owner, hy_cmdVersion, "0", "1", "", "", 0, 0, "5", "");
	}

	/**
	 * 留给子类重写的空实现
	 */
	protected void emptyData(){
		
	}
	/**
	 * Command versions: 7 for the contract query, 3 for the quantity query in reqKMGS.
	 */
	protected int		hy_cmdVersion = 7;
	protected int gfcx_cmdVersion = 3;
	
	/**
	 * 重新绑定页面信息
	 * */
	protected void reBind(String pagetitle){
		// Runs 200 ms later on the handler: clears both user-change flags, resets the order
		// fields, code, contract number and amount, and puts both spinners back on their first
		// item.
		handler.postDelayed(new Runnable() {
			public void run() {
				isUserChangeGDDMReRequest = false;
				isUserChangeBJFSReRequest = false;
				
				initStartDataView();
				et_trade_stockcode.setText("");
				et_zrtjr_ydbh.setText("");
				tv_trade_yhsl.setText("0");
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
	 * 增加价格
	 * */
	protected String getAddPrice(String sMax, String sNowPrice) {
		// Steps by 0.01 with no upper limit; format takes its decimals from the current text, so
		// "9.999" becomes "10.009".
		float price = NumberUtils.toFloat(sNowPrice);
		price = price + 0.01f;
		return format(price, sNowPrice);
	}

	/**
	 * 减少价格
	 * */
	protected String getDelPrice(String sMin, String sNowPrice) {
		// Clamped at zero: "0.005" steps to -0.005, which becomes 0 and is formatted as "0.000".
		float price = NumberUtils.toFloat(sNowPrice);
		price = price - 0.01f;
		if (price <= 0) {
			price = 0f;
		}

		return format(price, sNowPrice);
	}

	/**
	 * More than two digits after the point gives three decimals, otherwise two: "12" gives
	 * "12.00", "12.345" gives "12.345".
	 */
	protected String format(Float f, String sNowPrice) {

		boolean isThree = false;
		if (sNowPrice.indexOf(".") > -1) {
			String mSPrice = sNowPrice.substring(sNowPrice.indexOf(".") + 1);
			int len = mSPrice.length();
			if (len > 2) {// 三位小数
				isThree = true;
			}
		}

		DecimalFormat format;

		if (isThree) {// 三位小数
			format = new DecimalFormat("#0.000");
		} else {// 否则 两位小数
			format = new DecimalFormat("#0.00");
		}

		String s_format = format.format(f);
		return s_format;
	}

	/**
	 * 增加委托数量
	 * */
	protected void addSL(EditText et) {
		// 按最小单位100增减
		int nVol = NumberUtils.toInt(et.getText().toString().trim());

		// Fixed step of 100 with no upper limit: "250" becomes "350".
		nVol += 100;

		et.setText(String.valueOf(nVol));
	}

	/**
	 * 减少委托数量
	 * */
	protected void delSL(EditText et) {
		// 按最小单位100增减
		int nVol = NumberUtils.toInt(et.getText().toString().trim());

		// Clamped at zero: "50" steps to -50 and is set to "0".
		nVol -= 100;

		if (nVol <= 0)
			nVol = 0;

		et.setText(String.valueOf(nVol));
	}

	protected String submitTradeGDDM;
	protected	String submitTradeJYSDM;// 交易市场代码
	protected String submitTradeStockCode;// 股票代码
	protected String submitTradePrice; // 提交的委托价格
	protected String submitTradeSl;
	protected boolean submitTraded; // 是否已经完成委托了。如果确认了，置为false，完成委托时，置为true，防止重复点击
	protected String submitTradeYDBH;
	protected int submitTradeBjfsIndex;

	/**
	 * The last confirmation dialog; while it is showing, another submit tap opens no second one.
	 */
	Dialog dialog = null;

	/**
	 * Copies the form into the submitTrade fields now, so edits made while the dialog is open do
	 * not change what tradeSubmit sends. Checks run in order: code, price for limit orders,
	 * quantity, price format; the first failure shows a dialog and returns.
	 */
	protected void confirmTrade() {
		submitTraded = false;
		StringBuilder sb = new StringBuilder();
		
		submitTradeYDBH = "";
		// 约定购回和质押式回购的约定编号
		if ((snr_hkfs.getVisibility() == View.VISIBLE && snr_hkfs.getSelectedItemPosition() == 1) || 
				(snr_hqfs.getVisibility() == View.VISIBLE && snr_hqfs.getSelectedItemPosition() == 1)) {
			submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
		}
		// The account spinner position indexes the parallel exchange-code and account arrays; both
		// must have the same length as the spinner's list.
		submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		String submitTradeStockName = tv_trade_stockname.getText().toString();
		
		submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		snr_trade_bjfs.getSelectedItem().toString();
		submitTradePrice = et_trade_jg.getText().toString();
		submitTradeSl = et_trade_sl.getText().toString();
		
		if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的证券代码！");
			return;
		}
		
		
		// A price is needed only for quote type 0; for market types the price box is disabled and
		// its value is not sent.
		if (StringUtils.isEmpty(submitTradePrice) && submitTradeBjfsIndex == 0) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入价格！");
			return;
		}

		// isDigits accepts only plain digits, so "", "1.5" and "-100" are refused.
		if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
			return;
		}
		
		//判断是否 包含小数点 假如不包含 加上
		if(submitTradePrice.indexOf(".") == -1) {
			submitTradePrice+=".000";
		}else {
			//验证是否小数点首尾有值，有则提示输入的股票价格不正确
			if(submitTradePrice.substring(submitTradePrice.length()-1, submitTradePrice.length()).equalsIgnoreCase(".") 
					|| 
					submitTradePrice.substring(0, 1).equalsIgnoreCase(".")) {
				Dialogs.showConfirmDialog("错误提示", "确定", "委托价格输入格式错误！");
				return;
			}
			//补全为三位小数
			String mSPrice = submitTradePrice.substring(submitTradePrice.indexOf(".") + 1, submitTradePrice.length());
			
			if (!StringUtils.isEmpty(mSPrice)) {// 小数位不为空
				int len = mSPrice.length();
				if(len == 1) {
					submitTradePrice+="00";
				}else if(len == 2) {
					submitTradePrice+="0";
				}
			}
			else {// 没有小数位
				submitTradePrice+="000";
			}
		}

		// The summary lists the contract number only in contract mode and the price only for limit
		// orders.
		sb.append("股东代码："+submitTradeGDDM);
		if ((snr_hkfs.getVisibility() == View.VISIBLE && snr_hkfs.getSelectedItemPosition() == 1) || 
				(snr_hqfs.getVisibility() == View.VISIBLE && snr_hqfs.getSelectedItemPosition() == 1)) {
			sb.append("\n约定编号："+submitTradeYDBH);
		}
		sb.append("\n证券名称："+submitTradeStockName);
		sb.append("\n证券代码："+submitTradeStockCode);
		if(submitTradeBjfsIndex == 0) {
			sb.append("\n委托价格："+submitTradePrice+" 元");
		}
		sb.append("\n委托数量："+submitTradeSl+" 股");
		sb.append("\n您确认委托此单吗？");

		if (dialog == null || !dialog.isShowing()) {
			dialog = Dialogs.showConfirmDialogYesNo(
					"委托确认", sb.toString(), "取消",
					null, "确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit(); // 委托提交
						}
					});
		}
	}

	/**
	 * submitTraded is set before the request and reset only by confirmTrade, so each confirmation
	 * sends one order. Limit orders send the padded price; market orders send the type code from
	 * the current wtTypes_ids row. The quantity box is cleared whatever the outcome.
	 */
	protected void tradeSubmit() {
		TimerInterval.updateLastRzrqTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
			return;
		}
		
		submitTraded = true;		
		if (submitTradeBjfsIndex == 0) {// 限价委托
			JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM, 	// 交易市场代码、股东代码
					RzrqAccounts.jymm, mmlb,	
					submitTradeStockCode, submitTradeSl, submitTradePrice, "",	// 证券代码、委托数量、委托价格、委托类型代码
					RzrqAccounts.tradeMark, RzrqAccounts.deptID,
					RzrqAccounts.customerId,"", "", "",
					"", "5", submitTradeYDBH, listener, EMsgLevel.normal,										// 网络数据消息等级
					"jy_wtqr", 5, this, null);
		} else {// 五档即时限价委托
			JYServices.jy_sjwtqr_2(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, mmlb, 
					submitTradeStockCode, submitTradeSl,
						"",
						wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex],
					"", RzrqAccounts.tradeMark, RzrqAccounts.deptID,
					RzrqAccounts.customerId,
					"", "5", submitTradeYDBH,
					listener,
					EMsgLevel.normal,	// 网络数据消息等级
					"jy_sjwtqr", 2, this,
					null);
		}
		
		et_trade_sl.setText("");
	}

	/**
	 * Market quote types clear and disable the box. Otherwise an empty box always takes jg; a
	 * filled box takes it only when jg is not "---" and the user either set it or has not typed.
	 * Example: user typed 10.20, a reply brings 10.25 with isUserSet false, toSet is false and
	 * 10.20 stays.
	 */
	protected void setJG(String jg, boolean isUserSet) {
		if (snr_trade_bjfs.getSelectedItemPosition() != 0 && !StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {
			et_trade_jg.setText("");
			et_trade_jg.setHint("市价委托");// 输入提示 五档即时/任意 其它
			et_trade_jg.setEnabled(false);
		} else {
			// 判断是否设置
			boolean toSet = true;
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
			String nowJG = et_trade_jg.getText().toString();
			// Raised only for quote writes, and lowered right after, so the price watcher skips
			// just these writes.
			isSettingQuotePrice = !isUserSet;
			if (StringUtils.isEmpty(nowJG)) {
				et_trade_jg.setText(jg);
			} else {
				if (!"---".equals(jg) && toSet) {
					et_trade_jg.setText(jg);
				}
			}
			isSettingQuotePrice = false;
		}
	}

	/**
	 * An empty unit keeps the previous unit in both unit labels.
	 */
	protected void setViewValue(String stockName, String jg, String kyje,
			String kmsl, String sz, String dw) {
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
	
	/**
	 * Clearing isUserInputPrice lets the next quote reply fill the price; the empty price text
	 * starts no query, since the watcher needs at least one character.
	 */
	protected void initStartDataView() {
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
	 * 股东代码和报价等信息
	 * */
	protected void initView() {
		
		// Both repayment-mode spinners share one rule: item 0 hides the contract number and amount
		// rows, any other item shows them; both clear the number and reset the amount to "0".
		ArrayAdapter<String> hkfsadapter = new ArrayAdapter<String>(
				CA.getActivity(), android.R.layout.simple_spinner_item,
				Res.getStringArray("zrt_hkfs"));
		hkfsadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_hkfs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastRzrqTime();
				if (position == 0) {
					layout_ydbh.setVisibility(View.GONE);
					et_zrtjr_ydbh.setText("");
					zrt_yhsl_layout.setVisibility(View.GONE);
					tv_trade_yhsl.setText("0");
				} else {
					layout_ydbh.setVisibility(View.VISIBLE);
					et_zrtjr_ydbh.setText("");
					zrt_yhsl_layout.setVisibility(View.VISIBLE);
					tv_trade_yhsl.setText("0");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		snr_hkfs.setAdapter(hkfsadapter);
		snr_hkfs.setSelection(0);

		ArrayAdapter<String> hqfsadapter = new ArrayAdapter<String>(
				CA.getActivity(), android.R.layout.simple_spinner_item,
				Res.getStringArray("zrt_hqfs"));
		hqfsadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_hqfs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastRzrqTime();
				if (position == 0) {
					layout_ydbh.setVisibility(View.GONE);
					et_zrtjr_ydbh.setText("");
					zrt_yhsl_layout.setVisibility(View.GONE);
					tv_trade_yhsl.setText("0");
				} else {
					layout_ydbh.setVisibility(View.VISIBLE);
					et_zrtjr_ydbh.setText("");
					zrt_yhsl_layout.setVisibility(View.VISIBLE);
					tv_trade_yhsl.setText("0");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		snr_hqfs.setAdapter(hqfsadapter);
		snr_hqfs.setSelection(0);
		
		//报价方式 5档即时/限价
		snr_trade_bjfs.setOnItemSelectedListener(onSelectedLinstener);
		// Only a finger lift marks the quote-type change as the user's, so selections made by code
		// do not re-query through the listener.
		snr_trade_bjfs.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					isUserChangeBJFSReRequest = true;
				}
				return false;
			}});
		
		// The whole account and mode setup, including setBjfsType(0), runs only when the account
		// list is loaded.
		if (RzrqAccounts.sGDDM != null) {
			String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];
			for (int index = 0; index < gddm_titles.length; index++) {
				// Label is the exchange short name and account; "[NULL]" stands in front when the
				// short-name list is missing or shorter.
				if (RzrqAccounts.sJYSJC != null && RzrqAccounts.sJYSJC.length > index) {
					gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " " + RzrqAccounts.sGDDM[index];
				} else {
					gddm_titles[index] = "[NULL]" + RzrqAccounts.sGDDM[index];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					CA.getActivity(), android.R.layout.simple_spinner_item,
					gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.snr_trade_gddm.setAdapter(adapter);

			// Every selection, including those made by setMarketID and setGDDM, re-queries
			// quantities for the current code without changing the account.
			this.snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					TimerInterval.updateLastRzrqTime();
					onQuery5Data(false);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				
			});


			// 打开当前页面将默认使用下面的委托方式，同时重置价格、可买数量等
			initStartDataView();
			zrt_kyje_layout.setVisibility(View.GONE);
			// In "BQ" mode the code box is disabled, so the code comes only from the bundle or a
			// table row; labels read as buying. "SQ" keeps the code editable and labels read as
			// selling.
			if("BQ".equals(mmlb)) {//质押式交易
				layout_hqfs.setVisibility(View.VISIBLE);
				layout_hkfs.setVisibility(View.GONE);
				et_trade_stockcode.setBackgroundResource(R.drawable.jy_buy_sale_edit_disable_bg);
				et_trade_stockcode.setHint("");
				et_trade_stockcode.setEnabled(false);
				tv_trade_jg.setText("买入价格:");
				tv_trade_kmsl_label.setText("可买数量: ");
				tv_trade_sl.setText("买入数量: ");
				btn_trade_submit.setText("买入下单");
				zrt_yhsl_tv.setText("应还数量: ");
				zrt_yhsldw_tv.setText("股");
			}else if("SQ".equals(mmlb)) {//约定购回交易
				layout_hqfs.setVisibility(View.GONE);
				layout_hkfs.setVisibility(View.VISIBLE);
				tv_trade_jg.setText("卖出价格:");
				tv_trade_kmsl_label.setText("可卖数量: ");
				tv_trade_sl.setText("卖出数量: ");
				btn_trade_submit.setText("卖出下单");
				zrt_yhsl_tv.setText("应还金额: ");
				zrt_yhsldw_tv.setText("元");
			}
			// Setting the code fires the code watcher, so a six-character bundle code starts the
			// queries here.
			et_trade_stockcode.setText(stockCode);
			tv_trade_stockname.setText(stockName);
			setBjfsType(0);
		}
	}	
	
	/**
	 * Skips when the row is unchanged, because replacing the adapter would reset the chosen quote
	 * type. Callers map a market id m to m % 2 when m < 4, else 2: 2 gives 0, 3 gives 1, 5 gives
	 * 2.
	 */
	protected void setBjfsType(int i) {
		// 防止闪
		if (wtTypesIndex == i)
			return;

		wtTypesIndex = i;
		ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(
				CA.getActivity(),
				android.R.layout.simple_spinner_item, wtTypes[i]);
		bsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_bjfs.setAdapter(bsAdapter);
	}

	/**
	 * Selects the account whose numeric exchange code equals marketid; non-numeric codes are
	 * skipped, and with several matches the last one ends selected.
	 */
	protected void setMarketID(int marketid) {
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])) {
				if (NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid && selectindex != i) {
					snr_trade_gddm.setSelection(i);
				}
			}
		}
		setBjfsType(marketid < 4 ? (marketid % 2) : 2);
	}

	/**
	 * A null timer means a one-off foreground request; a timer sends it on the background queue
	 * tied to that timer. Uses the stockCode and wMarketID fields.
	 */
	protected void reqFsOrKLine(NetTimer timers) {
		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType queueType = EMsgQueueType.foreground;
		if (timers == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}

		HQServices.hq_fs(stockCode, 0, 2, 0, wMarketID, listener, queueType, 
				level, "hq_fs_trade", 5, this, timers);
	}

	/**
	 * Runs only for six-digit codes and a loaded account list, and clears both user-change flags.
	 * With chgGddm true the account is picked from the code's exchange, first match only, before
	 * reqKMGS reads the spinner.
	 */
	protected void onQuery5Data(boolean chgGddm) {
		String code = et_trade_stockcode.getText().toString().trim();
		if (!StringUtils.isEmpty(code) && (code.length() == 6) && NumberUtils.isDigits(code)) {
			if (RzrqAccounts.sJYSDM == null)
				return;

			isUserChangeGDDMReRequest = false;
			isUserChangeBJFSReRequest = false;

			if (chgGddm) {
				String exCode = TradeAccounts.getExchangerCode(code);
				for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; i++) {
					if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
						snr_trade_gddm.setSelection(i);
						int marketId = NumberUtils.toInt(RzrqAccounts.sJYSDM[i]);
						setBjfsType(marketId < 4 ? (marketId % 2) : 2);
						break;
					}
				}
			}

			reqKMGS(code, et_trade_jg.getText().toString());
		}
	}

	/**
	 * A quote-type position of 0 or -1 (nothing selected) sends a limit query with "0" and no type
	 * code; any other sends "1" with the code from the current wtTypes_ids row.
	 */
	protected void reqKMGS(String stockCode, String wtjg) {
		int index = snr_trade_gddm.getSelectedItemPosition();
		int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();

		String sJYSDM = RzrqAccounts.sJYSDM[index];
		String sGDDM = RzrqAccounts.sGDDM[index];
		String ydbh  = et_zrtjr_ydbh.getText().toString();
		
		if (bjfsIndex == 0 || bjfsIndex == -1) {
			JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh,
					stockCode, "", RzrqAccounts.deptID, RzrqAccounts.customerId,RzrqAccounts.jymm, mmlb, "0",	// 限价委托
					"", "", "", "5", ydbh, listener, EMsgLevel.normal,
					"jy_kmmgs", gfcx_cmdVersion,this, null);
		} else {
			JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh, 
					stockCode, wtTypes_ids[wtTypesIndex][bjfsIndex],
					RzrqAccounts.deptID, RzrqAccounts.customerId,RzrqAccounts.jymm, mmlb, "1", 	// 五档即时限价
					"","", "", "5", ydbh, listener, EMsgLevel.normal,
					"jy_kmmgs", gfcx_cmdVersion,this, null);
		}

	}
	
	/**
	 * 更改股东代码后，需要清空历史更改委托方式数据，重新请求
	 * */
	protected boolean					isUserChangeGDDMReRequest		= false;
	/**
	 * 更改委托方式，需要清空历史更改股东代码数据，重新请求
	 * */
	protected boolean					isUserChangeBJFSReRequest	= false;

	/**
	 * 合约查询列表的网络监听器
	 */
	protected CXListNetListener cxListener = new CXListNetListener();

	/**
	 * 网络数据监听器
	 * 
	 * */
	protected class CXListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// refreshingComplete comes first so the refresh indicator stops even when parsing
			// throws.
			try {
				refreshingComplete();
				if (msg instanceof JYHYCXMsg) {
					// Kept for itemClick, which reads the contract fields by row.
					mJYHYCXMsg = (JYHYCXMsg) msg;
					if (response
							.respHeYueQueryCanvas(mJYHYCXMsg, titles.length, ids)) {// 委托查询数据请求数据返回构造
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);// 委托查询构造表格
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
			// Every error shows a dialog; a failed contract query also clears the rows and stored
			// reply and gets a default text when the server gave none.
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (msg instanceof JYHYCXMsg) {
				response.clearListDatas();
				mJYHYCXMsg = null;
				setEmptyView();
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "没有找到条件内的数据！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}


	protected class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {

				// Each reply type reads its first record; a price of "---" means none, and the
				// last fallback becomes "" before reaching the form.
				if (msg instanceof HQFSMsg) {
					HQFSMsg hqFsMsg = (HQFSMsg) msg;
					if (fenshiHandle != null) {
						fenshiHandle.setData(hqFsMsg);
					}
				} else if (msg instanceof JYKMMGSMsg) {
					JYKMMGSMsg jykmgscxMsg = (JYKMMGSMsg) msg;

					stockName = jykmgscxMsg.resp_pszName_s[0];

					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);

					String kyje = jykmgscxMsg.resp_sZJKYS_s[0];// 可融资额
					String kmsl = jykmgscxMsg.resp_sKMSL_s[0];// 可用数量
					String jg = new KFloat(jykmgscxMsg.resp_nSjg1_s[0]).toString();
					// Falls back sell price, buy price, previous close; in "SQ" mode the order is
					// buy price first instead.
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nBjg1_s[0]).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]).toString();
						}
					}
					if(mmlb.equals("SQ")) {
						kmsl = jykmgscxMsg.resp_sGFKYS_s[0];
						jg = new KFloat(jykmgscxMsg.resp_nBjg1_s[0]).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nSjg1_s[0]).toString();
							if (jg.equals("---")) {
								jg = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]).toString();
							}
						}
					}
					
					if (jg.equals("---")) {
						jg = "";
					}
					String sz = "0.0";// 市值

					// 获取市场代码
					wMarketID = jykmgscxMsg.resp_wMarketID_s[0];
					
					// 设置股东代码
					setMarketID(wMarketID);

					// Stored before setViewValue so the step buttons have a base even when setJG
					// leaves a user price in place.
					mDefaultPrice = jg;
					setViewValue(stockName, jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW_s[0]);

					kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]);
					if (wudangHandle != null) {
						wudangHandle.setData3(jykmgscxMsg, 0);
					}

				} else if (msg instanceof JYKMGSCXMsg) {
					JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;

					stockName = jykmgscxMsg.resp_pszName;

					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);

					String kyje = jykmgscxMsg.resp_sZJKYS;// 可融资额
					String kmsl = jykmgscxMsg.resp_sKMSL; // 可用数量

					String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();

					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
						}
					}
					
					// For "SQ" and "BQ" this overwrites the fallback result above with one price
					// and no fallback, so the chain matters only for other codes.
					if(mmlb.equals("SQ")) {//约定购回交易 (融资)
						kmsl = jykmgscxMsg.resp_sGFKYS;
						jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
					}else if(mmlb.equals("BQ")) {//质押式回购交易(融券)
						kmsl = jykmgscxMsg.resp_sKMSL;
						jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
					}
					if (jg.equals("---")) {
						jg = "";
					}
					String sz = "0.0";// 市值

					// 获取市场代码
					wMarketID = jykmgscxMsg.resp_wMarketID;

					// 设置股东代码
					setMarketID(wMarketID);

					mDefaultPrice = jg;
					setViewValue(stockName, jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW);

					kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
					if (wudangHandle != null) {
						wudangHandle.setData(jykmgscxMsg);
					}
				} else if (msg instanceof JYSJKMGSCXMsg) {// 五档即时 限价 可买可卖股数查询
					JYSJKMGSCXMsg jysjkmgscxMsg = (JYSJKMGSCXMsg) msg;

					stockName = jysjkmgscxMsg.resp_pszName;

					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);

					String kyje = jysjkmgscxMsg.resp_sZJKYS; // 金额 可用资金
					String kmsl = jysjkmgscxMsg.resp_sKMSL; // 可买（卖）数量

					String jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString(); // 五档即时成交价

					if (jg.equals("---")) {
						jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jysjkmgscxMsg.resp_nZrsp).toString();
						}
					}

					// Same mode rule as the previous reply type: "SQ" takes the available shares
					// and buy price, "BQ" the quantity and sell price.
					if(mmlb.equals("SQ")) {//约定购回交易 (融资)
						kmsl = jysjkmgscxMsg.resp_sGFKYS; // 股份可用
						jg = new KFloat(jysjkmgscxMsg.resp_nBjg1).toString();
					}else if(mmlb.equals("BQ")) {//质押式交易(融券)
						kmsl = jysjkmgscxMsg.resp_sKMSL; 	// 可买、可卖数量
						jg = new KFloat(jysjkmgscxMsg.resp_nSjg1).toString(); // 五档即时成交价
						
					}
					
					if (jg.equals("---")) {
						jg = "";
					}
					
					String sz = "1.0"; // 市值

					// 获取市场代码
					wMarketID = jysjkmgscxMsg.resp_wMarketID;

					// 设置股东代码
					setMarketID(wMarketID);
					
					mDefaultPrice = jg;

					setViewValue(stockName, jg, kyje, kmsl, sz,
							jysjkmgscxMsg.resp_sWTDW);
					kfZrsp = new KFloat(jysjkmgscxMsg.resp_nZrsp);
					
					if (wudangHandle != null) {
						wudangHandle.setData2(jysjkmgscxMsg);
					}
				} else if (msg instanceof JYWTQRMsg) {// 限价委托确认
					// Both order confirmations show the server text; pressing OK opens the order
					// query page after one second.
					JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
					
					showConfirmDialog(jywtqrMsg.resp_sXX, true);
				} else if (msg instanceof JYSJWTQRMsg) {// 市价委托确认
					JYSJWTQRMsg jysjwtqrMsg = (JYSJWTQRMsg) msg;

					showConfirmDialog(jysjwtqrMsg.resp_sXX, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// An order that timed out with no server text shows a timeout notice that also leads
			// to the order query page, without clearing the form. Other order errors clear the
			// form through reBind; intraday errors show nothing.
			String errorMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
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

			if (msg instanceof JYWTQRMsg) {
				ZRTJRYDMQMQHandle_dongguan.this.reBind(""); // 重新绑定
			} else if (msg instanceof JYSJWTQRMsg) {
				ZRTJRYDMQMQHandle_dongguan.this.reBind(""); // 重新绑定
			} else if (msg instanceof HQFSMsg) { // 分时线出错，不作提示
				return errorMsg;
			}

			errorMsg = super.onError(msg, false);
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}

	}

	protected class TradeSaleBuyOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {
		/**
		 * An empty type code re-enables the price box; any other code clears and disables it.
		 * Quantities are re-queried only when the change came from a touch.
		 */
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			if (parent.equals(snr_trade_bjfs)) {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();

				if ("".equals(wtTypes_ids[wtTypesIndex][position])) {
					et_trade_jg.setHint("请输入价格");
					et_trade_jg.setEnabled(true);
				} else {
					et_trade_jg.setText("");
					et_trade_jg.setHint("市价委托");
					et_trade_jg.setEnabled(false);
				}
				if (isUserChangeBJFSReRequest) {
					onQuery5Data(false);
				}
				wudangHandle.resetData();
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	protected int nextViewIndex = 0;
	
	protected JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {
		// 隐藏当前页面，显示五档/分时中的另一个页面
		public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType) {

			View currentView = null;
			View nextView = null;
			if (fxType == Const.FangXiangType.RIGHT) {// 向右滑动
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
			} else if (currentViewType == Const.JY_ViewType.WUDANG) {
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

			// bundle放内容
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);

			// 页面切换
			if (fxType == Const.FangXiangType.RIGHT) {
				// A start time of -1 makes each animation start when its view is next drawn.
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

			// Hides every page but the target; the target is shown just after.
			for (int i = 0; i < viewList.size(); i++) {
				if (i != nextViewIndex)
					viewList.get(i).setVisibility(View.GONE);
			}
			nextView.setVisibility(View.VISIBLE);

			viewFlow.setCurPoint(nextViewIndex);

			viewDataDeal(currentView, nextView);
		}
	};
	
	protected JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {
		// A tapped quote level counts as a user price, so later replies keep it.
		public void onWuDangClick(KFloat price) {
			setJG(price.toString(), true);
			TimerInterval.updateLastRzrqTime();
			Sys.hideInputMethod();
		}
	};
	
	/**
	 * 添加各个页面视图
	 * */
	protected List<View> viewList = null;
	//定义两个动画
	Animation pushRightOutAnim = null;
	Animation pushLeftInAnim = null;

	Animation pushLeftOutAnim = null;
	Animation pushRightInAnim = null;
	/**
	 * Pages are added quote 0, intraday 1, matching nextViewIndex. Each page's handle is looked up
	 * by frame name under the root view info; the view tags keep the ViewInfo so timers can be
	 * stopped and pages rebound. All four animations last 600 ms.
	 */
	protected void addView() {

		viewList = new ArrayList<View>();

		viewFlow = (ViewFlow)CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);
		wudangView = (View)CA.getView("jy_wudang_layout");
		fenshiView = (View)CA.getView("jy_fenshi_layout");
		viewList.add(wudangView);
		viewList.add(fenshiView);

		setPageShow();

		// 五档view的handle
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_wudang_layout");
		wudangHandle = (JYBuySaleWuDangHandle)wudangInfo.getHandle();
		if (wudangHandle != null) {
			wudangHandle.setOnViewChangeListener(onViewChangeListener);
			wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
		}
		wudangView.setTag(wudangInfo);

		// 分时view的handle
		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_fenshi_layout");
		fenshiHandle = (JYFenShiView)fenshiInfo.getHandle();
		if (fenshiHandle != null) {
			fenshiHandle.setOnViewChangeListener(onViewChangeListener);
		}
		fenshiView.setTag(fenshiInfo);
		
		// 定义动画效果：从左到右
		pushRightOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		pushRightOutAnim.setDuration(600);
		pushLeftInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		pushLeftInAnim.setDuration(600);

		// 定义动画效果：从右到左
		pushLeftOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
		pushLeftOutAnim.setDuration(600);
		pushRightInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
		pushRightInAnim.setDuration(600);
	}

	/**
	 * The bundle's page index (0 when absent) is shown and the timers of the other pages are
	 * stopped.
	 */
	protected void setPageShow() {
		int pageIndex = bundle.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);
		for (int i = 0; i < viewList.size(); i++) {
			// 显示当前页面，隐藏其它
			if (i == pageIndex) {
				viewList.get(i).setVisibility(View.VISIBLE);
			} else {
				viewList.get(i).setVisibility(View.GONE);
				if (viewList.get(i).getTag() != null) {
					ViewProxy.toStopTimers((ViewInfo)viewList.get(i).getTag());
				}
			}
		}
	}
	
	/**
	 * Stops the timers of the page being left, then binds the incoming page's handle with the
	 * shared bundle.
	 */
	public void viewDataDeal(View currentView, View nextView) {
		//释放要view隐藏视图的定时器
		if (currentView.getTag() != null) {
			ViewProxy.toStopTimers((ViewInfo)currentView.getTag());
		}
		//启动显示view的定时器
		if (nextView.getTag() != null) {
			IViewHandle handle = ((ViewInfo)nextView.getTag()).getHandle();
			if (handle != null) {
				handle.onBind(context, bundle, ((ViewInfo)nextView.getTag()));
			}
		}
	}
	
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of the reply arrays, so position 1 reads index 0; an early
		// tap or a bad market code throws and is caught.
		super.itemClick(parent, view, position, id);
		try {
			String code = mJYHYCXMsg.resp_sZQDM_s[position-1];
			String ydbh = mJYHYCXMsg.resp_sHYBH_s[position-1];
			// The account is chosen before the code is set, so the query started by the code
			// watcher uses this account.
			setGDDM(Integer.parseInt(mJYHYCXMsg.resp_sJYSDM_s[position-1]), mJYHYCXMsg.resp_sGDDM_s[position-1]);
			// Flag 0 fills the code too, since its code box is disabled; flag 1 fills only the
			// amount.
			if(zrt_buysalequan_flag == 0) {//质押式回购
				String yhsl = mJYHYCXMsg.resp_sWGH_s[position-1];
				tv_trade_yhsl.setText(StringUtils.isEmpty(yhsl) ? "" : yhsl);
				et_trade_stockcode.setText(StringUtils.isEmpty(code) ? "" : code);
			}else if(zrt_buysalequan_flag == 1) {//约定购回
				String yhsl = mJYHYCXMsg.resp_sWGH_s[position-1];
				tv_trade_yhsl.setText(StringUtils.isEmpty(yhsl) ? "" : yhsl);
			}
			// Set after the code, yet the watcher's query runs 50 ms later, so this number is in
			// place for the contract-mode check and for reqKMGS.
			et_zrtjr_ydbh.setText(StringUtils.isEmpty(ydbh) ? "" : ydbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks the first account equal to gddm unless isUserChangeGDDMReRequest is set, then clears
	 * that flag and rebuilds the quote-type list for the market.
	 */
	private void setGDDM(int marketid, String gddm) {
		// 更改股东代码
		if (!isUserChangeGDDMReRequest) {
			int selectindex = snr_trade_gddm.getSelectedItemPosition();
			for (int i = 0; i < RzrqAccounts.sGDDM.length; i++) {
				if (RzrqAccounts.sGDDM[i].equals(gddm) && selectindex != i) {
					snr_trade_gddm.setSelection(i);
					break;
				}
			}
		}
		isUserChangeGDDMReRequest = false;
		setBjfsType(marketid < 4 ? (marketid % 2) : 2);
	}
	
	@Override
	public void reqPullDownData() {
		// A pull-down re-sends the contract query for the current mode.
		super.reqPullDownData();
		req();
	}
		
	protected ConfirmListener	confirmListener		= new ConfirmListener();

	/**
	 * One shared instance; each showConfirmDialog call sets whether OK leads to the order query
	 * page.
	 */
	protected class ConfirmListener implements
			DialogInterface.OnClickListener {
		protected boolean	isGotoWeituoChaxun	= false;
		public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
			this.isGotoWeituoChaxun = isGotoWeituoChaxun;
		}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if (isGotoWeituoChaxun) {
				gotoWeituoChaxun();
			}
		}
	}
	
	protected Handler mhandler = new Handler();
	
	
	protected Runnable toChaXun = new Runnable() {
		
		@Override
		public void run() {

            //定向到查询环境
			bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");

			// Sets the menu id in the bundle, then rebinds the left content frame so it opens the
			// order query view.
			ViewGuide.reBindView("base_frame_content_left", bundle); // 到委托查询
			
		}
	};
	
	/**
	 * Removing first keeps a single pending jump even after repeated confirmations.
	 */
	protected void gotoWeituoChaxun() {
		mhandler.removeCallbacks(toChaXun);
		mhandler.postDelayed(toChaXun, 1000);
	}
	
	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		
		// Clears the passed-in code, name and price so the next bind of this screen starts empty.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
		
		if (fenshiHandle != null) {
			fenshiHandle.resetData();
		}	
	}
		
	protected JYHYCXMsg mJYHYCXMsg = null;
	
	/**
	 * Target of the price-box debounce; passes true so the account follows the code's exchange.
	 */
	protected Runnable setEnableAmountRun = new Runnable() {
		public void run() {
			onQuery5Data(true);
		}
	};
	
	
	public interface OnWuDangClickListener {
		public void onWuDangClick(KFloat price);
	}
	public interface OnViewChangeListener {
		public void onViewChange(Const.JY_ViewType viewType, Const.FangXiangType fxType);
	}
}

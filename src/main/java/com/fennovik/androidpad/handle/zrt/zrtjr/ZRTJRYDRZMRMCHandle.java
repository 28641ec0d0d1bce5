/*
 * Runs a contract-based order entry screen whose side (the "BR" or "SR" path) comes from the
 * bundle flag, with a contract list, an order form and a swipeable order-book and intraday-chart
 * panel. onBind wires the views and calls req, which loads the contract list through cxListener.
 * Picking a row fills the contract number and code. A complete six-digit code then runs
 * onQuery5Data and reqKMGS, whose reply in NetListener fills the price, quantity and order book.
 * Submitting goes through confirmTrade, which captures the submit* fields, then a confirmation
 * dialog, then tradeSubmit. An order reply opens a dialog that later rebinds the frame to the
 * order query menu. setBjfsType must have set wtTypesIndex before any code indexes wtTypes_ids.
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
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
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
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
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
 * Inherits the pull-to-refresh list plumbing (dealView, setListData, setEmptyView) for the
 * contract list and adds the order form above it.
 */
public class ZRTJRYDRZMRMCHandle extends BaseRZRQListViewHandle{


	protected JYFenShiView fenshiHandle;
	protected ViewInfo fenshiInfo;
	protected EditText et_zrtjr_ydbh;
	protected ViewFlow viewFlow;
	/**
	 * Market id taken from the last quote reply; reqFsOrKLine sends it with the chart request, and
	 * setMarketID uses it to pick the account row.
	 */
	protected short wMarketID = 0;
	/**
	 * Row of wtTypes and wtTypes_ids for the current market; stays -1 until the first setBjfsType
	 * call, and every wtTypes_ids lookup depends on it having been set.
	 */
	protected int wtTypesIndex = -1;
	/**
	 * Once true, quote replies no longer overwrite a non-empty price box; initStartDataView sets
	 * it back to false.
	 */
	protected boolean isUserInputPrice = false;
	/** True while setJG writes a quote price, so the price box watcher does not start a query. */
	protected boolean isSettingQuotePrice = false;
	protected int submitTradeBjfsIndex;
	protected Spinner snr_trade_gddm, snr_trade_bjfs;
	protected EditText et_trade_stockcode, et_trade_jg, et_trade_sl;
	protected TextView tv_trade_stockname, tv_trade_jg, tv_trade_kyje, tv_trade_kmsl_label, tv_trade_kmsl,
	tv_trade_sz, tv_trade_sl, tv_trade_dw, tv_trade_kmdw;
	protected Button btn_trade_submit;
	protected ImageView iv_trade_jg_add, iv_trade_jg_del, iv_trade_sl_add, iv_trade_sl_del;

	protected AdapterView.OnItemSelectedListener onSelectedLinstener = new TradeSaleBuyOnItemSelectedListener();
	protected NetListener listener = new NetListener();
	/**
	 * Ten-second timer, registered with NetTimerMgr in onBind.
	 */
	protected NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10 * 1000, true);
	/**
	 * Three rows each: 0 and 1 are chosen by market parity and 2 is the fallback; each wtTypes_ids
	 * entry is parallel to the spinner item at the same position, and an empty id means a typed
	 * limit price.
	 */
	protected String[][] wtTypes,wtTypes_ids;
	protected String stockCode, stockName, submitTradeJYSDM, submitTradeGDDM, submitTradeStockCode, submitTradeSl, submitTradePrice, submitTradeYDBH;
	protected String mDefaultPrice = "";
	protected JYGFCXMsg mJYGFCXMsg;
	/**
	 * Counts complete codes entered since the last reset; a non-zero value makes the next
	 * incomplete code clear the form once.
	 */
	protected int isInput = 0;
	protected int wt_type = 0;
	protected ZRTYDJRHYCXMsg mJYHYCXMsg = null;
	protected JYCCCXMsg mJYCCCXMsg = null;
	protected KFloat kfZgcj,kfZdcj,kfZrsp,kfMaxVol;
	protected int[] ids = null;
	protected int[] nZjcj_s;
	protected int[] nCjjj_s;
	protected int[] nCjss_s;
	protected String[] titles = null;
	/**
	 * 0 selects "BR" and the requestRZ list query, 1 selects "SR" and requestRQ.
	 */
	protected int zrt_buysale_flag = 0;
	protected String mmlb = null;
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;
	/**
	 * Set only on a touch ACTION_UP, so that a selection change the user makes requeries while
	 * selections made by code do not.
	 */
	protected boolean isUserChangeGDDMReRequest = false;
	protected boolean isUserChangeBJFSReRequest = false;
	protected List<View> viewList = null;
	protected int nextViewIndex = 0;
	Animation pushRightOut = null;
	Animation pushLeftIn = null;
	Animation pushLeftOut = null;
	Animation pushRightIn = null;
	protected Handler handler = new Handler();
	protected LinearLayout zrt_kyje_layout=null;
	/**
	 * Reset to -1 before each quote query; a value of 1 adds jjtsSm to the confirmation text for
	 * flags 0 and 3.
	 */
	protected short sfJjts = -1;
	protected String jjtsSm = null;
	protected String xynr = null;


	/**
	 * Command versions passed to the contract list query and to the quote query.
	 */
	protected int hy_cmdVersion = 0;
	protected int gfcx_cmdVersion = 3;


	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		et_zrtjr_ydbh = (EditText) CA.getView("et_zrtjr_ydbh");
		// getInt gives 0 when the key is absent, so a bundle with no flag takes the first branch.
		zrt_buysale_flag = bundle.getInt("zrt_buysale_flag");
		if (zrt_buysale_flag == 0) {
			mmlb = "BR";
			titles = Res.getStringArray("zrt_ydrzmrmccx");
			ids = Res.getIntArray("zrt_ydrzmrmccx_ids");
		} else if (zrt_buysale_flag == 1) {
			mmlb = "SR";
			titles = Res.getStringArray("zrt_ydrzmrmccx");
			ids = Res.getIntArray("zrt_ydrzmrmccx_ids");
		} 
		
		emptyData();
		wtTypesIndex = -1;
		// With value 1 the three rows differ by exchange; with any other value all three rows hold
		// the default list, so the row chosen by setBjfsType makes no difference.
		wt_type = Res.getDimen("rzrq_wt_type");
		if (wt_type == 1) {
			wtTypes = new String[][] { Res.getStringArray("wt_shenzhen"), Res.getStringArray("wt_shanghai"), Res.getStringArray("wt_default")};
			wtTypes_ids = new String[][] {Res.getStringArray("wt_shenzhen_ids"), Res.getStringArray("wt_shanghai_ids"), Res.getStringArray("wt_default_ids")};
		} else {
			wtTypes = new String[][] { Res.getStringArray("wt_default"), Res.getStringArray("wt_default"),
					Res.getStringArray("wt_default") };
			wtTypes_ids = new String[][] {Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids"), Res.getStringArray("wt_default_ids")};
		}
		// A code passed in through the bundle counts as one entry, so that editing it down later
		// clears the form.
		stockCode = (this.bundle.getString("TRADE_STOCK_CODE"));
		if (StringUtils.isEmpty((stockCode))) {
			stockCode = "";
			isInput = 0;
		} else {
			isInput++;
		}
		stockName = (this.bundle.getString("TRADE_STOCK_NAME"));
		if (StringUtils.isEmpty((stockName))) {
			stockName = "";
		}
		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
		et_trade_stockcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastTradeTime();
				String strStockCode = et_trade_stockcode.getText().toString().trim();
				// Only an exact six-character code starts a query; the quote query runs after 50
				// ms and the chart request after 300 ms, both through the handler.
				if (s.toString().length() == 6) {
					stockCode = s.toString();
					handler.postDelayed(new Runnable() {// 输入完整代码后查询五档
						@Override
						public void run() {
							try {
							    // The quote query needs a contract number, because reqKMGS sends
							    // the contents of et_zrtjr_ydbh with it.
							    if(TextUtils.isEmpty(et_zrtjr_ydbh.getText().toString())){
							    	Dialogs.showConfirmDialog("错误提示", "确定", "请选择约定合约！");
							    	
								}else{
									// The query reads the price box before initStartDataView
									// clears it, and clearing also resets isUserInputPrice, so the
									// quote reply can fill the price.
									onQuery5Data(true);
									initStartDataView();// 请求5档
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 50);

					handler.postDelayed(new Runnable() {// 延迟后请求曲线
						@Override
						public void run() {
							reqFsOrKLine(null);// 请求曲线
						}
					}, 300);
					isInput++;
				} else {
					// Any other length after a complete code clears the form only once, because
					// isInput drops back to 0; further keystrokes do nothing.
					if (isInput != 0) {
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
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Any key event in the price box, including a delete, marks the price as the
				// user's own.
				isUserInputPrice = true;
				return false;
			}
		});
		// Limits the price box to three decimal places.
		Sys.setEditTextDecDigit(et_trade_jg, 3);
		et_trade_jg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Debounces the requery: each edit cancels the pending run and restarts a 1.5 s
				// wait, so typing "10.5" quickly sends one query 1.5 s after the last key. Writes
				// of quote prices are skipped, so a quote reply cannot trigger another query.
				if (s.toString().length() >= 1 && !isSettingQuotePrice) {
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
		// Needs this.bundle already set, because setPageShow reads JY_PAGE_INDEX from it.
		addView();
		btn_trade_submit.setOnClickListener(new View.OnClickListener() // 委托
				{

					@Override
					public void onClick(View v) {
						try {
							TimerInterval.updateLastTradeTime();
							Sys.hideInputMethod();
							confirmTrade();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		NetTimerMgr.getInstance().addTimer(timer);
		// Must run before setJG below, because initView calls setBjfsType(0) and setJG indexes
		// wtTypes_ids by wtTypesIndex.
		initView();
		if (StringUtils.isEmpty(stockCode)) {
			this.bundle.putString("TRADE_STOCK_PRICE", "");
		} else {
			// A price from the bundle counts as user-set, so later quote replies do not replace
			// it.
			setJG(this.bundle.getString("TRADE_STOCK_PRICE"), true);
		}
		if (!StringUtils.isEmpty(stockCode) && stockCode.length() == 6) {
			reqFsOrKLine(null);// 请求曲线
		}
		initListViews();
		req();

	}
    
    @Override
    public void initListViews()
   	{
   		// Both views must be assigned before super.dealView uses them.
   		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
   		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
   		super.dealView();
   		setTitle(titles);
   		// Pull-down only; a pull calls reqPullDownData, which calls req again.
   		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
   	}
    
    protected void req() {

		// Resets the inherited wFrom to 0 before each query.
		wFrom = 0;
		
		if (RzrqAccounts.isLogined) {// 是否登录

			// Drops cached replies; until a new list reply arrives, itemClick fails on the null
			// message inside its own try block, so taps on rows do nothing.
			mJYGFCXMsg = null;
			mJYHYCXMsg = null;
			mJYCCCXMsg = null;
			response.clearListDatas();

			showRefreshing();// 转圈等待界面

			if (zrt_buysale_flag == 0) {// 融资买入
				requestRZ();
			} else if (zrt_buysale_flag == 1) {// 融券卖出
				requestRQ();
			}

		}
	}
    
    protected void requestRZ() {

		// Identical to requestRQ except for the fifth argument, "0" here and "1" there; the reply
		// goes to cxListener.
		request.reqYDJRHYCX(cxListener, owner, hy_cmdVersion, "0", "0", "", "", "", (short) 0, "");

	}
    
    protected void requestRQ() {

		request.reqYDJRHYCX(cxListener, owner, hy_cmdVersion, "0", "1", "", "", "", (short) 0, "");

	}
    
    protected void emptyData() {
	}

    /**
     * Runs 200 ms later on the handler; it resets both user-change flags, then clears the form,
     * code, contract number and available funds, and moves both spinners back to their first item.
     */
    protected void reBind(final String inputCode) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				isUserChangeGDDMReRequest = false;
				isUserChangeBJFSReRequest = false;
				initStartDataView();
				et_trade_stockcode.setText("");
				et_zrtjr_ydbh.setText("");
				tv_trade_kyje.setText("0.00");
				if (snr_trade_gddm .getAdapter().getCount()!=0) {
					snr_trade_gddm.setSelection(0);
				}
				if (snr_trade_gddm .getAdapter().getCount()!=0) {
					snr_trade_bjfs.setSelection(0);
				}
			}
		}, 200);
	}
    
    protected String getAddPrice(String sMax, String sNowPrice) {
		// Steps by 0.01 whatever the decimal count: "10.50" gives 10.51, formatted as "10.51";
		// "1.234" gives 1.244, formatted as "1.244".
		float addPrice = NumberUtils.toFloat(sNowPrice) + 0.01f;
		return format(addPrice, sNowPrice);
	}

	protected String getDelPrice(String sMin, String sNowPrice) {
		float delPrice = NumberUtils.toFloat(sNowPrice) - 0.01f;
		// Clamped at zero: "0.00" gives -0.01, which becomes "0.00".
		if (delPrice <= 0) {// 减出来小于0 直接等于0
			delPrice = 0;
		}
		return format(delPrice, sNowPrice);
	}

	/**
	 * Keeps the precision of the current text: "3.125" has three digits after the point, so it
	 * uses "#0.000"; "3.1" or "3" uses "#0.00". The formatter rounds away float error, such as
	 * 10.510001.
	 */
	protected String format(Float f, String sNowPrice) {
		boolean isThree = false;
		if (sNowPrice.indexOf(".") > -1
				&& sNowPrice.substring(sNowPrice.indexOf(".") + 1).length() > 2) {
			isThree = true;
		}
		DecimalFormat format;
		if (isThree) {
			format = new DecimalFormat("#0.000");
		} else {
			format = new DecimalFormat("#0.00");
		}
		String s_format = format.format(f);
		return s_format;
	}
    
    /**
     * Each tap adds one 100-share lot: "300" becomes "400".
     */
    protected void addSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());
		et.setText(String.valueOf(number + 100));
	}

	/**
	 * Clamped at zero: "50" becomes -50, which is shown as "0".
	 */
	protected void delSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());
		number = number - 100;
		if (number <= 0) {
			number = 0;
		}
		et.setText(String.valueOf(number));
	}
    
  	/**
  	 * Kept so that a second tap on submit while the confirmation is showing does not open another
  	 * one.
  	 */
  	Dialog dialog = null;

	protected void confirmTrade() {// 设置提交相关数据，弹出确认框显示委托信息
		// Re-arms tradeSubmit, so each confirmation can send exactly one order.
		submitTraded = false;
		submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
		// The spinner position indexes the parallel RzrqAccounts.sJYSDM and sGDDM arrays, because
		// the spinner items were built from sGDDM in initView.
		submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		String submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeBjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String submitTradeBjfs = snr_trade_bjfs.getSelectedItem().toString();
		submitTradePrice = et_trade_jg.getText().toString();
		submitTradeSl = et_trade_sl.getText().toString();
		// Checks in order: a six-character code, a contract number, a price (only when the first
		// price type is selected), then a digits-only quantity; only the first failure is
		// reported.
		if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定",
					"请输入正确的" + Res.getString("txt_stock_code") + "！");
		}else if(TextUtils.isEmpty(submitTradeYDBH)){
			Dialogs.showConfirmDialog("错误提示", "确定",
					"请输入约定编号！");
		} else if (StringUtils.isEmpty(submitTradePrice) && submitTradeBjfsIndex == 0) {
			Dialogs.showConfirmDialog("错误提示", "确定","请输入价格！");
		} else if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
			Dialogs.showConfirmDialog("错误提示", "确定","请输入数量！");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("股东代码：").append(submitTradeGDDM);
			sb.append("\n约定编号：").append(submitTradeYDBH);
			sb.append("\n证券名称：").append(submitTradeStockName);
			sb.append("\n证券代码：").append(submitTradeStockCode);
			
			if (submitTradeBjfsIndex == 0) {
				sb.append("\n委托价格：").append(submitTradePrice).append(" 元");
			} else {
				sb.append("\n委托价格：市价委托");
			}
			sb.append("\n委托数量：").append(submitTradeSl).append(" 股");

			sb.append("\n您确认委托此单吗？");

			if (zrt_buysale_flag == 0 || zrt_buysale_flag == 3) {
				if (sfJjts == 1) {
					sb.append("\n\n");
					sb.append(jjtsSm);
				}
			}

			// Shows a new dialog only when none is visible; confirming dismisses it and calls
			// tradeSubmit, which uses the fields captured above.
			if (dialog == null || !dialog.isShowing()) {
				dialog = Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(),
						"取消", null, "确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();
								tradeSubmit();// 确认后提交
							}
						});
			}
		}
	}
    
    /**
     * Set by the first tradeSubmit after a confirmation, so repeated confirm taps send only one
     * order.
     */
    protected boolean submitTraded;
	//确认提交
	protected void tradeSubmit() {
		TimerInterval.updateLastRzrqTime();
		if (submitTraded == false) {
			submitTraded = true;
			// The first price type sends the typed price through jy_wtqr_zrt; any other type sends
			// an empty price and uses the type id from wtTypes_ids through jy_sjwtqr_2.
			if (submitTradeBjfsIndex == 0) {

			JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, mmlb, submitTradeStockCode, submitTradeSl,
					submitTradePrice, "", RzrqAccounts.tradeMark,RzrqAccounts.deptID,
					RzrqAccounts.customerId, "", "", "", "", "5",submitTradeYDBH,
					listener, EMsgLevel.normal, "jy_wtqr", 5, this, null);
			} else {
				
			JYServices.jy_sjwtqr_2(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, mmlb, submitTradeStockCode, submitTradeSl,
						"", wtTypes_ids[wtTypesIndex][submitTradeBjfsIndex], "", RzrqAccounts.tradeMark,
						RzrqAccounts.deptID, RzrqAccounts.customerId, "", "5",submitTradeYDBH, listener, EMsgLevel.normal, "jy_sjwtqr", 2,
						this, null);
			}
			// Only the quantity is cleared after sending; the code, contract number and price stay
			// for the next order.
			et_trade_sl.setText("");
		}
	}

	// 设置价格编辑框的数值
	protected void setJG(String jg, boolean isUserSet) {
		// Writes only in limit-price mode, meaning the first item or an empty type id; otherwise
		// the box is cleared, disabled and given a hint.
		if (snr_trade_bjfs.getSelectedItemPosition() == 0
				|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs.getSelectedItemPosition()])) {// 判断是否是在市价委托的状态下，若是在市价委托下则在底下显示“市价”
			boolean toSet = false;
			// A user-set price always writes and marks the price as the user's; a quote price
			// writes only while the user has not typed one. An empty box is filled either way.
			if (isUserSet == true) {
				toSet = true;
				isUserInputPrice = true;
			} else {
				if (isUserInputPrice == true) {
					toSet = false;
				} else {
					toSet = true;
				}
			}
			String nowJG = et_trade_jg.getText().toString();
			// True only while a quote price is being written, so the price watcher skips those
			// writes but still debounces a requery for button or order-book prices.
			isSettingQuotePrice = !isUserSet;
			if (StringUtils.isEmpty(nowJG)) {
				et_trade_jg.setText(jg);
			} else {
				// The "---" placeholder never replaces existing text.
				if ("---".equals(jg) == false && toSet == true) {
					et_trade_jg.setText(jg);
				}
			}
			isSettingQuotePrice = false;
		} else {
			et_trade_jg.setText("");
			et_trade_jg.setHint("市价委托");
			et_trade_jg.setEnabled(false);
		}
	}

	/**
	 * Debounced target of the price watcher; it requeries and also lets onQuery5Data reselect the
	 * account row for the code.
	 */
	protected Runnable setEnableAmountRun = new Runnable() {

		@Override
		public void run() {
			onQuery5Data(true);
		}
	};

	/**
	 * @param stockName
	 * @param jg
	 * @param kyje
	 * @param kmsl
	 * @param sz
	 * @param dw
	 */
	protected void setViewValue(String stockName,String jg, String kyje, String kmsl,
			String sz, String dw) {
		tv_trade_stockname.setText(stockName);
		setJG(jg, false);
		tv_trade_kmsl.setText(kmsl);
		tv_trade_sz.setText(sz);
		if (!StringUtils.isEmpty(dw)) {
			tv_trade_dw.setText(dw);
			tv_trade_kmdw.setText(dw);
		}
	}

	protected void initStartDataView() {// 表格框第一次显示数据
		tv_trade_stockname.setText("");
		et_trade_jg.setText("");
		tv_trade_kmsl.setText("0");
		tv_trade_sz.setText("0.00");
		et_trade_sl.setText("");
		tv_trade_dw.setText("股");
		// Lets the next quote reply fill the price again.
		isUserInputPrice = false;
	}

	protected void initView() {// 初始化时候调用
		snr_trade_bjfs.setOnItemSelectedListener(onSelectedLinstener);// 设置监听
		// Marks only touches that end in ACTION_UP, so selection events from code do not requery.
		snr_trade_bjfs.setOnTouchListener(new View.OnTouchListener() {// 监听动作事件,值为int 在MotionEvent可查

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							isUserChangeBJFSReRequest = true;
						}
						return false;
					}
				});
		// The spinner setup, labels and first setBjfsType call all happen only when account rows
		// exist.
		if (RzrqAccounts.sGDDM != null) {
			String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];
			for (int index = 0; index < gddm_titles.length; index++) {
				if (RzrqAccounts.sJYSJC != null && RzrqAccounts.sJYSJC.length > index) {
					// Items are the exchange name plus the account code; when sJYSJC is shorter,
					// the item gets a "[NULL]" prefix so its index stays aligned with sGDDM.
					gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " " + RzrqAccounts.sGDDM[index];
				} else {
					gddm_titles[index] = "[NULL]" + RzrqAccounts.sGDDM[index];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);

			snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_UP) {
						isUserChangeGDDMReRequest = true;
					}
					return false;
				}
			});

			snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					TimerInterval.updateLastTradeTime();
					if (isUserChangeGDDMReRequest) {
						// The flag is true only after a user touch; onQuery5Data clears it before
						// any selection it makes itself.
						onQuery5Data(false);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			initStartDataView();
			if ("BR".equals(mmlb) || "BD".equals(mmlb)) {// 买入
				tv_trade_jg.setText("买入价格:");
				tv_trade_kmsl_label.setText("可买数量: ");
				tv_trade_sl.setText("买入数量: ");
				btn_trade_submit.setText("买入下单");
			} else if ("SR".equals(mmlb) || "SD".equals(mmlb)) {// 卖出
				zrt_kyje_layout.setVisibility(View.GONE);
				et_trade_stockcode.setBackgroundResource(R.drawable.jy_buy_sale_edit_disable_bg);
				et_trade_stockcode.setHint("");
				et_trade_stockcode.setEnabled(false);
				tv_trade_jg.setText("卖出价格:");
				tv_trade_kmsl_label.setText("可卖数量: ");
				tv_trade_sl.setText("卖出数量: ");
				btn_trade_submit.setText("卖出下单");
			}
			et_trade_stockcode.setText(stockCode);
			tv_trade_stockname.setText(stockName);

			// The first call, with wtTypesIndex at -1, always builds the price-type adapter.
			setBjfsType(0);
		}

	}

	protected void setBjfsType(int i) {
		// The adapter is rebuilt only when the row changes, so calls with the same row keep the
		// user's current selection.
		if (wtTypesIndex != i) {
			wtTypesIndex = i;
			ArrayAdapter<String> bsAdapter = new ArrayAdapter<String>(CA.getActivity(),
					android.R.layout.simple_spinner_item, wtTypes[i]);
			bsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_bjfs.setAdapter(bsAdapter);
		}
	}

	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				// The price buttons work only in limit mode with a code entered; an empty box
				// starts from mDefaultPrice, so with "8.20" stored, + gives "8.21". The stepped
				// price counts as user-set.
				if (v.getId() == Res.getID("iv_trade_jg_add")) {
					if (snr_trade_bjfs.getSelectedItemPosition() == 0
							|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
									.getSelectedItemPosition()])) {
						if (!StringUtils
								.isEmpty(et_trade_stockcode.getText().toString().trim())) {
							String price = et_trade_jg.getText().toString().trim();
							if (StringUtils.isEmpty(price)) {
								price = mDefaultPrice;
							}
							price = getAddPrice(TradeViewDrawer.mMaxPrice.toString(), price);
							setJG(price, true);
						}
					}
				} else if (v.getId() == Res.getID("iv_trade_jg_del")) {
					if (snr_trade_bjfs.getSelectedItemPosition() == 0
							|| StringUtils.isEmpty(wtTypes_ids[wtTypesIndex][snr_trade_bjfs
									.getSelectedItemPosition()])) {
						if (!StringUtils
								.isEmpty(et_trade_stockcode.getText().toString().trim())) {
							String price = et_trade_jg.getText().toString().trim();
							if (StringUtils.isEmpty(price)) {
								price = mDefaultPrice;
							}
							price = getDelPrice(TradeViewDrawer.mMinPrice.toString(), price);
							setJG(price, true);
						}
					}
				} else if (v.getId() == Res.getID("iv_trade_sl_add")) {
					if (!StringUtils
							.isEmpty(et_trade_stockcode.getText().toString().trim())) {
						// An empty quantity is first set to "0", so + gives "100" and - gives "0".
						if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
							et_trade_sl.setText("0");
						}
						addSL(et_trade_sl);
					}
				} else if (v.getId() == Res.getID("iv_trade_sl_del")) {
					if (!StringUtils
							.isEmpty(et_trade_stockcode.getText().toString().trim())) {
						if (StringUtils.isEmpty(et_trade_sl.getText().toString().trim())) {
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
	 * Selects the account row whose numeric exchange code equals marketid; the loop does not stop,
	 * so the last match wins, and non-numeric codes are skipped.
	 */
	protected void setMarketID(int marketid) {// set交易市场id
		int selectindex = snr_trade_gddm.getSelectedItemPosition();// 选择股东代码的选项
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])) {
				if (NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid) {
					if (selectindex != i) {
						snr_trade_gddm.setSelection(i);
					}
				}
			}
		}
		// Markets below 4 map by parity and the rest to row 2: market 1 gives row 1, 2 gives row
		// 0, 5 gives row 2.
		setBjfsType(marketid < 4 ? (marketid % 2) : 2);// 选择报价方式类型

	}

	protected class TradeSaleBuyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// An empty type id means a limit price: the box is enabled with an input hint. A
			// non-empty id clears and disables the box. Only a user-touched change requeries;
			// every change resets the order-book data.
			if (parent.equals(snr_trade_bjfs)) {// 判断价格那个框的信息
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

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	protected void reqFsOrKLine(NetTimer timers) {// 请求网络 获取曲线

		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType foreground = EMsgQueueType.foreground;// 优先级：前台
		// A call with no timer uses the foreground queue, and a timer-driven call uses the
		// background queue; the chart is for the current stockCode and wMarketID.
		EMsgQueueType queueType = timers == null ? EMsgQueueType.foreground : EMsgQueueType.background;

		HQServices.hq_fs(stockCode, 0, 2, 0, wMarketID, listener, queueType, level,
				"hq_fs_trade", 5, this, timers);
	}

	protected class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Chart replies go to the chart panel; the three quote reply types fill the form
				// and order book; order replies and the agreement check open dialogs.
				if (msg instanceof HQFSMsg) {
					HQFSMsg hqFsMsg = (HQFSMsg) msg;
					if (fenshiHandle != null) {
						fenshiHandle.setData(hqFsMsg);
					}
				} else if (msg instanceof JYKMMGSMsg) {// rz kmgs
					JYKMMGSMsg jykmgscxMsg = (JYKMMGSMsg) msg;

					// This reply type holds arrays; only entry 0 is read.
					stockName = jykmgscxMsg.resp_pszName_s[0];
					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);

					String kyje = jykmgscxMsg.resp_sZJKYS_s[0];
					String kmsl = jykmgscxMsg.resp_sKMSL_s[0];
					// On the buy side the price falls back from nSjg1 to nBjg1 to nZrsp while the
					// text is "---"; the sell side reverses the first two. If all three are "---",
					// the box is left empty.
					String jg = new KFloat(jykmgscxMsg.resp_nSjg1_s[0]).toString();
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nBjg1_s[0]).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]).toString();
						}
					}
					if (mmlb.equals("SR")||mmlb.equals("SD")) {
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
					String sz = "0.0";

					// Stored before setMarketID so that later chart requests use this market.
					wMarketID = jykmgscxMsg.resp_wMarketID_s[0];
					setMarketID(wMarketID);
					// Kept as the starting point for the price buttons when the box is empty.
					mDefaultPrice = jg;
					setViewValue(stockName,jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW_s[0]);
					kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp_s[0]);
					if (wudangHandle != null) {
						wudangHandle.setData3(jykmgscxMsg, 0);
					}
					// A non-empty xynr opens the risk dialog; sfJjts and jjtsSm feed the
					// confirmation text in confirmTrade.
					sfJjts = jykmgscxMsg.resp_wSFJJTS_s[0];
					jjtsSm = jykmgscxMsg.resp_wsFXTSSM_s[0];
					xynr = jykmgscxMsg.resp_wsXYNR_s[0];//风险提示
					if (!StringUtils.isEmpty(xynr)) {
						showFXTS();
					}
				} else if (msg instanceof JYKMGSCXMsg) {// kmgs
					// Same flow as the array reply above, but with scalar fields and
					// wudangHandle.setData.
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
					if (mmlb.equals("SR")||mmlb.equals("SD")) {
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

					wMarketID = jykmgscxMsg.resp_wMarketID;
					setMarketID(wMarketID);
					mDefaultPrice = jg;
					setViewValue(stockName,jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW);
					kfZrsp = new KFloat(jykmgscxMsg.resp_nZrsp);
					if (wudangHandle != null) {
						wudangHandle.setData(jykmgscxMsg);
					}
					sfJjts = jykmgscxMsg.resp_wSFJJTS;
					jjtsSm = jykmgscxMsg.resp_wsFXTSSM;
					xynr = jykmgscxMsg.resp_wsXYNR;//风险提示
					if (!StringUtils.isEmpty(xynr)) {
						showFXTS();
					}
				}

				else if (msg instanceof JYSJKMGSCXMsg) {// skmgs

					// Unlike the two branches above, there is no "---" fallback on the buy side;
					// the value text is "1.0" and the order book gets setData2.
					JYSJKMGSCXMsg jysjkmgscxMsg = (JYSJKMGSCXMsg) msg;
					stockName = jysjkmgscxMsg.resp_pszName;
					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);

					String kyje = jysjkmgscxMsg.resp_sZJKYS;
					String kmsl = jysjkmgscxMsg.resp_sKMSL;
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
					setViewValue(stockName,jg, kyje, kmsl, sz, jysjkmgscxMsg.resp_sWTDW);
					kfZrsp = new KFloat(jysjkmgscxMsg.resp_nZrsp);
					if (wudangHandle != null) {
						wudangHandle.setData2(jysjkmgscxMsg);
					}
					sfJjts = jysjkmgscxMsg.resp_wSFJJTS;
					jjtsSm = jysjkmgscxMsg.resp_wsFXTSSM;
					xynr = jysjkmgscxMsg.resp_wsXYNR;//风险提示
					if (!StringUtils.isEmpty(xynr)) {
						showFXTS();
					}
				} else if (msg instanceof JYWTQRMsg) {
					JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
					// Passing true makes dismissing the dialog go to the order query view after
					// one second.
					showConfirmDialog(jywtqrMsg.resp_sXX, true);// 弹出窗口。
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
			// A timeout of an order message with no server text shows its own dialog and returns
			// early, so the form is not cleared.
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
			// Any other order error clears the form through reBind before the error dialog; chart
			// errors return silently.
			if (msg instanceof JYWTQRMsg) {
				reBind("");
			} else if (msg instanceof JYSJWTQRMsg) {
				reBind("");
			} else if (msg instanceof HQFSMsg) {
				return errorMsg;
			}
			// Passes false so the base class does not show its own system message; this method
			// shows the only dialog.
			errorMsg = super.onError(msg, false);
			Dialogs.showConfirmDialog("错误提示", "确定",errorMsg);
			return errorMsg;
		}
	}

	/**
	 * 确认对话框
	 * 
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

	protected CXListNetListener cxListener = new CXListNetListener();
	protected ConfirmListener confirmListener = new ConfirmListener();

	// 约定合约查询
	protected class CXListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();

				if (msg instanceof ZRTYDJRHYCXMsg) {
					mJYHYCXMsg = (ZRTYDJRHYCXMsg) msg;
					// The reply is kept in mJYHYCXMsg for itemClick; if the response parser
					// returns false, the list shows its empty view instead of rows.
					if (response.respZRTJRYDJRHYCX(mJYHYCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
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
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (msg instanceof ZRTYDJRHYCXMsg) {
				response.clearListDatas();
				mJYHYCXMsg = null;
				setEmptyView();
				// A list error with no text gets a default no-data message.
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "没有找到条件内的数据！";
				}
			} 
			Dialogs.showConfirmDialog("错误提示",
					"确  定", errorMsg);
			return errorMsg;
		}
	}

	protected Handler mhandler = new Handler();

	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun)// 弹出窗口，显示是否跳转
	{
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}

	// 跳转到委托查询界面
	protected void gotoWeituoChaxun() {
		// Removing the pending run first means several confirmations within one second cause a
		// single navigation.
		mhandler.removeCallbacks(toChaXun);
		mhandler.postDelayed(toChaXun, 1000);// 延迟执行toChaXun
	}

	protected Runnable toChaXun = new Runnable() {

		@Override
		public void run() {
			// Writes the target menu id into the shared bundle, then rebinds the left content
			// frame with it.
			bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
			ViewGuide.reBindView("base_frame_content_left", bundle);
		}
	};
	protected JYBuySaleWuDangHandle wudangHandle;
	protected ViewInfo wudangInfo;
	protected JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {
		@Override
		public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType) {
			View currentView;
			View nextView;
			// Both directions pick the same pair, wudang to fenshi (index 1) or fenshi to wudang
			// (index 0), and any other type counts as wudang; direction only chooses the
			// animations.
			if(fxType == Const.FangXiangType.RIGHT){
				if(currentViewType == Const.JY_ViewType.WUDANG){
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}else if(currentViewType == Const.JY_ViewType.FENSHI) {
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				}else{
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			}else{
				if(currentViewType == Const.JY_ViewType.WUDANG){
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}else if(currentViewType == Const.JY_ViewType.FENSHI) {
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				}else{
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			}
			// Saved so that setPageShow shows the same page on the next bind.
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);
			if (fxType == Const.FangXiangType.RIGHT) {
				// setStartTime(-1) before setAnimation makes the reused animations play again from
				// the start.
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
			for (int i=0;i<viewList.size();i++) {
				if (i==nextViewIndex) {
					continue;
				}
				viewList.get(i).setVisibility(View.GONE);
			}
			nextView.setVisibility(View.VISIBLE);
			viewFlow.setCurPoint(nextViewIndex);
			// Stops the timers of the outgoing page and rebinds the incoming page's handle with
			// this handle's context and bundle.
			viewDataDeal(currentView, nextView);

		}
	};

	protected View wudangView;

	protected View fenshiView;

	protected JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {

		@Override
		public void onWuDangClick(KFloat price) {

			// A tapped order-book price counts as user-set, so later quote replies keep it.
			setJG(price.toString(), true);

			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
		}
	};

	protected void addView() {
		// List order must stay wudang first and fenshi second, to match nextViewIndex and
		// JY_PAGE_INDEX.
		viewList = new ArrayList<View>();

		// 包含动画的ViewFlow
		viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);

		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");
		viewList.add(wudangView);
		viewList.add(fenshiView);
		setPageShow();

		// The child handles are found by frame name from the root view info; each view's tag holds
		// its ViewInfo so that its timers can be stopped and the page rebound later.
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy()
				.getRootNodeViewInfo();
		{
			wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo,
					"jy_wudang_layout");
			wudangHandle = (JYBuySaleWuDangHandle) wudangInfo.getHandle();
			if (wudangHandle != null) {
				wudangHandle.setOnViewChangeListener(onViewChangeListener);
				wudangHandle
						.setOnWuDangClickListener(onWuDangClickListener);
			}
			wudangView.setTag(wudangInfo);
		}
		{
			fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo,
					"jy_fenshi_layout");
			fenshiHandle = (JYFenShiView) fenshiInfo.getHandle();
			if (fenshiHandle != null) {
				fenshiHandle.setOnViewChangeListener(onViewChangeListener);
			}
			fenshiView.setTag(fenshiInfo);
		}

		// All four slide animations are set to 600 ms.
		pushRightOut = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_right_out);
		pushRightOut.setDuration(600);// 动画周期

		pushLeftIn = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_left_in);
		pushLeftIn.setDuration(600);

		pushLeftOut = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_left_out);
		pushLeftOut.setDuration(600);

		pushRightIn = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.push_right_in);
		pushRightIn.setDuration(600);
		
	}
	
	protected void setPageShow(){
		// A missing key gives 0, so the order-book page shows first; the timers of each hidden
		// page are stopped.
		int pageIndex = bundle.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);
		for (int i=0;i<viewList.size();i++) {
			if (i==pageIndex) {
				viewList.get(i).setVisibility(View.VISIBLE);
			}else{
				viewList.get(i).setVisibility(View.GONE);
				if (viewList.get(i).getTag() != null) {
					ViewProxy.toStopTimers((ViewInfo) viewList.get(i).getTag());
				}
			}
		}
	}

	public void viewDataDeal(View currentView, View nextView) {
		if (currentView.getTag() != null) {
			ViewProxy.toStopTimers((ViewInfo) currentView.getTag());
		}
		if (nextView.getTag() != null) {

			IViewHandle handle =((ViewInfo)nextView.getTag()).getHandle();
			if(handle!=null){
				handle.onBind(context, bundle, (ViewInfo)nextView.getTag());
			}
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			// The list position is shifted by one before the reply arrays are indexed, so position
			// 1 reads entry 0.
			String code = mJYHYCXMsg.resp_sZQDM[position - 1];
			String ydbh = mJYHYCXMsg.resp_sHYBH[position - 1];
			setGDDM(Integer.parseInt(mJYHYCXMsg.resp_sJYSDM[position - 1]),mJYHYCXMsg.resp_sGDDM[position - 1]);
			if (zrt_buysale_flag == 0) {
				// Setting the same text fires the code watcher again; with six characters, its
				// query runs 50 ms later, after the contract number below has been set.
				et_trade_stockcode.setText(et_trade_stockcode.getText().toString());
				tv_trade_kyje.setText(mJYHYCXMsg.resp_sKRZKCJE[position - 1]);
			} else if (zrt_buysale_flag == 1) {
				// On the sell side the code comes from the row, and an empty code leaves the box
				// blank.
				et_trade_stockcode.setText(StringUtils.isEmpty(code)?"":code);
			}
			et_zrtjr_ydbh.setText(StringUtils.isEmpty(ydbh)?"":ydbh);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Skips the row match right after a user touch on the account spinner, then clears that flag;
	 * the selection is set and the loop stopped only when the matching row is not already
	 * selected.
	 */
	private void setGDDM(int marketid,String gddm) {
		if (!isUserChangeGDDMReRequest) {
			int selectindex = snr_trade_gddm.getSelectedItemPosition();
			for (int i = 0; i < RzrqAccounts.sGDDM.length; i++) {
					if (RzrqAccounts.sGDDM[i].equals(gddm)) {
						if (selectindex != i) {
							snr_trade_gddm.setSelection(i);					
							break;
						} 
					}
			}
		}
		isUserChangeGDDMReRequest = false;
		setBjfsType(marketid <4 ?(marketid % 2) : 2 );// 选择报价方式类型
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();//请求数据
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		// Clears the trade keys in the shared bundle, so the next onBind starts with an empty
		// form.
		this.bundle.putString("TRADE_STOCK_CODE", "");
		this.bundle.putString("TRADE_STOCK_NAME", "");
		this.bundle.putString("TRADE_STOCK_PRICE", "");
		if (fenshiHandle != null) {
			fenshiHandle.resetData();
		}
	}

	protected void onQuery5Data(boolean chgGddm) {// 请求5档，请求可买可卖数量和其他请求
		String code = et_trade_stockcode.getText().toString().trim();
		// Only a six-digit numeric code is queried; anything else returns without a request.
		if (StringUtils.isEmpty(code) || code.length() != 6 || !NumberUtils.isDigits(code)) {
			return;
		}
		if (RzrqAccounts.sJYSDM != null) {
			// Cleared before setSelection so that the spinner events this method causes do not
			// requery.
			isUserChangeGDDMReRequest = false;
			isUserChangeBJFSReRequest = false;
			if (chgGddm) {
				// The account row is chosen by the exchange code derived from the stock code; with
				// no match, or a null code, the current row stays.
				String exCode = TradeAccounts.getExchangerCode(code);
				for (int i = 0; (exCode != null && i < RzrqAccounts.sJYSDM.length); i++) {
					if (exCode .equals( (RzrqAccounts.sJYSDM[i]))) {
						snr_trade_gddm.setSelection(i); 
						int marketId = NumberUtils.toInt(RzrqAccounts.sJYSDM[i]);
						setBjfsType(marketId <4 ?(marketId % 2) : 2 );// 选择报价方式类型
						break;
					}
				}
			}
			reqKMGS(code, et_trade_jg.getText().toString());
		}
	}

	protected void reqKMGS(String stockCode,String wtjg) {
		// Clears the previous reply's risk fields so that confirmTrade does not show a stale
		// notice.
		sfJjts = -1;
		jjtsSm = null;
		xynr = null;
		int index = snr_trade_gddm.getSelectedItemPosition();
		int bjfsIndex = snr_trade_bjfs.getSelectedItemPosition();
		String sJYSDM = RzrqAccounts.sJYSDM[index];
		String sGDDM = RzrqAccounts.sGDDM[index];
		String ydbh =et_zrtjr_ydbh.getText().toString();
        
		// With the first price type or no selection, an empty type id and "0" are sent; otherwise
		// the selected type id and "1" are sent.
		if (bjfsIndex ==0 || bjfsIndex ==-1) {
			JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh, stockCode, "",
					RzrqAccounts.deptID, RzrqAccounts.customerId, RzrqAccounts.jymm, mmlb,
					"0","","","", "5",ydbh, listener, EMsgLevel.normal, "jy_kmmgs",
					gfcx_cmdVersion, this, null);

		} else {
			JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh, stockCode, wtTypes_ids[wtTypesIndex][bjfsIndex],
					RzrqAccounts.deptID, RzrqAccounts.customerId, RzrqAccounts.jymm,mmlb, "1","","","",
					"5",ydbh, listener, EMsgLevel.normal, "jy_kmmgs", gfcx_cmdVersion, this, null);

		}
	}

	/**
	 * Rejecting clears the form; accepting sends the agreement query, whose reply NetListener
	 * shows as a prompt.
	 */
	protected void showFXTS() {
		Dialogs.showConfirmDialogYesNo("风险揭示书", xynr, "不接受",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 不接受 清空表单
						clearForm();
						dialog.dismiss();
					}
				}, "接受", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 接受 发送协议签署情况查询请求
						reqXYQS();
						dialog.dismiss();
					}
				});
	}

	protected void clearForm() {
		// Emptying the code fires the code watcher, which also clears the form if a complete code
		// had been entered.
		et_trade_stockcode.setText("");
		initStartDataView();
	}

	protected void reqXYQS() {
		// Uses the TradeAccounts fields, not the RzrqAccounts ones used by the order and quote
		// calls.
		JJServices.jj_xyqscx(TradeAccounts.khbslx, TradeAccounts.zjzh, TradeAccounts.deptID,
				TradeAccounts.jymm, "", "A", "1", TradeAccounts.tradeMark, listener,
				EMsgLevel.normal, "jj_xyqscx", 1, false, owner, null);
	}

	/**
	 * The listener fields above implement the JYBuySaleHandle interfaces of the same shape, not
	 * this nested one.
	 */
	public interface OnViewChangeListener {
		void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType);
	}

	public interface OnWuDangClickListener {
		void onWuDangClick(KFloat price);
	}

}

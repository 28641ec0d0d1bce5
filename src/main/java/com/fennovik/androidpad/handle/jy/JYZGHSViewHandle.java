/*
 * Drives a form where the user picks one of two operations, picks an account, types a 6-character
 * code, a price and a quantity, and then sends an order through JYServices.jy_wtqr after a
 * confirmation dialog. Typing a full code starts a quantity query (jy_kmgscx) and an intraday
 * request (hq_fs). NetListener routes each reply by its message type: it fills the form,
 * re-selects the account whose market matches, and feeds the two swipe pages. Those pages report
 * swipes through onViewChangeListener, which swaps their visibility, stops the outgoing page's
 * timers and rebinds the incoming page. The shared bundle carries the page index and the current
 * code and name across rebinds.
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
import com.fennovik.commons.android.base.ADefaultViewHandle;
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
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Form state lives in fields that both the view listeners and NetListener read and write. onBind
 * must run first, because it looks up every view the listeners touch.
 */
public class JYZGHSViewHandle extends ADefaultViewHandle {

	private Spinner snr_jy_zghs_xzcz;
	private Spinner snr_jy_zghs_gddm;
	private EditText et_jy_zghs_stockcode;
	private TextView tv_jy_zghs_stockname;
	private EditText et_jy_zghs_jg;
	private TextView tv_jy_zghs_kmsl;
	private EditText et_jy_zghs_sl;

	private TextView tv_jy_zghs_stockcode;
	private TextView tv_jy_zghs_sltype;
	private TextView tv_jy_zghs_sl;

	private ImageView iv_trade_jg_add;
	private ImageView iv_trade_jg_del;

	private Button btn_jy_zghs_submit;

	/**
	 * stockCode is set only when the code field reaches 6 characters, and hq_fs requests use it.
	 * stockName and kmsl come from the last quantity reply and appear in the confirmation text.
	 */
	private String stockCode;
	private String stockName;
	private String kmsl;

	/**
	 * czlb is the display text and mmlb the code ("G" or "H") of the chosen operation; the
	 * operation spinner sets both. mmlb goes with every quantity query and every order.
	 */
	private String czlb;
	private String mmlb;

	/**
	 * Holds the price from the last quantity reply. The +/- buttons use it as their starting value
	 * when the price field is empty.
	 */
	private String mDefaultPrice = "";

	/**
	 * Holds the two swipe pages in order: index 0 is the wudang page and index 1 the fenshi page,
	 * matching nextViewIndex and the JY_PAGE_INDEX bundle key.
	 */
	private List<View> viewList = null; // 存放的是各个view
	private ViewFlow viewFlow;
	private int nextViewIndex = 0; // 控制页面跳转变换

	private View wudangView;
	private ViewInfo wudangInfo;
	private JYBuySaleWuDangHandle wudangHandle;
	private View fenshiView;
	private ViewInfo fenshiInfo;
	private JYFenShiView fenshiHandle;

	// 页面切换动画设置
	Animation rightOutAnimation = null;
	/**
	 * Loaded in addView with a 600 ms duration. RIGHT swipes use rightOut/leftIn and all other
	 * swipes use leftOut/rightIn.
	 */
	Animation leftInAnimation = null;
	Animation leftOutAnimation = null;
	Animation rightInAnimation = null;

	/**
	 * Delays the code-change work so the form reset and quantity query run after 50 ms and the
	 * chart request after 300 ms, both after the text change has finished.
	 */
	private Handler handler = new Handler();
	private NetListener listener = new NetListener();
	/**
	 * Passed with each jy_kmgscx request and registered with NetTimerMgr in onBind.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10000, true);
	/**
	 * Market id from the last quantity reply, sent with hq_fs; it is 0 until a reply arrives.
	 */
	private short wMarketID = 0x00;

	// 提交参数
	private String submitTradeJYSDM;
	/**
	 * Snapshot that confirmTrade takes of the form, so the order sent after the dialog matches
	 * what the dialog showed even if the fields change meanwhile. submitTraded blocks a second
	 * send of the same snapshot.
	 */
	private String submitTradeGDDM;
	private String submitTradeSendGDDM;
	private String submitTradeStockCode;
	private String submitTradePrice;
	private String submitTradeSl;
	private boolean submitTraded;

	/**
	 * Counts 6-character entries. Edits made before any full code do nothing, while the first
	 * change away from 6 characters after one resets this count and the form.
	 */
	private int isInput = 0; // 是否是输入数字操作

	/**
	 * Set on ACTION_UP on either spinner and cleared by setMarketID, so only account changes that
	 * follow a touch start a new quantity query.
	 */
	private boolean isUserChangeGDDMReRequest = false; // 是否用户切换股东号重新请求

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		snr_jy_zghs_xzcz = (Spinner) CA.getView("snr_jy_zghs_xzcz");
		snr_jy_zghs_gddm = (Spinner) CA.getView("snr_jy_zghs_gddm");
		et_jy_zghs_stockcode = (EditText) CA.getView("et_jy_zghs_stockcode");
		tv_jy_zghs_stockname = (TextView) CA.getView("tv_jy_zghs_stockname");
		et_jy_zghs_jg = (EditText) CA.getView("et_jy_zghs_jg");
		tv_jy_zghs_kmsl = (TextView) CA.getView("tv_jy_zghs_kmsl");
		et_jy_zghs_sl = (EditText) CA.getView("et_jy_zghs_sl");
		tv_jy_zghs_stockcode = (TextView) CA.getView("tv_jy_zghs_stockcode");
		tv_jy_zghs_sltype = (TextView) CA.getView("tv_jy_zghs_sltype");
		tv_jy_zghs_sl = (TextView) CA.getView("tv_jy_zghs_sl");
		iv_trade_jg_add = (ImageView) CA.getView("iv_trade_jg_add");
		iv_trade_jg_del = (ImageView) CA.getView("iv_trade_jg_del");

		iv_trade_jg_add.setOnClickListener(mOnClickListener);
		iv_trade_jg_del.setOnClickListener(mOnClickListener);

		btn_jy_zghs_submit = (Button) CA.getView("btn_jy_zghs_submit");
		btn_jy_zghs_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 更新闲置运行时间，防止超时
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				confirmTrade();
			}
		});

		// addView must run before initView and the listeners, because it reads JY_PAGE_INDEX to
		// pick the visible page and wires the page handles.
		addView();
		NetTimerMgr.getInstance().addTimer(timer);
		initView();

		// The code field drives the lookups: at exactly 6 characters it schedules the form reset
		// and quantity query after 50 ms and the chart request after 300 ms.
		et_jy_zghs_stockcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastTradeTime();
				JYZGHSViewHandle.this.et_jy_zghs_stockcode.getText().toString().trim();
				// Only the length is checked here. For example, "11001" does nothing while
				// "110013" triggers both requests; onQuery5Data later drops codes that are not all
				// digits.
				if (s.toString().length() == 6) {
					stockCode = s.toString();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							initStartDataView();
							// true makes reqKMGS send an empty market and account, so that the
							// reply's market id can choose the account through setMarketID.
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
					// The first edit after a full code, such as deleting one digit from 110013,
					// clears the form through reBind.
					if (isInput == 0) {

					} else {
						isInput = 0;
						reBind("");
					}
				}
			}
		});

		// Any key event on the price field, down or up, marks the price as user entered, so later
		// quantity replies stop overwriting it.
		et_jy_zghs_jg.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				isUserInputPrice = true;
				return false;
			}
		});
		Sys.setEditTextDecDigit(et_jy_zghs_jg, 3);

		// Leaving the price field after a user edit re-queries with the typed price and the
		// selected account (chgGddm false).
		et_jy_zghs_jg.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!hasFocus) {
					if (isUserInputPrice) {
						onQuery5Data(false);
					}
				}
			}
		});

		// stockCode keeps the last full code entered on this handle, so rebinding with one already
		// set refreshes the chart at once.
		if (!StringUtils.isEmpty(stockCode) && stockCode.length() == 6) {
			reqFsOrKLine(null);
		}
	}

	// 初始化数据
	private void initView() {

		// Without account codes the method stops before any adapter or listener is set on either
		// spinner.
		if (TradeAccounts.sGDDM == null)
			return;

		// 股东代码
		String gddm_titles[] = new String[TradeAccounts.sGDDM.length];
		// Each title is the market short name, a space and the account code; when sJYSJC is
		// shorter, "[NULL]" prefixes the code instead. Titles share indexes with sGDDM, sJYSDM and
		// sJYSGD, which confirmTrade and setMarketID rely on.
		for (int i = 0; i < gddm_titles.length; i++) {
			if (TradeAccounts.sJYSJC != null && TradeAccounts.sJYSJC.length > i) {
				gddm_titles[i] = new StringBuilder(String.valueOf(TradeAccounts.sJYSJC[i])).append(" ").append(TradeAccounts.sGDDM[i]).toString();
			} else {
				gddm_titles[i] = "[NULL]" + TradeAccounts.sGDDM[i];
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_jy_zghs_gddm.setAdapter(adapter);

		snr_jy_zghs_gddm.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {// 手抬起的时候认为用户是主导判读
					isUserChangeGDDMReRequest = true;
				}
				return false;
			}
		});

		snr_jy_zghs_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastTradeTime();

				// setMarketID clears the flag before it selects, so its own selection does not
				// query again; only selections that follow a touch do.
				if (isUserChangeGDDMReRequest)
					onQuery5Data(false);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 选操作类型
		String xzcz[] = { "可转债转股", "可转债回售" };
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, xzcz);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_jy_zghs_xzcz.setAdapter(adapter1);
		// Touching the operation spinner sets the same flag, so the next account selection queries
		// even if the touch only changed the operation.
		snr_jy_zghs_xzcz.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {// 手抬起的时候认为用户是主导判读
					isUserChangeGDDMReRequest = true;
				}
				return false;
			}
		});
		snr_jy_zghs_xzcz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastTradeTime();

				// Android also reports the first selection after the adapter is set, which is
				// where mmlb first gets "G". A later change clears the code field, whose watcher
				// resets the form if a full code had been entered.
				if (position == 0) {
					mmlb = "G";
					czlb = "可转债转股";

					tv_jy_zghs_stockcode.setText("转股代码:");
					tv_jy_zghs_sltype.setText("最大可转:");
					tv_jy_zghs_sl.setText("转股数量:");
				} else if (position == 1) {
					mmlb = "H";
					czlb = "可转债回售";

					tv_jy_zghs_stockcode.setText("回售代码:");
					tv_jy_zghs_sltype.setText("最大可回:");
					tv_jy_zghs_sl.setText("回售数量:");
				}
				et_jy_zghs_stockcode.setText("");
				initStartDataView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		initStartDataView();
	}

	/**
	 * Clears the name, price and quantity and shows 0 available. Clearing isUserInputPrice lets
	 * the next reply fill the price again.
	 */
	private void initStartDataView() {
		tv_jy_zghs_stockname.setText("");
		et_jy_zghs_jg.setText("");
		tv_jy_zghs_kmsl.setText("0");
		et_jy_zghs_sl.setText("");
		isUserInputPrice = false;
	}

	// 代码改变时重置数据
	private void reBind(final String inputCode) {

		// After 200 ms, resets the form and selects the first account when the adapter has items.
		// setMarketID is not involved here, so the touch flag keeps its value.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initStartDataView();
				if (snr_jy_zghs_gddm.getAdapter().getCount() == 0)
					return;

				snr_jy_zghs_gddm.setSelection(0);
			}
		}, 200);
	}

	private void confirmTrade() {
		// Reset on each confirmation, so each dialog can send at most one order.
		submitTraded = false;

		// 保存用户输入的提交参数
		submitTradeJYSDM = TradeAccounts.sJYSDM[snr_jy_zghs_gddm.getSelectedItemPosition()];
		submitTradeGDDM = TradeAccounts.sJYSGD[snr_jy_zghs_gddm.getSelectedItemPosition()];
		submitTradeSendGDDM = TradeAccounts.sGDDM[snr_jy_zghs_gddm.getSelectedItemPosition()];
		submitTradeStockCode = et_jy_zghs_stockcode.getText().toString();
		submitTradePrice = et_jy_zghs_jg.getText().toString();
		submitTradeSl = et_jy_zghs_sl.getText().toString();

		// Checks run in order: code length 6, then a non-empty price, then a quantity made only of
		// digits. The first check that fails shows its own error dialog and stops.
		if (!StringUtils.isEmpty(submitTradeStockCode) && submitTradeStockCode.length() == 6) {
			if (StringUtils.isEmpty(submitTradePrice)) {
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入价格！");
				return;
			}

			if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
				return;
			}

			String strStock = null;
			String strName = null;
			String strType = null;
			String strNum = null;

			if (mmlb.equals("G")) {
				strStock = "转股代码";
				strName = "转股名称";
				strType = "最大可转";
				strNum = "转股数量";
			} else if (mmlb.equals("H")) {
				strStock = "回售代码";
				strName = "回售名称";
				strType = "最大可回";
				strNum = "回售数量";
			}

			String czlb_tem = czlb;
			String submitTradeGDDM_tem = submitTradeGDDM;
			String submitTradeStockCode_tem = submitTradeStockCode;
			String stockName_tem = stockName;
			String submitTradePrice_tem = submitTradePrice;
			String kmsl_tem = kmsl;
			String submitTradeSl_tem = submitTradeSl;

			String msgStr = "选择操作：" + czlb_tem + "\n股东代码：" + submitTradeGDDM_tem + "\n" + strStock + "：" + submitTradeStockCode_tem + "\n" + strName + "："
					+ stockName_tem + "\n委托价格：" + submitTradePrice_tem + " 元\n" + strType + "：" + kmsl_tem + " 股\n" + strNum + "：" + submitTradeSl_tem
					+ " 股\n您确认委托此单吗？";

			// Cancel passes a null listener. Only the confirm button dismisses the dialog and
			// calls tradeSubmit.
			Dialogs.showConfirmDialogYesNo("转股回售" + stockName, msgStr, "取消", null, "确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					tradeSubmit();
				}
			});
		} else {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的" + Res.getString("txt_stock_code") + "！");
		}
	}

	// 进行提交
	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		// Guards against a second call with the same snapshot. confirmTrade resets the flag, so a
		// new confirmation may send again.
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;
			// Sends the snapshot, not the live fields. The reply arrives in NetListener as a
			// JYWTQRMsg.
			JYServices.jy_wtqr(
					submitTradeJYSDM, // 市场代码
					submitTradeSendGDDM, // 股东代码
					TradeAccounts.jymm, mmlb, // 买卖类别
					submitTradeStockCode, submitTradeSl, submitTradePrice, "",
					TradeAccounts.tradeMark,
					TradeAccounts.deptID, TradeAccounts.customerId,
					"",
					"",
					"",
					listener, EMsgLevel.normal, "jy_zghs", 0, this, null);

			// Only the quantity is cleared, so the same code and price can be reused for another
			// order.
			et_jy_zghs_sl.setText("");
		}
	}

	// 数据查询
	private void onQuery5Data(boolean chgGddm) {

		// Quietly skips codes that are not exactly 6 digits, and skips when account market codes
		// are missing. The typed price, possibly empty, goes with the query.
		String stockcode_tem = et_jy_zghs_stockcode.getText().toString().trim();

		// 操作代码不为空
		if (StringUtils.isEmpty(stockcode_tem) || stockcode_tem.length() != 6) {
			return;
		}

		if (!NumberUtils.isDigits(stockcode_tem)) {
			return;
		}

		if (TradeAccounts.sJYSDM == null) {
			return;
		}

		String wtjgStr = et_jy_zghs_jg.getText().toString();
		reqKMGS(stockcode_tem, wtjgStr, chgGddm);
	}

	// 可买股数请求封装
	private void reqKMGS(String stockCode, String wtjg, boolean chgZQDM) {
		// The selected account index is used only when chgZQDM is false.
		int gddmIndex = snr_jy_zghs_gddm.getSelectedItemPosition();
		String sJYSDM = "";
		String sGDDM = "";

		// When true, the market and account stay empty strings; when false, the selected account's
		// market and code are sent. Both paths send zjzh, jymm, the code and the price, and attach
		// timer.
		if (chgZQDM) { // 改变证券代码
			JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, TradeAccounts.zjzh, TradeAccounts.jymm, stockCode, wtjg, TradeAccounts.deptID, TradeAccounts.customerId,
					listener, EMsgLevel.normal, "jy_kmgscx", 4, this, timer);
		} else {
			sJYSDM = TradeAccounts.sJYSDM[gddmIndex];
			sGDDM = TradeAccounts.sGDDM[gddmIndex];
			JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, TradeAccounts.zjzh, TradeAccounts.jymm, stockCode, wtjg, TradeAccounts.deptID, TradeAccounts.customerId,
					listener, EMsgLevel.normal, "jy_kmgscx", 4, this, timer);
		}
	}

	// 填充可买数据
	private void setViewValue(String stockName, String jg, String kyje, String kmsl, String sz, String dw) {
		// The price goes through setJG with server priority, so a user-typed price is kept. For
		// example, a typed 105.5 and a reply of 106.00 leave 105.5 in the field.
		tv_jy_zghs_stockname.setText(stockName);

		setJG(jg, false);
		tv_jy_zghs_kmsl.setText(kmsl);
	}

	// 提示信息
	private ConfirmListener confirmListener = new ConfirmListener();

	/**
	 * One listener instance is shared, and its flag is set before each dialog, so whichever dialog
	 * was shown last decides whether confirming navigates.
	 */
	private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}

	private class ConfirmListener implements DialogInterface.OnClickListener {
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

	private void gotoWeituoChaxun() {
		// Writes jy_drwt into the shared bundle and rebinds the left content frame with it.
		bundle.putString("TRADE_MENU_ID", "jy_drwt");
		ViewGuide.reBindView("base_frame_content_left", bundle);
		return;
	}

	/*
	 * 按钮事件监听
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Both buttons do nothing until a code is typed. An empty price field starts from
			// mDefaultPrice, and the result counts as user input, which stops server replies from
			// replacing it.
			if (v.equals(iv_trade_jg_add)) {
				if (!StringUtils.isEmpty(et_jy_zghs_stockcode.getText().toString().trim())) {
					String nowPrice = et_jy_zghs_jg.getText().toString().trim();
					if (StringUtils.isEmpty(nowPrice)) {
						nowPrice = mDefaultPrice;
					}

					nowPrice = getAddPrice(TradeViewDrawer.mMaxPrice.toString(), nowPrice);

					setJG(nowPrice, true);
				}
			} else if (v.equals(iv_trade_jg_del)) {
				if (!StringUtils.isEmpty(et_jy_zghs_stockcode.getText().toString().trim())) {

					String nowPrice = et_jy_zghs_jg.getText().toString().trim();
					if (StringUtils.isEmpty(nowPrice)) {
						nowPrice = mDefaultPrice;
					}

					nowPrice = getDelPrice(TradeViewDrawer.mMinPrice.toString(), nowPrice);

					setJG(nowPrice, true);
				}
			}
		}
	};

	/*
	 * 滑动页面addView
	 */
	private void addView() {
		// The order of the pages added here fixes the indexes used by setPageShow, onViewChange
		// and JY_PAGE_INDEX.
		viewList = new ArrayList<View>();
		viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);
		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");

		viewList.add(wudangView);
		viewList.add(fenshiView);

		setPageShow();

		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();

		// Handles are looked up by frame name from the root view info. Each page's ViewInfo is
		// stored as its view tag for viewDataDeal and setPageShow.
		wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_wudang_layout");
		wudangHandle = (JYBuySaleWuDangHandle) wudangInfo.getHandle();
		if (wudangHandle != null) {
			wudangHandle.setOnViewChangeListener(onViewChangeListener);
			wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
		}
		wudangView.setTag(wudangInfo);

		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, "jy_fenshi_layout");
		fenshiHandle = (JYFenShiView) fenshiInfo.getHandle();
		if (fenshiHandle != null) {
			fenshiHandle.setOnViewChangeListener(onViewChangeListener);
		}
		fenshiView.setTag(fenshiInfo);

		rightOutAnimation = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		rightOutAnimation.setDuration(600);
		leftInAnimation = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		leftInAnimation.setDuration(600);
		leftOutAnimation = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
		leftOutAnimation.setDuration(600);
		rightInAnimation = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
		rightInAnimation.setDuration(600);
	}

	// 初始化时显示的页面
	private void setPageShow() {
		// Bundle.getInt gives 0 when the key is absent, so the wudang page shows by default.
		int pageIndex = bundle.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);

		for (int i = 0; i < viewList.size(); i++) {
			if (i == pageIndex) {
				viewList.get(i).setVisibility(View.VISIBLE);
			} else {
				viewList.get(i).setVisibility(View.GONE);

				// 关闭不可见页面定时器
				if (viewList.get(i).getTag() != null) {
					// Hidden pages that have a ViewInfo tag get their timers stopped.
					ViewProxy.toStopTimers((ViewInfo) viewList.get(i).getTag());
				}
			}
		}
	}

	/*
	 * 监听页面变化，处理数据更新
	 */
	private JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {

		@Override
		public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType) {

			View out = null;
			View in = null;

			// Both directions map the pages the same way: from WUDANG to index 1, from FENSHI to
			// index 0, and any other type is handled like WUDANG. The direction only picks the
			// animation pair.
			if (fxType == Const.FangXiangType.RIGHT) {
				if (currentViewType == Const.JY_ViewType.WUDANG) {
					out = wudangView;
					in = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewType == Const.JY_ViewType.FENSHI) {
					out = fenshiView;
					in = wudangView;
					nextViewIndex = 0;
				} else {
					out = wudangView;
					in = fenshiView;
					nextViewIndex = 1;
				}
			} else {
				if (currentViewType == Const.JY_ViewType.WUDANG) {
					out = wudangView;
					in = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewType == Const.JY_ViewType.FENSHI) {
					out = fenshiView;
					in = wudangView;
					nextViewIndex = 0;
				} else {
					out = wudangView;
					in = fenshiView;
					nextViewIndex = 1;
				}
			}

			// Saving the index lets setPageShow restore this page on the next bind.
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);

			if (fxType == Const.FangXiangType.RIGHT) {
				// A start time of -1 (Animation.START_ON_FIRST_FRAME) restarts a reused animation
				// on its next frame.
				rightOutAnimation.setStartTime(-1L);
				leftInAnimation.setStartTime(-1L);
				out.setAnimation(rightOutAnimation);
				in.setAnimation(leftInAnimation);
			} else {
				leftOutAnimation.setStartTime(-1L);
				rightInAnimation.setStartTime(-1L);
				out.setAnimation(leftOutAnimation);
				in.setAnimation(rightInAnimation);
			}

			// 其他页面都不显示，只显示当前页面
			for (int i = 0; i < viewList.size(); i++) {
				if (i != nextViewIndex) {
					viewList.get(i).setVisibility(View.GONE);
				}
			}

			in.setVisibility(View.VISIBLE);
			viewFlow.setCurPoint(nextViewIndex);

			// 切换数据更新
			viewDataDeal(out, in);
		}
	};

	/*
	 * 双页面处理数据
	 */
	public void viewDataDeal(View out, View in) {
		// Stops the outgoing page's timers, then rebinds the incoming page's handle with this
		// handle's context and bundle. The bundle it receives holds the keys written here, such as
		// CUR_STOCK_CODE.
		if (out.getTag() != null) {
			ViewProxy.toStopTimers((ViewInfo) out.getTag());
		}
		if (in.getTag() != null) {
			IViewHandle handle = ((ViewInfo) in.getTag()).getHandle();
			if (handle != null) {
				handle.onBind(context, bundle, (ViewInfo) in.getTag());
			}
		}
	}

	/*
	 * 切换市场代码
	 */
	private void setMarketID(int marketid) {
		// Clears the user mark first so the setSelection below reaches onItemSelected without
		// firing a second quantity query. Only the first account whose numeric market code matches
		// is chosen, and only if the current one is on another market.
		isUserChangeGDDMReRequest = false;

		int selectindex = snr_jy_zghs_gddm.getSelectedItemPosition();
		// A current entry that is out of range or not made of digits counts as a mismatch. For
		// example, with marketid 1 and "1" at the selected index, nothing changes.
		if (selectindex >= 0 && selectindex < TradeAccounts.sJYSDM.length && NumberUtils.isDigits(TradeAccounts.sJYSDM[selectindex])
				&& NumberUtils.toInt(TradeAccounts.sJYSDM[selectindex]) == marketid)
			return;
		for (int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(TradeAccounts.sJYSDM[i]) && NumberUtils.toInt(TradeAccounts.sJYSDM[i]) == marketid && selectindex != i) {
				snr_jy_zghs_gddm.setSelection(i);
				break;
			}
		}
	}

	private boolean isUserInputPrice = false; // 用户触屏操作

	/*
	 * 设置价格
	 */
	private void setJG(String jg, boolean isUserSet) {
		// Decides whether a value may replace a filled field: user calls always may, while server
		// calls may only while isUserInputPrice is false.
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

		String nowJG = et_jy_zghs_jg.getText().toString();
		// An empty field takes whatever value arrives. A filled field changes only for a different
		// value that is not "---".
		if (StringUtils.isEmpty(nowJG)) {
			et_jy_zghs_jg.setText(jg);
		} else {
			if (!"---".equals(jg) && toSet && !TextUtils.equals(jg, nowJG)) {
				et_jy_zghs_jg.setText(jg);
			}
		}
	}

	/*
	 * 获取增加后的值
	 */
	private String getAddPrice(String smax, String sNowPrice) {
		// Steps up by 0.01 as a float. For example, "100.5" gives "100.51", and "1.234" gives
		// "1.244" because the input had three decimals.
		float addPrice = NumberUtils.toFloat(sNowPrice) + 0.01f;
		return format(addPrice, sNowPrice);
	}

	/*
	 * 获取减少后的值
	 */
	private String getDelPrice(String smin, String sNowPrice) {
		float delPrice = NumberUtils.toFloat(sNowPrice) - 0.01f;
		// Clamps at zero. For example, "0.005" minus 0.01 becomes 0.0, formatted as "0.000".
		if (delPrice <= 0.0f)
			delPrice = 0.0f;
		return format(delPrice, sNowPrice);
	}

	/*
	 * 格式化价格
	 */
	private String format(Float f, String sNowPrice) {
		// The number of decimals follows the current text: more than two digits after the point
		// gives three decimals, otherwise two. For example, "12" and "12.5" both give two.
		String s_format;
		DecimalFormat format;
		boolean isThree = false;
		if (sNowPrice.indexOf(".") > -1) {
			String price_tem = sNowPrice.substring(sNowPrice.indexOf(".") + 1);
			if (price_tem.length() > 2) {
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

	/*
	 * 请求分时数据
	 */
	private void reqFsOrKLine(NetTimer timers) {
		// A null timer sends a one-off request on the foreground queue, while a timer moves it to
		// the background queue. Both calls here pass null.
		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType foreground = EMsgQueueType.foreground;
		EMsgQueueType queueType = timers == null ? EMsgQueueType.foreground : EMsgQueueType.background;

		HQServices.hq_fs(
				stockCode, 0, 2, 0, wMarketID, listener, queueType, level, "hq_fs_trade",
				5, this, timers);
	}

	/*
	 * 自定义的网络监听类，处理服务器返回数据
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			super.onSuccess(msg);

			// HQFSMsg replies feed the chart page.
			if (msg instanceof HQFSMsg) {
				HQFSMsg hqFsMsg = (HQFSMsg) msg;
				if (fenshiHandle != null) {
					fenshiHandle.setData(hqFsMsg);
				}
			} else if (msg instanceof JYKMGSCXMsg) {
				JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;

				stockName = jykmgscxMsg.resp_pszName;

				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);

				String kyje = jykmgscxMsg.resp_sZJKYS;
				kmsl = jykmgscxMsg.resp_sKMSL;
				// The price falls back from Sjg1 to Bjg1 to Zrsp, where "---" means a value is
				// absent. With mmlb "S" the order starts from Bjg1, and the quantity comes from
				// resp_sGFKYS.
				String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();

				// 获取买入价格
				if (jg.equals("---")) {
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
					}
				}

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
				// A final "---" becomes empty, and setJG may then write the empty value into the
				// field, which it would not do for "---".
				if (jg.equals("---"))
					jg = "";

				String sz = "0.0";

				// The reply's market id is kept for hq_fs and also switches the account spinner to
				// the matching market.
				wMarketID = jykmgscxMsg.resp_wMarketID;
				setMarketID(wMarketID);

				// Stored before setViewValue, so the +/- buttons have a starting value even when
				// the field keeps a user price.
				mDefaultPrice = jg;
				setViewValue(stockName, jg, kyje, kmsl, sz, jykmgscxMsg.resp_sWTDW);

				if (wudangHandle != null) {
					wudangHandle.setData(jykmgscxMsg);
				}
			} else if (msg instanceof JYWTQRMsg) {
				JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
				// Shows the server's reply to the order; confirming it moves to the jy_drwt menu.
				showConfirmDialog(jywtqrMsg.resp_sXX, true);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {

			// Chart failures stay silent unless the message is also a JYSJKMGSCXMsg. Every other
			// failure goes through the base handler without the system message and is shown in a
			// dialog, while silent chart failures return the server message.
			String errMsg = msg.getServerMsg();

			if (msg instanceof JYSJKMGSCXMsg || !(msg instanceof HQFSMsg)) {
				errMsg = super.onError(msg, false);
				Dialogs.showConfirmDialog("错误提示", "确定", errMsg);
			}
			return errMsg;
		}
	}

	/*
	 * 当停止handle类触发函数，关闭所有定时器
	 */
	@Override
	public void stopTimers() {
		// After the base class stops the timers, clears the TRADE_STOCK_* keys and resets the
		// chart page.
		super.stopTimers();
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");

		if (fenshiHandle != null) {
			fenshiHandle.resetData();
		}
	}

	/*
	 * 滑动页面之买卖盘触屏价格响应
	 */
	private JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {
		@Override
		public void onWuDangClick(KFloat price) {
			// A tap on a quote sets the price as user input, refreshes the idle time and hides the
			// keyboard.
			setJG(price.toString(), true);
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
		}
	};

}

/*
 * Runs a trading screen that registers or withdraws pledged securities, with the mode taken from
 * the bundle value "TRADE_ZQHG_ZYLX" ("n" or "p"). onBind finds the widgets, sets up two swipeable
 * panels (five-level quotes and time-share chart), registers a shared timer, fills the
 * shareholder-account spinner and watches the stock-code field. A complete 6-character code sends
 * a quantity query and a time-share request, and NetListener writes the replies into the form and
 * panels. Submitting validates the form, asks for confirmation and sends the order once. A
 * pull-to-refresh list below shows holdings or a second query, and tapping a row fills in the
 * account and code.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.JYFenShiView;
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
import com.fennovik.commons.mobileprotocol.jy.JYBZQHZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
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

import java.util.ArrayList;
import java.util.List;

public class ZqhgZYRCKViewHandle extends BaseJYListViewHandle {
	private Spinner snr_zqhg_zyrk_gddm;
	private EditText et_zqhg_zyrk_stockcode;
	private TextView tv_zqhg_zyrk_stockname;
	private TextView tv_zqhg_zyrk_zdwt;
	private TextView tv_zqhq_zyrk_zdwt_unit;
	private EditText et_zqhg_zyrk_sl;
	private TextView tv_zqhq_zyrk_sl_unit;
	private Button btn_zqhg_zyrk_submit;

	private String stockCode;
	private String stockName;

	private String kyzj;
	private String maxNum;
	private String mmlb;
	private String czlb;
	private String wtsl;
	private String[] titles;
	private int[] ids;

	private String submitTradeJYSDM;
	private String submitTradeGDDM;
	private String submitTradeSendGDDM;
	private String submitTradeStockCode;
	private String submitTradePrice;
	private String submitTradeSl;
	/**
	 * Blocks a second send of the same order. confirmTrade resets it to false and tradeSubmit sets
	 * it to true, so each confirmed form can be sent only once.
	 */
	private boolean submitTraded;

	private JYCCCXMsg mJYCCCXMsg; // 持仓查询
	private JYBZQHZCXMsg mJYBZQHZCXMsg;

	private Handler handler = new Handler();

	/**
	 * 证券代码输入满6位的次数，输入不足6位时清零
	 */
	private int isInput = 0;

	/**
	 * Selects the first spinner entry whose TradeAccounts.sGDDM value equals gddm, but only when
	 * the last selection did not come from a user touch. The flag is then cleared, so the next
	 * programmatic selection does not make onItemSelected send a new query.
	 */
	private void setGDDM(int marketid, String gddm) {
		if (!isUserChangeGDDMReRequest) {
			int selectindex = snr_zqhg_zyrk_gddm.getSelectedItemPosition();
			for (int i = 0; i < TradeAccounts.sGDDM.length; i++) {
				if (TradeAccounts.sGDDM[i].equals(gddm)) {
					if (selectindex != i) {
						snr_zqhg_zyrk_gddm.setSelection(i);
						break;
					}
				}
			}
		}
		isUserChangeGDDMReRequest = false;
	}

	private JYBuySaleWuDangHandle wudangHandle;
	private ViewInfo wudangInfo;
	private View wudangView;

	private JYFenShiView fenshiHandle;
	private ViewInfo fenshiInfo;
	private View fenshiView;

	// viewFlow相关
	private ViewFlow viewFlow;
	private List<View> viewList = null;
	/**
	 * Index into viewList, where 0 is the five-level panel and 1 is the time-share panel. It is
	 * saved under "JY_PAGE_INDEX" so setPageShow can restore the panel on the next bind.
	 */
	private int nextViewIndex = 0;
	Animation pushRightOutAnim = null;
	Animation pushLeftInAnim = null;
	Animation pushLeftOutAnim = null;
	Animation pushRightInAnim = null;

	/**
	 * viewflow左右滑动监听
	 */
	private JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {
		@Override
		public void onViewChange(Const.JY_ViewType currentViewtype, Const.FangXiangType fx) {
			View currentView = null;
			View nextView = null;
			if (fx == Const.FangXiangType.RIGHT) {
				if (currentViewtype == Const.JY_ViewType.WUDANG) {
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewtype == Const.JY_ViewType.FENSHI) {
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				} else{
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			} else {
				if (currentViewtype == Const.JY_ViewType.WUDANG) {
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				} else if (currentViewtype == Const.JY_ViewType.FENSHI) {
					currentView = fenshiView;
					nextView = wudangView;
					nextViewIndex = 0;
				} else{
					currentView = wudangView;
					nextView = fenshiView;
					nextViewIndex = 1;
				}
			}
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);
			if (fx == Const.FangXiangType.RIGHT) {
				// The same Animation objects are reused on every swipe, so their start time is
				// reset each time and they start on the next drawn frame.
				pushRightOutAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
				pushLeftInAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
				currentView.setAnimation(pushRightOutAnim);
				nextView.setAnimation(pushLeftInAnim);
			} else {
				pushLeftOutAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
				pushRightInAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
				currentView.setAnimation(pushLeftOutAnim);
				nextView.setAnimation(pushRightInAnim);
			}

			// Every panel except the target is hidden, not just the outgoing one, so only one
			// panel is ever visible after a swipe.
			for (int i = 0; i < viewList.size(); i++) {
				if (i != nextViewIndex){
					viewList.get(i).setVisibility(View.GONE);
				}
			}
			nextView.setVisibility(View.VISIBLE);
			viewFlow.setCurPoint(nextViewIndex);
			// Stops the outgoing panel's timers and rebinds the incoming panel through its
			// ViewInfo tag.
			viewDataDeal(currentView, nextView);
		}
	};

	/**
	 * 判断价格是否是用户自行设置
	 */
	private boolean isUserInputPrice = false;

	/**
	 * 五档价格点击监听
	 */
	private JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {

		@Override
		public void onWuDangClick(KFloat price) {
			// setJG only marks the price as chosen by the user. The clicked price is not written
			// into any field here.
			setJG(price.toString(), true);
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
		}
	};

	/**
	 * 监听查询交易所或股东代码查询
	 */
	private boolean isUserChangeGDDMReRequest = false;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		snr_zqhg_zyrk_gddm = (Spinner) CA
				.getView("snr_zqhg_zyrk_gddm");
		et_zqhg_zyrk_stockcode = (EditText) CA
				.getView("et_zqhg_zyrk_stockcode");
		tv_zqhg_zyrk_stockname = (TextView) CA
				.getView("tv_zqhg_zyrk_stockname");
		tv_zqhg_zyrk_zdwt = (TextView) CA
				.getView("tv_zqhg_zyrk_zdwt");
		tv_zqhq_zyrk_zdwt_unit = (TextView) CA
				.getView("tv_zqhq_zyrk_zdwt_unit");
		et_zqhg_zyrk_sl = (EditText) CA.getView("et_zqhg_zyrk_sl");
		tv_zqhq_zyrk_sl_unit = (TextView) CA
				.getView("tv_zqhq_zyrk_sl_unit");
		btn_zqhg_zyrk_submit = (Button) CA
				.getView("btn_zqhg_zyrk_submit");

		btn_zqhg_zyrk_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// Hides the keyboard and records activity before validating, so the inactivity
				// timer restarts on every submit attempt.
				confirmTrade();
			}
		});

		addView();

		// Registers the 10-second shared timer. It is also passed to the quantity query and to the
		// "p" list query.
		NetTimerMgr.getInstance().addTimer(timer);
		initView();
		et_zqhg_zyrk_stockcode
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s,
							int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						TimerInterval.updateLastTradeTime();
						// Fires only at exactly 6 characters. After 50 ms it clears the form and
						// sends the quantity query with chgGddm true, so no account is sent. After
						// 300 ms it sends the time-share request, which uses whatever wMarketID
						// the last quantity reply stored.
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
							// Any other length resets the form once and returns the spinner to its
							// first entry. Example: typing "600000" makes isInput 1. Deleting one
							// character resets isInput to 0 and calls reBind. Deleting another
							// character does nothing more.
							if (isInput != 0) {
								isInput = 0;
								reBind("");
							}

						}
					}
				});
		initListViews();
		req();

	}

	private void initView() {
		// "n" loads the holdings columns and "p" loads the other query's columns. Each also sets
		// czlb, the operation label used in the confirmation title.
		mmlb = bundle.getString("TRADE_ZQHG_ZYLX");
		if (StringUtils.equals("n", mmlb)) {
			titles = Res.getStringArray("jyChiCangQuery");
			ids = Res.getIntArray("jyChiCangQueryIds");
			czlb = "质押入库";
		} else if (StringUtils.equals("p", mmlb)) {
			titles = Res.getStringArray("zqhgBZQHZCXTitles");
			ids = Res.getIntArray("zqhgBZQHZCXIds");
			czlb = "质押出库";
		}
		// Each spinner label is the exchange short name, a space and the shareholder code. When
		// sJYSJC has fewer entries, "[NULL]" is used as the prefix. Example: with one sJYSJC entry
		// and two codes, the second label is "[NULL]" followed by sGDDM[1].
		if (TradeAccounts.sGDDM != null) {
			String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
			for (int i = 0; i < gddm_titles.length; i++) {
				if (TradeAccounts.sJYSJC != null
						&& TradeAccounts.sJYSJC.length > i) {
					gddm_titles[i] = TradeAccounts.sJYSJC[i] + " "
							+ TradeAccounts.sGDDM[i];
				} else {
					gddm_titles[i] = "[NULL]" + TradeAccounts.sGDDM[i];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					CA.getActivity(),
					android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_zqhg_zyrk_gddm.setAdapter(adapter);
			snr_zqhg_zyrk_gddm.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A finger lift marks the next selection change as made by the user. Returning
					// false lets the spinner still open its drop-down.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						isUserChangeGDDMReRequest = true;
					}
					return false;
				}
			});
			snr_zqhg_zyrk_gddm
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							TimerInterval.updateLastTradeTime();
							// Only user-made changes send a new query, and they send it with
							// chgGddm false, so the selected account's exchange and code are used.
							// Selections made by setGDDM or setMarketID clear the flag first and
							// send nothing.
							if (isUserChangeGDDMReRequest) {
								onQuery5Data(false);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
			// The form is reset only when account data exists. Otherwise the spinner keeps no
			// adapter.
			initStartDataView();
		}
	}

	private void initStartDataView() {
		// Resets the form to its empty state: no name, a maximum of "0", an empty quantity and a
		// price not set by the user.
		tv_zqhg_zyrk_stockname.setText("");
		tv_zqhg_zyrk_zdwt.setText("0");
		et_zqhg_zyrk_sl.setText("");
		isUserInputPrice = false;
	}

	private void reBind(String inputCode) {
		// After 200 ms it clears the form and selects the first account, provided the adapter has
		// any entries.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				initStartDataView();
				if (snr_zqhg_zyrk_gddm.getAdapter().getCount() != 0) {
					snr_zqhg_zyrk_gddm.setSelection(0);
				}
			}
		}, 200);
	}

	private void confirmTrade() {
		// Copies the selected account's exchange code, exchange-side shareholder code and sent
		// code, plus the typed code and quantity, into the submitTrade fields. Later edits
		// therefore cannot change what tradeSubmit sends. The price is always "0".
		submitTraded = false;
		submitTradeJYSDM = TradeAccounts.sJYSDM[snr_zqhg_zyrk_gddm
				.getSelectedItemPosition()];
		submitTradeGDDM = TradeAccounts.sJYSGD[snr_zqhg_zyrk_gddm
				.getSelectedItemPosition()];
		submitTradeSendGDDM = TradeAccounts.sGDDM[snr_zqhg_zyrk_gddm
				.getSelectedItemPosition()];
		submitTradeStockCode = et_zqhg_zyrk_stockcode.getText().toString();
		submitTradeSl = et_zqhg_zyrk_sl.getText().toString();
		submitTradePrice = "0";

		if (StringUtils.isEmpty(submitTradeStockCode)
				|| submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的" + Res.getString("txt_stock_code")+"！");
			return;
		}
		// The quantity must be digits only, so "100" passes but "1.5" or "-1" is rejected.
		if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
			Dialogs.showConfirmDialog("错误提示", "确定",  "请输入数量！");
			return;
		}
		// The stock name and unit come from the last quantity reply, not from the code that was
		// just validated.
		String message = "股东代码：" + submitTradeGDDM + "\n证券代码："
				+ submitTradeStockCode + " " + stockName + "\n委托数量："
				+ submitTradeSl + " " + tv_zqhq_zyrk_sl_unit.getText().toString()
				+ "\n您确认委托此单吗？";
		// "取消" has no listener and only closes the dialog. "确定" closes it and sends the order.
		Dialogs.showConfirmDialogYesNo(czlb + " - " + stockName, message, "取消",
				null, "确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tradeSubmit();
					}
				});
	}

	/**
	 * 委托请求
	 */
	private void tradeSubmit() {
		// A repeat call after a send shows a notice instead of sending again. The order is sent
		// with mmlb as the operation flag. NetListener shows the reply and then opens the
		// order-query view. The quantity field is cleared as soon as the request is sent, without
		// waiting for the reply.
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
			return;
		} else {
			submitTraded = true;
			JYServices.jy_wtqr(submitTradeJYSDM, submitTradeSendGDDM,
							TradeAccounts.jymm, mmlb, submitTradeStockCode,
							submitTradeSl, submitTradePrice, "",
							TradeAccounts.tradeMark, TradeAccounts.deptID,
							TradeAccounts.customerId, "", "", "", listener,
							EMsgLevel.normal, "jy_zghs", 0, this, null);
			et_zqhg_zyrk_sl.setText("");
		}
	}

	/**
	 * 查询可买股数
	 */
	private void onQuery5Data(boolean chgGddm) {
		// Does nothing unless the trimmed code is exactly six digits and the exchange list is
		// loaded.
		String code = et_zqhg_zyrk_stockcode.getText().toString().trim();
		if (StringUtils.isEmpty(code) || code.length() != 6
				|| !NumberUtils.isDigits(code)) {
			return;
		}
		if (TradeAccounts.sJYSDM != null) {
			reqKMGS(code, "", chgGddm);
		}
	}

	/**
	 * With chgZQDM true, empty exchange and shareholder codes are sent. With false, the codes at
	 * the spinner's current position are sent. The price argument is empty when called from
	 * onQuery5Data.
	 */
	private void reqKMGS(String stockCode, String wtjg, boolean chgZQDM) {
		String jysdm = "";
		String gddm = "";
		int index = snr_zqhg_zyrk_gddm.getSelectedItemPosition();
		if (!chgZQDM) {
			jysdm = TradeAccounts.sJYSDM[index];
			gddm = TradeAccounts.sGDDM[index];
		}

		JYServices.jy_kmgscx(mmlb, jysdm, gddm, TradeAccounts.zjzh,
				TradeAccounts.jymm, stockCode, wtjg, TradeAccounts.deptID,
				TradeAccounts.customerId, listener, EMsgLevel.normal,
				"jy_kmgscx", 4, this, timer);

	}
	/**
	 * Market id from the last quantity reply. The time-share request uses it, and it stays 0 until
	 * the first reply arrives.
	 */
	private short wMarketID = 0;
	/**
	 * 用户输入后的数据处理
	 */
	private NetListener listener = new NetListener();

	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			super.onSuccess(msg);
			if (msg instanceof HQFSMsg) {
				HQFSMsg hqFsMsg = (HQFSMsg) msg;
				if (fenshiHandle != null) {
					fenshiHandle.setData(hqFsMsg);
				}
			} else if (msg instanceof JYKMGSCXMsg) {
				JYKMGSCXMsg mJYSJKMGSCXMsg = (JYKMGSCXMsg) msg;
				stockName = mJYSJKMGSCXMsg.resp_pszName;
				// Stores the current code and name in the shared bundle, which other panels bound
				// with the same bundle can read.
				bundle.putString("CUR_STOCK_CODE", stockCode);
				bundle.putString("CUR_STOCK_NAME", stockName);
				kyzj = mJYSJKMGSCXMsg.resp_sZJKYS;
				maxNum = mJYSJKMGSCXMsg.resp_sGFKYS;

				tv_zqhq_zyrk_sl_unit.setText(mJYSJKMGSCXMsg.resp_sWTDW);
				tv_zqhq_zyrk_zdwt_unit.setText(mJYSJKMGSCXMsg.resp_sWTDW);
				// Picks a default price by falling back from resp_nSjg1 to resp_nBjg1 to
				// resp_nZrsp, treating "---" as no value. If all three are "---", the price
				// becomes empty.
				String jg = new KFloat(mJYSJKMGSCXMsg.resp_nSjg1).toString();
				if (jg.equals("---")) {
					jg = new KFloat(mJYSJKMGSCXMsg.resp_nBjg1).toString();
					if (jg.equals("---")) {
						jg = new KFloat(mJYSJKMGSCXMsg.resp_nZrsp).toString();
					}
				}
				if (jg.equals("---")) {
					jg = "";
				}
				wMarketID = mJYSJKMGSCXMsg.resp_wMarketID;
				// Moves the spinner to the account for the returned market without sending another
				// query.
				setMarketID(wMarketID);
				mDefaultPrice = jg;

				// The maximum shown is resp_sGFKYS, not the available funds stored in kyzj.
				setViewValue(stockName, jg, maxNum);
				if (wudangHandle != null) {
					wudangHandle.setData(mJYSJKMGSCXMsg);
				}
			} else if (msg instanceof JYWTQRMsg) {
				JYWTQRMsg mJYWTQRMsg = (JYWTQRMsg) msg;
				showConfirmDialog(mJYWTQRMsg.resp_sXX, true);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The condition holds for every reply that is not an HQFSMsg. Those errors go through
			// the base handler without its system message and appear in a dialog. Time-share
			// errors only return the server text.
			String resultMsg = msg.getServerMsg();
			if (msg instanceof JYSJKMGSCXMsg || !(msg instanceof HQFSMsg)) {
				resultMsg = super.onError(msg, false);
				Dialogs.showConfirmDialog("错误提示", "确定", resultMsg);
			}
			return resultMsg;
		}
	};

	private void setViewValue(String stockName, String jg, String zdwt) {
		// setJG(false) marks the price as not chosen by the user again after each reply.
		tv_zqhg_zyrk_stockname.setText(stockName);
		setJG(jg, false);
		tv_zqhg_zyrk_zdwt.setText(zdwt);
	}

	private ConfirmListener confirmListener = new ConfirmListener();

	/**
	 * A single instance is shared by all dialogs. The navigation flag is set just before each
	 * dialog is shown, and it decides whether dismissing the dialog opens the order-query view.
	 */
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

	private void showConfirmDialog(String message, boolean isGotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(isGotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, message, "确认", confirmListener, null);
	}

	private void gotoWeituoChaxun() {
		// Points the menu id in the bundle at the order-query entry and rebinds the left content
		// frame, replacing this screen.
		bundle.putString("TRADE_MENU_ID", "jy_drwt");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	// viewFlow相关
	private void addView() {
		// The panels are added in this order: five-level at index 0, then time-share at index 1.
		// This order must match the indices used by onViewChange and "JY_PAGE_INDEX".
		viewList = new ArrayList<View>();
		viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);
		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");
		viewList.add(wudangView);
		viewList.add(fenshiView);

		setPageShow();

		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy()
				.getRootNodeViewInfo();
		wudangInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo,
				"jy_wudang_layout");
		// Each panel is tagged with its ViewInfo so setPageShow and viewDataDeal can stop its
		// timers or rebind it. The listeners are attached only when a handle exists.
		wudangHandle = (JYBuySaleWuDangHandle) wudangInfo.getHandle();
		if (wudangHandle != null) {
			wudangHandle.setOnViewChangeListener(onViewChangeListener);
			wudangHandle.setOnWuDangClickListener(onWuDangClickListener);
		}
		wudangView.setTag(wudangInfo);
		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo,
				"jy_fenshi_layout");
		fenshiHandle = (JYFenShiView) fenshiInfo.getHandle();
		if (fenshiHandle != null) {
			fenshiHandle.setOnViewChangeListener(onViewChangeListener);
		}
		fenshiView.setTag(fenshiInfo);

		// Four 600 ms slide animations are loaded once and reused by onViewChange.
		pushRightOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		pushRightOutAnim.setDuration(600);
		pushLeftInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		pushLeftInAnim.setDuration(600);
		pushLeftOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
		pushLeftOutAnim.setDuration(600);
		pushRightInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
		pushRightInAnim.setDuration(600);
	}

	private void setPageShow() {
		// Bundle.getInt returns 0 when the key is absent, so a first visit shows the five-level
		// panel. The timers of hidden panels are stopped.
		int pagePosition = bundle.getInt("JY_PAGE_INDEX");
		viewFlow.setCurPoint(pagePosition);
		for (int i = 0; i < viewList.size(); i++) {
			if (i == pagePosition){
				viewList.get(i).setVisibility(View.VISIBLE);
			} else {
				viewList.get(i).setVisibility(View.GONE);
				if (viewList.get(i).getTag() != null) {
					ViewProxy.toStopTimers((ViewInfo) viewList.get(i).getTag());
				}
			}
		}

	}

	public void viewDataDeal(View currentView, View nextView) {
		// The outgoing panel's timers stop first. The incoming panel's onBind is then called with
		// this screen's context and bundle, so both panels share one bundle.
		if (currentView.getTag() != null) {
			ViewProxy.toStopTimers((ViewInfo) currentView.getTag());
		}
		if (nextView.getTag() != null) {
			IViewHandle nextViewHandle = ((ViewInfo) nextView.getTag()).getHandle();
			if (nextViewHandle != null) {
				((IViewHandle) nextViewHandle).onBind(context, bundle, ((ViewInfo) nextView.getTag()));
			}
		}
	}

	/**
	 * 设置市场ID，往下拉
	 * @param marketid
	 */
	private void setMarketID(int marketid) {
		// Clears the user-touch flag first, so any selection made below does not send a query.
		// Requires sJYSDM to be loaded. Example: with sJYSDM {"1","2"}, index 0 selected and
		// marketid 2, index 1 is selected.
		isUserChangeGDDMReRequest = false;
		int selectindex = snr_zqhg_zyrk_gddm.getSelectedItemPosition();
		if (selectindex >= 0 && selectindex < TradeAccounts.sJYSDM.length
				&& NumberUtils.isDigits(TradeAccounts.sJYSDM[selectindex])
				&& NumberUtils.toInt(TradeAccounts.sJYSDM[selectindex]) == marketid) {
			return;
		}
		// Market codes that are not all digits are skipped. If the current entry already
		// matches, the selection is kept; otherwise the first matching entry is selected.
		for (int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
			if(NumberUtils.isDigits(TradeAccounts.sJYSDM[i])){
				if(NumberUtils.toInt(TradeAccounts.sJYSDM[i])==marketid){
					if (selectindex != i) {
						snr_zqhg_zyrk_gddm.setSelection(i);
						break;
					}
				}
			}
		}
	}

	private void setJG(String jg, boolean isUserSet) {
		// Records only where the price came from. The jg value is not stored.
		if (isUserSet) {
			isUserInputPrice = true;
		} else {
			isUserInputPrice = false;
		}
	}

	/**
	 * Fallback default price from the last quantity reply.
	 */
	private String mDefaultPrice;

	private void reqFsOrKLine(NetTimer timers) {
		// Requests made without a timer go to the foreground queue; timer-driven ones go to the
		// background queue. The date, request type and record count are passed as fixed values.
		// The request uses the stored stockCode and wMarketID.
		int hqDate = 0;
		int reqType = 2;
		int reqRecordCount = 0;
		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType foreground = EMsgQueueType.foreground;
		EMsgQueueType queueType = foreground;
		if (timers == null) {
			queueType = EMsgQueueType.foreground;
		} else {
			queueType = EMsgQueueType.background;
		}

		HQServices.hq_fs(stockCode, hqDate, reqType, reqRecordCount,
				wMarketID, listener, queueType, level, "hq_fs_trade", 5,
				this, timers);
	}

	/**
	 * One shared timer with a 10000 ms interval, owned by this handle.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle",
			10000, true);

	/**
	 * 持仓查询、委托查询共有，数据显示
	 */
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;

	/**
	 * 持仓查询请求处理
	 */
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void req() {
		// Restarts paging from the first record. Nothing is sent unless logged in. The stored
		// reply is set to null before each request, so row taps are ignored until new data
		// arrives.
		wFrom = 0;

		if (TradeAccounts.isLogined) {
			response.clearListDatas();
			showRefreshing();
			if (StringUtils.equals("n", mmlb)) {
				mJYCCCXMsg = null;
				request.reqChiCangQuery(mListNetListener, owner, null, 3, null);
			} else if (StringUtils.equals("p", mmlb)) {
				mJYBZQHZCXMsg = null;
				JYServices.jy_bzqhzcx(
						TradeAccounts.khbslx,
						TradeAccounts.zjzh,
						TradeAccounts.jymm,
						TradeAccounts.deptID,
						"", "",
						"", "",
						(short)0, "",
						mListNetListener, EMsgLevel.normal, "jy_bzqhzcx", 0,
						owner, timer);
			}
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (StringUtils.equals("n", mmlb)) {
				if (mJYCCCXMsg == null) return;
				setGDDM(Integer.parseInt(mJYCCCXMsg.resp_iJYSDM[position - 1]),
						mJYCCCXMsg.resp_iGDDM[position - 1]);
				et_zqhg_zyrk_stockcode
						.setText(mJYCCCXMsg.resp_iZQDM[position - 1] == null ? "": mJYCCCXMsg.resp_iZQDM[position - 1]);
			} else if (StringUtils.equals("p", mmlb)) {
				if (mJYBZQHZCXMsg == null) return;
				setGDDM(Integer.parseInt(mJYBZQHZCXMsg.resp_market_s[position - 1]),
						mJYBZQHZCXMsg.resp_secuid_s[position - 1]);
				et_zqhg_zyrk_stockcode
						.setText(mJYBZQHZCXMsg.resp_stkcode_s[position - 1] == null ? "": mJYBZQHZCXMsg.resp_stkcode_s[position - 1]);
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

	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof JYCCCXMsg) {
					mJYCCCXMsg = (JYCCCXMsg) msg;
					if (response.respChiCangQuery(mJYCCCXMsg, titles.length,
							ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JYBZQHZCXMsg) {
					mJYBZQHZCXMsg = (JYBZQHZCXMsg) msg;
					if (response.respBZQHZCX(mJYBZQHZCXMsg, titles.length,
							ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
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
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errormsg = super.onError(msg, false);
			if (msg instanceof JYCCCXMsg) {
				response.clearListDatas();
				mJYCCCXMsg = null;
				if (StringUtils.isEmpty(errormsg)) {
					errormsg = "没有找到满足条件的数据！";
				}
			} else if (msg instanceof JYBZQHZCXMsg) {
				response.clearListDatas();
				mJYBZQHZCXMsg = null;
				if (StringUtils.isEmpty(errormsg)) {
					errormsg = "没有找到满足条件的数据！";
				}
			} 
			Dialogs.showConfirmDialog("错误提示", "确  定", errormsg);
			return errormsg;
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
		if (fenshiHandle != null) {
			fenshiHandle.resetData();
		}
	}

}

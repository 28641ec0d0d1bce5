/*
 * Drives an order form where the user picks an account from one spinner and an operation from
 * another, types a six-character security code, a quantity and a code for the last field, then
 * confirms and sends the order through JYServices.jy_wtqr. Typing a full code sends a jy_kmgscx
 * query; NetListener handles the JYKMGSCXMsg reply by filling the name, funds and quantity fields,
 * moving the account spinner to the reply's market and passing the data to the wudang panel. A
 * separate hq_fs request feeds the fenshi chart. The two panels share one slot, and
 * onViewChangeListener swaps them and records the page in the shared bundle so setPageShow can
 * restore it. State passes between these callbacks through fields, so confirmTrade must capture
 * the values before tradeSubmit sends them.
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

import java.util.ArrayList;
import java.util.List;

public class JYYYSGViewHandle extends ADefaultViewHandle {
	private Spinner snr_jy_yysg_czlx;
	private Spinner snr_jy_yysg_gddm;
	private EditText et_jy_yysg_stockcode;
	private TextView tv_jy_yysg_stockname;
	private TextView tv_jy_yysg_kyzj;
	private TextView tv_jy_yysg_zdsl;
	private EditText et_jy_yysg_sl;
	private EditText et_jy_yysg_sgrcode;
	private Button btn_jy_yysg_submit;

	/** 页面的集合 */
	private List<View> viewList = null;
	/** 页指示 '.' */
	private ViewFlow viewFlow;

	/**
	 * Index in viewList of the page being switched to: 0 is wudangView and 1 is fenshiView,
	 * matching the order in which addView adds them.
	 */
	private int nextViewIndex = 0;

	Animation pushRightOutAnim = null;
	Animation pushLeftInAnim = null;
	Animation pushLeftOutAnim = null;
	Animation pushRightInAnim = null;

	/** 五档行情 */
	private View wudangView;
	/** 五档行情Handle */
	private JYBuySaleWuDangHandle wudangHandle;
	/** 五档行情ViewInfo */
	private ViewInfo wudangInfo;
	/** 分时走势 Handle */
	private JYFenShiView fenshiHandle;
	/** 分时走势ViewInfo */
	private ViewInfo fenshiInfo;
	/** 分时走势 */
	private View fenshiView;

	private Handler handler = new Handler();
	private NetListener listener = new NetListener();

	/**
	 * Set by the code watcher once six characters are typed. reqFsOrKLine reads it, and the query
	 * reply writes it into the bundle. It is not cleared when the text gets shorter.
	 */
	private String stockCode;
	private String stockName;
	private String kyzj;
	private String maxNum;
	private String sgrCode;

	private String czlb;

	/**
	 * Values that confirmTrade captures from the selected account and the inputs, so tradeSubmit
	 * sends exactly what the confirm dialog showed.
	 */
	private String submitTradeJYSDM;
	private String submitTradeGDDM;
	private String submitTradeSendGDDM;
	private String submitTradeStockCode;
	private String submitTradeSl;
	/**
	 * Set when tradeSubmit sends and reset by each confirmTrade, so one confirmation can send at
	 * most once.
	 */
	private boolean submitTraded;

	private String wtsl;

	private String mDefaultPrice;
	/**
	 * Operation flag passed to both the query and the order: "Y" for the first entry of the
	 * operation spinner and "E" for the second.
	 */
	private String mmlb;

	/**
	 * Registered with NetTimerMgr in onBind and passed to each jy_kmgscx request, which ties those
	 * queries to this timer.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TradeSaleBuyHandle", 10000, true);
	/**
	 * Market id from the last JYKMGSCXMsg reply, used by setMarketID and by the hq_fs request. It
	 * starts at 0.
	 */
	private short wMarketID = 0;
	/**
	 * Counts six-character entries since the last reset. A nonzero value tells the watcher that
	 * shorter text means a loaded code was edited, so the form is reset once.
	 */
	private int isInput = 0;

	/**
	 * Set when a finger lifts over either spinner, so only a user selection on the account spinner
	 * sends a new query. setMarketID clears it before it changes the selection itself.
	 */
	private boolean isUserChangeGDDMReRequest = false;

	private String submitTradePrice = "";
	private ConfirmListener confirmListener = new ConfirmListener();
	/**
	 * Looks up the form widgets, wires the submit button, builds the two panels, registers the
	 * timer, sets up both spinners and then attaches the code watcher.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		snr_jy_yysg_czlx = (Spinner) CA.getView("snr_jy_yysg_czlx");
		snr_jy_yysg_gddm = (Spinner) CA.getView("snr_jy_yysg_gddm");

		et_jy_yysg_stockcode = (EditText) CA.getView("et_jy_yysg_stockcode");
		tv_jy_yysg_stockname = (TextView) CA.getView("tv_jy_yysg_stockname");
		tv_jy_yysg_kyzj = (TextView) CA.getView("tv_jy_yysg_kyzj");
		tv_jy_yysg_zdsl = (TextView) CA.getView("tv_jy_yysg_zdsl");
		et_jy_yysg_sl = (EditText) CA.getView("et_jy_yysg_sl");
		et_jy_yysg_sgrcode = (EditText) CA.getView("et_jy_yysg_sgrcode");
		btn_jy_yysg_submit = (Button) CA.getView("btn_jy_yysg_submit");
		btn_jy_yysg_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each submit refreshes the last-trade time and hides the keyboard before
				// validation.
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				confirmTrade();
			}
		});
		addView();
		NetTimerMgr.getInstance().addTimer(timer);
		initView();

		et_jy_yysg_stockcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastTradeTime();
				// Exactly six characters triggers loading, with no digit check here because
				// onQuery5Data rejects non-digit codes. Example: typing 600000 posts a reset plus
				// an account query after 50 ms and the hq_fs request after 300 ms.
				if(s.toString().length() == 6) {
					stockCode = s.toString();
					// The reset runs before the query so it cannot wipe the reply's values.
					// Passing true makes reqKMGS send empty exchange and account codes.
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
				} else if(isInput != 0) {
					isInput = 0;
					reBind("");
				}
			}
		});
	}

	/**
	 * Does nothing when TradeAccounts.sGDDM is null. Each account title joins sJYSJC[i] and
	 * sGDDM[i]; when sJYSJC is null or shorter, the title is "[NULL]" followed by the code. For
	 * example, with one sJYSJC entry and two accounts, the second title gets the prefix.
	 */
	private void initView() {
		if (null != TradeAccounts.sGDDM) {
			String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
			for (int i = 0; i < gddm_titles.length; i++) {
				if (TradeAccounts.sJYSJC != null && TradeAccounts.sJYSJC.length > i) {
					gddm_titles[i] = TradeAccounts.sJYSJC[i] + " " + TradeAccounts.sGDDM[i];
				} else {
					gddm_titles[i] = "[NULL]" + TradeAccounts.sGDDM[i];
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_jy_yysg_gddm.setAdapter(adapter);

			// Returning false leaves the touch to the spinner so it still opens, while the flag
			// marks the coming selection as user-made.
			snr_jy_yysg_gddm.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_UP) {
						isUserChangeGDDMReRequest = true;
					}
					return false;
				}
			});
			
			snr_jy_yysg_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					TimerInterval.updateLastTradeTime();

					// Only a selection made after a touch, and before setMarketID clears the flag,
					// re-queries with the selected account's codes.
					if (isUserChangeGDDMReRequest) {
						onQuery5Data(false);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			final String[] xzcz = new String[] { "要约收购", "要约解除" };
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, xzcz);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_jy_yysg_czlx.setAdapter(adapter1);

			// The operation spinner sets the same flag, so the next account selection after
			// touching it also re-queries.
			snr_jy_yysg_czlx.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_UP) {
						isUserChangeGDDMReRequest = true;
					}
					return false;
				}
			});
			
			snr_jy_yysg_czlx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					TimerInterval.updateLastTradeTime();
					if(arg2 == 0) {
						mmlb = "Y";
					} else if(arg2 == 1) {
						mmlb = "E";
					}
					// Clearing the code makes the watcher reset the form if a code was loaded. The
					// fields are then cleared directly as well.
					czlb = xzcz[arg2];
					et_jy_yysg_stockcode.setText("");
					initStartDataView();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			

			initStartDataView();
		}
	}

	/**
	 * Resets the name, funds, quantity and last-code fields to empty or zero and clears the
	 * user-price flag. The stock code text is left as it is.
	 */
	private void initStartDataView() {
		tv_jy_yysg_stockname.setText("");
		tv_jy_yysg_kyzj.setText("0");
		tv_jy_yysg_zdsl.setText("0");
		et_jy_yysg_sgrcode.setText("");
		et_jy_yysg_sl.setText("");
		isUserInputPrice = false;
	}

	/**
	 * Posted 200 ms later so it runs after the current text-change callback. It selects position 0
	 * only when the adapter has items, which avoids an invalid index.
	 */
	private void reBind(String inputCode) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initStartDataView();
				
				if(snr_jy_yysg_gddm.getAdapter().getCount() != 0) {
					snr_jy_yysg_gddm.setSelection(0);
				}
			}
		}, 200);
	}

	/**
	 * Captures the exchange, account and send codes by spinner position. It then checks, in order,
	 * that the code has six characters, the quantity is all digits and the last code is all
	 * digits. The first failure shows its own error dialog. Only when all three pass does the
	 * confirm dialog open, and its OK button calls tradeSubmit.
	 */
	private void confirmTrade() {
		submitTraded = false;
		submitTradeJYSDM = TradeAccounts.sJYSDM[snr_jy_yysg_gddm.getSelectedItemPosition()];
		submitTradeGDDM = TradeAccounts.sJYSGD[snr_jy_yysg_gddm.getSelectedItemPosition()];
		submitTradeSendGDDM = TradeAccounts.sGDDM[snr_jy_yysg_gddm.getSelectedItemPosition()];
		submitTradeStockCode = et_jy_yysg_stockcode.getText().toString();
		submitTradeSl = et_jy_yysg_sl.getText().toString();
		sgrCode = et_jy_yysg_sgrcode.getText().toString();
		if(!(StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6)) {
			if(!StringUtils.isEmpty(submitTradeSl) && NumberUtils.isDigits(submitTradeSl)) {
				if(!StringUtils.isEmpty(sgrCode) && NumberUtils.isDigits(sgrCode)) {
					// Local copies used only to build the dialog text.
					String submitTradeGDDM = JYYYSGViewHandle.this.submitTradeGDDM;
					String submitTradeStockCode = JYYYSGViewHandle.this.submitTradeStockCode;
					String czlb = JYYYSGViewHandle.this.czlb;
					String submitTradeSl = JYYYSGViewHandle.this.submitTradeSl;
					String sgrCode = JYYYSGViewHandle.this.sgrCode;
					Dialogs.showConfirmDialogYesNo("转股回售" + stockName,
							"股东代码：" + submitTradeGDDM +
							"\n证券代码：" + submitTradeStockCode +
							"\n操作类型：" + czlb +
							"\n委托数量：" + submitTradeSl + " 股" +
							"\n收购人代码：" + sgrCode +
							"\n您确认委托此单吗？",
							"取消", null,
							"确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									tradeSubmit();
								}
							});
				} else {
					Dialogs.showConfirmDialog("错误提示", "确定", "请输入收购人代码！");
				}
			} else {
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
			}
		} else {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的" + Res.getString("txt_stock_code") + "！");
		}
	}

	/**
	 * Sends the captured values along with the stored password and customer fields, then clears
	 * the quantity so a new order needs new input. The reply returns to NetListener as a
	 * JYWTQRMsg.
	 */
	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;
			JYServices.jy_wtqr(submitTradeJYSDM, submitTradeSendGDDM, TradeAccounts.jymm, mmlb, submitTradeStockCode, submitTradeSl, submitTradePrice,
					sgrCode,
					TradeAccounts.tradeMark, TradeAccounts.deptID, TradeAccounts.customerId, "", "", "", listener, EMsgLevel.normal, "jy_zghs", 0, JYYYSGViewHandle.this, null);
			et_jy_yysg_sl.setText("");
		}
	}

	/**
	 * Skips the request unless the trimmed code is six digits and account data is loaded. chgGddm
	 * is passed straight through to reqKMGS.
	 */
	private void onQuery5Data(boolean chgGddm) {
		String code = et_jy_yysg_stockcode.getText().toString().trim();
		if (StringUtils.isEmpty(code)
				|| code.length() != 6
				|| !NumberUtils.isDigits(code)
				|| TradeAccounts.sJYSDM == null
		) {
			return;
		}
		reqKMGS(code, ""
				, chgGddm);
	}

	/**
	 * When chgZQDM is true, the query goes out with empty exchange and account codes, which leaves
	 * the market to the reply. When it is false, the query uses the entries at the account
	 * spinner's selected position. Both branches pass the shared timer.
	 */
	private void reqKMGS(String stockCode, String wtjg, boolean chgZQDM ) {
		int gddmIndex = snr_jy_yysg_gddm.getSelectedItemPosition();
		String sJYSDM = "";
		String sGDDM = "";
		if(chgZQDM) {
			JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, TradeAccounts.zjzh, TradeAccounts.jymm, stockCode, wtjg, TradeAccounts.deptID, TradeAccounts.customerId, listener, EMsgLevel.normal, "jy_kmgscx",
					4, JYYYSGViewHandle.this, timer);
		} else {
			sJYSDM = TradeAccounts.sJYSDM[gddmIndex];
			sGDDM = TradeAccounts.sGDDM[gddmIndex];
			JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, TradeAccounts.zjzh, TradeAccounts.jymm, stockCode, wtjg, TradeAccounts.deptID, TradeAccounts.customerId, listener, EMsgLevel.normal, "jy_kmgscx",
					4, JYYYSGViewHandle.this, timer);
		}
	}

	/**
	 * jg is handed to setJG as a value the user did not set.
	 */
	private void setViewValue(String stockName, String jg, String kyzj, String zdsl) {
		tv_jy_yysg_stockname.setText(stockName);
		setJG(jg, false);
		tv_jy_yysg_kyzj.setText(kyzj);
		tv_jy_yysg_zdsl.setText(zdsl);
	}

	/**
	 * Dispatches replies by type: chart data goes to the fenshi handle, account query replies go
	 * to the form and the wudang panel, and order replies go to a result dialog.
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			super.onSuccess(msg);
			{
				if (msg instanceof HQFSMsg) {
					HQFSMsg hqFsMsg = (HQFSMsg) msg;
					if (JYYYSGViewHandle.this.fenshiHandle != null) {
						JYYYSGViewHandle.this.fenshiHandle.setData(hqFsMsg);
					}
				}

				else if (msg instanceof JYKMGSCXMsg) {
					JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
					// Stores the name, funds and quantity in fields, and publishes the current
					// code and name in the shared bundle.
					JYYYSGViewHandle.this.stockName = jykmgscxMsg.resp_pszName;
					JYYYSGViewHandle.this.bundle.putString("CUR_STOCK_CODE", stockCode);
					JYYYSGViewHandle.this.bundle.putString("CUR_STOCK_NAME", stockName);
					JYYYSGViewHandle.this.kyzj = jykmgscxMsg.resp_sZJKYS;
					JYYYSGViewHandle.this.maxNum = jykmgscxMsg.resp_sGFKYS;
					// The price falls back from resp_nSjg1 to resp_nBjg1 to resp_nZrsp, skipping
					// each one that KFloat renders as "---". If all three render that way, the
					// price is cleared. Example: the first renders "---" and the second "10.50",
					// so jg becomes "10.50".
					String jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
					if (jg.equals("---")) {
						jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
						if (jg.equals("---")) {
							jg = new KFloat(jykmgscxMsg.resp_nZrsp).toString();
						}
					}
					if (jg.equals("---")) {
						jg = "";
					}
					// setMarketID runs before the fields are shown and moves the account spinner
					// to the reply's market without sending another query.
					wMarketID = jykmgscxMsg.resp_wMarketID;
					setMarketID(wMarketID);
					mDefaultPrice = jg;
					setViewValue(stockName, jg, kyzj, maxNum);

					if (JYYYSGViewHandle.this.wudangHandle != null) {
						JYYYSGViewHandle.this.wudangHandle.setData(jykmgscxMsg);
					}
				}

				else if (msg instanceof JYWTQRMsg) {
					JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
					// Shows the server's text with a listener that, on confirm, rebinds the left
					// frame to the jy_drwt menu.
					showConfirmDialog(jywtqrMsg.resp_sXX, true);
				}
			}
		}

		/**
		 * Shows an error dialog for every failed message except HQFSMsg, which fails silently
		 * unless it is also a JYSJKMGSCXMsg. When silent, it returns the raw server message;
		 * otherwise it returns the text from super.onError.
		 */
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = msg.getServerMsg();
			// 分时数据请求失败时不显示错误消息
			if ((msg instanceof JYSJKMGSCXMsg) || !(msg instanceof HQFSMsg)) {
				errorMsg = super.onError(msg, false);
				Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			}
			return errorMsg;
		}
	}

	/**
	 * Stores whether OK should navigate, then shows msg with a single button.
	 */
	private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}

	/**
	 * A single shared instance, so the flag most recently set by showConfirmDialog decides whether
	 * dismissing it navigates.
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

	/**
	 * Writes the menu id into the shared bundle and rebinds the base_frame_content_left frame with
	 * it.
	 */
	private void gotoWeituoChaxun() {
		bundle.putString("TRADE_MENU_ID", "jy_drwt");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	/**
	 * 设置页面
	 */
	private void addView() {
		// The order of viewList fixes the page indexes, 0 for wudang and 1 for fenshi, in line
		// with setTotalCount(2).
		viewList = new ArrayList<View>();
		viewFlow = (ViewFlow) CA.getView("currentIndexTitle");
		viewFlow.setTotalCount(2);

		wudangView = CA.getView("jy_wudang_layout");
		fenshiView = CA.getView("jy_fenshi_layout");

		viewList.add(wudangView);
		viewList.add(fenshiView);

		setPageShow();

		// Panel handles are looked up by frame name from the root view info. Each ViewInfo is
		// stored as its view's tag so a page switch can stop its timers and rebind its handle.
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();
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

		// All four slide animations run for 600 ms and are reused on every switch.
		pushRightOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		pushRightOutAnim.setDuration(600);
		pushLeftInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		pushLeftInAnim.setDuration(600);
		pushLeftOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
		pushLeftOutAnim.setDuration(600);
		pushRightInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
		pushRightInAnim.setDuration(600);
	}

	/**
	 * 设置页面显示
	 */
	private void setPageShow() {
		// Bundle.getInt returns 0 when the key is absent, so the wudang page shows by default.
		// Pages that are hidden get their timers stopped.
		int pageIndex = bundle.getInt("JY_PAGE_INDEX");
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

	/**
	 * Both swipe directions pick the same target: wudang goes to fenshi, fenshi goes back to
	 * wudang and any other type goes to fenshi. The direction only chooses which pair of
	 * animations plays.
	 */
	private JYBuySaleHandle.OnViewChangeListener onViewChangeListener = new JYBuySaleHandle.OnViewChangeListener() {
		@Override
		public void onViewChange(Const.JY_ViewType currentViewType, Const.FangXiangType fxType) {
			View currentView = null;
			View nextView = null;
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
			// Saved so setPageShow brings back this page on the next bind.
			bundle.putInt("JY_PAGE_INDEX", nextViewIndex);
			if (fxType == Const.FangXiangType.RIGHT) {
				// A start time of -1 is Animation.START_ON_FIRST_FRAME, so each reused animation
				// restarts on the next drawn frame.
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
	 * Tapping a price in the wudang panel marks the price as user-set.
	 */
	private JYBuySaleHandle.OnWuDangClickListener onWuDangClickListener = new JYBuySaleHandle.OnWuDangClickListener() {
		@Override
		public void onWuDangClick(KFloat price) {
			setJG(price.toString(), true);
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
		}
	};

	/**
	 * True after a price tap in the wudang panel. A query reply or a form reset clears it.
	 */
	private boolean isUserInputPrice = false;
	
	private void setJG(String jg, boolean isUserSet) {
		if(isUserSet) {
			isUserInputPrice = true;
		} else {
			if(isUserInputPrice) {
				isUserInputPrice = false;
			}
		}
	}
	
	/**
	 * Stops the outgoing page's timers and rebinds the incoming page's handle with this object's
	 * context and bundle, so that page reloads for the current state.
	 */
	public void viewDataDeal(View currentView, View nextView) {
		if (currentView.getTag() != null) {
			ViewProxy.toStopTimers((ViewInfo) currentView.getTag());
		}
		if (nextView.getTag() != null) {
			IViewHandle handle = ((ViewInfo) nextView.getTag()).getHandle();
			if (null != handle) {
				handle.onBind(context, bundle, (ViewInfo) nextView.getTag());
			}
		}
	}

	/**
	 * Clears the flag first so the selection made here does not count as a user change and does
	 * not re-query. Example: codes {"1","2"}, selection 0, marketid 2; the early return fails, the
	 * loop skips index 0 and selects 1. If no code matches, the selection stays unchanged.
	 */
	private void setMarketID(int marketid) {
		isUserChangeGDDMReRequest = false;
		int selectindex = snr_jy_yysg_gddm.getSelectedItemPosition();
		if(selectindex >= 0 && selectindex < TradeAccounts.sJYSDM.length && NumberUtils.isDigits(TradeAccounts.sJYSDM[selectindex])
				&& NumberUtils.toInt(TradeAccounts.sJYSDM[selectindex]) == marketid)
			return;
		for(int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
			// The current account is kept when it is on that market. Otherwise the first account
			// whose exchange code is all digits and equals marketid is selected. Non-numeric codes
			// are skipped.
			if(!(!NumberUtils.isDigits(TradeAccounts.sJYSDM[i]) || NumberUtils.toInt(TradeAccounts.sJYSDM[i]) != marketid || selectindex == i)) {
				snr_jy_yysg_gddm.setSelection(i);
				break;
			}
		}
	}

	/**
	 * A null timer sends the request on the foreground queue, as the code watcher does, and a
	 * timer sends it on the background queue. The request uses whatever stockCode and wMarketID
	 * hold at that moment.
	 */
	private void reqFsOrKLine(NetTimer timers) {
		EMsgLevel level = EMsgLevel.normal;
		EMsgQueueType foreground = EMsgQueueType.foreground;
		EMsgQueueType queueType = timers == null ? EMsgQueueType.foreground : EMsgQueueType.background;

		// 请求走势
		HQServices.hq_fs(stockCode,// 股票代码
				0,
				2,
				0,
				wMarketID,// 市场ID
				listener, queueType, level, "hq_fs_trade", 5, this, timers);
	}

	/**
	 * Besides stopping the inherited timers, clears the TRADE_STOCK_* keys in the bundle and
	 * empties the chart data.
	 */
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

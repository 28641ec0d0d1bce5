/*
 * Runs a securities-lending order screen: binding wires an account spinner, stock code field, term
 * spinner, quantity field and submit button, then requests a holdings list for a pull-to-refresh
 * list. Entering six characters, or tapping a holding row that fills them, sends a "CJ" quantity
 * query. Its reply fills the stock name and lendable quantity and selects the account for the
 * returned market. Submitting validates the form, confirms in a dialog and sends one order. All
 * replies return through one ListNetListener, which branches on message type, while
 * isUserChangeGDDMReRequest separates user account changes from ones the code makes.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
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
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;

public class ZRTCJZQFYDCJHandle extends BaseJYListViewHandle {

	protected Spinner snr_trade_gddm;
	protected EditText et_trade_stockcode;
	protected TextView tv_trade_stockname;
	protected Spinner snr_zrtcj_cjqx;
	protected TextView tv_zrtcj_zdcjsl;
	protected EditText et_zrtcj_cjsl;
	protected Button btn_zrtcj_submit;

	protected short wMarketID = 0;
	protected String stockCode;
	protected String stockName;
	protected String mDefaultPrice;
	protected boolean isUserInputPrice = false;
	/**
	 * Counts completed six-character entries; while nonzero, the next edit to another length
	 * resets the form once and zeroes it.
	 */
	protected int isInput = 0;

	/**
	 * titles.length is passed as the column count together with ids when the holdings reply is
	 * parsed, so both arrays must line up.
	 */
	protected final String[] titles = Res.getStringArray("zrt_fydcj");
	protected final int[] ids = Res.getIntArray("zrt_fydcj_ids");
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	protected INetMsgOwner owner = this;
	/**
	 * Set when a touch on the account spinner ends; setMarketID and setGDDM clear it, so only user
	 * changes make onItemSelected query again.
	 */
	protected boolean isUserChangeGDDMReRequest = false;
	protected boolean isChicangSrc = false;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		emptyData();
		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
		et_trade_stockcode.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastTradeTime();
				// The query runs first and the fields are reset after it; the reply handler fills
				// in the name and available quantity again.
				if (s.toString().length() == 6) {// 输入完整的代码
					stockCode = s.toString();
					handler.postDelayed(new Runnable() {
						public void run() {
							onQuery5Data(true);
							initStartDataView();
						}
					}, 50);
					isInput++;
				} else if (isInput != 0) {
					isInput = 0;
					reBind("");
				}
			}
		});
		tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
		snr_zrtcj_cjqx = (Spinner) CA.getView("snr_zrtcj_cjqx");
		tv_zrtcj_zdcjsl = (TextView) CA.getView("tv_zrtcj_zdcjsl");
		et_zrtcj_cjsl = (EditText) CA.getView("et_zrtcj_cjsl");
		btn_zrtcj_submit = (Button) CA.getView("btn_zrtcj_submit");

		btn_zrtcj_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any exception from validation or from building the dialog is printed, and the
				// click has no further effect.
				try {
					TimerInterval.updateLastTradeTime();
					Sys.hideInputMethod();
					confirmTrade();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// initView must set the spinner adapters first, because reBind and confirmTrade read from
		// them.
		initView();
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_rengou_list);
		super.dealView();

		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/**
	 * Requests only when logged in, and drops the previous reply and rows first so a row click
	 * cannot index stale data.
	 */
	protected void req() {
		if (TradeAccounts.isLogined) {
			mJYGFCXMsg = null;
			response.clearListDatas();

			showRefreshing();
			request.reqGFCXQuery(mListNetListener, owner, null, gfcx_cmdVersion, null, null, "" + 2, "0", (short) 0, (short) 0);
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (mJYGFCXMsg != null) {
				isChicangSrc = true;
				// Row positions are one ahead of the reply arrays, so position 1 reads index 0.
				// The account is selected before the code text changes, so the query that the
				// TextWatcher starts reads the new account.
				setGDDM(Integer.parseInt(mJYGFCXMsg.resp_iJYSDM[position - 1]), mJYGFCXMsg.resp_iGDDM[position - 1]);
				String code = mJYGFCXMsg.resp_iZQDM[position - 1];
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

	protected void emptyData() {
	}

	/**
	 * After 200 ms clears the fields and returns both spinners to their first item; the account
	 * adapter is checked because initView can return before setting it.
	 */
	protected void reBind(final String inputCode) {
		handler.postDelayed(new Runnable() {
			public void run() {
				initStartDataView();
				if (snr_trade_gddm.getAdapter() != null && snr_trade_gddm.getAdapter().getCount() != 0) {
					snr_trade_gddm.setSelection(0);
				}
				if (snr_zrtcj_cjqx.getAdapter().getCount() != 0) {
					snr_zrtcj_cjqx.setSelection(0);
				}
			}
		}, 200);
	}

	/**
	 * Uses three decimals when sNowPrice has more than two digits after its point. Examples: f=1.5
	 * with "10.125" gives "1.500"; with "10.12" or "10" it gives "1.50".
	 */
	protected String format(Float f, String sNowPrice) {
		boolean isThree = false;
		if (sNowPrice.indexOf(".") > -1 && sNowPrice.substring(sNowPrice.indexOf(".") + 1).length() > 2) {
			isThree = true;
		}
		DecimalFormat df;
		if (isThree) {
			df = new DecimalFormat("#0.000");
		} else {
			df = new DecimalFormat("#0.00");
		}
		String s_format = df.format(f);
		return s_format;
	}

	/**
	 * Form values captured at confirm time, so the dialog text and the order sent carry the same
	 * values even if the form changes in between.
	 */
	protected String submitTradeGDDM;
	protected boolean submitTraded;
	protected String submitTradeSl;
	protected String submitTradeStockCode;
	protected String submitTradeJYSDM;
	protected String submitQX;

	protected void confirmTrade() {
		// Reset on each confirm; tradeSubmit sets it, so a second confirm tap on the same dialog
		// does not send the order twice.
		submitTraded = false;
		submitTradeJYSDM = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeGDDM = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		String submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeSl = et_zrtcj_cjsl.getText().toString();
		submitQX = cjqxs[snr_zrtcj_cjqx.getSelectedItemPosition()];

		// The code length is checked here but not whether it is all digits; the quantity must be
		// all digits.
		if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的" + Res.getString("txt_stock_code") + "！");
		} else if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
		} else {

			Dialogs.showConfirmDialogYesNo("委托确认", "股东代码：" + submitTradeGDDM + "\n证券代码：" + submitTradeStockCode + "\n证券名称：" + submitTradeStockName + "\n出借期限：" + submitQX + "\n出借数量：" + submitTradeSl + "\n您确认委托此单吗？", "取消", null, "确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					tradeSubmit();
				}
			});
		}
	}

	/**
	 * 委托提交
	 */
	protected void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;
			// On success the reply message is shown, and confirming it opens the lending-order
			// query view; on error the form is cleared.
			JYServices.jy_wtqr(submitTradeJYSDM, submitTradeGDDM, TradeAccounts.jymm, "CJ", submitTradeStockCode, submitTradeSl, "", "", TradeAccounts.tradeMark, TradeAccounts.deptID, TradeAccounts.customerId, "", "", submitQX, mListNetListener, EMsgLevel.normal, "jy_wtqr", 2, this, null);
		}
	}

	/**
	 * Assigned when the instance is built, before onBind, so initView and confirmTrade can index
	 * it by the term spinner's position.
	 */
	protected String[] cjqxs = Res.getStringArray("zrtcj_cjqx");

	protected void initStartDataView() {
		tv_trade_stockname.setText("");
		tv_zrtcj_zdcjsl.setText("0");
		et_zrtcj_cjsl.setText("");
		isUserInputPrice = false;
	}

	protected void initView() {// 初始化组件
		ArrayAdapter<String> cjqxadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, cjqxs);
		cjqxadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_zrtcj_cjqx.setAdapter(cjqxadapter);
		snr_zrtcj_cjqx.setSelection(0);


		if (TradeAccounts.sGDDM == null)
			return;

		// Each label is the exchange short name, a space and the account; when sJYSJC is missing
		// or too short, "[NULL]" prefixes the account instead, e.g. with 2 accounts and 1 name the
		// second gets "[NULL]".
		String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
		for (int index = 0; index < gddm_titles.length; index++) {
			if (TradeAccounts.sJYSJC != null && TradeAccounts.sJYSJC.length > index) {
				gddm_titles[index] = TradeAccounts.sJYSJC[index] + " " + TradeAccounts.sGDDM[index];
			} else {
				gddm_titles[index] = "[NULL]" + TradeAccounts.sGDDM[index];
			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_gddm.setAdapter(adapter);
		snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isUserChangeGDDMReRequest = true;
				}
				// Returning false lets the spinner still handle the touch and open its dropdown.
				return false;
			}
		});
		snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
	}

	/**
	 * Selects the first account whose numeric exchange code equals marketid unless it is already
	 * selected; non-numeric codes are skipped. Example: sJYSDM {"1","2"}, marketid 2, selection 0
	 * → selects index 1.
	 */
	protected void setMarketID(int marketid) {
		isUserChangeGDDMReRequest = false;
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		for (int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(TradeAccounts.sJYSDM[i]) && NumberUtils.toInt(TradeAccounts.sJYSDM[i]) == marketid && selectindex != i) {
				snr_trade_gddm.setSelection(i);
				break;
			}
		}
	}

	protected Handler handler = new Handler();

	/**
	 * Does nothing unless the trimmed code is exactly six digits and the account list is loaded.
	 */
	private void onQuery5Data(boolean chgGddm) {
		String code = et_trade_stockcode.getText().toString().trim();
		if (StringUtils.isEmpty(code) || code.length() != 6 || !NumberUtils.isDigits(code) || TradeAccounts.sJYSDM == null) {
			return;
		}
		reqKMGS(code, "", chgGddm);
	}

	protected void reqKMGS(String stockCode, String wtjg, boolean chgZQDM) {
		// sJYSDM and sGDDM are read at the same index, so they must stay parallel to the spinner's
		// items.
		int gddmIndex = snr_trade_gddm.getSelectedItemPosition();
		String sJYSDM = TradeAccounts.sJYSDM[gddmIndex];
		String sGDDM = TradeAccounts.sGDDM[gddmIndex];
		JYServices.jy_kmgscx("CJ", sJYSDM, sGDDM, TradeAccounts.zjzh, TradeAccounts.jymm, stockCode, wtjg, TradeAccounts.deptID, TradeAccounts.customerId, mListNetListener, EMsgLevel.normal, "jy_kmgscx", 4, this, null);
	}

	protected void clearForm() {
		et_trade_stockcode.setText("");
		initStartDataView();
	}

	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
	}

	/**
	 * One shared instance; the flag set by the most recent showConfirmDialog decides whether
	 * confirming navigates.
	 */
	protected class ConfirmListener implements android.content.DialogInterface.OnClickListener {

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

	protected ListNetListener mListNetListener = new ListNetListener();
	protected JYKMGSCXMsg jykmgscxMsg;
	protected int gfcx_cmdVersion = 3;
	protected JYGFCXMsg mJYGFCXMsg;
	protected ConfirmListener confirmListener = new ConfirmListener();

	protected class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Ends the refresh indicator first, whatever the reply type.
				refreshingComplete();
				{
					if (msg instanceof JYGFCXMsg) {
						mJYGFCXMsg = (JYGFCXMsg) msg;
						// When the holdings reply yields no rows, the empty view is shown instead
						// of the list.
						if (response.respGFCXQuery(mJYGFCXMsg, titles.length, ids)) {
							clearData();
							setListData(response.rowItemTXT, response.rowItemTXTColor);
						} else {
							setEmptyView();
						}
					} else if (msg instanceof JYKMGSCXMsg) {// 刷新证券名称与可出借数量
						jykmgscxMsg = (JYKMGSCXMsg) msg;
						stockName = jykmgscxMsg.resp_pszName;
						String kysl = jykmgscxMsg.resp_sGFKYS;
						tv_trade_stockname.setText(stockName);
						tv_zrtcj_zdcjsl.setText(kysl);
						// The returned market picks the matching account; setMarketID clears the
						// user flag first, so this selection does not query again.
						wMarketID = jykmgscxMsg.resp_wMarketID;
						setMarketID(wMarketID);
					} else if (msg instanceof JYWTQRMsg) {
						JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
						showConfirmDialog(jywtqrMsg.resp_sXX, true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base class builds the message without its own system display; this method always
			// shows the result in one dialog.
			String errorMsg = super.onError(msg, false);
			if (msg instanceof JYGFCXMsg) {
				response.clearListDatas();
				// Clearing the holdings reply makes later row clicks do nothing.
				mJYGFCXMsg = null;
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "没有找到满足条件的数据！";
				}
			} else if (msg instanceof JYWTQRMsg) {
				// A failed order clears the stock code and the dependent fields.
				clearForm();
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

	/**
	 * Puts the lending-query menu id into the shared bundle and rebinds the left content frame
	 * with it.
	 */
	protected void gotoWeituoChaxun() {
		bundle.putString("zrtcj_menu_id", "zrtcj_cjwtcx");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
	}

	/**
	 * Matches the account by exact string; this is skipped when the user has just touched the
	 * spinner, and the flag is cleared either way.
	 */
	protected void setGDDM(int marketid, String gddm) {
		if (!isUserChangeGDDMReRequest) {
			int selectindex = snr_trade_gddm.getSelectedItemPosition();
			for (int i = 0; i < TradeAccounts.sGDDM.length; i++) {
				if (TradeAccounts.sGDDM[i].equals(gddm) && selectindex != i) {
					snr_trade_gddm.setSelection(i);
					break;
				}
			}
		}
		isUserChangeGDDMReRequest = false;
	}
}

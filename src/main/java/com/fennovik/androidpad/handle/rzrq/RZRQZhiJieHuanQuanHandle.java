/*
 * Drives a form that returns borrowed securities and lists the account's open borrowing records
 * above it. onBind reads an optional stock code and name from the bundle, builds the views and
 * list, then queries the records through the shared request singleton into rzfzListNetListener.
 * Entering a six-character code sends a sellable-quantity query whose reply, in NetListener, fills
 * the name, quantity, unit and price and switches the account spinner. Submitting validates the
 * form, asks for confirmation, then sends the order with the same NetListener; the spinner
 * position indexes the parallel RzrqAccounts arrays throughout.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.fennovik.androidpad.constant.TimerInterval;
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
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.services.JYServices;

/**
 * 融资融券直接还券
 * 
 */
public class RZRQZhiJieHuanQuanHandle extends BaseRZRQListViewHandle {
	/**
	 * The list's column titles; titles.length and ids are passed together when a reply is turned
	 * into rows.
	 */
	private final String[] titles = Res.getStringArray("rzrqRqfzQuery");
	private final int[] ids = Res.getIntArray("rzrqRqfzQueryIds");

	private Spinner spinner_rzrq_zjhq_gddm;// 股东代码

	private EditText edit_rzrq_zjhq_stockcode;// 证券代码
	private TextView tv_rzrq_zjhq_stockname;
	private TextView tv_rzrq_zjhq_kmsl;// 可卖数量
	private TextView tv_rzrq_zjhq_dw;
	private EditText edit_rzrq_zjhq_sl;// 数量
	private TextView tv_rzrq_zjhq_kmdw;// 可卖单位

	private Button btn_rzrq_zjhq_submit;// 交易确认
	/**
	 * Filled from the sellable-quantity reply and used to pick the account spinner entry for that
	 * market.
	 */
	private short wMarketID = 0;
	private String stockName;
	private String stockCode;
	/**
	 * Cleared on every code edit and refilled from the quantity reply; it is sent as the order
	 * price and stays empty when the reply has no usable price.
	 */
	private String jg = "";// 价格
	private String submitTradeGDDM;
	private String submitTradeStockCode;
	private String submitTradeSl;
	private NetListener listener = new NetListener();
	/**
	 * Reset in confirmTrade and set by the first tradeSubmit, so a second tradeSubmit before the
	 * next confirmTrade shows a message instead of sending again.
	 */
	private boolean submitTraded;// 是否已经提交
	private String mmlb;
	private ImageView iv_rzrq_zjhq_sl_add, iv_rzrq_zjhq_sl_del;
	/**
	 * Counts complete six-character entries; a nonzero value means queried data may be on screen,
	 * so the next shorter code resets the view once.
	 */
	private int isInput = 0;
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	private INetMsgOwner owner = this;
	int cmdVersion = 0;
	private Handler handler = new Handler();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Passed as the trade type to both the quantity query and the order.
		mmlb = "PQ";
		// Read before getViews because initView writes these fields into the form.
		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		stockName = this.bundle.getString("TRADE_STOCK_NAME");
		getViews();
		initListViews();// 数据列表
		// Runs after the list views exist because it clears and refills them.
		req();
	}

	private void getViews() {
		spinner_rzrq_zjhq_gddm = (Spinner) CA.getView("spinner_rzrq_zjhq_gddm");// 股东代码
		edit_rzrq_zjhq_stockcode = (EditText) CA.getView("edit_rzrq_zjhq_stockcode");// 证券代码
		edit_rzrq_zjhq_stockcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit drops the old price so an order never carries the previous stock's
				// price.
				TimerInterval.updateLastRzrqTime();
				jg = "";
				String code = edit_rzrq_zjhq_stockcode.getText().toString().trim();
				// "600000" passes here and starts a query; "60000" falls to the reset branch;
				// reqKMGS also rejects non-digit codes.
				if (!StringUtils.isEmpty(code) && code.length() == 6) {
					reqKMGS(code, "");
					// Only the quantity and name views are cleared; the code field is untouched,
					// so this watcher does not run again.
					initStartDataView();
					isInput++;
				} else if (isInput != 0) {
					isInput = 0;
					// Resets the form with a 200 ms delay on the handler.
					reBind("");
				}
			}

		});

		tv_rzrq_zjhq_stockname = (TextView) CA.getView("tv_rzrq_zjhq_stockname");
		tv_rzrq_zjhq_kmsl = (TextView) CA.getView("tv_rzrq_zjhq_kmsl");
		edit_rzrq_zjhq_sl = (EditText) CA.getView("edit_rzrq_zjhq_sl");
		tv_rzrq_zjhq_dw = (TextView) CA.getView("tv_rzrq_zjhq_dw");
		tv_rzrq_zjhq_kmdw = (TextView) CA.getView("tv_rzrq_zjhq_kmdw");

		btn_rzrq_zjhq_submit = (Button) CA.getView("btn_rzrq_zjhq_submit");// 交易确认
		iv_rzrq_zjhq_sl_add = (ImageView) CA.getView("iv_rzrq_zjhq_sl_add");
		iv_rzrq_zjhq_sl_del = (ImageView) CA.getView("iv_rzrq_zjhq_sl_del");
		iv_rzrq_zjhq_sl_add.setOnClickListener(mOnClickListener);
		iv_rzrq_zjhq_sl_del.setOnClickListener(mOnClickListener);

		initView();

		btn_rzrq_zjhq_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				confirmTrade();
			}
		});
	}

	@Override
	public void initListViews() {
		// 横行滚动列表
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		// 数据列表
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_zjhq_list);
		// Called after both list views are assigned, since the base setup works on them.
		super.dealView();
		setTitle(titles);
		// 刷新模式
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// A pull-down reruns the whole query, clearing the current rows first.
		req();
	}

	// 查询融券负债
	private void req() {
		clearListDatas();
		// Dropping the last reply makes itemClick do nothing until new rows arrive.
		mJYHYCXMsg = null;

		// When not logged in, the list stays empty.
		if (RzrqAccounts.isLogined) {
			reqRqfzQuery(null);
		}
	}
	
	private void clearListDatas(){
		response.clearListDatas();
		clearData();
		setEmptyData();
	}

	
	// 请求-融券负债
	private void reqRqfzQuery(NetTimer nt) {
		// The reply goes to rzfzListNetListener; the timer argument is not used here.
		request.reqHeYueQuery(rzfzListNetListener, owner, 3, "1", "02", null, null, 0, 300);
	}

	
	// 重置显示
	private void reBind(String inputCode) {
		// Delayed so it runs after the current text-change handling has finished.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				initStartDataView();
				if (spinner_rzrq_zjhq_gddm.getAdapter().getCount() != 0) {
					spinner_rzrq_zjhq_gddm.setSelection(0);
				}

				if (spinner_rzrq_zjhq_gddm.getAdapter().getCount() != 0) {
					spinner_rzrq_zjhq_gddm.setSelection(0);
				}
			}
		}, 200);
	}

	/***
	 * 数量加100
	 * 
	 * @param et
	 */
	private void addSL(EditText et) {
		// For example "300" becomes "400".
		int number = NumberUtils.toInt(et.getText().toString().trim());
		number = number + 100;
		et.setText(String.valueOf(number));
	}

	/***
	 * 数量减100，最小为0
	 * 
	 * @param et
	 */
	private void delSL(EditText et) {
		// "150" becomes "50"; "80" gives -20, which is clamped to 0.
		int number = NumberUtils.toInt(et.getText().toString().trim());
		number = number - 100;
		if (number <= 0) {
			number = 0;
		}
		et.setText(String.valueOf(number));
	}

	private ConfirmListener confirmListener = new ConfirmListener();

	private void confirmTrade() {// 委托确认
		submitTraded = false;
		// Captured now from the spinner position, which indexes sGDDM in parallel with the labels
		// built in initView.
		submitTradeGDDM = RzrqAccounts.sGDDM[spinner_rzrq_zjhq_gddm.getSelectedItemPosition()];
		submitTradeStockCode = edit_rzrq_zjhq_stockcode.getText().toString();
		submitTradeSl = edit_rzrq_zjhq_sl.getText().toString();

		// Same six-character rule that triggers the quantity query.
		if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
			// 错误提示
			Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a",
					"\u786e\u5b9a",
					"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8bc1\u5238\u4ee3\u7801\uff01");
			return;
		}

		// Any digit string passes, including "0".
		if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
			// 错误提示
			Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a",
					"\u786e\u5b9a",
					"\u8bf7\u8f93\u5165\u6570\u91cf\uff01");
			return;
		}

		// 提示确认
		Dialogs.showConfirmDialogYesNo("\u59d4\u6258\u786e\u8ba4", "\n" +
				"\u80a1\u4e1c\u4ee3\u7801\uff1a" + submitTradeGDDM + "\n" +
				"\u8bc1\u5238\u4ee3\u7801\uff1a" + submitTradeStockCode + "\n" +
				"\u8bc1\u5238\u540d\u79f0\uff1a" + tv_rzrq_zjhq_stockname.getText().toString() + "\n" +
				"\u8fd8\u5238\u6570\u91cf\uff1a" + submitTradeSl + "\n" +
				"\u60a8\u786e\u8ba4\u59d4\u6258\u6b64\u5355\u5417\uff1f", "\u53d6\u6d88",
				null,
				"\u786e\u5b9a",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						TimerInterval.updateLastRzrqTime();
						dialog.dismiss();
						tradeSubmit();
					}
				});
	}

	private void tradeSubmit() {
		if (submitTraded) {
			Dialogs.showConfirmDialog("\u6e29\u99a8\u63d0\u793a",
					"\u786e\u8ba4",
					"\u6b64\u59d4\u6258\u5df1\u63d0\u4ea4\uff0c\u4e0d\u53ef\u91cd\u590d\u63d0\u4ea4");
		} else {
			submitTraded = true;
			// The exchange code is read from the spinner at send time, while the account code was
			// captured in confirmTrade.
			String submitTradeJYSDM = RzrqAccounts.sJYSDM[spinner_rzrq_zjhq_gddm.getSelectedItemPosition()];
			JYServices.jy_wtqr(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, mmlb, submitTradeStockCode, submitTradeSl, jg, null, RzrqAccounts.tradeMark, RzrqAccounts.deptID,
					RzrqAccounts.customerId, null, null, null, listener, EMsgLevel.normal, "jy_wtqr", 0, this, null);
			// The form is cleared right after sending; the result arrives later in NetListener.
			initStartDataView();
		}
	}

	// 初始化，显示
	private void initStartDataView() {
		tv_rzrq_zjhq_stockname.setText("");
		tv_rzrq_zjhq_kmsl.setText("0");
		edit_rzrq_zjhq_sl.setText("");
		tv_rzrq_zjhq_dw.setText("\u80a1");
		tv_rzrq_zjhq_kmdw.setText("\u80a1");
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TimerInterval.updateLastRzrqTime();
			Sys.hideInputMethod();
			if (v.equals(iv_rzrq_zjhq_sl_add)) {
				if (!StringUtils.isEmpty(edit_rzrq_zjhq_stockcode.getText().toString().trim())) {
					if (StringUtils.isEmpty(edit_rzrq_zjhq_sl.getText().toString().trim())) {
						edit_rzrq_zjhq_sl.setText("0");
					}
					addSL(edit_rzrq_zjhq_sl);
				}
			} else if (v.equals(iv_rzrq_zjhq_sl_del)) {
				if (!StringUtils.isEmpty(edit_rzrq_zjhq_stockcode.getText().toString().trim())) {
					if (StringUtils.isEmpty(edit_rzrq_zjhq_sl.getText().toString().trim())) {
						edit_rzrq_zjhq_sl.setText("0");
					}
					delSL(edit_rzrq_zjhq_sl);
				}
			}
		}
	};

	/**
	 * Builds one spinner label per sJYSJC entry, joining it with the sGDDM entry at the same
	 * index.
	 */
	private void initView() {
		String[] gddm_titles = new String[RzrqAccounts.sJYSJC.length];
		for (int index = 0; index < gddm_titles.length; index++) {
			gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " " + RzrqAccounts.sGDDM[index];
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_zjhq_gddm.setAdapter(adapter);

		initStartDataView();
		// Setting the code fires the watcher, which for a six-character code queries and clears
		// the name, so the name is set again on the next line.
		edit_rzrq_zjhq_stockcode.setText(stockCode == null ? "" : stockCode);
		tv_rzrq_zjhq_stockname.setText(stockName == null ? "" : stockName);
	}

	/**
	 * 根据市场编号自动切换股东户
	 */
	private void setMarketID(int marketid) {
		// Keeps the current account when its exchange code already equals the market.
		int selectindex = spinner_rzrq_zjhq_gddm.getSelectedItemPosition();
		// The current account is kept when it is already on that market.
		if (selectindex >= 0 && selectindex < RzrqAccounts.sJYSDM.length
				&& NumberUtils.isDigits(RzrqAccounts.sJYSDM[selectindex])
				&& NumberUtils.toInt(RzrqAccounts.sJYSDM[selectindex]) == marketid) {
			return;
		}
		// There is no break, so when several entries match the last one is selected; with codes
		// "1","2","1", market 1 and position 1 selected, the spinner ends at 2.
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])) {
				if (NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid) {
					if (selectindex != i) {// 如果不等于i，则spinner切换为i
						spinner_rzrq_zjhq_gddm.setSelection(i);
					}
				}
			}
		}
	}

	// 可卖数量
	private void reqKMGS(String stockCode, String wtjg) {
		// Returns without a request for short, non-digit or empty codes, or when no accounts are
		// loaded.
		if (StringUtils.isEmpty(stockCode) || stockCode.length() != 6 || !NumberUtils.isDigits(stockCode) || RzrqAccounts.sJYSDM == null) {
			return;
		}
		// Preselects the account whose exchange code matches the stock; with no match the current
		// selection is kept.
		String exCode = TradeAccounts.getExchangerCode(stockCode);
		for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; i++) {
			if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
				spinner_rzrq_zjhq_gddm.setSelection(i);
				break;
			}
		}
		int index = spinner_rzrq_zjhq_gddm.getSelectedItemPosition();
		String sJYSDM = RzrqAccounts.sJYSDM[index];
		String sGDDM = RzrqAccounts.sGDDM[index];

		// The reply arrives in NetListener as a JYKMGSCXMsg.
		JYServices.jy_kmgscx(mmlb, sJYSDM, sGDDM, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				stockCode, wtjg, RzrqAccounts.deptID, RzrqAccounts.xykhh, listener, EMsgLevel.normal, "jy_kmgscx", 1, this, null);
	}

	// 清空显示的数据
	private void clearViewText() {
		// Used after every NetListener error except an order timeout, resetting the account to the
		// first entry.
		spinner_rzrq_zjhq_gddm.setSelection(0, true);
		edit_rzrq_zjhq_stockcode.setText("");
		tv_rzrq_zjhq_stockname.setText("");
		tv_rzrq_zjhq_kmsl.setText("0.00");
		edit_rzrq_zjhq_sl.setText("");
	}

	// 去到-融资融券 委托查询页
	private void gotoWeituoChaxun() {
		// Opens a different menu in the left content frame, reusing this handler's bundle.
		bundle.putString("rzrq_menu_id", "rzrq_drwt");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	private void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog("\u6e29\u99a8\u63d0\u793a", msg, "\u786e\u8ba4", confirmListener, null);
	}

	/**
	 * One shared instance; showConfirmDialog sets its flag just before each dialog, so the last
	 * call decides whether OK navigates.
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

	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JYKMGSCXMsg) {
				JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;

				stockName = jykmgscxMsg.resp_pszName;
				String kmsl = jykmgscxMsg.resp_sGFKYS;
				// Tries the first price, then the second; "---" from KFloat means no value, and if
				// both lack one the price stays empty.
				jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
				if (jg.equals("---")) {
					jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
				}
				if (jg.equals("---")) {
					jg = "";
				}

				// The market from the reply then drives setMarketID, which may override the
				// account chosen in reqKMGS.
				wMarketID = jykmgscxMsg.resp_wMarketID;

				tv_rzrq_zjhq_kmsl.setText(kmsl);
				tv_rzrq_zjhq_stockname.setText(stockName);
				tv_rzrq_zjhq_dw.setText(jykmgscxMsg.resp_sWTDW);// 委托单位
				tv_rzrq_zjhq_kmdw.setText(jykmgscxMsg.resp_sWTDW);// 可卖单位
				setMarketID(wMarketID);

			} else if (msg instanceof JYWTQRMsg) {
				JYWTQRMsg mJYWTQRMsg = (JYWTQRMsg) msg;
				// The server's text is shown and OK navigates to the order query page.
				showConfirmDialog(mJYWTQRMsg.resp_sXX, true);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = msg.getServerMsg();

			// A timeout on an order shows a message that navigates on OK and returns the empty
			// server text without clearing the form, since the order may still have gone through.
			if (StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
					case netErrorTimeout:
					case sentTimeout:
						if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
							showConfirmDialog("\u6570\u636e\u8bf7\u6c42\u53d1\u9001\u8d85\u65f6\uff01", true);
							return errorMsg;// 返回错误
						}
						break;
					default:
						break;
				}
			}

			// All other errors go through the base handler, then clear the form and show the text.
			errorMsg = super.onError(msg, false);
			clearViewText();
			Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a",
					"\u786e\u5b9a",
					errorMsg);
			return errorMsg;
		}

	}

	/***
	 * 融资融券-融券负债 列表显示
	 * 
	 */

	private JYHYCXMsg mJYHYCXMsg;
	private RZFZNetListListener rzfzListNetListener = new RZFZNetListListener();

	private class RZFZNetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Runs first so the pull indicator stops even if building rows throws.
				refreshingComplete();

				if (msg instanceof JYHYCXMsg) {
					mJYHYCXMsg = (JYHYCXMsg) msg;

					// Returns whether there are rows; on true response.rowItemTXT and
					// rowItemTXTColor hold the cells.
					if (response.respHeYueQueryCanvas(mJYHYCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}else{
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
			// Falls back to a fixed message when the base handler returns none.
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "\u6ca1\u6709\u627e\u5230\u6761\u4ef6\u5185\u7684\u6570\u636e\uff01";
			}
			setEmptyView();
			// Cleared so item clicks cannot use rows from a failed query.
			mJYHYCXMsg = null;
			Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a",
					"\u786e   \u5b9a",
					errorMsg);
			return errorMsg;
		}
	}
	
	/**
	 * 点击条目，填入该条的证券代码
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (mJYHYCXMsg != null) {
				// List position 1 maps to reply index 0; an index outside the array throws and is
				// caught below.
				String code= mJYHYCXMsg.resp_sZQDM_s[position - 1];
				// Setting the code fires the watcher, which queries the sellable quantity for it.
				edit_rzrq_zjhq_stockcode.setText(code == null ? "" : code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/***
	 * 停止定时器，并清空传入的股票信息
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
		// Clearing the passed stock keeps the next onBind from prefilling the form with it.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
	}
}

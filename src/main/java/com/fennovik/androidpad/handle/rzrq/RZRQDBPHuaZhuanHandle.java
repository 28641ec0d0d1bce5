/*
 * Runs the collateral-transfer screen for a margin account: the user picks an account, a
 * six-character security code, a direction and a quantity, then confirms and submits one order.
 * Typing a code sends a JYServices.jy_kmgscx lookup whose reply fills the name, unit, available
 * quantity and the price jg and selects the matching account. The direction spinner sets mmlb to
 * "BZ" or "SZ", and mmlb chooses which list query fills the pull-to-refresh list and which reply
 * fields feed the form. Submitting captures the form into the submitTrade* fields, shows a yes/no
 * dialog and then calls JYServices.jy_wtqr once. NetListener handles the lookup and submit
 * replies, and CXNetListListener handles the list replies.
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
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKZRDBPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

/**
 * 融资融券:担保品划转
 * 
 */
public class RZRQDBPHuaZhuanHandle extends BaseRZRQListViewHandle {
	protected Spinner spinner_rzrq_dbphz_gddm; // 股东代码
	protected EditText edit_rzrq_dbphz_stockcode; // 证券代码
	protected String stockCode; // 证券代码
	protected String stockName; // 证券名称
	protected TextView tv_rzrq_dbphz_stockname; // 证券名称
	protected Spinner spinner_rzrq_dbphz_hzfx; // 划转方向
	protected TextView tv_rzrq_dbphz_kmsl; // 可卖数量
	protected EditText edit_rzrq_dbphz_sl; // 数量
	protected TextView tv_rzrq_dbphz_dw; // 单位
	protected TextView tv_rzrq_dbphz_kmsl_dw; // 可卖数量单位
	protected Button btn_rzrq_dbphz_submit; // 提交确认按钮
	protected ImageView iv_rzrq_dbphz_sl_add; // 数量加
	protected ImageView iv_rzrq_dbphz_sl_del; // 数量减

	/**
	 * Start as the column set for the first direction; the direction spinner swaps titles and ids
	 * together, and CXNetListListener passes titles.length and ids to the response parser, so the
	 * two must always match.
	 */
	protected String[] titles = Res.getStringArray("rzrqKzrdbpQuery");
	protected int[] ids = Res.getIntArray("rzrqKzrdbpQueryIds");
	/**
	 * Filled from the lookup reply and handed to setMarketID, which moves the account spinner to
	 * the exchange with that number.
	 */
	protected short wMarketID = 0x0000;
	protected String resp_sWTDW = "";
	/**
	 * Holds "BZ" or "SZ" from the direction spinner position (0 or 1). It picks the list query,
	 * the quantity and price fields taken from the lookup reply, and it is sent as given in both
	 * the lookup and the submit.
	 */
	protected String mmlb = "BZ";
	/**
	 * Cleared on every code edit, so a price from an earlier code is never submitted; refilled by
	 * the lookup reply and stays empty when that reply has no price.
	 */
	protected String jg = "";

	protected NetListener listener = new NetListener();

	/**
	 * Counts lookups started since the last reset; while it is nonzero, the next code of the wrong
	 * length resets it and calls reBind once, rather than on every keystroke.
	 */
	protected int isInput = 0;
	protected JYCCCXMsg mJYCCCXMsg = null;
	protected JYKZRDBPCXMsg mJYKZRDBPCXMsg = null;
	/**
	 * Both are shared singletons; req() clears the response's row data before each fresh list
	 * request.
	 */
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;

	/**
	 * Set just before each list request: 0 for the "BZ" query and 4 for the "SZ" query.
	 */
	int cmdVersion = 0;
	/**
	 * Offset of the first row to request: 0 for a refresh, or the current adapter count when
	 * loading the next page.
	 */
	protected int wFrom = 0;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo v_info) {
		// The superclass must run first because this.bundle is read right after; the list views
		// are set up before getViews(), whose initView() triggers the first list request.
		super.onBind(context, bundle, v_info);
		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		stockName = this.bundle.getString("TRADE_STOCK_NAME");

		initListViews();
		getViews();
	}

	/**
	 * 获取显示对象
	 */
	protected void getViews() {
		spinner_rzrq_dbphz_gddm = (Spinner) CA.getView("spinner_rzrq_dbphz_gddm");
		edit_rzrq_dbphz_stockcode = (EditText) CA.getView("edit_rzrq_dbphz_stockcode");

		edit_rzrq_dbphz_stockcode.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			// Fires on every edit, including setText calls from initView, itemClick and clearTxt.
			// A code of exactly six characters starts a lookup; other lengths clear the form once
			// through reBind.
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastRzrqTime();
				jg = "";
				String code = edit_rzrq_dbphz_stockcode.getText().toString()
						.trim();
				// Only the length is checked here, and reqKMGS also needs all digits. For example
				// "60A000" clears the fields and raises isInput, but no request is sent.
				if (!StringUtils.isEmpty(code) && code.length() == 6) {
					reqKMGS(code, "");
					initStartDataView();
					isInput++;
				} else {
					if (isInput != 0) {
						isInput = 0;
						reBind("");
					}
				}
			}
		});
		tv_rzrq_dbphz_stockname = (TextView) CA.getView("tv_rzrq_dbphz_stockname");
		spinner_rzrq_dbphz_hzfx = (Spinner) CA.getView("spinner_rzrq_dbphz_hzfx");
		tv_rzrq_dbphz_kmsl = (TextView) CA.getView("tv_rzrq_dbphz_kmsl");
		edit_rzrq_dbphz_sl = (EditText) CA.getView("edit_rzrq_dbphz_sl");
		tv_rzrq_dbphz_dw = (TextView) CA.getView("tv_rzrq_dbphz_dw");
		tv_rzrq_dbphz_kmsl_dw = (TextView) CA.getView("tv_rzrq_dbphz_kmsl_dw");
		btn_rzrq_dbphz_submit = (Button) CA.getView("btn_rzrq_dbphz_submit");

		iv_rzrq_dbphz_sl_add = (ImageView) CA.getView("iv_rzrq_dbphz_sl_add");
		iv_rzrq_dbphz_sl_del = (ImageView) CA.getView("iv_rzrq_dbphz_sl_del");
		iv_rzrq_dbphz_sl_add.setOnClickListener(mOnClickListener);
		iv_rzrq_dbphz_sl_del.setOnClickListener(mOnClickListener);

		// Called only after every view above is assigned, because initView sets adapters and text
		// on them.
		initView();
		btn_rzrq_dbphz_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				confirmTrade();
			}
		});
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_dbphz_list);
		// mPullRefreshListView and jy_list_header must be assigned before dealView() runs.
		super.dealView();
		setTitle(titles);
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		int count = adapter.getCount();
		// A next page is requested only when the list holds a whole number of full pages. For
		// example, with a page size of 20: 15 rows gives 15/20 = 0 and stops; 45 rows gives 45 %
		// 20 = 5 and stops; 40 rows requests from offset 40.
		if (count / wCount == 0) {
			refreshingComplete();
			return;
		}
		if (count % wCount > 0) {
			refreshingComplete();
			return;
		}
		wFrom = adapter.getCount();
		if ("BZ".equals(mmlb)) {
			cmdVersion = 0;
			reqKeHuaRuDanBaoPinQuery();
		} else if ("SZ".equals(mmlb)) {
			cmdVersion = 4;
			reqChiChangQuery();
		}
	}

	/**
	 * A fresh load drops the cached replies and the parsed rows and restarts at offset 0, then
	 * sends the query that matches mmlb.
	 */
	protected void req() {
		showRefreshing();
		response.clearListDatas();
		mJYCCCXMsg = null;
		mJYKZRDBPCXMsg = null;
		wFrom = 0;
		if ("BZ".equals(mmlb)) {
			cmdVersion = 0;
			reqKeHuaRuDanBaoPinQuery();
		} else if ("SZ".equals(mmlb)) {
			cmdVersion = 4;
			reqChiChangQuery();
		}
	}

	protected void reqChiChangQuery() {
		// Results come back to cxListNetListener, not to listener, so list replies never reach the
		// form handling.
		request.reqChiCangQuery(this.cxListNetListener, owner, null, cmdVersion, null);
	}

	protected void reqKeHuaRuDanBaoPinQuery() {
		// Sends page size wCount and start offset wFrom, with wFrom narrowed to short.
		request.reqKZRDBPQuery(
				this.cxListNetListener,
				owner,
				cmdVersion,
				RzrqAccounts.khbslx,
				RzrqAccounts.xyzjzh,
				RzrqAccounts.jymm,
				RzrqAccounts.deptID,
				RzrqAccounts.xykhh,
				null,
				null,
				null,
				wCount, (short) wFrom);
	}

	/**
	 * Posted on handler with a 200 ms delay, so it runs on the handler's thread after the current
	 * edit has finished. It clears the data fields and moves the account spinner back to its first
	 * entry when the spinner has any.
	 */
	protected void reBind(final String inputCode) {
		handler.postDelayed(new Runnable() {
			public void run() {
				initStartDataView();
				if (spinner_rzrq_dbphz_gddm.getAdapter()
						.getCount() != 0) {
					spinner_rzrq_dbphz_gddm.setSelection(0);
				}
				if (spinner_rzrq_dbphz_gddm.getAdapter()
						.getCount() != 0) {
					spinner_rzrq_dbphz_gddm.setSelection(0);
				}
			}
		}, 200);
	}

	/**
	 * The quantity steppers act only when a code has been entered; an empty quantity is set to "0"
	 * first so the step starts from zero.
	 */
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TimerInterval.updateLastRzrqTime();
			Sys.hideInputMethod();
			if (v.equals(iv_rzrq_dbphz_sl_add)) {
				if (!StringUtils.isEmpty(edit_rzrq_dbphz_stockcode.getText()
						.toString().trim())) {
					if (StringUtils.isEmpty(edit_rzrq_dbphz_sl.getText()
							.toString().trim())) {
						edit_rzrq_dbphz_sl.setText("0");
					}
					addSL(edit_rzrq_dbphz_sl);
				}
			} else if (v.equals(iv_rzrq_dbphz_sl_del)) {
				if (!StringUtils.isEmpty(edit_rzrq_dbphz_stockcode.getText()
						.toString().trim())) {
					if (StringUtils.isEmpty(edit_rzrq_dbphz_sl.getText()
							.toString().trim())) {
						edit_rzrq_dbphz_sl.setText("0");
					}
					delSL(edit_rzrq_dbphz_sl);
				}
			}
		}
	};

	/**
	 * Adds 100 to the parsed field value, e.g. "250" becomes "350".
	 */
	protected void addSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());

		et.setText(String
				.valueOf(number + 100));
	}

	/**
	 * Subtracts 100 and clamps at zero, e.g. "350" becomes "250" and "50" becomes "0".
	 */
	protected void delSL(EditText et) {
		int number = NumberUtils.toInt(et.getText().toString().trim());

		number -= 100;
		if (number <= 0) {
			number = 0;
		}
		et.setText(String.valueOf(number));
	}

	/**
	 * Snapshot of the form taken in confirmTrade(); tradeSubmit() sends these values, not the live
	 * widgets.
	 */
	protected String submitTradeGDDM;
	protected String submitTradeJYSDM;
	protected String submitTradeStockCode;
	protected String submitTradeSl;

	/**
	 * Reset by each confirmTrade() and set by the first tradeSubmit(), so confirming the same
	 * dialog again shows a notice instead of sending a second order.
	 */
	protected boolean submitTraded;

	/**
	 * 确认判断交易信息是否符合规则
	 */
	protected void confirmTrade() {
		submitTraded = false;
		// Account, exchange, code and quantity are captured here, so the order sent matches what
		// the confirm dialog shows.
		int submitIndex = spinner_rzrq_dbphz_gddm.getSelectedItemPosition();
		// The spinner position indexes sGDDM and sJYSDM together, because initView built the
		// spinner titles from the same indices.
		submitTradeGDDM = RzrqAccounts.sGDDM[submitIndex];
		submitTradeJYSDM = RzrqAccounts.sJYSDM[submitIndex];
		submitTradeStockCode = edit_rzrq_dbphz_stockcode.getText().toString();
		String submitHzfxTitle = spinner_rzrq_dbphz_hzfx
				.getSelectedItem().toString();
		String stockName = tv_rzrq_dbphz_stockname.getText().toString();
		submitTradeSl = edit_rzrq_dbphz_sl.getText().toString();
		// The code must be exactly six characters, and the quantity must be non-empty, all digits
		// and not the literal "0". Only when both checks pass is the confirm dialog shown.
		if (StringUtils.isEmpty(submitTradeStockCode) == true
				|| submitTradeStockCode.length() != 6) {
			// 请输入正确的证券代码！
			Dialogs.showConfirmDialog(
					"\u9519\u8bef\u63d0\u793a",
					"\u786e\u5b9a",
					"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8bc1\u5238\u4ee3\u7801\uff01");
		} else if (StringUtils.isEmpty(submitTradeSl) == true
				|| NumberUtils.isDigits(submitTradeSl) == false
				|| submitTradeSl.equals("0")) {
			// 请输入数量！
			Dialogs.showConfirmDialog(
					"\u9519\u8bef\u63d0\u793a",
					"\u786e\u5b9a",
					"\u8bf7\u8f93\u5165\u6570\u91cf\uff01");
		} else {
			// Only the positive button has a listener; it dismisses the dialog and submits the
			// snapshot.
			Dialogs.showConfirmDialogYesNo(
					"\u59d4\u6258\u786e\u8ba4", // 委托确认
					"\n\u80a1\u4e1c\u4ee3\u7801\uff1a" + submitTradeGDDM //
							+ "\n\u5212\u8f6c\u65b9\u5411\u540d\u79f0\uff1a" + submitHzfxTitle //
							+ "\n\u8bc1\u5238\u4ee3\u7801\uff1a" + submitTradeStockCode //
							+ "\n\u8bc1\u5238\u540d\u79f0\uff1a" + stockName //
							+ "\n\u5212\u8f6c\u6570\u91cf\uff1a" + submitTradeSl //
							+ "\n\u60a8\u786e\u8ba4\u59d4\u6258\u6b64\u5355\u5417\uff1f", //
					"\u53d6\u6d88", //
					null, //
					"\u786e\u5b9a",//
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							TimerInterval.updateLastRzrqTime();
							dialog.dismiss();
							tradeSubmit();
						}
					}); //
		}
	}

	/**
	 * 交易提交
	 */
	protected void tradeSubmit() {
		// A submit that repeats without a new confirmTrade() ends here, and nothing is sent.
		if (submitTraded == true) {
			Dialogs.showConfirmDialog(
					"\u6e29\u99a8\u63d0\u793a",
					"\u786e\u8ba4",
					"\u6b64\u59d4\u6258\u5df1\u63d0\u4ea4\uff0c\u4e0d\u53ef\u91cd\u590d\u63d0\u4ea4");
		} else {
			submitTraded = true;

			// The exchange code was captured with the account in confirmTrade(). sJYSDM and
			// sGDDM are indexed in parallel.
			JYServices.jy_wtqr(
					submitTradeJYSDM,
					submitTradeGDDM,
					RzrqAccounts.jymm,
					mmlb,
					submitTradeStockCode,
					submitTradeSl,
					jg,
					null,
					RzrqAccounts.tradeMark,
					RzrqAccounts.deptID,
					RzrqAccounts.customerId,
					null,
					null,
					null,
					listener,
					EMsgLevel.normal,
					"jy_wtqr",
					0, this, null);
			// After sending, the quantity is reset and the looked-up fields are cleared, but the
			// code stays in its field; the reply arrives later in NetListener.
			edit_rzrq_dbphz_sl.setText("0");
			initStartDataView();
		}
	}

	/**
	 * 初始化数据界面条目及其初始值
	 */
	protected void initStartDataView() {
		// Resets the looked-up values only; the code, quantity and spinners are left as they are.
		tv_rzrq_dbphz_stockname.setText("");
		tv_rzrq_dbphz_kmsl.setText("0");
		tv_rzrq_dbphz_dw.setText("\u80a1");
	}

	/**
	 * 网络请求侦听器
	 */
	protected class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Lookup reply. For "BZ" the price is resp_nSjg1, falling back to resp_nBjg1 when
				// KFloat prints "---". For "SZ" the quantity comes from resp_sGFKYS instead of
				// resp_sKMSL, and the price order is reversed. If both prices print "---", jg ends
				// up empty.
				if (msg instanceof JYKMGSCXMsg) {
					JYKMGSCXMsg jykmgscxMsg = (JYKMGSCXMsg) msg;
					stockName = jykmgscxMsg.resp_pszName;
					resp_sWTDW = jykmgscxMsg.resp_sWTDW;
					// An empty unit from the server is replaced by the same default unit that
					// initStartDataView sets.
					if (StringUtils.isEmpty(resp_sWTDW)) {
						resp_sWTDW = "\u80a1";
					}
					tv_rzrq_dbphz_dw.setText(resp_sWTDW);
					tv_rzrq_dbphz_kmsl_dw.setText(resp_sWTDW);
					String kmsl = jykmgscxMsg.resp_sKMSL;
					jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
					if (jg.equals("---") == true) {
						jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
					}
					if (mmlb.equals("SZ") == true) {
						kmsl = jykmgscxMsg.resp_sGFKYS;
						jg = new KFloat(jykmgscxMsg.resp_nBjg1).toString();
						if (jg.equals("---") == true) {
							jg = new KFloat(jykmgscxMsg.resp_nSjg1).toString();
						}
					}
					// 解决卖一、买一　都没有数据，为空
					if (jg.equals("---")) {
						jg = "";
					}

					// Moves the account spinner to the exchange the server reported, which may
					// differ from the one reqKMGS chose from the code.
					wMarketID = jykmgscxMsg.resp_wMarketID;
					tv_rzrq_dbphz_kmsl.setText(kmsl);
					tv_rzrq_dbphz_stockname.setText(stockName);
					setMarketID(wMarketID);
				} else if (msg instanceof JYWTQRMsg) {
					JYWTQRMsg mJYWTQRMsg = (JYWTQRMsg) msg;
					showConfirmDialog(mJYWTQRMsg.resp_sXX, true);
				}
			} catch (Exception e) {
				// Any exception while filling the form is printed and dropped, so the form can be
				// left partly updated.
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// With no server text, a timeout on a submit message shows a timeout notice and
			// returns early, leaving the form as it is. Every other error clears the whole form
			// and shows the base listener's message.
			String resp_sXX = msg.getServerMsg();
			if (StringUtils.isEmpty(resp_sXX)) {
				switch (msg.getMsgStatus()) {
				case netErrorTimeout: // 超时
				case sentTimeout: // 超时
					if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
						showConfirmDialog("\u6570\u636e\u8bf7\u6c42\u53d1\u9001\u8d85\u65f6\uff01", true);
						return resp_sXX;
					}
					break;
				default:
					break;
				}
			}
			// clearTxt resets both spinners to position 0; if the direction was "SZ", Android
			// delivers onItemSelected for the change, which sets mmlb back to "BZ" and reloads the
			// list.
			clearTxt();
			resp_sXX = super.onError(msg, false);
			Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a", "\u786e\u5b9a", resp_sXX);
			return resp_sXX;
		}
	}

	protected void initView() {
		// Titles join the exchange label and account number at the same index as sJYSDM and sGDDM,
		// so any spinner position is a valid index into all three arrays.
		String[] gddm_titles = new String[RzrqAccounts.sJYSJC.length];
		for (int index = 0; index < gddm_titles.length; index++) {
			gddm_titles[index] = new StringBuilder(String.valueOf(RzrqAccounts.sJYSJC[index]))//
					.append(" ")//
					.append(RzrqAccounts.sGDDM[index])//
					.toString();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_dbphz_gddm.setAdapter(adapter);
		initStartDataView();
		// Setting the preset code fires the text watcher, so a six-digit code from the bundle
		// starts a lookup at once.
		edit_rzrq_dbphz_stockcode.setText(stockCode == null ? "" : stockCode);
		tv_rzrq_dbphz_stockname.setText(stockName == null ? "" : stockName);
		String[] hzfx_titles = new String[] {
				Res.getString("txt_rzrq_dbphz_BZ"),
				Res.getString("txt_rzrq_dbphz_SZ") };
		ArrayAdapter<String> hzfxAdapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, hzfx_titles);
		hzfxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_dbphz_hzfx.setAdapter(hzfxAdapter);
		clearData();
		spinner_rzrq_dbphz_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Android also calls onItemSelected for the initial selection after layout, so this
		// listener runs once without user input and sends the first list request.
		spinner_rzrq_dbphz_hzfx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (arg2 == 0) {
					mmlb = "BZ";
					titles = Res.getStringArray("rzrqKzrdbpQuery");
					ids = Res.getIntArray("rzrqKzrdbpQueryIds");
				} else {
					mmlb = "SZ";
					titles = Res.getStringArray("rzrqChiCangQuery");
					ids = Res.getIntArray("rzrqChiCangQueryIds");
				}
				String code = edit_rzrq_dbphz_stockcode.getText().toString()
						.trim();
				// The lookup is repeated only when the code differs from the code passed in the
				// bundle, because the quantity field and price chosen from the reply depend on
				// mmlb.
				if (code != null && code.length() == 6) {
					if (stockCode == null
							|| !stockCode.equalsIgnoreCase(code)) {
						reqKMGS(code, "");
						initStartDataView();
						isInput++;
					}
				} else {
					if (isInput != 0) {
						isInput = 0;
						reBind("");
					}
				}
				// The list is emptied and reloaded with the query and columns for the new
				// direction.
				clearData();
				req();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Checks every digit-only exchange code against marketid and selects a match; if several
	 * match, the last one wins.
	 */
	protected void setMarketID(int marketid) {
		int selectindex = spinner_rzrq_dbphz_gddm.getSelectedItemPosition();
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i]) == true && NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid) {
				if (selectindex != i) {
					spinner_rzrq_dbphz_gddm.setSelection(i);
				}
			}
		}
	}

	protected void reqKMGS(String stockCode, String wtjg) {
		// Nothing is sent unless the code is six digits and the account arrays are loaded.
		if (StringUtils.isEmpty(stockCode) == false && stockCode.length() == 6 && NumberUtils.isDigits(stockCode)
				&& RzrqAccounts.sJYSDM != null) {
			// Selects the first account whose exchange code matches the one derived from the
			// security code; with no match, the current selection is kept and used for the
			// request.
			String exCode = TradeAccounts.getExchangerCode(stockCode);
			for (int i = 0; exCode != null && i < RzrqAccounts.sJYSDM.length; i++) {
				if (exCode.equals(RzrqAccounts.sJYSDM[i])) {
					spinner_rzrq_dbphz_gddm.setSelection(i);
					break;
				}
			}
			int index = spinner_rzrq_dbphz_gddm.getSelectedItemPosition();
			String sJYSDM = RzrqAccounts.sJYSDM[index];
			String sGDDM = RzrqAccounts.sGDDM[index];
			JYServices.jy_kmgscx(
					mmlb,
					sJYSDM,
					sGDDM,
					RzrqAccounts.xyzjzh,
					RzrqAccounts.jymm,
					stockCode,
					wtjg,
					RzrqAccounts.deptID,
					RzrqAccounts.customerId,
					listener, //
					EMsgLevel.normal,
					"jy_kmgscx",
					1,
					this,
					null);
		}
	}

	/**
	 * Returns every input to its start state; the setText on the code field fires the text watcher
	 * too.
	 */
	protected void clearTxt() {
		spinner_rzrq_dbphz_gddm.setSelection(0);
		edit_rzrq_dbphz_stockcode.setText("");
		tv_rzrq_dbphz_stockname.setText("");
		spinner_rzrq_dbphz_hzfx.setSelection(0);
		tv_rzrq_dbphz_kmsl.setText("0");
		edit_rzrq_dbphz_sl.setText("0");
	}

	protected ConfirmListener confirmListener = new ConfirmListener();

	/**
	 * 弹出提示框
	 * 
	 * @param msg
	 * @param gotoWeituoChaxun
	 */
	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		// One listener is shared by every dialog, so the flag set by the latest call decides what
		// any OK button does.
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog("\u6e29\u99a8\u63d0\u793a",
				msg,
				"\u786e\u8ba4",
				confirmListener, null);
	}

	/**
	 * 弹出窗点击确认监听器
	 * 
	 */
	protected class ConfirmListener implements DialogInterface.OnClickListener {
		protected boolean isGotoWeituoChaxun = false;

		/***
		 * 是否跳转是否委托查询界面;true为跳转委托查询界面;false则为默认
		 * 
		 * @param isGotoWeituoChaxun
		 */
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
	 * 跳转委托查询界面
	 */
	protected void gotoWeituoChaxun() {
		// Writes the target menu into the shared bundle and rebinds the left frame with it, which
		// replaces this screen.
		bundle.putString("rzrq_menu_id", "rzrq_drwt");
		ViewGuide.reBindView("base_frame_content_left", this.bundle);
	}

	/**
	 * Created when the object is constructed, so reBind's Runnable runs on the looper of the
	 * thread that built this handle.
	 */
	protected Handler handler = new Handler();

	@Override
	public void itemClick(AdapterView<?> adapterView, View view, int position, long id) {
		super.itemClick(adapterView, view, position, id);
		try {
			String code = "";
			if ("BZ".equals(mmlb)) {
				// The adapter is read at position - 1, so the list position is one ahead of the
				// adapter index. The first column of the row goes into the code field, which
				// starts a lookup through the text watcher. Both directions take the same column.
				String[] temp = (String[]) adapter.getItem(position - 1);
				if (temp != null && temp.length > 0) {
					code = temp[0];
				}
			} else {
				if ("SZ".equals(mmlb)) {
					String[] temp = (String[]) adapter.getItem(position - 1);
					if (temp != null && temp.length > 0) {
						code = temp[0];
					}
				}
			}
			edit_rzrq_dbphz_stockcode.setText(StringUtils.isEmpty(code) ? "" : code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Clears the preset keys so that a later onBind with this bundle does not prefill the
		// code, name or price.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
	}

	protected CXNetListListener cxListNetListener = new CXNetListListener();

	/***
	 * 列表查询侦听器
	 */
	protected class CXNetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof JYCCCXMsg) {
					mJYCCCXMsg = (JYCCCXMsg) msg;
					// The holding-query path clears the shown rows before setting new ones, while
					// the other path below sets rows without calling clearData.
					if (response.respChiCangQuery(mJYCCCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JYKZRDBPCXMsg) {
					mJYKZRDBPCXMsg = (JYKZRDBPCXMsg) msg;
					if (response.respKZRDBPCXQuery(mJYKZRDBPCXMsg, titles.length, ids)) {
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
			// On any list error the spinner stops, the cached replies are dropped and a default
			// message is used when the server gave none.
			refreshingComplete();
			String resp_sXX = super.onError(msg, false);
			if (StringUtils.isEmpty(resp_sXX)) {
				resp_sXX = "\u6ca1\u6709\u627e\u5230\u6761\u4ef6\u5185\u7684\u6570\u636e\uff01";
			}
			setEmptyView();
			mJYCCCXMsg = null;
			mJYKZRDBPCXMsg = null;
			Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a",
					"\u786e   \u5b9a",
					resp_sXX);
			return resp_sXX;
		}
	}
}

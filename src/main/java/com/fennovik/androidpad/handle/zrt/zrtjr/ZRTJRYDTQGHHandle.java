/*
 * Drives a form for returning a borrowed contract, with a holdings list beside it. Picking a
 * contract type asks RzrqRequest for that type's open contracts; picking a contract fills the
 * dates, security and contract quantity and asks for the free quantity; the submit button confirms
 * and then sends a PQ order. The list is filled by a GFCX query on pull-down, and tapping a row
 * sets the exchange, account and stock code. Every reply comes back through the one
 * ListNetListener, which dispatches on the message type. setGDDM writes the exchange and account
 * that reqKMGS and tradeSubmit read, so it must run before them.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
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
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;

public class ZRTJRYDTQGHHandle extends BaseJYListViewHandle {
	
	protected Spinner 	snr_zrtjr_hylx;
	protected Spinner 	snr_zrtjr_hybh;
	protected	TextView 	tv_zrtjr_ksrq;
	protected	TextView 	tv_zrtjr_jsrq;
	protected	TextView  et_trade_stockcode;
	protected	TextView 	tv_trade_stockname;
	protected	TextView 	tv_zrtjr_hysl;
	protected	TextView 	tv_zrtjr_kysl;
	protected	EditText 	et_zrtcj_hqsl;
	protected	Button 	btn_zrtjr_submit;
	
	protected short wMarketID = 0;
	protected boolean isUserInputPrice = false;
	protected int isInput = 0;
	/**
	 * Column titles for the holdings list; the GFCX reply parser is given their count and the
	 * matching ids array.
	 */
	protected final String[] titles = 
		Res.getStringArray("zrt_fydcj");
	protected final int[] ids = Res.getIntArray("zrt_fydcj_ids");

	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	/**
	 * The handle itself owns the network messages it sends.
	 */
	protected INetMsgOwner owner = this;

	protected boolean isUserChangeGDDMReRequest = false;
	protected boolean isChicangSrc = false; // 持仓列表选择时置位，用来区别手动修改股东代码事件
											
	/**
	 * The submit* fields are copied in confirmTrade or setGDDM, so the confirmation text and the
	 * later submit use the same values.
	 */
	protected	String submitTradeJYSDM;
	protected String submitTradeGDDM;
	protected String submitTradeStockCode;
	protected String submitTradeSl;
	protected String submitQX;
	protected String submitTradeHYBH;
	/**
	 * Set just before an order is sent and cleared at each confirmTrade, so a second tradeSubmit
	 * without a fresh confirmation is refused.
	 */
	protected boolean submitTraded;
	protected String stockCode;
	protected String stockName;
	protected Handler handler = new Handler();
	protected ListNetListener mListNetListener = new ListNetListener();
	protected JYGFCXMsg mJYGFCXMsg;
	protected JYKMGSCXMsg jykmgscxMsg;
	/**
	 * Latest contract reply; null while a new contract-type query is pending, which tells the
	 * contract spinner's listener to ignore selections.
	 */
	protected ZRTYDJRHYCXMsg mJYHYCXMsg;
	protected String mDefaultPrice;
	/**
	 * Command version passed to the GFCX holdings query.
	 */
	protected int gfcx_cmdVersion = 3;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view_info) {
		// The bundle is kept because gotoWeituoChaxun writes into it and rebinds a frame with it.
		super.onBind(context, bundle, view_info);
		
		this.bundle = bundle;
		emptyData();
		
		// Views are fetched before initView and initListViews, because both set adapters and
		// listeners on these fields.
		snr_zrtjr_hylx			= (Spinner) CA.getView("snr_zrtjr_hylx");
		snr_zrtjr_hybh			= (Spinner) CA.getView("snr_zrtjr_hybh");
		tv_zrtjr_ksrq				= (TextView) CA.getView("tv_zrtjr_ksrq");
		tv_zrtjr_jsrq				= (TextView) CA.getView("tv_zrtjr_jsrq");
		et_trade_stockcode	= (TextView) CA.getView("et_trade_stockcode");
		tv_trade_stockname	= (TextView) CA.getView("tv_trade_stockname");
		tv_zrtjr_hysl				= (TextView) CA.getView("tv_zrtjr_hysl");
		tv_zrtjr_kysl				= (TextView) CA.getView("tv_zrtjr_kysl");
		et_zrtcj_hqsl				= (EditText) CA.getView("et_zrtcj_hqsl");
		btn_zrtjr_submit		= (Button) CA.getView("btn_zrtjr_submit");
		btn_zrtjr_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap updates the last trade time and hides the keyboard before validating;
				// any exception is only printed.
				try {
					TimerInterval.updateLastTradeTime();
					Sys.hideInputMethod();
					confirmTrade();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		initView();
		initListViews();
	}
	@Override
	public void initListViews() {
		
		// The header and list fields are assigned before the inherited dealView and setTitle run.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		super.dealView();
		
		setTitle(titles);
		// Only the pull-down gesture is enabled; it is served by reqPullDownData below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		
	}
	protected class ListNetListener extends BaseNetReceiveListener {
		
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof JYGFCXMsg) {
					mJYGFCXMsg = (JYGFCXMsg) msg;
					// The refresh indicator stops first, whatever the parse gives; a false result
					// from respGFCXQuery shows the empty view instead of rows.
					refreshingComplete();
					if (response.respGFCXQuery(mJYGFCXMsg, titles.length, ids)) {
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof ZRTYDJRHYCXMsg) {
					// the open contracts of the chosen type: a new adapter selects the first one
					mJYHYCXMsg = (ZRTYDJRHYCXMsg) msg;
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
							android.R.layout.simple_spinner_item, mJYHYCXMsg.resp_sHYBH);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					snr_zrtjr_hybh.setAdapter(adapter);
				} else if (msg instanceof JYKMGSCXMsg) {
					jykmgscxMsg = (JYKMGSCXMsg) msg;
					tv_zrtjr_kysl.setText(jykmgscxMsg.resp_sGFKYS);
				} else if (msg instanceof JYWTQRMsg) {
					// A commit reply only shows its message; false means the OK button just closes
					// the dialog.
					showConfirmDialog(((JYWTQRMsg) msg).resp_sXX, false);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			
			refreshingComplete();
			// The base class builds the error text; false stops it from showing its own system
			// message, since one dialog is shown below.
			String sErrorMsg = super.onError(msg, false);
			if (msg instanceof JYGFCXMsg) {
				// A failed holdings query drops old rows and the stored reply, so itemClick can no
				// longer read stale data, and an empty error text becomes a no-data notice.
				response.clearListDatas();
				mJYGFCXMsg = null;
				if (StringUtils.isEmpty(sErrorMsg)) {
					sErrorMsg = "没有找到满足条件的数据！";
				}
			} else if (msg instanceof JYWTQRMsg) {
				// A failed commit clears the form fields.
				clearForm();
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", sErrorMsg);
			return sErrorMsg;
		}
	}
	
	/**
	 * One shared instance serves every message dialog, so the flag must be set before each dialog
	 * is shown; it stays as last set.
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
	
	protected ConfirmListener confirmListener = new ConfirmListener();

	protected void req() {
		if (TradeAccounts.isLogined) {
			// The old reply is dropped before the new query, so a tap while the query is pending
			// does nothing.
			mJYGFCXMsg = null;
			response.clearListDatas();
			showRefreshing();
			
			request.reqGFCXQuery(mListNetListener, owner, null,
					gfcx_cmdVersion, null, null, "2", "0",
					(short) 0, (short) 0);
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			// List positions are one past the reply's array index, so position 1 reads row 0.
			if (mJYGFCXMsg != null) {
				// Marks the account change as coming from the holdings list rather than from a
				// manual change.
				isChicangSrc = true;
				// The exchange code comes back as text and is parsed to an int; a non-numeric
				// value throws and is caught below.
				setGDDM(Integer.parseInt(mJYGFCXMsg.resp_iJYSDM[position-1]),
						mJYGFCXMsg.resp_iGDDM[position-1]);
				// A missing security code leaves the stock code field empty rather than null.
				et_trade_stockcode.setText((mJYGFCXMsg.resp_iZQDM[position-1] == null) ? ""
						: mJYGFCXMsg.resp_iZQDM[position-1]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void setGDDM(int iJYSDM, String iGDDM) {
		// no account spinner here: the contract names the account the return is sent for
		submitTradeJYSDM = String.valueOf(iJYSDM);
		submitTradeGDDM = iGDDM;
	}


	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	/**
	 * Empty hook called from onBind before the views are fetched.
	 */
	protected void emptyData() {
		
	}
	
	
	protected String[] cjqxs = Res.getStringArray("zrtcj_cjqx");


	protected void reBind(String command) {
	}
	
	protected String format(Float f, String sNowPrice) {
		String format = "";
		boolean isThree = false;
		DecimalFormat df = null;
		// Three decimals are used only when sNowPrice has more than two digits after its point:
		// "10.125" with 3.5 gives "3.500", while "10.1" or "10" gives "3.50".
		if (sNowPrice.indexOf(".") > -1) {
			String sPriceAfterLen = sNowPrice.substring(sNowPrice
					.indexOf(".") + 1);
			if (sPriceAfterLen.length() > 2) {
				isThree = true;
			}
		}
		if (isThree) {
			df = new DecimalFormat("#0.000");
		} else {
			df = new DecimalFormat("#0.00");
		}
		String s_format = df.format(f);
		format = s_format;
		return format;
	}
	protected void confirmTrade() {
		submitTraded = false;
		// No selected contract counts as an empty contract number and fails the first check.
		submitTradeHYBH = snr_zrtjr_hybh.getSelectedItem() == null ? "" : snr_zrtjr_hybh.getSelectedItem().toString();
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		submitTradeSl = et_zrtcj_hqsl.getText().toString();
		if (TextUtils.isEmpty(submitTradeHYBH)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请选择合约编号！");
		} else if (StringUtils.isEmpty(submitTradeSl) || !NumberUtils.isDigits(submitTradeSl)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
		} else {
			// The order is sent only from the dialog's confirm button; cancel sends nothing.
			Dialogs.showConfirmDialogYesNo("委托确认", "股东代码：" + submitTradeGDDM + "\n合约编号：" + submitTradeHYBH
					+ "\n证券代码：" + submitTradeStockCode + "\n证券名称：" + tv_trade_stockname.getText()
					+ "\n归还数量：" + submitTradeSl + "\n您确认委托此单吗？", "取消", null, "确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
	}

	protected void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
		} else {
			// The flag is set before sending, so the notice above appears if tradeSubmit runs
			// again before the next confirmTrade.
			submitTraded = true;
			// a direct return (PQ) on the borrowing contract, with the margin login of this frame
			JYServices.jy_wtqr_zrt(
					submitTradeJYSDM,
					submitTradeGDDM,

					RzrqAccounts.jymm, "PQ", submitTradeStockCode,

					submitTradeSl, "", "",

					RzrqAccounts.tradeMark, RzrqAccounts.deptID,
					RzrqAccounts.customerId, "", "",

					"", "", "5", submitTradeHYBH, mListNetListener,
					EMsgLevel.normal, "jy_wtqr", 5, this, null);
		}
	}

	/**
	 * Clears every detail field but leaves both spinners as they are.
	 */
	protected void initStartDataView() {
		tv_zrtjr_ksrq.setText("");
		tv_zrtjr_jsrq.setText("");
		et_trade_stockcode.setText("");
		tv_trade_stockname.setText("");
		tv_zrtjr_hysl.setText("");
		tv_zrtjr_kysl.setText("");
		et_zrtcj_hqsl.setText("");
	}

	protected void initView() {
		// 合约类型 0 资金, 1 证券: the open contracts of that direction fill 合约编号
		ArrayAdapter<String> hylxAdapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, Res.getStringArray("zrtjr_hylx"));
		hylxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_zrtjr_hylx.setAdapter(hylxAdapter);
		snr_zrtjr_hylx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimerInterval.updateLastRzrqTime();
				// Clearing the reply and the adapter first keeps the contract listener from
				// reading the old reply's arrays while the new query is out.
				mJYHYCXMsg = null;
				snr_zrtjr_hybh.setAdapter(null);
				initStartDataView();
				// Without a login for RzrqRequest the contract list stays empty.
				if (RzrqAccounts.isLogined) {
					// The selected position is sent as the contract type, so the array resource's
					// order must match the codes.
					RzrqRequest.getInstance().reqYDJRHYCX(mListNetListener, owner, 0, "0", String.valueOf(position),
							"", "", "", (short) 0, "");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		snr_zrtjr_hybh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (mJYHYCXMsg == null) {
					return;
				}
				// Each position indexes the reply's parallel arrays, and the fields are cleared
				// first so that values from the last contract do not remain.
				initStartDataView();
				// setGDDM runs before reqKMGS, which sends the exchange and account it sets.
				setGDDM(Integer.parseInt(mJYHYCXMsg.resp_sJYSDM[position]), mJYHYCXMsg.resp_sGDDM[position]);
				tv_zrtjr_ksrq.setText(mJYHYCXMsg.resp_sYDKSRQ[position]);
				tv_zrtjr_jsrq.setText(mJYHYCXMsg.resp_sDQRQ[position]);
				et_trade_stockcode.setText(mJYHYCXMsg.resp_sZQDM[position]);
				tv_trade_stockname.setText(mJYHYCXMsg.resp_wsZQMC[position]);
				tv_zrtjr_hysl.setText(mJYHYCXMsg.resp_sHYSL[position]);
				// a money contract names no security: nothing held to ask for
				if (!StringUtils.isEmpty(mJYHYCXMsg.resp_sZQDM[position])) {
					reqKMGS(mJYHYCXMsg.resp_sZQDM[position], "", false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		initStartDataView();
	}

	protected void setMarketID(int iJYSDM) {

	}

	private void onQuery5Data(boolean isChgGddm) {
		String stockCode = et_trade_stockcode.getText().toString().trim();
		if (StringUtils.isEmpty(stockCode)) {
			return;
		} else if (stockCode.length() != 6 || !NumberUtils.isDigits(stockCode)) {
			return;
		}
		// The query also needs an exchange code from TradeAccounts.
		if (TradeAccounts.sJYSDM != null)
			reqKMGS(stockCode, "", isChgGddm);
	}

	protected void reqKMGS(String stockCode, String wtjg, boolean isChgZqdm) {
		// the shares held free of the contract's security (可用数量)
		JYServices.jy_kmgscx("PQ", submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.xyzjzh, RzrqAccounts.jymm,
				stockCode, wtjg, RzrqAccounts.deptID, RzrqAccounts.customerId, mListNetListener,
				EMsgLevel.normal, "jy_kmgscx", 4, this, null);
	}

	/**
	 * Used after a failed commit.
	 */
	protected void clearForm() {
		et_trade_stockcode.setText("");
		initStartDataView();
	}

	protected void showConfirmDialog(String message, boolean isGotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(isGotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, message, "确认", confirmListener, null);
	}

	protected void gotoWeituoChaxun() {
		// Points the bundle at the order query menu, then rebinds the left content frame with it.
		bundle.putString("zrtcj_menu_id", "zrtcj_cjwtcx");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
	}
}

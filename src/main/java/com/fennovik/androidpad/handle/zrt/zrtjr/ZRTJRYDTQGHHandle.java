package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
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
	protected final String[] titles = 
		Res.getStringArray("zrt_fydcj");
	protected final int[] ids = Res.getIntArray("zrt_fydcj_ids");

	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	protected INetMsgOwner owner = this;

	protected boolean isUserChangeGDDMReRequest = false;
	protected boolean isChicangSrc = false; // 持仓列表选择时置位，用来区别手动修改股东代码事件
											
	protected	String submitTradeJYSDM;
	protected String submitTradeGDDM;
	protected String submitTradeStockCode;
	protected String submitTradeSl;
	protected String submitQX;
	protected boolean submitTraded;
	protected String stockCode;
	protected String stockName;
	protected Handler handler = new Handler();
	protected ListNetListener mListNetListener = new ListNetListener();
	protected JYGFCXMsg mJYGFCXMsg;
	protected JYKMGSCXMsg jykmgscxMsg;
	protected String mDefaultPrice;
	protected int gfcx_cmdVersion = 3;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view_info) {
		super.onBind(context, bundle, view_info);
		
		this.bundle = bundle;
		// Runs before the views are looked up, so an override must not touch the view fields.
		emptyData();
		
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
				try {
					// Counts as trade activity for the session timer, and the keyboard is hidden
					// before the confirm step.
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
		
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		super.dealView();
		
		setTitle(titles);
		// Pull-down only, so pulling up never loads more rows.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		
	}
	protected class ListNetListener extends BaseNetReceiveListener {
		
		@Override
		public void onSuccess(ANetMsg msg) {
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			
			// Stops the pull-to-refresh indicator first so a failed query never leaves it
			// spinning.
			refreshingComplete();
			// Passing false keeps the base listener from showing its own message, because a dialog
			// is shown below.
			String sErrorMsg = super.onError(msg, false);
			if (msg instanceof JYGFCXMsg) {
				response.clearListDatas();
				// Dropping the cached holdings makes itemClick ignore rows from the failed query.
				mJYGFCXMsg = null;
				if (StringUtils.isEmpty(sErrorMsg)) {
					// An empty error on a holdings query means no rows matched, so a no-data
					// message is shown instead of a blank dialog.
					sErrorMsg = "没有找到满足条件的数据！";
				}
			} else if (msg instanceof JYWTQRMsg) {
				// A failed order confirmation resets the form.
				clearForm();
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", sErrorMsg);
			return sErrorMsg;
		}
	}
	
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
	
	/**
	 * One shared listener; showConfirmDialog resets its flag on every use, so an earlier dialog's
	 * choice does not carry over.
	 */
	protected ConfirmListener confirmListener = new ConfirmListener();

	protected void req() {
		if (TradeAccounts.isLogined) {
			// Cache and list rows are cleared before sending, so taps during the request do
			// nothing. When not logged in, nothing is sent and no refresh indicator is shown.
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
			if (mJYGFCXMsg != null) {
				// Set before setGDDM so that the shareholder-code change it triggers is seen as
				// coming from the list.
				isChicangSrc = true;
				// List row positions run one ahead of the response arrays, so row 1 reads index 0.
				// A bad exchange code or out-of-range row throws here and is only logged, leaving
				// the form unchanged.
				setGDDM(Integer.parseInt(mJYGFCXMsg.resp_iJYSDM[position-1]),
						mJYGFCXMsg.resp_iGDDM[position-1]);
				et_trade_stockcode.setText((mJYGFCXMsg.resp_iZQDM[position-1] == null) ? ""
						: mJYGFCXMsg.resp_iZQDM[position-1]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void setGDDM(int iJYSDM, String iGDDM) {

	}


	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	protected void emptyData() {
		
	}
	
	
	protected String[] cjqxs = Res.getStringArray("zrtcj_cjqx");


	protected void reBind(String command) {
	}
	
	/**
	 * Picks decimals from the current price text: "10.125" has three, so f = 10.1 gives "10.100";
	 * "10.12" or "10" gives "10.10". A null sNowPrice or f throws.
	 */
	protected String format(Float f, String sNowPrice) {
		String format = "";
		boolean isThree = false;
		DecimalFormat df = null;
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
	}

	protected void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
		} else {
			// Set before the request goes out, so a second tap while it is pending gets the
			// warning instead of a duplicate order.
			submitTraded = true;
			JYServices.jy_wtqr(
					submitTradeJYSDM,
					submitTradeGDDM,

					TradeAccounts.jymm, "CJ", submitTradeStockCode,

					submitTradeSl, "", "",

					TradeAccounts.tradeMark, TradeAccounts.deptID,
					TradeAccounts.customerId, "", "",

					submitQX, mListNetListener,
					EMsgLevel.normal, "jy_wtqr", 2, this, null);
		}
	}

	protected void initStartDataView() {

	}

	protected void initView() {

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
		// No lookup is made until an exchange code is known.
		if (TradeAccounts.sJYSDM != null)
			reqKMGS(stockCode, "", isChgGddm);
	}

	protected void reqKMGS(String stockCode, String wtjg, boolean isChgZqdm) {
		
	}

	protected void clearForm() {
		et_trade_stockcode.setText("");
		initStartDataView();
	}

	protected void showConfirmDialog(String message, boolean isGotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(isGotoWeituoChaxun);
		Dialogs.showConfirmDialog(null, message, "确认", confirmListener, null);
	}

	protected void gotoWeituoChaxun() {
		// Writes into the bundle shared with this handle before rebinding the left frame.
		bundle.putString("zrtcj_menu_id", "zrtcj_cjwtcx");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
	}
}

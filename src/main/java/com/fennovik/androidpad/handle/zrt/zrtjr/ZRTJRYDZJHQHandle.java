/*
 * Drives a screen that lists records from a query reply, lets the user pick one or type a code,
 * asks the server for an available quantity, and sends an order after a confirm dialog. onBind
 * finds the views, sets up the pull-to-refresh list and calls req, which sends the list query to
 * RZFZNetListListener; a row click copies that reply's fields into the form. Typing a 6-character
 * code calls reqKMGS, whose reply reaches NetListener, fills the available quantity and may move
 * the account spinner. The submit button runs confirmTrade and then tradeSubmit, whose reply or
 * timeout opens a dialog that can rebind the left frame to a query view.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.rzrq.BaseRZRQListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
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
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

public class ZRTJRYDZJHQHandle extends BaseRZRQListViewHandle{

	/**
	 * Column headers for the list; their count and the matching ids tell
	 * response.respZRTJRYDJRHYCX how to lay out each row.
	 */
	protected final String titles[] = Res.getStringArray("zrt_ydrzmrmccx");
	protected final int ids[] = Res.getIntArray("zrt_ydrzmrmccx_ids");

	/**
	 * Reset to false by each confirmTrade and set to true by the first tradeSubmit after it, so
	 * one confirmation sends at most one order.
	 */
	protected boolean submitTraded;
	protected short wMarketID = 0;
	protected String jg = "",submitTradeGDDM, submitTradeStockCode, submitTradeStockName;
	protected String submitTradeHQSL,submitTradeKYSL,submitTradeYDBH,submitTradeYHSL;
	protected String stockCode, stockName;
	protected String mmlb;
	protected Button btn_zrtjr_submit;

	protected NetListener listener = new NetListener();

	protected EditText  et_zrtjr_ydbh,
					    et_trade_stockcode,et_zrtcj_hqsl;
	/**
	 * Counts the queries started by a 6-character code; nonzero means the form holds query results
	 * that must be cleared once the code changes to another length.
	 */
	protected int isInput = 0;

	protected Spinner snr_trade_gddm;
	protected TextView tv_zrtjr_yhsl,tv_zrtjr_kysl,tv_trade_stockname;
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;
	/**
	 * The last list reply, read by itemClick; null while a refresh is pending or after a list
	 * error, so row clicks then do nothing.
	 */
	protected ZRTYDJRHYCXMsg mJYHYCXMsg;
	/**
	 * True only after a touch on the spinner, so user picks trigger reqKMGS while programmatic
	 * setSelection calls do not; reqKMGS and reBind clear it again.
	 */
	protected boolean isUserChangeGDDMReRequest = false;
	int cmdVersion = 0;
	protected int hy_cmdVersion = 0;
	protected int gfcx_cmdVersion = 3;

	protected Handler handler = new Handler();
	protected ConfirmListener confirmListener = new ConfirmListener();
	protected RZFZNetListListener rzfzListNetListener = new RZFZNetListListener();
	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);

		mmlb = "PQ";

		stockCode = bundle.getString("TRADE_STOCK_CODE");
		stockName = bundle.getString("TRADE_STOCK_NAME");

		getViews();

		initListViews();

		req();
	}

	protected void getViews(){
		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText)CA.getView("et_trade_stockcode");
		tv_trade_stockname = (TextView)CA.getView("tv_trade_stockname");
		tv_zrtjr_yhsl = (TextView)CA.getView("tv_zrtjr_yhsl");
		tv_zrtjr_kysl = (TextView)CA.getView("tv_zrtjr_kysl");

		et_zrtcj_hqsl = (EditText)CA.getView("et_zrtcj_hqsl");

		et_zrtjr_ydbh = (EditText)CA.getView("et_zrtjr_ydbh");

		et_trade_stockcode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				
				TimerInterval.updateLastTradeTime();
				
				// Exactly six characters starts a quantity query. Stale available and entered
				// quantities are cleared first so old values are not shown while the reply is
				// pending.
				if ((s.toString().length() == 6)) {

					String code = s.toString();
					
					initStartDataView2();

					// reqKMGS reads the code and number from the form fields, so these empty
					// arguments carry nothing.
					reqKMGS("","");
					isInput++;

				}else{
					// isInput is zeroed before reBind, so clearing the code field there re-enters
					// this watcher with isInput at 0 and does not loop.
					if(isInput!=0){
						isInput = 0;
						reBind("");
					}
				}

			}

		});


		btn_zrtjr_submit = (Button) CA.getView("btn_zrtjr_submit");
		initView();

		// Exceptions are printed and swallowed. For example, an empty spinner gives position -1,
		// and the array lookup in confirmTrade then throws.
		btn_zrtjr_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try
				{
					TimerInterval.updateLastRzrqTime();
					
					Sys.hideInputMethod();
					confirmTrade();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.zrtjr_list);

		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();

		req();
	}

	/**
	 * List data and mJYHYCXMsg are cleared before sending, so clicks during a refresh find
	 * nothing; when not logged in the list simply stays empty.
	 */
	protected void req() {

		clearListDatas();
		mJYHYCXMsg = null;

		if (RzrqAccounts.isLogined) {

			showRefreshing();
			requestRQ();

		}
	}

	protected void clearListDatas(){
		response.clearListDatas();
	}

	protected void requestRQ() {

		request.reqYDJRHYCX(rzfzListNetListener, owner, hy_cmdVersion, "0", "1", "", "","",  (short) 0, "");

	}

	/**
	 * The clear runs 200 ms later on the handler's thread, after the current watcher callback has
	 * returned, and then resets the spinner to its first entry without triggering a quantity
	 * query.
	 */
	protected void reBind(final String inputCode){
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isUserChangeGDDMReRequest = false;
				initStartDataView();
				if (snr_trade_gddm.getAdapter().getCount() != 0) {
					snr_trade_gddm.setSelection(0);
				}
			}
		}, 200);

	}

	/**
	 * Snapshots the form into the submitTrade fields so the dialog shows the values that
	 * tradeSubmit sends. Checks run in order: number present, code of exactly six characters, then
	 * a quantity that passes NumberUtils.isDigits; the first failure shows an error and stops.
	 */
	protected void confirmTrade() {
		submitTraded = false;
		submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
		submitTradeYHSL = tv_zrtjr_yhsl.getText().toString();
		submitTradeKYSL = tv_zrtjr_kysl.getText().toString();
		submitTradeHQSL = et_zrtcj_hqsl.getText().toString();

		if(TextUtils.isEmpty(submitTradeYDBH)){
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入约定编号！");
			return;
		}

		if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的证券代码！");
			return;
		}


		if (StringUtils.isEmpty(submitTradeHQSL)   || !NumberUtils.isDigits(submitTradeHQSL) ) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
			return;
		}

		Dialogs.showConfirmDialogYesNo("委托确认",
				"\n股东代码：" + submitTradeGDDM + "\n证券代码：" + submitTradeStockCode+ "\n证券名称："
		+ submitTradeStockName + "\n应还数量：" + submitTradeYHSL + "\n" + "还券数量：" + submitTradeHQSL
		+ "\n" + "您确认委托此单吗？", "取消", null, "确定",
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				TimerInterval.updateLastRzrqTime();
				dialog.dismiss();
				tradeSubmit();
			}
		});
	}

	protected void tradeSubmit() {
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
			return;
		} else {
			submitTraded = true;
		}

		// Unlike the account code captured at confirm time, the exchange code is read from the
		// spinner's current position when the order is sent.
		int index = snr_trade_gddm.getSelectedItemPosition();
		String submitTradeJYSDM = RzrqAccounts.sJYSDM[index];
		JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM,
				RzrqAccounts.jymm, mmlb, submitTradeStockCode, submitTradeHQSL,"", "",
				RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId, "",
				"", "", "", "5", submitTradeYDBH, listener,
				EMsgLevel.normal, "jy_wtqr", 5, this, null);

		// Clearing the entered quantity after sending makes a repeat order need new input.
		et_zrtcj_hqsl.setText("");
	}

	protected void initStartDataView() {
		et_zrtjr_ydbh.setText("");
		et_trade_stockcode.setText("");
		tv_trade_stockname.setText("");
		tv_zrtjr_yhsl.setText("");
		tv_zrtjr_kysl.setText("");
		et_zrtcj_hqsl.setText("");
	}

	protected void initStartDataView2() {
		tv_zrtjr_kysl.setText("");
		et_zrtcj_hqsl.setText("");
	}

	/**
	 * Spinner labels join sJYSJC[i] and sGDDM[i] with a space, so sGDDM must be at least as long
	 * as sJYSJC.
	 */
	protected void initView() {
		String[] gddm_titles = new String[RzrqAccounts.sJYSJC.length];

		for (int i = 0; i < gddm_titles.length; i++) {
			gddm_titles[i] = RzrqAccounts.sJYSJC[i] + " "
			+ RzrqAccounts.sGDDM[i];
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CA.getActivity(),
				android.R.layout.simple_spinner_item, gddm_titles);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 设置弹出窗口样式

		snr_trade_gddm.setAdapter(adapter);
		snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isUserChangeGDDMReRequest = true;
				}
				// Returning false leaves the touch to the spinner, so it still opens normally.
				return false;
			}
		});

		//下拉框监听
		snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				TimerInterval.updateLastRzrqTime();

				if (isUserChangeGDDMReRequest) {
					reqKMGS("","");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		initStartDataView();
	}

	/**
	 * Selects the entry whose sJYSDM is numeric and equals marketid, skipping non-numeric codes.
	 * There is no break, so the last match wins, and the current entry is never reselected.
	 */
	protected void setMarketID(int marketid) {
		int selectindex = snr_trade_gddm.getSelectedItemPosition();

		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i]) && (NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid)
					&& (selectindex != i)) {
				snr_trade_gddm.setSelection(i);
			}
		}

	}

	/**
	 * Does nothing if the account arrays are missing or the code field is empty. Clearing the
	 * touch flag first keeps the spinner change made by setMarketID on the reply from starting
	 * another query.
	 */
	protected void reqKMGS(String stockCode, String wtjg) {
		// 可卖股数（查询客户当前持有多少可卖数量）

		if ((RzrqAccounts.sJYSDM == null )||(TextUtils.isEmpty(et_trade_stockcode.getText().toString()))) {
			return;
		}

		isUserChangeGDDMReRequest = false;
		int index = snr_trade_gddm.getSelectedItemPosition();
		String sJYSDM = RzrqAccounts.sJYSDM[index];
		String sGDDM = RzrqAccounts.sGDDM[index];
		String ydbh = et_zrtjr_ydbh.getText().toString();
		String code = et_trade_stockcode.getText().toString();

		JYServices.jy_kmmgs_zrt(sJYSDM, sGDDM, RzrqAccounts.xyzjzh,
				code, "", RzrqAccounts.deptID,
				RzrqAccounts.customerId, RzrqAccounts.jymm, mmlb, "0", "", "",
				"", "5", ydbh, listener, EMsgLevel.normal,
				"jy_kmmgs",gfcx_cmdVersion, this, null);

	}
	/**
	 * Fills the entered quantity with the smaller of the two shown amounts. With 300 owed and 500
	 * available, compare returns 1 and 300 is used; with 300 and 200 it is 200; equal values give
	 * that value. An empty field leaves it unchanged, and non-integer text throws and is
	 * swallowed.
	 */
	public void setHQSL(){
		try {
			KFloat KFyhsl = new KFloat();
			KFloat KFkysl = new KFloat();

			String yhsl = tv_zrtjr_yhsl.getText().toString();
			String kysl= tv_zrtjr_kysl.getText().toString();

			if(TextUtils.isEmpty(kysl)||TextUtils.isEmpty(yhsl)){
				return;
			}

			KFyhsl.init(Integer.parseInt(yhsl), 0,0);

			KFkysl.init(Integer.parseInt(kysl), 0, 0);


			et_zrtcj_hqsl.setText(KFloatUtils.compare(KFkysl, KFyhsl)==1?yhsl:kysl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void clearViewText() {
		snr_trade_gddm.setSelection(0, true);

		initStartDataView();
	}

	/**
	 * One shared confirmListener serves every dialog, so each call sets whether its OK button
	 * navigates.
	 */
	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog("温馨提示", msg, "确认", confirmListener, null);
	}

	protected void gotoWeituoChaxun() {
		bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	/**
	 * Reply arrays are indexed at position minus one, so position 1 reads entry 0. The account is
	 * set first because setting the code fires the watcher, which clears the available quantity
	 * and calls reqKMGS with the selected account. The setHQSL call below therefore usually finds
	 * that field empty, and the real fill happens when the reply arrives.
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		
		try
		{
			if (mJYHYCXMsg != null) {
				setGDDM(Integer.parseInt(mJYHYCXMsg.resp_sJYSDM[position-1]), mJYHYCXMsg.resp_sGDDM[position-1]);
				
				String ydbh = mJYHYCXMsg.resp_sHYBH[position-1];
				et_zrtjr_ydbh.setText(StringUtils.isEmpty(ydbh) ? "" : ydbh);
				
				String code = mJYHYCXMsg.resp_sZQDM[position-1];
				et_trade_stockcode.setText(StringUtils.isEmpty(code) ? "" : code);
				
				String name = mJYHYCXMsg.resp_wsZQMC[position-1];
				tv_trade_stockname.setText(StringUtils.isEmpty(name) ? "" : name);
				
				String yhsl = mJYHYCXMsg.resp_sYHSL[position-1];
				tv_zrtjr_yhsl.setText(StringUtils.isEmpty(yhsl) ? "" : yhsl);
				setHQSL();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches on gddm alone and stops at the first match; if that entry is already selected or
	 * none matches, nothing changes.
	 */
	private void setGDDM(int marketid, String gddm) {
		int selectindex = snr_trade_gddm.getSelectedItemPosition();

		for (int i = 0; i < RzrqAccounts.sGDDM.length; i++) {
			if (RzrqAccounts.sGDDM[i].equals(gddm) && (selectindex != i)) {
				snr_trade_gddm.setSelection(i);
				return;
			}
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();

		// Clears the stock entries so a later onBind reads empty values from the shared bundle.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
	}

	protected class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg anetMsg) {
			try {
				if (anetMsg instanceof JYKMMGSMsg) {
					JYKMMGSMsg jykmgscxMsg = (JYKMMGSMsg) anetMsg;
					// Only the first entry of each reply array is used.
					stockName = jykmgscxMsg.resp_pszName_s[0];

					bundle.putString("CUR_STOCK_CODE",
							stockCode);
					bundle.putString("CUR_STOCK_NAME",
							stockName);

					String zjkys = jykmgscxMsg.resp_sZJKYS_s[0];
					String kmsl = jykmgscxMsg.resp_sKMSL_s[0]; //可卖数量

					//查询当前证券的交易市场（需要与当前股东代码对应），进行股东代码的自动转换
					Log.e("", "**********"+kmsl);
					wMarketID = jykmgscxMsg.resp_wMarketID_s[0];
					// Moves the spinner to the account whose exchange code matches the reply's
					// market before the quantity is shown.
					setMarketID(wMarketID);

					tv_zrtjr_kysl.setText(kmsl);
					setHQSL();

				} else if (anetMsg instanceof JYWTQRMsg) {

					JYWTQRMsg mJYWTQRMsg = (JYWTQRMsg) anetMsg;
					// On success, the server message is shown, and its OK button opens the query
					// view.
					showConfirmDialog(mJYWTQRMsg.resp_sXX, true);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg anetMsg, boolean bShowSysMessage) {
			String errmsg = anetMsg.getServerMsg();

			if(StringUtils.isEmpty(errmsg)){
				// netErrorTimeout falls through into sentTimeout. Only order messages take the
				// early return, which shows a timeout dialog and keeps the form; other messages
				// continue to the general path.
				switch (anetMsg.getMsgStatus()) {
				case netErrorTimeout:
					// 网络请求超时:
				case sentTimeout:
					if (anetMsg instanceof JYWTQRMsg
							|| anetMsg instanceof JYSJWTQRMsg) {
						showConfirmDialog("数据请求发送超时！", true);
						return errmsg;
					}
				}
			}

			errmsg = super.onError(anetMsg, false);

			// An order error resets the whole form and the spinner, while a quantity error clears
			// only the available and entered quantities.
			if (anetMsg instanceof JYWTQRMsg) {
				clearViewText();
			}else if(anetMsg instanceof JYKMMGSMsg){
				initStartDataView2();
			}
			Dialogs.showConfirmDialog("错误提示", "确定", errmsg);
			return errmsg;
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

	protected class RZFZNetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg anetMsg) {
			try {
				// Stops the refresh indicator before parsing, so it ends even when parsing throws.
				refreshingComplete();

				if (anetMsg instanceof ZRTYDJRHYCXMsg) {
					mJYHYCXMsg = (ZRTYDJRHYCXMsg) anetMsg;

					// A false return means no rows to show, so the empty view is displayed
					// instead.
					boolean response_r = response.respZRTJRYDJRHYCX(mJYHYCXMsg, titles.length, ids);
					if (response_r) {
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
		public String onError(ANetMsg anetMsg, boolean bShowSysMessage) {
			refreshingComplete();
			String errmsg = super.onError(anetMsg, false);
			if (StringUtils.isEmpty(errmsg)) {
				errmsg = "没有找到条件内的数据！";
			}
			setEmptyView();

			// Dropping the stored reply makes later row clicks no-ops until the next successful
			// refresh.
			mJYHYCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errmsg);
			return errmsg;
		}
	}
}

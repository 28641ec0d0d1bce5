/*
 * Builds a screen that lists records from a contract query and lets the user fill in and submit a
 * return order whose confirmation lists the quantity owed (应还数量) and the return quantity (还券数量).
 * onBind creates the views and sends the list query, and RZFZNetListListener keeps the reply in
 * mJYHYCXMsg and draws it. Tapping a row copies that row into the form. A six-character code, or a
 * spinner change the user made, sends jy_kmmgs_zrt, and NetListener writes the available quantity
 * and proposes a return quantity. Submitting validates the form, asks for confirmation, and then
 * sends jy_wtqr_zrt once per confirmTrade.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.dongguan.R;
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
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

public class ZRTJRYDZJHQHandle_dongguan extends BaseRZRQListViewHandle {

	/**
	 * 列表标题栏中文名称
	 */
	protected final String[] titles = Res.getStringArray("zrt_zxrzrqwzzhycx");
	/**
	 * 列表标题栏对应字段
	 */
	protected final int[] ids = Res.getIntArray("zrt_zxrzrqwzzhycx_ids");

	protected LinearLayout layout_ydbh;
	protected LinearLayout layout_yhsl;
	protected String[] mHqfsStrs = Res.getStringArray("zrt_hqfs");
	protected Spinner snr_hqfs;
	protected Spinner snr_trade_gddm;
	protected EditText et_trade_stockcode;
	protected TextView tv_trade_stockname;
	/**
	 * Market number from the last availability reply, used by setMarketID to pick the matching
	 * account row.
	 */
	protected short wMarketID = 0;
	protected TextView tv_zrtjr_yhsl;
	protected TextView tv_zrtjr_kysl;
	protected EditText et_zrtcj_hqsl;
	protected EditText et_zrtjr_ydbh;
	protected Button btn_zrtjr_submit;
	protected String jg = "";
	protected NetListener listener = new NetListener();
	protected JYHYCXMsg mJYHYCXMsg;

	protected String stockCode;
	protected String stockName;

	/**
	 * Counts the six-character entries since the last reset. A nonzero value means the form was
	 * filled from a code, so a later edit to any other length triggers reBind.
	 */
	protected int isInput = 0;

	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();
	protected INetMsgOwner owner = this;

	protected RZFZNetListListener rzfzListNetListener = new RZFZNetListListener();

	/**
	 * Set true only when a touch on the account spinner is released. The spinner's selection
	 * listener re-queries only while it is true, and reqKMGS and reBind clear it, so selections
	 * made by code don't re-query unless a touch is still pending.
	 */
	protected boolean isUserChangeGDDMReRequest = false;

	int cmdVersion = 0;
	protected int hy_cmdVersion = 7;
	protected int gfcx_cmdVersion = 3;

	/**
	 * Set to "PQ" in onBind and sent with both the availability query and the order.
	 */
	protected String mmlb;

	/**
	 * reBind posts its delayed reset on this handler.
	 */
	protected Handler handler = new Handler();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		mmlb = "PQ";

		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		stockName = this.bundle.getString("TRADE_STOCK_NAME");

		// getViews must run before req, because req calls showRefreshing and its reply fills the
		// list that initListViews looks up.
		this.getViews();
		this.initListViews();
		
		req();

	}

	protected void getViews() {

		layout_ydbh = (LinearLayout) CA.getView("layout_ydbh");
		layout_yhsl = (LinearLayout) CA.getView("layout_yhsl");

		snr_hqfs = (Spinner) CA.getView("snr_hqfs");
		ArrayAdapter<String> hqfsadapter = new ArrayAdapter<String>(
				CA.getActivity(),
				android.R.layout.simple_spinner_item, mHqfsStrs);
		hqfsadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both branches clear the agreement number and the owed quantity, so a mode change drops
		// values copied from an earlier row.
		snr_hqfs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TimerInterval.updateLastRzrqTime();
				// 第一项隐藏约定编号和应还数量，其余显示
				if (position == 0) {
					layout_ydbh.setVisibility(View.GONE);
					et_zrtjr_ydbh.setText("");
					layout_yhsl.setVisibility(View.GONE);
					tv_zrtjr_yhsl.setText("");
				} else {
					layout_ydbh.setVisibility(View.VISIBLE);
					et_zrtjr_ydbh.setText("");
					layout_yhsl.setVisibility(View.VISIBLE);
					tv_zrtjr_yhsl.setText("");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		snr_hqfs.setAdapter(hqfsadapter);
		snr_hqfs.setSelection(0);

		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText) CA
				.getView("et_trade_stockcode");
		tv_trade_stockname = (TextView) CA
				.getView("tv_trade_stockname");
		tv_zrtjr_yhsl = (TextView) CA.getView("tv_zrtjr_yhsl");
		tv_zrtjr_kysl = (TextView) CA.getView("tv_zrtjr_kysl");
		et_zrtcj_hqsl = (EditText) CA.getView("et_zrtcj_hqsl");
		et_zrtjr_ydbh = (EditText) CA.getView("et_zrtjr_ydbh");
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
				// 输满6位代码时查询可还数量，代码被改动后重置界面
				if (s.toString().length() == 6) {
					String code = s.toString();
					// Clears the available and return quantities before the new query, so old
					// values never pair with the new code. reqKMGS ignores its arguments and reads
					// the code field itself.
					initStartDataView2();
					reqKMGS("", "");
					isInput++;
				} else {
					if (isInput != 0) {
						isInput = 0;
						// initStartDataView inside reBind empties the code field, which fires this
						// watcher again with length 0. isInput is already 0 by then, so the reset
						// doesn't repeat.
						reBind("");
					}

				}
			}
		});
		btn_zrtjr_submit = (Button) CA.getView("btn_zrtjr_submit");

		// Needs snr_trade_gddm to be assigned already. It fills the account rows and clears the
		// form.
		initView();

		btn_zrtjr_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					TimerInterval.updateLastRzrqTime();
					Sys.hideInputMethod();
					confirmTrade();
				} catch (Exception e) {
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
		this.setTitle(this.titles);
		// Only pull-down refresh is enabled. Each pull sends the full query again through
		// reqPullDownData.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	protected void req() {
		// Drops the stored reply first, so itemClick does nothing until a new one arrives. The
		// query is sent only while RzrqAccounts.isLogined is set.
		clearListDatas();
		mJYHYCXMsg = null;
		if (RzrqAccounts.isLogined) {
			this.showRefreshing();
			requestRQ();
		}
	}

	protected void clearListDatas() {
		response.clearListDatas();
	}

	protected void requestRQ() {
		// The reply goes to rzfzListNetListener, which stores it and draws the rows.
		request.reqHeYueQuery_7(rzfzListNetListener, 
				owner, 
				hy_cmdVersion, 
				"0", 
				"1",
				"",
				"", 
				0, 
				0, 
				"5",
				"");
	}

	protected void reBind(final String inputCode) {

		// Runs 200 ms later on the handler. The flag is cleared first so that setSelection(0)
		// doesn't send an availability query. The count check avoids selecting in an empty
		// spinner.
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

	// 委托提交
	protected String submitTradeGDDM;
	/**
	 * confirmTrade snapshots these fields so the order carries the values shown in the dialog. The
	 * exchange code is the exception: tradeSubmit reads it again from the current spinner
	 * position.
	 */
	protected String submitTradeStockCode;
	protected String submitTradeStockName;
	protected String submitTradeYHSL;
	protected String submitTradeKYSL;
	protected String submitTradeHQSL;
	protected String submitTradeYDBH;
	/**
	 * Reset by each confirmTrade and set by the first tradeSubmit, so confirming the same snapshot
	 * a second time only shows a notice.
	 */
	protected boolean submitTraded;

	protected ConfirmListener confirmListener = new ConfirmListener();

	protected void confirmTrade() {

		submitTraded = false;
		// sGDDM is indexed by spinner position. This works because initView builds the rows from
		// the same arrays in the same order.
		submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeYDBH = "";
		// Only position 1 reads and requires the agreement number. Other nonzero positions show
		// the field but send it empty.
		if (snr_hqfs.getSelectedItemPosition() == 1) {
			submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
		}
		submitTradeYHSL = tv_zrtjr_yhsl.getText().toString();
		submitTradeKYSL = tv_zrtjr_kysl.getText().toString();
		submitTradeHQSL = et_zrtcj_hqsl.getText().toString();
		// Checks run in order (agreement number, a six-character code, then a digits-only
		// quantity), and the first failure shows a dialog and returns. For example "100" passes,
		// while "" or "1.5" fails.
		if (snr_hqfs.getSelectedItemPosition() == 1) {
			if (TextUtils.isEmpty(submitTradeYDBH)) {
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入约定编号！");
				return;
			}
		}
		if (StringUtils.isEmpty(submitTradeStockCode)
				|| submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的证券代码！");
			return;
		}
		if (StringUtils.isEmpty(submitTradeHQSL)
				|| !NumberUtils.isDigits(submitTradeHQSL)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
			return;
		}

		// Cancel has no listener and only closes the dialog. Confirm sends the order.
		Dialogs.showConfirmDialogYesNo("委托确认", "\n"
				+ "股东代码：" + submitTradeGDDM + "\n" + "证券代码：" + submitTradeStockCode
				+ "\n" + "证券名称：" + submitTradeStockName + "\n" + "应还数量："
				+ submitTradeYHSL + "\n" + "还券数量：" + submitTradeHQSL + "\n"
				+ "您确认委托此单吗？", "取消", null, "确定",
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

		} else {
			submitTraded = true;
			// Exchange code and account come from the same arrays at the current spinner position.
			String submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm
					.getSelectedItemPosition()];
			
			// The reply goes to listener, which shows the result or the error.
			JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM,
					RzrqAccounts.jymm, mmlb,
					submitTradeStockCode, submitTradeHQSL, "", "",
					RzrqAccounts.tradeMark, RzrqAccounts.deptID,
					RzrqAccounts.customerId, "", "", "", "", "5", submitTradeYDBH, listener,
					EMsgLevel.normal, "jy_wtqr", 5, this, null);

			// Clears the return quantity as soon as the order is sent, before any reply arrives.
			et_zrtcj_hqsl.setText("");
		}
	}

	/**
	 * Empties every form field. initStartDataView2 below clears only the two fields filled from
	 * the availability reply.
	 */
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

	protected void initView() {

		/**
		 * 给spinner下拉列表进行赋值
		 */
		String[] gddm_titles = new String[RzrqAccounts.sJYSJC.length];
		// Each row reads "<exchange abbreviation> <account>". sGDDM must be at least as long as
		// sJYSJC.
		for (int i = 0; i < gddm_titles.length; i++) {
			gddm_titles[i] = RzrqAccounts.sJYSJC[i] + " " + RzrqAccounts.sGDDM[i];
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CA.getActivity(),
				android.R.layout.simple_spinner_item,
				gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_gddm.setAdapter(adapter);
		snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// 用户手动切换股东代码后才重新查询
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					isUserChangeGDDMReRequest = true;
				}
				// Returning false lets the spinner still handle the touch and open its dropdown.
				return false;
			}
		});
		snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				TimerInterval.updateLastRzrqTime();
				if (isUserChangeGDDMReRequest) {

					reqKMGS("", "");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		initStartDataView();
	}

	/**
	 * Selects the row whose numeric exchange code equals marketid and skips non-numeric entries.
	 * There is no break, so the last match wins. For example, marketid 1 with sJYSDM {"0","1"}
	 * selects row 1. No match leaves the selection unchanged.
	 */
	protected void setMarketID(int marketid) {
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])
					&& NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid) {
				if (selectindex != i) {
					snr_trade_gddm.setSelection(i);
				}
			}
		}
	}

	/**
	 * Both parameters are unused. The request is built from the current spinner row, the code
	 * field and, in mode 1, the agreement number. It stops quietly when there are no accounts or
	 * the code is empty.
	 */
	protected void reqKMGS(String stockCode, String wtjg) {

		if (RzrqAccounts.sJYSDM == null) {
			return;
		}
		if (TextUtils.isEmpty(et_trade_stockcode.getText().toString())) {
			return;
		}
		// Clearing the flag here means setMarketID, run from this query's reply, won't trigger a
		// second query.
		isUserChangeGDDMReRequest = false;
		String jysdm = RzrqAccounts.sJYSDM[snr_trade_gddm
				.getSelectedItemPosition()];
		String gddm = RzrqAccounts.sGDDM[snr_trade_gddm
				.getSelectedItemPosition()];
		String ydbh = "";
		if (snr_hqfs.getSelectedItemPosition() == 1) {
			ydbh = et_zrtjr_ydbh.getText().toString();
		}
		String code = et_trade_stockcode.getText().toString();

		JYServices.jy_kmmgs_zrt(jysdm, gddm,
				RzrqAccounts.xyzjzh, code,
				"",
				RzrqAccounts.deptID, RzrqAccounts.customerId,
				RzrqAccounts.jymm, mmlb,

				"0",
				"",
				"",
				"",
				"5",
				ydbh,
				listener,
				EMsgLevel.normal,
				"jy_kmmgs", gfcx_cmdVersion, this, null);

	}

	/**
	 * Returns early unless both quantities are present. parseInt throws on text like "100.00", and
	 * that exception is caught and printed, leaving the field as it was.
	 */
	public void setHQSL() {
		try {
			KFloat yhsl_float = new KFloat();
			KFloat kysl_float = new KFloat();
			String yhsl = tv_zrtjr_yhsl.getText().toString();
			String kysl = tv_zrtjr_kysl.getText().toString();
			if (TextUtils.isEmpty(kysl) || TextUtils.isEmpty(yhsl)) {

				return;
			}
			yhsl_float.init(Integer.parseInt(yhsl), 0, 0);
			kysl_float.init(Integer.parseInt(kysl), 0, 0);
			// 还券数量取应还数量与可用数量中的较小者
			et_zrtcj_hqsl
					.setText(KFloatUtils.compare(kysl_float, yhsl_float) == 1 ? yhsl
							: kysl);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void clearViewText() {
		// Returns the account spinner to its first row, then empties the form.
		snr_trade_gddm.setSelection(0, true);
		initStartDataView();
	}

	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		// The single shared listener is reconfigured on each call, so the most recent call decides
		// where OK leads.
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog("温馨提示", msg, "确认", confirmListener, null);
	}

	protected void gotoWeituoChaxun() {


		// Writes the target menu into the shared bundle and rebinds the left frame, which switches
		// to the order-query view.
		bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {

			if (mJYHYCXMsg != null) {
				// Reply arrays are read at position - 1, so list position 1 maps to row 0.
				setGDDM(Integer.parseInt(mJYHYCXMsg.resp_sJYSDM_s[position - 1]),
						mJYHYCXMsg.resp_sGDDM_s[position - 1]);
				String ydbh = mJYHYCXMsg.resp_sHYBH_s[position - 1];// 约定编号
				et_zrtjr_ydbh
						.setText(StringUtils.isEmpty(ydbh) ? "" : ydbh);
				String code = mJYHYCXMsg.resp_sZQDM_s[position - 1];// 代码
				// For a six-character code, setting this text fires the watcher, which clears the
				// available quantity and queries again. The agreement number is already set by
				// then, so the query carries it in mode 1.
				et_trade_stockcode.setText(StringUtils.isEmpty(code) ? "" : code);
				String name = mJYHYCXMsg.resp_wsZQMC_s[position - 1];// 证券名称
				tv_trade_stockname.setText(StringUtils.isEmpty(name) ? "" : name);

				String yhsl = mJYHYCXMsg.resp_sWGH_s[position - 1];// 应还数量
				tv_zrtjr_yhsl
						.setText((StringUtils.isEmpty(yhsl) ? "" : yhsl));

				// Usually does nothing here, because the available quantity was just cleared. The
				// return quantity is filled when the availability reply arrives.
				setHQSL();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * marketid is unused. The first account equal to gddm is selected, and nothing changes if that
	 * row is already selected.
	 */
	private void setGDDM(int marketid, String gddm) {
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

	/**
	 * 离开界面时清空bundle中保存的证券信息
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
	}

	/**
	 * When isGotoWeituoChaxun is set, OK also opens the order-query view.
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

	protected class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof JYKMMGSMsg) {
					JYKMMGSMsg jykmgscxMsg = (JYKMMGSMsg) msg;
					// Only element 0 of each reply array is read. CUR_STOCK_CODE receives the code
					// from onBind's bundle, not the code that was typed.
					stockName = jykmgscxMsg.resp_pszName_s[0];
					bundle.putString("CUR_STOCK_CODE", stockCode);
					bundle.putString("CUR_STOCK_NAME", stockName);

					String sKmsl = jykmgscxMsg.resp_sZJKYS_s[0];
					String kmsl = jykmgscxMsg.resp_sKMSL_s[0];
					Log.e("", "**********" + kmsl);
					// May move the account spinner. No re-query follows, because reqKMGS already
					// cleared the flag.
					wMarketID = jykmgscxMsg.resp_wMarketID_s[0];
					setMarketID(wMarketID);
					tv_zrtjr_kysl.setText(kmsl);
					setHQSL();
				} else if (msg instanceof JYWTQRMsg) {
					JYWTQRMsg mJYWTQRMsg = (JYWTQRMsg) msg;
					// Shows the server's message, and OK then leads to the order-query view.
					showConfirmDialog(mJYWTQRMsg.resp_sXX, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {

			String errorMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(errorMsg)) {
				// Used only when the server sent no message. A timeout on an order reply shows its
				// own dialog and returns early, skipping the generic handling and the form reset
				// below.
				switch (msg.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout: {

					if (msg instanceof JYWTQRMsg
							|| msg instanceof JYSJWTQRMsg) {

						showConfirmDialog("数据请求发送超时！", true);
						return errorMsg;
					}
					break;
				}
				}
			}

			errorMsg = super.onError(msg, false);

			// A failed order resets the whole form and the account row. A failed availability
			// query clears only the available and return quantities.
			if (msg instanceof JYWTQRMsg) {
				clearViewText();
			} else if (msg instanceof JYKMMGSMsg) {
				initStartDataView2();
			}
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);

			return errorMsg;
		}

	}

	protected class RZFZNetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {

				// Stops the refresh indicator before parsing, so it stops even if drawing the
				// reply throws.
				refreshingComplete();
				if (msg instanceof JYHYCXMsg) {
					mJYHYCXMsg = (JYHYCXMsg) msg;
					// 绘制查询到的数据
					if (response.respHeYueQueryCanvas(mJYHYCXMsg,
							titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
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

			// Without a message from the base handler, a fixed no-data text is shown. The stored
			// reply is dropped, so row taps are ignored until the next query succeeds.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "没有找到条件内的数据！";

			}
			setEmptyView();
			mJYHYCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}

	}

}

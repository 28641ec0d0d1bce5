/*
 * Drives a screen for agreeing to extend lent-out contracts: it loads the list of open contracts
 * into a pull-to-refresh list, fills the form from a tapped row or from a lookup when a
 * 16-character contract number is typed, and then sends the agreement after checks and a yes/no
 * dialog. The full-list query and the submit both reply to ListNetListener, which tells them apart
 * by message type; the single-contract lookup replies to ListNetListener2, which only fills form
 * fields. onBind must run first, because every other method uses the views it fetches. The shared
 * state is mJYCCCXMsg (the last list reply), the submitTrade* snapshot and the submitTraded flag.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJHYTYZQMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;

/**
 * 转融通出借同意展期
 */
public class ZRTCJZQCJTYZQHandle extends BaseJYListViewHandle{
	/**
	 * Spinner entries are built in initView in the same order as TradeAccounts.sGDDM and sJYSDM,
	 * so the selected position indexes straight into those arrays.
	 */
	protected Spinner snr_trade_gddm;
	protected EditText et_trade_stockcode;
	protected TextView tv_trade_stockname;
	protected EditText et_zrtcj_hybh;
	protected EditText et_zrtcj_hyrq; 
	protected EditText et_zrtcj_hysl;
	protected EditText et_zrtcj_dfzjbh;
	protected EditText et_zrtcj_tyzqsl;
	
	protected Button btn_zrtcj_submit;//同意展期按钮
	
	/**
	 * The last full list reply, whose parallel arrays itemClick reads by row. It is set to null
	 * when a new list request starts and on a list error, so taps made before a reply arrives fill
	 * nothing.
	 */
	protected ZRTCJWLJHYCXMsg mJYCCCXMsg; //网络交互消息对象

	// 市场代码条件
	protected short wMarketID = 0;//市场ID
	protected String stockCode;//证券代码
	protected String stockName;//证券名
	// 是否用户输入过价格
	protected boolean isUserInputPrice = false;
	/**
	 * Non-zero after a 16-character contract number started a lookup; the next edit that leaves a
	 * different length then resets the form.
	 */
	protected int isInput = 0;
	
	/**
	 * titles.length is passed as the column count to respZRTCJWLJHYCX, together with ids, when
	 * list rows are built.
	 */
	protected final String[] titles = Res.getStringArray("zrt_wljhycx");
	protected final int[] ids = Res.getIntArray("zrt_wljhycx_ids");
	
	// 请求框架用的的对象
	protected JYRequest request = JYRequest.getInstance();
	protected JYResponse response = JYResponse.getInstance();
	protected INetMsgOwner owner = this;

	// 自由处理消息机制对象
	protected Handler handler = new Handler();
	
	// 框架用的监听器
	protected ListNetListener mListNetListener = new ListNetListener();
	/**
	 * A separate listener so that a single-contract lookup fills only form fields and never
	 * replaces the list rows or mJYCCCXMsg.
	 */
	protected ListNetListener2 mListNetListener2 = new ListNetListener2();
	protected int wljhycx_cmdversion = 0;//未了结合约查询_命令版本
	protected int tyzq_cmdversion = 0;//同意展期_命令版本
	/**
	 * Values are captured when the user presses submit, so the confirm dialog and the request send
	 * the same data even if fields change in between.
	 */
	protected String submitTradeJYSDM;
	protected String submitTradeGDDM;
	protected String submitTradeStockCode;
	protected String submitTradeHYBH;
	protected String submitTradeHYRQ;
	protected String submitTradeDFZJBH;
	protected String submitTradeZQSL;
	protected boolean submitTraded;
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		snr_trade_gddm = (Spinner)CA.getView("snr_trade_gddm");
		et_trade_stockcode = (EditText)CA.getView("et_trade_stockcode");
		tv_trade_stockname = (TextView)CA.getView("tv_trade_stockname");
		et_zrtcj_hybh = (EditText)CA.getView("et_zrtcj_hybh");
		et_zrtcj_hyrq = (EditText)CA.getView("et_zrtcj_hyrq");
		et_zrtcj_hysl = (EditText)CA.getView("et_zrtcj_hysl");
		et_zrtcj_dfzjbh = (EditText)CA.getView("et_zrtcj_dfzjbh");
		et_zrtcj_tyzqsl = (EditText)CA.getView("et_zrtcj_tyzqsl");
	
		btn_zrtcj_submit = (Button) CA.getView("btn_zrtcj_submit");
		btn_zrtcj_submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				confirmTrade();	
			}
		});
		emptyData();
		initView();
		initListViews();
		req();
	}
	
	
	/** 初始化列表控件 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_rengou_list);
		
		super.dealView();
		//设置标题
		setTitle(titles);
		// 设置下拉刷新
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);	
	}
	
	//请求数据
	protected void req() {
		if (TradeAccounts.isLogined) {
			mJYCCCXMsg = null;
			response.clearListDatas();
			showRefreshing();
			// Empty filters and market 0 ask for every open contract.
			request.reqZRTWLJHYQuery(mListNetListener, owner,wljhycx_cmdversion, "", "", (short)0, "");
		}
	}  
	
	//根据合约编号查询
	protected void reqByHYBH(String hybh){
		if (TradeAccounts.isLogined) {
			// Same query with only the contract number filled in.
			request.reqZRTWLJHYQuery(mListNetListener2, owner,wljhycx_cmdversion, "", hybh, (short)0, "");
		}
	}
	
	/**
	 * 列表点击事件
	 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (mJYCCCXMsg != null) {
				// Reply arrays are indexed with position minus one, so list position 1 reads entry
				// 0. A non-numeric exchange code throws here; the exception is caught, the spinner
				// is left as it was and no field is filled.
				setGDDM(Integer.parseInt(mJYCCCXMsg.resp_sJYSDM[position - 1]), mJYCCCXMsg.resp_sGDDM[position - 1]);
				String code = mJYCCCXMsg.resp_sZQDM[position - 1];
				String name = mJYCCCXMsg.resp_wsZQMC[position - 1];
				String heyuebianhao = mJYCCCXMsg.resp_sHYBH[position - 1];
				String heyueriqi = mJYCCCXMsg.resp_sKCRQ[position - 1];
				String heyueshuliang = mJYCCCXMsg.resp_sRQSL[position - 1];
				
				et_trade_stockcode.setText(code == null ? "" : code);
				tv_trade_stockname.setText(name);
				et_zrtcj_hybh.setText(heyuebianhao);
				et_zrtcj_hyrq.setText(heyueriqi);
				et_zrtcj_hysl.setText(heyueshuliang);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 重写下拉刷新方法 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	
	/**
	 * 清空输入数据
	 */
	protected void emptyData() { 
		initStartDataView();
	}
	/** 延时清空输入并重置股东代码选项 */
	protected void reBind(final String inputCode) {
		// After 200 ms, clears every input, including the contract number, and selects the first
		// account when the spinner has entries.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initStartDataView();
				if(snr_trade_gddm.getAdapter().getCount() != 0)
					snr_trade_gddm.setSelection(0);//必须置0现实数据
			
		        int adapterCount = snr_trade_gddm.getAdapter().getCount();
				
			}
		}, 200);
	}

	/**
	 * Uses three decimals when sNowPrice has more than two digits after the point, otherwise two.
	 * For example, with "10.125" the value 3.5 gives "3.500"; with "10.1" it gives "3.50".
	 */
	protected String format(Float f, String sNowPrice) {
		boolean isThree = false;
		
		if(sNowPrice.indexOf(".") > -1 && sNowPrice.substring(sNowPrice.indexOf(".") + 1).length() > 2){
			isThree = true;
		}
		
		DecimalFormat format;
		if(isThree){
			format = new DecimalFormat("#0.000");
		}else{
			format = new DecimalFormat("#0.00");
		}
		String s_format = format.format(f);
		return s_format;
	}
	protected void confirmTrade() {
		submitTraded = false;
		submitTradeJYSDM = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
		submitTradeGDDM = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()]; 
		submitTradeStockCode = et_trade_stockcode.getText().toString();
		String submitTradeStockName = tv_trade_stockname.getText().toString();
		submitTradeHYBH = et_zrtcj_hybh.getText().toString();
		submitTradeHYRQ = et_zrtcj_hyrq.getText().toString();
		submitTradeDFZJBH = et_zrtcj_dfzjbh.getText().toString();
		submitTradeZQSL = et_zrtcj_tyzqsl.getText().toString();
		
		// Checks run in this order: stock code of exactly 6 characters, contract number, contract
		// date, counterparty number, quantity. Only the first failure is shown, and nothing is
		// sent.
		if (StringUtils.isEmpty(submitTradeStockCode) || submitTradeStockCode.length() != 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的" + Res.getString("txt_stock_code") + "！");
		} else {
			if(TextUtils.isEmpty(submitTradeHYBH)){
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入合约编号！");
			}else if(TextUtils.isEmpty(submitTradeHYRQ)){
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入合约日期！");
			}else if(TextUtils.isEmpty(submitTradeDFZJBH)){
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入对方证金编号！");
			}else if(StringUtils.isEmpty(submitTradeZQSL) || !NumberUtils.isDigits(submitTradeZQSL)){
				Dialogs.showConfirmDialog("错误提示", "确定", "请输入展期数量！");
			}else{
				// Only the confirm button has a listener; cancel just closes the dialog.
				Dialogs.showConfirmDialogYesNo("委托确认", 
			        		 "股东代码：" + submitTradeGDDM + "\n" + 
			        		 "证券代码：" + submitTradeStockCode + "\n" + 
			        		 "证券名称：" + submitTradeStockName + "\n" + 
			        		 "合约编号：" + submitTradeHYBH + "\n" + 
			        		 "对方证金编号：" + submitTradeDFZJBH + "\n" + 
			        		 "同意展期数量：" + submitTradeZQSL + "\n" + 
			        		 "您确认委托此单吗？", "取消", null, "确定", new DialogInterface.OnClickListener() {

			 						@Override
			 						public void onClick(DialogInterface dialog, int which) {
			 							dialog.dismiss();
			 							tradeSubmit();
			 						}
			 					});
			}
		}

	}

	/**
	 * 委托提交
	 */
	protected void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		// confirmTrade resets the flag each time it is called. If two confirm dialogs are open,
		// the first confirmation sets the flag and the second is refused.
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
			return;
		}
		
		submitTraded = true;
		// The reply arrives at mListNetListener and is handled in its ZRTCJHYTYZQMsg branch.
		JYServices.jy_zrttyzq(submitTradeJYSDM, submitTradeGDDM, TradeAccounts.jymm, TradeAccounts.deptID, 
				submitTradeStockCode, submitTradeHYBH, submitTradeHYRQ, submitTradeDFZJBH, submitTradeZQSL,
				mListNetListener, EMsgLevel.normal, "jy_zrttyzq", tyzq_cmdversion, this, null);
	}

	/**
	 * 清空所有输入栏
	 */
	protected void initStartDataView() {
		et_trade_stockcode.setText("");
		tv_trade_stockname.setText("");
		et_zrtcj_hybh.setText("");
		et_zrtcj_hyrq.setText("");
		et_zrtcj_hysl.setText("");
		et_zrtcj_dfzjbh.setText("");
		et_zrtcj_tyzqsl.setText("");
		
		isUserInputPrice = false;
	}
	
	/**
	 * 当合约编号输入栏内事件监听器返回正确结果时用
	 */
	protected void initStartDataView2(){
		tv_trade_stockname.setText("");
		et_zrtcj_hyrq.setText("");
		et_zrtcj_hysl.setText("");
		et_zrtcj_dfzjbh.setText("");
		et_zrtcj_tyzqsl.setText("");
		
		isUserInputPrice = false;
	}

	/** 初始化股东代码下拉框及合约编号输入监听 */
	protected void initView() {
		// With no account list, the spinner gets no adapter and no contract-number watcher is
		// added.
		if(TradeAccounts.sGDDM == null)return;
		String[] gddm_titles =  new String[TradeAccounts.sGDDM.length];
		for(int index = 0; index < gddm_titles.length; index++){
			// A label is the exchange short name plus the account code, or "[NULL]" plus the code
			// when the short-name array is missing or too short.
			if(TradeAccounts.sJYSJC != null && TradeAccounts.sJYSJC.length > index)
				gddm_titles[index] = TradeAccounts.sJYSJC[index] + " " + TradeAccounts.sGDDM[index];
			else
				gddm_titles[index] = "[NULL]" + TradeAccounts.sGDDM[index];
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_gddm.setAdapter(adapter);
		
		et_zrtcj_hybh.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastTradeTime();
				// Typing the 16th character starts a lookup. Deleting one character after that
				// finds isInput non-zero, resets it and schedules reBind. The clear done by reBind
				// then fires this watcher with length 0 and isInput 0, which does nothing.
				if (s.toString().length() == 16) {
					String hybh = s.toString();
					initStartDataView2();
					reqByHYBH(hybh);
					isInput++;
				}else if(isInput != 0){
					isInput = 0;
					reBind("");
				}
			}
		});

		initStartDataView();
		et_trade_stockcode.setText(stockCode);
		tv_trade_stockname.setText(stockName);
	}

	/** 按市场调整spinner选项 */
	protected void setMarketID(int marketid) {
				// Entries with non-numeric exchange codes are skipped, and the current position is
				// never matched. If the current entry already matches, a later matching entry,
				// when one exists, is selected.
				int selectindex = snr_trade_gddm.getSelectedItemPosition();
				for (int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
					if (!NumberUtils.isDigits(TradeAccounts.sJYSDM[i])) {
						continue;
					}
					if (NumberUtils.toInt(TradeAccounts.sJYSDM[i]) == marketid
							&& selectindex != i) {
						snr_trade_gddm.setSelection(i);
						break;
					}
				}
	}
	
	
	@Override
	public void stopTimers() {
		super.stopTimers();	
	}


	/** 按股东代码调整spinner选项 */
	protected void setGDDM(int marketid, String gddm) {
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		// Matching uses the account code string alone.
		for (int i = 0; i < TradeAccounts.sGDDM.length; i++) {
			if (TradeAccounts.sGDDM[i].equals(gddm)
					&& selectindex != i) {
				snr_trade_gddm.setSelection(i);
				break;
			}
		}
	}
	
	
	// ==============交易网络通讯相关方法=================================
	
	@SuppressWarnings("deprecation")
	protected class ListNetListener extends BaseNetReceiveListener {
		  
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Ends the refresh indicator for both reply types before handling them.
				refreshingComplete();
				
				if (msg instanceof ZRTCJWLJHYCXMsg) {
					mJYCCCXMsg = (ZRTCJWLJHYCXMsg) msg;
					Log.e("", "******count:" + mJYCCCXMsg.resp_wCount);
					// A false result means no rows could be built, so the empty view is shown
					// instead of the list.
					if (response.respZRTCJWLJHYCX(mJYCCCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT,	response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof ZRTCJHYTYZQMsg) {
					ZRTCJHYTYZQMsg jywtqrMsg = (ZRTCJHYTYZQMsg) msg;
					// Shows the reply's tip text and contract serial, then clears the form for the
					// next entry.
					Dialogs.showConfirmDialog("温馨提示", jywtqrMsg.resp_wsTSXX + ", 合同号: " + jywtqrMsg.resp_sHTXH, "确认", null, null);
					initStartDataView();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			
			// Passes false as bShowSysMessage; the one dialog is shown below with the text
			// returned here.
			String errorMsg = super.onError(msg, false);
			
			// A failed list query drops the old rows and falls back to a default message when the
			// error text is empty.
			if (msg instanceof ZRTCJWLJHYCXMsg) {
				response.clearListDatas();
				mJYCCCXMsg = null;
				if (StringUtils.isEmpty(errorMsg))
					errorMsg = "没有找到满足条件的数据！";
			} else if(msg instanceof ZRTCJHYTYZQMsg){
				initStartDataView();
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
		
	}
	


	protected class ListNetListener2 extends BaseNetReceiveListener {

		@SuppressWarnings("deprecation")
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof ZRTCJWLJHYCXMsg) {
					ZRTCJWLJHYCXMsg mJYCCCXMsg2 = (ZRTCJWLJHYCXMsg) msg;
					Log.e("", "******count2:" + mJYCCCXMsg2.resp_wCount);
					
					// Reads entry 0 only. If the reply has no entries, the exception is caught and
					// the fields stay as initStartDataView2 left them.
					et_trade_stockcode.setText(mJYCCCXMsg2.resp_sZQDM[0]);
					tv_trade_stockname.setText(mJYCCCXMsg2.resp_wsZQMC[0]);
					et_zrtcj_hyrq.setText(mJYCCCXMsg2.resp_sKCRQ[0]);
					et_zrtcj_hysl.setText(mJYCCCXMsg2.resp_sRQSL[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();

			// A failed lookup leaves the fields cleared and shows the error text.
			String errorMsg = super.onError(msg, false);
			
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
		
	}


	
}

/*
 * Drives a screen for repaying a contract directly from available funds: it lists contracts from a
 * contract query, fills the contract number and amount owed when a row is tapped, and fetches the
 * available amount from an asset/liability query. onBind looks up the views, builds the
 * shareholder spinner, and fires both queries. setHKJE proposes a repayment amount from the owed
 * and available fields. confirmTrade snapshots and validates the fields, shows a Yes/No dialog,
 * and then tradeSubmit sends the repayment. Replies come back through NetListener and
 * RZFZNetListListener, which update the same widgets and cached reply messages.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJHKMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTJRYDZJHKHandle extends BaseRZRQListViewHandle{
	protected	Spinner				snr_trade_gddm		;
	protected	EditText			et_zrtcj_hkje	;
	protected	Button				btn_zrtjr_submit	;
	protected	EditText			et_zrtjr_ydbh;
	protected	TextView			tv_zrtjr_xhke;
	protected	TextView			tv_zrtjr_kyje;
	protected   ImageView  iv_rzrq_zjhq_sl_add;
	protected ImageView iv_rzrq_zjhq_sl_del;

	/**
	 * Column titles and their ids; titles.length tells the response parser how many columns each
	 * row has.
	 */
	protected	final	String[]			titles	= Res.getStringArray("zrt_ydrzmrmccx");
	protected	final	int[]				ids	= Res.getIntArray("zrt_ydrzmrmccx_ids");
	protected short	wMarketID					= 0;
	protected String jg						= "";
	
	protected String stockCode		;//股票代码
	protected String stockName		;//股票名称
	protected String mmlb			;//买卖类别
	
	protected NetListener	listener							= new NetListener();
	protected int			isInput								= 0;
	/**
	 * Latest asset/liability reply; only its first entry feeds the available-amount field.
	 */
	private JYZCFZCXMsg		mJYZCFZCXMsg					= null;
	/**
	 * Latest contract-query reply; itemClick reads contract numbers and owed amounts from it, and
	 * it is nulled whenever the list is cleared or the query fails.
	 */
	private ZRTYDJRHYCXMsg	mJYHYCXMsg					= null;
	
	/**请求发送器*/
	protected RzrqRequest	request								= RzrqRequest.getInstance();
	/**接收、解析、存储服务端返回数据*/
	protected RzrqResponse	response				= RzrqResponse.getInstance();
	/**网络通讯消息监听者*/
	protected INetMsgOwner	owner								= this;
	

	/**
	 * Passed as the command version of the contract query in requestRZ.
	 */
	protected int					hy_cmdVersion						= 0;				//合同查询
	protected int					gfcx_cmdVersion							= 3;				//资金股份查询
	/**
	 * Passed as the command version of the repayment request in tradeSubmit.
	 */
	protected int					zjhk_cmdVersion						= 1;		   //直接还款
	
	protected boolean		isUserInputPrice						= false;
	
	protected Handler				handler									= new Handler();
	
	/**
	 * Snapshot taken by confirmTrade, so the confirm dialog and tradeSubmit use the same values
	 * even if the user edits the fields while the dialog is open.
	 */
	protected boolean				submitTraded;																																//是否已经提交过委托，防止重复提交
	protected String				submitTradeGDDM;																														//提交交易的股东代码
	protected String				submitTradeYDBH;																														//提交交易的合约编号
	protected String				submitTradeXHKE;																														//提交交易的_应还额
	protected String				submitTradeKYJE;																														//提交交易的_可用金额
	protected String				submitTradeHKJE;																														//提交交易的_客户输入的还款金额
	/**
	 * 延迟还原当前视图数据，并选中第一个股东代码
	 * 
	 * @param inputCode
	 * 		未使用
	 */
	protected void reBind(String inputCode) {
		// The 200 ms delay lets the reset run after the current UI work; the spinner is only
		// touched when its adapter has entries, so an account with no shareholder codes leaves it
		// alone.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initStartDataView();
				
				//如果没有股东代码，则不再选择
				if(snr_trade_gddm.getAdapter().getCount() == 0) {
					return;
				}
				
				snr_trade_gddm.setSelection(0);
			}
		}, 200);
	}

	protected ConfirmListener confirmListener = new ConfirmListener();
	protected RZFZNetListListener rzfzListNetListener = new RZFZNetListListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo info) {
		super.onBind(context, bundle, info);

		// Fixed value for mmlb; no code in this class reads it after this.
		mmlb = "PQ";
		
		stockCode = this.bundle.getString("TRADE_STOCK_CODE");
		stockName = this.bundle.getString("TRADE_STOCK_NAME");
		
		// Must run before req, because req and its callbacks write to the widgets found here;
		// getViews also builds the spinner adapter that reBind and clearViewText rely on.
		getViews();	
		
		initListViews();		
		
		 req();
		 // Fetches the available amount separately from the contract list; its reply fills
		 // tv_zrtjr_kyje through NetListener.
		 reqZCFZ();
	}
	
	protected void getViews(){
		snr_trade_gddm = (Spinner) (CA.getView("snr_trade_gddm"));
		tv_zrtjr_xhke = (TextView) (CA.getView("tv_zrtjr_xhke"));
		tv_zrtjr_kyje = (TextView) (CA.getView("tv_zrtjr_kyje"));
		et_zrtcj_hkje = (EditText) (CA.getView("et_zrtcj_hkje"));
		et_zrtjr_ydbh = (EditText) (CA.getView("et_zrtjr_ydbh"));
		
		et_zrtcj_hkje.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit refreshes the activity timestamp kept by TimerInterval.
				TimerInterval.updateLastRzrqTime();
				String etWTPriceText = et_zrtcj_hkje.getText().toString().trim();
				if(etWTPriceText.indexOf(".") != -1){
					String[] priceSplit = etWTPriceText.split("\\.");
					if(priceSplit.length > 1){
						// Trims the entry to three decimals, e.g. "12.34567" becomes "12.345". The
						// setText call fires this watcher again, and that second pass has three
						// decimals, so it ends in the else branch. "12." splits to a single part
						// and also takes an else branch.
						if(priceSplit[1].length() > 3){
							et_zrtcj_hkje.setText(priceSplit[0] + "." + priceSplit[1].substring(0, 3));
						}else{
							et_zrtcj_hkje.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
						}
					}else{
						et_zrtcj_hkje.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
					}
				}else{
					et_zrtcj_hkje.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
				}
			}
		});
		
		btn_zrtjr_submit = (Button) (CA.getView("btn_zrtjr_submit"));
		
		initView();
		
		//提交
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
	public void initListViews(){
		// Binds the header and list views used by the base class before dealView sets them up.
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		
		super.dealView();

		setTitle(titles);
		//目前暂不支持上拉加载更多
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	
	/**
	 * 发起查询请求
	 */
	protected void req() {
			// Clearing the list and the cached reply first means a row tap made while the query is
			// in flight finds mJYHYCXMsg null and does nothing.
			clearListDatas();
			mJYHYCXMsg = null;
			
			// When not logged in, no request is sent and the list stays empty.
			if(RzrqAccounts.isLogined) {
				showRefreshing();
				requestRZ();
			}
	}
	protected void reqZCFZ(){
		request.reqZiChanFuZhaiQuery(listener,owner,"0");
	}
	
	protected void clearListDatas() {
		response.clearListDatas();
	}
	
	protected void requestRZ() {
		// Sends the contract query with fixed empty or zero filter arguments; the reply goes to
		// rzfzListNetListener.
		request.reqYDJRHYCX(rzfzListNetListener, owner,hy_cmdVersion,
				"0","0","","","",(short)0,"");
	}
	
	/** 约定合约查询返回时所调用的 */
	protected class RZFZNetListListener extends BaseNetReceiveListener{
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				
				if(msg instanceof ZRTYDJRHYCXMsg) {
					mJYHYCXMsg = (ZRTYDJRHYCXMsg) msg;
					// The parser fills rowItemTXT and its colours; a false result shows the empty
					// view instead of rows.
					if(response.respZRTJRYDJRHYCX(mJYHYCXMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}
					else {
						setEmptyView();
					}
				}								
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/** 发生错误时回调此方法 */
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Calls the base handler with false so that only the dialog below shows the message;
			// an empty message falls back to a no-data text.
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
	
	/**还原View层数据*/
	protected void initStartDataView(){
		et_zrtjr_ydbh.setText("");
		tv_zrtjr_xhke.setText("");
		tv_zrtjr_kyje.setText("");
		et_zrtcj_hkje.setText("");
		isUserInputPrice = false;
	}
	
	/**
	 * Unlike initStartDataView, keeps the contract number and resets only the amounts.
	 */
	protected void initStartDataView2(){
		tv_zrtjr_xhke.setText("");
		tv_zrtjr_kyje.setText("");
		et_zrtcj_hkje.setText("");
		isUserInputPrice = false;
	}
	
	protected void initView(){
		//初始化股东代码选择控件
		String gddm_titles[] = new String[RzrqAccounts.sJYSJC.length];
		for(int index=0;index<gddm_titles.length;index++){
			gddm_titles[index] = RzrqAccounts.sJYSJC[index]+" "+RzrqAccounts.sGDDM[index];
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item,
				gddm_titles);
		adapter.setDropDownViewResource
				(android.R.layout.simple_spinner_dropdown_item);
		snr_trade_gddm.setAdapter(adapter);
		
		initStartDataView();
	}
	
	protected void setMarketID(int marketid){
		int selectindex = snr_trade_gddm.getSelectedItemPosition();
		// Selects the shareholder whose numeric exchange code equals marketid. Non-numeric codes
		// are skipped, and if several match, the last match stays selected.
		for(int i=0;i<RzrqAccounts.sJYSDM.length;i++){
			if(NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])){
				if(NumberUtils.toInt(RzrqAccounts.sJYSDM[i])==marketid && selectindex!=i){
					snr_trade_gddm.setSelection(i);
				}
			}
		}
	}
	
	protected class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				//资产负债查询返回
				if (msg instanceof JYZCFZCXMsg) {
					mJYZCFZCXMsg = (JYZCFZCXMsg) msg;
					setCurrencySpinnerAdapter();
				}else if (msg instanceof JYZJHKMsg) {
					JYZJHKMsg mJYZJHKMsg = (JYZJHKMsg)msg;
					// Shows the server's return text; confirming that dialog opens the order query
					// through gotoWeituoChaxun.
					showConfirmDialog(mJYZJHKMsg.resp_wsFHXX, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// With no server text, a timeout on either order-confirm message shows only a timeout
			// notice that leads to the order query, and returns the empty text without resetting
			// the form.
			String errorMsg = msg.getServerMsg();
			
			if(StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout:
					if(msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
						showConfirmDialog("数据请求发送超时！", true);
						return errorMsg;	
					}
					break;
				default:
					break;
				}
			}

			errorMsg = super.onError(msg, false);
			
			if(msg instanceof JYZJHKMsg && StringUtils.isEmpty(errorMsg)){
				errorMsg = "直接还款失败！";
			}
			
			// Any other error resets the spinner to its first entry and clears every field before
			// the error dialog is shown.
			clearViewText();
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}

	}
	
	private void setCurrencySpinnerAdapter() {
		// Runs only when the reply holds at least one entry, then recomputes the proposed
		// repayment from the new available amount.
		if(mJYZCFZCXMsg != null && mJYZCFZCXMsg.resp_wCount>0) {
			TimerInterval.updateLastRzrqTime();
			setAvailableAmount(mJYZCFZCXMsg.resp_sZJKYS_s[0]);
			setHKJE();
		}
	}
	
	private void setAvailableAmount(String text){
		tv_zrtjr_kyje.setText(text);
	}
	
	public void setHKJE(){
		try {
			KFloat int_n = new KFloat();
			KFloat float_n = new KFloat();
			KFloat xhke = new KFloat();
			KFloat kyje = new KFloat();
			
			String xfjzString = tv_zrtjr_xhke.getText().toString();
			String kyjeString = tv_zrtjr_kyje.getText().toString();
			
			if(TextUtils.isEmpty(xfjzString) || TextUtils.isEmpty(kyjeString)){
				return;
			}
			
			// Splits the owed text into integer and fraction parts so the fraction keeps its
			// scale. For "12.05" the integer part is 12 and the fraction is "05", parsed as 5 with
			// length 2, so the sum is 12.05. Text without a dot gets fraction "0" with length 1.
			String sIntpart = xfjzString;
			String sfloatpart = "0";
			int iIndex = xfjzString.indexOf(".");
			if(iIndex != -1) {
				sIntpart = xfjzString.substring(0, iIndex);
				sfloatpart = xfjzString.substring(iIndex+1);
			}

			// Integer.parseInt fails on an integer part beyond int range or a fraction with signs
			// or spaces; the catch below then leaves the repayment field unchanged.
			int_n.init(Integer.parseInt(sIntpart), 0, 0);
			float_n.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
			KFloatUtils.add(xhke, float_n, int_n);
			
			  //处理可用金额
			sIntpart = kyjeString;
			sfloatpart = "0";
			iIndex = kyjeString.indexOf(".");
			if(iIndex != -1) {
				sIntpart = kyjeString.substring(0, iIndex);
				sfloatpart = kyjeString.substring(iIndex+1);
			}
			
			int_n.init(Integer.parseInt(sIntpart), 0, 0);
			float_n.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
			KFloatUtils.add(kyje, float_n, int_n);
	
			// Fills the repayment field with one of the two original strings: a compare result of
			// 1 selects the owed text, and any other result selects the available text.
			et_zrtcj_hkje.setText(KFloatUtils.compare(kyje, xhke) == 1 ? xfjzString : kyjeString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void clearViewText(){
		snr_trade_gddm.setSelection(0, true);
		initStartDataView();
	}

	
	protected void confirmTrade(){
		try {
			submitTraded = false;
			// The spinner position indexes sGDDM directly, which relies on the order built in
			// initView.
			submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
			submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
			submitTradeXHKE = tv_zrtjr_xhke.getText().toString();
			submitTradeKYJE = tv_zrtjr_kyje.getText().toString();
			submitTradeHKJE = et_zrtcj_hkje.getText().toString();
			if(TextUtils.isEmpty(submitTradeYDBH)){
				Dialogs.showConfirmDialog("错误提示", "确定", "请选择约定合约！");
				return;
			}else if("".equals(submitTradeXHKE)){
				Dialogs.showConfirmDialog("温馨提示", "确定", "该账户暂无需还款金额！");
				return;
			}else if("".equals(submitTradeKYJE)){
				Dialogs.showConfirmDialog("温馨提示", "确定", "该账户暂无可用金额！");
				return;
			}else if("".equals(submitTradeHKJE)){
				Dialogs.showConfirmDialog("温馨提示", "确定", "该账户暂无还款金额！");
				return;
			}
			
			// Text that Double.valueOf cannot parse throws, and the outer catch only prints it, so
			// no dialog appears.
			double kHKJE = Double.valueOf(submitTradeXHKE);
			double amountDouble = Double.valueOf(submitTradeKYJE);
			double repayment_amountDouble = Double.valueOf(submitTradeHKJE);
			if (kHKJE == 0) {
				Dialogs.showConfirmDialog("错误提示", "确定", "该账户暂无需还款金额！");
				return;
			} else if (amountDouble < repayment_amountDouble) {
				Dialogs.showConfirmDialog("错误提示", "确定", "还款金额不能大于可用金额！");
				et_zrtcj_hkje.setText(submitTradeXHKE);
				return;
			} else if (repayment_amountDouble == 0) {
				Dialogs.showConfirmDialog("错误提示", "确定", "还款金额不能为空且大于0！");
				return;
			} else {
				if(StringUtils.isEmpty(submitTradeHKJE) || !NumberUtils.isNumber(submitTradeHKJE)){
					Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的金额！");
					return;
				}
			}
			
			Dialogs.showConfirmDialogYesNo("委托确认", 
					"\n"+
					"股东代码："+submitTradeGDDM+"\n"+
					"应还金额："+submitTradeXHKE+"\n"+
					"可用金额："+submitTradeKYJE+"\n"+
					"还款金额："+submitTradeHKJE+"\n"+
					"您确认委托此单吗？",
					"取消", null, "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							TimerInterval.updateLastRzrqTime();
							dialog.dismiss();
							tradeSubmit();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	protected void tradeSubmit(){
		// confirmTrade resets this flag each time, so the guard only rejects a second tradeSubmit
		// that has no new confirmTrade before it.
		if(submitTraded){
			Dialogs.showConfirmDialog("温馨提示","确认", "此委托己提交，不可重复提交");
			return;
		}
		
		submitTraded = true;
		// Sends the snapshot repayment amount and contract number; the reply or error comes back
		// to listener.
		request.reqZhiJieHuanKuan_1(listener, 
				owner, zjhk_cmdVersion, "", submitTradeHKJE,"5",submitTradeYDBH);

		// The repayment field is cleared as soon as the request is sent, before any reply arrives.
		et_zrtcj_hkje.setText("");
	}
	


	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);

		try {
			// Row position 1 maps to index 0 of the reply arrays, so each row reads its contract
			// number and owed amount at position-1.
			if(mJYHYCXMsg != null){
				String ydbh = mJYHYCXMsg.resp_sHYBH[position-1];
				et_zrtjr_ydbh.setText(StringUtils.isEmpty(ydbh)?"":ydbh);
				String yhsl = mJYHYCXMsg.resp_sYHJE[position-1];
				tv_zrtjr_xhke.setText(StringUtils.isEmpty(yhsl)?"":yhsl);
				// Computes a repayment from the available amount already shown, then requests a
				// fresh available amount; that reply runs setHKJE again.
				setHKJE();
				reqZCFZ();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		
		// Blanks the stock keys in bundle, which onBind reads on its next bind.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
	}
	
	/**
	 * 提示对话框的确定按钮监听，按需跳转到委托查询
	 * 
	 */
	protected class ConfirmListener implements DialogInterface.OnClickListener {

		/**
		 * A single listener instance is shared by all dialogs, so showConfirmDialog sets this flag
		 * before each dialog is shown.
		 */
		protected boolean	isGotoWeituoChaxun	= false;	//是否显示对话框后转到委托查询
		
		public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
			this.isGotoWeituoChaxun = isGotoWeituoChaxun;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if(isGotoWeituoChaxun) {	//跳转到委托查询
				gotoWeituoChaxun();
			}
		}
		
	}
	
	/**
	 * 显示提示框，按需在点确认后转到委托查询
	 */
	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
		// Set the flag first, because the listener reads it only when the user taps confirm.
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog("温馨提示", msg,"确认", confirmListener, null);
	}
	
	/**
	 * 跳转到委托查询
	 */
	protected void gotoWeituoChaxun() {
		// Stores the menu id in bundle and rebinds the left content frame with it, switching that
		// frame to the order-query view.
		bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}
	
	
}

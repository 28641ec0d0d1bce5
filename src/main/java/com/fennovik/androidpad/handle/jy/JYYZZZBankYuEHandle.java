/*
 * Shows a bank-balance query form for bank-to-securities transfers and sends the query to the
 * trade service. onBind reads two dimen switches, looks up the widgets and copies the per-bank
 * arrays from TradeBankInfo, then fills the bank and currency spinners and sets which password
 * rows are visible. The OK button checks the visible password fields and sends the balance
 * request. NetListener either tells the user to look up the result in the transfer records, or,
 * when isShowBankYE is 1, polls a transfer query with the returned serial number. The polling
 * attempt count is kept in the "mf_user_data" preference between replies. yhye gates the feature:
 * when it is 0, both password rows are hidden and OK only shows an error.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYCXYHYEMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.JYServices;

/**
 * 资金转帐-银行余额查询的Handle
 * 
 */
public class JYYZZZBankYuEHandle extends ADefaultViewHandle {
	private ArrayAdapter<String> adapter;
	private Spinner spinner_bankyue_bank;
	private Spinner spinner_currency_type;
	private LinearLayout linearLayout_bankyue_bankpsw;
	private EditText edit_bankyue_bankpsw;
	private LinearLayout linearLayout_bankyue_zijinpsw;
	private EditText edit_bankyue_zijinpsw;
	private LinearLayout linearLayout_bankyue_price;
	private EditText edit_bankyue_price;
	private LinearLayout linearLayout_bankyue_zjzh;
	private EditText edit_bankyue_zjzh;
	private Button btn_bankyue_ok;
	/**
	 * Per-bank flags indexed by bank spinner position; "1" makes the matching password row visible
	 * and required.
	 */
	private String[] needZJMM = null;
	private String[] needYHMM = null;
	private String[] moneyTypeID = null;//币种
	private String[] bankCode = null;// 银行Code
	private String[] bankName = null;// 银行名称
	/**
	 * Indexed by bank position; when dyzjzh is non-null its entry is sent as the extra account
	 * parameter, and dyzjzhmc fills edit_bankyue_zjzh in multi-account mode.
	 */
	private String[] dyzjzh = null;
	private String[] dyzjzhmc = null;
	//控件显示标记
	private int bankBalanceZJFlag = View.GONE;
	private int bankBalanceYHFlag = View.GONE;
    //判断是否可显示银行余额
	private int yhye = 0;
	private Logger log = Logger.getLogger();
	// 网络数据监听器;
	private NetListener mNetListener = new NetListener();
	//查询结果集返回的控去流水号
	private String cqklsh = "";
	/**
	 * Set from each transfer-query reply's row count; reset to 0 on errors when isShowBankYE is 1.
	 */
	public static int count;
	//转账次数
	private int transferCount = 0;
	private TradeBankInfo mBankInfo = TradeBankInfo.getInstance();
	// 多资金账号
	private int multiAccounts = 0;
	private int isShowBankYE = 0;
	
	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);
		
		multiAccounts = Res.getDimen("jy_multiAccounts");
		isShowBankYE = Res.getDimen("jy_isShowBankYE");
		
		// Must run before the adapters and initView, which use the widgets it looks up.
		initUI();
		
		needZJMM = TradeBankInfo.yhye_zjmm;
		needYHMM = TradeBankInfo.yhye_yhmm;
		moneyTypeID = mBankInfo.hbdm;
		bankCode = mBankInfo.yhdm;
		bankName = mBankInfo.yhmc;
		dyzjzhmc = TradeBankInfo.multi_dyzjzhmc;
		dyzjzh = TradeBankInfo.multi_dyzjzh;
		
		if(multiAccounts == 0){
			yhye = mBankInfo.yhye;
		}else{
			// The initial value uses entry 0, matching the bank spinner's default position; the
			// selection listener updates it later.
			yhye = "1".equals(TradeBankInfo.multi_yhye[0])? 1:0;
		}
		
		// The arrays must be assigned first, and initView runs last so the visibility matches the
		// default selection.
		setSpinnerAdapter();
		setMoneySpinnerAdapter();
		initView();
	}

	/**
	 * 通过网络发送查询报文
	 */
	private void req_JY_CXYHYE() {
		// Both positions index straight into the parallel bank and currency arrays.
		int bankIndex = spinner_bankyue_bank.getSelectedItemPosition();
		int moneyIndex = spinner_currency_type.getSelectedItemPosition();
		
		// The currency comes from the currency spinner, whose items are built from moneyTypeID.
		String transfer_moneyType = moneyTypeID[moneyIndex] + "";
		String bankCodeValue = bankCode[bankIndex];
		String bankPSW = edit_bankyue_bankpsw.getText().toString().trim();
		String transferPSW = edit_bankyue_zijinpsw.getText().toString().trim();
		String zjzh = "";
		// An empty fund password, for example when its row is hidden, falls back to
		// TradeAccounts.zjmm.
		if(StringUtils.isEmpty(transferPSW)){
			transferPSW = TradeAccounts.zjmm;
		}
		
		// zjzh stays empty unless the multi-account arrays exist.
		if(dyzjzh != null){
			zjzh = dyzjzh[bankIndex];
		}
		
		// The reply arrives in mNetListener as a JYCXYHYEMsg.
		JYServices.jy_CXYHYE(TradeAccounts.zjzh,transfer_moneyType,transferPSW, bankCodeValue, bankPSW, TradeAccounts.deptID,
				TradeAccounts.tradeMark, TradeAccounts.jymm, zjzh,mNetListener, EMsgLevel.normal, "jy_CXYHYE",
				2, JYYZZZBankYuEHandle.this,null);	
	}
	
	/**
	 * 通过查询结果集去进行查询 
	 */
	private void reqYZZZCXQuery(String htxh) {
		// htxh is the serial number from the balance reply; the answer arrives in mNetListener as
		// a JYYZZZCXMsg.
		JYServices.jy_YZZZCX(TradeAccounts.khbslx,TradeAccounts.zjzh, htxh, "0",TradeAccounts.customerId,
				mNetListener, EMsgLevel.normal,
				"jy_YZZZCX", 0, JYYZZZBankYuEHandle.this,null);
	}
	
	/**
	 * 银行名称声明
	 */
	private void setSpinnerAdapter(){
		// Items are bankName, so position i also selects bankCode[i], needYHMM[i], needZJMM[i] and
		// dyzjzh[i].
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,
				bankName);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_bankyue_bank.setAdapter(adapter);
		spinner_bankyue_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				
				// In multi-account mode this recomputes yhye for the chosen bank and shows its
				// account name. It clears the typed passwords and the balance, and moves the
				// currency spinner to the same position.
				if(multiAccounts == 1){
					yhye = "1".equals(TradeBankInfo.multi_yhye[pos])? 1:0;
					edit_bankyue_zjzh.setText(dyzjzhmc[pos]);
					edit_bankyue_zijinpsw.setText("");
					edit_bankyue_bankpsw.setText("");
					edit_bankyue_price.setText("");
					spinner_currency_type.setSelection(pos);
				}
				
				// Runs after yhye may have changed, so the row visibility follows the new bank.
				initView();
				TimerInterval.updateLastTradeTime();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	private void setMoneySpinnerAdapter(){
		// Parallel to moneyTypeID, so the currency spinner position maps back to the code sent in
		// the request.
		String moneyStr[] = new String[moneyTypeID.length];
		
		for(int j = 0; j < moneyTypeID.length;j++){
			moneyStr[j] = getMoneyName(moneyTypeID[j]);
		}
		
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,
				moneyStr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_currency_type.setAdapter(adapter);
		spinner_currency_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				TimerInterval.updateLastTradeTime();
				initView();
			}
			public void onNothingSelected(AdapterView<?> arg0) {	}
		});
	}
	
	/**
	 * 初始化控件，主要是初始化基本信息。
	 */
	private void initView() {
		
		int bankIndex = spinner_bankyue_bank.getSelectedItemPosition();
		// -1 means no bank is selected, for example with an empty list; the visibility is then
		// left unchanged.
		if(bankIndex == -1){
			return;
		}
		
		if(yhye == 0){
			bankBalanceYHFlag = bankBalanceZJFlag = View.GONE;
		}else{
			// Example: yhye 1, needZJMM[i] "1", needYHMM[i] "0" shows only the fund-password row,
			// and only that password is required on click.
			bankBalanceZJFlag = "1".equals(needZJMM[bankIndex])? View.VISIBLE : View.GONE;
			bankBalanceYHFlag = "1".equals(needYHMM[bankIndex])? View.VISIBLE : View.GONE;
		}
		
		if (bankBalanceYHFlag == View.VISIBLE) {
			linearLayout_bankyue_bankpsw.setVisibility(View.VISIBLE);
		} else {
			linearLayout_bankyue_bankpsw.setVisibility(View.GONE);
		}

		if (bankBalanceZJFlag == View.VISIBLE) {
			linearLayout_bankyue_zijinpsw.setVisibility(View.VISIBLE);
		} else {
			linearLayout_bankyue_zijinpsw.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 界面视图的初始化处理
	 */
	private void initUI() {
		spinner_bankyue_bank = (Spinner) CA
				.getView("spinner_bankyue_bank");
		
		spinner_currency_type = (Spinner) CA
				.getView("spinner_currency_type");

		linearLayout_bankyue_bankpsw = (LinearLayout) CA.getView("linearLayout_bankyue_bankpsw");
		edit_bankyue_bankpsw = (EditText) CA.getView("edit_bankyue_bankpsw");

		linearLayout_bankyue_zijinpsw = (LinearLayout) CA.getView("linearLayout_bankyue_zijinpsw");
		
		edit_bankyue_zijinpsw = (EditText) CA.getView("edit_bankyue_zijinpsw");
		
		linearLayout_bankyue_price = (LinearLayout) CA
				.getView("linearLayout_bankyue_price");
		edit_bankyue_price = (EditText) CA.getView("edit_bankyue_price");
		
		btn_bankyue_ok = (Button) CA.getView("btn_bankyue_ok");
		btn_bankyue_ok.setOnClickListener(mOnClickListener);
		
		edit_bankyue_zjzh = (EditText)CA.getView("edit_bankyue_zjzh");
	}
	
	/**
	 * Empty or "0" gives 人民币, "1" gives 港币 and "2" gives 美元; any other code also falls back to
	 * 人民币.
	 */
	private String getMoneyName(String moneyCode){
		String moneyName = "人民币";
		if(!StringUtils.isEmpty(moneyCode) && !moneyCode.equals("0")){
			if(moneyCode.equals("1")){
				moneyName = "港币";
			}else if(moneyCode.equals("2")){
				moneyName = "美元";
			}
		}
		
		return moneyName;
	}
	
	// 网络状态监听器
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(final ANetMsg respMsg) {
			if (respMsg instanceof JYCXYHYEMsg) {//银行余额
				JYCXYHYEMsg rsp = (JYCXYHYEMsg) respMsg;
				String zjbckys = rsp.resp_sZJBCKYS;
				// Stored before branching so that later polling can reuse it.
				cqklsh = rsp.resp_sCQKLSH;
				if(isShowBankYE == 1){
					// An empty serial number ends the process: the poll counter is reset to 0 and
					// a no-information message is shown.
					if(!StringUtils.isEmpty(cqklsh)){
						Sys.showMessage("正在获取银行余额，请稍候！");
						reqYZZZCXQuery(cqklsh);
					}else{
						Sys.setPreference("mf_user_data", "transferCount", 0);
						Sys.showMessage(" 暂无相关信息！");
					}
				}else{
					// Without polling the user only gets a confirmation; its button clears both
					// password fields.
					Dialogs.showConfirmDialogYes("确认", 
							"银行余额查询请求已发送，请到转账流水查询相应结果！", 
							"确定", new DialogInterface.OnClickListener() {						
								@Override
								public void onClick(DialogInterface dialog, int which) {
									edit_bankyue_bankpsw.setText("");
									edit_bankyue_zijinpsw.setText("");
									dialog.dismiss();
								}
							});
				}
			}else if(respMsg instanceof JYYZZZCXMsg){//银行余额查询
				JYYZZZCXMsg queryMsg = (JYYZZZCXMsg) respMsg;
				count = queryMsg.resp_wCount;
				transferCount = (Integer) Sys.getPreference(
						"mf_user_data", "transferCount", Sys.PREF_TYPE_INT);

				// Trace from a stored 0: the first reply makes 1 (stored, re-query), the second
				// makes 2 (stored, re-query). The third makes 3, which shows resp_sYHYE_s[0] if
				// count > 0 or a no-data message otherwise, resets the counter, and sends nothing
				// more. So each balance request gets at most three query replies.
				transferCount += 1;
				if(transferCount == 3){
					if(count > 0){
						Sys.setPreference("mf_user_data", "transferCount", 0);
						// Enabled only briefly to set the text, then disabled again so the field
						// stays read-only.
						edit_bankyue_price.setEnabled(true);
						edit_bankyue_price.setText(queryMsg.resp_sYHYE_s[0]);
						edit_bankyue_price.setEnabled(false);
					}else{
						Sys.setPreference("mf_user_data", "transferCount", 0);
						Sys.showMessage("没有查询到数据！");
					}
				}
				
				if (transferCount < 3) {
					Sys.showMessage("正在获取银行余额，请稍候！");
					Sys.setPreference("mf_user_data", "transferCount", transferCount);
					reqYZZZCXQuery(cqklsh);
				} 
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Passing false stops the base listener from showing its own message; the dialog below
			// shows it instead.
			String errMsg = super.onError(msg, false);
			//出错时重置轮询计数
			if((msg instanceof JYCXYHYEMsg) || (msg instanceof JYYZZZCXMsg)){
				if(isShowBankYE == 1){
					count = 0;
					Sys.setPreference("mf_user_data", "transferCount", 0);
				}
			}
			
			Dialogs.showConfirmDialog("错误提示",
					"确定", errMsg);
			return errMsg;
		}
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_bankyue_ok)) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				
				// Any value but 1 shows an error and sends no request.
				if(yhye != 1){
					Dialogs.showConfirmDialog("错误提示",
							"确定",
							"目前暂不支持银行余额查询！");
				}else{
					// Only the visible password rows are checked; an empty one stops before the
					// request is sent.
					if(bankBalanceYHFlag == View.VISIBLE){
						String bankPwd = edit_bankyue_bankpsw.getText().toString().trim();
						
						if(StringUtils.isEmpty(bankPwd)){
							edit_bankyue_bankpsw.setFocusable(true);
							
							Dialogs.showConfirmDialog("错误提示", "确定", "请您输入银行密码！");
							return;
						}
					}
					if(bankBalanceZJFlag == View.VISIBLE){
						String fundPwd = edit_bankyue_zijinpsw.getText().toString().trim();
						if(StringUtils.isEmpty(fundPwd)){
							edit_bankyue_zijinpsw.setFocusable(true);
							
							Dialogs.showConfirmDialog("错误提示", "确定", "请您输入资金密码！");
							return;
						}
					}
					
					req_JY_CXYHYE();
				}
			}
		}
	};
}

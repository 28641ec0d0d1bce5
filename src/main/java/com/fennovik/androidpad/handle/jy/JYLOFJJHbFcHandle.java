/*
 * Runs a screen that merges or splits a listed open-ended fund (LOF) position, with the mode taken
 * from the bundle's lof_flag (0 merge, 1 split). Typing a six-character fund code sends a detail
 * query, and its reply fills the name and status fields and selects the matching shareholder
 * account. Submit checks the input, shows a confirmation dialog and then sends one LOF request.
 * NetListener handles both replies, and the str_ fields carry the exchange, account, code and
 * amount between the watcher, confirmTrade and tradeSubmit.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJLOFYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JYLOFJJHbFcHandle extends ADefaultViewHandle {
	
	private final Logger log = Logger.getLogger();
	private JJRequest jjrequest = JJRequest.getInstance();
	private JYRequest jyrequest = JYRequest.getInstance();
	
	private NetListener mNetListener = new NetListener();
	private INetMsgOwner owner = this;
	private ConfirmListener confirmListener = new ConfirmListener();
	
	private JJMMXXCXMsg mJJMMXXCXMsg;//明细信息查询接口响应域
	private JJLOFYWMsg mJJLOFYWMsg;//LOF业务响应域
	
	private Spinner snr_trade_gddm;
	private EditText et_lof_code;
	private EditText et_lof_name;
	private EditText et_lof_ztsm;
	private EditText et_lof_amount;
	private TextView tv_lof_amount;

	private Button btn_submit;
	
	private String str_trade_jysdm;//交易所代码
	private String str_trade_gddm;//股东代码
	private String str_lof_code;//基金代码
	private String str_lof_name;//基金名称
	private String str_lof_amount;//操作份额
	
	/**
	 * Indexes the two-element arrays array_lof_czlx, array_lof_czlb and array_lof_amount, so it
	 * must be 0 or 1.
	 */
	private int flag;//FLAG_LOF_HB与FLAG_LOF_FC
	private static final int FLAG_LOF_HB = 0;//合并
	private static final int FLAG_LOF_FC = 1;//分拆
	
	private static final String STR_CZLX_FC = "F";//LOF分拆
	private static final String STR_CZLX_HB = "B";//LOF合并
	
	/**
	 * The order follows the FLAG constants: index 0 (merge) sends "B" and index 1 (split) sends
	 * "F".
	 */
	private static final String array_lof_czlx[]={STR_CZLX_HB,STR_CZLX_FC};
	private static final String array_lof_czlb[]={"基金合并", "基金分拆"};//lof合并或分拆的文字显示
	private static final String array_lof_amount[]={"合并份额：", "分拆份额："};//lof合并或分拆的文字显示

	/**
	 * Set to false by each confirmTrade and to true by the first tradeSubmit after it, so the same
	 * confirmation cannot send twice.
	 */
	private boolean submitTraded;
	@Override
	public void onBind(IContext iContext, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(iContext, bundle, viewInfo);
		this.bundle = bundle;
		// Bundle.getInt returns 0 when the key is absent, so a missing lof_flag means merge mode.
		flag = this.bundle.getInt("lof_flag");
		
		snr_trade_gddm = (Spinner) CA.getView("snr_jy_lof_gddm");
		et_lof_code = (EditText) CA.getView("et_jy_lof_code");
		et_lof_name = (EditText) CA.getView("et_jy_lof_name");
		et_lof_ztsm = (EditText) CA.getView("et_jy_lof_ztsm");
		et_lof_amount = (EditText) CA.getView("et_jy_lof_amount");
		tv_lof_amount = (TextView) CA.getView("tv_jy_lof_amount");
		tv_lof_amount.setText(array_lof_amount[flag]);
		
		//文本框改变时的事件响应
		et_lof_code.addTextChangedListener(new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            	// TradeAccounts.sJYSDM and sGDDM are read at the same spinner position, so they
            	// are treated as parallel arrays of exchange and shareholder codes.
            	str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];//交易所代码
        		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];//股东代码
            	str_lof_code=et_lof_code.getText().toString().trim();
            	// Only a code of exactly six characters after trimming is queried. A shorter or
            	// longer code clears the name and status fields and resets the account spinner to
            	// position 0.
            	if(str_lof_code!=null && str_lof_code.length()==6){
            		jjrequest.reqJJMMXXCX(mNetListener, 3, false, owner, null
        					, str_lof_code, "0", "606", str_trade_jysdm, str_trade_gddm, array_lof_czlx[flag], "", "");
            	}else{
            		clearData();
            	}
            }
        });
		
		//btn_submit
		btn_submit = (Button) CA.getView("btn_jy_lof_submit");
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last-trade time is refreshed before the input is checked and the dialog is
				// shown.
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				confirmTrade();
			}
		});
		
		initView();
	}
	
	//基金股东代码spaner加载
    private void initView() {
    	// When sGDDM is null the spinner gets no adapter. Each title is the exchange short name, a
    	// space and the account code. If sJYSJC is null or shorter than sGDDM, the title is
    	// "[NULL]" followed by the code: with two accounts and one short name, the second title is
    	// "[NULL]" plus its code.
    	if(null != TradeAccounts.sGDDM){
    		String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
        	for( int i = 0; i < gddm_titles.length; i ++ ){
        		if( null != TradeAccounts.sJYSJC && TradeAccounts.sJYSJC.length > i ) {
        			gddm_titles[i] = TradeAccounts.sJYSJC[i] + " " + TradeAccounts.sGDDM[i];
        		}
        		else {
        			gddm_titles[i] = "[NULL]" + TradeAccounts.sGDDM[i];
        		}
        	}
        	
        	ArrayAdapter<String> adapter = new ArrayAdapter<String>(
        			CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
        	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        	snr_trade_gddm.setAdapter(adapter);
    	}
    }
    
  //确认窗口
	private void confirmTrade() {
		// Resetting here lets each new confirmation dialog send exactly one request.
		submitTraded = false;
		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];//交易所代码
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];//股东代码
		// The fund code is not read again here; it comes from the last afterTextChanged. The
		// amount must be non-empty and pass NumberUtils.isDigits.
		str_lof_amount = et_lof_amount.getText().toString();
		str_lof_name = et_lof_name.getText().toString();
		
		if (StringUtils.isEmpty(str_lof_code)) {
			Dialogs.showConfirmDialog("错误提示", "确定","请输入基金代码！");
		} else if (StringUtils.isEmpty(str_lof_amount) || !NumberUtils.isDigits(str_lof_amount)) {
			Dialogs.showConfirmDialog("错误提示", "确定","请输入份额！");
		} else {
			// For a split of 1000 shares the alert reads "基金分拆", then the code, name and account,
			// then "分拆份额：1000 份".
			String str_alert=array_lof_czlb[flag];
			str_alert+="\n基金代码："+str_lof_code;
			str_alert+="\n基金名称："+str_lof_name;
			str_alert += "\n股东代码："+str_trade_gddm+"\n"+array_lof_amount[flag]+str_lof_amount+" 份";
			Dialogs.showConfirmDialogYesNo("委托确认", "操作类别：" + str_alert,"取消",null,"确定",
					new DialogInterface.OnClickListener() {//yes and no
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
			});
		}
	}
	
	//交易指令提交，发起请求
	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		// A second tap on the same dialog's confirm button lands here and shows the
		// already-submitted notice.
		if (submitTraded == true) {
			Dialogs.showConfirmDialog("温馨提示", "确认","此委托己提交，不可重复提交");
		} else {
			submitTraded = true;
			jyrequest.reqLOFYW(mNetListener,owner,0,str_trade_jysdm, str_trade_gddm, array_lof_czlx[flag], str_lof_code, str_lof_amount);
			// Only the amount is cleared at this point; the full form is cleared when the result
			// dialog is confirmed.
			et_lof_amount.setText("");
		}
	}
	
	//数据清空
    private void clearData() {
    	et_lof_name.setText("");
    	et_lof_ztsm.setText("");
    	// Returns the account spinner to its first entry, as the code watcher does for an
    	// incomplete code.
    	snr_trade_gddm.setSelection(0);
    }
    
  //清空所有页面文本内容
    private void clearHandleView() {
    	et_lof_code.setText("");
    	et_lof_amount.setText("");
    	clearData();
    }
    
  	//确认提示
    private void showConfirmDialog(String msg,boolean gotoWeituoChaxun) {
    	// Shows a single-button dialog with no title; the second parameter does not change the
    	// dialog.
    	Dialogs.showConfirmDialog(null, msg,"确认",null,null);
    }
    
	/**
	 * 网络回调接口类
	 * 
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			boolean isSelected=false;
			// A fund detail reply fills the name and status fields and may change the selected
			// account.
			if(msg instanceof JJMMXXCXMsg){
				mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_lof_name.setText(mJJMMXXCXMsg.resp_jjmc);
				et_lof_ztsm.setText(mJJMMXXCXMsg.resp_ztsm_s);
				
				String str_jysdm = mJJMMXXCXMsg.resp_jysdm_s;
				// The first account whose exchange code equals the reply's exchange code is
				// selected. If none matches, or the reply's code is null, the spinner stays
				// unchanged.
				for( int i = 0; i < TradeAccounts.sJYSDM.length && false == isSelected; i ++ ){
					if( str_jysdm != null && str_jysdm.equals(TradeAccounts.sJYSDM[i]) ){
						snr_trade_gddm.setSelection(i);
						isSelected=true;
					}
				}
			}else if (msg instanceof JJLOFYWMsg) {
				mJJLOFYWMsg = (JJLOFYWMsg) msg;
				String message = mJJLOFYWMsg.resp_cwxx_s;
				// The server's reply text is shown, and confirming the dialog runs
				// ConfirmListener, which clears the whole form.
				Dialogs.showConfirmDialog("温馨提示", message, "确认", confirmListener, null);
				
			}
		}
		
		//网络错误提示
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// When the server gave no message and the LOF request timed out, only the timeout
			// dialog is shown and the empty message is returned. Every other case goes to the base
			// handler with system messages off, and its text is shown in an error dialog.
			String errorMsg = msg.getServerMsg();
			if (StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout:
					if(msg instanceof JJLOFYWMsg) {
						showConfirmDialog("数据请求发送超时！",true);
						return errorMsg;
					}
					break;
				default:
					break;
				}
			}
			
			if(msg instanceof JJLOFYWMsg) {
				log.e("onError", String.format("JJLOFYWMsg::::[%s]", "error"));
			}
			
			errorMsg = super.onError(msg, false);
			Dialogs.showConfirmDialog("错误提示", "确定",errorMsg);
			
			return errorMsg;
		}
		
	}
	
	//提交结果提示框，确定后清空页面
	private class ConfirmListener implements DialogInterface.OnClickListener {
		/**
		 * Dismisses the result dialog and then clears the code, amount, name and status fields and
		 * resets the account spinner.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			clearHandleView();
		}
	}

}

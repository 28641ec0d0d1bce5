/*
 * Lets the user change one of three margin-trading passwords (trade, fund or login) from a form
 * with a type spinner and fields for the old, new and confirmed password. Picking a spinner entry
 * stores a type code from ids in pswType, and the OK button runs validate. validate checks the
 * input against the password cached in RzrqAccounts, then onSubmit sends the request through
 * JYServices or XTServices. The shared NetListener passes the reply's result string to handle,
 * which updates the cache, reports the outcome and resets the form.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYJYMMMsg;
import com.fennovik.commons.mobileprotocol.xt.XTDLMMMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.JYServices;
import com.fennovik.commons.services.XTServices;

public class RZRQUpdatePasswordHandle extends ADefaultViewHandle {
	
	private Spinner spinner_password_type;
	private ArrayAdapter<String> adapter;
	private EditText edit_old_password;
	private EditText edit_new_password;
	private EditText edit_news_password;
	private Button btn_update_psw_ok;
	/**
	 * titles and ids are parallel arrays: a spinner position shows titles[i] and selects the code
	 * ids[i].
	 */
	private String[] titles = Res.getStringArray("rzrqUpdatePasswordTitles");
	private int[] ids = Res.getIntArray("rzrqUpdatePasswordIDs");
	/**
	 * Set again before each request: 1 for jy_xgjymm and 0 for xt_dlml.
	 */
	private int cmdVersion = 1;
	private NetListener mNetListener = new NetListener();
	/**
	 * These codes are compared against ids values, and the code is also sent as text in jy_xgjymm.
	 * pswType starts as the trade code before any selection.
	 */
	private int tradePsw = 0;		//交易密码
	private int zijinPsw = 1;		//资金密码
	private int loginPsw = 2;		//登录密码
	private int pswType = tradePsw;
	
	@Override
	public void onBind(IContext context, Bundle bundle,ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		spinner_password_type = (Spinner) CA.getView("spinner_password_type");
		edit_old_password = (EditText) CA.getView("edit_old_password");
		edit_new_password = (EditText) CA.getView("edit_new_password");
		edit_news_password = (EditText) CA.getView("edit_news_password");
		btn_update_psw_ok = (Button) CA.getView("btn_update_psw_ok");
		/*为各个按钮添加事件响应*/
		btn_update_psw_ok.setOnClickListener(mOnClickListener); 
		setSpinnerAdapter();
	}
	
	private void setSpinnerAdapter() {
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, titles); 
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_password_type.setAdapter(adapter);
		spinner_password_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// For example, choosing position 1 stores ids[1]. If that value is 1, later steps
				// treat the change as the fund password.
				pswType = ids[position];
				// Refreshes the last-activity time, as the OK button also does.
				TimerInterval.updateLastRzrqTime();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			
			}
		});
	}

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JYJYMMMsg) {
				JYJYMMMsg jyJYMMMsg = (JYJYMMMsg) msg;
				// The two reply types carry their result in different fields, and both are routed
				// to the same handle logic.
				handle(jyJYMMMsg.resp_sXX);
			} else if (msg instanceof XTDLMMMsg) {
				XTDLMMMsg xtDLMMMsg = (XTDLMMMsg) msg;
				handle(xtDLMMMsg.resp_result);
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Passes false so the base listener shows no message of its own. A dialog is shown
			// here instead, and the fields are cleared only when an error text comes back.
			String errorMsg = super.onError(msg, false);
			if (!StringUtils.isEmpty(errorMsg)){
				Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
				edit_old_password.setText("");
				edit_new_password.setText("");
				edit_news_password.setText("");
			}
			return errorMsg;
		}
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int sBtnImage_id = v.getId();
			// The listener checks the view's resource id rather than assuming which view was
			// clicked.
			if (sBtnImage_id == Res.getID("btn_update_psw_ok")) {
				TimerInterval.updateLastRzrqTime();
				Sys.hideInputMethod();
				validate();
			}
		}
	};
	
	private void validate(){
		String psw_curr = edit_old_password.getText().toString();		//当前(旧密码
		String psw_new = edit_new_password.getText().toString();		//新密码
		String psw_confirm = edit_news_password.getText().toString();	//确认密码
		// Checks the raw, untrimmed text, so a field of only spaces counts as filled.
		if("".equals(psw_curr) || "".equals(psw_new) || "".equals(psw_confirm)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "输入不可为空!");
			return;
		}
		
		String cpsw ="";
		// Picks the cached current password for the selected type. For an unknown type cpsw stays
		// "", and since empty input was already rejected, the comparison below then always fails.
		if(pswType == tradePsw){
			cpsw = RzrqAccounts.jymm;
		}else if(pswType == zijinPsw) {
			cpsw = RzrqAccounts.zjmm;
		}else if(pswType == loginPsw) {
			cpsw = RzrqAccounts.phonePSW;
		}
		
		// TextUtils.equals tolerates null, so a null cached value simply counts as a mismatch.
		if(!TextUtils.equals(cpsw, psw_curr)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "当前密码输入错误!");
			return;
		}
		
		if("".equals(psw_curr) || "".equals(psw_new) || "".equals(psw_confirm)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "输入不可为空!");
			return;
		}
		
		if(psw_new.length() < 6) {
			Dialogs.showConfirmDialog("错误提示", "确定", "密码长度不足!");
			return;
		}
		
		// Only the two new-password fields are cleared here, so the verified old password is kept.
		if(!psw_new.equals(psw_confirm)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "两次输入新密码不相同!");
			edit_new_password.setText("");
			edit_news_password.setText("");
			return;
		}
		
		if(psw_curr.equals(psw_new))
		{
			Dialogs.showConfirmDialog("错误提示", "确定", "新密码不能和当前密码一样!");
			edit_old_password.setText("");
			edit_new_password.setText("");
			edit_news_password.setText("");
			return;
		}
		
		cpsw = "";
		if(pswType == tradePsw){
			cpsw = RzrqAccounts.jymm;
		}else if(pswType == zijinPsw) {
			cpsw = RzrqAccounts.zjmm;
		}else if(pswType == loginPsw) {
			cpsw = RzrqAccounts.phonePSW;
		}
		
		if(!cpsw.equalsIgnoreCase("")&&!cpsw.equals(psw_curr)){
			Dialogs.showConfirmDialog("错误提示", "确定", "两次输入的交易密码不一致,请重新输入!");
			edit_old_password.setText("");
			edit_new_password.setText("");
			edit_news_password.setText("");
			return;
		}else
			this.onSubmit();
	}
	

	private void onSubmit() {
		// The submitted values are trimmed, while the checks above used the untrimmed text.
		String psw_curr = edit_old_password.getText().toString().trim();
		String psw_new = edit_new_password.getText().toString().trim();
		if (pswType == tradePsw || pswType == zijinPsw) {
			// 交易密码、资金密码
			cmdVersion = 1;
			// The fund and trade types share one call and are told apart by the pswType code sent
			// as a string.
			JYServices.jy_xgjymm(RzrqAccounts.khbslx, RzrqAccounts.xyzjzh, psw_curr, psw_new, RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId, pswType + "", 
				mNetListener, EMsgLevel.normal, "jy_xgjymm", cmdVersion, this, null);
		} else if(pswType == loginPsw) {
			cmdVersion = 0;
			// The login password is changed under the phone ID rather than the trading account
			// fields.
			XTServices.xt_dlml(RzrqAccounts.phoneID, psw_curr, psw_new, mNetListener, EMsgLevel.normal, "xt_dlml", cmdVersion, this, null);
		}
	}
	
	private void handle(String msg) {
		String msginfo = "";
		if(pswType == tradePsw) {
			msginfo = "交易密码";
			// The cache is updated only on "1", reading the new value from the form again. The
			// field therefore still has to hold it when the reply arrives.
			if("1".equals(msg)) {
				RzrqAccounts.jymm = edit_new_password.getText().toString().trim();
			}
		} else if(pswType == zijinPsw) {
			msginfo = "资金密码";
			if("1".equals(msg)) {
				RzrqAccounts.zjmm = edit_new_password.getText().toString().trim();
			}
		} else if(pswType == loginPsw) {
			msginfo = "登录密码";
			if("1".equals(msg)) {
				RzrqAccounts.phonePSW = edit_new_password.getText().toString().trim();
				/*保存至配置文件*/
				Sys.setPreference("mf_system_data", "sys_key_phone_password", RzrqAccounts.phonePSW);
			}
		}
		
		// Only "0" counts as failure. Any other value, including null or "1", shows the success
		// text.
		String newMsg = "";
		if("0".equals(msg)) {
			newMsg = msginfo +"修改失败！";
		} else {
			newMsg = msginfo +"已更改，请记住新密码！";
		}
		Logger.getLogger().e("UPDATE", "pswType:" + pswType + ",msg:" + msg);
		// A successful trade or fund change forces a new trading login. Tapping the button logs
		// out, leaves trading, marks MAIN_FLAG 12 in the bundle and opens the login popup.
		if((pswType == tradePsw || pswType == zijinPsw) && !"0".equals(msg)) {
			Dialogs.showConfirmDialogYes("温馨提示", 
				"密码已更改，请记住新密码并重新登录交易！", 
				"确定", 
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// mTradeLoginTag is 0 during loginOut and outTrade and becomes 1 before
						// the login popup is shown.
						RzrqAccounts.mTradeLoginTag = 0;
						RzrqAccounts.loginOut();
						Sys.outTrade(bundle);
						RzrqAccounts.mTradeLoginTag = 1;
						bundle.putInt("MAIN_FLAG", 12);
						RZRQLoginDialogUtils.showTradeLoginPopupWindow(bundle);
					}
				});
		} else {
			Dialogs.showConfirmDialog("0".equals(msg)?"错误提示":"温馨提示", "确定", newMsg);
		}
		// The form is reset in every case. If the position actually changes, moving back to the
		// first entry also resets pswType through the selection listener.
		spinner_password_type.setSelection(0);
		edit_old_password.setText("");
		edit_new_password.setText("");
		edit_news_password.setText("");
	}
}

/*
 * Lets the user change one of three passwords (trade, fund or login) and keeps the locally cached
 * copy in step. onBind finds the views, fills the type spinner and hooks the confirm button. The
 * spinner listener records the chosen type in pswType. A click runs validate, which checks the
 * inputs and compares the current password with the value cached in TradeAccounts, then calls
 * onSubmit. onSubmit sends a JYServices request for trade or fund passwords and an XTServices
 * request for the login password, and NetListener passes the reply code to handle, which reads
 * pswType and the input fields again.
 */
package com.fennovik.androidpad.handle.jy;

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
import com.fennovik.commons.mobileprotocol.jy.JYJYMMMsg;
import com.fennovik.commons.mobileprotocol.xt.XTDLMMMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.JYServices;
import com.fennovik.commons.services.XTServices;

public class JYUpdatePasswordHandle extends ADefaultViewHandle {
	
	private Spinner  spinner_password_type;	//密码类型
	private EditText edit_old_password;		//旧密码
	private EditText edit_new_password;		//新密码
	private EditText edit_news_password;	//确认新密码
	private Button   btn_update_psw_ok;		//密码修改确认
	/**
	 * titles and ids are parallel arrays: the spinner position indexes both, so ids needs at least
	 * as many entries as titles.
	 */
	private String[] titles =Res.getStringArray("jyUpdatePasswordTitles");
	private int[] ids =Res.getIntArray("jyUpdatePasswordIDs");
	private ArrayAdapter<String> adapter;
	
	
	/**
	 * onSubmit overwrites this before each request: 1 for the trade/fund request, 0 for the
	 * login-password request.
	 */
	private int cmdVersion = 1; 					//业务命令版本号
	
	private NetListener      mNetListener       = new NetListener();
	/**
	 * These codes are matched against values taken from ids; the chosen one is also sent to
	 * jy_xgjymm as a string, e.g. "1" for the fund password.
	 */
	private int tradePsw = 0;						//交易密码 
	private int zijinPsw = 1;						//资金密码
	private int loginPsw = 2;						//登录密码
	/**
	 * Stays 0 (trade password) until the spinner reports a selection.
	 */
	private int pswType = 0;						//当前密码类型
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		spinner_password_type = (Spinner)CA.getView("spinner_password_type");
		edit_old_password = (EditText)CA.getView("edit_old_password");
		edit_new_password = (EditText)CA.getView("edit_new_password");
		edit_news_password = (EditText)CA.getView("edit_news_password");
		
		btn_update_psw_ok = (Button)CA.getView("btn_update_psw_ok");
		btn_update_psw_ok.setOnClickListener(mOnClickListener);
		
		setSpinnerAdapter();
	}
	
	/**
	 * 设置spinner
	 */
	private void setSpinnerAdapter(){
		//定义一个ArrayAdapter
		adapter = new ArrayAdapter<>(CA.getActivity(), android.R.layout.simple_spinner_item, titles);
		//为adapter指定样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//将adapter添加到spinner中
		spinner_password_type.setAdapter(adapter);
		
		spinner_password_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// For example, picking position 2 when ids[2] is 2 selects the login password.
				pswType = ids[position];
				//更新最后交易操作时间
				TimerInterval.updateLastTradeTime();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	/**
	 * 确认修改点击
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId() == Res.getID("btn_update_psw_ok")){//密码修改确认
				//更新最后交易操作时间
				TimerInterval.updateLastTradeTime();
				//隐藏输入法
				Sys.hideInputMethod();
				//密码验证
				validate();
			}
		}
	};
	
	/**
	 * 验证非空及当前密码准确性
	 */
	private void validate(){
		final String psw_curr = edit_old_password.getText().toString();
		final String psw_new = edit_new_password.getText().toString();
		String psw_confirm = edit_news_password.getText().toString();
		// Any empty field stops here with a dialog, so the later branches always see three
		// non-empty strings.
		if("".equals(psw_curr) || "".equals(psw_new) || "".equals(psw_confirm)){
			Dialogs.showConfirmDialog("错误提示", "确定", "输入不可为空!");
		} else {
			// If pswType matches none of the codes, cpsw stays "" and never equals the non-empty
			// input, so the "current password wrong" dialog is shown.
			String cpsw = "";
			if(pswType == tradePsw)
				cpsw = TradeAccounts.jymm;
			else if(pswType == zijinPsw)
				cpsw = TradeAccounts.zjmm;
			else if(pswType == loginPsw)
				cpsw = TradeAccounts.phonePSW;
			
			// TextUtils.equals is null-safe: a null cached password gives false and the same
			// error, so past this check cpsw is non-null.
			if(!TextUtils.equals(cpsw, psw_curr)){
				Dialogs.showConfirmDialog("错误提示", "确定", "当前密码输入错误!");
			} else if("".equals(psw_curr) || "".equals(psw_new) || "".equals(psw_confirm)){
				Dialogs.showConfirmDialog("错误提示", "确定", "输入不可为空!");
			} else if(psw_new.length() < 6){
				Dialogs.showConfirmDialog("错误提示", "确定", "密码长度不足!");
			} else if(!psw_new.equals(psw_confirm)){
				Dialogs.showConfirmDialog("错误提示", "确定", "两次输入新密码不相同!");
				//清空输入框
				edit_new_password.setText("");
				edit_news_password.setText("");
			} else if(psw_curr.equals(psw_new)){
				Dialogs.showConfirmDialog("错误提示", "确定", "新密码不能和当前密码一样!");
				//清空输入框
				edit_old_password.setText("");
				edit_new_password.setText("");
				edit_news_password.setText("");
			} else {
				//判断输入的当前密码和本地密码是否一致
				final int mPswType = pswType;
				// The cached value is read again using the snapshot mPswType; an empty cached
				// value skips the mismatch check and submits.
				cpsw = "";
				if(mPswType == tradePsw)
					cpsw = TradeAccounts.jymm;
				else if(mPswType == zijinPsw)
					cpsw = TradeAccounts.zjmm;
				else if(mPswType == loginPsw)
					cpsw = TradeAccounts.phonePSW;
				
				if(!cpsw.equalsIgnoreCase("") && !cpsw.equals(psw_curr)){
					Dialogs.showConfirmDialog("错误提示", "确定", "两次输入的交易密码不一致,请重新输入!");
					//清空输入框
					edit_old_password.setText("");
					edit_new_password.setText("");
					edit_news_password.setText("");
				} else {
					onSubmit();
				}
			}
		}
	}
	
	/**
	 * 验证通过后提交到服务器
	 */
	private void onSubmit(){
		// The submitted values are trimmed, while the checks in validate compared the raw field
		// text.
		final String psw_curr = edit_old_password.getText().toString().trim();
		final String psw_new = edit_new_password.getText().toString().trim();
		if(pswType == tradePsw || pswType == zijinPsw){
			cmdVersion = 1;
			// The request carries pswType as its string form, so one command serves both trade and
			// fund passwords.
			JYServices.jy_xgjymm(TradeAccounts.khbslx, TradeAccounts.zjzh, psw_curr, psw_new,
					TradeAccounts.tradeMark, TradeAccounts.deptID, TradeAccounts.customerId,
					pswType + "", mNetListener, EMsgLevel.normal, "jy_xgjymm",
					cmdVersion, this, null);
		} else if(pswType == loginPsw){
			cmdVersion = 0;
			// The login password is changed through XTServices, keyed by the phone ID and not by
			// the trade account.
			XTServices.xt_dlml(TradeAccounts.phoneID, psw_curr, psw_new, mNetListener, EMsgLevel.normal, "xt_dlml",
					cmdVersion, this, null);
		}
	}
	
	/**
	 * 获取服务端返回处理
	 * @param msg
	 */
	private void handle(String msg){
		// Only "1" updates the cached password, but any reply other than "0" produces the
		// "changed" text.
		String msginfo = "";
		if(pswType == tradePsw){
			msginfo = "交易密码";
			if("1".equals(msg)){
				// The new password is read from the field again, which works because the fields
				// are cleared only at the end of this method.
				TradeAccounts.jymm = edit_new_password.getText().toString().trim();
			}
		} else if(pswType == zijinPsw){
			msginfo = "资金密码";
			if("1".equals(msg)){
				TradeAccounts.zjmm = edit_new_password.getText().toString().trim();
			}
		} else if(pswType == loginPsw){
			msginfo = "登录密码";
			if("1".equals(msg)){
				TradeAccounts.phonePSW = edit_new_password.getText().toString().trim();
				// The login password is also written to preferences.
				Sys.setPreference("mf_system_data", "sys_key_phone_password",TradeAccounts.phonePSW);
			}
		}
		if("0".equals(msg)){
			msginfo = msginfo + "修改失败！";
		} else {
			msginfo = msginfo + "已更改，请记住新密码！";
		}

		Logger.getLogger().e("UPDATE", "pswType:" + pswType + ",msg:" + msg);
		// A successful trade or fund change ends the trade session and asks for a new login.
		if((pswType == tradePsw || pswType == zijinPsw) && !"0".equals(msg)){
			Dialogs.showConfirmDialogYes("温馨提示", "密码已更改，请记住新密码并重新登录交易！", "确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The tag is set to 0 around loginOut and Sys.outTrade, then to 1 before the
					// login popup is shown with the same bundle.
					TradeAccounts.mTradeLoginTag = 0;
					TradeAccounts.loginOut();
					Sys.outTrade(bundle);
					
					TradeAccounts.mTradeLoginTag = 1;
					bundle.putInt("MAIN_FLAG", 9);
					TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
				}
			});
		} else {
			Dialogs.showConfirmDialog("0".equals(msg)?"错误提示":"温馨提示", "确定", msginfo);
		}
		
		// When this changes the selection, the spinner listener sets pswType back to ids[0].
		spinner_password_type.setSelection(0);
		//清空输入框
		edit_old_password.setText("");
		edit_new_password.setText("");
		edit_news_password.setText("");
	}
	
	//代理请求网络数据的对象 ：有数据返回时回到本类
	private class NetListener extends BaseNetReceiveListener {
		/**
		 * 通信操作成功处理
		 */
		@Override
		public void onSuccess(ANetMsg msg) {
			String sXX = "";

			// Trade and fund replies carry their code in resp_sXX, login replies in resp_result;
			// other message types are ignored.
			if (msg instanceof JYJYMMMsg) {
				/****** 交易 修改交易密码、资金密码 ****/
				JYJYMMMsg jyJYMMMsg = (JYJYMMMsg) msg;
				sXX = jyJYMMMsg.resp_sXX;
				handle(sXX);
			} else if(msg instanceof XTDLMMMsg){
				/****** 系统 修改登录密码 ****/
				XTDLMMMsg xtDLMMMsg = (XTDLMMMsg) msg;
				sXX = xtDLMMMsg.resp_result;
				handle(sXX);
			}
		}

		/**
		 * 通信失败处理
		 */
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Passes false for bShowSysMessage and shows the returned text in this class's own
			// dialog.
			String errorMsg = super.onError(msg, false);
			// An empty error text shows no dialog and leaves the inputs as typed.
			if (!StringUtils.isEmpty(errorMsg)) {
				Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
				//清空输入框
				edit_old_password.setText("");
				edit_new_password.setText("");
				edit_news_password.setText("");
			}
			return errorMsg;
		}
	}

}

/*
 * Checks the phone-number login and registration forms inherited from UserRegLoginHandle, then
 * sends the matching request through DLServices, with mNetListener getting the reply. Both submit
 * methods need a non-empty number of exactly 11 characters. They then show the progress bar over
 * the login layout unless its window is already showing, and finally call their request method.
 */
package com.fennovik.androidpad.handle.hq;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.DLServices;

/**
 * 手机号码登录、注册的提交与请求
 */ 
public class UserRegLoginHandle_dongguan extends UserRegLoginHandle {
	@Override
	protected void requestReg(String mobile, String pwd, String shareCode,String weixinID) {
		// Only the mobile number goes into this registration request, tagged "rz_smszc"; pwd,
		// shareCode and weixinID are accepted but not passed on.
		DLServices.dl_smszc(
				mobile, 
				mNetListener, EMsgLevel.normal, 
				"rz_smszc", //註冊
				0, false, 
				this, null);
	}
	
	/**
	 * 登录时的身份认证请求
	 */
	protected void requestSFRZ(String mobile, String paw) {
		// Reads the saved login user ID from the mf_user_data preferences, with 0 when none is
		// stored; the cast assumes the stored value is a Long.
		long userID = (Long) Sys.getPreference(
				"mf_user_data", "PRES_SYS_LOGIN_USERID",
				Sys.PREF_TYPE_LONG, Long.valueOf(0L));
		// The mobile number is passed twice, once next to the password and once after the fixed
		// "1" argument; the reply is tagged "rz_sfrz".
		DLServices.dl_sfrz(
				SysConfig.cpid, 
				"1",  mobile, paw,
				"1",
				mobile,
				userID,
				mNetListener, EMsgLevel.normal,
				"rz_sfrz",
				1,
				true,
				this, null);
	}


	@Override
	public void submitLogin() { // 登录提交的验证
		String userName = et_login_username.getText().toString();
		String password = et_login_password.getText().toString();

		if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
			Sys.showMessages("\u624b\u673a\u53f7\u7801\u548c\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
			return;
		}

		// Length is the only format check, so any 11 characters pass and a 10-digit number is
		// rejected.
		if (userName.length() != 11) {
			Sys.showMessages("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01");
			return;
		}

		// A popup that is already showing is left as it is instead of being opened again; with a
		// null mProgressBar the request is still sent, just without a progress bar.
		if (mProgressBar != null) {
			if (!(mProgressBar.mPWindow != null && mProgressBar.mPWindow
					.isShowing())) {
				mProgressBar.showProgressBar(bundle,
						CA.getView("linearlayout_trade_login_all"), 170, 150);
			}
		}
		requestSFRZ(userName, password);
	}
	
	

	@Override
	public void submitReg() { // 注册提交
		String mobile = et_reg_username.getText().toString();
		String pwd = et_reg_password.getText().toString();
		String repwd = et_reg_repassword.getText().toString();

		/**
		 * 只判断手机号码，不判断密码是否为空及两次密码是否一致
		 */
		if (StringUtils.isEmpty(mobile)) {
			Sys.showMessages("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
			return;
		}

		if (mobile.length() != 11) {
			Sys.showMessages("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01");
			return;
		}
		
		if (mProgressBar != null) {
			if (!(mProgressBar.mPWindow != null && mProgressBar.mPWindow
					.isShowing())) {
				mProgressBar.showProgressBar(bundle,
						CA.getView("linearlayout_trade_login_all"), 170, 150);
			}
		}
		// The password fields are read but neither checked nor sent; empty strings fill the
		// shareCode and weixinID slots.
		requestReg(mobile, pwd, "","");
	}
}

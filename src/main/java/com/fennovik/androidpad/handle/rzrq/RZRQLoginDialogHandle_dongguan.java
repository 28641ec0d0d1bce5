/*
 * Runs the RZRQ trade login dialog: it fills the form, checks what the user typed, sends the login
 * or dynamic-password request, and acts on the reply. onBind looks up every view, reloads saved
 * account rows from the "user_key_rzrq_trade_login" preference, and can request a department list.
 * The login button calls request(), which sends jy_khjy; the fetch button calls getKouLing(),
 * which sends jy_hqdxkl. Both requests reply to the one NetListener, which branches on the reply
 * type. A login reply fills the static RzrqAccounts fields, saves the account row, starts the RZRQ
 * timer and switches the content view. The class also serves as the drop-down adapter listener,
 * answering counts, items and row views for four numbered modes, and onBind must run before any
 * click or reply.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.LoginProgressBar;
import com.fennovik.androidpad.RZRQTimer;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.view.widgets.NUDropTextView;
import com.fennovik.androidpad.view.widgets.NUListAdapter;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.AndroidSystemInfo;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.HQDXKLMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKHJYMsg;
import com.fennovik.commons.mobileprotocol.xt.XTQSLBMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.util.KUtils;
import com.fennovik.commons.services.JYServices;
import com.fennovik.commons.services.XTServices;

public class RZRQLoginDialogHandle_dongguan extends ADefaultViewHandle implements NUListAdapter.AdapterListener {
	/**
	 * request() resets this to 5 before each login, and it is passed to jy_khjy as the command
	 * version.
	 */
	private int cmdVersion = 5;
	private int hqdxkl_cmdVersion = 0;
	private NetListener mNetListener = new NetListener();
	private Button btn_login_cancel; // 取消
	private Button btn_login_submit; // 提交
	private Button tgeBtn_trade_savepasswd;
	private Button btn_huoqukoulinling;
	private EditText et_trade_passwd; // 密码
	private EditText et_trade_vcode; // 验证码
	private EditText et_dongtaikouling; // 动态口令
	private NUDropTextView et_trade_account; // 账号
	private NUDropTextView snr_yzfs; // 验证方式
	private TextView txt_trade_login_authCode;// 验证码
	private LinearLayout linearlayout_trade_login_vcode;
	private LinearLayout linearlayout_trade_login_dongtaikouling;
	private NUDropTextView snr_trade_zhlx; // 账号类型
	String[] mAccountList;
	/**
	 * Static, so the parsed rows are shared by every instance. Each row holds comma-split fields
	 * in the order saveAccount writes them: account, an empty field, account type index, remember
	 * flag (1 or 0) and department id.
	 */
	public static String[][] mInputInfos; // 账号详细信息
	String[] mAccountIDs;
	private BaseDialog dialog;
	/**
	 * The parity of this count sets the toggle. An even count turns saving on, and the count
	 * restarts at 0 in onBind, so the first tap after binding always turns saving on, whatever the
	 * stored state.
	 */
	private int save_count = 0;
	/**
	 * Set by createVCode and cleared by clearVCode. request checks the verification code only
	 * while this is true and the code row is visible.
	 */
	private boolean isShowVCode = false;
	public boolean isRemember;
	public String mInputPass;
	public String mInputAccount;
	public int mAccountTypeIndex;
	private String[] mYzfs = { "简易方式", "动态口令" };
	/**
	 * Full-width drop-down rows 50 pixels high. getView applies these only to items that have no
	 * layout params yet.
	 */
	private ViewGroup.LayoutParams defaultParams = new AbsListView.LayoutParams(-1, 50, 0);
	private ButtonOnClickListener clickListener = new ButtonOnClickListener();
	/**
	 * Shared progress bar. Every early exit and every network reply sets its isStop flag to true.
	 */
	private LoginProgressBar mProgressBar = LoginProgressBar.getInstance(true);
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// The bound context is the dialog itself. dismiss() and its window decor view are used by
		// the click, reply and gesture handlers.
		this.dialog = (BaseDialog) context;
		isShowVCode = false;
		// The two arrays run in parallel: index i of the label list matches index i of the id
		// list. request turns the selected type index into the id sent to the server.
		mAccountList = Res.getStringArray("RzrqAccountList");
		mAccountIDs = Res.getStringArray("RzrqAccountListIDs");

		/* 账号类型(下拉框)start */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ArrayAdapter<String> adapter = new ArrayAdapter(CA.getActivity(), android.R.layout.simple_spinner_item, mAccountList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		snr_trade_zhlx = (NUDropTextView) CA.getView("snr_trade_zhlx");
		snr_trade_zhlx.setText(mAccountList[0]);
		snr_trade_zhlx.setFocusable(false);
		NUListAdapter typeAdapter = new NUListAdapter();
		typeAdapter.setModeID(1);
		typeAdapter.setAdapterListener(this);
		snr_trade_zhlx.setAdapter(adapter);
		/* 账号类型(下拉框)end */

		/* 账户选择 start */
		et_trade_account = (NUDropTextView) CA.getView("et_trade_account");
		et_trade_passwd = (EditText) CA.getView("et_trade_passwd");
		NUListAdapter accountAdapter = new NUListAdapter();
		accountAdapter.setModeID(2);
		accountAdapter.setAdapterListener(this);
		// mInputInfos is reloaded first, so the choice reflects the saved accounts.
		dataUpdate();
		// mInputInfos is null when nothing is saved, so the account field gets no drop-down
		// adapter. getCount mode 2 reads mInputInfos.length and relies on this.
		if (mInputInfos == null) {
			et_trade_account.setAdapter(null);
		} else {
			et_trade_account.setAdapter(accountAdapter);
		}

		ImageButton ib_dropdown_type = (ImageButton) CA.getView("ib_dropdown_type");
		ImageButton ib_dropdown_acount = (ImageButton) CA.getView("ib_dropdown_acount");
		mBtnacountDropdown = ib_dropdown_acount;
		ib_dropdown_type.setOnClickListener(clickListener);
		ib_dropdown_acount.setOnClickListener(clickListener);
		/* 账户选择 end *************************/

		dataUpdate();

		/* 记住账号 记住密码 start */
		save_count = 0;
		tgeBtn_trade_savepasswd = (Button) CA.getView("tgeBtn_trade_savepasswd");
		tgeBtn_trade_savepasswd.setOnClickListener(clickListener);
		// When saving is on, the form is prefilled from row 0. saveAccount puts the newest
		// remembered account first, so row 0 is the last one saved.
		boolean b_savePwd = (Boolean) Sys.getPreference("mf_user_data", "save_rzrq_account_status", Sys.PREF_TYPE_BOOL);
		if (b_savePwd) {
			tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));
			if (mInputInfos != null) {
				et_trade_account.setText(mInputInfos[0][0]);
				if (!StringUtils.isEmpty(mInputInfos[0][2])) {
					// The type index is stored as text by saveAccount and parsed back here. It
					// selects both the index and the label.
					snr_trade_zhlx.setmSelectedIndex(Integer.parseInt(mInputInfos[0][2]));
					snr_trade_zhlx.setText(mAccountList[Integer.parseInt(mInputInfos[0][2])]);
				}
			}
		} else {
			tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
		}/* 记住账号 记住密码 end */

		/* 获取验证码 start */
		linearlayout_trade_login_vcode = (LinearLayout) CA.getView("linearlayout_trade_login_vcode");
		et_trade_vcode = (EditText) CA.getView("et_trade_vcode");
		txt_trade_login_authCode = (TextView) CA.getView("txt_trade_login_authCode");

		/* 按钮响应事件 start */
		btn_login_cancel = (Button) CA.getView("btn_login_cancel");
		btn_login_cancel.setOnClickListener(clickListener);
		btn_login_submit = (Button) CA.getView("btn_login_submit");// 登录按钮
		btn_login_submit.setOnClickListener(clickListener);
		/* 按钮响应事件 end */

		/* 非模态对话框点击判断 start */
		final GestureDetector gd = new GestureDetector(new DialogGestureListener());
		dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gd.onTouchEvent(event);
			}
		});
		/* 非模态对话框点击判断 end */
		isShowYYB = Res.getDimen("isYYB");// 是否显示营业部，1表示请求并显示营业部列表
		if (isShowYYB == 1) {
			requestYYBLB();
		}
		// This must come after the code row and the code text view are looked up above, because
		// createVCode writes to both.
		createVCode(); // 第一次打开默认需要有验证码
		/* 选择验证方式 start */
		snr_yzfs = (NUDropTextView) CA.getView("snr_yzfs");
		snr_yzfs.setText(mYzfs[0]);
		snr_yzfs.setFocusable(false);
		NUListAdapter yzfsadapter = new NUListAdapter();
		yzfsadapter.setModeID(3);
		yzfsadapter.setAdapterListener(this);
		snr_yzfs.setAdapter(yzfsadapter);
		// Choice 0 shows the verification code row. Choice 1 shows the dynamic password row and
		// its fetch button. The views used here are assigned just below; the listener only runs on
		// a later user selection, when they are already set.
		snr_yzfs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 0) { // 简易方式
					linearlayout_trade_login_vcode.setVisibility(View.VISIBLE);
					linearlayout_trade_login_dongtaikouling.setVisibility(View.GONE);
					btn_huoqukoulinling.setVisibility(View.GONE);
				} else if (arg2 == 1) { // 动态口令
					linearlayout_trade_login_vcode.setVisibility(View.GONE);
					linearlayout_trade_login_dongtaikouling.setVisibility(View.VISIBLE);
					btn_huoqukoulinling.setVisibility(View.VISIBLE);
				}
			}
		});
		ImageButton ib_dropdown_yzfs = (ImageButton) CA.getView("ib_dropdown_yzfs");
		ib_dropdown_yzfs.setOnClickListener(clickListener);
		btn_huoqukoulinling = (Button) CA.getView("btn_huoqukoulinling");
		btn_huoqukoulinling.setOnClickListener(clickListener);
		linearlayout_trade_login_dongtaikouling = (LinearLayout) CA.getView("linearlayout_trade_login_dongtaikouling");
		et_dongtaikouling = (EditText) CA.getView("et_dongtaikouling");
		// Both start hidden to match the default first method set above.
		linearlayout_trade_login_dongtaikouling.setVisibility(View.GONE);
		btn_huoqukoulinling.setVisibility(View.GONE);
		/* 选择验证方式 end */
	}

	private int isShowYYB = 0; // 是否显示营业部，1表示请求并显示营业部列表

	/**
	 * 营业部显示
	 */
	private void setYYBView() {
		// detpList is built by NetListener as three rows with one column per department: row 0
		// holds short names, row 1 ids and row 2 codes.
		String[] titles = RzrqAccounts.detpList[0];
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ArrayAdapter<String> adapter = new ArrayAdapter(CA.getActivity(), android.R.layout.simple_spinner_item, titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		llayout_yyb = (LinearLayout) CA.getView("llayout_yyb");
		llayout_yyb.setVisibility(View.VISIBLE);

		snr_trade_yyb = (NUDropTextView) CA.getView("snr_trade_yyb");
		snr_trade_yyb.setText(titles[0]);
		snr_trade_yyb.setFocusable(false);
		@SuppressWarnings({ "unchecked", "rawtypes" })
		ArrayAdapter<String> adapter1 = new ArrayAdapter(CA.getActivity(), android.R.layout.simple_spinner_item, titles);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		NUListAdapter deptAdapter = new NUListAdapter();// 营业部adapter
		deptAdapter.setModeID(0);
		deptAdapter.setAdapterListener(this);
		snr_trade_yyb.setAdapter(adapter1);

		ImageButton ib_dropdown_dept = (ImageButton) CA.getView("ib_dropdown_dept");
		ib_dropdown_dept.setOnClickListener(clickListener);

		// Restores the saved department by matching field 4 of row 0 against the id row. On a
		// match it selects that column and also sets RzrqAccounts.deptID.
		boolean b_savePwd = (Boolean) Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL);
		if (b_savePwd) {
			if (mInputInfos != null) {
				String deptId = mInputInfos[0][4];
				for (int i = 0; i < RzrqAccounts.detpList[0].length; i++) {
					if (deptId.equals(RzrqAccounts.detpList[1][i])) {
						snr_trade_yyb.setText(RzrqAccounts.detpList[0][i]);
						RzrqAccounts.deptID = deptId;
						snr_trade_yyb.setmSelectedIndex(i);
						break;
					}
				}
			}
		}
	}

	private LinearLayout llayout_yyb;
	private NUDropTextView snr_trade_yyb; // 营业部

	private void requestYYBLB() {
		// 请求营业部列表
		XTServices.xt_qslb("", SysConfig.cpid, mNetListener, EMsgLevel.normal, "xt_qslb", 0, this, null);
	}

	/**
	 * Parses the saved-account preference: "|" separates accounts and "," separates fields. For
	 * example, "A,,0,1,D1|B,,1,0,D2" gives two rows, with A in row 0. An empty string gives null.
	 * The account drop-down button is shown only when rows exist.
	 */
	void dataUpdate() {
		/* 账号操作 start */
		String remStr = (String) Sys.getPreference("mf_user_data", "user_key_rzrq_trade_login", Sys.PREF_TYPE_STRING, "");// 输入的账号信息
		if (StringUtils.isEmpty(remStr)) {
			mInputInfos = null;
		} else {
			// split takes a regular expression, so the pipe must be escaped or every character
			// would split.
			String[] arr = remStr.split("\\|");
			mInputInfos = new String[arr.length][];
			for (int i = 0; i < arr.length; i++) {
				mInputInfos[i] = arr[i].split(",");
			}
		}
		if (mBtnacountDropdown != null) {
			mBtnacountDropdown.setVisibility(mInputInfos == null ? View.GONE : View.VISIBLE);
		}
	}

	private void request() {
		// 以下是输入的账号、密码
		int yzfsIndex = snr_yzfs.getItemSelection(); // 0:简易方式
		mAccountTypeIndex = snr_trade_zhlx.getItemSelection();
		String KHBSLX = mAccountIDs[mAccountTypeIndex];
		String ACCOUNT = et_trade_account.getText().toString().trim();
		String PASSWORD = et_trade_passwd.getText().toString().trim();
		if (StringUtils.isEmpty(ACCOUNT)) {
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的账号！");
			return;
		} else if (StringUtils.isEmpty(PASSWORD)) {
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的密码！");
			return;
		}
		String dongtaikouling = "";
		if (yzfsIndex == 0) {
			// The typed code is compared case-insensitively with KUtils.validateCode, which
			// createVCode last generated. A wrong code draws a fresh one, so the user must type
			// the new value.
			if (isShowVCode && linearlayout_trade_login_vcode.getVisibility() == View.VISIBLE) {
				String input_vcode = et_trade_vcode.getText().toString().trim();
				if (StringUtils.isEmpty(input_vcode)) {
					mProgressBar.isStop = true;
					Sys.showMessage("请输入验证码！");
					return;
				} else if (!input_vcode.equalsIgnoreCase(KUtils.validateCode)) {
					mProgressBar.isStop = true;
					Sys.showMessage("验证码输入错误！");
					createVCode();
					return;
				}
			}
		} else {// 动态口令
			dongtaikouling = et_dongtaikouling.getText().toString().trim();
			if (TextUtils.isEmpty(dongtaikouling)) {
				Sys.showMessage("请输入动态口令！");
				return;
			}
		}
		String accCheckCode = null;
		// When departments are shown, the selected column supplies both the check code used for
		// padding and the department id sent with the request.
		if (isShowYYB == 1 && snr_trade_yyb != null) { // 营业部处理
			int accType = snr_trade_yyb.getItemSelection();
			if (RzrqAccounts.detpList != null) {
				accCheckCode = RzrqAccounts.detpList[2][accType];
				RzrqAccounts.deptID = RzrqAccounts.detpList[1][accType];
			}
		}
		// 账号长度不足时用营业部校验码的前缀补齐
		if ("Z".equals(KHBSLX) && accCheckCode != null) {
			int len = ACCOUNT.length();
			int srclen = accCheckCode.length();
			if (len < srclen) {
				ACCOUNT = accCheckCode.substring(0, srclen - len) + ACCOUNT;
			}
		}
		// khbslx is set to "Z" whatever type was selected.
		RzrqAccounts.khbslx = "Z";
		mInputAccount = ACCOUNT;
		mInputPass = PASSWORD;
		// The remember flag is read now, and saveAccount uses it once the login reply arrives.
		isRemember = (Boolean) Sys.getPreference("mf_user_data", "save_rzrq_account_status", Sys.PREF_TYPE_BOOL);

		cmdVersion = 5;
		// The progress bar is shown only when it has no window or that window is hidden, so
		// repeated submits do not stack popups.
		if(mProgressBar != null && (mProgressBar.mPWindow==null || !mProgressBar.mPWindow.isShowing())){
			mProgressBar.showProgressBar(bundle, CA.getView("linearlayout_trade_login_all"), 170,150);
		}
		// The trade mark joins five device fields with commas. It is stored in RzrqAccounts and
		// sent with the login.
		RzrqAccounts.tradeMark = String.format("%s,%s,%s,%s,%s", TradeAccounts.phoneID, AndroidSystemInfo.IMEI, Res.getString("about_txt_version"),
				AndroidSystemInfo.IMSI, AndroidSystemInfo.WIFI_MAC);
		// The reply is a JYKHJYMsg that reaches NetListener.onSuccess, or onError on failure.
		JYServices.jy_khjy(KHBSLX, ACCOUNT, PASSWORD, "2", RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId, dongtaikouling, "1",
							mNetListener, EMsgLevel.normal, "rzrq_khjy", cmdVersion, this, null);
	}

	private void startRZRQTimer() {
		// The last RZRQ time is recorded first, then the timer is started with this handle's
		// bundle.
		TimerInterval.updateLastRzrqTime();
		RZRQTimer.getInstance().initRZRQTimer(bundle);
	}

	/** 信用登录成功以后的跳转 **/
	private void forward() {
		// Login tag 2 selects menu button 27 and the ZRTJR content view; any other tag selects 12
		// and the RZRQ view. Both paths dismiss the dialog before the content is replaced.
		if (RzrqAccounts.mTradeLoginTag == 2) {
			bundle.putInt("MAIN_FLAG", 27);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null) {
				menuHandle.selectButton(27);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_ZRTJR", bundle);
		} else {
			bundle.putInt("MAIN_FLAG", 12);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null) {
				menuHandle.selectButton(12);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_RZRQ", bundle);
		}
	}

	/** 生成验证码 **/
	private void createVCode() {
		isShowVCode = true;
		linearlayout_trade_login_vcode.setVisibility(View.VISIBLE);
		// codeGenerator refreshes the static KUtils.validateCode, which is shown here and compared
		// later in request.
		KUtils.codeGenerator();
		txt_trade_login_authCode.setText(KUtils.validateCode);
	}

	/** 清理验证码 **/
	private void clearVCode() {
		isShowVCode = false;
		linearlayout_trade_login_vcode.setVisibility(View.GONE);
	}

	/**
	 * 保存账号信息
	 **/
	private void saveAccount() {
		// After a successful login the code row is hidden and the flag is cleared, so the code is
		// no longer required.
		clearVCode();
		// The stored account is the text field value before any department padding. The second
		// field is left empty.
		String nInput = String.format("%s,%s,%s,%s,%s", et_trade_account.getText().toString().trim(), "", mAccountTypeIndex,
				(Boolean) Sys.getPreference("mf_user_data", "save_rzrq_account_status", Sys.PREF_TYPE_BOOL) ? 1 : 0, RzrqAccounts.deptID);

		String inputStr = (String) Sys.getPreference("mf_user_data", "user_key_rzrq_trade_login", Sys.PREF_TYPE_STRING, "");
		if (!StringUtils.isEmpty(inputStr)) {
			String[] groups = inputStr.split("\\|");
			String t = "";
			// indexOf keeps a group only when mInputAccount appears nowhere in its text, not just
			// in its account field.
			for (String group : groups) {
				if (group.indexOf(mInputAccount) == -1) {
					if (StringUtils.isEmpty(t)) {
						t = group;
					} else {
						t += "|" + group;
					}
				}
			}
			// Example: with "A…|B…" stored and B logging in with remember on, the result is
			// "B…|A…". With remember off, only "A…" is kept, so B is forgotten.
			if (isRemember) {
				inputStr = nInput + "|" + t;
			} else {
				inputStr = t;
			}
		} else if (isRemember) {
			inputStr = nInput;
		}
		Sys.setPreference("mf_user_data", "user_key_rzrq_trade_login", inputStr);
	}

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			// Any success reply stops the progress bar before its type is checked.
			mProgressBar.isStop = true;
			if (msg instanceof JYKHJYMsg) {
				JYKHJYMsg khjyMsg = (JYKHJYMsg) msg;
				RzrqAccounts.sJYSDM = khjyMsg.resp_sJYSDM_s;
				RzrqAccounts.sJYSJC = khjyMsg.resp_sJYSJC_s;
				RzrqAccounts.sGDDM = khjyMsg.resp_sGDDM_s;
				RzrqAccounts.sGDXM = khjyMsg.resp_sGDXM_s;
				RzrqAccounts.sZJZH = khjyMsg.resp_sZJZH_s;
				RzrqAccounts.sHBDM = khjyMsg.resp_sBZ_s;
				RzrqAccounts.sKHH = khjyMsg.resp_sKHH_s;
				RzrqAccounts.sKHXM = khjyMsg.resp_sKHXM_s;
				RzrqAccounts.sJYSDM = khjyMsg.resp_sJYSDM_s;
				RzrqAccounts.sJYSDM = khjyMsg.resp_sJYSDM_s;
				RzrqAccounts.sFZDM = khjyMsg.resp_sFZDM_s;
				RzrqAccounts.khfl = khjyMsg.resp_sKHFL_s;
				RzrqAccounts.hflmc = khjyMsg.resp_wsKHFLMC_s;

				RzrqAccounts.sFXTS = khjyMsg.resp_sFXTS;
				RzrqAccounts.wapURL = khjyMsg.resp_wapURL;
				RzrqAccounts.sJYTS = khjyMsg.resp_sJYTS;
				RzrqAccounts.sKHZL = khjyMsg.resp_sKHZL;
				RzrqAccounts.wGNTXZ = khjyMsg.resp_wGNTXZ;
				RzrqAccounts.wsXTZT = khjyMsg.resp_wsXTZT;
				String zjzh = null;
				String khzh = null;
				// A value is taken only from arrays with at least one entry. Otherwise zjzh or
				// khzh stays null.
				if (RzrqAccounts.sZJZH != null && RzrqAccounts.sZJZH.length > 0) {
					zjzh = RzrqAccounts.sZJZH[0];
				}
				if (RzrqAccounts.sKHH != null && RzrqAccounts.sKHH.length > 0) {
					khzh = RzrqAccounts.sKHH[0];
				}
				RzrqAccounts.xykhh = khzh;
				// xykhh keeps the raw customer number. The customer id falls back to the fund
				// account when that number is missing or empty.
				if (khzh == null || khzh.length() == 0) {
					khzh = zjzh;
				}
				RzrqAccounts.customerId = khzh;
				RzrqAccounts.xyzjzh = zjzh;
				// saveAccount depends on mInputAccount and isRemember, which request set before
				// sending.
				saveAccount();
				RzrqAccounts.jymm = khjyMsg.req_sJYMM;
				RzrqAccounts.loginIn();
				if (!StringUtils.isEmpty(RzrqAccounts.sJYTS)) {
					Sys.showMessage(RzrqAccounts.sJYTS);
				}
				if (!StringUtils.isEmpty(RzrqAccounts.wsXTZT)) {
					Dialogs.showConfirmDialog("温馨提示", "确认", "当前系统处于 " + RzrqAccounts.wsXTZT + " 状态");
				}
				startRZRQTimer();
				forward();
			} else if (msg instanceof XTQSLBMsg) {
				XTQSLBMsg mXTQSLBMsg = (XTQSLBMsg) msg;
				// Builds three rows by resp_wDeptCount columns in the layout setYYBView and
				// request expect. A count of 0 gives empty rows.
				String[][] list = new String[3][mXTQSLBMsg.resp_wDeptCount];
				for (int i = 0; i < mXTQSLBMsg.resp_wDeptCount; i++) {
					list[2][i] = mXTQSLBMsg.resp_sDeptCode_s[i];
					list[1][i] = mXTQSLBMsg.resp_sDeptId_s[i];
					list[0][i] = mXTQSLBMsg.resp_sDeptShortName_s[i];
				}
				RzrqAccounts.detpList = list;
				setYYBView();
			} else if (msg instanceof HQDXKLMsg) {
				HQDXKLMsg dlzcMsg = (HQDXKLMsg) msg;
				String info = dlzcMsg.resp_xx;
				Sys.showMessages(info);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The base handler is called with false so it does not show the message itself. The
			// message is shown once, just below.
			String errorMsg = super.onError(msg, false);
			mProgressBar.isStop = true;
			Sys.showMessage(errorMsg);
			// A failed dynamic-password fetch clears that field. Any other failure draws a new
			// verification code, but only while the first verification method is selected.
			if (msg instanceof HQDXKLMsg) {
				et_dongtaikouling.setText("");
			} else {
				if (snr_yzfs.getItemSelection() == 0) {
					createVCode();
				}
			}
			return errorMsg;
		}
	}

	private class ButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Sys.hideInputMethod();
			// Views are matched by identity first, then by resource id. Any remaining ImageView is
			// a delete icon in a saved-account row, and any other view's tag is used as a type
			// label.
			if (v.equals(btn_login_cancel)) { // 关闭对话框
				mProgressBar.isStop = true;
				dialog.dismiss();
			} else if (v.equals(btn_login_submit)) {
				// Both the login and fetch actions go ahead only when DoubleClick.onDoubleClick
				// returns false.
				if (!DoubleClick.onDoubleClick(5001)) {
					mProgressBar.isStop = true;
					// Any earlier RZRQ session is logged out and its status reset before the new
					// login request.
					RzrqAccounts.loginOut();
					RzrqAccounts.setLoginStatus();
					request();
				}
			} else if (v.equals(btn_huoqukoulinling)) {//获取动态口令
				if (!DoubleClick.onDoubleClick(5001)) {
					mProgressBar.isStop = true;
					getKouLing();
				}
			} else if (v.equals(tgeBtn_trade_savepasswd)) {
				if (save_count % 2 == 0) {
					tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));
					Sys.setPreference("mf_user_data", "save_rzrq_account_status", true);
				} else {
					tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
					Sys.setPreference("mf_user_data", "save_rzrq_account_status", false);
				}
				save_count++;
			} else if (v.getId() == Res.getID("ib_dropdown_dept")) {
				snr_trade_yyb.showDropDown();
			} else if (v.getId() == Res.getID("ib_dropdown_type")) {
				if (mAccountList.length > 1) {
					snr_trade_zhlx.showDropDown();
				}
			} else if (v.getId() == Res.getID("ib_dropdown_acount")) {
				// Resets the counter that getItem mode 2 uses to apply a saved row's account type,
				// then opens the list.
				Sys.setPreference("mf_user_data", "rzrqTradeLoginAccountOrTypeRelateCount", 0);
				et_trade_account.showDropDown();
				// The password is cleared whenever the saved-account list is opened.
				et_trade_passwd.setText("");
			} else if (v.getId() == Res.getID("ib_dropdown_yzfs")) {
				snr_yzfs.showDropDown();
			} else if (v instanceof ImageView) {
				// 删除下拉列表中的一条已保存账号
				int pos = Integer.parseInt(v.getTag().toString());
				String inputStr = "";
				for (int i = 0; i < mInputInfos.length; i++) {
					if (i != pos) {
						String group = String.format("%s,%s,%s,%s,%s", mInputInfos[i][0], "", mInputInfos[i][2], mInputInfos[i][3],
								mInputInfos[i].length > 4 ? mInputInfos[i][4] : "");
						// Rows are rebuilt with five fields, keeping the department id, and each
						// kept row is prepended. Deleting B from rows A,B,C stores "C…|A…", which
						// reverses their order.
						inputStr = "".equals(inputStr) ? group : group + "|" + inputStr;
					}
				}
				// The kept rows are written back, and dataUpdate reparses them and hides the
				// drop-down button when none remain.
				Sys.setPreference("mf_user_data", "user_key_rzrq_trade_login", inputStr);
				dataUpdate();
				if (snr_trade_zhlx.isPopupShowing()) {
					snr_trade_zhlx.dismissDropDown();
				}
				if (et_trade_account.isPopupShowing()) {
					et_trade_account.dismissDropDown();
				}
				// Returns at once so the fallback branch below never treats the icon's tag as a
				// type label.
				return;
			} else {
				try {
					if (snr_trade_zhlx == null) {
						snr_trade_zhlx = (NUDropTextView) CA.getView("snr_trade_zhlx");
					}
					// For any other view, the tag's text becomes the account type label.
					// Exceptions here are only printed.
					snr_trade_zhlx.setText(v.getTag().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private class DialogGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Builds the dialog's on-screen rectangle by shifting its local visible rect by the
			// window's screen position. This puts it in the same coordinates as the raw tap
			// position.
			boolean isDisPatch = super.onSingleTapConfirmed(e);
			View decorView = dialog.getWindow().getDecorView();
			Rect rect = new Rect();
			decorView.getLocalVisibleRect(rect);
			int[] location = new int[2];
			decorView.getLocationOnScreen(location);
			rect.left += location[0];
			rect.right += location[0];
			rect.top += location[1];
			rect.bottom += location[1];
			int x = (int) e.getRawX();
			int y = (int) e.getRawY();
			// 点击在对话框区域之外时关闭对话框
			if (!rect.contains(x, y)) {
				Sys.hideInputMethod();
				dialog.dismiss();
			}
			return isDisPatch;
		}
	}

	@Override
	public int getCount(int mode) {
		int count = 0;
		switch (mode) {
		case 0:// 营业部
			count = RzrqAccounts.detpList.length;
			break;
		case 1:
			count = mAccountList.length;
			break;
		case 2:
			count = mInputInfos.length;
			break;
		case 3:
			count = mYzfs.length;
		default:
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int pos, int mode) {
		Object mObject = null;
		switch (mode) {
		case 0:
			mObject = RzrqAccounts.detpList[pos][0];
			break;
		case 1:
			mObject = mAccountList[pos];
			break;
		case 2:
			// Counts getItem calls for saved rows. When the count reaches the row count plus one,
			// that call's row sets the account type selector and the counter is reset. Example:
			// with 2 rows and the counter at 0 after opening, the third call brings it to 3, which
			// equals 2+1, so that row's type is applied.
			int mRelateCount = (Integer) Sys.getPreference("mf_user_data", "rzrqTradeLoginAccountOrTypeRelateCount", Sys.PREF_TYPE_INT);
			mRelateCount++; // 这里进行记录账户和账户类型的对应关系
			Sys.setPreference("mf_user_data", "rzrqTradeLoginAccountOrTypeRelateCount", mRelateCount);
			if (mRelateCount == mInputInfos.length + 1) {
				if (!StringUtils.isEmpty(mInputInfos[pos][0]) && !StringUtils.isEmpty(mInputInfos[pos][2])) {
					snr_trade_zhlx.setmSelectedIndex(Integer.parseInt(mInputInfos[pos][2]));
					snr_trade_zhlx.setText(mAccountList[Integer.parseInt(mInputInfos[pos][2])]);
				}
				Sys.setPreference("mf_user_data", "rzrqTradeLoginAccountOrTypeRelateCount", 0);
			}
			mObject = mInputInfos[pos][0];
			break;
		case 3:
			mObject = mYzfs[pos];
			break;
		default:
			break;
		}
		return mObject;
	}

	private View mBtnacountDropdown;

	@Override
	public View getView(int pos, View cView, ViewGroup parent, int mode) {
		// Items are reused when a recycled view is passed in. Even positions use background a and
		// odd positions use background b.
		int nu_drop_item = Res.getLayoutID("nu_drop_item");
		int nu_item_bg_aID = Res.getDrawableID("nu_item_bg_a");
		int nu_item_bg_bID = Res.getDrawableID("nu_item_bg_b");

		View item;
		if (cView == null) {
			item = LayoutInflater.from(CA.getActivity()).inflate(nu_drop_item, null);
		} else {
			item = cView;
		}
		ViewGroup.LayoutParams params = item.getLayoutParams();
		if (params == null) {
			item.setLayoutParams(defaultParams);
		}
		item.setBackgroundResource(pos % 2 != 0 ? nu_item_bg_bID : nu_item_bg_aID);
		TextView text = (TextView) item.findViewById(android.R.id.text1);
		View action = item.findViewById(android.R.id.icon1);
		switch (mode) {
		case 0:
			text.setText(RzrqAccounts.detpList[pos][0]);
			action.setVisibility(View.INVISIBLE);
			break;
		case 1:
			text.setText(mAccountList[pos]);
			action.setVisibility(View.INVISIBLE);
			break;
		// Only saved-account rows show a clickable icon. It is tagged with its position and routed
		// to the delete branch of ButtonOnClickListener.
		case 2:
			text.setText(mInputInfos[pos][0]);
			action.setVisibility(View.VISIBLE);
			action.setClickable(true);
			action.setTag(pos);
			action.setOnClickListener(clickListener);
			break;
		case 3:
			text.setText(mYzfs[pos]);
			action.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		return item;
	}

	/**
	 * Repeats request's account checks and department padding, with no verification code or
	 * dynamic password check. It sends jy_hqdxkl with hqdxkl_cmdVersion, and the HQDXKLMsg reply
	 * shows its resp_xx text.
	 */
	private void getKouLing() {
		// 以下是输入的账号、密码
		mAccountTypeIndex = snr_trade_zhlx.getItemSelection();
		String KHBSLX = mAccountIDs[mAccountTypeIndex];
		String ACCOUNT = et_trade_account.getText().toString().trim();
		String PASSWORD = et_trade_passwd.getText().toString().trim();
		if (StringUtils.isEmpty(ACCOUNT)) {
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的账号！");
			return;
		} else if (StringUtils.isEmpty(PASSWORD)) {
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的密码！");
			return;
		}
		String accCheckCode = null;
		if (isShowYYB == 1 && snr_trade_yyb != null) { // 营业部处理
			int accType = snr_trade_yyb.getItemSelection();
			if (RzrqAccounts.detpList != null) {
				accCheckCode = RzrqAccounts.detpList[2][accType];
				RzrqAccounts.deptID = RzrqAccounts.detpList[1][accType];
			}
		}
		// 账号长度不足时用营业部校验码的前缀补齐
		if ("Z".equals(KHBSLX) && accCheckCode != null) {
			int len = ACCOUNT.length();
			int srclen = accCheckCode.length();
			if (len < srclen) {
				ACCOUNT = accCheckCode.substring(0, srclen - len) + ACCOUNT;
			}
		}
		RzrqAccounts.khbslx = "Z";
		mInputAccount = ACCOUNT;
		mInputPass = PASSWORD;
		JYServices.jy_hqdxkl(KHBSLX, ACCOUNT, PASSWORD, RzrqAccounts.deptID, "0",
				"1",
				mNetListener, EMsgLevel.normal, "jy_hqdxkl",hqdxkl_cmdVersion, this, null);
	}
}

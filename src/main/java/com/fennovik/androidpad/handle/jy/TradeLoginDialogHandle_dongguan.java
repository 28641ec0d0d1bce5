/*
 * Runs a trade login dialog. onBind finds the widgets and fills the account-type, saved-account
 * and verification-method dropdowns through the AdapterListener callbacks, which are told apart by
 * mode, and it wires one shared click listener. Submit sends either an IACT login or a jy_khjy
 * trade login, after checking the account, the password and either the local verification code or
 * a dynamic passcode. The passcode button sends jy_hqdxkl. NetListener receives every reply,
 * copies the response fields into the static TradeAccounts or IACTAccounts state, saves the
 * account into the "user_key_trade_login" preference and navigates according to
 * TradeAccounts.mTradeLoginTag.
 */
package com.fennovik.androidpad.handle.jy;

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
import com.fennovik.androidpad.JYTimer;
import com.fennovik.androidpad.LoginProgressBar;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.iact.IACTAccounts;
import com.fennovik.androidpad.iact.IACTRequest;
import com.fennovik.androidpad.view.widgets.NUDropTextView;
import com.fennovik.androidpad.view.widgets.NUListAdapter;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.iact.IACTLoginMsg;
import com.fennovik.commons.mobileprotocol.jy.HQDXKLMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKHJYMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.util.KUtils;
import com.fennovik.commons.services.JYServices;

/**
 * Acts as the AdapterListener for four NUListAdapter instances created in onBind with mode IDs 0
 * to 3, so getCount, getItem and getView all switch on that mode to choose a data source: 0
 * department list, 1 account types, 2 saved accounts, 3 verification methods.
 */
public class TradeLoginDialogHandle_dongguan extends ADefaultViewHandle
		implements NUListAdapter.AdapterListener
{
	private Button tgeBtn_trade_savepasswd;
	/**
	 * Command version passed to the jy_khjy trade login request.
	 */
	private int cmdVersion = 5;
	/**
	 * Command version passed to the jy_hqdxkl passcode request.
	 */
	private int hqdxkl_cmdVersion = 0;
	private NetListener mNetListener = new NetListener();
	/**
	 * Static, so it is shared by every instance of this handle and outlives the dialog. dataUpdate
	 * rebuilds it from the preference string on each call, and it is null when nothing is saved;
	 * getCount returns 0 rows for mode 2 in that case.
	 */
	public static String[][] mInputInfos;
	/**
	 * Set by request, getKouLing and the IACT submit path, then read by saveAccount and by the
	 * IACT success branch, so it holds the account of the most recent attempt.
	 */
	public String mInputAccount;
	public String mInputPass;
	/**
	 * Snapshot of the save_account_status preference taken in request; saveAccount uses it to
	 * decide whether to store the account.
	 */
	public boolean isRemember;
	private int save_count = 0;
	/**
	 * True after createVCode and false after clearVCode. The local code check runs only while this
	 * is true and the code row is visible.
	 */
	private boolean isShowVCode = false;
	private NUDropTextView snr_trade_zhlx;
	private TextView account_type_label;
	private NUDropTextView et_trade_account;
	private EditText et_trade_passwd;
	private NUDropTextView snr_yzfs;
	private EditText et_dongtaikouling;
	private Button btn_huoqukoulinling;
	private LinearLayout linearlayout_trade_login_dongtaikouling;

	private LinearLayout linearlayout_trade_login_vcode;
	private LinearLayout linearlayout_trade_login_saveaccount;
	private EditText et_trade_vcode;
	private TextView txt_trade_login_authCode;
	private Button btn_login_cancel;
	private Button btn_login_submit;

	private BaseDialog dialog;
	/**
	 * Position in this array equals the snr_yzfs selection: 0 uses the local verification code, 1
	 * uses a dynamic passcode; request and onError branch on that index.
	 */
	private String[] mYzfs = new String[] { "简易方式", "动态口令" };

	/**
	 * Fallback row layout with a 50-pixel height, applied in getView only to rows that have no
	 * layout params yet.
	 */
	private ViewGroup.LayoutParams defaultParams = new AbsListView.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, 50, 0);
	private ButtonOnClickListener clickListener = new ButtonOnClickListener();
	/**
	 * Display names of the account types; index i here pairs with mAccountIDs[i], the type code
	 * that is sent to the server.
	 */
	String[] mAccountList;
	/**
	 * Index of the account type used in the last request or passcode request; saveAccount writes
	 * it as field 2 of the saved record.
	 */
	public int mAccountTypeIndex;
	private View mBtnacountDropdown;
	/**
	 * Read from a dimen resource. A value of 1, together with mainMenuFlag 7, sends submit down
	 * the IACT login path instead of the trade login path.
	 */
	private int iactAccountMode = 0;
	private int mainMenuFlag = 0;
	/**
	 * Shared progress bar. Every validation failure and every network reply sets isStop so that
	 * the bar does not keep running.
	 */
	private LoginProgressBar mProgressBar = LoginProgressBar.getInstance(true);
	private Logger log = Logger.getLogger();
	private IACTAccounts mIACTAccounts = IACTAccounts.getInstance();
	private IACTRequest iactRequest = IACTRequest.getInstance();
	private int iactLoginCmdVersion = 0;
	private INetMsgOwner owner = this;
	String[] mAccountIDs;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(context, bundle, viewInfo);
		dialog = (BaseDialog) context;
		// The MAIN_FLAG value decides between IACT and trade login on submit and, when it is 7,
		// prefills the fields further down.
		mainMenuFlag = bundle.getInt("MAIN_FLAG");
		this.iactAccountMode = Res.getDimen("iactAccountMode");
		isShowVCode = false;
		// AccountList and AccountListIDs are parallel arrays indexed by the type dropdown
		// selection, so both resources must keep the same order and length.
		mAccountList = Res.getStringArray("AccountList");
		mAccountIDs = Res.getStringArray("AccountListIDs");
		String[] titles = new String[] { "深圳营业部", "北京营业部", "上海营业部", "香港营业部",
				"杭州营业部" };
		ArrayAdapter<String> adp = new ArrayAdapter<String>(
				CA.getActivity(), android.R.layout.simple_spinner_item,
				titles);
		adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		NUListAdapter deptAdapter = new NUListAdapter();
		deptAdapter.setModeID(0);
		deptAdapter.setAdapterListener(this);

		adp = new ArrayAdapter<String>(CA.getActivity(),
				android.R.layout.simple_spinner_item, mAccountList);
		adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Non-focusable, so the field acts as a picker over the type list and cannot be typed
		// into; it starts on the first type.
		snr_trade_zhlx = (NUDropTextView) CA.getView("snr_trade_zhlx");
		snr_trade_zhlx.setText(mAccountList[0]);
		snr_trade_zhlx.setFocusable(false);
		
		account_type_label = (TextView) CA.getView("account_type_label");
		account_type_label.setText(mAccountList[0]);

		NUListAdapter typeAdapter = new NUListAdapter();
		typeAdapter.setModeID(1);
		typeAdapter.setAdapterListener(this);

		snr_trade_zhlx.setAdapter(typeAdapter);
		
		// Keeps the type label in the save-account row in step with whatever is picked in the type
		// dropdown.
		snr_trade_zhlx.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			//保存密码布局上的帐号类型
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				account_type_label.setText(snr_trade_zhlx.getText());
			}
		});

		et_trade_account = (NUDropTextView) CA.getView("et_trade_account");
		et_trade_passwd = (EditText) CA.getView("et_trade_passwd");

		NUListAdapter accountAdapter = new NUListAdapter();
		accountAdapter.setModeID(2);
		accountAdapter.setAdapterListener(this);

		// This first call only parses the saved records, because the dropdown button is not
		// assigned yet. The result decides whether the account field gets a dropdown adapter at
		// all.
		dataUpdate();
		if (mInputInfos == null)
			et_trade_account.setAdapter(null);
		else
			et_trade_account.setAdapter(accountAdapter);

		ImageButton ib_dropdown_type = (ImageButton) CA
				.getView("ib_dropdown_type");
		ImageButton ib_dropdown_acount = (ImageButton) CA
				.getView("ib_dropdown_acount");
		this.mBtnacountDropdown = ib_dropdown_acount;
		
		ib_dropdown_type.setOnClickListener(clickListener);
		ib_dropdown_acount.setOnClickListener(clickListener);

		// The second call also shows or hides the account dropdown button, now that the button is
		// assigned.
		dataUpdate();
		
		save_count = 0;
		tgeBtn_trade_savepasswd = (Button) CA.getView("tgeBtn_trade_savepasswd");
		tgeBtn_trade_savepasswd.setOnClickListener(clickListener);
		
		// When remembering is on, the first saved record is restored. For example, the record
		// "123,,2,1" puts 123 in the account field and selects mAccountList[2] in the type
		// dropdown and label.
		if((Boolean)Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL))
		{
			tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));
			if(mInputInfos!=null)
			{
				et_trade_account.setText(mInputInfos[0][0]);
				if(!StringUtils.isEmpty(mInputInfos[0][2])){
					Logger.getLogger().e("DL", "zhlx.selectedindex:" + mInputInfos[0][2] + ", zhlx.text:"+mAccountList[Integer.parseInt(mInputInfos[0][2])]);
					snr_trade_zhlx.setmSelectedIndex(Integer.parseInt(mInputInfos[0][2]));
					snr_trade_zhlx.setText(mAccountList[Integer.parseInt(mInputInfos[0][2])]);
					account_type_label.setText(mAccountList[Integer.parseInt(mInputInfos[0][2])]);
				}
			}
		}else{
			tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
		}
		
		linearlayout_trade_login_vcode = (LinearLayout) CA
				.getView("linearlayout_trade_login_vcode");
		linearlayout_trade_login_saveaccount = (LinearLayout) CA
				.getView("linearlayout_trade_login_saveaccount");
		et_trade_vcode = (EditText) CA.getView("et_trade_vcode");
		txt_trade_login_authCode = (TextView) CA
				.getView("txt_trade_login_authCode");

		btn_login_cancel = (Button) CA.getView("trade_login_cancel");
		btn_login_cancel.setOnClickListener(clickListener);
		btn_login_submit = (Button) CA.getView("trade_login_ok");
		btn_login_submit.setOnClickListener(clickListener);

		// A gesture detector on the dialog's decor view lets DialogGestureListener dismiss the
		// dialog on a single tap outside its visible area.
		final GestureDetector gd = new GestureDetector(
				new DialogGestureListener());
		this.dialog.getWindow().getDecorView()
				.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						return gd.onTouchEvent(event);
					}
				});

		// Runs only after the code row and code text views are assigned above, so the dialog opens
		// with the code row visible and a fresh code shown.
		createVCode();
		if(this.mainMenuFlag == 7){
			et_trade_account.setText("ACCOUNT_PLACEHOLDER");;
			et_trade_passwd.setText("PASSWORD_PLACEHOLDER");;
		}
		// Tag 10 hides the code and save-account rows. Because request checks the code only while
		// that row is visible, no code is demanded for this login.
		if (TradeAccounts.mTradeLoginTag == 10)
		{//融资融券登录对话框
			linearlayout_trade_login_vcode.setVisibility(View.GONE);
			linearlayout_trade_login_saveaccount.setVisibility(View.GONE);
		}
		
		snr_yzfs = (NUDropTextView) CA.getView("snr_yzfs");
		snr_yzfs.setText(mYzfs[0]);
		snr_yzfs.setFocusable(false);
		
		NUListAdapter yzfsadapter = new NUListAdapter();
		yzfsadapter.setModeID(3);
		yzfsadapter.setAdapterListener(this);
		snr_yzfs.setAdapter(yzfsadapter);
		
		// Position 0 shows the code row and hides the passcode row and its button; position 1 does
		// the reverse. The passcode views are assigned later in onBind, which finishes before any
		// item can be picked.
		snr_yzfs.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// 切换验证方式:0验证码,1动态口令
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				if(arg2 == 0){
					linearlayout_trade_login_vcode.setVisibility(View.VISIBLE);
					linearlayout_trade_login_dongtaikouling.setVisibility(View.GONE);
					btn_huoqukoulinling.setVisibility(View.GONE);
				}else if(arg2 == 1){
					linearlayout_trade_login_vcode.setVisibility(View.GONE);
					linearlayout_trade_login_dongtaikouling.setVisibility(View.VISIBLE);
					btn_huoqukoulinling.setVisibility(View.VISIBLE);
				}
			}
		});
		ImageButton ib_dropdown_yzfs = (ImageButton) CA
				.getView("ib_dropdown_yzfs");
		ib_dropdown_yzfs.setOnClickListener(clickListener);
		
		btn_huoqukoulinling = (Button) CA
				.getView("btn_huoqukoulinling");
		btn_huoqukoulinling.setOnClickListener(clickListener);
		linearlayout_trade_login_dongtaikouling = 
				(LinearLayout) CA.getView("linearlayout_trade_login_dongtaikouling");
		et_dongtaikouling = 
				(EditText) CA.getView("et_dongtaikouling");
		
		// The dialog opens in simple-code mode, matching mYzfs[0] set in snr_yzfs above.
		linearlayout_trade_login_dongtaikouling.setVisibility(View.GONE);
		btn_huoqukoulinling.setVisibility(View.GONE);
	}

	/**
	 * Rereads the saved-account preference on every call, so mInputInfos always mirrors what is
	 * stored. For example, "A,,0,1|B,,1,1" becomes two rows of four fields, and an empty string
	 * makes it null.
	 */
	void dataUpdate()
	{
		String remStr = (String) Sys.getPreference("mf_user_data",
				"user_key_trade_login", Sys.PREF_TYPE_STRING, "");
		if (StringUtils.isEmpty(remStr))
		{
			mInputInfos = null;
		}
		else
		{
			String[] arr = remStr.split("\\|");
			mInputInfos = new String[arr.length][];
			for (int i = 0; i < arr.length; i++)
				mInputInfos[i] = arr[i].split(",");// 0用户账号,1登录密码(不保存,默认为空),2账号类型,3保存状态(1:保存,0:不保存)
		}

		// The account dropdown is shown only when saved accounts exist. The button reference is
		// set in onBind before the second dataUpdate call.
		if (this.mBtnacountDropdown != null)
			this.mBtnacountDropdown.setVisibility(mInputInfos == null ? View.GONE
					: View.VISIBLE);
	}

	/**
	 * One listener serves every button and the delete icons in the dropdown rows. It matches fixed
	 * buttons by identity first and then by resource ID, and sends any other view to the final
	 * branch.
	 */
	private class ButtonOnClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// The soft keyboard is hidden before any action so that it does not stay over the
			// dialog or the next screen.
			Sys.hideInputMethod();
			
			if (v.equals(btn_login_cancel))
			{
				mProgressBar.isStop = true;
				dialog.dismiss();
			}
			else if (v.equals(btn_login_submit))
			{
				// Submit goes ahead only when DoubleClick.onDoubleClick(5001) returns false, which
				// holds back repeated taps.
				if(!DoubleClick.onDoubleClick(5001)){
					// IACT path: the inputs go into the fields read by requestIACT and the success
					// handler, and the progress bar is shown only if its window is not already on
					// screen.
					if(iactAccountMode == 1 && mainMenuFlag == 7){
						mInputAccount = et_trade_account.getText().toString().trim();
						mInputPass = et_trade_passwd.getText().toString().trim();
						if (mProgressBar != null&&!(mProgressBar.mPWindow!=null&&mProgressBar.mPWindow.isShowing())) {
							mProgressBar.showProgressBar(bundle, CA.getView("linearlayout_trade_login_all"),170,150);
						}
						requestIACT();
					}else{
						// Trade path: any current trade session is logged out and the login status
						// is reset before the new login request is built.
						mProgressBar.isStop = true;
						TradeAccounts.loginOut();
						TradeAccounts.setTradeLoginStatus();
						request();
					}
				}
			}
			//获取口令
			else if (v.equals(btn_huoqukoulinling)){
				if(!DoubleClick.onDoubleClick(5001)){
					mProgressBar.isStop = true;
					getKouLing();
				}
			}
			else if(v.equals(tgeBtn_trade_savepasswd)){
				// Each tap flips the saved remember state and the toggle background to match.
				if(!(Boolean)Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL)){
					tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));
					Sys.setPreference("mf_user_data", "save_account_status",true);
				}else{
					tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
					Sys.setPreference("mf_user_data", "save_account_status",false);
				}
				save_count++;
			}
			else if (v.getId() == Res.getID("ib_dropdown_dept"))
			{

			}
			else if (v.getId() == Res.getID("ib_dropdown_type"))
			{
				log.e("::::accountType-showDropDown", "true");
				if (mAccountList.length > 1)
				{
					snr_trade_zhlx.showDropDown();
				}
			}
			else if (v.getId() == Res.getID("ib_dropdown_acount"))
			{
				log.e("::::account-showDropDown", "true");
				// Resets the counter that getItem mode 2 uses to decide when to apply a saved
				// account's type, so each opening of the dropdown starts counting from zero.
				Sys.setPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", 0);
				et_trade_account.showDropDown();
				// The password is cleared because the account is about to be replaced from the
				// saved list.
				et_trade_passwd.setText("");
			}
			else if (v.getId() == Res.getID("ib_dropdown_yzfs"))
			{
				snr_yzfs.showDropDown();
			}
			else
			{
				// Delete icon in a saved-account row. Its tag is the row position set in getView
				// mode 2.
				if (v instanceof ImageView)
				{
					log.e("::: v is ImageView", String.format(":::%s", "true"));
					int pos = Integer.parseInt(v.getTag().toString());

					// Rebuilds the stored string without row pos and with the password field
					// empty. Each kept record is put in front, so rows A, B, C with B deleted
					// become "C,...|A,...", which reverses the saved order.
					String inputStr = "";
					for (int i = 0; i < mInputInfos.length; i++)
						if (i != pos)
						{
							String group = String.format("%s,%s,%s,%s",
									mInputInfos[i][0], "",
									mInputInfos[i][2], mInputInfos[i][3]);
							if ("".equals(inputStr))
								inputStr = group;
							else
								inputStr = group + "|" + inputStr;
						}

					Sys.setPreference("mf_user_data",
							"user_key_trade_login", inputStr);
					// Reparses the preference so that the list and the dropdown button reflect the
					// deletion; deleting the last row stores "", which makes mInputInfos null and
					// hides the button.
					dataUpdate();

					if (snr_trade_zhlx.isPopupShowing())
						snr_trade_zhlx.dismissDropDown();

					if (et_trade_account.isPopupShowing())
						et_trade_account.dismissDropDown();

					return;
				}

				// Any other tagged view copies its tag text into the type field and its label; a
				// failure is logged instead of thrown.
				try
				{
					if (snr_trade_zhlx == null)
						snr_trade_zhlx = (NUDropTextView) CA
								.getView("snr_trade_zhlx");
					snr_trade_zhlx.setText(v.getTag().toString());
					account_type_label.setText(v.getTag().toString());
				}
				catch (Exception e)
				{
					Logger.getLogger()
							.e("TradeLoginDialogHandle",
									String.format(
											"NUDropTextView:::snr_trade_zhlx.setText[%s]",
											"Exception!"));
				}
			}
		}
	}

	/**
	 * Checks the account, then the password, then the local code if it is shown, stopping at the
	 * first failure with a message. The request goes out only after all checks pass, and its reply
	 * arrives at NetListener.
	 */
	private void requestIACT()
	{
		if (StringUtils.isEmpty(mInputAccount))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的账号！");
			return;
		}

		if (StringUtils.isEmpty(mInputPass))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的密码！");
			return;
		}

		if (isShowVCode
				&& linearlayout_trade_login_vcode.getVisibility() == View.VISIBLE)
		{// 验证是否正确
			String input_vcode = et_trade_vcode.getText().toString().trim();
			if (StringUtils.isEmpty(input_vcode))
			{
				mProgressBar.isStop = true;
				Sys.showMessage("请输入验证码！");
				return;
			}

			// The typed code is compared with KUtils.validateCode, ignoring case. A mismatch
			// generates a new code, so every wrong guess has to be retried against a different
			// code.
			if (!input_vcode.equalsIgnoreCase(KUtils.validateCode))
			{
				mProgressBar.isStop = true;
				Sys.showMessage("验证码输入错误！");
				createVCode();
				return;
			}
		}

		iactRequest.reqIACTLogin(mInputAccount, mInputPass, mNetListener,
				owner, null, iactLoginCmdVersion);
	}

	private void request()
	{
		
		// The verification method is read first because it decides further down whether the local
		// code or the dynamic passcode is checked.
		int yzfsIndex = this.snr_yzfs.getItemSelection();
		
		int KHBSLX_POS = snr_trade_zhlx.getItemSelection();
		// The selected type position picks the type code from the parallel ID array.
		String KHBSLX = mAccountIDs[KHBSLX_POS];// 账户类型
		String ACCOUNT = et_trade_account.getText().toString().trim();
		String PASSWORD = et_trade_passwd.getText().toString().trim();// 交易密码


		if (StringUtils.isEmpty(ACCOUNT))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的账号！");
			return;
		}

		if (StringUtils.isEmpty(PASSWORD))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的密码！");
			return;
		}

		String dongtaikouling = "";
		// Method 0 checks the local code only while it is enabled and visible. Method 1 instead
		// requires a non-empty passcode, which is sent along in the request.
		if(yzfsIndex == 0){
			if (isShowVCode && linearlayout_trade_login_vcode.getVisibility() == View.VISIBLE)
			{// 验证是否正确
				String input_vcode = et_trade_vcode.getText().toString().trim();
				if (StringUtils.isEmpty(input_vcode))
				{
					mProgressBar.isStop = true;
					Sys.showMessage("请输入验证码！");
					return;
				}
	
				if (!input_vcode.equalsIgnoreCase(KUtils.validateCode))
				{
					mProgressBar.isStop = true;
					Sys.showMessage("验证码输入错误！");
					createVCode();
					return;
				}
			}
		}else{
			dongtaikouling = et_dongtaikouling.getText().toString().trim();
			if (TextUtils.isEmpty(dongtaikouling))
			{
				Sys.showMessage("请输入动态口令！");
				return;
			}
		}
		
		// Recorded here so that saveAccount can store the type index once the login succeeds.
		mAccountTypeIndex = KHBSLX_POS;
		
		String accCheckCode = null;
	
		if ("Z".equals(KHBSLX) && accCheckCode != null)
		{// 东莞营业部账号处理
			int len = ACCOUNT.length();
			int srclen = accCheckCode.length();
			if (len < srclen)
				ACCOUNT = accCheckCode.substring(0, srclen - len) + ACCOUNT;
		}
	
		// The type and credentials are saved before sending, because the success handler and
		// saveAccount read these fields rather than the request.
		TradeAccounts.khbslx = "Z";
		mInputAccount = ACCOUNT;
		mInputPass = PASSWORD;
		// The remember choice is fixed at request time, so toggling it during the network wait
		// does not change whether the account is kept.
		isRemember = (Boolean)Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL);
		if (mProgressBar != null&&!(mProgressBar.mPWindow!=null&&mProgressBar.mPWindow.isShowing())) {
			mProgressBar.showProgressBar(bundle, CA.getView("linearlayout_trade_login_all"),170,150);
		}
		// The reply comes back to mNetListener: a JYKHJYMsg on success, or onError on failure.
		JYServices.jy_khjy(KHBSLX, ACCOUNT, PASSWORD, "2", TradeAccounts.tradeMark, TradeAccounts.deptID, TradeAccounts.customerId, dongtaikouling, "0",
				mNetListener, EMsgLevel.normal, "jy_khjy",
				this.cmdVersion, this, null);
		
	}


	/**
	 * The last trade time is updated before the trade timer is initialised with this handle's
	 * bundle.
	 */
	private void startJYTimer()
	{
		// 开启定时器
		TimerInterval.updateLastTradeTime();
		JYTimer.getInstance().initJYTimer(bundle);
	}

	/**
	 * Routes by TradeAccounts.mTradeLoginTag after a successful trade login. Tag 6 rebinds the
	 * IACT content with the typed credentials; tags 1 to 3, 5, 7, 8, 9 and 11 select menu buttons
	 * 9, 10, 19, 20, 21 and 26 and replace base_frame_content; tag 10 replaces the right-hand
	 * margin-trading frame. Any other tag leaves the dialog open.
	 */
	private void forward()
	{
		if (TradeAccounts.mTradeLoginTag == 6)
		{
			String ACCOUNT = et_trade_account.getText().toString().trim();
			String PASSWORD = et_trade_passwd.getText().toString().trim();
			bundle.putString("IACT_ACCOUNT", ACCOUNT);
			bundle.putString("IACT_ACCOUNT_PASSWORD", PASSWORD);
			bundle.putInt("MAIN_FLAG", 7);
			
			ViewGuide.reBindView("fl_iact_content_all", bundle);
			dialog.dismiss();
		}
		else if (TradeAccounts.mTradeLoginTag == 1
				|| TradeAccounts.mTradeLoginTag == 2
				|| TradeAccounts.mTradeLoginTag == 3)
		{
			// Each menu case stores MAIN_FLAG, highlights the matching button in the
			// base_frame_menu handle if it exists, dismisses the dialog and then swaps the content
			// view.
			bundle.putInt("MAIN_FLAG", 9);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
					CA.getActivity().getViewProxy().getRootNodeViewInfo(),
					"base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (null != menuHandle)
				menuHandle.selectButton(9);
			dialog.dismiss();
			ViewGuide.replaceViewToOther(
					"base_frame_content",
					"KEY_VIEW_FLAG_TRADE", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 5)
		{
			bundle.putInt("MAIN_FLAG", 10);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
					CA.getActivity().getViewProxy().getRootNodeViewInfo(),
					"base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (null != menuHandle)
				menuHandle.selectButton(10);
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content",
					"KEY_VIEW_FLAG_JIJIN", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 7)
		{
			bundle.putInt("MAIN_FLAG", 19);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
					CA.getActivity().getViewProxy().getRootNodeViewInfo(),
					"base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (null != menuHandle)
				menuHandle.selectButton(19);

			dialog.dismiss();
			bundle.putInt("bjzr_buysale_flag", 0);
			ViewGuide.replaceViewToOther("base_frame_content",
					"KEY_VIEW_FLAG_BJZR", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 8)
		{
			bundle.putInt("MAIN_FLAG", 20);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
					CA.getActivity().getViewProxy().getRootNodeViewInfo(),
					"base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (null != menuHandle)
				menuHandle.selectButton(20);
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content",
					"KEY_VIEW_FLAG_LCCP", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 9)
		{
			bundle.putInt("MAIN_FLAG", 21);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
					CA.getActivity().getViewProxy().getRootNodeViewInfo(),
					"base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (null != menuHandle)
				menuHandle.selectButton(21);
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content",
					"KEY_VIEW_FLAG_CLJJ", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 10)
		{
			dialog.dismiss();
			bundle.putString("rzrq_menu_id",
					"rzrq_dbphz");
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RZRQ_DBPHZ", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 11)
		{
			bundle.putInt("MAIN_FLAG", 26);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(
					CA.getActivity().getViewProxy().getRootNodeViewInfo(),
					"base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (null != menuHandle)
				menuHandle.selectButton(26);
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content",
					"KEY_VIEW_FLAG_ZRTCJ", bundle);
		}
	}

	/**
	 * KUtils.codeGenerator stores the new code in KUtils.validateCode, which is both shown here
	 * and compared against in requestIACT and request.
	 */
	private void createVCode()
	{
		isShowVCode = true;
		linearlayout_trade_login_vcode.setVisibility(View.VISIBLE);
		KUtils.codeGenerator();
		txt_trade_login_authCode.setText(KUtils.validateCode);
	}

	private void clearVCode()
	{
		isShowVCode = false;
		linearlayout_trade_login_vcode.setVisibility(View.GONE);
	}

	/**
	 * Builds the record "account,,typeIndex,saveFlag", removes every stored record with the same
	 * account, and puts the new record in front when isRemember is set. For example, stored
	 * "B,,1,1|A,,0,1" with a remembered login of A as type 2 becomes "A,,2,1|B,,1,1"; without
	 * remembering it becomes "B,,1,1".
	 */
	private void saveAccount()
	{
		// A successful login hides the code row and turns off the code check.
		clearVCode();
		String nInput = String.format("%s,%s,%s,%s", mInputAccount, "",
				mAccountTypeIndex,
				((Boolean)Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL))?1:0);
		String inputStr = (String) Sys.getPreference("mf_user_data",
				"user_key_trade_login", Sys.PREF_TYPE_STRING, "");
		log.w("inputStr::", inputStr);
		if (!StringUtils.isEmpty(inputStr))
		{
			String[] groups = inputStr.split("\\|");
			String groupsStr = "";
			for (String group : groups)
			{
				// 只剔除账号字段与当前账号相同的记录
				if (!group.split(",")[0].equals(mInputAccount))
					groupsStr = StringUtils.isEmpty(groupsStr) ? group : groupsStr
						+ "|" + group;
			}

			if (isRemember)
				inputStr = nInput + "|" + groupsStr;
			else
				inputStr = groupsStr;
		}
		else if (isRemember)
			inputStr = nInput;
		Sys.setPreference("mf_user_data", "user_key_trade_login",
				inputStr);
	}

	/**
	 * Receives the replies to all three request types and tells them apart by message class. Every
	 * reply first stops the progress bar.
	 */
	private class NetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{
			try
			{
				mProgressBar.isStop = true;
				if (msg instanceof JYKHJYMsg)
				{
					JYKHJYMsg khjyMsg = (JYKHJYMsg) msg;
					TradeAccounts.sJYSDM = khjyMsg.resp_sJYSDM_s;
					TradeAccounts.sJYSJC = khjyMsg.resp_sJYSJC_s;
					TradeAccounts.sGDDM = khjyMsg.resp_sGDDM_s;
					TradeAccounts.sJYSGD = khjyMsg.resp_sJYSGD_s;
					TradeAccounts.sGDXM = khjyMsg.resp_sGDXM_s;
					TradeAccounts.sZJZH = khjyMsg.resp_sZJZH_s;
					TradeAccounts.sHBDM = khjyMsg.resp_sBZ_s;
					TradeAccounts.sKHH = khjyMsg.resp_sKHH_s;
					TradeAccounts.sKHXM = khjyMsg.resp_sKHXM_s;
					TradeAccounts.sJYSDM = khjyMsg.resp_sJYSDM_s;
					TradeAccounts.sJYSDM = khjyMsg.resp_sJYSDM_s;
					TradeAccounts.sFZDM = khjyMsg.resp_sFZDM_s;

					TradeAccounts.khfl = khjyMsg.resp_sKHFL_s;
					TradeAccounts.hflmc = khjyMsg.resp_wsKHFLMC_s;
					TradeAccounts.sFXTS = khjyMsg.resp_sFXTS;
					TradeAccounts.wapURL = khjyMsg.resp_wapURL;
					TradeAccounts.sJYTS = khjyMsg.resp_sJYTS;
					TradeAccounts.sKHZL = khjyMsg.resp_sKHZL;
					TradeAccounts.wGNTXZ = khjyMsg.resp_wGNTXZ;
					TradeAccounts.wsXTZT = khjyMsg.resp_wsXTZT;
					
					String zjzh = null;
					String khzh = null;
					// Only the first element of the fund-account and customer-number arrays is
					// used; a null or empty array leaves the value null.
					if (TradeAccounts.sZJZH != null
							&& TradeAccounts.sZJZH.length >= 1)
						zjzh = TradeAccounts.sZJZH[0];// 资金账号

					if (TradeAccounts.sKHH != null
							&& TradeAccounts.sKHH.length >= 1)
						khzh = TradeAccounts.sKHH[0];// 客户号

					TradeAccounts.zjzh = zjzh;
					TradeAccounts.khh = khzh;
					
					// The customer ID prefers the customer number and falls back to the fund
					// account when the customer number is empty.
					if (!StringUtils.isEmpty(khzh))
						zjzh = khzh;// 客户号

					TradeAccounts.customerId = zjzh;

					// The account is saved before loginIn, while mInputAccount and
					// mAccountTypeIndex still hold this attempt's values.
					saveAccount();

					TradeAccounts.jymm = khjyMsg.req_sJYMM;
					if (TradeAccounts.mTradeLoginTag == 10)
					{// 融资融券的登陆
						TradeAccounts.loginInByRzrq();
					}
					else
					{
						TradeAccounts.loginIn();
					}

					if (!StringUtils.isEmpty(TradeAccounts.sJYTS))
						Sys.showMessage(TradeAccounts.sJYTS);

					if (!StringUtils.isEmpty(TradeAccounts.wsXTZT))
						Dialogs.showConfirmDialog("温馨提示", "确认", "当前系统处于 "+TradeAccounts.wsXTZT+" 状态");

					Sys.showMessage(null);
	
					// The timer starts before forward, because forward dismisses the dialog and
					// switches views.
					startJYTimer();
					forward();
				}
				else if (msg instanceof IACTLoginMsg)
				{

					// The typed credentials and the server's session fields are stored in the
					// static IACT state before mIACTAccounts.loginIn and the rebind of the IACT
					// content.
					IACTAccounts.sKHDBB = mInputAccount;
					IACTAccounts.sPassword = mInputPass;

					IACTLoginMsg mIACTLoginMsg = (IACTLoginMsg) msg;
					IACTAccounts.sIactKHID = mIACTLoginMsg.resp_sIactKHID_s;
					IACTAccounts.wIDType = mIACTLoginMsg.resp_wIDType;
					IACTAccounts.sIactSessionId = mIACTLoginMsg.resp_sIactSessionId_s;
					IACTAccounts.wPingTime = mIACTLoginMsg.resp_wPingTime;
					IACTAccounts.dwServiceNum = mIACTLoginMsg.resp_dwServiceNum;
					IACTAccounts.sServiceNAME = mIACTLoginMsg.resp_wsServiceNAME_s;
					IACTAccounts.sServiceID = mIACTLoginMsg.resp_sServiceID_s;
					IACTAccounts.sServicePrompt = mIACTLoginMsg.resp_wsServicePrompt_s;

					mIACTAccounts.loginIn();
					
					bundle.putInt("MAIN_FLAG", 7);
					ViewGuide.reBindView("fl_iact_content_all", bundle);
					
					mProgressBar.isStop = true;
					dialog.dismiss();
				}
				else if (msg instanceof HQDXKLMsg)
				{

					// A passcode reply only shows the server's text; the user then types the
					// received passcode and submits.
					HQDXKLMsg dlzcMsg = (HQDXKLMsg) msg;
					String info = dlzcMsg.resp_xx;
					Sys.showMessages(info);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage)
		{
			// super.onError is called with false so that it only returns the text; the message is
			// then shown once here.
			String errorMsg = super.onError(msg, false);
			mProgressBar.isStop = true;
			Sys.showMessage(errorMsg);
			// A failed passcode request clears the passcode field. In simple-code mode any other
			// failure generates a new code, so a retry needs the new one.
			if (msg instanceof HQDXKLMsg)
			{
				et_dongtaikouling.setText("");
			}
			else if(snr_yzfs.getItemSelection() == 0)
				createVCode();
			return errorMsg;
		}
	}

	/**
	 * Mode 2 returns 0 when nothing is saved. Modes outside 0 to 3 give 0 rows.
	 */
	@Override
	public int getCount(int mode)
	{
		int count = 0;
		switch (mode)
		{
			case 0:
				count = TradeAccounts.detpList.length;
				break;

			case 1:
				count = mAccountList.length;
				break;

			case 2:
				count = mInputInfos == null ? 0 : mInputInfos.length;
				break;
				
			case 3:
				count = mYzfs.length;
				break;
		}

		return count;
	}

	@Override
	public Object getItem(int pos, int mode)
	{
		Object mObject = null;
		switch (mode)
		{
			case 0:
				mObject = TradeAccounts.detpList[pos][0];
				break;

			case 1:
				mObject = this.mAccountList[pos];
				break;

			case 2:
				// Each call increments a counter kept in the preferences. When it reaches the
				// saved-row count plus 1, the requested row's saved type is applied to the type
				// dropdown and label, and the counter returns to 0. For example, with 2 saved rows
				// and the counter reset when the dropdown opens, the third call applies the type
				// of the row it asks for.
				int mRelateCount = (Integer)Sys.getPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", Sys.PREF_TYPE_INT);
				mRelateCount++;
				Sys.setPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", mRelateCount);
				if(mRelateCount == mInputInfos.length+1){
					if(!StringUtils.isEmpty(mInputInfos[pos][0]) && !StringUtils.isEmpty(mInputInfos[pos][2])){
						snr_trade_zhlx.setmSelectedIndex(Integer.parseInt(mInputInfos[pos][2]));
						snr_trade_zhlx.setText(mAccountList[Integer.parseInt(mInputInfos[pos][2])]);
						account_type_label.setText(mAccountList[Integer.parseInt(mInputInfos[pos][2])]);
					}
					Sys.setPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", 0);
				}
				mObject = mInputInfos[pos][0];
				break;
				
			case 3:
				mObject = this.mYzfs[pos];
				break;
		}

		return mObject;
	}

	/**
	 * Reuses cView when the list supplies one and alternates the row backgrounds, with odd
	 * positions getting nu_item_bg_b.
	 */
	@Override
	public View getView(int pos, View cView, ViewGroup parent, int mode)
	{
		int nu_drop_item = Res.getLayoutID("nu_drop_item");
		int drawableID = Res.getDrawableID("nu_item_bg_a");
		int nu_item_bg_b = Res.getDrawableID("nu_item_bg_b");
		View item = cView == null ? LayoutInflater.from(
				CA.getActivity()).inflate(nu_drop_item, null) : cView;

		ViewGroup.LayoutParams params = item.getLayoutParams();
		if (params == null)
			item.setLayoutParams(this.defaultParams);

		item.setBackgroundResource(pos % 2 != 0 ? nu_item_bg_b: drawableID);
		TextView text = (TextView) item.findViewById(android.R.id.text1);
		View action = item.findViewById(android.R.id.icon1);

		switch (mode)
		{
			case 0:
				text.setText(TradeAccounts.detpList[pos][0]);
				action.setVisibility(View.INVISIBLE);
				break;

			case 1:
				text.setText(mAccountList[pos]);
				action.setVisibility(View.INVISIBLE);
				break;

			// Only saved-account rows show the icon, tagged with its position and wired to the
			// shared listener, which handles an ImageView as a delete request.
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
		}

		return item;
	}

	/**
	 * Converts the decor view's local visible rectangle to screen coordinates and compares it with
	 * the raw tap point. For example, a view at (100,200) with local rectangle 0,0,400,300 covers
	 * 100,200 to 500,500, so a tap at (50,250) is outside and dismisses the dialog.
	 */
	private class DialogGestureListener extends
			GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			boolean isDisPatch = super.onSingleTapConfirmed(e);

			// 处理点击事件
			View decorView = dialog.getWindow().getDecorView();
			Rect rect = new Rect();
			// 获取dialog相对于decorView的可视区域
			decorView.getLocalVisibleRect(rect);
			int[] location = new int[2];
			// 获取dialog在屏幕中的绝对坐标
			decorView.getLocationOnScreen(location);

			rect.left += location[0];
			rect.right += location[0];
			rect.top += location[1];
			rect.bottom += location[1];

			int x = (int) e.getRawX();
			int y = (int) e.getRawY();

			if (!rect.contains(x, y))
			{
				// 不在dialog范围内(点击的不是dialog区域)
				Sys.hideInputMethod();
				dialog.dismiss();
			}

			return isDisPatch;
		}
	}
	
	/**
	 * Runs the same account and password checks as request but no code check, then sends
	 * jy_hqdxkl; the reply arrives at the HQDXKLMsg branch of NetListener.
	 */
	private void getKouLing()
	{
		int KHBSLX_POS = snr_trade_zhlx.getItemSelection();
		String KHBSLX = mAccountIDs[KHBSLX_POS];// 账户类型
		String ACCOUNT = et_trade_account.getText().toString().trim();
		String PASSWORD = et_trade_passwd.getText().toString().trim();// 交易密码

		

		if (StringUtils.isEmpty(ACCOUNT))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的账号！");
			return;
		}

		if (StringUtils.isEmpty(PASSWORD))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的密码！");
			return;
		}

		mAccountTypeIndex = KHBSLX_POS;

		String accCheckCode = null;

		if ("Z".equals(KHBSLX) && accCheckCode != null)
		{// 东莞营业部账号处理
			int len = ACCOUNT.length();
			int srclen = accCheckCode.length();
			if (len < srclen)
				ACCOUNT = accCheckCode.substring(0, srclen - len) + ACCOUNT;
		}

		// The type and credentials are stored as in request, so a later successful login saves and
		// forwards with the same values.
		TradeAccounts.khbslx = "Z";
		mInputAccount = ACCOUNT;
		mInputPass = PASSWORD;
		JYServices.jy_hqdxkl(KHBSLX, ACCOUNT, PASSWORD, TradeAccounts.deptID, "0", "0",
				mNetListener, EMsgLevel.normal, "jy_hqdxkl",
				this.hqdxkl_cmdVersion, this, null);
	}
}

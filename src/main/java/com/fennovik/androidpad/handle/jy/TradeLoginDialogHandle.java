/*
 * Runs the trading login dialog. onBind wires the views, restores remembered accounts from the
 * "user_key_trade_login" preference through dataUpdate, and shows a generated verification code.
 * The submit button checks the input and sends either an IACT login (mode 1 at entry 7) or a JY
 * customer-verification request. NetListener copies the reply into the static TradeAccounts or
 * IACTAccounts fields, saves the account list, and for JY routes through forward() by
 * TradeAccounts.mTradeLoginTag. The class is also the listener for three NUListAdapter modes (0
 * departments, 1 account types, 2 remembered accounts), all reading the shared static mInputInfos.
 */
package com.fennovik.androidpad.handle.jy;

import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.Toast;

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
import com.fennovik.commons.mobileprotocol.jy.JYKHJYMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.util.KUtils;
import com.fennovik.commons.services.JYServices;

/**
 * 交易登录页面
 * 
 */
public class TradeLoginDialogHandle extends ADefaultViewHandle implements NUListAdapter.AdapterListener
{

	/**
	 * Rows parsed by dataUpdate from the saved string, with fields [0] account, [1] empty, [2]
	 * index into mAccountList, [3] remember flag 1 or 0; "111,,0,1|222,,2,1" gives two rows. It is
	 * static, so every instance shares it, and it is null when nothing is saved.
	 */
	public static String[][] mInputInfos;

	private EditText et_trade_passwd;
	private EditText et_trade_vcode;
	private Button btn_login_cancel;
	private Button btn_login_submit;
	private NUDropTextView snr_trade_zhlx;
	private TextView account_type_label;
	private NUDropTextView et_trade_account;
	private Button tgeBtn_trade_savepasswd;
	private TextView txt_trade_login_authCode;
	private LinearLayout linearlayout_trade_login_vcode;
	private LinearLayout linearlayout_trade_login_saveaccount;
	/** 请求的Cmd版本 **/
	private int cmdVersion = 5;

	private BaseDialog dialog;

	private NetListener mNetListener = new NetListener();
	private int save_count = 0;

	private ButtonOnClickListener clickListener = new ButtonOnClickListener();
	private View mBtnacountDropdown;
	/**
	 * Display names and codes for account types, kept in parallel: the drop-down's selected index
	 * picks the name from mAccountList and the code from mAccountIDs.
	 */
	String[] mAccountList;
	String[] mAccountIDs;
	/**
	 * Set by createVCode and cleared by clearVCode; the request methods check the code only when
	 * this is true and the code row is also visible.
	 */
	private boolean isShowVCode = false;
	/**
	 * Given in getView to drop-down rows that have no layout params yet: full width, 50 high.
	 */
	private ViewGroup.LayoutParams defaultParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 50, 0);
	/** 账号模式，为1且入口为7时采用IACT登录 **/
	private int iactAccountMode = 0;
	/** 当前登录入口标识 **/
	private int mainMenuFlag = 0;
	/** 登录进度条 **/
	private LoginProgressBar mProgressBar = LoginProgressBar.getInstance(true);
	private Logger log = Logger.getLogger();
	private IACTAccounts mIACTAccounts = IACTAccounts.getInstance();
	private IACTRequest iactRequest = IACTRequest.getInstance();
	/** IACT 登录请求版本号 **/
	private int iactLoginCmdVersion = 0;
	/**
	 * Passed to the IACT login request as the owner of the message.
	 */
	private INetMsgOwner owner = this;
	
	/**
	 * Context must be a BaseDialog or the cast fails. MAIN_FLAG picks the entry point
	 * (Bundle.getInt gives 0 when it is missing). The method builds the type and account
	 * drop-downs, restores the remember toggle and the newest saved account, wires every button
	 * and outside-tap dismissal, and ends by showing a fresh verification code.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(context, bundle, viewInfo);
		this.dialog = (BaseDialog) context;
		mainMenuFlag = bundle.getInt("MAIN_FLAG");
		
		// Only the value 1, together with mainMenuFlag 7, sends submit down the IACT path.
		iactAccountMode = Res.getDimen("iactAccountMode");
		isShowVCode = false ;

		// 账号类型及营业部列表
		mAccountList = Res.getStringArray("AccountList");
		mAccountIDs = Res.getStringArray("AccountListIDs");
		String[] test = { "深圳营业部", "北京营业部", "上海营业部", "香港营业部", "杭州营业部" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, test);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		NUListAdapter mNUListAdapter = new NUListAdapter();
		mNUListAdapter.setModeID(0);
		mNUListAdapter.setAdapterListener(this);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, mAccountList);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		snr_trade_zhlx = (NUDropTextView) CA.getView("snr_trade_zhlx");
		// mAccountList must not be empty; entry 0 is the default type shown in both the drop-down
		// and the label.
		snr_trade_zhlx.setText(mAccountList[0]);
		snr_trade_zhlx.setFocusable(false);

		account_type_label = (TextView) CA.getView("account_type_label");
		account_type_label.setText(mAccountList[0]);

		NUListAdapter mZHLXNUListAdapter = new NUListAdapter();
		mZHLXNUListAdapter.setModeID(1);
		mZHLXNUListAdapter.setAdapterListener(this);

		snr_trade_zhlx.setAdapter(mZHLXNUListAdapter);
		// Picking a type copies the drop-down text into the label, so the two always show the same
		// type.
		snr_trade_zhlx.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				account_type_label.setText(snr_trade_zhlx.getText());
			}
		});

		et_trade_account = (NUDropTextView) CA.getView("et_trade_account");
		et_trade_passwd = (EditText) CA.getView("et_trade_passwd");

		NUListAdapter accountNUListAdapter = new NUListAdapter();
		accountNUListAdapter.setModeID(2);
		accountNUListAdapter.setAdapterListener(this);

		// Must run before the adapter is chosen, because the choice depends on mInputInfos; with
		// nothing saved the account field gets no drop-down list at all.
		this.dataUpdate();
		if (mInputInfos == null)
		{
			et_trade_account.setAdapter(null);
		}
		else
		{
			et_trade_account.setAdapter(accountNUListAdapter);
		}
		

		ImageButton ib_dropdown_type = (ImageButton) CA.getView("ib_dropdown_type");
		ImageButton ib_dropdown_acount = (ImageButton) CA.getView("ib_dropdown_acount");
		this.mBtnacountDropdown = ib_dropdown_acount;

		ib_dropdown_type.setOnClickListener(clickListener);
		ib_dropdown_acount.setOnClickListener(clickListener);
		// Called again now that mBtnacountDropdown is set, so the account drop-down button is
		// hidden or shown; the first call skipped that step while the field was still null.
		this.dataUpdate();

		save_count = 0;

		tgeBtn_trade_savepasswd = (Button) CA.getView("tgeBtn_trade_savepasswd");
		tgeBtn_trade_savepasswd.setOnClickListener(clickListener);

		if ((Boolean) Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL))
		{
			tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));
			
			// Row 0 is the most recent login, since saveAccount puts it at the front. Its type
			// index must be a number within mAccountList or the parse or array access throws.
			if(mInputInfos != null)
			{
				et_trade_account.setText(mInputInfos[0][0]);
				if (!StringUtils.isEmpty(mInputInfos[0][2]))
				{
					Logger.getLogger().e("DL","zhlx.selectedindex:"+mInputInfos[0][2]+", zhlx.text:"+mAccountList[Integer.parseInt(mInputInfos[0][2])]);
					snr_trade_zhlx.setmSelectedIndex(Integer.parseInt(mInputInfos[0][2]));
					snr_trade_zhlx.setText(mAccountList[Integer.parseInt(mInputInfos[0][2])]);
					account_type_label.setText(mAccountList[Integer.parseInt(mInputInfos[0][2])]);
				}
			}
		}
		else
		{
			tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
		}

		linearlayout_trade_login_vcode = (LinearLayout) CA.getView("linearlayout_trade_login_vcode");
		linearlayout_trade_login_saveaccount = (LinearLayout) CA.getView("linearlayout_trade_login_saveaccount");
		et_trade_vcode = (EditText) CA.getView("et_trade_vcode");
		txt_trade_login_authCode = (TextView) CA.getView("txt_trade_login_authCode");

		btn_login_cancel = (Button) CA.getView("trade_login_cancel");
		btn_login_cancel.setOnClickListener(clickListener);

		btn_login_submit = (Button) CA.getView("trade_login_ok");
		btn_login_submit.setOnClickListener(clickListener);

		// Taps on the dialog's decor view go through DialogGestureListener, which closes the
		// dialog when a confirmed single tap falls outside it.
		final GestureDetector gd = new GestureDetector(new DialogGestureListener());
		dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return gd.onTouchEvent(event);
			}
		});

		// A code is generated on each bind, so by default the user must enter one on the first
		// attempt.
		createVCode();
		if(mainMenuFlag == 7)
		{
			et_trade_account.setText("YOUR_TRADE_ACCOUNT");
			et_trade_passwd.setText("YOUR_TRADE_PASSWORD");		
		}
		
		// Hiding the code row here also turns off the code check, because the request methods need
		// the row to be VISIBLE as well as isShowVCode.
		if(TradeAccounts.mTradeLoginTag == 10)
		{
			linearlayout_trade_login_vcode.setVisibility(View.GONE);
			linearlayout_trade_login_saveaccount.setVisibility(View.GONE);
		}				
	}
	
	
	/**
	 * 更新缓存中保存的数据
	 */
	void dataUpdate()
	{
		// Empty or missing text sets mInputInfos to null. Otherwise rows are split on "|" and
		// fields on ",". The account drop-down button, once bound, is shown only when rows exist.
		String remStr = (String) Sys.getPreference("mf_user_data", "user_key_trade_login", Sys.PREF_TYPE_STRING, "");
		if (StringUtils.isEmpty(remStr))
		{
			mInputInfos = null;
		}
		else
		{
			String[] arr = remStr.split("\\|");
			mInputInfos = new String[arr.length][];
			for (int i = 0; i < arr.length; i++)
			{
				mInputInfos[i] = arr[i].split(",");
			}
		}

		if (mBtnacountDropdown != null)
		{
			mBtnacountDropdown.setVisibility(mInputInfos == null ? View.GONE : View.VISIBLE);
		}
	}

	

	/**
	 * IACT登录
	 */
	private void requestIACT()
	{
		// Uses mInputAccount and mInputPass, which the click handler fills in before calling. Each
		// failed check sets mProgressBar.isStop so the progress bar started by the click handler
		// stops.
		if(StringUtils.isEmpty(mInputAccount))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的账号！");			
		}
		else if(StringUtils.isEmpty(mInputPass))
		{
			mProgressBar.isStop =true ;
			Sys.showMessage("请输入您的密码！");			
		}
		else 
		{
			//显示验证码
			if (isShowVCode&&linearlayout_trade_login_vcode.getVisibility()==View.VISIBLE)
			{
				String input_vcode=et_trade_vcode.getText().toString().trim();
				if(StringUtils.isEmpty(input_vcode))
				{
					mProgressBar.isStop = true;
					Sys.showMessage("请输入验证码！");
					return;
				}
				else
				{
					// The match ignores case and is checked against the code last made by
					// KUtils.codeGenerator; a wrong entry makes a new code, so the old one can't
					// be retried.
					if(!input_vcode.equalsIgnoreCase(KUtils.validateCode))
					{
						mProgressBar.isStop = true;
						Sys.showMessage("验证码输入错误！");
						createVCode();
						return;
					}
				}
			}
			// The reply comes back to mNetListener as an IACTLoginMsg, or through onError.
			iactRequest.reqIACTLogin(mInputAccount, mInputPass, mNetListener, owner, null,iactLoginCmdVersion);	
		}
	}
	
	/**
	 * 请求登录
	 */
	private void request()
	{
		// The selected position indexes mAccountIDs, so it must lie within that array.
		int KHBSLX_POS = snr_trade_zhlx.getItemSelection();
		String KHBSLX = mAccountIDs[KHBSLX_POS];
		String ACCOUNT = et_trade_account.getText().toString().trim();
		String PASSWORD = et_trade_passwd.getText().toString().trim();
		if(StringUtils.isEmpty(ACCOUNT))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的账号！");			
		}
		else if(StringUtils.isEmpty(PASSWORD))
		{
			mProgressBar.isStop = true;
			Sys.showMessage("请输入您的密码！");			
		}
		else
		{
			//显示验证码
			if (isShowVCode&&linearlayout_trade_login_vcode.getVisibility()== View.VISIBLE)
			{
				String input_vcode=et_trade_vcode.getText().toString().trim();
				if(StringUtils.isEmpty(input_vcode))
				{
					mProgressBar.isStop = true;
					Sys.showMessage("请输入验证码！");
					return;
				}
				else
				{
					if(!input_vcode.equalsIgnoreCase(KUtils.validateCode))
					{
						mProgressBar.isStop = true;
						Sys.showMessage("验证码输入错误！");
						createVCode();
						return;
					}
				}
			}
			
			String accCheckCode = null ;
			//记录当前选择的账号类型。
			//将用户输入的账号（不用输入前缀）组合为后台管理账号。
			mAccountTypeIndex = KHBSLX_POS;
			
			if ("Z".equals(KHBSLX) && 0 != 0)
			{
				int len = ACCOUNT.length();
				int srclen = accCheckCode.length();
				
				if(len < srclen)
				{
					ACCOUNT=accCheckCode.substring(0,srclen-len)+ACCOUNT;
				}
			}

			TradeAccounts.khbslx = "Z";

			mInputAccount = ACCOUNT;
			mInputPass = PASSWORD;
			// A snapshot of the remember toggle at submit time; saveAccount uses it to decide
			// whether this account is written back or removed.
			isRemember = (Boolean) Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL);
			
			if(mProgressBar != null)
			{
				// The progress bar is shown only when it is not already on screen, so repeated
				// submits don't stack popups.
				if(mProgressBar.mPWindow == null || !mProgressBar.mPWindow.isShowing())
				{
					mProgressBar.showProgressBar(bundle, CA.getView("linearlayout_trade_login_all"), 170, 150);
				}
			}

			// The reply comes back to mNetListener: a JYKHJYMsg goes to onSuccess and a failure
			// goes to onError, which also makes a new code.
			JYServices.jy_khjy(KHBSLX, ACCOUNT, PASSWORD, "2", TradeAccounts.tradeMark, TradeAccounts.deptID, TradeAccounts.customerId, "", "0", mNetListener, EMsgLevel.normal, "jy_khjy", cmdVersion, this, null);
		}
	}

	/**
	 * Records the last trade time and starts the JY timer with the current bundle; it runs only
	 * after a successful JY login.
	 */
	private void startJYTimer()
	{
		TimerInterval.updateLastTradeTime();
		JYTimer.getInstance().initJYTimer(bundle);
	}
	/**
	 * Routes by TradeAccounts.mTradeLoginTag. Tag 6 passes the credentials to the IACT view. Tags
	 * 1 to 12 (except 4 and 6) set MAIN_FLAG, select the matching menu button, close the dialog
	 * and swap in their view; for example, tag 5 gives MAIN_FLAG 10, button 10 and
	 * KEY_VIEW_FLAG_JIJIN. Tag 10 swaps only the right-hand content and selects no button. Any
	 * other tag does nothing, and the dialog stays open.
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
		else if (TradeAccounts.mTradeLoginTag == 1 || TradeAccounts.mTradeLoginTag == 2
				|| TradeAccounts.mTradeLoginTag == 3)
		{
			bundle.putInt("MAIN_FLAG", 9);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			// If the menu frame has no handle the button highlight is skipped, but the view is
			// still swapped.
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null)
			{
				menuHandle.selectButton(9);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_TRADE", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 5)
		{
			bundle.putInt("MAIN_FLAG", 10);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null)
			{
				menuHandle.selectButton(10);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_JIJIN", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 7)
		{
			
			bundle.putInt("MAIN_FLAG", 19);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null)
			{
				menuHandle.selectButton(19);
			}
			dialog.dismiss();
			//默认为购买
			bundle.putInt("bjzr_buysale_flag", 0);
			
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_BJZR", bundle);
		}
		else if (TradeAccounts.mTradeLoginTag == 8)
		{
			bundle.putInt("MAIN_FLAG", 20);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null)
			{
				menuHandle.selectButton(20);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_LCCP", bundle);
		}
		else if(TradeAccounts.mTradeLoginTag == 9)
		{
			bundle.putInt("MAIN_FLAG", 21);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null)
			{
				menuHandle.selectButton(21);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_CLJJ", bundle);
		}
		else if(TradeAccounts.mTradeLoginTag == 10)
		{
			dialog.dismiss();		
			bundle.putString("rzrq_menu_id","rzrq_dbphz");		
			ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_DBPHZ", bundle);
		}	
		else if(TradeAccounts.mTradeLoginTag == 11)
		{
			bundle.putInt("MAIN_FLAG", 26);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null)
			{
				menuHandle.selectButton(26);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_ZRTCJ", bundle);
		}
		else if(TradeAccounts.mTradeLoginTag == 12)
		{
			bundle.putInt("MAIN_FLAG", 28);
			ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
			BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
			if (menuHandle != null)
			{
				menuHandle.selectButton(28);
			}
			dialog.dismiss();
			ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_JJYYWT", bundle);
		}

	}

	/**
	 * 生成验证码
	 */
	private void createVCode()
	{
		// The new code is kept in KUtils.validateCode, which both request methods compare against,
		// and is shown in the text view.
		isShowVCode = true ;
		linearlayout_trade_login_vcode.setVisibility(View.VISIBLE);
		KUtils.codeGenerator();
		txt_trade_login_authCode.setText(KUtils.validateCode);		
	}
	
	/**
	 * 清除验证码
	 */
	private void clearVCode()
	{
		isShowVCode = false ;
		linearlayout_trade_login_vcode.setVisibility(View.GONE);
	}

	/**
	 * Builds the row "account,,typeIndex,flag" and drops every saved row whose text contains
	 * mInputAccount. The new row is put in front only if isRemember. For example, saved
	 * "111,,0,1|222,,1,1" and a remembered login as 222 with type 0 gives "222,,0,1|111,,0,1";
	 * without remember it gives "111,,0,1".
	 */
	private void saveAccount()
	{
		// A successful login hides the code row, so a later submit in this dialog needs no code
		// unless onError makes a new one.
		clearVCode();

		String nInput = String.format("%s,%s,%s,%s", mInputAccount, "", mAccountTypeIndex, ((Boolean) Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL)) ? 1 : 0);
		
		String inputStr = (String) Sys.getPreference("mf_user_data", "user_key_trade_login", Sys.PREF_TYPE_STRING, "");
		log.w("inputStr::", inputStr);
		if (!StringUtils.isEmpty(inputStr))
		{
			String[] groups = inputStr.split("\\|");
			String groupsStr = "";
			for (String group : groups)
			{
				if (group.indexOf(mInputAccount) == -1)
				{
					if (StringUtils.isEmpty(groupsStr))
					{
						groupsStr = group;
					}
					else
					{
						groupsStr = groupsStr + "|" + group;
					}
				}

			}
			if (isRemember)
			{
				inputStr = nInput + "|" + groupsStr;
			}
			else
			{
				inputStr = groupsStr;
			}
		}
		else if (isRemember)
		{
			inputStr = nInput;
		}

		Sys.setPreference("mf_user_data", "user_key_trade_login", inputStr);
	}

	/**
	 * Last submitted credentials and type index, written by request() or the IACT click path and
	 * read by saveAccount and the IACT success branch.
	 */
	public String mInputAccount, mInputPass;
	public int mAccountTypeIndex;
	public boolean isRemember;
	
	/**
	 * 按钮触屏事件
	 * 
	 * 
	 */
	private class ButtonOnClickListener implements View.OnClickListener
	{

		/**
		 * One listener serves the dialog buttons, the drop-down buttons, the delete icons on
		 * remembered-account rows and, through the last branch, the items of the type list. It
		 * tells them apart by identity, by resource ID, or by being an ImageView.
		 */
		@Override
		public void onClick(View v)
		{
			Sys.hideInputMethod();
			
			if (v.equals(btn_login_cancel))
			{
				mProgressBar.isStop = true;
				dialog.dismiss();
			}
			else if(v.equals(btn_login_submit))
			{
				
				//判断关键事件操作，避免重复请求。
				if(DoubleClick.onDoubleClick(5001))
					return;
					
				//账号模式为1且入口为7时采用IACT登录
				if(iactAccountMode == 1&&mainMenuFlag==7)
				{
					mInputAccount = et_trade_account.getText().toString().trim();
					mInputPass = et_trade_passwd.getText().toString().trim();
					if (mProgressBar != null)
					{
						if (mProgressBar.mPWindow == null || !mProgressBar.mPWindow.isShowing())
						{
							mProgressBar.showProgressBar(bundle, CA.getView("linearlayout_trade_login_all"), 170, 150);
						}
					}
					requestIACT();
				}
				else
				{
					// On the JY path the previous trade session is cleared and the login status is
					// set before the new request is built.
					mProgressBar.isStop = true;
					// 清空交易信息
					TradeAccounts.loginOut();
					//设置交易状态
					TradeAccounts.setTradeLoginStatus() ;
					request();
				}
								
			}
			else if (v.equals(tgeBtn_trade_savepasswd))
			{
				// Each tap flips the saved remember state and the toggle background to match.
				if (!(Boolean) Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL))
				{
					tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));
					Sys.setPreference("mf_user_data", "save_account_status", true);
				}
				else
				{
					tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
					Sys.setPreference("mf_user_data", "save_account_status", false);
				}

				save_count++;

			}
			else if (v.getId() == Res.getID("ib_dropdown_dept"))
			{

			}
			else if (v.getId() == Res.getID("ib_dropdown_type"))
			{
				log.e("::::accountType-showDropDown", String.format("true"));
				if (mAccountList.length > 1)
				{
					snr_trade_zhlx.showDropDown();
				}
			}
			else if (v.getId() == Res.getID("ib_dropdown_acount"))
			{
				log.e("::::account-showDropDown", String.format("true"));
				// Resets the counter that getItem mode 2 counts up, so the saved type is applied
				// again for this drop-down.
				Sys.setPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", 0);
				et_trade_account.showDropDown();
				// The password is cleared because a different saved account may be picked.
				et_trade_passwd.setText("");

			}
			else if (v instanceof ImageView)
			{
				// 删除保存的账号
				log.e("::: v is ImageView", String.format(":::%s", "true"));
				// The tag is the row position set in getView. Each kept row is put in front of the
				// string, so order is reversed: deleting B from A,B,C stores "C|A". Deleting the
				// last row stores "" and dataUpdate then sets mInputInfos to null.
				int pos = Integer.parseInt(v.getTag().toString());
				String inputStr = "";
				for (int i = 0; i < mInputInfos.length; i++)
				{
					if (i == pos) continue;

					String group = String.format("%s,%s,%s,%s", mInputInfos[i][0], "", mInputInfos[i][2], mInputInfos[i][3]);
					if ("".equals(inputStr))
					{
						inputStr = group;
					}
					else
					{
						inputStr = group + "|" + inputStr;
					}
				}
				Sys.setPreference("mf_user_data", "user_key_trade_login", inputStr);

				// Reparses the rows so the adapters and the drop-down button match the new list
				// before the open popups close.
				dataUpdate();

				if (snr_trade_zhlx.isPopupShowing())
				{
					snr_trade_zhlx.dismissDropDown();
				}

				if (et_trade_account.isPopupShowing())
				{
					et_trade_account.dismissDropDown();
				}
			}
			else
			{
				try
				{
					if (snr_trade_zhlx == null)
					{
						snr_trade_zhlx = (NUDropTextView) CA.getView("snr_trade_zhlx");
					}

						// Other views are type-list items whose tag holds the display text. Any
						// exception is only logged.
						snr_trade_zhlx.setText(v.getTag().toString());
						account_type_label.setText(v.getTag().toString());
				}
				catch (Exception e)
				{
					Logger.getLogger().e(TradeLoginDialogHandle.class.getSimpleName(), String.format("NUDropTextView:::snr_trade_zhlx.setText[%s]", "Exception!"));
				}
			}

		}
	}

	/**
	 * Mode 0 counts departments from TradeAccounts.detpList, mode 1 counts account types, and mode
	 * 2 counts saved rows, giving 0 when mInputInfos is null.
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
		default:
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
			mObject = mAccountList[pos];
			break;
		case 2:
			// Each mode-2 call adds one to a counter kept in preferences. When it reaches row
			// count plus one, that row's saved type is applied to the type drop-down and the
			// counter goes back to 0. With 2 rows and the counter reset by the drop-down button,
			// the third call triggers it.
			int mRelateCount = (Integer) Sys.getPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", Sys.PREF_TYPE_INT);

			mRelateCount += 1;
			Sys.setPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", mRelateCount);
			if (mRelateCount == mInputInfos.length + 1)
			{
				// A row with an empty account or type changes nothing but still resets the
				// counter.
				if (StringUtils.isEmpty(mInputInfos[pos][0]) || StringUtils.isEmpty(mInputInfos[pos][2]))
				{
				}
				else
				{
					
					snr_trade_zhlx.setmSelectedIndex(Integer.parseInt(mInputInfos[pos][2]));
					
					snr_trade_zhlx.setText(mAccountList[Integer.parseInt(mInputInfos[pos][2])]);
					account_type_label.setText(mAccountList[Integer.parseInt(mInputInfos[pos][2])]);
				}
				Sys.setPreference("mf_user_data", "tradeLoginAccountOrTypeRelateCount", 0);
			}

			mObject = mInputInfos[pos][0];
			break;
		default:
			break;

		}
		return mObject;
	}

	@Override
	public View getView(int pos, View cView, ViewGroup parent, int mode)
	{
		// Reuses cView when given and otherwise inflates nu_drop_item. Rows alternate backgrounds
		// by even or odd position. Only mode 2 shows the icon1 action, tagged with its position
		// and handled as a delete in ButtonOnClickListener.
		int nu_drop_item = Res.getLayoutID("nu_drop_item");
		int nu_item_bg_a = Res.getDrawableID("nu_item_bg_a");
		int nu_item_bg_b = Res.getDrawableID("nu_item_bg_b");

		View item;
		if (cView == null)
		{
			item = LayoutInflater.from(CA.getActivity()).inflate(nu_drop_item, null);
		}
		else
		{
			item = cView;
		}

		ViewGroup.LayoutParams params = item.getLayoutParams();
		if (params == null)
		{
			item.setLayoutParams(defaultParams);
		}

		item.setBackgroundResource(pos % 2 == 0 ? nu_item_bg_a : nu_item_bg_b);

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
		case 2:

			text.setText(mInputInfos[pos][0]);

			action.setVisibility(View.VISIBLE);
			action.setClickable(true);
			action.setTag(pos);
			action.setOnClickListener(clickListener);

			break;
		default:
			break;
		}

		return item;
	}

	private class NetListener extends BaseNetReceiveListener
	{
		/**
		 * Any exception inside is caught and printed, so the dialog stays open without routing. A
		 * JYKHJYMsg fills TradeAccounts, saves the account, logs in and calls forward(). An
		 * IACTLoginMsg fills IACTAccounts and rebinds the IACT view.
		 */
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

	
					// Takes the first element of each list. customerId prefers the customer number
					// over the fund account: sZJZH ["A"] with sKHH ["B"] gives "B", and a null
					// sKHH gives "A".
					String zjzh = null, khzh = null;
					if (TradeAccounts.sZJZH != null && TradeAccounts.sZJZH.length >= 1)
					{
						zjzh = TradeAccounts.sZJZH[0];
					}
	
					if (TradeAccounts.sKHH != null && TradeAccounts.sKHH.length >= 1)
					{
						khzh = TradeAccounts.sKHH[0];
					}
	
					TradeAccounts.zjzh = zjzh;
					TradeAccounts.khh = khzh;
	
					if (!StringUtils.isEmpty(khzh))
					{
						zjzh = khzh;
					}
	
					TradeAccounts.customerId = zjzh;
	
					// Runs before loginIn so the remembered list is updated even if a later step
					// throws.
					saveAccount();
	
					TradeAccounts.jymm = khjyMsg.req_sJYMM;
	
					// Tag 10 uses the margin-trading login; every other tag uses the normal one.
					if (TradeAccounts.mTradeLoginTag == 10)
					{
						TradeAccounts.loginInByRzrq();
					}
					else
					{
						TradeAccounts.loginIn();
					}
	
					if (!StringUtils.isEmpty(TradeAccounts.sJYTS))
					{
						Toast.makeText(CA.getActivity(), TradeAccounts.sJYTS, Toast.LENGTH_LONG).show();
					}
	
					if (!StringUtils.isEmpty(TradeAccounts.wsXTZT))
					{
						Dialogs.showConfirmDialog("温馨提示", "确认", "当前系统处于 " + TradeAccounts.wsXTZT + " 状态");
					}
	
					Sys.showMessage(null);
	
					startJYTimer();
	
					// Runs last, after the session state, timer and messages are set, because it
					// dismisses the dialog and swaps views.
					forward();
					
				}
				else if(msg instanceof IACTLoginMsg)
				{
					//保存账号密码
					IACTAccounts.sKHDBB = mInputAccount;
					IACTAccounts.sPassword = mInputPass;
					
					IACTLoginMsg mIACTLoginMsg = (IACTLoginMsg)msg;
					IACTAccounts.sIactKHID = mIACTLoginMsg.resp_sIactKHID_s;
					IACTAccounts.wIDType = mIACTLoginMsg.resp_wIDType;
					IACTAccounts.sIactSessionId = mIACTLoginMsg.resp_sIactSessionId_s;
					IACTAccounts.wPingTime = mIACTLoginMsg.resp_wPingTime;
					IACTAccounts.dwServiceNum = mIACTLoginMsg.resp_dwServiceNum;
					IACTAccounts.sServiceNAME = mIACTLoginMsg.resp_wsServiceNAME_s;
					IACTAccounts.sServiceID = mIACTLoginMsg.resp_sServiceID_s;
					IACTAccounts.sServicePrompt = mIACTLoginMsg.resp_wsServicePrompt_s;
					
					//登录成功
					mIACTAccounts.loginIn();
					bundle.putInt("MAIN_FLAG", 7);
				
					ViewGuide.reBindView("fl_iact_content_all", bundle);

					mProgressBar.isStop = true;
					
					dialog.dismiss();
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
			// The base is given false and the returned text is shown here. A new verification code
			// is then made, so the next attempt must enter it.
			String errorMsg = super.onError(msg, false);
			mProgressBar.isStop = true;
			Sys.showMessage(errorMsg);
			createVCode();
			return errorMsg;
		}
	}
	
	/**
	 * 触屏事件判断
	 * 
	 * 
	 */
	private class DialogGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		/**
		 * Turns the decor view's local visible rect into screen coordinates by adding its
		 * on-screen position, then checks the raw tap point against it. For example, a view at
		 * (100,200) with local rect 0,0,400,300 gives 100,200,500,500, so a tap at (50,250) hides
		 * the keyboard and closes the dialog.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			boolean isDisPatch = super.onSingleTapConfirmed(e);
			View decorView = dialog.getWindow().getDecorView();

			Rect rect = new Rect();
			decorView.getLocalVisibleRect(rect);
			int[] location = new int[2];
			decorView.getLocationOnScreen(location);
			rect.left = rect.left + location[0];
			rect.right = rect.right + location[0];
			rect.top = rect.top + location[1];
			rect.bottom = rect.bottom + location[1];

			int x = (int) e.getRawX();
			int y = (int) e.getRawY();
			// 判断单击位置是否在本地矩形范围内
			if (!rect.contains(x, y))
			{
				Sys.hideInputMethod();
				dialog.dismiss();
			}

			return isDisPatch;
		}

	}
}

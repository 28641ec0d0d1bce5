/*
 * Runs the landscape startup screen. While a progress bar cycles and two bundled images
 * cross-fade, it sends an initialization request built from saved preferences. The server's answer
 * then leads to the main view, an upgrade prompt, or a login form. NetListener receives every
 * reply and routes it by message type. The step field records whether the last request was
 * initialization (1) or login (3), so timeouts and server-address changes can resend the right
 * one. The main view opens only after initialization has finished and the image loop has run for
 * more than six seconds. Registration, guest trial and a manual server-address dialog all feed
 * back into the same request methods.
 */
package com.fennovik.androidpad.handle;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennovik.androidpad.AuthServerInfoUtils;
import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.ServerInfoUtil;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.push.PushServiceControler;
import com.fennovik.androidpad.search.StockDatas;
import com.fennovik.androidpad.utils.MyStockCodeTongBuUtil;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AndroidSystemInfo;
import com.fennovik.commons.android.base.BaseActivity;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.dl.DLRZMsg;
import com.fennovik.commons.mobileprotocol.dl.DLSFRZMsg;
import com.fennovik.commons.mobileprotocol.dl.DLSMSZCMsg;
import com.fennovik.commons.mobileprotocol.dl.DLZCMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.ServerInfoMgr;
import com.fennovik.commons.netformwork.coder.KCodeEngine;
import com.fennovik.commons.netformwork.timer.NetTimerRunnerProxy;
import com.fennovik.commons.services.DLServices;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class AppFirstViewHandle extends ADefaultViewHandle {

	/**
	 * The single listener handed to every DLServices call below, so all replies arrive in
	 * NetListener.
	 */
	private NetListener listener = new NetListener();

	/**
	 * Dispatches replies by concrete message class: DLRZMsg answers requestInit, DLSFRZMsg answers
	 * requestSFRZ, and DLZCMsg answers requestReg.
	 */
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public String onError(final ANetMsg msg, boolean bShowSysMessage) {
			// Passing false keeps the base class from showing its own message; this override
			// appends a suffix and shows the combined text itself.
			String errorMsg = super.onError(msg, false);
			if (msg instanceof DLRZMsg || msg instanceof DLSFRZMsg) {
				errorMsg += "登录失败！";
				Sys.showMessage(errorMsg);

				EMsgStatus status = msg.getMsgStatus();
				// Transport failures and timeouts are retried automatically after 6000 ms through
				// handerDelayTimer, which resends according to step. Any other failure drops back
				// to the login form for manual input.
				if (status == EMsgStatus.netError
						|| status == EMsgStatus.netErrorTimeout
						|| status == EMsgStatus.sentTimeout) {
					handerDelayTimer.sendEmptyMessageDelayed(0, 6000);
				} else {
					showLoginPage();
				}
			}

			else if (msg instanceof DLZCMsg) {
				// A failed registration only shows a message; no page is switched.
				errorMsg += ",用户注册失败！";
				Sys.showMessage(errorMsg);
			}

			// For message types not matched above, this is just the base class text.
			return errorMsg;
		}

		@Override
		public void onSuccess(ANetMsg msg) {

			// Kept in a field because toView, dealGongGao, saveTZZBHURL and the upgrade dialog
			// callbacks all read it later.
			if (msg instanceof DLRZMsg) {
				dlrzMsg = (DLRZMsg) msg;
				hideLoginProgressPage();
				// isSetSite is true while the server-address dialog opened from the progress page
				// is showing. Replies arriving then are dropped, and sitedLoginAgain resends once
				// the dialog closes.
				if (!isSetSite) {
					saveTZZBHURL();
					// Step 2 marks the init reply as handled. handerDelayTimer and sitedLoginAgain
					// resend nothing in this state until requestSFRZ sets step 3.
					step = 2;
					// The server list is replaced wholesale by the addresses in the reply before
					// being saved.
					ServerInfoMgr.getInstance().clearAllServerInfo();
					ServerInfoUtil.addServerInfoFromNetMsg(dlrzMsg);
					AuthServerInfoUtils.save();
					userID = dlrzMsg.resp_qwUserID;
					Sys.setPreference("mf_user_data", "PRES_SYS_LOGIN_USERID",
							new Long(userID));
					TimerInterval.isHoliday = dlrzMsg.resp_bHoliday == 1 ? true
							: false;

					// A non-empty resp_sZXKHDBB triggers the upgrade prompt. When resp_bJR is 0,
					// the text says the new version is required and the left button exits instead
					// of continuing.
					if (!StringUtils.isEmpty(dlrzMsg.resp_sZXKHDBB)) {
						StringBuffer sbMsg = new StringBuffer();
						sbMsg.append("您目前的版本号是：")
								.append(Res.getString("about_txt_version"))
								.append(",最新版本：")
								.append(dlrzMsg.resp_sZXKHDBB);
						if (dlrzMsg.resp_bJR == 0) {
							sbMsg.append(",只有升级到新版本才能正常使用! \n");
						} else {
							sbMsg.append(",确定升级吗? \n");
						}
						sbMsg.append(dlrzMsg.resp_sGXSM);
						Dialogs.showConfirmDialogYesNo("升级提示!",
								sbMsg.toString(), "返回",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Left button: with resp_bJR 0 the activity finishes and
										// the app exits. Otherwise it continues exactly like the
										// no-upgrade branch below.
										if (dlrzMsg.resp_bJR == 0) {
											dialog.dismiss();
											CA.getActivity().finish();
											CA.exit();
										} else {
											if (Const.AUTH_NONE
													.equals(dlrzMsg.resp_sAuthType)) {
												SysUserInfo.kdsId = dlrzMsg.resp_sKdsId;
												Sys.setPreference(
														"mf_system_data",
														"PRES_SYS_LAST_KDSID",
														SysUserInfo.kdsId);
												KCodeEngine
														.setSessionID(dlrzMsg.resp_dwSessionId);
												start_tv.setText("正在加载数据...");
												showLoginProgressPage();
												PushServiceControler
														.start(CA
																.getActivity());
												toView();
												StockDatas.readKeyboardElfData();
											} else if (Const.AUTH_PHONEANDPWD
													.equals(dlrzMsg.resp_sAuthType)) {
												showLoginPage();
												hideRegPage();
											}
										}
									}

								}, "确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (!StringUtils
												.isEmpty(dlrzMsg.resp_sXZDZ)) {
											if (dlrzMsg.resp_sXZDZ
													.indexOf("http://") == -1
													&& dlrzMsg.resp_sXZDZ
															.indexOf("https://") == -1) {
												dlrzMsg.resp_sXZDZ = "http://"
														+ dlrzMsg.resp_sXZDZ;
											}
											Uri uri = Uri
													.parse(dlrzMsg.resp_sXZDZ);
											Intent intent = new Intent(
													Intent.ACTION_VIEW, uri);
											CA.getActivity()
													.startActivity(intent);
											CA.getActivity().finish();
										}
									}
								});
					} else {
						// Without an upgrade prompt, AUTH_NONE goes straight on with the session
						// from this reply, and AUTH_PHONEANDPWD shows the login form. Any other
						// auth type leaves the progress page up.
						if (Const.AUTH_NONE.equals(dlrzMsg.resp_sAuthType)) {
							SysUserInfo.kdsId = dlrzMsg.resp_sKdsId;
							Sys.setPreference("mf_system_data",
									"PRES_SYS_LAST_KDSID",
									SysUserInfo.kdsId);
							// The session id is installed before toView, which starts the
							// follow-up data work.
							KCodeEngine.setSessionID(dlrzMsg.resp_dwSessionId);
							start_tv.setText("正在加载数据...");
							showLoginProgressPage();
							PushServiceControler
									.start(CA.getActivity());
							toView();
							StockDatas.readKeyboardElfData();
						} else if (Const.AUTH_PHONEANDPWD
								.equals(dlrzMsg.resp_sAuthType)) {
							showLoginPage();
							hideRegPage();
						}
					}
				}
			} else if (msg instanceof DLZCMsg) {
				// Guest trial: the server-generated user name is stored with the password "guest"
				// and initialization runs again with it. Ordinary registration returns to the
				// login form.
				DLZCMsg dlzcMsg = (DLZCMsg) msg;
				String user = dlzcMsg.resp_sUserName;
				if (isTry) {
					SysUserInfo.setGuest(user, "guest");
					requestInit(user, "guest");
				} else {
					String resp_wsRetMsg = dlzcMsg.resp_wsRetMsg;
					Sys.showMessages("用户注册成功，请登录使用！");
					hideRegPage();
					// Re-running initUIView also posts the progress and image loops again and
					// resets start.
					initUIView();
					showLoginPage();
				}
			}

			else if (msg instanceof DLSMSZCMsg) {
				// The SMS registration reply only shows its text; no page changes.
				DLSMSZCMsg dlzcMsg = (DLSMSZCMsg) msg;
				String info = dlzcMsg.resp_sInfo;
				Sys.showMessages(info);
			}

			else if (msg instanceof DLSFRZMsg) {
				// Login reply, ignored while the server-address dialog is active. It persists the
				// user id and kdsId, then ends in the same finishing sequence as AUTH_NONE.
				DLSFRZMsg dlsfrzMsg = (DLSFRZMsg) msg;
				if (!isSetSite) {
					userID = dlsfrzMsg.resp_qwUserID;
					Sys.setPreference("mf_user_data", "PRES_SYS_LOGIN_USERID",
							new Long(userID));
					SysUserInfo.kdsId = dlsfrzMsg.resp_sKdsId;
					Sys.setPreference("mf_system_data",
							"PRES_SYS_LAST_KDSID", SysUserInfo.kdsId);
					// Typed credentials are saved together with the auto-login toggle, 1 or 0. The
					// next onBind reads both back.
					if (!StringUtils.isEmpty(inputUser)) {
						SysUserInfo.setUser(inputUser, inputPsw);
						Sys.setPreference("mf_user_data", "PRES_SYS_LOGIN_NAME", inputUser);
						Sys.setPreference("mf_user_data", "PRES_SYS_LOGIN_PASSWORD", inputPsw);
						if (autologin_flag) {
							Sys.setPreference("mf_user_data", "PRES_SYS_INIT_AUTOLOGIN", 1);
						} else {
							Sys.setPreference("mf_user_data", "PRES_SYS_INIT_AUTOLOGIN", 0);
						}
					} else {
						// With an empty user name and remember-password off, the stored name is
						// overwritten with that empty value and the user is cleared.
						if (isAutoLogin == 0) {
							Sys.setPreference("mf_user_data", "PRES_SYS_LOGIN_NAME", inputUser);
							SysUserInfo.setUser("", "");
						}
					}
					start_tv.setText("正在加载数据...");
					showLoginProgressPage();
					PushServiceControler.start(CA.getActivity());
					toView();
					StockDatas.readKeyboardElfData();
				}
			}
		}
	}

	private Handler mHandler;

	/**
	 * Progress advances 1 per 100 ms tick, so one pass from 1 to 99 takes about 10 seconds.
	 */
	private int mProgressAdd = 1;
	private ProgressBar start_progress;
	private ImageView guanggao_iv1;
	private ImageView guanggao_iv2;
	private TextView start_tv;
	/**
	 * Set only in toView. Together with isGuangGaoFinish it stops both loops and allows
	 * navigation.
	 */
	private boolean isInitFinish = false;// 数据加载完毕
	private int mProgressDelayedTime = 100;// 进度条每次进的时间（毫秒）

	private Animation fadeOutAnim = null;
	private Animation fadeInAnim = null;

	private Bitmap adBitmap1;
	private Bitmap adBitmap2;

	private BaseActivity activity;

	/**
	 * Delayed retry after a network error. Fields are read when the message fires: the guest path
	 * logs in with the stored guest pair, otherwise the text fields are re-read and the request
	 * matching step is resent. At step 2 only the progress page is shown.
	 */
	class HanderDelayTimer extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (isTry) {
				String[] guestuser = SysUserInfo.getGuest();
				requestSFRZ(guestuser[0], guestuser[1]);
			} else {
				inputUser = et_first_login_phone.getText().toString().trim();
				inputPsw = et_first_login_psw.getText().toString().trim();
				showLoginProgressPage();
				if (step == 1) {
					requestInit(inputUser, inputPsw);
				} else if (step == 3) {
					requestSFRZ(inputUser, inputPsw);
				}
			}
		}
	}

	private HanderDelayTimer handerDelayTimer = new HanderDelayTimer();

	/**
	 * Order matters here: preferences are read first, then initUIView binds the widgets that
	 * requestInit writes to (start_tv), and only then is the first request sent.
	 */
	@Override
	public void onBind(final IContext context, final Bundle bundle,
			final ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		activity = (BaseActivity) context;
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The toggle starts on at every launch; the saved value only affects the password and the
		// retry path.
		autologin_flag = true;
		isAutoLogin = (Integer) Sys.getPreference("mf_user_data",
				"PRES_SYS_INIT_AUTOLOGIN", Sys.PREF_TYPE_INT, 0);
		inputUser = (String) Sys.getPreference("mf_user_data",
				"PRES_SYS_LOGIN_NAME", Sys.PREF_TYPE_STRING, "");
		inputPsw = (String) Sys.getPreference("mf_user_data",
				"PRES_SYS_LOGIN_PASSWORD", Sys.PREF_TYPE_STRING, "");
		userID = (Long) Sys.getPreference("mf_user_data",
				"PRES_SYS_LOGIN_USERID", Sys.PREF_TYPE_LONG, 0L);
		initUIView();
		showLoginProgressPage();
		// 0 means the password is not remembered, so initialization is sent with an empty
		// password.
		if (isAutoLogin == 0) {// 0-不记住密码 1-记住密码
			inputPsw = "";
		}
		requestInit(inputUser, inputPsw);

	}

	/**
	 * Called from the reply handlers and from guanggaoRun. For example, if the image loop crosses
	 * six seconds at its 7500 ms tick but the reply only arrives at 9 s, this call finds both
	 * flags true and navigates at once. An earlier reply only sets isInitFinish, and the next loop
	 * tick calls this method again.
	 */
	private void toView() {
		dealGongGao();
		Logger.getLogger()
				.e("ZX",
						"dlrzMsg.resp_nGroupCount:"
								+ dlrzMsg.resp_nGroupCount
								+ ", dlrzMsg.resp_nDateTimeVersion:"
								+ dlrzMsg.resp_nDateTimeVersion);
		MyStockCodeTongBuUtil.getInstance().dealVersion(bundle,
				dlrzMsg.resp_nGroupCount, dlrzMsg.resp_nDateTimeVersion);
		isInitFinish = true;
		if ((isGuangGaoFinish && isInitFinish) || isActionToRoot == 1) {
			start_progress.setProgress(100);
			start_tv.setText("登录成功...");
			// Both loops are cancelled before the activity finishes so neither touches its views
			// afterwards.
			mHandler.removeCallbacks(mProgressRun);
			mHandler.removeCallbacks(guanggaoRun);

			ViewGuide.toView("KEY_VIEW_FLAG_ZIXUAN_ALL");

			activity.finish();
			adBitmap1 = null;
			adBitmap2 = null;
		}
	}

	/**
	 * 公告逻辑
	 */
	public void dealGongGao() {
		// Only decides whether the announcement should be shown, by writing gg_isshow, gg_info and
		// gg_servertime; nothing is displayed here. The server time is resp_nDate followed by
		// resp_nTime, parsed as yyyyMMddHHmmss.
		try {
			if (dlrzMsg != null) {
				// Without announcement text, only the server time is recorded for the next
				// comparison.
				if (TextUtils.isEmpty(dlrzMsg.resp_sGG)) {
					Sys.setPreference("mf_system_data",
							"gg_servertime", "" + dlrzMsg.resp_nDate
									+ dlrzMsg.resp_nTime);
				} else {
					// 比较日期是不是超过一天，是就显示
					boolean isTodayDontShow = false;
					isTodayDontShow = (Boolean) Sys.getPreference(
							"mf_system_data", "gg_todaydontshow", Sys.PREF_TYPE_BOOL, false);
					// 拿到这个公告的服务器时间
					if (isTodayDontShow) {// 点击了不再提示时，就每天提示一次
						// After the user chose not to show it again, it reappears only when the
						// new server time is later than the saved one and falls on a later day.
						Date curDate = DateUtils.parse_YYYYMMDDHHMMSS(""
								+ dlrzMsg.resp_nDate + dlrzMsg.resp_nTime);
						Calendar curC = Calendar.getInstance();
						curC.setTime(curDate);
						Date saveDate = DateUtils
								.parse_YYYYMMDDHHMMSS((String) Sys.getPreference(
										"mf_system_data",
										"gg_servertime",
										Sys.PREF_TYPE_STRING, "0"));
						Calendar saveC = Calendar.getInstance();
						saveC.setTime(saveDate);

						// The saved time is overwritten here, but saveC already holds the old
						// value, so the comparison below is unaffected.
						Sys.setPreference("mf_system_data",
								"gg_servertime", "" + dlrzMsg.resp_nDate
										+ dlrzMsg.resp_nTime);
						Sys.setPreference("mf_system_data", "gg_info",
								dlrzMsg.resp_sGG);
						if (curC.getTimeInMillis() - saveC.getTimeInMillis() > 0) {
							// Only DAY_OF_MONTH is compared. For example, saved day 5 and current
							// day 6 give 1, so the announcement shows and the don't-show flag is
							// cleared.
							if (curC.get(Calendar.DAY_OF_MONTH)
									- saveC.get(Calendar.DAY_OF_MONTH) >= 1) {
								Sys.setPreference("mf_system_data",
										"gg_isshow", true);
								Sys.setPreference("mf_system_data",
										"gg_todaydontshow", false);
							} else {
								Sys.setPreference("mf_system_data",
										"gg_isshow", false);
							}

						} else {
							Sys.setPreference("mf_system_data",
									"gg_isshow", false);
						}
					}
					// 保存服务器时间
					else {
						// Not suppressed, so it is always shown and the text and time are saved.
						Sys.setPreference("mf_system_data", "gg_isshow",
								true);
						Sys.setPreference("mf_system_data",
								"gg_servertime", "" + dlrzMsg.resp_nDate
										+ dlrzMsg.resp_nTime);
						Sys.setPreference("mf_system_data", "gg_info",
								dlrzMsg.resp_sGG);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private LinearLayout linearLayout_first_login;
	private EditText et_first_login_phone;
	private EditText et_first_login_psw;
	private Button btn_first_login_ok;
	private TextView tv_try_login_ok;
	private Button btn_first_goto_reg;
	private Button btn_auto_login;
	private TextView tv_forget_password;
	private TextView tv_setsite;

	private LinearLayout linearLayout_first_reg;
	private EditText et_first_reg_name;
	private EditText et_first_reg_psw;
	private EditText et_first_reg_repsw;
	private EditText et_first_reg_email;
	private CheckBox chb_first_bind_phone;
	private EditText et_first_reg_phone;
	private EditText et_first_reg_code;
	private Button btn_reg_ok;
	private Button btn_back_ok;

	private LinearLayout linearLayout_first_login_progress;

	private LinearLayout siteset_layout;
	private Button btn_site_set_hand;

	private LinearLayout llayout_reg_phone;
	private LinearLayout llayout_reg_code;
	/**
	 * Flipped by btn_auto_login. After a successful login it decides the stored
	 * PRES_SYS_INIT_AUTOLOGIN.
	 */
	private boolean autologin_flag = true;

	private LinearLayout relativeLayout_first_login_all_bg;

	private String inputUser = null;
	private String inputPsw = null;
	private long userID = 0;
	/**
	 * True once the guest trial path is chosen; it steers the success and retry handling.
	 */
	private boolean isTry = false;
	/**
	 * Saved preference: 0 means the password is not remembered, 1 means it is.
	 */
	private int isAutoLogin = 0;
	private int isActionToRoot = 0;
	private boolean isSetSite = false;
	/**
	 * 0 before any request, 1 after requestInit, 2 once its reply is handled, 3 after requestSFRZ.
	 */
	private int step = 0;
	private DLRZMsg dlrzMsg;

	/**
	 * Binds all widgets and listeners, starts the progress loop and the image loop, and resets
	 * start. Each call posts both runnables again.
	 */
	private void initUIView() {
		relativeLayout_first_login_all_bg = (LinearLayout) CA
				.getView("relativeLayout_first_login_all_bg");
		linearLayout_first_login = (LinearLayout) CA
				.getView("linearLayout_first_login");
		et_first_login_phone = (EditText) CA
				.getView("et_first_login_phone");
		et_first_login_psw = (EditText) CA
				.getView("et_first_login_psw");
		btn_first_login_ok = (Button) CA
				.getView("btn_first_login_ok");
		tv_try_login_ok = (TextView) CA.getView("tv_try_login_ok");
		btn_first_goto_reg = (Button) CA
				.getView("btn_first_goto_reg");
		btn_auto_login = (Button) CA.getView("btn_auto_login");
		tv_try_login_ok = (TextView) CA.getView("tv_try_login_ok");
		tv_try_login_ok.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
		tv_try_login_ok.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_setsite = (TextView) CA.getView("tv_setsite");
		linearLayout_first_login_progress = (LinearLayout) CA
				.getView("progress_layout");

		btn_first_login_ok.setOnClickListener(mOnClickListener);
		tv_try_login_ok.setOnClickListener(mOnClickListener);
		btn_auto_login.setOnClickListener(mOnClickListener);
		btn_first_goto_reg.setOnClickListener(mOnClickListener);
		tv_setsite.setOnClickListener(mOnClickListener);

		linearLayout_first_reg = (LinearLayout) CA
				.getView("linearLayout_first_reg");
		llayout_reg_phone = (LinearLayout) CA
				.getView("llayout_reg_phone");
		llayout_reg_code = (LinearLayout) CA
				.getView("llayout_reg_code");

		et_first_reg_name = (EditText) CA
				.getView("et_first_reg_name");
		et_first_reg_psw = (EditText) CA.getView("et_first_reg_psw");
		et_first_reg_repsw = (EditText) CA
				.getView("et_first_reg_repsw");
		et_first_reg_email = (EditText) CA
				.getView("et_first_reg_email");
		chb_first_bind_phone = (CheckBox) CA
				.getView("chb_first_bind_phone");
		et_first_reg_phone = (EditText) CA
				.getView("et_first_reg_phone");
		et_first_reg_code = (EditText) CA
				.getView("et_first_reg_code");
		btn_reg_ok = (Button) CA.getView("btn_reg_ok");
		btn_back_ok = (Button) CA.getView("btn_back_ok");
		btn_reg_ok.setOnClickListener(mOnClickListener);
		btn_back_ok.setOnClickListener(mOnClickListener);

		// INVISIBLE rather than GONE keeps the space of the phone and code rows when unchecked.
		chb_first_bind_phone
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							llayout_reg_phone.setVisibility(View.VISIBLE);
							llayout_reg_code.setVisibility(View.VISIBLE);
						} else {
							llayout_reg_phone.setVisibility(View.INVISIBLE);
							llayout_reg_code.setVisibility(View.INVISIBLE);
						}
					}

				});
		siteset_layout = (LinearLayout) CA.getView("siteset_layout");
		btn_site_set_hand = (Button) CA.getView("btn_site_set_hand");
		btn_site_set_hand.setOnClickListener(mOnClickListener);
		start_tv = (TextView) CA.getView(R.id.start_tv);
		start_progress = (ProgressBar) CA.getView(R.id.start_progress);
		
		mHandler = new Handler();
		mHandler.postDelayed(mProgressRun, mProgressDelayedTime);

		guanggao_iv1 = (ImageView) CA.getView(R.id.guanggao_iv1);
		guanggao_iv2 = (ImageView) CA.getView(R.id.guanggao_iv2);
		fadeOutAnim = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.fade_out);
		fadeOutAnim.setDuration(1500);
		fadeInAnim = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.fade_in);
		fadeInAnim.setDuration(1500);

		// If either asset fails to open, the remaining bitmaps stay null and setImageBitmap(null)
		// leaves that view empty.
		AssetManager asm = CA.getActivity().getAssets();
		try {
			InputStream is = asm.open("guanggao1.png");
			adBitmap1 = BitmapFactory.decodeStream(is);
			is.close();
			is = asm.open("guanggao2.png");
			adBitmap2 = BitmapFactory.decodeStream(is);
			is.close();  
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		guanggao_iv1.setImageBitmap(adBitmap1);
		guanggao_iv2.setImageBitmap(adBitmap2);
		// Reference time for the six-second minimum checked in guanggaoRun.
		start = System.currentTimeMillis();
		// The first image swap comes after 1500 ms, then one every 3000 ms.
		mHandler.postDelayed(guanggaoRun, 1500);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			String user_name;
			String user_psw;
			String user_repsw;
			String email;
			String phone;
			if (view.getId() == Res.getID("btn_first_login_ok")) {
				Sys.hideInputMethod();
				// Presses rejected by DoubleClick.onDoubleClick(5000) send nothing.
				if (DoubleClick.onDoubleClick(5000))
					return;
				inputUser = et_first_login_phone.getText().toString().trim();
				inputPsw = et_first_login_psw.getText().toString().trim();
				isTry = false;
				if (StringUtils.isEmpty(inputUser)) {
					Sys.showMessage("请输入正确的用户名！");
				} else if (StringUtils.isEmpty(inputPsw)) {
					Sys.showMessage("请输入正确的密码！");
				} else {
					showLoginProgressPage();
					requestSFRZ(inputUser, inputPsw);
				}
			} else if (view.getId() == Res.getID("tv_try_login_ok")) {
				String[] guestuser = SysUserInfo.getGuest();
				// With no stored guest name, a "guest" account is registered first and the DLZCMsg
				// success path then logs in. Otherwise the stored guest pair logs in directly.
				if (guestuser[0] == null || "".equals(guestuser[0].trim())) {
					isTry = true;
					showLoginProgressPage();
					requestReg("guest", "guest", "", "");
				} else {
					isTry = true;
					String user = guestuser[0];
					String psw = guestuser[1];
					showLoginProgressPage();
					requestSFRZ(user, psw);
				}
			} else if (view.getId() == Res.getID("btn_auto_login")) {
				// The image shows the state after the flip, off when the flag was on, before the
				// flag itself is inverted.
				if (autologin_flag) {
					btn_auto_login.setBackgroundDrawable(Res
							.getDrawable("save_off"));
				} else {
					btn_auto_login.setBackgroundDrawable(Res
							.getDrawable("save_on"));
				}
				autologin_flag = !autologin_flag;
			} else if (view.getId() == Res.getID("btn_first_goto_reg")) {
				hideLoginPage();
				showRegPage();
			} else if (view.getId() == Res.getID("btn_first_goto_reg")) {
				hideLoginPage();
				showRegPage();
			} else if (view.getId() == Res.getID("btn_back_ok")) {
				hideRegPage();
				showLoginPage();
			} else if (view.getId() == Res.getID("btn_reg_ok")) {
				// Checks run in order: name, password, confirmation, then equality. Phone and
				// email are sent as typed even when the bind-phone box is unchecked, and the code
				// field is not sent.
				user_name = et_first_reg_name.getText().toString();
				user_psw = et_first_reg_psw.getText().toString();
				user_repsw = et_first_reg_repsw.getText().toString();
				email = et_first_reg_email.getText().toString();
				phone = et_first_reg_phone.getText().toString();
				if (StringUtils.isEmpty(user_name)) {
					Sys.showMessage("请输入的用户名！");
				} else if (StringUtils.isEmpty(user_psw)) {
					Sys.showMessage("请输入的密码！");
				} else if (StringUtils.isEmpty(user_repsw)) {
					Sys.showMessage("请输入确认密码！");
				} else if (!StringUtils.equals(user_psw, user_repsw)) {
					Sys.showMessage("您输入的密码和确认密码不一致，请重新输入！");
				} else {
					requestReg(user_name, user_psw, phone, email);
				}
			} else if (view.getId() == Res.getID("tv_setsite")) {
				// tv_setsite returns to the login form after the dialog. btn_site_set_hand sets
				// isSetSite so replies are dropped, then resends through sitedLoginAgain.
				showSiteSet(false);
			} else if (view.getId() == Res.getID("btn_site_set_hand")) {
				isSetSite = true;
				showSiteSet(true);
			}
		}
	};
	boolean isGuangGaoFinish = false;
	long start = 0;

	/**
	 * Wraps at 99 back to 1 before adding, for example 99 becomes 1 then 2. It keeps re-posting
	 * until both finish flags are true.
	 */
	private Runnable mProgressRun = new Runnable() {
		@Override
		public void run() {
			if (start_progress.getProgress() >= 99) {
				start_progress.setProgress(1);
			}
			start_progress.incrementProgressBy(mProgressAdd);
			if (!(isGuangGaoFinish && isInitFinish)) {
				mHandler.postDelayed(mProgressRun, mProgressDelayedTime);
			}
		}
	};

	private Runnable guanggaoRun = new Runnable() {
		@Override
		public void run() {
			// 时间间隔不足6秒不跳走
			long temp = System.currentTimeMillis();
			// Strictly more than 6000 ms since start is required. With ticks at 1500, 4500 and
			// 7500 ms, the first tick that can navigate is at 7500 ms.
			if (temp - start > 6000) {
				isGuangGaoFinish = true;
			} else {
				isGuangGaoFinish = false;
			}

			if (isGuangGaoFinish && isInitFinish) {
				toView();
			} else {
				// Cross-fades by hiding whichever image is visible and showing the other, each
				// animation lasting 1500 ms.
				if (guanggao_iv1.getVisibility() == View.VISIBLE) {
					guanggao_iv1.setAnimation(fadeOutAnim);
					fadeOutAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
					guanggao_iv1.setVisibility(View.GONE);
					guanggao_iv2.setAnimation(fadeInAnim);
					fadeInAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
					guanggao_iv2.setVisibility(View.VISIBLE);
				} else {
					guanggao_iv2.setAnimation(fadeOutAnim);
					fadeOutAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
					guanggao_iv2.setVisibility(View.GONE);
					guanggao_iv1.setAnimation(fadeInAnim);
					fadeInAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
					guanggao_iv1.setVisibility(View.VISIBLE);
				}
				mHandler.postDelayed(guanggaoRun, 3000);
			}
		}
	};

	/**
	 * Resend after the server-address dialog closes. Saved auto-login takes priority, then guest
	 * trial, then the step of the last request. The progress page is shown in every case.
	 */
	private void sitedLoginAgain() {
		if (isAutoLogin == 1) {
			initUIView();
			showLoginProgressPage();
			if (step == 1) {
				requestInit(inputUser, inputPsw);
			} else if (step == 3) {
				requestSFRZ(inputUser, inputPsw);
			}
		} else if (isTry) {
			String[] guestuser = SysUserInfo.getGuest();
			if (StringUtils.isEmpty(guestuser[0])) {
				requestReg("guest", "guest", "", "");
			} else {
				String user = guestuser[0];
				String psw = guestuser[1];
				requestSFRZ(user, psw);
			}
		} else if (step == 1) {
			requestInit(inputUser, inputPsw);
		} else if (step == 3) {
			requestSFRZ(inputUser, inputPsw);
		}
		showLoginProgressPage();
	}

	private void requestInit(String user, String psw) {
		// Step is set before sending so a timeout retry repeats initialization.
		step = 1;
		start_tv.setText("正在初始化...");
		DLServices.rz_dl(user, user, "1",
				psw, userID, SysConfig.config_version, "g1", "gpad",
				SysConfig.cpid,
				SysConfig.apptype,
				"", AndroidSystemInfo.IMEI, AndroidSystemInfo.IMSI, "", "0",
				"", this.listener, EMsgLevel.normal, "rz_dl", 8, true, this,
				null);
		TradeAccounts.phoneID = user;
		// The trade mark is a comma-joined string of the user, IMEI, app version, IMSI and Wi-Fi
		// MAC.
		TradeAccounts.tradeMark = String.format("%s,%s,%s,%s,%s", TradeAccounts.phoneID,
				AndroidSystemInfo.IMEI, Res.getString("about_txt_version"),AndroidSystemInfo.IMSI,AndroidSystemInfo.WIFI_MAC);
	}

	private void requestSFRZ(String user, String psw) {
		// Step 3 makes retries repeat this login request.
		step = 3;
		start_tv.setText("正在登录...");
		DLServices.dl_sfrz(SysConfig.cpid,/* CPID */"1",/* CnType */user,/* UserID */
				psw,/* UserPass */"1",/* UserType */user,/* SecondID */userID,
				this.listener, EMsgLevel.normal, "rz_sfrz", 1, true, this,
				null);
	}

	/**
	 * Leaves step unchanged; success and failure are handled by the DLZCMsg branches.
	 */
	private void requestReg(String user, String psw, String phone, String email) {
		DLServices.dl_zc(user, /* UserName */
				psw,/* UserPass */
				phone, /* Telephone */
				email,/* Email */this.listener, EMsgLevel.normal, "rz_zc", 0,
				false, this, null);
	}

	/**
	 * 隐藏登录页
	 */
	private void hideLoginPage() {
		linearLayout_first_login.setVisibility(View.GONE);
		linearLayout_first_login.invalidate();
	}

	/**
	 * 隐藏注册页
	 */
	private void hideRegPage() {
		linearLayout_first_reg.setVisibility(View.GONE);
		linearLayout_first_reg.invalidate();
	}

	/**
	 * 隐藏登录加载页
	 */
	private void hideLoginProgressPage() {
		// Also hides siteset_layout, so the manual address button is visible only alongside the
		// progress page.
		linearLayout_first_login_progress.setVisibility(View.GONE);
		linearLayout_first_login_progress.invalidate();
		siteset_layout.setVisibility(View.GONE);
	}

	/**
	 * 显示登录页
	 */
	private void showLoginPage() {
		// The progress page is hidden first so it never shows together with the login form.
		hideLoginProgressPage();
		linearLayout_first_login.setVisibility(View.VISIBLE);
		linearLayout_first_login.invalidate();
	}

	/**
	 * 显示注册页
	 */
	private void showRegPage() {
		// Clears every registration field and unchecks the box, which in turn hides the phone and
		// code rows. Callers hide the login form themselves.
		hideLoginProgressPage();
		linearLayout_first_reg.setVisibility(View.VISIBLE);
		linearLayout_first_reg.invalidate();
		et_first_reg_name.setText("");
		et_first_reg_psw.setText("");
		et_first_reg_repsw.setText("");
		et_first_reg_email.setText("");
		chb_first_bind_phone.setChecked(false);
		et_first_reg_phone.setText("");
		et_first_reg_code.setText("");
	}

	/**
	 * 手动设置地址
	 */
	private void showSiteSet(final boolean isAgain) {
		// Hides all panes and stops NetTimerRunnerProxy while the dialog is open. The dismiss
		// listener restarts it and picks the next page from isAgain.
		hideLoginProgressPage();
		hideLoginPage();
		hideRegPage();
		// 停止计时
		NetTimerRunnerProxy.getInstance().stop();
		// The inherited bundle is passed to the dialog with SITE_SET_TYPE set to 1.
		bundle.putInt("SITE_SET_TYPE", 1);
		final BaseDialog dialog = new DialogNoBg(CA.getActivity(),
				"KEY_VIEW_FLAG_SITE_SET_DIALOG", false, bundle);
		dialog.setDialogSize(Res.getDimen("dialog_siteset_width"),
				Res.getDimen("dialog_siteset_height"));
		dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
		dialog.show((CA.getScreenWidth() / 2 - 170),
				(CA.getScreenHeight() / 2 - 260));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (isAgain) {
					isSetSite = false;
					sitedLoginAgain();
				} else {
					showLoginPage();
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				// 开启计时
				NetTimerRunnerProxy.getInstance().run();
				Sys.hideInputMethod();
			}
		});
		dialog.show();
	}

	/**
	 * 显示登录加载页
	 */
	private void showLoginProgressPage() {
		// Hides the login form but not the registration pane.
		hideLoginPage();
		linearLayout_first_login_progress.setVisibility(View.VISIBLE);
		linearLayout_first_login_progress.invalidate();
		/**
		 * 手动修改zx地址
		 */
		siteset_layout.setVisibility(View.VISIBLE);
	}

	protected void saveTZZBHURL() {
		try {
			if (dlrzMsg != null && dlrzMsg.resp_sysConfig != null) {
				// resp_sysConfig is read as comma-separated key=value pairs. The first
				// InvestorProtectURL entry with a non-empty value is saved. Text after a second
				// '=' is dropped, and an entry with the key but no '=' throws into the catch, so
				// nothing is saved.
				String[] temp = dlrzMsg.resp_sysConfig.split(",");
				for (int i = 0; i < temp.length; i++) {
					if (TextUtils.equals("InvestorProtectURL", temp[i]
							.split("=")[0])
							&& !TextUtils.isEmpty(temp[i].split("=")[1])) {
						Sys.setPreference("mf_system_data",
								"InvestorProtectURL", temp[i].split("=")[1]);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Runs the margin-trading login dialog: it binds the inputs, loads saved login history from
 * preferences, optionally fetches a branch list, checks the typed account, password and local
 * verification code, and sends the login request. NetListener receives both the branch list and
 * the login reply; a successful login copies the reply into RzrqAccounts, rewrites the history,
 * starts the session timer and switches the main content view. The class also serves as the
 * adapter listener for three dropdowns, told apart by mode 0 for branches, 1 for account types and
 * 2 for history. mInputInfos is shared history state that dataUpdate reloads and the adapter
 * methods read.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fennovik.commons.mobileprotocol.jy.JYKHJYMsg;
import com.fennovik.commons.mobileprotocol.xt.XTQSLBMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.util.KUtils;
import com.fennovik.commons.services.JYServices;
import com.fennovik.commons.services.XTServices;

/**
 * 两融登录
 */
public class RZRQLoginDialogHandle extends ADefaultViewHandle implements NUListAdapter.AdapterListener {

    //region 界面元素
    private BaseDialog dialog;
    /**
     * Branch row; it is made visible only after the branch list arrives.
     */
    private LinearLayout llayout_yyb;
    private Button btn_login_cancel;
    private Button btn_login_submit;
    private Button tgeBtn_trade_savepasswd;
    private NUDropTextView snr_trade_yyb;
    private NUDropTextView snr_trade_zhlx;
    private NUDropTextView et_trade_account;
    private EditText et_trade_passwd;
    private LinearLayout linearlayout_trade_login_vcode;
    private EditText et_trade_vcode;
    private TextView txt_trade_login_authCode;
    //endregion
    private int cmdVersion = 5;
    private NetListener mNetListener = new NetListener();
    /**
     * Tap counter for the save toggle; its parity picks the next on or off state.
     */
    private int save_count = 0;
    /**
     * True while a verification code is on screen and must be checked before login.
     */
    private boolean isShowVCode = false;
    /**
     * Row size given to recycled dropdown rows that have no layout params yet: full width and 50
     * pixels high.
     */
    private ViewGroup.LayoutParams defaultParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50, 0);
    /**
     * Kept so dataUpdate can hide this button when there is no history.
     */
    private View mBtnacountDropdown;
    private ButtonOnClickListener clickListener = new ButtonOnClickListener();
    private LoginProgressBar mProgressBar = LoginProgressBar.getInstance(true);
    /**
     * Becomes 1 when the "isYYB" dimension resource is 1; that turns on the branch list request
     * and branch handling in request.
     */
    private int isShowYYB = 0;

    String[] mAccountIDs;
    String[] mAccountList;

    /**
     * Parsed login history, one row per record with fields account, empty password slot, account
     * type index, remember flag and branch ID; null when nothing is stored. It is static, so every
     * instance sees the same array.
     */
    public static String[][] mInputInfos;
    /**
     * Account as sent in the last request, possibly padded with a branch prefix; saveAccount uses
     * it to drop older copies of the record.
     */
    public String mInputAccount;
    public String mInputPass;
    public boolean isRemember;
    /**
     * Index of the chosen account type, saved as field 2 of the history record.
     */
    public int mAccountTypeIndex;

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);
        dialog = (BaseDialog) context;
        isShowVCode = false;
        // The two arrays run in parallel: the display name at index i goes with the protocol ID at
        // the same index.
        mAccountList = Res.getStringArray("RzrqAccountList");
        mAccountIDs = Res.getStringArray("RzrqAccountListIDs");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, mAccountList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        snr_trade_zhlx = (NUDropTextView) CA.getView("snr_trade_zhlx");
        snr_trade_zhlx.setText(mAccountList[0]);
        snr_trade_zhlx.setFocusable(false);
        NUListAdapter typeAdapter = new NUListAdapter();
        typeAdapter.setModeID(1);
        typeAdapter.setAdapterListener(this);
        snr_trade_zhlx.setAdapter(adapter);

        et_trade_account = (NUDropTextView) CA.getView("et_trade_account");
        et_trade_passwd = (EditText) CA.getView("et_trade_passwd");

        NUListAdapter accountAdapter = new NUListAdapter();
        accountAdapter.setModeID(2);
        accountAdapter.setAdapterListener(this);

        // The account dropdown gets an adapter only when history exists. mInputInfos is null when
        // no history is stored; it is reloaded first so the choice reflects the saved accounts.
        dataUpdate();
        if (null == mInputInfos) {
            et_trade_account.setAdapter(null);
        } else {
            et_trade_account.setAdapter(accountAdapter);
        }

        ImageButton ib_dropdown_type = (ImageButton) CA.getView("ib_dropdown_type");
        ImageButton ib_dropdown_acount = (ImageButton) CA.getView("ib_dropdown_acount");
        mBtnacountDropdown = ib_dropdown_acount;

        ib_dropdown_type.setOnClickListener(clickListener);
        ib_dropdown_acount.setOnClickListener(clickListener);

        // Called again because mBtnacountDropdown was null during the first call; only now can the
        // account dropdown button be hidden or shown.
        dataUpdate();

        // Parity restarts at even on every bind, so the first tap on the toggle always writes
        // true, whatever state is stored.
        save_count = 0;//通过save_count单双数来确认是否记住密码

        tgeBtn_trade_savepasswd = (Button) CA.getView("tgeBtn_trade_savepasswd");
        tgeBtn_trade_savepasswd.setOnClickListener(clickListener);
        //是否保存账号信息
        boolean save_account_status = (boolean) Sys.getPreference("mf_user_data", "save_rzrq_account_status", Sys.PREF_TYPE_BOOL);
        if (save_account_status) {
            tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));

            if (null != mInputInfos) {
                // Fills in the newest history record; its field 2, when present, is parsed as an
                // index into mAccountList to restore the account type.
                et_trade_account.setText(mInputInfos[0][0]);
                if (!StringUtils.isEmpty(mInputInfos[0][2])) {//兼容性处理
                    snr_trade_zhlx.setmSelectedIndex(Integer.parseInt(mInputInfos[0][2]));
                    snr_trade_zhlx.setText(mAccountList[Integer.parseInt(mInputInfos[0][2])]);
                }
            }
        } else {
            tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
        }

        linearlayout_trade_login_vcode = (LinearLayout) CA.getView("linearlayout_trade_login_vcode");
        et_trade_vcode = (EditText) CA.getView("et_trade_vcode");
        txt_trade_login_authCode = (TextView) CA.getView("txt_trade_login_authCode");

        btn_login_cancel = (Button) CA.getView("btn_login_cancel");
        btn_login_cancel.setOnClickListener(clickListener);

        btn_login_submit = (Button) CA.getView("btn_login_submit");
        btn_login_submit.setOnClickListener(clickListener);

        // Every touch on the dialog window goes through this detector so that a confirmed single
        // tap outside the dialog can close it.
        final GestureDetector gd = new GestureDetector(new DialogGestureListener());
        dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd.onTouchEvent(event);
            }
        });
        isShowYYB = Res.getDimen("isYYB");
        if (isShowYYB == 1) {
            requestYYBLB();
        }

        // A verification code is shown from the start, so the first login attempt already needs
        // one.
        createVCode();
    }

    private void setYYBView() {
        // Row 0 of the branch table holds the short names, row 1 the IDs and row 2 the account
        // prefix codes, all indexed by branch position.
        String[] titles = RzrqAccounts.detpList[0];
        //营业部
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        llayout_yyb = (LinearLayout) CA.getView("llayout_yyb");
        llayout_yyb.setVisibility(View.VISIBLE);
        snr_trade_yyb = (NUDropTextView) CA.getView("snr_trade_yyb");

        snr_trade_yyb.setText(titles[0]);
        snr_trade_yyb.setFocusable(false);
        adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        NUListAdapter deptAdapter = new NUListAdapter();
        deptAdapter.setModeID(0);
        deptAdapter.setAdapterListener(this);
        snr_trade_yyb.setAdapter(adapter);

        ImageButton ib_dropdown_dept = (ImageButton) CA.getView("ib_dropdown_dept");
        ib_dropdown_dept.setOnClickListener(clickListener);

        boolean save_account_status = (boolean) Sys.getPreference("mf_user_data", "save_account_status", Sys.PREF_TYPE_BOOL);
        // Restores the branch of the newest history record by matching its field 4 against the ID
        // row, and also makes that branch the current RzrqAccounts.deptID.
        if (save_account_status && null != mInputInfos) {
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

    private void requestYYBLB() {
        // The reply comes back to NetListener as an XTQSLBMsg, which builds the branch table and
        // calls setYYBView.
        XTServices.xt_qslb("", SysConfig.cpid, mNetListener, EMsgLevel.normal, "xt_qslb", 0, this, null);
    }

    /**
     * 获取登录历史
     */
    void dataUpdate() {
        // Records are separated by "|" and fields by ",". For example "111,,0,1,7|222,,1,1,7"
        // becomes two rows of five fields each.
        String remStr = (String) Sys.getPreference("mf_user_data", "user_key_rzrq_trade_login", Sys.PREF_TYPE_STRING, "");

        if (StringUtils.isEmpty(remStr)) {
            mInputInfos = null;
        } else {
            String[] arr = remStr.split("\\|");
            mInputInfos = new String[arr.length][];

            for (int i = 0; i < arr.length; i++) {
                mInputInfos[i] = arr[i].split(",");
            }
        }
        if (mBtnacountDropdown != null) {
            // The history dropdown button is shown only when at least one record exists.
            mBtnacountDropdown.setVisibility(mInputInfos == null ? View.GONE : View.VISIBLE);
        }
    }

    private void request() {
        // The selected position indexes both mAccountList and mAccountIDs, so KHBSLX is the
        // protocol ID of the type the user sees.
        mAccountTypeIndex = snr_trade_zhlx.getItemSelection();
        final String KHBSLX = mAccountIDs[mAccountTypeIndex];
        String ACCOUNT = et_trade_account.getText().toString().trim();//账号
        String PASSWORD = et_trade_passwd.getText().toString().trim();//密码

        if (StringUtils.isEmpty(ACCOUNT)) {
            // Each failed check sets isStop on the progress bar and returns before anything is
            // sent.
            mProgressBar.isStop = true;
            Sys.showMessage("请输入您的账号！");
            return;
        }
        if (StringUtils.isEmpty(PASSWORD)) {
            mProgressBar.isStop = true;
            Sys.showMessage("请输入您的密码！");
            return;
        }

        if (isShowVCode) {
            // The code is compared case-insensitively with the value last generated by KUtils; a
            // wrong entry gets a new code so a retry can't reuse the old one.
            if (linearlayout_trade_login_vcode.getVisibility() == View.VISIBLE) {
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
        }
        String accCheckCode = null;
        // With branch mode on, the chosen branch supplies both the prefix code and
        // RzrqAccounts.deptID for the request.
        if (isShowYYB == 1 && null != snr_trade_yyb) {
            int accType = snr_trade_yyb.getItemSelection();
            if (RzrqAccounts.detpList != null) {
                accCheckCode = RzrqAccounts.detpList[2][accType];
                RzrqAccounts.deptID = RzrqAccounts.detpList[1][accType];

            }
        }
        if ("Z".equals(KHBSLX)) {
            if (accCheckCode != null) {
                int len = ACCOUNT.length();
                int srclen = accCheckCode.length();
                // For type "Z", a short account is left-padded with the start of the branch code
                // up to the code's length. Example: code "88000000" (8 chars) and account "12345"
                // (5 chars) give "880" + "12345" = "88012345"; an account as long as the code or
                // longer is left unchanged.
                if (len < srclen) {
                    ACCOUNT = accCheckCode.substring(0, srclen - len) + ACCOUNT;
                }
            }
        }
        // Set to "Z" whatever type was chosen; the chosen ID still goes to the server as KHBSLX.
        RzrqAccounts.khbslx = "Z";
        mInputAccount = ACCOUNT;
        mInputPass = PASSWORD;
        //是否记住账号,默认不记住
        isRemember = (boolean) Sys.getPreference("mf_user_data", "save_rzrq_account_status", Sys.PREF_TYPE_BOOL);
        cmdVersion = 5;
        //显示登录进度框
        if (null != mProgressBar && (null == mProgressBar.mPWindow || !mProgressBar.mPWindow.isShowing())) {
            mProgressBar.showProgressBar(bundle,
                    CA.getView("linearlayout_trade_login_all"), 170, 150);
        }

        // Comma-joined device tag: phone ID, IMEI, app version text, IMSI and Wi-Fi MAC, kept in
        // RzrqAccounts and sent with the login.
        RzrqAccounts.tradeMark = String.format("%s,%s,%s,%s,%s", TradeAccounts.phoneID, AndroidSystemInfo.IMEI, Res.getString("about_txt_version"), AndroidSystemInfo.IMSI, AndroidSystemInfo.WIFI_MAC);

        // The reply reaches NetListener, as onSuccess with a JYKHJYMsg or as onError.
        JYServices.jy_khjy(KHBSLX, ACCOUNT, PASSWORD, "2",
                RzrqAccounts.tradeMark, RzrqAccounts.deptID, RzrqAccounts.customerId, "", "1", mNetListener, EMsgLevel.normal, "rzrq_khjy", cmdVersion, this, null
        );
    }

    private void startRZRQTimer() {
        // Records the current time before the timer starts, so the timer runs from this login.
        TimerInterval.updateLastRzrqTime();
        RZRQTimer.getInstance().initRZRQTimer(bundle);
    }

    private void forward() {
        // Login tag 2 opens the menu entry and view for flag 27; any other value opens the
        // margin-trading view for flag 12. In both cases the menu button is highlighted and the
        // dialog is dismissed before the content frame is replaced.
        if (RzrqAccounts.mTradeLoginTag == 2) {
            bundle.putInt("MAIN_FLAG", 27);
            ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
            BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
            if (null != menuHandle) {
                menuHandle.selectButton(27);
            }
            dialog.dismiss();
            ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_ZRTJR", bundle);
        } else {
            bundle.putInt("MAIN_FLAG", 12);
            ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
            BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
            if (null != menuHandle) {
                menuHandle.selectButton(12);
            }
            dialog.dismiss();
            ViewGuide.replaceViewToOther("base_frame_content", "KEY_VIEW_FLAG_RZRQ", bundle);
        }
    }

    /**
     * 生成验证码
     */
    private void createVCode() {
        // Shows the row and draws a new code; request compares the user's input with
        // KUtils.validateCode.
        isShowVCode = true;
        linearlayout_trade_login_vcode.setVisibility(View.VISIBLE);
        //生成验证码
        KUtils.codeGenerator();
        //设置验证码
        txt_trade_login_authCode.setText(KUtils.validateCode);
    }

    /**
     * 消除验证码
     */
    private void clearVCode() {
        // Hides the row and stops request from checking a code.
        isShowVCode = false;
        linearlayout_trade_login_vcode.setVisibility(View.GONE);
    }

    /**
     * Called only after a successful login; it clears the code row and rebuilds the stored
     * history.
     */
    private void saveAccount() {
        clearVCode();
        //存储登陆数据
        String nInput = String.format("%s,%s,%s,%s,%s", et_trade_account.getText().toString().trim(), "", mAccountTypeIndex, (boolean) Sys.getPreference("mf_user_data", "save_rzrq_account_status", Sys.PREF_TYPE_BOOL) ? 1 : 0, RzrqAccounts.deptID);
        String inputStr = (String) Sys.getPreference("mf_user_data", "user_key_rzrq_trade_login", Sys.PREF_TYPE_STRING, "");

        if (!StringUtils.isEmpty(inputStr)) {
            String groups[] = inputStr.split("\\|");
            String groupsStr = "";
            for (String group : groups) {
                //去掉包含当前账号的旧记录，当前记录放到最前面
                if (group.indexOf(mInputAccount) == -1) {
                    groupsStr = StringUtils.isEmpty(groupsStr) ? group : groupsStr + "|" + group;
                }
            }
            // With remember on, the new record goes first; with it off, only the other records
            // stay, so the current account drops out of the history.
            inputStr = isRemember ? nInput + "|" + groupsStr : groupsStr;

        } else {
            inputStr = isRemember ? nInput : inputStr;
        }
        Sys.setPreference("mf_user_data", "user_key_rzrq_trade_login", inputStr);
    }

    /**
     * 内部类
     */
    private class ButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The soft keyboard is hidden first on every tap, whichever control was hit.
            Sys.hideInputMethod();
            if (v.equals(btn_login_cancel)) {//取消
                mProgressBar.isStop = true;
                dialog.dismiss();
            } else if (v.equals(btn_login_submit)) {//登录
                // Clears the previous margin session before a new request when DoubleClick reports
                // that this is not a repeated tap.
                if (!DoubleClick.onDoubleClick(5001)) {// 防止重复点击
                    //设定是否强制终止
                    mProgressBar.isStop = true;
                    RzrqAccounts.loginOut();
                    RzrqAccounts.setLoginStatus();
                    //请求
                    request();
                }
            } else if (v.equals(tgeBtn_trade_savepasswd)) {//保存密码标记按钮
                if (save_count % 2 == 0) {
                    tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_on"));
                    Sys.setPreference("mf_user_data", "save_rzrq_account_status", true);
                } else {
                    tgeBtn_trade_savepasswd.setBackgroundDrawable(Res.getDrawable("save_off"));
                    Sys.setPreference("mf_user_data", "save_rzrq_account_status", false);
                }
                save_count++;
            } else if (v.getId() == Res.getID("ib_dropdown_dept")) {//营业部
                snr_trade_yyb.showDropDown();
            } else if (v.getId() == Res.getID("ib_dropdown_type")) {//账号类型
                if (mAccountList.length > 1) {
                    snr_trade_zhlx.showDropDown();
                }
            } else if (v.getId() == Res.getID("ib_dropdown_acount")) {//账号
                // Resets the counter that getItem uses to notice a full pass over the history
                // list, then opens the list and clears the password.
                Sys.setPreference("mf_user_data", "rzrqTradeLoginAccountOrTypeRelateCount", 0);
                et_trade_account.showDropDown();
                et_trade_passwd.setText("");
            } else if (v instanceof ImageView) {//删除该条登录记录
                int pos = Integer.parseInt(v.getTag().toString());

                String inputStr = "";
                // Rewrites every record except the deleted one. Each kept record is put in front
                // of the string, so the stored order comes out reversed; a record without field 4
                // is written with an empty branch ID.
                for (int i = 0; i < mInputInfos.length; i++) {
                    if (i != pos) {
                        String group = String.format("%s,%s,%s,%s,%s", mInputInfos[i][0], "", mInputInfos[i][2], mInputInfos[i][3], mInputInfos[i].length > 4 ? mInputInfos[i][4] : "");
                        inputStr = "".equals(inputStr) ? group : group + "|" + inputStr;
                    }
                }
                Sys.setPreference("mf_user_data", "user_key_rzrq_trade_login", inputStr);
                // Reloads mInputInfos from the new string and hides the history button if no
                // records are left.
                dataUpdate();

                if (snr_trade_zhlx.isPopupShowing())
                    snr_trade_zhlx.dismissDropDown();
                if (et_trade_account.isPopupShowing())
                    et_trade_account.dismissDropDown();
                return;
            } else {//对下拉列表点击事件进行处理
                try {
                    if (null == snr_trade_zhlx) {
                        snr_trade_zhlx = (NUDropTextView) CA.getView("snr_trade_zhlx");
                    }
                    snr_trade_zhlx.setText(v.getTag().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class NetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            // Stops the progress bar for every successful reply, including the branch list.
            mProgressBar.isStop = true;
            if (msg instanceof JYKHJYMsg) {//交易客户登录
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
                //客户分类代码
                RzrqAccounts.khfl = khjyMsg.resp_sKHFL_s;
                //客户分类名称
                RzrqAccounts.hflmc = khjyMsg.resp_wsKHFLMC_s;
                //风险揭示信息
                RzrqAccounts.sFXTS = khjyMsg.resp_sFXTS;
                RzrqAccounts.wapURL = khjyMsg.resp_wapURL;
                //交易提示
                RzrqAccounts.sJYTS = khjyMsg.resp_sJYTS;

                //登录返回信息
                RzrqAccounts.sKHZL = khjyMsg.resp_sKHZL;
                RzrqAccounts.wGNTXZ = khjyMsg.resp_wGNTXZ;
                RzrqAccounts.wsXTZT = khjyMsg.resp_wsXTZT;
                //信用交易登录账号处理
                String zjzh = null;
                String khzh = null;
                // The first fund account and the first customer number are taken from the arrays;
                // an empty customer number falls back to the fund account for customerId, while
                // xykhh keeps the raw value.
                if (null != RzrqAccounts.sZJZH && RzrqAccounts.sZJZH.length > 0) {
                    zjzh = RzrqAccounts.sZJZH[0];
                }
                if (null != RzrqAccounts.sKHH && RzrqAccounts.sKHH.length > 0) {
                    khzh = RzrqAccounts.sKHH[0];
                }
                RzrqAccounts.xykhh = khzh;

                if (null == khzh || khzh.length() == 0) {
                    khzh = zjzh;
                }
                RzrqAccounts.customerId = khzh;
                RzrqAccounts.xyzjzh = zjzh;

                // History is saved before loginIn and the view switch, while mInputAccount and
                // isRemember still hold this request's values.
                saveAccount();
                RzrqAccounts.jymm = khjyMsg.req_sJYMM;
                RzrqAccounts.loginIn();

                if (!StringUtils.isEmpty(RzrqAccounts.sJYTS)) {
                    Toast.makeText(CA.getActivity(), RzrqAccounts.sJYTS, 1).show();
                }
                if (!StringUtils.isEmpty(RzrqAccounts.wsXTZT)) {
                    Dialogs.showConfirmDialog("温馨提示", "确认", "当前系统处于 " + RzrqAccounts.wsXTZT + " 状态");
                }

                startRZRQTimer();

                forward();

            } else if (msg instanceof XTQSLBMsg) {
                // Builds the 3-row branch table in the layout setYYBView expects: row 0 names, row
                // 1 IDs, row 2 prefix codes.
                String[][] list = new String[3][((XTQSLBMsg) msg).resp_wDeptCount];
                XTQSLBMsg mXTQSLBMsg = (XTQSLBMsg) msg;
                for (int i = 0; i < mXTQSLBMsg.resp_wDeptCount; i++) {
                    list[2][i] = mXTQSLBMsg.resp_sDeptCode_s[i];
                    list[1][i] = mXTQSLBMsg.resp_sDeptId_s[i];
                    list[0][i] = mXTQSLBMsg.resp_sDeptShortName_s[i];
                }
                RzrqAccounts.detpList = list;
                setYYBView();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // The base class returns the message without showing it; the message is shown here and
            // a new verification code is drawn for the next try.
            String errorMsg = super.onError(msg, false);
            mProgressBar.isStop = true;
            //弹出提示对话框
            Sys.showMessage(errorMsg);
            createVCode();
            return errorMsg;
        }
    }

    @Override
    public int getCount(int mode) {
        int count = 0;
        switch (mode) {
            case 0:
                count = RzrqAccounts.detpList.length;
                break;
            case 1:
                count = mAccountList.length;
                break;
            case 2:
                count = mInputInfos.length;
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
                // A persisted counter is raised on each mode 2 call. When it reaches the number of
                // records plus one, field 2 of the record at pos sets the account type, and the
                // counter goes back to 0. Example with 2 records: calls one and two raise it to 1
                // and 2, and call three reaches 3 and applies the type.
                int mRelateCount = (int) Sys.getPreference("mf_user_data", "rzrqTradeLoginAccountOrTypeRelateCount", Sys.PREF_TYPE_INT);
                mRelateCount++;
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
        }
        return mObject;
    }

    @Override
    public View getView(int pos, View cView, ViewGroup parent, int mode) {
        int nu_drop_item = Res.getLayoutID("nu_drop_item");
        int drawableID = Res.getDrawableID("nu_item_bg_a");
        int nu_item_bg_b = Res.getDrawableID("nu_item_bg_b");
        View item;
        // Rows are recycled when the list hands back a view; a fresh row is inflated from
        // nu_drop_item otherwise.
        if (null == cView) {
            item = LayoutInflater.from(CA.getActivity()).inflate(nu_drop_item, null);
        } else {
            item = cView;
        }
        ViewGroup.LayoutParams params = item.getLayoutParams();
        if (null == params) {
            item.setLayoutParams(defaultParams);
        }
        //奇偶行背景色控制
        item.setBackgroundResource((pos % 2) != 0 ? nu_item_bg_b : drawableID);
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
            // Only history rows show the icon; its tag carries the position that the click handler
            // parses to delete that record.
            case 2:
                text.setText(mInputInfos[pos][0]);
                action.setVisibility(View.VISIBLE);
                action.setClickable(true);
                action.setTag(pos);
                action.setOnClickListener(clickListener);
                break;
        }
        return item;
    }

    /**
     * 触摸事件
     *
     */

    private class DialogGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean isDisPatch = super.onSingleTapConfirmed(e);

            // The visible rect is in local coordinates, so the window's screen position is added
            // to compare it with the raw screen coordinates of the tap.
            final View decorView = dialog.getWindow().getDecorView();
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

            // 点击位置在对话框之外时关闭对话框
            if (!rect.contains(x, y)) {
               Sys.hideInputMethod();
                dialog.dismiss();
            }
            return isDisPatch;
        }

    }
}

/*
 * Runs the screen for moving funds from a securities account to a bank, in a single-account mode
 * or a multi-account mode chosen by the "jy_multiAccounts" resource. onBind reads the parallel
 * bank arrays from TradeBankInfo, fills the spinners, shows or hides the password rows and queries
 * the balance. The OK button checks the inputs and asks for confirmation. On confirmation it sends
 * the transfer request, queries the balance again and clears the inputs. NetListener handles every
 * reply: a balance reply fills the maximum-transferable label, and a transfer reply shows the
 * contract number.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZJHBMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.services.JYServices;

/**
 * 证券转银行
 */
public class JYYZZZZhengQuanToBankHandle extends ADefaultViewHandle {
    /**
     * Indexed by the bank spinner position: "1" at a position makes initView show the
     * fund-password or bank-password row for that entry.
     */
    private String[] needZJMM = null, needYHMM = null;
    /**
     * moneyTypeID, bankCode, bankName, dyzjzhmc and dyzjzh are parallel arrays read by spinner
     * position, so any index valid for one spinner must be valid for each array read with it.
     */
    private String[] moneyTypeID = null;
    private String[] bankCode = null;
    private String[] bankName = null;
    private String[] dyzjzhmc = null;
    private String[] dyzjzh = null;
    /**
     * Each flag holds View.VISIBLE or View.GONE and is recomputed by initView; the fund-password
     * flag also decides whether onClick demands that password.
     */
    private int bankBalanceZJFlag = View.GONE;
    private int bankBalanceYHFlag = View.GONE;
    private LinearLayout linearLayout_zhengquan_to_bank_bankpsw, linearLayout_zhengquan_to_bank_zijinpsw, linearLayout_zhengquan_to_bank_price;
    private EditText edit_zhengquan_to_bank_bankpsw, edit_zhengquan_to_bank_zijinpsw, edit_zhengquan_to_bank_price;
    private Button btn_zhengquan_to_bank_ok;
    private Spinner spinner_zhengquan_to_bank_bank, spinner_currency_type;
    private TextView txt_zhengquan_to_bank_zuidakezhuan;

    /**
     * Shared by each setup method; after onBind it holds the currency adapter, because
     * setMoneySpinnerAdapter runs last.
     */
    private ArrayAdapter<String> adapter;
    String[] currency_arr;

    private Logger log = Logger.getLogger();
    private NetListener mNetListener = new NetListener();

    private TradeBankInfo mBankInfo = TradeBankInfo.getInstance();
    private LinearLayout llayout_zhengquan_to_bank_zrzh, llayout_currency_type;
    private TextView tv_zhengquan_to_bank_bank;
    private Spinner spinner_zhengquan_to_bank_zrzh;
    public static int count;
    private String transferOutAccount;
    private String transferInAccount;
    private String transferMoney;
    /**
     * 0 selects single-account mode and 1 selects multi-account mode; with any other value reqZJCX
     * and req_JY_YZZJHB send nothing and the bank spinner gets no adapter.
     */
    private int multiAccounts = 0;
    /**
     * Latest multi-account balance reply; it stays null until the first reply arrives, so the bank
     * spinner listener checks it before reading.
     */
    private JYDZHZJCXMsg jyDZHZJCXMsg = null;

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        // multiAccounts must be read before initUI, which looks up the extra views only in multi
        // mode. The arrays must be loaded before the adapters are built, and initView runs after
        // them so that the spinner has a valid position.
        super.onBind(context, bundle, viewInfo);
        multiAccounts = Res.getDimen("jy_multiAccounts");
        initUI();
        needZJMM = mBankInfo.needZJMM_out;
        needYHMM = mBankInfo.needYHMM_out;
        moneyTypeID = mBankInfo.hbdm;
        bankCode = mBankInfo.yhdm;
        bankName = mBankInfo.yhmc;
        dyzjzhmc = TradeBankInfo.multi_dyzjzhmc;
        dyzjzh = TradeBankInfo.multi_dyzjzh;
        setSpinnerAdapter();
        setMoneySpinnerAdapter();
        initView();
        reqZJCX();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the OK button is handled; the bank password is never checked here, only the
            // fund password when its row is visible.
            if (v.equals(btn_zhengquan_to_bank_ok)) {
                TimerInterval.updateLastTradeTime();
                Sys.hideInputMethod();
                String zjPsw = null;
                if (bankBalanceZJFlag == View.VISIBLE) {
                    zjPsw = edit_zhengquan_to_bank_zijinpsw.getText().toString().trim();
                    if (StringUtils.isEmpty(zjPsw)) {
                        edit_zhengquan_to_bank_zijinpsw.setFocusable(true);
                        Dialogs.showConfirmDialog("错误提示", "确定", "请您输入资金密码！");
                        return;
                    }
                }
                // In single mode the bank spinner lists bankName, yet the out-account label still
                // comes from dyzjzhmc at that position, and the in-account label comes from
                // bankName at the currency spinner's position.
                transferOutAccount = dyzjzhmc[spinner_zhengquan_to_bank_bank.getSelectedItemPosition()];
                transferInAccount = bankName[multiAccounts == 1 ? spinner_zhengquan_to_bank_zrzh.getSelectedItemPosition() : spinner_currency_type.getSelectedItemPosition()];
                transferMoney = edit_zhengquan_to_bank_price.getText().toString().trim();
                // Only emptiness is checked; the value is not parsed, so a non-numeric or zero
                // amount goes to the request unchanged.
                if (StringUtils.isEmpty(transferMoney)) {
                    Dialogs.showConfirmDialog("错误提示", "确定", "请您输入转账金额！");
                    return;
                } else {
                    Dialogs.showConfirmDialogYesNo("转账确认", "转出账户：" + transferOutAccount + "\n" + "转入账户：" + transferInAccount + "\n转账金额："
                                    + transferMoney + " 元" + "\n\n您确认要转出资金" + transferMoney + "元吗？", "取消",
                            null, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The balance query goes out right after the transfer request
                                    // without waiting for its reply. If a call throws, the trace
                                    // is printed and dismiss is skipped.
                                    try {
                                        req_JY_YZZJHB();
                                        reqZJCX();
                                        clearEditText();
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    };

    /**
     * Reads the passwords and the amount straight from the fields, so it must run before
     * clearEditText; the mode decides which request form is sent.
     */
    public void req_JY_YZZJHB() {
        String yzpcck, psw, yhdm, yzje;

        String transfer_moneyType;
        int bankIndex = spinner_zhengquan_to_bank_bank.getSelectedItemPosition();
        // The currency spinner's items are built from moneyTypeID. Multi-account mode hides it and
        // takes the currency of the transfer-in row below.
        transfer_moneyType = moneyTypeID[spinner_currency_type.getSelectedItemPosition()] + "";

        // In single mode the bank code follows the bank spinner, while the currency follows the
        // currency spinner.
        yhdm = bankCode[bankIndex];
        yzpcck = edit_zhengquan_to_bank_bankpsw.getText().toString().trim();
        psw = edit_zhengquan_to_bank_zijinpsw.getText().toString().trim();
        yzje = edit_zhengquan_to_bank_price.getText().toString().trim();

        // The single-account form passes "0" as the direction argument, leaves the seven
        // multi-account fields null and uses request id 0.
        if (multiAccounts == 0) {
            JYServices.jy_YZZJHB(TradeAccounts.zjzh, transfer_moneyType,
                    psw, yhdm, yzpcck, "0", yzje,
                    TradeAccounts.tradeMark, TradeAccounts.deptID, null, null, null, null, null, null, null,
                    mNetListener, EMsgLevel.normal, "jy_YZZJHB", 0, this, null);
        } else if (multiAccounts == 1) {
            String sHBFX = "0";
            String zzjzh = "";
            // In multi mode the currency and bank code are taken again from the transfer-in row,
            // overriding the values set above. The hb* values come from the out row (bankIndex)
            // and the dy* values from the in row; the local dyzjzh hides the field of the same
            // name.
            int index = spinner_zhengquan_to_bank_zrzh.getSelectedItemPosition();
            transfer_moneyType = moneyTypeID[index] + "";
            yhdm = bankCode[index];
            String hbzjzh = TradeBankInfo.multi_dyzjzh[bankIndex];
            String hbzjzhzcbs = TradeBankInfo.multi_dyzjzhzcbs[bankIndex];
            String dyzjzh = TradeBankInfo.multi_dyzjzh[index];
            String dyzjzhzcbs = TradeBankInfo.multi_dyzjzhzcbs[index];
            // The loop does not break, so the last account flagged "1" wins: with flags
            // {"0","1","1"} zzjzh becomes multi_dyzjzh[2]. With no flagged account it stays "".
            for (int i = 0; i < TradeBankInfo.multi_dyzjzhzcbs.length; i++) {
                if ("1".equals(TradeBankInfo.multi_dyzjzhzcbs[i])) {
                    zzjzh = TradeBankInfo.multi_dyzjzh[i]; //取标识为"1"的资金账号
                }
            }

            // The multi-account form passes tradeMark a second time and the trade password, and
            // uses request id 2.
            JYServices.jy_YZZJHB(TradeAccounts.zjzh, transfer_moneyType,
                    psw, yhdm, yzpcck, sHBFX, yzje,
                    TradeAccounts.tradeMark, TradeAccounts.deptID, TradeAccounts.tradeMark,
                    TradeAccounts.jymm, dyzjzh, dyzjzhzcbs, hbzjzh, hbzjzhzcbs, zzjzh,
                    mNetListener, EMsgLevel.normal, "jy_YZZJHB", 2, this, null);

        }
    }

    /**
     * In single mode the reply arrives as JYZJCXMsg; in multi mode it arrives as JYDZHZJCXMsg,
     * with bbdh "0". Both requests use the tag "jy_zjcx".
     */
    private void reqZJCX() {
        String bbdh = "0";
        if (multiAccounts == 0) {
            JYServices.jy_ZJCX(
                    "Z", TradeAccounts.zjzh, TradeAccounts.jymm, TradeAccounts.deptID,
                    TradeAccounts.khh, mNetListener, EMsgQueueType.foreground,
                    EMsgLevel.normal, "jy_zjcx", 1, this, null);
        } else if (multiAccounts == 1) {
            JYServices.jy_dzhzjcx("Z", TradeAccounts.zjzh, TradeAccounts.jymm, TradeAccounts.deptID,
                    TradeAccounts.khh, bbdh, mNetListener, EMsgLevel.normal,
                    "jy_zjcx", 2, false, this, null);
        }

    }

    //根据所选账户对应的资金账号，获取其在查询结果中的下标（未找到时为0）
    private int getZjzhIndex() {
        // Needs jyDZHZJCXMsg to be set and uses the first match. If the account sits at row 2 it
        // returns 2. A miss returns 0, the same as a match in row 0, so the first row is shown.
        int index = spinner_zhengquan_to_bank_bank.getSelectedItemPosition();
        String zjzh = dyzjzh[index]; //所选项对应的资金账号
        int m = 0;
        for (int i = 0; i < jyDZHZJCXMsg.resp_wCount; i++) {
            if (zjzh.equals(jyDZHZJCXMsg.resp_sZJZH_s[i])) {
                m = i;
                break;
            }
        }
        Logger.getLogger().e("YZZZ", "银证," + m);
        return m;
    }

    /**
     * One listener serves all three request types, and onSuccess tells them apart by the runtime
     * type of the message.
     */
    private class NetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            if (msg instanceof JYZJCXMsg) {
                JYZJCXMsg jyZJCXMsg = (JYZJCXMsg) msg;
                // This local count hides the static field of the same name.
                int count = jyZJCXMsg.resp_count;
                log.i("---", String.format("%s:%s", "count", count));
                for (int i = 0; i < jyZJCXMsg.resp_count; i++) {

                    Logger.getLogger().e("YZZZ", jyZJCXMsg.resp_sZJZH[i] + ", " + jyZJCXMsg.resp_sZJKYS[i] + "," + jyZJCXMsg.resp_sZQSZ);
                }

                // Single mode shows only the available funds of the first row returned.
                if (count > 0) {
                    txt_zhengquan_to_bank_zuidakezhuan.setText(jyZJCXMsg.resp_sZJKYS[0]);
                }
            } else if (msg instanceof JYYZZJHBMsg) {
                JYYZZJHBMsg jyYZZJHBMsg = (JYYZZJHBMsg) msg;
                String cqklsh = jyYZZJHBMsg.resp_sCQKLSH;
                String resp_sZJBCKYS = jyYZZJHBMsg.resp_sZJBCKYS;
                String message = "您的申请已提交";
                // The contract number is appended only when it is non-empty; otherwise the message
                // simply ends with "！".
                if ((cqklsh != null) && cqklsh.length() > 0) {
                    message += ",合同号是" + cqklsh;
                } else {
                    message += "！";
                }
                Dialogs.showConfirmDialog("温馨提示", "确定", message);
            } else if (msg instanceof JYDZHZJCXMsg) {
                // The reply is cached so that the bank spinner listener can show the matching row
                // for a new selection without querying again.
                jyDZHZJCXMsg = (JYDZHZJCXMsg) msg;
                int count = jyDZHZJCXMsg.resp_wCount;
                log.i("---", String.format("%s:%s", "count", count));
                if (count > 0) {
                    // getZjzhIndex selects the row whose fund account matches the selected out
                    // account, so the label follows the spinner.
                    Log.e("", "1**********" + jyDZHZJCXMsg.resp_sZJKYS_s[getZjzhIndex()]);
                    txt_zhengquan_to_bank_zuidakezhuan.setText(jyDZHZJCXMsg.resp_sZJKYS_s[getZjzhIndex()]);
                }
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // The base handler is called with false, whatever the caller passed, and the text it
            // returns is shown in this class's own error dialog.
            String errorMsg = super.onError(msg, false);
            Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
            return errorMsg;
        }
    }

    /**
     * Single mode lists bank names and refreshes the password rows on selection. Multi mode lists
     * account names for the out side and bank names for the in side, and keeps the two spinners on
     * the same position.
     */
    private void setSpinnerAdapter() {
        if (multiAccounts == 0) {
            adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, bankName);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_zhengquan_to_bank_bank.setAdapter(adapter);
            spinner_zhengquan_to_bank_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    initView();
                    TimerInterval.updateLastTradeTime();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } else if (multiAccounts == 1) {
            adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, dyzjzhmc);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_zhengquan_to_bank_bank.setAdapter(adapter);
            spinner_zhengquan_to_bank_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TimerInterval.updateLastTradeTime();
                    // This mirrors the position onto the transfer-in spinner; if that changes its
                    // selection, its listener fires and runs initView.
                    spinner_zhengquan_to_bank_zrzh.setSelection(position);
                    if (jyDZHZJCXMsg != null) {
                        Log.e("", "2**********" + jyDZHZJCXMsg.resp_sZJKYS_s[getZjzhIndex()]);
                        txt_zhengquan_to_bank_zuidakezhuan.setText(jyDZHZJCXMsg.resp_sZJKYS_s[getZjzhIndex()]);
                        Logger.getLogger().e("YZZZ", "银证-" + jyDZHZJCXMsg.resp_sZJKYS_s[getZjzhIndex()]);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, bankName);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_zhengquan_to_bank_zrzh.setAdapter(adapter);
            spinner_zhengquan_to_bank_zrzh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TimerInterval.updateLastTradeTime();
                    // initView still reads the out spinner's position, so the password rows follow
                    // the out account, not this spinner.
                    initView();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Labels are mapped one to one from moneyTypeID, so a currency position indexes moneyTypeID
     * directly in req_JY_YZZJHB.
     */
    private void setMoneySpinnerAdapter() {
        currency_arr = new String[moneyTypeID.length];
        for (int i = 0; i < moneyTypeID.length; i++) {
            currency_arr[i] = getMoneyName(moneyTypeID[i]);
        }

        adapter = new ArrayAdapter<String>(CA.getActivity(),
                android.R.layout.simple_spinner_item, currency_arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_currency_type.setAdapter(adapter);
        spinner_currency_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TimerInterval.updateLastTradeTime();
                initView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initView() {
        // The position is -1 (AdapterView.INVALID_POSITION) when the spinner has no selection; in
        // that case the rows and flags keep their previous state.
        int bankIndex = spinner_zhengquan_to_bank_bank.getSelectedItemPosition();
        if (bankIndex != -1) {
            //show/hide bank password & money password.
            //needYHMM, needZJMM: "1"--required, otherwise not required.
            bankBalanceZJFlag = ("1".equals(needZJMM[bankIndex])) ? View.VISIBLE : View.GONE;
            bankBalanceYHFlag = ("1".equals(needYHMM[bankIndex])) ? View.VISIBLE : View.GONE;
            if (bankBalanceYHFlag == View.VISIBLE) {
                linearLayout_zhengquan_to_bank_bankpsw.setVisibility(View.VISIBLE);
            } else {
                linearLayout_zhengquan_to_bank_bankpsw.setVisibility(View.GONE);
            }
            if (bankBalanceZJFlag == View.VISIBLE) {
                linearLayout_zhengquan_to_bank_zijinpsw.setVisibility(View.VISIBLE);
            } else {
                linearLayout_zhengquan_to_bank_zijinpsw.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clearing the amount field fires its TextWatcher, which resets the length filter.
     */
    private void clearEditText() {
        edit_zhengquan_to_bank_bankpsw.setText("");
        edit_zhengquan_to_bank_zijinpsw.setText("");
        edit_zhengquan_to_bank_price.setText("");
    }

    private void initUI() {
        // Views are looked up by their string names through CA, so these names must match the
        // layout.
        spinner_zhengquan_to_bank_bank = (Spinner) CA.getView("spinner_zhengquan_to_bank_bank");
        spinner_currency_type = (Spinner) CA.getView("spinner_currency_type");
        linearLayout_zhengquan_to_bank_bankpsw = (LinearLayout) CA.getView("linearLayout_zhengquan_to_bank_bankpsw");
        edit_zhengquan_to_bank_bankpsw = (EditText) CA.getView("edit_zhengquan_to_bank_bankpsw");
        linearLayout_zhengquan_to_bank_zijinpsw = (LinearLayout) CA.getView("linearLayout_zhengquan_to_bank_zijinpsw");
        edit_zhengquan_to_bank_zijinpsw = (EditText) CA.getView("edit_zhengquan_to_bank_zijinpsw");
        txt_zhengquan_to_bank_zuidakezhuan = (TextView) CA.getView("txt_zhengquan_to_bank_zuidakezhuan");
        linearLayout_zhengquan_to_bank_price = (LinearLayout) CA.getView("linearLayout_zhengquan_to_bank_price");
        edit_zhengquan_to_bank_price = (EditText) CA.getView("edit_zhengquan_to_bank_price");
        btn_zhengquan_to_bank_ok = (Button) CA.getView("btn_zhengquan_to_bank_ok");
        btn_zhengquan_to_bank_ok.setOnClickListener(mOnClickListener);

        edit_zhengquan_to_bank_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                TimerInterval.updateLastTradeTime();

                // Keeps at most three decimals. For "12.3456", split gives {"12","3456"} and the
                // text becomes "12.345". That setText fires this watcher again, and the second
                // pass reaches the LengthFilter branch. For "1.2345.6" only the second part
                // counts, giving "1.234".
                String etWTPriceText = edit_zhengquan_to_bank_price.getText().toString().trim();
                if (etWTPriceText.indexOf(".") != -1) {
                    String[] priceSplit = etWTPriceText.split("\\.");
                    // "12." splits into {"12"}, a single part, so it only gets the filter.
                    if (priceSplit.length > 1) {
                        if (priceSplit[1].length() > 3) {
                            edit_zhengquan_to_bank_price.setText(priceSplit[0] + "." + priceSplit[1].substring(0, 3));
                        } else {
                            edit_zhengquan_to_bank_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                        }
                    } else {
                        edit_zhengquan_to_bank_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    }
                } else {
                    edit_zhengquan_to_bank_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
            }
        });

        // In multi mode the currency row is hidden, since the currency is taken from the
        // transfer-in position, and the transfer-in row is shown in its place.
        if (multiAccounts == 1) {
            tv_zhengquan_to_bank_bank = (TextView) CA.getView("tv_zhengquan_to_bank_bank");
            spinner_zhengquan_to_bank_zrzh = (Spinner) CA.getView("spinner_zhengquan_to_bank_zrzh");
            llayout_zhengquan_to_bank_zrzh = (LinearLayout) CA.getView("llayout_zhengquan_to_bank_zrzh");
            llayout_currency_type = (LinearLayout) CA.getView("llayout_currency_type");
            tv_zhengquan_to_bank_bank.setText("转出账户：");
            llayout_zhengquan_to_bank_zrzh.setVisibility(View.VISIBLE);
            llayout_currency_type.setVisibility(View.GONE);
        }
    }

    /**
     * Maps "0", "1" and "2" to RMB, HKD and USD labels; null, empty or any other code, such as
     * "3", falls back to the RMB label.
     */
    private String getMoneyName(String moneyCode) {
        String moneyName = "人民币";
        if (!StringUtils.isEmpty(moneyCode)) {
            if (moneyCode.equals("0")) {
                moneyName = "人民币";
            } else if (moneyCode.equals("1")) {
                moneyName = "港币";
            } else if (moneyCode.equals("2")) {
                moneyName = "美元";
            }
        }
        return moneyName;
    }
}

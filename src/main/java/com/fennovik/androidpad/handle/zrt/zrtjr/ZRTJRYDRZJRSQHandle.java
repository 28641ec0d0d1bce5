/*
 * Runs a borrowing-request form on the margin account. On bind it sets up the account, term and
 * start-date spinners, then asks the server for the amount that can be borrowed and a reference
 * rate for the current choices. A change to any spinner sends that query again, and
 * ListNetListener puts the replies into the rate and amount fields. Submitting checks the typed
 * amount, copies every choice into the submitTrade fields, asks the user to confirm and sends one
 * order; the submitTraded flag blocks a second send of the same copy. ConfirmListener shows the
 * order reply and can switch the left frame to the order-query menu.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;

/**
 * The layout views are looked up by string id in onBind, so every view field stays null until
 * onBind has run.
 */
public class ZRTJRYDRZJRSQHandle extends ADefaultViewHandle {
    protected Spinner snr_trade_gddm; // 股东代码

    protected Spinner snr_zrtjr_jrqx; // 借入期限
    protected TextView tv_zrtjr_ckll; // 参考利率
    protected Spinner snr_zrtjr_begin_date; // 开始日期
    protected TextView tv_zrtjr_kjje; // 可借金额
    protected EditText et_zrtjr_jrje; // 借入金额
    protected Button btn_zrtjr_submit;
    protected String mDefaultPrice;
    protected boolean isUserInputPrice = false;
    protected int isInput = 0;
    /**
     * Holds the last available-amount reply. req clears it before each new query so that a reply
     * for older choices is not kept, and ListNetListener.onSuccess sets it again.
     */
    protected JYKMMGSMsg jykmmgsMsg = null;
    private JYRequest request = JYRequest.getInstance();
    private JYResponse response = JYResponse.getInstance();
    protected INetMsgOwner owner = this;
    /**
     * Set to true when a finger lifts on the account spinner. setMarketID clears it before it
     * changes the selection from code.
     */
    protected boolean isUserChangeGDDMReRequest = false;
    protected boolean isChicangSrc = false; // 是否来自于持仓信息的点击
    protected Handler handler = new Handler();
    protected ListNetListener mListNetListener = new ListNetListener();
    /**
     * These are the protocol versions sent with the available-amount query and with the order
     * request, in that order.
     */
    protected int gfcx_cmdVersion = 3;
    protected int wtqr_cmdVersion = 5;

    /**
     * Labels shown in the term spinner. jrqxids holds the value sent for the same index, so the
     * two arrays must keep the same length and order.
     */
    protected String[] jrqxs = { "7", "14", "28" };
    protected String[] jrqxids = { "7", "14", "28" };
    /**
     * Start-date labels and the codes sent for them, matched by index: picking "T+1" sends "1".
     */
    protected String[] ksrqs = { "T+0", "T+1" };
    protected String[] ksrqids = { "0", "1" };

    @Override
    public void onBind(IContext context, Bundle bundle, final ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);
        this.bundle = bundle;
        snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
        snr_zrtjr_jrqx = (Spinner) CA.getView("snr_zrtjr_jrqx");
        tv_zrtjr_ckll = (TextView) CA.getView("tv_zrtjr_ckll");
        snr_zrtjr_begin_date = (Spinner) CA.getView("snr_zrtjr_begin_date");
        tv_zrtjr_kjje = (TextView) CA.getView("tv_zrtjr_kjje");
        et_zrtjr_jrje = (EditText) CA.getView("et_zrtjr_jrje");
        btn_zrtjr_submit = (Button) CA.getView("btn_zrtjr_submit");
        // The click updates the activity time and hides the keyboard before the form is checked.
        // Any exception from the flow is printed and swallowed, so a failure does not end the
        // click handler abruptly.
        btn_zrtjr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TimerInterval.updateLastRzrqTime();
                    Sys.hideInputMethod();
                    confirmTrade();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // initView has to run before req, because req reads the selected positions of spinners
        // whose adapters initView installs.
        initView();
        req();
    }

    /**
     * Asks the server for the borrowable amount and reference rate for the selected account, term
     * and start date, and does nothing unless the margin account is logged in. mListNetListener
     * receives the reply.
     */
    protected void req() {
        if (RzrqAccounts.isLogined) {
            jykmmgsMsg = null;
            response.clearListDatas();
            // The account spinner position indexes RzrqAccounts.sJYSDM and sGDDM side by side, so
            // the spinner entries must follow the order of those arrays. For example, position 1
            // sends sJYSDM[1] together with sGDDM[1].
            String jysdm = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
            String gddm = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
            // The id is sent, not the label: position 2 of the term spinner sends "28".
            String jrqx = jrqxids[snr_zrtjr_jrqx.getSelectedItemPosition()];
            String ksrq = ksrqids[snr_zrtjr_begin_date.getSelectedItemPosition()];

            JYServices.jy_kmmgs_zrt(jysdm, gddm,

            RzrqAccounts.xyzjzh, "", "",

            RzrqAccounts.deptID, RzrqAccounts.customerId,

            RzrqAccounts.jymm, "JZ",

            "0", "", jrqx, ksrq, "", "", mListNetListener, EMsgLevel.normal, "jy_kmmgs", gfcx_cmdVersion,
                    this, null);
        }
    }

    /**
     * Uses three decimals when sNowPrice has more than two digits after its point, otherwise two.
     * For example, with sNowPrice "10.125" the value 1.5f becomes "1.500", while "10.1" or "10"
     * gives "1.50". sNowPrice must not be null.
     */
    protected String format(Float f, String sNowPrice) {
        boolean isThree = false;
        if (sNowPrice.indexOf(".") > -1) {
            if (sNowPrice.substring(sNowPrice.indexOf(".") + 1).length() > 2) {
                isThree = true;
            }
        }
        DecimalFormat format;
        if (isThree) {
            format = new DecimalFormat("#0.000");
        } else {
            format = new DecimalFormat("#0.00");
        }
        String s_format = format.format(f);
        return s_format;
    }

    /**
     * A copy of the form taken in confirmTrade. tradeSubmit sends these values, so edits made
     * after the confirm dialog opens do not change what is sent.
     */
    protected String

    submitTradeJYSDM,

    submitTradeGDDM,

    submitTradeJRQX,

    submitTradeKSRQ,

    submitTradeJRJE;

    /**
     * Stops tradeSubmit from sending the same copy twice. confirmTrade clears it, so each new
     * confirmation allows exactly one submission.
     */
    protected boolean submitTraded;

    protected void confirmTrade() {
        submitTraded = false;

        submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
        submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
        submitTradeJRQX = jrqxids[snr_zrtjr_jrqx.getSelectedItemPosition()];
        submitTradeKSRQ = ksrqids[snr_zrtjr_begin_date.getSelectedItemPosition()];
        submitTradeJRJE = et_zrtjr_jrje.getText().toString();
        // An empty amount, or one that CommonUtil.isConSpeCharacters flags, gets an error dialog.
        // Only a valid amount reaches the summary dialog, whose confirm button calls tradeSubmit.
        if (StringUtils.isEmpty(submitTradeJRJE)) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入借入金额！");
        } else if (CommonUtil.isConSpeCharacters(submitTradeJRJE)) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的金额！");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("股东代码：").append(submitTradeGDDM);
            // The summary shows the labels, such as "14 天" and "T+1", while the submission uses
            // the ids copied above.
            sb.append('\n').append("借入期限：").append(jrqxs[snr_zrtjr_jrqx.getSelectedItemPosition()]).append(" 天");
            // The rate is copied from the text view as the last query reply left it, so it can be
            // empty if no reply has arrived yet.
            sb.append('\n').append("参考利率：").append(tv_zrtjr_ckll.getText());
            sb.append('\n').append("开始日期：").append(ksrqs[snr_zrtjr_begin_date.getSelectedItemPosition()]);
            sb.append('\n').append("借入金额：").append(submitTradeJRJE).append(" 元");
            sb.append('\n').append("您确认委托此单吗？");

            Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null, "确定",
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tradeSubmit();
                }
            });
        }
    }

    protected void tradeSubmit() {
        TimerInterval.updateLastRzrqTime();
        if (submitTraded) {
            Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
        } else {
            // The flag is set before the request goes out. A second confirm of the same copy
            // therefore gets the already-submitted notice even while the first reply is still
            // pending.
            submitTraded = true;
            JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM,

            RzrqAccounts.jymm, "JZ",

            "", submitTradeJRJE,

            "", "",

            RzrqAccounts.tradeMark, RzrqAccounts.deptID,

            RzrqAccounts.customerId, "", "", submitTradeJRQX, submitTradeKSRQ,

            "", "", mListNetListener, EMsgLevel.normal, "jy_wtqr", wtqr_cmdVersion, this, null);
        }
    }

    /**
     * Resets the form: the rate is blank, the available amount is "0", the amount field is blank
     * and both option spinners go back to their first entry. A selection is set only when its
     * adapter has entries.
     */
    protected void initStartDataView() {
        tv_zrtjr_ckll.setText("");
        tv_zrtjr_kjje.setText("0");
        et_zrtjr_jrje.setText("");

        if (snr_zrtjr_jrqx.getAdapter().getCount() != 0) {
            snr_zrtjr_jrqx.setSelection(0);
        }
        if (snr_zrtjr_begin_date.getAdapter().getCount() != 0) {
            snr_zrtjr_begin_date.setSelection(0);
        }

        isUserInputPrice = false;
    }

    protected void initView() {
        ArrayAdapter<String> ksrqadapter = new ArrayAdapter<String>(CA.getActivity(),
                android.R.layout.simple_spinner_item, ksrqs);
        ksrqadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        snr_zrtjr_begin_date.setAdapter(ksrqadapter);
        snr_zrtjr_begin_date.setSelection(0);
        // Each option change queries again, because the available amount and rate are requested
        // per term and start date.
        snr_zrtjr_begin_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View v, int idx, long id) {
                TimerInterval.updateLastRzrqTime();
                req();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> jrqxadapter = new ArrayAdapter<String>(CA.getActivity(),
                android.R.layout.simple_spinner_item, jrqxs);
        jrqxadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        snr_zrtjr_jrqx.setAdapter(jrqxadapter);
        snr_zrtjr_jrqx.setSelection(0);
        snr_zrtjr_jrqx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View v, int idx, long id) {
                TimerInterval.updateLastRzrqTime();
                req();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Account titles are built only when account codes are loaded. A title joins the exchange
        // short name and the code, so "X" and "123" give "X 123". When no short name exists at
        // that index, the title is "[NULL]" followed directly by the code.
        if (RzrqAccounts.sGDDM != null) {
            String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];
            for (int index = 0; index < gddm_titles.length; index++) {
                if (RzrqAccounts.sJYSJC != null && RzrqAccounts.sJYSJC.length > index) {
                    gddm_titles[index] = new StringBuilder().append(RzrqAccounts.sJYSJC[index]).append(" ")
                            .append(RzrqAccounts.sGDDM[index]).toString();
                } else {
                    gddm_titles[index] = new StringBuilder().append("[NULL]").append(RzrqAccounts.sGDDM[index])
                            .toString();
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
                    android.R.layout.simple_spinner_item, gddm_titles);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            snr_trade_gddm.setAdapter(adapter);
            // Returning false lets the spinner handle the touch as usual; the listener only
            // records that the user touched it.
            snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        isUserChangeGDDMReRequest = true;
                    }
                    return false;
                }
            });
            snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TimerInterval.updateLastRzrqTime();
                    req();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The form reset happens only in this branch, after the adapters are in place.
            initStartDataView();
        }
    }

    /**
     * 设置市场代码
     */
    protected void setMarketID(int marketid) {
        // Selects the first account whose TradeAccounts.sJYSDM entry is all digits and equals
        // marketid, unless that account is already selected; non-numeric codes are skipped. The
        // index found in TradeAccounts is applied to the spinner built from RzrqAccounts, so both
        // arrays must be in the same order.
        isUserChangeGDDMReRequest = false;
        int selectindex = snr_trade_gddm.getSelectedItemPosition();
        for (int i = 0; i < TradeAccounts.sJYSDM.length; i++) {
            if (NumberUtils.isDigits(TradeAccounts.sJYSDM[i]) && NumberUtils.toInt(TradeAccounts.sJYSDM[i]) == marketid
                    && selectindex != i) {
                snr_trade_gddm.setSelection(i);
                break;
            }
        }
    }

    protected class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(final ANetMsg msg) {
            try {
                // The query reply fills the rate and amount from the first element of its arrays.
                // If an array is empty, the exception is caught below and the fields keep their
                // old values.
                if (msg instanceof JYKMMGSMsg) {
                    jykmmgsMsg = (JYKMMGSMsg) msg;
                    String kjje = jykmmgsMsg.resp_sZJKYS_s[0];
                    String ckll = jykmmgsMsg.resp_sCSLL[0];

                    tv_zrtjr_ckll.setText(ckll);// 参考利率
                    tv_zrtjr_kjje.setText(kjje);
                } else if (msg instanceof JYWTQRMsg) {
                    JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
                    showConfirmDialog(jywtqrMsg.resp_sXX, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // The server's own message is used first. If there is none and an order request timed
            // out, a timeout notice is shown that leads to the order query, and the method returns
            // without going through the generic error path.
            String errorMsg = msg.getServerMsg();
            if (StringUtils.isEmpty(errorMsg)) {
                switch (msg.getMsgStatus()) {
                case netErrorTimeout:
                case sentTimeout:
                    if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg) {
                        showConfirmDialog("数据请求发送超时！", true);
                        return errorMsg;
                    }
                    break;
                default:
                    break;
                }
            }
            // A failed order resets the form, so the user has to enter the amount again.
            if (msg instanceof JYWTQRMsg) {
                initStartDataView();
            }
            // The base listener builds the error text with its own system-message display turned
            // off, and the text is then shown in a single error dialog.
            errorMsg = super.onError(msg, false);
            Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
            return errorMsg;
        }
    }

    /**
     * One shared listener is reused, so the flag set here applies to whichever of these dialogs is
     * confirmed next.
     */
    protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
        confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
        Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
    }

    protected ConfirmListener confirmListener = new ConfirmListener();

    protected class ConfirmListener implements DialogInterface.OnClickListener {
        protected boolean isGotoWeituoChaxun = false;

        public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
            this.isGotoWeituoChaxun = isGotoWeituoChaxun;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (isGotoWeituoChaxun) {
                gotoWeituoChaxun();
            }
        }
    }

    /**
     * Puts the menu id into the bundle kept from onBind and rebinds the left content frame with
     * it, which switches the screen to the order query.
     */
    protected void gotoWeituoChaxun() {
        bundle.putString("zrtjr_menu_id", "zrtjr_yddrwtcx");
        ViewGuide.reBindView("base_frame_content_left", bundle);
    }

    @Override
    public void stopTimers() {
        super.stopTimers();
    }
}

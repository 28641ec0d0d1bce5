/*
 * Runs a form that requests a quantity for a chosen security, account, term and start date, with a
 * pull-to-refresh list of securities shown beside it. The list comes from a query sent by req().
 * Choosing a row, or typing a 6-digit code, starts a quote query that fills in the reference rate,
 * the available quantity and the name. Submitting shows a confirmation dialog and then sends the
 * order. All three replies arrive at the single ListNetListener, which dispatches on the message
 * type. The flags isUserChangeGDDMReRequest, isChicangSrc and submitTraded are shared across the
 * callbacks and decide which account a query sends and whether a submit may go out.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.JYRequest;
import com.fennovik.androidpad.handle.jy.JYResponse;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.text.DecimalFormat;

/**
 * Screen handler built on the list base class; onBind wires the views and then calls initView,
 * initListViews and req, in that order.
 */
public class ZRTJRYDRQJRSQHandle extends BaseJYListViewHandle {
    protected Spinner snr_trade_gddm;
    protected EditText et_trade_stockcode;
    protected TextView tv_trade_stockname;
    protected Spinner snr_zrtjr_jrqx;
    protected TextView tv_zrtjr_ckll;
    protected Spinner snr_zrtjr_begin_date;
    protected TextView tv_zrtjr_kjsl;
    protected EditText et_zrtjr_jrsl;
    protected Button btn_zrtjr_submit;
    /**
     * Market id taken from the last quote reply; it is used to move the account spinner to the
     * matching exchange.
     */
    protected short wMarketID = (short) 0;
    protected String stockCode;
    protected String stockName;
    protected String mDefaultPrice;

    protected boolean isUserInputPrice = false;
    /**
     * Counts how many times the code field has reached 6 characters; while it is non-zero,
     * shortening the code resets the form exactly once.
     */
    protected int isInput = 0;

    /**
     * The column titles and the column ids are parallel; titles.length is passed as the column
     * count when the list reply is parsed.
     */
    protected final String titles[] = Res.getStringArray("zrt_ydjrsqQuery");
    protected final int[] ids = Res.getIntArray("zrt_ydjrsqQueryIds");

    /**
     * Holds the last successful list reply; null while refreshing or after an error, so itemClick
     * ignores clicks then.
     */
    protected JYBDZQCXMsg mJYBDZQCXMsg = null;
    protected JYKMMGSMsg jykmmgsMsg = null;
    protected JYRequest request = JYRequest.getInstance();
    protected JYResponse response = JYResponse.getInstance();
    protected RzrqRequest rzrqrequest = RzrqRequest.getInstance();
    protected RzrqResponse rzrqresponse = RzrqResponse.getInstance();
    protected INetMsgOwner owner = this;
    /**
     * Set true on a touch-up on the account spinner, so only selections the user makes trigger a
     * requery; setMarketID, onQuery5Data, reBind and setGDDM clear it before or after programmatic
     * selections.
     */
    protected boolean isUserChangeGDDMReRequest = false;
    /**
     * Set by itemClick so that the next reqKMGS sends the currently selected account; reqKMGS
     * consumes it and resets it.
     */
    protected boolean isChicangSrc = false;
    protected Handler handler = new Handler();

    protected ListNetListener mListNetListener = new ListNetListener();
    /**
     * Command versions sent with the quote request and with the order request respectively.
     */
    protected int gfcx_cmdVersion = 3;
    protected int wtqr_cmdVersion = 5;

    /**
     * The display arrays and the id arrays are parallel and indexed by spinner position; for
     * example, start-date position 1 shows "T+1" but sends "1".
     */
    protected String[] jrqxs = new String[]{"3", "7", "14", "28", "182"};
    protected String[] jrqxids = new String[]{"3", "7", "14", "28", "182"};
    protected String[] ksrqs = new String[]{"T+0", "T+1"};
    protected String[] ksrqids = new String[]{"0", "1"};
    protected ConfirmListener confirmListener = new ConfirmListener();
    /**
     * Snapshot of the form taken in confirmTrade; tradeSubmit sends these values, so what is sent
     * matches the dialog even if the fields change while it is open.
     */
    protected String submitTradeJYSDM;
    protected String submitTradeGDDM;
    protected String submitTradeGPDM;
    protected String submitTradeGPMC;
    protected String submitTradeCKLL;
    protected String submitTradeJRQX;
    protected String submitTradeKSRQ;
    protected String submitTradeJRSL;
    /**
     * Guard against sending the same confirmed order twice; confirmTrade resets it.
     */
    protected boolean submitTraded;

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);
        // Kept so gotoWeituoChaxun can add the menu id to it before rebinding.
        this.bundle = bundle;

        snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");
        et_trade_stockcode = (EditText) CA.getView("et_trade_stockcode");
        // ========== 输入代码回调的响应
        et_trade_stockcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 重置当前账户集合的最后一次可融资查询时间
                TimerInterval.updateLastRzrqTime();
                // Only an exact 6-character code triggers a quote; the 50 ms post runs the query
                // after this callback returns.
                if (s.toString().length() == 6) {
                    stockCode = s.toString();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 拿最新的数据
                            onQuery5Data(true);
                            // Cleared after the request is sent; the reply fills these fields
                            // again.
                            emptyData();
                        }
                    }, 50);
                    isInput++;
                } else {
                    // A shorter code after a full one resets the form. The reset also empties this
                    // field, which re-enters here with isInput already 0, so it does not loop.
                    if (isInput != 0) {
                        isInput = 0;
                        reBind("");
                    }
                }
            }
        });
        tv_trade_stockname = (TextView) CA.getView("tv_trade_stockname");
        snr_zrtjr_jrqx = (Spinner) CA.getView("snr_zrtjr_jrqx");
        tv_zrtjr_ckll = (TextView) CA.getView("tv_zrtjr_ckll");
        snr_zrtjr_begin_date = (Spinner) CA.getView("snr_zrtjr_begin_date");
        tv_zrtjr_kjsl = (TextView) CA.getView("tv_zrtjr_kjsl");
        et_zrtjr_jrsl = (EditText) CA.getView("et_zrtjr_jrsl");
        btn_zrtjr_submit = (Button) CA.getView("btn_zrtjr_submit");
        btn_zrtjr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from validation or from the dialog are only printed, so a failed
                // click leaves the form as it was.
                try {
                    // 重置当前账户集合的最后一次可融资查询时间
                    TimerInterval.updateLastRzrqTime();
                    Sys.hideInputMethod();
                    confirmTrade();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initView();
        initListViews();
        req();
    }

    @Override
    public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
        super.dealView();
        setTitle(titles);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    protected void req() {
        // Without a logged-in account, nothing is requested and the list keeps its current
        // contents.
        if (RzrqAccounts.isLogined) {
            // 拿最新的账号信息查询列表(必要)
            mJYBDZQCXMsg = null;
            rzrqresponse.clearListDatas();
            showRefreshing();
            rzrqrequest.reqBiaoDiQuery(mListNetListener, owner, 0, null, null, (short) 0, (short) 0);
        }
    }

    /**
     * 列表查询、可借数量查询和委托提交的回调
     */
    protected class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                refreshingComplete();
                if (msg instanceof JYBDZQCXMsg) {
                    mJYBDZQCXMsg = (JYBDZQCXMsg) msg;
                    // 表的解析
                    if (rzrqresponse.respBiaoQueryCanvas(mJYBDZQCXMsg, titles.length, ids)) {
                        clearData();
                        setListData(rzrqresponse.rowItemTXT, rzrqresponse.rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                } else if (msg instanceof JYKMMGSMsg) {
                    jykmmgsMsg = (JYKMMGSMsg) msg;
                    // Only index 0 of each reply array is read; an empty array throws, the catch
                    // below prints it, and the fields stay as they were.
                    String kjje = jykmmgsMsg.resp_sGFKYS_s[0];// 可借数量
                    String ckll = jykmmgsMsg.resp_sCSLL[0];// 参考利率
                    tv_zrtjr_ckll.setText(ckll);
                    tv_zrtjr_kjsl.setText(kjje);
                    if (!TextUtils.isEmpty(jykmmgsMsg.resp_pszName_s[0])) {
                        tv_trade_stockname.setText(jykmmgsMsg.resp_pszName_s[0]);
                    }
                    wMarketID = jykmmgsMsg.resp_wMarketID_s[0];
                    // Moves the account spinner to the first account whose exchange code equals
                    // the reply's market id.
                    setMarketID(wMarketID);
                } else if (msg instanceof JYWTQRMsg) {
                    JYWTQRMsg jywtqrMsg = (JYWTQRMsg) msg;
                    String xxXx = jywtqrMsg.resp_sXX;
                    // Passing true makes the dialog's confirm button navigate to the order-query
                    // menu.
                    showConfirmDialog(xxXx, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            // The base handler is called with false so only the dialog below is shown, not a
            // second system message.
            String errorMsg = super.onError(msg, false);
            if (msg instanceof JYBDZQCXMsg) {
                mJYBDZQCXMsg = null;
                rzrqresponse.clearListDatas();
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "没有找到满足条件的数据！";
                }
            } else if (msg instanceof JYWTQRMsg) {
                // A failed order clears the code and resets the whole form.
                clearForm();
            }
            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            return errorMsg;
        }
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {
            // 当前表有数据
            if (mJYBDZQCXMsg != null) {
                isChicangSrc = true;
                // The list position is one past the row index: position 1 reads row 0. The account
                // is selected before the code is set, because setting a 6-digit code fires the
                // watcher, whose query then sends that account.
                setMarketID(Integer.parseInt(mJYBDZQCXMsg.resp_sJYSDM_s[position - 1]));
                String code = mJYBDZQCXMsg.resp_sZQDM_s[position - 1];
                String name = mJYBDZQCXMsg.resp_wsZQMC_s[position - 1];
                et_trade_stockcode.setText(code == null ? "" : code);
                tv_trade_stockname.setText(name == null ? "" : name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }

    /**
     * 输入的代码不足6位时延时复位界面
     */
    protected void reBind(String inputCode) {
        // Runs after 200 ms, clears the account flag and resets all fields and spinners.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isUserChangeGDDMReRequest = false;
                initStartDataView();
            }
        }, 200);

    }

    /**
     * Uses three decimals when the price string has more than two fraction digits. For example,
     * "12.345" with f=1.5 gives "1.500", while "12.3" gives "1.50". A null price string throws.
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

    // ==========委托确认
    protected void confirmTrade() {
        // 设置有提交的开关
        submitTraded = false;
        // 上送
        submitTradeJYSDM = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
        submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
        submitTradeGPDM = et_trade_stockcode.getText().toString();
        submitTradeGPMC = tv_trade_stockname.getText().toString();
        submitTradeCKLL = tv_zrtjr_ckll.getText().toString();
        submitTradeJRQX = jrqxids[snr_zrtjr_jrqx.getSelectedItemPosition()];
        submitTradeKSRQ = ksrqids[snr_zrtjr_begin_date.getSelectedItemPosition()];
        submitTradeJRSL = et_zrtjr_jrsl.getText().toString();
        // An empty quantity or one containing special characters shows an error, and no dialog
        // opens.
        if (StringUtils.isEmpty(submitTradeJRSL)) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入借入数量！");
        } else if (CommonUtil.isConSpeCharacters(submitTradeJRSL)) {
            Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的数量！");
        } else {
            Dialogs.showConfirmDialogYesNo("委托确认",
                    "股东代码：" + submitTradeGDDM + "\n证券代码：" + submitTradeGPDM + "\n证券名称：" + submitTradeGPMC
                            + "\n借入期限：" + jrqxs[snr_zrtjr_jrqx.getSelectedItemPosition()] + " 天" + "\n参考利率："
                            + submitTradeCKLL + "\n开始日期：" + ksrqs[snr_zrtjr_begin_date.getSelectedItemPosition()]
                            + "\n借入数量：" + submitTradeJRSL + " 股\n您确认委托此单吗？", "取消", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 提交
                            tradeSubmit();
                        }
                    });
        }
    }

    protected void tradeSubmit() {
        TimerInterval.updateLastRzrqTime();
        // Because confirmTrade resets the flag, this blocks only a repeat call for the same
        // confirmation.
        if (submitTraded) {
            Dialogs.showConfirmDialog("温馨提示", "确定", "此委托己提交，不可重复提交");
        } else {
            submitTraded = true;
            // The reply or error comes back to mListNetListener as a JYWTQRMsg.
            JYServices.jy_wtqr_zrt(submitTradeJYSDM, submitTradeGDDM, RzrqAccounts.jymm, "JQ", submitTradeGPDM, submitTradeJRSL, "", "", RzrqAccounts.tradeMark,
                    RzrqAccounts.deptID, RzrqAccounts.customerId, "", "", submitTradeJRQX, submitTradeKSRQ, "", "", mListNetListener, EMsgLevel.normal, "jy_wtqr",
                    wtqr_cmdVersion, this, null);
        }
    }

    protected class ConfirmListener implements DialogInterface.OnClickListener {
        /**
         * Decides whether dismissing the dialog also navigates; showConfirmDialog sets it before
         * each display.
         */
        protected boolean isGotoWeituoChaxun = false;

        public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun) {
            this.isGotoWeituoChaxun = isGotoWeituoChaxun;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // 跳往委托查询菜单
            if (isGotoWeituoChaxun) {
                gotoWeituoChaxun();
            }
        }
    }

    /**
     * 复位表的起始状态和界面的起始状态
     */
    protected void initStartDataView() {
        tv_zrtjr_ckll.setText("");

        // The code is emptied before the spinners are reset, so any selection callbacks they fire
        // find no code and send no query.
        et_trade_stockcode.setText("");
        tv_trade_stockname.setText("");
        // Shows "0" here, while emptyData leaves this field blank.
        tv_zrtjr_kjsl.setText("0");
        et_zrtjr_jrsl.setText("");

        // Spinner
        if (snr_zrtjr_jrqx.getAdapter().getCount() != 0) {
            snr_zrtjr_jrqx.setSelection(0);
        }
        if (snr_zrtjr_begin_date.getAdapter().getCount() != 0) {
            snr_zrtjr_begin_date.setSelection(0);
        }
        if (snr_trade_gddm.getAdapter().getCount() != 0) {
            snr_trade_gddm.setSelection(0);
        }
        isUserInputPrice = false;
    }

    protected void emptyData() {
        tv_zrtjr_ckll.setText("");
        tv_zrtjr_kjsl.setText("");
        et_zrtjr_jrsl.setText("");
    }

    protected void initView() {
        // 开始日期Spinner
        ArrayAdapter<String> ksrqadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, ksrqs);
        ksrqadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Changing the start date or the term requeries, but only if a valid 6-digit code is
        // present.
        snr_zrtjr_begin_date.setAdapter(ksrqadapter);
        snr_zrtjr_begin_date.setSelection(0);
        snr_zrtjr_begin_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TimerInterval.updateLastRzrqTime();
                // 拿最新的数据
                onQuery5Data(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 借入期限Spinner
        ArrayAdapter<String> jrqxadapter = new ArrayAdapter<String>(CA.getActivity(),
                android.R.layout.simple_spinner_item, jrqxs);
        jrqxadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        snr_zrtjr_jrqx.setAdapter(jrqxadapter);
        snr_zrtjr_jrqx.setSelection(0);
        snr_zrtjr_jrqx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TimerInterval.updateLastRzrqTime();
                // 拿最新的数据
                onQuery5Data(true);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The account spinner is built only when the account list exists. Each label is the
        // exchange short name plus the account, or "[NULL]" plus the account when no name exists
        // at that index.
        if (RzrqAccounts.sGDDM != null) {
            String[] gddm_titles = new String[RzrqAccounts.sGDDM.length];
            for (int index = 0; index < gddm_titles.length; index++) {
                if ((RzrqAccounts.sJYSJC != null) && (RzrqAccounts.sJYSJC.length > index)) {
                    gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " " + RzrqAccounts.sGDDM[index];
                } else {
                    gddm_titles[index] = "[NULL]" + RzrqAccounts.sGDDM[index];
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            snr_trade_gddm.setAdapter(adapter);
            // Returns false so the spinner still handles the touch and opens.
            snr_trade_gddm.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                        isUserChangeGDDMReRequest = true;
                    }
                    return false;
                }
            });
            snr_trade_gddm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TimerInterval.updateLastRzrqTime();
                    // Passing false keeps the selected account in the request, as long as
                    // stockName is not the empty string (a null stockName passes).
                    if (isUserChangeGDDMReRequest) {
                        onQuery5Data(false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Resets the form only after the account adapter exists, since initStartDataView reads
            // it.
            initStartDataView();
        }
    }

    /**
     * Selects the first account whose exchange code is all digits and equals marketid. If nothing
     * matches, the selection is left unchanged.
     */
    protected void setMarketID(int marketid) {
        isUserChangeGDDMReRequest = false;
        int selectindex = snr_trade_gddm.getSelectedItemPosition();
        for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++) {
            // 市场代码一致
            if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i])
                    && (NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid)) {
                // 股东账号已经选中,不处理
                if (selectindex == i) {
                    break;
                } else {
                    snr_trade_gddm.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Quietly does nothing on an empty code, a length other than 6, non-digit characters, or a
     * missing account list; for example, "60051" and "60051A" send no request.
     */
    protected void onQuery5Data(boolean chgGddm) {
        String code = et_trade_stockcode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
        } else if (code.length() != 6) {
        } else if (!NumberUtils.isDigits(code)) {
        } else if (RzrqAccounts.sJYSDM == null) {
        } else {
            isUserChangeGDDMReRequest = false;
            reqKMGS(code, "", chgGddm);
        }
    }

    protected void reqKMGS(String stockCode, String wtjg, boolean chgZQDM) {
        // The previous quote is dropped so a late read cannot use it.
        jykmmgsMsg = null;
        response.clearListDatas();
        String jysdm = "";
        String gddm = "";
        String jrqx = jrqxids[snr_zrtjr_jrqx.getSelectedItemPosition()];
        String ksrq = ksrqids[snr_zrtjr_begin_date.getSelectedItemPosition()];
        // 代码没有变或者是从持仓表跳转过来的，填入当前选中的股东代码
        if ((chgZQDM == false && !"".equals(stockName)) || isChicangSrc) {
            if (isChicangSrc) {
                isChicangSrc = false;
            }
            jysdm = RzrqAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
            gddm = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
        }

        // The reply is handled in the JYKMMGSMsg branch of ListNetListener.
        JYServices.jy_kmmgs_zrt(jysdm, gddm, RzrqAccounts.xyzjzh, stockCode, "",
                RzrqAccounts.deptID, RzrqAccounts.customerId, RzrqAccounts.jymm, "JQ", "0", "", jrqx, ksrq
                , "", "", mListNetListener, EMsgLevel.normal, "jy_kmmgs", gfcx_cmdVersion, this, null);

    }


    protected void clearForm() {
        et_trade_stockcode.setText("");
        initStartDataView();
    }

    protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun) {
        confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
        Dialogs.showConfirmDialog(null, msg, "确认", confirmListener, null);
    }

    protected void gotoWeituoChaxun() {
        // Puts the target menu id into the saved bundle and rebinds the left content frame with
        // it.
        bundle.putString("zrtjr_menu_id", "zrtjr_yddrwtcx");
        ViewGuide.reBindView("base_frame_content_left", bundle);
    }

    @Override
    public void stopTimers() {
        super.stopTimers();
    }

    /**
     * Unless the user has just changed the account, selects the first account equal to gddm. The
     * flag is cleared on every call.
     */
    protected void setGDDM(int marketid, String gddm) {
        if (!isUserChangeGDDMReRequest) {
            int selectindex = snr_trade_gddm.getSelectedItemPosition();
            for (int i = 0; i < RzrqAccounts.sGDDM.length; i++) {
                // 股东账号一致
                if (RzrqAccounts.sGDDM[i].equals(gddm)) {
                    // 股东账号已经选中,不处理
                    if (selectindex == i) {
                        break;
                    } else {
                        snr_trade_gddm.setSelection(i);
                        break;
                    }
                }
            }
        }
        isUserChangeGDDMReRequest = false;
    }

}

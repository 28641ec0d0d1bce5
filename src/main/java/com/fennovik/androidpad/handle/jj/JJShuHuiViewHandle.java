/*
 * Drives the fund redemption order screen: it lists the account's fund holdings, fills in details
 * for a six-character fund code and sends a redemption order after checks and a confirmation
 * dialog. onBind finds the views, installs the fund-code watcher, may prefill a code from the
 * bundle and starts the holdings query (JJFECX), whose reply JJRespone parses into the
 * pull-to-refresh list. Setting the code field by typing, by prefill or by tapping a list row
 * triggers a JJMMXXCX query, and its reply fills the name, net value, remaining funds and
 * redeemable shares. Submitting checks these fields, confirms and sends JJSHYW; a success reply
 * clears the form and calls forwardToJJCXWTCX.
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSHYWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 基金 赎回委托
 */
public class JJShuHuiViewHandle extends BaseJYListViewHandle {

    private ArrayAdapter<String> adapter;

    /**
     * The name and redeemable-share fields also act as state: submit refuses to go on while they
     * are empty, so a successful detail query for the current code must come first.
     */
    private EditText edit_fund_redemption_fundCode = null,//基金代码
            edit_fund_redemption_fundName = null,//基金名称
            edit_fund_redemption_netvalue = null,//基金净值
            edit_fund_redemption_avmoney = null,//产品剩余资金
            edit_fund_redemption_avRansom = null,//可赎回份额
            edit_fund_redemption_buyAmoney = null;//赎回份额

    private ImageView iv_fund_redemption_add = null, //赎回份额加按钮
            iv_fund_redemption_del = null;//赎回份额减按钮

    private LinearLayout linearlayout_fund_redemption_place_chargemode = null;//基金收费方式布局

    private Spinner spinner_fund_redemption_chargeMode = null;//收费方式Spinner

    private Button btn_fund_redemption_submit = null;//委托btn
    private FrameLayout fLayout_fund = null;
    private int cmdVersion = 1;//cmd版本
    /**
     * Receives both the fund detail reply and the redemption order reply, told apart by message
     * type in onSuccess and onError.
     */
    private NetListener mNetListener = new NetListener();
    /**
     * Column titles for the holdings list, paired with ids; the title count is passed as the
     * column count when the JJFECX reply is parsed.
     */
    private String[] titles = Res.getStringArray("fund_allowRedemptionQuery");
    private int[] ids = Res.getIntArray("fund_allowRedemptionQueryIDs");
    /**
     * Passed as the owner of every request sent from this screen.
     */
    private INetMsgOwner owner = this;
    private String opCode = "0";
    /**
     * Code handed in through the bundle under jjCode; stopTimers empties that bundle entry.
     */
    private String jjCode = "";
    /**
     * Version sent with the holdings query, read from resources in onBind.
     */
    private int fecxCmdVersion = 0;
    /**
     * Last holdings reply; itemClick reads fund codes from it. It is set to null before each new
     * query and on error, so rows are never mapped to an older reply.
     */
    private JJFECXMsg mJJFECXMsg = null;
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);

        fecxCmdVersion = Res.getDimen("JJFECX_cmdVersion");
        jjCode=bundle.getString("jjCode");
        getViews();
        if (!StringUtils.isEmpty(jjCode)){
            edit_fund_redemption_fundCode.setText(jjCode);
        }
        edit_fund_redemption_buyAmoney.setText("");
        initListViews();
        req();
    }

    /**
     * Looks the views up by name, sends the plus, minus and submit buttons to one shared click
     * listener, and attaches the watcher that queries fund details.
     */
    private void getViews() {
        edit_fund_redemption_fundCode = (EditText) CA
                .getView("edit_fund_redemption_fundCode");
        edit_fund_redemption_fundName = (EditText) CA
                .getView("edit_fund_redemption_fundName");
        edit_fund_redemption_netvalue = (EditText) CA
                .getView("edit_fund_redemption_netvalue");
        edit_fund_redemption_avmoney = (EditText) CA
                .getView("edit_fund_redemption_avmoney");
        edit_fund_redemption_avRansom = (EditText) CA
                .getView("edit_fund_redemption_avRansom");
        edit_fund_redemption_buyAmoney = (EditText) CA
                .getView("edit_fund_redemption_buyAmoney");

        iv_fund_redemption_add = (ImageView) CA
                .getView("iv_fund_redemption_add");
        iv_fund_redemption_del = (ImageView) CA
                .getView("iv_fund_redemption_del");

        linearlayout_fund_redemption_place_chargemode = (LinearLayout) CA
                .getView("linearlayout_fund_redemption_place_chargemode");
        spinner_fund_redemption_chargeMode = (Spinner) CA
                .getView("spinner_fund_redemption_chargeMode");

        btn_fund_redemption_submit = (Button) CA
                .getView("btn_fund_redemption_submit");

        // 加/减按钮监听
        iv_fund_redemption_add.setOnClickListener(mOnClickListener);
        iv_fund_redemption_del.setOnClickListener(mOnClickListener);

        // 提交
        btn_fund_redemption_submit.setOnClickListener(mOnClickListener);

        Sys.setEditTextDecDigit(edit_fund_redemption_buyAmoney, 2);

        edit_fund_redemption_fundCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Queries only when the trimmed code is exactly six characters; typing 123456
                // fires on the sixth character, while clearing the field to empty sends nothing.
                String code = edit_fund_redemption_fundCode.getText().toString().trim();
                if (code != null && code.length() == 6) {
                    {// 输入为6位，自动查询
                        // A code with special characters is rejected with a message, and no query
                        // is sent.
                        if (CommonUtil.isConSpeCharacters(code)) {
                            Sys.showMessage("请输入正确的数字或字母!");
                            return;
                        }
                        // The reply arrives in NetListener.onSuccess, which fills the detail
                        // fields.
                        JJRequest.getInstance().reqJJMMXXCX(mNetListener, 1, false,
                                owner,null,
                                code, "0","140",
                                "",
                                "",
                                "",
                                "","");
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }


    /**
     * Assigns the base class's header and list fields, then calls dealView and sets the column
     * titles; only pull-down refresh is enabled.
     */
    @Override
    public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_shuhui_list);
        super.dealView();
        setTitle(titles);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }



    /**
     * A pull-down reruns the holdings query.
     */
    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }

    private void req() {
        reqJJFE();
    }

    /**
     * Clears the shared parsed rows and the stored reply before showing the refresh indicator, so
     * a list tap during the request falls into itemClick's catch instead of using old codes.
     */
    private void reqJJFE() {
        JJRespone.getInstance().clearListDatas();
        mJJFECXMsg = null;
        showRefreshing();
        JJRequest.getInstance().reqJJFECX(jjFEListNetListener, fecxCmdVersion,
                false, owner,
                null, null, "0",
                null);
    }

    // 提交
    private void onSubmit() {

        cmdVersion = 1; // cmd版本
        String funcNo = "sh_jj_shyw";// 功能号

        // An empty amount is sent as 0, though the click handler already refuses empty or
        // non-positive amounts before this runs.
        String s = StringUtils.isEmpty(edit_fund_redemption_buyAmoney.getText().toString().trim()) ? "0"
                : edit_fund_redemption_buyAmoney.getText().toString().trim();

        String tradeType = "JJSH"; // 交易类型
        // The booking date is today as eight digits: year, month, day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String yyrq = sdf.format(new Date()); // 预约日期
        String redeemType = "0"; // 赎回方式
        String delayDate = "1"; // 延期处理
        String chargemode = ""; // 收费方式
        // fundChargeMode row 0 holds the values that are sent and row 1 the labels shown in the
        // spinner, so the selected spinner position indexes row 0 directly.
        if (Sys.validateFundChargeMode()) {
            int i = spinner_fund_redemption_chargeMode
                    .getSelectedItemPosition();
            chargemode = TradeAccounts.fundChargeMode[0][i];
        }

        String fundCode = edit_fund_redemption_fundCode.getText().toString().trim();

        // NetListener handles the reply: success shows the server text and clears the form.
        JJRequest.getInstance().reqJJSHYW(mNetListener, funcNo,
                1, false, owner,
                null,
                fundCode, "0", s, null, tradeType,
                redeemType, delayDate, yyrq,
                TradeAccounts.tradeMark, chargemode);
    }


    /**
     * Tells the three buttons apart by comparing the clicked view with a new lookup by name.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(CA.getView("btn_fund_redemption_submit"))) {
                TimerInterval.updateLastTradeTime();
                Sys.hideInputMethod();

                // 基金
                String fundCode = edit_fund_redemption_fundCode.getText().toString().trim();
                if (StringUtils.isEmpty(fundCode)) {
                    Sys.showMessage("基金代码不能为空！");
                    return;
                }
                String fundName = edit_fund_redemption_fundName.getText().toString().trim();
                // An empty name means no successful detail query for the current code, since only
                // the JJMMXXCX reply fills it.
                if (StringUtils.isEmpty(fundName)) {
                    Sys.showMessage("基金代码信息不存在！");
                    return;
                }

                String avRansom = edit_fund_redemption_avRansom.getText().toString().trim();
                // Redeemable shares must parse to more than zero; an empty value counts as none.
                if (StringUtils.isEmpty(avRansom) || Double.valueOf(avRansom) <= 0) {
                    Sys.showMessage("没有可赎份额！");
                    return;
                }

                // Checked in order: empty, not above zero, then above the redeemable amount; with
                // 100.00 redeemable, 150 is refused while 100 passes.
                String buyAmoney = edit_fund_redemption_buyAmoney.getText().toString().trim();
                if (StringUtils.isEmpty(buyAmoney)) {
                    Sys.showMessage("赎回份额不能为空！");
                    return;
                } else if (Double.valueOf(buyAmoney) <= 0) {
                    Sys.showMessage("赎回份额必须大于0份！");
                    return;
                } else if (Double.valueOf(buyAmoney) > Double.valueOf(avRansom)) {
                    Sys.showMessage("赎回份额不能大于可赎回份额！");
                    return;
                }

                // Builds the confirmation text; the order is sent only from the dialog's confirm
                // button.
                StringBuffer sb = new StringBuffer();
                sb.append("\n基金名称：").append(edit_fund_redemption_fundName.getText().toString().trim())
                        .append("\n基金代码：").append(fundCode)
                        .append("\n基金净值：").append(edit_fund_redemption_netvalue.getText().toString().trim())
                        .append("\n可赎份额：").append(avRansom + "(份)")
                        .append("\n赎回份额：").append(buyAmoney+"(份)");
                // The charge mode line appears only when the charge mode feature is on, the same
                // condition under which onSubmit reads the spinner.
                if (Sys.validateFundChargeMode())
                    sb.append("\n收费方式：").append(spinner_fund_redemption_chargeMode.getSelectedItem().toString());
                Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null,
                        "确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                onSubmit();
                                dialog.dismiss();
                            }
                        });
            } else if (v
                    .equals(CA.getView("iv_fund_redemption_add"))) {
                // An empty amount is treated as 0.00 before Sys.getAddPrice computes the new
                // value.
                String price = edit_fund_redemption_buyAmoney.getText().toString().trim();
                if (StringUtils.isEmpty(price)) {
                    price = "0.00";
                }
                price = Sys.getAddPrice(price);
                edit_fund_redemption_buyAmoney.setText(price);
            } else if (v
                    .equals(CA.getView("iv_fund_redemption_del"))) {
                // Same empty-as-0.00 rule before Sys.getDelPrice.
                String price = edit_fund_redemption_buyAmoney.getText().toString().trim();
                if (StringUtils.isEmpty(price)) {
                    price = "0.00";
                }
                price = Sys.getDelPrice(price);
                edit_fund_redemption_buyAmoney.setText(price);
            }
        }
    };

    /**
     * Handles the holdings query reply; on success it stores the message and lets JJRespone parse
     * it into row text and colors for the list.
     */
    private class JJFENetListListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                // Stops the refresh indicator before parsing, so it ends even when parsing throws.
                refreshingComplete();
                if (msg instanceof JJFECXMsg) {
                    mJJFECXMsg = (JJFECXMsg) msg;
                    boolean result = JJRespone.getInstance().respJJFECX(mJJFECXMsg, titles.length, ids);
                    // A false parse result shows the empty view instead of rows.
                    if (result) {
                        clearData();
                        setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // Gets the base error text without the base showing its own message, so only the
            // dialog below is shown.
            String errorMsg = super.onError(msg, false);
            refreshingComplete();

            if (StringUtils.isEmpty(errorMsg)) {
                errorMsg = "查询相关数据失败！";
            }

            // Drops the parsed rows and the stored reply so list taps cannot take codes from a
            // failed query.
            JJRespone.getInstance().clearListDatas();
            setEmptyView();
            mJJFECXMsg = null;

            Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
            return errorMsg;
        }
    }

    /**
     * Serves both the detail query and the order request.
     */
    private class NetListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            if (msg instanceof JJMMXXCXMsg) {
                // 基金买卖信息
                JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
                edit_fund_redemption_fundName.setText(mJJMMXXCXMsg.resp_jjmc);// 基金名称
                edit_fund_redemption_netvalue.setText(mJJMMXXCXMsg.resp_jjjz);// 基金净值

                edit_fund_redemption_avmoney.setText(mJJMMXXCXMsg.resp_sZJKYS);// 产品剩余资金
                edit_fund_redemption_avRansom.setText(mJJMMXXCXMsg.resp_sGFKYS);// 可赎回份额

                // The charge mode row is hidden first and shown again only when the charge mode
                // feature is on, after the spinner gets its labels from fundChargeMode row 1.
                linearlayout_fund_redemption_place_chargemode
                        .setVisibility(View.GONE);

                JJRespone.getInstance().respJJMMXXCX(mJJMMXXCXMsg);

                if (Sys.validateFundChargeMode()) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            CA.getActivity(),
                            android.R.layout.simple_spinner_item,
                            TradeAccounts.fundChargeMode[1]);
                    // 设置下拉列表的风格
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // 将adapter 添加到spinner中
                    spinner_fund_redemption_chargeMode.setAdapter(adapter);
                    linearlayout_fund_redemption_place_chargemode
                            .setVisibility(View.VISIBLE);
                }



            } else if (msg instanceof JJSHYWMsg) {
                // After a successful order the server message is shown, the form including the
                // code is cleared, and forwardToJJCXWTCX is called with the shared bundle.
                JJSHYWMsg mJJSHYWMsg = (JJSHYWMsg) msg;
                Dialogs.showConfirmDialog("温馨提示", "确  定", mJJSHYWMsg.resp_sXX);
                setDataEmpty(true);
                JJRequest.getInstance().forwardToJJCXWTCX(bundle);
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // Starts from the server text and uses a default when it is empty; a failed detail
            // query also clears the detail fields but keeps the typed code.
            String message = msg.getServerMsg();
            if (msg instanceof JJMMXXCXMsg) {
                if (StringUtils.isEmpty(message)) {
                    message = "基金买卖信息查询失败！";
                }
                setDataEmpty(false);
            } else if (msg instanceof JJSGYWMsg) {
                if (StringUtils.isEmpty(message)) {
                    message = "基金认购失败！";
                }
            }
            Dialogs.showConfirmDialog("温馨提示", "确  定", message);
            return message;
        }
    }

    private void setFundCodeValue(String mText) {
        edit_fund_redemption_fundCode.setText(mText);
    }

    /**
     * With isClearCode the code field and the STOCK_CODE bundle entry are cleared too; emptying
     * the code fires the watcher, but no query goes out because the length is not six. The spinner
     * goes back to its first item when charge mode is on.
     */
    private void setDataEmpty(boolean isClearCode) {
        if (isClearCode) {
            edit_fund_redemption_fundCode.setText("");
            bundle.remove("STOCK_CODE");
        }
        edit_fund_redemption_fundName.setText("");// 基金名称
        edit_fund_redemption_netvalue.setText("");// 基金净值

        edit_fund_redemption_avmoney.setText("");// 产品剩余资金
        edit_fund_redemption_avRansom.setText("");// 可赎回份额

        edit_fund_redemption_buyAmoney.setText("");
        if (Sys.validateFundChargeMode()) {
            spinner_fund_redemption_chargeMode.setSelection(0); // 收费方式
        }
    }


    /**
     * Clears the form, then puts the tapped row's code in the code field, which fires the detail
     * query through the watcher. Positions are offset by one, so position 1 reads the first code;
     * a null stored reply or an out-of-range position throws into the catch and leaves the form
     * cleared.
     */
    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {
            setDataEmpty(true);
            String mText = mJJFECXMsg.resp_jjdm_s[position - 1];
            setFundCodeValue(mText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set at construction, like mNetListener, so it exists before onBind starts the first query.
     */
    private JJFENetListListener jjFEListNetListener = new JJFENetListListener();

    /**
     * Empties jjCode in the bundle so a later onBind with this bundle skips the prefill and its
     * automatic detail query.
     */
    @Override
    public void stopTimers() {
        super.stopTimers();
        bundle.putString("jjCode", "");
    }
}

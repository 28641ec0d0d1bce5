/*
 * Runs a form for creating or editing a scheduled fund investment agreement, with a market fund
 * list under it for picking a fund code. onBind reads isUpdate from the bundle. In create mode it
 * loads fund companies into a filter spinner and then a fund list. In edit mode it hides the list
 * and the company picker and prefills the code, so the code watcher's quote reply in turn requests
 * the agreement's details. A six-character code triggers two requests: a single-fund quote, whose
 * reply FundHQNetListener writes into the name, net value and minimum fields, and a trade-info
 * query, whose reply NetListener turns into the charge mode and cycle spinners. Reply callbacks
 * write shared fields (fundCode, fkr, chargeModeIds, chargeCycles) that confirmTrade and onSubmit
 * later read, and the submission reply decides between going to the query view and resending with
 * opercode "1".
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.ListViewRowClickBackgroundUtils;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.activex.listview.ListViewItemUI;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYWHMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.Calendar;

/**
 * bundle, used by gotoDTCX and the cancel handler, is not declared here and so comes from
 * ADefaultViewHandle, which super.onBind receives it through.
 */
public class JJDTSQViewHandle extends ADefaultViewHandle {

    /**
     * Every widget field stays null until getAllActivexView or onBind looks it up by name through
     * CA.getView, so listeners that touch them must be registered after those lookups.
     */
    private EditText edit_fund_scheduledVoteApp_fundCode = null;
    private EditText edit_fund_scheduledVoteApp_fundName = null;
    private EditText edit_fund_scheduledVoteApp_netvalue = null;
    private Spinner spinner_fund_scheduledVoteApp_chargeMode = null;
    private Spinner spinner_fund_scheduledVoteApp_chargeCycle = null;
    private Spinner spinner_fund_scheduledVoteApp_chargeDay = null;
    private EditText edit_fund_scheduledVoteApp_everSVAmount = null;
    private EditText edit_fund_scheduledVoteApp_appDate = null;
    private EditText edit_fund_scheduledVoteApp_failureCount = null;
    private EditText edit_fund_scheduledVoteApp_minAmount = null;
    /**
     * Looked up only in edit mode, in onBind. It is read only where isUpdate is true: in the
     * agreement reply, in confirmTrade's summary and in nextKKDay.
     */
    private TextView edit_fund_scheduledVoteApp_xykkr = null;
    private Button btn_fund_scheduledVoteApp_cancel = null;
    private Button btn_fund_scheduledVoteApp_application_submit = null;
    private Spinner spinner_fund_scheduledVote_fundCompany;
    private HorizontalScrollView hsv_fund_scheduledVote = null;
    private LinearLayout linearLayout_fund_scheduledVote_list_title = null;
    private ListView list_fund_scheduledVote_table = null;
    /**
     * Looked up and hidden only in edit mode, so it remains null in create mode.
     */
    private LinearLayout ll_fundCompany = null;

    private Logger log = Logger.getLogger();
    private ArrayAdapter<String> adapter;
    /**
     * Company names shown in the company spinner. onItemSelected uses a position in this array as
     * an index into JCompanyInfo.newFundCompanyCodes too, so the two are expected to line up. It
     * is null until the company info is cached or a company reply arrives.
     */
    String[] spinnerAdapterData = null;

    /**
     * Single-entry fallback for the company spinner when company info cannot be loaded. Its only
     * label is the one onItemSelected matches to request the unfiltered fund list, so the code
     * array is never indexed for it.
     */
    private String[] objects = {"所有基金公司"};

    private int cmdVersion = 1;
    /**
     * The handle itself, passed as the message owner with every JJRequest call.
     */
    private INetMsgOwner owner = this;
    /**
     * Receives the fund list, agreement, company, trade-info and submission replies. The
     * single-fund quote goes to mFundHQNetListener instead, so that its reply fills the form
     * rather than replacing the list.
     */
    private NetListener mNetListener = new NetListener();
    private FundHQNetListener mFundHQNetListener = new FundHQNetListener();

    private String fundCode;
    private JJHQCXMsg jjDatas;

    private ListViewItemUI mCreateListUI = ListViewItemUI.getInstance();
    /**
     * Tells the list UI which column holds the fund code. It is set to 1 in onBind before the
     * first render.
     */
    private int codeIndex = 0;
    /**
     * Passed unchanged to setListViewAdapter as the clicked-item index, alongside mTitleTag.
     */
    private int mClickIndex = -2;
    /**
     * Column titles and their field ids. titles.length is the column count that respJJHQCXCanvas
     * receives in order to fill the row buffers.
     */
    private String[] titles = Res.getStringArray("fund_allowScheduledVoteAppQuery");
    private int[] ids = Res.getIntArray("fund_allowScheduledVoteAppQueryIDs");
    private int[] mClickTitleIndexs = null;
    private int mTitleTag = -2;
    private int main_flag = 0;

    /**
     * Parallel arrays from the trade-info reply: the spinner shows the labels, and onSubmit sends
     * the id at the same position.
     */
    private String[] chargeModes = null;
    private String[] chargeModeIds = null;
    /**
     * Cycle labels matched against the agreement's fkr value and read by confirmTrade. The cycle
     * ids are only stored.
     */
    private String[] chargeCycles = null;
    private String[] chargeCycleIds = null;
    private String[] expirationConditions = null;

    private String yxcbcs = "";
    private String zqlx = "";
    private String zqsl = "";
    /**
     * Agreement id taken from the bundle in edit mode and matched against rows of the agreement
     * reply. It is sent with each submission and is null in create mode.
     */
    private String xydm = "";
    private String jjmc = "";
    private String kkzq = "";
    private String kkr = "";
    private String dtje = "";
    private String xyqx = "";
    private String failureCount = "";
    private String endDate = "";
    /**
     * Guard against sending the same agreement twice. It is set in onSubmit and cleared by
     * confirmTrade and by the resend path in handleJJXYWH.
     */
    private boolean submitTraded = false;
    /**
     * Value taken from the matched agreement row in edit mode and sent as the last argument of
     * each submission. It stays empty in create mode.
     */
    private String fkr = "";

    // 是否是修改界面(false表示第一次进此界面)
    private boolean isUpdate = false;
    /**
     * Fund code from the bundle in edit mode. It is written into the code box after the watcher is
     * attached, and it is null in create mode.
     */
    private String jjdm = null;

    /**
     * Day-of-month labels 1 to 25. Each label equals its position plus one, for example position 4
     * shows "5", which is how kkr and nextKKDay get the day without reading the label.
     */
    private String[] chargeDays = new String[]{"1", "2", "3", "4", "5",
            "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24", "25"};

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);

        // Empties the singleton's shared row buffers so that the first setAdapter below renders an
        // empty list instead of rows left by an earlier view.
        JJRespone.getInstance().clearListDatas();
        // 判断是否为修改还是第一次进入申请
        isUpdate = bundle.getBoolean("isUpdate");

        if (isUpdate) { // 说明需要进入定投修改（申请）界面
            jjdm = bundle.getString("STOCK_CODE");
            xydm = bundle.getString("XYDM");

            // Blanks the keys in the bundle after reading them. This same bundle object is passed
            // on when navigating to the query view.
            bundle.putString("STOCK_CODE", "");
            bundle.putString("XYDM", "");

            // Looked up here, before getAllActivexView, because only edit mode shows the
            // next-debit-day text. The charge-day label is reworded to match.
            edit_fund_scheduledVoteApp_xykkr = (TextView) CA
                    .getView("edit_fund_scheduledVoteApp_xykkr");
            TextView txt_fund_scheduledVoteApp_chargeDay = (TextView) CA
                    .getView("txt_fund_scheduledVoteApp_chargeDay");
            txt_fund_scheduledVoteApp_chargeDay.setText("下一扣款日：");
        } else {
            // Create mode starts with no code and no agreement id, so a later submission carries a
            // null xydm.
            jjdm = null;
            fundCode = null;
            xydm = null;
        }

        // 1.获取界面上所有需要处理的组件
        getAllActivexView();

        // In edit mode the charge-day spinner stays empty, because the agreement reply hides it
        // and shows the next debit date instead.
        if (!isUpdate) {
            // 2.加载扣款日的值
            initSpinnerKkr();
        }

        // 3.加载【协议期限】的值
        init20YearDate(edit_fund_scheduledVoteApp_appDate, true);

        // 4.给【基金代码】编辑框事件监听
        edit_fund_scheduledVoteApp_fundCode
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        fundCode = edit_fund_scheduledVoteApp_fundCode.getText()
                                .toString().trim();
                        // Requests go out only when the trimmed code has exactly six characters.
                        // Any other length leaves the previously filled fields as they were.
                        if (fundCode.length() == 6) {
                            // 根据基金代码获取基金价格
                            JJRequest.getInstance().reqJJHQCX(mFundHQNetListener, 4,
                                    false, owner, null, fundCode, 0, 1000, null, "0", null,
                                    null);
                            // 获取基金缴费方式
                            JJRequest.getInstance().reqJJMMXXCX(mNetListener, 2, false,
                                    owner, null, fundCode, "0", "503", "", "", "", "", "");
                        }

                    }
                });
        // Set after the watcher is attached, so the edit-mode code starts the quote → agreement
        // chain. In create mode it sets null.
        edit_fund_scheduledVoteApp_fundCode.setText(jjdm);

        // List column setup: codeIndex 1 marks the code column, and both widths are 180.
        mClickTitleIndexs = new int[]{-1};
        codeIndex = 1;
        mCreateListUI.setmItemNameWidth(180);
        mCreateListUI.setmItemWidth(180);
        mCreateListUI.setmStockCodeIndex(codeIndex);
        // First render, using the row buffers cleared at the top.
        setAdapter(titles, mClickTitleIndexs, mTitleTag);
        setOnItemClickListener();

        if (!isUpdate) {
            // If JJCompanyInfo says a request is needed, the company reply in NetListener fills
            // the spinner and requests the list. Otherwise the cached names are used at once.
            if (JJCompanyInfo.getInstance().isSendRequest()) {
                JJCompanyInfo.getInstance().requestGSXX(mNetListener);
            } else {
                spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
                setSpinnerAdapterData(spinnerAdapterData);
                // With more than two company codes, the first list request is filtered by the code
                // at index 1. This matches the spinner position that setSpinnerAdapterData selects
                // under the same condition. Otherwise the list is unfiltered.
                if (JJCompanyInfo.getInstance().newFundCompanyCodes.length > 2) {
                    JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false,
                            owner, null, null, 0, 1000,
                            JJCompanyInfo.getInstance().newFundCompanyCodes[1],
                            "0", null, null);
                } else {
                    JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false,
                            owner, null, null, 0, 1000, null, "0", null, null);
                }
            }
        }
    }

    /**
     * Binds the given names to the company spinner. It preselects position 1 under the same
     * more-than-two-codes test that the callers use to choose the first list request.
     */
    private void setSpinnerAdapterData(String[] datas) {
        adapter = new ArrayAdapter<String>(CA.getActivity(),
                android.R.layout.simple_spinner_item, datas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_fund_scheduledVote_fundCompany.setAdapter(adapter);
        if (JJCompanyInfo.getInstance().newFundCompanyCodes.length > 2) {
            spinner_fund_scheduledVote_fundCompany.setSelection(1);
        }
    }

    /**
     * Each company selection reloads the fund list. The catch-all label gives an unfiltered
     * request; any other entry filters by newFundCompanyCodes at the selected position. With null
     * data nothing is sent.
     */
    private void setSpinnerAdapterListener() {
        spinner_fund_scheduledVote_fundCompany
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        if (spinnerAdapterData != null
                                && spinnerAdapterData[position]
                                .equalsIgnoreCase("所有基金公司")) {
                            JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false,
                                    owner, null, null, 0, 1000, null, "0", null, null);
                        } else if (spinnerAdapterData != null) {
                            log.e("---spinner", String.format(
                                    "companyCode=%s,position=%s",
                                    JJCompanyInfo.getInstance().newFundCompanyCodes[position],
                                    position));
                            JJRequest.getInstance()
                                    .reqJJHQCX(
                                            mNetListener,
                                            4,
                                            false,
                                            owner,
                                            null,
                                            null,
                                            0,
                                            1000,
                                            JJCompanyInfo.getInstance().newFundCompanyCodes[position],
                                            "0", null, null);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterview) {
                    }
                });
    }

    /**
     * Builds the charge-mode spinner from chargeModes. The listener does nothing, and the mode is
     * read at submission time. The caller then disables the spinner, so the first mode stays
     * selected and its id is sent.
     */
    private void initSpinnerChargeMode() {
        // 初始化【缴费方式】
        ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeMode = new ArrayAdapter<String>(
                CA.getActivity(),
                android.R.layout.simple_spinner_item, chargeModes);
        adapter_fund_scheduledVoteApp_chargeMode
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_fund_scheduledVoteApp_chargeMode.setAdapter(adapter_fund_scheduledVoteApp_chargeMode);
        spinner_fund_scheduledVoteApp_chargeMode
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        spinner_fund_scheduledVoteApp_chargeMode.invalidate();
    }

    /**
     * Reassigns chargeCycles from the resource array. The labels the spinner shows, that
     * confirmTrade reads and that the agreement reply matches are therefore the resource ones, not
     * the resp_zqsm_s labels the caller assigned just before this call.
     */
    private void initSpinnerChargeCycle() {
        // 初始化【扣款周期】
        chargeCycles = Res.getStringArray("fund_chargeCycleStrStr");

        ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeCycle = new ArrayAdapter<String>(
                CA.getActivity(),
                android.R.layout.simple_spinner_item, chargeCycles);
        adapter_fund_scheduledVoteApp_chargeCycle
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_fund_scheduledVoteApp_chargeCycle.setAdapter(adapter_fund_scheduledVoteApp_chargeCycle);
        spinner_fund_scheduledVoteApp_chargeCycle
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        spinner_fund_scheduledVoteApp_chargeCycle.invalidate();
    }

    /**
     * Fills the create-mode charge-day spinner. The selection is read only later, by confirmTrade
     * and nextKKDay.
     */
    private void initSpinnerKkr() {
        ArrayAdapter<String> adapter_fund_scheduledVoteApp_chargeDay = new ArrayAdapter<String>(
                CA.getActivity(),
                android.R.layout.simple_spinner_item, chargeDays);
        adapter_fund_scheduledVoteApp_chargeDay
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_fund_scheduledVoteApp_chargeDay.setAdapter(adapter_fund_scheduledVoteApp_chargeDay);
        spinner_fund_scheduledVoteApp_chargeDay
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        spinner_fund_scheduledVoteApp_chargeDay.invalidate();
    }

    /**
     * Requests the agreement list for one fund code. It is called only from the quote reply in
     * edit mode, and its reply is handled in NetListener's JJXYCXMsg branch.
     */
    private void getJJXYData(String fundCode) {
        JJRequest.getInstance().reqJJDTVoteList(mNetListener, "", cmdVersion, false, owner, null, null, fundCode, null);
    }

    /**
     * Dispatches replies by message class. Each branch updates shared fields or widgets that
     * confirmTrade and onSubmit read later.
     */
    private class NetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            if (msg instanceof JJHQCXMsg) {
                JJHQCXMsg mJJHQCXMsg = (JJHQCXMsg) msg;

                // 呈现市场基金代码列表数据
                if (JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg,
                        titles.length, ids)) {
                    setAdapter(titles, mClickTitleIndexs, mTitleTag);
                }
            } else if (msg instanceof JJXYCXMsg) {
                JJXYCXMsg mJJXYCXMsg = (JJXYCXMsg) msg;

                // Finds the agreement row whose id equals xydm. There is no break, so the last
                // match wins, and with no match index stays 0. For example, rows with ids A, B, C
                // and xydm "B" give index 1.
                int index = 0;
                for (int i = 0; i < mJJXYCXMsg.resp_wCount; i++) {
                    if (mJJXYCXMsg.resp_xydm_s[i].equals(xydm)) {
                        index = i;
                    }
                }

                // Stored for onSubmit, which sends it unchanged.
                fkr = mJJXYCXMsg.resp_fkr_s[index];
                edit_fund_scheduledVoteApp_everSVAmount.setText(mJJXYCXMsg.resp_wtje_s[index]);
                edit_fund_scheduledVoteApp_failureCount.setText(mJJXYCXMsg.resp_yxcbcs_s[index]);

                // Edit mode shows the agreement's next debit date in place of the day-of-month
                // spinner and its unit label.
                TextView txt_fund_scheduledVoteApp_chargeDay_unit = (TextView) CA
                        .getView("txt_fund_scheduledVoteApp_chargeDay_unit");
                spinner_fund_scheduledVoteApp_chargeDay.setVisibility(View.GONE);
                txt_fund_scheduledVoteApp_chargeDay_unit
                        .setVisibility(View.GONE);

                edit_fund_scheduledVoteApp_xykkr.setVisibility(View.VISIBLE);
                edit_fund_scheduledVoteApp_xykkr
                        .setText(mJJXYCXMsg.resp_xqkkr_s[index]);

                // Selects the cycle whose label equals the row's fkr, stopping at the first match.
                // If nothing matches, the selection is left as it was. This relies on chargeCycles
                // having been filled by initSpinnerChargeCycle.
                for (int i = 0; i < chargeCycles.length; i++) {
                    if (mJJXYCXMsg.resp_fkr_s[index]
                            .equals(chargeCycles[i])) {
                        spinner_fund_scheduledVoteApp_chargeCycle.setSelection(i);
                        break;
                    }
                }

                // Locks the agreement terms in edit mode. The per-period amount field is not
                // disabled and remains editable.
                spinner_fund_scheduledVoteApp_chargeCycle.setEnabled(false);
                edit_fund_scheduledVoteApp_appDate.setEnabled(false);
                edit_fund_scheduledVoteApp_failureCount.setEnabled(false);
                edit_fund_scheduledVoteApp_xykkr.setEnabled(false);
            } else if (msg instanceof JJXYWHMsg) {
                JJXYWHMsg mJJXYWHMsg = (JJXYWHMsg) msg;
                handleJJXYWH(mJJXYWHMsg);
            } else if (msg instanceof JJGSXXMsg) {
                // On success the cached company names are shown. Otherwise the single catch-all
                // label is shown. The first list request is then chosen exactly as in onBind.
                JJCompanyInfo instance = JJCompanyInfo.getInstance();
                if (instance.responseGSXX((JJGSXXMsg) msg)) {
                    spinnerAdapterData = JJCompanyInfo.getInstance().newFundCompanyNames;
                } else {
                    spinnerAdapterData = objects;
                }
                setSpinnerAdapterData(spinnerAdapterData);

                if (JJCompanyInfo.getInstance().newFundCompanyCodes.length > 2) {
                    JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false,
                            owner, null, null, 0, 1000,
                            JJCompanyInfo.getInstance().newFundCompanyCodes[1],
                            "0", null, null);
                } else {
                    JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false,
                            owner, null, null, 0, 1000, null, "0", null, null);
                }
            } else if (msg instanceof JJMMXXCXMsg) { // 收到以基金代码到第一级界面交易信息咨询的返回包
                JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;

                String[] resp_zqsm_s = mJJMMXXCXMsg.resp_zqsm_s;
                String[] resp_zqtype_s = mJJMMXXCXMsg.resp_Zqtype_s;
                short resp_wZQTypeCount = mJJMMXXCXMsg.resp_wZQTypeCount;
                String[] resp_sfmssm_s = mJJMMXXCXMsg.resp_sfmssm_s;
                String[] resp_sfms_s = mJJMMXXCXMsg.resp_sfms_s;

                // The labels and ids arrays come from the same reply and are kept as parallel
                // pairs, which onSubmit relies on when it indexes chargeModeIds by spinner
                // position.
                chargeModes = resp_sfmssm_s;
                chargeModeIds = resp_sfms_s;
                initSpinnerChargeMode();

                chargeCycles = resp_zqsm_s;
                chargeCycleIds = resp_zqtype_s;
                initSpinnerChargeCycle();

                // Disabled after the adapter is set, so the user cannot change the mode away from
                // the first entry.
                spinner_fund_scheduledVoteApp_chargeMode.setEnabled(false);
            }
        }

        /**
         * Uses the server message, or a default text for list and agreement failures, and shows it
         * in a dialog. A company-info failure shows no dialog and returns null. In that case, when
         * JJCompanyInfo still reports a request as needed, it falls back to the catch-all label
         * and an unfiltered list.
         */
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            String errorMsg = msg.getServerMsg();
            if (msg instanceof JJHQCXMsg) {
                // Clears and re-renders the list so that it shows no rows rather than rows from
                // the previous query.
                JJRespone.getInstance().clearListDatas();
                setAdapter(titles, mClickTitleIndexs, mTitleTag);
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "基金代码列表查询失败！";
                }
            } else if (msg instanceof JJXYCXMsg) {
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "基金定投信息查询失败！";
                }
            } else if (msg instanceof JJGSXXMsg) {
                if (JJCompanyInfo.getInstance().isSendRequest()) {
                    spinnerAdapterData = objects;
                    setSpinnerAdapterData(spinnerAdapterData);
                    JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false,
                            owner, null, null, 0, 1000, null, "0", null, null);
                }
                return null;
            }

            Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);

            return errorMsg;
        }
    }

    /**
     * Handles the submission reply. Status "0" with a non-empty resp_hxtt shows that number, and
     * status "0" with an empty resp_hxtt shows resp_sXX; in both cases OK goes to the query view.
     * Any other status shows resp_sXX as a question whose OK resends. A null resp_hxtt counts as
     * non-empty here.
     */
    private void handleJJXYWH(JJXYWHMsg msg) {
        if ("0".equals(msg.resp_Status) && !"".equals(msg.resp_hxtt)) {
            Dialogs.showConfirmDialog("温馨提示", "定投已提交，协议维护号：" + msg.resp_hxtt, "确定",
                    confirmListener, "取消");
        } else if ("0".equals(msg.resp_Status) && "".equals(msg.resp_hxtt)) {
            Dialogs.showConfirmDialog("温馨提示", "定投已经提交。" + msg.resp_sXX, "确定",
                    confirmListener, "取消");
        } else if (!"0".equals(msg.resp_Status)) {
            Dialogs.showConfirmDialogYesNo("委托确认", msg.resp_sXX, "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the guard set by the first attempt; without this, onSubmit
                            // would refuse the resend.
                            submitTraded = false;
                            onSubmit("1");
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Shared by both success dialogs: OK dismisses the dialog and opens the agreement query view.
     */
    private ConfirmListener confirmListener = new ConfirmListener();

    private class ConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            gotoDTCX();
        }
    }

    /**
     * Replaces the right-hand frame with the scheduled-investment query view, passing the
     * inherited bundle along.
     */
    private void gotoDTCX() {
        ViewGuide.replaceViewToOther("base_frame_content_right",
                "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN", bundle);
    }

    /**
     * Renders the list from whatever rows the JJRespone singleton currently holds, so each call
     * shows the latest reply or an empty list after a clear.
     */
    private void setAdapter(String[] titles, int[] clickIndexs, int clickIndex) {
        mCreateListUI.setmItemWidth(180);
        mCreateListUI.setmFistItemLayoutMarginLeft(25);
        mCreateListUI.setListViewAdapter(linearLayout_fund_scheduledVote_list_title,
                list_fund_scheduledVote_table, titles, clickIndexs, mClickIndex,
                clickIndex, JJRespone.getInstance().rowItemTXT,
                JJRespone.getInstance().rowItemTXTColor, main_flag);
    }

    /**
     * A row click refreshes the trade activity time and records the position so that
     * getCurrentStockInfo returns that row. It then highlights the row and copies its code into
     * the code box, which fires the watcher's lookups.
     */
    private void setOnItemClickListener() {
        list_fund_scheduledVote_table
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TimerInterval.updateLastTradeTime();
                        mCreateListUI.setmItemPosition(position);
                        ListViewRowClickBackgroundUtils.setListViewRowClickBackground(parent, view, position, id);
                        // 选中行的基金代码填入【基金代码】编辑框
                        String mText = mCreateListUI.getCurrentStockInfo().columnValue1;
                        setFundCode(mText);
                    }
                });
    }

    private void setFundCode(String mText) {
        edit_fund_scheduledVoteApp_fundCode.setText(mText);
    }

    /**
     * Looks up every widget and wires both buttons. In edit mode it hides the company picker and
     * the whole list and relabels the submit button. The company spinner listener is registered
     * here, before onBind gives the spinner an adapter.
     */
    private void getAllActivexView() {
        edit_fund_scheduledVoteApp_fundCode = (EditText) CA.getView("edit_fund_scheduledVoteApp_fundCode");
        edit_fund_scheduledVoteApp_fundName = (EditText) CA.getView("edit_fund_scheduledVoteApp_fundName");
        edit_fund_scheduledVoteApp_netvalue = (EditText) CA.getView("edit_fund_scheduledVoteApp_netvalue");
        spinner_fund_scheduledVoteApp_chargeMode = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeMode");
        spinner_fund_scheduledVoteApp_chargeCycle = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeCycle");
        spinner_fund_scheduledVoteApp_chargeDay = (Spinner) CA.getView("spinner_fund_scheduledVoteApp_chargeDay");
        edit_fund_scheduledVoteApp_everSVAmount = (EditText) CA.getView("edit_fund_scheduledVoteApp_everSVAmount");
        edit_fund_scheduledVoteApp_appDate = (EditText) CA.getView("edit_fund_scheduledVoteApp_appDate");
        edit_fund_scheduledVoteApp_failureCount = (EditText) CA.getView("edit_fund_scheduledVoteApp_failureCount");
        edit_fund_scheduledVoteApp_minAmount = (EditText) CA.getView("edit_fund_scheduledVoteApp_minAmount");
        btn_fund_scheduledVoteApp_cancel = (Button) CA.getView("btn_fund_scheduledVoteApp_cancel");
        btn_fund_scheduledVoteApp_application_submit = (Button) CA.getView("btn_fund_scheduledVoteApp_application_submit");
        spinner_fund_scheduledVote_fundCompany = (Spinner) CA.getView("spinner_fund_scheduledVote_fundCompany");
        if (isUpdate) {
            spinner_fund_scheduledVote_fundCompany.setVisibility(View.GONE);
        }
        hsv_fund_scheduledVote = (HorizontalScrollView) CA.getView("hsv_fund_scheduledVote");
        linearLayout_fund_scheduledVote_list_title = (LinearLayout) CA
                .getView("linearLayout_fund_scheduledVote_list_title");
        list_fund_scheduledVote_table = (ListView) CA.getView("list_fund_scheduledVote_table");

        btn_fund_scheduledVoteApp_cancel.setOnClickListener(mOnClickListener);
        btn_fund_scheduledVoteApp_application_submit.setOnClickListener(mOnClickListener);

        if (isUpdate) {
            ll_fundCompany = (LinearLayout) CA.getView("ll_fundCompany");
            ll_fundCompany.setVisibility(View.GONE);
            hsv_fund_scheduledVote.setVisibility(View.GONE);
            linearLayout_fund_scheduledVote_list_title.setVisibility(View.GONE);
            list_fund_scheduledVote_table.setVisibility(View.GONE);
            // 修改直接设置按钮为修改
            btn_fund_scheduledVoteApp_application_submit.setText("修  改");
        }

        setSpinnerAdapterListener();

        // Returning true consumes the touch, so the field never opens a keyboard. Instead, the
        // date dialog writes the chosen date straight into the field.
        edit_fund_scheduledVoteApp_appDate
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        Sys.hideInputMethod();
                        Dialogs.showDateDialog("日期选择", edit_fund_scheduledVoteApp_appDate, null, 1);
                        return true;
                    }
                });
    }

    /**
     * Tells the buttons apart by comparing with a fresh CA.getView lookup. Cancel leaves for the
     * query view without sending anything.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TimerInterval.updateLastTradeTime();
            Sys.hideInputMethod();
            if (v.equals(CA.getView("btn_fund_scheduledVoteApp_application_submit"))) {
                confirmTrade(); // 确认交易
            } else if (v.equals(CA.getView("btn_fund_scheduledVoteApp_cancel"))) {
                ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN", bundle);
            }
        }
    };

    /**
     * Reads the form into fields and validates in order: code, cycle, amount. Only the first
     * failure is shown. If all pass, it shows a summary, and OK calls onSubmit("0").
     */
    private void confirmTrade() {
        submitTraded = false;

        fundCode = edit_fund_scheduledVoteApp_fundCode.getText().toString();
        jjmc = edit_fund_scheduledVoteApp_fundName.getText().toString();
        // Empty until a fund lookup fills chargeCycles. Then it takes the label at the cycle
        // spinner's current position.
        kkzq = chargeCycles == null ? "" : chargeCycles[spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition()];
        // Day number as position plus one; for example, selected position 14 gives "15".
        kkr = String.valueOf(spinner_fund_scheduledVoteApp_chargeDay.getSelectedItemPosition() + 1);
        dtje = edit_fund_scheduledVoteApp_everSVAmount.getText().toString();
        xyqx = edit_fund_scheduledVoteApp_appDate.getText().toString();
        failureCount = edit_fund_scheduledVoteApp_failureCount.getText().toString();

        // The code is not trimmed here, unlike in the watcher, so a six-digit code followed by a
        // space has length 7 and is rejected.
        if (StringUtils.isEmpty(fundCode) || fundCode.length() != 6) {
            Sys.showMessage("请输入正确的基金代码！");
        } else if (StringUtils.isEmpty(kkzq)) {
            Sys.showMessage("请选择扣款周期！");
        } else if (StringUtils.isEmpty(dtje)) {
            Sys.showMessage("请输入每期定投金额！");
        } else {

            StringBuilder sb = new StringBuilder();
            sb.append("基金代码：").append(fundCode).append("\n")
                    .append("基金名称：").append(jjmc).append("\n")
                    .append("扣款周期：").append(kkzq).append("\n");

            // Edit mode summarises the fixed next debit date. Create mode summarises the chosen
            // day of the month.
            if (isUpdate) {
                sb.append("下一扣 款 日：").append(edit_fund_scheduledVoteApp_xykkr.getText().toString())
                        .append("\n");
            } else {
                sb.append("扣 款 日：").append(kkr).append("\n");
            }

            sb.append("每期定投金额：").append(dtje).append(" (元)").append("\n")
                    .append("协议期限：").append(xyqx).append("\n")
                    .append("有效失败次数：").append(failureCount).append("\n");

            Dialogs.showConfirmDialogYesNo("委托确认",sb.toString(),"确定",
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    onSubmit("0");
                }
            }, "取消", null);
        }
    }

    /**
     * Sends the agreement request, refusing to send again while submitTraded is set. czlx is "0"
     * for creating and "1" for editing. The mode id, next debit day, term and failure count are
     * read fresh from the widgets, while fundCode and dtje come from the last confirmTrade.
     */
    private void onSubmit(String opercode) {
        TimerInterval.updateLastTradeTime();
        if (submitTraded) {
            Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
        } else {
            // Set before the request goes out, so a second confirmation before any reply hits the
            // guard above.
            submitTraded = true;
            String czlx = "0";

            if (isUpdate) {
                czlx = "1";
            }

            String jyxw = "3";
            String sffs = chargeModeIds[spinner_fund_scheduledVoteApp_chargeMode.getSelectedItemPosition()];
            String zqlx = String.valueOf(spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition());
            String xqkkr = nextKKDay();
            String xyqx = edit_fund_scheduledVoteApp_appDate.getText().toString();
            String yxsbcs = edit_fund_scheduledVoteApp_failureCount.getText().toString();

            // Callers pass "0" for a first send and "1" for the confirmed resend; null falls back
            // to "0".
            if (opercode == null) {
                opercode = "0";
            }

            // The cycle position sets both codes: position 0 gives dqdezl "3" and zqlx "2", and
            // position 1 gives dqdezl "2" and zqlx "1". Any other position keeps zqlx as the
            // position string with an empty dqdezl; for example, position 2 sends zqlx "2" and
            // dqdezl "".
            int chargeCycle = spinner_fund_scheduledVoteApp_chargeCycle.getSelectedItemPosition();

            String dqdezl = "";
            if (chargeCycle == 0) {
                dqdezl = "3";
                zqlx = "2";
            } else if (chargeCycle == 1) {
                dqdezl = "2";
                zqlx = "1";
            }
            // Writes the zqsl field; the zqlx sent is the local one above, which shadows the
            // field.
            zqsl = "1";
            JJRequest.getInstance().reqJJDTUpdateVote(mNetListener, "jj_xywh", 2, false, owner, null, czlx, jyxw, xydm, fundCode, null, sffs, dtje, dqdezl, zqlx, zqsl, xqkkr, xyqx, null, yxsbcs, opercode, fkr);
        }
    }

    /**
     * Writes the date 20 years from today as year, month, day joined by '-' when split is true and
     * by '/' otherwise. Calendar.MONTH is zero-based, hence the +1. Month 3 is padded to "03" and
     * day 9 to "09". A null editText leaves nothing written.
     */
    public void init20YearDate(EditText editText, boolean split) {
        String ss = "/";
        if (split) {
            ss = "-";
        }
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR) + 20;
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String _month = String.format((month < 10 ? "0%s" : "%s"), month);
        String _day = String.format((day < 10 ? "0%s" : "%s"), day);

        if (editText != null) {
            editText.setText(String.format("%s" + ss + "%s" + ss + "%s", year,
                    _month, _day));
            Logger.getLogger().e("initDate",
                    String.format("%s%s%s", year, _month, _day));
        }

    }

    /**
     * Next debit day for the request: the agreement's next date text in edit mode, or the chosen
     * day number in create mode.
     */
    public String nextKKDay() {
        String nextDay = null;

        if (isUpdate) {
            nextDay = edit_fund_scheduledVoteApp_xykkr.getText().toString();
        } else {
            nextDay = String.valueOf(spinner_fund_scheduledVoteApp_chargeDay.getSelectedItemPosition() + 1);
        }

        return nextDay;
    }

    /**
     * Handles the single-fund quote and reads row 0 of the reply arrays. In edit mode it then
     * locks the fund fields and requests the agreement for fundCode, so the agreement details
     * arrive after the quote has filled the form.
     */
    private class FundHQNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            if (msg instanceof JJHQCXMsg) {
                JJHQCXMsg mJJHQCXMsg = (JJHQCXMsg) msg;
                edit_fund_scheduledVoteApp_fundName.setText(mJJHQCXMsg.resp_jjmc_s[0]);
                edit_fund_scheduledVoteApp_netvalue.setText(mJJHQCXMsg.resp_jjjg_s[0]);
                edit_fund_scheduledVoteApp_minAmount.setText(mJJHQCXMsg.resp_gejyxx_s[0]);

                if (isUpdate) {
                    edit_fund_scheduledVoteApp_fundName.setEnabled(false);
                    edit_fund_scheduledVoteApp_netvalue.setEnabled(false);
                    edit_fund_scheduledVoteApp_minAmount.setEnabled(false);
                    edit_fund_scheduledVoteApp_fundCode.setEnabled(false);
                    getJJXYData(fundCode);
                }
            }
        }

        /**
         * Same handling as NetListener.onError. A failed quote here also clears and re-renders the
         * market list.
         */
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            String errorMsg = msg.getServerMsg();

            if (msg instanceof JJHQCXMsg) {
                JJRespone.getInstance().clearListDatas();
                setAdapter(titles, mClickTitleIndexs, mTitleTag);
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "基金代码列表查询失败！";
                }
            } else if (msg instanceof JJXYCXMsg) {
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "基金定投信息查询失败！";
                }
            } else if (msg instanceof JJGSXXMsg) {
                if (JJCompanyInfo.getInstance().isSendRequest()) {
                    spinnerAdapterData = objects;
                    setSpinnerAdapterData(spinnerAdapterData);
                    JJRequest.getInstance().reqJJHQCX(mNetListener, 4, false,
                            owner, null, null, 0, 1000, null, "0", null, null);
                }
                return null;
            }

            Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);

            return errorMsg;
        }
    }

}

/*
 * Runs one of two repo actions chosen by the int "bjhg_flag" in the bind bundle: 3 and 4 each set
 * their own columns, page title, action code and query type. onBind calls initListViews and then
 * req, which sends the list query. ListNetListener loads the reply into a checkbox list and stores
 * it. The user ticks rows by tapping them or with the select-all button; the ticked indices live
 * in the static CheckBoxQueryAdapter.chooseIndex. The submit button reads each ticked row's order
 * date and match code from the stored reply, asks for confirmation, then calls reqBJHGZZ with the
 * action code. The result dialog uses ConfirmListener, which runs the query again and resets the
 * select-all state.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.adapter.CheckBoxQueryAdapter;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGZZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQBJHGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

/**
 * 提前购回 / 不再续做</br>
 */
public class BjhgTqghViewHandle extends BaseJYListViewHandle {
    /**
     * Only 3 and 4 change the set-up. Any other value keeps the default columns, leaves pageTitle
     * and queryType null and action empty.
     */
    public int trade_flag = 0;// 3=不再续做，4=提前购回
    private FrameLayout fLayout_jy_query;
    protected Button btn_jy_all_select;
    protected Button btn_jy_cancle;

    /**
     * Default columns, loaded when the object is built; they stay in use when the flag is neither
     * 3 nor 4.
     */
    private String[] titles = Res.getStringArray("bjhgWDQCXTitles");
    private int[] ids = Res.getIntArray("bjhgWDQCXIds");
    /**
     * Row count from the last query reply; select-all ticks indices 0 to count - 1.
     */
    private int count = 0;
    private int cmdVersion = 0;

    private String sProType = "0";

    private JYRequest request = JYRequest.getInstance();
    private JYResponse response = JYResponse.getInstance();
    private Logger log = Logger.getLogger();
    private INetMsgOwner owner = this;
    private ListNetListener mListNetListener = new ListNetListener();

    private JYWDQBJHGCXMsg mJYWDQBJHGCXMsg = null;

    protected String pageTitle = null;
    /**
     * Sent with the submission: "1" for flag 3 and "0" for flag 4.
     */
    private String action = "";
    private String queryType = null;
    private String dateType = null;

    /**
     * Select-all toggle; req and ConfirmListener set it back to false.
     */
    private boolean isCancelAll = false;
    private StringBuffer text = null;
    /**
     * Parallel arrays built on submit, where index i holds the i-th ticked row's order date and
     * match code.
     */
    private String[] orderdatas = null;
    private String[] matchcodes = null;

    private int selectCount = 0;

    private ConfirmListener confirmListener = new ConfirmListener();

    @Override
    public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
        super.onBind(context, savedInstanceState, viewInfo);

        // 获取flag
        Bundle bundle = savedInstanceState;
        // savedInstanceState must not be null here. A missing key yields 0, which matches neither
        // branch.
        trade_flag = bundle.getInt("bjhg_flag");

        // 初始化界面组件
        fLayout_jy_query = (FrameLayout) CA.getView("fLayout_jy_wtcd_query");
        btn_jy_cancle = (Button) CA.getView("btn_jy_cancle");
        btn_jy_all_select = (Button) CA.getView("btn_jy_all_select");

        if (trade_flag == 3) {
            titles = Res.getStringArray("bjhgTQHGBZXZTitles");
            ids = Res.getIntArray("bjhgTQHGBZXZIds");
            pageTitle = "不再续做";
            action = "1";
            queryType = "2";
            dateType = "";
        }
        else if (trade_flag == 4) {
            titles = Res.getStringArray("bjhgTQHGBZXZTitles");
            ids = Res.getIntArray("bjhgTQHGBZXZIds");
            pageTitle = "提前购回";
            action = "0";
            queryType = "1";
            dateType = "";
        }
        btn_jy_cancle.setText(pageTitle);

        // Runs after the branch above so that setTitle receives the chosen titles.
        initListViews();
        req();
    }

    @Override
    public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
        super.dealView();
        setTitle(titles);

        // 设置Mode
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    @Override
    public void setListAdapter() {
        // Replaces the base adapter with the checkbox adapter whose ViewHolder itemClick reads.
        adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
    }

    private void req() {
        showRefreshing();
        isCancelAll = false;
        // Clears the shared response rows and the local row arrays and shows empty data before
        // sending, so a failed query leaves no stale rows.
        clearListDatas();
        mJYWDQBJHGCXMsg = null;
        // The listeners are attached again on every query; each call replaces the earlier listener
        // with the same object.
        btn_jy_cancle.setOnClickListener(mOnClickListener);
        btn_jy_all_select.setOnClickListener(mOnClickListener);

        // Only dateType and queryType are sent as filters; the other parameters are null.
        request.reqWDQBJHGCX(mListNetListener, owner, null, cmdVersion, null, null, null, dateType, null, null, queryType);
    }

    private void clearListDatas() {
        response.clearListDatas();
        rowItemTXT = null;
        rowItemTXTColor = null;
        setEmptyData();
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        TimerInterval.updateLastTradeTime();
        try {
            CheckBoxQueryAdapter.ViewHolder vHollder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
            // The adapter index is one less than the list position; for example, tapping position
            // 1 toggles index 0. Any exception, such as a tag that is not a ViewHolder, is printed
            // and ignored.
            vHollder.toggleCheckStatus(position - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        // A pull-down runs the whole query again, which also resets the select-all state.
        req();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TimerInterval.updateLastTradeTime();
            CheckBoxQueryAdapter cbqAdapter = (CheckBoxQueryAdapter) adapter;
            // chooseIndex is static, so the ticked rows are shared through the adapter class. They
            // are row indices into the stored reply's arrays.
            List<Integer> CheckedIds = CheckBoxQueryAdapter.chooseIndex;
            text = new StringBuffer();

            if (v.equals(btn_jy_all_select)) {
                // The toggle flips even when count is 0, so the button label changes while the
                // no-data dialog shows.
                isCancelAll = !isCancelAll;
                if (count > 0) {
                    if (isCancelAll) {
                        // 执行全选
                        CheckedIds.clear();
                        // With count 3, indices 0, 1 and 2 are added.
                        for (int i = 0; i < count; i++) {
                            CheckedIds.add(i);
                        }
                    } else {
                        // 执行全不选
                        CheckedIds.clear();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
                }

                if (isCancelAll) {
                    btn_jy_all_select.setText("全部取消");
                } else {
                    btn_jy_all_select.setText("全部选中");
                }

            } else if (v.equals(btn_jy_cancle)) {
                selectCount = CheckedIds.size();
                orderdatas = new String[selectCount];
                matchcodes = new String[selectCount];
                // If no reply is stored, because the query failed or has not returned, tapping
                // submit does nothing.
                if (mJYWDQBJHGCXMsg != null) {
                    for (int i = 0; i < selectCount; i++) {
                        int row = CheckedIds.get(i);
                        // Each ticked index must be within the reply's arrays, since it is used
                        // directly as an array index.
                        orderdatas[i] = mJYWDQBJHGCXMsg.resp_sOrderdate_s[row];//成交日期
                        matchcodes[i] = mJYWDQBJHGCXMsg.resp_sMatchcode_s[row];//成交编号
                    }
                    if (selectCount == 0) {
                        String showMsg = "您还没选择要处理的记录!";
                        // Tells "nothing ticked" apart from "nothing to tick" by the last row
                        // count.
                        if (count <= 0) {
                            showMsg = "没有满足条件的数据!";
                        }
                        Dialogs.showConfirmDialog("错误提示", "确  定", showMsg);
                        return;
                    } else if (selectCount == 1) {
                        int index = CheckedIds.get(0);
                        // One ticked row shows that row's details; two or more show only the count
                        // and the page title.
                        text.append("\n产品名称：").append(mJYWDQBJHGCXMsg.resp_wsCPMC_s[index]).append("\n产品代码：").append(mJYWDQBJHGCXMsg.resp_sCPDM_s[index]).append("\n成交数量：")
                                .append(mJYWDQBJHGCXMsg.resp_sMatchqty_s[index] + "(张)").append("\n成交日期：").append(mJYWDQBJHGCXMsg.resp_sOrderdate_s[index]).append("\n成交编号：")
                                .append(mJYWDQBJHGCXMsg.resp_sMatchcode_s[index] + "\n");
                    } else {
                        text.append("共有").append(selectCount).append("笔委托需要").append(pageTitle).append("，请确认！");
                    }

                    if (mJYWDQBJHGCXMsg != null) {
                        Dialogs.showConfirmDialogYesNo(pageTitle + "确认",
                                text + "\n",
                                "取消", null, "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                        // The row count is sent as a short next to the two arrays;
                                        // the reply or error comes back to ListNetListener.
                                        request.reqBJHGZZ(mListNetListener, owner, null, action, (short) orderdatas.length, orderdatas, matchcodes);
                                        paramDialogInterface.dismiss();
                                    }
                                });
                    }
                }

            }
        }
    };

    /**
     * 提交结果确认后刷新列表
     */
    private class ConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closing the submission result dialog runs the query again and resets the select-all
            // button label.
            dialog.dismiss();
            req();
            isCancelAll = false;
            btn_jy_all_select.setText("全部选中");
        }
    }

    /**
     * 查询与提交的网络回调
     */
    private class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {

            if (msg instanceof JYWDQBJHGCXMsg) {
                mJYWDQBJHGCXMsg = (JYWDQBJHGCXMsg) msg;
                // Kept for select-all and for the no-data check on submit.
                count = mJYWDQBJHGCXMsg.resp_wCount;

                if (response.respWDQBJHGCX(mJYWDQBJHGCXMsg, titles.length, ids)) {
                    clearData();
                    setListData(response.rowItemTXT, response.rowItemTXTColor);
                } else {
                    setEmptyView();
                }
                // Only the query reply ends the refresh; a submission reply only shows a dialog.
                refreshingComplete();
            } else if (msg instanceof JYBJHGZZMsg) {
                // 申报之后返回
                JYBJHGZZMsg zzMsg = (JYBJHGZZMsg) msg;
                // The server's text is preferred; an empty one falls back to the page title plus a
                // success phrase.
                String message = zzMsg.resp_wsRetInfo;
                if (StringUtils.isEmpty(message)) {
                    message = pageTitle + "提交成功！";
                }
                // Passes confirmListener so that dismissing the dialog refreshes the list.
                Dialogs.showConfirmDialog("温馨提示", message, "确认", confirmListener, null);
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            // Passes false so the base does not show its own message; the dialogs below show it.
            // The default text is the no-data message, and JYWTCDNEWMsg errors get the page-title
            // failure text.
            String errorMsg = super.onError(msg, false);
            if (StringUtils.isEmpty(errorMsg)) {
                errorMsg = "没有满足条件的数据！";
                if (msg instanceof JYWTCDNEWMsg) {
                    errorMsg = pageTitle + "失败！";
                }
            }
            // A submission failure also refreshes the list when closed. A query failure drops the
            // stored reply, so submit does nothing until a later query succeeds.
            if (msg instanceof JYBJHGZZMsg) {
                Dialogs.showConfirmDialog("错误提示", errorMsg, "确认", confirmListener, null);
            } else {
                mJYWDQBJHGCXMsg = null;
                Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            }
            return errorMsg;
        }
    }
}

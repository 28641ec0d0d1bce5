/*
 * Lists cancellable orders via reqDXCPWTCX, lets the user tick rows, and sends the ticked orders
 * to reqJJCXYW_1 after a confirmation dialog. A single ListNetListener receives both kinds of
 * reply and tells them apart by message type. A DXCPWTCXMsg refills the list and records the row
 * count, while a JJCXYWMsg shows the result and triggers a fresh query. Selection lives in
 * CheckBoxQueryAdapter's static chooseIndex list of row indexes: the select-all button fills or
 * clears it, and the cancel button reads it to build parallel arrays from the last query reply.
 * After either reply, isChooseAll and the select-all label return to the unselected state.
 */
package com.fennovik.androidpad.handle.dxcp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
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
import com.fennovik.commons.mobileprotocol.jj.JJCXYWMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

/**
 * description: 代销产品撤单
 *
 */
public class DXCPCheDanViewHandle extends BaseJYListViewHandle {

    /**
     * Sends the ticked rows for cancellation; the button below toggles select-all.
     */
    private Button btn_fund_withdrawals_one = null;
    private Button btn_fund_withdrawals_all = null;
    private final String[] titles = Res.getStringArray("dxcp_cdcx");
    private final int[] ids = Res.getIntArray("dxcp_cdcx_id");
    private INetMsgOwner owner = this;
    /**
     * Taken from resp_wCount of the last query reply and reset to 0 by req. Select-all ticks
     * indexes 0 to count-1, and both buttons treat count <= 0 as no data.
     */
    private int count = 0;// 记录数
    /**
     * The cancel handler reads order fields from this reply by row index.
     */
    private DXCPWTCXMsg mJJWTCXMsg = null;
    private ListNetListener mNetListener = new ListNetListener();
    /**
     * Flipped on each select-all click and reset to false after any reply; it drives the
     * select-all label.
     */
    private boolean isChooseAll = false;
    /**
     * Version 0 is sent with the list query and version 1 with the cancellation request.
     */
    int cmdversion_dxcpcdcx = 0;// 代销撤单查询
    int cmdversion_dxcpwtcd = 1;// 代销基金业务取消
    /**
     * Scratch state rebuilt on every button click. For index i, lsh, codes and wtrqs hold the
     * wtbh, Cpdm and wtrq of the i-th chosen row. They are fields because the multi-row dialog
     * callback reads them after the click handler has returned.
     */
    private String text = "";
    private String[] lsh = null;
    private String[] codes = null;
    private String[] wtrqs = null;

    @Override
    public void onBind(IContext context, Bundle data, ViewInfo currentViewInfo) {
        // Both buttons share one listener, which tells them apart by comparing the clicked view.
        btn_fund_withdrawals_one = (Button) CA.getView("btn_fund_withdrawals_one");
        btn_fund_withdrawals_all = (Button) CA.getView("btn_fund_withdrawals_all");
        btn_fund_withdrawals_one.setOnClickListener(mOnClickListener);
        btn_fund_withdrawals_all.setOnClickListener(mOnClickListener);
        initListViews();
        req();
    }

    @Override
    public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_chedan_list);
        super.dealView();
        setTitle(titles);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    /**
     * 代销产品撤单adapter设置
     */
    @Override
    public void setListAdapter() {
        adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
    }

    /**
     * 代销产品撤单查询发送指令
     */
    private void req() {
        // With count back at 0, select-all reports no data until the next reply arrives.
        mJJWTCXMsg = null;
        count = 0;
        JJRespone.getInstance().clearListDatas();
        showRefreshing();
        // The last two string arguments are passed as they stand.
        JJRequest.getInstance().reqDXCPWTCX(mNetListener, cmdversion_dxcpcdcx, false, owner, null,
                "", "1");
    }

    /**
     * 列表为空的view
     */
    @Override
    public void setEmptyView() {
        setEmptyData();
        View emptyView = LayoutInflater.from(CA.getActivity()).inflate(
                R.layout.jy_list_empty_view, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        jy_lv.setEmptyView(emptyView);
    }

    /**
     * 列表项点击监听
     */
    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {
            // The row's tag is cast to the adapter's ViewHolder, and the index passed is shifted
            // by one: list position 1 toggles row 0. Any failure here is caught and printed.
            CheckBoxQueryAdapter.ViewHolder viewHolder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
            viewHolder.toggleCheckStatus(position - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新请求数据
     */
    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }

    private class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(final ANetMsg msg) {
            try {

                refreshingComplete();
                if (msg instanceof DXCPWTCXMsg) {
                    mJJWTCXMsg = (DXCPWTCXMsg) msg;
                    // The count comes from resp_wCount, not from the number of rows built.
                    count = mJJWTCXMsg.resp_wCount;
                    if (JJRespone.getInstance().respDXCPWTCX(mJJWTCXMsg, titles.length, ids)) {
                        clearData();
                        setListData(JJRespone.getInstance().rowItemTXT,
                                JJRespone.getInstance().rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                    isChooseAll = false;
                    btn_fund_withdrawals_all.setText("全部选中");
                } else if (msg instanceof JJCXYWMsg) {
                    JJCXYWMsg mJJCXYWMsg = (JJCXYWMsg) msg;
                    String message = mJJCXYWMsg.resp_sXX;
                    // Fixed text is shown when the server sends no message.
                    if (StringUtils.isEmpty(mJJCXYWMsg.resp_sXX)) {
                        message = "代销产品撤单提交成功！";
                    }
                    Dialogs.showConfirmDialog("温馨提示", "确  定", message);

                    // Re-queries so the list reflects the cancellation; req also resets count and
                    // the stored reply.
                    req();// 交易成功后刷新页面
                    isChooseAll = false;
                    btn_fund_withdrawals_all.setText("全部选中");
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        @Override
        public String onError(final ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            // The server message is preferred. The fallback text depends on which request failed,
            // and a failed query also clears the shared row data and shows the empty view.
            String errorMsg = msg.getServerMsg();
            if (msg instanceof DXCPWTCXMsg) {
                JJRespone.getInstance().clearListDatas();
                setEmptyView();
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "代销产品撤单查询失败！";
                }
            } else if (msg instanceof JJCXYWMsg) {
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "代销产品撤单失败！";
                }
            }
            Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
            return errorMsg;
        }
    }

    /**
     * 撤单按钮点击监听
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {

                // Refreshes the last-trade timestamp on every click of either button.
                TimerInterval.updateLastTradeTime();

                CheckBoxQueryAdapter checkBoxAdapter = (CheckBoxQueryAdapter) adapter;
                @SuppressWarnings("unchecked")
                List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;

                // Cleared on each click so that arrays from an earlier click are never reused.
                text = "";
                lsh = null;
                codes = null;
                wtrqs = null;
                if (v.equals(btn_fund_withdrawals_all)) {// 全部
                    // Example: with count 3 and isChooseAll false, it becomes true, chooseIndex
                    // becomes [0, 1, 2], and the label switches to the cancel-all text.
                    isChooseAll = !isChooseAll;
                    if (count > 0) {
                        if (isChooseAll) {
                            chooseIndex.clear();
                            for (int i = 0; i < count; i++) {
                                chooseIndex.add(i);
                            }
                        } else {
                            chooseIndex.clear();
                        }

                        // Redraws the rows so the checkboxes match chooseIndex.
                        adapter.notifyDataSetChanged();

                    } else {
                        Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
                    }

                    if (isChooseAll) {
                        btn_fund_withdrawals_all.setText("全部取消");
                    } else {
                        btn_fund_withdrawals_all.setText("全部选中");
                    }

                } else if (v.equals(btn_fund_withdrawals_one)) {// 撤单
                    // The arrays follow chooseIndex order; when size is 0 the loop does nothing
                    // and the check below returns.
                    int size = chooseIndex.size();
                    lsh = new String[size];
                    codes = new String[size];
                    wtrqs = new String[size];
                    for (int i = 0; i < size; i++) {
                        int temp = chooseIndex.get(i);
                        lsh[i] = mJJWTCXMsg.wtbh[temp];
                        codes[i] = mJJWTCXMsg.Cpdm[temp];
                        wtrqs[i] = mJJWTCXMsg.wtrq[temp];
                    }

                    // Shows either a "nothing selected" message or, when count <= 0, a "no data"
                    // message.
                    if (size == 0) {
                        String s = "您还没选择要撤单的记录!";
                        if (count <= 0) {
                            s = "没有满足条件的数据!";
                        }
                        Dialogs.showConfirmDialog("错误提示", "确  定", s);
                        return;
                    }

                    text = "共有" + size + "笔委托需要撤单，请确认！";
                    // A single order gets a detailed dialog (name, code, share, amount and
                    // business name) and is sent with count 1 under "jj_cxyw_one".
                    if (size == 1) {
                        // Captured as final so the dialog callback can read the same row.
                        final int index = chooseIndex.get(0);
                        text = text + "\n产品名称：" + mJJWTCXMsg.Cpmc[index];
                        text = text + "\n产品代码：" + mJJWTCXMsg.Cpdm[index];
                        text = text + "\n委托份额：" + mJJWTCXMsg.wtfe[index];
                        text = text + "\n委托金额：" + mJJWTCXMsg.Wtje[index];
                        text = text + "\n业务名称：" + mJJWTCXMsg.Ywmc[index];

                        Dialogs.showConfirmDialogYesNo("撤单确认", text, "取消", null, "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The reply goes to mNetListener, whose JJCXYWMsg branch
                                        // reports it and re-queries.
                                        JJRequest.getInstance().reqJJCXYW_1(mNetListener,
                                                "jj_cxyw_one", cmdversion_dxcpwtcd, false, owner,
                                                null, (short) 1, new String[] {mJJWTCXMsg.Cpdm[index]},
                                                new String[] {mJJWTCXMsg.wtbh[index]}, new String[] {
                                                    mJJWTCXMsg.wtrq[index]
                                                }, "2");
                                        dialog.dismiss();
                                    }
                                });
                        return;
                    }

                    // The callback reads lsh, codes and wtrqs at confirmation time. Example: with
                    // rows 0 and 2 ticked, it sends count 2 with codes {Cpdm[0], Cpdm[2]} under
                    // "jj_cxyw_all".
                    if (mJJWTCXMsg != null) {
                        Dialogs.showConfirmDialogYesNo("撤单确认",
                                new StringBuffer().append(text + "\n").toString(), "取消", null,
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        JJRequest.getInstance().reqJJCXYW_1(mNetListener,
                                                "jj_cxyw_all", cmdversion_dxcpwtcd, false, owner,
                                                null, (short) lsh.length, codes, lsh, wtrqs, "2");
                                        dialog.dismiss();
                                    }
                                });
                    }
                }

            } catch (Exception e) {
                // Any exception in click handling is printed and no dialog is shown.
                e.printStackTrace();
            }

        }

    };

}

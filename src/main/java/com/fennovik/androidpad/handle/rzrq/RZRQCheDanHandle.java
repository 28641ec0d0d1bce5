/*
 * Cancels margin-trading orders. onBind wires the two buttons, sets up a pull-to-refresh checkbox
 * list and queries cancellable orders. ListNetListener receives both the query reply, which is
 * kept in mJYDRWTCXMsg and turned into rows, and the cancel reply. Selected rows live in the
 * static CheckBoxQueryAdapter.chooseIndex as indexes into the reply's arrays; the cancel button
 * turns them into contract numbers and exchange codes, asks for confirmation, then calls
 * jy_wtcdnew. When a successful cancel is confirmed, ConfirmListener reruns the query and resets
 * the select-all state.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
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
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JYServices;

import java.util.List;

/**
 * 融资融卷 撤单
 * 
 */
public class RZRQCheDanHandle extends BaseRZRQListViewHandle {
    private Button btn_rzrq_withdrawals_one = null; // 撤单
    private Button btn_rzrq_withdrawals_all = null; // 全部选中/全部取消

    /**
     * Column titles and field IDs come from resources; titles.length is passed as the column count
     * when the reply is turned into rows.
     */
    private String[] titles = Res.getStringArray("rzrq_allowWithdrawalsQuery");
    private int[] ids = Res.getIntArray("rzrq_allowWithdrawalsQueryIDs");

    private INetMsgOwner owner = this;
    private int cmdVersion = 0;

    /**
     * Shared instances; clearListDatas empties response's rows before each new query.
     */
    private RzrqRequest request = RzrqRequest.getInstance();
    private RzrqResponse response = RzrqResponse.getInstance();

    /** 数据条数 */
    private int count = 0;
    /**
     * Latest query reply; both confirmation paths read its arrays through chooseIndex. req sets it
     * back to null until the next reply arrives.
     */
    private JYDRWTCXMsg mJYDRWTCXMsg = null;
    private ListNetListener mNetListener = new ListNetListener();

    /**
     * Select-all toggle; it is flipped by the select-all button and reset to false after every
     * query reply and after a confirmed cancel.
     */
    private boolean isChooseAll = false;
    private ConfirmListener confirmListener = new ConfirmListener();
    /** 所选中的记录数 */
    private int selectCount = 0;
    private String text = "";
    /**
     * Contract numbers and exchange codes of the selected rows, rebuilt on each cancel click and
     * read later by the multi-order confirmation callback.
     */
    private String[] lsh = null;
    private String[] jysdm = null;

    @Override
    public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
        // 撤单
        btn_rzrq_withdrawals_one = (Button) CA.getView("btn_rzrq_withdrawals_one");
        // 全部选中/全部取消
        btn_rzrq_withdrawals_all = (Button) CA.getView("btn_rzrq_withdrawals_all");

        // The buttons must be assigned before req runs, because the query reply handler sets the
        // select-all button's text.
        btn_rzrq_withdrawals_one.setOnClickListener(mOnClickListener);
        btn_rzrq_withdrawals_all.setOnClickListener(mOnClickListener);

        initListViews();
        req();
    }

    /**
     * <b>功能说明：</b>
     * <p>
     * 初始化列表界面
     * </p>
     */
    @Override
    public void initListViews() {
        // 得到列表头的父窗口
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_chedan_list);
        super.dealView();
        this.setTitle(titles);
        // Only pull-down is enabled; it reaches reqPullDownData, which reruns the query.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    /**
     * 配置list适配其
     */
    @Override
    public void setListAdapter() {
        // The checkbox adapter's static chooseIndex is the selection state that the click handler
        // reads.
        adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
    }

    /**
     * 查询可撤单的委托
     */
    private void req() {
        // Resetting count and the stored reply first means a click made while the query is pending
        // sees zero rows.
        mJYDRWTCXMsg = null;
        count = 0;

        // 清空list的data
        clearListDatas();
        // 刷新界面
        showRefreshing();

        // Asks for at most 1000 records; the reply arrives as a JYDRWTCXMsg in
        // mNetListener.onSuccess, or in onError.
        request.reqWeiTuoQuery(//
                mNetListener, // 请求监听器
                owner, // 请求结果拥有者
                1, // 查询类型
                "1", // 委托类型
                null, // 委托代码
                (short) 1000, // 返回最多记录条数
                (short) 0,
                null,
                null
                );
    }

    /**
     * 清空list的data
     */
    private void clearListDatas() {
        response.clearListDatas();

        clearData();
        setEmptyData();
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {
            //单个选中
            CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
            //翻转选中
            holder.toggleCheckStatus(position - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉
     */
    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Every click on either button refreshes the last trade time kept by
                // TimerInterval.
                TimerInterval.updateLastTradeTime();
                //表格复选
                CheckBoxQueryAdapter adapter1 = (CheckBoxQueryAdapter) adapter;
                List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
                text = "";
                lsh = null;
                jysdm = null;
                if (v.equals(btn_rzrq_withdrawals_all)) {
                    // The flag and button text change even when count is 0, although only the
                    // error dialog is shown and chooseIndex is left unchanged; with count 5,
                    // selecting all fills chooseIndex with 0 to 4.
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
                        adapter.notifyDataSetChanged();
                    } else {
                        Dialogs.showConfirmDialog("错误提示", "确  定", "没有满足条件的数据!");
                    }
                    if (isChooseAll) {
                        btn_rzrq_withdrawals_all.setText("全部取消");
                    } else {
                        btn_rzrq_withdrawals_all.setText("全部选中");
                    }
                } else if (v.equals(btn_rzrq_withdrawals_one)) {
                    // Selected indexes map to reply rows, so chooseIndex [0, 2] gives lsh
                    // {HTXH[0], HTXH[2]} and the matching exchange codes; this runs before the
                    // empty check, so nothing selected gives empty arrays.
                    selectCount = chooseIndex.size();
                    lsh = new String[selectCount];
                    jysdm = new String[selectCount];
                    for (int i = 0; i < selectCount; i++) {
                        int temp = chooseIndex.get(i);
                        lsh[i] = mJYDRWTCXMsg.resp_sHTXH_s[temp];
                        jysdm[i] = mJYDRWTCXMsg.resp_sJYSDM_s[temp];
                    }

                    if (selectCount == 0) {
                        String msg = "您还没选择要撤单的记录!";
                        // The message tells apart a list with no rows from rows with none chosen.
                        if (count <= 0) {
                            msg = "没有满足条件的数据!";
                        }
                        Dialogs.showConfirmDialog("错误提示", "确  定", msg);
                        return;
                    }

                    text = "共有" + selectCount + "笔委托需要撤单，请确认！";
                    if (selectCount == 1) {
                        // A single selection shows that order's details and cancels with the row's
                        // own exchange and shareholder codes.
                        final int index = chooseIndex.get(0);
                        text += "\n证券名称：" + mJYDRWTCXMsg.resp_sZQMC_s[index];
                        text += "\n";
                        text += Res.getString("txt_stock_code");
                        text += "：" + mJYDRWTCXMsg.resp_sZQDM_s[index];
                        text += "\n委托价格：" + mJYDRWTCXMsg.resp_sWTJG_s[index];
                        text += "\n委托数量：" + mJYDRWTCXMsg.resp_sWTSL_s[index];
                        text += "\n委托编号：" + mJYDRWTCXMsg.resp_sHTXH_s[index];

                        Dialogs.showConfirmDialogYesNo("委托确认", text, "取消", null, "确定",
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                req_RzrqWTCDNEW(mJYDRWTCXMsg.resp_sJYSDM_s[index], mJYDRWTCXMsg.resp_sGDDM_s[index], "3",
                                        new String[]{mJYDRWTCXMsg.resp_sHTXH_s[index]}, new String[]{mJYDRWTCXMsg.resp_sJYSDM_s[index]});
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // With several orders, the first exchange and shareholder code in
                        // RzrqAccounts is sent, and each order's own exchange code travels in
                        // jysdm.
                        if (mJYDRWTCXMsg == null) {
                            return;
                        }
                        StringBuffer sb = new StringBuffer();
                        sb.append(text + "\n");
                        Dialogs.showConfirmDialogYesNo("撤单确认", sb.toString(), "取消", null, "确定",
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                req_RzrqWTCDNEW(
                                        RzrqAccounts.sJYSDM[0],
                                        RzrqAccounts.sGDDM[0], 
                                        "3",
                                        lsh,
                                        jysdm);
                                dialog.dismiss();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 请求委托撤单
     * @param sJYSDM 交易所代码
     * @param sGDDM 股东代码
     * @param CDBS 撤单标示
     * @param pData 合同序号
     * @param jysdms 交易所代码
     */
    private void req_RzrqWTCDNEW(String sJYSDM, String sGDDM, String CDBS, String[] pData, String[] jysdms) {
        // The command version is read from a dimension resource on every cancel.
        cmdVersion = Res.getDimen("JYCD_cmdVersion");
        // selectCount is the value set by the latest cancel click, so it matches the length of
        // pData; the reply comes back to mNetListener as a JYWTCDNEWMsg.
        JYServices.jy_wtcdnew(
                "2",
                sJYSDM,
                sGDDM,
                RzrqAccounts.jymm,//交易密码
                RzrqAccounts.tradeMark,
                RzrqAccounts.deptID,
                RzrqAccounts.customerId,
                CDBS,
                (short) selectCount,
                pData,//合同序号
                jysdms,//交易所
                mNetListener,
                EMsgLevel.normal,
                "req_RzrqWTCDNEW",
                cmdVersion,
                null,
                null);
    }

    private class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                // The refresh indicator is stopped before the reply type is checked, for both the
                // query and the cancel.
                refreshingComplete();
                if (msg instanceof JYDRWTCXMsg) {// 查询结果
                    mJYDRWTCXMsg = (JYDRWTCXMsg) msg;
                    //条数
                    count = mJYDRWTCXMsg.resp_wCount;
                    //解析数据
                    if (response.respWeiTuoQuery(mJYDRWTCXMsg, titles.length, ids)) {// 有数据
                        clearData();
                        setListData(response.rowItemTXT, response.rowItemTXTColor);//填充列表
                    } else {
                        setEmptyView();
                    }
                    isChooseAll = false;
                    btn_rzrq_withdrawals_all.setText("全部选中");
                } else {
                    // 撤单
                    if (msg instanceof JYWTCDNEWMsg) {
                        JYWTCDNEWMsg jyWTCDNEWMsg = (JYWTCDNEWMsg) msg;

                        // The server's text is shown if present, otherwise a default success
                        // message; pressing the dialog button runs confirmListener, which reloads
                        // the list.
                        String message = jyWTCDNEWMsg.resp_sXX;
                        if (StringUtils.isEmpty(message)) {
                            message = "委托撤单提交成功！";
                        }
                        Dialogs.showConfirmDialog("温馨提示", message, "确认", confirmListener, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            // A failed query also clears the response rows and shows the empty view. Both known
            // message types fall back to a default text when the server gives none, and the text
            // shown is also returned.
            String errorMsg = msg.getServerMsg();
            if (msg instanceof JYDRWTCXMsg) {
                response.clearListDatas();
                setEmptyView();
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "委托撤单查询失败！";
                }
            } else {
                if (msg instanceof JYWTCDNEWMsg) {
                    if (StringUtils.isEmpty(errorMsg)) {
                        errorMsg = "委托撤单失败！";
                    }
                }
            }
            Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
            return errorMsg;
        }

    }

    private class ConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Reloads the orders after a cancel is acknowledged and puts the select-all button
            // back to its unselected text.
            req();
            // 重置状态
            isChooseAll = false;
            btn_rzrq_withdrawals_all.setText("全部选中");
        }
    }
}

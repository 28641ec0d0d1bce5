/*
 * Shows the fund orders that can still be withdrawn in a pull-to-refresh check-box list, and sends
 * withdrawal requests for the rows the user ticks. onBind wires both buttons, builds the list and
 * sends the first query. Every query goes through req(). The query reply and the withdrawal reply
 * both come back to the one ListNetListener, which tells them apart by message type. The last
 * query reply and its row count are kept in fields, so the button handler can map selected row
 * indexes to serial numbers and fund codes. Row selection lives in CheckBoxQueryAdapter's static
 * chooseIndex list; itemClick toggles it and the select-all button fills or clears it.
 */
package com.fennovik.androidpad.handle.jj;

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
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

/**
 * 基金撤单界面
 */
public class JJCheDanViewHandle extends BaseJYListViewHandle
{
    private Button btn_fund_withdrawals_one = null;
    private Button btn_fund_withdrawals_all = null;
    /**
     * Column titles and their field ids are read from resources by name. titles.length is passed
     * to the response parser as the column count, so both arrays are expected to line up entry for
     * entry.
     */
    private final String[] titles = Res.getStringArray("fund_allowWithdrawalsQuery");
    private final int[] ids = Res.getIntArray("fund_allowWithdrawalsQueryIDs");

    private INetMsgOwner owner = this;
    /**
     * Number of rows in the last query reply. It is 0 until a reply arrives and again after each
     * req(), and at 0 both buttons report that there is no data.
     */
    private int count = 0;
    private int wtCmdVersion = 0;
    /**
     * Last query reply, the source of serial numbers, fund codes and names for rows picked by
     * index. req() resets it to null and onSuccess fills it.
     */
    private JJWTCXMsg mJJWTCXMsg = null;
    private ListNetListener mNetListener = new ListNetListener();
    /**
     * Whether the select-all button is in its all-selected state. Every query reply and every
     * withdrawal reply sets it back to false and resets the button label to match.
     */
    private boolean isChooseAll = false;
    private String text = "";
    /**
     * lsh and codes are rebuilt on each button click from the selected indexes, and the multi-row
     * confirm reads them again when it is pressed.
     */
    private String[] lsh = null;
    private String[] codes = null;

    @Override
    public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {

        btn_fund_withdrawals_one = (Button) CA.getView("btn_fund_withdrawals_one");
        btn_fund_withdrawals_all = (Button) CA.getView("btn_fund_withdrawals_all");
        btn_fund_withdrawals_one.setOnClickListener(mOnClickListener);
        btn_fund_withdrawals_all.setOnClickListener(mOnClickListener);

        // The list is built before the first query is sent, so the reply has a list to fill.
        initListViews();

        req();
    }

    @Override
    public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_chedan_list);
        super.dealView();

        setTitle(titles);
        // Only pull-down refresh is enabled. Each pull runs reqPullDownData, which sends the whole
        // query again through req().
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    @Override
    public void setListAdapter() {
        // The check-box adapter is what makes rows selectable. itemClick and the button handler
        // both cast adapter back to this type.
        adapter = new CheckBoxQueryAdapter(CA.getActivity(), jy_list_header);
    }

    private void req() {
        // The previous reply, the row count and the shared response lists are cleared first. A
        // button press during the round trip then sees no rows instead of stale ones.
        mJJWTCXMsg = null;
        count = 0;
        JJRespone.getInstance().clearListDatas();
        showRefreshing();
        JJRequest.getInstance().reqJJWTCX(mNetListener, "jj_wtcx", 1, false, owner, null, null, null, "1");
    }

    @Override
    public void setEmptyView() {
        // Called when a query returns no rows or fails. The inflated layout is stretched to fill
        // the list area, and the list shows it while it has no items.
        setEmptyData();
        View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        jy_lv.setEmptyView(emptyView);
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {
            // The row's ViewHolder toggles its own check state. The index passed is position - 1,
            // so a click reported at position 3 toggles row 2. Any failure, such as a view with no
            // ViewHolder tag, is only logged.
            CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();
            holder.toggleCheckStatus(position - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        // A pull-down runs the full query again, which also drops all current rows and the count.
        req();
    }

    private class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            try {
                refreshingComplete();
                // Query reply: the message and count are kept, then JJRespone turns the reply into
                // row text and colours. If it reports no rows, the empty view is shown instead.
                if (msg instanceof JJWTCXMsg) { // 委托查询返回
                    mJJWTCXMsg = (JJWTCXMsg) msg;
                    count = mJJWTCXMsg.resp_wCount;
                    if (JJRespone.getInstance().resqJJWTCX(mJJWTCXMsg, titles.length, ids)) {
                        clearData();
                        setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                    // Each fresh list starts out not all-selected, so the button label is reset to
                    // match.
                    isChooseAll = false;
                    btn_fund_withdrawals_all.setText("\u5168\u90e8\u9009\u4e2d");

                } else if (msg instanceof JJCXYWMsg) { // 撤单返回
                    JJCXYWMsg mJJCXYWMsg = (JJCXYWMsg) msg;
                    String message = mJJCXYWMsg.resp_sXX;
                    if (StringUtils.isEmpty(mJJCXYWMsg.resp_sXX)) {
                        message = "\u57fa\u91d1\u64a4\u5355\u63d0\u4ea4\u6210\u529f\uff01";
                    }
                    Dialogs.showConfirmDialog("\u6e29\u99a8\u63d0\u793a", "\u786e  \u5b9a", message);
                    req();
                    isChooseAll = false;
                    btn_fund_withdrawals_all.setText("\u5168\u90e8\u9009\u4e2d");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // Ends the refreshing state for either request. A failed query also drops the list
            // data and shows the empty view. Each message type has its own fallback text for when
            // the server gives none, and the final text is both shown and returned.
            refreshingComplete();
            String errorMsg = msg.getServerMsg();
            if (msg instanceof JJWTCXMsg) {
                JJRespone.getInstance().clearListDatas();
                setEmptyView();
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "\u57fa\u91d1\u64a4\u5355\u67e5\u8be2\u5931\u8d25\uff01";
                }

            } else if (msg instanceof JJCXYWMsg) {
                if (StringUtils.isEmpty(errorMsg)) {
                    errorMsg = "\u57fa\u91d1\u64a4\u5355\u5931\u8d25\uff01";
                }
            }
            Dialogs.showConfirmDialog("\u6e29\u99a8\u63d0\u793a", "\u786e  \u5b9a", errorMsg);
            return errorMsg;
        }
    }

    /**
     * 全选/撤单按钮的点击处理
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The trade timer is updated first, on every click of either button, before any
                // check that may end in an error dialog.
                TimerInterval.updateLastTradeTime();

                CheckBoxQueryAdapter adapter = ((CheckBoxQueryAdapter) JJCheDanViewHandle.this.adapter);
                List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
                // Per-click state is cleared before either branch fills it.
                text = "";
                lsh = null;
                codes = null;
                if (v.equals(btn_fund_withdrawals_all)) {
                    // The flag flips on every press, even when there are no rows. With count 3 it
                    // selects indexes 0, 1 and 2, and the next press empties the selection. When
                    // count is 0, an error dialog is shown instead, but the label still follows
                    // the flipped flag.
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
                        JJCheDanViewHandle.this.adapter.notifyDataSetChanged();
                    } else {
                        Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a", "\u786e  \u5b9a", "\u6ca1\u6709\u6ee1\u8db3\u6761\u4ef6\u7684\u6570\u636e!");
                    }
                    if (isChooseAll) {
                        btn_fund_withdrawals_all.setText("\u5168\u90e8\u53d6\u6d88");
                    } else {
                        btn_fund_withdrawals_all.setText("\u5168\u90e8\u9009\u4e2d");
                    }
                } else if (v.equals(btn_fund_withdrawals_one)) {
                    // Selected indexes point into the arrays of the last query reply. With
                    // chooseIndex [0, 2], lsh gets resp_lsh_s[0] and resp_lsh_s[2], and codes gets
                    // the matching resp_jjdm_s entries, in selection order.
                    int selectCount = chooseIndex.size();

                    lsh = new String[selectCount];
                    codes = new String[selectCount];
                    for (int i = 0; i < selectCount; i++) {
                        int temp = chooseIndex.get(i);
                        lsh[i] = mJJWTCXMsg.resp_lsh_s[temp];
                        codes[i] = mJJWTCXMsg.resp_jjdm_s[temp];
                    }

                    // With nothing selected, the message depends on whether any rows exist: no
                    // rows gives the no-data text, otherwise the nothing-selected text.
                    if (selectCount == 0) {
                        String msg = "\u60a8\u8fd8\u6ca1\u9009\u62e9\u8981\u64a4\u5355\u7684\u8bb0\u5f55!";
                        if (count <= 0)
                            msg = "\u6ca1\u6709\u6ee1\u8db3\u6761\u4ef6\u7684\u6570\u636e!";
                        Dialogs.showConfirmDialog("\u9519\u8bef\u63d0\u793a", "\u786e  \u5b9a", msg);
                        return;
                    }

                    text = "\u5171\u6709" + selectCount + "\u7b14\u59d4\u6258\u9700\u8981\u64a4\u5355\uff0c\u8bf7\u786e\u8ba4\uff01";

                    // A single row shows its fund code, name and serial number in the confirm
                    // dialog. On confirm it is sent with a count of 1, using values read at that
                    // moment.
                    if (selectCount == 1) {
                        int index = chooseIndex.get(0);

                        text += ("\n\u57fa\u91d1\u4ee3\u7801\uff1a" + mJJWTCXMsg.resp_jjdm_s[index]);
                        text += ("\n\u57fa\u91d1\u540d\u79f0\uff1a" + mJJWTCXMsg.resp_jjmc_s[index]);
                        text += ("\n\u5408\u540c\u7f16\u53f7\uff1a" + mJJWTCXMsg.resp_lsh_s[index]);

                        Dialogs.showConfirmDialogYesNo("\u64a4\u5355\u786e\u8ba4", text, "\u53d6\u6d88", null, "\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JJRequest.getInstance().reqJJCXYW(mNetListener, "jj_cxyw_one", 0, false, owner, null, (short) 1,
                                    new String[]{mJJWTCXMsg.resp_jjdm_s[index]}, new String[]{mJJWTCXMsg.resp_lsh_s[index]});
                                dialog.dismiss();
                            }
                        });

                    } else if (mJJWTCXMsg != null) {
                        StringBuffer buffer = new StringBuffer();

                        Dialogs.showConfirmDialogYesNo("\u64a4\u5355\u786e\u8ba4", text + "\n" + buffer, "\u53d6\u6d88", null, "\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JJRequest.getInstance().reqJJCXYW(mNetListener, "jj_cxyw_all", wtCmdVersion, false, owner, null, (short) lsh.length, codes, lsh);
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
}

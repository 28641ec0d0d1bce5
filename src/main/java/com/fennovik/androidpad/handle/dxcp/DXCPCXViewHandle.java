/*
 * Loads a product list through JJRequest.reqDXCPCX and shows the rows that JJRespone builds from
 * the reply. Tapping a row opens a two-entry popup that starts one of two follow-up trade screens.
 * onBind stores the incoming Bundle, sets up the header and the pull-down list, then sends the
 * first query; pulling down sends it again. JJHQNetListListener keeps the reply in mJJHQCXMsg so
 * that itemClick can map a tapped row to its Cpdm code. The popup actions write that code and a
 * menu id into the same Bundle, rebind the frame named base_frame_content_left, and clear
 * codeSelected.
 */
package com.fennovik.androidpad.handle.dxcp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.adapter.BaseQueryAdapter;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.DXCPCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * description: 代销产品查询
 *
 */
public class DXCPCXViewHandle extends BaseJYListViewHandle {

    /**
     * Command version passed with every query request.
     */
    int cmdversion_dxcpcx = 0;// 代销产品查询
    /**
     * titles.length sets the column count handed to respDXCPCX together with ids, so the two
     * resource arrays are read as a pair.
     */
    protected final String[] titles = Res.getStringArray("dxcp_cx");
    protected final int[] ids = Res.getIntArray("dxcp_cx_id");
    protected INetMsgOwner owner = this;
    /**
     * Null until a reply arrives, and reset by req and onError; while it is null, itemClick leaves
     * codeSelected unchanged and the popup actions show a prompt instead of navigating.
     */
    DXCPCXMsg mJJHQCXMsg = null;// 代销产品查询结果
    private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();
    /**
     * Kept from onBind and changed in place by the popup actions before the rebind.
     */
    Bundle bundle;

    /**
     * initPopupActionMenu builds a fresh QuickAction on every row click, so items and listeners
     * are never added twice to one popup.
     */
    private QuickAction mQuickAction = new QuickAction(CA.getActivity());
    /**
     * Action ids that onItemClick compares to tell the two popup entries apart.
     */
    private static final int ID_RG = 1;
    private static final int ID_SG = 2;

    @Override
    public void onBind(IContext context, Bundle data, ViewInfo currentViewInfo) {
        // Stored before anything else because the popup actions later write into this Bundle.
        bundle = data;
        initListViews();
        req();
    }

    @Override
    public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_dqlc_list);
        // Runs only after both view fields above are assigned.
        super.dealView();
        setTitle(titles);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    @Override
    public void setListAdapter() {
        adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
    }

    /**
     * 代销产品查询发送请求
     */
    protected void req() {
        // Clears the old reply, the selection and JJRespone's shared row data before the new
        // query. A tap during the refresh therefore cannot pick a code from stale rows.
        mJJHQCXMsg = null;
        codeSelected = "";
        JJRespone.getInstance().clearListDatas();
        showRefreshing();
        // The last two string arguments are passed as they stand.
        JJRequest.getInstance().reqDXCPCX(jjHQListNetListener, cmdversion_dxcpcx, false, owner, null,
                "", "0");
    }

    /**
     * 设置空的adapter
     */
    @Override
    public void setEmptyView() {
        // Resets the list data, then attaches an inflated empty layout that fills the list area.
        setEmptyData();
        View emptyView = LayoutInflater.from(CA.getActivity()).inflate(
                R.layout.jy_list_empty_view, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        jy_lv.setEmptyView(emptyView);
    }

    /**
     * 代销产品弹出层处理
     */
    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        super.itemClick(parent, view, position, id);
        try {

            if (mJJHQCXMsg != null) {

                // Row positions are one ahead of the reply arrays: a tap at position 3 reads
                // Cpdm[2]. An out-of-range index throws before the popup is built, so no popup is
                // shown.
                codeSelected = mJJHQCXMsg.Cpdm[position - 1];
            }

            initPopupActionMenu();
            mQuickAction.show(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 代销产品弹出层设置
     */
    private void initPopupActionMenu() {
        mQuickAction = new QuickAction(CA.getActivity());
        ActionItem rgItem = new ActionItem(ID_RG, "认购", null);
        ActionItem sgItem = new ActionItem(ID_SG, "申购", null);

        mQuickAction.addActionItem(rgItem);
        mQuickAction.addActionItem(sgItem);
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // Both branches are alike except for the prompt text and the TRADE_MENU_ID value:
                // DXCP_RG for ID_RG and DXCP_SG for ID_SG.
                if (actionId == ID_RG) {
                    try {
                        // Refreshes the last-trade timestamp on every action choice, whether or
                        // not a code is selected.
                        TimerInterval.updateLastTradeTime();
                        if (TextUtils.isEmpty(codeSelected)) {
                            Dialogs.showConfirmDialog("温馨提示", "确  定", "请先选择认购产品！");
                        } else {
                            Log.e("", "jjcode****" + codeSelected);
                            // The keys go into the Bundle from onBind. codeSelected is cleared
                            // afterwards, so choosing again without a new tap shows the prompt.
                            bundle.putString("jjCode", codeSelected);
                            bundle.putString("TRADE_MENU_ID", "DXCP_RG");
                            ViewGuide.reBindView("base_frame_content_left", bundle);
                            codeSelected = "";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (actionId == ID_SG) {
                    try {
                        TimerInterval.updateLastTradeTime();
                        if (TextUtils.isEmpty(codeSelected)) {
                            Dialogs.showConfirmDialog("温馨提示", "确  定", "请先选择申购产品！");
                        } else {
                            Log.e("", "jjcode****" + codeSelected);
                            bundle.putString("jjCode", codeSelected);
                            bundle.putString("TRADE_MENU_ID", "DXCP_SG");
                            ViewGuide.reBindView("base_frame_content_left", bundle);
                            codeSelected = "";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 下拉刷新发送查询
     */
    @Override
    public void reqPullDownData() {
        // The parent's pull-down handling runs first, then a fresh query.
        super.reqPullDownData();
        req();
    }

    private class JJHQNetListListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(final ANetMsg msg) {
            try {
                // The refresh indicator is stopped first, whatever the reply holds.
                refreshingComplete();
                if (msg instanceof DXCPCXMsg) {
                    mJJHQCXMsg = (DXCPCXMsg) msg;

                    // On true, the rows built into JJRespone's rowItemTXT and rowItemTXTColor
                    // replace the list contents. On false, the empty view is shown.
                    if (JJRespone.getInstance().respDXCPCX(mJJHQCXMsg, titles.length, ids)) {

                        clearData();
                        setListData(JJRespone.getInstance().rowItemTXT,
                                JJRespone.getInstance().rowItemTXTColor);
                    } else {
                        setEmptyView();
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public String onError(final ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            // Passes false for bShowSysMessage whatever the caller sent, and substitutes fixed
            // text when the base result is empty. Nulling the reply afterwards stops later row
            // taps from resolving codes.
            String errorMsg = super.onError(msg, false);
            if (StringUtils.isEmpty(errorMsg)) {
                errorMsg = "代销产品查询失败！";
            }
            setEmptyView();
            mJJHQCXMsg = null;
            Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
            return errorMsg;
        }
    }

    /**
     * Set by itemClick and read and cleared by the popup actions; an empty value means nothing is
     * selected.
     */
    String codeSelected = "";// 选中的基金代码

}

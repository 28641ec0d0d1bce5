/*
 * Lists scheduled fund redemption entries in a pull-to-refresh checkbox list and lets the user
 * cancel the ones they select. onBind finds the buttons, builds the list and calls req, which
 * clears all state and sends the query. ListNetListener stores the query reply, fills the list
 * through the shared JJRespone instance and records the row count. The revoke button copies the
 * checked rows' fields from the stored reply into four parallel arrays, asks for confirmation and
 * sends the cancel request. When the cancel succeeds and the user taps OK, req runs again so the
 * list is reloaded.
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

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
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJDSCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.List;

/**
 * 类说明：基金定赎view
 *
 */
public class JJDSViewHandle extends BaseJYListViewHandle{

    /**
     * Each button is looked up by name in onBind. The application button opens the request screen
     * and the revoke button cancels the checked rows; the all and update buttons are hidden.
     */
    private Button btn_fund_scheduledVote_application = null;

    private Button btn_fund_scheduledVote_revoke = null;

    private Button btn_fund_scheduledVote_all = null;

    private Button btn_fund_scheduledVote_update = null;

    private ViewGroup frameLayout_fund_scheduledVote = null;

    /*
     * 标题和Id
     */
    private String[] titles = Res.getStringArray("fund_allowScheduledVoteQuery_DS");
    /**
     * These are passed together with titles.length to respJJDSCX, which builds the row text from
     * the query reply.
     */
    private int[] ids = Res.getIntArray("fund_allowScheduledVoteQueryIDs_DS");


    /*
     * 界面全局变量定义
     */
    protected JJRequest request = JJRequest.getInstance();
    /**
     * Shared singletons. respJJDSCX fills response.rowItemTXT and rowItemTXTColor, and
     * clearListDatas resets them.
     */
    protected JJRespone response = JJRespone.getInstance();

    /**
     * 日志
     */
    private Logger log = Logger.getLogger();

    /**
     * Passed as the message owner to both the query request and the cancel request.
     */
    private INetMsgOwner owner = this;

    /**
     * Nothing in this class changes it from 0. It is sent with both requests.
     */
    private int cmdVersion = 0;

    /**
     * A null query reply means no rows are loaded yet, and the revoke button checks for this.
     */
    private JJDSCXMsg mJJDSCXMsg = null;
    private JJDSCDMsg mJJDSCDMsg = null;

    /**
     * Holds resp_wNum from the last successful query. req resets it to 0.
     */
    private int count = 0;

    /**
     * Set only when exactly one row is checked. It points to that row in the reply arrays.
     */
    int index = 0;
    /**
     * 选中的行数
     */
    int selectCount = 0;
    /**
     * 需要撤单的委托日期
     */
    String[] wtrq_s = null;
    /**
     * 需要撤单的委托编号
     */
    String[] wtbh_s = null;
    /**
     * 需要撤单的流水号
     */
    String[] lsh_s = null;
    /**
     * 需要撤单的基金代码
     */
    String[] jjdm_s = null;

    /**
     * 类说明：按钮监听类
     *
     *
     */
    private android.view.View.OnClickListener mOnClickListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Identifies the clicked button by comparing it with the views looked up by name.
            if (v.equals(CA.getView("btn_fund_scheduledVote_application"))) {
                // Opens the request screen in the right frame and passes along the inherited
                // bundle.
                ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_SHENQING", bundle);
            } else if (v.equals(CA.getView("btn_fund_scheduledVote_revoke"))) {// 撤单 撤选择的定赎
                // This runs before any check, so every tap on revoke updates the last trade time,
                // even one that is rejected.
                TimerInterval.updateLastTradeTime();
                if (mJJDSCXMsg != null) {
                    CheckBoxQueryAdapter adapter = (CheckBoxQueryAdapter)JJDSViewHandle.this.adapter;
                    // A static list on the adapter class. Its entries are row indexes into the
                    // stored reply's arrays.
                    List<Integer> chooseIndex = CheckBoxQueryAdapter.chooseIndex;
                    selectCount = chooseIndex.size();
                    wtrq_s = new String[selectCount];
                    wtbh_s = new String[selectCount];
                    lsh_s = new String[selectCount];
                    jjdm_s = new String[selectCount];

                    int temp = 0;
                    // Keeps the order of selection. For example, chooseIndex [2, 0] gives wtbh_s =
                    // {resp_wtbh_s[2], resp_wtbh_s[0]}.
                    for(int i  = 0 ; i < selectCount ; i++) {
                        temp = chooseIndex.get(i);
                        wtrq_s[i] = mJJDSCXMsg.resp_wtrq_s[temp];
                        wtbh_s[i] = mJJDSCXMsg.resp_wtbh_s[temp];
                        lsh_s[i] = mJJDSCXMsg.resp_lsh_s[temp];
                        jjdm_s[i] = mJJDSCXMsg.resp_jjdm_s[temp];
                    }
                    // This check comes after the arrays are built, so an empty selection leaves
                    // zero-length arrays. A count of 0 or less means the last query returned no
                    // rows, so a different message is shown.
                    if(selectCount == 0) {
                        String msg = "您还没选择要撤销的定赎!";
                        if(count <=0){
                            msg = "没有满足条件的相关数据!";
                        }
                        Dialogs.showConfirmDialog("提示", "确  定", msg);
                        return;
                    }
                    String info = "共有"+selectCount+"笔委托需要撤消，请确认！";
                    // With one row checked, the dialog shows all of that row's details. With more
                    // rows, it shows only the total.
                    if(selectCount ==1 ) {
                        index = chooseIndex.get(0);
                        info = "\n操作类别：定时定额赎回撤销";
                        info += "\n合同编号："+mJJDSCXMsg.resp_wtbh_s[index];
                        info += "\n基金代码："+mJJDSCXMsg.resp_jjdm_s[index];
                        info += "\n基金名称："+mJJDSCXMsg.resp_jjmc_s[index];
                        info += "\n基金账号："+mJJDSCXMsg.resp_jjzh_s[index];
                        info += "\n赎回周期："+mJJDSCXMsg.resp_shzq_s[index];
                        info += "\n每期赎回日："+mJJDSCXMsg.resp_shrq_s[index];
                        info += "\n每期赎回份额："+mJJDSCXMsg.resp_jjfe_s[index]+"份";
                        info += "\n开始日期："+mJJDSCXMsg.resp_ksrq_s[index];
                        info += "\n结束日期："+mJJDSCXMsg.resp_zzrq_s[index];
                        info += "\n巨额标志："+mJJDSCXMsg.resp_shfssm_s[index];

                        Dialogs.showConfirmDialogYesNo(
                                "提示",
                                info,
                                "取消",
                                null,
                                "确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The record count is 1 because each array holds exactly
                                        // one entry here.
                                        JJRequest.getInstance().reqJJDSCD(new ListNetListener(),
                                                "jj_dscd", cmdVersion, false,
                                                owner, null, (short)1, wtrq_s, wtbh_s, lsh_s, jjdm_s);
                                        dialog.dismiss();
                                    }

                                }
                        );
                    }else {
                        Dialogs.showConfirmDialogYesNo(
                                "提示",
                                info,
                                "取消",
                                null,
                                "确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The record count is the array length cast to short. The
                                        // arrays are read from the fields when the user confirms.
                                        JJRequest.getInstance().reqJJDSCD(new ListNetListener(),
                                                "jj_dscd", cmdVersion, false,
                                                owner, null, (short)wtrq_s.length, wtrq_s, wtbh_s, lsh_s, jjdm_s);
                                        dialog.dismiss();
                                    }

                                }
                        );
                    }
                } else {
                    // Shown when no query reply is stored, for example while a query is still
                    // pending or after it failed.
                    Dialogs.showConfirmDialog("提示", "确  定", "没有定赎数据!");
                }
            }


        }
    };


    /**
     * Event: onBind 类说明： view初始化绑定
     */
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        // The base class is bound first so that its fields exist before this class uses them.
        super.onBind(context, bundle, viewInfo);
        btn_fund_scheduledVote_application = (Button)CA.getView("btn_fund_scheduledVote_application");
        btn_fund_scheduledVote_revoke = (Button)CA.getView("btn_fund_scheduledVote_revoke");
        btn_fund_scheduledVote_all = (Button)CA.getView("btn_fund_scheduledVote_all");
        frameLayout_fund_scheduledVote = (ViewGroup)CA.getView("frameLayout_fund_scheduledVote");
        btn_fund_scheduledVote_update = (Button)CA.getView("btn_fund_scheduledVote_update");

        // Only the application listener is set here. req attaches the revoke listener.
        btn_fund_scheduledVote_application.setOnClickListener(mOnClickListener);
        btn_fund_scheduledVote_all.setVisibility(View.GONE);
        btn_fund_scheduledVote_update.setVisibility(View.GONE);
        // The list must exist before req sends the query, so that the reply has somewhere to go.
        this.initListViews();

        this.req();

    }


    /**
     * 初始化视图
     */
    @Override
    public void initListViews(){
        // Both views are assigned before super.dealView() runs.
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView =  (PullToRefreshListView) CA.getView(R.id.jy_list);
        super.dealView();
        setTitle(titles);
        // Refresh is allowed only by pulling down.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

    }

    /**
     * The stored reply, the count and the list are all cleared before the new query is sent. Until
     * the reply arrives, revoke reports that there is no data.
     */
    private void req(){
        count = 0;
        clearListDatas();
        mJJDSCXMsg = null;
        btn_fund_scheduledVote_revoke.setOnClickListener(mOnClickListener);

        JJRequest.getInstance().reqJJDSCX(new ListNetListener(), "jj_dscx", cmdVersion, false, owner, null, null);
    }

    private void clearListDatas(){
        response.clearListDatas();
        rowItemTXT = null;
        rowItemTXTColor = null;
        setEmptyData();
    }

    /**
     * The checkbox adapter is created with the header layout, and the revoke code later casts
     * adapter back to this type.
     */
    @Override
    public void setListAdapter() {
        //创建适配器
        adapter = new CheckBoxQueryAdapter(CA.getActivity(),jy_list_header);
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position,long id) {
        super.itemClick(parent, view, position, id);
        try {
            CheckBoxQueryAdapter.ViewHolder holder = (CheckBoxQueryAdapter.ViewHolder) view.getTag();

            // The position is shifted by one before toggling, so list position 1 toggles data row
            // 0. Failures such as a missing tag are printed and ignored.
            holder.toggleCheckStatus(position-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reqPullDownData() {
        // The base refresh runs first, then the list is reloaded.
        super.reqPullDownData();
        req();
    }

    /**
     * 类说明：请求网络回调
     *
     *
     */
    private class ListNetListener extends BaseNetReceiveListener {

        @Override
        public void onSuccess(ANetMsg msg) {
            //业务处理
            if(msg instanceof JJDSCXMsg) {
                mJJDSCXMsg = (JJDSCXMsg)msg;
                count = mJJDSCXMsg.resp_wNum;

                // If respJJDSCX returns false, the empty view is shown instead of rows.
                // refreshingComplete runs in both cases.
                if(JJRespone.getInstance().respJJDSCX(mJJDSCXMsg, titles.length, ids)) {
                    setListData(response.rowItemTXT, response.rowItemTXTColor);
                }else{
                    setEmptyView();
                }
                refreshingComplete();
            } else if (msg instanceof JJDSCDMsg) {
                mJJDSCDMsg = (JJDSCDMsg)msg;
                // Shows the result text returned by the server. Tapping OK runs req, which reloads
                // the list and clears the stored reply.
                Dialogs.showConfirmDialogYes(
                        "提示",
                        mJJDSCDMsg.resp_cwxx,
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                req();
                            }
                        }
                );
            }

        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            // The server message is used when it is not empty. Otherwise a default message for
            // that request type is shown.
            String message = msg.getServerMsg();
            refreshingComplete();

            if(msg instanceof JJDSCXMsg) {
                // A failed query clears the list and the stored reply, so revoke then reports that
                // there is no data.
                clearListDatas();
                mJJDSCXMsg = null;
                if(StringUtils.isEmpty(message)){
                    message = "基金定赎查询失败！";
                }
            }else if(msg instanceof JJDSCDMsg) {
                if(StringUtils.isEmpty(message)){
                    message = "基金定赎撤单失败！";
                }
            }
            Dialogs.showConfirmDialog("提示", "确  定", message);
            // Returns the same text that was just shown in the dialog.
            return message;
        }
    }


}

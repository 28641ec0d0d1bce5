/*
 * Shows one query's results as a pull-down-to-refresh list. onBind finds the container, loads the
 * column titles and field ids, sets up the list and sends the request with an empty position
 * string. Replies arrive at ListNetListener, which has the shared JYResponse turn the reply into
 * row text and colours and put them in the list. Errors end the refresh and show a dialog.
 * InternalListView is a second list that sizes itself to the screen below a frame and sends the
 * same request to the same listener.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.androidpad.widget.KStkListViewClear;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGDYZYWCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 报价回购对应质押物查询</br>
 */
public class BjhgDYZYWCXViewHandle extends BaseJYListViewHandle {

    /**
     * Container that addFrameLayoutView fills; it is set in onBind, so that method needs onBind to
     * have run first.
     */
    private ViewGroup fLayout_xxcx = null;
    private Logger log = Logger.getLogger();

    private String[] titles = null;// 列表标题栏
    private int[] ids = null;// 列表各列对应的字段
    private int cmdVersion = 0;

    private int wFrom = 0;
    /**
     * Row count asked for in every request, inner or outer; short because the request takes it as
     * a short.
     */
    short wCount = 1000;// 提取总笔数
    /**
     * Position string for the query; both request paths reset it to an empty string before
     * sending.
     */
    private String sPoststr = "";
    private String sQryflag = "1";
    /**
     * Last reply that succeeded; the outer request sets it back to null before each send.
     */
    private JYBJHGDYZYWCXMsg mJYBJHGDYZYWCXMsg = null;

    private JYRequest request = JYRequest.getInstance();
    private JYResponse response = JYResponse.getInstance();

    private INetMsgOwner owner = this;
    private ListNetListener mListNetListener = new ListNetListener();
    
    @Override
    public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
        super.onBind(context, savedInstanceState, viewInfo);
        fLayout_xxcx = (ViewGroup) CA.getView("fLayout_xxcx");

        // titles.length is passed as the column count together with ids when a reply is parsed, so
        // both arrays must describe the same columns.
        titles = Res.getStringArray("bjhgDYZYWCXTitles");
        ids = Res.getIntArray("bjhgDYZYWCXIds");

        // Must follow the resource loads, because initListViews calls setTitle(titles).
        initListViews();
        sPoststr = "";
        reqBJHGDYZYWCX(sPoststr);
    }

    @Override
    public void initListViews() {
        // Both base fields are assigned before super.dealView runs, which works on the base list
        // set-up.
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
        super.dealView();
        setTitle(titles);

        // 设置Mode
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    /** 请求报价回购对应质押物查询 */
    private void reqBJHGDYZYWCX(String sPoststr) {
        // Drops the old reply and the shared response rows, then shows the refresh indicator;
        // ListNetListener ends it with refreshingComplete on success or error.
        mJYBJHGDYZYWCXMsg = null;
        response.clearListDatas();
        showRefreshing();
        // The five filter fields below are all sent as empty strings.
        String JYSDM = "";
        String GDDM = "";
        String CPDM = "";
        String CJRQ = "";
        String CJBH = "";
        request.reqBJHGDYZYWCX(mListNetListener, owner, cmdVersion, JYSDM, GDDM, CPDM, CJRQ, CJBH, wCount, sPoststr, null);
    }

    private void addFrameLayoutView() {
        // Clears earlier children so the container holds only the new list.
        if (fLayout_xxcx.getChildCount() > 0) {
            fLayout_xxcx.removeAllViews();
        }
        InternalListView listView = new InternalListView(CA.getActivity());
        fLayout_xxcx.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private class InternalListView extends KStkListViewClear {

        private InternalListView(Context context) {
            super(context);
            // Index 1 of each array is used as a vertical value; if an array is null or not of
            // length 2, that part counts as 0.
            int[] framevalues = Sys.getFrameWidthAndHeight("base_frame_right_top");
            int[] listValues = Sys.getWidgetCoordinate(BjhgDYZYWCXViewHandle.this.fLayout_xxcx);
            int topBarheight = 0;
            if ((framevalues != null) && (framevalues.length == 2)) {
                topBarheight = framevalues[1];
            }
            int listTop = 0;
            if ((listValues != null) && (listValues.length == 2)) {
                listTop = listValues[1];
            }
            // 设置图像高度
            drawHeight = CA.getScreenHeight() - topBarheight - listTop;
            drawMarginTop = topBarheight + listTop;

            // Clears the shared response rows. Unlike the outer request, it does not reset the
            // stored reply or show the refresh indicator.
            JYResponse.getInstance().clearListDatas();
            setUpdateTime(false);
            // Builds a grid with one column per title, then empties it.
            initMethod();
            BjhgDYZYWCXViewHandle.this.sPoststr = "";
            reqBJHGDYZYWCX(BjhgDYZYWCXViewHandle.this.sPoststr);
        }

        /** 初始化方法 */
        private void initMethod() {
            initGrid(BjhgDYZYWCXViewHandle.this.titles, BjhgDYZYWCXViewHandle.this.titles.length, 0);
            cleanTable();
        }

        /** 清除表格 */
        private void cleanTable() {
            setGridData(null, null, Sys.getLayouStyle(BjhgDYZYWCXViewHandle.this.titles, true), 0);
        }

        @Override
        public void onHandleEvent(int eventId, Bundle saveInstanceState) {
            super.onHandleEvent(eventId, saveInstanceState);
        }

        @Override
        public String getStkCode() {
            super.getStkCode();
            // Returns the key of the row at selectIndex once the base method has run.
            return getKey(selectIndex);
        }

        /** 请求对应质押物查询，不清空已有列表 */
        private void reqBJHGDYZYWCX(String sPoststr) {
            String JYSDM = "";
            String GDDM = "";
            String CPDM = "";
            String CJRQ = "";
            String CJBH = "";
            // Uses the outer listener, so replies to this request fill the outer list.
            BjhgDYZYWCXViewHandle.this.request.reqBJHGDYZYWCX(BjhgDYZYWCXViewHandle.this.mListNetListener,
                    BjhgDYZYWCXViewHandle.this.owner, BjhgDYZYWCXViewHandle.this.cmdVersion, JYSDM, GDDM, CPDM, CJRQ,
                    CJBH, BjhgDYZYWCXViewHandle.this.wCount, sPoststr, null);
        }
    }

    /** 查询结果的网络回调 */
    private class ListNetListener extends BaseNetReceiveListener {
        @Override
        public void onSuccess(ANetMsg msg) {
            if (msg instanceof JYBJHGDYZYWCXMsg) {
                mJYBJHGDYZYWCXMsg = (JYBJHGDYZYWCXMsg) msg;
                int count = mJYBJHGDYZYWCXMsg.resp_wCount;
                // A zero or negative row count ends the refresh and leaves the list untouched,
                // with no parsing.
                if (count <= 0) {
                    refreshingComplete();
                    return;
                }
                // When parsing succeeds, the old rows are cleared and the new rows and colours are
                // shown. When it fails, the empty view is shown.
                if (response.respBJHGDYZYWCX(mJYBJHGDYZYWCXMsg, titles.length, ids)) {
                    clearData();
                    setListData(response.rowItemTXT, response.rowItemTXTColor);
                }else {
                    setEmptyView();
                }
            }
            // Runs for every reply that reaches this point, including message types that are not
            // matched above.
            refreshingComplete();
        }

        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete();
            // Passes false so the base does not show its own message; one dialog is shown below.
            // The fallback text is set only for the two message types checked.
            String errorMsg = super.onError(msg, false);
            if (StringUtils.isEmpty(errorMsg)) {
                if (msg instanceof JYDRWTCXMsg) {
                    errorMsg = "对应质押物查询失败！";
                }else if (msg instanceof JYLSWTCXMsg) {
                    errorMsg = "对应质押物查询失败！";
                }
            }
            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            return errorMsg;
        }
    }
}

/*
 * Shows a pull-to-refresh list of results for the ZRTZYTCZJCX query, but only while
 * RzrqAccounts.isLogined is true. onBind stores the bundle, builds the header and list, then calls
 * req. req clears earlier results and sends the query through the request helper. The reply
 * arrives at ListNetListener. On success the response helper decodes it into row texts and colours
 * that fill the list. On error the list is emptied and a dialog shows the message. Pulling the
 * list down runs req again.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.os.Bundle;
import android.os.Handler;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCZJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTJRZYTCZJCXHandle extends BaseJYListViewHandle {

    //显示数据
    protected final String[] titles = Res.getStringArray("zrt_zytczjcx");
    /**
     * titles.length is passed to the parser together with these ids each time a reply is decoded.
     */
    protected final int[] ids = Res.getIntArray("zrt_zytczjcx_ids");

    private RzrqRequest request = RzrqRequest.getInstance();
    private RzrqResponse response = RzrqResponse.getInstance();

    protected INetMsgOwner owner = this;
    protected Handler handler = new Handler();
    protected ListNetListener mListNetListener = new ListNetListener();
    /**
     * Holds the last reply received; req sets it back to null before each new query.
     */
    protected ZRTZYTCZJCXMsg mJYGFCXMsg;

    /**
     * Command version sent with every query; it stays 0 in this class unless a subclass sets it.
     */
    protected int cx_cmdVersion = 0;
    
    protected class ListNetListener extends BaseNetReceiveListener {
    	
        @Override
        public void onSuccess(ANetMsg msg) {
            try {
            	// The refresh indicator is hidden first, so it stops even when the reply is of
            	// another type or decoding throws.
            	refreshingComplete();
                
            	if (msg instanceof ZRTZYTCZJCXMsg) {
	            	mJYGFCXMsg = (ZRTZYTCZJCXMsg)msg;
	            	// When decoding succeeds, the old rows are cleared before the decoded
	            	// rowItemTXT and rowItemTXTColor from the response helper are loaded.
	            	if(response.respZRTJRZYTCZJCX(mJYGFCXMsg, titles.length, ids)){ //成功
	            		clearData();
	            		setListData(response.rowItemTXT, response.rowItemTXTColor);
	            	}
	            	else{ //没找到合法的返回数据
	            		setEmptyView();
	            	}
            	}
            } catch(Exception ex) {ex.printStackTrace();}
        }
            
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
            refreshingComplete(); //下拉刷新的控件隐藏
            // The base handler's text becomes the starting message, with false passed as its flag;
            // this method then shows its own dialog below.
            String errorMsg = super.onError(msg, false);
            if (msg instanceof ZRTZYTCZJCXMsg) {
            	// Only for this query's message type are stale rows dropped and a fallback text
            	// supplied when the error text is empty.
            	response.clearListDatas();
            	setEmptyView();
                if (StringUtils.isEmpty(errorMsg) ) {
                    errorMsg = "没有找到满足条件的数据！";
                }
            }
            // The dialog appears for every error that reaches this listener, whatever the message
            // type.
            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            return errorMsg;
        }

    }

    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);
        this.bundle = bundle;
        // The header and list are built before req runs, so the reply has views to fill.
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

    protected void req(){
        //需要判断是否已经交易登陆
    	if(RzrqAccounts.isLogined) {
            mJYGFCXMsg = null;
            // Rows from an earlier query are cleared before sending, so they are not shown
            // alongside this query's result.
            response.clearListDatas();
            showRefreshing(); //显示下拉刷新控件
            request.reqZYTCZJCX(mListNetListener, owner, cx_cmdVersion, (short)0, "");
        }
    }

    @Override
    public void reqPullDownData(){
        super.reqPullDownData();
        // A pull-down sends the same query as the first load.
        req();
    }

    //关闭界面时停止刷新定时器
    @Override
    public void stopTimers() {
        super.stopTimers();
    }

}

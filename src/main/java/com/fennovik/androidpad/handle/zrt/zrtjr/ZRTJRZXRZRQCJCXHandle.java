/*
 * Shows a paged list of trade records in one of two modes, picked by the int flag read from the
 * bind bundle: mode 0 asks for the same day, mode 1 for a date range typed into two date fields.
 * onBind reads the flag, sets up the date row, loads the column titles and ids, builds the list
 * and sends the first request. Requests go through the shared RzrqRequest singleton with
 * ListNetListener as callback, and replies are turned into rows by the shared RzrqResponse
 * singleton. Pull-down starts over from the first page, while pull-up sends the last position
 * string of the previous reply to get the next page.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ZRTJRZXRZRQCJCXHandle extends BaseJYListViewHandle {
    private Button              btn_rzrq_chengjiao_date_ok;                     // 日期选择确定按钮。
    private EditText            edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date;
    private LinearLayout        lLayout_rzrq_chengjiao_date;                    // 日期选择容器
    /**
     * Mode switch read in onBind: 0 selects same-day queries; 1 selects history queries and shows
     * the date row.
     */
    private int 				zrtzxrqrq_cjcx_flag = 0;

    private String[]            titles        = null;
    private int[]               ids           = null;

    /**
     * Both are shared singletons, so row data left in response by another caller is cleared before
     * each request here.
     */
    private RzrqRequest        request                = RzrqRequest.getInstance();
    private RzrqResponse       response               = RzrqResponse.getInstance();
    private INetMsgOwner owner                  = this;

    private int                 mTCmdVersion          = 5; // 当日
    private int                 mHCmdVersion          = 4; // 历史
    private int                 wFrom                 = 0;
    /**
     * Paging state: wFrom and sPoststr locate the page, and req and the date button put them back
     * to the first page.
     */
    private String              sPoststr              = "", sQryflag = "1";

    /**
     * Last reply of each kind, kept so pull-up can read its resp_sPoststr for the next page.
     */
    private JYDRCJCXMsg   mJYDRCJCXMsg  = null;
    private JYLSCJCXMsg  mJYLSCJCXMsg  = null;

    private int                 pagination            = 1;
    private ListNetListener     mListNetListener      = new ListNetListener();

    @Override
    public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
        super.onBind(context, savedInstanceState, viewInfo);

        // Bundle.getInt returns 0 for a missing key, so a bundle without the flag binds in
        // same-day mode.
        zrtzxrqrq_cjcx_flag = savedInstanceState.getInt("zrtzxrqrq_cjcx_flag");
        
        /* 初始化历史成交操作控件。 */
        lLayout_rzrq_chengjiao_date = (LinearLayout) CA.getView("lLayout_rzrq_chengjiao_date");
        edit_rzrq_chengjiao_begin_date = (EditText) CA.getView("edit_rzrq_chengjiao_begin_date");
        edit_rzrq_chengjiao_end_date = (EditText) CA.getView("edit_rzrq_chengjiao_end_date");
        btn_rzrq_chengjiao_date_ok = (Button) CA.getView("btn_rzrq_chengjiao_date_ok");
        
        // The date row is hidden only for 0; any other value shows it and wires up the date
        // fields.
        if(zrtzxrqrq_cjcx_flag == 0){
        	lLayout_rzrq_chengjiao_date.setVisibility(View.GONE);
        } else{
        	lLayout_rzrq_chengjiao_date.setVisibility(View.VISIBLE);
        	Sys.initWeekDate(edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date, true);
            // Returning true consumes the touch, so the field's own touch handling does not run
            // and the date is chosen through the dialog instead.
            edit_rzrq_chengjiao_begin_date.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	Sys.hideInputMethod();
                	Dialogs.showDateDialog("日期选择", edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date, 1);
                    return true;
                }
            });

            edit_rzrq_chengjiao_end_date.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	Sys.hideInputMethod();
                    Dialogs.showDateDialog("日期选择", edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date, 1);
                    return true;
                }
            });
        }
        
        // 请求数据
        
        if (zrtzxrqrq_cjcx_flag == 0) {
            // titles and ids must be set before initListViews and before any reply arrives, since
            // setTitle and onSuccess both read them.
            titles = Res.getStringArray("zrt_zxrzrqcjcx");
            ids    = Res.getIntArray("zrt_zxrzrqcjcx_ids");
        } else if (zrtzxrqrq_cjcx_flag == 1) {
            titles = Res.getStringArray("zrt_zxrzrqlscjcx");
            ids    = Res.getIntArray("zrt_zxrzrqlscjcx_ids");
        }
        initListViews();
        req();
    }

    @Override
	public void initListViews() {
        jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
        mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
        super.dealView(); // 调用父init对象
        setTitle(titles);  //设置表头数据
	}

	/***
     * <pre>
     * 功能说明: 重置分页参数并请求数据
     * </pre>
     */
    private void req() {
        // wFrom is set only here in this class, so it stays 0 and later pages are located by
        // sPoststr alone.
        wFrom = 0;  sPoststr = "";  sQryflag = "1";

        if (zrtzxrqrq_cjcx_flag == 0) {     // 当日
            reqTChengJiao(sPoststr, sQryflag);
        } else if(zrtzxrqrq_cjcx_flag == 1) { // 历史
        	// The date button is used only in history mode, so its click listener is attached just
        	// there, again on each pull-down.
        	btn_rzrq_chengjiao_date_ok.setOnClickListener(mOnClickListener);
            reqHChengJiao(sPoststr, sQryflag);
        }
        // Runs after the request is sent but before its reply, which comes through the listener,
        // so old rows disappear while the new page loads.
        clearListDatas();
    }

	/**
     * <pre>
     * 功能说明：当日成交查询请求
     * </pre>
     * 
     * @param postStr
     * @param queryFlag
     */
    private void reqTChengJiao(String postStr, String queryFlag) {
        showRefreshing();
        response.clearListDatas();

        // wCount, the page size, comes from the base handle and is also used by reqPullUpData to
        // decide if more pages exist.
        request.reqchengjiaoQuery_zrt(mListNetListener, owner, this.mTCmdVersion, 
        		null, this.wCount, (short) wFrom, postStr, queryFlag, "5");
    }

    /**
     * <pre>
     * 功能说明：历史成交查询请求
     * </pre>
     * 
     * @param postStr
     * @param queryFlag
     */
    private void reqHChengJiao(String postStr, String queryFlag) {
        showRefreshing();
        response.clearListDatas();

        // Both fields are trimmed and passed through Sys.getInputDate before being sent as the
        // range bounds.
        String beginDate = Sys.getInputDate(edit_rzrq_chengjiao_begin_date.getText().toString().trim(), 0);
        String endDate   = Sys.getInputDate(edit_rzrq_chengjiao_end_date.getText().toString().trim(), 0);

        request.reqChengJiaoHisQuery_zrt(mListNetListener, owner, this.mHCmdVersion, beginDate, endDate, this.wCount, 
                (short) wFrom, null, postStr, queryFlag, "5");
    }

    /**
     * <pre>
     * 功能说明：清空数据
     * </pre>
     * 
     */
    private void clearListDatas() {
        response.clearListDatas();
        clearData();
    }

    @Override
    public void reqPullDownData() {
        super.reqPullDownData();
        req();
    }

    /***
     * <pre>
     * 功能说明: 上拉加载更多数据
     * </pre>
     */
    @Override
    public void reqPullUpData() {
        super.reqPullUpData();
        try {
            /* 判断adapter里面有无数据 */
            int counts = adapter.getCount();

            /**
             * 根据总条数判断当前请求次数是否有更多数据
             * 若当前总条数不满一页或不是整页数则无更多数据
             */
            if ((counts / wCount) == 0
            || (counts % wCount) > 0) {
                // No request is sent unless the row count is a nonzero multiple of wCount; with
                // wCount 20, a count of 0 gives 0/20 = 0 and 35 gives 35 % 20 = 15, so both stop
                // here, while 40 asks for another page.
                refreshingComplete();
            } else {
                sQryflag = "1";

                if (zrtzxrqrq_cjcx_flag == 0) {
                    if (mJYDRCJCXMsg != null
                    &&  mJYDRCJCXMsg.resp_sPoststr != null
                    &&  mJYDRCJCXMsg.resp_sPoststr.length > 0) {

                        // The last element of the previous reply's position array marks where the
                        // next page begins.
                        sPoststr = mJYDRCJCXMsg.resp_sPoststr[mJYDRCJCXMsg.resp_sPoststr.length-1];
                        if(!TextUtils.isEmpty(sPoststr)){
                            reqTChengJiao(sPoststr, sQryflag);
                        } else {
                            // An empty position string means the server gave no continuation
                            // point, so the spinner just stops.
                            refreshingComplete();
                        }
                    } else {
                        refreshingComplete();
                    }
                } else if (zrtzxrqrq_cjcx_flag == 1) {
                    if ((mJYLSCJCXMsg != null
                    &&  mJYLSCJCXMsg.resp_sPoststr != null
                    &&  mJYLSCJCXMsg.resp_sPoststr.length > 0)) {

                        sPoststr = mJYLSCJCXMsg.resp_sPoststr[mJYLSCJCXMsg.resp_sPoststr.length-1];
                        if(!TextUtils.isEmpty(sPoststr)){
                            reqHChengJiao(sPoststr, sQryflag);
                        } else {
                            refreshingComplete();
                        }
                    } else {
                        refreshingComplete();
                    }
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * <pre>
     * 功能说明: 回调监听
     * </pre>
     */
    private class ListNetListener extends BaseNetReceiveListener {

        /**
         * <pre>
         * 功能说明：请求成功回调
         * </pre>
         */
        @Override
        public void onSuccess(ANetMsg msg) {

        	try {
        		// Stops the refresh indicator before parsing, so it ends even if parsing throws
        		// into the catch below.
        		refreshingComplete();
        		//	当日成交查询成功
        		if (msg instanceof JYDRCJCXMsg) {
        			// Stored so a later pull-up can take the continuation position from this
        			// reply.
        			mJYDRCJCXMsg = ((JYDRCJCXMsg) msg);
        			// A true result means rows were produced; they are read from
        			// response.rowItemTXT and rowItemTXTColor, otherwise the empty view is shown.
        			if (response.respChengJiao5Query(mJYDRCJCXMsg, sQryflag, wCount, titles.length, ids)) {
        				setListData(response.rowItemTXT, response.rowItemTXTColor);
        			} else {
        				setEmptyView();
        			}
        			//	历史成交查询成功
        		} else if (msg instanceof JYLSCJCXMsg) {
        			mJYLSCJCXMsg = (JYLSCJCXMsg) msg;
        			if (response.respChengJiaoHis5Query(mJYLSCJCXMsg, sQryflag, wCount, titles.length, ids)) {
        				setListData(response.rowItemTXT, response.rowItemTXTColor);
        			} else {
        				setEmptyView();
        			}
        		}
        	}
        	catch (Exception e) {
        		e.printStackTrace();
        	}
            
        }

        /**
         * <pre>
         * 功能说明：网络错误回调
         * </pre>
         */
        @Override
        public String onError(ANetMsg msg, boolean bShowSysMessage) {
        	refreshingComplete();
        	// The base listener is asked for the text with false, whatever bShowSysMessage was,
        	// and this method shows its own dialog below.
        	String errorMsg = super.onError(msg,false);
            // When the base gives no text, a fallback matching the request type is used; other
            // message types keep the empty text.
            if(StringUtils.isEmpty(errorMsg)){
                if (msg instanceof JYDRCJCXMsg) {
                	errorMsg = "当日成交查询失败！";
                } else if (msg instanceof JYLSCJCXMsg) {
                	errorMsg = "历史成交查询失败！";
                }
            }
            Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
            return errorMsg;
        }
    }
    
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the date confirm button is handled; this listener is attached to nothing else.
            if(view.equals(btn_rzrq_chengjiao_date_ok)){
            	TimerInterval.updateLastTradeTime();// 更新最后交易操作时间
                Sys.hideInputMethod();
                clearListDatas();

                // A zero setting turns off the range-length check.
                int historyDays = Res.getDimen("zrtHistoryDays");
                // The checks below treat this value as begin minus end in days; with historyDays
                // 90, a begin 100 days before the end gives -100 < -90 and is rejected.
                long dayInterval = Sys.getTimeIntervalDay(edit_rzrq_chengjiao_begin_date.getText().toString().trim(), edit_rzrq_chengjiao_end_date.getText().toString().trim(), "-");
                // 查询日期间隔不能超出配置的最大天数
                if (historyDays != 0 && dayInterval < -historyDays) {
                    Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出" + historyDays + "天！");
                    return;
                }

                // A positive interval means the begin date is after the end date; for example, 3
                // days later gives 3 > 0 and is rejected, while equal dates give 0 and pass.
                if(dayInterval > 0){
                    Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期选择错误：开始日期应小于结束日期！");
                    return;
                }
                // A new range always starts from the first page, so the continuation position of
                // the old range is dropped.
                sPoststr = ""; sQryflag = "1";
                reqHChengJiao(sPoststr, sQryflag);
            }
        }
    };
    
}

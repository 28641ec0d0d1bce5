/*
 * Shows margin-trading orders either for today (flag 0) or for a date range in history (flag 1),
 * chosen by the bundle's "rzrq_wtcx_flag". onBind wires the views, picks the column set and sends
 * the first page request through the RzrqRequest singleton. Replies arrive in ListNetListener,
 * which has the RzrqResponse singleton build rows and hands them to the list. Pull-down and the
 * date OK button restart from an empty position string. Pull-up reuses the last position string of
 * the latest reply, kept in mJYDRWTCXMsg or mJYLSWTCXMsg.
 */
package com.fennovik.androidpad.handle.rzrq;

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
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/** 
 * 融资融券委托查询
 */
public class RZRQWeiTuoChaXunHandle extends BaseRZRQListViewHandle{
	/**
	 * Set from the bundle in onBind; it selects the request type, the column set and whether the
	 * date row is shown.
	 */
	private int rzrq_wtcx_flag=0;	//委托查询：0 当日委托查询；1 历史委托查询
	private LinearLayout lLayout_rzrq_chengjiao_date;
	private EditText edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date;
	private Button btn_rzrq_chengjiao_date_ok;
	private String[] titles 			= null;
	private int[] ids 					= null;
	private RzrqRequest request 	= RzrqRequest.getInstance();
	private RzrqResponse response 	= RzrqResponse.getInstance();
	private INetMsgOwner owner					= this;
	/**
	 * Command versions passed with each today or history request.
	 */
	private int mTCmdVersion = 3;		//当日委托查询版本号
	private int mHCmdVersion = 4;		//历史委托查询版本号
	/**
	 * Start offset sent with every request as a short; req resets it to 0.
	 */
	private int wFrom = 0;
	/**
	 * sPoststr is the paging position string, empty for the first page; pull-up sets it from the
	 * last reply.
	 */
	private String sPoststr = "", sQryflag = "1";
	/**
	 * The latest replies are kept so pull-up can read their position strings.
	 */
	private JYDRWTCXMsg mJYDRWTCXMsg = null;
	private JYLSWTCXMsg mJYLSWTCXMsg = null;
	private int pagination = 1;	//分页初始值1
	private ListNetListener mListNetListener = new ListNetListener();
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		// Bundle.getInt yields 0 when the key is absent, so a missing flag means today's orders.
		rzrq_wtcx_flag	= bundle.getInt("rzrq_wtcx_flag");
		lLayout_rzrq_chengjiao_date   = (LinearLayout) CA.getView("lLayout_rzrq_chengjiao_date");
		edit_rzrq_chengjiao_begin_date= (EditText) CA.getView("edit_rzrq_chengjiao_begin_date");
		edit_rzrq_chengjiao_end_date  = (EditText) CA.getView("edit_rzrq_chengjiao_end_date");
		btn_rzrq_chengjiao_date_ok= (Button) CA.getView("btn_rzrq_chengjiao_date_ok");
		if(rzrq_wtcx_flag==0){//委托单查询
			lLayout_rzrq_chengjiao_date.setVisibility(View.GONE);
		}else{		//历史委托查询
			lLayout_rzrq_chengjiao_date.setVisibility(View.VISIBLE);
			Sys.initWeekDate(edit_rzrq_chengjiao_begin_date, edit_rzrq_chengjiao_end_date, true);
			edit_rzrq_chengjiao_begin_date.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择",edit_rzrq_chengjiao_begin_date,edit_rzrq_chengjiao_end_date,1);			
					// Returning true consumes the touch, so no keyboard opens; the dates are
					// changed only through the date dialog.
					return true;
				}
			});
			edit_rzrq_chengjiao_end_date.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择",edit_rzrq_chengjiao_begin_date,edit_rzrq_chengjiao_end_date,1);			
					return true;
				}
			});
		}
		// titles.length later serves as the column count when replies are parsed, together with
		// ids.
		if(rzrq_wtcx_flag==0){
			titles = Res.getStringArray("jyWeiTuoQuery");
			ids = Res.getIntArray("jyWeiTuoQueryIds");
		}else if(rzrq_wtcx_flag==1){
			titles = Res.getStringArray("jyWeiTuoHisQuery");
			ids = Res.getIntArray("jyWeiTuoHisQueryIds");
		}
		// This must follow the title selection, because initListViews passes titles to setTitle.
		initListViews();//初始化listview
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_weituo_list);
		super.dealView();
		setTitle(titles);
	}
	
	/**
	 * Clears both the shared response and the visible list, resets paging to the first page, then
	 * requests by mode.
	 */
	private void req(){
		clearListDatas();
		wFrom = 0;
		sPoststr = "";
		sQryflag = "1";
		if(rzrq_wtcx_flag==0){
			reqTWeiTuo(sPoststr, sQryflag);			
		}else if(rzrq_wtcx_flag==1){
			// The OK listener is attached only in history mode, so the button does nothing for
			// today's orders.
			btn_rzrq_chengjiao_date_ok.setOnClickListener(mOnClickListener);
			reqHWeiTuo(sPoststr, sQryflag);
		}
	}

	private void reqTWeiTuo(String sPoststr, String sQryflag) {
		showRefreshing();	//请求数据时显示刷新条
		// Clears the shared response singleton's buffers before each page request.
		response.clearListDatas();
		request.reqWeiTuoQuery(mListNetListener, owner, mTCmdVersion, "0", "", wCount, (short)wFrom, sPoststr, sQryflag);
	}
	
	private void reqHWeiTuo(String sPoststr, String sQryflag) {
		showRefreshing();	//请求数据时显示刷新条
		response.clearListDatas();
		// Both dates come from the text fields, converted by Sys.getInputDate with mode 0.
		String beginDate = Sys.getInputDate(
				edit_rzrq_chengjiao_begin_date.getText().toString().trim(), 0);
		String endDate = Sys.getInputDate(
				edit_rzrq_chengjiao_end_date.getText().toString().trim(), 0);
		request.reqWeiTuoHisQuery(mListNetListener, owner, mHCmdVersion, beginDate, endDate, wCount, (short)wFrom, null,sPoststr, sQryflag);
	}
	
	private void clearListDatas() {
		response.clearListDatas();
		clearData();
	}

	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg){
			try {
				refreshingComplete();//收到请求数据时结束刷新条
				if(msg instanceof JYDRWTCXMsg){
					mJYDRWTCXMsg = (JYDRWTCXMsg)msg;
				// The parser fills rowItemTXT and rowItemTXTColor and returns false when it builds
				// no rows. The empty view then appears only if the list is empty, so a pull-up
				// page with no rows keeps the earlier rows.
				if (response.respDRWeiTuo5QueryCanvas(mJYDRWTCXMsg, sQryflag
						, wCount, titles.length, ids)) {
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					int lastPagePosition = adapter.getCount();//当前列表数据条数		
					if (lastPagePosition==0) {//判断当前列表是否为空
						setEmptyView();
					}
				}
				}else if(msg instanceof JYLSWTCXMsg){
					mJYLSWTCXMsg = (JYLSWTCXMsg)msg;
					
					if (response.respWeiTuoHis5QueryCanvas(mJYLSWTCXMsg, sQryflag,wCount, titles.length, ids)) {
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						int lastPagePosition = adapter.getCount();//当前列表数据条数		
						if (lastPagePosition==0) {//判断当前列表是否为空
							setEmptyView();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();//收到错误数据时结束刷新条
			// Passing false stops the base class from showing its own message; a fallback text is
			// chosen by message type and shown once here.
			String errorMsg = super.onError(msg, false);
			if(StringUtils.isEmpty(errorMsg)){
				if(msg instanceof JYDRWTCXMsg)
					errorMsg = "当日委托查询失败！";
				else if(msg instanceof JYLSWTCXMsg)
					errorMsg = "历史委托查询失败！";
			}
			Dialogs.showConfirmDialog("错误提示" , "确  定" , errorMsg);			
			return errorMsg;
		}
	}
	
	/**
	 * Decides from the row count whether another full page may exist. With wCount 20: count 15
	 * gives 15/20 = 0, so it stops; count 45 leaves 45%20 = 5, a partial last page, so it stops;
	 * count 40 loads the next page.
	 */
	@Override
	public void reqPullUpData() {
		//上拉加载更多
		super.reqPullUpData();
		try {
			// 增加上拉刷新的判断条件
			int count = adapter.getCount();
			Logger.getLogger().e("RZRQ", "count:" + count + ", wCount:" + wCount);
			if (count/wCount == 0) {//小于一页不需要加载
				refreshingComplete();//停止刷新
			}else if(count%wCount>0){//最后一页数据不需要加载
				refreshingComplete();//停止刷新
			}else { //加载
				sQryflag = "1";
				if (rzrq_wtcx_flag==0) {
					Logger.getLogger().e("RZRQ", "get count:" + mJYDRWTCXMsg.resp_wCount);
					// The next page is located by the last entry of the reply's resp_sPoststr; a
					// missing array or an empty string means there is no next page.
					if (mJYDRWTCXMsg!=null&&mJYDRWTCXMsg.resp_sPoststr!=null&&mJYDRWTCXMsg.resp_sPoststr.length>0) {//获取最后一页定位串
						sPoststr = mJYDRWTCXMsg.resp_sPoststr[mJYDRWTCXMsg.resp_sPoststr.length-1];
						if (!TextUtils.isEmpty(sPoststr)) {
							reqTWeiTuo(sPoststr, sQryflag);
						} 
						else {//无下一页,停止刷新
							refreshingComplete();
						}
					} else {//无下一页,停止刷新
						refreshingComplete();
					}
				} else if (rzrq_wtcx_flag==1) { //分页查询
					if (mJYLSWTCXMsg!=null&&mJYLSWTCXMsg.resp_sPoststr!=null&&mJYLSWTCXMsg.resp_sPoststr.length>0) {//获取最后一页定位串
						sPoststr = mJYLSWTCXMsg.resp_sPoststr[mJYLSWTCXMsg.resp_sPoststr.length-1];
						if (!TextUtils.isEmpty(sPoststr)) {
							reqHWeiTuo(sPoststr, sQryflag);
						} 
						else {//无下一页,停止刷新
							refreshingComplete();
						}
					} else {//无下一页,停止刷新
						refreshingComplete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {					//日期选择响应事件
		
		@Override
		public void onClick(View v) {
			if(v.equals(btn_rzrq_chengjiao_date_ok)){										//历史委托日期查询确定按钮													
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				// The list is cleared before validation, so a rejected date range leaves it empty.
				clearListDatas();
				setEmptyData();
				// A maxDays of 0 turns off the range limit.
				int maxDays = Res.getDimen("rzrqHistoryDays");//查询日期间隔限制
				// As used here, day is positive when the begin date is after the end date and
				// negative for a valid range. With maxDays 90, day -100 is refused and day -30 is
				// queried.
				long day = Sys.getTimeIntervalDay(edit_rzrq_chengjiao_begin_date.getText()				//计算开始日期与结束日期的间隔
						.toString().trim(), edit_rzrq_chengjiao_end_date.getText().
						toString().trim(), "-");
				if (maxDays!= 0 && day < -maxDays) {							//查询日期间隔检查
					Dialogs.showConfirmDialog("错误提示" , "确   定" ,"查询日期间隔超出"+maxDays+"天！");
				}
				else if (day>0) {				//查询日期开始日期在结束日期之后
					Dialogs.showConfirmDialog("错误提示" , "确   定" , "查询日期选择错误：开始日期应小于结束日期！");
				}
				else {
					sPoststr = "";
					sQryflag = "1";
					// A new range always starts from the first page.
					reqHWeiTuo(sPoststr, sQryflag);			//初次查询历史数据，定位串为空
				}
			}
		}
	};
}

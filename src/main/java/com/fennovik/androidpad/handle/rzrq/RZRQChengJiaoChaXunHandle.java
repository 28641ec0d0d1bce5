/*
 * Shows the margin-trading trade list as a pull-to-refresh table, either for today or for a date
 * range, depending on the rzrq_cjcx_flag bundle value. onBind reads the flag, picks matching
 * column titles and ids, sets up the date inputs in history mode, and calls req for the first
 * page. Requests go out through the shared RzrqRequest singleton, and ListNetListener gets the
 * replies. It keeps the last reply of each kind, whose final resp_sPoststr entry acts as the
 * cursor when reqPullUpData asks for the next page. The shared RzrqResponse singleton turns
 * replies into row text and colours for setListData.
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
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**融资融券 成交
 * */
public class RZRQChengJiaoChaXunHandle extends BaseRZRQListViewHandle {

	//控件
	private LinearLayout lLayout_rzrq_chengjiao_date;
	private EditText edit_rzrq_chengjiao_begin_date;
	private EditText edit_rzrq_chengjiao_end_date;
	private Button btn_rzrq_chengjiao_date_ok;
	
	/**
	 * Read from the bundle in onBind, then used by every later branch; a value other than 0 or 1
	 * leaves titles and ids null.
	 */
	private int rzrq_cjcx_flag=0;//0:当日成交；1:历史成交；
	private String[] titles=null;
	private int[] ids=null;
	
	//网络变量
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	/**
	 * The handle itself is passed as the message owner with each request.
	 */
	private INetMsgOwner owner = this;
	private int mTCmdVersion = 4;
	private int mHCmdVersion = 3;
	private int wFrom = 0; // 每次刷新的起始位置
	private String sPoststr = "";
	/**
	 * Reset to "1" before every request; it is also passed back to the response parser.
	 */
	private String sQryflag = "1";
	/**
	 * Kept after each successful reply so pull-up paging can read its cursor.
	 */
	private JYDRCJCXMsg mJYDRCJCXMsg = null;//当日成交
	private JYLSCJCXMsg mJYLSCJCXMsg = null;//历史成交
	private int pagination = 1;
	
	private ListNetListener mListNetListener = new ListNetListener();
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		
		// A missing key yields 0 from Bundle.getInt, so the screen falls back to today's trades.
		rzrq_cjcx_flag = bundle.getInt("rzrq_cjcx_flag");
		
		this.lLayout_rzrq_chengjiao_date= (LinearLayout) CA
				.getView("lLayout_rzrq_chengjiao_date");
		this.edit_rzrq_chengjiao_begin_date = (EditText) CA
				.getView("edit_rzrq_chengjiao_begin_date");
		this.edit_rzrq_chengjiao_end_date = (EditText) CA
				.getView("edit_rzrq_chengjiao_end_date");
		this.btn_rzrq_chengjiao_date_ok = (Button) CA
				.getView("btn_rzrq_chengjiao_date_ok");
		if(rzrq_cjcx_flag==0){
			//当日成交
			this.lLayout_rzrq_chengjiao_date.setVisibility(View.GONE);
		}else{
			//历史成交
			this.lLayout_rzrq_chengjiao_date.setVisibility(View.VISIBLE);
			// History mode starts with a default week range in the two date fields.
			Sys.initWeekDate(edit_rzrq_chengjiao_begin_date,
					edit_rzrq_chengjiao_end_date, true);
			// Returning true consumes the touch, so the field never opens the soft keyboard; a
			// date dialog that fills both fields opens instead.
			edit_rzrq_chengjiao_begin_date.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择",
							edit_rzrq_chengjiao_begin_date,
							edit_rzrq_chengjiao_end_date, 1);
					return true;
				}
			});

			edit_rzrq_chengjiao_end_date.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Sys.hideInputMethod();
					Dialogs.showDateDialog("日期选择",
							edit_rzrq_chengjiao_begin_date,
							edit_rzrq_chengjiao_end_date, 1);
					return true;
				}
			});
		}
		
		// titles.length is later passed as the column count, so titles must be set before
		// initListViews and before any reply comes in.
		if(rzrq_cjcx_flag==0){
			//当日成交
			titles=Res.getStringArray("rzrqDRChengJiaoQuery");
			ids=Res.getIntArray("rzrqDRChengJiaoQueryIds");
		}else if(rzrq_cjcx_flag==1){
			//历史成交
			titles=Res.getStringArray("rzrqLSChengJiaoQuery");
			ids=Res.getIntArray("rzrqLSChengJiaoQueryIds");
		}
		
		initListViews();
		
		req();
	}
	
	@Override
	public void initListViews(){
		this.jy_list_header = (HeadHorLayout) CA
				.getView(R.id.jy_list_header);
		this.mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.rzrq_weituo_list);
		super.dealView();
		setTitle(titles);
	}
	
	/**
	 * Starts again from the first page: the cursor is emptied before the request, and the table is
	 * cleared right after it is sent.
	 */
	private void req(){
		wFrom = 0; // 每次刷新的起始位置
		sPoststr = "";
		sQryflag = "1";
		if(rzrq_cjcx_flag==0){ // 当日成交
			reqTChengJiao(sPoststr, sQryflag);
		}else if(rzrq_cjcx_flag==1){ 
			//历史成交
			btn_rzrq_chengjiao_date_ok.setOnClickListener(mOnClickListener);
			reqHChengJiao(sPoststr, sQryflag);
		}
		clearListDatas();
	}
	
	/**当日成交单请求**/
	private void reqTChengJiao(String sPoststr,String sQryflag){
		showRefreshing();
		response.clearListDatas();
		
		// wCount is the page size from the base class; wFrom is narrowed to short for the
		// protocol.
		request.reqchengjiaoQuery(mListNetListener, owner,
							mTCmdVersion, null, wCount, (short) wFrom,
							sPoststr, sQryflag);
	}
	
	/**历史成交请求**/
	private void reqHChengJiao(String sPoststr,String sQryflag){
		showRefreshing();
		response.clearListDatas();
		
		// Both dates are read from the fields at request time, so paging requests reuse whatever
		// range is currently shown.
		String beginDate = Sys.getInputDate(
				edit_rzrq_chengjiao_begin_date.getText().toString().trim(), 0);
		String endDate = Sys.getInputDate(edit_rzrq_chengjiao_end_date
				.getText().toString().trim(), 0);
		
		request.reqChengJiaoHisQuery(mListNetListener, owner,
				mHCmdVersion, beginDate, endDate, wCount, (short) wFrom, null, sPoststr, sQryflag);
	}
	
	
	private void clearListDatas() {
		response.clearListDatas();
		clearData();
	}
	
	//下拉时清空界面数据并重新请求
	@Override
	public void reqPullDownData(){
		super.reqPullDownData();
		req();
	}
	
	//上拉时请求新数据
	@Override
	public void reqPullUpData() {
		super.reqPullUpData();
		try {
			// Paging goes on only when the list holds a whole number of full pages. With wCount
			// 20: a count of 15 gives 15/20 = 0 and stops; 35 leaves remainder 15 and stops; 40
			// asks for more.
			int count = adapter.getCount();
			if ((count / this.wCount) == 0) {
				refreshingComplete();
				return;
			} else if (count % this.wCount > 0) {
				refreshingComplete();
				return;
			} else {
				sQryflag = "1";
				if (rzrq_cjcx_flag == 0) {// 当日成交
					if (mJYDRCJCXMsg != null && mJYDRCJCXMsg.resp_sPoststr != null && mJYDRCJCXMsg.resp_sPoststr.length > 0) {
						// The last cursor of the previous reply marks where the next page starts;
						// a missing or empty cursor ends paging.
						sPoststr = mJYDRCJCXMsg.resp_sPoststr[mJYDRCJCXMsg.resp_sPoststr.length - 1];
						if (!TextUtils.isEmpty(sPoststr)){
							reqTChengJiao(sPoststr, sQryflag);
						} else {
							refreshingComplete();
							return;
						}
					} else {
						refreshingComplete();
						return;
					}
				} else if (rzrq_cjcx_flag == 1) {//历史成交
					if (mJYLSCJCXMsg != null && mJYLSCJCXMsg.resp_sPoststr != null && mJYLSCJCXMsg.resp_sPoststr.length > 0) {
						sPoststr = mJYLSCJCXMsg.resp_sPoststr[mJYLSCJCXMsg.resp_sPoststr.length - 1];
						if (!TextUtils.isEmpty(sPoststr)) {
							reqHChengJiao(sPoststr, sQryflag);
						} else {
							refreshingComplete();
							return;
						}
					} else {
						refreshingComplete();
						return;
					}
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// The refresh spinner stops before parsing, so it also stops when parsing throws.
				refreshingComplete();
				if (msg instanceof JYDRCJCXMsg) {
					mJYDRCJCXMsg = (JYDRCJCXMsg) msg;
					// A false result means no rows could be built, so the empty view is shown
					// instead.
					if (response.respChengJiao5Query(mJYDRCJCXMsg,sQryflag,
							wCount,titles.length,ids)){
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}else{
						setEmptyView();
					}
				} else if (msg instanceof JYLSCJCXMsg) {
					mJYLSCJCXMsg = (JYLSCJCXMsg) msg;
					if(response.respChengJiaoHis5Query(mJYLSCJCXMsg,sQryflag,
							wCount,titles.length,ids)){
						setListData(response.rowItemTXT,response.rowItemTXTColor);
					}else{
						setEmptyView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passing false gets the server text without the base listener showing it; a generic
			// text per query type is used when that text is empty.
			String sMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(sMsg)) {
				if (msg instanceof JYDRCJCXMsg) {
					sMsg = "当日成交查询失败！";
				} else if (msg instanceof JYLSCJCXMsg) {
					sMsg = "历史成交查询失败！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定",sMsg);
			return sMsg;
		}
	}
	
	private View.OnClickListener mOnClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v){
			if(v.equals(btn_rzrq_chengjiao_date_ok)){
				//刷新交易时间戳
				TimerInterval.updateLastTradeTime();
				//隐藏键盘
				Sys.hideInputMethod();
				
				//清空界面数据
				clearListDatas();
				
				// A configured value of 0 turns off the range-length limit.
				int historyDays = Res.getDimen("rzrqHistoryDays");
				long daysTotal = Sys.getTimeIntervalDay(edit_rzrq_chengjiao_begin_date.getText().toString().trim(), edit_rzrq_chengjiao_end_date.getText().toString().trim(), "-");
				// A negative daysTotal means the begin date is earlier. With historyDays 90, a
				// begin date 100 days before the end gives -100 < -90 and is rejected; a positive
				// value means begin is after end.
				if(historyDays!=0 && daysTotal < -historyDays){
					Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期间隔超出"+historyDays+"天！");
				}else{
					if(daysTotal>0){
						Dialogs.showConfirmDialog("错误提示", "确   定", "查询日期选择错误：开始日期应小于结束日期！");
					}else{
						sPoststr = "";
						sQryflag = "1";
						reqHChengJiao(sPoststr, sQryflag);
					}
				}
			}
		}
	};
}

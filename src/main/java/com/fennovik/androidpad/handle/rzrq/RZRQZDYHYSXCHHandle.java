/*
 * Lists margin-trading liability contracts with their repayment priority and lets the user set one
 * contract's priority. onBind sends the query, and ListNetListener fills the list from
 * RzrqResponse. Tapping a row stores its xtrq, fzhybh and yxj and clicks the set button. The
 * button asks for a numeric priority, confirms it and sends the set request. The set reply's
 * message dialog re-runs the query through ConfirmListener, so the list shows the new order.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRespone;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.adapter.BaseQueryAdapter;
import com.fennovik.androidpad.view.widgets.ZDYHYCHSZSZDialog;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJDQLCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXCHMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXSZMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/** 
 * 融资融券自定义合约偿还顺序查询
 */

public class RZRQZDYHYSXCHHandle extends BaseJYListViewHandle {
	
	Bundle bundle;
	/** 自定义合约偿还顺序设置按钮 */
	protected Button btn_hychsxsz		= null;
	private ConfirmListener confirmListener = new ConfirmListener();
	/**
	 * titles.length is passed as the column count to the response parser.
	 */
	protected final String[] titles 			= Res.getStringArray("rzrqzdyhychsxQuery");
	protected final int[] ids 					= Res.getIntArray("rzrqzdyhychsxQueryIds");
	protected INetMsgOwner owner					= this;
	/**
	 * Latest query reply; item clicks read row values from it. req resets it to null, so clicks
	 * made before the reply store nothing.
	 */
	protected JYZDYHYSXCHMsg dqlcMsg				= null;
	protected ListNetListener mNetListener  		= new ListNetListener();
	/**
	 * The selection fields. An empty fzhybh means no row is chosen, and the set button checks for
	 * that.
	 */
	String xtrq = "";
	String fzhybh = "";
	String yxj = "";
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		this.bundle = bundle;
		btn_hychsxsz  	= (Button) CA.getView("btn_hychsxsz");
		btn_hychsxsz.setOnClickListener(mOnClickListener);
		initListViews();
		req();
	}
	@Override
	public void initListViews() {
		jy_list_header 	= (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_zdyhychsx_list);
		super.dealView();
		setTitle(titles);
		//仅下拉刷新
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	@Override
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}
	
	protected void req() {
		// Clearing xtrq and fzhybh on each query means a selection from before a refresh cannot be
		// submitted.
		dqlcMsg = null;
		xtrq = "";
		fzhybh = "";
		JJRespone.getInstance().clearListDatas();
		showRefreshing();	//请求数据时显示刷新条
		RzrqRequest.getInstance().reqZDYHYSXCHCX(mNetListener, owner,0,"",(short)0,"");
	}
	
	@Override
	public void setEmptyView() {
		setEmptyData();
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view
				, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
				, LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}
	
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (dqlcMsg!=null) {
				// The row arrays are read at position minus one, so list position 1 maps to the
				// first reply entry. An index out of range throws, is caught below, and skips the
				// button click.
				xtrq = dqlcMsg.resp_xtrq_s[position-1];
				fzhybh = dqlcMsg.resp_fzhybh_s[position-1];
				yxj = dqlcMsg.resp_sCHYXJ_s[position-1];
			}
			// performClick runs mOnClickListener directly, so tapping a row opens the priority
			// dialog.
			btn_hychsxsz.performClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reqPullDownData() {//下拉刷新数据，清除数据后，重新查询数据
		super.reqPullDownData();
		req();
	}
	
	protected class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg){
			try {
				refreshingComplete();//收到请求数据时结束刷新条
				if(msg instanceof JYZDYHYSXCHMsg){
					dqlcMsg = (JYZDYHYSXCHMsg)msg;
				// Old rows are cleared only when the parse succeeds; a failed parse shows the
				// empty view instead.
				if (RzrqResponse.getInstance().respZDYHYSXCHQuery(dqlcMsg, titles.length, ids)) {
					clearData();
					setListData(RzrqResponse.getInstance().rowItemTXT, RzrqResponse.getInstance().rowItemTXTColor);
				} else {
					setEmptyView();
				}
				}else if(msg instanceof JYZDYHYSXSZMsg){
					// The set reply's resp_wsXX text is shown, and its confirm button re-queries
					// through confirmListener.
					JYZDYHYSXSZMsg sz = (JYZDYHYSXSZMsg)msg;
					String resp_sHTXH = sz.resp_sHTXH;
					String xx = sz.resp_wsXX;
					String temp = xx;
					Dialogs.showConfirmDialog("温馨提示" , temp , "确认" , confirmListener, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();//收到错误数据时结束刷新条
			// The server message is used as is; only a failed query empties the list and gets a
			// fallback text.
			String errorMsg = msg.getServerMsg();
			if(msg instanceof JYZDYHYSXCHMsg){
				JJRespone.getInstance().clearListDatas();//清空数据
				setEmptyView();
				if(StringUtils.isEmpty(errorMsg))
					errorMsg = "自定义合约偿还顺序查询失败！";
			}else if(msg instanceof JJDQLCCXMsg){
				
			}
			Dialogs.showConfirmDialog("温馨提示" , "确  定" , errorMsg);
			return errorMsg;
		}
	}
	
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				TimerInterval.updateLastTradeTime();
				if (TextUtils.isEmpty(fzhybh)) {
					Dialogs.showConfirmDialog("温馨提示" , "确  定" , "请选择列表中的合约");
				} else {
					try {
						final ZDYHYCHSZSZDialog dialog = new ZDYHYCHSZSZDialog(CA.getActivity());
						dialog.showDialog(CA.getActivity(), "确定",  "取消" 
								,new View.OnClickListener() {	
							@Override
							public void onClick(View v) {
								String yxj = dialog.getYXJ();
								
								// Only digit strings, as judged by NumberUtils.isDigits, reach the
								// confirmation dialog.
								boolean isNumber = NumberUtils.isDigits(yxj);
								
								if(!isNumber){
									Sys.showMessage("请输入数字!");
								}else{
									Dialogs.showConfirmDialogYesNo("合约偿还顺序设置确认", "负债合约编号：" + fzhybh + "\n偿还优先级："+ yxj + "\n确认该合约偿还顺序设置?\n"  , "取消" , null , "确定", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface confirmDialog, int which) {
											confirmDialog.dismiss();
											// Sends the stored xtrq and fzhybh of the chosen row
											// with the typed priority; the local yxj shadows the
											// field.
											RzrqRequest.getInstance().reqZDYHYSXCHSZ(mNetListener, owner,0,xtrq,fzhybh,yxj);
										}
									});
								}
								
							}
						},null,"0");
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * After the set result is acknowledged, the list is queried again.
	 */
	private class ConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			req();
		}
	}
}

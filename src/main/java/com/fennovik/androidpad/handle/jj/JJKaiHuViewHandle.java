/*
 * Screen for opening a fund trading account with a chosen fund company, listing existing trading
 * accounts below. On bind it either requests the company list or shows the risk notice straight
 * away. Declining calls forwardToJJFE with the bundle, while accepting fills the company spinner
 * from JJCompanyInfo and loads the account list. A single NetListener handles the company reply,
 * the account-list reply and the open-account reply, telling them apart by message type.
 * Submitting sends the selected company's code with the old-account text, and the success dialog
 * reloads the account list.
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJJYZHCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJZHKHMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JJServices;

/** 描述
 * 	  这是一个基金业务设置的视图类
 *  包含功能:
 *  1.公司选择；
 * 	2.老帐号输入；
 *  3.委托务提交  */
public class JJKaiHuViewHandle extends BaseJYListViewHandle{

	private Spinner					spinner_fund_account_company			= null;                    //基金公司信息下拉选择框
	private EditText	            edit_fund_account_oldAccount			= null; 			       //老帐号内容输入框
	private Button					btn_fund_account_submit				    = null; 	               //开户设置按钮
	/**
	 * Version for the open-account request; onSubmit sets it to 1 before each send.
	 */
	private int						cmdVersion				    		= 0;
	/**
	 * Handles the company, account-list and open-account replies alike.
	 */
	private NetListener		        mNetListener					        = new NetListener();
	/**基金交易列表查询字段描述标题名称 */
	private String[]				titles							        = Res.getStringArray("fund_allowAccountQuery");
	/**基金交易列表查询字段ID值 */
	private int[]					ids								        = Res.getIntArray("fund_allowAccountQueryIDs");
	private INetMsgOwner					owner							        = this;
	/**
	 * Last account-list reply; set to null before each request.
	 */
	private JJJYZHCXMsg             jjjyzhCXMsg                	            = null;
	/**按钮点击事件 */
	private android.view.View.OnClickListener mOnClickListener = 
			new android.view.View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Only the submit button goes on, and the request is sent with no confirmation dialog.
			if (v.equals(CA.getView("btn_fund_account_submit"))) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				onSubmit();
			
			}
		}
	};
	/** 视图绑定时调用 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		getViews();
		initListViews();
		// Company data lives in the shared JJCompanyInfo; the risk notice is shown either here or
		// once the company reply succeeds.
		if (JJCompanyInfo.getInstance().isSendRequest() ) {
			JJCompanyInfo.getInstance().requestGSXX(mNetListener);
		} else {
		    showFXTS();
		}
	}

	/**获取基金账户控件 **/
	private void getViews() {	
		spinner_fund_account_company			=	(Spinner) 	    CA.getView("spinner_fund_account_company");   	   // 开通基金公司
		edit_fund_account_oldAccount			=	(EditText)  	CA.getView("edit_fund_account_oldAccount");  // 老账户内容输入框
		btn_fund_account_submit					=	(Button)    	CA.getView("btn_fund_account_submit");        // 基金开户按钮 
		btn_fund_account_submit.setOnClickListener(mOnClickListener);
	}                                                                                                     	
	/**初始化PullToRefreshListView的显示内容 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);                     // 列头标签
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_account_list);      //获得ListView对象
		super.dealView();                                                                     
		setTitle(titles);                                                                     //设置数据标题项名称
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);            //设置只支持下拉	
	}	
	/**按下拉列表进行数据更新 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	/**基金交易请求 */
	private void req() {
	    reqJJZH();
	}
	/**基金交易账户数据请求 */
	private void reqJJZH() {
		// Shared list data and the previous reply are cleared before the request, so old rows are
		// not kept.
		JJRespone.getInstance().clearListDatas();
		jjjyzhCXMsg = null;
		showRefreshing();
		// The reply reaches mNetListener as a JJJYZHCXMsg.
		JJRequest.getInstance().reqJJJYZHCX(mNetListener,1,false,owner,null);
	}	
	/**基金交易开户操作 */
	private void onSubmit() {
		cmdVersion = 1;
		// The spinner has no items until the risk notice is accepted with a non-empty company
		// list, so the position can be INVALID_POSITION and nothing is sent.
		int comIndex	    = spinner_fund_account_company.getSelectedItemPosition();  //基金公司默认选择所选项
		if (comIndex == AdapterView.INVALID_POSITION) {
			return;
		}
		String comcode      = edit_fund_account_oldAccount.getText().toString();                                               	// 获取老账户信息		
		// The spinner was filled from fundCompanyNames, so its position is used as the index into
		// fundCompanyCodes.
		String companycode  = JJCompanyInfo.getInstance().fundCompanyCodes[comIndex];                                        // 所选基金公司代码
		String s ;
		// The flag is 1 when the old-account field is empty and 0 otherwise; the text is not
		// trimmed, so a single space counts as an entered account and sends 0.
		if( "".equals(comcode) )
		{
			s = "1";
		}else
			s = "0";
		JJServices.jj_zhkh(TradeAccounts.khbslx, TradeAccounts.zjzh, companycode, s,
				           TradeAccounts.jymm, TradeAccounts.tradeMark, comcode,
				           mNetListener, EMsgLevel.normal,"jj_zhkh",cmdVersion, false,
				           this, null);
	}                                                              
	/**显示基金风险提示 */
	private void showFXTS(){		
		// Declining loads nothing here and calls forwardToJJFE with the bundle.
		Dialogs.showConfirmDialogYesNo("风险提示", JJCompanyInfo.getInstance().resp_fxts,
				"不接受", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						JJRequest.getInstance().forwardToJJFE(bundle);
						dialog.dismiss();
					}
				},
				"接受", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						// The adapter is set only when names exist; otherwise the spinner stays
						// empty and onSubmit returns early.
						if(null != JJCompanyInfo.getInstance().fundCompanyNames &&
						   JJCompanyInfo.getInstance().fundCompanyNames.length > 0){
							ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(CA.getActivity(),
									android.R.layout.simple_spinner_item, JJCompanyInfo.getInstance().fundCompanyNames);
							spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_fund_account_company.setAdapter(spinnerAdapter);	    //设置基金提供商下拉框
						}
						// The account list is first loaded only after acceptance; pull-down
						// reloads it later.
						req();
						dialog.dismiss();	     
					}
				});
	}	
	/**点击列表项时更新最后交易时间 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			 // Tapping a row only updates the last trade time; it fills no field.
			 TimerInterval.updateLastTradeTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	/**停止相关的监听 */
	public void stopTimers() {
		super.stopTimers();
	}
	//======================================网络相关==========================================
	private class NetListener extends BaseNetReceiveListener {
		
		@Override
		public void  onSuccess(ANetMsg msg) {
			try {
				if (msg instanceof JJGSXXMsg) {
					// responseGSXX takes in the company reply; true shows the risk notice, false
					// shows a message and calls forwardToJJFE.
					if (JJCompanyInfo.getInstance().responseGSXX((JJGSXXMsg) msg)) {
						showFXTS();
					} else {
						Sys.showMessage("获取基金公司信息失败!");		
						JJRequest.getInstance().forwardToJJFE(bundle);
					}
				} else if (msg instanceof JJZHKHMsg) {
					JJZHKHMsg mJJZHKHMsg = (JJZHKHMsg) msg;
					// Pressing the dialog button reloads the account list.
					Dialogs.showConfirmDialogYes("温馨提示", mJJZHKHMsg.resp_sXX, "确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int i) {
									req();
								}
							});
					
				} else if (msg instanceof JJJYZHCXMsg) {
					// The refresh ends before parsing, so the indicator stops even if parsing
					// throws.
					refreshingComplete();                                              // 刷新完成
					jjjyzhCXMsg =(JJJYZHCXMsg) msg;
					if (JJRespone.getInstance().respJJJYZHCX(jjjyzhCXMsg, titles.length, ids)) {
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The refresh ends for every failed request, including the company and open-account
			// requests.
			refreshingComplete();                                           //刷新完成
			String errorMsg = msg.getServerMsg();                //服务器传回的错误信息
			// A company failure shows a short message and calls forwardToJJFE instead of showing a
			// dialog.
			if (msg instanceof JJGSXXMsg) {
				Sys.showMessage("获取基金公司信息失败!");
				JJRequest.getInstance().forwardToJJFE(bundle);
			}else{
				if(msg instanceof JJJYZHCXMsg){
					refreshingComplete();                                           //刷新完成
					JJRespone.getInstance().clearListDatas();
					setEmptyView();	
					// A default text is used only for the account-list query; other failures show
					// the server text as it is.
					if(StringUtils.isEmpty(errorMsg))           //判断服务器传回的错误信息否为空
						errorMsg						="基金交易账户查询失败！";                                                                                         // 如果为空 设置默认错误信息
				}
				Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			}
			return errorMsg;
		}
	}
}

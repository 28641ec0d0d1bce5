/*
 * Screen for changing a fund's dividend mode, with a pull-down list filled by a JJFECX query below
 * the form. On bind it reads the list command version and an optional preset code, wires the
 * views, and sends the list query; JJFENetListListener turns the reply into rows and keeps it in
 * mJJFECXMsg. Typing a code or tapping a row fills the code field, and a six-character code
 * triggers an info query. NetListener writes the returned name and net value and, when charge
 * modes apply, fills the charge-mode spinner. The submit button checks those fields, confirms in a
 * dialog and sends the dividend setting, whose success reply resets the form.
 */
package com.fennovik.androidpad.handle.jj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFHSZMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JJServices;

/** 描述
 * 	  这是一个基金业务分红设置的视图类
 *  包含功能:
 *  1.基金代码输入及选中基金代码会出现相关信息；
 * 	2.分红方式选择；
 *  3.委托务提交 */
public class JJFenHongViewHandle extends BaseJYListViewHandle{
	private EditText				edit_fund_dividends_fundCode			= null;																// 委托代码
	private EditText				edit_fund_dividends_fundName			= null;																// 基金名称
	private EditText				edit_fund_dividends_netvalue			= null;																// 基金净值
	private Spinner					spinner_fund_dividends_sharemode		= null;																// 分红方式
	private LinearLayout			linearlayout_fund_dividends_place_chargemode	= null;									// 收费方式		
	private Spinner					spinner_fund_dividends_chargeMode		= null;							// 收费方式
	private Button					btn_fund_dividends_submit				= null;														// 分红确定按钮	
	/**
	 * Dividend mode labels; onSubmit sends the selected position rather than the label, so the
	 * order of this array fixes the codes sent.
	 */
	String[] items = Res.getStringArray("fund_share_mode");
	/**
	 * Command version for the dividend-setting request; onSubmit sets it to 1 before each send.
	 */
	private int						cmdVersion				= 1;
	/**
	 * Receives both the fund info replies and the dividend-setting replies; onSuccess and onError
	 * tell them apart by message type.
	 */
	private NetListener		mNetListener					= new NetListener();
	/**基金分红查询字段描述标题名称 */
	private String[]				titles							= Res.getStringArray("fund_allowDividendsQuery");
	/**基金分红查询字段ID值 */
	private int[]					ids								= Res.getIntArray("fund_allowDividendsQueryIDs");
	private INetMsgOwner					owner							= this;
	/**
	 * Last list reply, from which itemClick reads fund codes; it is set to null before each list
	 * request and on a list error, so codes exist only after a successful reply.
	 */
	private JJFECXMsg 			 mJJFECXMsg					= null;
	/**
	 * Preset code taken from the bundle key jjCode in onBind; stopTimers blanks that key.
	 */
	private String  jjCode="";
	private ArrayAdapter<String>   adapter;	
	/**
	 * Version for the list query, read from resources in onBind.
	 */
	private int                    fecxCmdVersion		= 0;
	/**按钮点击事件 */
	private android.view.View.OnClickListener mOnClickListener = 
			new android.view.View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Compares with the view looked up by its id name, so only the submit button goes on.
			if (v.equals(CA.getView("btn_fund_dividends_submit"))) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				final String fundCode	= edit_fund_dividends_fundCode.getText().toString().trim();                        //委托代码		
				if(StringUtils.isEmpty(fundCode)){
					Sys.showMessage("基金代码不能为空！");
					return ;
				}
				// Name and net value are filled only by an info reply, so empty fields or a net
				// value of zero or less mean the code was not found; for example a net value of
				// 0.0000 is rejected here.
				if(StringUtils.isEmpty(edit_fund_dividends_fundName.getText().toString().trim())||
						StringUtils.isEmpty(edit_fund_dividends_netvalue.getText().toString().trim())||
						Double.valueOf(edit_fund_dividends_netvalue.getText().toString().trim())<=0){
					Sys.showMessage("基金代码信息不存在！");
					return ;
				}
				StringBuffer sb = new StringBuffer();
				sb.append("\n基金代码：").append(  fundCode)
				.append("\n基金名称：").append(    edit_fund_dividends_fundName	.getText().toString().trim())
				.append("\n基金净值：").append(    edit_fund_dividends_netvalue	.getText().toString().trim())
				.append("\n分红方式：").append(   spinner_fund_dividends_sharemode	.getSelectedItem().toString());
				// The charge-mode line is added only when charge modes are in use, the same check
				// onSubmit uses to send a charge mode.
				if(Sys.validateFundChargeMode() )
				{
					sb.append("\n收费方式：").append(String.valueOf(spinner_fund_dividends_chargeMode.getSelectedItem()) );
				}

				// Only the confirm button sends the request; cancel has no listener.
				Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消", null,
						"确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						onSubmit();
						dialog.dismiss();
					}
				});

			}
		}
	};

	/**基金交易列表数据请求监听器 */
	private JJFENetListListener       jjFEListNetListener	    = new JJFENetListListener();
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		fecxCmdVersion = Res.getDimen("JJFECX_cmdVersion");
		jjCode=bundle.getString("jjCode");
		// Must run before the preset code is set, because it attaches the text watcher; setting
		// the text below then fires the info query for a six-character code.
		getViews();
		if(!StringUtils.isEmpty(jjCode))
			edit_fund_dividends_fundCode.setText(jjCode);
		initListViews();
		// Loads the list at once; later reloads come from pull-down.
		req();
	}

	/**获取基金分红控件 **/
	private void getViews() {
		edit_fund_dividends_fundCode	                 =(EditText) CA.getView("edit_fund_dividends_fundCode");                           // 基金代码
		edit_fund_dividends_fundName			         =(EditText) CA.getView("edit_fund_dividends_fundName");                          // 基金名称
		edit_fund_dividends_netvalue			         =(EditText) CA.getView("edit_fund_dividends_netvalue");                          // 基金净值
		spinner_fund_dividends_sharemode		         =(Spinner) CA.getView("spinner_fund_dividends_sharemode");                       // 分红方式
		linearlayout_fund_dividends_place_chargemode	 =(LinearLayout)CA.getView("linearlayout_fund_dividends_place_chargemode");            // 收费方式	
		spinner_fund_dividends_chargeMode		         =(Spinner) CA.getView("spinner_fund_dividends_chargeMode");                      // 收费方式（分红确定）
		btn_fund_dividends_submit				         =(Button) CA.getView("btn_fund_dividends_submit");                               // 分红确定按钮			
		btn_fund_dividends_submit.setOnClickListener(mOnClickListener);
		// Spinner positions follow the order of items, and onSubmit sends the position as the
		// dividend mode.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_fund_dividends_sharemode.setAdapter(adapter);

		/**基金代码输入满6位时查询基金买卖信息 */
		edit_fund_dividends_fundCode.addTextChangedListener(new TextWatcher() {	

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every change, including setText calls from onBind, itemClick and
				// setDataEmpty.
				String code = edit_fund_dividends_fundCode.getText().toString();
				edit_fund_dividends_fundName.setText("");
				edit_fund_dividends_netvalue.setText("");
				// Only a code of exactly 6 characters sends the fund info query. Every edit first
				// clears the name and net value fields, so they only hold the reply for this code.
				if(code!=null&&code.length()==6)
					JJRequest.getInstance().reqJJMMXXCX(mNetListener,1,false,owner, null,code,"0", "170", "","" ,"" , "","");
			}

		});
	}                                                                                                     	
	/**初始化PullToRefreshListView的显示内容 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_fenhong_list);    //获得ListView对象
		super.dealView();
		setTitle(titles);                                                                    //设置数据标题项名称
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);           // 设置只支持下拉	
	}	
	/**按下拉列表进行数据更新 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		// After the base handling, sends the same list request as onBind.
		req();
	}
	/**基金交易请求 */
	private void req() {
		reqJJHQ();
	}


	/**基金分红数据请求 */
	private void reqJJHQ() {
		// Shared response data and the previous reply are dropped before sending, so rows and taps
		// never use an old reply while the new one is pending.
		JJRespone.getInstance().clearListDatas();
		mJJFECXMsg = null;
		showRefreshing();
		JJRequest.getInstance().reqJJFECX(jjFEListNetListener, fecxCmdVersion, false, owner,null, null, "0",null);
	}	
	
	/**基金分红提交操作 */
	private void onSubmit() {
		
		cmdVersion = 1;
		String fundcode = edit_fund_dividends_fundCode.getText().toString().trim();                         /**委托代码  */
		// Dividend mode is sent as the spinner position, so the first entry of items sends 0.
		String profitTag = String.valueOf(spinner_fund_dividends_sharemode.getSelectedItemPosition());      /**分红方式  */
		String profitScale = "";																											/**分红比例（目前为空）*/
		String chargemode = "";                                                                              /** 收费方式    */
		if( Sys.validateFundChargeMode() )
		{
			// The position is -1 when the spinner has no items, for example before an info reply
			// set its adapter, and chargemode then stays empty. Otherwise row 0 of fundChargeMode
			// gives the code for the label at the same index in row 1, which NetListener shows.
			int i = spinner_fund_dividends_chargeMode.getSelectedItemPosition();
			if (i >= 0)
				chargemode = TradeAccounts.fundChargeMode[0][i];
		}		
		// Account and password come from TradeAccounts; the reply reaches mNetListener as a
		// JJFHSZMsg.
		JJServices.jj_fhsz(TradeAccounts.khbslx, TradeAccounts.zjzh,
				fundcode, profitTag, profitScale, TradeAccounts.jymm,
				TradeAccounts.tradeMark,
				chargemode, mNetListener,
				EMsgLevel.normal, "jj_fhsz", cmdVersion, false,
				this, null);
	}    
	/**设置基金代码输入框的值 */
	private void setFundCodeValue(String mText) {
		edit_fund_dividends_fundCode.setText(mText);
	}
	/**清空分红设置的输入数据 */
	private void setDataEmpty(){
		// Clearing the code fires the watcher, which also blanks the name and net value.
		edit_fund_dividends_fundCode.setText("");
		bundle.remove("STOCK_CODE");
		edit_fund_dividends_fundName.setText("");
		edit_fund_dividends_netvalue.setText("");
		spinner_fund_dividends_sharemode.setSelection(0) ;
		if( Sys.validateFundChargeMode() )
		{
			spinner_fund_dividends_chargeMode.setSelection(0) ;
		}
	}

	/**点击列表项填入对应的基金代码 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			setDataEmpty();
			// The position is reduced by one before indexing, so row position 1 reads entry 0 of
			// resp_jjdm_s. Any exception here, such as no reply yet, is caught and printed and
			// leaves the form cleared.
			String mText = mJJFECXMsg. resp_jjdm_s[position - 1];

			// Setting the code fires the watcher, which queries fund info when the code has six
			// characters.
			setFundCodeValue(mText);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	/**停止相关的监听 */
	public void stopTimers() {
		super.stopTimers();
		// Blanks the jjCode entry in the bundle, the key onBind reads its preset code from.
		bundle.putString("jjCode","");
	}
	private class JJFENetListListener extends BaseNetReceiveListener{
		@Override
		public void  onSuccess(ANetMsg msg) {
			try {
				// Ends the refresh indicator for any reply before handling it.
				refreshingComplete();
				if (msg instanceof JJFECXMsg) {
					mJJFECXMsg = (JJFECXMsg) msg; 
					// respJJFECX fills the shared row text and colour arrays used below; a false
					// result shows the empty view instead.
					if (JJRespone.getInstance().respJJFECX(mJJFECXMsg, titles.length, ids)) {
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
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();                                           //刷新完成
			// Passes false instead of bShowSysMessage and shows the text in its own dialog below.
			String errorMsg = super.onError(msg, false);
			if(StringUtils.isEmpty(errorMsg))      // 判断服务器传回的错误信息否为空
				errorMsg = "查询相关数据失败！";  // 如果为空 设置默认错误信息
			setEmptyView();
			// Dropping the reply leaves itemClick with no codes from an earlier list.
			mJJFECXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);            // 弹出对话框，用于显示错误信息
			return errorMsg;
		}
	}
	//======================================网络相关=========================================================
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJMMXXCXMsg) {
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				
				edit_fund_dividends_fundName .setText(mJJMMXXCXMsg. resp_jjmc);
				edit_fund_dividends_netvalue .setText(mJJMMXXCXMsg. resp_jjjz);
				
				// The charge-mode row is hidden on every info reply and shown again only when
				// charge modes are in use.
				linearlayout_fund_dividends_place_chargemode.setVisibility(View.GONE);
				
				JJRespone.getInstance().respJJMMXXCX((JJMMXXCXMsg) msg);
				
				if( Sys.validateFundChargeMode() )
				{
					// Row 1 of fundChargeMode holds the labels shown; onSubmit maps the selected
					// position back to row 0.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,TradeAccounts.fundChargeMode[1] );
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_fund_dividends_chargeMode.setAdapter(adapter);
					linearlayout_fund_dividends_place_chargemode.setVisibility(View.VISIBLE);	
				}
			}
			else if (msg instanceof JJFHSZMsg)   {//判断返回的msg是 基金分红设置 数据
				Dialogs.showConfirmDialog("温馨提示", "确  定", ((JJFHSZMsg) msg).resp_sXX);
				// After the result dialog the form is reset: code, name and net value are cleared
				// and both spinners go back to their first item.
				setDataEmpty();
			}

		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// The server text is used for either request type, and a default is set only when it
			// is empty.
			String errorMsg						=msg.getServerMsg();
			if(msg instanceof JJFHSZMsg)
			{
				if(StringUtils.isEmpty(errorMsg))           // 判断服务器传回的错误信息否为空
					errorMsg						="基金分红方式设置失败！";                                                                                         // 如果为空 设置默认错误信息
			}
			else if(msg instanceof JJMMXXCXMsg)
			{	
				if(StringUtils.isEmpty(errorMsg))           // 判断服务器传回的错误信息否为空
					errorMsg						="基金买卖信息查询失败！";                                                                                             
			}		
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);                                                                                          // 弹出对话框，用于显示错误信息
			return errorMsg;
		}
	}
}

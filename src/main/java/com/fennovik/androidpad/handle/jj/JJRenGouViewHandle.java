/*
 * Runs the fund subscription screen. On bind it reads a fund code from the bundle, wires the input
 * views and the pull-to-refresh list, and requests the fund quote list. A six-character code in
 * the code box sends a trade info query, and its reply fills the name, net value and available
 * cash, plus the charge-mode spinner when that is enabled. Submit checks the inputs, asks for
 * confirmation and sends the subscription with opCode. A non-"0" reply status asks again and
 * resends with that status, while "0" clears the form and forwards to the order query. Clicking a
 * list row puts that fund's code into the code box, which starts the info query through the text
 * watcher.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 基金认购
 */
public class JJRenGouViewHandle extends BaseJYListViewHandle{
	private ArrayAdapter<String> adapter;
	
	private EditText edit_fund_subscribe_fundCode = null;
	private EditText edit_fund_subscribe_fundName = null;
	private EditText edit_fund_subscribe_netvalue = null;
	private EditText edit_fund_subscribe_avmoney = null;
	private EditText edit_fund_subscribe_buyAmoney = null;
	private ImageView iv_fund_subscribe_add = null;
	private ImageView iv_fund_subscribe_del = null;
	private LinearLayout linearlayout_fund_subscribe_place_chargemode = null;
	private Spinner spinner_fund_subscribe_chargeMode = null;
	private Button btn_fund_subscribe_submit = null;
	private HorizontalScrollView hsv_fund_subscribe = null;
	
	
	/** 基金交易接口版本 */
	private int cmdVersion = 1;
	
	/**
	 * Column titles and ids for the quote list, loaded once in the constructor; titles.length and
	 * ids are passed together when the quote reply is turned into rows.
	 */
	private String[] titles;
	private int[] ids;
	
	/** 关联网络的接受者 */
	private INetMsgOwner owner;

	/**
	 * 认购是否能够认购标识
	 */
	private String opCode = "0";

	/**
	 * Fund code received through the bundle key jjCode; stopTimers blanks that entry.
	 */
	private String jjCode = "";
	
	private NetListener mNetListener = new NetListener();
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();
	/**
	 * Last quote-list reply; set by JJHQNetListListener, reset to null before each reload and on
	 * error, and read by itemClick to map a row to its fund code.
	 */
	JJHQCXMsg mJJHQCXMsg = null;
	
	public JJRenGouViewHandle() {
		super();
		this.titles = Res.getStringArray("fund_allowSubscribeQuery");
		this.ids = Res.getIntArray("fund_allowSubscribeQueryIDs");
		// The handle itself is passed as owner of every request it sends.
		this.owner = this;
		
	}
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		jjCode = bundle.getString("jjCode");
		// Views must be fetched, and the text watcher attached, before the code is set, so that
		// setting a six-character code below starts the info query at once.
		getViews();
		
		// With no jjCode in the bundle the code box is left as it is.
		if(!StringUtils.isEmpty(jjCode)){
			edit_fund_subscribe_fundCode.setText(jjCode);
		}
		edit_fund_subscribe_buyAmoney.setText("");
		
		// The list must be set up before req, because the request shows the refreshing state on
		// it.
		initListViews();
		req();
	}
	
	private void getViews(){
		edit_fund_subscribe_fundCode = (EditText)CA.getView("edit_fund_subscribe_fundCode");
		edit_fund_subscribe_fundName = (EditText)CA.getView("edit_fund_subscribe_fundName");
		edit_fund_subscribe_netvalue = (EditText)CA.getView("edit_fund_subscribe_netvalue");
		edit_fund_subscribe_avmoney = (EditText)CA.getView("edit_fund_subscribe_avmoney");
		edit_fund_subscribe_buyAmoney = (EditText)CA.getView("edit_fund_subscribe_buyAmoney");
		iv_fund_subscribe_add = (ImageView)CA.getView("iv_fund_subscribe_add");
		iv_fund_subscribe_del = (ImageView)CA.getView("iv_fund_subscribe_del");
		linearlayout_fund_subscribe_place_chargemode = (LinearLayout)CA.getView("linearlayout_fund_subscribe_place_chargemode");
		spinner_fund_subscribe_chargeMode = (Spinner)CA.getView("spinner_fund_subscribe_chargeMode");
		btn_fund_subscribe_submit = (Button)CA.getView("btn_fund_subscribe_submit");
		hsv_fund_subscribe = (HorizontalScrollView)CA.getView("hsv_fund_subscribe");
		
		iv_fund_subscribe_add.setOnClickListener(mOnClickListener);// 加
		iv_fund_subscribe_del.setOnClickListener(mOnClickListener);// 减
		btn_fund_subscribe_submit.setOnClickListener(mOnClickListener); // 提交
		
		
		// 设置输入金额精度
		Sys.setEditTextDecDigit(edit_fund_subscribe_buyAmoney, 2);
		
		edit_fund_subscribe_fundCode.addTextChangedListener(new TextWatcher() {	
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String code = edit_fund_subscribe_fundCode.getText().toString().trim();
				// Any change to the code drops the details shown for the previous code.
				edit_fund_subscribe_fundName.setText("");
				edit_fund_subscribe_netvalue.setText("");
				edit_fund_subscribe_avmoney.setText("");
				
				// Only a code of exactly six characters is queried; for example "00001" clears the
				// details but sends nothing, and typing a sixth character sends the query.
				if(null != code && code.length() == 6){
					//验证字符串合法性
					if(CommonUtil.isConSpeCharacters(code)){
						Sys.showMessage("请输入正确的数字或字母!");
						return;
					}
					// The reply arrives in NetListener.onSuccess as a JJMMXXCXMsg, or in its
					// onError.
					JJRequest.getInstance().reqJJMMXXCX(mNetListener, 1, false, owner, null, code, "0", "130", "", "", "", "", "");
				}
			}
		});
	}

	/**
	 * Finds the header and list by id, lets the base class prepare them, sets the column titles
	 * and allows pull-down refresh only.
	 */
	@Override
	public void initListViews() {
		// 获取到listHeader
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		// 获取到listview
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.jj_rengou_list);
		super.dealView();
		
		setTitle(titles);
		
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	@Override
	public void reqPullDownData() {
		// A pull-down reloads the whole quote list.
		super.reqPullDownData();
		req();
	}

	private void req(){
		reqJJHQ();
	}
	
	private void reqJJHQ() {
		// Cached rows and the stored reply are dropped before the reload, so a row click during
		// the reload finds no reply and is caught in itemClick.
		JJRespone.getInstance().clearListDatas();
		this.mJJHQCXMsg = null;
		showRefreshing();
		JJRequest.getInstance().reqJJHQCX(jjHQListNetListener, 4, false, owner, null, null, 0, 0, null, "1", null, null);
	}

	/**
	 * 提交处理
	 */
	private void onSubmit() {
		cmdVersion = 1;
		
		// An empty amount is sent as "0", though the click handler already refuses an empty amount
		// before the first call.
		String s = StringUtils.isEmpty(edit_fund_subscribe_buyAmoney.getText().toString().trim()) ? "0" : edit_fund_subscribe_buyAmoney.getText().toString().trim();
		
		String tradeType = "JJRG"; // 交易类型
		
		// Business date taken from the device clock as four-digit year, month and day with no
		// separators.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String yyrq = sdf.format(new Date());// 营业日期
		
		String chargemode = "";
		
		// The spinner position indexes row 0 of TradeAccounts.fundChargeMode, while row 1 supplied
		// the spinner labels in NetListener, so the two rows must line up.
		if (Sys.validateFundChargeMode()) {
			int i = spinner_fund_subscribe_chargeMode.getSelectedItemPosition();
			chargemode = TradeAccounts.fundChargeMode[0][i];
		} 
		
		String fundCode = edit_fund_subscribe_fundCode.getText().toString().trim();
		// opCode is "0" on a first submit and the server's returned status on a resubmit.
		JJRequest.getInstance().reqJJSGYW(mNetListener,"rg_jj_sgyw", cmdVersion, false, owner, null, fundCode, "0", "0", s,tradeType, yyrq, TradeAccounts.tradeMark, opCode,chargemode);
	}
	
	/**
	 * 将选中的基金代码填入代码输入框
	 * */
	private void setFundCodeValue(String mText){
		edit_fund_subscribe_fundCode.setText(mText);
	}
	
	/**
	 * One listener serves the submit button and the add and minus images, dispatching by comparing
	 * the clicked view with each one fetched by name.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.equals(CA.getView("btn_fund_subscribe_submit"))){
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				
				String fundCode = edit_fund_subscribe_fundCode.getText().toString().trim();
				if(StringUtils.isEmpty(fundCode)){
					Sys.showMessage("基金代码不能为空！");
					return;
				}
				String fundName = edit_fund_subscribe_fundName.getText().toString().trim();
				if(StringUtils.isEmpty(fundName)){
					Sys.showMessage("基金代码信息不存在！");
					return;
				}
				
				String valuableAmount = edit_fund_subscribe_avmoney.getText().toString().trim();
				// Available cash comes only from a successful info query, so an empty field means
				// no fund details were loaded, and zero or less means nothing can be spent.
				if(StringUtils.isEmpty(valuableAmount) || Double.valueOf(valuableAmount) <= 0){
					Sys.showMessage("没有可用资金！");
					return;
				}
				
				String subscribeAmount = edit_fund_subscribe_buyAmoney.getText().toString().trim();
				if(StringUtils.isEmpty(subscribeAmount)){
					Sys.showMessage("认购金额不能为空！");
					return;
				}
				
				if(Double.valueOf(subscribeAmount) <= 0){
					Sys.showMessage("认购金额必须大于0！");
					return;
				}
				
				// For example 1500 against 1000.00 available is refused.
				if(Double.valueOf(subscribeAmount) > Double.valueOf(valuableAmount)){
					Sys.showMessage("认购金额不能大于可用资金！");
					return;
				}
				//判断认购是否能够认购
				opCode = "0";
				
				// The unit suffix is appended to valuableAmount and subscribeAmount only after all
				// numeric checks, so it affects the dialog text alone.
				StringBuffer sb = new StringBuffer();
				sb.append("\n基金名称：").append(edit_fund_subscribe_fundName.getText().toString().trim())
				.append("\n基金代码：").append(fundCode)
				.append("\n基金净值：").append(edit_fund_subscribe_netvalue.getText().toString().trim())
				.append("\n可用资金：").append(valuableAmount += "(元)")
				.append("\n认购金额：").append(subscribeAmount += "(元)");	
				
				
				
				if(Sys.validateFundChargeMode()){
					sb.append("\n收费方式：").append(spinner_fund_subscribe_chargeMode.getSelectedItem().toString());	
				}
				
				// Only the confirm button calls onSubmit; cancel has no listener and sends
				// nothing.
				Dialogs.showConfirmDialogYesNo(
						"委托确认", 
						sb.toString(), 
						"取消", 
						null, 
						"确定",
						new DialogInterface.OnClickListener(){
							public void onClick(
									DialogInterface dialog, int which) {
								onSubmit();
								dialog.dismiss();
							}
						}
					);
			}else if(v.equals(CA.getView("iv_fund_subscribe_add"))){
				// An empty amount is treated as "0.00" before Sys.getAddPrice steps it.
				String price = edit_fund_subscribe_buyAmoney.getText().toString().trim();
				if(StringUtils.isEmpty(price)){
					price = "0.00";
				}

				price = Sys.getAddPrice(price);
				edit_fund_subscribe_buyAmoney.setText(price);
				
			}else if(v.equals(CA.getView("iv_fund_subscribe_del"))){
				// Same as the add branch, but Sys.getDelPrice steps the amount down.
				String price = edit_fund_subscribe_buyAmoney.getText().toString().trim();
				if(StringUtils.isEmpty(price)){
					price = "0.00";
				}
				price = Sys.getDelPrice(price);
				edit_fund_subscribe_buyAmoney.setText(price);
			}
		}
	};
	
	/**
	 * 设置空数据
	 */
	private void setDataEmpty(boolean isClearCode) {
		// true also clears the code box and removes STOCK_CODE from the bundle; false keeps the
		// typed code, as after a failed info query. Clearing the code fires the watcher, which
		// blanks the details but sends no query.
		if (isClearCode) {
			edit_fund_subscribe_fundCode.setText("");
			bundle.remove("STOCK_CODE");
		}
		edit_fund_subscribe_fundName.setText("");
		edit_fund_subscribe_netvalue.setText("");
		edit_fund_subscribe_avmoney.setText("");
		edit_fund_subscribe_buyAmoney.setText("");
		if (Sys.validateFundChargeMode()) {
			spinner_fund_subscribe_chargeMode.setSelection(0);
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clears the whole form, then writes the row's code, which starts the info query through
		// the watcher. The list position minus one indexes resp_jjdm_s; a null reply or an index
		// outside the array is caught and only printed.
		super.itemClick(parent, view, position, id);
		try {
			setDataEmpty(true);
			String mText = mJJHQCXMsg.resp_jjdm_s[position - 1];
			setFundCodeValue(mText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		// Blanks jjCode so a later onBind with this bundle does not fill in the code again.
		bundle.putString("jjCode", "");
	}
	
	/**
	 * Handles replies to both the info query and the subscription request sent with mNetListener.
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if(msg instanceof JJMMXXCXMsg){
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg)msg;
				edit_fund_subscribe_fundName.setText(mJJMMXXCXMsg.resp_jjmc);
				edit_fund_subscribe_netvalue.setText(mJJMMXXCXMsg.resp_jjjz);
				edit_fund_subscribe_avmoney.setText(mJJMMXXCXMsg.resp_sZJKYS);
				
				// The charge-mode row is hidden first and shown again only when charge mode is
				// enabled and the spinner has a new adapter.
				linearlayout_fund_subscribe_place_chargemode.setVisibility(View.GONE);
				
				JJRespone.getInstance().respJJMMXXCX(mJJMMXXCXMsg);
				
				if (Sys.validateFundChargeMode()) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),android.R.layout.simple_spinner_item,TradeAccounts.fundChargeMode[1]);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_fund_subscribe_chargeMode.setAdapter(adapter);
					
					linearlayout_fund_subscribe_place_chargemode.setVisibility(View.VISIBLE);
				}
				
			}else if(msg instanceof JJSGYWMsg){
				JJSGYWMsg mJJSGYWMsg = (JJSGYWMsg)msg;
				// The status is kept in opCode so that a confirmed resubmit sends it back.
				opCode = mJJSGYWMsg.resp_Status;
				// A non-"0" status shows the server text for confirmation; confirming calls
				// onSubmit again with this status.
				if(!opCode.equalsIgnoreCase("0")){
					Dialogs.showConfirmDialogYesNo(
							"友情提示", 
							mJJSGYWMsg.resp_sXX, 
							"取消", 
							null, 
							"确定",
							new DialogInterface.OnClickListener(){
								public void onClick(
										DialogInterface dialog, int which) {
									onSubmit();
									dialog.dismiss();
								}
							}
						);
				}else{
					Dialogs.showConfirmDialog(
							"温馨提示", 
							"确  定", 
							mJJSGYWMsg.resp_sXX);
					// Success clears the form, code included, and then forwards to the order query
					// with the bundle.
					setDataEmpty(true);
					JJRequest.getInstance().forwardToJJCXWTCX(bundle);
					
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
		    	// Uses the server message, or a default per request type when it is empty; a
		    	// failed info query also clears the details but keeps the typed code.
		    	String message = msg.getServerMsg();
			if (msg instanceof JJMMXXCXMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金买卖信息查询失败！";
				}

				// 进行重置处理
				setDataEmpty(false);
			} else if (msg instanceof JJSGYWMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金认购失败！";
				}
			}
			
			Dialogs.showConfirmDialog(
					"温馨提示", 
					"确  定", 
					message);
			return message;
		}
	}
	
	/**
	 * 基金行情
	 */
	private class JJHQNetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Refreshing stops first, so it ends even if building the rows throws; any
				// exception is only printed.
				refreshingComplete();
				if (msg instanceof JJHQCXMsg) {
					mJJHQCXMsg = (JJHQCXMsg) msg;

					// A false result shows the empty view instead of rows.
					if (JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg,
							titles.length, ids)) {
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

			refreshingComplete();
			// The base class is called with false, and this method shows its own error dialog
			// below.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "基金行情查询失败！";
			}
			
			setEmptyView();
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog(
					"错误提示", 
					"确   定", 
					errorMsg);
			return errorMsg;
		}
	}
}

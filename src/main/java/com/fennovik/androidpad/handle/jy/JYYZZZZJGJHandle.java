/*
 * Fund-collection screen: on bind it looks up the form views, sets up the pull-to-refresh list and
 * sends the account-funds query through reqDZHZJCX. NetListListener takes each reply. A query
 * reply fills the list, rebuilds the account and currency spinners, may reveal the password row
 * and shows the total as a read-only amount. The OK button checks the form, asks for confirmation
 * and sends reqYJHJ. Its success dialog resets the amount and runs the query again, and pulling
 * down the list also runs it again.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYJHJMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.util.ArrayList;

public class JYYZZZZJGJHandle extends BaseJYListViewHandle{

	private INetMsgOwner owner = this;
	/**
	 * Both lists are cleared and rebuilt from every query reply, then copied into account_arr and
	 * currency_arr for the spinners.
	 */
	private ArrayList<String> accounts = new ArrayList<String>();
	private ArrayList<String> moneys = new ArrayList<String>();

	/**
	 * The length of titles and the ids array are passed to respJYDZHZJCXCanvas to lay out each
	 * list row.
	 */
	private String[] titles = Res.getStringArray("jyFundsCollectingQuery");
	private int[] ids = Res.getIntArray("jyFundsCollectingQueryIds");
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();

	/**
	 * These arrays stay null until a reply yields at least one entry, and the click handler does
	 * nothing while either is null.
	 */
	String[] account_arr;
	String[] currency_arr;
	private String gjAccount,currency,kzFund;//归集账号，币种，可转金额
	private Button btn_funds_collecting_ok;
	private Spinner spinner_funds_collecting_account,spinner_funds_collecting_money_type;
	private EditText edit_funds_collecting_toGo_amount,edit_funds_collecting_password;
	private LinearLayout lLayout_funds_collecting_password;
	private JYDZHZJCXMsg mJYDZHZJCXMsg;
	private ArrayAdapter<String> adapter;
	@Override
	public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);
		// getView must run before req, because req attaches mClick to btn_funds_collecting_ok and
		// that button is looked up here.
		getView();

		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();

		setTitle(titles);
		//初始化下拉的模式
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void req() {
		response.clearListDatas();

		showRefreshing();
		// The reply comes back in mListNetListener. Each call also sets mClick on the button
		// again, replacing the listener set last time.
		request.reqDZHZJCX(mListNetListener,owner, 2);
		btn_funds_collecting_ok.setOnClickListener(mClick);
	}

	private void getView() {
		spinner_funds_collecting_account = (Spinner)CA.getView("spinner_funds_collecting_account");
		spinner_funds_collecting_money_type = (Spinner)CA.getView("spinner_funds_collecting_money_type");
		edit_funds_collecting_toGo_amount = (EditText)CA.getView("edit_funds_collecting_toGo_amount");
		lLayout_funds_collecting_password = (LinearLayout)CA.getView("lLayout_funds_collecting_password");
		edit_funds_collecting_password    = (EditText)CA.getView("edit_funds_collecting_password");
		btn_funds_collecting_ok           = (Button)CA.getView("btn_funds_collecting_ok");
		Sys.setEditTextDecDigit(edit_funds_collecting_toGo_amount, 3);
	}

	/**
	 * 设置可归集账户；从后台获取即可
	 */
	private void setAccountSpinnerAdapter(){
		// With no accounts the method returns early, so account_arr and the spinner keep whatever
		// an earlier reply gave them.
		if(accounts==null||accounts.size()<=0) return;
		account_arr = new String[accounts.size()];
		for(int i=0;i<accounts.size();i++)
			account_arr[i]=accounts.get(i);
		// The adapter field is shared with setMoneySpinnerAdapter, so it holds whichever adapter
		// was built last.
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, account_arr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_funds_collecting_account.setAdapter(adapter);
		spinner_funds_collecting_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Selecting an item only records the interaction time; the chosen position is read
				// later, when OK is pressed.
				TimerInterval.updateLastTradeTime();//有交互，刷新最后交互时间时间
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
	}

	/**设置可转币种；从后台获取即可
	 */
	private void setMoneySpinnerAdapter(){
		// Same guard as for accounts, so an empty moneys list leaves currency_arr and its spinner
		// unchanged.
		if(moneys==null||moneys.size()<=0)
			return;
		currency_arr = new String[moneys.size()];
		for(int i=0;i<moneys.size();i++)
			currency_arr[i]=moneys.get(i);
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, currency_arr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_funds_collecting_money_type.setAdapter(adapter);
		spinner_funds_collecting_money_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
				TimerInterval.updateLastTradeTime();//有交互，刷新最后交互时间时间
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// If DoubleClick.onDoubleClick(500) reports a repeated click, the handler returns
			// before any check or request.
			if(DoubleClick.onDoubleClick(500)){
				return;
			}
			if(v.equals(btn_funds_collecting_ok)){
				// A password is only required while the password row is visible, and onSuccess
				// shows that row for config "2" or "3".
				if(lLayout_funds_collecting_password.getVisibility()==View.VISIBLE){
					String password = edit_funds_collecting_password.getText().toString().trim();
					if(StringUtils.isEmpty(password)){
						edit_funds_collecting_password.setFocusable(true);
						Dialogs.showConfirmDialog("温馨提示", "确定", "请输入归集密码！");
						return;
					}
				}
				// This guard stops the spinner positions from indexing into arrays before the
				// first query reply has filled them.
				if(account_arr==null||currency_arr==null){
					return;
				}
				gjAccount = account_arr[spinner_funds_collecting_account.getSelectedItemPosition()];
				currency = currency_arr[spinner_funds_collecting_money_type.getSelectedItemPosition()];
				kzFund 	 = edit_funds_collecting_toGo_amount.getText().toString();
				// These final copies are what the confirmation message shows, because the
				// anonymous dialog listener cannot read non-final locals.
				String p_gjAccount = gjAccount,
				p_currency=currency,
				p_kzFund  =kzFund;
				edit_funds_collecting_toGo_amount.getText().toString().trim();
				Dialogs.showConfirmDialogYesNo("资金归集确认", "归集账号："+p_gjAccount+"\n币种："+p_currency+"\n可转金额："+p_kzFund+" 元\n\n您确认要资金归集吗？", "取消", null, "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						//调划拨接口
						String sHBDM="0";//人民币
						// The currency is read again when the user confirms. RMB maps to "0", HKD
						// to "1" and USD to "2", and any other label keeps "0". The comparison
						// ignores case but needs the exact spacing. onSuccess only ever adds
						// "人民币(RMB)" to moneys, so this path sends "0".
						String money = currency_arr[spinner_funds_collecting_money_type.getSelectedItemPosition()];
						if("人民币(RMB)".equalsIgnoreCase(money)){
							sHBDM="0";
						}else if("港  币(HKD)".equalsIgnoreCase(money)){
							sHBDM="1";
						}else if("美  元(USD)".equalsIgnoreCase(money)){
							sHBDM="2";
						}
						//调拨账号 (the spinner's label without its "(主)" mark)
						String account = account_arr[spinner_funds_collecting_account.getSelectedItemPosition()].replace("(主)", "");
						String password = edit_funds_collecting_password.getText().toString().trim();
						// The request type depends on the password row: 1 is sent with the typed
						// password, and 0 is sent with null.
						if(lLayout_funds_collecting_password.getVisibility()==View.VISIBLE){
							request.reqYJHJ(mListNetListener,owner, 1,account,sHBDM,password);
						}else{
							request.reqYJHJ(mListNetListener,owner, 0,account,sHBDM,null);
						}
					}
				});
			}
		}
	};

	private class NetListListener extends BaseNetReceiveListener{
		@Override
		public void onSuccess(ANetMsg msg) {
			if(msg instanceof JYDZHZJCXMsg){
				refreshingComplete();
				mJYDZHZJCXMsg = (JYDZHZJCXMsg) msg;
				// When the canvas call succeeds, the list is replaced with response.rowItemTXT and
				// its colours. Otherwise the empty view is shown.
				if(response.respJYDZHZJCXCanvas(mJYDZHZJCXMsg,titles.length, ids)){
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				}else{
					setEmptyView();
				}
				// The lists are cleared first so that repeated queries do not add the same
				// accounts twice.
				moneys.clear();
				accounts.clear();
				//划拨账号的资金密码判断
				String fundsCollectingPassword = "0";
				for(int i = 0;i< mJYDZHZJCXMsg.resp_wCount;i++){
					// Only rows whose flag is "1" count, and only those with currency code "0" add
					// an account. For example, flags [1,0,1] with codes [0,0,1] add only row 0's
					// account, and the password config comes from row 2.
					if((!StringUtils.isEmpty(mJYDZHZJCXMsg.resp_sZZBZ_s[i]))&&("1".equals(mJYDZHZJCXMsg.resp_sZZBZ_s[i]))){
						if(!StringUtils.isEmpty(mJYDZHZJCXMsg.resp_sHBDM_s[i])&&"0".equals(mJYDZHZJCXMsg.resp_sHBDM_s[i])){
							if(!moneys.contains("人民币(RMB)")){
								moneys.add("人民币(RMB)");
							}
							accounts.add(mJYDZHZJCXMsg.resp_sZJZH_s[i]+"(主)");
						}
						fundsCollectingPassword = mJYDZHZJCXMsg.resp_sPWDConfig[i];
					}
					// On the last row an empty moneys list gets RMB, so the currency spinner has
					// an item. When resp_wCount is 0 the loop never runs, and moneys stays empty.
					if(i == mJYDZHZJCXMsg.resp_wCount-1){
						if(moneys.size()==0){
							moneys.add("人民币(RMB)");
						}
					}
				}
				setMoneySpinnerAdapter();
				setAccountSpinnerAdapter();
				// Nothing in this file hides the row again, so once shown it stays visible on
				// later refreshes.
				if(!StringUtils.isEmpty(fundsCollectingPassword)&&("2".equals(fundsCollectingPassword)||"3".equals(fundsCollectingPassword))){
					lLayout_funds_collecting_password.setVisibility(View.VISIBLE);
				}
				String zjTotal = mJYDZHZJCXMsg.resp_sZJTOTAL;
				// An empty total is shown as "0.00". The field is then disabled, so the amount
				// cannot be edited.
				if("".equals(mJYDZHZJCXMsg.resp_sZJTOTAL)){
					zjTotal = "0.00";
				}
				edit_funds_collecting_toGo_amount.setText(zjTotal);
				edit_funds_collecting_toGo_amount.setEnabled(false);
			}else if(msg instanceof JYYJHJMsg)	{
				JYYJHJMsg mJYYJHJMsg = (JYYJHJMsg) msg;
				StringBuffer sb = new StringBuffer();
				// From command version 1 the server's resp_xx text leads the message; older
				// replies get a fixed success text. The amount and count are appended in both
				// cases.
				if(mJYYJHJMsg.getCmdVersion()>=1){
					sb.append(mJYYJHJMsg.resp_xx.trim());
				}else{
					sb.append("资金归集成功！");
				}
				sb
				.append("\n归集金额：").append(mJYYJHJMsg.resp_sHJJE.trim())
				.append("\n归集笔数：").append(mJYYJHJMsg.resp_sHJBS.trim())
				;
				Dialogs.showConfirmDialogYes("确认",sb.toString(), "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The amount is reset and the query rerun, so the list and spinners show
						// the state after collection.
						edit_funds_collecting_toGo_amount.setText("0.00");
						req();
						dialog.dismiss();
					}
				});
			}
		}
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// A failed collection request is shown in a confirm dialog. Any other failure also
			// ends the refresh indicator and shows a plain message.
			String errorMsg = super.onError(msg, false);
			if(msg instanceof JYYJHJMsg){
				Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			}else{
				refreshingComplete();
				Sys.showMessage(errorMsg);
			}
			return errorMsg;
		}
	}
	 private NetListListener mListNetListener = new NetListListener();

	 @Override
	public void reqPullDownData(){
		super.reqPullDownData();
		req();
	}

}

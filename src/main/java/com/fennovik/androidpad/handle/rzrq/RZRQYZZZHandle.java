package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYCXYHYEMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZJHBMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 银证转账
 */

public class RZRQYZZZHandle extends ADefaultViewHandle {

	/** 信用银证转账flag 【rzrq_yzzz_flag 转入：flag=0；转出：flag=1；银行余额：flag=2】 */
	private int rzrq_yzzz_flag = 0;
	private Bundle b;

	// 银行选择
	private Spinner spinner_rzrq_transfer_bank = null;
	private ArrayAdapter<String> adapter;

	// 银行密码
	private LinearLayout llayout_rzrq_transfer_bankpsw = null;
	private EditText edit_rzrq_transfer_bankpsw = null;

	// 资金密码
	private LinearLayout llayout_rzrq_transfer_zjpsw = null;
	private EditText edit_rzrq_transfer_zjpsw = null;

	// 划转最大金额
	private LinearLayout llayout_rzrq_transfer_max_transfer = null;
	private TextView txt_rzrq_transfer_max_transfer = null;

	// 划转金额
	private LinearLayout llayout_rzrq_transfer_price = null;
	private TextView tv_rzrq_transfer_price = null;
	private EditText edit_rzrq_transfer_price = null;

	private Button btn_rzrq_transfer_submit = null;

	// 成员变量
	private RzrqBankInfo mBankInfo = RzrqBankInfo.getInstance();

	// 资金
	private boolean[][] needZJMM = null;
	// 银行
	private boolean[][] needYHMM = null;
	// 资金/银行 余额
	private boolean[][] needZYMM_YHYE = null;

	private String[] moneyTypeID = null;
	private String[] bankCode = null;
	private String[] bankName = null;
	/**【银行余额Flag:0代表显示，8代表不显示】*/
	private int bankBalanceZJFlag = View.GONE;
	private int bankBalanceYHFlag = View.GONE;
	/**选中的银行是否支持银行余额查询*/
	private boolean isSupportYhyeSelected = false;
	private String cqklsh = "";
	
	private int yhyeCount = 0;//银行余额查询次数
	private Logger log = Logger.getLogger();
	private NetListener mNetListener = new NetListener();
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	private INetMsgOwner owner = this;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		b = bundle;
		rzrq_yzzz_flag = b.getInt("rzrq_yzzz_flag");

		if (RzrqAccounts.bankInfo == null) 
		{
			Sys.showMessage("正在获取银行信息，请稍候！");
			RzrqBankInfo.getInstance().reqBankInfo(null, 1, bundle);
		} 
		else 
		{
			getViews();
			setSpinnerAdapter();

			tv_rzrq_transfer_price.setText("转账金额：");
			if (rzrq_yzzz_flag == 1) 
			{
				llayout_rzrq_transfer_max_transfer.setVisibility(View.VISIBLE);
				request.reqZiJinSelected(mNetListener, 1, owner, null);
			} 
			else 
			{
				llayout_rzrq_transfer_max_transfer.setVisibility(View.GONE);
				if (rzrq_yzzz_flag == 2) 
				{
					tv_rzrq_transfer_price.setText("银行余额：");
					edit_rzrq_transfer_price.setHint("银行余额");
					edit_rzrq_transfer_price.setEnabled(false);
					btn_rzrq_transfer_submit.setText("查询");
				} 
			}
		}
	}

	private void getViews() {
		
		getIsShowPSW();
		
		// 银行选择
		spinner_rzrq_transfer_bank = (Spinner) CA.getView(Res.getID("spinner_rzrq_transfer_bank"));

		llayout_rzrq_transfer_bankpsw = (LinearLayout) CA.getView(Res.getID("llayout_rzrq_transfer_bankpsw"));
		edit_rzrq_transfer_bankpsw = (EditText) CA.getView(Res.getID("edit_rzrq_transfer_bankpsw"));

		llayout_rzrq_transfer_zjpsw = (LinearLayout) CA.getView(Res.getID("llayout_rzrq_transfer_zjpsw"));
		edit_rzrq_transfer_zjpsw = (EditText) CA.getView(Res.getID("edit_rzrq_transfer_zjpsw"));

		llayout_rzrq_transfer_max_transfer = (LinearLayout) CA.getView(Res.getID("llayout_rzrq_transfer_max_transfer"));
		txt_rzrq_transfer_max_transfer = (TextView) CA.getView(Res.getID("txt_rzrq_transfer_max_transfer"));

		llayout_rzrq_transfer_price = (LinearLayout) CA.getView(Res.getID("llayout_rzrq_transfer_price"));
		tv_rzrq_transfer_price = (TextView) CA.getView(Res.getID("tv_rzrq_transfer_price"));
		edit_rzrq_transfer_price = (EditText) CA.getView(Res.getID("edit_rzrq_transfer_price"));

		btn_rzrq_transfer_submit = (Button) CA.getView(Res.getID("btn_rzrq_transfer_submit"));
		btn_rzrq_transfer_submit.setOnClickListener(mOnClickListener);

		edit_rzrq_transfer_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				TimerInterval.updateLastRzrqTime();
				String etWTPriceText = edit_rzrq_transfer_price.getText()
						.toString().trim();
				if (etWTPriceText.indexOf(".") != -1) {
					String[] priceSplit = etWTPriceText.split("\\.");
					if (priceSplit.length > 1) {
						if (priceSplit[1].length() > 3) {
							edit_rzrq_transfer_price.setText(priceSplit[0]
									+ "." + priceSplit[1].substring(0, 3));
						} else {
							edit_rzrq_transfer_price
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											100) });
						}
					} else {
						edit_rzrq_transfer_price
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										100) });
					}
				} else {
					edit_rzrq_transfer_price
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									100) });
				}
			}
		});

		// 划转最大金额
		txt_rzrq_transfer_max_transfer.setText("0.00");
	}

	/**
	 * 获取选中银行，是否需要密码验证
	 */
	private void getIsShowPSW() {
		if (rzrq_yzzz_flag == 0) {// #银证转入
			// 资金密码
			needZJMM = mBankInfo.needZJMM_in;
			// 银行密码
			needYHMM = mBankInfo.needYHMM_in;
		} else if (rzrq_yzzz_flag == 1) {// #银证转出
			// 资金密码
			needZJMM = mBankInfo.needZJMM_out;
			// 银行密码
			needYHMM = mBankInfo.needYHMM_out;
		} else if (rzrq_yzzz_flag == 2) {// #查询
			needZJMM = mBankInfo.needZYMM_YHYE;
			needYHMM = mBankInfo.needYHMM_YHYE;
		}

		// 货币ID
		moneyTypeID = mBankInfo.moneyTypeID;
		// 银行代码
		bankCode = mBankInfo.bankCode;
		// 银行名称
		bankName = mBankInfo.bankName;
		//选中的银行是否支持银行余额查询
		isSupportYhyeSelected = mBankInfo.yhye == 0 ? false : true;
	}

	/**
	 * 将银行名称绑定到UI上
	 */
	private void setSpinnerAdapter() {
		if (bankName != null) {
			adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, bankName);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_rzrq_transfer_bank.setAdapter(adapter);
			
			spinner_rzrq_transfer_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					isShowWhichView(position);
					TimerInterval.updateLastRzrqTime();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			isShowWhichView(0);
		}
	}

	/**
	 * @param position
	 *            显示View
	 */
	private void isShowWhichView(int position) {
		int index = position;
		if (index == -1) {
			return;
		}
		
		bankBalanceZJFlag = needZJMM[index][0] == true ? 0 : 8;
		bankBalanceYHFlag= needYHMM[index][0] == true ? 0 : 8;
		
		btn_rzrq_transfer_submit.setEnabled(true);
		if(rzrq_yzzz_flag == 2 && !isSupportYhyeSelected) {//银证余额不支持查询
			bankBalanceZJFlag = View.GONE;
			bankBalanceYHFlag = View.GONE;
			btn_rzrq_transfer_submit.setEnabled(false);
		}
		llayout_rzrq_transfer_zjpsw.setVisibility(bankBalanceZJFlag);
		llayout_rzrq_transfer_bankpsw.setVisibility(bankBalanceYHFlag);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(btn_rzrq_transfer_submit)) {
				TimerInterval.updateLastRzrqTime();
				// ----------隐藏输入法-------------------
				Sys.hideInputMethod();

				if (rzrq_yzzz_flag == 0 || rzrq_yzzz_flag == 1) { // 转入/转出操作
					String price = edit_rzrq_transfer_price.getText().toString().trim();
					if (StringUtils.isEmpty(price)) {
						edit_rzrq_transfer_price.setFocusable(true);
						Dialogs.showConfirmDialog("错误提示", "确定", "请您输入转账金额！");
						return;
					} else {
						if (bankBalanceYHFlag == 0 && rzrq_yzzz_flag == 0) {// 银行密码框非空判断
							String bankPsw = edit_rzrq_transfer_bankpsw.getText().toString().trim();
							if (StringUtils.isEmpty(bankPsw)) {
								edit_rzrq_transfer_bankpsw.setFocusable(true);
								Dialogs.showConfirmDialog("错误提示", "确定", "请您输入银行密码！");
								return;
							}
						}

						if (bankBalanceZJFlag == 0 && rzrq_yzzz_flag == 1) {// 资金密码框非空判断
							String zjPsw = edit_rzrq_transfer_zjpsw.getText().toString().trim();
							if (StringUtils.isEmpty(zjPsw)) {
								edit_rzrq_transfer_zjpsw.setFocusable(true);
								Dialogs.showConfirmDialog("错误提示", "确定", "请您输入资金密码！");
								return;
							}
						}
					}

					String dialogMsg = "";
					if (rzrq_yzzz_flag == 0) {
						dialogMsg = "你确定要转入资金" + price + "元吗？";
					} else if (rzrq_yzzz_flag == 1) {
						dialogMsg = "你确定要转出资金" + price + "元吗？";
					}
					Dialogs.showConfirmDialogYesNo("确认", dialogMsg, "取消",
							null, "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							int bankIndex = spinner_rzrq_transfer_bank.getSelectedItemPosition();
							// 货币代码
							String transfer_moneyType = String.valueOf(moneyTypeID[bankIndex]);
							// 银行选择
							String bankCodeValue = bankCode[bankIndex];
							// 银行密码
							String bankPsw = "";
							// 资金密码
							String zjPsw = "";
							// 转账金额
							String transferSum = edit_rzrq_transfer_price.getText().toString().trim();
							// 银证方向 0：转出   1：转入
							String sHBFX = "1";
							if (rzrq_yzzz_flag == 1) {
								sHBFX = "0";
							}

							if (bankBalanceYHFlag == 0) {// 银行密码
								bankPsw = edit_rzrq_transfer_bankpsw.getText().toString().trim();
							}

							if (bankBalanceZJFlag == 0) {// 资金密码
								zjPsw = edit_rzrq_transfer_zjpsw.getText().toString().trim();
							}
							request.reqTransfer(mNetListener, "reqJYTransfer", 0,
									owner, null, transfer_moneyType, zjPsw,
									bankCodeValue, bankPsw, sHBFX,
									transferSum, null, null, null, null, null,
									null, null);
							edit_rzrq_transfer_price.getText().toString().trim();
							dialog.dismiss();
						}
					});
				} else {// 银行余额查询
					if(!isSupportYhyeSelected) {// 银行不支持查询银行余额
						Dialogs.showConfirmDialog("温馨提示", "确定", "目前暂不支持银行余额查询！");
					} else {
						if (bankBalanceYHFlag == 0) {// 银行密码框非空判断
							String bankPsw = edit_rzrq_transfer_bankpsw.getText().toString().trim();
							if (StringUtils.isEmpty(bankPsw)) {
								edit_rzrq_transfer_bankpsw.setFocusable(true);
								Dialogs.showConfirmDialog("错误提示", "确定", "请您输入银行密码！");
								return;
							}
						}

						if (bankBalanceZJFlag == 0) {// 资金密码框非空判断
							String zjPsw = edit_rzrq_transfer_zjpsw.getText().toString().trim();
							if (StringUtils.isEmpty(zjPsw)) {
								edit_rzrq_transfer_zjpsw.setFocusable(true);
								Dialogs.showConfirmDialog("错误提示", "确定", "请您输入资金密码！");
								return;
							}
						}
						
						edit_rzrq_transfer_price.setText("");
						reqYHYE();
					}
				}
			}
		}
	};

	//银行余额查询
	private void reqYHYE() {
		// 货币ID
		int bankIndex = spinner_rzrq_transfer_bank.getSelectedItemPosition();
		String transfer_moneyType = String.valueOf(moneyTypeID[bankIndex]);
		// 银行代码
		String bankCodeValue = bankCode[bankIndex];
		// 银行密码
		String bankPsw = "";
		if (bankBalanceYHFlag == 0) {// 银行密码
			bankPsw = edit_rzrq_transfer_bankpsw.getText().toString().trim();
		}
		// 资金密码
		String zjPsw = "";
		if (bankBalanceZJFlag == 0) {
			zjPsw = edit_rzrq_transfer_zjpsw.getText().toString().trim();
		} else {
			zjPsw = TradeAccounts.jymm;
		}

		request.reqBankYuESelected(mNetListener, 0, owner, null,
				transfer_moneyType, zjPsw, bankCodeValue, bankPsw, null, null);
		
	}
	
	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// 资金划转
				if (msg instanceof JYYZZJHBMsg) {
					JYYZZJHBMsg jyYZZJHBMsg = (JYYZZJHBMsg) msg;
					String cqklsh = jyYZZJHBMsg.resp_sCQKLSH;
					String zjbckys = jyYZZJHBMsg.resp_sZJBCKYS;
					
					String message = "您的申请已提交";
					if(cqklsh != null && cqklsh.length() > 0){
						message +=  ",合同号是" + cqklsh;
					} else {
						message += "！";
					}
					Dialogs.showConfirmDialogYes("银证转账", message, "确定", new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							if(rzrq_yzzz_flag == 1){
								llayout_rzrq_transfer_max_transfer.setVisibility(View.VISIBLE);
								request.reqZiJinSelected(mNetListener, 1, owner, null);
							}
							arg0.dismiss();
						}
					});
					
					clearViewText();// 清空输入框
				}// 资金余额查询
				else if (msg instanceof JYZJCXMsg) {
					JYZJCXMsg jyZJCXMsg = (JYZJCXMsg) msg;
					//【显示行数】
					int count = jyZJCXMsg.resp_count;
					log.i("JYZJCXMsg", String.format("count=%s", count));
					//【资金可用数】   统一使用  resp_sZJKYS[0]
					if (count > 0) {
						txt_rzrq_transfer_max_transfer.setText(jyZJCXMsg.resp_sZJKYS[0]);
					}
				}// 银行余额
				else if (msg instanceof JYCXYHYEMsg) { // 银行余额查询
					JYCXYHYEMsg jyCXYHYEMsg = (JYCXYHYEMsg) msg;
					
					String zjbckys = jyCXYHYEMsg.resp_sZJBCKYS;
					cqklsh = jyCXYHYEMsg.resp_sCQKLSH;
					
					// 判断空字符串
					if (!TextUtils.isEmpty(zjbckys)) {
						// 判断控制字符
						if (TextUtils.equals("\u0001", zjbckys)) {
							edit_rzrq_transfer_price.setText("");
						} else {
							edit_rzrq_transfer_price.setText(zjbckys);
						}
					} else {
						edit_rzrq_transfer_price.setText("");
					}
					log.e("JYCXYHYEMsg", "cqklsh="+cqklsh);
					
					if (!StringUtils.isEmpty(cqklsh)) {
						// 再次查询银证流水以获取银行余额
						Sys.showMessage("正在获取银行余额，请稍候！");
						request.reqTransferSelected(mNetListener, owner, 0, cqklsh, "0");
					} else {
						Sys.setPreference("mf_user_data", "transferCount", 0);
						Sys.showMessage("没有查询到数据！");
					}
				}
				// 银证流水查询
				else if (msg instanceof JYYZZZCXMsg) {
					JYYZZZCXMsg jyYZZZCXMsg = (JYYZZZCXMsg) msg;
					//【显示行数】
					int count = jyYZZZCXMsg.resp_wCount;
					
					yhyeCount = (Integer) Sys.getPreference("mf_user_data", "yhyeCount", Sys.PREF_TYPE_INT);
					yhyeCount++;
					log.e("JYYZZZCXMsg", "yhyeCount="+yhyeCount+",resp_sYHYE_s[0]="+(count > 0 ? jyYZZZCXMsg.resp_sYHYE_s[0] : "")+",count="+count);
					//第3次查询时显示结果
					if(yhyeCount == 3){
						if (count > 0) {
							Sys.setPreference("mf_user_data", "yhyeCount", 0);
							edit_rzrq_transfer_price.setEnabled(true);
							edit_rzrq_transfer_price.setText(jyYZZZCXMsg.resp_sYHYE_s[0]);
							edit_rzrq_transfer_price.setEnabled(false);
						} else {
							Sys.setPreference("mf_user_data", "yhyeCount", 0);
							Sys.showMessage("没有查询到数据！");
						}
					}
					
					if(yhyeCount < 3){
						Sys.setPreference("mf_user_data", "yhyeCount", yhyeCount);
						request.reqTransferSelected(mNetListener, owner, 0, cqklsh, "0");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = super.onError(msg, false);
			
			if(msg instanceof JYCXYHYEMsg || msg instanceof JYYZZZCXMsg){
				yhyeCount = 0;
				Sys.setPreference("mf_user_data", "yhyeCount", 0);
			}
			
			clearViewText();
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
	
	//清空输入框
	private void clearViewText() {
		if (spinner_rzrq_transfer_bank != null) {
			spinner_rzrq_transfer_bank.setSelection(0, true);
		}
		if (bankBalanceYHFlag == 0) {
			edit_rzrq_transfer_bankpsw.setText("");
		}
		if (bankBalanceZJFlag == 0) {
			edit_rzrq_transfer_zjpsw.setText("");
		}
		if (edit_rzrq_transfer_price != null) {
			edit_rzrq_transfer_price.setText("");
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		b.putString("rzrq_menu_id", "");
	}
}

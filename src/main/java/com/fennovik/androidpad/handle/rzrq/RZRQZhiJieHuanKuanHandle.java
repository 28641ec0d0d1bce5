/*
 * Drives a direct-repayment screen. On bind it sends an asset-liability query, and the reply
 * builds a currency spinner. Picking a currency copies that currency's total debt and available
 * funds into two fields and prefills the repayment field with the smaller of the two. Submit
 * validates the fields, asks for confirmation, then sends a repayment request with the selected
 * currency code and the entered text. mJYZCFZCXMsg holds the latest query reply and is read by
 * both the spinner callback and the confirm callback. A repayment reply shows a dialog whose OK
 * button queries again, and every error except a query error also queries again.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJHKMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class RZRQZhiJieHuanKuanHandle extends ADefaultViewHandle {
	private Spinner spinner_rzrq_zhijiehuankuan_currency;						// 币种
	
	private EditText edit_rzrq_zhijiehuankuan_required_payment;					// 总负债金额
	private EditText edit_rzrq_zhijiehuankuan_available_amount;					// 可用金额
	private EditText edit_rzrq_zhijiehuankuan_repayment_amount;					// 归还金额
	
	private Button btn_rzrq_zhijiehuankuan_submit;								// 确定
	
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	
	private NetListener mNetListener = new NetListener();
	private Logger log = Logger.getLogger();
	
	private INetMsgOwner owner = this;
	/**
	 * Latest asset-liability reply, null until it arrives. Its parallel arrays are indexed by
	 * spinner position.
	 */
	private JYZCFZCXMsg mJYZCFZCXMsg = null;
	private ArrayAdapter<String> adapter;
	
	@Override
	public void onBind( IContext context, Bundle bundle, ViewInfo viewInfo ) {
		super.onBind( context, bundle, viewInfo );
		// Cleared so that a reply from an earlier binding cannot be used before the new query
		// answers.
		mJYZCFZCXMsg = null; 
		getViews(); 
		// Sent after getViews because the reply handler writes into those views.
		request.reqZiChanFuZhaiQuery( mNetListener, owner, "0" );
	}
	
	private void getViews() {
		spinner_rzrq_zhijiehuankuan_currency = (Spinner) CA.getView( Res.getID( "spinner_rzrq_zhijiehuankuan_currency" ) );
		edit_rzrq_zhijiehuankuan_required_payment = (EditText) CA.getView( Res.getID( "edit_rzrq_zhijiehuankuan_required_payment" ) );
		edit_rzrq_zhijiehuankuan_available_amount = (EditText) CA.getView( Res.getID( "edit_rzrq_zhijiehuankuan_available_amount" ) );
		edit_rzrq_zhijiehuankuan_repayment_amount = (EditText) CA.getView( Res.getID( "edit_rzrq_zhijiehuankuan_repayment_amount" ) );
		btn_rzrq_zhijiehuankuan_submit = (Button) CA.getView( Res.getID( "btn_rzrq_zhijiehuankuan_submit" ) );
		
		btn_rzrq_zhijiehuankuan_submit.setOnClickListener( mOnClickListener );
		
		edit_rzrq_zhijiehuankuan_repayment_amount.addTextChangedListener( new TextWatcher() {
			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {}
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
			@Override
			public void afterTextChanged( Editable s ) {
				// Every edit of the repayment amount refreshes the margin activity timer.
				TimerInterval.updateLastRzrqTime();
				String etWTPriceText = edit_rzrq_zhijiehuankuan_repayment_amount.getText().toString().trim();
				// Keeps at most three decimal places: "12.3456" splits into "12" and "3456" and is
				// rewritten as "12.345". That setText fires this watcher again, and the second
				// pass takes the else branch, which ends the cycle. "12." splits into one part
				// only.
				if( etWTPriceText.indexOf("." ) != -1 ) {
					String priceSplit[] = etWTPriceText.split("\\." );
					if( priceSplit.length > 1 ) {
						if( priceSplit[1].length() > 3 ) {
							edit_rzrq_zhijiehuankuan_repayment_amount.setText( priceSplit[0] + "." + priceSplit[1].substring(0, 3) );
						} else {
							// Every other case reapplies a 100-character length filter.
							edit_rzrq_zhijiehuankuan_repayment_amount.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 100 ) } );
						}
					} else {
						edit_rzrq_zhijiehuankuan_repayment_amount.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 100 ) } );
					}
				} else
					edit_rzrq_zhijiehuankuan_repayment_amount.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 100 ) } );
			}
		});
	}
	
	private void setCurrencySpinnerAdapter() {
		// With no reply, or a count of zero or less, the spinner is left as it was.
		if( mJYZCFZCXMsg == null || mJYZCFZCXMsg.resp_wCount <= 0 ) return;
			
		String[] bzName = new String[mJYZCFZCXMsg.resp_sBZ_s.length];
			
		// Maps codes "0", "1" and "2" to display names. Position i in the spinner matches index i
		// in every reply array, which both onItemSelected and submit rely on.
		for (int i=0; i < mJYZCFZCXMsg.resp_sBZ_s.length; i++) {
			if( mJYZCFZCXMsg.resp_sBZ_s[i].equals("0") ) {
				bzName[i] = "人民币";
			} else if( mJYZCFZCXMsg.resp_sBZ_s[i].equals("1") ) {
				bzName[i] = "港币";
			} else if( mJYZCFZCXMsg.resp_sBZ_s[i].equals("2")) {
				bzName[i] = "美元";
			}
		}
		adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, bzName);  
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rzrq_zhijiehuankuan_currency.setAdapter( adapter );
		spinner_rzrq_zhijiehuankuan_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TimerInterval.updateLastRzrqTime();
				// Both fields are set before setRepaymentAmount because it reads them back as
				// text.
				setRequiredPayment( mJYZCFZCXMsg.resp_sZFZJEHJ_s[position] );
				setAvailableAmount( mJYZCFZCXMsg.resp_sZJKYS_s[position] );
				setRepaymentAmount();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
		// Picks the first currency by default.
		spinner_rzrq_zhijiehuankuan_currency.setSelection( 0, true );
	}
	
	// 设置总负债金额
	private void setRequiredPayment( final String text ) {
		edit_rzrq_zhijiehuankuan_required_payment.setText( text );
	}

	// 设置可用金额
	private void setAvailableAmount( final String text ) {
		edit_rzrq_zhijiehuankuan_available_amount.setText( text );
	}
	
	// 设置归还金额
	private void setRepaymentAmount() {
		
		try {
			KFloat fzzjeKFloat_ZJ = new KFloat();
			KFloat fzzjeKFloat_XS = new KFloat();
			KFloat fzzjeKFloat = new KFloat();
			KFloat kyjeKyFloat = new KFloat();
			String sFzzje = edit_rzrq_zhijiehuankuan_required_payment.getText()
					.toString().trim();
			String sKyje = edit_rzrq_zhijiehuankuan_available_amount.getText()
					.toString().trim();
			// Each amount is split at '.' into an integer part and a fractional part, and the
			// fractional digits are given to init together with their digit count. "123.45"
			// becomes 123 plus 45 with count 2. Text without a '.' makes substring throw, and that
			// is caught below.
			int iIndex = sFzzje.indexOf(".");
			String sIntpart = sFzzje.substring(0, iIndex);
			String sfloatpart = sFzzje.substring(iIndex + 1);
			fzzjeKFloat_ZJ.init(Integer.parseInt(sIntpart), 0, 0);
			fzzjeKFloat_XS.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
			KFloatUtils.add(fzzjeKFloat, fzzjeKFloat_XS, fzzjeKFloat_ZJ);

			iIndex = sKyje.indexOf(".");
			sIntpart = sKyje.substring(0, iIndex);
			sfloatpart = sKyje.substring(iIndex + 1);
			fzzjeKFloat_ZJ.init(Integer.parseInt(sIntpart), 0, 0);
			fzzjeKFloat_XS.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
			KFloatUtils.add(kyjeKyFloat, fzzjeKFloat_XS, fzzjeKFloat_ZJ);
			
			// 在负债总金额与可用余额中取小的值
			edit_rzrq_zhijiehuankuan_repayment_amount.setText( KFloatUtils.compare(kyjeKyFloat, fzzjeKFloat)==1?sFzzje:sKyje);
			
		} catch (Exception e) {
			// Parse errors are only printed, and the repayment field keeps its previous text.
			e.printStackTrace();
		}
	}
	
	// 清空金额输入框
	private void clearToDefault() {
		edit_rzrq_zhijiehuankuan_required_payment.setText( "" );
		edit_rzrq_zhijiehuankuan_available_amount.setText( "" );
		edit_rzrq_zhijiehuankuan_repayment_amount.setText( "" );
	}
	
	// 显示确定提示框
	private void showConfirmDialog( String msg, boolean gotoWeituoChaxun ) {
		// Set on the shared listener before the dialog opens, so that its OK button knows whether
		// to query again.
		confirmListener.setGotoWeituoChaxun( gotoWeituoChaxun );
		Dialogs.showConfirmDialog( "温馨提示", msg, "确认", confirmListener, null );
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick( View v ) { 
			if( v.equals(btn_rzrq_zhijiehuankuan_submit) ) {
				String payment = edit_rzrq_zhijiehuankuan_required_payment.getText().toString().trim();
				String amount = edit_rzrq_zhijiehuankuan_available_amount.getText().toString().trim();
				String repayment_amount = edit_rzrq_zhijiehuankuan_repayment_amount.getText().toString().trim();
				
				// Empty fields are checked in order: debt, then available funds, then repayment.
				if( "".equals( payment ) ) {
					Dialogs.showConfirmDialog( "温馨提示", "确定", "该账户暂无需还款金额！" );
				} else if( "".equals( amount ) ) {
					Dialogs.showConfirmDialog( "温馨提示", "确定", "该账户暂无可用金额！" );
				} else if( "".equals( repayment_amount ) ) {
					Dialogs.showConfirmDialog( "温馨提示", "确定", "该账户暂无还款金额！" );
				} else {
					
					double kHKJE;
					double amountDouble;
					double repayment_amountDouble;
					try {
						// Any text that does not parse as a double stops submission with a
						// message.
						kHKJE = Double.valueOf( payment );
						amountDouble = Double.valueOf( amount );
						repayment_amountDouble = Double.valueOf( repayment_amount );
					} catch( NumberFormatException e ) {
						Dialogs.showConfirmDialog( "温馨提示", "确定", "还款金额不能为空且大于0！" );
						return;
					}
					
					// A zero debt means there is nothing to repay.
					if( kHKJE == 0 ) {
						Dialogs.showConfirmDialog( "温馨提示", "确定", "该账户暂无需还款金额！" );
						return;
					}
					
					// If repayment exceeds available funds, the user is warned and the repayment
					// field is reset to the debt text.
					if( amountDouble < repayment_amountDouble ) {
						Dialogs.showConfirmDialog( "温馨提示", "确定", "还款金额不能大于可用金额！" );
						
						edit_rzrq_zhijiehuankuan_repayment_amount.setText( payment );
						return;
					}
					
					// Re-reads the field, which gives the same value as repayment_amountDouble.
					final double sHKJE = Double.valueOf( edit_rzrq_zhijiehuankuan_repayment_amount.getText().toString().trim() ); // 还款金额
					
					if( sHKJE == 0 ) {
						Dialogs.showConfirmDialog( "温馨提示", "确定", "还款金额不能为空且大于0！" );
						return;
					}
					
					StringBuffer sb = new StringBuffer();
					sb.append("\n还款金额：").append( sHKJE);
					
					Dialogs.showConfirmDialogYesNo( "直接还款确认", sb.toString(), "取消", null, "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick( DialogInterface dialog, int which ) {
				
							// The request goes out only when a query reply exists to supply the
							// currency code.
							if( mJYZCFZCXMsg != null ) {
								int index = spinner_rzrq_zhijiehuankuan_currency.getSelectedItemPosition();
								// The spinner position indexes the reply's currency-code array.
								String sBZ = mJYZCFZCXMsg.resp_sBZ_s[ index ]; // 币种
								String sHKJE = edit_rzrq_zhijiehuankuan_repayment_amount.getText().toString().trim(); // 还款金额
								
								log.e( "onClick", String.format( "sBZ=%s, sHKJE=%s", sBZ, sHKJE ) );
								// Sends the field's text, not the parsed double. The field is
								// cleared after sending.
								request.reqZhiJieHuanKuan( mNetListener, owner, sBZ, sHKJE );
								edit_rzrq_zhijiehuankuan_repayment_amount.setText("");
								dialog.dismiss();
							}
						}
					});
				}
			}
		}
	};
	
	private ConfirmListener confirmListener = new ConfirmListener();
	private class ConfirmListener implements DialogInterface.OnClickListener {
		/**
		 * False by default; only a repayment reply sets it to true.
		 */
		private boolean isGotoWeituoChaxun = false;
		public void setGotoWeituoChaxun( boolean isGotoWeituoChaxun ) {
			this.isGotoWeituoChaxun = isGotoWeituoChaxun;
		}

		@Override
		public void onClick( DialogInterface dialog, int which ) {
			dialog.dismiss();
			// 如果是 还款直接还款 返回消息的确定按钮，要发送刷新命令
			if( isGotoWeituoChaxun ) {
				// 发送刷新请求
				request.reqZiChanFuZhaiQuery( mNetListener, owner, "0" );
			}
		}
	}
	
	// 网络返回监听
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess( ANetMsg msg ) {
			// A query reply is stored and rebuilds the spinner. A repayment reply shows
			// resp_wsFHXX with the re-query flag set to true.
			if( msg instanceof JYZCFZCXMsg ) {
				// 信用客户资产负债查询
				mJYZCFZCXMsg = (JYZCFZCXMsg) msg;

				// 币种的下拉列表
				setCurrencySpinnerAdapter();
			} else if( msg instanceof JYZJHKMsg ) {
				// 直接还款
				JYZJHKMsg mJYZJHKMsg = (JYZJHKMsg) msg;
				
				// 显示确定提示框
				showConfirmDialog( mJYZJHKMsg.resp_wsFHXX, true );
			}
		}

		@Override
		public String onError( ANetMsg msg, boolean bShowSysMessage ) {
			// Passes false whatever bShowSysMessage is, then falls back to a per-type default
			// message when the base returns nothing.
			String message = super.onError( msg, false );
			if( msg instanceof JYZJHKMsg ) {
				// 直接还款错误返回处理
				if( StringUtils.isEmpty( message ) ) {
					message = "直接还款失败！";
				}
			} else if( msg instanceof JYZCFZCXMsg ) {
				// 信用客户资产负债查询
				if( StringUtils.isEmpty( message ) ) {
					message = "信用客户资产负债查询失败！";
				}
			}
			Dialogs.showConfirmDialog( "错误提示", "确定", message );
			
			// 自动刷新
			if( !( msg instanceof JYZCFZCXMsg ) ) {
				request.reqZiChanFuZhaiQuery( mNetListener, owner, "0" );
			}
			
			return message;
		}
	}
}

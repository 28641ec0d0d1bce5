/*
 * Runs an ETF subscription or redemption entry screen, with the mode taken from the bundle's
 * flag_sgsh (0 subscription, 1 redemption). Picking a business type sets the operation code
 * str_czlx, enables the linked-account spinner only for multi-market, and clears the form. Typing
 * a six-character code sends a lookup whose JJMMXXCXMsg reply fills name, available fund and limit
 * and selects the matching account. Submit validates the inputs, asks for confirmation, then sends
 * the order once. A JJETFSQMsg reply is shown in a dialog, and acknowledging it clears the form;
 * state passes between these steps through the protected fields.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJETFSQMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class ETFSgShViewHandle extends ADefaultViewHandle {
	protected Spinner snr_etf_business;
	protected Spinner snr_trade_gddm;
	protected Spinner snr_trade_glgd;
	protected EditText et_etf_code;
	protected EditText et_etf_name;
	protected EditText et_available_fund;
	protected EditText et_etf_upperlimit;
	protected TextView tv_etf_upperlimit;
	protected EditText et_rg_amount;
	protected TextView tv_rg_amount;
	protected Button btn_submit;
	
	/**
	 * Position chosen in the business spinner, matching the FLAG_ constants 0..2; it stays 0 until
	 * a selection event arrives.
	 */
	protected int flag_snr = 0;
	/**
	 * Used as an index into the two-element label arrays, so the screen relies on it being 0 or 1.
	 */
	protected int flag_sgsh;
	protected static final int FLAG_SINGLE_MARKET = 0;
	protected static final int FLAG_MULTI_MARKET = 1;
	protected static final int FLAG_BORDER_MARKET = 2;
	
	//操作类型编码
	protected static final String STR_CZLX_SG = "S";//申购
	protected static final String STR_CZLX_KSCSG = "SK";//跨市场申购
	protected static final String STR_CZLX_KJSG = "SJ";//跨境申购
	protected static final String STR_CZLX_SH = "H";//赎回
	protected static final String STR_CZLX_KSCSH = "HK";//跨市场赎回
	protected static final String STR_CZLX_KJSH = "HJ";//跨境赎回
	
	/**
	 * Not final, so a subclass can replace the options before onBind builds the adapter from them.
	 */
	protected static String[] array_etf_business_sg = new String[] { "单市场ETF申购", "跨市场ETF申购", "跨境ETF申购" };
	protected static String[] array_etf_business_sh = new String[] { "单市场ETF赎回", "跨市场ETF赎回", "跨境ETF赎回" };
	protected ArrayAdapter<String> adapter;
	protected static final String[] array_etf_czlb = new String[] { "ETF申购", "ETF赎回" };
	protected static final String[] array_etf_upperlimit = new String[]{"申购上限：","赎回上限："};
	protected static final String[] array_etf_amount = new String[]{"申购数量：","赎回数量："};
	
	protected Logger log = Logger.getLogger();
	protected JJRequest jjrequest = JJRequest.getInstance();
	protected JYRequest jyrequest = JYRequest.getInstance();

	protected NetListener mNetListener;
	protected INetMsgOwner owner;
	
	/**
	 * Both market codes come from the lookup reply; str_gljysdm is sent with the order and is
	 * blanked unless the business is multi-market.
	 */
	protected String str_jysdm;
	protected String str_gljysdm;
	
	/**
	 * Guards tradeSubmit so one confirmation sends at most one order.
	 */
	protected boolean submitTraded;//此委托是否已经提交
	protected JJMMXXCXMsg mJJMMXXCXMsg;//请求交易所代码应答
	protected JJETFSQMsg mJJETFSQMsg;//ETF申请应答
	protected ConfirmListener confirmListener;
		
	protected String str_czlx;
	protected String str_trade_jysdm;
	protected String str_trade_gddm;
	protected String str_etf_code;
	protected String str_etf_name;
	protected String str_glgddm;	
	protected String str_rg_amount;//申购（赎回）数量
	
	public ETFSgShViewHandle() {
		super();
		mNetListener = new NetListener();
		// The handle itself is passed as the owner of every network request it makes.
		owner = this;
		confirmListener = new ConfirmListener();
	}

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		this.bundle = bundle;
		// getInt yields 0 when the key is absent, which selects subscription mode.
		flag_sgsh = this.bundle.getInt("flag_sgsh");
		
		snr_etf_business = (Spinner) CA.getView("snr_jy_etf_business");
		snr_trade_gddm = (Spinner) CA.getView("snr_jy_etf_gddm");
		snr_trade_glgd = (Spinner) CA.getView("snr_jy_etf_glgd");
		et_etf_code = (EditText) CA.getView("et_jy_etf_code");
		et_etf_name = (EditText) CA.getView("et_jy_etf_name");
		et_available_fund = (EditText) CA.getView("et_jy_etf_kyzj");
		et_etf_upperlimit = (EditText) CA.getView("et_jy_etf_upperlimit");
		et_rg_amount = (EditText) CA.getView("et_jy_etf_amount");
		tv_etf_upperlimit = (TextView) CA.getView("tv_jy_etf_upperlimit");
		tv_rg_amount = (TextView) CA.getView("tv_jy_etf_amount");
		tv_etf_upperlimit.setText(array_etf_upperlimit[flag_sgsh]);
		tv_rg_amount.setText(array_etf_amount[flag_sgsh]);
		
		if (flag_sgsh == 0) {// 申购
			adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,array_etf_business_sg);
		} else if (flag_sgsh == 1) {// 赎回
			adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item,array_etf_business_sh);
		}
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		snr_etf_business.setAdapter(adapter);

		snr_etf_business.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Recorded here so confirmTrade and the lookup reply know whether the linked
				// account applies.
				flag_snr = position;
				if (flag_sgsh == 0) {
					switch (position) {
					case FLAG_SINGLE_MARKET:// 单市场申购
						snr_trade_glgd.setEnabled(false);
						str_czlx = STR_CZLX_SG;
						break;
					case FLAG_MULTI_MARKET:// 跨市场申购
						snr_trade_glgd.setEnabled(true); 
						str_czlx = STR_CZLX_KSCSG;
						break;
					case FLAG_BORDER_MARKET:// 跨境申购
						snr_trade_glgd.setEnabled(false);
						str_czlx = STR_CZLX_KJSG;
						break;
					}
				} else if (flag_sgsh == 1) {
					switch (position) {
					case FLAG_SINGLE_MARKET:// 单市场赎回
						snr_trade_glgd.setEnabled(false);
						str_czlx = STR_CZLX_SH;
						break;
					case FLAG_MULTI_MARKET:// 跨市场赎回
						snr_trade_glgd.setEnabled(true); 
						str_czlx = STR_CZLX_KSCSH;
						break;
					case FLAG_BORDER_MARKET:// 跨境赎回
						snr_trade_glgd.setEnabled(false);
						str_czlx = STR_CZLX_KJSH;
						break;
					}
				}
				// Changing the business invalidates any earlier lookup, which used the old
				// str_czlx, so code, amount and looked-up fields are reset and the code must be
				// typed again.
				clearHandleView(0,"");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});// end of new OnItemSelectedListener()

		et_etf_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// sJYSDM and sGDDM are parallel arrays in the same order as the spinner labels, so
				// one spinner position gives both the market code and the account.
				str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
				str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
				str_etf_code = et_etf_code.getText().toString().trim();
				// Only a trimmed code of exactly six characters is looked up; with five
				// characters, for example, the looked-up fields and spinners are cleared instead.
				if (str_etf_code == null || str_etf_code.length() != 6) {
					clearData(0,"");
					return;
				} else {
					// Passing the current str_czlx makes the lookup match the chosen business; the
					// reply arrives in NetListener.onSuccess.
					jjrequest.reqJJMMXXCX(mNetListener, 3, false, owner, null, str_etf_code, "0", "607", str_trade_jysdm, str_trade_gddm, 
							str_czlx, "", "");
				}
			}

		});

		btn_submit = (Button) CA.getView("btn_jy_sgsh_submit");
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The trade timer is refreshed before the input method is hidden and validation
				// runs.
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				confirmTrade();
			}

		});
		// The account spinners are filled only after the listeners above are attached.
		initView();
	}

	protected void initView(){
		// If no accounts are loaded, both account spinners are left without an adapter.
		if(null!=TradeAccounts.sGDDM){
			final String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
			for(int i=0;i<gddm_titles.length;i++){
				// When sJYSJC is shorter than sGDDM, the extra entries get a "[NULL]" prefix; for
				// example, with 3 accounts and 2 names, the third label is "[NULL]" followed by
				// its account code.
				if(null==TradeAccounts.sJYSJC||TradeAccounts.sJYSJC.length<=i){
					gddm_titles[i] = "[NULL]"+TradeAccounts.sGDDM[i];
				} else {
					gddm_titles[i] = new StringBuilder(String.valueOf(TradeAccounts.sJYSJC[i])).append(" ")
							.append(TradeAccounts.sGDDM[i]).toString();
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(),
					android.R.layout.simple_spinner_item,gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);
			// Sharing one adapter keeps positions in both spinners pointing to the same
			// TradeAccounts index.
			snr_trade_glgd.setAdapter(adapter);
		}
	}
	//界面输入数据校验
	protected void confirmTrade() {
		// Each new confirmation re-arms sending, so only a second tradeSubmit without a new
		// confirmTrade is blocked.
		submitTraded = false;
		
		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		str_rg_amount = et_rg_amount.getText().toString();
		str_etf_name = et_etf_name.getText().toString();
				
		// In the multi-market case, str_gljysdm keeps the value set by the lookup reply.
		if(flag_snr == FLAG_MULTI_MARKET){//跨市场申购（赎回）是才有关联股东
			str_glgddm = TradeAccounts.sGDDM[snr_trade_glgd.getSelectedItemPosition()];
		} else {
			str_glgddm = "";
			str_gljysdm = "";
		}
		// An empty name is reported as a missing code, because the name field is filled from the
		// lookup reply.
		if (StringUtils.isEmpty(str_etf_name)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入ETF代码！");
		} else if (!NumberUtils.isNumber(str_rg_amount)) {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入申请数量！");
		} else if (!StringUtils.isEmpty(str_rg_amount) && NumberUtils.isNumber(str_rg_amount)) {
			final String czlb = array_etf_czlb[flag_sgsh];
			final String code = str_etf_code;
			final String name = str_etf_name;
			final String gddm = str_trade_gddm;
			// For example, in redemption mode with amount 1000, this gives a new line followed by
			// "赎回数量：1000 份".
			final String amount = "\n"+array_etf_amount[flag_sgsh] +str_rg_amount+" 份";
			String message = new StringBuilder().append("操作类别：").append(czlb)
					.append("\nETF 代码：").append(code)
					.append("\nETF 名称：").append(name)
					.append("\n股东代码：").append(gddm).append(amount)
					.toString();
			
			// Only the confirm button continues to tradeSubmit; cancel has no listener and sends
			// nothing.
			Dialogs.showConfirmDialogYesNo("委托确认", message, "取消", null, "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}// end of onClick()
					});// end of showConfirmDialogYesNo()
		} else {
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
		}
	}// end of confirmTrade()

	//委托提交
	protected void tradeSubmit(){
		TimerInterval.updateLastTradeTime();
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
		} else {
			// The flag is set before the request goes out, so a repeat call during the send is
			// refused.
			submitTraded = true;
			jyrequest.reqETFXDRG(mNetListener, owner, 0, str_trade_jysdm, str_trade_gddm, str_czlx, str_etf_code, str_rg_amount, "",
					"", str_gljysdm, str_glgddm, TradeAccounts.tradeMark);
			// The amount is cleared after sending, so the next order needs a fresh amount.
			et_rg_amount.setText("");
		}
	}//end of tradeSubmit()
	
	protected class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			// These flags make each loop select only the first matching market code; with no
			// match, the spinner keeps its current position.
			boolean isSelected = false;
			boolean isSelected_gl = false;
			if (msg instanceof JJMMXXCXMsg) {
				mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_etf_name.setText(mJJMMXXCXMsg.resp_jjmc);
				et_available_fund.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_etf_upperlimit.setText(mJJMMXXCXMsg.resp_sGFKYS);
				
				str_jysdm = mJJMMXXCXMsg.resp_jysdm_s;
				str_gljysdm =  mJJMMXXCXMsg.resp_gljysdm_s;
				
				for(int i=0; i<TradeAccounts.sJYSDM.length; i++){
		        	if(!isSelected && str_jysdm != null && str_jysdm.equals(TradeAccounts.sJYSDM[i])){
		        		snr_trade_gddm.setSelection(i);
		        		isSelected = true;
		        	}
		        }
				
				// The linked account spinner is synced only when the business is multi-market, the
				// only case in which it is enabled.
				if(flag_snr == FLAG_MULTI_MARKET){
					for(int i=0; i<TradeAccounts.sJYSDM.length; i++){
			        	if(!isSelected_gl && str_gljysdm != null && str_gljysdm.equals(TradeAccounts.sJYSDM[i])){
			        		snr_trade_glgd.setSelection(i);
			        		isSelected_gl = true;
			        	}
			        }
				}
			} else if (msg instanceof JJETFSQMsg) {
				mJJETFSQMsg = (JJETFSQMsg) msg;		
				String title = "温馨提示";
				String message = mJJETFSQMsg.resp_cwxx_s;
				String sign = "确认";
				// confirmListener clears the whole form once the user acknowledges the result.
				Dialogs.showConfirmDialog(title, message, sign, confirmListener,null);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = msg.getServerMsg();
			String conecntmsg = "";
			// The special case applies only when the server sent no text and the status is a
			// timeout: a JJETFSQMsg gets its own dialog and returns the empty server text, and
			// every other case falls through to the generic path.
			if (StringUtils.isEmpty(errorMsg)) {
				switch (msg.getMsgStatus()) {
				case netErrorTimeout:
				case sentTimeout:
					if (msg instanceof JJETFSQMsg) {
						conecntmsg = "数据请求发送超时！";
						showConfirmDialog(conecntmsg,true);
						return errorMsg;
					}
					break;
				}
			}	
			if(msg instanceof JJETFSQMsg){				
				log.e("onError", String.format("JJETFSQMsg::::[%s]", "error"));				
			} 
			// The base listener builds the error text with its own system message turned off, and
			// that text is then shown here.
			errorMsg = super.onError(msg, false);
			String title = "错误提示";
			String message = errorMsg;
			String sign = "确定";
			Dialogs.showConfirmDialog(title, sign, message);
			return errorMsg;
		}
	}// end of NetListener
	
	/**
	 * Resets the account spinners to index and sets the looked-up fields to text; the code and
	 * amount are left alone.
	 */
	protected void clearData(int index, String text) {
		snr_trade_gddm.setSelection(index);
		snr_trade_glgd.setSelection(index);
		et_etf_name.setText(text);
		et_available_fund.setText(text);
		et_etf_upperlimit.setText(text);
	}// end of clearData()
	
	/**
	 * Setting the code text also fires afterTextChanged, which calls clearData again when the new
	 * text is not six characters long.
	 */
	protected void clearHandleView(int index, String text) {
		et_etf_code.setText(text);
		et_rg_amount.setText(text);
		clearData(index,text);
	}// end of clearHandleView()
	
	protected void showConfirmDialog(String message, boolean jumpToJJZhcx) {
		Dialogs.showConfirmDialog(null, message, "确认", null, null);
	}// end of showConfirmDialog

	/**
	 * Clears the form when the order result dialog is acknowledged.
	 */
	protected class ConfirmListener implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			clearHandleView(0, "");
		}//end of onClick()
		
	}//end of ConfirmListener	
}

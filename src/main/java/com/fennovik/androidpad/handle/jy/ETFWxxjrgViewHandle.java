/*
 * Drives an ETF cash-subscription screen. Typing a code triggers a JJMMXXCXMsg lookup, and its
 * reply fills the name, available-fund and limit fields and picks the matching spinner row. The
 * submit button checks the name and amount, shows a yes/no summary, and only the positive answer
 * sends the request through jyrequest. Lookup replies, submit replies and errors all reach the one
 * NetListener, which tells them apart by message type. A JJETFSQMsg reply shows its message, and
 * confirming that dialog clears the whole form.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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

public class ETFWxxjrgViewHandle extends ADefaultViewHandle
{
	private Logger log = Logger.getLogger();
	private JJRequest jjrequest = JJRequest.getInstance();
	private JYRequest jyrequest = JYRequest.getInstance();
	private NetListener mNetListener = new NetListener();
	private INetMsgOwner owner = this;
	private ConfirmListener confirmListener = new ConfirmListener();
	/**
	 * Passed as the operation-type argument to both the lookup request and the submit request.
	 */
	private static final String STR_CZLX_CASH = "X";
	private Spinner snr_trade_gddm;
	private EditText et_etf_code, et_etf_name, et_available_fund, et_rg_toplimit, et_rg_amount;
	private Button btn_submit;
	private JJMMXXCXMsg mJJMMXXCXMsg;
	private JJETFSQMsg mJJETFSQMsg;
	private String str_jysdm, str_etf_code, str_trade_jysdm, str_etf_name, str_trade_gddm, str_rg_amount;
	/**
	 * Reset to false by each confirmTrade and set to true by the send, so a repeated tradeSubmit
	 * before the next confirmTrade shows a notice instead of sending again.
	 */
	private boolean submitTraded;

	@Override
	public void onBind(IContext iContext, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(iContext, bundle, viewInfo);
		this.bundle = bundle;
		// =====================================================================
		// ui
		snr_trade_gddm = (Spinner) CA.getView("snr_jy_etf_gddm");

		et_etf_code = (EditText) CA.getView("et_jy_etf_code");
		et_etf_name = (EditText) CA.getView("et_jy_etf_name");
		et_available_fund = (EditText) CA.getView("et_jy_etf_kyzj");
		et_rg_toplimit = (EditText) CA.getView("et_jy_transfer_toplimit");
		et_rg_amount = (EditText) CA.getView("et_jy_etf_rgfe");

		et_etf_code.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					// Both arrays are indexed by the spinner position, so spinner rows must stay
					// in the same order as TradeAccounts.sJYSDM and sGDDM, as initView builds
					// them.
					str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
					str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
					str_etf_code = et_etf_code.getText().toString().trim();
					// Only a code of exactly six characters is looked up; any other length, such
					// as five while typing, clears the derived fields so an old name cannot pass
					// confirmTrade's name check.
					if(str_etf_code != null && str_etf_code.length() == 6)
					{
						// The reply arrives later at mNetListener.onSuccess, which fills the
						// fields and may change the spinner selection.
						jjrequest.reqJJMMXXCX(mNetListener, 3, false, owner, null, str_etf_code, "0", "607", str_trade_jysdm, str_trade_gddm, STR_CZLX_CASH, "", "");
					}
					else clearData();
				}
			});

		btn_submit = (Button) CA.getView("btn_jy_wxxjrg_submit");
		btn_submit.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					TimerInterval.updateLastTradeTime();
					// 点击了交易,隐藏输入法
					Sys.hideInputMethod();
					confirmTrade();
				}
			});

		// =====================================================================
		// data
		this.initView();
	}

	private void initView()
	{
		// Each label is the sJYSJC entry plus the sGDDM entry; if sJYSJC has 2 entries and sGDDM
		// has 3, the third label is "[NULL]" followed by that account code.
		if(TradeAccounts.sGDDM != null)
		{
			String[] gddm_titles = new String[TradeAccounts.sGDDM.length];
			for(int index = 0; index < gddm_titles.length; index++)
			{
				if(TradeAccounts.sJYSJC != null && TradeAccounts.sJYSJC.length > index)
				{
					gddm_titles[index] = TradeAccounts.sJYSJC[index] + " " + TradeAccounts.sGDDM[index];
				}
				else
				{
					gddm_titles[index] = "[NULL]" + TradeAccounts.sGDDM[index];
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			snr_trade_gddm.setAdapter(adapter);
		}
	}

	private void confirmTrade()
	{
		submitTraded = false;
		// Read again here because the user may change the spinner after the lookup chose a row.
		str_trade_jysdm = TradeAccounts.sJYSDM[snr_trade_gddm.getSelectedItemPosition()];
		str_trade_gddm = TradeAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
		str_rg_amount = et_rg_amount.getText().toString();
		str_etf_name = et_etf_name.getText().toString();

		// The name field is filled only by a lookup reply, so an empty name means the current code
		// has no successful lookup.
		if(StringUtils.isEmpty(str_etf_name))
		{
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入ETF代码！");
		}
		else if(!NumberUtils.isNumber(str_rg_amount))
		{
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入认购份额！");
		}
		else if(!StringUtils.isEmpty(str_rg_amount) && NumberUtils.isNumber(str_rg_amount))
		{
			// The request is sent only from the positive button, after the user has seen the code,
			// name, account and amount.
			Dialogs.showConfirmDialogYesNo("委托确认", "操作类别：ETF现金认购\nETF 代码：" + str_etf_code + "\nETF 名称：" + str_etf_name + "\n股东代码：" + str_trade_gddm + "\n认购份额：" + str_rg_amount + " 份", "取消", null, "确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						tradeSubmit();
					}
				});
		}
		else
		{
			Dialogs.showConfirmDialog("错误提示", "确定", "请输入数量！");
		}

	}

	private void tradeSubmit()
	{
		TimerInterval.updateLastTradeTime();
		// A second call after a send, within the same confirmTrade, ends here without a request.
		if(submitTraded)
		{
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
		}
		else
		{
			submitTraded = true;
			// The exchange code and the account code both come from the spinner.
			jyrequest.reqETFXDRG(mNetListener, owner, 0, str_trade_jysdm, str_trade_gddm, STR_CZLX_CASH, str_etf_code, str_rg_amount, "", "", "", "", TradeAccounts.tradeMark);
			// Clearing the amount means a new submission needs the amount typed again, which fails
			// the number check until it is.
			et_rg_amount.setText("");
		}
	}

	private void clearData()
	{
		// Resets the spinner to the first account row as well as emptying the lookup fields.
		snr_trade_gddm.setSelection(0);
		et_etf_name.setText("");
		et_available_fund.setText("");
		et_rg_toplimit.setText("");
	}

	private void clearHandleView()
	{
		et_etf_code.setText("");
		et_rg_amount.setText("");
		clearData();
	}

	private class NetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{
			if(msg instanceof JJMMXXCXMsg)
			{
				boolean isSelected = false;
				mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_etf_name.setText(mJJMMXXCXMsg.resp_jjmc);
				et_available_fund.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_rg_toplimit.setText(mJJMMXXCXMsg.resp_sGFKYS);
				str_jysdm = mJJMMXXCXMsg.resp_jysdm_s;
				// Stops at the first sJYSDM entry equal to the reply's exchange code; if none
				// matches, the current selection stays.
				for(int i = 0; i < TradeAccounts.sJYSDM.length && !isSelected; i++)
				{
					if(str_jysdm != null && str_jysdm.equals(TradeAccounts.sJYSDM[i]))
					{
						snr_trade_gddm.setSelection(i);
						isSelected = true;
					}
				}
			}
			else if(msg instanceof JJETFSQMsg)
			{
				mJJETFSQMsg = (JJETFSQMsg) msg;
				String message = mJJETFSQMsg.resp_cwxx_s;
				// confirmListener dismisses the dialog and empties every field, ready for a new
				// entry.
				Dialogs.showConfirmDialog("温馨提示", message, "确认", confirmListener, null);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage)
		{
			String errorMsg = msg.getServerMsg();
			if(StringUtils.isEmpty(errorMsg))
			{
				// With no server text and a timeout status on the submit message, a timeout notice
				// is shown and the method returns early; every other case reaches the generic
				// error dialog below.
				switch(msg.getMsgStatus())
				{
					case netErrorTimeout:
					case sentTimeout:
						if(msg instanceof JJETFSQMsg)
						{
							ETFWxxjrgViewHandle.this.showConfirmDialog("数据请求发送超时！", true);
							return errorMsg;
						}
					default:
						break;
				}
			}
			// 提示错误信息
			if(msg instanceof JJETFSQMsg)
			{
				log.e("onError", String.format("JJETFSQMsg::::[%s]", "error"));
			}
			// Passing false fetches the error text from the base listener, which this method then
			// shows in its own dialog.
			errorMsg = super.onError(msg, false);
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);
			return errorMsg;
		}
	}

	private void showConfirmDialog(String msg, final boolean gotoWeituoChaxun)
	{
		Dialogs.showConfirmDialog(null, msg, "确认", null, null);
	}

	private class ConfirmListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			clearHandleView();
		}
	}
}

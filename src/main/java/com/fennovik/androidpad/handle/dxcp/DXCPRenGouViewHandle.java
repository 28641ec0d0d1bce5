/*
 * Runs a subscription screen for agency-sold products. Binding loads the product list, and typing
 * or picking a product code fills the name, net value, minimum-amount and available-funds fields
 * from server replies. The submit button checks the amount against available funds, asks for
 * confirmation, then sends the subscription with the current opCode. A non-zero reply status is
 * shown in a yes/no dialog whose confirm button resends with that status as opCode. Status "0"
 * clears the form and forwards to the order query screen.
 */
package com.fennovik.androidpad.handle.dxcp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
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
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 代销产品认购
 */
public class DXCPRenGouViewHandle extends BaseJYListViewHandle {
	private EditText et_cpdm = null;// 产品代码edit
	private EditText et_cpmc = null;// 产品名称edit
	private EditText et_cpjz = null;// 产品净值edit
	private EditText et_kymoney = null;// 可用金额edit
	private EditText et_jine = null;// 认购金额edit
	private EditText et_minmoney = null;// 最小认购金额
	private Button btn_submit = null;// 提交按钮

	/**
	 * Handles two replies: the trade-info query started by the code watcher and the subscription
	 * reply from onSubmit.
	 */
	private NetListener mNetListener = new NetListener();
	private String[] titles = Res.getStringArray("dxcp_cx");
	private int[] ids = Res.getIntArray("dxcp_cx_id");
	private INetMsgOwner owner = this;
	/**
	 * Sent with every subscription. It is reset to "0" before each fresh confirmation and replaced
	 * by the server status when a reply asks for a second confirmation.
	 */
	private String opCode = "0";
	private String jjCode = "";
	/**
	 * Cached product-list reply read by itemClick. It is null while a list request is pending and
	 * after one fails.
	 */
	DXCPCXMsg mJJHQCXMsg = null;
	int cmdversion_dxcpcx = 0;
	int cmdversion_jjrg = 1;

	public void onBind(IContext context, Bundle bundle, ViewInfo parent) {
		super.onBind(context, bundle, parent);
		// When the bundle value is empty the code field is left unchanged.
		jjCode = bundle.getString("jjCode");
		getViews();
		// Setting the text fires the code watcher, so a six-character code passed in the bundle
		// queries that product at once.
		if (!StringUtils.isEmpty(jjCode))
			et_cpdm.setText(jjCode);
		et_jine.setText("");
		initListViews();
		// Loads the full product list after the views and list header are ready.
		req();
	}

	private void getViews() {
		et_cpdm = (EditText) CA.getView("et_cpdm");
		et_cpmc = (EditText) CA.getView("et_cpmc");
		et_cpjz = (EditText) CA.getView("et_cpjz");
		et_kymoney = (EditText) CA.getView("et_kymoney");
		et_minmoney = (EditText) CA.getView("et_minmoney");
		et_jine = (EditText) CA.getView("et_jine");
		btn_submit = (Button) CA.getView("btn_submit");
		btn_submit.setOnClickListener(mOnClickListener);
		Sys.setEditTextDecDigit(et_jine, 2);// 设置文本输入框只能输入2位小数
		et_cpdm.addTextChangedListener(new TextWatcher() {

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
				String code = et_cpdm.getText().toString().trim();
				// Only input of exactly six characters starts a query; shorter or longer input is
				// ignored without a message.
				if (code != null && code.length() == 6) {
					if (!CommonUtil.isConSpeCharacters(code)) {
						// Two queries go out side by side, product info to netListener and trade
						// info to mNetListener. Both write the name, net value and minimum fields,
						// so the reply that arrives later decides their text.
						JJRequest.getInstance().reqDXCPCX(netListener,
								cmdversion_dxcpcx, false, owner, null, code,
								"1");
						JJRequest.getInstance().reqJJMMXXCX(mNetListener, 4, false, owner, null, code, "0", "130", "", "", "", "", "");
					} else {
						Sys.showMessage("请输入正确的数字或字母!");
					}
				}
			}
		});// 监听基金编号改变事件
	}

	// 初始化list头部
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.dxcp_list);
		super.dealView();
		setTitle(titles);

		// Only pull-down is enabled, and it reaches reqPullDownData, which reloads the list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	// 发起请求
	private void req() {

		reqDXCPCX();
	}

	/**
	 * 代销产品查询请求
	 */
	private void reqDXCPCX() {
		// Clears the shared row data and the cache first, so a row clicked during loading reads a
		// null cache and itemClick catches the exception.
		JJRespone.getInstance().clearListDatas();
		mJJHQCXMsg = null;
		showRefreshing();
		JJRequest.getInstance().reqDXCPCX(jjHQListNetListener, cmdversion_dxcpcx,
				false, owner, null, "", "1");
	}

	private void onSubmit() {
		// An empty amount is sent as "0".
		String s = StringUtils.isEmpty(et_jine.getText().toString().trim()) ? "0"
				: et_jine.getText().toString().trim();
		String tradeType = "DXRG";
		// The order date is today, formatted as eight digits: year, month, day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String yyrq = sdf.format(new Date());
		String chargemode = "";
		String fundCode = et_cpdm.getText().toString().trim();
		JJRequest.getInstance().reqJJSGYW(mNetListener, "rg_jj_sgyw",
				cmdversion_jjrg, false, owner, null, fundCode, "0", "0", s,
				tradeType, yyrq, TradeAccounts.tradeMark, opCode, chargemode);
	}

	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJMMXXCXMsg) {
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_cpmc.setText(mJJMMXXCXMsg.resp_jjmc);
				et_cpjz.setText(mJJMMXXCXMsg.resp_jjjz);
				et_kymoney.setText(mJJMMXXCXMsg.resp_sZJKYS);
				et_minmoney.setText(mJJMMXXCXMsg.resp_zxrgje);
			} else if (msg instanceof JJSGYWMsg) {
				final JJSGYWMsg mJJSGYWMsg = (JJSGYWMsg) msg;
				// Keeping the status in opCode makes the confirm button below resend the same
				// order with it.
				opCode = mJJSGYWMsg.resp_Status;
				if (!opCode.equalsIgnoreCase("0")) {
					Dialogs.showConfirmDialogYesNo("温馨提示", mJJSGYWMsg.resp_sXX,
							"取消", null, "确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Resends the order. This can repeat as long as the server
									// keeps returning a non-zero status.
									onSubmit();
									dialog.dismiss();
								}
							});
				} else {
					Dialogs.showConfirmDialog("温馨提示", "确  定",
							mJJSGYWMsg.resp_sXX);
					// On success the code and the STOCK_CODE bundle entry are cleared along with
					// the other fields.
					setDataEmpty(true);
					JJRequest.getInstance().forwardToDXCPWTCX(bundle);
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String message = msg.getServerMsg();
			if (msg instanceof JJMMXXCXMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金买卖信息查询失败！";
				}
				// A failed trade-info query clears the derived fields but keeps the typed code.
				setDataEmpty(false);
			} else if (msg instanceof JJSGYWMsg) {
				if (StringUtils.isEmpty(message))
					message = "代销产品认购失败！";
			}
			Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}

	}

	// 认购按钮的listener
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Finds the button pressed by comparing it with views looked up by name.
			if (v.equals(CA.getView("btn_submit"))) {
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				String fundCode = et_cpdm.getText().toString().trim();
				if (StringUtils.isEmpty(fundCode)) {
					Sys.showMessage("产品代码不能为空！");
				} else if (StringUtils.isEmpty(et_cpmc.getText().toString()
						.trim())) {
					Sys.showMessage("产品代码信息不存在！");
				} else {
					String avmoney = et_kymoney.getText().toString().trim();
					// Available funds must parse to a positive number. Example: available "1000"
					// with amount "1500" passes here but is rejected further down as larger than
					// available funds.
					if (StringUtils.isEmpty(avmoney) || Double.valueOf(avmoney) <= 0) {
						Sys.showMessage("没有可用资金！");
					} else {
						String buyAmoney = et_jine.getText().toString().trim();
						if (StringUtils.isEmpty(buyAmoney)) {
							Sys.showMessage("认购金额不能为空！");
						} else if (Double.valueOf(buyAmoney) <= 0) {
							Sys.showMessage("认购金额必须大于0！");
						} else if (Double.valueOf(buyAmoney) > Double
								.valueOf(avmoney)) {
							Sys.showMessage("认购金额不能大于可用资金！");
						} else {
							// Resets opCode so a new confirmation never carries a status left from
							// an earlier reply.
							opCode = "0";
							StringBuffer sb = new StringBuffer();
							sb.append("\n产品名称：")
									.append(et_cpmc.getText().toString().trim())
									.append("\n产品代码：")
									.append(fundCode)
									.append("\n产品净值：")
									.append(et_cpjz.getText().toString().trim())
									.append("\n可用金额：")
									.append(avmoney + "(元)")
									.append("\n认购金额：")
									.append(buyAmoney + "(元)");
							Dialogs.showConfirmDialogYesNo("委托确认",
									sb.toString(), "取消", null, "确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											onSubmit();
											dialog.dismiss();
										}
									});
						}
					}
				}
			} else if (v.equals(CA.getView("iv_fund_subscribe_add"))) {
				// Steps the amount up by the Sys helper, starting from "0.00" when the field is
				// empty; the branch below steps it down the same way.
				String price = et_jine.getText().toString().trim();
				if (StringUtils.isEmpty(price))
					price = "0.00";
				price = Sys.getAddPrice(price);
				et_jine.setText(price);
			} else if (v.equals(CA.getView("iv_fund_subscribe_del"))) {
				String price = et_jine.getText().toString().trim();
				if (StringUtils.isEmpty(price))
					price = "0.00";
				price = Sys.getDelPrice(price);
				et_jine.setText(price);
			}
		}
	};

	// 给基金代码 set 值
	private void setFundCodeValue(String mText) {
		this.et_cpdm.setText(mText);
	}

	private void setDataEmpty(boolean isClearCode) {
		if (isClearCode) {
			this.et_cpdm.setText("");
			// The key removed here is STOCK_CODE, not the jjCode key read in onBind.
			bundle.remove("STOCK_CODE");
		}

		// When isClearCode is false the typed code survives and only the derived fields are
		// emptied.
		this.et_cpmc.setText("");
		this.et_cpjz.setText("");
		this.et_kymoney.setText("");
		this.et_jine.setText("");
		this.et_minmoney.setText("");

	}

	/************************************** 异步 **********************************************/
	// 查询产品列表请求回调
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

	private class JJHQNetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();// 刷新结束
				if (msg instanceof DXCPCXMsg) {
					// Kept so itemClick can map a clicked row back to its product fields.
					mJJHQCXMsg = (DXCPCXMsg) msg;
					// 响应http修改数据
					if (JJRespone.getInstance().respDXCPCX(
							mJJHQCXMsg, titles.length, ids)) {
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
			refreshingComplete();// 刷新结束
			// The base listener supplies the message, with the system message turned off; the
			// fixed text is used when it returns nothing.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg))
				errorMsg = "代销产品查询失败！";
			setEmptyView();
			// Drops the cache so row clicks cannot use data from an earlier list.
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	// 查询产品回调
	private NetListListener netListener = new NetListListener();

	private class NetListListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Also ends any list refresh indicator, though this query does not start one.
				refreshingComplete();// 刷新结束
				if (msg instanceof DXCPCXMsg) {
					DXCPCXMsg dxcpcxMsg = (DXCPCXMsg) msg;
					// Only the first entry of each array is used, since this query is for a single
					// product code.
					et_cpmc.setText(dxcpcxMsg.Cpmc[0]);
					et_cpjz.setText(dxcpcxMsg.Cpjz[0]);
					et_minmoney.setText(dxcpcxMsg.Zxrgje[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();// 刷新结束
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg))
				errorMsg = "代销产品查询失败！";
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	/************************************* ListView **********************************************/

	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			setDataEmpty(true);
			// List position 1 maps to index 0 of the reply arrays. A null cache or an out-of-range
			// position throws after the fields were already cleared, and the catch leaves them
			// empty.
			String mText = mJJHQCXMsg.Cpdm[position - 1];// 代码
			// Setting the code fires the watcher, so a six-character code also starts the two
			// single-product queries.
			setFundCodeValue(mText);// 给edittext 赋值
			et_cpmc.setText(mJJHQCXMsg.Cpmc[position - 1]);// 名称
			et_cpjz.setText(mJJHQCXMsg.Cpjz[position - 1]);// 净值
			et_minmoney.setText(mJJHQCXMsg.Zxrgje[position - 1]);// 最小认购额
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Empties jjCode so a later bind does not prefill the old code.
		bundle.putString("jjCode", "");
	}
}

/*
 * Drives the redemption screen for agency-sold products: onBind puts any code from the bundle into
 * the form, sets up the form and list, then loads the holdings list through jjHQListNetListener.
 * Typing a six-character code, or tapping a list row, fills the name, net value and share fields.
 * The typed path goes through netListener and mNetListener, and whichever reply arrives later
 * wins. The submit button checks the form, asks for confirmation and calls onSubmit. That reply,
 * in mNetListener, shows the server text, clears the form and moves to the entrust query.
 * mJJHQCXMsg keeps the last list reply so that row taps can index into it.
 */
package com.fennovik.androidpad.handle.dxcp;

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
import com.fennovik.commons.mobileprotocol.jj.JJSHYWMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPFenECXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 代销产品 -> 赎回
 */
public class DXCPShuHuiViewHandle extends BaseJYListViewHandle {

	private EditText et_cpdm;// 产品代码
	private EditText et_cpmc;// 产品名称
	private EditText et_cpjz;// 产品净值
	/**
	 * Filled from resp_sGFKYS of the fund trading query; the submit check uses it as the upper
	 * limit for the redemption amount.
	 */
	private EditText et_kymoney; // 可赎份额
	/**
	 * Filled from the Kyfe entry of a holdings reply; the submit checks do not read it.
	 */
	private EditText et_ksfene;// 可用份额
	private EditText et_fene; // 赎回份额
	/**
	 * Filled from resp_zxrgje of the fund trading query and only displayed.
	 */
	private EditText et_minfene; // 最小申购金额
	private Spinner sp_jefs; // 赎回方式
	private Button btn_submit;// 申请确定

	private NetListener mNetListener = new NetListener();
	/**
	 * Column titles, paired by index with the ids below; titles.length tells respDXCPFECX how many
	 * columns to build for each row.
	 */
	private String[] titles = Res.getStringArray("dxcp_fecx");;
	private int[] ids = Res.getIntArray("dxcp_fecx_id");;
	private INetMsgOwner owner = this;
	private String opCode = "0";
	private String jjCode = "";

	/**
	 * Last successful holdings list reply, or null while a reload is pending or after an error;
	 * itemClick reads its arrays by row.
	 */
	DXCPFenECXMsg mJJHQCXMsg = null;
	int cmdversion_dxcpfecx = 0;
	// 基金赎回业务
	int cmdversion_jjsh = 1;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		// When this code is non-empty it is written into et_cpdm once the views exist, which fires
		// the text watcher and its lookups.
		jjCode = bundle.getString("jjCode");

		this.getViews();

		if (!StringUtils.isEmpty(jjCode))
			et_cpdm.setText(jjCode);
		et_fene.setText("");

		initListViews();

		// Loads the full holdings list with an empty code argument.
		req();
	}

	/**
	 * 获取UI控件
	 */
	private void getViews() {
		et_cpdm = (EditText) CA.getView("et_cpdm");
		et_cpmc = (EditText) CA.getView("et_cpmc");
		et_cpjz = (EditText) CA.getView("et_cpjz");
		et_kymoney = (EditText) CA.getView("et_kymoney");
		et_minfene = (EditText) CA.getView("et_minfene");
		et_ksfene = (EditText) CA.getView("et_ksfene");
		et_fene = (EditText) CA.getView("et_fene");
		sp_jefs = (Spinner) CA.getView("sp_jefs");
		btn_submit = (Button) CA.getView("btn_submit");
		// Only the submit button is wired to mOnClickListener here.
		btn_submit.setOnClickListener(mOnClickListener);

		// 设置输入框格式，2位小数
		Sys.setEditTextDecDigit(et_fene, 2);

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
				final String code = et_cpdm.getText().toString().trim();
				// Lookups start only at exactly six characters: "000001" sends both queries, while
				// "00001" or "0000012" sends nothing.
				if (code == null || code.length() != 6) {
					return;
				}

				if (CommonUtil.isConSpeCharacters(code)) {
					Sys.showMessage("请输入正确的数字或字母!");
				} else {
					// Queries the holdings for this code through netListener, which shows the
					// first matching entry in the form.
					JJRequest.getInstance().reqDXCPFECX(netListener,
							cmdversion_dxcpfecx, false, owner, null, code);
					// Also queries fund trading info through mNetListener, which fills name, net
					// value, redeemable amount and minimum; both replies write name and net value,
					// so the later one stays.
					JJRequest.getInstance().reqJJMMXXCX(mNetListener, 4, false, owner, null, code, "0", "140", "", "", "", "", "");
				}

			}
		});

		// 赎回方式选项
		String[] zdrq = { "赎回取消", "赎回顺延" };
		ArrayAdapter<String> cjqxadapter = new ArrayAdapter<String>(
				CA.getActivity(),
				android.R.layout.simple_spinner_item, zdrq);
		cjqxadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_jefs.setAdapter(cjqxadapter);
		// Index 0 is the default; onSubmit sends redeemType "1" for index 0 and "0" for the other
		// option.
		sp_jefs.setSelection(0);
	}

	/**
	 * Receives the holdings list reply requested by reqDXCPFECX and renders it as list rows.
	 */
	private class JJHQNetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof DXCPFenECXMsg) {
					mJJHQCXMsg = (DXCPFenECXMsg) msg;
					// respDXCPFECX fills rowItemTXT and rowItemTXTColor in the shared JJRespone
					// instance and returns false when there are no rows, which leads to the empty
					// view.
					if (JJRespone.getInstance().respDXCPFECX(mJJHQCXMsg,
							titles.length, ids)) {
						/* 有数据 */
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT,
								JJRespone.getInstance().rowItemTXTColor);
					} else {
						setEmptyView();
					}

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passing false stops the base class from showing its own message, so only the dialog
			// below appears, with a fixed text when the server gave none.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "代销产品份额查询失败！";
			}
			setEmptyView();
			// Dropped so that row taps no longer read rows from a reply that is no longer shown.
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA
				.getView(R.id.dxcp_list);
		// Both base-class view fields are assigned before dealView is called.
		super.dealView();

		setTitle(titles);

		// 设置刷新模式下拉
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/**
	 * Pull-down reloads the whole holdings list.
	 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	/**
	 * 发送网络请求
	 */
	private void req() {
		reqDXCPFECX();
	}

	/**
	 * 请求代销产品份额查询
	 */
	private void reqDXCPFECX() {
		// Clears the shared row buffers and the held reply before sending, so the new reply starts
		// from an empty state.
		JJRespone.getInstance().clearListDatas();
		mJJHQCXMsg = null;
		showRefreshing();
		JJRequest.getInstance().reqDXCPFECX(jjHQListNetListener,
				cmdversion_dxcpfecx, false, owner, null, "");
	}

	/**
	 * 操作提交
	 */
	private void onSubmit() {
		// An empty amount is sent as "0", although the click checks refuse an empty amount before
		// confirming.
		String wtsl = "";// 委托数量
		if (StringUtils.isEmpty(et_fene.getText().toString().trim())) {
			wtsl = "0";
		} else {
			wtsl = et_fene.getText().toString().trim();
		}
		String tradeType = "DXSH";// 代销赎回
		String fundCode = "";// 基金代码
		String chargemode = "";// 收费模式
		String redeemType = "0";// 赎回方式
		String delayDate = "1";
		// 当前日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// The appointment date is today in yyyyMMdd form, taken from the device clock.
		String yyrq = sdf.format(new Date());

		// Spinner index 0 ("赎回取消") sends "1"; index 1 ("赎回顺延") sends "0".
		if (sp_jefs.getSelectedItemPosition() == 0) {
			redeemType = "1";
		} else {
			redeemType = "0";
		}

		// The code is read from the field at send time, so it must still hold the confirmed code.
		fundCode = et_cpdm.getText().toString().trim();

		// The reply goes to mNetListener, whose JJSHYWMsg branch shows the server text and moves
		// to the entrust query.
		JJRequest.getInstance().reqJJSHYW(mNetListener, "sh_jj_shyw",
				cmdversion_jjsh, false, owner, null, fundCode, "0", wtsl, null,
				tradeType, redeemType, delayDate, yyrq, TradeAccounts.tradeMark,
				chargemode);
	}

	/**
	 * Handles the single-code holdings lookup started by the text watcher.
	 */
	private class NetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				refreshingComplete();
				if (msg instanceof DXCPFenECXMsg) {
					// 显示所输入产品的信息
					DXCPFenECXMsg fecxMsg = (DXCPFenECXMsg) msg;
					// Only the first entry of each array is shown; an empty or missing array
					// throws here and is caught below, leaving the remaining fields unchanged.
					et_cpmc.setText(fecxMsg.cpmc[0]);
					et_cpjz.setText(fecxMsg.Zxjz[0]);
					et_ksfene.setText(fecxMsg.Kyfe[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "代销产品份额查询失败！";
			}

			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	/**
	 * Handles the fund trading info reply and the redemption reply sent by onSubmit.
	 */
	private class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJMMXXCXMsg) {// 基金买卖信息查询
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				et_cpmc.setText(mJJMMXXCXMsg.resp_jjmc);
				et_cpjz.setText(mJJMMXXCXMsg.resp_jjjz);
				// This value becomes the redeemable amount that the submit check compares against.
				et_kymoney.setText(mJJMMXXCXMsg.resp_sGFKYS);
				et_minfene.setText(mJJMMXXCXMsg.resp_zxrgje);
			} else if (msg instanceof JJSGYWMsg) {// 基金业务委托应答
				JJSGYWMsg mJJSGYWMsg = (JJSGYWMsg) msg;
				opCode = mJJSGYWMsg.resp_Status;

				if (!opCode.equalsIgnoreCase("0")) {// 申请未成功，询问是否重新提交
					Dialogs.showConfirmDialogYesNo("温馨提示",
							mJJSGYWMsg.resp_sXX, "取消", null, "确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									onSubmit();
									dialog.dismiss();
								}
							});
				} else {// 申请成功
					Dialogs.showConfirmDialog("温馨提示", "确  定",
							mJJSGYWMsg.resp_sXX);
					setDataEmpty(true);
					// 跳转到代销委托查询
					JJRequest.getInstance().forwardToDXCPWTCX(bundle);
				}
			} else if (msg instanceof JJSHYWMsg) {// 赎回委托应答
				// Any JJSHYWMsg reply, whatever its content, shows the server text, clears the
				// form including the code and forwards to the entrust query with the current
				// bundle.
				Dialogs.showConfirmDialog("温馨提示", "确  定", ((JJSHYWMsg) msg).resp_sXX);
				setDataEmpty(true);
				JJRequest.getInstance().forwardToDXCPWTCX(bundle);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Uses the server text directly instead of super.onError; for other message types it
			// is shown as it is.
			String message = msg.getServerMsg();
			if (msg instanceof JJMMXXCXMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "基金买卖信息查询失败！";
				}
				// A failed info query clears the shown details but keeps the typed code, so the
				// user can correct it.
				setDataEmpty(false);
			} else if (msg instanceof JJSGYWMsg) {
				if (StringUtils.isEmpty(message)) {
					message = "代销产品申购失败！";
				}
			}

			Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}
	}

	/**
	 * 设置基金代码值
	 */
	private void setFundCodeValue(String mText) {
		et_cpdm.setText(mText);
	}

	/**
	 * 设置数据为空
	 */
	private void setDataEmpty(boolean isClearCode) {
		// true also clears the code and removes STOCK_CODE from the bundle; false keeps the code.
		if (isClearCode) {
			// 清除基金代码
			et_cpdm.setText("");
			bundle.remove("STOCK_CODE");
		}
		et_cpmc.setText("");
		et_cpjz.setText("");
		et_kymoney.setText("");
		et_fene.setText("");
		et_minfene.setText("");
		et_ksfene.setText("");
		sp_jefs.setSelection(0);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			setDataEmpty(true);
			// List rows are one ahead of the reply arrays, so position 1 reads index 0. Fields are
			// cleared first, and setting the code fires the text watcher, so a six-character code
			// also starts both lookups. A null reply throws and is caught below.
			String mText = mJJHQCXMsg.cpdm[position - 1];
			setFundCodeValue(mText);
			et_cpmc.setText(mJJHQCXMsg.cpmc[position - 1]);
			et_cpjz.setText(mJJHQCXMsg.Zxjz[position - 1]);
			et_ksfene.setText(mJJHQCXMsg.Kyfe[position - 1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created when the object is initialized, before getViews attaches it to the submit button.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(CA.getView("btn_submit"))) {
				// 更新最后交易时间
				TimerInterval.updateLastTradeTime();
				// 隐藏输入软键盘
				Sys.hideInputMethod();
				// 判断基金代码是否为空
				String fundCode = et_cpdm.getText().toString().trim();
				if (StringUtils.isEmpty(fundCode)) {
					Sys.showMessage("产品代码不能为空！");
					return;
				}
				// 获取产品名称
				String cpmc = et_cpmc.getText().toString().trim();
				if (StringUtils.isEmpty(cpmc)) {
					Sys.showMessage("产品代码信息不存在！");
					return;
				}
				// 可赎份额
				String avmoney = et_kymoney.getText().toString().trim();
				// The checks run in order and stop at the first failure. For example, a redeemable
				// amount of "100" with a request of "150" passes the earlier checks and stops at
				// the upper-limit check. Double.valueOf throws on text that is not a number.
				if (StringUtils.isEmpty(avmoney) || Double.valueOf(avmoney) <= 0) {
					Sys.showMessage("没有可赎份额！");
					return;
				}

				// 赎回份额
				String buyAmoney = et_fene.getText().toString().trim();
				if (StringUtils.isEmpty(buyAmoney)) {
					Sys.showMessage("赎回份额不能为空！");
					return;
				}
				if (Double.valueOf(buyAmoney) <= 0) {
					Sys.showMessage("赎回份额必须大于0份！");
					return;
				}
				// 赎回份额不能超过可用赎回份额
				if (Double.valueOf(buyAmoney) > Double.valueOf(avmoney)) {
					Sys.showMessage("赎回份额不能大于可赎回份额！");
					return;
				}

				opCode = "0";
				StringBuffer sb = new StringBuffer();
				sb.append("\n产品名称：").append(et_cpmc.getText().toString().trim())
						.append("\n产品代码：").append(fundCode)
						.append("\n可赎份额：").append(avmoney + "(元)")
						.append("\n赎回份额：").append(buyAmoney + "(元)");
				// onSubmit runs only after the user confirms a dialog that lists the name, the
				// code, the redeemable amount and the requested amount.
				Dialogs.showConfirmDialogYesNo("委托确认", sb.toString(), "取消",
						null, "确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onSubmit();
								dialog.dismiss();
							}
						});
			} else if (v.equals(CA.getView("iv_fund_subscribe_add"))) {
				String price = et_fene.getText().toString().trim();
				if (StringUtils.isEmpty(price)) {
					price = "0.00";
				}
				price = Sys.getAddPrice(price);
				et_fene.setText(price);
			} else if (v.equals(CA.getView("iv_fund_subscribe_del"))) {
				String price = et_fene.getText().toString().trim();
				if (StringUtils.isEmpty(price)) {
					price = "0.00";
				}
				price = Sys.getDelPrice(price);
				et_fene.setText(price);
			}
		}
	};

	/**
	 * Listener fields are set when the object is initialized, before onBind sends any request that
	 * uses them.
	 */
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();
	private NetListListener netListener = new NetListListener();

	/**
	 * Clears the passed-in code so that a later bind with this bundle does not receive the earlier
	 * code.
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
		// 清除传入的基金代码
		bundle.putString("jjCode", "");
	}
}

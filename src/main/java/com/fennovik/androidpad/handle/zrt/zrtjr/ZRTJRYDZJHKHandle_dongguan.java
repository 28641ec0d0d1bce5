/*
 * Runs a repayment screen for a margin account: it lists contracts in a pull-to-refresh list and
 * submits a direct repayment amount. onBind finds the views, fills the shareholder-code spinner,
 * starts a contract query and an asset-liability query. The asset-liability reply fills the due
 * and available amounts and pre-fills the repayment with the smaller of the two. In
 * agreed-repayment mode, tapping a list row copies that contract's number and due amount into the
 * form. Submit checks the inputs, asks for confirmation, then sends the repayment request;
 * NetListener reports the result and can jump to the order-query menu.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.dongguan.R;
import com.fennovik.androidpad.handle.rzrq.BaseRZRQListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJHKMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**<pre>
 * 
 * 系统：	Android客户端
 * 模块：	自融通-直接还款-约定还款
 * 描述：	直接还款-约定还款
 * </pre>
 */

public class ZRTJRYDZJHKHandle_dongguan extends BaseRZRQListViewHandle
{
	// ====================================================================================

	// 自融通-担保品未指定合约查询：列表的每一项标题
	protected final String[] titles = Res.getStringArray("zrt_zxrzrqwzzhycx");
	/**
	 * Column titles and ids are parallel; titles.length is passed as the column count when the
	 * contract reply is parsed into rows.
	 */
	protected final int[] ids = Res.getIntArray("zrt_zxrzrqwzzhycx_ids");

	// ====================================================================================
	protected LinearLayout layout_ydbh; // 约定编号
	protected Spinner snr_hkfs; // 还款方式
	/**
	 * Spinner positions are used as modes throughout: 0 is normal repayment with no agreement
	 * number, 1 is agreed repayment, which needs a contract picked from the list.
	 */
	protected String[] mHkfsStrs = Res.getStringArray("zrt_hkfs2"); // 还款方式
	protected Spinner snr_trade_gddm; // 股东代码
	protected TextView tv_zrtjr_xhke; // 应还额度
	protected TextView tv_zrtjr_kyje; // 可用余额
	protected EditText et_zrtcj_hkje; // 还款金额

	protected EditText et_zrtjr_ydbh; // 约定编号
	protected Button btn_zrtjr_submit; // 确认按钮

	protected ImageView iv_rzrq_zjhq_sl_add; // 加号图标
	protected ImageView iv_rzrq_zjhq_sl_del; // 减号图标

	protected String stockCode; // 当前股票代码
	protected String stockName; // 当前股票名称

	protected short wMarketID = 0; // 当前市场代码
	// ====================================================================================
	protected String jg = "";
	protected NetListener listener = new NetListener();
	protected int isInput = 0;
	protected JYHYCXMsg mJYHYCXMsg;
	/**
	 * Latest asset-liability reply; its first row supplies the total due (resp_sZFZJEHJ_s[0]) and
	 * the available funds (resp_sZJKYS_s[0]). It stays null until the first reply arrives.
	 */
	private JYZCFZCXMsg mJYZCFZCXMsg = null;
	protected RzrqRequest request = RzrqRequest.getInstance();
	protected RzrqResponse response = RzrqResponse.getInstance();

	protected INetMsgOwner owner = this;
	protected int hy_cmdVersion = 7; // 版本号
	protected int gfcx_cmdVersion = 3; // 股份查询
	protected int zjhk_cmdVersion = 1; // 直接还款
	protected String mmlb; // 买卖类别
	protected boolean isUserInputPrice = false; // 是否自己输入了买入金额
	// ====================================================================================
	/** 延时刷新界面用的handler */
	protected Handler handler = new Handler();
	protected ConfirmListener confirmListener = new ConfirmListener();
	
	protected RZFZNetListListener rzfzListNetListener = new RZFZNetListListener();
	/**
	 * Snapshot of the form taken in confirmTrade, so the confirmation text and the later request
	 * use the same values even if the fields change while the dialog is open.
	 */
	protected String submitTradeGDDM, submitTradeYDBH, submitTradeXHKE, submitTradeKYJE, submitTradeHKJE;
	/**
	 * Guards tradeSubmit against a second send for the same snapshot; confirmTrade resets it to
	 * false each time.
	 */
	protected boolean submitTraded;
	// ====================================================================================

	@Override
	public void onBind(IContext context, Bundle _bundle, ViewInfo item)
	{
		super.onBind(context, _bundle, item);
		// ------------------------------------------------------------------------------------

		// 设置买卖类别
		mmlb = "PQ";

		stockCode = bundle.getString("TRADE_STOCK_CODE");
		stockName = bundle.getString("TRADE_STOCK_NAME");

		// Views must be found before the list is set up and before either query is sent, because
		// the replies write into these widgets.
		getViews();
		initListViews();
		req();
		reqZCFZ();
	}

	/** 获取界面上的所有控件 */
	protected void getViews()
	{
		/* 约定编号 */
		layout_ydbh = (LinearLayout) CA.getView("layout_ydbh");

		/* 还款方式 */
		snr_hkfs = (Spinner) CA.getView("snr_hkfs");
		ArrayAdapter<String> hkfsadapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, mHkfsStrs);
		hkfsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉时的选项样式
		// Switching mode clears the agreement number, due amount and repayment. Normal mode
		// restores the due amount and available funds from the last asset-liability reply, if one
		// exists.
		snr_hkfs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int location, long id)
			{
				TimerInterval.updateLastRzrqTime();

				if (location == 0)
				{ /* 普通还款 */
					layout_ydbh.setVisibility(View.GONE);
					et_zrtjr_ydbh.setText("");
					tv_zrtjr_xhke.setText("");
					// resp_wCount > 0 guards the [0] index; with no reply or no rows the due field
					// stays empty.
					if (mJYZCFZCXMsg != null && mJYZCFZCXMsg.resp_wCount > 0)
					{
						tv_zrtjr_xhke.setText(mJYZCFZCXMsg.resp_sZFZJEHJ_s[0]);
					}
					setCurrencySpinnerAdapter();
				}
				else
				{
					layout_ydbh.setVisibility(View.VISIBLE);
					et_zrtjr_ydbh.setText("");
					tv_zrtjr_xhke.setText("");
				}
				et_zrtcj_hkje.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		snr_hkfs.setAdapter(hkfsadapter);

		// Selecting position 0 starts the screen in normal-repayment mode.
		snr_hkfs.setSelection(0);

		/* 股东代码 */
		snr_trade_gddm = (Spinner) CA.getView("snr_trade_gddm");

		/* 应还额度 */
		tv_zrtjr_xhke = (TextView) CA.getView("tv_zrtjr_xhke");

		/* 可用余额 */
		tv_zrtjr_kyje = (TextView) CA.getView("tv_zrtjr_kyje");
		/* 还款金额 */
		et_zrtcj_hkje = (EditText) CA.getView("et_zrtcj_hkje");
		/* 约定编号 */
		et_zrtjr_ydbh = (EditText) CA.getView("et_zrtjr_ydbh");

		// Keeps at most three decimal digits in the repayment amount. setText re-enters this
		// watcher with the shortened text, which then takes the branch that only resets the length
		// filter.
		et_zrtcj_hkje.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				TimerInterval.updateLastRzrqTime();
				String etWTPriceText = et_zrtcj_hkje.getText().toString().trim();
				String[] priceSplit;
				// Example: "12.3456" splits into "12" and "3456" and is rewritten as "12.345".
				// "12." splits into one part only, so it is left as typed.
				if (etWTPriceText.indexOf(".") != -1)
				{ // 如果有.号，小数最多保留三位
					priceSplit = etWTPriceText.split("\\.");
					if (priceSplit.length > 1)
					{
						if (priceSplit[1].length() > 3)
							et_zrtcj_hkje.setText(priceSplit[0] + "." + priceSplit[1].substring(0, 3));
						else
							et_zrtcj_hkje.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
					}
					else
					{
						et_zrtcj_hkje.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
					}
				}
				else
					et_zrtcj_hkje.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
			}
		});

		/* 确认按钮 */
		btn_zrtjr_submit = (Button) CA.getView("btn_zrtjr_submit");

		// ----------------------------------------------------
		initView();

		// Any exception thrown during validation or dialog setup is printed and swallowed, so a
		// tap never crashes the screen.
		btn_zrtjr_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					TimerInterval.updateLastRzrqTime();
					Sys.hideInputMethod();
					confirmTrade(); // 确定交易
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void initListViews()
	{
		// ------------------------------------------------------------------------------------
		// 各种listview
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);
		super.dealView();
		setTitle(titles);
		// Only pull-down is enabled, so the list refreshes by re-running req and never pages.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void reqPullDownData()
	{
		super.reqPullDownData();
		req();
	}

	/**
	 * Clears the list rows and the cached contract reply first, so itemClick cannot use rows from
	 * an older result. When not logged in, no query is sent and the list stays empty.
	 */
	protected void req()
	{
		clearListDatas();
		mJYHYCXMsg = null;
		if (RzrqAccounts.isLogined)
		{
			showRefreshing();
			requestRZ();
		}
	}
	
	/*资产负债查询*/
	protected void reqZCFZ()
	{
		request.reqZiChanFuZhaiQuery(listener, owner,"0");
	}
	
	protected void clearListDatas()
	{
		response.clearListDatas();
	}

	/**
	 * 发送合约查询
	 */
	protected void requestRZ()
	{
		// The version field is passed through to the contract query; the reply goes to
		// rzfzListNetListener, not NetListener.
		request.reqHeYueQuery_7(rzfzListNetListener, owner, hy_cmdVersion, "0", "0", "", "", 0, 0, "5","");
	}

	/**
	 * 延时重置界面，刷新UI
	 */
	protected void reBind(String skipStockCode)
	{
		// After 200 ms, clears the form and selects the first shareholder account, if the spinner
		// has any entries.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// ------------------------------------------------------------------------------------
				initStartDataView();

				if (snr_trade_gddm.getAdapter().getCount() != 0)
				{
					snr_trade_gddm.setSelection(0);
				}
			}
		}, 200);
	}

	/** 确定交易 */
	protected void confirmTrade()
	{
		// Checks run in a fixed order and stop at the first failure: missing agreement number in
		// mode 1, then empty due, available and repayment texts, then numeric checks. Non-numeric
		// text makes Double.valueOf throw, which is caught below, and no dialog is shown.
		try
		{
			submitTraded = false;
			// Indexes sGDDM with the spinner position, which relies on the spinner adapter being
			// built from the same array in initView.
			submitTradeGDDM = RzrqAccounts.sGDDM[snr_trade_gddm.getSelectedItemPosition()];
			submitTradeYDBH = "";
			if (snr_hkfs.getSelectedItemPosition() == 1)
			{
				submitTradeYDBH = et_zrtjr_ydbh.getText().toString();
			}
			submitTradeXHKE = tv_zrtjr_xhke.getText().toString();
			submitTradeKYJE = tv_zrtjr_kyje.getText().toString();
			submitTradeHKJE = et_zrtcj_hkje.getText().toString();

			if (snr_hkfs.getSelectedItemPosition() == 1 && TextUtils.isEmpty(submitTradeYDBH))
			{
				Dialogs.showConfirmDialog("错误提示", "确定", "请选择约定合约！");
			}
			else if ("".equals(submitTradeXHKE))
			{
				Dialogs.showConfirmDialog("温馨提示", "确定", "该账户暂无需还款金额！");
			}
			else if ("".equals(submitTradeKYJE))
			{
				Dialogs.showConfirmDialog("温馨提示", "确定", "该账户暂无可用金额！");
			}
			else if ("".equals(submitTradeHKJE))
			{
				Dialogs.showConfirmDialog("温馨提示", "确定", "该账户暂无还款金额！");
			}
			else
			{
				// Example: due 100, available 50, repayment 80 fails the available check, shows an
				// error and resets the repayment field to the due text "100".
				final double kHKJE = Double.valueOf(submitTradeXHKE);
				final double amountDouble = Double.valueOf(submitTradeKYJE);
				final double repayment_amountDouble = Double.valueOf(submitTradeHKJE);
				if (kHKJE == 0)
				{
					Dialogs.showConfirmDialog("错误提示", "确定", "该账户暂无需还款金额！");
				}
				else if (amountDouble < repayment_amountDouble)
				{
					Dialogs.showConfirmDialog("错误提示", "确定", "还款金额不能大于可用金额！");
					et_zrtcj_hkje.setText(submitTradeXHKE);
				}
				else if (repayment_amountDouble == 0)
				{
					Dialogs.showConfirmDialog("错误提示", "确定", "还款金额不能为空且大于0！");
				}
				else if (!StringUtils.isEmpty(submitTradeHKJE) && NumberUtils.isNumber(submitTradeHKJE))
				{
					// Only the OK button sends the request; cancel just closes the dialog and
					// leaves the snapshot unsent.
					Dialogs.showConfirmDialogYesNo("委托确认", "\n股东代码：" + submitTradeGDDM + "\n应还金额：" + submitTradeXHKE + "\n可用金额：" + submitTradeKYJE + "\n还款金额：" + submitTradeHKJE + "\n您确认委托此单吗？", "取消", null, "确定",
							new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									TimerInterval.updateLastRzrqTime();
									dialog.dismiss();
									tradeSubmit();
								}
							});
				}
				else
				{
					Dialogs.showConfirmDialog("错误提示", "确定", "请输入正确的金额！");
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void tradeSubmit()
	{
		// A second OK on the same confirmation is rejected with a notice instead of sending a
		// duplicate request.
		if (submitTraded)
		{
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
		}
		else
		{
			submitTraded = true;
			
			// Only the repayment amount and agreement number from the snapshot go into the
			// request; the reply arrives in NetListener as a JYZJHKMsg.
			request.reqZhiJieHuanKuan_1(listener, owner, zjhk_cmdVersion, "", submitTradeHKJE, "5"/* 操作方式 */, submitTradeYDBH);
			
			et_zrtcj_hkje.setText("");
		}
	}

	protected void initStartDataView()
	{
		et_zrtjr_ydbh.setText("");
		tv_zrtjr_xhke.setText("");
		tv_zrtjr_kyje.setText("");
		et_zrtcj_hkje.setText("");
		isUserInputPrice = false;
	}

	/**
	 * Same as initStartDataView but keeps the agreement number.
	 */
	protected void initStartDataView2()
	{
		tv_zrtjr_xhke.setText("");
		tv_zrtjr_kyje.setText("");
		et_zrtcj_hkje.setText("");
		isUserInputPrice = false;
	}

	protected void initView()
	{
		// Labels pair each exchange name with its shareholder code by index, so sGDDM must be at
		// least as long as sJYSJC.
		String[] gddm_titles = new String[RzrqAccounts.sJYSJC.length];
		for (int index = 0; index < gddm_titles.length; index++)
		{
			gddm_titles[index] = RzrqAccounts.sJYSJC[index] + " " + RzrqAccounts.sGDDM[index];
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, gddm_titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉时的选项样式
		snr_trade_gddm.setAdapter(adapter);

		initStartDataView();
	}

	protected void setMarketID(int marketid)
	{
		int selectindex = this.snr_trade_gddm.getSelectedItemPosition();
		// Selects the account whose numeric exchange code equals marketid, unless it is already
		// selected; if several entries match, the last one wins.
		for (int i = 0; i < RzrqAccounts.sJYSDM.length; i++)
		{
			if (NumberUtils.isDigits(RzrqAccounts.sJYSDM[i]) && NumberUtils.toInt(RzrqAccounts.sJYSDM[i]) == marketid && selectindex != i)
			{
				this.snr_trade_gddm.setSelection(i);
			}
		}
	}

	private void setCurrencySpinnerAdapter()
	{
		// Does nothing until an asset-liability reply with at least one row is cached.
		if (mJYZCFZCXMsg != null && mJYZCFZCXMsg.resp_wCount > 0)
		{
			TimerInterval.updateLastRzrqTime();
			setAvailableAmount(mJYZCFZCXMsg.resp_sZJKYS_s[0]);
			setHKJE();
		}
	}

	private void setAvailableAmount(String text)
	{
		tv_zrtjr_kyje.setText(text);
	}

	/** 还款金额取应还金额与可用金额中较小的一个 */
	public void setHKJE()
	{
		try
		{
			KFloat intPart = new KFloat();
			KFloat floatPart = new KFloat();
			KFloat temp_xhkeF = new KFloat();
			KFloat temp_kyjeF = new KFloat();
			String xhke = tv_zrtjr_xhke.getText().toString();
			String kyje = tv_zrtjr_kyje.getText().toString();
			// Returns without changing the repayment field when either amount is still empty.
			if (TextUtils.isEmpty(xhke) || TextUtils.isEmpty(kyje))
				return;
			// Each amount is split at the dot into integer and fraction digits, and a missing dot
			// means fraction "0". For example, "120.50" gives 120 and 50 with 2 fraction digits. A
			// negative sign or a value that overflows int makes parseInt throw, which is caught
			// below.
			String sIntpart = xhke, sfloatpart = "0";
			int iIndex = xhke.indexOf(".");
			KFloat proxyFloat = null;
			if (iIndex != -1)
			{
				sIntpart = xhke.substring(0, iIndex);
				sfloatpart = xhke.substring(iIndex + 1);
			}
			intPart.init(Integer.parseInt(sIntpart), 0, 0);
			floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
			proxyFloat = new KFloat();
			KFloatUtils.add(proxyFloat, floatPart, intPart);
			KFloat xhkeF = proxyFloat;
			iIndex = kyje.indexOf(".");
			sIntpart = kyje;
			sfloatpart = "0";
			if (iIndex != -1)
			{
				sIntpart = kyje.substring(0, iIndex);
				sfloatpart = kyje.substring(iIndex + 1);
			}
			intPart.init(Integer.parseInt(sIntpart), 0, 0);
			floatPart.init(Integer.parseInt(sfloatpart), sfloatpart.length(), 0);
			proxyFloat = new KFloat();
			KFloatUtils.add(proxyFloat, floatPart, intPart);
			KFloat kyjeF = proxyFloat;
			// When compare returns 1 for available versus due, the due text is used; otherwise the
			// available text is shown.
			et_zrtcj_hkje.setText(KFloatUtils.compare(kyjeF, xhkeF) == 1 ? xhke : kyje);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Handles the asset-liability reply and the repayment reply; both are sent with this shared
	 * listener.
	 */
	protected class NetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{
			try
			{
				if (msg instanceof JYZCFZCXMsg)
				{
					mJYZCFZCXMsg = (JYZCFZCXMsg) msg;
					// The due amount is overwritten only in normal mode. In agreed mode the due
					// amount comes from the tapped contract, and this reply refreshes only the
					// available funds and the repayment.
					if (snr_hkfs.getSelectedItemPosition() == 0 && mJYZCFZCXMsg != null && mJYZCFZCXMsg.resp_wCount > 0)
					{
						tv_zrtjr_xhke.setText(mJYZCFZCXMsg.resp_sZFZJEHJ_s[0]);
					}
					setCurrencySpinnerAdapter();
				}
				else if (msg instanceof JYZJHKMsg)
				{
					JYZJHKMsg mJYZJHKMsg = (JYZJHKMsg) msg;
					// The server's reply text is shown, and OK moves to the order-query menu.
					showConfirmDialog(mJYZJHKMsg.resp_wsFHXX, true);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage)
		{
			// A timeout with no server text on JYWTQRMsg or JYSJWTQRMsg shows its own dialog and
			// returns early, skipping the base handler and the form reset.
			String errorMsg = msg.getServerMsg();

			if (StringUtils.isEmpty(errorMsg))
			{
				EMsgStatus status = msg.getMsgStatus();
				switch (status)
				{
				case netErrorTimeout:
				case sentTimeout:
					if (msg instanceof JYWTQRMsg || msg instanceof JYSJWTQRMsg)
					{
						showConfirmDialog("数据请求发送超时！", true);
						return errorMsg;
					}
					break;
				default:
					break;
				}
			}

			// The base handler is called with false, so the single dialog below is the only error
			// shown.
			errorMsg = super.onError(msg, false);

			if (msg instanceof JYZJHKMsg && StringUtils.isEmpty(errorMsg))
			{
				errorMsg = "直接还款失败！";
			}
			// Any other error resets the account choice and clears every input field.
			clearViewText();
			Dialogs.showConfirmDialog("错误提示", "确定", errorMsg);

			return errorMsg;
		}

	}

	protected void clearViewText()
	{
		// Passing true animates the change back to the first shareholder account.
		snr_trade_gddm.setSelection(0, true);
		initStartDataView();
	}

	// 显示对话框
	protected void showConfirmDialog(String msg, boolean gotoWeituoChaxun)
	{
		// One ConfirmListener instance is shared, so its flag must be set before each dialog is
		// shown.
		confirmListener.setGotoWeituoChaxun(gotoWeituoChaxun);
		Dialogs.showConfirmDialog("温馨提示", msg, "确认", confirmListener, null);
	}

	/**
	 * 点击确定按钮的监听器<br>
	 * 主要是点击确定按钮后跳转到委托查询界面<br>
	 */
	protected class ConfirmListener implements DialogInterface.OnClickListener
	{
		/**
		 * Read when OK is tapped, so it reflects the last showConfirmDialog call.
		 */
		protected boolean isGotoWeituoChaxun = false;
		
		public void setGotoWeituoChaxun(boolean isGotoWeituoChaxun)
		{
			this.isGotoWeituoChaxun = isGotoWeituoChaxun;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
			
			if (isGotoWeituoChaxun)
			{
				gotoWeituoChaxun();
			}
		}
	}

	protected void gotoWeituoChaxun()
	{
		// Writes the target menu id into the shared bundle before rebinding the left content
		// frame, so the new view can read it.
		bundle.putString("zrtjr_menu_id", "zrtjr_drwtcx");
		ViewGuide.reBindView("base_frame_content_left", bundle);
	}
	
	// -----------------------------------------------------------------------------------------
	// 合约查询请求回发
	// -----------------------------------------------------------------------------------------
	protected class RZFZNetListListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{
			try
			{
				// The refresh indicator is stopped before parsing, so it stops even when parsing
				// throws.
				refreshingComplete();
				
				//合约查询响应
				if (msg instanceof JYHYCXMsg)
				{
					mJYHYCXMsg = (JYHYCXMsg) msg;

					// On success the previous rows are cleared and replaced by the parsed text and
					// colours; on false the empty view is shown.
					if (response.respHeYueQueryCanvas(mJYHYCXMsg, titles.length, ids) == true)
					{
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					}
					else
					{
						setEmptyView();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage)
		{
			refreshingComplete();
			
			// Falls back to a "no data found" message when the base handler returns no text, and
			// drops the cached reply so row taps are ignored.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg))
				errorMsg = "没有找到条件内的数据！";

			setEmptyView();
			mJYHYCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);

			return errorMsg;
		}
	}
	
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id)
	{
		super.itemClick(parent, view, position, id);

		try
		{
			// Row taps only fill the form in agreed mode and only when a contract reply is cached.
			if (mJYHYCXMsg != null && snr_hkfs.getSelectedItemPosition() == 1)
			{
				// The list position is offset by one from the reply arrays, so row 1 reads entry
				// 0.
				String ydbh = mJYHYCXMsg.resp_sHYBH_s[position-1];
				et_zrtjr_ydbh.setText(StringUtils.isEmpty(ydbh)? "": ydbh);
				String yhsl = mJYHYCXMsg.resp_sWGH_s[position-1];
				tv_zrtjr_xhke.setText(StringUtils.isEmpty(yhsl)? "": yhsl);
				// The repayment is recomputed from the current available text at once, and the
				// asset-liability query refreshes it again when the reply arrives.
				setHKJE();
				reqZCFZ();			// 查询资产负债 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void stopTimers()
	{
		super.stopTimers();

		// Blanks the stock keys in the shared bundle, so later reads of these keys get empty
		// strings rather than the values read in onBind.
		bundle.putString("TRADE_STOCK_CODE", "");
		bundle.putString("TRADE_STOCK_NAME", "");
		bundle.putString("TRADE_STOCK_PRICE", "");
	}
}

/*
 * Runs a fund-conversion trade screen: it fills a pull-to-refresh list with the account's fund
 * holdings, fills the form from a typed or tapped fund code, and sends the conversion order.
 * Entering a six-character transfer-out code, by typing or by tapping a row, triggers a per-fund
 * query whose reply fills the maximum convertible shares and the charge-mode spinner. Submitting
 * validates the fields, asks for confirmation, then calls JJServices.jj_zhyw. A non-"0" reply
 * status leads to a second prompt that resubmits with that status in Opercode, while "0" clears
 * the form. The holdings list uses jjFEListNetListener, and the per-fund query and the order both
 * reply to mNetListener.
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
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJZHYWMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JJServices;

/**
 * Uses the parent's list plumbing (dealView, setListData, clearData, refreshing state) for the
 * holdings list.
 */
public class JJZhuanHuanViewHandle extends BaseJYListViewHandle
{
	private EditText edit_fund_transform_outCode = null;
	private EditText edit_fund_transform_inCode = null;
	private EditText edit_fund_transform_avmax = null;
	private EditText edit_fund_transform_avmoney = null;
	private ImageView iv_fund_transform_add = null;
	private ImageView iv_fund_transform_del = null;
	private LinearLayout linearlayout_fund_transform_place_chargemode = null;
	private Spinner spinner_fund_transform_chargeMode = null;
	private Button btn_fund_transform_submit = null;
	/**
	 * Reset to 1 in onSubmit before every order is sent.
	 */
	private int cmdVersion = 1;

	private ArrayAdapter<String> adapter; // 收费方式

	/**
	 * Receives two kinds of reply: the per-fund info query and the conversion order.
	 */
	private NetListener mNetListener = new NetListener();

	// ListView列表头标题
	private String[] titles = Res.getStringArray("fund_allowTransformQuery");
	/**
	 * Column ids parallel to titles; respJJFECX receives both titles.length and ids to build the
	 * rows.
	 */
	private int[] ids = Res.getIntArray("fund_allowTransformQueryIDs");

	private INetMsgOwner owner = this;
	/**
	 * Status code sent with each order: reset to "0" for a fresh submission, then overwritten with
	 * the server's reply status so a resubmission from the warning dialog carries it.
	 */
	private String Opercode = "0";
	private String jjCode = "";

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo)
	{
		super.onBind(context, bundle, viewInfo);

		// Must be set before req(), because reqJJHQ sends this value as the command version.
		fecxCmdVersion = Res.getDimen("JJFECX_cmdVersion");
		// May be null or empty; stopTimers stores "" here so a later bind does not prefill the
		// code.
		jjCode = bundle.getString("jjCode");

		// Looks up the views and attaches the text watcher; it must run before the setText below
		// so a prefilled six-character code starts the per-fund query.
		getViews();
		if(!StringUtils.isEmpty(jjCode)) {
			edit_fund_transform_outCode.setText(jjCode);
		}
		// Clears the share amount so the form starts with no amount filled in.
		edit_fund_transform_avmoney.setText("");
		
		initListViews();
		req(); 
	}

	private void getViews()
	{
		// Views are found by their layout names through CA; each later step uses these fields.
		edit_fund_transform_outCode = (EditText) CA.getView("edit_fund_transform_outCode");
		edit_fund_transform_inCode = (EditText) CA.getView("edit_fund_transform_inCode");
		edit_fund_transform_avmax = (EditText) CA.getView("edit_fund_transform_avmax");
		edit_fund_transform_avmoney = (EditText) CA.getView("edit_fund_transform_avmoney");
		iv_fund_transform_add = (ImageView) CA.getView("iv_fund_transform_add");
		iv_fund_transform_del = (ImageView) CA.getView("iv_fund_transform_del");
		linearlayout_fund_transform_place_chargemode = (LinearLayout) CA.getView("linearlayout_fund_transform_place_chargemode");
		spinner_fund_transform_chargeMode = (Spinner) CA.getView("spinner_fund_transform_chargeMode");
		btn_fund_transform_submit = (Button) CA.getView("btn_fund_transform_submit");

		iv_fund_transform_add.setOnClickListener(mOnClickListener);
		iv_fund_transform_del.setOnClickListener(mOnClickListener);
		btn_fund_transform_submit.setOnClickListener(mOnClickListener);

		// 保留两位小数
		Sys.setEditTextDecDigit(edit_fund_transform_avmoney, 2);

		edit_fund_transform_outCode.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void afterTextChanged(Editable s)
			{
				String code = edit_fund_transform_outCode.getText().toString().trim();
				// Only exactly six trimmed characters start a query, so partial typing sends
				// nothing.
				if (code == null || code.length() != 6)
				{
					return;
				}
				if (CommonUtil.isConSpeCharacters(code))
				{
					Sys.showMessage("请输入正确的数字或字母!");
					return;
				}
				// Per-fund query; the reply reaches NetListener.onSuccess in its JJMMXXCXMsg
				// branch.
				JJRequest.getInstance().reqJJMMXXCX(mNetListener, 1, false, owner, null, code, "0", "150", "", "", "", "", "");
			}
		});
	}

	// 初始化View
	public void initListViews()
	{
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_zhuanhuan_list);
		
		// Runs after the header and list fields are assigned, because the parent's setup works on
		// them.
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	public void reqPullDownData()
	{
		super.reqPullDownData();
		// A pull-down reloads the holdings list.
		req();
	}

	private void req()
	{
		reqJJHQ();
	}

	// 开放式基金可转换的基金
	private JJFECXMsg mJJFECXMsg = null;
	private int fecxCmdVersion = 0;

	private void reqJJHQ()
	{	
		// Cached rows and the last reply are dropped before the new request. A row tapped during
		// the refresh then hits a null mJJFECXMsg, which itemClick's catch absorbs.
		JJRespone.getInstance().clearListDatas();
		mJJFECXMsg = null;
		super.showRefreshing();
		// The reply goes to jjFEListNetListener, not mNetListener.
		JJRequest.getInstance().reqJJFECX(jjFEListNetListener, fecxCmdVersion, false, owner, null, null, "0", null);
	}

	// 立即委托按钮监听
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v)
		{

			// One listener serves three views and tells them apart by comparing against a fresh CA
			// lookup.
			if (v.equals(CA.getView("btn_fund_transform_submit")))
			{
				TimerInterval.updateLastTradeTime();
				Sys.hideInputMethod();
				String outCode = edit_fund_transform_outCode.getText().toString().trim();
				if (StringUtils.isEmpty(outCode))
				{
					Sys.showMessage("转出代码不能为空！");
					return;
				}

				String inCode = edit_fund_transform_inCode.getText().toString().trim();
				if (StringUtils.isEmpty(inCode))
				{
					Sys.showMessage("转入代码不能为空！");
					return;
				}

				String avmax = edit_fund_transform_avmax.getText().toString().trim();
				// Checks run in order and stop at the first failure; for example avmax "100" with
				// avmoney "150" passes the earlier checks and stops at the "greater than
				// convertible" message.
				if (StringUtils.isEmpty(avmax)||Double.valueOf(avmax)<=0)
				{
					Sys.showMessage("没有可转换份额！");
					return;
				}

				String avmoney = edit_fund_transform_avmoney.getText().toString().trim();
				if (StringUtils.isEmpty(avmoney))
				{
					Sys.showMessage("转换份额不能为空！");
					return;
				}
				else if (Double.valueOf(avmoney)<=0)
				{
					Sys.showMessage("转换份额必须大于0！");
					return;
				}
				else if (Double.valueOf(avmoney)>Double.valueOf(avmax))
				{
					Sys.showMessage("转换份额不能大于可转换份额！");
					return;
				}

				// A new submission from this dialog never carries a status left over from an
				// earlier warning reply.
				Opercode = "0";

				StringBuffer sb = new StringBuffer();
				sb.append("\n转出代码：").append(outCode).append("\n转入代码：").append(inCode).append("\n最大可转：").append(avmax + "(份)").append("\n转换份额：").append(avmoney + "(份)");

				// 基金收费方式有效
				if (Sys.validateFundChargeMode())
				{
					// Shows the selected spinner label, not the code that is sent.
					sb.append("\n收费方式：").append(spinner_fund_transform_chargeMode.getSelectedItem().toString());
				}

				// Only the "确定" button leads to onSubmit; "取消" has no handler.
				Dialogs.showConfirmDialogYesNo("委托确认",sb.toString(), "取消", null, "确定", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						onSubmit();
						dialog.dismiss();
					}
				});
			}

			else if (v.equals(CA.getView("iv_fund_transform_add")))
			{
				String price = edit_fund_transform_avmoney.getText().toString().trim();
				if (StringUtils.isEmpty(price))
				{
					// An empty field counts as "0.00" before Sys.getAddPrice steps it.
					price = "0.00";
				}
				price = Sys.getAddPrice(price);
				edit_fund_transform_avmoney.setText(price);
			}

			else if (v.equals(CA.getView("iv_fund_transform_del")))
			{
				String price = edit_fund_transform_avmoney.getText().toString().trim();
				if (StringUtils.isEmpty(price))
				{
					// An empty field counts as "0.00" before Sys.getDelPrice steps it.
					price = "0.00";
				}
				price = Sys.getDelPrice(price);
				edit_fund_transform_avmoney.setText(price);
			}
		}
	};

	/**
	 * Reads the fields again at send time. It is reached from the first confirm dialog and from
	 * the warning dialog after a non-"0" reply.
	 */
	private void onSubmit()
	{
		String outCode = edit_fund_transform_outCode.getText().toString().trim();
		String inCode = edit_fund_transform_inCode.getText().toString().trim();
		String avmoney = edit_fund_transform_avmoney.getText().toString().trim();

		String chargeMode = null;
		// 基金收费方式有效
		if (Sys.validateFundChargeMode())
		{
			// 基金收费方式值选中位置
			int itemPosition = spinner_fund_transform_chargeMode.getSelectedItemPosition();
			// Row 1 of fundChargeMode fills the spinner's labels and row 0 holds the codes, so the
			// same index turns the chosen label into its code.
			chargeMode = TradeAccounts.fundChargeMode[0][itemPosition];
		}
		cmdVersion = 1;
		
		JJServices.jj_zhyw(TradeAccounts.khbslx
				          ,TradeAccounts.zjzh
				          ,outCode
				          ,avmoney
				          ,inCode
				          ,TradeAccounts.jymm
				          ,TradeAccounts.tradeMark
				          ,chargeMode,Opercode
				          ,mNetListener
				          ,EMsgLevel.normal
				          ,"jj_zhyw",cmdVersion
				          ,false
				          ,this,null);
	}

	private void setFundCodeValue(String mText)
	{
		edit_fund_transform_outCode.setText(mText);
	}
	
	/**
	 * Clears the form. With isClearCode true it also clears the out-code and removes STOCK_CODE
	 * from the bundle.
	 */
	private void setDataEmpty(boolean isClearCode) {
		if (isClearCode) {
			edit_fund_transform_outCode.setText("");
			bundle.remove("STOCK_CODE");
		}
		edit_fund_transform_inCode.setText("");
		edit_fund_transform_avmax.setText("");
		edit_fund_transform_avmoney.setText("");
		if(Sys.validateFundChargeMode())
		{
			// Resets the charge mode to its first entry, only when the spinner was filled.
			spinner_fund_transform_chargeMode.setSelection(0);
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Called when a holdings row is tapped; the form is cleared first and then refilled from
		// that row.
		super.itemClick(parent, view, position, id);
		try {
			// 初始化数据为空
			setDataEmpty(true);

			// 点击基金项赋值操作
			String mText = mJJFECXMsg.resp_jjdm_s[(position - 1)];
			// Setting the code fires the text watcher, which queries that fund when the code has
			// six characters.
			setFundCodeValue(mText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Handles the holdings-list reply and keeps mJJFECXMsg for itemClick to read.
	 */
	private class JJFENetListListener extends BaseNetReceiveListener 
	{
		public void onSuccess(ANetMsg msg) 
		{
			try {
				// Called before anything else so the refresh indicator stops whatever the outcome.
				refreshingComplete();
				if(msg instanceof JJFECXMsg)
				{
					mJJFECXMsg = (JJFECXMsg) msg;
					// A false result shows the empty view instead of rows.
					if (JJRespone.getInstance().respJJFECX(mJJFECXMsg, titles.length, ids))
					{
						clearData(); // 引用父类清除数据
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					}
					else
					{
						setEmptyView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public String onError(ANetMsg msg, boolean bShowSysMessage)
		{
			refreshingComplete();

			// Passes false so the parent shows nothing; this method shows its own dialog, with a
			// default text when the server gives none.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg))
			{
				errorMsg = "查询相关数据失败！";
			}

			JJRespone.getInstance().clearListDatas();
			setEmptyView();
			mJJFECXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}
	}

	private class NetListener extends BaseNetReceiveListener
	{
		public void onSuccess(ANetMsg msg)
		{
			if (msg instanceof JJMMXXCXMsg)
			{
				JJMMXXCXMsg mJJMMXXCXMsg = (JJMMXXCXMsg) msg;
				edit_fund_transform_avmax.setText(mJJMMXXCXMsg.resp_sGFKYS);
				// The charge-mode row is hidden first and shown again only when charge modes
				// apply, so it never shows an old adapter.
				linearlayout_fund_transform_place_chargemode.setVisibility(View.GONE);
				JJRespone.getInstance().respJJMMXXCX(mJJMMXXCXMsg);
				
				// 收费方式
				if (Sys.validateFundChargeMode()) {
					// 赋值
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, TradeAccounts.fundChargeMode[1]);
					// 设置下拉列表的风格
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// 将adapter 添加到spinner中
					spinner_fund_transform_chargeMode.setAdapter(adapter);
					linearlayout_fund_transform_place_chargemode.setVisibility(View.VISIBLE);
				}
			}
			else if (msg instanceof JJZHYWMsg)
			{
				JJZHYWMsg mJJZHYWMsg = (JJZHYWMsg) msg;
				// Keeps the server status; onSubmit sends it if the user confirms the warning
				// below.
				Opercode = mJJZHYWMsg.resp_Status;

				if (!Opercode.equalsIgnoreCase("0"))
				{
					Dialogs.showConfirmDialogYesNo("友情提示", mJJZHYWMsg.resp_sXX, "取消", null, "确定", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							onSubmit();
							dialog.dismiss();
						}
					});
				}
				else
				{
					Dialogs.showConfirmDialog("温馨提示", "确  定", mJJZHYWMsg.resp_sXX);
					// Success clears everything, including the out-code.
					setDataEmpty(true);
				}
			}
		}

		public String onError(ANetMsg msg, boolean bShowSysMessage) 
		{
			String message = msg.getServerMsg();
			
			if (msg instanceof JJMMXXCXMsg)
			{
				if (StringUtils.isEmpty(message))
				{
					message = "基金买卖信息查询失败！";
				}

				// A failed per-fund query also clears the form, so no old maximum stays next to a
				// new code.
				setDataEmpty(true);
			}
			else if (msg instanceof JJZHYWMsg)
			{
				if (StringUtils.isEmpty(message))
				{
					message = "基金转换失败！";
				}
			}

			// Both kinds of request end in this one dialog, showing the server message or a
			// default for its type.
			Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}
	}

    /**
     * Instance field initializers run at construction, so this is set before onBind calls reqJJHQ.
     */
    private JJFENetListListener jjFEListNetListener = new JJFENetListListener();
    
    @Override
    public void stopTimers() {
        super.stopTimers();
        // Clears the saved code so a later onBind does not fill the out-code from it.
        bundle.putString("jjCode", "");
    }
}

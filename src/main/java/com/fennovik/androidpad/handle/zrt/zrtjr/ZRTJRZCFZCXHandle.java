/*
 * Queries the credit account's assets and liabilities, shows them as rows in a pull-to-refresh
 * list, and fills a currency spinner from the reply. onBind prefills the fund account from
 * RzrqAccounts.xyzjzh, reads the command version from resources, builds the list and sends the
 * first query; a pull-down sends it again. ListNetListener picks one of two response parsers based
 * on SysConfig.cpid, then either fills the list or shows the empty view.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.rzrq.RzrqRequest;
import com.fennovik.androidpad.handle.rzrq.RzrqResponse;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 资产负债查询
 */
public class ZRTJRZCFZCXHandle extends BaseJYListViewHandle {

	// 主视图---------------
	private EditText edit_rzrq_zcfz_zjzh; // 资金账号

	/**
	 * Hides the base class's adapter field and is used only for the currency spinner.
	 */
	private ArrayAdapter<String> adapter;
	private Spinner spinner_rzrq_zcfz_money; // 币种

	private final String[] titles = Res.getStringArray("zrt_zxrzrqzcfzcx");

	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();

	private INetMsgOwner owner = this;

	/**
	 * The default of 3 is replaced in onBind by the RZRQZCFZCX_cmdVersion resource before the
	 * first request is sent.
	 */
	protected int cmdVersion = 3;

	private ListNetListener mListNetListener = new ListNetListener();

	@SuppressWarnings("unchecked")
	@Override
	public void onBind(IContext context, Bundle savedInstanceState, ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);

		// id.
		edit_rzrq_zcfz_zjzh = (EditText) CA.getView("edit_rzrq_zcfz_zjzh"); // 资金账号
		spinner_rzrq_zcfz_money = (Spinner) CA.getView("spinner_rzrq_zcfz_money"); // 币种

		// The fund account field is prefilled from the stored credit account.
		edit_rzrq_zcfz_zjzh.setText(RzrqAccounts.xyzjzh);

		cmdVersion = Res.getDimen("RZRQZCFZCX_cmdVersion");
		
		initListViews();

		// The first query is sent only after the list views exist, so its reply has a list to
		// fill.
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.zrtjr_list);

		super.dealView();

		// 列头列宽设置......
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	// 资产负债请求.
	private void req() {
		showRefreshing();

		response.clearListDatas();
		// The query always goes out with an empty currency argument.
		reqZiChanFuZhaiQuery("");
	}

	/**
	 * 资产负债查询
	 * 
	 * @param sBZ
	 */
	private void reqZiChanFuZhaiQuery(String sBZ) {
		request.reqZiChanFuZhaiQuery(mListNetListener, owner, sBZ, cmdVersion);
	}

	// 将获得的币种铺放到Spinner中.
	private void setMoneySpinner(String[] arr) {

		// A null array leaves the spinner as it was.
		if (arr != null) {

			// Codes 0, 1 and 2 are replaced in place with the names for renminbi, Hong Kong dollar
			// and US dollar, and other values stay as sent; so ["0","2"] shows renminbi and US
			// dollar.
			for (int i = 0; i < arr.length; i++) {
				String txt = arr[i].trim();
				if (txt.equals("0")) {
					arr[i] = "人民币";
				} else if (txt.equals("1")) {
					arr[i] = "港币";
				} else if (txt.equals("2")) {
					arr[i] = "美元";
				}
			}

			adapter = new ArrayAdapter<String>(CA.getActivity(),
					android.R.layout.simple_spinner_item, arr);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_rzrq_zcfz_money.setAdapter(adapter);

			spinner_rzrq_zcfz_money.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
 
	}


	private class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {

			try {
				refreshingComplete();

				if (msg instanceof JYZCFZCXMsg) {
					JYZCFZCXMsg mJYZCFZCXMsg = (JYZCFZCXMsg) msg;
					// The spinner is rebuilt from resp_sBZ_s on every successful reply, before the
					// rows are parsed.
					setMoneySpinner(mJYZCFZCXMsg.resp_sBZ_s);
					// When cpid equals this fixed value the _dz parser is used; both parsers take
					// the column count and fill rowItemTXT and rowItemTXTColor, and a false result
					// shows the empty view.
					if ("100008".equals(SysConfig.cpid)) {
						if (response.respZiChanFuZhaiQueryNewCanvas_dz(mJYZCFZCXMsg, titles.length)) {
							clearData();
							setListData(response.rowItemTXT,
									response.rowItemTXTColor);
						} else {
							setEmptyView();
						}
					} else {
						if (response.respZiChanFuZhaiQueryNewCanvas(mJYZCFZCXMsg,
								titles.length)) {
							clearData();
							setListData(response.rowItemTXT,
									response.rowItemTXTColor);
						} else {
							setEmptyView();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// The base handler is called with false for the system-message flag; its empty result
			// is replaced by a fixed failure text, which is shown in a dialog and returned.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "资产负债查询失败！";
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);

			return errorMsg;
		}
	}

	// 下拉刷新（重新请求服务器）.
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();

		// 融资融券的资产负债.
		req();
	}

}

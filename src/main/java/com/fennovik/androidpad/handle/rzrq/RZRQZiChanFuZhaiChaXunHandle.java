/*
 * Shows the margin account's asset and liability query as a pull-to-refresh list. Binding puts the
 * credit fund account into the text field, reads the protocol version from resources, builds the
 * list header from the title array and sends the first query. Each pull-down sends the query
 * again. Requests go through the shared RzrqRequest singleton. The reply reaches the inner
 * listener, which fills the currency spinner and lets the shared RzrqResponse singleton turn the
 * message into row text and colours for the list.
 */
package com.fennovik.androidpad.handle.rzrq;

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

public class RZRQZiChanFuZhaiChaXunHandle extends BaseRZRQListViewHandle {
	
	private EditText edit_rzrq_zcfz_zjzh;
	private Spinner spinner_rzrq_zcfz_money;
	
	private ArrayAdapter<String> adapter;
	/**
	 * Its length sets how many columns the response parser fills per row, so it must match the
	 * header set in initListViews.
	 */
	private final String[] titles = Res.getStringArray("rzrqZiChanFuZhaiQueryNew"); 
	private final int[] ids = Res.getIntArray("rzrqZiChanFuZhaiQueryIds");
	
	private RzrqRequest request = RzrqRequest.getInstance();
	private RzrqResponse response = RzrqResponse.getInstance();
	private INetMsgOwner owner = this;
	
	/**
	 * The default is overwritten in onBind before the first request is sent.
	 */
	protected int cmdVersion = 3;
	
	private ListNetListener mListNetListener = new ListNetListener();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		edit_rzrq_zcfz_zjzh = (EditText)CA.getView("edit_rzrq_zcfz_zjzh");
		spinner_rzrq_zcfz_money = (Spinner)CA.getView("spinner_rzrq_zcfz_money");
		edit_rzrq_zcfz_zjzh.setText(RzrqAccounts.xyzjzh);
		// This must run before req() below, since every query passes this version.
		cmdVersion = Res.getDimen("RZRQZCFZCX_cmdVersion");
		// The list is set up before the request so the reply has somewhere to go.
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.rzrq_zcfzcx_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}
	
	private void req(){
		// This drops rows left in the shared response object by an earlier query before the new
		// reply is parsed.
		response.clearListDatas();
		// An empty currency argument is always sent; the spinner's selection is not read when
		// building the query.
		reqZiChanFuZhaiQuery("");
	}
	
	private void reqZiChanFuZhaiQuery(String sBZ) {
		request.reqZiChanFuZhaiQuery(mListNetListener, owner,sBZ, cmdVersion);
	}
	
	/**
	 * Rewrites the currency codes in place, then rebuilds the spinner adapter over the same array.
	 * Codes 0, 1 and 2 become currency names and any other value keeps its original text, so {"
	 * 1", "5"} becomes {"港币", "5"}. A null array leaves the spinner unchanged.
	 */
	private void setMoneySpinner(String[] arr){
		if(arr != null){
			for(int i = 0; i < arr.length; i++){
				String txt = arr[i].trim();
				if(txt.equals("0")){ //人民币
					arr[i] = "人民币";
				}
				else if(txt.equals("1")){//港币
					arr[i] = "港币";
				}
				else if(txt.equals("2")){//美元
					arr[i] = "美元";
				}
			}
			adapter = new ArrayAdapter<String>(CA.getActivity(), android.R.layout.simple_spinner_item, arr);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_rzrq_zcfz_money.setAdapter(adapter);
			spinner_rzrq_zcfz_money.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				
			});
		}
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// The indicator stops first, so it ends even if parsing below throws.
				refreshingComplete();
				if (msg instanceof JYZCFZCXMsg) {
					JYZCFZCXMsg mJYZCFZCXMsg = (JYZCFZCXMsg) msg;
					setMoneySpinner(mJYZCFZCXMsg.resp_sBZ_s);
					// When the configured cpid is this value, a separate parser fills the rows.
					// Both parsers take the column count from titles and return false when there
					// is nothing to show, which switches the list to its empty view.
					if("100008".equals(SysConfig.cpid)){
						if (response.respZiChanFuZhaiQueryNewCanvas_dz(mJYZCFZCXMsg, titles.length)) {
							// 处理列表数据
							setListData(response.rowItemTXT, response.rowItemTXTColor);

						} else {
							setEmptyView();
						}
					}else{
						if (response.respZiChanFuZhaiQueryNewCanvas(mJYZCFZCXMsg, titles.length)) {
							// 处理列表数据
							setListData(response.rowItemTXT, response.rowItemTXTColor);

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
			// The base text is fetched with the show flag off. When it comes back empty, the fixed
			// message below is used instead.
			String errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "资产负债查询失败！";
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}

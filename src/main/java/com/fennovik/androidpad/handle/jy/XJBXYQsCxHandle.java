/*
 * Shows a pull-to-refresh list of each product's agreement signing status, lets the user pick a
 * row, and sends a sign or cancel request for it. Loading the list clears the selected product and
 * the shared response list data, then queries status. On success the listener fills the list and
 * then fetches the contract text into htnr. Submit shows that text for consent and sends operation
 * "A", while cancel confirms the selected row and sends "D". Each result or error dialog reloads
 * the list when confirmed.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJXJBQYHTNRMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQYQKCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 协议签署情况查询及协议签署/撤销
 */
public class XJBXYQsCxHandle extends BaseJYListViewHandle {

	/**
	 * The title count is also passed to the response parser as the column count, paired with ids.
	 */
	private String[] titles = Res.getStringArray("xjbXYQSQKCXTitles");

	private int[] ids = Res.getIntArray("xjbXYQSQKCXIds");

	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;

	private ListNetListener mListNetListener = new ListNetListener();
	private JJXJBXYQYQKCXMsg mJJXJBXYQYQKCXMsg;
	private JJXJBQYHTNRMsg mJJXJBQYHTNRMsg;
	private JJXJBXYQSCXMsg mJJXJBXYQSCXMsg;
	private String cpdm;
	private String cpmc;
	private String lsh;
	private String htnr;

	/**
	 * Blocks a second cancel submission from the same confirmation. It is reset each time
	 * confirmTrade runs.
	 */
	private boolean submitTraded;

	private Button btn_submit;
	private Button btn_cancel;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {

		super.onBind(context, bundle, viewInfo);

		btn_submit = (Button) CA.getView("btn_jy_xjb_submit");
		btn_cancel = (Button) CA.getView("btn_jy_xjb_cancel");
		btn_submit.setOnClickListener(mOnClickListener);
		btn_cancel.setOnClickListener(mOnClickListener);

		initListViews();
		// Starts the first load only after the list views exist, since the listener fills them.
		req();

	}

	@Override
	public void initListViews() {
		// 初始化list header view
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.xjb_xyqscx_list);
		super.dealView();

		this.setTitle(titles);

		// 采用自定义无分页的拉刷新listview
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	private void req() {
		// Clearing the selection makes submit and cancel reject until a row from the new data is
		// picked.
		cpdm = null;
		response.clearListDatas();
		showRefreshing();
		request.reqXYQYQKQuery(mListNetListener, owner, 0, "");
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TimerInterval.updateLastTradeTime();

			if (v.equals(btn_submit)) { // 产品协议签署
				if (StringUtils.isEmpty(cpdm)) {
					Dialogs.showConfirmDialog("错误提示", "确  定", "请选择列表中的产品");
				} else {
					// Until the contract text has arrived, this only requests it and returns. The
					// reply sets htnr silently, so the user must tap again.
					if (StringUtils.isEmpty(htnr)) {
						request.reqQYHTNR(mListNetListener, owner, 0, "", 0, 0);
						return;
					}
					Dialogs.showConfirmDialogYesNo("温馨提示", htnr, "我不同意签署", null, "我同意签署",
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// "A" requests signing, where tradeSubmit sends "D" for cancelling.
							// Both replies arrive as JJXJBXYQSCXMsg.
							request.reqXYQSCX(mListNetListener, owner, 0, cpdm, "A", "0");
						}
					});
				}
			} else if (v.equals(btn_cancel)) { // 解约
				confirmTrade();
			}
		}
	};

	// 委托确认
	private void confirmTrade() {
		submitTraded = false;
		if (StringUtils.isEmpty(cpdm)) {
			Dialogs.showConfirmDialog("错误提示", "确  定", "请选择列表中的产品");
		} else {
			Dialogs.showConfirmDialogYesNo("委托确认",
					"操作类别：" + "合约解约" + "\n产品代码：" + cpdm + "\n产品名称：" + cpmc + "\n流水号：" + lsh, "取消",
					null, "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							tradeSubmit();
						}
					});
		}
	}

	private void tradeSubmit() {
		TimerInterval.updateLastTradeTime();
		// After the first send, a repeated submit only shows a warning.
		if (submitTraded) {
			Dialogs.showConfirmDialog("温馨提示", "确认", "此委托己提交，不可重复提交");
		} else {
			submitTraded = true;
			request.reqXYQSCX(mListNetListener, owner, 0, cpdm, "D", "0");
		}
	}
	
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}

	// ////////////////////////////////////////////////////////////////////////////////////
	/** 列表的网络请求返回数据处理 */
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			refreshingComplete();
			if (msg instanceof JJXJBXYQYQKCXMsg) {
				mJJXJBXYQYQKCXMsg = (JJXJBXYQYQKCXMsg) msg;

				// When the parser accepts the message, the row text and colors it leaves in
				// response replace the list. Otherwise the empty view shows.
				if (true == response.respXyQyqkQuery(mJJXJBXYQYQKCXMsg, titles.length, ids)) {
					clearData();
					setListData(response.rowItemTXT, response.rowItemTXTColor);
				} else {
					setEmptyView();
				}
				// The contract text is fetched again after every list load. Because req does not
				// clear htnr, an earlier text stays until the new one arrives.
				request.reqQYHTNR(mListNetListener, owner, 0, "", 0, 0);
			}else if(msg instanceof JJXJBQYHTNRMsg){
				mJJXJBQYHTNRMsg = (JJXJBQYHTNRMsg) msg;
				htnr = mJJXJBQYHTNRMsg.resp_htnr_s;
			}else if (msg instanceof JJXJBXYQSCXMsg) {
				mJJXJBXYQSCXMsg = (JJXJBXYQSCXMsg) msg;

				String tips = mJJXJBXYQSCXMsg.resp_xx_s;
				Dialogs.showConfirmDialog("温馨提示", tips, "确认", confirmListener, null);
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			// Passes false and shows its own dialog, falling back to default text when the base
			// returns none. Sign or cancel failures get a specific message.
			String errMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errMsg)) {
				errMsg = "没有找到条件内的数据！";

				if (msg instanceof JJXJBXYQSCXMsg)
					errMsg = "协议签署/撤销失败";
			}
			Dialogs.showConfirmDialog("温馨提示", errMsg, "确认", confirmListener, null);
			return errMsg;
		}
	}

	private ConfirmListener confirmListener = new ConfirmListener();

	private class ConfirmListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

			// Reloading after any result dialog shows the updated status and clears cpdm.
			req();
			// Clears the highlighted row so it matches the cleared selection.
			adapter.selectedPos = -1;
		}
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (null != mJJXJBXYQYQKCXMsg) {
				// position - 1 maps the list position to the array index, for example position 1
				// reads element 0. An index error is caught and logged and can leave fields from
				// an earlier row.
				cpdm = mJJXJBXYQYQKCXMsg.resp_cpdm_s[position - 1];
				cpmc = mJJXJBXYQYQKCXMsg.resp_cpmc_s[position - 1];
				lsh = mJJXJBXYQYQKCXMsg.resp_lsh_s[position - 1];
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}

/*
 * Lists products from a query and lets the user pick one, then sends a signing request for that
 * product's electronic contract after a yes/no confirmation. onBind wires the button and sends the
 * list query through req(), which also clears the selection. A single ListNetListener handles the
 * list reply and the signing reply, choosing the branch by message type. A row click records the
 * product from the last list reply and shows a one-item QuickAction whose entry runs the button's
 * handler. Selection fields and dqlcMsg are shared across these paths and reset by every req(),
 * and confirming a signing result reloads the list.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.handle.jy.adapter.BaseQueryAdapter;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * <P>
 * 电子合同签署
 * </P>
 */
public class JYDianZiHeTongQSHandle extends BaseJYListViewHandle {
	/**
	 * Action id of the single menu entry; onItemClick acts only when actionId equals it.
	 */
	private static final int ID_HTQS = 1;

	Bundle bundle;

	protected Button btn_dzhtqs = null;

	/**
	 * titles.length and ids go together into respXjlcpQuery, so these resource arrays define the
	 * columns of the parsed rows.
	 */
	private String[] titles = Res.getStringArray("dzhtqsTitles");
	private int[] ids = Res.getIntArray("dzhtqsIds");

	protected INetMsgOwner owner = this;

	/**
	 * Most recent list reply, indexed by itemClick; null from each req() until the next list reply
	 * arrives.
	 */
	protected JJXJLCPCXMsg dqlcMsg = null;

	/**
	 * Serves both requests; replies are told apart by their class in onSuccess and onError.
	 */
	protected ListNetListener mNetListener = new ListNetListener();
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();

	/**
	 * cpdm stays empty until a row is clicked, and the button refuses to continue while it is
	 * empty.
	 */
	private String cpdm;
	private String cpmc;
	private String lsh;
	/**
	 * cmdVersion1 goes with the list query and cmdVersion2 with the signing request.
	 */
	int cmdVersion1 = 1;
	int cmdVersion2 = 1;

	/**
	 * Overwritten by initPopupActionMenu each time a row is clicked.
	 */
	private QuickAction mQuickAction = new QuickAction(CA.getActivity());

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		this.bundle = bundle;

		btn_dzhtqs = (Button) CA.getView("btn_dzhtqs");
		btn_dzhtqs.setOnClickListener(mOnClickListener);

		initListViews();
		// The list query is sent on bind, so the list fills without a pull gesture.
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_dzhtqs_list);
		super.dealView();

		setTitle(titles);
		// Pull-down is the only refresh mode; it ends in reqPullDownData and so in req().
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}

	/****************************************************************************
	 *** 数据交易
	 ****************************************************************************/
	protected void req() {
		// 清空选中项后重新查询列表
		dqlcMsg = null;
		// Resetting the selection on each query forces the user to pick a row again after every
		// reload.
		cpdm = "";
		cpmc = "";
		lsh = "";
		// Clears rows held by the shared JYResponse instance before the new query.
		response.clearListDatas();
		showRefreshing();
		request.reqXJLCPCX(mNetListener, owner, cmdVersion1, "", "1");
	}

	/****************************************************************************
	 *** 事件监听
	 **************************************************************************/

	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
                // The trade timer is updated before the selection check, so every press counts as
                // activity.
                TimerInterval.updateLastTradeTime();
			
					// 未选择产品时提示
					if (TextUtils.isEmpty(cpdm)) {
						Dialogs.showConfirmDialog("错误提示", "确  定", "请选择列表中的产品");
						return;
					} else {
						// Confirmation text shows the stored code and name and asks whether to
						// sign.
						StringBuffer tipBfr = new StringBuffer();
						tipBfr.append("产品代码：").append(cpdm).append("\n");
						tipBfr.append("产品名称：").append(cpmc).append("\n");
						tipBfr.append("确认该电子合同签署?").append("\n");
						Dialogs.showConfirmDialogYesNo("温馨提示", tipBfr.toString(), "取消", null, "确认", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Sent only when the dialog is confirmed, with cpdm as it is then;
								// the reply returns as JJXJBXYQSCXMsg.
								request.reqXYQSCX(mNetListener, owner, cmdVersion2, cpdm, "A", "10");
							}
						});
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/* 结果确认后重新查询 */
	private ConfirmListener confirmListener = new ConfirmListener();

	/**
	 * Dismissing the signing result dialog runs req(), which reloads the list and drops the
	 * selection.
	 */
	private class ConfirmListener implements android.content.DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			req();
		}
	}

	@Override
	public void setEmptyView() {
		// The inflated empty view is sized to fill its parent and then set on jy_lv.
		setEmptyData();
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	// =============================================查询监听处理=====================================
	/***************************************************************************
	 *** 查询网络监听
	 **************************************************************************/
	protected class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// The refresh indicator stops for both reply types.
				refreshingComplete();
				if (msg instanceof JJXJLCPCXMsg) {
					dqlcMsg = (JJXJLCPCXMsg) msg;
					// The reply is kept first so later row clicks can read its arrays; true means
					// response.rowItemTXT and rowItemTXTColor hold rows to show.
					if (response.respXjlcpQuery(dqlcMsg, titles.length, ids)) {
						clearData();
						setListData(response.rowItemTXT, response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else if (msg instanceof JJXJBXYQSCXMsg) {
					JJXJBXYQSCXMsg mJJXJBXYQSCXMsg = (JJXJBXYQSCXMsg) msg;
					String message = mJJXJBXYQSCXMsg.resp_xx_s;
					// Displays the server's text; its confirm button re-queries through
					// confirmListener.
					Dialogs.showConfirmDialog("温馨提示", message, "确认" , confirmListener, null);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = msg.getServerMsg();
			// Without server text, a failed signing request shows the signing-failure text and any
			// other failure shows the no-data text.
			if (StringUtils.isEmpty(errorMsg)) {
				errorMsg = "没有找到条件内的数据！";
				if (msg instanceof JJXJBXYQSCXMsg) {
					errorMsg = "协议签署失败";
				}
			}

			// Only a failed list query clears rows and shows the empty view; a failed signing
			// request leaves the list intact.
			if (msg instanceof JJXJLCPCXMsg) {
				response.clearListDatas();
				setEmptyView();
			}

			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

	/****************************************************************************
	 *** ListView Item的点击事件：记录选中产品并弹出操作菜单
	 ****************************************************************************/
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		try {
			if(dqlcMsg != null){
				// Reply arrays are indexed one below the click position, so position 1 maps to
				// element 0.
				cpdm = dqlcMsg.resp_cpdm_s[position-1];
				cpmc = dqlcMsg.resp_cpmc_s[position-1];
				lsh = dqlcMsg.resp_lsh_s[position-1];
			}
			
			// 初始化下拉菜单
			initPopupActionMenu();
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****************************************************************************
	 *** quick下拉菜单事件
	 ****************************************************************************/
	private void initPopupActionMenu() {
		mQuickAction = new QuickAction(CA.getActivity());

		ActionItem rqmcItem = new ActionItem(ID_HTQS, "合同签署", null);
		mQuickAction.addActionItem(rqmcItem);
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				if (actionId == ID_HTQS) {
					try {
						// Running the button's handler gives the menu the same selection check and
						// confirmation dialog.
						btn_dzhtqs.performClick();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {

			}
		});
	}

	@Override
	public void reqPullDownData() {
		// The base pull-down step runs before req() clears the selection and sends the query
		// again.
		super.reqPullDownData();
		req();
	}
}

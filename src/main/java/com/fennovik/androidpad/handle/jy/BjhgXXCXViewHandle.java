/*
 * Runs a trade list screen that refreshes on pull-down, where a tapped row opens a one-item popup
 * menu that passes that row to a buy screen. Binding finds the container view, builds the popup,
 * sets up the list and sends the query; each pull-down repeats it. The listener keeps the reply
 * and parses it into row text and colors when its count is positive, and empties the list
 * otherwise. A row tap copies that row's code and name from the kept reply into the shared bundle,
 * and the menu's buy action reads them back, so a tap must come before the action.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.view.widgets.QuickAction;
import com.fennovik.androidpad.view.widgets.jyhorlistview.HeadHorLayout;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshBase;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGXXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class BjhgXXCXViewHandle extends BaseJYListViewHandle {
	private ViewGroup fLayout_xxcx = null;
	private Logger log = Logger.getLogger();
	private final String[] titles = Res.getStringArray("bjhgXXCXTitles");
	private final int[] ids = Res.getIntArray("bjhgXXCXIds");
	private int cmdVersion = 0;
	private JYRequest request = JYRequest.getInstance();
	private JYResponse response = JYResponse.getInstance();
	private INetMsgOwner owner = this;
	/**
	 * Replaced by initPopupActionMenu on every bind, so this first instance is used only until
	 * then.
	 */
	private QuickAction mQuickAction = new QuickAction(CA.getActivity());

	/**
	 * Id given to the buy item and tested in the click listener; the two must match for the buy
	 * action to run.
	 */
	private static final int ID_BUY = 1;

	private ListNetListener mListNetListener = new ListNetListener();
	private JYBJHGXXCXMsg mJYBJHGXXCXMsg;

	@Override
	public void onBind(IContext owner, Bundle bundle, ViewInfo preViewInfo) {
		super.onBind(owner, bundle, preViewInfo);
		this.fLayout_xxcx = (ViewGroup) CA.getView("fLayout_xxcx");
		this.initPopupActionMenu();
		this.initListViews();
		this.req();
	}

	/**
	 * 初始化查询界面
	 */
	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jy_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/*****************************************************************************/
	/*************************** 数据请求 ****************************************/
	/*****************************************************************************/
	/**
	 * <p>
	 * Description:数据请求
	 * </p>
	 */
	private void req() {
		showRefreshing();
		this.response.clearListDatas();
		// With the kept reply cleared here, a tap before the next reply arrives finds no reply;
		// itemClick catches the exception and no menu appears.
		this.mJYBJHGXXCXMsg = null;
		this.request.reqBJHGXXCX(this.mListNetListener, this.owner, null,
				cmdVersion, "", null);
	}

	/** 单个点击触发事件 */
	@Override
	public void itemClick(AdapterView<?> parent, View view, int position, long id) {
		super.itemClick(parent, view, position, id);
		TimerInterval.updateLastTradeTime();
		try {
			// 点击listItem得当行信息
			bundle.putString("CUR_STOCK_CODE",
					mJYBJHGXXCXMsg.resp_sCPDM_s[position - 1]);
			bundle.putString("CUR_STOCK_NAME",
					mJYBJHGXXCXMsg.resp_wsCPMC_s[position - 1]);
			bundle.putString("STOCK_CODE",
					mJYBJHGXXCXMsg.resp_sCPDM_s[position - 1]);
			bundle.putString("STOCK_NAME",
					mJYBJHGXXCXMsg.resp_wsCPMC_s[position - 1]);
			// The menu opens anchored to the tapped row only after all four keys are written; any
			// exception, such as an index out of range or no kept reply, skips it.
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 下拉刷新 */
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		this.req();
	}

	/** 弹出菜单 */
	private void initPopupActionMenu() {
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem itemBuy = new ActionItem(ID_BUY, "报价回购买入", null);
		mQuickAction.addActionItem(itemBuy);
		mQuickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// The buy action sets the login tag to 2, copies STOCK_CODE and STOCK_NAME
						// written by itemClick into the TRADE_ keys with an empty price, selects
						// menu id bjhg_mr, and rebinds the left content frame with this bundle.
						if (actionId == ID_BUY) {
							TradeAccounts.mTradeLoginTag = 2;
							bundle.putString("TRADE_MENU_ID", "bjhg_mr");
							bundle.putString("TRADE_STOCK_CODE",
									bundle.getString("STOCK_CODE"));
							bundle.putString("TRADE_STOCK_NAME",
									bundle.getString("STOCK_NAME"));
							bundle.putString("TRADE_STOCK_PRICE", "");
							ViewGuide.reBindView(
									"base_frame_content_left", bundle);
						}
					}
				});
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * 交易网络请求服务监听
	 */
	private class ListNetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JYBJHGXXCXMsg) {
				mJYBJHGXXCXMsg = (JYBJHGXXCXMsg) msg;
				int count = mJYBJHGXXCXMsg.resp_wCount;
				// With a zero count the old rows are cleared and the empty view is shown.
				if (count > 0) {
					// respBJHGXXCX fills response.rowItemTXT and rowItemTXTColor with
					// titles.length columns; when it returns false the empty view is shown, and
					// clearData is not called in that branch.
					if (response.respBJHGXXCX(mJYBJHGXXCXMsg, titles.length,
							ids)) {
						clearData();
						setListData(response.rowItemTXT,
								response.rowItemTXTColor);
					} else {
						setEmptyView();
					}
				} else {
					clearData();
					setEmptyView();
				}
				// Runs after every branch, but only for replies of this type.
				refreshingComplete();
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg;
			refreshingComplete();
			// The text comes from super.onError called with false. When it is empty, a fixed
			// message is chosen by the failed message's type, today-order or history-order query;
			// for any other type the empty text is shown and returned.
			errorMsg = super.onError(msg, false);
			if (StringUtils.isEmpty(errorMsg)) {
				if (msg instanceof JYDRWTCXMsg) {
					errorMsg = "当日委托查询失败！";
				} else if (msg instanceof JYLSWTCXMsg) {
					errorMsg = "历史委托查询失败！";
				}
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}

}

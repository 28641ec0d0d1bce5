/*
 * Lists the user's short-term wealth-management fund holdings in a pull-to-refresh list and leads
 * to fund redemption for a chosen row. onBind wires the redeem button, builds the list and calls
 * req, which resets the selection and sends the query; pulling down calls req again.
 * ListNetListener turns the reply into rows through the shared JJRespone or shows the empty view.
 * Tapping a row stores its fund code in codeSelected and pops up a one-item menu; that item and
 * the redeem button both put the code in the bundle and rebind the left frame.
 */
package com.fennovik.androidpad.handle.jj;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.androidpad.handle.jy.adapter.BaseQueryAdapter;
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
import com.fennovik.commons.mobileprotocol.jj.JJDQLCCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 短期理财查询
 */
public class JJDuanQiLiCaiViewHandle extends BaseJYListViewHandle {
	/**
	 * Kept from onBind; the redeem actions write jjCode and jj_menu_id into it before rebinding
	 * the left frame.
	 */
	Bundle bundle;
	/* 基金赎回 */
	protected Button btn_fund_shuhui = null;
	/* 列表标题及字段ID */
	protected final String[] titles = Res
			.getStringArray("fund_dqlcQuery");
	protected final int[] ids = Res
			.getIntArray("fund_dqlcQueryIDs");
	
	protected INetMsgOwner owner = this;
	
	/**
	 * Latest query reply, null until one arrives and again after each req; itemClick reads fund
	 * codes from it.
	 */
	protected JJDQLCCXMsg dqlcMsg = null;
	protected ListNetListener mNetListener = new ListNetListener();
	
	private QuickAction mQuickAction = new QuickAction(CA.getActivity());
	private static final int ID_JJSH = 1;//基金赎回
	
	/**
	 * Empty means nothing is selected; req and each navigation clear it, so every redeem needs a
	 * fresh row tap.
	 */
	String codeSelected = "";
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		this.bundle = bundle;
		btn_fund_shuhui = (Button) CA.getView("btn_fund_shuhui");
		//绑定事件
		btn_fund_shuhui.setOnClickListener(mOnClickListener);
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout)CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView)CA.getView(R.id.jj_dqlc_list);
		super.dealView();
		setTitle(titles);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}

	/**
	 * 初始化请求&刷新数据
	 */
	protected void req() {
		dqlcMsg = null;
		codeSelected = "";
		JJRespone.getInstance().clearListDatas();
		showRefreshing();
		JJRequest.getInstance().reqJJDQLCCX(mNetListener, 0, false, owner, null, null, null, null);
	}

	@Override
	public void setEmptyView() {
		setEmptyData();
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (dqlcMsg != null) {
				// Positions are one ahead of the reply arrays: position 1 picks resp_jjdm_s[0].
				// Any exception here is printed and the menu is not shown.
				codeSelected = dqlcMsg.resp_jjdm_s[position - 1];
			}
			initPopupActionMenu();
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initPopupActionMenu(){
		// A new QuickAction replaces the previous one on every tap, with its listeners.
		mQuickAction = new QuickAction(CA.getActivity());
		//基金赎回
		ActionItem rqmcItem = new ActionItem(ID_JJSH, "基金赎回", null);
		mQuickAction.addActionItem(rqmcItem);
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {
				if (actionId == ID_JJSH) {
					try {
						TimerInterval.updateLastTradeTime();
						// Same check and navigation as the redeem button's listener; the code is
						// cleared after rebinding.
						if (TextUtils.isEmpty(codeSelected)) {
							Dialogs.showConfirmDialog("温馨提示", "确  定", "请先选择短期理财基金！");
						}else{
							Log.e("", "jjcode****"+codeSelected);
							bundle.putString("jjCode", codeSelected);
							bundle.putString("jj_menu_id", "jj_shuhui");
							ViewGuide.reBindView("base_frame_content_left", bundle);
							codeSelected = "";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}
	@Override
	public void reqPullDownData() {
		super.reqPullDownData();
		req();
	}
	
	protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				TimerInterval.updateLastTradeTime();
				if (TextUtils.isEmpty(codeSelected)) {
					Dialogs.showConfirmDialog("温馨提示", "确  定", "请先选择短期理财基金！");
				}else{
					Log.e("", "jjcode****"+codeSelected);
					bundle.putString("jjCode", codeSelected);
					bundle.putString("jj_menu_id", "jj_shuhui");
					ViewGuide.reBindView("base_frame_content_left", bundle);
					codeSelected = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	protected  class ListNetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// The refresh indicator is stopped before parsing, so it ends even when parsing
				// throws.
				refreshingComplete();
				if (msg instanceof JJDQLCCXMsg) {
					dqlcMsg = (JJDQLCCXMsg) msg;
					// Fills rowItemTXT and rowItemTXTColor with titles.length columns; on false
					// the empty view is shown instead.
					boolean isSuccess = JJRespone.getInstance()
							.respJJDQLCCX(dqlcMsg, titles.length, ids);
					if (isSuccess) {
						clearData();
						//刷新列表数据
						setListData(JJRespone.getInstance().rowItemTXT, JJRespone.getInstance().rowItemTXTColor);
					}else{
						setEmptyView();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			refreshingComplete();
			String errorMsg = msg.getServerMsg() ;
			if (msg instanceof JJDQLCCXMsg) {
				// Only a failed query clears the rows and shows the empty view; the dialog always
				// shows the server text, or a default when it is empty, and that text is returned.
				JJRespone.getInstance().clearListDatas();
				setEmptyView();
				
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "短期理财明细查询失败！";
				}
			} 
			Dialogs.showConfirmDialog("温馨提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
}

/*
 * Shows the consignment product holdings query as a pull-to-refresh list and lets the user start a
 * redemption from it. The request, reply and empty-view flow matches the trade query: req clears
 * old data and the selected code, and the inner listener parses through the JJRespone singleton,
 * then fills or empties the list. Tapping a row records that row's product code from the last
 * reply and opens a one-item QuickAction menu. Choosing its redeem item puts the code into the
 * bound bundle and rebinds the left content frame to the redemption screen.
 */
package com.fennovik.androidpad.handle.dxcp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.ActionItem;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jj.JJRespone;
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
import com.fennovik.commons.mobileprotocol.jy.DXCPFenECXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

/**
 * 代销产品份额查询列表
 */
public class DXCPFenEViewHandle extends BaseJYListViewHandle{

	int cmdversion_dxcpfecx = 0;
	protected final String[] titles = Res.getStringArray("dxcp_fecx");
	protected final int[] ids = Res.getIntArray("dxcp_fecx_id");
	Bundle bundle;

	/** 网络请求发送对象 */
	protected INetMsgOwner owner = this;
	/**
	 * Last parsed reply; itemClick reads product codes from its cpdm array, so while it is null a
	 * tap leaves codeSelected unchanged.
	 */
	DXCPFenECXMsg mJJHQCXMsg = null;

	@Override
	public void onBind(final IContext context, Bundle bundle,
			final ViewInfo viewInfo) {
		this.bundle = bundle;
		initListViews();
		req();
	}

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_dqlc_list);

		super.dealView();

		setTitle(titles);

		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}
	/** 网络返回监听对象 */
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

	/**
	 * 构建代销产品份额查询请求包
	 */
	protected void req(){
		mJJHQCXMsg = null;
		// Clearing the selection here means a code from an older reply cannot be carried into a
		// redemption after a refresh.
		codeSelected = "";
		JJRespone.getInstance().clearListDatas();
		showRefreshing();
		JJRequest.getInstance().reqDXCPFECX(jjHQListNetListener, cmdversion_dxcpfecx,false,owner,null,"");
	}

	/** 网络返回监听类 */
	private class JJHQNetListListener extends BaseNetReceiveListener{

		public void onSuccess(ANetMsg msg) {
			try{
				refreshingComplete();
				if(msg instanceof DXCPFenECXMsg){
					mJJHQCXMsg = (DXCPFenECXMsg)msg;

					// The parser gets the column count and the field ids; a false result shows the
					// empty view instead of rows.
					if (JJRespone.getInstance().respDXCPFECX(mJJHQCXMsg,titles.length,ids)){
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT,JJRespone.getInstance().rowItemTXTColor);
					}else{
						setEmptyView();
					}

				}
			}catch(Exception e){
				// Any exception is only printed, and the list keeps its previous contents.
				e.printStackTrace();
			}
		}

		public String onError(ANetMsg msg,boolean bShowSysMessage) {
			refreshingComplete();
			// Passes false rather than bShowSysMessage, so only the dialog below reports the
			// error; an empty message falls back to the fixed text.
			String message = super.onError(msg,false);
			if(StringUtils.isEmpty(message)){
				message = "代销产品份额查询失败！";
			}
			setEmptyView();
			mJJHQCXMsg = null;
			Dialogs.showConfirmDialog("错误提示", "确   定",message);
			return message;
		}
	}

	@Override
	public void setEmptyView() {
		setEmptyData();
		// Inflated without a parent, so the fill-parent layout parameters are set by hand before
		// it becomes the list's empty view.
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	// 动作按钮
	String codeSelected = "";
	/**
	 * Action id given to the redeem item and compared in the menu listener.
	 */
	private static final int ID_SH =  1;
	/**
	 * Replaced by a fresh instance on every row tap in initPopupActionMenu.
	 */
	private QuickAction mQuickAction  = new QuickAction(CA.getActivity());

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			if (mJJHQCXMsg != null) {
				// List positions run one ahead of the reply arrays, so the first data row at
				// position 1 reads cpdm[0]; an out-of-range index throws, is caught below, and no
				// menu is shown.
				codeSelected = mJJHQCXMsg.cpdm[position-1];
			}
			// The menu is rebuilt before each show, so it carries exactly one item and one fresh
			// listener.
			initPopupActionMenu();
			mQuickAction.show(view);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initPopupActionMenu() {
		mQuickAction = new QuickAction(CA.getActivity());

		ActionItem rgItem = new ActionItem(ID_SH, "赎回", null);
		mQuickAction.addActionItem(rgItem);

		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() { 
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == ID_SH) {
					//跳转至赎回界面；
					try {
						// The trade time is updated on every redeem choice, before the selection
						// is checked.
						TimerInterval.updateLastTradeTime();
						// Empty when no reply was loaded or a previous redemption cleared it; the
						// user then gets a prompt instead of navigation.
						if (TextUtils.isEmpty(codeSelected)) {
							Dialogs.showConfirmDialog("温馨提示", "确  定", "请先选择要赎回产品！");
						}else {
							Log.e("", "jjcode****"+codeSelected);
							// Writes into the same bundle received in onBind, so these keys are
							// added to whatever it already holds when the left frame is rebound.
							bundle.putString("jjCode", codeSelected);
							bundle.putString("TRADE_MENU_ID", "DXCP_SH");
							ViewGuide.reBindView("base_frame_content_left", bundle);
							// Cleared after navigation, so choosing redeem again without a new row
							// tap prompts instead of reusing the code.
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
			public void onDismiss() 
			{
			}
		});
	}

	@Override
	public void reqPullDownData() {
		// Base-class handling runs first, then req resets the selection and sends the query again.
		super.reqPullDownData();
		req();
	}
}

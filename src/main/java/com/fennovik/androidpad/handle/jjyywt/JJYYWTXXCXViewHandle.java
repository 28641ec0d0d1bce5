/*
 * Shows a network-queried fund list and, once a row is tapped, offers a two-item menu that opens a
 * follow-up view for the chosen fund. onBind stores the bundle, builds the list and calls req. req
 * clears the selection and the shared JJRespone buffers, then sends the query. The listener turns
 * each reply into row arrays and hands them to the base class. A tap reads the fund code from the
 * last reply, and a menu choice writes that code and an action id into the stored bundle before
 * rebinding the left content frame.
 */
package com.fennovik.androidpad.handle.jjyywt;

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
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JJYYWTXXCXViewHandle extends BaseJYListViewHandle{
	Bundle bundle;
	/**
	 * Command version passed to the query request.
	 */
	int cmdversion_xxcx = 6;
	/**
	 * Column headers; their count is passed to the response conversion together with ids.
	 */
	protected final String[] titles	= Res.getStringArray("fund_kyyjjxxcx");
	protected final int[] ids = Res.getIntArray("fund_kyyjjxxcx_id");
	protected INetMsgOwner owner = this;
	/**
	 * Last successful reply, which itemClick reads fund codes from; it is reset to null on each
	 * req and on error, and while null a tap leaves codeSelected empty.
	 */
	JJHQCXMsg mJJHQCXMsg = null;
	private JJHQNetListListener jjHQListNetListener = new JJHQNetListListener();

	/**
	 * Replaced by a fresh instance on every row tap in initPopupActionMenu.
	 */
	private QuickAction mQuickAction = new QuickAction(CA.getActivity());	// 点击Item时的操作菜单
	private static final int ID_JJRG = 1;
	private static final int ID_JJSG = 2;

	/**
	 * An empty value means no fund is chosen, so the menu actions show a prompt instead of
	 * navigating.
	 */
	String codeSelected = ""; //选择的某个基金Code

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view_info) {
		// Kept because the menu actions put the fund code and menu id into this same bundle before
		// rebinding.
		this.bundle = bundle;
		initListViews();
		req();
	};

	@Override
	public void initListViews() {
		jy_list_header = (HeadHorLayout) CA.getView(R.id.jy_list_header);
		mPullRefreshListView = (PullToRefreshListView) CA.getView(R.id.jj_dqlc_list);
		super.dealView();
		setTitle(titles);
		// Narrows the BOTH mode set in dealView to pull-down refresh only.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	@Override
	public void setListAdapter() {
		adapter = new BaseQueryAdapter(CA.getActivity(), jy_list_header);
	}

	protected void req() {
		// Selection and reply are reset before sending, so a stale code cannot be used while the
		// new reply is pending.
		mJJHQCXMsg=null;
		codeSelected = "";
		JJRespone.getInstance().clearListDatas();
		showRefreshing();
		JJRequest.getInstance().reqJJHQCX_6(jjHQListNetListener,
				cmdversion_xxcx,
				false,
				owner,
				null,
				null,
				0,
				0,
				null,
				"",
				null,
				null,
				"0");

	}

	@Override
	public void setEmptyView() {
		setEmptyData();
		// Inflates a fresh empty layout rather than reusing the base class's prebuilt one.
		View emptyView = LayoutInflater.from(CA.getActivity()).inflate(R.layout.jy_list_empty_view, null);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		jy_lv.setEmptyView(emptyView);
	}

	@Override
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.itemClick(parent, view, position, id);
		try {
			if(mJJHQCXMsg!=null){
				// List positions are one past the data index, so tapping position 1 reads
				// resp_jjdm_s[0]; an out-of-range position throws, is caught below, and no menu is
				// shown.
				codeSelected = mJJHQCXMsg.resp_jjdm_s[position-1];
			}
			// The menu is rebuilt on every tap before being shown at the tapped row.
			initPopupActionMenu();
			mQuickAction.show(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initPopupActionMenu() {
		mQuickAction = new QuickAction(CA.getActivity());
		ActionItem item_jjrg = new ActionItem(ID_JJRG, "认购", null);
		ActionItem item_jjsg = new ActionItem(ID_JJSG, "申购", null);
		mQuickAction.addActionItem(item_jjrg);
		mQuickAction.addActionItem(item_jjsg);
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == ID_JJRG) {
					// 基金认购请求
					try {
						// Refreshes the trade idle timer, as every trade-screen interaction does.
						TimerInterval.updateLastTradeTime();
						if(TextUtils.isEmpty(codeSelected)){
							Dialogs.showConfirmDialog("温馨提示", "确  定","请先选择认购产品！");
						}else{
							Log.e("", "jjcode****"+codeSelected);
							// The rebound view receives the fund code under jjCode and the chosen
							// action under jjyywt_menu_id.
							bundle.putString("jjCode", codeSelected);
							bundle.putString("jjyywt_menu_id", "JJYYWT_RENGOU");
							ViewGuide.reBindView("base_frame_content_left", bundle);
							// Cleared so that another menu tap without a new row selection shows
							// the prompt instead.
							codeSelected = "";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (actionId == ID_JJSG) {
					try {
						TimerInterval.updateLastTradeTime();
						if(TextUtils.isEmpty(codeSelected)){
							Dialogs.showConfirmDialog("温馨提示", "确  定","请先选择申购产品！");
						}else{
							Log.e("", "jjcode****"+codeSelected);
							bundle.putString("jjCode", codeSelected);
							// Same flow as the first action, differing only in the prompt text and
							// the menu id value.
							bundle.putString("jjyywt_menu_id", "JJYYWT_SHENGOU");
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
		// The base implementation clears accumulated rows before the new request is sent.
		req();
	};

	private class JJHQNetListListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			try {
				// Ends the refresh indicator first, whatever type of message arrived.
				refreshingComplete();
				if (msg instanceof JJHQCXMsg) {
					mJJHQCXMsg = (JJHQCXMsg) msg;
					// The singleton fills rowItemTXT and rowItemTXTColor from the reply; false
					// means nothing usable came back, so the empty view is shown.
					boolean isHandled = JJRespone.getInstance().respJJHQCXCanvas(mJJHQCXMsg, titles.length, ids);
					if (isHandled) {
						// Clearing first makes setListData replace the rows instead of appending
						// to them.
						clearData();
						setListData(JJRespone.getInstance().rowItemTXT,
								JJRespone.getInstance().rowItemTXTColor);
					} else {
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
			// Passing false stops the base listener from showing its own message; if it returns no
			// text, a fixed fallback is used.
			String errorMsg = super.onError(msg, false);
				if (StringUtils.isEmpty(errorMsg)) {
					errorMsg = "基金行情查询失败！";
				}
				setEmptyView();
				// Dropped so that later taps cannot pick codes from an earlier reply.
				mJJHQCXMsg = null;
				Dialogs.showConfirmDialog("错误提示", "确   定", errorMsg);
			return errorMsg;
		}

	}

}

/*
 * Shows the user's fund scheduled-investment agreements in a grid and lets the user apply for one,
 * modify one or revoke one. onBind looks up the buttons and the list container, then
 * addFrameLayoutView puts a new InternalHQListView into the container. That view's constructor
 * sizes itself, clears the shared JJRespone rows and xydms, and sends the "jj_xycx" list request.
 * ListNetListener fills the grid and the jjdms and xydms arrays from the query reply. A revoke
 * reply shows its result and sends the same query again; selectIndex indexes jjdms, xydms and
 * gridData[0].
 */
package com.fennovik.androidpad.handle.jj;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.widget.KStkListViewClear;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJXYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYWHMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;

public class JJDTViewHandle extends ADefaultViewHandle {
	private Button btn_fund_scheduledVote_application = null;// 申请按钮
	private Button btn_fund_scheduledVote_update = null;// 修改按钮,修改
	private Button btn_fund_scheduledVote_revoke = null;// 撤单按钮,撤单
	private Button btn_fund_scheduledVote_all = null;  //全部
	// 基金定投列表显示数据
	private ViewGroup frameLayout_fund_scheduledVote = null;// 基金定投列表
	private String[] titles = Res.getStringArray("fund_allowScheduledVoteQuery");// 标题
	private int[] ids = Res.getIntArray("fund_allowScheduledVoteQueryIDs");// id
	private String[] jjdms;// 基金代码 修改时需要
	/**
	 * Set to null before each query and on query failure, so revoke can test it for null to see
	 * whether any listed rows exist.
	 */
	private String[] xydms;// 协议代码 修改和撤单时需要

	private Logger log = Logger.getLogger();

	private INetMsgOwner owner = this;

	private int cmdVersion = 0;

	// 申请按钮点击,进入定投申请页面
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			log.e("OnClickListener", String.format("bundle is null =%s",
					bundle == null));
			if (v.equals(CA.getView("btn_fund_scheduledVote_application"))) {
				bundle.putBoolean("isUpdate", false);
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING",
						bundle);
			}
		}
	};

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		btn_fund_scheduledVote_application = (Button) CA
				.getView("btn_fund_scheduledVote_application");
		btn_fund_scheduledVote_update = (Button) CA
				.getView("btn_fund_scheduledVote_update");
		btn_fund_scheduledVote_revoke = (Button) CA
				.getView("btn_fund_scheduledVote_revoke");
		btn_fund_scheduledVote_all = (Button) CA
				.getView("btn_fund_scheduledVote_all");
		frameLayout_fund_scheduledVote = (ViewGroup) CA
				.getView("frameLayout_fund_scheduledVote");

		btn_fund_scheduledVote_application.setOnClickListener(mOnClickListener);

		addFrameLayoutView();

	}

	private void addFrameLayoutView() {
		// Removing old children makes a second bind replace the list view instead of stacking
		// another one beside it.
		if (frameLayout_fund_scheduledVote.getChildCount() > 0) {
			frameLayout_fund_scheduledVote.removeAllViews();
		}
		frameLayout_fund_scheduledVote.addView(new InternalHQListView(
				CA.getActivity()), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	private class InternalHQListView extends KStkListViewClear {
		private InternalHQListView(Context context) {
			super(context);

			int[] frameNo1Wh = Sys.getFrameWidthAndHeight("base_frame_right_top");

			int[] cooridnate2 = Sys
					.getWidgetCoordinate(frameLayout_fund_scheduledVote);

			int fHeight = 0;
			int i = 0;
			if (frameNo1Wh != null && frameNo1Wh.length == 2) {
				fHeight = frameNo1Wh[1];
			}

			if (cooridnate2 != null && cooridnate2.length == 2) {
				i = cooridnate2[1];
			}

			// The list fills the screen below the top frame and the container's own y position:
			// for a screen 800 high, a top frame 100 high and a container at y 150, drawHeight is
			// 800-100-150 = 550 and drawMarginTop is 100+150 = 250. If a lookup returns null or
			// not exactly two values, its part counts as 0.
			drawHeight = CA.getScreenHeight() - fHeight - i;
			drawMarginTop = fHeight + i;

			// Clearing the shared rows and xydms before requesting stops revoke from acting on an
			// earlier list while the new query is pending.
			JJRespone.getInstance().clearListDatas();
			xydms = null;
			setUpdateTime(false);
			initMethod();

			btn_fund_scheduledVote_revoke.setOnClickListener(mOnClickListener);
			btn_fund_scheduledVote_update.setOnClickListener(mOnClickListener);

			JJRequest.getInstance().reqJJDTVoteList(new ListNetListener(),
					"jj_xycx", 0, false, owner,
					null, null, null, null);
		}

		private View.OnClickListener mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				log.e("OnClickListener", String.format("bundle is null =%s",
						bundle == null));
				if (v.equals(CA
						.getView("btn_fund_scheduledVote_revoke"))) {// 撤单
					// Null means no successful query reply is held, so a message is shown and no
					// request is sent.
					if (xydms == null) {
						Sys.showMessage("没有满足条件的相关数据!");
						return;
					}
					String info= "您确定撤销该笔定投吗？";
					Dialogs.showConfirmDialogYesNo("系统提示", info, "确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Runs only after the user confirms; the selected row's
									// agreement code and its first grid column go with the
									// request, and the reply comes back to ListNetListener as a
									// JJXYWHMsg.
									JJRequest.getInstance().reqJJDTUpdateVote(
											new ListNetListener(), 
											"jj_xywh", 1, false, owner,
											null, "2", "3", xydms[selectIndex],
											gridData[0][selectIndex], null,
											null, null, null, null, "1", null,
											null, null, null, null, null);
									dialog.dismiss();
								}
							}, "取消", null);
				} else if (v.equals(CA
						.getView("btn_fund_scheduledVote_update"))) {// 修改
					// Without both arrays the click does nothing; otherwise the selected row's
					// fund code and agreement code open the apply page with isUpdate true.
					if(jjdms!=null && xydms!=null){
						bundle.putBoolean("isUpdate", true);
						bundle.putString("STOCK_CODE", jjdms[selectIndex]);
						bundle.putString("XYDM", xydms[selectIndex]);
						ViewGuide.replaceViewToOther(
								"base_frame_content_right",
								"KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING",
								bundle);}
				}
			}
		};

		private void initMethod() {
			initGrid(titles, titles.length, 0);
			cleanTable();
		}

		private void cleanTable() {
			setGridData(null, null,
					Sys.getLayouStyle(titles, true), 0);
		}

		private class ListNetListener extends BaseNetReceiveListener {
			@Override
			public void onSuccess(ANetMsg msg) {
				if (msg instanceof JJXYCXMsg) {
					final JJXYCXMsg mJJXYCXMsg = (JJXYCXMsg) msg;
					// respJJXYCX builds rowItemTXT and rowItemTXTColor with titles.length columns;
					// the code arrays and grid are replaced only when it returns true.
					final boolean isSuccess = JJRespone.getInstance()
							.respJJXYCX(mJJXYCXMsg, titles.length, ids);
					if (isSuccess) {
						xydms = mJJXYCXMsg.resp_xydm_s;
						jjdms = mJJXYCXMsg.resp_jjdm_s;
						setGridData(JJRespone.getInstance().rowItemTXT,
								JJRespone.getInstance().rowItemTXTColor,
								Sys.getLayouStyle(
										titles, true), 0);
					}
				} else if (msg instanceof JJXYWHMsg) {
					final JJXYWHMsg mJJXYWHMsg = (JJXYWHMsg) msg;
					StringBuffer sb = new StringBuffer();
					// After a revoke reply the contract number and server text are shown, then the
					// rows are cleared and the list queried again.
					sb.append("\n合同序号：").append(mJJXYWHMsg.resp_hxtt)
							.append("\n").append(mJJXYWHMsg.resp_sXX);
					Dialogs.showConfirmDialog("温馨提示", "确定", sb
							.toString());
					JJRespone.getInstance().clearListDatas();
					xydms = null;
					JJRequest.getInstance().reqJJDTVoteList(
							new ListNetListener(),
							"jj_xycx", 0, false,
							owner, null, null, null, null);
				}
			}

			@Override
			public String onError(ANetMsg msg, boolean bShowSysMessage) {
				String message = msg.getServerMsg();
				// A failed query empties the grid and nulls xydms so revoke is refused; a failed
				// revoke leaves the list as it is. Either way the server text, or a default when
				// it is empty, is shown and returned.
				if (msg instanceof JJXYCXMsg) {
					JJRespone.getInstance().clearListDatas();
					setGridData(JJRespone.getInstance().rowItemTXT,
							JJRespone.getInstance().rowItemTXTColor,
							Sys.getLayouStyle(titles, true), 0);

					xydms = null;

					if (StringUtils.isEmpty(message)) {
						message = "基金定投查询失败！";
					}
				} else if (msg instanceof JJXYWHMsg) {
					if (StringUtils.isEmpty(message)) {
						message = "基金定投撤单失败！";
					}
				}
				Dialogs.showConfirmDialog("温馨提示", "确  定", message);
				return message;
			}

		}
		
	}

}

/*
 * Wires the buttons of the base frame's top-right bar to one shared click listener and keeps the
 * message-box unread badge up to date. onBind copies MAIN_FLAG from the bundle and then calls
 * initTopBtn, because that flag decides whether the zoom button is shown. View ids are picked from
 * one of two layouts, depending on CA.isTopAndBottomFramework. RightTopClickListener routes each
 * click by view id to one of several actions: the main dialog, trade login or logout, stock
 * search, zoom, the message box panel, or the company web page. The main-dialog path keeps a
 * ViewMover in a field so the dialog's dismiss listener can move the left frame back.
 */
package com.fennovik.androidpad.handle.baseframe;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.androidpad.search.SearchStock;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.ContentFrameSizeProxy;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.ViewMover;
import com.fennovik.commons.android.base.view.DoubleClick;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

public class BaseFrameTopRightViewHandle extends ADefaultViewHandle {
	/**
	 * Looked up in initTopBtn from either the normal or the tb_ layout id, and only given the
	 * listener when the lookup returned a view.
	 */
	private Button btn_show_main_dialog = null;
	/**
	 * One listener serves every button on the bar; onClick tells the buttons apart by comparing
	 * view ids.
	 */
	private RightTopClickListener listener = new RightTopClickListener();

	protected ImageButton iv_btn_hq_zoom = null;
	private ImageButton iv_btn_message_box = null;// 消息盒子
	private TextView msg_box_un_read_num;
	private View msg_box_layout;
	private ImageButton iv_btn_co_web = null;

	private Logger log = Logger.getLogger();

	/**
	 * Copied from the bundle's MAIN_FLAG in onBind; initTopBtn reads it to decide whether the zoom
	 * button is visible.
	 */
	private int menuFlag = 0;
	/**
	 * Taken from the isShowPush dimen; a value of 0 hides the message box layout.
	 */
	private int isShowPush = 0;
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		// Must be read before initTopBtn, which checks menuFlag; if the key is absent getInt
		// returns 0, and 0 is one of the zoom-visible flags.
		menuFlag = bundle.getInt("MAIN_FLAG");
		initTopBtn();

		ImageButton iv_btn_trade_login_status = null;
		// The left-right framework uses iv_btn_… ids and the top-and-bottom framework uses
		// iv_tb_btn_… ids; both get the same listener.
		if (!CA.isTopAndBottomFramework) {
			iv_btn_trade_login_status = (ImageButton) CA.getActivity()
					.findViewById(
							Res.getID("iv_btn_trade_login_status"));
			iv_btn_trade_login_status.setOnClickListener(listener);
		} else {
			iv_btn_trade_login_status = (ImageButton) CA
					.getActivity()
					.findViewById(
							Res.getID("iv_tb_btn_trade_login_status"));
			iv_btn_trade_login_status.setOnClickListener(listener);
		}
		TradeAccounts.setTradeLoginStatus();
		// Runs after initTopBtn so the badge and message box views are already resolved.
		updateMsgBoxUnReadNum();
	}

	private void initTopBtn() {
		View iv_btn_search = null;
		if (!CA.isTopAndBottomFramework) {
			btn_show_main_dialog = (Button) CA
					.getActivityView("btn_show_main_dialog");
			iv_btn_search = CA
					.getActivityView("iv_btn_search");
		} else {
			btn_show_main_dialog = (Button) CA
					.getActivityView("btn_tb_show_main_dialog");
			iv_btn_search = CA
					.getActivityView("iv_tb_btn_search");
		}
		
		if (btn_show_main_dialog != null) {
			btn_show_main_dialog.setOnClickListener(listener);
		}
		
		if(iv_btn_search != null){
			iv_btn_search.setOnClickListener(listener);
		}

		iv_btn_hq_zoom = (ImageButton) CA
				.getActivityView("iv_btn_hq_zoom");
		
		iv_btn_message_box = (ImageButton) CA
				.getActivityView("iv_btn_message_box");
		
		msg_box_layout = CA.getActivityView("msg_box_layout");
		
		// The layout and the icon inside it both go to the same listener branch, which toggles the
		// message box panel.
		msg_box_layout.setOnClickListener(listener);

		iv_btn_message_box.setOnClickListener(listener);

		msg_box_un_read_num = (TextView) CA
				.getActivityView("msg_box_un_read_num");
		
		// When this is 0 the whole message box area is hidden, and updateMsgBoxUnReadNum changes
		// nothing unless the dimen is 1.
		isShowPush = Res.getDimen("isShowPush");
		if (isShowPush == 0) {
			msg_box_layout.setVisibility(View.GONE);
		}

		// Flags 0–5 and 11 show the zoom button and set up right-side zoom; any other flag, for
		// example 8, which the company-web click writes into the bundle, makes it INVISIBLE so it
		// still keeps its layout space.
		if (menuFlag == 4 || menuFlag == 0
				|| menuFlag == 1 || menuFlag == 2
				|| menuFlag == 3 || menuFlag == 5
				|| menuFlag == 11) {
			iv_btn_hq_zoom.setVisibility(View.VISIBLE);
			ViewZoomMgr.getInstance().initZoom_right();
		} else {
			iv_btn_hq_zoom = (ImageButton) CA
					.getActivityView("iv_btn_hq_zoom");
			iv_btn_hq_zoom.setVisibility(View.INVISIBLE);
		}
		// Any exception while looking up or wiring the company-web button is printed and
		// swallowed, so binding still completes.
		try {
			iv_btn_co_web = (ImageButton) CA
					.getActivityView("iv_btn_co_web");
			iv_btn_co_web.setOnClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 用外置浏览器显示公司网站
	 */

	private void browseWebPage(String url) {
		// Does nothing when the configured URL is empty.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1) {
			url = "http://" + url;
		}
		Uri uri = Uri.parse(url);
		// ACTION_VIEW with a web Uri hands the page to a browser app outside this activity.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		CA.getActivity().startActivity(intent);
	}

	/**
	 * Kept as a field so the dismiss listener made in showMainDialogClick can reach it; each time
	 * the dialog opens this is replaced with a new mover.
	 */
	private ViewMover mover_left_all = null;
	private class RightTopClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == Res
					.getID("btn_show_main_dialog")
					|| v.getId() == Res
							.getID("btn_tb_show_main_dialog")) {
				// The action runs only when DoubleClick.onDoubleClick(500) returns false.
				if (!DoubleClick.onDoubleClick(500)) {
					showMainDialogClick();
				}
			} else if (v.getId() == Res
					.getID("iv_btn_trade_login_status")
					|| v.getId() == Res
							.getID("iv_tb_btn_trade_login_status")) {
				// 首先判断双击
				if (!DoubleClick.onDoubleClick(500)) {
					// Cleared on every accepted click, whether the user logs out or the login
					// popup opens.
					MainMenuUtils.flag_hq = false;
					if (TradeAccounts.isLogined) {
						Dialogs.showConfirmDialogYesNo(
								"确认",
								"您当前处于交易状态，是否退出交易？", "取消",
								null, "确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// Reads MAIN_FLAG from the bundle when the user confirms,
										// not the menuFlag stored at bind time; only pages 9, 10,
										// 12, 19, 20 and 21 also call Sys.outTrade after logout.
										int MAIN_FLAG = bundle.getInt("MAIN_FLAG");
										TradeAccounts.loginOut();
										switch (MAIN_FLAG) {
										case 9:
										case 10:
										case 12:
										case 19:
										case 20:
										case 21:
											Sys.outTrade(bundle);
											break;
										}
										dialog.dismiss();
									}
								});
					} else {
						// Resets the TRADE_LIST_FLAG preference to 0 and sets mTradeLoginTag to 1
						// before showing the login popup.
						Sys.setPreference("mf_user_data",
								"TRADE_LIST_FLAG", 0);
						TradeAccounts.mTradeLoginTag = 1;
						TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
					}
				}
			}else if (v.getId() == Res.getID("iv_btn_search")
					|| v.getId() == Res.getID("iv_tb_btn_search")) {
				SearchStock.getInstance().showSearchStockPopupWindow(bundle,v);
			} else if (v.getId() == Res
					.getID("iv_btn_hq_zoom")) {
				ViewZoomMgr.getInstance().setRightView();
			} else if (v.getId() == Res
					.getID("iv_btn_message_box")
					|| v.getId() == Res
					.getID("msg_box_layout")) {
				// Finds the message box handle by frame name, starting from the root view info,
				// and toggles the panel only when a handle is attached.
				ViewInfo viewInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "message_box_content_all");
				MessageBoxViewHandle messageBoxHandle = (MessageBoxViewHandle) viewInfo.getHandle();
				if (messageBoxHandle != null) {
					messageBoxHandle.togglePanel();
				}
			} else if (v.getId() == Res
					.getID("iv_btn_co_web")) {
				// 点击公司网站的处理，内置或者外置浏览器
				bundle.putInt("MAIN_FLAG", 8);
				
				// 判断是否本地WEB
				boolean isCWeb = Res.getDimen("isReplaceCTopCompanyWeb") == 2;
				
				// MAIN_FLAG has just been set to 8 in the shared bundle; when
				// isReplaceCTopCompanyWeb is 2, the left menu selection is cleared and
				// base_frame_content shows the built-in web view; for any other value,
				// txt_co_web_url opens in an external browser.
				if (isCWeb) {
					// 本地WEB
					
					// 设置左侧菜单项为“未选中”状态
					ViewInfo viewInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(), "base_frame_menu");
					BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) viewInfo.getHandle();
					if (menuHandle != null) {
						menuHandle.setUnSelected();
					}
					
					// 启用C版本WEB页面
					ViewGuide.replaceViewToOther(
							"base_frame_content",
							"KEY_VIEW_FLAG_WEBVIEW", bundle);
				} else {
					// 外置浏览器
					browseWebPage(Res.getString("txt_co_web_url"));
				}
			}
		}

	}

	/**
	 * Shows the main dialog below the right frame's top bar and, while it is open, moves the left
	 * frame into the current dialog.
	 */
	private void showMainDialogClick() {
		String key_view_flag = "";
		//设置窗口样式
		BaseDialog dialog = new DialogNoBg(CA.getActivity(),
				key_view_flag, true, bundle);
		
		mover_left_all = ViewMover.createMover(CA.getActivity(), "base_frame_left_all_parent", "base_frame_left_all");
		
		Rect rect_right_frame_top_bar = null;
		if (!CA.isTopAndBottomFramework) {
			rect_right_frame_top_bar = CA
					.getViewRect("right_frame_top_bar");
		} else {
			rect_right_frame_top_bar = CA
					.getViewRect("tb_right_frame_top_bar");
		}
		// The dialog is 260 wide and as tall as the content frame minus the top bar, e.g. 768 − 48
		// = 720; nothing is shown when the bar's rect is missing.
		if (dialog != null && rect_right_frame_top_bar != null) {
			dialog.setDialogSize(260,
					ContentFrameSizeProxy.getInstance().getRect().height()
							- rect_right_frame_top_bar.height());
			log.e("BaseFrameRightTopViewHandle", String.format("dialog.height=%s",ContentFrameSizeProxy.getInstance().getRect().height()
					- rect_right_frame_top_bar.height()));
			// On dismiss, moveBack undoes the move made below so the left frame returns.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(mover_left_all != null){
						mover_left_all.moveBack();
					}
				}
			});
			// Placed at x 1, with its top at the top bar's bottom edge.
			dialog.show(1, rect_right_frame_top_bar.bottom);
			
			// The left frame is moved into CA.getDialog() only when that dialog exists and this
			// one is actually showing.
			if(mover_left_all != null){
				BaseDialog mBaseDialog = CA.getDialog();
				if (mBaseDialog!=null && dialog.isShowing()) {
					mover_left_all.setTarget(mBaseDialog, "base_frame_left_all_parent");
					mover_left_all.moveToTarget();
				}
			}
		}
	}
	/**
	 * 更新消息盒子中未读信息总数
	 */
	public void updateMsgBoxUnReadNum(){
		// Runs only when isShowPush is 1; e.g. 3 unread messages show "3" with the selected icon,
		// while 0 hides the badge and shows the normal icon.
		if (Res.getDimen("isShowPush")==1) {
		int unReadNum = KDSDao.getInstance().queryAllUnReadNum();
		if (msg_box_un_read_num != null) {
			msg_box_un_read_num.setText(String.valueOf(unReadNum));
			if (unReadNum > 0) {
				iv_btn_message_box.setImageResource(R.drawable.message_box_selected);
				msg_box_un_read_num.setVisibility(View.VISIBLE);
			} else {
				iv_btn_message_box.setImageResource(R.drawable.message_box_normal);
				msg_box_un_read_num.setVisibility(View.GONE);
			}
		}
		}
	}
}

/*
 * Builds and drives the left-hand trading menu as an expandable list, and switches the right
 * content frame to the screen chosen from it. On bind, init reads the menu mode and starting menu
 * id from the shared bundle, loads the matching menu config and attaches JYExpandableListAdapter;
 * the first screen opens 100 ms later through forward. Group and child clicks update selectedPos,
 * which both adapter view builders read to highlight one row, and then call forward, which maps a
 * menu id to a view key and flags in the bundle. The electronic-agreement group gets its children
 * at runtime: NetListener handles the agreement-list reply, the signing-status query reply and the
 * signing reply. The pending agreement type in xylx allows only one status query at a time.
 */
package com.fennovik.androidpad.handle.jy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.androidpad.handle.jy.parsemenu.MenuParseConfig;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYLBCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYQYQKCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.services.JJServices;
import com.fennovik.commons.services.JYServices;

import java.util.ArrayList;
import java.util.List;

public class JYLeftListViewHandle extends ADefaultViewHandle {

	/**
	 * Created when the handle is constructed, so it posts to that thread's looper; init uses it to
	 * expand the selected group only after init has returned.
	 */
	private Handler handler = new Handler();
	/**
	 * Taken once at construction and reused by both row builders of the adapter.
	 */
	private LayoutInflater inflater = CA.getActivity()
			.getLayoutInflater();
	/**
	 * Starting menu id; init overwrites it with the bundle's TRADE_MENU_ID or, when that is empty,
	 * with a default that depends on the mode.
	 */
	private String selectedMenuId = "jy_cccx";
	/**
	 * Selection as {groupIndex, childIndex}, with -1 meaning none: {g,-1} selects a group that has
	 * no children, {g,c} selects child c of group g. The adapter's row builders read it to decide
	 * which row to highlight.
	 */
	private int[] selectedPos = { -1, -1 };
	private ExpandableListView jyList;
	private JYExpandableListAdapter adapter;
	/**
	 * Parent id of the group whose children come from the agreement-list reply. It lacks the
	 * trailing underscore of the prefix, so forward never treats the parent id itself as an
	 * agreement entry.
	 */
	private String MENU_ID_DZQY = "jy_dzqy";
	private String MENU_ID_DZQY_PREFIX = "jy_dzqy_";
	protected INetMsgOwner owner = this;

	/**
	 * The adapter keeps this same list object, so rebuilding a group's children in place and
	 * calling notifyDataSetChanged is enough to refresh the menu.
	 */
	private List<MenuModel> menusList = new ArrayList<MenuModel>();
	/**
	 * Mode read from MAIN_FLAG; Bundle.getInt gives 0 when the key is missing, and 0 falls into
	 * the default branch, the same as mode 9.
	 */
	private int mainMenuFlag = 9;

	@Override
	public void onBind(IContext context, Bundle contextData, ViewInfo viewInfo) {
		super.onBind(context, contextData, viewInfo);
		try {
			init();
			// The first screen opens 100 ms later, after init has attached the adapter and
			// listeners. Failures are only printed, so a failed navigation does not abort binding.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					try {
						forward(selectedMenuId);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {

		// getString gives null when the key is absent, and TextUtils.isEmpty treats null as empty,
		// so each mode's default id then applies.
		selectedMenuId = bundle.getString("TRADE_MENU_ID");
		mainMenuFlag = bundle.getInt("MAIN_FLAG");
		switch (mainMenuFlag)
		{
		case 9:
			// 让普通交易菜单数据初始化
			menusList = MenuParseConfig.getMenus("jy_menu_config");
			if (TextUtils.isEmpty(selectedMenuId))
			{
				selectedMenuId = "jy_cccx";
			}
			break;
		case 10:
			menusList = MenuParseConfig.getMenus("jj_menu_config");
			// Mode 10 ignores any menu id passed in and always starts at jy_cccx.
			selectedMenuId = "jy_cccx";
			break;
			
		case 19:
			menusList = MenuParseConfig.getMenus("bjzr_menu_config");
			if (TextUtils.isEmpty(selectedMenuId))
			{
				selectedMenuId = "bjzr_yxmr";
			}
			break;
			
		case 20:
			menusList = MenuParseConfig.getMenus("lccp_menu_config");
			if (TextUtils.isEmpty(selectedMenuId))
			{
				selectedMenuId = "bjhg_mr";
			}
			break;
			
		case 21:
			menusList = MenuParseConfig.getMenus("cljj_menu_config");
			if (TextUtils.isEmpty(selectedMenuId))
			{
				// DEFAULT_CLJJ_MENU_ID is an instance field initializer, so it already holds
				// "etf_wxxjrg" by the time onBind calls init.
				selectedMenuId = DEFAULT_CLJJ_MENU_ID;
			}
			break;

		default:
			// 让普通交易菜单数据初始化
			menusList = MenuParseConfig.getMenus("jy_menu_config");
			if (TextUtils.isEmpty(selectedMenuId))
			{
				selectedMenuId = "jy_cccx";
			}
			break;
		}
		// getMenuGroupPos also writes selectedPos itself; the assignment stores the same array.
		selectedPos = getMenuGroupPos(selectedMenuId);
		jyList = (ExpandableListView) CA.getView(R.id.menu_list);
		adapter = new JYExpandableListAdapter(menusList);
		jyList.setAdapter(adapter);
		jyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				String menuId = "";
				// A group with children selects its first child, but only when it is not already
				// the selected group.
				if (menusList.get(groupPosition).isHasChild()) {
					if (selectedPos[0] != groupPosition) {
						// For the agreement group, whose children are not loaded yet,
						// dynamicChildMenus starts the list request and returns false. Nothing is
						// selected or opened, and the list still does its default expand or
						// collapse.
						if (dynamicChildMenus(menusList.get(groupPosition).getMenuId())) {
							selectedPos = new int[] { groupPosition, 0 };
							menuId = menusList.get(groupPosition)
								.getChildMenus().get(0).getMenuId();
						} else {
							return false;
						}
					}
					
				} else { // 没有child
					selectedPos = new int[] { groupPosition, -1 };
					menuId = menusList.get(groupPosition).getMenuId();
				}
				// When the clicked group is already selected, menuId stays "" and forward returns
				// at once, so clicking an open group only toggles it.
				forward(menuId);
				// Returning false lets ExpandableListView perform its own expand or collapse for
				// the group.
				return false;
			}
		});
		jyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				selectedPos = new int[] { groupPosition, childPosition };
				// Redraws the rows so getChildView moves the highlight to the new child.
				adapter.notifyDataSetChanged();
				String menuId = menusList.get(groupPosition).getChildMenus()
						.get(childPosition).getMenuId();
				forward(menuId);
				// Returning true marks the child click as handled.
				return true;
			}
		});
		// Only a child selection needs its group expanded; a group-only selection is highlighted
		// by getGroupView without expanding anything.
		if (selectedPos[0] != -1 && selectedPos[1] != -1) {
			// Posted rather than run inline, so the expand and select happen on a later pass of
			// the looper, after init has returned.
			handler.post(new Runnable() {

				@Override
				public void run() {

					try {
						jyList.expandGroup(selectedPos[0]);
						jyList.setSelectedChild(selectedPos[0], selectedPos[1],
								true);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

		}
	}

	/**
	 * Gate for group clicks. It returns false only for the agreement group before any
	 * agreement-list reply has set xylxs. In that case it shows a progress message and sends the
	 * list request, and the user clicks again after the reply has built the children.
	 */
	public boolean dynamicChildMenus(String parentMenuId)
	{
		if (MENU_ID_DZQY.equals(parentMenuId) && xylxs == null)
		{
			Sys.showMessage("正在查询电子签约内容...");
			reqXyInfo();
			return false;
		}
		return true;
	}

	public void forward(String menuId) {
		// Covers the "" passed by a repeated group click and a null starting id.
		if (TextUtils.isEmpty(menuId))
			return;
		// Records trading activity and hides the soft keyboard before any screen switch.
		TimerInterval.updateLastTradeTime();
		Sys.hideInputMethod();
		// Each branch puts its flags into the shared bundle and replaces the content of
		// base_frame_content_right. The bundle keeps keys across navigations, so a flag is
		// whatever the last branch that set it wrote. For example, jy_drwt puts weituo_flag 1,
		// bjhg_drwt 3 and bjzr_drwtcx 5, all for the same KEY_VIEW_FLAG_JY_DRWT screen.
		if ("jy_cccx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_CCCX",
					bundle);
		} else if ("jy_wtmr".equals(menuId)) {
			// mTradeLoginTag is set to 1 by updateAccount. In that state the stock code, name and
			// price are blanked so the order screen starts empty. TRADE_BUY_SALE picks buy (true)
			// or sell (false) on the shared screen.
			if (TradeAccounts.mTradeLoginTag == 1) {
				bundle.putString("TRADE_STOCK_CODE", "");
				bundle.putString("TRADE_STOCK_NAME", "");
				bundle.putString("TRADE_STOCK_PRICE", "");
			}
			bundle.putBoolean("TRADE_BUY_SALE", true);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_BUYSALE",
					bundle);
		} else if ("jy_wtmc".equals(menuId)) {
			if (TradeAccounts.mTradeLoginTag == 1) {
				bundle.putString("TRADE_STOCK_CODE", "");
				bundle.putString("TRADE_STOCK_NAME", "");
				bundle.putString("TRADE_STOCK_PRICE", "");
			}
			bundle.putBoolean("TRADE_BUY_SALE", false);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_BUYSALE",
					bundle);
		} else if ("jy_wtcd".equals(menuId)) {
			bundle.putInt("weituocd_flag", 1);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_WTCD",
					bundle);
		} else if ("jy_drwt".equals(menuId)) {
			bundle.putInt("weituo_flag", 1);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DRWT",
					bundle);
		} else if ("jy_lswt".equals(menuId)) {
			bundle.putInt("weituo_flag", 2);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_LSWT",
					bundle);
		} else if ("jy_drcj".equals(menuId)) {
			bundle.putInt("chengjiao_flag", 1);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DRCJ",
					bundle);
		} else if ("jy_lscj".equals(menuId)) {
			bundle.putInt("chengjiao_flag", 2);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_LSCJ",
					bundle);
		} else if ("jy_zjls".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_ZJLS",
					bundle);
		} else if ("jy_xgph".equals(menuId)) {
			bundle.putInt("peihao_zhongqian_flag", 1);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_XGPH",
					bundle);
		} else if ("jy_xgzq".equals(menuId)) {
			bundle.putInt("peihao_zhongqian_flag", 2);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_XGZQ",
					bundle);
		} else if ("jy_yhzzq".equals(menuId)) {
			// Each bank-transfer entry opens its screen only when TradeAccounts.bankInfo is
			// already loaded. Otherwise it stores a code in forward_transfer and requests the bank
			// info: jy_yhzzq 0, jy_zqzyh 1, jy_zzcx 2, jy_yhye 3, jy_zjye 4, jy_zjgj 5, jy_zjdb 6,
			// jy_dbls 7.
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 0;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_YHZZQ",
						bundle);
			}
		} else if ("jy_zqzyh".equals(menuId)) {
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 1;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_ZQZYH",
						bundle);
			}
		} else if ("jy_zzcx".equals(menuId)) {
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 2;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_ZZCX",
						bundle);
			}
		} else if ("jy_yhye".equals(menuId)) {
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 3;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_YHYE",
						bundle);
			}
		} else if ("jy_zjye".equals(menuId)) {
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 4;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_ZJYE",
						bundle);
			}
		} else if ("jy_zjdb".equals(menuId)) {
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 6;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_ZJDB",
						bundle);
			}
		} else if ("jy_zjgj".equals(menuId)) {
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 5;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_ZJGJ",
						bundle);
			}
		} else if ("jy_dbls".equals(menuId)) {
			if (TradeAccounts.bankInfo == null) {
				TradeAccounts.forward_transfer = 7;
				TradeBankInfo.getInstance().reqBankInfo(null, 1, bundle);
			} else {
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_DBLS",
						bundle);
			}
		} else if ("jy_qzxq".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_QZXQ",
					bundle);
		} else if ("jy_ghzh".equals(menuId)) {
			// Switching account does not change the right frame; it reopens the trade login popup.
			updateAccount();
		} else if ("jy_xgmm".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_XGMM",
					bundle);
		} else if ("jy_jycs".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_JYCS",
					bundle);
		} else if ("jy_tcjy".equals(menuId)) {
			// Cancel passes a null listener. Confirm clears the login tag, logs out, then leaves
			// the trade module through Sys.outTrade.
			Dialogs.showConfirmDialogYesNo("温馨提示",
					"是否确认退出交易模块？", "取消", null, "确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							TradeAccounts.mTradeLoginTag = 0;
							TradeAccounts.loginOut();
							Sys.outTrade(bundle);
						}
					});
		}
		// ===================================bjhg==========================================================
		else if ("bjhg_mr".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_MR",
					bundle);
		} else if ("bjhg_cd".equals(menuId)) {
			// Shares the cancel screen used by jy_wtcd; weituocd_flag 2 instead of 1 tells that
			// screen which kind of order it handles.
			bundle.putInt("weituocd_flag", 2);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_WTCD",
					bundle);
		} else if ("bjhg_tqgh".equals(menuId)) {
			// jy_bjhg_tqgh and bjhg_xzbg open the same screen, told apart by bjhg_flag 4 and 3.
			bundle.putInt("bjhg_flag", 4);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_TQGH",
					bundle);
		} else if ("bjhg_xzbg".equals(menuId)) {
			bundle.putInt("bjhg_flag", 3);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_TQGH",
					bundle);
		} else if ("bjhg_drwt".equals(menuId)) {
			bundle.putInt("weituo_flag", 3);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DRWT",
					bundle);
		} else if ("bjhg_drcj".equals(menuId)) {
			bundle.putInt("chengjiao_flag", 3);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DRCJ",
					bundle);
		} else if ("bjhg_lswt".equals(menuId)) {
			bundle.putInt("weituo_flag", 4);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_LSWT",
					bundle);
		} else if ("bjhg_lscj".equals(menuId)) {
			bundle.putInt("chengjiao_flag", 4);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_LSCJ",
					bundle);

		} else if ("bjhg_xxcx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_XXCX",
					bundle);
		} else if ("bjhg_wdqcx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_WDQCX",
					bundle);
		} else if ("bjhg_dyzywcx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_DYZYWCX",
					bundle);
		}
		// ============================================ydgh============================================================
		else if ("ydgh_dghhycx".equals(menuId)) {
			// The ydghcx_flag values used here are 0, 2, 1 and 5, each paired with its own view
			// key.
			bundle.putInt("ydghcx_flag", 0);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_DGHHYCX",
					bundle);
		} else if ("ydgh_bdzqcx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_BDZQXXCX",
					bundle);
		} else if ("ydgh_pzxxcx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_PZXXCX",
					bundle);
		} else if ("ydgh_ghhycx".equals(menuId)) {
			bundle.putInt("ydghcx_flag", 2);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_GHHYCX",
					bundle);
		} else if ("ydgh_yqhycx".equals(menuId)) {
			bundle.putInt("ydghcx_flag", 1);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_YQHYCX",
					bundle);
		} else if ("ydgh_cwjshycx".equals(menuId)) {
			bundle.putInt("ydghcx_flag", 5);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_YDGH_CWJSHYCX",
					bundle);
		} else if ("jy_qzxq".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_BJHG_DYZYWCX",
					bundle);
		}
		// ======================================================cljj=================================================================
		else if ("etf_wxxjrg".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXXJRG",
					bundle);
		} else if ("etf_wxgprg".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_WXGPRG",
					bundle);
		} else if ("etf_sg".equals(menuId)) {
			// Subscribe and redeem share one ETF screen, with flag_sgsh 0 and 1.
			bundle.putInt("flag_sgsh", 0);
			ViewGuide.replaceViewToOther(
							"base_frame_content_right",
							"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_SGSH",
							bundle);
		} else if ("etf_sh".equals(menuId)) {
			bundle.putInt("flag_sgsh", 1);
			ViewGuide.replaceViewToOther(
							"base_frame_content_right",
							"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_SGSH",
							bundle);
		} else if ("etf_cxcd".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_ETF_CXCD",
					bundle);
		} else if ("lof_jjhb".equals(menuId)) {
			// LOF merge and split share one screen through lof_flag 0 and 1. Subscription,
			// purchase and redemption share another through lof_rgsgsh_flag 0, 1 and 2.
			bundle.putInt("lof_flag", 0);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC",
					bundle);
		} else if ("lof_jjfc".equals(menuId)) {
			bundle.putInt("lof_flag", 1);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJHBFC",
					bundle);
		} else if ("lof_jjrg".equals(menuId)) {
			bundle.putInt("lof_rgsgsh_flag", 0);
			ViewGuide.replaceViewToOther(
							"base_frame_content_right",
							"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH",
							bundle);
		} else if ("lof_jjsg".equals(menuId)) {
			bundle.putInt("lof_rgsgsh_flag", 1);
			ViewGuide.replaceViewToOther(
							"base_frame_content_right",
							"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH",
							bundle);
		} else if ("lof_jjsh".equals(menuId)) {
			bundle.putInt("lof_rgsgsh_flag", 2);
			ViewGuide.replaceViewToOther(
							"base_frame_content_right",
							"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_LOF_JJRGSGSH",
							bundle);
		} else if ("xjb_xyqscx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XYQSCX",
					bundle);
		} else if ("xjb_xycxsz".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_XJLCPXX",
					bundle);
		} else if ("xjb_yytksz".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YYQKSZ",
					bundle);
		} else if ("xjb_yqsycx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_ALL_TRADE_XJB_YQSYCX",
					bundle);
		}//==========================BJZR========================================
		else if ("bjzr_yxmr".equals(menuId)) {
			// bjzr_buysale_flag per entry: yxmr 0, yxmc 1, djmr 2, djmc 3, cjmr 4, cjmc 5, each
			// with its own view key.
			bundle.putInt("bjzr_buysale_flag", 0);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMR",
					bundle);
		} else if ("bjzr_djmr".equals(menuId)) {
			bundle.putInt("bjzr_buysale_flag", 2);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMR",
					bundle);
		} else if ("bjzr_yxmc".equals(menuId)) {
			bundle.putInt("bjzr_buysale_flag", 1);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXMC",
					bundle);
		} else if ("bjzr_djmc".equals(menuId)) {
			bundle.putInt("bjzr_buysale_flag", 3);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_DJMC",
					bundle);
		} else if ("bjzr_cjmr".equals(menuId)) {
			bundle.putInt("bjzr_buysale_flag", 4);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMR",
					bundle);
		} else if ("bjzr_cjmc".equals(menuId)) {
			bundle.putInt("bjzr_buysale_flag", 5);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_CJMC",
					bundle);
		} else if ("bjzr_drwtcx".equals(menuId)) {
			// The bjzr queries reuse the general order and trade query screens with weituo_flag 5
			// and 6 and chengjiao_flag 5 and 6.
			bundle.putInt("weituo_flag", 5);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DRWT",
					bundle);
		} else if ("bjzr_lswtcx".equals(menuId)) {
			bundle.putInt("weituo_flag", 6);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_LSWT",
					bundle);
		} else if ("bjzr_drcjcx".equals(menuId)) {
			bundle.putInt("chengjiao_flag", 5);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DRCJ",
					bundle);
		} else if ("bjzr_lscjcx".equals(menuId)) {
			bundle.putInt("chengjiao_flag", 6);
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_LSCJ",
					bundle);
		} else if ("bjzr_yxd".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_BJZR_YXD",
					bundle);
		}//==============================电子签约合同签署、电子合同查询=======================
		else if (menuId.indexOf(MENU_ID_DZQY_PREFIX) == 0)
		{
			// A prefix match is tested as indexOf == 0. The agreement type is the rest of the id,
			// for example "jy_dzqy_611" gives lx "611".
			String lx = menuId.substring(MENU_ID_DZQY_PREFIX.length());
			if (TextUtils.equals("611", lx))
			{
				// 电子签约合同签署
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_DZHTQS",
						bundle);
			} else if (TextUtils.equals("616", lx))
			{
				// 电子合同查询
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JY_DZHTCX",
						bundle);

			} else
			{
				// Any other agreement type starts a signing-status query and shows an empty frame
				// meanwhile. The reply is handled in NetListener, which opens a dialog.
				reqXYQYQKCX(lx);
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_RIGHT_FRAME_EMPTY",
						bundle);
			}

		}
		else if ("jy_fxjss".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_RIGHT_FRAME_JY_FXJSS",
					bundle);
		} else if ("jy_dzhtqs".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DZHTQS",
					bundle);
			
		} else if ("jy_dzhtcx".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_DZHTCX",
					bundle);
		} else if ("jy_sjmlbd1".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_SJMLBD",
					bundle);
			
		} else if ("jy_sjmljb1".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_SJMLJB",
					bundle);
		} else if ("jy_zghs".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_ZGHS",
					bundle);
		} else if ("jy_yysg".equals(menuId)) {
			ViewGuide.replaceViewToOther(
					"base_frame_content_right",
					"KEY_VIEW_FLAG_JY_YYSG",
					bundle);
		}//=======================zqhg======================================================================
		else if ("zqhg_zyrk".equals(menuId)) {
			// The two pledge screens get TRADE_ZQHG_ZYLX "n" (zqhg_zyrk) and "p" (zqhg_zyck).
			bundle.putString("TRADE_ZQHG_ZYLX", "n");
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_ZQHG_ZYRK",
					bundle);
		} else if ("zqhg_zyck".equals(menuId)) {
			bundle.putString("TRADE_ZQHG_ZYLX", "p");
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_ZQHG_ZYCK",
					bundle);

		} else if ("zqhg_bzqhzcx".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_ZQHG_BZQHZCX",
					bundle);
		} else if ("zqhg_wdqhgcx".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_ZQHG_WDQHGCX",
					bundle);
		}
		// ===============================================dxcp===============================================================
		else if ("DXCP_RG".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_RG",
					bundle);
		} else if ("DXCP_SG".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_SG",
					bundle);
		} else if ("DXCP_SH".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_SH",
					bundle);
		} else if ("DXCP_CD".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_CD",
					bundle);
		} else if ("DXCP_FE".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_FE",
					bundle);
		} else if ("DXCP_CX".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_CX",
					bundle);
		} else if ("DXCP_WTCX".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_WTCX",
					bundle);
		} else if ("DXCP_CJCX".equals(menuId)) {
			ViewGuide.replaceViewToOther("base_frame_content_right",
					"KEY_VIEW_FLAG_DXCP_CJCX",
					bundle);
		}
		else {
			// An id that matches no branch only shows a message and leaves the current screen in
			// place.
			Sys.showMessage("其他");
		}
	}

	/**
	 * Resets selectedPos and returns it as {group, child} for the given id. An empty id or no
	 * match gives {-1,-1}. Example: with groups [A without children, B with children b0, b1], "b1"
	 * gives {1,1} and "A" gives {0,-1}.
	 */
	public int[] getMenuGroupPos(String menuName) {
		selectedPos = new int[] { -1, -1 };
		if (!TextUtils.isEmpty(menuName)) {
			for (int i = 0; i < menusList.size(); i++) {
				MenuModel temp = menusList.get(i);
				// A group id match ends the whole scan, with the child index left at -1.
				if (temp.getMenuId().equals(menuName)) {
					selectedPos[0] = i;
					break;
				}
				if (temp.isHasChild()) {
					List<MenuModel> childs = temp.getChildMenus();
					for (int j = 0; j < childs.size(); j++) {
						MenuModel temp2 = childs.get(j);
						if (temp2.getMenuId().equals(menuName)) {
							selectedPos[0] = i;
							selectedPos[1] = j;
							// This break leaves only the child loop. Later groups are still
							// scanned, so a later match would overwrite the stored indexes.
							break;
						}

					}
				}
			}
		}
		return selectedPos;
	}

	private void updateAccount() {
		// Setting the tag to 1 makes the next buy or sell entry in forward blank the stock fields.
		TradeAccounts.mTradeLoginTag = 1;
		TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Removing the id means the next bind finds no TRADE_MENU_ID and falls back to its mode's
		// default entry.
		bundle.remove("TRADE_MENU_ID");
	}


	/**
	 * Adapter over the shared menu list. Groups are top-level MenuModels and children are their
	 * child menus. Both row builders highlight the row selected in selectedPos and remember it as
	 * jyList's tag, so the previously highlighted row can be reset.
	 */
	public class JYExpandableListAdapter extends BaseExpandableListAdapter {
		private List<MenuModel> data;

		public JYExpandableListAdapter(List<MenuModel> data) {
			// Stores the list reference, so changes to menusList and its children appear after
			// notifyDataSetChanged.
			this.data = data;
		}

		@SuppressWarnings("unused")
		private void setData(List<MenuModel> data) {
			this.data = data;
		}

		public List<MenuModel> getData() {
			return data;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return data.get(groupPosition).getChildMenus().get(childPosition);
		}


		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Positions serve as ids, which hasStableIds reports as stable.
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return data.get(groupPosition).getChildMenus().size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Recycled rows are reset to the transparent background first, so a highlight left
			// from another position does not carry over.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jy_group_children,
						null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			TextView textView = (TextView) convertView
					.findViewById(R.id.child_tv);
			MenuModel temp = (MenuModel) getChild(groupPosition, childPosition);
			textView.setText(temp.getMenuName());
			// With no child selected, child rows are shown plain.
			if (selectedPos[0] == -1 || selectedPos[1] == -1) {
				return convertView;
			}
			if (selectedPos[0] == groupPosition
					&& selectedPos[1] == childPosition) {
				// jyList's tag holds the last highlighted row. Before the highlight moves, that
				// row is reset: child rows, which carry a tag, go back to group_child_bg, and
				// others to transparent.
				if (jyList.getTag() != null) {
					View temp2 = (View) jyList.getTag();
					if (temp2.getTag() != null) {
						((View) jyList.getTag())
						.setBackgroundResource(R.drawable.group_child_bg);
					} else {
						((View) jyList.getTag())
						.setBackgroundResource(R.color.touming_color);
					}
				}

				// This non-null tag marks the view as a child row, for the reset above on a later
				// redraw.
				convertView.setTag(new Object()); // set tag
				convertView
				.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				jyList.setTag(convertView); // set tag
			}
			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return data.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return data.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jy_group,
						null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			MenuModel temp = (MenuModel) getGroup(groupPosition);
			ImageView groupIcon = (ImageView) convertView
					.findViewById(R.id.group_icon);
			// Only groups with children show the arrow, pointing down while expanded.
			if (temp.isHasChild()) {
				groupIcon.setVisibility(View.VISIBLE);
				if (isExpanded) {
					groupIcon.setImageResource(R.drawable.list_submenu_down);
				} else {
					groupIcon.setImageResource(R.drawable.list_submenu);
				}
			} else {
				// INVISIBLE rather than GONE keeps the icon's space, so group texts stay aligned.
				groupIcon.setVisibility(View.INVISIBLE);
			}

			TextView textView = (TextView) convertView
					.findViewById(R.id.group_tv);
			textView.setText(temp.getMenuName());
			// A group row is highlighted only when the selection is a group without a child, that
			// is {g,-1} with g valid.
			if (selectedPos[0] == -1 || selectedPos[1] != -1) {
				return convertView;
			}
			if (selectedPos[0] == groupPosition) {
				if (jyList.getTag() != null) {
					View temp2 = (View) jyList.getTag();
					if (temp2.getTag() != null) {
						((View) jyList.getTag())
						.setBackgroundResource(R.drawable.group_child_bg);
					} else {
						((View) jyList.getTag())
						.setBackgroundResource(R.color.touming_color);
					}
				}
				convertView
				.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				jyList.setTag(convertView); // set tag
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must report selectable for the child click listener to receive clicks.
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}
	// ================================================业务接口相关处理=================================================

	private String[] xylxs;
	/**
	 * Agreement descriptions parallel to xylxs, where index i describes type xylxs[i]. xylxs stays
	 * null until the agreement-list reply arrives, which is what dynamicChildMenus checks.
	 */
	private String[] xylxsms;
	/**
	 * Agreement type of the status query in progress; empty means none is pending and a new query
	 * may be sent.
	 */
	protected String xylx = "";
	protected String DEFAULT_CLJJ_MENU_ID = "etf_wxxjrg";
	/**
	 * One listener receives the replies of all agreement requests sent from this handle.
	 */
	protected NetListener listener = new NetListener();

	/**
	 * 风险揭示书单击确认，签署协议
	 * 
	 * @param czlx
	 */
	protected void reqXYQS(final String czlx) {
		// Sends the signing request for the pending type xylx with the operation code: "A" from
		// accepting the disclosure, "D" from confirming a revocation.
		JJServices.jj_xyqscx(TradeAccounts.khbslx, // khbslx
				TradeAccounts.zjzh, // zjzh
				TradeAccounts.deptID, // deptid
				TradeAccounts.jymm, // jymm
				"", // jjdm
				czlx, // czlb
				xylx, TradeAccounts.tradeMark, listener,
				EMsgLevel.normal, "jj_xyqscx", 1,
				false, owner, null);

		// Cleared right after sending, so the next status query can go out; the signing reply is
		// only shown in a dialog.
		xylx = "";
	}

	/**
	 * 风险揭示书查询请求
	 * 
	 * @param xylx
	 */
	protected void reqXYQYQKCX(String xylx) {
		// Sends only when no query is pending. The pending type is remembered in the field, which
		// this parameter shadows, so the reply handlers know which type it was.
		if (StringUtils.isEmpty(this.xylx)) {
			this.xylx = xylx;
			JYServices.jy_xyqyqkcx(
					TradeAccounts.khbslx, // khbslx
					TradeAccounts.zjzh, // zjzh
					TradeAccounts.deptID, // deptid
					TradeAccounts.jymm, // jymm
					this.xylx, (short) 0, (short) 0, listener, EMsgLevel.normal, 
					"jj_xyqscx", false, 0,
					owner, null);
		}
	}

	/**
	 * 风险揭示书查询--弹出风险提示
	 * 
	 * @param xynr
	 */
	protected void showFXTS(String xynr) {
		String title = "风险揭示书";
		// The title is the description whose type equals xylx, falling back to "风险揭示书". The loop
		// reads xylxs, which the agreement-list reply must already have filled.
		int len = xylxs.length;
		for (int i = 0; i < len; i++) {
			if (xylx.equals(xylxs[i])) {
				title = xylxsms[i];
				break;
			}
		}
		// Declining clears the pending type; accepting sends the "A" signing request, which clears
		// it as well.
		Dialogs.showConfirmDialogYesNo(title, xynr, "不接受",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				xylx = "";
			}
		}, "接受", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reqXYQS("A");
				dialog.dismiss();
			}
		});
	}

	protected class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			// Replies are told apart by message class: signing-status query, signing result, or
			// agreement list.
			if (msg instanceof JYXYQYQKCXMsg) {
				JYXYQYQKCXMsg mJYXYQYQKCXMsg = (JYXYQYQKCXMsg) msg;
				// Status "0" shows the disclosure with accept and decline. Status "1" shows the
				// text with an offer to revoke.
				if ("0".equals(mJYXYQYQKCXMsg.resp_sQYZT)) {
					showFXTS(mJYXYQYQKCXMsg.resp_wsXX);
				} else if ("1".equals(mJYXYQYQKCXMsg.resp_sQYZT)) {
					String title = "风险揭示书";
					int len = xylxs.length;
					for (int i = 0; i < len; i++) {
						if (xylx.equals(xylxs[i])) {
							title = xylxsms[i];
							break;
						}
					}
					String tip = mJYXYQYQKCXMsg.resp_wsXX
							+ "  是否要撤销此协议？";
					Dialogs.showConfirmDialogYesNo(title, tip,
							"返回", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.dismiss();
							xylx = "";
						}
					}, "确定撤销", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							// Confirming revocation sends "D" for the pending type.
							reqXYQS("D");
							dialog.dismiss();
						}
					});

					return;
				}
			} else if (msg instanceof JJXJBXYQSCXMsg) {
				JJXJBXYQSCXMsg xyqsMsg = (JJXJBXYQSCXMsg) msg;

				// Shows the server's message from the signing reply.
				Dialogs.showConfirmDialog("提示", "确定",
						xyqsMsg.resp_xx_s);
			} else if (msg instanceof JYXYLBCXMsg)
			{
				JYXYLBCXMsg mJYXYLBCXMsg = (JYXYLBCXMsg) msg;
				int count = mJYXYLBCXMsg.resp_wXYCount;
				// Both arrays are stored even when the count is 0, so dynamicChildMenus stops
				// requesting the list after the first reply.
				xylxs = mJYXYLBCXMsg.resp_sXYLX_s;
				xylxsms = mJYXYLBCXMsg.resp_wsXYLXSM_s;
				if (count > 0)
				{
					for (MenuModel menu: menusList)
					{
						if (MENU_ID_DZQY.equals(menu.getMenuId()))
						{
							List<MenuModel> childList = menu.getChildMenus();
							// Removing the list from itself empties it in place, keeping the same
							// list object the adapter reads.
							childList.removeAll(childList);
							// One child per type, with the id built from the prefix and the type
							// and the name from the parallel description. Example: types
							// ["611","616"] give the children "jy_dzqy_611" and "jy_dzqy_616".
							// Icons are copied from the parent.
							for (int i = 0; i < xylxs.length; i++)
							{
								Log.e("", i + "**" + xylxs[i] + "**" + xylxsms[i]);
								String xy = xylxs[i];
								MenuModel child = new MenuModel();
								child.setMenuId(MENU_ID_DZQY_PREFIX + xy);
								child.setMenuName(xylxsms[i]);
								child.setHasChild(false);
								child.setNormalIconId(menu.getNormalIconId());
								child.setSelIconId(menu.getSelIconId());
								child.setSelIconName(menu.getSelIconName());
								childList.add(child);
							}
							// Refreshes the menu after this group's children are rebuilt.
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}

		@Override
		public String onError(final ANetMsg msg, boolean bShowSysMessage) {
			String errorMsg = msg.getServerMsg();
			// A failed status query clears the pending type so that another query can be sent;
			// every error is shown in a dialog, and its server text is returned.
			if (msg instanceof JYXYQYQKCXMsg) {
				xylx = "";
			}
			Dialogs.showConfirmDialog("错误提示", "确  定", errorMsg);
			return errorMsg;
		}
	}
	/**
	 * Requests the agreement list. The reply arrives in NetListener's JYXYLBCXMsg branch, which
	 * fills xylxs and xylxsms and rebuilds the agreement group's children.
	 */
	public void reqXyInfo() {
		JYServices.jy_xylbcx(
				TradeAccounts.khbslx, // khbslx
				TradeAccounts.zjzh, // zjzh
				TradeAccounts.deptID, // deptid
				TradeAccounts.jymm, // jymm
				listener, EMsgLevel.normal, "jy_dzhyhcx", false, 0,
				null, null);
	}
}

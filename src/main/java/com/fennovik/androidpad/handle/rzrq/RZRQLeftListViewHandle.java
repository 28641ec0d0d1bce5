/*
 * Builds the left-hand menu of the RZRQ trading screen as an expandable list and routes each menu
 * choice to a view shown in the "base_frame_content_right" area. On bind, init loads the menus
 * from "rzrq_menu_config" and reads the wanted menu id from the shared bundle, using "rzrq_cccx"
 * when none is given. It then finds that id's group and child position, wires the click listeners
 * and, 100 ms later, calls forward for that id. The two-element selectedPos array is shared by the
 * listeners and the adapter and holds the highlighted group and child. The adapter paints that row
 * and keeps the highlighted row view as the list's tag, so the previous highlight can be reset.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.androidpad.handle.jy.parsemenu.MenuParseConfig;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

import java.util.ArrayList;
import java.util.List;

public class RZRQLeftListViewHandle extends ADefaultViewHandle{

	/**
	 * Used only to post the initial expand-and-select step, so that step runs after init has
	 * returned.
	 */
	private Handler handler = new Handler();

	/**
	 * Taken from the activity that is current when this handle is constructed; the adapter
	 * inflates every group and child row with it.
	 */
	private LayoutInflater inflater = CA.getActivity().getLayoutInflater();

	/**
	 * Default menu id; init replaces it with the bundle value or resets it to this same default.
	 */
	private String selectedMenuId = "rzrq_cccx";
	private ExpandableListView jyList;
	private JYExpandableListAdapter adapter;
	/**
	 * Holds the group index and the child index; a child of -1 means a group without children is
	 * selected, and -1 in both means nothing is selected.
	 */
	private int[] selectedPos = { -1, -1 };

	/**
	 * Replaced in init by the parsed menu config; the adapter is built on that same list, so both
	 * always index the same data.
	 */
	private List<MenuModel> menusList = new ArrayList<>();

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		try {
			init();
			// forward is run 100 ms after init on a fresh Handler; an exception thrown there is
			// only printed, and onBind still returns normally.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {// 加载默认的菜单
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

	/**
	 * Order matters here: the menu list must be loaded before getMenuGroupPos, and the adapter
	 * must be set before the listeners and the posted expand step use the list.
	 */
	private void init() {
		menusList = MenuParseConfig.getRZRQMenus("rzrq_menu_config");

		// getString may return null; TextUtils.isEmpty treats null and "" alike, so both fall back
		// to the default id, and an empty value is written back under the key.
		selectedMenuId = bundle.getString("rzrq_menu_id");
		if (TextUtils.isEmpty(selectedMenuId)) {
			selectedMenuId = "rzrq_cccx";
			bundle.putString("rzrq_menu_id", "");
		}

		// getMenuGroupPos also assigns selectedPos itself; for example, an id that is child 2 of
		// group 1 gives {1, 2}.
		selectedPos = getMenuGroupPos(selectedMenuId);

		jyList = (ExpandableListView) CA.getView(R.id.menu_list);

		adapter = new JYExpandableListAdapter(menusList);

		jyList.setAdapter(adapter);

		// For a group with children, the first child is chosen only when a different group is
		// clicked. For example, with {2,1} selected, clicking group 2 leaves menuId empty, so
		// forward does nothing, while clicking group 4 gives {4,0} and forwards that child's id.
		jyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				TimerInterval.updateLastRzrqTime();

				String menuId = "";

				if (menusList.get(groupPosition).isHasChild()) {
					if (selectedPos[0] != groupPosition) {
						selectedPos = new int[] { groupPosition, 0 };
						menuId = menusList.get(groupPosition).getChildMenus().get(0).getMenuId();
					}
				} else {
					selectedPos = new int[] { groupPosition, -1 };
					menuId = menusList.get(groupPosition).getMenuId();
				}

				forward(menuId);

				// Returning false leaves the list's own expand and collapse handling in place.
				return false;
			}
		});

		jyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				TimerInterval.updateLastRzrqTime();
				// notifyDataSetChanged below redraws the rows, so getChildView moves the highlight
				// to this position.
				selectedPos = new int[] { groupPosition, childPosition };

				adapter.notifyDataSetChanged();

				String menuId = menusList.get(groupPosition).getChildMenus().get(childPosition).getMenuId();

				forward(menuId);

				// Returning true marks the click as handled by this listener.
				return true;
			}
		});

		// Only a match on a child is expanded and selected here; a match on a childless group
		// ({g,-1}) is left as is.
		if (selectedPos[0] != -1 && selectedPos[1] != -1) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					try {
						jyList.expandGroup(selectedPos[0]);
						jyList.setSelectedChild(selectedPos[0], selectedPos[1], true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * An empty id does nothing. A known id may write flags into the shared bundle before the
	 * right-hand view is replaced with that id's view key, so the target view receives the same
	 * bundle. An unknown id only shows a message.
	 */
	public void forward(String menuId) {
		if (!TextUtils.isEmpty(menuId)) {
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			if ("rzrq_cccx".equals(menuId)) {
				// 查询持仓
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RZRQ_CCCX",
						bundle);
			} else if ("rzrq_dbpmr".equals(menuId)) {
				// 担保品买入
				bundle.putInt("rzrq_buysale_flag", 0);
				// The four buy and sell entries share the "rzrq_buysale_flag" key and differ only
				// by its value, 0 to 3, and by their view key.
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_DBPMR", bundle);
			} else if ("rzrq_dbmmc".equals(menuId)) {
				// 担保品卖出
				bundle.putInt("rzrq_buysale_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_DBPMC", bundle);
			} else if ("rzrq_rzmr".equals(menuId)) {
				// 融资买入
				bundle.putInt("rzrq_buysale_flag", 2);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_RZMR", bundle);
			} else if ("rzrq_rqmc".equals(menuId)) {
				// 融券卖出
				bundle.putInt("rzrq_buysale_flag", 3);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_RQMC", bundle);
			} else if ("rzrq_mqhq".equals(menuId)) {
				// 买券还券
				bundle.putInt("rzrq_buysalequan_flag", 0);

				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_MQHQ", bundle);
			} else if ("rzrq_mqhk".equals(menuId)) {
				// 卖券还款
				bundle.putInt("rzrq_buysalequan_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_MQHK", bundle);
			} else if ("rzrq_zjhk".equals(menuId)) {
				// 直接还款
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_ZJHK", bundle);
			} else if ("rzrq_zjhq".equals(menuId)) {
				// 直接还券
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_ZJHQ", bundle);
			} else if ("rzrq_wtcd".equals(menuId)) {
				// 委托撤单
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_WTCD", bundle);
			} else if ("rzrq_dbphz".equals(menuId)) {
				// 担保品划转
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_DBPHZ", bundle);
			} else if ("rzrq_yhzzq".equals(menuId)) {
				// 银行转证券
				if (RzrqAccounts.bankInfo == null) {
					// While RzrqAccounts.bankInfo is null, no view is shown here; the menu id is
					// stored in the bundle and passed with it to reqBankInfo.
					bundle.putString("rzrq_menu_id", "rzrq_yhzzq");
					RzrqBankInfo.getInstance().reqBankInfo(null, 1, bundle);
				}else {
					bundle.putInt("rzrq_yzzz_flag", 0);
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_RZRQ_YHZZQ", bundle);
				}
				
			} else if ("rzrq_zqzyh".equals(menuId)) {
				// 证券转银行
				if (RzrqAccounts.bankInfo == null) {
					bundle.putString("rzrq_menu_id", "rzrq_zqzyh");
					RzrqBankInfo.getInstance().reqBankInfo(null, 1, bundle);
				}else {
					bundle.putInt("rzrq_yzzz_flag", 1);
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_RZRQ_ZQZYH", bundle);
				}
			} else if ("rzrq_zzcx".equals(menuId)) {
				// 转账查询
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_ZZCX", bundle);
			} else if ("rzrq_yhye".equals(menuId)) {
				// 银行余额
				if (RzrqAccounts.bankInfo == null) {
					bundle.putString("rzrq_menu_id", "rzrq_yhye");
					RzrqBankInfo.getInstance().reqBankInfo(null, 1, bundle);
				}else {
					bundle.putInt("rzrq_yzzz_flag", 2);
					ViewGuide.replaceViewToOther("base_frame_content_right",
							"KEY_VIEW_FLAG_RZRQ_YHYE", bundle);
				}
			} else if ("rzrq_drwt".equals(menuId)) {
				// 当日委托
				bundle.putInt("rzrq_wtcx_flag", 0);
				// Day and history queries share one flag key, with 0 for the current day and 1 for
				// history; the trade queries below follow the same pattern.
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_DRWT", bundle);
			} else if ("rzrq_lswt".equals(menuId)) {
				// 历史委托
				bundle.putInt("rzrq_wtcx_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_LSWT", bundle);

			} else if ("rzrq_drcj".equals(menuId)) {
				// 当日成交
				bundle.putInt("rzrq_cjcx_flag", 0);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_DRCJ", bundle);
			} else if ("rzrq_lscj".equals(menuId)) {
				// 历史成交
				bundle.putInt("rzrq_cjcx_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_LSCJ", bundle);
			} else if ("rzrq_zcfzcx".equals(menuId)) {
				// 资产负债查询
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_ZCFZCX", bundle);
			} else if ("rzrq_hycx".equals(menuId)) {
				// 合约查询
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_HYCX", bundle);
			} else if ("rzrq_rqqycx".equals(menuId)) {
				// 融券券源查询
				bundle.putInt("rzrq_cx_flag", 0);
				// The three securities queries share "rzrq_cx_flag" with values 0, 1 and 2.
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_RQQYCX", bundle);
			} else if ("rzrq_bdzqcx".equals(menuId)) {
				// 标的证券查询
				bundle.putInt("rzrq_cx_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_BDZQCX", bundle);
			} else if ("rzrq_dbpzqcx".equals(menuId)) {
				// 担保证券查询
				bundle.putInt("rzrq_cx_flag", 2);
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_DBPZQCX", bundle);
			} else if ("rzrq_zjls".equals(menuId)) {
				// 资金流水
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_ZJLS", bundle);
			} else if ("rzrq_tp".equals(menuId)) {
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_TP", bundle);
			} else if ("rzrq_tpjgcx".equals(menuId)) {
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_TPCX", bundle);
			} else if ("rzrq_zdyhysxch".equals(menuId)) {
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_ZDYHYSXCH", bundle);
			} else if ("rzrq_xgmm".equals(menuId)) {
				// 修改密码
				ViewGuide.replaceViewToOther("base_frame_content_right",
						"KEY_VIEW_FLAG_RZRQ_XGMM", bundle);
			} else if ("rzrq_tcjy".equals(menuId)) {
				// 退出交易
				Dialogs.showConfirmDialogYesNo("温馨提示", "是否确认退出融资融券模块？", "取消", null, "确定",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {// 退出交易
								dialog.dismiss();
								// With an empty menu id in the bundle, the next init falls back to
								// "rzrq_cccx"; the stock code and name are cleared as well, before
								// the logout.
								bundle.putString("rzrq_menu_id", "");
								bundle.putString("TRADE_STOCK_CODE", "");
								bundle.putString("TRADE_STOCK_NAME", "");

								RzrqAccounts.loginOut();

								Sys.outTrade(bundle);
							}

						});

			} else {
				// Reached for any id that matches no branch above.
				Sys.showMessage("其他");
			}
		}
	}

	/**
	 * Scans the groups in order. A group whose id matches gives {i,-1} and ends the scan, and a
	 * matching child gives {i,j}. If nothing matches, or the name is empty, the result is {-1,-1}.
	 * The result is the selectedPos field itself, not a copy.
	 */
	public int[] getMenuGroupPos(String menuName) {
		selectedPos = new int[] { -1, -1 };
		if (!TextUtils.isEmpty(menuName)) {
			for (int i = 0; i < menusList.size(); i++) {
				MenuModel temp = menusList.get(i);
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
							break;
						}
					}
				}
			}
		}
		return selectedPos;
	}

	/**
	 * Group and child ids are their positions and are reported as stable. getChildrenCount asks
	 * every group for its child list, including groups that have none.
	 */
	public class JYExpandableListAdapter extends BaseExpandableListAdapter {

		private List<MenuModel> data;

		private void setData(List<MenuModel> data) {
			this.data = data;
		}

		public JYExpandableListAdapter(List<MenuModel> data) {
			this.data = data;
		}

		public List<MenuModel> getData() {
			return this.data;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return data.get(groupPosition).getChildMenus().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return data.get(groupPosition).getChildMenus().size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// A recycled row is reset to transparent first, so it does not keep the highlight from
			// the position it showed before.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.rzrq_group_children, null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.child_tv);
			MenuModel temp = (MenuModel) getChild(groupPosition, childPosition);
			textView.setText(temp.getMenuName());
			// Before this row is highlighted, the row stored in the list tag is reset. A row
			// carrying a marker tag (a child row) gets group_child_bg; any other row becomes
			// transparent.
			if (selectedPos[0] != -1 && selectedPos[1] != -1 && selectedPos[0] == groupPosition
					&& selectedPos[1] == childPosition) {
				if (jyList.getTag() != null) {
					View temp2 = (View) jyList.getTag();
					if (temp2.getTag() != null) {
						((View) jyList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
					} else {
						((View) jyList.getTag()).setBackgroundResource(R.color.touming_color);
					}
				}
				// The marker object lets a later reset tell that this view is a child row.
				convertView.setTag(new Object());
				convertView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				jyList.setTag(convertView);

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
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jy_group, null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			MenuModel temp = (MenuModel) getGroup(groupPosition);
			ImageView groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
			if (temp.isHasChild()) {
				groupIcon.setVisibility(View.VISIBLE);
				if (isExpanded) {
					groupIcon.setImageResource(R.drawable.list_submenu_down);
				} else {
					groupIcon.setImageResource(R.drawable.list_submenu);
				}
			} else {
				groupIcon.setVisibility(View.INVISIBLE);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.group_tv);
			textView.setText(temp.getMenuName());
			// A group row is highlighted only when the selection has no child, that is, a
			// childless group. Group rows get no marker tag, so a later reset makes them
			// transparent.
			if (selectedPos[0] != -1 && selectedPos[1] == -1 && selectedPos[0] == groupPosition) {
				if (jyList.getTag() != null) {
					View temp2 = (View) jyList.getTag();
					if (temp2.getTag() != null) {
						((View) jyList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
					} else {
						((View) jyList.getTag()).setBackgroundResource(R.color.touming_color);
					}
				}
				convertView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				jyList.setTag(convertView);
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

	}

	/**
	 * Only delegates to the superclass; this handle starts no timers of its own.
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
	}
}

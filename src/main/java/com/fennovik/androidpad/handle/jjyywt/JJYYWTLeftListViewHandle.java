/*
 * Drives the left-hand menu of the fund reservation trading screen. It loads a two-level menu from
 * config, highlights the entry named in the bundle, and replaces the right-hand content panel with
 * the view for whichever entry is picked. The click listeners and the adapter share selectedPos, a
 * {group, child} index pair where -1 means none. They also share the list's tag, which holds the
 * row view currently painted as selected. On bind it can query whether the account has taken the
 * fund suitability test and cache the answer in preferences per account, while a risk-test reply
 * opens a questionnaire dialog fed through the bundle.
 */
package com.fennovik.androidpad.handle.jjyywt;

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

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.androidpad.handle.jy.parsemenu.MenuParseConfig;
import com.fennovik.androidpad.view.widgets.DialogNoBg;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFXCXMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.JJServices;

import java.util.ArrayList;
import java.util.List;

public class JJYYWTLeftListViewHandle extends ADefaultViewHandle {

	// 主线程消息处理
	private Handler handler = new Handler();

	// 加载列表视图的layout文件，将layout布局转换成view对象
	private LayoutInflater inflater = CA.getActivity()
			.getLayoutInflater();

	// 交易菜单列表加载
	private ExpandableListView jyList;

	// 适配器
	private JYExpandableListAdapter adapter;

	// 默认选择菜单
	private String selectedMenuId = "JJYYWT_RENGOU";

	// 记录默认选择的菜单的一级和二级下标
	private int selectedPos[] = new int[] { -1, -1 };

	// 菜单数据
	private List<MenuModel> menusList = new ArrayList<MenuModel>();

	/**
	 * Reads the suitability-check settings, optionally sends the check request, builds the menu,
	 * and then opens the selected entry 100 ms later on a new Handler instead of calling forward
	 * directly.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);

		try {
			// Only the value 1 triggers the suitability query; any other value skips it.
			isCheckJJTest = Res.getDimen("isCheckJJTest");
			// The key appends zjzh and khh, so each account keeps its own tested flag.
			isNoJJTested = (Boolean) Sys.getPreference("mf_system_data",
					"NoJJTested" + TradeAccounts.zjzh + TradeAccounts.khh, Sys.PREF_TYPE_BOOL);

			if (isCheckJJTest == 1)
				requestCheckJJTest();
			init();
			// Must stay after init, because init replaces selectedMenuId with the id taken from
			// the bundle.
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
		// Loaded first, because getMenuGroupPos and the adapter both read menusList.
		menusList = MenuParseConfig.getJJYYWTMenus("jjyywt_menu_config");
		selectedMenuId = bundle.getString("jjyywt_menu_id");
		// A missing or empty id falls back to the subscription entry.
		if (TextUtils.isEmpty(selectedMenuId))
			selectedMenuId = "JJYYWT_RENGOU";
		// getMenuGroupPos also writes the field itself and returns that same array.
		selectedPos = getMenuGroupPos(selectedMenuId);

		jyList = (ExpandableListView) CA.getView(R.id.menu_list);

		// The adapter holds the same list reference as menusList, so both index identically.
		adapter = new JYExpandableListAdapter(menusList);

		jyList.setAdapter(adapter);
		jyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Stays empty when the already selected group is clicked again, and forward
				// ignores empty ids, so the panel is not reloaded.
				String menuId = "";

				// A group with children opens its first child. For example, clicking group 2 while
				// selectedPos is {0, -1} gives {2, 0} and forwards child 0's id.
				if (menusList.get(groupPosition).isHasChild()) {
					if (selectedPos[0] != groupPosition) {
						isJJDT(menusList.get(groupPosition));
						selectedPos = new int[] { groupPosition, 0 };
						menuId = menusList.get(groupPosition).getChildMenus()
								.get(0).getMenuId();
					}
				} else {
					selectedPos = new int[] { groupPosition, -1 };
					menuId = menusList.get(groupPosition).getMenuId();
				}

				forward(menuId);

				// Returning false lets the list run its default expand or collapse for the group.
				return false;
			}
		});

		jyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				selectedPos = new int[] { groupPosition, childPosition };
				// Forces getChildView to run again so the highlight moves to the new child.
				adapter.notifyDataSetChanged();

				String menuId = menusList.get(groupPosition).getChildMenus()
						.get(childPosition).getMenuId();
				forward(menuId);

				// Returning true marks the click as consumed.
				return true;
			}

		});

		// Expansion only applies when the default id is a child. It is posted so that it runs
		// after init has returned and the adapter is attached.
		if (selectedPos[0] != -1 && selectedPos[1] != -1) {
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
	 * 判断是否定时定投
	 * 
	 * @param menu
	 */
	protected void isJJDT(MenuModel menu) {
		// Only the timed-investment group prompts, and it passes its first child's id so that
		// accepting opens that child.
		if ("jj_dingshidingtou".equals(menu.getMenuId())) {
			String menuId = menu.getChildMenus().get(0).getMenuId();
			showPromptionDialog(menuId);
		}
	}

	/**
	 * 跳转到指定的菜单
	 */
	public void forward(String menuId) {
		// Null or empty ids do nothing.
		if (!TextUtils.isEmpty(menuId)) {
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			// Each known id maps to a view flag that is loaded into base_frame_content_right with
			// the shared bundle.
			if ("JJYYWT_RENGOU".equals(menuId)) {// --->认购
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JJYYWT_RG", bundle);
			} else if ("JJYYWT_SHENGOU".equals(menuId)) {// --->申购
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JJYYWT_SG", bundle);
			} else if ("JJYYWT_SHUHUI".equals(menuId)) {// --->赎回
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JJYYWT_SH", bundle);
			} else if ("JJYYWT_CHEDAN".equals(menuId)) {// --->撤单
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JJYYWT_CD", bundle);
			} else if ("JJYYWT_JJXINXICHAXUN".equals(menuId)) {// --->基金信息查询
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JJYYWT_JJXXCX", bundle);
			} else if ("JJYYWT_WEITUOCHAXUN".equals(menuId)) {// --->委托查询
				ViewGuide.replaceViewToOther(
						"base_frame_content_right",
						"KEY_VIEW_FLAG_JJYYWT_WTCX", bundle);
			} else if ("jj_tcjj".equals(menuId)) {// --->退出基金
				Dialogs.showConfirmDialogYesNo(
						"温馨提示",
						"是否确认退出交易模块？",
						"取消",
						null,
						"确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// The login tag is cleared before logging out and leaving the
								// trade module.
								TradeAccounts.mTradeLoginTag = 0;
								TradeAccounts.loginOut(); // 退出交易
								Sys.outTrade(bundle);
							}
						});
			} else {
				// Unrecognised ids only show a message and leave the panel unchanged.
				Sys.showMessage("其他");
			}
		}
	}

	/**
	 * 根据菜单名称获取菜单的所在下标
	 * 
	 * 返回下标分别是一级和二级菜单的位置，如果是一级（无子项）则二级菜单的位置为-1；位置是从0开始
	 * @param menuName
	 * @return
	 */
	public int[] getMenuGroupPos(String menuName) {
		// Resets the shared selection field and fills it in place, so calling this changes what
		// the adapter highlights; an id that is not found yields {-1, -1}.
		selectedPos = new int[] { -1, -1 };

		if (!TextUtils.isEmpty(menuName)) {
			for (int i = 0; i < menusList.size(); i++) {
				MenuModel temp = menusList.get(i);
				// A top-level match gives {i, -1}.
				if (temp.getMenuId().equals(menuName)) {
					selectedPos[0] = i;
					break;
				} else {
					if (temp.isHasChild()) {
						List<MenuModel> childs = temp.getChildMenus();
						for (int j = 0; j < childs.size(); j++) {
							MenuModel temp2 = childs.get(j);
							// A child match gives {i, j}. For example, the second child of group 1
							// gives {1, 1}. This break leaves only the inner loop, so the outer
							// scan continues through later groups.
							if (temp2.getMenuId().equals(menuName)) {
								selectedPos[0] = i;
								selectedPos[1] = j;
								break;
							}
						}
					}
				}
			}
		}

		return selectedPos;
	}

	/**
	 * 更新帐号
	 */
	private void updateAccount() {
		// Sets the login tag to 1 before the login popup is shown.
		TradeAccounts.mTradeLoginTag = 1;
		TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
	}

	@Override
	public void stopTimers() {
		super.stopTimers();
		// Dropping the id means a later bind without a fresh id opens the default entry.
		bundle.remove("jjyywt_menu_id");
	}

	protected void showPromptionDialog(final String menuId) {
		// Declining hands the bundle to JJRequest's forwardToJJFE, while accepting opens the given
		// menu id.
		String prompt = Res.getString("fund_dshide");
		Dialogs.showConfirmDialogYesNo("提示", prompt,
				"不接受",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 不接受
						JJRequest.getInstance().forwardToJJFE(bundle);
						dialog.dismiss();
					}
				}, "接受",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 接受
						dialog.dismiss();
						forward(menuId);
					}
				});
	}

	/**
	 * Groups are the top-level menus and children are their child menus. Item ids are simply
	 * positions.
	 */
	public class JYExpandableListAdapter extends BaseExpandableListAdapter {
		private List<MenuModel> data;

		public JYExpandableListAdapter(List<MenuModel> data) {
			this.data = data;
		}

		@SuppressWarnings("unused")
		private void setData(List<MenuModel> data) {
			this.data = data;
		}

		public List<MenuModel> getData() {
			return this.data;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return data.get(groupPosition).getChildMenus().get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return data.get(groupPosition).getChildMenus().size();
		}

		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Recycled rows are reset to transparent because they may still carry the highlight
			// from an earlier position.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.jy_group_children, null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}

			TextView textView = (TextView) convertView
					.findViewById(R.id.child_tv);
			MenuModel temp = (MenuModel) getChild(groupPosition, childPosition);
			textView.setText(temp.getMenuName());

			// Only the child that matches both indexes is highlighted.
			if (selectedPos[0] != -1 && selectedPos[1] != -1
					&& selectedPos[0] == groupPosition
					&& selectedPos[1] == childPosition) {
				// 恢复上一个选中项的背景
				if (jyList.getTag() != null) {
					// Restores the previously highlighted row. Child rows carry a non-null tag and
					// get group_child_bg, while untagged group rows go transparent.
					View temp2 = (View) jyList.getTag();
					if (temp2.getTag() != null) {
						((View) jyList.getTag())
								.setBackgroundResource(R.drawable.group_child_bg);
					} else {
						((View) jyList.getTag())
								.setBackgroundResource(R.color.touming_color);
					}
				}
				// The tag marks this view as a child row for the restore step above.
				convertView.setTag(new Object());
				convertView
						.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				// Records this row as the currently highlighted one.
				jyList.setTag(convertView);
			}

			return convertView;
		}

		public Object getGroup(int groupPosition) {
			return data.get(groupPosition);
		}

		public int getGroupCount() {
			return data.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jy_group, null);
			} else {
				// Same recycling reset as for child rows.
				convertView.setBackgroundResource(R.color.touming_color);
			}

			MenuModel temp = (MenuModel) getGroup(groupPosition);

			// 设置二级图标，如果没有则隐藏
			ImageView groupIcon = (ImageView) convertView
					.findViewById(R.id.group_icon);
			// The arrow shows expanded or collapsed state only for groups that have children.
			// INVISIBLE keeps the icon's space so text stays aligned.
			if (temp.isHasChild()) {
				groupIcon.setVisibility(View.VISIBLE);
				if (isExpanded)
					groupIcon.setImageResource(R.drawable.list_submenu_down);
				else
					groupIcon.setImageResource(R.drawable.list_submenu);
			} else {
				groupIcon.setVisibility(View.INVISIBLE);
			}

			TextView textView = (TextView) convertView
					.findViewById(R.id.group_tv);
			textView.setText(temp.getMenuName());

			// A group is highlighted only when the selection has no child index.
			if (selectedPos[0] != -1 && selectedPos[1] == -1
					&& selectedPos[0] == groupPosition) {
				// 恢复上一个选中项的背景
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
				jyList.setTag(convertView);
			}

			return convertView;
		}

		/**
		 * Every child is selectable, so onChildClick fires for all of them.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}

	}

	// 是否检查基金适当性测试，1为检查
	public int isCheckJJTest = 0;
	// 系统判断交易员帐号是否做过基金适当性测试
	public boolean isNoJJTested = true;

	// 交易管理层返回数据监听器
	protected NetListener mNetListener = new NetListener();

	/**
	 * Receives both replies. The suitability reply updates the tested flag, and the risk-test
	 * reply opens the questionnaire.
	 */
	protected class NetListener extends BaseNetReceiveListener {
		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof JJFXCXMsg) {
				mJJFXCXMsg = (JJFXCXMsg) msg;

				String level = mJJFXCXMsg.resp_leveltype;
				// Level "100" is treated as untested and every other level as tested. The result
				// is stored both in the field and in the per-account preference.
				if (!"100".equals(level)) {
					// 已做过基金适当性测试
					isNoJJTested = false;
					Sys.setPreference("mf_system_data", "NoJJTested"
							+ TradeAccounts.zjzh + TradeAccounts.khh, false);
				} else {
					// 未做基金适当性测试
					isNoJJTested = true;
					Sys.setPreference("mf_system_data", "NoJJTested"
							+ TradeAccounts.zjzh + TradeAccounts.khh, true);
				}
			} else if (msg instanceof JJFXCPSTCXMsg) {
				mJJFXCPSTCXMsg = (JJFXCPSTCXMsg) msg;
				short resp_wCount = mJJFXCPSTCXMsg.resp_wCount;
				showFXCPST();
			}
		}

		@Override
		public String onError(ANetMsg msg, final boolean bShowSysMessage) {
			// Only returns the server's message; no local state changes on error.
			String message = msg.getServerMsg();
			return message;
		}
	}

	// 基金风险测评查询返回数据
	protected String target = null;
	protected JJFXCXMsg mJJFXCXMsg = null;
	protected JJFXCPSTCXMsg mJJFXCPSTCXMsg = null;

	protected void requestCheckJJTest() {
		// The reply arrives in NetListener's JJFXCXMsg branch.
		JJServices.jj_fxcx(TradeAccounts.khbslx, TradeAccounts.zjzh, null,
				mNetListener, EMsgLevel.normal, "jj_fxcx", 0, false, null, null);
	}

	protected void requestFXCPSTCX() {
		// The reply arrives in NetListener's JJFXCPSTCXMsg branch, which opens the dialog.
		JJRequest.getInstance().reqJJFXCPSTCX(mNetListener, "jj_fxcpstcx", 0,
				false, null, null);
	}

	private void showFXCPST() {
		// The question arrays reach the dialog's view through the shared bundle under these keys.
		bundle.putStringArray("jj_stbhs", mJJFXCPSTCXMsg.resp_stbh_s);
		bundle.putStringArray("jj_stnrs", mJJFXCPSTCXMsg.resp_stnr_s);
		bundle.putStringArray("jj_stxxs", mJJFXCPSTCXMsg.resp_stxx_s);
		bundle.putStringArray("jj_tmnrs", mJJFXCPSTCXMsg.resp_tmnr_s);
		bundle.putStringArray("jj_xxdfs", mJJFXCPSTCXMsg.resp_xxdf_s);
		bundle.putString("target", target);

		BaseDialog dialog = new DialogNoBg(CA.getActivity(),
				"KEY_VIEW_FLAG_FUND_FXCPST_DIALOG", false, bundle);
		dialog.setDialogSize(
				Res.getDimen("dialog_fund_fxcp_width"),
				Res.getDimen("dialog_fund_fxcp_height"));
		dialog.getWindow()
				.setWindowAnimations(R.style.PopupAnimation);
		// Centers a 340 by 520 area. For example, on a 1280 by 800 screen this gives x = 640 - 170
		// = 470 and y = 400 - 260 = 140.
		dialog.show((CA.getScreenWidth() / 2) - 340 / 2,
				(CA.getScreenHeight() / 2) - 520 / 2);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clears STOCK_CODE from the shared bundle when the dialog closes.
				bundle.remove("STOCK_CODE");
				dialog.dismiss();
			}
		});
	}
}

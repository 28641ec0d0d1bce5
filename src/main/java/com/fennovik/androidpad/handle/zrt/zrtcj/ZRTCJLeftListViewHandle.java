/*
 * Builds the left-hand expandable menu and swaps the right-hand content area to match the chosen
 * entry. onBind calls init, which loads the menus from config, takes the start id from the bundle
 * or DEFAULT_MENU_ID, finds its position and wires the click listeners. 100 ms later it forwards
 * to that id. Clicks update selectedPos and call forward, which maps an id to a view key or to the
 * exit dialog. The inner adapter reads selectedPos while drawing rows to highlight the selected
 * one, keeping the last highlighted row in the list's tag.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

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

import java.util.ArrayList;
import java.util.List;

public class ZRTCJLeftListViewHandle extends ADefaultViewHandle{
	protected ExpandableListView jyList;
	protected JYExpandableListAdapter adapter;
	protected Handler handler = new Handler();
	
	protected LayoutInflater inflater = CA.getActivity().getLayoutInflater();
	protected String selectedMenuId = "zrtcj_zqfydcj";
	/**
	 * Group index and child index of the selected entry; -1 in the second slot means a childless
	 * group is selected, and {-1,-1} means no menu matched.
	 */
	protected int[] selectedPos = new int[]{-1,-1};
	
	protected List<MenuModel> menusList = new ArrayList<MenuModel>();
	
	/**
	 * Fallback id used by init when the bundle has none; a subclass can change it before onBind
	 * runs.
	 */
	protected String DEFAULT_MENU_ID = "zrtcj_zqfydcj";
	
	
	@Override
	public void onBind(IContext context, final Bundle bundle, ViewInfo vi) {
		super.onBind(context, bundle, vi);
		try {
			init();

			Handler handler = new Handler();
			// Queued with a 100 ms delay, so the first forward runs after init returns and after
			// the expand/select post that init queues immediately.
			handler.postDelayed(new Runnable() {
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
	
	
	
	protected void init(){
		menusList = MenuParseConfig.getZRTCJMenus("zrtcj_menu_config");
		// A missing or empty id from the bundle falls back to DEFAULT_MENU_ID below.
		selectedMenuId = bundle.getString("zrtcj_menu_id");
		
		if(TextUtils.isEmpty(selectedMenuId)){
			selectedMenuId = DEFAULT_MENU_ID;
		}
		
		// getMenuGroupPos also writes selectedPos itself, so the adapter and the listeners share
		// this array.
		selectedPos = getMenuGroupPos(selectedMenuId); 
		
		jyList = (ExpandableListView) CA.getView(R.id.menu_list);
		adapter = new JYExpandableListAdapter(menusList);
		jyList.setAdapter(adapter);
		
		jyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				String menuId = "";
				// A group with children changes the selection only when a different group is
				// clicked, and then picks its first child. Re-clicking the selected group leaves
				// menuId empty, so forward does nothing and only expand or collapse happens.
				if (menusList.get(groupPosition).isHasChild()) {
					if (selectedPos[0] != groupPosition) {
						// 选中该组的第一个子菜单
						selectedPos = new int[] { groupPosition, 0 };
						menuId = menusList.get(groupPosition).getChildMenus().get(0).getMenuId();
					}
				} else {
					selectedPos = new int[] { groupPosition, -1 };
					menuId = menusList.get(groupPosition).getMenuId();
				}
				forward(menuId);
				// Returning false lets ExpandableListView perform its default expand or collapse.
				return false;
			}
		});
		
		jyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				selectedPos = new int[] { groupPosition, childPosition };
				// Redrawing the rows lets getChildView move the highlight to the new child.
				adapter.notifyDataSetChanged();
				String menuId = menusList.get(groupPosition).getChildMenus().get(childPosition).getMenuId();
				forward(menuId);
				return true;
			}
		});
		
		// Only a child selection needs its group expanded; a selected childless group needs no
		// expanding.
		if (selectedPos[0] != -1 && selectedPos[1] != -1) {
			handler.post(new Runnable() {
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
	
	public void forward(String menuId){
		// Empty ids are ignored. Each known id replaces "base_frame_content_right" with a view key
		// and passes this handle's bundle. The weituo and heyue query pairs first store flag 1 for
		// the plain id and 2 for the "ls" id under the same key.
		if(!TextUtils.isEmpty(menuId)){
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();
			if("zrtcj_zqfydcj".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_ZQFYDCJ", bundle);
			} else if("zrtcj_zqcjtyzq".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_ZQCJTYZQ", bundle);
			} else if("zrtcj_cjsqcd".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_CJSQCD", bundle);
			} else if("zrtcj_cjwtcx".equals(menuId)){
				bundle.putInt("zrtcj_weituo_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_CJWTCX", bundle);
			} else if("zrtcj_cjhycx".equals(menuId)){
				bundle.putInt("zrtcj_heyue_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_CJHYCX", bundle);
			} else if("zrtcj_lscjwtcx".equals(menuId)){
				bundle.putInt("zrtcj_weituo_flag", 2);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_LSCJWTCX", bundle);
			} else if("zrtcj_lscjhycx".equals(menuId)){
				bundle.putInt("zrtcj_heyue_flag", 2);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_LSCJHYCX", bundle);
			} else if("zrtcj_cjqxflcx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_CJQXFLCX", bundle);
			} else if("zrtcj_cjhycx_new".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_CJHYCX_NEW", bundle);
			} else if("zrtcj_tqsh".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTCJ_TQSH", bundle);
			} else if("jy_tcjy".equals(menuId)){
				Dialogs.showConfirmDialogYesNo("温馨提示", "是否确认退出交易模块？", "取消", null, "确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						TradeAccounts.mTradeLoginTag = 0;
						TradeAccounts.loginOut();
						Sys.outTrade(bundle);
					}
				});
			} else {
				Sys.showMessage("其他");
			}
		}
	}
	
	/**
	 * 功能：根据菜单的menuId选择菜单组
	 * @param menuName
	 * @return int[]:长度为2的数组,int[0]:选中第一级的组位置,int[1]:选中第二级的组位置.如果返回的是-1,-1,则没找到对应menuName的组
	 */
	public int[] getMenuGroupPos(String menuName){
		// Overwrites the selectedPos field as well as returning it.
		selectedPos = new int[] { -1, -1 };
		if (!TextUtils.isEmpty(menuName)) {
			MenuModel temp;
			for (int i = 0; i < menusList.size(); i++) {
				temp = menusList.get(i);
				// A group match leaves index 1 at -1 and ends the scan. For example, with [A,
				// B{b0,b1}], "A" gives {0,-1} and "b1" gives {1,1}.
				if (temp.getMenuId().equals(menuName)) {
					selectedPos[0] = i;
					break;
				} else {
					if (temp.isHasChild()) {
						List<MenuModel> childs = temp.getChildMenus();
						for (int j = 0; j < childs.size(); j++) {
							MenuModel temp2 = childs.get(j);
							if (temp2.getMenuId().equals(menuName)) {
								selectedPos[0] = i;
								selectedPos[1] = j;
								// This break leaves only the child loop; later groups are still
								// scanned, so a later match with the same id would overwrite the
								// result.
								break;
							}
						}
					}
				}
			}
		}
		return selectedPos;
	}
	
	
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		// With the id removed, the next bind falls back to DEFAULT_MENU_ID unless the caller
		// supplies one again.
		bundle.remove("zrtcj_menu_id");
	}
	

	/**======================
	 * JYExpandableListAdapter
	 * ======================
	 */
	public class JYExpandableListAdapter extends BaseExpandableListAdapter {
		/**
		 * Holds the same list as menusList from init; group and child counts read it directly.
		 */
		protected List<MenuModel> data;
		
		public JYExpandableListAdapter(List<MenuModel> data) {
			this.data = data;
		}
		protected void setData(List<MenuModel> data){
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
			// Ids are plain positions, which hasStableIds reports as stable.
			return childPosition;
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			return data.get(groupPosition).getChildMenus().size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// A recycled row is reset to transparent first, because it may still carry the
			// selected background.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jy_group_children, null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			
			TextView textView = (TextView) convertView.findViewById(R.id.child_tv);
			MenuModel temp = (MenuModel) getChild(groupPosition, childPosition);
			textView.setText(temp.getMenuName());
			if (selectedPos[0] != -1 && selectedPos[1] != -1) { // 说明选择的是subgroup .. ..
				if (selectedPos[0] == groupPosition && selectedPos[1] == childPosition) {
					// The list's tag holds the previously highlighted row, which is restored
					// before the new one is marked. Child rows carry a non-null tag (set below),
					// so they get group_child_bg, while group rows go transparent.
					if (jyList.getTag() != null) {
						View temp2 = (View) jyList.getTag();
						if (temp2.getTag() != null) {
							((View) jyList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
						} else {
							((View) jyList.getTag()).setBackgroundResource(R.color.touming_color);
						}
					}
					// Marks this row as a child row for the restore step above.
					convertView.setTag(new Object());
					convertView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
					jyList.setTag(convertView);

				}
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
				convertView = (View) inflater.inflate(R.layout.jy_group, null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			
			MenuModel temp = (MenuModel) getGroup(groupPosition);
			ImageView groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
			// Only groups with children show the arrow, pointing down when expanded; INVISIBLE
			// keeps its space for the other groups.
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
			
			if (selectedPos[0] != -1 && selectedPos[1] == -1) { // 说明选择的是group .. ..
				if (selectedPos[0] == groupPosition) {
					// Same restore of the previous highlight as in getChildView.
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
}

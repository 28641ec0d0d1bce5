/*
 * Drives the left-hand menu of a two-pane screen. It loads a two-level menu list from a config,
 * shows it in an ExpandableListView through the inner adapter, and turns each group or child tap
 * into a call to forward, which replaces the view in the "base_frame_content_right" frame
 * according to the menu id. The highlighted row is kept in selectedPos: the click listeners write
 * it and the adapter reads it on every row bind. onBind runs init, then opens the starting menu
 * 100 ms later. The shared bundle brings the starting menu id in and carries flags out to the
 * right-hand views.
 */
package com.fennovik.androidpad.handle.zrt.zrtjr;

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

public class ZRTJRLeftListViewHandle extends ADefaultViewHandle{
	private JYExpandableListAdapter adapter;
	private ExpandableListView jyList;
	private Handler handler = new Handler();
	private LayoutInflater inflater = CA.getActivity().getLayoutInflater();
	/**
	 * Default starting menu; init replaces it with the bundle's "zrtjr_menu_id" when that value is
	 * non-empty.
	 */
	private String selectedMenuId = "zrtjr_ydrzjrsq";
	/**
	 * Holds {groupIndex, childIndex}, where -1 means none. For example, {2,-1} highlights group 2
	 * itself and {2,0} highlights its first child.
	 */
	private int []selectedPos = new int []{-1,-1};
	private List<MenuModel> menusList = new ArrayList<MenuModel>();
	
	@Override
	public void onBind(IContext context,Bundle bundle,ViewInfo viewInfo){
		super.onBind(context,bundle,viewInfo);
		
		try {
			init();
			
			// Reached only if init returned without throwing; the 100 ms delay defers the first
			// right-hand view switch until after this bind.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						forward(selectedMenuId);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			},100);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化左边竖条列表
	 */
	private void init(){
		// Replaces the list before the adapter is built on it, so the adapter and the click
		// listeners read the same list.
		menusList = MenuParseConfig.getZRTJRMenus("zrtjr_menu_config");
		
		selectedMenuId = bundle.getString("zrtjr_menu_id");
		if(TextUtils.isEmpty(selectedMenuId))
			selectedMenuId = "zrtjr_ydrzjrsq";
		
		// getMenuGroupPos also writes selectedPos itself, so this assignment stores the same array
		// it already set.
		selectedPos = getMenuGroupPos(selectedMenuId);
		
		jyList = (ExpandableListView)CA.getView(R.id.menu_list);
		adapter = new JYExpandableListAdapter(menusList);
		jyList.setAdapter(adapter);
		
		//父列表
		jyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				String menuId = "";
				// For a group with children, tapping the group that is already selected leaves
				// menuId empty, so forward does nothing and only expand or collapse happens.
				// Tapping another group selects its first child, so {0,-1} becomes {3,0} on a tap
				// of group 3. This requires a non-empty child list whenever isHasChild is true.
				if(menusList.get(groupPosition).isHasChild()){
					if(selectedPos[0] != groupPosition){
						selectedPos = new int []{groupPosition,0};
						menuId = menusList.get(groupPosition).getChildMenus().get(0).getMenuId();
					}
				}else{
					selectedPos = new int []{groupPosition,-1};
					menuId = menusList.get(groupPosition).getMenuId();
				}

				forward(menuId);
				// Returning false lets the list run its default expand or collapse of the tapped
				// group.
				return false;
			}
		});

		//子列表
		jyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				selectedPos = new int []{groupPosition,childPosition};
				// Rebinds the visible rows so getChildView moves the highlight to the newly
				// selected child.
				adapter.notifyDataSetChanged();
				
				String menuId = menusList.get(groupPosition).getChildMenus().get(childPosition).getMenuId();
				forward(menuId);				
				return true;
			}
		});

		// Only a child selection is expanded and scrolled to at start. A top-level match ({i,-1})
		// is shown only through the highlight in getGroupView. The work is posted so it runs after
		// this setup has returned.
		if(selectedPos[0] != -1 && selectedPos[1] != -1){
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
	 * Serves the menu list to the ExpandableListView. Positions double as ids, and hasStableIds
	 * reports them as stable.
	 */
	public class JYExpandableListAdapter extends BaseExpandableListAdapter{
		
		private List<MenuModel> data;

		public  JYExpandableListAdapter(List<MenuModel> data) {
			this.data = data;
		}
		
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
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return data.get(groupPosition).getChildMenus().size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// A recycled row gets its background reset to transparent, so a highlight from an
			// earlier bind does not carry over to another child.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.jy_group_children, null);
			}else{
				convertView.setBackgroundResource(R.color.touming_color);
			}
			TextView textView = (TextView)convertView.findViewById(R.id.child_tv);
			MenuModel temp = (MenuModel)this.getChild(groupPosition, childPosition);
			textView.setText(temp.getMenuName());
			
			
			if(selectedPos[0] != -1 && selectedPos[1] != -1){
				if(selectedPos[0] == groupPosition && selectedPos[1] == childPosition){
					// The list's tag holds the last highlighted row view. Before this row takes
					// the highlight, that old row is restored: a view carrying a tag (a child row)
					// gets group_child_bg, and an untagged one (a group row) gets transparent.
					if(jyList.getTag()!=null){
						View temp1 = (View)jyList.getTag();
						if(temp1.getTag()!=null){
							((View)jyList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
						}else{
							((View)jyList.getTag()).setBackgroundResource(R.color.touming_color);
						}
					}
					
					// The tag marks this view as a child row for the restore step above; a
					// recycled view keeps this tag on later binds.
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
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = inflater.inflate(R.layout.jy_group, null);
			}else{
				convertView.setBackgroundResource(R.color.touming_color);
			}
			
			MenuModel temp = (MenuModel)getGroup(groupPosition);
			ImageView groupIcon = (ImageView)convertView.findViewById(R.id.group_icon);
			// The arrow shows only for groups with children and points down while the group is
			// expanded; otherwise the icon is hidden but still takes its space.
			if(temp.isHasChild()){
				groupIcon.setVisibility(View.VISIBLE);
				if(isExpanded){
					groupIcon.setImageResource(R.drawable.list_submenu_down);
				}else{
					groupIcon.setImageResource(R.drawable.list_submenu);
				}
			}else{
				groupIcon.setVisibility(View.INVISIBLE);
			}
			
			TextView textView = (TextView)convertView.findViewById(R.id.group_tv);
			textView.setText(temp.getMenuName());
			// A group row is highlighted only when the selection has no child part, for example
			// {1,-1} on group 1.
			if(selectedPos[0] != -1 && selectedPos[1] == -1){
				if(selectedPos[0] == groupPosition){
					if(jyList.getTag()!=null){
						View temp1 = (View)jyList.getTag();
						if(temp1.getTag()!=null){
							((View)jyList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
						}else{
							((View)jyList.getTag()).setBackgroundResource(R.color.touming_color);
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
	
	
	/**
	 * 单击列表后跳转到相应的指定界面
	 * @param menuId
	 */
	public void forward(String menuId){
		// A null or empty id does nothing, for example the empty id produced by tapping the
		// already-selected group again.
		if(!TextUtils.isEmpty(menuId)){
			// Before every switch, the last-activity time is refreshed and the soft keyboard is
			// hidden.
			TimerInterval.updateLastRzrqTime();
			Sys.hideInputMethod();
			if("zrtjr_ydrzjrsq".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDRZJRSQ", bundle);
			}else if("zrtjr_ydrqjrsq".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDRQJRSQ", bundle);
			}else if("zrtjr_ydzqsq".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDZQSQ", bundle);
			}else if("zrtjr_ydtqgh".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDTQGH", bundle);
			}else if("zrtjr_wtcd".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_WTCD", bundle);
			}else if("zrtjr_yddrwtcx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDDRWTCX", bundle);
			}else if("zrtjr_ydhycx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDHYCX", bundle);
			}else if("zrtjr_ydrzmr".equals(menuId)){
				// These flags are written into the shared bundle that is passed on. They stay set
				// there, so a later switch to another view still carries the last value written.
				bundle.putInt("zrt_buysale_flag", 0); //0：买入，1：卖出
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDRZMR", bundle);
			}else if("zrtjr_ydrqmc".equals(menuId)){
				bundle.putInt("zrt_buysale_flag", 1); //0：买入，1：卖出
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDRQMC", bundle);
			}else if("zrtjr_ydmqhq".equals(menuId)){
				bundle.putInt("zrt_buysalequan_flag", 0); //0：买券还券，1：卖券还款
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDMQHQ", bundle);
			}else if("zrtjr_ydmqhk".equals(menuId)){
				bundle.putInt("zrt_buysalequan_flag", 1); //0：买券还券，1：卖券还款
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDMQHK", bundle);
			}else if("zrtjr_ydzjhk".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDZJHK", bundle);
			}else if("zrtjr_ydzjhq".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_YDZJHQ", bundle);
			}else if("zrtjr_wtcd2".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_WTCD2", bundle);
			}else if("zrtjr_drwtcx".equals(menuId)){
				bundle.putInt("zrtzxrqrq_wtcx_flag", 0); //0 当日委托查询 1 历史委托查询
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_DRWTCX", bundle);
			}else if("zrtjr_drcjcx".equals(menuId)){
				bundle.putInt("zrtzxrqrq_cjcx_flag", 0); //0 当日成交查询 1 历史成交查询
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_DRCJCX", bundle);
			}else if("zrtjr_lswtcx".equals(menuId)){
				bundle.putInt("zrtzxrqrq_wtcx_flag", 1); //0 当日委托查询 1 历史委托查询
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_LSWTCX", bundle);
			}else if("zrtjr_lscjcx".equals(menuId)){
				bundle.putInt("zrtzxrqrq_cjcx_flag", 1); //0 当日成交查询 1 历史成交查询
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_LSCJCX", bundle);
			}else if("zrtjr_zcfzcx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_ZCFZCX", bundle);
			}else if("zrtjr_hycx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_HYCX", bundle);
			}else if("zrtjr_zytczjcx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_ZYTCZJCX", bundle);
			}else if("zrtjr_zytccccx".equals(menuId)){
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_ZRTJR_ZYTCCCCX", bundle);
			} else if("rzrq_tcjy".equals(menuId)){
				// The exit item asks for confirmation, and the cancel button has no listener. On
				// confirm, the menu id and stock fields are cleared so a later entry starts from
				// the default menu, the credit login flag is erased, and then Sys.outTrade leaves
				// the module.
				Dialogs.showConfirmDialogYesNo("温馨提示", "是否确认退出转融通借入模块？", "取消", null, "确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						bundle.putString("zrtjr_menu_id", "");
						bundle.putString("TRADE_STOCK_CODE", "");
						bundle.putString("TRADE_STOCK_NAME", "");
							
						RzrqAccounts.loginOut();//擦除信用账号登录成功的标志
						Sys.outTrade(bundle);
					}
				});
			}
			else {
				// Any id not matched above only shows a message, and the right-hand view stays as
				// it is.
				Sys.showMessage("其他");
			}
		}
	}
	
	/**
	 * 根据菜单名称获取其在listview中的位置，group位置及child位置
	 * @param menuName
	 * @return int[] groupPos, childPos
	 */
	public int[] getMenuGroupPos(String menuName){
		// Resets the field and returns that same array. A top-level match stops the outer loop. A
		// child match breaks only the inner loop, so later groups are still scanned and a later
		// matching id would overwrite the result. For example, an id equal to child 1 of group 2
		// gives {2,1}, and an id found nowhere gives {-1,-1}.
		selectedPos = new int[]{-1,-1};
		if(!TextUtils.isEmpty(menuName)){
			for(int i=0;i<menusList.size();i++){
				MenuModel temp = menusList.get(i);
				if(temp.getMenuId().equals(menuName)){
					selectedPos[0] = i;
					break;
				}else{
					if(temp.isHasChild()){
						List<MenuModel> childs = temp.getChildMenus();
						for(int j=0;j<childs.size();j++){
							MenuModel temp2 = childs.get(j);
							if(temp2.getMenuId().equals(menuName)){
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
	
	
	@Override
	public void stopTimers(){
		super.stopTimers();
		// Removing the id means the next bind starts from the default menu unless the caller sets
		// the id again.
		bundle.remove("zrtjr_menu_id");//每次都置空
	}
}

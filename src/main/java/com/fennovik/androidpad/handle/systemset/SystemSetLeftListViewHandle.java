/*
 * Drives the system-settings menu on the left. It loads the menu tree from the "set_menu_config"
 * configuration into an expandable list, and whenever an entry is chosen, forward swaps the
 * matching page into the "base_frame_content_right" container. The current choice is kept in
 * selectedPos as {group, child}, using -1 for none; the click listeners write it and the adapter
 * reads it to highlight one row. The highlighted row view is stored as the list's tag so the next
 * highlight can restore its background. On bind, the default entry is opened after a short delay.
 */
package com.fennovik.androidpad.handle.systemset;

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
import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.androidpad.handle.jy.parsemenu.MenuParseConfig;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

import java.util.ArrayList;
import java.util.List;

public class SystemSetLeftListViewHandle extends ADefaultViewHandle {
	/**
	 * Used to post the initial expand-and-select step so it runs after init.
	 */
	private Handler handler = new Handler();
	private ExpandableListView setList;
	private SetExpandableListAdapter adapter;
	/**
	 * Read when the handle is constructed, so the activity must already be available at that
	 * point.
	 */
	private LayoutInflater inflater = CA.getActivity().getLayoutInflater();
	/**
	 * Default entry opened on bind. init falls back to it again if it is empty.
	 */
	private String selectedMenuId = "set_kfrx";// 选中的menu的ID
	/**
	 * {-1, -1} means nothing is selected, {g, -1} means a group without children is selected, and
	 * {g, c} means child c of group g is selected.
	 */
	private int[] selectedPos = new int[] { -1, -1 };
	
	private List<MenuModel> menusList = new ArrayList<MenuModel>();
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		try {
			init();
			
			// Delayed by 100 ms so the default entry's page opens after the menu is set up.
			// Failures are only printed.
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
		menusList = MenuParseConfig.getSystemSetMenus("set_menu_config");
		if (TextUtils.isEmpty(selectedMenuId)) {
			selectedMenuId = "set_kfrx";
		}
		// getMenuGroupPos also resets selectedPos as a side effect.
		selectedPos = getMenuGroupPos(selectedMenuId);
		
		setList = (ExpandableListView) CA.getView(R.id.menu_list);
		adapter = new SetExpandableListAdapter(menusList);
		setList.setAdapter(adapter);
		setList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				String menuId = "";
				// For a group with children, clicking a group that is not already selected selects
				// and opens its first child. Clicking the already-selected group leaves menuId
				// empty, so forward does nothing. Returning false keeps the list's own
				// expand/collapse handling.
				if (menusList.get(groupPosition).isHasChild()) {
					if (selectedPos[0] != groupPosition) {
						selectedPos = new int[] { groupPosition, 0};
						menuId = menusList.get(groupPosition).getChildMenus().get(0).getMenuId();
					}
				} else {
					selectedPos = new int[] { groupPosition, -1 };
					menuId = menusList.get(groupPosition).getMenuId();
				}
				forward(menuId);
				return false;
			}
		});
		setList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				selectedPos = new int[] { groupPosition, childPosition };
				// Redraws the rows so getChildView moves the highlight to the new child.
				adapter.notifyDataSetChanged();
				String menuId = menusList.get(groupPosition).getChildMenus().get(childPosition).getMenuId();
				forward(menuId);
				// Returning true marks the click as handled.
				return true;
			}
		});
		// Only a child selection needs its group expanded. Posting the step waits until the list
		// has its adapter and can expand and scroll to the child.
		if (selectedPos[0] != -1 && selectedPos[1] != -1) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					try {
						setList.expandGroup(selectedPos[0]);
						setList.setSelectedChild(selectedPos[0], selectedPos[1], true);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * Reads groups and their child menus directly from the list it was built with, and uses the
	 * positions themselves as ids.
	 */
	public class SetExpandableListAdapter extends BaseExpandableListAdapter {
		private List<MenuModel> data;

		public SetExpandableListAdapter(List<MenuModel> data) {
			this.data = data;
		}

		private void setData(List<MenuModel> data) {
			this.data = data;
		}

		public List<MenuModel> getData() {
			return this.data;
		}

		@Override
		public boolean hasStableIds() {
			return true;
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
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// A recycled view is reset to the transparent background so a stale highlight does not
			// carry over to another row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jy_group_children, null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.child_tv);
			MenuModel temp = (MenuModel) getChild(groupPosition, childPosition);
			textView.setText(temp.getMenuName());
			if (selectedPos[0] != -1 && selectedPos[1] != -1) {
				if (selectedPos[0] == groupPosition && selectedPos[1] == childPosition) {
					// Restores the previously highlighted view first. Child rows carry a non-null
					// tag (set below) and get the normal child background; group rows have no tag
					// and go transparent.
					if (setList.getTag()!= null) {
                        View temp2 = (View) setList.getTag();
                        if (temp2.getTag() != null) {
                            ((View) setList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
                        } else {
                            ((View) setList.getTag()).setBackgroundResource(R.color.touming_color);
                        }
	                }
	                // Marks this view as a child row for the restoring step above, then records it
	                // as the current highlight.
	                convertView.setTag(new Object());
	                convertView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
	                setList.setTag(convertView);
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
				convertView = inflater.inflate(R.layout.set_group, null);
			} else {
				convertView.setBackgroundResource(R.color.touming_color);
			}
			MenuModel temp = (MenuModel) getGroup(groupPosition);
			ImageView groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
			// Groups with children show an arrow that points down while expanded; groups without
			// children hide it.
			if (temp.isHasChild()) {
				groupIcon.setVisibility(View.VISIBLE);
				if (isExpanded) {
					groupIcon.setImageResource(R.drawable.list_submenu_down);
				} else {
					groupIcon.setImageResource(R.drawable.list_submenu);
				}
			} else {
				groupIcon.setVisibility(View.GONE);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.group_tv);
			textView.setText(temp.getMenuName());
			// Highlights the group row only when the selection is this group itself, not one of
			// its children.
			if (selectedPos[0] != -1 && selectedPos[1] == -1 && selectedPos[0] == groupPosition) {
			    if (setList.getTag() != null) {
                    View temp2 = (View) setList.getTag();
                    if (temp2.getTag() != null) {
                        ((View) setList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
                    } else {
                        ((View) setList.getTag()).setBackgroundResource(R.color.touming_color);
                    }
                }
				convertView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
				setList.setTag(convertView);
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
	
	/**
	 * Null or empty ids are ignored. Each known id replaces the right-hand content with its view
	 * flag and passes this handle's bundle. An id with no matching branch only shows a message.
	 */
	public void forward(String menuId){
		if (!TextUtils.isEmpty(menuId)) {
			// Hides the soft keyboard before switching pages.
			Sys.hideInputMethod();
			
			if ("set_kfrx".equals(menuId)) {			//KEY_VIEW_FLAG_SET_KFRX
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_KFRX", bundle);
			
			}else if ("set_fxts".equals(menuId)) {		//风险提示 KEY_VIEW_FLAG_SET_FXTS
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_FXTS", bundle);
				
            }else if ("set_gywm".equals(menuId)) {		//关于我们 KEY_VIEW_FLAG_SET_GYWM
            	ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_GYWM", bundle);
           
            }else if ("set_sysm".equals(menuId)) {		//使用说明 KEY_VIEW_FLAG_SET_SYSM
            	ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_SYSM", bundle);
            	
            }else if ("set_mzsm".equals(menuId)) {		//免责声明 KEY_VIEW_FLAG_SET_MZSM
            	ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_MZSM", bundle);
            
            }else if ("set_cssz".equals(menuId)) {		//参数设置 KEY_VIEW_FLAG_SET_CSSZ
            	ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_CSSZ", bundle);
            	
            }else if ("set_rjsj".equals(menuId)) {		//软件升级 KEY_VIEW_FLAG_SET_RJSJ
            	ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_RJSJ", bundle);
            
            } else if ("set_hfmr".equals(menuId)) {		//恢复默认 KEY_VIEW_FLAG_SET_HFMR
            	ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_HFMR", bundle);
            	
            }else if ("set_bbxx".equals(menuId)) {		//版本信息 KEY_VIEW_FLAG_SET_BBXX
            	ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_BBXX", bundle);

            }else if ("set_qchc".equals(menuId)) {		//清除缓存 KEY_VIEW_FLAG_SET_QCHC
                ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_QCHC", bundle);
                
            }else if ("set_zdsz".equals(menuId)) {      //KEY_VIEW_FLAG_SET_ZDSZ
                ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_SET_ZDSZ", bundle);
                
            }else{
                Sys.showMessage("其他");
            }
		}
	}
	
	/**
	 * Returns {-1, -1} for an empty name. Otherwise it scans groups in order: a group whose own id
	 * matches sets only the group index and ends the search, and if not, that group's children are
	 * checked. For example, if the id belongs to child 1 of group 3, the result is {3, 1}. A child
	 * match exits only the child loop, so later groups are still scanned. The returned array is
	 * also stored in selectedPos.
	 */
	public int[] getMenuGroupPos(String menuName){
		selectedPos = new int[]{-1, -1};
		if(!TextUtils.isEmpty(menuName)){
			for(int i=0; i<menusList.size(); i++){
				MenuModel temp = menusList.get(i);
				if(temp.getMenuId().equals(menuName)){
					selectedPos[0]= i;
					break;
				}else{
					if(temp.isHasChild()){
						List<MenuModel> childs = temp.getChildMenus();
						for(int j=0; j<childs.size(); j++){
							MenuModel temp2= childs.get(j);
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
	public void stopTimers() {
		super.stopTimers();
	}
}

/*
 * Drives the left-hand fund menu: entries loaded from a menu config become groups and children of
 * an expandable list, and a click maps the chosen menu ID to a view shown in the right content
 * frame. The current choice is kept as a {group, child} pair that the click listeners write and
 * the adapter reads to decide which row to highlight, while the list's tag remembers the row last
 * highlighted. On bind it may send a fund risk-level query, whose answer is cached per account in
 * preferences. It then builds the list and opens the starting menu after a short delay. The shared
 * bundle carries the starting menu ID in, and carries query flags and dialog data out to the views
 * it opens.
 */
package com.fennovik.androidpad.handle.jj;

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

public class JJLeftListViewHandle extends ADefaultViewHandle {
	private Handler handler = new Handler();
	private ExpandableListView jyList;
	/**
	 * Taken from the activity when the handle is constructed; both adapter row builders inflate
	 * with it.
	 */
	private LayoutInflater inflater = CA.getActivity().getLayoutInflater();
	private JYExpandableListAdapter adapter;
	private String selectedMenuId = "jj_fene";
	/**
	 * Holds {group, child}, with -1 meaning none; a set group with child -1 means a childless
	 * group is selected.
	 */
	private int[] selectedPos = new int[] { -1, -1 };
	private List<MenuModel> menusList = new ArrayList<MenuModel>();
	/**
	 * Read from a resource dimen in onBind; only the value 1 triggers the risk-level query.
	 */
	public int isCheckJJTest = 0;
	/**
	 * Starts from the per-account preference and is rewritten whenever a JJFXCXMsg response
	 * arrives.
	 */
	public boolean isNoJJTested = true;
	
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		try{
			/* 是否检查交易权限 */
			isCheckJJTest = Res.getDimen("isCheckJJTest");

			/* 读取缓存的基金风险评测状态 */
			isNoJJTested = (Boolean)Sys.getPreference("mf_system_data", "NoJJTested" + TradeAccounts.zjzh + TradeAccounts.khh, Sys.PREF_TYPE_BOOL);
			
			// The query is asynchronous and its answer only updates isNoJJTested and the
			// preference, so init does not wait for it.
			if(isCheckJJTest == 1){
				requestCheckJJTest();
			}
			init();
			// Posted after init, so selectedMenuId already holds the bundle's menu ID or the
			// default; the 100 ms delay runs the first navigation after this bind has returned.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						forward(selectedMenuId); // 跳转
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 100);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void init() {
		menusList = MenuParseConfig.getJJMenus("jj_menu_config"); // 菜单
		// Overwrites the field default; a missing or empty ID falls back to "jj_fene" just below.
		selectedMenuId = bundle.getString("jj_menu_id");
		if (TextUtils.isEmpty(selectedMenuId)){
			selectedMenuId = "jj_fene";
		}
		
		// For example, an ID found as the third child of the second group gives {1, 2}, a
		// childless group match gives {i, -1}, and no match gives {-1, -1}.
		selectedPos = getMenuGroupPos(selectedMenuId);
		jyList = (ExpandableListView) CA.getView(R.id.menu_list);
		adapter = new JYExpandableListAdapter(menusList);
		jyList.setAdapter(adapter);

		jyList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				String menuId = "";
				// Clicking the group that is already selected leaves menuId empty, so forward does
				// nothing and only the expand or collapse happens.
				if (menusList.get(groupPosition).isHasChild()) {// 有子菜单：切换到新分组时跳转到第一个子菜单
					if (selectedPos[0] != groupPosition) {
						// For the timed-investment group this also opens a prompt whose buttons
						// lead to a further navigation.
						isJJDT(menusList.get(groupPosition));
						selectedPos = new int[] { groupPosition, 0 };
						menuId = menusList.get(groupPosition).getChildMenus() .get(0).getMenuId();
					}
				} else {
					selectedPos = new int[] { groupPosition, -1 };
					menuId = menusList.get(groupPosition).getMenuId();
				}
				forward(menuId); // 跳转
				// Returning false lets the list run its default expand or collapse for the group.
				return false;
			}
		});
		jyList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				selectedPos = new int[] { groupPosition, childPosition };
				// Redraws the rows so the adapter moves the highlight to the newly selected child.
				adapter.notifyDataSetChanged();
				String menuId = menusList.get(groupPosition).getChildMenus()
						.get(childPosition).getMenuId();
				forward(menuId); // 跳转
				return true;
			}
		});
		// Only a child selection needs its group opened; posting defers the expansion until after
		// this method returns.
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

	/**
	 * 点定时定投特殊处理
	 * @param menu
	 */
	protected void isJJDT(MenuModel menu) {
		// The prompt is given the group's first child ID so that accepting opens that child.
		if("jj_dingshidingtou".equals(menu.getMenuId())){
			String menuId = menu.getChildMenus().get(0).getMenuId();
			showPromptionDialog(menuId);
		}
	}
	
	/**
	 * Does nothing for a null or empty ID; otherwise it refreshes the trade activity time, hides
	 * the keyboard and swaps the right frame to the view keyed for the ID, passing the shared
	 * bundle along.
	 */
	public void forward(String menuId) {
		if (!TextUtils.isEmpty(menuId)) {
			TimerInterval.updateLastTradeTime();
			Sys.hideInputMethod();

			if ("jj_fene".equals(menuId)) {// 基金分额
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJFE", bundle);
			} else if ("jj_rengou".equals(menuId)) {// 基金认购
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJRG", bundle);
			} else if ("jj_shengou".equals(menuId)) {// 基金申购
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJSG", bundle);
			} else if ("jj_shuhui".equals(menuId)) {// 基金赎回
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJSH", bundle);
			} else if ("jj_chedan".equals(menuId)) {// 基金撤单
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJCD", bundle);
			} else if ("jj_zhuanhuan".equals(menuId)) {// 基金转换
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJZH", bundle);
			} else if ("jj_kaihu".equals(menuId)) { // 开户
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJKH", bundle);
			} else if ("jj_fenhong".equals(menuId)) {// 分红设置
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_FHSZ", bundle);
			} else if ("jj_dingtou".equals(menuId)) {// 基金定投委托查询
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN", bundle);
			} else if ("jj_dingtou_new".equals(menuId)) {// 基金定投委托查询新版
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN_NEW", bundle);
			} else if ("jj_dingshu".equals(menuId)) {// 基金定单查询
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_CHAXUN", bundle);
			} else if ("jj_weituochaxun".equals(menuId)) {// 委托查询
				// Entries that share a target view tell it apart by jj_chaxun_flag in the bundle:
				// 1 and 2 both open the WTCX view, 3 and 4 both open the CJCX view.
				bundle.putInt("jj_chaxun_flag", 1);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_WTCX", bundle);
			} else if ("jj_lishiweituochaxun".equals(menuId)) {// 历史委托查询
				bundle.putInt("jj_chaxun_flag", 2);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_WTCX", bundle);
			} else if ("jj_chengjiaochaxun".equals(menuId)) {// 成交查询
				bundle.putInt("jj_chaxun_flag", 3);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_CJCX", bundle);
			} else if ("jj_lishichengjiaochaxun".equals(menuId)) {// 历史成交查询
				bundle.putInt("jj_chaxun_flag", 4);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_CJCX", bundle);
			} else if ("jj_jijindaima".equals(menuId)) {// 基金代码
				bundle.putInt("jj_chaxun_flag", 6);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_JJDM", bundle);
			} else if ("jj_duanqilicai".equals(menuId)) {// 短期理财产品查询
				bundle.putInt("jj_chaxun_flag", 9);
				ViewGuide.replaceViewToOther("base_frame_content_right", "KEY_VIEW_FLAG_JJ_DQLC", bundle);
			} else if ("jj_tcjj".equals(menuId)) {
				// Leaving trading happens only when the confirm button is chosen; the login tag is
				// cleared before logging out and handing the bundle back via Sys.outTrade.
				Dialogs.showConfirmDialogYesNo("温馨提示", "是否确认退出交易模块？", "取消", null, "确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 退出交易
						TradeAccounts.mTradeLoginTag = 0; 
						TradeAccounts.loginOut();				
						Sys.outTrade(bundle);				
					}
				}); 
			} else {
				// Any ID not matched above only shows a message and leaves the right frame
				// unchanged.
				Sys.showMessage("其他");
			}
		}
	}

	public int[] getMenuGroupPos(String menuName) {
		// Resets and overwrites the shared selectedPos field as well as returning it, so a call
		// also changes what the adapter highlights.
		selectedPos = new int[] { -1, -1 };
		if (!TextUtils.isEmpty(menuName)) {
			for (int i = 0; i < menusList.size(); i++) {
				MenuModel temp = menusList.get(i);
				if (temp.getMenuId().equals(menuName)) {
					selectedPos[0] = i;
					break;
				} else if (temp.isHasChild()) {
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

	private void updateAccount() {
		TradeAccounts.mTradeLoginTag = 1;
		TradeLoginDialogUtils.showTradeLoginPopupWindow(bundle);
	}
	
	/**
	 * Removing the menu ID means a later onBind falls back to "jj_fene" unless a new ID is put in
	 * the bundle.
	 */
	@Override
	public void stopTimers() {
		super.stopTimers();
		bundle.remove("jj_menu_id");
	}
	
	/**
	 * Builds rows straight from the MenuModel list, with group and child IDs equal to their
	 * positions, and paints the highlight from selectedPos.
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
			return data;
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
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jy_group_children, null);
			} else {
				// A recycled row may still carry a highlight from its earlier position, so it is
				// reset to transparent before reuse.
				convertView.setBackgroundResource(R.color.touming_color);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.child_tv);
			MenuModel temp = (MenuModel) getChild(groupPosition, childPosition);
			textView.setText(temp.getMenuName());
			if (selectedPos[0] != -1 && selectedPos[1] != -1 
					&& selectedPos[0] == groupPosition
					&& selectedPos[1] == childPosition) {
				// The previously highlighted row is reset first: a child row, marked by its own
				// non-null tag, goes back to group_child_bg, and a group row goes to transparent.
				if (jyList.getTag() != null) {
					View temp2 = (View) jyList.getTag();
					if (temp2.getTag() != null) {
						((View) jyList.getTag()).setBackgroundResource(R.drawable.group_child_bg);
					} else {
						((View) jyList.getTag()).setBackgroundResource(R.color.touming_color);
					}
				}
				// Tags this view as a child row for the reset step above.
				convertView.setTag(new Object());
				convertView.setBackgroundResource(R.drawable.hq_list_item_bg_pressed);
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
				convertView.setBackgroundResource(R.color.touming_color);
			}
			MenuModel temp = (MenuModel) getGroup(groupPosition);
			ImageView groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
			// The arrow icon appears only for groups with children, pointing down while expanded;
			// INVISIBLE keeps the text aligned across rows.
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
			// A group row is highlighted only when it is selected without a child, that is when a
			// childless group was clicked.
			if (selectedPos[0] != -1 && selectedPos[1] == -1 
					&& selectedPos[0] == groupPosition) {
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

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}
	}

    protected NetListener    mNetListener     = new NetListener();
    
    /**
     * Receives both fund query responses, telling them apart by message type.
     */
    protected class NetListener extends BaseNetReceiveListener {
    	@Override
    	public void onSuccess(final ANetMsg msg) {
    		if(msg instanceof JJFXCXMsg){
    			mJJFXCXMsg = (JJFXCXMsg) msg;
    			String level = mJJFXCXMsg.resp_leveltype;
    			// Any level other than "100" clears the flag; the value goes to the same
    			// per-account preference key that onBind reads.
    			if(!"100".equals(level)){
    				isNoJJTested = false;
    				Sys.setPreference("mf_system_data","NoJJTested"+TradeAccounts.zjzh+TradeAccounts.khh, false);
    			}else{
    				isNoJJTested = true;
    				Sys.setPreference("mf_system_data","NoJJTested"+TradeAccounts.zjzh+TradeAccounts.khh, true);
    			}
    		}else if(msg instanceof JJFXCPSTCXMsg){
    			mJJFXCPSTCXMsg     = (JJFXCPSTCXMsg) msg;
                short resp_wCount  = mJJFXCPSTCXMsg.resp_wCount;   //消息记录数
    			// 无论记录数多少都弹出提示框
                showFXCPST();
    		} 
    	}
    	@Override
    	public String onError(final ANetMsg msg, final boolean bShowSysMessage) {    		
    		// Returns the server's message text for display.
    		String message = msg.getServerMsg();	
    		return message;
    	}
    }
    
    protected   String       target           = null;
    protected JJFXCXMsg		 mJJFXCXMsg       = null;
    protected JJFXCPSTCXMsg  mJJFXCPSTCXMsg   = null;
    
    /**
     * 查询基金风险等级
     */
    protected void requestCheckJJTest(){
    		// The reply arrives in mNetListener as a JJFXCXMsg.
    		JJServices.jj_fxcx(TradeAccounts.khbslx, TradeAccounts.zjzh,null,mNetListener,EMsgLevel.normal,"jj_fxcx",0,false,null,null);	
    }
    
    /**
     * 发送 jj_fxcpstcx 请求
     */
    @SuppressWarnings("unused")
    protected void requestFXCPSTCX(){
        JJRequest.getInstance().reqJJFXCPSTCX(mNetListener,"jj_fxcpstcx",0,false,null,null);
    }
    
    /**
     * 弹出基金提示框
     */
    private void showFXCPST(){
    	
        // The response arrays go into the shared bundle under jj_ keys so the dialog view can read
        // them.
        bundle.putStringArray("jj_stbhs", mJJFXCPSTCXMsg.resp_stbh_s);
        bundle.putStringArray("jj_stnrs", mJJFXCPSTCXMsg.resp_stnr_s);
        bundle.putStringArray("jj_stxxs", mJJFXCPSTCXMsg.resp_stxx_s);
        bundle.putStringArray("jj_tmnrs", mJJFXCPSTCXMsg.resp_tmnr_s);
        bundle.putStringArray("jj_xxdfs", mJJFXCPSTCXMsg.resp_xxdf_s);
        bundle.putString("target", target);
        
        BaseDialog dialog = new DialogNoBg(CA.getActivity(),"KEY_VIEW_FLAG_FUND_FXCPST_DIALOG", false, bundle);
        dialog.setDialogSize(Res.getDimen("dialog_fund_fxcp_width"),Res.getDimen("dialog_fund_fxcp_height"));
        dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        dialog.show(CA.getScreenWidth() / 2 - 170, CA.getScreenHeight() / 2 - 260);
        // Dismissing the dialog also removes STOCK_CODE from the shared bundle.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				bundle.remove("STOCK_CODE");
				dialogInterface.dismiss();
			}     	
        });
    }
    
	/**
	 * Declining hands the bundle to JJRequest.forwardToJJFE, while accepting navigates to the
	 * given menu ID through forward.
	 */
	protected void showPromptionDialog(final String menuId){
    	  String prompt = Res.getString("fund_dshide");	 
	      Dialogs.showConfirmDialogYesNo("提示", prompt, "不接受", new DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface dialog, int which) {
					JJRequest.getInstance().forwardToJJFE(bundle);
					dialog.dismiss();
				}
			},"接受", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					forward(menuId); // 跳转
				}
			}); 
	}
	
}

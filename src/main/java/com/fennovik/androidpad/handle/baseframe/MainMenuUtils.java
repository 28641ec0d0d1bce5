/*
 * Keeps static navigation-menu state: which main menu entry is selected, and the flag_hq switch.
 * Entry names come from the MainMenuImgNames string array, and each name is also the base of its
 * drawable names. initMainIcon redraws every menu icon by comparing its name with the current
 * selection. replaceViewToOther switches to the left-right layout and swaps the frame contents.
 */
package com.fennovik.androidpad.handle.baseframe;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;

public class MainMenuUtils {
	/** 主页标识 */
	public enum MainMenuFlag {
		/** 自选股 */
		zixuan("main_zixuan"),
		lishiliulan("main_lishiliulan"),
		/** 指数 */
		zhishu("main_zhishu"),
		/** 板块 */
		bankuai("main_bankuai"),
		/** 排名 */
		paiming("main_paiming"),
		ganggu("main_ganggu"),
		/** 资讯 */
		zixun("main_zixun"),
		/** 产品资讯 */
		productZx("main_product_zx"),
		/** web */
		web("main_web"),
		/** 交易 */
		jiaoyi("main_jiaoyi"),
		/** 基金 */
		jijin("main_jijin"),
		/** 期货 */
		qihuo("main_qihuo"),
		/** 融资 */
		rongzi("main_rongzi");

		private String flag;

		private MainMenuFlag(String flag) {
			this.flag = flag;
		}

		public String getFlag() {
			return flag;
		}
	}

	/**
	 * Loaded once, when the class initialises; MainMenuFlag ordinals are used as indexes into this
	 * array, so the enum order and the array order must match.
	 */
	public static String[] main_flags = Res.getStringArray("MainMenuImgNames");
	
	/**
	 * Defaults to the array entry at zixuan's ordinal 0, not to the enum's own "main_zixuan"
	 * string, so the array needs at least one entry.
	 */
	public static String flag_selected_main = main_flags[MainMenuFlag.zixuan.ordinal()];
	
	/**
	 * 是否跳转行情
	 */
	public static boolean flag_hq = true;
	
	/**
	 * 设置标识
	 * @param flag
	 */
	public static void setFlag_select_main(String flag) {
		// The icons are redrawn as soon as the selection changes.
		MainMenuUtils.flag_selected_main = flag;
		initMainIcon();
	}
	

	/**
	 * 判断是否是主页面的标识
	 * @param flag
	 * @return
	 */
	public static boolean flag_select_mainEquals(String flag){
		// Compares case-insensitively, the same way initMainIcon chooses the selected icon.
		return flag_selected_main.equalsIgnoreCase(flag);
	}
	
	/**
	 * 初始化主导航菜单上的图标
	 */
	public static  void initMainIcon(){
		// Reads the string array again instead of using main_flags.
		String[] items = Res.getStringArray("MainMenuImgNames");
		for(int i = 0; i < items.length; i++) {
			// 菜单图标
			String sMainFlag = items[i];
			// The icon view is looked up with the drawable id of "<name>_normal", e.g.
			// "main_zixuan_normal" for the entry "main_zixuan".
			ImageView iv =  (ImageView)CA.getView(Res.getDrawableID(items[i]+"_normal"));
			// 图标资源名
			String background;
			// 如果点击了则使用选中图标
			if(flag_selected_main.equalsIgnoreCase(sMainFlag)) {
				// For the selected entry "main_zixuan" this gives "main_zixuan_selected"; every
				// other entry gets its _normal drawable.
				background = String.format("%s_selected", sMainFlag);
			} else {
				// 否则使用未选中图标
				background = String.format("%s_normal", sMainFlag);
			}
			iv.setImageResource(Res.getDrawableID(background));
		}
	}
	
	public static void replaceViewToOther(boolean changeRight, String target_key_view_flag_left_frame, 
			String target_key_view_flag_right_frame, Bundle bundle){
		// Makes the left-right layout visible and hides the top-and-bottom layout before replacing
		// any frame.
		LinearLayout linearlayout_base_frame_left_and_right = (LinearLayout) CA.getActivityView("linearlayout_base_frame_left_and_right");
		LinearLayout linearlayout_base_frame_top_and_bottom = (LinearLayout) CA.getActivityView("linearlayout_base_frame_top_and_bottom");
		linearlayout_base_frame_left_and_right.setVisibility(View.VISIBLE);
		linearlayout_base_frame_top_and_bottom.setVisibility(View.GONE);
		
		// The left frame is always replaced; the right frame is replaced only when changeRight is
		// true, and both use the same bundle.
		ViewGuide.replaceViewToOtherAll("base_frame_left_all",
				target_key_view_flag_left_frame, bundle);
		if (changeRight) {
			ViewGuide.replaceViewToOther("base_frame_right",
					target_key_view_flag_right_frame, bundle);
		}
	}
	
}

/*
 * One static popup reference shared by the quote lists. closePopupWindow dismisses it if it is
 * showing and always clears the reference.
 */
package com.fennovik.androidpad.view.adapter;

import android.widget.PopupWindow;

/**
 * 行情列表共用的信息: the popup window currently shown over a quote list. The lists close it
 * when they are left, paused or resumed.
 */
public class SysInfo {

	/** 当前弹出框; set by whoever shows a popup over a quote list. */
	public static PopupWindow popupWindow;

	/** 关闭弹出框 */
	public static void closePopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
	}
}

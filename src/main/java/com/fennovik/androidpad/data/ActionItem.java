/*
 * Immutable entry for an action menu: the id, title and icon are fixed in the constructor and only
 * read back through the getters.
 */
package com.fennovik.androidpad.data;

import android.graphics.drawable.Drawable;

/**
 * 操作菜单({@link com.fennovik.androidpad.view.widgets.QuickAction})的一项: id, title and an optional
 * icon.
 */
public class ActionItem {
	private final int actionId;
	private final String title;
	/**
	 * Null when the entry has no icon, so callers of getIcon have to check it.
	 */
	private final Drawable icon;

	/**
	 * @param actionId 回调时返回的id
	 * @param title 标题
	 * @param icon 图标, 可为null
	 */
	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}

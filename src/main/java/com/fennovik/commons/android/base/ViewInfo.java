/*
 * A node in a tree of screen descriptions. Each node holds a view flag, a UI type, a layout name,
 * a frame name, a parent link, children, a handle and a reload flag. The constructors are private,
 * so nodes are made through the factories: UI_FROMXML nodes carry a layout name, and UI_FROMVIEW
 * nodes get an empty one. addChild sets the child's parent link, but removeChild leaves it as it
 * was. equals compares only view flags, so removeChild drops the first child whose flag matches,
 * even if it is a different object.
 */
package com.fennovik.commons.android.base;

import java.util.ArrayList;
import java.util.List;

public class ViewInfo implements Cloneable {
	
	// 根页ViewFlag
	public final static String KEY_VIEW_FLAG_ROOT = "KEY_VIEW_FLAG_ROOT";

	// 从配置
	public final static int UI_FROMXML = 1;
	// 从视图
	public final static int UI_FROMVIEW = 2;

	// 视图标识
	private String viewFlag = null;

	// 界面类型
	private int uiType;

	// 页面名称
	private String layoutName = null;

	// 框架名称
	private String frameName = null;

	// 父
	private ViewInfo parent = null;

	// 子
	private List<ViewInfo> childs = new ArrayList<ViewInfo>();

	// 界面句柄 
	private IViewHandle handle = null;
	
	/**
	 * The default is false; only the five-argument factories or setNeedReloadView change it.
	 */
	private boolean isNeedReloadView = false;

	// 构造函数
	private ViewInfo(String viewFlag, int uiType, String layoutName, String frameName) {
		this.viewFlag = viewFlag;
		this.uiType = uiType;
		this.layoutName = layoutName;
		this.frameName = frameName;
	}

	private ViewInfo(String viewFlag, int uiType, String layoutName, String frameName, boolean isNeedReloadView) {
		this.viewFlag = viewFlag;
		this.uiType = uiType;
		this.layoutName = layoutName;
		this.frameName = frameName;
		this.isNeedReloadView = isNeedReloadView;
	}

	// 从配置
	public static ViewInfo newViewInfoXML(String viewFlag, String layoutId, String frameName) {
        	return new ViewInfo(viewFlag, ViewInfo.UI_FROMXML, layoutId, frameName);
    	}

	// 从视图
	public static ViewInfo newViewInfoView(String viewFlag, String frameName) {
        	return new ViewInfo(viewFlag, ViewInfo.UI_FROMVIEW, "", frameName);
    	}
	
	// 从配置
	public static ViewInfo newViewInfoXML(String viewFlag, String layoutId, String frameName,
			boolean isNeedReloadView) {
		return new ViewInfo(viewFlag, ViewInfo.UI_FROMXML, layoutId, frameName,
				isNeedReloadView);
	}

	// 从视图
	public static ViewInfo newViewInfoView(String viewFlag, String frameName,
			boolean isNeedReloadView) {
		return new ViewInfo(viewFlag, ViewInfo.UI_FROMVIEW, "", frameName,
				isNeedReloadView);
	}

	// 增加
	public void addChild(ViewInfo viewInfo) {
		// Setting the parent here keeps getParent consistent for nodes added through this method,
		// which the replace methods in ViewGuide depend on.
		viewInfo.setParent(this);
		// 写入
		this.childs.add(viewInfo);
	}

	// 移除
	public void removeChild(ViewInfo viewInfo) {
		// List.remove relies on equals, so the match is by viewFlag, not by identity.
		this.childs.remove(viewInfo);
	}

	// 获取父
	public ViewInfo getParent() {
		return this.parent;
	}

	// 设置父
	public void setParent(ViewInfo parent) {
		this.parent = parent;
	}

	// 获取句柄
	public IViewHandle getHandle() {
		return this.handle;
	}

	// 设置句柄
	public void setHandle(IViewHandle handle) {
		this.handle = handle;
	}
	
	public List<ViewInfo> getChilds() {
		// Returns the live list; changes made through it change this node's children directly.
		return childs;
	}
	
	public String getViewFlag() {
		return viewFlag;
	}
	
	public int getUiType() {
		return uiType;
	}
	
	public String getFrameName() {
		return frameName;
	}
	
	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}
	
	public String getLayoutName() {
		return layoutName;
	}
	
	@Override
	public Object clone() {
		ViewInfo viewInfo = null;
		try {
			// super.clone copies fields shallowly, so the copy shares handle and parent with the
			// original; only the child list is rebuilt below.
			viewInfo = (ViewInfo) super.clone();
			// 置为空表
			viewInfo.childs = new ArrayList<ViewInfo>();

			for (ViewInfo sViewInfo : this.childs) {
				// Each child is cloned recursively and attached through addChild, so its parent
				// becomes the copy. The root of the copy still points at the original's parent.
				viewInfo.addChild((ViewInfo) sViewInfo.clone());
			}
		} catch (CloneNotSupportedException e) {
			// On failure, the exception is printed and null is returned.
			e.printStackTrace();
		}

		return viewInfo;
	}

	@Override
	public boolean equals(Object obj) {
		boolean bool = false;
		if (obj instanceof ViewInfo) {
			ViewInfo viewFlag = (ViewInfo) obj;
			bool = viewFlag.viewFlag.equals(this.viewFlag);
		}
		return bool;
	}

	public boolean isNeedReloadView() {
		return isNeedReloadView;
	}

	public void setNeedReloadView(boolean isNeedReloadView) {
		this.isNeedReloadView = isNeedReloadView;
	}

}

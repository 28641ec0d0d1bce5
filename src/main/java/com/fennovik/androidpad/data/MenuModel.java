/*
 * Serializable tree node for one menu entry, holding its text, id, icon names and icon ids for the
 * normal and selected states, and a list of child nodes. Because the children are MenuModel too, a
 * whole menu tree serializes together. The hasChild flag is stored apart from the child list, and
 * callers set it themselves.
 */
package com.fennovik.androidpad.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuModel implements Serializable{
    /**
     * Changing this id makes menus serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**  菜单文本名称*/
    private String menuName;
    /**  正常状态Icon图标文件名称*/
    private String normalIconName;
    /**  选择状态Icon图标文件名称*/
    private String selIconName;
    /**  正常状态Icon图标文件 id*/
    private int normalIconId;
    /**  选择状态Icon图标文件 id*/
    private int selIconId;
    /**  菜单id*/
    private String menuId;
    /**  是否有子页面, 默认为false */
    private boolean isHasChild = false;
    /**  子页面数据*/
    private List<MenuModel> childMenus = new ArrayList<MenuModel>();
    
 
    public MenuModel() {
        super();
    }
    public String getMenuName() {
        return menuName;
    }
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
    public String getNormalIconName() {
        return normalIconName;
    }
    public void setNormalIconName(String normalIconName) {
        this.normalIconName = normalIconName;
    }
    public String getSelIconName() {
        return selIconName;
    }
    public void setSelIconName(String selIconName) {
        this.selIconName = selIconName;
    }
    public int getNormalIconId() {
        return normalIconId;
    }
    public void setNormalIconId(int normalIconId) {
        this.normalIconId = normalIconId;
    }
    public int getSelIconId() {
        return selIconId;
    }
    public void setSelIconId(int selIconId) {
        this.selIconId = selIconId;
    }
    public String getMenuId() {
        return menuId;
    }
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
    /**
     * This returns only the stored flag, even when the child list is non-empty.
     */
    public boolean isHasChild() {
        return isHasChild;
    }
    public void setHasChild(boolean isHasChild) {
        this.isHasChild = isHasChild;
    }
    /**
     * This returns the live list, not a copy, so adding to it changes this node's children.
     */
    public List<MenuModel> getChildMenus() {
        return childMenus;
    }
    /**
     * This replaces the list by reference and leaves the hasChild flag unchanged; passing null
     * makes getChildMenus return null instead of the empty default list.
     */
    public void setChildMenus(List<MenuModel> items) {
        this.childMenus = items;
    }
    
}

/*
 * Builds a list of MenuModel objects from menu XML as a SAX handler. startDocument creates the
 * result list. startElement opens a new top-level or child model and records the current element
 * name in tag. characters writes that element's text into the open model. endElement attaches each
 * finished child to its menu's list and each finished menu to the result. getMenus returns null
 * until startDocument has run.
 */
package com.fennovik.androidpad.handle.jy.parsemenu;

import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.commons.android.base.Res;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MenuHandler extends DefaultHandler {

	// 把从xml文件中解析出来的数据封装到MenuModel对象中
	private List<MenuModel> menusList;// menu类型的list容器
	/**
	 * Menu whose end tag has not been reached yet; it is null between menus, so menu_* text
	 * outside a menu throws a NullPointerException that characters catches and prints.
	 */
	private MenuModel mm;// menu标签
	/**
	 * Child menu being filled; it is created at a child_menu start tag and cleared once added to
	 * childsList.
	 */
	private MenuModel childMM;// child_menu标签
	/**
	 * Children of the current menu; a new list is made at every menu start tag, so children never
	 * carry over to the next menu.
	 */
	private List<MenuModel> childsList;// child_menu类型的list容器

	/**
	 * Name of the most recently started element; characters uses it to pick which field receives
	 * text.
	 */
	private String tag = null;// 标志

	public List<MenuModel> getMenus() {
		return menusList;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (tag != null) {
			try {
				String textArea = new String(ch, start, length);
				// The menu_name, menu_id, normal_icon, sel_icon and has_child names write to mm,
				// and the child_* names write to childMM; any other element name, such as menu
				// itself, is ignored.
				if ("menu_name".equals(tag)) {
					mm.setMenuName(textArea);
				} else if ("menu_id".equals(tag)) {
					mm.setMenuId(textArea);
				} else if ("normal_icon".equals(tag)) {
					mm.setNormalIconName(textArea);
					// Icons keep both the name from the XML and the drawable ID that
					// Res.getDrawableID resolves for it at parse time.
					mm.setNormalIconId(Res.getDrawableID(textArea));
				} else if ("sel_icon".equals(tag)) {
					mm.setSelIconName(textArea);
					mm.setSelIconId(Res.getDrawableID(textArea));
				} else if ("has_child".equals(tag)) {
					// new Boolean(String) gives true only for "true" in any letter case; any other
					// text, such as "yes" or "1", sets false.
					mm.setHasChild(new Boolean(textArea));
				} else if ("child_menu_name".equals(tag)) {
					childMM.setMenuName(textArea);
				} else if ("child_menu_id".equals(tag)) {
					childMM.setMenuId(textArea);
				} else if ("child_normal_icon".equals(tag)) {
					childMM.setNormalIconName(textArea);
					childMM.setNormalIconId(Res.getDrawableID(textArea));
				} else if ("child_sel_icon".equals(tag)) {
					childMM.setSelIconName(textArea);
					childMM.setSelIconId(Res.getDrawableID(textArea));
				} else if ("child_has_child".equals(tag)) {
					childMM.setHasChild(new Boolean(textArea));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		tag = null;// 每当解析到xml文档每一个元素结束标志，要把tag置为null，待解析到新的元素，再赋值，这个步骤很重要，否则会出现赋值错乱的问题
		if ("menus".equals(localName)) {
			return;
		} else if ("menu".equals(localName)) {
			// The child list gathered since this menu's start tag is handed over, so a menu with
			// no child_menu elements gets an empty list, not null.
			mm.setChildMenus(childsList);
			menusList.add(mm);
			mm = null;
		} else if ("child_menu".equals(localName)) {
			childsList.add(childMM);
			childMM = null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		menusList = new ArrayList<MenuModel>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if ("menu".equals(localName)) {
			mm = new MenuModel();
			childsList = new ArrayList<MenuModel>();
		} else if ("child_menu".equals(localName)) {
			childMM = new MenuModel();
		}
		// Every start tag sets tag, container elements included, and endElement resets it, so
		// whitespace between elements is not written into a field.
		this.tag = localName;
	}
}

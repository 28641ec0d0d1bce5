/*
 * Builds menu models by running a namespace-aware SAX parse of a raw XML resource through
 * MenuHandler and returning the handler's list.
 */
package com.fennovik.androidpad.handle.jy.parsemenu;

import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.commons.android.base.Res;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * 左侧菜单配置解析：读取 res/raw 下的菜单xml（menus/menu/child_menu），交给 MenuHandler 解析成 MenuModel 列表。
 * Each call parses the file again, so callers get their own list and may change it freely.
 */
public class MenuParseConfig {

	/**
	 * Parses the raw resource rawName. A missing or unreadable file gives an empty list.
	 */
	public static List<MenuModel> getMenus(String rawName) {
		// The stream is closed in the finally block below, whatever the outcome of the parse.
		InputStream in = Res.getRaw(rawName);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// MenuHandler matches on localName, which is only reported when namespace aware.
			factory.setNamespaceAware(true);
			MenuHandler handler = new MenuHandler();
			factory.newSAXParser().parse(in, handler);
			return handler.getMenus();
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<MenuModel>();
		} finally {
			// A failed close is ignored, because the result has already been decided by then.
			try {
				if (in != null) in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * These named variants parse exactly like getMenus; the menus differ only by the resource name
	 * passed in.
	 */
	public static List<MenuModel> getJJMenus(String rawName) {
		return getMenus(rawName);
	}

	public static List<MenuModel> getJJYYWTMenus(String rawName) {
		return getMenus(rawName);
	}

	public static List<MenuModel> getRZRQMenus(String rawName) {
		return getMenus(rawName);
	}

	public static List<MenuModel> getSystemSetMenus(String rawName) {
		return getMenus(rawName);
	}

	public static List<MenuModel> getZRTCJMenus(String rawName) {
		return getMenus(rawName);
	}

	public static List<MenuModel> getZRTJRMenus(String rawName) {
		return getMenus(rawName);
	}
}

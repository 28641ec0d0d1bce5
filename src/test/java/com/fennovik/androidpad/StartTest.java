/*
 * Starts the app to its main frame and checks the main menu's items, the logged-in user's name,
 * and which screen each menu item puts into the content frame. The helpers read the view flag that
 * the activity's ViewInfo tree holds for a named frame, so the checks follow the screen the app
 * has loaded rather than what is drawn. Each test starts the server and the app anew.
 */
package com.fennovik.androidpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.ViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The start to the main frame, and the main menu switching the content. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {

	/** The screen the content frame holds (its view flag). */
	private static String content() {
		// The frame is looked up by name from the root on every call, so the result reflects the
		// latest menu switch.
		ViewInfo root = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		return AViewInfoMgr.getViewInfoByFrameName(root, "base_frame_content_all").getViewFlag();
	}

	/** The screen the top bar's left part holds. */
	private static String top() {
		ViewInfo root = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		return AViewInfoMgr.getViewInfoByFrameName(root, "base_frame_top_left").getViewFlag();
	}

	@Test
	public void startsToTheMainFrameWithItsMenu() throws Exception {
		AppDriver.startServer();
		Activity a = AppDriver.launchToMainFrame();
		for (String item : new String[] { "mystock", "history", "hq", "trade", "jj", "rzrq", "info", "msg", "setting" }) {
			assertTrue(item, AppDriver.shown(a, "main_menu_" + item));
		}
		String text = AppDriver.visibleText(a.getWindow().getDecorView());
		assertTrue(text, text.contains("我的自选"));
		// the user who logged in on the splash
		assertEquals(AppDriver.account().get("mobile"), ((TextView) AppDriver.view(a, "main_menu_username")).getText().toString());
		// baseframe_content_hq is also the flag the 最近浏览 item gives later, so the title text is
		// what tells those two screens apart.
		assertEquals("baseframe_content_hq", content());
	}

	@Test
	public void menuSwitchesTheContent() throws Exception {
		AppDriver.startServer();
		Activity a = AppDriver.launchToMainFrame();
		AppDriver.click(a, "main_menu_setting");
		assertEquals("baseframe_content_system_set", content());
		AppDriver.click(a, "main_menu_info");
		assertEquals("baseframe_content_info", content());
		AppDriver.click(a, "main_menu_tzzbh");
		assertEquals("baseframe_content_tzzbh", content());
		AppDriver.click(a, "main_menu_history");
		assertEquals("baseframe_content_hq", content());
		assertEquals("最近浏览", ((TextView) AppDriver.view(a, "tv_title")).getText().toString());
		// quotes open their market menu; its first item is the indices
		AppDriver.click(a, "main_menu_hq");
		// The market menu is the latest PopupWindow recorded by the application's shadow. The id
		// named icon is resolved by name, and findViewById returns the first view that matches,
		// which is the menu's first item.
		PopupWindow markets = Shadows.shadowOf(CA.getApplication()).getLatestPopupWindow();
		assertTrue(markets.isShowing());
		int icon = a.getResources().getIdentifier("icon", "id", a.getPackageName());
		markets.getContentView().findViewById(icon).performClick();
		AppDriver.pause(200);
		assertEquals("baseframe_top_zhishu", top());
		AppDriver.click(a, "main_menu_mystock");
		assertEquals("我的自选", ((TextView) AppDriver.view(a, "tv_title")).getText().toString());
	}
}

/*
 * Drives the app to its main frame, opens the message box from the menu's message button, checks
 * its three tabs and its empty-state text, switches to the message tab and closes the box by its
 * handle. The pauses let the box finish opening and closing before its visibility is read.
 */
package com.fennovik.androidpad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message box (MessageBoxViewHandle): the menu's message button opens and its handle closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class MessageBoxTest {

	@Test
	public void opensWithItsTabsAndCloses() throws Exception {
		AppDriver.startServer();
		Activity a = AppDriver.launchToMainFrame();
		// This is checked before the click, so the later true result can only come from the
		// message button.
		assertFalse(AppDriver.shown(a, "msg_box_content"));
		AppDriver.click(a, "main_menu_msg");
		AppDriver.pause(1000);
		assertTrue(AppDriver.shown(a, "msg_box_content"));
		String text = AppDriver.visibleText(AppDriver.view(a, "msg_box_content"));
		assertTrue(text, text.contains("预警") && text.contains("资讯") && text.contains("消息"));
		// no message has come yet
		assertTrue(text, text.contains("暂无消息"));
		AppDriver.click(a, "tab_msg");
		assertTrue(AppDriver.shown(a, "msg_layout"));
		assertFalse(AppDriver.shown(a, "yujing_layout"));
		AppDriver.click(a, "msg_box_handle");
		AppDriver.pause(1500);
		assertFalse(AppDriver.shown(a, "msg_box_content"));
	}
}

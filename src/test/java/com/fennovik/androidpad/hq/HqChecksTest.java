/*
 * Walks the quotes screens to an index, a Hong Kong stock and a future. For each, it checks the
 * message the app shows when the right menu's buy, sell or add-to-my-stocks item is tapped. It
 * then opens a stock that has no F10 data and checks that the server's text is shown.
 * clearMessages runs before each tap, so lastMessage can only come from that tap.
 */
package com.fennovik.androidpad.hq;

import static com.fennovik.androidpad.hq.HqUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The checks of the quotes right menu (what cannot be traded or added to my stocks shows the app's own
 * message) and a stock the stand-in has no F10 for (its text is shown as it comes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class HqChecksTest {

	@Test
	public void rightMenuChecksAndServerText() throws Exception {
		start();

		// My stocks opens on 上证指数, an index.
		expect("my stocks", 10000, "上证指数", "买入");
		clearMessages();
		click("buy_menu_tv");
		assertEquals("当前类型不能交易", lastMessage());

		quotesMenu(3);
		expect("a Hong Kong stock on the right", 8000, "HK02318");
		clearMessages();
		click("buy_menu_tv");
		assertEquals("港股不能交易", lastMessage());
		clearMessages();
		click("mystock_menu_tv");
		assertEquals("港股不能添加自选", lastMessage());

		quotesMenu(4);
		expect("a future on the right", 8000, "IF2509", "持仓");
		clearMessages();
		click("sell_menu_tv");
		assertEquals("期货不能交易", lastMessage());

		// 宁德时代 tops the ranking; the stand-in has no F10 sections for it and says so.
		quotesMenu(1);
		expect("宁德时代 on the right", 8000, "宁德时代", "300750", "卖一");
		// This is waited for separately because the swipes below act on the right pane's views.
		assertTrue("the right pane shows the first row's stock", waitFor(
				() -> AppDriver.visibleText(view("base_frame_content_right")).contains("宁德时代"), 8000));
		// Each swipe is made on the view showing at that moment, three in turn, before the F10
		// text is expected.
		swipe(view("baseframe_content_hq_fenshi"), true);
		swipe(view("baseframe_content_hq_kxian"), true);
		swipe(view("mingxi_lv"), true);
		expect("the stand-in's F10 text", 8000, "暂无300750的F10资料");
	}
}

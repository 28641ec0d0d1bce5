/*
 * Enters one lending order and then finds it in the day's list. Before that, it checks the
 * screen's prompts for a missing code and then a missing quantity. The code is typed and its name
 * awaited before the second empty submit, so the quantity prompt is the one that shows.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 非约定出借 (lending out): the screen's own input checks, then an order that the stand-in takes and
 * that 当日出借委托 then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LendingEntrustTest {

	@Test
	public void checksThenLendingOrder() throws Exception {
		ZrtDriver.lendingFrame();
		ZrtDriver.menu("非约定出借");
		ZrtDriver.waitFor(() -> ZrtDriver.view("et_zrtcj_cjsl") != null);
		// no code: the screen's own message
		ZrtDriver.click("btn_zrtcj_submit");
		ZrtDriver.waitMessage("请输入正确的");
		ZrtDriver.dismissMessages();

		ZrtDriver.type("et_trade_stockcode", "600000");
		ZrtDriver.waitText("tv_trade_stockname", "浦发银行");
		// no quantity
		ZrtDriver.click("btn_zrtcj_submit");
		ZrtDriver.waitMessage("请输入数量！");
		ZrtDriver.dismissMessages();

		ZrtDriver.type("et_zrtcj_cjsl", "100");
		ZrtDriver.click("btn_zrtcj_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("出借数量：100"));
		ZrtDriver.answer("确定");
		// Any message other than the confirmation counts as the reply, and its text is not
		// checked.
		ZrtDriver.waitFor(() -> ZrtDriver.messageText() != null && !ZrtDriver.messageText().contains("您确认委托此单吗"));
		ZrtDriver.dismissMessages();

		ZrtDriver.menu("当日出借委托");
		List<String> row = ZrtDriver.waitRow("jy_weituo_list", "600000", "浦发银行", "100");
		// contains on the row list matches a whole cell, so one cell must read exactly 7.
		assertTrue(row.toString(), row.contains("7"));
	}
}

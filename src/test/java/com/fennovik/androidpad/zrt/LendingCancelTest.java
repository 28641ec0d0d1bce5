/*
 * Cancels the day's pending lending order from the cancel list. It first checks that the button
 * refuses when nothing is ticked, then that one ticked row is cancelled and drops out of the list.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 出借申请撤单: today's pending lending order of the data (900011, 平安银行 1000 shares) ticked and
 * cancelled; the list asked again no longer holds it. The empty selection shows the code's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LendingCancelTest {

	@Test
	public void cancelPendingLending() throws Exception {
		ZrtDriver.lendingFrame();
		ZrtDriver.menu("出借申请撤单");
		ZrtDriver.waitRow("jj_chedan_list", "000001", "平安银行");
		ZrtDriver.click("btn_fund_withdrawals_one");
		ZrtDriver.waitMessage("您还没选择要撤单的记录!");
		ZrtDriver.dismissMessages();

		ZrtDriver.tapListRow("jj_chedan_list", "000001", "平安银行");
		ZrtDriver.click("btn_fund_withdrawals_one");
		String confirm = ZrtDriver.waitMessage("共有1笔委托需要撤单，请确认！");
		assertTrue(confirm, confirm.contains("证券代码：000001"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("撤单成功");
		ZrtDriver.dismissMessages();
		// The result of waitFor is asserted, so the test fails if the 平安银行 row is still listed
		// when the wait ends.
		assertTrue(ZrtDriver.waitFor(() -> ZrtDriver.findRow(ZrtDriver.rows("jj_chedan_list"), "平安银行") == null));
	}
}

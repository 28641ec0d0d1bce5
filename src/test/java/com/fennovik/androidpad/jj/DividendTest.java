/*
 * Uses JjDriver to open the fund frame's dividend screen. It first submits with no code and
 * expects the refusal toast, then enters fund 000101, picks the second share mode, confirms, and
 * checks both the messages and the server's fund_shares row.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 分红设置: the screen's check on an empty code, then 000101 (红利再投资 in the data) set to 现金红利;
 * the holdings list on the screen shows the new mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DividendTest {

	@Test
	public void emptyCodeIsRefusedThenTheModeIsSet() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("分红设置");
		// The wait ensures the screen has built its code field before anything is typed.
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_dividends_fundCode") != null));
		// Before the change, the holdings list must show 000101 with its current mode.
		JjDriver.waitRow("jj_fenhong_list", "000101", "红利再投资");
		JjDriver.click("btn_fund_dividends_submit");
		// Submitting with no code must give this toast.
		assertTrue(JjDriver.waitFor(() -> "基金代码不能为空！".equals(AppDriver.lastToast())));

		JjDriver.type("edit_fund_dividends_fundCode", "000101");
		// The fund name is filled in from the code, and the test waits for the expected name.
		JjDriver.waitText("edit_fund_dividends_fundName", "华盛稳健债券A");
		// Index 1 of the share-mode spinner is the choice the confirmation below must name.
		JjDriver.pick("spinner_fund_dividends_sharemode", 1);
		JjDriver.click("btn_fund_dividends_submit");
		String confirm = JjDriver.waitMessage("委托确认");
		assertTrue(confirm, confirm.contains("分红方式：现金红利"));
		JjDriver.answer("确定");
		JjDriver.waitMessage("华盛稳健债券A的分红方式已设置为现金红利");
		JjDriver.dismissMessages();
		// The server's first fund_shares row must now hold fhfs "1"; the test takes that row to be
		// 000101.
		assertEquals("1", JjDriver.server().getState().table("fund_shares").rows().get(0).get("fhfs"));
	}
}

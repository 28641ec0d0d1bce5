/*
 * Two tests of the account and subscription screens, each starting from fundFrame and answering
 * the dialogs in the order the screens show them. Results are checked both on the screens' lists
 * and in the server's fund_orders table.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * 基金开户 and 基金认购. Open account: the risk notice, accepted; the company list of the fund
 * companies; an account opened at the one company the customer has none with, then listed.
 * Subscribe: 000103 is in subscription and riskier than the customer's level, so the stand-in
 * answers a warning first; confirmed, the order is accepted and the screen moves to 当日委托.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SubscribeAccountTest {

	@Test
	public void openAnAccount() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("基金开户");
		JjDriver.waitMessage("风险提示");
		JjDriver.answer("接受");
		JjDriver.waitRow("jj_account_list", "8000100000001");
		android.widget.Spinner companies = (android.widget.Spinner) JjDriver.view("spinner_fund_account_company");
		assertEquals(4, companies.getCount());
		// Index 3 is checked by name before it is picked, so a change in the order of the list
		// fails here rather than opening the wrong account.
		assertEquals("恒远基金管理有限公司", companies.getItemAtPosition(3).toString());
		JjDriver.pick("spinner_fund_account_company", 3);
		JjDriver.click("btn_fund_account_submit");
		String reply = JjDriver.waitMessage("基金开户成功");
		JjDriver.answer("确定");
		// The account number is cut from the reply: the text after 基金账号：, whose 5 characters are
		// skipped, trimmed and cut at the first whitespace; for a reply ending in 基金账号：X Y it
		// gives X.
		String jjzh = reply.substring(reply.indexOf("基金账号：") + 5).trim().split("\\s")[0];
		JjDriver.waitRow("jj_account_list", jjzh);

		// a second account at that company is refused with the server's text
		JjDriver.click("btn_fund_account_submit");
		// Submitting again with the same company still picked is refused with a message naming
		// that company.
		JjDriver.waitMessage("您已开立恒远基金管理有限公司的基金账户");
	}

	@Test
	public void subscribeAfterTheRiskWarning() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("基金认购");
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_subscribe_fundCode") != null));
		JjDriver.type("edit_fund_subscribe_fundCode", "000103");
		JjDriver.waitText("edit_fund_subscribe_fundName", "华盛新兴产业股票");
		JjDriver.type("edit_fund_subscribe_buyAmoney", "2000");
		JjDriver.click("btn_fund_subscribe_submit");
		JjDriver.waitMessage("委托确认");
		JjDriver.answer("确定");
		JjDriver.waitMessage("友情提示");
		// While the warning is open there is no 000103 order yet; it is written only after the
		// warning is confirmed.
		assertEquals(0, JjDriver.server().getState().table("fund_orders").rows().stream()
				.filter(r -> "000103".equals(r.get("jjdm"))).count());
		JjDriver.answer("确定");
		JjDriver.waitMessage("温馨提示");
		JjDriver.dismissMessages();
		// The newest row of fund_orders, read through RedeemSwitchTest's helper.
		Map<String, String> order = RedeemSwitchTest.lastOrder();
		assertEquals("JJRG", order.get("jylx"));
		JjDriver.waitRow("jj_cx_list", "000103", "已报", order.get("lsh"));
	}
}

/*
 * Drives a fund purchase from the empty-code refusal through confirmation to the server's order,
 * then cancels it on 基金撤单 and checks both the stored state and 当日委托. The lsh number read from
 * fund_orders ties the server's row to the row that is looked for on each list.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * 基金申购 from the fund frame's left list: the code's own check on an empty code, then a purchase
 * the stand-in accepts (an order in state 1 已报), which the screen follows into 当日委托; 基金撤单
 * lists it, cancels it, and 当日委托 shows it 已撤.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PurchaseTest {

	@Test
	public void emptyCodeIsRefusedThenAPurchaseIsAcceptedAndCancelled() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("基金申购");
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_purchase_fundCode") != null));

		// the code's own check
		JjDriver.click("btn_fund_purchase_submit");
		// The empty code is refused before any request is sent, with a toast.
		assertTrue(JjDriver.waitFor(() -> "基金代码不能为空！".equals(AppDriver.lastToast())));

		JjDriver.type("edit_fund_purchase_fundCode", "000201");
		JjDriver.waitText("edit_fund_purchase_fundName", "泰和货币A");
		JjDriver.type("edit_fund_purchase_buyBmoney", "1000");
		JjDriver.click("btn_fund_purchase_submit");
		JjDriver.waitMessage("委托确认");
		JjDriver.answer("确定");
		JjDriver.waitMessage("温馨提示");
		JjDriver.dismissMessages();
		Map<String, String> order = lastOrder();
		assertEquals("000201", order.get("jjdm"));
		// wtzt 1 is the accepted state, which the lists show as 已报.
		assertEquals("1", order.get("wtzt"));
		String lsh = order.get("lsh");

		// after the reply the screen moves on to 当日委托
		JjDriver.waitRow("jj_cx_list", "000201", "泰和货币A", "已报", lsh);

		JjDriver.menu("基金撤单");
		// The row is picked by its code, state and lsh, so only this order is selected before the
		// cancel button.
		JjDriver.tapRow("jj_chedan_list", "000201", "已报", lsh);
		JjDriver.click("btn_fund_withdrawals_one");
		String confirm = JjDriver.waitMessage("共有1笔委托需要撤单，请确认！");
		assertTrue(confirm, confirm.contains("合同编号：" + lsh));
		JjDriver.answer("确定");
		JjDriver.waitMessage("撤单成功");
		JjDriver.dismissMessages();
		// the list is asked again: the order is no longer open
		assertTrue(JjDriver.waitFor(() -> JjDriver.findRow(JjDriver.rows("jj_chedan_list"), lsh) == null));
		// The cancelled order stays in fund_orders, now with wtzt 4, which 当日委托 shows as 已撤.
		assertEquals("4", lastOrder().get("wtzt"));

		JjDriver.menu("当日委托");
		JjDriver.waitRow("jj_cx_list", "000201", "已撤", lsh);
	}

	/**
	 * As PlansTest.lastPlan, over fund_orders: the last row listed, or null when there is none.
	 */
	private static Map<String, String> lastOrder() {
		Map<String, String> last = null;
		for (Map<String, String> r : JjDriver.server().getState().table("fund_orders").rows()) {
			last = r;
		}
		return last;
	}
}

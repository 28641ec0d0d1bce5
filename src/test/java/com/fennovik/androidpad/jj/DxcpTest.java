/*
 * Logs in through JjDriver and walks the product screens in the trading frame's left menu,
 * checking rows in jj_dqlc_list and jj_chedan_list against the server's data. The order helper
 * fills a product screen for S00001, confirms it, and waits for the list that the screen opens
 * afterwards. The second test depends on order numbers following 800001 in sequence, so its three
 * orders receive 800002 to 800004.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 代销产品 (OTC products) in the trading frame's left list: the products, shares, orders and deals
 * of the data, and the cancel screen with no open order; then a subscription, a purchase and a
 * redemption through their screens, which 产品委托 lists and 产品撤单 cancels one of.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DxcpTest {

	@Test
	public void productsSharesOrdersDeals() throws Exception {
		JjDriver.login();
		JjDriver.menu("产品查询");
		// waitRow waits for a row containing every given text.
		JjDriver.waitRow("jj_dqlc_list", "S00001", "示例收益凭证1号");
		JjDriver.menu("产品份额");
		JjDriver.waitRow("jj_dqlc_list", "S00001", "50000");

		JjDriver.menu("产品委托");
		// The matching row's texts are returned, and the row must also show the status 已确认.
		List<String> order = JjDriver.waitRow("jj_dqlc_list", "800001", "S00001");
		assertTrue(order.toString(), order.contains("已确认"));
		JjDriver.menu("产品成交");
		JjDriver.waitRow("jj_dqlc_list", "810001", "认购确认", "50000.00");
		// no open order: the cancel list is empty and the screen says so
		JjDriver.menu("产品撤单");
		// The screen's header must show before emptiness is checked, and the pause gives the list
		// time to bind, so an empty list is a real result.
		assertTrue(JjDriver.waitFor(() -> JjDriver.header().contains("委托编号")));
		JjDriver.pause(500);
		assertTrue(JjDriver.rows("jj_chedan_list").isEmpty());
		// Cancelling with no row selected shows the no-data message.
		JjDriver.click("btn_fund_withdrawals_one");
		JjDriver.waitMessage("没有满足条件的数据!");
	}

	@Test
	public void subscribePurchaseRedeemThenCancel() throws Exception {
		JjDriver.login();
		order("产品认购", "et_jine", "60000");
		// The subscription gets 800002 and shows as 已报.
		JjDriver.waitRow("jj_dqlc_list", "800002", "S00001", "已报");
		order("产品申购", "et_jine", "20000");
		order("产品赎回", "et_fene", "1000");
		JjDriver.menu("产品委托");
		// The redemption, the last of the three, gets 800004.
		JjDriver.waitRow("jj_dqlc_list", "800004", "S00001", "已报");

		JjDriver.menu("产品撤单");
		// 800003, the purchase, is the order that gets cancelled.
		JjDriver.tapRow("jj_chedan_list", "800003", "S00001");
		JjDriver.click("btn_fund_withdrawals_one");
		JjDriver.waitMessage("共有1笔委托需要撤单，请确认！");
		JjDriver.answer("确定");
		JjDriver.waitMessage("撤单成功");
		JjDriver.dismissMessages();
		JjDriver.menu("产品委托");
		// After the cancel, 800003 is listed as 已撤.
		JjDriver.waitRow("jj_dqlc_list", "800003", "S00001", "已撤");
	}

	/**
	 * Types the product code, waits for what the screen asks for it, types the amount and confirms;
	 * the screen goes on to 产品委托 (the left list is bound again and opens it).
	 */
	private static void order(String menu, String field, String value) {
		JjDriver.menu(menu);
		JjDriver.type("et_cpdm", "S00001");
		// et_kymoney fills only after the product code has been looked up, so the amount is typed
		// after that.
		assertTrue(JjDriver.waitFor(() -> !JjDriver.text("et_kymoney").isEmpty()));
		JjDriver.type(field, value);
		JjDriver.click("btn_submit");
		JjDriver.waitMessage("委托确认");
		JjDriver.answer("确定");
		JjDriver.waitMessage("委托已提交");
		JjDriver.dismissMessages();
		// After the order the left list is bound again; the wait and pause let the next menu call
		// find it ready.
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("jj_dqlc_list") != null));
		JjDriver.pause(500);
	}
}

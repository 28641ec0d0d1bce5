package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 代销产品 (OTC products) in the trading frame's left list: the products, shares, orders and deals
 * of the data, and the cancel screen with no open order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DxcpTest {

	@Test
	public void productsSharesOrdersDeals() throws Exception {
		JjDriver.login();
		JjDriver.menu("产品查询");
		JjDriver.waitRow("jj_dqlc_list", "S00001", "示例收益凭证1号");
		JjDriver.menu("产品份额");
		JjDriver.waitRow("jj_dqlc_list", "S00001", "50000");

		JjDriver.menu("产品委托");
		List<String> order = JjDriver.waitRow("jj_dqlc_list", "800001", "S00001");
		assertTrue(order.toString(), order.contains("已确认"));
		JjDriver.menu("产品成交");
		JjDriver.waitRow("jj_dqlc_list", "810001", "认购确认", "50000.00");
		// no open order: the cancel list is empty and the screen says so
		JjDriver.menu("产品撤单");
		assertTrue(JjDriver.waitFor(() -> JjDriver.header().contains("委托编号")));
		JjDriver.pause(500);
		assertTrue(JjDriver.rows("jj_chedan_list").isEmpty());
		JjDriver.click("btn_fund_withdrawals_one");
		JjDriver.waitMessage("没有满足条件的数据!");
	}
}

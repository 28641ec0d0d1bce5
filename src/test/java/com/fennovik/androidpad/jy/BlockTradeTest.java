/*
 * Checks block trading through JyDriver alone: each test logs in afresh, reaches its screen from
 * the left list, and drives the form fields and message dialogs. The intention buy's contract
 * number is cut from its reply and then used to find the order again in 大宗当日委托. The refused
 * fixed-price sell follows in the same session, and its refusal dialog is still open when the test
 * ends.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 大宗交易: an intention buy at or above the market fills and shows in 大宗当日委托 and 大宗当日成交;
 * a fixed-price sell of more than is held gets the server's refusal; 意向行情 lists the intentions on
 * the market; the screen's own checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BlockTradeTest {

	/**
	 * Both block-trade entries use this helper. It waits for the name so that the code's lookup
	 * has answered before the price and quantity are typed. It accepts the confirm with 确定 and
	 * leaves the server's reply dialog for the caller.
	 */
	private static void order(String entry, String code, String name, String price, String qty) {
		JyDriver.menu(entry);
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_trade_stockcode") != null));
		JyDriver.pause(300);
		JyDriver.type("et_trade_stockcode", code);
		JyDriver.waitText("tv_trade_stockname", name);
		JyDriver.type("et_trade_jg", price);
		JyDriver.type("et_trade_sl", qty);
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
	}

	@Test
	public void intentionBuyFillsAndFixedSellIsRefused() throws Exception {
		JyDriver.login();
		JyDriver.menu("意向买入");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_trade_stockcode") != null));
		JyDriver.pause(300);
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("请输入正确的");
		JyDriver.answer("确定");

		order("意向买入", "600000", "浦发银行", "10.80", "1000");
		String reply = JyDriver.waitMessage("合同号");
		assertTrue(reply, reply.contains("委托已成交"));
		// Skips the four characters of 合同号： and keeps the first token without whitespace, so a
		// reply holding "合同号：123 委托已成交" gives "123".
		String htxh = reply.substring(reply.indexOf("合同号：") + 4).trim().split("\\s")[0];
		JyDriver.answer("确认");

		JyDriver.menu("大宗当日委托");
		List<String> row = JyDriver.waitRow("jy_weituo_list", "浦发银行", "600000", htxh);
		assertTrue(row.toString(), row.contains("已成"));
		JyDriver.menu("大宗当日成交");
		JyDriver.waitRow("jy_list", "浦发银行", "600000", "1000");

		order("定价卖出", "000001", "平安银行", "12.00", "9000");
		JyDriver.waitMessage("可用股份不足，可用");
	}

	@Test
	public void intentionsOnTheMarket() throws Exception {
		JyDriver.login();
		JyDriver.menu("意向行情");
		JyDriver.waitRow("bjzr_yxd_list", "430001", "示例股转", "定价买入");
		JyDriver.waitRow("bjzr_yxd_list", "430002", "示例挂牌", "定价卖出");
	}
}

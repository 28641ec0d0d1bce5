/*
 * Runs the whole chain in one test and one session. The bonds are bought through
 * BuySaleTest.lookUp at the proposed price. Half of them are then converted, and part of the rest
 * put back, on the 转股回售 screen, whose quantity figure drops from 20 to 10 between the two visits.
 * The last check reads the converted shares in the holdings.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 转股回售: a convertible bond bought turns into its stock (转股) or goes back to the issuer (回售); each
 * order shows in 当日委托, and the stock comes into 资金持仓; more bonds than held are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ConvertibleBondTest {

	@Test
	public void convertThenPutBack() throws Exception {
		JyDriver.login();
		// 20 bonds bought first
		BuySaleTest.lookUp("委托买入", "110059", "浦发转债");
		JyDriver.type("et_trade_sl", "20");
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		JyDriver.waitMessage("委托已成交");
		JyDriver.answer("确认");
		JyDriver.waitRow("jy_weituo_list", "浦发转债", "110059", "买入", "20");

		JyDriver.menu("转股回售");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_zghs_stockcode") != null));
		// Laying out the operation spinner lets it report its default choice, which the confirm
		// then shows as 可转债转股.
		JyDriver.layout(JyDriver.view("snr_jy_zghs_xzcz"));
		JyDriver.idle();
		JyDriver.type("et_jy_zghs_stockcode", "110059");
		JyDriver.waitText("tv_jy_zghs_stockname", "浦发转债");
		JyDriver.waitText("tv_jy_zghs_kmsl", "20");
		JyDriver.click("btn_jy_zghs_submit");
		JyDriver.waitMessage("请输入数量！");
		JyDriver.answer("确定");
		JyDriver.type("et_jy_zghs_sl", "10");
		JyDriver.click("btn_jy_zghs_submit");
		String confirm = JyDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("选择操作：可转债转股") && confirm.contains("转股数量：10"));
		JyDriver.answer("确定");
		JyDriver.waitMessage("委托已成交");
		JyDriver.answer("确认");
		// the reply's 确认 goes on to 当日委托
		JyDriver.waitRow("jy_weituo_list", "浦发转债", "110059", "转股", "10");

		JyDriver.menu("转股回售");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_zghs_stockcode") != null));
		// Position 1 is the put-back choice, as the later confirm's 可转债回售 shows; the layout that
		// follows has the spinner report the new pick.
		JyDriver.pick("snr_jy_zghs_xzcz", 1);
		JyDriver.layout(JyDriver.view("snr_jy_zghs_xzcz"));
		JyDriver.idle();
		JyDriver.type("et_jy_zghs_stockcode", "110059");
		JyDriver.waitText("tv_jy_zghs_kmsl", "10");
		// more than held: the server's refusal shows
		JyDriver.type("et_jy_zghs_sl", "50");
		JyDriver.click("btn_jy_zghs_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		// The refusal states the 10 bonds left after converting, not the 20 bought.
		JyDriver.waitMessage("可用债券不足，可用10张");
		JyDriver.answer("确定");
		JyDriver.type("et_jy_zghs_sl", "5");
		JyDriver.click("btn_jy_zghs_submit");
		confirm = JyDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("选择操作：可转债回售") && confirm.contains("回售数量：5"));
		JyDriver.answer("确定");
		JyDriver.waitMessage("委托已成交");
		JyDriver.answer("确认");
		JyDriver.waitRow("jy_weituo_list", "浦发转债", "110059", "回售", "5");

		// 10 bonds of 100 at 15.050 gave 66 shares of 浦发银行 (5000 held before)
		JyDriver.menu("资金持仓");
		JyDriver.waitRow("jy_list", "600000", "浦发银行", "5066");
	}
}

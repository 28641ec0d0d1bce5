/*
 * Checks cancelling: openBuy prices each order under the ask so that it stays open, and returns
 * the cell after 状态 in 当日委托. That value is what the cancel list, the cancel confirm's 委托编号 and
 * 当日委托 are searched by afterwards. Each test logs in afresh, and the empty checks expect a fresh
 * login to have no open buys.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;

/**
 * 委托撤单: open orders (limit buys below the market stay open) listed with check boxes, cancelled
 * by 全部选中 + 撤单 and by 全撤买, then seen as 已撤 in 当日委托; the screen's own checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class CancelTest {

	/** A limit buy of 100 shares 0.20 under the first ask: it stays open. */
	static String openBuy(String code, String name) {
		BuySaleTest.lookUp("委托买入", code, name);
		// The subtraction keeps the wider scale: an ask of 10.55 gives 10.35, and an ask of 10.5
		// gives 10.30.
		String price = new BigDecimal(JyDriver.text("sell_1_price_tv")).subtract(new BigDecimal("0.20")).toPlainString();
		JyDriver.type("et_trade_jg", price);
		JyDriver.type("et_trade_sl", "100");
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		String reply = JyDriver.waitMessage("合同号");
		assertTrue(reply, reply.contains("委托已提交"));
		JyDriver.answer("确认");
		List<String> row = JyDriver.waitRow("jy_weituo_list", name, code, "100");
		assertEquals(row.toString(), "已报", row.get(9));
		// Cell 10, just after 状态, is the value matched against the cancel list's 合同序号 column and
		// the confirm's 委托编号.
		return row.get(10);
	}

	@Test
	public void selectAllAndCancel() throws Exception {
		JyDriver.login();
		String htxh = openBuy("600000", "浦发银行");

		JyDriver.menu("委托撤单");
		// columns: 证券名称 证券代码 操作 委托价格 委托数量 成交数量 撤单数量 状态 委托时间 合同序号 ...
		List<String> row = JyDriver.waitRow("jy_chedan_list", "浦发银行", "600000", htxh);
		assertEquals(row.toString(), "买入", row.get(2));
		// Selecting all turns the button into 全部取消; once the list is read again after the cancel,
		// the button returns to 全部选中.
		JyDriver.click("btn_jy_wtcd_all_select");
		assertEquals("全部取消", JyDriver.text("btn_jy_wtcd_all_select"));
		JyDriver.click("btn_jy_wtcd_cancle");
		String confirm = JyDriver.waitMessage("共有1笔委托需要撤单，请确认！");
		assertTrue(confirm, confirm.contains("委托编号：" + htxh));
		JyDriver.answer("确定");
		JyDriver.waitMessage("撤单成功");
		JyDriver.answer("确认");
		// the list is asked again: the order is no longer open
		assertTrue(JyDriver.waitFor(() -> JyDriver.findRow(JyDriver.rows("jy_chedan_list"), htxh) == null));
		assertEquals("全部选中", JyDriver.text("btn_jy_wtcd_all_select"));

		JyDriver.menu("当日委托");
		List<String> done = JyDriver.waitRow("jy_weituo_list", "浦发银行", htxh);
		assertEquals(done.toString(), "已撤", done.get(9));
		// Cell 8 is 撤单数量, showing that the whole 100 shares were withdrawn.
		assertEquals(done.toString(), "100", done.get(8));
	}

	@Test
	public void cancelAllBuysAndTheEmptyChecks() throws Exception {
		JyDriver.login();
		JyDriver.menu("委托撤单");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_jy_wtcd_cancle_buy") != null));
		JyDriver.pause(500);
		JyDriver.click("btn_jy_wtcd_cancle_buy");
		JyDriver.waitMessage("没有符合条件数据,不能进行'全撤买'操作!");
		JyDriver.answer("确定");
		JyDriver.click("btn_jy_wtcd_cancle");
		JyDriver.waitMessage("没有满足条件的数据!");
		// This button text carries two inner spaces, and answer compares it exactly, trimming only
		// the ends.
		JyDriver.answer("确  定");

		String a = openBuy("600000", "浦发银行");
		String b = openBuy("000001", "平安银行");
		JyDriver.menu("委托撤单");
		JyDriver.waitRow("jy_chedan_list", a);
		JyDriver.waitRow("jy_chedan_list", b);
		JyDriver.click("btn_jy_wtcd_cancle_buy");
		JyDriver.waitMessage("您是否撤消所有的买入委托!");
		JyDriver.answer("确定");
		JyDriver.waitMessage("撤单成功");
		JyDriver.answer("确认");
		// With both buys gone, no record rows remain; header and footer positions are never
		// counted as rows.
		assertTrue(JyDriver.waitFor(() -> JyDriver.rows("jy_chedan_list").isEmpty()));

		JyDriver.menu("当日委托");
		assertEquals("已撤", JyDriver.waitRow("jy_weituo_list", a).get(9));
		assertEquals("已撤", JyDriver.waitRow("jy_weituo_list", b).get(9));
	}
}

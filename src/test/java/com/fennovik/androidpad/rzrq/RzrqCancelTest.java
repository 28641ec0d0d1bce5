/*
 * With no open order, the cancel button reports that there is no data. A 融资买入 priced 0.20 below
 * the quote then stays open and is selected with the select-all button and cancelled. The contract
 * number from 当日委托 follows the order through the cancel list and the confirm to the final 已撤 row.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;

/**
 * 委托撤单: an open margin order (a limit 融资买入 under the ask stays open) listed, selected with
 * 全部选中 and cancelled, then seen as 已撤 in 当日委托; the screen's own checks on an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqCancelTest {

	@Test
	public void selectAllAndCancel() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("委托撤单");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("btn_rzrq_withdrawals_one") != null));
		RzrqDriver.pause(1000);
		RzrqDriver.click("btn_rzrq_withdrawals_one");
		// The list starts empty, so the cancel button's own check answers first.
		RzrqDriver.waitMessage("没有满足条件的数据!");
		RzrqDriver.answer("确  定");

		RzrqBuySaleTest.lookUp("融资买入", "000001", "平安银行");
		// The price is the quote minus 0.20, so 10.50 becomes 10.30.
		String price = new BigDecimal(RzrqDriver.text("et_trade_jg")).subtract(new BigDecimal("0.20")).toPlainString();
		RzrqDriver.type("et_trade_jg", price);
		String reply = RzrqBuySaleTest.order("100");
		// The reply 委托已提交 rather than 委托已成交 shows the order did not fill.
		assertTrue(reply, reply.contains("委托已提交"));
		List<String> open = RzrqDriver.waitRow("rzrq_weituo_list", "平安银行", "000001", "100");
		assertEquals(open.toString(), "已报", open.get(9));
		String htxh = open.get(10);

		RzrqDriver.menu("委托撤单");
		// columns: 证券名称 证券代码 操作 委托价格 委托数量 成交数量 撤单数量 状态 委托时间 合同序号 ...
		List<String> row = RzrqDriver.waitRow("rzrq_chedan_list", "平安银行", "000001", htxh);
		assertEquals(row.toString(), "融资买入", row.get(2));
		RzrqDriver.click("btn_rzrq_withdrawals_one");
		// A tap with no row chosen is refused by the screen.
		RzrqDriver.waitMessage("您还没选择要撤单的记录!");
		RzrqDriver.answer("确  定");
		RzrqDriver.click("btn_rzrq_withdrawals_all");
		// Once every row is chosen, the select-all button reads 全部取消.
		assertEquals("全部取消", RzrqDriver.text("btn_rzrq_withdrawals_all"));
		RzrqDriver.click("btn_rzrq_withdrawals_one");
		String confirm = RzrqDriver.waitMessage("共有1笔委托需要撤单，请确认！");
		assertTrue(confirm, confirm.contains("委托编号：" + htxh));
		RzrqDriver.answer("确定");
		String done = RzrqDriver.waitMessage("温馨提示");
		assertTrue(done, done.contains("撤单"));
		RzrqDriver.answer("确认");
		// The cancelled order leaves the cancel list, and the wait polls until its row is gone.
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.findRow(RzrqDriver.rows("rzrq_chedan_list"), htxh) == null));

		RzrqDriver.menu("当日委托");
		List<String> after = RzrqDriver.waitRow("rzrq_weituo_list", "平安银行", htxh);
		assertEquals(after.toString(), "已撤", after.get(9));
		// Column 8, the cancelled quantity, covers all 100 shares.
		assertEquals(after.toString(), "100", after.get(8));
	}
}

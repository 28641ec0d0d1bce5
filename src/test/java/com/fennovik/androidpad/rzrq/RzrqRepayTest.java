/*
 * Checks the two direct-repayment screens of the margin module. Each test logs in and reads the
 * amounts the screen fills in from the server. It then tries an input the screen refuses, makes a
 * repayment through the confirm and the reply, and checks the smaller debt on the screens that
 * show it. The numbers follow from the data's 150000.00 cash, the 15200.00 融资 contract and the
 * 1000-share 融券 contract.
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
 * 直接还款 (cash to the 融资 debt) and 直接还券 (held shares to the 融券 debt): the amounts the screen
 * shows, the confirm, the server's reply, and the debt seen smaller in 合约查询; the screens' checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqRepayTest {

	@Test
	public void cashRepaymentLowersTheFinancingDebt() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("直接还款");
		// The amounts come from a reply after the screen opens, so the wait is for a non-empty
		// owed field and not only for the view.
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("edit_rzrq_zhijiehuankuan_required_payment") != null
				&& !RzrqDriver.text("edit_rzrq_zhijiehuankuan_required_payment").isEmpty()));
		// the debt in all (融资 and 融券 with their fees), the cash available, and the lesser as the amount
		String owed = RzrqDriver.text("edit_rzrq_zhijiehuankuan_required_payment");
		assertEquals("150000.00", RzrqDriver.text("edit_rzrq_zhijiehuankuan_available_amount"));
		// The suggested repayment equals the debt here, which shows the debt is below the
		// 150000.00 cash.
		assertEquals(owed, RzrqDriver.text("edit_rzrq_zhijiehuankuan_repayment_amount"));

		// more than the cash available: the screen's own check
		RzrqDriver.type("edit_rzrq_zhijiehuankuan_repayment_amount", "150000.01");
		RzrqDriver.click("btn_rzrq_zhijiehuankuan_submit");
		RzrqDriver.waitMessage("还款金额不能大于可用金额！");
		RzrqDriver.answer("确定");

		RzrqDriver.type("edit_rzrq_zhijiehuankuan_repayment_amount", "5000");
		RzrqDriver.click("btn_rzrq_zhijiehuankuan_submit");
		// The confirm shows the amount as a double, 5000.0, while the server's reply formats it
		// with two decimals.
		assertTrue(RzrqDriver.waitMessage("直接还款确认").contains("还款金额：5000.0"));
		RzrqDriver.answer("确定");
		assertTrue(RzrqDriver.waitMessage("温馨提示").contains("还款成功，还款金额5000.00元"));
		RzrqDriver.answer("确认");
		// the screen asks again: the debt and the cash are 5000.00 less
		assertTrue(RzrqDriver.waitFor(() -> "145000.00".equals(RzrqDriver.text("edit_rzrq_zhijiehuankuan_available_amount"))));
		// (the interest of the smaller principal is smaller too)
		BigDecimal now = new BigDecimal(RzrqDriver.text("edit_rzrq_zhijiehuankuan_required_payment"));
		// The new debt must be at most the old debt less 5000, not exactly that, since the
		// interest on the smaller principal can fall too.
		assertTrue(now.toPlainString(), now.compareTo(new BigDecimal(owed).subtract(new BigDecimal("5000"))) <= 0);

		// the 融资 contract of 15200.00 owes 10200.00
		RzrqDriver.menu("合约查询");
		List<String> c = RzrqDriver.waitRow("rzrq_heyue_list", "000002", "融资");
		// 15200.00 less the 5000 repaid gives 10200.00.
		assertEquals(c.toString(), "10200.00", c.get(8));
	}

	@Test
	public void securitiesRepaymentLowersTheShortDebt() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("直接还券");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("edit_rzrq_zjhq_stockcode") != null));
		// the open 融券 debts below the form: 1000 浦发银行 borrowed
		// columns: 证券代码 证券名称 交易所 合约方向 委托日期 融券数量 未还数量 已还数量 ...
		assertEquals("1000", RzrqDriver.waitRow("rzrq_zjhq_list", "600000", "浦发银行", "融券").get(6));
		RzrqDriver.click("btn_rzrq_zjhq_submit");
		RzrqDriver.waitMessage("请输入正确的证券代码！");
		RzrqDriver.answer("确定");

		RzrqDriver.type("edit_rzrq_zjhq_stockcode", "600000");
		// Typing the code makes the screen look it up; the name and the quantity held (2000)
		// arrive in a reply, so both are awaited.
		RzrqDriver.waitText("tv_rzrq_zjhq_stockname", "浦发银行");
		// the shares held that can go back
		RzrqDriver.waitText("tv_rzrq_zjhq_kmsl", "2000");
		RzrqDriver.click("btn_rzrq_zjhq_submit");
		RzrqDriver.waitMessage("请输入数量！");
		RzrqDriver.answer("确定");

		RzrqDriver.type("edit_rzrq_zjhq_sl", "400");
		RzrqDriver.click("btn_rzrq_zjhq_submit");
		String confirm = RzrqDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("还券数量：400"));
		RzrqDriver.answer("确定");
		assertTrue(RzrqDriver.waitMessage("温馨提示").contains("委托已成交"));
		RzrqDriver.answer("确认");
		// the reply leads on to 当日委托, where the return shows
		List<String> order = RzrqDriver.waitRow("rzrq_weituo_list", "浦发银行", "600000", "400");
		// Column 3 of 当日委托 is the operation.
		assertEquals(order.toString(), "直接还券", order.get(3));
		RzrqDriver.pause(500);
		// 600 still owed, 400 returned
		RzrqDriver.menu("直接还券");
		// 1000 borrowed less 400 returned leaves 600 owed. Looking for the cell 600 waits until
		// the reloaded list shows it.
		List<String> debt = RzrqDriver.waitRow("rzrq_zjhq_list", "600000", "浦发银行", "融券", "600");
		assertEquals(debt.toString(), "400", debt.get(7));
		// the holding is 400 smaller
		RzrqDriver.menu("资金持仓");
		// The 400 returned shares come out of the 2000 held, leaving 1600.
		assertEquals("1600", RzrqDriver.waitRow("rzrq_chicang_list", "600000", "浦发银行").get(2));
	}
}

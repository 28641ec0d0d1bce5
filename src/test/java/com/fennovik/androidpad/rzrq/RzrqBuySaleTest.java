package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.commons.netformwork.timer.NetTimerRunnerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;

/**
 * 担保品买入 / 担保品卖出 / 融资买入 / 融券卖出 / 买券还券 / 卖券还款: the code lookup, the order confirm
 * and reply, then the order in 当日委托 and the holding, or the contract it opens or repays in
 * 合约查询; the screen's own input checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqBuySaleTest {

	/** Opens the screen from the left list and looks the code up. */
	static void lookUp(String menu, String code, String name) {
		RzrqDriver.menu(menu);
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("et_trade_stockcode") != null));
		RzrqDriver.type("et_trade_stockcode", code);
		RzrqDriver.waitText("tv_trade_stockname", name);
		assertTrue(RzrqDriver.waitFor(() -> !RzrqDriver.text("et_trade_jg").isEmpty()));
	}

	/** Types the quantity, submits, confirms and returns the reply's text (the reply is closed). */
	static String order(String qty) {
		RzrqDriver.type("et_trade_sl", qty);
		RzrqDriver.click("btn_trade_submit");
		String confirm = RzrqDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("委托数量：" + qty));
		RzrqDriver.answer("确定");
		String reply = RzrqDriver.waitMessage("合同号");
		RzrqDriver.answer("确认");
		// the reply leads on to 当日委托 (the left list is bound again and opens it)
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("rzrq_weituo_list") != null));
		RzrqDriver.pause(500);
		return reply;
	}

	@Test
	public void financingBuyOpensAContract() throws Exception {
		RzrqDriver.login();
		lookUp("融资买入", "000001", "平安银行");
		assertEquals("买入价格:", RzrqDriver.text("tv_trade_jg"));
		// the quote's price in the box starts no new query: the screen stays quiet while idle (the
		// net timers, such as the marquee's, are held meanwhile: what they send is not the screen's)
		NetTimerRunnerProxy.getInstance().stop();
		RzrqDriver.pause(1000);
		int sent = AppDriver.requestLines().size();
		RzrqDriver.pause(5000);
		assertEquals("requests while idle", sent, AppDriver.requestLines().size());
		NetTimerRunnerProxy.getInstance().run();
		String price = RzrqDriver.text("et_trade_jg");
		String reply = order("200");
		assertTrue(reply, reply.contains("委托已成交"));
		// columns: 委托时间 证券名称 证券代码 操作 委托价格 委托数量 成交数量 成交价格 撤单数量 状态 合同序号 ...
		List<String> row = RzrqDriver.waitRow("rzrq_weituo_list", "平安银行", "000001", "200");
		assertEquals(row.toString(), "融资买入", row.get(3));
		assertEquals(row.toString(), "已成", row.get(9));
		assertTrue(reply, reply.contains(row.get(10)));

		// the fill opens a 融资 contract of its amount
		RzrqDriver.menu("合约查询");
		// columns: 委托日期 证券代码 证券名称 交易所 合约状态 合约方向 委托数量 委托金额 当前负债金额 ...
		List<String> c = RzrqDriver.waitRow("rzrq_heyue_list", "000001", "平安银行", "融资", row.get(10));
		assertEquals(c.toString(), "未了结", c.get(4));
		assertEquals(c.toString(), "200", c.get(6));
		assertEquals(c.toString(), new java.math.BigDecimal(price).multiply(new java.math.BigDecimal(200)).setScale(2).toPlainString(), c.get(7));
	}

	@Test
	public void shortSaleThenBuyBack() throws Exception {
		RzrqDriver.login();
		lookUp("融券卖出", "000001", "平安银行");
		assertEquals("卖出价格:", RzrqDriver.text("tv_trade_jg"));
		String reply = order("300");
		assertTrue(reply, reply.contains("委托已成交"));
		RzrqDriver.menu("合约查询");
		List<String> c = RzrqDriver.waitRow("rzrq_heyue_list", "000001", "平安银行", "融券");
		assertEquals(c.toString(), "300", c.get(9));

		// 买券还券 lists the open 融券 debts below the form, the new one among them
		lookUp("买券还券", "000001", "平安银行");
		List<String> debt = RzrqDriver.waitRow("rzrq_buysale_list", "000001", "平安银行", "融券");
		assertEquals(debt.toString(), "300", debt.get(6));
		reply = order("300");
		assertTrue(reply, reply.contains("委托已成交"));
		String htxh = reply.substring(reply.indexOf("合同号：") + 4).trim().split("\\s")[0];
		assertEquals("买券还券", RzrqDriver.waitRow("rzrq_weituo_list", "平安银行", "000001", "300", htxh).get(3));
		// the shares bought back close the contract
		RzrqDriver.menu("合约查询");
		RzrqDriver.waitRow("rzrq_heyue_list", "600000", "融券");
		assertEquals(null, RzrqDriver.findRow(RzrqDriver.rows("rzrq_heyue_list"), "000001", "融券"));
	}

	@Test
	public void collateralBuyAndSell() throws Exception {
		RzrqDriver.login();
		// a stock that is no collateral (not among the margin securities): the server refuses with its text
		lookUp("担保品买入", "300750", "宁德时代");
		RzrqDriver.type("et_trade_sl", "100");
		RzrqDriver.click("btn_trade_submit");
		RzrqDriver.waitMessage("您确认委托此单吗？");
		RzrqDriver.answer("确定");
		assertTrue(RzrqDriver.waitMessage("错误提示").contains("证券300750不是担保证券"));
		RzrqDriver.dismissMessages();

		lookUp("担保品买入", "000001", "平安银行");
		assertEquals("买入价格:", RzrqDriver.text("tv_trade_jg"));
		BigDecimal bought = new BigDecimal(RzrqDriver.text("et_trade_jg")).multiply(new BigDecimal(200));
		String reply = order("200");
		assertTrue(reply, reply.contains("委托已成交"));
		// columns: 委托时间 证券名称 证券代码 操作 ...
		assertEquals("担保品买入", RzrqDriver.waitRow("rzrq_weituo_list", "平安银行", "000001", "200").get(3));

		// 担保品卖出 lists the holdings below the form; a row's tap puts its code in
		RzrqDriver.menu("担保品卖出");
		RzrqDriver.tapListRow("rzrq_buysale_list", "600000", "浦发银行");
		RzrqDriver.waitText("tv_trade_stockname", "浦发银行");
		assertTrue(RzrqDriver.waitFor(() -> !RzrqDriver.text("et_trade_jg").isEmpty()));
		assertEquals("卖出价格:", RzrqDriver.text("tv_trade_jg"));
		BigDecimal sold = new BigDecimal(RzrqDriver.text("et_trade_jg")).multiply(new BigDecimal(500));
		reply = order("500");
		assertTrue(reply, reply.contains("委托已成交"));
		assertEquals("担保品卖出", RzrqDriver.waitRow("rzrq_weituo_list", "浦发银行", "600000", "500").get(3));

		// the holdings and the cash after both (no contract: own money and shares)
		RzrqDriver.menu("资金持仓");
		assertEquals("200", RzrqDriver.waitRow("rzrq_chicang_list", "000001", "平安银行").get(2));
		assertEquals("1500", RzrqDriver.waitRow("rzrq_chicang_list", "600000", "浦发银行").get(2));
		RzrqDriver.waitText("txt_rzrq_chicang_zijinyue",
				new BigDecimal("150000.00").subtract(bought).add(sold).setScale(2).toPlainString());
	}

	@Test
	public void sellToRepayLowersTheFinancingDebt() throws Exception {
		RzrqDriver.login();
		lookUp("卖券还款", "000002", "万科A");
		assertEquals("卖出价格:", RzrqDriver.text("tv_trade_jg"));
		assertEquals("卖券还款", RzrqDriver.text("btn_trade_submit"));
		// the holdings below the form
		assertEquals("1000", RzrqDriver.waitRow("rzrq_buysale_list", "000002", "万科A").get(2));
		BigDecimal amount = new BigDecimal(RzrqDriver.text("et_trade_jg")).multiply(new BigDecimal(500));
		String reply = order("500");
		assertTrue(reply, reply.contains("委托已成交"));
		assertEquals("卖券还款", RzrqDriver.waitRow("rzrq_weituo_list", "万科A", "000002", "500").get(3));
		// the sale's money went to the 融资 contract of 15200.00
		RzrqDriver.menu("合约查询");
		List<String> c = RzrqDriver.waitRow("rzrq_heyue_list", "000002", "融资");
		assertEquals(c.toString(), new BigDecimal("15200.00").subtract(amount).setScale(2).toPlainString(), c.get(8));
	}

	@Test
	public void inputChecksAndAServerRefusal() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("融资买入");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("et_trade_stockcode") != null));
		RzrqDriver.click("btn_trade_submit");
		RzrqDriver.waitMessage("请输入正确的证券代码！");
		RzrqDriver.answer("确定");
		RzrqDriver.type("et_trade_stockcode", "000001");
		RzrqDriver.waitText("tv_trade_stockname", "平安银行");
		assertTrue(RzrqDriver.waitFor(() -> !RzrqDriver.text("et_trade_jg").isEmpty()));
		RzrqDriver.click("btn_trade_submit");
		RzrqDriver.waitMessage("请输入数量！");
		RzrqDriver.answer("确定");
		// more than the financing line (300000.00) allows: the server refuses with its text
		RzrqDriver.type("et_trade_sl", "900000");
		RzrqDriver.click("btn_trade_submit");
		RzrqDriver.waitMessage("您确认委托此单吗？");
		RzrqDriver.answer("确定");
		String refusal = RzrqDriver.waitMessage("错误提示");
		assertTrue(refusal, refusal.contains("融资可用额度不足，可用284800.00元"));
	}
}

/*
 * Checks the margin query screens against the server's data, with one login per test. Each screen
 * is opened from the left list with menu and read with waitRow, called with cells the row must
 * hold; the assertions then read other columns by position, following the column lists in the
 * comments. todaysDealsAndTheHistory first places an order with RzrqBuySaleTest's helpers, so the
 * day's deals hold a row made by the test.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The margin queries from the left list: 资金持仓, 资产负债, 当日成交, 历史委托 / 历史成交 / 资金流水 (with
 * their date checks), and the securities lists 标的证券, 担保品证券, 融券券源 with the actions their
 * rows offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqQueryTest {

	@Test
	public void holdingsAndAssets() throws Exception {
		RzrqDriver.login();
		// the first screen: the credit account's cash and holdings
		RzrqDriver.waitText("txt_rzrq_chicang_zijinyue", "150000.00");
		// columns: 证券代码 证券名称 股份余额 可用数量 成本价 现价 市值 浮动盈亏 盈亏比例 冻结数量 股东代码 交易所
		List<String> pf = RzrqDriver.waitRow("rzrq_chicang_list", "600000", "浦发银行");
		// The data holds 2000 shares of this stock at a cost of 9.500.
		assertEquals(pf.toString(), "2000", pf.get(2));
		assertEquals(pf.toString(), "9.500", pf.get(4));
		List<String> wk = RzrqDriver.waitRow("rzrq_chicang_list", "000002", "万科A");
		// Column 7 is the floating gain; this holding is at a loss in the data, so the value
		// starts with a minus sign.
		assertTrue(wk.toString(), wk.get(7).startsWith("-"));

		RzrqDriver.menu("资产负债");
		// label / value pairs, three a row
		List<String> cash = RzrqDriver.waitRow("rzrq_zcfzcx_list", "资金余额");
		// Cells run label, value, label, value, label, value, so a label's value is always the
		// next cell.
		assertEquals(cash.toString(), "150000.00", cash.get(1));
		assertEquals(cash.toString(), "融资本金", cash.get(2));
		assertEquals(cash.toString(), "15200.00", cash.get(3));
		List<String> lines = RzrqDriver.waitRow("rzrq_zcfzcx_list", "保证金可用数");
		assertEquals(lines.toString(), "300000.00", lines.get(3));
		// In this row, column 3 is the value of the second label and column 5 the value of the
		// third.
		assertEquals(lines.toString(), "200000.00", lines.get(5));
	}

	@Test
	public void todaysDealsAndTheHistory() throws Exception {
		RzrqDriver.login();
		RzrqBuySaleTest.lookUp("融资买入", "600000", "浦发银行");
		String reply = RzrqBuySaleTest.order("100");
		assertTrue(reply, reply.contains("委托已成交"));
		RzrqDriver.menu("当日成交");
		// columns: 证券名称 证券代码 操作 成交价格 成交数量 成交金额 成交时间 成交编号 合同序号 ...
		List<String> deal = RzrqDriver.waitRow("rzrq_weituo_list", "浦发银行", "600000", "100");
		assertEquals(deal.toString(), "融资买入", deal.get(2));
		// Column 8 is the order number (合同序号), the same number the order's reply reports.
		assertTrue(reply, reply.contains(deal.get(8)));

		RzrqDriver.menu("历史委托");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("lLayout_rzrq_chengjiao_date").isShown()));
		RzrqDriver.type("edit_rzrq_chengjiao_begin_date", "2024-02-01");
		RzrqDriver.type("edit_rzrq_chengjiao_end_date", "2024-01-01");
		RzrqDriver.click("btn_rzrq_chengjiao_date_ok");
		// A begin date after the end date is refused before any request goes out.
		RzrqDriver.waitMessage("查询日期选择错误：开始日期应小于结束日期！");
		RzrqDriver.answer("确   定");
		RzrqDriver.type("edit_rzrq_chengjiao_begin_date", "2024-01-01");
		RzrqDriver.type("edit_rzrq_chengjiao_end_date", "2024-06-30");
		RzrqDriver.click("btn_rzrq_chengjiao_date_ok");
		// A half-year span is over the 90-day limit. The begin date is kept, and only the end date
		// is moved inside the limit next.
		RzrqDriver.waitMessage("查询日期间隔超出90天！");
		RzrqDriver.answer("确   定");
		RzrqDriver.type("edit_rzrq_chengjiao_end_date", "2024-01-31");
		RzrqDriver.click("btn_rzrq_chengjiao_date_ok");
		// columns: 委托日期 委托时间 证券名称 证券代码 操作 委托价格 委托数量 成交数量 成交价格 状态 合同序号 ...
		List<String> old = RzrqDriver.waitRow("rzrq_weituo_list", "20240108", "万科A", "000002", "100006");
		assertEquals(old.toString(), "融资买入", old.get(4));
		assertEquals(old.toString(), "已成", old.get(9));

		RzrqDriver.menu("历史成交");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("lLayout_rzrq_chengjiao_date").isShown()));
		// the screen first asks for the last week by itself: let that answer come in
		RzrqDriver.pause(1500);
		RzrqDriver.type("edit_rzrq_chengjiao_begin_date", "2024-01-01");
		RzrqDriver.type("edit_rzrq_chengjiao_end_date", "2024-01-31");
		RzrqDriver.click("btn_rzrq_chengjiao_date_ok");
		// columns: 成交日期 证券名称 证券代码 操作 成交价格 成交数量 成交金额 成交时间 成交编号 合同序号 ...
		List<String> d = RzrqDriver.waitRow("rzrq_weituo_list", "20240108", "浦发银行", "600000", "200004");
		// 19000.00 is the amount of that day's 浦发银行 deal; 资金流水 below shows the same amount as
		// money going out.
		assertEquals(d.toString(), "19000.00", d.get(6));

		RzrqDriver.menu("资金流水");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("edit_rzrq_zjls_begin_date1") != null));
		RzrqDriver.pause(1500);
		RzrqDriver.type("edit_rzrq_zjls_begin_date1", "2024-01-01");
		RzrqDriver.type("edit_rzrq_zjls_end_date1", "2024-01-31");
		RzrqDriver.click("btn_rzrq_zjls_date_ok1");
		// columns: 发生日期 发生时间 业务名称 证券名称 证券代码 成交价格 成交数量 发生金额 资金余额 ...
		List<String> flow = RzrqDriver.waitRow("rzrq_zjls_list", "20240108", "担保品买入", "600000");
		// Money leaving the account is shown negative.
		assertEquals(flow.toString(), "-19000.00", flow.get(7));
	}

	@Test
	public void securitiesLists() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("标的证券");
		// columns: 证券代码 证券名称 交易所 融资保证金比例 标的类型 融券保证金比例
		List<String> t = RzrqDriver.waitRow("rzrq_chaxun_list", "510300", "沪深300ETF");
		assertEquals(t.toString(), "0.80", t.get(3));
		// 159915 is not a target security, so that list has no row for it; the next list, the
		// collateral securities, does have it.
		assertEquals(null, RzrqDriver.findRow(RzrqDriver.rows("rzrq_chaxun_list"), "159915"));

		RzrqDriver.menu("担保品证券");
		// columns: 证券代码 证券名称 交易所 折算率 保证担保比例
		List<String> c = RzrqDriver.waitRow("rzrq_chaxun_list", "159915", "创业板ETF");
		assertEquals(c.toString(), "0.80", c.get(3));
		// Each collateral has its own conversion rate: 0.80 for the ETF and 0.60 for this stock.
		assertEquals("0.60", RzrqDriver.waitRow("rzrq_chaxun_list", "000002", "万科A").get(3));

		RzrqDriver.menu("融券券源");
		List<String> q = RzrqDriver.waitRow("rzrq_chaxun_list", "600519", "贵州茅台");
		assertEquals(q.toString(), "深圳A股".equals(q.get(2)) ? "" : "上海A股", q.get(2));
		RzrqDriver.menu("合约查询");
		// columns: 委托日期 证券代码 证券名称 交易所 合约状态 合约方向 委托数量 委托金额 当前负债金额 当前负债数量 ...
		List<String> rz = RzrqDriver.waitRow("rzrq_heyue_list", "000002", "万科A", "融资");
		// Column 8 is the 融资 contract's debt amount, and column 9 is the 融券 contract's debt in
		// shares.
		assertEquals(rz.toString(), "15200.00", rz.get(8));
		List<String> rq = RzrqDriver.waitRow("rzrq_heyue_list", "600000", "浦发银行", "融券");
		assertEquals(rq.toString(), "1000", rq.get(9));
	}
}

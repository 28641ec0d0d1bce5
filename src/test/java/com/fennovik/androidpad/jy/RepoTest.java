/*
 * Two flows against the test server after a login, each following one action into the screens that
 * should reflect it. The first buys 5 units of the product the spinner selects by default and
 * follows the new contract through the queries to an early repurchase, which also ends contract
 * 700001 already in the data. The second pledges 100 bonds and checks the standard-bond summary
 * and the limit 质押出库 enforces. Within each flow the steps must run in order, since each query
 * reads the state the previous action left on the server.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 报价回购: a buy of a repo product of 产品信息 shows in 回购当日委托 and opens a contract, seen in
 * 未到期查询 and 质押物查询, that 提前购回 ends; 质押入库 moves held bonds into the pledge, seen in
 * 标准券汇总, and 质押出库 keeps those the repo deals (未到期回购) need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RepoTest {

	@Test
	public void buyThenRepurchaseEarly() throws Exception {
		JyDriver.login();
		// 产品信息: 产品代码 产品名称 期限(天) ...
		JyDriver.menu("产品信息");
		JyDriver.waitRow("jy_list", "205001", "报价回购7天", "7");
		JyDriver.waitRow("jy_list", "205030", "报价回购30天", "30");

		JyDriver.menu("报价回购买入");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("snr_bjhg_productcode") != null
				&& ((Spinner) JyDriver.view("snr_bjhg_productcode")).getCount() > 0));
		JyDriver.waitText("tv_bjhg_productname", "报价回购7天");
		// The rate shown for the default product, 205001.
		assertEquals("2.50", JyDriver.text("tv_bjhg_hyll"));
		JyDriver.click("btn_trade_submit");
		// Submitting with no quantity is rejected before any confirmation.
		JyDriver.waitMessage("请输入委托数量！");
		JyDriver.answer("确定");
		JyDriver.type("et_trade_sl", "5");
		JyDriver.click("btn_trade_submit");
		String confirm = JyDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("产品代码：205001"));
		JyDriver.answer("确定");
		JyDriver.waitMessage("合同号");
		JyDriver.answer("确认");
		// the reply's 确认 goes on to 回购当日委托
		JyDriver.waitRow("jy_weituo_list", "报价回购7天", "205001", "5");

		// the new contract is not yet due, and its pledge (the account's pledged bonds) is listed
		JyDriver.menu("未到期查询");
		// 5 units show as 5000.00, so one unit counts 1000.00 here.
		JyDriver.waitRow("jy_list", "205001", "报价回购7天", "5", "5000.00");
		JyDriver.menu("质押物查询");
		JyDriver.waitRow("jy_list", "205001", "010107", "21国债07", "50");

		JyDriver.menu("提前购回");
		// columns: 产品代码 产品名称 成交数量 成交金额 到期利率 提前购回利率 成交日期 成交编号 ...
		List<String> old = JyDriver.waitRow("jy_list", "205001", "700001");
		List<String> bought = JyDriver.waitRow("jy_list", "205001", "5", "5000.00");
		assertEquals(old.toString(), "10000.00", old.get(3));
		JyDriver.click("btn_jy_all_select");
		JyDriver.click("btn_jy_cancle");
		// Select-all picks both contracts: the one from the data and the one just bought.
		JyDriver.waitMessage("共有2笔委托需要提前购回");
		JyDriver.answer("确定");
		JyDriver.waitMessage("提前购回成功2笔");
		JyDriver.answer("确认");
		// Polls until neither row is in the list, since the list refreshes after the reply.
		assertTrue(JyDriver.waitFor(() -> JyDriver.findRow(JyDriver.rows("jy_list"), bought.get(7)) == null
				&& JyDriver.findRow(JyDriver.rows("jy_list"), "700001") == null));
	}

	@Test
	public void pledgeBondsInAndOut() throws Exception {
		JyDriver.login();
		JyDriver.menu("质押入库");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_zqhg_zyrk_stockcode") != null));
		JyDriver.waitRow("jy_list", "21国债07", "010107");
		JyDriver.type("et_zqhg_zyrk_stockcode", "010107");
		// Before the pledge, the most that can be pledged is 300.
		JyDriver.waitText("tv_zqhg_zyrk_zdwt", "300");
		JyDriver.type("et_zqhg_zyrk_sl", "100");
		JyDriver.click("btn_zqhg_zyrk_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		JyDriver.waitMessage("合同号");
		JyDriver.answer("确认");
		// the reply's 确认 goes on to 当日委托
		List<String> order = JyDriver.waitRow("jy_weituo_list", "21国债07", "010107", "100");
		assertTrue(order.toString(), order.contains("质押入库"));

		// 标准券汇总: 300 pledged at 0.98 give 294 standard bonds, 100 of them in use
		JyDriver.menu("标准券汇总");
		// 194 is the 294 standard bonds minus the 100 in use.
		JyDriver.waitRow("zqhg_bzqhzcx", "010107", "300", "194");
		JyDriver.menu("未到期回购");
		JyDriver.waitRow("zqhg_wdqhqcx", "204001", "GC001");

		// 质押出库: the bonds the 100 standard bonds in use need (103) stay
		JyDriver.menu("质押出库");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_zqhg_zyrk_stockcode") != null));
		JyDriver.type("et_zqhg_zyrk_stockcode", "010107");
		// 197 is 300 minus the 103 that stay: 103 × 0.98 = 100.94 covers the 100 in use, while 102
		// × 0.98 = 99.96 would not.
		JyDriver.waitText("tv_zqhg_zyrk_zdwt", "197");
		JyDriver.type("et_zqhg_zyrk_sl", "250");
		JyDriver.click("btn_zqhg_zyrk_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		// 250 is more than the 197 allowed, so the order is refused after confirmation.
		JyDriver.waitMessage("可出库数量不足，可出库197张");
	}
}

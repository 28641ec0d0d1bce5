/*
 * Each test opens one 约定 screen, sends one order and reads back the changed figure, either on the
 * same screen or in 约定合约. Every expected number starts from the contracts as the data first holds
 * them, untouched by the other tests in this class. Where a repayment or return screen has a
 * spinner, index 1 is picked before any field is filled.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Trades on a borrowing contract (约定交易) of the data: 约定融资买入 spends the money of the money
 * contract JR10002000000001 (100000.00, 29988.00 spent), 约定卖券还款 pays its debt back
 * (80008.00 owed), 约定直接还款 pays it with cash, 约定直接还券 returns held shares to the securities
 * contract; the stand-in's
 * contracts change and the screens read them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BorrowingTradeTest {

	/**
	 * The money contract: 100000.00 lent, 29988.00 spent and 80008.00 owed.
	 */
	private static final String CONTRACT = "JR10002000000001";

	@Test
	public void financingBuy() throws Exception {
		ZrtDriver.borrowingFrame();
		ZrtDriver.menu("约定融资买入");
		ZrtDriver.waitFor(() -> ZrtDriver.view("et_zrtjr_ydbh") != null);
		ZrtDriver.click("btn_trade_submit");
		ZrtDriver.waitMessage("请输入正确的");
		ZrtDriver.dismissMessages();

		ZrtDriver.type("et_zrtjr_ydbh", CONTRACT);
		ZrtDriver.type("et_trade_stockcode", "600000");
		ZrtDriver.waitText("tv_trade_stockname", "浦发银行");
		// 70012.00 left at 10.71: 6500 shares in whole lots
		ZrtDriver.waitText("tv_trade_kmsl", "6500");
		ZrtDriver.type("et_trade_jg", "10.71");
		ZrtDriver.type("et_trade_sl", "1000");
		ZrtDriver.click("btn_trade_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("约定编号：" + CONTRACT));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.dismissMessages();

		// asked again: 10710.00 less
		ZrtDriver.type("et_trade_stockcode", "");
		ZrtDriver.type("et_trade_stockcode", "600000");
		// 70012.00 − 10710.00 = 59302.00, and 59302.00 / 10.71 = 5537.07, which whole lots bring
		// to 5500.
		ZrtDriver.waitText("tv_trade_kmsl", "5500");
	}

	@Test
	public void sellToRepay() throws Exception {
		ZrtDriver.borrowingFrame();
		ZrtDriver.menu("约定卖券还款");
		ZrtDriver.waitFor(() -> ZrtDriver.view("snr_hkfs") != null);
		ZrtDriver.pick("snr_hkfs", 1);
		ZrtDriver.type("et_zrtjr_ydbh", CONTRACT);
		ZrtDriver.type("et_trade_stockcode", "600000");
		ZrtDriver.waitText("tv_trade_stockname", "浦发银行");
		ZrtDriver.type("et_trade_jg", "10.71");
		ZrtDriver.type("et_trade_sl", "1000");
		ZrtDriver.click("btn_trade_submit");
		ZrtDriver.waitMessage("您确认委托此单吗？");
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.dismissMessages();

		// 80008.00 - 10710.00 owed, with 20 days' interest at 5.80 % on 100000.00 (322.22)
		ZrtDriver.menu("约定合约");
		// 100000.00 × 5.80 % × 20 / 360 = 322.22, and 80008.00 − 10710.00 + 322.22 = 69620.22, so
		// the interest is counted on a 360-day year.
		ZrtDriver.waitRow("zrtjr_list", CONTRACT, "69620.22");
	}

	@Test
	public void repayCash() throws Exception {
		ZrtDriver.borrowingFrame();
		ZrtDriver.menuWithSpinner("约定直接还款", "snr_hkfs");
		// what is owed and the cash come from the asset query
		ZrtDriver.waitFor(() -> !ZrtDriver.text("tv_zrtjr_xhke").isEmpty() && !ZrtDriver.text("tv_zrtjr_kyje").isEmpty());
		ZrtDriver.type("et_zrtcj_hkje", "1000");
		ZrtDriver.click("btn_zrtjr_submit");
		ZrtDriver.waitMessage("您确认委托此单吗？");
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("还款成功，还款金额1000.00元");
		ZrtDriver.dismissMessages();

		// 80330.22 owed with the interest, 1000.00 less
		ZrtDriver.menu("约定合约");
		// 80008.00 + 322.22 = 80330.22 owed, and less the 1000.00 paid that gives 79330.22.
		ZrtDriver.waitRow("zrtjr_list", CONTRACT, "79330.22");
	}

	@Test
	public void returnSharesDirectly() throws Exception {
		ZrtDriver.borrowingFrame();
		ZrtDriver.menuWithSpinner("约定直接还券", "snr_hqfs");
		ZrtDriver.pick("snr_hqfs", 1);
		ZrtDriver.click("btn_zrtjr_submit");
		ZrtDriver.waitMessage("请输入约定编号！");
		ZrtDriver.dismissMessages();

		// the securities contract JR10002000000004 owes 1000 浦发银行; 2000 are held
		ZrtDriver.type("et_zrtjr_ydbh", "JR10002000000004");
		ZrtDriver.type("et_trade_stockcode", "600000");
		ZrtDriver.waitText("tv_zrtjr_kysl", "2000");
		ZrtDriver.type("et_zrtcj_hqsl", "600");
		ZrtDriver.click("btn_zrtjr_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("还券数量：600"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.dismissMessages();

		ZrtDriver.menu("约定合约");
		// 1000 owed less the 600 returned leaves 400.
		ZrtDriver.waitRow("zrtjr_list", "JR10002000000004", "400");
	}
}

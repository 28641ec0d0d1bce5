/*
 * Checks exchange funds: all three tests enter trading from the main menu's 场内基金 button rather
 * than through JyDriver.login, so the frame opens on the ETF purchase screen. Each test then moves
 * on through the left list, following the app's confirm-then-reply dialogs. The ETF purchase's
 * 申请序号 is cut from its reply and then used to find the purchase again in ETF撤单. The LOF test
 * chains purchase, split and redemption of one fund, so each later step sees the money or shares
 * that the step before froze.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 场内基金 from the main menu: an ETF purchase is seen in ETF撤单 and cancelled there; the cash and
 * stock subscriptions of a fund in subscription are listed there too; LOF purchase, split and
 * redemption against the account's money and exchange holdings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class EtfLofTest {

	/** The main menu's 场内基金 button and the trade login: the frame opens on ETF申购. */
	static void openExchangeFunds() throws Exception {
		// start resets the trade session's static fields and launches the app but does not log in;
		// here the login dialog is reached through the fund button instead of the trade button.
		JyDriver.start();
		AppDriver.click(AppDriver.current(), "main_menu_cljj");
		assertTrue(AppDriver.waitFor(() -> JyDriver.dialogView("et_trade_account") != null
				&& JyDriver.dialogView("et_trade_account").isShown(), JyDriver.WAIT));
		Map<String, String> acc = JyDriver.account();
		JyDriver.submitLogin(acc.get("khh"), acc.get("password"));
		assertTrue(JyDriver.waitFor(() -> JyDriver.menuList() != null && JyDriver.view("et_jy_etf_code") != null));
		JyDriver.pause(500);
	}

	@Test
	public void etfPurchaseThenCancel() throws Exception {
		openExchangeFunds();
		JyDriver.type("et_jy_etf_code", "510300");
		JyDriver.waitText("et_jy_etf_name", "沪深300ETF");
		JyDriver.type("et_jy_etf_amount", "1000");
		JyDriver.click("btn_jy_sgsh_submit");
		String confirm = JyDriver.waitMessage("委托确认");
		assertTrue(confirm, confirm.contains("申购数量：1000 份"));
		JyDriver.answer("确定");
		String reply = JyDriver.waitMessage("申请已提交");
		assertTrue(reply, reply.contains("ETF申购"));
		// Skips the five characters of 申请序号： and keeps the first token, so "申请序号：88 时间" gives
		// "88".
		String lsh = reply.substring(reply.indexOf("申请序号：") + 5).trim().split("\\s")[0];
		JyDriver.answer("确认");

		JyDriver.menu("ETF撤单");
		List<String> row = JyDriver.waitRow("etf_chedan_list", "510300", lsh);
		assertTrue(row.toString(), row.contains("已报"));
		// Selects all and then cancels; the confirm counts the one order that was selected.
		JyDriver.click("btn_jy_etf_all_cancel");
		JyDriver.click("btn_jy_etf_cancel");
		JyDriver.waitMessage("共有1笔委托需要撤单");
		JyDriver.answer("确定");
		JyDriver.waitMessage("撤单成功");
		JyDriver.answer("确  认");
		// After the cancel, the same row holds both a 已撤 cell and a 已撤单 cell: the wait keys on the
		// first, and the assertion checks the second.
		List<String> done = JyDriver.waitRow("etf_chedan_list", lsh, "已撤");
		assertTrue(done.toString(), done.contains("已撤单"));
	}

	@Test
	public void etfCashAndStockSubscriptions() throws Exception {
		openExchangeFunds();
		JyDriver.menu("网下现金认购");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_etf_rgfe") != null));
		// Submitting before any code is typed gives the missing-code prompt.
		JyDriver.click("btn_jy_wxxjrg_submit");
		JyDriver.waitMessage("请输入ETF代码！");
		JyDriver.answer("确定");
		JyDriver.type("et_jy_etf_code", "512990");
		JyDriver.waitText("et_jy_etf_name", "东岳证券ETF");
		JyDriver.type("et_jy_etf_rgfe", "2000");
		JyDriver.click("btn_jy_wxxjrg_submit");
		JyDriver.waitMessage("操作类别：ETF现金认购");
		JyDriver.answer("确定");
		JyDriver.waitMessage("ETF网下现金认购申请已提交");
		JyDriver.answer("确认");

		JyDriver.menu("网下股票认购");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_etf_rgsl") != null));
		JyDriver.type("et_jy_etf_code", "512990");
		JyDriver.waitText("et_jy_etf_name", "东岳证券ETF");
		JyDriver.type("et_jy_etf_cfgdm", "600000");
		// Typing the constituent code looks up its available quantity, the 5000 shares of 600000
		// that the account holds.
		JyDriver.waitText("et_jy_etf_cfgky", "5000");
		JyDriver.type("et_jy_etf_rgsl", "1000");
		JyDriver.click("btn_jy_wxgprg_submit");
		JyDriver.waitMessage("股票代码：600000");
		JyDriver.answer("确定");
		JyDriver.waitMessage("ETF网下股票认购申请已提交");
		JyDriver.answer("确认");

		JyDriver.menu("ETF撤单");
		// Both subscriptions show in the ETF cancel list, with their quantities at two decimals.
		JyDriver.waitRow("etf_chedan_list", "512990", "ETF网下现金认购", "2000.00");
		JyDriver.waitRow("etf_chedan_list", "512990", "ETF网下股票认购", "1000.00");
	}

	@Test
	public void lofPurchaseSplitAndRedemption() throws Exception {
		openExchangeFunds();
		JyDriver.menu("LOF申购");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_lof_code") != null));
		JyDriver.type("et_jy_lof_code", "161005");
		JyDriver.waitText("et_jy_lof_name", "泰和沪深300LOF");
		String before = JyDriver.text("et_jy_lof_available_fund");
		JyDriver.type("et_jy_lof_amount", "2000");
		JyDriver.click("btn_jy_lof_submit");
		JyDriver.waitMessage("申购金额：2000 元");
		JyDriver.answer("确定");
		JyDriver.waitMessage("LOF申购委托已提交");
		JyDriver.answer("确认");
		// the money is frozen: the code looked up again shows 2000 less
		JyDriver.type("et_jy_lof_code", "");
		JyDriver.type("et_jy_lof_code", "161005");
		// setScale(2) without a rounding mode keeps the two-decimal form the field shows, so
		// 50000.00 before gives 48000.00; a value with more decimals would throw
		// ArithmeticException.
		JyDriver.waitText("et_jy_lof_available_fund",
				new BigDecimal(before).subtract(new BigDecimal("2000")).setScale(2).toPlainString());

		JyDriver.menu("LOF分拆");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_lof_ztsm") != null));
		JyDriver.type("et_jy_lof_code", "161005");
		JyDriver.waitText("et_jy_lof_name", "泰和沪深300LOF");
		// Submitting with no amount gives the empty-share prompt.
		JyDriver.click("btn_jy_lof_submit");
		JyDriver.waitMessage("请输入份额！");
		JyDriver.answer("确定");
		JyDriver.type("et_jy_lof_amount", "1500");
		JyDriver.click("btn_jy_lof_submit");
		JyDriver.waitMessage("分拆份额：1500 份");
		JyDriver.answer("确定");
		JyDriver.waitMessage("LOF分拆委托已提交");
		JyDriver.answer("确认");

		// 1500 of the 2000 held are frozen by the split: a redemption of 1000 is refused with the server's text
		JyDriver.menu("LOF赎回");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_lof_code") != null));
		JyDriver.type("et_jy_lof_code", "161005");
		JyDriver.waitText("et_jy_lof_name", "泰和沪深300LOF");
		JyDriver.type("et_jy_lof_amount", "1000");
		JyDriver.click("btn_jy_lof_submit");
		JyDriver.waitMessage("赎回份额：1000 份");
		JyDriver.answer("确定");
		JyDriver.waitMessage("可用份额不足，可用份额：500份");
	}
}

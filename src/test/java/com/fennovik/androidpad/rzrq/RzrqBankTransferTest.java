/*
 * Each test logs into the credit account and drives the transfer screen in one direction. The
 * screen's own checks for a missing amount or password come first, then the confirm and a reply
 * with 合同号是. Bank to securities is checked in the transfer query and in the cash, 150000.00 plus
 * 1000 giving 151000.00. Securities to bank lowers the transferable maximum, and the bank balance
 * queried with the bank password rises.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.RzrqAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 银证转账 of the credit account: the banks bound to it (RzrqBankInfo), 银行转证券 with the screen's
 * checks, the server's reply, the cash then larger, and the transfer in 转账查询; 证券转银行 with its
 * most and its check, then the bank's balance (银行余额) larger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqBankTransferTest {

	@Test
	public void bankToSecuritiesAndTheTransferQuery() throws Exception {
		RzrqDriver.login();
		// the first tap asks for the banks and opens the screen when they come
		RzrqDriver.menu("银行转证券");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("btn_rzrq_transfer_submit") != null));
		RzrqDriver.pause(500);
		// The first tap has no amount. The checks are then met in turn: the amount, the bank
		// password, then the confirm.
		RzrqDriver.click("btn_rzrq_transfer_submit");
		RzrqDriver.waitMessage("请您输入转账金额！");
		RzrqDriver.answer("确定");
		RzrqDriver.type("edit_rzrq_transfer_price", "1000");
		RzrqDriver.click("btn_rzrq_transfer_submit");
		RzrqDriver.waitMessage("请您输入银行密码！");
		RzrqDriver.answer("确定");
		RzrqDriver.type("edit_rzrq_transfer_bankpsw", "888888");
		RzrqDriver.click("btn_rzrq_transfer_submit");
		// The confirm quotes the amount typed.
		RzrqDriver.waitMessage("你确定要转入资金1000元吗？");
		RzrqDriver.answer("确定");
		String reply = RzrqDriver.waitMessage("您的申请已提交");
		assertTrue(reply, reply.contains("合同号是"));
		RzrqDriver.answer("确定");

		RzrqDriver.menu("转账查询");
		// columns: 委托日期 委托时间 业务类型 转账金额 银行名称 币种 处理结果 备注 合同序号 资金账号
		List<String> row = RzrqDriver.waitRow("rzrq_zzchaxun_list", "建设银行");
		assertEquals(row.toString(), "银行转证券", row.get(2));
		assertEquals(row.toString(), "1000.00", row.get(3));
		RzrqDriver.menu("资金持仓");
		RzrqDriver.waitText("txt_rzrq_chicang_zijinyue", "151000.00");
	}

	@Test
	public void securitiesToBankThenTheBankBalance() throws Exception {
		RzrqDriver.login();
		// the first tap only asks for the banks (only 银行转证券 opens when they come): a second tap opens it
		RzrqDriver.menu("证券转银行");
		// The wait on RzrqAccounts.bankInfo makes sure the second tap finds the banks already
		// there.
		assertTrue(RzrqDriver.waitFor(() -> RzrqAccounts.bankInfo != null));
		RzrqDriver.menu("证券转银行");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("btn_rzrq_transfer_submit") != null));
		// the most that can go out: the cash available
		RzrqDriver.waitText("txt_rzrq_transfer_max_transfer", "150000.00");
		RzrqDriver.type("edit_rzrq_transfer_price", "1000");
		RzrqDriver.click("btn_rzrq_transfer_submit");
		// Money going out needs the fund password, not the bank password.
		RzrqDriver.waitMessage("请您输入资金密码！");
		RzrqDriver.answer("确定");
		RzrqDriver.type("edit_rzrq_transfer_zjpsw", RzrqDriver.account().get("fund_password"));
		RzrqDriver.click("btn_rzrq_transfer_submit");
		RzrqDriver.waitMessage("你确定要转出资金1000元吗？");
		RzrqDriver.answer("确定");
		assertTrue(RzrqDriver.waitMessage("您的申请已提交").contains("合同号是"));
		RzrqDriver.answer("确定");
		// The maximum drops by the 1000 sent: 150000.00 becomes 149000.00.
		RzrqDriver.waitText("txt_rzrq_transfer_max_transfer", "149000.00");

		// the bank's balance (300000.00 before) asked through the bank, read back from the transfer query
		RzrqDriver.menu("银行余额");
		// The same submit button reads 查询 on this screen, which tells it apart from the transfer
		// screens that share its id.
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("btn_rzrq_transfer_submit") != null
				&& "查询".equals(RzrqDriver.text("btn_rzrq_transfer_submit"))));
		RzrqDriver.click("btn_rzrq_transfer_submit");
		RzrqDriver.waitMessage("请您输入银行密码！");
		RzrqDriver.answer("确定");
		RzrqDriver.type("edit_rzrq_transfer_bankpsw", "888888");
		RzrqDriver.click("btn_rzrq_transfer_submit");
		// The balance comes back in the amount box: 300000.00 plus the 1000 received gives
		// 301000.00.
		RzrqDriver.waitText("edit_rzrq_transfer_price", "301000.00");
	}
}

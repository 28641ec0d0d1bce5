/*
 * Runs the transfer and fund-account screens against the server's tables. Each test logs in, reads
 * the bank, account or fund-account rows it needs through the server's state, drives a screen
 * through its own checks and confirmation dialogs, then reads the tables again. Amounts are
 * compared with BigDecimal.compareTo, so 1000 and 1000.00 count as equal.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 银证转账 from the left list: bank to securities, securities to bank, the bank balance and the
 * transfer query, then the fund accounts of the customer (多账户): 资金余额, 资金归集, 资金调拨 and
 * 调拨流水. The bank's password rows follow the bank's flags; the screens' own checks and the
 * server's refusals show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BankTransferTest {

	/**
	 * The bank row of the logged-in customer, found by khh; it supplies the name, password and
	 * balance the screens must show or accept.
	 */
	private static Map<String, String> bank() {
		return JyDriver.server().getState().table("banks").find("khh", JyDriver.account().get("khh"));
	}

	/**
	 * Reads the available money of the customer's trade account afresh on each call, so values
	 * before and after a transfer can be compared.
	 */
	private static BigDecimal available() {
		return new BigDecimal(JyDriver.server().getState().table("trade_accounts")
				.find("khh", JyDriver.account().get("khh")).get("available"));
	}

	@Test
	public void bankToSecuritiesSecuritiesToBankAndTheTransferQuery() throws Exception {
		JyDriver.login();
		Map<String, String> bank = bank();
		// Taken before any transfer, as the base of the sums checked below.
		BigDecimal before = available();

		JyDriver.menu("银行转证券");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_bank_to_zhengquan_ok") != null));
		assertEquals(bank.get("bank_name"), ((Spinner) JyDriver.view("spinner_bank_to_zhengquan_bank")).getSelectedItem());
		// this bank asks for its password when money comes in, not for the fund password
		assertTrue(JyDriver.view("linearLayout_bank_to_zhengquan_bankpsw").isShown());
		assertFalse(JyDriver.view("linearLayout_bank_to_zhengquan_zijinpsw").isShown());
		JyDriver.click("btn_bank_to_zhengquan_ok");
		// The screen checks the bank password first and then the amount, each with its own dialog,
		// before anything is sent.
		JyDriver.waitMessage("请您输入银行密码！");
		JyDriver.answer("确定");
		JyDriver.type("edit_bank_to_zhengquan_bankpsw", "000000");
		JyDriver.click("btn_bank_to_zhengquan_ok");
		JyDriver.waitMessage("请您输入转账金额！");
		JyDriver.answer("确定");
		JyDriver.type("edit_bank_to_zhengquan_price", "1000");
		JyDriver.click("btn_bank_to_zhengquan_ok");
		JyDriver.waitMessage("您确认要转入资金1000元吗？");
		JyDriver.answer("确定");
		// A wrong password passes the screen's checks and is refused by the server only after the
		// confirmation.
		JyDriver.waitMessage("银行密码错误");
		JyDriver.answer("确定");

		JyDriver.type("edit_bank_to_zhengquan_bankpsw", bank.get("password"));
		JyDriver.type("edit_bank_to_zhengquan_price", "1000");
		JyDriver.click("btn_bank_to_zhengquan_ok");
		String confirm = JyDriver.waitMessage("您确认要转入资金1000元吗？");
		assertTrue(confirm, confirm.contains("转出账户：" + bank.get("bank_name")));
		JyDriver.answer("确定");
		JyDriver.waitMessage("您的申请已提交,合同号是");
		JyDriver.answer("确定");
		// Money coming in adds to available: before + 1000.
		assertEquals(0, available().compareTo(before.add(new BigDecimal("1000"))));

		// securities to bank: the fund password, the most that can go out
		JyDriver.menu("证券转银行");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_zhengquan_to_bank_ok") != null));
		// The most that can go out must equal the stored available money, now before + 1000.
		JyDriver.waitText("txt_zhengquan_to_bank_zuidakezhuan", JyDriver.server().getState().table("trade_accounts")
				.find("khh", JyDriver.account().get("khh")).get("available"));
		assertTrue(JyDriver.view("linearLayout_zhengquan_to_bank_zijinpsw").isShown());
		JyDriver.click("btn_zhengquan_to_bank_ok");
		JyDriver.waitMessage("请您输入资金密码！");
		JyDriver.answer("确定");
		JyDriver.type("edit_zhengquan_to_bank_zijinpsw", JyDriver.account().get("fund_password"));
		JyDriver.type("edit_zhengquan_to_bank_price", "400");
		JyDriver.click("btn_zhengquan_to_bank_ok");
		JyDriver.waitMessage("您确认要转出资金400元吗？");
		JyDriver.answer("确定");
		JyDriver.waitMessage("您的申请已提交,合同号是");
		JyDriver.answer("确定");
		// 1000 in and 400 out leave available at before + 600.
		assertEquals(0, available().compareTo(before.add(new BigDecimal("600"))));

		// today's transfers: 委托日期 委托时间 业务类型 转账金额 银行名称 ...
		JyDriver.menu("转账查询");
		List<String> in = JyDriver.waitRow("jy_zzchaxun_list", "银行转证券", "1000.00");
		// Rows are matched by type and by the amount with two decimals; column 4 holds the bank
		// name.
		assertEquals(in.toString(), bank.get("bank_name"), in.get(4));
		JyDriver.waitRow("jy_zzchaxun_list", "证券转银行", "400.00");
	}

	@Test
	public void bankBalance() throws Exception {
		JyDriver.login();
		Map<String, String> bank = bank();
		JyDriver.menu("银行余额");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_bankyue_ok") != null));
		assertTrue(JyDriver.view("linearLayout_bankyue_bankpsw").isShown());
		JyDriver.click("btn_bankyue_ok");
		JyDriver.waitMessage("请您输入银行密码！");
		JyDriver.answer("确定");
		JyDriver.type("edit_bankyue_bankpsw", bank.get("password"));
		JyDriver.click("btn_bankyue_ok");
		// the app asks the balance, then reads it back from the transfer record the bank answers
		JyDriver.waitText("edit_bankyue_price", bank.get("balance"));
	}

	@Test
	public void fundAccountsCollectMoveAndTheirList() throws Exception {
		JyDriver.login();
		String khh = JyDriver.account().get("khh");
		List<Map<String, String>> others = JyDriver.server().getState().table("fund_accounts").select("khh", khh);
		// get(0) fails the test if the customer has no other fund account.
		Map<String, String> other = others.get(0);
		String otherBalance = other.get("balance");

		// 资金余额: a row per fund account: 资金账号 账户名称 主辅 币种 资金余额 ...
		JyDriver.menu("资金余额");
		List<String> main = JyDriver.waitRow("jy_list", khh, "主");
		// The main account's balance comes from the login account's data, the other account's from
		// its fund_accounts row.
		assertEquals(main.toString(), JyDriver.account().get("balance"), main.get(4));
		List<String> second = JyDriver.waitRow("jy_list", other.get("zjzh"), "从");
		assertEquals(second.toString(), otherBalance, second.get(4));

		// 资金调拨: from the main account to the other one
		JyDriver.menu("资金调拨");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_funds_flitting_ok") != null
				&& ((Spinner) JyDriver.view("spinner_funds_flitting_out_account")).getCount() > 0));
		// The spinners open with the main account as source and the other as target, marked 主 and
		// 辅, so no pick is needed.
		assertEquals(khh + "(主)", ((Spinner) JyDriver.view("spinner_funds_flitting_out_account")).getSelectedItem());
		assertEquals(other.get("zjzh") + "(辅)", ((Spinner) JyDriver.view("spinner_funds_flitting_in_account")).getSelectedItem());
		JyDriver.tapGuarded(JyDriver.view("btn_funds_flitting_ok"), 500);
		JyDriver.waitMessage("请输入转出金额！");
		JyDriver.answer("确定");
		JyDriver.type("edit_funds_flitting_goOut_amount", "300");
		JyDriver.tapGuarded(JyDriver.view("btn_funds_flitting_ok"), 500);
		JyDriver.waitMessage("您确认要资金调拨吗？");
		JyDriver.answer("确定");
		JyDriver.waitMessage("资金调拨成功，金额300.00元");
		JyDriver.answer("确定");
		// The target's stored balance must have grown by exactly 300.
		assertEquals(0, new BigDecimal(JyDriver.server().getState().table("fund_accounts").find("zjzh", other.get("zjzh"))
				.get("balance")).compareTo(new BigDecimal(otherBalance).add(new BigDecimal("300"))));

		// 调拨流水 lists today's move: 调拨时间 业务名称 转出账号 转入账号 调拨金额 ...
		JyDriver.menu("调拨流水");
		List<String> move = JyDriver.waitRow("jy_list", "资金调拨", khh, other.get("zjzh"));
		// Column 4 is the amount, compared as a number so its count of decimals does not matter.
		assertEquals(0, new BigDecimal(move.get(4)).compareTo(new BigDecimal("300")));

		// 资金归集: everything of the other accounts back to the main one
		JyDriver.menu("资金归集");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_funds_collecting_ok") != null
				&& ((Spinner) JyDriver.view("spinner_funds_collecting_account")).getCount() > 0));
		// The button is tapped only after the account spinner has items.
		JyDriver.tapGuarded(JyDriver.view("btn_funds_collecting_ok"), 500);
		String confirm = JyDriver.waitMessage("您确认要资金归集吗？");
		// The collecting account named in the confirmation is the main one.
		assertTrue(confirm, confirm.contains("归集账号：" + khh + "(主)"));
		JyDriver.answer("确定");
		String done = JyDriver.waitMessage("归集金额：");
		assertTrue(done, done.contains("资金归集成功"));
		JyDriver.answer("确定");
		// Collecting moves the balance of every other account to the main one, so each row
		// selected for the customer, including the 300 moved in above, must now be zero.
		for (Map<String, String> f : JyDriver.server().getState().table("fund_accounts").select("khh", khh)) {
			assertEquals(0, new BigDecimal(f.get("balance")).signum());
		}
	}
}

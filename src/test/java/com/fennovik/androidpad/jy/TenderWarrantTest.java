/*
 * The tender helper fills the tender form with a fixed code, quantity and offeror code and then
 * confirms it. It serves both the pre-acceptance and, once the operation spinner is switched, the
 * release. The contract number read from the first reply links the order in 当日委托 across both
 * steps. The warrant test checks the price and count from the lookup, then the warrants left and
 * the larger underlying holding.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 要约收购: a pre-acceptance of held shares stays open in 当日委托 until 要约解除 takes it back; 权证行权
 * turns held warrants into the underlying shares at the exercise price; the screens' own checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class TenderWarrantTest {

	/**
	 * The code is typed first and the name is awaited, so the lookup has finished before the other
	 * fields are typed. The caller picks the operation beforehand.
	 */
	private static void tender(String qty) {
		JyDriver.type("et_jy_yysg_stockcode", "600000");
		JyDriver.waitText("tv_jy_yysg_stockname", "浦发银行");
		JyDriver.type("et_jy_yysg_sl", qty);
		JyDriver.type("et_jy_yysg_sgrcode", "706001");
		JyDriver.click("btn_jy_yysg_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
	}

	@Test
	public void tenderThenWithdraw() throws Exception {
		JyDriver.login();
		JyDriver.menu("要约收购");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_yysg_stockcode") != null));
		JyDriver.pause(300);
		JyDriver.click("btn_jy_yysg_submit");
		// The screen's own check refuses an empty form.
		JyDriver.waitMessage("请输入正确的");
		JyDriver.answer("确定");

		tender("1000");
		String reply = JyDriver.waitMessage("合同号");
		assertTrue(reply, reply.contains("委托已提交"));
		// This takes the first whitespace-separated word after 合同号：, which is four characters long
		// with its full-width colon. For example, a reply containing 合同号：1234 已报 gives 1234.
		String htxh = reply.substring(reply.indexOf("合同号：") + 4).trim().split("\\s")[0];
		JyDriver.answer("确认");

		JyDriver.menu("当日委托");
		List<String> open = JyDriver.waitRow("jy_weituo_list", "浦发银行", htxh);
		// Index 9 is the status column, and 已报 shows the pre-acceptance is still open.
		assertEquals(open.toString(), "已报", open.get(9));

		JyDriver.menu("要约收购");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("snr_jy_yysg_czlx") != null));
		JyDriver.pause(300);
		// Index 1 of the operation spinner switches the same form to the release, so the second
		// tender call undoes the first.
		JyDriver.pick("snr_jy_yysg_czlx", 1);
		tender("1000");
		JyDriver.waitMessage("解除预受成功");
		JyDriver.answer("确认");

		JyDriver.menu("当日委托");
		// Rows are read afresh on each poll. A missing row keeps the wait going until this
		// contract's status is 已撤.
		assertTrue(JyDriver.waitFor(() -> {
			List<String> r = JyDriver.findRow(JyDriver.rows("jy_weituo_list"), htxh);
			return r != null && "已撤".equals(r.get(9));
		}));
	}

	@Test
	public void exerciseWarrants() throws Exception {
		JyDriver.login();
		JyDriver.menu("权证行权");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_jy_qzxq_code") != null));
		JyDriver.pause(300);
		JyDriver.click("btn_jy_qzxq_submit");
		JyDriver.waitMessage("请输入行权代码！");
		JyDriver.answer("确定");
		JyDriver.type("et_jy_qzxq_code", "580001");
		JyDriver.waitText("et_jy_qzxq_name", "示例认购权证");
		// The exercise price and the available count both come from the code lookup.
		assertEquals("8.000", JyDriver.text("et_jy_qzxq_xqjg"));
		assertEquals("2000", JyDriver.text("et_jy_qzxq_kysl"));
		JyDriver.type("et_jy_qzxq_xqsl", "1000");
		JyDriver.click("btn_jy_qzxq_submit");
		JyDriver.waitMessage("行权数量：1000 份");
		JyDriver.answer("确定");
		JyDriver.waitMessage("委托已成交");
		JyDriver.answer("确认");
		// 1000 warrants are left; the underlying holding grew by 1000 shares
		JyDriver.type("et_jy_qzxq_code", "");
		JyDriver.type("et_jy_qzxq_code", "580001");
		JyDriver.waitText("et_jy_qzxq_kysl", "1000");
		JyDriver.menu("资金持仓");
		List<String> row = JyDriver.waitRow("jy_list", "浦发银行", "600000");
		// Column 2 is the quantity. The 6000 shares include the 1000 just received.
		assertEquals(row.toString(), "6000", row.get(2));
	}
}

/*
 * Checks ordinary buying and selling: each test logs in afresh and opens its screen through
 * lookUp, which returns only once the quote has filled in the proposed price and the first ask.
 * The tests then check the form's labels and figures against each other, against the list below
 * the form, and against 当日委托. Every order passes through the same confirm dialog, accepted with
 * 确定, and then the reply dialog, answered with 确认. The row indices follow the column orders
 * written out in the comments.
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
 * 委托买入 / 委托卖出: the code lookup (name, price, five levels, the maximum quantity), the order
 * confirm, the order reply, and the order then seen in 当日委托; the screen's own input checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BuySaleTest {

	/** Opens the screen from the left list and looks the code up. */
	static void lookUp(String menu, String code, String name) {
		JyDriver.menu(menu);
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_trade_stockcode") != null));
		JyDriver.type("et_trade_stockcode", code);
		JyDriver.waitText("tv_trade_stockname", name);
		// The lookup counts as complete only when the price field holds a proposed value and the
		// first ask no longer shows "--". CancelTest and ConvertibleBondTest rely on this before
		// they read or type prices.
		assertTrue(JyDriver.waitFor(() -> !JyDriver.text("et_trade_jg").isEmpty()
				&& !"--".equals(JyDriver.text("sell_1_price_tv"))));
	}

	@Test
	public void buyFillsAtTheAskAndShowsInTodaysOrders() throws Exception {
		JyDriver.login();
		Map<String, String> acc = JyDriver.account();
		lookUp("委托买入", "600000", "浦发银行");

		// the price proposed is the first ask; the levels show beside the form
		String price = JyDriver.text("et_trade_jg");
		assertEquals(JyDriver.text("sell_1_price_tv"), price);
		assertEquals("买入价格:", JyDriver.text("tv_trade_jg"));
		assertEquals("可买数量: ", JyDriver.text("tv_trade_kmsl_label"));
		// the account's holder code on Shanghai is picked for a Shanghai code
		String holder = (String) ((Spinner) JyDriver.view("snr_trade_gddm")).getSelectedItem();
		assertTrue(holder, holder.endsWith(acc.get("sh_account")));
		// the maximum quantity: the available cash over the price, in whole lots
		BigDecimal available = new BigDecimal(JyDriver.text("tv_trade_kyje"));
		long max = Long.parseLong(JyDriver.text("tv_trade_kmsl"));
		// Divides to no decimals, rounding down, and then drops to whole hundreds: 10000.00
		// available at 10.55 gives 947, and then 900.
		assertEquals(available.divide(new BigDecimal(price), 0, BigDecimal.ROUND_DOWN).longValue() / 100 * 100, max);

		JyDriver.type("et_trade_sl", "200");
		JyDriver.click("btn_trade_submit");
		String confirm = JyDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("证券名称：浦发银行"));
		assertTrue(confirm, confirm.contains("买入价格：" + price));
		assertTrue(confirm, confirm.contains("委托数量：200"));
		JyDriver.answer("确定");

		String reply = JyDriver.waitMessage("合同号");
		assertTrue(reply, reply.contains("委托已成交"));
		JyDriver.answer("确认");
		// the reply leads on to 当日委托, where the order shows filled
		// columns: 委托时间 证券名称 证券代码 操作 委托价格 委托数量 成交数量 成交价格 撤单数量 状态 ...
		List<String> row = JyDriver.waitRow("jy_weituo_list", "浦发银行", "600000", "200");
		assertEquals(row.toString(), "买入", row.get(3));
		// Uses compareTo rather than equals, so a price shown at another scale, such as 10.550
		// against 10.55, still matches.
		assertEquals(row.toString(), 0, new BigDecimal(row.get(4)).compareTo(new BigDecimal(price)));
		assertEquals(row.toString(), "200", row.get(6));
		assertEquals(row.toString(), "已成", row.get(9));
	}

	@Test
	public void sellBelowTheBidFillsAndLowersTheHolding() throws Exception {
		JyDriver.login();
		lookUp("委托卖出", "000001", "平安银行");
		assertEquals("卖出价格:", JyDriver.text("tv_trade_jg"));
		assertEquals("可卖数量: ", JyDriver.text("tv_trade_kmsl_label"));
		// the sellable quantity is the holding's 可用股份, as the holdings below the form list it
		List<String> held = JyDriver.waitRow("jy_list", "平安银行", "000001");
		// Takes cell 3 of the holdings row as the 可用股份; the count covers only visible non-button
		// texts. At least 1000 shares are needed for the sell below.
		long available = Long.parseLong(held.get(3));
		assertTrue(available >= 1000);
		assertEquals(String.valueOf(available), JyDriver.text("tv_trade_kmsl"));
		// the price proposed is the first bid
		assertEquals(JyDriver.text("buy_1_price_tv"), JyDriver.text("et_trade_jg"));

		JyDriver.type("et_trade_sl", "1000");
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		JyDriver.waitMessage("委托已成交");
		JyDriver.answer("确认");
		JyDriver.waitRow("jy_weituo_list", "平安银行", "000001", "1000");

		// the holdings below the form now show what is left
		lookUp("委托卖出", "000001", "平安银行");
		String left = String.valueOf(available - 1000);
		assertEquals(left, JyDriver.text("tv_trade_kmsl"));
		assertEquals(left, JyDriver.waitRow("jy_list", "平安银行", "000001").get(3));
	}

	@Test
	public void inputChecksAndAServerRefusal() throws Exception {
		JyDriver.login();
		JyDriver.menu("委托买入");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("et_trade_stockcode") != null));
		JyDriver.click("btn_trade_submit");
		String m = JyDriver.waitMessage("请输入正确的证券代码！");
		assertTrue(m, m.contains("错误提示"));
		JyDriver.answer("确定");
		// the price + and - before any quote came (the code not yet whole) leave the screen up
		JyDriver.type("et_trade_stockcode", "60000");
		JyDriver.click("iv_trade_jg_add");
		JyDriver.click("iv_trade_jg_del");
		// The code field still holds its text, which shows that the screen survived both taps.
		assertEquals("60000", JyDriver.text("et_trade_stockcode"));

		lookUp("委托买入", "600000", "浦发银行");
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("请输入数量！");
		JyDriver.answer("确定");

		// With a quantity present, clearing the proposed price reaches the price check, which the
		// empty quantity came before on the earlier submit.
		JyDriver.type("et_trade_jg", "");
		JyDriver.type("et_trade_sl", "100");
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("请输入价格！");
		JyDriver.answer("确定");

		// the price steps by 0.01 with the + and - marks
		JyDriver.type("et_trade_jg", "10.50");
		JyDriver.click("iv_trade_jg_add");
		assertEquals("10.51", JyDriver.text("et_trade_jg"));
		JyDriver.click("iv_trade_jg_del");
		JyDriver.click("iv_trade_jg_del");
		assertEquals("10.49", JyDriver.text("et_trade_jg"));
		// The quantity steps by 100, so 100 becomes 200, and the refused order below carries that
		// 200.
		JyDriver.click("iv_trade_sl_add");
		assertEquals("200", JyDriver.text("et_trade_sl"));

		// an order above the day's limit is refused with the server's text
		JyDriver.type("et_trade_jg", "20.00");
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		String refusal = JyDriver.waitMessage("委托价格超出涨跌停价格范围");
		// The refusal holds no 合同号, so no order number was given.
		assertFalse(refusal, refusal.contains("合同号"));
	}
}

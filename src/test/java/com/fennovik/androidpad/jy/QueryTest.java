/*
 * Logs in and checks the query screens against the test server's data and against each other. The
 * funds panel is compared with the account map, the holdings rows with the server's holdings
 * table, and a fresh buy is followed through orders, deals and fund flow, plus the history
 * screens' date limits and picker. Amounts are compared with BigDecimal.compareTo, so 10.50 and
 * 10.5 count as equal where equals would not. Cells are read by column index, so the indices
 * follow the column orders noted at each step.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The trading queries from the left list: 资金持仓 (funds and holdings), 当日委托 / 历史委托 (orders),
 * 当日成交 / 历史成交 (deals), 资金流水 (fund flow), the date checks of the history screens and their
 * date picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QueryTest {

	@Test
	public void holdingsAndFunds() throws Exception {
		JyDriver.login();
		Map<String, String> acc = JyDriver.account();
		// The panel fills after the reply, so the first value is waited for and the rest are read
		// directly.
		JyDriver.waitText("txt_jy_chicang_zijinyue", acc.get("balance"));
		assertEquals(acc.get("available"), JyDriver.text("txt_jy_chicang_keyongjine"));
		// 总资产 = 资金余额 + 最新市值
		BigDecimal total = new BigDecimal(JyDriver.text("txt_jy_chicang_zongzichan"));
		BigDecimal value = new BigDecimal(JyDriver.text("txt_jy_chicang_zuixinshizhi"));
		// For example, a balance of 100000.00 and a value of 53550.00 must give a total of
		// 153550.00.
		assertEquals(0, total.compareTo(new BigDecimal(acc.get("balance")).add(value)));
		assertTrue(JyDriver.view("rmb_btn").isEnabled());

		// the holdings: 证券名称 证券代码 股份余额 可用股份 成本价 现价 市值 ...
		assertEquals("证券名称", JyDriver.header().get(0));
		for (Map<String, String> h : JyDriver.server().getState().table("holdings").select("khh", acc.get("khh"))) {
			List<String> row = JyDriver.waitRow("jy_list", h.get("name"), h.get("code"));
			// Index 2 is 股份余额, compared with the server's qty.
			assertEquals(row.toString(), h.get("qty"), row.get(2));
		}
		// the market value is the sum of the holdings' values
		BigDecimal sum = BigDecimal.ZERO;
		for (List<String> row : JyDriver.rows("jy_list")) {
			// Index 6 is the 市值 column, summed across every shown row.
			sum = sum.add(new BigDecimal(row.get(6)));
		}
		assertEquals(0, sum.compareTo(value));
	}

	@Test
	public void ordersDealsAndFundFlowAfterABuy() throws Exception {
		JyDriver.login();
		// The price is read after the lookup fills it, so the deal check below compares against
		// the price actually sent.
		BuySaleTest.lookUp("委托买入", "600000", "浦发银行");
		String price = JyDriver.text("et_trade_jg");
		JyDriver.type("et_trade_sl", "100");
		JyDriver.click("btn_trade_submit");
		JyDriver.waitMessage("您确认委托此单吗？");
		JyDriver.answer("确定");
		// 委托已成交 means the order filled at once, so a deal exists for 当日成交. Answering 确认 leads to
		// the order list.
		JyDriver.waitMessage("委托已成交");
		JyDriver.answer("确认");
		JyDriver.waitRow("jy_weituo_list", "浦发银行", "600000", "100");

		// 当日成交: 证券名称 证券代码 操作 成交价格 成交数量 成交金额 ...
		JyDriver.menu("当日成交");
		List<String> deal = JyDriver.waitRow("jy_list", "浦发银行", "600000", "100");
		assertEquals(0, new BigDecimal(deal.get(3)).compareTo(new BigDecimal(price)));
		// 成交金额 is price times 100 shares; for example, a price of 10.71 gives 1071.00.
		assertEquals(0, new BigDecimal(deal.get(5)).compareTo(new BigDecimal(price).multiply(BigDecimal.valueOf(100))));

		// 历史委托 over the last week (its default range) holds today's order
		JyDriver.menu("历史委托");
		assertTrue(JyDriver.view("lLayout_jy_weituo_date_select1").isShown());
		JyDriver.waitRow("jy_weituo_list", "浦发银行", "600000", "100");

		// 历史成交 over January 2024 holds the deals of the data
		JyDriver.menu("历史成交");
		JyDriver.type("edit_jy_chengjiao_begin_date", "2024-01-01");
		JyDriver.type("edit_jy_chengjiao_end_date", "2024-01-31");
		JyDriver.click("btn_jy_chengjiao_date_ok");
		// Only the server's deals dated within the typed range are looked for, each matched by
		// name, code and quantity.
		for (Map<String, String> d : JyDriver.server().getState().table("deals").select("khh", JyDriver.account().get("khh"))) {
			if (d.get("date").startsWith("202401")) {
				List<String> row = JyDriver.waitRow("jy_list", d.get("name"), d.get("code"), d.get("qty"));
				assertEquals(row.toString(), d.get("date"), row.get(0));
			}
		}

		// 资金流水 of today holds the buy's payment
		JyDriver.menu("资金流水");
		List<String> flow = JyDriver.waitRow("jy_zjls_list", "浦发银行", "600000");
		// Index 7 is the amount, negative for the buy's payment.
		assertTrue(flow.toString(), flow.get(7).startsWith("-"));
	}

	/**
	 * 历史委托 allows at most 90 days and 资金流水 at most 30, and each range typed here exceeds its
	 * limit. The begin-after-end case is checked separately. The button labels are passed with the
	 * spacing these dialogs use, which differs from 确定 elsewhere.
	 */
	@Test
	public void historyDateChecks() throws Exception {
		JyDriver.login();
		JyDriver.menu("历史委托");
		JyDriver.type("edit_jy_weituo_begin_date", "2024-01-01");
		JyDriver.type("edit_jy_weituo_end_date", "2024-06-30");
		JyDriver.click("btn_jy_weituo_date_ok");
		JyDriver.waitMessage("查询日期间隔超出90天！");
		JyDriver.answer("确   定");
		JyDriver.type("edit_jy_weituo_begin_date", "2024-02-01");
		JyDriver.type("edit_jy_weituo_end_date", "2024-01-01");
		JyDriver.click("btn_jy_weituo_date_ok");
		JyDriver.waitMessage("查询日期：开始日期应小于结束日期！");
		JyDriver.answer("确  定");

		JyDriver.menu("资金流水");
		JyDriver.type("edit_jy_zjls_begin_date", "2024-01-01");
		JyDriver.type("edit_jy_zjls_end_date", "2024-03-01");
		JyDriver.click("btn_jy_zjls_date_ok");
		JyDriver.waitMessage("查询日期间隔超出30天！");
		JyDriver.answer("确   定");
		// within the range: the data's first flow (银行转证券 on 2024-01-01)
		JyDriver.type("edit_jy_zjls_end_date", "2024-01-20");
		JyDriver.click("btn_jy_zjls_date_ok");
		List<String> row = JyDriver.waitRow("jy_zjls_list", "20240101", "银行转证券");
		// Index 7 is the amount column, as in the buy's flow row.
		assertEquals(row.toString(), "450000.00", row.get(7));
	}

	@Test
	public void historyDealsOverPickedDates() throws Exception {
		JyDriver.login();
		JyDriver.menu("历史成交");
		// a tap on the emptied begin date opens the date picker with both dates, the begin on today
		JyDriver.type("edit_jy_chengjiao_begin_date", "");
		View field = JyDriver.view("edit_jy_chengjiao_begin_date");
		long t = SystemClock.uptimeMillis();
		// A down and an up event at the same point, 50 ms apart, form a tap. idle() then lets the
		// dialog show before ShadowDialog is read.
		field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		JyDriver.idle();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		DatePicker begin = (DatePicker) JyDriver.dialogView("king_date_begin");
		Calendar today = Calendar.getInstance();
		assertEquals(List.of(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)),
				List.of(begin.getYear(), begin.getMonth(), begin.getDayOfMonth()));
		// DatePicker months count from 0, so month 0 appears as 01 in the field text.
		begin.updateDate(2024, 0, 3);
		((DatePicker) JyDriver.dialogView("king_date_end")).updateDate(2024, 0, 4);
		// This dialog puts its confirm action on the negative button, so that is the one pressed.
		assertEquals("确定", picker.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		JyDriver.idle();
		assertEquals("2024-01-03", JyDriver.text("edit_jy_chengjiao_begin_date"));
		assertEquals("2024-01-04", JyDriver.text("edit_jy_chengjiao_end_date"));

		// the query over those days: the deals of 01-03 and 01-04, not the one of 01-02
		JyDriver.click("btn_jy_chengjiao_date_ok");
		JyDriver.waitRow("jy_list", "20240103", "平安银行");
		JyDriver.waitRow("jy_list", "20240104", "贵州茅台");
		// Exactly two rows, so no deal outside the picked days slipped in.
		assertEquals(2, JyDriver.rows("jy_list").size());
		assertNull(JyDriver.findRow(JyDriver.rows("jy_list"), "20240102"));
	}
}

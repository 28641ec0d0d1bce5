/*
 * Walks the fund query screens in one test. The history screens share the date fields and the
 * jj_cx_list list, so each step waits for the new screen, for 历史成交 its header, before typing, and
 * rows are matched by their cells rather than by position. The fund code list is then narrowed by
 * picking a company in its spinner.
 */
package com.fennovik.androidpad.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The 查询 group of the fund left list: 历史委托 and 历史成交 over a month that holds one of the data's
 * orders (a longer range is refused by the screen), and 基金代码 (the fund list, all companies or one picked from the company list).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class QueriesTest {

	@Test
	public void historyAndFundCodes() throws Exception {
		JjDriver.fundFrame();
		JjDriver.menu("历史委托");
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_selected_beginDate") != null));
		// This range spans far more than 30 days, so the screen refuses it in a dialog.
		JjDriver.type("edit_fund_selected_beginDate", "2023-03-01");
		JjDriver.type("edit_fund_selected_endDate", "2023-12-31");
		JjDriver.click("btn_fund_selected_submit");
		// the code's own limit on the range
		JjDriver.waitMessage("查询日期间隔超出30天！");
		JjDriver.dismissMessages();
		// A range within one month, under the limit and holding the data's order.
		JjDriver.type("edit_fund_selected_beginDate", "2023-11-01");
		JjDriver.type("edit_fund_selected_endDate", "2023-11-30");
		JjDriver.click("btn_fund_selected_submit");
		List<String> order = JjDriver.waitRow("jj_cx_list", "500003", "000101");
		assertTrue(order.toString(), order.contains("20231110"));
		assertTrue(order.toString(), order.contains("2000.00"));
		// the day's orders of other customers stay out
		assertNull(JjDriver.findRow(JjDriver.rows("jj_cx_list"), "500006"));

		JjDriver.menu("历史成交");
		// Both history screens have the same date field, so the header is checked to know that
		// 历史成交 has replaced 历史委托.
		assertTrue(JjDriver.waitFor(() -> JjDriver.view("edit_fund_selected_beginDate") != null && JjDriver.header().contains("成交日期")));
		JjDriver.type("edit_fund_selected_beginDate", "2023-11-01");
		JjDriver.type("edit_fund_selected_endDate", "2023-11-30");
		JjDriver.click("btn_fund_selected_submit");
		List<String> deal = JjDriver.waitRow("jj_cx_list", "C500003", "20231113", "基金赎回");
		assertTrue(deal.toString(), deal.contains("2140.00"));

		JjDriver.menu("基金代码");
		JjDriver.waitRow("jj_cx_list", "000101", "华盛稳健债券A");
		JjDriver.waitRow("jj_cx_list", "000401", "恒远价值混合");
		android.widget.Spinner companies = (android.widget.Spinner) JjDriver.view("jj_company_spinner");
		// Found by the start of the name rather than a fixed index; the last match wins, and -1
		// stays if there is none.
		int taihe = -1;
		for (int i = 0; i < companies.getCount(); i++) {
			if (companies.getItemAtPosition(i).toString().startsWith("泰和")) {
				taihe = i;
			}
		}
		// Above 0 also means the pick moves the selection off the first entry.
		assertTrue(taihe > 0);
		JjDriver.pick("jj_company_spinner", taihe);
		// The list is asked again after the pick; waiting for 000101 to go and 000201 to appear
		// keeps the old rows from being read.
		assertTrue(JjDriver.waitFor(() -> JjDriver.findRow(JjDriver.rows("jj_cx_list"), "000101") == null
				&& JjDriver.findRow(JjDriver.rows("jj_cx_list"), "000201") != null));
		for (List<String> r : JjDriver.rows("jj_cx_list")) {
			// Every row left after the filter, not just the two checked, must carry 80002.
			assertTrue(r.toString(), r.contains("80002"));
		}
		assertEquals("基金代码", JjDriver.header().get(0));
	}
}

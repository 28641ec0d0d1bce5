/*
 * Opens the lending frame and walks its query screens in turn, matching rows by some of their
 * cells. The contract query is checked twice: first as it opens, then with its type switched and a
 * start date set, so that an ended contract shows.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/**
 * Lending out (转融通出借) from the main menu: the frame with its left list and title, and the lending
 * queries (today's orders, contracts, the contract query with its ended contracts, rights and fees)
 * read back from the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LendingQueryTest {

	@Test
	public void frameListAndQueries() throws Exception {
		ZrtDriver.lendingFrame();
		assertEquals("转融通出借", ZrtDriver.text("tv_title"));
		// 当日出借委托: the order of today in zrt_orders (900011, 平安银行 1000 shares)
		ZrtDriver.menu("当日出借委托");
		List<String> row = ZrtDriver.waitRow("jy_weituo_list", "900011", "000001", "平安银行");
		assertTrue(row.toString(), row.contains("1000"));
		// The header is read after the row wait, so the list's columns are in place by then.
		assertEquals("委托编号", ZrtDriver.header().get(0));
		// 出借合约: the open lending contracts
		ZrtDriver.menu("出借合约");
		ZrtDriver.waitRow("jy_weituo_list", "CJ10001000000001", "600000", "浦发银行");
		ZrtDriver.waitRow("jy_weituo_list", "CJ10001000000002", "000001");
		// 合约查询: the open contracts, then the ended ones of the last 30 days
		ZrtDriver.menu("合约查询");
		ZrtDriver.waitRow("jy_weituo_list", "CJ10001000000001", "600000");
		ZrtDriver.pick("spinner_zrtcj_heyue_type", 1);
		// LocalDate.toString gives the date 30 days before today in yyyy-MM-dd form.
		ZrtDriver.type("edit_zrtcj_heyue_begin_date", LocalDate.now().minusDays(30).toString());
		// The start date takes effect only once this button confirms it.
		ZrtDriver.click("btn_zrtcj_heyue_date_ok");
		ZrtDriver.waitRow("jy_weituo_list", "CJ10001000000003", "601318");
		// 权益与费率
		ZrtDriver.menu("权益与费率");
		ZrtDriver.waitRow("jj_dqlc_list", "600000", "28", "2.00");
	}
}

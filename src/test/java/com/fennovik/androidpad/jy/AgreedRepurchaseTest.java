/*
 * Logs in to the trading frame and visits the 约定购回 query screens in turn. Both contract screens
 * share the date fields and the ydgh_hycx_list list, so each waits for its OK button before
 * typing. Rows are matched by their cell texts, and the open contract is also checked by column
 * index, in the column order given above it.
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
 * 约定购回: the contracts of a date range by their state (待购回合约, 已购回合约), the products (品种信息)
 * and the target securities (标的证券); a range that ends before it begins is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class AgreedRepurchaseTest {

	@Test
	public void contractsProductsAndTargets() throws Exception {
		JyDriver.login();
		JyDriver.menu("待购回合约");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_ydgh_hycx_date_ok") != null));
		// The end is typed before the start, so the screen refuses the range before any query.
		JyDriver.type("edit_ydgh_hycx_begin_date", "2024-01-31");
		JyDriver.type("edit_ydgh_hycx_end_date", "2024-01-01");
		JyDriver.click("btn_ydgh_hycx_date_ok");
		JyDriver.waitMessage("开始日期应小于结束日期");
		// This dialog's button text holds two spaces, and answer must be given it exactly.
		JyDriver.answer("确  定");
		JyDriver.type("edit_ydgh_hycx_begin_date", "2024-01-01");
		JyDriver.type("edit_ydgh_hycx_end_date", "2024-01-31");
		JyDriver.click("btn_ydgh_hycx_date_ok");
		// 交易日期 购回日期 证券代码 证券名称 买卖 委托价格 合约金额 购回价格 购回数量 购回金额 状态 ...
		List<String> open = JyDriver.waitRow("ydgh_hycx_list", "601318", "中国平安");
		// Columns 0 and 1 are the trade and repurchase dates, 9 the repurchase amount and 10 the
		// state.
		assertEquals(open.toString(), "20240105", open.get(0));
		assertEquals(open.toString(), "20240204", open.get(1));
		assertEquals(open.toString(), "80346.67", open.get(9));
		assertEquals(open.toString(), "待购回", open.get(10));

		JyDriver.menu("已购回合约");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_ydgh_hycx_date_ok") != null));
		JyDriver.type("edit_ydgh_hycx_begin_date", "2023-12-01");
		JyDriver.type("edit_ydgh_hycx_end_date", "2023-12-31");
		JyDriver.click("btn_ydgh_hycx_date_ok");
		JyDriver.waitRow("ydgh_hycx_list", "600000", "浦发银行", "已购回");

		// 交易日期 品种代码 品种名称 品种天数 总额度 已用额度 ...: the open contract uses the 30-day quota
		JyDriver.menu("品种信息");
		// The 80000.00 used on the 30-day product is taken by the open contract; the 7-day product
		// has nothing used.
		JyDriver.waitRow("ydgh_pzxxcx_list", "YD030", "约定购回30天期", "30", "100000000.00", "80000.00");
		JyDriver.waitRow("ydgh_pzxxcx_list", "YD007", "约定购回7天期", "7", "50000000.00", "0.00");

		JyDriver.menu("标的证券");
		JyDriver.waitRow("ydgh_bdzqcx_list", "600000", "浦发银行", "约定购回标的");
	}
}

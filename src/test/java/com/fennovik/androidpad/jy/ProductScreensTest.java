/*
 * Three tests. The first clicks every product entry of the trading left list. The second queries
 * new-share numbers and wins over a date range and reads cells of one row. The third opens 场内基金
 * from the main menu, logs in through the dialog it raises, and clicks the ETF and LOF entries of
 * that frame's own list. Rows come from JyDriver.waitRow, found by a few cell values; the index
 * checks rely on the returned list holding the cells in column order.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The trading products' screens open from the trading frame's left list, and the 场内基金
 * frame from the main menu opens on ETF申购 with its own left list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ProductScreensTest {

	/**
	 * Unlike the left-list version, the failure message carries the current message text, so a
	 * server error shown instead of the screen appears in the report. The 300 ms pause gives a
	 * message raised just after the screen appears time to show before messages are cleared.
	 */
	private static void opens(String entry, String viewId) {
		JyDriver.menu(entry);
		assertTrue(entry + " opens " + viewId + "; message: " + JyDriver.messageText(),
				JyDriver.waitFor(() -> JyDriver.view(viewId) != null && JyDriver.view(viewId).isShown()));
		JyDriver.pause(300);
		JyDriver.dismissMessages();
	}

	@Test
	public void eachProductEntryOpensItsScreen() throws Exception {
		JyDriver.login();
		// Several entries share a view, such as jy_peihaozhongqian_list, et_trade_stockcode or
		// ydgh_hycx_list. For those, the check proves only that a screen with that view opened,
		// not which one.
		opens("新股配号", "jy_peihaozhongqian_list");
		opens("新股中签", "jy_peihaozhongqian_list");
		opens("报价回购买入", "snr_bjhg_productcode");
		// 提前购回 and 续作变更 are both recognised by the same button.
		opens("提前购回", "btn_jy_cancle");
		opens("续作变更", "btn_jy_cancle");
		opens("报价回购撤单", "jy_chedan_list");
		opens("回购当日委托", "jy_weituo_list");
		opens("回购历史委托", "lLayout_jy_weituo_date_select1");
		opens("回购当日成交", "fLayout_jy_chengjiao");
		opens("回购历史成交", "lLayout_jy_chengjiao_date_select1");
		opens("产品信息", "fLayout_xxcx");
		opens("未到期查询", "jy_list");
		opens("质押物查询", "fLayout_xxcx");
		opens("质押入库", "et_zqhg_zyrk_stockcode");
		opens("质押出库", "et_zqhg_zyrk_stockcode");
		opens("标准券汇总", "zqhg_bzqhzcx");
		opens("未到期回购", "zqhg_wdqhqcx");
		opens("待购回合约", "ydgh_hycx_list");
		opens("已购回合约", "ydgh_hycx_list");
		opens("延期合约", "ydgh_hycx_list");
		opens("财务结算合约", "ydgh_hycx_list");
		opens("品种信息", "ydgh_pzxxcx_list");
		opens("标的证券", "ydgh_bdzqcx_list");
		opens("意向买入", "et_trade_stockcode");
		opens("意向卖出", "et_trade_stockcode");
		opens("定价买入", "et_trade_stockcode");
		opens("定价卖出", "et_trade_stockcode");
		opens("成交确认买入", "LLayout_DFXW");
		opens("成交确认卖出", "LLayout_YDBH");
		opens("意向行情", "bjzr_yxd_list");
		opens("大宗当日委托", "jy_weituo_list");
		opens("大宗当日成交", "fLayout_jy_chengjiao");
		opens("大宗历史委托", "lLayout_jy_weituo_date_select1");
		opens("大宗历史成交", "lLayout_jy_chengjiao_date_select1");
		opens("理财产品设置", "xjb_xycxsz_list");
		opens("预约取款", "xjb_yyqksz_list");
		opens("协议签署查询", "xjb_xyqscx_list");
		opens("预期收益", "xjb_yqsycx_list");
		opens("权证行权", "et_jy_qzxq_code");
		opens("转股回售", "et_jy_zghs_stockcode");
		opens("要约收购", "et_jy_yysg_stockcode");
		opens("风险揭示书", "btn_qscx");
		opens("电子合同签署", "jy_dzhtqs_list");
		opens("电子合同查询", "jy_dzhtcx_list");
		opens("三方绑定", "btn_sjmlbd");
		opens("三方解绑", "btn_sjmljb");
	}

	@Test
	public void newShareNumbersAndWins() throws Exception {
		JyDriver.login();
		// 配号: 配号日期 证券代码 证券名称 配号数量 起始配号 ...
		JyDriver.menu("新股配号");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_xgph_date_ok") != null));
		JyDriver.type("edit_jy_xgph_begin_date", "2024-01-10");
		JyDriver.type("edit_jy_xgph_end_date", "2024-01-20");
		JyDriver.click("btn_xgph_date_ok");
		java.util.List<String> numbers = JyDriver.waitRow("jy_peihaozhongqian_list", "732001", "示例新股");
		// Index 0 is the date column, in the server's undashed form.
		assertEquals(numbers.toString(), "20240115", numbers.get(0));
		// Indices 3 and 4 follow the column comment above: the count, then the first number.
		assertEquals(numbers.toString(), "10", numbers.get(3));
		assertEquals(numbers.toString(), "100012345", numbers.get(4));
		// 中签: 中签日期 证券代码 证券名称 中签数量 中签价格 ...
		JyDriver.menu("新股中签");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_xgph_date_ok") != null));
		JyDriver.type("edit_jy_xgph_begin_date", "2024-01-10");
		JyDriver.type("edit_jy_xgph_end_date", "2024-01-20");
		JyDriver.click("btn_xgph_date_ok");
		java.util.List<String> wins = JyDriver.waitRow("jy_peihaozhongqian_list", "732001", "示例新股");
		assertEquals(wins.toString(), "20240117", wins.get(0));
		assertEquals(wins.toString(), "500", wins.get(3));
		assertEquals(wins.toString(), "12.500", wins.get(4));
	}

	@Test
	public void exchangeFundsFromTheMainMenu() throws Exception {
		// Starts without a login, so the click on main_menu_cljj is what raises the login dialog.
		JyDriver.start();
		AppDriver.click(AppDriver.current(), "main_menu_cljj");
		assertTrue(AppDriver.waitFor(() -> JyDriver.dialogView("et_trade_account") != null
				&& JyDriver.dialogView("et_trade_account").isShown(), JyDriver.WAIT));
		Map<String, String> acc = JyDriver.account();
		JyDriver.submitLogin(acc.get("khh"), acc.get("password"));
		// Both conditions are needed: the frame's list and the ETF field of its first screen.
		assertTrue(JyDriver.waitFor(() -> JyDriver.menuList() != null && JyDriver.view("et_jy_etf_code") != null));
		JyDriver.pause(500);
		assertEquals("场内基金", JyDriver.text("tv_title"));
		// ETF申购 and ETF赎回 share et_jy_etf_code, so this label text tells them apart.
		assertEquals("申购上限：", JyDriver.text("tv_jy_etf_upperlimit"));
		opens("ETF赎回", "et_jy_etf_code");
		assertEquals("赎回上限：", JyDriver.text("tv_jy_etf_upperlimit"));
		opens("网下现金认购", "et_jy_transfer_toplimit");
		opens("网下股票认购", "et_jy_etf_cfgdm");
		opens("ETF撤单", "etf_chedan_list");
		opens("LOF认购", "et_jy_lof_available_fund");
		opens("LOF申购", "et_jy_lof_available_fund");
		opens("LOF赎回", "et_jy_lof_available_fund");
		opens("LOF合并", "et_jy_lof_ztsm");
		opens("LOF分拆", "et_jy_lof_ztsm");
	}
}

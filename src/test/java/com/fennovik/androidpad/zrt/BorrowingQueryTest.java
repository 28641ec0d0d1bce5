/*
 * Reads the borrowing queries and checks that a contract sale reaches the day's order and trade
 * lists. Rows are matched by some of their cells only, so each check proves that a record is
 * present, not what its other columns hold.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Borrowing (转融通借入) from the main menu with the margin login: the frame and its queries read back
 * from the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BorrowingQueryTest {

	@Test
	public void frameAndQueries() throws Exception {
		ZrtDriver.borrowingFrame();
		assertEquals("转融通借入", ZrtDriver.text("tv_title"));
		ZrtDriver.menu("约定合约");
		ZrtDriver.waitRow("zrtjr_list", "JR10002000000002", "600036", "招商银行");
		ZrtDriver.menu("专用头寸持仓");
		ZrtDriver.waitRow("zrtjr_list", "600000", "浦发银行");
		ZrtDriver.menu("当日借入申请");
		ZrtDriver.waitRow("zrtjr_list", "900012", "600000");
	}

	/**
	 * A 约定融券卖出 on the securities contract JR10002000000002 (3000 招商银行 borrowed, 1000 sold): the
	 * contract's 2000 can be sold; 当日委托 and 当日成交 (asked for 约定 business) show the sale.
	 */
	@Test
	public void contractTradeInTodaysOrders() throws Exception {
		ZrtDriver.borrowingFrame();
		ZrtDriver.menu("约定融券卖出");
		ZrtDriver.waitFor(() -> ZrtDriver.view("et_zrtjr_ydbh") != null);
		ZrtDriver.type("et_zrtjr_ydbh", "JR10002000000002");
		ZrtDriver.type("et_trade_stockcode", "600036");
		ZrtDriver.waitText("tv_trade_stockname", "招商银行");
		// 3000 borrowed less the 1000 already sold leaves 2000 that can be sold on this contract.
		ZrtDriver.waitText("tv_trade_kmsl", "2000");
		ZrtDriver.type("et_trade_jg", "35.20");
		ZrtDriver.type("et_trade_sl", "500");
		ZrtDriver.click("btn_trade_submit");
		ZrtDriver.waitMessage("您确认委托此单吗？");
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.dismissMessages();

		ZrtDriver.menu("当日委托");
		ZrtDriver.waitRow("zrtjr_list", "600036", "招商银行", "融券卖出", "500");
		ZrtDriver.menu("当日成交");
		// The trade row repeats the order's 500 at 35.20, so the sale is expected to fill in full
		// at its own price.
		ZrtDriver.waitRow("zrtjr_list", "600036", "招商银行", "500", "35.20");
	}
}

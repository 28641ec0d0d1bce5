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
}

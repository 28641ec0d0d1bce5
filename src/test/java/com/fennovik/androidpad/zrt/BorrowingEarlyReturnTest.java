/*
 * Checks that the early-return form takes its available quantity from the shares held, by reading
 * it before and after a buy that adds 1000 招商银行 through the money contract. After the buy, the
 * return screen is opened and the contract type is picked again, so the form is filled anew and
 * reads the new holding.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 提前归还: the contract type picks the open borrowing contracts; the first securities contract
 * JR10002000000002 (3000 招商银行 owed) fills the form with the 招商银行 held, none at first and 1000
 * after a 约定融资买入; 400 of them go back early and 约定合约 shows 2600 still owed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BorrowingEarlyReturnTest {

	@Test
	public void returnSharesEarly() throws Exception {
		ZrtDriver.borrowingFrame();
		ZrtDriver.menuWithSpinner("提前归还", "snr_zrtjr_hylx");
		ZrtDriver.pick("snr_zrtjr_hylx", 1);
		ZrtDriver.waitText("tv_trade_stockname", "招商银行");
		ZrtDriver.waitText("tv_zrtjr_hysl", "3000");
		ZrtDriver.waitText("tv_zrtjr_kysl", "0");
		// With nothing held, the form fills without raising any message.
		assertNull(ZrtDriver.messageText());

		ZrtDriver.menu("约定融资买入");
		ZrtDriver.waitFor(() -> ZrtDriver.view("et_zrtjr_ydbh") != null);
		ZrtDriver.type("et_zrtjr_ydbh", "JR10002000000001");
		ZrtDriver.type("et_trade_stockcode", "600036");
		ZrtDriver.waitText("tv_trade_stockname", "招商银行");
		ZrtDriver.type("et_trade_jg", "35.00");
		ZrtDriver.type("et_trade_sl", "1000");
		ZrtDriver.click("btn_trade_submit");
		ZrtDriver.waitMessage("您确认委托此单吗？");
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.dismissMessages();

		ZrtDriver.menuWithSpinner("提前归还", "snr_zrtjr_hylx");
		ZrtDriver.pick("snr_zrtjr_hylx", 1);
		ZrtDriver.waitText("tv_trade_stockname", "招商银行");
		ZrtDriver.waitText("tv_zrtjr_kysl", "1000");
		ZrtDriver.click("btn_zrtjr_submit");
		ZrtDriver.waitMessage("请输入数量！");
		ZrtDriver.dismissMessages();

		// The return stays within the 1000 held, and 3000 owed less 400 leaves the 2600 looked for
		// in 约定合约.
		ZrtDriver.type("et_zrtcj_hqsl", "400");
		ZrtDriver.click("btn_zrtjr_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("合约编号：JR10002000000002") && confirm.contains("归还数量：400"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.dismissMessages();

		ZrtDriver.menu("约定合约");
		ZrtDriver.waitRow("zrtjr_list", "JR10002000000002", "2600");
	}
}

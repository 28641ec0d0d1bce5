package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 提前归还: the contract type picks the open borrowing contracts; the securities contract
 * JR10002000000004 (1000 浦发银行 owed, 2000 held) fills the form, 400 go back early and 约定合约
 * shows 600 still owed.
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
		ZrtDriver.pick("snr_zrtjr_hybh", 1);
		ZrtDriver.waitText("tv_trade_stockname", "浦发银行");
		ZrtDriver.waitText("tv_zrtjr_hysl", "1000");
		ZrtDriver.waitText("tv_zrtjr_kysl", "2000");
		ZrtDriver.click("btn_zrtjr_submit");
		ZrtDriver.waitMessage("请输入数量！");
		ZrtDriver.dismissMessages();

		ZrtDriver.type("et_zrtcj_hqsl", "400");
		ZrtDriver.click("btn_zrtjr_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("合约编号：JR10002000000004") && confirm.contains("归还数量：400"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.dismissMessages();

		ZrtDriver.menu("约定合约");
		ZrtDriver.waitRow("zrtjr_list", "JR10002000000004", "600");
	}
}

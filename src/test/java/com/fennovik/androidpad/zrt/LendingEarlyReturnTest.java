/*
 * Takes back part of a lending contract early, checking each submit in order: no contract, then no
 * quantity, then a full order. The contract is chosen by tapping its row, which fills the contract
 * number and its quantity into the form.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 提前收回, the lending frame's first screen: its own checks, then part of the open contract
 * CJ10001000000001 (2000 浦发银行) taken back early; the screen asked again shows the rest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LendingEarlyReturnTest {

	@Test
	public void takeBackEarly() throws Exception {
		ZrtDriver.lendingFrame();
		ZrtDriver.click("btn_zrtcj_submit");
		ZrtDriver.waitMessage("请选择合约编号！");
		ZrtDriver.dismissMessages();
		ZrtDriver.tapListRow("zrtcj_list", "CJ10001000000001", "600000");
		ZrtDriver.waitText("et_zrtcj_ydbh", "CJ10001000000001");
		ZrtDriver.waitText("tv_zrtcj_hysl", "2000");
		ZrtDriver.click("btn_zrtcj_submit");
		ZrtDriver.waitMessage("请输入数量！");
		ZrtDriver.dismissMessages();

		ZrtDriver.type("et_zrtcj_tqshsl", "500");
		ZrtDriver.type("et_zrtcj_tqshyy", "自用");
		ZrtDriver.click("btn_zrtcj_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("收回数量：500"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("提前收回500股委托已受理");
		ZrtDriver.dismissMessages();

		ZrtDriver.menu("提前收回");
		// 2000 lent less the 500 taken back leaves 1500 on the contract.
		ZrtDriver.waitRow("zrtcj_list", "CJ10001000000001", "1500");
	}
}

/*
 * Agrees to extend a lending contract, checking in turn a missing counterpart number, a refused
 * one and an accepted one. After the refusal the contract row is tapped again, so the retry is
 * filled from the list and does not rely on what the refusal left in the form.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 同意展期: an open lending contract picked from the list fills the form; the screen's own check for
 * the counterpart number, a wrong one refused with the server's text, then the extension that
 * 出借合约 shows as agreed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LendingExtendTest {

	@Test
	public void agreeToExtend() throws Exception {
		ZrtDriver.lendingFrame();
		ZrtDriver.menu("同意展期");
		ZrtDriver.tapListRow("jj_rengou_list", "CJ10001000000001", "600000");
		ZrtDriver.waitText("et_zrtcj_hybh", "CJ10001000000001");
		ZrtDriver.waitText("tv_trade_stockname", "浦发银行");
		ZrtDriver.click("btn_zrtcj_submit");
		ZrtDriver.waitMessage("请输入对方证金编号！");
		ZrtDriver.dismissMessages();

		ZrtDriver.type("et_zrtcj_dfzjbh", "ZJ00000999");
		ZrtDriver.type("et_zrtcj_tyzqsl", "2000");
		ZrtDriver.click("btn_zrtcj_submit");
		ZrtDriver.waitMessage("您确认委托此单吗？");
		ZrtDriver.answer("确定");
		// ZJ00000999 passes the screen's own check and is refused only after the confirmation, by
		// the reply to the order.
		ZrtDriver.waitMessage("对方证金编号不符");
		ZrtDriver.dismissMessages();

		ZrtDriver.tapListRow("jj_rengou_list", "CJ10001000000001", "600000");
		ZrtDriver.type("et_zrtcj_dfzjbh", "ZJ00000101");
		ZrtDriver.type("et_zrtcj_tyzqsl", "2000");
		ZrtDriver.click("btn_zrtcj_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("同意展期数量：2000"));
		ZrtDriver.answer("确定");
		String reply = ZrtDriver.waitMessage("同意展期委托已受理");
		assertTrue(reply, reply.contains("合同号"));
		ZrtDriver.dismissMessages();

		ZrtDriver.menu("出借合约");
		List<String> row = ZrtDriver.waitRow("jy_weituo_list", "CJ10001000000001", "600000");
		// The row must hold a cell that reads exactly 已同意展期.
		assertTrue(row.toString(), row.contains("已同意展期"));
	}
}

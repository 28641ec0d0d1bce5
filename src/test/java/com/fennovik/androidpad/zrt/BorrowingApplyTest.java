/*
 * Drives the two borrowing application screens through ZrtDriver, and each test opens the
 * borrowing frame afresh. Each flow keeps the same order: an empty submit to get the screen's own
 * prompt, then a filled submit, the confirmation answered with 确定, and the acceptance answered
 * with 确认, which opens the day's application list. The money test then cancels what it applied
 * for, so its last checks rely on the cancel removing only that row.
 */
package com.fennovik.androidpad.zrt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * Borrowing applications (融资借入申请, 融券借入申请): the screens' own checks, an application that the
 * stand-in takes and 当日借入申请 shows, and its cancel in 借入申请撤单.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BorrowingApplyTest {

	@Test
	public void moneyApplicationThenCancel() throws Exception {
		ZrtDriver.borrowingFrame();
		// the frame opens 融资借入申请; the quota and the 7-day rate come with it
		ZrtDriver.waitText("tv_zrtjr_ckll", "5.00");
		ZrtDriver.click("btn_zrtjr_submit");
		ZrtDriver.waitMessage("请输入借入金额！");
		ZrtDriver.dismissMessages();

		ZrtDriver.type("et_zrtjr_jrje", "30000");
		ZrtDriver.click("btn_zrtjr_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("借入金额：30000 元"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		ZrtDriver.answer("确认");
		// 确认 opens 当日借入申请
		List<String> row = ZrtDriver.waitRow("zrtjr_list", "30000.00", "7");
		String wtbh = row.get(row.size() - 1);

		ZrtDriver.menu("借入申请撤单");
		ZrtDriver.tapListRow("zrtjr_list", "30000.00", "7");
		ZrtDriver.click("btn_fund_withdrawals_one");
		// The count of 1 shows that the tap ticked this one application and no other row.
		confirm = ZrtDriver.waitMessage("共有1笔委托需要撤单，请确认！");
		assertTrue(confirm, confirm.contains("合约金额：30000.00 元"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("撤单成功");
		ZrtDriver.dismissMessages();
		// the list is asked again: only the data's pending securities application is left
		assertTrue(ZrtDriver.waitFor(() -> ZrtDriver.findRow(ZrtDriver.rows("zrtjr_list"), "30000.00") == null));
		ZrtDriver.waitRow("zrtjr_list", "900012");
	}

	@Test
	public void securitiesApplication() throws Exception {
		ZrtDriver.borrowingFrame();
		ZrtDriver.menu("融券借入申请");
		ZrtDriver.waitFor(() -> ZrtDriver.view("et_zrtjr_jrsl") != null);
		// 3 days (the first term): the quantity the quota and the offer allow (284392.00 yuan left
		// at 10.71), and no rate for that term
		ZrtDriver.type("et_trade_stockcode", "600000");
		ZrtDriver.waitText("tv_trade_stockname", "浦发银行");
		// The quantity is not cut to whole lots: 284392.00 / 10.71 = 26553.87, and 26553 × 10.71 =
		// 284382.63 fits, while 26554 × 10.71 = 284393.34 does not.
		ZrtDriver.waitText("tv_zrtjr_kjsl", "26553");
		ZrtDriver.click("btn_zrtjr_submit");
		ZrtDriver.waitMessage("请输入借入数量！");
		ZrtDriver.dismissMessages();
		ZrtDriver.type("et_zrtjr_jrsl", "1000");
		ZrtDriver.click("btn_zrtjr_submit");
		ZrtDriver.waitMessage("您确认委托此单吗？");
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("证券600000没有3天期限的费率");
		ZrtDriver.dismissMessages();
		// the refused order clears the form, and clears it again 200 ms on
		ZrtDriver.passTime(Duration.ofMillis(300));

		// 7 days: the rate shows and the application is taken
		ZrtDriver.pick("snr_zrtjr_jrqx", 1);
		// The code is typed again because the refusal emptied the form, and the 7-day rate appears
		// only once the code is known.
		ZrtDriver.type("et_trade_stockcode", "600000");
		ZrtDriver.waitText("tv_zrtjr_ckll", "1.50");
		ZrtDriver.type("et_zrtjr_jrsl", "1000");
		ZrtDriver.click("btn_zrtjr_submit");
		String confirm = ZrtDriver.waitMessage("您确认委托此单吗？");
		assertTrue(confirm, confirm.contains("借入数量：1000 股"));
		ZrtDriver.answer("确定");
		ZrtDriver.waitMessage("转融通委托已提交");
		// 确认 opens 当日借入申请
		ZrtDriver.answer("确认");
		ZrtDriver.waitRow("zrtjr_list", "600000", "浦发银行", "1000", "1.50");
	}
}

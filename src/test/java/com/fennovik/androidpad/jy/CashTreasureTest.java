/*
 * Checks the 现金宝 screens: each test logs in afresh and works through the screens in one session,
 * so later steps see what earlier ones changed. The retained amount is set to 8000 before the
 * withdrawal. The agreement is cancelled and then signed again, which leaves it as it was found.
 * Rows are picked with tapListRow, which fills the form that the buttons act on; submitting with
 * no row picked gives each screen's own prompt.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 现金宝: 理财产品设置 changes the retained amount of a signed product, 预约取款 appoints a withdrawal
 * and deletes it again, 预期收益 lists the signed products' income; 协议签署查询 cancels the agreement
 * of a product and signs it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class CashTreasureTest {

	@Test
	public void settingsWithdrawalAndIncome() throws Exception {
		JyDriver.login();
		JyDriver.menu("理财产品设置");
		JyDriver.waitRow("xjb_xycxsz_list", "970001", "5000.00");
		// the agreement states come after the list
		assertTrue(JyDriver.waitFor(() -> ((Spinner) JyDriver.view("spinner_xjb_xyzt")).getCount() == 2));
		JyDriver.click("btn_xjb_submit");
		JyDriver.waitMessage("请选择产品！");
		JyDriver.answer("确定");
		JyDriver.tapListRow("xjb_xycxsz_list", "970001");
		assertEquals("970001", JyDriver.text("et_xjb_productcode"));
		assertEquals("5000.00", JyDriver.text("et_xjb_bled"));
		// the keep date field opens its picker on the yyyy-MM-dd date the row put in it
		JyDriver.click("et_xjb_bldate");
		DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		// DatePicker counts months from 0, and neither part is zero-padded, so this form only
		// matches two-digit months and days: 2024-01-05 would read 2024-1-5.
		assertEquals("2024-12-31", picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());
		// The picker is closed without a choice, which leaves the date field as the row set it.
		ShadowDialog.getLatestDialog().dismiss();
		// the state spinner tells its choice once laid out
		JyDriver.layout(JyDriver.view("spinner_xjb_xyzt"));
		JyDriver.idle();
		// Only the amount changes; the confirm then states the agreement state that the laid-out
		// spinner reported.
		JyDriver.type("et_xjb_bled", "8000");
		JyDriver.click("btn_xjb_submit");
		JyDriver.waitMessage("协议状态：正常");
		JyDriver.answer("确定");
		JyDriver.waitMessage("协议设置成功");
		JyDriver.answer("确认");
		// the reply's 确认 opens the screen again, and its list reads the new amount back
		JyDriver.waitRow("xjb_xycxsz_list", "970001", "8000.00");

		JyDriver.menu("预约取款");
		JyDriver.waitText("et_xjb_productname", "华盛现金宝");
		JyDriver.type("et_xjb_qkamount", "100");
		JyDriver.click("btn_xjb_submit");
		JyDriver.waitMessage("取款金额：100");
		JyDriver.answer("确定");
		JyDriver.waitMessage("预约取款已设置");
		JyDriver.answer("确认");
		JyDriver.tapListRow("xjb_yyqksz_list", "970001", "100.00");
		JyDriver.click("btn_xjb_cancel");
		JyDriver.waitMessage("您确定要删除该预约取款记录");
		JyDriver.answer("确定");
		JyDriver.waitMessage("预约取款已删除");
		JyDriver.answer("确认");
		// The list view is checked first because rows returns an empty list while the view is
		// absent, and that would pass at once.
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("xjb_yyqksz_list") != null
				&& JyDriver.findRow(JyDriver.rows("xjb_yyqksz_list"), "970001", "100.00") == null));

		JyDriver.menu("预期收益");
		JyDriver.waitRow("xjb_yqsycx_list", "970001", "华盛现金宝", "123.45");
	}

	@Test
	public void signAndCancelAnAgreement() throws Exception {
		JyDriver.login();
		JyDriver.menu("协议签署查询");
		JyDriver.waitRow("xjb_xyqscx_list", "970001", "已签约");
		JyDriver.click("btn_jy_xjb_submit");
		JyDriver.waitMessage("请选择列表中的产品");
		// This prompt's button has spaced characters, unlike the 确定 of the earlier dialogs.
		JyDriver.answer("确  定");
		// 解约 takes the agreement back, and 签署 (after its text) signs it again
		JyDriver.tapListRow("xjb_xyqscx_list", "970001", "已签约");
		JyDriver.click("btn_jy_xjb_cancel");
		JyDriver.waitMessage("合约解约");
		JyDriver.answer("确定");
		JyDriver.waitMessage("协议已解约");
		JyDriver.answer("确认");
		JyDriver.waitRow("xjb_xyqscx_list", "970001", "未签约");
		JyDriver.tapListRow("xjb_xyqscx_list", "970001", "未签约");
		JyDriver.click("btn_jy_xjb_submit");
		JyDriver.waitMessage("我同意签署");
		// The signing dialog's accepting button carries this phrase as its text.
		JyDriver.answer("我同意签署");
		JyDriver.waitMessage("协议签署成功");
		JyDriver.answer("确认");
		JyDriver.waitRow("xjb_xyqscx_list", "970001", "已签约");
	}
}

/*
 * Opening 担保品划转 first shows the ordinary trade login dialog, which is filled with account "0" and
 * the code the dialog shows. The transfer form appears only after that login succeeds. The form's
 * checks then come in order, code before quantity, ahead of the confirm and the 委托已成交 reply.
 * Finally 资金持仓 must list the 1000 shares moved in.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/**
 * 担保品划转: the ordinary account's login it asks for first, then 担保品转入 of shares the ordinary
 * account holds (the confirm, the server's reply), seen in the credit holdings; the screen's checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqCollateralTest {

	@Test
	public void collateralInFromTheOrdinaryAccount() throws Exception {
		RzrqDriver.login();
		RzrqDriver.menu("担保品划转");
		// the ordinary account's login comes first
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.dialogView("trade_login_ok") != null && RzrqDriver.dialogView("trade_login_ok").isShown()));
		// account("0") supplies the ordinary account's number and password, which differ from the
		// credit login used above.
		Map<String, String> plain = RzrqDriver.account("0");
		((EditText) RzrqDriver.dialogView("et_trade_account")).setText(plain.get("khh"));
		((EditText) RzrqDriver.dialogView("et_trade_passwd")).setText(plain.get("password"));
		((EditText) RzrqDriver.dialogView("et_trade_vcode")).setText(((TextView) RzrqDriver.dialogView("txt_trade_login_authCode")).getText());
		// The verification code is copied from the label the dialog displays, so this login passes
		// its code check.
		RzrqDriver.tapGuarded(RzrqDriver.dialogView("trade_login_ok"), 5001);
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("btn_rzrq_dbphz_submit") != null));
		// The transfer form appears only once the ordinary login has gone through.
		RzrqDriver.pause(1000);

		RzrqDriver.click("btn_rzrq_dbphz_submit");
		RzrqDriver.waitMessage("请输入正确的证券代码！");
		RzrqDriver.answer("确定");
		RzrqDriver.type("edit_rzrq_dbphz_stockcode", "000001");
		RzrqDriver.waitText("tv_rzrq_dbphz_stockname", "平安银行");
		RzrqDriver.click("btn_rzrq_dbphz_submit");
		RzrqDriver.waitMessage("请输入数量！");
		RzrqDriver.answer("确定");
		RzrqDriver.type("edit_rzrq_dbphz_sl", "1000");
		RzrqDriver.click("btn_rzrq_dbphz_submit");
		String confirm = RzrqDriver.waitMessage("您确认委托此单吗？");
		// The confirm must name the direction and the 1000 shares typed.
		assertTrue(confirm, confirm.contains("划转方向名称：担保品转入") && confirm.contains("划转数量：1000"));
		RzrqDriver.answer("确定");
		String reply = RzrqDriver.waitMessage("温馨提示");
		assertTrue(reply, reply.contains("委托已成交"));
		RzrqDriver.answer("确认");
		RzrqDriver.pause(1000);

		RzrqDriver.menu("资金持仓");
		// the credit account now holds 1000 平安银行
		List<String> row = RzrqDriver.waitRow("rzrq_chicang_list", "000001", "平安银行");
		// Column 2 is the quantity, and 1000 shows the shares arrived.
		assertEquals(row.toString(), "1000", row.get(2));
	}
}

/*
 * Logs in and reads the account's current password from JyDriver.account(), then walks 修改密码
 * through each rejected input before one accepted change. Each attempt goes through fill, and each
 * message must be answered before the next fill. After the accepted change, the test reads the
 * server's trade_accounts table directly. It then confirms that the old password now fails to log
 * in and the new one succeeds.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.TradeAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * 修改密码: the screen's checks (empty fields, the current password, length, the repeat, a new one
 * equal to the current), then a change the server takes: the app logs out of trading and asks for a
 * login, which the new password passes and the old one no longer does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PasswordTest {

	/**
	 * Types the current, new and repeated passwords into the three fields in that order, then
	 * presses OK.
	 */
	private static void fill(String old, String fresh, String again) {
		JyDriver.type("edit_old_password", old);
		JyDriver.type("edit_new_password", fresh);
		JyDriver.type("edit_news_password", again);
		JyDriver.click("btn_update_psw_ok");
	}

	@Test
	public void checksThenAChangeAndALoginWithTheNewPassword() throws Exception {
		JyDriver.login();
		Map<String, String> acc = JyDriver.account();
		String current = acc.get("password");
		JyDriver.menu("修改密码");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("edit_old_password") != null));
		assertEquals("交易密码", ((Spinner) JyDriver.view("spinner_password_type")).getSelectedItem());

		fill("", "", "");
		JyDriver.waitMessage("输入不可为空!");
		JyDriver.answer("确定");
		// This step only works while the account's real password differs from 999999.
		fill("999999", "123456", "123456");
		JyDriver.waitMessage("当前密码输入错误!");
		JyDriver.answer("确定");
		// Five digits are rejected while 246810 is accepted later, so six is the shortest length
		// these steps show passing.
		fill(current, "12345", "12345");
		JyDriver.waitMessage("密码长度不足!");
		JyDriver.answer("确定");
		fill(current, "123456", "654321");
		JyDriver.waitMessage("两次输入新密码不相同!");
		JyDriver.answer("确定");
		fill(current, current, current);
		JyDriver.waitMessage("新密码不能和当前密码一样!");
		JyDriver.answer("确定");

		fill(current, "246810", "246810");
		JyDriver.waitMessage("密码已更改，请记住新密码并重新登录交易！");
		// The server holds the new password before the message is dismissed, so the change is in
		// place before the logout.
		assertEquals("246810", JyDriver.server().getState().table("trade_accounts").find("khh", acc.get("khh")).get("password"));
		JyDriver.answer("确定");
		// Answering the message logs the app out of trading, and the login dialog follows.
		assertFalse(TradeAccounts.isLogined);
		assertTrue(AppDriver.waitFor(() -> JyDriver.dialogView("et_trade_account") != null
				&& JyDriver.dialogView("et_trade_account").isShown(), JyDriver.WAIT));

		JyDriver.submitLogin(acc.get("khh"), current);
		// The failed login shows only as a toast, so the last toast is polled.
		assertTrue(JyDriver.waitFor(() -> "交易密码错误".equals(AppDriver.lastToast())));
		JyDriver.submitLogin(acc.get("khh"), "246810");
		assertTrue(JyDriver.waitFor(() -> TradeAccounts.isLogined && JyDriver.menuList() != null));
	}
}

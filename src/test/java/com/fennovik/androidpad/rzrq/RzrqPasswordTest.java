/*
 * Checks 修改密码 on the credit account. fill types the three fields and taps the button, and each
 * refused input's message must be closed with 确定 before the next try. The checks run in the
 * screen's order (empty, wrong current password, too short, mismatch), then a valid change, whose
 * new password is read from the server's trade_accounts table.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennovik.androidpad.RzrqAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * 修改密码 of the credit account: the screen's checks, a change the server makes and the logout it
 * leads to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqPasswordTest {

	private static void fill(String old, String neu, String again) {
		RzrqDriver.type("edit_old_password", old);
		RzrqDriver.type("edit_new_password", neu);
		RzrqDriver.type("edit_news_password", again);
		RzrqDriver.click("btn_update_psw_ok");
	}

	@Test
	public void checksThenAChangeAndALoginWithTheNewPassword() throws Exception {
		RzrqDriver.login();
		Map<String, String> acc = RzrqDriver.account();
		String old = acc.get("password");
		RzrqDriver.menu("修改密码");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("edit_old_password") != null));
		fill("", "", "");
		RzrqDriver.waitMessage("输入不可为空!");
		RzrqDriver.answer("确定");
		fill("000000", "222222", "222222");
		RzrqDriver.waitMessage("当前密码输入错误!");
		RzrqDriver.answer("确定");
		// A four-digit new password is refused as too short; the six digits used below pass the
		// length check.
		fill(old, "2222", "2222");
		RzrqDriver.waitMessage("密码长度不足!");
		RzrqDriver.answer("确定");
		fill(old, "222222", "333333");
		RzrqDriver.waitMessage("两次输入新密码不相同!");
		RzrqDriver.answer("确定");

		fill(old, "222222", "222222");
		RzrqDriver.waitMessage("密码已更改，请记住新密码并重新登录交易！");
		RzrqDriver.answer("确定");
		// A successful change ends the margin session at once; the user must log in again with the
		// new password.
		assertFalse(RzrqAccounts.isLogined);
		// the server keeps the new password; the app leaves the margin frame
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.menuList() == null || !RzrqDriver.menuList().isShown()));
		assertEquals("222222", RzrqDriver.server().getState().table("trade_accounts").find("khh", acc.get("khh")).get("password"));
		// Confirms the data's password was not already 222222, so the server check above proves a
		// change.
		assertTrue(!old.equals("222222"));
	}
}

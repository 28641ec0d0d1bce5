/*
 * Opens the login panel from the message box on the main frame and drives registration and login
 * through the panel's fields, reading each outcome from the last toast. One test registers a new
 * mobile number and logs in with the password the server reports. One logs in with the second row
 * of the server's accounts table, and one sends a wrong password. After each successful login, the
 * user name in the main menu is checked.
 */
package com.fennovik.androidpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * User registration and login on the main frame's login panel (UserRegLoginHandle_dongguan), reached
 * from the menu's message box, against the stand-in's accounts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class UserLoginTest {

	private static Activity openLoginPanel() throws Exception {
		AppDriver.startServer();
		Activity a = AppDriver.launchToMainFrame();
		AppDriver.click(a, "main_menu_msg");
		AppDriver.click(a, "iv_gologin");
		assertTrue(AppDriver.shown(a, "linearlayout_trade_login_all"));
		return a;
	}

	/**
	 * Polls for up to 10000 ms for a toast containing part, and returns the last toast either way.
	 * On a timeout the caller's assertion therefore fails and shows whatever text was there.
	 */
	private static String waitForToast(String part) {
		AppDriver.waitFor(() -> AppDriver.lastToast() != null && AppDriver.lastToast().contains(part), 10000);
		return AppDriver.lastToast();
	}

	@Test
	public void registersAMobileNumberAndLogsInWithIt() throws Exception {
		Activity a = openLoginPanel();
		AppDriver.click(a, "tv_user_reg");
		AppDriver.type(a, "et_reg_username", "13612345678");
		AppDriver.click(a, "btn_user_reg");
		// the stand-in "sends" the password: the last six digits
		assertTrue(waitForToast("13612345678").contains("345678"));
		AppDriver.click(a, "tv_user_login");
		AppDriver.type(a, "et_login_username", "13612345678");
		AppDriver.type(a, "et_login_password", "345678");
		AppDriver.click(a, "btn_user_login");
		assertEquals("用户登录成功！", waitForToast("登录成功"));
		AppDriver.pause(500);
		// The name is read from the activity AppDriver.current() reports after the login, not from
		// a.
		assertEquals("13612345678", ((TextView) AppDriver.view(AppDriver.current(), "main_menu_username")).getText().toString());
	}

	@Test
	public void logsInWithAnAccountOfTheData() throws Exception {
		Activity a = openLoginPanel();
		// Index 1 is the second row; its mobile and password columns are typed exactly as the
		// table stores them.
		Map<String, String> acc = AppDriver.server.getState().table("accounts").rows().get(1);
		AppDriver.type(a, "et_login_username", acc.get("mobile"));
		AppDriver.type(a, "et_login_password", acc.get("password"));
		AppDriver.click(a, "btn_user_login");
		assertEquals("用户登录成功！", waitForToast("登录成功"));
		AppDriver.pause(500);
		assertEquals(acc.get("mobile"), ((TextView) AppDriver.view(AppDriver.current(), "main_menu_username")).getText().toString());
	}

	@Test
	public void aWrongPasswordShowsTheCodesMessage() throws Exception {
		Activity a = openLoginPanel();
		AppDriver.type(a, "et_login_username", AppDriver.account().get("mobile"));
		AppDriver.type(a, "et_login_password", "000000");
		AppDriver.click(a, "btn_user_login");
		// the server's reason, then the handle's own words
		assertEquals("密码错误,登录失败！", waitForToast("登录失败"));
	}
}

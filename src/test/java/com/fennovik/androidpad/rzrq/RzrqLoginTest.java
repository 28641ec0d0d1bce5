/*
 * Checks the margin login dialog and session through RzrqDriver and the static fields of
 * RzrqAccounts. The first test goes through the dialog's own checks in order (empty account, empty
 * password, wrong code) and then two server refusals; the dialog stays open after each. The second
 * test logs in, reads the frame's title and left-list groups, and logs out. The third sets the
 * time-out to one minute in the settings, logs in, and waits for the timer to end the session.
 */
package com.fennovik.androidpad.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SeekBar;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.constant.TimerInterval;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The margin login dialog from the main menu's 融资融券 button: its input checks, a wrong password
 * and a plain account (the server's messages), a good login into the margin frame with its top and
 * left list, the logout from the left list, and the margin timer that ends an idle session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RzrqLoginTest {

	@Test
	public void checksAndTheServersRefusals() throws Exception {
		RzrqDriver.start();
		RzrqDriver.openLoginDialog();
		assertEquals("信用资金账号", RzrqDriver.dialogText("snr_trade_zhlx"));
		Map<String, String> acc = RzrqDriver.account();

		RzrqDriver.submitLogin("", "");
		// Empty fields are refused by the dialog itself, so the toast is there at once and no wait
		// is needed.
		assertEquals("请输入您的账号！", AppDriver.lastToast());
		RzrqDriver.submitLogin(acc.get("khh"), "");
		assertEquals("请输入您的密码！", AppDriver.lastToast());
		((EditText) RzrqDriver.dialogView("et_trade_passwd")).setText(acc.get("password"));
		((EditText) RzrqDriver.dialogView("et_trade_vcode")).setText("????");
		RzrqDriver.tapGuarded(RzrqDriver.dialogView("btn_login_submit"), 5001);
		assertEquals("验证码输入错误！", AppDriver.lastToast());

		RzrqDriver.submitLogin(acc.get("khh"), "000000");
		// A wrong password goes to the server, so its reply is awaited. The session flag stays
		// false and the dialog stays up for another try.
		assertTrue(RzrqDriver.waitFor(() -> "交易密码错误".equals(AppDriver.lastToast())));
		assertFalse(RzrqAccounts.isLogined);
		assertTrue(RzrqDriver.dialogView("et_trade_account").isShown());

		// an ordinary (not credit) account
		Map<String, String> plain = RzrqDriver.account("0");
		RzrqDriver.submitLogin(plain.get("khh"), plain.get("password"));
		assertTrue(RzrqDriver.waitFor(() -> "该账号不是信用账户，请用信用资金账号登录".equals(AppDriver.lastToast())));
		assertFalse(RzrqAccounts.isLogined);
	}

	@Test
	public void loginOpensTheMarginFrameAndLogoutLeavesIt() throws Exception {
		RzrqDriver.login();
		assertTrue(RzrqAccounts.isLogined);
		assertEquals(RzrqDriver.account().get("khh"), RzrqAccounts.xyzjzh);
		assertEquals("融资融券", RzrqDriver.text("tv_title"));
		// the left list's groups, in order (the last ones are below the fold)
		android.widget.ExpandableListAdapter ad = RzrqDriver.menuList().getExpandableListAdapter();
		java.util.List<String> groups = new java.util.ArrayList<>();
		for (int g = 0; g < ad.getGroupCount(); g++) {
			// The adapter holds every group, including rows not laid out, so the order is read
			// from the data rather than from the rows on screen.
			groups.add(((com.fennovik.androidpad.data.MenuModel) ad.getGroup(g)).getMenuName());
		}
		assertEquals(java.util.Arrays.asList("资金持仓", "担保品买入", "担保品卖出", "融资买入", "融券卖出", "买券还券", "卖券还款",
				"直接还款", "直接还券", "委托撤单", "担保品划转", "查询", "银证转账", "网络投票", "合约偿还顺序", "修改密码", "退出融资融券"),
				groups);
		assertTrue(RzrqDriver.screenText().contains("担保品划转"));
		// the first screen is the holdings (资金持仓)
		RzrqDriver.waitText("txt_rzrq_chicang_zijinyue", "150000.00");

		RzrqDriver.menu("退出融资融券");
		RzrqDriver.waitMessage("是否确认退出融资融券模块？");
		RzrqDriver.answer("确定");
		// The logout clears both the flag and the margin frame; the dialog opening again
		// afterwards shows that a new login is needed.
		assertTrue(RzrqDriver.waitFor(() -> !RzrqAccounts.isLogined && RzrqDriver.menuList() == null));
		// the next tap on 融资融券 asks for the login again
		RzrqDriver.openLoginDialog();
	}

	@Test
	public void theMarginTimerEndsAnIdleSession() throws Exception {
		RzrqDriver.start();
		// 设置 > 参数设置: the trade time-out bar at one minute (it sets the margin time-out too)
		AppDriver.click(AppDriver.current(), "main_menu_setting");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.menuList() != null && RzrqDriver.screenText().contains("参数设置")));
		RzrqDriver.pause(500);
		RzrqDriver.menu("参数设置");
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.view("jiaoyi_seek") != null));
		SeekBar bar = (SeekBar) RzrqDriver.view("jiaoyi_seek");
		SeekBar.OnSeekBarChangeListener l = org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(bar);
		// Progress 1 on the trade bar means one minute, as the assert on RZRQ_TIME_INTERVAL shows.
		// Calling the listener around setProgress makes the screen save the value as it does after
		// a drag.
		bar.setProgress(1);
		l.onStopTrackingTouch(bar);
		RzrqDriver.idle();
		assertEquals(60 * 1000, TimerInterval.RZRQ_TIME_INTERVAL);

		RzrqDriver.openLoginDialog();
		Map<String, String> acc = RzrqDriver.account();
		RzrqDriver.submitLogin(acc.get("khh"), acc.get("password"));
		assertTrue(RzrqDriver.waitFor(() -> RzrqDriver.menuList() != null && RzrqDriver.view("txt_rzrq_chicang_zongzichan") != null));
		assertTrue(RzrqAccounts.isLogined);
		// the timer looks every 10 s at the wall clock: a minute without a touch ends the session
		long set = System.currentTimeMillis();
		// Nothing touches the app during the wait, so the idle time runs from the login. The 100 s
		// limit covers the minute plus a 10 s check; the 50 s floor fails an end that comes well
		// before the minute, while leaving slack for the check interval.
		assertTrue(AppDriver.waitFor(() -> !RzrqAccounts.isLogined && RzrqDriver.menuList() == null, 100000));
		assertTrue("not before the minute", System.currentTimeMillis() - set >= 50000);
	}
}

/*
 * The first test works through the dialog's checks in order: empty account, empty password, empty
 * code, wrong code, then a bad password. It reads each answer from the last toast. The second test
 * logs in, checks the title and the left list's groups, then logs out. The third sets the idle
 * timeout and waits on real time for the logout. Every test checks the TradeAccounts.isLogined
 * flag.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.SeekBar;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.data.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The trade login dialog from the main menu's trade button: its input checks, a wrong password
 * (the server's message), a good login into the trading frame with its left list and top, the
 * logout from the left list and the idle timeout set on the 超时设置 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class TradeLoginTest {

	@Test
	public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheCodesOwn() throws Exception {
		// start does not log in, so the dialog can be driven by hand.
		JyDriver.start();
		JyDriver.openLoginDialog();
		Map<String, String> acc = JyDriver.account();

		// The checks come one at a time, so an empty account is reported before the password is
		// looked at.
		JyDriver.submitLogin("", "");
		assertEquals("请输入您的账号！", AppDriver.lastToast());
		JyDriver.submitLogin(acc.get("khh"), "");
		assertEquals("请输入您的密码！", AppDriver.lastToast());

		((EditText) JyDriver.dialogView("et_trade_account")).setText(acc.get("khh"));
		((EditText) JyDriver.dialogView("et_trade_passwd")).setText(acc.get("password"));
		((EditText) JyDriver.dialogView("et_trade_vcode")).setText("");
		// The fields are filled by hand here so the verification code can be left empty and then
		// set to a wrong value.
		JyDriver.tapGuarded(JyDriver.dialogView("trade_login_ok"), 5001);
		assertEquals("请输入验证码！", AppDriver.lastToast());
		((EditText) JyDriver.dialogView("et_trade_vcode")).setText("????");
		JyDriver.tapGuarded(JyDriver.dialogView("trade_login_ok"), 5001);
		assertEquals("验证码输入错误！", AppDriver.lastToast());

		JyDriver.submitLogin(acc.get("khh"), "000000");
		// The server's answer comes after the local toasts, so this polls for a toast that names
		// the password.
		assertTrue(JyDriver.waitFor(() -> AppDriver.lastToast() != null && AppDriver.lastToast().contains("密码")));
		String shown = AppDriver.lastToast();
		assertFalse(TradeAccounts.isLogined);
		// the dialog stays, with a new code to type
		assertTrue(JyDriver.dialogView("et_trade_account").isShown());
		// The toast carries the server's text as it stands.
		assertEquals("交易密码错误", shown);
	}

	@Test
	public void loginOpensTheTradingFrameAndLogoutLeavesIt() throws Exception {
		JyDriver.login();
		assertTrue(TradeAccounts.isLogined);
		// the top and the left list
		assertEquals("在线交易", JyDriver.text("tv_title"));
		// The left list's groups are read through the adapter, where each group is a MenuModel
		// carrying its shown name.
		ExpandableListAdapter menu = JyDriver.menuList().getExpandableListAdapter();
		List<String> groups = new ArrayList<>();
		for (int g = 0; g < menu.getGroupCount(); g++) {
			groups.add(((MenuModel) menu.getGroup(g)).getMenuName());
		}
		// Only membership is checked, so the order and any extra entries do not matter.
		for (String entry : new String[] { "资金持仓", "委托买入", "委托卖出", "委托撤单", "查询", "银证转账", "修改密码",
				"超时设置", "更换账户", "退出交易" }) {
			assertTrue(entry + " in the left list", groups.contains(entry));
		}
		// the first screen is the holdings (资金持仓)
		assertNotNull(JyDriver.view("txt_jy_chicang_zongzichan"));

		JyDriver.menu("退出交易");
		JyDriver.waitMessage("是否确认退出交易模块？");
		JyDriver.answer("确定");
		// A logout must both clear the flag and remove the left list.
		assertTrue(JyDriver.waitFor(() -> !TradeAccounts.isLogined && JyDriver.menuList() == null));
	}

	@Test
	public void idleTimeoutSetOnTheScreenLogsOut() throws Exception {
		JyDriver.login();
		JyDriver.menu("超时设置");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("time_seek") != null));
		SeekBar seek = (SeekBar) JyDriver.view("time_seek");
		seek.setProgress(1);
		// The label follows the progress at once, before the new time takes effect.
		assertEquals("1", JyDriver.text("chaoshi_time"));
		// the new time applies when the finger leaves the bar
		org.robolectric.Shadows.shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		// The session must still be open right after the change.
		JyDriver.idle();
		assertTrue(TradeAccounts.isLogined);

		// the app measures the idle time by the wall clock: a minute without a touch ends the session
		long set = System.currentTimeMillis();
		// The 100000 ms wait leaves room above the minute, and the 55000 ms lower bound below
		// fails a logout that comes too early.
		assertTrue(AppDriver.waitFor(() -> !TradeAccounts.isLogined && JyDriver.menuList() == null, 100000));
		assertTrue("not before the minute", System.currentTimeMillis() - set >= 55000);
	}
}

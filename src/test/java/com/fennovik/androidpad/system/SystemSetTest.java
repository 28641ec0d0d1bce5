/*
 * Drives the settings screen, reached from the main menu, against StandInServer. The server starts
 * once for the class, and tests read or change its state under its lock. Before each test the app
 * is launched to its main frame and the settings are opened; openPage taps a row of the left list
 * and waits, and right reads the right-hand pane that the assertions check. Each test covers one
 * page: the page list, version text, text pages, parameter seek bars kept across a restart,
 * version check and download, cache clearing, restoring defaults with its exit, and the speed test
 * run through pump.
 */
package com.fennovik.androidpad.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.commons.android.base.CA;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * System settings: each page of the settings' left list, from the main menu's settings
 * button, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SystemSetTest {

	/**
	 * Shared by all tests of the class; started in startServer and stopped in stopServer.
	 */
	private static StandInServer server;
	/**
	 * The activity launched for the current test; every view lookup goes through it.
	 */
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void start() {
		activity = AppDriver.launchToMainFrame();
		openSettings();
	}

	/** The main menu's settings button. */
	private void openSettings() {
		AppDriver.click(activity, "main_menu_setting");
		assertTrue("the settings' left list shows", AppDriver.waitFor(() -> menuRow("客服热线") != null, 5000));
		// the list opens its first page (the hotline) by itself 100 ms after it is bound
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(right(), rightShows("客服热线："));
	}

	/** The left list's row that shows this name (null when none does). */
	private View menuRow(String name) {
		ExpandableListView list = (ExpandableListView) AppDriver.view(activity, "menu_list");
		if (list == null) {
			return null;
		}
		// Only rows currently laid out are children of the list, so a name below the fold gives
		// null here.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (AppDriver.visibleText(row).trim().equals(name)) {
				return row;
			}
		}
		return null;
	}

	/** Taps the left list's row of this name, as a user does. */
	private void openPage(String name) {
		ExpandableListView list = (ExpandableListView) AppDriver.view(activity, "menu_list");
		View row = menuRow(name);
		assertTrue("the left list has " + name, row != null);
		// performItemClick needs the row's flat list position, so it is looked up from the view
		// rather than assumed.
		int pos = list.getPositionForView(row);
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		// The tap replaces the right pane; the pause lets the new page bind before it is read.
		AppDriver.pause(300);
	}

	private String right() {
		return AppDriver.visibleText(AppDriver.view(activity, "base_frame_content_right"));
	}

	private boolean rightShows(String text) {
		return right().contains(text);
	}

	private TextView text(String idName) {
		return (TextView) AppDriver.view(activity, idName);
	}

	/** Taps the button of the latest dialog that reads this word. */
	private void dialogButton(String word) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the latest dialog is searched, so a test must tap buttons in the order the dialogs
		// come up.
		assertTrue("a dialog shows", d != null && d.isShowing());
		Button b = findButton(d.getWindow().getDecorView(), word);
		assertTrue("the dialog has " + word, b != null);
		b.performClick();
		AppDriver.pause(200);
	}

	private static Button findButton(View v, String word) {
		// The search is depth-first, and the first shown Button whose text equals the word exactly
		// wins, so spaces inside the word count.
		if (v instanceof Button && word.contentEquals(((Button) v).getText()) && v.isShown()) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = findButton(((ViewGroup) v).getChildAt(i), word);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	public void leftListAndTopShowTheSettingsWithTheHotlineFirst() {
		assertEquals("系统设置", text("tv_title").getText().toString());
		for (String page : new String[] { "客服热线", "站点测速", "参数设置", "软件升级", "清除缓存", "恢复默认",
				"版本信息", "关于我们", "使用说明", "风险提示", "免责声明" }) {
			assertTrue(page, menuRow(page) != null);
		}
		// The hotline page opens by itself, with the first number of the list
		assertTrue(rightShows("客服热线：95300"));
	}

	@Test
	public void versionInformationShowsVersionDateAndType() {
		openPage("版本信息");
		String shown = text("banbenxinxi_tv").getText().toString();
		// The expected text is the label, the version, a dot, the version_date string, a dot and
		// the app type, all read from string resources.
		String expected = res("txt_versionInfo") + res("about_txt_version") + "." + res("version_date") + "."
				+ res("config_apptype");
		assertEquals(expected, shown);
	}

	private String res(String name) {
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

	@Test
	public void textPagesShowTheirTexts() {
		openPage("风险提示");
		assertTrue(rightShows(res("txt_fengxian")));
		openPage("关于我们");
		assertTrue(rightShows(res("txt_aboutWe")));
		openPage("使用说明");
		assertTrue(rightShows(res("txt_shiyongshuoming")));
		openPage("免责声明");
		assertTrue(rightShows(res("txt_mianze")));
		openPage("客服热线");
		assertTrue(rightShows("客服热线：95300"));
	}

	@Test
	public void parameterSettingsAreSavedUsedAndKeptAcrossARestart() {
		openPage("参数设置");
		// Before any drag, the field shows the current quote interval in seconds.
		assertEquals(String.valueOf(TimerInterval.HQ_TIME_INTERVAL / 1000), text("hangqing_shuaxin_time").getText().toString());
		// The user drags the quote refresh bar to 15 s and the trade time-out bar to 8 minutes
		drag("hangqing_seek", 10);
		drag("jiaoyi_seek", 8);
		drag("paomadeng_seek", 20);
		assertEquals("15", text("hangqing_shuaxin_time").getText().toString());
		assertEquals("8", text("jiaoyi_chaoshi_time").getText().toString());
		assertEquals(15000, TimerInterval.HQ_TIME_INTERVAL);
		assertEquals(8 * 60 * 1000, TimerInterval.JY_TIME_INTERVAL);
		// The trade bar also sets the margin time-out to the same value.
		assertEquals(8 * 60 * 1000, TimerInterval.RZRQ_TIME_INTERVAL);
		assertEquals(20 * 60 * 1000, TimerInterval.PMD_TIME_INTERVAL);

		// A new start of the process reads them back from the settings it saved
		TimerInterval.HQ_TIME_INTERVAL = 5000;
		TimerInterval.JY_TIME_INTERVAL = 3 * 60 * 1000;
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals(15000, TimerInterval.HQ_TIME_INTERVAL);
		assertEquals(8 * 60 * 1000, TimerInterval.JY_TIME_INTERVAL);
		assertEquals(20 * 60 * 1000, TimerInterval.PMD_TIME_INTERVAL);
		// Leaving the page and coming back makes it read the values again, so the numbers shown
		// come from the restored state.
		openPage("软件升级");
		openPage("参数设置");
		assertEquals("15", text("hangqing_shuaxin_time").getText().toString());
		assertEquals("20", text("paomadeng_shuaxin_time").getText().toString());
	}

	/** Drags the seek bar to the progress and lets go, as a finger does. */
	private void drag(String idName, int progress) {
		SeekBar bar = (SeekBar) AppDriver.view(activity, idName);
		SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		l.onStopTrackingTouch(bar);
		AppDriver.pause(100);
	}

	@Test
	public void softwareUpgradeComparesWithTheServersVersion() {
		openPage("软件升级");
		// The page first shows a checking message; the result is read only once that message is
		// gone.
		assertTrue(AppDriver.waitFor(() -> !rightShows("正在检查新版本"), 5000));
		Map<String, String> newest = null;
		for (Map<String, String> v : server.getState().table("versions").rows()) {
			// The loop keeps the last row of this app type, so the table's later row is taken as
			// the newest.
			if (v.get("rjlx").equals(res("config_apptype"))) {
				newest = v;
			}
		}
		View download = AppDriver.view(activity, "btn_set_buttom");
		// Both outcomes are checked, so the test holds whatever versions the table has.
		if (newest != null && newer(newest.get("version"), res("config_version"))) {
			assertTrue(right(), rightShows("最新版本：" + newest.get("version")));
			assertEquals(View.VISIBLE, download.getVisibility());
		} else {
			assertTrue(right(), rightShows("您目前的版本是最新的"));
			assertTrue(right(), rightShows(res("about_txt_version")));
			assertEquals(View.GONE, download.getVisibility());
		}
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheDownload() {
		// the server publishes a newer version that older clients must take
		Map<String, String> v;
		// The server's threads use the same state, so the change is made under its lock.
		synchronized (server.getState()) {
			v = server.getState().table("versions").add(res("config_apptype"), "证券通Pad", "9.1.0", "0",
					"127.0.0.1/download/pad-9.1.0.apk", "修正若干问题");
		}
		// The finally block removes the added row, so later tests see the table as it was.
		try {
			openPage("软件升级");
			assertTrue(right(), AppDriver.waitFor(() -> rightShows("最新版本：9.1.0"), 5000));
			assertTrue(right(), rightShows("只有升级到新版本才能正常使用!"));
			assertTrue(right(), rightShows("修正若干问题"));
			View download = AppDriver.view(activity, "btn_set_buttom");
			assertEquals(View.VISIBLE, download.getVisibility());
			download.performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals("http://127.0.0.1/download/pad-9.1.0.apk", started.getDataString());
		} finally {
			synchronized (server.getState()) {
				server.getState().table("versions").rows().remove(v);
			}
		}
	}

	/**
	 * Compares dotted numbers part by part, with a missing part counting as 0. For example, 1.10
	 * against 1.9 is newer since 10 > 9, and 1.2 against 1.2.0 is not newer. A part that is not a
	 * number throws NumberFormatException.
	 */
	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}

	@Test
	public void clearingTheCacheEmptiesTheCachedInfoLists() {
		// One cached info record makes the count 1, so the later 0 shows that the clear worked.
		HuanCunDao.getInstance().addInfoData("news_1", "要闻", 1, null);
		assertEquals(1, HuanCunDao.getInstance().queryInfoListData(null).optInt("resp_dwTotalCount"));
		openPage("清除缓存");
		assertTrue(rightShows("当前共有缓存"));
		AppDriver.click(activity, "btn_qingchuhuancun");
		// The code asks first; 确定 clears
		dialogButton("确定");
		assertEquals("缓存清除成功", AppDriver.lastToast());
		assertEquals(0, HuanCunDao.getInstance().queryInfoListData(null).optInt("resp_dwTotalCount"));
	}

	@Test
	public void restoringDefaultsResetsTheSettingsAndQuits() {
		// Non-default values are saved first, so the restore has something to reset.
		Sys.setPreference("mf_user_data", "HQ_TIME_INTERVAL", 30000);
		Sys.setPreference("mf_user_data", "PRES_SYS_INIT_AUTOLOGIN", 1);
		String user = SysUserInfo.kdsId;
		assertFalse("the user has alerts on the server", alerts(user).isEmpty());
		// the user's list (with its alert buttons) has been seen, so the app knows the alerts
		AppDriver.click(activity, "main_menu_mystock");
		int alertButton = activity.getResources().getIdentifier("img_list_item_alert", "id", activity.getPackageName());
		assertTrue(AppDriver.waitFor(() -> {
			View b = activity.findViewById(alertButton);
			return b != null && b.isShown();
		}, 10000));
		// Lets the list's requests finish before the settings open again.
		AppDriver.pause(1000);
		openSettings();
		openPage("恢复默认");
		assertTrue(rightShows(res("text_huifumoren")));
		AppDriver.click(activity, "btn_huifumoren");
		// System.exit would end the test JVM, so a SecurityManager intercepts the exit: it records
		// the call and throws instead. The empty checkPermission lets every other check pass while
		// this manager is set.
		SecurityManager before = System.getSecurityManager();
		boolean[] exited = { false };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exited[0] = true;
				throw new SecurityException("the app quits (System.exit)");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		// The SecurityException can come out of the tap itself; if the exit happens on a later
		// message, waitFor runs the app until it does. The finally block restores the old manager
		// either way.
		try {
			dialogButton("确定");
			AppDriver.waitFor(() -> exited[0], 5000);
		} catch (SecurityException e) {
			// the app called System.exit; a device ends the process here
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue("the app quits", exited[0]);
		assertTrue(CA.getActivity().isFinishing());
		// The default refresh is the marketRefreshTime resource in seconds, saved in milliseconds:
		// a value of 5 would be saved as 5000.
		int defaultSeconds = activity.getResources().getInteger(
				activity.getResources().getIdentifier("marketRefreshTime", "dimen", activity.getPackageName()));
		assertEquals(defaultSeconds * 1000, Sys.getPreference("mf_user_data", "HQ_TIME_INTERVAL", Sys.PREF_TYPE_INT));
		assertEquals(0, Sys.getPreference("mf_user_data", "PRES_SYS_INIT_AUTOLOGIN", Sys.PREF_TYPE_INT));
		// The paomadeng interval's saved default is 15 minutes.
		assertEquals(15 * 60 * 1000, Sys.getPreference("mf_user_data", "PMD_TIME_INTERVAL", Sys.PREF_TYPE_INT));
		// the user's price alerts are cancelled on the server first
		assertTrue(alerts(user).isEmpty());
	}

	/**
	 * Reads under the server's lock, like the writes in the other tests.
	 */
	private static List<Map<String, String>> alerts(String identifier) {
		synchronized (server.getState()) {
			return server.getState().table("alerts").select("identifier", identifier);
		}
	}

	/**
	 * Runs the main looper one message at a time, the clock going 1 ms a message, until the condition
	 * holds. The speed test's progress bars post themselves again at once while a ping is out (a
	 * device goes on meanwhile); a plain idle would run them for ever.
	 */
	private static boolean pump(BooleanSupplier condition, long millis) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The deadline is kept on System.currentTimeMillis, while the looper's clock is moved
		// separately by advanceBy.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// Each round moves the clock 1 ms and runs at most one message, so a message that
			// posts itself again cannot hold the loop. When nothing is queued, a 1 ms sleep lets
			// other threads, such as a ping, answer.
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
			if (!looper.isIdle()) {
				looper.runOneTask();
			} else {
				Thread.sleep(1);
			}
		}
		return true;
	}

	@Test
	public void speedTestMeasuresTheSitesAndChoosesTheFastest() throws Exception {
		openPage("站点测速");
		TextView firstQuote = text("hq_tv_1");
		assertTrue("the quote sites are listed", firstQuote.isShown() && firstQuote.getText().length() > 0);
		String name = firstQuote.getText().toString();
		AppDriver.view(activity, "hq_btn").performClick();
		// A measured site shows its name followed by the time in brackets, for example "(12 ms)".
		assertTrue(right(), pump(() -> firstQuote.getText().toString().matches(".*\\(\\d+ ms\\)"), 10000));
		assertTrue(firstQuote.getText().toString().startsWith(name + "("));
		// the fastest site is chosen and saved as the quote site
		int checked = 0;
		// The site checkboxes are hq_ck_1 to hq_ck_10; only shown ones count, and exactly one must
		// be chosen.
		for (int i = 1; i <= 10; i++) {
			CheckBox ck = (CheckBox) AppDriver.view(activity, "hq_ck_" + i);
			if (ck.isShown() && ck.isChecked()) {
				checked++;
			}
		}
		assertEquals(1, checked);
		String saved = (String) Sys.getPreference("mf_system_data", "PRES_SYS_HQ_SITE_URL", Sys.PREF_TYPE_STRING);
		// The saved quote site must be on the server's host, StandInServer.HOST.
		assertTrue(saved, saved.contains(StandInServer.HOST));
		assertFalse(right(), rightShows("超时"));
	}
}

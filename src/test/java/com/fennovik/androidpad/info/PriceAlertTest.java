/*
 * Exercises the price-alert panel that a row's alert button in the user's list opens, checking the
 * rows StandInServer keeps in its "alerts" table and the list's marker drawable. start launches to
 * the main frame and waits for the alert button of INDEX. The helpers find widgets by resource
 * name: alertButton walks the whole window tree for visible buttons whose tag is the stock code,
 * and marked compares the button's drawable with alert_yes through Robolectric's shadow. Tests
 * must call openPanel before they touch the panel's fields.
 */
package com.fennovik.androidpad.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.iact.Panel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Price alerts: the alert button of a stock in the user's list opens the alert panel;
 * an alert set there is kept by the stand-in, shows in the list and in the panel, and is deleted
 * there again; the panel's checks on the values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PriceAlertTest {

	/**
	 * The stock code used by every test; the user's list must contain it.
	 */
	private static final String INDEX = "999999";
	private static StandInServer server;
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
		// A visible alert button for INDEX means the list has loaded, so each test begins there.
		assertTrue("the list shows the alert buttons", AppDriver.waitFor(() -> alertButton(INDEX) != null, 10000));
	}

	private int id(String name, String type) {
		// getIdentifier returns 0 for a name that does not exist, and then no view will match.
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}

	/** The alert button of the stock's row in the user's list (null while there is none). */
	private ImageView alertButton(String code) {
		List<View> found = new ArrayList<>();
		// Buttons live inside list rows, so the whole decor view is searched, and each button
		// carries its stock code as its tag.
		find(activity.getWindow().getDecorView(), id("img_list_item_alert", "id"), found);
		for (View v : found) {
			if (v.isShown() && code.equals(v.getTag())) {
				return (ImageView) v;
			}
		}
		return null;
	}

	/**
	 * Depth-first: the view itself is checked before its children, and every match is collected.
	 */
	private static void find(View v, int id, List<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	private boolean marked(String code) {
		ImageView b = alertButton(code);
		// Returns false when there is no button or no drawable; otherwise the drawable must have
		// been created from the alert_yes resource.
		return b != null && b.getDrawable() != null
				&& shadowOf(b.getDrawable()).getCreatedFromResId() == id("alert_yes", "drawable");
	}

	private Panel panel() {
		return (Panel) AppDriver.view(activity, "yujing_set_panel");
	}

	private CheckBox box(String name) {
		return (CheckBox) AppDriver.view(activity, name);
	}

	private EditText field(String name) {
		return (EditText) AppDriver.view(activity, name);
	}

	private void openPanel(String code) {
		alertButton(code).performClick();
		assertTrue("the alert panel opens", AppDriver.waitFor(() -> panel().isOpen(), 3000));
		// A fixed pause follows isOpen before the caller reads or changes the panel's fields.
		AppDriver.pause(800);
	}

	/** The user's alerts the stand-in keeps for the stock. */
	private List<Map<String, String>> alerts(String code) {
		List<Map<String, String>> r = new ArrayList<>();
		for (Map<String, String> a : server.getState().table("alerts").rows()) {
			// Keeps only the current user's rows (identifier equal to SysUserInfo.kdsId) for this
			// code in param1; a row missing either key would throw.
			if (a.get("identifier").equals(SysUserInfo.kdsId) && a.get("param1").equals(code)) {
				r.add(a);
			}
		}
		return r;
	}

	@Test
	public void setListAndDeleteAnAlert() {
		// The test expects INDEX to have no alert at the start.
		assertFalse(marked(INDEX));
		openPanel(INDEX);
		assertEquals(INDEX, AppDriver.visibleText(AppDriver.view(activity, "tv_stockcode")).trim());
		// an index is set in points
		assertEquals("指数上涨到", box("chb_shangzhang").getText().toString());
		// For an index the zhangdieting block is hidden.
		assertEquals(View.GONE, AppDriver.view(activity, "llayout_zhangdieting").getVisibility());

		// set: the index rises to 4000 points
		field("et_shangzhang").requestFocus();
		// Focusing the value field alone must tick its checkbox.
		assertTrue("focusing the value ticks its box", box("chb_shangzhang").isChecked());
		field("et_shangzhang").setText("4000");
		AppDriver.view(activity, "btn_yujing_set_app").performClick();
		// Saving must produce exactly one server row for INDEX.
		assertTrue(AppDriver.waitFor(() -> alerts(INDEX).size() == 1, 5000));
		Map<String, String> a = alerts(INDEX).get(0);
		// The row must have service_id "8222", the typed value in param2, and "1" in param3.
		assertEquals("8222", a.get("service_id"));
		assertEquals("4000", a.get("param2"));
		assertEquals("1", a.get("param3"));
		assertEquals("股票预警设置成功！", AppDriver.lastToast());
		assertTrue("the panel closes", AppDriver.waitFor(() -> !panel().isOpen(), 3000));

		// list: the stock is marked in the list and the panel shows the alert again
		assertTrue(AppDriver.waitFor(() -> marked(INDEX), 20000));
		openPanel(INDEX);
		assertTrue(box("chb_shangzhang").isChecked());
		assertEquals("4000", field("et_shangzhang").getText().toString());

		// delete: untick it and save
		box("chb_shangzhang").performClick();
		// Unticking the box clears its value, so the save that follows sends no alert and the
		// server row goes away.
		assertEquals("", field("et_shangzhang").getText().toString());
		AppDriver.view(activity, "btn_yujing_set_app").performClick();
		assertTrue(AppDriver.waitFor(() -> alerts(INDEX).isEmpty(), 5000));
		assertTrue(AppDriver.waitFor(() -> !marked(INDEX), 20000));
	}

	@Test
	public void aTickedAlertWithoutAValueOrWithZeroIsDropped() {
		openPanel(INDEX);
		// The total row count across all users is recorded, so any new row would show up.
		int before = server.getState().table("alerts").rows().size();
		box("chb_zhangfu").setChecked(true);
		box("chb_diefu").setChecked(true);
		// zhangfu is ticked with no value and diefu with "0"; the save must untick both and send
		// neither.
		field("et_diefu").setText("0");
		AppDriver.view(activity, "btn_yujing_set_app").performClick();
		AppDriver.pause(1000);
		assertFalse(box("chb_zhangfu").isChecked());
		assertFalse(box("chb_diefu").isChecked());
		assertEquals(before, server.getState().table("alerts").rows().size());
		// with nothing left to send the panel just closes
		assertTrue(AppDriver.waitFor(() -> !panel().isOpen(), 3000));
	}

	@Test
	public void theSmsServiceIsNotOpenYet() {
		openPanel(INDEX);
		// The SMS button only shows a toast; the assertion expects nothing else from it.
		AppDriver.view(activity, "btn_yujing_set_sms").performClick();
		assertEquals("暂未开放短信预警功能，敬请期待！", AppDriver.lastToast());
	}
}

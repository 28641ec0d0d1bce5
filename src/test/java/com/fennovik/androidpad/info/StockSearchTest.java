/*
 * Covers the stock search popup from the top bar: its number and letter keyboards, the result
 * list, the history, and opening a found stock in the quote screen. start waits until the code
 * tables have been fetched (their update time is stored in a preference) and the user's list
 * shows, then opens the search box. The popup's content view is kept in popup, and every key and
 * list is looked up inside it, because the popup is not part of the activity's own view tree.
 * After each test, hideSearch dismisses the popup so the next launch starts with it closed.
 */
package com.fennovik.androidpad.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.search.SharedPreferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Stock search: the code tables the app fetches from the stand-in after the start, the
 * search box of the top bar with its keyboards, the history, and the stock found opening in the
 * quote screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class StockSearchTest {

	/**
	 * The server is shared by every test of the class.
	 */
	private static StandInServer server;
	private Activity activity;
	/**
	 * Set by openSearch; key looks up widgets only inside this view.
	 */
	private View popup;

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
		// the code tables come from the server some seconds after the start (their date is noted last)
		assertTrue("the code tables arrive", AppDriver.waitFor(() -> !Integer.valueOf(0).equals(
				SharedPreferenceUtils.getPreference("DATA_USER", "KEYBOARDELF_UPDATE_TIME_3", 0)), 15000));
		// the user's list has shown its stocks (its first answer puts its first stock in the quote screen)
		int alertButton = activity.getResources().getIdentifier("img_list_item_alert", "id", activity.getPackageName());
		// Waits up to 10 s for any shown alert button, which indicates the user's list has
		// answered.
		assertTrue(AppDriver.waitFor(() -> {
			View b = activity.findViewById(alertButton);
			return b != null && b.isShown();
		}, 10000));
		// The search box opens only after both waits, so searches run against loaded code tables.
		openSearch();
	}

	/** The search box is one object for the whole process: hide it, as the user does, for the next start. */
	@After
	public void hideSearch() {
		PopupWindow w = latestPopup();
		// The popup may be null or already closed, for example when a tap on a row closed it or
		// setup failed before opening it.
		if (w != null && w.isShowing()) {
			w.dismiss();
		}
	}

	private static PopupWindow latestPopup() {
		// This is the latest PopupWindow Robolectric recorded for the application, which after
		// openSearch is the search box.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private void openSearch() {
		AppDriver.click(activity, "iv_btn_search");
		PopupWindow w = latestPopup();
		// Fails unless the search button actually showed a popup.
		assertTrue("the search box shows", w != null && w.isShowing());
		// The content view is kept from the popup that was just shown, and openSearch replaces it
		// whenever the box is opened again.
		popup = w.getContentView();
	}

	private View key(String idName) {
		return popup.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
	}

	private void press(String... keys) {
		for (String k : keys) {
			key(k).performClick();
		}
		// A single pause after all the clicks lets the result list update.
		AppDriver.pause(100);
	}

	private ListView results() {
		return (ListView) key("list_stock_find_info");
	}

	/** The rows of the result list: code and name. */
	private List<String> rows() {
		List<String> r = new ArrayList<>();
		ListView list = results();
		for (int i = 0; i < list.getChildCount(); i++) {
			// A row's visible texts are joined, and newlines become spaces, so a row reads "code
			// name".
			r.add(AppDriver.visibleText(list.getChildAt(i)).trim().replace('\n', ' '));
		}
		return r;
	}

	private void tapRow(String code) {
		ListView list = results();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// The first row whose visible text begins with the code is tapped.
			if (AppDriver.visibleText(row).startsWith(code)) {
				int pos = list.getPositionForView(row);
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
				AppDriver.pause(200);
				return;
			}
		}
		throw new AssertionError("no row " + code + " in " + rows());
	}

	/** The stand-in's Shanghai/Shenzhen codes starting with the prefix, as "code name". */
	private List<String> codesStartingWith(String prefix) {
		List<String> r = new ArrayList<>();
		for (Map<String, String> q : server.getState().table("quotes").rows()) {
			// Only quotes with market "1" or "2" count; a quote matches on its code or its "py"
			// initials, so the prefix "PF" matches through py.
			if (q.get("market").matches("[12]") && (q.get("code").startsWith(prefix) || q.get("py").startsWith(prefix))) {
				r.add(q.get("code") + " " + q.get("name"));
			}
		}
		return r;
	}

	@Test
	public void searchByCodeOpensTheStockInTheQuoteScreenAndKeepsItInTheHistory() {
		// The 600 key enters all three digits at once, as the field check shows.
		press("btn_n_key_600");
		assertEquals("600", ((EditText) key("et_stock_find_input_info")).getText().toString());
		List<String> expected = codesStartingWith("600");
		// Size plus containsAll makes the check independent of row order.
		assertTrue(rows().toString(), AppDriver.waitFor(() -> rows().size() == expected.size() && rows().containsAll(expected), 3000));

		tapRow("600519");
		String right = "base_frame_content_right";
		// The right-hand content area's visible text is also the failure message if the stock's
		// name never appears.
		assertTrue(AppDriver.visibleText(AppDriver.view(activity, right)),
				AppDriver.waitFor(() -> AppDriver.visibleText(AppDriver.view(activity, right)).contains("贵州茅台"), 5000));
		// Tapping a result also closes the popup.
		assertTrue(AppDriver.waitFor(() -> !latestPopup().isShowing(), 3000));

		// the next search starts with the history
		openSearch();
		// The reopened box lists the stock just opened as its only row before anything is typed.
		assertEquals("[600519 贵州茅台]", rows().toString());
	}

	@Test
	public void searchByInitialsWithTheLetterKeyboard() {
		press("btn_n_key_abc");
		// The abc key swaps the number keyboard out for the letter keyboard.
		assertEquals(View.VISIBLE, key("linearLayout_letter_keyboard").getVisibility());
		assertEquals(View.GONE, key("linearLayout_number_keyboard").getVisibility());
		press("btn_l_key_p", "btn_l_key_f");
		List<String> expected = codesStartingWith("PF");
		// A non-empty expectation keeps the comparison from passing vacuously.
		assertFalse(expected.isEmpty());
		assertTrue(rows().toString(), AppDriver.waitFor(() -> rows().size() == expected.size() && rows().containsAll(expected), 3000));
		press("btn_l_key_delete");
		// Delete removes only the last letter, so "PF" becomes "P".
		assertEquals("P", ((EditText) key("et_stock_find_input_info")).getText().toString());
	}

	@Test
	public void tooShortACodeIsRefusedWithTheCodesMessage() {
		// Two digits followed by ok is refused: a toast names the code and the popup stays open.
		press("btn_n_key_6", "btn_n_key_0", "btn_n_key_ok");
		String code = activity.getString(activity.getResources().getIdentifier("txt_stock_code", "string", activity.getPackageName()));
		// The expected toast is built from the string resource txt_stock_code rather than a
		// literal.
		assertEquals("请输入" + code + "！", AppDriver.lastToast());
		assertTrue(latestPopup().isShowing());
	}

	@Test
	public void indexKeyOpensTheIndex() {
		// The index key opens the index straight away, without a result list.
		press("btn_shangzheng_key");
		assertTrue(AppDriver.waitFor(
				() -> AppDriver.visibleText(AppDriver.view(activity, "base_frame_content_right")).contains("上证指数"), 5000));
	}
}

/*
 * Drives the quotes screen's my-stocks list end to end through HqUi's static helpers. The first
 * test checks the two stored codes and their quotes, edits the list by dragging and deleting, adds
 * a stock from the ranking, sorts by the gain column and opens the four-chart view. The second
 * test adds a stock, then sets a price alert on it and changes that alert. Both the screen and the
 * stored state are checked: the code order comes from MyStockCodesUtil and the alert from the
 * server's alerts table. The helpers at the end find a row's alert button, tell whether it is
 * marked, open the alert panel and drag a row by its grabber; HqStockTest reuses rowOf.
 */
package com.fennovik.androidpad.hq;

import static com.fennovik.androidpad.hq.HqUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.iact.Panel;
import com.fennovik.androidpad.utils.MyStockCodesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * My stocks (自选): the list of the stored codes with the stand-in's quotes, editing it (reorder by
 * dragging, delete with confirmation), adding a stock from the ranking with the right menu, the codes
 * kept in the app's database, sorting the list by a tapped column, and several stocks at once (四股同列:
 * time-sharing, then day K-lines), and a price alert on a stock of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class HqMyStocksTest {

	@Test
	public void myStocksListEditAddAndFourCharts() throws Exception {
		start();

		// The main frame opens on my stocks: the stored codes with their quotes, the first one
		// shown on the right.
		expect("my stocks", 10000, "我的自选", "名称", "涨幅", "现价");
		// The count comes from the adapter, so it covers rows that are not laid out as well.
		assertEquals(2, rows("my stocks"));
		assertTrue(row(0), row(0).contains("上证指数") && row(0).contains("999999") && row(0).contains("3388.73"));
		assertTrue(row(1), row(1).contains("深证成指") && row(1).contains("399001"));
		expect("the first stock on the right", 5000, "上证指数", "最高 ", "成交额 ");

		// Edit: drag the second stock above the first, then delete the (new) first one.
		click("btn_edit");
		expect("edit list", 5000, "自选股编辑", "全选", "删除");
		ListView edit = (ListView) view("ti_zx_edit");
		// drag reads the rows' children by index, so both rows must be laid out before it runs.
		assertTrue(waitFor(() -> edit.getChildCount() == 2, 5000));
		drag(edit, 1, 0);
		// Dragging row 1 onto row 0 changes the stored order at once, before any other save:
		// 999999,399001 becomes 399001,999999.
		assertEquals("399001,999999", MyStockCodesUtil.getInstance().getMyCodes());
		((CheckBox) edit.getChildAt(0).findViewById(R.id.chb_zx_del)).performClick();
		// After the drag child 0 is 深证成指, so ticking its box and deleting should leave only
		// 999999.
		click("img_zx_delete");
		// Deleting asks first: the latest dialog is the confirmation, and the stored codes change
		// only after its 确定.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertNotNull(confirm);
		View ok = withText(confirm.getWindow().getDecorView(), "确定");
		assertNotNull("the confirmation has 确定", ok);
		ok.performClick();
		// The idle lets the deletion reach the database before the codes are read.
		idle(500);
		assertEquals("999999", MyStockCodesUtil.getInstance().getMyCodes());
		click("btn_back");
		expect("back to my stocks", 5000, "我的自选");
		assertEquals(1, rows("my stocks after the edit"));
		assertTrue(row(0), row(0).contains("上证指数"));

		// Add 浦发银行 from the ranking with the right menu's 自选 button.
		quotesMenu(1);
		// Only waits for the ranking to load; the count itself is not needed.
		rows("ranking");
		int pufa = rowOf("浦发银行");
		tapRow(pufa);
		expect("浦发银行 on the right", 8000, "浦发银行", "600000", "卖五", "买五");
		// Old toasts are cleared so that lastMessage reads only the reply to this add.
		clearMessages();
		click("mystock_menu_tv");
		assertEquals("添加成功!", lastMessage());
		// The new code is appended after the one that remained.
		assertEquals("999999,600000", MyStockCodesUtil.getInstance().getMyCodes());

		click("main_menu_mystock");
		expect("my stocks again", 5000, "我的自选");
		// list().getCount() is polled instead of calling rows, which would pass as soon as the old
		// single row shows.
		assertTrue(waitFor(() -> list().getCount() == 2, 8000));
		assertTrue(row(1), row(1).contains("浦发银行") && row(1).contains("10.71"));

		// Sorting my stocks: 涨幅 tapped once puts the bigger gain (浦发银行 1.81%) first, twice the smaller.
		tapHeader(1);
		// 浦发银行 gains 1.81% against a smaller gain for 上证指数, so the first tap sorts descending and
		// the second ascending; the order is polled rather than read once.
		assertTrue(waitFor(() -> row(0).contains("浦发银行") && row(1).contains("上证指数"), 8000));
		tapHeader(1);
		assertTrue(waitFor(() -> row(0).contains("上证指数") && row(1).contains("浦发银行"), 8000));

		// 四股同列: both stocks drawn side by side, back to the list with 列表.
		click("btn_dgtl4");
		expect("four charts", 8000, "多股同列", "分时", "日K");
		assertTrue(shown("hq_row1_1") && shown("hq_row1_2"));
		click("day_k");
		// Day K swaps the time-sharing cells for the K-line cells, so the first time-sharing cell
		// must be hidden.
		assertTrue("day K-lines of both stocks", waitFor(() -> shown("hq_row1_1_kxian") && shown("hq_row1_2_kxian")
				&& !shown("hq_row1_1"), 8000));
		assertTrue(view("day_k").isSelected());
		click("btn_list");
		expect("the list again", 8000, "我的自选", "浦发银行");
	}

	@Test
	public void anAlertOnAStockAddedToTheList() throws Exception {
		start();
		quotesMenu(1);
		rows("ranking");
		tapRow(rowOf("宁德时代"));
		expect("宁德时代 on the right", 8000, "宁德时代", "300750");
		click("mystock_menu_tv");
		// The list is opened straight after the add, and its row may take a moment, hence the wait
		// below.
		click("main_menu_mystock");
		// a Shenzhen stock of the list (market 2 in the reply) has the alert button, unmarked
		assertTrue(screen(), waitFor(() -> alertButton("宁德时代") != null, 8000));
		assertFalse(marked("宁德时代"));

		openAlertPanel();
		assertEquals("股价上涨到", ((CheckBox) view("chb_shangzhang")).getText().toString());
		// The field gets focus before its text is set, as when a user types in it.
		view("et_shangzhang").requestFocus();
		((EditText) view("et_shangzhang")).setText("260.50");
		click("btn_yujing_set_app");
		// The alert shows up in the server's alerts table, found by the stock code in param1 (see
		// alert).
		assertTrue(waitFor(() -> alert("300750") != null, 5000));
		Map<String, String> a = alert("300750");
		// The three fields are joined so that one assertion shows all of them on failure; param2
		// is the price as typed.
		assertEquals("8201 260.50 1", a.get("service_id") + " " + a.get("param2") + " " + a.get("param3"));

		// listed: marked in the list, the panel shows it again; changed to 265 it stays one order
		assertTrue(waitFor(() -> marked("宁德时代"), 20000));
		openAlertPanel();
		assertEquals("260.50", ((EditText) view("et_shangzhang")).getText().toString());
		((EditText) view("et_shangzhang")).setText("265");
		click("btn_yujing_set_app");
		assertTrue(waitFor(() -> "265".equals(alert("300750").get("param2")), 5000));
		// The same order_id after the change means the second set updated the existing alert
		// rather than adding a row; alert returns the first match by code.
		assertEquals(a.get("order_id"), alert("300750").get("order_id"));
	}

	/** The alert button of the list's row of that stock (null while there is none). */
	static ImageView alertButton(String name) {
		// Only laid-out children are searched; the child index plus the first visible position
		// gives the adapter position that row expects.
		for (int i = 0; i < list().getChildCount(); i++) {
			View b = list().getChildAt(i).findViewById(R.id.img_list_item_alert);
			// isShown excludes a button that exists but is hidden, so null means the stock's row
			// has no visible button.
			if (row(i + list().getFirstVisiblePosition()).contains(name) && b != null && b.isShown()) {
				return (ImageView) b;
			}
		}
		return null;
	}

	static boolean marked(String name) {
		ImageView b = alertButton(name);
		// Marked means the button's drawable was created from R.drawable.alert_yes, which
		// Robolectric's drawable shadow records.
		return b != null && b.getDrawable() != null && shadowOf(b.getDrawable()).getCreatedFromResId() == R.drawable.alert_yes;
	}

	static void openAlertPanel() {
		alertButton("宁德时代").performClick();
		assertTrue("the alert panel opens", waitFor(() -> ((Panel) view("yujing_set_panel")).isOpen(), 3000));
		// The idle lets the panel fill its fields before the caller reads them.
		idle(800);
	}

	/** The user's alert the stand-in keeps for the code (null when there is none). */
	static Map<String, String> alert(String code) {
		// The lock on the server's state object is held while the alerts table is iterated, so
		// code locking the same object can't change it meanwhile.
		synchronized (AppDriver.server.getState()) {
			for (Map<String, String> a : AppDriver.server.getState().table("alerts").rows()) {
				if (a.get("param1").equals(code)) {
					return a;
				}
			}
		}
		return null;
	}

	/**
	 * Searches only laid-out children and passes the child index straight to row, so the result is
	 * a list position when the list is scrolled to its top.
	 */
	static int rowOf(String name) {
		for (int i = 0; i < list().getChildCount(); i++) {
			if (row(i).contains(name)) {
				return i;
			}
		}
		// The failure message carries the whole screen text to show what the list held.
		throw new AssertionError(name + " is not in the list:\n" + screen());
	}

	/** Drags row {@code from} by its grabber onto row {@code to}. */
	static void drag(ListView lv, int from, int to) {
		// The drag starts on the row's grabber; touch coordinates are relative to the list, so
		// both window positions are read and subtracted.
		View grabber = lv.getChildAt(from).findViewById(R.id.icon);
		int[] list = new int[2];
		int[] g = new int[2];
		lv.getLocationInWindow(list);
		grabber.getLocationInWindow(g);
		// Example: grabber at window (1000, 300), list at (900, 100), grabber 40 by 40 gives x 120
		// and y 220 in the list's coordinates.
		float x = g[0] - list[0] + grabber.getWidth() / 2f;
		float y = g[1] - list[1] + grabber.getHeight() / 2f;
		// Five pixels below the target row's top, so the drop lands inside that row.
		float y1 = lv.getChildAt(to).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		// Down, a move halfway, a move onto the target, then up, 50 ms apart, so the list gets a
		// gesture with intermediate moves.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y + y1) / 2, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y1, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y1, 0));
		// The idle lets the reorder be stored before the caller reads the codes.
		idle(500);
	}
}

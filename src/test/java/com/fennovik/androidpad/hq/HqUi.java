/*
 * Static helpers the quotes tests import wholesale. start logs in through the first screen; the
 * rest find views by their string ids through CA, press them, send touch gestures and read text
 * through AppDriver.visibleText. Every wait goes through waitFor, which runs the main looper via
 * AppDriver.waitFor and draws the window at most every 200 ms, so charts that size themselves
 * while drawing get laid out. idle is the same wait with a condition that never holds, and helpers
 * that act end with one so the next step sees the result. list and row read the ScrollListView
 * slv_hq, so they work only while a quotes screen is in front.
 */
package com.fennovik.androidpad.hq;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.androidpad.view.widgets.MenuWindow;
import com.fennovik.androidpad.widget.ScrollListView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What a user does on the quotes screens, for the tests of this package: log in to the main frame,
 * press menu items and buttons, swipe the right pane, read the lists and the screen.
 */
final class HqUi {

	private HqUi() {
	}

	/** Starts the stand-in and the app and logs in with an account of the stand-in's data. */
	static void start() throws Exception {
		// The server must be up before launch, since the login below goes to it.
		AppDriver.startServer();
		AppDriver.launch();
		assertTrue("the first screen asks for the mobile number",
				waitFor(() -> shown("et_first_login_phone"), 15000));
		((EditText) view("et_first_login_phone")).setText("13800000001");
		((EditText) view("et_first_login_psw")).setText("123456");
		view("btn_first_login_ok").performClick();
		assertTrue("the main frame shows its menu", waitFor(() -> shown("main_menu_mystock"), 20000));
		// The idle lets the main frame finish loading its first screen before the test acts.
		idle(2000);
	}

	static View view(String id) {
		return CA.getView(id);
	}

	static boolean shown(String id) {
		// view may return null for an id not on screen, which shown treats as hidden.
		View v = view(id);
		return v != null && v.isShown();
	}

	/**
	 * Runs the main looper until the condition holds, drawing the window now and then as the host
	 * draws its frames (the charts work out their sizes when they are drawn).
	 */
	static boolean waitFor(BooleanSupplier condition, long millis) {
		// A one-element array because the lambda can't assign a local; next[0] starting at 0 makes
		// the first poll draw at once.
		long[] next = { 0 };
		return AppDriver.waitFor(() -> {
			if (System.currentTimeMillis() >= next[0]) {
				// Drawing at most every 200 ms of wall time keeps polling cheap while charts still
				// get frames.
				render();
				next[0] = System.currentTimeMillis() + 200;
			}
			return condition.getAsBoolean();
		}, millis);
	}

	/**
	 * Reused between frames and replaced only when the window size changes.
	 */
	private static Bitmap frame;

	/** Draws the current window once, as a frame of the screen. */
	static void render() {
		View root = CA.getActivity() == null ? null : CA.getActivity().getWindow().getDecorView();
		// With no activity, or a window without size yet, there is nothing to draw, and
		// createBitmap would reject a zero size.
		if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
			return;
		}
		// Measuring with EXACTLY the current size and laying out at the current bounds runs
		// pending layouts without moving the window.
		if (root.isLayoutRequested()) {
			// A frame lays the window out before drawing it.
			root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
			root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
		}
		if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
			frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		}
		root.draw(new Canvas(frame));
	}

	static void idle(long millis) {
		// A condition that never holds makes waitFor run the looper, and draw, for the full time.
		waitFor(() -> false, millis);
	}

	static void click(String id) {
		view(id).performClick();
		// The 300 ms idle lets handlers posted by the click run.
		idle(300);
	}

	/** Everything the screen shows, one text a line. */
	static String screen() {
		return AppDriver.visibleText(CA.getActivity().getWindow().getDecorView());
	}

	static boolean screenHas(String text) {
		return screen().contains(text);
	}

	/** Waits until the screen shows every text. */
	static void expect(String what, long millis, String... texts) {
		// The screen text is read once per poll, and every text must be in it in any order.
		boolean ok = waitFor(() -> {
			String s = screen();
			for (String t : texts) {
				if (!s.contains(t)) {
					return false;
				}
			}
			return true;
		}, millis);
		// On failure the message carries the whole screen, read again after the wait.
		assertTrue(what + ": the screen shows " + String.join(", ", texts) + "\n--- screen ---\n" + screen(), ok);
	}

	/** Picks item {@code index} of the quotes menu (0 指数, 1 排名, 2 板块, 3 港股, 4 期货, 5 全球指数, 6 外汇). */
	static void quotesMenu(int index) throws Exception {
		click("main_menu_hq");
		// the menu's own window: the loading popup can come up after it
		Object handle = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy().getRootNodeViewInfo(),
				"base_frame_menu").getHandle();
		// The menu's PopupWindow sits in private fields, BaseFrameMenuHandle.menuWin and
		// MenuWindow.window, reached by reflection; renaming either field makes this throw
		// NoSuchFieldException.
		Field menuWin = BaseFrameMenuHandle.class.getDeclaredField("menuWin");
		menuWin.setAccessible(true);
		Field window = MenuWindow.class.getDeclaredField("window");
		window.setAccessible(true);
		PopupWindow popup = (PopupWindow) window.get(menuWin.get(handle));
		assertTrue("the quotes menu shows", popup.isShowing());
		// Each child of tracks is one menu item and its icon takes the click, so index follows the
		// menu order.
		ViewGroup tracks = popup.getContentView().findViewById(R.id.tracks);
		((ViewGroup) tracks.getChildAt(index)).findViewById(R.id.icon).performClick();
		idle(300);
	}

	/** The left list of a quotes screen. */
	static ListView list() {
		// lv is the inner ListView of the ScrollListView.
		return ((ScrollListView) view("slv_hq")).lv;
	}

	/** Waits for the left list to show rows and returns their count. */
	static int rows(String what) {
		assertTrue(what + ": the list shows rows\n--- screen ---\n" + screen(),
				waitFor(() -> list().getCount() > 0 && list().getChildCount() > 0, 10000));
		// getCount is the adapter's count, which can exceed the laid-out children.
		return list().getCount();
	}

	/** The text of row {@code row} of the left list, the cells joined with '|'. */
	static String row(int row) {
		// Subtracting the first visible position turns an adapter position into a child index, so
		// the row must be on screen: with position 3 first visible, row 5 is child 2.
		return AppDriver.visibleText(list().getChildAt(row - list().getFirstVisiblePosition())).replace('\n', '|');
	}

	/** Taps row {@code row} of the left list. */
	static void tapRow(int row) {
		ListView lv = list();
		// performItemClick calls the item-click listener directly with the position and id 0,
		// without touch events.
		lv.performItemClick(lv.getChildAt(row - lv.getFirstVisiblePosition()), row, 0);
		idle(300);
	}

	/** Taps the sortable column header {@code index} (1 is the first data column). */
	static void tapHeader(int index) {
		CA.getView(index).performClick();
		idle(300);
	}

	/**
	 * Drags the left list by most of its height, as a finger does: up ({@code next}) scrolls towards
	 * the last row, down towards the first.
	 */
	static void dragList(boolean next) {
		ListView lv = list();
		long t = SystemClock.uptimeMillis();
		float x = lv.getWidth() / 2f;
		// Example: a list 600 px high with next true goes from y 540 to 60 in ten 48 px steps 16
		// ms apart, then lifts at 180 ms.
		float y0 = lv.getHeight() * (next ? 0.9f : 0.1f);
		float y1 = lv.getHeight() * (next ? 0.1f : 0.9f);
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		for (int i = 1; i <= 10; i++) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, x, y1, 0));
		// The 800 ms idle lets the list settle and bind its new rows before they are read.
		idle(800);
	}

	/** A quick horizontal swipe over the view: to the left shows the next page. */
	static void swipe(View v, boolean left) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		// Example: width 500 with left true moves from x 400 to 100 in five 60 px steps 10 ms
		// apart, then lifts at 60 ms.
		float x0 = v.getWidth() * (left ? 0.8f : 0.2f);
		float x1 = v.getWidth() * (left ? 0.2f : 0.8f);
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0));
		// 1200 ms lets the page change and the next page start loading.
		idle(1200);
	}

	/** The text of the app's last message (Sys.showMessages shows it in a toast). */
	static String lastMessage() {
		Toast t = ShadowToast.getLatestToast();
		// Returns an empty string, not null, when there is no toast or it has no view, so
		// assertEquals gives a plain mismatch.
		return t == null || t.getView() == null ? "" : AppDriver.visibleText(t.getView()).trim();
	}

	static void clearMessages() {
		// Resetting the toast shadow's record makes getLatestToast return null until the app shows
		// a new toast.
		ShadowToast.reset();
	}

	/** The first view under root that shows exactly this text. */
	static View withText(View root, String text) {
		// Depth-first with the parent before its children, and the first match wins; contentEquals
		// compares the text whatever its CharSequence type, so spanned text matches too.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

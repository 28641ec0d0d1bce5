/*
 * Extends the trading driver with the steps that reach the fund frame and pick rows on its lists.
 * fundFrame must run first in every fund test: it starts the app, goes through the 基金 popup and
 * the trade login, and leaves the frame settled. tapRow relies on waitRow having bound the wanted
 * row, then reads every label of each laid-out row through texts and clicks the first one that
 * holds all the given cells.
 */
package com.fennovik.androidpad.jj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.jy.JyDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives the fund part as a user does: the main menu's fund button and its popup (场外基金), the trade
 * login dialog, the fund frame's left list, the screens' fields and buttons, and the app's message
 * dialogs. (The trading part's driver, jy/JyDriver, with the fund frame added.)
 */
final class JjDriver extends JyDriver {

	/**
	 * Taps 基金 on the main menu and 场外基金 (the second entry of the popup it opens), logs in with the
	 * data's account on the trade login dialog and waits for the fund frame, which opens 基金份额 first.
	 */
	static Activity fundFrame() throws Exception {
		Activity a = start();
		AppDriver.click(AppDriver.current(), "main_menu_jj");
		idle();
		// Robolectric records the last PopupWindow shown in the application, so the menu's popup
		// is found without a view id.
		android.widget.PopupWindow pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (pw == null || !pw.isShowing()) {
			throw new AssertionError("no 基金 popup");
		}
		List<View> items = new ArrayList<>();
		clickables(pw.getContentView(), items);
		if (items.size() < 2) {
			throw new AssertionError("the 基金 popup has " + items.size() + " entries");
		}
		// Index 1 is the second view that clickables collected from the popup, so the order of the
		// entries in its layout decides which one is tapped.
		items.get(1).performClick();
		idle();
		// The lambda runs again until WAIT runs out; its first lookup keeps the second from being
		// called on null.
		if (!AppDriver.waitFor(() -> dialogView("et_trade_account") != null && dialogView("et_trade_account").isShown(), WAIT)) {
			throw new AssertionError("no trade login dialog; the screen shows:\n" + screenText());
		}
		Map<String, String> acc = account();
		submitLogin(acc.get("khh"), acc.get("password"));
		// The frame counts as open only once the left list is shown and the holdings list exists,
		// so a refused login fails here with the screen text and the last toast.
		if (!AppDriver.waitFor(() -> menuList() != null && menuList().isShown() && view("jj_fene_list") != null, WAIT)) {
			throw new AssertionError("no fund frame; the screen shows:\n" + screenText() + "\nmessage: " + AppDriver.lastToast());
		}
		// the left list opens its first screen again 100 ms after it is bound
		AppDriver.pause(500);
		return a;
	}

	/** Taps the row of the pull-to-refresh list that holds all the cell texts (a tick on a cancel list). */
	static void tapRow(String listId, String... cells) {
		// Waiting first makes sure the row is bound before the children of the list are read.
		waitRow(listId, cells);
		android.widget.ListView lv = ((com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView) view(listId)).getRefreshableView();
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			// getChildAt counts only the rows laid out on screen, so the adapter position is the
			// first visible position plus the child index; a row scrolled out of view is never
			// found.
			int pos = lv.getFirstVisiblePosition() + i;
			List<String> texts = new ArrayList<>();
			texts(row, texts);
			// Header views take the first positions and are skipped; containsAll matches the cells
			// in any order and any column, and the first row that holds them all is clicked.
			if (pos >= lv.getHeaderViewsCount() && texts.containsAll(java.util.Arrays.asList(cells))) {
				lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
				idle();
				return;
			}
		}
		throw new AssertionError("no row to tap with " + String.join(",", cells));
	}

	/**
	 * Collects depth-first the text of every TextView under v; edit fields and buttons are
	 * TextViews too, so their texts count, and a view that is both a TextView and a group adds its
	 * own text before its children's.
	 */
	private static void texts(View v, List<String> out) {
		if (v instanceof android.widget.TextView) {
			out.add(((android.widget.TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), out);
			}
		}
	}
}

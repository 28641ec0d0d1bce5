/*
 * Locates every view through AppDriver by id name, on the current activity or on the newest shown
 * dialog. After each action it runs the main looper with idle, so the app's posted work finishes
 * before the next step. Waits poll a condition through AppDriver.waitFor up to WAIT, and on
 * failure they throw AssertionError carrying the newest message, the last toast or the screen's
 * visible text. Calls follow the app's order: start or login first, then menu to reach a screen,
 * then type, click, waitMessage and answer. rows and waitRow read only the rows the list has
 * currently laid out.
 */
package com.fennovik.androidpad.jy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.data.MenuModel;
import com.fennovik.androidpad.handle.jy.TradeLoginDialogUtils;
import com.fennovik.androidpad.view.widgets.pulllistview.PullToRefreshListView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Drives the trading part as a user does: the main menu's trade button, the trade login dialog, the
 * trading frame's left list, the screens' fields and buttons, and the app's message dialogs.
 */
public class JyDriver {

	/**
	 * The limit that every wait here hands to AppDriver.waitFor.
	 */
	public static final long WAIT = 20000;

	protected JyDriver() {
	}

	/**
	 * A fresh stand-in and the app up to its main frame. The trade session lives in static fields; a
	 * new process starts logged out, so they are put back to that state first.
	 */
	public static Activity start() throws Exception {
		TradeAccounts.mTradeLoginTag = 0;
		TradeAccounts.loginOut();
		TradeLoginDialogUtils.isShow = false;
		AppDriver.startServer();
		return AppDriver.launchToMainFrame();
	}

	public static StandInServer server() {
		return AppDriver.server;
	}

	/** The first plain (not margin) trade account of the stand-in's data. */
	public static Map<String, String> account() {
		// Scans the rows in the data's order, and the first with margin "0" wins. The row map
		// carries khh and password, which login and openExchangeFunds use.
		for (Map<String, String> row : AppDriver.server.getState().table("trade_accounts").rows()) {
			if ("0".equals(row.get("margin"))) {
				return row;
			}
		}
		throw new IllegalStateException("trade_accounts.tsv has no plain account");
	}

	/** Taps the main menu's trade button; the trade login dialog comes up. */
	public static void openLoginDialog() {
		AppDriver.click(AppDriver.current(), "main_menu_trade");
		if (!AppDriver.waitFor(() -> dialogView("et_trade_account") != null && dialogView("et_trade_account").isShown(), WAIT)) {
			throw new AssertionError("no trade login dialog; the screen shows:\n" + screenText());
		}
	}

	/** Fills the login dialog (the code as the dialog shows it) and taps 登录. */
	public static void submitLogin(String account, String password) {
		((EditText) dialogView("et_trade_account")).setText(account);
		((EditText) dialogView("et_trade_passwd")).setText(password);
		// Reads the verification code from the dialog's own label and copies it into its field, as
		// a user reads and types it.
		String code = ((TextView) dialogView("txt_trade_login_authCode")).getText().toString();
		((EditText) dialogView("et_trade_vcode")).setText(code);
		// 5001 is the interval waited out before the tap on 登录.
		tapGuarded(dialogView("trade_login_ok"), 5001);
	}

	/**
	 * Taps a button the app guards with DoubleClick (a second tap within the interval after an
	 * accepted one is dropped, by the wall clock): waits out the interval first, as a user who taps
	 * once and waits does.
	 */
	public static void tapGuarded(View button, int intervalMs) {
		AppDriver.tapGuarded(button, intervalMs);
		idle();
	}

	/** Logs in with the data's account and waits for the trading frame's left list. */
	public static Activity login() throws Exception {
		Activity a = start();
		openLoginDialog();
		Map<String, String> acc = account();
		submitLogin(acc.get("khh"), acc.get("password"));
		// the left list opens its first screen (资金持仓) a moment after it shows
		if (!AppDriver.waitFor(() -> menuList() != null && menuList().isShown() && view("txt_jy_chicang_zongzichan") != null, WAIT)) {
			throw new AssertionError("no trading frame; the screen shows:\n" + screenText() + "\nmessage: "
					+ AppDriver.lastToast());
		}
		// the left list opens its first screen again 100 ms after it is bound
		AppDriver.pause(500);
		return a;
	}

	public static ExpandableListView menuList() {
		return (ExpandableListView) AppDriver.view(AppDriver.current(), "menu_list");
	}

	/**
	 * Taps the left list's entry of that name: a group, or a child (its group is opened first when
	 * it is not); an entry below the fold is scrolled to first, as a finger does.
	 */
	public static void menu(String name) {
		ExpandableListView list = menuList();
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		for (int g = 0; g < ad.getGroupCount(); g++) {
			MenuModel group = (MenuModel) ad.getGroup(g);
			// Groups are matched before their own children, and the first match in list order
			// wins, so a name used twice always reaches the earlier entry.
			if (name.equals(group.getMenuName())) {
				tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)));
				return;
			}
			for (int c = 0; c < ad.getChildrenCount(g); c++) {
				MenuModel child = (MenuModel) ad.getChild(g, c);
				if (name.equals(child.getMenuName())) {
					if (!list.isGroupExpanded(g)) {
						// Expanding and then idling lets the adapter add the children, so the flat
						// position computed next counts them.
						list.expandGroup(g);
						idle();
					}
					tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
					return;
				}
			}
		}
		throw new AssertionError("no menu entry " + name);
	}

	private static void tapRow(ExpandableListView list, int flat) {
		layout(list);
		// Reads the positions after a fresh layout. An entry outside the shown range is scrolled
		// to with setSelection and laid out again, so that getChildAt can reach it.
		if (flat < list.getFirstVisiblePosition() || flat > list.getLastVisiblePosition()) {
			list.setSelection(flat);
			layout(list);
		}
		// Children are indexed from the first visible row: flat position 12, with row 9 shown
		// first, is child 3.
		View row = list.getChildAt(flat - list.getFirstVisiblePosition());
		// performItemClick runs the list's own group and child click handling, as a real tap does.
		list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
		idle();
	}

	/** Lays the window out again, so lists create the rows of their latest data. */
	public static void layout(View v) {
		View root = v.getRootView();
		// Measures the root at its current size, EXACTLY, and lays it out in its current bounds,
		// so the window must already have been laid out once; a root of width 0 would measure
		// nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
	}

	public static void pause(long millis) {
		AppDriver.pause(millis);
	}

	public static void idle() {
		// Runs every task that is due now on the paused main looper, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's clock run on by that much (its timers go by this clock). */
	public static void passTime(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	public static View view(String idName) {
		return AppDriver.view(AppDriver.current(), idName);
	}

	public static View dialogView(String idName) {
		return AppDriver.dialogView(idName);
	}

	public static void type(String idName, String text) {
		((EditText) view(idName)).setText(text);
		idle();
	}

	public static void click(String idName) {
		AppDriver.click(AppDriver.current(), idName);
	}

	public static String text(String idName) {
		// The view must exist and be a TextView; a missing id fails here, with no wait.
		return ((TextView) view(idName)).getText().toString();
	}

	public static boolean waitFor(java.util.function.BooleanSupplier c) {
		return AppDriver.waitFor(c, WAIT);
	}

	/** Waits until the view of that id name shows the text. */
	public static void waitText(String idName, String expected) {
		if (!waitFor(() -> view(idName) != null && expected.equals(text(idName)))) {
			throw new AssertionError(idName + " shows \"" + (view(idName) == null ? null : text(idName))
					+ "\", not \"" + expected + "\"; message: " + messageText());
		}
	}

	/** Selects the spinner's entry at that position, as a pick from its list does. */
	public static void pick(String idName, int position) {
		Spinner s = (Spinner) view(idName);
		// AdapterView reports a selection change from its layout pass, so callers lay the spinner
		// out afterwards for the app's listener to see the pick.
		s.setSelection(position);
		idle();
	}

	// ---- the app's message dialogs (MyDialog: title, message, up to two buttons)

	/** The shown message dialogs, oldest first. */
	public static List<Dialog> messageDialogs() {
		List<Dialog> out = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Counts only showing dialogs whose class is simply named MyDialog, so pickers and
			// other dialogs are skipped.
			if (d.isShowing() && d.getClass().getSimpleName().equals("MyDialog")) {
				out.add(d);
			}
		}
		return out;
	}

	/** The text of the newest shown message dialog, or null. */
	public static String messageText() {
		List<Dialog> ds = messageDialogs();
		if (ds.isEmpty()) {
			return null;
		}
		// The newest dialog is the last one in the shown order, and its text is every visible text
		// under its window.
		return AppDriver.visibleText(ds.get(ds.size() - 1).getWindow().getDecorView());
	}

	/** Waits for a message dialog whose text holds the part, and returns its whole text. */
	public static String waitMessage(String part) {
		if (!waitFor(() -> messageText() != null && messageText().contains(part))) {
			throw new AssertionError("no message with \"" + part + "\"; last message: " + messageText()
					+ "; toast: " + AppDriver.lastToast() + "\nthe screen shows:\n" + screenText());
		}
		return messageText();
	}

	/** Taps the button of that word on the newest message dialog. */
	public static void answer(String word) {
		List<Dialog> ds = messageDialogs();
		if (ds.isEmpty()) {
			throw new AssertionError("no message dialog to answer with " + word);
		}
		// Searches only the newest dialog, so an older dialog underneath can't be answered while a
		// newer one shows.
		Button b = findButton(ds.get(ds.size() - 1).getWindow().getDecorView(), word);
		if (b == null) {
			throw new AssertionError("no button " + word + " on: " + messageText());
		}
		b.performClick();
		idle();
	}

	/** Every view under v that reacts to a tap, in layout order (a popup's entries). */
	public static void clickables(View v, List<View> out) {
		// Works in pre-order, so a clickable parent comes before its children; only views with a
		// click listener count.
		if (v.isClickable() && v.hasOnClickListeners()) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				clickables(g.getChildAt(i), out);
			}
		}
	}

	private static Button findButton(View v, String word) {
		// Trims the text at the ends only, so a word with inner spaces, such as 确  定, must be
		// given with them; hidden buttons never match.
		if (v instanceof Button && v.isShown() && word.equals(((Button) v).getText().toString().trim())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				Button b = findButton(g.getChildAt(i), word);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Closes every message dialog with its first shown button. */
	public static void dismissMessages() {
		for (Dialog d : messageDialogs()) {
			d.dismiss();
		}
		idle();
	}

	// ---- the query lists (a header row, then one row a record)

	/** The rows of the pull-to-refresh list of that id name, each as its shown cell texts. */
	public static List<List<String>> rows(String listId) {
		// A list that is not on screen yields no rows rather than failing, which lets waits poll
		// before the screen opens.
		if (view(listId) == null) {
			return new ArrayList<>();
		}
		ListView lv = ((PullToRefreshListView) view(listId)).getRefreshableView();
		layout(lv);
		List<List<String>> out = new ArrayList<>();
		AdapterView<?> av = lv;
		for (int i = 0; i < av.getChildCount(); i++) {
			View row = av.getChildAt(i);
			// Child i sits at adapter position first-visible plus i. Positions of the list's
			// header and footer views are dropped, so only records come back, and only those laid
			// out within the list's height.
			int pos = av.getFirstVisiblePosition() + i;
			if (pos < lv.getHeaderViewsCount() || pos >= lv.getCount() - lv.getFooterViewsCount()) {
				continue;
			}
			List<String> cells = new ArrayList<>();
			collectCells(row, cells);
			out.add(cells);
		}
		return out;
	}

	private static void collectCells(View v, List<String> cells) {
		// A hidden view drops its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons, and so check boxes, are left out of the cells, while EditTexts count because
		// they are TextViews. Cell indices such as 9 for 状态 count only these texts.
		if (v instanceof TextView && !(v instanceof Button)) {
			cells.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectCells(g.getChildAt(i), cells);
			}
		}
	}

	/** Waits until the list has a row holding all the cell texts, and returns that row. */
	public static List<String> waitRow(String listId, String... cells) {
		// A one-slot array carries the last rows read out of the lambda, so the error can show
		// them and the result reuses them without reading the list again.
		List<List<String>>[] last = new List[1];
		boolean ok = waitFor(() -> {
			last[0] = rows(listId);
			return findRow(last[0], cells) != null;
		});
		if (!ok) {
			throw new AssertionError("no row with " + String.join(",", cells) + " in " + listId + ": " + last[0]
					+ "; message: " + messageText());
		}
		return findRow(last[0], cells);
	}

	/** Taps the first row of the list that holds all the cell texts, as a finger does. */
	public static void tapListRow(String listId, String... cells) {
		waitRow(listId, cells);
		// Reads the list again after waitRow and scans only the laid-out rows; the first matching
		// row is tapped at its adapter position.
		ListView lv = ((PullToRefreshListView) view(listId)).getRefreshableView();
		layout(lv);
		for (int i = 0; i < lv.getChildCount(); i++) {
			int pos = lv.getFirstVisiblePosition() + i;
			if (pos < lv.getHeaderViewsCount() || pos >= lv.getCount() - lv.getFooterViewsCount()) {
				continue;
			}
			List<String> texts = new ArrayList<>();
			collectCells(lv.getChildAt(i), texts);
			if (findRow(java.util.Collections.singletonList(texts), cells) != null) {
				lv.performItemClick(lv.getChildAt(i), pos, lv.getItemIdAtPosition(pos));
				idle();
				return;
			}
		}
		throw new AssertionError("no row to tap with " + String.join(",", cells));
	}

	public static List<String> findRow(List<List<String>> rows, String... cells) {
		for (List<String> r : rows) {
			boolean all = true;
			for (String c : cells) {
				// Each wanted text must equal a whole cell, in any order. Passing no texts matches
				// the first row, and no match gives null.
				all &= r.contains(c);
			}
			if (all) {
				return r;
			}
		}
		return null;
	}

	/** The list's column titles as its header shows them. */
	public static List<String> header() {
		List<String> cells = new ArrayList<>();
		collectCells(view("jy_list_header"), cells);
		return cells;
	}

	public static String screenText() {
		return AppDriver.visibleText(AppDriver.current().getWindow().getDecorView());
	}
}

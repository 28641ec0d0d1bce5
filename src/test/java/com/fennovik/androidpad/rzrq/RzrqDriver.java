/*
 * Login helpers for the margin module, built on JyDriver. start resets the static margin session
 * and launches the app; openLoginDialog and submitLogin work the login dialog; login chains them
 * with the first credit account from the server's trade_accounts table. Tests call login, or start
 * followed by the dialog steps, before any menu or list helper, since those need the margin frame.
 * waitFor adds a layout pass to each poll, so views the tests read hold current values.
 */
package com.fennovik.androidpad.rzrq;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.handle.rzrq.RZRQLoginDialogUtils;
import com.fennovik.androidpad.jy.JyDriver;

import java.util.Map;

/**
 * Drives the margin (融资融券) part as a user does: the main menu's margin button, the margin login
 * dialog and the margin frame; the left list, the screens' fields and buttons, the app's message
 * dialogs and the query lists as JyDriver drives them.
 */
final class RzrqDriver extends JyDriver {

	private RzrqDriver() {
	}

	/**
	 * A fresh stand-in and the app up to its main frame. The margin session lives in static fields
	 * too; a new process starts logged out, so they are put back to that state first.
	 */
	public static Activity start() throws Exception {
		RzrqAccounts.mTradeLoginTag = 0;
		RzrqAccounts.loginOut();
		RzrqAccounts.bankInfo = null;
		RZRQLoginDialogUtils.isShow = false;
		return JyDriver.start();
	}

	/** The first margin (credit) account of the stand-in's data. */
	public static Map<String, String> account() {
		return account("1");
	}

	/** The first account of the stand-in's data with that margin flag (1 credit, 0 plain). */
	static Map<String, String> account(String margin) {
		// A linear scan of the server's table; the first row whose margin cell equals the flag
		// wins, so with two credit accounts the earlier one is used.
		for (Map<String, String> row : AppDriver.server.getState().table("trade_accounts").rows()) {
			if (margin.equals(row.get("margin"))) {
				return row;
			}
		}
		// No match is a setup fault. It is reported here, instead of returning a null that would
		// fail later inside a login.
		throw new IllegalStateException("trade_accounts.tsv has no account with margin " + margin);
	}

	/** Taps the main menu's margin button; the margin login dialog comes up. */
	public static void openLoginDialog() {
		AppDriver.click(AppDriver.current(), "main_menu_rzrq");
		if (!AppDriver.waitFor(() -> dialogView("btn_login_submit") != null && dialogView("et_trade_account").isShown(), WAIT)) {
			throw new AssertionError("no margin login dialog; the screen shows:\n" + screenText());
		}
	}

	/** Fills the margin login dialog (the code as the dialog shows it) and taps 登录. */
	public static void submitLogin(String account, String password) {
		((EditText) dialogView("et_trade_account")).setText(account);
		((EditText) dialogView("et_trade_passwd")).setText(password);
		// The dialog shows its verification code as text. Copying it into the input passes the
		// dialog's code check, which RzrqLoginTest breaks on purpose by typing a different code.
		String code = ((TextView) dialogView("txt_trade_login_authCode")).getText().toString();
		((EditText) dialogView("et_trade_vcode")).setText(code);
		tapGuarded(dialogView("btn_login_submit"), 5001);
	}

	/** Logs in with the data's margin account and waits for the margin frame's left list. */
	public static Activity login() throws Exception {
		Activity a = start();
		openLoginDialog();
		Map<String, String> acc = account();
		submitLogin(acc.get("khh"), acc.get("password"));
		// the left list opens its first screen (资金持仓) a moment after it shows
		if (!AppDriver.waitFor(() -> menuList() != null && menuList().isShown() && view("txt_rzrq_chicang_zongzichan") != null, WAIT)) {
			throw new AssertionError("no margin frame; the screen shows:\n" + screenText() + "\nmessage: "
					+ AppDriver.lastToast());
		}
		// the left list opens its first screen again 100 ms after it is bound
		AppDriver.pause(500);
		return a;
	}

	/**
	 * Runs the app until the condition holds (at most WAIT ms), laying the window out as the host
	 * does between frames (a spinner reports its selection when it is laid out).
	 */
	public static boolean waitFor(java.util.function.BooleanSupplier c) {
		return JyDriver.waitFor(() -> {
			Activity a = AppDriver.current();
			View root = a == null ? null : a.getWindow().getDecorView();
			// Only a window that has been measured once (width above 0) and asks for layout is
			// laid out. This keeps a spinner's selection callback firing as it would between
			// frames.
			if (root != null && root.getWidth() > 0 && root.isLayoutRequested()) {
				layout(root);
			}
			return c.getAsBoolean();
		});
	}

	static String dialogText(String idName) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if
		// dialogView gives null.
		return ((TextView) dialogView(idName)).getText().toString();
	}
}

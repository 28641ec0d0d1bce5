/*
 * Opens the two refinancing frames by the same taps a user makes, building on the trade-part
 * driver it extends. start clears the static trade and margin login state before JyDriver.start,
 * so every entry begins logged out. lendingFrame and borrowingFrame each go through the main menu
 * and fill their login dialog from the trade_accounts table of the server state, which account
 * looks up. Both end in frame, which waits until the left menu list is shown and a view of the
 * frame's first screen exists. menuWithSpinner then opens further screens whose spinner must
 * report its first selection only after layout.
 */
package com.fennovik.androidpad.zrt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.RzrqAccounts;
import com.fennovik.androidpad.handle.rzrq.RZRQLoginDialogUtils;
import com.fennovik.androidpad.jy.JyDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives the refinancing part (转融通) as a user does: the main menu (融通服务 → 转融通出借 with the trade
 * login; 转融通 with the margin login) up to the part's frame; the left list, fields, lists and message
 * dialogs are the trade part's (JyDriver).
 */
final class ZrtDriver extends JyDriver {

	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private ZrtDriver() {
	}

	/**
	 * A fresh stand-in and the app up to its main frame, with the trade and the margin session both
	 * put back to logged out (they live in static fields).
	 */
	public static Activity start() throws Exception {
		// Both the tag and the logout are applied before JyDriver.start, so the new app run never
		// sees a session left by an earlier test. Clearing isShow resets the dialog flag that
		// RZRQLoginDialogUtils keeps.
		RzrqAccounts.mTradeLoginTag = 0;
		RzrqAccounts.loginOut();
		RZRQLoginDialogUtils.isShow = false;
		return JyDriver.start();
	}

	/** The lending account (khh 10001) and the margin account that borrows (khh 10002). */
	static final String LENDER = "10001";
	static final String BORROWER = "10002";

	/**
	 * Scans the trade_accounts rows in order and returns the first whose khh column matches. An
	 * unknown khh fails the test with IllegalStateException instead of returning null.
	 */
	static Map<String, String> account(String khh) {
		for (Map<String, String> row : AppDriver.server.getState().table("trade_accounts").rows()) {
			if (khh.equals(row.get("khh"))) {
				return row;
			}
		}
		throw new IllegalStateException("trade_accounts.tsv has no account " + khh);
	}

	/**
	 * Taps 融通服务 on the main menu and 转融通出借 (its second entry) in the popup it opens, logs in
	 * with the lending account on the trade login dialog and waits for the lending frame, which opens
	 * its first screen (提前收回) by itself.
	 */
	static Activity lendingFrame() throws Exception {
		Activity a = start();
		AppDriver.click(AppDriver.current(), "main_menu_rtfw");
		idle();
		// The 融通服务 entry opens a PopupWindow rather than a dialog, so it is fetched as the
		// application's latest popup. A missing or hidden popup fails at once.
		android.widget.PopupWindow pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (pw == null || !pw.isShowing()) {
			throw new AssertionError("no 融通服务 popup");
		}
		// The entry at index 1 is the one tapped, so fewer than two collected clickable views is
		// an error and not an index exception.
		List<View> items = new ArrayList<>();
		clickables(pw.getContentView(), items);
		if (items.size() < 2) {
			throw new AssertionError("the 融通服务 popup has " + items.size() + " entries");
		}
		items.get(1).performClick();
		idle();
		// The wait ends only when the account field both exists and is shown, or WAIT runs out. On
		// timeout the current screen text goes into the error.
		if (!AppDriver.waitFor(() -> dialogView("et_trade_account") != null && dialogView("et_trade_account").isShown(), WAIT)) {
			throw new AssertionError("no trade login dialog; the screen shows:\n" + screenText());
		}
		Map<String, String> acc = account(LENDER);
		submitLogin(acc.get("khh"), acc.get("password"));
		// et_zrtcj_tqshsl exists only on the lending frame's first screen, so its presence marks
		// that the frame is open.
		frame("et_zrtcj_tqshsl");
		return a;
	}

	/**
	 * Taps 转融通 on the main menu, logs in with the margin account on the margin login dialog and
	 * waits for the borrowing frame, which opens its first screen (融资借入申请) by itself.
	 */
	static Activity borrowingFrame() throws Exception {
		Activity a = start();
		AppDriver.click(AppDriver.current(), "main_menu_zrtjr");
		idle();
		if (!AppDriver.waitFor(() -> dialogView("btn_login_submit") != null && dialogView("btn_login_submit").isShown(), WAIT)) {
			throw new AssertionError("no margin login dialog; the screen shows:\n" + screenText());
		}
		// The margin dialog's fields are filled directly. When the auth-code label is shown, its
		// own text is copied into the code field, so the check passes whatever code is drawn.
		Map<String, String> acc = account(BORROWER);
		((EditText) dialogView("et_trade_account")).setText(acc.get("khh"));
		((EditText) dialogView("et_trade_passwd")).setText(acc.get("password"));
		View vc = dialogView("txt_trade_login_authCode");
		if (vc != null && vc.isShown()) {
			((EditText) dialogView("et_trade_vcode")).setText(((TextView) vc).getText().toString());
		}
		// The submit goes through tapGuarded rather than a plain click.
		tapGuarded(dialogView("btn_login_submit"), 5001);
		frame("et_zrtjr_jrje");
		return a;
	}

	private static void frame(String firstScreenView) {
		// Both the left list and the given first-screen view must be present. On timeout the error
		// carries the screen text, the message-dialog text and the last toast.
		if (!AppDriver.waitFor(() -> menuList() != null && menuList().isShown() && view(firstScreenView) != null, WAIT)) {
			throw new AssertionError("no refinancing frame; the screen shows:\n" + screenText() + "\nmessage: "
					+ messageText() + "; toast: " + AppDriver.lastToast());
		}
		// the left list opens its first screen again 100 ms after it is bound
		AppDriver.pause(500);
	}

	/**
	 * Opens a screen that sets its spinner up before it looks its other views up: a device tells the
	 * first selection on the next layout, Robolectric at once unless asked to do as the device does.
	 */
	static void menuWithSpinner(String name, String spinnerId) {
		// The property is set before the screen opens and is cleared in finally even when the wait
		// throws, so later tests get Robolectric's default spinner behaviour.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			menu(name);
			waitFor(() -> view(spinnerId) != null);
			// The explicit layout is what makes the spinner report its first selection under the
			// real-selection mode, and idle runs the callbacks it posts.
			layout(view(spinnerId));
			idle();
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}
}

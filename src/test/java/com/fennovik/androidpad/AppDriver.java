/*
 * Test helper that starts StandInServer and drives the app under Robolectric. An HTTP proxy relay
 * copies each request to the current server and records its request line. waitFor runs the main
 * looper and real time side by side, and on each pass builds any BaseActivity the app has started
 * and makes it current. The other helpers use current to find views by id name, read text, tap,
 * and take screenshots. Call startServer first, then launch or launchToMainFrame, and keep waiting
 * through waitFor so that activity changes are seen.
 */
package com.fennovik.androidpad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.androidpad.dongguan.StartActivity;
import com.fennovik.commons.android.base.BaseActivity;
import com.fennovik.commons.android.base.CA;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in server and the app as the host does: the manifest's application and launcher
 * activity, and each activity the app starts after it. The device's network proxy setting
 * (http.proxyHost, what android.net.Proxy reports on the mobile network Robolectric reports as
 * active) points at a small relay that notes each request line (the proxy form names the server the
 * app chose) and passes the bytes on to the stand-in, so every request the app sends reaches
 * 127.0.0.1.
 */
public final class AppDriver {

	/**
	 * Replaced by every startServer call.
	 */
	public static StandInServer server;
	private static ServerSocket relay;
	/**
	 * Volatile because the relay thread reads it on every accept while the test thread changes it
	 * in startServer.
	 */
	private static volatile int relayTarget;
	/**
	 * Filled by pipe threads and read by the test thread.
	 */
	private static final List<String> requestLines = Collections.synchronizedList(new ArrayList<>());
	/** The activity in front: StartActivity, then the main frame's BaseActivity. */
	private static Activity current;

	private AppDriver() {
	}

	/** Starts a fresh stand-in on a free port and points the proxy setting at it (through the relay). */
	public static StandInServer startServer() throws Exception {
		// Stops the previous server so its port and threads do not linger into the next test.
		if (server != null) {
			server.stop();
		}
		// Port 0 lets the system pick a free port, which getPort then reports.
		server = new StandInServer(0);
		server.start();
		// One relay for the whole run: the app's network code keeps the proxy it read first
		// (APNEngine reads it once per process), so the proxy port stays and the target moves.
		relayTarget = server.getPort();
		if (relay == null) {
			// a connection per request: a kept-alive one would outlive the stand-in it was opened to
			System.setProperty("http.keepAlive", "false");
			startRelay();
		}
		// Set again on every call. The relay port never changes after the first call, so the
		// values stay the same.
		System.setProperty("http.proxyHost", StandInServer.HOST);
		System.setProperty("http.proxyPort", String.valueOf(relay.getLocalPort()));
		return server;
	}

	/** The request lines the app sent so far ("POST http://host:port/ HTTP/1.1"), oldest first. */
	public static List<String> requestLines() {
		// Copying iterates over the list, and a synchronized list must be locked by hand while
		// iterating, or a pipe thread could add a line in the middle of the copy.
		synchronized (requestLines) {
			return new ArrayList<>(requestLines);
		}
	}

	/** An account of the stand-in's data (accounts.tsv) that logs in by mobile number. */
	public static Map<String, String> account() {
		// Returns the first row whose mobile value has 11 characters, in table order.
		for (Map<String, String> acc : server.getState().table("accounts").rows()) {
			if (acc.get("mobile").length() == 11) {
				return acc;
			}
		}
		throw new IllegalStateException("accounts.tsv has no account with a mobile number");
	}

	/** Launches StartActivity as the launcher does; the splash then asks the server what to do. */
	public static Activity launch() {
		// setup() takes the activity through create, start and resume, so its views exist when
		// this returns.
		current = Robolectric.buildActivity(StartActivity.class).setup().get();
		return current;
	}

	/**
	 * Launches the app and goes on to the main frame as a user does: when the splash asks for a login
	 * (a first start), logs in with an account of the stand-in's data.
	 */
	public static Activity launchToMainFrame() {
		launch();
		// Waits up to 20 s for either end point. A first start shows the login layout, and a later
		// start goes straight to the main frame.
		waitFor(() -> isMainFrame() || shown(current, "linearLayout_first_login"), 20000);
		if (!isMainFrame()) {
			Map<String, String> acc = account();
			type(current, "et_first_login_phone", acc.get("mobile"));
			type(current, "et_first_login_psw", acc.get("password"));
			// the login button is guarded by DoubleClick: an earlier test's tap must be 5 s past
			tapGuarded(view(current, "btn_first_login_ok"), 5001);
		}
		// Allows 30 s for the login request and the move to BaseActivity. On failure, the message
		// includes the screen text and the last toast to help diagnosis.
		if (!waitFor(AppDriver::isMainFrame, 30000)) {
			throw new AssertionError("no main frame; the screen shows:\n" + visibleText(current.getWindow().getDecorView())
					+ "\nlast message: " + lastToast());
		}
		return current;
	}

	/**
	 * Taps a button the app guards with DoubleClick (a second tap within the interval after an
	 * accepted one is dropped, by the wall clock): waits out the interval first, as a user who taps
	 * once and waits does.
	 */
	public static void tapGuarded(View button, int intervalMs) {
		try {
			// Reads DoubleClick's static firClick field by reflection. A value of 0 means no tap
			// has been accepted yet, so there is nothing to wait for.
			java.lang.reflect.Field f = com.fennovik.commons.android.base.view.DoubleClick.class.getDeclaredField("firClick");
			f.setAccessible(true);
			long first = f.getLong(null);
			// Adds a 50 ms margin. For example, with firClick at 1000, intervalMs 5001 and now
			// 3000, it sleeps 3051 ms.
			long wait = first == 0 ? 0 : first + intervalMs + 50 - System.currentTimeMillis();
			if (wait > 0) {
				Thread.sleep(wait);
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new AssertionError(e);
		}
		button.performClick();
		// Runs the work the click posted to the main looper before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity in front. */
	public static Activity current() {
		return current;
	}

	/** Whether the main frame (its menu) is in front. */
	public static boolean isMainFrame() {
		// Requiring the menu view also rules out a BaseActivity whose layout has not been filled
		// yet.
		return current instanceof BaseActivity && !(current instanceof StartActivity) && view(current, "base_frame_menu_all") != null;
	}

	/**
	 * Runs the main looper (with the clock going along) until the condition holds or the time is up;
	 * an activity the app starts meanwhile is created and brought to front, as the host does.
	 */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// idleFor moves Robolectric's clock forward 20 ms and runs due main-thread tasks. The
			// real sleep below gives network threads wall time. The deadline uses the wall clock.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			startNextActivity();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() >= end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}

	/** Runs the main looper for the given time. */
	public static void pause(long millis) {
		// The condition is never true, so this always runs for the full time and returns false.
		waitFor(() -> false, millis);
	}

	private static void startNextActivity() {
		if (current == null) {
			return;
		}
		// getNextStartedActivity takes the intent off the queue. It checks the activity first,
		// then the application. An intent for anything other than BaseActivity is taken and
		// dropped, and at most one intent is handled per pass.
		Intent next = shadowOf(current).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(CA.getApplication()).getNextStartedActivity();
		}
		if (next != null && next.getComponent() != null
				&& next.getComponent().getClassName().equals(BaseActivity.class.getName())) {
			current = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		}
	}

	/** The view of that id name in the activity (null when there is none). */
	public static View view(Activity activity, String idName) {
		// getIdentifier returns 0 for an unknown name. Checking that first avoids calling
		// findViewById with 0.
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		return id == 0 ? null : activity.findViewById(id);
	}

	/**
	 * The view of that id name in the newest showing dialog that has it (a message that comes up
	 * over a dialog doesn't hide the dialog's views), else in the latest dialog; null when none has it.
	 */
	public static View dialogView(String idName) {
		// Newest first after the reverse. Dialogs that are no longer showing are dropped. The
		// latest dialog is added last as a fallback, and it may be null or already in the list.
		List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
		Collections.reverse(shown);
		shown.removeIf(d -> !d.isShowing());
		shown.add(ShadowDialog.getLatestDialog());
		for (Dialog d : shown) {
			int id = d == null ? 0 : d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName());
			View v = id == 0 ? null : d.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Whether the view of that id name exists and shows (it and all its parents visible). */
	public static boolean shown(Activity activity, String idName) {
		View v = view(activity, idName);
		return v != null && v.isShown();
	}

	/** Clicks the view of that id name in the activity, as a tap does. */
	public static void click(Activity activity, String idName) {
		View v = view(activity, idName);
		if (v == null) {
			throw new AssertionError("no view " + idName);
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the text into the edit box of that id name. */
	public static void type(Activity activity, String idName, String text) {
		((EditText) view(activity, idName)).setText(text);
	}

	/** The text of the latest toast message (the app shows its messages that way), or null. */
	public static String lastToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		// A toast with its own view shows text through that view. Its text is preferred, and the
		// plain toast text is used when that view shows nothing.
		if (t.getView() != null) {
			String s = visibleText(t.getView()).trim();
			if (!s.isEmpty()) {
				return s;
			}
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** The text of every shown TextView under the root, one per line. */
	public static String visibleText(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// INVISIBLE and GONE both stop the walk, so text inside a hidden parent is left out.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				sb.append(t).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	/** Draws the activity's window into target/screens/NAME.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Bitmap.createBitmap rejects a width or height of 0, which a window that was never laid
		// out reports. The minimum of 1 avoids that.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	// ---- the relay between the proxy setting and the stand-in

	private static void startRelay() throws IOException {
		relay = new ServerSocket();
		// Binds to StandInServer.HOST on a free port, the address the proxy setting names.
		relay.bind(new InetSocketAddress(InetAddress.getByName(StandInServer.HOST), 0));
		ServerSocket listening = relay;
		Thread t = new Thread(() -> {
			while (!listening.isClosed()) {
				try {
					Socket client = listening.accept();
					// Each accepted client gets a new connection to whatever port relayTarget
					// holds at that moment, so connections opened after startServer reach the new
					// server.
					Socket target = new Socket(StandInServer.HOST, relayTarget);
					// Two threads per connection. Only the client-to-server direction records
					// request lines.
					pipe(client.getInputStream(), target.getOutputStream(), true, client, target);
					pipe(target.getInputStream(), client.getOutputStream(), false, client, target);
				} catch (IOException e) {
					// closed
				}
			}
		}, "standin-relay");
		t.setDaemon(true);
		t.start();
	}

	private static void pipe(InputStream in, OutputStream out, boolean note, Socket a, Socket b) {
		Thread t = new Thread(() -> {
			byte[] buf = new byte[8192];
			StringBuilder line = new StringBuilder();
			try {
				// Stops when read returns -1 at end of stream.
				for (int n; (n = in.read(buf)) > 0;) {
					if (note) {
						noteRequestLines(buf, n, line);
					}
					out.write(buf, 0, n);
					out.flush();
				}
			} catch (IOException e) {
				// closed
			} finally {
				// When either direction ends, both sockets close, which also ends the other
				// direction's blocked read.
				try {
					a.close();
					b.close();
				} catch (IOException e) {
					// closing anyway
				}
			}
		}, "standin-relay-pipe");
		t.setDaemon(true);
		t.start();
	}

	/** Notes the lines that start a request ("POST ", "GET "); bodies are left alone. */
	private static void noteRequestLines(byte[] buf, int n, StringBuilder line) {
		for (int i = 0; i < n; i++) {
			// Maps each byte to a char one for one, which is enough for ASCII request lines. line
			// persists across reads, so a request line split between two buffers is still put
			// together.
			char c = (char) (buf[i] & 0xff);
			if (c == '\n') {
				String s = line.toString().trim();
				// Requiring " HTTP/" keeps out body lines that happen to start with POST or GET.
				if ((s.startsWith("POST ") || s.startsWith("GET ")) && s.contains(" HTTP/")) {
					requestLines.add(new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1));
				}
				line.setLength(0);
			} else if (line.length() < 512) {
				line.append(c);
			}
		}
	}
}

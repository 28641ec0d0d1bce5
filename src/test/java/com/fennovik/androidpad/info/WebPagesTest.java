/*
 * Opens the three web screens and checks both the screen and the page behind it. open runs a tap,
 * fires the WebView's successful-load callbacks through Robolectric's shadow, and waits for the
 * page to show. The shadow only records the loaded URL, so fetch downloads that URL over HTTP
 * through the JVM's proxy properties and the test checks the page's <title>. The notice test adds
 * a row to the server's "notices" table before launching, so the login reply carries it.
 */
package com.fennovik.androidpad.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * The web pages: the company site from the top bar, investor protection from the menu (its
 * address from the login reply) and a notice that login carries, opened from its link in the notice
 * box; each page is one the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class WebPagesTest {

	/**
	 * The server is shared by the class; each test launches its own activity.
	 */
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

	/**
	 * Taps and lets the page the screen then loads come in. Robolectric's WebView calls the page's
	 * callbacks only on a load it was readied for, and the screens post their load, so the WebView
	 * is readied between the tap and the main looper's next turn.
	 */
	private WebView open(Runnable tap) {
		tap.run();
		WebView web = (WebView) AppDriver.view(activity, "web_web_view");
		// The callbacks fire right after the tap, so the screen's client hides the loading layout
		// and shows the WebView.
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		assertTrue("the page shows", AppDriver.waitFor(() -> web.getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.GONE, AppDriver.view(activity, "web_loading_layout").getVisibility());
		return web;
	}

	/** The page at the address, fetched as the device does: through its proxy setting. */
	private static String fetch(String url) throws IOException {
		// The proxy comes from the http.proxyHost and http.proxyPort system properties, and both
		// must be set.
		Proxy proxy = new Proxy(Proxy.Type.HTTP,
				new InetSocketAddress(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort")));
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(proxy);
		// Any status other than 200 fails, with the URL as the message.
		assertEquals(url, 200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			// The body is read fully and decoded as UTF-8 so the Chinese titles compare correctly.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private String text(String idName) {
		return ((TextView) AppDriver.view(activity, idName)).getText().toString();
	}

	@Test
	public void theCompanySiteOpensFromTheTopBar() throws Exception {
		activity = AppDriver.launchToMainFrame();
		WebView web = open(() -> AppDriver.view(activity, "iv_btn_co_web").performClick());
		assertEquals("公司网站", text("tv_title"));
		// The test checks the page the WebView was given, not any rendered content.
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("<title>公司网站</title>"));
	}

	@Test
	public void investorProtectionOpensFromTheMenuAtTheAddressLoginGave() throws Exception {
		activity = AppDriver.launchToMainFrame();
		WebView web = open(() -> AppDriver.view(activity, "main_menu_tzzbh").performClick());
		assertEquals("投资者保护", text("tv_title"));
		String url = shadowOf(web).getLastLoadedUrl();
		// This address comes from the login reply and must lie under the server's /web/ path.
		assertTrue(url, url.startsWith(server.getAddress() + "/web/"));
		assertTrue(fetch(url).contains("<title>投资者保护</title>"));
	}

	@Test
	public void aNoticeLoginCarriesShowsAndItsLinkOpensThePage() throws Exception {
		// The added row holds "1", the notice title, and the page file name that later forms the
		// link.
		server.getState().table("notices").add("1", "系统升级公告", "notice.html");
		activity = AppDriver.launchToMainFrame();
		assertTrue("the notice box shows", AppDriver.waitFor(
				() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
		// The notice box is kept so the test can check that it closes after the link is tapped.
		Dialog box = ShadowDialog.getLatestDialog();
		// The message view is looked up inside the dialog, not the activity.
		TextView message = (TextView) AppDriver.dialogView("gg_message");
		assertEquals("系统升级公告", message.getText().toString().trim());

		Spanned text = (Spanned) message.getText();
		// The message text must be Spanned and must carry at least one ClickableSpan; the first
		// one is tapped.
		ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
		// Calling onClick on the span does what a tap on the link does.
		WebView web = open(() -> link.onClick(message));
		assertTrue("the box closes", !box.isShowing());
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL is the server address, then /web/, then the file name from the notices row.
		assertEquals(server.getAddress() + "/web/notice.html", url);
		assertTrue(fetch(url).contains("<title>公告</title>"));
	}
}

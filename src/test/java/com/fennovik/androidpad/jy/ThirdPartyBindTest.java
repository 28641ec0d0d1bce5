/*
 * Each button must show layout_2 and load its web view with the address JyDriver.server() reports,
 * followed by /web/ and a fixed page. That same address is then fetched over HTTP, which must
 * answer 200 with the expected page title. opensPage holds these shared steps, and the test calls
 * it once per screen, bind before unbind.
 */
package com.fennovik.androidpad.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 三方绑定 and 三方解绑 open the bind and the unbind page whose addresses the user login's system
 * settings gave, as the stand-in serves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ThirdPartyBindTest {

	private static void opensPage(String button, String webView, String page, String title) throws Exception {
		JyDriver.click(button);
		assertEquals(View.VISIBLE, JyDriver.view("layout_2").getVisibility());
		// A one-element array lets the lambda keep the URL it saw, since a local variable captured
		// by a lambda must be effectively final.
		String[] url = new String[1];
		// The wait ends at the first non-null last-loaded URL of the shadowed WebView.
		assertTrue(JyDriver.waitFor(() -> (url[0] = shadowOf((WebView) JyDriver.view(webView)).getLastLoadedUrl()) != null));
		assertEquals(JyDriver.server().getAddress() + "/web/" + page, url[0]);
		// A real request proves the page is served, not only asked for. try-with-resources closes
		// the stream.
		HttpURLConnection c = (HttpURLConnection) new URL(url[0]).openConnection();
		try (InputStream in = c.getInputStream()) {
			assertEquals(200, c.getResponseCode());
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains("<title>" + title + "</title>"));
		}
	}

	@Test
	public void bindThenUnbind() throws Exception {
		JyDriver.login();
		JyDriver.menu("三方绑定");
		// isShown also needs every parent to be visible, so the wait covers layout and not only
		// the view's creation.
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_sjmlbd") != null && JyDriver.view("btn_sjmlbd").isShown()));
		opensPage("btn_sjmlbd", "wv_bangding", "ext_auth_bind.html", "三方绑定");
		JyDriver.menu("三方解绑");
		assertTrue(JyDriver.waitFor(() -> JyDriver.view("btn_sjmljb") != null && JyDriver.view("btn_sjmljb").isShown()));
		opensPage("btn_sjmljb", "wv_jiebang", "ext_auth_div.html", "三方解绑");
	}
}

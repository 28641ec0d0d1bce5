/*
 * Launches to the main frame and checks the scrolling strip at the bottom against the server's
 * tables. The right-hand text must be every news title, newest first by the date text followed by
 * the time text, joined by two spaces. The price field named index_shangzheng_price must show the
 * price of the quote whose code is "999999".
 */
package com.fennovik.androidpad.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fennovik.androidpad.AppDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The marquee under the main frame: the indices on the left and the server's notices
 * (the newest articles' titles) running on the right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class MarqueeTest {

	/**
	 * The server is shared by the class: started before the single test and stopped after it.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppDriver.startServer();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void marqueeShowsTheIndicesAndTheServersNotices() {
		Activity activity = AppDriver.launchToMainFrame();
		// The rows are copied so that sorting leaves the server's table order untouched.
		List<Map<String, String>> news = new ArrayList<>(server.getState().table("news").rows());
		news.sort(Comparator.comparing((Map<String, String> n) -> n.get("date") + n.get("time")).reversed());
		StringBuilder expected = new StringBuilder();
		for (Map<String, String> n : news) {
			// Every title is followed by two spaces, so trim removes only the trailing separator,
			// and the expected text has exactly two spaces between titles.
			expected.append(n.get("title")).append("  ");
		}
		TextView notices = (TextView) AppDriver.view(activity, "info_paomadeng_tv");
		// The wait lets the notices arrive before the exact comparison; without it the comparison
		// could run against an empty view.
		assertTrue(AppDriver.waitFor(() -> notices.getText().length() > 0, 5000));
		assertEquals(expected.toString().trim(), notices.getText().toString());

		// find returns the row whose "code" is "999999", and the test reads its "price".
		Map<String, String> sh = server.getState().table("quotes").find("code", "999999");
		TextView price = (TextView) AppDriver.view(activity, "index_shangzheng_price");
		// The price comes separately from the notices, so it gets a wait of its own until the text
		// equals the stored price string.
		assertTrue(AppDriver.waitFor(() -> price.getText().toString().equals(sh.get("price")), 5000));
	}
}

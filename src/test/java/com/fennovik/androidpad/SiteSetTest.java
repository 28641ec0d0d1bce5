/*
 * Opens the site choice from the splash while it is still connecting, picks the second login site
 * and confirms it. It then checks that the first request the server logs after the confirmation
 * goes to that site's address. The count of logged requests taken just before OK marks where the
 * new requests begin, so requests the splash sent earlier are not counted.
 */
package com.fennovik.androidpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Choosing a login site on the splash (SiteSetDialogHandle): the next request goes to it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SiteSetTest {

	@Test
	public void theChosenSiteTakesTheNextRequest() throws Exception {
		AppDriver.startServer();
		android.app.Activity a = AppDriver.launch();
		// while the splash connects, the user opens the site choice
		AppDriver.click(a, "btn_site_set_hand");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ViewGroup sites = (ViewGroup) AppDriver.dialogView("lLayout_site_set");
		String text = AppDriver.visibleText(sites);
		assertTrue(text, text.contains("主站") && text.contains("备用站"));
		// rows are numbered 100 + type * 100 + index (type 1: login sites); the second is the spare
		View spare = sites.findViewById(100 + 100 + 1);
		spare.performClick();
		// The count is taken after the row is chosen but before OK, so lines.get(before) is the
		// first request sent after confirming. waitFor allows up to 10000 ms for that request to
		// arrive.
		int before = AppDriver.requestLines().size();
		AppDriver.dialogView("btn_site_set_ok").performClick();
		AppDriver.waitFor(() -> AppDriver.requestLines().size() > before, 10000);
		List<String> lines = AppDriver.requestLines();
		String next = lines.get(before);
		assertTrue(next, next.startsWith("POST http://127.0.0.1:18081"));
		assertEquals(View.VISIBLE, sites.findViewById(100 + 1 + 1000).getVisibility());
	}
}

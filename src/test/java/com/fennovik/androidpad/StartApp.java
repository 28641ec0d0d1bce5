/*
 * Starts the server and brings the app to its main frame, then waits. It saves a screenshot named
 * start and prints its path, followed by every text visible in the window. The wait defaults to
 * 3000 ms and can be changed through the startapp.wait system property, for example
 * -Dstartapp.wait=5000.
 */
package com.fennovik.androidpad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server and the app up to its main frame (on a first start
 * the splash asks for a login, given with an account of the stand-in's data), a screenshot in
 * target/screens/start.png and the text the screen shows on standard output.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver.startServer();
		Activity activity = AppDriver.launchToMainFrame();
		AppDriver.pause(Long.getLong("startapp.wait", 3000L));
		System.out.println("screenshot: " + AppDriver.screenshot(activity, "start").getAbsolutePath());
		System.out.println("--- the screen shows ---");
		System.out.println(AppDriver.visibleText(activity.getWindow().getDecorView()));
	}
}

package com.fennovik.androidpad.iact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fennovik.androidpad.AppDriver;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.dongguan.StartActivity;
import com.fennovik.androidpad.push.NotificationService;
import com.fennovik.commons.android.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import standin.PushServer;

/**
 * Push: the login starts NotificationService, whose LongConnection registers with the push stand-in
 * (the push server the stand-in's login reply lists, on 127.0.0.1); a pushed message comes back
 * as a broadcast that PushBroadcastReceiver turns into a notification, and tapping the notification
 * opens the app through StartActivity's ACTION_TO_ROOT path with the message box open. When the push
 * server is down a while, the app waits before it connects again, and registers anew once it is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PushTest {

	@Test
	public void pushedNewsBecomesANotificationThatOpensTheMessageBox() throws Exception {
		PushServer ps = AppDriver.startServer().getPush();
		Application app = RuntimeEnvironment.getApplication();

		AppDriver.launchToMainFrame();
		// the login started the push service; the host runs it
		Intent service = shadowOf(app).getNextStartedService();
		assertNotNull("the login starts no service", service);
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);

		String kdsId = SysUserInfo.kdsId;
		assertTrue("kdsId " + kdsId, kdsId != null && !kdsId.isEmpty());
		assertTrue("the app did not register with the push server", AppDriver.waitFor(() -> ps.isRegistered(kdsId), 10000));

		String text = "资讯推送：本周市场回顾 " + System.nanoTime();
		String activityID = ps.push(kdsId, 2, text, app.getPackageName());
		assertNotNull(activityID);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue("no notification", AppDriver.waitFor(() -> notificationWith(nm, text) != null, 10000));
		// the app acknowledges what it got
		assertTrue(AppDriver.waitFor(() -> ps.acks().contains(activityID), 5000));

		Notification n = notificationWith(nm, text);
		PendingIntent pi = n.contentIntent;
		assertNotNull(pi);
		Intent tap = shadowOf(pi).getSavedIntent();
		assertEquals("ACTION_TO_ROOT", tap.getAction());
		assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(2, tap.getIntExtra("MSG_TYPE", 0));

		// the user taps the notification: the app starts again and opens the message box on news
		Activity start = Robolectric.buildActivity(StartActivity.class, tap).setup().get();
		Activity main = mainFrameAfter(start, 30000);
		assertNotNull("no main frame after the notification", main);
		waitMain(2600);
		assertTrue(AppDriver.visibleText(main.getWindow().getDecorView()).contains(text.substring(0, 8)));
		assertTrue(AppDriver.view(main, "msg_box_content").isShown());

		// the push server is down for 2 s: the app does not connect again and again meanwhile
		int before = ps.accepted();
		ps.setDown(true);
		AppDriver.pause(2000);
		int during = ps.accepted() - before;
		ps.setDown(false);
		assertTrue("connections while the push server was down: " + during, during <= 2);
		// up again: the app registers anew and gets what is pushed
		assertTrue("the app did not register again", AppDriver.waitFor(() -> ps.isRegistered(kdsId), 15000));
		String later = "资讯推送：重连之后 " + System.nanoTime();
		assertNotNull(ps.push(kdsId, 2, later, app.getPackageName()));
		assertTrue("no notification after the outage", AppDriver.waitFor(() -> notificationWith(nm, later) != null, 10000));
	}

	private static Notification notificationWith(NotificationManager nm, String text) {
		List<Notification> all = shadowOf(nm).getAllNotifications();
		for (Notification n : all) {
			CharSequence t = n.extras.getCharSequence(Notification.EXTRA_TEXT);
			if (t != null && text.equals(t.toString())) {
				return n;
			}
		}
		return null;
	}

	/** Runs the main looper until StartActivity starts the main frame (the host creates it), or null. */
	private static Activity mainFrameAfter(Activity start, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent next = shadowOf(start).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null
					&& next.getComponent().getClassName().equals(BaseActivity.class.getName())) {
				return Robolectric.buildActivity(BaseActivity.class, next).setup().get();
			}
			sleep(20);
		}
		return null;
	}

	private static void waitMain(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			sleep(20);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

package com.fennovik.commons.android.base.timer;

import static org.junit.Assert.assertEquals;

import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.netformwork.timer.NetTimerRunnerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The timer runner as FormworkInit sets it: stopped and started again at once (a dialog that
 * pauses the timers and closes quickly), it keeps one 500 ms loop. Robolectric's clock is paused,
 * so the test moves it on and gives the runner's thread a moment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class NetTimerRunnerTest {

	@Test
	public void stopThenStartAtOnceKeepsOneLoop() throws Exception {
		AtomicInteger passes = new AtomicInteger();
		// interval 0: the timer fires on every pass of the loop
		NetTimer timer = NetTimer.createTimer(null, "NetTimerRunnerTest", 0, true);
		timer.setListener(passes::incrementAndGet);
		timer.start();
		NetTimerMgr.getInstance().addTimer(timer);
		NetTimerRunnerProxy runner = NetTimerRunnerProxy.getInstance();
		runner.setRunner(new NetTimerRunner());
		try {
			runner.run();
			Thread.sleep(200);
			runner.stop();
			Thread.sleep(200);
			runner.run();
			Thread.sleep(200);

			passes.set(0);
			for (int i = 0; i < 4; i++) {
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
				Thread.sleep(200);
			}
			assertEquals(4, passes.get());
		} finally {
			runner.stop();
			NetTimerMgr.getInstance().removeTimer(timer);
		}
	}
}

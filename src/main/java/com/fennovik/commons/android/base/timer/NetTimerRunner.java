/*
 * Drives the inherited timers on a dedicated background thread. startTimers creates that thread on
 * first use and posts the first RUN; each RUN pass fires the timers and reposts itself every 500
 * ms while isRunnable is set, and stopTimers clears the flag so the loop ends with STOP. A timer
 * with an owner fires only while CA lists that owner as current; otherwise its queued timing
 * messages are dropped.
 */
package com.fennovik.commons.android.base.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.timer.ANetTimerRunner;
import com.fennovik.commons.netformwork.timer.INetTimerOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

import java.util.Collection;

/**
 * Android上使用UI线程需要独立开来
 * */
public class NetTimerRunner extends ANetTimerRunner {
	private static final int RUN = 0x01;
	private static final int STOP = 0x02;

	// 表示开始定时器
	private boolean isRunnable = false;
	// 表示定时器在运行
	private boolean isRunning = false;
	/**
	 * Created by the first startTimers, so stopTimers must not be called before it.
	 */
	private Handler handler = null;

	@Override
	protected void startTimers() {
		isRunnable = true;

		if (handler == null) {
			HandlerThread ht = new HandlerThread("NetTimerRunner");
			ht.start();

			handler = new TimerHandler(ht.getLooper());
		}

		// isRunning keeps a second start from posting a duplicate RUN while the loop is still
		// alive.
		if (!isRunning) {
			handler.sendEmptyMessage(RUN);
			isRunning = true;
		}

		Logger.getLogger().d("Timer", String.format("[Timer]%s", "startTimers"));
	}

	@Override
	protected void stopTimers() {
		isRunnable = false;
		handler.sendEmptyMessage(STOP);

		Logger.getLogger().d("Timer", String.format("[Timer]%s", "stopTimers"));
	}

	private class TimerHandler extends Handler {
		private TimerHandler(Looper loop) {
			super(loop);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RUN:
				Collection<NetTimer> timers = getTimers();
				for (NetTimer t : timers) {
					if (t.getOwner() == null) {
						t.runTimer();
					} else {
						Collection<INetTimerOwner> dgs = CA
								.getCurrentNetTimerOwners();
						if (dgs.contains(t.getOwner())) {
							t.runTimer();
						} else {
							if (t.getTimingMsgCount() > 0) {
								t.clearTimingMsgs();
							}
						}
					}
				}

				// Example: a stop that arrives during a pass lets that pass finish, and then STOP
				// ends the loop instead of another RUN 500 ms later.
				if (isRunnable) {
					sendEmptyMessageDelayed(RUN, 500);
				} else {
					sendEmptyMessage(STOP);
				}
				break;
			case STOP:
				// While a RUN is still queued the loop is alive: that RUN goes on if a start came
				// since, or posts STOP again.
				if (!hasMessages(RUN)) {
					isRunning = false;
				}
				break;
			default:
				break;
			}
		}
	}
}

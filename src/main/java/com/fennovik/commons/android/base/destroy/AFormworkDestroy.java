/*
 * Shuts down the network framework and ends the process. It stops the message queues, senders,
 * timer runner and timers, then runs the subclass hook, then requests garbage collection and
 * exits.
 */
package com.fennovik.commons.android.base.destroy;

import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.sender.NetMsgSendersProxy;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.netformwork.timer.NetTimerRunnerProxy;

public abstract class AFormworkDestroy {
	
	public final void destroy(){
		NetMsgQueuesProxy.getInstance().getQueues().destroy();
		NetMsgSendersProxy.getInstance().stop();
		NetTimerRunnerProxy.getInstance().stop();
		NetTimerMgr.getInstance().stopTimers(null);
		
		// The hook runs after network parts stop and before System.exit, so subclass cleanup must
		// finish synchronously here.
		destroy_sub();

		System.gc();
		System.exit(0);
	}

	protected abstract void destroy_sub();
}

/*
 * Base for the component that runs timers on a schedule. Subclasses start and stop the schedule,
 * and on each tick read getTimers, which is always the current list from NetTimerMgr, so newly
 * registered timers are included.
 */
package com.fennovik.commons.netformwork.timer;

import java.util.Collection;

/**   
 * @Title: ANetTimerRunner.java 
 * @Description: 定时器运行器，子类周期性地对getTimers()中的定时器调用runTimer
 */
public abstract class ANetTimerRunner {

	/**
	 * 开始周期运行定时器
	 */
	protected abstract void startTimers();

	/**
	 * 停止周期运行定时器
	 */
	protected abstract void stopTimers();

	/**
	 * NetTimerMgr中登记的所有定时器
	 */
	protected final Collection<NetTimer> getTimers() {
		return NetTimerMgr.getInstance().getTimers();
	}
}

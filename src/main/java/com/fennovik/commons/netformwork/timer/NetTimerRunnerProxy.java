/*
 * Holds the single ANetTimerRunner. run and stop only start or stop it, so calling setRunner
 * before run is what gets the timers running.
 */
package com.fennovik.commons.netformwork.timer;

/**   
 * @Title: NetTimerRunnerProxy.java 
 * @Description: 定时器运行器代理，FormworkInit设置ANetTimerRunner后run启动，stop停止
 */
public final class NetTimerRunnerProxy {

	private static final NetTimerRunnerProxy instance = new NetTimerRunnerProxy();
	private ANetTimerRunner runner;

	private NetTimerRunnerProxy() {
	}

	public static NetTimerRunnerProxy getInstance() {
		return instance;
	}

	public void setRunner(ANetTimerRunner runner) {
		this.runner = runner;
	}

	/**
	 * 启动定时器运行器，未设置运行器时不做事
	 */
	public void run() {
		// Without a runner, run does nothing, and no timer in NetTimerMgr fires.
		if (runner != null) {
			runner.startTimers();
		}
	}

	/**
	 * 停止定时器运行器，未设置运行器时不做事
	 */
	public void stop() {
		if (runner != null) {
			runner.stopTimers();
		}
	}
}

/*
 * Holds one process-wide minimum level that Logger checks before every message. The field is
 * volatile, so a setLevel call takes effect for all threads on their next log call.
 */
package com.fennovik.commons.log;

/**
 * 日志级别代理：保存当前输出级别，Logger 每次输出前询问。
 * 级别取值与 android.util.Log 一致：2 VERBOSE、3 DEBUG、4 INFO、5 WARN、6 ERROR，
 * 级别大于等于当前设置的日志才输出（设为 7 及以上则全部关闭）。
 */
public class LogLevelProxy {

	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;

	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static final LogLevelProxy instance = new LogLevelProxy();

	private LogLevelProxy() {
	}

	public static final LogLevelProxy getInstance() {
		return instance;
	}

	/** Until setLevel is called every level is written. */
	private volatile int level = VERBOSE;

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Whether a message of the given level is written under the current setting.
	 */
	public boolean isLoggable(int msgLevel) {
		// Example: with the level at WARN (5), WARN and ERROR are written and INFO (4) is dropped.
		return msgLevel >= level;
	}
}

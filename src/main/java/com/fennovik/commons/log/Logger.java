/*
 * Every log call goes through the single facade object. It filters by the current LogLevelProxy
 * level, replaces a null message, and forwards to the implementation that setLogger installed most
 * recently, or to its own console output. The implementation is read again on each call, so
 * setLogger can run after callers have stored getLogger() in static fields.
 */
package com.fennovik.commons.log;

/**
 * 日志类。
 * getLogger() 总是返回同一个门面对象，所以可以在静态字段里提前取得；真正的输出由
 * setLogger 装入的实现（如 Android 上的 BaseLogger）完成，未装入时写到标准输出/标准错误。
 * 每条日志先按 LogLevelProxy 的级别过滤。
 */
public class Logger {

	private static final Logger facade = new Logger();

	/**
	 * Volatile so an implementation installed on one thread is seen by loggers on other threads.
	 */
	private static volatile Logger impl;

	/**
	 * Protected so platform subclasses can be created and passed to setLogger.
	 */
	protected Logger() {
	}

	public static Logger getLogger() {
		return facade;
	}

	/**
	 * 装入日志实现，之后所有 getLogger() 取得的对象都写到它。传 null 恢复标准输出。
	 */
	public static void setLogger(Logger logger) {
		impl = logger;
	}

	/**
	 * The level methods are final, so subclasses change only write, and filtering stays in log.
	 */
	public final void v(String tag, String msg) {
		log(LogLevelProxy.VERBOSE, tag, msg, null);
	}

	public final void d(String tag, String msg) {
		log(LogLevelProxy.DEBUG, tag, msg, null);
	}

	public final void d(String tag, String msg, Throwable tr) {
		log(LogLevelProxy.DEBUG, tag, msg, tr);
	}

	public final void i(String tag, String msg) {
		log(LogLevelProxy.INFO, tag, msg, null);
	}

	public final void w(String tag, String msg) {
		log(LogLevelProxy.WARN, tag, msg, null);
	}

	public final void e(String tag, String msg) {
		log(LogLevelProxy.ERROR, tag, msg, null);
	}

	public final void e(String tag, String msg, Throwable tr) {
		log(LogLevelProxy.ERROR, tag, msg, tr);
	}

	private void log(int level, String tag, String msg, Throwable tr) {
		if (!LogLevelProxy.getInstance().isLoggable(level))
			return;
		// A null message (e.g. e.getMessage()) is written as "null".
		if (msg == null)
			msg = "null";
		// Read once into a local so a concurrent setLogger cannot change the target between the
		// check and the call.
		Logger out = impl;
		(out != null ? out : this).write(level, tag, msg, tr);
	}

	/**
	 * 输出一条已通过级别过滤的日志；子类改写为平台实现。
	 */
	protected void write(int level, String tag, String msg, Throwable tr) {
		// WARN and ERROR go to standard error, and lower levels go to standard output.
		java.io.PrintStream ps = level >= LogLevelProxy.WARN ? System.err : System.out;
		ps.println(levelName(level) + "/" + tag + ": " + msg);
		if (tr != null)
			tr.printStackTrace(ps);
	}

	private static String levelName(int level) {
		switch (level) {
		case LogLevelProxy.VERBOSE:
			return "V";
		case LogLevelProxy.DEBUG:
			return "D";
		case LogLevelProxy.INFO:
			return "I";
		case LogLevelProxy.WARN:
			return "W";
		// Any level not listed, including values above ERROR, is shown as E.
		default:
			return "E";
		}
	}
}

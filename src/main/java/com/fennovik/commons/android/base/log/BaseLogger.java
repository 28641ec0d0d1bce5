/*
 * Writes each Logger message to android.util.Log, using the Logger level number directly as the
 * Log priority.
 */
package com.fennovik.commons.android.base.log;

import android.util.Log;

import com.fennovik.commons.log.Logger;

/**
 * Android 日志实现：把 Logger 的输出写到 android.util.Log（由 FormworkInit 装入）。
 */
public class BaseLogger extends Logger {

	public BaseLogger() {
	}

	@Override
	protected void write(int level, String tag, String msg, Throwable tr) {
		// Log.println takes no Throwable, so the stack trace is appended to the message text.
		if (tr != null)
			msg = msg + '\n' + Log.getStackTraceString(tr);
		Log.println(level, tag, msg);
	}
}

/*
 * Maps a message-queue type to an android.os.Process thread priority. Foreground and background
 * get their matching constants, and any other type gets the lowest priority.
 */
package com.fennovik.commons.android.base;

import android.os.Process;

import com.fennovik.commons.netformwork.EMsgQueueType;

/**
 * 线程优先级工具类
 * 
 * 
 */
public class ThreadPriorityUtils {

	public ThreadPriorityUtils() {
	}

	public static final int getThreadPriority(EMsgQueueType queueType) {
		// A null queueType throws NullPointerException, because switching on an enum dereferences
		// it.
		switch (queueType) {
		case foreground: {
			// 前台线程  -20~0~19
			return Process.THREAD_PRIORITY_FOREGROUND;// -20~19; int THREAD_PRIORITY_FOREGROUND = -2;
		}
		case background: {
			// 后台线程
			return Process.THREAD_PRIORITY_BACKGROUND;// int THREAD_PRIORITY_BACKGROUND = 10;
		}
		default: {
			return Process.THREAD_PRIORITY_LOWEST;// int THREAD_PRIORITY_LOWEST = 19;
		}
		}
	}
}

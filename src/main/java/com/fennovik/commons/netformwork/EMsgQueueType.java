package com.fennovik.commons.netformwork;

/**
 * 消息队列类型枚举类
 *
 */
public enum EMsgQueueType {
	/**
	 * 前台队列，发送线程使用前台优先级
	 */
	foreground,
	/**
	 * 后台队列，发送线程使用后台优先级
	 */
	background
}

package com.fennovik.commons.netformwork;

/**
 * 消息接收状态枚举类
 *
 */
public enum EMsgReceiveStatus {
	/**
	 * 消息未接收，等待接收状态,默认状态
	 */
	wait,
	/**
	 * 消息已交给接收监听器，再次到达时不再处理
	 */
	received,
	/**
	 * 消息接收过程中丢包状态，不再交给接收监听器
	 */
	receiveDrop
}

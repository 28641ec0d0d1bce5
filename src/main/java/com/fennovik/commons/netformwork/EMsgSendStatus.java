package com.fennovik.commons.netformwork;

/**
 * 消息发送状态枚举类
 *
 */
public enum EMsgSendStatus {
	/**
	 * 消息未发送，等待发送状态,默认状态
	 */
	wait,
	/**
	 * 消息正在发送状态
	 */
	sending,
	/**
	 * 消息发送成功状态
	 */
	sentSuccess,
	/**
	 * 消息发送过程中超时状态
	 */
	sentTimeout,
	/**
	 * 消息发送过程中丢包状态
	 */
	sendDrop,
	/**
	 * 消息发送网络错误状态
	 */
	netError,	
	/**
	 * 消息发送网络连接错误状态
	 */
	connError,	
	/**
	 * 消息socket关闭状态
	 */
	socketClosed
}

package com.fennovik.commons.netformwork;

/**
 * 消息状态枚举类
 *
 */
public enum EMsgStatus {
	/**
	 * 消息等待处理状态,默认状态
	 */
	wait,
	/**
	 * 消息成功返回状态
	 */
	success,
	/**
	 * 网络错误状态
	 */
	netError,
	/**
	 * 网络连接超时状态
	 */
	netErrorTimeout,
	/**
	 * 消息发送超时状态
	 */
	sentTimeout,
	/**
	 * 服务器返回错误状态
	 */
	serverError,
	/**
	 * 服务器返回无效数据状态
	 */
	serverErrorData,
	/**
	 * 其他错误状态
	 */
	otherError
}

/*
 * Keeps one process-wide map from message class to coder. putCoder and getNetMsgCoder are
 * synchronized on the single instance, so registrations and lookups from other threads all go
 * through the same lock.
 */
package com.fennovik.commons.netformwork;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络消息编解码器管理类，按消息类登记对应的编解码器（NetMsgCoderInit启动时登记）
 */
public final class NetMsgCoderMgr {

	private static final NetMsgCoderMgr instance = new NetMsgCoderMgr();

	/**
	 * Keys are exact classes. A HashMap lookup does not walk the class hierarchy, so a subclass of
	 * a registered message class gets null unless it is registered itself.
	 */
	private final Map<Class<? extends ANetMsg>, ANetMsgCoder> coders = new HashMap<Class<? extends ANetMsg>, ANetMsgCoder>();

	private NetMsgCoderMgr() {
	}

	public static NetMsgCoderMgr getInstance() {
		return instance;
	}

	/**
	 * 登记消息类的编解码器，同一消息类再次登记时替换原来的
	 */
	public synchronized void putCoder(Class<? extends ANetMsg> msgClass, ANetMsgCoder coder) {
		coders.put(msgClass, coder);
	}

	/**
	 * 获取消息类的编解码器，未登记时返回null
	 */
	public synchronized ANetMsgCoder getNetMsgCoder(Class<? extends ANetMsg> msgClass) {
		return coders.get(msgClass);
	}
}

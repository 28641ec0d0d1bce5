/*
 * Links each message to the KCodeEngine it was encoded with, so the reply is decoded with the same
 * engine. The message is only weakly referenced as the key, so an entry disappears once its
 * message is garbage collected.
 */
package com.fennovik.commons.netformwork.coder;

import com.fennovik.commons.netformwork.ANetMsg;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 记录每条消息发送时使用的报文帧引擎，收到应答时用同一个引擎解码。
 * 以消息为弱引用键，消息被回收后记录随之消失。
 */
public class KCodeEngineMgr {

	private static final KCodeEngineMgr instance = new KCodeEngineMgr();

	/**
	 * The synchronizedMap wrapper makes each put and get atomic for calls from different threads.
	 * The engine value does not refer back to the message, so it does not keep its key alive.
	 */
	private final Map<ANetMsg, KCodeEngine> engines = Collections.synchronizedMap(new WeakHashMap<ANetMsg, KCodeEngine>());

	private KCodeEngineMgr() {
	}

	public static KCodeEngineMgr getInstance() {
		return instance;
	}

	/**
	 * 登记消息的引擎，替换该消息之前登记的引擎
	 */
	public void put(ANetMsg msg, KCodeEngine engine) {
		engines.put(msg, engine);
	}

	/**
	 * 取消息登记的引擎，没有登记时返回 null
	 */
	public KCodeEngine get(ANetMsg msg) {
		return engines.get(msg);
	}
}

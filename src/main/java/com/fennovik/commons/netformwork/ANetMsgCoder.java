/*
 * Defines the three coding steps for a message: a subclass supplies the body bytes and the reply
 * parser, and encodePad wraps the body with the header fields through a fresh KCodeEngine. The
 * engine is stored in KCodeEngineMgr under the message, so ANetConnection can fetch the same
 * engine to unwrap the reply before decode runs.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.netformwork.coder.KCodeEngine;
import com.fennovik.commons.netformwork.coder.KCodeEngineMgr;

/**
 * 网络消息抽象管理基类，主要是对报文真正组装之前的一些处理
 */
public abstract class ANetMsgCoder {


	/**
	 * 第一步：获取原始消息实例实例数据体（body）串
	 */
	protected abstract byte[] getRequestBody(ANetMsg netMsg);

	/**
	 * 第二步：对原始消息实例的部分字段编码处理
	 */
	public final void encodePad(ANetMsg netMsg) {
		KCodeEngine engine = KCodeEngine.create();
		KCodeEngineMgr.getInstance().put(netMsg, engine);
		// getRequestBody is evaluated last, after the header getters and the session ID of the new
		// engine.
		byte[] data = engine.encode(
				netMsg.getnMFuncNo(), 
				netMsg.getnSFuncNo(), 
				engine.getSessionID(),
				netMsg.getCmdVersion(), 
				netMsg.getbCompress(), 
				netMsg.getbEncrypt(),
				netMsg.getUserId(), 
				getRequestBody(netMsg));
		netMsg.setSendData(data);
	}

	/**
	 * 第三步：对服务返回的原始消息实例解码处理(原始解码数据)
	 */
	public abstract void decode(ANetMsg netMsg);
}

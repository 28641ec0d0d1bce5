/*
 * Abstract sender bound to a queue type and a string flag, both set once in the constructor.
 * Subclasses supply the public start and the protected stop.
 */
package com.fennovik.commons.netformwork.sender;

import com.fennovik.commons.netformwork.EMsgQueueType;

/**   
 * @Title: ANetMsgSender.java 
 * @Description: 发送器
 */
public abstract class ANetMsgSender {

	protected EMsgQueueType queueType;
	protected String flag;

	public ANetMsgSender(EMsgQueueType queueType,String flag){
		this.queueType = queueType;
		this.flag = flag;
	}
	public String getFlag() {
		return flag;
	}

	/**
	 * 开始
	 */
	public abstract void start();
	
	/**
	 * 停止
	 */
	protected abstract void stop();

}

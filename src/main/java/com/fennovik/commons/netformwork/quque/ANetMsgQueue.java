/*
 * Abstract base for a message send queue whose EMsgQueueType is fixed at construction. Subclasses
 * decide the sending order by implementing add, get, removeSent, destroy and log.
 */
package com.fennovik.commons.netformwork.quque;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgQueueType;

/**   
 * @Title: ANetMsgQueue.java 
 * @Description: 数据包发送队列,负责数据包的发送顺序
 */
public abstract class ANetMsgQueue{

	protected EMsgQueueType queueType;
	
	public ANetMsgQueue(EMsgQueueType queueType){
		this.queueType = queueType;
	}
	
	public EMsgQueueType getQueueType() {
		return queueType;
	}

	/**
	 * 
	 * 增加消息
	 */
	public abstract void add(ANetMsg msg);
	public abstract void removeSent(ANetMsg msg);
	public abstract ANetMsg get();
	public abstract void destroy();
	public abstract void log();


}

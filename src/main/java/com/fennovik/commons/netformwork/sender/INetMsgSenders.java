package com.fennovik.commons.netformwork.sender;

import com.fennovik.commons.netformwork.EMsgQueueType;

import java.util.Collection;

/**   
 * @Title: INetMsgSenders.java 
 * @Description: 发送器集合
 */
public interface INetMsgSenders {

	/**
	 * 初始化发送器
	 * @param queueType
	 * @param flag
	 */
	void initSender(EMsgQueueType queueType,String flag);
	Collection<ANetMsgSender> list();

	/**
	 * initSender takes the same queue type and flag pair that ANetMsgSender stores.
	 */
	void clear();

}

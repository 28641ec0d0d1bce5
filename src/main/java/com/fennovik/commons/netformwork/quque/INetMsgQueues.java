/*
 * Contract for a pool of send queues. Messages are added by queue type but read and looked up by a
 * string flag, and sent messages are removed by the message itself.
 */
package com.fennovik.commons.netformwork.quque;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgQueueType;

/**   
 * @Title: INetMsgQueues.java 
 * @Description: 网络队列池
 */
public interface INetMsgQueues {

	void addMsg(EMsgQueueType queueType, ANetMsg msg);
	ANetMsg getMsg(String queueFlag);
	ANetMsgQueue getQueue(String queueFlag);
	void removeSentMsg(ANetMsg msg);
	void destroy();

}

/*
 * Keeps one DefaultNetMsgQueueImpl per pair of queue type and server URL, creating it on the first
 * message for that pair. addMsg routes a message to its queue and links the message back to that
 * queue. getMsg asks the queues in turn for the next sendable message, and removeSentMsg uses the
 * back link to free the sending slot. Access to the map is guarded by obj.
 */
package com.fennovik.commons.netfwk.singlesender.queue;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.NetLogs;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.quque.ANetMsgQueue;
import com.fennovik.commons.netformwork.quque.INetMsgQueues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 默认的队列
 */
public class DefaultNetMsgQueuesImpl implements INetMsgQueues{
	/**
	 * 所有的消息队列列表
	 */
	private Map<String, ANetMsgQueue> mapQueues = new HashMap<String, ANetMsgQueue>();
	private Object obj = new Object();
	
	/**
	 * 添加消息
	 * @param queueType
	 * @param msg
	 */
	public final void addMsg(EMsgQueueType queueType, ANetMsg msg){
		ServerInfo si = msg.getConnectionInfo().getServerInfo();
		
		boolean isSINull = si == null ? true : false;
		
		
		NetLogs.d_msginfo_simple(msg, "DefaultNetMsgQueuesImpl", "addNetMsgBefore",
				String.format("sinull:%s",isSINull));
		
		// Messages without server info are only logged and are never queued.
		if(isSINull){
			return;
		}
		
		// The key is the type name and the URL joined by a colon, so the same URL under another
		// queue type gets a separate queue.
		String flag = String.format("%s:%s", queueType.name(), si.getUrl());
		ANetMsgQueue queue;
		synchronized (obj) {
			queue = mapQueues.get(flag);
			if(queue == null){
				queue = new DefaultNetMsgQueueImpl(queueType);
				mapQueues.put(flag, queue);
			}
			// setQueue runs before add so that removeSentMsg can later find the queue through the
			// message.
			msg.setQueue(queue);
			queue.add(msg);
		}
	}
	
	@Override
	public final ANetMsgQueue getQueue(String queueFlag) {
		return null;
	}

	@Override
	public void destroy() {
		synchronized (obj) {
			for (ANetMsgQueue queue : mapQueues.values()) {
				queue.destroy();
			}
			mapQueues.clear();
		}
	}

	@Override
	public synchronized ANetMsg getMsg(String queueFlag) {
		try {
			ANetMsg msg = null;
			Collection<ANetMsgQueue> queues;
			synchronized (obj) {
				// Copying the values under the lock lets each queue's get run outside it. HashMap
				// gives no fixed order, so which queue is asked first is not defined.
				queues = new ArrayList<ANetMsgQueue>(mapQueues.values());
			}
			for (ANetMsgQueue queue : queues) {
				msg = queue.get();
				if(msg != null){
					return msg;
				}
			}
		} catch (Exception e) {
			// Any exception is printed and the call returns null, the same result as having
			// nothing to send.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void removeSentMsg(ANetMsg msg) {
		ANetMsgQueue queue = msg.getQueue();
		queue.removeSent(msg);
	}

}

/*
 * Holds the outgoing messages of one queue. Waiting messages sit in one concurrent queue per
 * message level, and at most sendingSize of them (one) are in flight at a time. add puts a message
 * into its level's queue and stops any in-flight message with a larger level number. get hands out
 * the next message from the lowest-numbered non-empty level and records it as sending. removeSent
 * frees that slot once the sender is done with it.
 */
package com.fennovik.commons.netfwk.singlesender.queue;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetConnection;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.EMsgReceiveStatus;
import com.fennovik.commons.netformwork.EMsgSendStatus;
import com.fennovik.commons.netformwork.NetLogs;
import com.fennovik.commons.netformwork.quque.ANetMsgQueue;
import com.fennovik.commons.netformwork.receiver.NetMsgReceiverProxy;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 消息队列的实现
 * 
 */
class DefaultNetMsgQueueImpl extends ANetMsgQueue {
	private Logger log = Logger.getLogger();
	/**
	 * 消息级别，优先级的排序
	 */
	private EMsgLevel[] eMsgLevels = EMsgLevel.values();
	/**
	 * 等待发送的消息（按优先级排序）
	 */
	private Map<EMsgLevel, ConcurrentLinkedQueue<ANetMsg>> mapWaitMsgs = new HashMap<EMsgLevel, ConcurrentLinkedQueue<ANetMsg>>();

	/**
	 * 正在运行中的消息
	 */
	private ConcurrentLinkedQueue<ANetMsg> sendingMsgs = new ConcurrentLinkedQueue<ANetMsg>();

	/**
	 * 可以同时发送的消息数
	 */
	private int sendingSize = 1;

	public DefaultNetMsgQueueImpl(EMsgQueueType type) {
		super(type);

		// 初此化消息等级默认信息
		Arrays.sort(eMsgLevels, new Comparator<EMsgLevel>() {
			public int compare(EMsgLevel arg0, EMsgLevel arg1) {
				// Sorts ascending by getLevel, so levels 2, 0, 1 become 0, 1, 2 and get scans the
				// smallest level number first.
				return arg0.getLevel() > arg1.getLevel() ? 1 : (arg0.getLevel() < arg1.getLevel() ? -1 : 0);
			}
		});

		for (EMsgLevel msgLevel : eMsgLevels) {
			// Every level gets its queue here, so the mapWaitMsgs.get calls in add, get and log
			// find a queue for any enum value.
			mapWaitMsgs.put(msgLevel, new ConcurrentLinkedQueue<ANetMsg>());
		}
	}

	public void add(ANetMsg msg) {
		boolean bfalg = false;
		ConcurrentLinkedQueue<ANetMsg> queue = mapWaitMsgs.get(msg.getMsgLevel());
		boolean removeOld = false;
		// 高级别消息清空同级别的等待队列
		if (msg.getMsgLevel() == EMsgLevel.high) {
			// A high message discards every message already waiting at the high level, not just an
			// equal one, before it is queued itself.
			queue.clear();
			removeOld = true;
		} else {
			// Any equal earlier message is removed so that re-adding it moves it to the tail
			// instead of queueing it twice; ro in the log records whether one was found.
			removeOld = queue.remove(msg);
		}

			// Messages without server info are not queued, although the clearing or removal above
			// has already taken effect.
			boolean isSINull = msg.getConnectionInfo().getServerInfo() == null ? true : false;
		
		if (!isSINull) {
			queue.add(msg);
			bfalg = true;

			// 检查是否需要停止
			for (ANetMsg msgTmp : sendingMsgs) {
				// Skips the in-flight entry with the same hash code. A smaller level number
				// outranks a larger one: adding a level 0 message stops a sending level 2 message
				// and passes it to the receiver proxy.
				if (msgTmp.hashCode() != msg.hashCode()) {
					if (msg.getMsgLevel().getLevel() < msgTmp.getMsgLevel().getLevel()) {
						this.stopSend(msgTmp);
						NetMsgReceiverProxy.getInstance().receiverMsg(msgTmp);
					}
				}
			}
		}
		
		NetLogs.d_msginfo_simple(msg, "DefaultNetMsgQueueImpl", "addNetMsg",
				String.format("add:%s,ro:%s,q.s:%s", bfalg, removeOld, queue.size()));
	}

	/**
	 * 停止发送
	 * 
	 * @param msg
	 */
	private void stopSend(ANetMsg msg) {
		ANetConnection conn = msg.getConnectionInfo().getNetConnection();
		// Drops the live connection when there is one. Without a connection, the message is marked
		// dropped directly, and the sender handler treats a sendDrop status as finished.
		if (conn != null) {
			conn.drop();
		} else {
			msg.setSendStatus(EMsgSendStatus.sendDrop);
			msg.setReceiveStatus(EMsgReceiveStatus.receiveDrop);
		}
	}

	public void removeSent(ANetMsg msg) {
		// Frees the message's sending slot so that the next get can hand out another message; rt
		// is false if the message was not in the sending list.
		boolean bt = sendingMsgs.remove(msg);
		NetLogs.d_msginfo_simple(msg, "DefaultNetMsgQueueImpl", "removeNetMsg",
				String.format("rt:%s", bt));
	}

	public ANetMsg get() {
		// Capacity check: with sendingSize 1, a single in-flight message makes get return null.
		if (sendingMsgs.size() >= sendingSize) {
			return null;
		}

		ANetMsg msg = null;
		ConcurrentLinkedQueue<ANetMsg> queue = null;

		for (EMsgLevel msgLevel : eMsgLevels) {
			queue = mapWaitMsgs.get(msgLevel);

			if (queue.isEmpty()) {
				continue;
			}

			// Only the first non-empty level is tried. If poll loses a race and returns null, the
			// loop still breaks, so this call returns null.
			msg = queue.poll();
			if (msg != null) {
				sendingMsgs.add(msg);
			}

			break;
		}
		return msg;
	}

	@Override
	public void destroy() {
		// Waiting messages are discarded without any notification, while in-flight ones are
		// stopped through stopSend.
		for (ConcurrentLinkedQueue<ANetMsg> queue : mapWaitMsgs.values()) {
			queue.clear();
		}
		for (ANetMsg msg : sendingMsgs) {
			this.stopSend(msg);
		}
	}

	@Override
	public void log() {
		int count = 0;
		// Each in-flight message is logged with the total in-flight count, followed by each
		// level's waiting count in priority order.
		count = sendingMsgs.size();
		for (ANetMsg msg : sendingMsgs) {
			NetLogs.d_msginfo_simple(msg, "DefaultNetMsgQueueImpl", "NetMsgList:Sending",
					String.format("count:%s", count));
		}

		for (EMsgLevel msgLevel : eMsgLevels) {
			ConcurrentLinkedQueue<ANetMsg> queue = mapWaitMsgs.get(msgLevel);
			log.d("DefaultNetMsgQueueImpl", String.format("[%s]level:%s,count:%s", "NetMsgList:Wating", msgLevel, queue.size()));
		}
	}

}

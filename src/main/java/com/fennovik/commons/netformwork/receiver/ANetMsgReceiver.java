/*
 * Base for receivers. A subclass's receive picks the thread and then calls receiveDetail, which
 * decides whether a message reaches its listener. It calls isValidMsg and listenerOnReceive, which
 * subclasses supply. Each message reaches its listener at most once.
 */
package com.fennovik.commons.netformwork.receiver;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgReceiveStatus;
import com.fennovik.commons.netformwork.NetLogs;

/**   
 * @Title: ANetMsgReceiver.java 
 * @Description: 网络数据包接收器，NetMsgReceiverProxy把每个发送结果（成功、错误、超时）交给它
 */
public abstract class ANetMsgReceiver {

	/**
	 * 接收消息，子类决定在哪个线程上调用receiveDetail
	 */
	protected abstract void receive(ANetMsg msg);

	/**
	 * 消息是否仍然有效（拥有者是否还在）
	 */
	protected abstract boolean isValidMsg(ANetMsg msg);

	/**
	 * 把消息交给接收监听器
	 */
	protected abstract void listenerOnReceive(ANetReceiveListener listener, ANetMsg recvMsg);

	/**
	 * 处理接收：先把消息移出其定时器；丢包或已处理过的消息不再处理（超时后连接线程还会再交一次），
	 * 拥有者有效且有监听器时交给监听器
	 */
	protected final void receiveDetail(ANetMsg msg) {
		if (msg.getTimer() != null) {
			msg.getTimer().removeTimingMsg(msg);
		}
		// Any status other than wait, either received or receiveDrop, means there is nothing more
		// to do for this message.
		if (msg.getReceiveStatus() != EMsgReceiveStatus.wait) {
			NetLogs.d_msginfo(msg, "ANetMsgReceiver", "receive", "skip");
			return;
		}
		// Marked as received before the validity check. This means a message whose owner is gone
		// still counts as handled, so a second arrival is skipped as well.
		msg.setReceiveStatus(EMsgReceiveStatus.received);
		boolean valid = isValidMsg(msg);
		NetLogs.d_msginfo(msg, "ANetMsgReceiver", "receive", String.format("vm:%s,l:%s", valid, msg.getListener() != null));
		if (valid && msg.getListener() != null) {
			listenerOnReceive(msg.getListener(), msg);
		}
	}
}

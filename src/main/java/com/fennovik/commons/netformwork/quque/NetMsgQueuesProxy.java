/*
 * Holds the single INetMsgQueues for the process, so all senders and callers share one queue pool.
 * getQueues returns null until setQueues has run.
 */
package com.fennovik.commons.netformwork.quque;

/**
 * 网络消息队列池代理，FormworkInit设置INetMsgQueues实现，其余代码通过getQueues()加入和取出消息
 */
public final class NetMsgQueuesProxy {

	private static final NetMsgQueuesProxy instance = new NetMsgQueuesProxy();
	private INetMsgQueues queues;

	private NetMsgQueuesProxy() {
	}

	public static NetMsgQueuesProxy getInstance() {
		return instance;
	}

	/**
	 * 设置队列池，须在发送器创建之前设置（发送器创建时取队列池）
	 */
	public void setQueues(INetMsgQueues queues) {
		this.queues = queues;
	}

	public INetMsgQueues getQueues() {
		return queues;
	}
}

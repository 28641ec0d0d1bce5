/*
 * Holds the INetMsgSenders collection so that shutdown can stop every sender in one call.
 */
package com.fennovik.commons.netformwork.sender;

import com.fennovik.commons.log.Logger;

/**
 * 发送器集合代理，FormworkInit设置INetMsgSenders实现（创建时即启动发送器），退出时stop停止全部发送器
 */
public final class NetMsgSendersProxy {

	private static final NetMsgSendersProxy instance = new NetMsgSendersProxy();
	private INetMsgSenders senders;

	private NetMsgSendersProxy() {
	}

	public static NetMsgSendersProxy getInstance() {
		return instance;
	}

	public void setSenders(INetMsgSenders senders) {
		this.senders = senders;
	}

	/**
	 * 停止所有发送器并清空发送器集合
	 */
	public void stop() {
		// Calling stop before setSenders, or calling it again after the collection was cleared,
		// does nothing.
		if (senders == null) {
			return;
		}
		for (ANetMsgSender sender : senders.list()) {
			if (sender != null) {
				sender.stop();
			}
		}
		// Cleared after every sender has been stopped, so a later stop finds an empty list.
		senders.clear();
		Logger.getLogger().d("NetMsgSendersProxy", "[NetSender]StopSenders");
	}
}

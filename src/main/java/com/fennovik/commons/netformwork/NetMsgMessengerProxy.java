/*
 * Holds the single ANetMsgMessenger for the process. send passes the message straight on to it, so
 * setNetMsgMessenger must run before the first send.
 */
package com.fennovik.commons.netformwork;

/**
 * 网络消息发送代理，FormworkInit设置具体的ANetMsgMessenger，发送器通过它发送消息
 */
public final class NetMsgMessengerProxy {

	private static final NetMsgMessengerProxy instance = new NetMsgMessengerProxy();
	private ANetMsgMessenger messenger;

	private NetMsgMessengerProxy() {
	}

	public static NetMsgMessengerProxy getInstance() {
		return instance;
	}

	public void setNetMsgMessenger(ANetMsgMessenger messenger) {
		this.messenger = messenger;
	}

	/**
	 * 通过已设置的messenger发送消息
	 */
	public void send(ANetMsg msg) {
		messenger.send(msg);
	}
}

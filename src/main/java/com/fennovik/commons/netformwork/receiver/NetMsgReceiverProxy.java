/*
 * Process-wide singleton that forwards each received message to a single replaceable
 * ANetMsgReceiver.
 */
package com.fennovik.commons.netformwork.receiver;

import com.fennovik.commons.netformwork.ANetMsg;

/**   
 * @Title: NetMsgReceiverProxy.java 
 * @Description: 网络数据包接收代理
 */
public class NetMsgReceiverProxy {

	private static final NetMsgReceiverProxy instance = new NetMsgReceiverProxy();
	private ANetMsgReceiver receiver;
	
	private NetMsgReceiverProxy(){}
	
	public static final NetMsgReceiverProxy getInstance(){
		return instance;
	}
	
	public final void setReceiver(ANetMsgReceiver receiver){
		this.receiver = receiver;
	}

	/**
	 * setReceiver must have run before this call, because the message goes straight to the stored
	 * receiver. A later setReceiver call redirects every message that follows.
	 */
	public final void receiverMsg(ANetMsg msg) {
		receiver.receive(msg);
	}

	
}

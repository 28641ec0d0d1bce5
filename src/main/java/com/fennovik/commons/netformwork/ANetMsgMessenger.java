/*
 * Checks a message before it is sent. send asks the subclass whether the message is valid, then
 * either gets a connection for its ConnectionInfo, registers it with its timer, binds it and sends
 * it, or marks it sendDrop and removes it from the sent-message queue. Every exception is printed
 * and swallowed, so the caller gets no failure signal.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;

/**
 * 网络原始消息实例管理类
 */
public abstract class ANetMsgMessenger {

	/**
	 * 子类实现的是否是合法的消息
	 */
	protected abstract boolean isValidMsg(ANetMsg netMsg);
	
	/**
	 * 发送网络数据
	 */
	public final void send(ANetMsg netMsg) {
		try {
			ConnectionInfo connInfo = netMsg.getConnectionInfo();
			boolean isValidMsg = isValidMsg(netMsg);
			NetLogs.d_msginfo(netMsg, "NetMsgMessenger", "mgr", String.format("vm:%s", isValidMsg));
			if (isValidMsg) {
				// 获取原始消息实例持有的指定类型连接
				ANetConnection connection = NetConnectionMgr.getInstance()
						.getNetConnection(connInfo);
				//记录超时的时间
				if(netMsg.getTimer() != null){
					// Registered before sending so the timing covers the whole send; messages
					// without a timer skip this step.
					netMsg.getTimer().addTimingMsg(netMsg); 
				}			
				connection.setNetMsg(netMsg);
				//发送数据
				connection.sendMsg();
			} else {
				netMsg.setSendStatus(EMsgSendStatus.sendDrop);
				NetMsgQueuesProxy.getInstance().getQueues().removeSentMsg(netMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}

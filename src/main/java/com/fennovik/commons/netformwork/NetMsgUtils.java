/*
 * Helpers for a message's timeout check and for building a resend copy.
 */
package com.fennovik.commons.netformwork;

/**
 * 原始消息实例工具类
 */
public class NetMsgUtils {

	/**
	 * 判断原始消息实例是否超时
	 */
	public final static boolean isTimeout(final ANetMsg netMsg){
		// With sendTime 1000 and timeout 500 the message counts as timed out once the clock passes
		// 1500; a timeout of 0 or less never times out.
		return (netMsg.getTimeout() > 0 && (netMsg.getSendTime() + netMsg.getTimeout() < System.currentTimeMillis()));
	}
	

	/**
	 * 获取重发消息实例,复制原始请求数据
	 * @param netMsg
	 * @return
	 */
	public final static ANetMsg obtainResendMsg(final ANetMsg netMsg) {
		// The copy shares everything except sendData, gets all statuses reset to wait and has ":R"
		// appended to its flag, so a second resend carries ":R:R".
		ANetMsg resendMsg = (ANetMsg) netMsg.clone();
		resendMsg.setMsgStatus(EMsgStatus.wait);
		resendMsg.setSendStatus(EMsgSendStatus.wait);
		resendMsg.setReceiveStatus(EMsgReceiveStatus.wait);
		resendMsg.setMsgFlag(resendMsg.getMsgFlag() + ":R");// 重发标识
		return resendMsg;
	}

}

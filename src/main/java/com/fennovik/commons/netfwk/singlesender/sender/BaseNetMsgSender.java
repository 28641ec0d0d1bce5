/*
 * Runs the single-threaded send loop. start creates a foreground-priority HandlerThread and a
 * NetMsgQueueTimeoutHandler on it, then posts the first SEND message that keeps the handler
 * polling.
 */
package com.fennovik.commons.netfwk.singlesender.sender;

import android.os.HandlerThread;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.sender.ANetMsgSender;

/**
 * 基本实现的消息发送器
 * 这里是单线程队列处理模式的
 */
class BaseNetMsgSender extends ANetMsgSender {
	private NetMsgQueueTimeoutHandler handler = null;

	public BaseNetMsgSender(EMsgQueueType queueType, String queueFlag) {
		super(queueType, queueFlag);
	}

	@Override
	public void start() {
		// The null check makes repeated start calls keep the running handler instead of opening
		// another thread.
		if(handler == null){
			HandlerThread handlerThread = new HandlerThread("BaseNetMsgSender", android.os.Process.THREAD_PRIORITY_FOREGROUND);
			handlerThread.start();
			
			handler = new NetMsgQueueTimeoutHandler(handlerThread.getLooper(),flag);
			handler.setRunnable(true);
			handler.sendEmptyMessage(NetMsgQueueTimeoutHandler.SEND);
		}
	}
	
	@Override
	protected void stop() {
		// Clearing the runnable flag stops the handler from rescheduling SEND, and nulling the
		// field lets a later start build a new one.
		handler.setRunnable(false);
		handler = null;
		Logger.getLogger().d("BaseNetMsgSender", String.format("[%s]%s[%s]", "NetSender", "StopSender" , this.flag));
	}

}

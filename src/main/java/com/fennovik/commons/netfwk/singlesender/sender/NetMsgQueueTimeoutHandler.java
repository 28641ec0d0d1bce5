/*
 * Drives sending on the loop thread that BaseNetMsgSender gives it. Each SEND tick takes at most
 * one message from the shared queues, starts it on its own HandlerThread, then checks every
 * tracked message for timeout or completion. Tracked messages live in mapMsgs by hash code and
 * their send threads in sendHandlers; in the code here both maps are touched only from this
 * looper's thread. A finished message is removed from its queue, which frees that queue's sending
 * slot so a later tick can fetch the next message.
 */
package com.fennovik.commons.netfwk.singlesender.sender;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.ThreadPriorityUtils;
import com.fennovik.commons.netformwork.ANetConnection;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgSendStatus;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.NetLogs;
import com.fennovik.commons.netformwork.NetMsgMessengerProxy;
import com.fennovik.commons.netformwork.NetMsgUtils;
import com.fennovik.commons.netformwork.quque.INetMsgQueues;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.NetMsgReceiverProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetMsgQueueTimeoutHandler extends Handler {
	public static final int SEND = 1;
	/**
	 * 超时时间
	 */
	private static final long TIMEOUT = 20000;
	/**
	 * 短时间
	 */
	private static final long TIME_DELAY_SHORT = 200;

	/**
	 * Read by each SEND tick. Once it is false, the tick does nothing and does not reschedule,
	 * which ends the loop.
	 */
	private boolean isRunnable;
	/**
	 * 发送线程
	 */
	private Map<ANetMsg, Handler> sendHandlers = new HashMap<ANetMsg, Handler>();
	private Map<Integer, ANetMsg> mapMsgs = new HashMap<Integer, ANetMsg>();
	private List<Integer> lstRemoveHashCode = new ArrayList<Integer>();
	private INetMsgQueues queues = NetMsgQueuesProxy.getInstance().getQueues();

	public NetMsgQueueTimeoutHandler(Looper looper, String queueFlag) {
		super(looper);
	}

	public void setRunnable(boolean bool) {
		isRunnable = bool;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SEND:
			if (isRunnable) {
				// A null result means nothing is available to send, in which case only the
				// monitoring below runs.
				ANetMsg netMsg = queues.getMsg(null);
				if (netMsg != null) {
					NetLogs.d_msginfo_simple(netMsg, "NetMsgQueueTimeoutHandler", "send", "sendstart");
					netMsg.getQueue().log();
					netMsg.setTimeout(TIMEOUT);
					// 启动发送线程
					int priority = ThreadPriorityUtils.getThreadPriority(netMsg.getQueue().getQueueType());
					// Each message gets its own thread, with a priority chosen by its queue type,
					// so a blocking send does not stall this loop. The thread's looper is quit in
					// detailMsg once the message finishes.
					HandlerThread handlerThread = new HandlerThread(String.format("NetMsgQueueTimeoutHandler:%s", ""), priority);
					handlerThread.start();
					Handler sendHandler = new Handler(handlerThread.getLooper());
					sendHandlers.put(netMsg, sendHandler);
					sendHandler.post(new SendRunnable(netMsg));

					mapMsgs.put(netMsg.hashCode(), netMsg);
				}

				// 监控正在发送的任务
				lstRemoveHashCode.clear();
				// Hash codes of finished messages are collected first and removed afterwards,
				// because removing from mapMsgs while iterating its values would throw
				// ConcurrentModificationException.
				for (ANetMsg nm : mapMsgs.values()) {
					detailMsg(nm, lstRemoveHashCode);
				}
				for (int hashCode : lstRemoveHashCode) {
					mapMsgs.remove(hashCode);
				}

				// Reschedules itself every 200 ms, so timeouts and completions are noticed at that
				// granularity.
				this.sendEmptyMessageDelayed(SEND, TIME_DELAY_SHORT);
			}
			break;
		}
	}

	/**
	 * 检查消息处理查是否超时
	 * 
	 * @param netMsg
	 */
	private void detailMsg(ANetMsg netMsg, List<Integer> lstRemoveHashCode) {
		// A message still sending past its timeout is marked sentTimeout, its connection is
		// dropped and the receiver is notified. It stays tracked until the next tick, when the
		// sentTimeout branch below removes it.
		if (netMsg.getSendStatus() == EMsgSendStatus.sending) {
			if (NetMsgUtils.isTimeout(netMsg)) {
				// 设置为发送超时
				netMsg.setSendStatus(EMsgSendStatus.sentTimeout);
				netMsg.setMsgStatus(EMsgStatus.sentTimeout);
				// 断开网络连接
				ANetConnection netConn = netMsg.getConnectionInfo().getNetConnection();
				if (netConn != null) {
					netConn.onlyDrop();
				}

				NetLogs.d_netstep(netMsg, null, "NetMsgQueueTimeoutHandler", "set:sentTimeout");
				NetMsgReceiverProxy.getInstance().receiverMsg(netMsg);
			}
		} else if (netMsg.getSendStatus() == EMsgSendStatus.sentSuccess || netMsg.getSendStatus() == EMsgSendStatus.sentTimeout || netMsg.getSendStatus() == EMsgSendStatus.sendDrop) {
			// 移出发送队列
			if (netMsg.getSendStatus() == EMsgSendStatus.sendDrop) {
				// Only dropped messages are taken off the progress shower here.
				NetProgressBarShowerProxy.getInstance().getShower().removeNetMsg(netMsg);
			}
			// Frees the sending slot in the message's queue so the next get can succeed.
			queues.removeSentMsg(netMsg);
			// 关闭发送线程
			Handler sendHandler = sendHandlers.get(netMsg);
			if (sendHandler != null) {
				// Quitting the looper ends the per-message thread started in handleMessage.
				sendHandler.getLooper().quit();
				sendHandlers.remove(netMsg);
			}
			// 保存netMsg.hashcode
			lstRemoveHashCode.add(netMsg.hashCode());
		}
	}

	/**
	 * 执行消息发送
	 */
	private class SendRunnable implements Runnable {
		private ANetMsg msg;

		private SendRunnable(ANetMsg msg) {
			this.msg = msg;
		}

		@Override
		public final void run() {
			NetLogs.d_msginfo_simple(msg, "NetMsgQueueTimeoutHandler", "send", "SendRunnable");
			// Runs on the per-message thread: registers the message with the progress shower, then
			// hands it to the messenger proxy to send.
			NetProgressBarShowerProxy.getInstance().getShower().addNetMsg(msg);
			NetMsgMessengerProxy.getInstance().send(msg);
		}
	}
}

/*
 * Receives network replies, drops those whose owner is no longer current, and handles the rest on
 * the Looper of the Handler stored in OriginalThreadHandlerMgr. A reply can end in a network
 * error, a network timeout or a send timeout while its connection allows resending and it was not
 * dropped. In that case it asks ConnectionInfoUtils for a resend server and requeues a copy
 * instead of notifying the listener. In every other case the listener gets the reply as it is.
 */
package com.fennovik.commons.android.base.net;

import android.os.Handler;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.handler.OriginalThreadHandlerMgr;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgSendStatus;
import com.fennovik.commons.netformwork.EMsgStatus;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.NetLogs;
import com.fennovik.commons.netformwork.NetMsgUtils;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetMsgReceiver;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.util.ConnectionInfoUtils;

import java.util.Collection;

public class BaseNetMsgReSendReceiver extends ANetMsgReceiver {
	

	@Override
	protected void receive(ANetMsg msg) {
		// 在原始线程的Looper上处理接收
		Handler handler = new Handler(OriginalThreadHandlerMgr.getInstance()
				.getHandler().getLooper());
		// A new Handler is built on the stored Handler's Looper for each reply; the stored Handler
		// must be set first, or getHandler().getLooper() throws.
		handler.post(new ReceiveRun(msg));
	}

	/**
	 * Runs on that Looper and hands the message to receiveDetail first; only after that does it
	 * ask the progress-bar shower to remove the message.
	 */
	private class ReceiveRun implements Runnable {
		private ANetMsg msg;
		private ReceiveRun(ANetMsg msg) {
			this.msg = msg;
		}
		@Override
		public void run() {
			receiveDetail(msg);
			NetProgressBarShowerProxy.getInstance().getShower().removeNetMsg(msg);
		}
	}
	
	
	@Override
	protected boolean isValidMsg(ANetMsg msg) {

		if (msg.getOwner() != null) {
			Collection<INetMsgOwner> owners = CA
					.getCurrentNetMsgOwners(); // 得到当前所有的消息所有者
			
			// Every current owner is logged before the membership check, followed by a separator
			// line.
			for (INetMsgOwner owner : owners) {
				NetLogs.d_msginfo_simple(msg, "BaseNetMsgReSendReceiver", "owner", owner.toString());
			}
			NetLogs.d_msginfo_simple(msg, "BaseNetMsgReSendReceiver", "owner", "---------------------------");
			
			// 如果发送者不存在，则认为不合法
			if (!owners.contains(msg.getOwner())) {
				return false;
			}
		}

		return true;
	}

	@Override
	protected void listenerOnReceive(ANetReceiveListener listener,
			ANetMsg recvMsg) {
		try {
			if (recvMsg.getMsgStatus() == EMsgStatus.netError
					|| recvMsg.getMsgStatus() == EMsgStatus.netErrorTimeout
					|| recvMsg.getMsgStatus() == EMsgStatus.sentTimeout) {
				ConnectionInfo connInfo = recvMsg.getConnectionInfo();
				
				// Resending needs both the connection's resend flag and a send status other than
				// sendDrop; otherwise the failed reply goes straight to the listener.
				if (connInfo.isReSend() && recvMsg.getSendStatus() != EMsgSendStatus.sendDrop) { // 将需要重新发送的信息加入消息队列
					
					// When setResentServer returns false, nothing is requeued and the listener
					// receives the failed reply.
					if (ConnectionInfoUtils.setResentServer(connInfo)) {
						ANetMsg resendMsg = NetMsgUtils.obtainResendMsg(recvMsg);
						// The copy from obtainResendMsg goes back on its own queue's type, and the
						// listener is not called for this reply.
						NetMsgQueuesProxy.getInstance().getQueues()
								.addMsg(resendMsg.getQueue().getQueueType(), resendMsg);
					} else {
						listener.onReceive(recvMsg);
					}
					
				} else {
					listener.onReceive(recvMsg);
				}
				
			} else {
				listener.onReceive(recvMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getLogger().e(
					"com.fennovik.commons.android.base.net.BaseNetMsgReSendReceiver",
					String.format("%s:::%s", "listenerOnReceive",
							"Exception!"));
		}
	}

}

/*
 * Delivers network replies to their listeners on the Looper of the Handler stored in
 * OriginalThreadHandlerMgr, after discarding replies whose owner is not among CA's current owners.
 * Unlike the resend receiver in this package, it passes every reply straight to the listener,
 * errors included.
 */
package com.fennovik.commons.android.base.net;

import android.os.Handler;

import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.handler.OriginalThreadHandlerMgr;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.NetLogs;
import com.fennovik.commons.netformwork.receiver.ANetMsgReceiver;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;

import java.util.Collection;

/**
 * 所有界面可以接收自已对网络发送信息的回应
 */
public class BaseNetMsgReceiver extends ANetMsgReceiver {
	

	@Override
	protected void receive(ANetMsg msg) {
		// 在原始线程的Looper上处理接收
		Handler handler = new Handler(OriginalThreadHandlerMgr.getInstance()
				.getHandler().getLooper());
		// A new Handler is made per reply on the stored Looper; the stored Handler must already be
		// set.
		handler.post(new ReceiveRun(msg));
	}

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

		// Messages without an owner are accepted; a message with an owner passes only while that
		// owner is still current.
		if (msg.getOwner() != null) {
			Collection<INetMsgOwner> owners = CA
					.getCurrentNetMsgOwners(); // 得到当前所有的消息所有者
			
			for (INetMsgOwner owner : owners) {
				NetLogs.d_msginfo_simple(msg, "BaseNetMsgReceiver", "owner", owner.toString());
			}
			NetLogs.d_msginfo_simple(msg, "BaseNetMsgReceiver", "owner", "---------------------------");
			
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
		// No retry and no catch: each reply, whatever its status, goes to the listener as it is.
		listener.onReceive(recvMsg);
	}

}

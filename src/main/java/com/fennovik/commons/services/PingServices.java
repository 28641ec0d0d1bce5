/*
 * Queues a speed-test request to one given server. Unlike the other request builders, it targets a
 * caller-supplied ServerInfo, always disables resending, and lets the caller choose the queue
 * type.
 */
package com.fennovik.commons.services;

import com.fennovik.commons.mobileprotocol.ping.PingSiteTestSpeedMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class PingServices {
	public static PingSiteTestSpeedMsg ping_siteTestSpeed(ServerInfo serverInfo, String extendData,
	        ANetReceiveListener listener, EMsgQueueType queueType, EMsgLevel level, String msgFlag, int cmdVersion,
	        INetMsgOwner owner, NetTimer timer) {
		// This ConnectionInfo overload takes the ServerInfo directly, and reSend is fixed at
		// false.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverInfo, false);
		PingSiteTestSpeedMsg msg = new PingSiteTestSpeedMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		// extendData is copied unchanged into the message's public field.
		msg.extendData = extendData;
		
		msg.setListener(listener);
		// The caller's queueType is used here, not the fixed foreground queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
		return msg;
	}
}

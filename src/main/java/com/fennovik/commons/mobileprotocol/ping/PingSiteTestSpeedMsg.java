/*
 * Describes a request that sends function ids 101 and 1 with an empty body. It is encoded and
 * decoded by PingSiteTestSpeedMsgCoder.
 */
package com.fennovik.commons.mobileprotocol.ping;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class PingSiteTestSpeedMsg extends ANetMsg {

	// sMFUNCID:1&101,网络连接建立测试，用于检测手机网络的访问速度
	//网络连接建立测试，用于检测手机网络的访问速度，主动
	public static final short PING_MFUN = 101;
	public static final short PING_SFUN = 1;

	public String extendData;
	
	public PingSiteTestSpeedMsg(INetMsgOwner msgOwner, NetTimer callerTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgPriority, int cmdVer) {
		// Unlike the jy messages, this passes PING_MFUN and PING_SFUN into the two id slots, with
		// no retry and automatic decoding.
		super(msgOwner, callerTimer, connectionInfo, msgLevel, msgPriority, PING_MFUN, PING_SFUN, cmdVer, false/*autoRetry*/, true/*needAutoDecode*/);
	}
}

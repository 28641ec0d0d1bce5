/*
 * Message object for command 3002, which asks for part of an external resource by key, offset and
 * count, along with the CPID; the response fields hold a total count and the returned partial
 * content.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class XXHQWBMsg extends ANetMsg {
	public static final short XX_HQWB = 3002;// 获取行情外部资源

	// 须要发送的数据
	public String req_sResourceKey;
	public int req_dwOffset;
	public int req_dwCount;
	public String req_sCPID;

	// 从服务器获得的数据
	public int resp_dwTotalCount;
	public String resp_sPartialContent;

	public XXHQWBMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer,
			ConnectionInfo aConnectionInfo, EMsgLevel aMsgLevel,
			String aDescription, int iCmdVersion) {
		// Passes the fixed value 4, the command number and the caller's version to ANetMsg.
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel,
				aDescription, (short) 4, XX_HQWB, iCmdVersion, true,
				false);
	}

}

/*
 * Message object for command 2003: the caller fills in the stock code and the index of the wanted
 * entry, and after decoding resp_sContent holds the returned text.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class XXDILEIDetailMsg extends ANetMsg {
	public static final short XX_DILEIDetail = 2003;

	// 须要发送的数据
	public String req_sStockCode; // 股票代码
	public String req_sIndex; // 需要第几条数据
	
	// 从服务器获得的数据
	public String resp_sContent;

	public XXDILEIDetailMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer, ConnectionInfo aConnectionInfo,
	    EMsgLevel aMsgLevel, String aDescription, int iCmdVersion) {
		// Every instance is built with the fixed value 4 and the command number XX_DILEIDetail;
		// only the version comes from the caller.
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aDescription, (short) 4, XX_DILEIDetail,
		    iCmdVersion, true, false);
	}

}

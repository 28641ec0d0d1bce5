/*
 * Message object for command 1003, which fetches a resource list for a stock. The request carries
 * resource key, customer level, stock code and CPID strings. The response carries an error memo
 * plus resp_wCount parallel entries of key, title, sort id and type.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class XXHQCD2Msg extends ANetMsg {
	public static final short XX_HQCD2 = 1003;// 获取个股点播资源列表

	// 须要发送的数据
	public String req_sResourceKey;
	public String req_sCustomerLevel;
	public String req_sStockCode;
	public String req_sCPID; // 手机终端唯一标识

	// 从服务器获得的数据
	public int resp_wCount;
	/**
	 * All four response arrays are indexed alike: position i in each belongs to the same resource.
	 */
	public String[] resp_sResourceKey_s;
	public String[] resp_sResourceTitle_s;
	public String[] resp_sSortId_s;
	public String[] resp_bResourceType_s;

	public String resp_sMemo; // 返回错误信息

	public XXHQCD2Msg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer, ConnectionInfo aConnectionInfo,
	    EMsgLevel aMsgLevel, String aDescription, int iCmdVersion) {
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aDescription, (short) 4, XX_HQCD2,
		    iCmdVersion, true, false);
	}
}

/*
 * Message object for command 3001, a paged list request for a resource key. The caller sets the
 * key, offset, count, CPID and a long Khh. Decoding fills a total count and parallel key, title
 * and type arrays, plus expansion strings at version 1 or above.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

import java.util.List;
import java.util.Map;

public class XXHQLBMsg extends ANetMsg {
	public static final short XX_HQLB = 3001;// 获取行情左侧列表

	// 须要发送的数据
	public String req_sResourceKey;
	public int req_dwOffset;
	public int req_dwCount;
	public String req_sCPID;
	/**
	 * The value -1 makes XXHQLBMsgCoder leave this field out of the request entirely.
	 */
	public long req_Khh;

	// 从服务器获得的数据
	public int resp_dwTotalCount;
	public String[] resp_sResourceKey_s;
	public String[] resp_sResourceTitle_s;
	public byte[] resp_bResourceType_s;

	public String[] resp_sExpand_s; // 扩展字段

	/**
	 * Holds one map per record, parsed from resp_sExpand_s at the same position; like that array,
	 * it is created only at command version 1 or above.
	 */
	public List<Map<String, String>> resp_sExpand_list;

	public XXHQLBMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer, ConnectionInfo aConnectionInfo,
	    EMsgLevel aMsgLevel, String aDescription, int iCmdVersion) {
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aDescription, (short) 4, XX_HQLB,
		    iCmdVersion, true, false);
	}
}

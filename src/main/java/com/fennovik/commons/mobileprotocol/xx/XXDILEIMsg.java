/*
 * Message object for command 2002, a paged query by stock code and time range. Every request field
 * is a string, including the start position and the number of entries to return, and the response
 * holds resp_wNum parallel entries of time, index and title.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class XXDILEIMsg extends ANetMsg {
	public static final short XX_DILEI = 2002;

	// 须要发送的数据
	public String req_sStockCode; // 股票代码
	public String req_sBeginTime; // 开始时间
	public String req_sEndTime; // 结束时间
	public String req_start; // 开始
	public String req_offset; // 查询的条数
	
	// 从服务器获得的数据
	public short resp_wNum;
	/**
	 * The three arrays share positions: entry i of each describes the same item, and they are
	 * allocated only when resp_wNum is positive.
	 */
	public String resp_sTime[]; // 时间
	public String resp_sIndex[]; // 第几条数据
	public String resp_sTitle[]; // 标题

	public XXDILEIMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer, ConnectionInfo aConnectionInfo,
	    EMsgLevel aMsgLevel, String aDescription, int iCmdVersion) {
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aDescription, (short) 4, XX_DILEI,
		    iCmdVersion, true, false);
	}

}

/*
 * Holds a request of five strings and two shorts, plus the three response strings that
 * JYXYQYQKCXMsgCoder.decode fills in declaration order. The layout is the same at every command
 * version.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * <p>Title: JYXYQYQKCXMsg</p>
 * <p>Description:查询协议签约情况 </p>
 */
public class JYXYQYQKCXMsg extends ANetMsg{
	
	public static final short JY_XYQYQKCX = 0x026C;
	
	/*******************************请求字段***********************************
	 **************************************************************************/
	public String	req_sKHBSLX;//客户信息类型
	public String	req_sKHBS;//客户标识
	public String   req_sYYBDM;//营业部代码
	public String   req_sJYMM;//交易密码
	public String   req_sXYLX;//协议类型
	/**
	 * This field and req_dwCount are shorts, written with addShort after the five strings, so
	 * values run from -32768 to 32767. Both are 0 unless the caller sets them.
	 */
	public short   req_dwIndex;//起始位置
	public short   req_dwCount;//记录个数
	
	/*******************************响应字段***********************************
	 **************************************************************************/
	public String resp_sQYZT;//签约状态
	public String resp_wsXX;//信息
	public String resp_sHTSYNRBZ;//合同适用内容标志（0，面向机构；1，面向自然人）
	
	/**
	 * Follows the same base-constructor pattern as the other messages here, with JY_XYQYQKCX as
	 * the distinguishing constant.
	 */
	public JYXYQYQKCXMsg( INetMsgOwner mOwner,
			NetTimer mNetTimer, ConnectionInfo mRC,
			EMsgLevel emsgLevel, String sReqCmdID, int cmdVer) {
		super(mOwner, mNetTimer, mRC,
				emsgLevel,sReqCmdID,
				(short) 2, JY_XYQYQKCX,
				cmdVer, false, true);
	}
}

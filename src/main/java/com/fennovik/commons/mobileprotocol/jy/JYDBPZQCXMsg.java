/*
 * Holds the request fields and the decoded reply for command JY_DBPZQCX (3909). JYDBPZQCXMsgCoder
 * fills and reads these fields. Callers set the req_ fields before sending. After decode, when
 * resp_wCount is positive, each resp_ array has that many entries, and entries at the same index
 * belong to the same row.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 交易,担保品证券查询
 * 此处进行包的端协议 
 * 
 */
public class JYDBPZQCXMsg extends ANetMsg {
	
	/**
	 * Fixes the leading value 2 and JY_DBPZQCX for this message and passes true as the last flag.
	 * cmdVersion is kept for the coder, which checks it to decide whether resp_sBZDBBL_s is
	 * decoded.
	 */
	public JYDBPZQCXMsg(INetMsgOwner theOwner, NetTimer theNetTimer,
			ConnectionInfo connInfo, EMsgLevel theMsgLevel, String sessionID,
			int cmdVersion)
	{
		super(theOwner, theNetTimer, connInfo, theMsgLevel,sessionID,
				(short) 2, JY_DBPZQCX,cmdVersion, false, true);
	}
	
	
	
	/**
	 * Command code that the constructor passes to the superclass.
	 */
	public static final short JY_DBPZQCX                          = 3909;
	
	/**
	 * 客户标识类型
	 */
	public String req_sKHBSLX;
	/**
	 * 客户标识
	 */
	public String req_sKHBS;
	/**
	 * 交易密码
	 */
	public String req_sJYMM;
	/**
	 * 营业部代码
	 */
	public String req_sYYBDM;
	/**
	 * 客户号
	 */
	public String req_sKHH;
	/**
	 * 交易市场代码
	 */
	public String req_sJYSDM;
	/**
	 * 证券代码
	 */
	public String req_sZQDM;
	
	/**
	 * Encoded as a short right after the seven strings, followed by req_wOffset.
	 */
	public short req_wCount;
	
	public short req_wOffset;
	
	/**
	 * Read with getUnicodeString, unlike the code arrays, which are read with getString.
	 */
	public String[] resp_wsZQMC_s;
	
	public String[] resp_wsJYSMC_s;
	
	public short resp_wCount;
	
	public String[] resp_sZQDM_s;
	
	public String[] resp_sJYSDM_s;
	
	public String[] resp_sZKL_s;
	
	/**
	 * Allocated and filled only when cmdVersion is 1 or higher. Otherwise it stays null.
	 */
	public String[] resp_sBZDBBL_s;
}

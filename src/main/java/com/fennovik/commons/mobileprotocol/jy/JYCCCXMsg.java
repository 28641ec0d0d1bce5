package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Query message whose response carries two tables, one counted by resp_ZJ_count and one by
 * resp_GF_count.
 */
public class JYCCCXMsg extends ANetMsg {
	
	public static final short JY_CCCX = 0X1131;//4401
	//<!--request:序列化变量--!>
	public String req_sKHBSLX;	// char *
	public String req_sKHBS;	// char *
	public String req_sJYMM;	// char *
	public String req_sYYBDM;	// char *
	public String req_khh;		// char *
	/**
	 * Sent only when the command version is 4 or higher.
	 */
	public String req_sZQLX;	// char *	证券类型（4+版）

	//<!--response:反序列化变量--!>
	public int resp_GF_count;
	public int resp_ZJ_count;
	
	public String[] resp_sZJZH;		// char *
	public String[] resp_sHBDM;		// char *
	public String[] resp_sZJYE;		// char *
	public String[] resp_sZJKYS;	// char *
	public String[] resp_sZQSZ;		// char *
	public String[] resp_zzc;		// char *
	public String[] resp_sCKYK;		// char *
	
	public String[] resp_iJYSDM;	// char *
	public String[] resp_iJYSJC;	// char *
	public String[] resp_iGDDM;		// char *
	public String[] resp_iGDXM;		// char *
	public String[] resp_iZQDM;		// char *
	public String[] resp_iZQMC;		// char *
	public String[] resp_iGFYE;		// char *
	public String[] resp_iGFKYS;	// char *
	public String[] resp_iMRDJS;	// char *
	public String[] resp_iMCDJS;	// char *
	public String[] resp_iYCDJS;	// char *
	public String[] resp_iDJS;		// char *
	public String[] resp_iCKCB;		// char *
	public String[] resp_iCKCBJG;	// char *
	public String[] resp_iCKSZ;		// char *
	public String[] resp_iCKSZJG;	// char *
	public String[] resp_iCKYK;		// char *
	public String[] resp_iYGS;		// char *
	
	/**
	 * The three fields below are filled only for command version 3 or higher; otherwise they stay
	 * null.
	 */
	public String[] resp_sYKBL;		// char *	盈亏比例
	public String[] resp_sDBPZSL;	// char *	担保品折算率
	public String[] resp_sSFWDBP;	// char *	是否为担保品
	
	/**
	 * Filled only for command version 4 or higher.
	 */
	public String[] resp_sZQLX;		// char *	证券类型
	public String[] resp_wsZQLXSM;	// char *	证券类型说明
	public int[] resp_wBuyFlag;		// short	买入标志
	/**
	 * Not read from the response: the coder computes it for every row of the second table from
	 * resp_iCKCBJG and resp_iCKSZJG.
	 */
	public String[] resp_iCKYK_LV;	// char *
	
	public JYCCCXMsg(INetMsgOwner netMsgOwner, NetTimer timer,
			ConnectionInfo serverInfo, EMsgLevel msgLevel, String dataHandleClassName,
			int cmdVersion) {
		super(netMsgOwner, timer, serverInfo, msgLevel, dataHandleClassName,
				(short)2, JY_CCCX, cmdVersion, true, false);
	}

}

/*
 * Carries five request strings and a reply of eleven parallel string arrays, one entry per row,
 * which DXCPCJCXMsgCoder allocates and fills.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DXCPCJCXMsg extends ANetMsg {
	/**
	 * Code handed to the ANetMsg constructor; other message classes here reuse this constant name
	 * with different values.
	 */
	public static final short JY_DRCJCX = 0x0201;
	
	public DXCPCJCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
			EMsgLevel msgLevel, String caption, int netpakVer) {
		super(owner, timer, connInfo, msgLevel, caption, (short) 2,
				JY_DRCJCX, netpakVer,false,false);
	}

	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	public String req_sWTBH;
	
	/**
	 * Row count from the reply; every array below takes this length, and none is allocated when
	 * the count is zero or negative.
	 */
	public short resp_wCount;
	public String[] wtrq;
	public String[] Wtsj;
	public String[] cpdm;
	public String[] cpmc;
	public String[] cjfe;
	public String[] cjje;
	public String[] Ywbz;
	public String[] Ywmc;
	public String[] Fxdj;
	public String[] fxdjsm;
	public String[] bh;
}

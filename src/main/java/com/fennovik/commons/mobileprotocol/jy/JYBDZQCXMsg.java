/*
 * Holds the request and reply fields for the message with code JY_BDZQCX: eight request strings
 * plus two short values, and a reply made of a short count and eleven parallel string arrays. Like
 * HQDXKLMsg, its constructor passes true as the last argument.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYBDZQCXMsg extends ANetMsg {
	public static final short JY_BDZQCX = 0x0F46;
	public JYBDZQCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,EMsgLevel msgLevel, String caption, int netpakVer) 
	{
		super(owner, timer, connInfo, msgLevel, caption, (short) 2,
				JY_BDZQCX, netpakVer, false, true);
	}
	
	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	public String req_sJYSDM;
	public String req_sZQDM;
	public String req_sBDLX;
	public String req_sKHH;
	/**
	 * These are the only numeric request fields among these message classes; as shorts, each is
	 * limited to the range -32768 to 32767.
	 */
	public short  req_wOffset;
	public short  req_wCount;
	
	public short  resp_wCount;
	public String[] resp_sJYSDM_s;
	public String[] resp_wsJYSMC_s;
	public String[] resp_sZQDM_s;
	public String[] resp_wsZQMC_s;
	public String[] resp_sZED_s;
	public String[] resp_sBDLX_s;
	public String[] resp_wsBDLXSM_s;
	public String[] resp_sZSL_s;
	public String[] resp_sGFKY_s;
	public String[] resp_sRZBZJBL_s;
	public String[] resp_sRQBZJBL_s;
}

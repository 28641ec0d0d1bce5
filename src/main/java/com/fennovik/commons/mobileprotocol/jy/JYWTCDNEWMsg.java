/*
 * Carries input for command JY_WTCDNEW, including string arrays that are sent after short counts,
 * plus one text result. JYWTCDNEWMsgCoder decides from cmdVersion which trailing groups of these
 * fields are sent.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYWTCDNEWMsg extends ANetMsg {
	public static final short JY_WTCDNEW = 3903;

	public JYWTCDNEWMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connSession, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		super(owner, netTimer, connSession, msgLevel, msgFlag, (short) 2,
				JY_WTCDNEW, cmdVersion, false, true);
	}

	public String req_sGDMS;
	public String req_sJYSDM;
	public String req_sGDDM;
	public String req_sJYMM;
	public String req_sWLDZ;
	public String req_sYYBDM;
	public String req_khh;
	public String req_sCDBS;
	public String[] req_sLSH_s;
	/**
	 * Written as the count ahead of the req_sLSH_s items, but the coder writes as many items as
	 * the array length; keep the two equal.
	 */
	public short req_wCount;

	/**
	 * Count sent before req_sJYSDM_s once cmdVersion is at least 1; it should likewise equal that
	 * array's length.
	 */
	public short req_wNumJYS;
	public String[] req_sJYSDM_s;
	
	public String req_sQueryType;

	/**
	 * Sent only from cmdVersion 3 on, ahead of the req_sWTRQ entries.
	 */
	public short req_numCD;//需要撤单的委托记录的数量
	public String[] req_sWTRQ;//委托日期
	
	public String resp_sXX;
}

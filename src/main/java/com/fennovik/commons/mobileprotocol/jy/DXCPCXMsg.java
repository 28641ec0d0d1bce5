/*
 * Carries six request strings and a reply of fourteen parallel string arrays, one entry per row,
 * which DXCPCXMsgCoder allocates and fills.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DXCPCXMsg extends ANetMsg {
	/**
	 * Code passed to the ANetMsg constructor; its value differs from the constants of the same
	 * name in the other classes here.
	 */
	public static final short JY_DRCJCX = 0x01FE;
	
	public DXCPCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
			EMsgLevel msgLevel, String caption, int netpakVer) {
		super(owner, timer, connInfo, msgLevel, caption, (short) 2,
				JY_DRCJCX, netpakVer,false,false);
	}

	//请求字段
	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	public String req_sCPDM;
	public String req_sCXBZ;

	/**
	 * Row count read from the reply; the arrays below are allocated only when it is positive, and
	 * each then has exactly this length.
	 */
	public short  resp_wCount;
	public String[] Ztbz;
	public String[] Ztbzsm;
	public String[] Cpdm;
	public String[] Cpmc;
	public String[] Cpjz;
	public String[] Qyztbz;
	public String[] Qyztbzsm;
	public String[] Gsdm;
	public String[] Gdmc;
	public String[] Cpfxdjbz;
	public String[] cpfxdjsm;
	public String[] Zxrgje;
	public String[] Zxsgje;
	public String[] Zxshfe;
}

/*
 * Carries six request strings and a reply of thirteen parallel string arrays, one entry per row,
 * which DXCPWTCXMsgCoder allocates and fills.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DXCPWTCXMsg extends ANetMsg {
	/**
	 * Code passed to the ANetMsg constructor; its value is distinct among the message classes
	 * here.
	 */
	public static final short JY_DRCJCX = 0x0200;
	
	public DXCPWTCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
			EMsgLevel msgLevel, String caption,int netpakVer) {
		super(owner, timer, connInfo, msgLevel, caption, (short) 2,
				JY_DRCJCX,netpakVer, false ,false);
	}

	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sYYBDM;
	public String req_sWTBH;
	public String req_sCXLB;
	
	/**
	 * Row count from the reply; the arrays are sized to it only when it is positive.
	 */
	public short resp_wCount;
	public String[] wtrq;
	public String[] Wtsj;
	public String[] Cpdm;
	public String[] Cpmc;
	public String[] wtfe;
	public String[] Wtje;
	public String[] ywlx;
	public String[] Ywmc;
	public String[] Wtzt;
	public String[] Wtztsm;
	public String[] Fxdj;
	public String[] fxdjsm;
	public String[] wtbh;
}

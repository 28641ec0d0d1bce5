/*
 * Carries five request strings and a reply of thirteen parallel string arrays, one entry per row,
 * which DXCPFenECXMsgCoder allocates and fills.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class DXCPFenECXMsg extends ANetMsg {
	/**
	 * Code passed to the ANetMsg constructor; its name matches constants in the other classes
	 * here, but its value does not.
	 */
	public static final short JY_DRCJCX = 0x01FF;
	
	public DXCPFenECXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
			EMsgLevel msgLevel, String caption, int netpakVer) {
		super(owner, timer, connInfo, msgLevel, caption, (short) 2,
				JY_DRCJCX, netpakVer,false,false);
	}

	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJJDM;
	public String req_sJYMM;
	public String req_sYYBDM;
	
	/**
	 * Length of every reply array after decoding; when the count is not positive, the arrays are
	 * left unset.
	 */
	public short resp_wCount;
	public String[] cpdm;
	public String[] cpmc;
	public String[] Dqsl;
	public String[] Kyfe;
	public String[] Ckcbj;
	public String[] Ckjz;
	public String[] Zxjz;
	public String[] fdyk;
	public String[] Ykbl;
	public String[] Fxdj;
	public String[] Fxdjsm;
	public String[] Gsdm;
	public String[] gsmc;
}

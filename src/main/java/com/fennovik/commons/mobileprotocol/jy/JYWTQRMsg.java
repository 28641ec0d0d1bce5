/*
 * Holds the request fields for command JY_WTQR and the four reply values. The req_ fields are
 * grouped by the cmdVersion that first sends them in JYWTQRMsgCoder: the first eleven are always
 * sent, and each later group is added at versions 1 through 5.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYWTQRMsg extends ANetMsg {
	public static final short JY_WTQR = 3900;

	public JYWTQRMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connSession, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		super(owner, netTimer, connSession, msgLevel, msgFlag, (short) 2,
				JY_WTQR, cmdVersion, false, false);
	}

	public String req_sJYSDM;
	public String req_sGDDM;
	public String req_sJYMM;
	public String req_sMMLB;
	public String req_sZQDM;
	public String req_sWTGS;
	public String req_sWTJG;
	public String req_sBZXX;
	public String req_sWLDZ;
	public String req_sYYBDM;
	public String req_khh;

	/**
	 * This pair is sent from cmdVersion 1.
	 */
	public String req_sDSJYXW;
	public String req_sYDH;

	/**
	 * Sent from cmdVersion 2.
	 */
	public String req_sEndDate;

	/**
	 * Sent from cmdVersion 3.
	 */
	public String req_sGPSCDM;

	/**
	 * These five are sent together from cmdVersion 4.
	 */
	public String req_sDFZJZH;
	public String req_sDFJYMM;
	public String req_sDFGDDM;
	public String req_sDFKHH;
	public String req_sDFYYBDM;

	/**
	 * This group of three is sent from cmdVersion 5.
	 */
	public String req_sKSRQ;//开始日期
	public String req_sYWLX;//业务类型
	public String req_sHYBH;//合约编号

	/**
	 * The four resp_ fields are filled by JYWTQRMsgCoder.decode in the order declared here.
	 */
	public String resp_sHTXH;
	public String resp_sKYZJ;// 可用金额
	public String resp_sKYGF;// 可用股份
	public String resp_sXX;
}

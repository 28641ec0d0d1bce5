/*
 * Carries three request strings and twelve single-string response fields for command code 505.
 * JJKHZLCXMsgCoder.decode fills the response fields in the order they are declared here.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJKHZLCXMsg extends ANetMsg {
	public static final short JJ_KHZLCX		= 505;
	
	public JJKHZLCXMsg(INetMsgOwner msgOwner,
			NetTimer msgTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel msgLevel, 
			String name,
			int cmdVersion) {
		super(msgOwner, msgTimer, connectionInfo, msgLevel, name, (short) 2, JJ_KHZLCX, cmdVersion, false, true);	
	}
	
	public String req_khbslx;//客户标识类型
	public String req_khbs;  //客户标识
	public String req_yybdm; //应用签名（自动转大写）

	/**
	 * Each response field is set once by decode with getString. None of them are counted or held
	 * in arrays.
	 */
	public String resp_khxm;
	public String resp_xb;
	public String resp_dz;
	public String resp_yb;
	public String resp_dh;
	public String resp_yddh;
	public String resp_dzyx;
	public String resp_bzxx;
	public String resp_khrq;
	public String resp_khfz;
	public String resp_zjlx;  //证件类型
	public String resp_zjhm;  //证件号码
}

/*
 * Holds ten request strings and two reply strings for command 612. The trailing numbers in the
 * request field comments give each field's position in the body that JJXJLCPSQMsgCoder writes.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJXJLCPSQMsg extends ANetMsg {
	public static final short JJ_XJLCPSQ = 612;

	public JJXJLCPSQMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo conninfo, EMsgLevel msgLevel, String seqId,
			int cmdVersion) {
		super(owner, timer, conninfo, msgLevel, seqId,
				(short) 2, JJ_XJLCPSQ, cmdVersion,
				false, true);
	}

	public String req_khbslx;//  客户标识类型	1
	public String req_khbs;//  客户标识	2
	public String req_yybdm;//  营业部代码	3
	public String req_jymm;//  交易密码	4
	public String req_cpdm;//  产品代码	5
	public String req_bled;//  6
	public String req_cpzdbz;//  自动标志	7
	public String req_yxqx;//  8
	public String req_ztqx;//  9
	public String req_wldz;//  网络地址	10
	
	/**
	 * decode fills this field with a plain string and then resp_xx_s with a Unicode string, in
	 * that order.
	 */
	public String resp_xt_s;//  信息体
	public String resp_xx_s;//  响应信息体

}

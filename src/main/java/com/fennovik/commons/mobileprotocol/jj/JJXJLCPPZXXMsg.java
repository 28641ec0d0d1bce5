/*
 * Holds four request strings and a reply of paired arrays for command 610. The constructor
 * forwards the caller's arguments and that code to ANetMsg.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJXJLCPPZXXMsg extends ANetMsg{
	public static final short JJ_XJLCPPZXX = 610;	
	
	public JJXJLCPPZXXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo conninfo, EMsgLevel msgLevel, String seqId,int cmdVersion) {
		super(owner, timer, conninfo, msgLevel, seqId,
				(short) 2, JJ_XJLCPPZXX,cmdVersion,false,true);
	}
	
	public String req_khbslx;//客户标识类型
	public String req_khbs;//客户标识
	public String req_yybdm;//营业部代码
	public String req_jymm;//交易密码
	
	public String[] resp_wxybz_s;//  未协议标志
	public String[] resp_xysm_s;//  协议说明
	/**
	 * decode sets this from a short; resp_wxybz_s and resp_xysm_s are only allocated, at this
	 * length, when it is above zero.
	 */
	public short resp_wxyztCount;	
}

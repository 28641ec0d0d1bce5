/*
 * Holds the request and reply data for command 16. HQNewCodeListMsgCoder writes the request date
 * and market and fills the resp_ fields from the reply.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class HQNewCodeListMsg extends ANetMsg{

	public final static short HQ_NewCodeList				=16;

	public int req_nDate;
	public short req_wMarketID;
	
	/**
	 * This is the length of each resp_addcode array when the coder sets it; index i across the
	 * five arrays is one added code.
	 */
	public short resp_nAddCodeNum;
	public short[] resp_addcodewMarketID_s;
	public short[] resp_addcodewCodeType_s;
	public String[] resp_addcodepszCode_s;
	public String[] resp_addcodepszPYCode_s;
	public String[] resp_addcodepszName_s;
	


	public short resp_nDelCodeNum;
	
	public String[] resp_delcodepszCode_s;
	public int resp_nDate;
	
	public HQNewCodeListMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel aMsgLevel, String aMsgTag, int version) {
		super(owner, timer, connectionInfo, aMsgLevel, aMsgTag, (short) 1, HQ_NewCodeList, version, true, false);
	}

}

/*
 * Carries a request that can send several sort/direction pairs at once, and holds the grouped
 * reply as jagged arrays indexed first by group and then by position within the group.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class HQZHPMMsg extends ANetMsg {

	public HQZHPMMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String msgFlag, int cmdVersion) {
		// Passes command id HQ_ZHPM with the caller's cmdVersion; the other literal arguments are
		// fixed for this message type.
		super(owner, netTimer, connectionInfo, msgLevel, msgFlag, (short) 1, HQ_ZHPM, cmdVersion, true, false);
	}

	public static final short HQ_ZHPM = 11;

	public short[][] resp_wMarketID_s;
	public short[][] resp_wType_s;
	public String[][] resp_pszCode_s;
	public String[][] resp_pszName_s;

	public int[][] resp_nZjcj_s;
	public int[][] resp_nZrsp_s;
	public int[][] resp_nPmdata_s;

	public short req_wMarketID;
	public short req_wType;
	public short req_wShortCount;
	/**
	 * req_bSort and req_bDirect are paired by index. Each must hold at least req_wShortCount
	 * entries, because the coder writes that many pairs.
	 */
	public byte[] req_bSort;
	public byte[] req_bDirect;
	public short req_wFrom;
	public short req_wCount;
	

	public short resp_wGroupCount;// 排名组数
	public String[] resp_wGroupNames; // 每个组的名称
	public short[] resp_wCodeCountPerGroup; // 每个组代码数

}

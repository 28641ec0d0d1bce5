/*
 * Message 602 for service 2, carrying a fixed set of request strings plus req_num records spread
 * across four parallel arrays. JJDTCDMsgCoder writes these arrays and reads the two reply strings.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * [基金_定投撤单] 602<br>
 */
public class JJDTCDMsg extends ANetMsg {
	public static final short JJ_DTCD = 602;

	// 请求参数
	public String req_khbslx;
	public String req_khbs;
	public String req_yybdm;
	public String req_jymm;
	public String req_wldz;
	/**
	 * Sets how many entries the coder reads from each of the four arrays, so every array needs at
	 * least req_num elements. A req_num of 2 reads index 0 and 1 of each array, and a shorter
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	public short req_num;
	public String[] req_wtrq_s;
	public String[] req_wtbh_s;
	public String[] req_lsh_s;
	public String[] req_jjdm_s;

	// 响应参数
	public String resp_cwh;
	public String resp_cwxx;

	public JJDTCDMsg(final INetMsgOwner msgOwner, final NetTimer msgTimer,
			final ConnectionInfo connectionInfo, final EMsgLevel msgLevel,
			final String destationId, final int cmdVersion) {
		super(msgOwner, msgTimer, connectionInfo, msgLevel, destationId,
				(short) 2, // wServer
				JJ_DTCD, cmdVersion, false, true);
	}
}

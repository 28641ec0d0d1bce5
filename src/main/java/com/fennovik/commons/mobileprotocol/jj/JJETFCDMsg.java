/*
 * Message 609 for service 2: five fixed strings plus req_num records held in three parallel
 * arrays, answered by two strings. JJETFCDMsgCoder handles both directions.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * [二级市场_ETF申赎_撤单] 609<br>
 */
public class JJETFCDMsg extends ANetMsg {

	public static final short JJ_ETF_CD = 609;
	// 请求参数
	public String req_khbslx;
	public String req_khbs;
	public String req_yybdm;
	public String req_jymm;
	public String req_wldz;
	/**
	 * Bounds the loop over req_sqrq, req_sqxh and req_jjdm, so each array must have at least this
	 * many elements.
	 */
	public short req_num;
	public String[] req_sqrq;
	public String[] req_sqxh;
	public String[] req_jjdm;

	// 响应参数
	public String resp_cwh_s;
	public String resp_cwxx_s;
	public JJETFCDMsg(final INetMsgOwner msgOwner, final NetTimer msgTimer,
			final ConnectionInfo connectionInfo, final EMsgLevel msgLevel,
			final String destationId, final int cmdVersion) {
		super(msgOwner, msgTimer, connectionInfo, msgLevel, destationId,
				(short) 2, // wServer
				JJ_ETF_CD, cmdVersion, false, true);
	}

}

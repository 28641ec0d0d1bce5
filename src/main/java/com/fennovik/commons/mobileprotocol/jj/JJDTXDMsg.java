/*
 * Message 600 for service 2 holding fifteen request strings. JJDTXDMsgCoder writes them in
 * declaration order and reads back two reply strings.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 定投下单 600<br>
 */
public class JJDTXDMsg extends ANetMsg {
	public static final short JJ_DTXD = 600;

	// 请求参数
	public String req_khbslx;
	public String req_khbs;
	public String req_yybdm;
	public String req_jymm;
	public String req_wldz;
	public String req_jjdm;
	public String req_mqtzje;
	public String req_qmlx;
	public String req_qmcs;
	public String req_ksrq;
	public String req_jsrq;
	public String req_kkzq;
	public String req_zqfsr;
	public String req_tzms;
	public String req_sffslx;

	// 响应参数
	public String resp_cwh;
	public String resp_cwxx;

	/**
	 * Passes service 2, command JJ_DTXD and the same two trailing flags as the other messages in
	 * this package.
	 */
	public JJDTXDMsg(final INetMsgOwner msgOwner, final NetTimer msgTimer,
			final ConnectionInfo connectionInfo, final EMsgLevel msgLevel,
			final String destationId, final int cmdVersion) {
		super(msgOwner, msgTimer, connectionInfo, msgLevel, destationId,
				(short) 2, // wServer
				JJ_DTXD, cmdVersion, false, true);
	}
}

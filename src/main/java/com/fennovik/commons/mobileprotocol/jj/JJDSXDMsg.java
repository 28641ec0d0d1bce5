/*
 * Message 603 for service 2: the caller sets the thirteen request strings, JJDSXDMsgCoder writes
 * them in declaration order, and decode fills the two reply strings.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * [基金定时委托_基金定时委托] 603<br>
 */
public class JJDSXDMsg extends ANetMsg {
	/**
	 * Command number handed to the base constructor together with service number 2.
	 */
	public static final short JJ_DSXD = 603;

	// 请求参数
	public String req_khbslx;
	public String req_khbs;
	public String req_yybdm;
	public String req_jymm;
	public String req_wldz;
	public String req_jjdm;
	public String req_sffs; // 返回方式
	public String req_shzq; // 赎回周期日期
	public String req_shr; // 定时赎回日
	public String req_mqshsl; // 每期赎回数量
	public String req_jebz; 
	public String req_ksrq; // 开始日期
	public String req_jsrq; // 结束日期

	// 响应参数
	public String resp_cwh;
	public String resp_cwxx;

	public JJDSXDMsg(
			final INetMsgOwner msgOwner,
			final NetTimer msgTimer,
			final ConnectionInfo connectionInfo,
			final EMsgLevel msgLevel, final String destationId,
			final int cmdVersion) {
		// The trailing false and true are ANetMsg flags; each message shown here passes the same
		// pair.
		super(
				msgOwner,
				msgTimer,
				connectionInfo,
				msgLevel,
				destationId,
				(short) 2,// wServer
				JJ_DSXD, cmdVersion, false, true);
	}
}

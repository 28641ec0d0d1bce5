/*
 * Carries the XX_HQXX exchange: six request strings written by XXHQXXMsgCoder, and the four reply
 * strings that coder fills in.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 现金宝资讯
 */
public class XXHQXXMsg extends ANetMsg {
	/** ############################### 公有静态变量或常量 ############################### */
	public final static short XX_HQXX = (short) 0x03EA; // 行情资讯

	/** ############################### 公有成员变量及其操作 ############################### */
	// req
	public String req_sInfoType;
	public String req_sMarketCode;
	public String req_sStockCode;
	public String req_sDirection;
	public String req_sInfoId;
	public String req_sCPID;

	// resp
	public String resp_sMaxInfoId;
	/**
	 * Of the four reply fields, only resp_sContent is read as Unicode text. The other three are
	 * read as plain strings.
	 */
	public String resp_sMinInfoId;
	public String resp_sContent;
	public String resp_sPosition;

	/** ############################### 公有成员方法 ############################### */
	public XXHQXXMsg(final INetMsgOwner nmo, final NetTimer timer, final ConnectionInfo connInfo, final EMsgLevel msgLevel, final String connectionInfoFlag,
			final int cmdVersion) {
		// Passes XX_HQXX to the base message with the fixed (short) 4 and flags true, false.
		// XXPMDMsg passes the same arguments apart from its own code constant.
		super(nmo, timer, connInfo, msgLevel, connectionInfoFlag, (short) 4, XX_HQXX, cmdVersion, true, false);
	}
}

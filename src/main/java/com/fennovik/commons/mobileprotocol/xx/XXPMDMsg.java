/*
 * Carries the XX_PMD exchange: a paged resource query and, in reply, per-record arrays filled by
 * XXPMDMsgCoder, where index i of each array belongs to the same record.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

import java.util.List;
import java.util.Map;

/**
 * 资源信息
 */
public class XXPMDMsg extends ANetMsg {
	/** ############################### 公有静态变量或常量 ############################### */
	public final static short XX_PMD = 0x07E1; // 行情客户端信息推送接口

	/** ############################### 公有成员变量及其操作 ############################### */
	// req
	public String req_sResourceKey;
	public int req_dwOffset;
	public int req_dwCount;
	public String req_mobile;
	public String req_accountType;
	public String req_account;

	// resp
	public int resp_dwTotalCount;
	public String[] resp_sResourceKey_s;
	public String[] resp_sResourceTitle_s;
	public String[] resp_bResourceType_s;
	public String[] resp_bAccesslevel_s;
	public String[] resp_sNoticeInfo_s;
	public String[] resp_sExpand_s;
	/**
	 * Holds one map per record, parsed from the matching resp_sExpand_s entry, so
	 * resp_sExpand_list.get(i) pairs with index i of the arrays.
	 */
	public List<Map<String, String>> resp_sExpand_list;

	/** ############################### 公有成员方法 ############################### */
	public XXPMDMsg(final INetMsgOwner nmo, final NetTimer timer, final ConnectionInfo connInfo, final EMsgLevel msgLevel, final String connectionInfoFlag,
			final int cmdVersion) {
		super(nmo, timer, connInfo, msgLevel, connectionInfoFlag, (short) 4, XX_PMD, cmdVersion, true, false);
	}
}

/*
 * Holds the xt new-version check, command 1. The request describes the client as strings. The
 * reply says whether the client is compatible and gives the newest version, a download location
 * and update notes.
 */
package com.fennovik.commons.mobileprotocol.xt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * @brief 新版本更新查询
 */
public class XTNewBBCXMsg extends ANetMsg {
	public static final short XT_NEWBBCX = 1;

	public XTNewBBCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel eMsgLevel, String msgFlag,
			int cmdVersion) {
		// Passes (short) 3 where the hq messages pass (short) 1.
		super(owner, timer, connInfo, eMsgLevel, msgFlag, (short) 3, XT_NEWBBCX,
				cmdVersion, true, false);
	}

	// 请求
	public String req_sKHDBB; // 客户端版本
	public String req_sCSPP; // 厂商品牌
	public String req_sZDLX; // 终端类型
	public String req_sRJID; // 软件ID
	public String req_sRJLX; // 软件类型

	// 响应
	public byte resp_bJR; // 是否兼容
	public String resp_sZXKHDBB; // 最新客户端版本
	public String resp_sXZDZ; // 下载地址
	public String resp_sGXSM; // 更新说明
}

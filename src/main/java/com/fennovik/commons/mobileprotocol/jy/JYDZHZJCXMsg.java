/*
 * Holds the request fields for command 4600 and the parsed reply, which JYDZHZJCXMsgCoder fills.
 * The caller sets the six req_ strings before sending. The coder writes them in declaration order
 * and decode fills the resp_ fields. The reply arrays are parallel: index i in each array
 * describes the same row, for i from 0 to resp_wCount - 1.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYDZHZJCXMsg extends ANetMsg {
	public static final short	JY_DZHZJCX	= 4600;

	public JYDZHZJCXMsg(INetMsgOwner netMsgOwner, NetTimer netTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		super(netMsgOwner, netTimer, connectionInfo, msgLevel, msgFlag, (short) 2, JY_DZHZJCX, cmdVersion, false, true);
	}

	// 请求数据包 ver0
	public String	req_sKHBSLX;												// 客户标识类型
	public String	req_sKHBS;													// 客户标识
	public String	req_sJYMM;													// 交易密码
	public String	req_sYYBDM;													// 营业部代码
	public String	req_sKHH;													// 客户号
	public String	req_sHBDM;													// 货币代码

	// 应答数据包 ver0
	public short	resp_wCount;
	// 以下根据resp_wCount进行变长处理
	public String[]	resp_sZJZH_s;												// s[c] 资金账号
	public String[]	resp_sHBDM_s;												// s[c]
	public String[]	resp_sZZBZ_s;												// s[c]
	public String[]	resp_sZJYE_s;												// s[c] 资金余额
	public String[]	resp_sZJKYS_s;												// s[c] 资金可用数
	public String[]	resp_sZJKQS_s;												// s[c] 资金可取数
	/**
	 * Allocated and filled only when the command version is at least 1; at version 0 it stays
	 * null.
	 */
	public String[]	resp_sPWDConfig;											// s[c]
	/**
	 * This array and the next two are filled only at command version 2 or above; the two
	 * ws-prefixed ones are read as Unicode strings.
	 */
	public String[]	resp_wsYHMC_s;												// s[c] 银行名称
	public String[]	resp_sYHDM_s;												// s[c] 银行代码
	public String[]	resp_wsZJZHMC_s;											// s[c] 资金账户名称
	/**
	 * Read once after all rows, so it is set even when the reply has zero rows.
	 */
	public String	resp_sZJTOTAL;												// 资金总额
}

/*
 * Holds the nine request strings for command 3925 and the single reply text filled by
 * JYGHRQXFMsgCoder. The caller sets every req_ field before sending. The coder writes them in
 * declaration order and stores the reply in resp_wsFHXX.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 函数功能　： 股票购回，融资融券合同购回设置<br>
 */
public class JYGHRQXFMsg extends ANetMsg {

	public static final short JY_GHRQXF		= 3925;

	public JYGHRQXFMsg(INetMsgOwner netMsgOwner, NetTimer netTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		super(netMsgOwner, netTimer, connectionInfo, msgLevel, msgFlag, (short) 2, JY_GHRQXF, cmdVersion, false, true);
	}

	// 请求数据包 ver0
	public String	req_sKHBSLX;										// 客户标识类型
	public String	req_sKHBS;											// 客户标识
	public String	req_sJYMM;											// 交易密码
	public String	req_sYYBDM;											// 营业部代码
	public String	req_sHTXH;											// 合同序号
	public String	req_sBZ;											// 币种
	public String	req_sHKJE;											// 还款金额
	public String	req_sWLDZ;											// 网络地址
	/**
	 * A single String, written as the last of the nine request fields.
	 */
	public String	req_sHKSZ;											// s[c] 还款减租息

	// 应答数据包 ver0
	public String	resp_wsFHXX;										// 返回信息

}

/*
 * Holds the fourteen request strings for message 0xf41 and the single text reply that
 * JYTPXDMsgCoder fills in. The fields are public and have no setters, so they are assigned
 * directly.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 托票信单消息类
 */
public class JYTPXDMsg extends ANetMsg{
	
	/**
	 * Message code passed to ANetMsg, together with the fixed value 2 and the flag pair true,
	 * false.
	 */
	public static final short JY_TPXD = 0xf41;

	public JYTPXDMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String flag, int third) {
		super(owner, netTimer, connectionInfo, msgLevel, flag, (short)2, JY_TPXD, third, true, false);
	}

	/** 请求包 */
    public String req_sKHBSLX;  // 客户标识类型
    public String req_sKHBS;    // 客户标识
    public String req_sJYMM;    // 加密后密码
    public String req_sYYBDM;   // 营业部代码
    public String req_sKHH;     // 客户号
    public String req_sJYSDM;   // 交易所代码
    public String req_sGDDM;    // 股东代码
    public String req_sDLRDM;   // 代理人代码
    public String req_sTPDM;    // 托票代码
    public String req_sYADM;    // 押券代码
    public String req_sYALX;    // 押券类型
    public String req_sTPJG;    // 托票价格
    public String req_sCZGX;    // 操作关系
    /**
     * Last request field; JYTPXDMsgCoder writes all fourteen strings in this declaration order.
     */
    public String req_sWLDZ;    // 网络地址
    
    /** 应答包 */
    public String resp_wsFHXX;  // 返回信息
}

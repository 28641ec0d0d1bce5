package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Message 0xf43 (3907), built and read by JYTPJGTJMsgCoder. It uses the same constructor flags as
 * 0xf41 and 0xf42.
 */
public class JYTPJGTJMsg extends ANetMsg{
	public static final short JY_TPJGTJ = 0xf43;

    public JYTPJGTJMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String flag, int third) {
		super(owner, netTimer, connectionInfo, msgLevel, flag, (short)2, JY_TPJGTJ, third, true, false);
	}

	/** 请求包 */
	public short req_wOffset;  // 记录开始位置
	public short req_wCount;   // 请求记录数
	public String req_sKHBSLX;  // 客户标识类型
	public String req_sKHBS;    // 客户标识
	public String req_sJYMM;    // 加密后密码
	public String req_sYYBDM;   // 营业部代码
	public String req_sKHH;     // 客户号
	public String req_sJYSDM;   // 交易所代码
	public String req_sTPDM;    // 托票代码
	public String req_sYADM;    // 押券代码
	public String req_sQSSJ;    // 起始时间 
	public String req_sZZSJ;    // 终止时间 
	public String req_sCZGX;    // 操作关系 
    
    /** 应答包 */
	public short resp_wCount;// 返回的下面所记条数
	public String resp_sJDBH_s[];// 经电编号 【0】返回：经电编号
	public String resp_sJYSDM_s[];// 交易所代码 【1】交易所代码
	public String resp_wsJYSMC_s[];// 交易所名称 【2】交易所名称
	public String resp_sTPDM_s[];// 托票代码 【3】托票代码
	public String resp_sYADM_s[];// 押券代码 【4】押券代码
	public String resp_sYALX_s[];// 押券类型 【5】押券类型
	public String resp_wsYALXSM_s[];// 押券代码说明 【6】押券代码说明
	public String resp_sKHCC_s[];// 客户持仓 【7】客户持仓
	public String resp_sTPKHSL_s[];// 托票量 【8】托票量
	public String resp_sCYTPKHS_s[];// 成员托票客户数 【9】成员托票客户数
	public String resp_sCYZGKHS_s[];// 成员资格客户数 【10】成员资格客户数
	public String resp_sZXJS_s[];// 最新价格 【11】最新价格
	public String resp_sTPBL_s[];// 托票比例 【12】托票比例
}

package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Message 0xf42 (3906). JYTPJGCXMsgCoder builds the request body from the req_ fields and fills
 * the resp_ arrays from the reply.
 */
public class JYTPJGCXMsg extends ANetMsg{
	public static final short JY_TPJGCX = 0xf42;

    public JYTPJGCXMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String flag, int third) {
		super(owner, netTimer, connectionInfo, msgLevel, flag, (short)2, JY_TPJGCX, third, true, false);
	}

	/** 请求包 */
    public int    req_wOffset;  // 记录开始位置
    public int    req_wCount;   // 请求记录数
    public String req_sKHBSLX;  // 客户标识类型
    public String req_sKHBS;    // 客户标识
    public String req_sJYMM;    // 加密后密码
    public String req_sYYBDM;   // 营业部代码
    public String req_sKHH;     // 客户号
    public String req_sJYSDM;   // 交易所代码
    public String req_sTPDM;    // 托票代码
    public String req_sYADM;    // 押券代码
    
    /** 应答包 */
    public short resp_wCount;// 返回的下面所记条数
    public String resp_sJYRQ_s[];// 交易日期 【0】当前交易日期
    public String resp_sFSRQ_s[];// 发生日期 【1】合约发生日期
    public String resp_sFSSJ_s[];// 发生时间 【2】合约发生时间
    public String resp_sKHH_s[];// 客户号 【3】客户号
    public String resp_wsKHXM_s[];// 客户姓名 【4】客户姓名
    public String resp_sYYBDM_s[];// 营业部代码 【5】营业部代码
    public String resp_sZJZH_s[];// 资金账号 【6】资金帐号
    public String resp_sGDDM_s[];// 股东代码 【7】股东代码
    public String resp_sJYSDM_s[];// 交易所代码 【8】交易所代码
    /**
     * Decoded with the Unicode reader despite its s prefix, like the ws fields.
     */
    public String resp_sJYSMMC_s[];// 交易所名称 【9】交易所名称
    public String resp_sTPDM_s[];// 托票代码 【10】托票代码
    public String resp_wsZQMC_s[];// 证券名称 【11】证券名称
    public String resp_sGLZQDM_s[];// 关联证券代码 【12】关联证券代码
    public String resp_wsGLZQMC_s[];//证券名称 【13】关联证券名称
    public String resp_sYALX_s[];// 押券类型 【14】押券类型
    public String resp_wsYALXSM_s[];// 押券类型描述 【15】押券类型描述
    public String resp_sTPJG_s[];// 托票价格 【16】托票价格
    public String resp_wsTPJGSM_s[];// 托票价格说明 【17】托票价格说明
    public String resp_sCZGX_s[];// 操作关系 【18】操作关系
    public String resp_wsCZGXSM_s[];// 操作关系说明 【19】操作关系说明
}

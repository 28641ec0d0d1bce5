package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 融资融券我的履约担保品信息消息类
 */
public class JYWDQBJHGCXMsg extends ANetMsg {
	/** 请求包 */
    public String req_sKHBSLX;  // 客户标识类型
    public String req_sKHBS;    // 客户标识
    /**
     * The coder still writes this field in third place, so dropping it would shift every later
     * field by one.
     */
    public String req_sJYMM;    // 加密后密码 去掉使用
    public String req_sYYBDM;   // 营业部代码
    public String req_sKHH;     // 客户号
    public String req_sCPDM;    // 证券代码，
                                // 空为查询汇总信息，非空为查询具体明细信息
    public String req_sMarket;  // 交易市场
    public String req_sSecuid;  // 合约证券代码，配合交易市场，精确匹配
    public String req_sDateType;// 日期类型，0委托日期，1成交日期，也可不填
    public String req_sBeginDate;// 开始日期，空为不限
    public String req_sEndDate;  // 结束日期，空为不限
    public String req_sQryType;  // 查询类型
                                 // 0没有已成交，1已成交，不填没有
    
    /** 应答包 */
    public short resp_wCount;// 返回的下面所记条数
    public String resp_sJYSDM_s[];// 交易所代码 【0】交易所代码
    public String resp_wsJYSMC_s[];// 交易所名称 【1】交易所名称
    public String resp_sOrgId_s[];// 机构号 【2】机构编号
    public String resp_sBrhId_s[];// 网点号 【3】网点代码id
    public String resp_sCustId_s[];// 账户id 【4】账户id
    public String resp_sFundId_s[];// 资金账号 【5】资金账号
    public String resp_sSecuId_s[];// 股票账号 【6】股东代码
    public String resp_sCPDM_s[];// 合约证券代码 【7】证券代码
    public String resp_wsCPMC_s[];// 合约证券名称 【8】证券名称
    public String resp_sLastrate_s[];// 最新成交价 【9】最新成交价
    public String resp_sCallrate_s[];// 履约价 【10】履约担保品价格
    public String resp_sLastraten_s[];// 最新汇率 【11】最新汇率
    public String resp_sCallraten_s[];//履约汇率【12】履约担保品汇率 
    public String resp_sMatchqty_s[];// 成交数量 【13】成交数量
    public String resp_sMatchamt_s[];// 成交金额 【14】成交金额
    public String resp_sOrderdate_s[];// 委托日期 【15】委托日期
    public String resp_sMatchdate_s[];// 成交日期 【16】成交日期
    public String resp_sMatchcode_s[];// 成交编号 【17】合约编号
    public String resp_sAutoBuyFlag_s[];// 是否允许自动买证券 【18】是否允许自动买证券
    public String resp_wsAutoBuyFlag_s[];// 是否允许自动买证券说明 【19】是否允许自动买证券说明
    public String resp_sBrkcontflag_s[];// 是否允许划拨证券 【20】是否允许划拨证券
    public String resp_wsBrkcontflag_s[];// 是否允许划拨证券说明 【21】是否允许划拨证券说明
	
    /**
     * The last two flags are false, true, the reverse of the JYTP messages.
     */
    public JYWDQBJHGCXMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String flag, int third) {
		super(owner, netTimer, connectionInfo, msgLevel, flag, 
				(short)2, JY_WDQBJHGCX, third, false, true);
	}

	/**
	 * Declared below the constructor, which works because static fields are initialised before any
	 * instance is built. 0xf53 is 3923.
	 */
	public static final short JY_WDQBJHGCX = 0xf53;      
}

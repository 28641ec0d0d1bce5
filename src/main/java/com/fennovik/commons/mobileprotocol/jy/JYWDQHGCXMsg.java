/*
 * Holds the request parameters and per-row response arrays for message 0xf83. The request side is
 * strings plus a short count. The reply side is a count, resp_wNum, and thirty-one parallel string
 * arrays, one column per array, with a row sharing the same index across them.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYWDQHGCXMsg extends ANetMsg{
	public static final short JY_WDQHGCX = 0xf83;

	/** 请求包 */ 
	public String req_sKHBSLX;  //客户标识类型
	public String req_sKHBS;    //客户标识
	public String req_sYYBDM;   //营业部代码
	/**
	 * The request has no customer-number field here, unlike JYWDQBJHGCXMsg, which sends req_sKHH.
	 */
	public String req_sJYMM;    //客户密码
	public String req_stkcode;     //合约证券代码
	public String req_market;           //交易市场
	public String req_secuid;           //股东代码
	public String req_fundid;           //资金账号
	public String req_datetype;             //日期类型
	public String req_begindate;            //开始日期
	public String req_enddate;              //截止日期
    
	/**
	 * req_poststr and req_count have no comment in the code. req_count is a short, so it holds at
	 * most 32767.
	 */
	public String req_poststr;
	public short req_count;
	
	/** 应答包 */
	public short resp_wNum;
	/**
	 * These arrays are declared without sizes; every response array stays null until something
	 * assigns it.
	 */
	public String resp_market_s[];          // 交易市场,EMMarketType
	public String resp_stkcode_s[];         // 合约证券代码
	public String resp_stkname_s[];         // 证券名称
	public String resp_busitype_s[];        // 委托类型,CCBusinessType
	public String resp_bsflag_s[];          // 买卖方向,CCBSFlag
	public String resp_fee_sxf_s[];         // 手续费        
	public String resp_breakflag_s[];       // 是否允许划约,1-允许 0-不允许
	public String resp_status_s[];          // 状态说明,CCEntrustStatus
	public String resp_matchcode_s[];       // 开仓成交编号
	public String resp_poststr_s[];         // 定位串    
	public String resp_secuid_s[];          // 股东代码  
	public String resp_fundid_s[];          // 资金帐号  
	public String resp_custid_s[];          // 账户编号  
	public String resp_custname_s[];        // 客户姓名  
	public String resp_seat_s[];            // 席位号    
	public String resp_orgid_s[];           // 机构编号  
	public String resp_brhid_s[];           // 营业部代码
	public String resp_moneytype_s[];       // 币种,CMoneyType
	public String resp_orderdate_s[];       // 委托日期
	public String resp_orderid_s[];         // 委托合同号
	public String resp_matchdate_s[];       // 成交日期
	public String resp_matchmt_s[];         // 成交时间
	public String resp_orderqty_s[];        // 委托数量
	public String resp_matchqty_s[];        // 成交数量
	public String resp_orderprice_s[];      // 委托价格
	public String resp_matchprice_s[];      // 成交均价
	public String resp_operway_s[];         // 委托终端
	public String resp_trdid_s[];           // 场内成交编号
	public String resp_discratio_s[];       // 质押折算率
	public String resp_clearedamt_s[];      // 现金偿还
	/**
	 * This is the last of the thirty-one per-row arrays, and any new column needs its own array
	 * alongside these.
	 */
	public String resp_Bsflagdec_s[];       // 买卖方向说明
    
	/**
	 * Passes the fixed value 2, JY_WDQHGCX and the flag pair false, true to ANetMsg.
	 * JYWDQBJHGCXMsg uses the same pair, while JYTPXDMsg and both price-query messages pass the
	 * reverse.
	 */
	public JYWDQHGCXMsg(INetMsgOwner owner, NetTimer netTimer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String flag, int third) {
		super(owner, netTimer, connectionInfo, msgLevel, flag, 
				(short)2, JY_WDQHGCX, third, false, true);
	}
}

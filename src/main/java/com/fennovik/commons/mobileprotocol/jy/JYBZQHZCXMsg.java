/*
 * Holds the request parameters and the decoded reply for command JY_BZQHZCX, which
 * JYBZQHZCXMsgCoder serializes and fills. Reply row i is spread across the same index of every
 * resp_..._s array, and resp_wNum gives the number of rows. The request fields are written in a
 * coder-defined order that differs from the reply's read order, not in declaration order.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 标准券持仓（合并）查询
 * 
 */
public class JYBZQHZCXMsg extends ANetMsg {
	
	public static final short JY_BZQHZCX = 0X0F82;//3970
	//<!--request:序列化变量--!>
	public String req_sKHBSLX;           // char *	
	public String req_sKHBS;             // char *	
	public String req_sJYMM;             // char *	交易密码
	public String req_sYYBDM;            // char *	营业部代码
	public String req_market;            // char *	市场代码
	public String req_secuid;            // char *	股东号
	public String req_stkcode;           // char *	证券代码
	public String req_qryflag;
	/**
	 * This is the only numeric request field. It is written with addShort, between req_qryflag and
	 * req_poststr.
	 */
	public short req_count;
	
	public String req_poststr;
	
	//<!--response:反序列化变量--!>
		public short     resp_wNum;
		public String [] resp_MoneytypeName_s; //string	
		public String [] resp_ywlb_s; //string	
		public String [] resp_ywlbsm_s; //string  
		public String [] resp_market_s; //string
		public String [] resp_maketname_s; //string
		public String [] resp_custid_s; //string
		public String [] resp_moneytype_s; //string	
		public String [] resp_secuid_s; //string
		public String [] resp_stkcode_s; //string
		public String [] resp_stkname_s; //string
		public String [] resp_exchrate_s; //string
		public String [] resp_bondassetavl_s; //string
		public String [] resp_bondunfrz_s; //string
		public String [] resp_bondfrz_s; //string
		public String [] resp_remainqty_s; //string
		public String [] resp_fundid_s; //string
		
		public String [] resp_poststr_s; //string
		public String [] resp_serverid_s; //string
		public String [] resp_orgid_s; //string
	
	/**
	 * Hands the JY_BZQHZCX constant, the caller's cmdVersion, and the fixed values (short)2, false
	 * and true to ANetMsg.
	 */
	public JYBZQHZCXMsg(INetMsgOwner netMsgOwner, NetTimer timer,
			ConnectionInfo serverInfo, EMsgLevel msgLevel, String dataHandleClassName,
			int cmdVersion) {
		super(netMsgOwner, timer, serverInfo, msgLevel, dataHandleClassName,
				(short)2, JY_BZQHZCX, cmdVersion, false, true);
	}

}

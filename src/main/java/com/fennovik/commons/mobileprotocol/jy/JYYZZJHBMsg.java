/*
 * Holds a request of sixteen strings and a two-string response for one exchange. JYYZZJHBMsgCoder
 * sends the first nine at every version, three more from version 1 and the last four from version
 * 2, then fills resp_sCQKLSH and resp_sZJBCKYS in that order.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * <p>Title: JYYZZJHBMsg</p>
 * <p>Description:证转银转协议  </p>
 */
public class JYYZZJHBMsg extends ANetMsg{
	
	public static final short JY_YZZJHB = 0x0F3E;
	
	/*******************************请求字段***********************************
	 **************************************************************************/
	public String	req_sZJZH;//资金账号
	public String	req_sHBDM;//货币代码
	public String 	req_sZJMM;//资金密码
	public String	req_sYHDM;//银行代码
	public String	req_sYHMM;//银行密码
	public String	req_sHBFX;//货币方向
	public String	req_sZJFSS;//密码
	/**
	 * This is the one request field that JYYZZJHBMsgCoder encodes with addString's second argument
	 * set to true; every other field passes false.
	 */
	public String	req_sBZXX;//备注信息
	public String	req_sYYBDM;//营业部代码
	public String	req_sWLDZ;//网络地址
	public String	req_sJYMM;//交易密码
	/**
	 * This field is sent only from version 1, and the four fields below it only from version 2.
	 * Values set at a lower version are ignored by the coder.
	 */
	public String	req_sDYZJZH;
	public String req_dyzjzhzcbs;
	public String req_hbzjzh;        //合并资金帐号
	public String req_hbzjzhzcbs;    //合并资金帐号注册标识
	public String req_zzjzh;         //转帐资金帐号
	/*******************************响应字段***********************************
	 **************************************************************************/
	public String	resp_sCQKLSH;  //持券客流水号
	public String	resp_sZJBCKYS; //证券帐户可用资金
	
	public JYYZZJHBMsg(
			INetMsgOwner mOwner, NetTimer mNetTimer,
			ConnectionInfo mRC,	EMsgLevel emsgLevel,
			String sReqCmdID,int cmdVer) {
		
		super(mOwner, mNetTimer,mRC,
				emsgLevel,sReqCmdID,
				(short) 2, JY_YZZJHB,
				cmdVer, false, true);
	}
}

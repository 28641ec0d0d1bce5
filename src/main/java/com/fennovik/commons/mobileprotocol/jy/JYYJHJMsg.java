/*
 * Holds the request and response fields for one exchange. The fields declared after the first
 * group are only exchanged when the command version given to the constructor is high enough for
 * JYYJHJMsgCoder to include them.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * <p>Title: JYYJHJMsg</p>
 * <p>Description:银转证转银行余额 </p>
 */
public class JYYJHJMsg extends ANetMsg{
	
	public static final short JY_YJHJ = 0x1068;
	
	/*********************************请求字段*********************************
	***************************************************************************/	
	public String req_sKHBS ;//客户标识
	public String req_sZJZH ;//资金账号
	public String req_sHBDM ;//货币代码
	public String req_sCASHCHECK;//银行密码
	public String req_sYYBDM ;//营业部代码
	public String req_sWLDZ ;//网络地址
	
	/*新版增加字段*/
	public String req_sZjmm;
	/**
	 * req_sZjmm is sent from version 1 on, while this field and req_sJYMM are sent only from
	 * version 2 on. Setting them at a lower version changes nothing on the wire.
	 */
	public String req_sKHBSLX;//客户标识类型
	public String req_sJYMM;
	
	/*********************************响应字段*********************************
	***************************************************************************/	
	public String resp_sHJJE ;
	/**
	 * resp_sHJJE and this field are decoded at every version. resp_xx is decoded only at version 1
	 * or later and otherwise keeps its previous value.
	 */
	public String resp_sHJBS ;
	
	/*新版增加字段*/
	public String resp_xx;
	
	public JYYJHJMsg(
			INetMsgOwner mOwner,NetTimer mNetTimer,
			ConnectionInfo mRC,
			EMsgLevel emsgLevel,String sReqCmdID,int cmdVer) {
		super(mOwner, mNetTimer,
				mRC,emsgLevel,
				sReqCmdID,(short) 2,
				JY_YJHJ,cmdVer,
				false,true);
	}

}

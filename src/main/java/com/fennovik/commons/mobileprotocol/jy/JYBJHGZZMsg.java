/*
 * Carries a request for business code 0x0F50 made of account strings and a batch of date/number
 * pairs, plus the single Unicode result text from the reply; JYBJHGZZMsgCoder handles both.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 *  0F50
 */
public class JYBJHGZZMsg extends ANetMsg {  

	 public final static short JY_BJHGZZ = ( short)0x0F50;
	 public  String		req_sKHBSLX;	// 客户终端类型
	 public  String		req_sKHBS;		// 客户标识
	 public  String		req_sJYMM;		// 密码	
	 public  String		req_sYYBDM;		// 营业部代码
	 public  String		req_sKHH;		// 客户号
	 public  String		req_sFundid;	// 资金账号
	 public  String		req_sAction;	// 业务处理代码
	 /**
	  * The coder reads the first req_wCount entries of this array and of req_sMatchcode_s, so both
	  * must hold at least that many.
	  */
	 public  String[]	req_sMatchdate_s;// 成交日期
	 public  String[]	req_sMatchcode_s;// 成交编号
	 public  short		req_wCount;		// 请求记录数
	 /**
	  * Sent only when the command version is 1 or higher.
	  */
	 public  String		req_sWldz;		// 网络地址
	 
	 public  String		resp_wsRetInfo;	// 返回信息
	 
    
	public JYBJHGZZMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer,
					ConnectionInfo aConnectionInfo, EMsgLevel aMsgLevel,
					String aMsgFlag, int cmdVersion) {
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aMsgFlag,
				(short) 2, JY_BJHGZZ, cmdVersion, 
				false, 
				true);
	} 

}

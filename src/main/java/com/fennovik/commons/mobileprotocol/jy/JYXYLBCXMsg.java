/*
 * Carries four request strings and a list-shaped response for one exchange. JYXYLBCXMsgCoder sets
 * resp_wXYCount and fills two arrays whose entries at the same index belong to the same record.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * <p>Title: JYXYLBCXMsg</p>
 * <p>Description:查询现有系统定义的协议类别 </p>
 */
public class JYXYLBCXMsg extends ANetMsg{
	
	public static final short JY_XYLBCX = 0x026B;
	
	/*******************************请求字段***********************************
	 **************************************************************************/
	public String	req_sKHBSLX;//客户信息类型
	public String	req_sKHBS;  //客户标识
	public String	req_sYYBDM; //营业部代码
	public String	req_sJYMM;  //交易密码
	
	/*******************************响应字段***********************************
	 **************************************************************************/
	public short	resp_wXYCount;//显示的协议数量
	/**
	 * This array and resp_wsXYLXSM_s are allocated together, with length resp_wXYCount, only when
	 * that count is positive. Otherwise both keep their previous value, which is null on a new
	 * message.
	 */
	public String[] resp_sXYLX_s; //协议类型
	public String[] resp_wsXYLXSM_s; //协议类型说明
	
	public JYXYLBCXMsg(
			INetMsgOwner mOwner,NetTimer mNetTimer, ConnectionInfo mRC,
			EMsgLevel emsgLevel,String sReqCmdID, int cmdVer) {
		super(mOwner, mNetTimer, mRC,
				emsgLevel,sReqCmdID,
				(short) 2, JY_XYLBCX,
				cmdVer, false, true);
	}
}

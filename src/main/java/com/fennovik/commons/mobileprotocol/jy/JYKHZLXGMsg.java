/*
 * Declares command JY_KHZLXG with seventeen request strings and one reply string, resp_sXX. The
 * fixed short 2, the caller's command version and the flags false, true go to the base
 * constructor. All fields are public and are set or read directly by whichever coder handles the
 * message.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYKHZLXGMsg extends ANetMsg{
	public static final short JY_KHZLXG	= 7943; //客户资料修改
	
	//请求报文	
	public String req_sKHH;//客户号 
	public String req_sKHLB;//客户类别
	public String req_sZJZH;//证件号
	public String req_sZJXM;//证件姓名
	public String req_sXMQC;//姓名全称
	public String req_sSFZH;//身份证号
	public String req_sDHHM;//电话
	public String req_sSJHM;//手机号码
	public String req_sYZBM;//邮政编码
	public String req_sTXDZ;//通讯地址
	public String req_sEMAIL;//电子信箱
	public String req_sBP;
	public String req_sYYBDM;//营业部代码
	public String req_sJJRDM;//经济人代码
	public String req_sLXFS;//联系方式
	public String req_sLXPL;//联系频率
	public String req_sBZXX;//备注信息
	
	//响应报文
	public String resp_sXX;// 信息
	
	/**
	 * The constructor only forwards its arguments to ANetMsg and sets none of the request fields.
	 */
	public JYKHZLXGMsg(INetMsgOwner aOwner, NetTimer aTimer, ConnectionInfo aConnectionInfo, EMsgLevel aLevel,
			String aNetMsgHandlerId, int aCmdVersion) {

		super(aOwner, aTimer, aConnectionInfo, aLevel, aNetMsgHandlerId,(short)2, JY_KHZLXG, aCmdVersion, false, true);
	}
}

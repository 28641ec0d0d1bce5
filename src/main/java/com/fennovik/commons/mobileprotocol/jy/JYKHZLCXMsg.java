package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Customer profile query. The request is three strings. The response is a flat set of single
 * fields with no row count and no version-dependent part.
 */
public class JYKHZLCXMsg extends ANetMsg{
	public static final short JY_KHZLCX	= 7936; //客户资料查询
	
	//请求报文	
	public String req_sZJZH;	//资金账户
	public String req_sYYBDM;   //营业部代码
	public String req_sKHH;		//客户号
	
	//响应报文
	public String resp_sKHH;//客户号 
	public String resp_sKHXM;//客户姓名
	public String resp_sZJZH;//证件号
	public String resp_sZJXM;//证件姓名
	public String resp_sKHRQ;//开户日期
	public String resp_sPYBM;//拼音
	public String resp_sXMQC;//姓名全称
	public String resp_sSFZH;//身份证号
	public String resp_sDHHM;//电话
	public String resp_sSJHM;//手机号码
	public String resp_sYZBM;//邮政编码
	public String resp_sTXDZ;//通讯地址
	public String resp_sEMAIL;//电子信箱
	public String resp_sBP;
	public String resp_sKHLB;//客户类别
	public String resp_sYYBDM;//营业部代码
	public String resp_sJJRDM;//经济人代码
	public String resp_sLXFS;//联系方式
	public String resp_sLXPL;//联系频率
	public String resp_sBZXX;//备注信息
	/**
	 * The six holder codes are separate fields, and the coder always reads all six in this order.
	 */
	public String resp_sGDDM0;//股东代码
	public String resp_sGDDM1;//股东代码
	public String resp_sGDDM2;//股东代码
	public String resp_sGDDM3;//股东代码
	public String resp_sGDDM4;//股东代码
	public String resp_sGDDM5;//股东代码
	
	public JYKHZLCXMsg(INetMsgOwner aOwner, NetTimer aTimer, ConnectionInfo aConnectionInfo, EMsgLevel aLevel,
			String aNetMsgHandlerId, int aCmdVersion) {

		// JY_KHZLCX is passed as the command code, and aCmdVersion is passed unchanged, although
		// the coder does not check it.
		super(aOwner, aTimer, aConnectionInfo, aLevel, aNetMsgHandlerId,(short)2, JY_KHZLCX, aCmdVersion, false, true);
	}
}

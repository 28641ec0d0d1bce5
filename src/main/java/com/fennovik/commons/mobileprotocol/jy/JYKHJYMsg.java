/*
 * Declares the request and reply fields of command JY_KHJY, which the base class receives along
 * with the fixed short 2, the caller's command version and the flags false, true. Its coder fills
 * the resp_*_s arrays as parallel arrays, all sized to resp_num. The single trailing resp_ fields
 * follow the records and are filled only at the versions that carry them.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYKHJYMsg extends ANetMsg{
	public static final short JY_KHJY	= 2905; //客户校验
	
	//请求报文	
	public String req_sKHBSLX; //客户标识类型
	public String req_sKHBS; 	//客户标识
	public String req_sJYMM; 	//交易密码
	public String req_sDLMS; 	//登录密码
	public String req_sWLDZ;	//网络地址
	public String req_sYYBDM; //营业部代码
	public String req_sKHH; 	//客户号
	public String req_sDTLP; 	//动态令牌
	/**
	 * Written as a raw buffer ahead of every string field of the request.
	 */
	public byte[] req_sEncryptKey; 	//加密KEY
	public String req_sJYFS; 	//交易方式
	
	//响应报文
	public short 	resp_num; 
	/**
	 * Entry i of each resp_*_s array belongs to record i.
	 */
	public String[]	resp_sJYSDM_s;//交易所代码
	public String[]	resp_sJYSJC_s;//交易所简称
	public String[]	resp_sGDDM_s;//股东代码
	/**
	 * This field is not read from the reply. The coder builds it from resp_sJYSJC_s and
	 * resp_sGDDM_s.
	 */
	public String[]	resp_sJYSGD_s;//交易所-股东描述
	public String[]	resp_sGDXM_s;//股东姓名
	public String[]	resp_sZJZH_s;//资金账户
	public String[]	resp_sBZ_s;//币种
	public String[]	resp_sKHH_s;//客户号
	public String[]	resp_sKHXM_s;//客户姓名
	public String[]	resp_sFZDM_s;//分支代码
	public String[]	resp_sKHFL_s;
	public String[]	resp_wsKHFLMC_s;//客户分类描述
	public String[]	resp_sGDZHLX_s;//股东账号类型
	public String[]	resp_sZJZHLX_s;//资金账户类型
	
	public String resp_sFXTS;//风险提示
	public String resp_wapURL;//WAP地址
	
	public String resp_sJYTS;//交易体示
	public String resp_sKHZL;//客户资料


	public short resp_wGNTXZ;//功能停行政
	public String resp_wsXTZT;//系统状态
	
	public JYKHJYMsg(INetMsgOwner aOwner, NetTimer aTimer, ConnectionInfo aConnectionInfo, EMsgLevel aLevel,
			String aNetMsgHandlerId, int aCmdVersion) {

		super(aOwner, aTimer, aConnectionInfo, aLevel, aNetMsgHandlerId,(short)2, JY_KHJY, aCmdVersion, false, true);
	}
}

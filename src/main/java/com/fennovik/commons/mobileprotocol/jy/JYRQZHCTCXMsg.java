package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 功能：融券账户出头查询
 */
public class JYRQZHCTCXMsg extends ANetMsg 
{
	/**
	 * Short-sale account query. The constructor sends this code as the command id.
	 */
	public static final short JY_RQZHCTCX = (short)0x0f49;

	// * 请求包体
	public String	req_sKHBSLX; 	// 1 ROE 客户号类型
	public String	req_sKHBS; 		// 40 ROE 识别号
	public String	req_sJYMM; 		// 40 N 交易密码
	public String	req_sYYBDM; 	// 10 ROE 营业部
	public String	req_sKHH; 		// 30 ROE 客户号
	public String	req_sJYSDM; 	// 8 ROE 交易所代码
	public String	req_sZQDM; 		// 10 ROE 融券可出头证券代码
	/**
	 * Sent with addShort, so the count and the offset must fit in 16 bits, at most 32767.
	 */
	public short	req_wCount; 	// 4 N 查询筛选截止委托
	public short	req_wOffset; 	// 4 N 查询筛选起始委托

	// * 应答包体
	public short	 resp_wCount; // 4 N 交易所标志总数
	public String[]	 resp_sJYSDM_s; // 8 ROE 交易所标志
	public String[]	 resp_wsJYSMC_s; // 16 ROE 交易所名称
	public String[]	 resp_sZQDM_s; // 6 ROE 证券代码
	public String[]	 resp_wsZQMC_s; // 6 ROE 证券名称
	public String[]	 resp_sZQYE_s; // 16 ROE 股份可用数
	public String[]	 resp_sZQKYS_s; // 10 ROE 已上市流通数

	public JYRQZHCTCXMsg( INetMsgOwner aOwner, NetTimer aTimer,
			ConnectionInfo aServerUrl, EMsgLevel aMsgLevel, String aMsgFlag,
			int aCmdVersion ) {
		super( aOwner, aTimer, aServerUrl, aMsgLevel, aMsgFlag, (short)0x0002, JY_RQZHCTCX,
				aCmdVersion, true, false );
	}
}

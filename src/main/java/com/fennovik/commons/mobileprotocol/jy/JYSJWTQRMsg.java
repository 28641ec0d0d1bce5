package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 实时委托确认
 */
public class JYSJWTQRMsg extends ANetMsg {
	/**
	 * Command code for real-time order confirmation.
	 */
	public static final short JY_SJWTQR = (short)0x1f23;

	//* 请求包体
	public String req_sJYSDM;	// 8	ROE		交易所代码
	public String req_sGDDM;	// 16	ROE		股东代码
	public String req_sJYMM;	// 40	DES		交易密码
	public String req_sMMLB;	// 1	ROE		买卖类别 0- 买1- 卖
	public String req_sZQDM;	// 10	ROE		证券代码
	public String req_sWTJG;	// 20	ROE		委托价格
	public String req_sWTGS;	// 20	ROE		委托数量
	public String req_sWTLX;	// 1	ROE		委托类型
	public String req_sBZXX;	// 100	ROE		备注信息,用《|》标识
	public String req_sWLDZ;	// 20	ROE		网络地址
	public String req_sYYBDM;	// 10	ROE		营业部代码
	public String req_khh; // 30 ROE 客户号
	
	/**
	 * Request fields added by version: the account from version 1, and the business type and
	 * marker from version 2.
	 */
	public String req_sZJZH;   //30 str30 资金账号
	public String req_sYWLX;   //	1	AN 业务类型0-普通交易
	public String req_sHYBH;   // 32  AN	慧眼系统
	
	//* 应答包体
	public String resp_sXX;		// 200 ROE 提示信息
	public String resp_sKYZJ;	// 20	ROE 可用资金
	public String resp_sKYGF;	// 20 	ROE 可用股份
	public String resp_sHTXH;   // 10    交易部回报字段信息

	public JYSJWTQRMsg( INetMsgOwner aOwner, NetTimer aTimer, ConnectionInfo aServerUrl, EMsgLevel aMsgLevel, String aMsgFlag, int aCmdVersion )
	{
		super( aOwner, aTimer, aServerUrl, aMsgLevel, aMsgFlag, (short)0x0002, JY_SJWTQR, aCmdVersion, false, true );
	}
}

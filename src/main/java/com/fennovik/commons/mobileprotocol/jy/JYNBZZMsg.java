package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 场内资金转出（专用于网点资金转出）
 */
public class JYNBZZMsg extends ANetMsg {
	/**
	 * Command code passed to the base constructor together with the 0x0002 value that every
	 * message here passes.
	 */
	public static final short JY_NBZZ = (short)0x1F10;

	// * 请求包体
	public String req_sZCZJZH; // 35 ROE 转出资金账号
	public String req_sZCZJMM; // 40 ROE 转出资金密码
	public String req_sHBDM; // 2 ROE 货币代码
	public String req_sZCJE; // 8 ROE 转出金额
	public String req_sZRZJZH; // 30 ROE 转入资金账号
	public String req_sWLDZ; // 20 ROE 网络地址
	public String req_sYYBDM; // 10 ROE 营业部代码
	public String req_sCPID; // 32 ROE 产品序列号
	public String req_sIMEI; // 32 ROE 序列号
	public String req_sUserMblPhone; // 15 ROE 用户登录手机号/拟操作手机号/服务密码
	public String req_sCZFS; // 1 ROE 操作方式
	public String req_sCZLX; // 1 ROE 操作类型

	// * 应答包体
	public String resp_ZC_CQKLSH; // 8 ROE 出入金流水号

	/**
	 * The two trailing flags are false, true here but true, false in some other messages, so set
	 * them per message.
	 */
	public JYNBZZMsg( INetMsgOwner aOwner, NetTimer aTimer,
			ConnectionInfo aServerUrl, EMsgLevel aMsgLevel, String aMsgFlag,
			int aCmdVersion ) {
		super( aOwner, aTimer, aServerUrl, aMsgLevel, aMsgFlag, (short)0x0002, JY_NBZZ,
				aCmdVersion, false, true );
	}
}

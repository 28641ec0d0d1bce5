package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 自由基金的申购和转换
 */
public class JJLOFYWMsg extends ANetMsg {
	/**
	 * Command code passed to the base constructor.
	 */
	public static final short JJ_LOF = 606;

	public JJLOFYWMsg(INetMsgOwner msgOwner,
			NetTimer msgTimer,
			ConnectionInfo connectionInfo,
			EMsgLevel msgLevel,
			String name,
			int cmdVersion)
	{
		super(msgOwner, msgTimer, connectionInfo, msgLevel, name, (short) 2, JJ_LOF, cmdVersion, false,true);
	}

	/*
	 * req
	 * 0  客户标识类型
	 * 1  客户标识
	 * 2  应用签名（自动转大写）
	 * 3  交易密码（不解密）
	 * 4  委托来源
	 * 5  交易市场
	 * 6  股东代码
	 * 7  操作类型
	 * 8  基金代码
	 * 9  委托数量（份）
	 */
	public String req_khbslx;// 客户标识类型
	public String req_khbs ; //客户标识
	public String req_yybdm; //应用签名（自动转大写）
	public String req_jymm;  //交易密码（不解密）
	public String req_wldz;  //委托来源
	public String req_jysdm; //交易市场
	public String req_gddm;  //股东代码
	public String req_czlx;  //操作类型
	public String req_jjdm;  //基金代码
	/**
	 * The quantity goes over the wire as a string, not a number.
	 */
	public String req_wtsl; //委托数量（份）

	/*
	 * resp
	 * 0:出错代号
	 * 1：出错信息
	 */
	public String resp_cwh_s;
	/**
	 * Holds the error message, decoded as Unicode; the error code before it is a plain string.
	 */
	public String resp_cwxx_s;
}

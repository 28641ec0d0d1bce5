package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Fields for command JY_DZHZJDBLSCX. The request dates are sent only from cmdVersion 1, and all
 * response arrays share one length, resp_wCount.
 */
public class JYDZHZJDBLSCXMsg extends ANetMsg {

	public static final short JY_DZHZJDBLSCX = 4300;

	public JYDZHZJDBLSCXMsg(INetMsgOwner netMsgOwner, NetTimer netTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		super(netMsgOwner, netTimer, connectionInfo, msgLevel, msgFlag, (short) 2, JY_DZHZJDBLSCX, cmdVersion, false, true);
	}

	// 请求数据包 ver0
	public String		req_khbs;											// 客户标识 客户标识
	public String		req_zjzh;											// 资金账号 资金账号
	public String		req_yybdm;											// 营业部代码 营业部代码

	/**
	 * This and the end date are sent only when cmdVersion is at least 1. The coder ignores them
	 * below that.
	 */
	public String		req_qsrq;											// 起始日期 起始日期
	public String		req_zzrq;											// 终止日期 终止日期

	// 应答数据包 ver0
	public short		resp_wCount;
	// 以下根据resp_wCount进行变长处理
	public String[]		resp_zjzh;											// c 资金账号 资金账号
	/**
	 * Every array from resp_zjzh to resp_zryh is filled for each row in every version. They stay
	 * null when the count is not positive.
	 */
	public String[]		resp_zhlb;											// c 账号类别 账号类别
	public String[]		resp_zhlbsm;										// c 账户类别说明 账户类别说明
	public String[]		resp_hbdm;											// c 货币代码 货币代码
	public String[]		resp_zjye;											// c 资金余额 资金余额
	public String[]		resp_kys;											// c 可用数 可用数
	public String[]		resp_yhdm;											// c 银行代码 银行代码
	public String[]		resp_yhmc;											// c 银行名称 银行名称
	public String[]		resp_dbsj;											// c 当天日期 当天日期
	public String[]		resp_lsh;											// c 流水号 流水号
	public String[] 	resp_ywmc;                               // c 业务名称
	public String[]		resp_zczjzh;                             // c 转出资金账号
	public String[]		resp_zrzjzh;                             // c 转入资金账号
	public String[]		resp_dbje;                               // c 担保金额
	public String[]		resp_clzt;                               // c 处理状态
	public String[]		resp_zcyh;                               // c 转出银行
	public String[]		resp_zryh;                               // c 转入银行
	// 以下版本1使用
	public String[]		resp_dbrq;                              // c 担保日期
}

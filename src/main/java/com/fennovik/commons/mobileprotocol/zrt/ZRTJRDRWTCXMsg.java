/*
 * Holds the inputs and decoded results of one request/response exchange as public fields.
 * ZRTJRDRWTCXMsgCoder.getRequestBody writes the req_ fields, and that coder's decode fills the
 * resp_ arrays, which are parallel with one entry per row.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class ZRTJRDRWTCXMsg extends ANetMsg {
	/**
	 * The constructor passes the literal 3963 rather than this constant, so changing one does not
	 * change the other.
	 */
	public static final short JY_BJHGZZ = 3963;
	public String req_sKHBSLX;// 客户标识类型
	public String req_sKHBS;// 客户标识
	public String req_sJYMM;// 交易密码
	public String req_sYYBDM;// 营业部代码
	public String req_sZQDM;// 证券代码
	public String req_sWTBH;// 委托后台委托编号
	public String req_sCXMS;// 查询方式
	public short req_count;
	public String req_poststr;
	public String resp_sWTSJ[];// 委托时间
	public String resp_sYDLX[];// 异动类型
	public String resp_wsYDLXSM[];// 异动类型说明
	public String resp_sZQDM[];// 证券代码
	public String resp_wsZQMC[];// 证券名称
	public String resp_sYDRQJG[];// 异动日期/价格
	public String resp_sHYSL[];// 回购数量
	public String resp_sHYJE[];// 回购金额
	public String resp_sHYQX[];// 回购期限
	public String resp_sYDKSRQ[];// 异动开始日期
	public String resp_sDQRQ[];// 到期日期
	public String resp_sZZRQ[];// 转转日期
	public String resp_sHYLL[];// 回购利率
	public String resp_sWTBH[];// 委托后台编号
	public String resp_sGDDM[];// 股东代码
	public String resp_sJYSDM[];// 交易所代码
	public String resp_wsJYSMC[];// 交易所名称
	/**
	 * This is the row count read from the response. The arrays are allocated with this length only
	 * when it is above zero; otherwise decode leaves them as they were, which is null on a fresh
	 * message.
	 */
	public short resp_wCount;
	public String[] resp_sPostStr;

	public ZRTJRDRWTCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String msgFlag, int cmdVersion) {
		super(owner, timer, connectionInfo, eMsgLevel, msgFlag, (short) 2, (short) 3963, cmdVersion, false, true);
	}
}

/*
 * Holds the futures ranking command. The request picks a market and type, a sort key and
 * direction, and a window of req_wCount rows starting at req_wFrom. The reply is resp_wCount rows
 * stored as one array per column, plus a total count.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Request and response fields for command HQ_QHPX (15), the futures ranking. The constructor
 * passes the command to ANetMsg along with the caller's version.
 */
public class HQQHPXMsg extends ANetMsg {
	public final static short HQ_QHPX = 15;

	/***********请求字段****************************************************************************************************/
	public short req_wMarketID; // 市场ID
	public short req_wType; // 类型
	public byte req_bSort; // 排序方式
	public byte req_bDirect; // 排序方向
	/**
	 * Both window fields are shorts, so the start position and the row count can each be at most
	 * 32767.
	 */
	public short req_wFrom; // 取数据位置
	public short req_wCount; // 请求个数

	
	/***********响应字段****************************************************************************************************/
	public short resp_wCount;
	/**
	 * Read after the rows, only for command version 1 or above and only when there are rows.
	 */
	public short resp_wTotalCount;
	
	//返回数据
	public short[] resp_wMarketID_s; // 市场ID
	public short[] resp_wType_s; // 品种类型
	public String[] resp_pszCode_s; // 代码
	public String[] resp_pszName_s; // 名称
	public int[] resp_nZrsp_s; // 昨日收盘
	public int[] resp_nZhsj_s; // 昨日结算
	public int[] resp_nJrkp_s; // 今日开盘
	public int[] resp_nZgcj_s; // 最高成交
	public int[] resp_nZdcj_s; // 最低成交
	public int[] resp_nZjcj_s; // 最近成交
	public int[] resp_nCjss_s; // 成交数量
	public int[] resp_nCjje_s; // 成交金额
	public int[] resp_nJj_s;
	public int[] resp_nCcl_s; // 持仓量
	public int[] resp_nCc_s;
	public int[] resp_nXl_s;
	public int[] resp_nHsj_s;
	public int[] resp_nBjg1_s; // 买入价格1
	public int[] resp_nSjg1_s; // 卖出价格1
	public int[] resp_nZd_s; // 涨跌
	public int[] resp_nZdf_s; // 涨跌幅
	public int[] resp_nZf_s; // 振幅
	public int[] resp_nZl_s;
	public int[] resp_nWb_s; // 委比
	public int[] resp_nLb_s; // 量比
	public int[] resp_n5Min_s;
	public byte[] resp_bSuspended_s; // 停牌标识
	public int[] resp_nHsl_s; // 换手率
	public int[] resp_nSyl_s; // 市盈率
	public int[] resp_nBP_s;
	public int[] resp_nSP_s;
	
	
	public HQQHPXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel aMsgLevel, String aMsgTag,
			int version) {
		// The parameter named version goes where the other hq messages pass cmdVersion.
		super(owner, timer, connectionInfo, aMsgLevel, aMsgTag,
				(short) 1, HQ_QHPX, version, true, false);
	}
}

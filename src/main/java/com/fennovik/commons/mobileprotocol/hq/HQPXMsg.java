/*
 * Carries the parameters and results of command 2, whose request includes a start position, a
 * count and sort settings; req_ fields are set before sending and resp_ fields hold the reply.
 * Nothing in this class encodes, decodes or allocates. The response arrays start null and stay so
 * until other code fills them, so readers should check for null before indexing.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class HQPXMsg extends ANetMsg {
	/**
	 * Message type identifier that the constructor below hands to ANetMsg.
	 */
	public final static short HQ_PX = 2;

	/***********请求字段****************************************************************************************************/
	public short req_wFrom; // 取数据位置
	public short req_wMarketID; // 市场ID
	public short req_wType; // 类型
	public String req_pSZBKCode; // 板块代码
	public short req_wCount; // 请求个数
	public byte req_bDirect; // 排序方向
	public byte req_bSort; // 排序方式

	
	/***********响应字段****************************************************************************************************/
	public short resp_wTotalCount;
	public short resp_wCount;
	
	//返回数据
	public short[] resp_wMarketID_s; // 市场ID
	public short[] resp_wType_s; // 股票类型
	public String[] resp_pszCode_s; // 代码
	public String[] resp_pszName_s; // 股票名称
	
	public int[] resp_n5Min_s;
	public int[] resp_nWb_s; // 外盘
	public int[] resp_nZl_s;
	public int[] resp_nZhsj_s;
	public int[] resp_nzb_s;
	public int[] resp_dwsampleNum_s; // 样本股数量
	public int[] resp_navgStock_s;
	public int[] resp_nmarketValue_s;
	public int[] resp_nsampleAvgPrice_s;
	
	public int[] resp_nJrkp_s; // 今日开盘
	public int[] resp_nZrsp_s; // 昨日收盘
	public int[] resp_nZgcj_s; // 最高成交
	public int[] resp_nZdcj_s; // 最低成交
	public int[] resp_nZjcj_s; // 最近成交
	public int[] resp_nCjss_s; // 成交数手
	public int[] resp_nCjje_s; // 成交金额
	public int[] resp_nZd_s; // 涨跌
	public int[] resp_nZdf_s; // 涨跌幅
	public String[] resp_slevelFlag_s;
	public int[] resp_nBKzdf_s;
	public int[] resp_nSP_s;
	public int[] resp_nBP_s;
	public String[] resp_sLinkFlag_s;
	public byte[] resp_bSuspended_s;
	public int[] resp_nSyl_s;
	public int[] resp_nHsl_s;
	public int[] resp_nCcl_s;
	public int[] resp_nLb_s;
	public int[] resp_nZf_s;
	
	public int[] resp_nBjg1_s;
	public int[] resp_nSjg1_s;
	public int[] resp_nReserved_s;
	public int[] resp_nHsj_s;
	public String[] resp_pszBKCode_s; // 板块代码
	public String[] resp_pszBKName_s; // 板块名称
	
	
	/**
	 * Only the owner, timer, connection, level, tag and version vary per instance. The command 2,
	 * the (short) 1 argument and the true, false flags are fixed; HQNewCodeListMsg passes the same
	 * values with its own command.
	 */
	public HQPXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel aMsgLevel, String aMsgTag,
			int version) {
		super(owner, timer, connectionInfo, aMsgLevel, aMsgTag,
				(short) 1, HQ_PX, version, true, false);
	}
}

/*
 * Carries the futures time-sharing combination command, code 18, as public fields only. The
 * request names a market, a code, a date, a one-byte frequency and a time. The reply holds a quote
 * snapshot with futures extras such as settlement price and open interest. After the snapshot come
 * four groups, each a short count followed by the parallel arrays it covers: order-book levels,
 * linked indexes, ticks, and time-sharing points. The request goes out and the reply comes back
 * through the ANetMsg base; this class adds no methods.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 期货分时组合报文封装器
 * HQQHFSZHMsg
 */
public class HQQHFSZHMsg extends ANetMsg{
	
	/**
	 * Command code passed to the base constructor; 0x0012 is 18.
	 */
	public static final short HQ_QHFSZH							= (short) 0x0012;//期货分时组合 18
	
	/**************** 请求报文字段 *****************/
	/** 市场类型 */
	public short req_wMarketID;
	/** 品种代码 */
	public String req_pszCode;
	/** 日期 */
	public int req_nDate;
	/** 频率，请求中占1字节 */
	public byte req_bFreq;
	/** 时间 */
	public int req_nTime;
	
	
	/**************** 应答报文字段 *****************/
	/**市场标识 */
	public short resp_wMarketID;
	/**品种类型 */
	public short resp_wType;
	/**证券代码 */
	public String resp_pszCode;
	/**证券名称 */
	public String resp_pszName;
	/**当前日期YYYYMMDD */
	public int resp_dwDate;
	/**创业板指数*/
	public short resp_wCYDZS;
	/**昨日收盘 */
	public int resp_nZrsp;
	/**昨日结算 */
	public int resp_nZhsj;
	/**今日开盘 */
	public int resp_nJrkp;
	/**最高价 */
	public int resp_nZgcj;
	/**最低价 */
	public int resp_nZdcj;
	/**最新价 */
	public int resp_nZjcj;
	/**现手 */
	public int resp_nMaxVol;
	/**换手 */
	public int resp_nHsj;
	/**涨跌 */
	public int resp_nZd;
	/**涨跌幅（万分比） */
	public int resp_nZdf;
	/**振幅 */
	public int resp_nZf;
	/**成交总量 */
	public int resp_nCjss;
	/**成交总金额 */
	public int resp_nCjje;
	/**成交均价 */
	public int resp_nCjjj;
	/**持仓量 */
	public int resp_nCcl;
	public int resp_nCc;
	/**委比 */
	public int resp_nWb;
	/**委差 */
	public int resp_nWc;
	/**量比 */
	public int resp_nLb;
	/**买入 */
	public int resp_nBuyp;
	/**卖出 */
	public int resp_nSelp;
	/**当日最高限价 */
	public int resp_nLimUp;
	/**当日最低限价 */
	public int resp_nLimDown;
	/**附加标识位 */
	public String resp_sLinkFlag;
	/**停牌标识 */
	public byte resp_bSuspended;
	/* 买卖数据 */
	/**买卖盘口数 */
	public short resp_wMMFADataCount;
	/**买入价格 */
	public int[] resp_nBjg_s;
	/**买入手数 */
	public int[] resp_nBsl_s;
	/**卖出价格 */
	public int[] resp_nSjg_s;
	/**卖出手数 */
	public int[] resp_nSsl_s;
	/* 指数数据 */
	/**对应的指数个数 */
	public short resp_wZSDataCount;
	/**指数代码 */
	public String[] resp_sZSPszCode_s;
	/**指数名称 */
	public String[] resp_wsZSPszName_s;
	/**当前指数 */
	public int[] resp_nZSXj_s;
	/**涨跌幅（万分比） */
	public int[] resp_nZSZdf_s;
	/**昨日收盘 */
	public int[] resp_nZSZrsp_s;
	/* 分笔数据 */
	/**分笔数据个数 */
	public short resp_wFBDataCount;
	/**成交时间 */
	public int[] resp_dwFBTime_s;
	/**成交类别 */
	public byte[] resp_bFBCjlb_s;
	/**最近成交价 */
	public int[] resp_nFBZjcj_s;
	/**成交量 */
	public int[] resp_nFBCjss_s;
	/**持仓 */
	public int[] resp_nFBCc_s;
	/**成交性质 */
	public byte[] resp_bCjxz_s;
	/* 闪电图数据 */
	/**闪电图数据个数 */
	public short resp_wFSDataCount;
	/**成交时间 */
	public int[] resp_nTime_s;
	/**最近成交价 */
	public int[] resp_nZjcj_s;
	/**涨跌幅（万分比） */
	public int[] resp_nZdf_s;
	/**成交总数 */
	public int[] resp_nCjss_s;
	/**成交金额 */
	public int[] resp_nCjje_s;
	/**成交均价 */
	public int[] resp_nCjjj_s;
	/**[可变] */
	public String[] resp_sXxgg_s;
	/**持仓量 */
	public int[] resp_nCcl_s;
	/**量比 */
	public int[] resp_nLb_s;

	/**
	 * Each section array is allocated only when its count is positive, so any array field here
	 * may be null after decoding.
	 */
	public HQQHFSZHMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String connectionKey, int cmdVersion) {
		// Only the command constant sets this call apart from the other hq constructors. The
		// level, key and version come from the caller and are passed on unchanged.
		super(owner, timer, connectionInfo,msgLevel, connectionKey, (short) 1, HQ_QHFSZH,cmdVersion, true, false);
	}
	
}

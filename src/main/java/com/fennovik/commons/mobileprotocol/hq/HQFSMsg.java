/*
 * Holds the request and reply of one time-sharing quote message as public fields, with no methods
 * of its own. The caller sets the req_ fields. The resp_ fields hold a quote snapshot, per-minute
 * arrays whose length is given by resp_wCount, a five-level book of buy and sell prices and
 * volumes, and some further fields. Several reply blocks are marked as present only from a given
 * command version. Which resp_ fields get values therefore depends on the cmdVersion passed to the
 * constructor.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 分时报文封装器
 * HQFSMsg
 */
public class HQFSMsg extends ANetMsg{
	
	/**
	 * Command code passed to the base constructor; 0x0001 is 1.
	 */
	public static final short HQ_FS							= (short) 0x0001;//分时走势 1
	
	/**************** 请求报文字段 *****************/
	/** 证券代码 */
	public String req_pszCode;
	/** 日期 */
	public int req_nDate;
	/** 分时的频率（单位：分钟），暂时无用 */
	public byte req_bFreq;
	/** 时间 */
	public int req_nTime;
	/** 市场类型 */
	public short req_wMarketID;
	
	
	/**************** 应答报文字段 *****************/
	/** 市场类型 */
	public short resp_wMarketID;
	/** 品种属性 */
	public short resp_wType;
	/** 日期 */
	public int resp_nDate;
	/** 品种代码 */
	public String resp_pszCode;
	/** 品种名称 */
	public String resp_pszName;
	/** 昨日收盘 */
	public int resp_nZrsp;
	/** 昨日结算 */
	public int resp_nZhsj;
	/** 今日开盘 */
	public int resp_nJrkp;
	/** 最高成交 */
	public int resp_nZgcj;
	/** 最低成交 */
	public int resp_nZdcj;
	/** 最新成交 */
	public int resp_nZjcj;
	/** 成交笔数 */
	public int resp_nCjss;
	/** 成交总金额 */
	public int resp_nCjje;
	/** 现手 */
	public int resp_nMaxVol;
	/** 动态换手率,仅对股票和基金有效 */
	public int resp_nHsj;
	/** 换手率(版本1起) */
	public int resp_nHsl;
	/** 市盈率(版本1起) */
	public int resp_nSyl;
	/** 数组个数,每一分钟一个数组元素,最大不超过240个 */
	public short resp_wCount;
	/** 交易时间[可变] */
	public int[] resp_nTime_s;
	/** 最新成交[可变] */
	public int[] resp_nZjcj_s;
	/** 涨跌幅,单位0.01%[可变] */
	public int[] resp_nZdf_s;
	/** 成交笔数[可变] */
	public int[] resp_nCjss_s;
	/** 成交总金额[可变] */
	public int[] resp_nCjje_s;
	/** 成交均价[可变] */
	public int[] resp_nCjjj_s;
	/** [可变] */
	public String[] resp_sXxgg_s;
	/** 持仓量(版本2起)[可变] */
	public int[] resp_nCcl_s;
	/** 量比(版本5起)[可变] */
	public int[] resp_nLb_s;
	
	/* 五档买卖盘(版本3起) */
	/** 委比 */
	public int resp_nWb;
	/** 委差 */
	public int resp_nWc;
	/** 量比 */
	public int resp_nLb;
	/** 振幅 */
	public int resp_nZf;
	/** 外盘 */
	public int resp_nBuyp;
	/** 内盘 */
	public int resp_nSelp;
	/** 涨停板数 */
	public int resp_nLimUp;
	/** 跌停板数 */
	public int resp_nLimDown;
	/** 买入价格1 */
	public int resp_nBjg1;
	/** 买入手数1 */
	public int resp_nBss1;
	/** 买入价格2 */
	public int resp_nBjg2;
	/** 买入手数2 */
	public int resp_nBss2;
	/** 买入价格3 */
	public int resp_nBjg3;
	/** 买入手数3 */
	public int resp_nBss3;
	/** 买入价格4 */
	public int resp_nBjg4;
	/** 买入手数4 */
	public int resp_nBss4;
	/** 买入价格5 */
	public int resp_nBjg5;
	/** 买入手数5 */
	public int resp_nBss5;
	/** 卖出价格1 */
	public int resp_nSjg1;
	/** 卖出手数1 */
	public int resp_nSss1;
	/** 卖出价格2 */
	public int resp_nSjg2;
	/** 卖出手数2 */
	public int resp_nSss2;
	/** 卖出价格3 */
	public int resp_nSjg3;
	/** 卖出手数3 */
	public int resp_nSss3;
	/** 卖出价格4 */
	public int resp_nSjg4;
	/** 卖出手数4 */
	public int resp_nSss4;
	/** 卖出价格5 */
	public int resp_nSjg5;
	/** 卖出手数5 */
	public int resp_nSss5;
	/** 停牌标识 */
	public byte resp_bSuspended;
	
	/* 版本4起 */
	/** 每股净资产 */
	public int resp_nJZC;
	/** 总股本 */
	public int resp_nGB;
	/** 流通股本 */
	public int resp_nLTGB;
	/** 市盈率 */
	public int resp_nSy;
	/** 连接标志 */
	public String resp_sLinkFlag;
	/** 板块代码 */
	public String resp_sBKCode;
	/** 板块名称 */
	public String resp_sBKName;
	/** 板块涨幅 */
	public int resp_nBKZf;

	/**
	 * The decoder reads getCmdVersion() to decide which optional blocks are on the wire, so the
	 * version given here must match what the server sends.
	 */
	public HQFSMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String connectionKey, int cmdVersion) {
		// Passes the same fixed arguments as HQDATAMsg except for the command code; connectionKey
		// fills the slot where HQDATAMsg passes its msgFlag, and cmdVersion is handed on
		// unchanged.
		super(owner, timer, connectionInfo,msgLevel, connectionKey, (short) 1, HQ_FS,cmdVersion, true, false);
	}
}

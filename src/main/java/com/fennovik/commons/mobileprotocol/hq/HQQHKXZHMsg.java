/*
 * Carries the futures K-line combination command, code 19, as public fields with no behaviour. Its
 * request matches the stock K-line combination request without the K-line time. Its reply keeps
 * the same group layout but changes the snapshot: it adds settlement, latest, average price and
 * open-interest fields and drops the up/down counts and sector fields. The tick group gains
 * resp_nCc_s and a trade-nature array. No block of single int values follows the K-line points.
 * Each reply group is a short count followed by the parallel arrays it covers.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 期货K线组合报文封装器
 * HQQHKXZHMsg
 */
public class HQQHKXZHMsg extends ANetMsg{
	
	/**
	 * Command code passed to the base constructor; 0x0013 is 19.
	 */
	public static final short HQ_QHKXZH							= (short) 0x0013;//期货K线组合 19
	
	/**************** 请求报文字段 *****************/
	/** 市场类型 */
	public short req_wMarketID;
	/** 品种代码 */
	public String req_pszCode;
	/** K线日期 */
	public int req_dwKXDate;
	/** K线类型 */
	public short req_wKXType;
	/** K线个数 */
	public short req_KXCount;
	
	
	/**************** 应答报文字段 *****************/
	/* 行情 */
	/**市场编号 */
	public short resp_wMarketID;
	/**品种属性 */
	public short resp_wType;
	/**品种代码 */
	public String resp_pszCode;
	/**品种名称 */
	public String resp_pszName;
	/**昨日收盘价 */
	public int resp_nZrsp;
	/**昨日结算 */
	public int resp_nZhsj;
	/**今日开盘价 */
	public int resp_nJrkp;
	/**最高成交价 */
	public int resp_nZgcj;
	/**最低成交价 */
	public int resp_nZdcj;
	/**最新 */
	public int resp_nZjcj;
	/**现手 */
	public int resp_nMaxVol;
	/**换手 */
	public int resp_nHsj;
	/**涨跌 */
	public int resp_nZd;
	/**涨跌幅 */
	public int resp_nZdf;
	/**振幅*/
	public int resp_nZf;
	/**成交数量 */
	public int resp_nCjss;
	/**成交金额 */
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
	/**最高价限制 */
	public int resp_nLimUp;
	/**最低价限制 */
	public int resp_nLimDown;
	/**连接标志 */
	public String resp_sLinkFlag;
	/**停牌标识*/
	public byte resp_bSuspended;
	/**最大价格 */
	public int resp_nMaxPrice;
	/**最小价格 */
	public int resp_nMinPrice;
	/* 买卖档位 */
	/**买卖盘数据点数量 */
	public short resp_wMMFADataCount;
	/**买入价格 */
	public int[] resp_nBjg_s;
	/**买入手数 */
	public int[] resp_nBsl_s;
	/**卖出价格 */
	public int[] resp_nSjg_s;
	/**卖出手数 */
	public int[] resp_nSsl_s;
	/* 走势数据 */
	/**指数数据点 */
	public short resp_wZSDataCount;
	/**指数品种代码 */
	public String[] resp_sZSPszCode_s;
	/**指数品种名称 */
	public String[] resp_wsZSPszName_s;
	/**指数现价 */
	public int[] resp_nZSXj_s;
	/**指数涨跌幅*/
	public int[] resp_nZSZdf_s;
	/**指数昨收 */
	public int[] resp_nZSZrsp_s;
	/* 分笔 */
	/**分笔数据点数量 */
	public short resp_wFBDataCount;
	/**分笔时间 */
	public int[] resp_dwFBTime_s;
	/**分笔成交类别 */
	public byte[] resp_bFBCjlb_s;
	/**分笔成交价 */
	public int[] resp_nFBZjcj_s;
	/**分笔成交数量*/
	public int[] resp_nFBCjss_s;
	/**
	 * Sits in the tick group, between the tick volume and trade-nature arrays, not with the K-line
	 * arrays further down.
	 */
	public int[] resp_nCc_s;
	/**成交性质 */
	public byte[] resp_bCjxz_s;
	/* K线 */
	/**K线数据点数量 */
	public short resp_wKXDataCount;
	/**日历时间 */
	public int[] resp_dwTime_s;
	/**昨日收盘价 */
	public int[] resp_nYClose_s;
	/**开盘 */
	public int[] resp_nOpen_s;
	/**最高 */
	public int[] resp_nZgcj_s;
	/**最低 */
	public int[] resp_nZdcj_s;
	/**收盘 */
	public int[] resp_nClose_s;
	/**涨跌幅 */
	public int[] resp_nZdf_s;
	/**成交金额 */
	public int[] resp_nCjje_s;
	/**成交数量 */
	public int[] resp_nCjss_s;
	/**持仓量 */
	public int[] resp_nCcl_s;
	/**换手率*100 */
	public int[] resp_nHsl_s;
	/**市盈率*100 */
	public int[] resp_nSyl_s;
	/**K线指标1 */
	public int[] resp_nMA1_s;
	/**K线指标2 */
	public int[] resp_nMA2_s;
	/**K线指标3 */
	public int[] resp_nMA3_s;
	/**K线指标参数1 */
	public int[] resp_nTech1_s;
	/**K线指标参数2 */
	public int[] resp_nTech2_s;
	/**K线指标参数3 */
	public int[] resp_nTech3_s;
	/**除权除息信息[可变] */
	public String[] resp_wsXxgg_s;
	/**换手 */
	public int[] resp_nHsj_s;
	/**bFlag */
	public byte[] resp_bFlag_s;
	/**涨跌 */
	public int[] resp_nZd_s;

	/**
	 * Each point array is allocated only when its count is positive, so any array field here may
	 * be null after decoding.
	 */
	public HQQHKXZHMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String connectionKey, int cmdVersion) {
		// req_dwKXTime, the only version-dependent request field of HQKXZHMsg, has no counterpart
		// here.
		super(owner, timer, connectionInfo,msgLevel, connectionKey, (short) 1, HQ_QHKXZH,cmdVersion, true, false);
	}
	
}

package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 分时组合报文封装器
 * HQFSZHMsg
 */
public class HQFSZHMsg extends ANetMsg{
	
	/**
	 * Command code passed to the base constructor; 0x000E is 14.
	 */
	public static final short HQ_FSZH							= (short) 0x000E;//分时组合 14
	
	/**************** 请求报文字段 *****************/
	/** 市场类型 */
	public short req_wMarketID;
	/** 品种代码 */
	public String req_pszCode;
	/** 日期 */
	public int req_nDate;
	/** 频率 */
	public short req_bFreq;
	/** 时间 */
	public int req_nTime;
	
	
	/**************** 应答报文字段 *****************/
	/**品种属性 */
	public short resp_wType;
	/**日期 */
	public int resp_dwDate;
	/**市场编号 */
	public short resp_wMarketID;
	/**品种代码 */
	public String resp_pszCode;
	/**品种名称 */
	public String resp_pszName;
	/**创业板指数*/
	public short resp_wCYDZS;
	/**昨日收盘价 */
	public int resp_nZrsp;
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
	/**涨家数 */
	public short resp_wZjs;
	/**跌家数 */
	public short resp_wDjs;
	/**板块代码*/
	public String resp_sBKCode;
	/**板块名称 */
	public String resp_wsBKName;
	/**板块涨幅*/
	public int resp_nBKZF;
	/**委比 */
	public int resp_nWb;
	/**委差 */
	public int resp_nWc;
	/**量比 */
	public int resp_nLb;
	/**主力买入价 */
	public int resp_nBuyp;
	/**主力卖出价 */
	public int resp_nSelp;
	/**最高价限制 */
	public int resp_nLimUp;
	/**最低价限制 */
	public int resp_nLimDown;
	/**连接标志 */
	public String resp_sLinkFlag;
	/**状态信息*/
	public byte resp_bSuspended;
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
	/**指数涨跌 */
	public int[] resp_nZSZrsp_s;
	/**分笔数据点数量 */
	public short resp_wFBDataCount;
	/**分笔时间 */
	public int[] resp_dwFBTime_s;
	/**分笔成交类别 */
	public byte[] resp_bFBCjlb_s;
	/**分笔成交金额 */
	public int[] resp_nFBZjcj_s;
	/**分笔成交数量*/
	public int[] resp_nFBCjss_s;
	/**分时数据点数量 */
	public short resp_wFSDataCount;
	/**分时数据*/
	public int[] resp_nTime_s;
	/**分时数据*/
	public int[] resp_nZjcj_s;
	/**分时数据*/
	public int[] resp_nZdf_s;
	/**分时数据*/
	public int[] resp_nCjss_s;
	/**分时数据*/
	public int[] resp_nCjje_s;
	/**分时数据*/
	public int[] resp_nCjjj_s;
	/**分时数据*/
	public String[] resp_sXxgg_s;
	/**分时数据*/
	public int[] resp_nCcl_s;//增仓量，期货对应持仓
	/**分时数据*/
	public int[] resp_nLb_s;//量比（放量图数据）
	/**分时数据*/
	public int[] resp_zNum;//主力（放量图数据）
	/**分时数据*/
	public int[] resp_dNum;//大户（放量图数据）
	/**
	 * The decoder reads these after the minute points. resp_nSY through resp_nGDQY are always
	 * read. resp_nXL through resp_nLTP are set only when the server command version is 2 or
	 * higher.
	 */
	public int resp_nSY;
	public int resp_nSYKC;
	public int resp_nJZC;
	public int resp_nJZCSYL;
	public int resp_nZBGJJ;
	public int resp_nWFPLY;
	public int resp_nXJLL;
	public int resp_nJLY;
	public int resp_nGDQY;
	public int resp_nXL;
	public int resp_nZSZ;
	public int resp_nJJ;
	public int resp_nJQJJ;
	public int resp_nPP;
	public int resp_nHSL;
	public int resp_nSYL;
	public int resp_nLTP;

	/**
	 * Each point array is allocated only when its count is positive, so any array field here may
	 * be null after decoding. resp_zNum and resp_dNum are also null below server version 3.
	 */
	public HQFSZHMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String connectionKey, int cmdVersion) {
		super(owner, timer, connectionInfo,msgLevel, connectionKey, (short) 1, HQ_FSZH,cmdVersion, true, false);
	}
	
}

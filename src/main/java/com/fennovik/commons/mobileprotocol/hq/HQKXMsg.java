/*
 * Carries one HQ_KX candlestick exchange: the req_ fields are what HQKXMsgCoder writes into the
 * request body, and the resp_ fields are what its decode fills from the reply. Per-bar values are
 * parallel arrays indexed by bar and sized by resp_wCount. They stay null until a reply with a
 * positive count is decoded, and some are created only at higher command versions. Setting
 * req_wMarketID to -1 makes the coder leave the market ID out of the request.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * K线消息封装器
 * HQKXMsg
 */
public class HQKXMsg extends ANetMsg{
	
	/**
	 * Command code for this message type, passed to the superclass constructor below.
	 */
	public static final short HQ_KX							= (short) 0x0004;//日线周线K线查询 4
	
	
	/**************** 请求报文字段 *****************/
	/** 品种代码 */
	public String req_pszCode;
	/** 日期 */
	public int req_nDate;
	/** K线类型 */
	public short req_wkxType;
	/** K线起始位置 */
	public short req_wCount;
	/** 暂时不用 */
	public short req_wTech;
	/** 市场类型 */
	public short req_wMarketID;
	
	
	/**************** 应答报文字段 *****************/
	/**成功标志位;0：失败1：成功 */
	public short resp_wType;
	/** 市场编号 */
	public short resp_wMarketID;
	/** 品种代码 */
	public String resp_pszCode;
	/** 品种名称 */
	public String resp_pszName;
	/** 最大价格 */
	public KFloat resp_nMaxPrice;
	/** 最小价格 */
	public KFloat resp_nMinPrice;
	/** 最大成交量 */
	public KFloat resp_nMaxVol;
	/** 最大指标 */
	public KFloat resp_nMaxTech;
	/** 最小指标 */
	public KFloat resp_nMinTech;
	/** K线个数 */
	public int resp_wCount;
	/** 日线将返回目前闭市的日历时间，周线则回返一周该品种应该的有的时间表。
	 * 并且此时间为BCD格式，每个数字等于1个字节。例如返回基金指数的时间为：
	 * 93 03 03 03 08 10 15，代表每周三的08:10:15，当周线成交稀疏时以nTime
	 * 检查如果发觉当前周日期已经被覆盖就将周的起始点返回为基金的这段时间，
	 * 否则返回固定时间。（注意：周线以周为单位，所以时间应该为保持不动的）[可变] */
	public int[] resp_nTime;
	/** 日线代表昨日收盘，周线则保持不动[可变] */
	public int[] resp_nYClose;
	/** 开盘[可变] */
	public int[] resp_nOpen;
	/** 最高[可变] */
	public int[] resp_nZgcj;
	/** 最低[可变] */
	public int[] resp_nZdcj;
	/** 收盘[可变] */
	public int[] resp_nClose;
	/** 涨跌幅[可变] */
	public int[] resp_nZdf;
	/** 成交金额[可变] */
	public int[] resp_nCjje;
	/** 成交数量[可变] */
	public int[] resp_nCjss;
	/** 持仓量[可变] */
	public int[] resp_nCcl;
	/** 换手率*100[可变] */
	public int[] resp_nHsl;
	/** 市盈率*100[可变] */
	public int[] resp_nSyl;
	/** K线指标1[可变] */
	public int[] resp_nMA1;
	/** K线指标2[可变] */
	public int[] resp_nMA2;
	/** K线指标3[可变] */
	public int[] resp_nMA3;
	/** K线指标参数*100[可变] */
	public int[] resp_nTech1;
	/** K线指标参数*100[可变] */
	public int[] resp_nTech2;
	/** K线指标参数*100[可变] */
	public int[] resp_nTech3;
	/**除权除息信息[可变] */
	public String[] resp_sXxgg;
	/**换手率*/
	public int[] resp_nHsj;
	/**bFlag*/
	public int[] resp_bFlag;
	/** 涨跌 */
	public int[] resp_nZd;
	/** 连接标志 */
	public String resp_sLinkFlag;

	/**
	 * cmdVersion is forwarded to the superclass, and HQKXMsgCoder reads it back through
	 * getCmdVersion() to decide which optional per-bar fields are present; the remaining
	 * superclass arguments are fixed for every HQKXMsg.
	 */
	public HQKXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel msgLevel,
			String connectionKey, int cmdVersion) {
		super(owner, timer, connectionInfo,msgLevel, connectionKey, (short) 1, HQ_KX,cmdVersion, true, false);
	}
}

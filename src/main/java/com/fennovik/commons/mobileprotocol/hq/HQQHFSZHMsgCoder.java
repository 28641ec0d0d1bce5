/*
 * Encodes a request for one code's combined data on a date, with a frequency byte and a time, and
 * decodes a long reply onto HQQHFSZHMsg. The reply is a fixed quote header followed by four
 * count-prefixed sections in order: buy/sell, index, tick and chart. Every section count is read
 * even when an earlier section was empty. Arrays for a section are allocated only when its count
 * is positive. The whole layout must match exactly or later sections misread.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 期货综合数据
 */

public class HQQHFSZHMsgCoder extends ANetMsgCoder
{
	/** {@inheritDoc} */
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		HQQHFSZHMsg msg = (HQQHFSZHMsg)aNetMsg;
		RequestCoder aRequestCoder = new RequestCoder();
		// Unlike HQQHFBMsgCoder, the market id comes first here, before the width-9 code.
		aRequestCoder.addShort(msg.req_wMarketID);
		aRequestCoder.addString(msg.req_pszCode, 9);
		aRequestCoder.addInt32(msg.req_nDate);
		aRequestCoder.addByte(msg.req_bFreq);
		aRequestCoder.addInt32(msg.req_nTime);
		return aRequestCoder.getData();
	}

	/** {@inheritDoc} */
	public void decode(ANetMsg aNetMsg)
	{
		HQQHFSZHMsg msg = (HQQHFSZHMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		msg.resp_wMarketID = r.getShort(); // 市场标识
		msg.resp_wType = r.getShort(); // 品种类型
		msg.resp_pszCode = r.getString(9); // 证券代码
		msg.resp_pszName = r.getUnicodeString(26); // 证券名称
		msg.resp_dwDate = r.getInt(); // 当前日期YYYYMMDD
		// An unlabelled short sits between the date and the first price int; dropping this read
		// would shift every later field.
		msg.resp_wCYDZS = r.getShort();
		msg.resp_nZrsp = r.getInt(); // 昨日收盘
		msg.resp_nZhsj = r.getInt();
		msg.resp_nJrkp = r.getInt(); // 今日开盘
		msg.resp_nZgcj = r.getInt(); // 最高价
		msg.resp_nZdcj = r.getInt(); // 最低价
		msg.resp_nZjcj = r.getInt(); // 最新价
		msg.resp_nMaxVol = r.getInt();
		msg.resp_nHsj = r.getInt();
		msg.resp_nZd = r.getInt(); // 涨跌
		msg.resp_nZdf = r.getInt(); // 涨跌幅（万分比）
		msg.resp_nZf = r.getInt(); // 振幅
		msg.resp_nCjss = r.getInt(); // 成交总量
		msg.resp_nCjje = r.getInt(); // 成交总金额
		msg.resp_nCjjj = r.getInt(); // 成交均价
		msg.resp_nCcl = r.getInt();
		msg.resp_nCc = r.getInt();
		msg.resp_nWb = r.getInt(); // 委比
		msg.resp_nWc = r.getInt(); // 委差
		msg.resp_nLb = r.getInt(); // 量比
		msg.resp_nBuyp = r.getInt(); // 买入
		msg.resp_nSelp = r.getInt(); // 卖出
		msg.resp_nLimUp = r.getInt(); // 当日最高限价
		msg.resp_nLimDown = r.getInt(); // 当日最低限价
		// Unlike the header's code and name, the link flag is read without a width argument.
		msg.resp_sLinkFlag = r.getString(); // 附加标识位
		msg.resp_bSuspended = r.getByte(); // 停牌标识
		// 买卖数据 //
		int wMMFADataCount = r.getShort(); // 买卖盘口数
		msg.resp_wMMFADataCount = (short)wMMFADataCount;
		if(wMMFADataCount > 0)
		{
			msg.resp_nBjg_s = new int[wMMFADataCount];
			msg.resp_nBsl_s = new int[wMMFADataCount];
			msg.resp_nSjg_s = new int[wMMFADataCount];
			msg.resp_nSsl_s = new int[wMMFADataCount];
			// Each level reads its four ints interleaved, one per array in turn, rather than array
			// by array; 2 levels consume 8 ints.
			for(int i = 0; i < wMMFADataCount; i++)
			{
				msg.resp_nBjg_s[i] = r.getInt();
				msg.resp_nBsl_s[i] = r.getInt();
				msg.resp_nSjg_s[i] = r.getInt();
				msg.resp_nSsl_s[i] = r.getInt();
			}
		}
		// 指数数据 //
		int wZSDataCount = r.getShort(); // 对应的指数个数
		msg.resp_wZSDataCount = (short)wZSDataCount;
		if(wZSDataCount > 0)
		{
			msg.resp_sZSPszCode_s = new String[wZSDataCount];
			msg.resp_wsZSPszName_s = new String[wZSDataCount];
			msg.resp_nZSXj_s = new int[wZSDataCount];
			msg.resp_nZSZdf_s = new int[wZSDataCount];
			msg.resp_nZSZrsp_s = new int[wZSDataCount];
			for(int i = 0; i < wZSDataCount; i++)
			{
				// Index code and name use the no-argument reads, unlike the header's width-9 code
				// and width-26 name.
				msg.resp_sZSPszCode_s[i] = r.getString(); // 指数代码
				msg.resp_wsZSPszName_s[i] = r.getUnicodeString(); // 指数名称
				msg.resp_nZSXj_s[i] = r.getInt(); // 当前指数
				msg.resp_nZSZdf_s[i] = r.getInt(); // 涨跌幅（万分比）
				msg.resp_nZSZrsp_s[i] = r.getInt(); // 昨日收盘
			}
		}
		// 分笔数据 //
		int wFBDataCount = r.getShort(); // 分笔数据个数
		msg.resp_wFBDataCount = (short)wFBDataCount;
		if(wFBDataCount > 0)
		{
			msg.resp_dwFBTime_s = new int[wFBDataCount];
			// Category and the last field are bytes while the other four fields are ints, so each
			// tick consumes four ints and two bytes.
			msg.resp_bFBCjlb_s = new byte[wFBDataCount];
			msg.resp_nFBZjcj_s = new int[wFBDataCount];
			msg.resp_nFBCjss_s = new int[wFBDataCount];
			msg.resp_nFBCc_s = new int[wFBDataCount];
			msg.resp_bCjxz_s = new byte[wFBDataCount];
			for(int i = 0; i < wFBDataCount; i++)
			{
				msg.resp_dwFBTime_s[i] = r.getInt(); // 成交时间
				msg.resp_bFBCjlb_s[i] = r.getByte(); // 成交类别
				msg.resp_nFBZjcj_s[i] = r.getInt(); // 最近成交价
				msg.resp_nFBCjss_s[i] = r.getInt(); // 成交量
				msg.resp_nFBCc_s[i] = r.getInt(); // 持仓
				msg.resp_bCjxz_s[i] = r.getByte(); // 成交性质
			}
		}
		// 闪电图数据 //
		int wFSDataCount = r.getShort(); // 闪电图数据个数
		msg.resp_wFSDataCount = (short)wFSDataCount;
		if(wFSDataCount > 0)
		{
			// The chart section fills the unprefixed arrays such as resp_nZjcj_s. The tick section
			// above writes its own FB-prefixed arrays, apart from resp_bCjxz_s.
			msg.resp_nTime_s = new int[wFSDataCount]; // 成交时间
			msg.resp_nZjcj_s = new int[wFSDataCount]; // 最近成交价
			msg.resp_nZdf_s = new int[wFSDataCount]; // 涨跌幅（万分比）
			msg.resp_nCjss_s = new int[wFSDataCount]; // 成交总数
			msg.resp_nCjje_s = new int[wFSDataCount]; // 成交金额
			msg.resp_nCjjj_s = new int[wFSDataCount]; // 成交均价
			msg.resp_sXxgg_s = new String[wFSDataCount];
			msg.resp_nCcl_s = new int[wFSDataCount]; // 持仓量
			msg.resp_nLb_s = new int[wFSDataCount]; // 量比
			for(int index = 0; index < wFSDataCount; index++)
			{
				msg.resp_nTime_s[index] = r.getInt();
				msg.resp_nZjcj_s[index] = r.getInt();
				msg.resp_nZdf_s[index] = r.getInt();
				msg.resp_nCjss_s[index] = r.getInt();
				msg.resp_nCjje_s[index] = r.getInt();
				msg.resp_nCjjj_s[index] = r.getInt();
				// A variable string sits mid-row, after six ints and before the last two.
				msg.resp_sXxgg_s[index] = r.getUnicodeString();
				msg.resp_nCcl_s[index] = r.getInt();
				msg.resp_nLb_s[index] = r.getInt();
			}
		}
	}
}

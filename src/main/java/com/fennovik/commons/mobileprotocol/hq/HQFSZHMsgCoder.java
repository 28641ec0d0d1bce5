/*
 * Builds the request body for the HQ_FSZH time-sharing composite command and decodes its reply
 * into the public fields of HQFSZHMsg. getRequestBody writes five request fields in a fixed order.
 * decode reads the reply strictly in sequence through one ResponseDecoder, so every read must
 * match the server layout: a fixed header and quote block, then four counted sections (depth
 * levels, index quotes, tick trades, per-minute points), then a trailing block of ints whose
 * length depends on the server command version.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 分时组合报文编码解码器<br>
 */
public class HQFSZHMsgCoder extends ANetMsgCoder{
	
	/**
	 * Always produces a 21-byte body: 2 (market) + 9 (code, fixed width) + 4 (date) + 2
	 * (frequency) + 4 (time).
	 */
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		HQFSZHMsg fszhmsg = (HQFSZHMsg)netMsg;
		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addShort(fszhmsg.req_wMarketID); // 市场类型 [2 字节]
		reqCoder.addString(fszhmsg.req_pszCode, 9); // 品种代码[9 字节]
		reqCoder.addInt32(fszhmsg.req_nDate); // 日期[4 字节]
		// The frequency is written with addShort, so it occupies 2 bytes on the wire.
		reqCoder.addShort(fszhmsg.req_bFreq); //频率[2 字节]
		reqCoder.addInt32(fszhmsg.req_nTime); // 时间[4 字节]
		
		return reqCoder.getData();
	}

	/**
	 * Fills the response fields in wire order; adding, dropping or reordering any read here shifts
	 * every later read, so changes must mirror the server layout byte for byte.
	 */
	@Override
	public void decode(ANetMsg netMsg) {
		HQFSZHMsg fszhMsg = (HQFSZHMsg)netMsg;
		// Optional fields are gated on the server's command version, not the requested one; for
		// example, at nVer 2 each minute point carries no zNum/dNum ints, but the trailing block
		// gains eight ints.
		int nVer = netMsg.getCmdServerVersion();
		
		// The first 45 bytes are fixed width (2+2+9+26+4+2); from the sector code onward,
		// variable-length strings make later offsets depend on content.
		ResponseDecoder respDecoder = new ResponseDecoder(netMsg.getReceiveData()); 
		
		// 1. 返回市场ID
		fszhMsg.resp_wMarketID = respDecoder.getShort(); // 市场类型[2 字节]
		
		// 2. 品种属性[2 字节]
		fszhMsg.resp_wType = respDecoder.getShort(); // 品种属性[2 字节]
		
		// 3. 返回证券代码
		fszhMsg.resp_pszCode = respDecoder.getString(9);// 品种代码[9 字节]
		
		// 4. 返回品种名称
		fszhMsg.resp_pszName = respDecoder.getUnicodeString(26);// 品种名称[26 字节]
		
		//1.日期 
		fszhMsg.resp_dwDate = respDecoder.getInt();
		
		//3创业板指数
		fszhMsg.resp_wCYDZS = respDecoder.getShort();
				
		//4.昨日收盘
		fszhMsg.resp_nZrsp = respDecoder.getInt();
		
		//5.今日开盘
		fszhMsg.resp_nJrkp = respDecoder.getInt();
				
		//6.最高成交
		fszhMsg.resp_nZgcj = respDecoder.getInt();
		
		//7.最低成交
		fszhMsg.resp_nZdcj = respDecoder.getInt();
				
		//8.最新成交
		fszhMsg.resp_nZjcj = respDecoder.getInt();
				
		//9.现手
		fszhMsg.resp_nMaxVol = respDecoder.getInt();
		
		//10.换手
		fszhMsg.resp_nHsj = respDecoder.getInt();
		
		//11.涨跌
		fszhMsg.resp_nZd = respDecoder.getInt();
		
		//12.涨跌幅
		fszhMsg.resp_nZdf = respDecoder.getInt();
		
		//13.振幅
		fszhMsg.resp_nZf = respDecoder.getInt();
		
		//14.成交数量
		fszhMsg.resp_nCjss = respDecoder.getInt(); //成交笔数[4 字节] 
				
		//15.成交金额
		fszhMsg.resp_nCjje = respDecoder.getInt(); //成交总金额[4 字节] 
		
		//16.涨家数
		fszhMsg.resp_wZjs = respDecoder.getShort();
		
		//17.跌家数
		fszhMsg.resp_wDjs = respDecoder.getShort();		
				
		//18.板块代码
		fszhMsg.resp_sBKCode = respDecoder.getString();
				
		//19.板快名称
		fszhMsg.resp_wsBKName = respDecoder.getUnicodeString();
				
		//20.板块涨幅
		fszhMsg.resp_nBKZF = respDecoder.getInt();
				
		//21.委比
		fszhMsg.resp_nWb = respDecoder.getInt();
		
		//22.委差
		fszhMsg.resp_nWc = respDecoder.getInt();
		
		//23.量比 
		fszhMsg.resp_nLb = respDecoder.getInt();
		
		//24.主力买入价
		fszhMsg.resp_nBuyp = respDecoder.getInt();
		
		//25.主力卖出价
		fszhMsg.resp_nSelp = respDecoder.getInt();
				
		//26.最高价限制
		fszhMsg.resp_nLimUp = respDecoder.getInt();
		
		//27.最低价限制
		fszhMsg.resp_nLimDown = respDecoder.getInt();
		
		//28.连接标识
		fszhMsg.resp_sLinkFlag = respDecoder.getString();
		
		//29.状态信息
		fszhMsg.resp_bSuspended = respDecoder.getByte();
		
		//30.数据点
		fszhMsg.resp_wMMFADataCount = respDecoder.getShort(); //数组个数[2 字节]
		// Arrays are allocated only for a positive count; with 0 or a negative short, the loop
		// below runs zero times and the array fields keep whatever they held before decode.
		if (fszhMsg.resp_wMMFADataCount > 0)
		{
			fszhMsg.resp_nBjg_s = new int[fszhMsg.resp_wMMFADataCount];
			fszhMsg.resp_nBsl_s = new int[fszhMsg.resp_wMMFADataCount];
			fszhMsg.resp_nSjg_s = new int[fszhMsg.resp_wMMFADataCount];
			fszhMsg.resp_nSsl_s = new int[fszhMsg.resp_wMMFADataCount];
		}
		
		// Each depth level takes 16 bytes, read as buy price, buy volume, sell price, sell volume;
		// a count of 5 consumes 80 bytes.
		for (int i = 0; i < fszhMsg.resp_wMMFADataCount; i++)
		{
		//31.买入价格
		fszhMsg.resp_nBjg_s[i] = respDecoder.getInt();
		
		//32.买入数量
		fszhMsg.resp_nBsl_s[i] = respDecoder.getInt();
		
		//33.卖出价格
		fszhMsg.resp_nSjg_s[i] = respDecoder.getInt();
		
		//34.卖出数量
		fszhMsg.resp_nSsl_s[i] = respDecoder.getInt();
		}

		// The index section follows immediately. Each entry has two variable-length strings and
		// then three ints, so its size depends on the code and name lengths.
		fszhMsg.resp_wZSDataCount = respDecoder.getShort();
		if(fszhMsg.resp_wZSDataCount > 0)
		{
			fszhMsg.resp_sZSPszCode_s = new String[fszhMsg.resp_wZSDataCount];
			fszhMsg.resp_wsZSPszName_s = new String[fszhMsg.resp_wZSDataCount];
			fszhMsg.resp_nZSXj_s = new int[fszhMsg.resp_wZSDataCount];
			fszhMsg.resp_nZSZdf_s = new int[fszhMsg.resp_wZSDataCount];
			fszhMsg.resp_nZSZrsp_s = new int[fszhMsg.resp_wZSDataCount];
		}
		
		for(int i = 0; i < fszhMsg.resp_wZSDataCount; i++)
		{
			fszhMsg.resp_sZSPszCode_s[i] = respDecoder.getString();//品种代码
			fszhMsg.resp_wsZSPszName_s[i] = respDecoder.getUnicodeString();//品种名称
			fszhMsg.resp_nZSXj_s[i] = respDecoder.getInt();//指数现价
			fszhMsg.resp_nZSZdf_s[i] = respDecoder.getInt();//指数涨跌幅
			fszhMsg.resp_nZSZrsp_s[i] = respDecoder.getInt();//指数涨跌
		}
		
		// Each tick record is 13 bytes: an int time, a one-byte trade category, an int price and
		// an int volume; 100 ticks take 1300 bytes.
		fszhMsg.resp_wFBDataCount = respDecoder.getShort();
		if(fszhMsg.resp_wFBDataCount > 0)
		{
			fszhMsg.resp_dwFBTime_s = new int[fszhMsg.resp_wFBDataCount];
			fszhMsg.resp_bFBCjlb_s = new byte[fszhMsg.resp_wFBDataCount];
			fszhMsg.resp_nFBZjcj_s = new int[fszhMsg.resp_wFBDataCount];
			fszhMsg.resp_nFBCjss_s = new int[fszhMsg.resp_wFBDataCount];
		}
		
		for(int i = 0; i < fszhMsg.resp_wFBDataCount; i++)
		{
			fszhMsg.resp_dwFBTime_s[i] = respDecoder.getInt();//时间
			fszhMsg.resp_bFBCjlb_s[i] = respDecoder.getByte();//成交类别
			fszhMsg.resp_nFBZjcj_s[i] = respDecoder.getInt();//最终成交
			fszhMsg.resp_nFBCjss_s[i] = respDecoder.getInt();//成交数量
		}
		
		// Per-minute points use the same positive-count guard, and the two version-3 arrays are
		// created only when nVer allows them.
		fszhMsg.resp_wFSDataCount = respDecoder.getShort(); //数组个数,每一分钟一个数组元素,最大不超过240个([2 字节])
		if (fszhMsg.resp_wFSDataCount > 0)
		{
			fszhMsg.resp_nTime_s = new int[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_nZjcj_s = new int[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_nZdf_s = new int[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_nCjss_s = new int[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_nCjje_s = new int[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_nCjjj_s = new int[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_sXxgg_s = new String[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_nCcl_s = new int[fszhMsg.resp_wFSDataCount];
			fszhMsg.resp_nLb_s = new int[fszhMsg.resp_wFSDataCount];
			
			// zNum and dNum exist only from server version 3; below that, these fields are left
			// untouched and each point is 8 bytes shorter.
			if(nVer >= 3)
			{
				fszhMsg.resp_zNum = new int[fszhMsg.resp_wFSDataCount];
				fszhMsg.resp_dNum = new int[fszhMsg.resp_wFSDataCount];
			}
		}

		

		// Each point holds six ints, a variable-length string, then two ints, plus two more ints
		// at version 3 or higher. That is 40 bytes of ints per point at version 3, or 32 below,
		// plus the string.
		for (int i = 0; i < fszhMsg.resp_wFSDataCount; i++)
		{
			fszhMsg.resp_nTime_s[i] = respDecoder.getInt(); //交易时间 [4 字节*wCount]
			fszhMsg.resp_nZjcj_s[i] = respDecoder.getInt();//最新成交[4 字节]  
			fszhMsg.resp_nZdf_s[i] = respDecoder.getInt();//涨跌幅,沪深警告时显示数字,否则临时计算,单位0.01%[4 字节] 注意数据类型 需要转换成为float
			fszhMsg.resp_nCjss_s[i] = respDecoder.getInt();//成交笔数[4 字节] 
			fszhMsg.resp_nCjje_s[i] = respDecoder.getInt();//成交总金额[4 字节]  
			fszhMsg.resp_nCjjj_s[i] = respDecoder.getInt();//成交均价[4 字节]
			fszhMsg.resp_sXxgg_s[i] = respDecoder.getUnicodeString();//[可变]
			
			fszhMsg.resp_nCcl_s[i] = respDecoder.getInt();//持仓量
			fszhMsg.resp_nLb_s[i] = respDecoder.getInt();//量比
			if(nVer >= 3){
				fszhMsg.resp_zNum[i] = respDecoder.getInt();//主力
				fszhMsg.resp_dNum[i] = respDecoder.getInt();//大户
			}
		}
		
		// Nine ints (36 bytes) always follow the minute points, whatever the version.
		fszhMsg.resp_nSY = respDecoder.getInt();
		fszhMsg.resp_nSYKC = respDecoder.getInt();
		fszhMsg.resp_nJZC = respDecoder.getInt();
		fszhMsg.resp_nJZCSYL = respDecoder.getInt();
		fszhMsg.resp_nZBGJJ = respDecoder.getInt();
		fszhMsg.resp_nWFPLY = respDecoder.getInt();
		fszhMsg.resp_nXJLL = respDecoder.getInt();
		fszhMsg.resp_nJLY = respDecoder.getInt();
		fszhMsg.resp_nGDQY = respDecoder.getInt();
		
		// At server version 2 or higher, eight more ints (32 bytes) are appended; at lower
		// versions, these fields keep their prior values.
		if(nVer >= 2)
		{
			fszhMsg.resp_nXL = respDecoder.getInt();
			fszhMsg.resp_nZSZ = respDecoder.getInt();
			fszhMsg.resp_nJJ = respDecoder.getInt();
			fszhMsg.resp_nJQJJ = respDecoder.getInt();
			fszhMsg.resp_nPP = respDecoder.getInt();
			fszhMsg.resp_nHSL = respDecoder.getInt();
			fszhMsg.resp_nSYL = respDecoder.getInt();
			fszhMsg.resp_nLTP = respDecoder.getInt();
		}
	}

}

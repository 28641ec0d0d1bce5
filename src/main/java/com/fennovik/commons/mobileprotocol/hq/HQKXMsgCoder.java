/*
 * Encodes HQ_KX candlestick queries and decodes the reply into HQKXMsg. The request is a short
 * fixed body with an optional trailing market ID. The reply starts with a 59-byte header of ids,
 * name and five range values, then a 2-byte bar count, then one record per bar whose fields depend
 * on getCmdVersion(). Reads are sequential, so decode must follow the server layout exactly.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 日K线，周K线等K线报文编码解码器<br>
 * 对应的协议命令：HQ_KX
 */
public class HQKXMsgCoder extends ANetMsgCoder{
	
	/**
	 * The body is 19 bytes (9+4+2+2+2) when req_wMarketID is -1, and 21 bytes otherwise, with the
	 * market ID appended last.
	 */
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		HQKXMsg msg = (HQKXMsg)netMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_pszCode, 9); // 品种代码[9 字节] 
		reqCoder.addInt32(msg.req_nDate); // 时间 4字节 
		reqCoder.addShort(msg.req_wkxType); // K线类型[2 字节] 
		reqCoder.addShort(msg.req_wCount); // K线起始位置[2 字节] 
		reqCoder.addShort(msg.req_wTech); // 暂时不用 2字节
		// -1 marks the market ID as absent; any other value, including 0, is sent.
		if(msg.req_wMarketID != -1) // 有值时才添加
		{
			reqCoder.addShort(msg.req_wMarketID); //市场类型
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg) {
		HQKXMsg msg = (HQKXMsg)netMsg;
		ResponseDecoder respDecoder = new ResponseDecoder(netMsg.getReceiveData());
		
		msg.resp_wMarketID = respDecoder.getShort(); // 市场编号 [2 字节] 
		msg.resp_wType = respDecoder.getShort(); // 成功标志位;0：失败1：成功 [2 字节] 
		msg.resp_pszCode = respDecoder.getString(9);// 品种代码 [9 字节] 
		msg.resp_pszName = respDecoder.getUnicodeString(26);// 品种名称 [26 字节] 
		
		// The five range values are wrapped in KFloat straight from their raw ints, in this fixed
		// order.
		msg.resp_nMaxPrice = new KFloat(respDecoder.getInt()); // 最大价格 [4 字节]
		msg.resp_nMinPrice = new KFloat(respDecoder.getInt()); // 最小价格 [4 字节]
		msg.resp_nMaxVol = new KFloat(respDecoder.getInt()); // 最大成交量 [4 字节]
		msg.resp_nMaxTech = new KFloat(respDecoder.getInt()); // 最大指标 [4 字节]
		msg.resp_nMinTech = new KFloat(respDecoder.getInt()); // 最小指标 [4 字节]
		
		// A zero or negative count skips all bar allocation and decoding, leaving the array fields
		// and resp_sLinkFlag as they were.
		msg.resp_wCount = respDecoder.getShort(); // K线个数 [2 字节]
		if (msg.resp_wCount > 0)
		{
			msg.resp_nTime = new int[msg.resp_wCount];
			msg.resp_nYClose = new int[msg.resp_wCount];
			msg.resp_nOpen = new int[msg.resp_wCount];
			msg.resp_nZgcj = new int[msg.resp_wCount];
			msg.resp_nZdcj = new int[msg.resp_wCount];
			msg.resp_nClose = new int[msg.resp_wCount];
			msg.resp_nZdf = new int[msg.resp_wCount];
			msg.resp_nCjje = new int[msg.resp_wCount];
			msg.resp_nCjss = new int[msg.resp_wCount];
			msg.resp_nCcl = new int[msg.resp_wCount];
			
			// nVer is read only inside this branch, so version-gated fields are considered only
			// when bars exist.
			int nVer = netMsg.getCmdVersion();
			if(nVer >= 1){
				msg.resp_nHsl = new int[msg.resp_wCount];
				msg.resp_nSyl = new int[msg.resp_wCount];
			}
			msg.resp_nMA1 = new int[msg.resp_wCount];
			msg.resp_nMA2 = new int[msg.resp_wCount];
			msg.resp_nMA3 = new int[msg.resp_wCount];
			msg.resp_nTech1 = new int[msg.resp_wCount];
			msg.resp_nTech2 = new int[msg.resp_wCount];
			msg.resp_nTech3 = new int[msg.resp_wCount];
			msg.resp_sXxgg = new String[msg.resp_wCount];
			if(nVer >= 2){
				msg.resp_nHsj = new int[msg.resp_wCount];
			}
			if(nVer >= 3){
				msg.resp_bFlag = new int[msg.resp_wCount];
				msg.resp_nZd = new int[msg.resp_wCount];
			}
			// A version-0 bar is 16 ints (64 bytes) plus the variable-length ex-rights string.
			// Version 1 adds 8 bytes, version 2 another 4, version 3 one byte and version 4
			// another 4, so a version-4 bar carries 81 fixed bytes.
			for(int i = 0; i < msg.resp_wCount; i++)
			{
				msg.resp_nTime[i] = respDecoder.getInt();  //日历时间 [4 字节] 										*wCount 
				msg.resp_nYClose[i] = respDecoder.getInt(); //昨日收盘价 [4 字节] 
				msg.resp_nOpen[i] = respDecoder.getInt(); // 开盘 [4 字节] 
				msg.resp_nZgcj[i] = respDecoder.getInt(); // 最高 [4 字节] 
				msg.resp_nZdcj[i] = respDecoder.getInt(); // 最低 [4 字节]
				msg.resp_nClose[i] = respDecoder.getInt(); // 收盘 [4 字节] 
				msg.resp_nZdf[i] = respDecoder.getInt(); // 涨跌幅 [4 字节] 
				msg.resp_nCjje[i] = respDecoder.getInt(); // 成交金额 [4 字节]
				msg.resp_nCjss[i] = respDecoder.getInt(); // 成交数量 [4 字节] 
				msg.resp_nCcl[i] = respDecoder.getInt(); // 持仓量 [4 字节]									数据对于期货有意义
			
				if(nVer >= 1){
					msg.resp_nHsl[i] = respDecoder.getInt(); // 换手率*100 [4 字节] 
					msg.resp_nSyl[i] = respDecoder.getInt(); // 市盈率*100 [4 字节]  
				}
			
				msg.resp_nMA1[i] = respDecoder.getInt(); // K线指标1 [4 字节] 
				msg.resp_nMA2[i] = respDecoder.getInt(); // K线指标2 [4 字节] 
				msg.resp_nMA3[i] = respDecoder.getInt(); // K线指标3 [4 字节] 
				msg.resp_nTech1[i] = respDecoder.getInt(); //K线指标参数1 [4 字节] 
				msg.resp_nTech2[i] = respDecoder.getInt(); //K线指标参数2 [4 字节] 
				msg.resp_nTech3[i] = respDecoder.getInt(); //K线指标参数3 [4 字节] 
				
				msg.resp_sXxgg[i] = respDecoder.getUnicodeString(); //除权除息信息 [可变]
				
				if(nVer >= 2){
					msg.resp_nHsj[i] = respDecoder.getInt();// 换手 [4 字节]	
				}
				if(nVer >= 3){
					// The flag is a single byte on the wire, widened into the int array.
					msg.resp_bFlag[i] = respDecoder.getByte();//bFlag [1 字节]
				}
				if(nVer >= 4){
					msg.resp_nZd[i] = respDecoder.getInt();//涨跌
				}
			}
			// The link flag comes after the last bar and is read only at version 4 or higher.
			if(nVer >= 4){
				msg.resp_sLinkFlag = respDecoder.getString();//连接标志	
			}
	   }
	}

}

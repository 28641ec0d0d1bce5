package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 分时报文编码解码器
 * 对应所属的协议命令: HQ_FS 
 */
public class HQFSMsgCoder extends ANetMsgCoder{
	
	/**
	 * Request body is 20 bytes in this fixed order: 9-byte code, 4-byte date, 1-byte frequency,
	 * 4-byte time, then 2-byte market ID last.
	 */
	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		HQFSMsg msg = (HQFSMsg)netMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_pszCode, 9); // 证券代码[9 bytes]
		reqCoder.addInt32(msg.req_nDate); // 日期[4 bytes]
		reqCoder.addByte(msg.req_bFreq); // 分时的频率（单位：分钟），暂时无用[1 byte]
		reqCoder.addInt32(msg.req_nTime); // 时间[4 bytes]
		reqCoder.addShort(msg.req_wMarketID); // 市场类型[2 bytes]
		return reqCoder.getData();
	}

	/**
	 * Decoding is strictly sequential, so fields must be read in wire order; a skipped or extra
	 * read shifts every later field.
	 */
	@Override
	public void decode(ANetMsg netMsg) {
		HQFSMsg msg = (HQFSMsg)netMsg;
		ResponseDecoder respDecoder = new ResponseDecoder(netMsg.getReceiveData());
		
		msg.resp_wMarketID = respDecoder.getShort(); // 市场类型[2 字节]
		msg.resp_wType = respDecoder.getShort(); // 品种属性[2 字节]
		msg.resp_nDate = respDecoder.getInt(); // 日期[4 字节]
		
		msg.resp_pszCode = respDecoder.getString(9);// 品种代码[9 字节]
		msg.resp_pszName = respDecoder.getUnicodeString(26);// 品种名称[26 字节]
		
		msg.resp_nZrsp = respDecoder.getInt(); // 昨日收盘 [4 字节]
		msg.resp_nZhsj = respDecoder.getInt();//昨日结算[4 字节] 
		msg.resp_nJrkp = respDecoder.getInt();//今日开盘[4 字节] 
		msg.resp_nZgcj = respDecoder.getInt();//最高成交[4 字节] 
		msg.resp_nZdcj = respDecoder.getInt();//最低成交[4 字节] 
		msg.resp_nZjcj = respDecoder.getInt(); //最新成交[4 字节] 
		msg.resp_nCjss = respDecoder.getInt();//成交笔数[4 字节] 
		msg.resp_nCjje = respDecoder.getInt();//成交总金额[4 字节] 
		msg.resp_nMaxVol = respDecoder.getInt();//现手［4 字节］
		// 仅仅对股票和基金有效
		msg.resp_nHsj = respDecoder.getInt();//动态换手率,无意义.保留,原始为万分之一
		
		// 以下字段按命令版本号解析
		int nVer = netMsg.getCmdVersion();
		// At version 1 and above, turnover and P/E sit before the point count, so this check must
		// stay ahead of the count read.
		if(nVer >= 1){
			msg.resp_nHsl = respDecoder.getInt();//换手率
			msg.resp_nSyl = respDecoder.getInt();//市盈率
		}
		
		msg.resp_wCount = respDecoder.getShort(); //数组个数,每一分钟一个数组元素,最大不超过240个([2 字节])
		// When the count is zero or negative, no arrays are allocated and all per-minute arrays
		// stay null; callers must check for null.
		if (msg.resp_wCount > 0)
		{
			msg.resp_nTime_s = new int[msg.resp_wCount];
			msg.resp_nZjcj_s = new int[msg.resp_wCount];
			msg.resp_nZdf_s = new int[msg.resp_wCount];
			msg.resp_nCjss_s = new int[msg.resp_wCount];
			msg.resp_nCjje_s = new int[msg.resp_wCount];
			msg.resp_nCjjj_s = new int[msg.resp_wCount];
			//[可变]
			msg.resp_sXxgg_s = new String[msg.resp_wCount];
			// Arrays allocated here must use the same version checks as the reads in the loop
			// below.
			if(nVer >= 2){
				msg.resp_nCcl_s = new int[msg.resp_wCount];
			}
			
			if(nVer >= 5){
				msg.resp_nLb_s = new int[msg.resp_wCount];
			}
			
			// Each point is laid out whole: six ints, a variable-length string, then holding
			// volume (version 2+) and volume ratio (version 5+).
			for (int i = 0; i < msg.resp_wCount; i++)
			{
				msg.resp_nTime_s[i] = respDecoder.getInt(); //交易时间 [4 字节*wCount]
				msg.resp_nZjcj_s[i] = respDecoder.getInt();//最新成交[4 字节]  
				msg.resp_nZdf_s[i] = respDecoder.getInt();//涨跌幅,沪深警告时显示数字,否则临时计算,单位0.01%[4 字节] 注意数据类型 需要转换成为float
				msg.resp_nCjss_s[i] = respDecoder.getInt();//成交笔数[4 字节] 
				msg.resp_nCjje_s[i] = respDecoder.getInt();//成交总金额[4 字节]  
				msg.resp_nCjjj_s[i] = respDecoder.getInt();//成交均价[4 字节]
				msg.resp_sXxgg_s[i] = respDecoder.getUnicodeString();//[可变]
				
				if(nVer >= 2){
					msg.resp_nCcl_s[i] = respDecoder.getInt();//持仓量
				}
				if(nVer >= 5){
					msg.resp_nLb_s[i] = respDecoder.getInt();//量比
				}
			}
		}
		
		
		//五档买卖盘
		if(nVer >= 3){
			// From version 3, order-book and summary data follow the whole point array: 8 ints, 5
			// bid price/quantity pairs, 5 ask pairs, then one status byte.
			msg.resp_nWb = respDecoder.getInt();//委比
			msg.resp_nWc = respDecoder.getInt();//委差
			msg.resp_nLb = respDecoder.getInt();//量比
			msg.resp_nZf = respDecoder.getInt();//振幅
			msg.resp_nBuyp = respDecoder.getInt();//外盘
			msg.resp_nSelp = respDecoder.getInt();//内盘
			
			msg.resp_nLimUp = respDecoder.getInt();//涨停板数
			msg.resp_nLimDown = respDecoder.getInt();//跌停板数
			
			msg.resp_nBjg1 = respDecoder.getInt();//买入价格1
			msg.resp_nBss1 = respDecoder.getInt();//买入手数1
			msg.resp_nBjg2 = respDecoder.getInt();//买入价格2
			msg.resp_nBss2 = respDecoder.getInt();//买入手数2
			msg.resp_nBjg3 = respDecoder.getInt();//买入价格3
			msg.resp_nBss3 = respDecoder.getInt();//买入手数3
			msg.resp_nBjg4 = respDecoder.getInt();//买入价格4
			msg.resp_nBss4 = respDecoder.getInt();//买入手数4
			msg.resp_nBjg5 = respDecoder.getInt();//买入价格5
			msg.resp_nBss5 = respDecoder.getInt();//买入手数5
			
			msg.resp_nSjg1 = respDecoder.getInt();//卖出价格1
			msg.resp_nSss1 = respDecoder.getInt();//卖出手数1
			msg.resp_nSjg2 = respDecoder.getInt();//卖出价格2
			msg.resp_nSss2 = respDecoder.getInt();//卖出手数2
			msg.resp_nSjg3 = respDecoder.getInt();//卖出价格3
			msg.resp_nSss3 = respDecoder.getInt();//卖出手数3
			msg.resp_nSjg4 = respDecoder.getInt();//卖出价格4
			msg.resp_nSss4 = respDecoder.getInt();//卖出手数4
			msg.resp_nSjg5 = respDecoder.getInt();//卖出价格5
			msg.resp_nSss5 = respDecoder.getInt();//卖出手数5
			
			msg.resp_bSuspended = respDecoder.getByte();
		}
		
		// The version 4 block comes after the version 3 block, so a version 4 reply is expected to
		// carry both.
		if(nVer >= 4){
			msg.resp_nJZC = respDecoder.getInt();//每股净资产
			msg.resp_nGB = respDecoder.getInt();//总股本
			msg.resp_nLTGB = respDecoder.getInt();//流通股本
			msg.resp_nSy = respDecoder.getInt();//市盈率
			msg.resp_sLinkFlag = respDecoder.getString();//连接标志
			msg.resp_sBKCode = respDecoder.getString();//板块代码
			msg.resp_sBKName = respDecoder.getUnicodeString();
			msg.resp_nBKZf = respDecoder.getInt();
		}
	}

}

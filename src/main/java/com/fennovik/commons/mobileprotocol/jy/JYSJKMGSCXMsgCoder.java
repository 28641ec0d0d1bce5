package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYSJKMGSCXMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody( ANetMsg aNetMsg )
	{
		JYSJKMGSCXMsg msg = (JYSJKMGSCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();

		reqCoder.addString( msg.req_sJYSDM, false ); // （必须项）8 ROE 交易所代码
		reqCoder.addString( msg.req_sGDDM, false ); // （必须项）16 ROE 股东代码
		reqCoder.addString( msg.req_sZJZH, false ); // （必须项）30 ROE 资金帐号
		reqCoder.addString( msg.req_sZQDM, false ); // （必须项）10 ROE 证券代码
		reqCoder.addString( msg.req_sWTLX, false ); // （必须项）1 ROE 委托类型
		reqCoder.addString( msg.req_sYYBDM, false ); // 10 ROE 营业部代码
		reqCoder.addString( msg.req_khh, false ); // 30 ROE 客户号
		reqCoder.addString( msg.req_sJYMM, false ); // （必须项）40 DES 交易密码

		// From version 2 the request gains this trailing field.
		if ( msg.getCmdVersion() >= 2 )
		{
			reqCoder.addString( msg.req_sMMLB, false ); // 1 ROE 买卖类别
														// 1-买入2-卖出3-担保品卖出
		}
		return reqCoder.getData();
	}

	/**
	 * 解析应答包体
	 */
	@Override
	public void decode( ANetMsg aNetMsg )
	{
		JYSJKMGSCXMsg msg = (JYSJKMGSCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder( msg.getReceiveData() );
		// Decoding is gated on the server version, while getRequestBody uses the request version,
		// so the two tests can differ.
		int cmdVersion = msg.getCmdServerVersion();

		msg.resp_sKMSL = r.getString(); // s(4)>=0 str20 可卖数量
		msg.resp_sZJKYS = r.getString(); // s(4)>=-MAX(4)|0 str20 资金可用额 optional
		msg.resp_sGFKYS = r.getString(); // s(4)>=-MAX(4)|0 str20 股份可用数 optional
		if ( cmdVersion >= 1 )
		{
			msg.resp_sWTDW = r.getUnicodeString(); // s(4)>=0 wstr16 委托单位
		}
		// These are read whatever the version, right after the optional unit field. A wrong
		// version test for that field shifts all of them.
		msg.resp_wMarketID = r.getShort(); // 2 Hex 市场ID 0-上海 1-深圳 2-郑州 3-大连
		msg.resp_wType = r.getShort(); // 2 Hex 品种类型 0-股票 1-期权 2-债券
										// 5-可转债不支持（本身就是股票）
		msg.resp_pszCode = r.getString( 9 ); // (h)PZ, 9 代码 CODE
		msg.resp_pszName = r.getUnicodeString( 26 ); // (h)PZ, 26 名称 NAME
		msg.resp_nZrsp = r.getInt(); // (h)N², 8 昨日收盘价 预留
		msg.resp_nJrkp = r.getInt(); // (h)N², 8 今日开盘价 预留
		msg.resp_nZgcj = r.getInt(); // (h)N², 8 最高成交 预留
		msg.resp_nZdcj = r.getInt(); // (h)N², 8 最低成交 预留
		msg.resp_nZjcj = r.getInt(); // (h)N², 8 最近成交 预留
		// Five buy levels come first, then five sell levels. Each level is read price first, then
		// quantity.
		msg.resp_nBjg1 = r.getInt(); // (h)N², 8 买价格 1 预留
		msg.resp_nBss1 = r.getInt(); // (h)N², 8 买数 1 预留
		msg.resp_nBjg2 = r.getInt(); // (h)N², 8 买价格 2 预留
		msg.resp_nBss2 = r.getInt(); // (h)N², 8 买数 2 预留
		msg.resp_nBjg3 = r.getInt(); // (h)N², 8 买价格 3 预留
		msg.resp_nBss3 = r.getInt(); // (h)N², 8 买数 3 预留
		msg.resp_nBjg4 = r.getInt(); // (h)N², 8 买价格 4 预留
		msg.resp_nBss4 = r.getInt(); // (h)N², 8 买数 4 预留
		msg.resp_nBjg5 = r.getInt(); // (h)N², 8 买价格 5 预留
		msg.resp_nBss5 = r.getInt(); // (h)N², 8 买数 5 预留
		msg.resp_nSjg1 = r.getInt(); // (h)N², 8 卖价格 1 预留
		msg.resp_nSss1 = r.getInt(); // (h)N², 8 卖数 1 预留
		msg.resp_nSjg2 = r.getInt(); // (h)N², 8 卖价格 2 预留
		msg.resp_nSss2 = r.getInt(); // (h)N², 8 卖数 2 预留
		msg.resp_nSjg3 = r.getInt(); // (h)N², 8 卖价格 3 预留
		msg.resp_nSss3 = r.getInt(); // (h)N², 8 卖数 3 预留
		msg.resp_nSjg4 = r.getInt(); // (h)N², 8 卖价格 4 预留
		msg.resp_nSss4 = r.getInt(); // (h)N², 8 卖数 4 预留
		msg.resp_nSjg5 = r.getInt(); // (h)N², 8 卖价格 5 预留
		msg.resp_nSss5 = r.getInt(); // (h)N², 8 卖数 5 预留
		// The limit prices are read as strings, though the quote fields just before them are ints.
		if ( cmdVersion >= 2 )
		{
			msg.resp_sZTJ = r.getString(); // (h)N², 8 最高限价 预留
			msg.resp_sDTJ = r.getString(); // (h)N², 8 最低限价 预留
		}

		if ( cmdVersion >= 3 )
		{
			msg.resp_wSFJJTS = r.getShort(); // 2 Hex 是否重要提示信息 05-37
			msg.resp_wsFXTSSM = r.getUnicodeString(); // 86 wstr 提示内容（风险提示信息）05-37
		}

		if ( cmdVersion >= 4 )
		{
			msg.resp_wsXYNR = r.getUnicodeString(); // 86 wstr 协议内容（可点击查看的网址地址）
		}
	}
}

package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYSJWTQRMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody( ANetMsg aNetMsg )
	{
		JYSJWTQRMsg msg = (JYSJWTQRMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString( msg.req_sJYSDM, false ); // 8 SQ 交易所代码
		reqCoder.addString( msg.req_sGDDM, false ); // 16 SQ 股东代码
		reqCoder.addString( msg.req_sJYMM, false ); // 40 DES 交易密码:加密传送
		reqCoder.addString( msg.req_sMMLB, false ); // 1 AN 买卖类别 1 买入 2 卖出
		reqCoder.addString( msg.req_sZQDM, false ); // 10 SQ 证券代码
		reqCoder.addString( msg.req_sWTJG, false ); // 20 SQ 委托价格
		reqCoder.addString( msg.req_sWTGS, false ); // 20 SQ 委托股数
		reqCoder.addString( msg.req_sWTLX, false ); // 1 AN 1：卖折算方式卖出 9：卖指定批次卖出
													// a：料转回卖出 b：料转回买入
		reqCoder.addString( msg.req_sBZXX, true ); // 100 str100 备注信息,由多个子信息串构成每个子信息之间用 | 隔开
		reqCoder.addString( msg.req_sWLDZ, false ); // 20 ANHQJY 网络地址
		reqCoder.addString( msg.req_sYYBDM, false ); // 10 SQ 营业部代码
		reqCoder.addString( msg.req_khh, false ); // 30 ROE 客户号

		// Later version blocks append after earlier ones. At version 2 the request sends the
		// account, then the business type and the marker.
		int cmdVersion = msg.getCmdVersion();
		if ( cmdVersion >= 1 )
		{
			reqCoder.addString( msg.req_sZJZH, false ); // 30 str30 资金账号
		}

		if ( cmdVersion >= 2 )
		{
			reqCoder.addString( msg.req_sYWLX, false ); // 1 AN 业务类型1-融资买入2-融券买入4-普通卖出
			reqCoder.addString( msg.req_sHYBH, false ); // 32 AN 慧眼系统点击标记
		}

		return reqCoder.getData();
	}

	/**
	 * 解析应答包体
	 */
	@Override
	public void decode( ANetMsg aNetMsg )
	{
		JYSJWTQRMsg msg = (JYSJWTQRMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder( msg.getReceiveData() );
		// The contract number comes first on the wire, and the message, a Unicode string, comes
		// last.
		msg.resp_sHTXH = r.getString(); // 10 str10 交易合同号
		msg.resp_sKYZJ = r.getString(); // 20 ROE 委托后可用资金
		msg.resp_sKYGF = r.getString(); // 20 ROE 委托后可用股份
		msg.resp_sXX = r.getUnicodeString(); // 200 wstr200 提示信息
	}
}

package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYRQZHCTCXMsgCoder extends ANetMsgCoder
{
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		JYRQZHCTCXMsg msg = (JYRQZHCTCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString( msg.req_sKHBSLX, false ); // 1 SQ 0：资金账号 1：一卡通结算资金账号 2：银行帐号 3：银行卡号 4：客户号=资金账号
		reqCoder.addString( msg.req_sKHBS, false ); // 40 AN 客户号/资金帐号/卡号/银行帐号
		reqCoder.addString( msg.req_sJYMM, false ); // 40 DES 交易密码
		reqCoder.addString( msg.req_sYYBDM, false ); // 10 SQ 营业部代码
		reqCoder.addString( msg.req_sKHH, false ); // 30 AN 客户号
		reqCoder.addString( msg.req_sJYSDM, false ); // 8 AN 交易所代码 默认为空，单个查询时按交易所查询
		reqCoder.addString( msg.req_sZQDM, false ); // 10 SQ 融券可出头证券代码 默认为空，单个查询时按证券代码查询
		// Paging values go last, as shorts. An offset of 0 asks for the first page, and a larger
		// value asks for a later page.
		reqCoder.addShort( msg.req_wCount ); // 4 SQ 查询的个数
		reqCoder.addShort( msg.req_wOffset ); // 4 SQ 查询起始位置 默认为0，>0则为下一页
		return reqCoder.getData();
	}

	/**
	 * 解析应答包体
	 */
	@Override
	public void decode(ANetMsg aNetMsg)
	{
		JYRQZHCTCXMsg msg = (JYRQZHCTCXMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder( aNetMsg.getReceiveData() );
		// A count of zero or below returns early, so arrays from an earlier decode of the same
		// message are kept.
		short wCount = r.getShort(); // s=2 记录总数
		msg.resp_wCount = wCount;
		if ( wCount > 0 )
		{
			msg.resp_sJYSDM_s = new String[wCount];
			msg.resp_wsJYSMC_s = new String[wCount];
			msg.resp_sZQDM_s = new String[wCount];
			msg.resp_wsZQMC_s = new String[wCount];
			msg.resp_sZQYE_s = new String[wCount];
			msg.resp_sZQKYS_s = new String[wCount];
		}
		else
		{
			return;
		}

		for ( int i = 0; i < wCount; i++ )
		{
			// Each record is six fields in this order, mixing plain and Unicode strings. Using the
			// wrong getter for one field misaligns all later records.
			msg.resp_sJYSDM_s[i] = r.getString(); // 8 ROE 交易所标志
			msg.resp_wsJYSMC_s[i] = r.getUnicodeString();// 16 ROE 交易所名称
			msg.resp_sZQDM_s[i] = r.getString(); // 6 ROE 证券代码
			msg.resp_wsZQMC_s[i] = r.getUnicodeString(); // 6 ROE 证券名称
			msg.resp_sZQYE_s[i] = r.getString(); // 16 ROE 股份可用数
			msg.resp_sZQKYS_s[i] = r.getString(); // 10 ROE 已上市流通数
		}
	}
}

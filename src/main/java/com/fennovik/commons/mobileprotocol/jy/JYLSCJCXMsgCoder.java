/*
 * Encodes and decodes JYLSCJCXMsg, with the layout growing according to the command version. The
 * request always starts with twelve strings. Version 1 and up adds count and offset shorts, 2 adds
 * the query type, 3 adds the post string and query flag, and 4 adds the product type. decode reads
 * a short count, then for each record reads 20 base values and the extra values that getCmdVersion
 * allows. It reads two more only when getCmdServerVersion is 5 or higher.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYLSCJCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JYLSCJCXMsg lscjcx = (JYLSCJCXMsg)msg;
		RequestCoder reqCoder =new RequestCoder();
		
		reqCoder.addString(lscjcx.req_sKHBSLX, false);
		reqCoder.addString(lscjcx.req_sKHBS, false);
		reqCoder.addString(lscjcx.req_sJYMM, false);
		reqCoder.addString(lscjcx.req_sGDMS, false);
		reqCoder.addString(lscjcx.req_sZQBSLX, false);
		reqCoder.addString(lscjcx.req_sZQBS, false);
		reqCoder.addString(lscjcx.req_sHTXH, false);
		reqCoder.addString(lscjcx.req_sQSRQ, false);
		reqCoder.addString(lscjcx.req_sZZRQ, false);
		reqCoder.addString(lscjcx.req_sCXTS, false);
		reqCoder.addString(lscjcx.req_sYYBDM, false);
		reqCoder.addString(lscjcx.req_khh, false);
		
		// Each check adds to the previous ones, so a version 2 request is the twelve strings, then
		// count and offset, then the query type.
		if(msg.getCmdVersion() >= 1) {
			reqCoder.addShort(lscjcx.req_wCount);
			reqCoder.addShort(lscjcx.req_wOffset);
		}
		
		if(msg.getCmdVersion() >= 2) {
			reqCoder.addString(lscjcx.req_sQueryType, false);
		}
		
		if(msg.getCmdVersion() >= 3) {
			reqCoder.addString(lscjcx.req_sPoststr, false);
			reqCoder.addString(lscjcx.req_sQryflag, false);
		}
		if(msg.getCmdVersion() >= 4) {
			reqCoder.addString(lscjcx.req_sProType, false);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JYLSCJCXMsg aMsg = (JYLSCJCXMsg)msg;
		
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

		// The count comes first in the reply and decides both the size of the arrays and the
		// number of loop passes.
		aMsg.resp_wCount = r.getShort();  
		int cnt = aMsg.resp_wCount;
		// When cnt is zero or less the arrays stay unassigned, which is harmless because the loop
		// below then runs zero times.
		if( cnt > 0 ){
			aMsg.resp_sCJRQ_s = new String[cnt]; //成交日期  
			aMsg.resp_sWTSJ_s = new String[cnt]; //委托时间  
			aMsg.resp_sZYDM_s = new String[cnt]; //摘要代码  
			aMsg.resp_sZYMC_s = new String[cnt]; //摘要名称
			aMsg.resp_sJYSDM_s = new String[cnt]; //交易所代码  
			aMsg.resp_sJYSJC_s = new String[cnt]; //交易所简称  
			aMsg.resp_sGDDM_s = new String[cnt]; //股东代码 
			aMsg.resp_sGDXM_s = new String[cnt]; //股东姓名  
			aMsg.resp_sZJZH_s = new String[cnt]; //资金账号  
			aMsg.resp_sHBDM_s = new String[cnt]; //货币代码  
			aMsg.resp_sHBMC_s = new String[cnt]; //货币名称  
			aMsg.resp_sHTXH_s = new String[cnt]; //合同序号  
			aMsg.resp_sZQDM_s = new String[cnt]; //证券代码  
			aMsg.resp_sZQMC_s = new String[cnt]; //证券名称 
			aMsg.resp_sWTSL_s = new String[cnt]; //委托数量  
			aMsg.resp_sWTJG_s = new String[cnt]; //委托价格  
			aMsg.resp_sCJSJ_s = new String[cnt]; //成交时间  
			aMsg.resp_sCJSL_s = new String[cnt]; //成交数量  
			aMsg.resp_sCJJG_s = new String[cnt]; //成交价格  
			aMsg.resp_sCJJE_s = new String[cnt]; //成交金额
			aMsg.resp_sCJBH_s = new String[cnt]; //成交编号  
			aMsg.resp_sPoststr = new String[cnt]; //客户端返回串
			aMsg.resp_sBondintr = new String[cnt];//待购利息

			// These two arrays exist only under this server-version check, and the reads at the
			// end of the loop use the same check, so they are never touched otherwise.
			if(aMsg.getCmdServerVersion() >= 5){
				aMsg.resp_wsWTLX_s = new String[cnt]; //委托类型
				aMsg.resp_sWTRQ_s = new String[cnt]; //委托日期
			}

		}
		
		for ( int i = 0; i < cnt; ++i ){
			aMsg.resp_sCJRQ_s[i] = r.getString(); //成交日期  
			aMsg.resp_sWTSJ_s[i] = r.getString(); //委托时间  
			aMsg.resp_sZYDM_s[i] = r.getString(); //摘要代码  
			// Five text fields in each record (summary name, exchange short name, holder name,
			// currency name, security name) use getUnicodeString; the rest use getString.
			aMsg.resp_sZYMC_s[i] = r.getUnicodeString(); //摘要名称
			aMsg.resp_sJYSDM_s[i] = r.getString(); //交易所代码  
			aMsg.resp_sJYSJC_s[i] = r.getUnicodeString(); //交易所简称  
			aMsg.resp_sGDDM_s[i] = r.getString(); //股东代码 
			aMsg.resp_sGDXM_s[i] = r.getUnicodeString(); //股东姓名  
			aMsg.resp_sZJZH_s[i] = r.getString(); //资金账号  
			aMsg.resp_sHBDM_s[i] = r.getString(); //货币代码  
			aMsg.resp_sHBMC_s[i] = r.getUnicodeString(); //货币名称  
			aMsg.resp_sHTXH_s[i] = r.getString(); //合同序号  
			aMsg.resp_sZQDM_s[i] = r.getString(); //证券代码  
			aMsg.resp_sZQMC_s[i] = r.getUnicodeString(); //证券名称 
			aMsg.resp_sWTSL_s[i] = r.getString(); //委托数量  
			aMsg.resp_sWTJG_s[i] = r.getString(); //委托价格  
			aMsg.resp_sCJSJ_s[i] = r.getString(); //成交时间  
			aMsg.resp_sCJSL_s[i] = r.getString(); //成交数量  
			aMsg.resp_sCJJG_s[i] = r.getString(); //成交价格  
			aMsg.resp_sCJJE_s[i] = r.getString(); //成交金额
			
			// Arrays for the version-gated fields are always created, but with a lower version
			// their entries stay null; for example, cmdVersion 3 with server version 4 reads 20 +
			// 2 = 22 values per record.
			if(aMsg.getCmdVersion() >= 1) {
				aMsg.resp_sCJBH_s[i] = r.getString(); //成交编号  
			}

			if(aMsg.getCmdVersion() >= 3) {
				aMsg.resp_sPoststr[i] = r.getString(); //返回串
			}
			if(aMsg.getCmdVersion() >= 4) {
				aMsg.resp_sBondintr[i] = r.getString(); //待购利息
			}
			
			// This check uses the server's version rather than the request's cmdVersion, so these
			// two fields depend on what the server reports.
			if(aMsg.getCmdServerVersion() >= 5){
				aMsg.resp_wsWTLX_s[i] = r.getUnicodeString(); //委托类型
				aMsg.resp_sWTRQ_s[i] = r.getString(); //委托日期
			}

		}
	}

}

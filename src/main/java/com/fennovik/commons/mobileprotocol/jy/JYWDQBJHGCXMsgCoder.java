/*
 * Encodes a JYWDQBJHGCXMsg request and decodes its reply into twenty-two parallel per-row arrays.
 * The request is twelve strings only, with no paging shorts. The reply starts with a row count and
 * then repeats twenty-two fields per row, read strictly in order. Field order in both methods is
 * the contract with the peer.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYWDQBJHGCXMsgCoder extends ANetMsgCoder {

	@Override
    protected byte[] getRequestBody(ANetMsg aNetMsg) {
		// A ClassCastException follows if a different message type is passed in.
		JYWDQBJHGCXMsg ci = (JYWDQBJHGCXMsg) aNetMsg;
        RequestCoder reqCoder = new RequestCoder();

        reqCoder.addString(ci.req_sKHBSLX, false);  //客户标识类型
        reqCoder.addString(ci.req_sKHBS, false);    //客户标识 
        reqCoder.addString(ci.req_sJYMM, false);    //加密后密码 去掉使用
        reqCoder.addString(ci.req_sYYBDM, false);   //营业部代码
        reqCoder.addString(ci.req_sKHH, false);     //客户号
        reqCoder.addString(ci.req_sCPDM, false);    //证券代码
        reqCoder.addString(ci.req_sMarket, false);  //交易市场
        reqCoder.addString(ci.req_sSecuid, false);  //合约证券代码
        reqCoder.addString(ci.req_sDateType, false);//日期类型
        reqCoder.addString(ci.req_sBeginDate, false);//开始日期
        reqCoder.addString(ci.req_sEndDate, false); //结束日期
        // Query type is the final field. Nothing numeric follows, so the body ends after twelve
        // strings.
        reqCoder.addString(ci.req_sQryType, false); //查询类型

        return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		// ci and aNetMsg are the same object; the decoder reads that message's received bytes.
		JYWDQBJHGCXMsg ci = (JYWDQBJHGCXMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());

		ci.resp_wCount = r.getShort();//返回的下面所记条数

		// With a count of zero or less no arrays are created, so they keep earlier values or stay
		// null.
		if(ci.resp_wCount > 0){
    		// Each array is sized to resp_wCount, which keeps row i at index i across all
    		// twenty-two arrays.
    		ci.resp_sJYSDM_s      = new String[ci.resp_wCount];//交易所代码
    		ci.resp_wsJYSMC_s     = new String[ci.resp_wCount];//交易所名称
			ci.resp_sOrgId_s      = new String[ci.resp_wCount];//机构号
			ci.resp_sBrhId_s      = new String[ci.resp_wCount];//网点号
			ci.resp_sCustId_s     = new String[ci.resp_wCount];//账户id
			ci.resp_sFundId_s     = new String[ci.resp_wCount];//资金账号
			ci.resp_sSecuId_s     = new String[ci.resp_wCount];//股票账号
			ci.resp_sCPDM_s       = new String[ci.resp_wCount];//合约证券代码
			ci.resp_wsCPMC_s      = new String[ci.resp_wCount];//合约证券名称
			ci.resp_sLastrate_s  = new String[ci.resp_wCount]; //最新成交价
			ci.resp_sCallrate_s   = new String[ci.resp_wCount];//履约担保品价格
			ci.resp_sLastraten_s = new String[ci.resp_wCount]; //最新汇率
			ci.resp_sCallraten_s  = new String[ci.resp_wCount];//履约担保品汇率 
			ci.resp_sMatchqty_s   = new String[ci.resp_wCount];//成交数量
			ci.resp_sMatchamt_s   = new String[ci.resp_wCount];//成交金额
			ci.resp_sOrderdate_s  = new String[ci.resp_wCount];//委托日期
			ci.resp_sMatchdate_s  = new String[ci.resp_wCount];//成交日期
			ci.resp_sMatchcode_s  = new String[ci.resp_wCount];//合约编号
			ci.resp_sAutoBuyFlag_s   = new String[ci.resp_wCount];//是否允许自动买证券
			ci.resp_wsAutoBuyFlag_s  = new String[ci.resp_wCount];//是否允许自动买证券说明
			ci.resp_sBrkcontflag_s   = new String[ci.resp_wCount];//是否允许划拨证券
			ci.resp_wsBrkcontflag_s  = new String[ci.resp_wCount];//是否允许划拨证券说明

			// Every getter call takes the next field, so with three rows the loop performs
			// sixty-six reads after the count, in the order below.
			for(int i = 0; i < ci.resp_wCount; i++){
				ci.resp_sJYSDM_s[i] = r.getString();
				// Only the four ws fields use getUnicodeString: the exchange name, the contract
				// security name and the two flag descriptions.
				ci.resp_wsJYSMC_s[i] = r.getUnicodeString();
                ci.resp_sOrgId_s[i] = r.getString();
                ci.resp_sBrhId_s[i] = r.getString();
                ci.resp_sCustId_s[i] = r.getString();
                ci.resp_sFundId_s[i] = r.getString();
                ci.resp_sSecuId_s[i] = r.getString();
                ci.resp_sCPDM_s[i] = r.getString();
                ci.resp_wsCPMC_s[i] = r.getUnicodeString();
                ci.resp_sLastrate_s[i] = r.getString();
                ci.resp_sCallrate_s[i] = r.getString();
                ci.resp_sLastraten_s[i] = r.getString();
                ci.resp_sCallraten_s[i] = r.getString();
                ci.resp_sMatchqty_s[i] = r.getString();
                ci.resp_sMatchamt_s[i] = r.getString();
                ci.resp_sOrderdate_s[i] = r.getString();
                ci.resp_sMatchdate_s[i] = r.getString();
                ci.resp_sMatchcode_s[i] = r.getString();
                ci.resp_sAutoBuyFlag_s[i] = r.getString();
                // Each flag is followed directly by its description, so the flag and text arrays
                // share an index and must be read as a pair.
                ci.resp_wsAutoBuyFlag_s[i] = r.getUnicodeString();
                ci.resp_sBrkcontflag_s[i] = r.getString();
                ci.resp_wsBrkcontflag_s[i] = r.getUnicodeString();
			}//for
		}//if
	}
}

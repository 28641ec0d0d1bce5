/*
 * Builds the request body for a JYTPJGCXMsg and fills that message's response arrays from the
 * received bytes. getRequestBody writes eight strings and then two shorts. decode reads a row
 * count and then twenty fields per row into parallel arrays indexed by row. Both methods rely on
 * field order alone, so moving one line shifts every later field on the wire.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYTPJGCXMsgCoder extends ANetMsgCoder {
	@Override
    protected byte[] getRequestBody(ANetMsg aNetMsg) {
		// The cast throws ClassCastException for any other ANetMsg subclass, so this coder works
		// only with JYTPJGCXMsg.
		JYTPJGCXMsg ci = (JYTPJGCXMsg)aNetMsg;
        RequestCoder reqCoder = new RequestCoder();
        
        reqCoder.addString(ci.req_sKHBSLX, false);//客户标识类型
        reqCoder.addString(ci.req_sKHBS, false);//客户标识 
        reqCoder.addString(ci.req_sJYMM, false);//加密后密码
        reqCoder.addString(ci.req_sYYBDM, false);//营业部代码
        reqCoder.addString(ci.req_sKHH, false);//客户号
        reqCoder.addString(ci.req_sJYSDM, false);//交易所代码
        reqCoder.addString(ci.req_sTPDM, false);//托票代码
        reqCoder.addString(ci.req_sYADM, false);//押券代码
        // Count is written before offset even though the message declares offset first. The int is
        // narrowed to short, so a count of 40000 is sent as -25536.
        reqCoder.addShort((short)ci.req_wCount);//请求记录条数
        reqCoder.addShort((short)ci.req_wOffset);//记录开始位置
        
        return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYTPJGCXMsg ci = (JYTPJGCXMsg)aNetMsg;
		ResponseDecoder r = new ResponseDecoder(ci.getReceiveData());
		
		ci.resp_wCount = r.getShort();//返回的下面所记条数
		
		// A zero or negative count skips allocation and leaves the arrays as they were, which is
		// null on a fresh message, so callers should check resp_wCount before indexing.
		if(ci.resp_wCount > 0){
    		ci.resp_sJYRQ_s = new String[ci.resp_wCount];//交易日期:当前交易日期
    		ci.resp_sFSRQ_s = new String[ci.resp_wCount];//返回日期:合约发生日期
    		ci.resp_sFSSJ_s = new String[ci.resp_wCount];//返回时间:合约发生时间
			ci.resp_sKHH_s  = new String[ci.resp_wCount];//客户号
			ci.resp_wsKHXM_s = new String[ci.resp_wCount];//客户姓名
			ci.resp_sYYBDM_s = new String[ci.resp_wCount];//营业部代码
			ci.resp_sZJZH_s  = new String[ci.resp_wCount];//资金账号
			ci.resp_sGDDM_s  = new String[ci.resp_wCount];//股东代码
			ci.resp_sJYSDM_s = new String[ci.resp_wCount];//交易所代码
			ci.resp_sJYSMMC_s= new String[ci.resp_wCount];//交易所名称
			ci.resp_sTPDM_s  = new String[ci.resp_wCount];//托票代码
			ci.resp_wsZQMC_s = new String[ci.resp_wCount];//证券名称
			ci.resp_sGLZQDM_s= new String[ci.resp_wCount];//关联证券代码
			ci.resp_wsGLZQMC_s= new String[ci.resp_wCount];//证券名称
			ci.resp_sYALX_s   = new String[ci.resp_wCount];//押券类型
			ci.resp_wsYALXSM_s= new String[ci.resp_wCount];//押券类型说明
			ci.resp_sTPJG_s   = new String[ci.resp_wCount];//托票价格
			ci.resp_wsTPJGSM_s = new String[ci.resp_wCount];//托票价格说明
			ci.resp_sCZGX_s    = new String[ci.resp_wCount];//操作关系
			ci.resp_wsCZGXSM_s = new String[ci.resp_wCount];//操作关系说明
			for(int i = 0; i < ci.resp_wCount; i++){
				// Each getter call takes the next field, so these twenty reads must keep this
				// order. With two rows, the second row's date is the twenty-first field after the
				// count.
				ci.resp_sJYRQ_s[i] = r.getString();
				ci.resp_sFSRQ_s[i] = r.getString();
				ci.resp_sFSSJ_s[i] = r.getString();
                ci.resp_sKHH_s[i] = r.getString();
                ci.resp_wsKHXM_s[i] = r.getUnicodeString();
                ci.resp_sYYBDM_s[i] = r.getString();
                ci.resp_sZJZH_s[i] = r.getString();
                ci.resp_sGDDM_s[i] = r.getString();
                ci.resp_sJYSDM_s[i] = r.getString();
                // This field is read as Unicode despite its s prefix; the getter chosen, not the
                // name, must match the wire encoding.
                ci.resp_sJYSMMC_s[i] = r.getUnicodeString();
                ci.resp_sTPDM_s[i] = r.getString();
                ci.resp_wsZQMC_s[i] = r.getUnicodeString();
                ci.resp_sGLZQDM_s[i] = r.getString();
                ci.resp_wsGLZQMC_s[i] = r.getUnicodeString();
                ci.resp_sYALX_s[i] = r.getString();
                ci.resp_wsYALXSM_s[i] = r.getUnicodeString();
                ci.resp_sTPJG_s[i] = r.getString();
                ci.resp_wsTPJGSM_s[i] = r.getUnicodeString();
                ci.resp_sCZGX_s[i] = r.getString();
                ci.resp_wsCZGXSM_s[i] = r.getUnicodeString();
			}//for
		}//if
	}
}

/*
 * Turns a JYDBPZQCXMsg into a request body and fills its resp_ arrays from the reply.
 * getRequestBody writes seven strings and then two shorts in a fixed order. decode reads a row
 * count and then, for each row, five fields, or six when cmdVersion is at least 1. Both directions
 * work by position, so field order and the version check must match the layout the peer uses.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 担保品证券查询的编码和解码器
 * 
 */

public class JYDBPZQCXMsgCoder extends ANetMsgCoder {

    @Override
    protected byte[] getRequestBody(ANetMsg netMsg) {
    	JYDBPZQCXMsg reqMsg = (JYDBPZQCXMsg) netMsg;				// 通过父类强制转换最终子类
    	RequestCoder reqCoder = new RequestCoder();
		/*
		 * 1 客户标示类型
			2 客户标示
			3 交易密码
			4 营业部代码
			5 客户号
			6 交易市场代码
			7 证券代码
			8 最大返回数据行数
			9 查询起始位置
		 */
		reqCoder.addString(reqMsg.req_sKHBSLX, false);
		reqCoder.addString(reqMsg.req_sKHBS, false);
		reqCoder.addString(reqMsg.req_sJYMM, false);
		reqCoder.addString(reqMsg.req_sYYBDM, false);
		reqCoder.addString(reqMsg.req_sKHH, false);
		reqCoder.addString(reqMsg.req_sJYSDM, false);
		reqCoder.addString(reqMsg.req_sZQDM, false);
		
		// The two shorts follow the strings in the order of the numbered list above: count, then
		// offset.
		reqCoder.addShort(reqMsg.req_wCount);
		reqCoder.addShort(reqMsg.req_wOffset);

		return reqCoder.getData();
    }

    @Override
    public void decode(ANetMsg netMsg) 
    {
        JYDBPZQCXMsg respMsg = (JYDBPZQCXMsg) netMsg;						// 通过父类强制转换最终子类	
        ResponseDecoder responseDecoder = new ResponseDecoder(
        		netMsg.getReceiveData());
        
        // The count comes first in the reply and sets the size of every array allocated below.
        respMsg.resp_wCount = responseDecoder.getShort();				// 个数
        
        // A count of zero or less allocates nothing, and the loop below then runs no times. The
        // resp_ arrays keep their earlier values, which are null on a fresh message.
        if(respMsg.resp_wCount > 0)
        {
			respMsg.resp_sZQDM_s = new String[respMsg.resp_wCount];			// 证券代码	
			
			respMsg.resp_wsZQMC_s = new String[respMsg.resp_wCount];			// 证券名称
			
			respMsg.resp_sJYSDM_s = new String[respMsg.resp_wCount];			// 交易市场代码	
			
			respMsg.resp_wsJYSMC_s = new String[respMsg.resp_wCount];			// 交易市场名称
			
			respMsg.resp_sZKL_s = new String[respMsg.resp_wCount];			// 折扣率		
			
			if(respMsg.getCmdVersion() >= 1)
				respMsg.resp_sBZDBBL_s = new String[respMsg.resp_wCount];			// 保证担保比例
	    }
        
        for (int i = 0; i < respMsg.resp_wCount; i++) 
        {
        	respMsg.resp_sZQDM_s[i] = responseDecoder.getString();
        	
        	// Names are read with getUnicodeString and codes with getString. Each call must match
        	// how the peer encoded that field.
        	respMsg.resp_wsZQMC_s[i] = responseDecoder.getUnicodeString();
        	
        	respMsg.resp_sJYSDM_s[i] = responseDecoder.getString();
        	
        	respMsg.resp_wsJYSMC_s[i] = responseDecoder.getUnicodeString();
        	
        	respMsg.resp_sZKL_s[i] = responseDecoder.getString();
        	
        	// Example: with cmdVersion 0 and a count of 2, ten fields are read after the count and
        	// resp_sBZDBBL_s stays null. With version 1, twelve fields are read.
        	if(respMsg.getCmdVersion() >= 1)
        		respMsg.resp_sBZDBBL_s[i] = responseDecoder.getString();        	
        }   
    }
}

/*
 * Builds the JYDRCJCXMsg request body and parses its reply, with both directions gated by the
 * message's cmdVersion. The request always starts with nine strings. It then adds the query type
 * from version 3, four paging fields from version 4 and the security type from version 5. The
 * reply is a short row count followed by rows whose field count grows with the version, from 19 at
 * version 0 to 26 at version 5. Every field is positional, so each version check must match the
 * layout the peer uses for that version.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 当日成交查询的编码和解码器
 * 
 */

public class JYDRCJCXMsgCoder extends ANetMsgCoder {

    @Override
    protected byte[] getRequestBody(ANetMsg netMsg) {
    	JYDRCJCXMsg reqMsg = (JYDRCJCXMsg) netMsg;				// 通过父类强制转换最终子类
    	RequestCoder reqCoder = new RequestCoder();
		/*
		 * 1 客户标示类型
			2 客户标示
			3 交易密码 
		 */
		reqCoder.addString(reqMsg.req_sKHBSLX, false);
		reqCoder.addString(reqMsg.req_sKHBS, false);
		reqCoder.addString(reqMsg.req_sJYMM, false);
		// req_sZQBSLX through req_khh follow for every version, giving nine strings before any
		// optional field.
		reqCoder.addString(reqMsg.req_sZQBSLX, false);
		reqCoder.addString(reqMsg.req_sZQBS, false);
		reqCoder.addString(reqMsg.req_sHTXH, false);
		reqCoder.addString(reqMsg.req_sGDMS, false);
		reqCoder.addString(reqMsg.req_sYYBDM, false);
		reqCoder.addString(reqMsg.req_khh, false);
		// Example: at cmdVersion 3 the body holds ten strings. At 4 it adds two shorts and two
		// strings, and at 5 one more string, for fifteen fields in all.
		if(reqMsg.getCmdVersion()>=3)
			reqCoder.addString(reqMsg.req_sQueryType, false);
		// The four paging fields are written together and only from version 4 on, so they cannot
		// be sent separately.
		if(reqMsg.getCmdVersion()>=4)
		{
			reqCoder.addShort(reqMsg.req_wCount);
			reqCoder.addShort(reqMsg.req_wOffset);
			reqCoder.addString(reqMsg.req_sPoststr, false);
			reqCoder.addString(reqMsg.req_sQryflag, false);
		}
		//证券类型
		if(reqMsg.getCmdVersion()>=5)
			reqCoder.addString(reqMsg.req_sProType, false);
		return reqCoder.getData();
    }

    @Override
    public void decode(ANetMsg netMsg) 
    {
    	JYDRCJCXMsg respMsg = (JYDRCJCXMsg) netMsg;						// 通过父类强制转换最终子类	
        ResponseDecoder responseDecoder = new ResponseDecoder(
        		netMsg.getReceiveData());
        
        // The count leads the reply and sets the length of every array allocated below.
        respMsg.resp_wCount = responseDecoder.getShort();
        
        // All twenty-six arrays are allocated whatever the version. A field that a lower version
        // does not carry is therefore a null entry, not a null array.
        if(respMsg.resp_wCount > 0)
        {
			respMsg.resp_sWTRQ_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sWTSJ_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sJYSDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sJYSJC_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sGDDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sGDXM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sZJZH_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sHBDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sHBMC_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sHTXH_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJBH_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sZQDM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sZQMC_s = new String[respMsg.resp_wCount];

			respMsg.resp_sMMLB_s = new String[respMsg.resp_wCount];

			respMsg.resp_mmlbsm_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sWTSL_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sWTJG_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJSJ_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJSL_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJJG_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJJE_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sBJFS_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJLX_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sCJLXSM_s = new String[respMsg.resp_wCount];
			
			respMsg.resp_sPoststr = new String[respMsg.resp_wCount];
			
			respMsg.resp_sBondintr = new String[respMsg.resp_wCount];
	    }
        
        // Each pass reads one whole row. The version checks inside decide which optional fields
        // sit between the fixed ones, so their positions in this sequence matter.
        for (int i = 0; i < respMsg.resp_wCount; i++) 
        {
        	respMsg.resp_sWTRQ_s[i] = responseDecoder.getString();
        	respMsg.resp_sWTSJ_s[i] = responseDecoder.getString();
        	respMsg.resp_sJYSDM_s[i] = responseDecoder.getString();
        	respMsg.resp_sJYSJC_s[i] = responseDecoder.getUnicodeString();
        	respMsg.resp_sGDDM_s[i] = responseDecoder.getString();
        	respMsg.resp_sGDXM_s[i] = responseDecoder.getUnicodeString();
        	respMsg.resp_sZJZH_s[i] = responseDecoder.getString();
        	respMsg.resp_sHBDM_s[i] = responseDecoder.getString();
        	respMsg.resp_sHBMC_s[i] = responseDecoder.getUnicodeString();
        	respMsg.resp_sHTXH_s[i] = responseDecoder.getString();
        	
        	// resp_sCJBH_s is read between resp_sHTXH_s and resp_sZQDM_s only from version 1 on.
        	if(respMsg.getCmdVersion()>=1)
        		respMsg.resp_sCJBH_s[i] = responseDecoder.getString();
        	respMsg.resp_sZQDM_s[i] = responseDecoder.getString();
        	respMsg.resp_sZQMC_s[i] = responseDecoder.getUnicodeString();
        	// From version 1, resp_sMMLB_s is read just before resp_mmlbsm_s. At version 0 the
        	// reader goes straight from resp_sZQMC_s to resp_mmlbsm_s.
        	if(respMsg.getCmdVersion()>=1)
        		respMsg.resp_sMMLB_s[i] = responseDecoder.getString();
        	
        	respMsg.resp_mmlbsm_s[i] = responseDecoder.getUnicodeString();
			respMsg.resp_sWTSL_s[i] = responseDecoder.getString();
			respMsg.resp_sWTJG_s[i] = responseDecoder.getString();
			respMsg.resp_sCJSJ_s[i] = responseDecoder.getString();
			respMsg.resp_sCJSL_s[i] = responseDecoder.getString();
			respMsg.resp_sCJJG_s[i] = responseDecoder.getString();
			respMsg.resp_sCJJE_s[i] = responseDecoder.getString();
			
			// Version 1 also adds resp_sBJFS_s after the trade amount. Together with the two
			// checks above, this raises the row from 19 to 22 fields.
			if(respMsg.getCmdVersion()>=1)
				respMsg.resp_sBJFS_s[i] = responseDecoder.getString();
			// Version 2 adds a type code and its unicode description as a pair, giving 24 fields
			// per row.
			if(respMsg.getCmdVersion()>=2)
			{
				respMsg.resp_sCJLX_s[i] = responseDecoder.getString();
				respMsg.resp_sCJLXSM_s[i] = responseDecoder.getUnicodeString();
			}
			// Version 3 adds nothing to the reply, so it decodes like version 2. Version 4 appends
			// the position string to each row.
			if(respMsg.getCmdVersion()>=4)
			{
				respMsg.resp_sPoststr[i] = responseDecoder.getString();
			}
			//债券利息 添加到接口尾部
			if(respMsg.getCmdVersion()>=5)
			{
				// Example: at cmdVersion 5 with a count of 3, each row has 26 fields, so 78 fields
				// are read after the count.
				respMsg.resp_sBondintr[i] = responseDecoder.getString();
			}
        }   
    }
}

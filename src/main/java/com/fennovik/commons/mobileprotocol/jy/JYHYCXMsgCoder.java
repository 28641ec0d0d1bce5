/*
 * Serializes a JYHYCXMsg request into a body of strings and shorts, and parses the reply into
 * parallel per-record string arrays stored on that same message object. Both directions branch on
 * the message's command version. The request gains two trailing strings from version 7, and each
 * response record gains extra fields at versions 2 through 7. All reads and writes are positional,
 * so the field order here must match the wire layout exactly. decode returns nothing; it fills the
 * resp_ fields in place.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYHYCXMsgCoder extends ANetMsgCoder {
	
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		// The cast means any other message type passed in throws ClassCastException before
		// anything is encoded.
		JYHYCXMsg request 	= (JYHYCXMsg) aNetMsg;
		RequestCoder coder 	= new RequestCoder();
		
		// The twelve strings are written in this fixed order, each with the same false flag, and
		// the two shorts req_wCount and req_wOffset follow. The receiving side reads by position,
		// so reordering any line shifts every later field.
		coder.addString(request.req_sKHBSLX, false);
		coder.addString(request.req_sKHBS,	false);
		coder.addString(request.req_sJYMM,	false);
		coder.addString(request.req_sYYBDM,	false);
		coder.addString(request.req_sKHH,	false);
		coder.addString(request.req_sBZ,	false);
		coder.addString(request.req_sRZRQFX,	false);
		coder.addString(request.req_sRZRQZT,	false);
		coder.addString(request.req_sJYSDM,	false);
		coder.addString(request.req_sZQDM,	false);
		coder.addString(request.req_sQSRQ,	false);
		coder.addString(request.req_sZZRQ,	false);
		coder.addShort(request.req_wCount);
		coder.addShort(request.req_wOffset);
		
		// Below version 7 the body holds 14 items. From version 7 on, req_sYWLX and req_sHYBH are
		// appended after the two shorts, giving 16.
		if (request.getCmdVersion() >= 7) {
			coder.addString(request.req_sYWLX,	false);
			coder.addString(request.req_sHYBH,	false);
		}
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JYHYCXMsg 		response	= (JYHYCXMsg) aNetMsg;
		// ResponseDecoder reads the received bytes sequentially, so each get call consumes the
		// next field. The first field is the record count.
		ResponseDecoder decoder 	= new ResponseDecoder(aNetMsg.getReceiveData());
		
		int cmdVersoin = response.getCmdVersion();
		
		response.resp_wCount = decoder.getShort();
		// A count of zero or less skips both the allocation and the loop, so decode leaves every
		// resp_*_s array untouched.
		if(response.resp_wCount > 0){
			response.resp_sZQDM_s 			= new String[response.resp_wCount]; //证券代码
			response.resp_wsZQMC_s 			= new String[response.resp_wCount]; //证券名称
			response.resp_sJYSDM_s 			= new String[response.resp_wCount]; //交易所代码
			response.resp_wsJYSMC_s 		= new String[response.resp_wCount]; //交易所名称
			response.resp_sHYJZRQ_s 		= new String[response.resp_wCount]; //归还截止日期
			response.resp_sWTBH_s 			= new String[response.resp_wCount]; //委托编号
			response.resp_wsRZRQFXSM_s 		= new String[response.resp_wCount]; //融资融券方向说明
			response.resp_sWTRQ_s 			= new String[response.resp_wCount]; //委托日期
			response.resp_sWT_s 			= new String[response.resp_wCount]; //委托价
			response.resp_sCJ_s 			= new String[response.resp_wCount]; //成交价
			response.resp_sYH_s 			= new String[response.resp_wCount]; //有效
			response.resp_sYGH_s 			= new String[response.resp_wCount]; //已购回
			response.resp_sWGH_s 			= new String[response.resp_wCount]; //未购回
			response.resp_sWTDJJE_s 		= new String[response.resp_wCount];
			response.resp_sQSJE_s 			= new String[response.resp_wCount]; //清算金额
			response.resp_wsRZRQZTSM_s 		= new String[response.resp_wCount]; //融资融券状态说明
			
			// Arrays for later versions are allocated only when the version will read into them.
			// At lower versions this method does not assign them, so callers must check the
			// version or null before indexing them.
			if(cmdVersoin >= 2){
				response.resp_sRZRQZT_s 	= new String[response.resp_wCount]; //融资融券状态
				response.resp_sRZRQFX_s 	= new String[response.resp_wCount]; //融资融券方向
			}
			if(cmdVersoin >= 3){
				response.resp_sCKFDYK_s 	= new String[response.resp_wCount]; //参考浮动盈亏
			}
			if(cmdVersoin >= 4){
				response.resp_sHYFY_s 		= new String[response.resp_wCount];
				response.resp_sHYLX_s 		= new String[response.resp_wCount];
				response.resp_sYHLX_s 		= new String[response.resp_wCount];
				response.resp_sGDDM_s 		= new String[response.resp_wCount];
				response.resp_sWTSL_s 		= new String[response.resp_wCount]; //委托数量
				response.resp_sCJSL_s 		= new String[response.resp_wCount]; //成交数量
				response.resp_sYHSL_s 		= new String[response.resp_wCount]; //有效数量
				response.resp_sYGHSL_s 		= new String[response.resp_wCount]; //已购回数量
				response.resp_sWGHSL_s 		= new String[response.resp_wCount]; //未购回数量
				response.resp_sWTJE_s 		= new String[response.resp_wCount]; //委托金额
				response.resp_sCJJE_s 		= new String[response.resp_wCount]; //成交金额
				response.resp_sYHJE_s 		= new String[response.resp_wCount]; //有效金额
				response.resp_sYGHJE_s 		= new String[response.resp_wCount]; //已购回金额
				response.resp_sWGHJE_s 		= new String[response.resp_wCount]; //未购回金额
			}
			if(cmdVersoin >= 5){
				response.resp_sDQFZJE_s 	= new String[response.resp_wCount];
				response.resp_sDQFZSL_s 	= new String[response.resp_wCount];
				response.resp_sFZLL_s 		= new String[response.resp_wCount];
			}
			if(cmdVersoin >= 6){
				response.resp_sWCHQYSL_s 		= new String[response.resp_wCount];
				response.resp_sYQWCHQYSL_s 		= new String[response.resp_wCount];
			}
			if(cmdVersoin >= 7){
				response.resp_sHYBH_s 		= new String[response.resp_wCount]; //合约编号
			}

			// Each record is read field by field in wire order: 16 base values, then the version
			// blocks in ascending order. For example, at version 3 a record consumes 16 + 2 + 1 =
			// 19 values, and at version 7 it consumes 39. A skipped or reordered read misaligns
			// every field after it.
			for(int i=0; i < response.resp_wCount; i++){
				response.resp_sZQDM_s[i] 			= decoder.getString();	    //证券代码
				response.resp_wsZQMC_s[i] 			= decoder.getUnicodeString(); //证券名称
				response.resp_sJYSDM_s[i] 			= decoder.getString();	    //交易所代码
				response.resp_wsJYSMC_s[i] 			= decoder.getUnicodeString(); //交易所名称
				response.resp_sHYJZRQ_s[i] 			= decoder.getString();	    //归还截止日期
				
				// The log calls only format values already decoded and consume no input, so they
				// do not affect the read position.
				Logger.getLogger().e("decode1", String.format("zqdm=%s,zqmc=%s,jysdm=%s,jysmc=%s,hyjzrq=%s", response.resp_sZQDM_s[i],response.resp_wsZQMC_s[i],response.resp_sJYSDM_s[i],response.resp_wsJYSMC_s[i],response.resp_sHYJZRQ_s[i]));
				
				response.resp_sWTBH_s[i] 			= decoder.getString();	    //委托编号
				response.resp_wsRZRQFXSM_s[i] 		= decoder.getUnicodeString(); //融资融券方向说明
				response.resp_sWTRQ_s[i] 			= decoder.getString();	    //委托日期
				response.resp_sWT_s[i] 				= decoder.getString();	    //委托价
				response.resp_sCJ_s[i] 				= decoder.getString();	    //成交价

				Logger.getLogger().e("decode2", String.format("wtbh=%s,rzrqfx=%s,wtrq=%s,wt=%s,cj=%s", response.resp_sWTBH_s[i],response.resp_wsRZRQFXSM_s[i],response.resp_sWTRQ_s[i],response.resp_sWT_s[i],response.resp_sCJ_s[i]));
				
				response.resp_sYH_s[i] 				= decoder.getString();	    //有效
				response.resp_sYGH_s[i] 			= decoder.getString();	    //已购回
				response.resp_sWGH_s[i] 			= decoder.getString();	    //未购回
				response.resp_sWTDJJE_s[i] 			= decoder.getString();
				response.resp_sQSJE_s[i] 			= decoder.getString();	    //清算金额
				response.resp_wsRZRQZTSM_s[i] 		= decoder.getUnicodeString(); //融资融券状态说明
				
				Logger.getLogger().e("decode3", String.format("yh=%s,ygh=%s,wgh=%s,wtdjje=%s,qsje=%s,rzrqzt=%s", response.resp_sYH_s[i],response.resp_sYGH_s[i],response.resp_sWGH_s[i],response.resp_sWTDJJE_s[i],response.resp_sQSJE_s[i],response.resp_wsRZRQZTSM_s[i]));
				
				// These read blocks must use the same version thresholds as the allocation blocks
				// above. A read into an array that was never allocated would throw
				// NullPointerException.
				if(cmdVersoin >= 2){
					response.resp_sRZRQZT_s[i] 	= decoder.getString();	    //融资融券状态
					response.resp_sRZRQFX_s[i] 	= decoder.getString();	    //融资融券方向
				}
				if(cmdVersoin >= 3){
					response.resp_sCKFDYK_s[i] 	= decoder.getString();	    //参考浮动盈亏
				}
				if(cmdVersoin >= 4){
					response.resp_sHYFY_s[i] 		= decoder.getString();	
					response.resp_sHYLX_s[i] 		= decoder.getString();
					response.resp_sYHLX_s[i] 		= decoder.getString();
					response.resp_sGDDM_s[i] 		= decoder.getString();
					response.resp_sWTSL_s[i] 		= decoder.getString();
					response.resp_sCJSL_s[i] 		= decoder.getString();
					response.resp_sYHSL_s[i] 		= decoder.getString();
					response.resp_sYGHSL_s[i] 	= decoder.getString();
					response.resp_sWGHSL_s[i] 	= decoder.getString();
					response.resp_sWTJE_s[i] 		= decoder.getString();
					response.resp_sCJJE_s[i] 		= decoder.getString();
					response.resp_sYHJE_s[i] 		= decoder.getString();
					response.resp_sYGHJE_s[i] 	= decoder.getString();
					response.resp_sWGHJE_s[i] 	= decoder.getString();
				}
				if(cmdVersoin >= 5){
					response.resp_sDQFZJE_s[i] 	= decoder.getString();	
					response.resp_sDQFZSL_s[i] 	= decoder.getString();
					response.resp_sFZLL_s[i] 		= decoder.getString();
				}
				if(cmdVersoin >= 6){
					response.resp_sWCHQYSL_s[i] 	= decoder.getString();	
					response.resp_sYQWCHQYSL_s[i] = decoder.getString();
				}
				if(cmdVersoin >= 7){
					response.resp_sHYBH_s[i] 		= decoder.getString();
				}
			}
		}
	}

}

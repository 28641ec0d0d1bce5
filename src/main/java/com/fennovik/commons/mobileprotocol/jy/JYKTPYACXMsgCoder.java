/*
 * Converts a JYKTPYACXMsg to and from bytes. getRequestBody writes seven strings followed by two
 * shorts. decode reads a short record count and then that many records of thirteen strings each,
 * with no version-dependent fields in either direction. Records are read in order and their fields
 * go column-wise into the message's arrays, so index i in every array refers to the same record.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYKTPYACXMsgCoder extends ANetMsgCoder {
	// 功能号解析类

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JYKTPYACXMsg msg = (JYKTPYACXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_sKHH, false);
		reqCoder.addString(msg.req_sJYSDM, false);
		reqCoder.addString(msg.req_sTPDM, false);
		// The int fields are narrowed to short: for example, a count of 70000 becomes 70000 -
		// 65536 = 4464, and 40000 becomes -25536.
		reqCoder.addShort((short)msg.req_wCount);
		reqCoder.addShort((short)msg.req_wOffset);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetmsg) {
		JYKTPYACXMsg _msg = (JYKTPYACXMsg) aNetmsg;
		ResponseDecoder r = new ResponseDecoder(_msg.getReceiveData());
		
		_msg.resp_wCount = r.getShort();
		if(_msg.resp_wCount > 0){
			_msg.resp_sJYSDM_s=new String[_msg.resp_wCount];
			_msg.resp_wsJYSMC_s=new String[_msg.resp_wCount];
			_msg.resp_sGDDM_s=new String[_msg.resp_wCount];
			_msg.resp_sZQDM_s=new String[_msg.resp_wCount];
			_msg.resp_sTPDM_s=new String[_msg.resp_wCount];
			_msg.resp_wsZQMC_s=new String[_msg.resp_wCount];
			_msg.resp_sYADM_s=new String[_msg.resp_wCount];
			_msg.resp_sYALX_s=new String[_msg.resp_wCount];
			_msg.resp_wsYALXSM_s=new String[_msg.resp_wCount];
			_msg.resp_sGFKYS_s=new String[_msg.resp_wCount];
			_msg.resp_sGFYE_s=new String[_msg.resp_wCount];
			_msg.resp_sYTPSL_s=new String[_msg.resp_wCount];
			_msg.resp_sKTPSL_s=new String[_msg.resp_wCount];
			// Each iteration consumes exactly thirteen strings. Three of them, at positions 2, 6
			// and 9, are Unicode and the rest are plain.
			for(int i=0;i<_msg.resp_wCount;i++){
				_msg.resp_sJYSDM_s[i] = r.getString();
				_msg.resp_wsJYSMC_s[i] = r.getUnicodeString();
				_msg.resp_sGDDM_s[i] = r.getString();
				_msg.resp_sZQDM_s[i] = r.getString();
				_msg.resp_sTPDM_s[i] = r.getString();
				_msg.resp_wsZQMC_s[i] = r.getUnicodeString();
				_msg.resp_sYADM_s[i] = r.getString();
				_msg.resp_sYALX_s[i] = r.getString();
				_msg.resp_wsYALXSM_s[i] = r.getUnicodeString();
				_msg.resp_sGFKYS_s[i] = r.getString();
				_msg.resp_sGFYE_s[i] = r.getString();
				_msg.resp_sYTPSL_s[i] = r.getString();
				_msg.resp_sKTPSL_s[i] = r.getString();
			}
		}else{
			return;
		}
	}
}

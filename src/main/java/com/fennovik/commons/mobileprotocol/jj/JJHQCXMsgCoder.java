/*
 * Encodes and decodes JJHQCXMsg, whose wire layout grows with the message's cmdVersion.
 * getRequestBody writes six fixed items and then appends optional strings at versions 3, 4, 5 and
 * 6. decode reads a header and then one record per count, with extra record fields at versions 1,
 * 2 and 5. Allocation and reading use the same version checks, and the two must stay in step.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJHQCXMsgCoder extends ANetMsgCoder {
	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		JJHQCXMsg msg = (JJHQCXMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		
		reqCoder.addString(msg.req_khbslx, false); 
		reqCoder.addString(msg.req_khbs, false);
		reqCoder.addString(msg.req_jjdm, false);
		reqCoder.addString(msg.req_jymm, false);
		reqCoder.addInt32(msg.req_dwOffset);
		reqCoder.addInt32(msg.req_dwCount);

		// The version thresholds add up. At version 5 the body holds the six fixed items plus four
		// strings, ten in all. Version 6 adds req_yycxbz, for eleven.
		if(msg.getCmdVersion() >= 3){
			reqCoder.addString(msg.req_sJjgsdm, false);
		}
		if(msg.getCmdVersion() >= 4){
			reqCoder.addString(msg.req_sZtdm, false);
		}
		if(msg.getCmdVersion() >= 5){			
			reqCoder.addString(msg.req_sPoststr, false);
			reqCoder.addString(msg.req_sQryflag, false);			
		}
		if(msg.getCmdVersion() >= 6){
			reqCoder.addString(msg.req_yycxbz, false);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		JJHQCXMsg msg = (JJHQCXMsg) aNetMsg;
		ResponseDecoder resp = new ResponseDecoder(aNetMsg.getReceiveData());
		
		int cmdVersion = msg.getCmdVersion();    
    
		// Version 0 replies carry no total, so resp_wTotal is not assigned and only the count is
		// read.
		if(cmdVersion >= 1){
			msg.resp_wTotal = resp.getShort();
		}

		msg.resp_wCount = resp.getShort();
		
		// Logs the header counts and the version before any record is read.
		Logger.getLogger().e(":::JJHQCXMsgCoder",
				    String.format("msg.resp_wTotal=%s, msg.resp_wCount=count=%s, cmdVersion=%s",
						msg.resp_wTotal,
						msg.resp_wCount,
						cmdVersion));
			
		// A count of zero or less returns here. Every array is left unassigned and nothing more is
		// read from the reply.
		if(msg.resp_wCount > 0){
			msg.resp_jjdm_s = new String[msg.resp_wCount]; 
			msg.resp_jjmc_s = new String[msg.resp_wCount]; 
			msg.resp_ztbz_s = new String[msg.resp_wCount];

			msg.resp_fxzs_s  = new String[msg.resp_wCount];
			msg.resp_fxjg_s  = new String[msg.resp_wCount];
			msg.resp_jjjg_s  = new String[msg.resp_wCount];  
			msg.resp_sffssm_s = new String[msg.resp_wCount];
			msg.resp_gsdm_s  = new String[msg.resp_wCount];
			msg.resp_gsmc_s  = new String[msg.resp_wCount];
    		
			// Each array is created under the same version check as its read below. A read without
			// its array would fail on null.
			if(cmdVersion >= 1) msg.resp_fxdjsm_s = new String[msg.resp_wCount];
			if(cmdVersion >= 2){
				msg.resp_jjljjz_s = new String[msg.resp_wCount];
				msg.resp_gejysx_s = new String[msg.resp_wCount];
				msg.resp_gejyxx_s = new String[msg.resp_wCount];
				msg.resp_jgjysx_s = new String[msg.resp_wCount];
				msg.resp_jgjyxx_s = new String[msg.resp_wCount];
				msg.resp_Jjrq_s   = new String[msg.resp_wCount];  
				msg.resp_Jjlbmc   = new String[msg.resp_wCount];  
			}

			if(cmdVersion >= 5){
				msg.resp_sPoststr = new String[msg.resp_wCount];
			}
		}else{
			return;
		}

		// Each record always has nine strings. Version 1 adds one, version 2 adds seven and
		// version 5 adds one, so a version 2 record is 17 strings and a version 5 record is 18.
		for(int i=0; i<msg.resp_wCount; ++i)
		{
			msg.resp_jjdm_s[i]    = resp.getString();
			msg.resp_jjmc_s[i]    = resp.getUnicodeString();
			msg.resp_ztbz_s[i]   = resp.getUnicodeString();		
			msg.resp_fxzs_s[i]    = resp.getString();		
			msg.resp_fxjg_s[i]    = resp.getString();		
			msg.resp_jjjg_s[i]    = resp.getString();  
			msg.resp_sffssm_s[i]   = resp.getUnicodeString();
			msg.resp_gsdm_s[i]    = resp.getString();
			msg.resp_gsmc_s[i]    = resp.getUnicodeString();  
    		
			if(cmdVersion >= 1) msg.resp_fxdjsm_s[i] = resp.getUnicodeString();			
			if(cmdVersion >= 2){
				msg.resp_jjljjz_s[i] = resp.getString();
				msg.resp_gejysx_s[i] = resp.getString();
				msg.resp_gejyxx_s[i] = resp.getString();
				msg.resp_jgjysx_s[i] = resp.getString();
				msg.resp_jgjyxx_s[i] = resp.getString();
				msg.resp_Jjrq_s[i]   = resp.getString();
				msg.resp_Jjlbmc[i]   = resp.getUnicodeString();
			}

			if(cmdVersion >= 5){
				msg.resp_sPoststr[i] = resp.getString(); 
			}
		}
	}
}

/*
 * Sends four plain request strings for a JJFXCPSTCXMsg and decodes a counted table with five
 * fields per row.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 关于风险承受能力测评<br/>
 * 发送编码-收到后，解码返回信息<br/>
 */
public class JJFXCPSTCXMsgCoder extends ANetMsgCoder{
	@Override
    protected byte[] getRequestBody(final ANetMsg _netMsg) {
		final JJFXCPSTCXMsg msg = (JJFXCPSTCXMsg) _netMsg;
        // The four fields are sent in declaration order, with no version-dependent additions.
        final RequestCoder reqCoder = new RequestCoder();
        reqCoder.addString(msg.req_khbslx, false);
        reqCoder.addString(msg.req_khbs, false);
        reqCoder.addString(msg.req_yybdm, false);
        reqCoder.addString(msg.req_jymm, false);
        return reqCoder.getData();
    }

    @Override
    public void decode(final ANetMsg _netMsg) {
    	final JJFXCPSTCXMsg msg = (JJFXCPSTCXMsg) _netMsg;
        final ResponseDecoder r = new ResponseDecoder(_netMsg.getReceiveData());
        
        // The count comes first; each of the wCount rows is then read in full before the next.
        final short wCount = r.getShort();
        msg.resp_wCount = wCount;
        if(wCount>0){
	        msg.resp_stbh_s = new String[wCount];
	        msg.resp_stnr_s = new String[wCount];
	        msg.resp_stxx_s = new String[wCount];
	        msg.resp_xxdf_s = new String[wCount];
	        msg.resp_tmnr_s = new String[wCount];
	        for(int i=0;i<wCount;i++){
	        	// In each row the second and fifth fields are Unicode strings and the rest are
	        	// plain; with wCount 2 this reads ten values after the count.
	        	msg.resp_stbh_s[i] = r.getString();
	        	msg.resp_stnr_s[i] = r.getUnicodeString();
	        	msg.resp_stxx_s[i] = r.getString();
	        	msg.resp_xxdf_s[i] = r.getString();
	        	msg.resp_tmnr_s[i] = r.getUnicodeString();
	        }
        }
    }
}

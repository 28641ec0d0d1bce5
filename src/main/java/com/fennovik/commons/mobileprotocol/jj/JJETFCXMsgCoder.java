/*
 * Turns a JJETFCXMsg into a request body and parses the server reply back into it. getRequestBody
 * writes the five request strings in a fixed order. decode reads a short row count, then reads
 * each row field by field from one ResponseDecoder, so every read depends on the ones before it.
 * The reader used at each position, plain or Unicode, is fixed, and the server version decides
 * whether the last field is present.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 发送编码-收到后，解码返回信息<br/>
 */
public class JJETFCXMsgCoder extends ANetMsgCoder{
	@Override
    protected byte[] getRequestBody(final ANetMsg _netMsg) {
		final JJETFCXMsg msg = (JJETFCXMsg) _netMsg;
        // Each addString appends the next field, so this call order is the order the fields take
        // in the body.
        final RequestCoder reqCoder = new RequestCoder();
        reqCoder.addString(msg.req_khbslx, false);
        reqCoder.addString(msg.req_khbs, false);
        reqCoder.addString(msg.req_yybdm, false);
        reqCoder.addString(msg.req_jymm, false);
        reqCoder.addString(msg.req_jjdm, false);
        
        return reqCoder.getData();
    }

    @Override
    public void decode(final ANetMsg _netMsg) {
    	final JJETFCXMsg msg = (JJETFCXMsg) _netMsg;
        final ResponseDecoder r = new ResponseDecoder(_netMsg.getReceiveData());
        
        // Uses getCmdServerVersion, not getCmdVersion; only the per-row read of resp_sCzrq_s
        // depends on it.
        final int cmdVersion = msg.getCmdServerVersion();
        final short count = r.getShort();
        msg.resp_num = count;
        // A zero or negative count skips allocation and reading, leaving every array as it was
        // (null on a new message) while resp_num still holds the count.
        if (count > 0)
        {
        	msg.resp_wtbh_s = new String [count];
        	msg.resp_wtrq_s = new String [count];
        	msg.resp_wtsj_s = new String [count];
            msg.resp_etfdm_s = new String [count];
            msg.resp_etfmc_s = new String [count];
            msg.resp_bz_s = new String [count];
            msg.resp_bzsm_s = new String [count];
            msg.resp_gddm_s = new String [count];
            msg.resp_etfrgdm_s = new String [count];
            msg.resp_etfrgmc_s = new String [count];
            msg.resp_mmbz_s = new String [count];
            msg.resp_mmbzsm_s = new String [count];
            msg.resp_wtsl_s = new String [count];
            msg.resp_wtje_s = new String [count];
            msg.resp_wtdjje_s = new String [count];
            msg.resp_wybl_s = new String [count];
            msg.resp_df_s = new String [count];
            msg.resp_ztsm_s = new String [count];
            msg.resp_cdbz_s = new String [count];
            msg.resp_cdbzsm_s = new String [count];
            msg.resp_gfrgdjdm_s = new String [count];
            msg.resp_sgwtrq_s = new String [count];
            msg.resp_sgwtxh_s = new String [count];
            msg.resp_qszqbz_s = new String [count];
            msg.resp_qszqsm_s = new String [count];
            // Sized here even when the version check below will leave all of its entries null.
            msg.resp_sCzrq_s = new String [count];
        	
            // Each row is read in full before the next; with count 2 this consumes 50 values at
            // version 0 and 52 at version 1.
            for(int i=0; i<count; i++)
            {
            	msg.resp_wtbh_s[i] = r.getString();
            	msg.resp_wtrq_s[i] = r.getString();
            	msg.resp_wtsj_s[i] = r.getString();
            	msg.resp_etfdm_s[i] = r.getString();
            	// getUnicodeString is used at seven fixed positions of the row, this being the
            	// first; changing the reader at any position would shift every read after it.
            	msg.resp_etfmc_s[i] = r.getUnicodeString();
            	msg.resp_bz_s[i] = r.getString();
            	msg.resp_bzsm_s[i] = r.getUnicodeString();
            	msg.resp_gddm_s[i] = r.getString();
            	msg.resp_etfrgdm_s[i] = r.getString();
            	msg.resp_etfrgmc_s[i] = r.getUnicodeString();
            	msg.resp_mmbz_s[i] = r.getString();
            	msg.resp_mmbzsm_s[i] = r.getUnicodeString();
            	msg.resp_wtsl_s[i] = r.getString();
            	msg.resp_wtje_s[i] = r.getString();
            	msg.resp_wtdjje_s[i] = r.getString();
            	msg.resp_wybl_s[i] = r.getString();
            	msg.resp_df_s[i] = r.getString();
            	msg.resp_ztsm_s[i] = r.getUnicodeString();
            	msg.resp_cdbz_s[i] = r.getString();
            	msg.resp_cdbzsm_s[i] = r.getUnicodeString();
            	msg.resp_gfrgdjdm_s[i] = r.getString();
            	msg.resp_sgwtrq_s[i] = r.getString();
            	msg.resp_sgwtxh_s[i] = r.getString();
            	msg.resp_qszqbz_s[i] = r.getString();
            	msg.resp_qszqsm_s[i] = r.getUnicodeString();
            	// The twenty-sixth field is present in a row only when the version is 1 or more,
            	// and it is always the row's last value.
            	if (cmdVersion>=1)
                {
            		msg.resp_sCzrq_s[i] = r.getString();
                }
            }        	
        }     
    }
}

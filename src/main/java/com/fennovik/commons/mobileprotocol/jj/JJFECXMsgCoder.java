/*
 * Encodes a JJFECXMsg request whose length grows with the client command version, and decodes a
 * reply whose layout follows the server command version. The reply is one ResponseDecoder read
 * strictly in sequence: a short row count, then the rows, then, for server version 2 or more, a
 * second count and its entries. Because the reads are positional, each version check here must
 * match the sender, or every later field is misread.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JJFECXMsgCoder extends ANetMsgCoder {

    private Logger log = Logger.getLogger();

    @Override
    protected byte[] getRequestBody(final ANetMsg _netMsg) {
        final JJFECXMsg msg = (JJFECXMsg) _netMsg;
        // Request fields follow getCmdVersion, whereas decode below follows getCmdServerVersion.
        final int cmdVersion = msg.getCmdVersion();
        final RequestCoder reqCoder = new RequestCoder();

        // The five base fields are always sent. The body holds five strings below version 2, six
        // at version 2, and seven at version 3 or more.
        reqCoder.addString(msg.req_khbslx, false);
        reqCoder.addString(msg.req_khbs, false);
        reqCoder.addString(msg.req_jjdm, false);
        reqCoder.addString(msg.req_hbdm, false);
        reqCoder.addString(msg.req_jymm, false);
        if (cmdVersion >= 2)
        {
            reqCoder.addString(msg.req_hqjjzcxx, false);
        }
        if (cmdVersion >= 3)
        {
            reqCoder.addString(msg.req_cxzl, false);
        }

        return reqCoder.getData();
    }

    @Override
    public void decode(final ANetMsg _netMsg) {
        final JJFECXMsg msg = (JJFECXMsg) _netMsg;

        final ResponseDecoder r = new ResponseDecoder(_netMsg.getReceiveData());

        // The row count is the first value of the reply at every version.
        final short wCount = r.getShort();
        
        int cmdVersion = msg.getCmdServerVersion();

        msg.resp_wCount = wCount;

        // With no rows nothing else is read. The second block is nested in this branch, so
        // resp_wNum and the uppercase arrays keep their previous values, which are zero and null
        // on a new message.
        if (wCount > 0) {

            msg.resp_tadm_s = new String[wCount];
            msg.resp_jyzh_s = new String[wCount];
            msg.resp_jjdm_s = new String[wCount];
            msg.resp_jjmc_s = new String[wCount];
            msg.resp_zrgfye_s = new String[wCount];
            msg.resp_gfye_s = new String[wCount];
            msg.resp_gfkys_s = new String[wCount];
            msg.resp_gfycdjs_s = new String[wCount];
            msg.resp_zqsz_s = new String[wCount];
            msg.resp_jjjz_s = new String[wCount];
            msg.resp_fhfs_s = new String[wCount];
            // These seven arrays exist only from version 1; at version 0 they stay null even when
            // resp_wCount is positive.
            if (cmdVersion >= 1) {
                msg.resp_ckcbj_s = new String[wCount];
                msg.resp_ckfdyk_s = new String[wCount];
                msg.resp_zjzh_s = new String[wCount];
                msg.resp_jjgsdm_s = new String[wCount];
                msg.resp_jjgsmc_s = new String[wCount];
                msg.resp_fxdjdm_s = new String[wCount];
                msg.resp_fxdjsm_s = new String[wCount];
            }
            if (cmdVersion >= 3)
            {
            	msg.resp_zdzdrq = new String[wCount];
            }
            // Per row this reads 11 values at version 0, 18 at versions 1 and 2, and 19 at version
            // 3 or more.
            for (int i = 0; i < wCount; i++)
            {
                msg.resp_tadm_s[i] = r.getString();
                msg.resp_jyzh_s[i] = r.getString();
                msg.resp_jjdm_s[i] = r.getString();
                msg.resp_jjmc_s[i] = r.getUnicodeString();
                msg.resp_zrgfye_s[i] = r.getString();
                msg.resp_gfye_s[i] = r.getString();
                msg.resp_gfkys_s[i] = r.getString();
                msg.resp_gfycdjs_s[i] = r.getString();
                msg.resp_zqsz_s[i] = r.getString();
                msg.resp_jjjz_s[i] = r.getString();
                msg.resp_fhfs_s[i] = r.getUnicodeString();
                if (cmdVersion >= 1) {
                    msg.resp_ckcbj_s[i] = r.getString();
                    msg.resp_ckfdyk_s[i] = r.getString();
                    msg.resp_zjzh_s[i] = r.getString();
                    msg.resp_jjgsdm_s[i] = r.getString();
                    msg.resp_jjgsmc_s[i] = r.getUnicodeString();
                    msg.resp_fxdjdm_s[i] = r.getString();
                    msg.resp_fxdjsm_s[i] = r.getUnicodeString();
                }
                if (cmdVersion >= 3)
                {
                	// The extra field comes last in each row, after the version-1 fields.
                	msg.resp_zdzdrq[i] = r.getString();
                }
            }
            
            // The second block follows all rows: its own short count, then seven plain strings per
            // entry. Its arrays are sized by the larger of wCount and wNum and are allocated even
            // when wNum is zero.
            if (cmdVersion >= 2)
            {
                // Read only after every row is consumed, so where this short sits depends on each
                // row's field count.
                short wNum = r.getShort();
                msg.resp_wNum = wNum;
                // With wCount 3 and wNum 1 the arrays have length 3 and only index 0 is filled;
                // with wCount 1 and wNum 2 they have length 2 and both entries are filled.
                int size = Math.max(wCount, wNum);
            	msg.resp_ZJZH_s = new String[size];
            	msg.resp_BZ_s = new String[size];
            	msg.resp_ZJYE_s = new String[size];
            	msg.resp_ZJKYS_s = new String[size];
            	msg.resp_ZQSZ_s = new String[size];
            	msg.resp_ZZC_s = new String[size];
            	msg.resp_CKYK_s = new String[size];
                if(wNum > 0)
                {
    	        	// Each entry is seven plain strings, none of them read as Unicode.
    	        	for (short j = 0; j < wNum; j++)
    	            {
    	            	msg.resp_ZJZH_s[j] = r.getString();
    	            	msg.resp_BZ_s[j] = r.getString();
    	            	msg.resp_ZJYE_s[j] = r.getString();
    	            	msg.resp_ZJKYS_s[j] = r.getString();
    	            	msg.resp_ZQSZ_s[j] = r.getString();
    	            	msg.resp_ZZC_s[j] = r.getString();
    	            	msg.resp_CKYK_s[j] = r.getString();                	
    	            }                	
                }
            }
        }
    }

}

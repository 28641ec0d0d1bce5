/*
 * Encodes and decodes JYDRZJLSMsg bodies: the request is a single string, and the reply is a row
 * count followed by that many rows of seventeen strings each. decode writes straight into the
 * message's public arrays, so callers read the results from the message after decoding. The field
 * order in the loop is the reply layout.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYDRZJLSMsgCoder extends ANetMsgCoder {

    @Override
    protected byte[] getRequestBody (ANetMsg aNetMsg) {
        JYDRZJLSMsg msg = (JYDRZJLSMsg) aNetMsg;
        RequestCoder reqCoder = new RequestCoder ();
        
        // The whole request body is this one string, written with the false flag.
        reqCoder.addString (msg.req_sKHBS, false);
        
        return reqCoder.getData();
    }

    @Override
    public void decode (ANetMsg aNetMsg) {
        JYDRZJLSMsg msg = (JYDRZJLSMsg) aNetMsg;
        int i;
        
        ResponseDecoder r = new ResponseDecoder (msg.getReceiveData());
        
        // Read as a short, so the reply can describe at most 32767 rows; the count is copied to
        // the message for callers.
        short wCount = r.getShort();
        msg.resp_wCount = wCount;
        
        // Arrays are created only for a positive count; with zero or a negative value the loop is
        // skipped and the fields keep their earlier contents.
        if(wCount > 0) {    
            msg.resp_sZJZH_s = new String [wCount];
            msg.resp_sZHLB_s = new String [wCount];
            msg.resp_sZHLBSM_s = new String [wCount];
            msg.resp_sHBDM_s = new String [wCount];
            msg.resp_sZJYE_s = new String [wCount];
            msg.resp_sZJKYS_s = new String [wCount];
            msg.resp_sYHDM_s = new String [wCount];
            msg.resp_sYHMC_s = new String [wCount];
            msg.resp_sDBSJ_s = new String [wCount];
            msg.resp_sLSH_s = new String [wCount];
            msg.resp_sYWMC_s = new String [wCount];
            msg.resp_sZCZJZH_s = new String [wCount];
            msg.resp_sZRZJZH_s = new String [wCount];
            msg.resp_sDBJE_s = new String [wCount];
            msg.resp_sCLZT_s = new String [wCount];
            msg.resp_sZCYH_s = new String [wCount];
            msg.resp_sZRYH_s = new String [wCount];
        }
        
        // Per row, fields are consumed strictly in sequence; ZHLBSM, YHMC, YWMC, ZCYH and ZRYH are
        // read with getUnicodeString and the other twelve with getString, and swapping readers
        // would desynchronize the rest of the reply.
        for (i = 0; i < wCount; i++) {
            msg.resp_sZJZH_s[i] = r.getString();
            msg.resp_sZHLB_s[i] = r.getString();
            msg.resp_sZHLBSM_s[i] = r.getUnicodeString();
            msg.resp_sHBDM_s[i] = r.getString();
            msg.resp_sZJYE_s[i] = r.getString();
            msg.resp_sZJKYS_s[i] = r.getString();
            msg.resp_sYHDM_s[i] = r.getString();
            msg.resp_sYHMC_s[i] = r.getUnicodeString();
            msg.resp_sDBSJ_s[i] = r.getString();
            msg.resp_sLSH_s[i] = r.getString();
            msg.resp_sYWMC_s[i] = r.getUnicodeString();
            msg.resp_sZCZJZH_s[i] = r.getString();
            msg.resp_sZRZJZH_s[i] = r.getString();
            msg.resp_sDBJE_s[i] = r.getString();
            msg.resp_sCLZT_s[i] = r.getString();
            msg.resp_sZCYH_s[i] = r.getUnicodeString();
            msg.resp_sZRYH_s[i] = r.getUnicodeString();
        }
        
    }
}

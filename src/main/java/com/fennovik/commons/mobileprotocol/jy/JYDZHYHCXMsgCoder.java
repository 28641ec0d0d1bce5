/*
 * Converts a JYDZHYHCXMsg to and from its wire form: the request is two strings, and the reply is
 * a short row count followed by rows of twenty-one string fields. getRequestBody and decode
 * override ANetMsgCoder methods for the outgoing body and the received data, and decode stores
 * every value on the message itself. Field order in both methods is fixed by position, so it must
 * match the server layout exactly.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYDZHYHCXMsgCoder extends ANetMsgCoder {

    @Override
    protected byte[] getRequestBody(final ANetMsg aNetMsg) {
        final JYDZHYHCXMsg msg = (JYDZHYHCXMsg) aNetMsg;
        final RequestCoder reqCoder = new RequestCoder();

        // ZJZH goes before JYMM; the two are not labelled on the wire, so swapping the calls swaps
        // their meaning at the receiver.
        reqCoder.addString(msg.req_sZJZH, false);
        reqCoder.addString(msg.req_sJYMM, false);

        return reqCoder.getData();
    }

    @Override
    public void decode(final ANetMsg aNetMsg) {
        final JYDZHYHCXMsg msg = (JYDZHYHCXMsg) aNetMsg;
        int i;

        final ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

        // The count is kept on the message so consumers know how many array entries are valid.
        final short wCount = r.getShort();
        msg.resp_wCount = wCount;

        // For a count of zero or below nothing is allocated and the loop does not run, so the
        // arrays remain null on a new message.
        if (wCount > 0) {
            msg.resp_sHBDM_s = new String[wCount] ;
            msg.resp_sYHDM_s = new String[wCount] ;
            msg.resp_sYHMC_s = new String[wCount] ;
            msg.resp_sFQFX_s = new String[wCount] ;
            msg.resp_sYHBS_s = new String[wCount] ;
            msg.resp_sYHMMCD_s = new String[wCount] ;
            msg.resp_sZRZJMMBS_s = new String[wCount] ;
            msg.resp_sZRYHMMBS_s = new String[wCount] ;
            msg.resp_sZCZJMMBS_s = new String[wCount] ;
            msg.resp_sZCYHMMBS_s = new String[wCount] ;
            msg.resp_sYHGMBS_s = new String[wCount] ;
            msg.resp_sYHGM_ZJMMBS_s = new String[wCount] ;
            msg.resp_sYHGM_YHMMBS_s = new String[wCount] ;
            msg.resp_sYHYEBS_s = new String[wCount] ;
            msg.resp_sYHYE_ZJMMBS_s = new String[wCount] ;
            msg.resp_sYHYE_YHMMBS_s = new String[wCount] ;
            msg.resp_sJW_s = new String[wCount] ;
            msg.resp_sTIMEOUT_s = new String[wCount] ;
            msg.resp_sDYZJZH_s = new String[wCount] ;
            msg.resp_DYZJZHZCBS_s = new String[wCount] ;
            msg.resp_DYZJZHMC_s = new String[wCount] ;
        }

        // Only YHMC and DYZJZHMC are read with getUnicodeString; the other nineteen fields use
        // getString. For a reply with wCount 2, the loop reads 42 fields in total, and the second
        // row starts right after the first row's DYZJZHMC.
        for (i = 0; i < wCount; i++) {
            msg.resp_sHBDM_s[i] = r.getString();
            msg.resp_sYHDM_s[i] = r.getString();
            msg.resp_sYHMC_s[i] = r.getUnicodeString();
            msg.resp_sFQFX_s[i] = r.getString();
            msg.resp_sYHBS_s[i] = r.getString();
            msg.resp_sYHMMCD_s[i] = r.getString();
            msg.resp_sZRZJMMBS_s[i] = r.getString();
            msg.resp_sZRYHMMBS_s[i] = r.getString();
            msg.resp_sZCZJMMBS_s[i] = r.getString();
            msg.resp_sZCYHMMBS_s[i] = r.getString();
            msg.resp_sYHGMBS_s[i] = r.getString();
            msg.resp_sYHGM_ZJMMBS_s[i] = r.getString();
            msg.resp_sYHGM_YHMMBS_s[i] = r.getString();
            msg.resp_sYHYEBS_s[i] = r.getString();
            msg.resp_sYHYE_ZJMMBS_s[i] = r.getString();
            msg.resp_sYHYE_YHMMBS_s[i] = r.getString();
            msg.resp_sJW_s[i] = r.getString();
            msg.resp_sTIMEOUT_s[i] = r.getString();
            msg.resp_sDYZJZH_s[i] = r.getString();
            msg.resp_DYZJZHZCBS_s[i] = r.getString();
            msg.resp_DYZJZHMC_s[i] = r.getUnicodeString();
        }

    }
}

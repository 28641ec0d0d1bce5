/*
 * Writes the eight request fields of a JJFHSZMsg as plain strings and reads back one Unicode
 * string.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 开放式基金红利再投<br/>
 * 发送编码-收到后，解码返回信息<br/>
 */
public class JJFHSZMsgCoder extends ANetMsgCoder{
	@Override
    protected byte[] getRequestBody(final ANetMsg _netMsg) {
		final JJFHSZMsg msg = (JJFHSZMsg) _netMsg;
        // The order follows the declarations in JJFHSZMsg, ending with req_sfms; no field depends
        // on the command version.
        final RequestCoder reqCoder = new RequestCoder();
        reqCoder.addString(msg.req_khbslx, false);
        reqCoder.addString(msg.req_khbs, false);
        reqCoder.addString(msg.req_jjdm, false);
        reqCoder.addString(msg.req_fhbz, false);
        reqCoder.addString(msg.req_fhbl, false);
        reqCoder.addString(msg.req_jymm, false);
        reqCoder.addString(msg.req_Wldz, false);
        reqCoder.addString(msg.req_sfms, false);
        return reqCoder.getData();
    }

    @Override
    public void decode(final ANetMsg _netMsg) {
    	final JJFHSZMsg msg = (JJFHSZMsg) _netMsg;
        // Exactly one value is read from the reply.
        final ResponseDecoder r = new ResponseDecoder(_netMsg.getReceiveData());
        msg.resp_sXX = r.getUnicodeString();
    }
}

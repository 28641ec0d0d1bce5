/*
 * Encodes a JJETFSQMsg as fourteen plain strings and decodes its reply as two strings read one
 * after the other.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * 发送编码-收到后，解码返回信息<br/>
 */
public class JJETFSQMsgCoder extends ANetMsgCoder{
	@Override
    protected byte[] getRequestBody(final ANetMsg _netMsg) {
		final JJETFSQMsg msg = (JJETFSQMsg) _netMsg;
        // Fields go out in the order they are declared in JJETFSQMsg, from req_khbslx to req_wldz;
        // moving a call changes the body layout.
        final RequestCoder reqCoder = new RequestCoder();
        reqCoder.addString(msg.req_khbslx, false);
        reqCoder.addString(msg.req_khbs, false);
        reqCoder.addString(msg.req_yybdm, false);
        reqCoder.addString(msg.req_jymm, false);
        reqCoder.addString(msg.req_jysdm, false);
        reqCoder.addString(msg.req_gddm, false);
        reqCoder.addString(msg.req_czlx, false);
        reqCoder.addString(msg.req_jjdm, false);
        reqCoder.addString(msg.req_wtsl, false);
        reqCoder.addString(msg.req_cfgjysdm, false);
        reqCoder.addString(msg.req_cfgdm, false);
        reqCoder.addString(msg.req_gljysdm, false);
        reqCoder.addString(msg.req_glgddm, false);
        reqCoder.addString(msg.req_wldz, false);
        
        return reqCoder.getData();
    }

    @Override
    public void decode(final ANetMsg _netMsg) {
    	final JJETFSQMsg msg = (JJETFSQMsg) _netMsg;
        // The reply has no count and does not depend on the command version. It is read as a plain
        // string into resp_cwh_s, then a Unicode string into resp_cwxx_s, and this order must
        // match the body.
        final ResponseDecoder r = new ResponseDecoder(_netMsg.getReceiveData());
        msg.resp_cwh_s = r.getString();
        msg.resp_cwxx_s = r.getUnicodeString();
    }
}

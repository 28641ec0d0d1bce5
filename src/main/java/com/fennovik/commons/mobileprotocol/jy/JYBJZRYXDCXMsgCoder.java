/*
 * Builds the request body for a JYBJZRYXDCXMsg from four string fields and decodes the reply into
 * parallel String arrays on the same message object. Both methods cast the given ANetMsg to
 * JYBJZRYXDCXMsg, so passing any other message type throws ClassCastException. getRequestBody
 * writes the request fields in a fixed order. decode reads a short row count and then twenty
 * fields per row, putting row i at index i of every resp_..._s array.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYBJZRYXDCXMsgCoder extends ANetMsgCoder
{
	public JYBJZRYXDCXMsgCoder()
	{
		super();
	}

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg)
	{
		final JYBJZRYXDCXMsg msg = (JYBJZRYXDCXMsg) aNetMsg;

		// The order of the addString calls fixes the field order in the body: req_sKHBSLX,
		// req_sKHBS, req_sZQDM, then req_sJYMM. Reordering them moves every value to a different
		// position.
		final RequestCoder requestCoder = new RequestCoder();
		requestCoder.addString(msg.req_sKHBSLX, false); // : char *
		requestCoder.addString(msg.req_sKHBS, false); // : char *
		requestCoder.addString(msg.req_sZQDM, false); // : char *
		requestCoder.addString(msg.req_sJYMM, false); // : char *
		
		return requestCoder.getData();
	}

	@Override
	public void decode(ANetMsg msg)
	{
		final JYBJZRYXDCXMsg jmMsg = (JYBJZRYXDCXMsg) msg;

		ResponseDecoder responseDecoder = new ResponseDecoder(msg.getReceiveData());

		// The count is stored in resp_wCount even when it is zero or negative. The arrays are
		// allocated only for a positive count, so an empty reply leaves them as they were, which
		// is null on a fresh message.
		short count = responseDecoder.getShort();
		jmMsg.resp_wCount = count;
		if (count > 0)
		{
			jmMsg.resp_sYXSBXH_s = new String[count];
			jmMsg.resp_sYXZQDM_s = new String[count];
			jmMsg.resp_sYXSBSL_s = new String[count];
			jmMsg.resp_sYXSBJG_s = new String[count];
			jmMsg.resp_sYXMMLB_s = new String[count];
			jmMsg.resp_sYXMMLBSM_s = new String[count];
			jmMsg.resp_sYXXWDM_s = new String[count];
			jmMsg.resp_sYXLSH_s = new String[count];
			jmMsg.resp_sYXYHDM_s = new String[count];
			jmMsg.resp_sYXYHMC_s = new String[count];
			jmMsg.resp_sYXLXFS_s = new String[count];
			jmMsg.resp_sYXSBSJ_s = new String[count];
			jmMsg.resp_sYXZDYDH_s = new String[count];
			jmMsg.resp_sYXMARK_s = new String[count];
			jmMsg.resp_sYXJLZT_s = new String[count];
			jmMsg.resp_sYXWTRQ_s = new String[count];
			jmMsg.resp_sYXBYBZ_s = new String[count];
			jmMsg.resp_sYXZQMC_s = new String[count];
			jmMsg.resp_sYXGDDM_s = new String[count];
			jmMsg.resp_sYXJYSDM_s = new String[count];
			
			// Each read advances the decoder, so the fields must be read in exactly this order.
			// Whether a field uses getString or getUnicodeString must also match the reply, or
			// every later field and row is misaligned.
			for (int i = 0; i < count; i++)
			{

				jmMsg.resp_sYXSBXH_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXZQDM_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXSBSL_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXSBJG_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXMMLB_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXMMLBSM_s[i] = responseDecoder.getUnicodeString();
				jmMsg.resp_sYXXWDM_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXLSH_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXYHDM_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXYHMC_s[i] = responseDecoder.getUnicodeString();
				jmMsg.resp_sYXLXFS_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXSBSJ_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXZDYDH_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXMARK_s[i] = responseDecoder.getUnicodeString();
				jmMsg.resp_sYXJLZT_s[i] = responseDecoder.getUnicodeString();
				jmMsg.resp_sYXWTRQ_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXBYBZ_s[i] = responseDecoder.getUnicodeString();
				jmMsg.resp_sYXZQMC_s[i] = responseDecoder.getUnicodeString();
				jmMsg.resp_sYXGDDM_s[i] = responseDecoder.getString();
				jmMsg.resp_sYXJYSDM_s[i] = responseDecoder.getString();
			}
		}
	}
}

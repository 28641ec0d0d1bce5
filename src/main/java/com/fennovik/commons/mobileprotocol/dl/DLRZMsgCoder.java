/*
 * Turns a DLRZMsg into a request body and parses the reply back into it, reading and writing
 * fields strictly in sequence because the stream has no field tags. Encoding branches on the
 * message's command version and decoding on the server's reported version. The read order here is
 * the wire order, so moving any line shifts every field after it.
 */
package com.fennovik.commons.mobileprotocol.dl;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class DLRZMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		DLRZMsg msgReal = (DLRZMsg) msg;
		
		RequestCoder coder = new RequestCoder();
		// The raw buffer comes first, ahead of the 64-bit user id. req_sCSPP below is the only
		// string passed true as the second argument.
		coder.addBuffer(msgReal.req_sJMMS);
		coder.addLong64(msgReal.req_qwUserId);		
		coder.addString(msgReal.req_sMobilePhone, false);
		coder.addString(msgReal.req_sDLMC, false);
		coder.addString(msgReal.req_sDLFS, false);
		coder.addString(msgReal.req_sDLMM, false);
		coder.addString(msgReal.req_sKHDBB, false);
		coder.addString(msgReal.req_sCSPP, true);
		coder.addString(msgReal.req_sZDLX, false);
		coder.addString(msgReal.req_sRJID, false);
		coder.addString(msgReal.req_sRJLX, false);
		coder.addString(msgReal.req_sCSDM, false);
		coder.addString(msgReal.req_sIMEI, false);
		// The version gates add up: at version 5 the IMSI and ZJZH strings follow req_sIMEI, and
		// at 6 the two flow strings follow those. A version 6 body therefore holds the buffer, the
		// long and 15 strings, while a version 4 body holds the buffer, the long and 11 strings.
		int cmdVer = msgReal.getCmdVersion();
		if(cmdVer >= 5){
			coder.addString(msgReal.req_sIMSI, false);
			coder.addString(msgReal.req_sZJZH, false);
		}
		
		if (cmdVer >= 6) {
			coder.addString(msgReal.req_sAddedFlows, false);
			coder.addString(msgReal.req_sFlowsDateTime, false);
		}
		
		return coder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		DLRZMsg msgReal = (DLRZMsg) msg;
		
		// Fixed header, read at every version: a long user id, three ints, two bytes, then five
		// strings, two of them Unicode.
		ResponseDecoder decoder = new ResponseDecoder(msg.getReceiveData());
		msgReal.resp_qwUserID = decoder.getLong();
		msgReal.resp_dwSessionId = decoder.getInt();
		msgReal.resp_nDate = decoder.getInt();
		msgReal.resp_nTime = decoder.getInt();
		
		msgReal.resp_bHoliday = decoder.getByte();
		msgReal.resp_bJR = decoder.getByte();
		
		msgReal.resp_sZXKHDBB = decoder.getString();
		msgReal.resp_sXZDZ = decoder.getString();
		msgReal.resp_sGXSM = decoder.getUnicodeString();
		msgReal.resp_sRJMC = decoder.getUnicodeString();
		msgReal.resp_sPZXX = decoder.getString();
		
		// The reply layout follows the version the server reports, not the version used to encode
		// the request.
		int cmdVersion = msgReal.getCmdServerVersion();
		// 增加用户级别信息
		if(cmdVersion >= 2) 
			msgReal.resp_userLevel = decoder.getString();
		if (cmdVersion >= 3)
			msgReal.resp_sGG = decoder.getUnicodeString();
		// 如果服务器处理该命令的cmd号大于等于4，由于以上字段与服务器严格对应，可以放心的读取随后的信息
		// 如果服务器返回的cmd号大于等于4，理论上表示以下信息已经上送了
		if (cmdVersion >= 4) {
			msgReal.resp_sUserInfo = decoder.getString();
			msgReal.resp_sSJCGInfo = decoder.getUnicodeString();
		}
		if (cmdVersion >= 5) {
			msgReal.resp_sAuthType = decoder.getString();
			msgReal.resp_sAuthTime = decoder.getString();
			msgReal.resp_wapurl = decoder.getString();
			msgReal.resp_smsOrder = decoder.getString();
			msgReal.resp_smsPort = decoder.getString();
			msgReal.resp_smsOperators = decoder.getUnicodeString();
			msgReal.resp_sAuthPageHint  = decoder.getUnicodeString();
			msgReal.resp_sysConfig = decoder.getUnicodeString();
			msgReal.resp_sIMEI = decoder.getString();
		}
		// The server list is read after the version 4 and 5 strings even though its gate is lower.
		// With server version 3 the stream is header, userLevel, sGG, then the list. With version
		// 5 the user info pair and nine auth strings come between sGG and the list. A version 0
		// reply has no list and leaves these arrays untouched. A negative count makes new
		// String[count] throw NegativeArraySizeException.
		if (cmdVersion >= 1) {
			short count = decoder.getShort();
			msgReal.resp_wCount = count;
			msgReal.resp_sFWLX_s = new String[count];
			msgReal.resp_sFWDZ_s = new String[count];
			msgReal.resp_sFWDK_s = new String[count];
			msgReal.resp_sCSDM_s = new String[count];
			msgReal.resp_sCSMC_s = new String[count];
			for (int i = 0; i < count; i++) {
				msgReal.resp_sFWLX_s[i] = decoder.getString();
				msgReal.resp_sFWDZ_s[i] = decoder.getString();
				msgReal.resp_sFWDK_s[i] = decoder.getString();
				msgReal.resp_sCSDM_s[i] = decoder.getString();
				msgReal.resp_sCSMC_s[i] = decoder.getUnicodeString();
			}
		}
		
		// The second list is present from server version 4: a count, then that many code and name
		// pairs, with each name read as a Unicode string.
		if (cmdVersion >= 4) {
			short count = decoder.getShort();
			msgReal.resp_wZHCZCount = count;
			msgReal.resp_ZHCZDM_s = new String[count];
			msgReal.resp_ZHCZMC_s = new String[count];
			for(int i = 0; i < count; i++) {
				msgReal.resp_ZHCZDM_s[i] = decoder.getString();
				msgReal.resp_ZHCZMC_s[i] = decoder.getUnicodeString();
			}
		}
		
		// The fields for versions 6, 7 and 8 are read last, after both lists.
		if (cmdVersion >= 6)
			msgReal.resp_sOverFlowHint = decoder.getUnicodeString();
		if (cmdVersion >= 7) {
			msgReal.resp_nGroupCount = decoder.getString();
			msgReal.resp_nDateTimeVersion = decoder.getString();
		}

		if (cmdVersion >= 8) {
			msgReal.resp_sKdsId = decoder.getString();
		}
		
		byte[] d = new byte[6];
		d[0] = 'a';
		d[1] = 0;
		d[2] = '`';
		d[3] = 'O';
		d[4] = '}';
		d[5] = 'Y';
		ResponseDecoder _decoder = new ResponseDecoder(d);
		String decoderStr = _decoder.getString();
		Logger.getLogger().e(":::::::test:::::", String.format("%s, %s", decoderStr, new String(d)));
	}
}

/*
 * Encodes an XXHQLBMsg list request and decodes the paged list reply, including optional
 * per-record expansion text that stringToMap turns into key/value maps. The command version read
 * from the message controls both whether the expansion arrays are created and whether each record
 * carries the extra Unicode field. The two version checks must therefore stay in step.
 */
package com.fennovik.commons.mobileprotocol.xx;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XXHQLBMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XXHQLBMsg msg = (XXHQLBMsg) aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sResourceKey, false);
		reqCoder.addInt32(msg.req_dwOffset);
		reqCoder.addInt32(msg.req_dwCount);
		reqCoder.addString(msg.req_sCPID, false);
		// -1 marks the long as absent, so the body then ends after the CPID; any other value
		// follows it as a 64-bit field.
		if(msg.req_Khh != -1){
			reqCoder.addLong64(msg.req_Khh);
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XXHQLBMsg msg = (XXHQLBMsg) aNetMsg;
		ResponseDecoder decoder = new ResponseDecoder(aNetMsg.getReceiveData());
		// 跳过未使用的整型字段
		decoder.getInt();
		// The leading int is read only to move past it; the record count that follows is a short,
		// stored in an int field.
		msg.resp_dwTotalCount = decoder.getShort();
		if (msg.resp_dwTotalCount > 0) {
			msg.resp_sResourceKey_s = new String[msg.resp_dwTotalCount];
			msg.resp_sResourceTitle_s = new String[msg.resp_dwTotalCount];
			msg.resp_bResourceType_s = new byte[msg.resp_dwTotalCount];
			if (msg.getCmdVersion() >= 1) {
				msg.resp_sExpand_s = new String[msg.resp_dwTotalCount];
				msg.resp_sExpand_list = new ArrayList<Map<String, String>>();
				
			}
			for (int i = 0; i < msg.resp_dwTotalCount; i++) {
				msg.resp_sResourceKey_s[i] = decoder.getString();
				msg.resp_sResourceTitle_s[i] = decoder.getUnicodeString();
				msg.resp_bResourceType_s[i] = decoder.getByte();
				if (msg.getCmdVersion() >= 1) {
					msg.resp_sExpand_s[i] = decoder.getUnicodeString();
					msg.resp_sExpand_list.add(stringToMap(msg.resp_sExpand_s[i]));
					
				}
			}
		}
	}
	
	/**
	 * 扩展属性字符串到Map的逆转换
	 */
	private static Map<String, String> stringToMap(String propertieStr) {
		// For example "a=1,b=2,c" gives {a=1, b=2}: the string is split on commas, then each piece
		// on '=', and any piece that does not give exactly two parts, such as "c" or "x=y=z", is
		// dropped. A repeated key keeps its last value, and input that StringUtils.isEmpty treats
		// as empty yields an empty map.
		Map<String, String> result = new HashMap<String, String>();
		if(!StringUtils.isEmpty(propertieStr)){
			
			String[] strParent = propertieStr.split(",");
			for (String s : strParent) {
				String[] subStrs = s.split("=");
				if(2 == subStrs.length){
					result.put(subStrs[0], subStrs[1]);
				}
			}
		}
		
		return result;
	}

}

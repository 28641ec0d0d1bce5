/*
 * Encodes an XXPMDMsg's resource query and decodes the reply strictly in order: a discarded
 * leading int, a short record count, then six fields per record. Each record's expand string is
 * also parsed into a map by stringToMap.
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

/**
 * 资源信息
 */
public class XXPMDMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg aNetMsg) {
		XXPMDMsg msg = (XXPMDMsg)aNetMsg;
		RequestCoder reqCoder = new RequestCoder();
		reqCoder.addString(msg.req_sResourceKey, false);	// 资源key
		reqCoder.addInt32(msg.req_dwOffset);				// 偏移量
		reqCoder.addInt32(msg.req_dwCount);					// 查询数量
		reqCoder.addString(msg.req_mobile, false);			// 手机号
		reqCoder.addString(msg.req_accountType, false);		// 行情登录账号类型
		reqCoder.addString(msg.req_account, false);			// 行情登录账号
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg aNetMsg) {
		XXPMDMsg msg = (XXPMDMsg) aNetMsg;
		ResponseDecoder r = new ResponseDecoder(aNetMsg.getReceiveData());
		// The leading int is consumed only to move past it, and its value is dropped.
		r.getInt();
		// The count is a short widened to int. Zero or a negative value skips allocation entirely,
		// leaving the arrays as they were.
		msg.resp_dwTotalCount = r.getShort();	// 返回的记录数
		if(msg.resp_dwTotalCount > 0){
			msg.resp_sResourceKey_s = new String[msg.resp_dwTotalCount];
			msg.resp_sResourceTitle_s = new String[msg.resp_dwTotalCount];
			msg.resp_bResourceType_s = new String[msg.resp_dwTotalCount];
			msg.resp_bAccesslevel_s = new String[msg.resp_dwTotalCount];
			msg.resp_sNoticeInfo_s = new String[msg.resp_dwTotalCount];
			msg.resp_sExpand_s = new String[msg.resp_dwTotalCount];
			msg.resp_sExpand_list = new ArrayList<Map<String, String>>();
			for(int i = 0; i < msg.resp_dwTotalCount; i++){
				// Each record takes six reads, so a count of 3 makes the loop perform 18 reads.
				msg.resp_sResourceKey_s[i] = r.getString();
				msg.resp_sResourceTitle_s[i] = r.getUnicodeString();
				msg.resp_bResourceType_s[i] = r.getString();
				msg.resp_bAccesslevel_s[i] = r.getString();
				msg.resp_sNoticeInfo_s[i] = r.getUnicodeString();
				msg.resp_sExpand_s[i] = r.getUnicodeString();
				msg.resp_sExpand_list.add(stringToMap(msg.resp_sExpand_s[i]));
			}
		}
	}
	
	/** 
	* @Title: stringToMap 
	* @Description: 将扩展字段转换成相应的map集合,如果为空，则返回的集合的size为0
	* @param propertieStr
	* @return Map<String,String> 
	*/
	private static Map<String,String> stringToMap(String propertieStr){
		// A fresh map is made on each call, so records never share one. It is returned empty
		// whenever StringUtils.isEmpty accepts the input.
		Map<String,String> result = new HashMap<String, String>();
		if(!StringUtils.isEmpty(propertieStr)){
			String [] strParent = propertieStr.split(",");
			for (String s : strParent){
				String[] subStrs = s.split("=");
				// Only parts that split into exactly two pieces are kept: "a=1,b=2" gives {a=1,
				// b=2}, while "c", "x=" and "a=b=c" are dropped. A repeated key keeps its last
				// value.
				if(subStrs.length==2){
					result.put(subStrs[0], subStrs[1]);
				}
			}
			return result;
		}
		return result;
		
	}
}

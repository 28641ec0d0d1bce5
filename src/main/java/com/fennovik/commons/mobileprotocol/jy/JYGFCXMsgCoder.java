package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYGFCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		JYGFCXMsg msg = (JYGFCXMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// The nine strings are written in this order in every version. The paging shorts follow
		// only from cmdVersion 2.
		reqCoder.addString(msg.req_sKHBSLX, false);
		reqCoder.addString(msg.req_sKHBS, false);
		reqCoder.addString(msg.req_sJYMM, false);
		reqCoder.addString(msg.req_sZQBSLX, false);
		reqCoder.addString(msg.req_sZQBS, false);
		reqCoder.addString(msg.req_sGDMS, false);
		reqCoder.addString(msg.req_sCXLX, false);
		reqCoder.addString(msg.req_sYYBDM, false);
		reqCoder.addString(msg.req_khh, false);

		if (msg.getCmdVersion() >= 2) {
			// Page size comes before page index. Fields carry no tags, so the order is the
			// contract.
			reqCoder.addShort(msg.req_wCount);
			reqCoder.addShort(msg.req_wOffset);
		}

		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg) {
		JYGFCXMsg msg = (JYGFCXMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(netMsg.getReceiveData());

		// ver0
		int count = r.getShort();
		// The count is a signed short widened to int. Zero or negative leaves all arrays null and
		// skips the loop.
		msg.resp_count = count;
		if (count > 0) {
			msg.resp_iJYSDM = new String[count]; // c 交易所代码
			msg.resp_iJYSJC = new String[count]; // c 交易所简称
			msg.resp_iGDDM = new String[count]; // c 股东代码
			msg.resp_iGDXM = new String[count]; // c 股东姓名
			msg.resp_iZQDM = new String[count]; // c 证券代码
			msg.resp_iZQMC = new String[count]; // c 证券名称
			msg.resp_iGFYE = new String[count]; // c 股份余额
			msg.resp_iGFKYS = new String[count]; // c 股份可用数
			msg.resp_iMRDJS = new String[count]; // c 买入冻结数
			msg.resp_iMCDJS = new String[count]; // c 卖出冻结数
			msg.resp_iYCDJS = new String[count]; // c 预处理冻结数
			msg.resp_iDJS = new String[count]; // c 冻结数
			msg.resp_iCKCB = new String[count]; // c 参考成本
			msg.resp_iCKCBJG = new String[count]; // c 参考成本价格
			msg.resp_iCKSZ = new String[count]; // c 参考市值
			msg.resp_iCKSZJG = new String[count]; // c 参考市值价格
			msg.resp_iCKYK = new String[count]; // c 参考盈亏
			
			// Each version gate below must match the read gate for the same fields in the loop, or
			// a read lands in a null array.
			if (msg.getCmdVersion() >= 1) {
				msg.resp_iYGS = new String[count]; // c 有权数
			}
			
			// ver2
			if (msg.getCmdVersion() >= 2) {
				msg.resp_iYKBL = new String[count]; // c 盈亏比例
				msg.resp_iDBPZSL = new String[count]; // c 可担保量
				msg.resp_iSFWDBP = new String[count]; // c 是否为担保证券
			}
			
			// ver3
			if (msg.getCmdVersion() >= 3) {
				msg.resp_sKCJZTBZ = new String[count]; 						// c 可撤解质押标志
				msg.resp_wsKCJZTBZSM = new String[count]; 					// c 可撤解质押标志说明
				msg.resp_sQMCS = new String[count]; 							// c 趋免倍数
				msg.resp_sCKYKCBJG = new String[count]; 						// c 参考盈亏成本价格
			}

			// The loop sits inside the positive-count check, so nothing past the count is read for
			// an empty result.
			for (int i = 0; i < count; i++) {
				msg.resp_iJYSDM[i] = r.getString(); 							// c 交易所代码
				// Names and descriptions use getUnicodeString, codes and amounts use getString.
				// Every read advances the decoder, so one wrong call shifts all later fields.
				msg.resp_iJYSJC[i] = r.getUnicodeString(); 					// c 交易所简称
				msg.resp_iGDDM[i] = r.getString(); 							// c 股东代码
				msg.resp_iGDXM[i] = r.getUnicodeString(); 					// c 股东姓名
				msg.resp_iZQDM[i] = r.getString(); 							// c 证券代码
				msg.resp_iZQMC[i] = r.getUnicodeString(); 					// c 证券名称
				msg.resp_iGFYE[i] = r.getString(); 							// c 股份余额
				msg.resp_iGFKYS[i] = r.getString(); 							// c 股份可用数
				msg.resp_iMRDJS[i] = r.getString(); 							// c 买入冻结数
				msg.resp_iMCDJS[i] = r.getString(); 							// c 卖出冻结数
				msg.resp_iYCDJS[i] = r.getString(); 							// c 预处理冻结数
				msg.resp_iDJS[i] = r.getString(); 							// c 冻结数
				msg.resp_iCKCB[i] = r.getString(); 							// c 参考成本
				msg.resp_iCKCBJG[i] = r.getString(); 							// c 参考成本价格
				msg.resp_iCKSZ[i] = r.getString(); 							// c 参考市值
				msg.resp_iCKSZJG[i] = r.getString(); 							// c 参考市值价格
				msg.resp_iCKYK[i] = r.getString(); 							// c 参考盈亏
				
				//ver1
				if (msg.getCmdVersion() >= 1) {
					// Groups follow the base fields in ascending version order. A version-3 row
					// therefore holds 17 + 1 + 3 + 4 = 25 strings.
					msg.resp_iYGS[i] = r.getString(); 							// c 有权数
				}
				
				// ver2
				if (msg.getCmdVersion() >= 2) {
					msg.resp_iYKBL[i] = r.getString(); 							// c 盈亏比例
					msg.resp_iDBPZSL[i] = r.getString(); 							// c 可担保量
					msg.resp_iSFWDBP[i] = r.getString(); 							// c 是否为担保证券
				}
				
				// ver3
				if (msg.getCmdVersion() >= 3) {
					msg.resp_sKCJZTBZ[i] = r.getString(); 						// c 可撤解质押标志
					msg.resp_wsKCJZTBZSM[i] = r.getUnicodeString(); 				// c 可撤解质押标志说明
					msg.resp_sQMCS[i] = r.getString(); 							// c 趋免倍数
					msg.resp_sCKYKCBJG[i] = r.getString(); 						// c 参考盈亏成本价格
				}
			}
		}
	}
}

package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYDZHZJDBLSCXMsgCoder extends ANetMsgCoder {

	@Override
	protected byte[] getRequestBody(ANetMsg netMsg) {
		JYDZHZJDBLSCXMsg msg = (JYDZHZJDBLSCXMsg) netMsg;
		RequestCoder reqCoder = new RequestCoder();
		// The first three strings are sent in every version. Order matters because fields carry no
		// names.
		reqCoder.addString(msg.req_khbs, false); // 1.客户标识
		reqCoder.addString(msg.req_zjzh, false); // 2.资金账号
		reqCoder.addString(msg.req_yybdm, false); // 3.营业部代码
		// The dates are appended only from cmdVersion 1, so version 0 sends three strings and
		// leaves req_qsrq and req_zzrq unused.
		if (msg.getCmdVersion() >= 1) {
			reqCoder.addString(msg.req_qsrq, false); // 4.起始日期
			reqCoder.addString(msg.req_zzrq, false); // 5.终止日期
		}
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg netMsg) {
		JYDZHZJDBLSCXMsg msg = (JYDZHZJDBLSCXMsg) netMsg;
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());

		short wCount = r.getShort(); // ver0

		Logger.getLogger().e("JYDZHZJCXMsgCoder",
				String.format("wCount:%s", wCount));
		{
			// ver0
			msg.resp_wCount = wCount;
			// With a count of zero or less no array is allocated and the loop is skipped, so every
			// response array stays null.
			if (wCount > 0) {
				msg.resp_zjzh = new String[wCount]; // c 资金账号
				msg.resp_zhlb = new String[wCount]; // c 账号类别
				msg.resp_zhlbsm = new String[wCount]; // c 账户类别说明
				msg.resp_hbdm = new String[wCount]; // c 货币代码
				msg.resp_zjye = new String[wCount]; // c 资金余额
				msg.resp_kys = new String[wCount]; // c 可用数
				msg.resp_yhdm = new String[wCount]; // c 银行代码
				msg.resp_yhmc = new String[wCount]; // c 银行名称
				msg.resp_dbsj = new String[wCount]; // c 当天日期
				msg.resp_lsh = new String[wCount]; // c 流水号
				msg.resp_ywmc = new String[wCount]; // c 业务名称
				msg.resp_zczjzh = new String[wCount]; // c 转出资金账号
				msg.resp_zrzjzh = new String[wCount]; // c 转入资金账号
				msg.resp_dbje = new String[wCount]; // c 担保金额
				msg.resp_clzt = new String[wCount]; // c 处理状态
				msg.resp_zcyh = new String[wCount]; // c 转出银行
				msg.resp_zryh = new String[wCount]; // c 转入银行
				
				if (msg.getCmdVersion() >= 1) {
					msg.resp_dbrq = new String[wCount]; 						// c s[c] 担保日期
				}
			}
			for (int i = 0; i < wCount; i++) {
				msg.resp_zjzh[i] = r.getString(); 								// c 资金账号
				msg.resp_zhlb[i] = r.getString(); 								// c 账号类别
				// Text fields such as this one, the business name and both bank names are read
				// with getUnicodeString, the rest with getString. One wrong call shifts every
				// field after it.
				msg.resp_zhlbsm[i] = r.getUnicodeString(); 						// c 账户类别说明
				msg.resp_hbdm[i] = r.getString(); 								// c 货币代码
				msg.resp_zjye[i] = r.getString(); 								// c 资金余额
				msg.resp_kys[i] = r.getString(); 								// c 可用数
				msg.resp_yhdm[i] = r.getString(); 								// c 银行代码
				msg.resp_yhmc[i] = r.getUnicodeString(); 						// c 银行名称
				msg.resp_dbsj[i] = r.getString(); 								// c 当天日期
				msg.resp_lsh[i] = r.getString(); 								// c 流水号
				msg.resp_ywmc[i] = r.getUnicodeString(); 						// c 业务名称
				msg.resp_zczjzh[i] = r.getString(); 							// c 转出资金账号
				msg.resp_zrzjzh[i] = r.getString(); 							// c 转入资金账号
				msg.resp_dbje[i] = r.getString(); 								// c 担保金额
				msg.resp_clzt[i] = r.getString(); 								// c 处理状态
				msg.resp_zcyh[i] = r.getUnicodeString(); 						// c s[c] 转出银行
				msg.resp_zryh[i] = r.getUnicodeString(); 						// c s[c] 转入银行
				

				// The guarantee date trails each row only from cmdVersion 1, after the two bank
				// names.
				if (msg.getCmdVersion() >= 1) {
					msg.resp_dbrq[i] = r.getString(); 							// c 担保日期
				}
			}
		}
	}

}

/*
 * Turns a JYKZRDBPCXMsg into a request body and parses the reply back into it. getRequestBody
 * writes eight strings and then two 32-bit ints, in the order the server expects. decode reads a
 * short record count, creates every reply array at that size, and reads 22 values per record in a
 * fixed order. It then calls getCKYKL_Old for each record, which works out (latest price − cost
 * price) × 100 / cost price with KFloat arithmetic and stores it as text in resp_iCKYK_LV. The
 * four scratch KFloat objects are created once per decode and passed to every record's
 * calculation.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYKZRDBPCXMsgCoder extends ANetMsgCoder {
	private Logger log = Logger.getLogger();
	@Override
	protected byte[] getRequestBody(ANetMsg msg) {
		JYKZRDBPCXMsg kzrdbpcx = (JYKZRDBPCXMsg)msg;
		RequestCoder reqCoder = new RequestCoder();
		// The order of these calls is the wire layout; swapping two lines shifts every later field
		// on the server side.
		reqCoder.addString(kzrdbpcx.req_sKHBSLX, false);
		reqCoder.addString(kzrdbpcx.req_sKHBS, false);
		reqCoder.addString(kzrdbpcx.req_sJYMM, false);
		reqCoder.addString(kzrdbpcx.req_sYYBDM, false);
		reqCoder.addString(kzrdbpcx.req_sKHH, false);
		reqCoder.addString(kzrdbpcx.req_sJYSDM, false);
		reqCoder.addString(kzrdbpcx.req_sGDDM, false);
		reqCoder.addString(kzrdbpcx.req_sZQDM, false);
		reqCoder.addInt32(kzrdbpcx.req_wCount);
		reqCoder.addInt32(kzrdbpcx.req_wOffset);
		return reqCoder.getData();
	}

	@Override
	public void decode(ANetMsg msg) {
		JYKZRDBPCXMsg aMsg = (JYKZRDBPCXMsg)msg;
		
		ResponseDecoder r = new ResponseDecoder(msg.getReceiveData());
		int cmdVersion = aMsg.getCmdVersion();
		
		aMsg.resp_wCount = r.getShort();
		// With a count of zero or less, no array is created and nothing past the count is read.
		if(aMsg.resp_wCount>0) {
			aMsg.resp_sKHDM_s = new String[aMsg.resp_wCount]; // 客户代码
			aMsg.resp_sZJZH_s = new String[aMsg.resp_wCount]; // 资金账号
			aMsg.resp_sJYSC_s = new String[aMsg.resp_wCount]; // 市场代码
			aMsg.resp_sGDDM_s = new String[aMsg.resp_wCount]; // 股东代码
			aMsg.resp_sZQMC_s = new String[aMsg.resp_wCount]; // 证券名称
			aMsg.resp_sZQDM_s = new String[aMsg.resp_wCount]; // 证券代码
			aMsg.resp_sJGBM_s = new String[aMsg.resp_wCount]; // 价格精度
			aMsg.resp_sHB_s = new String[aMsg.resp_wCount]; // 货币代码
			aMsg.resp_sGFYE_s = new String[aMsg.resp_wCount]; // 证券余额
			aMsg.resp_sGFKY_s = new String[aMsg.resp_wCount]; // 可用数量
			aMsg.resp_sKHYQ_s = new String[aMsg.resp_wCount]; // 可卖数量
			aMsg.resp_sDQCB_s = new String[aMsg.resp_wCount]; // 成本总额
			aMsg.resp_sCBJG_s = new String[aMsg.resp_wCount]; // 成本价格
			aMsg.resp_sSZ_s = new String[aMsg.resp_wCount]; // 市值
			aMsg.resp_sYK_s = new String[aMsg.resp_wCount]; // 盈亏
			aMsg.resp_sYKBL_s = new String[aMsg.resp_wCount]; // 盈亏比例
			aMsg.resp_sSZJSBS_s = new String[aMsg.resp_wCount]; // 收盘价比数
			aMsg.resp_sDQYGS_s = new String[aMsg.resp_wCount]; // 当前已公示
			aMsg.resp_sZXJG_s = new String[aMsg.resp_wCount]; // 最新价格
			aMsg.resp_sZQLX_s = new String[aMsg.resp_wCount]; // 证券类型
			aMsg.resp_sSFDBP_s = new String[aMsg.resp_wCount]; // 是否担保品
			aMsg.resp_sDBPZSL_s = new String[aMsg.resp_wCount]; // 担保品折算率
			aMsg.resp_iCKYK_LV = new String[aMsg.resp_wCount]; //参考盈亏比例
			
			// These scratch values are shared by all records in this reply rather than being
			// created for each row.
			KFloat cbValue = new KFloat();
			KFloat newValue = new KFloat();
			
			KFloat intPart = new KFloat();
			KFloat floatPart = new KFloat();
			
			for(int i=0; i<aMsg.resp_wCount; ++i) {
				aMsg.resp_sKHDM_s[i] = r.getString();// 客户代码
				log.e("JYKZRDBPCXMsgCoder","resp_sKHDM_s :"+aMsg.resp_sKHDM_s[i]);
				aMsg.resp_sZJZH_s[i] = r.getString();// 资金账号
				aMsg.resp_sJYSC_s[i] = r.getString();// 市场代码
				aMsg.resp_sGDDM_s[i] = r.getString();// 股东代码
				// The security name is the one field in a record read with getUnicodeString; the
				// others use getString, and the read order must match the server's.
				aMsg.resp_sZQMC_s[i] = r.getUnicodeString();// 证券名称
				aMsg.resp_sZQDM_s[i] = r.getString();// 证券代码
				aMsg.resp_sJGBM_s[i] = r.getString();// 价格精度
				aMsg.resp_sHB_s[i] = r.getString();// 货币代码
				aMsg.resp_sGFYE_s[i] = r.getString();// 证券余额
				aMsg.resp_sGFKY_s[i] = r.getString();// 可用数量
				aMsg.resp_sKHYQ_s[i] = r.getString();// 可卖数量
				aMsg.resp_sDQCB_s[i] = r.getString();// 成本总额
				aMsg.resp_sCBJG_s[i] = r.getString();// 成本价格
				aMsg.resp_sSZ_s[i] = r.getString();// 市值
				aMsg.resp_sYK_s[i] = r.getString();// 盈亏
				Logger.getLogger().e("JYKZRDBPCXMsgCoder", String.format("sYK[i]=%s, i=%s", aMsg.resp_sYK_s[i], i));
				aMsg.resp_sYKBL_s[i] = r.getString();//盈亏比例
				aMsg.resp_sSZJSBS_s[i] = r.getString();// 收盘价比数
				aMsg.resp_sDQYGS_s[i] = r.getString();// 当前已公示
				aMsg.resp_sZXJG_s[i] = r.getString();// 最新价格
				aMsg.resp_sZQLX_s[i] = r.getString();// 证券类型
				aMsg.resp_sSFDBP_s[i] = r.getString();// 是否担保品
				aMsg.resp_sDBPZSL_s[i] = r.getString();// 担保品折算率
				
				// 计算参考盈亏比例
				getCKYKL_Old(aMsg, i, cbValue, newValue, intPart, floatPart);
			}
		}//end if
	}
	//计算参考盈亏比例
	private void getCKYKL_Old(JYKZRDBPCXMsg aMsg,  int i, KFloat cbValue, KFloat newValue, KFloat intPart, KFloat floatPart) {

		//盈亏比例处理
		if("".equals(aMsg.resp_sYK_s[i]) || "0".equals(aMsg.resp_sYK_s[i])){
			// The "0.0" is written back into the message, so callers see "0.0" where the server
			// sent "" or "0".
			aMsg.resp_sYK_s[i] = "0.0";
		}
		String sYKint = "0";
		String sYKfloat = "0";
		int index = aMsg.resp_sYK_s[i].indexOf(".");
		if(index >= 0){
			sYKint = aMsg.resp_sYK_s[i].substring(0, index);
			sYKfloat = aMsg.resp_sYK_s[i].substring(index+1);
		}else{
			sYKint = aMsg.resp_sYK_s[i];
		}
		
		
		//对应参考盈亏比例处理 = (最新价格-成本价格)*100/成本价格
		String sCBJG = aMsg.resp_sCBJG_s[i];
		String sZXJG = aMsg.resp_sZXJG_s[i];
		String sCBJGint = "";
		String sCBJGfloat = "";
		String sZXJGint = "";
		String sZXJGfloat = "";
		
		// An empty or "0" price becomes "0.0" so that it splits into "0" and "0" below.
		if("".equals(sCBJG) || "0".equals(sCBJG)){
			sCBJG = "0.0";
		}
		index = sCBJG.indexOf(".");
		if(index >= 0){
			sCBJGint = sCBJG.substring(0, index);
			sCBJGfloat = sCBJG.substring(index+1);
		}else{
			sCBJGint = sCBJG;
			sCBJGfloat = "0";
		}
		// The integer and fraction digits are parsed separately and then added; a price with
		// non-digit characters makes parseInt throw NumberFormatException, which leaves decode.
		intPart.init(Integer.parseInt(sCBJGint), 0,0);
		// The fraction's digit count is passed with its value because parseInt drops leading
		// zeros: "05" and "5" both parse to 5.
		floatPart.init(Integer.parseInt(sCBJGfloat), sCBJGfloat.length(),0);
		KFloatUtils.add(cbValue, floatPart, intPart);//成本价格
		
		if("".equals(sZXJG) || "0".equals(sZXJG)){
			sZXJG = "0.0";
		}
		index = sZXJG.indexOf(".");
		if(index >= 0){
			sZXJGint = sZXJG.substring(0, index);
			sZXJGfloat = sZXJG.substring(index+1);
		}else{
			sZXJGint = sZXJG;
			sZXJGfloat = "0";
		}
		intPart.init(Integer.parseInt(sZXJGint), 0,0);
		floatPart.init(Integer.parseInt(sZXJGfloat), sZXJGfloat.length(),0);
		KFloatUtils.add(newValue, floatPart, intPart);//最新价格
		// newValue becomes latest minus cost and is then multiplied by 100; for example, cost
		// "10.00" and latest "12.50" give 2.50 × 100 = 250, and dividing by 10 below gives 25.
		KFloatUtils.sub(newValue, cbValue);//最新价格 -成本价格
		KFloatUtils.mul(newValue, 100);//(最新价格-成本价格)*100
		
		// A new KFloat is made for each record's result rather than reusing one of the scratch
		// values.
		KFloat ok = new KFloat();
		KFloatUtils.div(ok, newValue, cbValue);//(最新价格-成本价格)*100/成本价格
		String ckylbl = ok.toString("%");
		
		//针对上面算出来小数点后两位以后的数据，去掉
		if(ckylbl.indexOf(".") != -1){  
			try {
				String[] SX = ckylbl.split("\\.");  
		          if(SX[1].length()>=3){ 
		        	  ckylbl = SX[0]+"."+SX[1].substring(0, 2)+"%";  
		        }  
			} catch (Exception e) {
				// If the text ends in ".", split drops the empty tail and SX[1] throws; the catch
				// keeps ckylbl as it was.
				e.printStackTrace();
			}
		}
		aMsg.resp_iCKYK_LV[i] = ckylbl;//参考盈亏比例
	}
}

package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

/**
 * Encodes the query request and decodes its record list. Both bodies are positional, so the field
 * order here is the contract with the server.
 */
public class JYYZZZCXMsgCoder extends ANetMsgCoder {
	protected byte[] getRequestBody(ANetMsg netMsg){
		JYYZZZCXMsg msg = (JYYZZZCXMsg)netMsg;
		
		RequestCoder req = new RequestCoder();
		// Fields are written in this fixed order with no tags, so reordering or dropping one
		// shifts every later field. Numeric values such as the identifier type also go through
		// addString.
		req.addString(msg.req_sKHBSLX, false);//客户标识类型 是 int 1：证券账户、资金账户 2：用户号 3：客户号
		req.addString(msg.req_sKHBS, false);//客户标识 是 string
		req.addString(msg.req_sHTXH, false);//合同序号 否 string 存管合同序号
		req.addString(msg.req_sCXMS, false);//查询模式 否 int 0：全部存管银行、1：单个存管银行
		req.addString(msg.req_sYYBDM, false);//营业部代码 是 string 资金所属的客户营业部
		return req.getData();		
	}
	
	
	public void decode(ANetMsg netMsg){
		JYYZZZCXMsg msg = (JYYZZZCXMsg)netMsg;
		
		ResponseDecoder resp = new ResponseDecoder(netMsg.getReceiveData());	
		// The record count arrives as a short, so it stays within -32768..32767.
		msg.resp_wCount = resp.getShort();//返回记录的条数 是 int
		
		// Arrays are allocated only for a positive count. On zero or a negative count the loop
		// below does nothing, and the arrays keep whatever the message held before (null on a
		// fresh message).
		if (msg.resp_wCount > 0){
			msg.resp_sWTRQ_s = new String[msg.resp_wCount];
			msg.resp_sWTSJ_s = new String[msg.resp_wCount];
			msg.resp_sZJZH_s = new String[msg.resp_wCount];
			msg.resp_sZJXM_s = new String[msg.resp_wCount];
			msg.resp_sHBDM_s = new String[msg.resp_wCount];
			msg.resp_sHBMC_s = new String[msg.resp_wCount];
			msg.resp_sYHDM_s = new String[msg.resp_wCount];
			msg.resp_sYHMC_s = new String[msg.resp_wCount];
			msg.resp_sFQF_s = new String[msg.resp_wCount];
			msg.resp_sFQFSM_s = new String[msg.resp_wCount];
			msg.resp_sCQLB_s = new String[msg.resp_wCount];
			msg.resp_sCQLBSM_s = new String[msg.resp_wCount];
			msg.resp_sHTXH_s = new String[msg.resp_wCount];
			msg.resp_sWTJE_s = new String[msg.resp_wCount];
			msg.resp_sFSBZ_s = new String[msg.resp_wCount];
			msg.resp_sFSBZSM_s = new String[msg.resp_wCount];
			msg.resp_sCJBZ_s = new String[msg.resp_wCount];
			msg.resp_sCJBZSM_s = new String[msg.resp_wCount];
			msg.resp_sCJSJ_s = new String[msg.resp_wCount];
			msg.resp_sCZFS_s = new String[msg.resp_wCount];
			msg.resp_sCZFSSM_s = new String[msg.resp_wCount];
			msg.resp_sGYDM_s = new String[msg.resp_wCount];
			msg.resp_sYHYE_s = new String[msg.resp_wCount];
			msg.resp_sBZXX_s = new String[msg.resp_wCount];		
			msg.resp_sCDBZ_s = new String[msg.resp_wCount];
			msg.resp_sCDBZSM_s = new String[msg.resp_wCount];
		}
		// Each record is 26 consecutive fields read in exactly this order, so 3 records mean 78
		// reads. Each field's getString or getUnicodeString must match how the server wrote it, or
		// every later field is misread.
		for (int i = 0; i < msg.resp_wCount; i++){
			msg.resp_sWTRQ_s[i] = resp.getString();//委托日期 否 string
			msg.resp_sWTSJ_s[i] = resp.getString();//委托时间 否 string
			msg.resp_sZJZH_s[i] = resp.getString();//资金账号 否 string
			msg.resp_sZJXM_s[i] = resp.getUnicodeString();//资金姓名 否 string
			msg.resp_sHBDM_s[i] = resp.getString();//货币代码 否 string
			msg.resp_sHBMC_s[i] = resp.getUnicodeString();//货币名称 否 string
			msg.resp_sYHDM_s[i] = resp.getString();//银行代码 否 string
			msg.resp_sYHMC_s[i] = resp.getUnicodeString();//银行名称 否 string yyblogo
			msg.resp_sFQF_s[i] = resp.getString();//发起方 否 string 0: 前台1: 银行2: 证券公司3: 上海证券交易所4: 深圳证券交易所
			msg.resp_sFQFSM_s[i] = resp.getUnicodeString();//发起方说明 否 string
			msg.resp_sCQLB_s[i] = resp.getString();//存取类别 否 string 1: 存入2: 取出3: 利息调整
			msg.resp_sCQLBSM_s[i] = resp.getUnicodeString();//存取类别说明 否 string
			msg.resp_sHTXH_s[i] = resp.getString();//合同序号 否 string 存管合同序号
			msg.resp_sWTJE_s[i] = resp.getString();//委托金额 否 money
			msg.resp_sFSBZ_s[i] = resp.getString();//发送标志 否 string 0：未发送1：已发送
			msg.resp_sFSBZSM_s[i] = resp.getUnicodeString();//发送标志说明 否 string
			msg.resp_sCJBZ_s[i] = resp.getString();//成交标志 否 string 9999：超时撤单；0001：已发送；0000：成交；短串：错误码；超过4位长度，直接显示。XML节点名为CJBZ
			msg.resp_sCJBZSM_s[i] = resp.getUnicodeString();//成交标志说明 否 string
			msg.resp_sCJSJ_s[i] = resp.getString();//成交时间 否 string
			msg.resp_sCZFS_s[i] = resp.getString();//操作方式 否 string
			msg.resp_sCZFSSM_s[i] = resp.getUnicodeString();//操作方式说明 否 string
			msg.resp_sGYDM_s[i] = resp.getString();//柜员代码 否 string
			msg.resp_sYHYE_s[i] = resp.getString();//银行余额 否 money 银行余额
			msg.resp_sBZXX_s[i] = resp.getUnicodeString();//备注信息 否 string 错误信息
			msg.resp_sCDBZ_s[i] = resp.getString();//撤单标志 否 string 0：未撤单 1：已撤单
			msg.resp_sCDBZSM_s[i] = resp.getUnicodeString();//撤单标志说明 否 string
		}		
	}
}

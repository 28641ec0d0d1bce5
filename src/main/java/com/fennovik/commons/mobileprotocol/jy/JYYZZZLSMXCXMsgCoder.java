/*
 * Encodes the deposit and withdrawal flow detail query (command 7939 in JYYZZZLSMXCXMsg) and
 * decodes its paged reply back into that message's public fields. getRequestBody writes the
 * fourteen req_ strings in a fixed order into a RequestCoder and returns its bytes. decode reads a
 * short record count from the received data, then reads each record's twenty-five fields one after
 * another. Neither direction carries field tags, so the order of calls must mirror the server's
 * layout exactly.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYYZZZLSMXCXMsgCoder extends ANetMsgCoder {
	protected byte[] getRequestBody(ANetMsg netMsg){
		// The cast throws ClassCastException if a message of another type is passed in.
		JYYZZZLSMXCXMsg msg = (JYYZZZLSMXCXMsg)netMsg;
		
		RequestCoder req = new RequestCoder();
		
		// Every field is written even when it is null or empty, so the server always sees fourteen
		// slots; dropping or reordering one line shifts every later value into the wrong slot.
		req.addString(msg.req_sQSRQ, false);//起始日期
		req.addString(msg.req_sZZRQ, false);//终止日期 
		req.addString(msg.req_sZJZH, false);//资金账号
		req.addString(msg.req_sHBDM, false);//货币代码
		req.addString(msg.req_sYHDM, false);//银行代码 
		req.addString(msg.req_sYHZH, false);//银行账号
		req.addString(msg.req_sCQKLSH, false);//存取款流水号 
		req.addString(msg.req_sCQLB, false);//存款类别   
		req.addString(msg.req_sCLJG, false);//处理结果  1：未处理、空：全部 
		req.addString(msg.req_sKHLB, false);//客户类别
		req.addString(msg.req_sYYBDM, false);//营业部代码
		req.addString(msg.req_sYYBTJBZ, false);//营业部统计标志
		// Paging travels as two strings, a start position and an offset, so the caller sets both
		// before each page request.
		req.addString(msg.req_sREC_ST, false); 	//起始位置
		req.addString(msg.req_sREC_OFFSET, false);//每页位置 
		
		return req.getData();		
	}
	
	
	public void decode(ANetMsg netMsg){
		JYYZZZLSMXCXMsg msg = (JYYZZZLSMXCXMsg)netMsg;		
		
		ResponseDecoder resp = new ResponseDecoder(netMsg.getReceiveData());		
		// The count is a signed short, so it is at most 32767; a count of zero or less skips both
		// the allocation and the loop.
		msg.resp_wCount = resp.getShort();//返回记录的条数 是 int
		// Arrays are replaced only when records exist, so on a fresh message a zero count leaves
		// them null, and on a reused message they keep the previous reply's contents while
		// resp_wCount reads 0.
		if (msg.resp_wCount > 0){
			msg.resp_sCXJLSH_s = new String[msg.resp_wCount];//撤销记录流水号
			msg.resp_sCJSJ_s = new String[msg.resp_wCount];	//成交时间 
			msg.resp_sHTXH_s = new String[msg.resp_wCount];	//合同序号 
			msg.resp_sZJZH_s = new String[msg.resp_wCount];	//资金账号 
			msg.resp_sZJXM_s = new String[msg.resp_wCount];	//资金姓名 
			msg.resp_sHBDM_s = new String[msg.resp_wCount];	//货币代码 
			msg.resp_sHBMC_s = new String[msg.resp_wCount];	//货币名称 
			msg.resp_sYHDM_s = new String[msg.resp_wCount];	//银行账号 
			msg.resp_sYHMC_s = new String[msg.resp_wCount];	//银行名称 
			msg.resp_sCQLB_s = new String[msg.resp_wCount];	//存取类别 
			msg.resp_sCQLBSM_s = new String[msg.resp_wCount];//存取类别说明
			msg.resp_sJFFS_s = new String[msg.resp_wCount];	//数据类型 
			msg.resp_sDFFS_s = new String[msg.resp_wCount];	//发送方式 
			msg.resp_sFSBZ_s = new String[msg.resp_wCount];	//发送标志  
			msg.resp_sFSBZSM_s = new String[msg.resp_wCount];//发送标志说明  
			msg.resp_sCLJG_s = new String[msg.resp_wCount]; //处理结果
			msg.resp_sCLJGSM_s = new String[msg.resp_wCount];//处理结果说明
			msg.resp_sFSSJ_s = new String[msg.resp_wCount];  //失败原因 
			msg.resp_sGYDM_s = new String[msg.resp_wCount];  //工作人员   
			msg.resp_sCQKLSH_s = new String[msg.resp_wCount];//存取款流水号
			msg.resp_sYHLSH_s = new String[msg.resp_wCount]; //取款流水号 
			msg.resp_sDEVICE_s = new String[msg.resp_wCount];//设备代码 
			msg.resp_sCZFS_s = new String[msg.resp_wCount];  //操作方式 
			msg.resp_sCZFSSM_s = new String[msg.resp_wCount];//操作方式说明 
			msg.resp_sBZXX_s = new String[msg.resp_wCount];  //备注信息 
		}
		// Each pass consumes one record's 25 values from the same decoder; the choice of getString
		// or getUnicodeString for a field must match how the server wrote it, because each call
		// advances the decoder and a mismatched reader shifts every value that follows.
		for (int i = 0; i < msg.resp_wCount; i++){
			msg.resp_sCXJLSH_s[i] = resp.getString();//撤销记录流水号
			msg.resp_sCJSJ_s[i] = resp.getString();//成交时间 
			msg.resp_sHTXH_s[i] = resp.getString();//合同序号 
			msg.resp_sZJZH_s[i] = resp.getString();//资金账号 
			msg.resp_sZJXM_s[i] = resp.getUnicodeString();
			msg.resp_sHBDM_s[i] = resp.getString();//货币代码 
			msg.resp_sHBMC_s[i] = resp.getUnicodeString();
			msg.resp_sYHDM_s[i] = resp.getString();//银行账号 
			msg.resp_sYHMC_s[i] = resp.getString();
			msg.resp_sCQLB_s[i] = resp.getString();	
			msg.resp_sCQLBSM_s[i] = resp.getUnicodeString();
			msg.resp_sJFFS_s[i] = resp.getString();	//数据类型 
			msg.resp_sDFFS_s[i] = resp.getString();	//发送方式 
			msg.resp_sFSBZ_s[i] = resp.getString();//发送标志  
			msg.resp_sFSBZSM_s[i] = resp.getUnicodeString();
			msg.resp_sCLJG_s[i] = resp.getString(); //处理结果
			msg.resp_sCLJGSM_s[i] = resp.getUnicodeString();
			msg.resp_sFSSJ_s[i] = resp.getString();  
			msg.resp_sGYDM_s[i] = resp.getString();  
			msg.resp_sCQKLSH_s[i] = resp.getString();
			msg.resp_sYHLSH_s[i] = resp.getString(); //取款流水号 
			msg.resp_sDEVICE_s[i] = resp.getString();
			msg.resp_sCZFS_s[i] = resp.getString();  //操作方式 
			msg.resp_sCZFSSM_s[i] = resp.getUnicodeString();
			msg.resp_sBZXX_s[i] = resp.getUnicodeString();			
		}		
	}
}

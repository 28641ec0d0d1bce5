/*
 * Builds the request for the bank query, command 7909, and parses the reply into JYYZZZYHCXMsg.
 * The request is four strings in a fixed order: fund account, trade password, branch id and client
 * number. The reply is a short count followed by that many records of eighteen string fields, and
 * each field is stored in its own array at the record's index.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ANetMsgCoder;
import com.fennovik.commons.netformwork.coder.RequestCoder;
import com.fennovik.commons.netformwork.coder.ResponseDecoder;

public class JYYZZZYHCXMsgCoder extends ANetMsgCoder {
	protected byte[] getRequestBody(ANetMsg netMsg){
		JYYZZZYHCXMsg msg = (JYYZZZYHCXMsg)netMsg;
		
		RequestCoder req = new RequestCoder();
		
		req.addString(msg.req_zjzh, false);			//资金账号 
		req.addString(msg.req_jymm, false);			//交易密码 
		req.addString(msg.req_deptid,  false); 		//分支机构ID
		// req_khh is written even when the caller leaves it unset, which keeps the slot count at
		// four.
		req.addString(msg.req_khh, false);			//客户端不需要调用的，服务器直接处理
		
		return req.getData();		
	}
	
	public void decode(ANetMsg netMsg){
		JYYZZZYHCXMsg msg = (JYYZZZYHCXMsg)netMsg;

		ResponseDecoder resp = new ResponseDecoder(netMsg.getReceiveData());
		
		// The short read is widened into the int field, so the count stays within -32768..32767,
		// and a negative count behaves like zero.
		msg.resp_yzzz_yhcx_count = resp.getShort();//记录条数 是 int 记录条数 若乖0，循环记录后续输出内容
		int count = msg.resp_yzzz_yhcx_count;
		// Both allocation and reading sit inside this check, so a zero count leaves every array
		// field as it was.
		if (count > 0) {
			// 分配合适的存储空间
			msg.resp_hbdm = new String[count];      //货币代码 
			msg.resp_yhdm = new String[count];      //银行代码   
			msg.resp_yhmc = new String[count];      //银行名称   　
			msg.resp_fqfx = new String[count];      //发起方向   
			msg.resp_yhbs = new String[count];      //银行标示   
			msg.resp_yhmmcd = new String[count];    //银行密码长度   
			msg.resp_zr_zjmm = new String[count];   //转入资金密码   
			msg.resp_zr_czmm = new String[count];   //转入操作密码   
			msg.resp_zc_zjmm = new String[count];   //转出资金密码   
			msg.resp_zc_czmm = new String[count];   //转出操作密码    
			msg.resp_yhgm = new String[count];      //银行柜面可用   
			msg.resp_yhgm_zjmm = new String[count]; //银行柜面查询余额资金密码   
			msg.resp_yhgm_czmm = new String[count]; //银行柜面查询余额柜面操作密码   
			msg.resp_yhye = new String[count];      //银行端查询余额   
			msg.resp_yhye_zjmm = new String[count]; //银行端查询余额资金密码   
			msg.resp_yhye_czmm = new String[count]; //银行端查询余额柜面操作密码   
			msg.resp_jw = new String[count];        //精网   
			msg.resp_timeout = new String[count];   //超时标志   -1：过超时间内访问
			
			for (int i = 0; i < count; i++) {
				msg.resp_hbdm[i] = resp.getString();      
				msg.resp_yhdm[i] = resp.getString();      
				// Only the bank name is read with getUnicodeString and every other field with
				// getString; swapping the reader on any field shifts all the reads after it.
				msg.resp_yhmc[i] = resp.getUnicodeString();      
				msg.resp_fqfx[i] = resp.getString();      
				msg.resp_yhbs[i] = resp.getString();      
				msg.resp_yhmmcd[i] = resp.getString();    
				msg.resp_zr_zjmm[i] = resp.getString();   
				msg.resp_zr_czmm[i] = resp.getString();   
				msg.resp_zc_zjmm[i] = resp.getString();   
				msg.resp_zc_czmm[i] = resp.getString();    
				msg.resp_yhgm[i] = resp.getString();      
				msg.resp_yhgm_zjmm[i] = resp.getString(); 
				msg.resp_yhgm_czmm[i] = resp.getString(); 
				msg.resp_yhye[i] = resp.getString();      
				msg.resp_yhye_zjmm[i] = resp.getString(); 
				msg.resp_yhye_czmm[i] = resp.getString(); 
				msg.resp_jw[i] = resp.getString();        
				msg.resp_timeout[i] = resp.getString();   
			}
		}		
	}
}

/*
 * Message for command 502 with five req_ strings and sixteen reply arrays. Each array holds one
 * entry per row, and resp_wCount gives their length.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 *基金协议功能
 *    客户所签署的基金协议。
 */
public class JJXYCXMsg extends ANetMsg{
	public static final short JJ_XYCX = 502;	
	
	public JJXYCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String msgFlag,int cmdVersion) {
		super(owner, timer, connectionInfo, eMsgLevel, msgFlag,
				(short) 2, JJ_XYCX,cmdVersion,false,true);
	}
	
	public String req_khbslx;		//客户标识类型
	public String req_khbs;			//客户标识
	public String req_jyxw;			//交易行为
	public String req_jjdm;			//基金代码
	public String req_jjgs;		    //基金公司
	
	/**
	 * Read as a short from the reply. The arrays below are only allocated when it is above zero;
	 * otherwise they keep their previous value, which is null on a new message.
	 */
	public short   resp_wCount;		//应答数量
	/**
	 * The C-style declarator String name[] gives the same String[] type as String[] name.
	 */
	public String  resp_jjdm_s[];	//基金代码_s
	public String  resp_jjgs_s[];	//基金公司_s
	public String  resp_jyxw_s[];	//交易行为_s
	public String  resp_jjzh_s[];	//基金账号_s
	public String  resp_hbdm_s[];	//币种代码_s
	public String  resp_wtje_s[];	//委托金额_s
	public String  resp_zqlx_s[];
	public String  resp_xqkkr_s[];	//下期扣款日_s
	public String  resp_zqsl_s[];
	public String  resp_kksbcs_s[];	//扣款失败次数_s
	public String  resp_fkr_s[];	//扣款日_s
	public String  resp_xyqx_s[];
	public String  resp_xyzt_s[];	//合同状态_s
	public String  resp_yxcbcs_s[];
	public String  resp_xydm_s[];	//协议代码_s
	public String  resp_Jjmc_s[];	//基金名称_s
}

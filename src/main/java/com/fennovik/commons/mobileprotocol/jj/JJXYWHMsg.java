/*
 * Holds twenty request strings and three reply strings for command 503. The numbers in the request
 * comments match the order in which JJXYWHMsgCoder writes them; the last two are sent only at
 * higher server versions.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJXYWHMsg extends ANetMsg {
	public static final short JJ_XYWH = 503;

	public JJXYWHMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String msgFlag,int cmdVersion) {
		super(owner, timer, connectionInfo, eMsgLevel, msgFlag,
				(short) 2, JJ_XYWH,cmdVersion,false,true);
	}

	public String req_khbslx;		//1   客户标识类型
	public String req_khbs;	    	//2   客户标识
	public String req_czlx;	    	//3   操作类型
	public String req_jyxw;	    	//4   交易行为
	public String req_xydm;	    	//5   协议代码
	public String req_jjdm;	    	//6   基金代码
	public String req_jjgs;	    	//7   基金公司
	public String req_sfsh;	    	//8
	public String req_je;	    	//9   金额
	public String req_dqdezl;	    //10
	public String req_zqlx;	    	//11
	public String req_zqsl;	    	//12
	public String req_xqkkr;	    //13  下期扣款日
	public String req_xyqx;	    	//14  协议期限
	public String req_czbz;	    	//15  操作备注
	public String req_yxsbcs;	    //16  允许失败次数
	public String req_wldz;	    	//17  网络地址
	public String req_Opercode;	    //18  操作员代码
	/**
	 * Field 19 is written only when the command server version is at least 1.
	 */
	public String req_jymm;	    	//19  交易密码
	/**
	 * Field 20 is written only when the command server version is at least 2, and always after
	 * field 19.
	 */
	public String req_fkr;	    	//20  扣款日

	/**
	 * The three resp_ fields are read in declaration order: resp_hxtt and resp_Status as plain
	 * strings, and resp_sXX as a Unicode string.
	 */
	public String resp_hxtt;
	public String resp_sXX;	    	//信息体
	public String resp_Status;	    //出错标志
}

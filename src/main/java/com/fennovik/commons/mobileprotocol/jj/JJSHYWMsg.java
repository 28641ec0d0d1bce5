/*
 * Holds a fund redemption order: thirteen request strings, including return days and delivery mode
 * that the subscription message lacks, and a single response message string.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJSHYWMsg extends ANetMsg
{
	/**
	 * 基金赎回业务
	 */
	public static final short JJ_SHYW = 140;

	/************ request - begin ************/
	/**
	 * 客户标识类型，1：身份证，2：组织机构代码，3：护照号码，4：营业执照号码，5：印鉴号，6：证券代码 ，7：基金代码
	 */
	public String req_khbslx;
	/**
	 * 客户标识
	 */
	public String req_khbs;
	/**
	 * 基金代码
	 */
	public String req_jjdm;
	/**
	 * 交易密码（加密串）
	 */
	public String req_jymm;
	/**
	 * 后补代码
	 */
	public String req_hbdm;
	/**
	 * 委托数量
	 */
	public String req_Wtsl;
	/**
	 * 委托金额
	 */
	public String req_Wtje;
	/**
	 * 交易类型
	 */
	public String req_Jylx;
	/**
	 * 预约日期（可预约3个月），格式YYYYMMDD
	 */
	public String req_Yyrq;
	/**
	 * 完成的位置描述(一般传13位机器码)
	 */
	public String req_Wldz;
	/**
	 * 收益天数
	 */
	public String req_syts;
	/**
	 * 送货方式
	 */
	public String req_shfs;
	/**
	 * Shares its name with the fee-mode field of JJSGYWMsg, which that message's coder sends last.
	 */
	public String req_sfms;

	/************ request - end ************/
	/************ response - begin ************/
	/**
	 * 消息
	 */
	public String resp_sXX;

	/************ response - end ************/

	public JJSHYWMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// Command code 140 with the same fixed superclass arguments as the other message classes.
		super(owner, timer, connInfo, msgLevel, msgFlag,
				(short) 2, JJ_SHYW, cmdVersion, false, true);
	}
}

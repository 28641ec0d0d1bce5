/*
 * Holds a timed-order cancel request covering req_num entries, and its reply of an error code and
 * message. Each entry is index i across req_wtrq_s, req_wtbh_s, req_lsh_s and req_jjdm_s, so all
 * four arrays need at least req_num elements when JJDSCDMsgCoder builds the body.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 定时撤单 605
 */
public class JJDSCDMsg extends ANetMsg {
	public final static short JJ_DSCD = 605; // 定时撤单

	/**
	 * 客户标识类型
	 */
	public String req_khbslx;
	/**
	 * 客户标识
	 */
	public String req_khbs;
	/**
	 * 营业部代码
	 */
	public String req_yybdm;
	/**
	 * 交易密码
	 */
	public String req_jymm;
	/**
	 * 物理地址
	 */
	public String req_wldz;
	/**
	 * 请求数量
	 */
	public short req_num;
	/**
	 * 委托日期
	 */
	public String[] req_wtrq_s;
	/**
	 * 委托编号
	 */
	public String[] req_wtbh_s;
	/**
	 * 流水号
	 */
	public String[] req_lsh_s;
	/**
	 * 基金代码
	 */
	public String[] req_jjdm_s;
	
	/**
	 * 错误号
	 */
	public String resp_cwh;
	/**
	 * 错误信息
	 */
	public String resp_cwxx;
	/**
	 * Follows the same superclass argument pattern as the other fund messages, with JJ_DSCD as the
	 * command code.
	 */
	public JJDSCDMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
					EMsgLevel eMsgLevel, String strHxServer, int CMDVersion) {
		super(owner, timer, connInfo, eMsgLevel, strHxServer, (short) 2, JJ_DSCD,
						CMDVersion, false, true);
	}
}

/*
 * Holds a cancel request for one or more entries and its single text reply. req_num sets how many
 * entries JJCXYWMsgCoder sends, reading index i of req_jjdm_s, req_lsh_s and req_wtrq_s for each,
 * so all three arrays need at least req_num elements. req_ywlb is sent only from command version
 * 1.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 撤销业务 160
 */
public class JJCXYWMsg extends ANetMsg {
	public final static short JJ_CXYW = 160; // 撤销业务

	/**
	 * 客户标识类型
	 */
	public String req_khbslx;
	/**
	 * 客户标识
	 */
	public String req_khbs;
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
	 * 基金代码
	 */
	public String[] req_jjdm_s;
	/**
	 * 流水号
	 */
	public String[] req_lsh_s;

	/**
	 * 业务类别 新增加
	 */
	public String req_ywlb;

	// 说明
	public String resp_sXX;

	public JJCXYWMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connInfo,
					EMsgLevel eMsgLevel, String strHxServer, int CMDVersion) {
		super(owner, timer, connInfo, eMsgLevel, strHxServer, (short) 2, JJ_CXYW,
						CMDVersion, false, true);
	}
}

/*
 * Holds a list query and its reply. Seven request strings can be sent, and the reply is a count
 * plus one parallel array per column, where index i in every array belongs to record i.
 * JJWTCXMsgCoder.decode allocates and fills the arrays, and cmdVersion decides which of them
 * exist.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 委托查询
 */
public class JJWTCXMsg extends ANetMsg
{
	/**
	 * This command id is passed to the superclass constructor for every instance.
	 */
	public static final short JJ_WTCX = (short) (0x00be);
	// request
	public String				req_khbslx;
	public String				req_khbs;
	public String				req_jjdm;
	public String				req_lsh;
	public String				req_jymm;
	public String				req_wtType;
	/**
	 * req_ywlb is written only when cmdVersion is 2 or higher. Below that it is left out of the
	 * body, so setting it has no effect.
	 */
	public String				req_ywlb;

	// response
	public short				resp_wCount;
	/**
	 * Every array here is sized by resp_wCount. If the count is zero or negative, decode allocates
	 * none of them and they stay null.
	 */
	public String[]			resp_jjdm_s;
	public String[]			resp_jjmc_s;
	public String[]			resp_jjgsdm_s;
	public String[]			resp_jjgsmc_s;
	public String[]			resp_lsh_s;
	public String[]			resp_jylx_s;
	public String[]			resp_wtje_s;
	public String[]			resp_wtsl_s;
	public String[]			resp_wtrq_s;
	public String[]			resp_wtsj_s;
	public String[]			resp_jjzhdm_s;
	public String[]			resp_shfs_s;
	public String[]			resp_fsbz_s;
	public String[]			resp_hfbz_s;
	public String[]			resp_jyzh_s;
	public String[]			resp_tadm_s;
	public String[]			resp_zjzh_s;
	public String[]			resp_wtzt_s;
	public String[]			resp_wtsm_s;
	public String[]			resp_ywmc_s;

	/**
	 * These three arrays are allocated and filled only when cmdVersion is 1 or higher. At version
	 * 0 they stay null even when records arrive.
	 */
	public String[]			resp_cjsl_s;			// 成交数量
	public String[]			resp_fxdjdm_s;			// 风险等级代码
	public String[]			resp_fxdjsm_s;			// 风险等级说明

	public JJWTCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo conInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// The cmdVersion given here decides both the request layout and the reply layout in the
		// coder.
		super(owner, timer, conInfo, msgLevel, msgFlag, (byte) 0x02, JJWTCXMsg.JJ_WTCX, cmdVersion, false, true);
	}

}

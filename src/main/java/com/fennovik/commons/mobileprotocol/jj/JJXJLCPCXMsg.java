/*
 * Holds six request strings and a reply laid out as parallel arrays, with the count
 * resp_wCPXXCount. Nothing in this class assigns the arrays, so they stay null and the count stays
 * 0 until a decoder sets them.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

//查询理财产品信息
public class JJXJLCPCXMsg extends ANetMsg
{
	/**
	 * This command id is passed to the superclass constructor for every instance.
	 */
	public static final short JJ_XJLCPCX =(short)(0x0263);

	// request
	public String					req_khbslx;
	public String					req_khbs;
	public String					req_yybdm;
	public String					req_jymm;
	public String					req_cpdm;
	/**
	 * req_cplx is a plain field here, with no cmdVersion condition in this class.
	 */
	public String					req_cplx;
	
	// response
	// 存储基金账号
	public String[]         resp_jjzh_s;
	// 存储系统中产品的代码
	public String[]         resp_cpdm_s;
	// 存储系统中产品的名字
	public String[]         resp_cpmc_s;
	// 存储产品所属基金公司的代码
	public String[]         resp_cpgsdm_s;
	// 存储产品所属基金公司的名称
	public String[]         resp_cpgsmc_s;
	// 存储交易账号
	public String[]         resp_jyzh_s;
	// 存储流水号
	public String[]         resp_lsh_s;
	// 存储产品正式启动前的状态标识(a并轨状态；b清盘状态；c不允许申购、赎回状态)
	public String[]         resp_ztqx_s;
	// 存储产品状态的说明
	public String[]         resp_ztsm_s;
	// 存储产品并轨清盘标识
	public String[]         resp_ztsmbz_s;
	// 存储产品并轨价格
	public String[]         resp_bled_s;
	// 存储产品并轨权限类型(不能任意选择)
	public String[]         resp_blqx_s;
	// 存储健全起始日期
	public String[]         resp_qsrq_s;
	// 存储健全起始时间
	public String[]         resp_qssj_s;
	
	//存储理财产品信息个数
	public short    				resp_wCPXXCount;
	
	// *************************************************************************

	// 构造函数
	public JJXJLCPCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo conInfo,EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// The instance is built with the fixed byte 2, this class's command id, the caller's
		// cmdVersion and the flags false and true, the same pattern as the other messages in this
		// package.
		super(owner, timer, conInfo,msgLevel, msgFlag, (byte) 2, JJXJLCPCXMsg.JJ_XJLCPCX, cmdVersion, false, true);
	}
}

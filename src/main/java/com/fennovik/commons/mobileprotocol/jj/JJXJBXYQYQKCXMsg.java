/*
 * Holds a product list query and its reply. It carries six request strings, and the reply is a
 * short count plus parallel arrays where index i in each array belongs to product i.
 * JJXJBXYQYQKCXMsgCoder fills the arrays, and req_cplx and the last two arrays are used only from
 * cmdVersion 1.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJXJBXYQYQKCXMsg extends ANetMsg
{
	/**
	 * This command id is passed to the superclass constructor for every instance.
	 */
	public static final short JJ_XYQYQKCX =(short)(0x0268);

	// request
	public String					req_khbslx;
	public String					req_khbs;
	public String					req_yybdm;
	public String					req_jymm;
	public String					req_cpdm;
  /**
   * req_cplx is written into the request only when cmdVersion is 1 or higher.
   */
  public String   			req_cplx;
		
	// response

	// 存储根据查询条件返回的产品数
	public short    				resp_wQYCPCount;
	// 存储系统中产品的代码
	public String[]         resp_cpdm_s;
	// 存储系统中产品的名字
	public String[]         resp_cpmc_s;
	// 存储产品认购状态标识
	public String[]         resp_ztbz_s;
	// 存储系统中产品认购状态的含义
	public String[]         resp_ztsm_s;
	// 存储产品所属基金公司的代码
	public String[]         resp_cpgsdm_s;
	// 存储产品所属基金公司的名称
	public String[]         resp_cpgsmc_s;
	// 存储理财账号
	public String[]         resp_lczh_s;
	// 存储交易账号
	public String[]         resp_jyzh_s;
		// 存储合同类型标识
	public String[]         resp_htlxbz_s;
	// 存储合同类型标识的含义
	public String[]         resp_htlxbzsm_s;
	// 存储流水号
	public String[]         resp_lsh_s;
	// 存储健全起始日期
	public String[]         resp_qsrq_s;
	// 存储健全起始时间
	public String[]         resp_qssj_s;

	/**
	 * This array and resp_sQSTJSM_s are allocated and filled only at cmdVersion 1 or higher. Below
	 * that they stay null, even when products are returned.
	 */
	public String[]         resp_sQSTJ_s;						//起始天假
	public String[]         resp_sQSTJSM_s;					//起始天假说明
	
	
	// *************************************************************************

	// 构造函数
	public JJXJBXYQYQKCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo conInfo,EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// The cmdVersion stored here controls both the optional request field and the two optional
		// reply columns.
		super(owner, timer, conInfo,msgLevel, msgFlag, (byte) 2, JJXJBXYQYQKCXMsg.JJ_XYQYQKCX, cmdVersion, false, true);
	}
}

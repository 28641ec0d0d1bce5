package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Message for command 7939. JYYZZZLSMXCXMsgCoder sends the request fields in the same order they
 * are declared here.
 */
public class JYYZZZLSMXCXMsg extends ANetMsg
{	
	public static final short JY_YZZZLSMXCX = 7939;//存/取款流水明细查询
	public JYYZZZLSMXCXMsg(INetMsgOwner owner,NetTimer netTimer, ConnectionInfo connInfo, EMsgLevel msgLevel, String key,int cmdVersion) {
		// Passes 2 and the final flags false, true, the reverse of JYYZZZYHCXMsg; ANetMsg
		// interprets these flags.
		super(owner, netTimer, connInfo, msgLevel, key, (short) 2, JY_YZZZLSMXCX, cmdVersion, false, true);
	}

	public String req_sQSRQ;	//起始日期 否 string
	public String req_sZZRQ;	//终止日期 否 string
	public String req_sZJZH;	//资金账号 否 string 客户资金账号，为空则查询客户全部资金账号且可用资金大于1的数据
	public String req_sHBDM;	//货币代码 否 string
	public String req_sYHDM;	//银行代码 否 string 银行代码，为空查询客户全部账号
	public String req_sYHZH;	//银行账号 否 string
	public String req_sCQKLSH;//存取款流水号 否 string
	public String req_sCQLB;	//存款类别 否 string 1：存款、2：取款、3：利率调整、空则全部
	public String req_sCLJG;	//处理结果 否 string 1：未处理、空：全部
	public String req_sKHLB;	//客户类别 否 string
	public String req_sYYBDM;	//营业部代码 是 string
	public String req_sYYBTJBZ;//营业部统计标志 是 string 0：汇总券商  1：具体营业部
	/**
	 * The paging start and page-size values are carried as strings, not numbers.
	 */
	public String req_sREC_ST;//起始位置 是 string
	public String req_sREC_OFFSET;//每页位置 是 string

	/**
	 * After a decode with a positive count, every resp_*_s array holds resp_wCount entries, and
	 * the same index refers to the same record in all of them.
	 */
	public short  resp_wCount;//返回记录的条数 是 int
	public String[] resp_sCXJLSH_s;//撤销记录流水号 否 string
	public String[] resp_sCJSJ_s;	//成交时间 否 string yyyymmdd hh24:mi:ss
	public String[] resp_sHTXH_s;	//合同序号 否 string 存管合同序号
	public String[] resp_sZJZH_s;	//资金账号 否 string
	public String[] resp_sZJXM_s;	//资金姓名 否 string
	public String[] resp_sHBDM_s;	//货币代码 否 string
	public String[] resp_sHBMC_s;	//货币名称 否 string
	public String[] resp_sYHDM_s;	//银行账号 否 string
	public String[] resp_sYHMC_s;	//银行名称 否 string
	public String[] resp_sCQLB_s;	//存取类别 否 string 1: 存入2: 取出3: 利息调整
	public String[] resp_sCQLBSM_s;//存取类别说明 否 string
	public String[] resp_sJFFS_s;	//数据类型 否 string
	public String[] resp_sDFFS_s;	//发送方式 否 string 1：提交 空：否
	public String[] resp_sFSBZ_s;	//发送标志 否 string 0：未发送 1：已发送
	public String[] resp_sFSBZSM_s;//发送标志说明 否 string 根据发送标志
	public String[] resp_sCLJG_s;  //处理结果 否 string
	public String[] resp_sCLJGSM_s;//处理结果说明 否 string
	public String[] resp_sFSSJ_s;  //失败原因 否 string
	public String[] resp_sGYDM_s;  //工作人员  否 string
	public String[] resp_sCQKLSH_s;//存取款流水号 否 string
	public String[] resp_sYHLSH_s; //取款流水号 否 string
	public String[] resp_sDEVICE_s;//设备代码 否 string
	public String[] resp_sCZFS_s;  //操作方式 否 string
	public String[] resp_sCZFSSM_s;//操作方式说明 否 string
	public String[] resp_sBZXX_s;  //备注信息 否 string  parmPar9  
}

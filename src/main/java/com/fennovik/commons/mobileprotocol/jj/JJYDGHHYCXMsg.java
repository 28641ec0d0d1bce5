/*
 * Message for command 507. It declares ten req_ strings and, for the reply, a short row count plus
 * twenty-seven string arrays.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JJYDGHHYCXMsg extends ANetMsg{
	public static final short JJ_YDGHHYCX = 507;	

	/**
	 * The constructor forwards its arguments unchanged to ANetMsg. Among the message classes here,
	 * only the command code differs in this call; the fixed (short) 2 and the flags false, true
	 * are the same in each.
	 */
	public JJYDGHHYCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String msgFlag,int cmdVersion) {
		super(owner, timer, connectionInfo, eMsgLevel, msgFlag,
				(short) 2, JJ_YDGHHYCX,cmdVersion,false,true);
	}

	public String req_khbslx ;				//客户标识类型
	public String req_khbs ;				//客户标识
	public String req_yybdm ;				//营业部代码
	public String req_jymm  ;				//交易密码
	public String req_khh   ;				//客户号
	public String req_jsrq   ;				//结束日期
	public String req_ljzt    ;
	public String req_cpbm    ;
	public String req_ksrq   ;				//开始日期
	/**
	 * The ten req_ fields are public Strings with no initialiser, so any left unset stay null.
	 */
	public String req_hyzt   ;			//合约状态
		
	/**
	 * Because the count is a short, it can hold at most 32767. The arrays after it use C-style
	 * brackets, which declare the same String[] type.
	 */
	public short   resp_wCount;		//应答数量
	public String  resp_hybs_s[];	//合约标识_s
	public String  resp_hybssm_s[];	//合约标识说明_s
	public String  resp_ghjg_s[];
	public String  resp_ghrq_s[];
	public String  resp_pzfl_s[];	//品种分类_s
	public String  resp_jyrq_s[];	//交易日期_s
	public String  resp_bzmc_s[];
	public String  resp_cjbh_s[];	//成交编号_s
	public String  resp_pzdm_s[];	//品种代码_s
	public String  resp_zqmc_s[];	//证券名称_s
	public String  resp_bz_s[];		//币种_s
	public String  resp_djzj_s[];	//冻结资金_s
	public String  resp_djsl_s[];	//冻结数量_s
	public String  resp_wtjg_s[];	//委托价格_s
	public String  resp_bdzsl_s[];	//变动证券数量_s
	public String  resp_lyje_s[];
	public String  resp_zjzh_s[];	//资金帐号_s
	public String  resp_gddm_s[];	//股东代码_s
	public String  resp_zqdm_s[];	//证券代码_s
	public String  resp_ghsl_s[];
	public String  resp_hyje_s[];	//合约金额_s
	public String  resp_ghje_s[];
	public String  resp_ghcs_s[];
	public String  resp_sjghje_s[];
	public String  resp_ztsm_s[];	//状态说明_s
	public String  resp_mmbz_s[];	//买卖标志_s
	public String  resp_mmbzsm_s[];	//买卖标志说明_s
	
}

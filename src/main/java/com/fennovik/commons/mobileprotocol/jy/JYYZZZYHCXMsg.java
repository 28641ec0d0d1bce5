package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Message for command 7909. The request has four fields; the response is a count followed by one
 * array per column.
 */
public class JYYZZZYHCXMsg extends ANetMsg
{
	public static final short JY_YZZZYHCX = 7909;//银行查询
	public JYYZZZYHCXMsg(INetMsgOwner owner,NetTimer netTimer, ConnectionInfo connInfo, EMsgLevel msgLevel, String key,int cmdVersion) {
		// Passes 2 and the final flags true, false, the same as JYZCFZCXMsg.
		super(owner, netTimer, connInfo, msgLevel, key, (short) 2, JY_YZZZYHCX, cmdVersion, true, false);
	}
	
	public String req_zjzh;		//资金账号 	否 string 	 
	public String req_jymm;		//交易密码 	否 string  
	public String req_deptid; 	//分支机构ID 否 string 	 
	public String req_khh;		//客户号   	否 string 默认从前台已经登录的取 客户年限是需要的
	
	/**
	 * Declared int but filled from a short on the wire, so it stays within short range. After a
	 * positive decode, every array below has this many entries.
	 */
	public int  resp_yzzz_yhcx_count; //记录条数 是 int 记录条数 
	public String[] resp_hbdm;      //货币代码 否 string  
	public String[] resp_yhdm;     //银行代码 否 string 银行代码  
	public String[] resp_yhmc;     //银行名称 否 string 银行名称  　
	public String[] resp_fqfx;      //发起方向 否 string 证券公司 ->银行或者银行->证券公司  
	public String[] resp_yhbs;      //银行标示 否 string 银行平台标识  
	public String[] resp_yhmmcd;    //银行密码长度 否 string    
	public String[] resp_zr_zjmm;   //转入资金密码 否 string 查询账户余额需要资金密码  
	public String[] resp_zr_czmm;   //转入操作密码 否 string 转入银行是否需要操作密码  
	public String[] resp_zc_zjmm;   //转出资金密码 否 string 转出银行是否需要资金密码  
	public String[] resp_zc_czmm;   //转出操作密码 否 string 查询账户余额需要操作密码   
	public String[] resp_yhgm;      //银行柜面可用 否 string 该银行柜面是否可用  
	public String[] resp_yhgm_zjmm; //银行柜面查询余额资金密码 否 string 柜面查询余额需要资金密码 目前无银行柜面查询余额，无资金也不知道是否正确  
	public String[] resp_yhgm_czmm; //银行柜面查询余额柜面操作密码 否 string 柜面查询余额需要操作密码  
	public String[] resp_yhye;      //银行端查询余额 否 string 是否能到在线银行查询余额  
	public String[] resp_yhye_zjmm; //银行端查询余额资金密码 否 string 在线银行查询余额需要资金密码  
	public String[] resp_yhye_czmm; //银行端查询余额柜面操作密码 否 string 在线银行查询余额需要操作密码  
	public String[] resp_jw;        //精网 否 string 该银行是否使用精网  
	public String[] resp_timeout;   //超时标志 否 string 2：未超时 1：超时 -1：超过锁时间内访问   
}

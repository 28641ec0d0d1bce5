package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 自选股行情
 */
public class HQZXMsg extends ANetMsg {
	/**
	 * Sub-command code for this message, passed to the base class with main type 0x0001.
	 */
	public static final short HQ_ZX				= 0x0003;			//自选股行情
	
	public byte         req_bDirect; 		//排序方向
	public byte         req_bSort;      	//0：按照输入顺序不排序 1：按照代码排序 2：按照现价排序 3：按照涨幅排序（涨跌幅）4：按委比排序 5：证券类型排序 6:按涨速排序 7：按涨跌额排序 8：按照5分钟排序
	public short        req_wFrom;      	//请求的起始位置
	public String      	req_pszCodes;   //证券代码，以逗号分隔，自选股为空，香港为XXXXX格式
	/**
	 * Goes first in the request body, before the codes, although it is declared after them.
	 */
	public short      	req_wCount;     //取得市场数量（<=999）
	/**
	 * Optional field: the coder appends it only when it is non-empty and not "-1", so either value
	 * leaves it off the request.
	 */
	public String      	req_marketList;   //市场列表，为空或"-1"时不发送
	
	/**
	 * Length of every resp_ array below, because decode allocates them all with this count.
	 */
	public short	resp_wCount;		//总共记录总数
	public short[]	resp_wMarketID_s;	//市场ID
	public short[]	resp_wType_s;		//证券类型 0：A 1：B 2：基金 3：债券 4：跨市场ETF 5：港A 6：港B  7：ETF基金
	public String[] resp_pszCode_s;		//证券代码
	public String[] resp_pszName_s;		//证券名称
	public int[]	resp_nZrsp_s;		//昨日收盘
	public int[]	resp_nZhsj_s;		//最后成交价
	public int[]	resp_nJrkp_s;		//今日开盘
	public int[]	resp_nZgcj_s;		//最高成交价格
	public int[]	resp_nZdcj_s;		//最低成交价格
	public int[]	resp_nZjcj_s;		//加权平均价
	public int[]	resp_nCjss_s;		//成交笔数
	public int[]	resp_nCjje_s;		//成交金额（元）
	public int[]	resp_nCcl_s;		//持仓数量
	public int[]  	resp_nHsj_s;		//换手率（10000倍）
	public int[]	resp_nLimUp_s;		//涨停价
	public int[]	resp_nLimDown_s;	//跌停价
	public int[]	resp_nBjg1_s;		//申买价格1
	public int[]	resp_nBss1_s;		//申买数量笔1
	public int[]	resp_nBjg2_s;		//申买价格2
	public int[]	resp_nBss2_s;		//申买数量笔2
	public int[]	resp_nBjg3_s;		//申买价格3
	public int[]	resp_nBss3_s;		//申买数量笔3
	public int[]	resp_nBjg4_s;		//申买价格4
	public int[]	resp_nBss4_s;		//申买数量笔4
	public int[]	resp_nBjg5_s;		//申买价格5
	public int[]	resp_nBss5_s;		//申买数量笔5
	public int[]	resp_nSjg1_s;		//申卖价格1
	public int[]	resp_nSss1_s;		//申卖数量笔1
	public int[]	resp_nSjg2_s;		//申卖价格2
	public int[]	resp_nSss2_s;		//申卖数量笔2
	public int[]	resp_nSjg3_s;		//申卖价格3
	public int[]	resp_nSss3_s;		//申卖数量笔3
	public int[]	resp_nSjg4_s;		//申卖价格4
	public int[]	resp_nSss4_s;		//申卖数量笔4
	public int[]	resp_nSjg5_s;		//申卖价格5
	public int[]	resp_nSss5_s;		//申卖数量笔5
	public int[]	resp_nZd_s;			//涨跌（10000推送值，其他为实际值）
	public int[]	resp_nZdf_s;		//涨幅（10000倍）
	public int[]	resp_nZl_s;			//总量
	public int[]  	resp_nWb_s;			//委比（10000倍）
	public int[]	resp_nLb_s;			//量比（10000倍，*0.01后一位小数）
	public int[]  	resp_n5Min_s;		//5分钟涨幅（10000倍）
	public int[]  	resp_nCjjj_s;		//成交均价（港股用）
	public byte[]	resp_bSuspended_s;	//停牌标志（港股用）
	/**
	 * Filled only when the command version is 1 or higher; on lower versions it stays 0.
	 */
	public int[]  	resp_nHsl_s;		//换手率（10000倍）
	public int[]	resp_nSyl_s;		//市盈率（10000倍）
	/**
	 * Read only from version 2; resp_sLinkFlag_s stays null below that.
	 */
	public int[]  	resp_nBP_s;			//Bid Price委托买入价格 （10000倍 类型：基金跨市场ETF使用）
	public int[]  	resp_nSP_s;			//Offer Price 委托卖出价格（10000倍 类型：基金跨市场ETF使用）
	public String[]	resp_sLinkFlag_s;	//联接基金标志
	/**
	 * Read only from version 3.
	 */
	public int[]  	resp_nZZZQValPrice_s;	//主合约单位净价
	/**
	 * Read only from version 4; it stays null on lower versions.
	 */
	public String[]	resp_sZZZQValPrice_s;	//主合约单位净值 字符串表述
	/**
	 * The sector code, name and change are read only from version 5.
	 */
	public String[]	resp_pszBKCode_s;	//板块代码
	public String[]	resp_pszBKName_s;	//板块名称
	public int[]  	resp_nBKzdf_s;		//板块涨跌幅（10000倍）
	
	
	public HQZXMsg(INetMsgOwner owner,			
					NetTimer netTimer,			
					ConnectionInfo connectionInfo,
					EMsgLevel msgLevel,
					String msgFlag,
					int cmdVersion) {		
		// The cmdVersion given here decides which trailing fields decode reads for each record.
		super(owner,netTimer, connectionInfo, msgLevel, msgFlag, (short) 0x0001 ,HQ_ZX, cmdVersion,true,false);
	}	
}

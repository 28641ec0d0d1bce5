package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 函数功能　： 股份查询<br>
 */
public class JYGFCXMsg extends ANetMsg {

	/**
	 * Command code passed to the base constructor. The fields decoded for it vary with cmdVersion
	 * from 0 up to 3.
	 */
	public static final short JY_GFCX = 2907;

	public JYGFCXMsg(INetMsgOwner netMsgOwner, NetTimer netTimer, ConnectionInfo connectionInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		super(netMsgOwner, netTimer, connectionInfo, msgLevel, msgFlag, (short) 2, JY_GFCX, cmdVersion, true, false);
	}

	// 请求数据包 ver0
	public String	req_sKHBSLX;																// 客户标识类型
	public String	req_sKHBS;																	// 客户标识
	public String	req_sJYMM;																	// 交易密码
	public String	req_sZQBSLX;																// 证券标识类型
	public String	req_sZQBS;																	// 证券标识
	public String	req_sGDMS;																	// 股东名称
	public String	req_sCXLX;																	// 查询类型
	public String	req_sYYBDM;																	// 营业部代码
	public String	req_khh;																		// 客户号

	// 请求数据包 ver2
	public short	req_wCount;																	// [ver2] 每页条数
	/**
	 * Sent as two shorts after req_wCount, only when cmdVersion is at least 2. Both are ignored
	 * below that.
	 */
	public short	req_wOffset;																// [ver2] 页索引

	// 应答数据包 ver0
	public int		resp_count;																	// 表的条目个数
	// 以下根据resp_count进行变长处理
	public String[]	resp_iJYSDM;																// c 交易所代码 交易所代码
	/**
	 * Every array through resp_iCKYK is filled in all versions when resp_count is positive.
	 * resp_count comes from a two-byte short, so it never exceeds 32767.
	 */
	public String[]	resp_iJYSJC;																// c 交易所简称 交易所简称
	public String[]	resp_iGDDM;																	// c 股东代码 股东代码
	public String[]	resp_iGDXM;																	// c 股东姓名 股东姓名
	public String[]	resp_iZQDM;																	// c 证券代码 证券代码
	public String[]	resp_iZQMC;																	// c 证券名称 证券名称
	public String[]	resp_iGFYE;																	// c 股份余额 股份余额
	public String[]	resp_iGFKYS;																// c 股份可用数 股份可用数
	public String[]	resp_iMRDJS;																// c 买入冻结数 买入冻结数
	public String[]	resp_iMCDJS;																// c 卖出冻结数 卖出冻结数
	public String[]	resp_iYCDJS;																// c 预处理冻结数 预处理冻结数
	public String[]	resp_iDJS;																	// c 冻结数 冻结数
	public String[]	resp_iCKCB;																	// c 参考成本 参考成本
	public String[]	resp_iCKCBJG;																// c 参考成本价格 参考成本价格
	public String[]	resp_iCKSZ;																	// c 参考市值 参考市值
	public String[]	resp_iCKSZJG;																// c 参考市值价格 参考市值价格
	public String[]	resp_iCKYK;																	// c 参考盈亏 参考盈亏
	// 以下版本1使用
	public String[]	resp_iYGS;																	// c 有权数
	// 以下版本2使用
	public String[]	resp_iYKBL;																	// c 盈亏比例
	/**
	 * Like resp_iYKBL and resp_iSFWDBP, this is filled only from cmdVersion 2 and is null below.
	 */
	public String[]	resp_iDBPZSL;																// c 可担保量
	public String[]	resp_iSFWDBP;																// c 是否为担保证券
	// 以下版本3使用ver3
	public String[]	resp_sKCJZTBZ;																// c 可撤解质押标志
	/**
	 * This and the other three arrays of its group are filled only from cmdVersion 3 and are null
	 * below.
	 */
	public String[]	resp_wsKCJZTBZSM;															// c 可撤解质押标志说明
	public String[]	resp_sQMCS;																	// c 趋免倍数 趋免倍数
	public String[]	resp_sCKYKCBJG;																// c 参考盈亏成本价格
}

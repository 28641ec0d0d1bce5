package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 1130 
 */
public class JYBJZRYXDCXMsg extends ANetMsg {
	/**
	 * Business code 0x1130 passed to the base message.
	 */
	public final static short JY_BJZRYXHQCX = (short)0x1130;
	/*
	req_sKHBSLX			客户标识类型
	req_sKHBS			客户标识
	req_sJYMM			交易密码
	req_sZQDM			证券代码
	*/
	public String req_sKHBSLX;
	public String req_sKHBS;
	public String req_sJYMM;
	public String req_sZQDM;
	
	/**
	 * Number of records returned. Each resp_sYX*_s array below holds one entry per record, aligned
	 * by index.
	 */
	public short resp_wCount;
    /*
	resp_sYXLSH_s		流水号
	resp_sYXWTRQ_s		委托日期
	resp_sYXXWDM_s		席位代码
	resp_sYXGDDM_s		股东代码
	resp_sYXZQDM_s		证券代码
	resp_sYXMARK_s		市场
	resp_sYXMMLB_s		买卖类别
	resp_sYXMMLBSM_s	买卖类别说明
	resp_sYXSBXH_s		申报序号
	resp_sYXSBJG_s		申报价格
	resp_sYXSBSL_s		申报数量
	resp_sYXSBSJ_s		委托时间
	resp_sYXBYBZ_s		备用标志
	resp_sYXZQMC_s		证券名称
	resp_sYXLXFS_s		联系方式
	resp_sYXZDYDH_s		指定约定号
	resp_sYXYHDM_s		客户号
	resp_sYXYHMC_s		客户名称
	resp_sYXJLZT_s		结算资金账号
	resp_sYXJYSDM_s		交易所代码
	*/
    public String[] resp_sYXLSH_s;
    /**
     * These arrays are filled in parallel, so index i in every one describes the same record.
     */
    public String[] resp_sYXWTRQ_s;
    public String[] resp_sYXXWDM_s;
    public String[] resp_sYXGDDM_s;
    public String[] resp_sYXZQDM_s;
    public String[] resp_sYXMARK_s;
    public String[] resp_sYXMMLB_s;
    public String[] resp_sYXMMLBSM_s;
    public String[] resp_sYXSBXH_s;
    public String[] resp_sYXSBJG_s;
    public String[] resp_sYXSBSJ_s;
    public String[] resp_sYXSBSL_s;
    public String[] resp_sYXBYBZ_s;
    public String[] resp_sYXZQMC_s;
    public String[] resp_sYXLXFS_s;
    public String[] resp_sYXZDYDH_s;
    public String[] resp_sYXYHDM_s;
    public String[] resp_sYXYHMC_s;
    public String[] resp_sYXJLZT_s;
    public String[] resp_sYXJYSDM_s;

	public JYBJZRYXDCXMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer,
	                       ConnectionInfo aConnectionInfo,
	                       EMsgLevel aMsgLevel, String aMsgFlag, int cmdVersion) {
		// Same fixed base arguments as the other messages in this package. Only the business code
		// differs.
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aMsgFlag,
				(short) 2, JY_BJZRYXHQCX, cmdVersion, false, true);
	}

}

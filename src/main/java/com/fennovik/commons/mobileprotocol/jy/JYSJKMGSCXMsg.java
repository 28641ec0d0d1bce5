package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 查询实时可卖数量
 */
public class JYSJKMGSCXMsg extends ANetMsg {
	/**
	 * Command code for the real-time sellable quantity query.
	 */
	public static final short JY_SJKMGSCX = (short)0x1f24;

	// * 请求包体
	public String req_sJYSDM; // 8 ROE 交易所代码
	public String req_sGDDM; // 16 ROE 股东代码
	public String req_sZJZH; // 30 ROE 资金帐号
	public String req_sZQDM; // 10 ROE 证券代码
	public String req_sWTLX; // 1 ROE 委托类型
	public String req_sYYBDM; // 10 ROE 营业部代码
	public String req_khh; // 30 ROE 客户号
	public String req_sJYMM; // 40 DES 交易密码
	public String req_sMMLB; // 1 ROE 买卖类别 1-买入2-卖出3-担保品卖出

	// * 应答包体
	public String resp_sKMSL; // 20 ROE 可卖数量
	public String resp_sZJKYS; // 20 ROE 资金可用数
	public String resp_sGFKYS; // 20 ROE 股份可用数
	public String resp_sWTDW; // 16 ROE 委托单位
	/**
	 * The short and int fields are read as binary values, and the rest are read as strings.
	 */
	public short resp_wMarketID; // 2 Hex 市场ID 0-上海 1-深圳 2-郑州 3-大连
	public short resp_wType; // 2 Hex 品种类型 0-股票,债券等广义股票
						// 1-基金2-权证3-期权4 可转债5预留
	public int resp_nBss1; // 8 Hex 买手数1
	public int resp_nSss2; // 8 Hex 卖手数2
	public int resp_nSss3; // 8 Hex 卖手数3
	public int resp_nSss4; // 8 Hex 卖手数4
	public int resp_nSss5; // 8 Hex 卖手数5
	public int resp_nBjg1; // 8 Hex 买价格1
	public int resp_nBjg2; // 8 Hex 买价格2
	public int resp_nBjg3; // 8 Hex 买价格3
	public int resp_nBjg4; // 8 Hex 买价格4
	public int resp_nBjg5; // 8 Hex 买价格5
	public int resp_nSss1; // 8 Hex 卖手数1
	public int resp_nBss2; // 8 Hex 买手数2
	public int resp_nBss3; // 8 Hex 买手数3
	public int resp_nBss4; // 8 Hex 买手数4
	public int resp_nBss5; // 8 Hex 买手数5
	public int resp_nSjg1; // 8 Hex 卖价格1
	public int resp_nSjg2; // 8 Hex 卖价格2
	public int resp_nSjg3; // 8 Hex 卖价格3
	public int resp_nSjg4; // 8 Hex 卖价格4
	public int resp_nSjg5; // 8 Hex 卖价格5
	public String resp_sZTJ; // 8 ROE 涨停价
	public String resp_sDTJ; // 8 ROE 跌停价
	/**
	 * Set only when the server version is 3 or higher. Otherwise it keeps its default of 0.
	 */
	public short resp_wSFJJTS; // 2 Hex 是否重要提示信息 05-37
	public String resp_wsFXTSSM; // 86 ROE 提示内容（风险提示信息）05-37
	/**
	 * Set only from server version 4. Below that, decode leaves it unset.
	 */
	public String resp_wsXYNR; // 86 ROE 协议内容（可点击查看的网址地址）
	public String resp_pszCode; // (h)PZ, 9 代码 CODE
	public String resp_pszName; // (h)PZ, 26 名称 NAME
	public int resp_nZrsp; // (h)N², 8 昨日收盘价 预留
	public int resp_nJrkp; // (h)N², 8 今日开盘价 预留
	public int resp_nZgcj; // (h)N², 8 最高成交 预留
	public int resp_nZdcj; // (h)N², 8 最低成交 预留
	public int resp_nZjcj; // (h)N², 8 最近成交 预留

	public JYSJKMGSCXMsg( INetMsgOwner aOwner, NetTimer aTimer,
			ConnectionInfo aServerUrl, EMsgLevel aMsgLevel, String aMsgFlag,
			int aCmdVersion ) {
		super( aOwner, aTimer, aServerUrl, aMsgLevel, aMsgFlag, (short)0x0002, JY_SJKMGSCX,
				aCmdVersion, false, true );
	}
}

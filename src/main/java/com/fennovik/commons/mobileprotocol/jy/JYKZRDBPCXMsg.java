/*
 * Holds one request and reply for command 3915: the request fields are filled by the caller and
 * written in declared order by JYKZRDBPCXMsgCoder, and the reply fields are parallel arrays that
 * the coder fills, one entry per returned record. The field order in each block has to match the
 * order the coder uses on the wire.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class JYKZRDBPCXMsg extends ANetMsg {

	/**
	 * Command id that the constructor passes to ANetMsg and that this message is sent under.
	 */
	public static final short JY_KZRDBPCX = (short) 3915; // 0x0F4B

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	// 请求数据结构 [接口请求字段顺序务必与后台参数顺序保持一致]
	public String req_sKHBSLX;// 客户标识类型
	public String req_sKHBS;// 客户识别码
	public String req_sJYMM;// 交易密码
	public String req_sYYBDM; // 营业部代码
	public String req_sKHH; // 客户号
	public String req_sJYSDM;//交易所代码
	public String req_sGDDM;// 股东代码
	public String req_sZQDM;// 证券代码
	/**
	 * Sent as a 32-bit int by the coder, together with req_wOffset, even though the reply count
	 * comes back as a short.
	 */
	public int req_wCount;// 请求记录数
	public int req_wOffset; // 请求偏移量

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	// 应答数据结构 [接口请求字段顺序务必与后台参数顺序保持一致]
	public short resp_wCount; // 回组中返回的记录数
	public String[] resp_sKHDM_s;// 客户代码
	public String[] resp_sZJZH_s;// 资金账号
	public String[] resp_sJYSC_s;// 市场代码
	public String[] resp_sGDDM_s;// 股东代码
	public String[] resp_sZQMC_s;// 证券名称
	public String[] resp_sZQDM_s;// 证券代码
	public String[] resp_sJGBM_s;// 价格精度
	public String[] resp_sHB_s;// 货币代码
	public String[] resp_sGFYE_s;// 证券余额
	public String[] resp_sGFKY_s;// 可用数量 [股份余额-买冻结-担保品冻结]
	public String[] resp_sKHYQ_s;// 可卖数量 [可用-生效期可卖-待办权利卖成交数-待办权利调整限售数-预受要约转让成交数-盘后协议转让成交数-盘后大宗交易转让成交数]
	public String[] resp_sDQCB_s;// 成本总额
	public String[] resp_sCBJG_s;// 成本价格
	public String[] resp_sSZ_s;// 市值
	public String[] resp_sYK_s;// 盈亏
	public String[] resp_sYKBL_s;// 盈亏比例
	public String[] resp_sSZJSBS_s;// 收盘价比数
	public String[] resp_sDQYGS_s;// 当前已公示
	public String[] resp_sZXJG_s;// 最新价格
	public String[] resp_sZQLX_s;// 证券类型
	public String[] resp_sSFDBP_s;// 是否担保品
	public String[] resp_sDBPZSL_s;// 担保品折算率
	/**
	 * Not read from the reply: for each record the coder fills it with a percent string derived
	 * from resp_sCBJG_s and resp_sZXJG_s.
	 */
	public String[] resp_iCKYK_LV; //参考盈亏比例，外挂计算，不发给protocol

	public JYKZRDBPCXMsg(INetMsgOwner netApp, NetTimer timer,
			ConnectionInfo conn, EMsgLevel msgLevel, String msgName,
			int reqCmdVer) {
		// The fixed (short) 2 and the two booleans go straight to ANetMsg; this constructor does
		// nothing else.
		super(netApp, timer, conn, msgLevel, msgName, (short) 2,
				JY_KZRDBPCX, reqCmdVer, true, false);
	}

}

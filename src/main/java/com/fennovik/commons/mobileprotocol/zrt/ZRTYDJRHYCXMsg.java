/*
 * Carries one exchange's data as public fields: nine request strings plus req_count and
 * req_poststr, and thirty response arrays that are parallel by row index and sized by resp_wCount.
 * ZRTYDJRHYCXMsgCoder writes and fills them, and the constructor hands ANetMsg the fixed values 2
 * and 3961 and the flags false and true.
 */
package com.fennovik.commons.mobileprotocol.zrt;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

public class ZRTYDJRHYCXMsg extends ANetMsg {
	/**
	 * The constructor uses the literal 3961 rather than this constant, so the two do not follow
	 * each other.
	 */
	public static final short JY_BJHGZZ = 3961;
	public String req_sKHBSLX;// 客户标识类型
	public String req_sKHBS;// 客户标识
	public String req_sJYMM;// 交易密码
	public String req_sYYBDM;// 营业部代码
	public String req_sHYZT;// 回购状态
	public String req_sHYFX;// 逆回购方向
	public String req_sKSRQ;// 开始日期
	public String req_sJSRQ;// 结束日期
	public String req_sZQDM;// 证券代码
	public short req_count;
	public String req_poststr;
	public String resp_sJYRQ[];// 交易日期
	public String resp_sYDLX[];// 异动类型
	public String resp_wsYDLXSM[];// 异动类型说明
	public String resp_sZQDM[];// 证券代码
	public String resp_wsZQMC[];// 证券名称
	public String resp_sYDRQJG[];// 异动日期/价格
	public String resp_sHYSL[];// 回购数量
	public String resp_sHYJE[];// 回购金额
	public String resp_sHYQX[];// 回购期限
	public String resp_sHYZT[];// 回购状态
	/**
	 * Despite its s prefix, decode fills this field with getUnicodeString, so the prefix is not a
	 * reliable guide to how a field is read.
	 */
	public String resp_sHYZTSM[];// 回购状态说明
	public String resp_sZQBZ[];// 证券币种
	public String resp_wsZQBZSM[];// 证券币种说明
	public String resp_sZQCS[];// 证券传输
	public String resp_sYDKSRQ[];// 异动开始日期
	public String resp_sDQRQ[];// 到期日期
	public String resp_sZZRQ[];// 转转日期
	public String resp_sYJLX[];// 预计利息
	public String resp_sFXJE[];// 发行金额
	public String resp_sYHLX[];// 优惠类型
	public String resp_sHYLL[];// 回购利率
	public String resp_sJYSDM[];// 交易所代码
	public String resp_wsJYSMC[];// 交易所名称
	public String resp_sHYBH[];// 回购编号
	public String resp_sGDDM[];// 股东代码
	public String resp_sYHJE[];// 优惠金额
	public String resp_sYHSL[];// 优惠数量
	public String resp_sKRQKCSL[];// 可认券库存数量
	public String resp_sKRZKCJE[];//可认资库存金额
	public String[] resp_sPostStr;// 透传串
	/**
	 * This is declared after the arrays but read first; when it is zero or less, decode does not
	 * allocate the arrays.
	 */
	public short resp_wCount;

	public ZRTYDJRHYCXMsg(INetMsgOwner owner, NetTimer timer, ConnectionInfo connectionInfo, EMsgLevel eMsgLevel, String msgFlag, int cmdVersion) {
		super(owner, timer, connectionInfo, eMsgLevel, msgFlag, (short) 2, (short) 3961, cmdVersion, false, true);
	}
}

/*
 * Holds the request and reply fields of a pinyin code search; HQPYMsgCoder writes the request from
 * them and fills the reply arrays.
 */
package com.fennovik.commons.mobileprotocol.hq;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 拼音搜索代码
 */

public class HQPYMsg extends ANetMsg
{
	/**
	 * Passed to the superclass constructor as the command number, alongside the fixed short 1.
	 */
	public static final short HQ_PY = 6;

	// 请求包数据
	public String req_pszPattern; // 匹配字符
	public short req_wType; // 查询品种类型
	/**
	 * HQPYMsgCoder writes this only for values other than -1 and 0, so otherwise the request body
	 * is one short shorter.
	 */
	public short req_wMarketID; // 市场标识，-1或0表示不需要
	// 应答包数据
	public short resp_wCount; // 匹配个数
	public short[] resp_wMarketID_s; // 市场标识
	public short[] resp_wType_s; // 品种类型
	public String[] resp_pszCode_s; // 代码
	public String[] resp_pszPYCode_s; // 拼音代码
	public String[] resp_pszName_s; // 名称（Unicode格式）

	public HQPYMsg(INetMsgOwner oNetMsgOwner, NetTimer oNetTimer,
			ConnectionInfo oConnectionInfo, EMsgLevel oMsgLevel,
			String sMsgSignFlag, int cmdVersion)
	{
		super(oNetMsgOwner, oNetTimer, oConnectionInfo, oMsgLevel,
				sMsgSignFlag, (short)1, HQ_PY, cmdVersion, true,
				false);
	}
}

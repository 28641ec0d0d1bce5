/*
 * Carries a fund subscription order: the caller sets twelve request strings, JJSGYWMsgCoder writes
 * them in a fixed order, and decoding fills a message string and a status string. Amounts and
 * quantities are sent as strings, as given, with no checks in this class.
 */
package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Both response fields are null on a new instance until the coder's decode runs.
 */
public class JJSGYWMsg extends ANetMsg
{
	/**
	 * 基金申购业务
	 */
	public static final short JJ_SGYW = 130;

	/************ request - begin ************/
	/**
	 * 客户标识类型，1：身份证，2：组织机构代码，3：护照号码，4：营业执照号码，5：印鉴号，6：证券代码 ，7：基金代码
	 */
	public String req_khbslx;
	/**
	 * 客户标识
	 */
	public String req_khbs;
	/**
	 * 基金代码
	 */
	public String req_jjdm;
	/**
	 * 交易密码（加密串）
	 */
	public String req_jymm;
	/**
	 * 后补代码
	 */
	public String req_hbdm;
	/**
	 * 委托数量，由客户端需要判断输入是整数，不能是小数。例如成交数量最小单位值是0.01，则不能输入0.01，需要输入10
	 */
	public String req_Wtsl;
	/**
	 * 委托金额
	 */
	public String req_Wtje;
	/**
	 * 交易类型，1-买入，2-卖出
	 */
	public String req_Jylx;
	/**
	 * 预约日期（可预约3个月），格式YYYYMMDD
	 */
	public String req_Yyrq;
	/**
	 * 完成的位置描述(一般传13位机器码)
	 */
	public String req_Wldz;
	/**
	 * 日内回转标志
	 */
	public String req_opCode;
	/**
	 * 费用模式
	 */
	public String req_sfms;

	/************ request - end ************/
	/************ response - begin ************/
	/**
	 * 消息
	 */
	public String resp_sXX;
	/**
	 * 状态
	 */
	public String resp_Status;

	/************ response - end ************/

	public JJSGYWMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion)
	{
		// Command code 130; the other arguments follow the same fixed pattern as the other message
		// classes.
		super(owner, timer, connInfo, msgLevel, msgFlag,
				(short) 2, JJ_SGYW, cmdVersion, false, true);
	}
}

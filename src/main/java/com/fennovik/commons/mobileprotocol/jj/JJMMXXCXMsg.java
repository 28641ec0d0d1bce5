package com.fennovik.commons.mobileprotocol.jj;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Message for command JJ_MMXXCX. Its layout grows with cmdVersion. Fields marked V3__ are only
 * written or read when the version is at least 3. Each count-prefixed response list stays null
 * when its count is zero or less.
 */
public class JJMMXXCXMsg extends ANetMsg {
	/**
	 * 基金买卖信息查询
	 */
	public static final short JJ_MMXXCX = 255;

	/************ request - begin ************/
	/**
	 * 证件类型
	 */
	public String req_khbslx;
	/**
	 * 证件号码
	 */
	public String req_khbs;
	/**
	 * 基金代码
	 */
	public String req_jjdm;
	/**
	 * 后补代码
	 */
	public String req_hbdm;
	/**
	 * 交易密码（加密串）
	 */
	public String req_jymm;
	/**
	 * 业务功能号
	 */
	public String req_ywFunNo;
	/**
	 * V3__ 营业部代码
	 */
	public String req_yybdm;
	/**
	 * V3__ 交易所代码
	 */
	public String req_jysdm;
	/**
	 * V3__ 股东代码
	 */
	public String req_gddm;
	/**
	 * V3__ 操作类型
	 * 0  其实指的就是数字0.
	 */
	public String req_czlx;
	/**
	 * V3__ 关联交易所代码
	 */
	public String req_gljysdm;
	/**
	 * V3__ 关联股东代码
	 */
	public String req_glgddm;

	/************ request - end ************/

	/************ response - begin ************/
	/**
	 * 基金代码
	 */
	public String resp_jjdm;
	/**
	 * 基金名称
	 */
	public String resp_jjmc;
	/**
	 * 基金价值
	 */
	public String resp_jjjz;
	/**
	 * 券商代码
	 */
	public String resp_tadm;
	/**
	 * 证券账号可用余额
	 */
	public String resp_sZJKYS;
	/**
	 * 基金帐户可用余额
	 */
	public String resp_sGFKYS;
	/**
	 * 轮询标志个数
	 */
	public short resp_wSFMSCount;
	/**
	 * 费用模式
	 */
	public String[] resp_sfms_s;
	/**
	 * 费用描述
	 */
	public String[] resp_sfmssm_s;

	/**
	 * 轮询证券类别个数
	 */
	public short resp_wZQTypeCount;
	/**
	 * 证券类别
	 */
	public String[] resp_Zqtype_s;
	/**
	 * 证券类别描述
	 */
	public String[] resp_zqsm_s;
	
	/**
	 * V3__ 全面停牌个数
	 */
	public short resp_wQMTJCount;
	
	/**
	 * V3__ 全面停牌异常编码
	 */
	public String[] resp_qmtjtype_s;
	
	/**
	 * V3__ 全面停牌异常说明
	 */
	public String[] resp_qmtjsm_s;
	
	/**
	 * V3__ 特征码说个数
	 */
	public short resp_wTZMSCount;
	
	/**
	 * V3__ 特征码说明
	 */
	public String[] resp_tzmstype_s;
	
	/**
	 * V3__ 特征码说明
	 */
	public String[] resp_tzmssm_s;
	
	
	/**
	 * V3__ 禁止交易异常个数
	 */
	public short resp_wJEBZcount;
	
	/**
	 * V3__ 禁止交易异常编码
	 */
	public String[] resp_jebztype_s;
	
	/**
	 * V3__ 禁止交易异常说明
	 */
	public String[] resp_jebzsm_s;
	
	/**
	 * V3__ 暂停说明
	 */
	public String resp_ztsm_s;
	
	/**
	 * V3__ 交易所代码
	 */
	public String resp_jysdm_s;
	
	/**
	 * V3__ 关联交易所代码
	 */
	public String resp_gljysdm_s;
	
	/**
	 * 最新认购
	 */
	public String resp_zxrgje;
	/**
	 * 最新申购
	 */
	public String resp_xzsgje;
	/**
	 * 最新赎回
	 */
	public String resp_zxshfe;
	/************ response - end ************/

	public JJMMXXCXMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag, int cmdVersion) {
		// The cmdVersion given here decides which request and response blocks JJMMXXCXMsgCoder
		// includes. Versions 1 to 4 each add one response block.
		super(owner, timer, connInfo, msgLevel, msgFlag,
				(short) 2, JJ_MMXXCX, cmdVersion, false, true);
	}
}

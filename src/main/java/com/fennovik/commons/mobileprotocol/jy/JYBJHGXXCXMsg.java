/*
 * Carries the request and decoded reply for business code 0x0F52, which JYBJHGXXCXMsgCoder encodes
 * and decodes. The seven req_ strings are sent in the coder's order. The reply sets resp_wCount
 * and, when it is positive, twenty-two parallel resp_ arrays indexed by record.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 描述：  逆回购信息查询
 * 
 *  0F52
 */
public class JYBJHGXXCXMsg  extends ANetMsg {  
	 public final static short JY_BJHGXXCX = ( short )0x0F52;
	 public String	req_sKHBSLX;	 //客户终端类型
	 public String	req_sKHBS;		 //客户标识
	 public String	req_sJYMM;		 //密码
	 public String	req_sYYBDM;		 //营业部代码
	 public String	req_sKHH;		 //客户号
	 public String	req_sCPDM;		 //产品代码
	 public String	req_sJYSDM;		 //交易市场代码
	 
	 /**
	  * Zero or less means the decoder leaves every resp_ array unset.
	  */
	 public short 		resp_wCount;			//回购产品记录数
	 /**
	  * After a positive count every array below holds resp_wCount entries, and the same index
	  * refers to the same record across all of them.
	  */
	 public String[] 		resp_sJYSDM_s;			//交易市场 
	 public String[] 		resp_wsJYSMC_s;		//交易市场名称 
	 public String[] 		resp_sCPDM_s;			//回购品种代码 
	 public String[] 		resp_wsCPMC_s;		//回购品种名称 
	 public String[] 		resp_sGhDays_s;		//购回日期 
	 public String[] 		resp_sBuyUnit_s;		//委托买入单位
	 public String[] 		resp_sMinQty_s;		//最小委托数量 
	 public String[] 		resp_sLastRate_s;		//最近成交回购利率 
	 public String[] 		resp_sCallRate_s;		//提前购回利率 
	 public String[] 		resp_sMaxBondAmt_s;	//最大回购金额 
	 public String[] 		resp_sBondBalAmt_s;	//已预约回购金额 
	 public String[] 		resp_sBondAvlAmt_s;	//可回购金额 
	 public String[] 		resp_sLastContract_s;	//上日全市场成交总金额 
	 public String[] 		resp_sBondBackBal_s;	//可回购申报余额 
	 public String[] 		resp_sBondBrk_s;		//已配回购总金额 
	 public String[] 		resp_sBondBrkUnfrz_s;	//未清算回购总金额 
	 public String[] 		resp_sAutoBuyFlag_s;	//本方自动接受 
	 public String[] 		resp_wsAutoBuyFlag_s;	//本方自动接受说明 
	 public String[] 		resp_sBuyFlag_s;		//对方自动接受 
	 public String[] 		resp_wsBuyFlag_s;		//对方自动接受说明 
	 public String[] 		resp_sContMaxDays_s;	//实时购回最大期限 
	 public String[] 		resp_sMinPrebookAmt_s;	//最小预约金额 
	 
	/**
	 * Passes code 0x0F52 and the command version to ANetMsg; the coder does not check the version.
	 */
	public JYBJHGXXCXMsg(INetMsgOwner aNetMsgOwner, NetTimer aNetTimer,
					ConnectionInfo aConnectionInfo, EMsgLevel aMsgLevel,
					String aMsgFlag, int cmdVersion) {
		super(aNetMsgOwner, aNetTimer, aConnectionInfo, aMsgLevel, aMsgFlag,
				(short) 2, JY_BJHGXXCX, cmdVersion, 
				false, 
				true);
	}
}

/*
 * Builds and queues the login, registration and identity-authentication requests of the mobile
 * protocol. Every method takes the same path: create a ConnectionInfo with
 * newConnectionInfoSockePost(1, reSend), construct the matching message from owner, timer, level,
 * msgFlag and cmdVersion, and copy the arguments into its req_ fields. It then attaches the
 * listener, adds the message to the foreground queue of the NetMsgQueuesProxy singleton and
 * returns it. Each method returns as soon as the message is queued and does not wait for a reply.
 * Some methods first write a debug line in which the password is replaced by a mask.
 */
package com.fennovik.commons.services;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.dl.DLRZMsg;
import com.fennovik.commons.mobileprotocol.dl.DLRZZXTBMsg;
import com.fennovik.commons.mobileprotocol.dl.DLSFRZMsg;
import com.fennovik.commons.mobileprotocol.dl.DLSMSZCMsg;
import com.fennovik.commons.mobileprotocol.dl.DLZCMsg;
import com.fennovik.commons.mobileprotocol.dl.DLZCUserCheckMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 登录网络事务
 */

public class DLServices {
	/**
	 * Shared debug log tag; IACTService uses the same "NetReq" value, so both classes' request
	 * logs appear under one tag.
	 */
	private static final String Tag = "NetReq";

	/**
	 * 登录认证
	 * 
	 * @param sMobilePhone
	 *            用户手机号码(登录后才有,否则为空)
	 * @param sDLMC
	 *            登录名称(帐号)
	 * @param sDLFS
	 *            登录方式
	 * @param sDLMM
	 *            登录密码
	 * @param lTZM
	 *            通讯码
	 * @param sKHDBB
	 *            手机客户端版本号
	 * @param sCSPP
	 *            手机型号
	 * @param sZDLX
	 *            手机类型
	 * @param sRJID
	 *            账户行情软件标识码
	 * @param sRJLX
	 *            账户行情软件类型
	 * @param sCSDM
	 *            客户端代码
	 * @param sIMEI
	 *            手机标示码
	 * @param sIMSI
	 *            手机标示码
	 * @param sZJZH
	 *            经纪商交易帐号（储蓄卡卡号）
	 * @param sAddedFlows
	 *            追加的流量
	 * @param sFlowsDateTime
	 *            流量失效时间
	 * @param listener :
	 *            接收数据/超时回调类
	 * @param level
	 */
	public static DLRZMsg rz_dl(String sMobilePhone, String sDLMC,
			String sDLFS, String sDLMM, long lTZM, String sKHDBB,
			String sCSPP, String sZDLX, String sRJID, String sRJLX,
			String sCSDM, String sIMEI, String sIMSI, String sZJZH,
			String sAddedFlows, String sFlowsDateTime, ANetReceiveListener listener,
			EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Logs every string argument except the password, which is printed as "******", and lTZM,
		// which is left out of the format. Because level.toString() is called here, a null level
		// throws NullPointerException before any message is built or queued.
		Logger.getLogger().d(
				Tag,
				String.format(
						"rz_dl(sMobilePhone:%s, sDLMC:%s, sDLFS:%s, sDLMM:%s, sKHDBB:%s,"
								+ "sCSPP:%s, sZDLX:%s, sRJID:%s, sRJLX:%s, sCSDM:%s, sIMEI:%s, sIMSI:%s, sZJZH:%s,"
								+ "sAddedFlows:%s, sFlowsDateTime:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sMobilePhone, sDLMC, sDLFS, "******", sKHDBB, sCSPP, sZDLX, sRJID, sRJLX, sCSDM,
						sIMEI, sIMSI, sZJZH, sAddedFlows, sFlowsDateTime, level.toString(), 
						msgFlag, cmdVersion));

		// The first argument 1 is used by every method in this class, while IACTService passes 18.
		// reSend is forwarded unchanged from the caller.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLRZMsg msg = new DLRZMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		// req_sJMMS gets a new 16-byte buffer; no parameter of this method feeds it.
		msg.req_sJMMS = new byte[16];
		// The parameter documented as the communication code is stored in the message's user-id
		// field req_qwUserId.
		msg.req_qwUserId = lTZM;

		// Each string is copied as given, with no trimming, validation or null check, so an empty
		// or null argument reaches the message unchanged.
		msg.req_sMobilePhone = sMobilePhone;
		msg.req_sDLMC = sDLMC;
		msg.req_sDLFS= sDLFS;
		msg.req_sDLMM= sDLMM;
		msg.req_sKHDBB = sKHDBB;
		msg.req_sCSPP = sCSPP;
		msg.req_sZDLX = sZDLX;
		msg.req_sRJID = sRJID;
		msg.req_sRJLX = sRJLX;
		msg.req_sCSDM = sCSDM;
		msg.req_sIMEI = sIMEI;
		msg.req_sIMSI = sIMSI;
		msg.req_sZJZH = sZJZH;
		msg.req_sAddedFlows = sAddedFlows;
		msg.req_sFlowsDateTime = sFlowsDateTime;
		
		// The listener is attached before the message is handed to the queue, so the message is
		// complete when the queue receives it.
		msg.setListener(listener);
		// Requests in this class go to the foreground queue; only PingServices lets the caller
		// pick the queue type.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		// Returns the same instance that was queued, so the caller holds a reference to the
		// message the queue will process.
		return msg;
	}
   //登录租享通并绑定用户
	public static DLRZZXTBMsg rz_zxtb(String IdentityCode, String IdentityCodeType,
			 String ReqType ,String CPID ,String CodeList,String MarketList,
            ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		

		// Unlike rz_dl, this overload writes no log line before building the request.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLRZZXTBMsg msg = new DLRZZXTBMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		// The six identity and list fields are copied unchanged; this overload leaves the
		// group-related fields of DLRZZXTBMsg unset.
		msg.req_IdentityCode = IdentityCode;
		msg.req_IdentityCodeType = IdentityCodeType;
		msg.req_ReqType = ReqType;
		msg.req_CPID = CPID;
		msg.req_CodeList = CodeList;
		msg.req_MarketList = MarketList;
		
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
		
	//登录租享通并绑定用户(自选股，私有栏目)
	public static DLRZZXTBMsg rz_zxtb(String IdentityCode, String IdentityCodeType,
			 String ReqType ,String CPID ,String CodeList,String MarketList,short wGroupCount,			
			 String[] codeList, String[] marketList, String[] nDateTimeVersion,
			 String[] wGroupCode, String[] wGroupName, String[] wGroupType,
			 String[] bIncFlag,ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		

		// Same construction as the shorter rz_zxtb overload, with the group and code arrays filled
		// in as well.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLRZZXTBMsg msg = new DLRZZXTBMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_IdentityCode = IdentityCode;
		msg.req_IdentityCodeType = IdentityCodeType;
		msg.req_ReqType = ReqType;
		msg.req_CPID = CPID;
		msg.req_CodeList = CodeList;
		msg.req_MarketList = MarketList;
		
		// wGroupCount is taken from the caller rather than computed from the array lengths.
		// Nothing here compares it with wGroupCode.length or the other arrays.
		msg.req_wGroupCount = wGroupCount;
	    // The arrays are stored by reference, not copied. Changes the caller makes to them after
	    // this call are visible through the message.
	    msg.req_codelist= codeList;
	    msg.req_marketlist= marketList;
	    msg.req_nDateTimeVersion= nDateTimeVersion;
	    msg.req_wGroupCode= wGroupCode;
	    msg.req_wGroupName= wGroupName;
	    msg.req_wGroupType= wGroupType;
	    msg.req_bIncFlag= bIncFlag;
		
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 注册请求
	 * @param userName
	 *            用户名
	 * @param psw
	 *            密码
	 * @param phone
	 *            手机号码
	 * @param email
	 *            邮件
	 * @param listener :
	 *            接收数据/超时回调类
	 * @param level
	 */
	public static DLZCMsg dl_zc(String userName, String psw, String phone ,String email,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// The log line labels this call "rz_zc" and masks the password. phone and email are
		// printed in full.
		Logger.getLogger().d(
				Tag,
				String.format(
						"rz_zc(userName:%s, psw:%s, phone:%s, email:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						userName, "******", phone, email, level.toString(), msgFlag, cmdVersion));

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLZCMsg msg = new DLZCMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		// The password itself goes into req_sPassword unmasked; only the log text is masked.
		msg.req_sUserName = userName;
		msg.req_sPassword = psw;
		msg.req_sMobilePhone = phone;
		msg.req_sEmail = email;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 用户名唯一性校验(用户名唯一才可进行注册操作)
	 * @param userName
	 *            用户名
	 * @param listener :
	 *            接收数据/超时回调类
	 * @param level
	 */
	public static DLZCUserCheckMsg dl_zcUserCheck(String userName,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// No log line is written for the user-name check; the single field is set and the message
		// queued.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLZCUserCheckMsg msg = new DLZCUserCheckMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sUserName = userName;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 获取手机注册时需要的短信验证码
	 * @param mobilePhone
	 *            手机号码
	 * @param listener :
	 *            接收数据/超时回调类
	 * @param level
	 */
	public static DLSMSZCMsg dl_smszc(String mobilePhone,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Only the phone number is carried; it is stored in the field named req_sUserMblPhone.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLSMSZCMsg msg = new DLSMSZCMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sUserMblPhone = mobilePhone;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 身份认证
	 * 
	 * @param sCPID
	 *            CP ID渠道号 1
	 * @param sIdentifierType
	 *            用户标识类型 1
	 * @param sIdentifier
	 *            用户标识 非创新仿真传用户账号 创新仿真传证件号码
	 * @param sDLMM
	 *            密码 1
	 * @param sBindType
	 *            绑定标识类型 1
	 * @param sBindIdentifier
	 *            绑定标识 1
	 * @param userID
	 *            通信获得
	 * @param listener
	 *            数据返回监听器
	 * @param level
	 *            优先级
	 */
	public static DLSFRZMsg dl_sfrz(String sCPID, String sIdentifierType,
			String sIdentifier, String sDLMM, String sBindType,
			String sBindIdentifier, long userID, ANetReceiveListener listener,
			EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {

		// Unlike dl_sfrz_hualong, this variant writes no log line and has no software-type field.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLSFRZMsg msg = new DLSFRZMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_sCPID = sCPID;
		msg.req_sIdentifierType = sIdentifierType;
		msg.req_sIdentifier = sIdentifier;
		msg.req_sDLMM = sDLMM;
		msg.req_sBindType = sBindType;
		msg.req_sBindIdentifier = sBindIdentifier;
		// userID is the numeric id passed in by the caller and goes into req_qwUserID.
		msg.req_qwUserID = userID;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * Same request as dl_sfrz, plus an sRJLX value whose inclusion depends on the message's
	 * command version.
	 */
	public static DLSFRZMsg dl_sfrz_hualong(String sCPID, String sIdentifierType,
			String sIdentifier, String sDLMM, String sBindType,
			String sBindIdentifier, long userID, String sRJLX, ANetReceiveListener listener,
			EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		
		// The log line labels this call "dl_sfrz", masks sDLMM, and leaves out level and msgFlag.
		Logger.getLogger().d(
				Tag,
				String.format(
						"dl_sfrz(sCPID:%s, sIdentifierType:%s, sIdentifier:%s, sDLMM:%s, sBindType:%s,"
								+ " sBindIdentifier:%s, userID:%s, sRJLX:%s, cmdVersion:%s)",
						sCPID, sIdentifierType,  sIdentifier, "******", sBindType,
						sBindIdentifier, userID, sRJLX, cmdVersion));

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(1, reSend);
		DLSFRZMsg msg = new DLSFRZMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_sCPID = sCPID;
		msg.req_sIdentifierType = sIdentifierType;
		msg.req_sIdentifier = sIdentifier;
		msg.req_sDLMM = sDLMM;
		msg.req_sBindType = sBindType;
		msg.req_sBindIdentifier = sBindIdentifier;
		msg.req_qwUserID = userID;
		// 软件类型仅在命令版本 1 及以上发送
		if(msg.getCmdVersion() >= 1){
			// The check reads the version back from the message via getCmdVersion() instead of
			// using the cmdVersion parameter. With cmdVersion 0 the field keeps whatever default
			// DLSFRZMsg gives it; with 1 or 2 it is set to sRJLX.
			msg.req_sRJLX = sRJLX;
		}
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
}

/*
 * Builds protocol request messages and puts them on the outgoing network queue. Every public
 * static method here creates one message object of a fixed type and fills its req_ fields from the
 * arguments. It attaches the caller's listener, adds the message to the foreground queue held by
 * the NetMsgQueuesProxy singleton and returns that same object. Each call first gets a
 * ConnectionInfo from newConnectionInfoSockePost with the first argument 8 and the caller's reSend
 * flag, then passes it with owner, timer, level, msgFlag and cmdVersion to the message
 * constructor. The class keeps no per-call state, so the methods can be called in any order. Every
 * debug log line that shows the jymm argument prints "***" in its place.
 */
package com.fennovik.commons.services;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jj.JJCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJCXYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDQLCCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDSXDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJDTXDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJETFCDMsg;
import com.fennovik.commons.mobileprotocol.jj.JJETFCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJETFSQMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFECXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFHSZMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTJMsg;
import com.fennovik.commons.mobileprotocol.jj.JJFXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJGSXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJHQCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJJYZHCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJKHZLCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLOFYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJMMXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSGYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJSHYWMsg;
import com.fennovik.commons.mobileprotocol.jj.JJUPDATERISKLEVELMsg;
import com.fennovik.commons.mobileprotocol.jj.JJWTCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBQYHTNRMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQSCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJBXYQYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPPZXXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXJLCPSQMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJXYWHMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHHYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYDGHPZXXCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYQSYCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jj.JJYYQKSZMsg;
import com.fennovik.commons.mobileprotocol.jj.JJZHKHMsg;
import com.fennovik.commons.mobileprotocol.jj.JJZHYWMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPFenECXMsg;
import com.fennovik.commons.mobileprotocol.jy.DXCPWTCXMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 基金请求工具类
 *
 */
public class JJServices {
	/**
	 * Tag used by the later builders that log through the shared log field; the earlier builders
	 * call Logger.getLogger() directly with their own tag strings, such as "JJServices" or
	 * "jj_fecx".
	 */
	private static final String Tag = "NetReq";
	/**
	 * Logger fetched once when the class loads and shared by all static methods that log with Tag.
	 */
	private static Logger log = Logger.getLogger();

	/**
	 * Logs first, then builds and queues a JJCJCXMsg that carries khbslx, khbs, jjdm, lsh and
	 * jymm. The return value is the exact object that was queued, so the caller can keep a handle
	 * on the pending request.
	 */
	public static JJCJCXMsg jj_cjcx(String khbslx, String khbs, String jjdm,
									String lsh, String jymm,
									ANetReceiveListener listener, EMsgLevel level,
									String msgFlag, int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {
		// The literal "***" stands in for jymm, so the password never reaches the log: with
		// cmdVersion 2 the line ends "jymm:***, level:..., msgFlag:..., cmdVer:2". level goes
		// through %s, so a null level prints "null" here instead of throwing.
		Logger.getLogger().d("JJServices",String.format("khbslx:%s, khbs:%s, jjdm:%s, lsh:%s, jymm:%s, level:%s, msgFlag:%s, cmdVer:%d",
				khbslx, khbs, jjdm,
				lsh, "***", level,
				msgFlag, cmdVersion));

		// The ConnectionInfo has to exist before the message because the constructor takes it;
		// reSend is the only input the caller controls here.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJCJCXMsg msg = new JJCJCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_lsh = lsh;
		msg.req_jymm = jymm;
		// The listener is set before addMsg, so the message is already complete when it enters the
		// queue.
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Batch request with no log line: num is a short count sent next to the parallel arrays jjdm_s
	 * and lsh_s. Nothing here checks that num matches their lengths, so a caller sending two
	 * entries passes num 2 with two-element arrays.
	 */
	public static JJCXYWMsg  jj_cxyw(String khbslx, String khbs, String jymm,
												String wldz, short num, String[] jjdm_s,
												String[] lsh_s, ANetReceiveListener listener, EMsgLevel level,
												 String msgFlag, int cmdVersion, boolean reSend,
												INetMsgOwner owner, NetTimer timer){

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8,reSend);
		JJCXYWMsg cxMsg = new JJCXYWMsg(owner,timer,connInfo,level,msgFlag,cmdVersion);
		cxMsg.req_khbslx = khbslx;
		cxMsg.req_khbs = khbs;
		cxMsg.req_jymm = jymm;
		cxMsg.req_wldz = wldz;
		cxMsg.req_num = num;
		// Plain field assignment keeps the caller's array references, not copies, so later changes
		// to those arrays show through in req_jjdm_s and req_lsh_s.
		cxMsg.req_jjdm_s = jjdm_s;
		cxMsg.req_lsh_s = lsh_s;
		cxMsg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground,cxMsg);
		return cxMsg;
	}

	/**
	 * Builds the same JJCXYWMsg as jj_cxyw and also fills req_wtrq_s and req_ywlb. The wtrq_s
	 * array is a third array alongside jjdm_s and lsh_s and is likewise not checked against num.
	 * jj_cxyw leaves those two fields at whatever the message class starts them with.
	 */
	public static JJCXYWMsg jj_cxyw_1(String khbslx, String khbs, String jymm,
													String wldz, short num, String[] jjdm_s,
													String[] lsh_s, String[]wtrq_s, String ywlb, ANetReceiveListener listener, EMsgLevel level,
													String msgFlag, int cmdVersion, boolean reSend,
													INetMsgOwner owner, NetTimer timer){

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8,reSend);
		JJCXYWMsg cxMsg = new JJCXYWMsg(owner,timer,connInfo,level,msgFlag,cmdVersion);
		cxMsg.req_khbslx = khbslx;
		cxMsg.req_khbs = khbs;
		cxMsg.req_jymm = jymm;
		cxMsg.req_wldz = wldz;
		cxMsg.req_num = num;
		cxMsg.req_jjdm_s = jjdm_s;
		cxMsg.req_lsh_s = lsh_s;
		cxMsg.req_wtrq_s = wtrq_s;
		cxMsg.req_ywlb = ywlb;
		cxMsg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground,cxMsg);
		return cxMsg;
	}

	/**
	 * 基金份额查询
	 *
	 * @param khbslx
	 *            客户标识类型
	 * @param khbs
	 *            客户标识
	 * @param jjdm
	 *            基金代码
	 * @param jymm
	 *            交易密码
	 * @param listener
	 *            监听器
	 * @param level
	 *            消息级别，对应 EMsgLevel{...}
	 * @param msgFlag
	 *            消息标签
	 * @param cmdVersion
	 *            命令版本号
	 * @param reSend
	 *            是否在超时后重发
	 * @param owner
	 *            消息所有者
	 * @param timer
	 *            超时里，为null该消息使用默认的超时器
	 * @return
	 */
	public static JJFECXMsg jj_fecx(String khbslx, String khbs, String jjdm,
									String hbdm, String jymm, String JJZCCX,
									ANetReceiveListener listener, EMsgLevel level,
									String msgFlag, int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {

		// This method builds the message before it logs, the opposite order to jj_cjcx. The log
		// line leaves out JJZCCX, level, msgFlag and cmdVersion.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJFECXMsg msg = new JJFECXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		Logger.getLogger().d("jj_fecx",String.format("khbslx:%s, khbs:%s,jjdm:%s, hbdm:%s, jymm:%s",
				khbslx,khbs,jjdm,hbdm,"***"));

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_hbdm = hbdm;
		msg.req_jymm = jymm;
		// The JJZCCX argument is stored under a different name, req_hqjjzcxx, so search for that
		// field when tracing this value.
		msg.req_hqjjzcxx = JJZCCX;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Same as jj_fecx, including the "jj_fecx" log tag and the JJZCCX-to-req_hqjjzcxx mapping,
	 * except that cxzl is also stored in req_cxzl.
	 */
	public static JJFECXMsg jj_fecx_3(String khbslx, String khbs, String jjdm,
									   String hbdm, String jymm, String JJZCCX, String cxzl,
									   ANetReceiveListener listener, EMsgLevel level,
									   String msgFlag, int cmdVersion, boolean reSend,
									   INetMsgOwner owner, NetTimer timer) {

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJFECXMsg msg = new JJFECXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		Logger.getLogger().d("jj_fecx",String.format("khbslx:%s, khbs:%s,jjdm:%s, hbdm:%s, jymm:%s",
				khbslx,khbs,jjdm,hbdm,"***"));

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_hbdm = hbdm;
		msg.req_jymm = jymm;
		msg.req_hqjjzcxx = JJZCCX;
		msg.req_cxzl = cxzl;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 基金分红方式设置 */
	public static JJFHSZMsg jj_fhsz(String khbslx, String khbs, String jjdm,
									String fhbz, String fhbl, String jymm, String wldz, String sfms,
									ANetReceiveListener listener, EMsgLevel level,
									String msgFlag, int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {

		// Eight request fields and no log line. The address goes to the capitalised req_Wldz field
		// on this message type, not a lower-case req_wldz.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJFHSZMsg msg = new JJFHSZMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_fhbz = fhbz;
		msg.req_fhbl = fhbl;
		msg.req_jymm = jymm;
		msg.req_Wldz = wldz;
		msg.req_sfms = sfms;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 风险测评试题查询 */
	public static JJFXCPSTCXMsg jj_fxcpstcx(String khbslx, String khbs, String yybdm,
											String jymm, ANetReceiveListener listener,
											EMsgLevel level, String msgFlag,
											int cmdVersion, boolean reSend, INetMsgOwner owner,
											NetTimer timer) {

		// Keyed by yybdm instead of a fund code. Four request fields are set and nothing is
		// logged.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJFXCPSTCXMsg msg = new JJFXCPSTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 风险测评试题提交 */
	public static JJFXCPSTJMsg jj_fxcpstj(String khbslx, String khbs,
										  String yybdm, String jymm, short num,
										  String[] stbh_s, String[] stxx_s, String[] xxdf_s,
										  ANetReceiveListener listener, EMsgLevel level,
										  String msgFlag, int cmdVersion, boolean reSend,
										  INetMsgOwner owner, NetTimer timer) {

		// Logs only khbslx, khbs and num, so jymm and the three answer arrays never reach the log.
		// num is formatted with %s, so a short value of 3 prints "num:3".
		Logger.getLogger().d("jj_fxcpstj",String.format("khbslx:%s, khbs:%s,num:%s",
				khbslx,khbs,num));

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJFXCPSTJMsg msg = new JJFXCPSTJMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		// num and the arrays stbh_s, stxx_s and xxdf_s are stored as given and are not checked
		// against each other. For num 5 the caller supplies three five-element arrays.
		msg.req_num = num;
		msg.req_stbh_s = stbh_s;
		msg.req_stxx_s = stxx_s;
		msg.req_xxdf_s = xxdf_s;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * The smallest request shape in this class: only khbslx, khbs and jjdm, with no password field
	 * and no log line.
	 */
	public static JJFXCXMsg jj_fxcx(String khbslx, String khbs, String jjdm,
									ANetReceiveListener listener, EMsgLevel level,
									String msgFlag, int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJFXCXMsg msg = new JJFXCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 基金公司信息查询 */
	public static JJGSXXMsg jj_gsxx(String khbslx, String khbs, String jjdm,
									String jymm, ANetReceiveListener listener,
									EMsgLevel level, String msgFlag, int cmdVersion,
									boolean reSend, INetMsgOwner owner, NetTimer timer) {

		// Four fields (khbslx, khbs, jjdm, jymm) and no log line.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJGSXXMsg msg = new JJGSXXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_jymm = jymm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;

	}

	/**
	 * 基金行情查询
	 *
	 * @param khbslx
	 *            客户标识类型
	 * @param khbs
	 *            客户标识
	 * @param jjdm
	 *            基金代码
	 * @param jymm
	 *            交易密码
	 * @param dwOffset
	 *            植开始
	 * @param dwCount
	 *            默认个数
	 * @param jjgsdm
	 *            基金公司代码
	 * @param jjztdm
	 *            基金状态代码
	 * @param sPoststr
	 *            排序字段
	 * @param sQryflag
	 *            排序方式
	 * @param listener
	 *            监听器
	 * @param level
	 *            消息级别，对应 EMsgLevel{...}
	 * @param msgFlag
	 *            消息标签
	 * @param cmdVersion
	 *            命令版本号
	 * @param reSend
	 *            是否在超时后重发
	 * @param owner
	 *            消息所有者
	 * @param timer
	 *            超时里，为null该消息使用默认的超时器
	 * @return
	 */
	public static JJHQCXMsg jj_hqcx(String khbslx, String khbs, String jjdm,
									String jymm, int dwOffset, int dwCount,
									String jjgsdm, String jjztdm, String sPoststr,
									String sQryflag, ANetReceiveListener listener,
									EMsgLevel level, String msgFlag, int cmdVersion,
									boolean reSend, INetMsgOwner owner, NetTimer timer) {

		// Takes numeric paging values: dwOffset and dwCount are ints copied into req_dwOffset and
		// req_dwCount without a range check, so zero or negative values reach the message
		// unchanged. For example, dwOffset 20 and dwCount 10 log "offset:20, count:10".
		Logger.getLogger().d("JJServices",String.format("khbslx:%s, khbs:%s, jjdm:%s, jymm:%s, offset:%s, count:%s, " +
						"jjgsdm:%s, jjztdm:%s, sPoststr:%s, sQryflag:%s, level:%s, msgFlag:%s, cmdVer:%d",
				khbslx, khbs, jjdm,
				"***", dwOffset, dwCount,
				jjgsdm,jjztdm,sPoststr,sQryflag,
				level, msgFlag, cmdVersion));

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJHQCXMsg msg = new JJHQCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_jymm = jymm;
		msg.req_dwOffset = dwOffset;
		msg.req_dwCount = dwCount;
		msg.req_sJjgsdm = jjgsdm;
		msg.req_sZtdm = jjztdm;
		msg.req_sPoststr = sPoststr;
		msg.req_sQryflag = sQryflag;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Same as jj_hqcx plus yycxbz in req_yycxbz. Its log line is word for word the same as
	 * jj_hqcx's and does not show yycxbz.
	 */
	public static JJHQCXMsg jj_hqcx_6(String khbslx, String khbs, String jjdm,
									String jymm, int dwOffset, int dwCount,
									String jjgsdm, String jjztdm, String sPoststr,
									String sQryflag, String yycxbz, ANetReceiveListener listener,
									EMsgLevel level, String msgFlag, int cmdVersion,
									boolean reSend, INetMsgOwner owner, NetTimer timer) {

		Logger.getLogger().d("JJServices",String.format("khbslx:%s, khbs:%s, jjdm:%s, jymm:%s, offset:%s, count:%s, " +
						"jjgsdm:%s, jjztdm:%s, sPoststr:%s, sQryflag:%s, level:%s, msgFlag:%s, cmdVer:%d",
				khbslx, khbs, jjdm,
				"***", dwOffset, dwCount,
				jjgsdm,jjztdm,sPoststr,sQryflag,
				level, msgFlag, cmdVersion));

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJHQCXMsg msg = new JJHQCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_jymm = jymm;
		msg.req_dwOffset = dwOffset;
		msg.req_dwCount = dwCount;
		msg.req_sJjgsdm = jjgsdm;
		msg.req_sZtdm = jjztdm;
		msg.req_sPoststr = sPoststr;
		msg.req_sQryflag = sQryflag;
		msg.req_yycxbz = yycxbz;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 交易账户查询 */
	public static JJJYZHCXMsg jj_jyzhcx(String khbslx, String khbs, String yybdm,
										String sJYMM, ANetReceiveListener listener, EMsgLevel level,
										String msgFlag, int cmdVersion, boolean reSend,
										INetMsgOwner owner, NetTimer timer) {

		// The password parameter here is sJYMM and its field is req_sJYMM, not the jymm/req_jymm
		// pair used elsewhere. Nothing is logged.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJJYZHCXMsg msg = new JJJYZHCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_sJYMM = sJYMM;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 客户资料查询 */
	public static JJKHZLCXMsg jj_khzlcx(String khbslx, String khbs, String yybdm,
										ANetReceiveListener listener, EMsgLevel level,
										String msgFlag, int cmdVersion, boolean reSend,
										INetMsgOwner owner, NetTimer timer) {
		// Has no password field: only khbslx, khbs and yybdm are sent, and nothing is logged.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJKHZLCXMsg msg = new JJKHZLCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 历史成交查询 */
	public static JJLSCJCXMsg jj_lscjcx(String khbslx, String khbs,
										String ksrq, String jsrq, String jymm,
										String jjdm, ANetReceiveListener listener,
										EMsgLevel level, String msgFlag,
										int cmdVersion, boolean reSend,
										INetMsgOwner owner, NetTimer timer) {

		// ksrq and jsrq pass through as plain strings, without parsing or a check that one comes
		// before the other. Any format the message needs is up to the caller.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJLSCJCXMsg msg = new JJLSCJCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_ksrq = ksrq;
		msg.req_jsrq = jsrq;
		msg.req_jymm = jymm;
		msg.req_jjdm = jjdm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;

	}

	/** 历史委托查询 */
	public static JJLSWTCXMsg jj_lswtcx(String khbslx, String khbs,
										String ksrq, String jsrq, String jymm,
										String jjdm, ANetReceiveListener listener,
										EMsgLevel level, String msgFlag,
										int cmdVersion, boolean reSend,
										INetMsgOwner owner, NetTimer timer) {

		// Same parameter list and field names as jj_lscjcx but builds a JJLSWTCXMsg, so a change
		// to one usually belongs in both.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJLSWTCXMsg msg = new JJLSWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_ksrq = ksrq;
		msg.req_jsrq = jsrq;
		msg.req_jymm = jymm;
		msg.req_jjdm = jjdm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Twelve string request fields and no log line. gljysdm and glgddm fill req_gljysdm and
	 * req_glgddm, which jj_etfxdrg also sets on its own message type.
	 */
	public static JJMMXXCXMsg jj_mmxxcx(String khbslx, String khbs,
										String jjdm, String hbdm, String jymm,
										String ywFunNo, String yybdm, String jysdm,
										String gddm, String czlx, String gljysdm,
										String glgddm, ANetReceiveListener listener,
										EMsgLevel level, String msgFlag,
										int cmdVersion, boolean reSend,
										INetMsgOwner owner, NetTimer timer) {

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJMMXXCXMsg msg = new JJMMXXCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_hbdm = hbdm;
		msg.req_jymm = jymm;
		msg.req_ywFunNo = ywFunNo;
		msg.req_yybdm = yybdm;
		msg.req_jysdm = jysdm;
		msg.req_gddm = gddm;
		msg.req_czlx = czlx;
		msg.req_gljysdm = gljysdm;
		msg.req_glgddm = glgddm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;

	}

	/** 赎购业务申请 */
	public static JJSGYWMsg jj_sgyw(String khbslx, String khbs, String jjdm,
									String jymm, String hbdm, String wtsl,
									String wtje, String jylx, String yyrq,
									String wldz, String opCode, String sfms,
									ANetReceiveListener listener, EMsgLevel level,
									String msgFlag, int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {
		// Twelve fields and no log line. On this message type wtsl, wtje, jylx, yyrq and wldz go
		// to the capitalised fields req_Wtsl, req_Wtje, req_Jylx, req_Yyrq and req_Wldz.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJSGYWMsg msg = new JJSGYWMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_jymm = jymm;
		msg.req_hbdm = hbdm;
		msg.req_Wtsl = wtsl;
		msg.req_Wtje = wtje;
		msg.req_Jylx = jylx;
		msg.req_Yyrq = yyrq;
		msg.req_Wldz = wldz;
		msg.req_opCode = opCode;
		msg.req_sfms = sfms;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;

	}

	/** 赎回业务申请 */
	public static JJSHYWMsg jj_shyw(String khbslx, String khbs, String jjdm,
									String jymm, String hbdm, String wtsl,
									String wtje, String jylx, String shfs,
									String syts, String yyrq, String wldz,
									String sfms, ANetReceiveListener listener,
									EMsgLevel level, String msgFlag,
									int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {
		// Uses the same capitalised field layout as jj_sgyw and adds shfs and syts between
		// req_Jylx and req_Yyrq. Nothing is logged.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJSHYWMsg msg = new JJSHYWMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_jymm = jymm;
		msg.req_hbdm = hbdm;
		msg.req_Wtsl = wtsl;
		msg.req_Wtje = wtje;
		msg.req_Jylx = jylx;
		msg.req_shfs = shfs;
		msg.req_syts = syts;
		msg.req_Yyrq = yyrq;
		msg.req_Wldz = wldz;
		msg.req_sfms = sfms;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;

	}

	/** 更新客户的风险测评级别 */
	public static JJUPDATERISKLEVELMsg jj_updaterisklevel(String khbs, String fxdj,
														  ANetReceiveListener listener, EMsgLevel level,
														  String msgFlag, int cmdVersion, boolean reSend,
														  INetMsgOwner owner, NetTimer timer) {
		// The only builder here without khbslx: the message gets just khbs and fxdj.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJUPDATERISKLEVELMsg msg = new JJUPDATERISKLEVELMsg(owner, timer, connInfo,
				level, msgFlag, cmdVersion);

		msg.req_khbs = khbs;
		msg.req_fxdj = fxdj;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 委托查询 */
	public static JJWTCXMsg jj_wtcx(String khbslx, String khbs, String jjdm,
									String lsh, String jymm, String wtType,
									ANetReceiveListener listener, EMsgLevel level,
									String msgFlag, int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {
		// Takes lsh and jymm like jj_cjcx and adds wtType, stored in req_wtType. Nothing is
		// logged.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJWTCXMsg msg = new JJWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_lsh = lsh;
		msg.req_jymm = jymm;
		msg.req_wtType = wtType;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 委托查询 */
	public static JJWTCXMsg jj_wtcx_2(String khbslx, String khbs, String jjdm,
									String lsh, String jymm, String wtType,
									String ywlb,ANetReceiveListener listener, EMsgLevel level,
									String msgFlag, int cmdVersion, boolean reSend,
									INetMsgOwner owner, NetTimer timer) {
		// Same as jj_wtcx with ywlb also stored in req_ywlb.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJWTCXMsg msg = new JJWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_lsh = lsh;
		msg.req_jymm = jymm;
		msg.req_wtType = wtType;
		msg.req_ywlb = ywlb;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 协议查询 */
	public static JJXYCXMsg jj_xycx(String khbslx, String khbs, String jyxw,
									String jjdm, String jjgs, ANetReceiveListener listener,
									EMsgLevel level, String msgFlag, int cmdVersion,
									boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Sends no password; jyxw, jjdm and jjgs are the only inputs beyond the customer
		// identifiers.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJXYCXMsg msg = new JJXYCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jyxw = jyxw;
		msg.req_jjdm = jjdm;
		msg.req_jjgs = jjgs;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);

		return msg;

	}

	/** 协议维护 */
	public static JJXYWHMsg jj_xywh(String khbslx, String khbs, String czlx,
									String jyxw, String xydm, String jjdm, String jjgs,
									String sfsh, String je, String dqdezl, String zqlx,
									String zqsl, String xqkkr, String xyqx, String czbz,
									String yxsbcs, String wldz, String opercode,
									String jymm, String fkr, ANetReceiveListener listener,
									EMsgLevel level, String msgFlag, int cmdVersion,
									boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// The widest builder here, filling twenty string fields. level.toString() in the log call
		// means a null level throws NullPointerException before any message is created. The log
		// leaves out wldz, opercode, jymm and fkr.
		log.d(Tag, String.format("jj_xywh(khbslx:%s, khbs:%s, czlx:%s, "
								+ "jyxw:%s,xydm:%s, jjdm:%s, jjgs:%s, sfsh:%s, je:%s,dqdezl:%s,zqlx:%s,"
								+ "zqsl:%s,xqkkr:%s,xyqx:%s,czbz:%s,yxsbcs:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						khbslx, khbs, czlx, jyxw, xydm, jjdm, jjgs, sfsh, je, dqdezl,
						zqlx, zqsl, xqkkr, xyqx, czbz, yxsbcs, level.toString(),
						msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJXYWHMsg msg = new JJXYWHMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_czlx = czlx;
		msg.req_jyxw = jyxw;
		msg.req_xydm = xydm;
		msg.req_jjdm = jjdm;
		msg.req_jjgs = jjgs;
		msg.req_sfsh = sfsh;
		msg.req_je = je;
		msg.req_dqdezl = dqdezl;
		msg.req_zqlx = zqlx;
		msg.req_zqsl = zqsl;
		msg.req_xqkkr = xqkkr;
		msg.req_xyqx = xyqx;
		msg.req_czbz = czbz;
		msg.req_yxsbcs = yxsbcs;
		msg.req_wldz = wldz;
		// opercode goes to the capitalised req_Opercode, the same field name jj_zhyw uses.
		msg.req_Opercode = opercode;
		msg.req_jymm = jymm;
		msg.req_fkr = fkr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 账号开户 */
	public static JJZHKHMsg jj_zhkh(String khbslx, String khbs, String gsdm,
									String jylx, String jymm, String wldz,
									String jjzh, ANetReceiveListener listener,
									EMsgLevel level, String msgFlag, int cmdVersion,
									boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Seven string fields and no log line. gsdm and jjzh land in req_gsdm and req_jjzh
		// unchanged.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJZHKHMsg msg = new JJZHKHMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_gsdm = gsdm;
		msg.req_jylx = jylx;
		msg.req_jymm = jymm;
		msg.req_wldz = wldz;
		msg.req_jjzh = jjzh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Takes both jjdm and dfjjdm plus gffss. wldz and opercode go to the capitalised req_Wldz and
	 * req_Opercode. Nothing is logged.
	 */
	public static JJZHYWMsg jj_zhyw(String khbslx, String khbs, String jjdm,
			String gffss, String dfjjdm, String jymm, String wldz, String sfms,
			String opercode, ANetReceiveListener listener, EMsgLevel level,
			String msgFlag, int cmdVersion, boolean reSend, INetMsgOwner owner,
			NetTimer timer) {
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJZHYWMsg msg = new JJZHYWMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jjdm = jjdm;
		msg.req_gffss = gffss;
		msg.req_dfjjdm = dfjjdm;
		msg.req_jymm = jymm;
		msg.req_Wldz = wldz;
		msg.req_sfms = sfms;
		msg.req_Opercode = opercode;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	public static JJLOFYWMsg jj_lofyw(String khbslx, String khbs, String yybdm,
			String jymm, String wldz, String jysdm, String gddm, String czlx,
			String jjdm, String wtsl, ANetReceiveListener listener,
			EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Logs through the shared log field with Tag. level.toString() makes a null level throw
		// NullPointerException here, before the message is built or queued.
		log.d(Tag, String.format("jj_lofyw(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s, wldz:%s, jysdm"
								+ ":%s, gddm:%s, czlx:%s, jjdm:%s, wtsl:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						khbslx, khbs, yybdm, "***", wldz, jysdm, gddm, czlx, jjdm,
						wtsl, level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJLOFYWMsg msg = new JJLOFYWMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_wldz = wldz;
		msg.req_jysdm = jysdm;
		msg.req_gddm = gddm;
		msg.req_czlx = czlx;
		msg.req_jjdm = jjdm;
		// wtsl is a string, so no numeric check happens on the way into the message.
		msg.req_wtsl = wtsl;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** ETF申请 */
	public static JJETFSQMsg jj_etfxdrg(String khbslx,
			String khbs, String yybdm,
			String jymm, String jysdm,
			String gddm, String czlx,
			String jjdm, String wtsl,
			String cfgjysdm,String cfgdm,
			String gljysdm,String glgddm,
			String wldz, ANetReceiveListener listener,
			EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Returns a JJETFSQMsg. The log masks jymm and lists the thirteen other request values,
		// and level must be non-null because of level.toString().
		log.d(Tag, String.format("jj_etfxdrg(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s, jysdm"
								+ ":%s, gddm:%s, czlx:%s, jjdm:%s, wtsl:%s, cfgjysdm:%s, cfgdm:%s, gljysdm:%s, glgddm:%s,"
								+ " wldz:%s,level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,
                "***", jysdm, gddm,
                czlx, jjdm, wtsl,
                cfgjysdm, cfgdm, gljysdm,
                glgddm, wldz,
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJETFSQMsg msg = new JJETFSQMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_jysdm = jysdm;
		msg.req_gddm = gddm;
		msg.req_czlx = czlx;
		msg.req_jjdm = jjdm;
		msg.req_wtsl = wtsl;
		msg.req_cfgjysdm = cfgjysdm;
		msg.req_cfgdm = cfgdm;
		msg.req_gljysdm = gljysdm;
		msg.req_glgddm = glgddm;
		msg.req_wldz = wldz;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** ETF份额查询*/
	public static JJETFCXMsg jj_etfcx(String khbslx, String khbs, String yybdm,
			String jymm,String jjdm, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Five request fields. The log masks jymm and needs a non-null level for level.toString().
		log.d(Tag, String.format("jj_etfxdrg(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s, jjdm:%s,level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***",jjdm,level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJETFCXMsg msg = new JJETFCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_jjdm = jjdm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	public static JJETFCDMsg jj_etfcd(String khbslx, String khbs, String yybdm,
			String jymm,String wldz,short num, String[] sqrq, String[] sqxh,
			String[] jjdm,ANetReceiveListener listener, EMsgLevel level,
			String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Only num is logged, not any array element, so unlike jj_dtcd this method does not index
		// into its arrays and lets null or empty arrays through to the message.
		log.d(Tag, String.format("jj_etfxdrg(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s, wldz:%s, num:%slevel:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***",wldz,num,level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJETFCDMsg msg = new JJETFCDMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_wldz = wldz;
		msg.req_num = num;
		// sqrq, sqxh and jjdm are stored by reference and not checked against num. For num 2 the
		// caller supplies two entries in each.
		msg.req_sqrq = sqrq;
		msg.req_sqxh = sqxh;
		msg.req_jjdm = jjdm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 定投查询 */
	public static JJDTCXMsg jj_dtcx(String khbslx, String khbs, String yybdm,
			String jymm,String req_jjdm, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// The parameter named req_jjdm is an ordinary argument; it is logged and stored in
		// msg.req_jjdm.
		log.d(Tag, String.format("jj_dtcx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s, req_jjdm:%s,level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***",req_jjdm,level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJDTCXMsg msg = new JJDTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_jjdm = req_jjdm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 定投下单 **/
	public static JJDTXDMsg jj_dtxd(String khbslx, String khbs, String yybdm,
			String jymm,String wldz,String jjdm,String mqtzje, String qmlx,
			String qmcs,String ksrq,String jsrq,String kkzq,String zqfsr,
			String tzms,String sffslx,ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Fifteen string fields, all passed through unparsed: mqtzje, qmcs, ksrq and jsrq reach
		// the message exactly as the caller wrote them. The log omits wldz.
		log.d(Tag, String.format("jj_dtxd(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + "mqtzje:%s, qmlx:%s,qmcs:%s,ksrq:%s,jsrq:%s,kkzq:%s,zqfsr:%s,tzms:%s,sffslx:%s,jjdm:%s,level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***",mqtzje,qmlx,qmcs,ksrq,jsrq,kkzq,
                zqfsr,tzms,sffslx,jjdm,level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJDTXDMsg msg = new JJDTXDMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_wldz = wldz;
		msg.req_jjdm = jjdm;
		msg.req_mqtzje = mqtzje;
		msg.req_qmlx = qmlx;
		msg.req_qmcs = qmcs;
		msg.req_ksrq = ksrq;
		msg.req_jsrq = jsrq;
		msg.req_kkzq = kkzq;
		msg.req_zqfsr = zqfsr;
		msg.req_tzms = tzms;
		msg.req_sffslx = sffslx;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 定投撤单 */
	public static JJDTCDMsg jj_dtcd(String khbslx, String khbs, String yybdm,
			String jymm,String wldz,short num,String[] wtrq_s,String[] wtbh_s,
			String[] lsh_s,String[] jjdm_s, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// The log reads element 0 of wtrq_s, wtbh_s, lsh_s and jjdm_s, so all four must be
		// non-null and non-empty. A null array throws NullPointerException and an empty one throws
		// ArrayIndexOutOfBoundsException, in both cases before anything is queued. With num 3,
		// only the first entry of each array appears in the log.
		log.d(Tag, String.format("jj_dtcd(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " wldz:%s, num:%s, wtrq_s:%s, wtbh_s:%s, lsh_s:%s, jjdm_s:%s,level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***",wldz,num,wtrq_s[0],wtbh_s[0],lsh_s[0],jjdm_s[0],
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJDTCDMsg msg = new JJDTCDMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_wldz = wldz;
		// num and the four arrays are stored by reference, with no check that each array length
		// equals num.
		msg.req_num = num;
		msg.req_wtrq_s = wtrq_s;
		msg.req_wtbh_s = wtbh_s;
		msg.req_lsh_s = lsh_s;
		msg.req_jjdm_s = jjdm_s;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 定时查询 **/
	public static JJDSCXMsg jj_dscx(String khbslx, String khbs, String yybdm,
			String jymm,String jjdm, ANetReceiveListener listener,
			EMsgLevel level, String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Five fields; the log masks jymm and needs a non-null level.
		log.d(Tag, String.format("jj_dscx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s, "
                        + "jjdm:%s,level:%s, msgFlag:%s, cmdVersion:%s)", khbslx, khbs, yybdm,"***",jjdm,
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJDSCXMsg msg = new JJDSCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_jjdm = jjdm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 定时定额下单 **/
	public static JJDSXDMsg jj_dsxd(String khbslx, String khbs, String yybdm,
			String jymm,String wldz,String jjdm,String sffs,String shzq,String shr,
			String mqshsl,String jebz,String ksrq,String jsrq,ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Thirteen string fields, all logged except jymm, which is masked. Dates and amounts are
		// forwarded as raw strings.
		log.d(Tag, String.format("jj_dsxd(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s, wldz:%s, "
                        + "jjdm:%s, sffs:%s, shzq:%s, shr:%s, mqshsl:%s, jebz:%s, ksrq:%s, jsrq:%s, "
                        + "level:%s, msgFlag:%s, cmdVersion:%s)", khbslx, khbs, yybdm,"***",wldz,jjdm,
                sffs,shzq,shr,mqshsl,jebz,ksrq,jsrq,level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJDSXDMsg msg = new JJDSXDMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_wldz = wldz;
		msg.req_jjdm = jjdm;
		msg.req_sffs = sffs;
		msg.req_shzq = shzq;
		msg.req_shr = shr;
		msg.req_mqshsl = mqshsl;
		msg.req_jebz = jebz;
		msg.req_ksrq = ksrq;
		msg.req_jsrq = jsrq;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 定时撤单**/
	public static JJDSCDMsg jj_dscd(String khbslx, String khbs, String yybdm,
			String jymm,String wldz,short num,String[] wtrq_s,String[] wtbh_s,
			String[] lsh_s,String[] jjdm_s, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Same preconditions as jj_dtcd: the log touches index 0 of all four arrays, so an empty
		// wtrq_s, for example, ends the call with ArrayIndexOutOfBoundsException and nothing is
		// queued.
		log.d(Tag, String.format("jj_dscd(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " wldz:%s, num:%s, wtrq_s:%s, wtbh_s:%s, lsh_s:%s, jjdm_s:%s,level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***",wldz,num,wtrq_s[0],wtbh_s[0],lsh_s[0],jjdm_s[0],
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJDSCDMsg msg = new JJDSCDMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_wldz = wldz;
		msg.req_num = num;
		msg.req_wtrq_s = wtrq_s;
		msg.req_wtbh_s = wtbh_s;
		msg.req_lsh_s = lsh_s;
		msg.req_jjdm_s = jjdm_s;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * Sends only the four common fields khbslx, khbs, yybdm and jymm.
	 */
	public static JJXJLCPPZXXMsg jj_xjlcppzxx(String khbslx, String khbs, String yybdm,
			String jymm, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("jj_xjlcppzxx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " level:%s, msgFlag:%s, cmdVersion:%s)",khbslx, khbs, yybdm,"***",
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);
		JJXJLCPPZXXMsg msg = new JJXJLCPPZXXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 新基金交易平台产品信息查询 **/
	public static JJXJLCPCXMsg jj_xjlcpcx(String khbslx, String khbs, String yybdm,
			String jymm,String cpdm, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// This overload never writes req_cplx. The overload below it is the one that stores a cplx
		// value.
		log.d(Tag, String.format("jj_xjlcpcx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, level:%s, msgFlag:%s, cmdVersion:%s)", khbslx, khbs, yybdm,"***",
                cpdm, level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJXJLCPCXMsg msg = new JJXJLCPCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/** 新基金交易平台产品查询 **/
	public static JJXJLCPCXMsg jj_xjlcpcx(String khbslx, String khbs, String yybdm,
			String jymm,String cpdm,String cplx, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// Differs from the overload above only by storing cplx in req_cplx. Its log line is the
		// same and does not show cplx.
		log.d(Tag, String.format("jj_xjlcpcx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, level:%s, msgFlag:%s, cmdVersion:%s)", khbslx, khbs, yybdm,"***",
                cpdm, level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJXJLCPCXMsg msg = new JJXJLCPCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		msg.req_cplx = cplx;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	
	/** 新基金交易平台产品认购 **/
	public static JJXJLCPSQMsg jj_xjlcpsq(String khbslx, String khbs, String yybdm,
			String jymm, String cpdm, String bled, String cpzdbz, String yxqx,String ztqx,
			String wldz, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		// bled, cpzdbz, yxqx and ztqx are forwarded untouched. The log shows every field except
		// jymm, which is masked.
		log.d(Tag, String.format("jj_xjlcpsq(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, bled:%s, cpzdbz:%s, yxqx:%s, ztqx:%s, wldz:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***", cpdm,bled,cpzdbz,yxqx,ztqx, wldz, 
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJXJLCPSQMsg msg = new JJXJLCPSQMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		msg.req_bled = bled;
		msg.req_cpzdbz = cpzdbz;
		msg.req_yxqx = yxqx;
		msg.req_ztqx = ztqx;
		msg.req_wldz = wldz;  
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * Five fields, with cpdm as the only query input beyond the common four.
	 */
	public static JJYYQKCXMsg jj_yyqkcx(String khbslx, String khbs, String yybdm,
			String jymm, String cpdm,ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("jj_yyqkcx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, level:%s, msgFlag:%s, cmdVersion:%s)",khbslx, khbs, yybdm,"***",
                cpdm, level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJYYQKCXMsg msg = new JJYYQKCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * action is stored in req_action as given; this method does not branch on its value. yyqkrq
	 * and yyqkje are unparsed strings.
	 */
	public static JJYYQKSZMsg jj_yyqksz(String khbslx, String khbs, String yybdm,
			String jymm, String cpdm,String yyqkrq,String yyqkje,
			String action, String wldz, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("jj_yyqksz(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, yyqkrq:%s, yyqkje:%s, action:%s, wldz:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
                khbslx, khbs, yybdm,"***", cpdm,yyqkrq,yyqkje,
                action,  wldz, level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJYYQKSZMsg msg = new JJYYQKSZMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		msg.req_yyqkrq = yyqkrq;
		msg.req_yyqkje = yyqkje;
		msg.req_action = action;
		msg.req_wldz = wldz;
		
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * Sends only the four common fields. The log masks jymm and needs a non-null level.
	 */
	public static JJYQSYCXMsg jj_yqsycx(String khbslx, String khbs, String yybdm,
			String jymm, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("jj_yqsycx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " level:%s, msgFlag:%s, cmdVersion:%s)",khbslx, khbs, yybdm,"***",
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend); 
									
		JJYQSYCXMsg msg = new JJYQSYCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;                                
		
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * This overload leaves req_cplx unwritten; use the one below it when a cplx value has to be
	 * sent.
	 */
	public static JJXJBXYQYQKCXMsg jj_xyqyqkcx(String khbslx, String khbs, String yybdm,
			String jymm, String cpdm, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("jj_xyqyqkcx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, level:%s, msgFlag:%s, cmdVersion:%s)",khbslx, khbs, yybdm,"***",
                cpdm, level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJXJBXYQYQKCXMsg msg = new JJXJBXYQYQKCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * Same as the overload above plus req_cplx. The log line does not include cplx.
	 */
	public static JJXJBXYQYQKCXMsg jj_xyqyqkcx(String khbslx, String khbs, String yybdm,
			String jymm, String cpdm,String cplx, ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("jj_xyqyqkcx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, level:%s, msgFlag:%s, cmdVersion:%s)",khbslx, khbs, yybdm,"***",
                cpdm, level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJXJBXYQYQKCXMsg msg = new JJXJBXYQYQKCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		msg.req_cplx = cplx;
		
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * index and count are ints stored as req_dwIndex and req_dwCount without a range check. For
	 * example, index 0 and count 20 log "index:0, count:20".
	 */
	public static JJXJBQYHTNRMsg jj_qyhtnr(String khbslx, String khbs, String yybdm,
			String jymm, String cpdm,int index, int count, 
			ANetReceiveListener listener,EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("jj_qyhtnr(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " cpdm:%s, index:%s, count:%s, level:%s, msgFlag:%s, cmdVersion:%s)",khbslx, khbs, 
                        yybdm,"***",cpdm,index,count, 
                level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJXJBQYHTNRMsg msg = new JJXJBQYHTNRMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		
		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		msg.req_dwIndex = index;
		msg.req_dwCount = count;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	//协议签约类型查询
	public static JJXJBXYQSCXMsg jj_xyqscx(String khbslx, String khbs, String yybdm,
			String jymm, String cpdm,String czlx,String xylx,
			String wldz,ANetReceiveListener listener,
			EMsgLevel level,String msgFlag, int cmdVersion, boolean reSend,
			INetMsgOwner owner, NetTimer timer) {

		// No log line. req_wldz is assigned before req_xylx, the reverse of the parameter order;
		// since every assignment happens before queuing, that order has no effect.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJXJBXYQSCXMsg msg = new JJXJBXYQSCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_cpdm = cpdm;
		msg.req_czlx = czlx;
		msg.req_wldz = wldz;
		msg.req_xylx = xylx;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * jymm comes third, before yybdm, unlike most jj_ builders. Both are strings, so a call
	 * written in the yybdm-then-jymm order still compiles and silently swaps the two.
	 */
	public static JJYDGHHYCXMsg jj_ydghhycx(String khbslx, String khbs, String jymm,
			String yybdm, String khh,String cpbm,
			String ksrq, String jsrq, String hyzt,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJYDGHHYCXMsg msg = new JJYDGHHYCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jymm = jymm;
		msg.req_yybdm = yybdm;
		msg.req_khh = khh;
		msg.req_cpbm = cpbm;
		msg.req_ksrq = ksrq;
		msg.req_jsrq = jsrq;
		msg.req_hyzt = hyzt;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * Takes ksrq, jsrq, cpbm in that order, while jj_ydghhycx takes cpbm, ksrq, jsrq. All are
	 * strings, so a swapped call compiles without warning. jymm again precedes yybdm.
	 */
	public static JJYDGHPZXXCXMsg jj_ydghpzxxcx(String khbslx, String khbs, String jymm,
			String yybdm, String ksrq,String jsrq,String cpbm,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		JJYDGHPZXXCXMsg msg = new JJYDGHPZXXCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;
		msg.req_khbs = khbs;
		msg.req_jymm = jymm;
		msg.req_yybdm = yybdm;
		msg.req_cpbm = cpbm;
		msg.req_ksrq = ksrq;
		msg.req_jsrq = jsrq;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	public static JJDQLCCXMsg jj_dqlccx(String khbslx, String khbs, String yybdm,
			String jymm, String jjzh,String jjjyzh,String jjdm,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Logs with jymm masked and needs a non-null level. jjzh and jjjyzh are separate fields
		// and both appear in the log.
		log.d(Tag, String.format("jj_xyqscx(khbslx:%s, khbs:%s, yybdm:%s, jymm:%s,"
                        + " jjzh:%s, jj_dqlccx:%s, jjdm:%s, level:%s, msgFlag:%s, cmdVersion:%s)",khbslx, khbs, yybdm,"***",
        		jjzh,jjjyzh,jjdm, level.toString(), msgFlag, cmdVersion));

		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost
				(8, reSend);
		JJDQLCCXMsg msg = new JJDQLCCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_khbslx = khbslx;

		msg.req_khbs = khbs;
		msg.req_yybdm = yybdm;
		msg.req_jymm = jymm;
		msg.req_jjzh = jjzh;
		msg.req_jjjyzh = jjjyzh;
		msg.req_jjdm = jjdm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 贷款产品查询操作 */
	public static DXCPCXMsg dxcpcx(String khbslx, String khbs, String jymm,
			String yybdm, String cpdm, String cxbz,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Builds a message from the jy package, whose fields use the req_s uppercase pattern. The
		// argument order khbslx, khbs, jymm, yybdm matches jj_ydghhycx, not the yybdm-first
		// builders.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		DXCPCXMsg msg = new DXCPCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);

		msg.req_sKHBSLX = khbslx;
		msg.req_sKHBS = khbs;
		msg.req_sJYMM = jymm;
		msg.req_sYYBDM = yybdm;
		msg.req_sCPDM = cpdm;
		msg.req_sCXBZ = cxbz;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 贷款产品份额查询操作 */
	public static DXCPFenECXMsg dxcpfecx(String khbslx, String khbs,
			String jymm, String yybdm, String cpdm,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// cpdm is stored in req_sJJDM; this message type has no req_sCPDM assignment here.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		DXCPFenECXMsg msg = new DXCPFenECXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);

		msg.req_sKHBSLX = khbslx;
		msg.req_sKHBS = khbs;
		msg.req_sJYMM = jymm;
		msg.req_sYYBDM = yybdm;
		msg.req_sJJDM = cpdm;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 按委托号查询查询操作 */
	public static DXCPWTCXMsg dxcpwtcx(String khbslx, String khbs, String jymm,
			String yybdm, String wtbh, String cxlb,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Six fields: the common four plus wtbh in req_sWTBH and cxlb in req_sCXLB. Nothing is
		// logged.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		DXCPWTCXMsg msg = new DXCPWTCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);

		msg.req_sKHBSLX = khbslx;
		msg.req_sKHBS = khbs;
		msg.req_sJYMM = jymm;
		msg.req_sYYBDM = yybdm;
		msg.req_sWTBH = wtbh;
		msg.req_sCXLB = cxlb;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/** 贷款产品成交查询 */
	public static DXCPCJCXMsg dxcpcjcx(String khbslx, String khbs,
			String jymm, String yybdm, String wtbh,
			ANetReceiveListener listener, EMsgLevel level, String msgFlag,
			int cmdVersion, boolean reSend, INetMsgOwner owner, NetTimer timer) {
		// Same as dxcpwtcx without cxlb: the message gets the common four fields and req_sWTBH.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		DXCPCJCXMsg msg = new DXCPCJCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);

		msg.req_sKHBSLX = khbslx;
		msg.req_sKHBS = khbs;
		msg.req_sJYMM = jymm;
		msg.req_sYYBDM = yybdm;
		msg.req_sWTBH = wtbh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues()
				.addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
}

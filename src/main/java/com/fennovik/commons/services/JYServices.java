package com.fennovik.commons.services;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.jy.HQDXKLMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBDZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGDYZYWCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGXXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJHGZZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBJZRYXDCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYBZQHZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCCCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYCXYHYEMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDBPZQCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHYHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYDZHZJDBLSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGFCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYGHRQXFMsg;
import com.fennovik.commons.mobileprotocol.jy.JYHYCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYJYMMMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKHJYMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKMMGSMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKTPYACXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYKZRDBPCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSCJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYNBZZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYRQZHCTCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJKMGSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYSJWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPJGTJMsg;
import com.fennovik.commons.mobileprotocol.jy.JYTPXDMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQBJHGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWDQHGCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTCDNEWMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTLXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYWTQRMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXGPHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYLBCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYXYQYQKCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYJHJMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZJHBMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZLSMXCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYYZZZYHCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZCFZCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXCHMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZDYHYSXSZMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJHKMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJLSCXMsg;
import com.fennovik.commons.mobileprotocol.jy.JYZJTZJZZMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJHYTYZQMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJLSYLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJQXFLCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTCJWLJHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTHYCHMXCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTJRDRWTCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTYDJRHYCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCCCCXMsg;
import com.fennovik.commons.mobileprotocol.zrt.ZRTZYTCZJCXMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.coder.KCodeEngine;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 交易的通信业务
 */
public class JYServices {
	/**
	 * Tag for every request trace written by this class. Each trace prints the arguments of one
	 * request, with password arguments replaced by asterisks.
	 */
	private static final String Tag = "NetReq";
	/**
	 * One shared logger for all the static request builders.
	 */
	private static Logger log = Logger.getLogger();

	/**
	 * 交易密码验证
	 * 
	 * @param sKHBSLX
	 *            客户标识类型:0 客户标识号,1 客户资金帐号
	 * @param sKHBS
	 *            客户标识号 资金账号或客户号
	 * @param sJYMM
	 *            交易密码
	 * @param sDLMS
	 *            登录模式(异地登录标志)：0 表示不启用,1 表示异地登录,异地登录不比对IP地址
	 * @param sWLDZ
	 *            16 网络地址MAC：只记录终端的MAC地址，不做处理
	 * @param sYYBDM
	 *            营业部代码
	 * @param sKHH
	 *            客户号：客户的唯一编号
	 * @param sDTLP
	 *            低铜裂盘：低价位委托数+中价委托数+高价位委托数+特殊价位数
	 * @param sJYFS
	 *            交易方式：0 网上交易，1 手机交易，2 电话委托，3 柜台交易 , 4 网上查询
	 * @param listener
	 * @param level
	 *            发生错误时等级 ,EMsgLevel.infl只显示排队窗 EMsgLevel.popFail弹窗
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYKHJYMsg jy_khjy(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sDLMS,
			final String sWLDZ, final String sYYBDM, final String sKHH,
			final String sDTLP, final String sJYFS,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// level.toString() needs a non-null level. A null level throws NullPointerException here,
		// before any message is built or queued. The password goes into the trace as asterisks
		// only, never as typed.
		log.d(Tag,
				String.format("jy_khjy(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sDLMS:%s," +
						"sWLDZ:%s, sYYBDM:%s, sKHH:%s, sDTLP:%s, sJYFS:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sDLMS, sWLDZ, sYYBDM, sKHH, sDTLP, sJYFS,
						level.toString(), msgFlag, cmdVersion));

		// Every request in this class builds its socket connection with server type 8. Keep the
		// same value when adding a request of this kind.
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		{    Logger.getLogger().e("RZRQ", "------融资融券" + connInfo.getProxyHost()
				+ ",port" + connInfo.getProxyPort());
		}
		// Every message constructor here takes owner, timer, connInfo, level, msgFlag and
		// cmdVersion in this order.
		JYKHJYMsg msg = new JYKHJYMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		// The buffer size must stay at 16 to match the copy length below. A smaller array makes
		// the copy throw.
		byte[] sEncryptKey = new byte[16];
		// The key is copied into a fresh 16-byte array, so the message keeps its own bytes apart
		// from the array the engine returned. System.arraycopy throws IndexOutOfBoundsException if
		// that key is shorter than 16 bytes. A longer key is cut to its first 16 bytes.
		System.arraycopy(KCodeEngine.create().getEncryptKey(), 0, sEncryptKey, 0, 16);
		// The encryption key is stored on the message together with the login fields, all before
		// it is queued.
		msg.req_sEncryptKey = sEncryptKey;
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sDLMS = sDLMS;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sDTLP = sDTLP;
		msg.req_sJYFS = sJYFS;
		// The listener is set before queueing so the message is complete when it enters the queue.
		msg.setListener(listener);
		// Login always goes to the foreground queue; the caller cannot choose the queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		// The queued message is returned so the caller can keep a handle on it.
		return msg;
	}

	// *********************1-20*********************************************
	/**
	 * 5.1.2股份查询-12
	 * 
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标识号：客户资金帐号或客户号
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sZQBSLX
	 *            证券标识类型：0 证券代码，1 证券名称
	 * @param sZQBS
	 *            证券标识：根据标识类型输入的证券代码或名称，可模糊查询
	 * @param sGDMS
	 *            股东模式：0 查询所有股东帐号持仓，1 查询指定股东帐号持仓
	 * @param sCXLX
	 *            查询类型：1 非排除科创板，2 排除科创板 默认为 “1”
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param wCount
	 *            请求记录数，0-9999
	 * @param wOffset
	 *            位置=0:代表第一页,wCount=50,那么第一条记录从0开始,第二页位置=50
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYGFCXMsg jy_GFCX(final String sKHBSLX, final String sKHBS,
			final String sJYMM, final String sZQBSLX, final String sZQBS,
			final String sGDMS, final String sCXLX, final String sYYBDM,
			final String khh, final short wCount, final short wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// A null level throws here before the request is queued. The password is masked in the
		// trace.
		log.d(Tag,
				String.format("jy_GFCX(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sZQBSLX:%s, " +
						"sZQBS:%s, sGDMS:%s, sCXLX:%s, sYYBDM:%s, khh:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sZQBSLX, sZQBS, sGDMS, sCXLX, sYYBDM, khh, wCount, wOffset,
						level.toString(), msgFlag, cmdVersion));
		// Same server type 8 as the other trade requests.
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		// The holdings query is built on a fresh connection info for each call.
		JYGFCXMsg msg = new JYGFCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sZQBSLX = sZQBSLX;
		msg.req_sZQBS = sZQBS;
		msg.req_sGDMS = sGDMS;
		msg.req_sCXLX = sCXLX;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		// Per the doc, the record count is 0-9999, which fits in a short (at most 32767).
		msg.req_wCount = wCount;
		// Offset counts records, not pages. With wCount 50, page one starts at 0 and page three at
		// 100. A short offset cannot pass 32767.
		msg.req_wOffset = wOffset;
		msg.setListener(listener);
		// This query always uses the foreground queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.1.3资金查询-14
	 * 
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标识：客户资金帐号或客户号
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            12 客户号
	 * @param listener
	 * @param queueType
	 *            发送队列类型有前后台区分.
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYZJCXMsg jy_ZJCX(final String sKHBSLX, final String sKHBS,
			final String sJYMM, final String sYYBDM, final String khh,
			final ANetReceiveListener listener, final EMsgQueueType queueType,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here before anything is queued.
		log.d(Tag,
				String.format("jy_ZJCX(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
						"khh:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, khh,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYZJCXMsg msg = new JYZJCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.setListener(listener);
		// The queue comes from the caller, so this query can run in the foreground or the
		// background queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
		return msg;
	}

	/**
	 * 5.1.4 查询持仓证券
	 * 
	 * @param sKHBSLX
	 *            客户标志类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标志：客户资金号或客户号
	 * @param sJYMM
	 *            交易密码：客户交易密码
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号:客户ID号码
	 * @param sZQLX
	 *            证券类型：0表示全部，1表示A股，2表示基金 3表示港股 
	 * @param listener
	 * @param queueType
	 *            发送队列类型区分前后台的
	 * @param level
	 *            发生错误等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYCCCXMsg jy_CCCX(final String sKHBSLX, final String sKHBS,
			final String sJYMM, final String sYYBDM, final String khh,
			final String sZQLX, final ANetReceiveListener listener,
			final EMsgQueueType queueType, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// sZQLX + "" only affects the trace: a null sZQLX prints as "null". The raw value is what
		// goes into the request.
		log.d(Tag,
				String.format("jy_CCCX(sKHBSLX:%s, sKHBS:%s, sJYMM:%s,sYYBDM:%s, khh:%s," +
						" sZQLX:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, khh, sZQLX + "",
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYCCCXMsg msg = new JYCCCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sZQLX = sZQLX;
		msg.setListener(listener);
		// The queue is chosen by the caller.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
		return msg;
	}

	/**
	 * 5.1.5委托查询（成交查询） 查询当日委托
	 * 
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标识：客户资金帐号或客户号
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sGDMS
	 *            股东模式：0 查询所有，1 查询指定股东
	 * @param sQueryType
	 *            查询类型：=0 查询委托；=1 查询成交
	 * @param sHTXH
	 *            合同序号：查询指定合同序号的委托，如果为空则查询所有委托
	 * @param sCDMS
	 *            撤单模式：0 可以撤单，1 不可以撤单
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param wOffset
	 *            查询记录偏移： 从第几条记录开始查询
	 * @param sPoststr
	 *            92 定位串
	 * @param sQryflag
	 *            8 查询标识 ：C –下一页，其它–首页
	 * @param ProType
	 *            通讯类型：0 Socket,1 WebService
	 * @param listener
	 * @param queueType
	 *            发送队列有前后台区别
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYDRWTCXMsg jy_drwtcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sZQBSLX,
			final String sZQBS, final String sHTXH, final String sGDMS,
			final String sCDMS, final String sYYBDM, final String khh,
			final String sQueryType, final short wCount, final short wOffset, final String sPoststr, final String sQryflag,
			final String ProType,
			final ANetReceiveListener listener, final EMsgQueueType queueType,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {
		// A null level throws here. The trace masks the password but prints the other paging
		// arguments.
		log.d(Tag,
				String.format("jy_drwtcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sZQBSLX:%s, sZQBS:%s, sHTXH:%s, " +
						"sGDMS:%s, sCDMS:%s, sYYBDM:%s, khh:%s, sQueryType:%s, wCount:%s, wOffset:%s, sPoststr:%s, sQryflag:%s,ProType%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sZQBSLX, sZQBS, sHTXH, sGDMS, sCDMS,
						sYYBDM, khh, sQueryType, wCount, wOffset, sPoststr, sQryflag, ProType,
						level.toString(), msgFlag, cmdVersion));

		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYDRWTCXMsg msg = new JYDRWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sZQBSLX = sZQBSLX;
		msg.req_sZQBS = sZQBS;
		msg.req_sHTXH = sHTXH;
		msg.req_sGDMS = sGDMS;
		msg.req_sCDMS = sCDMS;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sQueryType = sQueryType;
		// The ProType argument (per the doc, 0 Socket, 1 WebService) goes into req_sProType.
		msg.req_sProType = ProType;
		// Count and offset are sent together with the position string and query flag below. All
		// four belong to the same paging request.
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		// The position string from the previous page is passed back unchanged.
		msg.req_sPoststr = sPoststr;
		// Per the doc, "C" asks for the next page and any other value for the first page.
		msg.req_sQryflag = sQryflag;
		msg.setListener(listener);
		// The queue is chosen by the caller.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
		return msg;
	}

	/**
	 * 5.1.5委托查询（撤单查询） 查询委托
	 * 
	 * @param sGDMS
	 *            股东模式：0 查询所有，1 查询指定股东
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义， 填充格式为：SH - 上海交易所，SZ - 深圳交易所
	 * @param sGDDM
	 *            股东代码：客户在本交易所的股东代码
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sWLDZ
	 *            网络地址：MAC
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param CDBS
	 *            撤单标识
	 * @param num
	 *            委托记数
	 * @param pData
	 *            委托流水号
	 * @param jysdms
	 *            交易所代码数据
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYWTCDNEWMsg jy_wtcdnew(final String sGDMS,
			final String sJYSDM, final String sGDDM, final String sJYMM,
			final String sWLDZ, final String sYYBDM, final String khh,
			final String CDBS, final short num, final String pData[],
			final String jysdms[],
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// A null level throws here. The arrays are not written to the trace, only their count.
		log.d(Tag,
				String.format("jy_wtcdnew(sGDMS:%s, sJYSDM:%s, sGDDM:%s, sJYMM:%s, sWLDZ:%s, sYYBDM:%s, khh:%s, CDBS:%s, num:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sGDMS, sJYSDM, sGDDM, "******", sWLDZ, sYYBDM, khh, CDBS, num,
						level.toString(), msgFlag, cmdVersion));

		// Cancel requests use the same server type 8.
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYWTCDNEWMsg msg = new JYWTCDNEWMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sGDMS = sGDMS;
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sCDBS = CDBS;
		// The record count and the number of serial numbers in pData are the same value.
		msg.req_wCount = num;
		// The caller's array is stored by reference, not copied. Changing it after this call
		// changes what the queued message holds.
		msg.req_sLSH_s = pData;
		// num fills both the record count and the exchange count. pData and jysdms are therefore
		// described by the same number and should each hold num entries.
		msg.req_wNumJYS = num;
		// Exchange codes go in one array alongside pData, counted by the same num.
		msg.req_sJYSDM_s = jysdms;
		msg.setListener(listener);
		// Cancellation always goes to the foreground queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	/**
	 * 5.1.5委托查询（撤单查询） 查询委托
	 * 
	 * @param sGDMS
	 *            股东模式：0 查询所有，1 查询指定股东
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义， 填充格式为：SH - 上海交易所，SZ - 深圳交易所
	 * @param sGDDM
	 *            股东代码：客户在本交易所的股东代码
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sWLDZ
	 *            网络地址：MAC
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param CDBS
	 *            撤单标识
	 * @param num
	 *            委托记数
	 * @param pData
	 *            委托流水号
	 * @param jysdms
	 *            交易所代码数据
	 * @param sQueryType
	 *            查询类型
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYWTCDNEWMsg jy_wtcdnew_2(final String sGDMS,
			final String sJYSDM, final String sGDDM, final String sJYMM,
			final String sWLDZ, final String sYYBDM, final String khh,
			final String CDBS, final short num, final String pData[],
			final String jysdms[], final String sQueryType,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// The trace text is the same as in jy_wtcdnew and does not include sQueryType.
		log.d(Tag,
				String.format("jy_wtcdnew(sGDMS:%s, sJYSDM:%s, sGDDM:%s, sJYMM:%s, sWLDZ:%s, sYYBDM:%s, khh:%s, CDBS:%s, num:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sGDMS, sJYSDM, sGDDM, "******", sWLDZ, sYYBDM, khh, CDBS, num,
						level.toString(), msgFlag, cmdVersion));

		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYWTCDNEWMsg msg = new JYWTCDNEWMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sGDMS = sGDMS;
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sCDBS = CDBS;
		msg.req_wCount = num;
		// pData and jysdms are stored by reference, and num counts both.
		msg.req_sLSH_s = pData;
		msg.req_wNumJYS = num;
		msg.req_sJYSDM_s = jysdms;
		// sQueryType is the only field this method sets beyond jy_wtcdnew.
		msg.req_sQueryType = sQueryType;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Cancel request like jy_wtcdnew_2 that also sends cdNum in req_numCD and the order dates in
	 * req_sWTRQ. num still fills both record counts. cdNum is a separate count.
	 */
	public static JYWTCDNEWMsg jy_wtcdnew_zrt(final String sGDMS,
								  final String sJYSDM, final String sGDDM, final String sJYMM,
								  final String sWLDZ, final String sYYBDM, final String khh,
								  final String CDBS, final short num, final String pData[],
								  final String jysdms[], final String sQueryType,final short cdNum,final String[] wtrq,
								  final ANetReceiveListener listener, final EMsgLevel level,
								  final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
								  final NetTimer timer) {
		// The trace is the same as jy_wtcdnew and shows neither cdNum nor wtrq. A null level
		// throws here.
		log.d(Tag,
				String.format("jy_wtcdnew(sGDMS:%s, sJYSDM:%s, sGDDM:%s, sJYMM:%s, sWLDZ:%s, sYYBDM:%s, khh:%s, CDBS:%s, num:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sGDMS, sJYSDM, sGDDM, "******", sWLDZ, sYYBDM, khh, CDBS, num,
						level.toString(), msgFlag, cmdVersion));

		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYWTCDNEWMsg msg = new JYWTCDNEWMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sGDMS = sGDMS;
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sCDBS = CDBS;
		msg.req_wCount = num;
		msg.req_sLSH_s = pData;
		msg.req_wNumJYS = num;
		msg.req_sJYSDM_s = jysdms;
		msg.req_sQueryType = sQueryType;
		// cdNum is set independently of num and of the arrays' lengths, so callers keep these
		// counts consistent.
		msg.req_numCD = cdNum;
		// The date array is stored by reference, not copied.
		msg.req_sWTRQ = wtrq;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.1.6委托确认
	 * 
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义， 填充格式为：SH - 上海交易所，SZ - 深圳交易所
	 * @param sGDDM
	 *            股东代码：客户在本交易所的股东代码
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sMMLB
	 *            买卖类别：买卖类别代码及表示字段在基本代码类型中定义
	 * @param sZQDM
	 *            证券代码：证券代码标识
	 * @param sWTGS
	 *            委托股数：委托股数
	 * @param sWTJG
	 *            委托价格，如果是市价委托此价格填0.00
	 * @param sBZXX
	 *            备注信息
	 * @param sWLDZ
	 *            网络地址：MAC
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param sDSJYXW
	 *            代申报交易序列
	 * @param sYDH
	 *            预定号
	 * @param EndDate
	 *            预定委托到期日期(8位日期型)
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYWTQRMsg jy_wtqr(final String sJYSDM, final String sGDDM,
			final String sJYMM, final String sMMLB, final String sZQDM,
			final String sWTGS, final String sWTJG, final String sBZXX,
			final String sWLDZ, final String sYYBDM, final String khh,
			final String sDSJYXW, final String sYDH, final String EndDate,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// The trace label reads jy_sjwtqr although this method is jy_wtqr. Search logs for that
		// label.
		log.d(Tag,
				String.format("jy_sjwtqr(sJYSDM:%s, sGDDM:%s, sJYMM:%s, sMMLB:%s,sZQDM:%s, sWTGS:%s, sWTJG:%s," +
						" sBZXX:%s, sWLDZ:%s, sYYBDM:%s," +
						"khh:%s, sDSJYXW:%s, sYDH:%s," +
						"EndDate:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sJYSDM, sGDDM, "******", sMMLB, sZQDM,
						sWTGS, sWTJG, sBZXX, sWLDZ, sYYBDM, khh,
						sDSJYXW, sYDH, EndDate,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYWTQRMsg msg = new JYWTQRMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTGS = sWTGS;
		// Per the doc, a market order carries 0.00 as its price.
		msg.req_sWTJG = sWTJG;
		msg.req_sBZXX = sBZXX;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sDSJYXW = sDSJYXW;
		msg.req_sYDH = sYDH;
		// Per the doc, the end date is an 8-digit date.
		msg.req_sEndDate = EndDate;
		msg.setListener(listener);
		// Order entry always goes to the foreground queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Order entry like jy_wtqr that also sends a start date, business type and contract number.
	 */
	public static JYWTQRMsg jy_wtqr_zrt(final String sJYSDM, final String sGDDM,
									 final String sJYMM, final String sMMLB, final String sZQDM,
									 final String sWTGS, final String sWTJG, final String sBZXX,
									 final String sWLDZ, final String sYYBDM, final String khh,
									 final String sDSJYXW, final String sYDH, final String EndDate,
										final String ksrq,final String ywlx,final String hybh,
									 final ANetReceiveListener listener, final EMsgLevel level,
									 final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
									 final NetTimer timer) {
		// The trace has the same text as jy_wtqr and omits ksrq, ywlx and hybh.
		log.d(Tag,
				String.format("jy_sjwtqr(sJYSDM:%s, sGDDM:%s, sJYMM:%s, sMMLB:%s,sZQDM:%s, sWTGS:%s, sWTJG:%s," +
								" sBZXX:%s, sWLDZ:%s, sYYBDM:%s," +
								"khh:%s, sDSJYXW:%s, sYDH:%s," +
								"EndDate:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sJYSDM, sGDDM, "******", sMMLB, sZQDM,
						sWTGS, sWTJG, sBZXX, sWLDZ, sYYBDM, khh,
						sDSJYXW, sYDH, EndDate,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYWTQRMsg msg = new JYWTQRMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTGS = sWTGS;
		msg.req_sWTJG = sWTJG;
		msg.req_sBZXX = sBZXX;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sDSJYXW = sDSJYXW;
		msg.req_sYDH = sYDH;
		msg.req_sEndDate = EndDate;
		// These three fields are the only difference from jy_wtqr.
		msg.req_sKSRQ = ksrq;
		msg.req_sYWLX = ywlx;
		msg.req_sHYBH = hybh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 3.1.8.2担保品划转委托确认
	 *
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sGDDM
	 *            股东代码：客户在本交易所的股东代码
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sMMLB
	 *            买卖类别：买卖类别代码及表示字段在基本代码类型中定义
	 * @param sZQDM
	 *            证券代码：证券代码标识
	 * @param sWTGS
	 *            委托股数：委托股数
	 * @param sWTJG
	 *            委托价格，可以填价格也可以是字符市价
	 * @param sBZXX
	 *            备注信息
	 * @param sWLDZ
	 *            网络地址：MAC
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param sDSJYXW
	 *            代申报交易序列
	 * @param sYDH
	 *            预定号
	 * @param EndDate
	 *            预定委托到期日期(8位日期型)
	 * @param sDFZJZH
	 *            对方资金账号
	 * @param sDFJYMM
	 *            对方交易密码
	 * @param sDFGDDM
	 * @param sDFKHH
	 * @param sDFYYBDM
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYWTQRMsg rzrq_dbphz_wtqr(final String sJYSDM, final String sGDDM,
											final String sJYMM, final String sMMLB, final String sZQDM,
											final String sWTGS, final String sWTJG, final String sBZXX,
											final String sWLDZ, final String sYYBDM, final String khh,
											final String sDSJYXW, final String sYDH, final String EndDate,
											final String sDFZJZH, final String sDFJYMM, final String sDFGDDM,
											final String sDFKHH, final String sDFYYBDM,
											final ANetReceiveListener listener, final EMsgLevel level,
											final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
											final NetTimer timer) {
		// Both this account's and the counterparty's trade passwords are masked in the trace.
		log.d(Tag,
				String.format("jy_sjwtqr_dbphz(sJYSDM:%s, sGDDM:%s, sJYMM:%s, sMMLB:%s,sZQDM:%s, sWTGS:%s, sWTJG:%s," +
								" sBZXX:%s, sWLDZ:%s, sYYBDM:%s," +
								"khh:%s, sDSJYXW:%s, sYDH:%s," +
								"EndDate:%s,sDFZJZH:%s,sDFJYMM:%s,sDFGDDM:%s,sDFKHH:%s,sDFYYBDM:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sJYSDM, sGDDM, "******", sMMLB, sZQDM,
						sWTGS, sWTJG, sBZXX, sWLDZ, sYYBDM, khh,
						sDSJYXW, sYDH, EndDate,sDFZJZH, "******", sDFGDDM,sDFKHH,
					 sDFYYBDM,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		// The same message class as jy_wtqr carries the collateral transfer; the counterparty
		// fields below are what set it apart.
		JYWTQRMsg msg = new JYWTQRMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTGS = sWTGS;
		msg.req_sWTJG = sWTJG;
		msg.req_sBZXX = sBZXX;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sDSJYXW = sDSJYXW;
		msg.req_sYDH = sYDH;
		msg.req_sEndDate = EndDate;
		// The counterparty account, password, shareholder code, client number and branch are all
		// taken from the caller as given.
		msg.req_sDFZJZH = sDFZJZH;
		msg.req_sDFJYMM = sDFJYMM;
		msg.req_sDFGDDM = sDFGDDM;
		msg.req_sDFKHH = sDFKHH;
		msg.req_sDFYYBDM = sDFYYBDM;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 委托确认（带委托类型）
	 *
	 * @param sJYSDM 交易所代码：代码及表示字段在基本代码类型中定义
	 * @param sGDDM 股东代码：客户在本交易所的股东代码
	 * @param sJYMM 交易密码：用户的交易密码
	 * @param sMMLB 买卖类别：买卖类别代码及表示字段在基本代码类型中定义
	 * @param sZQDM 证券代码：证券代码标识
	 * @param sWTGS 委托股数：委托股数
	 * @param sWTJG 委托价格：如果是市价委托此价格填0.00
	 * @param wtlx 委托类型
	 * @param sBZXX 备注信息
	 * @param sWLDZ 网络地址：mac
	 * @param sYYBDM 营业部代码：客户所属营业部标识
	 * @param khh 客户号
	 * @param listener
	 * @param level 发生错误时等级
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYSJWTQRMsg jy_sjwtqr(final String sJYSDM, final String sGDDM,
			final String sJYMM, final String sMMLB, final String sZQDM,
			final String sWTGS, final String sWTJG, final String wtlx,
			final String sBZXX, final String sWLDZ, final String sYYBDM,
			final String khh,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// A null level throws here before the order is built.
		log.d(Tag,
				String.format("jy_sjwtqr(sJYSDM:%s, sGDDM:%s, sJYMM:%s, sMMLB:%s,sZQDM:%s, sWTGS:%s, sWTJG:%s," +
						" wtlx:%s, sBZXX:%s, sWLDZ:%s, sYYBDM:%s, khh:%s, level:%s, msgFlag:%s, cmdVersion)",
						sJYSDM, sGDDM, "******", sMMLB,
						sZQDM, sWTGS, sWTJG,
						wtlx, sBZXX, sWLDZ,
						sYYBDM, khh,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYSJWTQRMsg msg = new JYSJWTQRMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTGS = sWTGS;
		msg.req_sWTJG = sWTJG;
		// The order type travels in its own field next to the price.
		msg.req_sWTLX = wtlx;
		msg.req_sBZXX = sBZXX;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	/**
	 * 委托确认（带委托类型、资金账号、业务类型、合约编号）
	 *
	 * @param sJYSDM 交易所代码：代码及表示字段在基本代码类型中定义
	 * @param sGDDM 股东代码：客户在本交易所的股东代码
	 * @param sJYMM 交易密码：用户的交易密码
	 * @param sMMLB 买卖类别：买卖类别代码及表示字段在基本代码类型中定义
	 * @param sZQDM 证券代码：证券代码标识
	 * @param sWTGS 委托股数：委托股数
	 * @param sWTJG 委托价格：如果是市价委托此价格填0.00
	 * @param wtlx 委托类型
	 * @param sBZXX 备注信息
	 * @param sWLDZ 网络地址：mac
	 * @param sYYBDM 营业部代码：客户所属营业部标识
	 * @param khh 客户号
	 * @param zjzh 资金账号
	 * @param ywlx 业务类型
	 * @param hybh 合约编号
	 * @param listener
	 * @param level 发生错误时等级
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYSJWTQRMsg jy_sjwtqr_2(final String sJYSDM, final String sGDDM,
										final String sJYMM, final String sMMLB, final String sZQDM,
										final String sWTGS, final String sWTJG, final String wtlx,
										final String sBZXX, final String sWLDZ, final String sYYBDM,
										final String khh,final String zjzh,final String ywlx,
										final String hybh,
										final ANetReceiveListener listener, final EMsgLevel level,
										final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
										final NetTimer timer) {
		// The trace text is the same as jy_sjwtqr and omits zjzh, ywlx and hybh.
		log.d(Tag,
				String.format("jy_sjwtqr(sJYSDM:%s, sGDDM:%s, sJYMM:%s, sMMLB:%s,sZQDM:%s, sWTGS:%s, sWTJG:%s," +
								" wtlx:%s, sBZXX:%s, sWLDZ:%s, sYYBDM:%s, khh:%s, level:%s, msgFlag:%s, cmdVersion)",
						sJYSDM, sGDDM, "******", sMMLB,
						sZQDM, sWTGS, sWTJG,
						wtlx, sBZXX, sWLDZ,
						sYYBDM, khh,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYSJWTQRMsg msg = new JYSJWTQRMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTGS = sWTGS;
		msg.req_sWTJG = sWTJG;
		msg.req_sWTLX = wtlx;
		msg.req_sBZXX = sBZXX;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		// These three fields are the only difference from jy_sjwtqr.
		msg.req_sZJZH = zjzh;
		msg.req_sYWLX = ywlx;
		msg.req_sHYBH = hybh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	/**
	 * 5.1.7成交查询(当日成交查询) 当日成交也是查询委托接口
	 * 
	 * @param sKHBSLX
	 *            客户标识类型，0客户标识号，1资金账号
	 * @param sKHBS
	 *            客户标识，客户号或者资金账号
	 * @param sJYMM
	 *            交易密码
	 * @param sGDMS
	 *            股东模式 0 查询所有股东，1 查询指定股东
	 * @param sZQBSLX
	 *            证券类别标识，0 按证券代码查询 1 按合同序号查询
	 * @param sZQBS
	 *            证券标识 如果是按代码查询填写代码信息，否则填合同号信息
	 * @param sHTXH
	 *            合同序号 查询合同序号为合同号的记录，否则为空
	 * @param sYYBDM
	 *            营业部代码 客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param wCount
	 *            这个接口不需要分页
	 * @param wOffset
	 *            这个接口不需要分页
	 * @param listener
	 * @param queueType
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYDRCJCXMsg jy_drcjcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sZQBSLX,
			final String sZQBS, final String sHTXH, final String sGDMS,
			final String sYYBDM, final String khh, final String sQueryType,
			final short wCount, final short wOffset, final String sPoststr, final String sQryflag,
			final String sProType,
			final ANetReceiveListener listener, final EMsgQueueType queueType,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {
		// A null level throws here before the query is queued.
		log.d(Tag,
				String.format("jy_drcjcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sZQBSLX:%s, sZQBS:%s, sHTXH:%s, " +
						"sGDMS:%s, sYYBDM:%s, khh:%s, sQueryType:%s, wCount:%s, wOffset:%s, sPoststr:%s, sQryflag:%s, sProType:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sZQBSLX, sZQBS, sHTXH, sGDMS, sYYBDM,
						khh, sQueryType, wCount, wOffset, sPoststr, sQryflag, sProType,
						level.toString(), msgFlag, cmdVersion));

		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYDRCJCXMsg msg = new JYDRCJCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sZQBSLX = sZQBSLX;
		msg.req_sZQBS = sZQBS;
		msg.req_sHTXH = sHTXH;
		msg.req_sGDMS = sGDMS;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sQueryType = sQueryType;
		// Per the doc this query needs no paging, but count and offset are still sent as given.
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.req_sPoststr = sPoststr;
		msg.req_sQryflag = sQryflag;
		msg.req_sProType = sProType;
		msg.setListener(listener);
		// The queue is chosen by the caller.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
		return msg;
	}

	/**
	 * 5.1.10历史查询 5.1.10.2 –今日以前的历史委托（web）
	 * 5.1.10.3 –今日以前的历史成交（web）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标识号：资金账号或客户号
	 *            12
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sGDMS
	 *            股东模式：0 查询所有，1 查询指定股东
	 * @param sZQBSLX
	 *            证券类别标识：0 按证券代码查询 1 按合同序号查询
	 * @param sZQBS
	 *            证券标识：证券代码标识或合同序列号
	 * @param sHTXH
	 *            合同序号：查询指定的合同序号，如果为空则查询所有
	 * @param sQSRQ
	 *            起始日期：8 起始日期
	 * @param sZZRQ
	 *            终止日期：8 终止日期
	 * @param sCXTS
	 *            查询类型：1,查询历史成交，2,查询历史委托
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 */
	public static JYLSWTCXMsg jy_lswtcx(final String sKHBSLX,final String sKHBS,
							   final String sJYMM,final String sGDMS,final String sZQBSLX,final String sZQBS,
							   final String sHTXH,final String sQSRQ,final String sZZRQ,final String sCXTS,final String sYYBDM,
							   final String khh,final short wCount,final short wOffset, final String sQueryType,
							   final String sPoststr,final String sQryflag, final String sProType,
							   final ANetReceiveListener listener, final EMsgLevel level,final String msgFlag,
							   final int cmdVersion, final INetMsgOwner owner,final NetTimer timer) {
		// This method writes no trace, so level is passed to the message without being
		// dereferenced here.
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		JYLSWTCXMsg msg = new JYLSWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sGDMS = sGDMS;
		msg.req_sZQBSLX = sZQBSLX;
		msg.req_sZQBS = sZQBS;
		msg.req_sHTXH = sHTXH;
		msg.req_sQSRQ = sQSRQ;
		msg.req_sZZRQ = sZZRQ;
		// Per the doc, 1 queries history trades and 2 queries history orders.
		msg.req_sCXTS = sCXTS;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		// Count and offset are shorts, so neither can pass 32767.
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.req_sQueryType = sQueryType;
		msg.req_sPoststr = sPoststr;
		msg.req_sQryflag = sQryflag;
		msg.req_sProType = sProType;
		msg.setListener(listener);
		// History queries always use the foreground queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}


	/**
	 * 5.1.10历史查询 5.1.10.2 –今日以前的历史委托（web）
	 * 5.1.10.3 –今日以前的历史成交（web）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标识号：资金账号或客户号
	 *            12
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sGDMS
	 *            股东模式：0 查询所有，1 查询指定股东
	 * @param sZQBSLX
	 *            证券类别标识：0 按证券代码查询 1 按合同序号查询
	 * @param sZQBS
	 *            证券标识：证券代码标识或合同序列号
	 * @param sHTXH
	 *            合同序号：查询指定的合同序号，如果为空则查询所有
	 * @param sQSRQ
	 *            起始日期：8 起始日期
	 * @param sZZRQ
	 *            终止日期：8 终止日期
	 * @param sCXTS
	 *            查询类型：1,查询历史成交，2,查询历史委托
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 * @param wCount
	 *            92 上次请求记录数：如果查询历史委托/成交 = 400   
	 *            如果查询历史委托/成交且记录数超出400条 = 1000
	 * @param wOffset
	 *            94 上次位置：=上次位置＋上次请求返回记录数
	 * @param sQueryType
	 *            22 查询类型:  1 = 2个月内   2 = 2~5年内
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYLSCJCXMsg jy_lscjcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sGDMS,
			final String sZQBSLX, final String sZQBS, final String sHTXH,
			final String sQSRQ, final String sZZRQ, final String sCXTS,
			final String sYYBDM, final String khh, final short wCount,
			final short wOffset, final String sQueryType,
			final String sPoststr,final String sQryflag, final String sProType,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// A null level throws here. Only the password is masked.
		log.d(Tag,
				String.format("jy_lscjcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sGDMS:%s, " +
						"sZQBSLX:%s, sZQBS:%s, sHTXH:%s, sQSRQ:%s, sZZRQ:%s, sCXTS:%s, " +
						"sYYBDM:%s, khh:%s, wCount:%s, wOffset:%s, " +
						"sQueryType:%s, sPoststr:%s, sQryflag:%s, sProType:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sGDMS, sZQBSLX, sZQBS,
						sHTXH, sQSRQ, sZZRQ, sCXTS, sYYBDM, khh, wCount,
						wOffset, sQueryType, sPoststr, sQryflag, sProType,
						level.toString(), msgFlag, cmdVersion));
		
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYLSCJCXMsg msg = new JYLSCJCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sGDMS = sGDMS;
		msg.req_sZQBSLX = sZQBSLX;
		msg.req_sZQBS = sZQBS;
		msg.req_sHTXH = sHTXH;
		msg.req_sQSRQ = sQSRQ;
		msg.req_sZZRQ = sZZRQ;
		msg.req_sCXTS = sCXTS;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		// Per the doc, the count is 400, or 1000 once the records exceed 400.
		msg.req_wCount = wCount;
		// The next offset is the last offset plus the records it returned. For example, 0 plus 400
		// returned gives 400.
		msg.req_wOffset = wOffset;
		// Per the doc, 1 covers the last 2 months and 2 covers 2 to 5 years.
		msg.req_sQueryType = sQueryType;
		msg.req_sPoststr = sPoststr;
		msg.req_sQryflag = sQryflag;
		msg.req_sProType = sProType;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	// *********************21-40*********************************************
	/**
	 * 集中查资金流水流水查询
	 * 
	 * @param sKHBSLX
	 *            0客户标识类型
	 * @param sKHBS
	 *            1客户标识(号)
	 * @param sQSRQ
	 *            8起始日期
	 * @param sZZRQ
	 *            8终止日期
	 * @param sCXTS
	 *            12查询天数
	 * @param sJYMM
	 *            12交易密码
	 * @param sYYBDM
	 *            8营业部代码
	 * @param khh
	 *            12客户号
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYZJLSCXMsg jy_ZJLS(final String sKHBSLX, final String sKHBS,
			final String sJYMM, final String sQSRQ, final String sZZRQ,
			final String sCXTS, final String sYYBDM, final String khh,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// A null level throws here.
		log.d(Tag,
				String.format("jy_ZJLS(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sQSRQ:%s, " +
						"sZZRQ:%s, sCXTS:%s, sYYBDM:%s, khh:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sQSRQ, sZZRQ, sCXTS, sYYBDM,
						khh, level.toString(), msgFlag, cmdVersion));
		
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYZJLSCXMsg msg = new JYZJLSCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sQSRQ = sQSRQ;
		msg.req_sZZRQ = sZZRQ;
		msg.req_sCXTS = sCXTS;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sJYMM = sJYMM;
		// Client number goes into req_sKHH, capitalised, unlike req_khh in most other messages.
		msg.req_sKHH = khh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.8.1新股配号查询-（13）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标识号：客户资金帐号或客户号
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sGDMS
	 *            股东模式：0 查询所有，1 查询指定股东
	 * @param sZQBSLX
	 *            证券标识类型：0 证券代码，1 证券名称（可模糊）
	 * @param sZQBS
	 *            证券标识：证券代码或名称（可模糊）
	 * @param sQSRQ
	 *            8 起始日期
	 * @param sZZRQ
	 *            8 终止日期
	 * @param sCXTS
	 *            12 查询天数
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 * @param sZQBZ
	 *            证券标志：0 可申购股票，1 可申购债券，2 全部
	 * @param listener
	 * @param queueType
	 *            发送队列：有前后台区别
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYXGPHCXMsg jy_XGPHCX(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sGDMS,
			final String sZQBSLX, final String sZQBS, final String sQSRQ,
			final String sZZRQ, final String sCXTS, final String sYYBDM,
			final String khh, final String sZQBZ,
			final ANetReceiveListener listener, final EMsgQueueType queueType,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {
		// A null level throws here before the query is queued.
		log.d(Tag,
				String.format("jy_XGPHCX(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sGDMS:%s, " +
						"sZQBSLX:%s,sZQBS:%s, sQSRQ:%s, sZZRQ:%s, sCXTS:%s, " +
						"sYYBDM:%s, khh, level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sGDMS, sZQBSLX, sZQBS,
						sQSRQ, sZZRQ, sCXTS, sYYBDM, khh,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		JYXGPHCXMsg msg = new JYXGPHCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sGDMS = sGDMS;
		msg.req_sZQBSLX = sZQBSLX;
		msg.req_sZQBS = sZQBS;
		msg.req_sQSRQ = sQSRQ;
		msg.req_sZZRQ = sZZRQ;
		msg.req_sCXTS = sCXTS;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		// Per the doc, 0 for subscribable stocks, 1 for subscribable bonds, 2 for all.
		msg.req_sZQBZ = sZQBZ;
		msg.setListener(listener);
		// The queue is chosen by the caller.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queueType, msg);
		return msg;
	}

	/**
	 * 银证转账银行查询
	 *
	 * @param zjzh
	 *            资金账号
	 * @param jymm
	 *            交易密码
	 * @param deptid
	 *            营业部代码
	 * @param khh
	 *            客户号
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYYZZZYHCXMsg jy_YZZZYHCX(final String zjzh, final String jymm,
			final String deptid, final String khh,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// The password is masked. A null level throws here.
		log.d(Tag,
				String.format("jyYZZZYHCX(zjzh:%s, jymm:%s, deptid:%s, khh:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						zjzh, "******", deptid, khh, level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYYZZZYHCXMsg msg = new JYYZZZYHCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		// This message uses lowercase field names without the type prefix.
		msg.req_zjzh = zjzh;
		msg.req_jymm = jymm;
		msg.req_deptid = deptid;
		msg.req_khh = khh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 银证资金划拨
	 *
	 * @param sZJZH
	 *            资金账号
	 * @param sHBDM
	 *            货币代码
	 * @param sZJMM
	 *            资金密码
	 * @param sYHDM
	 *            银行代码
	 * @param sYHMM
	 *            银行密码
	 * @param sHBFX
	 *            划拨方向
	 * @param sZJFSS
	 *            发生金额
	 * @param sBZXX
	 *            备注信息
	 * @param sYYBDM
	 *            营业部代码
	 * @param sWLDZ
	 *            网络地址
	 * @param sJYMM
	 *            交易密码
	 * @param sDYZJZH
	 *            对应资金账号
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYYZZJHBMsg jy_YZZJHB(final String sZJZH, final String sHBDM,
			final String sZJMM, final String sYHDM, final String sYHMM,
			final String sHBFX, final String sZJFSS, final String sBZXX,
			final String sYYBDM, final String sWLDZ, final String sJYMM,
			final String sDYZJZH, final String dyzjzhzcbs, final String hbzjzh,
			final String hbzjzhzcbs, final String zzjzh,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// The fund password, bank password and trade password are all masked in the trace.
		log.d(Tag,
				String.format("jy_YZZJHB(sZJZH:%s, sHBDM:%s, sZJMM:%s, sYHDM:%s,sYHMM:%s, sHBFX:%s, sZJFSS:%s, sBZXX:%s, " +
						"sYYBDM:%ssWLDZ:%s, sJYMM:%s, sDYZJZH:%s, dyzjzhzcbs:%s, hbzjzh:%s, hbzjzhzcbs:%s, zzjzh:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s )",
						sZJZH, sHBDM, "******", sYHDM, "******", sHBFX, sZJFSS, sBZXX,
						sYYBDM, sWLDZ, "******", sDYZJZH, dyzjzhzcbs, hbzjzh, hbzjzhzcbs, zzjzh,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYYZZJHBMsg msg = new JYYZZJHBMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sZJZH = sZJZH;
		msg.req_sHBDM = sHBDM;
		msg.req_sZJMM = sZJMM;
		msg.req_sYHDM = sYHDM;
		msg.req_sYHMM = sYHMM;
		// Transfer direction is passed as the caller's string.
		msg.req_sHBFX = sHBFX;
		msg.req_sZJFSS = sZJFSS;
		msg.req_sBZXX = sBZXX;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sJYMM = sJYMM;
		msg.req_sDYZJZH = sDYZJZH;
		// These four account fields have no entry in the doc above but are sent as given.
		msg.req_dyzjzhzcbs = dyzjzhzcbs;
		msg.req_hbzjzh = hbzjzh;
		msg.req_hbzjzhzcbs = hbzjzhzcbs;
		msg.req_zzjzh = zzjzh;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 银证转账查询
	 *
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS
	 *            客户标识号：资金账号或客户号
	 * @param sHTXH
	 *            合同序号
	 * @param sCXMS
	 *            查询模式
	 * @param sYYBDM
	 *            营业部代码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYYZZZCXMsg jy_YZZZCX(final String sKHBSLX, final String sKHBS,
			final String sHTXH, final String sCXMS, final String sYYBDM,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// This request carries no password. A null level still throws here.
		log.d(Tag,
				String.format("jy_YZZZCX(sKHBSLX:%s, sKHBS:%s, sHTXH:%s, sCXMS:%s, sYYBDM:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, sHTXH, sCXMS, sYYBDM,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		// Bank transfer query message, queued in the foreground.
		JYYZZZCXMsg msg = new JYYZZZCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sHTXH = sHTXH;
		msg.req_sCXMS = sCXMS;
		msg.req_sYYBDM = sYYBDM;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 银证转账流水明细查询
	 *
	 * @param sQSRQ
	 *            起始日期
	 * @param sZZRQ
	 *            终止日期
	 * @param sZJZH
	 *            资金账号
	 * @param sHBDM
	 *            货币代码
	 * @param sYHDM
	 *            银行代码
	 * @param sYHZH
	 *            银行账号
	 * @param sYYBDM
	 *            营业部代码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYYZZZLSMXCXMsg jy_YZZZLSMXCX(final String sQSRQ, final String sZZRQ,
			final String sZJZH, final String sHBDM, final String sYHDM,
			final String sYHZH, final String sCQKLSH, final String sCQLB,
			final String sCLJG, final String sKHLB, final String sYYBDM,
			final String sYYBTJBZ, final String sREC_ST, final String sREC_OFFSET,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {
		// A null level throws here. No password is part of this request.
		log.d(Tag,
				String.format("jy_YZZZLSMXCX(sQSRQ:%s, sZZRQ:%s, sZJZH:%s,sHBDM:%s, sYHDM:%s, sYHZH:%s, " +
						"sCQKLSH:%s, sCQLB:%s, sCLJG:%s, sKHLB:%s,sYYBDM:%s, sYYBTJBZ:%s, sREC_ST:%s, sREC_OFFSET:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sQSRQ, sZZRQ, sZJZH, sHBDM, sYHDM, sYHZH,
						sCQKLSH, sCQLB, sCLJG, sKHLB, sYYBDM, sYYBTJBZ, sREC_ST, sREC_OFFSET,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYYZZZLSMXCXMsg msg = new JYYZZZLSMXCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sQSRQ = sQSRQ;
		msg.req_sZZRQ = sZZRQ;
		msg.req_sZJZH = sZJZH;
		msg.req_sHBDM = sHBDM;
		msg.req_sYHDM = sYHDM;
		msg.req_sYHZH = sYHZH;
		msg.req_sCQKLSH = sCQKLSH;
		msg.req_sCQLB = sCQLB;
		msg.req_sCLJG = sCLJG;
		msg.req_sKHLB = sKHLB;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sYYBTJBZ = sYYBTJBZ;
		// Start and offset are strings in this message, unlike the short counts used by most
		// queries here.
		msg.req_sREC_ST = sREC_ST;
		msg.req_sREC_OFFSET = sREC_OFFSET;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Builds a ZRTCJHYTYZQMsg without writing a trace, so level is not dereferenced here.
	 */
	public static ZRTCJHYTYZQMsg jy_zrttyzq(final String sJYSDM, final String sGDDM,
											final String req_sJYMM, final String req_sYYBDM, final String req_sZQDM, final String req_sHYBH,
											final String req_sHYRQ, final String req_sDFZJBH, final String req_sTYZQSL,
											final ANetReceiveListener listener, final EMsgLevel level,
											final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
											final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		// Same server type 8 and foreground queue as the other requests.
		ZRTCJHYTYZQMsg msg = new ZRTCJHYTYZQMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sZQDM = req_sZQDM;
		msg.req_sHYBH = req_sHYBH;
		msg.req_sDFZJBH = req_sDFZJBH;
		msg.req_sTYZQSL = req_sTYZQSL;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Same as jy_zrttyzq plus business type, date and one more field. It also writes no trace.
	 */
	public static ZRTCJHYTYZQMsg jy_zrttyzq_1(final String sJYSDM, final String sGDDM,
											final String req_sJYMM, final String req_sYYBDM, final String req_sZQDM, final String req_sHYBH,
											final String req_sHYRQ, final String req_sDFZJBH, final String req_sTYZQSL,
											final String req_sYWLX, final String req_sKCRQ, final String req_wsTQSHYY,
											final ANetReceiveListener listener, final EMsgLevel level,
											final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
											final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTCJHYTYZQMsg msg = new ZRTCJHYTYZQMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sZQDM = req_sZQDM;
		msg.req_sHYBH = req_sHYBH;
		msg.req_sDFZJBH = req_sDFZJBH;
		msg.req_sTYZQSL = req_sTYZQSL;
		// These three fields are the only difference from jy_zrttyzq.
		msg.req_sYWLX = req_sYWLX;
		msg.req_sKCRQ = req_sKCRQ;
		msg.req_wsTQSHYY = req_wsTQSHYY;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Contract query paged by a count and a position string, with no numeric offset.
	 */
	public static ZRTCJWLJHYCXMsg jy_zrtwljhy(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
														final String req_sYYBDM, final String req_sZQDM, final String req_sHYBH,
														final short req_count, final String req_poststr,
														final ANetReceiveListener listener, final EMsgLevel level,
														final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
														final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTCJWLJHYCXMsg msg = new ZRTCJWLJHYCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sZQDM = req_sZQDM;
		msg.req_sHYBH = req_sHYBH;
		// Count is a short and the position string comes from the previous page.
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	/**
	 * 当日委托查询
	 */
	public static ZRTCJDRWTCXMsg jy_zrtcjdrwt(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
														  final String req_sYYBDM, final String req_sZQDM, final String req_sWTBH, final String req_sCXMS,
														  final short req_count, final String req_poststr,
														  final ANetReceiveListener listener, final EMsgLevel level,
														  final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
														  final NetTimer timer) {

		// Today's orders, paged by count and position string. No trace is written.
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTCJDRWTCXMsg msg = new ZRTCJDRWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sZQDM = req_sZQDM;
		msg.req_sWTBH = req_sWTBH;
		// Query mode is passed as the caller's string.
		msg.req_sCXMS = req_sCXMS;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	/**
	 * 历史委托查询
	 */
	public static ZRTCJLSWTCXMsg jy_zrtlscjdrwt(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
														  final String req_sYYBDM, final String req_sZQDM, final String req_sWTBH, final String req_sKSRQ,
														  final String req_sJSRQ,final short req_count, final String req_poststr,
														  final ANetReceiveListener listener, final EMsgLevel level,
														  final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
														  final NetTimer timer) {

		// History orders paged by count and position string. No trace is written.
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTCJLSWTCXMsg msg = new ZRTCJLSWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sZQDM = req_sZQDM;
		msg.req_sWTBH = req_sWTBH;
		// Start and end dates bound the history range.
		msg.req_sKSRQ = req_sKSRQ;
		msg.req_sJSRQ = req_sJSRQ;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * History contract query by contract number and date range, paged by count and position
	 * string.
	 */
	public static ZRTCJLSYLJHYCXMsg jy_zrtlscjhy(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
														  final String req_sYYBDM, final String req_sZQDM, final String req_sHYBH, final String req_sKSRQ,
														  final String req_sJSRQ,final short req_count, final String req_poststr,
														  final ANetReceiveListener listener, final EMsgLevel level,
														  final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
														  final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTCJLSYLJHYCXMsg msg = new ZRTCJLSYLJHYCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sZQDM = req_sZQDM;
		msg.req_sHYBH = req_sHYBH;
		msg.req_sKSRQ = req_sKSRQ;
		msg.req_sJSRQ = req_sJSRQ;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Query carrying only the client identity, the password and the paging fields.
	 */
	public static ZRTCJQXFLCXMsg jy_zrtcjqxflcx(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
														   final String req_sYYBDM, final short req_count, final String req_poststr,
														   final ANetReceiveListener listener, final EMsgLevel level,
														   final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
														   final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTCJQXFLCXMsg msg = new ZRTCJQXFLCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Lowercase arguments fill upper-case s-prefixed fields, for example req_hyzt into req_sHYZT.
	 */
	public static ZRTYDJRHYCXMsg jy_ydjrhycx(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,final String req_sYYBDM,
														 final String req_hyzt, final String req_hyfx, final String req_ksrq, final String req_jsrq,
														 final String req_zqdm,final short req_count, final String req_poststr,
														 final ANetReceiveListener listener, final EMsgLevel level,
														 final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
														 final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTYDJRHYCXMsg msg = new ZRTYDJRHYCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sHYZT = req_hyzt;
		msg.req_sHYFX = req_hyfx;
		msg.req_sKSRQ = req_ksrq;
		msg.req_sJSRQ = req_jsrq;
		msg.req_sZQDM = req_zqdm;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}



	/**
	 * Same argument shape as jy_zrtcjdrwt but builds ZRTJRDRWTCXMsg.
	 */
	public static ZRTJRDRWTCXMsg jy_jrdrwtcx(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
									  final String req_sYYBDM, final String req_zqdm, final String req_wtbh, final String req_cxms,
									   final short req_count, final String req_poststr,
									  final ANetReceiveListener listener, final EMsgLevel level,
									  final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
									  final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTJRDRWTCXMsg msg = new ZRTJRDRWTCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sZQDM = req_zqdm;
		msg.req_sWTBH = req_wtbh;
		msg.req_sCXMS = req_cxms;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Query paged by count and position string. No trace is written.
	 */
	public static ZRTZYTCZJCXMsg jy_zytczjcx(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
													 final String req_sYYBDM, final String req_khh,
														final short req_count, final String req_poststr,
													 final ANetReceiveListener listener, final EMsgLevel level,
													 final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
													 final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTZYTCZJCXMsg msg = new ZRTZYTCZJCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		// req_khh fills req_sKHH.
		msg.req_sKHH = req_khh;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Query by exchange and security code, paged by count and position string.
	 */
	public static ZRTZYTCCCCXMsg jy_zytccccx(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
													 final String req_sYYBDM, final String req_jysdm, final String req_zqdm,
													  final short req_count, final String req_poststr,
													 final ANetReceiveListener listener, final EMsgLevel level,
													 final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
													 final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTZYTCCCCXMsg msg = new ZRTZYTCCCCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sJYSDM = req_jysdm;
		msg.req_sZQDM = req_zqdm;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Detail query by exchange, security, direction, date range and contract number.
	 */
	public static ZRTHYCHMXCXMsg jy_hychmxcx(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
										   final String req_sYYBDM, final String req_jysdm, final String req_zqdm, final String req_sRZRQFX, final String req_sKSRQ, final String req_sJSRQ, final String req_sHYBH,
										   final short req_count, final String req_poststr,
										   final ANetReceiveListener listener, final EMsgLevel level,
										   final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
										   final NetTimer timer) {

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		ZRTHYCHMXCXMsg msg = new ZRTHYCHMXCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM = req_sJYMM;
		msg.req_sYYBDM = req_sYYBDM;
		msg.req_sJYSDM = req_jysdm;
		msg.req_sZQDM = req_zqdm;
		msg.req_sRZRQFX = req_sRZRQFX;
		msg.req_sKSRQ = req_sKSRQ;
		msg.req_sJSRQ = req_sJSRQ;
		msg.req_sHYBH = req_sHYBH;
		msg.req_count = req_count;
		msg.req_poststr = req_poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.4.1 413查询可办质押券
	 *
	 * @param sKHBSLX	客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS		客户标识号
	 * @param sJYMM		交易密码
	 * @param sYYBDM	营业部代码
	 * @param market	按市场显示股东帐号(2,上证;1,深证);可为空
	 * @param secuid	按股东帐号显示证券信息;可为空
	 * @param stkcode	按证券代码显示该证券相关信息;可为空
	 * @param qryflag	查询标志 = <0-沪市;1-深市;2-港股;3-期权;>（可为空）
	 * @param count		记录数
	 * @param poststr	定位串
	 * @param listener
	 * @param level	发生错误时等级
	 * @param msgFlag 网络协议标识
	 * @param cmdVersion	协议version
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYBZQHZCXMsg jy_bzqhzcx(final String sKHBSLX, final String sKHBS, final String sJYMM,
										  final String sYYBDM,final String market,final String secuid,
										  final String stkcode, final String qryflag,
									final short count, final String poststr,  final ANetReceiveListener listener, final EMsgLevel level,
							  final String msgFlag,  final int cmdVersion, final INetMsgOwner owner,
							  final NetTimer timer) {
		// No trace is written for this query.
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYBZQHZCXMsg msg = new JYBZQHZCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		// Per the doc, market, shareholder account, security code and flag may be left empty.
		msg.req_market = market;
		msg.req_secuid = secuid;
		msg.req_stkcode = stkcode;
		msg.req_qryflag = qryflag;
		// Paged by count and position string, not by offset.
		msg.req_count = count;
		msg.req_poststr = poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}


	/**
	 * 5.4.1 717 回购合约查询
	 *
	 * @param sKHBSLX	客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS		客户标识号
	 * @param sJYMM		交易密码
	 * @param sYYBDM	营业部代码
	 * @param fundid	资金账号
	 * @param market	留空(如果传空,就查询所有市场的合约)
	 * @param secuid	股东账号
	 * @param stkcode	证券代码
	 * @param datetype	1:成交时间,2:购回时间
	 * @param begindate	开始日期
	 * @param enddate	结束日期
	 * @param count		记录数
	 * @param poststr	定位串
	 * @param listener
	 * @param level	发生错误时等级
	 * @param msgFlag 网络协议标识
	 * @param cmdVersion	协议version
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYWDQHGCXMsg jy_wdqhgcx(final String sKHBSLX, final String sKHBS, final String sJYMM,
									  final String sYYBDM,final String fundid,final String market,
									  final String secuid, final String stkcode,final String datetype,
									   final String begindate, final String enddate,final short count,   final String poststr,
									  final ANetReceiveListener listener, final EMsgLevel level,
									  final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
									  final NetTimer timer) {
		// No trace is written for this query.
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYWDQHGCXMsg msg = new JYWDQHGCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_fundid = fundid;
		// Per the doc, an empty market queries the contracts of every market.
		msg.req_market = market;
		msg.req_secuid = secuid;
		msg.req_stkcode = stkcode;
		// Per the doc, 1 selects trade time and 2 selects buy-back time.
		msg.req_datetype = datetype;
		msg.req_begindate = begindate;
		msg.req_enddate = enddate;
		msg.req_count = count;
		msg.req_poststr = poststr;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	/**
	 * 5.6.1 –查询账户余额-（118）
	 * 
	 * @param sZJZH
	 *            资金账号
	 * @param sHBDM
	 *            8 货币代码：货币代码及表示字段在基本代码类型中定义
	 * @param sZJMM
	 *            资金密码(证券端)
	 * @param sYHDM
	 *            银行代码
	 * @param sYHMM
	 *            银行密码
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param sWLDZ
	 *            网络地址+作为唯一性标识
	 * @param sJYMM
	 *            交易密码
	 * @param sDYZJZH
	 *            对应资金账号
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYCXYHYEMsg jy_CXYHYE(final String sZJZH, final String sHBDM,
			final String sZJMM, final String sYHDM, final String sYHMM,
			final String sYYBDM, final String sWLDZ, final String sJYMM,
			final String sDYZJZH, final ANetReceiveListener listener,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {

		// The fund password, bank password and trade password are masked. A null level throws
		// here.
		log.d(Tag,
				String.format("jy_CXYHYE(sZJZH:%s, sHBDM:%s, sZJMM:%s, sYHDM:%s, " +
						"sYHMM:%s, sYYBDM:%s, sWLDZ:%s, sJYMM:%s, sDYZJZH:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sZJZH, sHBDM, "******", sYHDM, "******", sYYBDM, sWLDZ,
						"******", sDYZJZH, level.toString(), msgFlag, cmdVersion));
		
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		
		JYCXYHYEMsg msg = new JYCXYHYEMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sZJZH = sZJZH;
		msg.req_sHBDM = sHBDM;
		msg.req_sZJMM = sZJMM;
		msg.req_sYHDM = sYHDM;
		msg.req_sYHMM = sYHMM;
		msg.req_sYYBDM = sYYBDM;
		// Per the doc, the network address also serves as a unique marker.
		msg.req_sWLDZ = sWLDZ;
		msg.req_sJYMM = sJYMM;
		msg.req_sDYZJZH = sDYZJZH;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 5.7.11 –对应银行帐号查询-（579）
	 * 
	 * @param sZJZH
	 *            6 资金帐号：客户的资金账号
	 * @param sJYMM
	 *            交易密码：客户资金账号的密码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @param reSend
	 *            是否重发
	 * @return
	 */
	public static JYDZHYHCXMsg jy_dzhyhcx(final String sZJZH, final String sJYMM,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_dzhyhcx(sZJZH:%s, sJYMM:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sZJZH, "******", level.toString(), msgFlag, cmdVersion));
		// The connection below takes the caller's reSend, where most requests pass false.
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, reSend);
		
		JYDZHYHCXMsg msg = new JYDZHYHCXMsg(owner, timer, connInfo, level, msgFlag, cmdVersion);
		msg.req_sZJZH = sZJZH;
		msg.req_sJYMM = sJYMM;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.2.1交易密码修改-（20）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型：0客户标识号，1客户资金帐号
	 * @param sKHBS
	 *            客户标识号：资金账号或客户号
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sXJYMM
	 *            新交易密码：用户的新交易密码
	 * @param sWLDZ
	 *            网络地址：MAC
	 * @param sYYBDM
	 *            营业部代码：客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param sMMLX
	 *            密码类型： - 交易密码(asset_id=0); - 资金密码(asset_id=1);
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYJYMMMsg jy_xgjymm(final String sKHBSLX, final String sKHBS,
			final String sJYMM, final String sXJYMM, final String sWLDZ,
			final String sYYBDM, final String khh, final String sMMLX,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {

		// Both the old and the new password are masked.
		log.d(Tag,
				String.format("jy_xgjymm(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sXJYMM:%s," +
						"sWLDZ:%s, sYYBDM:%s, khh:%s, sMMLX:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", "******", sWLDZ, sYYBDM, khh, sMMLX,
						level.toString(), msgFlag, cmdVersion));
		
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		
		JYJYMMMsg msg = new JYJYMMMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		// This message uses lowercase field names such as req_khbslx.
		msg.req_khbslx = sKHBSLX;
		msg.req_khbs = sKHBS;
		msg.req_jymm = sJYMM;
		msg.req_xjymm = sXJYMM;
		msg.req_wldz = sWLDZ;
		msg.req_YYBDM = sYYBDM;
		msg.req_KHH = khh;
		// Per the doc, the type selects the trade password or the fund password.
		msg.req_mmlx = sMMLX;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.2.6 密码挂失接口-（282）
	 * 
	 * @param sMMLB
	 *            密码类别：1 交易密码；2 资金密码
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义， 填充格式为：SH - 上海交易所，SZ - 深圳交易所
	 * @param sGDDM
	 *            股东代码：客户在本交易所的股东代码
	 * @param sZJZH
	 *            资金帐号：客户的资金账号
	 * @param sJYMM
	 *            交易密码：客户的交易密码
	 * @param sZQDM
	 *            资金密码：客户的资金密码
	 * @param sWTJG
	 *            委托价格：客户密码的用户输入值
	 * @param sYYBDM
	 *            营业部代码：8 客户所属营业部标识
	 * @param khh
	 *            客户号
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYKMGSCXMsg jy_kmgscx(final String sMMLB, final String sJYSDM,
			final String sGDDM, final String sZJZH, final String sJYMM,
			final String sZQDM, final String sWTJG, final String sYYBDM,
			final String khh, final ANetReceiveListener listener,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_kmgscx(sMMLB:%s, sJYSDM:%s, sGDDM:%s, sZJZH:%s, " +
						"sJYMM:%s, sZQDM:%s, sWTJG:%s, sYYBDM:%s, khh:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sMMLB, sJYSDM, sGDDM, sZJZH, "******", sZQDM, sWTJG, sYYBDM,
						khh, level.toString(), msgFlag, cmdVersion));
		
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		
		JYKMGSCXMsg msg = new JYKMGSCXMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		// Per the doc, 1 for trade password and 2 for fund password.
		msg.req_sMMLB = sMMLB;
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sZJZH = sZJZH;
		msg.req_sJYMM = sJYMM;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTJG = sWTJG;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 密码挂失服务
	 * 
	 * @param jysdm
	 *            交易所代码：代码及表示字段在基本代码类型中定义， 填充格式为：SH - 上海交易所，SZ - 深圳交易所
	 * @param gddm
	 *            股东代码：客户在本交易所的股东代码
	 * @param zjzh
	 *            资金帐号：客户的资金账号
	 * @param zqdm
	 *            证券代码
	 * @param wtlx
	 *            委托类型
	 * @param sYYBDM
	 *            营业部代码：8 客户所属营业部标识
	 * @param sKHH
	 *            客户号
	 * @param sJYMM
	 *            交易密码
	 * @param sMMLB
	 *            密码类型
	 * @param listener
	 * @param level
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYSJKMGSCXMsg jy_sjkmgscx(final String jysdm,
			final String gddm, final String zjzh, final String zqdm,
			final String wtlx, final String sYYBDM, final String sKHH,
			final String sJYMM, final String sMMLB,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final INetMsgOwner owner,
			final NetTimer timer) {

		// The trade password is masked. A null level throws here.
		log.d(Tag,
				String.format("jy_sjkmgscx(jysdm:%s, gddm:%s, zjzh:%s, zqdm:%s, wtlx:%s, " +
						"sYYBDM:%s, sKHH:%s, sJYMM:%s, sMMLB:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						jysdm, gddm, zjzh, zqdm, wtlx, sYYBDM, sKHH, "******", sMMLB,
						level.toString(), msgFlag, cmdVersion));
		
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		
		JYSJKMGSCXMsg msg = new JYSJKMGSCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sJYSDM = jysdm;
		msg.req_sGDDM = gddm;
		msg.req_sZJZH = zjzh;
		msg.req_sZQDM = zqdm;
		msg.req_sWTLX = wtlx;
		msg.req_sYYBDM = sYYBDM;
		// sKHH fills req_khh.
		msg.req_khh = sKHH;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.2.5交易询价客户类型查询-（15）
	 * 
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sWTLX
	 *            委托类别
	 * @param sJYLX
	 *            交易类型
	 * @param sYYBDM
	 *            营业部代码：8 客户所属营业部标识
	 * @param sKHH
	 *            客户号
	 * @param sJYMM
	 *            交易密码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYWTLXCXMsg jy_wtlxcx(final String sJYSDM, final String sWTLX,
			final String sJYLX, final String sYYBDM, final String sKHH,
			final String sJYMM, final ANetReceiveListener listener,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_wtlxcx(sJYSDM:%s, sWTLX:%s, sJYLX:%s, sYYBDM:%s, " +
						"sKHH:%s, sJYMM:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sJYSDM, sWTLX, sJYLX, sYYBDM, sKHH, "******", level.toString(),
						msgFlag, cmdVersion));
		
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		
		JYWTLXCXMsg msg = new JYWTLXCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sWTLX = sWTLX;
		msg.req_sJYLX = sJYLX;
		msg.req_sYYBDM = sYYBDM;
		// Client number goes into req_sKHH.
		msg.req_sKHH = sKHH;
		msg.req_sJYMM = sJYMM;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	// *********************41-60*********************************************
	/**
	 * 内部转账接口
	 * 
	 * @param sZCZJZH
	 *            转出资金账号
	 * @param sZCZJMM
	 *            转出资金密码
	 * @param sHBDM
	 *            货币代码
	 * @param sZCJE
	 *            转出金额
	 * @param sZRZJZH
	 *            转入资金账号
	 * @param sWLDZ
	 *            网络地址
	 * @param sYYBDM
	 *            营业部代码
	 * @param sCPID
	 *            cpuID
	 * @param sIMEI
	 *            手机设备id
	 * @param sUsrPhone
	 *            用户手机号
	 * @param sCZFS
	 *            转账方式
	 * @param sCZLX
	 *            转入转出类型
	 * @param listener
	 *            回调method
	 * @param level
	 *            发生错误等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYNBZZMsg jy_nbzz(final String sZCZJZH, final String sZCZJMM,
			final String sHBDM, final String sZCJE, final String sZRZJZH,
			final String sWLDZ, final String sYYBDM, final String sCPID,
			final String sIMEI, final String sUsrPhone, final String sCZFS,
			final String sCZLX, final ANetReceiveListener listener,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {

		// The outgoing fund password is masked. A null level throws here.
		log.d(Tag,
				String.format("jy_nbzz(sZCZJZH:%s, sZCZJMM:%s, sHBDM:%s, sZCJE:%s, sZRZJZH:%s, " +
						"sWLDZ:%s, sYYBDM:%s, sCPID:%s, sIMEI:%s, sUsrPhone:%s, " +
						"sCZFS:%s, sCZLX:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sZCZJZH, "******", sHBDM, sZCJE, sZRZJZH, sWLDZ, sYYBDM,
						sCPID, sIMEI, sUsrPhone, sCZFS, sCZLX, level.toString(),
						msgFlag, cmdVersion));
		
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);
		
		JYNBZZMsg msg = new JYNBZZMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		msg.req_sZCZJZH = sZCZJZH;
		msg.req_sZCZJMM = sZCZJMM;
		msg.req_sHBDM = sHBDM;
		msg.req_sZCJE = sZCJE;
		msg.req_sZRZJZH = sZRZJZH;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sCPID = sCPID;
		msg.req_sIMEI = sIMEI;
		// sUsrPhone fills req_sUserMblPhone.
		msg.req_sUserMblPhone = sUsrPhone;
		msg.req_sCZFS = sCZFS;
		msg.req_sCZLX = sCZLX;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 现金归还
	 *
	 * @param sKHBSLX
	 *            客户标识类型：0 客户标识号,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识号
	 * @param sJYMM
	 *            12 交易密码
	 * @param sYYBDM
	 *            8 营业部代码：8 客户所属营业部标识
	 * @param sKHH
	 *            12 客户号：客户的唯一编号
	 * @param sHTXH
	 *            合同序号
	 * @param sBZ
	 *            币种
	 * @param sHKJE
	 *            还款金额
	 * @param sBZXX
	 *            备注信息：备注
	 * @param sWLDZ
	 *            网络地址：MAC信息
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYZJHKMsg jy_zjhk(final String sKHBSLX, final String sKHBS,
			final String sJYMM, final String sYYBDM, final String sKHH,
			final String sHTXH, final String sBZ, final String sHKJE,
			final String sBZXX, final String sWLDZ,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here. The connection below uses the literal 8 and the caller's
		// reSend.
		log.d(Tag,
				String.format("jy_zjhk(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
						"sKHH:%s, sHTXH:%s, sBZ:%s, sHKJE:%s, sBZXX:%s, sWLDZ:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH, sHTXH, sBZ, sHKJE,
						sBZXX, sWLDZ, level.toString(), msgFlag, cmdVersion));
		
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);

		JYZJHKMsg msg = new JYZJHKMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sHTXH = sHTXH;
		msg.req_sBZ = sBZ;
		msg.req_sHKJE = sHKJE;
		msg.req_sBZXX = sBZXX;
		msg.req_sWLDZ = sWLDZ;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	/**
	 * 现金归还（带业务类型和合约编号）
	 *
	 * @param sYWLX
	 *            业务类型
	 * @param sHYBH
	 *            合约编号
	 */
	public static JYZJHKMsg jy_zjhk_1(final String sKHBSLX, final String sKHBS,
								 final String sJYMM, final String sYYBDM, final String sKHH,
								 final String sHTXH, final String sBZ, final String sHKJE,
								 final String sBZXX, final String sWLDZ,final String sYWLX,final String sHYBH,
								 final ANetReceiveListener listener, final EMsgLevel level,
								 final String msgFlag, final int cmdVersion, final boolean reSend,
								 final INetMsgOwner owner, final NetTimer timer) {

		// The trace text is the same as jy_zjhk and omits sYWLX and sHYBH.
		log.d(Tag,
				String.format("jy_zjhk(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
								"sKHH:%s, sHTXH:%s, sBZ:%s, sHKJE:%s, sBZXX:%s, sWLDZ:%s, " +
								"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH, sHTXH, sBZ, sHKJE,
						sBZXX, sWLDZ, level.toString(), msgFlag, cmdVersion));

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(8, reSend);

		JYZJHKMsg msg = new JYZJHKMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sHTXH = sHTXH;
		msg.req_sBZ = sBZ;
		msg.req_sHKJE = sHKJE;
		msg.req_sBZXX = sBZXX;
		msg.req_sWLDZ = sWLDZ;
		// These two fields are the only difference from jy_zjhk.
		msg.req_sYWLX = sYWLX;
		msg.req_sHYBH = sHYBH;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.8.28查询JLB中融资融券业务对应表-（1118）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            8 营业部标识：客户所在的营业部标识 代码
	 * @param sJYMM
	 *            12 交易密码：用户的交易密码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */

	public static JYDBPZQCXMsg jy_dbpzqcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sZQDM,final short wCount, final short wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_dbpzqcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s," +
						"sKHH:%s, sJYSDM:%s, sZQDM:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM,sZQDM,wCount, wOffset, 
						level.toString(), msgFlag, cmdVersion));	
		// The connection uses server type 8 and the caller's reSend.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYDBPZQCXMsg msg = new JYDBPZQCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sZQDM=sZQDM;
		// Count and offset are shorts, so neither can pass 32767.
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 5.8.19 标的证券查询-（13041）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sYYBDM
	 *            8 营业部标识：客户所在的营业部标识 代码
	 * @param sKHH
	 *            客户号：客户的唯一编号
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sZQDM
	 *            证券代码：证券代码标识
	 * @param sBDLX
	 *            标的类型：
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYBDZQCXMsg jy_bdzqcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sZQDM,final String sBDLX,final short wCount, final short wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_bdzqcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s," +
						"sKHH:%s, sJYSDM:%s, sZQDM:%s, sBDLX:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM,sZQDM,sBDLX,wCount, wOffset, 
						level.toString(), msgFlag, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYBDZQCXMsg msg = new JYBDZQCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sZQDM=sZQDM;
		// The target type is sent as given.
		msg.req_sBDLX=sBDLX;
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 5.8.29查询融资融券业务证券对应表-（1117）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sJYMM
	 *            交易密码：用户的交易密码
	 * @param sYYBDM
	 *            8 营业部标识：客户所在的营业部标识 代码
	 * @param sKHH
	 *            客户号：客户的唯一编号
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sZQDM
	 *            证券代码：证券代码标识
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYRQZHCTCXMsg jy_rqzhctcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sZQDM,final short wCount, final short wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_rqzhctcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
						"sKHH:%s, sJYSDM:%s, sZQDM:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM,sZQDM,wCount, wOffset, 
						level.toString(), msgFlag, cmdVersion));	
		// The connection uses server type 8 and the caller's reSend.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYRQZHCTCXMsg msg = new JYRQZHCTCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sZQDM=sZQDM;
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 5.8.20查询合约信息-（13042）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sKHH
	 *            客户号,客户的唯一编号
	 * @param sBZ
	 *            币种,货币代码及表示字段在基本代码类型中定义
	 * @param sRZRQFX
	 *            融资融券分析,C 融资买入,D 融券卖出,F 买券还券
	 * @param sRZRQZT
	 *            融资融券状态
	 * @param sJYSDM
	 *            交易所代码,代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sZQDM
	 *            证券代码,证券代码标识
	 * @param sQSRQ
	 *            起始日期,8 起始日期
	 * @param sZZRQ
	 *            终止日期,8 终止日期
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return

	 */
	public static JYHYCXMsg jy_hycx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sBZ,final String sRZRQFX,final String sRZRQZT,final String sJYSDM
			,final String sZQDM,final String sQSRQ,final String sZZRQ,final short wCount, final short wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_hycx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s," +
						"sKHH:%s, sBZ:%s, sRZRQFX:%s, sRZRQZT:%s, sJYSDM:%s, sZQDM:%s," +
						"sQSRQ:%s, sZZRQ:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sBZ,sRZRQFX,sRZRQZT,sJYSDM,sZQDM,sQSRQ,sZZRQ,wCount, wOffset,
						level.toString(), msgFlag, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYHYCXMsg msg = new JYHYCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sBZ=sBZ;
		// Per the doc, C is margin buy, D is short sell, F is buy to repay shares.
		msg.req_sRZRQFX=sRZRQFX;
		msg.req_sRZRQZT=sRZRQZT;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sZQDM=sZQDM;
		msg.req_sQSRQ=sQSRQ;
		msg.req_sZZRQ=sZZRQ;
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 *
	 * 5.8.20查询合约信息-（13042）
	 *
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sKHH
	 *            客户号,客户的唯一编号
	 * @param sBZ
	 *            币种,货币代码及表示字段在基本代码类型中定义
	 * @param sRZRQFX
	 *            融资融券分析,C 融资买入,D 融券卖出,F 买券还券
	 * @param sRZRQZT
	 *            融资融券状态
	 * @param sJYSDM
	 *            交易所代码,代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sZQDM
	 *            证券代码,证券代码标识
	 * @param sQSRQ
	 *            起始日期,8 起始日期
	 * @param sZZRQ
	 *            终止日期,8 终止日期
	 * @param sYWLX
	 *            业务类型
	 * @param sHYBH
	 *            合约编号
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYHYCXMsg jy_hycx_7(final String sKHBSLX,
							   final String sKHBS, final String sJYMM, final String sYYBDM,
							   final String sKHH,final String sBZ,final String sRZRQFX,final String sRZRQZT,final String sJYSDM
			,final String sZQDM,final String sQSRQ,final String sZZRQ,final short wCount, final short wOffset,
									   final String sYWLX, final String sHYBH,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// The trace reads jy_hycx and omits sYWLX and sHYBH.
		log.d(Tag,
				String.format("jy_hycx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s," +
						"sKHH:%s, sBZ:%s, sRZRQFX:%s, sRZRQZT:%s, sJYSDM:%s, sZQDM:%s," +
						"sQSRQ:%s, sZZRQ:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sBZ,sRZRQFX,sRZRQZT,sJYSDM,sZQDM,sQSRQ,sZZRQ,wCount, wOffset,
						level.toString(), msgFlag, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);

		JYHYCXMsg msg = new JYHYCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sBZ=sBZ;
		msg.req_sRZRQFX=sRZRQFX;
		msg.req_sRZRQZT=sRZRQZT;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sZQDM=sZQDM;
		msg.req_sQSRQ=sQSRQ;
		msg.req_sZZRQ=sZZRQ;
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		// These two fields are the only difference from jy_hycx.
		msg.req_sYWLX=sYWLX;
		msg.req_sHYBH=sHYBH;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 *5.1.1 可用资金查询
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,客户标识号,
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *           协议version
	 * @return
	 */
	public static JYZCFZCXMsg jy_zcfzcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sBZ,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_zcfzcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
						"sKHH:%s, sBZ:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sBZ, 
						level.toString(), msgFlag, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYZCFZCXMsg msg = new JYZCFZCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		// Currency is sent as given.
		msg.req_sBZ= sBZ;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	
	/**
	 * 5.8.21 提交堂票-（13043）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sKHH
	 *            客户号,客户的唯一编号
	 * @param sJYSDM
	 *            交易所代码,代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sGDDM
	 *            股东代码,客户在本交易所的股东代码
	 * @param sDLRDM
	 *            营业部代码： 代理人的营业部标识代码
	 * @param sTPDM
	 *            委托代码,合同序号2
	 * @param sYADM
	 *            委托代码,合同序号2
	 * @param sYALX
	 *            验证类型
	 * @param sTPJG
	 *            堂票序号
	 * @param sCZGX
	 *            堂票序号
	 * @param sWLDZ
	 *            网络地址,mac
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYTPXDMsg jy_tpxd(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sGDDM,final String sDLRDM
			,final String sTPDM,final String sYADM, final String sYALX,final String sTPJG,
			final String sCZGX,final String sWLDZ, final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_tpxd(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
						"sKHH:%s, sJYSDM:%s, sGDDM:%s, sDLRDM:%s, sTPDM:%s, sYADM:%s," +
						"sYALX:%s, sTPJG:%s, sCZGX:%s, sWLDZ:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM,sGDDM,sDLRDM
						,sTPDM,sYADM,sYALX,sTPJG,sCZGX,sWLDZ,
						level.toString(), msgFlag, cmdVersion));	
		// The connection uses server type 8 and the caller's reSend.
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYTPXDMsg msg = new JYTPXDMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sGDDM=sGDDM;
		msg.req_sDLRDM=sDLRDM;
		msg.req_sTPDM=sTPDM;
		msg.req_sYADM=sYADM;
		msg.req_sYALX=sYALX;
		msg.req_sTPJG=sTPJG;
		msg.req_sCZGX=sCZGX;
		msg.req_sWLDZ=sWLDZ;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 5.8.22 堂票结果查询-（13044）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sKHH
	 *            客户号,客户的唯一编号
	 * @param sJYSDM
	 *            交易所代码,代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sTPDM
	 *            堂票代码
	 * @param sYADM
	 *            预约代码
	 * @param wCount
	 *			  记录数
	 * @param wOffset
	 *            位置
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYTPJGCXMsg jy_tpjgcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sTPDM
			,final String sYADM,final int wCount, final int wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_tpjgcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
						"sKHH:%s, sJYSDM:%s, sTPDM:%s, sYADM:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM,sTPDM,
						sYADM, wCount, wOffset,
						level.toString(), msgFlag, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYTPJGCXMsg msg = new JYTPJGCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sTPDM=sTPDM;
		msg.req_sYADM=sYADM;
		// wCount and wOffset are int in this method, not short as in most paging requests here, so
		// values above 32767 pass through unchanged.
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 5.8.23堂票结果统计-（13045）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sKHH
	 *            客户号,客户的唯一编号
	 * @param sJYSDM
	 *            交易所代码,代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sTPDM
	 *            堂票代码
	 * @param sYADM
	 *            预约代码
	 * @param sQSSJ
	 *            查询起始序号
	 * @param sZZSJ
	 *            查询终止序号
	 * @param wCount
	 *			  记录数
	 * @param wOffset
	 *            位置
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYTPJGTJMsg jy_tpjgtj(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sTPDM
			,final String sYADM,final String sQSSJ, final String sZZSJ,final String sCZGX,
			final short wCount, final short wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here.
		log.d(Tag,
				String.format("jy_tpjgtj(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s," +
						"sKHH:%s, sJYSDM:%s, sTPDM:%s, sYADM:%s, sQSSJ:%s, sZZSJ:%s," +
						"sCZGX:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM,sTPDM,
						sYADM, sQSSJ, sZZSJ,sCZGX,
						wCount, wOffset,
						level.toString(), msgFlag, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYTPJGTJMsg msg = new JYTPJGTJMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sTPDM=sTPDM;
		msg.req_sYADM=sYADM;
		msg.req_sQSSJ=sQSSJ;
		msg.req_sZZSJ=sZZSJ;
		// sCZGX is set alongside the two range fields.
		msg.req_sCZGX=sCZGX;
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/***
	 * 
	 * 5.8.24可堂票约信息查询-（13046）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sKHH
	 *            客户号,客户的唯一编号
	 * @param sJYSDM
	 *            交易所代码,代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sTPDM
	 *            堂票代码
	 * @param wCount
	 *			  记录数
	 * @param wOffset
	 *            位置
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYKTPYACXMsg jy_ktpyacx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sTPDM
			,final int wCount, final int wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here. Count and offset are int in this method.
		log.d(Tag,
				String.format("jy_ktpyacx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s," +
						"sKHH:%s, sJYSDM:%s, sTPDM:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM,sTPDM,wCount, wOffset,
						level.toString(), msgFlag, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYKTPYACXMsg msg = new JYKTPYACXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sTPDM=sTPDM;
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 5.8.25客户托管担保品查询-（13047）
	 * 
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sKHH
	 *            客户号,客户的唯一编号
	 * @param sJYSDM
	 *            交易所代码,代码及表示字段在基本代码类型中定义，填充格式为：SH- 上海交易所，SZ- 深圳交易所
	 * @param sGDDM
	 *            股东代码,客户在本交易所的股东代码
	 * @param sZQDM
	 *            证券标识,证券代码标识
	 * @param wCount
	 *			  记录数
	 * @param wOffset
	 *            位置
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYKZRDBPCXMsg jy_kzrdbpcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String sKHH,final String sJYSDM,final String sGDDM
			,final String sZQDM,final int wCount, final int wOffset,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// A null level throws here. Count and offset are int in this method.
		log.d(Tag,
				String.format("jy_kzrdbpcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s," +
						"sKHH:%s, sJYSDM:%s, sGDDM:%s, sZQDM:%s, wCount:%s, wOffset:%s, " +
						"level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, sKHH,sJYSDM, sGDDM, sZQDM,wCount, wOffset,
						level.toString(), msgFlag, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYKZRDBPCXMsg msg = new JYKZRDBPCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = sKHH;
		msg.req_sJYSDM=sJYSDM;
		msg.req_sGDDM=sGDDM;
		msg.req_sZQDM=sZQDM;
		msg.req_wCount = wCount;
		msg.req_wOffset = wOffset;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * @param sKHBSLX
	 *            客户标识类型,0 客户标识,1 客户资金帐号
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param khh
	 *            客户号,客户的唯一编号
	 * @param hbdm
	 *            货币代码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYDZHZJCXMsg jy_dzhzjcx(final String sKHBSLX,
			final String sKHBS, final String sJYMM, final String sYYBDM,
			final String khh,final String hbdm,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// This trace leaves out level and msgFlag and never calls level.toString(), so a null
		// level does not fail here.
		log.d(Tag,
				String.format("jy_dzhzjcx(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s, " +
						"khh:%s,hbdm:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS, "******", sYYBDM, khh,hbdm, cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYDZHZJCXMsg msg = new JYDZHZJCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM = sJYMM;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sKHH = khh;
		msg.req_sHBDM= hbdm;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sZJZH
	 *            资金账号
	 * @param sHBDM
	 *            货币代码,货币代码及表示字段在基本代码类型中定义
	 * @param sCASHCHECK
	 *            验证标识
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sWLDZ
	 *            网络地址,mac
	 * @param sZjmm
	 *            资金密码
	 * @param sKHBSLX
	 *            客户标识类型
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYYJHJMsg jy_yjhj(final String sKHBS,
			final String sZJZH, final String sHBDM, final String sCASHCHECK,
			final String sYYBDM, final String sWLDZ, final String sZjmm,
			final String sKHBSLX, final String sJYMM,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// Both the fund password and the trade password are masked. level is not dereferenced in
		// this trace, so a null level does not fail here.
		log.d(Tag,
				String.format("jy_yjhj(sKHBS:%s, sZJZH:%s, sHBDM:%s, sCASHCHECK:%s, sYYBDM:%s, " +
						"sWLDZ:%s, sZjmm:%s, sKHBSLX:%s, sJYMM:%s, cmdVersion:%s)",
						sKHBS, sZJZH, sHBDM, sCASHCHECK, sYYBDM,
						sWLDZ, "******", sKHBSLX, "******", cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYYJHJMsg msg = new JYYJHJMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBS = sKHBS;
		msg.req_sZJZH = sZJZH;
		msg.req_sHBDM = sHBDM;
		msg.req_sCASHCHECK = sCASHCHECK;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sZjmm = sZjmm;
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sJYMM = sJYMM;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * 资金调转转账
	 * 
	 * @param sKHBS
	 *            12 客户标识：资金账号或客户号
	 * @param sZCZJZH
	 *           转出资金账号,客户的资金账号
	 * @param sZCZJMM
	 *           转出资金密码
	 * @param sZRZJZH
	 *           转入资金账号
	 * @param sHBDM
	 *           货币代码,货币代码及表示字段在基本代码类型中定义
	 * @param sZZJE
	 *           转账金额
	 * @param sCASHCHECK
	 *           验证标识
	 * @param sYYBDM
	 *            营业部代码： 客户所属营业部标识
	 * @param sWLDZ
	 *           网络地址,mac
	 * @param sKHBSLX
	 *            客户标识类型
	 * @param sJYMM
	 *            交易密码,用户的交易密码
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYZJTZJZZMsg jy_zjtzzz(final String sKHBS,
			final String sZCZJZH, final String sZCZJMM, final String sZRZJZH,
			final String sHBDM, final String sZZJE, final String sCASHCHECK,
			final String sYYBDM, final String sWLDZ, final String sKHBSLX,
			final String sJYMM,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {

		// The outgoing fund password and the trade password are masked. level is not dereferenced
		// in this trace.
		log.d(Tag,
				String.format("jy_zjtzzz(sKHBS:%s, sZCZJZH:%s, sZCZJMM:%s, sZRZJZH:%s," +
						"sHBDM:%s, sZZJE:%s, sCASHCHECK:%s, sYYBDM:%s, sWLDZ:%s, sKHBSLX:%s, sJYMM:%s, cmdVersion:%s)",
						sKHBS, sZCZJZH, "******", sZRZJZH,
						sHBDM, sZZJE, sCASHCHECK, sYYBDM, sWLDZ, sKHBSLX, "******",
						cmdVersion));	
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);
		
		JYZJTZJZZMsg msg = new JYZJTZJZZMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBS = sKHBS;
		msg.req_sZCZJZH = sZCZJZH;
		msg.req_sZCZJMM = sZCZJMM;
		msg.req_sZRZJZH = sZRZJZH;
		msg.req_sHBDM = sHBDM;
		msg.req_sZZJE = sZZJE;
		msg.req_sCASHCHECK = sCASHCHECK;
		msg.req_sYYBDM = sYYBDM;
		msg.req_sWLDZ = sWLDZ;
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sJYMM = sJYMM;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	
	/**
	 * @param khbs
	 *            12 客户标识：资金账号或客户号
	 * @param zjzh
	 *            资金账号
	 * @param yybdm
	 *            营业部代码： 客户所属营业部标识
	 * @param qsrq
	 *            起始日期
	 * @param zzrq
	 *            终止日期
	 * @param listener
	 * @param level
	 *            发生错误时等级
	 * @param msgFlag
	 *            网络协议标识
	 * @param cmdVersion
	 *            协议version
	 * @return
	 */
	public static JYDZHZJDBLSCXMsg jy_dzhzjdblscx(final String khbs,
			final String zjzh, final String yybdm,
			final String qsrq, final String zzrq,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {
		// No password is sent or logged by this request, and level is not dereferenced in the
		// trace.
		log.d(Tag,
				String.format("jy_dzhzjdblscx(khbs:%s, zjzh:%s, yybdm:%s, qsrq:%s," +
						"zzrq:%s, cmdVersion:%s)",
						khbs, zjzh, yybdm, qsrq, zzrq, cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);

		JYDZHZJDBLSCXMsg msg = new JYDZHZJDBLSCXMsg(owner, timer, connInfo,
				level, msgFlag, cmdVersion);
		msg.req_khbs = khbs;
		msg.req_zjzh = zjzh;
		msg.req_yybdm = yybdm;
		msg.req_qsrq = qsrq;
		msg.req_zzrq = zzrq;
		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}


	/**
	 * @param KHBSLX
	 *            客户标识类型
	 * @param KHBS
	 *            客户标识号
	 * @param JYMM
	 *            交易密码
	 * @param YYBDM
	 *            营业部代码
	 * @param KHH
	 *            客户号
	 * @param CPDM
	 *            产品代码
	 * @param listener
	 * @param level
	 * @param msgFlag
	 * @param cmdVersion
	 * @param reSend
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYWDQBJHGCXMsg jy_wdqbjhgcx(final String KHBSLX, final String KHBS,
									 final String JYMM,
									 final String YYBDM, final String KHH,final String CPDM,
											  final String Market,final String Secuid,final String DateType, final String BeginDate,
											  final String EndDate,final String QryType,
									 final ANetReceiveListener listener, final EMsgLevel level,
									 final String msgFlag, final int cmdVersion, final boolean reSend,
									 final INetMsgOwner owner, final NetTimer timer) {
		// level is not dereferenced in this trace.
		log.d(Tag,
				String.format("jy_wdqbjhgcx(KHBSLX:%s, KHBS:%s, JYMM:%s, YYBDM:%s," +
								"KHH:%s,CPDM:%s,Market%s,Secuid%s,DateType%s,BeginDate%s,EndDate%s,QryType%s, cmdVersion:%s)",
						KHBSLX, KHBS, "******", YYBDM, KHH,CPDM,Market,Secuid,DateType,BeginDate,EndDate,QryType,
						cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);

		JYWDQBJHGCXMsg msg = new JYWDQBJHGCXMsg(owner, timer, connInfo,
				level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = KHBSLX;
		msg.req_sKHBS = KHBS;
		msg.req_sJYMM = JYMM;
		msg.req_sYYBDM = YYBDM;
		msg.req_sKHH = KHH;

		// The product, market, account, date type, date range and query type are set as given.
		msg.req_sCPDM = CPDM;
		msg.req_sMarket=Market;
		msg.req_sSecuid=Secuid;
		msg.req_sDateType=DateType;
		msg.req_sBeginDate=BeginDate;
		msg.req_sEndDate=EndDate;
		msg.req_sQryType=QryType;


		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * @param KHBSLX
	 *            客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param KHBS
	 *            客户标识号：资金账号或客户号
	 * @param JYMM
	 *            交易密码
	 * @param YYBDM
	 *            营业部代码
	 * @param KHH
	 * @param Fundid
	 * @param Action
	 * @param count
	 * @param sMatchdate_s
	 * @param sMatchcode_s
	 * @param wldz
	 * @param listener
	 * @param level
	 * @param msgFlag
	 * @param cmdVersion
	 * @param reSend
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYBJHGZZMsg jy_bjhgzz(final String KHBSLX, final String KHBS,
			final String JYMM, final String YYBDM, final String KHH,
			final String Fundid, final String Action,
			final short count, final String[] sMatchdate_s,final String[] sMatchcode_s,final String wldz,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {
		// The two arrays and the network address are not written to the trace.
		log.d(Tag,
				String.format("jy_bjhgzz(KHBSLX:%s, KHBS:%s, JYMM:%s, YYBDM:%s," +
								"KHH:%s,Fundid:%s,Action%s, cmdVersion:%s)",
						KHBSLX, KHBS, "******", YYBDM, KHH,
						Fundid,Action,
						cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);

		JYBJHGZZMsg msg = new JYBJHGZZMsg(owner, timer, connInfo,
				level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = KHBSLX;
		msg.req_sKHBS = KHBS;
		msg.req_sJYMM = JYMM;
		msg.req_sYYBDM = YYBDM;
		msg.req_sKHH = KHH;

		msg.req_sFundid = Fundid;
		msg.req_sAction=Action;
		// The date and code arrays are stored by reference.
		msg.req_sMatchdate_s=sMatchdate_s;
		msg.req_sMatchcode_s=sMatchcode_s;
		// count is set independently of the two arrays' lengths, so callers keep them consistent.
		msg.req_wCount=count;
		msg.req_sWldz=wldz;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}
	

	/**
	 * Query by product and exchange code. Its trace is labelled jy_bjhgzz.
	 */
	public static JYBJHGXXCXMsg jy_bjhgxxcx(final String KHBSLX, final String KHBS,
			final String JYMM, final String YYBDM, final String KHH,
			final String CPDM, final String JYSDM,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final int cmdVersion, final boolean reSend,
			final INetMsgOwner owner, final NetTimer timer) {
		log.d(Tag,
				String.format("jy_bjhgzz(KHBSLX:%s, KHBS:%s, JYMM:%s, YYBDM:%s," +
								"KHH:%s,CPDM:%s,JYSDM%s, cmdVersion:%s)",
						KHBSLX, KHBS, "******", YYBDM, KHH,
						CPDM, JYSDM,
						cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);

		JYBJHGXXCXMsg msg = new JYBJHGXXCXMsg(owner, timer, connInfo,
				level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = KHBSLX;
		msg.req_sKHBS = KHBS;
		msg.req_sJYMM = JYMM;
		msg.req_sYYBDM = YYBDM;
		msg.req_sKHH = KHH;

		msg.req_sCPDM = CPDM;
		msg.req_sJYSDM=JYSDM;


		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Posstr and Qryflag are only logged or ignored; the request does not carry them.
	 * @return
	 */
	public static JYBJHGDYZYWCXMsg jy_bjhgdyzywcx(final String KHBSLX, final String KHBS,
									  final String JYMM, final String YYBDM, final String KHH,
									  final String Fundid, final String Market, final String Secuid,
									  final String Productcode, final String Matchdate, final String Matchcode,
									  final short Count, final String Posstr,final String Qryflag,
									  final ANetReceiveListener listener, final EMsgLevel level,
									  final String msgFlag, final int cmdVersion, final boolean reSend,
									  final INetMsgOwner owner, final NetTimer timer) {
		log.d(Tag,
				String.format("jy_bjhgdyzywcx(KHBSLX:%s, KHBS:%s, JYMM:%s, YYBDM:%s," +
								"KHH:%s,Fundid:%s,Market%s,Secuid%s,Productcode%s,Matchdate%s,Matchcode%s,Count%s,Posstr%s, cmdVersion:%s)",
						KHBSLX, KHBS, "******", YYBDM, KHH,
						Fundid,Market,Secuid,Productcode,Matchdate,Matchcode,Count,Posstr,
						cmdVersion));
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				8, reSend);

		JYBJHGDYZYWCXMsg msg = new JYBJHGDYZYWCXMsg(owner, timer, connInfo,
				level, msgFlag, cmdVersion);
		msg.req_sKHBSLX = KHBSLX;
		msg.req_sKHBS = KHBS;
		msg.req_sJYMM = JYMM;
		msg.req_sYYBDM = YYBDM;
		msg.req_sKHH = KHH;

		msg.req_sFundid = Fundid;
		msg.req_sMarket=Market;
		msg.req_sSecuid=Secuid;
		msg.req_sProductcode=Productcode;
		msg.req_sMatchdate=Matchdate;
		msg.req_sMatchcode=Matchcode;
		// Count is sent with no offset or position string.
		msg.req_wCount=Count;


		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}


	/**
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义，各交易所代码为：SH-上海, SZ-深圳
	 * @param sGDDM
	 *            股东代码：客户在本交易所的股东代码
	 * @param sZJZH
	 *            资金账号
	 * @param sZQDM
	 *            证券代码：证券代码标识
	 * @param WTLX
	 *            委托类型
	 * @param sYYBDM
	 *            营业部代码；客户所在的营业部标识 代码
	 * @param khh
	 *            客户号
	 * @param sJYMM
	 *            交易密码
	 * @param sMMLB
	 *            买卖类别
	 * @param SJBZ
	 * @param sWTJG
	 *            委托价格
	 * @param listener
	 * @param level
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */

	public static JYKMMGSMsg jy_kmmgs(final String sJYSDM, final String sGDDM,
			final String sZJZH, final String sZQDM, final String WTLX,
			final String sYYBDM, final String khh,
			final String sJYMM, final String sMMLB,final String SJBZ,final String sWTJG, final ANetReceiveListener listener,
			final EMsgLevel level, final String msgFlag, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {

		// The password is masked. A null level throws here.
		log.d(Tag,
				String.format("jy_kmmgs(sJYSDM:%s, sGDDM:%s, sZJZH:%s, sZQDM:%s, WTLX:%s, sYYBDM:%s, khh:%s, sJYMM:%s, sMMLB:%s,SJBZ:%s,sWTJG:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sJYSDM, sGDDM, sZJZH,
						sZQDM, WTLX, sYYBDM, khh,
						"******", sMMLB, SJBZ,sWTJG,level.toString(), msgFlag,
						cmdVersion));
		
		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				serverType, false);
		
		JYKMMGSMsg msg = new JYKMMGSMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sZJZH = sZJZH;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTLX = WTLX;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		// SJBZ is sent as given.
		msg.req_sSJBZ = SJBZ;
		msg.req_sWTJG=sWTJG;
		msg.setListener(listener);

		// Foreground queue, as for the other orders.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground,
				msg);
		return msg;
	}

	/**
	 * @param sJYSDM
	 *            交易所代码：代码及表示字段在基本代码类型中定义，各交易所代码为：SH-上海, SZ-深圳
	 * @param sGDDM
	 *            股东代码：客户在本交易所的股东代码
	 * @param sZJZH
	 *            资金账号
	 * @param sZQDM
	 *            证券代码：证券代码标识
	 * @param WTLX
	 *            委托类型
	 * @param sYYBDM
	 *            营业部代码；客户所在的营业部标识 代码
	 * @param khh
	 *            客户号
	 * @param sJYMM
	 *            交易密码
	 * @param sMMLB
	 *            买卖类别
	 * @param SJBZ
	 * @param sWTJG
	 *            委托价格
	 * @param jrqx
	 * @param ksrq
	 *            开始日期
	 * @param ywlx
	 *            业务类型
	 * @param hybh
	 *            合约编号
	 * @param listener
	 * @param level
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */

	public static JYKMMGSMsg jy_kmmgs_zrt(final String sJYSDM, final String sGDDM,
									   final String sZJZH, final String sZQDM, final String WTLX,
									   final String sYYBDM, final String khh,
									   final String sJYMM, final String sMMLB,final String SJBZ,final String sWTJG,final String jrqx
			,final String ksrq,final String ywlx, final String hybh,final ANetReceiveListener listener,
									   final EMsgLevel level, final String msgFlag, final int cmdVersion,
									   final INetMsgOwner owner, final NetTimer timer) {

		// The trace reads jy_kmmgs and omits jrqx, ksrq, ywlx and hybh.
		log.d(Tag,
				String.format("jy_kmmgs(sJYSDM:%s, sGDDM:%s, sZJZH:%s, sZQDM:%s, WTLX:%s, sYYBDM:%s, khh:%s, sJYMM:%s, sMMLB:%s,SJBZ:%s,sWTJG:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sJYSDM, sGDDM, sZJZH,
						sZQDM, WTLX, sYYBDM, khh,
						"******", sMMLB, SJBZ,sWTJG,level.toString(), msgFlag,
						cmdVersion));

		int serverType = 8;
		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(
				serverType, false);

		JYKMMGSMsg msg = new JYKMMGSMsg(owner, timer, connInfo, level, msgFlag,
				cmdVersion);
		msg.req_sJYSDM = sJYSDM;
		msg.req_sGDDM = sGDDM;
		msg.req_sZJZH = sZJZH;
		msg.req_sZQDM = sZQDM;
		msg.req_sWTLX = WTLX;
		msg.req_sYYBDM = sYYBDM;
		msg.req_khh = khh;
		msg.req_sJYMM = sJYMM;
		msg.req_sMMLB = sMMLB;
		msg.req_sSJBZ = SJBZ;
		msg.req_sWTJG=sWTJG;
		// jrqx fills the message's req_sRQCS field; the two names differ.
		msg.req_sRQCS=jrqx;
		msg.req_sKSRQ=ksrq;
		msg.req_sYWLX=ywlx;
		msg.req_sHYBH=hybh;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground,
				msg);
		return msg;
	}

	/**
	 * @param sKHBSLX 客户标识类型：0 客户标识号，1 客户资金帐号
	 * @param sKHBS 客户标识：资金帐号或客户号
	 * @param sZQDM 证券代码
	 * @param sJYMM 交易密码
	 * @param listener
	 * @param level
	 * @param msgFlag
	 * @param reSend
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 * @return
	 */
	public static JYBJZRYXDCXMsg jy_bjzryxdcx(final String sKHBSLX,
									  final String sKHBS,final String sZQDM,final String sJYMM,
									  final ANetReceiveListener listener, final EMsgLevel level,
									  final String msgFlag, final boolean reSend, final int cmdVersion,
									  final INetMsgOwner owner, final NetTimer timer) {
		// In this method, as in jy_ghrqxf, jy_xylbcx and jy_xyqyqkcx, reSend comes before
		// cmdVersion. In the other methods cmdVersion comes first. Callers must follow the order
		// of each signature.
		log.d(Tag,
				String.format("jy_bjzryxdcx(sKHBSLX:%s, sKHBS:%s, sZQDM:%s, sJYMM:%s, level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS,sZQDM,"******",
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYBJZRYXDCXMsg msg = new JYBJZRYXDCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sZQDM=sZQDM;
		msg.req_sJYMM=sJYMM;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Request with contract, currency, amount, network address and sHKSZ.
	 */
	public static JYGHRQXFMsg jy_ghrqxf(final String sKHBSLX,
			final String sKHBS,final String sJYMM,final String sYYBDM,final String sHTXH,
			final String sBZ,final String sHKJE,final String sWLDZ, final String sHKSZ,
			final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final boolean reSend, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {
		// The four labels after sHTXH all read sZQDM. They hold sBZ, sHKJE, sWLDZ and sHKSZ, in
		// that order.
		log.d(Tag,
				String.format("jy_ghrqxf(sKHBSLX:%s, sKHBS:%s, sJYMM:%s, sYYBDM:%s,sHTXH:%s, sZQDM:%s, sZQDM:%s, sZQDM:%s, sZQDM:%s,level:%s, msgFlag:%s, cmdVersion:%s)",
						sKHBSLX, sKHBS,"******",sYYBDM,sHTXH,sBZ,sHKJE,sWLDZ,sHKSZ,
						level.toString(), msgFlag, cmdVersion));
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYGHRQXFMsg msg = new JYGHRQXFMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sJYMM=sJYMM;
		msg.req_sYYBDM=sYYBDM;
		msg.req_sHTXH=sHTXH;
		msg.req_sBZ=sBZ;
		msg.req_sHKJE=sHKJE;
		msg.req_sWLDZ=sWLDZ;
		msg.req_sHKSZ=sHKSZ;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Query with no trace. The reSend argument comes before cmdVersion.
	 */
	public static JYXYLBCXMsg jy_xylbcx(final String sKHBSLX,
			  final String sKHBS,final String sYYBDM,final String sJYMM,
			  final ANetReceiveListener listener, final EMsgLevel level,
			  final String msgFlag, final boolean reSend, final int cmdVersion,
			  final INetMsgOwner owner, final NetTimer timer) {
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYXYLBCXMsg msg = new JYXYLBCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sYYBDM=sYYBDM;
		msg.req_sJYMM=sJYMM;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * The shorts index and count fill req_dwIndex and req_dwCount.
	 */
	public static JYXYQYQKCXMsg jy_xyqyqkcx(final String sKHBSLX,
										  final String sKHBS,final String sYYBDM,final String sJYMM,final String xylx,
										  final short index, final short count
			,final ANetReceiveListener listener, final EMsgLevel level,
			final String msgFlag, final boolean reSend, final int cmdVersion,
			final INetMsgOwner owner, final NetTimer timer) {

		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYXYQYQKCXMsg msg = new JYXYQYQKCXMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = sKHBSLX;
		msg.req_sKHBS = sKHBS;
		msg.req_sYYBDM=sYYBDM;
		msg.req_sJYMM=sJYMM;
		msg.req_sXYLX=xylx;
		msg.req_dwIndex=index;
		msg.req_dwCount=count;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Paged by count and position string. No trace is written.
	 */
	public static JYZDYHYSXCHMsg jy_zdyhysxchcx(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
												final String req_sYYBDM, final String req_sJYSDM, final String req_sZQDM,
												final short req_wCount, final String req_poststr,
												final ANetReceiveListener listener, final EMsgLevel level,
												final String msgFlag, final int cmdVersion,
												final INetMsgOwner owner, final NetTimer timer) {

		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYZDYHYSXCHMsg msg = new JYZDYHYSXCHMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM=req_sJYMM;
		msg.req_sYYBDM=req_sYYBDM;
		msg.req_sJYSDM=req_sJYSDM;
		msg.req_sZQDM=req_sZQDM;
		msg.req_wCount=req_wCount;
		msg.req_poststr=req_poststr;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Request with date, contract number and priority. No trace is written.
	 */
	public static JYZDYHYSXSZMsg jy_zdyhysxchsz(final String req_sKHBSLX, final String req_sKHBS, final String req_sJYMM,
												final String req_sYYBDM, final String req_sFZRQ, final String req_sFZHYBH,
												final String req_sSZYXJ ,
												final ANetReceiveListener listener, final EMsgLevel level,
												final String msgFlag, final int cmdVersion,
												final INetMsgOwner owner, final NetTimer timer) {

		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		JYZDYHYSXSZMsg msg = new JYZDYHYSXSZMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM=req_sJYMM;
		msg.req_sYYBDM=req_sYYBDM;
		// The FZRQ argument fills the message's req_sXTRQ field; the two names differ.
		msg.req_sXTRQ=req_sFZRQ;
		msg.req_sFZHYBH=req_sFZHYBH;
		msg.req_sSZYXJ=req_sSZYXJ;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * Builds an HQDXKLMsg from the client identity, the password and two type codes, with no
	 * trace.
	 */
	public static HQDXKLMsg jy_hqdxkl(final String req_sKHBSLX,final String req_sKHBS, final String req_sJYMM,
								 final String req_sYYBDM,final String req_sKLLX,
								 final String req_sGTLX,
								 final ANetReceiveListener listener,final EMsgLevel level,
								 final String msgFlag, final int cmdVersion, final INetMsgOwner owner,final NetTimer timer) {
		int serverType = 8;

		/* socket */
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, false);

		HQDXKLMsg msg = new HQDXKLMsg(owner, timer, connInfo, level,
				msgFlag, cmdVersion);
		msg.req_sKHBSLX = req_sKHBSLX;
		msg.req_sKHBS = req_sKHBS;
		msg.req_sJYMM=req_sJYMM;
		msg.req_sYYBDM=req_sYYBDM;
		msg.req_sKLLX=req_sKLLX;
		msg.req_sGTLX=req_sGTLX;

		msg.setListener(listener);
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}


}

package com.fennovik.commons.services;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.ProtocolUtils;
import com.fennovik.commons.mobileprotocol.hq.HQBKMsg;
import com.fennovik.commons.mobileprotocol.hq.HQDATAMsg;
import com.fennovik.commons.mobileprotocol.hq.HQDZMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFJBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFSMsg;
import com.fennovik.commons.mobileprotocol.hq.HQFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQLINKMsg;
import com.fennovik.commons.mobileprotocol.hq.HQNewCodeListMsg;
import com.fennovik.commons.mobileprotocol.hq.HQPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQPYMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFBMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHFSZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHKXZHMsg;
import com.fennovik.commons.mobileprotocol.hq.HQQHPXMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZHPMMsg;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * Static factories for quote requests. Each one logs its arguments, picks a server type (usually
 * from the market id), builds the message on a new socket connection info, fills the req_ fields,
 * attaches the listener and queues it. The queued message is returned to the caller.
 */
public class HQServices {

	private final static String Tag = "NetReq";
	private static Logger log = Logger.getLogger();

	/**
	 * 板块报价
	 * 
	 * @param wMarketID
	 * @param wType
	 * @param bSort
	 * @param bDirect
	 * @param wFrom
	 * @param wCount
	 * @param pszCode
	 * @param listener
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQBKMsg hq_bk(int wMarketID, int wType, int bSort, int bDirect, int wFrom, int wCount,
			String pszCode, ANetReceiveListener listener, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		// lvl.toString() runs before anything is built. A null lvl throws NullPointerException
		// here, and nothing is queued.
		log.d(Tag, String.format("hq_bk(wMarketID:%d, wType:%d, bSort:%d, bDirect:%d, "
				+ "wFrom:%d, wCount:%d, pszCode:%s, level:%s, msgFlag:%s, cmdVersion:%d)", wMarketID, wType, bSort,
				bDirect, wFrom, wCount, pszCode, lvl.toString(), msgFlag, cmdVersion));

		// The server type is derived from the same market id that is written into req_wMarketID
		// below. A request therefore goes to the server type that matches the market it names.
		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQBKMsg msg = new HQBKMsg(owner, timer, connInfo, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = (short) wMarketID;
		msg.req_wType = (short) wType;
		// A byte cast keeps only the low 8 bits, so values above 127 wrap: 200 becomes 200 - 256 =
		// -56.
		msg.req_bSort = (byte) bSort;
		msg.req_bDirect = (byte) bDirect;
		msg.req_wFrom = (short) wFrom;
		msg.req_wCount = (short) wCount;
		msg.req_pszCode = pszCode;
		msg.setListener(listener);

		// This request always goes to the foreground queue. All fields and the listener are set
		// above this line, and msg is not touched after it is queued, so new assignments belong
		// before addMsg.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 取新股代码
	 * 
	 * @param nDate
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQNewCodeListMsg hq_newcodelist(int nDate, short wMarketID, ANetReceiveListener listener,
			EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion, INetMsgOwner owner,
			NetTimer timer) {
		// Both queuetype.toString() and lvl.toString() are called while logging. A null for either
		// throws before the message exists, so nothing is queued.
		log.d(Tag, String.format("hq_newcodelist(nDate:%d, wMarketID:%d, queueType:%s,"
				+ "level:%s, msgFlag:%s, cmdVersion:%d",nDate, wMarketID, queuetype.toString(), lvl.toString(), msgFlag,
				cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQNewCodeListMsg msg = new HQNewCodeListMsg(owner, timer, connInfo, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_nDate = nDate;
		msg.req_wMarketID = wMarketID;
		msg.setListener(listener);

		// The caller chooses the queue here, unlike hq_bk and hq_data, which always use the
		// foreground queue.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 5档行情, 委卖9,8,7,6,5,4，3，2，1 ，委买1，2,3，4，5，6，7，8，9 成交笔数
	 * 
	 * @param wMarketID
	 * @param wType
	 * @param bAll
	 * @param listener
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQDATAMsg hq_data(int wMarketID, int wType, int bAll, ANetReceiveListener listener, EMsgLevel lvl,
			String msgFlag, int cmdVersion, INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_data(wMarketID:%d, wType:%d, bAll:%d, level:%s, msgFlag:%s, cmdVersion:%d)",
				wMarketID, wType, bAll, lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQDATAMsg msg = new HQDATAMsg(owner, timer, connInfo, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = (short) wMarketID;
		msg.req_wType = (short) wType;
		msg.req_bAll = (byte) bAll;
		msg.setListener(listener);

		// The request is always queued in the foreground, whatever the caller's context.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 大盘走势
	 * 
	 * @param wMarketID
	 * @param wType
	 * @param bSort
	 * @param bDirect
	 * @param wFrom
	 * @param wCount
	 * @param listener
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQDZMsg hq_dz(short wMarketID, short wType, byte bSort, byte bDirect, short wFrom, short wCount,
			ANetReceiveListener listener, EMsgLevel lvl, String msgFlag, int cmdVersion, INetMsgOwner owner,
			NetTimer timer) {
		log.d(Tag, String.format("hq_dz(wMarketID:%d, wType:%d, bSort:%d, bDirect:%d, "
				+ "wFrom:%d,wCount:%d, level:%s, msgFlag:%s, cmdVersion:%d)", wMarketID, wType, bSort, bDirect, wFrom,
				wCount, lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQDZMsg msg = new HQDZMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = wMarketID;
		msg.req_wType = wType;
		msg.req_bSort = bSort;
		msg.req_bDirect = bDirect;
		msg.req_wFrom = wFrom;
		msg.req_wCount = wCount;
		msg.setListener(listener);

		// The request is always queued in the foreground.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 个股分笔
	 * 
	 * @param stockCode
	 * @param type
	 * @param amount
	 * @param offset
	 * @param dir
	 * @param max
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQFBMsg hq_fb(String stockCode, byte type, int amount, int offset, int dir, short max,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		// The format uses %s for the numeric arguments, so a byte type prints as its signed
		// decimal value, for example -56.
		log.d(Tag, String.format("hq_fb(pszCode:%s, nType:%s, nNum:%s, nTimeS:%s" + "nTimeE:%s, "
				+ "marketid:%s, queueType:%s, msgLevel:%s, msgFlag:%s" + "ver:%d)", stockCode, type, amount, offset,
				dir, max, queuetype.toString(), lvl.toString(), msgFlag, cmdVersion));

		// The parameter named max is the market id here. It chooses the server type and is also
		// stored in req_wMarketID, so both come from the same value. Also, amount goes to
		// req_nNum, offset to req_nTimeS and dir to req_nTimeE, and the log labels follow those
		// request fields.
		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(max);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQFBMsg msg = new HQFBMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_pszCode = stockCode;
		msg.req_nType = type;
		msg.req_nNum = amount;
		msg.req_nTimeS = offset;
		msg.req_nTimeE = dir;
		msg.req_wMarketID = max;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 期货个股分笔
	 * 
	 * @param stockCode
	 * @param type
	 * @param amount
	 * @param offset
	 * @param dir
	 * @param max
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQQHFBMsg hq_qhfb(String stockCode, byte type, int amount, int offset, int dir, short max,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_qhfb(pszCode:%s, nType:%s, nNum:%d, nTimeS:%d, "
				+ "nTimeE:%d,wMarketID:%d, queueType:%s, level:%s, msgFlag:%s, cmdVersion:%d)", stockCode, type,
				amount, offset, dir, max, queuetype.toString(), lvl.toString(), msgFlag, cmdVersion));

		// As in hq_fb, max is the market id for both the server type and req_wMarketID. Offset and
		// dir fill req_nTimeS and req_nTimeE.
		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(max);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQQHFBMsg msg = new HQQHFBMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_pszCode = stockCode;
		msg.req_nType = type;
		msg.req_nNum = amount;
		msg.req_nTimeS = offset;
		msg.req_nTimeE = dir;
		msg.req_wMarketID = max;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 大逐笔成交
	 * 
	 * @param pszCode
	 * @param nDate
	 * @param wMarketID
	 * @param listener
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQFJBMsg hq_fjb(String pszCode, int nDate, short wMarketID, ANetReceiveListener listener,
			EMsgLevel lvl, String msgFlag, int cmdVersion, INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_fjb(pszCode:%s, nDate:%d, wMarketID:%d, level:%s, " + "msgFlag:%scmdVersion:%d)",
				pszCode, nDate, wMarketID, lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQFJBMsg msg = new HQFJBMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_pszCode = pszCode;
		msg.req_nDate = nDate;
		msg.req_wMarketID = wMarketID;
		msg.setListener(listener);

		// The request is always queued in the foreground.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 分时走势
	 * 
	 * @param stockCode
	 * @param nDate
	 * @param bFreq
	 * @param nTime
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQFSMsg hq_fs(String stockCode, int nDate, int bFreq, int nTime, int wMarketID,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_fs(stockCode:%s, nDate:%d, bFreq:%d, "
				+ "nTime:%d, wMarketID:%d, queueType:%s, level:%s, msgFlag:%s," + "cmdVersion:%d)", stockCode, nDate,
				bFreq, nTime, wMarketID, queuetype.toString(), lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQFSMsg msg = new HQFSMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_pszCode = stockCode;
		msg.req_nDate = nDate;
		// bFreq is narrowed to a byte, so only 0 to 255 keep their bit pattern. 256 becomes 0.
		msg.req_bFreq = (byte) bFreq;
		msg.req_nTime = nTime;
		// wMarketID was used as an int to pick the server type before this cast. A value above
		// 32767 selects a server type from the full int, while the request carries the wrapped
		// short.
		msg.req_wMarketID = (short) wMarketID;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * K线走势
	 * 
	 * @param pszCode
	 * @param nDate
	 * @param wkxType
	 * @param wCount
	 * @param wTech
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQKXMsg hq_kx(String pszCode, int nDate, short wkxType, short wCount, short wTech, short wMarketID,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format(
				"hq_kx(pszCode:%s, nDate:%d, wkxType:%d, wCount:%d," + "wTech:%d, wMarketID:%d, level:%s, msgFlag:%s,"
						+ " cmdVersion:%d)", pszCode, nDate, wkxType, wCount, wTech, wMarketID, lvl.toString(),
				msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQKXMsg msg = new HQKXMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		msg.req_pszCode = pszCode;
		msg.req_nDate = nDate;
		msg.req_wkxType = wkxType;
		msg.req_wCount = wCount;
		msg.req_wTech = wTech;
		msg.req_wMarketID = wMarketID;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * socket请求
	 * 
	 * @param pszCode
	 * @param marketCode
	 * @param listener
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQLINKMsg hq_link(String pszCode, String marketCode, ANetReceiveListener listener, EMsgLevel lvl,
			String msgFlag, int cmdVersion, INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_link(pszCode:%s, marketCode:%s, level:%s," + "msgFlag:%s, cmdVersion:%d",
				pszCode, marketCode, lvl.toString(), msgFlag, cmdVersion));

		// The server type is fixed instead of being derived from a market id. This request always
		// goes to the same server type, whatever pszCode or marketCode hold.
		int serverType = 4;
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQLINKMsg msg = new HQLINKMsg(owner, timer, connInfo, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_pszCode = pszCode;
		msg.req_marketCode = marketCode;
		msg.setListener(listener);

		// The request is always queued in the foreground.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 排行
	 * 
	 * @param wMarketID
	 * @param wType
	 * @param bSort
	 * @param bDirect
	 * @param wFrom
	 * @param wCount
	 * @param pSZBKCode
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQPXMsg hq_px(short wMarketID, short wType, byte bSort, byte bDirect, short wFrom, short wCount,
			String pSZBKCode, ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag,
			int cmdVersion, INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_px(wMarketID:%d, wType:%d, bSort:%d, bDirect:%d,"
				+ "wFrom:%d, wCount:%d, pSZBKCode:%s, queueType:%s, level:%s, msgFlag:%s,"
				+ "cmdVersion:%d", wMarketID, wType, bSort, bDirect, wFrom, wCount, pSZBKCode, queuetype.toString(),
				lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQPXMsg msg = new HQPXMsg(owner, timer, connInfo, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = wMarketID;
		msg.req_wType = wType;
		msg.req_bSort = bSort;
		msg.req_bDirect = bDirect;
		msg.req_wFrom = wFrom;
		msg.req_wCount = wCount;
		msg.req_pSZBKCode = pSZBKCode;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 期货排行
	 * 
	 * @param wMarketID
	 * @param wType
	 * @param bSort
	 * @param bDirect
	 * @param wFrom
	 * @param wCount
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQQHPXMsg hq_qhpx(short wMarketID, short wType, byte bSort, byte bDirect, short wFrom, short wCount,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format(
				"hq_qhpx(wMarketID:%d, wType:%d, bSort:%d, bDirect:%d,"
						+ " wFrom:%d, wCount:%d, queueType:%s, level:%s, msgFlag:%s,"
						+ " cmdVersion:%d)", wMarketID, wType, bSort, bDirect, wFrom, wCount, queuetype.toString(),
				lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQQHPXMsg msg = new HQQHPXMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = wMarketID;
		msg.req_wType = wType;
		msg.req_bSort = bSort;
		msg.req_bDirect = bDirect;
		msg.req_wFrom = wFrom;
		msg.req_wCount = wCount;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 拼音请求
	 * 
	 * @param wType
	 * @param pszPattern
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQPYMsg hq_py(short wType, String pszPattern, short wMarketID, ANetReceiveListener listener,
			EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion, INetMsgOwner owner,
			NetTimer timer) {
		log.d(Tag, String.format("hq_py(wType:%d, pszPattern:%s, wMarketID:%s, queueType:%s,"
				+ "level:%s, msgFlag:%s, cmdVersion:%d)", wType, pszPattern, wMarketID, queuetype.toString(),
				lvl.toString(), msgFlag, cmdVersion));

		// The server type is still derived from wMarketID even when it is -1 or 0 and the request
		// itself carries no market.
		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQPYMsg msg = new HQPYMsg(owner, timer, connInfo, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wType = wType;
		msg.req_pszPattern = pszPattern;
		// -1 和 0 时不指定市场
		if (wMarketID != -1 && wMarketID != 0) {
			msg.req_wMarketID = wMarketID;
		}
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 综合排名
	 * 
	 * @param wMarketID
	 * @param wType
	 * @param wSortCount
	 * @param bSort
	 * @param bDirect
	 * @param wFrom
	 * @param wCount
	 * @param listener
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQZHPMMsg hq_zhpm(short wMarketID, short wType, short wSortCount, byte[] bSort, byte[] bDirect,
			short wFrom, short wCount, ANetReceiveListener listener, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		// This is the only factory that writes no debug log before building the message.
		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQZHPMMsg msg = new HQZHPMMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = wMarketID;
		msg.req_wType = wType;
		// wSortCount is stored in the field named req_wShortCount. Nothing here checks it against
		// the lengths of bSort or bDirect.
		msg.req_wShortCount = wSortCount;
		// The bSort and bDirect arrays are assigned, not copied. If the caller changes them after
		// this call, the queued request sees those changes.
		msg.req_bSort = bSort;
		msg.req_bDirect = bDirect;
		msg.req_wFrom = wFrom;
		msg.req_wCount = wCount;
		msg.setListener(listener);

		// The request is always queued in the foreground.
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(EMsgQueueType.foreground, msg);
		return msg;
	}

	/**
	 * 自选行情
	 * 
	 * @param wCount
	 * @param pszCodes
	 * @param bSort
	 * @param bDirect
	 * @param wFrom
	 * @param marketList
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQZXMsg hq_zx(short wCount, String pszCodes, byte bSort, byte bDirect, short wFrom,
			String marketList, ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag,
			int cmdVersion, INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_zx(wCount:%d, pszCode:%s, bSort:%d, bDriect:%d, "
				+ "wFrom:%d, marketList:%s, queueType:%s, level:%s, msgFlag:%s,"
				+ "cmdVersioin:%d)", wCount, pszCodes, bSort, bDirect, wFrom, marketList, queuetype.toString(),
				lvl.toString(), msgFlag, cmdVersion));

		// The server type is fixed, as in hq_link, because one request can carry codes from
		// several markets in marketList.
		int serverType = 4;
		ConnectionInfo connInfo = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQZXMsg msg = new HQZXMsg(owner, timer, connInfo, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wCount = wCount;
		msg.req_pszCodes = pszCodes;
		msg.req_bSort = bSort;
		msg.req_bDirect = bDirect;
		msg.req_wFrom = wFrom;
		// An empty marketList or the literal "-1" leaves req_marketList at its default, so the
		// request names no markets. Any other value is passed through unchanged.
		if (!StringUtils.isEmpty(marketList) && !marketList.equals("-1")) {
			msg.req_marketList = marketList;
		}
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 综合排名K线
	 * 
	 * @param pszCode
	 * @param nDate
	 * @param wkxType
	 * @param wCount
	 * @param wTech
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQKXZHMsg hq_kxzh(String pszCode, int nDate, short wkxType, short wCount, short wTech, short wMarketID,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format(
				"hq_kxzh(pszCode:%s, nDate:%d, wkxType:%d, wCount:%d," + "wTech:%d, wMarketID:%d, queueType:%s, level:%s, "
						+ "msgFlag:%s,cmdVersion:%d)", pszCode, nDate, wkxType, wCount, wTech, wMarketID,
				queuetype.toString(), lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQKXZHMsg msg = new HQKXZHMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = wMarketID;
		msg.req_pszCode = pszCode;
		// The K-line parameters are stored under the differently named req_dwKXDate, req_wKXType
		// and req_KXCount fields of this message type.
		msg.req_dwKXDate = nDate;
		msg.req_wKXType = wkxType;
		msg.req_KXCount = wCount;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}
	/**
	 * 综合排名K线
	 * 
	 * @param pszCode
	 * @param nDate
	 * @param wkxType
	 * @param wCount
	 * @param wTech
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQKXZHMsg hq_kxzh_huancun(String pszCode, int nDate, short wkxType, short wCount,int time, short wTech, short wMarketID,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format(
				"hq_kxzh(pszCode:%s, nDate:%d, wkxType:%d, wCount:%d," + "wTech:%d, wMarketID:%d, queueType:%s, level:%s, "
						+ "msgFlag:%s,cmdVersion:%d)", pszCode, nDate, wkxType, wCount, wTech, wMarketID,
				queuetype.toString(), lvl.toString(), msgFlag, cmdVersion));
		
		// This method builds the same HQKXZHMsg request as hq_kxzh. Its only difference is setting
		// req_dwKXTime from time below. Its log line reuses the hq_kxzh label and does not print
		// time.
		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQKXZHMsg msg = new HQKXZHMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = wMarketID;
		msg.req_pszCode = pszCode;
		msg.req_dwKXDate = nDate;
		msg.req_wKXType = wkxType;
		msg.req_KXCount = wCount;
		// time is stored as given, with no narrowing.
		msg.req_dwKXTime=time;
		msg.setListener(listener);
		
		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 期货综合排名K线
	 * 
	 * @param pszCode
	 * @param nDate
	 * @param wkxType
	 * @param wCount
	 * @param wTech
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQQHKXZHMsg hq_qhkxzh(String pszCode, int nDate, short wkxType, short wCount, short wTech,
			short wMarketID, ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag,
			int cmdVersion, INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_qhkxzh(pszCode:%s, nDate:%d, wkxType:%d, wCount:%d,"
				+ "wTech:%d, wMarketID:%d, queueType:%s, level:%s, msgFlag:%s,"
				+ "cmdVersion:%d)", pszCode, nDate, wkxType, wCount, wTech, wMarketID, queuetype.toString(),
				lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQQHKXZHMsg msg = new HQQHKXZHMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = wMarketID;
		msg.req_pszCode = pszCode;
		// Same field mapping as hq_kxzh: nDate goes to req_dwKXDate and wCount goes to
		// req_KXCount.
		msg.req_dwKXDate = nDate;
		msg.req_wKXType = wkxType;
		msg.req_KXCount = wCount;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 综合排名分时走势
	 * 
	 * @param stockCode
	 * @param nDate
	 * @param bFreq
	 * @param nTime
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQFSZHMsg hq_fszh(String stockCode, int nDate, int bFreq, int nTime, int wMarketID,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag, String.format("hq_fszh(stockCode:%s, nDate:%d, bFreq:%d, nTime:%d,"
				+ "wMarketID:%s, queueType:%s, level:%s, msgFlag:%s, cmdVersion:%d)",
				stockCode, nDate, bFreq, nTime, wMarketID, queuetype.toString(), lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQFSZHMsg msg = new HQFSZHMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = (short) wMarketID;
		msg.req_pszCode = stockCode;
		msg.req_nDate = nDate;
		// Here bFreq is narrowed to a short, so 256 is kept as 256. The futures variant below
		// narrows it to a byte instead.
		msg.req_bFreq = (short) bFreq;
		msg.req_nTime = nTime;
		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}

	/**
	 * 期货综合排名分时走势
	 * 
	 * @param stockCode
	 * @param nDate
	 * @param bFreq
	 * @param nTime
	 * @param wMarketID
	 * @param listener
	 * @param queuetype
	 * @param lvl
	 * @param msgFlag
	 * @param cmdVersion
	 * @param owner
	 * @param timer
	 */
	public static HQQHFSZHMsg hq_qhfszh(String stockCode, int nDate, int bFreq, int nTime, int wMarketID,
			ANetReceiveListener listener, EMsgQueueType queuetype, EMsgLevel lvl, String msgFlag, int cmdVersion,
			INetMsgOwner owner, NetTimer timer) {
		log.d(Tag,
				String.format("hq_qhfszh(stockCode:%s, nDate:%d, bFreq:%d, nTime:%d,"
						+ "wMarketID:%d, queueType:%s, level:%s, msgFlag:%s, cmdVersion:%s)", stockCode, nDate, bFreq,
						nTime, wMarketID, queuetype.toString(), lvl.toString(), msgFlag, cmdVersion));

		int serverType = ProtocolUtils.getQuoteServerTypeAsMarketId(wMarketID);
		ConnectionInfo conn = ConnectionInfo.newConnectionInfoSockePost(serverType, true);
		HQQHFSZHMsg msg = new HQQHFSZHMsg(owner, timer, conn, lvl, msgFlag, cmdVersion);
		// 设置请求参数
		msg.req_wMarketID = (short) wMarketID;
		msg.req_pszCode = stockCode;
		msg.req_nDate = nDate;
		// bFreq is narrowed to a byte here, so 256 becomes 0. The same bFreq sent through hq_fszh
		// would stay 256.
		msg.req_bFreq = (byte) bFreq;
		msg.req_nTime = nTime;

		msg.setListener(listener);

		NetMsgQueuesProxy.getInstance().getQueues().addMsg(queuetype, msg);
		return msg;
	}
}

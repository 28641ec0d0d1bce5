/*
 * Formats network-framework events into debug log lines of the form [step]message-info:extra and
 * sends them through Logger. Every method that takes a message starts with the same prefix from
 * simple(), so all lines about one message can be matched up by its flag, its main-sub function
 * number and its hash code.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.log.Logger;

/**
 * 网络框架日志工具类，所有日志以debug级别输出，格式为 [步骤]消息信息:附加信息
 */
public final class NetLogs {

	private NetLogs() {
	}

	/**
	 * 输出消息详细信息（标识、功能号、各状态、级别、服务器）
	 */
	public static void d_msginfo(ANetMsg msg, String tag, String step, String info) {
		// The connection info or its server info may be missing. Either case prints null for the
		// url instead of failing.
		ServerInfo si = msg.getConnectionInfo() == null ? null : msg.getConnectionInfo().getServerInfo();
		Logger.getLogger().d(tag, String.format("[%s]%s[ms:%s][ss:%s][rs:%s][lv:%s][url:%s]:%s", step, simple(msg),
				msg.getMsgStatus(), msg.getSendStatus(), msg.getReceiveStatus(), msg.getMsgLevel(),
				si == null ? null : si.getUrl(), info));
	}

	/**
	 * 输出消息简要信息（标识、功能号）
	 */
	public static void d_msginfo_simple(ANetMsg msg, String tag, String step, String info) {
		Logger.getLogger().d(tag, String.format("[%s]%s:%s", step, simple(msg), info));
	}

	/**
	 * 输出连接发送步骤，conn可以为null
	 */
	public static void d_netstep(ANetMsg msg, ANetConnection conn, String tag, String step) {
		Logger.getLogger().d(tag, String.format("[%s]%s[conn:%s][ss:%s][ms:%s]", step, simple(msg),
				conn == null ? null : Integer.toHexString(conn.hashCode()), msg.getSendStatus(), msg.getMsgStatus()));
	}

	/**
	 * 输出定时器步骤
	 */
	public static void d_time(String tag, String timerFlag, String step, String info) {
		Logger.getLogger().d(tag, String.format("[Timer:%s][%s]:%s", timerFlag, step, info));
	}

	/**
	 * 输出定时器中消息的步骤
	 */
	public static void d_time_msginfo(String timerFlag, ANetMsg msg, String tag, String step, String info) {
		Logger.getLogger().d(tag, String.format("[Timer:%s][%s]%s:%s", timerFlag, step, simple(msg), info));
	}

	private static String simple(ANetMsg msg) {
		// The hex hash code tells apart two messages that share a flag and function numbers, such
		// as two requests of the same function sent close together.
		return String.format("[%s][%s-%s][%s]", msg.getMsgFlag(), msg.getnMFuncNo(), msg.getnSFuncNo(),
				Integer.toHexString(msg.hashCode()));
	}
}

/*
 * Chooses the server a message is resent to, based on the servers it was already sent to and the
 * servers ServerInfoMgr lists for the current server's type.
 */
package com.fennovik.commons.netformwork.util;

import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;

import java.util.List;

/**
 * 连接信息工具
 */
public class ConnectionInfoUtils {

	private ConnectionInfoUtils() {
	}

	/**
	 * 为重发换一台服务器：把当前服务器记为已发送，再从 ServerInfoMgr 中同类型的服务器里
	 * 按顺序取第一台还没发送过的，设为连接的服务器。
	 * @return 找到并设置了新服务器时为 true；同类型的服务器都已发送过（或没有）时为 false
	 */
	public static boolean setResentServer(ConnectionInfo connInfo) {
		ServerInfo current = connInfo.getServerInfo();
		if (current == null) {
			return false;
		}
		// The current server is recorded first so the search below skips it.
		connInfo.markSentServer();
		List<ServerInfo> servers = ServerInfoMgr.getInstance().getServerInfos(current.getServerType());
		if (servers == null) {
			return false;
		}
		List<ServerInfo> sent = connInfo.getSentServers();
		// Takes the first server in list order that was not yet tried. For example, with servers
		// [A, B, C] and a sent list holding A, it picks B. Once the sent list holds A, B and C, it
		// returns false.
		for (ServerInfo server : servers) {
			if (!sent.contains(server)) {
				connInfo.setServerInfo(server);
				return true;
			}
		}
		return false;
	}
}

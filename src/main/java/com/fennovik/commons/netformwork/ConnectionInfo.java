/*
 * Describes how one message reaches its server: the target ServerInfo, a resend flag, transport,
 * proxy host and port, timeout, request method and network type. Instances come only from the
 * static factories, which read the current proxy setting: a non-empty proxy host selects HTTP,
 * otherwise socket, always with a timeout of 50*1000 and POST. It also keeps a list of servers
 * already used through markSentServer and holds the ANetConnection that ANetConnection.setNetMsg
 * registers on it.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.proxy.NetProxyInfo;
import com.fennovik.commons.netformwork.proxy.NetProxyInfoProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接信息对象<br>
 * ServerInfo(服务器信息)<br>
 * reSend(是否重发)<br>
 * proxyHost(代理IP)<br>
 * proxyPort(代理端口)<br>
 * connType(连接方式)<br>
 * timeOut(超时时间)<br>
 * connMethod(请求方式)
 */
public class ConnectionInfo {
	// 连接方式：http
	public static final int CONN_TYPE_HTTP = 1;
	// 连接方式：socket
	public static final int CONN_TYPE_SOCKET = 2;

	// 连接网络类型：gprs
	public static final int CONN_NET_GPRS = 1;
	// 连接网络类型：ctwap
	public static final int CONN_NET_CTWAP = 2;
	// 连接网络类型：wifi
	public static final int CONN_NET_WIFI = 3;
		
	// 连接请求方式：GET
	public static final int CONN_METHOD_GET = 1;
	// 连接请求方式：POST
	public static final int CONN_METHOD_POST = 2;

	// 服务器信息
	private ServerInfo serverInfo;

	/**
	 *  创建连接信息，有代理时使用http连接，否则使用socket连接
	 * @param serverInfo 服务器信息
	 * @param isReSend 是否需要重新发送
	 * @param timeOut 连接超时时间
	 * @param connMethod 连接请求方式:CONN_METHOD_GET/CONN_METHOD_POST
	 */
	private static ConnectionInfo newConnectionInfo(ServerInfo serverInfo, boolean isReSend,
			int timeOut, int connMethod) {
		// The branches below decide the final value: a proxy host gives CONN_TYPE_HTTP, an empty
		// one gives CONN_TYPE_SOCKET.
		int connType = ConnectionInfo.CONN_TYPE_HTTP;
		boolean isProxy = false;
		NetProxyInfo netProxyInfo = NetProxyInfoProxy.getInstance().getNetProxyInfo();
		if (!StringUtils.isEmpty(netProxyInfo.getHost())) {
			isProxy = true;
		}
		if (isProxy) {
			connType = ConnectionInfo.CONN_TYPE_HTTP;
		} else {
			connType = ConnectionInfo.CONN_TYPE_SOCKET;
		}
		
		// The proxy host and port are stored in both cases, so a socket connection also carries
		// them.
		return new ConnectionInfo(
				serverInfo, 
				isReSend, 
				connType, 
				netProxyInfo.getHost(),
				netProxyInfo.getPort(), 
				timeOut, 
				connMethod);
	}

	/**
	 * 构造实例
	 * @param serverType 服务器类型
	 * @param isReSreSend 是否重新发送
	 * @return
	 */
	public static ConnectionInfo newConnectionInfoSockePost(int serverType,
			boolean isReSreSend) {
		// Looks up the default server for serverType in ServerInfoMgr and otherwise behaves like
		// the overload below.
		return newConnectionInfo(ServerInfoMgr.getInstance().getDefaultServerInfo(serverType),
				isReSreSend, 50*1000, CONN_METHOD_POST);
	}

	/**
	 * 构造实例
	 * @param serverInfo 服务器
	 * @param isReSreSend 是否重新发送
	 * @return
	 */
	public static ConnectionInfo newConnectionInfoSockePost(
			ServerInfo serverInfo, boolean isReSreSend) {
		return newConnectionInfo(serverInfo, isReSreSend,
				50*1000, CONN_METHOD_POST);
	}

	/**
	 * Nothing else in this class assigns connNetType, so getConnNetType reports CONN_NET_GPRS for
	 * every instance.
	 */
	private ConnectionInfo(ServerInfo serverInfo, boolean reSend, int connType,
			String proxyHost, int proxyPort, int timeOut, int connMethod) {
		super();
		this.serverInfo = serverInfo;
		this.reSend = reSend;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.connType = connType;
		this.timeOut = timeOut;
		this.connMethod = connMethod;
		connNetType = CONN_NET_GPRS;
	}

	// 已经发送过的服务器信息类对象
	private List<ServerInfo> sentServers = new ArrayList<ServerInfo>();
	// 是否重新发送
	private boolean reSend;
	// 代理IP
	private String proxyHost;
	// 代理端口
	private int proxyPort;
	// 连接方式:CONN_TYPE_HTTP/CONN_TYPE_SOCKET
	private int connType;
	// 连接超时时间
	private int timeOut;
	// 连接请求方式:CONN_METHOD_GET/CONN_METHOD_POST
	private int connMethod;
	// 当前网络方式:CONN_NET_CTWAP/CONN_NET_GPRS/CONN_NET_WIFI
	private int connNetType;
	// 保持当前请求所建立的连接
	private ANetConnection netConnection;

	/**
	 * 获取已经发送过的服务器信息类对象
	 * @return
	 */
	public List<ServerInfo> getSentServers() {
		return sentServers;
	}

	/**
	 * 保存已经发送过的服务器信息类对象
	 */
	public void markSentServer() {
		sentServers.add(serverInfo);
	}
	/**
	 * 设置服务类信息
	 * @param serverInfo
	 */
	public void setServerInfo(ServerInfo serverInfo) {
		// Replacing the server does not clear sentServers, so the list keeps every server marked
		// on this instance.
		this.serverInfo = serverInfo;
	}
	/**
	 * 获取服务类信息
	 * @return
	 */
	public ServerInfo getServerInfo() {
		return serverInfo;
	}
	/**
	 * 获取是否需要重新发送
	 * @return
	 */
	public boolean isReSend() {
		return reSend;
	}

	/**
	 * 获取连接方式
	 * @return
	 */
	public int getConnType() {
		return connType;
	}
	/**
	 * 获取代理IP
	 * @return
	 */
	public String getProxyHost() {
		return proxyHost;
	}
	/**
	 * 获取代理端口
	 * @return
	 */
	public int getProxyPort() {
		return proxyPort;
	}
	/**
	 * 获取连接超时时间
	 * @return
	 */
	public int getTimeOut() {
		return timeOut;
	}
	/**
	 * 获取连接请求方式:CONN_METHOD_GET/CONN_METHOD_POST
	 */
	public int getConnMethod() {
		return connMethod;
	}

	/**
	 * 获取当前网络方式:CONN_NET_CTWAP/CONN_NET_GPRS/CONN_NET_WIFI
	 */
	public int getConnNetType() {
		return connNetType;
	}

	/**
	 * 获取当前连接对象
	 * @return
	 */
	public ANetConnection getNetConnection() {
		return netConnection;
	}
	/**
	 * 设置当前连接对象
	 */
	public void setNetConnection(ANetConnection netConnection) {
		// ANetConnection.setNetMsg sets this each time a message is bound, so it holds the most
		// recent connection.
		this.netConnection = netConnection;
	}
}

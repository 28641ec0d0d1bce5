/*
 * Holds a proxy host and port fixed by the constructor; nothing here can change them afterwards.
 */
package com.fennovik.commons.netformwork.proxy;

/**
 * 网络代理信息（代理主机和端口），主机为空表示没有代理
 */
public class NetProxyInfo {

	private String host;
	private int port;

	public NetProxyInfo(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * 获取代理主机
	 */
	public String getHost() {
		return host;
	}

	/**
	 * 获取代理端口
	 */
	public int getPort() {
		return port;
	}
}

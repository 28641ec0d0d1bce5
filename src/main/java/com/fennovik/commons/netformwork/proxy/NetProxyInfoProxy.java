/*
 * Holds the single ANetProxyInfoFactory for the process. getNetProxyInfo asks the factory on every
 * call and does not cache the result, so setNetProxyInfoFactory must run before the first call.
 */
package com.fennovik.commons.netformwork.proxy;

/**
 * 网络代理信息代理，FormworkInit设置ANetProxyInfoFactory，ConnectionInfo通过它取当前代理信息
 */
public final class NetProxyInfoProxy {

	private static final NetProxyInfoProxy instance = new NetProxyInfoProxy();
	private ANetProxyInfoFactory factory;

	private NetProxyInfoProxy() {
	}

	public static NetProxyInfoProxy getInstance() {
		return instance;
	}

	public void setNetProxyInfoFactory(ANetProxyInfoFactory factory) {
		this.factory = factory;
	}

	/**
	 * 从已设置的工厂获取当前代理信息
	 */
	public NetProxyInfo getNetProxyInfo() {
		return factory.getNetProxyInfo();
	}
}

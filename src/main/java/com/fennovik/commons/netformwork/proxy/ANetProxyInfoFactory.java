package com.fennovik.commons.netformwork.proxy;

/**
 * 获取代理信息接口类.
 */
public abstract class ANetProxyInfoFactory {

	/**
	 * 获取当前代理信息.
	 * @return NetProxyInfo
	 */
	public abstract NetProxyInfo getNetProxyInfo();
}

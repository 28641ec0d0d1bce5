/*
 * Builds proxy settings from the APN engine's proxy host and port, reading the engine afresh and
 * creating a new NetProxyInfo on each call.
 */
package com.fennovik.commons.android.base.net;

import com.fennovik.commons.android.base.net.apn.APNEngine;
import com.fennovik.commons.netformwork.proxy.ANetProxyInfoFactory;
import com.fennovik.commons.netformwork.proxy.NetProxyInfo;

public class BaseNetProxyInfoFactory extends ANetProxyInfoFactory {

	@Override
	public NetProxyInfo getNetProxyInfo() {
		APNEngine engine = APNEngine.getAPNEngine();
		NetProxyInfo netProxyInfo = new NetProxyInfo(engine.getProxyHost(), engine.getProxyPort());
		return netProxyInfo;
	}

}

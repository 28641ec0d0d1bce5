/*
 * Holds one eagerly created instance that stores the AViewInfoMgr used by ViewGuide; getMgr
 * returns null until setViewInfoMgr is called.
 */
package com.fennovik.commons.android.base;

public class ViewInfoMgrProxy {
	
	private static final ViewInfoMgrProxy instance = new ViewInfoMgrProxy();
	
	//勿进行初始化
	private AViewInfoMgr mgr = null;
	
	private ViewInfoMgrProxy() { 
	}
	
	public static ViewInfoMgrProxy getInstance() {
		return instance;
	}

	public void setViewInfoMgr(AViewInfoMgr mgr) {
		this.mgr = mgr;
	} 
	
	public AViewInfoMgr getMgr() {
		return this.mgr;
	}
	
}

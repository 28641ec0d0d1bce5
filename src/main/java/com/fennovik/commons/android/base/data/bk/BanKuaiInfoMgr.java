/*
 * Holds one process-wide sector tree root, created with the class. The loaders in BanKuaiInfoUtils
 * add level-one and level-two nodes beneath it.
 */
package com.fennovik.commons.android.base.data.bk;

/**
 * 板块数据管理单例类
 */
public class BanKuaiInfoMgr {
	private final static BanKuaiInfoMgr instance = new BanKuaiInfoMgr();
	public final static BanKuaiInfoMgr getInstance(){
		return instance;
	}
	private BanKuaiInfo rootInfo = new BanKuaiInfo();
	private BanKuaiInfoMgr(){
		
	}
	
	public BanKuaiInfo getRootInfo(){
		return rootInfo;
	}
}

/*
 * A tree node for sector data: each node holds a code, name, market id and type, and keeps its
 * children both in insertion order in a list and keyed by code in a map, so children can be
 * fetched by position or by code.
 */
package com.fennovik.commons.android.base.data.bk;

import com.fennovik.commons.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 板块的ｐｏｊｏ数据
 */
public class BanKuaiInfo{
	public int wType;
	public String pszCode;
	public String pszName;
	public int wMarketID;

	private List<BanKuaiInfo> lstChilds = new ArrayList<BanKuaiInfo>();
	private Map<String, BanKuaiInfo> mapChilds = new HashMap<String, BanKuaiInfo>();
	
	//添加子节点
	public void addChild(BanKuaiInfo info){
		// The map and the list are updated together. If a code repeats, lookup by code returns the
		// newest node while the list keeps both entries.
		mapChilds.put(info.pszCode, info);
		lstChilds.add(info);
		Logger.getLogger().d("BanKuaiInfo", String.format("[addBanKuaiInfo][pc:%s,pn:%s,cc:%s,cn:%s]", pszCode, pszName, info.pszCode,info.pszName));
	}
	
	//获取子节点列表
	public List<BanKuaiInfo> getChilds(){
		return lstChilds;
	}
	
	//检查子节点列表是否为空
	public boolean isChildEmpty(){
		return lstChilds.isEmpty();
	}
	
	//获取对应代码的子节点
	public BanKuaiInfo getChild(String bkCode){
		return mapChilds.get(bkCode);
	}
	
	//获取对应下标的子节点
	public BanKuaiInfo getChild(int index){
		return lstChilds.get(index);
	}
}

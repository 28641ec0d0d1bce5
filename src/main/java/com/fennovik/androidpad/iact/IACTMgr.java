/*
 * Keeps per-service chat messages in memory in three maps keyed by service ID: unread, read and
 * history records. They are reached through the single instance from getInstance. The list getters
 * create and store an empty copy-on-write list on first use, so they never return null and callers
 * can add to the result. Moving unread records to read works on those same stored lists.
 */
package com.fennovik.androidpad.iact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class IACTMgr {
	
	private static IACTMgr mgr = new IACTMgr();

	/**
	 * 服务序列号和IACTAgentInfo的映射关系
	 */
	private Map<String,IACTAgentInfo> mapServiceAgent = new HashMap<String,IACTAgentInfo>();
	/**
	 * 代理ID和IACTAgentInfo的映射关系
	 */
	private Map<String,IACTAgentInfo> mapAgent = new HashMap<String,IACTAgentInfo>();
	
	/**
	 * 未读消息Map
	 */
	private Map<String,List<IACTRecord>> mapUnreadRecord = new ConcurrentHashMap<String,List<IACTRecord>>();
	
	/**
	 * 已读消息Map
	 */
	private Map<String,List<IACTRecord>> mapReadedRecord = new ConcurrentHashMap<String,List<IACTRecord>>();
	
	/**
	 * 历史消息Map
	 */
	private Map<String,List<IACTRecord>> mapHistoryRecord = new ConcurrentHashMap<String,List<IACTRecord>>();
	
	private Map<Integer,List<String>> mapShortcutData = new ConcurrentHashMap<Integer,List<String>>();
	
	public static IACTMgr getInstance() {
		return mgr;
	}
	
	/**
	 * Returns null when no agent is mapped to the service ID.
	 */
	public IACTAgentInfo getAgent(String serviceID) {
		return mapServiceAgent.get(serviceID);
	}
	
	public List<IACTRecord> getReadedRecords(String serviceID) {
    	List<IACTRecord> lst = mapReadedRecord.get(serviceID);
    	if (lst == null) 
    		lst = new CopyOnWriteArrayList<IACTRecord>();
    	// Putting the list back on every call changes nothing for an existing list, and it
    	// registers a new one so that later adds are kept.
    	mapReadedRecord.put(serviceID, lst);
    	return lst;
    }
	
	public void addReadedRecord(String serviceID, IACTRecord record) {
		List<IACTRecord> lst = getReadedRecords(serviceID);
		lst.add(record);
	}
	
	public void addReadedRecord(String serviceID, String sAgentID, String agentName, int color, String text) {
		IACTRecord record = new IACTRecord();
		record.setsServiceID(serviceID);
		record.setsAgentID(sAgentID);
		record.setsTextColor(color);
		record.setsAgentName(agentName);
		record.setsText(text);
		// The time is taken at the moment of adding, so a record added at a quarter past two in
		// the afternoon gets 14:15:00.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		record.setsTimer(sdf.format(new Date()));
		
		addReadedRecord(serviceID, record);
    }

	/**
	 * 将未读消息转移到已读消息列表中
	 * @param serviceID
	 */
	public void moveUnreadToReadRecord(String serviceID) {
		List<IACTRecord> lstUnread = getUnreadRecords(serviceID);
		List<IACTRecord> lstReaded = getReadedRecords(serviceID);
		// Iterating a CopyOnWriteArrayList walks a snapshot, so removing each record from the same
		// list inside the loop neither skips elements nor throws, and records keep their order in
		// the read list.
		for (IACTRecord r : lstUnread) {
			lstReaded.add(r);
			lstUnread.remove(r);
		}
	}
	
    public List<IACTRecord> getUnreadRecords(String serviceID) {
    	List<IACTRecord> lst = mapUnreadRecord.get(serviceID);
    	if (lst == null) 
    		lst = new CopyOnWriteArrayList<IACTRecord>();
    	mapUnreadRecord.put(serviceID, lst);
    	return lst;
    }
    
    public List<IACTRecord> getHistoryRecords(String serviceID) {
    	List<IACTRecord> lst = mapHistoryRecord.get(serviceID);
    	if (lst == null) 
    		lst = new CopyOnWriteArrayList<IACTRecord>();
    	mapHistoryRecord.put(serviceID, lst);
    	return lst;
    }
}

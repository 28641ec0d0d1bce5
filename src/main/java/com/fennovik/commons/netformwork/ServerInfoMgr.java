/*
 * Process-wide registry of servers keyed by integer server type, reached through one eagerly
 * created instance. It holds two maps: a single default server per type and a list of connected
 * servers per type. Callers add entries one at a time or replace either map wholesale, and clear
 * them per type or all at once. The getters return the live maps and lists, so changes made
 * through them alter the registry directly.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerInfoMgr {
    private static Logger log = Logger.getLogger();
    
    private static ServerInfoMgr instance = new ServerInfoMgr();
    
    
    private Map<Integer, ServerInfo> mapDefaultServers = new HashMap<Integer, ServerInfo>();
    /** 当前连接的服务器 */
    private Map<Integer, List<ServerInfo>> mapServers = new HashMap<Integer, List<ServerInfo>>();
    
    public static ServerInfoMgr getInstance() {
        return instance;
    }
    private ServerInfoMgr() {
    }

    /** 
     * 添加连接服务器信息
     * @param server
     */
    public final void addServerInfo(ServerInfo server) {
        if(server != null){
        	// A newly created list is stored only when the server was really added, so this method
        	// never leaves a type mapped to an empty list.
        	List<ServerInfo> lstServerInfos = mapServers.get(server.getServerType());
            if(lstServerInfos == null){
            	lstServerInfos = new ArrayList<ServerInfo>();
            }
            boolean addSuccess = false;
            
            // contains relies on ServerInfo.equals, so an entry with the same type and url is
            // skipped even if its name or flag differ. For example, adding type 1 at "a:80" twice
            // leaves one element.
            if(!lstServerInfos.contains(server)){
            	lstServerInfos.add(server);
            	addSuccess = true;
            }
            if(addSuccess) mapServers.put(server.getServerType(), lstServerInfos);
            
            log.w("ServerInfoMgr", String.format("addServerInfo:::addServer:servertype:%s, serverFlag:%s,serverName:%s, url:%s, kl:%s, success:%s, mapServers.size:%s",
            		server.getServerType(),server.getServerFlag(),server.getServerName(),server.getUrl(),server.isKeepAlive(),addSuccess, mapServers.size()));
        }
    }
    
    /**
     * 获取默认服务器
     */
    public final ServerInfo getDefaultServerInfo(int type){
    	return mapDefaultServers.get(type);
    }
    
    public final Map<Integer, ServerInfo> getDefaultServers(){
    	return mapDefaultServers;
    }
	
    /**
	 * 设置默认服务器信息
	 * */
    public final void setDefaultServerInfo(ServerInfo si){
        if(si != null){
        	mapDefaultServers.put(si.getServerType(), si);
        }
    }
    /**
     * 添加默认服务器信息（该类型尚无默认服务器时）
     * @param si
     */
    public final void addDefaultServerInfo(ServerInfo si){
    	// Only the first default for a type is kept; setDefaultServerInfo is the call that
    	// overwrites an existing one.
    	if(si != null && mapDefaultServers.get(si.getServerType()) == null){
    		mapDefaultServers.put(si.getServerType(), si);
    		 log.e("ServerInfoMgr",String.format("addServerInfo:::mapDefaultServers is null:%s,serverType:%s,sUrl:%s, sName:%s,mapDefaultServers.size:%s",mapDefaultServers.get(si.getServerType())==null,si.getServerType(),si.getUrl(),si.getServerName(),
	                 		mapDefaultServers.size()));
    	}
    }
    
    public final void setDefaultServers(Map<Integer, ServerInfo> servers){
    	if(servers != null){
    		 log.e("ServerInfoMgr",String.format("setDefaultServers:::servers.size:%s",servers.size()));
    		// The given map becomes the registry's own map, so later changes the caller makes to
    		// it show up here.
    		mapDefaultServers = servers;
    	}
    }
    
    
    public final List<ServerInfo> getServerInfos(int type){
        return mapServers.get(type);
    }
    
    public final Map<Integer, List<ServerInfo>> getServers(){
    	return mapServers;
    }
    
    public final void setServers(Map<Integer, List<ServerInfo>> servers){
    	if(servers != null){
    		mapServers = servers;
    	}
    }
    
    public final void clearDefaultServerInfo(int type){
    	log.e("ServerInfoMgr",String.format("clearDefaultServerInfo:::serverType:%s, mapDefaultServers.size:%s, mapServers.size:%s",type,mapDefaultServers.size(), mapServers.size()));
    	// Removes both the connected list and the default for the type; a type missing from either
    	// map is simply skipped.
    	if(mapServers.containsKey(type)){
    		mapServers.remove(type);
    	}
    	if(mapDefaultServers.containsKey(type)){
    		mapDefaultServers.remove(type);
    	}
    }
    
    public final void clearAllServerInfo(){
    	mapServers.clear();
    	mapDefaultServers.clear();
    }
    

    
}

/*
 * Loads login servers into the shared ServerInfoMgr singleton under type 1 and writes the current
 * server state back to the "mf_system_data" preferences. At startup FormworkInit calls
 * getServerInfoFromConfig and then getServerInfoFromSysFile. The first acts only when no URL list
 * is saved and the second only when one is, so at most one of them adds servers. save() writes the
 * type-1 servers as two comma lists, picks defaults for types 4, 8, 18 and 1, and stores the
 * type-1 default as "url,name,type". The URL and name lists are matched by position, so their
 * order must stay in step.
 */
package com.fennovik.androidpad;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;

import java.util.List;

public class AuthServerInfoUtils {
    
    /**
     * Uses the SysConfig addresses and names only on first run, when no URL list has been saved
     * yet.
     */
    public static final void getServerInfoFromConfig(){
        String oldValue = (String) Sys.getPreference("mf_system_data", "PRES_SYS_DEFAULE_LOGIN_SERVER_URLS", Sys.PREF_TYPE_STRING);
        if(StringUtils.isEmpty(oldValue)){ 
            //如果为空，则从配置中读取
            addToServerInfos(SysConfig.defaultServerAddress, SysConfig.defaultServerNames);
        }
    }
    
    /**
     * 从系统文件中读取服务器地址
     */
    public static final void getServerInfoFromSysFile() {
        String oldValue = (String) Sys.getPreference("mf_system_data", "PRES_SYS_DEFAULE_LOGIN_SERVER_URLS", Sys.PREF_TYPE_STRING);
        // Runs only when a URL list was saved by save(). The type-1 default is cleared first, then
        // the saved servers are added again.
        if(!StringUtils.isEmpty(oldValue)){ 
            //如果不为空，则从系统文件中读取
            //清除信息
            clear();
            // Names come from a second comma list matched to the URLs by position. If the two
            // counts differ, addToServerInfos names every server "default".
            String mServerNames =  (String) Sys.getPreference("mf_system_data", "PRES_SYS_DEFAULE_LOGIN_SERVER_NAMES", Sys.PREF_TYPE_STRING);
            addToServerInfos(oldValue,mServerNames);
            
            //添加鉴权站点的选择
            String[] serverInfos = null;
            String mAuthServerInfos = (String) Sys.getPreference("mf_system_data", "PRES_SYS_AUTH_SITE_URL", Sys.PREF_TYPE_STRING);
            if (!StringUtils.isEmpty(mAuthServerInfos)) {
                // Blanking the clicked-site preference means save() has no clicked site to match
                // until a new one is stored.
                Sys.setPreference("mf_system_data", "PRES_XML_AUTH_SITE_CLICK_URL", "");
                // The value has the "url,name,type" form written at the end of save(). For
                // "u,N,1", index 0 is the URL, index 1 is the name and index 2 is parsed as the
                // int type.
                serverInfos = mAuthServerInfos.split(",");
                
                // The URL fills both the second and fourth constructor arguments, the same layout
                // addToServerInfos uses.
                ServerInfo mAuthInfo = new ServerInfo(StringUtils.stringToInt(serverInfos[2]),
                        serverInfos[0], serverInfos[1], serverInfos[0], false);
                
                // Restores the previously saved default as the current default.
                ServerInfoMgr.getInstance().setDefaultServerInfo(mAuthInfo);
            }
            
        }
        
    }
    /**
     * 清除信息
     */
    public static final void clear() {
        // Only type 1, the type this class registers servers under, is cleared.
        ServerInfoMgr.getInstance().clearDefaultServerInfo(1);
    }
    
    /**
     * Splits the URL and name lists on commas and registers each URL as a type-1 server, both in
     * the manager and through ServerInfoUtil. An empty URL list adds nothing. For example, "a,b"
     * with names "X" gives counts 2 and 1, so both servers are named "default".
     */
    private static final void addToServerInfos(String sServers, String mServerNames){
        if(!StringUtils.isEmpty(sServers)){
            //获取服务器地址
            String[] servers = null;
            // Without a comma the string becomes a one-element array, which is what split would
            // also return.
            if(sServers.indexOf(",")!=-1){
                servers = sServers.split(",");
            }else{
                servers = new String[]{sServers};
            }
            //获取服务器名称
            String[] serverNames = null;
            if(!StringUtils.isEmpty(mServerNames)){
                if(mServerNames.indexOf(",")!=-1){
                    serverNames = mServerNames.split(",");
                }else{
                    serverNames = new String[]{mServerNames};
                }
            }
            
            for(int i=0;i<servers.length;i++){
                String serverName;
                // Names are used only when the counts match exactly, so a single missing name
                // drops every name.
                if (serverNames != null && serverNames.length == servers.length) {
                    serverName = serverNames[i];
                } else {
                    serverName = "default";
                }
                ServerInfo serverInfo = new ServerInfo(1, servers[i], serverName, servers[i], false);
                ServerInfoMgr.getInstance().addServerInfo(serverInfo);
                ServerInfoUtil.addServerInfoToDefaultServerInfo(serverInfo);
            }
        }
        
    }
    
    /**
     * 保存站点设置
     */
    public static final void save() {
        List<ServerInfo> lstServerInfo = ServerInfoMgr.getInstance().getServerInfos(1);
        StringBuilder sBuilder = new StringBuilder();
        StringBuilder sBuilderName = new StringBuilder();
        // Each entry is followed by a comma, and the trailing comma is cut off below.
        for (ServerInfo info : lstServerInfo) {
            sBuilder.append(info.getUrl()).append(",");
            sBuilderName.append(info.getServerName()).append(",");
        }
        // An empty type-1 list writes nothing, so the previously saved lists stay in place.
        if (sBuilder.length() > 0) {
            String servers = sBuilder.substring(0, sBuilder.length() - 1);
            String names = sBuilderName.substring(0, sBuilderName.length() - 1);
            Sys.setPreference("mf_system_data", "PRES_SYS_DEFAULE_LOGIN_SERVER_URLS", servers);
            Sys.setPreference("mf_system_data", "PRES_SYS_DEFAULE_LOGIN_SERVER_NAMES", names);
        }
        
        // For type 4, the first server whose URL equals the saved URL (trimmed, ignoring case)
        // becomes the default and the loop stops. If none matches, the first entry becomes the
        // default when the last entry is reached, but only if no type-4 default exists. With
        // [A,B,C] and URL B, B is chosen at index 1. With no match, A is chosen at index 2. A null
        // first entry leaves no fallback.
        String url = (String) Sys.getPreference("mf_system_data", "PRES_SYS_HQ_SITE_URL", Sys.PREF_TYPE_STRING);
        lstServerInfo = ServerInfoMgr.getInstance().getServerInfos(4);
        
        int index = 0;
        ServerInfo mServerInfo = null;
        // An empty saved URL skips selection for this type and leaves any existing default in
        // place.
        if(!StringUtils.isEmpty(url.trim())){
            //保存在单例里
            for(ServerInfo mSInfo : lstServerInfo){
                if(mSInfo!= null && mSInfo.getUrl().equalsIgnoreCase(url.trim())){
                    ServerInfoMgr.getInstance().setDefaultServerInfo(mSInfo);
                    
                    break;
                }
                
                if(index == 0){
                    mServerInfo = mSInfo;
                }
                
                //如果默认为空，默认选中哪一个
                if((mServerInfo!=null) && index == (lstServerInfo.size()-1)
                        && (!ServerInfoMgr.getInstance().getDefaultServers().containsKey(4))){
                    
                    ServerInfoMgr.getInstance().setDefaultServerInfo(mServerInfo);
                }
                
                index++;
            }
        }
        
      //保存默认设置的交易服务器
        url = (String) Sys.getPreference("mf_system_data", "PRES_SYS_JY_SITE_URL", Sys.PREF_TYPE_STRING);
        lstServerInfo = ServerInfoMgr.getInstance().getServerInfos(8);
        
        index = 0;
        mServerInfo = null;
        if(!StringUtils.isEmpty(url.trim())){
            //保存在单例里
            for(ServerInfo mSInfo : lstServerInfo){
                if(mSInfo!= null && mSInfo.getUrl().equalsIgnoreCase(url.trim())){
                    ServerInfoMgr.getInstance().setDefaultServerInfo(mSInfo);
                    
                    break;
                }
                if(index == 0){
                    mServerInfo = mSInfo;
                }
                //如果默认为空，默认选中哪一个
                if((mServerInfo!=null) && index == (lstServerInfo.size()-1)
                        && (!ServerInfoMgr.getInstance().getDefaultServers().containsKey(8))){
                    
                    ServerInfoMgr.getInstance().setDefaultServerInfo(mServerInfo);
                }
                
                index++;
                
            }
        }
        
        
        // Same matching and fallback again, for type 18.
        url = (String) Sys.getPreference("mf_system_data", "PRES_SYS_IACT_SITE_URL", Sys.PREF_TYPE_STRING);
        lstServerInfo = ServerInfoMgr.getInstance().getServerInfos(18);
        
        index = 0;
        mServerInfo = null;
        if(!StringUtils.isEmpty(url.trim())){
            //保存在单例里
            for(ServerInfo mSInfo : lstServerInfo){
                if(mSInfo!= null && mSInfo.getUrl().equalsIgnoreCase(url.trim())){
                    ServerInfoMgr.getInstance().setDefaultServerInfo(mSInfo);
                    
                    break;
                }
                if(index == 0){
                    mServerInfo = mSInfo;
                }
                //如果默认为空，默认选中哪一个
                if((mServerInfo!=null) && index == (lstServerInfo.size()-1)
                        && (!ServerInfoMgr.getInstance().getDefaultServers().containsKey(18))){
                    
                    ServerInfoMgr.getInstance().setDefaultServerInfo(mServerInfo);
                }
                
                index++;
                
            }
        }
        
        
        
        // Here url and lstServerInfo still hold the type-18 values, so this repeats the type-18
        // URL match without the fallback.
        if(!StringUtils.isEmpty(url.trim())){
            //保存在单例里
            index = 0;
            for(ServerInfo mSInfo : lstServerInfo){
                if(mSInfo!= null && mSInfo.getUrl().equalsIgnoreCase(url.trim())){
                    ServerInfoMgr.getInstance().setDefaultServerInfo(mSInfo);
                    
                    break;
                }
                index++;
                
            }
        }
        
        //选择交易站点
        String selectSiteName = (String) Sys.getPreference("mf_system_data","PRES_XML_AUTH_SITE_CLICK_URL", Sys.PREF_TYPE_STRING);
        String[] serverInfos = null;
        if (!StringUtils.isEmpty(selectSiteName.trim())) {
            serverInfos = selectSiteName.split(",");
            selectSiteName = serverInfos[1].trim();
        }
        lstServerInfo = ServerInfoMgr.getInstance().getServerInfos(1);
        index = 0;
        for (ServerInfo mSInfo : lstServerInfo) {
            // A server matches when its name contains the chosen name as a substring, or when its
            // URL equals the chosen URL ignoring case. The first match wins. For example, the
            // chosen name "Main" also matches a server named "Main 2".
            if ((!StringUtils.isEmpty(selectSiteName))
                    && ((mSInfo.getServerName().contains(selectSiteName)) || (mSInfo
                            .getUrl().equalsIgnoreCase(serverInfos[0])))) {
                ServerInfoMgr.getInstance().setDefaultServerInfo(mSInfo);

                break;
            }
            // 默认选中哪一个
            if (index == (lstServerInfo.size() - 1)
                    && (!ServerInfoMgr.getInstance().getDefaultServers()
                            .containsKey(1))) {

                ServerInfoMgr.getInstance().setDefaultServerInfo(
                        lstServerInfo.get(0));
            }

            index++;
        }
        
        // Writes the default back in the "url,name,type" form that getServerInfoFromSysFile parses
        // at the next startup.
        ServerInfo mDefaultServerInfo = ServerInfoMgr.getInstance().getDefaultServerInfo(1);
        Sys.setPreference("mf_system_data", "PRES_SYS_AUTH_SITE_URL", mDefaultServerInfo.getUrl()+","+mDefaultServerInfo.getServerName()+","+mDefaultServerInfo.getServerType());
    }

}

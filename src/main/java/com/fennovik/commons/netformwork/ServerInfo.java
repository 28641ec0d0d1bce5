/*
 * Plain holder for one server's type, flag, name, address and keep-alive setting, with a getter
 * and setter for each. Equality looks only at type and url, so two entries that differ only in
 * name, flag or keep-alive count as the same server.
 */
package com.fennovik.commons.netformwork;

public class ServerInfo {
    
    private int serverType;// 服务器类型
    private String serverFlag; // 与SN[sid1,sid2,sid3]中的 sid 三个标识分别对应
    private String serverName; //服务器名
    private String url; // ip:port
    private boolean keepAlive; // 是否需要维持长连接
    
    public ServerInfo(int serverType, String serverFlag,String serverName, String url, boolean keepAlive) {
        super();
        this.serverType = serverType;
        this.serverFlag = serverFlag; 
        this.serverName = serverName;
        this.url = url;
        this.keepAlive = keepAlive;
    }
    
    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getServerFlag() {
        return serverFlag;
    }

    public void setServerFlag(String serverFlag) {
        this.serverFlag = serverFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    @Override
    public boolean equals(Object obj){
    	if(obj instanceof ServerInfo){
    		ServerInfo other=(ServerInfo) obj;
    		
    		// The argument's url is the receiver of equals. A null url on the argument raises
    		// NullPointerException, while a null url on this instance just compares unequal.
    		return other.getServerType()==serverType&&other.getUrl().equals(url);
    	} 
    	return false;
    }
    
}

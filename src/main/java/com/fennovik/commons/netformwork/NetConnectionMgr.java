/*
 * Hands out ANetConnection instances by transport type. HTTP always gets a fresh connection.
 * Socket also gets a fresh one unless the server is keep-alive; in that case one connection per
 * server type is cached in connectionMap and reused until it is flagged isNull or removed.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.netformwork.impl.HttpNetConnectionImpl;
import com.fennovik.commons.netformwork.impl.StockNetConnectionImpl;

import java.util.HashMap;
import java.util.Map;

// 网络连接类管理类
class NetConnectionMgr {

	// 单例 
	private final static NetConnectionMgr instance = new NetConnectionMgr();
		
	
	// 长连接管理器
	private Map<Integer, ANetConnection> connectionMap = new HashMap<Integer, ANetConnection>();
	
	private NetConnectionMgr() {}

	/**
	 * 获取连接管理器单例
	 */
	public final static NetConnectionMgr getInstance() {
		return instance;
	}
	

	/**
	 * 无连接池（不提供）
	 * 
	 */
	public final ANetConnection getNetConnection(int connType) {
		// This overload never uses the cache and returns null for any type other than the two
		// constants.
		ANetConnection connection = null;

		// 如果连接类型是http连接方式
		if (connType == ConnectionInfo.CONN_TYPE_HTTP) {
			connection = new HttpNetConnectionImpl();
			
		} else if (connType == ConnectionInfo.CONN_TYPE_SOCKET) { // 连接类型是socket连接方式
			connection = new StockNetConnectionImpl();
		}
		return connection;
	}
	
	/**
	 * 通过连接信息获取连接
	 */
	public final ANetConnection getNetConnection(ConnectionInfo connInfo) {
		ANetConnection connection = null;
		int connType = connInfo.getConnType();
		// 如果连接类型是http连接方式
		if (connType == ConnectionInfo.CONN_TYPE_HTTP) {
			connection = new HttpNetConnectionImpl();
		} else if (connType == ConnectionInfo.CONN_TYPE_SOCKET) { // 连接类型是socket连接方式
			if (connInfo.getServerInfo().isKeepAlive()) { // 从连接池获取连接实例
				connection = connectionMap.get(connInfo.getServerInfo().getServerType());
				// A missing or isNull entry is replaced, and the new connection overwrites the old
				// one under the same server type.
				if (connection == null || connection.isNull) {
					connection = new StockNetConnectionImpl();
					connectionMap.put(connInfo.getServerInfo().getServerType(), connection);
					
				}
			} else {
				connection = new StockNetConnectionImpl();
			}
		}
		// Null for a connType other than CONN_TYPE_HTTP or CONN_TYPE_SOCKET.
		return connection;
	}

	/**
	 * 移除connection对象
	 */	 
	public void removeConnection(int serverType){
		// Only drops the cache entry without calling close, so the next keep-alive request for
		// that type creates a new connection.
		connectionMap.remove(serverType);
		
	}
}

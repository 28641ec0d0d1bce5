/*
 * Drives one send-and-receive cycle for a single message over a concrete transport. setNetMsg must
 * run first: it binds the message, registers this connection on the message's ConnectionInfo and
 * looks up the coder for the message's class. sendMsg then encodes, calls the subclass send, takes
 * the raw reply, unwraps it with the engine stored during encoding, runs the coder's decode and
 * finally hands the message to the receiver proxy. Subclasses supply open, send, close and the raw
 * reply bytes.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.coder.KCodeEngineMgr;
import com.fennovik.commons.netformwork.receiver.NetMsgReceiverProxy;

import java.io.IOException;

/**
 * 抽象网络连接主类
 */
public abstract class ANetConnection {

	/** 标记该连接是不是空连接，主要用于使用连接池的时候标记 */
	protected boolean isNull;
	/** 连接消息实例 */
	protected ANetMsg netMsg;
	/** 连接消息实例所持有的连接服务器信息 */
	protected ConnectionInfo connectionInfo;
	/** 连接消息实例所持有的服务器信息 */
	protected ServerInfo serverInfo;

	/**
	 * Resolved in setNetMsg from the message's runtime class and null until then.
	 */
	private ANetMsgCoder coder;

	/**
	 * 设置相关消息实例
	 */
	public final void setNetMsg(ANetMsg aNetMsg) {
		this.netMsg = aNetMsg;
		this.connectionInfo = aNetMsg.getConnectionInfo();
		this.connectionInfo.setNetConnection(this);
		this.serverInfo = connectionInfo.getServerInfo();
		this.coder = NetMsgCoderMgr.getInstance().getNetMsgCoder(aNetMsg.getClass());
	}

	/**
	 * 丢包，将消息实例的发送和接收状态都置为丢包，并将连接关闭
	 */
	public final void drop() {
		// Marking the send status sendDrop makes any later sendMsg for this message skip sending
		// entirely.
		netMsg.setSendStatus(EMsgSendStatus.sendDrop);
		netMsg.setReceiveStatus(EMsgReceiveStatus.receiveDrop);
		close();
	}

	/**
	 * 仅仅将连接关闭
	 */
	public final void onlyDrop() {
		close();
	}

	/**
	 * 发送消息实例
	 */
	public final void sendMsg() {
		
		// 只有消息没有丢包才发送出去
		if (netMsg.getSendStatus() != EMsgSendStatus.sendDrop) {
			netMsg.setSendStatus(EMsgSendStatus.sending);// 设置消息实例发送状态为发送中
			netMsg.setSendTime();// 记录消息发送时间
			try {
				coder.encodePad(netMsg);// 将发送的报文内容编码
				send();// 发送报文,每一种连接方式具体实现
			} catch (IOException e) {
				String msg = e.getMessage();
				e.printStackTrace();
				// The exception text decides the status: "Connection timed out" gives
				// netErrorTimeout, while refused and every other IO failure give netError.
				if (msg != null && msg.indexOf("Connection timed out") > -1) {
					netMsg.setMsgStatus(EMsgStatus.netErrorTimeout);
				} else if (msg != null && msg.indexOf("Connection refused") > -1) {
					netMsg.setMsgStatus(EMsgStatus.netError); // 网络错误：连接被拒绝
				} else {
					netMsg.setMsgStatus(EMsgStatus.netError); // 网络错误：发送出错
				}

			} catch (Exception e) {
				e.printStackTrace();
				netMsg.setMsgStatus(EMsgStatus.otherError); // 其他错误
				netMsg.setServerMsg(EMsgStatus.otherError + ":" + e.getMessage());
				
			}

			// 是否发送超时
			if(netMsg.getSendStatus() == EMsgSendStatus.sentTimeout){
				netMsg.setMsgStatus(EMsgStatus.sentTimeout);
			} else {
				netMsg.setSendStatus(EMsgSendStatus.sentSuccess);
			}
			netMsg.setReceiveServerData(getReceiveServerData());
			// This method never sets success itself, so decoding only happens when the send path
			// has left the status at success.
			if (netMsg.getMsgStatus() == EMsgStatus.success) {
				if (netMsg.isDecodeOnReceive()) {
					// 解码串
					try {
						// Uses the engine that encodePad registered for this message; row 0
						// carries the server command version in its first byte and row 1 the
						// payload, and a null result marks the reply as bad data.
						byte[][] data = KCodeEngineMgr.getInstance().get(netMsg).decode(netMsg.getReceiveServerData());

						if (data == null) {
							netMsg.setMsgStatus(EMsgStatus.serverErrorData);
						} else {
							// 设置服务器版本和有效的客户数据
							netMsg.setCmdServerVersion(data[0][0]);
							netMsg.setReceiveData(data[1]);
						}

					} catch (ServerException e) {
						netMsg.setMsgStatus(EMsgStatus.serverError);
						netMsg.setServerMsg(e.getMessage());
						netMsg.setServerErrNo(e.getErrorNo());
					}
				} else {
					// With decoding off, the raw reply is passed on unchanged as the payload.
					netMsg.setReceiveData(netMsg.getReceiveServerData());
				}
				
				// Checked again because the unwrap step above can lower the status to
				// serverErrorData or serverError.
				if (netMsg.getMsgStatus() == EMsgStatus.success) {					
					try {
						Logger.getLogger().d("ANetMsgReceiverTag", String.format("recvOK:%s", netMsg.getMsgFlag()));
						coder.decode(netMsg);
					} catch (Exception e) {
						Logger.getLogger().d("ANetMsgReceiverTag", e.getMessage(), e);
						netMsg.setMsgStatus(EMsgStatus.serverErrorData);// 服务器错误，无效的数据
					}
				}
			}
			// Reached on every outcome once sending was attempted, so listeners also see failed
			// messages.
			NetMsgReceiverProxy.getInstance().receiverMsg(netMsg);
		}
	}

	/**
	 * 具体打开和服务器连接
	 */
	protected abstract void open() throws IOException;

	/**
	 * 具体发送报文数据
	 */
	protected abstract void send() throws IOException;

	/**
	 * 具体关闭连接
	 */
	protected abstract void close();

	/**
	 * 获取服务器返回数据
	 */
	protected abstract byte[] getReceiveServerData() ;
}

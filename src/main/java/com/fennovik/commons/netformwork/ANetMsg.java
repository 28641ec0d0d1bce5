/*
 * Holds one request's settings and its lifecycle state as it moves through queue, connection and
 * coder. The constructor starts all three status fields at wait, turns the compress and encrypt
 * flags into 1 or 0 bytes and stores the owner, timer, connection info, function numbers and
 * client version. ANetMsgCoder.encodePad reads those values to build sendData, and ANetConnection
 * fills in the raw reply, decoded payload, server version and error fields. equals looks only at
 * msgFlag, and clone gives a copy with its own sendData array for resending.
 */
package com.fennovik.commons.netformwork;

import com.fennovik.commons.netformwork.quque.ANetMsgQueue;
import com.fennovik.commons.netformwork.receiver.ANetReceiveListener;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 网络连接消息接口.<br>
 * 网络连接原始消息实际的基类
 */
public abstract class ANetMsg implements Cloneable {

	/**
	 * msgStatus is the overall outcome that ANetConnection checks before decoding, while
	 * sendStatus and receiveStatus track each direction separately.
	 */
	private EMsgLevel msgLevel;// 报文级别（高中低），按照级别将报文发送出去
	private EMsgStatus msgStatus;// 报文状态（成功、网络错误、丢包、服务器错误等）
	private ANetReceiveListener listener;// 报文接收监听器
	private EMsgSendStatus sendStatus;// 报文发送状态
	/**
	 * NetMsgUtils.isTimeout adds timeout to sendTime and compares the sum with the current time; a
	 * timeout of 0, the default, turns the check off.
	 */
	private long sendTime;// 报文的发送时间，因为要对一个请求没有返回的报文进行新的请求，所以需要知道时间点
	private long timeout;// 报文的超时时间
	private EMsgReceiveStatus receiveStatus;// 报文接收状态
	private NetTimer timer;// 报文关联的计时器
	private ANetMsgQueue queue;// 报文进入的发送队列对象
	private INetMsgOwner owner;// 报文属于的拥有者
	private ConnectionInfo connectionInfo;// 报文所持有的连接信息
	private byte[] sendData; // 发送的请求报文数据
	private byte[] receiveServerData;// 用户服务器返回的原始报文数据，未解密
	private String msgFlag; // 消息标识
	private short nMFuncNo; // 消息主功能号
	private short nSFuncNo; // 消息子功能号
	/**
	 * Created here with eight bytes and handed by reference to the encode engine through
	 * getUserId, so writes to the returned array change this message.
	 */
	private byte[] userId = new byte[8]; // 用户id
	/**
	 * These two are bytes rather than booleans because KCodeEngine.encode takes them as bytes.
	 */
	private byte bCompress;
	private byte bEncrypt;
	private boolean isCloseOnReceived; // 当消息接收到和发后，是否要关闭长连接
	private boolean isDecodeOnReceive; // 是否在接收到后自动解码
	private String serverMsg;
	private int serverErrNo;

	private int cmdVersion = 0; // 客户端版本号
	/**
	 * -1 means no server version has been received yet; ANetConnection replaces it with the first
	 * byte of the decoded header.
	 */
	private int cmdServerVersion = -1; // 服务器端版本号
	/**
	 * Starts as an empty array, so decoders reading it before any reply get zero bytes rather than
	 * null.
	 */
	private byte[] receiveData = new byte[0]; // 服务器的返回未编解码报文数据

	
	public ANetMsg(INetMsgOwner netMsgOwner,
			NetTimer timer, 
			ConnectionInfo connInfo, 
			EMsgLevel msgLevel, 
			String msgFlag, 
			short nMFuncNo, 
			short nSFuncNo, 
			int cmdVersion, 
			boolean bCompress, 
			boolean bEncrypt) {
		this.msgLevel = EMsgLevel.normal; //设置报文级别
		msgStatus = EMsgStatus.wait;// 设置报文状态等待
		sendStatus = EMsgSendStatus.wait;// 发送状态等待
		receiveStatus = EMsgReceiveStatus.wait;// 接收状态等待
		this.cmdVersion = 0; // 客户端版本号
		this.cmdServerVersion = -1; // 服务器端版本号
		// With this left true, ANetConnection unwraps the raw reply through KCodeEngine before the
		// coder's decode sees it.
		isDecodeOnReceive = true;// 默认为终端解码
		isCloseOnReceived = false;//默认为短链接，即发送之后服务器返回就立即关闭连接
		
		this.owner = netMsgOwner;// 设置网络原始报文消息拥有者
		this.timer = timer;//设置网络关联的计时器
		this.connectionInfo = connInfo;//设置连接信息
		this.msgFlag = msgFlag; // 消息标识
		this.nMFuncNo = nMFuncNo; // 消息主功能号
		this.nSFuncNo = nSFuncNo; // 消息子功能号		
		this.cmdVersion = cmdVersion;//设置客户端版本号
		this.msgLevel = msgLevel;//设置报文的级别
		
		// 是否压缩传输数据
		if(bCompress){
			this.bCompress = 1;
		} else {
			this.bCompress = 0;
		}
		
		// 是否加密传输数据
		if(bEncrypt){ 
			this.bEncrypt = 1;
		} else {
			this.bEncrypt = 0;
		}
	}
	
	/**
	 * 设置用户希望发送的原始报文数据
	 */
	public void setSendData(byte[] sendData) {
		this.sendData = sendData;
	}
	/**
	 * 获取用户希望发送的原始报文数据
	 */
	public byte[] getSendData() {
		return sendData;
	}
	/**
	 * 获取服务器返回的原始报文数据
	 */
	public byte[] getReceiveServerData() {
		return receiveServerData;
	}
	/**
	 * 设置服务器返回的原始报文数据
	 */
	public void setReceiveServerData(byte[] receiveServerData) {
		this.receiveServerData = receiveServerData;
	}
	/**
	 * 获取该原始消息持有的连接信息，主要包括连接方式，超时时间，连接服务器等信息
	 */
	public ConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}
	/**
	 * 设置消息标识
	 */
	public void setMsgFlag(String msgFlag) {
		this.msgFlag = msgFlag;
	}
	/**
	 * 获取消息标识
	 */
	public String getMsgFlag() {
		return msgFlag;
	}
	/**
	 * 获取消息级别
	 */
	public EMsgLevel getMsgLevel() {
		return msgLevel;
	}
	/**
	 * 获取接收监听器
	 */
	public ANetReceiveListener getListener() {
		return listener;
	}
	/**
	 * 设置接受监听器
	 */
	public void setListener(ANetReceiveListener listener) {
		this.listener = listener;
	}
	/**
	 * 获取消息状态
	 */
	public EMsgStatus getMsgStatus() {
		return msgStatus;
	}
	/**
	 * 设置消息状态
	 */
	public void setMsgStatus(EMsgStatus msgStatus) {
		this.msgStatus = msgStatus;
	}
	/**
	 * 获取请求主功能号
	 */
	public short getnMFuncNo() {
		return nMFuncNo;
	}
	/**
	 * 获取请求子功能号
	 */
	public short getnSFuncNo() {
		return nSFuncNo;
	}
	/**
	 * 获取命令版本号
	 */
	public int getCmdVersion() {
		return cmdVersion;
	}
	/**
	 * 获取是否压缩传输
	 */
	public byte getbCompress() {
		return bCompress;
	}
	/**
	 * 获取是否加密传输
	 */
	public byte getbEncrypt() {
		return bEncrypt;
	}	
	/**
	 * 获取用户id
	 */
	public byte[] getUserId() {
		return userId;
	}
	/**
	 * 是否接收后立即解码
	 */
	public boolean isDecodeOnReceive() {
		return isDecodeOnReceive;
	}
	/**
	 * 接收解码后的正确报文数据
	 */
	public byte[] getReceiveData() {
		return receiveData;
	}
	/**
	 * 设置接收解码后的正确报文数据
	 */
	public void setReceiveData(byte[] receiveData) {
		this.receiveData = receiveData;
	}
	/**
	 * 获取服务器错误信息
	 */
	public String getServerMsg() {
		return serverMsg;
	}
	/**
	 * 设置服务器错误信息
	 */
	public void setServerMsg(String serverMsg) {
		this.serverMsg = serverMsg;
	}
	/**
	 * 服务器错误码
	 */
	public int getServerErrNo() {
		return serverErrNo;
	}
	/**
	 * 服务器错误码
	 */
	public void setServerErrNo(int serverErrNo) {
		this.serverErrNo = serverErrNo;
	}
	/**
	 * 获取服务器端返回请求命令版本号
	 */
	public int getCmdServerVersion() {
		return cmdServerVersion;
	}
	/**
	 * 设置服务器端返回请求命令版本号
	 */
	public void setCmdServerVersion(int cmdServerVersion) {
		this.cmdServerVersion = cmdServerVersion;
	}
	/**
	 * 获取消息关联的计时器
	 */
	public NetTimer getTimer() {
		return timer;
	}
	/**
	 * 获取消息歸屬的拥有者
	 */
	public Object getOwner() {
		return owner;
	}
	/**
	 * 获取发送状态
	 */
	public EMsgSendStatus getSendStatus() {
		return sendStatus;
	}
	/**
	 * 设置发送状态
	 */
	public void setSendStatus(EMsgSendStatus sendStatus) {
		this.sendStatus = sendStatus;
	}
	/**
	 * 返回消息最后发送时间
	 */
	public long getSendTime() {
		return sendTime;
	}
	/**
	 * 设置消息发送时间
	 */
	public void setSendTime() {
		// ANetConnection calls this just before encoding, so any timeout counts from the start of
		// the send.
		this.sendTime = System.currentTimeMillis();
	}
	/**
	 * 获取超时时间
	 */
	public long getTimeout() {
		return timeout;
	}
	/**
	 * 设置超时时间
	 */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	/**
	 * 获取接收状态
	 */
	public EMsgReceiveStatus getReceiveStatus() {
		return receiveStatus;
	}
	/**
	 * 设置接收状态
	 */
	public void setReceiveStatus(EMsgReceiveStatus receiveStatus) {
		this.receiveStatus = receiveStatus;
	}
	/**
	 * 获取所属的队列
	 */
	public ANetMsgQueue getQueue() {
		return queue;
	}
	/**
	 * 设置消息所属的队列
	 */
	public void setQueue(ANetMsgQueue queue) {
		this.queue = queue;
	}

	@Override
	public boolean equals(Object obj) {
		// Two messages are equal whenever their flags match, even if they are different
		// subclasses; a resend copy gets ":R" appended, so it never equals its source.
		if (obj instanceof ANetMsg) {
			ANetMsg msg = (ANetMsg) obj;
			if (msg.getMsgFlag().equals(msgFlag)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected Object clone() {
		ANetMsg netMsg = null;
		try {
			// super.clone copies fields shallowly, so listener, timer, queue, connection info and
			// receiveData stay shared; only a non-empty sendData gets a fresh array, for example a
			// 12-byte body is copied into a new 12-byte array.
			netMsg =(ANetMsg) super.clone();
			if (netMsg.sendData.length > 0) {
				netMsg.sendData = new byte[netMsg.sendData.length];
				System.arraycopy(this.sendData, 0, netMsg.sendData, 0, this.sendData.length);
			}
		} catch (CloneNotSupportedException e) {
			netMsg = null;
		}

		return netMsg;
	}

	/**
	 * 设置当消息接收到和发后，是否要关闭长连接
	 */
	protected void setCloseLongConnectionOnReceived(boolean isClose) {
		// Protected, so only a subclass can choose whether receiving closes the long connection.
		this.isCloseOnReceived = isClose;
	}
	
	/**
	 * 获取当消息接收到和发后，是否要关闭长连接
	 */
	public boolean getIsCloseLongConnectionOnReceived(){
		return isCloseOnReceived;
	}
}

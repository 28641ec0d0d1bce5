/*
 * Holds one message exchange in a single object: a numeric data type (heartbeat, sent, offline or
 * history message), a send status, and two lists of message records and agent account IDs. Callers
 * either fill the lists with the add methods or swap them whole with the setters; the getters
 * return the live lists rather than copies.
 */
package com.fennovik.androidpad.iact;

import java.util.ArrayList;
import java.util.List;

public class IACTSendInfo {
	public static final short SEND_STATUS_FAILED = 0; // 发送状态-失败
	public static final short SEND_STATUS_SUCCESS = 1; // 发送状态-成功

	public static final short TYPE_HEARTBEAT = 0; // 心跳
	public static final short TYPE_SEND_MSG = 1; // 发送消息
	public static final short TYPE_OFFLINE_MSG = 2; // 离线消息
	public static final short TYPE_HISTORY_MSG = 3; // 历史记录

	private short wDataType; // 类型
	private short wSendStatus; // 发送状态

	/**
	 * Both lists start empty, so the add methods work without a setter call first. After a setter
	 * runs, the field holds the caller's list object itself.
	 */
	private List<IACTRecord> lstRecord = new ArrayList<IACTRecord>(); // 消息内容
	private List<String> lstAgentID = new ArrayList<String>(); // 客服账号

	public short getwDataType() {
		return wDataType;
	}

	public void setwDataType(short wDataType) {
		this.wDataType = wDataType;
	}

	public short getwSendStatus() {
		return wSendStatus;
	}

	public void setwSendStatus(short wSendStatus) {
		this.wSendStatus = wSendStatus;
	}

	public List<IACTRecord> getLstRecord() {
		return lstRecord;
	}

	public void setLstRecord(List<IACTRecord> lstRecord) {
		this.lstRecord = lstRecord;
	}
	
	/**
	 * Appends to whichever list is current, so after setLstRecord the record goes into the
	 * caller's list.
	 */
	public void addLstRecord(IACTRecord record) {
		this.lstRecord.add(record);
	}

	public List<String> getLstAgentID() {
		return lstAgentID;
	}

	public void setLstAgentID(List<String> lstAgentID) {
		this.lstAgentID = lstAgentID;
	}
	
	public void addLstAgentID(String lstAgentID) {
		this.lstAgentID.add(lstAgentID);
	}
}

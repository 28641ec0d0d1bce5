/*
 * Provides exactly one sender. Construction creates and starts a BaseNetMsgSender named MainSender
 * with no queue type, and list reports it as a one-element collection.
 */
package com.fennovik.commons.netfwk.singlesender.sender;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.sender.ANetMsgSender;
import com.fennovik.commons.netformwork.sender.INetMsgSenders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 默认的发送器
 */
public class DefaultNetMsgSendersImpl implements INetMsgSenders{
	private ANetMsgSender sender = null;
	
	public DefaultNetMsgSendersImpl() {
		initSender(null, "MainSender");
	}
	
	/**
	 * 初始化发送器
	 * @param queueType
	 * @param sendFlag
	 */
	public void initSender(EMsgQueueType queueType, String sendFlag){
		// Only the first call creates and starts a sender. Since the constructor already made one,
		// later calls with any type or flag do nothing.
		if(sender == null){
			 sender = new BaseNetMsgSender(queueType, sendFlag);
			 sender.start();
			 Logger.getLogger().d("DefaultNetMsgSendersImpl", String.format("[%s]%s[%s]", "NetSender", "CreateSender", sendFlag));
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public Collection<ANetMsgSender> list() {
		// A new list is built on each call, so callers can change it without affecting the sender
		// field.
		List<ANetMsgSender> list = new ArrayList<ANetMsgSender>();
		list.add(sender);
		return list;
	}

}

/*
 * Base receive listener whose final onReceive routes each message by its status to two hooks that
 * subclasses may override.
 */
package com.fennovik.commons.netformwork.receiver;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgStatus;

/**   
 * @Title: ANetReceiveListener.java 
 * @Description: 网络监听器
 */
public abstract class ANetReceiveListener  {

	/**
	 * Only EMsgStatus.success reaches onSuccess. Every other status goes to onError with the flag
	 * set to true, and the string onError returns is ignored.
	 */
	public final void onReceive(ANetMsg msg) {
		if(msg.getMsgStatus() == EMsgStatus.success) {
			onSuccess(msg);
		} else {
			onError(msg,true);
		}
	}
	public void onSuccess(ANetMsg msg) {
		
	}
	
	public String onError(ANetMsg msg,boolean bShowSysMessage) {
		return new String("");
	}

}

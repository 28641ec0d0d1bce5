/*
 * Declares a message type with no request or response fields of its own; it only defines JY_YXHQCX
 * and passes it to ANetMsg.
 */
package com.fennovik.commons.mobileprotocol.jy;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * <p>Title: JYYXHQCXMsg</p>
 * <p>Description:预约还券查询 </p>
 */
public class JYYXHQCXMsg extends ANetMsg{
	
	public static final short JY_YXHQCX = 0x1130;
	
	/**
	 * Forwards every argument to ANetMsg, along with JY_YXHQCX, the fixed short 2 and the flags
	 * false and true.
	 */
	public JYYXHQCXMsg(
			INetMsgOwner mOwner,NetTimer mNetTimer,
			ConnectionInfo mRC,	EMsgLevel emsgLevel,
			String sReqCmdID, int cmdVer) {
		
		super(mOwner, mNetTimer,mRC,
				emsgLevel,sReqCmdID,
				(short) 2, JY_YXHQCX,
				cmdVer, false, true);
	}

}

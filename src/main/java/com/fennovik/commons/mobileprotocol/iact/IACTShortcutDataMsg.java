/*
 * Holds the request and response fields of the shortcut-phrase command, identified by
 * IACT_SHORTCUT. IACTShortcutDataMsgCoder reads the req_ fields to build the request and writes
 * the resp_ fields on decode.
 */
package com.fennovik.commons.mobileprotocol.iact;

import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.ConnectionInfo;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.NetTimer;

/**
 * 获取IACT快捷短语的命令
 * 
 */
public class IACTShortcutDataMsg extends ANetMsg {
	public final static short IACT_SHORTCUT = 0X0005;	// 方法名，获取iact快捷短语
	public String req_sIactKHID;
	public String req_sIactSessionId;
	public short  req_wType;
	public String req_sVersion;
	public short resp_wType;
	public String resp_sVersion_s;
	public short resp_wNum;
	public String[] resp_sText_s;

	public IACTShortcutDataMsg(INetMsgOwner owner, NetTimer timer,
			ConnectionInfo connInfo, EMsgLevel msgLevel, String msgFlag,
			int cmdVersion) {
		// The constant 9 and the command code go to ANetMsg together with the fixed flags false
		// and true.
		super(owner, timer, connInfo, msgLevel, msgFlag, (short) 9, IACT_SHORTCUT, cmdVersion, false, true);
	}
}

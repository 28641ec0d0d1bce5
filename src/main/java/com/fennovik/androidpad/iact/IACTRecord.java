/*
 * Holds one chat message: its service and agent, display name, icon, time text, text colour, body,
 * and whether the user sent it or received it. IACTDao fills it from record rows and IACTMgr
 * builds it for in-memory lists; the class only stores and returns these values.
 */
package com.fennovik.androidpad.iact;

public class IACTRecord {
	private String sServiceID;
	private String sAgentID;
	private String sAgentName;
	private int sChattingIcon;
	private String sTimer;
	private int sTextColor;
	private String sText;
	
	/**
	 * IACTDao sets this to IACTSQLiteHelper.FLAG_MSG_MYSELF or FLAG_MSG_YOURSELF from the stored
	 * row; records built by IACTMgr leave it at 0.
	 */
	private int msgflag;
	
	public IACTRecord(){}
	
	public String getsServiceID() {
		return sServiceID;
	}
	public void setsServiceID(String sServiceID) {
		this.sServiceID = sServiceID;
	}
	public String getsAgentID() {
		return sAgentID;
	}
	public void setsAgentID(String sAgentID) {
		this.sAgentID = sAgentID;
	}
	public String getsAgentName() {
		return sAgentName;
	}
	public void setsAgentName(String sAgentName) {
		this.sAgentName = sAgentName;
	}
	public int getsChattingIcon() {
		return sChattingIcon;
	}
	public void setsChattingIcon(int sChattingIcon) {
		this.sChattingIcon = sChattingIcon;
	}
	public String getsTimer() {
		return sTimer;
	}
	public void setsTimer(String sTimer) {
		this.sTimer = sTimer;
	}
	public int getsTextColor() {
		return sTextColor;
	}
	public void setsTextColor(int sTextColor) {
		this.sTextColor = sTextColor;
	}
	public String getsText() {
		return sText;
	}
	public void setsText(String sText) {
		this.sText = sText;
	}

	public int getMsgFlag() {
		return msgflag;
	}

	public void setMsgFlag(int msgflag) {
		this.msgflag = msgflag;
	}
	
}

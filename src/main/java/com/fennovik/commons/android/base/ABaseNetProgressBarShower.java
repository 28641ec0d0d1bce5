/*
 * Keeps a list of pending network messages and shows a progress indicator while the list is
 * non-empty. The visibly flag records what was last passed to showProgressBar, so the subclass is
 * told only when the state changes: on an add while hidden, on a remove while shown, or on a clear
 * while shown.
 */
package com.fennovik.commons.android.base;

import com.fennovik.commons.log.Logger;
import com.fennovik.commons.netformwork.ANetMsg;

import java.util.ArrayList;
import java.util.List;

public abstract class ABaseNetProgressBarShower {
	private List<ANetMsg> lstMsg = new ArrayList<ANetMsg>();
	private boolean visibly = false;
	
	/**
	 * 设置显示菊花状态
	 * @param b
	 */
	public abstract void showProgressBar(boolean b);

	/**
	 * 添加等待发送队列
	 * @param netMsg
	 */
	public void addNetMsg(ANetMsg netMsg){
		lstMsg.add(netMsg);

		// While already visible, an add only grows the list and showProgressBar is not called
		// again.
		if (!visibly) {
			
			if(lstMsg.size() > 0)
				visibly = true;
			showProgressBar(visibly);
		}
	}
	
	/**
	 * 移除等待发送队列
	 * @param netMsg
	 */
	public void removeNetMsg(ANetMsg netMsg){
		lstMsg.remove(netMsg);

		if (visibly) {
			
			if(lstMsg.size() > 0)
				visibly = true;
			else	
				visibly = false;
			
			Logger.getLogger().w("Shower",String.format("%s:%s","BarShower",lstMsg.size()));
			
			// Exceptions raised while logging the remaining messages are swallowed, so
			// showProgressBar below still runs.
			try {
				for (ANetMsg msg : lstMsg) {
					Logger.getLogger().w("Shower",String.format("%s:%s[%s][ss:%s]","BarShower",msg.getMsgFlag(),Integer.toHexString(msg.hashCode()),msg.getSendStatus()));
				}
				
			} catch (Exception e) {
			}
			
			showProgressBar(visibly);
		}
	}
	
	/**
	 * Changes the flag without calling showProgressBar, so the next add, remove or clear acts on
	 * this value.
	 */
	protected void setVisibly(boolean b) {
		visibly = b;
	}

	public void clearNetMsg(ANetMsg netMsg) {
		lstMsg.clear();
		if (visibly) {
			visibly = false;
			showProgressBar(visibly);
		}
	}

}

/*
 * Schedules one business timer. An outside scheduler calls runTimer repeatedly, and the listener's
 * onTime fires once when the timer is runnable, not already running, has a listener and runTime
 * has passed. While timingMsgs holds messages, the timer stays in the running state after firing
 * and won't fire again. Removing the last message or clearing the list releases it. With no held
 * messages, it re-arms one interval after each fire. Instances come only from createTimer, and
 * equality is by timerFlag.
 */
package com.fennovik.commons.netformwork.timer;

import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.NetLogs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**   
 * @Title: NetTimer.java 
 * @Description: 网络定时器(单个业务定时器，管理业务请求定时发送)
 */
public final class NetTimer{

	private INetTimerOwner owner;
	private INetTimerListener listener;
	private List<ANetMsg> timingMsgs = new ArrayList<ANetMsg>();//定时发送的消息
	private String timerFlag;
	private long runTime;//开始运行的时间
	/**
	 * Cached size of timingMsgs, refreshed on add, remove and clear and at the start of runTimer.
	 */
	private int timingMsgCount = 0;
	private int timeInterval;//运行间隔时间
	/**
	 * Pause flag switched by start and pause. runing is a separate flag that blocks firing again
	 * until the held messages drain.
	 */
	private boolean runnable = true;
	private boolean runing;

	/**
	 * 构造函数私有化（私有构造函数）
	 * @param owner
	 * @param timerFlag
	 * @param timeInterval
	 */
	private NetTimer(INetTimerOwner owner,String timerFlag,int timeInterval) {
		this.owner = owner;
		this.timerFlag = timerFlag;
		this.timeInterval = timeInterval;
	}
	
	/**
	 * 工厂方法：创建实现类对象 然后 返回实现类对象
	 * @param owner
	 * @param timerFlag
	 * @param timeInterval
	 * @param runAtOnce
	 * @return
	 */
	public static NetTimer createTimer(INetTimerOwner owner,String timerFlag,int timeInterval,boolean runAtOnce) {
		NetTimer timer = new NetTimer(owner, timerFlag, timeInterval);
		/**  如果是立即执行 那么 运行时间保持为0，若不是立即运行，则使用预设时间
		 * (系统时间大于等于 运行时间时 方运行)
		  */
		if(!runAtOnce) timer.runTime = System.currentTimeMillis()+timeInterval;
		return timer;
	}

	public INetTimerOwner getOwner() {
		return owner;
	}
	public boolean isRunnable() {
		return runnable;
	}
	public int getTimingMsgCount() {
		return timingMsgCount;
	}
	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}

	/**
	 * 开始（供外部调用）
	 */
	public void start(){
		// Logs only on a paused-to-runnable change, so repeated start calls stay quiet. pause
		// below follows the same pattern.
		if(!runnable) NetLogs.d_time("NetTimer", timerFlag, "start","");
		runnable = true;
	}
	
	/**
	 * 暂停（供外部调用）
	 */
	public void pause(){
		if(runnable) NetLogs.d_time("NetTimer", timerFlag, "pause","");
		runnable = false;
	}
	

	/**
	 * 加入定时消息 集合
	 * @param msg
	 */
	public void addTimingMsg(ANetMsg msg) {
		this.timingMsgs.add(msg);
		timingMsgCount = timingMsgs.size();
		NetLogs.d_time_msginfo(timerFlag,msg, "NetTimer", "addTimingMsg", String.format("msgcount:%s",timingMsgCount));
	}

	/**
	 * 移除定时发送的消息
	 * @param msg
	 */
	public void removeTimingMsg(ANetMsg msg) {
		// Even if msg was not in the list, the count is recomputed, and an empty list still pushes
		// runTime one interval ahead and clears runing.
		boolean removeTrue = timingMsgs.remove(msg);
		timingMsgCount = timingMsgs.size();
		if(timingMsgCount==0){
          //没有定时消息时 从当前时间起重新计时 并设置运行标志为false
		   runTime = System.currentTimeMillis()+timeInterval;
		   runing = false;
		  }
		NetLogs.d_time_msginfo(timerFlag,msg, "NetTimer", "removeTimingMsg", String.format("rt:%s,msgcount:%s",removeTrue,timingMsgCount));
	}
	
	/**
	 * 清空所有定时的发送消息
	 */
	public void clearTimingMsgs(){
		timingMsgs.clear();
		timingMsgCount = timingMsgs.size();
		NetLogs.d_time("NetTimer", timerFlag, "clearTimingMsgs", String.format("size:%s",timingMsgs.size()));
		// Unlike removeTimingMsg, runTime is left unchanged here, so an overdue timer can fire on
		// the next runTimer call.
		runing = false;
	}
	
	public String getTimerFlag() {
		return timerFlag;
	}
	
	/**
	 * 设定时器的监听器（供外部调用）
	 * @param listener
	 */
	public void setListener(INetTimerListener listener){
		this.listener = listener;
	}

	/**
	 * 定时器调度
	 * （供外部调用） 
	 * （供定时器调度类调用）
	 */
	public void runTimer(){
		timingMsgCount = timingMsgs.size();
		long ctm = System.currentTimeMillis();
		boolean b = listener!=null && (ctm >= runTime);
		if (runnable && !runing && b) {
			// runing is set before onTime, so a nested runTimer call made from inside the listener
			// cannot fire a second time.
			runing = true;
			listener.onTime();
			NetLogs.d_time("NetTimer", timerFlag, "running", String.format("size:%s,(rt:%s),(sctm:%s),ivl:%s",timingMsgCount,DateUtils.fromat_YYYY_MM_DD_HH_MM_SS_SSS(new Date(runTime)),DateUtils.fromat_YYYY_MM_DD_HH_MM_SS_SSS(new Date(ctm)),timeInterval));
			//有定时消息时保持运行状态，直到消息被移除
			if(timingMsgCount==0){
				   runTime = System.currentTimeMillis()+timeInterval;
		           runing = false;
			}
		}
	}

	/**
	 * 
	 * 比较两个定时器，定时器标志相同即视为相等（供外部调用）
	 * @param obj
	 * @return
	 */
	@Override
	public boolean equals(Object obj){
		// Only timerFlag is compared. NetTimerMgr's contains, remove and removeAll therefore treat
		// two timers with the same flag as the same timer.
		if(obj instanceof NetTimer){
			NetTimer timer = (NetTimer)obj;
			if(timer.getTimerFlag().equals(getTimerFlag())){
				return true;
			}
		}
		return false;
	}
	
}

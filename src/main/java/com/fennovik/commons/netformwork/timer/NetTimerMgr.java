/*
 * Process-wide registry of NetTimer instances kept in a ConcurrentLinkedQueue, so iterating it
 * while timers are added or removed does not throw ConcurrentModificationException. Timers are
 * unique by flag through NetTimer.equals, and adding a timer whose flag already exists restarts
 * the registered one. The owner-based methods pause, restart or remove every timer whose owner
 * equals the given one. The stop variants also drop those timers from the registry.
 */
package com.fennovik.commons.netformwork.timer;

import com.fennovik.commons.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**   
 * @Title: NetTimerMgr.java 
 * @Description: 网络定时器管理器(管理所有业务的定时器)
 */
public final class NetTimerMgr {
	
	private static final NetTimerMgr instance = new NetTimerMgr();
	private final Collection<NetTimer> timers ;

	private NetTimerMgr() {
		timers = new ConcurrentLinkedQueue<NetTimer>();
	}
	
	public static final NetTimerMgr getInstance() {
		return instance;
	}

	/**
	 * 增加定时器
	 */
	public void addTimer(NetTimer timer){
		boolean addtrue = false;
		// For a duplicate flag, the passed instance is discarded and the registered timer is
		// started instead, keeping its held messages and runTime.
		if(!timers.contains(timer)){
			addtrue = timers.add(timer);
		}
		else {
			timer = getTimer(timer.getTimerFlag());
		}
    	Logger.getLogger().d("Timer", String.format("%s:%s:%s", "AddTimer",timer.getTimerFlag(),addtrue));
    	timer.start();
	}
	
	/**
	 * 移除定时器
	 * @param timer
	 */
	public void removeTimer(NetTimer timer){
		// The match is by flag, so a different instance with the same flag removes the registered
		// timer.
		boolean removetrue = timers.remove(timer);
		Logger.getLogger().d("Timer", String.format("%s:%s:%s", "RemoveTimer",timer.getTimerFlag(),removetrue));
		
	}
	
	/**
	 * Returns the live collection rather than a copy, so changes made through it alter the
	 * registry.
	 */
	protected Collection<NetTimer> getTimers() {
		return timers;
	}
	
	/**
	 * Linear scan by flag that returns null when no timer matches.
	 */
	public NetTimer getTimer(String timer_flag){
		NetTimer timer = null;
		Iterator<NetTimer> iterator = timers.iterator();
		while(iterator.hasNext()){
			timer = iterator.next();
			if(timer.getTimerFlag().equals(timer_flag)){
				return timer;
			}
		}
		return null;
	}
	
	/**
	 * NetTimer.equals compares flags, so this gives the same result as
	 * getTimer(ownTimer.getTimerFlag()).
	 */
	public NetTimer isExistsTimer(NetTimer ownTimer) {
		NetTimer timer = null;
		Iterator<NetTimer> iterator = timers.iterator();
		while(iterator.hasNext()){
			timer = iterator.next();
			if(timer.equals(ownTimer)){
				return timer;
			}
		}
		return null;
	}
	
	public void clearTimer() {
		timers.clear();
	}

	/**
	 * 暂停定时器
	 * @param owner
	 */
	public List<NetTimer> pauseTimers(INetTimerOwner owner){
		// Timers without an owner are never matched here. The returned list lets the caller see
		// exactly which timers were paused.
		List<NetTimer> lst = new ArrayList<NetTimer>();
		for(NetTimer timer : timers){
			if(timer.getOwner()!=null && timer.getOwner().equals(owner)){
				timer.pause();
				lst.add(timer);
			}
		}
		return lst;
	}
	

	/**
	 * 重启定时器
	 * @param owner
	 */
	public List<NetTimer> restartTimers(INetTimerOwner owner){
		List<NetTimer> lst = new ArrayList<NetTimer>();
		for(NetTimer timer : timers){
			if(timer.getOwner()!=null && timer.getOwner().equals(owner)){
				timer.start();
				lst.add(timer);
			}
		}
		return lst;
	}
	
	/**
	 * 停止指定所有者的定时器
	 * @param owner
	 */
	public void stopTimers(INetTimerOwner owner){
		// Matched timers are paused before removal, so any reference still held elsewhere stays
		// paused and will not fire from runTimer.
		List<NetTimer> lst = filterPauseTimers(owner);
		for(NetTimer timer : lst){
			Logger.getLogger().d("NetTimer", String.format("[Timer:%s]stop", timer.getTimerFlag()));
		}
		timers.removeAll(lst);
	}
	
	/**
	 * 过滤出 指定所有者owner的定时器 并暂停
	 * @param owner
	 * @return
	 */
	private List<NetTimer> filterPauseTimers(INetTimerOwner owner){
		List<NetTimer> lst = new ArrayList<NetTimer>();
		for(NetTimer timer : timers){
			if(timer.getOwner()!=null && timer.getOwner().equals(owner)){
				timer.pause();
				lst.add(timer);
			}
			else if(owner==null && timer.getOwner()==owner){
				timer.pause();
				lst.add(timer);
			}
		}
		return lst;
	}	
	
	/**
	 * 停止多个所有者的定时器
	 * @param owners
	 */
	public void stopTimersByOwners(List<INetTimerOwner> owners){
		List<NetTimer> lst = filterTimers(owners);
		timers.removeAll(lst);
	}
	
	/**
	 * 过滤出 所有者包含在 owners 中的定时器
	 * @param owners
	 * @return
	 */
	private List<NetTimer> filterTimers(List<INetTimerOwner> owners){
		List<NetTimer> lst = new ArrayList<NetTimer>();
		for(NetTimer timer : timers){
		    // No pause happens here, unlike stopTimers. Ownerless timers match only when owners
		    // contains null.
		    if(owners.contains(timer.getOwner())) {
				lst.add(timer);
		    }
		}
		return lst;
	}
	
	
}

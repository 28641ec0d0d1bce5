/*
 * Contract for a UI handler that a host drives instead of an Activity. It inherits the net message
 * owner and net timer owner roles. It receives bind, refresh, pause, resume, stop and destroy
 * callbacks, plus timer control, key event and context-menu hooks.
 */
package com.fennovik.commons.android.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.fennovik.commons.netformwork.INetMsgOwner;
import com.fennovik.commons.netformwork.timer.INetTimerOwner;

public interface IViewHandle extends INetTimerOwner,INetMsgOwner {

	/**
	 * 窗口一绑定到UI交互组件<br/>
	 * <p/>
	 * onCreate()的代替方案<br/>
	 * 
	 * @param context
	 * @param savedInstanceState
	 * @param viewInfo
	 */
	public void onBind(IContext context, Bundle savedInstanceState,ViewInfo viewInfo);

	/**
	 * 刷新显示并发送数据<br/>
	 * <p/>
	 * onResume()的代替方案<br/>
	 */
	public void onRefresh();

	public void onPause();

	public void onResume();

	/**
	 * onDestroy()的代替方案<br/>
	 */
	public void onDestroy();

	public void onStop();

	public void pauseTimers();

	public void restartTimes();

	public void stopTimers();

	public boolean onDispatchKeyEvent(KeyEvent ev);

	public boolean onContextItemSelected(MenuItem item);
}

package com.fennovik.commons.netformwork.timer;

/**   
 * @Title: INetTimerListener.java 
 * @Description: 网络定时器监听器，定时器到时时调用onTime
 */
public interface INetTimerListener {

	/**
	 * 定时器到时（在定时器运行线程上调用）
	 */
	void onTime();
}

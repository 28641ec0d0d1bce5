package com.fennovik.androidpad.widget;

/**
 * 滚轮滑动监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 滚轮开始滚动时的回调
	 * 
	 * @param wheel 被滚动的滚轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚轮停止滚动时的回调
	 *  
	 * @param wheel 被滚动的滚轮
	 */
	void onScrollingFinished(WheelView wheel);
}

package com.fennovik.androidpad.widget;

/**
 * 滚轮改变监听器
 */
public interface OnWheelChangedListener {
	/**
	 * 回调时需要的值
	 * 
	 * @param wheel 改变的滚轮
	 * @param oldValue 先前值的索引
	 * @param newValue 当前值的索引
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}

package com.fennovik.androidpad.widget;

import android.os.Bundle;

/**
 * 处理行情表体事件回调接口
 *
 */
public interface ListHandleEvent {
	/**处理点击事件**/
	void onHandleEvent(int type,Bundle options);
	
	/**获取股票代码**/
	String getStkCode();
}

/*
 * Switches list screens under this class to the "RZRQ" trade interface by setting tradeType after
 * the base class binding has run.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.os.Bundle;

import com.fennovik.androidpad.handle.jy.BaseJYListViewHandle;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 重写onBind，进行交易接口调用类型的设置
 * 
 */
public class BaseRZRQListViewHandle extends BaseJYListViewHandle {
	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);
        //交易接口调用类型
        tradeType = "RZRQ";

	}
}

/*
 * Application entry point that registers the teardown and init implementations, runs the
 * application-start stage and then starts periodic stock-code updates.
 */
package com.fennovik.androidpad;

import android.app.Application;

import com.fennovik.androidpad.utils.MyStockCodeTongBuUtil;
import com.fennovik.commons.android.base.destroy.FormworkDestroyProxy;
import com.fennovik.commons.android.base.init.FormworkInitProxy;

public class InitApplication extends Application{

    @Override
    public void onCreate() {
        //初始化Formwork框架释放信息
        FormworkDestroyProxy.getInstance().setFormworkDestroy(new FormworkDestroy());
        
        //初始化Formwork框架信息
        FormworkInitProxy.getInstance().setFormworkInit(new FormworkInit());
        // Runs before super.onCreate, so the framework proxies are set up first.
        FormworkInitProxy.getInstance().getFormworkInit().initAtApplicationStart(this);
        
        super.onCreate();
        
        MyStockCodeTongBuUtil.getInstance().periodUpdateLoadStockCode();
    }
}

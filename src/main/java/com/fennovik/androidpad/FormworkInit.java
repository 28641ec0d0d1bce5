/*
 * Installs the app's implementations into the framework's singleton proxies in three stages:
 * application start, first activity start and first view info. The application stage stores the
 * context and loads SysConfig before the later steps that read them. The activity stage sets up
 * APN handling, stores the activity, loads login servers through AuthServerInfoUtils and adds one
 * fixed type-16 server. The view stage installs the view-info and progress-bar implementations,
 * then starts the net timer runner.
 */
package com.fennovik.androidpad;

import android.app.Application;
import android.os.Handler;

import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.AndroidSystemInfo;
import com.fennovik.commons.android.base.BaseActivity;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.ContentFrameSizeProxy;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.NetProgressBarShowerProxy;
import com.fennovik.commons.android.base.ServiceContextWrapperProxy;
import com.fennovik.commons.android.base.ViewInfoMgrProxy;
import com.fennovik.commons.android.base.handler.OriginalThreadHandlerMgr;
import com.fennovik.commons.android.base.init.IFormworkInit;
import com.fennovik.commons.android.base.log.BaseLogger;
import com.fennovik.commons.android.base.net.BaseNetMsgMessenger;
import com.fennovik.commons.android.base.net.BaseNetMsgReSendReceiver;
import com.fennovik.commons.android.base.net.BaseNetProxyInfoFactory;
import com.fennovik.commons.android.base.net.apn.APNEngine;
import com.fennovik.commons.android.base.timer.NetTimerRunner;
import com.fennovik.commons.log.LogLevelProxy;
import com.fennovik.commons.log.Logger;
import com.fennovik.commons.mobileprotocol.NetMsgCoderInit;
import com.fennovik.commons.netformwork.NetMsgMessengerProxy;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;
import com.fennovik.commons.netformwork.proxy.NetProxyInfoProxy;
import com.fennovik.commons.netformwork.quque.NetMsgQueuesProxy;
import com.fennovik.commons.netformwork.receiver.NetMsgReceiverProxy;
import com.fennovik.commons.netformwork.sender.NetMsgSendersProxy;
import com.fennovik.commons.netformwork.timer.NetTimerRunnerProxy;
import com.fennovik.commons.netfwk.singlesender.queue.DefaultNetMsgQueuesImpl;
import com.fennovik.commons.netfwk.singlesender.sender.DefaultNetMsgSendersImpl;

/**
 * AndroidPadVersion框架初始化类
 * 完成应用启动各种初始化工作
 */
public class FormworkInit implements IFormworkInit {
    private Logger log = Logger.getLogger();
    
    /**
     * Called from InitApplication.onCreate. SysConfig.init must run before SysConfig.loglevel is
     * read. The Handler created here binds to the looper of the thread running this method, and
     * JYTimer later posts UI work to it.
     */
    @Override
    public void initAtApplicationStart(Application application) {
        //初始化应用上下文
        CA.setApplication(application);
        
        //初始化系统参数
        SysConfig.init();
        
        //初始化日志级别
        LogLevelProxy.getInstance().setLevel(SysConfig.loglevel);
        //初始化日志类
        Logger.setLogger(new BaseLogger());
        
        //初始化系统信息
        AndroidSystemInfo.init(application);
        
        //初始化网络代理类
        NetProxyInfoProxy.getInstance().setNetProxyInfoFactory(new BaseNetProxyInfoFactory());

        //初始化Service上下文
        ServiceContextWrapperProxy.getInstance().setServiceContextWrapper(application);
        
        //初始化网络消息封装类
        NetMsgMessengerProxy.getInstance().setNetMsgMessenger(new BaseNetMsgMessenger());
        
        //初始化网络消息包接收类
        NetMsgReceiverProxy.getInstance().setReceiver(new BaseNetMsgReSendReceiver());
        
        //初始化主线程的handler管理
        OriginalThreadHandlerMgr.getInstance().setHandler(new Handler());
        
        //初始化网络消息编解码类
        NetMsgCoderInit.init();

        //初始化网络包队列管理者
        NetMsgQueuesProxy.getInstance().setQueues(new DefaultNetMsgQueuesImpl());
        
        //初始化网络包发送实现代理类
        NetMsgSendersProxy.getInstance().setSenders(new DefaultNetMsgSendersImpl());
        
        //初始化确认框
        Dialogs.isShowExitDialog = true;
    }

    /**
     * The activity is needed first for APNEngine and CA. The two AuthServerInfoUtils calls then
     * run in order: config defaults when nothing is saved, or the saved lists when they exist.
     */
    @Override
    public void initAtFirstActivityStart(BaseActivity activity) {
        //初始化有手机无线网络(APN提供者)
        APNEngine.buildAPNEngine(activity);
        
        //初始化内容框的尺寸代理类
        ContentFrameSizeProxy.getInstance().setContentFrameSize(new ContentFrameSize());
        
        //初始化应用的上下文(Activity)
        CA.setActivity(activity);
        
        //初始化站点信息，这里主要是从配置文件和本地文件中读取站点信息
        //同时将这些站点信息设置进去ServerInfoMgr里面去
        AuthServerInfoUtils.getServerInfoFromConfig();
        AuthServerInfoUtils.getServerInfoFromSysFile();
        //添加默认的xt服务器
        ServerInfo serverInfo = new ServerInfo(16, "default_xt", "default_xt", "http://203.0.113.116:21987", false);
        // Registers the fixed type-16 server through the same pair of calls that addToServerInfos
        // makes for each login server.
        ServerInfoMgr.getInstance().addServerInfo(serverInfo);
        ServerInfoUtil.addServerInfoToDefaultServerInfo(serverInfo);
    }

    /**
     * A null manager falls back to a new ViewInfoMgr. The runner is set on the proxy before run()
     * is called, so the proxy has a runner to start.
     */
    @Override
    public void initAtFirstViewInfo(AViewInfoMgr aViewInfoMgr) {
        //初始化View信息管理类
        AViewInfoMgr mgr = aViewInfoMgr == null?new ViewInfoMgr():aViewInfoMgr;
        ViewInfoMgrProxy.getInstance().setViewInfoMgr(mgr);
        //初始化网络进度条显示实现类
        NetProgressBarShowerProxy.getInstance().setNetProgressBarShower(new NetProgressBarShower());
        
        //初始化计时器
        NetTimerRunnerProxy.getInstance().setRunner(new NetTimerRunner());
        NetTimerRunnerProxy.getInstance().run();
    }
}

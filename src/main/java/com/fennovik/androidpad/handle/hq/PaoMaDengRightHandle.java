/*
 * Runs a horizontally scrolling text banner fed by a resource-title request. When the isPMD
 * dimension equals 1 and the refresh interval is positive, onBind sends one foreground request and
 * registers a timer. That timer repeats the request in the background during trading time.
 * Otherwise the banner is set up but never requested, and no timer exists. Each reply's titles are
 * joined into one string for the marquee, and onResume and onStop resume and stop the scrolling.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.view.widgets.HorizontalMarqueeTextView;
import com.fennovik.androidpad.view.widgets.VerticalMarqueeTextView;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.xx.XXPMDMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.XXServices;

public class PaoMaDengRightHandle extends BaseFrameLeftTopHandle{

	private HorizontalMarqueeTextView info_paomadeng_tv;
	private XXPMDMsg hqpmd;
	private String resources;
	private HQNetListener mNetListener = new HQNetListener();
	/**
	 * Stays null when the banner is disabled. The timer listener is attached only to the timer
	 * created in onBind, so it never sees null.
	 */
	private NetTimer timer = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo){
		super.onBind(context, bundle, viewInfo);
		
		
		int isPMD = Res.getDimen("isPMD"); //是否有跑马灯功能 1.有跑马灯功能 
		int pmdInterval = TimerInterval.PMD_TIME_INTERVAL; //跑马灯刷新间隔
        
		init();

		// Both conditions must hold; with isPMD 0 or an interval of 0 the view shows no text from
		// a request.
		if (isPMD==1 && pmdInterval > 0) {
			reqPX(null);
			
			timer = NetTimer.createTimer(this, "TIMER_FLAG_PAOMADENG", pmdInterval, false);
			timer.setListener(new TimerListener());
			NetTimerMgr.getInstance().addTimer(timer);
		}
	}
	
	private void init() {
		info_paomadeng_tv = (HorizontalMarqueeTextView) CA.getView(R.id.info_paomadeng_tv);
		info_paomadeng_tv.setDuration(70);
		info_paomadeng_tv.setMovementMethod(new ScrollingMovementMethod());
	}

	private void reqPX(NetTimer timer) {
		// A null timer means the initial request from onBind and uses the foreground queue; timer
		// ticks use the background queue.
		EMsgQueueType queueType = ((timer == null) ? EMsgQueueType.foreground
				: EMsgQueueType.background);
		String sResourceKey = "PMD?MENU_ID=&TIME=&groupid="; // 跑马灯资源请求键
		XXServices.xx_pmd(sResourceKey, 0, 1000, "", "1", "", mNetListener, queueType, EMsgLevel.normal, "xx_pmd", 0, PaoMaDengRightHandle.this, timer);
	}
	
	//---------------------------------------------------------------
	// HQNetListener
	//---------------------------------------------------------------
	private class HQNetListener extends BaseNetReceiveListener{

		@Override
		public void onSuccess(ANetMsg msg) {
			if(msg instanceof XXPMDMsg){
				hqpmd = (XXPMDMsg)msg;
				int count = hqpmd.resp_dwTotalCount;
				StringBuffer sb = new StringBuffer();
				// Titles are joined with two spaces, and trim drops the trailing pair. For titles
				// A and B the text becomes "A  B".
				for(int i=0;i<count; i++){
					sb.append(hqpmd.resp_sResourceTitle_s[i]).append("  ");
				}
				resources = sb.toString();
				resources = resources.trim();
				info_paomadeng_tv.setText(resources);
			}
			
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String msgStr = super.onError(msg, bShowSysMessage);
			return msgStr;
		}
		
	}
	
	//---------------------------------------------------------------
	// TimerListener
	//---------------------------------------------------------------
	
	private class TimerListener implements INetTimerListener {

		@Override
		public void onTime() {
			// In trading time each tick starts the timer and sends a background request; otherwise
			// the timer is paused and nothing is sent.
			if(TimerInterval.duringTradeTime()){
				timer.start();
				reqPX(timer);
			}
			else {
				timer.pause();
			}
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Keeps the marquee in step with the host lifecycle; onStop halts the scrolling and this
		// restarts it.
		info_paomadeng_tv.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		info_paomadeng_tv.stopMarquee();
	}
	
	/**
	 * Advances to the next title once one finishes showing, wrapping to the first. With 3 titles,
	 * index 0 gives 1, 1 gives 2 and 2 gives 0. It does nothing until a reply has arrived.
	 */
	private VerticalMarqueeTextView.OnShowFinishListener lis = new VerticalMarqueeTextView.OnShowFinishListener() {
		
		@Override
		public void onShowFinish(int index) {
			if(hqpmd != null){
				index = index < hqpmd.resp_dwTotalCount - 1 ? index + 1 : 0;
				
				info_paomadeng_tv.setText(hqpmd.resp_sResourceTitle_s[index], index);
			}
		}
	};
}

/*
 * Shows a live strip of four market indices in a ViewFlipper, each with a price, change and
 * change-percentage TextView. onBind looks up the views and sets the flipper animations. It then
 * sends one foreground quote request for the four codes and registers a timer. On each tick during
 * trading time the timer repeats the request in the background; outside trading time it is paused.
 * Each quote reply is matched to its views by code string and painted in a color chosen by
 * comparing the latest price with the previous close.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.TimerInterval;
import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.hq.HQZXMsg;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.netformwork.EMsgQueueType;
import com.fennovik.commons.netformwork.timer.INetTimerListener;
import com.fennovik.commons.netformwork.timer.NetTimer;
import com.fennovik.commons.netformwork.timer.NetTimerMgr;
import com.fennovik.commons.services.HQServices;

public class PaoMaDengLeftHandle extends BaseFrameLeftTopHandle{
	private ViewFlipper flipper;
	/**
	 * Sent as one comma-separated string; its character count, 27, is also passed as the request's
	 * length field.
	 */
	private static final String codes = "999999,399001,399101,399006";
	/**
	 * Holds the most recent quote reply and is replaced on each success.
	 */
	private HQZXMsg hqzx;
	private HQNetListener mNetListener = new HQNetListener();
	private TextView index_shangzheng_price ;
	private TextView index_shangzheng_zd ;
	private TextView index_shangzheng_zdf ;
	private TextView index_shenzheng_price ;
	private TextView index_shenzheng_zd ;
	private TextView index_shenzheng_zdf; 
	private TextView index_zxb_price ;
	private TextView index_zxb_zd; 
	private TextView index_zxb_zdf; 
	private TextView index_cyb_price ;
	private TextView index_cyb_zd ;
	private TextView index_cyb_zdf ;
	/**
	 * Built when the instance is created, before onBind; it is registered with NetTimerMgr only
	 * after onBind attaches its listener. PaoMaDengRightHandle uses the same flag string.
	 */
	private NetTimer timer = NetTimer.createTimer(this, "TIMER_FLAG_PAOMADENG", TimerInterval.HQ_TIME_INTERVAL, false);

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo){
		super.onBind(context, bundle, viewInfo);
		
		init();
		reqPX(null);
		timer.setListener(new TimerListener());
		NetTimerMgr.getInstance().addTimer(timer);
	}

	private void init() {
		flipper = (ViewFlipper) CA.getView(R.id.index_flipper);
		
		// Both animations are forced to 1000 ms, whatever durations their resources declare.
		Animation rInAnim  = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_down_in);//进入动画
	    Animation rOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_up_out);//退出动画
	    rInAnim.setDuration(1000);// 进入动画时间
	    rOutAnim.setDuration(1000);// 出来动画时间
	    
	    flipper.setInAnimation(rInAnim);
	    flipper.setOutAnimation(rOutAnim);
	    
	    index_shangzheng_price = (TextView) CA.getView(R.id.index_shangzheng_price);
	    index_shangzheng_zd = (TextView) CA.getView(R.id.index_shangzheng_zd);
	    index_shangzheng_zdf = (TextView) CA.getView(R.id.index_shangzheng_zdf);
	    index_shenzheng_price = (TextView) CA.getView(R.id.index_shenzheng_price);
	    index_shenzheng_zd = (TextView) CA.getView(R.id.index_shenzheng_zd);
	    index_shenzheng_zdf = (TextView) CA.getView(R.id.index_shenzheng_zdf);
	    index_zxb_price = (TextView) CA.getView(R.id.index_zxb_price);
	    index_zxb_zd = (TextView) CA.getView(R.id.index_zxb_zd);
	    index_zxb_zdf = (TextView) CA.getView(R.id.index_zxb_zdf);
	    index_cyb_price = (TextView) CA.getView(R.id.index_cyb_price);
	    index_cyb_zd = (TextView) CA.getView(R.id.index_cyb_zd);
	    index_cyb_zdf = (TextView) CA.getView(R.id.index_cyb_zdf);
	}
	
	/**
	 * Passes the shared timer, so this request goes on the background queue.
	 */
	protected void req() {
		reqPX(timer);
	}
	
	/**
	 * A null timer marks the one-off request from onBind and uses the foreground queue; a timer
	 * tick passes the timer and uses the background queue. For example, reqPX(null) goes to the
	 * foreground queue and reqPX(timer) goes to the background queue.
	 */
	private void reqPX(NetTimer timer) {
		EMsgQueueType queueType = ((timer == null) ? EMsgQueueType.foreground : EMsgQueueType.background);
		
		HQServices.hq_zx(
			(short)codes.length(),
			codes,
			(byte) 0,
			(byte) 0,
			(short) 0,
			"-1",
			mNetListener,
			queueType,
			EMsgLevel.normal,
			"hq_paomadeng", 
			0, 
			PaoMaDengLeftHandle.this,
			timer);
	}
	
	//---------------------------------------------------------------
	// HQNetListener
	//---------------------------------------------------------------
	
	private class HQNetListener extends BaseNetReceiveListener{

		@Override
		public void onSuccess(ANetMsg msg) {
			if(msg instanceof HQZXMsg){
				hqzx = (HQZXMsg)msg;
				// Only resp_wCount entries are read; an index missing from the reply keeps the
				// values it last showed.
				int count = hqzx.resp_wCount;
				for(int i=0;i<count; i++){
					KFloat zuoshou = new KFloat(hqzx.resp_nZrsp_s[i]);
					KFloat xianjia = new KFloat(hqzx.resp_nZjcj_s[i]);
					// The comparison result is shifted by one to index COLORS_ZD, so -1 selects
					// entry 0, 0 selects entry 1 and 1 selects entry 2. The price, change and
					// percentage of the row all share that color.
					int k = KFloatUtils.compare(xianjia, zuoshou);
					int color = Colors.COLORS_ZD[k+1];
					KFloat zhangdie = new KFloat(hqzx.resp_nZd_s[i]);
					KFloat zhangdiefu = new KFloat(hqzx.resp_nZdf_s[i]);
					// Rows are routed by code string, and a code other than the four requested is
					// ignored.
					if(TextUtils.equals("999999", hqzx.resp_pszCode_s[i]))
					{
						
						index_shangzheng_price.setTextColor(color);
						// A zero raw value prints as a fixed "0.00" (or "0.00%" for the
						// percentage) rather than going through KFloat formatting.
						index_shangzheng_price.setText(xianjia.nValue == 0 ? "0.00" : xianjia.toString());
						index_shangzheng_zd.setTextColor(color);
						index_shangzheng_zd.setText(zhangdie.nValue == 0 ? "0.00" : zhangdie.toString());
						index_shangzheng_zdf.setTextColor(color);
						index_shangzheng_zdf.setText(zhangdiefu.nValue == 0 ? "0.00%" : zhangdiefu.toString("%"));
						
					}
					else if(TextUtils.equals("399001", hqzx.resp_pszCode_s[i]))
					{
						index_shenzheng_price.setTextColor(color);
						index_shenzheng_price.setText(xianjia.nValue == 0 ? "0.00" : xianjia.toString());
						index_shenzheng_zd.setTextColor(color);
						index_shenzheng_zd.setText(zhangdie.nValue == 0 ? "0.00" : zhangdie.toString());
						index_shenzheng_zdf.setTextColor(color);
						index_shenzheng_zdf.setText(zhangdiefu.nValue == 0 ? "0.00%" : zhangdiefu.toString("%"));
					}
					else if(TextUtils.equals("399101", hqzx.resp_pszCode_s[i]))
					{
						index_zxb_price.setTextColor(color);
						index_zxb_price.setText(xianjia.nValue == 0 ? "0.00" : xianjia.toString());
						index_zxb_zd.setTextColor(color);
						index_zxb_zd.setText(zhangdie.nValue == 0 ? "0.00" : zhangdie.toString());
						index_zxb_zdf.setTextColor(color);
						index_zxb_zdf.setText(zhangdiefu.nValue == 0 ? "0.00%" : zhangdiefu.toString("%"));
					}
					else if(TextUtils.equals("399006", hqzx.resp_pszCode_s[i]))
					{
						index_cyb_price.setTextColor(color);
						index_cyb_price.setText(xianjia.nValue == 0 ? "0.00" : xianjia.toString());
						index_cyb_zd.setTextColor(color);
						index_cyb_zd.setText(zhangdie.nValue == 0 ? "0.00" : zhangdie.toString());
						index_cyb_zdf.setTextColor(color);
						index_cyb_zdf.setText(zhangdiefu.nValue == 0 ? "0.00%" : zhangdiefu.toString("%"));
					}
					
				}
			}
			
		}
		
		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			// Adds no handling beyond the base listener and returns its message unchanged.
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
}

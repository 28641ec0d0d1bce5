/*
 * Runs a panel of K-line cycle and indicator buttons that controls a separate chart handle, which
 * it finds by frame name. Each bind resets the state to the daily cycle and MACD, gives every
 * button one shared click listener, and registers a listener so indicator changes made on the
 * chart update the highlights here. Cycle buttons write the new code into the bundle and rebind
 * the chart frame. Indicator buttons pass the code straight to the chart handle. Two toggle
 * buttons swap which button row is visible, first reading the chart's current cycle or indicator
 * back.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.view.KXianView;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;

public class HQRightContentKXianHandle extends ADefaultViewHandle{

	// K-line cycle code: 513 day, 769 week, 1025 month, 257/259/262/268 5/15/30/60 minutes
	private short kxType = 513;
	// indicator code: 1 KDJ, 2 MACD, 3 DMA, 4 WR, 5 VR, 6 OBV, 7 CR
	private int zbType = 2;
	private TextView zhouqiBtn;
	private TextView zhibiaoBtn;
	private View zhouqiLayout;
	private View zhibiaoLayout;
	/**
	 * Array slots follow the order assigned in init, and the switch statements map codes to these
	 * indices, so both must change together.
	 */
	private TextView[] zhouqiBtns = new TextView[7];
	private TextView[] zhibiaoBtns = new TextView[7];
	
	/**
	 * Created when this object is constructed, so it posts to that thread's looper; used to defer
	 * the highlight refresh until the current click finishes.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Looked up by frame name and cached; it can still be null, so every use checks it first.
	 */
	private KXianView kxianHandle;
	
	@Override
	public void onBind(IContext context, Bundle bd, ViewInfo curViewInfo) {
		super.onBind(context, bd, curViewInfo);
		
		init();
	}
	
	/**
	 * Runs on every bind, so any earlier cycle or indicator choice is discarded in favour of the
	 * defaults.
	 */
	private void init(){
		kxType = 513;
		zbType = 2;
		zhouqiLayout = CA.getView(R.id.kxian_time_layout);
		zhibiaoLayout = CA.getView(R.id.kxian_zhibiao_layout);
		zhouqiBtns[0] = (TextView)CA.getView(R.id.day_k);
		zhouqiBtns[1] = (TextView)CA.getView(R.id.week_k);
		zhouqiBtns[2] = (TextView)CA.getView(R.id.month_k);
		zhouqiBtns[3] = (TextView)CA.getView(R.id.m5_k);
		zhouqiBtns[4] = (TextView)CA.getView(R.id.m15_k);
		zhouqiBtns[5] = (TextView)CA.getView(R.id.m30_k);
		zhouqiBtns[6] = (TextView)CA.getView(R.id.m60_k);
		zhibiaoBtns[0] = (TextView)CA.getView(R.id.macd);
		zhibiaoBtns[1] = (TextView)CA.getView(R.id.dma);
		zhibiaoBtns[2] = (TextView)CA.getView(R.id.wr);
		zhibiaoBtns[3] = (TextView)CA.getView(R.id.vr);
		zhibiaoBtns[4] = (TextView)CA.getView(R.id.obv);
		zhibiaoBtns[5] = (TextView)CA.getView(R.id.cr);
		zhibiaoBtns[6] = (TextView)CA.getView(R.id.kdj);
		
		for (int i = 0; i < zhouqiBtns.length; i++) {
			zhouqiBtns[i].setOnClickListener(clickLis);
		}
		
		for (int i = 0; i < zhibiaoBtns.length; i++) {
			zhibiaoBtns[i].setOnClickListener(clickLis);
		}
		zhouqiBtn = (TextView)CA.getView(R.id.zhouqi);
		zhibiaoBtn = (TextView)CA.getView(R.id.zhibiao);
		zhouqiBtn.setOnClickListener(clickLis);
		zhibiaoBtn.setOnClickListener(clickLis);
		
		zhouqiBtn.setSelected(true);
		zhouqiBtns[0].setSelected(true);
		if(kxianHandle == null){
			ViewInfo kxianInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy()
					.getRootNodeViewInfo(), "baseframe_content_hq_kxian");
			kxianHandle = (KXianView) kxianInfo.getHandle();
		}
		
		if(kxianHandle != null){
			kxianHandle.setZhiBiaoChangeListener(onZhiBiaoChangeListener);
		}
		// Seeds the inherited bundle, which requestZhouQi later passes to the chart frame when it
		// rebinds.
		bundle.putInt("KLINE_CYCLE_TYPE", (int)kxType);
		if(kxianHandle != null)
			kxianHandle.setZhiBiaoType(zbType);
		// Shows the cycle row and reads the chart's cycle only if that row is hidden; otherwise
		// the click does nothing, and the next two calls still set the highlights.
		zhouqiBtn.performClick();
		setZhouQiSelectBtn();
		setZhiBiaoSelectBtn();
	}
	
	private void  setZhouQiSelectBtn(){
		// An unrecognised code keeps index 0, so the day button is highlighted; for example 262
		// maps to index 5, the 30-minute button.
		int selectBtn = 0;
		
		switch (kxType) {
		case 513:
			selectBtn = 0;
			break;
		case 769:
			selectBtn = 1;
			break;
		case 1025:
			selectBtn = 2;
			break;
		case 257:
			selectBtn = 3;
			break;
		case 259:
			selectBtn = 4;
			break;
		case 262:
			selectBtn = 5;
			break;
		case 268:
			selectBtn = 6;
			break;
		default:
			break;
		}
		for (int i = 0; i < zhouqiBtns.length; i++) {
			if(i != selectBtn){
				zhouqiBtns[i].setSelected(false);
			}else{
				zhouqiBtns[i].setSelected(true);
			}
		}
	}
	
	private void  setZhiBiaoSelectBtn(){
		// Unknown codes fall back to index 0 (MACD); code 1 (KDJ) maps to index 6 because KDJ is
		// last in the array.
		int selectBtn = 0;
		
		switch (zbType) {
		case 2:
			selectBtn = 0;
			break;
		case 3:
			selectBtn = 1;
			break;
		case 4:
			selectBtn = 2;
			break;
		case 5:
			selectBtn = 3;
			break;
		case 6:
			selectBtn = 4;
			break;
		case 7:
			selectBtn = 5;
			break;
		case 1:
			selectBtn = 6;
			break;
		default:
			break;
		}
		for (int i = 0; i < zhibiaoBtns.length; i++) {
			if(i != selectBtn){
				zhibiaoBtns[i].setSelected(false);
			}else{
				zhibiaoBtns[i].setSelected(true);
			}
		}
	}
	private View.OnClickListener clickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.zhouqi){
				// Acting only when the row is hidden means repeated taps neither replay the
				// animation nor re-read the chart.
				if(zhouqiLayout.getVisibility() != View.VISIBLE){
					Animation push_down_in = AnimationUtils.loadAnimation(
							CA.getActivity(), R.anim.push_down_in);
					push_down_in.setDuration(500);
					Animation push_up_out = AnimationUtils.loadAnimation(
							CA.getActivity(), R.anim.push_up_out);
					push_up_out.setDuration(500);
					zhouqiLayout.setAnimation(push_down_in);
					zhibiaoLayout.setAnimation(push_up_out);
					zhouqiLayout.setVisibility(View.VISIBLE);
					zhibiaoLayout.setVisibility(View.GONE);
					if(kxianHandle != null){
						// Takes the chart's own cycle so the highlight matches what is drawn, even
						// if it differs from the stored code.
						kxType = kxianHandle.getZhouQiType();
					}
					zhibiaoBtn.setSelected(false);
					zhouqiBtn.setSelected(true);
					setZhouQiSelectBtn();
				}
			}else if(id == R.id.zhibiao){
				if(zhibiaoLayout.getVisibility() != View.VISIBLE){
					Animation push_down_in = AnimationUtils.loadAnimation(
							CA.getActivity(), R.anim.push_down_in);
					push_down_in.setDuration(500);
					Animation push_up_out = AnimationUtils.loadAnimation(
							CA.getActivity(), R.anim.push_up_out);
					push_up_out.setDuration(500);
					zhouqiLayout.setAnimation(push_up_out);
					zhibiaoLayout.setAnimation(push_down_in);
					zhouqiLayout.setVisibility(View.GONE);
					zhibiaoLayout.setVisibility(View.VISIBLE);
					if(kxianHandle != null){
						// Reads the indicator back the same way, so the highlight follows the
						// chart's current indicator.
						zbType = kxianHandle.getZhiBiaoType();
					}
					setZhiBiaoSelectBtn();
					zhouqiBtn.setSelected(false);
					zhibiaoBtn.setSelected(true);
					
				}
			}else if(id == R.id.week_k){
				// The guard skips rebinding the chart when the cycle already shown is tapped
				// again; each cycle branch repeats this pattern.
				if(kxType != 769 ){
					kxType = 769;
					requestZhouQi();
					
				}
			}else if(id == R.id.day_k){
				if(kxType != 513 ){
					kxType = 513;
					
					requestZhouQi();
				}
			}else if(id == R.id.month_k){
				if(kxType != 1025 ){
					kxType = 1025;
					requestZhouQi();
				}
			}else if(id == R.id.m5_k){
				if(kxType != 257 ){
					kxType = 257;
					requestZhouQi();
				}
			}else if(id == R.id.m15_k){
				if(kxType != 259 ){
					kxType = 259;
					requestZhouQi();
				}
			}else if(id == R.id.m30_k){
				if(kxType != 262 ){
					kxType = 262;
					requestZhouQi();
				}
			}else if(id == R.id.m60_k){
				if(kxType != 268 ){
					kxType = 268;
					requestZhouQi();
				}
			}else if(id == R.id.macd){
				// Indicator branches have no such guard, so tapping the current indicator still
				// sends it to the chart.
				zbType = 2;
				repaintZhiBiao();
			}else if(id == R.id.obv){
				zbType = 6;
				repaintZhiBiao();
			}else if(id == R.id.dma){
				zbType = 3;
				repaintZhiBiao();
			}else if(id == R.id.vr){
				zbType = 5;
				repaintZhiBiao();
			}else if(id == R.id.kdj){
				zbType = 1;
				repaintZhiBiao();
			}else if(id == R.id.wr){
				zbType = 4;
				repaintZhiBiao();
			}else if(id == R.id.cr){
				zbType = 7;
				repaintZhiBiao();
			}
		}
	}; 
	
	/**
	 * Queues the highlight refresh, then stores the cycle in the bundle and rebinds the chart
	 * frame so the chart reloads with the new cycle.
	 */
	public void requestZhouQi(){
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				setZhouQiSelectBtn();
			}
		});
		
		bundle.putInt("KLINE_CYCLE_TYPE", (int)kxType);
		ViewGuide.reBindView("baseframe_content_hq_kxian", bundle);
	}
	
	public void repaintZhiBiao(){
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				setZhiBiaoSelectBtn();
			}
		});
		// The chart may not have existed at bind time, so the lookup is retried here before the
		// indicator is applied.
		if(kxianHandle == null){
			ViewInfo kxianInfo = AViewInfoMgr.getViewInfoByFrameName(CA.getActivity().getViewProxy()
					.getRootNodeViewInfo(), "baseframe_content_hq_kxian");
			kxianHandle = (KXianView) kxianInfo.getHandle();
		}
		if(kxianHandle != null){
			kxianHandle.setZhiBiaoType(zbType);
		}
	}
	
	
	/**
	 * Set on the chart in init; it updates the stored code and the highlight but never calls back
	 * into the chart, so changes made from the chart cannot loop back.
	 */
	private OnZhiBiaoChangeListener onZhiBiaoChangeListener = new OnZhiBiaoChangeListener() {
		
		@Override
		public void onZhiBiaoChange(int type) {
			zbType = type;
			setZhiBiaoSelectBtn();
		}
	};
	
	public interface OnZhiBiaoChangeListener {

		public void onZhiBiaoChange(int type);
	}
}

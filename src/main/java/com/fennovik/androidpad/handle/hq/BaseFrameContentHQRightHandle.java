/*
 * Runs a four-page quote panel (fenshi, kxian, mingxi, f10) in which only one page is visible at a
 * time. On bind it records the stock code, resets zoom, and finds each page's view and ViewInfo in
 * the root view tree. It tags each view with its ViewInfo and registers one shared page-change
 * listener with the page handles. Switching through changeView or a handle's callback hides the
 * other pages, plays the slide animations, moves the ViewFlow indicator, stops the old page's
 * timers and rebinds the new page after a delay. The page index is kept in the bundle under
 * HQ_PAGE_INDEX so the next bind reopens it, and data received by the fenshi and kxian handles is
 * passed on to the top and pankou handles.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.utils.LishiliulanStockCodesUtil;
import com.fennovik.androidpad.view.FenShiView;
import com.fennovik.androidpad.view.KXianView;
import com.fennovik.androidpad.view.widgets.ViewFlow;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.android.base.ViewProxy;
import com.fennovik.commons.netformwork.ANetMsg;

import java.util.ArrayList;
import java.util.List;

public class BaseFrameContentHQRightHandle extends ADefaultViewHandle{
	/**
	 * The order in init is fixed at fenshi, kxian, mingxi, f10, so positions 0 to 3 match
	 * nextViewIndex, HQ_PAGE_INDEX and the ViewFlow points.
	 */
	private List<View> viewList = null;
	private View fenshiView;
	private View kxianView;
	private View mingxiView;
	private View f10View;
	
	private ViewFlow viewFlow;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object and is
	 * used only to post the delayed rebind.
	 */
	private Handler handler = new Handler();

	private FenShiView fenshiHandle;
	private KXianView kxianHandle;
	private HQRightContentMingXiHandle mingxiHandle;
	private HQRightContentF10Handle f10Handle;
	
	private ViewInfo fenshiInfo;
	private ViewInfo kxianInfo;
	private ViewInfo mingxiInfo;
	private ViewInfo f10Info;
	
	/**
	 * The index of the page most recently switched to, written by both changeView and the
	 * page-change listener.
	 */
	private int nextViewIndex = 0;

	/**
	 * These stay null until init runs, so changeView and the listener must not be called before
	 * onBind.
	 */
	Animation pushRightOutAnim = null;
	Animation pushLeftInAnim = null;
	Animation pushLeftOutAnim = null;
	Animation pushRightInAnim = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		// super.onBind runs first because init reads the inherited bundle and context.
		super.onBind(context, bundle, vi);
		init();
	}
	
	public void init() {
		String stockCode = bundle.getString("STOCK_CODE");
		// A null or empty code skips recording the stock code in the history list.
		if(!TextUtils.isEmpty(stockCode)){
			LishiliulanStockCodesUtil.getInstance().addCodeLishiliulan(stockCode, bundle);
		}

		//恢复原始大小
		ViewZoomMgr.getInstance().initZoom_all();

		viewList = new ArrayList<View>();
		
		viewFlow = (ViewFlow)CA.getView("currentIndexTitle");
		// Four indicator points, one for each entry in viewList.
		viewFlow.setTotalCount(4);
		
		fenshiView = CA.getView("baseframe_content_hq_right_fenshi_layout");
		kxianView = CA.getView("baseframe_content_hq_right_kxian_layout");
		mingxiView = CA.getView("baseframe_content_hq_right_mingxi_layout");
		f10View = CA.getView("baseframe_content_hq_right_f10_layout");
		
		viewList.add(fenshiView);
		viewList.add(kxianView);
		viewList.add(mingxiView);
		viewList.add(f10View);

		// Later lookups search by frame name from this root; the mingxi and f10 nodes use the same
		// names as their layout views.
		ViewInfo topVi = CA.getActivity().getViewProxy().getRootNodeViewInfo();
		
		fenshiInfo = AViewInfoMgr.getViewInfoByFrameName(topVi, "baseframe_content_hq_fenshi");
		fenshiHandle = (FenShiView)fenshiInfo.getHandle();
		// A page with no handle still gets its tag but no listeners; setPageShow and ReqRun then
		// skip its rebind.
		if(fenshiHandle!=null){
			fenshiHandle.setOnViewChangeListener(this.onViewChangeListener);
			fenshiHandle.setDataReceiveListener(dataReceiveLis);
		}
		//每个View的tag保存其ViewInfo，切换页面时据此取得handle
		fenshiView.setTag(fenshiInfo);
		
		// Pankou reports page changes to the same listener, but it is not in viewList and gets no
		// tag, so it never becomes a shown page.
		ViewInfo pankouInfo = AViewInfoMgr.getViewInfoByFrameName(topVi, "baseframe_content_hq_pankou");
		HQRightContentPanKouHandle pankouHandle = (HQRightContentPanKouHandle)pankouInfo.getHandle();
		if(pankouHandle!=null){
			pankouHandle.setOnViewChangeListener(this.onViewChangeListener);
		}

		kxianInfo = AViewInfoMgr.getViewInfoByFrameName(topVi, "baseframe_content_hq_kxian");
		kxianHandle = (KXianView)kxianInfo.getHandle();
		if(kxianHandle!=null){
			kxianHandle.setOnViewChangeListener(this.onViewChangeListener);
			kxianHandle.setDataReceiveListener(dataReceiveLis);
		}
		kxianView.setTag(kxianInfo);
		
		mingxiInfo = AViewInfoMgr.getViewInfoByFrameName(topVi, "baseframe_content_hq_right_mingxi_layout");
		mingxiHandle = (HQRightContentMingXiHandle)mingxiInfo.getHandle();
		if(mingxiHandle!=null){
			mingxiHandle.setOnViewChangeListener(this.onViewChangeListener);
		}
		mingxiView.setTag(mingxiInfo);
		
		f10Info = AViewInfoMgr.getViewInfoByFrameName(topVi, "baseframe_content_hq_right_f10_layout");
		f10Handle = (HQRightContentF10Handle)f10Info.getHandle();
		if(f10Handle!=null){
			f10Handle.setOnViewChangeListener(this.onViewChangeListener);
		}
		f10View.setTag(f10Info);
		
		this.setPageShow();
	
		pushRightOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_out);
		// Each slide lasts 600 ms, shorter than the 900 ms rebind delay in viewDataDeal, so a
		// rebind starts after the slide has ended.
		pushRightOutAnim.setDuration(600);
		pushLeftInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_in);
		pushLeftInAnim.setDuration(600);
		pushLeftOutAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_left_out);
		pushLeftOutAnim.setDuration(600);
		pushRightInAnim = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.push_right_in);
		pushRightInAnim.setDuration(600);

	}
	
	/**
	 * 要显示的页
	 */
	private void setPageShow(){
		// getInt returns 0 when the key is missing, so a first bind shows fenshi; an index outside
		// 0 to 3 leaves all four pages hidden.
		int pageIndex = bundle.getInt("HQ_PAGE_INDEX");
		viewFlow.setCurPoint(pageIndex);
		for (int i = 0; i < viewList.size(); i++) {
			if(i == pageIndex){
				viewList.get(i).setVisibility(View.VISIBLE);

				// Known page types are rebound through reBind; any other handle is bound again
				// through onBind with this page's tag.
				IViewHandle viewHandle = ((ViewInfo)viewList.get(i).getTag()).getHandle();
				if(viewHandle!=null){
					if(viewHandle instanceof FenShiView){
						((FenShiView)viewHandle).reBind();
					} else if(viewHandle instanceof KXianView){
						((KXianView)viewHandle).reBind();
					} else if(viewHandle instanceof HQRightContentMingXiHandle){
						((HQRightContentMingXiHandle)viewHandle).reBind();
					} else if(viewHandle instanceof HQRightContentF10Handle){
						((HQRightContentF10Handle)viewHandle).reBind();
					} else {
						viewHandle.onBind(context, bundle, (ViewInfo)viewList.get(i).getTag());
					}
				}

			} else {
				viewList.get(i).setVisibility(View.GONE);
				// Each hidden page's timers are stopped so only the shown page keeps its timers.
				if((ViewInfo)viewList.get(i).getTag()!=null){
					ViewProxy.toStopTimers((ViewInfo)viewList.get(i).getTag());
				}
			}
		}
	}
	
	/**
	 * 从当前view切换到指定的view
	 */
	public void changeView(Const.ViewType vt, Const.ViewType nvt){
		View dataSourceView;
		// An unmatched current type is treated as fenshi, while an unmatched target falls back to
		// mingxi at index 2.
		if(vt == Const.ViewType.FENSHI){
			dataSourceView = fenshiView;
		} else if(vt == Const.ViewType.KXIAN){
			dataSourceView = kxianView;
		} else if(vt == Const.ViewType.MINGXI){
			dataSourceView = mingxiView;
		} else if(vt == Const.ViewType.F10){
			dataSourceView = f10View;
		} else {
			dataSourceView = fenshiView;
		}
		View nextView;
		if(nvt == Const.ViewType.FENSHI){
			nextView = fenshiView;
			this.nextViewIndex = 0;
		} else if(nvt == Const.ViewType.KXIAN){
			nextView = kxianView;
			this.nextViewIndex = 1;
		} else if(nvt == Const.ViewType.MINGXI){
			nextView = mingxiView;
			this.nextViewIndex = 2;
		} else if(nvt == Const.ViewType.F10){
			nextView = f10View;
			this.nextViewIndex = 3;
		} else {
			nextView = mingxiView;
			this.nextViewIndex = 2;
		}
		// Storing the target here lets the next setPageShow restore this page.
		bundle.putInt("HQ_PAGE_INDEX", this.nextViewIndex);

		// A start time of -1 is Animation.START_ON_FIRST_FRAME, so the reused animations start
		// again on the next frame instead of keeping an earlier start time.
		pushRightOutAnim.setStartTime(-1);
		pushLeftInAnim.setStartTime(-1);
		dataSourceView.setAnimation(pushRightOutAnim);
		nextView.setAnimation(pushLeftInAnim);
		// Every page except the target is hidden, including the source view that carries the
		// outgoing animation.
		for (int i = 0; i < viewList.size(); i++) {
			if(i != this.nextViewIndex){
				viewList.get(i).setVisibility(View.GONE);
			}
		}
		nextView.setVisibility(View.VISIBLE);
		
		viewFlow.setCurPoint(this.nextViewIndex);
		
		viewDataDeal(dataSourceView, nextView);
	}
	
	/**
	 * Stops the old page's timers at once but defers the new page's rebind through the single
	 * shared reqRun.
	 */
	public void viewDataDeal(View currentView, View nextView){
		if(currentView.getTag()!=null){
			ViewProxy.toStopTimers((ViewInfo)currentView.getTag());
		}
		if(nextView.getTag()!=null){
			this.reqRun.nextView = nextView;
			// Removing the pending run first means that after several quick switches only the last
			// target is rebound 900 ms after the final switch.
			handler.removeCallbacks(reqRun);
			handler.postDelayed(reqRun, 900);
		}
	}
	
	//RIGHT方向切换到前一页，其他方向切换到后一页，四页循环
	private OnViewChangeListener onViewChangeListener = new OnViewChangeListener() {
		@Override
		public void onViewChange(Const.ViewType currentViewType, Const.FangXiangType fxType) {
			// For example, RIGHT from kxian (1) goes to fenshi (0) and RIGHT from fenshi wraps to
			// f10 (3), while the other direction from f10 wraps to fenshi (0).
			View dataSourceView;
			View nextView;
			if(fxType == Const.FangXiangType.RIGHT){
				if(currentViewType == Const.ViewType.FENSHI){
					dataSourceView = fenshiView;
					nextView = f10View;
					nextViewIndex = 3;
				} else if(currentViewType == Const.ViewType.KXIAN){
					dataSourceView = kxianView;
					nextView = fenshiView;
					nextViewIndex = 0;
				} else if(currentViewType == Const.ViewType.MINGXI){
					dataSourceView = mingxiView;
					nextView = kxianView;
					nextViewIndex = 1;
				} else if(currentViewType == Const.ViewType.F10){
					dataSourceView = f10View;
					nextView = mingxiView;
					nextViewIndex = 2;
				} else {
					dataSourceView = fenshiView;
					nextView = f10View;
					nextViewIndex = 3;
				}
			} else {
				if(currentViewType == Const.ViewType.FENSHI){
					dataSourceView = fenshiView;
					nextView = kxianView;
					nextViewIndex = 1;
				} else if(currentViewType == Const.ViewType.KXIAN){
					dataSourceView = kxianView;
					nextView = mingxiView;
					nextViewIndex = 2;
				} else if(currentViewType == Const.ViewType.MINGXI){
					dataSourceView = mingxiView;
					nextView = f10View;
					nextViewIndex = 3;
				} else if(currentViewType == Const.ViewType.F10){
					dataSourceView = f10View;
					nextView = fenshiView;
					nextViewIndex = 0;
				} else {
					dataSourceView = fenshiView;
					nextView = kxianView;
					nextViewIndex = 1;
				}
			}
			bundle.putInt("HQ_PAGE_INDEX", nextViewIndex);
			// RIGHT slides with right-out and left-in, other directions with left-out and
			// right-in; changeView always uses the RIGHT pair.
			if(fxType == Const.FangXiangType.RIGHT){
				pushRightOutAnim.setStartTime(-1);
				pushLeftInAnim.setStartTime(-1);
				dataSourceView.setAnimation(pushRightOutAnim);
				nextView.setAnimation(pushLeftInAnim);
			} else {
				pushLeftOutAnim.setStartTime(-1);
				pushRightInAnim.setStartTime(-1);
				dataSourceView.setAnimation(pushLeftOutAnim);
				nextView.setAnimation(pushRightInAnim);
			}
			
			for (int i = 0; i < viewList.size(); i++) {
				if(i != nextViewIndex){
					viewList.get(i).setVisibility(View.GONE);
				}
			}
			nextView.setVisibility(View.VISIBLE);

			viewFlow.setCurPoint(nextViewIndex);
			
			viewDataDeal(dataSourceView, nextView);
		}
	};
	
	/**
	 * One instance serves every switch, and each viewDataDeal call replaces its nextView before
	 * reposting.
	 */
	private ReqRun reqRun = new ReqRun();
	//延时重新绑定要显示的view
	class ReqRun implements Runnable{
		View nextView = null;
		@Override
		public void run() {
			// viewDataDeal posts this only when nextView has a tag, so the cast to ViewInfo sees a
			// set tag.
			IViewHandle viewHandle = ((ViewInfo)nextView.getTag()).getHandle();
			if(viewHandle!=null){
				if(viewHandle instanceof FenShiView){
					((FenShiView)viewHandle).reBind();
				} else if(viewHandle instanceof KXianView){
					((KXianView)viewHandle).reBind();
				} else if(viewHandle instanceof HQRightContentMingXiHandle){
					((HQRightContentMingXiHandle)viewHandle).reBind();
				} else if(viewHandle instanceof HQRightContentF10Handle){
					((HQRightContentF10Handle)viewHandle).reBind();
				} else {
					viewHandle.onBind(context, bundle, (ViewInfo)nextView.getTag());
				}
			}
		}
	}
	
	/**
	 * Implemented by the page-change listener above; page handles call it with their own type and
	 * the direction of travel.
	 */
	public static interface OnViewChangeListener{
		public void onViewChange(Const.ViewType currentViewType, Const.FangXiangType fxType);
	}
	
	@Override
	public void stopTimers() {
		super.stopTimers();
		// Resetting to 0 makes the next bind open on fenshi instead of the last page shown.
		bundle.putInt("HQ_PAGE_INDEX", 0);
	}
	
	private OnDataReceiveListener dataReceiveLis = new OnDataReceiveListener() {
		@Override
		public void onDataReceive(ANetMsg msg, Const.ViewType currentViewType) {
			// The root is looked up on every message, so handles are found again each time instead
			// of being cached.
			ViewInfo topVi = CA.getActivity().getViewProxy().getRootNodeViewInfo();
			// Fenshi data goes to both the top and pankou handles, kxian data only to the top
			// handle, and other page types are ignored.
			if(currentViewType == Const.ViewType.FENSHI){

				ViewInfo topViewInfo = AViewInfoMgr.getViewInfoByFrameName(topVi,"base_frame_content_right_top");
				HQRightContentTopHandle topHandle = (HQRightContentTopHandle)topViewInfo.getHandle();
				topHandle.onDataReceive(msg, currentViewType);

				ViewInfo pankouInfo = AViewInfoMgr.getViewInfoByFrameName(topVi, "baseframe_content_hq_pankou");
				HQRightContentPanKouHandle pankouHandle = (HQRightContentPanKouHandle)pankouInfo.getHandle();
				pankouHandle.onDataReceive(msg, currentViewType);
				
			} else if(currentViewType == Const.ViewType.KXIAN){

				ViewInfo topViewInfo = AViewInfoMgr.getViewInfoByFrameName(topVi,"base_frame_content_right_top");
				HQRightContentTopHandle topHandle = (HQRightContentTopHandle)topViewInfo.getHandle();
				topHandle.onDataReceive(msg, currentViewType);
				
			}
			
		}
	};
	
	/**
	 * Registered in init with the fenshi and kxian handles so they can pass each received message
	 * and their page type back here.
	 */
	public static interface OnDataReceiveListener{
		public void onDataReceive(ANetMsg msg, Const.ViewType currentViewType);
	}
}

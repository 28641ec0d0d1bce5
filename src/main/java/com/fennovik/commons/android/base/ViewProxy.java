/*
 * Builds a tree of ViewInfo nodes for an activity or dialog, looked up by a view-flag string and
 * the current orientation, fills each node's frame with its view, and then passes lifecycle,
 * timer, binding and input calls down that tree. The static factories create the proxy and its
 * bundle. onCreate must run next, because it sets rootNodeViewInfo, which every later instance
 * call walks. Most tree walks are pre-order recursions: a node's handle is called before its
 * children. Key and context-menu events go only to the root node's handle.
 */
package com.fennovik.commons.android.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

public class ViewProxy {

	/**
	 * Holds either a BaseActivity or a BaseDialog; the layout and binding code checks which one it
	 * is.
	 */
	private IContext context;
	private ViewInfo viewInfo;
	private ViewInfo rootNodeViewInfo;

	/**
	 * Shared by every handle in toBind, so a key added through toBindByBundle is seen by later
	 * binds of any node.
	 */
	private Bundle bundle;

	public static final String KEY_VIEW_FLAG = "KEY_VIEW_FLAG";

	private static Logger log = Logger.getLogger();

	private ViewProxy() {
	}

	public IContext getContext() {
		return context;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public final static ViewProxy newDialogViewProxy(BaseDialog dialog,
			String viewFlag, Bundle bundle){
		// A dialog does not read its own configuration; the landscape flag is passed on so the
		// lookup picks the layout for the matching orientation.
		boolean isLandscape = CA.isLandscape();
		ViewProxy viewProxy = newViewProxy(dialog, viewFlag, isLandscape);

		if (viewProxy != null) {
			// newViewProxy never sets a bundle, so a new proxy always takes the caller's bundle
			// here, even when it is null.
			if (viewProxy.bundle == null) {
				viewProxy.bundle = bundle;
			}
		}

		return viewProxy;
	}
	
	
	public final static ViewProxy newActivityViewProxy(BaseActivity context,
			Bundle bundle) {
		Intent intent = context.getIntent();

		String viewFlag;
		// Only an intent with this action names a view through its extras; any other intent opens
		// the root view. A missing extra gives a null flag, which makes newViewProxy return null.
		if ("ACTION_TO_VIEW".equals(intent.getAction())) {
			String uri = intent.getExtras().getString(KEY_VIEW_FLAG);
			viewFlag = uri;
		} else {
			viewFlag = "KEY_VIEW_FLAG_ROOT";
		}

		return newActivityViewProxy(context, viewFlag, bundle);
	}

	public final static ViewProxy newActivityViewProxy(
			BaseActivity context, String viewFlag, Bundle bundle) {
		// Works out orientation and screen size from the activity and hands them to CA before the
		// lookup, so both are in place when the view tree is chosen.
		boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		CA.setLandscape(isLandscape);
		
		Display display = context.getWindowManager().getDefaultDisplay();
		int dWidth = display.getWidth(); 
		int dHeight = display.getHeight();
		
		CA.setScreenSize(dWidth, dHeight);

		ViewProxy viewProxy = newViewProxy(context, viewFlag, isLandscape);

		if (viewProxy != null) {
			// Starts from the intent extras, or from an empty bundle when there are none. putAll
			// then lets the caller's keys replace extras with the same name: extras {a:1} plus
			// bundle {a:2,b:3} gives {a:2,b:3}.
			viewProxy.bundle = context.getIntent().getExtras();
			if(viewProxy.bundle ==null){
				viewProxy.bundle = new Bundle();
			}
			if(bundle !=null)
				viewProxy.bundle.putAll(bundle);
		}

		return viewProxy;
	}

	/**
	 * Returns null in three cases: an empty flag, no registered manager, or no ViewInfo for this
	 * flag and orientation. Every public factory passes that null on to its caller.
	 */
	private static ViewProxy newViewProxy(IContext context,
			String viewFlag, boolean isLandscape) {

		ViewProxy viewProxy = new ViewProxy();
		log.d(ViewProxy.class.getSimpleName(),
				String.format("%s:[key:%s][%s]", "newViewProxy:", viewFlag,
						context.getClass().getName()));
		if (!StringUtils.isEmpty(viewFlag)) {
			AViewInfoMgr viewInfoMgr = ViewInfoMgrProxy.getInstance().getMgr();
			if (viewInfoMgr == null) {
				return null;
			}
			ViewInfo viewInfo = viewInfoMgr.getViewInfo(viewFlag,
					isLandscape);
			if (viewInfo == null) {
				return null;
			}
			viewProxy.viewInfo = viewInfo;
			viewProxy.context = context;
		} else {
			viewProxy = null;
		}
		return viewProxy;
	}

	public void onCreate() {

		// The root node comes from the node that was looked up. Its layout becomes the whole
		// content view, and initViewLayout then fills its frames.
		rootNodeViewInfo = AViewInfoMgr.getRootNodeViewInfo(viewInfo);

		if (context instanceof BaseActivity) {
			((BaseActivity) context).setContentView(Res
					.getLayoutID(rootNodeViewInfo.getLayoutName()));
		} else if (context instanceof BaseDialog) {
			((BaseDialog) context).setContentView(Res
					.getLayoutID(rootNodeViewInfo.getLayoutName()));
		}
		initViewLayout(context, rootNodeViewInfo);
	}

	public void onBind() {

		toBind(context, rootNodeViewInfo, bundle);
	}

	/**
	 * Binds each handle with the same bundle, parent first, so a child can rely on views and state
	 * its parent set up while binding.
	 */
	private final static void toBind(IContext context, ViewInfo viewInfo,
			Bundle bundle) {
		log.d(ViewProxy.class.getSimpleName(), String.format("%s:%s,%s,hn:%s",
				"toBind", viewInfo.getViewFlag(), viewInfo.getFrameName(),
				viewInfo.getHandle() == null));
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().onBind(context, bundle, viewInfo);
		}
		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toBind(context, childViewInfo, bundle);
		}
	}

	/**
	 * Merges the extra keys into the proxy's own bundle, keeping them for later calls, and rebinds
	 * only the given subtree, not the whole tree.
	 */
	public void toBindByBundle(ViewInfo viewInfo, Bundle bundleEx) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putAll(bundleEx);
		toBind(context, viewInfo, bundle);
	}
	
	
	/**
	 * Rebuilds the subtree every time. Nodes are handled after their parents, so a child's frame
	 * id is looked up among views its parent has just inflated.
	 */
	public final static void initViewLayout(IContext context,
			ViewInfo viewInfo) {
		ViewGroup parentFrameLayout = null;
		
		// An empty frame name leaves the parent null. Inflating then creates a view that is not
		// attached anywhere.
		if(!StringUtils.isEmpty(viewInfo.getFrameName())) {
			if (context instanceof BaseActivity) {
				parentFrameLayout = (ViewGroup)((BaseActivity) context).findViewById(Res.getID(viewInfo.getFrameName()));
			} else if (context instanceof BaseDialog) {
				parentFrameLayout = (ViewGroup)((BaseDialog) context).findViewById(Res.getID(viewInfo.getFrameName()));
			}
		}
		
		log.d(ViewProxy.class.getSimpleName(), String.format("initViewLayout:vf:%s,fn:%s,ln:%s,pfn:%s",
				viewInfo.getViewFlag(), viewInfo.getFrameName(), viewInfo.getLayoutName(), parentFrameLayout==null));
		
		if (parentFrameLayout != null) {
			log.d(ViewProxy.class.getSimpleName(), "initViewLayoutByFlag.removeAllViews");
			parentFrameLayout.removeAllViews();
		}
		
		// UI type 1: inflate the layout resource; otherwise the handle itself is the view
		if (viewInfo.getUiType() == 1) {
			Context cxt = null;
			if (context instanceof BaseActivity) {
				cxt = (BaseActivity)context;
			} else if (context instanceof BaseDialog) {
				cxt = ((BaseDialog)context).getContext();
			}		
			LayoutInflater.from(cxt).inflate(
					Res.getLayoutID(viewInfo.getLayoutName()),
					parentFrameLayout);
		} else {
			View topveiw = (View) viewInfo.getHandle();
			ViewGroup group = (ViewGroup) (topveiw.getParent());
			if (group instanceof ViewGroup) {
				group.removeAllViews();
			}
			// The handle view fills the frame and takes a layout weight of 1.
			parentFrameLayout.addView(topveiw, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1));
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			initViewLayout(context, childViewInfo);
		}
	}

	/**
	 * A lighter version of initViewLayout that keeps what a frame already holds. A node is only
	 * inflated or re-added when its frame is empty or its ViewInfo asks for a reload. A node whose
	 * frame is not found is skipped, but its children are still visited.
	 */
	public final static void initViewLayoutByFlag(IContext context,
			ViewInfo viewInfo) {
		ViewGroup parentFrameLayout = null;
		if(!StringUtils.isEmpty(viewInfo.getFrameName())) {
			if (context instanceof BaseActivity) {
				parentFrameLayout = (ViewGroup)((BaseActivity) context).findViewById(Res.getID(viewInfo.getFrameName()));
			} else if (context instanceof BaseDialog) {
				parentFrameLayout = (ViewGroup)((BaseDialog) context).findViewById(Res.getID(viewInfo.getFrameName()));
			}
		}
		log.d(ViewProxy.class.getSimpleName(), String.format("initViewLayout:vf:%s,fn:%s,ln:%s,pfn:%s",
				viewInfo.getViewFlag(), viewInfo.getFrameName(), viewInfo.getLayoutName(), parentFrameLayout==null));
		
		if (parentFrameLayout != null) {
			if(viewInfo.isNeedReloadView()) {
				log.d(ViewProxy.class.getSimpleName(), "initViewLayoutByFlag.removeAllViews");
				parentFrameLayout.removeAllViews();
			}
		}
		
		if (viewInfo.getUiType() == 1) {
			// With reload off and a frame that already has children, nothing is inflated, so the
			// views and their state from an earlier pass stay in place.
			if(parentFrameLayout != null && (parentFrameLayout.getChildCount() == 0 || viewInfo.isNeedReloadView())) {
				Context cxt = null;
				if (context instanceof BaseActivity) {
					cxt = (BaseActivity)context;
				} else if (context instanceof BaseDialog) {
					cxt = ((BaseDialog)context).getContext();
				}	
				LayoutInflater.from(cxt).inflate(
						Res.getLayoutID(viewInfo.getLayoutName()),
						parentFrameLayout);
			}
		} else {
			if(parentFrameLayout != null && (parentFrameLayout.getChildCount() == 0 || viewInfo.isNeedReloadView())) {
				View topveiw = (View) viewInfo.getHandle();
				ViewGroup group = (ViewGroup) (topveiw.getParent());
				if (group instanceof ViewGroup) {
					group.removeAllViews();
				}
				parentFrameLayout.addView(topveiw, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1));
			}			
		}
	
		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			initViewLayoutByFlag(context, childViewInfo);
		}
	}
	
	
	
	
	/**
	 * Each of these wrappers applies one handle callback to every node from the root down. Nodes
	 * with no handle are skipped, but their children are still reached.
	 */
	public void onResume() {
		toResume(rootNodeViewInfo);
	}

	private final static void toResume(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().onResume();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toResume(childViewInfo);
		}
	}

	public void onPause() {
		toPause(rootNodeViewInfo);
	}

	public final static void toPause(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().onPause();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toPause(childViewInfo);
		}
	}

	public void toStopTimers() {
		toStopTimers(rootNodeViewInfo);
	}

	public final static void toStopTimers(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().stopTimers();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toStopTimers(childViewInfo);
		}
	}

	public void toPauseTimers() {
		toPauseTimers(rootNodeViewInfo);
	}

	public final static void toPauseTimers(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().pauseTimers();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toPauseTimers(childViewInfo);
		}
	}

	public void toRestartTimers() {
		toRestartTimers(rootNodeViewInfo);
	}

	public final static void toRestartTimers(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			// The handle method name is restartTimes, unlike the pauseTimers and stopTimers calls
			// above.
			viewInfo.getHandle().restartTimes();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toRestartTimers(childViewInfo);
		}
	}

	public void onStop() {
		toStop(rootNodeViewInfo);
	}

	private final static void toStop(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().onStop();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toStop(childViewInfo);
		}
	}

	public void onDestroy() {
		toDestory(rootNodeViewInfo);
	}

	private final static void toDestory(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().onDestroy();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toDestory(childViewInfo);
		}
	}

	public void onRefresh() {
		toRefresh(rootNodeViewInfo);
	}

	private final static void toRefresh(ViewInfo viewInfo) {
		if (viewInfo.getHandle() != null) {
			viewInfo.getHandle().onRefresh();
		}

		for (ViewInfo childViewInfo : viewInfo.getChilds()) {
			toRefresh(childViewInfo);
		}
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		return toDispatchKeyEvent(rootNodeViewInfo, event);
	}

	/**
	 * Asks only the root's handle and never visits children. The result is false when the root has
	 * no handle.
	 */
	private final static boolean toDispatchKeyEvent(ViewInfo viewInfo,
			KeyEvent event) {

		boolean flag = false;
		if (viewInfo.getHandle() != null) {
			flag = viewInfo.getHandle().onDispatchKeyEvent(event);
		}

		return flag;
	}

	public ViewInfo getRootNodeViewInfo() {
		return rootNodeViewInfo;
	}

	public boolean onContextItemSelected(MenuItem item) {
		return toContextItemSelected(rootNodeViewInfo, item);
	}

	/**
	 * Like key dispatch, only the root handle decides, and the result is false if there is no
	 * handle.
	 */
	private final static boolean toContextItemSelected(ViewInfo viewInfo,
			MenuItem item) {

		boolean flag = false;
		if (viewInfo.getHandle() != null) {
			flag = viewInfo.getHandle().onContextItemSelected(item);
		}

		return flag;
	}

}

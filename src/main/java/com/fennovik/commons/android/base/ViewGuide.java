/*
 * Opens screens and swaps views inside an open screen. toView(String) and toView(String, Bundle)
 * put the view flag into a Bundle, wrap it in an intent with action ACTION_TO_VIEW that targets
 * BaseActivity, and start it from CA.getActivity(). The other public methods work on the ViewInfo
 * tree under a view proxy's root node: they find a node by frame name and either rebind it with a
 * bundle or replace it. A replacement is fetched by flag and orientation from ViewInfoMgrProxy's
 * manager and takes the old node's owner registration, parent slot and frame name before its
 * layout is built and bound.
 */
package com.fennovik.commons.android.base;

import android.content.Intent;
import android.os.Bundle;

import com.fennovik.commons.log.Logger;

public class ViewGuide {
	/**
	 * Set as the action of every intent built by getToViewIntent.
	 */
	protected final static String ACTION_TO_VIEW = "ACTION_TO_VIEW";

	// 获取需要跳转的包
	private static Bundle getToViewBundle(String key_view_flag) {
		// 需要跳转
		Bundle bundle = new Bundle();
		// The flag goes under the literal key "KEY_VIEW_FLAG". Extras merged in later by
		// toView(String, Bundle) replace it if they use the same key.
		bundle.putString("KEY_VIEW_FLAG", key_view_flag);

		return bundle;
	}

	// 获取跳转意图
	private static Intent getToViewIntent(Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(ACTION_TO_VIEW);
		// The explicit class means every call opens a BaseActivity; the flag in the extras is the
		// only thing that tells one screen from another.
		intent.setClass(CA.getActivity(), BaseActivity.class);
		intent.putExtras(bundle);

		return intent;
	}

	// 跳转意图
	private static void toView(Intent intent) {
		CA.getActivity().startActivity(intent);
	}

	// 切换至非对话框界面
	public static void toView(String key_view_flag) {
		// 需要跳转
		Bundle bundle = getToViewBundle(key_view_flag);

		// 跳转意图
		Intent intent = getToViewIntent(bundle);

		// Opens a new activity; unlike toViewInCurrentActivity, it does not reuse the current one.
		toView(intent);
	}

	/*
	 * 跳转到新界面
	 */
	public static void toView(String key_view_flag, Bundle bundle) {
		Bundle toViewBundle = getToViewBundle(key_view_flag);
		// Bundle.putAll overwrites existing keys, so a caller entry named "KEY_VIEW_FLAG" would
		// replace the flag set just above.
		toViewBundle.putAll(bundle);

		// 跳转意图
		Intent intent = getToViewIntent(toViewBundle);

		toView(intent);

	}

	/*
	 * 当前已经存在的Activity中切换另外一个界面
	 */
	public static void toViewInCurrentActivity(String key_view_flag, Bundle bundle) {
		ViewProxy viewProxy = ViewProxy.newActivityViewProxy(CA.getActivity(), key_view_flag, bundle);
		// If no proxy is created for the flag, nothing happens and no error is reported.
		if (viewProxy != null) {
			viewProxy.onCreate();
		}
	}

	/*
	 * 重新绑定框中已经存在的界面
	 */
	public static void reBindView(String frameName, Bundle bundle) {
		// frameName must match a node under the activity's root, because target is dereferenced
		// below with no null check.
		Logger.getLogger().i("ViewGuideTag", String.format("reBindView(),parentFrameName:%s", frameName));

		// ViewInfo
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();

		// ViewInfo
		ViewInfo target = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, frameName);

		Logger.getLogger().i(
				"ViewGuideTag",
				String.format("target,vf:%s,ln:%s,vpfn:%s,tpfn:%s", target.getViewFlag(), target.getLayoutName(),
						target.getFrameName(), frameName));

		// Only rebinds the existing node with the new bundle; the tree and the layout stay as they
		// are.
		ViewProxy viewProxy = CA.getActivity().getViewProxy();
		viewProxy.toBindByBundle(target, bundle);

	}

	/*
	 * 替换框中已经存在的需要切换的界面
	 */
	public static void replaceViewToOther(String frameName, String target_key_view_flag, Bundle bundle) {
		// Looks up the frame only in the activity's tree; use replaceViewToOtherOnDialog for
		// frames inside a dialog.
		Logger.getLogger().i("ViewGuideTag", String.format("replaceViewToOther(),frameName:%s", frameName));

		// ViewInfo
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();

		// ViewInfo
		ViewInfo srcInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, frameName);

		// 绑定信息
		replaceViewToOther(srcInfo, target_key_view_flag, bundle);
	}

	/*
	 * 替换框中已经存在的需要切换的界面
	 */
	public static void replaceViewToOtherByFlag(String frameName, String target_key_view_flag, Bundle bundle) {
		// ViewInfo
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();

		// ViewInfo
		ViewInfo srcInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, frameName);

		// 绑定信息
		replaceViewToOtherByFlag(srcInfo, target_key_view_flag, bundle);
	}

	/**
	 * Steps: swap owner registration, swap the node in its parent, copy the frame name so later
	 * lookups by that name find the new node, stop the old node's timers, then build and bind the
	 * new layout. If the flag lookup fails, target is null and the first use of it throws.
	 */
	private static void replaceViewToOther(ViewInfo src, String target_key_view_flag, Bundle bundle) {
		// ViewInfo
		ViewInfo target = ViewInfoMgrProxy.getInstance().getMgr()
				.getViewInfo(target_key_view_flag, CA.isLandscape());

		// 父
		ViewInfo srcParent = src.getParent();

		// 移除当前持有者
		CA.removeCurrentOwners(src);

		// 增加当前持有者
		CA.addCurrentOwners(target);

		// 移除
		srcParent.removeChild(src);

		// 增加
		srcParent.addChild(target);

		// 将FrameName赋给目标
		target.setFrameName(src.getFrameName());

		// 界面代理
		ViewProxy viewProxy = CA.getActivity().getViewProxy();

		// 结束当前界面
		ViewProxy.toStopTimers(src);

		// 替换View
		ViewProxy.initViewLayout(viewProxy.getContext(), target);

		// 绑定信息
		viewProxy.toBindByBundle(target, bundle);
	}

	/**
	 * Same steps as replaceViewToOther(ViewInfo, ...), except that the layout is built with
	 * ViewProxy.initViewLayoutByFlag.
	 */
	private static void replaceViewToOtherByFlag(ViewInfo src, String target_key_view_flag, Bundle bundle) {
		// ViewInfo
		ViewInfo target = ViewInfoMgrProxy.getInstance().getMgr()
				.getViewInfo(target_key_view_flag, CA.isLandscape());

		// 父
		ViewInfo srcParent = src.getParent();

		// 移除当前持有者
		CA.removeCurrentOwners(src);

		// 增加当前持有者
		CA.addCurrentOwners(target);

		// 移除
		srcParent.removeChild(src);

		// 增加
		srcParent.addChild(target);

		// 将FrameName赋给目标
		target.setFrameName(src.getFrameName());

		// 界面代理
		ViewProxy viewProxy = CA.getActivity().getViewProxy();

		// 结束当前界面
		ViewProxy.toStopTimers(src);

		// 替换View
		ViewProxy.initViewLayoutByFlag(viewProxy.getContext(), target);

		// 绑定信息
		viewProxy.toBindByBundle(target, bundle);
	}

	/**
	 * 把info及所有子节点的reload flag设为needReload
	 * 
	 * @param info
	 * @param isNeedReloadView
	 */
	public static void setReloadFlag(ViewInfo info, boolean isNeedReloadView) {
		// Marks the node before its children, then recurses depth-first through getChilds, so the
		// whole subtree ends up with the same value.
		info.setNeedReloadView(isNeedReloadView);
		for (ViewInfo childViewInfo : info.getChilds()) {
			setReloadFlag(childViewInfo, isNeedReloadView);
		}
	}

	/*
	 * 替换对话框中已经存在的需要切换的界面
	 */
	public static void replaceViewToOtherOnDialog(String parentFrameName, String target_key_view_flag, Bundle bundle) {
		// The search starts at the dialog's root node, so parentFrameName must name a frame inside
		// the dialog.
		Logger.getLogger().i("ViewGuideTag", String.format("replaceViewToOtherOnDialog(),parentFrameName:%s", parentFrameName));

		// ViewInfo
		ViewInfo rootNodeViewInfo = CA.getDialog().getViewProxy().getRootNodeViewInfo();

		// ViewInfo
		ViewInfo srcInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, parentFrameName);

		// 绑定信息
		replaceViewToOtherOnDialog(srcInfo, target_key_view_flag, bundle);
	}

	/**
	 * Uses the dialog owner lists and the dialog's proxy at each step where the activity variant
	 * uses the activity ones.
	 */
	private static void replaceViewToOtherOnDialog(ViewInfo src, String target_key_view_flag, Bundle bundle) {
		// ViewInfo
		ViewInfo target = ViewInfoMgrProxy.getInstance().getMgr()
				.getViewInfo(target_key_view_flag, CA.isLandscape());

		// 父
		ViewInfo srcParent = src.getParent();

		// 移除当前持有者
		CA.removeDialogCurrentOwners(src);

		// 增加当前持有者
		CA.addDialogCurrentOwners(target);

		// 移除
		srcParent.removeChild(src);

		// 增加
		srcParent.addChild(target);

		// 将FrameName赋给目标
		target.setFrameName(src.getFrameName());

		// 界面代理
		ViewProxy viewProxy = CA.getDialog().getViewProxy();

		// 结束当前界面
		ViewProxy.toStopTimers(src);

		// 替换View
		ViewProxy.initViewLayout(viewProxy.getContext(), target);

		// 绑定信息
		viewProxy.toBindByBundle(target, bundle);
	}

	/**
	 * The frame is always looked up in the activity's tree. Only the proxy used for layout and
	 * binding depends on whether a dialog is on top.
	 */
	public static final void replaceViewToOtherAll(String parentFrameName, String target_key_view_flag, Bundle bundle) {
		Logger.getLogger().i("ViewGuideTag", String.format("replaceViewToOtherAll(),parentFrameName:%s", parentFrameName));

		// ViewInfo
		ViewInfo rootNodeViewInfo = CA.getActivity().getViewProxy().getRootNodeViewInfo();

		// ViewInfo
		ViewInfo srcInfo = AViewInfoMgr.getViewInfoByFrameName(rootNodeViewInfo, parentFrameName);

		Logger.getLogger().d("ViewGuide", String.format("[dialog:%s]", CA.isDialogOnTop()));
		replaceViewToOtherAll(srcInfo, target_key_view_flag, bundle);
	}

	/**
	 * The target is registered with both the activity and the dialog owner lists. The old node's
	 * timers are stopped before it is detached, which is earlier than in the other replace
	 * methods.
	 */
	private static final void replaceViewToOtherAll(ViewInfo src, String target_key_view_flag, Bundle bundle) {

		// ViewInfo
		ViewInfo target = ViewInfoMgrProxy.getInstance().getMgr()
				.getViewInfo(target_key_view_flag, CA.isLandscape());

		// 父
		ViewInfo srcParent = src.getParent();

		// 移除当前持有者
		CA.removeCurrentOwners(src);

		// 移除对话当前持有者
		CA.removeDialogCurrentOwners(src);

		// 增加当前持有者
		CA.addCurrentOwners(target);

		// 增加对话框持有者
		CA.addDialogCurrentOwners(target);

		// 停止
		ViewProxy.toStopTimers(src);

		// 移除
		srcParent.removeChild(src);

		// 增加
		srcParent.addChild(target);

		// 将FrameName赋给目标
		target.setFrameName(src.getFrameName());

		// 界面代理
		ViewProxy viewProxy = null;
		// The view is built and bound in the dialog's context when a dialog is on top, otherwise
		// in the activity's.
		if (CA.isDialogOnTop()) {
			viewProxy = CA.getDialog().getViewProxy();
		} else {
			viewProxy = CA.getActivity().getViewProxy();
		}
		// 替换View
		ViewProxy.initViewLayout(viewProxy.getContext(), target);

		// 绑定当前信息
		viewProxy.toBindByBundle(target, bundle);
	}

}

/*
 * Registry of ViewInfo entries keyed by view flag, filled by subclasses, plus static helpers that
 * walk ViewInfo trees through getParent and getChilds. The constructor calls initViewInfos and
 * then stores the result of initRootView. Lookups try the flag with an orientation suffix first,
 * fall back to the bare flag, and return a clone rather than the stored entry.
 */
package com.fennovik.commons.android.base;

import com.fennovik.commons.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * @function: 描述View层次的抽象类。
 * 
 */

public abstract class AViewInfoMgr {
	/**
	 * Suffixes that form orientation-specific keys; for example, flag "MAIN" becomes
	 * "MAIN_LANDSCAPE" or "MAIN_PORTRAIT".
	 */
	private static final String KEY_FLAG_LANDSCAPE = "_LANDSCAPE";
	private static final String KEY_FLAG_PORTRAIT = "_PORTRAIT";
	private Map< String, ViewInfo> mapViewInfo = new HashMap< String, ViewInfo>();

	/**
	 * 由应用程序实现，初始化视图信息
	 */
	protected abstract void initViewInfos();
	
	/**
	 * 由应用程序实现.初始化第一个View
	 */
	protected abstract void initFirstView();
	
	/**
	 * 由应用程序实现，第一个rootView,用于存放第一次启动的视图
	 * @return
	 */
	protected abstract ViewInfo initRootView();

	public AViewInfoMgr() {
		// These subclass overrides run from the superclass constructor, before the subclass's own
		// field initialisers, so they must not rely on those fields.
		initViewInfos();
		// Stored after initViewInfos under this literal key, so it replaces any entry a subclass
		// put under the same key.
		mapViewInfo.put("KEY_VIEW_FLAG_ROOT",initRootView());
	}


	/**
	 * Adds or replaces the entry for a key. To give one flag a different entry per orientation,
	 * register it with the _LANDSCAPE or _PORTRAIT suffix appended.
	 */
	public void putViewInfo(String key_view_flag,
			ViewInfo viewInfo) {
		mapViewInfo.put(key_view_flag, viewInfo);
	}
	
	/**
	 * 获取视图信息
	 * @param key_view_flag :viewflag
	 * @param isLandscape : 是否横屏
	 * @return
	 */
	public final ViewInfo getViewInfo(String key_view_flag,boolean isLandscape) {
		
		// Example: flag "MAIN" with isLandscape true looks up "MAIN_LANDSCAPE" first; if nothing
		// is stored there, the plain "MAIN" entry is used.
		ViewInfo viewInfo = mapViewInfo.get(isLandscape?this.getViewFlagKeyByLandscape(key_view_flag):this.getViewFlagKeyByPortrait(key_view_flag));
		
		
		if(viewInfo == null)
			viewInfo = mapViewInfo.get(key_view_flag);
			
		return (ViewInfo)viewInfo.clone();
	}
	
	private String getViewFlagKeyByLandscape(String viewFlagKey){
		return String.format("%s%s", viewFlagKey,KEY_FLAG_LANDSCAPE);
	}
	
	private String getViewFlagKeyByPortrait(String viewFlagKey){
		return String.format("%s%s", viewFlagKey,KEY_FLAG_PORTRAIT);
	}

	/**
	 * 根据当前viewInfo获取根节点的ViewInfo信息
	 * @param viewInfo :当前ViewInfo信息
	 * @return 依次向上的信息
	 */
	public static ViewInfo getRootNodeViewInfo(ViewInfo viewInfo){
		// Follows getParent links until it reaches a node with no parent and returns that node, so
		// a parentless node is its own root.
		return viewInfo.getParent() != null ? getRootNodeViewInfo(viewInfo.getParent()) : viewInfo;
	}
	
	/**
	 * 根据Frame name来查找指定的ViewInfo
	 * @param viewInfo 基础viewInfo
	 * @param parentFrameName Frame的名字
	 * @return View的信息,未找到时返回null
	 */
	public static ViewInfo getViewInfoByFrameName( ViewInfo viewInfo, String parentFrameName) {

		Logger.getLogger().d("getViewInfoByParentFrameName",String.format("vf:%s,ln:%s,vpfn:%s,tpfn:%s",viewInfo.getViewFlag(),viewInfo.getLayoutName(),viewInfo.getFrameName(),parentFrameName));
		
		// Depth-first, pre-order search: the node is checked before its children, and the first
		// match in child order wins; null means no node in the subtree matched.
		if(viewInfo.getFrameName().equals(parentFrameName)){
			Logger.getLogger().i("getViewInfoByParentFrameName",String.format("return :vf:%s,ln:%s,vpfn:%s,tpfn:%s",viewInfo.getViewFlag(),viewInfo.getLayoutName(),viewInfo.getFrameName(),parentFrameName));
			return viewInfo;
		}else{
			for(ViewInfo vi : viewInfo.getChilds()){
				
				ViewInfo vit = getViewInfoByFrameName( vi, parentFrameName);
				if(vit != null){
					Logger.getLogger().i("getViewInfoByParentFrameName",String.format("return viewInfoTmp:vf:%s,ln:%s,vpfn:%s,tpfn:%s",vit.getViewFlag(),vit.getLayoutName(),vit.getFrameName(),parentFrameName));
					return vit;
				}
			}
		}
		return null;
	}
	
	/**
	 * Logs one line per node with its parent's flag and hash (or "null" and "0"), its own flag,
	 * hash, frame name and child count, then recurses into each child with level plus one.
	 */
	public static final void viewInfoTree(String tag,ViewInfo viewInfo,int level){
		Logger.getLogger().d("AViewInfoMgr", String.format("[p:%s:%s][%s:%s][%s:%s][afn:%s][childs:%s]",				
				tag,level,
				viewInfo.getParent() == null ? "null" : viewInfo.getParent().getViewFlag(),
				viewInfo.getParent() == null ? "0"    : Integer.toHexString(viewInfo.getParent().hashCode()),
				viewInfo.getViewFlag(),Integer.toHexString(viewInfo.hashCode()),						
				viewInfo.getFrameName(),viewInfo.getChilds().size()));
		
		for (ViewInfo vi : viewInfo.getChilds()) {
			viewInfoTree(tag,vi, level + 1);
		}
	}
}

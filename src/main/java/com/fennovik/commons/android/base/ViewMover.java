/*
 * Moves one view between frames of two contexts. createMover records the source context, source
 * frame and view name, and setTarget records the target, so it must be called before moveToTarget.
 * moveToTarget resolves the names through Res.getID, empties the target frame and reparents the
 * view into it. moveBack then puts the view into the remembered source frame, so it only works
 * after moveToTarget.
 */
package com.fennovik.commons.android.base;

import android.view.View;
import android.view.ViewGroup;

public class ViewMover {

	private ViewGroup srcViewGroup;

	private String viewName, srcFrameName, targetFrameName;
	private IContext srcContext, targetContext;
	private View view;

	private ViewMover(IContext srcContext, String srcFrameName,
			String viewName) {
		this.srcContext = srcContext;
		this.srcFrameName = srcFrameName;
		this.viewName = viewName;
	}

	public static ViewMover createMover(IContext srcContext, String srcFrameName,
			String viewName) {
		return new ViewMover(srcContext, srcFrameName, viewName);
	}

	public void setTarget(IContext targetContext,
			String targetFrameName) {
		this.targetContext = targetContext;
		this.targetFrameName = targetFrameName;
	}

	private void move(View view, ViewGroup srcViewGroup, ViewGroup target) {
		this.srcViewGroup = srcViewGroup;
		this.move(view, target);
	}

	/**
	 * A null target skips the move but still records the view for moveBack.
	 */
	private void move(View view, ViewGroup target) {
		this.view = view;
		if (target != null) {
			// The target frame is emptied first, so the moved view becomes its only child.
			target.removeAllViews();
			// An Android View can have only one parent, so it is detached before being added
			// again.
			if(view.getParent()!=null){
				((ViewGroup) view.getParent()).removeView(view);
			}
			target.addView(view, view.getLayoutParams());
		}
	}

	/**
	 * Moving back also runs removeAllViews on the source frame, which clears anything placed there
	 * since the move.
	 */
	public void moveBack() {
		move(view, srcViewGroup);
	}

	@SuppressWarnings("deprecation")
	public void moveToTarget() {
		ViewGroup targetFrame = null;
		// A target context that is neither a BaseActivity nor a BaseDialog leaves targetFrame
		// null, and the move then does nothing.
		if (targetContext instanceof BaseActivity) {
			targetFrame = (ViewGroup) ((BaseActivity) targetContext)
					.findViewById(Res.getID(targetFrameName));
		} else if (targetContext instanceof BaseDialog) {
			targetFrame = (ViewGroup) ((BaseDialog) targetContext)
					.findViewById(Res.getID(targetFrameName));
		}

		View view = null;
		ViewGroup srcFrame = null;

		if (srcContext instanceof BaseActivity) {
			srcFrame = (ViewGroup) ((BaseActivity) srcContext)
					.findViewById(Res.getID(srcFrameName));
			view = ((BaseActivity) srcContext).findViewById(Res
					.getID(viewName));
		} else if (srcContext instanceof BaseDialog) {
			view = ((BaseDialog) srcContext).findViewById(Res.getID(viewName));
			srcFrame = (ViewGroup) ((BaseDialog) srcContext)
					.findViewById(Res.getID(srcFrameName));
		}
		move(view, srcFrame, targetFrame);
	}

}

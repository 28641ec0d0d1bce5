/*
 * Shows or hides the activity's small network progress indicator. showProgressBar can be called
 * from any thread: it posts a ViewRunnable to the looper of the handler from
 * OriginalThreadHandlerMgr, and the view lookup and visibility change happen there.
 */
package com.fennovik.androidpad;

import android.os.Handler;
import android.view.View;

import com.fennovik.commons.android.base.ABaseNetProgressBarShower;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.handler.OriginalThreadHandlerMgr;

/**
 * 进度条显示器
 */
public class NetProgressBarShower extends ABaseNetProgressBarShower {

	private Handler handler = null;

	@Override
	public void showProgressBar(boolean visibly) {
		// Created on the first call and reused, so later calls post to the same looper.
		if (handler == null) {
			handler = new Handler(OriginalThreadHandlerMgr.getInstance().getHandler().getLooper());
		}
		handler.post(new ViewRunnable(visibly));
	}

	private class ViewRunnable implements Runnable {
		private boolean visibly = false;

		private ViewRunnable(boolean visibly) {
			this.visibly = visibly;
		}

		@Override
		public void run() {
			// 默认非上下分布
			android.widget.ProgressBar view = (android.widget.ProgressBar) CA.getActivityView("pb_right_top");
			// The top-and-bottom layout uses a different view id. If neither view exists, the call
			// does nothing.
			if(CA.isTopAndBottomFramework){
				view = (android.widget.ProgressBar) CA.getActivityView("tb_pb_right_top");
			}
			if (view != null) {
				if (visibly)
					view.setVisibility(View.VISIBLE);
				else
					view.setVisibility(View.GONE);
			}
		}
	}

}

/*
 * Callbacks for initialization at three points: application start, the first BaseActivity start,
 * and the first AViewInfoMgr view info.
 */
package com.fennovik.commons.android.base.init;

import android.app.Application;

import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.BaseActivity;

public interface IFormworkInit {

	public void initAtApplicationStart(Application app);
	public void initAtFirstActivityStart(BaseActivity acty);
	public void initAtFirstViewInfo(AViewInfoMgr mgr);
	
}

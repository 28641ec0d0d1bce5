/*
 * Uses the parent menu handle but sets DEFAULT_MENU_ID to "zrtcj_tqsh" before the parent's onBind
 * runs init, so that entry opens when the bundle names none.
 */
package com.fennovik.androidpad.handle.zrt.zrtcj;

import android.os.Bundle;

import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class ZRTCJLeftListViewHandle_dongguan extends ZRTCJLeftListViewHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo vi) {
		DEFAULT_MENU_ID = "zrtcj_tqsh";
		super.onBind(context, bundle, vi);
	}	
	
}

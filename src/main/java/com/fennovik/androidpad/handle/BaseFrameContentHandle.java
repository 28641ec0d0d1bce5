/*
 * Handle for the base frame's main content area. Binding is left to the default handle, and the
 * Panel open and close callbacks do nothing.
 */
package com.fennovik.androidpad.handle;

import android.os.Bundle;

import com.fennovik.androidpad.iact.Panel;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

/**
 * 底座主体内容界面处理
 */
public class BaseFrameContentHandle extends ADefaultViewHandle implements Panel.OnPanelListener {

	@Override
	public void onBind(IContext ctx, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(ctx, bundle, viewInfo);
	}
	@Override
	public void onPanelClosed(Panel panel) {


	}

	@Override
	public void onPanelOpened(Panel panel) {


	}


}

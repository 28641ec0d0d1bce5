/*
 * Binds its view with the default ADefaultViewHandle behaviour and adds nothing in onBind beyond
 * calling the superclass.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;

import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class HQDgtlHandle extends ADefaultViewHandle {
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo view) {
		super.onBind(context, bundle, view);
	}
}

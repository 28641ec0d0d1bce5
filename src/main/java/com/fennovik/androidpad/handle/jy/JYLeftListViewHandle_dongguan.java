/*
 * Sets the default menu id to "etf_sg" before the parent binds, so the parent uses it.
 */
package com.fennovik.androidpad.handle.jy;

import android.os.Bundle;

import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class JYLeftListViewHandle_dongguan extends JYLeftListViewHandle {
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        // Must come before super.onBind, or the parent binds with its previous default.
        DEFAULT_CLJJ_MENU_ID = "etf_sg";
        super.onBind(context, bundle, viewInfo);
    }
}

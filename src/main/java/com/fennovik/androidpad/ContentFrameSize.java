/*
 * Reports the content area as the visible rectangle of the "baseframe" view, in that view's own
 * coordinates.
 */
package com.fennovik.androidpad;

import android.graphics.Rect;
import android.view.View;

import com.fennovik.commons.android.base.AContentFrameSize;
import com.fennovik.commons.android.base.CA;

public class ContentFrameSize extends AContentFrameSize {
    @Override
    public Rect getRect() {
        Rect rect = new Rect();
        View view = CA.getActivityView("baseframe");
        view.getLocalVisibleRect(rect);
        return rect;
    }
}

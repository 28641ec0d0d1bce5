/*
 * Binds a content frame by looking up a zoom icon and the left and right frame layouts. It then
 * calls ViewZoomMgr's initZoom_left and makes each tap on the icon call setLeftView. The whole
 * bind sits in one try block. Any exception there is printed and swallowed, and fields not yet
 * assigned stay null.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennovik.androidpad.ViewZoomMgr;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class BaseFrameContentHQHandle extends ADefaultViewHandle {
	private int point1;
	private int point2;
	private int startX;
	private int startY;
	// layout
	private ImageView iv_hq_list_zoom = null;
	private FrameLayout base_frame_content_left = null;
	private FrameLayout base_frame_content_right = null;

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		try {
			super.onBind(context, bundle, viewInfo);
			iv_hq_list_zoom = (ImageView) CA.getView("iv_hq_list_zoom");
			base_frame_content_left = (FrameLayout) CA.getView("base_frame_content_left");
			base_frame_content_right = (FrameLayout) CA.getView("base_frame_content_right");
			// Runs before the listener is attached, so every setLeftView call from a tap comes
			// after this init.
			ViewZoomMgr.getInstance().initZoom_left();
			iv_hq_list_zoom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewZoomMgr.getInstance().setLeftView();
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

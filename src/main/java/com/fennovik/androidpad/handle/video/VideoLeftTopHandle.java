/*
 * On bind, sets the shared top bar's title text and hides its edit and finish buttons, finding
 * each view by its string name through CA.
 */
package com.fennovik.androidpad.handle.video;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class VideoLeftTopHandle extends BaseFrameLeftTopHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context, bundle, viewInfo);
		TextView tv = (TextView)CA.getView("tv_title");
		tv.setText("理财视频");
		
		Button btn =  (Button)CA.getView("btn_edit");
		// INVISIBLE hides the button but keeps its space, so the top bar layout does not shift.
		btn.setVisibility(View.INVISIBLE);
		
		Button btn2 =  (Button)CA.getView("btn_finish");
		btn2.setVisibility(View.INVISIBLE);
	}
}

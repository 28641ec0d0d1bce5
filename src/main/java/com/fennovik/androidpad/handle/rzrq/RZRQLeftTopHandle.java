/*
 * After the parent's binding, sets the shared top bar's title to the margin-trading label and
 * hides its edit and finish buttons.
 */
package com.fennovik.androidpad.handle.rzrq;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class RZRQLeftTopHandle extends BaseFrameLeftTopHandle {

	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewinfo) {
		// Called first so the title and button visibility set below are applied after the parent's
		// binding.
		super.onBind(context, bundle, viewinfo);
		
		TextView titleTextView = (TextView) CA.getView("tv_title");
		titleTextView.setText("融资融券");
		
		Button editButton = (Button)CA.getView("btn_edit");
		// INVISIBLE, unlike GONE, keeps the buttons' space in the layout, so the title does not
		// shift.
		editButton.setVisibility(View.INVISIBLE);
		Button finishButton = (Button)CA.getView("btn_finish");
		finishButton.setVisibility(View.INVISIBLE);
	}
}

/*
 * Sets up the header above the fund reservation menu. After the base binding it sets the title
 * text and hides the edit and finish buttons.
 */
package com.fennovik.androidpad.handle.jjyywt;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.handle.BaseFrameLeftTopHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

public class JJYYWTLeftTopHandle extends BaseFrameLeftTopHandle{
	@Override
	public void onBind( IContext context, Bundle bundle, ViewInfo viewInfo ) {
		super.onBind(context, bundle, viewInfo);

		((TextView) CA.getView("tv_title")).setText( "基金预约委托" );
		
		Button btn = (Button) CA.getView("btn_edit");
		// INVISIBLE rather than GONE keeps the buttons' layout space, so the title does not shift.
		btn.setVisibility( View.INVISIBLE);
		Button btn2 = (Button) CA.getView("btn_finish");
		btn2.setVisibility( View.INVISIBLE);
	}
}

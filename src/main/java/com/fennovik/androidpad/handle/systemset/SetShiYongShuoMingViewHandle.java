/*
 * Shows the usage-instructions text from the string resources in a scrollable text view.
 */
package com.fennovik.androidpad.handle.systemset;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;

public class SetShiYongShuoMingViewHandle extends ADefaultViewHandle{
	private TextView shiyongshuoming_tv;
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
		super.onBind(context,bundle,viewInfo);
		init();
	}
	
	public void init()
	{
		shiyongshuoming_tv = (TextView) CA.getView(R.id.shiyongshuoming_tv);
		// The movement method lets the TextView scroll its own text, and scrollTo(0, 0) then
		// brings the start of the text into view.
		shiyongshuoming_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		shiyongshuoming_tv.setText(Res.getString("txt_shiyongshuoming"));
		shiyongshuoming_tv.scrollTo(0, 0);
	}

}

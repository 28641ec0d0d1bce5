/*
 * Builds a BaseDialog with the style resource named BaseDialog, passing the view flag, the
 * lose-focus dismissal setting and the bundle through unchanged.
 */
package com.fennovik.androidpad.view.widgets;

import android.content.Context;
import android.os.Bundle;

import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.Res;

public class DialogNoBg extends BaseDialog {

	public DialogNoBg(Context context, String key_view_flag, boolean isDismissOnLoseFocus, Bundle bundle) {
		super(context, Res.getStyle("BaseDialog"),
				key_view_flag, isDismissOnLoseFocus, bundle);
	}
}

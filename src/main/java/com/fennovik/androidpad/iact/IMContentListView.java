/*
 * A ListView subclass that passes each of the three standard view constructors to ListView and
 * adds no behaviour of its own.
 */
package com.fennovik.androidpad.iact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IMContentListView extends ListView {

	public IMContentListView(Context context) {
		super(context);
	}

	public IMContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IMContentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

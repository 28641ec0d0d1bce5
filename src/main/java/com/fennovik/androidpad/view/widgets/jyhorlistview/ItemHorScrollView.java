/*
 * Behaves exactly like HorizontalScrollView: each of its three constructors only passes its
 * arguments on to the superclass.
 */
package com.fennovik.androidpad.view.widgets.jyhorlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ItemHorScrollView extends HorizontalScrollView {
	public ItemHorScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ItemHorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemHorScrollView(Context context) {
		super(context);
	}
}

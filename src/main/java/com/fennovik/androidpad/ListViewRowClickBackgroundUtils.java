/*
 * Highlights the clicked row of an AdapterView and clears the row highlighted before it, keeping
 * that row's View in the parent's tag between clicks.
 */
package com.fennovik.androidpad;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表行点击背景: the clicked row gets the pressed background and the row clicked before it loses
 * it. The list's tag holds the highlighted row.
 */
public class ListViewRowClickBackgroundUtils {

	public static void setListViewRowClickBackground(AdapterView<?> parent, View view, int position, long id) {
		Object last = parent.getTag();
		// A second click on the same row skips the clear, so its background is just set again.
		if (last instanceof View && last != view) {
			((View) last).setBackgroundDrawable(null);
		}
		view.setBackgroundResource(R.drawable.jy_list_item_bg_pressed);
		parent.setTag(view);
	}
}

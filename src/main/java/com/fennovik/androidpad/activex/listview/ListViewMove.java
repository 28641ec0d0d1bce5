/*
 * Exposes TouchInterceptor and its drop and remove listener types under the ListViewMove name and
 * adds no behaviour of its own.
 */
package com.fennovik.androidpad.activex.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.fennovik.androidpad.widget.TouchInterceptor;

/**
 * 可拖动排序、横向拖出删除的行情列表; the drag and remove handling is {@link TouchInterceptor}'s.
 */
public class ListViewMove extends TouchInterceptor {

	/**
	 * Empty sub-interfaces: an implementation supplies exactly the methods of the TouchInterceptor
	 * listener it extends.
	 */
	public interface DropListener extends TouchInterceptor.DropListener {
	}

	public interface RemoveListener extends TouchInterceptor.RemoveListener {
	}

	public ListViewMove(Context context) {
		super(context);
	}

	public ListViewMove(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
